/*
 * Looks up the feedback-hub activity's views by resource id, stores them in its fields, and routes
 * clicks on its two rows to one onClick method. The rl_to_feedback row only receives a listener
 * and is not stored in any activity field, so this binding holds the only reference to it. unbind
 * nulls the fields and detaches both listeners, and it may run only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserFeedBackNewActivity_ViewBinding implements Unbinder {

    private UserFeedBackNewActivity      target;

    private View                         rlMyFeedbackClick;
    private View                         rlToFeedbackClick;

    /**
     * Uses the decor view as the lookup root, so the activity's content view must already be set.
     */
    public UserFeedBackNewActivity_ViewBinding(UserFeedBackNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserFeedBackNewActivity_ViewBinding(final UserFeedBackNewActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        View view;
        // rlMyFeedback is both stored in the activity and made clickable; the activity also uses
        // it as the guide anchor.
        view = Utils.findRequiredView(source, R.id.rl_my_feedback, "field 'rlMyFeedback' and method 'onClick'");
        target.rlMyFeedback = Utils.castView(view, R.id.rl_my_feedback, "field 'rlMyFeedback'", RelativeLayout.class);
        rlMyFeedbackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.viewTips = Utils.findRequiredView(source, R.id.view_tips, "field 'viewTips'");
        // Fetched only to attach the listener; the view is kept in rlToFeedbackClick so unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.rl_to_feedback, "method 'onClick'");
        rlToFeedbackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * A second call throws, because target was nulled by the first.
     */
    @Override
    public void unbind() {
        UserFeedBackNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recycler = null;
        target.refresh = null;
        target.rlMyFeedback = null;
        target.viewTips = null;

        // Detaching the listeners stops the views from keeping the anonymous listeners, which
        // capture the activity.
        rlMyFeedbackClick.setOnClickListener(null);
        rlMyFeedbackClick = null;
        rlToFeedbackClick.setOnClickListener(null);
        rlToFeedbackClick = null;
    }
}
