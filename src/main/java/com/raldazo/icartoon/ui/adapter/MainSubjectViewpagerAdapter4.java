/*
 * Backs a pager whose pages each show two banner images side by side, taken from data[0] and
 * data[1] of one MainViewPagerBean. The constructor fixes the image size from the screen width and
 * installs a page listener. Both that listener and computePageChange report banner views for the
 * two images on the page at current modulo the list size, and they catch and print any error.
 * instantiateItem sizes three spacer views from the first image's interwidth code using the gap
 * widths given at construction. It then loads both images and wires each click to a web page,
 * video detail or book detail screen.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.MainViewPagerBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubjectViewpagerAdapter4 extends BasePagerAdapter {
    private List<MainViewPagerBean> mList = new ArrayList<>();
    private final int width;
    private final int height;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    /**
     * Gap widths in pixels for interwidth codes 0, 1 and 2. The middle spacer uses the full width
     * and the two outer spacers use half.
     */
    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;
    private boolean isTitleWhite;

    public MainSubjectViewpagerAdapter4(List<MainViewPagerBean> mList, UltraViewPager ultraViewPager, int auto_inter_0, int auto_inter_1, int auto_inter_2, boolean isTitleWhite, Activity mActivity, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        width = AutoLayoutConifg.getInstance().getScreenWidth();
        // The image request size is the screen width by half of it, for example 1080 by 540.
        height = width / 2;
        this.screenPageListener = screenPageListener;
        this.auto_inter_0 = auto_inter_0;
        this.auto_inter_1 = auto_inter_1;
        this.auto_inter_2 = auto_inter_2;
        this.isTitleWhite = isTitleWhite;

        ultraViewPager.setOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int current) {
                super.onPageSelected(current);
                try {
                    // Reports only when the pager says page changes should be computed. Otherwise
                    // the selection produces no event.
                    if (ultraViewPager.isComputPageChange()) {
                        // The modulo maps a position past the end back into the list: with 3
                        // pages, current 4 reads index 1. An empty list throws
                        // ArithmeticException. A bean with exactly one image reports it and then
                        // throws on the second. Both exceptions end in the catch below.
                        MainViewPagerBean bean = mList.get((current) % mList.size());
                        UMengHelper.getInstance().onEventComicBookBannerPv(bean.data.get(0), mActivity);
                        UMengHelper.getInstance().onEventComicBookBannerPv(bean.data.get(1), mActivity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 动态设置退出当前页面
     */
    private int getCurrentExitScreen() {
        // Without a listener, click events report screen page 1.
        if (null != screenPageListener) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }


    @Override
    public int getCount() {
        // instantiateItem calls mList.get(position) with no modulo, so the positions it receives
        // must stay below this count.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int current) {
        try {
            // Same lookup and reporting as the page listener in the constructor, but this path
            // does not check isComputPageChange.
            MainViewPagerBean bean = mList.get((current) % mList.size());
            UMengHelper.getInstance().onEventComicBookBannerPv(bean.data.get(0), mActivity);
            UMengHelper.getInstance().onEventComicBookBannerPv(bean.data.get(1), mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_main_subject_viewpager4, null);
        MainViewPagerBean bean = mList.get(position);
        // Each bean must hold at least two entries in data. Unlike the reporting paths, a shorter
        // list throws here with nothing to catch it.
        final MainRecommendComicBean comicBean1 = bean.data.get(0);
        final MainRecommendComicBean comicBean2 = bean.data.get(1);
        View space1 = linearLayout.findViewById(R.id.space1);
        View space2 = linearLayout.findViewById(R.id.space2);
        View space3 = linearLayout.findViewById(R.id.space3);
        //有的插页比较宽 同屏同时显示两张图时图片的间距应减半
        setInterWidthHalf(comicBean1, space1);
        // All three spacers take their code from comicBean1 only; comicBean2.interwidth is never
        // read.
        setInterWidth(comicBean1, space2);
        setInterWidthHalf(comicBean1, space3);

        SimpleDraweeView imageView = (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_image1);
        // The aspect ratio comes from the bean, while the image request always uses the fixed
        // width and height from the constructor.
        imageView.setAspectRatio(Utils.getAspectRatio(comicBean1));
        Utils.setDraweeImage(imageView, Utils.getBookImageUrl_2_1(comicBean1), width, height);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventComicBookClick(v, comicBean1, mActivity, getCurrentExitScreen());
                if (!TextUtils.isEmpty(comicBean1.actUrl)) {
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean1.actUrl);
                } else if (!TextUtils.isEmpty(comicBean1.comicId) && !comicBean1.comicId.equals("0")) {
                    // modular_type 2 opens the video detail screen. Any other value opens the book
                    // detail screen with the comic name and the source tag "book_list".
                    if (comicBean1.modular_type != 2) {
                        Utils.startDetailActivity(v, (Activity) container.getContext(), String.valueOf(comicBean1.comicId), comicBean1.comicName, false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mActivity, comicBean1.comicId);
                    }
                }
            }
        });

        SimpleDraweeView imageView1 = (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_image2);
        imageView1.setAspectRatio(Utils.getAspectRatio(comicBean2));
        Utils.setDraweeImage(imageView1, Utils.getBookImageUrl(comicBean2), width, height);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventComicBookClick(v, comicBean2, mActivity, getCurrentExitScreen());
                // The second image follows the same order: report the click first, then open the
                // web page, the video detail screen or the book detail screen.
                if (!TextUtils.isEmpty(comicBean2.actUrl)) {
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean2.actUrl);
                } else if (!TextUtils.isEmpty(comicBean2.comicId) && !comicBean2.comicId.equals("0")) {
                    if (comicBean2.modular_type != 2) {
                        Utils.startDetailActivity(v, (Activity) container.getContext(), String.valueOf(comicBean2.comicId), comicBean2.comicName, false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mActivity, comicBean2.comicId);
                    }
                }
            }
        });

        //注入position
        linearLayout.setId(position);
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


    /**
     * 设置间距
     */
    private void setInterWidth(MainRecommendComicBean bean, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Codes 0, 1 and 2 pick the matching gap. Any other code keeps the width already in the
        // layout, though the params are still reapplied.
        switch (bean.interwidth) {
            case 0:
                layoutParams.width = auto_inter_0;
                break;
            case 1:
                layoutParams.width = auto_inter_1;
                break;
            case 2:
                layoutParams.width = auto_inter_2;
                break;
        }
        view.setLayoutParams(layoutParams);
    }


    private void setInterWidthHalf(MainRecommendComicBean bean, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Starts at 0, so an unrecognised code reaches the clamp below and ends as width 0.
        int width = 0;
        switch (bean.interwidth) {
            case 0:
                width = auto_inter_0 / 2;
                break;
            case 1:
                width = auto_inter_1 / 2;
                break;
            case 2:
                width = auto_inter_2 / 2;
                break;
        }
        // Half the gap minus one dp, floored at 0. For example, if auto_inter_1 is 31 and dp2Px(1)
        // returns 3, then 31 / 2 = 15 and 15 - 3 = 12. A gap smaller than two dp gives 0.
        width = width - PhoneHelper.getInstance().dp2Px(1);
        layoutParams.width = width < 0 ? 0 : width;
        view.setLayoutParams(layoutParams);
    }

}
