/*
 * Search suggestions: each list entry is a novel id and name, or a "see more" entry flagged by
 * ismore.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索联想结果
 */
public class RelateSearchBean implements Serializable {
    public List<ListBean> list;

    public ListBean creatListBean() {
        return new ListBean();
    }

    public static class ListBean implements Serializable {
        public int novel_id;
        public String novel_name;
        public boolean ismore;//是否是“查看更多”项
    }
}
