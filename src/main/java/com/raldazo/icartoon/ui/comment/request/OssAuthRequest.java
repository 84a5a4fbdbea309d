/*
 * Holds the ssid and the fixed operate value for the comment image upload authorization call;
 * operate has no setter.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 评论图片上传授权
 */
public class OssAuthRequest extends BaseRequest {

    private long ssid;
    //上传授权，与OSSService上传时的操作名相同
    private String operate = "PutObject";

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public String getOperate() {
        return operate;
    }
}
