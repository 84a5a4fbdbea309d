/*
 * Binds ComicCollectionHistoryActivity's seven view fields by id and nulls them again in unbind. A
 * missing id, or a view of the wrong type, makes binding fail with an exception before the
 * activity can use the fields.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ComicCollectionHistoryActivity_ViewBinding implements Unbinder {
    private ComicCollectionHistoryActivity target;

    public ComicCollectionHistoryActivity_ViewBinding(ComicCollectionHistoryActivity target) {
        // Uses the decor view of the activity's window as the search root, so the content must
        // already be set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ComicCollectionHistoryActivity_ViewBinding(ComicCollectionHistoryActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        // mLine is a plain View, so it needs no type check and uses the untyped lookup.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        ComicCollectionHistoryActivity target = this.target;
        // A second unbind throws IllegalStateException, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity must not touch these fields, because they are all null.
        target.toolBar = null;
        target.mLine = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
