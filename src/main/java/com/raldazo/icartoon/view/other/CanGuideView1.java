/*
 * Draws a dimmed overlay over the whole view and cuts a clear rounded strip, 40dp tall at the top
 * with a 6dp inset on each side. The software layer gives the view its own buffer, so the CLEAR
 * paint erases the dim colour there, not the content below it.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 高亮引导
 */
public class CanGuideView1 extends FrameLayout {

    protected Paint mPaint;
    /**
     * ARGB half-transparent black; its alpha of 0x7F is about 50%.
     */
    protected int mBackgroundColor = 0x7F000000;
    protected SparseArray<View> mViews; //目标视图
    protected RectF rectF;//高亮镂空区域

    public CanGuideView1(Context context) {
        this(context, null);
    }

    public CanGuideView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanGuideView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mViews = new SparseArray<>();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        //开启离屏缓存
        mPaint.setXfermode(xfermode);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this line, neither the overlay nor the
        // cut-out would be drawn.
        setWillNotDraw(false);
        rectF = new RectF();
        rectF.top = 0;
        rectF.bottom = PhoneHelper.getInstance().dp2Px(40);
        rectF.left = PhoneHelper.getInstance().dp2Px(6);
        // The width comes from the screen, not from this view, so the strip assumes the view fills
        // the screen width.
        rectF.right = AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackgroundColor);
        canvas.drawRoundRect(rectF, PhoneHelper.getInstance().dp2Px(30), PhoneHelper.getInstance().dp2Px(30), mPaint);
    }

    /**
     * A mask filter applies to the CLEAR paint, so it changes the edges of the cut-out.
     */
    public void setFilter(MaskFilter maskFilter) {
        mPaint.setMaskFilter(maskFilter);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }
}
