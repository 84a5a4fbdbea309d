/*
 * Carries one ad slot's settings (type, placement id, slot count, rotation start) plus tracking
 * ids. Overloaded constructors copy these from a feed bean or from another SdkTypeBean. Every
 * constructor except the no-argument one turns a sdkAdvNum of zero or below into 1, so 0 or -3
 * gives 1 while 4 stays 4. Java serialization skips the transient fields, so a deserialized copy
 * keeps only the umeng fields and has the rest at 0 or null.
 */
package com.raldazo.icartoon.model;

import com.raldazo.novel.model.NovelBookMallBean;

import java.io.Serializable;

public class SdkTypeBean implements Serializable {
    public transient int sdkType;//0广点通inmobi,香网广告;1每日,2.用户自定义的，3,inmobi;5.百度联盟(线上) 6广点通 ，8猎豹，9.腾讯联盟(线上)
    public transient String advertiseSdkPlaceId;//服务端传过来的第三方广告ID
    public transient int sdkAdvNum;//从服务端得到随机广告位的大小
    public transient int sdkAdvPosition;//从当前第几个下标开始轮询
    public String umengAdvId;//umeng广告ID
    public String umengAdvType;//umeng广告类型
    public String umengAdvPostion;//0-在首位有图广告 1-轮询分配的有图广告
    public String umengNovelId;//umeng小说id
    public String umengComicId;//umeng漫画id
    public transient String outAdvertisePlace;//记录第三方广告的广告位

    /**
     * No constructor sets these four temp image fields, the copying one included, so they are only
     * filled by direct assignment.
     */
    public transient String tempImageUrl;
    public transient String tempImageContent;
    public transient String tempImageLink;
    public transient int tempImageIsInner;

    /**
     * Leaves sdkAdvNum at 0; it is the only constructor that does not force it to at least 1.
     */
    public SdkTypeBean() {

    }

    public SdkTypeBean(int sdkType, String advertiseSdkPlaceId, int sdkAdvNum) {
        this.sdkType = sdkType;
        this.advertiseSdkPlaceId = advertiseSdkPlaceId;
        this.sdkAdvNum = sdkAdvNum <= 0 ? 1 : sdkAdvNum;
    }

    public SdkTypeBean(int sdkType, String advertiseSdkPlaceId, int sdkAdvNum, String umengAdvId, String umengAdvType, String umengAdvPostion) {
        this.sdkType = sdkType;
        this.advertiseSdkPlaceId = advertiseSdkPlaceId;
        this.sdkAdvNum = sdkAdvNum <= 0 ? 1 : sdkAdvNum;
        this.umengAdvId = umengAdvId;
        this.umengAdvType = umengAdvType;
        this.umengAdvPostion = umengAdvPostion;
    }

    /**
     * The only constructor that also copies outAdvertisePlace, umengComicId and umengNovelId. It
     * does not copy sdkAdvPosition or the temp image fields, so a copy has them at 0 or null.
     */
    public SdkTypeBean(SdkTypeBean sdkTypeBean) {

        // A null source yields an object with every field at its default, including sdkAdvNum at 0
        // rather than 1.
        if (sdkTypeBean != null) {
            this.sdkType = sdkTypeBean.sdkType;
            this.advertiseSdkPlaceId = sdkTypeBean.advertiseSdkPlaceId;
            this.sdkAdvNum = sdkTypeBean.sdkAdvNum <= 0 ? 1 : sdkTypeBean.sdkAdvNum;
            this.outAdvertisePlace = sdkTypeBean.outAdvertisePlace;
            this.umengAdvId = sdkTypeBean.umengAdvId;
            this.umengAdvType = sdkTypeBean.umengAdvType;
            this.umengAdvPostion = sdkTypeBean.umengAdvPostion;
            this.umengComicId = sdkTypeBean.umengComicId;
            this.umengNovelId = sdkTypeBean.umengNovelId;
        }
    }

    /**
     * This and the three constructors below copy the same six fields from their source bean and
     * apply the same clamp. Each leaves umengComicId, umengNovelId, outAdvertisePlace and
     * sdkAdvPosition unset.
     */
    public SdkTypeBean(MainRecommendComicBean mainRecommendComicBean) {
        if (mainRecommendComicBean != null) {
            this.sdkType = mainRecommendComicBean.sdkType;
            this.advertiseSdkPlaceId = mainRecommendComicBean.advertiseSdkPlaceId;
            this.sdkAdvNum = mainRecommendComicBean.sdkAdvNum <= 0 ? 1 : mainRecommendComicBean.sdkAdvNum;
            this.umengAdvId = mainRecommendComicBean.umengAdvId;
            this.umengAdvType = mainRecommendComicBean.umengAdvType;
            this.umengAdvPostion = mainRecommendComicBean.umengAdvPostion;
        }
    }

    public SdkTypeBean(CircleRecommendItemBean circleRecommendItemBean) {
        if (circleRecommendItemBean != null) {
            this.sdkType = circleRecommendItemBean.sdkType;
            this.advertiseSdkPlaceId = circleRecommendItemBean.advertiseSdkPlaceId;
            this.sdkAdvNum = circleRecommendItemBean.sdkAdvNum <= 0 ? 1 : circleRecommendItemBean.sdkAdvNum;
            this.umengAdvId = circleRecommendItemBean.umengAdvId;
            this.umengAdvType = circleRecommendItemBean.umengAdvType;
            this.umengAdvPostion = circleRecommendItemBean.umengAdvPostion;
        }
    }

    public SdkTypeBean(CircleDetailItemBean circleDetailItemBean) {
        if (circleDetailItemBean != null) {
            this.sdkType = circleDetailItemBean.sdkType;
            this.advertiseSdkPlaceId = circleDetailItemBean.advertiseSdkPlaceId;
            this.sdkAdvNum = circleDetailItemBean.sdkAdvNum <= 0 ? 1 : circleDetailItemBean.sdkAdvNum;
            this.umengAdvId = circleDetailItemBean.umengAdvId;
            this.umengAdvType = circleDetailItemBean.umengAdvType;
            this.umengAdvPostion = circleDetailItemBean.umengAdvPostion;
        }
    }

    public SdkTypeBean(NovelBookMallBean novelBookMallBean) {
        if (novelBookMallBean != null) {
            this.sdkType = novelBookMallBean.sdkType;
            this.advertiseSdkPlaceId = novelBookMallBean.advertiseSdkPlaceId;
            this.sdkAdvNum = novelBookMallBean.sdkAdvNum <= 0 ? 1 : novelBookMallBean.sdkAdvNum;
            this.umengAdvId = novelBookMallBean.umengAdvId;
            this.umengAdvType = novelBookMallBean.umengAdvType;
            this.umengAdvPostion = novelBookMallBean.umengAdvPostion;
        }
    }
}
