/*
 * Orders tasks by a three-level rank derived from three boolean flags, higher rank first, then by
 * order_num descending.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 任务排序，用 collectionsTaskDataThree 算好的标记：
 * - 有可领取动作的排在最前
 * - 全部已领取的排在最后
 * - 其余按 order_num 从大到小
 */
public class ComparatorTaskBean implements Comparator<TaskDataBean.TaskBean> {

    @Override
    public int compare(TaskDataBean.TaskBean o1, TaskDataBean.TaskBean o2) {
        int o1Rank = rank(o1);
        int o2Rank = rank(o2);
        if (o1Rank != o2Rank) {
            // Ranks 2 and 1 give -1, which places o1 first.
            return o1Rank > o2Rank ? -1 : 1;
        }
        return Integer.compare(o2.order_num, o1.order_num);
    }

    /**
     * Rank 2 whenever isHasFinishTriggerType is set, whatever the other flags. Rank 0 when
     * isHasFinishReceive is set and isHasNotFinish is not. Rank 1 otherwise.
     */
    private int rank(TaskDataBean.TaskBean bean) {
        if (bean.isHasFinishTriggerType) {
            return 2;
        }
        if (bean.isHasFinishReceive && !bean.isHasNotFinish) {
            return 0;
        }
        return 1;
    }
}
