/*
 * Lays out tag views left to right in rows, starting a new row when the next tag would pass the
 * available width, with fixed gaps between tags and between rows. setTags rebuilds all children
 * from the beans and gives each one its list index, the current listener and the current typeface.
 * Later calls to the listener and typeface setters reach the existing tags as well. onMeasure and
 * onLayout run the same row-breaking walk, one to size the container and one to place the
 * children, so a change to one must be made in the other.
 */
package com.raldazo.icartoon.view.tagview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Tags ({@link TagView}) laid out in rows that wrap; taps go to the listener with the tag's place. */
public class TagContainerLayout extends ViewGroup {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final List<TagView> tagViews = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    private Typeface typeface;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 10 dp is converted to pixels once, and the int cast drops any fraction.
        horizontalSpacing = (int) (10 * density);
        verticalSpacing = (int) (10 * density);
    }

    public void setTags(List<? extends BaseTagViewBean> tags) {
        // Replaces every tag. A null list leaves the container empty.
        removeAllViews();
        tagViews.clear();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            TagView tagView = new TagView(getContext(), tags.get(i));
            // This index is the position reported to the listener, so it matches the order of the
            // list.
            tagView.setPosition(i);
            tagView.setOnTagClickListener(onTagClickListener);
            if (typeface != null) {
                tagView.setTypeface(typeface);
            }
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    public TagView getTagView(int position) {
        // Indexed by the order of the last setTags list. A position out of range throws.
        return tagViews.get(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
        for (TagView tagView : tagViews) {
            tagView.setOnTagClickListener(listener);
        }
    }

    public void setTagTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (TagView tagView : tagViews) {
            tagView.setTypeface(typeface);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width is treated as unlimited, so all tags then fit on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are capped at the available width, so one very long tag is shrunk to fit a
            // row instead of running past it. Heights are left free.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test keeps a tag wider than the row on a row of its own instead of leaving
            // an empty row before it. For example, with 300 px available, tags of 120, 120 and 80
            // and 10 px gaps, x is 260 after two tags, and 260 + 80 > 300, so the third tag starts
            // row two.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalSpacing;
            // Subtracts the gap that was just added after this tag, so the widest row doesn't
            // count a trailing gap.
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is taken as given. Otherwise the container shrinks to its widest row
        // plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The available width comes from the final bounds, so rows break here the same way as in
        // onMeasure only when the bounds match the measured width.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > available) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + cw, getPaddingTop() + y + ch);
            x += cw + horizontalSpacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
