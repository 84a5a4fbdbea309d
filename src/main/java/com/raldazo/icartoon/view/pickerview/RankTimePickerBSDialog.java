/*
 * Shows a bottom-sheet dialog with linked scroll wheels for choosing a ranking period. The first
 * wheel picks a time type ("day", "month", "week" or "total"), and the other wheels show the year,
 * month, day, week or end-time choices that fit that type. Each selection is kept as an index
 * field plus a derived string value. A change at an upper level reloads the lists below it through
 * changeMaxThreeLatituData and changeFourLatituData, which also clamp indices that no longer fit.
 * On confirm, the current values become a date string and a display label, which are passed to the
 * listener before the dialog closes.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;

import java.util.Calendar;
import java.util.List;

/**
 * The dialog is also the click listener for its own confirm button, so onClick tells the sources
 * apart by identity.
 */
public class RankTimePickerBSDialog extends BaseBottomSheetDialog implements View.OnClickListener{

    /**
     * Source of every wheel's list and of the index-to-value lookups; it is queried again on each
     * cascade rather than cached here.
     */
    private RankTimeLatituData rankTimeLatituData;
    private View contentView;
    /**
     * The day, month and week types share twoLatituLpView for the year, and day and month share
     * threeLatituLpView; threeMaxLatituLpView holds the week list, and the two "End" wheels are
     * shown only for "total".
     */
    private LoopView firstLatituLpView,twoLatituLpView,threeLatituLpView,fourLatituLpView,twoLatituEndYearLpView,threeLatituEndTimeLpView,threeMaxLatituLpView;
    private TextView confirmBtn;
    /**
     * Selected indices, shared across time types; switching type reuses them against the new
     * type's lists, which is why the change methods clamp them.
     */
    private int firstLatituPos,twoLatituPos,threeLatituPos,fourLatituPos,twoLatituEndYearPos,threeLatituEndTimePos,threeMaxLatituPos;

    /**
     * Current time type key; the switches in the listeners, setViewC, inItValuesC and onClick all
     * branch on it.
     */
    private String firstTimeLatituNameC;
    /**
     * Values joined into the confirm result; the three-level and four-level values have their "月"
     * or "日" suffix stripped where they are read from list text.
     */
    private String twoTimeLatituValueC,threeTimeLatituValueC,fourTimeLatituValueC;
    private String threeMaxLatituValueC;

    private String timeC,timeTypeC;
    private OnDatePickedListener mListener;
    private Context mContext;

    /**
     * The views must be looked up before inItListener and inItData, because both dereference every
     * wheel; setContentView comes last, once the wheels hold data.
     */
    public RankTimePickerBSDialog(Context context, RankTimeLatituData rankTimeLatituData, String timeTypeC) {
        super(context);
        this.rankTimeLatituData = rankTimeLatituData;
        this.mContext = context;
        this.timeTypeC = timeTypeC;
        // A requested "week" type falls back to "total" when the data reports that it lacks the
        // phone's year.
        if ("week".equals(timeTypeC) && !rankTimeLatituData.isContainsPhoneYear){
            this.timeTypeC = "total";
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_picker_ranktime,null);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);
        firstLatituLpView = contentView.findViewById(R.id.picker_time_type);
        twoLatituLpView = contentView.findViewById(R.id.picker_year);
        twoLatituEndYearLpView = contentView.findViewById(R.id.picker_end_year);
        threeLatituEndTimeLpView = contentView.findViewById(R.id.picker_three_level_end_time);
        threeLatituLpView = contentView.findViewById(R.id.picker_month);
        fourLatituLpView = contentView.findViewById(R.id.picker_day);
        threeMaxLatituLpView = contentView.findViewById(R.id.picker_three_level);
        inItListener();
        inItData();
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Each listener stores the new index, then refreshes the derived value and any wheels below
     * it.
     */
    private void inItListener() {
        firstLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                firstLatituPos = item;
                firstTimeLatituNameC = rankTimeLatituData.getIndexFirstLevelLatituName(firstLatituPos);
                firstLatituLpView.setVisibility(View.VISIBLE);
                setViewC(firstTimeLatituNameC);

                switch (firstTimeLatituNameC){
                    case "day":
                        //前两级数据发生了变化,都得够刷新数据
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        changeFourLatituData(firstTimeLatituNameC);
                        break;
                    case "month":
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;
                    case "week":
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;
                    case "total":
                        break;
                }
            }
        });
        // The year changed, so the month or week list for that year is reloaded; for "day", the
        // day list is reloaded too. A "total" selection has no case here.
        twoLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                twoLatituPos = item;
                switch (firstTimeLatituNameC){
                    case "day":
                        //前两级数据发生了变化,得够刷新数据
                        twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos);
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        changeFourLatituData(firstTimeLatituNameC);
                        break;
                    case "month":
                    case "week":
                        twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos);
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;

                }
            }
        });
        // The end-year and end-time wheels only record their index; on confirm, "total" sends the
        // phone time instead.
        twoLatituEndYearLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                twoLatituEndYearPos = item;

            }
        });
        threeLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                threeLatituPos = item;
                //月变化可能引起第四级可选项变化
                threeTimeLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("day",threeLatituPos,twoTimeLatituValueC);
                switch (firstTimeLatituNameC){
                    case "day":
                        changeFourLatituData(firstTimeLatituNameC);
                        break;

                }
            }
        });
        threeLatituEndTimeLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                threeLatituEndTimePos = item;
            }
        });
        threeMaxLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                threeMaxLatituPos = item;
                // The week value comes from the year held in twoTimeLatituValueC, so a year change
                // must run first; that is what changeMaxThreeLatituData does.
                threeMaxLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("week",threeMaxLatituPos,twoTimeLatituValueC);
            }
        });
        fourLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                fourLatituPos = item;
                // The value is read from the wheel's own text, with a bounds check, so a list that
                // is missing or shorter than expected leaves the old value in place.
                if (fourLatituLpView.getmDataList() != null && fourLatituPos < fourLatituLpView.getmDataList().size()){
                    fourTimeLatituValueC = fourLatituLpView.getmDataList().get(fourLatituPos).replace("日","");
                }

            }
        });
    }

    /**
     * Resets all indices to 0, then walks every first-level type and initialises its wheels in
     * turn. Because the index fields are shared, each pass overwrites them. Also, a wheel is
     * filled only while it has no list, so a wheel shared by several types keeps the list of
     * whichever type comes first. For example, with types [day, month] and timeTypeC "month", the
     * year wheel holds the day list and firstLatituPos becomes 1.
     */
    private void inItData() {
        firstLatituPos = 0;
        twoLatituPos = 0;
        twoLatituEndYearPos = 0;
        threeLatituPos = 0;
        threeLatituEndTimePos = 0;
        threeMaxLatituPos = 0;
        fourLatituPos = 0;
        String tempTimeTypeC = null;
        for (int i = 0; i < rankTimeLatituData.getFirstLevelLatitu().size(); i++) {
            // The field is assigned here, not kept in a local, because inItValuesC reads the field
            // to choose its case.
            firstTimeLatituNameC = rankTimeLatituData.getIndexFirstLevelLatituName(i);
            if (firstTimeLatituNameC.equals(timeTypeC)){
                tempTimeTypeC = timeTypeC;
                firstLatituPos = i;
            }
            initTwoLatituData(firstTimeLatituNameC);
            initThreeLatituData(firstTimeLatituNameC);
            initFourLatituData(firstTimeLatituNameC);
            inItValuesC();

        }
        // If no type matched timeTypeC, firstLatituPos is still 0, so the first type is used.
        if (!TextUtils.isEmpty(tempTimeTypeC)) {
            firstTimeLatituNameC = tempTimeTypeC;
        }else {
            firstTimeLatituNameC = rankTimeLatituData.getIndexFirstLevelLatituName(firstLatituPos);
        }
        setViewC(firstTimeLatituNameC);
        setFirstLatituData();
    }

    /**
     * Done last, after firstLatituPos has been settled by the loop.
     */
    private void setFirstLatituData() {
        firstLatituLpView.setDataList(rankTimeLatituData.getFirstLevelLatitu());
        firstLatituLpView.setInitPosition(firstLatituPos);
    }

    /**
     * The wheel is chosen by type. Day, month and week preselect the last entry; for example, a
     * 3-item list gives index 2, and an empty list gives -1. "total" keeps twoLatituEndYearPos,
     * which was reset to 0. twoLatituPos is reassigned even when the wheel already has data.
     */
    private void initTwoLatituData(String firstTimeLatituNameC) {
        List<String> list = rankTimeLatituData.getTwoLevelLatitu(firstTimeLatituNameC);
        LoopView loopView = null;
        int pos = 0;
        switch (firstTimeLatituNameC){
            case "day":
                twoLatituPos = list.size()-1;
                loopView = twoLatituLpView;
                pos = twoLatituPos;
                break;
            case "month":
                twoLatituPos = list.size()-1;
                loopView = twoLatituLpView;
                pos = twoLatituPos;
                break;
            case "week":
                twoLatituPos = list.size()-1;
                loopView = twoLatituLpView;
                pos = twoLatituPos;
                break;
            case "total":
                loopView = twoLatituEndYearLpView;
                pos = twoLatituEndYearPos;
                break;
        }
        if (loopView != null && loopView.getmDataList() == null){
            loopView.setDataList(list);
            loopView.setInitPosition(pos);
        }
    }

    /**
     * The third-level list depends on the year at the current twoLatituPos, so initTwoLatituData
     * must run first. The week index jumps to the last week only when the requested type is
     * "week"; otherwise it stays at 0.
     */
    private void initThreeLatituData(String firstTimeLatituNameC) {
        List<String> list = rankTimeLatituData.getThreeLevelLatitu(firstTimeLatituNameC,rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos));
        LoopView loopView = null;
        int pos = 0;
        switch (firstTimeLatituNameC){
            case "day":
                threeLatituPos = list.size()-1;
                loopView = threeLatituLpView;
                pos = threeLatituPos;
                break;
            case "month":
                threeLatituPos = list.size()-1;
                loopView = threeLatituLpView;
                pos = threeLatituPos;
                break;
            case "week":
                if ("week".equals(timeTypeC)){
                    threeMaxLatituPos = list.size()-1;
                }
                loopView = threeMaxLatituLpView;
                pos = threeMaxLatituPos;
                break;
            case "total":
                loopView = threeLatituEndTimeLpView;
                pos = threeLatituEndTimePos;
                break;
        }
        if (loopView != null && loopView.getmDataList() == null){
            loopView.setDataList(list);
            loopView.setInitPosition(pos);
        }
    }

    /**
     * Reloads the third-level wheel for the type, using the year at twoLatituPos. The do/while
     * runs its body once, and its inner break lets a null or empty list skip all updates, leaving
     * loopView null. If the old index is past the new list's end, it is clamped to the last entry;
     * for example, index 11 against a 5-month list becomes 4.
     */
    private void changeMaxThreeLatituData(String firstTimeLatituNameC){
        List<String> list = null;
        int pos = 0;
        LoopView loopView = null;
        boolean outBounds = false;//判断当前选中项是否下标越界
        boolean isFirstInit = false;//是否属于首次初始化
        // This is the current year value, which keys both the list lookup and the week value
        // analysis.
        String xValue = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos);

        do {
            list = rankTimeLatituData.getThreeLevelLatitu(firstTimeLatituNameC,xValue);
            if (list == null || list.size() == 0){
                break;
            }
            switch (firstTimeLatituNameC){
                case "day":
                    outBounds = threeLatituPos >= list.size() ;
                    if (outBounds){
                        threeLatituPos = list.size()-1;
                    }
                    loopView = threeLatituLpView;
                    pos = threeLatituPos;
                    if (pos >= 0) {
                        // Strips the "月" suffix so that onClick can join or parse a bare month
                        // number.
                        threeTimeLatituValueC = list.get(pos).replace("月", "");
                    }
                    break;
                case "month":
                    outBounds = threeLatituPos >= list.size() ;
                    if (outBounds){
                        threeLatituPos = list.size()-1;
                    }
                    loopView = threeLatituLpView;
                    pos = threeLatituPos;
                    if (pos >= 0) {
                        threeTimeLatituValueC = list.get(pos).replace("月", "");
                    }
                    break;
                case "week":
                    outBounds = threeMaxLatituPos >= list.size() ;
                    if (outBounds){
                        threeMaxLatituPos = list.size()-1;
                    }
                    loopView = threeMaxLatituLpView;
                    pos = threeMaxLatituPos;
                    if (pos >= 0) {
                        // Week values are derived from the list entry and the year, not from the
                        // entry text alone.
                        threeMaxLatituValueC = rankTimeLatituData.analysisThreeLevelLatituValue(list, pos, xValue);
                    }
                    break;
                case "total":
                    break;
            }
            break;
        }while (true);

        // The wheel is re-positioned only when it is filled for the first time or when its index
        // was clamped. Otherwise it keeps its earlier init position before scrolling to it.
        if (loopView != null) {
            isFirstInit = loopView.getmDataList() == null;
            loopView.setDataList(list);

            if (isFirstInit || outBounds) {
                loopView.setInitPosition(pos);
            }
            loopView.startSmoothScrollToInitPos();
        }
    }

    /**
     * Only "day" has a fourth level, and its list depends on both the year and month indices, so
     * it runs after initThreeLatituData; the last day is preselected.
     */
    private void initFourLatituData(String firstTimeLatituNameC) {
        if ("day".equals(firstTimeLatituNameC)){
            List<String> list = rankTimeLatituData.getFourLevelLatitu(twoLatituPos,threeLatituPos);
            fourLatituPos = list.size()-1;
            LoopView loopView = fourLatituLpView;
            int pos = fourLatituPos;
            if (loopView != null && loopView.getmDataList() == null && list != null){
                loopView.setDataList(list);
                loopView.setInitPosition(pos);
            }
        }

    }

    /**
     * Same clamping as the third level. For example, index 30 with a 30-entry list becomes 29, and
     * the value becomes that entry with "日" removed. A null or empty list returns without touching
     * the wheel or the value.
     */
    private void changeFourLatituData(String firstTimeLatituNameC){
        List<String> list = null;
        int pos = 0;
        LoopView loopView = fourLatituLpView;
        boolean outBounds = false;//判断当前选中项是否下标越界
        boolean isFirstInit = false;//是否属于首次初始化
        list = rankTimeLatituData.getFourLevelLatitu(twoLatituPos,threeLatituPos);
        if (loopView == null || list == null || list.size() == 0){
            return;
        }
        outBounds = fourLatituPos >= list.size() ;
        if (outBounds){
            fourLatituPos = list.size()-1;
        }
        pos = fourLatituPos;
        isFirstInit = loopView.getmDataList() == null;
        loopView.setDataList(list);

        if (isFirstInit || outBounds) {
            loopView.setInitPosition(pos);
        }
        if (pos >= 0) {
            fourTimeLatituValueC = list.get(pos).replace("日", "");
        }
        loopView.startSmoothScrollToInitPos();

    }

    /**
     * A tap on the content view dismisses; the confirm button builds sendData and viewName for the
     * current type.
     */
    @Override
    public void onClick(View view) {
        if (view == contentView){
            dismiss();
        }else if (view == confirmBtn){

            if (mListener != null){
                String sendData="";
                String viewName = "";
                switch (firstTimeLatituNameC){
                    case "day":
                        // Gives year-month-day joined with hyphens, built from the suffix-stripped
                        // values; the label is the same string.
                        sendData = twoTimeLatituValueC+"-"+threeTimeLatituValueC+"-"+fourTimeLatituValueC;
                        viewName = sendData;
                        break;
                    case "total":
                        // "total" ignores the end wheels and sends the phone time.
                        sendData = rankTimeLatituData.getphoneTime();
                        viewName = "总榜";
                        break;
                    case "month":
                        // The day defaults to "01" when the year or month is empty. It becomes
                        // today's day when the pick is the phone's current month, and otherwise
                        // the last day of the chosen month.
                        String day = "01";
                        if (!TextUtils.isEmpty(twoTimeLatituValueC) && !TextUtils.isEmpty(threeTimeLatituValueC)){
                            // parseInt throws NumberFormatException if a value is not a plain
                            // integer.
                            int showYear = Integer.parseInt(twoTimeLatituValueC);
                            int showMonth = Integer.parseInt(threeTimeLatituValueC);
                            if (showYear == rankTimeLatituData.phoneTimeYear && showMonth == rankTimeLatituData.phoneTimeMonth){
                                day = rankTimeLatituData.formatMonthAndDay(rankTimeLatituData.phoneTimeDay);
                            }else {
                                // 取所选月份的最后一天
                                Calendar calendar = Calendar.getInstance();
                                // Day 1 is set before the month so that a current day of 31 cannot
                                // roll a 30-day target month into the next month, which would make
                                // getActualMaximum report the wrong month.
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.set(Calendar.YEAR, showYear);
                                // Calendar months are zero-based, so a picked month of 2 becomes
                                // 1; getActualMaximum then returns 28 or 29 depending on the year.
                                calendar.set(Calendar.MONTH, showMonth - 1);
                                calendar.get(Calendar.WEEK_OF_YEAR);
                                day = String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                        }
                        sendData = twoTimeLatituValueC+"-"+threeTimeLatituValueC+"-"+day;

                        viewName = twoTimeLatituValueC+"年"+threeTimeLatituValueC+"月";
                        break;
                    case "week":
                        // The week value is expected as "A-B"; the part after the hyphen has its
                        // dots turned into hyphens, so "M.D" becomes "M-D". If the value does not
                        // split into exactly two parts, sendData stays empty and the result is
                        // just the year followed by "-".
                        if (!TextUtils.isEmpty(threeMaxLatituValueC)){
                            String[] split = threeMaxLatituValueC.split("-");
                            if (split.length == 2){
                                sendData = split[1].replace(".","-");
                            }
                        }
                        sendData = twoTimeLatituValueC+"-"+sendData;
                        // The week number in the label is the index plus one, so index 0 shows as
                        // week 1.
                        viewName = twoTimeLatituValueC+"年"+"第"+(threeMaxLatituPos+1)+"周";
                        break;
                }
                mListener.onDatePickCompleted(firstTimeLatituNameC,sendData,viewName);
            }
            // The dialog is dismissed even when no listener is set.
            dismiss();
        }
    }

    /**
     * Shows the wheels for a type. INVISIBLE keeps a wheel's space, while "month" hides the day
     * wheel with GONE so that it frees its space, and the month and day wheels then request a new
     * layout.
     */
    public void setViewC(String firstTimeLatituNameC){
        switch (firstTimeLatituNameC){
            case "day":
                twoLatituLpView.setVisibility(View.VISIBLE);
                threeLatituLpView.setVisibility(View.VISIBLE);
                fourLatituLpView.setVisibility(View.VISIBLE);
                threeLatituLpView.requestLayout();
                fourLatituLpView.requestLayout();
                twoLatituEndYearLpView.setVisibility(View.INVISIBLE);
                threeLatituEndTimeLpView.setVisibility(View.INVISIBLE);
                threeMaxLatituLpView.setVisibility(View.INVISIBLE);
                break;
            case "month":
                twoLatituLpView.setVisibility(View.VISIBLE);
                threeLatituLpView.setVisibility(View.VISIBLE);
                fourLatituLpView.setVisibility(View.GONE);
                threeLatituLpView.requestLayout();
                fourLatituLpView.requestLayout();
                twoLatituEndYearLpView.setVisibility(View.INVISIBLE);
                threeLatituEndTimeLpView.setVisibility(View.INVISIBLE);
                threeMaxLatituLpView.setVisibility(View.INVISIBLE);
                break;
            case "total":
                twoLatituEndYearLpView.setVisibility(View.VISIBLE);
                threeLatituEndTimeLpView.setVisibility(View.VISIBLE);
                twoLatituLpView.setVisibility(View.INVISIBLE);
                threeLatituLpView.setVisibility(View.INVISIBLE);
                fourLatituLpView.setVisibility(View.INVISIBLE);
                threeMaxLatituLpView.setVisibility(View.INVISIBLE);
                break;
            case "week":
                twoLatituLpView.setVisibility(View.VISIBLE);
                threeMaxLatituLpView.setVisibility(View.VISIBLE);
                threeLatituLpView.setVisibility(View.INVISIBLE);
                fourLatituLpView.setVisibility(View.INVISIBLE);
                twoLatituEndYearLpView.setVisibility(View.INVISIBLE);
                threeLatituEndTimeLpView.setVisibility(View.INVISIBLE);
                break;
        }
    }
    /**
     * Recomputes the string values from the current indices under firstTimeLatituNameC. For "day",
     * the day value is read from the wheel text only when that wheel has a list long enough for
     * the index.
     */
    public void inItValuesC(){
        switch (firstTimeLatituNameC){
            case "day":
                twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos);
                threeTimeLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("day",threeLatituPos,twoTimeLatituValueC);
                if (fourLatituLpView.getmDataList() != null && fourLatituPos < fourLatituLpView.getmDataList().size()){
                    fourTimeLatituValueC= fourLatituLpView.getmDataList().get(fourLatituPos).replace("日","");
                }
                break;
            case "month":
                twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos);
                threeTimeLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("month",threeLatituPos,twoTimeLatituValueC);
                break;
            case "total":
                break;
            case "week":
                twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC,twoLatituPos);
                threeMaxLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("week",threeMaxLatituPos,twoTimeLatituValueC);
                break;
        }
    }
    /**
     * Re-applies the stored indices after showing, so reopening the dialog restores the last
     * selection. The end-year and end-time wheels are not re-positioned here.
     */
    public void showPos(){
        show();
        firstLatituLpView.setInitPosition(firstLatituPos);
        twoLatituLpView.setInitPosition(twoLatituPos);
        threeLatituLpView.setInitPosition(threeLatituPos);
        fourLatituLpView.setInitPosition(fourLatituPos);
        threeMaxLatituLpView.setInitPosition(threeMaxLatituPos);
    }
    /**
     * With no listener set, confirm only dismisses.
     */
    public void setmListener(OnDatePickedListener mListener){
        this.mListener = mListener;
    }
    public interface OnDatePickedListener{
        /**
         * 选中时间后执行该回调
         * @param timeTypeC 时间类型字符串
         * @param timeC 计算使用的时间
         * @param viewName 显示在view的时间
         */
        void onDatePickCompleted(String timeTypeC,String timeC,String viewName);
    }
}
