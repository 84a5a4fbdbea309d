/*
 * Shows coin purchase records in the shared coins record layout, with the record message, the
 * spent total through the outgoing-count string, and a formatted pay time.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelCoinsPurchaseRecordsBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NovelCoinsPurchaseRecordAdapter extends CanRVAdapter<NovelCoinsPurchaseRecordsBean.Record> {

    public NovelCoinsPurchaseRecordAdapter(RecyclerView recyclerView){
        super(recyclerView,R.layout.novel_item_coins_record);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, NovelCoinsPurchaseRecordsBean.Record data) {
        helper.setText(R.id.tv_coins_desc,data.message);
        helper.setText(R.id.tv_coins_count,mContext.getString(R.string.novel_coins_out_count,data.total));
        helper.setText(R.id.tv_coins_time,dateFormat(data.pay_time));

    }
    /**
     * Reads pay_time as epoch milliseconds and formats it without a year in the default time zone,
     * using a new formatter on each call.
     */
    private String dateFormat(long logTime){
        DateFormat format=new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(new Date(logTime));
    }
    /**
     * Rows here only display data, so no listeners are attached.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
