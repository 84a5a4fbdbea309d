/*
 * Serializable task payload made of limited tasks, sort groups and a service time. Each
 * TaskSortBean groups TaskBean entries both as task_list and as taskMap keyed by Integer. Each
 * TaskBean lists its action_awards and finish_awards as ActionAwardsBean steps, and each step
 * carries an AwardBean list, icons, min and max values, and an attached TaskNewBean. Nothing in
 * these classes fills taskMap, nativeTaskBean, comparatorState or the isHas flags, so they stay
 * null, zero or false until other code sets them.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.TaskNewBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TaskDataBean implements Serializable {
    public List<TaskDataBean.TaskBean> limit_tasks;
    public long service_time;
    public List<TaskDataBean.TaskSortBean> sort_tasks;

    public static class ActionAwardsBean implements Serializable {
        public int action_type;
        public List<TaskDataBean.AwardBean> award_list;
        public int comparatorState;
        public String display;
        public long finish_time;
        public TaskDataBean.FinishTimeIcon icon;
        public int id;
        public long max_value;
        public long min_value;
        /**
         * Because this object travels with the bean, serializing an ActionAwardsBean also
         * serializes it, and a non-null value that is not Serializable makes that step fail.
         */
        public TaskNewBean nativeTaskBean;
        public int order_num;
        public long progress_add;
        public String target_limit;
        public int trigger_type;
        public int type;
        public String url;
    }

    public static class AwardBean implements Serializable {
        public int amount;
        public String award_name;
        public String description;
        public String icon;
        public int target_type;
        public int target_unit;
    }

    public static class FinishTimeIcon implements Serializable {
        public String icon_1;
        public String icon_2;
        public String icon_3;
    }

    public static class TaskBean implements Serializable {
        public List<TaskDataBean.ActionAwardsBean> action_awards;
        public String desc;
        public long end_time;
        public List<TaskDataBean.ActionAwardsBean> finish_awards;
        public int id;
        /**
         * These three flags sit beside the server fields but are never set by this class, so they
         * read false on a fresh instance.
         */
        public boolean isHasFinishReceive;
        public boolean isHasFinishTriggerType;
        public boolean isHasNotFinish;
        public int is_auto_popup;
        public int is_hidden;
        public int is_show_step;
        public String name;
        public int order_num;
        public long start_time;
        public int task_type;
        public String time_span_unit;
        public int time_span_value;
        public int time_type;
    }

    public static class TaskSortBean implements Serializable {
        public int id;
        public String name;
        public int order_num;
        /**
         * Declared as HashMap, so only a HashMap or subclass can be assigned; it is a separate
         * field from task_list, so changing one list or map leaves the other unchanged.
         */
        public HashMap<Integer, TaskDataBean.TaskBean> taskMap;
        public List<TaskDataBean.TaskBean> task_list;
    }
}
