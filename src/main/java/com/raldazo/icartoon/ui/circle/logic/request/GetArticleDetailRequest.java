/*
 * Request for one circle article's detail, carrying the article id beside the inherited user
 * fields.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取文章详情
 */
public class GetArticleDetailRequest extends CircleBaseRequest {

    private long articleId;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }
}
