/*
 * Binds ComicClassFragment's grid and loading view from the fragment's root view and clears both
 * on unbind. A missing or mistyped view throws during binding.
 */
package com.raldazo.icartoon.ui.classification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class ComicClassFragment_ViewBinding implements Unbinder {
	private ComicClassFragment target;

	public ComicClassFragment_ViewBinding(ComicClassFragment target, View source) {
		this.target = target;

		target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
	}

	@Override
	public void unbind() {
		ComicClassFragment target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerViewEmpty = null;
		target.loadingView = null;
	}
}
