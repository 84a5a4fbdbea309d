/*
 * Puts the four view fields of NovelCoinsRechargeRecordFragment in place by looking each one up by
 * id inside a given root view, and sets them back to null on unbind. Each lookup is required, so
 * the layout holding all four ids must already be inflated into the root.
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

public class NovelCoinsRechargeRecordFragment_ViewBinding implements Unbinder {

    private NovelCoinsRechargeRecordFragment target;

    public NovelCoinsRechargeRecordFragment_ViewBinding(NovelCoinsRechargeRecordFragment target, View source) {
        this.target = target;

        // If the id is missing or the view has the wrong type, the lookup fails with an error that
        // includes the quoted field name.
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NovelCoinsRechargeRecordFragment target = this.target;
        // Moving target into a local and then nulling the field makes unbind one-shot: a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canContentView = null;
        target.footer = null;
        target.loadingView = null;
        target.refresh = null;
    }
}
