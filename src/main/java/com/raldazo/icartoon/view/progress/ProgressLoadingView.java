/*
 * Full-area status view with three states. Loading shows an animated image; empty shows a picture
 * and a message; error shows a picture, a message and a retry button. Callers switch states
 * through setProgress, which picks visibilities, the default picture and the message. The message
 * comes from the argument if it is non-empty, otherwise from a stored custom message or a string
 * resource. The set*EmptyPic helpers mark the picture as caller-owned so later setProgress calls
 * keep it. Text they set directly lasts only until the next setProgress, which always rewrites the
 * text.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

/**
 * 通用加载标识：加载中、空数据、错误（重试）三种状态
 */
public class ProgressLoadingView extends FrameLayout {

    /**
     * 记录载入状态
     */
    private boolean isProgress;
    /**
     * 为true时空数据图片由调用方设置，setProgress不再替换
     */
    private boolean isCustomEmptyPic;
    /**
     * 提示消息-文本
     */
    private String mDifinitionMsg;
    /**
     * 提示消息-定义Span消息
     */
    private SpannableStringBuilder mDifinitionSpanMsg;

    /**
     * Stays null when the loading drawable is not an AnimationDrawable or fails to load, so the
     * start and stop helpers do nothing in that case.
     */
    private AnimationDrawable animationDrawable;

    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_progress)
    SimpleDraweeView ivProgress;
    @BindView(R.id.btn_try_again)
    TextView btnTryAgain;
    @BindView(R.id.iv_loading)
    SimpleDraweeView ivLoading;
    @BindView(R.id.fl_progress)
    ViewGroup flProgress;

    public ProgressLoadingView(Context context) {
        this(context, null);
    }

    public ProgressLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added centred at wrap_content, so the
        // status block sits in the middle of this frame.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress_loading, null);
        LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
        // Binding has to follow addView, because the bound ids are found by searching this view's
        // children.
        ButterKnife.bind(this, this);
        // The animation starts here, so a freshly built view is already animating even before the
        // first setProgress(true, ...).
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.anime_refresh_header);
            ivLoading.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_INSIDE);
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动动画
     */
    private void startAnimation() {
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * 设置进度状态
     *
     * @param isProgress     true(进度中), false(不显示进度)
     * @param isError        true(有错误), false(没有错误)
     * @param resouceMessage 资源文件提示消息
     */
    public void setProgress(boolean isProgress, boolean isError, int resouceMessage) {
        // The id is resolved with getString, so it must be a valid string resource.
        setProgress(isProgress, isError, getResources().getString(resouceMessage));
    }

    /**
     * 设置进度状态
     *
     * @param isProgress true(进度中), false(不显示进度)
     * @param isError    true(有错误), false(没有错误)
     * @param message    提示消息
     */
    public void setProgress(boolean isProgress, boolean isError, CharSequence message) {
        this.isProgress = isProgress;
        // The loading state hides the prompt area and the retry button. The other state shows the
        // prompt and shows the retry button only for errors.
        if (isProgress) {
            startAnimation();
            ivLoading.setVisibility(View.VISIBLE);
            setPromptVisibility(View.GONE);
            btnTryAgain.setVisibility(View.GONE);
        } else {
            stopAnimation();
            ivLoading.setVisibility(View.GONE);
            setPromptVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(isError ? View.VISIBLE : View.GONE);
            // The error and empty default pictures are applied only while no caller has claimed
            // the picture through setCustomEmptyPic(true).
            if (!isCustomEmptyPic) {
                ivProgress.setImageResource(isError ? R.mipmap.pic_cartoon_cry : R.mipmap.ico_kong_cat);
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

        // The span message is used only in the plain empty state. It replaces any text message and
        // switches the label to centred multi-line text with extra spacing.
        if (mDifinitionSpanMsg != null && !isProgress && !isError) {
            tvLoading.setSingleLine(false);
            tvLoading.setGravity(Gravity.CENTER);
            tvLoading.setLineSpacing(5, 1);
            tvLoading.setText(mDifinitionSpanMsg);
        } else {
            tvLoading.setText(message);
        }
    }

    /**
     * 提示区的显示，加载中时隐藏。图片的显隐由调用方决定（有的页面不显示图片）
     */
    private void setPromptVisibility(int visibility) {
        // Only the prompt container and label are toggled here. The picture's own visibility is
        // left to callers.
        flProgress.setVisibility(visibility);
        tvLoading.setVisibility(visibility);
    }

    /**
     * 提示文案，下次setProgress时生效
     */
    public void setMessage(String msg) {
        this.mDifinitionMsg = msg;
    }

    public void setMessage(SpannableStringBuilder msg) {
        this.mDifinitionSpanMsg = msg;
    }

    /**
     * 空数据提示图片
     */
    public void setEmptyPic(int pic) {
        ivProgress.setImageResource(pic);
    }

    /**
     * 使用调用方设置的空数据图片
     */
    public void setCustomEmptyPic(boolean isCustomEmptyPic) {
        this.isCustomEmptyPic = isCustomEmptyPic;
    }

    /**
     * 圈子空数据图片
     */
    public void setCircleCustomEmptyPic() {
        setCustomEmptyPic(true);
        setEmptyPic(R.mipmap.icon_kong_box);
    }

    /**
     * 通讯录空数据图片
     */
    public void setContactsEmptyPic() {
        setCustomEmptyPic(true);
        setEmptyPic(R.mipmap.icon_kong_box);
        // This text is shown until the next setProgress call, which replaces it.
        tvLoading.setText("还没有关注的人哦");
    }

    /**
     * 通讯录搜索无结果
     */
    public void setContactsSearchEmptyPic() {
        setCustomEmptyPic(true);
        setEmptyPic(R.mipmap.ico_kong_cat);
        tvLoading.setText("没有找到相关用户");
    }

    /**
     * 我的反馈空数据图片
     */
    public void setMyFeedbackEmptyPic() {
        setCustomEmptyPic(true);
        setEmptyPic(R.mipmap.ico_kong_cat);
    }

    public void setMyFeedbackEmptyPic(String msg) {
        setMyFeedbackEmptyPic();
        tvLoading.setText(msg);
    }

    /**
     * 签到空数据图片
     */
    public void setMySignEmptyPic() {
        setCustomEmptyPic(true);
        setEmptyPic(R.mipmap.icon_kong_box);
    }

    /**
     * 评论空数据图片
     */
    public void setNewCommentEmptyPic() {
        setCustomEmptyPic(true);
        setEmptyPic(R.mipmap.icon_read_sofa);
    }

    /**
     * 排行榜空数据：图片与提示文案
     */
    public void setRankEmpty(int msg) {
        // The picture is set after setProgress, so it overrides whatever default picture
        // setProgress chose.
        setVisibility(View.VISIBLE);
        setProgress(false, false, msg);
        ivProgress.setImageResource(R.mipmap.pic_rank_new_empty);
    }

    /**
     * 空数据区域点击事件
     */
    public void setEmptyDataClickListener(View.OnClickListener listener) {
        flProgress.setOnClickListener(listener);
    }

    /**
     * 设置点击重试事件
     */
    public void setOnTryAgainOnClickListener(View.OnClickListener onClickListener) {
        btnTryAgain.setOnClickListener(onClickListener);
    }

    public boolean isProgress() {
        return isProgress;
    }

    /**
     * 是否是错误
     */
    public boolean isError() {
        // Error state is read back from the retry button. setProgress makes the button visible
        // only when not loading and isError is true.
        return btnTryAgain.getVisibility() == View.VISIBLE;
    }

    public TextView getTvLoading() {
        return tvLoading;
    }

    public TextView getBtnTryAgain() {
        return btnTryAgain;
    }

    public ImageView getIvProgress() {
        return ivProgress;
    }

    /**
     * The three picture getters return the same view under different types.
     */
    public ImageView getProgressImage() {
        return ivProgress;
    }

    public SimpleDraweeView getSDVProgress() {
        return ivProgress;
    }
}
