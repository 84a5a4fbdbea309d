/*
 * Shows related comics as small portrait cards with a name and a cover loaded at a fixed size.
 * Tapping a card opens that comic's detail through Utils.startDetailActivity with the "other" tag.
 */
package com.raldazo.icartoon.ui.adapter;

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
public class DetailRecommedAdapter extends CanRVAdapter<DetailRecommendComicBean.RelatedBean> {
    /**
     * 105 by 140 dp is a 3:4 size matching the replaceFrontUrl_3_4 image requested below. Both are
     * converted once per instance.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    /**
     * 漫画详情-推荐
     */
    public DetailRecommedAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_detail_recommend_item);
    }

    @Override
    protected void setView(CanHolderHelper holder, int postion, final DetailRecommendComicBean.RelatedBean related) {

        holder.setText(R.id.tv_sum, related.cartoon_name);
        //漫画图片
        SimpleDraweeView imageView = holder.getView(R.id.iv_item);
        Utils.setDraweeImage(imageView, Utils.replaceFrontUrl_3_4(related.cartoon_id), w, h);

        //漫画点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // String.valueOf turns a null cartoon_id into the text "null" rather than passing
                // null on.
                Utils.startDetailActivity(v, mContext, String.valueOf(related.cartoon_id), related.cartoon_name, false, "other");
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

}
