/*
 * Shows short slide-in tips in the lower-left corner of a video player, plus a persistent buy-VIP
 * prompt that steps aside for them. Each show*Tips method records the tip type, lifts the tip box
 * by the caller's bottom margin, fills the text rows and calls startAnimation. startAnimation
 * slides the box in only if no tip is already up, then schedules the shared runnable to hide it
 * 3000 ms later. The isStartAnimation flag is shared by startAnimation, the runnable, hide and
 * updateTipsLocation. isBuyVipShow tells the runnable whether to bring the buy-VIP prompt back
 * after a tip closes.
 */
package com.raldazo.video.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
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
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.ui.mine.StoreActivity;

public class VideoTipsView extends RelativeLayout {
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.ll_tips)
    LinearLayout llTips;
    @BindView(R2.id.tv_tips1)
    TextView tvTips1;
    @BindView(R2.id.tv_tips2)
    TextView tvTips2;
    @BindView(R2.id.tv_tips3)
    TextView tvTips3;
    @BindView(R2.id.tv_keep_show_tips)
    TextView tvKeepShowTips;
    private Animation mAnimSlideOutLeft;
    private Animation mAnimSlideInLeft;
    /**
     * Cached from getContext() and later cast to Activity, so the view must be hosted directly by
     * an Activity.
     */
    private Context context;
    /**
     * True from the slide-in until the runnable or hide runs; it decides whether a new tip slides
     * in or only restarts the timer.
     */
    private boolean isStartAnimation;
    /**
     * Remembers that the buy-VIP prompt should be visible, so it can reappear after a tip
     * temporarily hides it.
     */
    private boolean isBuyVipShow;
    /** 当前提示类型 */
    private TipsType currentTipsType;

    /** 提示类型 */
    public enum TipsType {
        /** 播放速度提示 */
        SPEED,
        /** 画质提示 */
        QUALITY,
        /** 流量提示 */
        NETWORK,
        /** 下一章 */
        NEXT_CHAPTER,
        /** 预览提示 */
        PREVIEW,
        /** 购买vip */
        BUY_VIP,
        /** 已观看时间 */
        WATCHED

    }

    public VideoTipsView(Context context) {
        super(context);
        initView();
    }

    public VideoTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here; the layout must be inflated into this view before binding so
     * the bound fields are found, and both tip views start hidden.
     */
    public void initView() {
        context = getContext();
        inflate(context, R.layout.view_media_player_left_bottom_tips, this);
        ButterKnife.bind(this, this);
        mAnimSlideOutLeft = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_left);
        mAnimSlideInLeft = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_left);
        
        llTips.setVisibility(View.GONE);
        tvKeepShowTips.setVisibility(View.GONE);

        // The runnable must exist before any show call posts it or hide cancels it.
        initRunnable();
        // The same slide-out animation runs on the tip box and on the buy-VIP prompt, so either
        // ending resets the tip box's translation to 0.
        mAnimSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips the reset once the hosting Activity is finishing.
                if (context != null && !((Activity) context).isFinishing()) {
                    llTips.animate().translationY(0).setDuration(0).start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @OnClick({R2.id.ll_tips, R2.id.tv_keep_show_tips})
    protected void onButterKnifeClick(View view) {
        int i = view.getId();
        // A tap on the tip box only opens the store while a preview tip is current; a tap on the
        // buy-VIP prompt opens it whatever the tip type.
        if (i == R.id.ll_tips) {
            if (currentTipsType == TipsType.PREVIEW) {
                buyVip();
            }

        } else if (i == R.id.tv_keep_show_tips) {
            buyVip();

        }
    }

    private void buyVip() {
        StoreActivity.startActivity(context);
    }

    /**
     * One shared instance, so removeCallbacks can cancel the hide that is already pending before a
     * new one is posted.
     */
    private Runnable runnable;

    public void showBuyVIPTips() {
        // Setting the flag first lets the hide runnable restore this prompt after any tip shown
        // later.
        isBuyVipShow = true;
        currentTipsType = TipsType.BUY_VIP;
        tvKeepShowTips.setText(context.getString(R.string.video_buy_vip));
        tvKeepShowTips.setVisibility(VISIBLE);
        tvKeepShowTips.startAnimation(mAnimSlideInLeft);
    }

    public void hideBuyVIPTips() {
        isBuyVipShow = false;
        currentTipsType = TipsType.BUY_VIP;
        tvKeepShowTips.setText(context.getString(R.string.video_buy_vip));
        // The slide-out is started and the view is set GONE in the same call.
        tvKeepShowTips.startAnimation(mAnimSlideOutLeft);
        tvKeepShowTips.setVisibility(GONE);
    }

    public void showPreviewTips(String time, int marginBottom) {
        currentTipsType = TipsType.PREVIEW;
        // A negative translation lifts the box; for example, a marginBottom of 120 gives
        // translationY -120 px, applied at once because the duration is 0.
        llTips.animate().translationY(-marginBottom).setDuration(0).start();
        tvTips1.setText(context.getString(R.string.video_preview_tips1, time));
        tvTips2.setText(context.getString(R.string.video_preview_tips2));
        tvTips3.setText(context.getString(R.string.video_preview_tips3));
        tvTips1.setVisibility(View.VISIBLE);
        tvTips2.setVisibility(View.VISIBLE);
        tvTips3.setVisibility(View.VISIBLE);
        startAnimation();
    }

    public void showNextChapterTips(String tips, int marginBottom) {
        currentTipsType = TipsType.NEXT_CHAPTER;
        llTips.animate().translationY(-marginBottom).setDuration(0).start();
        tvTips1.setText(tips);
        tvTips1.setVisibility(View.VISIBLE);
        tvTips2.setVisibility(View.GONE);
        tvTips3.setVisibility(View.GONE);
        startAnimation();
    }

    public void showChangeNetTips(String netType, int marginBottom) {
        currentTipsType = TipsType.NETWORK;
        llTips.animate().translationY(-marginBottom).setDuration(0).start();
        tvTips1.setText(context.getString(R.string.video_net_4g_tips, netType));
        tvTips1.setVisibility(View.VISIBLE);
        tvTips2.setVisibility(View.GONE);
        tvTips3.setVisibility(View.GONE);
        startAnimation();
    }

    public void showWatchDurationTips(int marginBottom) {
        currentTipsType = TipsType.WATCHED;
        llTips.animate().translationY(-marginBottom).setDuration(0).start();
        tvTips1.setText(context.getString(R.string.video_seek_watch_duration));

        tvTips1.setVisibility(View.VISIBLE);
        tvTips2.setVisibility(View.GONE);
        tvTips3.setVisibility(View.GONE);
        startAnimation();
    }

    public void showChangeSpeedTips(float speed, int marginBottom) {
        currentTipsType = TipsType.SPEED;
        llTips.animate().translationY(-marginBottom).setDuration(0).start();
        String speedStr = "";
        // The float speed is compared with double literals; 0.75, 1.25, 1.5 and 2 are exact in
        // binary, so these matches hold, and any other value such as 1.1 falls through to the same
        // label as 1x.
        if (speed == 0.75) {
            speedStr = context.getString(R.string.video_speed_1);
        } else if (speed == 1f) {
            speedStr = context.getString(R.string.video_speed_2);
        } else if (speed == 1.25) {
            speedStr = context.getString(R.string.video_speed_3);
        } else if (speed == 1.5) {
            speedStr = context.getString(R.string.video_speed_4);
        } else if (speed == 2) {
            speedStr = context.getString(R.string.video_speed_5);
        } else {
            speedStr = context.getString(R.string.video_speed_2);
        }
        tvTips1.setText(context.getString(R.string.video_tips_speed, speedStr));
        tvTips1.setVisibility(View.VISIBLE);
        tvTips2.setVisibility(View.GONE);
        tvTips3.setVisibility(View.GONE);
        startAnimation();
    }

    public void showChangeQualityTips(String netType, int marginBottom) {
        currentTipsType = TipsType.QUALITY;
        llTips.animate().translationY(-marginBottom).setDuration(0).start();
        tvTips1.setText(context.getString(R.string.video_tips_quality, netType));
        tvTips1.setVisibility(View.VISIBLE);
        tvTips2.setVisibility(View.GONE);
        tvTips3.setVisibility(View.GONE);
        startAnimation();
    }

    /**
     * If a tip is already showing, the pending hide is cancelled and posted again, so the new text
     * gets a full 3000 ms without a second slide-in.
     */
    private void startAnimation() {
        if (isBuyVipShow) {
            // The buy-VIP prompt stays hidden while a tip is up; the runnable shows it again
            // afterwards.
            tvKeepShowTips.setVisibility(GONE);
        }
        if (isStartAnimation) {
            llTips.removeCallbacks(runnable);
        } else {
            isStartAnimation = true;
            llTips.setVisibility(VISIBLE);
            llTips.startAnimation(mAnimSlideInLeft);
        }
        llTips.postDelayed(runnable, 3000);
    }

    private void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Hides the box and clears isStartAnimation so the next tip slides in again, but
                // only while the hosting Activity is not finishing.
                if (context != null && !((Activity) context).isFinishing()) {
                    llTips.startAnimation(mAnimSlideOutLeft);
                    llTips.setVisibility(GONE);
                    isStartAnimation = false;
                    if (isBuyVipShow) {
                        tvKeepShowTips.setVisibility(VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Clears both flags and the pending hide, so no later run brings the buy-VIP prompt back.
        isBuyVipShow = false;
        llTips.removeCallbacks(runnable);
        isStartAnimation = false;
        llTips.setVisibility(GONE);
        tvKeepShowTips.setVisibility(GONE);
    }

    public void updateTipsLocation(int marginBottom) {
        // Moves the box only while a tip is up, easing over 300 ms; when no tip is showing, the
        // next show call sets the position itself.
        if (isStartAnimation) {
            llTips.animate().translationY(-marginBottom).setDuration(300).start();
        }
    }
}
