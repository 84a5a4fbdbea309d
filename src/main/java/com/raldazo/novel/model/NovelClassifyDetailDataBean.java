/*
 * Serializable result page pairing a list of NovelClassifyDetailItemBean entries with a nested
 * Total that carries the page count.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类、搜索结果列表及分页信息
 */
public class NovelClassifyDetailDataBean implements Serializable {
    public List<NovelClassifyDetailItemBean> list;
    public Total total;

    public static class Total implements Serializable {
        public int page;//总页数
    }
}
