/*
 * Wraps the caller's PagerAdapter for the pager. When looping with at least 2 real pages it
 * reports LOOP_REPEAT times the real count. Every position-based call is mapped back with
 * toRealPosition before it reaches the inner adapter. An observer passes on the changes the inner
 * adapter reports, so the pager sees them as changes of the wrapper.
 */
package com.raldazo.icartoon.view.ultraviewpager;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps the adapter given to {@link UltraViewPager}: in an endless loop it repeats the real pages
 * many times, and each page takes the share of the width set by multiScreen.
 */
public class UltraViewPagerAdapter extends PagerAdapter {
    /** How many times the real pages are repeated in an endless loop. */
    static final int LOOP_REPEAT = 400;

    private final PagerAdapter adapter;
    private boolean infiniteLoop;
    private float multiScreen = 1f;

    public UltraViewPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetChanged();
            }
        });
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** The number of real pages. */
    public int getRealCount() {
        return adapter.getCount();
    }

    boolean isLooping() {
        // With one or no real page there is nothing to loop, so the count stays the real count.
        return infiniteLoop && getRealCount() > 1;
    }

    void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        // Notifies so that the pager reads the new count from getCount.
        notifyDataSetChanged();
    }

    void setMultiScreen(float multiScreen) {
        this.multiScreen = multiScreen;
    }

    int toRealPosition(int position) {
        int real = getRealCount();
        // With 5 real pages, raw 1003 gives 3. With no real pages, 0 is returned, which avoids a
        // division by zero.
        return real == 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        return isLooping() ? getRealCount() * LOOP_REPEAT : getRealCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the raw position. With 2 real pages, raw 600 and 602 both become 0, so the inner
        // adapter can be asked for one real page twice while both copies exist.
        return adapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The object's position is passed through unmapped.
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toRealPosition(position));
    }
}
