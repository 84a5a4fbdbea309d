/*
 * A video player's overlay of playback controls, with a portrait and a landscape layout inflated
 * into one view. Taps and seek-bar drags become calls on an OnControlListener that the host sets,
 * and analytics events go straight to the host activity. Player code pushes state in through
 * setMediaInitTime, updateInfoBar, setVideoBufferPosition and updatePlayIcon, and these write to
 * both layouts so the two stay in step. Control bars hide themselves 5000 ms after being shown,
 * using two reusable Runnables posted on the bottom bars. The static flags
 * VideoConstants.isPortrait and isLockedScreen choose which layout is acted on and whether the
 * bars and the window status bar may change.
 */
package com.raldazo.video.view.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class ControlView extends RelativeLayout {


    /**
     * Portrait seek bar. setMediaInitTime sets its max to the total duration, so progress values
     * share the units of that duration.
     */
    @BindView(R.id.sb_pt_progress)
    SeekBar sbPtProgress;
    @BindView(R.id.tv_pt_time)
    TextView tvPtTime;
    @BindView(R.id.tv_pt_time_total)
    TextView tvPtTimeTotal;
    @BindView(R.id.ll_pt_bottom_view)
    LinearLayout llPtBottomView;
    @BindView(R.id.view_portrait_top_view)
    View viewPortraitTopView;

    @BindView(R.id.iv_pt_back)
    ImageView ivPtBack;
    @BindView(R.id.iv_pt_play)
    ImageView ivPtPlay;
    @BindView(R.id.iv_pt_full_screen)
    ImageView ivPtFullScreen;

    /**
     * Only one of the two mode containers is visible after changeToLandscapeMode or
     * changeToPortraitMode runs.
     */
    @BindView(R.id.rl_portrait_mode)
    RelativeLayout rlPortraitMode;
    @BindView(R.id.rl_landscape_mode)
    RelativeLayout rlLandscapeMode;

    @BindView(R.id.tv_land_speed)
    TextView tvLandSpeed;
    @BindView(R.id.tv_land_pixel)
    TextView tvLandPixel;

    @BindView(R.id.tv_land_chapter_name)
    TextView tvLandChapterName;
    @BindView(R.id.tv_land_chose_chapter)
    TextView tvLandChoseChapter;
    @BindView(R.id.sb_land_progress)
    SeekBar sbLandProgress;
    @BindView(R.id.tv_land_time)
    TextView tvLandTime;
    @BindView(R.id.tv_land_time_total)
    TextView tvLandTimeTotal;
    @BindView(R.id.ll_land_top_view)
    LinearLayout llLandTopView;
    @BindView(R.id.ll_land_bottom_view)
    LinearLayout llLandBottomView;

    @BindView(R.id.iv_land_share)
    ImageView ivLandShare;
    @BindView(R.id.iv_land_more)
    ImageView ivLandMore;
    @BindView(R.id.iv_land_play)
    ImageView ivLandPlay;
    @BindView(R.id.iv_land_next)
    ImageView ivLandNext;
    @BindView(R.id.iv_land_danmu)
    ImageView ivLandDanmu;
    @BindView(R.id.iv_land_danmu_setting)
    ImageView ivLandDanmuSetting;
    /**
     * Bound as a TextView, not an ImageView. enabledDanmu toggles it between VISIBLE and
     * INVISIBLE.
     */
    @BindView(R.id.iv_land_danmu_ready)
    TextView ivLandDanmuReady;

    /**
     * The lock button belongs to landscape only: changeToPortraitMode hides it, and click handling
     * ignores it in portrait.
     */
    @BindView(R.id.iv_lock_screen)
    ImageView ivLockScreen;
    /**
     * Overlay that shows "current/total" while dragging. Its bottom padding is 90dp in landscape
     * and 54dp in portrait, so it sits above that mode's bottom bar.
     */
    @BindView(R.id.ll_time_view)
    LinearLayout llTimeView;
    @BindView(R.id.tv_time_view)
    TextView tvTimeView;

    /**
     * Loaded once in initView and reused. The same slide-in-top and slide-out-top instances serve
     * both the portrait and landscape top bars.
     */
    private Animation mAnimSlideOutBottom, mAnimSlideInBottom, mAnimSlideOutTop, mAnimSlideInTop, mAnimSlideOutRight, mAnimSlideInRight;
    /**
     * Formatted once in setMediaInitTime and appended by setProgressChanged to each drag overlay
     * text.
     */
    private String totalTimeStr;
    /**
     * While isSeekbarTouching is true, updateInfoBar and setVideoBufferPosition leave the seek
     * bars alone. isPreviewVideo stops the lock button from being shown or hidden.
     */
    private boolean isSeekbarTouching = false, isPreviewVideo/***是否是预览视频**/;
    /**
     * The host activity, cast in initView. It is used for analytics calls, isFinishing checks and
     * window status-bar flags.
     */
    private ComicVideoDetailsActivity context;
    /**
     * Time of the last accepted click. The 500 ms debounce is shared by every button, not tracked
     * per button.
     */
    private long lastClickTime;
    private OnControlListener mControlListener;
    /**
     * Starts as Playing, so the first toggle pauses. Only updatePlayIcon changes it.
     */
    private PlayState playState = PlayState.Playing;
    public enum PlayState {
        Playing, NotPlaying
    }
    /**
     * Callbacks from the controls to the host. Every call site checks for null, so before
     * setOnControlListener taps only update icons, bars and analytics.
     */
    public interface OnControlListener {
        void onBackPressed();

        void changeToPortraitMode();

        void changeToLandscapeMode();

        void onClickMore();

        void onClickNextChapter();

        void onClickDanmu();

        void onClickDanmuSetting();

        void onClickSpeed();

        void onClickQuality();

        void onClickDanmuReady();

        /**
         * onSeekStart and onSeekEnd receive the seek bar's progress at the start and end of a user
         * drag.
         */
        void onSeekStart(int progress);

        void onSeekEnd(int progress);

        void onStartPlay();

        void onPausePlay();

        /**
         * showStatusBar and hideStatusBar are raised each time either mode's bars are shown or
         * hidden.
         */
        void showStatusBar();

        void hideStatusBar();
        
        void onChoseChapter();

        /**
         * share() always passes true, the only caller in this view.
         */
        void onShare(boolean isHorizontal);

    }

    /**
     * Each constructor runs initView before initListener, because initListener uses the seek bars
     * that ButterKnife binds in initView.
     */
    public ControlView(Context context) {
        super(context);
        initView();
        initListener();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListener();
    }

    /**
     * getContext() must be a ComicVideoDetailsActivity, or the cast throws ClassCastException. The
     * layout is inflated with attachToRoot true before ButterKnife.bind, so the bound children
     * already exist.
     */
    private void initView() {
        context = (ComicVideoDetailsActivity) this.getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_controller, this, true);
        ButterKnife.bind(this, this);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_bottom);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_top);
        mAnimSlideInTop = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_top);
        mAnimSlideOutRight = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_right);
        mAnimSlideInRight = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_right);
        // Starts the portrait auto-hide timer in every mode. The Runnable only hides when the
        // portrait bottom bar is not GONE.
        hidePtStatusBarDelayed(5000);
    }

    private void initListener() {
        // One listener serves both seek bars, so dragging either one follows the same path.
        android.widget.SeekBar.OnSeekBarChangeListener listener = new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes too, since fromUser is ignored. setProgress in
                // updateInfoBar and seekTo therefore also refreshes the time labels through this
                // path.
                setProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                isSeekbarTouching = true;
                if (mControlListener != null) {
                    mControlListener.onSeekStart(seekBar.getProgress());
                }
                // Shows the time overlay and cancels the pending auto-hide for the current mode,
                // so the bars stay up during the drag. onStopTrackingTouch schedules the hide
                // again.
                llTimeView.setVisibility(View.VISIBLE);
                if (VideoConstants.isPortrait) {
                    llPtBottomView.removeCallbacks(ptRunnable);
                } else {
                    llLandBottomView.removeCallbacks(landRunnable);
                }
                //统计
                if (null == context || context.isFinishing()) {
                    return;
                }
                if (VideoConstants.isPortrait) {
                    context.onEventVideoDetailClick("拖动进度条", seekBar);
                } else {
                    context.onEventVideoPlayerClick("拖动进度条", seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                // Reports the final position first, then clears the flag so updateInfoBar resumes,
                // hides the overlay and restarts the 5000 ms hide timer for the current mode.
                if (mControlListener != null) {
                    mControlListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                llTimeView.setVisibility(View.GONE);
                if (VideoConstants.isPortrait) {
                    hidePtStatusBarDelayed(5000);
                } else {
                    hideLandStatusBarDelayed(5000);
                }
            }
        };
        sbPtProgress.setOnSeekBarChangeListener(listener);
        sbLandProgress.setOnSeekBarChangeListener(listener);
    }

    @OnClick({R.id.iv_pt_back, R.id.iv_pt_play, R.id.iv_pt_full_screen, R.id.ll_pt_bottom_view, R.id.iv_land_back, R.id.iv_land_share,
            R.id.iv_land_more, R.id.iv_land_play, R.id.iv_land_next, R.id.iv_land_danmu, R.id.iv_land_danmu_setting, R.id.iv_land_danmu_ready,
            R.id.ll_land_bottom_view, R.id.tv_land_speed, R.id.tv_land_pixel,R.id.tv_land_chose_chapter,R.id.iv_lock_screen})
    protected void onButterKnifeClick(View view) {
        // Debounce example: lastClickTime 10000, click at 10400 gives 400 <= 500, so it is ignored
        // and lastClickTime stays put. A click at 10600 is accepted. With lastClickTime at 0, the
        // first click always passes.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= 500) {
            return;
        }
        lastClickTime = currentTime;
        // iv_land_back has no bound field; it is reached only through the @OnClick id list.
        int i = view.getId();
        if (i == R.id.iv_pt_back) {
            if (mControlListener != null) mControlListener.onBackPressed();

        } else if (i == R.id.iv_pt_play) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoDetailClick("播放/暂停按钮", view);
            }
            startOrPausePlay();

        } else if (i == R.id.iv_pt_full_screen) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoDetailClick("切换为全屏按钮", view);
            }
            // The listener is told first, then this view switches to the landscape layout and
            // schedules its auto-hide.
            if (mControlListener != null) mControlListener.changeToLandscapeMode();
            changeToLandscapeMode();
            hideLandStatusBarDelayed(5000);

        } else if (i == R.id.iv_land_back) {
            // Landscape back only notifies the listener and restarts the portrait timer. It does
            // not call changeToPortraitMode itself here.
            if (mControlListener != null) mControlListener.changeToPortraitMode();
            hidePtStatusBarDelayed(5000);
        } else if (i == R.id.iv_land_share) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("分享", view);
            }
            share();
        } else if (i == R.id.iv_land_more) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("更多", view);
            }
            // More, speed, quality and chapter hide the landscape bars only when a listener
            // exists, just before asking it for its panel.
            if (mControlListener != null) {
                hideLandStatusBar();
                mControlListener.onClickMore();
            }
        } else if (i == R.id.iv_land_play) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("播放/暂停按钮", view);
            }
            startOrPausePlay();
        } else if (i == R.id.iv_land_next) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("切换到下一集", view);
            }
            if (mControlListener != null) mControlListener.onClickNextChapter();

        } else if (i == R.id.iv_land_danmu) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("弹幕开关", view);
            }
            // Danmu, danmu settings and chapter choice need a network connection. When offline, a
            // message is shown and the method returns before the listener is called or the timer
            // is touched.
            if (!Utils.isNetworkConnected(context)) {
                PhoneHelper.getInstance().show(R.string.video_need_network);
                return;
            }
            if (mControlListener != null) mControlListener.onClickDanmu();
            hideLandStatusBarDelayed(5000);

        } else if (i == R.id.iv_land_danmu_setting) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("弹幕设置", view);
            }
            if (!Utils.isNetworkConnected(context)) {
                PhoneHelper.getInstance().show(R.string.video_need_network);
                return;
            }
            if (mControlListener != null) mControlListener.onClickDanmuSetting();

        } else if (i == R.id.iv_land_danmu_ready) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("激活弹幕输入框", view);
            }
            if (mControlListener != null) mControlListener.onClickDanmuReady();

        } else if (i == R.id.tv_land_speed) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("倍速", view);
            }
            if (mControlListener != null) {
                hideLandStatusBar();
                mControlListener.onClickSpeed();
            }
        } else if (i == R.id.tv_land_pixel) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("画质", view);
            }
            if (mControlListener != null) {
                hideLandStatusBar();
                mControlListener.onClickQuality();
            }
        } else if (i == R.id.tv_land_chose_chapter) {
            if (null != context && !context.isFinishing()) {
                context.onEventVideoPlayerClick("选集", view);
            }
            if (!Utils.isNetworkConnected(context)) {
                PhoneHelper.getInstance().show(R.string.video_need_network);
                return;
            }
            if (mControlListener != null) {
                hideLandStatusBar();
                mControlListener.onChoseChapter();
            }
        } else if (i == R.id.iv_lock_screen) {
            // Lock toggling only works in landscape. On unlock, the flag is cleared before
            // showLandStatusBar, because while locked that method shows only the lock button.
            if (!VideoConstants.isPortrait) {
                if (VideoConstants.isLockedScreen) {
                    if (null != context && !context.isFinishing()) {
                        context.onEventVideoPlayerClick("菜单锁-解锁", view);
                    }
                    VideoConstants.isLockedScreen = false;
                    ivLockScreen.setImageResource(R.mipmap.icon_open_30bai);
                    showLandStatusBar();
                } else {
                    if (null != context && !context.isFinishing()) {
                        context.onEventVideoPlayerClick("菜单锁", view);
                    }
                    // hideLandStatusBar runs before the flag is set. With the flag already true,
                    // it would skip the top and bottom bars and the window status-bar change.
                    hideLandStatusBar();
                    ivLockScreen.setImageResource(R.mipmap.icon_locked_30bai);
                    VideoConstants.isLockedScreen = true;
                    if (context instanceof Activity) {
                        // Pins the current orientation with SCREEN_ORIENTATION_LOCKED on API 18
                        // and later, and falls back to fixed landscape below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                        } else {
                            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
                // After locking, the lock button is already hidden unless in preview, so the
                // Runnable finds nothing visible. After unlocking, it hides everything 5000 ms
                // later.
                hideLandStatusBarDelayed(5000);
            }
        }
    }

    /**
     * 更新状态栏
     */
    public void updateStatusBar() {
        if (!VideoConstants.isPortrait) {
            if (llLandBottomView.getVisibility() == View.VISIBLE || ivLockScreen.getVisibility() == View.VISIBLE) {
                hideLandStatusBar();
            } else {
                showLandStatusBar();
                hideLandStatusBarDelayed(5000);
            }
        } else {
            if (llPtBottomView.getVisibility() == View.VISIBLE || ivLockScreen.getVisibility() == View.VISIBLE) {
                hidePtStatusBar();
            } else {
                showPtStatusBar();
                hidePtStatusBarDelayed(5000);
            }
        }
    }

    /**
     * 自动隐藏状态栏
     */
    public void hideStatusBarDelayed() {
        if (VideoConstants.isPortrait) {
            hidePtStatusBarDelayed(5000);
        } else {
            hideLandStatusBarDelayed(5000);
        }
    }

    /**
     * 切换到全屏模式
     */
    public void changeToLandscapeMode() {
        rlLandscapeMode.setVisibility(View.VISIBLE);
        rlPortraitMode.setVisibility(View.GONE);
        llTimeView.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90));
        showLandStatusBar();
    }

    /**
     * 切换到竖屏模式
     */
    public void changeToPortraitMode() {
        ivLockScreen.setVisibility(View.GONE);
        rlLandscapeMode.setVisibility(View.GONE);
        rlPortraitMode.setVisibility(View.VISIBLE);
        llTimeView.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(54));
        showPtStatusBar();
        showStatusBar();
    }

    /**
     * 分享
     */
    private void share() {
        if (null != mControlListener) {
            mControlListener.onShare(true);
        }
    }

    /**
     * 设置初始的时间长度
     */
    public void setMediaInitTime(long videoTotalDuration) {
        tvPtTime.setText("00:00");
        tvLandTime.setText("00:00");
        totalTimeStr = DateHelper.getInstance().formatHourMinuteSecondTime2(videoTotalDuration);
        tvPtTimeTotal.setText(totalTimeStr);
        tvLandTimeTotal.setText(totalTimeStr);
        sbPtProgress.setMax((int) videoTotalDuration);
        sbLandProgress.setMax((int) videoTotalDuration);
    }

    public void setQuality(String quality) {
        tvLandPixel.setText(quality);
    }

    /**
     * 设置视频缓冲进度
     * @param bufferingPosition
     */
    public void setVideoBufferPosition(int bufferingPosition) {
        if (!isSeekbarTouching) {
            sbPtProgress.setSecondaryProgress(bufferingPosition);
            sbLandProgress.setSecondaryProgress(bufferingPosition);
        }
    }

    /**
     * 更新播放进度
     * @param progress
     */
    public void updateInfoBar(int progress) {
        if (isSeekbarTouching) {
            return;
        }
        String s = DateHelper.getInstance().formatHourMinuteSecondTime2(progress);
        tvPtTime.setText(s);
        tvLandTime.setText(s);
        sbPtProgress.setProgress(progress);
        sbLandProgress.setProgress(progress);
    }

    /**
     * 显示竖屏状态栏
     */
    private void showPtStatusBar() {
        llPtBottomView.setVisibility(View.VISIBLE);
        viewPortraitTopView.setVisibility(View.VISIBLE);
        viewPortraitTopView.startAnimation(mAnimSlideInTop);
        llPtBottomView.startAnimation(mAnimSlideInBottom);
        if (mControlListener != null) mControlListener.showStatusBar();
    }

    /**
     * 隐藏竖屏状态栏
     */
    private void hidePtStatusBar() {
        llPtBottomView.startAnimation(mAnimSlideOutBottom);
        llPtBottomView.setVisibility(View.GONE);
        viewPortraitTopView.startAnimation(mAnimSlideOutTop);
        viewPortraitTopView.setVisibility(View.GONE);
        if (mControlListener != null) mControlListener.hideStatusBar();
    }

    /**
     * Created once and reused, so removeCallbacks can cancel the exact instance still pending on
     * llPtBottomView.
     */
    private Runnable ptRunnable;

    /**
     * 延迟隐藏竖屏状态栏
     * @param delayMillis
     */
    private void hidePtStatusBarDelayed(long delayMillis) {
        if (ptRunnable != null) {
            llPtBottomView.removeCallbacks(ptRunnable);
        } else {
            ptRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null == context || context.isFinishing()) {
                        return;
                    }
                    if (null != llPtBottomView && llPtBottomView.getVisibility() != GONE) {
                        hidePtStatusBar();
                    }
                }
            };
        }
        llPtBottomView.postDelayed(ptRunnable, delayMillis);
    }

    /**
     * 展示横屏状态栏
     */
    private void showLandStatusBar(){
        if(!VideoConstants.isLockedScreen){
            llLandTopView.setVisibility(View.VISIBLE);
            llLandTopView.startAnimation(mAnimSlideInTop);
            llLandBottomView.setVisibility(View.VISIBLE);
            llLandBottomView.startAnimation(mAnimSlideInBottom);
        }
        if(!isPreviewVideo && ivLockScreen.getVisibility() == View.GONE){
            ivLockScreen.setVisibility(View.VISIBLE);
            ivLockScreen.startAnimation(mAnimSlideInRight);
        }
        if (mControlListener != null) mControlListener.showStatusBar();
        showStatusBar();
    }

    /**
     * 隐藏横屏状态栏
     */
    private void hideLandStatusBar(){
        if(!VideoConstants.isLockedScreen){
            llLandTopView.startAnimation(mAnimSlideOutTop);
            llLandTopView.setVisibility(View.GONE);
            llLandBottomView.startAnimation(mAnimSlideOutBottom);
            llLandBottomView.setVisibility(View.GONE);
        }
        if(!isPreviewVideo && ivLockScreen.getVisibility() == View.VISIBLE){
            ivLockScreen.startAnimation(mAnimSlideOutRight);
            ivLockScreen.setVisibility(View.GONE);
        }
        if (mControlListener != null) mControlListener.hideStatusBar();
        hideStatusBar();
    }

    /**
     * Posted on llLandBottomView, so cancelling must go through that same view.
     */
    private Runnable landRunnable;

    /**
     * 延迟隐藏横屏状态栏
     * @param delayMillis
     */
    private void hideLandStatusBarDelayed(long delayMillis) {
        if (landRunnable != null) {
            llLandBottomView.removeCallbacks(landRunnable);
        } else {
            landRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null == context || context.isFinishing()) {
                        return;
                    }
                    // Hides if either the lock button or the bottom bar is still showing, which
                    // covers the locked state where only the lock button is up.
                    if ((null != ivLockScreen && ivLockScreen.getVisibility() != GONE)
                            || (null != llLandBottomView && llLandBottomView.getVisibility() != GONE)) {
                        hideLandStatusBar();
                    }
                }
            };
        }
        llLandBottomView.postDelayed(landRunnable, delayMillis);
    }

    /**
     * 播放/暂停
     */
    public void startOrPausePlay(){
        if (playState == PlayState.NotPlaying) {
            startPlay();
        } else {
            pausePlay();
        }
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        updatePlayIcon(true);
        if (mControlListener != null) mControlListener.onStartPlay();
    }

    /**
     *暂停播放
     */
    private void pausePlay() {
        updatePlayIcon(false);
        if (mControlListener != null) mControlListener.onPausePlay();
    }


    /**
     * Public so the host can resync the icons and playState when playback changes outside this
     * view. Playing shows the stop icon and not playing shows the play icon.
     */
    public void updatePlayIcon(boolean isPlay) {
        if (isPlay) {
            playState = PlayState.Playing;
            ivPtPlay.setImageResource(R.mipmap.icon_stop_24_bai);
            ivLandPlay.setImageResource(R.mipmap.icon_stop_24_bai);
        } else {
            playState = PlayState.NotPlaying;
            ivPtPlay.setImageResource(R.mipmap.icon_play_24_bai);
            ivLandPlay.setImageResource(R.mipmap.icon_play_24_bai);
        }
    }

    /**
     * 设置视图监听
     * @param controlListener
     */
    public void setOnControlListener(OnControlListener controlListener) {
        mControlListener = controlListener;
    }


    public boolean isSeekbarTouching() {
        return isSeekbarTouching;
    }

    /**
     * 隐藏视图
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示视图
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 显示所有
     */
    public void initShowAll() {
        show();
        if (VideoConstants.isPortrait) {
            ivPtBack.setVisibility(View.VISIBLE);
            showPtStatusBar();
            hidePtStatusBarDelayed(5000);
        } else {
            showLandStatusBar();
            hideLandStatusBarDelayed(5000);
        }
    }

    /**
     * 获取菜单高度
     * @return
     */
    public int getMenuHeight() {
        if (!VideoConstants.isPortrait) {
            if (llLandBottomView.getVisibility() == VISIBLE) {
                return llLandBottomView.getHeight();
            }
        } else {
            if (llPtBottomView.getVisibility() == VISIBLE) {
                return llPtBottomView.getHeight() - PhoneHelper.getInstance().dp2Px(10);
            }
        }
        return 0;
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden controls' space, so the rest of the bar does not
     * shift.
     */
    public void enabledDanmu(boolean isEnabled) {
        if (isEnabled) {
            ivLandDanmu.setImageResource(R.mipmap.icon_dmopen_24_bai);
            ivLandDanmuSetting.setVisibility(VISIBLE);
            ivLandDanmuReady.setVisibility(VISIBLE);
        } else {
            ivLandDanmu.setImageResource(R.mipmap.icon_dmclosed_24_bai);
            ivLandDanmuSetting.setVisibility(INVISIBLE);
            ivLandDanmuReady.setVisibility(INVISIBLE);
        }
    }

    public void setLandTitle(String title) {
        tvLandChapterName.setText(title);
    }

    public void setChooseChapterVisible(boolean visible) {
        if(visible){
            tvLandChoseChapter.setVisibility(GONE);
        }else{
            tvLandChoseChapter.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets primary and secondary progress together, so the buffer bar is not left behind the new
     * position. Unlike updateInfoBar, this is not blocked during a drag.
     */
    public void seekTo(int time) {
        sbPtProgress.setProgress(time);
        sbPtProgress.setSecondaryProgress(time);
        sbLandProgress.setProgress(time);
        sbLandProgress.setSecondaryProgress(time);
    }

    /**
     * Reads the seek bar of the current mode. Both normally hold the same value, since every
     * writer updates both.
     */
    public long getProgress(){
        if(!VideoConstants.isPortrait){
            return sbLandProgress.getProgress();
        }else{
            return sbPtProgress.getProgress();
        }
    }

    public void setPreviewVideo(boolean previewVideo) {
        isPreviewVideo = previewVideo;
    }


    /**
     * Clears FLAG_FULLSCREEN on the host window. This is skipped while locked so the window stays
     * fullscreen, and exceptions are printed, not rethrown.
     */
    private void showStatusBar() {
        if (VideoConstants.isLockedScreen) {
            return;
        }
        try {
            WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            context.getWindow().setAttributes(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets FLAG_FULLSCREEN, with the same lock check and exception handling as showStatusBar.
     */
    private void hideStatusBar() {
        if (VideoConstants.isLockedScreen) {
            return;
        }
        try {
            WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            context.getWindow().setAttributes(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置下一集的按钮UI
     * @param isLastChapter
     */
    public void setNextChapterBtnUI(boolean isLastChapter) {
        if(isLastChapter){
            ivLandNext.setAlpha((float) 0.5);
        }else{
            ivLandNext.setAlpha((float) 1);
        }
    }

    /**
     * Changes only the icon. It leaves VideoConstants.isLockedScreen and the requested orientation
     * alone.
     */
    public void setLockScreen(boolean isLockedScreen) {
        if (isLockedScreen) {
            ivLockScreen.setImageResource(R.mipmap.icon_locked_30bai);
        } else {
            ivLockScreen.setImageResource(R.mipmap.icon_open_30bai);
        }
    }

    /**
     * Called for every progress change. It writes "current/total" to the overlay and the current
     * time to both elapsed labels. If formatting throws, the overlay falls back to "00:00/total"
     * and the labels keep their old text.
     */
    public void setProgressChanged(int progress) {
        try {
            String s = DateHelper.getInstance().formatHourMinuteSecondTime2(progress);
            tvTimeView.setText(s + "/" + totalTimeStr);
            tvPtTime.setText(s);
            tvLandTime.setText(s);
        } catch (Exception e) {
            tvTimeView.setText("00:00" + "/" + totalTimeStr);
        }
    }

    /**
     * Disables or enables both seek bars on every call. The llTimeView visibility check then makes
     * repeat calls return early, while isSeekbarTouching still pauses updateInfoBar as a real drag
     * would.
     */
    public void setTrackingTouch(boolean isTracking){
        if(isTracking){
            sbLandProgress.setEnabled(false);
            sbPtProgress.setEnabled(false);
            if (llTimeView.getVisibility() == VISIBLE) {
                return;
            }
            isSeekbarTouching = true;
            llTimeView.setVisibility(View.VISIBLE);
        }else {
            sbLandProgress.setEnabled(true);
            sbPtProgress.setEnabled(true);
            if (llTimeView.getVisibility() == View.GONE) {
                return;
            }
            isSeekbarTouching = false;
            llTimeView.setVisibility(View.GONE);
        }
    }
}
