/*
 * Keeps danmaku in a list sorted by start time; DrawHandler walks getItems directly and stops at
 * the first future item.
 */
package com.raldazo.video.danmu.danmaku.danmaku.model.android;

import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.List;

/**
 * 按出现时间排序的弹幕集合
 */
public class Danmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    /**
     * 按时间插入，时间相同的排在已有弹幕之后
     */
    public void addItem(BaseDanmaku item) {
        // Binary search for the first larger time: inserting 200 into 100, 200, 200, 300 gives
        // index 3, after both existing 200s.
        int low = 0;
        int high = items.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (items.get(mid).time <= item.time) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        items.add(low, item);
    }

    public List<BaseDanmaku> getItems() {
        // The live list is returned, so changes made through it skip the sorted insert.
        return items;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        for (BaseDanmaku item : items) {
            // Bitmaps are recycled before the items are dropped.
            item.releaseCache();
        }
        items.clear();
    }
}
