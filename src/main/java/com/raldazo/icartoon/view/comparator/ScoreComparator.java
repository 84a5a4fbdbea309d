/*
 * Sorts comics by score in descending order, by passing the arguments to Float.compare in reverse
 * order.
 */
package com.raldazo.icartoon.view.comparator;

import com.raldazo.icartoon.model.ComicInfoBean;

import java.util.Comparator;

/**
 * 按评分排序，评分高的在前
 */
public class ScoreComparator implements Comparator<ComicInfoBean> {
    @Override
    public int compare(ComicInfoBean o1, ComicInfoBean o2) {
        return Float.compare(o2.score, o1.score);
    }
}
