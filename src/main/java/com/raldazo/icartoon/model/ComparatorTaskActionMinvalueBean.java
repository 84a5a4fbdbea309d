/*
 * Sorts task reward actions by min_value, smallest first, using plain comparisons instead of
 * subtraction, so large values cannot overflow. Equal values return 0.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

public class ComparatorTaskActionMinvalueBean implements Comparator<TaskDataBean.ActionAwardsBean> {
    @Override
    public int compare(TaskDataBean.ActionAwardsBean o1, TaskDataBean.ActionAwardsBean o2) {
        long o1Order = o1.min_value;
        long o2Order = o2.min_value;
        //按 min_value 从小到大排序
        if (o1Order > o2Order) {
            return 1;
        }
        if (o1Order == o2Order) {
            return 0;
        }
        return -1;
    }
}
