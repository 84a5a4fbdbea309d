/*
 * Binds KMHMineBuyHistoryFragment's list, footer, refresh layout, loading view and refresh header
 * from a given root view, and unbind sets those five fields back to null.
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

public class KMHMineBuyHistoryFragment_ViewBinding implements Unbinder {
	private KMHMineBuyHistoryFragment target;

	/**
	 * Unlike the activity binder, there is no constructor taking only the target, so the caller
	 * must supply the root view that holds these ids.
	 */
	public KMHMineBuyHistoryFragment_ViewBinding(KMHMineBuyHistoryFragment target, View source) {
		this.target = target;

		// A missing id or a wrong view type fails here with an error naming the field.
		target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
		target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
		target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
	}

	@Override
	public void unbind() {
		KMHMineBuyHistoryFragment target = this.target;
		// A second unbind throws, since the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycler = null;
		target.footer = null;
		target.refresh = null;
		target.loadingView = null;
		target.canRefreshHeader = null;
	}
}
