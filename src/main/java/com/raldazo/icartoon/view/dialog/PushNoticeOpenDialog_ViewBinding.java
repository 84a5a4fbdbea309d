/*
 * Connects the fl_close, fl_close2 and tv_open views to PushNoticeOpenDialog.onClick through
 * debouncing listeners, and keeps the view references so unbind can detach them. The one-argument
 * constructor uses the dialog itself as the lookup root.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class PushNoticeOpenDialog_ViewBinding implements Unbinder {

    private PushNoticeOpenDialog target;

    private View flCloseView;
    private View flClose2View;
    private View tvOpenView;

    public PushNoticeOpenDialog_ViewBinding(PushNoticeOpenDialog target) {
        this(target,target);
    }

    public PushNoticeOpenDialog_ViewBinding(final PushNoticeOpenDialog target, View owner) {
        this.target = target;


        // findRequiredView throws if the id is not found under owner, so the layout must contain
        // all three views.
        flCloseView = Utils.findRequiredView(owner, R.id.fl_close, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap calls onClick once.
        flCloseView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }


        });

        flClose2View = Utils.findRequiredView(owner, R.id.fl_close2, "method 'onClick'");
        flClose2View.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }


        });

        tvOpenView = Utils.findRequiredView(owner, R.id.tv_open, "method 'onClick'");
        tvOpenView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }


        });
    }

    @Override
    public void unbind() {
        // unbind may run only once, because target is cleared on the first call and a second call
        // throws.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Listeners are removed and references dropped so the views no longer point back at the
        // dialog.
        flCloseView.setOnClickListener(null);
        flCloseView = null;
        flClose2View.setOnClickListener(null);
        flClose2View = null;
        tvOpenView.setOnClickListener(null);
        tvOpenView = null;
    }
}
