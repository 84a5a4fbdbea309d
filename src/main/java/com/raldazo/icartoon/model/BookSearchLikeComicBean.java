/*
 * Holds one page of recommended comics returned by a search, with the total count and the paging
 * position.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BookSearchLikeComicBean implements Serializable {
    public int total;//总条数
    public PagerBean pager;//分页
    public List<RecommendItemBean> data;

    public static class PagerBean implements Serializable{
        public int page;//页码
        public int count;//每页条数
    }
}
