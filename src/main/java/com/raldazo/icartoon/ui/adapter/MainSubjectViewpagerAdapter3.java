/*
 * Shows one banner image per MainRecommendComicBean as a page of an UltraViewPager, with two
 * spacer views around each image sized from one of three spacing values picked by the bean's
 * interwidth. Page changes go to UMengHelper together with the list and activity. A click on a
 * page opens the bean's actUrl in WebActivity, or else the comic or video detail screen for its
 * comicId, and logs the click with the page number from the optional ScreenPageListener. The
 * second constructor is the one that registers the pager with UMengHelper and sets the listener
 * and rounded-corner mode.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubjectViewpagerAdapter3 extends BasePagerAdapter {

    private List<MainRecommendComicBean> mList = new ArrayList<>();

    /**
     * Screen width, read once at construction and used as the target width for every banner image.
     */
    private final int width;
    /**
     * Half the screen width, giving a 2:1 target size, for example 1080 wide gives 540 high.
     */
    private final int height;

    /**
     * Spacing sizes chosen per bean by interwidth 0, 1 or 2 in setInterWidth.
     */
    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;

    private boolean isCircle;

    /**
     * Supplies the screen page sent with click events; with no listener it reports page 1.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        } else {
            return 1;
        }
    }

    private List advList;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in getCount and
     * the pages. This constructor leaves screenPageListener null, so clicks report page 1, leaves
     * isCircle false, so corners stay square, and does not register the pager with UMengHelper.
     */
    public MainSubjectViewpagerAdapter3(List<MainRecommendComicBean> advList, int auto_inter_0, int auto_inter_1,
                                        int auto_inter_2, Activity mActivity) {
        mList = advList;
        this.mActivity = mActivity;
        width = AutoLayoutConifg.getInstance().getScreenWidth();
        height = (width / 2);
        this.auto_inter_0 = auto_inter_0;
        this.auto_inter_1 = auto_inter_1;
        this.auto_inter_2 = auto_inter_2;
    }

    public MainSubjectViewpagerAdapter3(List<MainRecommendComicBean> adv_list, int auto_inter_0, int auto_inter_1, int auto_inter_2,
                                        Activity mActivity, UltraViewPager ultraViewPager, boolean isCircle, ScreenPageListener screenPageListener) {
        mList = adv_list;
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
        width = AutoLayoutConifg.getInstance().getScreenWidth();
        height = (width / 2);
        this.auto_inter_0 = auto_inter_0;
        this.auto_inter_1 = auto_inter_1;
        this.auto_inter_2 = auto_inter_2;
        this.isCircle = isCircle;

        // Runs after mList and mActivity are set, because both are handed to UMengHelper here.
        UMengHelper.getInstance().setAdapterOnPage(ultraViewPager, mList, mActivity);
    }

    @Override
    public int getCount() {
        // No wrap-around: the page count is exactly the list size.
        return mList.size();
    }

    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int position) {
        // Forwards the raw pager position, unchanged, to UMengHelper with the same list and
        // activity.
        UMengHelper.getInstance().setOnPage(position, ultraViewPager, mList, mActivity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final MainRecommendComicBean comicBean = mList.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without a parent, so the root gets its layout params only when added to the
        // container below, while the spacer children keep the params that setInterWidth reads and
        // changes.
        final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_main_subject_viewpager3, null);
        View linearSpace = linearLayout.findViewById(R.id.space1);
        View linearSpace2 = linearLayout.findViewById(R.id.space2);

        setInterWidth(comicBean, linearSpace);
        setInterWidth(comicBean, linearSpace2);

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_image);
        // Only the second constructor can turn on 5dp rounded corners.
        if (isCircle) {
            simpleDraweeView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(PhoneHelper.getInstance().dp2Px(5)));
        }
        // The view's aspect ratio comes from the bean, while the decode target below is always
        // screen width by half of it.
        simpleDraweeView.setAspectRatio(Utils.getAspectRatio(comicBean));
        Utils.setDraweeImage(simpleDraweeView, Utils.getBookImageUrl_2_1(comicBean), width, height);
        // The page view's id equals its position.
        linearLayout.setId(position);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty actUrl wins over comicId. The click event is logged only when a
                // screen is about to open, and a comicId of "0" or empty makes the click do
                // nothing.
                if (!TextUtils.isEmpty(comicBean.actUrl)) {
                    UMengHelper.getInstance().onEventComicBookClick(v, comicBean, mActivity, getCurrentExitScreen());
                    // The container's context is cast to Activity, so the pager must live in an
                    // activity context.
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean.actUrl);
                } else if (!"0".equals(comicBean.comicId) && !TextUtils.isEmpty(comicBean.comicId)) {
                    UMengHelper.getInstance().onEventComicBookClick(v, comicBean, mActivity, getCurrentExitScreen());

                    // modular_type 2 opens the video detail screen; every other value opens the
                    // comic detail screen tagged "book_list".
                    if (comicBean.modular_type != 2)
                        Utils.startDetailActivity(v, (Activity) container.getContext(), String.valueOf(comicBean.comicId), comicBean.comicName, false, "book_list");
                    else
                        ComicVideoDetailsActivity.startActivity(container.getContext(), comicBean.comicId);
                }
            }
        });
        container.addView(linearLayout);

        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can remove it directly.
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
        int width = 0;
        // An interwidth outside 0 to 2 leaves width at 0, which the clamp below keeps at 0.
        // Example: auto_inter_1 of 30px with 1dp as 3px gives 15 - 3 = 12px.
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
