/*
 * Sorts task user entries by a rank computed for each entry, highest first, using the userL level
 * passed at construction.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.TaskUserBean;

import java.util.Comparator;

public class ComparatorTaskUserBean implements Comparator<TaskUserBean> {

    private int userL = 0;

    public ComparatorTaskUserBean(int userL) {
        this.userL = userL;
    }

    @Override
    public int compare(TaskUserBean o1, TaskUserBean o2) {
        int sort = -1;
        int o1Sort = -1;
        int o2Sort = -1;
        // Rank: flag 1 gives 3, or 1 when Rprize is true; otherwise 2 if Tlevel is at most userL,
        // else -1. With userL 5, an entry with flag 0 and Tlevel 3 ranks 2 and sorts ahead of one
        // with flag 1 and Rprize true.
        if (o1.flag == 1) {
            o1Sort = 3;
            if (o1.Rprize) {
                o1Sort = 1;
            }
        } else if (o1.Tlevel <= userL) {
            o1Sort = 2;
        }

        if (o2.flag == 1) {
            o2Sort = 3;
            if (o2.Rprize) {
                o2Sort = 1;
            }
        } else if (o2.Tlevel <= userL) {
            o2Sort = 2;
        }

        if (o1Sort > o2Sort) {
            sort = -1;
        } else if (o1Sort == o2Sort) {
            sort = 0;
        } else if (o1Sort < o2Sort) {
            sort = 1;
        }

        return sort;
    }
}
