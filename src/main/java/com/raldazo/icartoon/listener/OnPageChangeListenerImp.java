package com.raldazo.icartoon.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * Every callback is left empty, so a subclass overrides only the page events it needs.
 */
public class OnPageChangeListenerImp implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
