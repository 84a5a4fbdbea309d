/*
 * Overlay for two waiting states of the player, each with a frame animation. One is a preparing
 * panel with back, title and full-screen controls; the other is a buffering panel. The host must
 * be a ComicVideoDetailsActivity, because the context is cast to it. showPreparingItem and
 * showLoadingItem each hide the other panel before showing their own, so these two calls never
 * leave both panels up, and each starts its animation; the matching hide methods stop it. show and
 * hide switch the whole overlay, and hideAnimate fades it out over 500 ms before hiding it.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

/**
 * description：跟播放器相关的加载
 */
public class VideoLoadingView extends RelativeLayout {

    /**
     * Filled by a cast in initView; it is also checked in hideAnimate's delayed step.
     */
    private ComicVideoDetailsActivity context;
    @BindView(R.id.iv_preparing)
    ImageView ivPreparing;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_preparing)
    LinearLayout llPreparing;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_net_speed)
    TextView tvNetSpeed;

    //加载动画
    private AnimationDrawable abPreparing, abLoading;
    //控制器监听
    private OnControlListener mControlListener;

    public VideoLoadingView(Context context) {
        super(context);
        initView();
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Throws ClassCastException when the view's context is not that activity.
        context = (ComicVideoDetailsActivity) getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_loading, this, true);
        setVisibility(GONE);
        // Binding must come before the drawables are read, because ivPreparing and ivLoading are
        // null until they are bound.
        ButterKnife.bind(this, this);

        //为加载圈设置动画
        Drawable drawable = ivPreparing.getDrawable();
        // The animation is kept only when the drawable is an AnimationDrawable; otherwise the
        // field stays null and the start and stop helpers do nothing.
        if (drawable instanceof AnimationDrawable) {
            abPreparing = (AnimationDrawable) drawable;
        }
        Drawable drawable1 = ivLoading.getDrawable();
        if (drawable1 instanceof AnimationDrawable) {
            abLoading = (AnimationDrawable) drawable1;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_full_screen})
    protected void onButterKnifeClick(View v) {
        // With no listener set, both taps are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                if (mControlListener != null) {
                    mControlListener.onBackPressed();
                }
                break;
            case R.id.iv_full_screen:
                if (mControlListener != null) {
                    mControlListener.changeMode();
                }
                break;
        }
    }

    /**
     * 开启准备动画
     */
    private void startPreparingAnim() {
        if (abPreparing != null) {
            abPreparing.start();
        }
    }

    /**
     * 结束准备动画
     */
    private void stopPreparingAnim() {
        if (abPreparing != null) {
            abPreparing.stop();
        }
    }

    /**
     * 开启加载动画
     */
    private void startLoadingAnim() {
        if (abLoading != null) {
            abLoading.start();
        }
    }

    /**
     * 结束加载动画
     */
    private void stopLoadingAnim() {
        if (abLoading != null) {
            abLoading.stop();
        }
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
        // The title takes the requested visibility only when both the overlay and the preparing
        // panel are visible; in every other case it is GONE.
        if (getVisibility() == VISIBLE && llPreparing.getVisibility() == VISIBLE) {
            tvTitle.setVisibility(visible);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    /**
     * 显示加载动画
     */
    public void showPreparingItem() {
        // The buffering panel is cleared first, so its animation stops before the preparing one
        // starts.
        hideLoadingItem();

        ivBack.setVisibility(VISIBLE);
        // In portrait the title stays hidden; it is shown only in landscape.
        if (VideoConstants.isPortrait) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
        }
        ivFullScreen.setVisibility(VISIBLE);
        llPreparing.setVisibility(VISIBLE);
        startPreparingAnim();
    }

    /**
     * 隐藏加载动画
     */
    public void hidePreparingItem() {
        // Hides the preparing controls along with the panel: back, title and full screen.
        llPreparing.setVisibility(GONE);
        ivBack.setVisibility(GONE);
        tvTitle.setVisibility(GONE);
        ivFullScreen.setVisibility(GONE);
        stopPreparingAnim();
        setNetSpeed("0KB/S");
    }

    /**
     * 显示缓冲动画
     */
    public void showLoadingItem() {
        // Because hidePreparingItem also removes the back and full-screen buttons, neither button
        // is visible while buffering is shown.
        hidePreparingItem();
        llLoading.setVisibility(VISIBLE);
        startLoadingAnim();
        tvTitle.setVisibility(GONE);
    }

    /**
     * 隐藏缓冲动画
     */
    public void hideLoadingItem() {
        llLoading.setVisibility(GONE);
        tvTitle.setVisibility(GONE);
        stopLoadingAnim();
        setNetSpeed("0KB/S");
    }

    /**
     * Fades alpha to 0 over 500 ms, then after 500 ms hides the view and puts alpha back to 1 so a
     * later show() is opaque. The delayed step does nothing when the activity is null or
     * finishing.
     */
    public void hideAnimate() {
        animate().alpha(0).setDuration(500).start();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing()) {
                    return;
                }
                setVisibility(GONE);
                animate().alpha(1).start();
            }
        }, 500);
    }

    /**
     * 缓冲圈是否在展示
     *
     * @return
     */
    public boolean isLoadingShow() {
        // Both checks are needed, because the buffering panel can be VISIBLE while the overlay
        // itself is GONE.
        return getVisibility() == VISIBLE && llLoading.getVisibility() == VISIBLE;
    }

    /**
     * 准备圈是否在展示
     *
     * @return
     */
    public boolean isPreparingShow() {
        // Same two-level check as isLoadingShow, applied to the preparing panel.
        return getVisibility() == VISIBLE && llPreparing.getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 设置回调接口
     *
     * @param listener
     */
    public void setOnControlListener(OnControlListener listener) {
        mControlListener = listener;
    }


    /**
     * onBackPressed and changeMode are called from the back and full-screen taps.
     */
    public interface OnControlListener {
        void onBackPressed();

        void changeMode();
    }

    /**
     * Both hide methods pass "0KB/S" here.
     */
    public void setNetSpeed(String netSpeed) {
    }
}
