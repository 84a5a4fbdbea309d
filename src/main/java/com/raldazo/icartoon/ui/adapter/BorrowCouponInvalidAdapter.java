/*
 * Lists borrow coupons using the valid-coupon row layout, showing the remaining count and an
 * expiry line, where type 2 reads as permanent and any other type shows overdue_time formatted. A
 * non-zero target_comic marks a comic-specific coupon: its title is the comic name, and the
 * description says any chapter when target_chapter is 0, or names target_subname otherwise.
 * Coupons for all comics get a generic title and no description. No child listeners are
 * registered.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.BorrowCouponBean;

public class BorrowCouponInvalidAdapter extends CanRVAdapter<BorrowCouponBean> {

    public BorrowCouponInvalidAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_borrow_coupon_valid);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, BorrowCouponBean bean) {
        helper.setText(R.id.tv_num, mContext.getString(R.string.my_borrow_coupon_num, bean.remain_num));
        if (bean.type == 2) {
            helper.setText(R.id.tv_date, "永久有效");
        } else {
            helper.setText(R.id.tv_date, mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_1(bean.overdue_time)));
        }
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        if (bean.target_comic != 0) {//指定漫画
            helper.setText(R.id.tv_title, bean.target_name);
            if(bean.target_chapter == 0){
                tvDesc.setText("本漫画任意章节使用");
            }else{
                tvDesc.setText(mContext.getString(R.string.my_borrow_coupon_chapter, bean.target_subname));
            }
        } else {
            helper.setText(R.id.tv_title, "全场漫画通用");
        }
        // Visibility is set both ways because recycled rows keep the previous coupon's state.
        if (bean.target_comic == 0)
            helper.setVisibility(R.id.tv_desc, View.GONE);
        else
            helper.setVisibility(R.id.tv_desc, View.VISIBLE);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
