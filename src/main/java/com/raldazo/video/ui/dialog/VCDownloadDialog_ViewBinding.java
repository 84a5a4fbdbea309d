/*
 * Connects VCDownloadDialog to its layout: each required view is looked up in the source view,
 * cast, and stored in the dialog's fields. Clicks on the close, quality, select-all and download
 * views are routed to the dialog's click method through a debouncing listener that drops rapid
 * repeat clicks. unbind clears the fields and listeners, and a second unbind throws.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class VCDownloadDialog_ViewBinding implements Unbinder {
    private VCDownloadDialog target;

    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View viewIvClose;
    private View viewTvQuality;
    private View viewTvSelectAll;
    private View viewTvDownload;

    public VCDownloadDialog_ViewBinding(VCDownloadDialog target) {
        // This form binds against the window's decor view; the two-argument form takes any root,
        // such as the dialog's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public VCDownloadDialog_ViewBinding(final VCDownloadDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the ID is absent; the text names the field and method in
        // that message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'click'");
        target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
        viewTvQuality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'click'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        viewTvSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        viewTvDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VCDownloadDialog target = this.target;
        // target is nulled before the views are cleared, so any later unbind call fails with
        // IllegalStateException instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvQuality = null;
        target.recycler = null;
        target.tvSelectAll = null;
        target.tvDownload = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvQuality.setOnClickListener(null);
        viewTvQuality = null;
        viewTvSelectAll.setOnClickListener(null);
        viewTvSelectAll = null;
        viewTvDownload.setOnClickListener(null);
        viewTvDownload = null;
    }
}
