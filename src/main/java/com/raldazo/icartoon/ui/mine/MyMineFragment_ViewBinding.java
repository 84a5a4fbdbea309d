/*
 * Binds a MyMineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under a root view and stores it in a fragment
 * field. It also gives 34 of those views a debouncing click listener that hands the tapped view to
 * one fragment method, onClickButterKnife. This object keeps those 34 clickable views in its own
 * fields, so unbind can first null the fragment's view fields and then detach every listener.
 * Build one instance per inflated root and call unbind once; a second call throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

/**
 * While target is non-null the binding counts as live, and unbind uses that as its one-time guard.
 * The View fields below exist so unbind can reach every view that got a listener.
 */
public class MyMineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; the listeners never read this field, they use the constructor's own
     * parameter.
     */
    private MyMineFragment target;

    /**
     * One field per listener attached in the constructor, 34 in all, each cleared in unbind after
     * its listener is set to null. The last four (redeem code, activity, scanner, user-info hint)
     * have no counterpart in the fragment, so these fields are the only references this class
     * keeps to them.
     */
    private View viewRlSetting;
    private View viewRlRecommend;
    private View viewRlPackage;
    private View viewRlScore;
    private View viewRlFeedback;
    private View viewRlContactus;
    private View viewTvName;
    private View viewTvSigned;
    private View viewIvHeadLogin;
    private View viewIvGender;
    private View viewLlIconNum;
    private View viewLlMonthNum;
    private View viewLlSupportNum;
    private View viewLlFansNum;
    private View viewLlFollowNum;
    private View viewLlDynamicNum;
    private View viewTvUserLevel;
    private View viewIvSign;
    private View viewFlLevel;
    private View viewRlTask;
    private View viewRlNotification;
    private View viewRlLocalRead;
    private View viewRlRecharge;
    private View viewRlGotoNovel;
    private View viewLlCybNum;
    private View viewLlDiamondNum;
    private View viewRlExchangeGift;
    private View viewRlWelfare;
    private View viewRlMall;
    private View viewRlExtension;
    private View viewRlRedeemCode;
    private View viewRlActivity;
    private View viewIvScanner;
    private View viewFlEdtUserInfoUp;

    /**
     * source has to be the root of a view tree that contains every id below, since each lookup is
     * required. An absent id, for example rl_setting, throws IllegalStateException with a message
     * that includes the quoted description, here field 'rlSetting' and method
     * 'onClickButterKnife'. A throw partway leaves the earlier fields assigned and puts no
     * listener on any later view.
     */
    public MyMineFragment_ViewBinding(final MyMineFragment target, View source) {
        // Set first; from here on a non-null value marks the binding as live for unbind.
        this.target = target;

        // Shared scratch variable for every block that needs both a field and a listener; each
        // block has to cast, save and attach before the next lookup overwrites it.
        View view;
        // Bound without a cast, so whatever class backs fl_root is accepted.
        target.flRoot = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
        // This id feeds both a field and the click method, which is why the description names
        // both; the text only matters for the error message when the id is absent.
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClickButterKnife'");
        // Casting as a separate step means a wrong class, say rl_setting declared as a
        // LinearLayout, fails with an IllegalStateException that names 'rlSetting' instead of a
        // bare ClassCastException.
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        // Kept apart from target.rlSetting because unbind nulls the fragment field before it
        // removes listeners and still needs the view.
        viewRlSetting = view;
        // DebouncingOnClickListener ignores a click while a previous one is still pending. Its
        // enabled flag is shared by every such listener, so a double tap, or taps on two different
        // rows in the same frame, reach onClickButterKnife only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the final constructor parameter captured by this anonymous class,
                // not this.target, so it stays set after unbind; detaching the listener in unbind
                // is what stops the view from calling into the fragment.
                target.onClickButterKnife(v);
            }
        });
        // Field and id differ: scrollview lives under can_content_view, and the cast requires that
        // element to be a NestedScrollView or a subclass.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scrollview'", NestedScrollView.class);
        // The separator lines are all bound as plain View, so their layout class can change
        // without editing this class; line13 is bound before line10 and line12, and unbind clears
        // them in the same order.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
        target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
        target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
        target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
        target.line9 = Utils.findRequiredView(source, R.id.line9, "field 'line9'");
        target.line13 = Utils.findRequiredView(source, R.id.line13, "field 'line13'");
        target.line10 = Utils.findRequiredView(source, R.id.line10, "field 'line10'");
        target.line12 = Utils.findRequiredView(source, R.id.line12, "field 'line12'");
        target.lineNovel = Utils.findRequiredView(source, R.id.line_novel, "field 'lineNovel'");
        // Same four steps as the settings row: required lookup, cast to RelativeLayout, keep the
        // view for unbind, attach a listener forwarding to onClickButterKnife. The rows after this
        // repeat the steps with only the id, field and cast type changing.
        view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onClickButterKnife'");
        target.rlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
        viewRlRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // rl_package, like the rows around it, must be a RelativeLayout or a subclass for castView
        // to pass.
        view = Utils.findRequiredView(source, R.id.rl_package, "field 'rlPackage' and method 'onClickButterKnife'");
        target.rlPackage = Utils.castView(view, R.id.rl_package, "field 'rlPackage'", RelativeLayout.class);
        viewRlPackage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onClickButterKnife'");
        target.rlScore = Utils.castView(view, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
        viewRlScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // rl_feedback's row is wired here, while ll_is_feedback further down is a separate untyped
        // view with no listener.
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClickButterKnife'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        viewRlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // The last of the plain menu rows; all six so far share the one handler, so the fragment
        // can tell them apart only through the View it receives.
        view = Utils.findRequiredView(source, R.id.rl_contactus, "field 'rlContactus' and method 'onClickButterKnife'");
        target.rlContactus = Utils.castView(view, R.id.rl_contactus, "field 'rlContactus'", RelativeLayout.class);
        viewRlContactus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // These labels get no listener, so unbind only nulls them and has nothing to detach.
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.mTvLocalRead = Utils.findRequiredViewAsType(source, R.id.tv_local_read, "field 'mTvLocalRead'", TextView.class);
        // tvName differs from the labels above: it is both a TextView field and a click target, so
        // it goes through castView and gets a listener.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClickButterKnife'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvContactus = Utils.findRequiredViewAsType(source, R.id.tv_contactus, "field 'tvContactus'", TextView.class);
        // tvSigned follows the same pattern as tvName; both are TextViews that forward to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.tv_signed, "field 'tvSigned' and method 'onClickButterKnife'");
        target.tvSigned = Utils.castView(view, R.id.tv_signed, "field 'tvSigned'", TextView.class);
        viewTvSigned = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // The avatar has to be a Fresco SimpleDraweeView, the class the cast checks for.
        view = Utils.findRequiredView(source, R.id.iv_head_login, "field 'ivHeadLogin' and method 'onClickButterKnife'");
        target.ivHeadLogin = Utils.castView(view, R.id.iv_head_login, "field 'ivHeadLogin'", SimpleDraweeView.class);
        viewIvHeadLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Same SimpleDraweeView type as the avatar, but with no listener.
        target.ivUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_flag, "field 'ivUserFlag'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.iv_gender, "field 'ivGender' and method 'onClickButterKnife'");
        target.ivGender = Utils.castView(view, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        viewIvGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Each counter pairs a number TextView, bound without a listener, with a LinearLayout
        // container that carries the listener. The same pairing repeats for the month, support,
        // fans, follow and dynamic counts.
        target.tvIconNum = Utils.findRequiredViewAsType(source, R.id.tv_icon_num, "field 'tvIconNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_icon_num, "field 'llIconNum' and method 'onClickButterKnife'");
        target.llIconNum = Utils.castView(view, R.id.ll_icon_num, "field 'llIconNum'", LinearLayout.class);
        viewLlIconNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Month counter: the number text and its clickable container come from two separate
        // required lookups, so both ids must exist.
        target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_month_num, "field 'llMonthNum' and method 'onClickButterKnife'");
        target.llMonthNum = Utils.castView(view, R.id.ll_month_num, "field 'llMonthNum'", LinearLayout.class);
        viewLlMonthNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_support_num, "field 'llSupportNum' and method 'onClickButterKnife'");
        target.llSupportNum = Utils.castView(view, R.id.ll_support_num, "field 'llSupportNum'", LinearLayout.class);
        viewLlSupportNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fans_num, "field 'llFansNum' and method 'onClickButterKnife'");
        target.llFansNum = Utils.castView(view, R.id.ll_fans_num, "field 'llFansNum'", LinearLayout.class);
        viewLlFansNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_follow_num, "field 'llFollowNum' and method 'onClickButterKnife'");
        target.llFollowNum = Utils.castView(view, R.id.ll_follow_num, "field 'llFollowNum'", LinearLayout.class);
        viewLlFollowNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Dynamic counter, the last of the six counter pairs in this stretch; the cyb and diamond
        // counters further down use the same pairing.
        target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dynamic_num, "field 'llDynamicNum' and method 'onClickButterKnife'");
        target.llDynamicNum = Utils.castView(view, R.id.ll_dynamic_num, "field 'llDynamicNum'", LinearLayout.class);
        viewLlDynamicNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvFansNumHint = Utils.findRequiredViewAsType(source, R.id.tv_fans_num_hint, "field 'tvFansNumHint'", TextView.class);
        target.tvFollowNumHint = Utils.findRequiredViewAsType(source, R.id.tv_follow_num_hint, "field 'tvFollowNumHint'", TextView.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
        // can_refresh_header and footer must be this app's ProgressRefreshView and LoadMoreView,
        // and refresh a CanRefreshLayout from the canrefresh library; each cast checks that type
        // or a subclass.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshView'", ProgressRefreshView.class);
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'canRefreshFooter'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        // mTvUserLevel is the field name while the listener field drops the m, as viewTvUserLevel;
        // both hold the one view from this lookup.
        view = Utils.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel' and method 'onClickButterKnife'");
        target.mTvUserLevel = Utils.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        viewTvUserLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // mMsgTips is bound without a cast, unlike ivTaskReceiveTips on the next line, which must
        // be an ImageView.
        target.mMsgTips = Utils.findRequiredView(source, R.id.iv_message_tips, "field 'mMsgTips'");
        target.ivTaskReceiveTips = Utils.findRequiredViewAsType(source, R.id.iv_task_receive_tips, "field 'ivTaskReceiveTips'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mIvSign' and method 'onClickButterKnife'");
        target.mIvSign = Utils.castView(view, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        viewIvSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // castView checks for RelativeLayout here regardless of the fl_ prefix in the id; the
        // layout element under fl_level has to be that class or a subclass.
        view = Utils.findRequiredView(source, R.id.fl_level, "field 'mFlLevel' and method 'onClickButterKnife'");
        target.mFlLevel = Utils.castView(view, R.id.fl_level, "field 'mFlLevel'", RelativeLayout.class);
        viewFlLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Bound without a listener, unlike iv_head_login above.
        target.mRlIvHeadLogin = Utils.findRequiredViewAsType(source, R.id.rl_iv_head_login, "field 'mRlIvHeadLogin'", RelativeLayout.class);
        // The task, notification, local-read and recharge rows below follow the same pattern as
        // the menu rows near the top.
        view = Utils.findRequiredView(source, R.id.rl_task, "field 'mRlTask' and method 'onClickButterKnife'");
        target.mRlTask = Utils.castView(view, R.id.rl_task, "field 'mRlTask'", RelativeLayout.class);
        viewRlTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notification, "field 'mRlNotification' and method 'onClickButterKnife'");
        target.mRlNotification = Utils.castView(view, R.id.rl_notification, "field 'mRlNotification'", RelativeLayout.class);
        viewRlNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_local_read, "field 'mRlLocalRead' and method 'onClickButterKnife'");
        target.mRlLocalRead = Utils.castView(view, R.id.rl_local_read, "field 'mRlLocalRead'", RelativeLayout.class);
        viewRlLocalRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Recharge row; the tv_recharge label and tv_recharge_subscript bound later carry no
        // listener, so this RelativeLayout is the only recharge click target bound here.
        view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'mRlRecharge' and method 'onClickButterKnife'");
        target.mRlRecharge = Utils.castView(view, R.id.rl_recharge, "field 'mRlRecharge'", RelativeLayout.class);
        viewRlRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_goto_novel, "field 'mRlGotoNovel' and method 'onClickButterKnife'");
        target.mRlGotoNovel = Utils.castView(view, R.id.rl_goto_novel, "field 'mRlGotoNovel'", RelativeLayout.class);
        viewRlGotoNovel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });


        // Same counter pairing as earlier: the number TextView has no listener, and the
        // LinearLayout container does.
        target.mCybNum = Utils.findRequiredViewAsType(source, R.id.tv_cyb_num, "field 'mCybNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_cyb_num, "field 'llCybNum' and method 'onClickButterKnife'");
        target.llCybNum = Utils.castView(view, R.id.ll_cyb_num, "field 'llCybNum'", LinearLayout.class);
        viewLlCybNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.mDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'mDiamondNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_diamond_num, "field 'llDiamondNum' and method 'onClickButterKnife'");
        target.llDiamondNum = Utils.castView(view, R.id.ll_diamond_num, "field 'llDiamondNum'", LinearLayout.class);
        viewLlDiamondNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // These views, including tv_recharge, get no listeners here; the recharge click goes
        // through rl_recharge.
        target.mRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mRecharge'", TextView.class);
        target.ivHeadLoginBg = Utils.findRequiredViewAsType(source, R.id.iv_head_login_bg, "field 'ivHeadLoginBg'", ImageView.class);
        target.tvTaskVipHint = Utils.findRequiredViewAsType(source, R.id.tv_task_vip_hint, "field 'tvTaskVipHint'", TextView.class);
        // Unlike the other clickable views, this result goes straight into the fragment field with
        // no castView, so rlExchangeCenter is a plain View. The listener field is read back from
        // that fragment field instead of the shared local. The id is rl_exchange_gift while the
        // field is named rlExchangeCenter, so search by id when changing the layout.
        target.rlExchangeCenter = Utils.findRequiredView(source, R.id.rl_exchange_gift, "field 'rlExchangeCenter' and method 'onClickButterKnife'");
        viewRlExchangeGift = target.rlExchangeCenter;
        viewRlExchangeGift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.ivWelfareReceiveTips = Utils.findRequiredViewAsType(source, R.id.iv_welfare_receive_tips, "field 'ivWelfareReceiveTips'", SimpleDraweeView.class);
        target.tvWelfareVipHint = Utils.findRequiredViewAsType(source, R.id.tv_welfare_vip_hint, "field 'tvWelfareVipHint'", TextView.class);
        // The welfare row returns to the usual pattern; the cast, save and listener that follow
        // must all run before the next lookup reuses the local.
        view= Utils.findRequiredView(source,R.id.rl_welfare,"field 'rlWelfare' and method 'onClickButterKnife'");

        target.rlWelfare=Utils.castView(view,R.id.rl_welfare,"field 'rlWelfare'",RelativeLayout.class);
        viewRlWelfare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });

        // Views with no listeners; mLine15 is a plain View like the other separators.
        target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'mTvTag1'", TextView.class);
        target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'mTvTag2'", TextView.class);
        target.mTvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'mTvTag3'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mTvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'mTvWelfare'", TextView.class);
        target.mLine15 = Utils.findRequiredView(source, R.id.line15, "field 'mLine15'");
        target.mTvExchangeCenter = Utils.findRequiredViewAsType(source, R.id.tv_exchange_center, "field 'mTvExchangeCenter'", TextView.class);

        target.ivNovelReceiveTips = Utils.findRequiredViewAsType(source, R.id.iv_novel_receive_tips, "field 'ivNovelReceiveTips'", SimpleDraweeView.class);
        target.tvNovelVipHint = Utils.findRequiredViewAsType(source, R.id.tv_novel_vip_hint, "field 'tvNovelVipHint'", TextView.class);
        // viewSetDot is a plain View field of the fragment, unrelated to this class's listener
        // fields despite the shared prefix.
        target.viewSetDot = Utils.findRequiredView(source, R.id.view_set_dot, "field 'viewSetDot'");
        //头像光晕
        target.iv_avatar_shadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'iv_avatar_shadow'", SimpleDraweeView.class);
        //商城
        view = Utils.findRequiredView(source, R.id.rl_mall, "field 'rlMall' and method 'onClickButterKnife'");
        // Mall row cast to RelativeLayout; lineMall next to it is an untyped separator.
        target.rlMall = Utils.castView(view, R.id.rl_mall, "field 'rlMall'", RelativeLayout.class);
        viewRlMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.lineMall = Utils.findRequiredView(source, R.id.line_mall, "field 'lineMall'");
        //我的推广
        view = Utils.findRequiredView(source, R.id.rl_extension, "field 'rlExtension' and method 'onClickButterKnife'");
        // Stored without castView, so rl_extension may be any view class; the fragment field and
        // the listener field hold the same object.
        target.rlExtension = view;
        viewRlExtension = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // These views carry no listeners and are only nulled in unbind.
        target.line16 = Utils.findRequiredView(source, R.id.line16, "field 'line16'");
        target.llIsFeedback = Utils.findRequiredView(source, R.id.ll_is_feedback, "field 'llIsFeedback'");
        target.tvRechargeSubscript = Utils.findRequiredViewAsType(source, R.id.tv_recharge_subscript, "field 'tvRechargeSubscript'", TextView.class);
        target.tvPackageSubscript = Utils.findRequiredViewAsType(source, R.id.tv_package_subscript, "field 'tvPackageSubscript'", TextView.class);
        target.tvMallVipHint = Utils.findRequiredViewAsType(source, R.id.tv_mall_vip_hint, "field 'tvMallVipHint'", TextView.class);
        target.tvExtensionHint = Utils.findRequiredViewAsType(source, R.id.tv_extension_hint, "field 'tvExtensionHint'", TextView.class);
        target.tvCodeSubscript = Utils.findRequiredViewAsType(source, R.id.tv_code_subscript, "field 'tvCodeSubscript'", TextView.class);
        target.tvActivitySubscript = Utils.findRequiredViewAsType(source, R.id.tv_activity_subscript, "field 'tvActivitySubscript'", TextView.class);
        target.tvExchangeSubscript = Utils.findRequiredViewAsType(source, R.id.tv_exchange_subscript, "field 'tvExchangeSubscript'", TextView.class);
        target.tvMessageSubscript = Utils.findRequiredViewAsType(source, R.id.tv_message_subscript, "field 'tvMessageSubscript'", TextView.class);
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
        //兑换码
        view = Utils.findRequiredView(source, R.id.rl_redeem_code, "method 'onClickButterKnife'");
        viewRlRedeemCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        //活动
        view = Utils.findRequiredView(source, R.id.rl_activity, "method 'onClickButterKnife'");
        viewRlActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });

        //扫描二维码
        view = Utils.findRequiredView(source, R.id.iv_scanner, "method 'onClickButterKnife'");
        viewIvScanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });

        //修改用户信息提示
        view = Utils.findRequiredView(source, R.id.fl_edt_user_info_up, "method 'onClickButterKnife'");
        viewFlEdtUserInfoUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
    }

    /**
     * Clears every fragment field the constructor set and removes all 34 listeners; call it once
     * the views are no longer used, and only once.
     */
    @Override
    public void unbind() {
        // A local copy lets the method keep using the fragment after the field is nulled. The
        // check makes a second call throw IllegalStateException with "Bindings already cleared."
        // instead of clearing again.
        MyMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so once this line has run every later call stops at the
        // guard.
        this.target = null;

        // After this block any read of these fragment view fields yields null, so fragment code
        // that runs after unbind must not use them. The four click-only views have no fragment
        // field and are not touched here.
        target.flRoot = null;
        target.rlSetting = null;
        target.scrollview = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.line5 = null;
        target.line6 = null;
        target.line7 = null;
        target.line8 = null;
        target.line9 = null;
        target.line13 = null;
        target.line10 = null;
        target.line12 = null;
        target.lineNovel = null;
        target.rlRecommend = null;
        target.rlPackage = null;
        target.rlScore = null;
        target.rlFeedback = null;
        target.rlContactus = null;
        target.tvRecommend = null;
        target.tvScore = null;
        target.tvFeedback = null;
        target.tvSetting = null;
        target.mTvLocalRead = null;
        target.tvName = null;
        target.tvContactus = null;
        target.tvSigned = null;
        target.ivHeadLogin = null;
        target.ivUserFlag = null;
        target.ivGender = null;
        target.tvIconNum = null;
        target.llIconNum = null;
        target.tvMonthNum = null;
        target.llMonthNum = null;
        target.tvSupportNum = null;
        target.llSupportNum = null;
        target.tvFansNum = null;
        target.llFansNum = null;
        target.tvFollowNum = null;
        target.llFollowNum = null;
        target.tvDynamicNum = null;
        target.llDynamicNum = null;
        target.tvFansNumHint = null;
        target.tvFollowNumHint = null;
        target.tvTask = null;
        target.tvNotification = null;
        target.refreshView = null;
        target.canRefreshFooter = null;
        target.refresh = null;
        target.mTvUserLevel = null;
        target.mMsgTips = null;
        target.ivTaskReceiveTips = null;
        target.mIvSign = null;
        target.mFlLevel = null;
        target.mRlIvHeadLogin = null;
        target.mRlTask = null;
        target.mRlNotification = null;
        target.mRlLocalRead = null;
        target.mRlRecharge = null;
        target.mRlGotoNovel = null;
        target.mCybNum = null;
        target.llCybNum = null;
        target.mDiamondNum = null;
        target.llDiamondNum = null;
        target.mRecharge = null;
        target.ivHeadLoginBg = null;
        target.tvTaskVipHint = null;
        target.rlExchangeCenter = null;
        target.ivWelfareReceiveTips = null;
        target.tvWelfareVipHint = null;
        target.rlWelfare = null;

        // The tags and mLine15 are nulled even though they carried no listener, so the fragment
        // drops its reference to them too.
        target.mTvTag1 = null;
        target.mTvTag2 = null;
        target.mTvTag3 = null;
        target.mImageView = null;
        target.mTvWelfare = null;
        target.mLine15 = null;
        target.mTvExchangeCenter = null;

        target.ivNovelReceiveTips = null;
        target.tvNovelVipHint = null;
        target.viewSetDot = null;
        target.iv_avatar_shadow = null;
        target.rlMall = null;
        target.lineMall = null;
        target.rlExtension = null;
        target.line16 = null;
        target.llIsFeedback = null;
        target.tvRechargeSubscript = null;
        target.tvPackageSubscript = null;
        target.tvMallVipHint = null;
        target.tvExtensionHint = null;
        target.tvCodeSubscript = null;
        target.tvActivitySubscript = null;
        target.tvExchangeSubscript = null;
        target.tvMessageSubscript = null;
        target.mStatusBar = null;
        // Listeners come off only after the fragment fields are cleared. Each listener is set to
        // null before its reference is dropped, because the listener holds the fragment through
        // the captured parameter, and a view still on screen would otherwise keep forwarding
        // clicks to it.
        viewRlSetting.setOnClickListener(null);
        viewRlSetting = null;
        viewRlRecommend.setOnClickListener(null);
        viewRlRecommend = null;
        viewRlPackage.setOnClickListener(null);
        viewRlPackage = null;
        viewRlScore.setOnClickListener(null);
        viewRlScore = null;
        viewRlFeedback.setOnClickListener(null);
        viewRlFeedback = null;
        viewRlContactus.setOnClickListener(null);
        viewRlContactus = null;
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewTvSigned.setOnClickListener(null);
        viewTvSigned = null;
        viewIvHeadLogin.setOnClickListener(null);
        viewIvHeadLogin = null;
        viewIvGender.setOnClickListener(null);
        viewIvGender = null;
        viewLlIconNum.setOnClickListener(null);
        viewLlIconNum = null;
        viewLlMonthNum.setOnClickListener(null);
        viewLlMonthNum = null;
        viewLlSupportNum.setOnClickListener(null);
        viewLlSupportNum = null;
        viewLlFansNum.setOnClickListener(null);
        viewLlFansNum = null;
        viewLlFollowNum.setOnClickListener(null);
        viewLlFollowNum = null;
        viewLlDynamicNum.setOnClickListener(null);
        viewLlDynamicNum = null;
        // viewTvUserLevel is the same object as mTvUserLevel, which the fragment no longer holds
        // at this point.
        viewTvUserLevel.setOnClickListener(null);
        viewTvUserLevel = null;
        viewIvSign.setOnClickListener(null);
        viewIvSign = null;
        viewFlLevel.setOnClickListener(null);
        viewFlLevel = null;
        viewRlTask.setOnClickListener(null);
        viewRlTask = null;
        viewRlNotification.setOnClickListener(null);
        viewRlNotification = null;
        viewRlLocalRead.setOnClickListener(null);
        viewRlLocalRead = null;
        viewRlRecharge.setOnClickListener(null);
        viewRlRecharge = null;
        viewRlGotoNovel.setOnClickListener(null);
        viewRlGotoNovel = null;
        viewLlCybNum.setOnClickListener(null);
        viewLlCybNum = null;
        viewLlDiamondNum.setOnClickListener(null);
        viewLlDiamondNum = null;
        // viewRlExchangeGift is the same object as the former target.rlExchangeCenter, which is
        // why it is still reachable here after that fragment field was nulled.
        viewRlExchangeGift.setOnClickListener(null);
        viewRlExchangeGift = null;
        viewRlWelfare.setOnClickListener(null);
        viewRlWelfare = null;
        viewRlMall.setOnClickListener(null);
        viewRlMall = null;
        // viewRlExtension is likewise the object the fragment held as rlExtension.
        viewRlExtension.setOnClickListener(null);
        viewRlExtension = null;
        // These last four views have no fragment field, so this is where their listeners are
        // released.
        viewRlRedeemCode.setOnClickListener(null);
        viewRlRedeemCode = null;
        viewRlActivity.setOnClickListener(null);
        viewRlActivity = null;
        viewIvScanner.setOnClickListener(null);
        viewIvScanner = null;
        // The last listener is removed; after this the binding holds no view or fragment
        // references.
        viewFlEdtUserInfoUp.setOnClickListener(null);
        viewFlEdtUserInfoUp = null;
    }
}
