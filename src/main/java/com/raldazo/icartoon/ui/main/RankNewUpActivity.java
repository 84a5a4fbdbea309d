/*
 * Shows a two-page ranking screen, with comic rankings on the first page and reader rankings on
 * the second, under a tab strip. startActivity packs the sort, rank and time types and the
 * isallproduct flag into the launching Intent. initView binds the views, builds the pager and
 * chooses the starting page from the sorttype extra. getCurrentFragment and getClassName report on
 * the pager once it exists and fall back to the base class otherwise.
 */
package com.raldazo.icartoon.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 漫画、读者排行
 */
public class RankNewUpActivity extends BaseActivity {

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.ll_tab_pager)
    LinearLayout llTabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    VPAdapter vpAdapter;

    /**
     * Empty type strings are left out of the Intent, so a receiver can test for them with
     * hasExtra. isallproduct is always written. sharedView is handed on to Utils.startActivity
     * together with the Intent.
     */
    public static void startActivity(View sharedView, Activity activity, String sorttype, String ranktype, String timetype, boolean isallproduct) {
        Intent intent = new Intent(activity, RankNewUpActivity.class);
        intent.putExtra("isallproduct", isallproduct);
        if (!TextUtils.isEmpty(sorttype)) {
            intent.putExtra("sorttype", sorttype);
        }
        if (!TextUtils.isEmpty(ranktype)) {
            intent.putExtra("ranktype", ranktype);
        }
        if (!TextUtils.isEmpty(timetype)) {
            intent.putExtra("timetype", timetype);
        }
        Utils.startActivity(sharedView, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_new_up);
        // Binding must follow setContentView and come before setToolbar, because myToolBar stays
        // null until the layout has been bound.
        ButterKnife.bind(this);
        setToolbar(myToolBar);
        myToolBar.setBackgroundResource(R.color.colorTransparent);
        // The starting page is worked out from the Intent that launched this activity.
        initVpPager(getVpPagerIndex());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * The fragments are added in the same order as the titles in arrays, so each tab title matches
     * the page at the same index.
     */
    public void initVpPager(int index) {
        llTabPager.setVisibility(View.VISIBLE);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        String[] arrays = {"漫画", "读者"};
        vpAdapter.addFragment(RankNewComicFragment.newInstance(), arrays[0]);
        vpAdapter.addFragment(RankNewAuthorFragment.newInstance(), arrays[1]);
        viewPager.setAdapter(vpAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(TabLayout.MODE_FIXED);
        tabWidget.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(66.0F));
        tabWidget.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(66.0F));
        tabWidget.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4.0F));
        tabWidget.setSelectIsbold(true);
        tabWidget.setTabs(viewPager, arrays, App.getInstance().getResources().getColor(R.color.themeWhite), App.getInstance().getResources().getColor(R.color.themeWhite), 18, 14, true);
        tabWidget.setShapeSpace(PhoneHelper.getInstance().dp2Px(42.0F));
        tabWidget.setIndicatorShapeColor(getResources().getColor(R.color.colorTransparent));
        tabWidget.create();
        // getVpPagerIndex only returns 0 or 1, so this check always passes. An index of 0 leaves
        // the pager on its first page.
        if (index == 0 || index == 1) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 根据 sorttype 选择页签：rich,fans,act,hard,watch,online,level,reward,gift,support（读者）为 1，其余为 0（漫画）
     */
    private int getVpPagerIndex() {
        Intent intent = getIntent();
        // A missing extra becomes an empty string, which falls through to the default branch and
        // keeps index 0.
        String sortType = "";
        if (intent.hasExtra("sorttype")) {
            sortType = intent.getStringExtra("sorttype");
        }
        int index = 0;
        // For example, "fans" selects 1, the reader page; "boy" selects 0; and an unlisted value
        // such as "week" reaches the default branch and stays 0.
        switch (sortType) {
            case "all":
            case "self":
            case "boy":
            case "girl":
            case "new":
            case "dark":
            case "charge":
            case "free":
            case "serialize":
            case "finish":
                index = 0;
                break;
            case "rich":
            case "fans":
            case "act":
            case "hard":
            case "watch":
            case "online":
            case "level":
            case "reward":
            case "gift":
            case "support":
                index = 1;
                break;
            default:
        }
        return index;
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Before initVpPager has run, the adapter or pager is null and the base class answers
        // instead.
        if (vpAdapter != null && viewPager != null) {
            int index = viewPager.getCurrentItem();
            return vpAdapter.getItem(index);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // This check is the reverse of the one in getCurrentFragment: without a pager it reports
        // the comic fragment's class name, and otherwise it defers to the base class.
        if (vpAdapter == null || viewPager == null) {
            return RankNewComicFragment.class.getName();
        }
        return super.getClassName();
    }

}
