/*
 * Holds ssid and the operation for a comment image upload authorization, plus the inherited
 * identity fields.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 评论图片上传授权
 */
public class OssAuthRequest extends NovelBaseRequest {

    private long ssid;
    /**
     * Fixed at "PutObject"; it has no setter.
     */
    private String operate = "PutObject";

    public long getSsid() {
        return ssid;
    }

    public String getOperate() {
        return operate;
    }
}
