/* Stand-in for the Aliyun player SDK (com.aliyun.player): no network, no decoder; a prepared source reports prepared, then completion, with no picture. */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/**
 * A player with no decoder. prepare() answers "prepared" with an empty media info; start()
 * answers "started" and then "completion". Nothing is ever drawn.
 */
public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    /**
     * Stored but never called: this player reports no errors, while the real player reports
     * failures through it.
     */
    private OnErrorListener onErrorListener;
    /**
     * Also never called; the real player reports info events, such as the current position,
     * through it.
     */
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStateChangedListener onStateChangedListener;

    private PlayerConfig config = new PlayerConfig();
    private String videoId;
    private MediaInfo mediaInfo;
    private float speed = 1f;
    private int state = idle;

    AliPlayer() {
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    public void setDataSource(VidSts source) {
        videoId = source == null ? null : source.getVid();
        mediaInfo = null;
        setState(initalized);
    }

    public void setDataSource(UrlSource source) {
        videoId = source == null ? null : source.getUri();
        mediaInfo = null;
        setState(initalized);
    }

    public void prepare() {
        handler.post(() -> {
            if (state != initalized) {
                return;
            }
            mediaInfo = new MediaInfo(videoId);
            setState(prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (state != prepared && state != paused) {
            return;
        }
        setState(started);
        handler.post(() -> {
            if (state != started) {
                return;
            }
            setState(completion);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
    }

    public void pause() {
        if (state == started) {
            setState(paused);
        }
    }

    public void stop() {
        if (state != idle) {
            setState(stopped);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = idle;
        mediaInfo = null;
    }

    /**
     * Position and mode are ignored and seek complete is always posted; the real player moves
     * playback to the position first.
     */
    public void seekTo(long position, SeekMode mode) {
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Always 0; the real player gives the media's length in milliseconds.
     */
    public long getDuration() {
        return 0;
    }

    /** No tracks: there is no current one. */
    public TrackInfo currentTrack(int type) {
        return null;
    }

    public void selectTrack(int index) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void redraw() {
    }

    public void setScaleMode(ScaleMode mode) {
    }

    public void enableLog(boolean enable) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }
}
