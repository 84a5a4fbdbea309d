/*
 * Binds the rank sort-type options, showing each option's value and highlighting the selected one
 * with its colour and underline while the rest use the normal colour. The colours come from the
 * constructor. Each root view is registered as a child click target, so selection is handled by
 * the caller's listener.
 */
package com.raldazo.icartoon2.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon2.R;

public class KMHRankSortTypeListAdapter extends CanRVAdapter<RankLatitudeBean.TypeBean> {
    private RankLatitudeBean.TypeBean currentSelectTypeBean;

    private int colorNo;
    private int colorHl;
    private int drawableResHl;
    private int drawableResNo;

    public KMHRankSortTypeListAdapter(RecyclerView recyclerView, int colorNo, int colorHl, int drawableResHl, int drawableResNo) {
        super(recyclerView, R.layout.kmh_item_rank_sort_type);
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        this.drawableResHl = drawableResHl;
        this.drawableResNo = drawableResNo;
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {
        holder.setItemChildClickListener(R.id.root_view);
    }

    @Override
    protected void setView(CanHolderHelper holder, int i, RankLatitudeBean.TypeBean bean) {
        TextView tv = (TextView) holder.getView(R.id.tv_rank_sort_type);
        LinearLayout rootView = (LinearLayout) holder.getView(R.id.root_view);
        tv.setText(bean.value);
        if (bean.is_selecte) {
            // Remembers the selected bean; if several beans are marked selected, this holds
            // whichever was bound most recently.
            currentSelectTypeBean = bean;
            tv.setTextColor(colorHl);
            holder.setVisibility(R.id.view_line, View.VISIBLE);

        } else {
            tv.setTextColor(colorNo);
            holder.setVisibility(R.id.view_line, View.INVISIBLE);
        }
        //更改对齐方式
        if(i%5==0){
            rootView.setGravity(Gravity.LEFT);
        }else if((i+1)%5==0){
            rootView.setGravity(Gravity.RIGHT);
        }else{
            rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

    }


}
