/*
 * Binds a ComicMonthRecTicket dialog's views and two string arrays into its fields, routes clicks
 * from five views to its click method, and undoes this in unbind. The constructor looks up every
 * view by id under the given root and keeps the five clickable views in its own fields so unbind
 * can later detach their listeners. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class ComicMonthRecTicket_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as cleared.
     */
    private ComicMonthRecTicket target;

    /**
     * This and the next three view fields are kept only so unbind can remove their click
     * listeners.
     */
    private View llExchangeTicketView;

    private View viewBg;

    private View llContent;

    private View llUserRank;

    private View llAppreciateRecord;

    public ComicMonthRecTicket_ViewBinding(ComicMonthRecTicket target) {
        // Uses the dialog window's decor view as the root, so ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ComicMonthRecTicket_ViewBinding(final ComicMonthRecTicket target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.flIvUser1 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user1, "field 'flIvUser1'", FrameLayout.class);
        target.flIvUser2 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user2, "field 'flIvUser2'", FrameLayout.class);
        target.flIvUser3 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user3, "field 'flIvUser3'", FrameLayout.class);
        target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", SimpleDraweeView.class);
        target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", SimpleDraweeView.class);
        target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user3, "field 'ivUser3'", SimpleDraweeView.class);
        target.ultra_viewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultra_viewpager'", UltraViewPager.class);
        target.mAppreciateContent = Utils.findRequiredViewAsType(source, R.id.rv_appreciate_content, "field 'mAppreciateContent'", RecyclerViewEmpty.class);
        // tvMyTicketNum is bound to the tv_content id, whose name differs from the field's.
        target.tvMyTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvMyTicketNum'", TextView.class);
        View view;
        // ll_exchange_ticket is both stored on the target and given a listener, which is why its
        // description names a field and a method.
        view = Utils.findRequiredView(source, R.id.ll_exchange_ticket, "field 'llExchangeTicket' and method 'click'");
        target.llExchangeTicket = Utils.castView(view, R.id.ll_exchange_ticket, "field 'llExchangeTicket'", LinearLayout.class);
        llExchangeTicketView = view;
        // The debouncing listener drops a rapid repeat tap before forwarding the view to
        // target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvAction'", TextView.class);
        target.mLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mLoadingCircle'", SimpleDraweeView.class);
        // Bound as a plain View with no type check, so any view type with this id is accepted.
        target.appreciateProgress = Utils.findRequiredView(source, R.id.appreciate_progress, "field 'appreciateProgress'");
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        // view_bg, ll_content, ll_user_rank and ll_appreciate_record get no target field, only a
        // listener. All of these listeners call the same click method, which has to tell them
        // apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.view_bg, "method 'click'");
        viewBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'click'");
        llContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_rank, "method 'click'");
        llUserRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_appreciate_record, "method 'click'");
        llAppreciateRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The arrays are read once, at bind time, from the resources of the root view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.MonthTicketNews = res.getStringArray(R.array.comic_month_ticket_news);
        target.RecommendTicketNews = res.getStringArray(R.array.comic_recommend_ticket_news);
    }

    @Override
    public void unbind() {
        ComicMonthRecTicket target = this.target;
        // Guards against a second unbind or an unbind after clearing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so a later call fails fast on the check above.
        this.target = null;

        // Only view fields are reset. MonthTicketNews and RecommendTicketNews stay set on the
        // target.
        target.tvTicketType = null;
        target.tvRank = null;
        target.flIvUser1 = null;
        target.flIvUser2 = null;
        target.flIvUser3 = null;
        target.ivUser1 = null;
        target.ivUser2 = null;
        target.ivUser3 = null;
        target.ultra_viewpager = null;
        target.mAppreciateContent = null;
        target.tvMyTicketNum = null;
        target.llExchangeTicket = null;
        target.tvAction = null;
        target.mLoadingCircle = null;
        target.appreciateProgress = null;
        target.ivContent = null;

        // Listeners are detached so the clickable views no longer hold the anonymous listeners,
        // which capture the target.
        llExchangeTicketView.setOnClickListener(null);
        llExchangeTicketView = null;
        viewBg.setOnClickListener(null);
        viewBg = null;
        llContent.setOnClickListener(null);
        llContent = null;
        llUserRank.setOnClickListener(null);
        llUserRank = null;
        llAppreciateRecord.setOnClickListener(null);
        llAppreciateRecord = null;
    }
}
