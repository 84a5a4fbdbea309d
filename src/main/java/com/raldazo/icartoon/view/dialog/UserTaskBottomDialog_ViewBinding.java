/*
 * Connects the bottom task dialog's layout to its fields and its click handler. The constructor
 * finds each view by id under a root and stores it in the dialog. It gives the root area, close
 * icon, task name and awards icon a click listener that calls onViewClicked, and keeps those four
 * views so unbind can detach the listeners. unbind nulls every field and listener and may run only
 * once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.LevelProgressBar;

public class UserTaskBottomDialog_ViewBinding implements Unbinder {
    /**
     * Bound dialog. unbind sets it to null so that a repeat call can be detected.
     */
    private UserTaskBottomDialog target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View llRootView;
    private View closeView;
    private View tvTaskNameView;
    private View ivAwardsView;

    public UserTaskBottomDialog_ViewBinding(UserTaskBottomDialog target) {
        // The default root is the dialog window's decor view, so setContentView must already have
        // run, as the dialog's init ensures.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listeners can call back into it.
     */
    public UserTaskBottomDialog_ViewBinding(final UserTaskBottomDialog target, View source) {
        this.target = target;

        target.cover = Utils.findRequiredView(source, R.id.cover_view, "field 'cover'");
        // findRequiredView throws if the id is absent. The message text names both the field and
        // the click method that need the view.
        View ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
        target.llRoot = ll_root;
        llRootView = ll_root;
        // DebouncingOnClickListener passes a click to doClick and drops repeats that arrive right
        // after it, so a rapid double tap does not reach onViewClicked twice.
        ll_root.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        View close = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        // castView checks the found view's class and throws with the field name if it differs.
        target.ivClose = Utils.castView(close, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View task_name = Utils.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName' and method 'onViewClicked'");
        target.tvTaskName = Utils.castView(task_name, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        tvTaskNameView = task_name;
        task_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.rlFinishAwards = Utils.findRequiredViewAsType(source, R.id.rl_finish_awards, "field 'rlFinishAwards'", RelativeLayout.class);
        target.mRecyclerAwards = Utils.findRequiredViewAsType(source, R.id.recycler_awards, "field 'mRecyclerAwards'", RecyclerViewEmpty.class);
        View iv_awards = Utils.findRequiredView(source, R.id.iv_awards, "field 'ivAwards' and method 'onViewClicked'");
        target.ivAwards = Utils.castView(iv_awards, R.id.iv_awards, "field 'ivAwards'", ImageView.class);
        ivAwardsView = iv_awards;
        iv_awards.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.lpbProgress = Utils.findRequiredViewAsType(source, R.id.lpb_progress, "field 'lpbProgress'", LevelProgressBar.class);
    }

    @Override
    public void unbind() {
        UserTaskBottomDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cover = null;
        target.llRoot = null;
        target.viewLine = null;
        target.ivClose = null;
        target.tvTaskName = null;
        target.canContentView = null;

        target.rlFinishAwards = null;
        target.mRecyclerAwards = null;
        target.ivAwards = null;
        target.viewBg = null;
        target.lpbProgress = null;

        // Listeners are removed from the kept views, so taps after unbinding no longer reach the
        // dialog.
        llRootView.setOnClickListener(null);
        llRootView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        tvTaskNameView.setOnClickListener(null);
        tvTaskNameView = null;
        ivAwardsView.setOnClickListener(null);
        ivAwardsView = null;
    }
}
