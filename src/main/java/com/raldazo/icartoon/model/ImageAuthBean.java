/*
 * Serializable upload authorization: bucket name, link and resource strings, plus a token of type
 * ImageAuthIdCardBean.TokenBean.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.ui.im.model.TokenBean;

import java.io.Serializable;

public class ImageAuthBean implements Serializable {
    public String bucketName;
    public String link;
    public String resource;
    public ImageAuthIdCardBean.TokenBean token;
}
