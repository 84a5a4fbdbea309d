/*
 * Shows a coins record screen with two tabs, recharge records and give records. Each tab is its
 * own fragment, paged by a ViewPager with a tab strip bound to it. initView builds the layout, the
 * adapter and the tabs in that order. getCurrentFragment and getClassName read the pager and the
 * adapter, and fall back to the base class or a fixed class name until both exist.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.view.tab.NovelTabPagerView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

/**
 * Its layout views are bound by field in the matching _ViewBinding class, so the ids here must
 * match the ones looked up there.
 */
public class NovelCoinsRecordActivity extends SwipeBackActivity{
    @BindView(R2.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R2.id.tab_pager)
    NovelTabPagerView tabPagerView;
    @BindView(R2.id.viewPager)
    ViewPagerFixed viewPager;

    /**
     * Stays null until initView runs, and the two overrides below test for that.
     */
    private VPAdapter vpAdapter;
    private NovelCoinsRechargeRecordFragment coinsRechargeRecordFragment;
    private NovelCoinsGiveRecordFragment coinsGiveRecordFragment;

    @Override
    public void initView(Bundle savedInstanceState ) {
        setContentView(R.layout.novel_activity_wallet_record);
        // Binding must come after setContentView, because the lookups search the window's views
        // for the toolbar, tab and pager ids.
        ButterKnife.bind(this);
        mToolbar.setTextCenter(R.string.navel_coins_record);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        coinsRechargeRecordFragment = new NovelCoinsRechargeRecordFragment();
        coinsGiveRecordFragment = new NovelCoinsGiveRecordFragment();
        // The order of addFragment sets the page index, 0 for recharge and 1 for give. The title
        // array passed to setDirectTabs below must list the same titles in the same order.
        vpAdapter.addFragment(coinsRechargeRecordFragment, getString(R.string.novel_recharge_record));
        vpAdapter.addFragment(coinsGiveRecordFragment, getString(R.string.novel_give_record));
        // There are only two pages and a limit of 1, so the page that is not shown is kept alive
        // rather than destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(vpAdapter);
        // The dimension is cast to int, which drops any fraction of a pixel.
        tabPagerView.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_70));
        tabPagerView.setDirectTabs(viewPager, new String[]{getResources().getString(R.string.novel_recharge_record),
                        getResources().getString(R.string.novel_give_record)},
                App.getInstance().getResources().getColor(R.color.themeBlack9),
                App.getInstance().getResources().getColor(R.color.themeBlack3));
        tabPagerView.create();
        // The screen opens on index 0, the recharge record tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Returns the fragment at the pager's current index, e.g. the give record fragment after a
     * swipe to index 1. Before initView has built the adapter and bound the pager, it defers to
     * the base class.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && viewPager != null) {
            int position = viewPager.getCurrentItem();
            return vpAdapter.getItem(position);
        }
        return super.getCurrentFragment();
    }

    /**
     * Before the pager and adapter exist, reports NovelCoinsPurchaseRecordFragment's name. After
     * that, it defers to the base class.
     */
    @Override
    public String getClassName() {
        if (vpAdapter == null || viewPager == null) {
            return NovelCoinsPurchaseRecordFragment.class.getName();
        }
        return super.getClassName();
    }
}
