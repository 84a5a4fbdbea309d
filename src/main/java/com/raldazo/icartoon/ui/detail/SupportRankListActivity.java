/*
 * Hosts two tabs of SupportRankListFragment for one comic and raise id, created with "0" and "1"
 * and titled current and total support list, and opens on the tab index passed in the intent. The
 * static starter chooses between this class and SupportRankListNewActivity depending on
 * PlatformBean.isKmh(), sending both the same extras. initView sizes the toolbar frame, initData
 * reads the extras and builds the pager and tab strip, and getCurrentFragment reports the visible
 * tab's fragment to the base class.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;

import skin.support.content.res.SkinCompatResources;

public class SupportRankListActivity extends SwipeBackActivity {

    private VPAdapter vpAdapter;
    @BindView(R.id.fl_toolbar)
    FrameLayout mFlToolbar;
    @BindView(R.id.tab_widget)
    TabPagerView mTabWidget;
    @BindView(R.id.vp_pager)
    ViewPagerFixed mViewPager;

    private String mComicId;
    private int mPage;
    private String mRaiseId;
    private String mTargetStartTime;
    /**
     * The extras carry comicId as intent_id, raiseId as intent_type_id, the target start time
     * string as intent_other and the initial tab index as intent_type.
     */
    public static void startActivity(Context context, String comicId, String raiseId, String mTargetStartTime, int mPage){
        Intent intent=new Intent();
        if (PlatformBean.isKmh()) {
            intent.setClass(context, SupportRankListActivity.class);
        } else {
            intent.setClass(context, SupportRankListNewActivity.class);
        }
        intent.putExtra("intent_id",comicId);
        intent.putExtra("intent_type_id",raiseId);
        intent.putExtra("intent_other",mTargetStartTime);
        intent.putExtra("intent_type",mPage);
        Utils.startActivity(null,context,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_support_rank_list);

        ButterKnife.bind(this);

        //设置标题高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlToolbar.getLayoutParams();
        // When isMaxLOLLIPOP holds, the frame grows by the status bar height and pads its content
        // down by the same amount, so the 44dp content area starts below the status bar. For
        // example, a 24px status bar and 44dp at 132px give a height of 156px.
        if (Utils.isMaxLOLLIPOP()) {
            int mStatusBarHeight = PhoneHelper.getInstance().getStatusBarHeight();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44f) + mStatusBarHeight;
            mFlToolbar.setPadding(0, mStatusBarHeight, 0, 0);
        } else {
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44f);
        }
        mFlToolbar.setLayoutParams(layoutParams);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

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
            // The default 0 selects the first tab; the value is later passed to setCurrentItem.
            mPage = getIntent().getIntExtra("intent_type", 0);
        }
        String[] titles = new String[]{getString(R.string.current_support_list), getString(R.string.total_support_list)};
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        // The third argument is the only difference between the two lists; both fragments share
        // the comic id, raise id and start time.
        vpAdapter.addFragment(SupportRankListFragment.newInstance(mComicId, mRaiseId, "0", mTargetStartTime), titles[0]);
        vpAdapter.addFragment(SupportRankListFragment.newInstance(mComicId, mRaiseId, "1", mTargetStartTime), titles[1]);
        mViewPager.setAdapter(vpAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);

        mTabWidget.setTabMode(1);
        mTabWidget.setTabGravity(1);
        mTabWidget.setSelectIsbold(true);
        mTabWidget.setSelectChangeSize(true,16,14);
        mTabWidget.setTabs(mViewPager, titles, SkinCompatResources.getInstance().getColor(R.color.themeWhite),
                SkinCompatResources.getInstance().getColor(R.color.themeWhite),18);
        // The starting tab is selected before the tab strip is finalised by create().
        mViewPager.setCurrentItem(mPage);
        mTabWidget.setIndicatorGone();
        mTabWidget.create();
    }

    /**
     * Only iv_back is bound, and it behaves like the system back button.
     */
    @OnClick({R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            return vpAdapter.getItem(position);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        if (vpAdapter == null || mViewPager == null) {
            return SupportRankListFragment.class.getName();
        }
        return super.getClassName();
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
