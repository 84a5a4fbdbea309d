/*
 * A plain FrameLayout holding a CustomTabLayout whose tabs are text views that switch both text
 * colour and background drawable with the selection. After inflation and binding, setters forward
 * the tab mode, gravity, width limits and background colour to the children. setTabs stores the
 * pager, titles, colours and drawables, builds one view per page, and reuses a single selection
 * listener across calls. The listener reads the stored colour and drawable fields when it fires,
 * so it always applies the values from the latest setTabs call.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;

public class TabPagerUpdateDay extends FrameLayout {

    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    @BindView(R.id.root_view)
    FrameLayout rootView;

    private ViewPager viewPager;
    private String[] tabs;
    private int colorNo;
    private int colorHl;
    private int drawableResHl;
    private int drawableResNo;

    public TabPagerUpdateDay(@NonNull Context context) {
        this(context, null);
    }

    public TabPagerUpdateDay(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerUpdateDay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager_update_day, this);
        // Binding must follow inflation, so that tab_layout and root_view are already children of
        // this view.
        ButterKnife.bind(this, this);

    }

    public void setTabMode(int mode) {
        tabLayout.setTabMode(mode);
    }

    public void setTabGravity(int gravity) {
        tabLayout.setTabGravity(gravity);
    }

    public void setTabMinWidth(int minWidth) {
        // Passes minWidth to the custom tab layout's disablePadding under the key
        // requestedTabMinWidth; setTabMaxWidth does the same with its own key.
        tabLayout.disablePadding("requestedTabMinWidth", minWidth);
    }

    public void setTabMaxWidth(int maxWidth) {
        tabLayout.disablePadding("requestedTabMaxWidth", maxWidth);
    }

    public void setBgColor(@ColorInt int color) {
        rootView.setBackgroundColor(color);
    }

    public void setTabs(ViewPager viewPager, String[] tabs, int colorNo, int colorHl, int drawableResHl, int drawableResNo) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        this.drawableResHl = drawableResHl;
        this.drawableResNo = drawableResNo;
        // The tabs are rebuilt from the pager's adapter, so the custom views are attached
        // afterwards, and tabs needs an entry for every page.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // The listener is made only once; later setTabs calls reuse this instance.
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View rootView = tab.getCustomView();
                    if (rootView == null) return;

                    TextView textView = (TextView) rootView.findViewById(R.id.tv_tab);
                    // The drawable is read from the field at callback time, so new drawables
                    // passed to a later setTabs apply to this listener too.
                    textView.setBackgroundResource(TabPagerUpdateDay.this.drawableResHl);
                    textView.setTextColor(colorHl);
                    LogUtil.log("aaa","onTabSelected:"+tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View rootView = tab.getCustomView();
                    if (rootView == null) return;
                    TextView textView = (TextView) rootView.findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(TabPagerUpdateDay.this.drawableResNo);
                    textView.setTextColor(colorNo);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
        }
        // Removing before adding leaves exactly one registration of the reused instance; removing
        // a listener that was never added changes nothing.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener;

    private View getTabView(int pos) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_update_tab, null);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_tab);
        textView.setVisibility(View.VISIBLE);
        textView.setText(tabs[pos]);
        // The first tab starts highlighted whatever page the pager shows; with three tabs, tab 0
        // gets drawableResHl and colorHl, and tabs 1 and 2 get drawableResNo and colorNo.
        if (pos == 0) {
            textView.setBackgroundResource(drawableResHl);
            textView.setTextColor(colorHl);
        } else {
            textView.setTextColor(colorNo);
            textView.setBackgroundResource(drawableResNo);
        }
        // The font change runs after the text and colour are set, on this tab's text view only.
        Utils.changeFont(getContext(),textView);
        rootView.setTag(pos);
        return rootView;
    }

    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void create(int pageMargin) {

    }
}
