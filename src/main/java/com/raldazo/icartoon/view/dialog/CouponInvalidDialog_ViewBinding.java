/*
 * Binds a CouponInvalidDialog's views, including its refresh layout, loading view and load-more
 * footer, to its fields through ButterKnife. Clicks on the back icon and the name row go to the
 * dialog's onClick. Each lookup fails with the quoted field description if the layout lacks the
 * view. The two clickable views are kept so unbind can remove their listeners after clearing every
 * bound field.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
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

public class CouponInvalidDialog_ViewBinding implements Unbinder {
    private CouponInvalidDialog target;

    private View ivBackView;
    private View llNameView;

    public CouponInvalidDialog_ViewBinding(CouponInvalidDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CouponInvalidDialog_ViewBinding(final CouponInvalidDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing keeps a rapid second tap from reaching onClick again before the first is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        // The name row gets no field, only its click handler.
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
        llNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponInvalidDialog target = this.target;
        // Throws on a second call, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.ivHelp = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.mFooter = null;

        // Clearing the listeners releases the anonymous listeners' reference to the dialog held
        // through target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
    }
}
