// Stand-in for caneffect's CanShadowDrawable (library not served): a background with a filled
// shape (chosen corners rounded) and a soft shadow around it. Corner flags: 1 top left, 2 top
// right, 4 bottom left, 8 bottom right.
package com.canyinghao.caneffect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CanShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final int corners;
    private final int shadowRange;
    private final int offsetLeft;
    private final int offsetTop;
    private final int offsetRight;
    private final int offsetBottom;
    private final Path path = new Path();

    private CanShadowDrawable(Builder b) {
        radius = b.radius;
        corners = b.corners;
        shadowRange = b.shadowRange;
        offsetLeft = b.offsetLeft;
        offsetTop = b.offsetTop;
        offsetRight = b.offsetRight;
        offsetBottom = b.offsetBottom;
        shadowPaint.setColor(b.bgColor);
        shadowPaint.setShadowLayer(Math.max(1, b.shadowRange), 0, 0, b.shadowColor);
        bgPaint.setColor(b.bgColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        RectF r = new RectF(bounds.left + shadowRange + offsetLeft, bounds.top + shadowRange + offsetTop,
                bounds.right - shadowRange - offsetRight, bounds.bottom - shadowRange - offsetBottom);
        float tl = (corners & 1) != 0 ? radius : 0;
        float tr = (corners & 2) != 0 ? radius : 0;
        float bl = (corners & 4) != 0 ? radius : 0;
        float br = (corners & 8) != 0 ? radius : 0;
        path.reset();
        path.addRoundRect(r, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, shadowPaint);
        canvas.drawPath(path, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View view;
        private float radius;
        private int corners = 15;
        private int shadowColor = 0x33000000;
        private int bgColor = 0xffffffff;
        private int shadowRange;
        private int offsetLeft;
        private int offsetTop;
        private int offsetRight;
        private int offsetBottom;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder corners(int corners) {
            this.corners = corners;
            return this;
        }

        public Builder shadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public Builder bgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder shadowRange(int range) {
            shadowRange = range;
            return this;
        }

        public Builder offsetLeft(int offset) {
            offsetLeft = offset;
            return this;
        }

        public Builder offsetTop(int offset) {
            offsetTop = offset;
            return this;
        }

        public Builder offsetRight(int offset) {
            offsetRight = offset;
            return this;
        }

        public Builder offsetBottom(int offset) {
            offsetBottom = offset;
            return this;
        }

        /** Sets the drawable as the view's background (drawn in software, for the shadow). */
        public CanShadowDrawable create() {
            CanShadowDrawable drawable = new CanShadowDrawable(this);
            if (view != null) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                view.setBackground(drawable);
            }
            return drawable;
        }
    }
}
