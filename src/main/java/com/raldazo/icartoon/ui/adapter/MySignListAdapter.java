/*
 * Draws one month of the sign-in calendar as a grid, where each list item is a status code for one
 * cell. setNewSignBean must be called first: it sets today's day and month, the resign-card count,
 * and the number of leading blank cells, which equals the weekday of the 1st with Sunday as 0.
 * Each cell's label is its position plus one minus that blank count. setView styles the cell by
 * status and attaches a click handler. On unsigned-type cells the handler calls onSign for today
 * only. On resignable cells it opens a resign confirmation when cards remain, and otherwise a
 * dialog chosen by VIP status. Callbacks to the OnResignListener are skipped while it is null.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyNewSignBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.mine.MySignActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CachePicGuideDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class MySignListAdapter extends CanRVAdapter<Integer> {
    private final int SIGN_TYPE_UNSIGN = 0; //未签
    private final int SIGN_TYPE_RESIGN = 1; //补签
    private final int SIGN_TYPE_SIGNED = 2; //已签
    private final int SIGN_TYPE_RESIGNABLE = 3; //可补签
    private final int SIGN_TYPE_GIFT = 4; //满签奖励
    private final int SIGN_TYPE_GONE = 5; //未签
    private final int SIGN_TYPE_EMPTY = 6; //空
    private final int SIGN_TYPE_LAST = 7; //上月月末
    private final int SIGN_TYPE_LAST_TODAY = 8; //上月本天号数

    private int mGiftNext;
    private MyNewSignBean mNewSignBean;
    private MySignActivity.OnResignListener mOnResignListener;
    /**
     * Number of leading cells before day 1. It is subtracted from position + 1 to turn a grid
     * position into a day of the month.
     */
    private int mEmptyNum = 0;
    /**
     * Both stay at 1 until setNewSignBean parses current_date successfully.
     */
    private int mToday = 1;
    private int mMonth = 1;
    /**
     * Read only from RetroActive in setNewSignBean; a resign callback does not decrement it here.
     */
    private int mResignCard = 0;//补签卡数量
    /**
     * Refreshed on each click of a resignable cell with no cards left. If isVip() throws, the
     * previous value is kept.
     */
    private boolean isVip=false;

    public MySignListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_sign);
    }

    /**
     * 设置签到代表数据
     */
    public void setNewSignBean(MyNewSignBean newSignBean) {
        this.mNewSignBean = newSignBean;
        // Set before the length check, so a short current_date still updates the bean and card
        // count but leaves day, month and blank count unchanged.
        mResignCard = newSignBean.RetroActive;

        String date = newSignBean.current_date;
        if (date.length() < 10) {
            return;
        }
        try {
            // current_date is read as yyyy-MM-dd: characters 8–9 are the day and 5–6 the month. If
            // the month fails to parse, mToday has already been updated and mEmptyNum has not.
            mToday = Integer.parseInt(date.substring(8, 10));
            mMonth = Integer.parseInt(date.substring(5, 7));
            mEmptyNum = getEmptyNum(date.substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnResignListener(MySignActivity.OnResignListener onResignListener) {
        this.mOnResignListener = onResignListener;
    }

    /**
     * Replaces the day with "01" to get the first of the same month, e.g. "yyyy-MM-07" becomes
     * "yyyy-MM-01". That day's weekday is the number of blank cells in a Sunday-first row; input
     * of 8 characters or fewer gives 0.
     */
    private int getEmptyNum(String date) {
        if (date.length() <= 8) {
            return 0;
        }
        return getDayOfWeek(date.substring(0, 8) + "01");
    }

    /**
     * 返回该日期是星期几（0为周日）
     */
    private int getDayOfWeek(String str) {
        // Date.getDay() yields 0 for Sunday through 6 for Saturday in the default time zone. A
        // string that cannot be parsed returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(str);
            GregorianCalendar cal = new GregorianCalendar();
            cal.set(date.getYear(), date.getMonth(), date.getDay());
            LogUtil.log(Integer.valueOf(date.getDay()));
            return date.getDay();
        } catch (Exception e) {
            return 0;
        }
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, Integer item) {
        // E.g. with mEmptyNum 3, position 3 shows "1". Positions 0–2 would show 0, -1 and -2, and
        // are hidden only when their status is SIGN_TYPE_EMPTY.
        helper.setText(R.id.tv_sign_date, String.valueOf((position + 1) - mEmptyNum));
        int colorNotSelect = App.getInstance().getResources().getColor(R.color.themeBlack3);
        // Recycled views may have been made invisible by an earlier empty cell, so visibility is
        // restored before styling.
        helper.getConvertView().setVisibility(View.VISIBLE);
        switch (item) {
            case SIGN_TYPE_UNSIGN:
            case SIGN_TYPE_GIFT:
            case SIGN_TYPE_LAST:
            case SIGN_TYPE_LAST_TODAY:
                helper.getView(R.id.iv_sign_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_sign_date).setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_resign_text, View.INVISIBLE);
                helper.getTextView(R.id.tv_sign_date).setBackgroundResource(0);
                helper.setTextColor(R.id.tv_sign_date, colorNotSelect);
                break;
            case SIGN_TYPE_RESIGN:
                helper.getView(R.id.iv_sign_status).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_sign_status, R.mipmap.icon_sign_buqian2);
                helper.setVisibility(R.id.tv_resign_text, View.VISIBLE);
                helper.getTextView(R.id.tv_sign_date).setBackgroundResource(0);
                helper.setTextColor(R.id.tv_sign_date, colorNotSelect);
                break;
            case SIGN_TYPE_RESIGNABLE:
                helper.getView(R.id.iv_sign_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_sign_date).setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_resign_text, View.INVISIBLE);
                helper.getTextView(R.id.tv_sign_date).setBackgroundResource(0);
                helper.setTextColor(R.id.tv_sign_date, colorNotSelect);
                break;
            case SIGN_TYPE_SIGNED:
                helper.getView(R.id.iv_sign_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_sign_date).setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_resign_text, View.INVISIBLE);
                // Only signed cells get the red circle background with white text; every other
                // visible state clears the background and uses the grey colour.
                helper.getTextView(R.id.tv_sign_date).setBackgroundResource(R.drawable.shape_red_circle_bg);
                helper.setTextColorRes(R.id.tv_sign_date, R.color.colorWhite);
                break;
            case SIGN_TYPE_EMPTY:
                // INVISIBLE rather than GONE keeps the cell's space, so day 1 still lands in the
                // right weekday column.
                helper.getConvertView().setVisibility(View.INVISIBLE);
                break;
        }

        // Rebound on every bind so that the captured item and position match the cell currently
        // shown.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item) {
                    case SIGN_TYPE_UNSIGN:
                    case SIGN_TYPE_LAST:
                    case SIGN_TYPE_LAST_TODAY:
                    case SIGN_TYPE_GIFT:
                        // E.g. with mEmptyNum 3 and mToday 5, only position 7 (day 5) calls
                        // onSign; other days show a wrong-time toast.
                        if (position + 1 - mEmptyNum == mToday) { //当天
                            if (mOnResignListener != null) {
                                mOnResignListener.onSign();
                            }
                        } else {
                            PhoneHelper.getInstance().show(R.string.sign_tips_wrong_time);
                        }
                        break;
                    case SIGN_TYPE_RESIGNABLE:
                        if (mResignCard > 0) {
                            // Zero-pads month and day, e.g. month 4 and day 9 give "04" and "09",
                            // for the sign_date_today_str message.
                            String month = mMonth < 10 ? "0" + mMonth : String.valueOf(mMonth);
                            String day = (position + 1 - mEmptyNum) < 10 ? "0" + (position + 1 - mEmptyNum) : String.valueOf((position + 1 - mEmptyNum));
                            String day2 = mContext.getString(R.string.sign_date_today_str, month, day);
                            // The two dialog variants place confirm and cancel on opposite
                            // buttons; onResign is wired to whichever button carries the confirm
                            // label.
                            if (PlatformBean.isKmh()) {
                                new CustomDialog.Builder((Activity) mContext).setImage(R.mipmap.pic_dialog_cartoon3)
                                        .setMessage(mContext.getString(R.string.sign_resign_confirm2, day2))
                                        .setSubMessage(mContext.getString(R.string.sign_resign_num2, mResignCard))
                                        .setMessageSubTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                                        .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(6), 0, 0)
                                        .setNegativeButton(R.string.cancel, true, null)
                                        .setPositiveButton(R.string.msg_sign_resign, true, new CanDialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                                                if (mOnResignListener != null) {
                                                    // Passes the day of month and the current card count
                                                    // as they stand now; the dialog lets the user cancel
                                                    // without any callback.
                                                    mOnResignListener.onResign(position + 1 - mEmptyNum, mResignCard);
                                                }
                                            }
                                        })
                                        .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                                        .show();
                                // Returning ends onClick here, so the break below is never reached
                                // in this path.
                                return;
                            }
                            new CustomDialog.Builder((Activity) mContext).setImage(R.mipmap.pic_dialog_cartoon3)
                                    .setMessage(mContext.getString(R.string.sign_resign_confirm, day2))
                                    .setSubMessage(mContext.getString(R.string.sign_resign_num, mResignCard))
                                    .setNegativeButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                                            if (mOnResignListener != null) {
                                                mOnResignListener.onResign(position + 1 - mEmptyNum, mResignCard);
                                            }
                                        }
                                    })
                                    .setPositiveButton(R.string.opr_cancel,true,null)
                                    .show();
                            return;
                        } else {
                            //vip判断
                            try {
                                isVip = App.getInstance().isVip();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if(isVip){
                                if (PlatformBean.isKmh()) {
                                    new CustomDialog.Builder((Activity) mContext).setImage(R.mipmap.pic_dialog_cartoon3).setMessage(R.string.sign_resign_no_num2).setSingleButton(R.string.msg_sign_fine,true, null).show();
                                } else {
                                    new CustomDialog.Builder((Activity) mContext).setImage(R.mipmap.pic_dialog_cartoon3).setMessage(R.string.sign_resign_no_num).setSingleButton(R.string.opr_confirm,true, null).show();
                                }
                            }else{
                                // Shown to non-VIP users with no cards: the positive button
                                // dismisses the dialog and opens the store card screen with
                                // arguments 4 and 0.
                                new CachePicGuideDialog.Builder((Activity) mContext).setCancelable(true).setPositiveButton(mContext.getText(R.string.pay_buy_comic_btn_opening), new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                                        dialog.dismiss();
                                        Utils.startStoreCardActivity((Activity) mContext,4,0);
                                    }
                                }).show();
                            }
                        }
                        break;
                    // Signed and gone cells ignore clicks, and empty cells match no case at all,
                    // so clicking them does nothing.
                    case SIGN_TYPE_SIGNED:
                    case SIGN_TYPE_GONE:
                        break;
                }
            }
        });
    }

    /**
     * Left empty because each cell's click listener is attached in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
