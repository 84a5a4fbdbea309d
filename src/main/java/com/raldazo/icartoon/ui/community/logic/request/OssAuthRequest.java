/*
 * Fields for the community image upload authorization, starId, toUid and imageType, plus an
 * override that changes the authorization value this request hands out.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 社区图片上传授权
 */
public class OssAuthRequest extends BaseRequest {

    private long starId;
    private String toUid;
    private int imageType;

    public long getStarId() {
        return starId;
    }

    public void setStarId(long starId) {
        this.starId = starId;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }


    /**
     * 作为auth_token发送，只要授权码本身
     */
    @Override
    public String getAuthorization() {
        // Example: "Bearer abc" becomes "abc"; replace drops every occurrence of the text, and a
        // value without it passes unchanged.
        return super.getAuthorization().replace("Bearer ", "");
    }
}
