/*
 * Orders task categories by order_num descending; the swapped arguments turn 1, 3, 2 into 3, 2, 1.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 任务分类按 order_num 从大到小排序
 */
public class ComparatorTaskSortBean implements Comparator<TaskDataBean.TaskSortBean> {

    @Override
    public int compare(TaskDataBean.TaskSortBean o1, TaskDataBean.TaskSortBean o2) {
        return Integer.compare(o2.order_num, o1.order_num);
    }
}
