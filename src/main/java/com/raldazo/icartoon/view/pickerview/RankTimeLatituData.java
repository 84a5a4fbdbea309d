/*
 * Builds the option lists for a four-level rank date picker and turns picker indices back into
 * plain values. The levels are period type, then year, then month, week or cutoff label, then day.
 * The constructor fixes a reference date from queryTimeC or the device clock, then fills the
 * levels in order. The later levels read phoneTimeYear/Month/Day and isContainsPhoneYear, so
 * initCurrentDate must run first. Day, week and month share one year list, week lists are keyed
 * "week_<year>", total uses single-entry lists, and day lists are cached in fourLevelLatitu keyed
 * by their length.
 */
package com.raldazo.icartoon.view.pickerview;

import android.text.TextUtils;

import com.raldazo.icartoon.model.RankLatitudeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 榜单日期分级
 */
public class RankTimeLatituData {

    /**
     * These four values are the cases the lookup switches handle; any other timeType yields null
     * or an empty list, and a null timeType throws because a switch on a String dereferences it.
     */
    public static final String TIME_LATITU_DAY = "day";
    public static final String TIME_LATITU_WEEK = "week";
    public static final String TIME_LATITU_MONTH = "month";
    public static final String TIME_LATITU_TOTAL = "total";

    public List<RankLatitudeBean.TypeBean> timeLatituList;//需要显示的时间类型
    public List<Integer> years;//需要显示的年
    public String timeTypeC;//当前的时间分级
    public String queryTimeC;//当前的查询时间

    //第一级
    public List<String> firstLevelLatitu;//第一级时间分级数据
    public Map<String, String> firstLevelLatituMap;//保存时间分级的name和value的映射

    //第二级
    public Map<String, List<String>> twoLevelLatitu;//保存第二级时间分级的key:时间类型  value:第二级时间分级数据

    //第三级
    public Map<String, List<String>> threeLevelLatitu;//保存第三级时间分级的key:时间类型  value:第三级时间分级数据

    //第四级
    public Map<Integer, List<String>> fourLevelLatitu;//保存第四级时间分级的key:天数  value:第四级时间分级数据

    /**
     * Holds queryTimeC when one is given, otherwise today's date, in the yyyy-MM-dd form that
     * initCurrentDate splits on '-'.
     */
    public String phoneTime;//手机当前时间
    public int phoneTimeYear;//手机当前时间-年
    public int phoneTimeMonth;//手机当前时间-月
    public int phoneTimeDay;//手机当前时间-日

    /**
     * Set once by initCurrentDate; when true, year, month, week and day options are cut off at the
     * reference date instead of covering whole years.
     */
    public boolean isContainsPhoneYear;//年限列表中是否包含当前年份

    /**
     * timeLatituList and years must be non-null, and years must be non-empty when it lacks the
     * reference year, because the init methods iterate them and call Collections.max.
     */
    public RankTimeLatituData(List<RankLatitudeBean.TypeBean> timeLatituList, List<Integer> years, String timeTypeC, String queryTimeC) {
        this.timeLatituList = timeLatituList;
        this.years = years;
        this.timeTypeC = timeTypeC;
        this.queryTimeC = queryTimeC;

        // Must precede the init calls, which all read the parsed reference date and the
        // isContainsPhoneYear flag.
        initCurrentDate();

        inItFirstLevelLatitu();
        inItTwoLevelLatitu();
        inItThreeLevelLatitu();
        inItFourLevelLatitu();
    }

    /**
     * 获取第一级时间分级数据
     */
    public List<String> getFirstLevelLatitu() {
        // Never returns null, so adapters can bind the result directly.
        return firstLevelLatitu == null ? new ArrayList<>() : firstLevelLatitu;
    }

    /**
     * 根据列表的索引获取第一级时间分级的名字
     */
    public String getIndexFirstLevelLatituName(int index) {
        // Two-step lookup: the index picks a type value, then firstLevelLatituMap turns that value
        // into its display name; an out-of-range index leaves value null and the method returns
        // null.
        String value = null;
        if (firstLevelLatitu != null && firstLevelLatitu.size() > index) {
            value = firstLevelLatitu.get(index);
        }
        return firstLevelLatituMap != null && firstLevelLatituMap.containsKey(value) ? firstLevelLatituMap.get(value) : null;
    }

    /**
     * 根据第一级时间分级的类型 和 列表的索引获取第二级时间分级数据
     */
    public String getIndexTwoLevelLatituValue(String timeType, int index) {
        if (twoLevelLatitu == null) {
            return null;
        }
        String value = null;
        // Day, month and week share one year list, so any of those three types with the same index
        // gives the same year.
        switch (timeType) {
            case TIME_LATITU_DAY:
            case TIME_LATITU_MONTH:
            case TIME_LATITU_WEEK:
                if (twoLevelLatitu.containsKey("day&month&week")) {
                    List<String> list = twoLevelLatitu.get("day&month&week");
                    if (list != null && list.size() > index) {
                        value = list.get(index);
                        // Strips the year suffix so callers get a bare year, e.g. "2024年" becomes
                        // "2024", which is the form the month and week lookups expect as value1.
                        value = value.replace("年", "");
                    }
                }
                break;
            case TIME_LATITU_TOTAL:
                if (twoLevelLatitu.containsKey("total")) {
                    List<String> list = twoLevelLatitu.get("total");
                    if (list != null && list.size() > index) {
                        value = list.get(index);
                        value = value.replace("年", "");
                    }
                }
                break;
        }
        return value;
    }

    /**
     * 获取对应第一级时间分级的第二级数据 如果没有则为空数组 不为null
     */
    public List<String> getTwoLevelLatitu(String timeType) {
        if (twoLevelLatitu == null) {
            return new ArrayList<>();
        }
        List<String> values = null;
        switch (timeType) {
            case TIME_LATITU_DAY:
            case TIME_LATITU_MONTH:
            case TIME_LATITU_WEEK:
                if (twoLevelLatitu.containsKey("day&month&week")) {
                    values = twoLevelLatitu.get("day&month&week");
                }
                break;
            case TIME_LATITU_TOTAL:
                if (twoLevelLatitu.containsKey("total")) {
                    values = twoLevelLatitu.get("total");
                }
                break;
        }
        // Returns the stored list itself, not a copy, so changes by the caller alter later
        // lookups.
        return values == null ? new ArrayList<>() : values;
    }

    /**
     * 根据第一级时间分级的类型 和 列表的索引获取第三级时间分级数据
     */
    public String getIndexThreeLevelLatituValue(String timeType, int index) {
        // An empty value1 never matches the reference year, so day and month use the full
        // twelve-month list and week finds no "week_" list unless a year key is empty.
        return getIndexThreeLevelLatituValue(timeType, index, "");
    }

    /**
     * 根据第一级时间分级的类型 和 列表的索引以及第二级选择的时间分级的value获取第三级时间分级数据
     */
    public String getIndexThreeLevelLatituValue(String timeType, int index, String value1) {
        if (threeLevelLatitu == null) {
            return null;
        }
        String value = null;
        switch (timeType) {
            case TIME_LATITU_DAY:
            case TIME_LATITU_MONTH:
                // value1 is the bare year from getIndexTwoLevelLatituValue; for reference date
                // 2024-03-15 and value1 "2024" the list is 01月..03月, so index 2 gives "03", while
                // any other year uses all twelve months.
                if (isContainsPhoneYear) {
                    if (String.valueOf(phoneTimeYear).equals(value1)) {
                        if (threeLevelLatitu.containsKey("day&month_pm")) {//截止到当前月
                            List<String> list = threeLevelLatitu.get("day&month_pm");
                            if (list != null && list.size() > index) {
                                value = list.get(index);
                                value = value.replace("月", "");
                            }
                        }
                    } else {
                        if (threeLevelLatitu.containsKey("day&month")) {
                            List<String> list = threeLevelLatitu.get("day&month");
                            if (list != null && list.size() > index) {
                                value = list.get(index);
                                value = value.replace("月", "");
                            }
                        }
                    }
                } else {
                    if (threeLevelLatitu.containsKey("day&month")) {
                        List<String> list = threeLevelLatitu.get("day&month");
                        if (list != null && list.size() > index) {
                            value = list.get(index);
                            value = value.replace("月", "");
                        }
                    }
                }
                break;
            case TIME_LATITU_WEEK:
                // value1 must be the bare year, because the keys are built as "week_" plus the int
                // year, e.g. "week_2023".
                if (threeLevelLatitu.containsKey("week_" + value1)) {
                    value = analysisThreeLevelLatituValue(threeLevelLatitu.get("week_" + value1), index, value1);
                }
                break;
            case TIME_LATITU_TOTAL:
                // Returns the reference date such as "2024-03-15" regardless of index, not the
                // cutoff label stored under "total".
                value = phoneTime;
                break;
        }
        return value;
    }

    /**
     * 获取对应第二级时间分级的第三级数据
     */
    public List<String> getThreeLevelLatitu(String timeType, String value1) {
        if (threeLevelLatitu == null) {
            return new ArrayList<>();
        }
        List<String> values = null;
        switch (timeType) {
            case TIME_LATITU_DAY:
            case TIME_LATITU_MONTH:
                // Mirrors the branch logic of getIndexThreeLevelLatituValue so the list shown and
                // the value read back by index always match.
                if (isContainsPhoneYear) {
                    if (String.valueOf(phoneTimeYear).equals(value1)) {
                        if (threeLevelLatitu.containsKey("day&month_pm")) {//截止到当前月
                            values = threeLevelLatitu.get("day&month_pm");
                        }
                    } else {
                        if (threeLevelLatitu.containsKey("day&month")) {
                            values = threeLevelLatitu.get("day&month");
                        }
                    }
                } else {
                    if (threeLevelLatitu.containsKey("day&month")) {
                        values = threeLevelLatitu.get("day&month");
                    }
                }
                break;
            case TIME_LATITU_WEEK:
                if (threeLevelLatitu.containsKey("week_" + value1)) {
                    values = threeLevelLatitu.get("week_" + value1);
                }
                break;
            case TIME_LATITU_TOTAL:
                if (threeLevelLatitu.containsKey("total")) {
                    values = threeLevelLatitu.get("total");
                }
                break;
        }
        return values == null ? new ArrayList<>() : values;
    }


    /**
     * 获取第四级时间分级的数据 第四级时间分级只有在选择日的情况才有值并且这个值是第二级time列表和第三级time列表组合起来构成的
     */
    public List<String> getFourLevelLatitu(int value2, int value3) {
        // Both indices are read through the day branch, so value3 indexes the month list truncated
        // at the reference month when the chosen year is the reference year.
        String twoLevellatituValue = getIndexTwoLevelLatituValue(TIME_LATITU_DAY, value2);
        String threeLevellatituValue = getIndexThreeLevelLatituValue(TIME_LATITU_DAY, value3, twoLevellatituValue);
        if (TextUtils.isEmpty(twoLevellatituValue) || TextUtils.isEmpty(threeLevellatituValue)) {
            return null;
        }

        // Day 1 is set before year and month so that a current day of 31 cannot roll a short month
        // such as February into the next month.
        Calendar mInitSetTime = Calendar.getInstance();
        mInitSetTime.set(Calendar.DAY_OF_MONTH, 1);
        mInitSetTime.set(Calendar.YEAR, Integer.valueOf(twoLevellatituValue));
        mInitSetTime.set(Calendar.MONTH, Integer.valueOf(threeLevellatituValue) - 1);
        // Reading a field makes the calendar resolve the fields just set before the month length
        // is asked for.
        mInitSetTime.get(Calendar.WEEK_OF_YEAR);
        // Example: year "2023" and month "02" give 28, so the cached 28-entry list is returned.
        int dayOfMonth = mInitSetTime.getActualMaximum(Calendar.DAY_OF_MONTH);//该月天数

        if (fourLevelLatitu == null) {
            fourLevelLatitu = new HashMap<>();
        }
        // In the reference year and month only days up to the reference day are offered, e.g.
        // 2024-03-15 gives 01日..15日; the month is compared in two-digit form because the picker
        // value keeps its leading zero.
        if (isContainsPhoneYear && String.valueOf(phoneTimeYear).equals(twoLevellatituValue) && formatMonthAndDay(phoneTimeMonth).equals(threeLevellatituValue)) {
            // The cache key is the list length, so a list stored under a given day count can be
            // reused by any month that needs the same count.
            if (fourLevelLatitu.containsKey(phoneTimeDay)) {
                return fourLevelLatitu.get(phoneTimeDay);
            }
            List<String> temps = new ArrayList<>();
            for (int i = 0; i < phoneTimeDay; i++) {
                temps.add(formatMonthAndDay(i + 1) + "日");
            }
            fourLevelLatitu.put(phoneTimeDay, temps);
            return temps;
        }

        if (fourLevelLatitu.containsKey(dayOfMonth)) {
            return fourLevelLatitu.get(dayOfMonth);
        }

        List<String> temps = new ArrayList<>();
        for (int i = 0; i < dayOfMonth; i++) {
            temps.add(formatMonthAndDay(i + 1) + "日");
        }
        fourLevelLatitu.put(dayOfMonth, temps);
        return temps;
    }

    /**
     * Keeps the server order of types in firstLevelLatitu; a duplicate value adds a second list
     * entry, and its later name replaces the earlier one in the map.
     */
    private void inItFirstLevelLatitu() {
        firstLevelLatitu = new ArrayList<>();
        firstLevelLatituMap = new HashMap<>();
        for (int i = 0; i < timeLatituList.size(); i++) {
            firstLevelLatitu.add(timeLatituList.get(i).value);
            firstLevelLatituMap.put(timeLatituList.get(i).value, timeLatituList.get(i).name);
        }
    }

    /**
     * Years are kept in the order given; when the reference year is listed, later years are
     * dropped so no future year can be picked.
     */
    private void inItTwoLevelLatitu() {
        twoLevelLatitu = new HashMap<>();
        List<String> key = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {//日 月  不能超过手机当前年份
            if (isContainsPhoneYear) {
                if (years.get(i) <= phoneTimeYear) {
                    key.add(years.get(i) + "年");
                }
            } else {
                key.add(String.valueOf(years.get(i)) + "年");
            }
        }
        twoLevelLatitu.put("day&month&week", key);


        // 总榜 最后一年的全年数据
        List<String> key1 = new ArrayList<>();
        // The total list holds one year: the reference year if listed, otherwise the largest year,
        // which throws NoSuchElementException on an empty list.
        if (isContainsPhoneYear) {
            key1.add(phoneTimeYear + "年");
        } else {
            key1.add(String.valueOf(Collections.max(years)) + "年");
        }
        twoLevelLatitu.put("total", key1);
    }

    private void inItThreeLevelLatitu() {
        threeLevelLatitu = new HashMap<>();

        // 天月
        List<String> values = new ArrayList<>();
        // formatMonthAndDay pads to two digits, giving 01月..12月, which getFourLevelLatitu later
        // compares against the padded reference month.
        for (int i = 0; i < 12; i++) {
            values.add(formatMonthAndDay(i + 1) + "月");
        }
        threeLevelLatitu.put("day&month", values);

        // The truncated month list exists only when the reference year is listed, which is also
        // the only case in which the lookups ask for it.
        if (isContainsPhoneYear) {//天月
            List<String> values_ = new ArrayList<>();
            for (int i = 0; i < phoneTimeMonth; i++) {
                values_.add(formatMonthAndDay(i + 1) + "月");
            }
            threeLevelLatitu.put("day&month_pm", values_);
        }


        List<String> values1 = new ArrayList<>();
        if (isContainsPhoneYear) {//总
            values1.add("截止至" + formatMonthAndDay(phoneTimeMonth) + "月" + formatMonthAndDay(phoneTimeDay) + "日");
        } else {
            Collections.max(years);
            Calendar lastYearCalendar = Calendar.getInstance();
            // Without the reference year, the cutoff is the last day of December of the largest
            // year, which is always 31.
            lastYearCalendar.set(Calendar.YEAR, Collections.max(years));
            lastYearCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
            lastYearCalendar.get(Calendar.WEEK_OF_YEAR);
            values1.add("截止至12月" + lastYearCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + "日");
        }
        threeLevelLatitu.put("total", values1);

        //周
        Calendar mCalendar = Calendar.getInstance();
        // Each year gets its own list of Monday-to-Sunday week labels; years after the reference
        // year get no entry, so week lookups for them return empty results.
        for (int i = 0; i < years.size(); i++) {
            int year = years.get(i);
            if (isContainsPhoneYear && year > phoneTimeYear) {
                continue;
            }
            mCalendar.set(Calendar.YEAR, year);
            // Week fields are resolved against the first day of the week, so this must be set
            // before WEEK_OF_YEAR is used.
            mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

            List<String> tempWeeks = new ArrayList<>();
            int weekCount = 0;
            // Weeks run Monday to Sunday and are labelled like "5周 01.29-02.04". Only week numbers
            // 1 to 52 are walked here, and a trailing partial week is added after week 52.
            for (int j = 0; j < 52; j++) {
                int weekNumber = j + 1;

                // Setting Monday and then the week number moves the calendar to that week's
                // Monday, which can fall in the previous year for week 1.
                mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mCalendar.set(Calendar.WEEK_OF_YEAR, weekNumber);
                int startMonth = mCalendar.get(Calendar.MONTH) + 1;
                int startDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                // After a merged first week sets weekCount, every later label is shifted down by
                // one so the numbering stays continuous.
                String dataRank = (weekCount != 0 ? weekNumber - 1 : weekNumber) + "周" + " " + formatMonthAndDay(startMonth) + "." + formatMonthAndDay(startDay);
                int endMonth;
                int endDay;

                //周一落在上一年时从1月1日开始
                boolean isInphoneTimeYear = false;
                // A week-1 Monday in the previous year is shown as starting on 01.01, so labels
                // never show a date outside the chosen year.
                if (mCalendar.get(Calendar.YEAR) < year) {
                    isInphoneTimeYear = true;
                    dataRank = (weekCount != 0 ? weekNumber - 1 : weekNumber) + "周" + " " + formatMonthAndDay(1) + "." + formatMonthAndDay(1);
                    startMonth = 1;
                    startDay = 1;
                }

                // Moves to the Sunday of the same week, which gives the end date of the label.
                mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endMonth = mCalendar.get(Calendar.MONTH) + 1;
                endDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                String date = formatMonthAndDay(endMonth) + "." + formatMonthAndDay(endDay);

                // When week 1 is a single day ending on 01.01, it is extended to 01.08 and merged
                // with the next week. Setting j to weekNumber skips that next week, and weekCount
                // renumbers the rest; for example, week 3 is labelled "2周".
                if ("01.01".equals(date)) {
                    weekCount = 1;
                    endDay = 8;
                    date = "01.08";
                    endMonth = 1;
                    j = weekNumber;
                }

                dataRank += "-" + date;

                boolean isInRange = false;
                // In the reference year a week is kept only if it starts on or before the
                // reference date; e.g. with 2024-03-15, a week starting 03.11 is kept and one
                // starting 03.18 is not.
                if ((isContainsPhoneYear && year == phoneTimeYear)) {
                    if (startMonth < phoneTimeMonth) {
                        isInRange = true;
                    } else if (startMonth == phoneTimeMonth && startDay <= phoneTimeDay) {
                        isInRange = true;
                    }
                } else {
                    isInRange = true;
                }

                if (isInRange) {
                    tempWeeks.add(dataRank);
                }

                // The calendar was moved into the previous year by week 1, so the year is reset
                // before the next week number is applied.
                if (isInphoneTimeYear) {
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                    mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                }

                // Weeks only move later, so the first week past the reference date ends the loop;
                // this also skips the December tail for the reference year.
                if (isInRange == false) {
                    break;
                }

                // Adds the remaining days of December as the week after the last label. For
                // example, if week 52 ends on the 28th, this adds "53周 12.29-12.31"; nothing is
                // added when week 52 already ends on the 31st.
                if (weekNumber == 52) {
                    // Reading a field resolves the pending year and month before the December
                    // length is taken.
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    mCalendar.get(Calendar.WEEK_OF_YEAR);
                    int totolWeek = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (endDay < totolWeek) {
                        tempWeeks.add((weekCount != 0 ? weekNumber : weekNumber + 1) + "周 " + formatMonthAndDay(endMonth) + "." + formatMonthAndDay(endDay + 1) + "-" + "12." + totolWeek);
                    }
                }
            }
            // Stores the list under the int year, which is the key form that getThreeLevelLatitu
            // and getIndexThreeLevelLatituValue rebuild from value1.
            threeLevelLatitu.put("week_" + year, tempWeeks);
        }
    }

    /**
     * Prebuilds day lists for every possible month length, keyed by their size, so
     * getFourLevelLatitu usually finds a cached list.
     */
    private void inItFourLevelLatitu() {
        fourLevelLatitu = new HashMap<>();
        List<String> days_28 = new ArrayList<>();
        List<String> days_29 = new ArrayList<>();
        List<String> days_30 = new ArrayList<>();
        List<String> days_31 = new ArrayList<>();
        List<String> days_pm = null;

        // A reference day of 28 or more already matches a prebuilt length, so a separate truncated
        // list is only needed below 28; e.g. the 15th adds a 15-entry list under key 15.
        if (isContainsPhoneYear) {
            if (phoneTimeDay < 28) {
                days_pm = new ArrayList<>();
            }
        }
        // One pass fills all lists, each taking days while the day number is within its own
        // length.
        for (int i = 0; i < 31; i++) {
            String date = formatMonthAndDay(i + 1) + "日";
            if ((i + 1) <= 28) {
                days_28.add(date);
            }

            if ((i + 1) <= 29) {
                days_29.add(date);
            }

            if ((i + 1) <= 30) {
                days_30.add(date);
            }

            if ((i + 1) <= 31) {
                days_31.add(date);
            }

            if (days_pm != null && ((i + 1) <= phoneTimeDay)) {
                days_pm.add(date);
            }
        }
        fourLevelLatitu.put(28, days_28);
        fourLevelLatitu.put(29, days_29);
        fourLevelLatitu.put(30, days_30);
        fourLevelLatitu.put(31, days_31);
        if (days_pm != null) {
            fourLevelLatitu.put(phoneTimeDay, days_pm);
        }
    }


    /**
     * Pads single digits with a leading zero, e.g. 3 becomes "03" and 12 stays "12"; negative
     * values also get the prefix, e.g. -1 becomes "0-1".
     */
    public String formatMonthAndDay(int monthAndDay) {
        return monthAndDay < 10 ? "0" + monthAndDay : String.valueOf(monthAndDay);
    }

    /**
     * 获取查询时间 未设置时取手机当前时间 并解析出年月日
     */
    private String initCurrentDate() {
        // The pattern sets the yyyy-MM-dd layout that the split below depends on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // A given queryTimeC is used as-is, so it must hold three '-'-separated integer parts, or
        // the split or parsing below throws.
        phoneTime = TextUtils.isEmpty(queryTimeC) ? simpleDateFormat.format(curDate) : queryTimeC;
        String[] times = phoneTime.split("-");

        // Example: "2024-03-15" gives year 2024, month 3 and day 15; the month is 1-based, unlike
        // Calendar.MONTH.
        phoneTimeYear = Integer.valueOf(times[0]);
        phoneTimeMonth = Integer.valueOf(times[1]);
        phoneTimeDay = Integer.valueOf(times[2]);

        // The flag is only ever set here, never cleared; it stays false when years is null.
        if (years != null && years.contains(phoneTimeYear)) {
            isContainsPhoneYear = true;
        }
        return phoneTime;
    }

    /**
     * phoneTime is public and can be reassigned; an empty value is rebuilt from queryTimeC or the
     * clock, which also re-sets the parsed date fields.
     */
    public String getphoneTime() {
        if (TextUtils.isEmpty(phoneTime)) {
            initCurrentDate();
        }
        return phoneTime;
    }

    /**
     * Returns null for a null list or an index at or beyond the end, so an empty week list yields
     * null rather than an exception.
     */
    public String analysisThreeLevelLatituValue(List<String> values, int index, String value1) {
        if (values == null) {
            return null;
        }
        String value = null;
        if (values.size() > index) {
            value = values.get(index);
        }
        return value;
    }
}
