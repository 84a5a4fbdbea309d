/*
 * Binds comic categories to grid items, showing each category's name and cover image. Clicking an
 * item's shadow view opens the channel detail screen for that category, passing its id as a
 * string, its name and its urlid.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ComicClassBean;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;
import com.raldazo.icartoon.utils.Utils;

public class NewComicClassAdapter extends CanRVAdapter<ComicClassBean> {

    public NewComicClassAdapter(RecyclerView recyclerView){
        super(recyclerView, R.layout.item_comic_class);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ComicClassBean item) {
        helper.setText(R.id.tv_comic_class_name,item.name);
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_comic_class);
        Utils.setDraweeImage(draweeView, item.cover, 0, 0, true);

        //点击事件
        helper.getView(R.id.item_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity here, so the adapter must be built from a
                // RecyclerView whose context is an Activity.
                DetailChannelActivity.startActivity((Activity) mContext, String.valueOf(item.id), item.name,item.urlid);
            }
        });
    }

    /**
     * Left empty; the click is attached per item in setView instead.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
