/*
 * Shows NovelTagBean tags as inflated tag views, either wrapped over several rows or in one row
 * with an optional "…" view and a right-hand image. refreshTags rebuilds the children from tags,
 * starting at startIndexI. onMeasure measures them and also positions them, through
 * getSingleTotalHeight or getMultiTotalHeight, since onLayout is empty. The returned height is
 * used unless the height spec is exact. In multi-row mode a nonzero maxLine cuts the rows, stores
 * how many tags fitted in showSize and shows tvSwitch; switchTas then pages on.
 */
package com.raldazo.novel.view.other;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelTagBean;

import java.util.ArrayList;
import java.util.List;

//小说标签视图
public class NovelTagCloudView extends FrameLayout {
    private static final String TAG = NovelTagCloudView.class.getSimpleName();
    /**
     * 默认字体颜色  默认字号  默认样式：padding  N边框之间距离    tag之间的边距
     */
    private final int DEFAULT_TEXT_COLOR = 0xffffffff;
    private final int DEFAULT_TEXT_SIZE = 14;
    private final int DEFAULT_VIEW_BORDER = 6;
    private final int DEFAULT_TEXT_BORDER_HORIZONTAL = 8;
    private final int DEFAULT_TEXT_BORDER_VERTICAL = 5;
    private final boolean DEFAULT_SINGLE_LINE = false;
    private final boolean DEFAULT_SHOW_RIGHT_IMAGE = true;
    private final boolean DEFAULT_SHOW_END_TEXT = true;
    private final String DEFAULT_END_TEXT_STRING = " … ";
    private final boolean DEFAULT_CAN_TAG_CLICK = true;
    private final int DEFAULT_TEXT_BACKGROUND = R.drawable.novel_round_8_trbg_line_stroke;
    private final int DEFAULT_TAG_RESID = R.layout.item_novel_tag;
    private float mTagSize;//字号
    private int mTagColor;//字体颜色
    private int mBackground;//字体背景资源
    private int mViewBorder;//边框边界
    private int mTagBorderHor;//标签之间的边距
    private int mTagBorderVer;//标签之间的边距
    private int endTextWidth = 0;//...宽度
    private int endTextHeight = 0;//...高度
    private TextView endText = null;//展示省略号
    private View endTextView = null;
    private boolean mSingleLine;//是否单行显示
    private boolean mCanTagClick;//是否可以点击标签
    private boolean mShowRightImage;//是否显示右边图片
    private boolean mShowEndText;//是否显示...   单行
    private int mRightImageResId;//右边图片资源ID
    private ImageView imageView = null;//右边图片
    private int sizeWidth, sizeHeight, imageWidth, imageHeight;//框的宽高，右边图片的宽高
    private List<NovelTagBean> tags;//数据标签列表
    private String endTextString;//自定义内容
    private int mTagResId;//自定义TagLayoutId
    private OnTagClickListener onTagClickListener;
    private LayoutInflater mInflater;
    /**
     * Index in tags of the first tag refreshTags renders; switchTas advances it and addTags resets
     * it to 0.
     */
    private int startIndexI;
    private int switchTasSize;
    /**
     * Number of children that fitted within maxLine rows in the last multi-row measure; all
     * children when nothing was cut.
     */
    private int showSize;
    /**
     * Row limit for multi-row mode; 0 means no limit.
     */
    private int maxLine;
    /**
     * Only ever made visible here, when a measure pass finds more rows than maxLine.
     */
    private TextView tvSwitch;

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    private static final int TYPE_text_30 = 1;
    private static final int TYPE_TEXT_DELETE = 2;

    public NovelTagCloudView(Context context) {
        this(context, null);
    }

    public NovelTagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelTagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NovelTagCloudView, defStyleAttr, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The size is kept in dp: the pixel dimension is divided by density, and dp2Px converts it
        // back when the "…" view is styled.
        mTagSize = a.getDimension(R.styleable.NovelTagCloudView_ntcvTextSize, DEFAULT_TEXT_SIZE * density) / density;
        mTagColor = a.getColor(R.styleable.NovelTagCloudView_ntcvTextColor, DEFAULT_TEXT_COLOR);
        mBackground = a.getResourceId(R.styleable.NovelTagCloudView_ntcvBackground, DEFAULT_TEXT_BACKGROUND);
        // The defaults are used as pixel counts unchanged, while attribute values given in dp are
        // converted to pixels.
        mViewBorder = a.getDimensionPixelSize(R.styleable.NovelTagCloudView_ntcvBorder, DEFAULT_VIEW_BORDER);
        mTagBorderHor = a.getDimensionPixelSize(R.styleable.NovelTagCloudView_ntcvItemBorderHorizontal, DEFAULT_TEXT_BORDER_HORIZONTAL);
        mTagBorderVer = a.getDimensionPixelSize(R.styleable.NovelTagCloudView_ntcvItemBorderVertical, DEFAULT_TEXT_BORDER_VERTICAL);
        mCanTagClick = a.getBoolean(R.styleable.NovelTagCloudView_ntcvCanTagClick, DEFAULT_CAN_TAG_CLICK);
        mSingleLine = a.getBoolean(R.styleable.NovelTagCloudView_ntcvSingleLine, DEFAULT_SINGLE_LINE);
        mShowRightImage = a.getBoolean(R.styleable.NovelTagCloudView_ntcvShowRightImg, DEFAULT_SHOW_RIGHT_IMAGE);
        mShowEndText = a.getBoolean(R.styleable.NovelTagCloudView_ntcvShowEndText, DEFAULT_SHOW_END_TEXT);
        endTextString = a.getString(R.styleable.NovelTagCloudView_ntcvEndText);
        mTagResId = a.getResourceId(R.styleable.NovelTagCloudView_ntcvTagResId, DEFAULT_TAG_RESID);
        a.recycle();
        // Starts empty so addTag and addTags work before any setTags call.
        tags = new ArrayList<>();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In single-line mode with tag clicks off, every touch is intercepted, so neither tags nor
        // the "…" view get clicks.
        if (!(!mCanTagClick && mSingleLine)) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.sizeWidth = sizeWidth;
        this.sizeHeight = sizeHeight;
        /**
         * 记录大小
         */
        int width = 0;
        int height = 0;

        // Must run first because both height helpers read the children's measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);//计算所有view的宽高
        // In single-line mode this runs on every measure pass and adds the image view and
        // end-text view as children when they are not already attached.
        initSingleLineView(widthMeasureSpec, heightMeasureSpec);
        // Both helpers also call layout on the children, so positioning happens while measuring.
        if (mSingleLine) {
            height = getSingleTotalHeight(width, mTagBorderVer);
        } else {
            height = getMultiTotalHeight(width, mTagBorderVer);
        }
        // Width always takes the spec size; only a non-exact height uses the computed total.
        setMeasuredDimension(sizeWidth,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    /**
     * 初始化单行模式下的子View 视图
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void initSingleLineView(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mSingleLine) {
            return;
        }
        if (mShowRightImage) {//加载右边视图
            // refreshTags removes all children, detaching these views, so the parent check
            // re-creates and re-adds them on the next measure.
            if (imageView == null || imageView.getParent() != this) {
                imageView = new ImageView(getContext());
                imageView.setImageResource(mRightImageResId);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addView(imageView);
            }
            measureChild(imageView,
                    widthMeasureSpec, heightMeasureSpec);
            imageWidth = imageView.getMeasuredWidth();
            imageHeight = imageView.getMeasuredHeight();
        }

        if (mShowEndText) {//加载省略号视图
            if (endTextView == null || endTextView.getParent() != this) {
                View view = mInflater.inflate(mTagResId, null);
                endText = view.findViewById(R.id.tag);
                // Styling applies only to the default tag layout; a custom mTagResId keeps its own
                // look.
                if (mTagResId == DEFAULT_TAG_RESID) {
                    endText.setBackgroundResource(mBackground);
                    endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(mTagSize));
                    endText.setTextColor(mTagColor);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                endText.setLayoutParams(params);
                // A null or empty custom string falls back to DEFAULT_END_TEXT_STRING.
                endText.setText((endTextString == null || endTextString.equals("")) ? DEFAULT_END_TEXT_STRING : endTextString);
                addView(view);
                endText.setOnClickListener(new OnClickListener() {//点击...处理
                    @Override
                    public void onClick(View v) {
                        Utils.noMultiClick(v);
                        if (onTagClickListener != null) {
                            // A null tag and position -1 tell the listener the "…" view was
                            // clicked.
                            onTagClickListener.onTagClick(null, -1);
                        }
                    }
                });
                endTextView = view;
            }
            // Fetched again each pass because getSingleTotalHeight may have set endText to null.
            endText = endTextView.findViewById(R.id.tag);
            measureChild(endText,
                    widthMeasureSpec, heightMeasureSpec);
            endTextHeight = endText.getMeasuredHeight();
            endTextWidth = endText.getMeasuredWidth();
        }
    }

    /**
     * 处理单行的标签布局
     *
     * @param width
     * @param height
     */
    private int getSingleTotalHeight(int width, int height) {
        // width is the running x position and starts at the border; the height argument is
        // returned only when there are no children, plus mViewBorder.
        width += mViewBorder;//起始X值（左上角）
        int textTotalWidth = getTextTotalWidth();
        // Example: sizeWidth 300, imageWidth 20 and a tag total of 250 gives 250 < 280, so endText
        // is cleared and the "…" view is neither positioned nor counted.
        boolean left = textTotalWidth < (sizeWidth - imageWidth);//判断是否能全部显示标签，如果能就不显示省略号
        if (left) {
            endText = null;//不显示省略号
            endTextWidth = 0;
        }
        /**
         * 遍历子view  布局
         */
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // The first child sets the row bottom; each later child adds its width plus the tag
            // gap to x.
            if (i == 0) {
                width += cWidth;
                height = mViewBorder + cHeight;
            } else {
                width += cWidth + mTagBorderHor;
            }
            // Only tag children are placed, and only while room remains for the gaps, the "…" view
            // and the image; otherwise x steps back and the loop stops, leaving that tag and all
            // later ones unpositioned.
            if (child.getTag() != null && (Integer) child.getTag() == TYPE_text_30) {
                if ((width + mTagBorderHor + mViewBorder + mViewBorder + endTextWidth + imageWidth) >= sizeWidth) {
                    width -= (cWidth + mViewBorder);
                    break;
                }
                child.layout(
                        width - cWidth + mTagBorderVer, height
                                - cHeight, width + mTagBorderVer,
                        height);
            }
        }
        // The "…" view sits just right of the last placed tag, bottom-aligned with it.
        if (endText != null) {
            endText.layout(
                    width + mViewBorder + mTagBorderVer, height
                            - endTextHeight, width + mViewBorder + mTagBorderVer + endTextWidth,
                    height);
        }
        height += mViewBorder;
        if (imageView != null) {
            // The image is pinned inside the right border and centred vertically in the total
            // height.
            imageView.layout(
                    sizeWidth - imageWidth - mViewBorder, (height - imageHeight) / 2, sizeWidth - mViewBorder,
                    (height - imageHeight) / 2 + imageHeight);
        }
        return height;
    }

    /**
     * 处理多行的标签布局
     *
     * @param width
     * @param height
     */
    private int getMultiTotalHeight(int width, int height) {
        // width is the running right edge of the current row and height its bottom; both start
        // from the caller's values.
        int lineNum = 0;//当前行数
        showSize = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            width += cWidth + mViewBorder;
            if (i == 0) {//第一个view参考treeview的第一个父节点的view 判断布局
                lineNum++;
                if (maxLine != 0 && lineNum > maxLine) {
                    showSize = i;
                    if (tvSwitch != null)
                        tvSwitch.setVisibility(View.VISIBLE);
                    break;
                }
                height = mViewBorder + cHeight;
            }
            /**
             * 判断view 到止的宽度是否超过treeview 的父节点宽度
             */
            if (width + mTagBorderHor + mViewBorder > sizeWidth) {
                lineNum++;
                // Past the row limit the loop stops: showSize becomes the count already placed,
                // tvSwitch is shown and the remaining children stay unpositioned.
                if (maxLine != 0 && lineNum > maxLine) {
                    showSize = i;
                    if (tvSwitch != null)
                        tvSwitch.setVisibility(View.VISIBLE);
                    break;
                }
                width = mViewBorder + cWidth;
                height += cHeight + mTagBorderVer;
                child.layout(width - cWidth + mTagBorderHor, height - cHeight,
                        width + mTagBorderHor, height);
            } else {//布局view
                child.layout(
                        width - cWidth + mTagBorderHor, height - cHeight,
                        width + mTagBorderHor, height);

            }
        }
        // Adds the bottom border; with no children the result is the starting height plus
        // mViewBorder.
        height += mViewBorder;
        return height;
    }

    /**
     * 记录view 的总长度
     *
     * @return
     */
    private int getTextTotalWidth() {
        // Sums only tag children, each with one border, plus two horizontal gaps;
        // getSingleTotalHeight compares it with the width left beside the image.
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && (Integer) child.getTag() == TYPE_text_30) {
                int cWidth = child.getMeasuredWidth();
                width += cWidth + mViewBorder;
            }
        }
        return width + mTagBorderHor * 2;
    }

    /**
     * Empty because children are positioned inside onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    public void setTags(List<NovelTagBean> tags, boolean isDelete) {
        // The list is kept by reference, so addTag, clear and delete clicks change the caller's
        // list.
        this.tags = tags;
        addTags(null, isDelete);
    }

    public void addTag(NovelTagBean name, boolean isDelete) {
        tags.add(name);
        addTags(null, isDelete);
    }

    public void clear() {
        if (tags != null) {
            tags.clear();
        }
        this.removeAllViews();
    }

    /**
     * Pages forward by the count that fitted last time and wraps once past the end, e.g. 10 tags
     * showing 4 at a time start at 0, 4, 8 and then 0.
     */
    public void switchTas() {
        switchTasSize += showSize;
        startIndexI += showSize;
        if (tags != null && tags.size() > 0 && startIndexI >= tags.size()) {
            startIndexI = 0;
        }
        refreshTags(false, switchTasSize);
    }

    public void addTags(List<NovelTagBean> tags, boolean isDelete) {
        if (tags != null) {
            // New tags are appended, and the view restarts from the first tag.
            this.tags.addAll(tags);
        }
        startIndexI = 0;
        refreshTags(isDelete, 0);
    }

    //刷新标签
    public void refreshTags(boolean isDelete, int switchSize) {
        // All children, including the single-line image and "…" views, are dropped and rebuilt
        // from startIndexI onward.
        this.removeAllViews();
        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            for (int i = startIndexI; i < size; i++) {
                NovelTagBean bean = tags.get(i);
                final View view = mInflater.inflate(mTagResId, null);
                TextView tagView = view.findViewById(R.id.tag);
                // tagType 1 gets the highlighted background, colour and fire icon; any other value
                // gets the plain style, which also clears the icon.
                switch (bean.tagType) {
                    case 1:
                        tagView.setBackgroundResource(R.drawable.novel_round_8_trbg_primary_line_stroke);
                        tagView.setTextColor(getResources().getColor(R.color.novelColorBright));
                        tagView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_fire_yellow, 0, 0, 0);
                        tagView.setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(2.0F));
                        break;
                    default:
                        tagView.setBackgroundResource(R.drawable.novel_round_8_trbg_line_stroke);
                        tagView.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                        tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;

                }
                // The single-line measuring lays out and counts only children carrying this tag.
                tagView.setTag(TYPE_text_30);
                tagView.setGravity(Gravity.CENTER);
                tagView.setText(bean.tag);
                // position is the index in tags at this refresh, not the place in the visible
                // rows.
                final int position = i;
                tagView.setOnClickListener(new OnClickListener() {//点击tag处理
                    @Override
                    public void onClick(View v) {
                        Utils.noMultiClick(v);
                        // The removal is posted to run after this handler, so the listener below
                        // still receives the removed bean.
                        if (isDelete)
                            post(new Runnable() {//操作UI需在主线程
                                @Override
                                public void run() {
                                    tags.remove(bean);
                                    removeView(view);
                                }
                            });

                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(bean, position);
                        }
                    }
                });
                addView(view, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            }
        }
        postInvalidate();
    }

    public List<NovelTagBean> getTags() {
        return tags;
    }

    public interface OnTagClickListener {
        void onTagClick(NovelTagBean name, int pos);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTvSwitch(TextView tvSwitch) {
        this.tvSwitch = tvSwitch;
    }
}
