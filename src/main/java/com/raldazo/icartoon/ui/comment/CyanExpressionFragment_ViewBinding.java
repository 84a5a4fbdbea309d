/*
 * Binds the root LinearLayout of the face-panel fragment into CyanExpressionFragment.rootView,
 * failing if the id is missing or has another type. unbind clears the field and throws if called
 * twice.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CyanExpressionFragment_ViewBinding implements Unbinder {
    private CyanExpressionFragment target;

    public CyanExpressionFragment_ViewBinding(CyanExpressionFragment target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CyanExpressionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
