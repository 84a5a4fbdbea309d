/*
 * Shows related comics as wide cards with a name and a cover loaded at a fixed size. Tapping a
 * card opens that comic's detail through Utils.startDetailActivity with the "book_list" tag. The
 * context must be an Activity, because it is cast for that call.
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
import com.raldazo.icartoon.model.DetailRecommendComicBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 漫画详情-推荐
 */
public class DetailRecommed2Adapter extends CanRVAdapter<DetailRecommendComicBean.RelatedBean> {
    /**
     * 320 by 160 dp is a 2:1 size matching the replaceFrontUrl_2_1 image requested below. Both
     * values are converted once per adapter instance.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(320);
    private final int h = PhoneHelper.getInstance().dp2Px(160);

    /**
     * 漫画详情-推荐
     */
    public DetailRecommed2Adapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_detail_recommend2_item);
    }


    @Override
    protected void setView(CanHolderHelper holder, int postion, final DetailRecommendComicBean.RelatedBean related) {

        holder.setText(R.id.tv_sum, related.cartoon_name);
        //漫画图片
        SimpleDraweeView imageView = holder.getView(R.id.iv_item);
        Utils.setDraweeImage(imageView, Utils.replaceFrontUrl_2_1(related.cartoon_id), w, h);

        //漫画点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each bind attaches a listener capturing that row's item, so a recycled card
                // opens the comic it currently shows.
                Utils.startDetailActivity(v, (Activity) mContext, related.cartoon_id, related.cartoon_name, false, "book_list");
            }
        });
    }


    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

}
