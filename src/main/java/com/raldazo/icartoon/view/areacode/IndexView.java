/*
 * Draws a vertical column of index letters, centered in the view, and reports the letter under the
 * finger. Each letter gets an 18-dp slot. onDraw paints the selected letter in selectedColor and
 * the others in normalColor. onTouchEvent maps a touch's y to a slot, highlights that letter and
 * calls the listener once per change. setSelectedIndex is also called by AreaCodeGroupDecoration
 * while the list scrolls, and it redraws only on a real change.
 */
package com.raldazo.icartoon.view.areacode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引条：竖排字母，按下或滑动到某个字母时回调
 */
public class IndexView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexList = new ArrayList<>();
    private String selectedIndex;
    private OnSelectedListener onSelectedListener;

    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#FF8A00");

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp: scaledDensity follows the user's font-size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The letters are copied into the view's own list; a null argument clears the bar.
     */
    public void setIndexList(List<String> list) {
        indexList.clear();
        if (list != null) {
            indexList.addAll(list);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 列表滚动时高亮当前分组
     */
    void setSelectedIndex(String index) {
        // TextUtils.equals treats two nulls as equal, so clearing an empty selection does not
        // redraw.
        if (!TextUtils.equals(selectedIndex, index)) {
            selectedIndex = index;
            invalidate();
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * 每个字母的高度
     */
    private float getItemHeight() {
        return 18 * getResources().getDisplayMetrics().density;
    }

    /**
     * 字母列在视图中竖直居中
     */
    private float getStartY() {
        // Example: a 600-px view with 26 letters at density 2 (36 px each) gives (600 - 936) / 2 =
        // -168, so the column overflows both edges equally.
        return (getHeight() - getItemHeight() * indexList.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float startY = getStartY();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Distance from a slot's top to the baseline that centers the glyph in the slot; it uses
        // the same formula as the group header.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < indexList.size(); i++) {
            String index = indexList.get(i);
            paint.setColor(TextUtils.equals(index, selectedIndex) ? selectedColor : normalColor);
            // x is the view's horizontal center, because the paint aligns text to CENTER.
            canvas.drawText(index, getWidth() / 2f, startY + itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, touches fall back to the default View handling.
        if (indexList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: startY 100, slot 36, y 190 gives 90 / 36 = 2.5, cast to 2, which is the
                // third letter. The cast truncates toward zero, so a touch up to one slot above
                // the column still maps to 0.
                int position = (int) ((event.getY() - getStartY()) / getItemHeight());
                if (position >= 0 && position < indexList.size()) {
                    String index = indexList.get(position);
                    // The listener fires only when the letter changes, not for each move within
                    // the same slot.
                    if (!TextUtils.equals(index, selectedIndex)) {
                        setSelectedIndex(index);
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(index);
                        }
                    }
                }
                // Consuming DOWN keeps the following MOVE events coming to this view.
                return true;
            default:
                // UP and all other actions are consumed too, and the selection stays as it is.
                return true;
        }
    }

    public interface OnSelectedListener {
        void onSelected(String index);
    }
}
