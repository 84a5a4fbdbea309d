/*
 * Lists clock-in records as child rows under a header layout; the header and footer bind nothing.
 * Each row shows the comic cover, title, streak days, time and a day or night badge. It also has a
 * date column that is shown only on the first row of each run of same-day records. Tapping a row
 * opens the comic's detail screen.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ClockListBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.Date;
import java.util.List;

public class ClockListAdapter extends CanRVHeaderFooterAdapter<ClockListBean, List<ClockListBean>, Object> {
    public ClockListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_clock_list, R.layout.view_clock_list_header, 0);
    }

    @Override
    protected void setHeaderView(CanHolderHelper canHolderHelper, int i, List<ClockListBean> o) {

    }

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final ClockListBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_clock_icon), Utils.replaceFrontUrl_3_4(bean.lcid));
        helper.setText(R.id.tv_clock_title, bean.comic_name);
        helper.setText(R.id.tv_clock_days, Html.fromHtml(mContext.getString(R.string.clock_list_days, bean.continue_days)));
        helper.setText(R.id.tv_clock_time, DateHelper.getInstance().getDataString_8(new Date(bean.ltime)));
        // If getClockTimeFormat returns anything other than the plain millisecond value as text,
        // that text fills the day slot alone and month and year are hidden. Only when it echoes
        // the raw number is the full day, month and year split shown.
        if (!String.valueOf(bean.ltime).equals(DateHelper.getInstance().getClockTimeFormat(bean.ltime))) {
            helper.setText(R.id.tv_clock_date_day, DateHelper.getInstance().getClockTimeFormat(bean.ltime));
            helper.setText(R.id.tv_clock_date_month, "");
            helper.setText(R.id.tv_clock_date_year, "");
            helper.setVisibility(R.id.tv_clock_date_month, View.GONE);
            helper.setVisibility(R.id.tv_clock_date_year, View.GONE);
        } else {
            int day = DateHelper.getInstance().getDay(bean.ltime);
            // Pads single-digit days to two characters, for example 7 becomes "07" and 12 stays
            // "12".
            String date = day < 10 ? "0" + day : String.valueOf(day);
            helper.setText(R.id.tv_clock_date_day, date);
            // The displayed month is getMonth plus one, so a returned 0 is shown as 1.
            helper.setText(R.id.tv_clock_date_month, mContext.getString(R.string.clock_month, DateHelper.getInstance().getMonth(bean.ltime) + 1));
            helper.setText(R.id.tv_clock_date_year, "" + DateHelper.getInstance().getYear(bean.ltime));
            helper.setVisibility(R.id.tv_clock_date_month, View.VISIBLE);
            helper.setVisibility(R.id.tv_clock_date_year, View.VISIBLE);
        }

        TextView tv_flag = helper.getTextView(R.id.tv_clock_flag);
        // Only types 1 and 2 set the badge. Any other value leaves the background and text from
        // the row this view was last recycled for.
        switch (bean.type) {
            case 1:// 白天
                tv_flag.setBackgroundResource(R.drawable.shape_clock_list_flag_bg);
                tv_flag.setText(R.string.clock_list_flag_day);
                break;
            case 2:// 夜晚
                tv_flag.setBackgroundResource(R.drawable.shape_clock_list_flag_bg_night);
                tv_flag.setText(R.string.clock_list_flag_night);
                break;
        }

        View spaceView = helper.getView(R.id.space);
        // Compares only with the row directly above, so same-day records share one date column
        // only when they sit next to each other in the list. For position 0 the date is always
        // shown.
        if (position > 0 && DateHelper.getInstance().isSameDay(getList().get(position - 1).ltime, bean.ltime)) {
            spaceView.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_clock_date_day, View.GONE);
            helper.setVisibility(R.id.tv_clock_date_month, View.GONE);
            helper.setVisibility(R.id.tv_clock_date_year, View.GONE);
        } else {
            // Only the day slot is restored here; month and year keep the visibility chosen by the
            // format check above.
            spaceView.setVisibility(View.VISIBLE);
            helper.setVisibility(R.id.tv_clock_date_day, View.VISIBLE);
        }

        // A new listener is attached on every bind so the click uses this row's bean rather than a
        // recycled one.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, mContext, bean.lcid, bean.comic_name, false, "other");
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int position, Object o) {

    }
}
