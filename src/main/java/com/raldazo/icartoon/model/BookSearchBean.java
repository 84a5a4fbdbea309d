package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BookSearchBean implements Serializable {
    public List<RecommendItemBean> data;
    public BookSearchBean.PageBean page;

    public static class PageBean implements Serializable {
        public int count;
        public int total_page;
    }
}
