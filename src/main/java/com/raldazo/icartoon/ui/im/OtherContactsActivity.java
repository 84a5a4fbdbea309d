/*
 * Shows another user's contacts as two swipeable tabs, with a followed list and a follower list,
 * each backed by a MyContactsFragment for the same user id. The static starter packs the user id
 * and the starting tab index into the intent. onCreate binds the views, adjusts the toolbar on one
 * platform, reads those extras, builds the pager and then selects the requested tab. The adapter
 * and pager read by getCurrentFragment and getClassName are only set once onCreate has run.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class OtherContactsActivity extends SwipeBackActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and the matching binding class sets
     * them.
     */
    @BindView(7375)
    MyToolBar toolBar;
    @BindView(7309)
    TabPagerView tabPagerView;
    @BindView(9268)
    ViewPagerFixed viewPager;
    @BindView(6424)
    LinearLayout llTop;
    /**
     * Stays null until initViewPager runs, and both overrides below check it.
     */
    private VPAdapter adapter;

    private String userId;
    private int position;// tab selected on start

    /**
     * Both values travel as intent extras under the same keys that onCreate reads back.
     */
    public static void startActivity(Context context, String userId, int position) {
        Intent intent = new Intent(context, OtherContactsActivity.class);
        intent.putExtra("intent_id", userId);
        intent.putExtra("intent_goto", position);

        Utils.startActivity(null, context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_contacts);
        ButterKnife.bind(this);
        // On this platform the toolbar height is set explicitly instead of taken from the layout.
        if (PlatformBean.isIym()) {
            ViewGroup.LayoutParams lp = toolBar.getLayoutParams();
            // In this branch the toolbar grows by the status bar height and llTop is padded down
            // by the same amount so its content starts below the status bar; for example, with
            // dp2Px(44) at 132 px and a 72 px status bar, the height is 204 px.
            if (Utils.isMaxLOLLIPOP()) {
                int statusH = getStatusBarHeight();
                lp.height = PhoneHelper.getInstance().dp2Px(44) + statusH;
                llTop.setPadding(0, statusH, 0, 0);
            } else {
                lp.height = PhoneHelper.getInstance().dp2Px(44);
            }
            toolBar.setLayoutParams(lp);
        }
        // Without the extra, userId stays null and is passed to both fragments as null.
        if (getIntent() != null && getIntent().hasExtra("intent_id")) {
            userId = getIntent().getStringExtra("intent_id");
        }
        // Without the extra, position keeps its default of 0, the first tab.
        if (getIntent() != null && getIntent().hasExtra("intent_goto")) {
            position = getIntent().getIntExtra("intent_goto", 0);
        }

        // The adapter must be attached before setCurrentItem, or there is no page to select.
        initViewPager();
        viewPager.setCurrentItem(position);
    }


    /**
     * Fragments are added in tab order, so index 0 is the followed list and index 1 the follower
     * list, and the position extra picks between them by that index.
     */
    private void initViewPager() {
        adapter = new VPAdapter(getSupportFragmentManager());
        String[] tabs = new String[]{getString(R.string.im_my_attention), getString(R.string.im_my_follow)};
        MyContactsFragment attentionFragment = MyContactsFragment.newInstance(12, userId, true);
        adapter.addFragment(attentionFragment, tabs[0]);
        MyContactsFragment followFragment = MyContactsFragment.newInstance(13, userId, true);
        adapter.addFragment(followFragment, tabs[1]);
        viewPager.setAdapter(adapter);

        tabPagerView.setSelectIsbold(true);
        tabPagerView.setSelectChangeSize(false, 16, 16);
        tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(16));
        tabPagerView.setTabGravity(1);
        // The two branches differ only in the indicator color and the pair of tab text colors.
        if (PlatformBean.isWhiteApp()) {
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorPrimary));
            tabPagerView.setTabs(viewPager, tabs, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3), 16);
        } else {
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorWhite));
            tabPagerView.setTabs(viewPager, tabs, App.getInstance().getResources().getColor(R.color.colorWhite7), App.getInstance().getResources().getColor(R.color.colorWhite), 16);
        }
        // Called last, after tabs, colors and spacing are configured.
        tabPagerView.create();
    }

    /**
     * Returns the fragment of the visible page once the pager exists; before that it falls back to
     * the base class.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (adapter != null && viewPager != null) {
            return adapter.getItem(viewPager.getCurrentItem());
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        if (adapter != null && viewPager != null) {
            return super.getClassName();
        }
        return MyContactsFragment.class.getName();
    }
}
