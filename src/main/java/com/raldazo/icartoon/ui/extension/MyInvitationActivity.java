/*
 * Shows a swipe-back screen with two pages, invitation records and award records, in a view pager
 * driven by a tab strip. Callers open it through one of two start helpers: one passes a flag that
 * reveals a tips image, the other picks the starting page. initView reads those extras, builds the
 * pager and tab strip, and then selects the page. getCurrentFragment and getClassName answer from
 * the visible page once the pager exists and fall back otherwise.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Description : 我的邀请
 */
public class MyInvitationActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.tab_widget)
    TabPagerView mTabWidget;
    @BindView(R.id.vp_pager)
    ViewPagerFixed vpPager;
    @BindView(R.id.iv_tips)
    SimpleDraweeView ivTips;
    private VPAdapter vpAdapter;
    /**
     * Index of the page shown first; stays 0 unless the intent carries intent_type.
     */
    private int mPage;
    /**
     * Set from the show_tips extra; here it can only make ivTips visible, and setIvTips hides it
     * again.
     */
    private boolean showTips = false;

    /**
     * Each helper puts only its own extra, so the other keeps its default: opening with show_tips
     * leaves page 0 selected and the tips hidden unless the flag is true.
     */
    public static void startActivity(Context context,boolean is){
        Intent intent =new Intent(context,MyInvitationActivity.class);
        intent.putExtra("show_tips",is);
        Utils.startActivity(null,context,intent);
    }
    public static void startActivity(Context context,int page){
        Intent intent =new Intent(context,MyInvitationActivity.class);
        intent.putExtra("intent_type",page);
        Utils.startActivity(null,context,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        ButterKnife.bind(this);

        // Extras are read only when present, so an intent without them keeps mPage at 0 and
        // showTips false.
        if(getIntent() != null && getIntent().hasExtra("intent_type")){
            mPage = getIntent().getIntExtra("intent_type",0);
        }
        if(getIntent() != null && getIntent().hasExtra("show_tips")){
            showTips = getIntent().getBooleanExtra("show_tips",false);
        }

        if(showTips){
            ivTips.setVisibility(View.VISIBLE);
        }
        toolbar.setTextCenter(getResources().getString(R.string.my_invitation));
        String[] title = new String[]{
            getResources().getString(R.string.invitation_record),
            getResources().getString(R.string.award_record),
        };
        // The order of addFragment fixes the page indexes to match the titles: 0 is invitation
        // records, 1 is award records, and intent_type is one of these indexes.
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        vpAdapter.addFragment(new InvitationRecordFragment(),title[0]);
        vpAdapter.addFragment(new AwardRecordFragment(),title[1]);
        vpPager.setAdapter(vpAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching between
        // them.
        vpPager.setOffscreenPageLimit(2);
        mTabWidget.setTabMode(0);
        mTabWidget.setTabGravity(1);
        mTabWidget.setSelectIsbold(false);
        // Equal max and min widths fix every tab at 80 dp.
        mTabWidget.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(80.0f));
        mTabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80.0f));
        mTabWidget.setSelectChangeSize(true,14,14);
        mTabWidget.setTabs(vpPager,title, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3),14);
        mTabWidget.setShapeColor(App.getInstance().getResources().getColor(R.color.colorTransparent));
        // The starting page is applied after the adapter is set, because the pager has no items to
        // select before then.
        vpPager.setCurrentItem(mPage);
        mTabWidget.create();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Public, so code holding this activity can hide the tips image after it was shown.
     */
    public void setIvTips() {
        ivTips.setVisibility(View.GONE);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && vpPager != null) {
            int index = vpPager.getCurrentItem();
            return vpAdapter.getItem(index);
        } else {
            return super.getCurrentFragment();
        }
    }
    @Override
    public String getClassName() {
        if (vpAdapter == null || vpPager == null) return InvitationRecordFragment.class.getName();
        return super.getClassName();
    }
}
