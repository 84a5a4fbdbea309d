/*
 * Fills TopicSquareFragment's list, footer and loading-view fields from the given root, requiring
 * each id to exist with the expected type. unbind sets those three fields to null and forgets the
 * target.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class TopicSquareFragment_ViewBinding implements Unbinder {
    private TopicSquareFragment target;

    public TopicSquareFragment_ViewBinding(TopicSquareFragment target, View source) {
        this.target = target;

        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        TopicSquareFragment target = this.target;
        // Unbinding twice is an error, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canContentView = null;
        target.mLoadMoreView = null;
        target.mLoadingView = null;
    }
}
