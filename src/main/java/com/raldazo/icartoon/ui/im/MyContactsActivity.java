/*
 * Opens a swipe-back screen with three tabs, each a MyContactsFragment created with list type 1, 2
 * or 3, in a view pager. The static starters put the starting tab index and an optional isHome
 * flag into the intent. onCreate reads both before building the pager, because every fragment is
 * created with isHome, and then selects the requested tab. The two overrides report the page
 * currently shown once the pager exists.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MyContactsActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.tab_pager_view)
    TabPagerView tabPagerView;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private VPAdapter adapter;
    /**
     * Tab index to open; it stays 0 when the intent has no "intent_goto" extra.
     */
    private int position;
    /**
     * Passed to every fragment in initViewPager, so it must be read from the intent before that
     * call.
     */
    public boolean isHome;

    /**
     * This variant sets no "intent_boolean" extra, so isHome stays false.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, MyContactsActivity.class);
        intent.putExtra("intent_goto", position);
        Utils.startActivity(null, context, intent);
    }

    public static void startActivity(Context context, int position, boolean isHome) {
        Intent intent = new Intent(context, MyContactsActivity.class);
        intent.putExtra("intent_goto", position);
        intent.putExtra("intent_boolean", isHome);
        Utils.startActivity(null, context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contacts);
        ButterKnife.bind(this);
        // On the iym platform the toolbar is fixed at 44dp. When Utils.isMaxLOLLIPOP() holds, the
        // status bar height is added and llTop is padded by the same amount so the content sits
        // below the status bar; for example a 63 px status bar plus 132 px (44dp at 3x) gives 195
        // px.
        if (PlatformBean.isIym()) {
            ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
            if (Utils.isMaxLOLLIPOP()) {
                int statusHeight = getStatusBarHeight();
                layoutParams.height = statusHeight + PhoneHelper.getInstance().dp2Px(44);
                llTop.setPadding(0, statusHeight, 0, 0);
            } else {
                layoutParams.height = PhoneHelper.getInstance().dp2Px(44);
            }
            toolBar.setLayoutParams(layoutParams);
        }
        // Each extra is read only if present, so a missing one keeps the field's default.
        if (getIntent() != null && getIntent().hasExtra("intent_goto")) {
            position = getIntent().getIntExtra("intent_goto", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("intent_boolean")) {
            isHome = getIntent().getBooleanExtra("intent_boolean", false);
        }
        // The adapter must be set before setCurrentItem, or the requested tab cannot be selected.
        initViewPager();
        viewPager.setCurrentItem(position);
    }

    private void initViewPager() {
        // The order of addFragment sets the tab indices: 0 is friends (type 1), 1 is attention
        // (type 2), 2 is follow (type 3); the position passed to startActivity refers to these.
        adapter = new VPAdapter(getSupportFragmentManager());
        String titlles[] = new String[3];
        titlles[0] = getString(R.string.im_my_friend);
        MyContactsFragment followFragment = MyContactsFragment.newInstance(1, isHome);
        adapter.addFragment(followFragment, titlles[0]);
        titlles[1] = getString(R.string.im_my_attention);
        followFragment = MyContactsFragment.newInstance(2, isHome);
        adapter.addFragment(followFragment, titlles[1]);
        titlles[2] = getString(R.string.im_my_follow);
        followFragment = MyContactsFragment.newInstance(3, isHome);
        adapter.addFragment(followFragment, titlles[2]);
        viewPager.setAdapter(adapter);
        tabPagerView.setSelectIsbold(true);
        tabPagerView.setSelectChangeSize(false, 16, 16);
        tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(16));
        tabPagerView.setTabGravity(Gravity.CENTER_HORIZONTAL);
        // White-app builds use the primary color for the indicator with black tab colors; other
        // builds use white variants. Both use text size 16.
        if (PlatformBean.isWhiteApp()) {
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorPrimary));
            tabPagerView.setTabs(viewPager, titlles, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3), 16);
        } else {
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorWhite));
            tabPagerView.setTabs(viewPager, titlles, App.getInstance().getResources().getColor(R.color.colorWhite7), App.getInstance().getResources().getColor(R.color.colorWhite), 16);
        }
        // Called last, after every tab setting above has been applied.
        tabPagerView.create();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (adapter != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            return adapter.getItem(currentItem);
        } else {
            return super.getCurrentFragment();
        }
    }


    @Override
    public String getClassName() {
        if (adapter != null && viewPager != null) {
            return super.getClassName();
        } else {
            return MyContactsFragment.class.getName();
        }
    }
}
