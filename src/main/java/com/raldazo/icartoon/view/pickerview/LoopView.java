/*
 * Draws a vertical list of strings as a wheel whose whole scroll state is the float offset; the
 * item whose slot is nearest the middle counts as selected. A drag changes offset directly. A
 * fling or tap starts an OverScroller animation, which computeScroll copies into offset each
 * frame. When that animation ends, settle() snaps offset to an exact item and tells the listener
 * if the item changed. setDataList and setInitPosition set content and selection without notifying
 * the listener.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items scroll up and down, the one in the middle (between two lines) is the
 * selected one and drawn in the centre colour, and a drag or fling always comes to rest on an
 * item, which the listener is told of.
 */
public class LoopView extends View {
    /**
     * Five rows tall: onMeasure asks for five item heights plus padding.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int OUTER_TEXT_COLOR = 0xffafafaf;
    private static final int DIVIDER_COLOR = 0xffe5e5e5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private List<String> dataList = new ArrayList<>();
    private LoopScrollListener loopListener;
    private float itemHeight;
    /** Scroll of the wheel: item i is in the middle at offset i * itemHeight. */
    private float offset;
    private int initPosition;
    private int lastReported = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp(), getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(OUTER_TEXT_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Row spacing follows text size: 17 sp at a scaled density of 3 is 51 px text and 122.4 px
        // rows, so the view asks for about 612 px plus padding.
        itemHeight = textSize * 2.4f;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A finger moving up gives a positive distanceY, which raises offset and brings
                // later items to the middle; the clamp stops at the first and last item.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling only finds where motion would end; smoothScrollTo then cancels it and
                // glides to the nearest item in 250 ms, so a fling always rests on an item. The
                // velocity is negated because a downward fling must lower offset.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                // land on an item
                int end = Math.round(scroller.getFinalY() / itemHeight);
                smoothScrollTo(clampIndex(end));
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap above or below the middle moves there
                float dy = e.getY() - getHeight() / 2f;
                // For example, a tap 1.4 rows below the middle rounds to 1 and moves to the next
                // item; a tap within half a row of the middle does nothing.
                int steps = Math.round(dy / itemHeight);
                if (steps != 0) {
                    smoothScrollTo(clampIndex(currentIndex() + steps));
                }
                return true;
            }
        });
    }

    /** Text size of the items, in sp. */
    protected float textSizeSp() {
        return 17;
    }

    private float maxOffset() {
        // With an empty list this is 0, so offset stays at 0.
        return Math.max(0, (dataList.size() - 1) * itemHeight);
    }

    private float clampOffset(float value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, dataList.size() - 1));
    }

    private int currentIndex() {
        return dataList.isEmpty() ? 0 : clampIndex(Math.round(offset / itemHeight));
    }

    public void setLoopListener(LoopScrollListener listener) {
        this.loopListener = listener;
    }

    public void setDataList(List<String> list) {
        // The list is copied, so later changes to the caller's list do not show; the position and
        // offset are pulled into the new range.
        dataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        initPosition = clampIndex(initPosition);
        offset = clampOffset(offset);
        requestLayout();
        invalidate();
    }

    /** Sets the items and shows item position in the middle. */
    public void setDataList(List<String> list, int position) {
        setDataList(list);
        setInitPosition(position);
    }

    public List<String> getmDataList() {
        return dataList.isEmpty() ? null : dataList;
    }

    /** Puts item position in the middle at once. */
    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        initPosition = dataList.isEmpty() ? Math.max(0, position) : clampIndex(position);
        offset = initPosition * itemHeight;
        // Marking the position as reported means a later settle on the same item does not fire the
        // listener for a change made in code.
        lastReported = initPosition;
        invalidate();
    }

    /** Scrolls smoothly to the item last set or stopped on. */
    public void startSmoothScrollToInitPos() {
        smoothScrollTo(clampIndex(initPosition));
    }

    private void smoothScrollTo(int index) {
        scroller.forceFinished(true);
        // startScroll takes a distance, not a target: from offset 100 to item 2 with 122.4 px rows
        // it moves about 144 px.
        scroller.startScroll(0, (int) offset, 0, (int) (index * itemHeight - offset), 250);
        postInvalidateOnAnimation();
    }

    public int getSelectedItem() {
        return currentIndex();
    }

    public String getSetectItemStr() {
        return dataList.isEmpty() ? "" : dataList.get(currentIndex());
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the gesture on the down keeps a scrolling parent from taking the vertical drag.
        if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling on this up has already started the scroller; the
        // wheel snaps to the nearest item only when nothing is animating.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            smoothScrollTo(currentIndex());
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        } else if (!scroller.isFinished()) {
            settle();
        }
    }

    private void settle() {
        int index = currentIndex();
        // Storing the rounded offset and initPosition makes startSmoothScrollToInitPos return to
        // this item.
        offset = index * itemHeight;
        initPosition = index;
        // The listener fires only for a real change of item and never for an empty list.
        if (index != lastReported && !dataList.isEmpty()) {
            lastReported = index;
            if (loopListener != null) {
                loopListener.onItemSelect(index);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        if (dataList.isEmpty()) {
            return;
        }
        // Only items within half the view height of the middle are drawn; offset 0 with the middle
        // 2.5 rows down draws items 0 to 3.
        int first = clampIndex((int) Math.floor((offset - centerY) / itemHeight));
        int last = clampIndex((int) Math.ceil((offset + centerY) / itemHeight));
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            // Items fade with their distance from the middle, down to 20 percent: one row away in
            // a view five rows high gives 1 - 1/3.5, about 71 percent, which is alpha 182.
            float distance = Math.abs(y - centerY) / (centerY + itemHeight);
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outerPaint;
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical centre on y.
            canvas.drawText(dataList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
            // All rows share the two paints, so the alpha is restored after each one.
            paint.setAlpha(alpha);
        }
    }
}
