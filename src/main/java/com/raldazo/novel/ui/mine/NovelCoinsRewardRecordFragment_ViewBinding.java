/*
 * Looks up the list, footer, loading view and refresh layout of NovelCoinsRewardRecordFragment by
 * id inside the given root, and nulls them on unbind. The root must already contain all four ids,
 * because every lookup is required.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelCoinsRewardRecordFragment_ViewBinding implements Unbinder {
    private NovelCoinsRewardRecordFragment target;

    public NovelCoinsRewardRecordFragment_ViewBinding(NovelCoinsRewardRecordFragment target, View source) {
        this.target = target;

        // If a view is absent or of another type, the lookup raises an error that names the quoted
        // field.
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NovelCoinsRewardRecordFragment target = this.target;
        // Unbind works only once: target is taken into a local and then cleared, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canContentView = null;
        target.footer = null;
        target.loadingView = null;
        target.refresh = null;
    }
}
