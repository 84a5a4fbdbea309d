/*
 * Fills one row per coupon of a FreeCardDialogBean for the get-card dialog. setView works out the
 * amount label, the title, an optional subtitle and an optional expiry line from each bean. Rows
 * take no taps, since setItemListener is empty.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.FreeCardDialogBean;

/**
 * The free cards offered by the get-card dialog: a count card (type 1) shows its uses, a period
 * card (type 2) its days.
 */
public class FreeCardDialogAdapter extends CanRVAdapter<FreeCardDialogBean.CouponsBean> {

    public FreeCardDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_free_card_dialog);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, FreeCardDialogBean.CouponsBean bean) {
        // Example: type 2 with amount 3 shows "3天"; any other type, such as 1, shows "3次".
        helper.setText(R.id.tv_amount, bean.type == 2 ? bean.amount + "天" : bean.amount + "次");
        // A target_comic of 0 shows the all-comics text; any other value shows the target comic's
        // name.
        if (bean.target_comic != 0) {
            helper.setText(R.id.tv_title, bean.target_name);
        } else {
            helper.setText(R.id.tv_title, "全场漫画通用");
        }
        // Visibility is set both ways because rows are recycled; otherwise a subtitle hidden for
        // an earlier bean would stay hidden.
        if (TextUtils.isEmpty(bean.target_subname)) {
            helper.setVisibility(R.id.tv_desc, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_desc, View.VISIBLE);
            helper.setText(R.id.tv_desc, bean.target_subname);
        }
        // Only a positive expect_overdue_time gets the expiry line, formatted by DateHelper into
        // the free_coupon_time string; 0 or less hides the line.
        if (bean.expect_overdue_time > 0) {
            helper.setVisibility(R.id.tv_time, View.VISIBLE);
            helper.setText(R.id.tv_time, mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_1(bean.expect_overdue_time)));
        } else {
            helper.setVisibility(R.id.tv_time, View.GONE);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }
}
