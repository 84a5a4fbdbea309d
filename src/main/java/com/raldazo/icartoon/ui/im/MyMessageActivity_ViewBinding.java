/*
 * Binds the message screen's views to a MyMessageActivity by looking each one up by id under a
 * root view and storing it in the activity's fields. Four row layouts also get click listeners
 * that forward to the activity's onViewClicked. The binding keeps its own references to those four
 * rows so that unbind can detach their listeners after the activity's fields have been cleared.
 * The activity's fields hold views only between construction and a single call to unbind.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Lookups run only in the constructor, so every bound field is set once the constructor returns.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MyMessageActivity target;

    /**
     * Kept separately from the activity fields because unbind nulls those first and still needs
     * these to remove the listeners.
     */
    private View viewSmallHorn;
    private View viewNotice;
    private View viewImComment;
    private View viewImFollow;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent or the view has the wrong type, and the
     * quoted description names the field in that error.
     */
    public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
        this.target = target;

        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        // Looked up as a plain View first so the same object can be cast into the field,
        // remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_small_horn, "field 'llSmallHorn' and method 'onViewClicked'");
        target.llSmallHorn = Utils.castView(view, R.id.ll_small_horn, "field 'llSmallHorn'", RelativeLayout.class);
        viewSmallHorn = view;
        // The debouncing listener filters rapid repeat taps so one double tap does not call
        // onViewClicked twice; the activity tells the rows apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
        target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", RelativeLayout.class);
        viewNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_im_comment, "field 'llImComment' and method 'onViewClicked'");
        target.llImComment = Utils.castView(view, R.id.ll_im_comment, "field 'llImComment'", RelativeLayout.class);
        viewImComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_im_follow, "field 'llImFollow' and method 'onViewClicked'");
        target.llImFollow = Utils.castView(view, R.id.ll_im_follow, "field 'llImFollow'", RelativeLayout.class);
        viewImFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fields are display-only and get no listener, so unbind only has to clear
        // them.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.tvSmallHornNum = Utils.findRequiredViewAsType(source, R.id.tv_small_horn_num, "field 'tvSmallHornNum'", TextView.class);
        target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
        target.tvImCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_im_comment_num, "field 'tvImCommentNum'", TextView.class);
        target.tvImFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_im_follow_num, "field 'tvImFollowNum'", TextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", CanRecyclerViewHeaderFooter.class);
    }

    /**
     * Clears in a set order: the guard and target reset first, then the activity fields, then the
     * listeners via the saved row references.
     */
    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        // A second call finds target already null and fails fast instead of running
        // setOnClickListener on the saved rows, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.canRefreshHeader = null;
        target.llSmallHorn = null;
        target.llNotice = null;
        target.llImComment = null;
        target.llImFollow = null;
        target.recycler = null;
        target.footer = null;
        target.loadingView = null;
        target.refresh = null;
        target.tvSmallHornNum = null;
        target.tvNoticeNum = null;
        target.tvImCommentNum = null;
        target.tvImFollowNum = null;
        target.mHeader = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so the rows
        // cannot call back into it after unbinding.
        viewSmallHorn.setOnClickListener(null);
        viewSmallHorn = null;
        viewNotice.setOnClickListener(null);
        viewNotice = null;
        viewImComment.setOnClickListener(null);
        viewImComment = null;
        viewImFollow.setOnClickListener(null);
        viewImFollow = null;
    }
}
