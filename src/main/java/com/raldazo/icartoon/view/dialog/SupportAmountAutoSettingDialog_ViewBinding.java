/*
 * Looks up the cancel and save text views and the amount input inside the dialog's view tree and
 * stores them in the dialog's fields; unbind later sets those fields back to null.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class SupportAmountAutoSettingDialog_ViewBinding implements Unbinder {
    private SupportAmountAutoSettingDialog target;

    public SupportAmountAutoSettingDialog_ViewBinding(SupportAmountAutoSettingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupportAmountAutoSettingDialog_ViewBinding(SupportAmountAutoSettingDialog target, View source) {
        this.target = target;
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mEdtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'mEdtAmount'", EditText.class);
    }

    @Override
    public void unbind() {
        SupportAmountAutoSettingDialog target = this.target;
        // A second unbind call fails here because the first one already cleared target, so the
        // fields are nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvCancel = null;
        target.mTvSave = null;
        target.mEdtAmount = null;
    }
}
