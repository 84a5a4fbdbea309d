/*
 * Shows another user's followed circles and followed topics as two swipeable tabs. The user id and
 * name arrive as intent extras from startActivity and are read in initView. initView also sizes
 * the toolbar for the current platform variant. initData posts the pager setup to the tab widget,
 * so the two fragments and the adapter exist only after that runnable runs. getCurrentFragment and
 * getClassName check for that unbuilt state.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens launch this through the static startActivity, which supplies the extras that
 * initView reads.
 */
public class CircleUserFollowActivity extends SwipeBackActivity{
    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    private List<BaseFragment> fragmentList;
    private VPAdapter adapter;
    private String userName;
    /**
     * Stays 0 when the id extra is absent.
     */
    private int otherUserId;

    /**
     * The id is passed as a String and parsed back to int in initView, so it must hold a decimal
     * integer.
     */
    public static void startActivity(Context context, String userId, String name) {
        Intent intent = new Intent(context,CircleUserFollowActivity.class);
        intent.putExtra("intent_id", userId);
        intent.putExtra("intent_other", name);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_user_follow);
        ButterKnife.bind(this);
        // Only the isKmh and isIym variants change the toolbar; any other platform keeps the
        // layout's toolbar as declared.
        if (PlatformBean.isKmh()){
            toolBar.setNavigationIcon(R.mipmap.icon_shop_fh);
        }else if (PlatformBean.isIym()){
            ViewGroup.LayoutParams params = toolBar.getLayoutParams();
            if (Utils.isMaxLOLLIPOP()) {
                int statusHeight = getStatusBarHeight();
                // The toolbar grows by the status bar height and the tabs are pushed down by the
                // same amount. For example, 44dp at density 3 is 132px; with a 72px status bar the
                // height becomes 204px and the tab top padding becomes 72px.
                params.height = PhoneHelper.getInstance().dp2Px(44)+statusHeight;
                tabWidget.setPadding(0,statusHeight,0,0);
            }else{
                params.height = PhoneHelper.getInstance().dp2Px(44);
            }
            toolBar.setLayoutParams(params);
        }

        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")){
            // Integer.parseInt throws NumberFormatException if the extra is null or not numeric,
            // which would crash initView.
            otherUserId = Integer.parseInt(intent.getStringExtra("intent_id"));
        }
        if (intent.hasExtra("intent_other")){
            userName = intent.getStringExtra("intent_other");
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }
    @Override
    public void initData(Bundle savedInstanceState) {

        // Posting defers building the pager until the tab widget's message queue runs it, after
        // this call returns.
        tabWidget.post(new Runnable() {
            @Override
            public void run() {
                initViewPager();
            }
        });
    }
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        adapter = new VPAdapter(getSupportFragmentManager());
        // The index of each title matches the order in which fragments are added, which is also
        // their page position.
        String[] titles = new String[2];

        titles[0] = getString(R.string.circle_me_follow_circle);
        CircleUserFollowCircleFragment circleMeFollowCircleFragment = CircleUserFollowCircleFragment.newInstance(otherUserId, userName);
        adapter.addFragment(circleMeFollowCircleFragment,titles[0]);
        fragmentList.add(circleMeFollowCircleFragment);

        titles[1] = getString(R.string.circle_me_follow_topic);
        CircleUserFollowTopicFragment circleMeFollowTopicFragment = CircleUserFollowTopicFragment.newInstance(otherUserId, userName);
        adapter.addFragment(circleMeFollowTopicFragment,titles[1]);
        fragmentList.add(circleMeFollowTopicFragment);

        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when the user swipes between them.
        viewPager.setOffscreenPageLimit(2);

        tabWidget.setTabMode(1);
        tabWidget.setTabGravity(1);
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(60));
        tabWidget.setSelectIsbold(true);
        // The white-app variant takes its colours from the application's resources; other variants
        // use the activity's own white shades.
        if (PlatformBean.isWhiteApp()){
            tabWidget.setTabs(viewPager,titles, App.getInstance().getResources().getColor(R.color.themeBlack6),App.getInstance().getResources().getColor(R.color.colorPrimary),18);
        }else {
            tabWidget.setTabs(viewPager,titles, getResources().getColor(R.color.colorWhite7),getResources().getColor(R.color.colorWhite),18);
        }
        tabWidget.setIndicatorGone();
        // create is called last, after every tab setting above and setTabs.
        tabWidget.create();

    }
    @Override
    public BaseFragment getCurrentFragment() {
        // Before the posted initViewPager runs, the adapter is null, so the base class answers
        // instead.
        if (adapter==null || viewPager == null){
            return super.getCurrentFragment();
        }
        int position = viewPager.getCurrentItem();
        // The adapter position equals the fragmentList position because fragments are added to
        // both in the same order.
        return adapter.getItem(position);
    }

    @Override
    public String getClassName() {
        // Before the pager is built this reports the follow-circle fragment, the first tab;
        // afterwards it defers to the base class.
        if (adapter==null || viewPager == null){
            return CircleUserFollowCircleFragment.class.getName();
        }
        return super.getClassName();
    }
}
