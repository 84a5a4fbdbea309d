/*
 * Binds each feedback record to a row showing its type label, content and a recent-time string
 * built from create_time, and opens the feedback detail screen with that record when the row is
 * tapped.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.UserFeedBackMeBean;
import com.raldazo.icartoon.ui.mine.MyFeedbackDetailUpActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 描述：我的反馈
 */
public class MyFeedbackAdapter extends CanRVAdapter<UserFeedBackMeBean> {

    public MyFeedbackAdapter(RecyclerView mView) {
        super(mView, R.layout.item_my_feedback);
    }

    @Override
    protected void setItemListener(CanHolderHelper mHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper mHolder, int mPosition, final UserFeedBackMeBean bean) {
        mHolder.setText(R.id.tv_title, bean.type_str);
        mHolder.setText(R.id.tv_content, bean.content);
        // If create_time does not parse as a long, the error is logged and 0 is passed to
        // getRencentTime.
        long endTime = 0;
        try {
            endTime = Long.valueOf(bean.create_time);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        mHolder.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(endTime));
        mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against repeated taps before the detail screen opens.
                Utils.noMultiClick(v);
                MyFeedbackDetailUpActivity.startActivity(mContext, bean);
            }
        });
    }
}
