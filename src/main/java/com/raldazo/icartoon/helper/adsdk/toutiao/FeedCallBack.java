package com.raldazo.icartoon.helper.adsdk.toutiao;

import com.raldazo.icartoon.model.SdkTypeBean;

import java.util.List;

/**
 * Result of a feed ad request: the loaded ads (null when nothing loaded) and the ad bean asked for.
 */
public interface FeedCallBack {
    void onCallBack(List list, SdkTypeBean sdkType);
}
