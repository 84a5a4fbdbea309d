/*
 * Binds the five views that KMHMineHistoryComicFragment uses to their layout ids and releases them
 * again. The constructor fills the fields from the source view, and unbind nulls the same fields,
 * which is why the fragment's callbacks check them for null.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHMineHistoryComicFragment_ViewBinding implements Unbinder {
    private KMHMineHistoryComicFragment target;

    public KMHMineHistoryComicFragment_ViewBinding(KMHMineHistoryComicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or has a different
        // view type. The quoted name is used only in that error message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    }

    @Override
    public void unbind() {
        KMHMineHistoryComicFragment target = this.target;
        // A second unbind call fails, because the target reference was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
        target.canRefreshHeader = null;
    }
}
