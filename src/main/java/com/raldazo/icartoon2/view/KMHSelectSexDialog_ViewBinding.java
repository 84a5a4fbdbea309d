/*
 * Finds the view_animator in the dialog window and stores it in the dialog's field, and unbind
 * clears that field. A second unbind throws.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

/**
 * 选择性别后提示弹窗
 */
public class KMHSelectSexDialog_ViewBinding implements Unbinder {
    private KMHSelectSexDialog target;

    public KMHSelectSexDialog_ViewBinding(KMHSelectSexDialog target) {
        // Searches the window's decor view, which is where setContentView placed the inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public KMHSelectSexDialog_ViewBinding(KMHSelectSexDialog target, View source) {
        this.target = target;

        target.viewAnimator =  Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        KMHSelectSexDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAnimator = null;
    }
}
