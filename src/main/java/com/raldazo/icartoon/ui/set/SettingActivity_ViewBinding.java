/*
 * Connects the main settings screen's views to a SettingActivity. The constructor finds each view
 * by id under a root view and assigns most of them to activity fields. It routes clicks on many of
 * them to the single handler onViewClicked, which can only tell the rows apart by the View it
 * receives. The constructor also loads a string array resource into readDefinition. Every view
 * that gets a listener is also kept in a private field of this binding, so that unbind can detach
 * it later. unbind nulls the activity's view fields and then clears those listeners. Construct the
 * binding once the layout is set, and unbind it exactly once.
 */
package com.raldazo.icartoon.ui.set;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * These fields hold the views that carry click listeners and exist only so unbind can remove
     * those listeners. Without that step, a tap after unbind would still call onViewClicked on an
     * activity whose view fields are already null.
     */
    private View rlSaveLocationView;
    private View btnExitView;
    private View rlSystemFontView;
    private View rlAutoBuyView;
    private View rlShareView;
    private View rlLocalReadView;
    private View rlScoreView;
    private View rlVersionView;
    private View rlContractUsView;
    private View rlBindView;
    private View rlPwdView;
    private View rlGameCenterView;
    private View llFeedbackView;
    private View rlHideSwitchView;
    private View rlSetReadingView;
    private View rlCacheClearView;
    private View rlNetTestView;
    private View rlBrightnessView;
    private View rlPicSwitchView;
    private View rlDeviceSelectView;
    private View rlMsgView;
    private View rlManagingBlacklistsView;
    private View tvYinsiView;
    private View tvXieyiView;
    private View rlSupportView;
    private View rlYoungModeView;
    private View rlPrivateView;
    private View rlSetPlayingView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.psComicUpdate = Utils.findRequiredViewAsType(source, R.id.ps_comic_update, "field 'psComicUpdate'", PureSwitchView.class);
        target.psNight = Utils.findRequiredViewAsType(source, R.id.ps_night, "field 'psNight'", PureSwitchView.class);
        target.tvSaveLocation = Utils.findRequiredViewAsType(source, R.id.tv_save_location, "field 'tvSaveLocation'", TextView.class);
        // Reused for each clickable view: the view is looked up once, cast for the activity field
        // where there is one, saved for unbind, and given a listener.
        View view;
        // The description names both the field and the method, so the IllegalStateException thrown
        // for a missing id identifies both.
        view = Utils.findRequiredView(source, R.id.rl_save_location, "field 'rlSaveLocation' and method 'onViewClicked'");
        // castView type-checks the view already found instead of searching again; a view that is
        // not a RelativeLayout throws IllegalStateException here.
        target.rlSaveLocation = Utils.castView(view, R.id.rl_save_location, "field 'rlSaveLocation'", RelativeLayout.class);
        rlSaveLocationView = view;
        // Butter Knife's DebouncingOnClickListener debounces repeated clicks before it calls
        // doClick, so a quick double tap does not normally run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor parameter captured by this listener, not the field.
                // The listener therefore keeps reaching the activity after unbind nulls the field,
                // until unbind also removes the listener.
                target.onViewClicked(v);
            }
        });
        target.tvAutoBuy = Utils.findRequiredViewAsType(source, R.id.tv_auto_buy, "field 'tvAutoBuy'", TextView.class);
        target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
        target.tvCacheClear = Utils.findRequiredViewAsType(source, R.id.tv_cache_clear, "field 'tvCacheClear'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
        // The exit button is checked as AppCompatButton rather than RelativeLayout, but its clicks
        // go to the same onViewClicked handler.
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", AppCompatButton.class);
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, like every findRequiredViewAsType field. A wrong type still
        // fails the whole binding.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.rl_system_font, "field 'rlSystemFont' and method 'onViewClicked'");
        target.rlSystemFont = Utils.castView(view, R.id.rl_system_font, "field 'rlSystemFont'", RelativeLayout.class);
        rlSystemFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRlAutoBuy is stored as a plain View, so, unlike the rows around it, no cast check
        // happens.
        view = Utils.findRequiredView(source, R.id.rl_auto_buy, "field 'mRlAutoBuy' and method 'onViewClicked'");
        target.mRlAutoBuy = view;
        rlAutoBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A PureSwitchView bound with no listener from this binding. Any reaction to toggling it
        // has to be set up by the activity itself.
        target.mPsAutoClock = Utils.findRequiredViewAsType(source, R.id.ps_auto_clock, "field 'mPsAutoClock'", PureSwitchView.class);
        target.tvPicSwitch = Utils.findRequiredViewAsType(source, R.id.tv_pic_switch, "field 'tvPicSwitch'", TextView.class);
        // The rlShare field and its listener are bound to the id rl_set_notice. For this row, the
        // View passed to onViewClicked carries that id.
        view = Utils.findRequiredView(source, R.id.rl_set_notice, "field 'rlShare' and method 'onViewClicked'");
        target.rlShare = Utils.castView(view, R.id.rl_set_notice, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_local_read, "field 'rlLocalRead' and method 'onViewClicked'");
        target.rlLocalRead = Utils.castView(view, R.id.rl_local_read, "field 'rlLocalRead'", RelativeLayout.class);
        rlLocalReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onViewClicked'");
        target.rlScore = Utils.castView(view, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
        rlScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
        target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        rlVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvMsgCount is looked up under the id tv_my_msg.
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_my_msg, "field 'tvMsgCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_contract_us, "field 'rlContractUs' and method 'onViewClicked'");
        target.rlContractUs = Utils.castView(view, R.id.rl_contract_us, "field 'rlContractUs'", RelativeLayout.class);
        rlContractUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are kept as plain View with no type check. A missing id still throws.
        target.viewExit = Utils.findRequiredView(source, R.id.view_exit, "field 'viewExit'");
        target.viewBind = Utils.findRequiredView(source, R.id.view_bind, "field 'viewBind'");
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        target.tvDeviceSelect = Utils.findRequiredViewAsType(source, R.id.tv_device_select, "field 'tvDeviceSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bind, "field 'rlBind' and method 'onViewClicked'");
        target.rlBind = Utils.castView(view, R.id.rl_bind, "field 'rlBind'", RelativeLayout.class);
        rlBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onViewClicked'");
        target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        rlPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_game_center, "field 'rlGameCenter' and method 'onViewClicked'");
        target.rlGameCenter = Utils.castView(view, R.id.rl_game_center, "field 'rlGameCenter'", RelativeLayout.class);
        rlGameCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
        target.viewNotice = Utils.findRequiredView(source, R.id.view_notice, "field 'viewNotice'");
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        // llFeedback is assigned as a plain View with no cast, yet it is still saved and given a
        // listener like the typed rows.
        target.llFeedback = view;
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The feedback and contact icons below are bound for display only; none of them gets a
        // listener here.
        target.llIsFeedback = Utils.findRequiredView(source, R.id.ll_is_feedback, "field 'llIsFeedback'");
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivMail = Utils.findRequiredViewAsType(source, R.id.iv_mail, "field 'ivMail'", ImageView.class);
        target.ivMkxq = Utils.findRequiredViewAsType(source, R.id.iv_mkxq, "field 'ivMkxq'", ImageView.class);
        target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_hide_switch, "field 'rlHideSwitch' and method 'onViewClicked'");
        target.rlHideSwitch = Utils.castView(view, R.id.rl_hide_switch, "field 'rlHideSwitch'", RelativeLayout.class);
        rlHideSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.psSetHide = Utils.findRequiredViewAsType(source, R.id.ps_set_hide, "field 'psSetHide'", PureSwitchView.class);
        target.tvYoungModeTip = Utils.findRequiredViewAsType(source, R.id.tv_young_mode_tip, "field 'tvYoungModeTip'", TextView.class);
        // From here on, each view gets only a click listener and no activity field. The
        // description names just the method, and this binding's private field is the only
        // reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_set_reading, "method 'onViewClicked'");
        rlSetReadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cache_clear, "method 'onViewClicked'");
        rlCacheClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_net_test, "method 'onViewClicked'");
        rlNetTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_brightness, "method 'onViewClicked'");
        rlBrightnessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pic_switch, "method 'onViewClicked'");
        rlPicSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_select, "method 'onViewClicked'");
        rlDeviceSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
        rlMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_managing_blacklists, "method 'onViewClicked'");
        rlManagingBlacklistsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Text links use the same shared handler as the row layouts, so onViewClicked must handle
        // these ids as well.
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
        tvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_support, "method 'onViewClicked'");
        rlSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_young_mode, "method 'onViewClicked'");
        rlYoungModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_private, "method 'onViewClicked'");
        rlPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener view; unbind releases these views in the same order they are bound.
        view = Utils.findRequiredView(source, R.id.rl_set_playing, "method 'onViewClicked'");
        rlSetPlayingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The resource is read through the root view's context after all view lookups have
        // succeeded. getStringArray throws Resources.NotFoundException if the array is missing.
        Context context = source.getContext();
        // unbind does not clear this array; only view fields and listeners are reset.
        target.readDefinition = context.getResources().getStringArray(R.array.read_definition);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind a second time throws here, before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so the binding no longer refers to the activity even if clearing the
        // fields below were interrupted.
        this.target = null;

        // Only the fields the constructor assigned are nulled. Views bound for clicks alone have
        // no activity field to clear.
        target.toolBar = null;
        target.psComicUpdate = null;
        target.psNight = null;
        target.tvSaveLocation = null;
        target.rlSaveLocation = null;
        target.tvAutoBuy = null;
        target.tvFont = null;
        target.tvCacheClear = null;
        target.tvVersion = null;
        target.btnExit = null;
        target.scrollview = null;
        target.rlSystemFont = null;
        target.mRlAutoBuy = null;
        target.mPsAutoClock = null;
        target.tvPicSwitch = null;
        target.rlShare = null;
        target.rlLocalRead = null;
        target.rlScore = null;
        target.rlVersion = null;
        target.tvMsgCount = null;
        target.rlContractUs = null;
        target.viewExit = null;
        target.viewBind = null;
        target.tvPwd = null;
        target.tvDeviceSelect = null;
        target.rlBind = null;
        target.rlPwd = null;
        target.rlGameCenter = null;
        target.viewDot = null;
        target.viewNotice = null;
        target.llFeedback = null;
        target.llIsFeedback = null;
        target.ivPhone = null;
        target.ivMail = null;
        target.ivMkxq = null;
        target.ivQQ = null;
        target.ivWx = null;
        target.ivWeibo = null;
        target.rlHideSwitch = null;
        target.psSetHide = null;
        target.tvYoungModeTip = null;

        // Listeners are removed after the activity fields are nulled. Each saved view is non-null
        // here, because the constructor either assigned all of them or threw before the binding
        // existed.
        rlSaveLocationView.setOnClickListener(null);
        rlSaveLocationView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;
        rlSystemFontView.setOnClickListener(null);
        rlSystemFontView = null;
        rlAutoBuyView.setOnClickListener(null);
        rlAutoBuyView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlLocalReadView.setOnClickListener(null);
        rlLocalReadView = null;
        rlScoreView.setOnClickListener(null);
        rlScoreView = null;
        rlVersionView.setOnClickListener(null);
        rlVersionView = null;
        rlContractUsView.setOnClickListener(null);
        rlContractUsView = null;
        rlBindView.setOnClickListener(null);
        rlBindView = null;
        rlPwdView.setOnClickListener(null);
        rlPwdView = null;
        rlGameCenterView.setOnClickListener(null);
        rlGameCenterView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        rlHideSwitchView.setOnClickListener(null);
        rlHideSwitchView = null;
        rlSetReadingView.setOnClickListener(null);
        rlSetReadingView = null;
        rlCacheClearView.setOnClickListener(null);
        rlCacheClearView = null;
        rlNetTestView.setOnClickListener(null);
        rlNetTestView = null;
        rlBrightnessView.setOnClickListener(null);
        rlBrightnessView = null;
        rlPicSwitchView.setOnClickListener(null);
        rlPicSwitchView = null;
        rlDeviceSelectView.setOnClickListener(null);
        rlDeviceSelectView = null;
        rlMsgView.setOnClickListener(null);
        rlMsgView = null;
        rlManagingBlacklistsView.setOnClickListener(null);
        rlManagingBlacklistsView = null;
        tvYinsiView.setOnClickListener(null);
        tvYinsiView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        rlSupportView.setOnClickListener(null);
        rlSupportView = null;
        rlYoungModeView.setOnClickListener(null);
        rlYoungModeView = null;
        rlPrivateView.setOnClickListener(null);
        rlPrivateView = null;
        // Removing this last listener drops the final captured reference to the activity held by
        // these views' listeners.
        rlSetPlayingView.setOnClickListener(null);
        rlSetPlayingView = null;
    }
}
