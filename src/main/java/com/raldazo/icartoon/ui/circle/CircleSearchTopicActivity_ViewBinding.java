/*
 * Binds the views and click handlers of CircleSearchTopicActivity by id under a source view,
 * defaulting to the window's decor view. tv_cancel and iv_delete get debouncing listeners that
 * call onClick and onClick2. unbind nulls every bound field and detaches both listeners; it may
 * run once, as a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.EditText;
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

public class CircleSearchTopicActivity_ViewBinding implements Unbinder {
    private CircleSearchTopicActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View cancelClickView;
    private View deleteClickView;

    public CircleSearchTopicActivity_ViewBinding(CircleSearchTopicActivity target) {
        // Binding from the decor view means setContentView must already have run, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CircleSearchTopicActivity_ViewBinding(final CircleSearchTopicActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given type;
        // the quoted text names the field in that message.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelClickView = view;
        // ButterKnife's debouncing listener ignores further clicks until the first one has been
        // handled, so double taps do not call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick2'");
        target.ivDelete = Utils.castView(view2, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2();
            }
        });
    }

    @Override
    public void unbind() {
        CircleSearchTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.tvCancel = null;
        target.etContent = null;
        target.ivDelete = null;

        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
    }
}
