package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ArticleDetailBean implements Serializable {
    public CircleArticleBean article;
    public List<ArticleRelatedInfo> relaticvInfos;
}
