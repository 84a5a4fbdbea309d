/*
 * Formats and compares timestamps for display, passing inputs through toMillis so callers may give
 * either Unix seconds or milliseconds. Most formatters build a fresh SimpleDateFormat on each call
 * through format, so they share no formatter state. The public date_Formater_hours is the one
 * shared formatter and is meant to be used through getDataString, which locks it. Relative-time
 * methods read System.currentTimeMillis at call time and rely on isSameDay, which compares
 * calendar fields in the default time zone. Duration formatters take plain second or millisecond
 * counts rather than timestamps.
 */
package com.raldazo.icartoon.helper;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间的格式化。接受的时间戳可以是秒也可以是毫秒（小于 10^11 的按秒处理）。
 */
public class DateHelper {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still yield a
     * single object.
     */
    private static DateHelper instance;

    /**
     * Shared across threads; SimpleDateFormat keeps internal state while formatting, so callers
     * should go through getDataString, which synchronizes on it.
     */
    public final SimpleDateFormat date_Formater_hours = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Millisecond spans used by the relative-time checks and by yesterday detection (now - DAY).
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateHelper() {
    }

    public static synchronized DateHelper getInstance() {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance;
    }

    /**
     * Values below 10^11 are treated as seconds: 1600000000 becomes 1600000000000, while a
     * 13-digit millisecond value such as 1600000000000 passes unchanged. Because of this, values
     * that are already in milliseconds can be passed through again safely, as isSameDay does with
     * now - DAY.
     */
    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * A new formatter per call avoids sharing SimpleDateFormat between threads, at the cost of one
     * allocation per call.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Trims whitespace first, so " 1600000000 " parses; any failure, including null, returns 0.
     * That 0 is then formatted as the epoch instant rather than an empty string.
     */
    private static long parseLong(String time) {
        try {
            return Long.parseLong(time.trim());
        } catch (Throwable e) {
            return 0;
        }
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /* ---------- 按格式输出 ---------- */

    public String getDataString(Date date, SimpleDateFormat format) {
        // Locking the passed-in format lets several threads share one SimpleDateFormat instance
        // without corrupting its internal calendar.
        synchronized (format) {
            return format.format(date);
        }
    }

    /** yyyy-MM-dd HH:mm */
    public String getDataString_1(long time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /** yyyy-MM-dd */
    public String getDataString_2(long time) {
        return format("yyyy-MM-dd", toMillis(time));
    }

    /** yyyy-MM-dd HH:mm */
    public String getDataString_1(Date date) {
        return format("yyyy-MM-dd HH:mm", toMillis(date.getTime()));
    }

    /** yyyy-MM-dd */
    public String getDataString_2(Date date) {
        return format("yyyy-MM-dd", toMillis(date.getTime()));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getDataString_5(Date date) {
        // Uses getTime() directly as milliseconds, without the seconds heuristic of toMillis.
        return format("yyyy-MM-dd HH:mm:ss", date.getTime());
    }

    /** yyyy.MM.dd */
    public String getDataString_6(Date date) {
        return format("yyyy.MM.dd", toMillis(date.getTime()));
    }

    /** yyyy-MM-dd HH:mm */
    public String getDataString_7(Date date) {
        return format("yyyy-MM-dd HH:mm", toMillis(date.getTime()));
    }

    /** HH:mm */
    public String getDataString_8(Date date) {
        return format("HH:mm", toMillis(date.getTime()));
    }

    /** yyyy年MM月dd日 */
    public String getDataString_11(Date date) {
        return format("yyyy年MM月dd日", toMillis(date.getTime()));
    }

    /** yyyy */
    public String getDataString_Y(long time) {
        return format("yyyy", toMillis(time));
    }

    /** yyyy-MM-dd HH:mm */
    public String getTimeString5(long time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /** yyyy-MM-dd */
    public String getTimeString6(long time) {
        // Zero is treated as "no time" and yields an empty string instead of the epoch date.
        if (time == 0) {
            return "";
        }
        return format("yyyy-MM-dd", toMillis(time));
    }

    /** yyyy-MM-dd */
    public String getTimeString9(String time) {
        // Empty or null text returns ""; text that is present but not numeric still falls through
        // parseLong to 0.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return format("yyyy-MM-dd", toMillis(parseLong(time)));
    }

    /** MM.dd */
    public String getTimeString10(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return format("MM.dd", toMillis(parseLong(time)));
    }

    /** yyyy.MM */
    public String getTimeString14(long time) {
        return format("yyyy.MM", toMillis(time));
    }

    /** dd */
    public String getTimeString15(long time) {
        return format("dd", toMillis(time));
    }

    /** yyyy-MM-dd HH:mm */
    public String getTimeString16(long time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /** yyyy.MM.dd HH:mm */
    public String getTimeString17(long time) {
        return format("yyyy.MM.dd HH:mm", toMillis(time));
    }

    /** 投票截止时间 MM月dd日 HH:mm */
    public String getVoteEndTimeString(long time) {
        return format("MM月dd日 HH:mm", toMillis(time));
    }

    /**
     * 以分钟为单位的当前时间戳（毫秒）
     */
    public String getMinLong() {
        long now = System.currentTimeMillis();
        // Floors the current time to a whole minute: with now = 125000 ms, 125000 % 60000 = 5000,
        // giving "120000".
        return String.valueOf(now - now % MINUTE);
    }

    /* ---------- 相对时间 ---------- */

    /**
     * 刚刚、x分钟前、x小时前、昨天，更早为 yyyy-MM-dd
     */
    public String getRencentTime(long time) {
        // Tries the short relative labels first and falls back to a full date only when the time
        // is older than yesterday.
        long millis = toMillis(time);
        String recent = getRecentWithinDay(millis);
        if (recent != null) {
            return recent;
        }
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 同 getRencentTime，今年的日期不显示年份
     */
    public String getRencentYearTime(long time) {
        long millis = toMillis(time);
        String recent = getRecentWithinDay(millis);
        if (recent != null) {
            return recent;
        }
        // Dropping the year only when both timestamps fall in the same calendar year keeps dates
        // from earlier years unambiguous.
        if (getYear(millis) == getYear(System.currentTimeMillis())) {
            return format("MM-dd", millis);
        }
        return format("yyyy-MM-dd", millis);
    }

    public String getRencentTimeNotice(long time) {
        return getRencentYearTime(time);
    }

    /**
     * 私信时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public String getRencentTimeIM(long time) {
        // Checks run from nearest to farthest: today shows only the clock, yesterday adds a
        // prefix, the current year drops the year, and anything else shows the full date and time.
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        if (isSameDay(millis, now)) {
            return format("HH:mm", millis);
        }
        // now - DAY lands on yesterday's calendar date, so this matches any time on the previous
        // day, not only times within the last 24 hours.
        if (isSameDay(millis, now - DAY)) {
            return "昨天 " + format("HH:mm", millis);
        }
        if (getYear(millis) == getYear(now)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 两段：今天和昨天为 {"今天"/"昨天", ""}，其他为 {"dd", "M月"}
     */
    public String[] getMhtCircleRencentTime(long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        if (isSameDay(millis, now)) {
            return new String[]{"今天", ""};
        }
        if (isSameDay(millis, now - DAY)) {
            return new String[]{"昨天", ""};
        }
        // Calendar.MONTH is 0-based, hence + 1; for a time on the 5th of March this returns {"05",
        // "3月"}, with the day zero-padded and the month not.
        return new String[]{format("dd", millis), (calendar(millis).get(Calendar.MONTH) + 1) + "月"};
    }

    private String getRecentWithinDay(long millis) {
        // A future timestamp gives a negative diff and is reported as "刚刚". Hours are truncated: a
        // diff of 90 minutes yields "1小时前". The under-a-day checks run before the yesterday check,
        // so a time 5 hours ago on the previous calendar day still reads as hours ago, and "昨天"
        // only covers yesterday's times at least 24 hours old.
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (isSameDay(millis, System.currentTimeMillis() - DAY)) {
            return "昨天";
        }
        return null;
    }

    /* ---------- 打卡 ---------- */

    /**
     * 打卡状态：1 白天，2 夜间，3 今天已打卡
     */
    public int getClockStatus(long clockTime) {
        long now = System.currentTimeMillis();
        // A non-positive clockTime means never clocked in, so the status is chosen from the
        // current hour alone.
        if (clockTime > 0 && isSameDay(toMillis(clockTime), now)) {
            return 3;
        }
        int hour = getHour(now);
        // Night spans 18:00 through 05:59; for example hour 22 or hour 3 gives 2, hour 12 gives 1.
        return hour >= 18 || hour < 6 ? 2 : 1;
    }

    /**
     * 今天、昨天返回文字，其他返回时间戳本身
     */
    public String getClockTimeFormat(long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        if (isSameDay(millis, now)) {
            return "今天";
        }
        if (isSameDay(millis, now - DAY)) {
            return "昨天";
        }
        // Returns the caller's raw value, in whatever unit it was passed, not a formatted date.
        return String.valueOf(time);
    }

    /* ---------- 时长 ---------- */

    /**
     * 秒 → x天x小时，不足一天为 x小时x分
     */
    public String formatDayHoursTime(long seconds) {
        // 90061 seconds gives days = 1 and hours = 3661 / 3600 = 1, so "1天1小时"; minutes are
        // dropped once there is at least one day. 3700 seconds gives "1小时1分".
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        long minutes = seconds % 3600 / 60;
        return hours + "小时" + minutes + "分";
    }

    /**
     * 秒 → HH:mm:ss
     */
    public String formatHourMinuteSecondTime(long seconds) {
        // Negative counts are clamped to zero. Hours are not wrapped at 24: 3725 gives "01:02:05",
        // and 100 hours show as "100".
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 毫秒 → mm:ss，超过一小时为 HH:mm:ss
     */
    public String formatHourMinuteSecondTime2(long millis) {
        // Milliseconds are truncated to whole seconds before formatting: 65000 gives "01:05",
        // while 3725000 gives "01:02:05".
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /* ---------- 日期计算 ---------- */

    public boolean isSameDay(long time1, long time2) {
        // Both inputs pass through toMillis, so a seconds value can be compared with a millisecond
        // value. Equality of year and day-of-year in the default time zone defines the same day.
        Calendar c1 = calendar(toMillis(time1));
        Calendar c2 = calendar(toMillis(time2));
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public boolean sameDay(long time1, long time2) {
        return isSameDay(time1, time2);
    }

    public int getYear(long time) {
        return calendar(toMillis(time)).get(Calendar.YEAR);
    }

    /**
     * 0 起的月份
     */
    public int getMonth(long time) {
        return calendar(toMillis(time)).get(Calendar.MONTH);
    }

    public int getDay(long time) {
        return calendar(toMillis(time)).get(Calendar.DAY_OF_MONTH);
    }

    public int getHour(long time) {
        return calendar(toMillis(time)).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Calendar 的星期：1 周日，2 周一 … 7 周六
     */
    public int getDayOfWeek(long time) {
        return calendar(toMillis(time)).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 今年的第几周
     */
    public int getCurrWeek() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * month is 1-based here and converted to Calendar's 0-based field. clear() resets the day and
     * time fields so only year and month decide the result; for example month 4 gives 30.
     */
    public int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * time 往前推 months 个月（毫秒）
     */
    public long getDataTaskM(long time, int months) {
        // time is used directly as milliseconds. Calendar.add clamps the day when the target month
        // is shorter, so the 31st minus one month into a 30-day month lands on the 30th.
        Calendar calendar = calendar(time);
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTimeInMillis();
    }

    /**
     * 数字转中文，lower 为 true 时用一二三，否则用壹贰叁
     */
    public String cvt(int number, boolean lower) {
        String[] digits = lower ? new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"}
                : new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[] units = lower ? new String[]{"", "十", "百", "千"} : new String[]{"", "拾", "佰", "仟"};
        // Zero is handled separately because the loop skips zero digits and would otherwise
        // produce an empty string.
        if (number == 0) {
            return digits[0];
        }
        // Only 1 to 9999 are spelled out; negatives and larger values come back as Arabic digits.
        if (number < 0 || number >= 10000) {
            return String.valueOf(number);
        }
        StringBuilder builder = new StringBuilder();
        String text = String.valueOf(number);
        boolean zero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            // unit is the digit's place index: for 1005, the "1" has unit 3 (千) and the "5" has
            // unit 0.
            int unit = text.length() - 1 - i;
            // Zeros are not written at once; a single 零 is inserted before the next non-zero
            // digit. So 1005 gives 一千零五, and trailing zeros as in 110 produce no 零 (一百一十).
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                builder.append(digits[0]);
                zero = false;
            }
            // 十几 读作“十几”而不是“一十几”
            if (!(digit == 1 && unit == 1 && i == 0)) {
                builder.append(digits[digit]);
            }
            builder.append(units[unit]);
        }
        return builder.toString();
    }

    /* ---------- 静态 ---------- */

    public static int getDayCurrent(Date date) {
        return calendar(date.getTime()).get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthCurrent(Date date) {
        return calendar(date.getTime()).get(Calendar.MONTH) + 1;
    }

    public static int getWeeksCurrent(Date date) {
        return calendar(date.getTime()).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 由生日（时间戳）算年龄
     */
    public static int getAgeFromBirthTime(long birthTime) {
        if (birthTime == 0) {
            return 0;
        }
        Calendar birth = calendar(toMillis(birthTime));
        Calendar now = Calendar.getInstance();
        // The year difference is reduced by one when this year's birthday has not yet come: with
        // the birthday in June and the current date in March, the age is the year gap minus one. A
        // future birth date would go negative and is clamped to 0.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }
}
