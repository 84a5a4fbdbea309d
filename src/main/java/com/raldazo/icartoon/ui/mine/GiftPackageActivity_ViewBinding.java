/*
 * Connects GiftPackageActivity's toolbar, refresh header, list, refresh layout, loading view,
 * price labels, bottom bar and count label to the views under a source view, and sends clicks on
 * tv_buy to the activity's onClick through a debouncing listener. Only tv_buy gets a listener, so
 * it is the one view kept here for unbind to detach. unbind nulls every bound field and throws if
 * called a second time.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class GiftPackageActivity_ViewBinding implements Unbinder {
    private GiftPackageActivity target;

    private View viewTvBuy;

    /**
     * Binds against the window's decor view, so the content view has to be set first.
     */
    public GiftPackageActivity_ViewBinding(GiftPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GiftPackageActivity_ViewBinding(final GiftPackageActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        // mRecyclerView is bound to the can_content_view id, not to an id named after the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
        target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The description names both the field and the onClick handler, so a missing tv_buy
        // reports both.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPriceBottom = Utils.findRequiredViewAsType(source, R.id.ll_price_bottom, "field 'llPriceBottom'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftPackageActivity target = this.target;
        // Throws on a second unbind, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.tvPriceOld = null;
        target.tvPriceSave = null;
        target.tvPrice = null;
        target.tvBuy = null;
        target.llPriceBottom = null;
        target.tvCount = null;

        // Detaching the click listener drops the button's reference to the activity.
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
