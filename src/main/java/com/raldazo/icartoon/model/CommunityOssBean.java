/*
 * Serializable set of the same six string credential fields as CommentImageAuthBean.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CommunityOssBean implements Serializable {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String BucketName;
    public String Expiration;
    public String Image;
    public String SecurityToken;
}
