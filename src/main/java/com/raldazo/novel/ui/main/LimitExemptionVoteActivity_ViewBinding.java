/*
 * Finds the vote screen's seven views by id and assigns them to its @BindView fields. The
 * one-argument constructor searches the window's decor view, so it only works after
 * setContentView, which is the order initView follows before ButterKnife.bind. No listeners are
 * attached here. unbind nulls every field, and a second call throws because target is already
 * cleared.
 */
package com.raldazo.novel.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class LimitExemptionVoteActivity_ViewBinding implements Unbinder {
    private LimitExemptionVoteActivity target;

    public LimitExemptionVoteActivity_ViewBinding(LimitExemptionVoteActivity target) {
        // The decor view is the window's root, so every view from the activity layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public LimitExemptionVoteActivity_ViewBinding(LimitExemptionVoteActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view is of another type, naming the
        // field in the message.
        target.blurTarget = Utils.findRequiredViewAsType(source, R.id.blur_target, "field 'blurTarget'", SimpleDraweeView.class);
        target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NovelMyToolBar.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
        // The field is a plain View, so no cast is needed, only the presence check.
        target.statusBarView = Utils.findRequiredView(source, R.id.status, "field 'statusBarView'");
    }

    @Override
    public void unbind() {
        LimitExemptionVoteActivity target = this.target;
        // A null target marks a binding that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blurTarget = null;
        target.blurringView = null;
        target.toolbar = null;
        target.canContentView = null;
        target.tvRule = null;
        target.loadingView = null;
        target.statusBarView = null;
    }
}
