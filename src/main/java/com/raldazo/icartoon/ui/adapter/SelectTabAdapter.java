/*
 * Binds each BookItemBean to a category cell: its value becomes the name text and its key is
 * turned by Utils.replaceSortUrl into the image address.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * Each list entry is a single BookItemBean, so one entry maps to one cell.
 */
public class SelectTabAdapter extends CanRVAdapter<BookItemBean> {


    public SelectTabAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_cate);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final BookItemBean data) {
        holder.setText(R.id.tv_name, data.value);

        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_item), Utils.replaceSortUrl(data.key), 0, 0, true);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

}
