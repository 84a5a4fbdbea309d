/*
 * Keeps the tag strings in a list and rebuilds one TextView per tag whenever the list or the tint
 * mode changes, so the list alone decides what is shown. onMeasure places children left to right,
 * wrapping to a new row when the next one would pass the inner width, or hiding it in single-line
 * mode. onLayout follows the same rules with the final width to position them. makeTag picks each
 * tag's background and text color from the palette, a tag resource, or a gray default.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tags laid out in rows that wrap (or in one row, tcvSingleLine). Tags can be tinted in
 * turns of a palette (setIsColors) and, when added with isDelete, carry a "×" and are removed by a
 * tap. A tap on a tag goes to the listener with its text and place.
 */
public class TagCloudView extends ViewGroup {
    /**
     * Opaque ARGB tints, where tag i uses entry i modulo the palette length.
     */
    private static final int[] PALETTE = {0xfffc6976, 0xff62a6f7, 0xfff7a94b, 0xff5ccf9c, 0xffa48cf0, 0xfff27fc4};

    public interface OnTagClickListener {
        void onTagClick(String tag, int position);
    }

    /**
     * Source for rebuild. Every tag view is recreated from it, so editing it without calling
     * rebuild changes nothing on screen.
     */
    private final List<String> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    private boolean isColors;
    /**
     * A single flag for all tags. The latest addTags call sets it, and rebuild then applies it to
     * the tags already present too.
     */
    private boolean isDelete;

    private float textSize;
    private int textColor;
    private int border;
    private int itemBorderHorizontal;
    private int itemBorderVertical;
    private boolean singleLine;
    private boolean canTagClick = true;
    private int tagResId;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyleAttr, 0);
        try {
            // Defaults to 13 scaled pixels, and makeTag applies it as raw px.
            textSize = a.getDimension(R.styleable.TagCloudView_tcvTextSize, 13 * getResources().getDisplayMetrics().scaledDensity);
            textColor = a.getColor(R.styleable.TagCloudView_tcvTextColor, 0xff666666);
            border = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvBorder, (int) (8 * density));
            itemBorderHorizontal = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderHorizontal, (int) (12 * density));
            itemBorderVertical = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderVertical, (int) (5 * density));
            singleLine = a.getBoolean(R.styleable.TagCloudView_tcvSingleLine, false);
            canTagClick = a.getBoolean(R.styleable.TagCloudView_tcvCanTagClick, true);
            tagResId = a.getResourceId(R.styleable.TagCloudView_tcvTagResId, 0);
        } finally {
            a.recycle();
        }
    }

    public void setIsColors(boolean isColors) {
        this.isColors = isColors;
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void clear() {
        tags.clear();
        // Clears without calling rebuild, since nothing is left to show. isDelete and isColors
        // keep their values.
        removeAllViews();
    }

    /** Adds tags; with isDelete they show a "×" and a tap removes them. */
    public void addTags(List<String> newTags, boolean isDelete) {
        this.isDelete = isDelete;
        if (newTags != null) {
            // Appends to the existing tags. A null list still rebuilds, applying the new isDelete.
            tags.addAll(newTags);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            addView(makeTag(tags.get(i), i));
        }
    }

    /**
     * position is the index at build time and fixes the palette color. After a removal, the later
     * tags move up one index and change color.
     */
    private View makeTag(final String tag, final int position) {
        TextView tv = new TextView(getContext());
        tv.setText(isDelete ? tag + "  ×" : tag);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(itemBorderHorizontal, itemBorderVertical, itemBorderHorizontal, itemBorderVertical);
        if (isColors) {
            int color = PALETTE[position % PALETTE.length];
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(100);
            // Same color with its alpha capped at 0x1f, giving a faint fill behind text drawn in
            // the full color.
            bg.setColor(color & 0x1fffffff);
            tv.setBackground(bg);
            tv.setTextColor(color);
        } else if (tagResId != 0) {
            tv.setBackgroundResource(tagResId);
            tv.setTextColor(textColor);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(100);
            bg.setColor(Color.parseColor("#F5F5F5"));
            tv.setBackground(bg);
            tv.setTextColor(textColor);
        }
        // When clicks are off, no listener is set, so tags in delete mode cannot be removed by a
        // tap either.
        if (canTagClick) {
            tv.setOnClickListener(v -> {
                if (isDelete) {
                    // Removes the first equal string, then rebuilds all views. The listener still
                    // gets the text and the position from before the removal.
                    tags.remove(tag);
                    rebuild();
                }
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position);
                }
            });
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, every tag fits on one row.
            maxWidth = Integer.MAX_VALUE;
        }
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag may be at most the inner width wide, and its height is free.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The x>0 check lets a tag start any row, so even the widest tag is placed. Example:
            // with inner width 300, border 8 and tags 120 wide, the first ends at x=128 and the
            // second at 256. The third would reach 376, so it goes to the next row.
            if (x > 0 && x + cw > available) {
                if (singleLine) {
                    // In single-line mode the tag is hidden and x is left unchanged, so a later,
                    // narrower tag can still fit.
                    child.setVisibility(GONE);
                    continue;
                }
                x = 0;
                y += rowHeight + border;
                rowHeight = 0;
            }
            // Undo a hide from an earlier measure, since the width may have grown.
            child.setVisibility(VISIBLE);
            x += cw + border;
            // widest leaves out the trailing border after the last tag in a row.
            widest = Math.max(widest, x - border);
            rowHeight = Math.max(rowHeight, ch);
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Fills an exact width. Otherwise it takes the widest row plus padding, capped at the spec
        // size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measuring pass's wrapping with the laid-out width so the rows match, and
        // skips hidden tags.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > available) {
                x = 0;
                y += rowHeight + border;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + cw, getPaddingTop() + y + ch);
            x += cw + border;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
