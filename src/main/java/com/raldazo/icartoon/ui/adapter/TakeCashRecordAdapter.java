/*
 * Binds withdrawal records. withdraw_way 1 to 3 maps to a title string and status 1 to 4 maps to a
 * status string, and any other value gives empty text. Creation and success times pass through
 * DateHelper.getTimeString17, and the cash value is shown with String.valueOf. A spacer below the
 * last row appears only while fewer than 50 records are loaded.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.TakeCashRecordItemBean;

public class TakeCashRecordAdapter extends CanRVAdapter<TakeCashRecordItemBean> {

    public TakeCashRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_take_cash_record);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, TakeCashRecordItemBean bean) {
        if (bean.withdraw_way == 1) {
            helper.setText(R.id.tv_title, mContext.getString(R.string.extension_record_way1));
        } else if (bean.withdraw_way == 2) {
            helper.setText(R.id.tv_title, mContext.getString(R.string.extension_record_way2));
        } else if (bean.withdraw_way == 3) {
            helper.setText(R.id.tv_title, mContext.getString(R.string.extension_record_way3));
        } else {
            helper.setText(R.id.tv_title, "");
        }

        // The success time is reset on every bind and revealed only for status 3, so a recycled
        // row cannot keep a status-3 visibility. INVISIBLE keeps the view's space, so row height
        // does not change.
        helper.setVisibility(R.id.tv_success_time, View.INVISIBLE);
        if (bean.status == 1) {
            helper.setText(R.id.tv_status, mContext.getString(R.string.extension_record_status1));
        } else if (bean.status == 2) {
            helper.setText(R.id.tv_status, mContext.getString(R.string.extension_record_status2));
        } else if (bean.status == 3) {
            helper.setVisibility(R.id.tv_success_time, View.VISIBLE);
            helper.setText(R.id.tv_status, mContext.getString(R.string.extension_record_status3));
        } else if (bean.status == 4) {
            helper.setText(R.id.tv_status, mContext.getString(R.string.extension_record_status4));
        } else {
            helper.setText(R.id.tv_status, "");
        }

        helper.setText(R.id.tv_created_time, mContext.getString(R.string.extension_record_time1, DateHelper.getInstance().getTimeString17(bean.created_time)));
        // The success time text is filled for every status, even while the view is hidden.
        helper.setText(R.id.tv_success_time, mContext.getString(R.string.extension_record_time2, DateHelper.getInstance().getTimeString17(bean.sucess_time)));
        helper.setText(R.id.tv_money, mContext.getString(R.string.extension_record_money, String.valueOf(bean.cash)));

        View view_space = helper.getView(R.id.view_space);
        // With 12 records only position 11 shows the spacer. With 50 or more records no row shows
        // it, and every other row hides it.
        if (position == getList().size() - 1 && getList().size() < 50) {
            view_space.setVisibility(View.VISIBLE);
        } else {
            view_space.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is attached per holder, because this adapter sets no click handling.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
