/*
 * Connects TakeCashToAliPayDialog's annotated fields to views found by id in a source view. It
 * routes clicks on the close icon and the three amount labels to the dialog's onClick. Binding
 * happens once, in a constructor. unbind clears every field and click listener that binding set,
 * and it can run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TakeCashToAliPayDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TakeCashToAliPayDialog target;
    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View closeClickView;
    private View cash10ClickView;
    private View cash50ClickView;
    private View cash100ClickView;

    /**
     * Uses the window's decor view as the source, so the dialog must already have a window with
     * its content set.
     */
    public TakeCashToAliPayDialog_ViewBinding(TakeCashToAliPayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TakeCashToAliPayDialog_ViewBinding(TakeCashToAliPayDialog target, View source) {
        this.target = target;

        // findRequiredView fails with a message naming the field and method if the id is absent
        // from source, and castView checks the view type.
        View closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeClickView = closeView;
        // DebouncingOnClickListener drops rapid repeat clicks while one is pending, then forwards
        // the click to the dialog's onClick.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The overlay and shadow views are bound without listeners.
        target.viewSelect10 = Utils.findRequiredView(source, R.id.view_select_10, "field 'viewSelect10'");
        target.viewSelect50 = Utils.findRequiredView(source, R.id.view_select_50, "field 'viewSelect50'");
        target.viewSelect100 = Utils.findRequiredView(source, R.id.view_select_100, "field 'viewSelect100'");
        View cash10View = Utils.findRequiredView(source, R.id.tv_cash10, "field 'tvCash10' and method 'onClick'");
        target.tvCash10 = Utils.castView(cash10View, R.id.tv_cash10, "field 'tvCash10'", TextView.class);
        cash10ClickView = cash10View;
        cash10View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cash50View = Utils.findRequiredView(source, R.id.tv_cash50, "field 'tvCash50' and method 'onClick'");
        target.tvCash50 = Utils.castView(cash50View, R.id.tv_cash50, "field 'tvCash50'", TextView.class);
        cash50ClickView = cash50View;
        cash50View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cash100View = Utils.findRequiredView(source, R.id.tv_cash100, "field 'tvCash100' and method 'onClick'");
        target.tvCash100 = Utils.castView(cash100View, R.id.tv_cash100, "field 'tvCash100'", TextView.class);
        cash100ClickView = cash100View;
        cash100View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shadowCash10 = Utils.findRequiredView(source, R.id.shadow_cash10, "field 'shadowCash10'");
        target.shadowCash50 = Utils.findRequiredView(source, R.id.shadow_cash50, "field 'shadowCash50'");
        target.shadowCash100 = Utils.findRequiredView(source, R.id.shadow_cash100, "field 'shadowCash100'");
    }

    @Override
    public void unbind() {
        TakeCashToAliPayDialog target = this.target;
        // A second call fails here rather than reaching the cleared click views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released. The dialog must not use them after this.
        target.ivClose = null;
        target.viewSelect10 = null;
        target.viewSelect50 = null;
        target.viewSelect100 = null;
        target.tvCash10 = null;
        target.tvCash50 = null;
        target.tvCash100 = null;
        target.shadowCash10 = null;
        target.shadowCash50 = null;
        target.shadowCash100 = null;

        // Removing the listeners stops these views from calling back into the dialog.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        cash10ClickView.setOnClickListener(null);
        cash10ClickView = null;
        cash50ClickView.setOnClickListener(null);
        cash50ClickView = null;
        cash100ClickView.setOnClickListener(null);
        cash100ClickView = null;
    }
}
