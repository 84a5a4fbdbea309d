/*
 * Page curl turn. setStartPoint picks the corner to lift and whether the fold stays upright.
 * drawMove draws the page underneath, then splits the screen along the perpendicular bisector of
 * the corner and the touch point. The part away from the corner shows the folded page flat, and
 * the corner part is mirrored across the fold to draw the page's back as a light flap with an
 * edge. startAnimation scrolls the touch point either to the corner, where the page lies flat, or
 * past the left side, where the page is fully turned.
 */
package com.raldazo.novel.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿真翻页：页角跟随手指折起，折痕是页角与触点连线的中垂线，折起部分翻到背面盖在页上
 */
public class AnimStyleReal extends AnimStyle {

    /**
     * The paths and the matrix are reused across frames; toPath resets a path before refilling it.
     */
    private final Path mVisiblePath = new Path();
    private final Path mTornPath = new Path();
    private final Path mFlapPath = new Path();
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF mCorner = new PointF();
    /**
     * True when the press falls in the middle third of the height.
     */
    private boolean mHorizontal;

    public AnimStyleReal(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap, int mScreenWidth, int mScreenHeight) {
        super(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
        mBackPaint.setColor(Color.argb(150, 245, 245, 245));
        mEdgePaint.setColor(Color.argb(60, 0, 0, 0));
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setStrokeWidth(2);
    }

    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        // 按下位置在上三分之一时折右上角，下三分之一折右下角；中间只做左右翻，折痕保持竖直
        mHorizontal = y > mScreenHeight / 3f && y < mScreenHeight * 2 / 3f;
        // With height 1500: y 400 lifts the top corner with a free fold, y 700 lifts the top
        // corner with an upright fold, and y 1200 lifts the bottom corner.
        mCorner.set(mScreenWidth, y < mScreenHeight / 2f ? 0 : mScreenHeight);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(getCancel() ? mCurPageBitmap : mNextPageBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        // 下一页：当前页被折起露出下一页；上一页：上一页从折起状态展开盖住当前页
        Bitmap under = getDirection() == Direction.pre ? mCurPageBitmap : mNextPageBitmap;
        Bitmap folded = getDirection() == Direction.pre ? mNextPageBitmap : mCurPageBitmap;
        canvas.drawBitmap(under, 0, 0, null);

        // Keeps the touch at least 0.1 left of the corner, so dx is positive.
        float tx = Math.min(mTouch.x, mCorner.x - 0.1f);
        float ty = mTouch.y;
        // 触点不越过页角所在的上下边
        if (mHorizontal) {
            // The touch y is pinned 0.1 inside the corner's edge, so dy is tiny and the fold is
            // nearly vertical.
            ty = mCorner.y == 0 ? 0.1f : mScreenHeight - 0.1f;
        } else {
            ty = mCorner.y == 0 ? Math.max(ty, 0.1f) : Math.min(ty, mScreenHeight - 0.1f);
        }
        float dx = mCorner.x - tx;
        float dy = mCorner.y - ty;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // The touch is on the corner, so no fold shows and the folded page is drawn whole.
        if (len < 1f) {
            canvas.drawBitmap(folded, 0, 0, null);
            return;
        }
        // Unit normal of the fold, pointing from the touch toward the corner; the midpoint (mx,
        // my) lies on the fold.
        float nx = dx / len;
        float ny = dy / len;
        float mx = (mCorner.x + tx) / 2f;
        float my = (mCorner.y + ty) / 2f;

        List<PointF> page = new ArrayList<>();
        page.add(new PointF(0, 0));
        page.add(new PointF(mScreenWidth, 0));
        page.add(new PointF(mScreenWidth, mScreenHeight));
        page.add(new PointF(0, mScreenHeight));
        // With width 1000, corner (1000, 0) and touch (600, 0.1), the fold is about x = 800: the
        // visible part is x < 800 and the torn part runs from 800 to 1000.
        List<PointF> visible = clip(page, mx, my, nx, ny, false);
        List<PointF> torn = clip(page, mx, my, nx, ny, true);

        toPath(visible, mVisiblePath);
        canvas.save();
        canvas.clipPath(mVisiblePath);
        canvas.drawBitmap(folded, 0, 0, null);
        canvas.restore();

        // Fewer than three points means the corner side has no area, so no flap is drawn.
        if (torn.size() < 3) {
            return;
        }
        // 把折起部分按折痕镜像，得到页背面所在区域
        float d = mx * nx + my * ny;
        mValues[0] = 1 - 2 * nx * nx;
        mValues[1] = -2 * nx * ny;
        mValues[2] = 2 * d * nx;
        mValues[3] = -2 * nx * ny;
        mValues[4] = 1 - 2 * ny * ny;
        mValues[5] = 2 * d * ny;
        mValues[6] = 0;
        mValues[7] = 0;
        mValues[8] = 1;
        mMatrix.setValues(mValues);
        toPath(torn, mTornPath);
        mTornPath.transform(mMatrix, mFlapPath);

        canvas.save();
        canvas.clipPath(mFlapPath);
        // The same mirror applied to the bitmap draws the page reversed, as its back; mBackPaint
        // then washes the flap with translucent light grey.
        canvas.drawBitmap(folded, mMatrix, null);
        canvas.drawPaint(mBackPaint);
        canvas.restore();
        canvas.drawPath(mFlapPath, mEdgePaint);
    }

    /**
     * 用折痕把多边形切开：keepCorner为true时保留页角一侧，否则保留另一侧
     */
    private List<PointF> clip(List<PointF> poly, float mx, float my, float nx, float ny, boolean keepCorner) {
        List<PointF> out = new ArrayList<>();
        int n = poly.size();
        for (int i = 0; i < n; i++) {
            PointF a = poly.get(i);
            PointF b = poly.get((i + 1) % n);
            float da = side(a, mx, my, nx, ny, keepCorner);
            float db = side(b, mx, my, nx, ny, keepCorner);
            if (da >= 0) {
                out.add(a);
            }
            if ((da >= 0) != (db >= 0)) {
                float t = da / (da - db);
                out.add(new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t));
            }
        }
        return out;
    }

    private float side(PointF p, float mx, float my, float nx, float ny, boolean keepCorner) {
        // Signed distance from the fold, positive on the corner side because the normal points
        // toward the corner.
        float v = (p.x - mx) * nx + (p.y - my) * ny;
        return keepCorner ? v : -v;
    }

    private void toPath(List<PointF> points, Path path) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
    }

    @Override
    public void startAnimation(Scroller scroller) {
        // 翻过去时页角移到左侧屏外，页面平整时页角回到原位
        boolean flat = getDirection() == Direction.pre ? !getCancel() : getCancel();
        // At x = width the touch meets the corner, which is drawMove's len < 1 case; at -width the
        // fold sits near x = 0 and the visible part is empty.
        int endX = flat ? mScreenWidth : -mScreenWidth;
        int endY = (int) mCorner.y;
        int dx = endX - (int) mTouch.x;
        int dy = endY - (int) mTouch.y;
        // Duration is 500 ms per screen width, kept between 150 and 500 ms; going from x 400 to
        // -1000 at width 1000 covers 1400 px, which gives 700 ms, capped at 500.
        scroller.startScroll((int) mTouch.x, (int) mTouch.y, dx, dy, Math.min(500, Math.max(150, Math.abs(dx) * 500 / Math.max(1, mScreenWidth))));
    }
}
