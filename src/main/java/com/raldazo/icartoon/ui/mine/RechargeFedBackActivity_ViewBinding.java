/*
 * Connects RechargeFedBackActivity's annotated fields to views in its layout, and its click
 * handler to btn_ok. The constructor looks up each id under the source view, casts the view to the
 * field's type and assigns it. The lookup fails with the quoted field name if a view is missing or
 * of the wrong type. The OK button gets a debouncing listener that forwards to target.onClick, and
 * unbind clears every field and that listener.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RechargeFedBackActivity_ViewBinding implements Unbinder {
    private RechargeFedBackActivity target;
    private View btnOkView;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run before this
     * constructor.
     */
    public RechargeFedBackActivity_ViewBinding(RechargeFedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeFedBackActivity_ViewBinding(final RechargeFedBackActivity target, View source) {
        this.target = target;

        View view;
        target.ivFedBackHead = Utils.findRequiredViewAsType(source, R.id.iv_fed_back_head, "field 'ivFedBackHead'", ImageView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvRechargeGold = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold, "field 'mTvRechargeGold'", TextView.class);
        target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
        // Kept so that unbind can remove the listener after the target's fields are cleared.
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    }

    @Override
    public void unbind() {
        RechargeFedBackActivity target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFedBackHead = null;
        target.mTvOrderNumber = null;
        target.mTvRechargeGold = null;
        target.mTvRechargeMoney = null;
        target.mBtnOk = null;
        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mToolBar = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
