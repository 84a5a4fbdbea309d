/*
 * Fills the activity's view fields by looking up each id under a source view, and keeps the two
 * clicked views so their listeners can be removed later. The activity's fields must be writable
 * from this package and typed to match, because each typed lookup casts to the field's class. An
 * id missing from the layout, or a view of the wrong class, makes the constructor throw
 * IllegalStateException, so the layout and these fields must change together. unbind may run only
 * once per binding.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

/**
 * Binds the card page's views (activity_ciyuan_card) and routes tv_ok and iv_back taps to
 * onClick(View); unbind() reverses both.
 */
@SuppressWarnings("all")
public class CiyuanCardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    private CiyuanCardActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity also holds this view as tvOk.
     */
    private View viewTvOk;

    /**
     * The back button has no activity field, so this reference is the only handle unbind has for
     * detaching its listener.
     */
    private View viewIvBack;

    @UiThread
    public CiyuanCardActivity_ViewBinding(CiyuanCardActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must have called
        // setContentView before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CiyuanCardActivity_ViewBinding(final CiyuanCardActivity target, View source) {
        this.target = target;

        View view;
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        // Looked up untyped once because the same view both fills tvOk and gets the click
        // listener; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        // ButterKnife's debouncing listener drops a tap that follows another too quickly, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSelectCard = Utils.findRequiredViewAsType(source, R.id.tv_select_card, "field 'tvSelectCard'", TextView.class);
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
        target.tvPriceDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc2, "field 'tvPriceDesc2'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        // Bound as a plain View, so no class check is made for view_first.
        target.viewFirst = Utils.findRequiredView(source, R.id.view_first, "field 'viewFirst'");
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        // Method-only binding: the view must exist in the layout but is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CiyuanCardActivity target = this.target;
        // A second call throws instead of silently doing nothing, since the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer references the activity once
        // unbinding starts.
        this.target = null;

        target.rlToolbar = null;
        target.tvTypeName = null;
        target.ivTopBg = null;
        target.tvTips = null;
        target.recyclerView = null;
        target.refresh = null;
        target.canRefreshHeader = null;
        target.canContentView = null;
        target.loadingView = null;
        target.tvOk = null;
        target.tvSelectCard = null;
        target.tvFirst = null;
        target.tvGift = null;
        target.tvDiscount = null;
        target.tvDate = null;
        target.tvPrice = null;
        target.tvPriceDesc = null;
        target.tvPriceDesc2 = null;
        target.rlBottom = null;
        target.llFirst = null;
        target.viewFirst = null;
        target.llFooter = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // the activity reachable.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
