/*
 * Looks up the four views that ComicMRTicketResultDialog declares with @BindView inside a source
 * view, assigns them to the dialog's fields, and clears those fields again in unbind().
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ComicMRTicketResultDialog_ViewBinding implements Unbinder {

    private ComicMRTicketResultDialog target;

    public ComicMRTicketResultDialog_ViewBinding(ComicMRTicketResultDialog target) {
        // Uses the dialog window's decor view as the lookup source.
        this(target, target.getWindow().getDecorView());
    }

    public ComicMRTicketResultDialog_ViewBinding(ComicMRTicketResultDialog target, View source) {
        this.target = target;


        // Each lookup fails with an exception naming the field if its id is absent from the
        // source, so all four fields are non-null afterwards.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'mTvDec'", TextView.class);
        target.mCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mCost'", TextView.class);
    }

    @Override
    public void unbind() {
        ComicMRTicketResultDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mTvDec = null;
        target.mCost = null;

    }
}
