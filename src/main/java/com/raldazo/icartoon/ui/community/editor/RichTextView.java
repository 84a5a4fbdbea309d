/*
 * Renders an EditContent's rich text read-only as a vertical stack of paragraph and image views
 * inside an inner rootLayout. setContent splits the raw string at each <!--IMG#n--> marker. It
 * adds a styled paragraph for each non-blank stretch of text and an image container for each
 * marker, and puts the clickable topic tags in the first slot. Images are not fetched when added:
 * a delayed check after insertion and the scroll listener from setScrollView each load any
 * unloaded image whose top lies within twice the screen height, marking it so it loads once. The
 * imageViews list and the content field are the state these paths share; setContent and
 * clearContent reset both.
 */
package com.raldazo.icartoon.ui.community.editor;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.ui.community.editor.component.EditContent;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextView extends LinearLayout implements IRichView {
    /**
     * Images added since the last reset, which the scroll listener scans for ones still unloaded;
     * it is cleared together with rootLayout so it matches the views on screen.
     */
    List<EditImageView> imageViews = new ArrayList<>();
    private final int contentMargin;
    private final int textColor;
    private final float textSize;
    /**
     * Holds every paragraph and image view; children are inserted at explicit indexes, so their
     * order here is the reading order.
     */
    private LinearLayout rootLayout;
    private LayoutInflater inflater;
    private EditContent content;
    /**
     * Screen height in pixels, read only in setContent, so the lazy-load checks depend on
     * setContent having run first.
     */
    private int screenHeight;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes fall back to the text_24 and dimen_10 dimensions and the themeBlack6
        // color; the array is recycled right after reading.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RichTextView, 0, 0);
        this.textSize = ta.getDimension(R.styleable.RichTextView_contentTextSize, getResources().getDimension(R.dimen.text_24));
        this.contentMargin = ta.getDimensionPixelSize(R.styleable.RichTextView_contentMargin, getResources().getDimensionPixelSize(R.dimen.dimen_10));
        this.textColor = ta.getColor(R.styleable.RichTextView_contentTextColor, App.getInstance().getResources().getColor(R.color.themeBlack6));
        ta.recycle();
        inflater = LayoutInflater.from(context);
        // Content goes into this inner layout rather than directly into this view, so setContent
        // and clearContent remove only the rendered content.
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        setupLayoutTransitions();
        this.addView(rootLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setupLayoutTransitions() {
        // A 300 ms transition animates each child added to or removed from rootLayout.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(300);
        rootLayout.setLayoutTransition(layoutTransition);
    }

    /**
     * Each call adds another listener; the listener reads imageViews on every scroll, so it sees
     * images rendered after it was attached.
     */
    public void setScrollView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                for (EditImageView imageView : imageViews) {
                    if (imageView.isSetImage()) {
                        continue;
                    }
                    // iArr[1] is the view's top y on screen; on a 1920 px tall screen any unloaded
                    // image whose top is above 3840 loads, so images about one screen ahead start
                    // early.
                    int[] iArr = new int[2];
                    imageView.getLocationOnScreen(iArr);
                    if (iArr[1] < screenHeight * 2) {
                        Utils.setDraweeImage(imageView, imageView.getImgPath(),
                                imageView.getLocalImageWidth(), imageView.getLocalImageHeight());
                        // Marking it loaded makes later scrolls skip it.
                        imageView.setSetImage(true);
                    }
                }
            }
        });
    }

    @Override
    public void setContent(EditContent content) {
        // A null content is ignored and whatever was shown stays.
        if (content == null) {
            return;
        }
        String rich_1st = content.getContent();
        String rich_bef = this.content != null ? this.content.getContent() : "";
        // Only the raw text is compared: a non-empty string equal to the one already shown returns
        // without rebuilding, while an empty string always rebuilds.
        if (!TextUtils.isEmpty(rich_1st) && rich_1st.equals(rich_bef)) {
            //已经解析过不必重复加载
            return;
        }
        screenHeight = PhoneHelper.getInstance().getScreenDisplayMetrics().heightPixels;
        this.content = content;
        rootLayout.removeAllViews();
        imageViews.clear();
        String rich_next = content.getContent();
        Pattern regex = Pattern.compile("<!--IMG#\\d+?-->");
        Matcher match = regex.matcher(rich_next);
        // position is where the unconsumed text begins and index is the next child slot in
        // rootLayout.
        int position = 0;
        int index = 0;
        // For "abc<!--IMG#0--><!--IMG#1-->def" this gives abc at slot 0 and IMG#0 at slot 1, IMG#1
        // at slot 2 through the adjacent-marker branch, and def at slot 3 after the loop.
        while (match.find()) {
            String imageKey = match.group();
            int start = match.start();
            int end = match.end();
            if (position == start) {
                //图片标记之间没有段落  直接插入图片view
                if (index == 0) {
                    //最开始位置 话题的位置
                    CharSequence topicStr = getTopicString();
                    // When the content starts with a marker, the topic tags get their own
                    // paragraph so they still come first.
                    if (topicStr != null && !TextUtils.isEmpty(topicStr)) {
                        addPSpannableText(index, (SpannableStringBuilder) topicStr);
                        index++;
                    }
                }
                addImageViewAtIndex(index++, imageKey);
            } else {
                //插入段落内容   再插入图片view
                CharSequence text = rich_next.substring(position, start);
                // A non-empty paragraph in slot 0 has the topics merged into it by
                // addPTextAtIndex, so no separate topic view is added in that case.
                if (!text.toString().trim().isEmpty()) {
                    //空白 文本替换为空白后若不为空 才添加 否则 不添加
                    addPTextAtIndex(index++, text);
                } else if (index == 0) {
                    // Blank leading text is dropped, but the topic paragraph still takes slot 0.
                    CharSequence topicStr = getTopicString();
                    if (topicStr != null && !TextUtils.isEmpty(topicStr)) {
                        addPSpannableText(index++, (SpannableStringBuilder) topicStr);
                    }
                }
                addImageViewAtIndex(index++, imageKey);
            }
            // Moving past the marker keeps the marker text itself out of every paragraph.
            position = end;
        }
        // Text after the last marker, or the whole string when there are no markers; a
        // whitespace-only tail adds nothing.
        CharSequence text = rich_next.substring(position, rich_next.length());
        if (!text.toString().trim().isEmpty()) {
            //空白 文本替换为空白后若不为空 才添加 否则 不添加
            addPTextAtIndex(index, text);
        }
    }

    @Override
    public EditContent getContent() {
        return content;
    }

    @Override
    public void clearContent() {
        // Because content becomes null, the next setContent rebuilds even for the same string.
        rootLayout.removeAllViews();
        imageViews.clear();
        this.content = null;
    }

    /**
     * Shows the prebuilt topic spans as they are, with no emoji or link parsing; slot 0 keeps the
     * inflated layout params and every later slot gets a top margin of contentMargin.
     */
    private void addPSpannableText(int index, SpannableStringBuilder text) {
        DraweeTextView addStr = createPText();
        if (index == 0) {
            rootLayout.addView(addStr, index);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, contentMargin, 0, 0);
            rootLayout.addView(addStr, index, params);
        }
        addStr.setText(text);
    }

    private void addPTextAtIndex(int index, CharSequence text) {
        DraweeTextView addStr = createPText();
        if (index == 0) {
            rootLayout.addView(addStr, index);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, contentMargin, 0, 0);
            rootLayout.addView(addStr, index, params);
        }
        //加载表情 话题 链接
        addStr.setMovementMethod(LinkMovementMethod.getInstance());
        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
        // The sensitive-word filter follows the current content's flag, so content must be set
        // before a paragraph is added.
        config.filterEnable = content.isSensitiveFilterEnable();
        SpannableStringBuilder richText = FaceConversionUtil.parseMultiContent(getContext(), text.toString(), config);
        if (index == 0) {
            //最开始位置 话题的位置
            CharSequence topicStr = getTopicString();
            if (topicStr != null && !TextUtils.isEmpty(topicStr)) {
                // getTopicString builds a fresh builder on each call, so appending the parsed text
                // to it changes no shared state and puts the topics in front of the paragraph.
                if (richText == null) {
                    richText = (SpannableStringBuilder) topicStr;
                } else {
                    richText = ((SpannableStringBuilder) topicStr).append(richText);
                }
            }
        }
        addStr.setText(richText);
    }

    private void addImageViewAtIndex(int index, String imageKey) {
        RelativeLayout imageViewContainer = createImageLayout();
        final EditImageView imageView = (EditImageView) imageViewContainer.findViewById(R.id.edit_imageView);
        final Map<String, String> images = content.getImages();
        // Sizes are stored as width:height strings under the same marker key as the image URL.
        String size = content.getImagesSize().get(imageKey);
        // Defaults used when no valid size is recorded; they are also passed on as the load size.
        int width = PhoneHelper.getInstance().dp2Px(343);
        int height = PhoneHelper.getInstance().dp2Px(257);
        if (!TextUtils.isEmpty(size)) {
            String[] whs = size.split(":");
            if (whs.length == 2) {
                // A non-numeric part or a zero width throws inside this block and is swallowed,
                // leaving the inflated layout size.
                try {
                    width = Integer.parseInt(whs[0]);
                    height = Integer.parseInt(whs[1]);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Displayed width is the screen width minus 32 dp, and height keeps the stored
                    // ratio: 800:600 on a 1080 px screen with 96 px of margin gives 984 by 738.
                    layoutParams.width = AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(32);
                    layoutParams.height = layoutParams.width * height / width;
                    imageView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
            }
        }
        imageView.setImgPath(images.get(imageKey));
        imageView.setLocalImageWidth(width);
        imageView.setLocalImageHeight(height);
        // Starts unloaded so that the delayed check or the scroll listener performs the first
        // load.
        imageView.setSetImage(false);
        imageViews.add(imageView);
        if (index == 0) {
            rootLayout.addView(imageViewContainer, index);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, contentMargin, 0, 0);
            rootLayout.addView(imageViewContainer, index, params);
        }
        // The 100 ms delay lets the new view be laid out so its screen position is meaningful;
        // images that are too far down wait for the scroll listener.
        imageViewContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] iArr = new int[2];
                imageView.getLocationOnScreen(iArr);
                if (iArr[1] < screenHeight * 2) {
                    Utils.setDraweeImage(imageView, imageView.getImgPath(),
                            imageView.getLocalImageWidth(), imageView.getLocalImageHeight());
                    imageView.setSetImage(true);
                }
            }
        }, 100);
        final List<String> imageUrls = new ArrayList<>();
        // The preview list is built from keys IMG#0 through IMG#8 in numeric order, skipping
        // missing or empty ones, so it holds at most nine URLs.
        for (int i = 0; i < 9; i++) {
            String s = images.get("<!--IMG#" + i + "-->");
            if (!TextUtils.isEmpty(s)) {
                imageUrls.add(s);
            }
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview position is this image's place in the preview list.
                int post = Math.max(0, imageUrls.indexOf(images.get(imageKey)));
                Context context = getContext();
                Utils.startActivityScale(null, context, new Intent(context, PreViewImageActivity.class)
                        .putExtra("ARRAY_LIST", (ArrayList<String>) imageUrls)
                        .putExtra("POSITION_KEY", post));
            }
        });

    }

    private DraweeTextView createPText() {
        // Inflating with this as parent but not attaching applies the layout's own params; the
        // size unit is pixels because textSize came from getDimension.
        DraweeTextView addStr = (DraweeTextView) inflater.inflate(R.layout.view_comunity_paragraph, this, false);
        addStr.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addStr.setTextColor(textColor);
        return addStr;
    }

    private RelativeLayout createImageLayout() {
        RelativeLayout rlEdit = (RelativeLayout) inflater.inflate(R.layout.view_community_edit_imageview, this, false);
        View imageClose = rlEdit.findViewById(R.id.image_close);
        View imageTouch = rlEdit.findViewById(R.id.ll_touch);
        // The close and touch controls from the editor layout are hidden, leaving only the image
        // visible.
        imageClose.setVisibility(GONE);
        imageTouch.setVisibility(GONE);
        return rlEdit;
    }

    /**
     * Returns null when no topic has both a non-empty name and a positive id; otherwise each such
     * topic becomes #name# in colorPrimary, and the tags are joined with no separator.
     */
    private SpannableStringBuilder getTopicString() {
        SpannableStringBuilder ssb = null;
        if (content != null && !CommunityUtils.isEmpty(content.getTopics())) {
            for (CircleTopicBean circleTopicBean : content.getTopics()) {
                String title = circleTopicBean.name;
                if (!TextUtils.isEmpty(title) && circleTopicBean.id > 0) {
                    title = "#" + title + "#";
                    final String t = title;
                    SpannableString spannableStringTopic = new SpannableString(title);
                    spannableStringTopic.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    final int topicId = circleTopicBean.id;
                    spannableStringTopic.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Failures while opening the topic page are printed instead of
                            // escaping the click handler.
                            try {
                                TopicDetailActivity.startActivity(getContext(), topicId);
                            } catch (Exception xx) {
                                xx.printStackTrace();
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Not calling super skips the default link color and underline, so the
                            // ForegroundColorSpan color shows without an underline.
                            ds.setUnderlineText(false);
                        }
                    }, 0, t.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (ssb == null) {
                        ssb = new SpannableStringBuilder();
                    }
                    ssb.append(spannableStringTopic);
                }
            }
        }
        return ssb;
    }
}
