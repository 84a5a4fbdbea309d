/*
 * Shows the "my follows" screen as a tab bar over a view pager, with either two tabs (circle,
 * topic) or three (user, circle, topic). startActivity stores a boolean extra, and initView reads
 * it into isNoUser. That flag then drives both the pages built in initViewPager and the tab
 * listener's mapping from tab position to an analytics label. The pager is built in a task posted
 * to tabWidget, so adapter stays null until that task runs. getCurrentFragment and getClassName
 * fall back to the base class's behaviour or a fixed fragment until it does.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class CircleMeFollowActivity extends SwipeBackActivity {

    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    /**
     * True when the screen was opened with noUser; it removes the user tab and shifts every other
     * tab one position left.
     */
    private boolean isNoUser;

    private VPAdapter adapter;
    private List<BaseFragment> fragmentList;

    /**
     * The flag travels under the "intent_type" extra key, which initView reads back with a default
     * of false.
     */
    public static void startActivity(Context context, boolean noUser) {
        Intent intent = new Intent(context, CircleMeFollowActivity.class);
        intent.putExtra("intent_type", noUser);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_me_follow);
        ButterKnife.bind(this);
        // Only the navigation icon depends on this platform check; the rest of the toolbar is left
        // as laid out.
        if (PlatformBean.isKmh()) {
            toolBar.setNavigationIcon(R.mipmap.icon_shop_fh);
        }
        isNoUser = getIntent().getBooleanExtra("intent_type", false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        tabWidget.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setElementPosition needs the tab's custom view, so tabs without one are skipped
                // and no event is sent.
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                int position = tab.getPosition();
                String circleType;
                // Labels must follow the tab order built in initViewPager. With isNoUser, position
                // 0 is circles and 1 is topics; otherwise 0 is users, 1 circles and 2 topics.
                if (isNoUser) {
                    switch (position) {
                        case 0:
                            circleType = "我的关注-圈子";
                            break;
                        case 1:
                            circleType = "我的关注-话题";
                            break;
                        default:
                            // No third tab exists in the two-tab layout, so this branch only
                            // covers positions that cannot be selected.
                            circleType = "";
                            break;
                    }
                } else {
                    switch (position) {
                        case 1:
                            circleType = "我的关注-圈子";
                            break;
                        case 2:
                            circleType = "我的关注-话题";
                            break;
                        default:
                            // Covers position 0, the user tab, when the user tab is present.
                            circleType = "我的关注-用户";
                            break;
                    }
                }
                UmengCircleClickBean bean = new UmengCircleClickBean(circleType);
                bean.setElementPosition(view);
                UMengHelper.getInstance().onEventCircleClick(bean);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Posting defers building the pager until the main thread handles the queued task, after
        // the current initialisation has returned.
        tabWidget.post(new Runnable() {
            @Override
            public void run() {
                initViewPager();
            }
        });

    }

    /**
     * Builds the fragments in the same order as the labels in tabs. The adapter's page index,
     * fragmentList's index and the listener's position mapping all line up; for example, without
     * isNoUser, page 2 is the topic fragment, labelled at tabs[2].
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        adapter = new VPAdapter(getSupportFragmentManager());
        // The array length sets how many tab titles setTabs gets, which is why the two-tab branch
        // replaces it with a length-2 array.
        String[] tabs = new String[3];
        if (isNoUser) {
            tabs = new String[2];
            tabs[0] = getString(R.string.circle_me_follow_circle);
            CircleMeFollowCircleFragment circleMeFollowCircleFragment = CircleMeFollowCircleFragment.newInstance();
            adapter.addFragment(circleMeFollowCircleFragment, tabs[0]);
            fragmentList.add(circleMeFollowCircleFragment);

            tabs[1] = getString(R.string.circle_me_follow_topic);
            CircleMeFollowTopicFragment circleMeFollowTopicFragment = CircleMeFollowTopicFragment.newInstance();
            adapter.addFragment(circleMeFollowTopicFragment, tabs[1]);
            fragmentList.add(circleMeFollowTopicFragment);

        } else {
            tabs[0] = getString(R.string.circle_me_follow_user);
            CircleMeFollowUserFragment circleMeFollowUserFragment = CircleMeFollowUserFragment.newInstance();
            adapter.addFragment(circleMeFollowUserFragment, tabs[0]);
            fragmentList.add(circleMeFollowUserFragment);

            tabs[1] = getString(R.string.circle_me_follow_circle);
            CircleMeFollowCircleFragment circleMeFollowCircleFragment = CircleMeFollowCircleFragment.newInstance();
            adapter.addFragment(circleMeFollowCircleFragment, tabs[1]);
            fragmentList.add(circleMeFollowCircleFragment);

            tabs[2] = getString(R.string.circle_me_follow_topic);
            CircleMeFollowTopicFragment circleMeFollowTopicFragment = CircleMeFollowTopicFragment.newInstance();
            adapter.addFragment(circleMeFollowTopicFragment, tabs[2]);
            fragmentList.add(circleMeFollowTopicFragment);
        }
        viewPager.setAdapter(adapter);
        // With at most three pages, a limit of two on each side keeps every page's fragment alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(TabLayout.MODE_FIXED);
        tabWidget.setTabGravity(TabLayout.GRAVITY_CENTER);
        // 60 dp is converted to pixels for the current screen density before being used as the tab
        // minimum width.
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(60.0F));
        tabWidget.setSelectIsbold(true);
        if (PlatformBean.isWhiteApp()) {
            // Only the colour pair differs between platforms; 18 is passed as the same size for
            // both.
            tabWidget.setTabs(viewPager, tabs, App.getInstance().getResources().getColor(R.color.themeBlack6), App.getInstance().getResources().getColor(R.color.colorPrimary), 18);
        } else {
            tabWidget.setTabs(viewPager, tabs, App.getInstance().getResources().getColor(R.color.colorWhite7), App.getInstance().getResources().getColor(R.color.colorWhite), 18);
        }
        tabWidget.setIndicatorGone();
        tabWidget.create();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Before the posted initViewPager runs, adapter is null and the base implementation
        // answers instead.
        if (adapter != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // The pager's current index is used directly as the adapter position, since pages were
            // added in tab order.
            return adapter.getItem(currentItem);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Before the pager exists, the circle fragment's class name is reported instead of the
        // base result.
        if (adapter == null || viewPager == null) {
            return CircleMeFollowCircleFragment.class.getName();
        }
        return super.getClassName();
    }
}
