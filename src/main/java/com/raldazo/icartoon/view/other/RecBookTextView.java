/*
 * Overlays a recommendation tag on a book cover, showing either a free-comic image or a text tag
 * with a background. setText picks the mode, re-applies the bottom margin remembered from XML or
 * setCuLayoutParams, and measures the tag text to set how far the ivCover image slides.
 * startAnimation plays one 800 ms fade-in-out and horizontal slide of ivCover. isStarted keeps it
 * from replaying until reset() or detaching from the window clears the flag.
 */
package com.raldazo.icartoon.view.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

public class RecBookTextView extends FrameLayout {
    @BindView(R.id.tv_rec_tag)
    TextView tvRecTag;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_free_comic)
    ImageView ivFreeComic;
    private ObjectAnimator animatorTr;
    /**
     * translationX start and end of the slide in pixels; the end is replaced by the measured tag
     * width whenever setText gets non-empty text.
     */
    private Integer trXStartPostion, trXEndPostion;
    private ObjectAnimator animatorAlpha;
    private AnimatorSet animatorSet;
    /**
     * Base bottom margin in pixels; setText always starts from this value, not from the current
     * layout params.
     */
    private int marginBottom;
    /**
     * True once the slide has been started, so further startAnimation calls do nothing.
     */
    private boolean isStarted;
    /**
     * Carries the tag's text size, used only to measure text width.
     */
    private TextPaint tp;
    private int uint;
    /**
     * In free mode the bottom margin is reduced by this 2dp, moving the free image 2dp lower.
     */
    private int dy;
    /**
     * Extra pixels added to the slide end at the next startAnimation.
     */
    private int trXEndDex = 0;

    public RecBookTextView(Context context) {
        this(context, null);
    }

    public RecBookTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecBookTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before binding so the bound ids exist under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.rec_book_text_view, this);
        ButterKnife.bind(this, this);
        trXEndPostion = PhoneHelper.getInstance().dp2Px(34);
        trXStartPostion = -PhoneHelper.getInstance().dp2Px(5);
        uint = PhoneHelper.getInstance().dp2Px(12);
        tp = new TextPaint();
        // Same size as the tag text, so the measured width matches what tvRecTag draws.
        tp.setTextSize(tvRecTag.getTextSize());
        ivCover.setVisibility(View.INVISIBLE);
        dy = PhoneHelper.getInstance().dp2Px(2);
        // Reads android:layout_marginBottom from the XML attributes; if absent the margin stays 0.
        try {
            int[] ints = new int[1];
            ints[0] = android.R.attr.layout_marginBottom;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ints);
            marginBottom = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies params and remembers their bottom margin, since setText rewrites the margin from the
     * stored value. Params of any other type leave the stored margin unchanged.
     */
    public void setCuLayoutParams(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
        try {
            if (params instanceof FrameLayout.LayoutParams) {
                marginBottom = ((FrameLayout.LayoutParams) params).bottomMargin;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                marginBottom = ((RelativeLayout.LayoutParams) params).bottomMargin;
            } else if (params instanceof LinearLayout.LayoutParams) {
                marginBottom = ((LinearLayout.LayoutParams) params).bottomMargin;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setText(String text, String comicId, int selectTagId) {
        // A local copy, so the 2dp reduction in free mode doesn't build up over repeated calls.
        int marginBottom = this.marginBottom;
        if (App.getInstance().isShowFreeTag(comicId)) {
            ivFreeComic.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.INVISIBLE);
            tvRecTag.setVisibility(View.GONE);
            setBackgroundResource(R.color.colorTransparent);
            marginBottom -= dy;
        } else {
            ivFreeComic.setVisibility(View.GONE);
            tvRecTag.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.shape_book_recommend_tag_bg);
            tvRecTag.setText(text);
            if (text != null && !TextUtils.isEmpty(text)) {
                //处理动画偏移距离
                trXEndPostion = (int) tp.measureText(text);
                trXEndPostion = trXEndPostion + uint;
            }
        }

        // A margin of 0 or less leaves the layout params untouched.
        if (marginBottom > 0)
            try {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).bottomMargin = marginBottom;
                } else if (lp instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) lp).bottomMargin = marginBottom;
                } else if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).bottomMargin = marginBottom;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
    }

    public void startAnimation() {
        try {
            if (ivCover == null) {
                return;
            }
            // Free mode never shows the sliding image.
            if (ivFreeComic.getVisibility() == View.VISIBLE) {
                //free
                ivCover.clearAnimation();
                ivCover.setVisibility(View.INVISIBLE);
                return;
            }
            if (getVisibility() == VISIBLE) {//界面可见
                if (isStarted) {//动画开始了就不要在开始了
                    return;
                }
                ivCover.setVisibility(View.VISIBLE);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(ivCover, "alpha", 0f, 1f, 0f);//渐变
                animatorAlpha.setDuration(800);

                // Slides from -5dp to the tag width plus trXEndDex, fading in and out over the
                // same 800 ms.
                ObjectAnimator animatorTr = ObjectAnimator.ofFloat(ivCover, "translationX", trXStartPostion, trXEndPostion + trXEndDex);
                animatorTr.setDuration(800);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animatorAlpha).with(animatorTr);
                animatorSet.start();

                isStarted = true;
            } else {
                ivCover.clearAnimation();
                ivCover.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears the flag; a running animation isn't stopped.
     */
    public void reset() {
        if (isStarted) {
            isStarted = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag lets the slide play again after the view is reattached.
        reset();
    }

    //配置trxEnd
    public void setTrXEndDex(int trXEndDex) {
        this.trXEndDex = trXEndDex;
    }

    public void setTvRecTagRightMargin(int margin) {
        // Assumes tvRecTag sits in a FrameLayout; the cast throws ClassCastException otherwise.
        FrameLayout.LayoutParams lp = (LayoutParams) tvRecTag.getLayoutParams();
        lp.rightMargin = margin;
        tvRecTag.setLayoutParams(lp);
    }
}
