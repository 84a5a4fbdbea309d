/*
 * Wires the dialog's fields and click handling in the form ButterKnife generates for @BindView and
 * @OnClick. The constructor finds each required view in source, casts it into the matching dialog
 * field, and routes the four buttons to click through debouncing listeners. unbind undoes all of
 * this once.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class VCDownloadLandDialog_ViewBinding implements Unbinder {
    private VCDownloadLandDialog target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View downloadView;
    private View qualityView;
    private View selectAllView;
    private View sortView;

    /**
     * Binds against the window's decor view. The dialog itself binds with the inflated layout view
     * instead, before setContentView.
     */
    public VCDownloadLandDialog_ViewBinding(VCDownloadLandDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public VCDownloadLandDialog_ViewBinding(final VCDownloadLandDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or has the wrong type, with a message
        // naming the field and method.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'click'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        sortView = view;
        // The debouncing listener drops a second click posted before the first is handled, so a
        // double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'click'");
        target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
        qualityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'click'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VCDownloadLandDialog target = this.target;
        if (target == null) {
            // A second unbind throws rather than silently passing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views; later use of them in the dialog would then hit
        // null.
        target.tvTitle = null;
        target.tvSort = null;
        target.tvQuality = null;
        target.recycler = null;
        target.tvSelectAll = null;
        target.tvDownload = null;

        sortView.setOnClickListener(null);
        sortView = null;
        qualityView.setOnClickListener(null);
        qualityView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
