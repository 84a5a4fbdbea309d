/*
 * Looks up the fragment's views inside the inflated layout and wires them to the fragment, then
 * undoes that wiring later. The constructor writes ten view references straight into the
 * fragment's fields. It also attaches click handlers to eight clickable views, and each handler
 * forwards the tapped view to the fragment's onViewClicked. The binding keeps those eight views in
 * its own fields so unbind can detach their listeners. unbind must run only once, after the
 * constructor.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelMineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind clears it; a null value means the bindings are already
     * released.
     */
    private NovelMineFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the fragment itself holds no
     * reference to them.
     */
    private View viewUserInfo;
    private View viewMyWallet;
    private View viewRecentHistory;
    private View viewReport;
    private View viewNovelSetting;
    private View viewReadCoins;
    private View viewMonthTickets;
    private View viewBack;

    /**
     * source must be the fragment's inflated root view, because every lookup searches only within
     * it.
     */
    public NovelMineFragment_ViewBinding(final NovelMineFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if a required id is missing or the view has another type, so a layout
        // change shows up here rather than later as a null field.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_login, "field 'ivHeadPortrait'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvReadCoins = Utils.findRequiredViewAsType(source, R.id.tv_read_coins, "field 'tvReadCoins'", TextView.class);
        target.tvMonthTickets = Utils.findRequiredViewAsType(source, R.id.tv_month_tickets, "field 'tvMonthTickets'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header,
                "field 'mCanRefreshHeader'", NovelProgressRefreshView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh,
                "field 'mRefreshView'", CanRefreshLayout.class);
        target.ivUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_flag,
                "field 'ivUserFlag'", SimpleDraweeView.class);

        // Each clickable view follows the same steps: find it, keep it for unbind, then attach a
        // ButterKnife debouncing listener that filters rapid repeat taps before forwarding to the
        // fragment.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight handlers pass the tapped view, so onViewClicked has to tell the
                // sources apart by the view's id.
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_my_wallet, "method 'onViewClicked'");
        viewMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_recent_history, "method 'onViewClicked'");
        viewRecentHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_report, "method 'onViewClicked'");
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_novel_setting, "method 'onViewClicked'");
        viewNovelSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_read_coins, "method 'onViewClicked'");
        viewReadCoins = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_month_tickets, "method 'onViewClicked'");
        viewMonthTickets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws, because target was nulled on the first call.
     */
    @Override
    public void unbind() {
        NovelMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above already trips for a nested or
        // repeated call.
        this.target = null;

        target.nestedScrollView = null;
        target.ivHeadPortrait = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.tvReadCoins = null;
        target.tvMonthTickets = null;
        target.tvReadTime = null;
        target.mCanRefreshHeader = null;
        target.mRefreshView = null;
        target.ivUserFlag = null;

        // Removing each listener drops the anonymous handler's reference to the fragment, so the
        // view no longer keeps the fragment alive.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewMyWallet.setOnClickListener(null);
        viewMyWallet = null;
        viewRecentHistory.setOnClickListener(null);
        viewRecentHistory = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewNovelSetting.setOnClickListener(null);
        viewNovelSetting = null;
        viewReadCoins.setOnClickListener(null);
        viewReadCoins = null;
        viewMonthTickets.setOnClickListener(null);
        viewMonthTickets = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
