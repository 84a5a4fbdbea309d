/*
 * Builds one ImageView per CoverBean on demand for a ViewPager. Each image shows the bean's
 * drawable resource cropped to fill the page, and it is removed again when the pager drops the
 * page. Views are not kept, so swiping back to a page creates a new ImageView.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.model.CoverBean;

import java.util.List;

/**
 * 引导页图片：one full screen image per CoverBean.
 */
public class CoverPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<CoverBean> list;

    public CoverPagerAdapter(Context context, List<CoverBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP scales the image to cover the whole page and cuts off what overhangs, so
        // screens of other aspect ratios get no empty bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(list.get(position).resId);
        // MATCH_PARENT in both directions makes the image fill the pager page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
