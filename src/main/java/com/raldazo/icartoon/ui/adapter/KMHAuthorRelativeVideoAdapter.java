/*
 * Binds related animated works into a RecyclerView as fixed-size cards, three across the screen.
 * setView pins the cover frame, the latest-chapter label and the title to one shared card width,
 * fills them from the record, and opens the video detail screen when the card is tapped.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.model.VCRelatedBean;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class KMHAuthorRelativeVideoAdapter extends CanRVAdapter<VCRelatedBean> {

    /**
     * Screen width minus 40 dp, split three ways; height is 4/3 of that for a 3:4 cover. With a
     * 1080 px screen and 40 dp = 120 px: 960 / 3 = 320 px wide and 426 px tall (426.67 truncated).
     * Both are computed once, at construction.
     */
    private final int width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3f);
    private final int height = (int) (width / 3f * 4);

    public KMHAuthorRelativeVideoAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.kmh_item_author_relative_video);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int p, final VCRelatedBean bean) {

        View author_comic = holderHelper.getView(R.id.fl_cover); // 封面
        // The cast requires each view's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) author_comic.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        author_comic.setLayoutParams(layoutParams1);

        View tv_new_chapter = holderHelper.getView(R.id.tv_new_chapter); // 新章节
        LinearLayout.LayoutParams new_chapter_layoutParams = (LinearLayout.LayoutParams) tv_new_chapter.getLayoutParams();
        new_chapter_layoutParams.width = width;
        // The labels share the cover width so they align under it, while their height follows the
        // text.
        new_chapter_layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv_new_chapter.setLayoutParams(new_chapter_layoutParams);

        View comic_name = holderHelper.getView(R.id.comic_name);
        LinearLayout.LayoutParams comic_name_layoutParams = (LinearLayout.LayoutParams) comic_name.getLayoutParams();
        comic_name_layoutParams.width = width;
        comic_name_layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        comic_name.setLayoutParams(comic_name_layoutParams);

        holderHelper.setText(R.id.tv_new_chapter, bean.last_chapter_name);
        // The cover URL comes straight from the record's 3:4 cover field; no URL is derived from
        // the id.
        Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.author_comic), bean.anim_cover_image.cover_3_4);
        holderHelper.setText(R.id.comic_name, bean.anim_name); // 漫画名
        holderHelper.getView(R.id.rl_author_relative_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video detail screen by the record's numeric anim_id, turned into a
                // string.
                ComicVideoDetailsActivity.startActivity(mContext, String.valueOf(bean.anim_id));
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        // The card is also registered with the base adapter's child-click handling, alongside the
        // direct listener set in setView.
        holderHelper.setItemChildClickListener(R.id.rl_author_relative_layout);
    }
}
