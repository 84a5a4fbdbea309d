/*
 * Pages a list of strings in a ViewPager, one inflated text layout per page. isEmpty is fixed at
 * construction and sets every page's text color. Each page's root view is also its key object,
 * which the identity check and the removal in destroyItem rely on.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.R;

import java.util.List;

/**
 * 描述:赠点赞，投月票ViewPager
 */
public class ComicMRTicketViewpagerAdapter extends PagerAdapter {

    private Activity context;
    /**
     * When true, every page uses colorBlack3; when false, colorBlack9.
     */
    private boolean isEmpty;
    private List<String> mList;

    public ComicMRTicketViewpagerAdapter(List<String> data, Activity context, boolean isEmpty) {
        this.context = context;
        this.mList = data;
        this.isEmpty = isEmpty;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container; the view is added by hand below.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.comic_mr_ticket_viewpager_item, null);
        final TextView tv_content = view.findViewById(R.id.tv_content);
        String content = mList.get(position);
        tv_content.setText(content);
        if (isEmpty) {
            tv_content.setTextColor(context.getResources().getColor(R.color.colorBlack3));
        } else {
            tv_content.setTextColor(context.getResources().getColor(R.color.colorBlack9));
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return (view == object);
    }
}
