/*
 * Attaches CommentDeleteDialog's nine view fields to the views with matching ids under a root
 * view, and clears them again in unbind. No click listeners are set here, so button handlers come
 * only from the dialog's own setters.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CommentDeleteDialog_ViewBinding implements Unbinder {

    private CommentDeleteDialog target;

    public CommentDeleteDialog_ViewBinding(CommentDeleteDialog dialog) {
        // This constructor looks up views from the window's decor view, which requires the content
        // view to be set already.
        this(dialog, dialog.getWindow().getDecorView());
    }


    public CommentDeleteDialog_ViewBinding(final CommentDeleteDialog target, View view) {
        this.target = target;
        
        // Each lookup throws if the id is absent or the view is not of the given class, with the
        // quoted text naming the field. Lookups run in this order, so the first missing view stops
        // binding and leaves the later fields unset.
        target.mTvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvSubMessage = Utils.findRequiredViewAsType(view, R.id.tv_sub_message, "field 'mTvSubMessage'", TextView.class);
        target.mIvComicPeople = Utils.findRequiredViewAsType(view, R.id.iv_comic_people, "field 'mIvComicPeople'", ImageView.class);
        target.tvSingle = Utils.findRequiredViewAsType(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
        target.tvSubChildMessage0 = Utils.findRequiredViewAsType(view, R.id.tv_sub_child_message_0, "field 'tvSubChildMessage0'", TextView.class);
        target.tvSubChildMessage1 = Utils.findRequiredViewAsType(view, R.id.tv_sub_child_message_1, "field 'tvSubChildMessage1'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);


    }


    @Override
    public void unbind() {
        // target is copied to a local before the field is nulled, so the field resets below still
        // reach the dialog.
        CommentDeleteDialog target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected even while the dialog object
        // itself stays reachable.
        target.mTvCancel = null;
        target.mTvAction = null;
        target.mTvMessage = null;
        target.mTvSubMessage = null;
        target.mIvComicPeople = null;
        target.tvSingle = null;
        target.tvSubChildMessage0 = null;
        target.tvSubChildMessage1 = null;
        target.flContent = null;

    }
}
