/*
 * Abstract pager adapter that by default reports zero pages and matches no view, and makes
 * subclasses define computePageChange for an UltraViewPager and page index.
 */
package com.raldazo.icartoon.base;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }
    public abstract void computePageChange(UltraViewPager pager ,int index);

}
