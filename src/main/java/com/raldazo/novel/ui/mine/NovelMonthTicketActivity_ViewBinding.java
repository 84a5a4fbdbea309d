/*
 * Binds the month-ticket activity's eight annotated view fields to views found in its window, and
 * clears them again on unbind. No click listeners are attached here; the activity wires its own
 * toolbar click in initListener. The single-argument constructor searches the whole window, and
 * unbind may run only once.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.view.tab.NovelTabPagerView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelMonthTicketActivity_ViewBinding implements Unbinder {
    private NovelMonthTicketActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run, as
     * initView does before ButterKnife.bind.
     */
    public NovelMonthTicketActivity_ViewBinding(NovelMonthTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view's type differs, so the activity never
     * receives a null field from here.
     */
    public NovelMonthTicketActivity_ViewBinding(NovelMonthTicketActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
        target.tvMonthTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_month_ticket_count, "field 'tvMonthTicketCount'", TextView.class);
        target.tvIncome1Desc = Utils.findRequiredViewAsType(source, R.id.tv_income1_desc, "field 'tvIncome1Desc'", TextView.class);
        target.tvIncome1Status = Utils.findRequiredViewAsType(source, R.id.tv_income1_status, "field 'tvIncome1Status'", TextView.class);
        target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadLine'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPagerView'", NovelTabPagerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    }


    /**
     * Throws on a second call; clearing target first makes that guard work.
     */
    @Override
    public void unbind() {
        NovelMonthTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvMonthTicketCount = null;
        target.tvIncome1Desc = null;
        target.tvIncome1Status = null;
        target.tvDeadLine = null;
        target.viewPager = null;
        target.tabPagerView = null;
        target.mRefreshView = null;
    }
}
