/*
 * Supplies the pages of an UltraViewPager carousel of recommended comics. Each page inflates one
 * item layout, loads the comic's cover, shows an optional free tag, and on a tap opens a web page,
 * a comic detail screen or a video detail screen. Both constructors fix the image load size from
 * the screen width. The longer constructor also hands the pager and list to UMengHelper, and
 * computePageChange forwards every later page change there. Click events carry the current screen
 * page from the optional listener, which falls back to 1.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.RecBookTextView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubjectViewpagerAdapter76 extends BasePagerAdapter {

    /**
     * The constructor replaces this with the caller's list reference, so getCount and
     * instantiateItem read the caller's list directly.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private int width;
    private int height;
    private List advList;
    private boolean isTitleWhite;
    private ScreenPageListener screenPageListener;
    public MainSubjectViewpagerAdapter76(List<MainRecommendComicBean> list, Activity mActivity) {
        mList = list;
        this.mActivity = mActivity;
        // The image load size is the full screen width with height at half of it, e.g. a 1080 px
        // wide screen gives 1080 by 540.
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
    }

    public MainSubjectViewpagerAdapter76(List<MainRecommendComicBean> list, Activity mActivity,UltraViewPager viewPager,boolean isTitleWhite,ScreenPageListener screenPageListener) {
        mList = list;
        this.mActivity = mActivity;
        this.screenPageListener=screenPageListener;
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
        this.isTitleWhite = isTitleWhite;
        // UMengHelper is registered once here; the shorter constructor makes no such call and
        // leaves screenPageListener null.
        UMengHelper.getInstance().setAdapterOnPage(viewPager,mList,mActivity);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void computePageChange(UltraViewPager viewPager,int position) {
        UMengHelper.getInstance().setOnPage(position,viewPager,mList,mActivity);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, since instantiateItem returns the inflated layout itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MainRecommendComicBean comicBean = mList.get(position);
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_main_subject_viewpager_76, null);
        SimpleDraweeView sdv_image = linearLayout.findViewById(R.id.sdv_image);
        // Fixes the cover view at roughly a 4:3 width-to-height ratio, separate from the 2:1 load
        // size passed to the image loader below.
        sdv_image.setAspectRatio((float) 1.333);
        linearLayout.findViewById(R.id.ll_content).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.tv_comic_tag_1).setVisibility(View.GONE);
        RecBookTextView tv_recommend_tag = linearLayout.findViewById(R.id.tv_recommend_tag);
        // The tag is shown only for style 76 items that the app reports as free; every other item
        // hides it.
        if (comicBean.styleType==76&& App.getInstance().isShowFreeTag(comicBean.comicId)){
            tv_recommend_tag.setText("",comicBean.comicId,comicBean.styleType);
            tv_recommend_tag.setVisibility(View.VISIBLE);
        }else {
            tv_recommend_tag.setVisibility(View.GONE);
        }
        Utils.setDraweeImage(sdv_image, Utils.getBookImageUrl_2_1(comicBean), width, height);
        linearLayout.setId(position);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An activity URL takes priority and opens in WebActivity. Otherwise a comic id
                // that is neither empty nor "0" opens a detail screen. With neither, the tap does
                // nothing and no click event is logged.
                if (!TextUtils.isEmpty(comicBean.actUrl)) {
                    UMengHelper.getInstance().onEventComicBookClick(view, comicBean,mActivity,getCurrentExitScreen());
                    // The cast requires the pager to sit in an Activity context; any other context
                    // throws ClassCastException.
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean.actUrl);
                } else if (!"0".equals(comicBean.comicId) && !TextUtils.isEmpty(comicBean.comicId)) {
                    UMengHelper.getInstance().onEventComicBookClick(view, comicBean,mActivity,getCurrentExitScreen());
                    // modular_type 2 routes to the video detail screen; any other value goes to
                    // the comic detail screen with source tag book_list.
                    if (comicBean.modular_type!=2){
                        Utils.startDetailActivity(view, (Activity) container.getContext(), String.valueOf(comicBean.comicId), comicBean.comicName, false, "book_list");
                    }else {
                        ComicVideoDetailsActivity.startActivity(mActivity,comicBean.comicId);
                    }
                }
            }
        });
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same LinearLayout that instantiateItem added and returned.
        container.removeView((LinearLayout) object);
    }

    /**
     * Gives the listener's screen page, or 1 when no listener was supplied, which is always the
     * case with the shorter constructor.
     */
    private int getCurrentExitScreen(){
        if (screenPageListener!=null){
            return screenPageListener.getScreenPage();
        }else {
            return 1;
        }
    }
}
