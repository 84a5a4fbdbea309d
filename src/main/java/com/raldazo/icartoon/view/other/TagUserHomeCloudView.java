/*
 * Shows a list of UserTagBean as tags that wrap onto rows, where each tag's view is inflated from
 * a layout resource. notifyDataSetChanged rebuilds one child per bean, and a click on its R.id.tag
 * text reports the bean and its index to the listener. In multi-line mode onMeasure measures the
 * children and then getMultiTotalHeight places each one with child.layout while adding up the
 * size. Because onLayout is empty, tags are only placed when a measure pass runs. Styled
 * attributes set the spacing, single-line mode, clickability and item layout, and setMaxLine and
 * setMaxWidth limit the rows and the width.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TagUserHomeCloudView extends FrameLayout {
    /**
     * Defaults used when the TagCloudView attributes are absent. getDimensionPixelSize returns
     * them unchanged, so they count raw pixels: 8 means 8 px, not 8 dp.
     */
    private final int DEFAULT_VIEW_BORDER = 0;// 标签view间距 像素
    private final int DEFAULT_TEXT_BORDER_HORIZONTAL = 8;// 水平item边距
    private final int DEFAULT_TEXT_BORDER_VERTICAL = 5;// 竖直item边距
    private final boolean DEFAULT_SINGLE_LINE = false;// 是否单行
    private final boolean DEFAULT_CAN_TAG_CLICK = true;// 是否点击
    private final int DEFAULT_TAG_RESID = R.layout.item_user_home_tag;// 默认view

    private int mViewBorder;
    private int mTagBorderHor;
    private int mTagBorderVer;
    private boolean mSingleLine;
    private boolean mCanTagClick;
    private int mTagResId;
    /**
     * In multi-line mode getMultiTotalHeight stops at the first tag that would open row maxLine +
     * 1, and that tag and all later ones are not placed in that pass. With the default of 1, only
     * the first row is laid out.
     */
    private int maxLine = 1; //最大可以显示多少行TAG
    /**
     * Zero means no limit of its own; onMeasure then wraps rows at the width from the measure
     * spec.
     */
    private int maxWidth; //限定最大宽度

    private List<UserTagBean> tags;
    private LayoutInflater mInflater;
    private OnTagClickListener onTagClickListener;

    /**
     * Last spec sizes, kept so that onMeasure can return them when the mode is EXACTLY.
     */
    private int sizeWidth;
    private int sizeHeight;

    public TagUserHomeCloudView(Context context) {
        this(context, null);
    }

    public void setMaxLine(int max) {
        this.maxLine = max;
    }

    public void setMaxWidth(int max) {
        this.maxWidth = max;
    }

    public TagUserHomeCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagUserHomeCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);

        // defStyleAttr is passed both as the default style attribute and as the default style
        // resource.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyleAttr, defStyleAttr);
        mViewBorder = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvBorder, DEFAULT_VIEW_BORDER);
        mTagBorderHor = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderHorizontal, DEFAULT_TEXT_BORDER_HORIZONTAL);
        mTagBorderVer = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderVertical, DEFAULT_TEXT_BORDER_VERTICAL);
        mCanTagClick = a.getBoolean(R.styleable.TagCloudView_tcvCanTagClick, DEFAULT_CAN_TAG_CLICK);
        mSingleLine = a.getBoolean(R.styleable.TagCloudView_tcvSingleLine, DEFAULT_SINGLE_LINE);
        mTagResId = a.getResourceId(R.styleable.TagCloudView_tcvTagResId, DEFAULT_TAG_RESID);
        a.recycle();

        // Starts with an empty list, so getTags returns null only after setTags(null).
        tags = new ArrayList<>();
    }


    // 如果是单行且不可点击的情况下事件直接传递给下面组件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch from the tag children, so no tag click fires in that
        // mode. In every other case the FrameLayout default decides.
        return (!mCanTagClick && mSingleLine) || super.onInterceptTouchEvent(ev);
    }


    private void initSingleLineView(int measureWidth, int measureHeight) {

    }

    private int getSingleTotalHeight(int totalWidth, int topMargin) {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth = 0, measureHeight = 0;

        //measureChildren会逐个遍历当前自定义ViewGroup的所有子View，并调用子View的measure方法计算子View的大小。
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        initSingleLineView(widthMeasureSpec, heightMeasureSpec);

        // For example, maxWidth 0 with a spec width of 720 wraps at 720, and maxWidth 500 wraps at
        // 500 whatever the spec says.
        int measureMaxWidth = maxWidth == 0 ? sizeWidth : maxWidth;
        // The vertical item border doubles as the gap between rows.
        int fatherTopMargin = mTagBorderVer;
        if (mSingleLine) {
            measureHeight = getSingleTotalHeight(measureMaxWidth, fatherTopMargin);
        } else {// 多行
            // Element 0 is the width and element 1 the height; the children get their positions as
            // a side effect of this call.
            Integer[] size = getMultiTotalHeight(measureMaxWidth, fatherTopMargin);
            measureWidth = size[0];
            measureHeight = size[1];
        }

        // Mode EXACTLY wins over the computed height and width.
        measureHeight = heightMode == MeasureSpec.EXACTLY ? sizeHeight : measureHeight;
        measureWidth = widthMode == MeasureSpec.EXACTLY ? sizeWidth : measureWidth;

        setMeasuredDimension(measureWidth, measureHeight);
    }


    /**
     * Positions the children while measuring, because onLayout is empty. Example with fatherWidth
     * 300, border 0, padding 8, topMargin 5 and three 100x40 tags: the first two sit on row one at
     * x 8 and 108. The third reaches 308, so it opens row two at y 45 and the result is {208, 85}.
     * The returned width is the widest row plus the horizontal padding and border. With no
     * children it returns {mTagBorderHor + mViewBorder, topMargin + mViewBorder}.
     */
    private Integer[] getMultiTotalHeight(int fatherWidth, int topMargin) {
        int row = 0;
        // With at least one child this value is replaced by the first child's height, so topMargin
        // only becomes the height when there are no children.
        int totalHeight = topMargin;
        int totalWidth = 0;
        int maxRowWidth = 0;

        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The running right edge of the current row, with one border added before each tag.
            totalWidth += childWidth + mViewBorder;

            if (index == 0) {
                row = 1;
                totalHeight = childHeight + mViewBorder;
            }

            // The index check keeps the first tag on row one even when it is wider than
            // fatherWidth.
            if (totalWidth + mTagBorderHor + mViewBorder > fatherWidth && index != 0) {
                row += 1;
                if (row > maxLine) {
                    return new Integer[]{maxRowWidth + mTagBorderHor + mViewBorder, totalHeight + mViewBorder};
                }
                // The new row's bottom is the previous bottom plus the row gap and this child's
                // height.
                totalHeight = totalHeight + topMargin + childHeight;
                totalWidth = childWidth + mViewBorder;
                // A wrapped tag always starts at the left inset mViewBorder + mTagBorderHor.
                child.layout(mViewBorder + mTagBorderHor, totalHeight - childHeight, totalWidth + mTagBorderHor, totalHeight);
            } else {
                child.layout(totalWidth - childWidth + mTagBorderHor, totalHeight - childHeight, totalWidth + mTagBorderHor, totalHeight);
            }
            // Only rows that are kept count toward the returned width.
            maxRowWidth = Math.max(maxRowWidth, totalWidth);
        }
        return new Integer[]{maxRowWidth + mTagBorderHor + mViewBorder, totalHeight + mViewBorder};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    /**
     * tags 加载数据
     */
    public void setTags(List<UserTagBean> tags) {
        // The list is kept by reference, so clearNotifyDataSetChanged empties the caller's own
        // list.
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * 清理空数据
     */
    public void clearNotifyDataSetChanged() {
        if (tags != null) {
            this.tags.clear();
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Removing the old children first keeps each tag from appearing twice after repeated
        // calls.
        removeAllViews();

        if (tags != null && tags.size() > 0) {
            for (int index = 0; index < tags.size(); index++) {
                // Because the root is null, the layout params of the inflated root are dropped,
                // and addView below supplies WRAP_CONTENT instead.
                View tagView = mInflater.inflate(mTagResId, null);
                // The item layout must contain a TextView with id tag, or setGravity throws
                // NullPointerException.
                final TextView childTv = tagView.findViewById(R.id.tag);
                childTv.setGravity(Gravity.CENTER);
                childTv.setText(tags.get(index).title);
                final UserTagBean tagBean = tags.get(index);

                final int position = index;
                childTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.noMultiClick(view);
                        // The listener is read at click time, so one set after setTags still
                        // receives clicks.
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(tagBean, position);
                        }
                    }
                });
                addView(tagView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        postInvalidate();
    }

    public List<UserTagBean> getTags() {
        return tags;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * position is the tag's index in the list passed to setTags.
     */
    public interface OnTagClickListener {
        public void onTagClick(UserTagBean tag, int position);
    }
}
