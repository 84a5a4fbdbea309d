/*
 * Shows pages of three comics each in an UltraViewPager, where each page is a MainViewPagerBean
 * whose data holds at least three MainRecommendComicBeans. Four spacer views frame the three
 * images, and all of them take their size from the first comic's interwidth: the two outer spacers
 * get half the spacing minus 1dp, and the two inner ones get the full spacing. Banner impressions
 * for all three comics go to UMengHelper from two paths: the page-change listener installed in the
 * constructor, and computePageChange. Each image click logs an event with the current screen page,
 * then opens actUrl, the comic detail screen or the video detail screen.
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

public class MainSubjectViewpagerAdapter36 extends BasePagerAdapter {

    private List<MainViewPagerBean> mList = new ArrayList<>();

    /**
     * Screen width, passed as the target image width for all three images on a page.
     */
    private final int width;

    /**
     * Half the screen width, the target image height; for example 720 gives 360.
     */
    private final int height;

    private Activity mActivity;
    private ScreenPageListener screenPageListener;

    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;

    /**
     * The screen page sent with click events, or 1 when no listener was given.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        } else {
            return 1;
        }
    }

    /**
     * Keeps the caller's list object itself and installs a page-change listener on the given
     * pager, so a pager passed here reports impressions through this adapter.
     */
    public MainSubjectViewpagerAdapter36(List<MainViewPagerBean> adv_list, final UltraViewPager ultraViewPager,
                                         int auto_inter_0, int auto_inter_1, int auto_inter_2, Activity mActivity,
                                         ScreenPageListener screenPageListener) {
        mList = adv_list;
        width = AutoLayoutConifg.getInstance().getScreenWidth();
        height = (width / 2);
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
        this.auto_inter_0 = auto_inter_0;
        this.auto_inter_1 = auto_inter_1;
        this.auto_inter_2 = auto_inter_2;

        ultraViewPager.setOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                // Calls the base listener first, so its handling runs before the impression
                // logging.
                super.onPageSelected(position);

                try {
                    // Impressions are logged on selection only while the pager reports
                    // isComputPageChange.
                    if (ultraViewPager.isComputPageChange()) {
                        // The modulo maps positions past the end back into the list. An empty
                        // list, or data with fewer than three entries, throws here, and the catch
                        // below only logs it.
                        MainViewPagerBean adv = mList.get(position % mList.size());

                        UMengHelper.getInstance().onEventComicBookBannerPv(adv.data.get(0), mActivity);
                        UMengHelper.getInstance().onEventComicBookBannerPv(adv.data.get(1), mActivity);
                        UMengHelper.getInstance().onEventComicBookBannerPv(adv.data.get(2), mActivity);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        });


    }


    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Logs the same three impressions as the listener, without the isComputPageChange check. The
     * position wraps by list size, for example position 7 with 3 pages reads page 1. Any failure
     * is only printed, so the pager keeps working.
     */
    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int position) {

        try {
            MainViewPagerBean adv = mList.get(position % mList.size());

            UMengHelper.getInstance().onEventComicBookBannerPv(adv.data.get(0), mActivity);
            UMengHelper.getInstance().onEventComicBookBannerPv(adv.data.get(1), mActivity);
            UMengHelper.getInstance().onEventComicBookBannerPv(adv.data.get(2), mActivity);
        } catch (Throwable t) {
            t.printStackTrace();
        }


    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_main_subject_viewpager36, null);
        // Unlike the impression paths, this uses the position with no modulo, so it must be below
        // getCount.
        MainViewPagerBean viewPagerBean = mList.get(position);
        // Each page needs at least three entries in data; a shorter list throws here and the page
        // is not built.
        final MainRecommendComicBean comicBean1 = viewPagerBean.data.get(0);
        final MainRecommendComicBean comicBean2 = viewPagerBean.data.get(1);
        final MainRecommendComicBean comicBean3 = viewPagerBean.data.get(2);

        View linearSpace = linearLayout.findViewById(R.id.space1);
        View linearSpace2 = linearLayout.findViewById(R.id.space2);
        View linearSpace3 = linearLayout.findViewById(R.id.space3);
        View linearSpace4 = linearLayout.findViewById(R.id.space4);

        // All four spacers follow comicBean1's interwidth. Example: auto_inter_0 of 40px with 1dp
        // as 2px gives outer spacers of 18px and inner spacers of 40px.
        setInterWidthHalf(comicBean1, linearSpace);
        setInterWidth(comicBean1, linearSpace2);
        setInterWidth(comicBean1, linearSpace3);
        setInterWidthHalf(comicBean1, linearSpace4);


        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_image1);
        // imageUrl is reused for the second and third images.
        String imageUrl = Utils.getBookImageUrl(comicBean1);
        simpleDraweeView.setAspectRatio(Utils.getAspectRatio(comicBean1));
        Utils.setDraweeImage(simpleDraweeView, imageUrl, width, height);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is logged before the destination is checked, so it is recorded even
                // when nothing opens, for example when comicId is "0".
                UMengHelper.getInstance().onEventComicBookClick(v, comicBean1, mActivity, getCurrentExitScreen());
                if (!TextUtils.isEmpty(comicBean1.actUrl)) {
                    // The whole page layout, not the tapped image, is passed to WebActivity as the
                    // view.
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean1.actUrl);
                } else if (!"0".equals(comicBean1.comicId) && !TextUtils.isEmpty(comicBean1.comicId)) {
                    // modular_type 2 opens the video detail screen; any other value opens the
                    // comic detail screen tagged "book_list".
                    if (comicBean1.modular_type != 2)
                        Utils.startDetailActivity(v, (Activity) container.getContext(), String.valueOf(comicBean1.comicId), comicBean1.comicName, false, "book_list");
                    else
                        ComicVideoDetailsActivity.startActivity(container.getContext(), comicBean1.comicId);
                }
            }
        });

        // The second image follows the same steps as the first, with comicBean2.
        SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_image2);
        imageUrl = Utils.getBookImageUrl(comicBean2);
        simpleDraweeView2.setAspectRatio(Utils.getAspectRatio(comicBean2));
        Utils.setDraweeImage(simpleDraweeView2, imageUrl, width, height);
        simpleDraweeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMengHelper.getInstance().onEventComicBookClick(v, comicBean2, mActivity, getCurrentExitScreen());
                if (!TextUtils.isEmpty(comicBean2.actUrl)) {
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean2.actUrl);
                } else if (!"0".equals(comicBean2.comicId) && !TextUtils.isEmpty(comicBean2.comicId)) {
                    if (comicBean2.modular_type != 2)
                        Utils.startDetailActivity(v, (Activity) container.getContext(), String.valueOf(comicBean2.comicId), comicBean2.comicName, false, "book_list");
                    else
                        ComicVideoDetailsActivity.startActivity(container.getContext(), comicBean2.comicId);
                }
            }
        });

        // The third image follows the same steps, with comicBean3.
        SimpleDraweeView simpleDraweeView3 = (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_image3);
        imageUrl = Utils.getBookImageUrl(comicBean3);
        simpleDraweeView3.setAspectRatio(Utils.getAspectRatio(comicBean3));
        Utils.setDraweeImage(simpleDraweeView3, imageUrl, width, height);
        simpleDraweeView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMengHelper.getInstance().onEventComicBookClick(v, comicBean3, mActivity, getCurrentExitScreen());
                if (!TextUtils.isEmpty(comicBean3.actUrl)) {
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean3.actUrl);
                } else if (!"0".equals(comicBean3.comicId) && !TextUtils.isEmpty(comicBean3.comicId)) {
                    if (comicBean3.modular_type != 2)
                        Utils.startDetailActivity(v, (Activity) container.getContext(), String.valueOf(comicBean3.comicId), comicBean3.comicName, false, "book_list");
                    else
                        ComicVideoDetailsActivity.startActivity(container.getContext(), comicBean3.comicId);
                }
            }
        });

        // The page view's id equals its position, and the view itself is the page key used by
        // destroyItem and isViewFromObject.
        linearLayout.setId(position);
        container.addView(linearLayout);

        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void setInterWidth(MainRecommendComicBean comicBean, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Uses the full spacing. For an interwidth outside 0 to 2, the width already set in the
        // layout stays as it is.
        switch (comicBean.interwidth) {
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

    private void setInterWidthHalf(MainRecommendComicBean comicBean, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = 0;
        // An interwidth outside 0 to 2 leaves width 0, so the result becomes 0 once the 1dp is
        // subtracted and the clamp applies.
        switch (comicBean.interwidth) {
            case 0:
                width = auto_inter_0;
                break;
            case 1:
                width = auto_inter_1;
                break;
            case 2:
                width = auto_inter_2;
                break;
        }
        // half of the spacing minus 1dp, never below zero
        width = (width / 2) - PhoneHelper.getInstance().dp2Px(1);
        layoutParams.width = width < 0 ? 0 : width;
        view.setLayoutParams(layoutParams);
    }
}
