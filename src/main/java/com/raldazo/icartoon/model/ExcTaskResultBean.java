/*
 * Serializable task run result: a list that pairs each TaskBean with an int progress, plus a
 * separate list of TaskNewBean entries.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.TaskNewBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExcTaskResultBean implements Serializable {
    /**
     * Starts empty so results can be added at once; validTriggerBeans has no initializer and stays
     * null until assigned.
     */
    public List<ExcTaskResultBean.ExcTaskResult> list = new ArrayList<>();
    public List<TaskNewBean> validTriggerBeans;

    public static class ExcTaskResult implements Serializable {
        public TaskDataBean.TaskBean taskBean;
        public int taskExcProgress;
    }
}
