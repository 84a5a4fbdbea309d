/*
 * Cover page turn: the moving page slides over a page that stays still, and its right edge follows
 * the finger. drawMove turns the finger's offset from myStartX into a visible width from 0 to the
 * screen width, and drawSlidePage paints that much of the page along with a shadow. startAnimation
 * scrolls the touch x to where this width becomes full or zero. drawStatic shows the end page,
 * chosen by getCancel.
 */
package com.raldazo.novel.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.Scroller;

/**
 * 覆盖翻页：下一页时当前页向左滑出露出下一页，上一页时上一页从左侧滑入盖住当前页
 */
public class AnimStyleCover extends AnimStyle {

    /**
     * Reused on every frame instead of being allocated per draw.
     */
    private final Rect mSrcRect;
    private final Rect mDestRect;
    private final GradientDrawable mShadow;

    public AnimStyleCover(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap, int mScreenWidth, int mScreenHeight) {
        super(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
        mSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        // A left-to-right gradient from a translucent dark tone to fully transparent.
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66111111, 0x00000000});
        mShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(getCancel() ? mCurPageBitmap : mNextPageBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (getDirection() == Direction.pre) {
            // 上一页从左边盖上来，右边缘跟随手指
            int dis = (int) Math.max(0, Math.min(mScreenWidth, mTouch.x - myStartX));
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            drawSlidePage(canvas, mNextPageBitmap, dis);
        } else {
            // 当前页向左滑出，右边缘跟随手指
            int dis = (int) Math.max(0, Math.min(mScreenWidth, mScreenWidth - (myStartX - mTouch.x)));
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            drawSlidePage(canvas, mCurPageBitmap, dis);
        }
    }

    /**
     * 画出露出宽度为visible的滑动页（页的右侧部分）及其右边缘阴影
     */
    private void drawSlidePage(Canvas canvas, Bitmap bitmap, int visible) {
        if (visible <= 0) {
            return;
        }
        // The page's right-most columns are copied to the left of the screen, so the page looks
        // shifted, not squeezed.
        mSrcRect.set(mScreenWidth - visible, 0, mScreenWidth, mScreenHeight);
        mDestRect.set(0, 0, visible, mScreenHeight);
        canvas.drawBitmap(bitmap, mSrcRect, mDestRect, null);
        if (visible < mScreenWidth) {
            // A 30 px strip just past the page edge; it is skipped at full width, where the edge
            // is the screen edge.
            mShadow.setBounds(visible, 0, visible + 30, mScreenHeight);
            mShadow.draw(canvas);
        }
    }

    @Override
    public void startAnimation(Scroller scroller) {
        int dx;
        if (getDirection() == Direction.pre) {
            // 露出宽度 = 触点 - 起点；完成时为整屏，取消时为0
            float shown = mTouch.x - myStartX;
            dx = getCancel() ? (int) -shown : (int) (mScreenWidth - shown);
        } else {
            float moved = myStartX - mTouch.x;
            // Continuing the example: completing gives dx -700, ending at x -100 where the width
            // is 0; cancelling gives dx 300, back to 900.
            dx = getCancel() ? (int) moved : (int) -(mScreenWidth - moved);
        }
        // Duration is 400 ms per screen width, kept between 100 and 400 ms, so dx -700 at width
        // 1000 takes 280 ms; Math.max guards against a zero width.
        scroller.startScroll((int) mTouch.x, 0, dx, 0, Math.min(400, Math.max(100, Math.abs(dx) * 400 / Math.max(1, mScreenWidth))));
    }
}
