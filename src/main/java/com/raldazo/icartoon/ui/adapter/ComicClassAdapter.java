/*
 * Shows comic categories, each with a name and an image built from the category id. Tapping a
 * category's shadow overlay opens the channel screen for that category. The adapter registers no
 * item listeners of its own.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;
import com.raldazo.icartoon.utils.Utils;

public class ComicClassAdapter extends CanRVAdapter<BookItemBean> {
    public ComicClassAdapter(RecyclerView rv) {
        super(rv, R.layout.item_comic_class);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final BookItemBean bean) {
        helper.setText(R.id.tv_comic_class_name, bean.value);
        // The cover URL is derived from the category id through Utils.replaceSortUrl rather than
        // stored on the bean.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_class), Utils.replaceSortUrl(bean.id), 0, 0, true);
        helper.getView(R.id.item_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter context is cast to Activity, so the adapter must be created with a
                // RecyclerView whose context is an Activity, or the click fails with
                // ClassCastException.
                DetailChannelActivity.startActivity((Activity) mContext, bean.id, bean.value, bean.key);
            }
        });
    }
}
