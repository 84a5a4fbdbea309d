/*
 * Orders one chapter's free coupons for display. As a side effect of compare, it collects those
 * usable for the constructor's comic and chapter into the list returned by getAbleFreeCouponBeans.
 * Usable coupons sort before unusable ones. With equal usability, the larger type goes first; with
 * equal type, the earlier overdue_time goes first, and there is no never-expiring case. The
 * collected list follows first-seen order and keeps growing if the same instance is reused.
 */
package com.raldazo.icartoon.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 比较一话下的卡券展示顺序，
 * - 先看是否可用，可用在前，不可用在后
 * - 再看类型
 * - 类型相同时看时间，快过期在前，慢过期在后
 */
public class ComparaterComicFreeCouponBean implements Comparator<ComicFreeCouponBean> {
    private String comicId;
    private String chapterId;
    private List<ComicFreeCouponBean> ableFreeCouponBeans;

    public ComparaterComicFreeCouponBean(String comicId, String chapterId) {
        this.comicId = comicId;
        this.chapterId = chapterId;
        ableFreeCouponBeans = new ArrayList<>();
    }

    @Override
    public int compare(ComicFreeCouponBean o1, ComicFreeCouponBean o2) {
        if (ableFreeCouponBeans == null) {
            ableFreeCouponBeans = new ArrayList<>();
        }
        //先看是否可用
        int o1Able = o1.isAble(comicId, chapterId) ? 1 : -1;
        int o2Able = o2.isAble(comicId, chapterId) ? 1 : -1;
        if (o1Able == 1 && !ableFreeCouponBeans.contains(o1)) {
            ableFreeCouponBeans.add(o1);
        }
        if (o2Able == 1 && !ableFreeCouponBeans.contains(o2)) {
            ableFreeCouponBeans.add(o2);
        }

        int o1Type = o1.type;
        int o2Type = o2.type;
        // Example: both usable, type 1 against type 2, returns 1, so the type 2 coupon is placed
        // ahead.
        if (o1Type < o2Type) {
            if (o1Able < o2Able) {
                return 1;
            }
            if (o1Able > o2Able) {
                return -1;
            }
            return 1;
        }
        if (o1Type == o2Type) {
            long o1OverdueTime = o1.overdue_time;
            long o2OverdueTime = o2.overdue_time;
            if (o1OverdueTime < o2OverdueTime) {
                return o1Able < o2Able ? 1 : -1;
            } else if (o1OverdueTime == o2OverdueTime) {
                if(o1Able < o2Able){
                    return 1;
                }
                if(o1Able > o2Able){
                    return -1;
                }
                // Equal usability, type and overdue_time give 0, so a stable sort keeps their
                // input order.
                return 0;
            }else{
                if(o1Able < o2Able){
                    return 1;
                }
                if(o1Able > o2Able){
                    return -1;
                }
                return 1;
            }
        }
        return o1Able < o2Able ? 1 : -1;
    }
    public List<ComicFreeCouponBean> getAbleFreeCouponBeans() {
        return ableFreeCouponBeans;
    }
}
