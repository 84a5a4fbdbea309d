/*
 * Connects KMHMineBuyHistoryChildActivity's annotated fields to views from its layout and later
 * clears them; ButterKnife.bind(this) in the activity creates it. The constructors look up each id
 * in a source view and assign the view to the matching field, and unbind sets the same fields back
 * to null.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHMineBuyHistoryChildActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private KMHMineBuyHistoryChildActivity target;

	/**
	 * Uses the window's decor view as the source, so setContentView must already have run.
	 */
	public KMHMineBuyHistoryChildActivity_ViewBinding(KMHMineBuyHistoryChildActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public KMHMineBuyHistoryChildActivity_ViewBinding(KMHMineBuyHistoryChildActivity target, View source) {
		this.target = target;

		// Each lookup fails with an error naming the field if the id is absent or the view has
		// another type.
		target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
		target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
		target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
		target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
		target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
		target.tvComicCount = Utils.findRequiredViewAsType(source, R.id.tv_comic_count, "field 'tvComicCount'", TextView.class);
		target.tvComicDiamondsCount = Utils.findRequiredViewAsType(source, R.id.tv_comic_diamonds_count, "field 'tvComicDiamondsCount'", TextView.class);
	}

	@Override
	public void unbind() {
		KMHMineBuyHistoryChildActivity target = this.target;
		// unbind works only once; a second call throws because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolBar = null;
		target.mCanRefreshHeader = null;
		target.mRecyclerViewEmpty = null;
		target.mFooter = null;
		target.mRefresh = null;
		target.mLoadingView = null;
		target.tvComicCount = null;
		target.tvComicDiamondsCount = null;
	}
}
