/*
 * Tab pager variant whose titles come from the pager adapter instead of an array, and whose tab
 * items are sized to fit their text. setTabs links the pager only on its first call. It then
 * builds one custom view per tab from item_tab_main, highlights the pager's current page and sets
 * each tab item's width to fit its title. One listener, shared across calls, swaps the two colors
 * on selection. create() links the indicator to the strip and the stored pager, so it must follow
 * setTabs.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.view.skin.SkinCompatTextView;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 连接ViewPager的
 */
public class TabPagerViewFansRank extends SkinCompatFrameLayout {
    @BindView(R.id.indicator)
    ShapeIndicatorView indicator;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    //选择非选择颜色
    private int colorNo;
    private int colorHl;
    private ViewPager viewPager;

    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public TabPagerViewFansRank(Context context) {
        this(context, null);
    }

    public TabPagerViewFansRank(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerViewFansRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager, this);
        ButterKnife.bind(this, this);

        // Same indicator defaults as the plain tab pager, plus a 15dp space before the first
        // shape, 10dp tab padding on both sides and a 200dp maximum tab width.
        indicator.setPaddingBottom(PhoneHelper.getInstance().dp2Px(1));
        indicator.setShapeColor(getResources().getColor(R.color.colorWhite));
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_6));
        indicator.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_20));
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_6));
        indicator.setFirstShapeSpace(PhoneHelper.getInstance().dp2Px(15));//第一个
        tabLayout.setTabPaddingLeftAndRight(PhoneHelper.getInstance().dp2Px(10),PhoneHelper.getInstance().dp2Px(10));
        setTabMaxWidth(PhoneHelper.getInstance().dp2Px(200));
    }

    public void setShapeColor(int color) {
            indicator.setShapeColor(color);
    }


    //线高度
    public void setShapeHeight(int paddingBottom) {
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
        indicator.setupWithTabLayout(tabLayout);
        indicator.setupWithViewPager(viewPager);
        indicator.initShapePaint();
    }

    public void resetShapePaint() {
        // Calls the indicator's no-argument tabLayoutScrollTo.
        indicator.tabLayoutScrollTo();
    }


    public void setTabs(ViewPager viewPager, int colorNo, int colorHl) {
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        // Only the first call stores and links the pager. Later calls ignore the viewPager
        // argument and rebuild the views for the stored pager, using the new colors.
        if(this.viewPager == null){
            this.viewPager = viewPager;
            tabLayout.setupWithViewPager(viewPager);
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i);
                tab.setCustomView(view);
                // The width is set right after the custom view is attached, so the tab item fits
                // this title.
                setTabWidth(i,view);
            }
        }
        if (onTabSelectedListener == null) {
            // This listener only swaps text colors. It reads colorNo and colorHl when events fire,
            // so colors passed in later setTabs calls take effect.
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorHl);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View tabView = tab.getCustomView();
                    if(null == tabView){
                        return;
                    }
                    TextView textView = tabView.findViewById(R.id.tv_tab);
                    textView.setTextColor(colorNo);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    int positon = tab.getPosition();
                }
            };
        }
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener;

    //获取title布局
    private View getTabView(int i) {
        // Needs the pager stored by setTabs; the tab matching its current item gets colorHl, and
        // all others get colorNo.
        int pos = viewPager.getCurrentItem();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_main, null);
        TextView tabView = view.findViewById(R.id.tv_tab);
        ImageView ivSelect = view.findViewById(R.id.iv_tab);
        // The title comes from the adapter for position i, so the adapter must return a non-null
        // title for every tab.
        tabView.setText(viewPager.getAdapter().getPageTitle(i).toString());
        if (tabView instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tabView).noSkin();
        }
        tabView.setTextColor(colorNo);
        // The tab icon is always hidden in this variant.
        ivSelect.setVisibility(GONE);
        if(pos == i){
            tabView.setTextColor(colorHl);
        }else{
            tabView.setTextColor(colorNo);
        }
        view.setTag(i);
        return view;
    }

    /**
     * 设置宽度，适应tabLayout
     */
    private void setTabWidth(int i,View view) {
        TextView tabView = view.findViewById(R.id.tv_tab);
        // The first child of the tab layout holds the tab item views in order, so index i is this
        // tab's item.
        ViewGroup tabItem = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Measured with no constraints to get the title's natural single-line width.
        tabView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // For example, a measured width of 80, dp2Px(5) returning 15 and paddings of 30 each give
        // 155 pixels.
        params.width = tabView.getMeasuredWidth() + PhoneHelper.getInstance().dp2Px(5) + tabItem.getPaddingLeft() + tabItem.getPaddingRight();
        tabItem.setLayoutParams(params);
    }


    /**
     * 设置选中
     */
    public void setScrollPosition() {
        LogUtil.e("viewPager.getCurrentItem()" + viewPager.getCurrentItem());
        // Moves the strip to the pager's current item with no offset; true also updates which
        // title shows as selected.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }


    public View getTabLayoutChild(int position){
        // Returns the tab item view at position from the strip, or null when getChildAt finds
        // none.
        return (ViewGroup)((ViewGroup)tabLayout.getChildAt(0)).getChildAt(position);
    }
}
