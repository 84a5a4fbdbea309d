/*
 * Holds the id of the comment whose details are requested, plus the inherited identity fields.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 获取评论详情
 */
public class NovelGetCommentDetailRequest extends NovelBaseRequest {

    private int commentId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
