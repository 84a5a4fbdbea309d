/*
 * Connects NovelWalletActivity's six annotated view fields and its click handler to views under a
 * source view, and releases them in unbind. The coin-record row, the payment-record row and the
 * recharge button each get a DebouncingOnClickListener that calls onViewClicked. Those three views
 * are held in fields so unbind can remove their listeners.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelWalletActivity_ViewBinding implements Unbinder {
    private NovelWalletActivity target;

    private View viewCoinsRecord;

    private View viewPaymentRecord;

    private View viewRecharge;

    /**
     * Binds against the activity's decor view, which holds the content that initView sets with
     * setContentView before it calls ButterKnife.bind.
     */
    public NovelWalletActivity_ViewBinding(NovelWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NovelWalletActivity_ViewBinding(final NovelWalletActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
        // mRefreshView must be a CanRefreshLayout; a missing id or a different type makes the
        // lookup throw, with the quoted field name in the error.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
        target.tvCoinsBalance = Utils.findRequiredViewAsType(source, R.id.tv_coins_balance, "field 'tvCoinsBalance'", TextView.class);
        target.tvCoinsRecharge = Utils.findRequiredViewAsType(source, R.id.tv_coins_recharge, "field 'tvCoinsRecharge'", TextView.class);
        target.tvCoinsGive = Utils.findRequiredViewAsType(source, R.id.tv_coins_give, "field 'tvCoinsGive'", TextView.class);
        target.tvPaymentNotes = Utils.findRequiredViewAsType(source, R.id.tv_payment_notes, "field 'tvPaymentNotes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_coins_record, "method 'onViewClicked'");
        viewCoinsRecord = view;
        // The debouncing listener filters rapid repeat clicks before it forwards to onViewClicked,
        // which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_payment_record, "method 'onViewClicked'");
        viewPaymentRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NovelWalletActivity target = this.target;
        // Calling unbind twice throws instead of failing on views that are already null, because
        // the target reference is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners drops the references between the activity
        // and its views, so neither keeps the other reachable after unbind.
        target.mToolbar = null;
        target.mRefreshView = null;
        target.tvCoinsBalance = null;
        target.tvCoinsRecharge = null;
        target.tvCoinsGive = null;
        target.tvPaymentNotes = null;

        viewCoinsRecord.setOnClickListener(null);
        viewCoinsRecord = null;
        viewPaymentRecord.setOnClickListener(null);
        viewPaymentRecord = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
