/*
 * A bottom-sheet dialog for picking a ranking period through linked wheel pickers whose contents
 * come from RankTimeLatituData. The first wheel picks a period type ("day", "week", "month" or
 * "total"), setViewC shows only the wheels that type uses, and each wheel's listener stores its
 * index and refreshes the lower wheels through changeMaxThreeLatituData and changeFourLatituData.
 * The constructor wires the listeners, then inItData seeds the wheels for each listed type and
 * picks the starting type from timeTypeC. Positions and chosen values sit in shared fields that
 * the listeners, initialisers and onClick all read. On confirm, onClick builds a date string and a
 * display label from those fields and hands them to OnDatePickedListener before dismissing.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;

import java.util.Calendar;
import java.util.List;

/**
 * 更多排行时间的弹框
 */
public class RankTimePickerBSNewDialog extends BaseBottomSheetDialog implements View.OnClickListener{
    private Context            mContext;

    //滑轮框
    private LoopView           firstLatituLpView;
    /**
     * Only shown for "total"; it is filled once during inItData and never refreshed afterwards.
     */
    private LoopView           twoLatituLpView;
    /**
     * Only shown for "total"; like the end-year wheel it is filled once during inItData.
     */
    private LoopView           twoLatituEndYearLpView;
    /**
     * Month wheel for "day" and "month"; its entries carry a "月" suffix that is stripped before
     * use.
     */
    private LoopView           threeLatituEndTimeLpView;
    /**
     * Day wheel, used only by "day"; entries carry a "日" suffix that is stripped before use.
     */
    private LoopView           threeLatituLpView;
    /**
     * Week wheel for "week"; its selected text is later split on "-" in onClick.
     */
    private LoopView           fourLatituLpView;
    private LoopView           threeMaxLatituLpView;

    private TextView           tv_confirm,tv_cancel;

    //所有数据
    private RankTimeLatituData rankTimeLatituData;

    //点击的tab，获取有效tab标识
    private String             timeTypeC;

    //当前滚动的一级标签
    private String             firstTimeLatituNameC;
    //二级时间纬度具体值
    private String             twoTimeLatituValueC;
    //三级时间纬度具体值
    private String             threeTimeLatituValueC;
    //四级时间纬度显示值
    private String             fourTimeLatituValueC;

    //三级时间最大值(最大纬度为3的显示日期，周)
    private String             threeMaxLatituValueC;

    //rootView
    private View contentView;

    /**
     * These indexes outlive the wheels' own state; showPos pushes them back into the wheels, and
     * clamping code lowers them when a new list is shorter.
     */
    private String timeC;

    //记录时间框选中状态
    private int firstLatituPos,twoLatituPos,twoLatituEndYearPos,threeLatituPos,threeLatituEndTimePos,fourLatituPos,threeMaxLatituPos;

    /**
     * Receives the first-level type name as tabPosition, the built date string as year and the
     * display label as time.
     */
    public interface OnDatePickedListener {
        public void onDatePickCompleted(String tabPosition,String year, String time);
    }

    private OnDatePickedListener mListener;

    public RankTimePickerBSNewDialog(Context context, RankTimeLatituData rankTimeLatituData, String timeTypeC) {
        super(context, R.style.rank_time_dialog);
        this.rankTimeLatituData = rankTimeLatituData;
        this.mContext=context;
        this.timeTypeC = timeTypeC;
        // A "week" request falls back to "total" when the data reports that the phone's current
        // year is absent, so the dialog never opens on a week list that the data marks as missing
        // its year.
        if ("week".equals(timeTypeC) &&  !this.rankTimeLatituData.isContainsPhoneYear) {
            this.timeTypeC = "total" ;
        }

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_picker_ranktime_new,null);
        tv_confirm=contentView.findViewById(R.id.tv_confirm);
        tv_cancel=contentView.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        firstLatituLpView=contentView.findViewById(R.id.picker_time_type);
        twoLatituLpView=contentView.findViewById(R.id.picker_year);
        twoLatituEndYearLpView=contentView.findViewById(R.id.picker_end_year);
        threeLatituEndTimeLpView=contentView.findViewById(R.id.picker_three_level_end_time);
        threeLatituLpView=contentView.findViewById(R.id.picker_month);
        fourLatituLpView=contentView.findViewById(R.id.picker_day);
        threeMaxLatituLpView=contentView.findViewById(R.id.picker_three_level);


        //设置selectTextColor颜色
        String textColor = "#333333";
        firstLatituLpView.setCenterTextColor(Color.parseColor(textColor));
        twoLatituLpView.setCenterTextColor(Color.parseColor(textColor));
        twoLatituEndYearLpView.setCenterTextColor(Color.parseColor(textColor));
        threeLatituEndTimeLpView.setCenterTextColor(Color.parseColor(textColor));
        threeLatituLpView.setCenterTextColor(Color.parseColor(textColor));
        fourLatituLpView.setCenterTextColor(Color.parseColor(textColor));
        threeMaxLatituLpView.setCenterTextColor(Color.parseColor(textColor));

        // inItData calls setDataList on the wheel fields, so every findViewById above must come
        // first.
        inItListener();
        inItData();
        Window dialog = getWindow();
        dialog.setWindowAnimations(R.style.AnimBottom);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 初始化监听
     */
    private void inItListener() {
        //第一级监听滑动和选中事件
        firstLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Stores the new index and resolves its type name. setViewC then swaps the visible
                // wheels, and the lower wheels are reloaded for that type; "total" reloads nothing
                // because its wheels keep their inItData contents.
                firstLatituPos = item;
                firstTimeLatituNameC = rankTimeLatituData.getIndexFirstLevelLatituName(firstLatituPos);
                firstLatituLpView.setVisibility(View.VISIBLE);
                setViewC(firstTimeLatituNameC);
                switch (firstTimeLatituNameC){
                    case "day":
                        //日排行
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        changeFourLatituData(firstTimeLatituNameC);
                        break;
                    case "week":
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;
                    case "month":
                        //月排行
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;
                    case "total":
                        //总排行
                        break;
                }
            }
        });
        //第二级滚动监听和选中事件
        twoLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Because the year wheel is shared, this index carries over when the user switches
                // between day, month and week.
                twoLatituPos = item;
                switch (firstTimeLatituNameC){
                    case "day":
                        //日排行
                        twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC, twoLatituPos);
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        changeFourLatituData(firstTimeLatituNameC);
                        break;
                    case "week":
                        twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC, twoLatituPos);
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;
                    case "month":
                        //月排行
                        twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC, twoLatituPos);
                        changeMaxThreeLatituData(firstTimeLatituNameC);
                        break;
                    case "total":
                        //总排行
                        break;
                }

            }
        });
        //第二级滚动监听和选中事件
        twoLatituEndYearLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                twoLatituEndYearPos = item;
            }
        });

        //第三级滚动监听和选中事件
        threeLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // The lookup key is fixed at "day" and is paired with the current year value; only
                // the "day" type then reloads its day list, because month choice changes the
                // number of days.
                threeLatituPos = item;
                //三级级滚动时获取数据范围
                threeTimeLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("day", threeLatituPos,twoTimeLatituValueC);
                switch (firstTimeLatituNameC){
                    case "day":
                        changeFourLatituData(firstTimeLatituNameC);
                        break;
                    case "month":
                        //月排行
                        break;
                    case "week":
                        //周排行
                        break;
                    case "total":
                        //总排行
                        break;
                }
            }
        });
        //第三级滚动监听和选中事件
        threeLatituEndTimeLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                threeLatituEndTimePos = item;
            }
        });
        //第三级滚动监听和选中事件
        threeMaxLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                threeMaxLatituPos = item;
                // Kept in threeMaxLatituValueC so onClick can derive the week's end date from it
                // without reading the wheel.
                threeMaxLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("week", threeMaxLatituPos,twoTimeLatituValueC);
            }
        });
        //第四级滚动监听和选中事件
        fourLatituLpView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                fourLatituPos = item;
                // The index is checked against the wheel's current list so a stale position cannot
                // read past its end. An entry such as "15日" becomes "15".
                if (fourLatituLpView.getmDataList() != null && fourLatituPos < fourLatituLpView.getmDataList().size()) {
                    String day = fourLatituLpView.getmDataList().get(fourLatituPos).replace("日", "");
                    fourTimeLatituValueC = day;
                }
            }
        });


    }

    /**
     * 初始化数据
     */
    private void inItData() {
        // Resets every stored index before seeding; the init methods below overwrite some of them
        // per type.
        firstLatituPos = 0;
        //初始化选定一级时间纬度
        String selectLatituName = null;

        twoLatituPos = 0;
        twoLatituEndYearPos = 0 ;
        threeLatituPos = 0;
        threeLatituEndTimePos = 0;
        threeMaxLatituPos = 0;
        fourLatituPos = 0;
        // Runs each type's init chain in list order. The init methods only fill a wheel whose list
        // is still null, so for the shared year wheel the first of "day", "month" or "week" in the
        // list decides its starting content. The order within each pass matters: level three reads
        // twoLatituPos set by level two, and level four reads both.
        for (int i = 0; i < rankTimeLatituData.getFirstLevelLatitu().size(); i++) {
            firstTimeLatituNameC = rankTimeLatituData.getIndexFirstLevelLatituName(i);
            if (firstTimeLatituNameC.equals(timeTypeC)) {
                // Records the index of the requested type; when nothing matches, firstLatituPos
                // stays 0.
                selectLatituName = timeTypeC;
                firstLatituPos  = i;
            }
            initTwoLatituData(firstTimeLatituNameC);
            initThreeLatituData(firstTimeLatituNameC);
            initFourLatituData(firstTimeLatituNameC);
            //设置选项需要的值
            inItValuesC();
        }
        //设置选定一级时间数据
        if (!TextUtils.isEmpty(selectLatituName)) {
            // With no match, the type at index 0 is used. For example, a requested type absent
            // from a list starting with "day" opens on "day".
            firstTimeLatituNameC = selectLatituName;
        } else {
            firstTimeLatituNameC = rankTimeLatituData.getIndexFirstLevelLatituName(firstLatituPos);
        }
        setViewC(firstTimeLatituNameC);
        setFirstLatituData();
    }

    /**
     * 初始化一级时间纬度数据
     */
    private void setFirstLatituData() {
        // setInitPosition comes after setDataList so the index refers to the new list.
        firstLatituLpView.setDataList(rankTimeLatituData.getFirstLevelLatitu());
        firstLatituLpView.setInitPosition(firstLatituPos);
    }

    /**
     * 初始化二级时间纬度数据
     *
     * @param timeLatituC
     */
    private void initTwoLatituData(String timeLatituC) {
        //具体获取指定二级时间纬度数据
        List<String> secondLevelLatitu = rankTimeLatituData.getTwoLevelLatitu(timeLatituC);
        // Picks which wheel receives this type's second-level list; an unrecognised type leaves it
        // null, so nothing is filled.
        LoopView s_twoLatituLpView = null;
        int position = 0;
        switch (timeLatituC) {
            case "month":
                // Date-based types start on the last entry, e.g. a list of three years starts at
                // index 2.
                twoLatituPos = secondLevelLatitu.size() - 1;
                position = twoLatituPos;
                s_twoLatituLpView = twoLatituLpView;
                break;
            case "day":
                twoLatituPos = secondLevelLatitu.size() - 1;
                position = twoLatituPos;
                s_twoLatituLpView = twoLatituLpView;
                break;
            case "total":
                // "total" starts its end-year wheel at twoLatituEndYearPos, which is 0 after the
                // reset in inItData.
                position = twoLatituEndYearPos;
                s_twoLatituLpView = twoLatituEndYearLpView;
                break;
            case "week":
                twoLatituPos = secondLevelLatitu.size() - 1;
                position = twoLatituPos;
                s_twoLatituLpView = twoLatituLpView;
                break;
        }
        // Skipped when the wheel already holds a list, so a type seeded earlier in the loop is not
        // overwritten.
        if (s_twoLatituLpView != null && s_twoLatituLpView.getmDataList() == null) {
            s_twoLatituLpView.setDataList(secondLevelLatitu);
            s_twoLatituLpView.setInitPosition(position);
        }
    }

    /**
     * 初始化三级时间纬度数据
     *
     * @param timeLatituC
     */
    private void initThreeLatituData(String timeLatituC) {
        // Uses whatever twoLatituPos holds now, i.e. the index set by initTwoLatituData in the
        // same pass, to choose which second-level value the third level belongs to.
        String selectWhereC = rankTimeLatituData.getIndexTwoLevelLatituValue(timeLatituC, twoLatituPos);
        //具体获取指定三级时间纬度数据
        List<String> threeLevelLatitu = rankTimeLatituData.getThreeLevelLatitu(timeLatituC, selectWhereC);
        LoopView s_twoLatituLpView = null;
        int position = 0;
        switch (timeLatituC) {
            case "day":
                // "day" and "month" start on the last month of the selected year, e.g. index 4 for
                // a five-entry list.
                threeLatituPos = threeLevelLatitu.size() - 1;
                position = threeLatituPos;
                s_twoLatituLpView = threeLatituLpView;
                break;
            case "month":
                threeLatituPos = threeLevelLatitu.size() - 1;
                position = threeLatituPos;
                s_twoLatituLpView = threeLatituLpView;
                break;
            case "total":
                position = threeLatituEndTimePos;
                s_twoLatituLpView = threeLatituEndTimeLpView;
                break;
            case "week":

                // The week wheel jumps to the last week only when the dialog was opened on "week";
                // otherwise it keeps threeMaxLatituPos, which is 0 after the reset.
                if ("week".equals(timeTypeC)) {
                    threeMaxLatituPos = threeLevelLatitu.size() - 1;
                }
                position = threeMaxLatituPos;
                s_twoLatituLpView = threeMaxLatituLpView;
                break;
        }
        if (s_twoLatituLpView != null && s_twoLatituLpView.getmDataList() == null) {
            s_twoLatituLpView.setDataList(threeLevelLatitu);
            s_twoLatituLpView.setInitPosition(position);
        }
    }

    /**
     *选中二级指定时间纬度的最大三级时间纬度数据
     * @param timeLatituC
     */
    private void changeMaxThreeLatituData(String timeLatituC) {
        //二级时间纬度文本
        String selectWhereC = rankTimeLatituData.getIndexTwoLevelLatituValue(timeLatituC, twoLatituPos);
        //具体获取指定三级时间纬度数据
        List<String> threeLevelLatitu = rankTimeLatituData.getThreeLevelLatitu(timeLatituC, selectWhereC);
        // Re-fetches the third-level list for the current year and points the matching wheel at
        // it. If the list is null or empty no wheel is chosen, so nothing changes and the previous
        // selected values stay in place.
        LoopView s_twoLatituLpView = null;
        int position = 0;
        boolean isOutSize = false;
        if (threeLevelLatitu != null && threeLevelLatitu.size() != 0) {
            switch (timeLatituC) {
                case "day":
                    // Clamps a position that the new list cannot hold. For example, index 11
                    // against a five-month list becomes 4 and isOutSize forces a reposition below.
                    isOutSize = threeLatituPos >= threeLevelLatitu.size();
                    if (isOutSize) {
                        threeLatituPos = threeLevelLatitu.size() - 1;
                    }

                    position = threeLatituPos;
                    s_twoLatituLpView = threeLatituLpView;
                    if (threeLatituPos >= 0) {
                        // The "月" suffix is removed so onClick can parse the month as an integer.
                        threeTimeLatituValueC = threeLevelLatitu.get(threeLatituPos).replace("月", "");
                    }
                    break;
                case "month":
                    isOutSize = threeLatituPos >= threeLevelLatitu.size();
                    if (isOutSize) {
                        threeLatituPos = threeLevelLatitu.size() - 1;
                    }
                    position = threeLatituPos;
                    s_twoLatituLpView = threeLatituLpView;
                    if (threeLatituPos >= 0) {
                        threeTimeLatituValueC = threeLevelLatitu.get(threeLatituPos).replace("月", "");
                    }
                    break;
                case "total":
                    break;
                case "week":
                    isOutSize = threeMaxLatituPos >= threeLevelLatitu.size();
                    if (isOutSize) {
                        threeMaxLatituPos = threeLevelLatitu.size() - 1;
                    }
                    position = threeMaxLatituPos;
                    s_twoLatituLpView = threeMaxLatituLpView;
                    if (threeMaxLatituPos >= 0) {
                        // The week value is not the raw entry; RankTimeLatituData derives it from
                        // the entry and the selected year.
                        threeMaxLatituValueC = rankTimeLatituData.analysisThreeLevelLatituValue(threeLevelLatitu, threeMaxLatituPos, selectWhereC);
                    }
                    break;
            }
        }
        // The list is always replaced, but the position is only reset when the wheel was empty or
        // the old index was clamped, so an index that still fits is kept across year changes.
        if (s_twoLatituLpView != null) {
            boolean hasData = true;
            if (s_twoLatituLpView.getmDataList() == null) {
                hasData = false;
            }

            s_twoLatituLpView.setDataList(threeLevelLatitu);
            if (!hasData || isOutSize) {
                s_twoLatituLpView.setInitPosition(position);
            }
            // Scrolls to the wheel's init position, which is either the one just set or the one
            // from an earlier call.
            s_twoLatituLpView.startSmoothScrollToInitPos();
        }
    }

    /**
     * 初始化四级时间纬度数据
     *
     * @param timeLatituC
     */
    private void initFourLatituData(String timeLatituC) {
        // Only "day" has a fourth level; for other types this returns without touching the day
        // wheel.
        if (!"day".equals(timeLatituC)) {
            return;
        }
        //具体获取指定四级时间纬度数据
        List<String> fourLevelLatitu = rankTimeLatituData.getFourLevelLatitu(twoLatituPos, threeLatituPos);
        // Starts on the last day of the chosen month, e.g. index 29 for a 30-entry list.
        fourLatituPos = fourLevelLatitu.size() - 1;
        int position = fourLatituPos;
        LoopView s_twoLatituLpView = fourLatituLpView;
        if (s_twoLatituLpView != null && s_twoLatituLpView.getmDataList() == null && fourLevelLatitu != null) {
            s_twoLatituLpView.setDataList(fourLevelLatitu);
            s_twoLatituLpView.setInitPosition(position);
        }
    }

    /**
     * Reloads the day wheel after a year or month change. Unlike the month case, a null or empty
     * list returns before anything changes, so fourTimeLatituValueC keeps its earlier value.
     */
    private void changeFourLatituData(String timeLatituC) {
        LoopView s_twoLatituLpView = fourLatituLpView;
        List<String> fourLevelLatitu = rankTimeLatituData.getFourLevelLatitu(twoLatituPos, threeLatituPos);
        if (s_twoLatituLpView == null || fourLevelLatitu == null || fourLevelLatitu.size() == 0) {
            return;
        }
        // Clamps a stale day index. For example, index 30 from a 31-day month against a 28-entry
        // list becomes 27.
        boolean isOutSize = fourLatituPos >= fourLevelLatitu.size();
        if (isOutSize) {
            fourLatituPos = fourLevelLatitu.size() - 1;
        }
        int position = fourLatituPos;

        // As in changeMaxThreeLatituData, a day index that still fits is kept and only a fresh or
        // clamped wheel is repositioned.
        boolean hasData = true;
        if (s_twoLatituLpView.getmDataList() == null) {
            hasData = false;
        }
        s_twoLatituLpView.setDataList(fourLevelLatitu);
        if (!hasData || isOutSize) {
            s_twoLatituLpView.setInitPosition(position);
        }

        if (position >= 0) {
            // Updated here as well as in the wheel listener, because a reload changes the chosen
            // day without a selection event.
            fourTimeLatituValueC = fourLevelLatitu.get(position).replace("日", "");
        }

        s_twoLatituLpView.startSmoothScrollToInitPos();
    }

    @Override
    public void onClick(View view) {
        // Cancel and a tap on the root view close the dialog without notifying the listener.
        if(view==contentView || view==tv_cancel){
            dismiss();
        }else if(view==tv_confirm){
            // With no listener set, confirm only dismisses.
            if (mListener != null) {
                String sC = "";
                String year = "";
                switch (firstTimeLatituNameC){
                    case "day":
                        // "day" joins year, month and day with "-" and uses that same string as
                        // the label.
                        year=twoTimeLatituValueC + "-" + threeTimeLatituValueC + "-" + fourTimeLatituValueC;
                        sC = year;
                        break;
                    case "month":
                        //当月取当前日，其他月份取该月最后一天
                        String lastDay;
                        // Needs both year and month; if either is empty the day part defaults to
                        // "01".
                        if (!TextUtils.isEmpty(twoTimeLatituValueC) && !TextUtils.isEmpty(threeTimeLatituValueC)) {
                            int yearValue = Integer.parseInt(twoTimeLatituValueC);
                            int monthValue = Integer.parseInt(threeTimeLatituValueC);
                            // The phone's current month ends the date at today's day, formatted by
                            // formatMonthAndDay; any other month ends at its last day.
                            if (yearValue == rankTimeLatituData.phoneTimeYear && monthValue == rankTimeLatituData.phoneTimeMonth) {
                                lastDay = rankTimeLatituData.formatMonthAndDay(rankTimeLatituData.phoneTimeDay);
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                // The day is set to 1 before year and month so a current day such
                                // as 31 cannot roll a shorter target month into the next one.
                                // getActualMaximum then gives that month's length, e.g. month 2 of
                                // a non-leap year gives 28.
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.set(Calendar.YEAR, yearValue);
                                calendar.set(Calendar.MONTH, monthValue - 1);
                                calendar.get(Calendar.WEEK_OF_YEAR);
                                lastDay = String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                        } else {
                            lastDay = "01";
                        }
                        year = twoTimeLatituValueC + "-" + threeTimeLatituValueC + "-" + lastDay;
                        // The label shows year and month as "<year>年<month>月".
                        sC = twoTimeLatituValueC + "年" + threeTimeLatituValueC + "月";
                        break;
                    case "total":
                        // "total" has no picked date; it sends the phone time and the label "总榜".
                        year = rankTimeLatituData.getphoneTime();
                        sC = "总榜";
                        break;
                    case "week":
                        if (!TextUtils.isEmpty(threeMaxLatituValueC)) {
                            // A week value in the form "a.b-c.d" yields "c-d" from its second
                            // half, giving "<year>-c-d". If the value does not split into exactly
                            // two parts, year stays empty and the result is "<year>-".
                            String[] s = threeMaxLatituValueC.split("-");
                            if (s.length == 2) {
                                year = s[1].replace(".", "-");
                            }
                        }
                        year = twoTimeLatituValueC + "-" + year  ;
                        // The week number is the wheel index plus one, so index 0 shows as "第1周".
                        sC = twoTimeLatituValueC + "年第" + (threeMaxLatituPos + 1) + "周";
                        break;
                }
                mListener.onDatePickCompleted(firstTimeLatituNameC, year, sC);
            }
            dismiss();
        }
    }

    /**
     * 根据一级时间纬度切换各滑轮框的显示状态
     *
     * @param timeLatituNameC
     */
    public void setViewC(String timeLatituNameC){
        // INVISIBLE wheels keep their layout space, while "month" uses GONE on the day wheel so it
        // takes no space. The requestLayout calls re-measure the month and day wheels after these
        // changes.
        switch (timeLatituNameC){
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
     * 设置选项需要的值。。。
     *
     */
    public void inItValuesC(){
        // Rebuilds the selected values for the current type from the stored indexes; inItData
        // calls it once per type, so values written for one type can be replaced by a later type
        // in the same loop.
        switch (firstTimeLatituNameC){
            case "day":
                //日排行
                twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC, twoLatituPos);
                threeTimeLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("day", threeLatituPos, twoTimeLatituValueC);
                // The day is read from the day wheel's own list, not from RankTimeLatituData, and
                // only when the index fits that list.
                if (fourLatituLpView.getmDataList() != null && fourLatituPos < fourLatituLpView.getmDataList().size()) {
                    String day = fourLatituLpView.getmDataList().get(fourLatituPos).replace("日", "");
                    fourTimeLatituValueC = day;
                }
                break;
            case "week":
                twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC, twoLatituPos);
                threeMaxLatituValueC = rankTimeLatituData.getIndexThreeLevelLatituValue("week", threeMaxLatituPos, twoTimeLatituValueC);
                break;
            case "month":
                //月排行
                twoTimeLatituValueC = rankTimeLatituData.getIndexTwoLevelLatituValue(firstTimeLatituNameC, twoLatituPos);
                threeTimeLatituValueC =  rankTimeLatituData.getIndexThreeLevelLatituValue("month", threeLatituPos, twoTimeLatituValueC);
                break;
            case "total":
                //总排行
                break;
        }
    }

    /**
     * Shows the dialog, then reapplies the stored indexes so the wheels open on the same
     * selections when a dialog instance is shown again.
     */
    public void showPos(){
        this.show();
        //恢复选中状态
        firstLatituLpView.setInitPosition(firstLatituPos);
        twoLatituLpView.setInitPosition(twoLatituPos);
        threeLatituLpView.setInitPosition(threeLatituPos);
        fourLatituLpView.setInitPosition(fourLatituPos);
        threeMaxLatituLpView.setInitPosition(threeMaxLatituPos);
    }



    public void setmListener(OnDatePickedListener mListener) {
        this.mListener = mListener;
    }
}
