/*
 * Builds a tab bar bound to a ViewPager, giving each tab a custom text view and drawing a
 * ShapeIndicatorView under the tabs. Callers call setTabs with the pager and two colors, then
 * create, which links the indicator to the tab layout and to the pager that setTabs stored. A
 * single selection listener swaps text size and color as the selection moves. Tab 1 is special: it
 * shows an icon kept in ivSex, gets a wider width, and passes a reselect on to sexClickListener.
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

public class TabPagerViewMain extends SkinCompatFrameLayout{

    @BindView(R.id.indicator)
    ShapeIndicatorView indicator;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private ImageView ivSex;
    private OnClickListener sexClickListener;
    private int sizeNo;
    private int sizeHl;
    private int colorNo;
    private int colorHl;

    public CustomTabLayout getTabLayout(){
        return tabLayout;
    }

    public TabPagerViewMain(Context context) {
        this(context, null);
    }

    public TabPagerViewMain(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerViewMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ButterKnife.bind fills indicator and tabLayout from the layout just inflated into this view;
     * every later line of init dereferences them, so the bind must come first.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager, this);
        ButterKnife.bind(this, this);
        indicator.setPaddingBottom(PhoneHelper.getInstance().dp2Px(1.0F));
        indicator.setShapeColor(getResources().getColor(R.color.colorWhite));
        indicator.setShapeHeight((int) getResources().getDimension(R.dimen.dimen_6));
        indicator.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_20));
        indicator.setShapeRadius((int) getResources().getDimension(R.dimen.dimen_6));
        indicator.setFirstShapeSpace(PhoneHelper.getInstance().dp2Px(15.0F));
        // These sizes are in sp, since the listener and getTabView pass them to the one-argument
        // setTextSize.
        sizeNo=14;
        sizeHl=16;
        tabLayout.setTabPaddingLeftAndRight(PhoneHelper.getInstance().dp2Px(10.0F),PhoneHelper.getInstance().dp2Px(10.0F));
        setTabMaxWidth(PhoneHelper.getInstance().dp2Px(200.0F));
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

    public void setShapeSpace(int space) {
        indicator.setShapeSpace(space);
    }

    public void setShapeRadius(int radius) {
        indicator.setShapeRadius(radius);
    }

    /**
     * Call this after setTabs; before that, viewPager is still null and null is handed to the
     * indicator.
     */
    public void create() {
        indicator.setupWithTabLayout(tabLayout);
        indicator.setupWithViewPager(viewPager);
        indicator.initShapePaint();
    }

    public void resetShapePaint() {
        indicator.tabLayoutScrollTo();
    }

    /**
     * Only the first call stores and links the pager; later calls keep that pager and ignore the
     * argument, yet still rebuild every tab's view and width with the new colors. Removing the
     * listener before adding it keeps one registration across repeated calls.
     */
    public void setTabs(final ViewPager viewPager, final int colorNo, final int colorHl) {
        this.colorNo=colorNo;
        this.colorHl=colorHl;
        if (this.viewPager==null) {
            this.viewPager = viewPager;
            tabLayout.setupWithViewPager(viewPager);
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = getTabView(i);
                tab.setCustomView(tabView);
                setTabWidth(i, tabView);
            }
        }
        if (onTabSelectedListener == null) {
            // Inside this listener, colorHl and colorNo resolve to the final parameters captured
            // from the call that built it, not to the fields, while sizeHl and sizeNo are read
            // from the fields.
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view == null) {
                        return;
                    }
                    TextView tvTab = view.findViewById(R.id.tv_tab);
                    tvTab.setTextSize(sizeHl);
                    tvTab.setTextColor(colorHl);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view == null) {
                        return;
                    }
                    TextView tvTab = view.findViewById(R.id.tv_tab);
                    tvTab.setTextSize(sizeNo);
                    tvTab.setTextColor(colorNo);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    int i = tab.getPosition();
                    // Reselecting tab 1 hands its custom view to sexClickListener when one is set;
                    // other tabs ignore reselects.
                    if (i == 1&&sexClickListener!=null) {
                        LogUtil.e("sexClickListener.onClick");
                        sexClickListener.onClick(tab.getCustomView());
                    }
                }
            };
        }
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Needs the pager adapter to return a non-null title for the position; the view is inflated
     * with no parent and tagged with its position.
     */
    private View getTabView(int position) {
        int currentPosition = viewPager.getCurrentItem();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_main, null);
        final TextView tvTab = view.findViewById(R.id.tv_tab);
        ImageView ivTab = view.findViewById(R.id.iv_tab);
        tvTab.setText(viewPager.getAdapter().getPageTitle(position).toString());
        if(tvTab instanceof SkinCompatTextView){
            ((SkinCompatTextView) tvTab).noSkin();
        }
        // The color and size set in this branch are replaced by the current-item check below, so
        // for tab 1 the lasting effect is the visible icon stored in ivSex.
        if(position==1){//性别
            tvTab.setTextColor(colorHl);
            tvTab.setTextSize(sizeHl);
            ivTab.setVisibility(VISIBLE);
            ivSex=ivTab;
        }else{
            tvTab.setTextColor(colorNo);
            tvTab.setTextSize(sizeNo);
            ivTab.setVisibility(GONE);
        }
        if (currentPosition == position) {
            tvTab.setTextColor(colorHl);
            tvTab.setTextSize(sizeHl);
        } else {
            tvTab.setTextColor(colorNo);
            tvTab.setTextSize(sizeNo);
        }
        view.setTag(position);
        return view;
    }

    public void setSexOnClickListener(OnClickListener listener){
        sexClickListener=listener;
    }

    /**
     * Does nothing until setTabs has built tab 1, because ivSex stays null before that.
     */
    public void setSexImageResource(int resId){
        if(ivSex!=null){
            ivSex.setImageResource(resId);
        }
    }

    /**
     * The width is the title's measured width, plus 20 dp for tab 1 or 5 dp for the others, plus
     * the tab view's left and right padding. For example, a 90 px title, dp2Px(5.0F) returning 15
     * and 24 px of padding per side give 90 + 15 + 24 + 24 = 153 px.
     */
    private void setTabWidth(final int i, View view) {
        final TextView tvTab = view.findViewById(R.id.tv_tab);
        // The tab layout's first child holds the tab views in order, so child i is the view for
        // tab i.
        ViewGroup content=(ViewGroup)tabLayout.getChildAt(0);
        final ViewGroup tabLayer=(ViewGroup) content.getChildAt(i);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // UNSPECIFIED specs measure the text's natural width with no parent limit.
        tvTab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int textWidth= tvTab.getMeasuredWidth();
        if(i==1){
            layoutParams.width=textWidth+PhoneHelper.getInstance().dp2Px(20.0F)+tabLayer.getPaddingLeft()+tabLayer.getPaddingRight() ;
        }else{
            layoutParams.width=textWidth+PhoneHelper.getInstance().dp2Px(5.0F)+tabLayer.getPaddingLeft()+tabLayer.getPaddingRight();
        }
        tabLayer.setLayoutParams(layoutParams);
    }

    /**
     * Throws if called before setTabs, since viewPager is still null.
     */
    public void setScrollPosition(){
        LogUtil.e("viewPager.getCurrentItem()"+viewPager.getCurrentItem());
        tabLayout.setScrollPosition(viewPager.getCurrentItem(),0,true);
    }

    /**
     * Returns null when position is past the last tab view.
     */
    public View getTabLayoutChild(int position){
        ViewGroup content=(ViewGroup)tabLayout.getChildAt(0);
        return  (ViewGroup) content.getChildAt(position);
    }

    public ShapeIndicatorView getIndicator(){
        return indicator;
    }

}
