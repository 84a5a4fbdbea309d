/*
 * Runs the reading-settings screen. initView inflates the layout, binds the views and calls
 * initSet. initSet copies each stored preference into its switch, shows or hides the danmu rows
 * and restores the alpha and speed sliders. Each switch change then goes through onStateSwitched,
 * which writes that one setting at once, while a slider saves only when the finger is lifted. On
 * back, the screen returns RESULT_OK with a freshly loaded SetConfigBean plus three flags. Each
 * flag compares a value snapshotted in initSet with the value stored now.
 */
package com.raldazo.icartoon2.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.set.AutoBuySortActivity;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

/**
 * Implementing the switch listener lets a single onStateSwitched serve all thirteen PureSwitchView
 * fields, told apart by view id.
 */
public class KMHReadingSettingActivity extends SwipeBackActivity implements PureSwitchView.OnSwitchStateChangeListener {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    @BindView(R.id.ps_set_danmu_head)
    PureSwitchView psSetDanmuHead;

    @BindView(R.id.ps_set_danmu)
    PureSwitchView psSetDanmu;

    @BindView(R.id.ps_filter_fan_wai)
    PureSwitchView psFilterFanWai;

    @BindView(R.id.ps_volume)
    PureSwitchView psVolume;
    @BindView(R.id.ps_flip)
    PureSwitchView psFlip;
    @BindView(R.id.ps_info)
    PureSwitchView psInfo;
    @BindView(R.id.ps_double)
    PureSwitchView psDouble;
    @BindView(R.id.ps_hide_key)
    PureSwitchView psHideKey;
    @BindView(R.id.ps_cache_auto)
    PureSwitchView psCacheAuto;
    @BindView(R.id.is_optimize_comicpic_white_edge)
    PureSwitchView isComicpicWhiteEdge;
    @BindView(R.id.ps_chapter_comment)
    PureSwitchView psChapterComment;
    @BindView(R.id.rl_danmu_head)
    View rlDanmuHead;
    @BindView(R.id.ps_small_horn)
    PureSwitchView psSmallHorn;
    @BindView(R.id.rl_buy_type)
    RelativeLayout rlBuyType;
    @BindView(R.id.auto_buy)
    PureSwitchView autoBuy;
    @BindView(R.id.sb_alpha)
    AppCompatSeekBar sbAlpha;
    @BindView(R.id.sb_speed)
    AppCompatSeekBar sbSpeed;
    @BindView(R.id.tv_alpha)
    TextView tvAlpha;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ll_alpha)
    View llAlpha;
    @BindView(R.id.ll_speed)
    View llSpeed;
    @BindView(R.id.ll_preview_danmu)
    LinearLayout ll_preview_danmu;
    @BindView(R.id.iv_preview_avatar)
    ImageView iv_preview_avatar;
    @BindView(R.id.tv_preview_danmu)
    TextView tv_preview_danmu;
    @BindView(R.id.tv_default)
    TextView tv_default;

    /**
     * Loaded once in initSet for the initial switch states; onBackPressed builds its own fresh
     * bean instead of reusing this one.
     */
    private SetConfigBean setConfigBean;
    /**
     * Values as they stood when the screen opened; onBackPressed compares them with the stored
     * values to tell the caller which of these three settings changed.
     */
    private boolean mIsSetFilter;
    private boolean mIsOptimizeComicpicWhiteEdge;
    private boolean isShowChapterComment;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_reading_setting);
        // Binding must come after setContentView, because the generated binding looks views up in
        // the window's decor view and throws if any is missing.
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.set_reading);
        toolBar.setTextRight(getResources().getString(R.string.opr_feedback));
        // Runs last, since it dereferences the bound fields and the toolbar set up above.
        initSet();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The right toolbar text opens feedback for a result with request code 101, after logging
        // the click.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("反馈",null,null,v);
                Utils.startActivityForResult(v,context, new Intent(context, UserFeedBackNewActivity.class), 101);
            }
        });
        // The buy-order row is only reachable while it is visible, which the auto_buy switch
        // controls.
        rlBuyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(v, context, new Intent(context, AutoBuySortActivity.class));
            }
        });
    }

    private void initSet() {
        // Some values come from this instance's fields and others from static getters on the same
        // class; both read the stored configuration through the context.
        setConfigBean = new SetConfigBean(context);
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
        boolean showDanmu = SetConfigBean.isShowDanmu(context);
        psSetDanmu.setOn(showDanmu);
        // The preview bubble, both slider rows, their labels, the avatar row and the reset text
        // appear or disappear together; onStateSwitched repeats the same grouping when the danmu
        // switch flips.
        if (showDanmu) {
            ll_preview_danmu.setVisibility(View.VISIBLE);
            llAlpha.setVisibility(View.VISIBLE);
            tvAlpha.setVisibility(View.VISIBLE);
            llSpeed.setVisibility(View.VISIBLE);
            tvSpeed.setVisibility(View.VISIBLE);
            rlDanmuHead.setVisibility(View.VISIBLE);
            tv_default.setVisibility(View.VISIBLE);
        } else {
            ll_preview_danmu.setVisibility(View.GONE);
            llAlpha.setVisibility(View.GONE);
            tvAlpha.setVisibility(View.GONE);
            llSpeed.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            rlDanmuHead.setVisibility(View.GONE);
            tv_default.setVisibility(View.GONE);
        }
        boolean showDanmuHead = SetConfigBean.isShowDanmuHead(context);
        psSetDanmuHead.setOn(showDanmuHead);
        // The preview avatar mirrors the avatar switch so the preview looks like a real danmu from
        // the start.
        iv_preview_avatar.setVisibility(showDanmuHead ? View.VISIBLE : View.GONE);
        psChapterComment.setOn(isShowChapterComment);
        isComicpicWhiteEdge.setOn(mIsOptimizeComicpicWhiteEdge);
        psSmallHorn.setOn(SetConfigBean.isShowSmallHornMsg(context));
        // The buy-type row is shown only while the new auto-pay mode is on; the auto_buy case in
        // onStateSwitched keeps this in step.
        boolean newAutoPayTypeIsopen = AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context);
        autoBuy.setOn(newAutoPayTypeIsopen);
        rlBuyType.setVisibility(newAutoPayTypeIsopen ? View.VISIBLE : View.GONE);
        rlDanmuHead.setVisibility(showDanmu ? View.VISIBLE : View.GONE);
        // Listeners are attached only after every setOn above, so restoring the stored states
        // reaches no listener here and rewrites no preference.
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
        sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the alpha slider starts at 20%
                int max = progress + 20;
                // The label and the preview show progress plus 20. For example, progress 0 gives
                // 20% and alpha 0.2, and the maximum of 60 gives 80% and alpha 0.8.
                tvAlpha.setText(max + "%");
                ll_preview_danmu.setAlpha(max / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The raw progress is stored without the +20 offset, and only on release, so
                // dragging writes nothing until the user lets go.
                PreferenceUtil.putInt("SAVE_SHOW_DANMU_ALPHA", seekBar.getProgress(), context);
            }
        });
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The label shows progress plus 30, so the range 0..170 reads as 30%..200%; the
            // default progress of 70 reads as 100%.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the speed slider starts at 30%
                tvSpeed.setText(progress + 30 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // As with alpha, the raw progress is stored, without the +30 offset.
                PreferenceUtil.putInt("SAVE_SHOW_DANMU_SPEED", seekBar.getProgress(), context);
            }

        });
        // These defaults are 80% alpha and 100% speed once the offsets are added; click uses the
        // same pair for its reset.
        int uiAlphaProgress = 60;
        int uiSpeedProgress = 70;
        int saveAlphaProgress = PreferenceUtil.getInt("SAVE_SHOW_DANMU_ALPHA", uiAlphaProgress, context);
        int saveSpeedProgress = PreferenceUtil.getInt("SAVE_SHOW_DANMU_SPEED", uiSpeedProgress, context);
        // The max is set before setProgress, otherwise a stored speed above the SeekBar's default
        // max of 100 (for example 150) would be clamped on restore.
        sbAlpha.setMax(60);
        sbSpeed.setMax(170);
        // Stored values above the slider range are pulled down to its top: alpha to 60 (80%) and
        // speed to 100 + 70 = 170 (200%).
        if (saveAlphaProgress > uiAlphaProgress) {
            saveAlphaProgress = uiAlphaProgress;
        }
        if (saveSpeedProgress > 100 + uiSpeedProgress) {
            saveSpeedProgress = 100 + uiSpeedProgress;
        }
        // The preview and label are set directly, because setProgress triggers onProgressChanged
        // only when the progress actually changes. For example, a stored alpha of 0 on a bar
        // already at 0 would fire nothing.
        ll_preview_danmu.setAlpha((saveAlphaProgress + 20) / 100.0f);
        tvAlpha.setText(saveAlphaProgress + 20 + "%");
        sbAlpha.setProgress(saveAlphaProgress);
        sbSpeed.setProgress(saveSpeedProgress);
    }

    @Override
    public void onBackPressed() {
        // A new SetConfigBean is loaded here so it includes every write made by the switches.
        // intent_other is true when the extras filter now differs from its value at opening; the
        // other two extras do the same for white-edge trimming and chapter comments.
        setResult(RESULT_OK, new Intent().putExtra("intent_bean", new SetConfigBean(context)).
                putExtra("intent_other", mIsSetFilter != SetConfigBean.getFilterFanWai(context)).
                putExtra("SAVE_OP_COMPIC_WEDGE", mIsOptimizeComicpicWhiteEdge != SetConfigBean.isOpComicpicWhiteEdge(context)).
                putExtra("SAVE_SHOW_CHAPTE_COMMENT", isShowChapterComment != SetConfigBean.isShowChapterComment(context)));
        // The screen finishes through Utils.finish rather than super.onBackPressed, after the
        // result has been set.
        Utils.finish(context);
    }

    /**
     * Each case saves its value at once, so leaving the screen in any way keeps the changes; only
     * the result extras depend on onBackPressed.
     */
    @Override
    public void onStateSwitched(View view, boolean isOpen) {
        switch (view.getId()) {
            case R.id.ps_volume:
                PreferenceUtil.putBoolean("SAVE_VOLUME", isOpen, context);
                break;
            case R.id.ps_flip:
                UMengHelper.getInstance().onEventMyPageClick("屏幕自动翻转",null,null,view);
                PreferenceUtil.putBoolean("SAVE_FLIP", isOpen, context);
                break;
            case R.id.ps_info:
                UMengHelper.getInstance().onEventMyPageClick("左下显示信息",null,null,view);
                PreferenceUtil.putBoolean("SAVE_INFO", isOpen, context);
                break;
            case R.id.ps_double:
                UMengHelper.getInstance().onEventMyPageClick("双击放大图片",null,null,view);
                PreferenceUtil.putBoolean("SAVE_DOUBLE", isOpen, context);
                break;
            case R.id.ps_hide_key:
                PreferenceUtil.putBoolean("SAVE_HIDE_KEY", isOpen, context);
                // The value is saved even when the device cannot use it. The message appears below
                // API 19 or when no navigation bar is detected.
                if (Build.VERSION.SDK_INT < 19 || !NavigationBarUtils.hasNavBar(context)) {
                    PhoneHelper.getInstance().show(R.string.msg_phone_not_support);
                }
                break;
            case R.id.ps_cache_auto:
                UMengHelper.getInstance().onEventMyPageClick("WiFi自动缓存",null,null,view);
                PreferenceUtil.putBoolean("SAVE_CACHE_AUTO", isOpen, context);
                break;
            case R.id.ps_filter_fan_wai:
                UMengHelper.getInstance().onEventMyPageClick("过滤番外",null,null,view);
                SetConfigBean.setFilterFanWai(context, isOpen);
                break;
            case R.id.ps_set_danmu_head:
                // Both branches use the same background and differ in the avatar and the text
                // shadow. With the avatar shown, a shadow radius of 0 removes the shadow; without
                // it, the text gets a radius-3 shadow offset by 3,3.
                if (isOpen) {
                    ll_preview_danmu.setBackgroundResource(R.drawable.kmh_radius_black_shape);
                    iv_preview_avatar.setVisibility(View.VISIBLE);
                    tv_preview_danmu.setShadowLayer(0, 0, 0, Color.parseColor("#33000000"));
                } else {
                    ll_preview_danmu.setBackgroundResource(R.drawable.kmh_radius_black_shape);
                    iv_preview_avatar.setVisibility(View.GONE);
                    tv_preview_danmu.setShadowLayer(3.0F, 3.0F, 3.0F, Color.parseColor("#33000000"));
                }
                SetConfigBean.putShowDanmuHead(context, isOpen);
                UMengHelper.getInstance().onEventMyPageClick("弹幕头像",null,null,view);
                break;
            case R.id.ps_set_danmu:
                UMengHelper.getInstance().onEventMyPageClick("弹幕",null,null,view);
                // Hiding danmu also hides the avatar row and both sliders, but leaves their stored
                // values unchanged.
                SetConfigBean.putShowDanmu(context, isOpen);
                rlDanmuHead.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                if (isOpen) {
                    ll_preview_danmu.setVisibility(View.VISIBLE);
                    llAlpha.setVisibility(View.VISIBLE);
                    llSpeed.setVisibility(View.VISIBLE);
                    tvAlpha.setVisibility(View.VISIBLE);
                    tvSpeed.setVisibility(View.VISIBLE);
                    rlDanmuHead.setVisibility(View.VISIBLE);
                    tv_default.setVisibility(View.VISIBLE);
                } else {
                    ll_preview_danmu.setVisibility(View.GONE);
                    llAlpha.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.GONE);
                    tvAlpha.setVisibility(View.GONE);
                    tvSpeed.setVisibility(View.GONE);
                    rlDanmuHead.setVisibility(View.GONE);
                    tv_default.setVisibility(View.GONE);
                }
                break;
            case R.id.is_optimize_comicpic_white_edge:
                UMengHelper.getInstance().onEventMyPageClick("智能去边",null,null,view);
                PreferenceUtil.putBoolean("SAVE_OP_COMPIC_WEDGE", isOpen, context);
                break;
            case R.id.ps_chapter_comment:
                UMengHelper.getInstance().onEventMyPageClick("章节评论",null,null,view);
                SetConfigBean.putShowChapterComment(context, isOpen);
                break;
            case R.id.ps_small_horn:
                SetConfigBean.putShowSmallHornMsg(context,isOpen);
                UMengHelper.getInstance().onEventMyPageClick("喇叭消息",null,null,view);
                break;
            case R.id.auto_buy:
                AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(context, isOpen);
                // The buy-order row follows the switch, matching the initial state set in initSet.
                rlBuyType.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Restores the danmu defaults: both danmu switches on, and sliders at 60 and 70 (80% and
     * 100%). The ints are stored here because setProgress from code never reaches
     * onStopTrackingTouch, the only other place that saves them.
     */
    @OnClick({R.id.tv_default})
    public void click(View view) {
        psSetDanmu.setOn(true);
        psSetDanmuHead.setOn(true);
        int alpha = 60, speed = 70;
        sbAlpha.setProgress(alpha);
        sbSpeed.setProgress(speed);
        PreferenceUtil.putInt("SAVE_SHOW_DANMU_ALPHA", alpha, context);
        PreferenceUtil.putInt("SAVE_SHOW_DANMU_SPEED", speed, context);
    }
}
