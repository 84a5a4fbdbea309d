/*
 * Connects the fragment's view fields to the views of its inflated layout, and later clears them.
 * The constructor looks up each field by id in the source view and casts it to the declared type.
 * unbind then drops the link to the fragment and sets each of those fields back to null. The
 * fragment's null checks rely on those nulls to skip work after its views are gone.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.autopager.AutoScrollViewPager;
import com.raldazo.icartoon.view.autopager.LoopCircleIndicator;
import com.raldazo.icartoon.view.autopager.MyBanner;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class RankChildFragment_ViewBinding implements Unbinder {
    private RankChildFragment target;

    public RankChildFragment_ViewBinding(RankChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong view type, and the
        // message names the field. The layout must therefore contain all ten ids.
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager, "field 'loopViewPager'", AutoScrollViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", LoopCircleIndicator.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.canRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'canRefresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        RankChildFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call throws instead
        // of repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canRefreshHeader = null;
        target.recycler = null;
        target.loopViewPager = null;
        target.circleIndicator = null;
        target.tvIndicator = null;
        target.banner = null;
        target.header = null;
        target.footer = null;
        target.canRefresh = null;
        target.loadingView = null;
    }
}
