/*
 * Connects the question-detail activity's title, content and toolbar fields to their views, and
 * makes the feedback row call the activity's onClick. Each lookup throws if its view is missing,
 * naming the field or method it was for. The feedback row is kept in a field so that unbind can
 * remove its click listener as well as nulling the bound view fields; unbind may run only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserFeedbackDetailActivity_ViewBinding implements Unbinder {
    private UserFeedbackDetailActivity target;
    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View viewToFeedback;

    public UserFeedbackDetailActivity_ViewBinding(UserFeedbackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserFeedbackDetailActivity_ViewBinding(final UserFeedbackDetailActivity target, View source) {
        this.target = target;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_to_feedback, "method 'onClick'");
        viewToFeedback = view;
        // The debouncing listener ignores a second click that arrives right after the first, so a
        // quick double tap opens the feedback screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserFeedbackDetailActivity target = this.target;
        // A repeated unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tvTitle = null;
        target.tvContent = null;

        viewToFeedback.setOnClickListener(null);
        viewToFeedback = null;
    }
}
