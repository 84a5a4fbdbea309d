/*
 * Fills the header of a card list with the signed-in user's card status; the child and footer rows
 * bind nothing. The constructor's cardType chooses which three user fields are read: 1 for the
 * ad-block card, 4 for the VIP card. Each header bind copies those fields into adapter state. It
 * then picks one of three states: not opened, active or expired. In the active state, tapping the
 * date text flips isShowDays and rebinds everything. The header then switches between a day count
 * and a formatted due date.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.model.CleanCardBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCiyuanClickListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.Date;

/**
 * 描述:无广告卡
 */
public class CleanCardAdapter extends CanRVHeaderFooterAdapter<CleanCardBean, CardClassSubjectsBean, Object> {
    /**
     * Shared between binds, so the chosen date display survives each notifyDataSetChanged. It
     * starts out showing the due date.
     */
    private boolean isShowDays = false;
    /**
     * Starts below the -10000 threshold, so the header reads as not opened until a user value
     * replaces it.
     */
    private long cardDays = -10001;
    private int isCard;
    private long cardTime;
    private OnCiyuanClickListener onCardClickListener;
    private int cardType;

    /**
     * Only cardType 1 or 4 loads user values; any other type keeps the field defaults, so cardDays
     * stays -10001 and the header always shows the not-opened state.
     */
    public CleanCardAdapter(RecyclerView recyclerView, int cardType) {
        super(recyclerView, R.layout.item_clean_card, R.layout.item_clean_card_header, 0);
        this.cardType = cardType;
    }

    @Override
    protected void setHeaderView(CanHolderHelper arg0, int arg1, CardClassSubjectsBean itemSubjectBean) {
        // With no user the method returns before touching any view, so the header keeps whatever
        // text it was inflated or last bound with.
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        //set data
        Utils.setDraweeImage((SimpleDraweeView) arg0.getView(R.id.iv_image), itemSubjectBean.img_on);
        arg0.setText(R.id.tv_name, itemSubjectBean.type_name);
        TextView tv_desc = (TextView) arg0.getView(R.id.tv_desc);
        tv_desc.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_desc.setText(Html.fromHtml(itemSubjectBean.description));
        // The user values are copied into fields on every bind rather than cached, so a refreshed
        // UserBean shows up on the next notifyDataSetChanged.
        if (cardType == 1) {
            cardDays = user.card_adblock_days;
            isCard = user.is_card_adblock;
            cardTime = user.card_adblock;
        } else if (cardType == 4) {
            cardDays = user.card_vip_days;
            isCard = user.is_card_vip;
            cardTime = user.card_vip;
        }
        TextView tv_open = (TextView) arg0.getView(R.id.tv_open);
        TextView tv_day = (TextView) arg0.getView(R.id.tv_date);
        // Any day count below -10000 means the card was never opened; for example -10001 lands
        // here, while 0 or a negative value such as -5 falls through to the isCard check.
        if (cardDays < -10000) {//未开通
            tv_open.setText(R.string.my_clean_card_open);
            tv_day.setText(R.string.my_clean_card_date_no);
            tv_day.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            tv_day.setOnClickListener(null);
        } else {
            if (isCard == 1) {//开通
                tv_open.setText(R.string.my_clean_card_recharge);
                tv_day.setTextColor(App.getInstance().getResources().getColor(R.color.themePrimary));
                // Both strings take one argument: the raw day count, or cardTime formatted by
                // getDueDate.
                if (isShowDays) {
                    tv_day.setText(mContext.getString(R.string.my_clean_card_date_days, cardDays));
                } else {
                    tv_day.setText(mContext.getString(R.string.my_clean_card_date_days_due, getDueDate(cardTime)));
                }
                // The listener only toggles the flag and rebinds all rows; the next setHeaderView
                // call then picks the other text.
                tv_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowDays = !isShowDays;
                        notifyDataSetChanged();
                    }
                });
            } else {//过期
                tv_open.setText(R.string.my_clean_card_recharge);
                tv_day.setText(R.string.my_clean_card_date_due);
                tv_day.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                tv_day.setOnClickListener(null);
            }
        }
    }

    /**
     * Maps a period code to a localized label holding unit_num: 2 month, 3 year, 4 week. Any other
     * code, including 0 or 1, is treated as days.
     */
    private String getUnit(int unit_num, int unit) {
        String unitString = "";
        switch (unit) {
            case 2:// 月
                unitString = mContext.getString(R.string.my_clean_card_unit_month, unit_num);
                break;
            case 3:// 年
                unitString = mContext.getString(R.string.my_clean_card_unit_year, unit_num);
                break;
            case 4:// 周
                unitString = mContext.getString(R.string.my_clean_card_unit_week, unit_num);
                break;
            default:// 日
                unitString = mContext.getString(R.string.my_clean_card_unit_day, unit_num);
                break;
        }
        return unitString;
    }

    /**
     * cardTime is passed to java.util.Date as epoch milliseconds, and DateHelper turns it into the
     * displayed string.
     */
    private String getDueDate(long time) {
        Date date = new Date(time);
        return DateHelper.getInstance().getDataString_11(date);
    }

    @Override
    protected void setChildView(CanHolderHelper canHolderHelper, int position, CleanCardBean cleanCardBean) {
    }

    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int position, Object o) {
    }

    public void setOnCardClickListener(OnCiyuanClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }
}
