/*
 * Lays out gift package kinds as shelf rows: each list item is one row whose first three kinds
 * fill three fixed slots. The first row and the last row get their own shelf image, height and top
 * margin. Each slot shows a corner tag, an image and a name, and tapping it opens
 * GiftPackageActivity and logs a store-click event.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.ui.mine.GiftPackageActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class GiftPackageAdapter extends CanRVAdapter<List<GiftPackageKindBean>> {

    public GiftPackageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_gift_package_group);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, List<GiftPackageKindBean> dataBean) {
        if (dataBean == null)
            return;
        int height;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_items).getLayoutParams();
        SimpleDraweeView radioDraweeView = holder.getView(R.id.iv_bg_img);
        // Position 0 is tested first, so a one-row list uses the top shelf. Row heights are 155,
        // 148 and 134 dp for top, middle and bottom; the top row's margin is 14 dp and the others
        // use 7 dp.
        if (position == 0) {
            height = PhoneHelper.getInstance().dp2Px(155);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(14);
            radioDraweeView.setActualImageResource(R.mipmap.icon_shop_android_huojia_top2);
        } else if (position == getList().size() - 1) {
            height = PhoneHelper.getInstance().dp2Px(134);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(7);
            radioDraweeView.setActualImageResource(R.mipmap.icon_shop_android_huojia_di);
        } else {
            height = PhoneHelper.getInstance().dp2Px(148);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(7);
            radioDraweeView.setActualImageResource(R.mipmap.icon_shop_android_huojia_middle);
        }
        holder.getView(R.id.rl_root).getLayoutParams().height = height;
        // All three slots are hidden first so a recycled row never shows slots left over from the
        // previous row. A row of two kinds leaves the third slot invisible but still taking space,
        // and kinds beyond the third are not shown.
        holder.setVisibility(R.id.view_one, View.INVISIBLE);
        holder.setVisibility(R.id.view_two, View.INVISIBLE);
        holder.setVisibility(R.id.view_three, View.INVISIBLE);
        if (dataBean.size() > 0) {
            setView(holder.getView(R.id.view_one), position, dataBean.get(0), 0);
            holder.setVisibility(R.id.view_one, View.VISIBLE);
        }
        if (dataBean.size() > 1) {
            setView(holder.getView(R.id.view_two), position, dataBean.get(1), 1);
            holder.setVisibility(R.id.view_two, View.VISIBLE);
        }
        if (dataBean.size() > 2) {
            setView(holder.getView(R.id.view_three), position, dataBean.get(2), 2);
            holder.setVisibility(R.id.view_three, View.VISIBLE);
        }
    }



    /**
     * ui控制
     */
    private void setView(View container, int position, final GiftPackageKindBean bean, int index) {
        TextView tv_tips = container.findViewById(R.id.tv_tips);
        tv_tips.setBackgroundResource(R.mipmap.icon_gift_hd);
        // With no corner text, the default tip shows only when allow_discount is 1. INVISIBLE
        // keeps the tag's space, so the slots stay aligned.
        if (TextUtils.isEmpty(bean.corner_text)) {
            tv_tips.setText(mContext.getString(R.string.gift_package_tip));
            if (bean.allow_discount == 1) {
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_tips.setText(bean.corner_text);
            tv_tips.setVisibility(View.VISIBLE);
        }

        // A missing image object passes null to setDraweeImage.
        Utils.setDraweeImage((SimpleDraweeView) container.findViewById(R.id.sdv_bg_img), bean.gift_pack_type_image != null ? bean.gift_pack_type_image.img_icon : null);

        ((TextView) container.findViewById(R.id.tv_name)).setText(bean.gift_pack_type_name);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // noMultiClick runs on the view before navigation and event logging.
                Utils.noMultiClick(view);
                GiftPackageActivity.startActivity(mContext, bean);
                UMengHelper.getInstance().onEventStoreClick(bean.gift_pack_type_name, view);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
