/*
 * Tests ComparaterComicBorrowCouponBean. Sorting with it puts coupons that apply to the given
 * comic and chapter first, and it collects those coupons as it compares. The coupon helper builds
 * a bean from a target comic, a target chapter and an overdue time.
 */
package com.raldazo.icartoon.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ComparaterComicBorrowCouponBeanTest {

    private static ComicBorrowCouponBean coupon(long comic, long chapter, long overdue) {
        ComicBorrowCouponBean bean = new ComicBorrowCouponBean();
        bean.target_comic = comic;
        bean.target_chapter = chapter;
        bean.overdue_time = overdue;
        return bean;
    }

    @Test
    public void usableCouponsComeFirstAndAreCollected() {
        // A coupon with comic 0 and chapter 0 is expected to count as usable for comic 5 and
        // chapter 7. A coupon for comic 9 is not.
        ComicBorrowCouponBean otherComic = coupon(9, 0, 100);
        ComicBorrowCouponBean thisChapter = coupon(5, 7, 300);
        ComicBorrowCouponBean anyComic = coupon(0, 0, 200);
        List<ComicBorrowCouponBean> list = new ArrayList<>(Arrays.asList(otherComic, thisChapter, anyComic));
        // The comparator fills its usable list during compare calls, so getAbleBorrowCouponBeans
        // is read only after the sort.
        ComparaterComicBorrowCouponBean comparator = new ComparaterComicBorrowCouponBean("5", "7");

        Collections.sort(list, comparator);

        assertEquals(otherComic, list.get(2));
        // Exactly two coupons are expected, thisChapter and anyComic, with otherComic left out.
        assertEquals(2, comparator.getAbleBorrowCouponBeans().size());
        assertTrue(comparator.getAbleBorrowCouponBeans().contains(thisChapter));
        assertFalse(comparator.getAbleBorrowCouponBeans().contains(otherComic));
    }

    @Test
    public void sameScopeSortsByOverdueTimeAndTypeTwoNeverExpires() {
        ComicBorrowCouponBean late = coupon(0, 0, 500);
        ComicBorrowCouponBean early = coupon(0, 0, 100);
        ComicBorrowCouponBean forever = coupon(0, 0, 1);
        forever.type = 2;
        List<ComicBorrowCouponBean> list = new ArrayList<>(Arrays.asList(forever, late, early));

        Collections.sort(list, new ComparaterComicBorrowCouponBean("1", "1"));

        // Coupons of the same scope sort by ascending overdue time (100 before 500). The type 2
        // coupon goes last even though its overdue time of 1 is the smallest.
        assertEquals(Arrays.asList(early, late, forever), list);
    }
}
