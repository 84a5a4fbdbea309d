/*
 * Binds free-reading-ticket history entries to list rows and opens a detail screen for the tapped
 * entry. setList and addMoreList record the index of the final row before they hand the data to
 * the base adapter. setView uses that index to swap the ordinary divider for the closing one on
 * that row alone.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.FreeReadingHistoryUpBean;
import com.raldazo.icartoon.ui.freereading.FreeReadingHistoryDetailUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * 畅读券 历史记录
 */
public class FreeReadingHistoryUpAdapter extends CanRVAdapter<FreeReadingHistoryUpBean.ItemsBean> {

    private BaseActivity mActivity;
    /**
     * Index of the last row, or -1 before any list is set; only the row at this index shows
     * line_last_cross instead of line.
     */
    private int lastPosition = -1;

    public FreeReadingHistoryUpAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_free_reading_history);
        mActivity = activity;
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, FreeReadingHistoryUpBean.ItemsBean item) {
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.sdv_book_cover), Utils.replaceFrontUrl_3_4(item.comic_id));
        holder.setText(R.id.tv_book_name, item.comic_name);//漫画名
        holder.setText(R.id.tv_book_chapter, item.chapter_name);//章节名
        holder.setText(R.id.tv_date, DateHelper.getInstance().getTimeString9(item.create_time));
        holder.setText(R.id.tv_get_source, item.action_name);//来源
        holder.setImageResource(R.id.iv_get_status, R.mipmap.icon_free_yes);
        // Both branches set both views because holders are reused, and a recycled former last row
        // would otherwise keep its closing divider.
        if (position == lastPosition) {
            holder.setVisibility(R.id.line, View.GONE);
            holder.setVisibility(R.id.line_last_cross, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.line, View.VISIBLE);
            holder.setVisibility(R.id.line_last_cross, View.GONE);
        }
        // The listener is replaced on each bind, so a tap always sends the item now shown in this
        // row; putting it in the intent requires ItemsBean to be Serializable or Parcelable.
        holder.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, FreeReadingHistoryDetailUpActivity.class);
                intent.putExtra("intent_bean", item);
                Utils.startActivity(view, mActivity, intent);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    @Override
    public void setList(List<FreeReadingHistoryUpBean.ItemsBean> items) {
        if (items != null) {
            // For 10 items this gives 9, and an empty list gives -1, which matches no row. A null
            // list leaves the previous index unchanged.
            lastPosition = items.size() - 1;
        }
        super.setList(items);
    }

    @Override
    public void addMoreList(List<FreeReadingHistoryUpBean.ItemsBean> item) {
        if (item != null) {
            // This is counted before super.addMoreList because the current list does not yet hold
            // the new items; 10 shown plus 5 added gives 14.
            int itemSize = getList().size() + item.size();
            lastPosition = itemSize - 1;
        }
        super.addMoreList(item);
    }
}
