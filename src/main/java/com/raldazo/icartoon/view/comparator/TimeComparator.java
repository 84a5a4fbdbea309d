/*
 * Sorts comics by update time, newest first, by passing the arguments to Long.compare in reverse
 * order.
 */
package com.raldazo.icartoon.view.comparator;

import com.raldazo.icartoon.model.ComicInfoBean;

import java.util.Comparator;

/**
 * 按更新时间排序，最近更新的在前
 */
public class TimeComparator implements Comparator<ComicInfoBean> {
    @Override
    public int compare(ComicInfoBean o1, ComicInfoBean o2) {
        return Long.compare(o2.update_time, o1.update_time);
    }
}
