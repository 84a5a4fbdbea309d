/*
 * Parameter bean for praising a comment, extending BaseRequest: it holds the comment id, a status
 * value and the is_friendid, ssid and ssidType numbers, each written through a setter by the
 * caller.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 评论点赞
 */
public class CommentPraiseRequest extends BaseRequest {

    /**
     * Zero until setCommentId is called, as for every int and long field of this class.
     */
    private int commentId;
    private int status;
    private long is_friendid;
    private long ssid;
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

    public long getIs_friendid() {
        return is_friendid;
    }

    public void setIs_friendid(long is_friendid) {
        this.is_friendid = is_friendid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public void setSsidType(int ssidType) {
        this.ssidType = ssidType;
    }
}
