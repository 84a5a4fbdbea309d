/*
 * Binds the views of a wallet diamond detail screen into the activity's fields and routes clicks
 * on two of them to its onViewClicked handler. unbind later undoes both. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks up
 * each view by id, and each required lookup throws if the id is missing or the view has the wrong
 * type. The two clickable views are also kept in this object's own fields, so unbind can still
 * detach their listeners after the activity's fields are cleared. unbind works once; a second call
 * throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class WalletDiamondDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which also uses the null state of this field to detect a repeated call.
     */
    private WalletDiamondDetailActivity target;

    /**
     * Raw view behind tExtra, kept here so unbind can remove its click listener after the
     * activity's own field has been nulled.
     */
    private View tExtraView;
    
    /**
     * Raw view behind ivRule, kept for the same listener cleanup as tExtraView.
     */
    private View ivRuleView;

    public WalletDiamondDetailActivity_ViewBinding(WalletDiamondDetailActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WalletDiamondDetailActivity_ViewBinding(final WalletDiamondDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'mContentView'", RecyclerViewEmpty.class);
        target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMore'", LoadMoreView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
        target.rlPanel = Utils.findRequiredViewAsType(source, R.id.rl_panel, "field 'rlPanel'", RelativeLayout.class);
        // The untyped lookup comes first because the raw view is also needed for the listener and
        // for tExtraView. The description names both the field and the method, so a missing view
        // reports both.
        view = Utils.findRequiredView(source, R.id.tv_extra, "field 'tExtra' and method 'onViewClicked'");
        target.tExtra = Utils.castView(view, R.id.tv_extra, "field 'tExtra'", TextView.class);
        tExtraView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views share this one handler, which must tell them apart by the
                // view passed in.
                target.onViewClicked(v);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
        target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        ivRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.panelSpace = Utils.findRequiredView(source, R.id.space, "field 'panelSpace'");
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletDiamondDetailActivity target = this.target;
        // The target is cleared before anything else, so a repeated unbind fails here instead of
        // writing to fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRefreshView = null;
        target.refreshHeader = null;
        target.mLoadingView = null;
        target.mContentView = null;
        target.mLoadMore = null;
        target.ivLogo = null;
        target.tvBalanceTitle = null;
        target.rlPanel = null;
        target.tExtra = null;
        target.tvBalance = null;
        target.shadow = null;
        target.ivRule = null;
        target.panelSpace = null;
        target.collapsingLayout = null;
        target.tvExchange = null;
        target.tvGive = null;

        // Removing the listeners stops the views from keeping the anonymous listeners alive, since
        // those listeners capture the activity.
        tExtraView.setOnClickListener(null);
        tExtraView = null;
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
    }
}
