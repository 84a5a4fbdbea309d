/*
 * Shows a screen with two tabs for a user's spending records: chapter purchases on the first tab
 * and rewards on the second. initView builds the pager from the two record fragments and links it
 * to the custom tab strip. initData and initListener do nothing, so each fragment loads its own
 * data. The two overrides expose the selected tab's fragment and a class name to the base
 * activity.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.view.tab.NovelTabPagerView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

/**
 * Unlike the month-ticket screen, there is no refresh listener here, and initView does not call
 * super.
 */
public class NovelPaymentRecordActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    NovelMyToolBar mToolbar;

    //记录用户消费购买章节的fragment
    private NovelCoinsPurchaseRecordFragment purchaseRecordFragment;
    //记录用户打赏章节的fragment
    private NovelCoinsRewardRecordFragment rewardRecordFragment;

    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    @BindView(R.id.tab_pager)
    NovelTabPagerView tabPagerView;
    private VPAdapter vpAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_payment_record);
        ButterKnife.bind(this);
        mToolbar.setTextCenter(R.string.navel_payment_record);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        purchaseRecordFragment = new NovelCoinsPurchaseRecordFragment();
        rewardRecordFragment = new NovelCoinsRewardRecordFragment();
        // The adapter's order fixes the page order: purchases are page 0, rewards page 1.
        vpAdapter.addFragment(purchaseRecordFragment, getString(R.string.novel_purchase_record));
        vpAdapter.addFragment(rewardRecordFragment, getString(R.string.novel_reward_record));
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(vpAdapter);
        //设置两个tab，大小比例 ，选中，未选中颜色
        tabPagerView.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_70));
        // The labels are given in the same order as the adapter's pages, so each tab title sits
        // over its own page.
        tabPagerView.setDirectTabs(viewPager, new String[]{getResources().getString(R.string.novel_purchase_record), getResources().getString(R.string.novel_reward_record)},
                App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3));
        tabPagerView.create();

        viewPager.setCurrentItem(0);
    }

    /**
     * Left empty because data is loaded by the tab fragments rather than the activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * 下拉对应的view
     */
    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the selected tab's fragment once the adapter and pager exist; otherwise it falls
        // back to the base class.
        if (vpAdapter != null && viewPager != null) {
            int position = viewPager.getCurrentItem();
            return vpAdapter.getItem(position);
        } else {
            return super.getCurrentFragment();
        }
    }

    /**
     * 对应的ClassName
     */
    @Override
    public String getClassName() {
        // Gives the purchase fragment's class name only before the pager is set up; after that the
        // base class decides.
        if (vpAdapter == null || viewPager == null) {
            return NovelCoinsPurchaseRecordFragment.class.getName();
        } else {
            return super.getClassName();
        }
    }
}
