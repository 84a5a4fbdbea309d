/*
 * Binds the views of a circle-choosing activity layout into that activity's fields and routes six
 * clickable views to its single onClick handler, using ButterKnife's Unbinder contract. The
 * constructor looks up each id in a view tree, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps the view in a private field and installs a
 * debouncing listener. unbind reverses this: it clears the target reference, nulls every bound
 * field and removes each listener, and it may run only once per binding.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class CircleChooseActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private CircleChooseActivity target;

    /**
     * Each clickable view is kept only so unbind can detach its listener later; nothing else reads
     * these fields.
     */
    private View cancelClickView;
    private View deleteClickView;
    private View image1ClickView;
    private View image2ClickView;
    private View image3ClickView;
    private View okClickView;

    public CircleChooseActivity_ViewBinding(CircleChooseActivity target) {
        // Searches the whole window through the decor view, so it must run after the activity has
        // set its content view, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public CircleChooseActivity_ViewBinding(final CircleChooseActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field when
        // the id is absent from source, and fails on a type mismatch, so a layout missing any of
        // these ids stops binding here and leaves later fields unset.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        // Views that are both a field and a click target are fetched once untyped and then cast,
        // so the same instance is stored in the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelClickView = view;
        // The debouncing listener filters out rapid repeated taps; all six clickable views call
        // the same target.onClick, so that method must tell them apart by the View it receives.
        cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Text input bound only as a field; it gets no listener here.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteClickView = view;
        deleteClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the frame layouts receive clicks; the image views and this label are bound as plain
        // fields.
        target.tvChooseDone = Utils.findRequiredViewAsType(source, R.id.tv_choose_done, "field 'tvChooseDone'", TextView.class);
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.fl_image1, "field 'flImage1' and method 'onClick'");
        target.flImage1 = Utils.castView(view, R.id.fl_image1, "field 'flImage1'", FrameLayout.class);
        image1ClickView = view;
        image1ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.fl_image2, "field 'flImage2' and method 'onClick'");
        target.flImage2 = Utils.castView(view, R.id.fl_image2, "field 'flImage2'", FrameLayout.class);
        image2ClickView = view;
        image2ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.fl_image3, "field 'flImage3' and method 'onClick'");
        target.flImage3 = Utils.castView(view, R.id.fl_image3, "field 'flImage3'", FrameLayout.class);
        image3ClickView = view;
        image3ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        okClickView = view;
        okClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Tab and pager views finish the binding and carry no click listener.
        target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
        target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
        target.llPager = Utils.findRequiredViewAsType(source, R.id.ll_pager, "field 'llPager'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CircleChooseActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops pointing at the activity even if a later
        // step throws.
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.tvCancel = null;
        target.etContent = null;
        target.ivDelete = null;
        target.tvChooseDone = null;
        target.ivImage1 = null;
        target.flImage1 = null;
        target.ivImage2 = null;
        target.flImage2 = null;
        target.ivImage3 = null;
        target.flImage3 = null;
        target.btnOk = null;
        target.tabWidget = null;
        target.llTabPager = null;
        target.viewPager = null;
        target.llPager = null;

        // The anonymous listeners capture the activity through the final target parameter, so
        // leaving them on the views would keep the activity reachable from those views.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        image1ClickView.setOnClickListener(null);
        image1ClickView = null;
        image2ClickView.setOnClickListener(null);
        image2ClickView = null;
        image3ClickView.setOnClickListener(null);
        image3ClickView = null;
        okClickView.setOnClickListener(null);
        okClickView = null;
    }
}
