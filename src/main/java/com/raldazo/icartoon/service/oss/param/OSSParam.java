/*
 * Base for upload parameters: subclasses supply the bucket, the federation token and the operation
 * kind, while the string set through setOssOperate is kept here.
 */
package com.raldazo.icartoon.service.oss.param;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.raldazo.icartoon.service.oss.OSSEvent;

/**
 * 一次 OSS 上传的参数：bucket、临时凭证和上传种类。
 */
public abstract class OSSParam {

    /**
     * getClass() resolves to the concrete subclass, so in an ArticleParam the tag is
     * "ArticleParam".
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * 上传动作，由 OSSService 在初始化时写入，获取凭证时带给服务端
     */
    protected String mOssOperate;

    public void setOssOperate(String operate) {
        mOssOperate = operate;
    }

    public abstract String getBucketName();

    public abstract OSSFederationToken getToken();

    public abstract OSSEvent.Operate getOperate();
}
