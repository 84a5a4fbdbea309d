package com.raldazo.icartoon.model;

import java.util.List;

/**
 * These are the OpenAdvBean fields, but sdkType, advertiseSdkPlaceId, sdkAdvNum, sdkAdvPosition
 * and outAdvertisePlace are declared again here, which hides the inherited fields of the same
 * names.
 */
public class OpenAdvBeanLocal extends SdkTypeBean {

    private static final long serialVersionUID = 505647182359140508L;

    public String id;//广告id
    public String advMediaId; //在线id
    public String sourceurl;//跳转URL
    public String image_url;//图片URL
    public String localpath;//本地URL
    public int timeout;//间隔时间
    public long comic_id;//漫画id
    public int ad_id;//广告位置 adv_page ADV_PAGE_COMIC_READ ADV_PAGE_NOVEL_READ
    public boolean isOwnPlatform;//true平台自己数据 false sdk获取数据
    public int isInner;//是否是外部广告 1:内部广告,0:外部广告'
    public int position;//广告位置
    public int countDown;//开屏广告展示时间ms
    public long countDownTime;
    public int sdkAdvNum;//sdk获取广告数量
    public long questTime;//请求时间
    public List<SdkGroup> sdkGroup;//sdk组
    public int sdkgroup_order_type;//sdk排序

    public int sdkType;//分配广告id
    public String advertiseSdkPlaceId; //配置表里获取的sdkid
    public int sdkAdvPosition;
    public String outAdvertisePlace;

}
