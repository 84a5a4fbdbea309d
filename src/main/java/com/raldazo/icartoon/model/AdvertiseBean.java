/*
 * Holds one advertisement's content, its candidate media entries and the state of its last show,
 * and turns them into OpenAdvBean or NoticeBean objects for display. Most builders first ask
 * isAbleShow whether enough time has passed since showLastTime under the content's interval rule.
 * They then pick one media entry through getAddAdvertiseMediaBean according to the play order, and
 * copy content and media fields into the result. showLastTime is only read here, so it must be set
 * from outside for the interval checks to mean anything. showLastZeroTime is cached lazily, and
 * lastPosition is changed only when play order 3 seeds it.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdvertiseBean implements Serializable {

    /**
     * Every builder and isAbleShow dereferences this without a null check, so it must be set
     * before they are called.
     */
    public AdvertiseContentBean advertise;
    /**
     * A null or empty list means there is no media entry, and getAddAdvertiseMediaBean returns
     * null.
     */
    public List<AddAdvertiseMediaBean> addAdvertiseMedia;
    /**
     * Rotation index for play orders 2 and 3; it is taken modulo the list size, so it may exceed
     * the size.
     */
    public int lastPosition;
    /**
     * Local midnight of the day of showLastTime, in seconds; 0 means not yet computed.
     */
    public long showLastZeroTime;
    /**
     * Unix seconds of the last show, compared with showAdvTime in isAbleShow.
     */
    public long showLastTime;

    /**
     * 自己的广告
     *
     * @param showAdvTime
     * @return
     */
    public OpenAdvBean getOpenAdvBean(long showAdvTime) {
        // Returns null when the interval rule blocks the ad or no media entry exists. The SDK type
        // and SDK place id come from the chosen media entry, not from the content.
        if (isAbleShow(showAdvTime)) {
            AddAdvertiseMediaBean addAdvertiseMediaBean = getAddAdvertiseMediaBean();
            if (addAdvertiseMediaBean != null) {
                //自己的
                OpenAdvBean bean = new OpenAdvBean();
                bean.image_url = addAdvertiseMediaBean.url;
                bean.sourceurl = addAdvertiseMediaBean.jumpUrl;
                bean.timeout = advertise.closeTime;
                bean.isOwnPlatform = true;
                bean.id = String.valueOf(advertise.id);
                bean.isInner = advertise.isInner;
                bean.sdkType = addAdvertiseMediaBean.sdkType;
                bean.advMediaId = addAdvertiseMediaBean.id;
                bean.umengAdvType = "" + advertise.advertiseTypeId;
                bean.umengAdvPostion = "" + advertise.advertisePlaceId;
                bean.comic_id = advertise.comicId;
                bean.comic_ids = advertise.comic_ids;
                bean.umengAdvId = bean.getAdvID();
                //ACTSDK_START
                bean.advertiseSdkPlaceId = addAdvertiseMediaBean.advertiseSdkPlaceId;
                bean.sdkAdvNum = addAdvertiseMediaBean.sdkNum;
                //ACTSDK_END
                bean.sdkGroup = advertise.sdkgroup;
                bean.sdkgroup_order_type = advertise.sdkgroup_order_type;
                return bean;
            }
        }

        return null;
    }

    /**
     * Skips the interval check and returns null only when no media entry exists. Unlike the timed
     * overload, it takes sdkType, outAdvertisePlace and the SDK place id from the advertise
     * content, and it also copies countDown and countDownTime.
     */
    public OpenAdvBean getOpenAdvBean() {
        //自己的
        AddAdvertiseMediaBean addAdvertiseMediaBean = getAddAdvertiseMediaBean();
        if (addAdvertiseMediaBean != null) {
            OpenAdvBean bean = new OpenAdvBean();
            bean.image_url = addAdvertiseMediaBean.url;
            bean.sourceurl = addAdvertiseMediaBean.jumpUrl;
            bean.timeout = advertise.closeTime;
            bean.isOwnPlatform = true;
            bean.id = String.valueOf(advertise.id);
            bean.isInner = advertise.isInner;
            bean.countDown = advertise.countDown;
            bean.countDownTime = advertise.countDownTime;
            bean.sdkType = advertise.sdktype;
            bean.outAdvertisePlace = advertise.outAdvertisePlace;
            bean.advertiseSdkPlaceId = advertise.advertiseSdkPlaceId;
            bean.advMediaId = addAdvertiseMediaBean.id;
            bean.comic_id = advertise.comicId;
            bean.comic_ids = advertise.comic_ids;
            bean.umengAdvType = "" + advertise.advertiseTypeId;
            bean.umengAdvPostion = "" + advertise.advertisePlaceId;
            bean.umengAdvId = bean.getAdvID();
            bean.sdkGroup = advertise.sdkgroup;
            bean.sdkgroup_order_type = advertise.sdkgroup_order_type;

            return bean;
        }
        return null;
    }

    /**
     * 第三方
     *
     * @return
     */
    public OpenAdvBean getSDKAdvBean() {
        // Uses neither the media list nor the interval rule, so it always returns a bean, with no
        // image or link, carrying only content-level fields.
        OpenAdvBean bean = new OpenAdvBean();
        bean.timeout = advertise.closeTime;
        bean.isOwnPlatform = true;
        bean.id = String.valueOf(advertise.id);
        bean.isInner = advertise.isInner;
        bean.countDown = advertise.countDown;
        bean.countDownTime = advertise.countDownTime;
        bean.sdkType = advertise.sdktype;
        bean.comic_id = advertise.comicId;
        bean.comic_ids = advertise.comic_ids;
        bean.outAdvertisePlace = advertise.outAdvertisePlace;
        bean.advertiseSdkPlaceId = advertise.advertiseSdkPlaceId;
        bean.umengAdvType = "" + advertise.advertiseTypeId;
        bean.umengAdvPostion = "" + advertise.advertisePlaceId;
        bean.umengAdvId = bean.getAdvID();
        bean.sdkGroup = advertise.sdkgroup;
        bean.sdkgroup_order_type = advertise.sdkgroup_order_type;
        return bean;
    }

    /**
     * Returns null only when the interval rule blocks. Without a media entry it still returns a
     * notice, and ad_content is then not assigned here.
     */
    public NoticeBean getHomeNoticeBean(long showAdvTime) {
        if (isAbleShow(showAdvTime)) {
            AddAdvertiseMediaBean addAdvertiseMediaBean = getAddAdvertiseMediaBean();
            NoticeBean noticeBean = new NoticeBean();
            if (addAdvertiseMediaBean != null) {
                noticeBean.ad_content = new ArrayList<>();
                NoticeBean.AdContentBean adContentBean = noticeBean.createAdcontent();
                adContentBean.image_url = addAdvertiseMediaBean.url;
                adContentBean.image_link = addAdvertiseMediaBean.jumpUrl;
                adContentBean.advMediaId = addAdvertiseMediaBean.id;
                noticeBean.ad_content.add(adContentBean);
            }

            // Falls back to the ad id alone when there is no media entry or its id is empty, e.g.
            // ad 12 with media id "7" gives "12_7", and without media it gives "12".
            if (addAdvertiseMediaBean == null || TextUtils.isEmpty(addAdvertiseMediaBean.id)) {
                noticeBean.umengAdvId = advertise.id + "";
            } else {
                noticeBean.umengAdvId = advertise.id + "_" + addAdvertiseMediaBean.id;
            }

            noticeBean.ad_id = advertise.id;
            noticeBean.auto_close_time = advertise.closeTime;                  //开屏关闭时间
            noticeBean.display_type = 5;
            noticeBean.remark = advertise.content;
            noticeBean.isOwnPlatform = true;
            noticeBean.umengAdvType = "" + advertise.advertiseTypeId;
            noticeBean.umengAdvPostion = "" + advertise.advertisePlaceId;
            return noticeBean;
        }
        return null;
    }

    /**
     * Builds the same notice as getHomeNoticeBean and also copies comicId and comic_ids.
     */
    public NoticeBean getComicNoticeBean(long showAdvTime) {
        if (isAbleShow(showAdvTime)) {
            AddAdvertiseMediaBean addAdvertiseMediaBean = getAddAdvertiseMediaBean();
            NoticeBean noticeBean = new NoticeBean();
            if (addAdvertiseMediaBean != null) {
                noticeBean.ad_content = new ArrayList<>();
                NoticeBean.AdContentBean adContentBean = noticeBean.createAdcontent();
                adContentBean.image_url = addAdvertiseMediaBean.url;
                adContentBean.image_link = addAdvertiseMediaBean.jumpUrl;
                adContentBean.advMediaId = addAdvertiseMediaBean.id;
                noticeBean.ad_content.add(adContentBean);
            }
            if (addAdvertiseMediaBean == null || TextUtils.isEmpty(addAdvertiseMediaBean.id)) {
                noticeBean.umengAdvId = advertise.id + "";
            } else {
                noticeBean.umengAdvId = advertise.id + "_" + addAdvertiseMediaBean.id;
            }

            noticeBean.ad_id = advertise.id;
            noticeBean.auto_close_time = advertise.closeTime;
            noticeBean.remark = advertise.content;
            noticeBean.display_type = 5;
            noticeBean.comic_id = advertise.comicId;
            noticeBean.comic_ids = advertise.comic_ids;
            noticeBean.isOwnPlatform = true;
            noticeBean.umengAdvType = "" + advertise.advertiseTypeId;
            noticeBean.umengAdvPostion = "" + advertise.advertisePlaceId;
            return noticeBean;
        }
        return null;
    }


    /**
     * Like getComicNoticeBean but with display_type 1, and it also copies isInner, sdktype, the
     * SDK place id and outAdvertisePlace from the content.
     */
    public NoticeBean getComicAdcBean(long showAdvTime) {
        if (isAbleShow(showAdvTime)) {
            AddAdvertiseMediaBean addAdvertiseMediaBean = getAddAdvertiseMediaBean();
            NoticeBean noticeBean = new NoticeBean();
            if (addAdvertiseMediaBean != null) {
                noticeBean.ad_content = new ArrayList<>();
                NoticeBean.AdContentBean adContentBean = noticeBean.createAdcontent();
                adContentBean.image_url = addAdvertiseMediaBean.url;
                adContentBean.image_link = addAdvertiseMediaBean.jumpUrl;
                adContentBean.advMediaId = addAdvertiseMediaBean.id;
                noticeBean.ad_content.add(adContentBean);
            }
            if (addAdvertiseMediaBean == null || TextUtils.isEmpty(addAdvertiseMediaBean.id)) {
                noticeBean.umengAdvId = advertise.id + "";
            } else {
                noticeBean.umengAdvId = advertise.id + "_" + addAdvertiseMediaBean.id;
            }

            noticeBean.ad_id = advertise.id;
            noticeBean.auto_close_time = advertise.closeTime;
            noticeBean.remark = advertise.content;
            noticeBean.display_type = 1;
            noticeBean.comic_id = advertise.comicId;
            noticeBean.comic_ids = advertise.comic_ids;
            noticeBean.isOwnPlatform = true;
            //ACTSDK_START
            noticeBean.isInner = advertise.isInner;
            noticeBean.sdkType = advertise.sdktype;
            noticeBean.advertiseSdkPlaceId = advertise.advertiseSdkPlaceId;
            noticeBean.outAdvertisePlace = advertise.outAdvertisePlace;
            //ACTSDK_END
            noticeBean.umengAdvType = "" + advertise.advertiseTypeId;
            noticeBean.umengAdvPostion = "" + advertise.advertisePlaceId;
            return noticeBean;
        }
        return null;
    }


    /**
     * Returns a bean whenever the interval rule allows it, even with no media entry. The image,
     * link and temp image fields are filled only when a media entry exists.
     */
    public OpenAdvBean getOwnBannerBean(long showAdvTime) {
        if (isAbleShow(showAdvTime)) {
            AddAdvertiseMediaBean addAdvertiseMediaBean = getAddAdvertiseMediaBean();
            //自己的
            OpenAdvBean bean = new OpenAdvBean();
            if (addAdvertiseMediaBean != null) {
                bean.image_url = addAdvertiseMediaBean.url;
                bean.sourceurl = addAdvertiseMediaBean.jumpUrl;
                bean.sdkType = addAdvertiseMediaBean.sdkType;
                bean.advMediaId = addAdvertiseMediaBean.id;
                //有插入广告-赋值给临时广告对象
                bean.tempImageIsInner = advertise.isInner;
                bean.tempImageContent = advertise.name;
                bean.tempImageUrl = addAdvertiseMediaBean.url;
                bean.tempImageLink = addAdvertiseMediaBean.jumpUrl;
            }
            bean.id = String.valueOf(advertise.id);
            bean.isOwnPlatform = true;
            bean.isInner = advertise.isInner;
            bean.comic_ids = advertise.comic_ids;
            bean.chapter_ids = advertise.chapter_ids;
            bean.comic_id = advertise.comicId;
            bean.outAdvertisePlace = advertise.outAdvertisePlace;
            bean.umengAdvId = bean.getAdvID();
            bean.umengAdvType = "" + advertise.advertiseTypeId;
            bean.umengAdvPostion = "" + advertise.advertisePlaceId;
            // Assigned last, so -1 replaces any sdkType copied from the media entry above.
            bean.sdkType = -1;
            return bean;
        } else {

            return null;
        }

    }


    /**
     * Picks one entry by advertise.playOrderId: 1 picks at random, 2 uses lastPosition modulo
     * size, 3 does the same as 2 but first seeds a zero lastPosition at random, and any other
     * value takes the first entry. advertise is read only when the list is non-empty.
     */
    public AddAdvertiseMediaBean getAddAdvertiseMediaBean() {
        int size;
        AddAdvertiseMediaBean bean = null;
        if (addAdvertiseMedia != null && addAdvertiseMedia.size() > 0) {
            size = addAdvertiseMedia.size();
            int playOderId = advertise.playOrderId;
            switch (playOderId) {
                case 1:
                    //随机
                    bean = addAdvertiseMedia.get(Utils.randomWithRange(0, size - 1));
                    break;
                case 2:
                    //顺序
                    bean = addAdvertiseMedia.get(lastPosition % size);
                    break;
                case 3:
                    //重复
                    if (lastPosition == 0) {
                        // Seeded only while lastPosition is 0. The modulo below wraps a seed equal
                        // to size, e.g. size 3 and seed 3 gives index 0.
                        lastPosition = Utils.randomWithRange(1, size);
                    }
                    bean = addAdvertiseMedia.get(lastPosition % size);
                    break;
                default:
                    bean = addAdvertiseMedia.get(0);
                    break;
            }
            return bean;
        }

        return bean;
    }

    /**
     * 处理具体广告时间间隔触发时间设置
     *
     * @param showAdvTime Unix类型的国际标准时间戳时间
     * @return
     */
    public boolean isAbleShow(long showAdvTime) {
        boolean result = false;
        // Any playOrderIntervalId other than 1 to 6, including 0, matches no case and yields
        // false.
        switch (advertise.playOrderIntervalId) {
            case 1:
                //不限制
                result = true;
                break;
            case 2:
                //一天一次
                if (showAdvTime - getShowLastZeroTime() >= 24 * 60 * 60) {
                    result = true;
                }
                break;
            case 3:
                // Rolling 24 hours from the last show itself, e.g. shown at 23:00, it may show
                // again from 23:00 the next day.
                if (showAdvTime - showLastTime >= 24 * 60 * 60) {
                    result = true;
                }
                break;
            case 4:
                // intervalTime counts hours here, e.g. 2 gives 7200 seconds.
                if (showAdvTime - showLastTime >= advertise.intervalTime * 60 * 60) {
                    result = true;
                }
                break;
            case 5:
                // intervalTime counts minutes here, e.g. 30 gives 1800 seconds.
                if (showAdvTime - showLastTime >= advertise.intervalTime * 60) {
                    result = true;
                }
                break;
            case 6:
                // intervalTime is taken directly as seconds.
                if (showAdvTime - showLastTime >= advertise.intervalTime * 1) {
                    result = true;
                }
                break;
        }
        return result;

    }

    /**
     * Computes the value once and caches it. When the cache is 0 and a last show time exists, it
     * truncates showLastTime to midnight in the default time zone. If showLastTime is 0, it
     * returns the cache unchanged. Once the value is set, later changes to showLastTime do not
     * refresh it.
     */
    public long getShowLastZeroTime() {
        if (showLastZeroTime == 0 && showLastTime != 0) {
            Calendar oneT = Calendar.getInstance();
            // Multiplied by 1000 because Date takes milliseconds; the result is divided back to
            // seconds below.
            Date date = new Date(showLastTime * 1000);
            oneT.setTime(date);
            oneT.set(Calendar.HOUR_OF_DAY, 0);
            oneT.set(Calendar.SECOND, 0);
            oneT.set(Calendar.MINUTE, 0);
            oneT.set(Calendar.MILLISECOND, 0);
            showLastZeroTime = oneT.getTime().getTime() / 1000;

        }
        return showLastZeroTime;
    }


}
