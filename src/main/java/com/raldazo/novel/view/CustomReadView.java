/*
 * Draws a mock reading page: an optional chapter-name line, a short wide block, as many bars as
 * fit the height in place of text lines, and an optional footer with progress labels and a battery
 * icon beside a time label. Sizes come from dp values set in init. onSizeChanged then records the
 * view size, replaces the margins with the padding and calls countLines. drawPage uses the line
 * count and leftover half-gap from countLines to center the bars. The three public flags switch
 * the optional parts on and off, and each setter triggers a redraw.
 */
package com.raldazo.novel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

/**
 * Des：小说阅读界面自定义
 */

public class CustomReadView extends View {
    private Context mContext;

    private float mPageViewWidth;
    private float mPageViewHeight;

    private Paint mElvesPaint, mBatteryPaint;
    private float mElvesFontSize;
    private int mElvesTextColor;
    private int mElvesRectColor;
    /**
     * measureMarginHeight is half the height left after whole lines, and it is added to the top
     * margin to center the bars.
     */
    private float mMarginWidth, mMarginHeight,measureMarginHeight;
    private float mLineHeight, mSpaceHeight, mTopRectHeight,  mTopRectSpace, mBorderWidth;
    public boolean novelShowReadingProgress,novelShowTimePower,novelShowChapterName;
    /**
     * lines stays 0 until onSizeChanged runs, so no bars are drawn before then.
     */
    private int lines;

    /**
     * The battery drawing reuses these two rectangles on every draw instead of allocating new
     * ones.
     */
    private RectF rect1 = new RectF();
    private RectF rect2 = new RectF();

    public CustomReadView(Context context) {
        super(context);
        init(context);
    }

    public CustomReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPageViewWidth = w;
        mPageViewHeight = h;
        // The padding replaces the 20 dp margins from init once the size is known. The left
        // padding also serves as the right margin.
        mMarginWidth = getPaddingLeft();
        mMarginHeight = getPaddingTop();

        countLines();
    }
    private void countLines() {
        // Reserves the top margin, the label font size, the gap, the block, one spacing and the
        // bottom margin. The rest is split into rows.
        float y = mMarginHeight + mElvesFontSize + mTopRectSpace + mTopRectHeight + mSpaceHeight + mMarginHeight;
        float Height = mPageViewHeight - y;
        float hangHeight = mSpaceHeight + mLineHeight;
        // If Height is 1000 and hangHeight is 114, lines is 8, 88 is left over, and
        // measureMarginHeight is 44.
        lines = (int)(Height / hangHeight);
        measureMarginHeight = (Height - lines * hangHeight)/2;
    }

    private void init(Context context) {
        mContext = context;

        //初始化文字 ，处理高度的协调
        mElvesFontSize = PhoneHelper.getInstance().dp2Px(12);
        mElvesTextColor = 0xff666666;
        mElvesRectColor = 0xfff2f2f2;

        this.mMarginWidth = PhoneHelper.getInstance().dp2Px(20);
        this.mMarginHeight = PhoneHelper.getInstance().dp2Px(20);
        this.mMarginHeight = PhoneHelper.getInstance().dp2Px(20);
        this.mSpaceHeight = PhoneHelper.getInstance().dp2Px(18);
        this.mLineHeight = PhoneHelper.getInstance().dp2Px(20);
        this.mTopRectSpace = PhoneHelper.getInstance().dp2Px(26);
        this.mTopRectHeight = PhoneHelper.getInstance().dp2Px(36);
        this.mBorderWidth = PhoneHelper.getInstance().dp2Px(1f);

        mElvesPaint = new Paint();
        mElvesPaint.setAntiAlias(true);
        mElvesPaint.setColor(mElvesTextColor);
        mElvesPaint.setTextSize(mElvesFontSize);
        mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  // 绘制电池的Paint
        mBatteryPaint.setColor(mElvesTextColor);
        mBatteryPaint.setTextSize(mElvesFontSize);
        mBatteryPaint.setTextAlign(Paint.Align.LEFT);

        novelShowReadingProgress = true;
        novelShowTimePower = true;
        novelShowChapterName = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPage(canvas);
    }

    private void drawPage(Canvas canvas) {
        RectF rectf;
        float y = mMarginHeight + measureMarginHeight;
        // Clears the whole page to the theme background on each draw.
        canvas.drawColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        if (novelShowChapterName){
            canvas.drawText(mContext.getResources().getString(R.string.novel_setting_text_1),mMarginWidth,mMarginHeight + mElvesFontSize,mElvesPaint);
        }
        y += + mTopRectSpace;
        // The chapter name above is drawn in the text color because the color is switched back at
        // the end of the bar section.
        mElvesPaint.setColor(App.getInstance().getResources().getColor(R.color.novelCustomReadBF2));
        rectf = new RectF(mMarginWidth,y,mMarginWidth + PhoneHelper.getInstance().dp2Px(81),y + mTopRectHeight);
        canvas.drawRect(rectf,mElvesPaint);

        y += mTopRectHeight;
        // Each row is a spacing gap followed by a bar of mLineHeight, matching the hangHeight used
        // in countLines.
        for (int i = 0 ; i <lines ; i++) {
            y += mSpaceHeight;
            rectf = new RectF(mMarginWidth,y,mPageViewWidth - mMarginWidth,y + mLineHeight);
            canvas.drawRect(rectf,mElvesPaint);
            y += mLineHeight;
        }

        mElvesPaint.setColor(mElvesTextColor);
        if (novelShowReadingProgress) {
            String pro = mContext.getResources().getString(R.string.novel_setting_text_2);
            // Adding 1 covers the fraction lost when the measured width is truncated.
            int ProWidth = (int) mElvesPaint.measureText(pro) + 1;
            canvas.drawText(pro, mPageViewWidth - ProWidth - mMarginWidth, mPageViewHeight - mMarginHeight, mElvesPaint);
            // The second label sits one more progress width plus 12 dp to the left of the first,
            // on the same bottom baseline.
            canvas.drawText(mContext.getResources().getString(R.string.novel_setting_text_3),
                    mPageViewWidth - ProWidth * 2 - PhoneHelper.getInstance().dp2Px(12) - mMarginWidth,
                    mPageViewHeight - mMarginHeight, mElvesPaint);
        }

        if (novelShowTimePower){

            // The battery body is 24 dp wide minus one border and 12 dp tall. rx is both the
            // corner radius and a downward shift applied to the body.
            float right = PhoneHelper.getInstance().dp2Px(24) - mBorderWidth;
            float top = PhoneHelper.getInstance().dp2Px(12);
            float rx = PhoneHelper.getInstance().dp2Px(2);

            rect1.set(mMarginWidth, mPageViewHeight - top - mMarginHeight+ rx,
                    right + mMarginWidth, mPageViewHeight - mMarginHeight+ rx);

            rect2.set(mMarginWidth + mBorderWidth,
                    mPageViewHeight - top + mBorderWidth  - mMarginHeight+ rx,
                    mMarginWidth + right - mBorderWidth,
                    mPageViewHeight - mBorderWidth - mMarginHeight+ rx);

            // 绘制电池外框
            canvas.save();
            // The DIFFERENCE clip removes the inner rectangle, so the filled round rect shows only
            // as an outline ring. save and restore keep the clip from affecting later drawing.
            canvas.clipRect(rect2, Region.Op.DIFFERENCE);
            canvas.drawRoundRect(rect1, rx, rx, mBatteryPaint);
            canvas.restore();

            // 绘制内部电池格子
            rect2.left += mBorderWidth;
            rect2.right -= mBorderWidth;
            rect2.right = rect2.left + rect2.width();
            rect2.top += mBorderWidth;
            rect2.bottom -= mBorderWidth;
            // The inner fill sits one border width inside the ring on every side, which leaves a
            // visible gap between them.
            canvas.drawRect(rect2, mBatteryPaint);

            // 绘制电池的尖头
            int divide = PhoneHelper.getInstance().dp2Px(10) / 2;
            // The tip is one border wide, placed just right of the body and shortened at top and
            // bottom by divide / 4 using integer division. If divide is 15, each end loses 3 px.
            rect2.left = rect1.right;
            rect2.top = rect2.top + divide / 4;
            rect2.right = rect1.right + mBorderWidth;
            rect2.bottom = rect2.bottom - divide / 4;
            canvas.drawRect(rect2, mBatteryPaint);

            String time = mContext.getResources().getString(R.string.novel_setting_text_4);
            int TimeInterval = PhoneHelper.getInstance().dp2Px(7);
            // The time label starts 7 dp to the right of the battery, on the footer baseline.
            canvas.drawText(time, mMarginWidth + right + TimeInterval, mPageViewHeight - mMarginHeight, mElvesPaint);
        }
    }

    /**
     * 设置阅读进度显示
     * @param novelShowReadingProgress
     */
    public void setNovelShowReadingProgress(boolean novelShowReadingProgress) {
        this.novelShowReadingProgress = novelShowReadingProgress;
        // Only a redraw is needed, because countLines does not depend on the flags, so the line
        // layout stays the same.
        invalidate();
    }

    /**
     * 设置时间电量显示
     * @param novelShowTimePower
     */
    public void setNovelShowTimePower(boolean novelShowTimePower) {
        this.novelShowTimePower = novelShowTimePower;
        invalidate();
    }

    /**
     * 设置章节名称显示
     * @param novelShowChapterName
     */
    public void setNovelShowChapterName(boolean novelShowChapterName) {
        this.novelShowChapterName = novelShowChapterName;
        invalidate();
    }
}
