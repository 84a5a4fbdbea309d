/*
 * Binds the recycler and cancel button of a ComicVideoQualitySelectedDialog and sends cancel
 * clicks to the dialog's click method; unbind clears the recycler field and the listener, and may
 * run only once.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class ComicVideoQualitySelectedDialog_ViewBinding implements Unbinder {
    private ComicVideoQualitySelectedDialog target;

    /**
     * Retained only so unbind can detach the cancel listener.
     */
    private View viewCancelBtn;

    public ComicVideoQualitySelectedDialog_ViewBinding(ComicVideoQualitySelectedDialog target) {
        // Searches the dialog window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ComicVideoQualitySelectedDialog_ViewBinding(final ComicVideoQualitySelectedDialog target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "method 'click'");
        viewCancelBtn = view;
        // Debounced, so a quick repeat tap on cancel reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        ComicVideoQualitySelectedDialog target = this.target;
        if (target == null) {
            // Guards against a second unbind on the same instance.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;

        viewCancelBtn.setOnClickListener(null);
        viewCancelBtn = null;
    }
}
