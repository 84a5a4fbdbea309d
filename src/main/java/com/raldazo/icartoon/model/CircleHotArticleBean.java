package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CircleHotArticleBean implements Serializable {
    public List<CircleArticleBean> list;
}
