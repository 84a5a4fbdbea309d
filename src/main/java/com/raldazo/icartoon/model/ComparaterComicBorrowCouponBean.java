/*
 * Orders one chapter's borrow coupons for display and, while doing so, records which of them are
 * usable for the comic and chapter given at construction. Usability decides first: a usable coupon
 * always goes ahead of an unusable one. With equal usability, the larger targetType goes first.
 * With equal targetType, the earlier expiry goes first. The usable list fills only as a side
 * effect of compare, so read getAbleBorrowCouponBeans after sorting with the same instance.
 */
package com.raldazo.icartoon.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 比较一话下的卡券展示顺序，
 * - 先看是否可用，可用在前，不可用在后
 * - 再看适用范围 targetType
 * - 再看过期时间，快过期在前，慢过期在后，时间相同的，默认相同位置，按原始顺序
 */
public class ComparaterComicBorrowCouponBean implements Comparator<ComicBorrowCouponBean> {
    private String comicId;
    private String chapterId;
    /**
     * Holds usable coupons in the order compare first met them, not in sorted order. Each coupon
     * appears once because contains checks equals. Reusing one instance for another sort keeps the
     * earlier entries.
     */
    private List<ComicBorrowCouponBean> ableBorrowCouponBeans;

    public List<ComicBorrowCouponBean> getAbleBorrowCouponBeans() {
        return ableBorrowCouponBeans;
    }

    public ComparaterComicBorrowCouponBean(String comicId, String chapterId) {
        this.comicId = comicId;
        this.chapterId = chapterId;
        ableBorrowCouponBeans = new ArrayList<>();
    }

    @Override
    public int compare(ComicBorrowCouponBean o1, ComicBorrowCouponBean o2) {
        if (ableBorrowCouponBeans == null) {
            ableBorrowCouponBeans = new ArrayList<>();
        }
        //先看是否可用
        int o1Able = o1.isAble(comicId, chapterId) ? 1 : -1;
        int o2Able = o2.isAble(comicId, chapterId) ? 1 : -1;
        if (o1Able == 1 && !ableBorrowCouponBeans.contains(o1)) {
            ableBorrowCouponBeans.add(o1);
        }
        if (o2Able == 1 && !ableBorrowCouponBeans.contains(o2)) {
            ableBorrowCouponBeans.add(o2);
        }

        //适用范围
        int o1TargetType = o1.getTargetType();
        int o2TargetType = o2.getTargetType();
        if (o1TargetType < o2TargetType) {
            if (o1Able < o2Able) {
                return 1;
            }
            if (o1Able > o2Able) {
                return -1;
            }
            return 1;
        }
        if (o1TargetType == o2TargetType) {
            //type 为 2 时视为不过期
            long o1OverdueTime = o1.type == 2 ? Long.MAX_VALUE : o1.overdue_time;
            long o2OverdueTime = o2.type == 2 ? Long.MAX_VALUE : o2.overdue_time;
            if (o1OverdueTime < o2OverdueTime) {
                return o1Able < o2Able ? 1 : -1;
            } else if (o1OverdueTime == o2OverdueTime) {
                if (o1Able < o2Able) {
                    return 1;
                }
                if (o1Able > o2Able) {
                    return -1;
                }
                return 0;
            } else {
                if (o1Able < o2Able) {
                    return 1;
                }
                if (o1Able > o2Able) {
                    return -1;
                }
                return 1;
            }
        }
        return o1Able < o2Able ? 1 : -1;
    }
}
