/*
 * Connects FavoriteComicsActivity's view fields to views looked up by id under a root view, and
 * routes taps on the edit, select-all and delete labels to OnClickButterKnife. The constructor
 * fills the fields and installs click listeners; unbind undoes both and may run only once. The
 * three clickable views are also kept here so their listeners can be detached after the activity's
 * fields are nulled.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class FavoriteComicsActivity_ViewBinding implements Unbinder {
    private FavoriteComicsActivity target;

    private View tvEditView;
    private View tvSelectAllView;
    private View tvDelFavoriteView;

    public FavoriteComicsActivity_ViewBinding(FavoriteComicsActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public FavoriteComicsActivity_ViewBinding(final FavoriteComicsActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or has another type; the description strings
        // name the field in that error.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'OnClickButterKnife'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // processed, so rapid taps reach OnClickButterKnife only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickButterKnife(v);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        // viewLine stays a plain View, since the activity only sets its background, height and
        // visibility.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'OnClickButterKnife'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del_favorite, "field 'tvDelFavorite' and method 'OnClickButterKnife'");
        target.tvDelFavorite = Utils.castView(view, R.id.tv_del_favorite, "field 'tvDelFavorite'", TextView.class);
        tvDelFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickButterKnife(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second call hits the
        // null check and throws.
        FavoriteComicsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.tvEdit = null;
        target.refresh = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mLoadingView = null;
        target.viewLine = null;
        target.llBottom = null;
        target.tvSelectAll = null;
        target.tvDelFavorite = null;

        // Listeners are removed through the kept references, because target.tvEdit and the other
        // fields are already null at this point.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvDelFavoriteView.setOnClickListener(null);
        tvDelFavoriteView = null;

    }
}
