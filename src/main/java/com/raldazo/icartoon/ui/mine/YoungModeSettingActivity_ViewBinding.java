/*
 * Connects YoungModeSettingActivity's @BindView fields and @OnClick handler to the inflated
 * layout. The constructor looks up each required view, failing if an id is missing or has the
 * wrong type, and assigns the eight widget fields on the target. It also attaches a debouncing
 * click listener to each of the six row views, forwarding to target.onClick. unbind reverses all
 * of this: it nulls the target's fields, detaches the listeners, drops its own references, and may
 * be called only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * This is the Unbinder that ButterKnife.bind(this) returns in initView; it keeps the target and
 * the six click views so unbind can reach them again.
 */
public class YoungModeSettingActivity_ViewBinding implements Unbinder {
    private YoungModeSettingActivity target;

    private View openYoungModeView;
    private View openTimeView;
    private View openContentView;
    private View openRechargeView;
    private View openPayView;
    private View openCommentView;

    public YoungModeSettingActivity_ViewBinding(YoungModeSettingActivity target) {
        // The single-argument form searches the window's decor view, so it must run after
        // setContentView, as initView does.
        this(target, target.getWindow().getDecorView());
    }

    public YoungModeSettingActivity_ViewBinding(final YoungModeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so a broken layout fails at bind time rather than
        // later through a null field.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.openYoungMode = Utils.findRequiredViewAsType(source, R.id.open_young_mode, "field 'openYoungMode'", PureSwitchView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", PureSwitchView.class);
        target.openContent = Utils.findRequiredViewAsType(source, R.id.open_content, "field 'openContent'", PureSwitchView.class);
        target.openRecharge = Utils.findRequiredViewAsType(source, R.id.open_recharge, "field 'openRecharge'", PureSwitchView.class);
        target.openPay = Utils.findRequiredViewAsType(source, R.id.open_pay, "field 'openPay'", PureSwitchView.class);
        target.openComment = Utils.findRequiredViewAsType(source, R.id.open_comment, "field 'openComment'", PureSwitchView.class);
        // Click views are kept in fields only so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.open_young_mode_view, "method 'onClick'");
        openYoungModeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // reset, so a fast double tap cannot open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_time_view, "method 'onClick'");
        openTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_content_view, "method 'onClick'");
        openContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_recharge_view, "method 'onClick'");
        openRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_pay_view, "method 'onClick'");
        openPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_comment_view, "method 'onClick'");
        openCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YoungModeSettingActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any activity code that touches one of these widgets gets a
        // NullPointerException.
        target.toolBar = null;
        target.openYoungMode = null;
        target.llMore = null;
        target.openTime = null;
        target.openContent = null;
        target.openRecharge = null;
        target.openPay = null;
        target.openComment = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the anonymous listeners that capture target.
        openYoungModeView.setOnClickListener(null);
        openYoungModeView = null;
        openTimeView.setOnClickListener(null);
        openTimeView = null;
        openContentView.setOnClickListener(null);
        openContentView = null;
        openRechargeView.setOnClickListener(null);
        openRechargeView = null;
        openPayView.setOnClickListener(null);
        openPayView = null;
        openCommentView.setOnClickListener(null);
        openCommentView = null;
    }
}
