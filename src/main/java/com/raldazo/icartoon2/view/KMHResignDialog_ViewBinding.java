/*
 * Wires the resign dialog to its layout. It looks up the coin, VIP and pay text views, stores the
 * last three in the dialog's fields, and gives the VIP, pay and close views debouncing listeners
 * that forward to the dialog's onClick. It keeps each clicked view so that unbind can detach its
 * listener, and unbind throws if it runs twice.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

/**
 * 签到补签弹筐
 */
    public class KMHResignDialog_ViewBinding implements Unbinder {
        private KMHResignDialog target;
        private View resignVipView;
        private View resignPayView;
        private View closeView;

        public KMHResignDialog_ViewBinding(KMHResignDialog target) {
            // Passing the dialog as the source means the dialog itself is the View whose children
            // are searched.
            this(target, target);
        }

        public KMHResignDialog_ViewBinding(final KMHResignDialog target, View source) {
            this.target = target;

            // Fails with an exception naming the field if the id is absent or is not a TextView.
            target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
            View view =  Utils.findRequiredView(source, R.id.tv_resign_vip, "field 'tvResignVip' and method 'onClick'");
            target.tvResignVip = Utils.castView(view, R.id.tv_resign_vip, "field 'tvResignVip'", TextView.class);
            // Kept only so unbind can remove this listener later.
            resignVipView = view;
            // The debouncing listener ignores clicks that follow too closely after one it has
            // already handled, so a double tap does not report a sign twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view =Utils.findRequiredView(source, R.id.tv_resign_pay, "field 'tvResignPay' and method 'onClick'");
            target.tvResignPay = Utils.castView(view, R.id.tv_resign_pay, "field 'tvResignPay'", TextView.class);
            resignPayView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The close view has no field; it is bound only for the click.
            view =  Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
            closeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }


    @Override
        public void unbind() {
            KMHResignDialog target = this.target;
            // A second unbind throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing target first is what marks the bindings as cleared for any later call.
            this.target = null;

            target.tvMyCoin = null;
            target.tvResignVip = null;
            target.tvResignPay = null;

            resignVipView.setOnClickListener(null);
            resignVipView = null;
            resignPayView.setOnClickListener(null);
            resignPayView = null;
            closeView.setOnClickListener(null);
            closeView = null;
        }
    }
