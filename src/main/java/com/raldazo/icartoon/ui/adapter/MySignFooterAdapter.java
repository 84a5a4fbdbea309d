/*
 * Binds each sign-in reward record to one footer row: it builds a reward line from experience,
 * coins and the first gift, then shows the sign date as MM-dd, then picks a title and an icon by
 * record type. The date is left blank when the previous row in the adapter list has the same month
 * and day. Because of this, same-day records only collapse when they sit next to each other in the
 * list.
 */
package com.raldazo.icartoon.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.MyNewSignBean;

import java.util.Date;

import skin.support.utils.SkinPreference;

public class MySignFooterAdapter extends CanRVAdapter<MyNewSignBean.TreatBean> {
    /**
     * These are compared with item.type in setView; a type outside 0..3 leaves the title empty and
     * keeps the default icon.
     */
    private final int SIGN_TYPE_FULL = 0; //满签
    private final int SIGN_TYPE_CONTINUE = 1; //连签
    private final int SIGN_TYPE_RESIGN = 2; //补签
    private final int SIGN_TYPE_SIGNED = 3; //已签

    public MySignFooterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_sign_footer);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, MyNewSignBean.TreatBean item) {
        LinearLayout llDesc = (LinearLayout) helper.getView(R.id.ll_desc);
        if (SkinPreference.getInstance().isNight()) {
            llDesc.setBackgroundResource(R.mipmap.pic_sign_kuang);
        } else {
            llDesc.setBackgroundResource(R.mipmap.pic_sign_kuang);
        }

        //签到描述
        String desc2 = "";
        // Each part is appended only when it is positive or non-empty, so a record with no exp, no
        // coin and no gifts gets an empty second line.
        if (item.content.exp > 0) {
            desc2 += mContext.getString(R.string.sign_treat_exp, item.content.exp);
        }
        if (item.content.coin > 0) {
            desc2 += mContext.getString(R.string.sign_treat_coin, item.content.coin);
        }
        if (item.content.gift_list != null && !item.content.gift_list.isEmpty()) {
            // Only the first gift is described; any further entries in gift_list are not shown.
            MyNewSignBean.GiftBean giftBean = item.content.gift_list.get(0);
            desc2 += mContext.getString(R.string.sign_treat_full, giftBean.name, giftBean.number, giftBean.unit_name);
        }
        helper.setText(R.id.tv_desc2, desc2);

        //日期
        Date signDate = new Date(item.signtime);
        int day = DateHelper.getDayCurrent(signDate);
        String dayStr = String.valueOf(day);
        // Pads to two digits, e.g. day 7 and month 3 give "07" and "03", which combine into
        // "03-07".
        if (day < 10) {
            dayStr = "0" + dayStr;
        }
        int month = DateHelper.getMonthCurrent(signDate);
        String monthStr = String.valueOf(month);
        if (month < 10) {
            monthStr = "0" + monthStr;
        }
        String dateStr = monthStr + "-" + dayStr;
        // Both the day of month and the month are compared with the previous row.
        if (position > 0) { //与上一条同一天时不重复显示日期
            Date prevDate = new Date(getList().get(position - 1).signtime);
            if (day == DateHelper.getDayCurrent(prevDate) && month == DateHelper.getMonthCurrent(prevDate)) {
                dateStr = "";
            }
        }
        helper.setText(R.id.tv_date, dateStr);

        //icon
        int icon = R.mipmap.icon_sign_buqian1;

        //描述
        String desc = "";
        switch (item.type) {
            case SIGN_TYPE_FULL:
                desc = mContext.getString(R.string.sign_new_full);
                icon = R.mipmap.icon_sign_liwu;
                break;
            case SIGN_TYPE_CONTINUE:
                desc = mContext.getString(R.string.sign_new_continue, item.continues);
                icon = R.mipmap.icon_sign_liwu;
                break;
            case SIGN_TYPE_RESIGN:
                // targetdate is reformatted by getMonthDay0 before it is placed into the resign
                // message.
                desc = mContext.getString(R.string.sign_resign_new_success, getMonthDay0(item.targetdate));
                break;
            case SIGN_TYPE_SIGNED:
                desc = mContext.getString(R.string.sign_new_success);
                break;
        }
        helper.setText(R.id.tv_desc1, desc);
        helper.setImageResource(R.id.iv_sign, icon);
    }

    /**
     * 补签日期 0+月份--0+日子
     */
    private String getMonthDay0(String date) {
        if (date.length() < 10) {
            return "";
        }
        try {
            return mContext.getString(R.string.sign_date_today_str, date.substring(5, 7), date.substring(8, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 补签日期:日期格式 月份--日子
     */
    private String getMonthDay(String date) {
        if (date.length() < 10) {
            return "";
        }
        int day = 1;
        int month = 1;
        try {
            day = Integer.parseInt(date.substring(8, 10));
            month = Integer.parseInt(date.substring(5, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContext.getString(R.string.sign_date_today, month, day);
    }

    /**
     * Left empty; this footer list has no per-item click handling.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
