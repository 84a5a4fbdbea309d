/*
 * Wraps a tab strip and a shape indicator, inflated from one layout, and ties them to a ViewPager.
 * A caller first picks a setTabs overload. It stores the pager, titles and the two text colors,
 * builds a custom title view for each tab with tab 0 styled as selected, and registers one shared
 * selection listener. create() then links the indicator to the tab strip and to the stored pager,
 * so it must follow setTabs. The listener, setTabSelected and getTabView all read the same color,
 * size and bold fields when they run, so changing those fields later affects the next restyle.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 连接ViewPager的
 */
public class TabPagerView extends SkinCompatFrameLayout {
    @BindView(R.id.indicator)
    ShapeIndicatorView indicator;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    //选择非选择颜色
    private int colorNo;
    private int colorHl;
    private ViewPager viewPager;
    /**
     * Titles indexed by tab position; getTabView reads tabs[i] for each tab the pager's adapter
     * creates, so the array needs at least that many entries.
     */
    private String[] tabs;
    //选择非选择字体大小
    private boolean selectChangeSize;
    /**
     * Sizes are in dp and are converted with dp2Px when applied. They stay 0 until
     * setSelectChangeSize gets two nonzero values, and a value of 0 skips resizing in every
     * styling path.
     */
    private int selectHlSize;
    private int selectNoSize;

    public TabPagerView(Context context) {
        this(context, null);
    }

    public TabPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every way of creating the view runs
     * init.
     */
    public TabPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated into this view itself before binding, so the bound fields exist
        // before the indicator defaults below are set.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager, this);
        ButterKnife.bind(this, this);

        // Default indicator: 1dp bottom padding, white, height and radius from dimen_6, spacing
        // from dimen_20; the public setters below can override each one.
        indicator.setPaddingBottom(PhoneHelper.getInstance().dp2Px(1));
        indicator.setShapeColor(getResources().getColor(R.color.colorWhite));
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_6));
        indicator.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_20));
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_6));

    }

    public void setIndicatorShapeGradientColor(int startColor,int endColor){
        if (indicator != null) {
            indicator.setShapeGradientColor(startColor,endColor);
        }
    }
    public void setIndicatorShapeColor(int color){
        if (indicator != null) {
            indicator.setShapeColor(color);
        }
    }

    public void setIndicatorShapeHeight(int height){
        if (indicator != null) {
            indicator.setShapeHeight(height);
        }
    }

    public void setIndicatorShapeRadius(int radius){
        if (indicator != null) {
            indicator.setShapeRadius(radius);
        }
    }

    public void setShapeColor(int color) {
        if (indicator != null) {
            indicator.setShapeColor(color);
        }
    }

    public void setPaddingBottom(int paddingBottom) {
        if (indicator != null) {
            indicator.setPaddingBottom(paddingBottom);
        }
    }

    public void setIndicatorGone() {
        if (indicator != null) {
            indicator.setVisibility(GONE);
        }
    }

    //线高度
    public void setShapeHeight(int paddingBottom) {
        // Unlike the setters above, this setter and the plain setters below do not check the bound
        // views for null.
        indicator.setShapeHeight(paddingBottom);
    }

    //设置tab模式
    public void setTabMode(int mode) {
        tabLayout.setTabMode(mode);
    }

    //TabGravity
    public void setTabGravity(int gravity) {
        tabLayout.setTabGravity(gravity);
    }

    //最小
    public void setTabMinWidth(int minWidth) {
        // Hands a key string and the width to CustomTabLayout.disablePadding; the minimum and
        // maximum setters differ only in that key.
        tabLayout.disablePadding("requestedTabMinWidth", minWidth);
    }

    //最大
    public void setTabMaxWidth(int maxWidth) {
        tabLayout.disablePadding("requestedTabMaxWidth", maxWidth);
    }

    //线与线之间间隔
    public void setShapeSpace(int shapeSpace) {
        indicator.setShapeSpace(shapeSpace);
    }

    //线圆角
    public void setShapeRadius(int shapeRadius) {
        indicator.setShapeRadius(shapeRadius);
    }

    public void create() {
        // Call after a setTabs overload: the indicator is linked to the tab strip and to the pager
        // stored there, and only then is its paint prepared.
        indicator.setupWithTabLayout(tabLayout);
        indicator.setupWithViewPager(viewPager);
        indicator.initShapePaint();
    }

    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void resetShapePaint(int itemSize) {
        // Forwards itemSize unchanged to the indicator's tabLayoutScrollTo.
        indicator.tabLayoutScrollTo(itemSize);
    }

//设置标题
    public void setTabs(ViewPager viewPager, String[] tabs, int noSize, int hlSize, int textSize) {
        // Overload with one base text size for every tab. The noSize and hlSize arguments are
        // stored as the unselected and selected text colors.
        this.viewPager = viewPager;
        this.tabs = tabs;
        colorNo = noSize;
        colorHl = hlSize;
        // setupWithViewPager builds the tabs from the pager's adapter, so the custom views can
        // only be set after it, one per tab.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // A layoutId of 0 makes getTabView fall back to item_tab.
                tab.setCustomView(getTabView(i, textSize, 0));
            }
        }
        // The listener is built only once, by whichever setTabs overload runs first, and reused
        // after that. It reads the color, size and bold fields when each event fires, not when it
        // was built.
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorHl);

                    // Resizes only after setSelectChangeSize stored nonzero sizes; otherwise the
                    // size set when the view was built stays.
                    if (selectChangeSize && selectHlSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));
                    }

                    // With bold enabled, the three-argument changeFont gets true here and false in
                    // onTabUnselected; otherwise the two-argument form is used for both states.
                    if(selectIsbold){
                        Utils.changeFont(getContext(), textView, true);
                    }else{
                        Utils.changeFont(getContext(), textView);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorNo);
                    if (selectChangeSize && selectNoSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectNoSize));
                    }

                    if(selectIsbold){
                        Utils.changeFont(getContext(), textView, false);
                    }else{
                        Utils.changeFont(getContext(), textView);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
        }
        // Removing before adding keeps exactly one registration of the shared listener when
        // setTabs runs again; without it each call would add another copy and restyle tabs
        // repeatedly.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener;

    /**
     * 设置resetSize
     */
    public void setTabs(ViewPager viewPager, String[] tabs, int noSize, int hlSize, int hlResetSize, int noResetSize, boolean isResetSize) {
        // Overload that gives the selected tab and the other tabs different sizes: hlResetSize for
        // tab 0 and noResetSize for the rest.
        this.viewPager = viewPager;
        this.tabs = tabs;
        colorNo = noSize;
        colorHl = hlSize;
        // Stored before the tab views are built, because getTabView reads these fields. If either
        // size is 0, nothing is stored and the previous settings remain.
        setSelectChangeSize(isResetSize, hlResetSize, noResetSize);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Tab 0 gets the selected size, matching getTabView's rule that tab 0 starts
                // selected. These base sizes apply whenever they are above 0, even when
                // isResetSize is false.
                if (i == 0) {
                    tab.setCustomView(getTabView(i, hlResetSize, 0));
                } else {
                    tab.setCustomView(getTabView(i, noResetSize, 0));
                }
            }
        }
        // Same shared listener as in the first overload; if it already exists, it is reused
        // unchanged.
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorHl);

                    if (selectChangeSize && selectHlSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));
                    }

                    if(selectIsbold){
                        Utils.changeFont(getContext(), textView, true);
                    }else{
                        Utils.changeFont(getContext(), textView);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorNo);
                    if (selectChangeSize && selectNoSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectNoSize));
                    }

                    if(selectIsbold){
                        Utils.changeFont(getContext(), textView, false);
                    }else{
                        Utils.changeFont(getContext(), textView);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
        }
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    public void setTabs(ViewPager viewPager, String[] tabs, int noSize, int hlSize, int textSize, int resId) {
        // Same as the first overload, but each tab view is inflated from resId instead of
        // item_tab. That layout needs a TextView with id tv_tab, because every styling path looks
        // it up.
        this.viewPager = viewPager;
        this.tabs = tabs;
        colorNo = noSize;
        colorHl = hlSize;
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, textSize, resId));
            }
        }
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorHl);

                    if (selectChangeSize && selectHlSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));
                    }

                    if(selectIsbold){
                        Utils.changeFont(getContext(), textView, true);
                    }else{
                        Utils.changeFont(getContext(), textView);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorNo);
                    if (selectChangeSize && selectNoSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectNoSize));
                    }

                    if(selectIsbold){
                        Utils.changeFont(getContext(), textView, false);
                    }else{
                        Utils.changeFont(getContext(), textView);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
        }
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    public void setTabSelected(int position){
        // Applies the selected styling to one tab without unstyling the others or changing the
        // strip's selection. An out-of-range position makes getTabAt return null, and the
        // resulting exception is logged instead of thrown.
        try {
            View tabView = tabLayout.getTabAt(position).getCustomView();
            if(null == tabView){
                return;
            }
            TextView textView = tabView.findViewById(R.id.tv_tab);
            textView.setTextColor(colorHl);

            if (selectChangeSize && selectHlSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));
            }

            if(selectIsbold){
                Utils.changeFont(getContext(), textView, true);
            }else{
                Utils.changeFont(getContext(), textView);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    //获取title布局
    private View getTabView(int i, int size, int layoutId) {
        // The view is inflated without a parent; setCustomView attaches it to the tab afterwards.
        View view = LayoutInflater.from(getContext()).inflate(layoutId == 0 ? R.layout.item_tab : layoutId, null);
        TextView tabView = view.findViewById(R.id.tv_tab);
        //动态控制textview的大小
        if (size > 0) {
            // size is treated as dp: size 14 becomes dp2Px(14), set with COMPLEX_UNIT_PX so no
            // second scaling is applied.
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(size));
        }
        tabView.setText(tabs[i]);
        //动态控制第一次的大小
        if (i == 0) {
            // Tab 0 is styled as selected and all other tabs as unselected, whatever the pager's
            // current item is; the selected and unselected sizes override the base size when
            // enabled.
            if (selectChangeSize && selectHlSize > 0) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));
            }
            tabView.setTextColor(colorHl);
            if(selectIsbold){
                Utils.changeFont(getContext(), tabView, true);
            }else{
                Utils.changeFont(getContext(), tabView);
            }
        } else {
            if (selectChangeSize && selectNoSize > 0) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectNoSize));
            }
            tabView.setTextColor(colorNo);
            if(selectIsbold){
                Utils.changeFont(getContext(), tabView, false);
            }else{
                Utils.changeFont(getContext(), tabView);
            }
        }
        // The tag records the tab index on the view.
        view.setTag(i);
        return view;
    }

    //设置是否字体加粗
    public void setSelectIsbold(boolean selectIsbold) {
        this.selectIsbold = selectIsbold;
    }

    /**
     * Read by getTabView, the listener and setTabSelected; it only affects views styled after it
     * is set.
     */
    private boolean selectIsbold;

    /**
     * 修改tablayout文本颜色，选中的tab用高亮色
     */
    public void changeTabTextColors(int colorNo, int colorHl) {
        // Colors are stored first, so tabs built later and the listener use them even when no tab
        // layout exists yet.
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs without a custom view are skipped; only the text color changes, while size and
            // font stay.
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            View view = tab.getCustomView();
            TextView mTabTextView = view.findViewById(R.id.tv_tab);
            // Each tab's color follows its current selected state: with tab 2 selected, tab 2 gets
            // colorHl and all others get colorNo.
            boolean flag = tab.isSelected();
            if (mTabTextView != null) {
                mTabTextView.setTextColor(flag ? colorHl : colorNo);
            }
        }
    }

    /**
     * 增加选中和未选中状态下的Tab文字的大小是否不同
     */
    public void setSelectChangeSize(boolean selectChangeSize, int selectHlSize, int selectNoSize) {
        // Either size being 0 discards the whole call, including the flag. For example, (true, 16,
        // 0) leaves the previous flag and sizes in place, while two nonzero values are stored as
        // given.
        if(selectHlSize == 0 || selectNoSize == 0){
            return;
        }
        this.selectChangeSize = selectChangeSize;
        this.selectHlSize = selectHlSize;
        this.selectNoSize = selectNoSize;
    }

    @Override
    public void applySkin() {
        super.applySkin();
    }

    //获取view
    public View getTabView(int position) {
        try {
            // Returns null both for a tab without a custom view and, through the caught exception,
            // for a position with no tab.
            return tabLayout.getTabAt(position).getCustomView();
        } catch (Exception e) {
            return null;
        }
    }
}
