/*
 * Holds the fields of a like on a comment: the comment id, the status value and ssid, plus the
 * identity fields from NovelBaseRequest.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 评论点赞
 */
public class NovelCommentPraiseRequest extends NovelBaseRequest {

    private int commentId;
    private int status;
    private long ssid;
    /**
     * No setter here, so it reads 0.
     */
    private int ssidType;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public int getSsidType() {
        return ssidType;
    }
}
