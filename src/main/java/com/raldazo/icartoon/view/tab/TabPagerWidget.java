/*
 * Builds a tab bar bound to a ViewPager, with titles from a caller array and an ImageIndicatorView
 * under the tabs. setTabs links the pager, gives each tab a 16 sp text view colored by selection,
 * and installs a fresh listener that swaps the two colors. create, called after setTabs, hooks the
 * indicator to the tab layout and the pager and draws it at the given position, then again at the
 * pager's current page a second later.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;

import skin.support.widget.SkinCompatFrameLayout;

public class TabPagerWidget extends SkinCompatFrameLayout{

    @BindView(R.id.indicator)
    ImageIndicatorView indicator;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    /**
     * These are set by setTabs; create, the delayed redraw and getTabView read them.
     */
    ViewPager viewPager;
    String[] tabs;
    int colorNo;
    int colorHl;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public CustomTabLayout getTabLayout(){
        return tabLayout;
    }

    public TabPagerWidget(Context context) {
        this(context, null);
    }

    public TabPagerWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ButterKnife.bind fills indicator and tabLayout before the default indicator shape is set on
     * them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager_widget, this);
        ButterKnife.bind(this, this);
        indicator.setShapeColor(getResources().getColor(R.color.colorBlack1));
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_20));
        indicator.setShapeLength((int) getResources().getDimension(R.dimen.dimen_60));
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_6));
    }

    public void setShapeColor(int color){
        indicator.setShapeColor(color);
    }

    public void setShapeHeight(int height){
        indicator.setShapeHeight(height);
    }

    public void setTabMode(int mode) {
        tabLayout.setTabMode(mode);
    }

    public void setTabGravity(int gravity) {
        tabLayout.setTabGravity(gravity);
    }

    public void setTabMinWidth(int width) {
        tabLayout.disablePadding("requestedTabMinWidth", width);
    }

    public void setTabMaxWidth(int width) {
        tabLayout.disablePadding("requestedTabMaxWidth", width);
    }

    public void setShapeLength(int length) {
        indicator.setShapeLength(length);
    }

    public void setShapeRadius(int radius) {
        indicator.setShapeRadius(radius);
    }

    /**
     * Must follow setTabs, since it passes the stored viewPager to the indicator.
     */
    public void create(int position) {
        indicator.setupWithTabLayout(tabLayout);
        indicator.setupWithViewPager(viewPager);
        indicator.initInvalidate(position);
        // redraw the indicator for the current page after a delay
        indicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the redraw if the pager or indicator field has been cleared during the
                // 1000 ms wait.
                if (indicator!= null&&viewPager!=null&&indicator.getContext()!= null) {
                    indicator.initInvalidate(viewPager.getCurrentItem());
                }
            }
        },1000);
    }

    /**
     * Each call relinks the pager and rebuilds every tab view; tabs needs an entry for each tab,
     * or getTabView throws.
     */
    public void setTabs(final ViewPager viewPager, String[] tabs, final int colorNo, final int colorHl) {
        this.viewPager =viewPager;
        this.tabs=tabs;
        this.colorNo=colorNo;
        this.colorHl=colorHl;
        tabLayout.setupWithViewPager(viewPager);
        for(int i=0;i<tabLayout.getTabCount();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab!=null){
                View tabView=getTabView(i);
                tab.setCustomView(tabView);
            }
        }
        // Removing the previous listener before adding the new one keeps a single listener
        // attached; the new one captures this call's colors.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view=tab.getCustomView();
                if(view==null){return;}
                TextView tvTab = ((TextView)view.findViewById(R.id.tv_tab));
                tvTab.setTextColor(colorHl);
                LogUtil.log("aaa", "onTabSelected:" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view=tab.getCustomView();
                if(view==null){return;}
                TextView tvTab= (TextView)view.findViewById(R.id.tv_tab);
                tvTab.setTextColor(colorNo);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    /**
     * Inflates with no parent; the tag holds the tab's position.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        final TextView tvTab = view.findViewById(R.id.tv_tab);
        // The one-argument setTextSize uses sp, so every tab is 16 sp whatever its selection.
        tvTab.setTextSize(16);
        tvTab.setText(tabs[position]);
        // The tab for the page the pager currently shows is built highlighted.
        if (position == viewPager.getCurrentItem()) {
            tvTab.setTextColor(colorHl);
        }else {
            tvTab.setTextColor(colorNo);
        }
        view.setTag(position);
        return view;
    }

}
