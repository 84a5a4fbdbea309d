package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AddAdvertiseMediaBean implements Serializable {
    public String advertiseSdkPlaceId;
    public String id;
    public String jumpUrl;
    public int sdkNum;
    public int sdkType;
    public String url;
}
