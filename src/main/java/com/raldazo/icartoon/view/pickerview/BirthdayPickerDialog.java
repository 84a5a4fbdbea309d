/*
 * Shows a bottom sheet of three wheels for a date. On confirm, the listener gets the picked date
 * with values worked out from it by extraValue: age in whole years, star sign, Chinese zodiac
 * animal and a lunar date written in Chinese. The Builder collects button texts, sizes and
 * colours, the year range and the first date shown before build() makes the dialog.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.view.View;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import android.icu.util.ChineseCalendar;

import com.raldazo.icartoon.model.UserExtraValueBean;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A bottom sheet to pick a birthday; confirm also gives the age, star sign, Chinese zodiac and lunar date of it. */
public class BirthdayPickerDialog extends BaseBottomSheetDialog {

    public interface OnDatePickedListener {
        /** value and birthdayString are "yyyy-MM-dd"; extraValue holds age, star sign, Chinese zodiac and lunar date. */
        void onDatePickCompleted(int year, int month, int day, String value, String birthdayString, UserExtraValueBean extraValue);
    }

    public final View contentView;
    private final DateWheels wheels;

    private static final String[] ZODIACS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** The day of each month from which the next sign starts (Jan 20 Aquarius, ...). */
    private static final int[] ZODIAC_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CHINESE_ZODIACS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * A lunar day's text is a tens prefix picked by day / 10 followed by a digit picked by day %
     * 10, where digit index 0 stands for ten.
     */
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    static UserExtraValueBean extraValue(int year, int month, int day) {
        UserExtraValueBean bean = new UserExtraValueBean();
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // The age drops by one while this year's birthday has not come yet: born on month 5 day 10
        // and checked in month 3 thirty years later gives 29, and a future date gives 0.
        if (now.get(Calendar.MONTH) + 1 < month || (now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        bean.age = String.valueOf(Math.max(0, age));
        // From the start day on, the next sign applies: month 1 day 25 gives index 1, Aquarius,
        // and month 12 day 25 gives 12 % 12 = 0, Capricorn; a month outside 1 to 12 throws.
        int sign = day >= ZODIAC_START[month - 1] ? month % 12 : month - 1;
        bean.zodiacs = ZODIACS[sign];
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // ICU's extended year less 2637 is the Western year in which the lunar year began, so a
        // January birth before the lunar new year counts as the year before; lunar year 2019 gives
        // index 2015 % 12 = 11, the pig.
        int lunarYear = lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        // year 4 of the cycle (e.g. 1984, 2020) is the rat
        bean.chinese_zodiacs = CHINESE_ZODIACS[((lunarYear - 4) % 12 + 12) % 12];
        String dayText;
        // Days 10 and 20 would come out as 十十 and 廿十 by the general rule; other days follow it,
        // e.g. 1 gives 初一, 15 gives 十五 and 21 gives 廿一.
        if (lunarDay == 10) {
            dayText = "初十";
        } else if (lunarDay == 20) {
            dayText = "二十";
        } else if (lunarDay == 30) {
            dayText = "三十";
        } else {
            dayText = LUNAR_DAY_TENS[lunarDay / 10] + LUNAR_DIGITS[lunarDay % 10];
        }
        bean.birthdate_lunar = lunarYear + "年" + (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1] + "月" + dayText;
        return bean;
    }

    private BirthdayPickerDialog(Builder b) {
        super(b.context);
        PickerSheetLayout layout = new PickerSheetLayout(b.context, 3, b.textCancel, b.textConfirm, b.btnTextSize, b.colorCancel, b.colorConfirm);
        contentView = layout;
        wheels = new DateWheels(layout.wheels[0], layout.wheels[1], layout.wheels[2], b.minYear, b.maxYear, b.dateChose);
        final OnDatePickedListener listener = b.listener;
        layout.cancel.setOnClickListener(v -> dismiss());
        // Confirm reads the wheels when pressed, passes the same date string as both value and
        // birthdayString, and dismisses only after the listener returns; cancel just dismisses.
        layout.confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDatePickCompleted(wheels.getYear(), wheels.getMonth(), wheels.getDay(), wheels.getDateString(),
                        wheels.getDateString(), extraValue(wheels.getYear(), wheels.getMonth(), wheels.getDay()));
            }
            dismiss();
        });
        setContentView(layout);
    }

    /** Milliseconds of a "yyyy-MM-dd" date, or -1 when it is not one. */
    public static long getLongFromyyyyMMdd(String date) {
        return DateWheels.getLongFromyyyyMMdd(date);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int btnTextSize = 16;
        private int colorCancel;
        private int colorConfirm;
        private int minYear = 1900;
        /**
         * The latest year defaults to the current year at the time the Builder is made.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        /** In sp. */
        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        /** The date shown first: "yyyy-MM-dd" or "yyyy年M月d日". */
        public Builder dateChose(String date) {
            dateChose = date;
            return this;
        }

        public BirthdayPickerDialog build() {
            return new BirthdayPickerDialog(this);
        }
    }
}
