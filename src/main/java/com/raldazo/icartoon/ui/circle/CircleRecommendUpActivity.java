/*
 * Shows a swipe-back screen with three recommendation pages (users, circles, topics) in a view
 * pager under a tab strip, and opens on the page index passed in the "intent_type" extra. The base
 * class's lifecycle drives it: initView binds the views and reads that index, initListener swaps
 * three marker icons as pages change, and initData defers building the pager until the tab widget
 * has been posted to. Until that deferred setup runs, adapter is null, and getCurrentFragment and
 * getClassName both fall back on that null check.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleRecommendUpActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.iv_circle_icon)
    ImageView ivCircleIcon;
    @BindView(R.id.iv_topic_icon)
    ImageView ivTopicIcon;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    private VPAdapter adapter;
    private int initTabIndex;

    /**
     * Opens this screen with type as the page index to select: 0 users, 1 circles, 2 topics,
     * following the order in which initViewPager adds the fragments.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, CircleRecommendUpActivity.class);
        intent.putExtra("intent_type", type);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_recommend_up);
        ButterKnife.bind(this);

        if (PlatformBean.isKmh()) {
            toolBar.setNavigationIcon(R.mipmap.icon_shop_fh);
        }

        // A missing extra gives 0, so the screen opens on the users page.
        initTabIndex = getIntent().getIntExtra("intent_type", 0);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.circle_comment_follow_up);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one icon is VISIBLE for the chosen page; the others are INVISIBLE, so
                // they keep their layout space and nothing shifts. Positions other than 0 to 2
                // leave the icons unchanged.
                switch (position) {
                    case 0:
                        ivUserIcon.setVisibility(View.VISIBLE);
                        ivCircleIcon.setVisibility(View.INVISIBLE);
                        ivTopicIcon.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        ivUserIcon.setVisibility(View.INVISIBLE);
                        ivCircleIcon.setVisibility(View.VISIBLE);
                        ivTopicIcon.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        ivUserIcon.setVisibility(View.INVISIBLE);
                        ivCircleIcon.setVisibility(View.INVISIBLE);
                        ivTopicIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Posting runs the pager setup on a later pass of the main loop, after the tab widget has
        // been attached. Until then adapter stays null.
        tabWidget.post(new Runnable() {
            @Override
            public void run() {
                initViewPager();
                // Page 0 is already current once the adapter is set, so only a nonzero index is
                // applied. Skipping it means onPageSelected does not run for page 0, and the icons
                // keep their layout state.
                if (initTabIndex != 0) {
                    viewPager.setCurrentItem(initTabIndex);
                }
            }
        });
    }

    private void initViewPager() {
        adapter = new VPAdapter(getSupportFragmentManager());

        // The titles must be in the same order as the fragments, because the tab strip pairs title
        // i with page i.
        String[] titles = new String[3];
        titles[0] = getString(R.string.circle_me_follow_user);
        CircleRecommendUserUpFragment userUpFragment = new CircleRecommendUserUpFragment();
        adapter.addFragment(userUpFragment, titles[0]);

        titles[1] = getString(R.string.circle_me_follow_circle);
        CircleRecommendCircleUpFragment circleUpFragment = new CircleRecommendCircleUpFragment();
        adapter.addFragment(circleUpFragment, titles[1]);

        titles[2] = getString(R.string.circle_me_follow_topic);
        CircleRecommendTopicUpFragment topicUpFragment = new CircleRecommendTopicUpFragment();
        adapter.addFragment(topicUpFragment, titles[2]);

        viewPager.setAdapter(adapter);
        // A limit of 2 keeps the current page and both of its neighbours alive, so all three
        // fragments stay created when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);

        tabWidget.setTabGravity(1);
        tabWidget.setSelectIsbold(true);
        tabWidget.setTabs(viewPager, titles, App.getInstance().getResources().getColor(R.color.themeBlackB6),
                App.getInstance().getResources().getColor(R.color.colorBlack), 18, 16, true);
        tabWidget.setIndicatorGone();
        tabWidget.create();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Before the posted setup runs, there is no page to report, so the base class answers
        // instead.
        if (adapter != null && viewPager != null) {
            int currIndex = viewPager.getCurrentItem();
            return adapter.getItem(currIndex);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Once the pager exists, the base class's name is returned; before that, a fixed fragment
        // class name stands in.
        if (adapter != null && viewPager != null) {
            return super.getClassName();
        }
        return CircleUserFollowCircleFragment.class.getName();
    }
}
