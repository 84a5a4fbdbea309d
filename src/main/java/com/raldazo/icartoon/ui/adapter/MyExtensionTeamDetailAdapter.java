/*
 * Binds the income detail entries shown inside an expanded team-member row: the amount, a
 * description and the creation time.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.MyExtensionTeamDetailBean;

import java.util.Date;

public class MyExtensionTeamDetailAdapter extends CanRVAdapter<MyExtensionTeamDetailBean> {
    public MyExtensionTeamDetailAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_my_extension_team_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, MyExtensionTeamDetailBean bean) {
        // A null ecy_count throws here and is caught, clearing tv_income so the recycled view does
        // not keep another entry's amount.
        try {
            String ecy_count = bean.ecy_count;
            // An ecy_count of "0" shows the cash amount with one format string. Any other value,
            // such as "5", is shown with the ecy format instead.
            if (ecy_count.equals("0")) {
                String cash = bean.cash;
                helper.setText(R.id.tv_income, mContext.getString(R.string.my_extension_team_detail_income, String.valueOf(cash)));
            } else {
                helper.setText(R.id.tv_income, mContext.getString(R.string.my_extension_team_detail_income_ecy, String.valueOf(ecy_count)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_income, "");
        }
        helper.setText(R.id.tv_desc, bean.content);
        // created_time is passed to Date as milliseconds since the epoch, then formatted by
        // DateHelper.
        helper.setText(R.id.tv_time, DateHelper.getInstance().getDataString_1(new Date(bean.created_time)));
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
