/*
 * Request for recommended banners with a fixed count.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取推荐banner
 */
public class GetRecommendBannerRequest extends CircleBaseRequest {

    /**
     * Fixed at 5; no setter changes it.
     */
    private int count = 5;

    public int getCount() {
        return count;
    }
}
