/*
 * Orders TaskUpBean items by a rank derived from each item's status, higher rank first. The
 * adapter is asked for the current time and user level on every comparison.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.adapter.UserTaskUpAdapter;

import java.util.Comparator;

/**
 * 任务按状态排序，状态取自 adapter 的当前时间和用户等级（TaskUpBean.getTaskStatus）：
 * 可领取(3) &gt; 未完成(2) &gt; 即将解锁(-1) &gt; 已完成(1)
 */
public class ComparatorTaskUpBean implements Comparator<TaskUpBean> {

    /**
     * Read on each compare call, so it must be non-null before sorting starts.
     */
    private UserTaskUpAdapter adapter;

    public ComparatorTaskUpBean(UserTaskUpAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(TaskUpBean o1, TaskUpBean o2) {
        return Integer.compare(rank(o2), rank(o1));
    }

    /**
     * Status 1 and any unlisted status fall to rank 0 and sort last; -1 is remapped to 1 so it
     * sits above them.
     */
    private int rank(TaskUpBean bean) {
        switch (bean.getTaskStatus(adapter.getCurtime(), adapter.getUserLevel())) {
            case 3:
                return 3;
            case 2:
                return 2;
            case -1:
                return 1;
            default:
                return 0;
        }
    }
}
