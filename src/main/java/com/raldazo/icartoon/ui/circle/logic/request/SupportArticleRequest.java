/*
 * Parameters for liking or unliking an article: the article id, a status value and useridentifier,
 * with user fields from CircleBaseRequest. All three stay 0 until set.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 点赞/取消点赞文章
 */
public class SupportArticleRequest extends CircleBaseRequest {

    private long articleId;
    private int status;
    private int useridentifier;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUseridentifier() {
        return useridentifier;
    }

    public void setUseridentifier(int useridentifier) {
        this.useridentifier = useridentifier;
    }
}
