/*
 * Shows a centred loading panel that switches between three states: loading (animated image only),
 * error (retry button plus message) and empty (message plus the add-comic area). The animation
 * drawable is captured and started in the constructor, and setProgress drives every later change
 * through startAnimation, stopAnimation and isStop. Text set with either setMessage overload is
 * only stored and takes effect on the next setProgress call, so it must be set before that call.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ProgressLoadingViewP extends FrameLayout {

    /**
     * 记录载入状态
     */
    private boolean isProgress;
    /**
     * 提示消息-文本
     */
    private String mDifinitionMsg;
    /**
     * 提示消息-定义Span消息
     */
    private SpannableStringBuilder mDifinitionSpanMsg;
    /**
     * Filled by ButterKnife.bind in initView from the inflated layout, so it is non-null once the
     * constructor returns.
     */
    @BindView(R.id.tv_loading)
    TextView tvLoading;

    @BindView(R.id.btn_try_again)
    AppCompatButton btnTryAgain;

    @BindView(R.id.iv_loading)
    SimpleDraweeView ivLoading;

    //加载底部更多漫画
    @BindView(R.id.rl_add_comic)
    public View mLlAddComic;

    /**
     * Set only when the placeholder drawable is an AnimationDrawable; otherwise it stays null and
     * the start, stop and isStop helpers do nothing or report false.
     */
    private AnimationDrawable animationDrawable;

    public ProgressLoadingViewP(Context context) {
        this(context, null);
    }

    public ProgressLoadingViewP(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLoadingViewP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root's XML layout params are dropped and the
        // explicit centred WRAP_CONTENT params below are used instead.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress_loadingp, null);
        LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        addView(rootView, layoutParams);
        // Must run after addView, because binding looks the ids up under this view and the
        // inflated children are only reachable once attached.
        ButterKnife.bind(this, this);
        Drawable drawable = getResources().getDrawable(R.drawable.anime_refresh_header);
        // A failure while setting the placeholder is printed and swallowed, leaving
        // animationDrawable null, so the view still builds but never animates.
        try {
            ivLoading.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_INSIDE);
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
                // Starts at construction, so a new view is already animating before any
                // setProgress call.
                animationDrawable.start();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 启动动画
     */
    public void startAnimation(){
        if (animationDrawable != null &&  !animationDrawable.isRunning()){
            animationDrawable.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation(){
        if (animationDrawable != null &&  animationDrawable.isRunning()){
            animationDrawable.stop();
        }
    }

    /**
     * 动画是否停止
     */
    public boolean isStop(){
        if (animationDrawable != null){
            return !animationDrawable.isRunning();
        }
        // With no animation drawable this reports "not stopped", so setProgress(true, ...) skips
        // startAnimation.
        return false;
    }

    /**
     * 设置进度状态
     *
     * @param isProgress     true(进度中), false(不显示进度)
     * @param isError        true(有错误), false(没有错误)
     * @param resouceMessage 资源文件提示消息
     */
    public void setProgress(boolean isProgress, boolean isError, int resouceMessage) {
        // If the resource text is empty, the String overload replaces it with the state's default
        // message.
        setProgress(isProgress, isError, getResources().getString(resouceMessage));
    }

    /**
     * 设置进度状态
     *
     * @param isProgress true(进度中), false(不显示进度)
     * @param isError    true(有错误), false(没有错误)
     * @param message    提示消息
     */
    public void setProgress(boolean isProgress, boolean isError, String message) {
        this.isProgress = isProgress;
        if (isProgress) {
            if (isStop()){
                startAnimation(); //开始动画
            }
            ivLoading.setVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(View.GONE);
        } else {
            stopAnimation(); //停止动画
            ivLoading.setVisibility(View.GONE);
            // The retry button is visible only in the error state; loading and empty states both
            // hide it.
            if (isError) {
                btnTryAgain.setVisibility(View.VISIBLE);
            } else {
                btnTryAgain.setVisibility(View.GONE);
            }
        }
        //显示提示消息
        if (TextUtils.isEmpty(message)) {
            if (isProgress) {
                message = getResources().getString(R.string.msg_trying_loading);
            } else if (isError) {
                message = getResources().getString(R.string.msg_network_error);
            } else {
                message = mDifinitionMsg;
                if (message == null) {
                    message = getResources().getString(R.string.msg_no_data_available);
                }
            }
        }

        // While loading, the text and add-comic area are hidden, so the loading message chosen
        // above is set but not visible.
        if(isProgress){
            //不显示加载
            tvLoading.setVisibility(View.GONE);
            mLlAddComic.setVisibility(View.GONE);
        }else {
            //显示加载
            tvLoading.setVisibility(View.VISIBLE);
            mLlAddComic.setVisibility(View.VISIBLE);
        }

        // A stored spannable wins over any message, even an explicit one, but only in the empty
        // state. It also switches the text to multi-line and centred with 5 extra pixels between
        // lines, and these settings are not undone for later plain-text messages.
        if (mDifinitionSpanMsg != null && !isProgress && !isError) {
            tvLoading.setSingleLine(false);
            tvLoading.setGravity(Gravity.CENTER);
            tvLoading.setLineSpacing(5, 1);
            tvLoading.setText(mDifinitionSpanMsg);
        } else {
            tvLoading.setText(message);
        }

    }

    public void setMessage(String msg) {
        this.mDifinitionMsg = msg;
    }

    public void setMessage(SpannableStringBuilder msg) {
        this.mDifinitionSpanMsg = msg;
    }



    public void setAddComicListener(View.OnClickListener listener){
        mLlAddComic.setOnClickListener(listener);
    }


    /**
     * 设置点击重试事件
     */
    public void setOnTryAgainOnClickListener(View.OnClickListener onClickListener) {
        btnTryAgain.setOnClickListener(onClickListener);
    }

    /**
     * Returns the last isProgress passed to setProgress, and false before any call.
     */
    public boolean isProgress() {
        return isProgress;
    }
}
