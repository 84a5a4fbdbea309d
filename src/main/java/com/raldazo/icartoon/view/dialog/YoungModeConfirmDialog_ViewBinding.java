/*
 * Binds YoungModeConfirmDialog's four digit boxes, input field, title and close icon by id. The
 * close icon is routed to onClick(View) and ll_forget to the no-argument onClick, each through a
 * debouncing listener. unbind nulls the fields and detaches both listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class YoungModeConfirmDialog_ViewBinding implements Unbinder {
    private YoungModeConfirmDialog target;

    private View viewIvClose;
    private View viewLlForget;

    public YoungModeConfirmDialog_ViewBinding(YoungModeConfirmDialog target) {
        // The dialog itself serves as the source view, so lookups search its own view hierarchy.
        this(target, target);
    }

    public YoungModeConfirmDialog_ViewBinding(final YoungModeConfirmDialog target, View source) {
        this.target = target;

        // ButterKnife throws IllegalStateException naming the field when a required id is missing
        // or has the wrong view type.
        target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tvPwd1'", TextView.class);
        target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'tvPwd2'", TextView.class);
        target.tvPwd3 = Utils.findRequiredViewAsType(source, R.id.tv_pwd3, "field 'tvPwd3'", TextView.class);
        target.tvPwd4 = Utils.findRequiredViewAsType(source, R.id.tv_pwd4, "field 'tvPwd4'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View ivClose;
        target.ivClose = Utils.castView(ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'"), R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = ivClose;
        ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View llForget;
        // ll_forget has no field in the dialog; it is looked up only to attach the click handler.
        viewLlForget = llForget = Utils.findRequiredView(source, R.id.ll_forget, "method 'onClick'");
        llForget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick overload, not onClick(View).
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        YoungModeConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind fails the check above.
        this.target = null;

        target.tvPwd1 = null;
        target.tvPwd2 = null;
        target.tvPwd3 = null;
        target.tvPwd4 = null;
        target.etPwd = null;
        target.tvTitle = null;
        target.ivClose = null;

        // Detaching the listeners stops these views from calling into the dialog after unbind.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLlForget.setOnClickListener(null);
        viewLlForget = null;
    }
}
