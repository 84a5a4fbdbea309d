/*
 * Binds the views of WelfareCenterActivity's layout to its fields and routes clicks from six
 * free-reading entries to onClickButterKnife. The constructor looks up each view by id, casts it
 * to the field's type and attaches a DebouncingOnClickListener that forwards to the activity. The
 * click views are also kept in fields here so that unbind can detach their listeners after
 * clearing every field in the activity. unbind may run only once per binding.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerNewView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

/**
 * Describe:福利中心
 */

public class WelfareCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private WelfareCenterActivity target;
    /**
     * These hold the six click views, including two with no field in the activity, so unbind can
     * remove their listeners.
     */
    private View viewDoTask;
    private View viewShare;
    private View viewAd;
    private View viewTiming;
    private View viewLimitLine;
    private View viewLimitTime;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set, as
     * initView does before calling bind.
     */
    public WelfareCenterActivity_ViewBinding(WelfareCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelfareCenterActivity_ViewBinding(final WelfareCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabPager'", TabPagerNewView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'mViewPager'", ViewPagerFixed.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        // Kept as a plain View, so no cast is needed.
        target.ultraViewpagerLine = Utils.findRequiredView(source, R.id.ultra_viewpager_line, "field 'ultraViewpagerLine'");
        View view;
        // One lookup serves both as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.ll_free_reading_type_dotask, "field 'llDoTast' and method 'onClickButterKnife'");
        target.llDoTast = Utils.castView(view, R.id.ll_free_reading_type_dotask, "field 'llDoTast'", LinearLayout.class);
        viewDoTask = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_free_reading_type_share, "field 'llShare' and method 'onClickButterKnife'");
        target.llShare = Utils.castView(view, R.id.ll_free_reading_type_share, "field 'llShare'", LinearLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_free_reading_type_ad, "field 'llAd' and method 'onClickButterKnife'");
        target.llAd = Utils.castView(view, R.id.ll_free_reading_type_ad, "field 'llAd'", LinearLayout.class);
        viewAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_free_reading_type_timing, "field 'llTiming' and method 'onClickButterKnife'");
        target.llTiming = Utils.castView(view, R.id.ll_free_reading_type_timing, "field 'llTiming'", LinearLayout.class);
        viewTiming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // This entry and the next are bound only for clicks; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.ll_free_reading_type_limlitline, "method 'onClickButterKnife'");
        viewLimitLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_free_reading_type_limlittime, "method 'onClickButterKnife'");
        viewLimitTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
    }

    /**
     * Clears the activity's fields and the listeners set by the constructor.
     */
    @Override
    public void unbind() {
        WelfareCenterActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call sees the bindings as gone.
        this.target = null;

        target.myToolBar = null;
        target.canRefreshHeader = null;
        target.ultraViewpager = null;
        target.toolBar = null;
        target.appBarLayout = null;
        target.mTabPager = null;
        target.mViewPager = null;
        target.canContentView = null;
        target.mRefresh = null;
        target.ultraViewpagerLine = null;
        target.llDoTast = null;
        target.llShare = null;
        target.llAd = null;
        target.llTiming = null;
        // Removing the listeners drops the anonymous classes that hold the activity as target.
        viewDoTask.setOnClickListener(null);
        viewDoTask = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewAd.setOnClickListener(null);
        viewAd = null;
        viewTiming.setOnClickListener(null);
        viewTiming = null;
        viewLimitLine.setOnClickListener(null);
        viewLimitLine = null;
        viewLimitTime.setOnClickListener(null);
        viewLimitTime = null;
    }
}
