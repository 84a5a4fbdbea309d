/*
 * Hosts two tabs of the support leaderboard, current period and total. Each tab is a
 * SupportRankListNewFragment built with the same comic id, raise id and start time, but with type
 * "0" or "1". startActivity packs the extras, and initView sets the layout, binds views and
 * installs the toolbar. initData then reads the extras, fills the pager adapter, styles the tab
 * strip and selects the starting page. getCurrentFragment and getClassName change their answer
 * depending on whether initData has already set vpAdapter and mViewPager.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import skin.support.content.res.SkinCompatResources;

/**
 * 助力排行榜（本期榜+总榜）
 */
public class SupportRankListNewActivity extends SwipeBackActivity {


    @BindView(R.id.tab_widget)
    TabPagerView mTabWidget;
    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.vp_pager)
    ViewPagerFixed mViewPager;

    private String mComicId;
    private String mRaiseId;
    private String mTargetStartTime;//每期目标统计天数开始时间
    private VPAdapter vpAdapter;
    /**
     * Index of the tab shown first: 0 is the current period, 1 is the total list.
     */
    private int mPage;


    /**
     * Here "intent_type" carries an int page index. The fragment uses the same key for a string
     * rank type.
     */
    public static void startActivity(Context context, String comicId,String typeId,String startId, int page) {
        Intent intent = new Intent(context, SupportRankListNewActivity.class);
        intent.putExtra("intent_id", comicId);
        intent.putExtra("intent_type_id",typeId);
        intent.putExtra("intent_other",startId);
        intent.putExtra("intent_type", page);

        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_support_rank_list_new);
        ButterKnife.bind(this);
        setToolbar(mToolBar);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Each extra is read only when present, so a missing one leaves its field null, or the
        // page at 0.
        if (getIntent().hasExtra("intent_id")) {
            mComicId = getIntent().getStringExtra("intent_id");
        }

        if (getIntent().hasExtra("intent_type_id")) {
            mRaiseId = getIntent().getStringExtra("intent_type_id");
        }

        if (getIntent().hasExtra("intent_other")) {
            mTargetStartTime = getIntent().getStringExtra("intent_other");
        }

        if (getIntent().hasExtra("intent_type")) {
            mPage = getIntent().getIntExtra("intent_type", 0);
        }


        String[] titles = {getString(R.string.current_support_list), getString(R.string.total_support_list)};
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        // The order of addFragment fixes the tab indices, 0 for current and 1 for total, matching
        // titles and mPage.
        vpAdapter.addFragment(SupportRankListNewFragment.newInstance(mComicId, mRaiseId, "0", mTargetStartTime), titles[0]);
        vpAdapter.addFragment(SupportRankListNewFragment.newInstance(mComicId, mRaiseId, "1", mTargetStartTime), titles[1]);

        mViewPager.setAdapter(vpAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(2);

        mTabWidget.setTabMode(1);
        mTabWidget.setTabGravity(1);
        mTabWidget.setSelectIsbold(true);
        mTabWidget.setSelectChangeSize(true, 16, 12);

        // Tab text colours depend on the platform flag; the selected and unselected colours are
        // the same in both branches.
        if (PlatformBean.isMht()) {
            mTabWidget.setTabs(mViewPager, titles, SkinCompatResources.getInstance().getColor(R.color.colorBlack3), SkinCompatResources.getInstance().getColor(R.color.colorBlack3),16);
        } else {
            mTabWidget.setTabs(mViewPager, titles, SkinCompatResources.getInstance().getColor(R.color.themeWhite), SkinCompatResources.getInstance().getColor(R.color.themeWhite),16);
        }

        mViewPager.setCurrentItem(mPage);//设置默认显示tab
        mTabWidget.setIndicatorGone();

        // create runs after every style setting and after the starting page is chosen.
        mTabWidget.create();


    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the fragment at the selected tab. Before initData has set up the pager, it falls
        // back to the superclass.
        if (vpAdapter != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        }

        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {

        // Before the pager exists, it reports SupportRankListFragment's class name; afterwards it
        // reports the superclass result.
        if (vpAdapter != null && mViewPager != null) {
            return super.getClassName();
        } else {
            return SupportRankListFragment.class.getName();
        }
    }

}
