/*
 * Pull-to-refresh header implementing the CanRefresh callbacks. While the header is being pulled,
 * onPositionChange cycles through five frames and shows either a pull hint, a last-refreshed time
 * or a release hint. onRelease switches to the looping animation, and onComplete stops it. The
 * last-refresh time is stored in preferences under a key built from REFRESH_TIME plus the caller's
 * timeId, written by putRefreshTime and read back on the next pull. lastTime caches the formatted
 * text within one pull; clearing it forces a fresh read.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefresh;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.skin.SkinCompatTextView;

/**
 * 通用刷新头部
 */
public class ProgressRefreshView extends FrameLayout implements CanRefresh {

    //存储到sp中的key值 前缀
    public static final String REFRESH_TIME = "REFRESH_TIME_";

    /**
     * 下拉时按拉出距离轮换的帧
     */
    private static final int[] PULL_FRAMES = {R.mipmap.icon_all_loading_1, R.mipmap.icon_all_loading_2,
            R.mipmap.icon_all_loading_3, R.mipmap.icon_all_loading_4, R.mipmap.icon_all_loading_5};

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_refresh)
    SimpleDraweeView ivRefresh;
    @BindView(R.id.iv_loading)
    SimpleDraweeView ivLoading;
    @BindView(R.id.view_space)
    View viewSpace;

    /**
     * Null when the drawable is not an AnimationDrawable; every start and stop below checks for
     * that.
     */
    private AnimationDrawable animationDrawable;
    /**
     * An empty value means the stored time has not been read for the current pull.
     */
    private String lastTime;
    private String timeId;   //不同的key记不同的刷新间隔

    public ProgressRefreshView(Context context) {
        this(context, null);
    }

    public ProgressRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike a detached inflate, the layout is inflated directly into this frame. The
        // animation is not started here; it waits for onRelease.
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress_refresh, this);
        ButterKnife.bind(this, this);
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.anime_refresh_header);
            ivLoading.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_INSIDE);
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前刷新的ID
     */
    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    /**
     * 顶部高度
     */
    public void setTopShow(int height) {
        // Resizes the spacer above the header content and makes it visible, pushing the content
        // down by the given pixel height.
        ViewGroup.LayoutParams layoutParams = viewSpace.getLayoutParams();
        layoutParams.height = height;
        viewSpace.setLayoutParams(layoutParams);
        viewSpace.setVisibility(View.VISIBLE);
    }

    public void setTvRefreshColor(int color) {
        tvRefresh.setTextColor(color);
    }

    /**
     * 布局重置
     */
    @Override
    public void onReset() {
        ivRefresh.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // Clearing the cache makes the next pull read the stored time again, so a refresh saved in
        // between is shown.
        lastTime = "";
    }

    @Override
    public void onPrepare() {
    }

    /**
     * 松手立即刷新
     */
    @Override
    public void onRelease() {
        ivRefresh.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        tvRefresh.setText(R.string.refreshing);
    }

    /**
     * 刷新完成
     */
    @Override
    public void onComplete() {
        ivRefresh.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        tvRefresh.setText(R.string.refresh_complete);
        lastTime = "";
    }

    @Override
    public void setIsHeaderOrFooter(boolean is) {
    }

    @Override
    public void onReleaseNoEnough(float offset) {
    }

    /**
     * 位置变化的百分比，0为头部在原来开始的位置，1为刚好拉出正常的高度，>1为超出正常布局高度
     */
    @Override
    public void onPositionChange(float offset) {
        if (offset == 0) {
            lastTime = "";
            return;
        }
        // 按拉出的比例轮换帧，拉满时停在最后一帧
        int frame = offset >= 1 ? PULL_FRAMES.length - 1 : (int) (offset * PULL_FRAMES.length) % PULL_FRAMES.length;
        ivRefresh.setActualImageResource(PULL_FRAMES[frame]);
        ivRefresh.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.GONE);
        // Pulled beyond full height means letting go will refresh, so the release hint replaces
        // the time text.
        if (offset > 1) {
            tvRefresh.setText(R.string.refresh_release);
        } else {
            // Preferences are read at most once per pull: only when a timeId is set and nothing is
            // cached yet.
            if (!TextUtils.isEmpty(timeId) && TextUtils.isEmpty(lastTime)) {
                long timeL = PreferenceUtil.getLong(REFRESH_TIME + timeId, 0L, getContext());
                // A stored 0 is the default for a missing key, so it means no refresh has been
                // recorded and the plain pull hint is shown.
                if (timeL > 0) {
                    lastTime = DateHelper.getInstance().getRencentTime(timeL);
                }
            }
            if (TextUtils.isEmpty(lastTime)) {
                tvRefresh.setText(R.string.refresh_pull_down);
            } else {
                tvRefresh.setText(getResources().getString(R.string.refresh_time, lastTime));
            }
        }
    }

    /**
     * 消除皮肤唯一的一个颜色
     */
    public void noSkin() {
        // Only has an effect when the layout inflated the label as a SkinCompatTextView.
        if (tvRefresh instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tvRefresh).noSkin();
        }
    }

    //存储刷新时间到sp 以timeId为KEY值存储当前刷新时间
    public void putRefreshTime() {
        if (!TextUtils.isEmpty(timeId)) {
            // Nothing is stored without a timeId. The key is the prefix plus the id, so each id
            // keeps its own time.
            PreferenceUtil.putLong(REFRESH_TIME + timeId, System.currentTimeMillis(), getContext());
        }
    }

    //重置刷新时间为空
    public void reSetRefreshTime() {
        lastTime = "";
    }
}
