/*
 * Lists ticket records with their content and relative time, choosing the row icon from the ticket
 * type passed at construction.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.RecordBean;

public class MhtWalletTicketAdapter extends CanRVAdapter<RecordBean> {

    /**
     * The default 2 is always replaced by the constructor argument; only 1 selects
     * icon_mine_yuepiao, and any other value selects icon_mine_luobo.
     */
    private int mTicketType = 2;

    public MhtWalletTicketAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.item_tickets_detail_mht);
        mTicketType = type;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, RecordBean recordBean) {
        helper.setText(R.id.tv_desc, recordBean.content);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(recordBean.operatetime));
        if (mTicketType == 1) {
            helper.setImageResource(R.id.iv_logo, R.mipmap.icon_mine_yuepiao);
        } else {
            helper.setImageResource(R.id.iv_logo, R.mipmap.icon_mine_luobo);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        //empty
    }


}
