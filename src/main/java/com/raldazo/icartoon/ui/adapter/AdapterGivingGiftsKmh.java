/*
 * Binds gift beans into a recycler list where tapping a row raises that gift's count by one and
 * resets every gift with a different Gid to zero. setView fills in the name, the price in 金币, the
 * icon and the background, which depends on whether giftNumber is zero. The click handler changes
 * the list from getList in place and reports each new count to the listener set through
 * setItemListener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class AdapterGivingGiftsKmh extends CanRVAdapter<GivingGiftsBean> {
    private final int iconWidth;
    private final int iconHeight;
    private AdapterGivingGiftsItemListener itemListener;


    public AdapterGivingGiftsKmh(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_gift_list_kmh);
        // The icon is a 65dp square, converted to pixels once and reused for every row's image
        // request.
        iconWidth = PhoneHelper.getInstance().dp2Px(65.0F);
        iconHeight = iconWidth;
    }
    @Override
    protected void setView(CanHolderHelper helper, int position, GivingGiftsBean bean) {
        helper.setText(R.id.tv_gift_name, bean.Gname);
        helper.setText(R.id.tv_gold_price, bean.Gprice + "金币");
        SimpleDraweeView drawee = (SimpleDraweeView) helper.getView(R.id.iv_item);

        // The bean's own image URL takes priority; the URL built from Gid is used only when
        // Constants.gift_cover is non-empty, and with neither no image is requested.
        if (!TextUtils.isEmpty(bean.images)) {
            Utils.setDraweeImage(drawee, bean.images, iconWidth, iconHeight);
        } else if (!TextUtils.isEmpty(Constants.gift_cover)) {
            Utils.setDraweeImage(drawee, Utils.replaceGifUrl(Utils.getUrlById(String.valueOf(bean.Gid))), iconWidth, iconHeight);
        }
        View rootView = helper.getView(R.id.root_view);
        TextView tv_choose_gift_number = helper.getTextView(R.id.tv_choose_gift_number);
        // A zero count gets the plain background and any other count the selected one; the count
        // label is set to GONE either way.
        if (bean.giftNumber == 0){
            tv_choose_gift_number.setVisibility(View.GONE);
            helper.getView(R.id.ll_item).setBackgroundResource(R.drawable.detail_support_gift_reciate_item_bg);
        }else{
            tv_choose_gift_number.setVisibility(View.GONE);
            helper.getView(R.id.ll_item).setBackgroundResource(R.drawable.detail_support_gift_reciate_item_selecter_bg);
        }
        tv_choose_gift_number.setText(String.valueOf(bean.giftNumber));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GivingGiftsBean> list = getList();
                // The loop compares Gid against every list entry: tapping Gid 3 at count 2 sets it
                // to 3, calls the listener with 3, and zeroes the rest.
                for (int i = 0; i < list.size(); i++) {
                    GivingGiftsBean kmhBean = list.get(i);
                    if (bean.Gid == kmhBean.Gid){
                        //当前选中
                        if (kmhBean.giftNumber < 99999){
                            kmhBean.giftNumber=kmhBean.giftNumber+1;
                            if (itemListener != null)itemListener.onItemListener(kmhBean.giftNumber,bean);
                        }
                    }else{
                        //其余数量位0
                        kmhBean.giftNumber=0;
                        // Rebinding is requested from this branch, so backgrounds are redrawn only
                        // when at least one other gift is in the list.
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * With no listener set, clicks still change the counts but report nothing.
     */
    public void setItemListener(AdapterGivingGiftsItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface AdapterGivingGiftsItemListener{
        void onItemListener(int giftNumber,GivingGiftsBean gift);
    }
}
