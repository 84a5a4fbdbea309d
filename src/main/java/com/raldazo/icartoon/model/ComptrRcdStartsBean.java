/*
 * Orders recommended entries by is_compel descending. Equal values compare as 0 and keep their
 * order under a stable sort.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 推荐星球排序：强制推荐（is_compel 为 1）的排在前面，其余保持原来的顺序
 */
public class ComptrRcdStartsBean implements Comparator<RecommendStarsBean> {

    @Override
    public int compare(RecommendStarsBean o1, RecommendStarsBean o2) {
        return Integer.compare(o2.is_compel, o1.is_compel);
    }
}
