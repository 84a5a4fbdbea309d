/*
 * Connects TopicEssenceFragment's four @BindView fields to views found by id under the given root.
 * findRequiredViewAsType fails if any view is missing or has the wrong type. unbind clears the
 * fields and the target.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class TopicEssenceFragment_ViewBinding implements Unbinder {
    private TopicEssenceFragment target;

    public TopicEssenceFragment_ViewBinding(TopicEssenceFragment target, View source) {
        this.target = target;

        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        TopicEssenceFragment target = this.target;
        // A second unbind, once the target is cleared, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canContentView = null;
        target.mLoadMoreView = null;
        target.header = null;
        target.mLoadingView = null;
    }
}
