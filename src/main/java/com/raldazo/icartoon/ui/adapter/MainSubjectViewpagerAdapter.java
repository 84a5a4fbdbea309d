package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;

import com.raldazo.icartoon.model.MainRecommendComicBean;

import java.util.List;

/**
 * The subject pager of the recommend page; MainSubjectViewpagerAdapter1 draws its pages and
 * redraws one after the not-interested popup (restItemData).
 */
public class MainSubjectViewpagerAdapter extends MainSubjectViewpagerAdapter1 {

    public MainSubjectViewpagerAdapter(List<MainRecommendComicBean> list, Activity activity) {
        super(list, activity);
    }
}
