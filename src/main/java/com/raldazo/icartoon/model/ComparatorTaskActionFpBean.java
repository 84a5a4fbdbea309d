/*
 * Orders award entries by min_value ascending via Long.compare; for example, 50, 10, 30 sorts to
 * 10, 30, 50.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 完成进度奖励（finish_awards）按 min_value 从小到大排序，最后一个为最大进度
 */
public class ComparatorTaskActionFpBean implements Comparator<TaskDataBean.ActionAwardsBean> {

    @Override
    public int compare(TaskDataBean.ActionAwardsBean o1, TaskDataBean.ActionAwardsBean o2) {
        return Long.compare(o1.min_value, o2.min_value);
    }
}
