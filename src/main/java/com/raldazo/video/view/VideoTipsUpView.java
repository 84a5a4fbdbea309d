/*
 * Tip panel in the lower-left corner of the player. Each show method records a TipsType, fills one
 * to three text views and calls startAnimation, which slides the panel in and posts a runnable on
 * llTips that slides it out 3000 ms later. A call made while the panel is already up replaces the
 * text and restarts the timer, with no second slide-in. A separate buy-VIP label, turned on by
 * showBuyVIPTips, stays hidden while a timed tip is shown and returns when the tip leaves. hide()
 * clears both the panel and the label and cancels the timer. The constructor casts the context to
 * ComicVideoDetailsActivity, and it throws if the context is anything else.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;
import com.raldazo.video.utils.NetSpeedUtil;

/**
 * 左下角提示
 */

public class VideoTipsUpView extends RelativeLayout {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.tv_tips3)
    TextView tvTips3;
    @BindView(R.id.tv_keep_show_tips)
    TextView tvKeepShowTips;

    private ComicVideoDetailsActivity context;
    /**
     * True from slide-in until the runnable or hide() runs; while true, a new tip only resets the
     * timer.
     */
    private boolean isAnimStarted;

    private Animation mAnimSlideOutLeft;
    private Animation mAnimSlideInLeft;
    private Runnable runnable;
    /**
     * Set only by showBuyVIPTips and cleared only by hide(); it decides whether the label
     * reappears after a timed tip.
     */
    private boolean isKeepShowTipsVisible;
    /**
     * Only PREVIEW changes behaviour, in that it makes a tap on the tip panel act; the other
     * values are only recorded.
     */
    private TipsType currentTipsType;
    /**
     * The last size shown by showChangeNetTips; 0 means none. hide() does not reset it.
     */
    int lastVodFileSize;

    public VideoTipsUpView(Context context) {
        super(context);
        initView();
    }

    public VideoTipsUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTipsUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        context = (ComicVideoDetailsActivity) getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_left_bottom_tips_up, this, true);
        ButterKnife.bind(this, this);
        // Both animations are loaded once and reused for every slide.
        mAnimSlideOutLeft = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_left);
        mAnimSlideInLeft = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_left);
        // Only the children start hidden; the view itself stays visible and just shows no content.
        llTips.setVisibility(GONE);
        tvKeepShowTips.setVisibility(GONE);
        initRunnable();
    }

    @OnClick({R.id.ll_tips, R.id.tv_keep_show_tips})
    protected void onButterKnifeClick(View view) {
        if (view.getId() == R.id.ll_tips) {
            // Taps on the panel while it shows any other tip type are ignored.
            if (currentTipsType == TipsType.PREVIEW) {
                if(context != null && !context.isFinishing()){
                    // 事件统计
                    if (VideoConstants.isPortrait) {
                        context.onEventVideoDetailClick("试看提示-开通特权卡", view);
                    } else {
                        context.onEventVideoPlayerClick("试看提示-开通特权卡", view);
                    }
                }
                buyVip();
            }
        } else if (view.getId() == R.id.tv_keep_show_tips) {
            buyVip();
        }
    }

    private void buyVip() {
        Utils.jumpToCardDetail(context, 0, null, 3);
    }

    public void showBuyVIPTips() {
        // The flag is set first, so that a later timed tip hides the label and the runnable brings
        // it back.
        isKeepShowTipsVisible = true;
        tvKeepShowTips.setText(context.getString(R.string.video_buy_vip));
        tvKeepShowTips.setVisibility(VISIBLE);
        tvKeepShowTips.startAnimation(mAnimSlideInLeft);
    }

    /**
     * 试看提示
     */
    public void showPreviewTips(String fileSize) {
        currentTipsType = TipsType.PREVIEW;
        tvTips1.setText(context.getString(R.string.video_preview_tips1, fileSize));
        tvTips2.setText(context.getString(R.string.video_preview_tips2));
        tvTips3.setText(context.getString(R.string.video_preview_tips3));
        tvTips1.setVisibility(VISIBLE);
        tvTips2.setVisibility(VISIBLE);
        tvTips3.setVisibility(VISIBLE);
        startAnimation();
    }

    /**
     * 自动播放下一集提示
     */
    public void showNextChapterTips(String tips) {
        currentTipsType = TipsType.NEXT_CHAPTER;
        tvTips1.setText(tips);
        tvTips1.setVisibility(VISIBLE);
        tvTips2.setVisibility(GONE);
        tvTips3.setVisibility(GONE);
        startAnimation();
    }

    /**
     * 切换非wifi环境提示
     */
    public void showChangeNetTips(int vodFileSize) {
        // Repeats are suppressed only for a nonzero size: 5000 then 5000 shows once, while 0 then
        // 0 shows twice, because 0 is never treated as a previous size.
        if (lastVodFileSize != 0 && lastVodFileSize == vodFileSize) {
            return;
        }
        lastVodFileSize = vodFileSize;
        currentTipsType = TipsType.NETWORK;
        // getVodFileSize with true shows a fixed data label instead of a size when vodFileSize is
        // 0.
        tvTips1.setText(context.getString(R.string.video_net_4g_tips, getVodFileSize(vodFileSize, true)));
        tvTips1.setVisibility(VISIBLE);
        tvTips2.setVisibility(GONE);
        tvTips3.setVisibility(GONE);
        startAnimation();
    }

    /**
     * 观看进度提示
     */
    public void showWatchDurationTips() {
        currentTipsType = TipsType.WATCHED;
        tvTips1.setText(context.getString(R.string.video_seek_watch_duration));
        tvTips1.setVisibility(VISIBLE);
        tvTips2.setVisibility(GONE);
        tvTips3.setVisibility(GONE);
        startAnimation();
    }

    /**
     * 切换倍率提示
     */
    public void showChangeSpeedTips(float speedrate) {
        currentTipsType = TipsType.SPEED;
        String speedStr;
        // The float is compared with double literals; 0.75, 1.25, 1.5 and 2.0 are exact in binary,
        // so equality holds. Any other rate, 1.0 or 1.1 for example, falls through to
        // video_speed_2.
        if (speedrate == 0.75) {
            speedStr = context.getString(R.string.video_speed_1);
        } else if (speedrate == 1.25) {
            speedStr = context.getString(R.string.video_speed_3);
        } else if (speedrate == 1.5) {
            speedStr = context.getString(R.string.video_speed_4);
        } else if (speedrate == 2.0) {
            speedStr = context.getString(R.string.video_speed_5);
        } else {
            speedStr = context.getString(R.string.video_speed_2);
        }
        tvTips1.setText(context.getString(R.string.video_tips_speed, speedStr));
        tvTips1.setVisibility(VISIBLE);
        tvTips2.setVisibility(GONE);
        tvTips3.setVisibility(GONE);
        startAnimation();
    }

    /**
     * 切换清晰度提示
     */
    public void showChangeQualityTips(String qualityTitle) {
        currentTipsType = TipsType.QUALITY;
        tvTips1.setText(context.getString(R.string.video_tips_quality, qualityTitle));
        tvTips1.setVisibility(VISIBLE);
        tvTips2.setVisibility(GONE);
        tvTips3.setVisibility(GONE);
        startAnimation();
    }

    private void startAnimation() {
        // The buy-VIP label and the tip panel are never shown together.
        if (isKeepShowTipsVisible) {
            tvKeepShowTips.setVisibility(GONE);
        }
        // Example: a tip at 0 s and another at 2 s cancel the first callback and repost it, so the
        // panel stays up, shows the new text and slides out at 5 s.
        if (isAnimStarted) {
            llTips.removeCallbacks(runnable);
        } else {
            isAnimStarted = true;
            llTips.setVisibility(VISIBLE);
            llTips.startAnimation(mAnimSlideInLeft);
        }
        // Posted on llTips, so the callback runs on the UI thread and can be cancelled through the
        // same view.
        llTips.postDelayed(runnable, 3000);
    }

    private void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Nothing changes while the activity is gone or finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }
                llTips.startAnimation(mAnimSlideOutLeft);
                llTips.setVisibility(GONE);
                isAnimStarted = false;
                // Restores the label that startAnimation hid for the tip.
                if (isKeepShowTipsVisible) {
                    tvKeepShowTips.setVisibility(VISIBLE);
                }
            }
        };
    }

    /**
     * 隐藏
     */
    public void hide() {
        // After this the buy-VIP label stays hidden until showBuyVIPTips is called again, even
        // when later tips come and go.
        isKeepShowTipsVisible = false;
        // Cancelling the pending slide-out stops the runnable from showing the label again after
        // hide().
        llTips.removeCallbacks(runnable);
        isAnimStarted = false;
        if (llTips.getVisibility() != GONE) {
            llTips.setVisibility(GONE);
        }
        if (tvKeepShowTips.getVisibility() != GONE) {
            tvKeepShowTips.setVisibility(GONE);
        }
    }

    /**
     * 设置模式
     *
     * @param isFullScreen 是否全屏
     */
    public void changeMode(boolean isFullScreen) {
        // The bottom padding lifts the tips above the bottom of the player: 100 dp in full screen,
        // 50 dp otherwise.
        if (isFullScreen) {
            setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(100));
        } else {
            setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(50));
        }
    }

    // 文件大小，为0时按需显示"流量"
    public String getVodFileSize(int size, boolean isShowPomp) {
        // A nonzero size is formatted with a unit by NetSpeedUtil; 0 gives the fixed label when
        // isShowPomp is true, and an empty string when it is false.
        if (size != 0) {
            return NetSpeedUtil.getKMGUnitStrByb(size);
        } else {
            return isShowPomp ? "流量" : "";
        }
    }

    public enum TipsType {
        SPEED, QUALITY, NETWORK, NEXT_CHAPTER, PREVIEW, WATCHED
    }
}
