/*
 * Draws a horizontally scrollable line chart of two series with a draggable cursor, showing seven
 * columns across the width between the side margins. Callers pass values, axis labels, bottom
 * labels and maxima through setters, then call refreshChart to place the scroll and cursor.
 * onSizeChanged works out the grid geometry that onDraw and the touch code share. Every draw
 * method subtracts the scroll and cursor fields from its x coordinates. dispatchTouchEvent either
 * drags the cursor or scrolls the series; on release, a ValueAnimator moves the rest of the way so
 * a point lines up with a column, then the listener gets the index of the point under the cursor.
 */
package com.raldazo.icartoon.view.other;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Point i sits at leftWidth + i * ditSpace in content space and is drawn shifted left by
 * horizontalMoving + percent. The cursor line sits at leftWidth - horizontalMovingCursor +
 * percentCursor in view space, so the cursor moves right as horizontalMovingCursor becomes more
 * negative.
 */
public class LineChart extends View {
    private Context mContext;
    /**
     * Size of the content area after padding, set only in onSizeChanged and zero before the first
     * layout.
     */
    private int mTotalWidth, mTotalHeight;
    /**
     * listNum is plotted with larger values higher up; listRank is plotted inverted, so smaller
     * values sit higher.
     */
    private List<Long> listNum, listRank;//数值集合
    private List<String> listRankString, listPopularityString;//增量说明集合
    private List<String> listBottom;
    /**
     * One dp in pixels, used as the stroke width for lines, point outlines and legend icons.
     */
    private int width2PX;
    private Paint rectPaint, hLinePaint, textPaint, linePaint, pointPaint, pointPaint2, cursorPaint, textLeftTypePaint, textRightTypePaint, textLeftTypePaint2, textRightTypePaint2;
    private static final float RADIUS = 8.0f;
    private Rect leftWhiteRect, rightWhiteRect;
    /**
     * Both are 20dp, the margin kept for axis text; point 0 and the cursor's leftmost column sit
     * at x = leftWidth.
     */
    private int leftWidth, rightWidth;
    /**
     * Y coordinates of the seven grid lines, also used as baselines for the side labels in
     * drawText.
     */
    private List<Integer> listHorizontalLine;
    /**
     * lineRectHeight is the content height minus 60dp and is the y where a zero value of listNum
     * lands; spaceHeight is one sixth of it, the gap between grid lines.
     */
    private int lineRectHeight, spaceHeight;
    /**
     * rightBorder is the largest scroll offset, ditSpace times (label count - 7); it is zero or
     * negative when there are seven labels or fewer.
     */
    private double ditSpace, rightBorder;//圆点间隔
    /**
     * Divisors for the two series; the setters map anything below 6 to 5.
     */
    private double maxNum, maxRank;// 仅高度的最大值
    /**
     * Absolute movement summed since ACTION_DOWN, compared to decide whether the parent may take
     * over a mostly vertical gesture.
     */
    private int dealtX, dealtY;
    private float lastPointX,moveX, lastPointXCursor, lastX, lastY, movingThisTime, temp;
    /**
     * horizontalMoving is the scroll in pixels and grows as the content moves left;
     * horizontalMovingOld holds the scroll at the previous snap, so startAnimation can tell the
     * drag direction.
     */
    private int horizontalMoving, horizontalMovingOld;//向右移动的距离，水平轴移动参照
    private float horizontalMovingCursor ;//向右移动的距离，滑杆移动参照
    private float horizontalMovingCursorOld ;//向右移动的距离，滑杆移动旧间距
    private float horizontalMovingAnim ;//向右移动的距离，水平轴移动参照动画
    /**
     * percent is the part of the line snap offset applied so far; drawing adds it to
     * horizontalMoving.
     */
    private float horizontalMovingCursorAnim, percent = 1;//向右移动的距离，滑杆移动参照
    /**
     * Part of the cursor snap offset applied so far, added to the cursor's x when drawing and
     * hit-testing.
     */
    private float percentCursor = 1;
    /**
     * Empty by default because drawTypeText measures rightType and needs a non-null string.
     */
    private String leftType = "", rightType = "";
    private boolean isTouchCursor = false;
    private int chartLineColor;
    /**
     * One decelerating interpolator, shared by both snap animations.
     */
    private TimeInterpolator pointInterpolator = new DecelerateInterpolator();

    public LineChart(Context context) {
        super(context);
        initPaint(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * If loading the asset font throws, typeface stays null; Paint treats a null typeface as the
     * default one.
     */
    private void initPaint(Context context) {
        Typeface typeface = null;
        if (SetConfigBean.isSYSFonts(getContext())) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            try {
                typeface = TypefaceUtils.load(getContext().getAssets(), "fonts/custom.ttf");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Read once here, so a theme change after construction does not recolour the rank series
        // or its legend.
        chartLineColor = App.getInstance().getResources().getColor(R.color.themeDataDetailChartLine);
        this.mContext = context;
        width2PX = PhoneHelper.getInstance().dp2Px(1);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        hLinePaint = new Paint();
        hLinePaint.setAntiAlias(true);
        hLinePaint.setStrokeWidth(1);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(10));
        textPaint.setTypeface(typeface);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(width2PX);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(width2PX);
        pointPaint.setStyle(Paint.Style.STROKE);
        // A white filled circle drawn under each outlined point hides the polyline ends inside it,
        // so points look hollow.
        pointPaint2 = new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setColor(Color.parseColor("#FFFFFF"));
        pointPaint2.setStrokeWidth(width2PX);
        pointPaint2.setStyle(Paint.Style.FILL);
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setStyle(Paint.Style.FILL);
        // The plain type paints carry the series colours at text size; the "2" variants stroke the
        // same colours for the legend icons.
        textLeftTypePaint = new Paint();
        textLeftTypePaint.setAntiAlias(true);
        textLeftTypePaint.setColor(Color.parseColor("#7ED321"));
        textLeftTypePaint.setTextSize(PhoneHelper.getInstance().dp2Px(10));
        textLeftTypePaint.setTypeface(typeface);
        textRightTypePaint = new Paint();
        textRightTypePaint.setAntiAlias(true);
        textRightTypePaint.setColor(chartLineColor);
        textRightTypePaint.setTextSize(PhoneHelper.getInstance().dp2Px(10));
        textRightTypePaint.setTypeface(typeface);
        textLeftTypePaint2 = new Paint();
        textLeftTypePaint2.setAntiAlias(true);
        textLeftTypePaint2.setColor(Color.parseColor("#7ED321"));
        textLeftTypePaint2.setStyle(Paint.Style.STROKE);
        textLeftTypePaint2.setStrokeWidth(width2PX);
        textLeftTypePaint2.setTypeface(typeface);
        textRightTypePaint2 = new Paint();
        textRightTypePaint2.setAntiAlias(true);
        textRightTypePaint2.setColor(chartLineColor);
        textRightTypePaint2.setStyle(Paint.Style.STROKE);
        textRightTypePaint2.setStrokeWidth(width2PX);
        textRightTypePaint2.setTypeface(typeface);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order sets the stacking: grid first, then labels, then the two series, and the
        // cursor last so it stays on top.
        super.onDraw(canvas);
        //绘制水平的线
        drawHorizontalLine(canvas, App.getInstance().getResources().getColor(R.color.themeBlackD));
        //绘制左边和底部标线类型
        drawTypeText(canvas, leftType, rightType, Color.parseColor("#666666"));
        //绘制文字
        drawText(canvas, listRankString, listPopularityString, Color.parseColor("#666666"));
        drawBottomText(canvas, listBottom, Color.parseColor("#666666"));
        //绘制折线图上的点
        drawPolyLine(canvas, listNum, Color.parseColor("#7ED321"), Color.parseColor("#7ED321"));
        drawPolyLineRank(canvas, listRank, chartLineColor, chartLineColor);
        //绘制滑杆
        drawCursor(canvas, App.getInstance().getResources().getColor(R.color.themeBlack9), Color.parseColor("#22B6FF"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All later geometry is measured in this padded box.
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();
        // Sets leftWidth and rightWidth, which the rects below use.
        setNeedHeight();
        leftWhiteRect = new Rect(leftWidth / 4, 0, 0, mTotalHeight);
        rightWhiteRect = new Rect(mTotalWidth - rightWidth / 4, 0, mTotalWidth, mTotalHeight);
        // Decodes and scales the cursor image again on every size change; the result is kept in
        // mBitmap.
        getCursorBitmap();
        countHorizontalLineData();
    }

    /**
     * 计算指示线的y坐标
     */
    private void countHorizontalLineData() {
        // For example, a content height of 780px with 60dp = 180px gives lineRectHeight 600 and
        // spaceHeight 100, so the lines sit at y = 100, 200 … 700.
        lineRectHeight = mTotalHeight - PhoneHelper.getInstance().dp2Px(60);
        listHorizontalLine = new ArrayList<>();
        spaceHeight = lineRectHeight / 6;
        for (int i = 0; i < 7; i++) {
            listHorizontalLine.add(spaceHeight * (i + 1));
        }
    }

    private void setDitSpace() {
        // Uses mTotalWidth, leftWidth and rightWidth, which hold values only after onSizeChanged.
        // listBottom must be non-null here.
        ditSpace = (mTotalWidth - leftWidth - rightWidth) * 1.0 / 6;
        // With ditSpace 100 and 10 labels, rightBorder is 300, so the last three points can be
        // scrolled into view.
        rightBorder = ditSpace * (listBottom.size() - 7);
    }

    private void setNeedHeight() {
        //左右刻度文字占用宽度都为20
        leftWidth = rightWidth = PhoneHelper.getInstance().dp2Px(20);
    }

    public void setData(List<Long> rmbs, List<Long> list) {
        listNum = rmbs;
        listRank = list;
    }

    public void setDataString(List<String> listRankString, List<String> listPopularityString) {
        this.listRankString = listRankString;
        this.listPopularityString = listPopularityString;
    }

    public void setDataBottomString(List<String> listBottomString) {
        this.listBottom = listBottomString;
        setDitSpace();
    }

    public void setLeftType(String leftType) {
        this.leftType = leftType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public void setMaxNum(long maxNum) {
        // Values 0 to 5 become 5, so a zero maximum never divides; 6 and above are kept.
        this.maxNum = maxNum < 6 ? 5 : maxNum;
    }

    public void setMaxRank(long maxRank) {
        this.maxRank = maxRank < 6 ? 5 : maxRank;
    }

    /**
     * 绘制长方形
     */
    private void drawRect(Canvas canvas, int color) {
        rectPaint.setColor(color);
        canvas.drawRect(leftWhiteRect, rectPaint);
        canvas.drawRect(rightWhiteRect, rectPaint);
    }

    public void startAnimation(final int time) {
        // Folds the offset reached by the previous snap into the drag position before snapping
        // again.
        int move = (int) (horizontalMoving + horizontalMovingAnim);
        if (move >= rightBorder) {
            horizontalMoving = (int) rightBorder;
            percent = 0.0f;
            horizontalMovingAnim = percent;
            horizontalMovingOld = 0;
        } else {
            horizontalMoving = move;
            // Example with ditSpace 100: a scroll of 230 after moving right from 150 gives
            // remainder 30 and an offset of 70, which ends at 300. Coming back from 260 it gives
            // -30 instead, which ends at 200.
            horizontalMovingAnim = (float) (horizontalMoving % ditSpace);//判断是否不在平均间距上
            if (horizontalMoving >= horizontalMovingOld) {
                horizontalMovingAnim = (float)(ditSpace - horizontalMovingAnim);//重新计算出移动距离
            } else {
                horizontalMovingAnim = -horizontalMovingAnim;
            }
            horizontalMovingOld = horizontalMoving;
            // The cursor's x plus the final scroll, divided by ditSpace, gives the index of the
            // point under the cursor; truncation drops the leftWidth margin while leftWidth is
            // below ditSpace.
            final int finalIndex = (int) ((leftWidth - horizontalMovingCursor + horizontalMovingCursorAnim + horizontalMoving + horizontalMovingAnim) / ditSpace);
            // Starting at 0.2 means the first frame already covers a fifth of the snap distance.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.2f, 1.0f);
            valueAnimator.setDuration(time);
            valueAnimator.setInterpolator(pointInterpolator);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    percent = value * horizontalMovingAnim;
                    invalidate();
                    // The listener fires only on the final frame, once the snap is complete.
                    if (value >= 1.0f && lineChartMoveListener != null) {
                        lineChartMoveListener.OnLineChartMove(finalIndex);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    private void drawPolyLine(Canvas canvas, List<Long> num, int pointColor, int lineColor) {
        if (num == null) return;
        pointPaint.setColor(pointColor);
        int oldX = 0, newX = 0, oldY = 0, newY = 0;
        if (num.size() > 1) {
            for (int i = 0; i < num.size(); i++) {
                newX = (int) (i * ditSpace + leftWidth);//根据间隔算出新的x轴的值
                // Example with lineRectHeight 600, spaceHeight 100 and maxNum 500: value 0 maps to
                // y 601, value 250 to y 351 and value 500 to y 101.
                newY = ((int) (lineRectHeight - num.get(i) * 1.0 / maxNum * (lineRectHeight - spaceHeight))) + 1;
                if (i > 0) {
                    linePaint.setColor(lineColor);
                    oldX = (int) ((i - 1) * ditSpace + leftWidth);//根据间隔算出老的x轴的值
                    oldY = ((int) (lineRectHeight - num.get(i - 1) * 1.0 / maxNum * (lineRectHeight - spaceHeight))) + 1;

                    // Each segment joins point i-1 to point i, both shifted by the scroll and the
                    // animated snap.
                    canvas.drawLine(oldX - horizontalMoving - percent, oldY, newX - horizontalMoving - percent, newY, linePaint);
                    // The circle for point i-1 is drawn after both segments that touch it, so it
                    // covers their ends.
                    canvas.drawCircle(oldX - horizontalMoving - percent, oldY, RADIUS, pointPaint2);
                    canvas.drawCircle(oldX - horizontalMoving -percent, oldY, RADIUS, pointPaint);
                }
            }
            // The last point has no later segment, so its circle is drawn after the loop.
            canvas.drawCircle(newX - horizontalMoving - percent, newY, RADIUS, pointPaint2);
            canvas.drawCircle(newX - horizontalMoving - percent, newY, RADIUS, pointPaint);
        } else if (num.size() == 1) {
            // A single point is placed at the first column.
            oldX = leftWidth;//根据间隔算出老的x轴的值
            oldY = ((int) (lineRectHeight - num.get(0) * 1.0 / maxNum * (lineRectHeight - spaceHeight))) + 1;

            canvas.drawCircle(oldX - horizontalMoving - percent, oldY, RADIUS, pointPaint2);
            canvas.drawCircle(oldX - horizontalMoving -percent, oldY, RADIUS, pointPaint);
        }
    }

    private void drawPolyLineRank(Canvas canvas, List<Long> rank, int pointColor, int lineColor) {
        if (rank == null) return;
        pointPaint.setColor(pointColor);
        int oldX = 0, newX = 0, oldY = 0, newY = 0;
        // Rank maps linearly from spaceHeight down to lineRectHeight, so 0 sits at the top line;
        // with maxRank 5 and total 500, rank 1 lands at y 200.
        int total = lineRectHeight - spaceHeight;
        if (rank.size() > 1) {
            for (int i = 0; i < rank.size(); i++) {
                newX = (int) (i * ditSpace + leftWidth);//根据间隔算出新的x轴的值
                newY = (int) ((rank.get(i) * 1.0 / maxRank) * total + spaceHeight);
                if (i > 0) {
                    linePaint.setColor(lineColor);
                    oldX = (int) ((i - 1) * ditSpace + leftWidth);//根据间隔算出老的x轴的值
                    oldY = (int) ((rank.get(i - 1) * 1.0 / maxRank) * total + spaceHeight);
                    canvas.drawLine(oldX - horizontalMoving - percent, oldY, newX - horizontalMoving - percent, newY, linePaint);
                    canvas.drawCircle(oldX - horizontalMoving - percent, oldY, RADIUS, pointPaint2);
                    canvas.drawCircle(oldX - horizontalMoving -percent, oldY, RADIUS, pointPaint);
                }
            }
            canvas.drawCircle(newX - horizontalMoving - percent, newY, RADIUS, pointPaint2);
            canvas.drawCircle(newX - horizontalMoving - percent, newY, RADIUS, pointPaint);
        } else if (rank.size() == 1) {
            oldX = leftWidth;//根据间隔算出老的x轴的值
            oldY = (int) ((rank.get(0) * 1.0 / maxRank) * (lineRectHeight - spaceHeight) + spaceHeight);
            canvas.drawCircle(oldX - horizontalMoving - percent, oldY, RADIUS, pointPaint2);
            canvas.drawCircle(oldX - horizontalMoving -percent, oldY, RADIUS, pointPaint);
        }
    }

    /**
     * Resets the scroll, the cursor and both snap offsets to zero, putting the cursor on the first
     * column.
     */
    public void refreshChartToStart() {
        horizontalMoving = 0;
        percent = 0.0f;
        horizontalMovingCursor = percent;
        percentCursor = percent;
        horizontalMovingAnim = percent;
        horizontalMovingCursorAnim = percent;
    }

    public void refreshChart() {
        if (listBottom == null || listBottom.size() == 0) {
            refreshChartToStart();
            return;
        }
        // Example with 10 labels and ditSpace 100: the scroll becomes 300 so the last seven points
        // show, and the cursor goes to -600, the seventh column. With 4 labels the cursor goes to
        // -300, the last point.
        if (listBottom.size() > 6) {
            horizontalMoving = (int) (ditSpace * (listBottom.size() - 7));
            horizontalMovingCursor = (float) -(ditSpace * 6);
        } else {
            horizontalMoving = 0;
            horizontalMovingCursor = (float) -(ditSpace * (listBottom.size() - 1));
        }

        horizontalMovingAnim = 0.0f;
        horizontalMovingCursorAnim = horizontalMovingAnim;
        percent = 0.0f;
        percentCursor = 0.0f;
    }

    /**
     * 绘制水平线
     */
    private void drawHorizontalLine(Canvas canvas, int color) {
        if (listHorizontalLine == null) return;
        hLinePaint.setColor(color);
        for (Integer integer : listHorizontalLine) {
            // rightWidth sets both insets here; it equals leftWidth, so the lines are symmetric.
            canvas.drawLine(rightWidth / 4, integer, mTotalWidth - rightWidth / 4, integer, hLinePaint);
        }
    }

    /**
     * 绘制标线文字
     */
    private void drawTypeText(Canvas canvas, String text1, String text2, int color) {
        textPaint.setColor(color);
        Rect bound = new Rect();
        // Only text2 is measured; its width also sets the gap on the text1 side of the centred
        // legend.
        textRightTypePaint.getTextBounds(text2, 0, text2.length(), bound);
        final int textWidth = bound.width();
        final int textHeight = bound.height();
        int dpSpace1 = PhoneHelper.getInstance().dp2Px(15);
        int dpSpace2 = PhoneHelper.getInstance().dp2Px(5);
        int circleSpace = PhoneHelper.getInstance().dp2Px(7);

        // The legend row sits 20dp below the seventh grid line.
        int top = spaceHeight * 7 + PhoneHelper.getInstance().dp2Px(20);
        canvas.drawText(text1, leftWidth / 4, top + textHeight / 4, textPaint);//绘制第一个文字
        // Width of one legend icon: a circleSpace segment, a circle half the text height wide,
        // then another segment.
        int cWidth = (circleSpace) * 2 + textHeight / 2;
        // Places the two icon-plus-label groups around the centre, with a dpSpace1 gap between
        // them.
        int left1 = (mTotalWidth - dpSpace1) / 2 - cWidth - textWidth;
        int left2 = left1 + cWidth;
        canvas.drawText(text1, left2 + dpSpace2, top + textHeight / 4, textPaint);
        canvas.drawLine(left1, top, left1 + circleSpace, top, textLeftTypePaint2);
        RectF rectF = new RectF(left1 + circleSpace, top - textHeight / 4, left1 + circleSpace + textHeight / 2, top + textHeight / 4);
        // White fill first so the stroke outline shows over a clean background, as with the data
        // points.
        canvas.drawOval(rectF, pointPaint2);
        canvas.drawOval(rectF, textLeftTypePaint2);
        canvas.drawLine(left1 + circleSpace + textHeight / 2, top, left1 + circleSpace + textHeight / 2 + circleSpace, top, textLeftTypePaint2);

        int left3 = left2 + textWidth + dpSpace1 + dpSpace2;
        int left4 = left3 + cWidth;
        canvas.drawLine(left3, top, left3 + circleSpace, top, textRightTypePaint2);
        RectF rectF2 = new RectF(left3 + circleSpace, top - textHeight / 4, left3 + circleSpace + textHeight / 2, top + textHeight / 4);
        canvas.drawOval(rectF2, pointPaint2);
        canvas.drawOval(rectF2, textRightTypePaint2);
        canvas.drawLine(left3 + circleSpace + textHeight / 2, top, left3 + circleSpace + textHeight / 2 + circleSpace, top, textRightTypePaint2);

        canvas.drawText(text2, left4 + dpSpace2, top + textHeight / 4, textPaint);//绘制第二个文字
        // Right-aligns text2 at the right margin, 2dp in from the grid line end.
        canvas.drawText(text2, mTotalWidth - rightWidth / 4 - textWidth - PhoneHelper.getInstance().dp2Px(2), top + textHeight / 4, textPaint);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas, List<String> listRankString, List<String> listPopularityString, int color) {
        // Each side label is written 3dp above its grid line. At most seven entries fit
        // listHorizontalLine, and listPopularityString needs at least as many entries as
        // listRankString.
        if (listRankString == null) return;
        if (listPopularityString == null) return;
        textPaint.setColor(color);

        for (int i = 0; i < listRankString.size(); i++) {
            canvas.drawText(listRankString.get(i), leftWidth / 4, listHorizontalLine.get(i) - PhoneHelper.getInstance().dp2Px(3), textPaint);
            Rect bound = new Rect();
            textPaint.getTextBounds(listPopularityString.get(i), 0, listPopularityString.get(i).length(), bound);
            final int textWidth = bound.width();
            canvas.drawText(listPopularityString.get(i), mTotalWidth - rightWidth / 4 - textWidth - 2, listHorizontalLine.get(i) - PhoneHelper.getInstance().dp2Px(3), textPaint);
        }
    }

    private void drawBottomText(Canvas canvas, List<String> listBottom, int color) {
        if (listBottom == null) return;
        textPaint.setColor(color);
        // Bottom labels sit 30dp below the sixth grid line.
        int top = spaceHeight * 6 + PhoneHelper.getInstance().dp2Px(30);
        if (listBottom.size() > 1) {
            for (int i = 0; i < listBottom.size(); i++) {
                // Each label starts leftWidth/2 + 3dp to the left of its point and scrolls with
                // the series.
                canvas.drawText(listBottom.get(i), leftWidth / 2 + (float) (i * ditSpace) - horizontalMoving -percent - PhoneHelper.getInstance().dp2Px(3), top, textPaint);
            }
        } else if (listBottom.size() == 1) {
            // A lone label is pinned to the first column and ignores scrolling.
            canvas.drawText(listBottom.get(0), leftWidth / 2, top, textPaint);
        }
    }

    public void startAnimationCursor(final int time) {
        // Folds the previous snap offset into the drag position; the int cast drops the fraction.
        horizontalMovingCursor = (int) (horizontalMovingCursor - horizontalMovingCursorAnim);//移动距离
        horizontalMovingCursorAnim = (float) (horizontalMovingCursor % ditSpace);//判断是否不在平均间距上
        // Release left of the first column: the offset equals the position, so the cursor ends at
        // x = leftWidth.
        if (moveX < leftWidth) {
            horizontalMovingCursorAnim = horizontalMovingCursor;//没有动画移动
        } else if (moveX > mTotalWidth - leftWidth) {
            //没有动画移动
            horizontalMovingCursorAnim = horizontalMovingCursor + mTotalWidth - leftWidth * 2;
            //防止最后一个点超出刻度，以最后一个点为准
            if (listBottom != null && listBottom.size() < 7) {
                // Release right of the last column: the offset takes the cursor to mTotalWidth -
                // leftWidth, the seventh column. With 4 labels it is pulled back 3 columns to the
                // last point.
                horizontalMovingCursorAnim -= ditSpace * (7 - listBottom.size());
            }
        } else {
            // Example with ditSpace 100: a position of -230 gives remainder -30. Moving right
            // turns this into 70, ending on column 3; moving left keeps -30, ending on column 2.
            if (horizontalMovingCursor <= horizontalMovingCursorOld) {
                horizontalMovingCursorAnim = (float) ((horizontalMovingCursorAnim + ditSpace) % ditSpace);//重新计算出移动距离
            }

            horizontalMovingCursorOld = horizontalMovingCursor;
            //防止最后一个点超出刻度，以最后一个点为准
            int tempIndex = (int) ((leftWidth - horizontalMovingCursor + horizontalMovingCursorAnim) / ditSpace);
            // With fewer than seven labels, a snap past the last point is pulled back onto it: 4
            // labels and tempIndex 5 subtract two columns, giving index 3.
            if (listBottom != null && listBottom.size() < 7 && tempIndex >= listBottom.size()) {
                horizontalMovingCursorAnim -= ditSpace * (tempIndex - listBottom.size() + 1);
            }
        }
        // Same index formula as in startAnimation, including the current scroll, so it counts from
        // the first data point.
        final int index = (int) ((leftWidth - horizontalMovingCursor + horizontalMovingCursorAnim + horizontalMoving + horizontalMovingAnim) / ditSpace);

        // listBottom must be non-null here; callers check this before calling.
        if (index >= listBottom.size()) {//边界没有动画
            horizontalMovingCursorAnim = (float)(horizontalMovingCursor % ditSpace);
        }
        // Same 0.2 start and end-of-animation callback as the line snap.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.2f, 1.0f);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(pointInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                percentCursor = value * horizontalMovingCursorAnim;
                invalidate();
                if (value >= 1.0f && cursorMoveListener != null) {
                    cursorMoveListener.OnCursorMove(index);
                }
            }
        });
        valueAnimator.start();
    }


    private void drawCursor(Canvas canvas, int color1, int color2) {
        // The handle image sits 5dp below the sixth grid line.
        int bitmapY = spaceHeight * 6 + PhoneHelper.getInstance().dp2Px(5);
        cursorPaint.setColor(color1);
        if(listBottom != null && listBottom.size() > 1) {
            // The vertical line runs from y = leftWidth down past the handle. The handle is 20dp
            // wide and is drawn leftWidth/2 (10dp) left of the line, so it is centred on it.
            canvas.drawLine(leftWidth - horizontalMovingCursor + percentCursor, leftWidth, leftWidth - horizontalMovingCursor + percentCursor, leftWidth / 2 + bitmapY, cursorPaint);
            if (mBitmap != null)
                canvas.drawBitmap(mBitmap, leftWidth / 2 - horizontalMovingCursor + percentCursor, bitmapY, cursorPaint);
        }else if (listBottom != null && listBottom.size() == 1){
            // With one label, the cursor stays at the first column and ignores its offsets.
            canvas.drawLine(leftWidth , leftWidth, leftWidth , leftWidth / 2 + bitmapY, cursorPaint);
            if (mBitmap != null) canvas.drawBitmap(mBitmap, leftWidth / 2 , bitmapY, cursorPaint);
        }

    }

    private Bitmap mBitmap = null;

    /**
     * 把给出的bitmap重新设置尺寸后返回
     */
    private Bitmap getCursorBitmap() {
        //加載圖片成Bitmap
        try {
            // Scales the image to 20dp by 15dp with a matrix. If anything throws, mBitmap keeps
            // its earlier value, null at first, and drawCursor then skips the image.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_detail_gb28);
            //取得原始寬度
            int originWidth = bitmap.getWidth();
            //取得原始高度
            int originHeight = bitmap.getHeight();
            //設定預計寬度
            int newWidth = PhoneHelper.getInstance().dp2Px(20);
            //設定預計高度
            int newHeight = PhoneHelper.getInstance().dp2Px(15);
            //計算縮放比例
            float scaleWidth = ((float) newWidth) / originWidth;
            float scaleHeight = ((float) newHeight) / originHeight;
            Matrix matrix = new Matrix();
            //設定縮放比例
            matrix.postScale(scaleWidth, scaleHeight);
            //建立一個被縮放後的新的圖片物件
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth,
                    originHeight, matrix, true);
        } catch (Exception e) {
            LogUtil.e();
        }
        return mBitmap;
    }

    /**
     * 点击是否在游标上
     *
     * @return true 在游标上，false不在
     */
    private boolean isTouchCursor(float x, float y) {
        // The hit box spans 1.5 * leftWidth on each side of the cursor line, and from
        // lineRectHeight down by 3 * leftWidth, which covers the handle.
        int height = lineRectHeight + leftWidth;
        return x >= leftWidth / 2 - horizontalMovingCursor - leftWidth + percentCursor
                && x <= (leftWidth / 2) * 3 - horizontalMovingCursor + leftWidth + percentCursor
                && y >= height - leftWidth
                && y <= height + (leftWidth << 1);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Handles every gesture here instead of in onTouchEvent and returns true, so this view
        // keeps the event stream.
        float curX, curY;
        curX = event.getX();
        curY = event.getY();
        // Kept for startAnimationCursor, which uses the last x to tell whether the release was
        // beyond a margin.
        moveX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Once the gesture starts, the parent may not intercept until the movement turns
                // mostly vertical.
                dealtX = 0;
                dealtY = 0;
                lastX = curX;
                lastY = curY;
                //通知父View不处理，为处理滑动冲突
                getParent().requestDisallowInterceptTouchEvent(true);
                isTouchCursor = isTouchCursor(event.getX(), event.getY());
                if (isTouchCursor) {
                    lastPointXCursor = event.getX();
                    // temp stores down-x + horizontalMovingCursor - leftWidth, so each move adds
                    // (down-x minus the previous event's x) to the starting position.
                    temp = lastPointXCursor + horizontalMovingCursor - leftWidth;
                } else if (canLineMove()) {
                    lastPointX = event.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Compound assignment casts the sum back to int, truncating the fraction.
                dealtX += Math.abs(curX - lastX);
                dealtY += Math.abs(curY - lastY);
                // Horizontal-dominant gestures stay here; vertical ones let the parent scroll.
                if (dealtX >= dealtY) {
                    //通知父View不处理，为处理滑动冲突
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //允许父View拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = curX;
                lastY = curY;
                if (isTouchCursor) {
                    // The cursor follows the finger using the previous event's x, so it trails the
                    // finger by one event.
                    horizontalMovingCursor = leftWidth - lastPointXCursor + temp;
                    lastPointXCursor = curX;
                    invalidate();
                } else if (canLineMove()) {
                    // A finger moving left gives a positive delta, which scrolls the content left.
                    movingThisTime = lastPointX - curX;
                    horizontalMoving = (int) (horizontalMoving + movingThisTime);
                    lastPointX = curX;
                    // Clamp the scroll to [0, rightBorder] and drop any partial snap at either
                    // end.
                    if (horizontalMoving < 0) {
                        horizontalMoving = 0;
                        percent = 0.0f;
                        lastPointX = curX;
                    }
                    if (horizontalMoving > rightBorder) {
                        horizontalMoving = (int) rightBorder;
                        percent = 0.0f;
                    }

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases go to one of three paths: snap the cursor, snap a scroll that stopped
                // between the ends, or at an end report the index straight away without animation.
                if (isTouchCursor && listBottom != null && listBottom.size() > 1) {
                    startAnimationCursor(500);
                    isTouchCursor = false;
                } else if (canLineMove() && horizontalMoving > 0 && horizontalMoving < rightBorder) {//数量大于首页显示数量
                    // Snaps the line only when it stopped strictly between the two scroll ends.
                    startAnimation(500);
                } else if (lineChartMoveListener != null && (horizontalMoving == 0 || horizontalMoving == rightBorder) && listBottom != null && listBottom.size() > 1) {
                    // The snap offset is left out because it is reset to zero just below.
                    int index = (int) ((leftWidth - horizontalMovingCursor + horizontalMovingCursorAnim + horizontalMoving) / ditSpace);
                    horizontalMovingAnim = 0.0f;
                    lineChartMoveListener.OnLineChartMove(index);
                }
                break;
            default:
                // Other actions, such as extra pointers, go to View's default touch handling.
                return super.onTouchEvent(event);
        }
        return true;
    }

    private boolean canLineMove() {
        // Scrolling needs more than seven labels, since seven fit the width.
        if (listBottom != null && listBottom.size() > 7) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the point index once a cursor snap finishes.
     */
    public void setOnCursorMoveListener(OnCursorMoveListener cursorMoveListener) {
        this.cursorMoveListener = cursorMoveListener;
    }

    /**
     * Receives the point index after a line snap, or at once when a release leaves the scroll at
     * an end.
     */
    public void setOnLineChartMoveListener(OnLineChartMoveListener lineChartMoveListener) {
        this.lineChartMoveListener = lineChartMoveListener;
    }

    private OnLineChartMoveListener lineChartMoveListener;
    private OnCursorMoveListener cursorMoveListener;

    /**
     * The position is the index into the data and bottom label lists of the point under the
     * cursor.
     */
    public interface OnLineChartMoveListener {
        void OnLineChartMove(int position);
    }

    public interface OnCursorMoveListener {
        void OnCursorMove(int position);
    }
}
