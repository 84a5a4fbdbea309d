/*
 * Binds AuthorityShareDialog's views. The source-view constructor looks up each id, stores it in
 * the dialog's fields and routes taps on six views to the dialog's onViewClicked through
 * debouncing listeners. Views that got a listener are also kept here so unbind can detach them.
 * unbind clears every bound field and listener and may run only once.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class AuthorityShareDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already cleared.
     */
    private AuthorityShareDialog target;

    /**
     * These six references exist only so unbind can remove the click listeners they were given.
     */
    private View rvOperateView;
    private View btnPlusFineView;
    private View btnRecommendView;
    private View btnNoticeView;
    private View btnSetUpView;
    private View cancelView;

    /**
     * Binds against the dialog window's decor view, so the dialog's content must already be set.
     * Otherwise the required lookups throw.
     */
    public AuthorityShareDialog_ViewBinding(AuthorityShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthorityShareDialog_ViewBinding(final AuthorityShareDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted description, when
        // the id is missing or the view is not of the given class.
        target.mSdvHeaderBg = Utils.findRequiredViewAsType(source, R.id.sdv_header_bg, "field 'mSdvHeaderBg'", ImageView.class);
        View view;
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.rv_article_operate, "field 'rvOperates' and method 'onViewClicked'");
        target.rvOperates = Utils.castView(view, R.id.rv_article_operate, "field 'rvOperates'", RecyclerView.class);
        rvOperateView = view;
        // All six listeners call the same onViewClicked, so the dialog must tell them apart by
        // v.getId(). The debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type may carry this id.
        target.llBottomLine = Utils.findRequiredView(source, R.id.ll_bottom_line, "field 'llBottomLine'");
        view = Utils.findRequiredView(source, R.id.btn_plus_fine, "field 'btnPlusFine' and method 'onViewClicked'");
        target.btnPlusFine = Utils.castView(view, R.id.btn_plus_fine, "field 'btnPlusFine'", LinearLayout.class);
        btnPlusFineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onViewClicked'");
        target.btnRecommend = Utils.castView(view, R.id.btn_recommend, "field 'btnRecommend'", LinearLayout.class);
        btnRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'onViewClicked'");
        target.btnNotice = Utils.castView(view, R.id.btn_notice, "field 'btnNotice'", LinearLayout.class);
        btnNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_up, "field 'btnSetUp' and method 'onViewClicked'");
        target.btnSetUp = Utils.castView(view, R.id.btn_set_up, "field 'btnSetUp'", LinearLayout.class);
        btnSetUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPlusFine = Utils.findRequiredViewAsType(source, R.id.tv_plus_fine, "field 'tvPlusFine'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tvSetUp'", TextView.class);
        // The four spacer views are stored uncast as plain View fields.
        target.btnPlusFineSpace = Utils.findRequiredView(source, R.id.btn_plus_fine_space, "field 'btnPlusFineSpace'");
        target.btnRecommendSpace = Utils.findRequiredView(source, R.id.btn_recommend_space, "field 'btnRecommendSpace'");
        target.btnNoticeSpace = Utils.findRequiredView(source, R.id.btn_notice_space, "field 'btnNoticeSpace'");
        target.btnSetUpSpace = Utils.findRequiredView(source, R.id.btn_set_up_space, "field 'btnSetUpSpace'");
        // Cancel gets only a click listener and no field, so unbind removes its listener but has
        // no field to clear.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AuthorityShareDialog target = this.target;
        // A second unbind throws here before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views after unbinding.
        target.mSdvHeaderBg = null;
        target.rvOperates = null;
        target.llBottom = null;
        target.llBottomLine = null;
        target.btnPlusFine = null;
        target.btnRecommend = null;
        target.btnNotice = null;
        target.btnSetUp = null;
        target.tvPlusFine = null;
        target.tvRecommend = null;
        target.tvNotice = null;
        target.tvSetUp = null;
        target.btnPlusFineSpace = null;
        target.btnRecommendSpace = null;
        target.btnNoticeSpace = null;
        target.btnSetUpSpace = null;

        // Listeners are removed so the views no longer call back into the dialog.
        rvOperateView.setOnClickListener(null);
        rvOperateView = null;
        btnPlusFineView.setOnClickListener(null);
        btnPlusFineView = null;
        btnRecommendView.setOnClickListener(null);
        btnRecommendView = null;
        btnNoticeView.setOnClickListener(null);
        btnNoticeView = null;
        btnSetUpView.setOnClickListener(null);
        btnSetUpView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
