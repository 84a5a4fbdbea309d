/*
 * Screen that hosts two ranking pages, a comic tab and a reader tab, in a view pager with a tab
 * strip. startActivity packs the optional sort, rank and time types into the intent. initView
 * binds the views, builds the pager, and opens the tab that getVpPagerIndex picks from the
 * "sorttype" extra. getCurrentFragment and getClassName fall back to BaseActivity until the
 * adapter and pager exist.
 */
package com.raldazo.icartoon2;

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
 * 描述：排行榜主页
 */
public class KMHRankNewUpActivity extends BaseActivity {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.ll_tab_pager)
    LinearLayout llTabPager;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Null until initVpPager runs. The two overrides at the end check it before using it.
     */
    VPAdapter vpAdapter;

    /**
     * 打开新版排行榜
     */
    public static void startActivity(View view, Activity activity, String sortType, String rankType, String timeType, boolean isAllProduct) {
        Intent intent = new Intent(activity, KMHRankNewUpActivity.class);
        // isAllProduct is always stored. The three strings are stored only when non-empty, so a
        // missing extra is what makes the start tab fall back to the comic page.
        intent.putExtra("isallproduct", isAllProduct);
        if (!TextUtils.isEmpty(sortType)) {
            intent.putExtra("sorttype", sortType);
        }
        if (!TextUtils.isEmpty(rankType)) {
            intent.putExtra("ranktype", rankType);
        }
        if (!TextUtils.isEmpty(timeType)) {
            intent.putExtra("timetype", timeType);
        }
        Utils.startActivity(view, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_activity_rank_new_up);
        // Binding has to follow setContentView, because the @BindView fields are looked up in that
        // layout.
        ButterKnife.bind(KMHRankNewUpActivity.this);
        setToolbar(myToolBar);
        myToolBar.setBackgroundResource(R.color.colorTransparent);
        initVpPager(getVpPagerIndex());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void initVpPager(int id) {
        llTabPager.setVisibility(View.VISIBLE);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        String[] sortArray = {"漫画", "读者"};
        vpAdapter.addFragment(KMHRankNewComicFragment.newInstance(), sortArray[0]);
        vpAdapter.addFragment(KMHRankNewAuthorFragment.newInstance(), sortArray[1]);
        viewPager.setAdapter(vpAdapter);
        // A limit of 2 covers both pages, so the fragment that is not shown stays alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(TabLayout.MODE_FIXED);
        tabWidget.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(66.0F));
        tabWidget.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(66.0F));
        tabWidget.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4.0F));
        tabWidget.setSelectIsbold(true);
        // Selected and unselected tabs share one colour and differ only in text size (18 against
        // 14) and bold.
        tabWidget.setTabs(viewPager, sortArray, App.getInstance().getResources().getColor(R.color.themeBlack3),
                App.getInstance().getResources().getColor(R.color.themeBlack3), 18, 14, true);
        tabWidget.setShapeSpace(PhoneHelper.getInstance().dp2Px(42.0F));
        // A transparent indicator hides the underline shape that the spacing and height above
        // configure.
        tabWidget.setIndicatorShapeColor(getResources().getColor(R.color.colorTransparent));
        tabWidget.create();

        // getVpPagerIndex only returns 0 or 1, so with the current caller this branch always runs.
        if (id == 0 || id == 1) {
            viewPager.setCurrentItem(id);
        }
    }

    private int getVpPagerIndex() {
        // A missing extra becomes "", which reaches the default branch. For example, "fans" gives
        // 1 (reader tab), "boy" gives 0, and an unknown "xyz" gives 0.
        String sortType = getIntent().hasExtra("sorttype") ? getIntent().getStringExtra("sorttype") : "";
        switch (sortType) {
            case "all":
            case "self":
            case "boy":
            case "girl":
            case "new":
            case "dark":
            case "charge":
            case "free":
            case "finish":
            case "serialize":
                return 0;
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
                return 1;
            default:
                return 0;

        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Before initVpPager has run, both are null and BaseActivity decides. Afterwards the
        // fragment at the pager's current index is returned.
        if (vpAdapter != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        } else {
            return super.getCurrentFragment();
        }
    }

    @Override
    public String getClassName() {
        // When the pager is ready, BaseActivity's name is returned. Before that, the comic
        // fragment's class name is reported.
        if (vpAdapter != null && viewPager != null) {
            return super.getClassName();
        } else {
            return KMHRankNewComicFragment.class.getName();
        }
    }
}
