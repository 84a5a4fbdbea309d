/*
 * Draws a filled bubble behind its children: a rounded rectangle inset by the shadow size, with a
 * triangle on one side. The triangle's tip sits at that side's center plus triangleOffset.
 * Attributes supply the colours, side, offset, radius and shadow size; a shadow switches the view
 * to a software layer so the paint's shadow layer is drawn. Padding follows the chosen side so
 * children stay inside the rectangle. onDraw rebuilds the path from the current size on every
 * call.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.raldazo.icartoon.R;

/**
 * 气泡背景：圆角矩形加指向一侧的三角，三角可偏离边的中点
 */
public class BubbleLayout extends FrameLayout {

    /**
     * Values read from bubble_direction. Any other value draws the triangle on top but gets no
     * extra top padding.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 3;
    private static final int BOTTOM = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rectF = new RectF();

    private int direction;
    //三角相对边中点的偏移
    private int triangleOffset;
    private float radius;
    private float shadowSize;
    //三角的高，底边为高的2倍
    private final float triangleHeight;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        triangleHeight = 6 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        int backgroundColor = a.getColor(R.styleable.BubbleLayout_bubble_background_color, Color.WHITE);
        int shadowColor = a.getColor(R.styleable.BubbleLayout_bubble_shadow_color, Color.parseColor("#33000000"));
        direction = a.getInt(R.styleable.BubbleLayout_bubble_direction, TOP);
        triangleOffset = a.getDimensionPixelOffset(R.styleable.BubbleLayout_bubble_offset, 0);
        radius = a.getDimension(R.styleable.BubbleLayout_bubble_radius, 6 * density);
        shadowSize = a.getDimension(R.styleable.BubbleLayout_bubble_shadow_size, 2 * density);
        a.recycle();

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        if (shadowSize > 0) {
            paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // FrameLayout skips onDraw by default, so without this the bubble would not appear.
        setWillNotDraw(false);
        updatePadding();
    }

    /**
     * 三角所在的边：LEFT、TOP、RIGHT、BOTTOM
     */
    public void setDirection(int direction) {
        this.direction = direction;
        updatePadding();
        invalidate();
    }

    public void setTriangleOffset(int triangleOffset) {
        // Padding does not change, because the offset only slides the tip along the same side.
        this.triangleOffset = triangleOffset;
        invalidate();
    }

    /**
     * 内容避开三角和阴影
     */
    private void updatePadding() {
        int base = (int) shadowSize;
        // The triangle's side gets the triangle height on top of the shadow. E.g. density 2 with
        // the default shadow gives 12 + 4 = 16 px there and 4 px on the other sides.
        int arrow = (int) (triangleHeight + shadowSize);
        setPadding(direction == LEFT ? arrow : base, direction == TOP ? arrow : base,
                direction == RIGHT ? arrow : base, direction == BOTTOM ? arrow : base);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        rectF.set(shadowSize, shadowSize, w - shadowSize, h - shadowSize);
        switch (direction) {
            case LEFT:
                rectF.left += triangleHeight;
                break;
            case RIGHT:
                rectF.right -= triangleHeight;
                break;
            case BOTTOM:
                rectF.bottom -= triangleHeight;
                break;
            default:
                rectF.top += triangleHeight;
                break;
        }
        path.reset();
        // The triangle is added to the same path as a second closed contour overlapping the
        // rectangle's edge, so one fill draws both shapes under one shadow.
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);

        float half = triangleHeight;
        // Each side uses only one of these: cx for TOP and BOTTOM, cy for LEFT and RIGHT. A
        // positive offset moves the tip right or down.
        float cx = w / 2f + triangleOffset;
        float cy = h / 2f + triangleOffset;
        switch (direction) {
            case LEFT:
                path.moveTo(rectF.left, cy - half);
                path.lineTo(rectF.left - triangleHeight, cy);
                path.lineTo(rectF.left, cy + half);
                break;
            case RIGHT:
                path.moveTo(rectF.right, cy - half);
                path.lineTo(rectF.right + triangleHeight, cy);
                path.lineTo(rectF.right, cy + half);
                break;
            case BOTTOM:
                path.moveTo(cx - half, rectF.bottom);
                path.lineTo(cx, rectF.bottom + triangleHeight);
                path.lineTo(cx + half, rectF.bottom);
                break;
            default:
                path.moveTo(cx - half, rectF.top);
                path.lineTo(cx, rectF.top - triangleHeight);
                path.lineTo(cx + half, rectF.top);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        // The bubble is painted before super.onDraw, so any drawing of the view's own lands on top
        // of it.
        super.onDraw(canvas);
    }
}
