/*
 * Connects FansRankListNew2Fragment's bound view fields and its click handler to an inflated
 * layout. The constructor looks up each required id in source, casts it to the field's type, and
 * attaches a debouncing click listener on rl_date that calls the fragment's onClick. unbind
 * reverses this by nulling every field and detaching that listener.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class FansRankListNew2Fragment_ViewBinding implements Unbinder {
    private FansRankListNew2Fragment target;

    /**
     * Kept so unbind can detach the click listener installed on it.
     */
    private View rlDateView;

    public FansRankListNew2Fragment_ViewBinding(final FansRankListNew2Fragment target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing or wrongly typed view fails
        // with a descriptive exception at bind time.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        View view;
        // rl_date is looked up once and serves as both the field and the click target, hence the
        // combined description.
        view = Utils.findRequiredView(source, R.id.rl_date, "field 'mRLdate' and method 'onClick'");
        target.mRLdate = Utils.castView(view, R.id.rl_date, "field 'mRLdate'", RelativeLayout.class);
        rlDateView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps reaches onClick only once.
        rlDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.mRLdateBg = Utils.findRequiredView(source, R.id.rl_date_bg, "field 'mRLdateBg'");
    }

    @Override
    public void unbind() {
        FansRankListNew2Fragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.tvDate = null;
        target.tvTotal = null;
        target.mRLdate = null;
        target.mRLdateBg = null;

        rlDateView.setOnClickListener(null);
        rlDateView = null;
    }
}
