/*
 * Pages a ViewPager through a fixed list of prebuilt views. The view for a position is added to
 * the container when the pager asks for it and removed when the page is dropped. The view itself
 * serves as the page key, so isViewFromObject is a plain identity check.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of given views, in list order (the guide, then the page that leads on to the main screen).
 */
public class CoverMainPagerAdapter extends PagerAdapter {

    private final ArrayList<View> views;

    public CoverMainPagerAdapter(Context context, ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a position.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent; adding one that is still attached would throw, so
        // destroyItem must have removed it before the pager asks for it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
