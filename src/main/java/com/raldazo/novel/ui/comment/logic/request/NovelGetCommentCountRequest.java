/*
 * Holds ssid, ssidType and the related id used to ask for a comment count, plus the inherited
 * identity fields.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 获取评论数
 */
public class NovelGetCommentCountRequest extends NovelBaseRequest {

    private long ssid;
    /**
     * No setter, so it reads 0.
     */
    private int ssidType;
    private String relateId;

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public int getSsidType() {
        return ssidType;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
