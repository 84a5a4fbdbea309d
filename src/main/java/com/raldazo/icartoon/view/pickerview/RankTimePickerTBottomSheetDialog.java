/*
 * Shows a bottom-sheet picker for a ranking period and reports the chosen date to a listener as
 * year, month, day and a yyyy-MM-dd string. The Builder gathers options, and the constructor
 * copies them and resolves the starting selection from a type bean and a date string. It then
 * inflates the layout and wires the wheels. Each wheel listener writes a shared zero-based
 * position field and rebuilds the wheels that depend on it, so these positions and the current
 * type name are the state read by both the rebuild methods and the confirm handler. The day type,
 * and any unmatched type, shows year, month and day wheels; the month type shows years plus twelve
 * months; week and total show one year and an "up to" label for today.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.RankLatitudeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every switch on currentTimeTypeName picks the layout branch, and any name other than week, month
 * or total falls into the day branch.
 */
public class RankTimePickerTBottomSheetDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * These are compared against TypeBean.name, while the type wheel shows TypeBean.value, so they
     * must match the name field and not the displayed text.
     */
    private static final String TIMETYPE_DAY = "day";
    private static final String TIMETYPE_WEEK = "week";
    private static final String TIMETYPE_MONTH = "month";
    private static final String TIMETYPE_TOTAL = "total";


    private static final int DEFAULT_MIN_YEAR = 1900;

    /**
     * Beans in display order; index i matches entry i of pickerTimeStrList, so a wheel position
     * maps straight back to a bean's name.
     */
    private List<RankLatitudeBean.TypeBean> pickerTimeList;
    /**
     * The year lists run from minYear up to maxYear minus one, because they loop over the
     * difference; with the Builder defaults of 1900 and next year, the last entry is the current
     * year.
     */
    private int minYear,//min year in loop
            maxYear;//max year in loop
    /**
     * currentTime is filled lazily with today's yyyy-MM-dd the first time week or total is shown,
     * and confirm reads it back for those two types.
     */
    private String textCancel,
            textConfirm,
            currentTime;

    /**
     * Zero-based wheel indices: yearPos counts from minYear, monthPos is a Calendar month (0 is
     * January) and dayPos is the day of the month minus one.
     */
    private int timeTypePos = 0;
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;
    /**
     * The button size is halved when applied, so the default 32 becomes a text size of 16.
     */
    private int colorCancel,//color of cancel button
            colorConfirm,//color of confirm button
            btnTextsize,//text size of confirm and cancel button
            viewTextSize;//view的大小
    private String currentTimeTypeName,lastTimeTypeName;
    public View contentView, pickerContainerV, llTypeDay;
    public LoopView pickerTimeTypeLoopView, yearLoopView, monthLoopView, dayLoopView, pickerThreeLevel;
    List<String> pickerTimeStrList = new ArrayList<>();
    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    public TextView cancelBtn, confirmBtn;
    private Context mContext;
    private OnDatePickedListener mListener;

    /**
     * Fields are copied before setSelectedDate because it reads pickerTimeStrList and minYear, and
     * it runs before initView so the wheels open on the resolved positions.
     */
    public RankTimePickerTBottomSheetDialog(Context context, Builder builder) {
        super(context);

        pickerTimeList = builder.pickerTimeList;
        pickerTimeStrList = builder.pickerTimeStrList;
        minYear = builder.minYear;
        maxYear = builder.maxYear;
        textCancel = builder.textCancel;
        textConfirm = builder.textConfirm;
        mContext = builder.context;
        mListener = builder.listener;
        colorCancel = builder.colorCancel;
        colorConfirm = builder.colorConfirm;
        btnTextsize = builder.btnTextSize;
        viewTextSize = builder.viewTextSize;

        setSelectedDate(builder.timeTypeChose,builder.dateChose);

        initView();
    }



    /**
     * Listeners are attached before the wheels are filled, then the type wheel and the layout for
     * the current type are built; tapping the root view dismisses just like cancel.
     */
    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_picker_ranktime, null);
        cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(colorCancel);
        cancelBtn.setTextSize(btnTextsize/2);
        confirmBtn = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextsize/2);
        yearLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        monthLoopView = (LoopView) contentView.findViewById(R.id.picker_month);
        dayLoopView = (LoopView) contentView.findViewById(R.id.picker_day);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        pickerTimeTypeLoopView = (LoopView) contentView.findViewById(R.id.picker_time_type);
        pickerThreeLevel = (LoopView) contentView.findViewById(R.id.picker_three_level);
        llTypeDay = contentView.findViewById(R.id.ll_type_day);

        // A type change stores the new index, looks up the name of the bean at that same index and
        // rebuilds every dependent wheel.
        pickerTimeTypeLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                timeTypePos = item;
                currentTimeTypeName = pickerTimeList.get(timeTypePos).name;
                setCurrentPickerTimeType();
            }
        });
        // Year and month changes rebuild only the day wheel, since the number of days depends on
        // both; dayPos is kept and clamped there.
        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                initDayPickerView();
            }
        });
        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                initDayPickerView();
            }
        });
        // For the month type the third wheel holds the months, so its index is stored in monthPos;
        // for week and total it holds a single entry at index 0.
        pickerThreeLevel.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                initDayPickerView();
            }
        });
        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
            }
        });

        initPickerTimeType();
        setCurrentPickerTimeType();


        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        contentView.setOnClickListener(this);

        // Empty or null texts leave the text defined in the layout in place instead of overwriting
        // it.
        if (!TextUtils.isEmpty(textConfirm)) {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel)) {
            cancelBtn.setText(textCancel);
        }
        setContentView(contentView);

    }

    /**
     * timeTypePos was resolved in setSelectedDate by finding the chosen value in this same list,
     * so the wheel opens on the chosen type.
     */
    private void initPickerTimeType() {
        pickerTimeTypeLoopView.setDataList(pickerTimeStrList);
        pickerTimeTypeLoopView.setInitPosition(timeTypePos);
    }

    /**
     * Week reuses the total layout; the two differ only in initDayPickerView, which tests the name
     * again.
     */
    private void setCurrentPickerTimeType() {
        switch (currentTimeTypeName) {
            case TIMETYPE_MONTH:

                initRankMonth();
                break;
            case TIMETYPE_TOTAL:
                initRankTotal();
                break;
            case TIMETYPE_WEEK:
                initRankTotal();
                break;
            case TIMETYPE_DAY:
            default:
                initRankDay();
                break;
        }

    }

    /**
     * The day layout shows llTypeDay and hides the third wheel.
     */
    private void initRankDay() {
        yearLoopView.setVisibility(View.VISIBLE);
        llTypeDay.setVisibility(View.VISIBLE);
        pickerThreeLevel.setVisibility(View.GONE);
        initYearAndMonthPickerViews();
        initDayPickerView();
    }

    /**
     * Month, week and total all hide llTypeDay and show the third wheel, which takes the place of
     * the month wheel.
     */
    private void initRankMonth() {
        yearLoopView.setVisibility(View.VISIBLE);
        llTypeDay.setVisibility(View.GONE);
        pickerThreeLevel.setVisibility(View.VISIBLE);
        initYearAndMonthPickerViews();
        initDayPickerView();
    }

    private void initRankTotal() {
        yearLoopView.setVisibility(View.VISIBLE);
        llTypeDay.setVisibility(View.GONE);
        pickerThreeLevel.setVisibility(View.VISIBLE);
        initYearAndMonthPickerViews();
        initDayPickerView();

    }

    /**
     * Rebuilds the year list and the month-like list for the current type, clearing and reusing
     * the existing lists when they are present.
     */
    private void initYearAndMonthPickerViews() {

        switch (currentTimeTypeName) {
            case TIMETYPE_MONTH:
                int yearSpan1 = maxYear - minYear;
                if (yearList == null) {
                    yearList = new ArrayList<>();
                } else {
                    yearList.clear();
                }

                if (monthList == null) {
                    monthList = new ArrayList<>();
                } else {
                    monthList.clear();
                }
                // For 1900 to 2025 the span is 125, giving entries 1900年 through 2024年.
                for (int i = 0; i < yearSpan1; i++) {
                    yearList.add(format2LenStr(minYear + i) + "年");
                }
                for (int i = 0; i < 12; i++) {
                    monthList.add(format2LenStr(i + 1) + "月");
                }

                yearLoopView.setDataList(yearList);
                yearLoopView.setInitPosition(yearPos);
                pickerThreeLevel.setDataList(monthList);
                pickerThreeLevel.setInitPosition(monthPos);
                break;
            case TIMETYPE_TOTAL:
                if (yearList == null) {
                    yearList = new ArrayList<>();
                } else {
                    yearList.clear();
                }

                if (monthList == null) {
                    monthList = new ArrayList<>();
                } else {
                    monthList.clear();
                }

                // Week and total ignore the picked date and show only today's year and an "up to"
                // label for today's month and day, so both positions are forced to 0.
                if (TextUtils.isEmpty(currentTime)) {
                    currentTime = getStrDate();
                }
                String[] split = currentTime.split("-");
                yearList.add(split[0] + "年");

                yearLoopView.setDataList(yearList);
                yearPos =0;
                yearLoopView.setInitPosition(yearPos);
                monthList.add("截止至"+split[1]+"月"+split[2]+"日");
                pickerThreeLevel.setDataList(monthList);
                monthPos = 0;
                pickerThreeLevel.setInitPosition(monthPos);

                break;
            case TIMETYPE_WEEK:
                if (yearList == null) {
                    yearList = new ArrayList<>();
                } else {
                    yearList.clear();
                }

                if (monthList == null) {
                    monthList = new ArrayList<>();
                } else {
                    monthList.clear();
                }

                if (TextUtils.isEmpty(currentTime)) {
                    currentTime = getStrDate();
                }
                String[] split23 = currentTime.split("-");
                yearList.add(split23[0] + "年");

                yearLoopView.setDataList(yearList);
                yearPos =0;
                yearLoopView.setInitPosition(yearPos);
                monthList.add("截止至"+split23[1]+"月"+split23[2]+"日");
                pickerThreeLevel.setDataList(monthList);
                monthPos = 0;
                pickerThreeLevel.setInitPosition(monthPos);
                break;
            case TIMETYPE_DAY:
            default:
                int yearSpan = maxYear - minYear;
                if (yearList == null) {
                    yearList = new ArrayList<>();
                } else {
                    yearList.clear();
                }

                if (monthList == null) {
                    monthList = new ArrayList<>();
                } else {
                    monthList.clear();
                }
                for (int i = 0; i < yearSpan; i++) {
                    yearList.add(format2LenStr(minYear + i) + "年");
                }
                for (int i = 0; i < 12; i++) {
                    monthList.add(format2LenStr(i + 1) + "月");
                }

                yearLoopView.setDataList(yearList);
                yearLoopView.setInitPosition(yearPos);
                monthLoopView.setDataList(monthList);
                monthLoopView.setInitPosition(monthPos);
                break;
        }

    }

    /**
     * Rebuilds the day wheel for the year and month held in yearPos and monthPos; total has no day
     * content and returns at once.
     */
    private void initDayPickerView() {
        if (TIMETYPE_TOTAL.equals(currentTimeTypeName)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        if (dayList == null) {
            dayList = new ArrayList<>();
        } else {
            dayList.clear();
        }

        // start from the first day so that changing the month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + yearPos);
        calendar.set(Calendar.MONTH, monthPos);
        // Reading a field makes Calendar recompute from the values just set, so getActualMaximum
        // sees the new year and month; for 2024 with monthPos 1 it returns 29.
        calendar.get(Calendar.WEEK_OF_YEAR);
        int monthAndYearDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < monthAndYearDays; i++) {
            // The month type gets blank entries, one per day, so the day wheel still holds as many
            // items as the month has days.
            dayList.add(TIMETYPE_MONTH.equals(currentTimeTypeName) ? " " : format2LenStr(i + 1) + "日");
        }

        // Keeps the selected day inside the new month: day 31 (dayPos 30) moved to February 2023
        // becomes dayPos 27, the 28th.
        if (dayPos >= monthAndYearDays) {
            dayPos = monthAndYearDays - 1;
        }
        dayLoopView.setDataList(dayList);
        dayLoopView.setInitPosition(dayPos);
    }


    /**
     * The type counts only if its value appears in pickerTimeStrList; otherwise the name stays
     * "default" and the day layout is used.
     */
    public void setSelectedDate(RankLatitudeBean.TypeBean timetype,String time) {
        currentTimeTypeName = "default";
        if (null != timetype&&null!=pickerTimeStrList&&pickerTimeStrList.contains(timetype.value)) {
            timeTypePos = pickerTimeStrList.indexOf(timetype.value);
            currentTimeTypeName = timetype.name;
        }
        switch (currentTimeTypeName) {
            case TIMETYPE_DAY:
                break;
            case TIMETYPE_MONTH:

                break;
            case TIMETYPE_TOTAL:

                break;
            case TIMETYPE_WEEK:

                break;
        }

        // The date string moves the wheels only for the day or default type: with minYear 1900,
        // "2023-05-17" gives yearPos 123, monthPos 4 and dayPos 16. A string that cannot be parsed
        // leaves the positions unchanged.
        if (!TextUtils.isEmpty(time)&&!TIMETYPE_WEEK.equals(currentTimeTypeName)
                &&!TIMETYPE_MONTH.equals(currentTimeTypeName)&&!TIMETYPE_TOTAL.equals(currentTimeTypeName)) {
            long l = getLongFromyyyyMMdd(time);
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            if (l!=-1){
                calendar.setTimeInMillis(l);
                yearPos = calendar.get(Calendar.YEAR) - minYear;
                monthPos = calendar.get(Calendar.MONTH);
                dayPos = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }
        }

    }


    @Override
    public void onClick(View v) {
        if (v == contentView || v == cancelBtn) {
            dismiss();
            return;
        }
        // Confirm turns the positions back into one-based values; yearPos 124 with minYear 1900
        // gives 2024.
        if (v == confirmBtn) {
            if (mListener != null) {
                int year = minYear + yearPos;
                int month = monthPos + 1;
                int day = dayPos + 1;
                // Week and total report the stored today string instead, so "2024-03-05" yields
                // 2024, 3 and 5; the month type still reports the day taken from dayPos.
                if ((TIMETYPE_TOTAL.equals(currentTimeTypeName) || TIMETYPE_WEEK.equals(currentTimeTypeName))
                        && !TextUtils.isEmpty(currentTime)) {
                    String[] split = currentTime.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                }
                // Month and day are padded to two digits, giving a description such as 2024-03-05;
                // the listener runs before dismiss, and the dialog closes even when no listener is
                // set.
                StringBuffer sb = new StringBuffer();
                sb.append(String.valueOf(year))
                        .append("-").append(format2LenStr(month))
                        .append("-").append(format2LenStr(day));
                mListener.onDatePickCompleted(year, month, day, sb.toString());
            }
            dismiss();
        }

    }

    /**
     * Collects the options with defaults: years 1900 to next year, today's date as the chosen date
     * and Cancel/Confirm as the button texts.
     */
    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private List<RankLatitudeBean.TypeBean> pickerTimeList;
        private List<String> pickerTimeStrList;
        private int minYear = DEFAULT_MIN_YEAR;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        private RankLatitudeBean.TypeBean timeTypeChose;
        /**
         * Evaluated when the Builder is created, so the default date is the date on that day.
         */
        private String dateChose = getStrDate();
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 32;//text size
        private int viewTextSize = 50;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }


        /**
         * Copies each bean's value into the display list in the same order; a null or empty list
         * leaves the display list unset.
         */
        public Builder pickerTimeList(List<RankLatitudeBean.TypeBean> pickerTimeList) {
            this.pickerTimeList = pickerTimeList;
            if (null != pickerTimeList && pickerTimeList.size() != 0) {
                pickerTimeStrList = new ArrayList<>();
                for (int i = 0; i < pickerTimeList.size(); i++) {
                    pickerTimeStrList.add(pickerTimeList.get(i).value);
                }
            }
            return this;
        }

        /**
         * setting the min year in loop
         */
        public Builder minYear(int val) {
            minYear = val;
            return this;
        }

        /**
         * setting the max year in loop
         *
         * @param val the max year in loop
         */
        public Builder maxYear(int val) {
            maxYear = val;
            return this;
        }

        /**
         * setting the text of Cancel Button
         *
         * @param textCancel null will display default text ,else the real display
         */
        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        /**
         * setting the text of Confirm Button
         *
         * @param textConfirm null will display default text ,else the real display
         */
        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder timeTypeChose(RankLatitudeBean.TypeBean timeType) {
            this.timeTypeChose = timeType;
            return this;
        }

        /**
         * @param time format yyyy-MM-dd
         */
        public Builder dateChose(String time) {
            this.dateChose = time;
            return this;
        }

        /**
         * setting color of Cancel Button ,button default text color
         */
        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }

        /**
         * setting color of Confirm Button ,button default text color
         */
        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }

        /**
         * setting text size of Confirm Button and Cancel Button
         */
        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        /**
         * Rejects minYear greater than maxYear; equal values pass and give a year span of zero.
         */
        public RankTimePickerTBottomSheetDialog build() {
            if (minYear > maxYear) {
                throw new IllegalArgumentException();
            }
            return new RankTimePickerTBottomSheetDialog(context, this);
        }
    }

    /**
     * The month is one-based and dateDesc has the form yyyy-MM-dd.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    // parses a yyyy-MM-dd date into milliseconds, -1 if it cannot be parsed
    public static long getLongFromyyyyMMdd(String date) {
        SimpleDateFormat formatDate = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());
        Date d = null;
        try {
            // Parses with the default locale; a ParseException is printed and then becomes -1
            // through the null check below.
            d = formatDate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            return d.getTime();
        } else
            return -1;
    }

    /**
     * Today's date as yyyy-MM-dd, used as the Builder's default date and as the week and total "up
     * to" date.
     */
    public static String getStrDate() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    /**
     * convert int to String ,if int is less than 10 ,then add a zero before the num.
     */
    public static String format2LenStr(int data) {
        // For example, 7 becomes "07" while 12 stays "12".
        if (data < 10) {
            return "0" + data;
        }
        return String.valueOf(data);
    }

    /**
     * Rounds sp times scaledDensity to the nearest pixel: 14 sp at 2.75 gives 38.5, and adding 0.5
     * makes 39.
     */
    public static int spToPx(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
