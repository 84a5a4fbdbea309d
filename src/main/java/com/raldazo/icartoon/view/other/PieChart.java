/*
 * Draws an animated ring chart from a list of values read as percentages of 100. setDataList()
 * stores the list and the slice gap, and onSizeChanged() fits three concentric squares into the
 * padded content area. startAnimation() drives percent from 0 to 1, so each slice's sweep grows in
 * onDraw(). Slices are painted over a white base arc. A themed disc inset 12 dp then hides the
 * centre to leave a ring, and a second themed disc inset 22 dp is drawn on top.
 */
package com.raldazo.icartoon.view.other;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

import java.util.List;

public class PieChart extends View {
    private Context mContext;
    private Paint mPaint;
    private RectF mRectF, mRectFW, mRectFG;
    private List<Float> mDataList;
    private int mTotalWidth, mTotalHeight;
    private int[] mColors = {0xFFFC7669, 0xFFE73D53, 0xFFD25AB9, 0xFF0099EE, 0xFF8866DD, 0xFFFF7587, 0xFFFFC323, 0xFFB9B9B9};
    private double sum;
    private float percent = 0f;

    private TimeInterpolator pointInterpolator = new DecelerateInterpolator();

    public PieChart(Context context) {
        super(context);
        init(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        mRectF = new RectF();
        mRectFW = new RectF();
        mRectFG = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();
        // The chart uses the smaller side and sits at the top-left of the padding; for example,
        // 200 by 150 content gives a 150 px square.
        int wh = Math.min(mTotalWidth, mTotalHeight);
        mRectF.left = 0;
        mRectF.top = 0;
        mRectF.bottom = wh;
        mRectF.right = wh;

        int space = PhoneHelper.getInstance().dp2Px(12);
        mRectFW.left = space;
        mRectFW.top = space;
        mRectFW.bottom = wh - space;
        mRectFW.right = wh - space;

        int spaceG = PhoneHelper.getInstance().dp2Px(22);

        mRectFG.left = spaceG;
        mRectFG.top = spaceG;
        mRectFG.bottom = wh - spaceG;
        mRectFG.right = wh - spaceG;

        mRectF.offset(getPaddingLeft(), getPaddingTop());
        mRectFW.offset(getPaddingLeft(), getPaddingTop());
        mRectFG.offset(getPaddingLeft(), getPaddingTop());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a non-null list has been set.
        if (null == mDataList) {
            return;
        }
        drawPiePath(canvas);


    }


    public void startAnimation(int times) {
        ValueAnimator objectAnimator = ValueAnimator.ofFloat(0, 1);
        objectAnimator.setDuration(times);
        objectAnimator.setInterpolator(pointInterpolator);
        // percent starts at 0, so slices have no sweep until an animation has run.
        objectAnimator.addUpdateListener((animation) -> {
            percent = (float) animation.getAnimatedValue();
            invalidate();
        });

        objectAnimator.start();
    }

    /**
     * Degrees taken off each slice's sweep to leave a gap where the white base arc shows through.
     */
    private int space = 0;

    private void drawPiePath(Canvas canvas) {
        if (sum != 0) {
            mPaint.setColor(0xffffffff);
            canvas.drawArc(mRectF, 0f, percent * 360f, true, mPaint); // 绘制饼图
            for (int i = 0; i < mDataList.size(); i++) {
                float f = 0;
                // The start angle is the sum of all earlier values scaled by 360/100. For [25,
                // 75], the second slice starts at 90 degrees, and with space 1 the sweeps are 89
                // and 269 degrees at full animation.
                for (int j = 0; j < i; j++) {
                    f += mDataList.get(j);
                }
                float sweepLengthDegree = (mDataList.get(i) / 100f * 360f - space) * percent;
                mPaint.setColor(mColors[i]);
                canvas.drawArc(mRectF, f / 100f * 360f, sweepLengthDegree, true, mPaint); // 绘制饼图
            }
            mPaint.setColor(App.getInstance().getResources().getColor(R.color.themeDateDetailWhite));
            canvas.drawArc(mRectFW, 0f, 360, true, mPaint); // 绘制饼图
        }
        // The inner disc is drawn even when sum is 0, so an all-zero list shows only this circle.
        mPaint.setColor(App.getInstance().getResources().getColor(R.color.themeDateDetailBlackF5));
        canvas.drawArc(mRectFG, 0f, 360f, true, mPaint); // 绘制饼图

    }


    public void setDataList(List<Float> dataList) {
        sum = 0;
        // A null list leaves the previous list in place but sets sum to 0, so only the inner disc
        // is drawn.
        if (null == dataList) {
            return;
        }
        mDataList = dataList;
        if (mDataList.size() > 1) {
            space = 1;
        } else {
            space = 0;
        }
        for (int i = 0; i < dataList.size(); i++) {
            float v = dataList.get(i);
            // Any value of 100 or more removes the gap, as does a single-item list.
            if (v >= 100) {
                space = 0;
            }
            sum += v;
        }
    }
}
