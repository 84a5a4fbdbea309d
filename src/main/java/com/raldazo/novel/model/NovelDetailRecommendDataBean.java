package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelDetailRecommendDataBean implements Serializable {
    public List<NovelRecommendBean> novel_guesslike;
    public List<NovelRecommendBean> novel_relations;
    public List<NovelRecommendBean> novel_reletatoo;
}
