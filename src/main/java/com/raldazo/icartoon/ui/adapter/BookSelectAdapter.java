/*
 * Binds a grid of selectable categories, each showing a name and an image from the bean's key,
 * with header and footer layouts whose bind methods do nothing. Tapping an item flips the bean's
 * isSelect flag, tells the OnSelectListener the position, then shows or hides the tick on the spot
 * without rebinding the row.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BookSelectBean;
import com.raldazo.icartoon.ui.SelectTabActivity;
import com.raldazo.icartoon.utils.Utils;

public class BookSelectAdapter extends CanRVHeaderFooterAdapter<BookSelectBean, Object, Object> {
    private SelectTabActivity.OnSelectListener mOnSelectListener;
    public BookSelectAdapter(RecyclerView rv,SelectTabActivity.OnSelectListener onSelectListener) {
        super(rv, R.layout.item_book_cate, R.layout.item_select_tab_header, R.layout.item_select_tab_header);
        this.mOnSelectListener = onSelectListener;
    }
    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object o) {
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, BookSelectBean bean) {
        helper.setText(R.id.tv_name,bean.value);
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item), Utils.replaceSortUrl(bean.key), 0, 0,true);
        // The tick is set in both directions since recycled rows keep the last item's visibility.
        if (bean.isSelect){
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isSelect = !bean.isSelect;
                if(mOnSelectListener!= null){
                    // The position is the one captured when the row was bound, and the listener
                    // runs after the flag has flipped, so it sees the new state.
                    mOnSelectListener.onSelect(position);
                }
                if (bean.isSelect){
                    helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_select).setVisibility(View.GONE);
                }
            }
        });
    }
}
