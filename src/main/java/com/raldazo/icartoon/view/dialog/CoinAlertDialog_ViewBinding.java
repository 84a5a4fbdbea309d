/*
 * Binds CoinAlertDialog's rules list and confirm text to their fields by id, with no click wiring.
 * unbind clears both fields and works only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class CoinAlertDialog_ViewBinding implements Unbinder {

    private CoinAlertDialog target;

    public CoinAlertDialog_ViewBinding(CoinAlertDialog target) {
        // The dialog is passed as its own search root, which relies on CanBaseDialog being a View.
        this(target, target);
    }

    public CoinAlertDialog_ViewBinding(CoinAlertDialog target, View source) {
        this.target = target;

        // Throws if either id is missing under source.
        target.mRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'mRules'", RecyclerViewEmpty.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirm'", TextView.class);

    }

    @Override
    public void unbind() {
        CoinAlertDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRules = null;
        target.mConfirm = null;
    }
}
