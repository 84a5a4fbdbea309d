/*
 * Shows the user's package cards in a RecyclerView. An item with main_type -1 acts as an add tile
 * that opens the store, and every other item shows a card image, its name and a status line. The
 * status text and image are picked from type, overdue_time and is_effective, checked in a fixed
 * order. Tapping a card image opens the card store page for logged-in non-device accounts and the
 * login screen otherwise.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 我的套餐特权适配器
 */
public class MePackagePrivilegeAdapter extends CanRVAdapter<CardClassSubjectsBean> {

    public MePackagePrivilegeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_me_package_privilege);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, final CardClassSubjectsBean bean) {
        SimpleDraweeView bgImg = helper.getView(R.id.sdv_bg_img);
        View v_add = helper.getView(R.id.rl_add);
        View v_overdue = helper.getView(R.id.rl_overdue);
        // Add tile: only the add view is visible, and the whole row opens StoreActivity with fixed
        // arguments.
        if (bean.main_type == -1) {
            bgImg.setVisibility(View.GONE);
            v_add.setVisibility(View.VISIBLE);
            v_overdue.setVisibility(View.GONE);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreActivity.startActivity(mContext, 0, null,1);
                }
            });
        } else {
            bgImg.setVisibility(View.VISIBLE);
            v_add.setVisibility(View.GONE);
            // Clears any row click left over from when this recycled holder last showed an add
            // tile; the card image gets its own listener below.
            helper.getConvertView().setOnClickListener(null);
            helper.setText(R.id.tv_name, bean.name);
            final int cardType = Utils.getCardTypeByType(bean.type);
            // The badge is hidden by default and shown only in the expired branch, so a recycled
            // row never keeps it.
            v_overdue.setVisibility(View.GONE);
            // Checks run in order. Type 6 always shows the un-active text with the icon image,
            // whatever the time. Next, an overdue_time of 0 or less shows the un-active text with
            // the off image. Next, is_effective 0 marks the card expired. Otherwise the formatted
            // expiry time is shown.
            if (bean.type == 6) {
                helper.setText(R.id.tv_date, R.string.package_un_active3);
                Utils.setDraweeImage(bgImg, bean.img_icon);
            } else if (bean.overdue_time <= 0) {
                helper.setText(R.id.tv_date, R.string.package_un_active2);
                Utils.setDraweeImage(bgImg, bean.img_off);
            } else if (bean.is_effective == 0) {
                helper.setText(R.id.tv_date, R.string.store_card_overdue);
                Utils.setDraweeImage(bgImg, bean.img_off);
                v_overdue.setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_date, mContext.getString(R.string.package_over_time, DateHelper.getInstance().getDataString_2(bean.overdue_time)));
                Utils.setDraweeImage(bgImg, bean.img_icon);
            }
            bgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks repeated taps before navigating.
                    Utils.noMultiClick(v);
                    UserBean userBean = App.getInstance().getUserBean();
                    // A null user, or one whose type equals "device" ignoring case, is sent to
                    // login instead.
                    if (userBean != null&&!"device".equalsIgnoreCase(userBean.type)) {
                        Utils.startStoreCardActivity(mContext, cardType, bean.type);
                    } else {
                        LoginAccountActivity.startActivity(mContext);
                    }
                }
            });
        }
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
