/*
 * Carries one welfare center banner: title, image source, link URL, a carousel advertisement list
 * and the View that shows the ad.
 */
package com.raldazo.icartoon.model;

import android.view.View;

import java.util.List;

/**
 *
 * Welfare Center Banner bean
 */
public class WelfareCenterBannerBean extends SdkTypeBean {
    private static final long serialVersionUID = 8037501294154280377L;

    /**
     * 标题
     */
    public String title;

    public String src;
    /**
     * 跳转URL
     */
    public String url;

    /**
     * 轮播广告
     */
    public List<Object> advertise_list;

    /**
     * 此执行广告的view
     */
    public View view;

}
