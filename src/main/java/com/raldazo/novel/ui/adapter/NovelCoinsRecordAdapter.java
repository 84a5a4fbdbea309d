/*
 * Shows coin income records in the shared coins record layout, with the action text, the earned
 * number through the income-count string, and a formatted time.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelCoinsIncomeRecordsBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NovelCoinsRecordAdapter extends CanRVAdapter<NovelCoinsIncomeRecordsBean.Record> {


    public NovelCoinsRecordAdapter(RecyclerView recyclerView){
        super(recyclerView,R.layout.novel_item_coins_record);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, NovelCoinsIncomeRecordsBean.Record data) {
        helper.setText(R.id.tv_coins_desc,data.action);
        helper.setText(R.id.tv_coins_count,mContext.getString(R.string.novel_coins_income_count,data.number));
        helper.setText(R.id.tv_coins_time,dateFormat(data.time));

    }
    /**
     * Interprets logTime as epoch milliseconds and prints month, day, hour and minute in the
     * default time zone; the year is dropped.
     */
    private String dateFormat(long logTime){
        DateFormat format=new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(new Date(logTime));
    }
    /**
     * Intentionally empty, so rows do not react to taps.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
