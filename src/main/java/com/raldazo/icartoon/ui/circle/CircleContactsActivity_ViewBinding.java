/*
 * Fills the activity's view fields by id and routes clicks on the cancel and clear views to the
 * activity's onClick. unbind reverses this: it nulls every field and detaches both click
 * listeners. Binding must happen before the activity uses any field.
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

public class CircleContactsActivity_ViewBinding implements Unbinder {
    private CircleContactsActivity target;
    private View tvCancelView;
    private View ivCleanView;

    public CircleContactsActivity_ViewBinding(CircleContactsActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CircleContactsActivity_ViewBinding(final CircleContactsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description if the view is missing
        // or has another type.
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerViewEmpty.class);
        target.footerSearch = Utils.findRequiredViewAsType(source, R.id.footer_search, "field 'footerSearch'", LoadMoreView.class);
        target.loadingSearch = Utils.findRequiredViewAsType(source, R.id.loading_search, "field 'loadingSearch'", ProgressLoadingView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // The cancel and clear views are kept so unbind can detach their listeners after the
        // fields are cleared.
        tvCancelView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
        target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        ivCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        CircleContactsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canRefreshHeader = null;
        target.recycler = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
        target.etSearch = null;
        target.recyclerSearch = null;
        target.footerSearch = null;
        target.loadingSearch = null;
        target.tvCancel = null;
        target.ivClean = null;
        target.ivSearch = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listeners.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivCleanView.setOnClickListener(null);
        ivCleanView = null;
    }
}
