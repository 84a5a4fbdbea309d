/*
 * Binds each lottery reward row of an activity dialog from an OperationActLotteryBean:
 * description, picture and count. The description is hidden when empty, the picture is swapped for
 * a placeholder image when no URL is given, and the count is shown as "x" plus the number only
 * when it is positive.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 活动
 */
public class DialogOperationActAdapter extends CanRVAdapter<OperationActLotteryBean> {

    public DialogOperationActAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_dialog_operationact);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int layoutId, OperationActLotteryBean bean) {
        final SimpleDraweeView sdvGiftIcon = (SimpleDraweeView) helper.getView(R.id.iv_christmas_gift_icon);
        final TextView tvGiftdes = helper.getTextView(R.id.tv_christmas_gift_des);
        final TextView tvGiftnum = (TextView) helper.getView(R.id.tv_christmas_gift_num);
        final ImageView ivGiftIconEmpty = (ImageView) helper.getView(R.id.iv_christmas_gift_icon_empty);

        Integer rewardnumber = 0;
        try {
            // The count arrives as a string; if it is null or not a number, parsing throws and the
            // value stays 0, which hides the count.
            rewardnumber = Integer.valueOf(bean.rewardnumber);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(bean.rewarddesc)) {
            tvGiftdes.setText(bean.rewarddesc);
            tvGiftdes.setVisibility(View.VISIBLE);
        } else {
            tvGiftdes.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.rewardpic)) {
            sdvGiftIcon.setVisibility(View.VISIBLE);
            ivGiftIconEmpty.setVisibility(View.GONE);
            // Zero width and height are passed, so no resize size is given here.
            Utils.setDraweeImage(sdvGiftIcon, bean.rewardpic, 0, 0);
        } else {
            sdvGiftIcon.setVisibility(View.GONE);
            ivGiftIconEmpty.setVisibility(View.VISIBLE);
        }
        if (rewardnumber > 0) {
            tvGiftnum.setText("x" + rewardnumber);
            tvGiftnum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the count's space in the layout, so rows with and
            // without a count line up.
            tvGiftnum.setVisibility(View.INVISIBLE);
        }
    }


}
