/*
 * Shows a centered loading, empty or error panel inside a skinnable frame layout. The constructor
 * inflates the panel, binds its child views through ButterKnife and starts the loading image's
 * frame animation. Callers may store custom empty-state text through the setters first. They then
 * call setProgress, which switches between the animated loading state and the message panel and
 * fills in default text when none is given. The isProgress flag and the try-again button's
 * visibility are the state that isProgress() and isError() later report.
 */
package com.raldazo.novel.view.progress;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.ui.mine.NovelFeedBackActivity;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 通用加载标识
 */
public class NovelProgressLoadingView extends SkinCompatFrameLayout {
    /**
     * Set only when the loading image's drawable is an AnimationDrawable; while it is null the
     * start and stop methods do nothing and isStop reports true.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Last value passed to setProgress; false until the first call.
     */
    private boolean isProgress;

    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.btn_try_again)
    TextView btnTryAgain;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_progress)
    LinearLayout flProgress;
    @BindView(R.id.btn_feed_back)
    TextView btnFeedBack;
    @BindView(R.id.tv_loading_des)
    TextView tvLoadingDes;
    public NovelProgressLoadingView(Context context) {
        this(context, null);
    }

    public NovelProgressLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelProgressLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    private void initView() {
        // Inflated with no parent and then added with wrap-content params and center gravity, so
        // the panel sits in the middle of this view whatever size the view is given.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.novel_view_progress_loading, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
        // Binding has to come after addView, because the fields are looked up among this view's
        // children; the animation lookup and the listener below both use the bound fields.
        ButterKnife.bind(this, NovelProgressLoadingView.this);
        // Starting here means a new view shows a running loading animation until setProgress is
        // called.
        if (ivLoading.getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
            animationDrawable.start();
        }

        //反馈点击事件
        btnFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(v, getContext(), new Intent(getContext(), NovelFeedBackActivity.class));
            }
        });
    }



    /**
     * 开始动画
     */
    public void startAnimation() {
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Also true when there is no animation at all, so the start call in setProgress is then a
     * no-op.
     */
    public boolean isStop() {
        return animationDrawable == null || !animationDrawable.isRunning();
    }

    /**
     * 临时隐藏view
     */
    public void setProgressTemporaryHide() {
        // Hides both the message panel and the loading image without stopping the animation or
        // changing isProgress; the loading image becomes INVISIBLE, so it keeps its space.
        flProgress.setVisibility(View.GONE);
        ivLoading.setVisibility(INVISIBLE);
        btnTryAgain.setVisibility(View.GONE);
        btnFeedBack.setVisibility(View.GONE);
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload. The network-error
     * id, when not loading and in error, is passed on as an empty string so that overload uses its
     * own title and description; for example setProgress(false, true, R.string.msg_network_error)
     * shows R.string.novel_msg_network_error plus its description line.
     */
    public void setProgress(boolean isProgress, boolean isError, int msg) {
        if (!isProgress && isError && R.string.msg_network_error == msg) {
            setProgress(isProgress, isError, "");
        } else {
            setProgress(isProgress, isError, getResources().getString(msg));
        }
    }

    /**
     * In the loading state the animation runs and only the loading image shows. Otherwise the
     * animation stops and the message panel shows, with the try-again and feedback buttons only
     * when isError is true. Default text is chosen afterwards.
     */
    public void setProgress(boolean isProgress, boolean isError, CharSequence msg) {
        this.isProgress = isProgress;

        if (isProgress) {
            if (isStop()) {
                startAnimation();
            }
            flProgress.setVisibility(View.GONE);
            ivLoading.setVisibility(VISIBLE);
            btnTryAgain.setVisibility(View.GONE);
            btnFeedBack.setVisibility(View.GONE);
        } else {
            stopAnimation();
            flProgress.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(GONE);
            if (isError) {
                btnTryAgain.setVisibility(View.VISIBLE);
                btnFeedBack.setVisibility(View.VISIBLE);
            } else {
                btnTryAgain.setVisibility(View.GONE);
                btnFeedBack.setVisibility(View.GONE);
            }
        }

        // The description is only filled when msg is empty, so any caller-given msg hides the
        // description line.
        CharSequence des = null;
        if (TextUtils.isEmpty(msg)) {
            if (isProgress) {
                msg = getResources().getString(R.string.msg_trying_loading);
            } else {
                if (isError) {
                    msg = getResources().getString(R.string.novel_msg_network_error);
                    des =  getResources().getString(R.string.novel_msg_network_error_des);
                } else {
                    // The empty-state title falls back to a default text when no custom message
                    // was stored; the description may be null, which hides it below.
                    msg = mDifinitionMsg == null ? getResources().getString(R.string.msg_no_data_available) : mDifinitionMsg;
                    des = mDifinitionMsgDes;
                }
            }
        }


        if (TextUtils.isEmpty(des)) {
            tvLoadingDes.setVisibility(GONE);
        } else {
            tvLoadingDes.setVisibility(VISIBLE);
            tvLoadingDes.setText(des);
        }

        //判断是否需要用mSpanMsg
        if (mDifinitionSpanMsg != null && !isProgress && !isError) {
            tvLoading.setSingleLine(false);
            tvLoading.setGravity(Gravity.CENTER);
            tvLoading.setLineSpacing(5.0F, 1.0F);
            tvLoading.setText(mDifinitionSpanMsg);
        } else {
            tvLoading.setText(msg);
        }
    }


    /**
     * 提示图片
     */
    public void setEmptyPic(int pic) {
        ivProgress.setImageResource(pic);
    }

    /**
     * 提示文案
     */
    public void setMessage(String msg) {
        // Only stored; takes effect on the next setProgress in the empty state with an empty msg.
        this.mDifinitionMsg = msg;
    }

    public void setEmptyMessageDes(String msg, String msgDes) {
        this.mDifinitionMsg = msg;
        this.mDifinitionMsgDes = msgDes;
    }

    public void setEmptyMessageDes(int msgId, int msgDesId) {
        // Both ids are resolved immediately, so each must name an existing string resource.
        this.mDifinitionMsg = getResources().getString(msgId);
        this.mDifinitionMsgDes = getResources().getString(msgDesId);
    }


    /**
     * 提示文案 span部分
     */
    public void setMessage(SpannableStringBuilder msg) {
        mDifinitionSpanMsg = msg;
    }

    /**
     * 重试点击事件
     */
    public void setOnTryAgainOnClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener; the button is only visible in the error state.
        btnTryAgain.setOnClickListener(listener);
    }




    public boolean isProgress() {
        return isProgress;
    }



    /**
     * 是否是错误
     */
    public boolean isError() {
        // True only after setProgress with isProgress false and isError true;
        // setProgressTemporaryHide and a later loading or empty state make it false again.
        return btnTryAgain.getVisibility() == View.VISIBLE;
    }



    /**
     * 自定义显示的内容部分
     */
    private String mDifinitionMsg;  //主提示文案
    /**
     * Secondary line under the empty-state title; setEmptyMessageDes and setDifinitionMsgDes both
     * write it.
     */
    private String mDifinitionMsgDes;  //副提示文案
    /**
     * When non-null, replaces the title text in the empty state only.
     */
    private SpannableStringBuilder mDifinitionSpanMsg;


    /**
     * 获取主提示文案
     */
    public TextView getTvLoading(){
        return  tvLoading;
    }


    /**
     * 获取副提示文案
     */
    public TextView getTvLoadingDes(){
        return  tvLoadingDes;
    }



    /**
     * 设置副提示文案
     */
    public void setDifinitionMsgDes(String mDifinitionMsgDes) {
        // Changes only the description and leaves the custom title as it is.
        this.mDifinitionMsgDes = mDifinitionMsgDes;
    }

}
