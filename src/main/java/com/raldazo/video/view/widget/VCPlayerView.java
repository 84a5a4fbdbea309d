/*
 * Hosts an AliPlayer inside a RelativeLayout and stacks full-size overlay views over it: surface,
 * gestures, danmu, tips, loading, controls, error, trailers, completion, speed, quality,
 * more-operations and network prompt, with each later view drawn above the earlier ones. A caller
 * passes a source to setVidSts or setUrlSource, which prepares the player. onPrepared picks a
 * quality track and starts, onRenderingStart decides whether to resume at a saved position, pause
 * or show tips, and onInfo advances the tracked position and the play-time counters. Shared fields
 * such as status, mVideoPosition, watchDuration, isNeedAutoAccurate and inSeek carry state between
 * these player callbacks, overlay actions and NetWatchdog network events. Events the view does not
 * handle itself go to an OnPlayerOperateListener, and static flags in VideoConstants hold the
 * playing, orientation and lock-screen state.
 */
package com.raldazo.video.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;
import com.raldazo.video.utils.AudioManagerUtils;
import com.raldazo.video.utils.NetSpeedUtil;
import com.raldazo.video.utils.NetWatchdog;
import com.raldazo.video.utils.QualityUtil;
import com.raldazo.video.utils.VideoUtils;
import com.raldazo.video.view.CompletionView;
import com.raldazo.video.view.GestureView;
import com.raldazo.video.view.MoreOperateView;
import com.raldazo.video.view.QualityView;
import com.raldazo.video.view.SpeedView;
import com.raldazo.video.view.VideoErrView;
import com.raldazo.video.view.VideoLoadingView;
import com.raldazo.video.view.VideoNetView;
import com.raldazo.video.view.VideoTipsUpView;
import com.raldazo.video.view.VideoTrailersView;
import com.raldazo.video.view.control.ControlView;
import com.raldazo.video.view.danmu.DanmuInputSheetDialog;
import com.raldazo.video.view.danmu.VideoDanmuView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 视频播放器
 */

public class VCPlayerView extends RelativeLayout {

    private final static int ACCURATE = 300000;

    /**
     * 播放器
     */
    private AliPlayer mPlayer;

    /**
     * SurfaceView
     */
    private SurfaceView mSurfaceView;

    /**
     * 在线视频资源SourceId
     */
    private VidSts mVidSts;

    /**
     * 本地视频
     */
    private UrlSource localSource;

    /**
     * 媒体信息
     */
    private MediaInfo mSourceVideoMediaInfo;

    /**
     * 控制器
     */
    private ControlView mControlView;

    /**
     * Turns touches into actions: horizontal drags seek, vertical drags on the left or right
     * change brightness or volume, a long press plays at 2x, a single tap toggles the control bars
     * and a double tap toggles play and pause.
     */
    private GestureView mGestureView;

    private VideoErrView mVideoErrView;

    private VideoLoadingView mLoadingView;

    private CompletionView mCompletionView;

    /**
     * Last position in ms from an onInfo CurrentPosition report. It changes only while the player
     * is started and no seek or seekbar drag is active. It is the resume point for reTry and
     * on4GChangeToWifi, and the timestamp attached to a sent danmu.
     */
    private int mVideoPosition = 0;

    private SpeedView mSpeedView;

    private QualityView mQualityView;

    /**
     * Mirrors the newest IPlayer state from onStateChanged and stays 0 until the first callback.
     * Long press, pause-on-input, network switching and reset all branch on it.
     */
    private int status = 0;

    /**
     * Host activity, cast in initStatus, so this view can only be inflated inside
     * ComicVideoDetailsActivity; any other context throws ClassCastException during construction.
     */
    private ComicVideoDetailsActivity context;

    private AudioManagerUtils audioManagerUtils;

    private MoreOperateView mMoreOperateView;

    /**
     * Chooses between the trailers view and the completion view in onCompletion, and gates the
     * delayed preview tips.
     */
    private boolean isPreviewVideo;

    private VideoTipsUpView mVideoTipsView;

    private OnPlayerOperateListener mOnPlayerOperateListener;

    /**
     * Duration captured in onPrepared; onInfo subtracts the current position from it to detect the
     * last 5 and 10 seconds.
     */
    private long mSourceDuration;

    // 是否显示视频弹幕
    private boolean isShowDanmu = false;

    // 是否是本地视频
    private boolean isLocalSource = false;

    // 本地视频默认质量
    private String localQuality = "FD";

    /**
     * 开始结束预览时间
     */
    private int previewTime;

    private VideoTrailersView mVideoTrailersView;

    /**
     * Set by onSeekStart and cleared by onSeekComplete, by reset, by rePlay, by reTry and when the
     * network prompt is accepted. While it is true, onInfo ignores position and buffer reports, so
     * the progress bar does not jump back during a seek.
     */
    private boolean inSeek = false;

    private DanmuInputSheetDialog mDanmuInputSheetDialog;

    /**
     * Resume position in ms set by setWatchDuration. onRenderingStart seeks to it when it is
     * nonzero and leaves hiding the loading view to onSeekComplete, which then shows the resume
     * tip and resets it to 0.
     */
    private long watchDuration = 0;

    private VideoDanmuView mVideoDanmuView;

    /**
     * 网络监听
     */
    private NetWatchdog mNetWatchdog;

    /**
     * True when the auto-play setting is 1 and Wi-Fi is connected, or when the setting is 2. A
     * press on the play button also sets it true, so later renders no longer pause on their own.
     */
    private boolean isAutoPlay = true;


    private VideoNetView mVideoNetView;

    /**
     * Brightness on the 0-255 scale, read again at each gesture start; vertical drags are measured
     * against this value.
     */
    private int mDefaultBrightness = 0;

    /**
     * Volume on a 0-100 scale, read again at each gesture start and used as the baseline for
     * right-side drags.
     */
    private int mDefaultVolume = 0;

    /**
     * Position copied from mVideoPosition when a horizontal drag begins; getTargetPosition adds
     * the drag offset to it.
     */
    private int mDefaultPosition = 0;

    /**
     * Receives message 0 from onPauseHandler and message 1 at every loading end, so a requested
     * pause can wait until buffering finishes.
     */
    private PlayerLoadEndHandler mPlayerLoadEndHandler = new PlayerLoadEndHandler(this);

    /**
     * Time in ms of the last accepted danmu send; used for the 5-second throttle.
     */
    private long lastTime = 0;

    /**
     * Adds 500 scaled by playback speed on each position report, so it measures content time. At
     * 1.5x each report adds 750.
     */
    private long videoPlayTime;

    /**
     * Adds a flat 500 on each position report whatever the speed, so it measures time spent
     * watching.
     */
    private long watchPlayTime;

    // 当前清晰度的视频文件大小
    private int mCurrentVodFileSize;

    /**
     * Set only when onWifiChangeTo4G stops playback, so on4GToWifi resumes only playback that the
     * network switch itself stopped.
     */
    private boolean isWifiChangeTo4GStop = false;

    /**
     * 视频开始渲染后是否需要跳转到上次播放位置
     */
    private boolean isNeedAutoAccurate = false;

    /**
     * 缓冲位置
     */
    private int mVideoBufferPosition;

    /**
     * Definition string of the playing track, or localQuality for a local file; set in onPrepared
     * and on each manual quality change.
     */
    private String mCurrentQuality;

    /**
     * Each constructor delegates to initView, so the player and all overlays exist as soon as the
     * view is built.
     */
    public VCPlayerView(Context context) {
        super(context);
        initView();
    }

    public VCPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VCPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: initStatus must run first because it assigns context and audioManagerUtils,
     * which the later init methods use. Each addSubView call stacks the new view on top, so the
     * surface ends at the bottom and the network prompt at the top. initAliVcPlayer adds no view;
     * its callbacks use overlays created after it, which exist by the time the player reports
     * anything.
     */
    private void initView() {
        initStatus();
        initSurfaceView();
        initAliVcPlayer();
        initGestureView();
        initVideoDanmuView();
        initVideoTipsView();
        initVideoLoadingView();
        initControlView();
        initVideoErrView();
        initVideoTrailersView();
        initCompletionView();
        initSpeedView();
        initQualityView();
        initMoreOperateView();
        initVideoNetView();
        initNetWatchdog();
    }

    /**
     * 初始化屏幕亮度和声音
     */
    private void initStatus() {
        // The cast fails with ClassCastException unless the view's context is a
        // ComicVideoDetailsActivity.
        context = (ComicVideoDetailsActivity) this.getContext();
        audioManagerUtils = new AudioManagerUtils(context);
        // wifi设置自动播放或者移动网络打开自动播放
        isAutoPlay = (SetConfigBean.getAutoPlayType(context) == 1 && NetWatchdog.isWIFIConnected(context)) || SetConfigBean.getAutoPlayType(context) == 2;
        // Seeds the volume baseline on the 0-100 scale that getTargetVolume clamps to.
        mDefaultVolume = audioManagerUtils.get100CurrentVolume();
        // 获取当前亮度
        mDefaultBrightness = VideoUtils.getLightness(context);
        // Applies the lightness just read through setWindowBrightness, which catches any
        // Throwable, so the window starts at the baseline that brightness gestures use.
        setWindowBrightness(mDefaultBrightness);
    }

    /**
     * SurfaceHolder 回调
     *
     */
    private void initSurfaceView() {
        // Created with the application context rather than the activity; the holder callback below
        // connects it to the player.
        mSurfaceView = new SurfaceView(getContext().getApplicationContext());
        addSubView(mSurfaceView);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // On a new surface, the holder is attached and redraw is requested, so a paused
                // frame appears again after the surface is rebuilt, for example when returning
                // from the background.
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                    mPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the display when the surface goes away, so the player stops using the
                // destroyed holder until surfaceCreated attaches a new one.
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    private void initGestureView() {
        mGestureView = new GestureView(context);
        addSubView(mGestureView);
        mGestureView.setOnGestureListener(new GestureView.OnGestureListener() {

            // Marks that a long press has switched the player to 2x; onGestureEnd uses it to
            // restore the saved speed exactly once.
            private boolean isLongPress;  // 长按，状态切换到2倍速度

            // Speed in effect before the long press, restored when the gesture ends.
            private float speed;

            // -1 means no horizontal seek target in the current gesture; onTouchDown resets it, so
            // a plain tap never triggers a seek at the end.
            int targetProgress = -1;

            @Override
            public void onTouchDown(MotionEvent event) {
                targetProgress = -1;
            }

            @Override
            public void onHorizontalDistance(float oldDistance, float newDistance) {
                // Skips the drag while loading is shown or the duration is 0, which also prevents
                // a division producing a meaningless target before prepare.
                if (!mLoadingView.isLoadingShow() && getDuration() != 0) {  // 加载中或未准备好时不处理
                    // A drag across the full width maps to the full duration. Example: width 1000
                    // px, duration 600000 ms, drag 100 px gives 100 * 600000 / 1000 = 60000 ms
                    // forward.
                    int diffTime = (int) ((newDistance - oldDistance) * getDuration() / getWidth());
                    // The target is relative to mDefaultPosition captured at drag start and
                    // clamped to [0, duration]; only the seekbar moves here, and the real seek
                    // waits for the drag to end.
                    targetProgress = getTargetPosition(diffTime);
                    mControlView.seekTo(targetProgress);
                }
            }

            @Override
            public void onHorizontalDistanceStart() {
                if (!mLoadingView.isLoadingShow() && getDuration() != 0) {
                    // Freezes the starting position, because mVideoPosition keeps changing during
                    // the drag; setTrackingTouch tells the control bar a drag is active.
                    mDefaultPosition = mVideoPosition;
                    mControlView.setTrackingTouch(true);
                }
            }

            @Override
            public void onHorizontalDistanceStop() {
                if (!mLoadingView.isLoadingShow() && getDuration() != 0) {
                    // The player seeks only once, at release, and only when a target was computed
                    // during the drag.
                    mControlView.setTrackingTouch(false);
                    if (targetProgress != -1) {
                        seekAccurately(targetProgress);
                    }
                }
            }

            @Override
            public void onLeftVerticalDistance(float oldDistance, float newDistance) {
                // A drag across the full height maps to 255 brightness steps; example: height 800
                // px, drag 200 px gives 63. getTargetBrightness subtracts this, so a positive
                // difference lowers the brightness.
                int diffBrightness = (int) ((newDistance - oldDistance) * 255 / getHeight());
                int newBrightness = getTargetBrightness(diffBrightness);
                mGestureView.showBrightness(newBrightness);
                // The new value goes to the gesture indicator and to the more-operations panel's
                // brightness control.
                mMoreOperateView.setBrightness(newBrightness);
            }

            @Override
            public void onRightVerticalDistance(float oldDistance, float newDistance) {
                // A drag across the full height maps to 100 volume steps; example: height 800 px,
                // drag 200 px gives 25, subtracted from the baseline in getTargetVolume.
                int diffVolume = (int) ((newDistance - oldDistance) * 100 / getHeight());
                int targetVolume = getTargetVolume(diffVolume);
                mGestureView.showVolume(targetVolume);
                mMoreOperateView.setVoiceVolume(targetVolume);
            }

            @Override
            public void onGestureStart() {
                // Reads the volume and lightness again at each gesture start, so changes made with
                // hardware keys or the settings panel become the new baseline.
                mDefaultVolume = audioManagerUtils.get100CurrentVolume();
                mDefaultBrightness = VideoUtils.getLightness(context);
            }

            @Override
            public void onGestureEnd() {
                // Restores the speed saved at long-press time once the finger lifts, then clears
                // the flag so a later gesture end does nothing.
                if (isLongPress) {
                    isLongPress = false;
                    if (mPlayer != null) {
                        mPlayer.setSpeed(this.speed);
                    }
                }
            }

            @Override
            public void onLongPress() {
                // Ignored while paused, while a long press is already active or without a player.
                // The current speed is saved before forcing 2x.
                if (!isLongPress && status != IPlayer.paused && mPlayer != null) {  // 暂停时不进行长按操作
                    isLongPress = true;
                    this.speed = mPlayer.getSpeed();
                    mPlayer.setSpeed(2f);
                    mGestureView.showJumpRight();
                }
            }

            @Override
            public void onSingleTap() {
                if (mControlView != null) {
                    // A single tap toggles the control bars through updateStatusBar.
                    mControlView.updateStatusBar();
                }
            }

            @Override
            public void onDoubleTap() {
                if (mControlView != null) {
                    // A double tap toggles play and pause through the control view, which then
                    // calls back onStartPlay or onPausePlay.
                    mControlView.startOrPausePlay();
                }
            }
        });
    }

    private void initVideoDanmuView() {
        // isShowDanmu comes from the saved setting, but the danmu layer starts disabled; it is
        // enabled only in landscape, after prepareDm, or on replay.
        isShowDanmu = SetConfigBean.isAutoDMOpen(context);
        mVideoDanmuView = new VideoDanmuView(context);
        mVideoDanmuView.enabledDanmu(false);
        addSubView(mVideoDanmuView);
    }

    /**
     * 显示弹幕输入框
     */
    private void showDanmuInputDialog() {
        // The dialog is built once and its listeners are attached only at that point; later calls
        // reuse the same dialog.
        if (mDanmuInputSheetDialog == null) {
            mDanmuInputSheetDialog = new DanmuInputSheetDialog(context);
            mDanmuInputSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Resumes on dismiss only when VideoConstants.isPlaying is still true. Opening
                    // the input pauses the player without clearing that flag, so playback the user
                    // had paused stays paused.
                    if (VideoConstants.isPlaying) {
                        start();
                    }
                }
            });

            mDanmuInputSheetDialog.setOnSendDanmuListener(new DanmuInputSheetDialog.OnSendDanmuListener() {
                @Override
                public void onSend(String content) {
                    // Throttles sends to one per 5000 ms. Example: a send accepted at t=10000 and
                    // a new send at t=13000 gives 3000 < 5000, so a toast is shown and lastTime
                    // stays 10000; the next send is accepted from t=15000.
                    long currentTime = System.currentTimeMillis();
                    // 时间太频繁
                    if (currentTime - lastTime < 5000) {
                        PhoneHelper.getInstance().show(R.string.video_dm_to_fast);
                        return;
                    }
                    lastTime = currentTime;
                    //点击事件
                    if (context != null && !context.isFinishing()) {
                        context.onEventVideoPlayerClick("弹幕输入框-发送", null);
                    }
                    // The dialog is dismissed before the send is forwarded, which triggers the
                    // resume logic in its dismiss listener.
                    mDanmuInputSheetDialog.dismiss();
                    mDanmuInputSheetDialog.hideKeyboard();
                    if (mOnPlayerOperateListener != null) {
                        // The danmu is tagged with mVideoPosition, the last reported position; the
                        // listener performs the send, and a success leads to senOneDanmu.
                        mOnPlayerOperateListener.sendDanmu(mVideoPosition, content);
                    }
                }
            });
        }
        mDanmuInputSheetDialog.show();
        mDanmuInputSheetDialog.showKeyboard();
        // Pauses only when the player is actually started, so typing does not play over the
        // dialog.
        if (status == IPlayer.started) {
            onPause();
        }
    }

    /**
     * 初始化播放器
     *
     */
    private void initAliVcPlayer() {
        // Built with the application context; the SurfaceView callbacks attach its display when a
        // surface exists.
        mPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        mPlayer.enableLog(true);
        mPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Without media info the method returns before choosing a quality and before
                // calling start, so playback does not begin.
                mSourceVideoMediaInfo = mPlayer.getMediaInfo();
                if (mSourceVideoMediaInfo == null) {
                    return;
                }
                mSourceDuration = mPlayer.getDuration();
                mControlView.setMediaInitTime(mSourceDuration);
                // A local file has no VOD track list, so localQuality, "FD" unless setLocalQuality
                // changed it, becomes the current quality.
                if (isLocalSource) {
                    // 将当前画质设置为本地视频画质
                    mCurrentQuality = localQuality;
                } else {
                    // Reads the VOD track the player chose; if it has none, "FD" is assumed and
                    // the file size stays at its old value.
                    TrackInfo currentTrack = mPlayer.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal());
                    if (currentTrack != null) {
                        mCurrentQuality = mPlayer.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal()).getVodDefinition();
                        mCurrentVodFileSize = currentTrack.getVodFileSize();
                    } else {
                        // 获取不到当前轨道时按 FD 画质处理
                        mCurrentQuality = "FD";
                    }
                    // Only the tracks QualityUtil keeps are candidates for the automatic choice
                    // and for the quality menu.
                    List<TrackInfo> allManualTrackInfos = QualityUtil.filterQualityType(mSourceVideoMediaInfo.getTrackInfos());
                    // 获取设置保存的清晰度
                    String definitionStr = SetConfigBean.getVideoQuality(context);
                    // With no saved preference, the default is "SD" on Wi-Fi and "FD" otherwise.
                    if (TextUtils.isEmpty(definitionStr)) {
                        definitionStr = NetWatchdog.isWIFIConnected(context) ? "SD" : "FD";
                    }
                    // QualityUtil picks the track for the wanted definition from the candidates.
                    // The track is switched only when the pick differs from the current one;
                    // example: saved "HD", current "SD" and an HD track exists, so selectTrack
                    // runs and mCurrentQuality becomes "HD".
                    TrackInfo highestQuality = QualityUtil.getHighestQuality(definitionStr, allManualTrackInfos);
                    if (highestQuality != null && !highestQuality.getVodDefinition().equals(mCurrentQuality)) {
                        mPlayer.selectTrack(highestQuality.getIndex());
                        mCurrentQuality = highestQuality.getVodDefinition();
                        mCurrentVodFileSize = highestQuality.getVodFileSize();
                    }
                }
                // Converts the definition code to its display label for the control bar; the
                // quality view keeps the raw code to mark the selected entry.
                String quality = QualityUtil.getSaasLanguage(context, mCurrentQuality);
                mQualityView.setCurrentQuality(mCurrentQuality);
                if (mControlView != null) {
                    mControlView.setQuality(quality);
                }
                // Starts on every prepare. When auto-play is off, onRenderingStart pauses again
                // once the first frame renders.
                VideoConstants.isPlaying = true;
                start();
            }
        });

        mPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                String errStr;

                // Network and HTTP failures, plus loading timeouts, show the network error text;
                // every other code shows the generic state error.
                if (errorInfo.getCode() == ErrorCode.ERROR_NETWORK_UNKNOWN
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_UNSUPPORTED
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_RESOLVE
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_CONNECT_TIMEOUT
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_COULD_NOT_CONNECT
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_HTTP_403
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_HTTP_404
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_HTTP_4XX
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_HTTP_5XX
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_HTTP_RANGE
                        || errorInfo.getCode() == ErrorCode.ERROR_NETWORK_HTTP_400
                        || errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    errStr = context.getResources().getString(R.string.video_network_err);
                } else {
                    errStr = context.getResources().getString(R.string.video_state_err);
                }
                // 显示异常状态
                updateErrStateView(errStr);
            }
        });


        mPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // The spinner is shown only when no completion, error, trailers or network view,
                // and no preparing screen, covers the player.
                if (isNotCoverByOtherView()) {
                    mLoadingView.show();
                    mLoadingView.showLoadingItem();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }

            @Override
            public void onLoadingEnd() {
                if (isNotCoverByOtherView()) {
                    mLoadingView.hideLoadingItem();
                }
                // Sent on every loading end, so a pause requested through onPauseHandler during
                // buffering takes effect once buffering finishes.
                mPlayerLoadEndHandler.sendEmptyMessage(1);
            }
        });

        mPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Keeps the latest player state for the many checks on status in this class.
                status = newState;
            }
        });

        mPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Clears the playing flag and hands completion to the listener, which decides what
                // to show; the danmu layer is turned off only when the setting has it enabled.
                VideoConstants.isPlaying = false;
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onCompletion();
                }
                if (isShowDanmu && mVideoDanmuView != null) {
                    mVideoDanmuView.enabledDanmu(false);
                }
            }
        });

        mPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Reports are dropped while the seekbar is held, while a seek is in flight or when
                // the player is not started, so neither the buffer bar nor the position fights the
                // user's drag.
                if (mControlView != null && !mControlView.isSeekbarTouching() && !inSeek && status == IPlayer.started) {

                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        // The buffered position is cast to int milliseconds and drawn on the
                        // control bar.
                        mVideoBufferPosition = (int) infoBean.getExtraValue();
                        mControlView.setVideoBufferPosition(mVideoBufferPosition);
                    } else if (infoBean.getCode() == InfoCode.CurrentPosition) {

                        // Both counters grow once per position report: videoPlayTime by 500 times
                        // the speed, watchPlayTime by a flat 500.
                        videoPlayTime += 500 * mPlayer.getSpeed();
                        watchPlayTime += 500;

                        mVideoPosition = (int) infoBean.getExtraValue();
                        mControlView.updateInfoBar(mVideoPosition);
                        if (mOnPlayerOperateListener != null) {
                            // Remaining time of 5000 ms or less calls onLess5Second; more than
                            // 5000 and at most 10000 calls onLess10Second. Both fire on every
                            // report inside their window. Example: duration 600000 and position
                            // 592000 leave 8000, so onLess10Second fires.
                            if (mSourceDuration - mVideoPosition <= 5000) {
                                mOnPlayerOperateListener.onLess5Second();
                            } else if (mSourceDuration - mVideoPosition <= 10000) {
                                mOnPlayerOperateListener.onLess10Second();
                            }
                        }
                    }
                }
            }
        });

        mPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // After reTry or a network resume, the first frame only seeks back to
                // mVideoPosition and returns, skipping tips, auto-play handling and onPlayStart.
                if (isNeedAutoAccurate) {
                    // 跳转回上次播放位置
                    isNeedAutoAccurate = false;
                    seekAccurately(mVideoPosition);
                    return;
                }

                if (isAutoPlay) {
                    if (watchDuration != 0) {
                        // A resume point from setWatchDuration is sought right after the first
                        // frame; onSeekComplete then finishes the UI.
                        seekAccurately(watchDuration);
                    }

                    // On mobile data an online video shows the data-usage tip with the current
                    // file size.
                    if (NetWatchdog.is4GConnected(context.getApplicationContext()) && !isLocalSource) {
                        mVideoTipsView.showChangeNetTips(mCurrentVodFileSize);
                    }
                    mControlView.updatePlayIcon(true);

                } else {
                    // With auto-play off, the player that onPrepared started is paused here and
                    // the playing flag is cleared, but the resume seek still runs so the frame
                    // shows the saved position.
                    VideoConstants.isPlaying = false;
                    onPause();
                    if (watchDuration != 0) {
                        seekAccurately(watchDuration);
                    }
                    mControlView.updatePlayIcon(false);
                }

                // When there is no resume seek, the loading cover and controls change here;
                // otherwise onSeekComplete does it after the jump.
                if (watchDuration == 0) {
                    mLoadingView.hideAnimate();
                    mControlView.initShowAll();
                }

                // 显示试看提示
                showPreviewTips();

                // onPlayStart fires on the first render of each prepare, but not on the resume
                // path that returns early above.
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onPlayStart();
                }
            }
        });
        mPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                LogUtil.e("mPlayer onSeekComplete");
                // Clearing inSeek lets onInfo report positions again.
                inSeek = false;
                // Only the seek started for watchDuration reveals the UI and shows the resume tip;
                // resetting it to 0 keeps later seeks from repeating this.
                if (watchDuration != 0) {
                    mLoadingView.hideAnimate();
                    mControlView.initShowAll();
                    mVideoTipsView.showWatchDurationTips();
                    watchDuration = 0;
                }
            }
        });

    }

    /**
     * 初始化加载页面
     *
     */
    private void initVideoLoadingView() {
        mLoadingView = new VideoLoadingView(context);
        addSubView(mLoadingView);
        mLoadingView.setOnControlListener(new VideoLoadingView.OnControlListener() {
            @Override
            public void onBackPressed() {
                context.onBackPressed();
            }

            @Override
            public void changeMode() {
                // Switches to whichever orientation is not current, based on
                // VideoConstants.isPortrait.
                if (VideoConstants.isPortrait) {
                    toLandscapeMode();
                } else {
                    toPortraitMode();
                }
            }
        });
    }

    /**
     * 初始化 底部和 topbar 控制栏
     *
     */
    private void initControlView() {
        mControlView = new ControlView(context);
        addSubView(mControlView);
        mControlView.setOnControlListener(new ControlView.OnControlListener() {
            @Override
            public void onBackPressed() {
                context.onBackPressed();
            }

            @Override
            public void onStartPlay() {
                // Setting isAutoPlay keeps later prepares, such as a replay, from pausing on their
                // first frame.
                isAutoPlay = true;
                start();
                VideoConstants.isPlaying = true;
                if (mVideoDanmuView != null) {
                    // Restarts the danmu from the progress saved when playback was paused.
                    mVideoDanmuView.start(mVideoDanmuView.getProgress());
                }
            }

            @Override
            public void onPausePlay() {
                onPause();
                VideoConstants.isPlaying = false;
                if (mVideoDanmuView != null) {
                    mVideoDanmuView.saveProgress();
                    mVideoDanmuView.pause();
                }
            }

            @Override
            public void onSeekEnd(int target) {
                // Seeks the player, moves the danmu timeline to the same point and notifies the
                // listener; inSeek stays true until onSeekComplete.
                seekAccurately(target);
                if (mVideoDanmuView != null) {
                    mVideoDanmuView.seekTo((long) target);
                }
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onSeekEnd(target);
                }
            }

            @Override
            public void onSeekStart(int progress) {
                // Set at drag start so onInfo stops moving the progress bar during the drag.
                inSeek = true;
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onSeekStart(progress);
                }
            }

            @Override
            public void changeToPortraitMode() {
                toPortraitMode();
            }

            @Override
            public void changeToLandscapeMode() {
                toLandscapeMode();
            }

            @Override
            public void onClickSpeed() {
                if (mSpeedView != null) {
                    mSpeedView.show();
                }
            }

            @Override
            public void onClickQuality() {
                // Quality changes need a network connection, are refused for local files and need
                // the track list from a prepared source; otherwise nothing opens.
                if (!Utils.isNetworkConnected(context)) {
                    PhoneHelper.getInstance().show(R.string.video_need_network);
                    return;
                }
                // 离线视频
                if (isLocalSource) {
                    PhoneHelper.getInstance().show("离线视频暂不支持更换画质哦~");
                    return;
                }
                if (mSourceVideoMediaInfo != null) {
                    List<TrackInfo> allManualTrackInfos = QualityUtil.filterQualityType(mSourceVideoMediaInfo.getTrackInfos());
                    mQualityView.setQuality(allManualTrackInfos);
                    mQualityView.show();
                }
            }

            @Override
            public void onClickMore() {
                if (mMoreOperateView != null) {
                    // Refreshes the volume and brightness controls from the system before showing
                    // the panel, since gestures or hardware keys may have changed them.
                    mMoreOperateView.setVoiceVolume(audioManagerUtils.get100CurrentVolume());
                    mMoreOperateView.setBrightness(VideoUtils.getLightness(context));
                    mMoreOperateView.show();
                }
            }

            @Override
            public void onClickNextChapter() {
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onClickNextChapter();
                }
            }

            @Override
            public void onChoseChapter() {
                VCPlayerView.this.choseChapter();
            }

            @Override
            public void onClickDanmu() {
                // Toggles the setting, saves it for later sessions and applies it to the control
                // button and the danmu layer.
                isShowDanmu = !isShowDanmu;
                SetConfigBean.putAutoDMOpen(context, isShowDanmu);
                mControlView.enabledDanmu(isShowDanmu);
                mVideoDanmuView.enabledDanmu(isShowDanmu);
                mVideoDanmuView.setLightAlpha();
            }

            @Override
            public void onClickDanmuSetting() {
                // Toggles the control bars, then shows the danmu settings panel.
                mControlView.updateStatusBar();
                mVideoDanmuView.showOperate();
            }

            @Override
            public void onClickDanmuReady() {
                showDanmuInputDialog();
            }

            @Override
            public void showStatusBar() {
                if (mVideoDanmuView != null && isShowDanmu) {
                    mVideoDanmuView.setLightAlpha();
                }
            }

            @Override
            public void hideStatusBar() {
                if (mVideoDanmuView != null && isShowDanmu) {
                    mVideoDanmuView.reductionAlpha();
                }
            }

            @Override
            public void onShare(boolean isLand) {
                VCPlayerView.this.shareVideo(isLand);
            }
        });
    }

    /**
     * 初始化错误状态
     *
     */
    private void initVideoErrView() {
        mVideoErrView = new VideoErrView(context);
        addSubView(mVideoErrView);
        mVideoErrView.setOnControlListener(new VideoErrView.OnVideoErrListener() {
            @Override
            public void onBackPressed() {
                context.onBackPressed();
            }

            @Override
            public void onReload() {
                // Reload is left to the listener, which supplies a fresh source.
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onNetErrReload();
                }
            }

            @Override
            public void onFeedback() {
                Utils.startActivity(null, context, new Intent(context, UserFeedBackNewActivity.class));

            }
        });
    }

    /**
     * 预览view
     *
     */
    private void initVideoTrailersView() {
        mVideoTrailersView = new VideoTrailersView(context);
        addSubView(mVideoTrailersView);
        mVideoTrailersView.setOnTrailersListener(new VideoTrailersView.OnTrailersListener() {
            @Override
            public void onBackPressed() {
                context.onBackPressed();
            }

            @Override
            public void onReTrailer(View view, boolean isSaasId) {
                // Marks playback as intended. Then a listener replays the chapter when isSaasId is
                // true, otherwise rePlay restarts the current source here.
                VideoConstants.isPlaying = true;
                if (context != null && !context.isFinishing()) {
                    if (VideoConstants.isPortrait) {
                        // The analytics event goes to the detail or player channel depending on
                        // orientation; the same pattern applies for the buy and login buttons
                        // below.
                        context.onEventVideoDetailClick("试看结束-重新试看", view);
                    } else {
                        context.onEventVideoPlayerClick("试看结束-重新试看", view);
                    }
                }

                if (isSaasId) {
                    if (mOnPlayerOperateListener != null) {
                        mOnPlayerOperateListener.onReplayChapter();
                    }
                } else {
                    rePlay();
                }
            }

            @Override
            public void onBuyVip(View view) {
                if (context != null && !context.isFinishing()) {
                    if (VideoConstants.isPortrait) {
                        context.onEventVideoDetailClick("试看结束-开通特权卡", view);
                    } else {
                        context.onEventVideoPlayerClick("试看结束-开通特权卡", view);
                    }
                }
                // Opens the card detail page through Utils.jumpToCardDetail.
                buyVip();
            }

            @Override
            public void onLogin(View view) {
                if (context != null && !context.isFinishing()) {
                    if (VideoConstants.isPortrait) {
                        context.onEventVideoDetailClick("试看结束-登录", view);
                    } else {
                        context.onEventVideoPlayerClick("试看结束-登录", view);
                    }
                }
                LoginAccountUpActivity.startActivity(null, context, 101);
            }
        });
    }

    /**
     * 播放完成页面
     *
     */
    private void initCompletionView() {
        mCompletionView = new CompletionView(context);
        addSubView(mCompletionView);
        mCompletionView.setOnVideoCompletionListener(new CompletionView.OnVideoCompletionListener() {
            @Override
            public void onBackPressed() {
                context.onBackPressed();
            }

            @Override
            public void onReplay() {
                // Marks playback as intended before rePlay so the resumed state matches the flag.
                VideoConstants.isPlaying = true;
                rePlay();
            }

            @Override
            public void onCollection() {
                collectionVideo();
            }

            @Override
            public void onShare() {
                shareVideo(false);
            }

            @Override
            public void onComment() {
                // Comments need a network; the view returns to portrait first, because comments
                // are shown outside the player.
                if (!Utils.isNetworkConnected(context)) {
                    PhoneHelper.getInstance().show(R.string.video_need_network);
                    return;
                }

                toPortraitMode();
                if (mControlView != null) {
                    mControlView.changeToPortraitMode();
                }
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onClickCompletionComment();
                }
            }
        });
    }

    private void initSpeedView() {
        mSpeedView = new SpeedView(context);
        addSubView(mSpeedView);
        mSpeedView.setOnChangeSpeedListener(new SpeedView.OnChangeSpeedListener() {
            @Override
            public void onChangeSpeed(float speed) {
                // Applies the speed, syncs the more-operations panel so both controls show the
                // same value, and shows a tip.
                mSpeedView.hide();
                mPlayer.setSpeed(speed);
                mMoreOperateView.setSpeed(speed);
                mVideoTipsView.showChangeSpeedTips(speed);
            }

            @Override
            public void hideStatusBar() {

            }

        });
    }

    private void initQualityView() {
        mQualityView = new QualityView(context);
        addSubView(mQualityView);
        mQualityView.setOnChangeQualityListener(new QualityView.OnChangeQualityListener() {
            @Override
            public void onChangeQuality(TrackInfo info) {
                //选择画质
                mPlayer.selectTrack(info.getIndex());
                //更新当前画质
                mCurrentQuality = info.getVodDefinition();
                // The file size follows the new track, so later data-usage tips and network
                // prompts show the right size.
                mCurrentVodFileSize = info.getVodFileSize();
                // Saves the chosen definition as the default, so the next onPrepared tries it
                // first.
                String quality = QualityUtil.getSaasLanguage(context, mCurrentQuality);
                mControlView.setQuality(quality);
                mVideoTipsView.showChangeQualityTips(quality);
                //更新画质默认设置
                SetConfigBean.putVideoQuality(context, mCurrentQuality);
            }

            @Override
            public void hideStatusBar() {
            }
        });
    }

    private void initMoreOperateView() {
        mMoreOperateView = new MoreOperateView(context);
        addSubView(mMoreOperateView);
        mMoreOperateView.setOnChangeSpeedListener(new MoreOperateView.OnMoreOperateListener() {
            @Override
            public void onCollection() {
                collectionVideo();
            }

            @Override
            public void onDownLoad() {
                downloadChapter();
                // The panel closes after a download request is forwarded.
                mMoreOperateView.hide();
            }

            @Override
            public void onFeedBack() {
                if (!Utils.isNetworkConnected(context)) {
                    PhoneHelper.getInstance().show(R.string.video_need_network);
                    return;
                }
                Utils.startActivity(null, context, new Intent(context, UserFeedBackNewActivity.class));
            }

            @Override
            public void onChangeSpeed(View view, float speed) {
                if (context != null && !context.isFinishing()) {
                    context.onEventVideoPlayerClick("更多-切换倍速", view);
                }
                // Mirrors the speed into SpeedView so the two speed controls stay in sync.
                mPlayer.setSpeed(speed);
                mSpeedView.setSpeed(speed);
                mVideoTipsView.showChangeSpeedTips(speed);
            }

            @Override
            public void onBrightnessSeekTo(int progress) {
                // The brightness slider applies through setWindowBrightness on the 0-255 scale.
                setWindowBrightness(progress);
            }

            @Override
            public void onVolumeSeekTo(int progress) {
                LogUtil.e("onVolumeSeekTo = " + progress);
                // The volume slider sets the system volume on the 0-100 scale.
                audioManagerUtils.setVoice100(progress);
            }
        });
    }

    private void initVideoTipsView() {
        mVideoTipsView = new VideoTipsUpView(context);
        addSubView(mVideoTipsView);
        // Starts in portrait layout; the toPortraitMode and toLandscapeMode methods switch it
        // later.
        mVideoTipsView.changeMode(false);
    }

    private void initVideoNetView() {
        mVideoNetView = new VideoNetView(context);
        addSubView(mVideoNetView);
        mVideoNetView.setOnVideoNetListener(new VideoNetView.OnVideoNetListener() {
            @Override
            public void onBackPressed() {
                context.onBackPressed();
            }

            @Override
            public void onPlay() {
                // Once the user accepts playing on mobile data, the Wi-Fi/mobile change listener
                // is removed; the shown code sets it only in initNetWatchdog.
                mNetWatchdog.setNetChangeListener(null);
                inSeek = false;
                // Prepares again if the player was stopped by the network switch and resumes at
                // mVideoPosition through isNeedAutoAccurate.
                on4GChangeToWifi();
                if (isShowDanmu) {
                    mVideoDanmuView.start();
                }
                mVideoTipsView.showChangeNetTips(mCurrentVodFileSize);
            }
        });
    }

    private void initNetWatchdog() {

        mNetWatchdog = new NetWatchdog(context);

        mNetWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                // Network changes are ignored in the background and for local files, which do not
                // use the network.
                if (Utils.isAppInBackground(context) || isLocalSource) {
                    return;
                }

                // Only active playback is stopped; the screen lock is also released so the network
                // prompt can be tapped.
                if (status == IPlayer.started) {
                    onWifiChangeTo4G();
                    // 自动解锁屏幕
                    if (VideoConstants.isLockedScreen) {
                        VideoConstants.isLockedScreen = false;
                        if (mControlView != null) {
                            mControlView.setLockScreen(false);
                        }
                    }
                }
            }

            @Override
            public void on4GToWifi() {
                if (Utils.isAppInBackground(context) || isLocalSource) {
                    return;
                }
                // Resumes only playback stopped by the earlier Wi-Fi to mobile switch. When the
                // activity is not on top, it returns without clearing the flag, so a later Wi-Fi
                // event can still resume.
                if (isWifiChangeTo4GStop) {
                    if (!Utils.isTopActivity(context)) {  //不是最上层则不进行播放，不弹窗
                        return;
                    }
                    on4GChangeToWifi();
                    isWifiChangeTo4GStop = false;
                }
            }

            @Override
            public void onNetDisconnected() {
            }
        });

        mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isEffective) {
                // The listener gets isEffective to decide whether to reload; background and local
                // playback are skipped.
                if (Utils.isAppInBackground(context) || isLocalSource) {
                    return;
                }
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onNetConnectChange(isEffective);
                }
            }

            @Override
            public void onNetUnConnected() {
                if (Utils.isAppInBackground(context) || isLocalSource) {
                    return;
                }
                // Losing the network reports false and unlocks the screen so the error UI can be
                // used.
                if (mOnPlayerOperateListener != null) {
                    mOnPlayerOperateListener.onNetConnectChange(false);
                }
                // 自动解锁屏幕
                if (VideoConstants.isLockedScreen) {
                    VideoConstants.isLockedScreen = false;
                    if (mControlView != null) {
                        mControlView.setLockScreen(false);
                    }
                }
            }
        });
    }

    /**
     * 设置播放器停止后是否清除画面
     *
     */
    public void clearFrameWhenStop(boolean isClear) {
        // Reads the config, changes one flag and writes it back, so the player's other settings
        // are kept.
        if (mPlayer != null) {
            PlayerConfig mPc = mPlayer.getConfig();
            mPc.mClearFrameWhenStop = isClear;
            mPlayer.setConfig(mPc);
        }
    }

    private void onWifiChangeTo4G() {
        // 进行中
        if (mVideoNetView.isShow() || isLocalSource) {
            return;
        }

        // 播放的时候有提示
        if (status == IPlayer.started) {
            // Records that this switch stopped playback, stops the player and danmu, and shows the
            // prompt with the file size; an unknown size gives an empty string.
            isWifiChangeTo4GStop = true;
            onStop();
            if (isShowDanmu) {
                mVideoDanmuView.stop();
            }
            mLoadingView.hide();
            mVideoNetView.show();
            mVideoNetView.setMessage(getVodFileSize(false));
        }
    }

    /**
     * 视频断网->4g变wifi
     */
    private void on4GChangeToWifi() {
        // 播放中、已准备、已初始化之外的状态重新准备播放
        if (status != IPlayer.started && status != IPlayer.prepared && status != IPlayer.initalized) {
            // Only a player outside the started, prepared and initialized states is prepared
            // again; otherwise nothing changes and the prompt stays as it is.
            mVideoNetView.hide();
            mPlayer.prepare();
            // A known position makes the next first frame seek back to it instead of starting at
            // 0.
            if (mVideoPosition > 0) {
                isNeedAutoAccurate = true;
            }

        }
    }


    /**
     * 添加子View，参数固定填满父布局
     *
     */
    private void addSubView(View view) {
        // Every overlay fills the player, so they overlap and their stacking order decides what is
        // on top.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    public void toPortraitMode() {
        toPortraitMode(true);
    }

    public void toPortraitMode(boolean isChangeOrientation) {
        VideoConstants.isPortrait = true;
        if (isChangeOrientation) {
            // With false, only the layout changes and no orientation is requested from the
            // activity.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The cast requires the parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        layoutParams.width = LayoutParams.MATCH_PARENT;
        // The portrait player is full width and 202.5 dp high.
        layoutParams.height = PhoneHelper.getInstance().dp2Px(202.5f);
        setLayoutParams(layoutParams);

        // The comment-reply bar is visible in portrait and hidden in landscape.
        RelativeLayout rlCommentReply = context.getRlCommentReply();
        if (rlCommentReply != null) {
            rlCommentReply.setVisibility(VISIBLE);
        }
        mCompletionView.toPortraitMode();

        // 弹幕设置回来
        if (isShowDanmu) {
            // Danmu is hidden in portrait, but isShowDanmu is kept, so switching to landscape
            // shows it again.
            mControlView.enabledDanmu(false);
            mVideoDanmuView.enabledDanmu(false);
        }

        if (mControlView != null) {
            mControlView.changeToPortraitMode();
        }
        mVideoTipsView.changeMode(false);

    }

    /**
     * 切换横屏
     *
     */
    public void toLandscapeMode() {
        toLandscapeMode(true);
    }

    public void toLandscapeMode(boolean isChangeOrientation) {
        VideoConstants.isPortrait = false;
        if (isChangeOrientation) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 改变宽、高、不变
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);

        RelativeLayout rlCommentReply = context.getRlCommentReply();
        if (rlCommentReply != null) {
            rlCommentReply.setVisibility(GONE);
        }

        mCompletionView.toLandscapeMode();
        // 弹幕设置回来
        if (isShowDanmu) {
            // Landscape turns danmu back on only when the saved setting enables it.
            mControlView.enabledDanmu(true);
            mVideoDanmuView.enabledDanmu(true);
        }
        mControlView.changeToLandscapeMode();
        mVideoTipsView.changeMode(true);
    }


    /**
     * 显示错误状态
     *
     */
    private void updateErrStateView(String errStr) {
        // Each overlay is null-checked because this can run from player errors or
        // onFailGetDataSource at any point.
        if (mLoadingView != null) {
            mLoadingView.hide();
        }

        if (mControlView != null) {
            mControlView.hide();
        }

        if (mGestureView != null) {
            mGestureView.hideAllView();
        }

        if (mVideoErrView != null) {
            mVideoErrView.setErrMsg(errStr);
            mVideoErrView.show();
        }
    }

    /**
     * 设置本地播放视频画质，默认为 FD 画质
     *
     */
    public void setLocalQuality(String localQuality) {
        // An empty value is ignored, so the default "FD" stays.
        if (TextUtils.isEmpty(localQuality)) {
            return;
        }
        this.localQuality = localQuality;
    }

    /**
     * 设置播放源
     *
     */
    public void setUrlSource(String url) {
        // The local flag is set before the null check, so onPrepared treats the source as local
        // even when nothing is loaded.
        isLocalSource = true;
        if (mPlayer == null) {
            return;
        }
        // The online source is dropped so rePlay and reTry use only this URL.
        clearAllSource();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        this.localSource = urlSource;
        mPlayer.setDataSource(localSource);
        mPlayer.prepare();
    }

    /**
     * 设置播放源
     *
     */
    public void setVidSts(VidSts vidSts) {
        // Marks the source as online, so quality selection and the network handlers apply to it.
        isLocalSource = false;
        if (mPlayer == null) {
            return;
        }
        clearAllSource();
        this.mVidSts = vidSts;
        mPlayer.setDataSource(this.mVidSts);
        mPlayer.prepare();
    }

    /**
     * 清空所有 Source
     *
     */
    private void clearAllSource() {
        this.mVidSts = null;
        this.localSource = null;
    }

    /**
     * 无法获取数据源
     *
     */
    public void onFailGetDataSource() {
        // Shows the network error text in the error view.
        String errMsg = context.getResources().getString(R.string.video_network_err);
        updateErrStateView(errMsg);
    }

    public void showNoNet() {
        // The error appears only when NetWatchdog reports no network at all.
        if (!NetWatchdog.hasNet(context)) {
            onFailGetDataSource();
        }
    }

    /**
     * 重置所有初始值
     *
     */
    public void reset() {
        inSeek = false;
        // Stops the player unless it is already stopped or completed, then clears counters, the
        // resume point and the pending resume seek.
        if (status != IPlayer.stopped && status != IPlayer.completion) {
            onStop();
        }
        videoPlayTime = 0;
        watchPlayTime = 0;
        watchDuration = 0;
        isNeedAutoAccurate = false;
        // Shows the preparing screen; a later prepare and first render clear it.
        showLoadingView();

        if (mControlView != null) {
            if (mControlView.getVisibility() == VISIBLE) {
                mControlView.hide();
                mControlView.updatePlayIcon(false);
            }
            // Moves the seekbar back to 0 only when it is not already there.
            if (mControlView.getProgress() != 0) {
                mControlView.seekTo(0);
            }
        }
        if (mVideoTipsView != null) {
            mVideoTipsView.hide();
        }
        if (mCompletionView != null) {
            mCompletionView.hide();
        }
        if (mVideoTrailersView != null) {
            mVideoTrailersView.hide();
        }
        if (mVideoNetView != null) {
            mVideoNetView.hide();
        }
        if (mVideoErrView != null) {
            mVideoErrView.hide();
        }
        // 变为非锁屏状态
        VideoConstants.isLockedScreen = false;
    }


    /**
     * 从头播放
     *
     */
    public void rePlay() {
        if (mPlayer == null) {
            return;
        }
        inSeek = false;
        isNeedAutoAccurate = false;
        showLoadingView();
        mVideoTrailersView.hide();
        mCompletionView.hide();
        mControlView.hide();
        mControlView.updateStatusBar();
        // Reuses the stored source, so setVidSts or setUrlSource must have been called first.
        if (isLocalSource) {
            mPlayer.setDataSource(localSource);
        } else {
            mPlayer.setDataSource(mVidSts);
        }
        mPlayer.prepare();
        // isNeedAutoAccurate was cleared above, so playback restarts at 0 and the seekbar follows.
        mControlView.seekTo(0);

        // Danmu restarts from its beginning and is shown again according to the saved setting.
        mVideoDanmuView.rePrepare();
        mVideoDanmuView.enabledDanmu(isShowDanmu);
    }

    public void reTry() {
        inSeek = false;
        if (mPlayer == null) {
            return;
        }
        if (isLocalSource) {
            mPlayer.setDataSource(localSource);
        } else {
            mPlayer.setDataSource(mVidSts);
        }
        mPlayer.prepare();
        mVideoErrView.hide();
        mControlView.show();
        mLoadingView.show();
        mLoadingView.showLoadingItem();

        // With a known position, the first frame after this prepare seeks back to where playback
        // stopped.
        if (mVideoPosition > 0) {
            isNeedAutoAccurate = true;
        }
    }

    public void start() {
        if (mPlayer != null) {
            // Calls are ignored when no player exists; the same holds for pause and stop below.
            mPlayer.start();
        }
    }

    public void onPause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void onPauseHandler() {
        // Does not pause right away: it flags a pause that the handler runs at the next loading
        // end.
        mPlayerLoadEndHandler.sendEmptyMessage(0);
    }

    public void onStop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void onDestroy() {
        if (mPlayer != null) {
            // Releases the player and stops the network watcher; media info is cleared so the
            // quality menu stays closed.
            mPlayer.release();
        }
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        mSourceVideoMediaInfo = null;
    }

    public void startWatchNet() {
        if (mNetWatchdog != null) {
            mNetWatchdog.startWatch();
        }
    }

    public void stopWatchNet() {
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
    }

    /**
     * 设置屏幕亮度
     *
     */
    private void setWindowBrightness(int brightness) {
        // Any Throwable from the brightness call is printed and swallowed, so a failure never
        // breaks a gesture or setup.
        try {
            VideoUtils.setLightness(context, brightness);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 获取目标播放位置
     *
     */
    public int getTargetPosition(int diffTime) {
        // Clamps mDefaultPosition plus the offset to [0, duration]. Example: start 30000 and
        // offset -45000 give 0; start 30000 and offset 700000 with duration 600000 give 600000.
        int newPosition = (int) getDuration();
        int position = diffTime + mDefaultPosition;
        if (position >= newPosition) {
            newPosition = newPosition;
        } else if (position < 0) {
            newPosition = 0;
        } else {
            newPosition = position;
        }
        return newPosition;
    }

    /**
     * 获取目标亮度
     *
     */
    public int getTargetBrightness(int diffBrightness) {
        // Clamps the baseline minus the offset to [0, 255]. Example: baseline 100 and offset -200
        // give 300, clamped to 255.
        int newBrightness = mDefaultBrightness - diffBrightness;
        if (newBrightness > 255) {
            newBrightness = 255;
        } else if (newBrightness < 0) {
            newBrightness = 0;
        }
        return newBrightness;
    }

    /**
     * 获取目标音量
     *
     */
    public int getTargetVolume(int diffVolume) {
        // Clamps the baseline minus the offset to [0, 100]. Example: baseline 40 and offset 60
        // give -20, clamped to 0.
        int newVolume = mDefaultVolume - diffVolume;
        if (newVolume > 100) {
            newVolume = 100;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        return newVolume;
    }


    private void choseChapter() {
        // Each of the following helpers only forwards to the listener and does nothing when none
        // is set.
        if (mOnPlayerOperateListener != null) {
            mOnPlayerOperateListener.onChoseChapter();
        }
    }

    private void downloadChapter() {
        if (mOnPlayerOperateListener != null) {
            mOnPlayerOperateListener.onDownloadChapter();
        }
    }

    private void collectionVideo() {
        if (mOnPlayerOperateListener != null) {
            mOnPlayerOperateListener.onCollectionVideo();
        }
    }

    private void shareVideo(boolean isLand) {
        if (mOnPlayerOperateListener != null) {
            mOnPlayerOperateListener.onShareVideo(isLand);

        }
    }

    public void setOnPlayerOperateListener(OnPlayerOperateListener onPlayerOperateListener) {
        this.mOnPlayerOperateListener = onPlayerOperateListener;
    }

    public ControlView getControlView() {
        return mControlView;
    }

    public void setLandTitle(String title) {
        if (mControlView != null) {
            mControlView.setLandTitle(title);
        }
        if (mCompletionView != null) {
            mCompletionView.setTitle(title);
        }
        if (mVideoErrView != null) {
            mVideoErrView.setTitle(title);
        }
        if (mLoadingView != null) {
            mLoadingView.setTitle(title);
        }

        if (mVideoTrailersView != null) {
            mVideoTrailersView.setTitle(title);
        }
    }


    /**
     * 设置是否是 试看视频
     *
     */
    public void setPreviewVideo(boolean previewVideo) {
        isPreviewVideo = previewVideo;
        if (mControlView != null) {
            // Tells the controls about preview mode and drops the screen lock, so the preview-end
            // view can be used.
            mControlView.setPreviewVideo(previewVideo);

            // 锁屏状态要取消
            mControlView.setLockScreen(false);
        }
    }


    /**
     * 设置可以预览的时间
     *
     */
    public void setPreviewTime(int previewTime) {
        // Stored in ms and formatted with VideoUtils.getMSTime when the preview tip is shown.
        this.previewTime = previewTime;
    }

    /**
     * 精确Seek
     *
     */
    private void seekAccurately(long newPosition) {
        if (mPlayer == null) {
            return;
        }
        // Uses accurate seek mode, so playback lands on the requested millisecond rather than a
        // nearby keyframe.
        mPlayer.seekTo(newPosition, IPlayer.SeekMode.Accurate);
    }

    /**
     * 获取视频总播放时长（ms）
     *
     */
    public long getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        // Returns 0 only when no player exists; otherwise the player's duration is returned.
        return 0;
    }

    /**
     * 获取当前视频播放位置
     *
     */
    public int getVideoPosition() {
        return mVideoPosition;
    }

    /**
     * 播放完成
     *
     */
    public void onCompletion() {
        // Hides every overlay and menu, then shows the trailers view for a preview video or the
        // completion view otherwise.
        mLoadingView.hide();
        mControlView.hide();
        mVideoErrView.hide();
        mVideoTipsView.hide();
        mGestureView.hideAllView();
        mMoreOperateView.hide();
        mSpeedView.hide();
        mQualityView.hide();
        if (isPreviewVideo) {
            mCompletionView.hide();
            mVideoTrailersView.setBackgroundResource(R.color.colorBlack99);
            mVideoTrailersView.show();
            UserBean userInfo = App.getInstance().getUserBean();
            // The flag is true when there is no user or the user type equals "device" ignoring
            // case; its negation goes to the trailers view.
            boolean isBuyVipUser = userInfo == null || "device".equalsIgnoreCase(userInfo.type);
            mVideoTrailersView.updateView(!isBuyVipUser);
        } else {
            mVideoTrailersView.hide();
            mCompletionView.show();
        }
    }

    /**
     * 试看时间为零
     *
     */
    public void onPreviewTimeIsZero() {
        // Like the preview branch of onCompletion, but with an opaque black background and the
        // preview-zero layout.
        mLoadingView.hide();
        mControlView.hide();
        mVideoErrView.hide();
        mVideoTipsView.hide();
        mGestureView.hideAllView();
        mMoreOperateView.hide();
        mSpeedView.hide();
        mQualityView.hide();
        mCompletionView.hide();
        mVideoTrailersView.setBackgroundResource(R.color.colorBlack);
        mVideoTrailersView.show();
        UserBean userInfo = App.getInstance().getUserBean();
        boolean isBuyVipUser = userInfo == null || "device".equalsIgnoreCase(userInfo.type);
        mVideoTrailersView.updateViewPreviewZero(!isBuyVipUser);
    }


    public void updateVideoTrailersView(boolean isPreview) {
        if (isPreview) {
            // Both branches pass true to the chosen trailers layout.
            mVideoTrailersView.updateViewPreviewZero(true);
        } else {
            mVideoTrailersView.updateView(true);
        }

    }

    /**
     * 播放剩余5秒
     *
     */
    public void onLess5Second(String nextChapterName) {
        if (mVideoTipsView != null) {
            mVideoTipsView.showNextChapterTips(nextChapterName);
        }
    }

    /**
     * 播放剩余10秒
     *
     */
    public void onLess10Second() {
        // Brings the control bars up only when the menu height is 0.
        if (mControlView != null && mControlView.getMenuHeight() == 0) {
            mControlView.updateStatusBar();
        }
    }

    /**
     * 播放中展示
     *
     */
    public void showPreviewTips() {
        // Posts two tips, the preview time after 1 s and the VIP offer after 5 s; each checks
        // isPreviewVideo again in case preview mode ended in between.
        if (isPreviewVideo && mVideoTipsView != null) {
            // 延时操作
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPreviewVideo) {
                        mVideoTipsView.showPreviewTips(VideoUtils.getMSTime(previewTime));
                    }
                }
            }, 1000);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPreviewVideo) {
                        mVideoTipsView.showBuyVIPTips();
                    }
                }
            }, 5000);
        }
    }

    /**
     * 购买VIP
     *
     */
    private void buyVip() {
        Utils.jumpToCardDetail(context, 0, null, 3);
    }

    /**
     * 获取当前视频文件大小
     *
     */
    public String getVodFileSize(boolean isShowDefault) {
        // A known size is formatted with NetSpeedUtil; at 0 the result is "流量" when isShowDefault
        // is true, otherwise an empty string.
        if (mCurrentVodFileSize != 0) {
            return NetSpeedUtil.getKMGUnitStrByb(mCurrentVodFileSize);
        }
        if (isShowDefault) {
            return "流量";
        } else {
            return "";
        }
    }

    public void setCollectionStatus(boolean isCollect) {
        // Keeps the collection state the same in the more-operations panel and the completion
        // view.
        if (mMoreOperateView != null) {
            mMoreOperateView.setCollectionStatus(isCollect);
        }
        if (mCompletionView != null) {
            mCompletionView.setCollectionStatus(isCollect);
        }
    }

    /**
     * 准备弹幕
     *
     */
    public void prepareDm(String content) {
        if (mVideoDanmuView != null) {
            // Loads danmu content, then shows the layer only when the setting enables it.
            mVideoDanmuView.prepare(content);
            if (isShowDanmu) {
                mVideoDanmuView.enabledDanmu(true);
            }

        }
    }

    public void senOneDanmu(String content) {
        // Called after a successful send: shows a toast, adds the danmu locally at once and clears
        // the input box.
        PhoneHelper.getInstance().show("发送成功");
        if (mVideoDanmuView != null) {
            mVideoDanmuView.addDanmu(content, true);
        }
        if (mDanmuInputSheetDialog != null) {
            mDanmuInputSheetDialog.clearInputContent();
        }
    }

    public void showLoadingView() {
        // Does nothing when the preparing screen is already visible, so repeated calls do not
        // restart it.
        if (mLoadingView != null && !mLoadingView.isPreparingShow()) {
            mLoadingView.show();
            mLoadingView.showPreparingItem();
        }
    }

    public void hideLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.hide();
    }

    public void setWatchDuration(long watchDuration) {
        // Takes effect only when set before the first frame renders, because onRenderingStart
        // reads it then.
        this.watchDuration = watchDuration;

    }


    public void setCommentsCount(long commentsCount) {
        if (mCompletionView != null) {
            mCompletionView.setCommentsCount(commentsCount);
        }
    }

    public void setTitleVisibility(int visibility) {
        // Applies one visibility value to the titles of the completion, loading, error and
        // trailers views.
        if (mCompletionView != null) {
            mCompletionView.setTitleVisible(visibility);
        }
        if (mLoadingView != null) {
            mLoadingView.setTitleVisible(visibility);
        }
        if (mVideoErrView != null) {
            mVideoErrView.setTitleVisible(visibility);
        }
        if (mVideoTrailersView != null) {
            mVideoTrailersView.setTitleVisible(visibility);
        }
    }

    public void hideLandDialog() {
        // Closes the landscape panels and the danmu settings.
        if (mMoreOperateView != null) {
            mMoreOperateView.hide();
        }
        if (mSpeedView != null) {
            mSpeedView.hide();
        }
        if (mQualityView != null) {
            mQualityView.hide();
        }

        if (mVideoDanmuView != null) {
            mVideoDanmuView.hideOperate();
        }
    }

    /**
     * 设置 选集
     *
     */
    public void setChooseChapterVisible(boolean isShow) {
        mControlView.setChooseChapterVisible(isShow);
    }

    /**
     * 获取当前播放清晰度
     *
     */
    public String getCurrentQuality() {
        return mCurrentQuality;
    }

    public void hideDanmu() {
        // Hides the danmu layer but keeps isShowDanmu, so a later orientation change can show it
        // again.
        if (mVideoDanmuView != null && isShowDanmu) {
            mVideoDanmuView.enabledDanmu(false);
        }
    }

    /**
     * 获取当前视频播放器的状态
     *
     * @return 播放状态 整型值 详情请参考 IPlayer中的播放状态值
     */
    public int getStatus() {
        return status;
    }

    /**
     * The weak reference lets the view be collected while messages are queued; if it is gone,
     * message 1 does nothing.
     */
    private static class PlayerLoadEndHandler extends Handler {

        /**
         * Pending-pause flag: message 0 sets it, and message 1 pauses the view and clears it.
         */
        private boolean intentPause;

        private WeakReference<VCPlayerView> weakReference;

        public PlayerLoadEndHandler(VCPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 only records the request; nothing happens until the next loading end.
            if (msg.what == 0) {
                intentPause = true;
            }
            if (msg.what == 1) {
                VCPlayerView mVCPlayerView = weakReference.get();
                // Pauses once per request; loading ends without a pending request are ignored.
                if (mVCPlayerView != null && intentPause) {
                    mVCPlayerView.onPause();
                    intentPause = false;
                }
            }
        }
    }

    /**
     * 当前是否未被其他页面覆盖
     */
    private boolean isNotCoverByOtherView() {
        // Returns false if the completion, error, trailers or network view is visible, or the
        // preparing screen is showing; otherwise returns true.
        if (mCompletionView != null && mCompletionView.getVisibility() == VISIBLE) {
            return false;
        }

        if (mVideoErrView != null && mVideoErrView.getVisibility() == VISIBLE) {
            return false;
        }

        if (mVideoTrailersView != null && mVideoTrailersView.getVisibility() == VISIBLE) {
            return false;
        }

        if (mVideoNetView != null && mVideoNetView.getVisibility() == VISIBLE) {
            return false;
        }
        if(mLoadingView != null && mLoadingView.isPreparingShow()){
            return false;
        }

        return true;
    }

    /**
     * 设置下一章按钮状态
     */
    public void setNextChapterBtnUI(boolean isNextUI) {
        // Forwards the next-chapter button state to the control bar.
        if (mControlView != null) {
            mControlView.setNextChapterBtnUI(isNextUI);
        }
    }

    /**
     * 设置是否显示下载 图标
     *
     */

    public void updateDownloadIcoUI(boolean isShowDownload) {
        // Shows or hides the download icon in the more-operations panel.
        if (mMoreOperateView != null) {
            mMoreOperateView.updateDownloadIcoUI(isShowDownload);
        }
    }

    /**
     * 初始化缓存路径
     * */
    private String initCacheDir() {
        //创建缓存目录
        Context context = App.getInstance().getApplicationContext();
        // Creates a single "video_cache" directory under the external cache dir. A missing
        // external cache throws, the exception is printed and the method returns null.
        try {
            if (context == null) {
                context = App.getInstance().getApplicationContext();
            }
            String saveDir = context.getExternalCacheDir().getAbsolutePath() + "/video_cache";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            return saveDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Content time counted so far, scaled by speed; reset only by reset.
     */
    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    /**
     * Wall time counted so far, unaffected by speed; reset only by reset.
     */
    public long getWatchPlayTime() {
        return watchPlayTime;
    }

    /**
     * Callbacks for events the player cannot complete alone: end of playback, seeks, chapter,
     * download, collection, sharing, comments, reloads and danmu.
     */
    public interface OnPlayerOperateListener {

        // 结束
        void onCompletion();

        // 开始播放
        void onPlayStart();

        // seekStart
        void onSeekStart(int position);

        // seekEnd
        void onSeekEnd(int target);

        // 选集
        void onChoseChapter();

        /**
         * Comes from the more-operations panel's download button.
         */
        void onDownloadChapter();

        /**
         * Comes from the more-operations panel or the completion view.
         */
        void onCollectionVideo();

        /**
         * isLand is passed from the control bar; the completion view always sends false.
         */
        void onShareVideo(boolean isLand);

        // 下一章
        void onClickNextChapter();

        /**
         * Called after the view has switched to portrait and a network connection is confirmed.
         */
        void onClickCompletionComment();

        /**
         * The error view's reload button; the listener should supply a new source.
         */
        void onNetErrReload();

        /**
         * Used instead of a local rePlay when the trailers view reports isSaasId.
         */
        void onReplayChapter();

        /**
         * 网络状态改变
         */
        void onNetConnectChange(boolean isEffective);

        /**
         * 剩余5秒
         */
        void onLess5Second();

        /**
         * 剩余10秒
         */
        void onLess10Second();

        /**
         * 获取弹幕
         */
        void onGetDanmu(int position);

        /**
         * 发送弹幕
         */
        void sendDanmu(int position, String content);

    }
}
