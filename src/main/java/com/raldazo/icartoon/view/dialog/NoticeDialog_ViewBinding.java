/*
 * Binds the five views of the notice layout to NoticeDialog fields and sends clicks on three of
 * them to its onViewClicked. The clickable views are kept in fields so unbind can remove their
 * listeners as well as null the dialog's fields. Each click listener is debounced, so rapid
 * repeated taps do not all reach the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View timeDownView;
    private View seeItView;
    private View confirmView;

    /**
     * Uses the dialog itself as the view root for all lookups.
     */
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        this(target, target);
    }

    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
        // Found as a plain View first so the same reference can both receive a listener and be
        // cast into the field.
        View timeDown = Utils.findRequiredView(source, R.id.tv_time_down, "field 'mTimeDown' and method 'onViewClicked'");
        target.mTimeDown = Utils.castView(timeDown, R.id.tv_time_down, "field 'mTimeDown'", TextView.class);
        timeDownView = timeDown;
        // The listener captures the final target, so it keeps calling the dialog until unbind
        // removes it.
        timeDown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View seeIt = Utils.findRequiredView(source, R.id.tv_see_it, "field 'mSeeIt' and method 'onViewClicked'");
        target.mSeeIt = Utils.castView(seeIt, R.id.tv_see_it, "field 'mSeeIt'", TextView.class);
        seeItView = seeIt;
        seeIt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mNotice'", LinearLayout.class);
        View confirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(confirm, R.id.tv_confirm, "field 'mConfirm'", TextView.class);
        confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    /**
     * A second call throws, because the target reference is already null.
     */
    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContent = null;
        target.mTimeDown = null;
        target.mSeeIt = null;
        target.mNotice = null;
        target.mConfirm = null;

        // Listeners are detached so the views no longer hold references back to the dialog.
        timeDownView.setOnClickListener(null);
        timeDownView = null;
        seeItView.setOnClickListener(null);
        seeItView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
