package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;

import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.List;

/**
 * The subject pager of the recommend page; MainSubjectViewpagerAdapter1 draws its pages and
 * redraws one after the not-interested popup (restItemData).
 */
public class MainSubjectViewpagerAdapter extends MainSubjectViewpagerAdapter1 {

    public MainSubjectViewpagerAdapter(List<MainRecommendComicBean> list, Activity activity) {
        super(list, activity);
    }

    public MainSubjectViewpagerAdapter(List<MainRecommendComicBean> list, Activity activity, UltraViewPager ultraViewPager, boolean isTitleWhite, ScreenPageListener screenPageListener, RecommendAdapter recommendAdapter, int group) {
        super(list, activity, ultraViewPager, isTitleWhite, screenPageListener, recommendAdapter, group);
    }
}
