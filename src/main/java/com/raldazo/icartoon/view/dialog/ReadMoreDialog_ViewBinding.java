/*
 * ButterKnife binder for ReadMoreDialog. It fills the two favourite view fields and attaches click
 * listeners to nine views, each forwarding to onViewClicked, which tells the actions apart by view
 * id. ButterKnife.bind(dialog, view) creates it with the content view as source, and unbind
 * reverses every step and may be called only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadMoreDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ReadMoreDialog target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewTr;
    private View viewDownload;
    private View viewDetail;
    private View viewMain;
    private View viewFeedback;
    private View viewCollection;
    private View viewComment;
    private View viewCall;
    private View viewShare;

    public ReadMoreDialog_ViewBinding(ReadMoreDialog target) {
        // Uses the window's decor view as source, so each id may sit anywhere in the dialog's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ReadMoreDialog_ViewBinding(final ReadMoreDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing, and fails as well when the view is not of the given type, so a layout change
        // shows up at bind time.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);

        View view;
        // The description string names the target method for the error message raised if view_tr
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.view_tr, "method 'onViewClicked'");
        viewTr = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The remaining eight clickable views repeat the same pattern, each routed to the single
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onViewClicked'");
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
        viewMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadMoreDialog target = this.target;
        // A second call throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners means the views no longer call into the dialog and the
        // dialog no longer holds them.
        target.ivCollect = null;
        target.tvCollect = null;

        // Each listener is removed before its reference is dropped; the stored views are non-null
        // here only because the two-argument constructor assigned all nine.
        viewTr.setOnClickListener(null);
        viewTr = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        viewMain.setOnClickListener(null);
        viewMain = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
