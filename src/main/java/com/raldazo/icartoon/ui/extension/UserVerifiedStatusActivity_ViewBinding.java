/*
 * Binds UserVerifiedStatusActivity's four view fields by resource id, either from the window's
 * decor view or from a given root, and nulls them again in unbind; no click listeners are
 * attached. Any missing or wrongly typed view makes the constructor throw.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserVerifiedStatusActivity_ViewBinding implements Unbinder {
    private UserVerifiedStatusActivity target;

    /**
     * The content view must already be set, since lookups start from the decor view.
     */
    public UserVerifiedStatusActivity_ViewBinding(UserVerifiedStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserVerifiedStatusActivity_ViewBinding(UserVerifiedStatusActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    }

    @Override
    public void unbind() {
        UserVerifiedStatusActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.myToolBar = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvPrivacy = null;
    }
}
