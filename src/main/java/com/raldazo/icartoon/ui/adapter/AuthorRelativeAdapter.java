/*
 * Shows an author's related comics, each row with the comic name and a cover image that
 * Utils.replaceFrontUrl_3_4 builds from cartoon_id. Tapping the row layout starts the comic detail
 * through Utils.startDetailActivity with the id as a string, the name, false and the source
 * "other".
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 作者相关作品
 */
public class AuthorRelativeAdapter extends CanRVAdapter<RelatedComicBean> {
    public AuthorRelativeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_author_relative);
    }

    @Override
    protected void setView(CanHolderHelper helper, int i, final RelatedComicBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.author_comic), Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id)));
        helper.setText(R.id.comic_name, bean.cartoon_name);
        helper.getView(R.id.rl_author_relative_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, mContext, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "other");
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Also registers the same layout for the adapter's item child click, in addition to the
        // direct listener set in setView.
        helper.setItemChildClickListener(R.id.rl_author_relative_layout);
    }
}
