/*
 * Connects KMHMySignActivity's annotated fields to views found by id under a root view and routes
 * clicks on view_switch and iv_back to the activity's onClick. The constructor looks up every
 * view, failing if a required one is missing, and unbind clears those fields and both listeners.
 * It must run after the activity's layout is set, as initView does before calling
 * ButterKnife.bind.
 */
package com.raldazo.icartoon2.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHMySignActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private KMHMySignActivity target;

    /**
     * Kept so unbind can detach the click listeners it installed.
     */
    private View viewSwitchView;
    private View ivBackView;

    /**
     * Uses the window's decor view as the root for lookups.
     */
    public KMHMySignActivity_ViewBinding(KMHMySignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHMySignActivity_ViewBinding(final KMHMySignActivity target, View source) {
        this.target = target;

        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
        target.pureSwitch = Utils.findRequiredViewAsType(source, R.id.pure_switch, "field 'pureSwitch'", PureSwitchView.class);
        target.tvSignRemind = Utils.findRequiredViewAsType(source, R.id.tv_sign_remind, "field 'tvSignRemind'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_switch, "field 'viewSwitch' and method 'onClick'");
        target.viewSwitch = view;
        viewSwitchView = view;
        // Clicks go through DebouncingOnClickListener, so rapid repeated taps reach onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDuiba = Utils.findRequiredView(source, R.id.tv_duiba, "field 'tvDuiba'");
        target.ivTaskHint = Utils.findRequiredView(source, R.id.iv_task_hint, "field 'ivTaskHint'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        KMHMySignActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.canRefreshHeader = null;
        target.recycler = null;
        target.refresh = null;
        target.loadingView = null;
        target.tvSignDay = null;
        target.tvSubTitle = null;
        target.toolBar = null;
        target.pureSwitch = null;
        target.tvSignRemind = null;
        target.viewSwitch = null;
        target.tvDuiba = null;
        target.ivTaskHint = null;

        viewSwitchView.setOnClickListener(null);
        viewSwitchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
