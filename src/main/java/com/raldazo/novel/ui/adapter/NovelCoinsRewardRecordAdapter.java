/*
 * Shows reward records in the shared coins record layout, with the novel name placed into the
 * reward template, the spent number through the outgoing-count string, and the log time.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelCoinsRewordRecordsBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NovelCoinsRewardRecordAdapter extends CanRVAdapter<NovelCoinsRewordRecordsBean.Record> {

    public NovelCoinsRewardRecordAdapter(RecyclerView recyclerView){
        super(recyclerView,R.layout.novel_item_coins_record);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, NovelCoinsRewordRecordsBean.Record data) {
        helper.setText(R.id.tv_coins_desc,mContext.getString(R.string.novel_reward,data.novel_name));
        helper.setText(R.id.tv_coins_count,mContext.getString(R.string.novel_coins_out_count,data.number));
        helper.setText(R.id.tv_coins_time,dateFormat(data.log_time));

    }
    /**
     * Treats log_time as epoch milliseconds and formats it without a year in the default time
     * zone, with a fresh formatter per call.
     */
    private String dateFormat(long logTime){
        DateFormat format=new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(new Date(logTime));
    }
    /**
     * Nothing is registered, so reward rows are display only.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
