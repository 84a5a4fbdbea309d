/*
 * Connects the feedback page's annotated view fields to views found by id under a root view, and
 * sends OK button clicks to the page's onClick. Each lookup is required, so ButterKnife throws if
 * a view is missing or has the wrong type. unbind clears every field and the click listener, and
 * can run only once.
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

public class CiyuanRechargeFedBackActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is what marks the bindings as cleared.
     */
    private CiyuanRechargeFedBackActivity target;

    /**
     * Keeps the OK view so unbind can detach its listener after the field is nulled.
     */
    private View viewBtnOk;

    public CiyuanRechargeFedBackActivity_ViewBinding(CiyuanRechargeFedBackActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CiyuanRechargeFedBackActivity_ViewBinding(final CiyuanRechargeFedBackActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvRechargeCy = Utils.findRequiredViewAsType(source, R.id.tv_recharge_cy, "field 'tvRechargeCy'", TextView.class);
        target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view;
        // A single lookup serves both the mBtnOk field and the click wiring.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
        viewBtnOk = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CiyuanRechargeFedBackActivity target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.ivIcon = null;
        target.tvRechargeCy = null;
        target.tvRechargeMoney = null;
        target.tvOrderNum = null;
        target.tvDesc = null;
        target.mBtnOk = null;

        // Detaching the listener stops the button from holding on to the page through the
        // anonymous listener.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
