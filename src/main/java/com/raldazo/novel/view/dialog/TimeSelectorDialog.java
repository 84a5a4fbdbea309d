/*
 * A bottom-sheet picker with two linked wheels for choosing a year and a month within the last 12
 * months, counting back from the current month. initData builds, once in the constructor, a list
 * of years in ascending order and a map from each year to its allowed months. initView fills the
 * wheels from these and rebuilds the month wheel whenever the year wheel changes. yearPos and
 * monthPos track the current wheel indexes, and confirm turns them back into a year and month for
 * OnSelectedListener.
 */
package com.raldazo.novel.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.pickerview.LoopScrollListener;
import com.raldazo.icartoon.view.pickerview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间选择器
 */

public class TimeSelectorDialog extends BaseBottomSheetDialog {

    private Context mContext;
    private int minYear, maxYear;
    private int yearPos = 0;
    private int monthPos = 0;
    /**
     * Years in ascending order, because each new (earlier) year is inserted at index 0.
     */
    List<Integer> yearIntList = new ArrayList<>();
    /**
     * For each year in yearIntList, its selectable months in ascending order; the confirm handler
     * indexes into these lists with monthPos.
     */
    Map<Integer, List<Integer>> relationMap = new HashMap<>();
    /**
     * Number of months the picker covers, ending at and including the current month.
     */
    private int timeLimit = 12;
    public View contentView;
    View cover;
    private OnSelectedListener mListener;

    private LoopView yearLoopView, monthLoopView;
    private Button confirmBtn;

    public TimeSelectorDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
        initView();
    }

    private void initData() {

        /*
        以当前时间为最大时间
         */
        maxYear = Calendar.getInstance().get(Calendar.YEAR);
        int currYear = maxYear;
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        int currMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        int totalMonthCount = 0;
        // Because timeLimit is 12 and currMonth is at most 12, the current year is always
        // included, with months 1 up to the current month.
        if (timeLimit >= currMonth) {
            ArrayList<Integer> monthList = new ArrayList<>();
            for (int i = 1; i <= currMonth; i++) {
                monthList.add(i);
            }
            relationMap.put(currYear, monthList);
            totalMonthCount += monthList.size();

            yearIntList.add(0, currYear);
        }

        // Steps back one year at a time until the total reaches timeLimit. In December the current
        // year already holds 12 months, so the loop never runs and only one year is listed.
        while (totalMonthCount < timeLimit) {
            currYear -= 1;
            ArrayList<Integer> tempMonthList = new ArrayList<>();

            int remainMonthCount = timeLimit - totalMonthCount;
            // With timeLimit at 12 this branch cannot run, since at least one month is always
            // counted first; it would add whole years only if the limit were raised above 12.
            if (remainMonthCount > 12) {
                for (int i = 1; i <= 12; i++) {
                    tempMonthList.add(i);
                }
            } else {
                // Example with current month 3: 12 − 3 = 9 remain, so the previous year starts at
                // month 12 − 9 + 1 = 4.
                int temmp = 12 - remainMonthCount + 1;
                for (int i = temmp; i <= 12; i++) {
                    tempMonthList.add(i);
                }
            }

            relationMap.put(currYear, tempMonthList);

            totalMonthCount += tempMonthList.size();
            yearIntList.add(0, currYear);

        }

    }


    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.novel_dialog_time_selector, null);
        yearLoopView = ((LoopView) contentView.findViewById(R.id.picker_product));
        monthLoopView = (LoopView) contentView.findViewById(R.id.picker_latitude);
        confirmBtn = ((Button) contentView.findViewById(R.id.btn_confirm));
        cover = contentView.findViewById(R.id.cover_view);

        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Changing the year resets the month wheel to that year's months and sets monthPos
                // back to 0.
                yearPos = item;
                Integer year = yearIntList.get(yearPos);
                List<Integer> monthList = relationMap.get(year);
                onYearSelected(monthList);
            }
        });
        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
            }
        });

        cover.setVisibility(View.GONE);

        //设置初始位置
        initPickerViews();
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    Integer year = yearIntList.get(yearPos);
                    List<Integer> monthList = relationMap.get(year);
                    // monthPos always indexes the month list of the currently selected year,
                    // because onYearSelected resets it whenever the year changes.
                    Integer month = monthList.get(monthPos);
                    mListener.onTimeSelected(year, month);
                }
                dismiss();
            }
        });
        // A tap on the sheet's root view, outside the child views, closes the picker without
        // reporting a selection.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(contentView);
    }

    /**
     * Tries to move the wheels to year and month before showing. A year outside the range leaves
     * the year wheel where it was, and a month that year does not allow leaves the month wheel
     * where it was.
     */
    public void show(int year, int month) {
        if (yearIntList.contains(year)) {
            yearPos = yearIntList.indexOf(year);
            yearLoopView.setInitPosition(yearPos);
            try {
                // The scroll call is wrapped because the wheel may throw if it cannot scroll yet;
                // the error is only printed.
                yearLoopView.startSmoothScrollToInitPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Integer> monthList = relationMap.get(year);
        if (monthList != null && monthList.contains(month)) {
            monthPos = monthList.indexOf(month);

            List<String> tempList = new ArrayList<>();
            for (Integer mon : monthList) {
                tempList.add(formatMonthStr(mon));
            }
            // Loads the month list with the requested month selected, replacing whatever months
            // the year listener last loaded.
            monthLoopView.setDataList(tempList, monthPos);
            try {
                monthLoopView.startSmoothScrollToInitPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        show();
    }

    private void initPickerViews() {

        List<String> tempYearList = new ArrayList<>();
        for (Integer year : yearIntList) {
            String yearStr = formatYearStr(year);
            tempYearList.add(yearStr);
        }
        yearLoopView.setDataList(tempYearList, yearPos);

        //设置月
        Integer year = yearIntList.get(yearPos);
        List<Integer> monthList = relationMap.get(year);
        onYearSelected(monthList);

    }

    private void onYearSelected(List<Integer> monthList) {
        List<String> tempMonthList = new ArrayList<>();
        for (Integer month : monthList) {
            tempMonthList.add(formatMonthStr(month));
        }
        monthPos = 0;
        // Always selects the first month of the newly chosen year.
        monthLoopView.setDataList(tempMonthList, monthPos);

    }


    private String formatYearStr(int year) {
        String y = String.valueOf(year);
        // The year and month labels come from string resources that take the number as a format
        // argument.
        return mContext.getString(R.string.novel_time_year, y);
    }

    private String formatMonthStr(int month) {
        String m = String.valueOf(month);
        return mContext.getString(R.string.novel_time_month, m);
    }


    /**
     * 设置选中监听
     */
    public void setSelectListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public interface OnSelectedListener {
        void onTimeSelected(int year, int month);
    }
}
