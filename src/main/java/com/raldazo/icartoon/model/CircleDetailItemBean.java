package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;

public class CircleDetailItemBean extends MuchItemBean implements Serializable {
    public String advertiseSdkPlaceId;
    public CircleArticleBean circleArticle;
    public long count;
    public int sdkAdvNum;
    public int sdkAdvPosition;
    public int sdkType;
    public int spanSize;
    public String umengAdvId;
    public String umengAdvPostion;
    public String umengAdvType;
}
