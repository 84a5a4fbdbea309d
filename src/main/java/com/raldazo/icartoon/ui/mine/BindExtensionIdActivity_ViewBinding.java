/*
 * Finds each view BindExtensionIdActivity declares by its ID under a source view and stores it in
 * the matching field; unbind nulls those fields. The activity binds right after setContentView, so
 * every ID must exist in that layout.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class BindExtensionIdActivity_ViewBinding implements Unbinder {
    private BindExtensionIdActivity target;

    public BindExtensionIdActivity_ViewBinding(BindExtensionIdActivity target) {
        // Takes the window's decor view as the source, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindExtensionIdActivity_ViewBinding(BindExtensionIdActivity target, View source) {
        this.target = target;

        // A missing ID or a view of another type makes the lookup throw, naming the quoted field.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.etExtensionId = Utils.findRequiredViewAsType(source, R.id.et_extension_id, "field 'etExtensionId'", EditText.class);
        target.flExtensionId = Utils.findRequiredViewAsType(source, R.id.fl_extension_id, "field 'flExtensionId'", FrameLayout.class);
        target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'completeBtn'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvDesHint = Utils.findRequiredViewAsType(source, R.id.tv_des_hint, "field 'tvDesHint'", TextView.class);
    }

    @Override
    public void unbind() {
        BindExtensionIdActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws, since target is cleared before the fields are nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.etExtensionId = null;
        target.flExtensionId = null;
        target.completeBtn = null;
        target.tvHint = null;
        target.tvDesHint = null;
    }
}
