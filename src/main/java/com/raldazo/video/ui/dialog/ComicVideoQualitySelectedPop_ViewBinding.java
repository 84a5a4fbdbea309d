/*
 * Binds the popup's recycler from its inflated root view; unbind clears that field and throws if
 * it is called a second time.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class ComicVideoQualitySelectedPop_ViewBinding implements Unbinder {
    private ComicVideoQualitySelectedPop target;

    /**
     * The source view must contain the recycler id, or the lookup fails.
     */
    public ComicVideoQualitySelectedPop_ViewBinding(ComicVideoQualitySelectedPop target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        ComicVideoQualitySelectedPop target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
    }
}
