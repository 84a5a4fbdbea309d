/*
 * Looks up the views the pay dialog uses inside the dialog's window and stores each in one of the
 * dialog's fields. It also wires five of them to the dialog's single onViewClicked handler through
 * debounced click listeners. The constructor must run after the dialog's content is set, since
 * each lookup throws when an id is absent or its view has another type. unbind reverses both
 * steps: it nulls the dialog's fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class PayBuyComicPackDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value marks the binding as released, which makes a second
     * unbind throw.
     */
    private PayBuyComicPackDialog target;

    /**
     * Kept only so unbind can remove the click listeners; the other bound views get no listener
     * and need no such handle.
     */
    private View flCloseView;
    private View llBuyDiscountView;
    private View tvPayBtnView;
    private View llDiamondsBalanceView;
    private View llCoinBalanceView;

    public PayBuyComicPackDialog_ViewBinding(PayBuyComicPackDialog target) {
        // Searching from the window's decor view means getWindow() must return a window, and ids
        // anywhere in the dialog, not only in its content frame, are found.
        this(target, target.getWindow().getDecorView());
    }

    public PayBuyComicPackDialog_ViewBinding(final PayBuyComicPackDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view is not an ImageView, so a layout mismatch surfaces here at bind time
        // rather than as a null field later.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view with both a field and a click method is fetched untyped first and then cast, so
        // one instance feeds the field, the saved handle and the listener.
        View flCloseView = Utils.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
        target.flClose = Utils.castView(flCloseView, R.id.fl_close, "field 'flClose'", FrameLayout.class);
        this.flCloseView = flCloseView;
        // The debouncing listener shares one enabled flag across all such listeners and re-enables
        // it on the next main-thread post. A second tap on any bound view before then is dropped,
        // so a double tap on close or pay does not run the handler twice.
        flCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five clickable views call this same method, so onViewClicked has to tell
                // them apart by clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvCurActDiscountDes = Utils.findRequiredViewAsType(source, R.id.tv_cur_act_discount_des, "field 'tvCurActDiscountDes'", TextView.class);
        target.tvCurDiscountCardAllDes = Utils.findRequiredViewAsType(source, R.id.tv_cur_discount_card_all_des, "field 'tvCurDiscountCardAllDes'", TextView.class);
        target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
        target.tvChapterDes = Utils.findRequiredViewAsType(source, R.id.tv_chapter_des, "field 'tvChapterDes'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvBuyUsePartDiscountCardDes = Utils.findRequiredViewAsType(source, R.id.tv_buy_use_part_discount_card_des, "field 'tvBuyUsePartDiscountCardDes'", TextView.class);
        target.tvBuyDiscountBtn = Utils.findRequiredViewAsType(source, R.id.tv_buy_discount_btn, "field 'tvBuyDiscountBtn'", TextView.class);
        View llBuyDiscountView = Utils.findRequiredView(source, R.id.ll_buy_discount, "field 'llBuyDiscount' and method 'onViewClicked'");
        target.llBuyDiscount = Utils.castView(llBuyDiscountView, R.id.ll_buy_discount, "field 'llBuyDiscount'", RelativeLayout.class);
        this.llBuyDiscountView = llBuyDiscountView;
        llBuyDiscountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", RelativeLayout.class);
        // The pay button goes through the same debounced path, so a rapid second tap within that
        // window never reaches onViewClicked.
        View tvPayBtnView = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tvPayBtn' and method 'onViewClicked'");
        target.tvPayBtn = Utils.castView(tvPayBtnView, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
        this.tvPayBtnView = tvPayBtnView;
        tvPayBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDiamondsBalance = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_balance, "field 'tvDiamondsBalance'", TextView.class);
        View llDiamondsBalanceView = Utils.findRequiredView(source, R.id.ll_diamonds_balance, "field 'llDiamondsBalance' and method 'onViewClicked'");
        target.llDiamondsBalance = Utils.castView(llDiamondsBalanceView, R.id.ll_diamonds_balance, "field 'llDiamondsBalance'", LinearLayout.class);
        this.llDiamondsBalanceView = llDiamondsBalanceView;
        llDiamondsBalanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
        target.tvReceiveCoin = Utils.findRequiredViewAsType(source, R.id.tv_receive_coin, "field 'tvReceiveCoin'", TextView.class);
        View llCoinBalanceView = Utils.findRequiredView(source, R.id.ll_coin_balance, "field 'llCoinBalance' and method 'onViewClicked'");
        target.llCoinBalance = Utils.castView(llCoinBalanceView, R.id.ll_coin_balance, "field 'llCoinBalance'", LinearLayout.class);
        this.llCoinBalanceView = llCoinBalanceView;
        llCoinBalanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.flLoadingView = Utils.findRequiredViewAsType(source, R.id.fl_loadingView, "field 'flLoadingView'", FrameLayout.class);
        // All lookups finish before the constructor returns; if any id fails, the fields assigned
        // before it stay set and the rest remain unset.
        target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PayBuyComicPackDialog target = this.target;
        // A second unbind throws rather than doing nothing, so the owner must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on a later call even if a step below
        // throws.
        this.target = null;

        // Nulling the fields drops the dialog's references to its views, so code that runs after
        // unbind sees null and must check before touching them.
        target.ivBack = null;
        target.ivDetail = null;
        target.tvTitle = null;
        target.flClose = null;
        target.tvCurActDiscountDes = null;
        target.tvCurDiscountCardAllDes = null;
        target.tvTitleDes = null;
        target.tvChapterDes = null;
        target.recyclerView = null;
        target.tvBuyUsePartDiscountCardDes = null;
        target.tvBuyDiscountBtn = null;
        target.llBuyDiscount = null;
        target.tvPriceHint = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.llPrice = null;
        target.tvPayBtn = null;
        target.tvDiamondsBalance = null;
        target.llDiamondsBalance = null;
        target.tvCoinBalance = null;
        target.tvReceiveCoin = null;
        target.llCoinBalance = null;
        target.rootView = null;
        target.loadingView = null;
        target.flContent = null;
        target.flLoadingView = null;
        target.flRootView = null;

        // Each anonymous listener captured target, so removing it stops the view from keeping the
        // dialog reachable after unbind.
        this.flCloseView.setOnClickListener(null);
        this.flCloseView = null;
        this.llBuyDiscountView.setOnClickListener(null);
        this.llBuyDiscountView = null;
        this.tvPayBtnView.setOnClickListener(null);
        this.tvPayBtnView = null;
        this.llDiamondsBalanceView.setOnClickListener(null);
        this.llDiamondsBalanceView = null;
        this.llCoinBalanceView.setOnClickListener(null);
        this.llCoinBalanceView = null;
    }
}
