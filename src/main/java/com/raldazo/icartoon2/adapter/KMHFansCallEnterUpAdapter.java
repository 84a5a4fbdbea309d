/*
 * Binds a list of beans into RecyclerView items, draws each item's divider lines from its
 * position, and opens a data detail screen on tap. The caller supplies the comic and the money
 * value through setComicBean and setMoney. Both are read only when an item is tapped, so setting
 * them after binding still takes effect. A tap first runs a permission check and opens the detail
 * screen only when that check succeeds.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.FansCallEnterBean;
import com.raldazo.icartoon.ui.detail.DataDetailActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

public class KMHFansCallEnterUpAdapter extends CanRVAdapter<FansCallEnterBean> {
    private ComicBean mComicBean;
    private int money;

    public void setComicBean(ComicBean comicBean) {
        mComicBean = comicBean;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public KMHFansCallEnterUpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_fans_call_enter_up);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, FansCallEnterBean bean) {
        // The item at position 9 shows the bean's score text; every other position shows num,
        // shortened by Utils.getStringByLongNumber.
        if (9 == position) {
            helper.setText(R.id.tv_num, bean.score);
        } else {
            helper.setText(R.id.tv_num, Utils.getStringByLongNumber(bean.num));
        }
        helper.setText(R.id.tv_type, bean.type);
        View viewLineVertical = helper.getView(R.id.view_line_vertical);
        View viewLine = helper.getView(R.id.view_line);
        // The vertical divider is hidden on every fifth item: positions 4, 9 and 14 give (position
        // + 1) % 5 == 0.
        if ((position + 1) % 5 == 0) {
            viewLineVertical.setVisibility(View.INVISIBLE);
        } else {
            viewLineVertical.setVisibility(View.VISIBLE);
        }
        // The horizontal line shows only for positions 0 to 4; from position 5 on it is hidden.
        if (position > 4) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a comic set through setComicBean the tap does nothing. mContext must be
                // a BaseActivity here and an Activity on success, or the casts throw
                // ClassCastException.
                if(mComicBean != null ){
                    new DetailSupportHelper((BaseActivity) mContext,mComicBean.comic_id).getDataCenterPermission(new DetailSupportHelper.SupportCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // bean is captured per bind, so rank_type belongs to the tapped row;
                            // money is read at tap time.
                            DataDetailActivity.startActivity((Activity) mContext,mComicBean.comic_id,mComicBean.comic_name,bean.rank_type,money);
                        }

                        @Override
                        public void onFailed(int status) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Left empty because the click handler is attached in setView on every bind.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
