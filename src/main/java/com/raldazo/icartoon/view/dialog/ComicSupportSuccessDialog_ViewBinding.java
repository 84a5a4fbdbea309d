/*
 * Connects ComicSupportSuccessDialog's three text fields to views found by id under a root view,
 * and routes clicks on the root id to the dialog's onClick. unbind undoes both, so the dialog no
 * longer holds the views and the root view no longer calls back into the dialog. Each required
 * lookup throws if the id is missing or the view has the wrong type, and the quoted label names
 * the field or method in that error.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ComicSupportSuccessDialog_ViewBinding implements Unbinder {

    private ComicSupportSuccessDialog target;

    private View rootView;

    public ComicSupportSuccessDialog_ViewBinding(ComicSupportSuccessDialog dialog) {
        // This constructor searches the window's decor view, so the content view must be set
        // before this runs.
        this(dialog, dialog.getWindow().getDecorView());
    }


    public ComicSupportSuccessDialog_ViewBinding(final ComicSupportSuccessDialog target, View view) {
        this.target = target;
        target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvSettingTip = Utils.findRequiredViewAsType(view, R.id.tv_setting_tip, "field 'tvSettingTip'", TextView.class);

        rootView = Utils.findRequiredView(view, R.id.root, "method 'onClick'");
        // The debouncing listener filters out rapid repeat taps, so a quick double tap does not
        // call onClick twice.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });


    }


    @Override
    public void unbind() {
        ComicSupportSuccessDialog target = this.target;
        // The first unbind nulls target, so a second unbind fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAmount = null;
        target.tvDesc = null;
        target.tvSettingTip = null;

        rootView.setOnClickListener(null);
        rootView = null;
    }
}
