/*
 * Binds recommended novels. Each row shows the name, a popularity line and the cover image, and
 * tapping the row opens that novel's detail screen by its id.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelRecommendBean;
import com.raldazo.novel.ui.detail.NovelDetailActivity;

public class NovelDetailRecommendAdapter extends CanRVAdapter<NovelRecommendBean> {
    /**
     * The cover request size of 105x140 dp is converted to pixels once per adapter instance and
     * reused for every row.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public NovelDetailRecommendAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_detail_recommend);
    }

    @Override
    protected void setView(CanHolderHelper helper, int viewType, final NovelRecommendBean bean) {
        helper.setText(R.id.tv_name, bean.novel_name);
        // The popularity count is shortened by Utils.getStringByLongNumber and inserted into the
        // novel_detail_recommend_hot format string.
        helper.setText(R.id.tv_desc, mContext.getString(R.string.novel_detail_recommend_hot, Utils.getStringByLongNumber(bean.novel_renqi)));
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        Utils.setDraweeImage(draweeView, bean.novel_coverimg_addr, w, h);
        // The listener is set on the whole row view. It captures this row's bean, so each row
        // opens its own novel even after recycling rebinds it.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is passed along with the novel id.
                NovelDetailActivity.startActivity(v, mContext, bean.novel_id);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
