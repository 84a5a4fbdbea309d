/*
 * Draws a circular progress indicator: a full background ring, then a progress arc that starts at
 * the top and runs clockwise, plus a whole-number percentage in the centre when a text size
 * attribute is set. Colours and text size are read once from XML attributes in the constructor.
 * Max and progress are set at runtime, and each setter schedules a redraw. onDraw derives every
 * other value from the view's current size.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldazo.icartoon.R;

/**
 * 圆环进度：底环加从顶部顺时针的进度弧；设置了文字大小时中间显示百分比
 */
public class MyRoundProcess extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;

    private float max = 100;
    private float progress;

    public MyRoundProcess(Context context) {
        this(context, null);
    }

    public MyRoundProcess(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundProcess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRoundProcess);
        roundColor = a.getColor(R.styleable.MyRoundProcess_roundColor, Color.parseColor("#E5E5E5"));
        roundProgressColor = a.getColor(R.styleable.MyRoundProcess_roundProgressColor, Color.parseColor("#FF8A00"));
        textColor = a.getColor(R.styleable.MyRoundProcess_rptextColor, roundProgressColor);
        textSize = a.getDimension(R.styleable.MyRoundProcess_rptextSize, 0);
        a.recycle();
        // The stroke width is fixed at 2dp and cannot be set from XML.
        roundWidth = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * Negative values are clamped to 0, and a max of 0 suppresses both the arc and the text.
     * postInvalidate lets these setters be called off the UI thread.
     */
    public synchronized void setMax(float max) {
        if (max < 0) {
            max = 0;
        }
        this.max = max;
        postInvalidate();
    }

    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress above max is capped only for drawing; the stored value stays unchanged.
        float progress = Math.min(this.progress, max);
        float size = Math.min(getWidth(), getHeight());
        // The radius is reduced by half the stroke width so the whole stroke fits inside the
        // smaller side of the view.
        float radius = size / 2f - roundWidth / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        if (max > 0 && progress > 0) {
            paint.setColor(roundProgressColor);
            paint.setStrokeCap(Paint.Cap.ROUND);
            rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // A sweep of 360 * progress / max from -90 degrees starts at the top. Progress 25 with
            // max 100 sweeps 90 degrees, to three o'clock.
            canvas.drawArc(rectF, -90, 360f * progress / max, false, paint);
        }

        if (textSize > 0 && max > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The percentage is truncated, not rounded: progress 33.7 with max 100 shows 33%.
            String text = (int) (progress * 100 / max) + "%";
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent from the centre puts the text's
            // visual centre on cy rather than its baseline.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
