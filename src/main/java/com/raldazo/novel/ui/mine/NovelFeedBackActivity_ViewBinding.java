/*
 * Binds the toolbar, the two input fields and the counter of NovelFeedBackActivity, and routes
 * clicks on the email field and the submit button to its onViewClicked. It keeps the clicked views
 * so that unbind can detach their listeners as well as clear the fields.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelFeedBackActivity_ViewBinding implements Unbinder {
    private NovelFeedBackActivity target;
    /**
     * Kept only so unbind can remove the click listeners after the fields are nulled.
     */
    private View etFeedbackEmilView;
    private View submitView;

    public NovelFeedBackActivity_ViewBinding(NovelFeedBackActivity target) {
        // Searches the activity's decor view, so this constructor must run after the activity's
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public NovelFeedBackActivity_ViewBinding(final NovelFeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
        target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
        // The email field is both a field and a click source, so it is found once as a plain View
        // and then cast. The quoted text names both uses in any error.
        view = Utils.findRequiredView(source, R.id.et_feedback_emil, "field 'etFeedbackEmil' and method 'onViewClicked'");
        target.etFeedbackEmil = Utils.castView(view, R.id.et_feedback_emil, "field 'etFeedbackEmil'", EditText.class);
        etFeedbackEmilView = view;
        // Debouncing ignores a click that arrives too soon after one already handled, so a double
        // tap on submit sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit button gets a listener but no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NovelFeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.etFeedback = null;
        target.tvInputCount = null;
        target.etFeedbackEmil = null;

        // Removing the listeners stops these views from calling onViewClicked on an activity whose
        // fields are already null.
        etFeedbackEmilView.setOnClickListener(null);
        etFeedbackEmilView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
