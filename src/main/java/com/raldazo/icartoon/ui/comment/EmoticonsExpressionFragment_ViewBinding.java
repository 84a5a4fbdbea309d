/*
 * Assigns the emoticon grid's RecyclerViewEmpty from the fragment's view to
 * EmoticonsExpressionFragment.recycler, throwing if the id is missing or the view has another
 * type. unbind nulls the field and may run only once.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class EmoticonsExpressionFragment_ViewBinding implements Unbinder {
    private EmoticonsExpressionFragment target;

    public EmoticonsExpressionFragment_ViewBinding(EmoticonsExpressionFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        EmoticonsExpressionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target makes any later unbind call throw.
        this.target = null;

        target.recycler = null;
    }
}
