/*
 * Lists team members with their earnings and lets one row at a time expand into a nested list of
 * income details. Tapping a row's top area selects it, clears the detail list and asks
 * OnClickIncomeListener for that member's details. The caller supplies them through setDetailList,
 * and the row expands when it is next bound. clickPosition is the single selection shared by all
 * rows, where -1 means none.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MyExtensionTeamBean;
import com.raldazo.icartoon.model.MyExtensionTeamDetailBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:推广大使团队adapter
 */
public class MyExtensionTeamAdapter extends CanRVAdapter<MyExtensionTeamBean> {
    private int clickPosition = -1;
    /**
     * setDetailList keeps the caller's list by reference, so the clear() on row selection empties
     * that list too.
     */
    private List<MyExtensionTeamDetailBean> detailList = new ArrayList<>();
    private OnClickIncomeListener onClickIncomeListener;

    public MyExtensionTeamAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_my_extension_team);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, MyExtensionTeamBean bean) {
        helper.setText(R.id.tv_name, bean.user_name);
        helper.setText(R.id.tv_level, "Lv." + bean.user_level);
        TextView tvIncome = (TextView) helper.getView(R.id.tv_income);
        ImageView ivArrow = (ImageView) helper.getView(R.id.iv_arrow);
        // The formatted resource is parsed with Html.fromHtml, so any markup in it is shown as
        // styling.
        tvIncome.setText(Html.fromHtml(mContext.getString(R.string.my_extension_team_income, String.valueOf(bean.cash))));
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_sub);

        // The expanded row builds a new detail adapter on every bind. With no detail rows the
        // row is shown collapsed and stays selected, so it expands once details arrive.
        if (clickPosition == position) {
            recyclerView.setVisibility(View.VISIBLE);
            ivArrow.setRotation(180f);
            if (Utils.isNotEmpty(detailList)) {
                MyExtensionTeamDetailAdapter detailAdapter = new MyExtensionTeamDetailAdapter(recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManagerFix(mContext));
                recyclerView.setAdapter(detailAdapter);
                detailAdapter.setList(detailList);
            } else {
                recyclerView.setVisibility(View.GONE);
                ivArrow.setRotation(0f);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            ivArrow.setRotation(0f);
        }

        helper.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a different row only records the selection here and changes no views. A
                // previously expanded row stays open until rows are bound again.
                if (clickPosition != position) {
                    detailList.clear();
                    clickPosition = position;
                    if (onClickIncomeListener != null){
                        onClickIncomeListener.onClickBean(bean);
                    }
                } else {
                    // Tapping the selected row collapses it at once, without waiting for a rebind.
                    recyclerView.setVisibility(View.GONE);
                    ivArrow.setRotation(0f);
                    clickPosition = -1;
                }
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    public OnClickIncomeListener getOnClickIncomeListener() {
        return onClickIncomeListener;
    }

    public void setOnClickIncomeListener(OnClickIncomeListener onClickIncomeListener) {
        this.onClickIncomeListener = onClickIncomeListener;
    }

    public interface OnClickIncomeListener {
        void onClickBean(MyExtensionTeamBean bean);
    }

    public List<MyExtensionTeamDetailBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<MyExtensionTeamDetailBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Lets the caller set or reset the selection; for example, -1 collapses every row on the next
     * bind.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }
}
