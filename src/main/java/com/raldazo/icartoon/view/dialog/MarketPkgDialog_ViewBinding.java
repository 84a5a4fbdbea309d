/*
 * Finds the RecyclerViewEmpty with id recycler in the given view and stores it in
 * MarketPkgDialog's field, throwing if it is missing or of another type; unbind clears it, and a
 * second unbind throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class MarketPkgDialog_ViewBinding implements Unbinder {
    private MarketPkgDialog target;

    /**
     * Searches the window decor view; the dialog's own bind call passes its inflated layout
     * instead.
     */
    public MarketPkgDialog_ViewBinding(MarketPkgDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketPkgDialog_ViewBinding(MarketPkgDialog target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        MarketPkgDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;
    }
}
