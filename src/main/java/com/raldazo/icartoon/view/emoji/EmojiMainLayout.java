/*
 * Splits one custom emoji group, or one list of text emoticons, into grid pages and shows them in
 * a pager with a dot indicator. Either constructor stores its data bean and the first non-null
 * callback. It then inflates the layout, binds the pager and indicator, and builds the pages. Each
 * page is an EmojiSubLayout that gets a slice of the data and the same callback, and the finished
 * page list goes to an EmojiPagerAdapter. All pages are built once, during construction.
 */
package com.raldazo.icartoon.view.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 用途描述:一个viewpager里展示的内容,类似自定义表情
 */
public class EmojiMainLayout extends SkinCompatFrameLayout {
    @BindView(R2.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R2.id.circle_indicator)
    CircleIndicator circleIndicator;
    private Context context;
    private EmojiBean emojiDataBean;
    private List<View> emojiViews = new ArrayList<>();
    private EmoticonsBean emoticonsBean;
    /**
     * Only the first non-null varargs callback is kept. A null array, or one holding only nulls,
     * leaves this null, so the pages get no callback and their taps are ignored.
     */
    private PanelEmojiLayout.EmojiCallback panelCallback;

    /**
     * Used for one custom emoji group: emojiBean supplies the base URL, the group name and the
     * image count.
     */
    public EmojiMainLayout(Context context, EmojiBean emojiBean, PanelEmojiLayout.EmojiCallback... callback) {
        super(context);
        this.context = context;
        this.emojiDataBean = emojiBean;
        if (callback != null) {
            for (PanelEmojiLayout.EmojiCallback emojiCallback : callback) {
                if (emojiCallback != null) {
                    this.panelCallback = emojiCallback;
                    break;
                }
            }
        }
        initView();
    }

    /**
     * Used for the text emoticon list; emojiDataBean stays null here, so initEmojiData takes the
     * emoticon branch.
     */
    public EmojiMainLayout(Context context, EmoticonsBean emoticonsBean, PanelEmojiLayout.EmojiCallback... callback) {
        super(context);
        this.context = context;
        this.emoticonsBean = emoticonsBean;
        if (callback != null) {
            for (PanelEmojiLayout.EmojiCallback emojiCallback : callback) {
                if (emojiCallback != null) {
                    this.panelCallback = emojiCallback;
                    break;
                }
            }
        }
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_custom_expression, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        // Binding has to follow addView, because the bound views live in the inflated layout.
        // ButterKnife fills viewPager and circleIndicator through EmojiMainLayout_ViewBinding.
        ButterKnife.bind(this, this);
        initEmojiData();
    }

    private void initEmojiData() {
        // The emoji bean wins when both are set. With neither, emojiViews stays empty and the
        // pager gets zero pages.
        if (emojiDataBean != null) {
            creatViewsWithEmoji();
        } else if (emoticonsBean != null) {
            creatViewsWithEmoticons();
        }
        viewPager.setAdapter(new EmojiPagerAdapter(emojiViews));
        circleIndicator.setViewPager(viewPager);
    }

    /*数据分页*/
    private void creatViewsWithEmoji() {
        //数据源
        EmojiDataBean dataBean = new EmojiDataBean();
        dataBean.emojiurl = emojiDataBean.emojiurl;
        dataBean.emojilist = new ArrayList<>();

        EmojiBean childEmojiBean;
        // Example: count 20 gives image URLs ending name/1.gif through name/20.gif, packed into
        // pages of 8, 8 and a last page of 4.
        for (int i = 0; i < emojiDataBean.count; i++) {
            childEmojiBean = new EmojiBean();
            childEmojiBean.count = i + 1;
            childEmojiBean.name = emojiDataBean.name;
            childEmojiBean.emojiurl = emojiDataBean.emojiurl + emojiDataBean.name + "/" + childEmojiBean.count + ".gif";
            dataBean.emojilist.add(childEmojiBean);
            //一页显示8个
            if (dataBean.emojilist.size() == 8) {
                EmojiSubLayout emoticonsGrid = new EmojiSubLayout(context, dataBean);
                emoticonsGrid.setEmojiCallback(panelCallback);
                emojiViews.add(emoticonsGrid);
                // A fresh bean is started so the page just handed over keeps its own list.
                dataBean = new EmojiDataBean();
                dataBean.emojiurl = emojiDataBean.emojiurl;
                dataBean.emojilist = new ArrayList<>();
            }
        }
        //处理不足8个的部分
        if (dataBean.emojilist.size() != 8 && dataBean.emojilist.size() != 0) {
            EmojiSubLayout emoticonsGrid = new EmojiSubLayout(context, dataBean);
            emoticonsGrid.setEmojiCallback(panelCallback);
            emojiViews.add(emoticonsGrid);
        }
    }

    private void creatViewsWithEmoticons() {
        //数据源
        EmoticonsBean dataBean = new EmoticonsBean();
        // The 60 emoticons supplied by PanelEmojiLayout fill exactly 5 pages of 12, which leaves
        // an empty remainder and no extra page.
        for (int i = 0; i < emoticonsBean.emoticons.size(); i++) {
            dataBean.emoticons.add(emoticonsBean.emoticons.get(i));
            //一页显示12个
            if (dataBean.emoticons.size() == 12) {
                EmojiSubLayout emoticonsGrid = new EmojiSubLayout(context, dataBean);
                emoticonsGrid.setEmojiCallback(panelCallback);
                emojiViews.add(emoticonsGrid);
                dataBean = new EmoticonsBean();
            }
        }
        //处理不足12个的部分
        if (dataBean.emoticons.size() != 12 && dataBean.emoticons.size() != 0) {
            EmojiSubLayout emoticonsGrid = new EmojiSubLayout(context, dataBean);
            emoticonsGrid.setEmojiCallback(panelCallback);
            emojiViews.add(emoticonsGrid);
        }
    }
}
