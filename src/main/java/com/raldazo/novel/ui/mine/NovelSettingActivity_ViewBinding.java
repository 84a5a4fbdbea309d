/*
 * Connects NovelSettingActivity's annotated fields and its click handler to views under a source
 * view, and undoes that in unbind. The constructor fills the four view fields, then gives each of
 * the three clickable rows a DebouncingOnClickListener that forwards to onViewClicked. Those rows
 * are kept in fields so unbind can detach their listeners.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.novel.view.ToggleButton;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelSettingActivity_ViewBinding implements Unbinder {
    private NovelSettingActivity target;

    private View viewPaymentManagement;

    private View viewSettingRead;

    private View viewCacheClear;

    /**
     * Uses the window's decor view as the root, so the layout must already be set; initView calls
     * setContentView before ButterKnife.bind.
     */
    public NovelSettingActivity_ViewBinding(NovelSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NovelSettingActivity_ViewBinding(final NovelSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field or method in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
        target.tvPaymentCount = Utils.findRequiredViewAsType(source, R.id.tv_payment_count, "field 'tvPaymentCount'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.toggleTheme = Utils.findRequiredViewAsType(source, R.id.tb_theme_night, "field 'toggleTheme'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.rl_payment_management, "method 'onViewClicked'");
        viewPaymentManagement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_read, "method 'onViewClicked'");
        viewSettingRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cache_clear, "method 'onViewClicked'");
        viewCacheClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NovelSettingActivity target = this.target;
        // A second unbind fails fast instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the listeners drops the references between the views and the
        // activity.
        target.mToolbar = null;
        target.tvPaymentCount = null;
        target.tvCacheSize = null;
        target.toggleTheme = null;

        viewPaymentManagement.setOnClickListener(null);
        viewPaymentManagement = null;
        viewSettingRead.setOnClickListener(null);
        viewSettingRead = null;
        viewCacheClear.setOnClickListener(null);
        viewCacheClear = null;
    }
}
