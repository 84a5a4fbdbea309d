/*
 * Wires NovelCommentActivity's views, found under a root view, into its fields and sends taps on
 * the order icon and the send-comment view to onViewClicked. Required lookups throw during
 * construction if an id is absent or a view has another class. unbind, allowed once, nulls the
 * twelve fields and removes both listeners.
 */
package com.raldazo.novel.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelCommentActivity_ViewBinding implements Unbinder {
    private NovelCommentActivity target;

    /**
     * Held so that unbind can remove the listeners from these two clickable views.
     */
    private View ivCommentOrderView;
    private View fabSendCommentView;

    /**
     * Looks up under the window's decor view, so the content layout must already be set.
     */
    public NovelCommentActivity_ViewBinding(NovelCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NovelCommentActivity_ViewBinding(final NovelCommentActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NovelMyToolBar.class);
        target.tvNovelName = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tvNovelName'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.ivCommentGroup = Utils.findRequiredViewAsType(source, R.id.iv_comment_group, "field 'ivCommentGroup'", ImageView.class);
        target.tvCommentGroup = Utils.findRequiredViewAsType(source, R.id.tv_comment_group, "field 'tvCommentGroup'", TextView.class);
        // The same found view is cast to ImageView for the field and given the listener, so both
        // refer to one instance.
        view = Utils.findRequiredView(source, R.id.iv_comment_order, "field 'ivCommentOrder' and method 'onViewClicked'");
        target.ivCommentOrder = Utils.castView(view, R.id.iv_comment_order, "field 'ivCommentOrder'", ImageView.class);
        ivCommentOrderView = view;
        // Both listeners forward the tapped view to one onViewClicked, so that view is what
        // separates an order tap from a send tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCommentGroup = Utils.findRequiredViewAsType(source, R.id.ll_comment_group, "field 'llCommentGroup'", LinearLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        // Field names differ from the ids here (footer, refresh); the lookup uses the id argument.
        target.mLoadmoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadmoreView'", LoadMoreView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
        view = Utils.findRequiredView(source, R.id.fab_send_comment, "field 'mFabSendComment' and method 'onViewClicked'");
        // The send-comment view must be a RelativeLayout in the layout, or castView throws during
        // binding.
        target.mFabSendComment = Utils.castView(view, R.id.fab_send_comment, "field 'mFabSendComment'", RelativeLayout.class);
        fabSendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NovelCommentActivity target = this.target;
        // A repeat call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvNovelName = null;
        target.tvCommentCount = null;
        target.ivCommentGroup = null;
        target.tvCommentGroup = null;
        target.ivCommentOrder = null;
        target.llCommentGroup = null;
        target.canContentView = null;
        target.mLoadmoreView = null;
        target.mRefreshView = null;
        target.mLoadingView = null;
        target.mFabSendComment = null;

        // Removing the listeners drops the anonymous classes that reference the activity; the
        // holder fields are nulled afterwards.
        ivCommentOrderView.setOnClickListener(null);
        ivCommentOrderView = null;
        fabSendCommentView.setOnClickListener(null);
        fabSendCommentView = null;
    }
}
