/*
 * Models one advertisement slot: server display data such as ids, jump and image URLs, a local
 * file path, timing and comic ids, on top of the SDK placement fields it inherits from SdkTypeBean
 * (sdkType, advertiseSdkPlaceId, sdkAdvNum, the umeng id, type and position, and others). The
 * constructors build an ad request from a feed item, a reader page or another ad bean by copying
 * those placement fields. The ones that read a content bean ignore a null source and leave every
 * field at its default. getAdvID then reduces the various ids to one string key.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import com.raldazo.novel.model.NovelBookMallBean;

import java.util.List;

public class OpenAdvBean extends SdkTypeBean {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 505647182359140508L;

    public String id;//广告id
    public String advMediaId; //在线id
    public String sourceurl;//跳转URL
    public String image_url;//图片URL
    public String localpath;//本地URL
    public int timeout;//间隔时间
    public long comic_id;//漫画id
    public String comic_ids;//拼接的漫画id
    public String chapter_ids;//拼接的章节id
    public int ad_id;//广告位置 adv_page ADV_PAGE_COMIC_READ ADV_PAGE_NOVEL_READ
    public boolean isOwnPlatform;//true平台自己数据 false sdk获取数据
    public int isInner;//是否是外部广告 1:内部广告,0:外部广告'
    public int position;//广告位置
    public int countDown;//开屏广告展示时间ms
    public long countDownTime;
    public long questTime;//请求时间
    public List<SdkGroup> sdkGroup;//sdk组
    public int sdkgroup_order_type;//sdk排序

    /**
     * Picks the key by priority: a non-empty umengAdvId wins outright; otherwise id alone when
     * advMediaId is null or empty; otherwise both joined by an underscore. Example: umengAdvId
     * empty, id "12" and advMediaId "34" give "12_34"; with advMediaId null the result is "12". A
     * null id with an empty advMediaId returns null.
     */
    public String getAdvID() {
        if (!TextUtils.isEmpty(umengAdvId)) {
            return umengAdvId;
        } else if (TextUtils.isEmpty(advMediaId)) {
            return id;
        }
        return id + "_" + advMediaId;
    }

    public OpenAdvBean() {
    }

    /**
     * Builds an SDK-only request, so the display fields stay unset. An ad count of zero or below
     * becomes 1: -2 and 0 are stored as 1, while 3 stays 3.
     */
    public OpenAdvBean(int sdkType, String advertiseSdkPlaceId, int sdkAdvNum, String umengAdvId, String umengAdvType, String umengAdvPostion) {
        this.sdkType = sdkType;
        this.advertiseSdkPlaceId = advertiseSdkPlaceId;
        this.sdkAdvNum = sdkAdvNum <= 0 ? 1 : sdkAdvNum;
        this.umengAdvId = umengAdvId;
        this.umengAdvType = umengAdvType;
        this.umengAdvPostion = umengAdvPostion;
    }

    /**
     * Unlike the six-argument form, stores sdkAdvNum exactly as passed, so a count of 0 or below
     * is kept.
     */
    public OpenAdvBean(int sdkType, String advertiseSdkPlaceId, int sdkAdvNum) {
        this.sdkType = sdkType;
        this.advertiseSdkPlaceId = advertiseSdkPlaceId;
        this.sdkAdvNum = sdkAdvNum;
    }

    /**
     * Copies the reader page's placement fields, SDK group list and order type, umengComicId and
     * sdkAdvPosition. The sdkAdvNum argument is assigned last, so it replaces the value clamped
     * from bean and is also set when bean is null; passing 0 leaves 0.
     */
    public OpenAdvBean(ReadBean bean, int sdkAdvNum) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;

            this.umengComicId = bean.umengComicId;
            this.sdkGroup = bean.sdkGroup;
            this.sdkgroup_order_type = bean.sdkgroup_order_type;

            this.sdkAdvPosition = bean.sdkAdvPosition;
        }
        this.sdkAdvNum = sdkAdvNum;
    }

    /**
     * Copies another ad's display fields and SDK placement fields. sdkGroup is assigned by
     * reference, so both beans share one list and a change made through either is seen by the
     * other. sdkAdvNum is copied without clamping.
     */
    public OpenAdvBean(OpenAdvBean bean) {
        if (bean != null) {
            this.id = bean.id;
            this.advMediaId = bean.advMediaId;
            this.sourceurl = bean.sourceurl;
            this.image_url = bean.image_url;
            this.localpath = bean.localpath;
            this.timeout = bean.timeout;
            this.comic_id = bean.comic_id;
            this.comic_ids = bean.comic_ids;
            this.ad_id = bean.ad_id;
            this.isOwnPlatform = bean.isOwnPlatform;
            this.isInner = bean.isInner;
            this.countDown = bean.countDown;
            this.countDownTime = bean.countDownTime;
            this.position = bean.position;

            this.sdkAdvNum = bean.sdkAdvNum;
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.outAdvertisePlace = bean.outAdvertisePlace;

            this.sdkAdvPosition = bean.sdkAdvPosition;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
            this.umengComicId = bean.umengComicId;
            this.sdkGroup = bean.sdkGroup;
            this.sdkgroup_order_type = bean.sdkgroup_order_type;
        }
    }

    /**
     * This constructor and the ones after it that take a circle, novel, community, comment,
     * daily-update or welfare bean follow one rule. Each copies sdkType, advertiseSdkPlaceId and
     * the umeng id, type and position, and stores sdkAdvNum raised to at least 1.
     */
    public OpenAdvBean(MainRecommendComicBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(CircleRecommendItemBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(CircleDetailItemBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(NovelBookMallBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(CommunityArticleBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(CommentBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(UpdateComicDayBean.InfoBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    public OpenAdvBean(WelfareActBean.RowsBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
        }
    }

    /**
     * Does the same six-field copy as the content-bean constructors and also copies
     * sdkAdvPosition, so any SdkTypeBean can seed a request.
     */
    public OpenAdvBean(SdkTypeBean bean) {
        if (bean != null) {
            this.sdkType = bean.sdkType;
            this.advertiseSdkPlaceId = bean.advertiseSdkPlaceId;
            this.sdkAdvNum = bean.sdkAdvNum <= 0 ? 1 : bean.sdkAdvNum;
            this.umengAdvId = bean.umengAdvId;
            this.umengAdvType = bean.umengAdvType;
            this.umengAdvPostion = bean.umengAdvPostion;
            this.sdkAdvPosition = bean.sdkAdvPosition;
        }
    }
}
