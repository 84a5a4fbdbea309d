package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CircleDetailArticleBean implements Serializable {
    public List<CircleArticleBean> list;
    public CircleDetailArticleBean.PagerBean pager;

    public static class PagerBean implements Serializable {
        public long count;
    }
}
