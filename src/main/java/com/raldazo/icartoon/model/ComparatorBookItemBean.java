/*
 * Puts items with a positive topnum first, ordered by ascending topnum, and ranks all others
 * equal. For example, topnum 3, 0, 1 sorts to 1, 3, 0.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 频道排序：
 * - topnum 大于 0 的（置顶频道）排在前面，topnum 小的在前
 * - 其余保持原来的顺序
 */
public class ComparatorBookItemBean implements Comparator<BookItemBean> {

    @Override
    public int compare(BookItemBean o1, BookItemBean o2) {
        boolean o1Top = o1.topnum > 0;
        boolean o2Top = o2.topnum > 0;
        if (o1Top && o2Top) {
            return Integer.compare(o1.topnum, o2.topnum);
        }
        if (o1Top) {
            return -1;
        }
        if (o2Top) {
            return 1;
        }
        return 0;
    }
}
