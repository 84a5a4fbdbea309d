/*
 * Binds the four text views of a KMHAddComicDialog into its fields and nulls them in unbind(). A
 * second unbind() throws, because the target is cleared on the first one.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHAddComicDialog_ViewBinding implements Unbinder {

    private KMHAddComicDialog target;

    public KMHAddComicDialog_ViewBinding(KMHAddComicDialog target) {
        // With no root given, the dialog window's decor view is searched, so its content must
        // already be set or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public KMHAddComicDialog_ViewBinding(KMHAddComicDialog target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView fails here, with the quoted field name in
        // the message.
        target.mTvAddFromSubscriber = Utils.findRequiredViewAsType(source, R.id.tv_add_from_subscriber, "field 'mTvAddFromSubscriber'", TextView.class);
        target.mTvAddFromSearch = Utils.findRequiredViewAsType(source, R.id.tv_add_from_search, "field 'mTvAddFromSearch'", TextView.class);
        target.mTvGoMain = Utils.findRequiredViewAsType(source, R.id.tv_go_main, "field 'mTvGoMain'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        KMHAddComicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated call throw.
        this.target = null;

        target.mTvAddFromSubscriber = null;
        target.mTvAddFromSearch = null;
        target.mTvGoMain = null;
        target.tvCancel = null;
    }
}
