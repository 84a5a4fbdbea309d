/*
 * Binds rank category chips laid out five to a row, giving the selected one the highlight colour
 * and background and the others the normal ones, all passed to the constructor; clicks on each
 * root_view are reported through the base adapter's child click listener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.RankLatitudeBean;

/**
 * 描述：排行榜分类适配器
 */
public class RankSortTypeListAdapter extends CanRVAdapter<RankLatitudeBean.TypeBean> {

    private int colorNo;
    private int colorHl;
    private int drawableResHl;
    private int drawableResNo;
    /**
     * Set to each bound bean whose is_selecte is true and never cleared here, so it reflects the
     * rows bound so far.
     */
    private RankLatitudeBean.TypeBean currentSelectTypeBean;

    public RankSortTypeListAdapter(RecyclerView recyclerView, int colorNo, int colorHl, int drawableResHl, int drawableResNo) {
        super(recyclerView, R.layout.item_rank_sort_type);
        this.colorNo = colorNo;
        this.colorHl = colorHl;
        this.drawableResHl = drawableResHl;
        this.drawableResNo = drawableResNo;
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        holderHelper.setItemChildClickListener(R.id.root_view);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, RankLatitudeBean.TypeBean bean) {
        TextView tvRankSortType = (TextView) holderHelper.getView(R.id.tv_rank_sort_type);
        LinearLayout root_view = (LinearLayout) holderHelper.getView(R.id.root_view);
        tvRankSortType.setText(bean.value);
        if (bean.is_selecte) {
            currentSelectTypeBean = bean;
            tvRankSortType.setBackgroundResource(drawableResHl);
            tvRankSortType.setTextColor(colorHl);
        } else {
            tvRankSortType.setTextColor(colorNo);
            tvRankSortType.setBackgroundResource(drawableResNo);
        }
        // Alignment follows the column within a row of five: positions 0, 5, 10 align left, 4, 9
        // align right, and the rest centre; for position 7, 7 % 5 is 2 and 8 % 5 is 3, so it is
        // centred.
        if (position % 5 == 0) {//余数为0说明为每行的第一个item,设置居左
            root_view.setGravity(Gravity.LEFT);
        } else if ((position + 1) % 5 == 0) {//每5个item重新计算
            root_view.setGravity(Gravity.RIGHT);//每行的最后一个item,设置居右
        } else {
            root_view.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }
}
