/*
 * Binds ComicClassActivity's four view fields to views found by id under a root view, and clears
 * them again on unbind. A lookup throws when a view is missing or has the wrong type, so the
 * layout must contain all four ids.
 */
package com.raldazo.icartoon.ui.classification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ComicClassActivity_ViewBinding implements Unbinder {

	private ComicClassActivity target;


	public ComicClassActivity_ViewBinding(ComicClassActivity target) {
		// Uses the window's decor view as the search root, since it holds the content view set in
		// initView.
		this(target, target.getWindow().getDecorView());
	}

	public ComicClassActivity_ViewBinding(ComicClassActivity target, View source) {
		this.target = target;
		target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
		target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
		target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
	}

	@Override
	public void unbind() {
		ComicClassActivity target = this.target;
		// Each binding can be cleared once; a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabWidget = null;
		target.llTabPager = null;
		target.viewPager = null;
		target.toolBar = null;
	}
}
