/*
 * Header for a pull-to-refresh container that answers the CanRefresh callbacks by swapping between
 * a pull image, an animated loading image and a status text. While the header is pulled it reads
 * the last refresh time saved under REFRESH_TIME plus timeId and shows it. putRefreshTime writes
 * the current time under that same key, so timeId should be set before either is used. lastTime
 * caches the formatted time during one pull and is cleared on reset, on completion and when the
 * header returns to offset zero.
 */
package com.raldazo.novel.view.progress;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefresh;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.skin.SkinCompatTextView;

/**
 * 通用刷新类
 *
 */
public class NovelProgressRefreshView extends FrameLayout implements CanRefresh {

    //存储到sp中的key值 前缀
    public static final String REFRESH_TIME = "REFRESH_TIME_";
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.view_space)
    View viewSpace;

    private AnimationDrawable animationDrawable;
    /**
     * Formatted time of the last refresh, cached so preferences are read once per pull; empty
     * means it must be loaded again.
     */
    private String lastTime;
    /**
     * When null or empty, both reading and saving of the refresh time are skipped.
     */
    private String timeId;   //不同的key记不同的刷新间隔

    public NovelProgressRefreshView(Context context) {
        this(context, null);
    }

    public NovelProgressRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelProgressRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated straight into this view, so the binding below finds the children.
        LayoutInflater.from(getContext()).inflate(R.layout.novel_view_progress_refresh, this);
        ButterKnife.bind(this, NovelProgressRefreshView.this);
    }

    /**
     * 设置当前刷新的ID
     */
    public void setTimeId(String timeId){
        this.timeId = timeId;
    }

    /**
     * 顶部高度
     */
    public void setTopShow(int height) {
        // Relies on viewSpace already having layout params from the inflated layout.
        ViewGroup.LayoutParams layoutParams = viewSpace.getLayoutParams();
        layoutParams.height = height;
        viewSpace.setLayoutParams(layoutParams);
        viewSpace.setVisibility(View.VISIBLE);
    }


    /**
     * 布局重置
     */
    @Override
    public void onReset() {
        ivRefresh.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
        lastTime = "";
    }

    /**
     * 松手立即刷新
     */
    @Override
    public void onRelease() {
        ivRefresh.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        // Only an AnimationDrawable is started; otherwise the field keeps whatever it held before.
        if (ivLoading.getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
            animationDrawable.start();
        }
        tvRefresh.setText(R.string.novel_refreshing);
    }

    public void setTvRefreshColor(int color){
        tvRefresh.setTextColor(color);
    }

    @Override
    public void onPrepare() {
    }

    /**
     * 刷新完成
     */
    @Override
    public void onComplete() {
        ivRefresh.setVisibility(View.GONE);
        // The loading image stays visible with its animation stopped, next to the completed text.
        ivLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        tvRefresh.setText(R.string.refresh_complete);
        lastTime = "";
    }

    /**
     * 是否是 header或footer
     */
    @Override
    public void setIsHeaderOrFooter(boolean is) {
    }

    /**
     * 刷新时距离不够
     */
    @Override
    public void onReleaseNoEnough(float offset) {
    }

    /**
     * 位置变化的百分比，0为头部或底部在原来开始的位置，1为刚好拉出正常的高度，>1为超出正常布局高度
     */
    @Override
    public void onPositionChange(float offset) {
        // Zero means the header is back at its start, so the cached time is dropped and read again
        // on the next pull.
        if (offset == 0) {
            lastTime = "";
        } else if (offset > 1) {
            // Pulled past full height: the release image and text replace the loading image.
            ivRefresh.setImageResource(R.mipmap.novel_header6);
            ivRefresh.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
            tvRefresh.setText(R.string.refresh_release);
        } else {
            ivRefresh.setImageResource(R.mipmap.novel_header1);
            ivRefresh.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(timeId)) {
                if (TextUtils.isEmpty(lastTime)) {
                    // A default of 0 means no saved time, and only a positive value is formatted;
                    // with timeId "home" the key is "REFRESH_TIME_home".
                    long timeL = PreferenceUtil.getLong(REFRESH_TIME + timeId, 0L, getContext());
                    if (timeL > 0) {
                        lastTime = DateHelper.getInstance().getRencentTime(timeL);
                    }
                }
            }

            // Without a saved time the plain pull-down text is shown instead of the formatted
            // time.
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
        if (tvRefresh instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tvRefresh).noSkin();
        }
    }


    //存储刷新时间到sp 以timeId为KEY值存储当前刷新时间
    public void putRefreshTime() {
        // Does nothing when timeId is unset, so nothing is written under the bare prefix.
        if (!TextUtils.isEmpty(timeId)) {
            PreferenceUtil.putLong(REFRESH_TIME + timeId, System.currentTimeMillis(), getContext());
        }
    }

    //重置刷新时间为空
    public void reSetRefreshTime(){
        lastTime = "";
    }
}
