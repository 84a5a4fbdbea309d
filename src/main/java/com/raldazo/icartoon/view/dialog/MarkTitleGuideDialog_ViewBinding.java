/*
 * Connects the view with id ll_root in a MarkTitleGuideDialog to the dialog's onClick(), so each
 * tap calls it, and removes that listener again on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MarkTitleGuideDialog_ViewBinding implements Unbinder {
    private MarkTitleGuideDialog target;

    private View llRootView;

    /**
     * Uses the dialog object itself as the view to search, which compiles only because
     * MarkTitleGuideDialog is a View.
     */
    public MarkTitleGuideDialog_ViewBinding(MarkTitleGuideDialog target) {
        this(target, target);
    }

    public MarkTitleGuideDialog_ViewBinding(final MarkTitleGuideDialog target, View source) {
        this.target = target;

        View view;
        // Throws if ll_root is absent, and the debouncing listener skips repeat taps until the
        // first has been handled.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
        llRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
