/*
 * Lays out a cloud of tag TextViews, each inflated from a layout resource and given a random
 * colour and a size picked by its rank. Tags either wrap over several rows or are squeezed into
 * one row that ends with a trailing text and an optional right-hand image. Callers supply the
 * lists through addTags, and optionally setTagsOrder, setColors and setSizes; addTags calls
 * refreshTags, which rebuilds every child view. Positions are assigned during onMeasure, because
 * onLayout does nothing. In multi-row mode a nonzero maxLine cuts the cloud off, records in
 * showSize how far it got and shows the external switch TextView; switchTas then rebuilds from the
 * first tag that did not fit, while taps toggle a per-tag selected state and are passed to the
 * OnTagClickListener.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TagCustomDetailCloudView extends FrameLayout {

    private final static String TAG = TagCloudView.class.getSimpleName();
    /**
     * Marker stored with setTag on each tag TextView; the width and layout code use it to tell tag
     * children apart from the end text and image children, which carry no such tag.
     */
    private final static int TYPE_text_30 = 1;
    private final static int TYPE_TEXT_DELETE = 2;
    private float mTagSize;
    private int mTagColor;
    private int mViewBorder;
    private int mTagBorderHor;
    private int mTagBorderVer;
    private boolean mCanTagClick;
    private boolean mSingleLine;
    private boolean mShowRightImage;
    private boolean mShowEndText;
    private int mRightImageResId;
    /**
     * Text of the single-row trailing view; null or empty falls back to DEFAULT_END_TEXT_STRING.
     */
    private String endTextString;
    private int mTagResId;

    /**
     * Width and height sizes from the most recent measure spec; the height helpers compare running
     * row widths against sizeWidth.
     */
    private int sizeWidth;
    private int sizeHeight;

    private List<String> tags;
    /**
     * Per-tag rank, indexed like tags; refreshTags uses each value as an index into sizes.
     */
    private List<Integer> tagsOrder;
    /**
     * Selected state per tag, indexed by absolute tag position, so it stays valid when refreshTags
     * starts from a later index.
     */
    private List<Boolean> tagsClicked;
    private LayoutInflater mInflater;

    /**
     * Palettes read only by refreshTags, so replacing them affects views built by the next
     * rebuild.
     */
    private Integer[] colors;
    private Integer[] sizes;
    private Integer[] marginTops;

    public void setColors(Integer[] colors) {
        this.colors = colors;
    }

    public void setSizes(Integer[] sizes) {
        this.sizes = sizes;
    }

    public void setMarginTops(Integer[] marginTops) {
        this.marginTops = marginTops;
    }

    private int imageWidth;
    private int imageHeight;
    /**
     * Zero means no row limit in multi-row mode.
     */
    private int maxLine;
    /**
     * Made visible when tags overflow maxLine; this class never hides it again.
     */
    private TextView tvSwitch;
    private ImageView imageView = null;
    private int endTextWidth = 0;
    private int endTextHeight = 0;
    private TextView endText = null;
    private View endTextView = null;
    /**
     * Number of children reached in the last multi-row pass, counting the first one that
     * overflowed maxLine; an overflow at child 5 gives 6.
     */
    private int showSize;
    /**
     * Absolute index of the first tag in the current rebuild, advanced by switchTas.
     */
    private int switchTasSize;

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setTvSwitch(TextView tvSwitch) {
        this.tvSwitch = tvSwitch;
    }

    private final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    private final int DEFAULT_TEXT_SIZE = 14;
    private final int DEFAULT_VIEW_BORDER = 30;
    private final int DEFAULT_TEXT_BORDER_HORIZONTAL = 20;
    private final int DEFAULT_TEXT_BORDER_VERTICAL = 20;
    private final boolean DEFAULT_SINGLE_LINE = false;
    private final boolean DEFAULT_SHOW_RIGHT_IMAGE = true;
    private final boolean DEFAULT_SHOW_END_TEXT = true;
    private final String DEFAULT_END_TEXT_STRING = " … ";
    private final boolean DEFAULT_CAN_TAG_CLICK = true;
    private final int DEFAULT_TAG_RESID = R.layout.item_custom_detail_tag;

    public TagCustomDetailCloudView(Context c) {
        this(c, null);
    }

    public TagCustomDetailCloudView(Context c, AttributeSet set) {
        this(c, set, 0);
    }

    public TagCustomDetailCloudView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);

        colors = new Integer[]{
                Color.parseColor("#5cff00"), Color.parseColor("#DAF750"), Color.parseColor("#FFC323"),
                Color.parseColor("#FF5D4D"), Color.parseColor("#FF356D"), Color.parseColor("#A085FF"),
                Color.parseColor("#FF84FC"), Color.parseColor("#5B51FF"), Color.parseColor("#3BAFFF"),
                Color.parseColor("#1CF0FF")};
        // Text sizes in sp, largest first, so a lower tagsOrder value gives a bigger tag.
        sizes = new Integer[]{24, 22, 20, 18, 17, 16, 15, 14, 14, 14};
        marginTops = new Integer[]{0, 4, 8};
        mInflater = LayoutInflater.from(context);
        // Attributes come from the TagCloudView styleable; every read must happen before recycle
        // below.
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(set, R.styleable.TagCloudView, defStyle,
                defStyle);

        // The text size is kept in dp; the other defaults passed here are raw pixel values, not dp.
        float density = context.getResources().getDisplayMetrics().density;
        mTagSize = mTypedArray.getDimension(R.styleable.TagCloudView_tcvTextSize, DEFAULT_TEXT_SIZE * density) / density;
        mTagColor = mTypedArray.getColor(R.styleable.TagCloudView_tcvTextColor,
                DEFAULT_TEXT_COLOR);
        mViewBorder = mTypedArray.getDimensionPixelSize(R.styleable.TagCloudView_tcvBorder, DEFAULT_VIEW_BORDER);
        mTagBorderHor = mTypedArray.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderHorizontal,
                DEFAULT_TEXT_BORDER_HORIZONTAL);
        mTagBorderVer = mTypedArray.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderVertical,
                DEFAULT_TEXT_BORDER_VERTICAL);
        mCanTagClick = mTypedArray.getBoolean(R.styleable.TagCloudView_tcvCanTagClick, DEFAULT_CAN_TAG_CLICK);
        mSingleLine = mTypedArray.getBoolean(R.styleable.TagCloudView_tcvSingleLine, DEFAULT_SINGLE_LINE);
        mShowRightImage = mTypedArray.getBoolean(R.styleable.TagCloudView_tcvShowRightImg, DEFAULT_SHOW_RIGHT_IMAGE);
        mShowEndText = mTypedArray.getBoolean(R.styleable.TagCloudView_tcvShowEndText, DEFAULT_SHOW_END_TEXT);
        endTextString = mTypedArray.getString(R.styleable.TagCloudView_tcvEndText);
        mTagResId = mTypedArray.getResourceId(R.styleable.TagCloudView_tcvTagResId, DEFAULT_TAG_RESID);
        mTypedArray.recycle();

        tags = new ArrayList<>();
    }

    @Override
    public android.widget.FrameLayout.LayoutParams generateLayoutParams(AttributeSet set) {
        return super.generateLayoutParams(set);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In a single row that cannot be clicked, every touch is taken here, so the tags and the
        // end text never receive it.
        if (!mCanTagClick && mSingleLine) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Children must be measured first, because the height helpers read measured sizes and
        // place children with layout() directly.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Adds and measures the image and end-text children before the row is computed, so their
        // sizes reserve space.
        initSingleLineView(widthMeasureSpec, heightMeasureSpec);
        int viewHeight = mTagBorderVer;
        viewHeight = mSingleLine ? getSingleTotalHeight(0, viewHeight) : getMultiTotalHeight(0, viewHeight);

        // An exact height spec overrides the computed height; the width is always the spec size.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = sizeHeight;
        }
        setMeasuredDimension(sizeWidth, viewHeight);
    }

    private void initSingleLineView(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mSingleLine) {
            return;
        }
        if (mShowRightImage) {
            // Added only when not already a child, so later measure passes reuse it.
            if (imageView == null || imageView.getParent() != this) {
                imageView = new ImageView(getContext());
                imageView.setImageResource(mRightImageResId);
                FrameLayout.LayoutParams endLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(endLp);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addView(imageView);
            }
            // imageWidth and imageHeight stay 0 when mShowRightImage is false, so the single-row
            // width checks reserve no room for an image.
            measureChild(imageView, widthMeasureSpec, heightMeasureSpec);
            imageWidth = imageView.getMeasuredWidth();
            imageHeight = imageView.getMeasuredHeight();
        }
        if (mShowEndText) {
            if (endTextView == null || endTextView.getParent() != this) {
                endTextView = mInflater.inflate(mTagResId, null);
                endText = (TextView) endTextView.findViewById(R.id.tag);
                // Only when inflated from the default layout does the end text take mTagSize and
                // mTagColor; a custom layout keeps its own styling.
                if (mTagResId == DEFAULT_TAG_RESID) {
                    endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(mTagSize));
                    endText.setTextColor(mTagColor);
                }
                FrameLayout.LayoutParams endLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                endText.setLayoutParams(endLp);
                endText.setText(endTextString == null || endTextString.equals("") ? DEFAULT_END_TEXT_STRING : endTextString);
                addView(endTextView);
                // Tapping the trailing text reports an empty tag and position -1, so the listener
                // can tell it from a real tag.
                endText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.noMultiClick(v);
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick("", -1);
                        }
                    }
                });
            }
            // Looked up again on every pass, because getSingleTotalHeight sets endText to null
            // when all tags fit.
            endText = (TextView) endTextView.findViewById(R.id.tag);
            measureChild(endText, widthMeasureSpec, heightMeasureSpec);
            endTextHeight = endText.getMeasuredHeight();
            endTextWidth = endText.getMeasuredWidth();
        }
    }

    /**
     * Places tags left to right in one row and returns the row height. If the summed tag width
     * fits beside the image, the end text is left out of layout. Otherwise tags are placed until
     * the next one leaves no room for borders, end text and image, and the end text goes after the
     * last placed tag. Example: with sizeWidth 500, borders 30 and 20, image 40 and end text 50, a
     * tag ending at viewWidth 340 gives 340+20+60+50+40 = 510 >= 500, so it is backed out and the
     * loop stops.
     */
    private int getSingleTotalHeight(int viewWidth, int viewHeight) {
        viewWidth += mViewBorder;
        int textWidth = getTextTotalWidth();
        if (textWidth < sizeWidth - imageWidth) {
            endText = null;
            endTextWidth = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (i == 0) {
                viewWidth += childWidth;
                viewHeight = childHeight + mViewBorder;
            } else {
                viewWidth += childWidth + mTagBorderHor;
            }
            // Only tag children are positioned in the loop; the end text and image are placed
            // after it.
            if (child.getTag() != null && (int) child.getTag() == TYPE_text_30) {
                if (viewWidth + mTagBorderHor + mViewBorder + mViewBorder + endTextWidth + imageWidth >= sizeWidth) {
                    // Backs out the tag that did not fit, so the end text is placed after the
                    // previous tag.
                    viewWidth -= (childWidth + mViewBorder);
                    break;
                }
                child.layout(viewWidth - childWidth + mTagBorderVer, viewHeight - childHeight, viewWidth + mTagBorderVer, viewHeight);
            }
        }
        if (endText != null) {
            endText.layout(viewWidth + mViewBorder + mTagBorderVer, viewHeight - endTextHeight, viewWidth + mViewBorder + mTagBorderVer + endTextWidth, viewHeight);
        }

        // Adds the bottom border, then centres the image vertically in the full height, inset by
        // mViewBorder from the right edge.
        viewHeight += mViewBorder;
        if (imageView != null) {
            imageView.layout(sizeWidth - imageWidth - mViewBorder, (viewHeight - imageHeight) / 2, sizeWidth - mViewBorder, (viewHeight - imageHeight) / 2 + imageHeight);
        }
        return viewHeight;
    }

    /**
     * Wraps tags into rows and returns the total height; a tag wraps when the running width plus
     * mTagBorderHor and mViewBorder exceeds sizeWidth. Example: with sizeWidth 300, mViewBorder
     * 30, mTagBorderHor 20 and tags 100 wide, the first tag ends at 130 and sits at x 50..150. The
     * second brings the width to 260, and 260+50 > 300, so it starts a new row at x 50, with the
     * height grown by its own height plus mTagBorderVer.
     */
    private int getMultiTotalHeight(int viewWidth, int viewHeight) {
        int rowNum = 0;
        int marginNum = 0;
        if (marginTops != null && marginTops.length != 0) {
            marginNum = marginTops.length;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            viewWidth += childWidth + mViewBorder;
            if (i == 0) {
                rowNum = rowNum + 1;
                if (maxLine != 0 && rowNum > maxLine) {
                    showSize = i+1;
                    if (tvSwitch != null)
                        tvSwitch.setVisibility(VISIBLE);
                    return viewHeight + mViewBorder;
                }

                // Bottom edge of the first row: the tag height plus the top border.
                viewHeight = childHeight + mViewBorder;
            }
            if (viewWidth + mTagBorderHor + mViewBorder > sizeWidth) {
                rowNum = rowNum + 1;
                // Past maxLine the loop returns at once, so tags from i onward get no layout call
                // in this pass; showSize records the cut and the switch view appears.
                if (maxLine != 0 && rowNum > maxLine) {
                    showSize = i+1;
                    if (tvSwitch != null)
                        tvSwitch.setVisibility(VISIBLE);
                    return viewHeight + mViewBorder;
                }

                viewWidth = mViewBorder + childWidth;
                viewHeight += childHeight + mTagBorderVer;
                child.layout(viewWidth - childWidth + mTagBorderHor, viewHeight - childHeight, viewWidth + mTagBorderHor, viewHeight);
            } else {
                child.layout(viewWidth - childWidth + mTagBorderHor, viewHeight - childHeight, viewWidth + mTagBorderHor, viewHeight);
            }

        }
        // Everything fit, so every child counts as shown.
        showSize = getChildCount();
        return viewHeight + mViewBorder;
    }

    /**
     * Advances the start index by the number of tags that fit on the current page, then rebuilds
     * from there with selection disabled. Example: starting at 0 with a cut at child 5, showSize
     * is 6, so switchTasSize becomes 5 and tag 5 leads the next page.
     */
    public void switchTas() {
        switchTasSize = switchTasSize + showSize-1;
        refreshTags(false, switchTasSize);
    }


    /**
     * Sums each tag's width plus mViewBorder, then adds mTagBorderHor for both sides; three 100 px
     * tags with borders 30 and 20 give 3*130 + 40 = 430.
     */
    private int getTextTotalWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        int result = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && (int) child.getTag() == TYPE_text_30) {
                result += child.getMeasuredWidth() + mViewBorder;
            }
        }
        result += 2 * mTagBorderHor;
        return result;
    }

    /**
     * Children are already positioned during onMeasure, so there is nothing to do here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * 清空tag
     */
    public void clear() {
        // tagsClicked is left as it is; addTags rebuilds it.
        if (tags != null)
            tags.clear();
        removeAllViews();
    }

    /**
     * Rebuilds the tag views from scratch, starting at index i of tags. Each tag gets a random
     * colour from colors and a size from sizes, chosen by its tagsOrder entry.
     */
    public void refreshTags(final boolean isSend, int i) {
        // This also removes the single-row image and end text; the next measure pass adds them
        // back, because their parent is no longer this view.
        removeAllViews();
        if (tags != null && tags.size() > 0) {
            int colorsLength = 0;
            int sizesLength = 0;
            int tagsCount = this.tags.size();
            if (colors != null && colors.length != 0) {
                colorsLength = colors.length;
            }
            if (sizes != null && sizes.length != 0) {
                sizesLength = sizes.length;
            }
            for (int ii = i; ii < tagsCount; ii++) {
                View view = mInflater.inflate(mTagResId, null);
                final TextView tagView = (TextView) view.findViewById(R.id.tag);
                if (colorsLength != 0) {
                    // The colour is drawn at random on every rebuild, so refreshing or switching
                    // pages recolours the tags.
                    tagView.setTextColor(colors[Utils.randomWithRange(0,colorsLength-1)]);
                }


                tagView.setTag(TYPE_text_30);
                tagView.setGravity(Gravity.CENTER);
                tagView.setText(this.tags.get(ii));

                // The size comes from tagsOrder[ii] used as an index into sizes, clamped to the
                // last entry; with the default sizes, 3 gives 18 sp and 12 gives 14 sp. A null
                // tagsOrder, a shorter list or a negative value throws, and the tag falls back to
                // a random size.
                if (sizesLength != 0) {
                    try {
                        if (tagsOrder.get(ii) < sizesLength) {
                            tagView.setTextSize(sizes[tagsOrder.get(ii)]);
                        } else {
                            tagView.setTextSize(sizes[sizesLength - 1]);
                        }
                    } catch (Throwable throwable) {
                        tagView.setTextSize(sizes[Utils.randomWithRange(0,sizesLength-1)]);
                    }
                }
                final String tagStr = this.tags.get(ii);
                final int currentIndex = ii;
                // mutate gives each tag its own drawable state, so changing one stroke leaves the
                // others alone; the transparent 2 px stroke matches the width of the selected
                // stroke.
                final GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.tag_custom_detail_background).mutate();
                background.setStroke(2, Color.TRANSPARENT);
                tagView.setBackgroundDrawable(background);
                int h = PhoneHelper.getInstance().dp2Px(1);
                int w = PhoneHelper.getInstance().dp2Px(4);
                tagView.setPadding(w,h,w,h);
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.noMultiClick(v);
                        // Only selectable clouds toggle the border, and a selected tag's stroke
                        // takes its text colour; currentIndex is the absolute tag index, matching
                        // tagsClicked.
                        if (isSend) {
                            GradientDrawable background = (GradientDrawable) tagView.getBackground();
                            if (!tagsClicked.get(currentIndex)) {
                                tagsClicked.set(currentIndex, true);
                                background.setStroke(2, tagView.getCurrentTextColor());
                            } else {
                                tagsClicked.set(currentIndex, false);
                                background.setStroke(2, Color.TRANSPARENT);
                            }
                            tagView.setBackgroundDrawable(background);
                        }

                        // The listener gets the tag text and its absolute index in tags, even on a
                        // later page.
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(tagStr, currentIndex);
                        }
                    }
                });

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                addView(view, lp);
            }
        }

        postInvalidate();
    }

    /**
     * @param tags   标签
     * @param isSend 标签是否可点选
     */
    public void addTags(List<String> tags, final boolean isSend) {
        // The caller's elements are copied into the internal list, so later changes to the
        // caller's list are not seen.
        if (this.tags != null)
            this.tags.clear();

        if (tags != null) {
            this.tags.addAll(tags);
            // Selection resets to false, one entry per new tag.
            tagsClicked = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                tagsClicked.add(false);
            }
        }

        // Always rebuilds from the first tag.
        refreshTags(isSend, 0);
    }

    /**
     * Read by index during refreshTags; set it before addTags for it to apply.
     */
    public void setTagsOrder(List<Integer> tagsOrder) {
        this.tagsOrder = tagsOrder;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<String> getTags() {
        return tags;
    }


    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }



    /**
     * The position is the absolute tag index, or -1 for the single-row end text.
     */
    public interface OnTagClickListener {
        void onTagClick(String data, int position);

    }
}
