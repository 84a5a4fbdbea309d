/*
 * Renders the free-coupon list offered in the reader, one row per ComicFreeCouponBean. Each row's
 * background depends on the list-wide isInvalid flag, on the coupon's own isAble check against the
 * current comic and chapter, and on its type. The selected coupon is held in curCouponBean and
 * marked by id, and setCurCouponBean swaps it and rebinds every row. Landscape or portrait art is
 * fixed at construction from the hosting ReadActivity. Taps on three child views are reported
 * through the base adapter's item-child click mechanism.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.ui.read.ReadActivity;

public class FreeCouponReadUseAdapter extends CanRVAdapter<ComicFreeCouponBean> {
    /**
     * Passed to bean.isAble to decide whether each coupon can be used on the current comic and
     * chapter.
     */
    private String comicId, chapterId;
    private ComicFreeCouponBean curCouponBean;
    /**
     * When true the whole list is treated as expired: every row gets the unable background and the
     * overdue mark, and the trailing unable-coupon link is hidden.
     */
    private boolean isInvalid;
    /**
     * Set once in the constructor; later orientation changes are not reflected unless the adapter
     * is recreated.
     */
    private boolean isH;

    /**
     * Passing null clears the selection mark on all rows.
     */
    public void setCurCouponBean(ComicFreeCouponBean bean) {
        curCouponBean = bean;
        notifyDataSetChanged();
    }

    public FreeCouponReadUseAdapter(RecyclerView recyclerView, String comicId, String chapterId, ComicFreeCouponBean curCouponBean, boolean isInvalid) {
        super(recyclerView, R.layout.item_free_coupon_read_use);
        this.comicId = comicId;
        this.chapterId = chapterId;
        this.curCouponBean = curCouponBean;
        this.isInvalid = isInvalid;
        // Only a ReadActivity host can report orientation; any other context leaves isH false, so
        // the portrait backgrounds are used.
        if (mContext instanceof ReadActivity) {
            isH = !((ReadActivity) mContext).isPortrait();
        }
    }

    protected void setView(CanHolderHelper helper, int layoutPosition, ComicFreeCouponBean bean) {
        // Example: in a valid list, an able type 1 coupon in landscape gets
        // free_coupon_common_able_h, an able type 2 or 3 coupon gets free_coupon_able, and a
        // coupon failing isAble gets the unable art.
        if (!isInvalid) {
            if (bean.isAble(comicId, chapterId)) {
                if (bean.type == 1) {
                    helper.setBackgroundRes(R.id.ll_coupon, isH ? R.mipmap.free_coupon_common_able_h : R.mipmap.free_coupon_common_able);
                } else {
                    helper.setBackgroundRes(R.id.ll_coupon, isH ? R.mipmap.free_coupon_able_h : R.mipmap.free_coupon_able);
                }
            } else {
                helper.setBackgroundRes(R.id.ll_coupon, isH ? R.mipmap.free_coupon_unable_h : R.mipmap.free_coupon_unable);
            }
        } else {
            helper.setBackgroundRes(R.id.ll_coupon, isH ? R.mipmap.free_coupon_unable_h : R.mipmap.free_coupon_unable);
        }
        // Type 1 uses the fixed title in tv_title; types 2 and 3 put the target name into
        // tv_title_2, and type 3 also fills the sub-name into the description.
        if (bean.type == 1) {//通用券
            helper.setText(R.id.tv_title, R.string.item_comic_free_coupon_title_1);
            helper.setText(R.id.tv_des, R.string.item_comic_free_coupon_des_1);
            helper.setVisibility(R.id.tv_title, View.VISIBLE);
            helper.setVisibility(R.id.tv_title_2, View.GONE);
        } else if (bean.type == 2) {
            helper.setText(R.id.tv_title_2, mContext.getString(R.string.item_comic_free_coupon_title_2, bean.target_name));
            helper.setText(R.id.tv_des, R.string.item_comic_free_coupon_des_2);
            helper.setVisibility(R.id.tv_title, View.GONE);
            helper.setVisibility(R.id.tv_title_2, View.VISIBLE);
        } else if (bean.type == 3) {
            helper.setText(R.id.tv_title_2, mContext.getString(R.string.item_comic_free_coupon_title_2, bean.target_name));
            helper.setText(R.id.tv_des, mContext.getString(R.string.item_comic_free_coupon_des_3, bean.target_subname));
            helper.setVisibility(R.id.tv_title, View.GONE);
            helper.setVisibility(R.id.tv_title_2, View.VISIBLE);
        }

        // The expiry line is the overdue time formatted by DateHelper and inserted into the
        // free_coupon_time string.
        String timeText = mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_2(bean.overdue_time));
        helper.setText(R.id.tv_time, timeText);

        // Selection is matched by id, so a different instance carrying the same id still shows as
        // selected.
        helper.setVisibility(R.id.iv_selecter, curCouponBean != null && curCouponBean.id == bean.id ? View.VISIBLE : View.INVISIBLE);
        // Example: with 4 rows in a valid list, only position 3 shows the unable-coupon link.
        helper.setVisibility(R.id.tv_unable_coupon_view, layoutPosition == getItemCount() - 1 && !isInvalid ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.iv_overdue, isInvalid ? View.VISIBLE : View.GONE);


    }

    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_coupon);
        helper.setItemChildClickListener(R.id.tv_unable_coupon_view);
        helper.setItemChildClickListener(R.id.tv_des);
    }
}
