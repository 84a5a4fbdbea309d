/*
 * Orders badges by has_badge descending, then by status descending. Ties keep their input order
 * only under a stable sort such as Collections.sort.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 徽章按优先级排序：佩戴中的在前，其次已达成的，其余保持原来的顺序
 */
public class CompBadgeBean implements Comparator<BadgeBean> {

    @Override
    public int compare(BadgeBean o1, BadgeBean o2) {
        if (o1.has_badge != o2.has_badge) {
            return Integer.compare(o2.has_badge, o1.has_badge);
        }
        return Integer.compare(o2.status, o1.status);
    }
}
