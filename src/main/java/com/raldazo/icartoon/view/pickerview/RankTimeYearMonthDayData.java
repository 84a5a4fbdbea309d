/*
 * Builds the label lists for a year, month and day picker and caps them at a reference date. The
 * reference date is today or, if given, queryTimeC. The constructor parses that date first, then
 * builds the year labels ("2020年"), the month labels ("03月") and day lists keyed by their length
 * ("01日"…). The getters map wheel indexes back to plain numbers such as "2020" and "03", and
 * getFourLevelLatitu uses those numbers to pick or cache the day list. When the reference year is
 * among years, later years are dropped, and that year's months and that month's days stop at the
 * reference date.
 */
package com.raldazo.icartoon.view.pickerview;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RankTimeYearMonthDayData {
    /**
     * Holds one entry under key "day&month&week": the year labels shown by the year wheel, in the
     * order of years.
     */
    public Map<String, List<String>> twoLevelLatitu;
    /**
     * Key "day&month" holds all twelve month labels; key "day&month_pm" exists only when the
     * reference year is in years, and holds the months up to the reference month.
     */
    public Map<String, List<String>> threeLevelLatitu;
    /**
     * Day-label lists keyed by their length, so key n maps to "01日" through n with two-digit
     * numbering; getFourLevelLatitu adds keys on demand and reuses them as a cache.
     */
    public Map<Integer, List<String>> fourLevelLatitu;
    public int phoneTimeYear;
    public int phoneTimeMonth;
    public int phoneTimeDay;
    /**
     * Set to true only when years contains phoneTimeYear; every cap on years, months and days
     * depends on it.
     */
    public boolean isContainsPhoneYear;
    public String phoneTime;
    public List<Integer> years;
    /**
     * When non-empty, replaces today's date as the reference; it is split on "-", so it needs
     * year-month-day parts, e.g. "2020-03-15".
     */
    public String queryTimeC;

    /*********************************************************************************/
    /***         初始化                                                               ***/
    /*********************************************************************************/
    public RankTimeYearMonthDayData(List<Integer> years, String queryTimeC) {
        this.years = years;
        this.queryTimeC = queryTimeC;
        // initCurrentDate must run first, because the three builders read isContainsPhoneYear and
        // the reference fields it sets; years must be non-null, since inItTwoLevelLatitu calls
        // size on it.
        initCurrentDate();
        inItTwoLevelLatitu();
        inItThreeLevelLatitu();
        inItFourLevelLatitu();
    }

    //获取选中的年份
    public String getIndexTwoLevelLatituValue(int index) {
        if (null == twoLevelLatitu)
            return null;
        if (twoLevelLatitu.containsKey("day&month&week")) {
            List<String> list = twoLevelLatitu.get("day&month&week");
            // Strips the 年 suffix, e.g. index 1 of ["2019年", "2020年"] gives "2020"; an index past
            // the end gives null, while a negative index passes this check and makes get throw.
            if (null != list && list.size() > index)
                return list.get(index).replace("年", "");
        }
        return null;
    }

    //二级标签：年份列表
    public List<String> getTwoLevelLatitu() {
        if (null == twoLevelLatitu)
            return new ArrayList<>();
        List<String> list = null;
        if (twoLevelLatitu.containsKey("day&month&week"))
            list = twoLevelLatitu.get("day&month&week");
        if (list == null) {
            list = new ArrayList<>();
        }
        // Returns the stored list itself, not a copy, so edits by the caller change later index
        // lookups.
        return list;
    }

    public String getIndexThreeLevelLatituValue(int index, String year) {
        if (null == threeLevelLatitu)
            return null;
        // Only the reference year gets the shortened month list. year is compared as text, so it
        // must look like String.valueOf output, e.g. "2020" and not "2020年".
        if (isContainsPhoneYear) {
            if (String.valueOf(phoneTimeYear).equals(year)) {
                if (threeLevelLatitu.containsKey("day&month_pm")) {
                    List<String> list = threeLevelLatitu.get("day&month_pm");
                    // Strips the 月 suffix, e.g. "03月" gives "03", which keeps the zero padding.
                    if (null != list && list.size() > index)
                        return list.get(index).replace("月", "");
                }
            } else {
                if (threeLevelLatitu.containsKey("day&month")) {
                    List<String> list = threeLevelLatitu.get("day&month");
                    if (null != list && list.size() > index)
                        return list.get(index).replace("月", "");
                }
            }
        } else {
            if (threeLevelLatitu.containsKey("day&month")) {
                List<String> list = threeLevelLatitu.get("day&month");
                if (null != list && list.size() > index)
                    return list.get(index).replace("月", "");
            }
        }
        return null;
    }

    //三级标签
    public List<String> getThreeLevelLatitu(String year) {
        if (null == threeLevelLatitu) {
            return new ArrayList<>();
        }
        List<String> list = null;
        // Makes the same choice as getIndexThreeLevelLatituValue, so the labels shown and the
        // values read back by index come from the same list.
        if (isContainsPhoneYear) {
            if (String.valueOf(phoneTimeYear).equals(year)) {
                if (threeLevelLatitu.containsKey("day&month_pm"))
                    list = threeLevelLatitu.get("day&month_pm");
            } else {
                if (threeLevelLatitu.containsKey("day&month"))
                    list = threeLevelLatitu.get("day&month");
            }
        } else {
            if (threeLevelLatitu.containsKey("day&month"))
                list = threeLevelLatitu.get("day&month");
        }
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    //获取所选年月的日期列表
    public List<String> getFourLevelLatitu(int year, int month) {
        // year and month are wheel indexes, not calendar values; they become text such as "2020"
        // and "03", and a null from either lookup makes the method return null.
        String yearStr = getIndexTwoLevelLatituValue(year);
        String monthStr = getIndexThreeLevelLatituValue(month, yearStr);
        if (TextUtils.isEmpty(yearStr) || TextUtils.isEmpty(monthStr))
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.valueOf(yearStr));
        // 先定到1号，避免当前日期超出所选月份天数时滚到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Integer.valueOf(monthStr) - 1);
        calendar.get(Calendar.WEEK_OF_YEAR);
        // Example: 2020 and 02 give 29, and 2021 and 02 give 28.
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        if (null == fourLevelLatitu)
            fourLevelLatitu = new HashMap<>();

        // formatMonthAndDay pads phoneTimeMonth to match the padded month text (3 becomes "03");
        // for the reference month the list stops at the reference day, e.g. 2020-03-15 gives 01日
        // to 15日.
        if (isContainsPhoneYear && String.valueOf(phoneTimeYear).equals(yearStr) && formatMonthAndDay(phoneTimeMonth).equals(monthStr)) {
            // The cache is keyed by count; if phoneTimeDay is 28 to 31, the full list of that
            // length is reused, and its contents are identical.
            if (fourLevelLatitu.containsKey(phoneTimeDay))
                return fourLevelLatitu.get(phoneTimeDay);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < phoneTimeDay; i++)
                list.add(formatMonthAndDay(i + 1) + "日");
            fourLevelLatitu.put(phoneTimeDay, list);
            return list;
        }
        // Lists are keyed by length, so months of equal length share one list instance.
        if (fourLevelLatitu.containsKey(maxDays))
            return fourLevelLatitu.get(maxDays);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < maxDays; i++)
            list.add(formatMonthAndDay(i + 1) + "日");
        fourLevelLatitu.put(maxDays, list);
        return list;
    }

    /*********************************************************************************/
    /***         具体分级加载方法                                                     ***/
    /*********************************************************************************/
    //二级：年份
    private void inItTwoLevelLatitu() {
        // With reference 2020 and years [2019, 2020, 2021] the list is 2019年, 2020年; larger years
        // are skipped.
        twoLevelLatitu = new HashMap<>();
        List<String> year = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {
            //判断所选择的年份是否包含当前年份，如果包含对，遍历到当前日期那一年时，遍历结束
            if (isContainsPhoneYear) {
                if (years.get(i) <= phoneTimeYear)
                    year.add(years.get(i) + "年");
            } else {
                year.add(years.get(i) + "年");
            }
        }
        twoLevelLatitu.put("day&month&week", year);
    }

    //三级是12个月份
    private void inItThreeLevelLatitu() {
        threeLevelLatitu = new HashMap<>();
        List<String> month = new ArrayList<>();
        for (int i = 0; i < 12; i++)
            month.add(formatMonthAndDay(i + 1) + "月");
        threeLevelLatitu.put("day&month", month);

        // E.g. reference month 3 gives 01月, 02月, 03月.
        if (isContainsPhoneYear) {
            List<String> month_pm = new ArrayList<>();
            for (int j = 0; j < phoneTimeMonth; j++)
                month_pm.add(formatMonthAndDay(j + 1) + "月");
            threeLevelLatitu.put("day&month_pm", month_pm);
        }
    }

    //四级：按月份天数预置的日期列表
    private void inItFourLevelLatitu() {
        fourLevelLatitu = new HashMap<>();
        List<String> day_m28 = new ArrayList<>();
        List<String> day_m29 = new ArrayList<>();
        List<String> day_m30 = new ArrayList<>();
        List<String> day_m31 = new ArrayList<>();
        List<String> day_pm = null;
        // A separate reference-day list is prebuilt only below 28, because lengths 28 to 31 are
        // already covered by the fixed lists.
        if (isContainsPhoneYear && phoneTimeDay < 28)
            day_pm = new ArrayList<>();
        // i runs from 1 to 31, so one pass fills all four fixed-length lists and the optional
        // reference-day list.
        for (int i = 1; i < 32; i++) {
            String data = formatMonthAndDay(i) + "日";
            if (i <= 28)
                day_m28.add(data);
            if (i <= 29)
                day_m29.add(data);
            if (i <= 30)
                day_m30.add(data);
            if (i <= 31)
                day_m31.add(data);
            if (null != day_pm && i <= phoneTimeDay)
                day_pm.add(data);
        }
        fourLevelLatitu.put(28, day_m28);
        fourLevelLatitu.put(29, day_m29);
        fourLevelLatitu.put(30, day_m30);
        fourLevelLatitu.put(31, day_m31);
        if (null != day_pm)
            fourLevelLatitu.put(phoneTimeDay, day_pm);
    }

    /*********************************************************************************/
    /***         处理手机当前日期日期集合                                               ***/
    /*********************************************************************************/
    private String formatMonthAndDay(int data) {
        // Pads to two digits: 5 gives "05", while 12 stays "12".
        if (data < 10)
            return "0" + data;
        return String.valueOf(data);
    }


    private String initCurrentDate() {
        // Today's date in yyyy-MM-dd form, so the split below yields three numeric parts.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        phoneTime = formatter.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(queryTimeC)) {
            phoneTime = queryTimeC;
        }
        // Integer.valueOf accepts the zero-padded parts, e.g. "03" gives 3; a string without three
        // dash-separated numbers throws here.
        String[] months = phoneTime.split("-");
        phoneTimeYear = Integer.valueOf(months[0]);
        phoneTimeMonth = Integer.valueOf(months[1]);
        phoneTimeDay = Integer.valueOf(months[2]);
        // If years lacks the reference year, the flag stays false and every year, all twelve
        // months and full month lengths are offered.
        if (null != years && years.contains(phoneTimeYear))
            isContainsPhoneYear = true;
        return phoneTime;
    }

    public String getphoneTime() {
        // phoneTime is already set by the constructor, so this re-parse runs only if the field was
        // emptied afterwards.
        if (TextUtils.isEmpty(phoneTime))
            initCurrentDate();
        return phoneTime;
    }
}
