/*
 * Parameter bean for the comment count call, extending BaseRequest; the caller sets ssid, ssidType
 * and relateId, and the getters read them back. Unset, the numbers stay 0 and relateId stays null.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 获取评论数
 */
public class GetCommentCountRequest extends BaseRequest {

    private long ssid;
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

    public void setSsidType(int ssidType) {
        this.ssidType = ssidType;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
