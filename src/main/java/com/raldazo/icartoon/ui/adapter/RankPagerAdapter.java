/*
 * Pages through recommended comic covers on the rank screen and marks the selected one with a
 * coloured border. selectedType holds the selected comicId: it starts as the first banner's, is
 * updated by the page-change listener installed in the constructor, and is read when pages are
 * built and when covers are tapped. sdvList holds the cover views of live pages, added in
 * instantiateItem and removed in destroyItem, so setSelectedType can restyle their borders in
 * place. Tapping the selected cover opens its web page, video details or comic details; tapping
 * another cover scrolls to it.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.log.util.LogUtil;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行详情 排行 页面
 */
public class RankPagerAdapter extends BasePagerAdapter {
    private Activity mContext;
    private List<MainRecommendComicBean> banners;
    private UltraViewPager ultraViewPager;
    private int width;
    private int height;
    private List<SimpleDraweeView> sdvList;
    private String selectedType;
    private int dp5;
    /**
     * May be null, in which case getCurrentExitScreen reports 1.
     */
    private ScreenPageListener screenPageListener;

    /**
     * Screen page value sent with click events; 1 when no listener was given.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    public RankPagerAdapter(Activity mContext, List<MainRecommendComicBean> banners, final UltraViewPager ultraViewPager, ScreenPageListener screenPageListener) {
        this.mContext = mContext;
        this.banners = banners;
        this.ultraViewPager = ultraViewPager;
        // A null or empty list leaves selectedType null, so no cover is highlighted until a page
        // is selected.
        if (banners != null && !banners.isEmpty()) {
            selectedType = banners.get(0).comicId;
        }
        // Cover decode size of 200 by 112 dp; dp5 is the border corner radius used for every
        // cover.
        width = PhoneHelper.getInstance().dp2Px(200);
        height = PhoneHelper.getInstance().dp2Px(112);
        dp5 = PhoneHelper.getInstance().dp2Px(5);
        sdvList = new ArrayList<>();
        this.screenPageListener = screenPageListener;
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The banner is found from getCurrentItem modulo the banner count, so item 7
                    // with 5 banners maps to banner 2. An empty list makes the modulo throw
                    // ArithmeticException, which is caught and printed; the analytics call below
                    // still runs.
                    MainRecommendComicBean bean = banners.get(ultraViewPager.getCurrentItem() % banners.size());
                    setSelectedType(bean.comicId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UMengHelper.getInstance().setOnPage(position, ultraViewPager, banners, RankPagerAdapter.this.mContext);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        // Iterates over a copy, so changes to sdvList during the loop cannot disturb the
        // iteration.
        List<SimpleDraweeView> sdvListNew = new ArrayList<>();
        sdvListNew.addAll(sdvList);
        for (SimpleDraweeView sdvItem : sdvListNew) {
            if (sdvItem != null) {
                // The tag holds the bean set in instantiateItem; views without one are skipped.
                // The matching cover gets a 3 dp colorPrimary border and all others a 3 dp colorBg
                // border, both with 5 dp corners.
                MainRecommendComicBean toCheck = (MainRecommendComicBean) sdvItem.getTag();
                if (toCheck != null) {
                    if (toCheck.comicId.equals(selectedType)) {
                        RoundingParams roundingParams = new RoundingParams();
                        roundingParams.setBorderWidth(PhoneHelper.getInstance().dp2Px(3));
                        roundingParams.setBorderColor(mContext.getResources().getColor(R.color.colorPrimary));
                        roundingParams.setCornersRadius(dp5);
                        sdvItem.getHierarchy().setRoundingParams(roundingParams);
                    } else {
                        RoundingParams roundingParams = new RoundingParams();
                        roundingParams.setBorderWidth(PhoneHelper.getInstance().dp2Px(3));
                        roundingParams.setBorderColor(mContext.getResources().getColor(R.color.colorBg));
                        roundingParams.setCornersRadius(dp5);
                        sdvItem.getHierarchy().setRoundingParams(roundingParams);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (banners == null) {
            return 0;
        }
        // Pages map one to one onto banners, so instantiateItem indexes banners by position
        // directly.
        return banners.size();
    }

    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int position) {
        // Reports the page change through the analytics helper, as the page-change listener also
        // does.
        UMengHelper.getInstance().setOnPage(position, ultraViewPager, banners, mContext);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // position must lie within the banner list.
        final MainRecommendComicBean comicBean = banners.get(position);
        LogUtil.log("ccc", "instantiateItem: " + comicBean.comicId + position + ";" + selectedType);
        // Inflated without a parent; it is attached to the container at the end of this method.
        final FrameLayout layout = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_rank_pager, null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Only the selected cover opens anything: a non-empty actUrl opens the web page,
                // otherwise modular_type 2 opens video details and any other value opens comic
                // details with the source "rank".
                if (comicBean.comicId.equals(selectedType)) {
                    UMengHelper.getInstance().onEventComicBookClick(v, comicBean, mContext, getCurrentExitScreen());
                    if (!TextUtils.isEmpty(comicBean.actUrl)) {
                        WebActivity.startActivity(mContext, v, comicBean.actUrl);
                    } else {
                        if (comicBean.modular_type != 2) {
                            Utils.startDetailActivity(v, mContext, comicBean.comicId, "", false, "rank");
                        } else {
                            ComicVideoDetailsActivity.startActivity(mContext, comicBean.comicId);
                        }
                    }
                    if (mContext != null) {
                        mContext.getClass().getSimpleName();
                    }
                } else {
                    // A tap on a non-selected cover scrolls smoothly to it; the page-change
                    // listener then makes it the selected one.
                    ultraViewPager.setCurrentItem(position, true);
                }

            }
        });
        SimpleDraweeView sdvImage = (SimpleDraweeView) layout.findViewById(R.id.sdv_image);
        sdvImage.setAspectRatio(Utils.getAspectRatio(comicBean));
        // The tag lets setSelectedType match this view to its bean later.
        sdvImage.setTag(comicBean);
        if (comicBean.comicId.equals(selectedType)) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setBorderWidth(PhoneHelper.getInstance().dp2Px(3));
            roundingParams.setBorderColor(mContext.getResources().getColor(R.color.colorPrimary));
            roundingParams.setCornersRadius(dp5);
            sdvImage.getHierarchy().setRoundingParams(roundingParams);
        } else {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setBorderWidth(PhoneHelper.getInstance().dp2Px(3));
            roundingParams.setBorderColor(mContext.getResources().getColor(R.color.colorBg));
            roundingParams.setCornersRadius(dp5);
            sdvImage.getHierarchy().setRoundingParams(roundingParams);
        }
        Utils.setDraweeImage(sdvImage, Utils.getBookImageUrl(comicBean), width, height);
        // Registered so later selection changes restyle this cover; destroyItem removes it again.
        sdvList.add(sdvImage);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the FrameLayout that instantiateItem returned; any failure looking up or
        // removing its cover is printed and the page is still removed.
        FrameLayout layout = (FrameLayout) object;
        try {
            SimpleDraweeView sdvImage = (SimpleDraweeView) layout.findViewById(R.id.sdv_image);
            sdvList.remove(sdvImage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        container.removeView(layout);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key by identity because instantiateItem returns the page view itself.
        return (view == object);
    }
}
