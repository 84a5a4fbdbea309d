package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class AuthorArticleBean implements Serializable {
    public List<CircleArticleBean> list;
}
