/*
 * Finds each view AreaCodeActivity needs by its ID under a source view and stores it in the
 * matching package-visible field, and unbind clears those fields again. Binding needs the layout
 * to be in place first, which is why the activity calls ButterKnife.bind only after
 * setContentView.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.areacode.IndexView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AreaCodeActivity_ViewBinding implements Unbinder {
    private AreaCodeActivity target;

    public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view is not of the given type; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
        // viewAlpha is used only as a plain View, so it needs no type cast.
        target.viewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
        target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerViewEmpty.class);

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.loadingViewSearch = Utils.findRequiredViewAsType(source, R.id.loadingViewSearch, "field 'loadingViewSearch'", ProgressLoadingView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
    }

    @Override
    public void unbind() {
        AreaCodeActivity target = this.target;
        // A second unbind throws, because the first one clears target before nulling the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.indexView = null;
        target.toolBar = null;
        target.et = null;
        target.btnSearch = null;
        target.viewAlpha = null;
        target.recyclerSearch = null;

        target.loadingView = null;
        target.loadingViewSearch = null;
        target.header = null;
    }
}
