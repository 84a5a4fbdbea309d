/*
 * Builds a tab bar bound to a ViewPager whose tabs are custom text views titled from a
 * caller-given array, each styled by selection with a background drawable, a color, an optional
 * pixel size and a font. Style options such as bold, size change and padding are stored in fields
 * and read when setTabs builds the tab views, so they must be set before setTabs to shape the
 * first drawing. The selection listener also reads the fields, so later changes apply at the next
 * selection change. changeTabTextColors recolors the existing tabs in place.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

public class TabPagerViewTask extends SkinCompatFrameLayout{

    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    @BindView(R.id.root_view)
    FrameLayout rootView;

    private ViewPager viewPager;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private  String[] tabs;

    private boolean selectChangeSize;//更改字体大小
    private boolean selectIsbold;
    private int selectHlSize;
    private int selectNoSize;

    private int colorNo;
    private int colorHl;
    private int drawableResHl;
    private int drawableResNo;//背景色

    private int paddingLeft,paddingRight,paddingTop,paddingBottom;

    public TabPagerViewTask(Context context) {
        this(context, null);
    }

    public TabPagerViewTask(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerViewTask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_pager_update_day, this);
        ButterKnife.bind(this, this);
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

    public void setBgColor(int color){
        rootView.setBackgroundColor(color);
    }

    public void setSelectIsbold(boolean isbold){
        selectIsbold=isbold;
    }

    /**
     * Ignores the whole call if either size is 0, keeping the earlier settings; the sizes later go
     * through dp2Px and are applied with COMPLEX_UNIT_PX.
     */
    public void setSelectChangeSize(boolean changeSize,int hlSize,int noSize){
        if(hlSize==0||noSize==0){
            return;
        }
        this.selectChangeSize=changeSize;
        this.selectHlSize=hlSize;
        this.selectNoSize=noSize;
    }

    /**
     * Every call relinks the given pager and rebuilds all tab views; tabs needs an entry for each
     * tab the adapter yields, or getTabView throws. The listener is created once and removed
     * before being added, so only one copy stays attached.
     */
    public void setTabs(final ViewPager viewPager, String[] tabs, final int colorNo, final int colorHl, final int drawableResHl, final int drawableResNo) {
        this.viewPager =viewPager;
        this.tabs=tabs;
        this.colorNo=colorNo;
        this.colorHl=colorHl;
        this.drawableResHl=drawableResHl;
        this.drawableResNo=drawableResNo;
        tabLayout.setupWithViewPager(viewPager);
        for(int i=0;i<tabLayout.getTabCount();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab!=null){
                View tabView=getTabView(i);
                tab.setCustomView(tabView);
            }
        }
        if(onTabSelectedListener==null){
            onTabSelectedListener=new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view=tab.getCustomView();
                    if(view==null){return;}
                    final TextView tvTab = view.findViewById(R.id.tv_tab);
                    // Fields are read through TabPagerViewTask.this, so colors and drawables
                    // changed by changeTabTextColors or a later setTabs apply here.
                    tvTab.setBackgroundResource(TabPagerViewTask.this.drawableResHl);
                    tvTab.setTextColor(TabPagerViewTask.this.colorHl);
                    LogUtil.log("aaa", "onTabSelected:" + tab.getPosition());
                    // A size is applied only when size change is on and the size is positive;
                    // otherwise the text keeps its current size.
                    if(selectChangeSize&&selectHlSize>0){tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));}
                    // changeFont gets true on select when bold is on, false on unselect, and the
                    // two-argument form when bold is off.
                    if(selectIsbold){Utils.changeFont(getContext(),tvTab,true);}else{Utils.changeFont(getContext(),tvTab);}
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View view=tab.getCustomView();
                    if(view==null){return;}
                    TextView tvTab= view.findViewById(R.id.tv_tab);
                    tvTab.setBackgroundResource(TabPagerViewTask.this.drawableResNo);
                    tvTab.setTextColor(TabPagerViewTask.this.colorNo);
                    if(selectChangeSize&&selectNoSize>0){tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectNoSize));}
                    if(selectIsbold){Utils.changeFont(getContext(),tvTab,false);}else{Utils.changeFont(getContext(),tvTab);}
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
        }
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_task_tab, null);
        final TextView tvTab = view.findViewById(R.id.tv_tab);
        tvTab.setVisibility(VISIBLE);
        tvTab.setText(tabs[position]);
        // The tab for the page the pager currently shows is built highlighted.
        if (position == viewPager.getCurrentItem()) {
            tvTab.setBackgroundResource(drawableResHl);
            if(selectChangeSize&&selectHlSize>0){tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectHlSize));}
            tvTab.setTextColor(colorHl);
            if(selectIsbold){Utils.changeFont(getContext(),tvTab,true);}else{Utils.changeFont(getContext(),tvTab);}
        }else {
            if(selectChangeSize&&selectNoSize>0){tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(selectNoSize));}
            tvTab.setTextColor(colorNo);
            tvTab.setBackgroundResource(drawableResNo);
            if(selectIsbold){Utils.changeFont(getContext(),tvTab,false);}else{Utils.changeFont(getContext(),tvTab);}
        }
        // Padding is applied only if at least one side is non-zero, so the layout's own padding
        // stays when setpadding was never called or set all sides to zero.
        if(paddingLeft!=0||paddingRight!=0||paddingTop!=0||paddingBottom!=0){
            tvTab.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
        view.setTag(position);
        return view;
    }

    /**
     * The arguments come in the order left, right, top, bottom, and getTabView passes them to
     * setPadding as left, top, right, bottom; they affect only tab views built by a later setTabs.
     */
    public void setpadding(int left,int right, int top ,int bottom){
        paddingLeft =left;
        paddingRight=right;
        paddingTop=top;
        paddingBottom=bottom;
    }

    /**
     * Relies on the tab layout already having layout params, which it gets when inflated into this
     * view.
     */
    public void setTabLayoutHight(int hight){
        tabLayout.getLayoutParams().height=hight;
        tabLayout.requestLayout();
    }

    /**
     * Throws a NullPointerException when index has no tab, because getTabAt then returns null.
     */
    public View getTabAt(int index){
        return tabLayout.getTabAt(index).getCustomView();
    }

    /**
     * The colors are stored before the null check, so the listener and later tab views use them
     * even when no tabs exist yet; only text color changes, and backgrounds stay.
     */
    public void changeTabTextColors(int colorNo, int colorHl) {
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        if(tabLayout==null){return;}
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null&&tab.getCustomView()!=null) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                boolean isSelect = tab.isSelected();
                if (tv != null) {
                    tv.setTextColor(isSelect ? this.colorHl : this.colorNo);
                }
            }
        }
    }


    public void create(int position){

    }

}
