/*
 * Connects the views of OtherBookDetailActivity's layout to its fields, routes clicks on the
 * manager and back icons to its onClick, and releases all of these in unbind. The one-argument
 * constructor looks views up from the window's decor view, so the activity's content view must
 * already be set. A missing id or wrong view type throws from the ButterKnife lookups during
 * construction. Fields stay assigned until unbind clears them, and the two clickable views are
 * kept here only so their listeners can be detached.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class OtherBookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null also marks the bindings as
     * already released.
     */
    private OtherBookDetailActivity target;

    /**
     * Held only so unbind can remove the click listener. The activity's field keeps the same view
     * cast to ImageView.
     */
    private View ivManagerView;
    /**
     * The back icon has no field in the activity, so this reference is the only handle for
     * removing its listener later.
     */
    private View ivBackView;

    /**
     * Uses the decor view as the search root, so the layout must be inflated before this runs or
     * the required lookups throw.
     */
    public OtherBookDetailActivity_ViewBinding(OtherBookDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OtherBookDetailActivity_ViewBinding(final OtherBookDetailActivity target, View source) {
        this.target = target;

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvComicNum = Utils.findRequiredViewAsType(source, R.id.tv_comic_num, "field 'mTvComicNum'", TextView.class);

        // The description names both the field and the method, so an error for a missing view
        // reports both users of this id.
        View view = Utils.findRequiredView(source, R.id.iv_manager, "field 'mIvManager' and method 'onClick'");
        target.mIvManager = Utils.castView(view, R.id.iv_manager, "field 'mIvManager'", ImageView.class);
        ivManagerView = view;
        // Debounced listener that forwards to the activity's single onClick, which has to tell the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared first. A second unbind throws instead of
        // clearing the views twice.
        OtherBookDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.mTvTitle = null;
        target.mTvComicNum = null;
        target.mIvManager = null;
        target.mTvSelectNum = null;
        target.mTvSelectAll = null;
        target.rlToolbar = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        ivManagerView.setOnClickListener(null);
        ivManagerView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
