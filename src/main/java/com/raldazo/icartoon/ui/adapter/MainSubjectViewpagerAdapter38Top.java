/*
 * Shows each MainRecommendComicBean as a full-width banner page in an UltraViewPager, with the
 * image box at screen width by half that height. Pages are inflated per position in
 * instantiateItem, removed in destroyItem, and keyed by their own view. UMengHelper receives the
 * pager and list at construction and every new item index through computePageChange. Tapping a
 * banner reports the click with the current screen number, then opens actUrl in WebActivity if
 * present, otherwise the video detail screen for modular_type 2 or the comic detail screen for any
 * other value.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class MainSubjectViewpagerAdapter38Top extends BasePagerAdapter {
    /**
     * Replaced in the constructor by the caller's list itself; getCount and instantiateItem both
     * read that object.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private List advList;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    private final int width;
    private final int height;

    public MainSubjectViewpagerAdapter38Top(List<MainRecommendComicBean> mList, Activity mActivity, UltraViewPager viewPager, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
        width = AutoLayoutConifg.getInstance().getScreenWidth();
        // Half the width in integer math, e.g. 720 px wide gives 360 px high, matching the 2:1
        // image URL.
        height = width / 2;

        UMengHelper.getInstance().setAdapterOnPage(viewPager, this.mList, mActivity);
    }

    /**
     * 获取当前屏次
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        // Default screen number when no listener was supplied.
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout inflate = null;
        final MainRecommendComicBean comicBean = mList.get(position);

        // Inflated without a parent so the root comes back detached; addView below attaches it.
        inflate = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_38_top_item, null);
        SimpleDraweeView sdv = inflate.findViewById(R.id.sdv_image);
        Utils.setDraweeImage(sdv, Utils.getBookImageUrlNoRatio_2_1(comicBean), height, width);
        // The click handler goes on the image only.
        jump2Detail(sdv, comicBean);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cast matches the RelativeLayout returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void computePageChange(UltraViewPager viewPager,int item){
        // Forwards the newly selected item index together with the adapter's list.
        UMengHelper.getInstance().setOnPage(item,viewPager,mList,mActivity);
    }

    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengHelper.getInstance().onEventComicBookClick(view, bean, mActivity, getCurrentExitScreen());//点击漫画
                // An action URL takes priority; the comic id is used only when it is empty or
                // null.
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity(mActivity, view, bean.actUrl);
                } else {
                    if (bean.modular_type != 2) {
                        Utils.startDetailActivity(view, mActivity, bean.comicId,"",false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mActivity, bean.comicId);
                    }
                }
            }
        });
    }
}
