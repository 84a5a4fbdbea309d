/*
 * Orders TaskUpBean entries by Times ascending, so 5, 1, 3 becomes 1, 3, 5; equal values compare
 * as 0.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.TaskUpBean;

import java.util.Comparator;

/**
 * 周阅读任务按目标次数从小到大排序
 */
public class ComparatorReadTaskUpBean implements Comparator<TaskUpBean> {

    @Override
    public int compare(TaskUpBean o1, TaskUpBean o2) {
        return Integer.compare(o1.Times, o2.Times);
    }
}
