/*
 * Sorts task reward actions by comparatorState and order_num, noting which states it has seen.
 * State 1 becomes Integer.MAX_VALUE and goes first, state 2 becomes Integer.MIN_VALUE and goes
 * last, and state 0 keeps order_num, larger first. Any other state also keeps its order_num, since
 * the switches have no default. The three flags are only ever set to true, so they report the
 * states met across every compare call on this instance.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 比较器，
 * - comparatorState 为 1 的排在最前，
 * - comparatorState 为 2 的排在最后，
 * - comparatorState 为 0 的按 order_num 从大到小
 */
public class ComparatorTaskActionBean implements Comparator<TaskDataBean.ActionAwardsBean> {
    private boolean isHasNotFinish;
    private boolean isHasFinishTriggerType;
    private boolean isHasFinishReceive;

    public boolean isHasNotFinish() {
        return isHasNotFinish;
    }

    public boolean isHasFinishTriggerType() {
        return isHasFinishTriggerType;
    }

    public boolean isHasFinishReceive() {
        return isHasFinishReceive;
    }

    @Override
    public int compare(TaskDataBean.ActionAwardsBean o1, TaskDataBean.ActionAwardsBean o2) {
        int o1Order = o1.order_num;
        int o2Order = o2.order_num;
        switch (o1.comparatorState) {
            case 0:
                o1Order = o1.order_num;
                isHasNotFinish = true;
                break;
            case 1:
                o1Order = Integer.MAX_VALUE;
                isHasFinishTriggerType = true;
                break;
            case 2:
                o1Order = Integer.MIN_VALUE;
                isHasFinishReceive = true;
                break;
        }
        switch (o2.comparatorState) {
            case 0:
                o2Order = o2.order_num;
                isHasNotFinish = true;
                break;
            case 1:
                o2Order = Integer.MAX_VALUE;
                isHasFinishTriggerType = true;
                break;
            case 2:
                o2Order = Integer.MIN_VALUE;
                isHasFinishReceive = true;
                break;
        }
        // Example: order_num 5 against 3 returns -1, so 5 sorts ahead, and a state 1 entry sorts
        // ahead of both.
        if (o1Order > o2Order) {
            return -1;
        }
        if (o1Order == o2Order) {
            return 0;
        }
        return 1;
    }
}
