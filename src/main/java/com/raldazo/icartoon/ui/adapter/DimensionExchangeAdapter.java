/*
 * Lays out an exchange shelf in which each row holds up to three subject cards. The row's position
 * chooses the shelf background, row height and the cards' top margin: top, bottom or middle style.
 * Tapping a card opens the card screen with just that bean and logs a store click event.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 次元兑换
 */
public class DimensionExchangeAdapter extends CanRVAdapter<List<CardClassSubjectsBean>> {

    public DimensionExchangeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dimension_exchange_group);
    }


    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    /**
     * Sizes are 155dp with a 22dp margin for the first row, 134dp with 15dp for the last, and
     * 148dp with 15dp for the rest. With a single row, position 0 is checked first, so it gets the
     * top style. Both layout params objects are changed in place.
     */
    @Override
    protected void setView(CanHolderHelper holderHelper, int position, List<CardClassSubjectsBean> list) {

        if(list == null){
            return;
        }

        View llItems = holderHelper.getView(R.id.ll_items);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) llItems.getLayoutParams();
        View rl = holderHelper.getView(R.id.rl_root);

        SimpleDraweeView ivBgImg = (SimpleDraweeView) holderHelper.getView(R.id.iv_bg_img);
        int height = 0;
        if (position == 0) {
            height =PhoneHelper.getInstance().dp2Px(155);
            relativeParams.topMargin = PhoneHelper.getInstance().dp2Px(22);
            ivBgImg.setActualImageResource(R.mipmap.icon_shop_android_huojia_top2);
        } else if (position == getList().size() - 1) {
            height = PhoneHelper.getInstance().dp2Px(134);
            relativeParams.topMargin = PhoneHelper.getInstance().dp2Px(15);
            ivBgImg.setActualImageResource(R.mipmap.icon_shop_android_huojia_di);
        } else {
            height = PhoneHelper.getInstance().dp2Px(148);
            relativeParams.topMargin = PhoneHelper.getInstance().dp2Px(15);
            ivBgImg.setActualImageResource(R.mipmap.icon_shop_android_huojia_middle);
        }

        ViewGroup.LayoutParams lp = rl.getLayoutParams();
        lp.height = height;

        // All three slots are set invisible first, keeping their space, so a recycled row with
        // fewer beans shows no stale cards. Beans after the third are never shown.
        holderHelper.setVisibility(R.id.view_one, View.INVISIBLE);
        holderHelper.setVisibility(R.id.view_two, View.INVISIBLE);
        holderHelper.setVisibility(R.id.view_three, View.INVISIBLE);
        if (list.size() > 0) {
            setView(holderHelper.getView(R.id.view_one), position, list.get(0), 0);
            holderHelper.setVisibility(R.id.view_one, View.VISIBLE);
        }

        if (list.size() > 1) {
            setView(holderHelper.getView(R.id.view_two), position, list.get(1), 1);
            holderHelper.setVisibility(R.id.view_two, View.VISIBLE);
        }

        if (list.size() > 2) {
            setView(holderHelper.getView(R.id.view_three), position, list.get(2), 2);
            holderHelper.setVisibility(R.id.view_three, View.VISIBLE);
        }
    }

    /**
     * Fills one card from img_on and type_name.
     */
    private void setView(View view, int position, final CardClassSubjectsBean bean, int column) {
        SimpleDraweeView ivBgImg = (SimpleDraweeView) view.findViewById(R.id.sdv_bg_img);
        Utils.setDraweeImage(ivBgImg,bean.img_on);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(bean.type_name);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click wraps the single bean in a new list and opens the card activity with
                // its main_type and false.
                Utils.noMultiClick(v);
                List<CardClassSubjectsBean> datas = new ArrayList<>();
                datas.add(bean);
                Utils.startCiyuanCardActivity(mContext,datas,bean.main_type,false);
                UMengHelper.getInstance().onEventStoreClick(bean.type_name, v);
            }
        });
    }
}
