/*
 * Binds a prop usage record: icon, cost shown as a negative number, content text and a time string
 * from DateHelper. Records whose main_type is one of four listed values hide the state views and
 * get a row click listener. All other records show the state views and drop any listener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.PropUsedRecordDetailBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.utils.Utils;

public class PropUsedRecordAdapter extends CanRVAdapter<PropUsedRecordDetailBean> {


    public PropUsedRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_prop_used_record);
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final PropUsedRecordDetailBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item),bean.img_on);
        // The cost is shown with a minus sign prefixed, e.g. cost_number 5 shows "-5".
        helper.setText(R.id.tv_count,"-"+bean.cost_number);
        helper.setText(R.id.tv_title,bean.content);

        // Only main_type 1001, 1005, 1007 or 1021 takes this branch.
        if (bean.main_type == 1001 || bean.main_type == 1005 || bean.main_type == 1007 || bean.main_type == 1021) {
            helper.setVisibility(R.id.tv_state,View.GONE);
            helper.setVisibility(R.id.iv_state,View.GONE);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click tests type, not main_type; only type 1005 opens the article.
                    // target_id must parse as an int, or parseInt throws NumberFormatException.
                    if (bean.type == 1005) {
                        CircleArticleActivity.startActivity(mContext, Integer.parseInt(bean.target_id), false);
                    }
                }
            });
        } else {
            helper.setVisibility(R.id.tv_state,View.VISIBLE);
            helper.setVisibility(R.id.iv_state,View.VISIBLE);
            // The listener is cleared because a recycled holder may still carry one from an
            // earlier record.
            helper.getConvertView().setOnClickListener(null);
        }

        helper.setText(R.id.tv_date,DateHelper.getInstance().getRencentTime(bean.start_time));
    }





}
