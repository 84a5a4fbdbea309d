/*
 * Holds the fields that identify the comment to delete: its id, its parent id, the related id and
 * ssid. The identity and auth fields come from NovelBaseRequest.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 删除评论
 */
public class NovelCommentDeleteRequest extends NovelBaseRequest {

    private int commentId;
    private int fatherId;
    private String relateId;
    private long ssid;
    /**
     * Has a getter but no setter in this class, so it reads 0.
     */
    private int ssidType;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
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
