/*
 * Error overlay for the player. It is created hidden and shows a message and a title, with back,
 * reload and feedback buttons. The host must be a ComicVideoDetailsActivity, since initView casts
 * the context to it. Reload and feedback taps first log a click event on that activity, choosing
 * the detail or player event from VideoConstants.isPortrait, and then call the matching
 * OnVideoErrListener method. Touches are consumed so nothing behind the overlay reacts while it is
 * shown.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

/**
 * description：视频播发错误view
 */
public class VideoErrView extends LinearLayout {

    /**
     * Filled by a cast in initView, which throws ClassCastException when the view's context is not
     * that activity.
     */
    private ComicVideoDetailsActivity context;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_err_msg)
    TextView tvErrMsg;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //控制器监听
    private OnVideoErrListener mVideoErrListener;


    public VideoErrView(Context context) {
        super(context);
        initView();
    }

    public VideoErrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoErrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = (ComicVideoDetailsActivity) getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_err, this, true);
        setVisibility(GONE);
        ButterKnife.bind(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_reload, R.id.tv_feedback})
    protected void onButterKnifeClick(View v) {
        // With no listener set, every button does nothing, including the event logging.
        if (mVideoErrListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                mVideoErrListener.onBackPressed();
                break;
            case R.id.tv_reload:
                // Logging is skipped once the activity is finishing, but the listener is still
                // called.
                if (context != null && !context.isFinishing()) {
                    if (VideoConstants.isPortrait) {
                        context.onEventVideoDetailClick("网络异常/播放出错-重新加载", v);
                    } else {
                        context.onEventVideoPlayerClick("网络异常/播放出错-重新加载", v);
                    }
                }
                mVideoErrListener.onReload();
                break;
            case R.id.tv_feedback:
                if (context != null && !context.isFinishing()) {
                    if (VideoConstants.isPortrait) {
                        context.onEventVideoDetailClick("网络异常/播放出错-去反馈", v);
                    } else {
                        context.onEventVideoPlayerClick("网络异常/播放出错-去反馈", v);
                    }
                }
                mVideoErrListener.onFeedback();
                break;
        }
    }

    /**
     * 设置回调接口
     *
     * @param listener
     */
    public void setOnControlListener(OnVideoErrListener listener) {
        mVideoErrListener = listener;
    }

    /**
     * 设置错误内容
     *
     * @param msg
     */
    public void setErrMsg(String msg) {
        tvErrMsg.setText(msg);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置标题是否显示
     *
     * @param visible VISIBLE
     */
    public void setTitleVisible(int visible) {
        // While the overlay is hidden the title is forced GONE whatever the argument. For example,
        // calling with VISIBLE before show() leaves the title GONE, and a later show() does not
        // bring it back.
        if (getVisibility() == VISIBLE) {
            tvTitle.setVisibility(visible);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }


    public interface OnVideoErrListener {
        void onBackPressed();

        void onFeedback();

        void onReload();
    }


    /**
     * Returning true marks every touch as handled, so taps do not fall through to views
     * underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //消耗掉所有触摸事件
        return true;
    }
}
