/*
 * Connects the views of a CouponDialog's layout to its fields through ButterKnife, and sends
 * clicks on the back icon, the close icon and the name row to the dialog's onClick. The
 * constructor looks up each view under a source root and fails with the quoted field description
 * if the layout lacks one. It keeps the three clickable views so unbind can detach their listeners
 * after clearing the dialog's fields, and unbind may run only once per binding.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class CouponDialog_ViewBinding implements Unbinder {
    private CouponDialog target;

    private View ivBackView;
    private View ivCloseView;
    private View llNameView;

    /**
     * Uses the dialog window's decor view as the search root, so the window must exist and the
     * dialog's content must already be set.
     */
    public CouponDialog_ViewBinding(CouponDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponDialog_ViewBinding(final CouponDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores clicks that follow one another too closely, so
        // rapid repeated taps do not each reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row is bound only for its click, so the dialog gets no field for it.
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
        CouponDialog target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.ivHelp = null;
        target.mRecyclerViewEmpty = null;
        target.ivClose = null;

        // Removing the listeners drops the anonymous listeners' hold on the dialog through the
        // captured target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
    }
}
