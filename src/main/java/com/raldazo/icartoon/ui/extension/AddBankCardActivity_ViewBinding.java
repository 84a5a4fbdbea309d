/*
 * Connects AddBankCardActivity to its layout. The constructor finds each bound view by id, stores
 * it in the matching activity field, and wires the location and confirm views to
 * onClickButterKnife. unbind reverses this by nulling the fields and detaching both listeners. A
 * binding can be cleared only once.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. A null value afterwards marks the binding as cleared.
     */
    private AddBankCardActivity target;

    /**
     * These views are kept here so unbind can still remove their listeners after it has nulled the
     * activity's fields.
     */
    private View viewTvLocation;
    private View viewTvConfirm;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // The search starts from the window's decor view, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has the wrong type.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        // One lookup serves both the tvLocation field and the click handler, so the same view
        // object is cast and listened to.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClickButterKnife'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        viewTvLocation = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, then forwards the click to onClickButterKnife.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);


        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickButterKnife'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second call to unbind throws here instead of clearing everything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.myToolBar = null;
        target.etName = null;
        target.etNumber = null;
        target.tvLocation = null;
        target.etDetail = null;
        target.etPhone = null;
        target.etVerificationCode = null;
        target.tvGetCode = null;
        target.tvConfirm = null;

        // The listeners are removed through the views saved at bind time, because the activity
        // fields were nulled just above.
        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
