/*
 * A skinnable frame layout that inflates a layout holding a CustomTabLayout and links it to a
 * ViewPager whose tabs carry custom views. setTabs stores the tab strings and two background
 * drawables and lets the tab layout build tabs from the pager. It then replaces each tab's look
 * with a view from getTabView: the first tab shows an image loaded from tabs[0], and every other
 * tab shows its string as text. A single listener, created once and reused across calls, paints
 * the selected tab's root_view with the highlight drawable and the unselected one with the normal
 * drawable.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;

import skin.support.widget.SkinCompatFrameLayout;

public class TabPagerWidgetEmoji extends SkinCompatFrameLayout {

    /**
     * Filled by the generated binding during init, so it is null until the constructor finishes.
     */
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    /**
     * Kept in a field so a later setTabs call can remove the same instance before adding it again.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    /**
     * drawableNo is the background of an unselected tab and drawableHl of a selected one; both
     * getTabView and the listener read them.
     */
    private Drawable drawableNo, drawableHl;
    private String[] tabs;
    private ViewPager viewPager;

    public TabPagerWidgetEmoji(Context context) {
        this(context, null);
    }

    public TabPagerWidgetEmoji(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerWidgetEmoji(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the children here, which must happen before binding
        // because the binding looks up tab_layout inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager_widget_emoji, this);
        ButterKnife.bind(this, this);
    }

    public void setTabMode(int tabMode) {
        tabLayout.setTabMode(tabMode);
    }

    public void setTabGravity(int tabGravity) {
        tabLayout.setTabGravity(tabGravity);
    }

    public void setTabMinWidth(int mode) {
        tabLayout.disablePadding("requestedTabMinWidth", mode);
    }

    public void setTabMaxWidth(int mode) {
        tabLayout.disablePadding("requestedTabMaxWidth", mode);
    }

    public void setTabs(ViewPager mViewPager, String[] tabs, Drawable drawableNo, Drawable drawableHl) {
        viewPager = mViewPager;
        this.tabs = tabs;
        this.drawableNo = drawableNo;
        this.drawableHl = drawableHl;
        // setupWithViewPager creates one tab per adapter page, so tabs needs at least that many
        // entries or getTabView throws on tabs[position].
        this.tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
        // The listener reads the drawables through the outer instance, so drawables passed to a
        // later setTabs call take effect without building a new listener.
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view == null)
                        return;
                    View rootView = view.findViewById(R.id.root_view);
                    rootView.setBackgroundDrawable(TabPagerWidgetEmoji.this.drawableHl);
                    LogUtil.log("aaa", "onTabSelected:" + tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view == null)
                        return;
                    View rootView = view.findViewById(R.id.root_view);
                    rootView.setBackgroundDrawable(TabPagerWidgetEmoji.this.drawableNo);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
        }
        // Removing before adding keeps a single registration, so calling setTabs twice does not
        // paint each tab twice.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

    }


    /**
     * Inflates the tab item without a parent. Tab 0 gets the highlight background up front,
     * because the listener is only added after the tabs exist and so no selection callback paints
     * it.
     */
    private View getTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_emoji_tab, null);
        if (position == 0) {
            SimpleDraweeView ivTab = tabView.findViewById(R.id.iv_tab);
            ivTab.setVisibility(View.VISIBLE);
            View rootView = tabView.findViewById(R.id.root_view);
            rootView.setBackgroundDrawable(drawableHl);
            // The string for tab 0 is handed to the image loader rather than shown as text.
            Utils.setDraweeImage(ivTab, tabs[position], 0,0, true);
        }else{
            TextView tvTab = tabView.findViewById(R.id.tv_tab);
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setText(tabs[position]);
        }
        // Tags the view with its index.
        tabView.setTag(position);
        return tabView;
    }

    public void create(int position) {

    }


}
