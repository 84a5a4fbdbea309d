/*
 * Renders borrow coupons in a reader-side list, either the usable coupons or, with isInvalid set,
 * the expired ones. In the usable list a row's background and its "不可用" label depend on whether
 * the coupon applies to the given comic and chapter. The title and description layout follow the
 * coupon's target type. A check mark shows on the row whose id equals curCouponBean's, and
 * setCurCouponBean moves it by redrawing every row. Clicks on three child views are passed on
 * through the base adapter.
 */
package com.raldazo.icartoon.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.ui.read.ReadActivity;

public class BorrowCouponReadUseAdapter extends CanRVAdapter<ComicBorrowCouponBean> {
    /**
     * comicId and chapterId are what each coupon's isAble check is evaluated against.
     */
    private String comicId;
    private String chapterId;
    private ComicBorrowCouponBean curCouponBean;
    private boolean isInvalid;//是否为失效优惠劵页面
    /**
     * Read once when the adapter is built and only when the context is a ReadActivity; otherwise
     * it stays false.
     */
    private boolean isH;//横屏状态

    public void setCurCouponBean(ComicBorrowCouponBean curCouponBean) {
        this.curCouponBean = curCouponBean;
        notifyDataSetChanged();
    }

    public BorrowCouponReadUseAdapter(RecyclerView recyclerView, String comicId, String chapterId, ComicBorrowCouponBean curCouponBean, boolean isInvalid) {
        super(recyclerView, R.layout.item_borrow_coupon_read_use);
        this.comicId = comicId;
        this.chapterId = chapterId;
        this.curCouponBean = curCouponBean;
        this.isInvalid = isInvalid;
        if(mContext instanceof ReadActivity){
            isH = !((ReadActivity)mContext).isPortrait();
        }
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, ComicBorrowCouponBean borrowCouponBean) {
        // In the usable list the label text is always set, but it shows only when the coupon
        // cannot be applied here.
        if (!isInvalid) {//可用优惠劵
            holder.setText(R.id.iv_overdue, "不可用");
            if (borrowCouponBean.isAble(comicId, chapterId)) {//可用
                holder.setVisibility(R.id.iv_overdue, View.INVISIBLE);
                holder.setBackgroundRes(R.id.ll_coupon, R.mipmap.borrow_coupon_common_able);
            } else {//不可用
                holder.setVisibility(R.id.iv_overdue, View.VISIBLE);
                holder.setBackgroundRes(R.id.ll_coupon, R.mipmap.borrow_coupon_common);
            }
        } else {//已失效
            holder.setBackgroundRes(R.id.ll_coupon, R.mipmap.borrow_coupon_common);
            holder.setText(R.id.iv_overdue, "已失效");
            holder.setVisibility(R.id.iv_overdue,  View.VISIBLE);
        }
        // Hidden first because rows are reused, and shown again only for target type 1 in the
        // usable list.
        holder.setVisibility(R.id.iv_target_type, View.GONE);
        // Type 1 uses tv_title with the remaining count. Types 2 and 3 use tv_title_2 with the
        // target name, and type 3 also puts the target subname in the description.
        if (borrowCouponBean.getTargetType() == 1) {
            holder.setText(R.id.tv_title, mContext.getString(R.string.item_comic_borrow_coupon_title_1,String.valueOf(borrowCouponBean.remain_num)));
            holder.setText(R.id.tv_des, R.string.item_comic_borrow_coupon_des_1);
            holder.setVisibility(R.id.tv_title, View.VISIBLE);
            holder.setVisibility(R.id.tv_title_2, View.GONE);
            holder.setVisibility(R.id.tv_des, View.GONE);
            holder.setVisibility(R.id.iv_target_type, isInvalid ? View.GONE : View.VISIBLE);
        } else if (borrowCouponBean.getTargetType() == 2) {
            holder.setText(R.id.tv_title_2, mContext.getString(R.string.item_comic_borrow_coupon_title_2, borrowCouponBean.target_name, String.valueOf(borrowCouponBean.remain_num)));
            holder.setText(R.id.tv_des, R.string.item_comic_borrow_coupon_des_2);
            holder.setVisibility(R.id.tv_title, View.GONE);
            holder.setVisibility(R.id.tv_title_2, View.VISIBLE);
            holder.setVisibility(R.id.tv_des, View.VISIBLE);
        } else if (borrowCouponBean.getTargetType() == 3) {
            holder.setText(R.id.tv_title_2, mContext.getString(R.string.item_comic_borrow_coupon_title_2, borrowCouponBean.target_name, String.valueOf(borrowCouponBean.remain_num)));
            holder.setText(R.id.tv_des, mContext.getString(R.string.item_comic_borrow_coupon_des_3, borrowCouponBean.target_subname));
            holder.setVisibility(R.id.tv_title, View.GONE);
            holder.setVisibility(R.id.tv_title_2, View.VISIBLE);
            holder.setVisibility(R.id.tv_des, View.VISIBLE);
        }
        // Type 2 coupons in the usable list show the no-limit text; every other row shows
        // overdue_time formatted as a date.
        String expireTime = borrowCouponBean.type == 2 && !isInvalid ? mContext.getString(R.string.borrow_coupon_infinite_time) :
                mContext.getString(R.string.borrow_coupon_time, DateHelper.getInstance().getDataString_2(borrowCouponBean.overdue_time));
        holder.setText(R.id.tv_time, expireTime);
        holder.setVisibility(R.id.iv_selecter, (curCouponBean != null && (curCouponBean.id == borrowCouponBean.id)) ? View.VISIBLE : View.INVISIBLE);

        // The tv_unable_coupon_view footer appears only on the last row, and only in the usable
        // list.
        holder.setVisibility(R.id.tv_unable_coupon_view, position == (getItemCount() - 1) && !isInvalid ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void setItemListener(CanHolderHelper holder) {
        // Clicks on the coupon body, the footer and the description are reported through the base
        // adapter's child-click listener.
        holder.setItemChildClickListener(R.id.ll_coupon);
        holder.setItemChildClickListener(R.id.tv_unable_coupon_view);
        holder.setItemChildClickListener(R.id.tv_des);
    }


}
