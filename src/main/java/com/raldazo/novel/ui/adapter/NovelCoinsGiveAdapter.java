/*
 * Shows coin gift detail entries in the shared coins record layout, with a description, an income
 * amount and a formatted time.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelCoinDetailBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NovelCoinsGiveAdapter extends CanRVAdapter<NovelCoinDetailBean.Details> {


    public NovelCoinsGiveAdapter(RecyclerView recyclerView){
        super(recyclerView,R.layout.novel_item_coins_record);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, NovelCoinDetailBean.Details data) {
        helper.setText(R.id.tv_coins_desc,data.Cgotdes);
        helper.setText(R.id.tv_coins_count,mContext.getString(R.string.novel_coins_income_count,data.Cgotcoin));
        helper.setText(R.id.tv_coins_time,dateFormat(data.Cgottime));

    }
    /**
     * Treats logTime as milliseconds since the epoch, as Date(long) does, and prints month, day
     * and time without a year in the default time zone. Each call builds its own formatter, so no
     * SimpleDateFormat instance is shared.
     */
    private String dateFormat(long logTime){
        DateFormat format=new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(new Date(logTime));
    }
    /**
     * No per-item listeners; rows are display only.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
