/*
 * Draws a range picker: a track split into seekMax equal segments, with two bitmap cursors that
 * snap to the tick marks, and a label from markList under each tick. onSizeChanged fixes the
 * padding, the cursor bitmaps, the start positions and the segment width wSpace. onDraw paints
 * everything from each cursor's slide x plus its animation offset. A drag moves slideLeftX or
 * slideRightX. On release, startAnimationCursor eases that cursor to the nearest tick and rounds
 * it to positionLeft or positionRight. It then maps both indexes through markList to
 * wordscountStart and wordscountEnd and notifies the listener. canMove is false while a snap
 * animation runs, so touches are ignored until it ends.
 */
package com.raldazo.novel.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.novel.model.NovelConfigBean;

import java.util.List;

public class DoubleSlideSeekBar extends View {
    private Context context;
    private int colorIn, colorOut, colorScale;//内部进度的颜色，外部进度颜色，刻度线颜色
    private float lineInHeight, lineOutHeight, lineScaleHeight;//内部线条宽度，外部线条宽度，刻度线宽度
    private int seekMax;//最大进度值
    private int leftRsc,rightRsc;//左游标图片资源，右游标图片资源
    private float cursorWidth,cursorHeight;//游标宽度，游标高度
    /**
     * Each value is the centre x of a cursor in view pixels, before any animation offset is added.
     */
    private float slideLeftX,slideRightX;//左游标初始化坐标，右游标初始化坐标
    /**
     * Tick indexes from 0 to seekMax, set only after a snap or by a reset.
     */
    private int positionLeft,positionRight;//左右拖动进度
    private int paddingLeft,paddingRight,paddingTop,paddingBottom;

    private TimeInterpolator pointInterpolator;
    private NovelConfigBean.FilterConditionTypeBean wordscountStart;//左位置字数值
    private NovelConfigBean.FilterConditionTypeBean wordscountEnd;//右位置字数值
    private List<NovelConfigBean.FilterConditionTypeBean> markList;//标签数组
    /**
     * Absolute movement summed over one gesture, used to decide whether the parent may take the
     * touch stream.
     */
    private int dealtX,dealtY;
    private float lastX,lastY;
    private boolean canMove;
    /**
     * Pixel width of one segment: content width divided by seekMax, computed in onSizeChanged.
     */
    private float wSpace;
    private int mTotalWidth;
    private int mTotalHeight;
    /**
     * Offsets added to slideLeftX and slideRightX while a snap animation runs; they are zero
     * otherwise.
     */
    private float percentCursorLeft,percentCursorRight;
    private boolean isLeftMoving;
    private boolean isRightMoving;
    private Paint bitmapPaint,linePaint,markPaint;
    private Bitmap cursorBitmapLeft,cursorBitmapRight;
    /**
     * Full offset to the nearest tick for the running snap; the two cursors share it, and canMove
     * keeps a second snap from starting.
     */
    private float horizontalMovingCursorAnim;
    private int markTextColor;
    private float markTextSize;

    public DoubleSlideSeekBar(Context context) {
        super(context);
        init(context);
    }
    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 重置进度条
     */
    public void restDoubleSlideSeekBar(){
        // Returns both cursors to the track ends and the range to the first and last labels; the
        // listener is not called.
        positionLeft = 0;
        positionRight = seekMax;
        slideLeftX = paddingLeft + cursorWidth / 2;
        slideRightX = mTotalWidth - paddingRight - cursorWidth / 2;
        if (markList != null && markList.size() != 0){
            wordscountStart =  markList.get(0);
            wordscountEnd =  markList.get(markList.size() - 1);
        }
        invalidate();
    }

    /**
     * Sizes are converted from dp to pixels through PhoneHelper; with seekMax 5 the track has five
     * segments and six stops, indexed 0 to 5.
     */
    private void init(Context context) {
        //默认属性
        this.context = context;
        colorIn = 0xffffb600;
        colorOut = 0xffefefef;
        colorScale = 0xffffffff;
        markTextColor = 0xff333333;
        lineInHeight =  PhoneHelper.getInstance().dp2Px(6);
        lineOutHeight = PhoneHelper.getInstance().dp2Px(10);
        lineScaleHeight = PhoneHelper.getInstance().dp2Px(1);
        markTextSize = PhoneHelper.getInstance().dp2Px(10);
        seekMax = 5;
        leftRsc = R.mipmap.ico_yuandian_yellow;
        rightRsc = R.mipmap.ico_yuandian_yellow;
        cursorWidth = PhoneHelper.getInstance().dp2Px(20);
        cursorHeight = PhoneHelper.getInstance().dp2Px(20);
        positionLeft = 0;
        positionRight = seekMax;
        canMove = true;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setTextSize(markTextSize);
        markPaint.setColor(markTextColor);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        pointInterpolator = new DecelerateInterpolator();
    }

    /**
     * Every size change puts the cursors back at the track ends, whatever positionLeft and
     * positionRight hold. Example: width 500, padding 20 on each side, cursorWidth 40 gives
     * slideLeftX 40, slideRightX 460 and wSpace (500 - 40) / 5 = 92.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        mTotalWidth = w;
        mTotalHeight = h;
        // Bitmaps are rebuilt here only, so they match cursorWidth and cursorHeight as they stand
        // at layout time.
        cursorBitmapLeft = getCursorBitmap(leftRsc);
        cursorBitmapRight = getCursorBitmap(rightRsc);
        /**
         * 起始位置初始化
         */
        slideLeftX = paddingLeft + cursorWidth / 2;
        slideRightX = mTotalWidth - paddingRight - cursorWidth / 2;
        /**
         *  每一段刻度占位
         */
        wSpace = (mTotalWidth - paddingLeft - paddingRight) / (float) seekMax;
    }

    /**
     * Draw order sets the stacking: outer track, filled span, ticks over the span, labels, then
     * cursors on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         *  绘制外圈线条
         */
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // linePaint is shared with drawScale, which switches it to BUTT caps, so the ROUND cap is
        // set again on every frame.
        linePaint.setColor(colorOut);
        linePaint.setStrokeWidth(lineOutHeight);
        // A ROUND cap reaches half the stroke width past each end point, so both ends are pulled
        // in by that much to keep the caps inside the padding.
        canvas.drawLine(paddingLeft + lineOutHeight / 2,mTotalHeight / 2,mTotalWidth - paddingRight - lineOutHeight / 2,mTotalHeight / 2,linePaint);
        /**
         *  绘制内圈进度条线条
         */
        linePaint.setColor(colorIn);
        linePaint.setStrokeWidth(lineInHeight);
        // The filled span runs between the two cursor centres, including any snap offset, so it
        // follows the animation.
        canvas.drawLine(slideLeftX + percentCursorLeft,mTotalHeight / 2,slideRightX + percentCursorRight,mTotalHeight / 2,linePaint);
        /*
         *  绘制刻度线条
         */
        drawScale(canvas);
        /**
         * 绘制游标
         */
        drawCursor(canvas);
    }

    /**
     * 绘制刻度线
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        /**
         * 必须大于两个刻度，否则不显示
         */
        if (seekMax < 2)return;
        // Ticks need flat ends so they do not spill past the top edge of the track.
        linePaint.setColor(colorScale);
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStrokeWidth(lineScaleHeight);
        /**
         * 除头尾之外绘制刻度
         */
        for (int i = 1; i < seekMax; i++) {
            // Only inner boundaries i = 1 to seekMax - 1 get a tick, drawn from the top of the
            // outer track down to its centre. With paddingLeft 20 and wSpace 92 they fall at x =
            // 112, 204, 296 and 388.
            canvas.drawLine(paddingLeft + wSpace * i, mTotalHeight / 2 - lineOutHeight / 2, wSpace * i + paddingLeft, mTotalHeight / 2, linePaint);
        }
        /**
         * 绘制标签文字
         */
        if (markList != null) {
            float padding = PhoneHelper.getInstance().dp2Px(5);
            // The text baseline sits below the centre line by half the cursor height, the text
            // size and a 5 dp gap, so labels clear the cursors.
            float markTextHeight =  cursorHeight / 2 + mTotalHeight / 2 + markTextSize + padding;
            for (int i = 0; i < markList.size(); i++) {
                int textWidth = (int) markPaint.measureText(markList.get(i).name);
                // The first label is left-aligned to the padding and the last is right-aligned to
                // the inner edge, so neither is clipped. The others are centred on x = paddingLeft
                // + wSpace * i, so label i lines up with tick i when markList has seekMax + 1
                // entries.
                if (i == 0) {
                   canvas.drawText(markList.get(i).name, paddingLeft, markTextHeight, markPaint);
                } else if (i == markList.size() -1) {
                   canvas.drawText(markList.get(i).name, mTotalWidth - paddingRight - textWidth, markTextHeight, markPaint);
                } else {
                   canvas.drawText(markList.get(i).name, paddingLeft + wSpace * i - textWidth / 2, markTextHeight, markPaint);
                }
            }
        }
    }

    /**
     * 绘制游标
     * @param canvas
     */
    private void drawCursor(Canvas canvas) {
        // Bitmaps are drawn from their top-left corner, so half the cursor width is taken off the
        // centre x.
        float leftPointMargin = slideLeftX + percentCursorLeft - cursorWidth / 2;//左游标的坐标X位置坐标
        float rightPointMargin = slideRightX + percentCursorRight - cursorWidth / 2;//右游标的坐标X位置坐标
        /**
         * 两个游标交叉时交换绘制的图片
         */
        if (leftPointMargin <= rightPointMargin){
            // If the cursors have crossed, the two images are swapped, so the left image is always
            // drawn at the smaller x.
            canvas.drawBitmap(cursorBitmapLeft,leftPointMargin,mTotalHeight / 2 - cursorHeight / 2,bitmapPaint);
            canvas.drawBitmap(cursorBitmapRight,rightPointMargin,mTotalHeight / 2 - cursorHeight / 2,bitmapPaint);
        }else {
            canvas.drawBitmap(cursorBitmapRight,leftPointMargin,mTotalHeight / 2 - cursorHeight / 2,bitmapPaint);
            canvas.drawBitmap(cursorBitmapLeft,rightPointMargin,mTotalHeight / 2 - cursorHeight / 2,bitmapPaint);
        }
    }


    /**
     * 将图片转换成 Bitmap
     */
    private Bitmap getCursorBitmap(int rsc) {
        // The resource is scaled by a Matrix to exactly cursorWidth by cursorHeight, with
        // filtering. A 60 px source and a 40 px cursor give a scale of about 0.667 on each axis.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), rsc);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = cursorWidth / w;
        float scaleHeight = cursorHeight / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method returns true for every event so the view receives the whole gesture; while
        // canMove is false, events are taken in and dropped.
        super.onTouchEvent(event);
        if (!canMove) return true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dealtX = 0;
                dealtY = 0;
                lastX = x;
                lastY = y;
                // Blocks the parent from intercepting at touch-down, so a scrolling container
                // cannot take the drag before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Hit area is a box twice the cursor size around each cursor centre. The left
                // cursor is checked first, so it wins when both are in reach.
                boolean onAreaCursor = Math.abs(y - mTotalHeight / 2) < cursorHeight;
                boolean onLeftCursor = Math.abs(x - slideLeftX) < cursorWidth;
                boolean onRightCursor = (Math.abs(x - slideRightX) < cursorWidth);
                if (onAreaCursor && onLeftCursor) {
                    isLeftMoving = true;
                } else if (onAreaCursor && onRightCursor) {
                    isRightMoving = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While total horizontal travel is at least the vertical travel, the parent stays
                // blocked; otherwise it may take over, for example to scroll vertically.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                float minSlideX = paddingLeft + cursorWidth / 2;//滑轨最小值
                float maxSlideX = mTotalWidth - paddingRight - cursorWidth / 2;//滑轨最大
                if (isLeftMoving) {//移动左边游标
                    // The left cursor follows the finger only while the finger stays more than 0.8
                    // of a segment left of the right cursor; otherwise it keeps its last x. With
                    // wSpace 92 and the right cursor at 460, x must be below 386.4.
                    if (x < (slideRightX - wSpace * 0.8)) slideLeftX = (int) x;//左游标不能越过右游标
                    // Clamping keeps the cursor centre inside the track ends.
                    if (slideLeftX < minSlideX) slideLeftX = minSlideX;
                    if (slideLeftX > maxSlideX) slideLeftX = maxSlideX;
                    postInvalidate();
                } else if (isRightMoving) {//移动右游标
                    // Mirror of the left rule: the right cursor moves only while the finger stays
                    // more than 0.8 of a segment right of the left cursor.
                    if ((slideLeftX + wSpace * 0.8) < x) slideRightX = (int) x;//右游标不能越过左游标
                    if (slideRightX < minSlideX) {
                        slideRightX = minSlideX;
                    }
                    if (slideRightX > maxSlideX) {
                        slideRightX = maxSlideX;
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both snap. Touch-down sets at most one flag, so at most one
                // animation starts.
                if (isLeftMoving) {
                    startAnimationCursor(slideLeftX,true);
                    isLeftMoving = false;
                }
                if (isRightMoving) {
                    startAnimationCursor(slideRightX,false);
                    isRightMoving = false;
                }
                break;
        }
        return true;
    }

    /**
     * 开始动画移动微调游标位置
     * @param cursorX 游标X坐标
     * @param movingCursorLeft 移动游标是否是左游标
     */
    public void startAnimationCursor(float cursorX,boolean movingCursorLeft) {
        // Drags are clamped inside the padding, so these two branches only apply to direct
        // callers. They set the index to an end without moving the slide x and without animating.
        if (cursorX < paddingLeft){//移动到最左边
            if (movingCursorLeft){
                positionLeft = 0;
            }else {
                positionRight = 0;
            }
            updateWordscountStartOrEnd();
            if (seekChangeListener != null) seekChangeListener.onSeekChange(positionLeft, positionRight);
            return;
        }else if (cursorX > mTotalWidth - paddingRight){//移动到最右边
            if (movingCursorLeft){
                positionLeft = seekMax;
            }else {
                positionRight = seekMax;
            }
            updateWordscountStartOrEnd();
            if (seekChangeListener != null) seekChangeListener.onSeekChange(positionLeft, positionRight);
            return;
        }
        // Touches stay blocked until the final animation frame sets canMove back to true.
        canMove = false;
        // percent is the distance past the previous tick. With paddingLeft 20 and wSpace 92,
        // cursorX 150 gives 130 % 92 = 38, below 46, so the cursor moves back 38 to 112. cursorX
        // 180 gives 68, so it moves forward 24 to 204.
        float percent = (cursorX - paddingLeft) % wSpace;
        float minSlideX = paddingLeft + cursorWidth / 2;//滑轨最小值
        float maxSlideX = mTotalWidth - paddingRight - cursorWidth / 2;//滑轨最大
        if (percent < wSpace / 2) { // 向前移动，动画效果直接设置偏移量即可
            horizontalMovingCursorAnim = - percent;
            // The snap never passes the track end. With cursorWidth 40, cursorX 40 gives percent
            // 20; moving back 20 would land at 20, so the offset is clamped to 0.
            if (horizontalMovingCursorAnim + cursorX < minSlideX){
                horizontalMovingCursorAnim = minSlideX - cursorX;
            }
        } else {//向后移动
            horizontalMovingCursorAnim = (wSpace - percent);
            if (horizontalMovingCursorAnim + cursorX > maxSlideX){
                horizontalMovingCursorAnim = maxSlideX - cursorX;
            }
        }
        // Progress runs from 0.2 to 1 with deceleration over 400 ms, so the first frame already
        // covers a fifth of the offset.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.2f, 1);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(pointInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (movingCursorLeft){
                    percentCursorLeft = (horizontalMovingCursorAnim) * progress;
                    if (progress >= 1){
                        // On the final frame the offset is folded into the slide x and cleared, so
                        // the temporary offset and the stored position never both count.
                        slideLeftX += horizontalMovingCursorAnim;
                        horizontalMovingCursorAnim = 0;
                        percentCursorLeft = 0;
                        canMove = true;
                        // The index is the distance from the left padding in segments, rounded.
                        // For example, (112 - 20) / 92 gives 1, and the right end (470 - 20) / 92
                        // rounds to 5.
                        positionLeft = Math.round((slideLeftX - paddingLeft) / wSpace);
                        updateWordscountStartOrEnd();
                        if (seekChangeListener != null){
                            seekChangeListener.onSeekChange(positionLeft,positionRight);
                        }
                    }
                }else {
                    percentCursorRight = (horizontalMovingCursorAnim) * progress;
                    if (progress >= 1){
                        slideRightX += horizontalMovingCursorAnim;
                        horizontalMovingCursorAnim = 0;
                        percentCursorRight = 0;
                        canMove = true;
                        // Same rounding as the left cursor: with the right end at 460, (460 - 20)
                        // / 92 = 4.78 rounds to 5.
                        positionRight = Math.round((slideRightX - paddingLeft) / wSpace);
                        updateWordscountStartOrEnd();
                        if (seekChangeListener != null){
                            seekChangeListener.onSeekChange(positionLeft,positionRight);
                        }
                    }
                }
                // The view redraws on every frame so the span and the cursor follow the animated
                // offset.
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Called with both indexes after each snap or end jump; a reset does not call it.
     */
    private DoubleSeekChangeListener seekChangeListener;

    public void setDoubleSeekChangeListener(DoubleSeekChangeListener seekChangeListener) {
        this.seekChangeListener = seekChangeListener;
    }

    public interface DoubleSeekChangeListener{
        void onSeekChange(int progressLeft,int progressRight);
    }

    /**
     * Colour and stroke setters only store the value; none of them invalidates, so the change
     * shows at the next redraw.
     */
    public void setColorIn( int colorIn) {
        this.colorIn = colorIn;
    }

    public void setColorOut( int colorOut) {
        this.colorOut = colorOut;
    }

    public void setColorScale( int colorScale) {
        this.colorScale = colorScale;
    }

    public void setLineInHeight(float lineInHeight) {
        this.lineInHeight = lineInHeight;
    }

    public void setLineOutHeight(float lineOutHeight) {
        this.lineOutHeight = lineOutHeight;
    }

    public void setLineScaleHeight(float lineScaleHeight) {
        this.lineScaleHeight = lineScaleHeight;
    }

    /**
     * Cursor images and sizes are turned into bitmaps only in onSizeChanged, so new values apply
     * after the next size change.
     */
    public void setLeftRsc( int leftRsc) {
        this.leftRsc = leftRsc;
    }

    public void setRightRsc(int rightRsc) {
        this.rightRsc = rightRsc;
    }

    public void setCursorWidth(float cursorWidth) {
        this.cursorWidth = cursorWidth;
    }

    public void setCursorHeight(float cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    public void setSeekMax(int seekMax) {
        // drawScale reads seekMax directly, but wSpace and positionRight are not recomputed here.
        this.seekMax = seekMax;
    }

    public void setMarkList(List<NovelConfigBean.FilterConditionTypeBean> markList) {
        // A null or empty list is ignored and the previous list is kept. Otherwise the range
        // resets to the first and last entries, and the cursors are not moved.
        if (markList != null && markList.size() != 0 ) {
            wordscountStart =  markList.get(0);
            wordscountEnd =  markList.get(markList.size() - 1);
            this.markList = markList;
        }
    }

    public NovelConfigBean.FilterConditionTypeBean getWordscountStart() {
        return wordscountStart;
    }

    public NovelConfigBean.FilterConditionTypeBean getWordscountEnd() {
        return wordscountEnd;
    }

    public List<NovelConfigBean.FilterConditionTypeBean> getMarkList() {
        return markList;
    }

    public void updateWordscountStartOrEnd() {
        if (markList !=null) {
            // An index outside the list gives null. Example: with 6 labels, index 5 maps to the
            // last entry and index 6 gives null.
            NovelConfigBean.FilterConditionTypeBean left = positionLeft >= 0 && positionLeft < markList.size()? markList.get(positionLeft) : null;
            NovelConfigBean.FilterConditionTypeBean right = positionRight >=0 && positionRight < markList.size() ? markList.get(positionRight) : null;
            // Start always takes the lower index. Example: positionLeft 3 and positionRight 1 give
            // start = markList[1] and end = markList[3]. When the two are equal, both get the same
            // entry.
            if (positionLeft < positionRight){
                wordscountEnd = right;
                wordscountStart = left;
            }else {
                wordscountEnd = left;
                wordscountStart = right;
            }
        }
    }

    public int getPositionLeft() {
        return positionLeft;
    }

    public int getPositionRight() {
        return positionRight;
    }
}
