/*
 * Binds ExchangeCIyuanActivity's five view fields to views under a root view, and sends clicks on
 * the exchange-all and confirm views to onClickButterKnife. Those two clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the target's fields and throws if
 * it is called a second time.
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

public class ExchangeCIyuanActivity_ViewBinding implements Unbinder{
    private ExchangeCIyuanActivity target;
    private View tvExchangeAllView;
    private View tvConfirmView;

    public ExchangeCIyuanActivity_ViewBinding(ExchangeCIyuanActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set; initView calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeCIyuanActivity_ViewBinding(final ExchangeCIyuanActivity target, View source) {
        this.target = target;

        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.tvOwn = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tvOwn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_all, "field 'tvExchangeAll' and method 'onClickButterKnife'");
        target.tvExchangeAll = Utils.castView(view, R.id.tv_exchange_all, "field 'tvExchangeAll'", TextView.class);
        tvExchangeAllView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickButterKnife'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeCIyuanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind call fail at the check above.
        this.target = null;

        target.myToolBar = null;
        target.etNumber = null;
        target.tvOwn = null;
        target.tvExchangeAll = null;
        target.tvConfirm = null;

        // Removing the listeners means the views no longer hold the activity through these
        // anonymous classes.
        tvExchangeAllView.setOnClickListener(null);
        tvExchangeAllView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
