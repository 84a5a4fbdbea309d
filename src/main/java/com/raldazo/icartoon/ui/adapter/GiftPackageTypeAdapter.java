/*
 * Shows the package choices as buttons inside GiftPackageDetailAdapter's header, using that
 * adapter's selectPosition as its own selection. A tap on a different button writes selectPosition
 * first, then calls the item listener so the detail adapter relists the new package's items, then
 * rebinds this grid to move the highlight.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.GiftPackageBean;

public class GiftPackageTypeAdapter extends CanRVAdapter<GiftPackageBean> {

    private GiftPackageDetailAdapter mAdapter;

    public GiftPackageTypeAdapter(RecyclerView recyclerView, GiftPackageDetailAdapter adapter) {
        super(recyclerView, R.layout.item_gift_package_detail_type);
        this.mAdapter = adapter;
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, final int position, final GiftPackageBean bean) {
        canHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected button neither fires the listener nor rebinds. The
                // analytics event below is still sent on every tap.
                if (mAdapter.selectPosition != position) {
                    mAdapter.selectPosition = position;
                    if (null != mOnItemListener) {
                        mOnItemListener.onItemChildClick(v, position);
                    }
                    notifyDataSetChanged();
                }

                //umeng
                UMengHelper.getInstance().onEventStoreClick(bean.name, v);
            }
        });
        TextView textView = canHolderHelper.getTextView(R.id.tv_type);
        canHolderHelper.setText(R.id.tv_type, bean.name);
        // INVISIBLE rather than GONE keeps the tip's space, so the layout is the same whether or
        // not discounts apply.
        if (bean.allow_discount == 1) {
            canHolderHelper.setVisibility(R.id.tv_tips, View.VISIBLE);
        } else {
            canHolderHelper.setVisibility(R.id.tv_tips, View.INVISIBLE);
        }

        // The pink background marks the button at selectPosition; all others get the gray shape.
        if (position != mAdapter.selectPosition) {
            textView.setBackgroundResource(R.drawable.shape_record_radius_gray);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            textView.setBackgroundResource(R.mipmap.icon_shop_button_pink);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }

    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {
        // 不使用父类的点击处理，点击在 setView 中设置
    }

}
