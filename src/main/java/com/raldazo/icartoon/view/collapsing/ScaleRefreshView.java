/*
 * A pull-to-refresh header that sits above its content with a negative top margin and slides into
 * view as the user drags. The owner feeds drag offsets to updatePostion, which moves the margin,
 * steps through five loading frames and, once the header is fully shown and released, calls
 * onRelease. onRelease starts a frame animation and notifies the listener; onComplete stops it and
 * slides the header back to its resting margin. That resting margin, held in topMargin, is shared
 * by all of these and grown by setTopShow.
 */
package com.raldazo.icartoon.view.collapsing;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefresh;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

public class ScaleRefreshView extends FrameLayout implements CanRefresh {
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.view_space)
    View viewSpace;

    /**
     * Resting, hidden top margin: -60dp at construction and made more negative by setTopShow;
     * every drag position is measured from it.
     */
    private int topMargin;
    /**
     * Set during a pull once the margin reaches 0 or more; it gates both pinning at 0 and the
     * refresh trigger on release.
     */
    private boolean isAbleRelease;
    private AnimationDrawable animationDrawable;
    private CanRefreshLayout.OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(CanRefreshLayout.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public ScaleRefreshView(Context context) {
        this(context, null);
    }

    public ScaleRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_scale_refresh, this);
        ButterKnife.bind(this, this);

        // Starts the header 60dp above its slot so it stays hidden until pulled.
        topMargin = -PhoneHelper.getInstance().dp2Px(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Grows the spacer to top pixels and raises the resting margin by the same amount, so the
     * taller header still starts hidden; with 60dp = 180px and top = 100 the margin becomes -280.
     * Repeated calls keep subtracting. The parent must supply FrameLayout.LayoutParams or the cast
     * throws.
     */
    public void setTopShow(int top) {
        ViewGroup.LayoutParams layoutParams = viewSpace.getLayoutParams();
        layoutParams.height = top;
        viewSpace.setLayoutParams(layoutParams);
        viewSpace.setVisibility(VISIBLE);
        topMargin -= top;
        ((LayoutParams) getLayoutParams()).topMargin = topMargin;
        requestLayout();
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {
        ivRefresh.setVisibility(GONE);
    }

    @Override
    public void onPositionChange(float mPercent) {

    }

    @Override
    public void onReleaseNoEnough(float movePercent) {

    }

    @Override
    public void onRelease() {
        // A second release while the animation runs is ignored, so the listener fires once per
        // refresh.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            return;
        }
        ivRefresh.setVisibility(VISIBLE);

        try {

            // The drawable is loaded once and cached; if the resource is not an AnimationDrawable
            // nothing animates, but the listener is still called.
            if (animationDrawable == null) {
                Drawable drawable = getResources().getDrawable(R.drawable.anime_refresh_header);
                if (drawable instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) drawable;
                }
            }

            if (animationDrawable != null) {
                ivRefresh.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }


            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } catch (Throwable throwable) {

            // Any failure while loading, starting or notifying is only logged, so it does not
            // propagate out of the drag handling.
            throwable.printStackTrace();
        }

    }

    @Override
    public void onComplete() {
        ivRefresh.setVisibility(VISIBLE);
        // The slide-back happens only while the refresh animation runs; otherwise the header stays
        // where it is.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();

            clearAnimation();
            // Moves the view by topMargin, which is negative, so it slides up by the resting
            // offset over 300ms; fillAfter holds that spot until the margin takes over.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, topMargin);
            animation.setDuration(300);
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Swaps the visual translation for the real margin; clearing the animation
                    // without setting the margin would make the header jump back.
                    clearAnimation();
                    ((LayoutParams) getLayoutParams()).topMargin = topMargin;
                    requestLayout();


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            startAnimation(animation);

        }
    }

    /**
     * moveY is subtracted from the resting margin, so a downward drag arrives negative: with
     * topMargin -180, moveY -180 gives margin 0.
     */
    public void updatePostion(boolean isPulling, int moveY, boolean isRelease) {

        if (isPulling) {

            LayoutParams params = (LayoutParams) getLayoutParams();
            int value = topMargin - moveY;
            isAbleRelease = value >= 0;
            if (params.topMargin == value) {
                return;
            }

            // Pick one of five loading frames, stepping every 10dp of pull distance
            int number = Math.abs(topMargin - params.topMargin) / PhoneHelper.getInstance().dp2Px(10) % 5;
            // The frame index uses the margin still applied, before value is written: with 10dp =
            // 30px and a margin 30px below resting, 30 / 30 % 5 = 1 picks the second frame.
            switch (number) {
                case 0:
                    ivRefresh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_all_loading_1));
                    break;
                case 1:
                    ivRefresh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_all_loading_2));
                    break;
                case 2:
                    ivRefresh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_all_loading_3));
                    break;
                case 3:
                    ivRefresh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_all_loading_4));
                    break;
                case 4:
                    ivRefresh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_all_loading_5));
                    break;
            }
            params.topMargin = value;
            requestLayout();
        } else {

            LayoutParams params = (LayoutParams) getLayoutParams();
            int value = topMargin - moveY;
            // After a full pull, any margin at or below 0 is pinned to 0 so the header stays in
            // view during refresh; a short pull keeps the raw value.
            if (value > 0 || !isAbleRelease) {
            } else {
                value = 0;
            }

            // This runs before the unchanged-position check, so a release still triggers a refresh
            // even if the margin did not move.
            if (isRelease && isAbleRelease) {
                onRelease();
            }

            if (params.topMargin == value) {
                return;
            }
            params.topMargin = value;
            requestLayout();
        }
    }
}
