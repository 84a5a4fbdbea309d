/*
 * Carries the single comment id of a comment detail call; it is 0 until set.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 获取评论详情
 */
public class GetCommentDetailRequest extends BaseRequest {

    private int commentId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
