/*
 * A skinnable frame that pairs a TabLayout with a ShapeIndicatorNewView, whose length, height,
 * radius and colour can be set, and colours each tab's custom text view by selection. The
 * constructor inflates and binds the layout and gives the indicator its default shape. setTabs
 * attaches a ViewPager, builds one view per page from the stored titles and colours, and keeps a
 * single recolouring listener. create must follow setTabs, because it passes the stored pager to
 * the indicator. getTabLayoutChildView gives callers the custom view built for a tab.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;

import skin.support.widget.SkinCompatFrameLayout;

public class TabPagerNewView extends SkinCompatFrameLayout {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.indicator)
    ShapeIndicatorNewView indicator;

    private ViewPager viewPager;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private String[] tabs;
    private int colorNo;
    private int colorHl;

    public TabPagerNewView(@NonNull Context context) {
        this(context, null);
    }

    public TabPagerNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerNewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so indicator and tabLayout are bound before any public
        // setter runs.
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_new_pager, this);
        // This must run after inflation, because it finds the children that the inflate call just
        // attached to this view.
        ButterKnife.bind(this, this);
        //指示器颜色
        indicator.setShapeColor(getResources().getColor(R.color.colorPrimary));
        //指示器高度
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_3));
        //指示器长度
        indicator.setShapeLength((int) getResources().getDimension(R.dimen.dimen_260));
        //指示器圆角
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_0));

    }

    public void setShapeColor(int color) {
        indicator.setShapeColor(color);
    }

    public void setShapeHeight(int height) {
        indicator.setShapeHeight(height);
    }

    public void setShapeLength(int length) {
        indicator.setShapeLength(length);
    }

    public void setShapeRadius(int radius) {
        indicator.setShapeRadius(radius);
    }

    /**
     * The pager given to setTabs is used here, so calling this first links the indicator to null;
     * paint setup comes last.
     */
    public void create() {
        this.indicator.setupWithTabLayout(tabLayout);
        this.indicator.setupWithViewPager(viewPager);
        this.indicator.initShapePaint();
    }

    public void setDirectTabs(ViewPager viewPager, String[] tabs, int colorNo, int colorHl) {
        setTabs(viewPager, tabs, colorNo, colorHl, null, null);
    }

    public void setTabs(ViewPager viewPager, String[] tabs, int colorNo, int colorHl, int[] drawHlRes, int[] drawUnCheckRes) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        // setupWithViewPager recreates one tab per adapter page, so the custom views below have to
        // be attached after it, and tabs must have an entry for every page.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Removing the earlier listener stops a repeated setTabs from stacking listeners.
        if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View rootView = tab.getCustomView();
                // Tabs lacking a custom view are ignored rather than causing a failed lookup.
                if (rootView == null) return;
                TextView textView = (TextView) rootView.findViewById(R.id.tv_tab_text);
                textView.setTextColor(colorHl);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View rootView = tab.getCustomView();
                if (rootView == null) return;
                TextView textView = (TextView) rootView.findViewById(R.id.tv_tab_text);
                textView.setTextColor(colorNo);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The pager's current page starts in the highlight colour and the rest in colorNo, and the
     * listener takes over from the first selection change. The tag holds the position.
     */
    private View getTabView(int pos) {
        // A null root skips the item layout's own layout params; the tab hosts the view as its
        // custom view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_tab_text);
        textView.setText(tabs[pos]);
        // With the pager on page 1 of three, tab 1 starts in colorHl and tabs 0 and 2 start in
        // colorNo.
        if (pos == viewPager.getCurrentItem()) {
            textView.setTextColor(colorHl);
        } else {
            textView.setTextColor(colorNo);
        }
        rootView.setTag(pos);
        return rootView;
    }

    /**
     * Any exception turns into null, including the NullPointerException thrown when getTabAt finds
     * no tab at i, such as an index outside the tab count.
     */
    public View getTabLayoutChildView(int i) {
        try {
            return tabLayout.getTabAt(i).getCustomView();
        } catch (Exception e) {
            return null;
        }
    }
}
