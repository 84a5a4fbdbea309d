/*
 * Compound view that inflates a TabLayout with a ShapeIndicatorView, gives each ViewPager page a
 * custom text tab and colours each title by whether it is selected. setTabs links the TabLayout to
 * the pager and replaces every tab with an inflated item_tab_view titled from the tabs array. It
 * then installs a single selection listener that swaps titles between the normal and highlight
 * colours. create hands the same TabLayout and stored ViewPager to the indicator, so it reads
 * state that setTabs writes; the shape setters only forward to the indicator, whose defaults come
 * from init.
 */
package com.raldazo.novel.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tab.ShapeIndicatorView;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 包含viewpager
 */
public class NovelTabPagerView extends SkinCompatFrameLayout {
    /**
     * Filled by ButterKnife.bind in init from the inflated layout.
     */
    @BindView(R.id.indicator)
    ShapeIndicatorView indicator;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private ViewPager viewPager;
    /**
     * Kept so a repeated setTabs call can remove the earlier listener instead of stacking another
     * one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private String[] tabs;
    private int colorNo;
    private int colorHl;


    public NovelTabPagerView(Context context) {
        this(context, null);
    }

    public NovelTabPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelTabPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_stars_tab_pager, this);
        // Binding must follow the inflate, and the indicator calls below need the bound field.
        ButterKnife.bind(this, this);

        indicator.setShapeColor(getResources().getColor(R.color.novelColorPrimary));
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_8));
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_4));
        indicator.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_158));
    }


    public void setShapeColor(int color) {
        indicator.setShapeColor(color);
    }

    public void setShapeHeight(int height) {
        indicator.setShapeHeight(height);
    }

    public void setShapeRadius(int radius) {
        indicator.setShapeRadius(radius);
    }

    public void setShapeSpace(int space) {
        indicator.setShapeSpace(space);
    }

    /**
     * Uses the viewPager field stored by setTabs, so call this after setTabs.
     */
    public void create() {
        indicator.setupWithTabLayout(tabLayout);
        indicator.setupWithViewPager(viewPager);
        indicator.initShapePaint();
    }

    /**
     * 设置tab数据
     */
    public void setDirectTabs(ViewPager viewPager, String[] tabs, int colorNo, int colorHl) {
        setTabs(viewPager, tabs, colorNo, colorHl);
    }

    public void setTabs(final ViewPager viewPager, String[] tabs, final int colorNo, final int colorHl) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so custom views are
        // attached afterwards; the tabs array needs at least as many entries as the adapter has
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
        // Removing the old listener first means each setTabs call leaves exactly one listener from
        // this view.
        if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped; e.g. moving from page 0 to page 1 sets
                // tab 1 to colorHl here and tab 0 to colorNo in onTabUnselected.
                View v = tab.getCustomView();
                if (v == null)
                    return;
                TextView tv_title = (TextView) v.findViewById(R.id.tv_tab_text);
                tv_title.setTextColor(colorHl);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v == null)
                    return;
                TextView tv_title = (TextView) v.findViewById(R.id.tv_tab_text);
                tv_title.setTextColor(colorNo);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tab_text);
        tv_title.setText(tabs[position]);
        // The tab of the pager's current page starts highlighted. The listener recolours on later
        // selection changes.
        if (position == viewPager.getCurrentItem()) {//当前页高亮
            tv_title.setTextColor(colorHl);
        } else {
            tv_title.setTextColor(colorNo);
        }
        // The tab index is stored as the view's tag.
        view.setTag(position);
        return view;
    }
}
