/*
 * A skinnable frame that pairs a TabLayout with a ShapeIndicatorView and gives each tab a custom
 * text view whose colour follows the selection. Construction inflates the layout, binds the two
 * children and styles the indicator from resources. setTabs, or setDirectTabs which forwards to
 * it, then ties the tabs to a ViewPager, builds one custom view per page and installs a single
 * recolouring listener. create must come after setTabs, because it hands the indicator the
 * viewPager field that setTabs fills; before that the field is null.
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

public class StarsTabPagerView extends SkinCompatFrameLayout {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.indicator)
    ShapeIndicatorView indicator;

    private ViewPager viewPager;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private String[] tabs;
    private int colorNo;
    private int colorHl;

    public StarsTabPagerView(@NonNull Context context) {
        this(context, null);
    }

    public StarsTabPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsTabPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout and the bound fields exist before any setter
        // can reach indicator.
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_stars_tab_pager, this);
        // Binding has to follow inflation, since it looks up the tab_layout and indicator children
        // that were just added to this view.
        ButterKnife.bind(this, this);
        //指示器颜色
        indicator.setShapeColor(getResources().getColor(R.color.colorPrimary));
        //指示器高度
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_4));
        //指示器圆角
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_6));
        //指示器间距
        indicator.setShapeSpace((int)getResources().getDimension(R.dimen.dimen_158));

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

    /**
     * The indicator is linked to the tab layout and to the stored pager before its paint is set
     * up, so calling this before setTabs passes a null pager.
     */
    public void create() {
        this.indicator.setupWithTabLayout(tabLayout);
        this.indicator.setupWithViewPager(viewPager);
        this.indicator.initShapePaint();
    }

    public void setDirectTabs(ViewPager viewPager, String[] tabs, int colorNo, int colorHl) {
        setTabs(viewPager, tabs, colorNo, colorHl);
    }

    public void setTabs(ViewPager viewPager, String[] tabs, int colorNo, int colorHl) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the custom views are
        // set after it; tabs needs at least as many entries as the adapter has pages, or
        // getTabView throws ArrayIndexOutOfBoundsException.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Dropping the previous listener keeps exactly one registered however often setTabs is
        // called.
        if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View rootView = tab.getCustomView();
                // A tab without a custom view is skipped instead of failing on the lookup below.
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
     * Only the pager's current page starts highlighted, and after that the selection listener
     * recolours the tabs. The view's tag holds its position.
     */
    private View getTabView(int pos) {
        // Inflating with a null root means the item layout's own layout params are not applied;
        // the TabLayout places the view as a custom view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_tab_text);
        textView.setText(tabs[pos]);
        // For example, with the pager on page 2, only tab 2 starts in colorHl and all other tabs
        // start in colorNo.
        if (pos == viewPager.getCurrentItem()) {
            textView.setTextColor(colorHl);
        } else {
            textView.setTextColor(colorNo);
        }
        rootView.setTag(pos);
        return rootView;
    }
}
