/*
 * Binds a grid of fan-call statistic cells, each showing a count and a type label, with divider
 * lines set from the position as if the cells sit in rows of five. The comic and money are set
 * from outside before taps matter. A tap asks DetailSupportHelper for data-center permission on
 * the comic and, on success, opens DataDetailActivity with the comic, the cell's rank_type and the
 * stored money.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.FansCallEnterBean;
import com.raldazo.icartoon.ui.detail.DataDetailActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.utils.Utils;

public class FansCallEnterAdapter extends CanRVAdapter<FansCallEnterBean> {
    /**
     * Null until setComicBean is called; while it is null, taps do nothing.
     */
    private ComicBean mComicBean;
    private int money;

    public void setComicBean(ComicBean mComicBean) {
        this.mComicBean = mComicBean;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public FansCallEnterAdapter(RecyclerView listview) {
        super(listview, R.layout.item_fans_call_enter);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, FansCallEnterBean bean) {
        // Position 9 shows the bean's score text as is; every other cell formats num with
        // getStringByLongNumber.
        if (9 == position) {
            helper.setText(R.id.tv_num, bean.score);
        }else {
            helper.setText(R.id.tv_num, Utils.getStringByLongNumber(bean.num) );
        }
        helper.setText(R.id.tv_type, bean.type);
        View vView1 = helper.getView(R.id.view_line_vertical);
        View vView2 = helper.getView(R.id.view_line);
        // The vertical divider is hidden on positions 4 and 9, the last cell of each row of five.
        if ((position + 1) % 5 == 0) {
            vView1.setVisibility(View.INVISIBLE);
        } else {
            vView1.setVisibility(View.VISIBLE);
        }
        // The bottom divider is shown only on positions 0 to 4, the first row.
        if (position > 4) {
            vView2.setVisibility(View.INVISIBLE);
        } else {
            vView2.setVisibility(View.VISIBLE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mComicBean) {
                    // mContext is cast to BaseActivity, so the adapter needs a RecyclerView hosted
                    // in one; a failed permission check leaves the screen as it is.
                    new DetailSupportHelper((BaseActivity) mContext, mComicBean.comic_id).getDataCenterPermission(new DetailSupportHelper.SupportCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            DataDetailActivity.startActivity((Activity) mContext, mComicBean.comic_id, mComicBean.comic_name, bean.rank_type, money);
                        }

                        @Override
                        public void onFailed(int type) {

                        }
                    });

                }


            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
