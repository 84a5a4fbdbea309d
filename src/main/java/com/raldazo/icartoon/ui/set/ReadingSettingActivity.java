/*
 * Reading settings screen: each switch is loaded from stored settings when the screen opens and
 * written back as soon as it is toggled. initSet fills the switches and shows the buy-type row and
 * the danmu-head row only when their parent switch is on. Only after that does it register this
 * activity as listener for every switch. onStateSwitched maps each switch id to the setting it
 * writes. Three values are captured at open so that onBackPressed can return a result saying which
 * of them changed, together with a freshly read SetConfigBean.
 */
package com.raldazo.icartoon.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 阅读设置
 */
public class ReadingSettingActivity extends SwipeBackActivity implements PureSwitchView.OnSwitchStateChangeListener {

    @BindView(R2.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R2.id.ps_volume)
    PureSwitchView psVolume;
    @BindView(R2.id.ps_flip)
    PureSwitchView psFlip;
    @BindView(R2.id.ps_info)
    PureSwitchView psInfo;
    @BindView(R2.id.ps_double)
    PureSwitchView psDouble;
    @BindView(R2.id.ps_hide_key)
    PureSwitchView psHideKey;
    @BindView(R2.id.ps_cache_auto)
    PureSwitchView psCacheAuto;
    @BindView(R2.id.ps_filter_fan_wai)
    PureSwitchView psFilterFanWai;

    /**
     * Settings read once when the screen opens. They are used only to fill the switches; later
     * changes go straight to storage.
     */
    private SetConfigBean setConfigBean;
    /**
     * Filter state at open, compared in onBackPressed with the stored value to report a change.
     */
    private boolean mIsSetFilter;
    @BindView(R2.id.ps_set_danmu)
    PureSwitchView psSetDanmu;
    @BindView(R2.id.ps_set_danmu_head)
    PureSwitchView psSetDanmuHead;
    @BindView(R2.id.rl_buy_type)
    RelativeLayout rlBuyType;
    @BindView(R2.id.line_danmu_head)
    View lineDanmuHead;
    @BindView(R2.id.rl_danmu_head)
    View rlDanmuHead;
    @BindView(R2.id.is_optimize_comicpic_white_edge)
    PureSwitchView isComicpicWhiteEdge;
    @BindView(R2.id.ps_chapter_comment)
    PureSwitchView psChapterComment;
    /**
     * Chapter-comment state at open, compared the same way when going back.
     */
    private boolean isShowChapterComment;
    @BindView(R2.id.ps_small_horn)
    PureSwitchView psSmallHorn;
    @BindView(R2.id.auto_buy)
    PureSwitchView autoBuy;
    /**
     * 是否优化 漫画图片白边
     */
    private boolean mIsOptimizeComicpicWhiteEdge;

    /**
     * Opens the screen for a result with request code 101, through the router path on Kmh and
     * through a plain Intent otherwise.
     */
    public static void startActivity(Activity activity, boolean filter) {
        if (PlatformBean.isKmh()) {
            ARouter.getInstance().build("/kmh/ReadingSettingActivity").greenChannel().withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).navigation(activity, 101);
        } else {
            Intent intent = new Intent(activity, ReadingSettingActivity.class);
            Utils.startActivityForResult(null, activity, intent, 101);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_reading_setting_new);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.set_reading);
        toolBar.setTextRight(getResources().getString(R.string.opr_feedback));
        initSet();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The right-hand toolbar text opens feedback, also with request code 101.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("反馈", null, null, v);
                Utils.startActivityForResult(v, context, new Intent(context, UserFeedBackNewActivity.class), 101);
            }
        });
        // Opens the auto-buy ordering screen; this row is visible only while the auto-buy switch
        // is on.
        rlBuyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AutoBuySortActivity.class);
                Utils.startActivity(v, context, intent);
            }
        });
    }

    private void initSet() {
        setConfigBean = new SetConfigBean(context);
        // Captures three values at open; onBackPressed compares them with the values stored at
        // that time.
        mIsSetFilter = SetConfigBean.getFilterFanWai(context);
        isShowChapterComment = SetConfigBean.isShowChapterComment(context);
        mIsOptimizeComicpicWhiteEdge = setConfigBean.isOptimizeComicpicWhiteEdge;
        psVolume.setOn(setConfigBean.isVolume);
        psFlip.setOn(setConfigBean.isFlip);
        psInfo.setOn(setConfigBean.isInfo);
        psDouble.setOn(setConfigBean.isDouble);
        psCacheAuto.setOn(setConfigBean.isCacheAuto);
        psFilterFanWai.setOn(mIsSetFilter);
        psHideKey.setOn(setConfigBean.isHideKey);
        boolean isShowDanmu = SetConfigBean.isShowDanmu(context);
        psSetDanmu.setOn(isShowDanmu);
        psSetDanmuHead.setOn(SetConfigBean.isShowDanmuHead(context));
        psChapterComment.setOn(isShowChapterComment);
        isComicpicWhiteEdge.setOn(mIsOptimizeComicpicWhiteEdge);
        psSmallHorn.setOn(SetConfigBean.isShowSmallHornMsg(context));
        boolean isOpen = AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context);
        autoBuy.setOn(isOpen);
        rlBuyType.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // The danmu-head row and its divider show only while danmu itself is on; onStateSwitched
        // keeps them in step.
        lineDanmuHead.setVisibility(isShowDanmu ? View.VISIBLE : View.GONE);
        rlDanmuHead.setVisibility(isShowDanmu ? View.VISIBLE : View.GONE);
        // Listeners are attached only after every setOn above, so the initial states are set
        // before this activity handles any switch change.
        psVolume.setOnSwitchStateChangeListener(this);
        psFlip.setOnSwitchStateChangeListener(this);
        psInfo.setOnSwitchStateChangeListener(this);
        psDouble.setOnSwitchStateChangeListener(this);
        psCacheAuto.setOnSwitchStateChangeListener(this);
        psFilterFanWai.setOnSwitchStateChangeListener(this);
        psHideKey.setOnSwitchStateChangeListener(this);
        psSetDanmu.setOnSwitchStateChangeListener(this);
        psSetDanmuHead.setOnSwitchStateChangeListener(this);
        isComicpicWhiteEdge.setOnSwitchStateChangeListener(this);
        psChapterComment.setOnSwitchStateChangeListener(this);
        psSmallHorn.setOnSwitchStateChangeListener(this);
        autoBuy.setOnSwitchStateChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Each flag is true only when the stored value differs from the value captured at open.
        // For example, a filter that was false at open, turned on and then off again, reports
        // false. The SetConfigBean is built anew here rather than reusing the one from initSet,
        // which was read before any toggle.
        Intent intent = new Intent()
                .putExtra("intent_bean", new SetConfigBean(context))
                .putExtra("intent_other", mIsSetFilter != SetConfigBean.getFilterFanWai(context))
                .putExtra("SAVE_OP_COMPIC_WEDGE", mIsOptimizeComicpicWhiteEdge != SetConfigBean.isOpComicpicWhiteEdge(context))
                .putExtra("SAVE_SHOW_CHAPTE_COMMENT", isShowChapterComment != SetConfigBean.isShowChapterComment(context));
        // RESULT_OK is set on every back press, even when nothing changed, so the flags rather
        // than the result code show what changed.
        setResult(RESULT_OK, intent);
        Utils.finish(context);
    }

    /**
     * Stores the new state of the switch that changed: most under a preference key, some through
     * SetConfigBean or AutoBuyHelper. Switches that control a row also show or hide that row. An
     * id with no match does nothing.
     */
    @Override
    public void onStateSwitched(View view, boolean isOpen) {
        int id = view.getId();
        if (id == R.id.ps_volume) {
                PreferenceUtil.putBoolean("SAVE_VOLUME", isOpen, context);
        } else if (id == R.id.ps_flip) {
                UMengHelper.getInstance().onEventMyPageClick("屏幕自动翻转", null, null, view);
                PreferenceUtil.putBoolean("SAVE_FLIP", isOpen, context);
        } else if (id == R.id.ps_info) {
                UMengHelper.getInstance().onEventMyPageClick("左下显示信息", null, null, view);
                PreferenceUtil.putBoolean("SAVE_INFO", isOpen, context);
        } else if (id == R.id.ps_double) {
                UMengHelper.getInstance().onEventMyPageClick("双击放大图片", null, null, view);
                PreferenceUtil.putBoolean("SAVE_DOUBLE", isOpen, context);
        } else if (id == R.id.ps_hide_key) {
                PreferenceUtil.putBoolean("SAVE_HIDE_KEY", isOpen, context);
                // The value is saved even when the device cannot use it; below API 19, or without
                // a navigation bar, a not-supported message is shown after saving.
                if (Build.VERSION.SDK_INT < 19 || !NavigationBarUtils.hasNavBar(context)) {
                    PhoneHelper.getInstance().show(R.string.msg_phone_not_support);
                }
        } else if (id == R.id.ps_cache_auto) {
                UMengHelper.getInstance().onEventMyPageClick("WiFi自动缓存", null, null, view);
                PreferenceUtil.putBoolean("SAVE_CACHE_AUTO", isOpen, context);
        } else if (id == R.id.ps_filter_fan_wai) {
                UMengHelper.getInstance().onEventMyPageClick("过滤番外", null, null, view);
                SetConfigBean.setFilterFanWai(context, isOpen);
        } else if (id == R.id.ps_set_danmu_head) {
                SetConfigBean.putShowDanmuHead(context, isOpen);
                UMengHelper.getInstance().onEventMyPageClick("弹幕头像", null, null, view);
        } else if (id == R.id.ps_set_danmu) {
                UMengHelper.getInstance().onEventMyPageClick("弹幕", null, null, view);
                SetConfigBean.putShowDanmu(context, isOpen);
                // Turning danmu off also hides the danmu-head row, but the head setting keeps its
                // stored value.
                PhoneHelper.getInstance().show(isOpen ? R.string.danmu_long_open : R.string.danmu_long_close);
                lineDanmuHead.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                rlDanmuHead.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else if (id == R.id.is_optimize_comicpic_white_edge) {//是否优化 漫画图片白边
                UMengHelper.getInstance().onEventMyPageClick("智能去边", null, null, view);
                PreferenceUtil.putBoolean("SAVE_OP_COMPIC_WEDGE", isOpen, context);
        } else if (id == R.id.ps_chapter_comment) {
                UMengHelper.getInstance().onEventMyPageClick("章节评论", null, null, view);
                SetConfigBean.putShowChapterComment(context, isOpen);
        } else if (id == R.id.ps_small_horn) {
                SetConfigBean.putShowSmallHornMsg(context, isOpen);
                UMengHelper.getInstance().onEventMyPageClick("喇叭消息", null, null, view);
        } else if (id == R.id.auto_buy) {
                AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(context, isOpen);
                // Shows the buy-type row only while auto-buy is on, matching initSet.
                rlBuyType.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

}
