/*
 * Page turn with no motion: drawMove draws what drawStatic draws, so the page chosen by getCancel
 * shows during the drag, and startAnimation starts a scroll with zero distance and zero duration.
 */
package com.raldazo.novel.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Scroller;

/**
 * 无动画翻页：松手后直接换成目标页
 */
public class AnimStyleNone extends AnimStyle {

    public AnimStyleNone(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap, int mScreenWidth, int mScreenHeight) {
        super(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(getCancel() ? mCurPageBitmap : mNextPageBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        drawStatic(canvas);
    }

    @Override
    public void startAnimation(Scroller scroller) {
        // 终点即当前触点，计算一次即结束
        scroller.startScroll((int) mTouch.x, (int) mTouch.y, 0, 0, 0);
    }
}
