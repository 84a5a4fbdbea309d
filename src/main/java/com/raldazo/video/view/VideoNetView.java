/*
 * Overlay that asks the user to confirm playback over a mobile network. It inflates its layout
 * into itself, binds the child views with ButterKnife and starts hidden until show() is called.
 * Taps on back and continue-play go to an optional OnVideoNetListener. A continue-play tap is also
 * logged to the host activity through a method chosen by the VideoConstants.isPortrait flag. The
 * view only works inside ComicVideoDetailsActivity, because the constructor casts the context to
 * that type.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

/**
 * 移动网络提示
 */

public class VideoNetView extends RelativeLayout {

    /**
     * Assigned by VideoNetView_ViewBinding during ButterKnife.bind; null before that and after
     * unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private OnVideoNetListener mOnVideoNetListener;
    private ComicVideoDetailsActivity context;

    public VideoNetView(Context context) {
        super(context);
        initView();
    }

    public VideoNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Throws ClassCastException if the view is inflated with any other context, such as a
        // different activity.
        context = (ComicVideoDetailsActivity) getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_network, this, true);
        ButterKnife.bind(this);
        // Hidden from construction on; callers must call show() to display it.
        setVisibility(GONE);
    }

    /**
     * The rl_root branch is empty, but the listener makes the root clickable, so taps on the
     * overlay are consumed instead of reaching the views beneath it.
     */
    @OnClick({R.id.iv_back, R.id.ll_play, R.id.rl_root})
    protected void onButterKnifeClick(View view) {
        if (view.getId() == R.id.iv_back) {
            if (mOnVideoNetListener != null) {
                mOnVideoNetListener.onBackPressed();
            }
        } else if (view.getId() == R.id.ll_play) {
            // Logging is skipped once the activity is finishing, but onPlay is still delivered
            // below.
            if (context != null && !context.isFinishing()) {
                // 事件统计
                if (VideoConstants.isPortrait) {
                    context.onEventVideoDetailClick("流量观看-继续播放", view);
                } else {
                    context.onEventVideoPlayerClick("流量观看-继续播放", view);
                }
            }
            if (mOnVideoNetListener != null) {
                mOnVideoNetListener.onPlay();
            }
        } else if (view.getId() == R.id.rl_root) {

        }
    }

    /**
     * May be null or replaced at any time; with no listener, taps on back and continue-play have
     * no effect beyond logging.
     */
    public void setOnVideoNetListener(OnVideoNetListener onVideoNetListener) {
        mOnVideoNetListener = onVideoNetListener;
    }

    public void setMessage(String message) {
        // Puts message into the video_net_tips format string; this needs the binding in place, or
        // tvMessage is null.
        tvMessage.setText(context.getString(R.string.video_net_tips, message));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE reports false just as GONE does.
     */
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 网络提示回调
     */
    public interface OnVideoNetListener {
        /**
         * 触发返回事件
         */
        void onBackPressed();

        /**
         * 继续播放
         */
        void onPlay();
    }

}
