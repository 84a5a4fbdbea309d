/*
 * Shows one page of the emoji pager as a four-column grid and reports taps to the panel callback.
 * The constructor picks a mode by which bean it receives, inflates the grid layout, binds the
 * RecyclerView and fills it with the matching adapter. Text emoticons are passed on as their plain
 * string. Custom emoji are passed on as a SpannableString built from a {emoji:name/count} token
 * and a bitmap of the tapped image. EmojiMainLayout sets the callback after construction; the
 * click listeners read the field at tap time, so that late setting still takes effect.
 */
package com.raldazo.icartoon.view.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.ui.adapter.CustomExpressionGridAdapter;
import com.raldazo.icartoon.ui.adapter.EmoticonsExpressionAdapter;
import com.raldazo.icartoon.utils.FaceConversionUtil;

import java.io.IOException;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 用途描述:自定义表情的RecyclerView布局
 */
public class EmojiSubLayout extends SkinCompatFrameLayout {
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    private Context context;
    private EmojiDataBean emojiDataBean;
    private EmoticonsBean emoticonsBean;
    /**
     * Null until setEmojiCallback runs; taps made while it is null are ignored.
     */
    private PanelEmojiLayout.EmojiCallback panelCallback;

    public EmojiSubLayout(Context context, EmojiDataBean dataBean) {
        super(context);
        this.context = context;
        this.emojiDataBean = dataBean;
        initView();
    }

    public EmojiSubLayout(Context context, EmoticonsBean dataBean) {
        super(context);
        this.context = context;
        this.emoticonsBean = dataBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_custom_expression_grid, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        ButterKnife.bind(this, this);
        initEmojiData();
    }

    private void initEmojiData() {
        // Each constructor sets only one bean, so exactly one branch runs for a given page.
        if (emoticonsBean != null) {
            setViewWithEmoticons();
        } else if (emojiDataBean != null) {
            setViewWithEmojis();
        }
    }

    private void setViewWithEmoticons() {
        // One spacing value drives the transparent vertical and horizontal dividers, the left
        // padding and the CanItemDecoration height.
        int space = (int) getResources().getDimension(R.dimen.dimen_10);
        // Four columns: an emoticon page of up to 12 items fills 3 rows, and an emoji page of up
        // to 8 fills 2.
        int item = 4;
        recycler.setLayoutManager(new GridLayoutManagerFix(context, item));
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(space)
                .build());
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(space)
                .build());
        recycler.setPadding(space, 0, 0, 0);
        recycler.addItemDecoration(new CanItemDecoration().setHeight(space));

        EmoticonsExpressionAdapter emojiExpressionAdapter = new EmoticonsExpressionAdapter(recycler, context);
        emojiExpressionAdapter.setList(emoticonsBean.emoticons);
        recycler.setAdapter(emojiExpressionAdapter);
        emojiExpressionAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                super.onItemChildClick(v, position);
                // Any exception from the item lookup or the callback is printed, and that tap is
                // dropped.
                try {
                    String emotion = emojiExpressionAdapter.getItem(position);
                    if (panelCallback != null) {
                        panelCallback.onEmojiSelected(emotion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Uses the same grid setup as setViewWithEmoticons; only the adapter and the click handling
     * differ.
     */
    private void setViewWithEmojis() {
        int space = (int) getResources().getDimension(R.dimen.dimen_10);
        int item = 4;
        recycler.setLayoutManager(new GridLayoutManagerFix(context, item));
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(space)
                .build());
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(space)
                .build());
        recycler.setPadding(space, 0, 0, 0);
        recycler.addItemDecoration(new CanItemDecoration().setHeight(space));

        CustomExpressionGridAdapter emojiExpressionAdapter = new CustomExpressionGridAdapter(recycler, context);
        emojiExpressionAdapter.setList(emojiDataBean.emojilist);
        recycler.setAdapter(emojiExpressionAdapter);

        emojiExpressionAdapter.setOnItemListener(new CanOnItemListener() {
            public void onItemChildClick(View v, int position) {
                super.onItemChildClick(v, position);
                try {
                    EmojiBean item = emojiExpressionAdapter.getItem(position);
                    // Example: an item with name g and count 3 gives {emoji:g/3}, the same name
                    // and number pair that forms its image URL.
                    String content = "{emoji:" + item.name + "/" + item.count + "}";
                    // The tapped child is treated as the emoji image. Its current rendering is
                    // read from the drawing cache, so the bitmap shows whatever the image view has
                    // loaded at tap time.
                    SimpleDraweeView imageView = (SimpleDraweeView) v;
                    imageView.setDrawingCacheEnabled(true);
                    // The bitmap is made while the cache is still enabled, before it is switched
                    // off again.
                    Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
                    imageView.setDrawingCacheEnabled(false);
                    SpannableString spannableString = FaceConversionUtil.addEdtFace(context, bitmap, content);
                    if (panelCallback != null) {
                        panelCallback.onEmojiSelected(spannableString);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Must be called after construction, because the constructors build the grid without a
     * callback. EmojiMainLayout calls it right after creating each page.
     */
    public void setEmojiCallback(PanelEmojiLayout.EmojiCallback emojiCallback) {
        this.panelCallback = emojiCallback;
    }
}
