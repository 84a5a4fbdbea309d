/*
 * Assigns the grid's RecyclerViewEmpty from the fragment's view to
 * CustomExpressionGridFragment.recycler, throwing if the id is missing or the view has another
 * type. unbind nulls the field and may run only once.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class CustomExpressionGridFragment_ViewBinding implements Unbinder {
    private CustomExpressionGridFragment target;

    public CustomExpressionGridFragment_ViewBinding(CustomExpressionGridFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        CustomExpressionGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target makes any later unbind call throw.
        this.target = null;

        target.recycler = null;
    }
}
