/*
 * Serves a list of ready-made views as pager pages.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raldazo.icartoon.view.autopager.MyBasePagerAdapter;

import java.util.List;

public class LoanCardPagerAdapter extends MyBasePagerAdapter<View> {


    public LoanCardPagerAdapter(Context context, List<View> objects) {
        super(context, objects);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the prebuilt view for this position to the container and returns the view itself as
        // the page key, so no inflation happens here.
        View child = objects.get(position);
        container.addView(child);
        return child;
    }
}
