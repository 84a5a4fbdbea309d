/*
 * Shows a bottom-sheet dialog with three linked wheels for year, month and day, fed by a
 * RankTimeYearMonthDayData built from the supplied year list and the server time formatted as
 * yyyy-MM-dd. On opening, each wheel selects the last entry of its list. Scrolling the year wheel
 * refreshes the month wheel and then the day wheel, and scrolling the month wheel refreshes the
 * day wheel; a position that no longer fits is clamped to the new last entry. Confirm passes the
 * three positions and the joined year, month and day strings to the listener and closes the
 * dialog, while a tap on the root view only closes it.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据看板详情-选择时间弹窗
 */
public class DataDetailPickerTimeBottomSheetDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * 年份
     */
    private ArrayList<Integer> years;
    /**
     * 当前时间
     */
    private long serverTime;
    public View contentView;
    public TextView tvTitle;
    public TextView confirmBtn;
    public LoopView yearLoopView;
    public LoopView monthLoopView;
    public LoopView dayLoopView;
    public View pickerContainerV;

    /**
     * Source of all three wheel lists; it is created in initView from years and serverTime and
     * read by every listener and refresh method after that.
     */
    private RankTimeYearMonthDayData rankTimeYearMonthDayData;
    /**
     * Zero-based wheel positions; monthPos and dayPos index into the lists returned for the
     * current year, so the refresh methods clamp them when those lists shrink.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;
    /**
     * Text of each current selection, joined in year, month, day order into the date string passed
     * on confirm; the day text has its 日 suffix removed.
     */
    private String selecteYaerStr;
    private String selecteMonthStr;
    private String selecterDayStr;


    private Context mContext;
    private OnDatePickedListener mListener;

    private String mTitle;

    /**
     * The constructor's context goes to the superclass, while inflation uses builder.context; all
     * builder values are copied before initView because it reads them.
     */
    public DataDetailPickerTimeBottomSheetDialog(Context context, Builder builder) {
        super(context);
        mContext = builder.context;
        mListener = builder.listener;
        mTitle = builder.title;
        serverTime = builder.serverTime;
        years = builder.years;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_data_detail_picker_time, null);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);


        yearLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        monthLoopView = (LoopView) contentView.findViewById(R.id.picker_month);
        dayLoopView = (LoopView) contentView.findViewById(R.id.picker_day);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // A new year changes which months and days exist, so the month wheel is refreshed
                // first and the day wheel second, since the day list is looked up by yearPos and
                // the possibly clamped monthPos.
                yearPos = item;
                selecteYaerStr = rankTimeYearMonthDayData.getIndexTwoLevelLatituValue(yearPos);
                changeMonthPickerViews();
                changeDayPickerView();
            }
        });
        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                // The month text is looked up for the year string, so selecteYaerStr must already
                // hold the last chosen year.
                selecteMonthStr = rankTimeYearMonthDayData.getIndexThreeLevelLatituValue(monthPos, selecteYaerStr);
                changeDayPickerView();
            }
        });
        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
                // Ignores positions outside the current day list; dayPos still takes the new
                // index, but selecterDayStr keeps its previous value.
                if (dayLoopView.getmDataList() == null || dayPos >= dayLoopView.getmDataList().size()) {
                    return;
                }
                selecterDayStr = dayLoopView.getmDataList().get(dayPos).replace("日", "");

            }
        });
        //初始化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The data object must exist before initYaerMonthDayPickerViews runs, because that method
        // reads it to fill all three wheels.
        rankTimeYearMonthDayData = new RankTimeYearMonthDayData(years, sdf.format(new Date(serverTime)));
        //初始化时间
        initYaerMonthDayPickerViews();


        confirmBtn.setOnClickListener(this);
        // Clicks on the root view reach onClick, which treats them as a request to close.
        contentView.setOnClickListener(this);

        setContentView(contentView);
    }

    /**
     * 初始化选择年份时间的项
     */
    @SuppressWarnings("unchecked")
    private void initYaerMonthDayPickerViews() {
        // Each level starts at its last entry, and each lookup uses the selection made just above
        // it: months by the year string, days by yearPos and monthPos.
        List<String> dataList = rankTimeYearMonthDayData.getTwoLevelLatitu();
        if (dataList != null) {
            yearPos = dataList.size() - 1;
            selecteYaerStr = rankTimeYearMonthDayData.getIndexTwoLevelLatituValue(yearPos);
            yearLoopView.setDataList(dataList);
            yearLoopView.setInitPosition(yearPos);
        }

        List<String> monthDataList = rankTimeYearMonthDayData.getThreeLevelLatitu(selecteYaerStr);
        if (monthDataList != null) {
            monthPos = monthDataList.size() - 1;
            selecteMonthStr = rankTimeYearMonthDayData.getIndexThreeLevelLatituValue(monthPos, selecteYaerStr);
            monthLoopView.setDataList(monthDataList);
            monthLoopView.setInitPosition(monthPos);
        }

        List<String> dayDataList = rankTimeYearMonthDayData.getFourLevelLatitu(yearPos, monthPos);
        if (dayDataList != null) {
            dayPos = dayDataList.size() - 1;
            // For example, a last entry of "31日" is stored as "31".
            selecterDayStr = dayDataList.get(dayDataList.size() - 1).replace("日", "");
            dayLoopView.setDataList(dayDataList);
            dayLoopView.setInitPosition(dayPos);
        }
    }

    /**
     * 改变月的数据
     */
    @SuppressWarnings("unchecked")
    private void changeMonthPickerViews() {
        // Returns early on a null or empty list, leaving the wheel and monthPos on the previous
        // year's data.
        List<String> dataList = rankTimeYearMonthDayData.getThreeLevelLatitu(selecteYaerStr);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        boolean isResetPos = false;
        // Example: monthPos 11 against a new year with 3 months becomes 2, and the wheel moves
        // there; a position that still fits is kept unchanged.
        if (monthPos >= dataList.size()) {
            isResetPos = true;
        }
        monthLoopView.setDataList(dataList);
        if (isResetPos) {
            monthPos = dataList.size() - 1;
            monthLoopView.setInitPosition(monthPos);
        }
        if (monthPos >= 0) {
            // On this path the text is read straight from the list with the 月 suffix stripped.
            selecteMonthStr = dataList.get(monthPos).replace("月", "");
        }
        monthLoopView.startSmoothScrollToInitPos();
    }

    /**
     * 改变日的数据
     */
    @SuppressWarnings("unchecked")
    private void changeDayPickerView() {
        // Clamps the same way as the month refresh; for example, dayPos 30 against a 28-entry list
        // becomes 27.
        List<String> dataList = rankTimeYearMonthDayData.getFourLevelLatitu(yearPos, monthPos);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        boolean isResetPos = false;
        if (dayPos >= dataList.size()) {
            isResetPos = true;
        }

        dayLoopView.setDataList(dataList);

        if (isResetPos) {
            dayPos = dataList.size() - 1;
            dayLoopView.setInitPosition(dayPos);
        }
        if (dayPos >= 0) {
            selecterDayStr = dataList.get(dayPos).replace("日", "");
        }
        dayLoopView.startSmoothScrollToInitPos();
    }

    /**
     * Pads to two digits: 5 gives "05" and 12 gives "12".
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * Formats the date with the yyyy pattern in the default time zone and parses the result back
     * into an int.
     */
    private int getYear(Date date) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
        String yearStr = format1.format(date);
        return Integer.parseInt(yearStr);
    }


    @Override
    public void onClick(View v) {
        if (v == contentView) {
            dismiss();
        } else if (v == confirmBtn) {
            if (mListener != null) {
                // The listener receives the raw zero-based positions plus a date string built only
                // from the stored selection texts.
                StringBuffer sb = new StringBuffer();
                sb.append(String.valueOf(getYear(new Date(serverTime))))
                        .append(format2LenStr(monthPos + 1))
                        .append(format2LenStr(dayPos + 1));
                mListener.onDatePickCompleted(
                        yearPos,
                        monthPos,
                        dayPos,
                        selecteYaerStr + selecteMonthStr + selecterDayStr
                );
            }
            // Closes whether or not a listener is set.
            dismiss();
        }
    }

    /**
     * Parses with the yyyyMM pattern; on a ParseException it prints the stack trace and returns
     * null.
     */
    public Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        Date strtodate = null;
        try {
            strtodate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;

    }


    /**
     * Collects the title, server time and year list; any field left unset stays null or 0, and
     * build hands the builder to the dialog constructor, which reads it once.
     */
    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private String title;//标题
        private long serverTime;//当前时间
        private ArrayList<Integer> years;//年份列表

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setServerTime(long serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public Builder setYears(ArrayList<Integer> years) {
            this.years = years;
            return this;
        }

        public DataDetailPickerTimeBottomSheetDialog build() {
            return new DataDetailPickerTimeBottomSheetDialog(context, this);
        }
    }


    /**
     * Receives the confirmed selection; the positions index into the wheel lists shown at that
     * moment.
     */
    public interface OnDatePickedListener {

        /**
         * @param yearPos  年index
         * @param monthPos 月index
         * @param dayPos   日index
         * @param date     选中的年月日拼接
         */
        void onDatePickCompleted(int yearPos, int monthPos, int dayPos, String date);
    }

}
