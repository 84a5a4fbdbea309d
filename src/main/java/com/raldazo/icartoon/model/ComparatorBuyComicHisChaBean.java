/*
 * Sorts purchased chapter records by create_time ascending, using Long.compare so large timestamps
 * cannot overflow.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 已购章节按购买时间从早到晚排序（升序）
 */
public class ComparatorBuyComicHisChaBean implements Comparator<BuyComicHistoryChapterBean> {

    @Override
    public int compare(BuyComicHistoryChapterBean o1, BuyComicHistoryChapterBean o2) {
        return Long.compare(o1.create_time, o2.create_time);
    }
}
