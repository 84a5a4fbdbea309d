/*
 * Connects a MyExperienceBottleDialog to the views in its layout, writing each one found by id
 * into the dialog's fields and routing taps on five of them to the dialog's onClick. The
 * constructor does all lookups and wiring at once. For each clickable view it also keeps a private
 * reference, so unbind can still detach the listener after the dialog's fields are cleared. unbind
 * can succeed only once per binding; after that the target is null and further calls throw.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MyExperienceBottleDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value here is how a repeated unbind is detected.
     */
    private MyExperienceBottleDialog target;

    /**
     * Click-target views held apart from the dialog's own fields so unbind can remove their
     * listeners after nulling those fields.
     */
    private View ivCloseView;
    private View ivMinusView;
    private View ivPlusView;
    private View tvBuyView;
    private View llUseDyjView;

    /**
     * Searches the dialog window's decor view, so the dialog's content must already be set and its
     * window available when this runs.
     */
    public MyExperienceBottleDialog_ViewBinding(MyExperienceBottleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the field from the quoted text, if the id is not under
     * source or the view is not of the expected type, so a layout lacking any of these ids cannot
     * be bound.
     */
    public MyExperienceBottleDialog_ViewBinding(final MyExperienceBottleDialog target, View source) {
        this.target = target;

        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Clickable views are found as plain View and then cast, so one object serves both as the
        // dialog field and as the listener holder.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        // The debounced listener drops a repeat tap that arrives before the earlier one is
        // handled, and passes the tapped view on, so the dialog's single onClick must tell the
        // five views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClick'");
        target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
        ivMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onClick'");
        target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
        ivPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
        target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        target.sdvBgImg = Utils.findRequiredViewAsType(source, R.id.sdv_bg_img, "field 'sdvBgImg'", SimpleDraweeView.class);
        target.llKindDYJ = Utils.findRequiredViewAsType(source, R.id.ll_kind_dyj, "field 'llKindDYJ'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        // Fifth and last view sent to the same onClick as close, minus, plus and buy.
        view = Utils.findRequiredView(source, R.id.ll_use_dyj, "field 'llUseDYJ' and method 'onClick'");
        target.llUseDYJ = Utils.castView(view, R.id.ll_use_dyj, "field 'llUseDYJ'", LinearLayout.class);
        llUseDyjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no type check, unlike the typed lookups around it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llContentAll = Utils.findRequiredViewAsType(source, R.id.ll_content_all, "field 'llContentAll'", LinearLayout.class);
        target.llPriceBottom = Utils.findRequiredViewAsType(source, R.id.ll_price_bottom, "field 'llPriceBottom'", LinearLayout.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llIntelligentPay = Utils.findRequiredViewAsType(source, R.id.ll_intelligent_pay, "field 'llIntelligentPay'", LinearLayout.class);
        target.tvPayDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail, "field 'tvPayDetail'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the method keep clearing the dialog's fields after the binding's own
        // reference is dropped.
        MyExperienceBottleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else makes a second unbind call fail at the null
        // check above.
        this.target = null;

        target.llName = null;
        target.tvName = null;
        target.ivHelp = null;
        target.tvDesc = null;
        target.iv_close = null;
        target.ivMinus = null;
        target.ivPlus = null;
        target.tvUnitPrice = null;
        target.tvPriceOld = null;
        target.tvPriceSave = null;
        target.tvPrice = null;
        target.tvBuy = null;
        target.tvCoupon = null;
        target.ivForward = null;
        target.sdvBgImg = null;
        target.llKindDYJ = null;
        target.mRecyclerView = null;
        target.llUseDYJ = null;
        target.viewLine = null;
        target.llContentAll = null;
        target.llPriceBottom = null;
        target.etCount = null;
        target.tvCount = null;
        target.llIntelligentPay = null;
        target.tvPayDetail = null;
        target.tvDeadline = null;

        // Detaching the listeners removes the anonymous listener objects, each of which holds a
        // reference to the dialog, from the views.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivMinusView.setOnClickListener(null);
        ivMinusView = null;
        ivPlusView.setOnClickListener(null);
        ivPlusView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        llUseDyjView.setOnClickListener(null);
        llUseDyjView = null;
    }
}
