/*
 * Binds network test results into a RecyclerView list: each row shows a title and a success or
 * failure icon, and a row that has message text can be expanded and collapsed by tapping it. The
 * expanded state is kept in each bean's isOpen flag, so a row that is bound again comes back in
 * the state it was left in.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.TestNetBean;

public class TestNetAdapter extends CanRVAdapter<TestNetBean> {

    public TestNetAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_test_net);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, TestNetBean bean) {
        helper.setText(R.id.tv_title,bean.title);
        helper.setImageResource(R.id.iv_status,bean.isSuccess ? R.drawable.svg_test_success : R.drawable.svg_test_fail);
        // Rows without messages hide the arrow and the message, and they drop the click listener,
        // because a recycled holder could otherwise keep the toggle listener from an earlier row
        // that had messages.
        if (TextUtils.isEmpty(bean.msgList)){
            helper.setVisibility(R.id.iv_close, View.GONE);
            helper.setVisibility(R.id.tv_msg_list, View.GONE);
            helper.getView(R.id.ll_item).setOnClickListener(null);
        }else {
            helper.setVisibility(R.id.iv_close, View.VISIBLE);
            helper.setText(R.id.tv_msg_list,bean.msgList);
            if (bean.isOpen) {
                helper.setVisibility(R.id.tv_msg_list, View.VISIBLE);
                helper.setImageResource(R.id.iv_close, R.drawable.svg_gray_arrow_up);
            }else {
                helper.setVisibility(R.id.tv_msg_list, View.GONE);
                helper.setImageResource(R.id.iv_close, R.drawable.svg_gray_arrow_down);
            }
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener flips isOpen on the bean and updates the shown views in place,
                    // without asking the adapter to rebind.
                    bean.isOpen = !bean.isOpen;
                    if (bean.isOpen) {
                        helper.setVisibility(R.id.tv_msg_list, View.VISIBLE);
                        helper.setImageResource(R.id.iv_close, R.drawable.svg_gray_arrow_up);
                    }else {
                        helper.setVisibility(R.id.tv_msg_list, View.GONE);
                        helper.setImageResource(R.id.iv_close, R.drawable.svg_gray_arrow_down);
                    }
                }
            });
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
