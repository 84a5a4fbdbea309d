/*
 * Fills a year wheel with every year in the range and a month wheel with twelve months. It
 * rebuilds the day wheel whenever the year or month wheel stops, so its length matches that month.
 * Selected rows are turned back into numbers by offset arithmetic: the year index plus minYear,
 * and the month and day index plus one.
 */
package com.raldazo.icartoon.view.pickerview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Year, month and day wheels that keep the day valid for the chosen month. */
class DateWheels {
    private final LoopView yearView;
    private final LoopView monthView;
    private final LoopView dayView;
    private final int minYear;
    private final int maxYear;

    DateWheels(LoopView yearView, LoopView monthView, LoopView dayView, int minYear, int maxYear, String chosen) {
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
        this.minYear = minYear;
        this.maxYear = Math.max(minYear, maxYear);
        List<String> years = new ArrayList<>();
        for (int y = this.minYear; y <= this.maxYear; y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        int[] ymd = parse(chosen);
        // The wanted year becomes a row clamped to the list; for example, 1850 with minYear 1900
        // becomes row 0, that is 1900.
        yearView.setDataList(years, Math.max(0, Math.min(ymd[0] - this.minYear, years.size() - 1)));
        monthView.setDataList(months, ymd[1] - 1);
        // Runs after the year and month wheels are set, because fillDays reads their selections to
        // count the days.
        fillDays(ymd[2] - 1);
        yearView.setLoopListener(item -> fillDays(dayView.getSelectedItem()));
        monthView.setLoopListener(item -> fillDays(dayView.getSelectedItem()));
    }

    private void fillDays(int selected) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getYear(), getMonth() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            list.add(d + "日");
        }
        // The old day row is clamped to the new length: 31 January moved to February 2023, which
        // has 28 days, becomes row 27, the 28th.
        dayView.setDataList(list, Math.min(selected, days - 1));
    }

    int getYear() {
        return minYear + yearView.getSelectedItem();
    }

    int getMonth() {
        return monthView.getSelectedItem() + 1;
    }

    int getDay() {
        return dayView.getSelectedItem() + 1;
    }

    String getDateString() {
        // Locale.US keeps the digits ASCII, and zero padding gives a fixed width: 2024, 3, 5
        // becomes "2024-03-05".
        return String.format(Locale.US, "%04d-%02d-%02d", getYear(), getMonth(), getDay());
    }

    /** "yyyy-MM-dd" or "yyyy年M月d日" (today when neither). */
    static int[] parse(String date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            for (String pattern : new String[]{"yyyy-MM-dd", "yyyy年M月d日"}) {
                try {
                    SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
                    // Non-lenient parsing rejects impossible dates such as 2023-02-30 instead of
                    // rolling them over, so they fall through to the next pattern or to today.
                    f.setLenient(false);
                    c.setTime(f.parse(date));
                    break;
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** Milliseconds of "yyyy-MM-dd" (local midnight), or -1 when it is not such a date. */
    static long getLongFromyyyyMMdd(String date) {
        if (date == null) {
            return -1;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            f.setLenient(false);
            return f.parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
