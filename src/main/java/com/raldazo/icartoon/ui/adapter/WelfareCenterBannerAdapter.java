/*
 * Pager adapter for the top banner. Each page is inflated from item_welfare_banner. It either
 * hosts a view the bean already carries, or shows the bean's image and title with a click that
 * logs a UMengHelper event and opens the bean's url in WebActivity. Image size is fixed at
 * construction to the screen width and half of that as the height. instantiateItem adds the page
 * to the container and returns it as the page key. destroyItem removes that key and
 * isViewFromObject matches it by identity.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.WelfareCenterBannerBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利中心头部轮播图adapter
 */

public class WelfareCenterBannerAdapter extends PagerAdapter {
    /**
     * Backing list read by getCount and instantiateItem. setmList replaces it without calling
     * notifyDataSetChanged.
     */
    private List<WelfareCenterBannerBean> mList = new ArrayList<>();
    private Activity context;
    private int width;
    private int height;
    private UltraViewPager ultraViewpager;
    private List advList;

    public void setmList(List<WelfareCenterBannerBean> mList) {
        this.mList = mList;
    }

    public WelfareCenterBannerAdapter(List<WelfareCenterBannerBean> mList, Activity context) {
        this.mList = mList;
        this.context = context;
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        // A 2:1 aspect ratio, so 1080 px wide gives 540 px high.
        height = width / 2;
    }

    public WelfareCenterBannerAdapter(List<WelfareCenterBannerBean> mList, Activity context, UltraViewPager ultraViewpager) {
        this.mList = mList;
        // Same setup as the other constructor, plus a stored UltraViewPager reference.
        this.ultraViewpager = ultraViewpager;
        this.context = context;
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        final WelfareCenterBannerBean bean = mList.get(position);
        // Inflated with a null parent, so it is not attached here. The addView at the end attaches
        // it once.
        final FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_welfare_banner, null);

        if (bean.view != null) {
            // A view can have only one parent, and addView would throw if bean.view were still
            // attached elsewhere. Its old parent is therefore emptied entirely before reuse.
            ViewParent viewParent = bean.view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeAllViews();// 需要从之前父布局移除
            }
            frameLayout.removeAllViews();
            frameLayout.addView(bean.view);

        } else {
            SimpleDraweeView imageView = (SimpleDraweeView) frameLayout.findViewById(R.id.image);
            TextView tv_dec = (TextView) frameLayout.findViewById(R.id.tv_dec);
            tv_dec.setText(bean.title);
            Utils.setDraweeImage(imageView, bean.src, width, height);

            //        isInner
            final TextView tv_isInner = ((TextView) frameLayout.findViewById(R.id.tv_isinner));
            // The inner tag is always hidden but still takes up its layout space, because
            // INVISIBLE keeps it in layout.
            tv_isInner.setVisibility(View.INVISIBLE);
            // The page id is set to its position, so page 2 has id 2.
            frameLayout.setId(position);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengHelper.getInstance().onEventMyPageClick("顶部banner", null, null, v);
                    WebActivity.startActivity((Activity) viewGroup.getContext(), frameLayout, bean.url);
                }
            });

        }
        viewGroup.addView(frameLayout);
        return frameLayout;

    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Removes the page that instantiateItem returned. The cast relies on that key always being
        // the FrameLayout.
        viewGroup.removeView((FrameLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
