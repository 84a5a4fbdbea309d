/*
 * Connects a MyCardUpgradeDialog to its layout. The constructor looks up each required view by id
 * under a root view and stores it in the matching dialog field. It also attaches a debouncing
 * click listener to six clickable views, and each listener forwards the tap to the dialog's single
 * onClick(View). References to those clickable views are kept here as well, so that unbind can
 * detach their listeners after the dialog's own fields are cleared. unbind may run only once per
 * binding; a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyCardUpgradeDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which is also how a repeated unbind is detected.
     */
    private MyCardUpgradeDialog target;

    /**
     * Views that received click listeners, held here so unbind can reach them; ll_help has no
     * dialog field at all, so this set is the only route to its listener.
     */
    private View viewIvClose;
    private View viewTvUpgradeHeijin;
    private View viewTvUpgradeBaijin;
    private View viewLlUseDyj;
    private View viewTvBuy;
    private View viewLlHelp;

    /**
     * Uses the dialog window's decor view as the search root, so the whole window hierarchy is
     * searched; getWindow() must return a window at this point.
     */
    public MyCardUpgradeDialog_ViewBinding(MyCardUpgradeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with an exception quoting its description string when the id is
     * missing or the view has the wrong type, so the layout must contain every id listed below.
     */
    public MyCardUpgradeDialog_ViewBinding(final MyCardUpgradeDialog target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Clickable views are first looked up as plain views and then cast, so one lookup serves
        // both the field and the listener; the description names both for error messages.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Every click listener here calls the same target.onClick, which has to tell the views
        // apart by id; the debouncing base class filters rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upgrade_heijin, "field 'tvUpgradeHeijin' and method 'onClick'");
        target.tvUpgradeHeijin = Utils.castView(view, R.id.tv_upgrade_heijin, "field 'tvUpgradeHeijin'", TextView.class);
        viewTvUpgradeHeijin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upgrade_baijin, "field 'tvUpgradeBaijin' and method 'onClick'");
        target.tvUpgradeBaijin = Utils.castView(view, R.id.tv_upgrade_baijin, "field 'tvUpgradeBaijin'", TextView.class);
        viewTvUpgradeBaijin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llKindDyj = Utils.findRequiredViewAsType(source, R.id.ll_kind_dyj, "field 'llKindDyj'", LinearLayout.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_use_dyj, "field 'llUseDyj' and method 'onClick'");
        target.llUseDyj = Utils.castView(view, R.id.ll_use_dyj, "field 'llUseDyj'", LinearLayout.class);
        viewLlUseDyj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // viewLine is bound without a type check, so any View under that id is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvDescTip = Utils.findRequiredViewAsType(source, R.id.tv_desc_tip, "field 'tvDescTip'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
        target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
        target.llPriceBottom = Utils.findRequiredViewAsType(source, R.id.ll_price_bottom, "field 'llPriceBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llContentAll = Utils.findRequiredViewAsType(source, R.id.ll_content_all, "field 'llContentAll'", LinearLayout.class);
        target.llIntelligentPay = Utils.findRequiredViewAsType(source, R.id.ll_intelligent_pay, "field 'llIntelligentPay'", LinearLayout.class);
        target.tvPayDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail, "field 'tvPayDetail'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        // ll_help only gets a listener and no dialog field, so viewLlHelp is its sole reference.
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
        viewLlHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyCardUpgradeDialog target = this.target;
        // Clearing target before anything else makes any later unbind call hit this check and
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves every bound field on the dialog null, so the dialog must not touch these views
        // after unbinding.
        target.tvName = null;
        target.ivHelp = null;
        target.llName = null;
        target.tvDesc = null;
        target.ivClose = null;
        target.tvUpgradeHeijin = null;
        target.tvUpgradeBaijin = null;
        target.llKindDyj = null;
        target.tvDays = null;
        target.tvUnitPrice = null;
        target.tvCoupon = null;
        target.ivForward = null;
        target.llUseDyj = null;
        target.viewLine = null;
        target.tvCount = null;
        target.tvDescTip = null;
        target.tvPrice = null;
        target.tvPriceOld = null;
        target.tvPriceSave = null;
        target.llPriceBottom = null;
        target.tvBuy = null;
        target.llContent = null;
        target.llContentAll = null;
        target.llIntelligentPay = null;
        target.tvPayDetail = null;
        target.tvDeadline = null;

        // Listeners are removed through the references kept here, since each one captures target
        // and would otherwise keep forwarding taps to it.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvUpgradeHeijin.setOnClickListener(null);
        viewTvUpgradeHeijin = null;
        viewTvUpgradeBaijin.setOnClickListener(null);
        viewTvUpgradeBaijin = null;
        viewLlUseDyj.setOnClickListener(null);
        viewLlUseDyj = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewLlHelp.setOnClickListener(null);
        viewLlHelp = null;
    }
}
