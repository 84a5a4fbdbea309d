/*
 * Sorts comics by view count, highest first. Passing the arguments to Long.compare in reverse
 * order gives the descending sort.
 */
package com.raldazo.icartoon.view.comparator;

import com.raldazo.icartoon.model.ComicInfoBean;

import java.util.Comparator;

/**
 * 按人气（浏览量）排序，人气高的在前
 */
public class HotComparator implements Comparator<ComicInfoBean> {
    @Override
    public int compare(ComicInfoBean o1, ComicInfoBean o2) {
        return Long.compare(getViewNum(o2), getViewNum(o1));
    }

    /**
     * 浏览量为字符串，无法解析时按0算
     */
    private static long getViewNum(ComicInfoBean bean) {
        try {
            // Any failure here counts as 0 views and is never thrown: a null bean or field,
            // non-numeric text, or a number too large for a long. Example: "120" against "abc"
            // compares 120 with 0, so the first comic goes first.
            return Long.parseLong(bean.total_view_num.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
