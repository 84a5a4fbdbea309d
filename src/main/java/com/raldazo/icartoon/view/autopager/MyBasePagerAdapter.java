/*
 * Pager adapter that pages through a list given at construction. Each page is a view that the
 * subclass adds to the container in instantiateItem and also returns as the page's key object.
 */
package com.raldazo.icartoon.view.autopager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** A pager adapter over a list; subclasses make the page of an object in instantiateItem. */
public abstract class MyBasePagerAdapter<T> extends PagerAdapter {
    protected final Context context;
    /**
     * The adapter reads this list as given, so after changing it the caller must call
     * notifyDataSetChanged for the pager to see the change.
     */
    protected final List<T> objects;

    public MyBasePagerAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return objects == null ? 0 : objects.size();
    }

    @NonNull
    @Override
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes instantiateItem returned the page view itself, and that view must be a
        // child of container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because each page's key object is its own view.
        return view == object;
    }
}
