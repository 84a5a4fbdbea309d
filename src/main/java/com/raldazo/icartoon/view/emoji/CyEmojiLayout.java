package com.raldazo.icartoon.view.emoji;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.raldazo.icartoon.model.ChatEmoji;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 自带表情页：emoji.txt里的表情按页排成网格，每页最后一格为删除
 */
public class CyEmojiLayout extends FrameLayout {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    //每页表情数，留一格给删除
    private static final int PAGE_SIZE = COLUMNS * ROWS - 1;

    private PanelEmojiLayout.EmojiCallback emojiCallback;

    public CyEmojiLayout(Context context) {
        super(context);
        initView();
    }

    public void setEmojiCallback(PanelEmojiLayout.EmojiCallback emojiCallback) {
        this.emojiCallback = emojiCallback;
    }

    private void initView() {
        if (FaceConversionUtil.emojis.isEmpty()) {
            FaceConversionUtil.getFileText(getContext());
        }
        List<ChatEmoji> emojis = new ArrayList<>(FaceConversionUtil.emojis);
        List<View> pages = new ArrayList<>();
        for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
            pages.add(createPage(emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size()))));
        }
        ViewPagerFixed viewPager = new ViewPagerFixed(getContext());
        viewPager.setAdapter(new EmojiPagerAdapter(pages));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View createPage(List<ChatEmoji> pageEmojis) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        grid.setRowCount(ROWS);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final ChatEmoji emoji : pageEmojis) {
            ImageView item = createItem();
            try {
                InputStream in = getContext().getAssets().open(emoji.path);
                item.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emojiCallback == null) {
                        return;
                    }
                    //插入解析时认的标记 [/名称]
                    CharSequence face = "[/" + emoji.name + "]";
                    try {
                        CharSequence span = FaceConversionUtil.addFace(getContext(), emoji.path, face.toString());
                        if (span != null) {
                            face = span;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    emojiCallback.onEmojiSelected(face);
                }
            });
            grid.addView(item, createItemParams(padding));
        }
        ImageView delete = createItem();
        delete.setImageResource(android.R.drawable.ic_input_delete);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiCallback != null) {
                    emojiCallback.onDeleteClick();
                }
            }
        });
        // 删除固定在最后一格
        GridLayout.LayoutParams deleteParams = createItemParams(padding);
        deleteParams.rowSpec = GridLayout.spec(ROWS - 1);
        deleteParams.columnSpec = GridLayout.spec(COLUMNS - 1, 1f);
        grid.addView(delete, deleteParams);
        return grid;
    }

    private ImageView createItem() {
        ImageView item = new ImageView(getContext());
        item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return item;
    }

    private GridLayout.LayoutParams createItemParams(int padding) {
        // 行按内容高度，列平分宽度（行也加权时每行都占满整页高度）
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.setGravity(Gravity.FILL);
        params.setMargins(padding, padding, padding, padding);
        return params;
    }
}
