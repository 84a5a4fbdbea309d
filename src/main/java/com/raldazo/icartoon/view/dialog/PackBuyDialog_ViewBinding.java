/*
 * Binds the single recycler view of a PackBuyDialog and clears it again. A missing or mistyped
 * view throws during binding. A second unbind also throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class PackBuyDialog_ViewBinding implements Unbinder {
    private PackBuyDialog target;

    public PackBuyDialog_ViewBinding(PackBuyDialog target) {
        // The dialog's window decor view is the search root, so the window must exist when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PackBuyDialog_ViewBinding(PackBuyDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'mRecyclerView'", RecyclerViewEmpty.class);

    }

    /**
     * Clearing target first turns a repeated call into an IllegalStateException.
     */
    @Override
    public void unbind() {
        PackBuyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
