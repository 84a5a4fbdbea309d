/*
 * Sorts update entries by comic_id read as a number, smallest first.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 按漫画id从小到大排序
 */
public class ComparatorUpdateComicSortBean implements Comparator<UpdateComicDayBean.InfoBean> {
    @Override
    public int compare(UpdateComicDayBean.InfoBean o1, UpdateComicDayBean.InfoBean o2) {
        long id1 = 0;
        // A comic_id that fails to parse logs its stack trace and counts as 0, so it sorts before
        // every positive id.
        try {
            id1 = Long.valueOf(o1.comic_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long id2 = 0;
        try {
            id2 = Long.valueOf(o2.comic_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (id1 > id2) {
            return 1;
        } else if (id1 == id2) {
            return 0;
        } else {
            return -1;
        }
    }
}
