/*
 * Shows the monthly-ticket purchase screen: it inflates its layout, binds the toolbar, a TextView
 * and four option rows, and sets the toolbar title. Each row is a CheckedTextView paired with its
 * LinearLayout. No listeners or data loading are added here; initListener and initData only run
 * the base class behaviour.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelBuyMonthlyTicketActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    NovelMyToolBar toolBar;
    @BindView(R.id.tv_novel_month_ticket)
    TextView tvNovelMonthTicket;
    @BindView(R.id.ctv_buy_month_ticket_6)
    CheckedTextView ctvBuyMonthTicket6;
    @BindView(R.id.ll_buy_month_ticket_6)
    LinearLayout llBuyMonthTicket6;
    @BindView(R.id.ctv_buy_month_ticket_12)
    CheckedTextView ctvBuyMonthTicket12;
    @BindView(R.id.ll_buy_month_ticket_12)
    LinearLayout llBuyMonthTicket12;
    @BindView(R.id.ctv_buy_month_ticket_30)
    CheckedTextView ctvBuyMonthTicket30;
    @BindView(R.id.ll_buy_month_ticket_30)
    LinearLayout llBuyMonthTicket30;
    @BindView(R.id.ctv_buy_month_ticket_108)
    CheckedTextView ctvBuyMonthTicket108;
    @BindView(R.id.ll_buy_month_ticket_108)
    LinearLayout llBuyMonthTicket108;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        setContentView(R.layout.novel_activity_buy_monthly_ticket);
        ButterKnife.bind(this);
        toolBar.setTextCenter("购买月票");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
