/*
 * Wires MyExtensionActivity's layout to its fields and sends clicks on nine views to the
 * activity's single onClick(View), which must tell them apart by the view it receives. Views the
 * activity also reads are cast to their field types, while views that only take clicks are kept
 * only in this class. Every clickable view is stored here, so unbind can remove its listener after
 * the activity's fields are nulled. The constructor binds everything at once; unbind tears it down
 * and may run only once.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ScrollRecyclerView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MyExtensionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    private MyExtensionActivity target;

    /**
     * The nine View fields from here on each hold one clickable view. For reward record, deposit,
     * team number, invite rule, invite tx and more, they are the only handle unbind has, since the
     * activity has no field for those views.
     */
    private View viewTvApply;

    private View viewTvTeamName;

    private View viewRlInviteRecord;

    private View viewTvRewardRecord;

    private View viewLlDeposit;

    private View viewLlTeamNumber;

    private View viewRlInviteRule;

    private View viewRlInviteTx;

    private View viewIvMore;

    public MyExtensionActivity_ViewBinding(MyExtensionActivity target) {
        // With the decor view as root, the lookup covers the whole window, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MyExtensionActivity_ViewBinding(final MyExtensionActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        // The error text names both the field and the method, so a missing id is reported for both
        // uses.
        View view1 = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
        target.tvApply = Utils.castView(view1, R.id.tv_apply, "field 'tvApply'", TextView.class);
        viewTvApply = view1;
        // Debounced: a second tap arriving too soon after the first is dropped, so onClick does
        // not run twice for one double tap.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tvTeamNumber'", TextView.class);
        // The field named tvMoney is bound to the tv_total_num id.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvMoney'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName' and method 'onClick'");
        target.tvTeamName = Utils.castView(view2, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
        viewTvTeamName = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTxMoney = Utils.findRequiredViewAsType(source, R.id.tv_tx_money, "field 'tvTxMoney'", TextView.class);
        // The rl_invite_record view is cast to RelativeLayout for the tvRecord field; the cast
        // throws if the layout holds a different view type under that id.
        View view3 = Utils.findRequiredView(source, R.id.rl_invite_record, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = Utils.castView(view3, R.id.rl_invite_record, "field 'tvRecord'", RelativeLayout.class);
        viewRlInviteRecord = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", ScrollRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
        target.rlMoreAct = Utils.findRequiredViewAsType(source, R.id.rl_more_act, "field 'rlMoreAct'", RelativeLayout.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
        // From here on the views carry only a click handler, but findRequiredView still throws if
        // one is missing, so each of these ids must exist in the layout.
        View view4 = Utils.findRequiredView(source, R.id.tv_reward_record, "method 'onClick'");
        viewTvRewardRecord = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_deposit, "method 'onClick'");
        viewLlDeposit = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_team_number, "method 'onClick'");
        viewLlTeamNumber = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rl_invite_rule, "method 'onClick'");
        viewRlInviteRule = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rl_invite_tx, "method 'onClick'");
        viewRlInviteTx = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        viewIvMore = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyExtensionActivity target = this.target;
        // A second call is rejected instead of silently skipped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first; the listener removal below uses this class's own
        // copies, so it does not depend on them.
        target.toolBar = null;
        target.tvApply = null;
        target.tvTeamNumber = null;
        target.tvMoney = null;
        target.tvName = null;
        target.tvTeamName = null;
        target.tvTxMoney = null;
        target.tvRecord = null;
        target.recycler = null;
        target.refresh = null;
        target.loadingView = null;
        target.canContentView = null;
        target.rlMoreAct = null;
        target.iv_avatar = null;

        // Removing each listener drops the view's reference to the listener, which references the
        // activity.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewTvTeamName.setOnClickListener(null);
        viewTvTeamName = null;
        viewRlInviteRecord.setOnClickListener(null);
        viewRlInviteRecord = null;
        viewTvRewardRecord.setOnClickListener(null);
        viewTvRewardRecord = null;
        viewLlDeposit.setOnClickListener(null);
        viewLlDeposit = null;
        viewLlTeamNumber.setOnClickListener(null);
        viewLlTeamNumber = null;
        viewRlInviteRule.setOnClickListener(null);
        viewRlInviteRule = null;
        viewRlInviteTx.setOnClickListener(null);
        viewRlInviteTx = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
