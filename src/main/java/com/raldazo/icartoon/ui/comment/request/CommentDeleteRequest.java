/*
 * Parameters for deleting a comment: comment id, father id, relate id, ssid and ssid type, on top
 * of the user fields that BaseRequest takes from the current user. Only commentId has a getter;
 * the other four are only set here.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 删除评论
 */
public class CommentDeleteRequest extends BaseRequest {

    private int commentId;
    private int fatherId;
    /**
     * Null until setRelateId is called; the numeric ids start at 0.
     */
    private String relateId;
    private long ssid;
    private int ssidType;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public void setSsidType(int ssidType) {
        this.ssidType = ssidType;
    }
}
