/*
 * Builds the pages of a recommendation pager where each page is a single wide cover image for one
 * comic, wrapped in a FrameLayout, with a click that opens the matching screen. The constructor
 * fixes the cover size and passes the pager and list to UMengHelper, and computePageChange reports
 * each real page index to it. The wrapper frame is both the view added to the container and the
 * page key, so destroyItem and isViewFromObject both work on the frame.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.log.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页推荐
 */
public class MainSubjectViewpagerAdapter74 extends BasePagerAdapter {
    private List advList;
    /**
     * Replaced in the constructor by the caller's list reference without copying.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private final int width;
    private final int height;
    private ScreenPageListener screenPageListener;

    public MainSubjectViewpagerAdapter74(List<MainRecommendComicBean> list, Activity activity, UltraViewPager viewPager, ScreenPageListener screenPageListener) {
        this.mList = list;
        this.mActivity = activity;
        // Height is two thirds of width with integer division done first, e.g. width 1080 gives
        // 360 * 2 = 720, and width 1000 gives 333 * 2 = 666.
        width = AutoLayoutConifg.getInstance().getScreenHeight();
        height = width / 3 * 2;
        this.screenPageListener = screenPageListener;
        LogUtil.e("setAdapterOnPage");
        UMengHelper.getInstance().setAdapterOnPage(viewPager, mList, mActivity);
    }

    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must lie in 0..getCount()-1, otherwise List.get throws.
        final MainRecommendComicBean bean = mList.get(position);
        FrameLayout frameLayout = new FrameLayout(mActivity);
        // With clipping turned off, the inflated content may draw outside the frame's bounds.
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        frameLayout.setForegroundGravity(Gravity.BOTTOM);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_74_item, null);

        SimpleDraweeView imageView = layout.findViewById(R.id.sdv_image);
        // The cover comes from Utils.getBookImageUrlNoRatio_2_1 and is loaded at the size computed
        // in the constructor.
        Utils.setDraweeImage(imageView, Utils.getBookImageUrlNoRatio_2_1(bean), height, width);
        jump2Detail(imageView, bean);

        frameLayout.addView(layout);
        container.addView(frameLayout);
        // The frame, not the inflated layout, is the page key, which is why destroyItem casts to
        // View.
        return frameLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void computePageChange(UltraViewPager viewPager, int realPage) {
        UMengHelper.getInstance().setOnPage(realPage, viewPager, mList, mActivity);
    }

    /**
     * Reports the click first; then a non-empty actUrl opens the web page, modular_type 2 opens
     * the video detail screen and any other value opens the comic detail screen.
     */
    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity, getCurrentExitScreen());
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity(mActivity, v, bean.actUrl);
                } else {
                    if (bean.modular_type != 2) {
                        Utils.startDetailActivity(v, mActivity, bean.comicId, "", false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mActivity, bean.comicId);
                    }
                }
            }
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
