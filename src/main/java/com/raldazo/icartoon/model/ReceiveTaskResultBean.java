/*
 * Serializable outcome of receiving a task, bundling a native code, the generic ResultBean, a
 * TaskDataBean and one TaskBean together with a ReceiveTaskResult. ReceiveTaskResult lists the
 * ReceiveTaskAward entries and an achieve time; each award carries a name, an icon, a description,
 * numbers, a target type and unit, and times.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ReceiveTaskResultBean implements Serializable {
    public int nativeCode;
    public ReceiveTaskResultBean.ReceiveTaskResult receiveTaskResult;
    public ResultBean resultBean;
    public TaskDataBean.TaskBean taskBean;
    public TaskDataBean taskDataBean;

    public static class ReceiveTaskAward implements Serializable {
        public String description;
        public int extranumber;
        public String icon;
        public String name;
        public int number;
        public int target_type;
        public int target_unit;
        public int task_award_id;
        public int times;
    }

    public static class ReceiveTaskResult implements Serializable {
        public List<ReceiveTaskResultBean.ReceiveTaskAward> awardresult;
        public long achievetime;
    }
}
