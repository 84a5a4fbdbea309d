/*
 * Holds one user task as a DBFlow model and evaluates it on the device: it counts executions,
 * resets counters at cycle boundaries, and derives status and progress text. Events enter through
 * excTask, which checks getTaskStatus via taskIsEnableExecute. It then updates nativeExcTimes,
 * nativeExcId and nativeLastExcTime according to the execution-count category that getExcTimesType
 * derives from trigger_type and caches. refreshNativeProgress clears those counters when a
 * circulating task enters a new cycle. getTaskStatus combines start/end times, server and local
 * finish times and the counters into -1, 0, 1 or 2, and getExcTimesProgress uses that value to
 * format "done/target" text. Status checks also write validFinishTime as a side effect.
 */
package com.raldazo.icartoon.model.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.TaskTargetLimitBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 每日任务
 */
public class TaskNewBean extends BaseModel implements Serializable {
    public static final String NAME = "TaskNewBean";
    /**
     * Execution-count categories returned by getExcTimesType. INIT means not yet classified. A
     * task whose trigger_type is in none of the TaskTriggerType lists stays INIT, so it falls to
     * the default branches in getExcTimesProgress and isFinishTriggerType and is never counted by
     * updateTriggerTypeNativeExcTimes.
     */
    public static final int EXC_TIMES_TYPE_INIT = 0;
    public static final int EXC_TIMES_TYPE_FIX_ONCE = 1;
    public static final int EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_VALUE = 2;
    public static final int EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_MAX_VALUE = 3;
    public static final int EXC_TIMES_TYPE_FIX_TARGET = 4;
    public static final int EXC_TIMES_TYPE_NULL = 5;
    public static final int EXC_TIMES_TYPE_UNCERTAIN_FIX_TARGET = 6;
    /**
     * Suffix that an UNLOCK_COMIC_CHAPTER event value carries after an underscore. Such an event
     * moves the counter straight to min_value instead of adding to it.
     */
    public final static String FIX_ALL_CHAPTER = "allchapter";

    public long pid;

    public String user_id; //非来自后台返回值,内部定义
    public int task_id;//非来自后台返回值,内部定义
    public String task_name;
    /**
     * Cycle unit, compared as an exact lowercase string: hour, day, week, month, year, second,
     * minute or total. Any other value means a circulating task is never reset and never reported
     * as claimed.
     */
    public String time_span_unit;
    /**
     * Number of units per cycle. The hour, day, week, month and year paths take a modulo by it, so
     * it must be non-zero there; zero throws ArithmeticException.
     */
    public int time_span_value;
    public int task_type;//1:单次 2:循环型
    public int trigger_type;
    /**
     * Raw target description. FIX_TARGET tasks compare it verbatim as a string,
     * UNCERTAIN_FIX_TARGET tasks parse it as JSON into TaskTargetLimitBean, and whether it is
     * empty decides if a trigger can be classed UNCERTAIN_FIX_TARGET at all.
     */
    public String target_limit;
    /**
     * Start and end are milliseconds; the status code divides them by 1000 before comparing with
     * second-based clocks. A negative start_time gives status -1, and a start_time of 0 blocks
     * multi-unit hour to year cycles.
     */
    public long start_time;
    public long end_time;
    public int task_award_type;
    public String award_list;
    /**
     * min_value is the target count. max_value is an exclusive upper bound checked by
     * limitMaxValue, with -1 meaning unbounded.
     */
    public long min_value;
    public long max_value;
    public long progress_add;
    public String desc;
    public int task_award_order_num;
    /**
     * Server flag, where 1 means the reward is claimable. It can mark a task finished when
     * action_type is 1, and refreshNativeProgress zeroes it at a new cycle.
     */
    public int can_award;
    public int task_award_id;
    public String icon;
    public int task_order_num;
    /**
     * Server's last claim time in milliseconds. Any positive value marks a one-off task as
     * claimed, and exactly 86,400,000 makes getTaskStatus return 1 before any other check.
     */
    public long finish_time;
    public int task_sort_id;
    public int task_sort_order_num;
    public int time_type;
    public String display;
    public String url;
    /**
     * When 1, the server's can_award flag decides completion if the local count has not already
     * done so (see isFinishTriggerTypeOnServer).
     */
    public int action_type;
    public String task_sort_name;
    public int is_show_step;
    public int is_auto_popup;
    public int is_hidden;

    /**
     * Event values already counted, joined with '&', so a repeated value is not counted twice. For
     * example, "a&b" plus value "c" becomes "a&b&c", while "b" again is ignored.
     */
    public String nativeExcId;    //原生的mid获取iid，不走后台,这是trigger_type非fixed_times类型的任务完成考虑累加的条件
    public String nativeTaskID; //非来自后台返回值,内部定义
    /**
     * Local claim time in milliseconds, consulted only when the server finish_time does not
     * already mark the current period as claimed.
     */
    public long nativeFinishTime; //非来自后台返回值,内部定义
    public long nativeExcTimes; //任务自己累加次数,不走后台  节省后台访问次数 非循环型任务fixed_times类型为一次,nativeExcTimes只需为0或者1,循环型任务nativeExcTimes计次
    /**
     * Set to System.currentTimeMillis() after each successful count, so it is in milliseconds.
     * refreshNativeProgress divides it by 1000 before comparing it with cycle starts.
     */
    public long nativeLastExcTime; //最后一次执行时间,不走后台

    public boolean isFirstEmpty; //可否重置 第一个状态
    public boolean isSecondEmpty; //可否重置 第二个状态
    public boolean isThreeEmpty; //可否重置 第三个状态
    /**
     * Recomputed only by updateisFinishNullTriggerType and read by isFinishTriggerType for
     * NULL-category tasks. It keeps its old value when that method returns early or has no user to
     * read.
     */
    public boolean isFinishNullTriggerType; //针对type_null类型的单独计数

    /**
     * Written as a side effect of getTaskStatus through the claimed-state checks. It is set to
     * nativeFinishTime when only the local time marks the period claimed, otherwise to
     * finish_time, and is left untouched when the server time alone already marks it.
     */
    public long validFinishTime; //目前有效的结束时间，取后台或本地的完成时间


    /**
     * Lazily filled cache for getExcTimesType. Once it leaves INIT it is never recomputed, so
     * later changes to trigger_type or target_limit do not reclassify the task.
     */
    private int curExcTimesType = EXC_TIMES_TYPE_INIT;

    /**
     * Builds "done/target" text. status is expected to be a getTaskStatus result, where 1
     * (finished) and 2 (claimed) always show a full bar. Otherwise the local count is capped at
     * the target: min_value 5 with nativeExcTimes 7 shows "5/5", and with 3 shows "3/5". Triggers
     * in HIDE_PRO_TRIGGER_LIST and MIN_MAX tasks get an empty string.
     */
    public String getExcTimesProgress(int status) {
        if (TaskTriggerType.HIDE_PRO_TRIGGER_LIST.contains(trigger_type)) {
            return "";
        }

        String progress = "";
        switch (getExcTimesType()) {
            case TaskNewBean.EXC_TIMES_TYPE_UNCERTAIN_FIX_TARGET:
                if (status == 1 || status == 2) {
                    progress = min_value + "/" + min_value;
                } else {
                    progress = (nativeExcTimes > min_value ? min_value : nativeExcTimes) + "/" + min_value;
                }
                break;
            case TaskNewBean.EXC_TIMES_TYPE_FIX_ONCE:
                if (status == 1 || status == 2) {
                    // FIX_ONCE ignores min_value and always uses a target of 1.
                    progress = "1/1";
                } else {
                    progress = (nativeExcTimes > 1 ? 1 : nativeExcTimes) + "/" + 1;
                }
                break;

            case TaskNewBean.EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_VALUE:
                if (status == 1 || status == 2) {
                    progress = min_value + "/" + min_value;
                } else {
                    progress = (nativeExcTimes > min_value ? min_value : nativeExcTimes) + "/" + min_value;
                }
                break;

            case TaskNewBean.EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_MAX_VALUE:
                // A min/max range has no single target, so no fraction is shown.
                progress = "";
                break;

            case TaskNewBean.EXC_TIMES_TYPE_FIX_TARGET:
                if (status == 1 || status == 2) {
                    progress = min_value + "/" + min_value;
                } else {
                    progress = (nativeExcTimes > min_value ? min_value : nativeExcTimes) + "/" + min_value;
                }
                break;

            case TaskNewBean.EXC_TIMES_TYPE_NULL:
                // Among NULL-category triggers only TOTAL_LINE_MINUTE keeps a numeric count; the
                // others are yes/no conditions and get empty text.
                if (trigger_type == TaskTriggerType.TOTAL_LINE_MINUTE) {
                    if (status == 1 || status == 2) {
                        progress = min_value + "/" + min_value;
                    } else {
                        progress = (nativeExcTimes > min_value ? min_value : nativeExcTimes) + "/" + min_value;
                    }
                } else {
                    progress = "";
                }
                break;

            default:
                // Reached by tasks still classed INIT, which are formatted the same way as counted
                // tasks.
                if (status == 1 || status == 2) {
                    progress = min_value + "/" + min_value;
                } else {
                    progress = (nativeExcTimes > min_value ? min_value : nativeExcTimes) + "/" + min_value;
                }
                break;
        }
        return progress;
    }

    /**
     * Re-evaluates the yes/no condition of NULL-category triggers from user data or the clock.
     * serverTime is in milliseconds; it is reduced to seconds for the executable check but passed
     * whole to getTaskHourTime. Nothing changes when the task is not executable, when the trigger
     * is not listed below, or when a user-based trigger gets a null userBean.
     */
    public void updateisFinishNullTriggerType(UserBean userBean, long serverTime, long subservetime) {
        long currTIme = serverTime / 1000;

        // Same gate as excTask: status must be 0, or 1 with a positive max_value.
        if (!taskIsEnableExecute(currTIme, null)) return;

        switch (trigger_type) {
            case TaskTriggerType.USER_LEVEL: //用户等级达到目标范围
                if (userBean != null) {
                    // Level must lie in [min_value, max_value), or be at least min_value when
                    // max_value is -1. With min 5 and max 10, levels 5 through 9 qualify.
                    isFinishNullTriggerType = userBean.user_level >= min_value && limitMaxValue(userBean.user_level);
                }
                break;

            case TaskTriggerType.NONE:
                isFinishNullTriggerType = true;
                break;

            case TaskTriggerType.IS_VIP: //是否为卡会员
                if (userBean != null) {
                    isFinishNullTriggerType = userBean.is_card_vip == 1;
                }
                break;

            case TaskTriggerType.TOTAL_LINE_MINUTE: //本地累计次数达到最小值
                // Unlike the other cases, this reads the locally accumulated counter rather than
                // live data.
                isFinishNullTriggerType = nativeExcTimes >= min_value;
                break;

            case TaskTriggerType.SOME_TIME: //当前小时处于目标时间段
                // Hour of day, 0-23, in the device's default time zone. With min 20 and max 22 the
                // flag is true during hours 20 and 21 only.
                long currentTaskHourTime = getTaskHourTime(serverTime);
                isFinishNullTriggerType = currentTaskHourTime >= min_value && limitMaxValue(currentTaskHourTime);
                break;

            case TaskTriggerType.GOLD:
                if (userBean != null) {
                    // Only the upper bound applies here. Diamonds plus a tenth of coins must stay
                    // below max_value, or max_value must be -1; min_value is not checked.
                    isFinishNullTriggerType = limitMaxValue(userBean.diamonds + userBean.coins / 10);
                }
                break;
        }
    }

    /**
     * 执行任务，返回任务是否成功
     *
     * @param incValue 增量
     */
    public boolean excTask(long incValue, String value) {
        long currTime = System.currentTimeMillis() / 1000;
        // Uses the device clock in seconds, whereas updateisFinishNullTriggerType is given a
        // server time. The counters are only touched when this check passes; otherwise excTask
        // returns false without changing any state.
        boolean isEnableExec = taskIsEnableExecute(currTime, null);
        //任务是否存在能执行完成
        return isEnableExec && updateTriggerTypeNativeExcTimes(incValue, value, currTime);
    }

    /**
     * 累加原生执行次数
     */
    private boolean updateTriggerTypeNativeExcTimes(long incValue, String value, long currTime) {
        // Applies one event to the local counters according to the category from getExcTimesType
        // and reports whether it counted. value is matched against the task's target either as a
        // plain string or as a JSON string array. incValue is the amount to add, or for some
        // triggers the absolute value. Tasks classed NULL or INIT match no case and are never
        // counted here.
        boolean isExc = false;

        switch (getExcTimesType()) {
            case EXC_TIMES_TYPE_FIX_ONCE:
                // Counts one per event regardless of incValue.
                nativeExcTimes += 1;
                isExc = true;
                break;

            case EXC_TIMES_TYPE_UNCERTAIN_FIX_TARGET:  //trigger_type为不确定的目标数量的最小值任务类型
                isExc = false;
                // An empty value never counts for this category.
                if (!TextUtils.isEmpty(value)) {
                    String targetID;
                    TaskTargetLimitBean taskTargetLimitBean;

                    boolean isOnlyChapterID = false; //是否根据章节id为任务任务目标id
                    // For chapter-related triggers, the target id depends on whether target_limit
                    // carries a positive chapter id.
                    if (trigger_type == TaskTriggerType.LIKED_COMIC_CHAPTER || trigger_type == TaskTriggerType.DOWNLOAD_COMIC_CHAPTER || trigger_type == TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER || trigger_type == TaskTriggerType.READ_COMIC_CHAPTER
                            || trigger_type == TaskTriggerType.READ_NOVEL_CHAPTER || trigger_type == TaskTriggerType.BARRAGE_COMIC || trigger_type == TaskTriggerType.COMMENT_COMIC_CHAPTER
                            || trigger_type == TaskTriggerType.UNLOCK_COMIC_CHAPTER || trigger_type == TaskTriggerType.COMIC_VIDEO_PLAY || trigger_type == TaskTriggerType.COMIC_VIDEO_DOWNLOAD) {
                        try {
                            // If target_limit is not valid JSON for TaskTargetLimitBean, the whole
                            // string is taken as the target id.
                            taskTargetLimitBean = JSON.parseObject(target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            taskTargetLimitBean = new TaskTargetLimitBean();
                            taskTargetLimitBean.id = target_limit;
                        }
                        if (taskTargetLimitBean != null) {
                            // No positive chapter id: the code below matches on id alone and uses
                            // the part after '_' in value as a dedup key.
                            if (taskTargetLimitBean.getChapterID() <= 0) {
                                targetID = taskTargetLimitBean.id;
                                isOnlyChapterID = true;
                            } else {
                                // With a chapter id, the combined id from getIdChapter is the
                                // target.
                                targetID = taskTargetLimitBean.getIdChapter();
                            }
                        } else {
                            targetID = null;
                        }
                    } else {
                        try {
                            taskTargetLimitBean = JSON.parseObject(target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            taskTargetLimitBean = new TaskTargetLimitBean();
                            taskTargetLimitBean.id = target_limit;
                        }
                        if (taskTargetLimitBean != null) {
                            targetID = taskTargetLimitBean.id;
                        } else {
                            targetID = null;
                        }
                    }

                    //连续观看漫画章节任务类型如果传的都是allchapter不用累计次数
                    if (trigger_type == TaskTriggerType.UNLOCK_COMIC_CHAPTER) {
                        // A value of the form "X_allchapter" short-circuits this trigger. If X
                        // equals the part of targetID before its first '_', the counter jumps to
                        // min_value. Either way, no further matching or adding happens for that
                        // event.
                        boolean isAllChapter = false;
                        try {
                            String[] array = value.split("_");
                            if (array.length == 2 && FIX_ALL_CHAPTER.equals(array[1])) {
                                isAllChapter = true;
                                String valueComic = array[0];
                                String targetIdComic = null;
                                if (!TextUtils.isEmpty(targetID)) {
                                    targetIdComic = targetID.split("_")[0];
                                }
                                if (!TextUtils.isEmpty(valueComic) && valueComic.equals(targetIdComic)) { //传入的值如果和任务配置的一样直接将任务结束
                                    nativeExcTimes = min_value;
                                    isExc = true;
                                }
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (isAllChapter) {
                            // This break leaves the whole switch and skips the matching and
                            // increment below. nativeLastExcTime is still stamped if the counter
                            // was set above.
                            break;
                        }
                    }
                    if (isOnlyChapterID) {
                        // value is split on '_': the first part must equal targetID, and the
                        // optional second part is a dedup key stored in nativeExcId.
                        String[] valueArray = value.split("_");
                        if (!valueArray[0].equals(targetID)) { //如果不等判断是否在数组中
                            try {
                                // Fallback for a JSON array value: only the first element's part
                                // before '_' is checked. A match counts without recording any
                                // dedup key, and an empty or non-array value is not counted.
                                List<String> valueList = JSON.parseArray(value, String.class);
                                String valueId2 = valueList.get(0).split("_")[0];
                                isExc = valueId2.equals(targetID);
                            } catch (Throwable throwable) {
                                //不是数组时不累计
                            }
                        } else { //类型相等，判断是否存在拼接的值中
                            String valueTime = null;
                            // A dedup key is only taken when value has exactly two parts, so "T"
                            // or "T_a_b" counts on every event.
                            if (valueArray.length == 2) {
                                valueTime = valueArray[1];
                            }
                            if (TextUtils.isEmpty(valueTime)) { //为空证明任务时间内只能执行一次
                                isExc = true;
                            } else if (TextUtils.isEmpty(nativeExcId) || TextUtils.isEmpty(nativeExcId.trim())) {
                                nativeExcId = valueTime;
                                isExc = true;
                            } else if (nativeExcId.contains("&")) {
                                // A key is appended only if it is not already in the '&'-separated
                                // list. With list "a&b", value "T_c" counts and the list becomes
                                // "a&b&c"; value "T_b" does not count.
                                List<String> list = Arrays.asList(nativeExcId.split("&"));
                                if (!list.contains(valueTime)) {
                                    nativeExcId = nativeExcId + "&" + valueTime;
                                    isExc = true;
                                }
                            } else {
                                if (!nativeExcId.equals(valueTime)) {
                                    nativeExcId = nativeExcId + "&" + valueTime;
                                    isExc = true;
                                }
                            }
                        }
                    } else {
                        // Without the chapter rules, value must equal targetID exactly or be a
                        // JSON array containing it. A differing non-JSON value is not counted.
                        if (!value.equals(targetID)) {
                            try {
                                List<String> list = JSON.parseArray(value, String.class);
                                if (list.contains(targetID)) {
                                    isExc = true;
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else {
                            isExc = true;
                        }

                    }
                    if (isExc) {
                        // These two triggers add exactly 1 per match when isOnlyChapterID is
                        // false, ignoring incValue; every other match adds incValue.
                        if ((trigger_type == TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER || trigger_type == TaskTriggerType.UNLOCK_COMIC_CHAPTER) && !isOnlyChapterID) {
                            nativeExcTimes += 1;
                        } else {
                            nativeExcTimes += incValue;
                        }
                    }

                }
                break;

            case EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_VALUE:
                // Daily login counts at most once per day: only when the previous count, in
                // milliseconds, is before the start of the current day returned by Utils.
                if (trigger_type == TaskTriggerType.TOTAL_LOGIN) { //判断是否为APP每日登录
                    long zeroTime = Utils.getTaskTimeDayZeroTime(1000 * currTime);
                    if (nativeLastExcTime < zeroTime) {
                        nativeExcTimes += incValue;
                        isExc = true;
                    }
                } else if (trigger_type == TaskTriggerType.EDIT_USER_INFO_PROGRESS) {
                    // Here incValue is an absolute progress figure. It replaces the counter and
                    // counts only when it differs, so sending the same figure again returns false.
                    if (nativeExcTimes != incValue) {
                        nativeExcTimes = incValue;
                        isExc = true;
                    }
                } else if (trigger_type == TaskTriggerType.POST_CARD //判断是否为某些需要累计后台执行次数的触发类型
                        || trigger_type == TaskTriggerType.LIKE_NOVEL
                        || trigger_type == TaskTriggerType.ADD_NOVEL_MARK
                        || trigger_type == TaskTriggerType.ADD_COMIC_BOOKMARK
                        || trigger_type == TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER
                        || trigger_type == TaskTriggerType.READ_MINUTE
                        || trigger_type == TaskTriggerType.TOTAL_SHARE
                        || trigger_type == TaskTriggerType.TOTAL_COMMENT
                        || trigger_type == TaskTriggerType.TOTAL_REWARD
                        || trigger_type == TaskTriggerType.TOTAL_GIFT_PRICE
                        ) {
                    // These triggers add incValue on every event, with no dedup by value.
                    nativeExcTimes += incValue;
                    isExc = true;
                } else if (TextUtils.isEmpty(value)) {
                    // With no value to dedup on, each event adds.
                    nativeExcTimes += incValue;
                    isExc = true;
                } else if (TextUtils.isEmpty(nativeExcId) || TextUtils.isEmpty(nativeExcId.trim())) {
                    // The remaining triggers dedup on the whole value against the '&'-joined list,
                    // the same way as the chapter key above.
                    nativeExcId = value;
                    nativeExcTimes += incValue;
                    isExc = true;
                } else if (nativeExcId.contains("&")) {
                    List<String> list = Arrays.asList(nativeExcId.split("&"));
                    if (!list.contains(value)) {
                        nativeExcId = nativeExcId + "&" + value;
                        nativeExcTimes += incValue;
                        isExc = true;
                    }
                } else {
                    if (!nativeExcId.equals(value)) {
                        nativeExcId = nativeExcId + "&" + value;
                        nativeExcTimes += incValue;
                        isExc = true;
                    }
                }
                break;

            case EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_MAX_VALUE:
                isExc = false;
                // incValue must fall in [min_value, max_value), or be at least min_value when
                // max_value is -1; it then replaces the counter. With min 10 and max 20, 15 sets
                // the counter to 15, while 20 returns false and leaves the counter as it was.
                if (incValue >= min_value && limitMaxValue(incValue)) {
                    isExc = true;
                } else {
                    break;
                }
                nativeExcTimes = incValue;
                break;

            case EXC_TIMES_TYPE_FIX_TARGET:
                isExc = false;
                // Compares value with the raw target_limit string, not a parsed bean; a JSON array
                // value counts when any element equals it.
                if (TextUtils.isEmpty(value)) break;
                if (value.equals(target_limit)) {
                    isExc = true;
                    nativeExcTimes += incValue;
                } else {
                    try {
                        List<String> list = JSON.parseArray(value, String.class);
                        if (list.contains(target_limit)) {
                            nativeExcTimes += incValue;
                            isExc = true;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                break;
        }
        if (isExc) {
            // Timestamp in milliseconds; it drives the once-per-day login check and the cycle
            // reset in refreshNativeProgress.
            nativeLastExcTime = System.currentTimeMillis();
        }

        return isExc;
    }

    /**
     * 刷新任务
     */
    public boolean refreshNativeProgress(long currTime) {
        // Resets local progress when a circulating task has entered a cycle that started after its
        // last counted event; currTime is in seconds. One-off tasks and the units total, second
        // and minute never reset here. Example for day units with time_span_value 3: five days
        // after the start day, cycle is 5 and 5 % 3 = 2, so the current cycle began two days ago,
        // and a last count before that day triggers a reset.
        boolean isRefresh = false;

        if (isCirculateTask()) {
            // Milliseconds to seconds, to match the cycle starts computed below.
            long lastExcTime = nativeLastExcTime / 1000;

            if ("hour".equals(time_span_unit)) {
                long startHour = Utils.getTaskHourZeroTime(start_time) / 1000;
                long currentHour = Utils.getTaskHourZeroTime(currTime * 1000) / 1000;
                long cycle = (currentHour - startHour) / (3600);
                // A negative cycle means the current time is before the start hour, so there is no
                // reset.
                if (cycle >= 0) {
                    // % and * share precedence and bind left to right, so this subtracts (cycle %
                    // time_span_value) whole hours to reach the start of the current cycle.
                    currentHour = currentHour - (cycle % time_span_value * 3600);
                    if (currentHour > lastExcTime) { //上次执行时间小于目前周期的起始时间
                        isRefresh = true;
                    }
                }
            } else if ("day".equals(time_span_unit)) {
                long startCurTime = Utils.getTaskTimeDayZeroTime(start_time) / 1000;
                long currentTime = Utils.getTaskTimeDayZeroTime(currTime * 1000) / 1000;
                long cycle = (currentTime - startCurTime) / (60 * 60 * 24);
                if (cycle >= 0) {
                    currentTime = currentTime - (cycle % time_span_value * 60 * 60 * 24);
                    if (currentTime > lastExcTime) {
                        isRefresh = true;
                    }
                }
            } else if ("week".equals(time_span_unit)) {
                long startCurTime = Utils.getTaskWeekMonDayTime(start_time) / 1000;
                long currentTime = Utils.getTaskWeekMonDayTime(currTime * 1000) / 1000;
                long cycle = (currentTime - startCurTime) / (60 * 60 * 24 * 7);
                if (cycle >= 0) {
                    currentTime = currentTime - (cycle % time_span_value * 60 * 60 * 24 * 7);
                    if (currentTime > lastExcTime) {
                        isRefresh = true;
                    }
                }
            } else if ("month".equals(time_span_unit)) {
                //获取当前周期开始时间
                long currentTime = getTaskStartFixCycleMonthTime(start_time, currTime * 1000);
                currentTime = currentTime / 1000;
                if (currentTime > 0 && currentTime > lastExcTime) { //时间大于0证明存在周期
                    isRefresh = true;
                }
            } else if ("year".equals(time_span_unit)) {
                //获取当前周期开始时间
                long currentTime = getTaskStartFixCycleYearTime(start_time, currTime * 1000);
                currentTime = currentTime / 1000;
                if (currentTime > 0 && currentTime > lastExcTime) { //时间大于0证明存在周期
                    isRefresh = true;
                }
            } else if ("total".equals(time_span_unit)) {

            } else if ("second".equals(time_span_unit)) {

            } else if ("minute".equals(time_span_unit)) {

            }
        }

        if (isRefresh) {
            // Zeroing nativeLastExcTime also reopens the once-per-day login count for the new
            // cycle.
            nativeExcTimes = 0;
            nativeLastExcTime = 0;
            can_award = 0; //同时重置后台当前可领取奖励次数
        }

        if (trigger_type == TaskTriggerType.TOTAL_LOGIN) {   //若任务是APP每日登录任务，则马上up保存计为一次执行
            // Runs on every refresh, after any reset. The once-per-day check in
            // updateTriggerTypeNativeExcTimes keeps repeated refreshes from counting more than
            // once a day. excTask uses the device clock rather than currTime.
            excTask(1, null);
        }

        return isRefresh;
    }

    /**
     * 任务是否可执行，可执行才可以执行达到目标数量计数
     * 可执行的条件是
     * 1.活动对此帐号可显示
     * 2.任务处于未完成状态
     * 3.有奖励次数
     */
    private boolean taskIsEnableExecute(long currTime, UserBean userBean) {
        // Executable means not yet finished (status 0), or finished but unclaimed with a positive
        // max_value, so counting can continue toward the cap. Status -1 (not started) and 2
        // (claimed) block counting.
        return isReachLimitShow(userBean) && (getTaskStatus(currTime, isCirculateTask()) == 0
                || getTaskStatus(currTime, isCirculateTask()) == 1 && max_value > 0);
    }

    /**
     * 获取任务状态：未开始 已完成 已领取 完成(目标值已达到)
     *
     * @return -1: 未开始 0: 未完成  1: 已完成   2: 已领取(完成)
     * 返回值肯定为负数时，任务不考虑开始时间
     */
    public int getTaskStatus(long currTime) {
        // The public entry takes milliseconds and converts them to seconds for the private
        // overload.
        return getTaskStatus(currTime / 1000, isCirculateTask());
    }

    /**
     * 获取任务状态：未开始 已完成 已领取 完成(目标值已达到)
     *
     * @return -1: 未开始 0: 未完成  1: 已完成   2: 已领取(完成)
     * 返回值肯定为负数时，任务不考虑开始时间
     */
    private int getTaskStatus(long currTime, boolean isCircul) {
        //完成时间为一天的毫秒数时直接返回已完成
        if (finish_time == 24 * 60 * 60 * 1000L) {
            // A finish_time of exactly one day in milliseconds short-circuits every other check.
            return 1;
        }

        if (start_time < 0) {
            //任务肯定存在开始时间
            return -1;
        }

        // start_time is in milliseconds while currTime is in seconds, hence the division.
        if (currTime >= start_time / 1000) {
            if (!isCircul) {//固定时间没有循环类任务的状态类型
                // One-off tasks must also be inside [start_time, end_time], both bounds inclusive;
                // after end_time they report -1.
                if (!fixTimeTaskIsStart(currTime)) {
                    return -1;
                }
            } else { //固定周期需要进行一次状态判断
                // Multi-unit cycles in these units are anchored at start_time, so a zero
                // start_time makes them report not started.
                if (time_span_value > 1) { //多个周期任务才有如下固定开始类型
                    if ("hour".equals(time_span_unit) || "day".equals(time_span_unit)
                            || "week".equals(time_span_unit) || "month".equals(time_span_unit)
                            || "year".equals(time_span_unit)) {
                        if (start_time == 0 || currTime < start_time / 1000) {
                            return -1;
                        }
                    }
                }
            }
            // Claimed takes precedence over finished. isFinishReceive runs first and may update
            // validFinishTime.
            return isFinishReceive(currTime, isCircul) ? 2 : (isFinishTriggerType() ? 1 : 0);
        }

        return -1;
    }

    /**
     * 固定时间内的任务是否已经开始（是否在任务持续时间内）
     *
     * @return true or false
     */
    private boolean fixTimeTaskIsStart(long currTime) {
        return currTime >= start_time / 1000 && currTime <= end_time / 1000;
    }

    /**
     * Any task_type other than 1, including values other than 2, is treated as repeating.
     */
    private boolean isCirculateTask() {
        return task_type != 1;
    }

    /**
     * Decides whether the target is reached in the current cycle. Counted categories need
     * min_value <= nativeExcTimes < max_value (max -1 means no cap), so a counter that reaches
     * max_value no longer counts as finished: with min 3 and max 5, counts 3 and 4 finish but 5
     * does not. FIX_ONCE needs one event, and NULL reads the flag set by
     * updateisFinishNullTriggerType.
     */
    private boolean isFinishTriggerType() {
        boolean bool;

        switch (getExcTimesType()) {
            case EXC_TIMES_TYPE_UNCERTAIN_FIX_TARGET: //扩展多个目标值任务类型
                bool = nativeExcTimes >= min_value && limitMaxValue(nativeExcTimes);
                break;

            case EXC_TIMES_TYPE_FIX_ONCE:
                bool = nativeExcTimes >= 1;
                break;

            case EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_VALUE:
                bool = nativeExcTimes >= min_value && limitMaxValue(nativeExcTimes);
                break;

            case EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_MAX_VALUE:
                bool = nativeExcTimes >= min_value && limitMaxValue(nativeExcTimes);
                break;

            case EXC_TIMES_TYPE_FIX_TARGET:
                bool = nativeExcTimes >= min_value && limitMaxValue(nativeExcTimes);
                break;

            case EXC_TIMES_TYPE_NULL:
                bool = isFinishNullTriggerType;
                break;

            default:
                // Unclassified tasks with action_type 1 rely only on the server flag; the others
                // compare the counter with min_value, with no upper cap.
                bool = action_type == 1 ? can_award == 1 : nativeExcTimes >= min_value;
                break;
        }

        return isFinishTriggerTypeOnServer(bool);
    }

    /**
     * 是否已达到目标任务值，action_type为1时以后台的可领取状态为准
     */
    private boolean isFinishTriggerTypeOnServer(boolean bIsFinish) {
        // The server flag can only turn a false result into true, never the reverse.
        if (action_type == 1 && !bIsFinish) {
            bIsFinish = can_award == 1;
        }
        return bIsFinish;
    }

    /**
     * 是否已领取
     */
    private boolean isFinishReceive(long currTime, boolean isCirculateTask) {
        // Returns whether the reward for the current period was claimed. One-off tasks check the
        // server time, then the local one. Circulating tasks with a non-negative start defer to
        // isFinishReceiveFixCycle, and a circulating task with a negative start_time reports
        // false.
        boolean isFinish = false;

        if (!isCirculateTask) {
            if (finish_time > 0) { //领取的最后一次完成的时间有说明领取过
                isFinish = true;
            }

            if (!isFinish) { //后台不存在完成时间,判断本地是否存在
                if (nativeFinishTime > 0) {
                    isFinish = true;
                }
                // Only reached when the server shows no claim; records whichever finish time
                // decided the result.
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if (start_time >= 0) { //循环任务需要考虑循环周期
            return isFinishReceiveFixCycle(currTime, isCirculateTask);
        }
        return isFinish;
    }

    /**
     * 固定周期型任务是否已领取,需要考虑循环周期
     */
    private boolean isFinishReceiveFixCycle(long currTime, boolean isCirculateTask) {
        // Claimed means the server finish time or, failing that, the local one falls inside the
        // current cycle. Both finish times are milliseconds reduced to seconds, and currTime is in
        // seconds. Units not handled below return false.
        boolean isFinish = false;

        long serverTime = finish_time / 1000;
        long localTime = nativeFinishTime / 1000;

        long currentTime;
        if ("second".equals(time_span_unit)) {
            // Second and minute cycles are sliding windows from the last claim. With 30-minute
            // spans, a claim at time T still counts at T + 1800 seconds but not at T + 1801.
            if (currTime > serverTime + time_span_value) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currTime <= localTime + time_span_value;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("minute".equals(time_span_unit)) {
            if (currTime > serverTime + time_span_value * 60) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currTime <= localTime + time_span_value * 60;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("hour".equals(time_span_unit)) { //以小时为单位的固定周期活动
            long startHour = Utils.getTaskHourZeroTime(start_time) / 1000;
            long currentHour = Utils.getTaskHourZeroTime(currTime * 1000) / 1000;
            long cycle = (currentHour - startHour) / (3600);
            // The cycle start is found as in refreshNativeProgress, and the claim must be at or
            // after that start. A current time before the start hour gives a negative cycle, and
            // the result stays false.
            if (cycle >= 0) {
                currentHour = currentHour - (cycle % time_span_value * 3600);
                if (currentHour > serverTime) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }
                //时间也需要满足当前周期要求
                if (!isFinish) {
                    isFinish = currentHour <= localTime;
                    validFinishTime = isFinish ? nativeFinishTime : finish_time;
                }
            }
        } else if ("day".equals(time_span_unit)) { //以天为单位的固定每几天活动
            long startCurTime = Utils.getTaskTimeDayZeroTime(start_time) / 1000;
            currentTime = Utils.getTaskTimeDayZeroTime(currTime * 1000) / 1000;
            //算出天数
            long cycle = (currentTime - startCurTime) / (60 * 60 * 24);
            if (cycle >= 0) {
                currentTime = currentTime - (cycle % time_span_value * 60 * 60 * 24);
                if (currentTime > serverTime) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }
                //时间也需要满足当前周期要求
                if (!isFinish) {
                    isFinish = currentTime <= localTime;
                    validFinishTime = isFinish ? nativeFinishTime : finish_time;
                }
            }
        } else if ("week".equals(time_span_unit)) { //以周为单位的固定周期活动
            long startCurTime = Utils.getTaskWeekMonDayTime(start_time) / 1000;
            currentTime = Utils.getTaskWeekMonDayTime(currTime * 1000) / 1000;
            //算出周数周期
            long cycle = (currentTime - startCurTime) / (60 * 60 * 24 * 7);
            if (cycle >= 0) {
                currentTime = currentTime - (cycle % time_span_value * 60 * 60 * 24 * 7);
                if (currentTime > serverTime) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }
                //时间也需要满足当前周期要求
                if (!isFinish) {
                    isFinish = currentTime <= localTime;
                    validFinishTime = isFinish ? nativeFinishTime : finish_time;
                }
            }

        } else if ("month".equals(time_span_unit)) { //以月为单位的固定周期活动
            //获取当前周期开始时间
            currentTime = getTaskStartFixCycleMonthTime(start_time, currTime * 1000);
            currentTime = currentTime / 1000;
            // The helper returns -1 before start_time, so a non-positive cycle start leaves the
            // result false.
            if (currentTime <= 0) {
            } else {
                if (currentTime > serverTime) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }
                //时间也需要满足当前周期要求
                if (!isFinish) {
                    isFinish = currentTime <= localTime;
                    validFinishTime = isFinish ? nativeFinishTime : finish_time;
                }
            }
        } else if ("year".equals(time_span_unit)) { //以年为单位的固定周期活动
            //获取当前周期开始时间
            currentTime = getTaskStartFixCycleYearTime(start_time, currTime * 1000);
            currentTime = currentTime / 1000;
            if (currentTime <= 0) {
            } else {
                if (currentTime > serverTime) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }
                //时间也需要满足当前周期要求
                if (!isFinish) {
                    isFinish = currentTime <= localTime;
                    validFinishTime = isFinish ? nativeFinishTime : finish_time;
                }
            }
        } else if ("total".equals(time_span_unit)) { //从头开始其实就相当于非循环类型，以总数来判断周期
            // total never rolls over, so it behaves like a one-off task.
            if (finish_time > 0) { //领取的最后一次完成的时间有说明领取过
                isFinish = true;
            }
            if (!isFinish) { //后台不存在完成时间,判断本地是否存在
                if (nativeFinishTime > 0) {
                    isFinish = true;
                }
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        }
        return isFinish;
    }

    /**
     * 动态周期型是否完成,需要考虑一个带开始和结束时间的周期是否完成情况，扩展周期
     */
    private boolean isFinishReceiveDynamicCycle(long currTime, boolean isCirculateTask) {
        // Variant whose window ends at the current unit and reaches back time_span_value - 1
        // units, instead of being anchored at start_time. For example, day units with span 3
        // accept claims made since the start of the day two days before today. Second, minute and
        // total units behave as in isFinishReceiveFixCycle.
        boolean isFinish = false;

        long serverTime = finish_time / 1000;
        long localTime = nativeFinishTime / 1000;

        long currentTime;
        if ("second".equals(time_span_unit)) {
            if (currTime > serverTime + time_span_value) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currTime <= localTime + time_span_value;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("minute".equals(time_span_unit)) {
            if (currTime > serverTime + time_span_value * 60) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currTime <= localTime + time_span_value * 60;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("hour".equals(time_span_unit)) { //以小时为单位的周期活动
            long currentTime_ = Utils.getTaskHourZeroTime(currTime * 1000) / 1000;
            currentTime = currentTime_ - (time_span_value - 1) * 3600;
            if (currentTime > serverTime) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currentTime <= localTime;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("day".equals(time_span_unit)) { //以天为单位的周期活动
            long currentTime_ = Utils.getTaskTimeDayZeroTime(currTime * 1000) / 1000;
            currentTime = currentTime_ - (time_span_value - 1) * 60 * 60 * 24;
            if (currentTime > serverTime) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currentTime <= localTime;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("week".equals(time_span_unit)) { //以周为单位的周期活动
            long currentTime_ = Utils.getTaskWeekMonDayTime(currTime * 1000) / 1000;
            currentTime = currentTime_ - (time_span_value - 1) * 60 * 60 * 24 * 7;
            if (currentTime > serverTime) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currentTime <= localTime;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("month".equals(time_span_unit)) { //以月为单位的周期活动
            //获取当前周期开始时间
            currentTime = DateHelper.getInstance().getDataTaskM(Utils.getCurMonthZeroTime(), time_span_value - 1) / 1000;
            if (currentTime > serverTime) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currentTime <= localTime;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("year".equals(time_span_unit)) { //以年为单位的周期活动
            currentTime = Utils.getYearZeroTime(time_span_value - 1) / 1000;
            if (currentTime > serverTime) {
                isFinish = false;
            } else {
                isFinish = true;
            }
            //时间也需要满足当前周期要求
            if (!isFinish) {
                isFinish = currentTime <= localTime;
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        } else if ("total".equals(time_span_unit)) { //从头开始其实就相当于非循环类型，以总数来判断周期
            if (finish_time > 0) { //领取的最后一次完成的时间有说明领取过
                isFinish = true;
            }
            if (!isFinish) { //后台不存在完成时间,判断本地是否存在
                if (nativeFinishTime > 0) {
                    isFinish = true;
                }
                validFinishTime = isFinish ? nativeFinishTime : finish_time;
            }
        }
        return isFinish;
    }

    /**
     * 获取任务trigger_type的执行次数类型
     */
    private int getExcTimesType() {
        // Classifies trigger_type by the first TaskTriggerType list that contains it, checked in
        // the order below, and caches the result. UNCERTAIN_FIX_TARGET comes first but applies
        // only when target_limit is non-empty; otherwise the later lists are tried.
        if (curExcTimesType == EXC_TIMES_TYPE_INIT) {
            if (TaskTriggerType.UNCERTAIN_FIX_TARGET.contains(trigger_type) && !TextUtils.isEmpty(target_limit)) { //不确定但是有是target_limit的固定目标值任务类型
                curExcTimesType = EXC_TIMES_TYPE_UNCERTAIN_FIX_TARGET;
            } else if (TaskTriggerType.FIX_ONCE.contains(trigger_type)) {
                curExcTimesType = EXC_TIMES_TYPE_FIX_ONCE;
            } else if (TaskTriggerType.DYNAMIC_LIMIT_MIN_VALUE.contains(trigger_type)) {
                curExcTimesType = EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_VALUE;
            } else if (TaskTriggerType.DYNAMIC_LIMIT_MIN_MAX_VALUE.contains(trigger_type)) {
                curExcTimesType = EXC_TIMES_TYPE_DYNAMIC_LIMIT_MIN_MAX_VALUE;
            } else if (TaskTriggerType.FIX_TARGET.contains(trigger_type)) {
                curExcTimesType = EXC_TIMES_TYPE_FIX_TARGET;
            } else if (TaskTriggerType.TYPE_NULL.contains(trigger_type)) {
                curExcTimesType = EXC_TIMES_TYPE_NULL;
            }
        }
        return curExcTimesType;
    }

    /**
     * @param startCircleTimes 开始执行时间
     * @param currTime         判断当前时间是否达到开始时间
     * @return 返回>0为符合时间条件周期开始时间
     */
    private long getTaskStartFixCycleMonthTime(long startCircleTimes, long currTime) {
        // Both arguments are milliseconds. Returns -1 before the start; otherwise returns midnight
        // on day 1 of the month that opens the current cycle. Month numbers in the arithmetic are
        // 1-based, from getCalendarMonth.
        if (currTime < startCircleTimes) {  //当前时间小于start_time时间，不进行周期判断，直接返回
            return -1;
        }
        long lastStartTime = 0; //默认开始不存在周期
        //判断当前周期月份,算出距离开始时间的相差月份数,然后算出当前时间对应的周期年月
        Calendar calendarBegin = Calendar.getInstance();
        calendarBegin.setTime(new Date(startCircleTimes));
        int beginYear = calendarBegin.get(Calendar.YEAR);
        int beginMonth = getCalendarMonth(calendarBegin);  //获取起始月份

        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date(currTime));
        int currYear = calendarCurrent.get(Calendar.YEAR);
        int currMonth = getCalendarMonth(calendarCurrent);  //获取当前月份
        int month = currYear - beginYear;
        // Months elapsed since the start month; the remainder by time_span_value is how far into
        // the current cycle we are. With start month 11, current month 2 of the following year and
        // span 3: 12 + 2 - 11 = 3, remainder 0, so the cycle starts in the current month.
        month = month * 12 + currMonth - beginMonth;
        int incrementMonth = month % time_span_value;
        int beginPeriodYear = -1;
        int beginPeriodMonth;
        // When subtracting stays within the current year, the month is simply reduced; otherwise
        // the cycle began in an earlier year.
        if (currMonth > incrementMonth) {
            beginPeriodYear = currYear;
            beginPeriodMonth = currMonth - incrementMonth;
        } else {
            beginPeriodYear = currYear - 1;
            int monthDiff = currMonth - incrementMonth;
            // Java's % keeps the sign of the left operand. Start month 11, current month 1 of the
            // next year and span 3 give 2 elapsed months and monthDiff = -1. Then -1 % 12 = -1,
            // plus 12 gives 11, and -1 / 12 = 0 keeps the previous year, so the cycle starts in
            // month 11 of that year.
            beginPeriodMonth = monthDiff % 12 + 12;
            beginPeriodYear = beginPeriodYear + monthDiff / 12;
        }
        // Converts back to Calendar's 0-based month before building the result.
        if (calendarCurrent.getActualMinimum(Calendar.MONTH) == Calendar.JANUARY) {
            beginPeriodMonth = beginPeriodMonth - 1;
        }
        Calendar resultCalendar = Calendar.getInstance();
        // Built from Calendar.getInstance(), so the boundary is midnight in the device's default
        // time zone.
        resultCalendar.set(beginPeriodYear, beginPeriodMonth, 1, 0, 0, 0);
        resultCalendar.set(Calendar.DAY_OF_MONTH, resultCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        lastStartTime = resultCalendar.getTimeInMillis();
        return lastStartTime;
    }

    /**
     * @param startCircleTimes 开始执行时间
     * @param currTime         判断当前时间是否达到开始时间
     * @return 返回>0为符合时间条件周期开始时间
     */
    private long getTaskStartFixCycleYearTime(long startCircleTimes, long currTime) {
        // Same contract as the month variant but at year granularity. With start year Y, current
        // year Y + 5 and span 2, 5 % 2 = 1, so the cycle began on the first day of year Y + 4.
        if (currTime < startCircleTimes) {  //当前时间小于start_time时间，不进行周期判断，直接返回
            return -1;
        }
        long lastStartTime = 0; //默认开始不存在周期
        //算出距离开始时间的相差年数,然后算出当前时间对应的周期年份
        Calendar calendarBegin = Calendar.getInstance();
        calendarBegin.setTime(new Date(startCircleTimes));
        int beginYear = calendarBegin.get(Calendar.YEAR);

        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date(currTime));
        int currYear = calendarCurrent.get(Calendar.YEAR);
        int year = currYear - beginYear;
        year = year % time_span_value;
        int beginPeriodYear = currYear - year;
        int beginPeriodMonth = calendarCurrent.getActualMinimum(Calendar.MONTH);
        Calendar resultCalendar = Calendar.getInstance();
        resultCalendar.set(beginPeriodYear, beginPeriodMonth, 1, 0, 0, 0);
        resultCalendar.set(Calendar.DAY_OF_MONTH, resultCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        lastStartTime = resultCalendar.getTimeInMillis();
        return lastStartTime;
    }

    /**
     * 获取时间戳的小时时间
     */
    private int getTaskHourTime(long currTime) {
        // currTime is in milliseconds; returns HOUR_OF_DAY, 0 to 23, in the default time zone.
        int day = 0;
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date(currTime));
        day = calendarCurrent.get(Calendar.HOUR_OF_DAY);
        return day;
    }

    private int getCalendarMonth(Calendar calendar) {
        int month = 0;
        int i_Month = calendar.get(Calendar.MONTH);
        int actualMinimum = calendar.getActualMinimum(Calendar.MONTH);
        // Calendar months are 0-based (JANUARY is 0), so this yields 1 to 12 for the Gregorian
        // calendar.
        if (actualMinimum == Calendar.JANUARY) {
            i_Month++;
        }
        month = i_Month;
        return month;
    }

    /**
     * 判断是否达到最大值
     *
     * @return true:没有上限或者未达到上限 false:达到上限
     */
    private boolean limitMaxValue(long nativeExcTimes) {
        // Exclusive bound: with max_value 5, 4 passes and 5 fails. -1 disables the check, and
        // max_value 0 rejects every non-negative value.
        return max_value == -1 || nativeExcTimes < max_value;
    }

    /**
     * 任务是否达到显示条件
     *
     * @param userBean 达到用户状态条件
     */
    private boolean isReachLimitShow(UserBean userBean) {
        // Always returns true and never reads userBean, so taskIsEnableExecute depends on task
        // status alone.
        return true;
    }
}
