/*
 * Binds one CardClassSubjectsBean per item: its type name and an image chosen by the unactive
 * flag. A tap on the image shows a coming-soon message for inactive cards, or opens card detail
 * otherwise. In both cases a store click event is then logged with the type name.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.utils.Utils;

public class PrivilegeCardAdapter extends CanRVAdapter<CardClassSubjectsBean> {


    public PrivilegeCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_privilege_class_card);
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CardClassSubjectsBean bean) {
        helper.setText(R.id.tv_name, bean.type_name);

        SimpleDraweeView sdvBg = (SimpleDraweeView) helper.getView(R.id.sdv_bg_img);
        // Inactive cards show img_off and active ones img_on, so the flag drives both the image
        // and the click outcome.
        if (bean.unactive) {
            Utils.setDraweeImage(sdvBg, bean.img_off);
        } else {
            Utils.setDraweeImage(sdvBg, bean.img_on);
        }

        // The listener sits on the image view, not the whole item, so only taps on the image
        // react.
        sdvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (bean.unactive) {
                    PhoneHelper.getInstance().show(R.string.store_come_soon);
                } else {
                    // The adapter position is passed as the second argument of jumpToCardDetail,
                    // next to main_type.
                    Utils.jumpToCardDetail((Activity) mContext, position, null, bean.main_type);
                }

                // The event is logged after either branch, so taps on inactive cards are counted
                // too.
                UMengHelper.getInstance().onEventStoreClick(bean.type_name, v);

            }
        });
    }


}
