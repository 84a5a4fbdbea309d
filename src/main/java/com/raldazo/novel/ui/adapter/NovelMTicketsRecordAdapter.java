/*
 * Shows month-ticket history rows. Each row gets an icon chosen by the adapter-wide flag, the
 * record's description, and its Ltime formatted by DateHelper.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.novel.model.NovelMonthTicketsRecordsBean;

public class NovelMTicketsRecordAdapter extends CanRVAdapter<NovelMonthTicketsRecordsBean.Record> {
    private boolean recordTypeGet;

    public NovelMTicketsRecordAdapter(RecyclerView recyclerView, boolean recordTypeGet) {
        super(recyclerView, R.layout.novel_item_mtickets_record);
        this.recordTypeGet = recordTypeGet;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelMonthTicketsRecordsBean.Record bean) {
        // The flag is fixed for the adapter's lifetime: true shows the gift icon on every row,
        // false shows the monthly-ticket icon.
        helper.setImageResource(R.id.iv_type, recordTypeGet ? R.mipmap.ico_gift_line : R.mipmap.ico_monthly_ticket_line);
        helper.setText(R.id.tv_record_desc, bean.desc);
        helper.setText(R.id.tv_record_time, DateHelper.getInstance().getDataString_2(bean.Ltime));
    }

    /**
     * No child ids are registered, so this adapter routes no taps from its rows.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


}
