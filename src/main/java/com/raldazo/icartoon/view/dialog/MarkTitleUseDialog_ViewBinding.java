/*
 * Looks up the six views of MarkTitleUseDialog's layout by id and stores them in the dialog's
 * fields, throwing if any is missing or of the wrong type; unbind nulls them again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MarkTitleUseDialog_ViewBinding implements Unbinder {
    private MarkTitleUseDialog target;

    /**
     * Searches the dialog object itself, which compiles only because the dialog is a View; the
     * dialog's ButterKnife.bind(this, view) call uses the two-argument form with its inflated
     * layout.
     */
    public MarkTitleUseDialog_ViewBinding(MarkTitleUseDialog target) {
        this(target, target);
    }

    public MarkTitleUseDialog_ViewBinding(MarkTitleUseDialog target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    }

    @Override
    public void unbind() {
        MarkTitleUseDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImage = null;
        target.tvDesc = null;
        target.tvDesc2 = null;
        target.tvTip = null;
        target.rlContent = null;
        target.tvOk = null;
    }
}
