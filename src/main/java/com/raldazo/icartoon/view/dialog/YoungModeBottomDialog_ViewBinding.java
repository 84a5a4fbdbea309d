/*
 * Looks up YoungModeBottomDialog's tv_close and tv_cancel by id in the source view and routes both
 * to its onClick through debouncing listeners. unbind detaches the listeners; it may run only
 * once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class YoungModeBottomDialog_ViewBinding implements Unbinder {
    private YoungModeBottomDialog target;

    private View viewTvClose;
    private View viewTvCancel;

    public YoungModeBottomDialog_ViewBinding(YoungModeBottomDialog target) {
        // Uses the dialog window's decor view, so the window must exist before this call.
        this(target, target.getWindow().getDecorView());
    }

    public YoungModeBottomDialog_ViewBinding(final YoungModeBottomDialog target, View source) {
        this.target = target;

        View tvClose;
        // Neither view has a field in the dialog; they are kept here only so unbind can detach
        // them.
        viewTvClose = tvClose = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        tvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvCancel;
        viewTvCancel = tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YoungModeBottomDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the listeners are detached, so a second unbind throws instead of touching
        // null views.
        this.target = null;


        viewTvClose.setOnClickListener(null);
        viewTvClose = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
