/*
 * Upload parameters for comment images: the bucket name and federation token given to the
 * constructor are returned as they are, and the operation is always UPLOAD_COMMENT. Both fields
 * are final, so a new token needs a new instance.
 */
package com.raldazo.icartoon.service.oss.param;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.raldazo.icartoon.service.oss.OSSEvent;

/**
 * 评论图片上传：bucket 和临时凭证由服务端先行下发。
 */
public class CommentParam extends OSSParam {

    private final String mBucketName;
    private final OSSFederationToken mToken;

    public CommentParam(String bucketName, OSSFederationToken token) {
        mBucketName = bucketName;
        mToken = token;
    }

    @Override
    public String getBucketName() {
        return mBucketName;
    }

    @Override
    public OSSFederationToken getToken() {
        return mToken;
    }

    @Override
    public OSSEvent.Operate getOperate() {
        return OSSEvent.Operate.UPLOAD_COMMENT;
    }
}
