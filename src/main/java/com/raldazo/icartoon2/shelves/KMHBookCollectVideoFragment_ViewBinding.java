/*
 * Binds four views of the fragment's layout into its fields from a given root view, and clears
 * them again on unbind. Each lookup goes through ButterKnife's required-view helper, so a missing
 * or mistyped view fails at bind time rather than at first use.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHBookCollectVideoFragment_ViewBinding implements Unbinder {

    private KMHBookCollectVideoFragment target;

    public KMHBookCollectVideoFragment_ViewBinding(KMHBookCollectVideoFragment target, View source) {
        this.target = target;

        // The refresh header, list, refresh layout and loading view are looked up by id under
        // source. The quoted text only names the field in the lookup's error message.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        KMHBookCollectVideoFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
