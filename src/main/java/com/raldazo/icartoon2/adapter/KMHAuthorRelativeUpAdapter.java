/*
 * Binds an author's related works into a single row layout: the cover image, the name, and a video
 * badge shown only for videos. A tap opens the video detail screen for videos and the comic detail
 * screen, with source tag "other", for comics.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class KMHAuthorRelativeUpAdapter extends CanRVAdapter<RelatedComicBean> {

    public KMHAuthorRelativeUpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_author_relative_up);
    }


    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final RelatedComicBean bean) {
        //图片
        SimpleDraweeView sdv_image = (SimpleDraweeView) holderHelper.getView(R.id.author_comic);
        // Videos use their own cover URL, while comics get a cover URL built from cartoon_id by
        // Utils.replaceFrontUrl_3_4.
        final String comicImg = bean.isVideo ? bean.cover : Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id));
        Utils.setDraweeImage(sdv_image, comicImg);
        holderHelper.setText(R.id.comic_name, bean.cartoon_name);
        holderHelper.setVisibility(R.id.iv_video, bean.isVideo ? View.VISIBLE : View.GONE);
        holderHelper.getView(R.id.rl_author_relative_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isVideo) {
                    ComicVideoDetailsActivity.startActivity(mContext, String.valueOf(bean.cartoon_id));
                } else {
                    Utils.startDetailActivity(v, mContext, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "other");
                }
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        // Registers the layout as a child-click target with the base adapter, alongside the
        // listener set in setView.
        holderHelper.setItemChildClickListener(R.id.rl_author_relative_layout);
    }

}
