package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleDetailItemBean implements Serializable {
    public String advertiseSdkPlaceId;
    public CircleArticleBean circleArticle;
    public long count;
    public int layoutId;
    public int sdkAdvNum;
    public int sdkAdvPosition;
    public int sdkType;
    public int spanSize;
    public String umengAdvId;
    public String umengAdvPostion;
    public String umengAdvType;
}
