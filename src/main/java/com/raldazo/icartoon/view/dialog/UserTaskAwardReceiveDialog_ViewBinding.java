/*
 * Binds the views of the task award receive dialog's layout into that dialog's fields, and clears
 * them again. A constructor looks up each view by id under a root view and stores it in the
 * dialog. It fails at once if a view is absent or is of another type. unbind then nulls every
 * field and may be called only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

/**
 * 任务奖励弹窗
 */
public class UserTaskAwardReceiveDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being filled in. unbind sets this to null, which is how a second unbind is detected.
     */
    private UserTaskAwardReceiveDialog target;

    public UserTaskAwardReceiveDialog_ViewBinding(UserTaskAwardReceiveDialog target) {
        // With no root given, views are looked up under the dialog window's decor view, so the
        // dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserTaskAwardReceiveDialog_ViewBinding(UserTaskAwardReceiveDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error.
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", SimpleDraweeView.class);
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        target.recyclerMore = Utils.findRequiredViewAsType(source, R.id.recycler_more, "field 'recyclerMore'", RecyclerViewEmpty.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of clearing again.
        UserTaskAwardReceiveDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the dialog's references to the bound views.
        target.flRoot = null;
        target.flContent = null;
        target.mTvMessage = null;
        target.ivReceive = null;
        target.ivLight = null;
        target.recycler = null;
        target.recyclerMore = null;
        target.tvCancel = null;
        target.tvConfirm = null;
    }
}
