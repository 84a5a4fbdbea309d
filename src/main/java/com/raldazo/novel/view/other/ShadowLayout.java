/*
 * Draws a white rounded card with a drop shadow behind a FrameLayout's children. The constructor
 * widens every padding edge by the shadow's reach, so the card, drawn inside the padded area,
 * leaves room for the blur and its downward offset. onDraw paints the card before the children are
 * drawn over it.
 */
package com.raldazo.novel.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame with a soft shadow around its content: the content sits inside a padding as wide as
 * the shadow, on a rounded white card whose shadow is drawn behind it.
 */
public class ShadowLayout extends FrameLayout {
    private static final int SHADOW_COLOR = 0x33000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;
    private final float offsetY;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // All three sizes are dp values scaled by density; at density 2 the radius and corner are
        // 12 px and the offset is 4 px.
        shadowRadius = 6 * density;
        cornerRadius = 6 * density;
        offsetY = 2 * density;
        // Extra padding on each side covers blur plus offset: at density 2 that is (int)(12 + 4) =
        // 16 px, added to any padding already set from attributes.
        int pad = (int) (shadowRadius + offsetY);
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        // FrameLayout skips onDraw by default, so without this the card would never be painted.
        setWillNotDraw(false);
        // Hardware-accelerated canvases on older Android versions do not draw shadow layers on
        // shapes, so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadowRadius, 0, offsetY, SHADOW_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card fills the area inside the padding, so it also shrinks by any padding set from
        // attributes, not only by the shadow margin.
        card.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
