/*
 * Serializable container of three independent NovelRecommendBean lists; any list absent from the
 * JSON stays null.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页推荐：相关作品、看过的人还看、猜你喜欢
 */
public class NovelDetailRecommendDataBean implements Serializable {
    public List<NovelRecommendBean> novel_guesslike;
    public List<NovelRecommendBean> novel_relations;
    public List<NovelRecommendBean> novel_reletatoo;
}
