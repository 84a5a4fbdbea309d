/*
 * Builds pages for an UltraViewPager where each MainRecommendComicBean page holds up to ten small
 * cover tiles taken from its arowList. instantiateItem inflates a LinearLayout page and
 * setActionBtn fills slot k with entry k−1 of arowList, loading the cover at a fixed size, setting
 * a name cut to four characters and attaching a click handler. Tapping a tile reports the click to
 * UMengHelper with the current screen number, then opens that tile's actUrl in WebActivity when it
 * is set, the video detail screen when modular_type is 2, or the comic detail screen otherwise.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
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
 * Extends PagerAdapter directly, so there is no computePageChange override and nothing registers
 * page changes with UMengHelper; only tile clicks are reported.
 */
public class MainSubjectViewpagerAdapter38Bottom extends PagerAdapter {
    /**
     * The constructor swaps in the caller's list object, so getCount and instantiateItem read it
     * directly.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private UltraViewPager ultraViewPager;
    private ScreenPageListener screenPageListener;
    private int w;
    private int h;

    public MainSubjectViewpagerAdapter38Bottom(List<MainRecommendComicBean> mList, Activity mActivity, UltraViewPager ultraViewPager, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.ultraViewPager = ultraViewPager;
        this.screenPageListener = screenPageListener;
        // Each tile's cover is 105 by 140 dp, a 3:4 portrait, converted to pixels once through
        // PhoneHelper and reused for every slot on every page.
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
    }

    /**
     * 获取当前屏次
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        // Taps are reported as the first screen when no listener was given.
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LinearLayout inflate = null;
        final MainRecommendComicBean comicBean = mList.get(position);

        // Inflated with a null root, so the layout's root LinearLayout comes back detached and is
        // attached by addView below.
        inflate = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_38_bottom_item, null);
        // Slots are filled before the page joins the container.
        setActionBtn(comicBean, inflate);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cast matches the LinearLayout created in instantiateItem.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before navigating, using the tapped tile's bean rather
                // than the page's bean.
                UMengHelper.getInstance().onEventComicBookClick(view, bean, mActivity, getCurrentExitScreen());//点击漫画
                // A non-empty action URL wins; only without it does modular_type pick between the
                // comic and video detail screens.
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity(mActivity, view, bean.actUrl);
                } else {
                    if (bean.modular_type != 2) {
                        Utils.startDetailActivity(view, mActivity, bean.comicId, "", false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mActivity, bean.comicId);
                    }
                }
            }
        });
    }

    /**
     * 动作
     */
    private void setActionBtn(MainRecommendComicBean comicBean, View inflate) {
        // Slot k (item k, iv_action_des_k, tv_action_des_k) shows arowList index k−1, and its
        // block runs only when the list has at least k entries, so a list of three fills item1 to
        // item3 and leaves item4 to item10 as the layout draws them, with no click handler. A null
        // arowList skips every block.
        if (comicBean.arowList != null && comicBean.arowList.size() >= 1) {
            MainRecommendComicBean childComic = comicBean.arowList.get(0);
            View btn = inflate.findViewById(R.id.item1);
            // Height is passed before width, as in the other calls, so the image is requested at h
            // by w.
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_1), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_1),childComic.comicName);
            // The handler goes on the whole slot view item1, so a tap on either the cover or the
            // name opens that child comic.
            jump2Detail(btn, childComic);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 2) {
            MainRecommendComicBean childComic = comicBean.arowList.get(1);
            View btn = inflate.findViewById(R.id.item2);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_2), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_2),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 3) {
            MainRecommendComicBean childComic = comicBean.arowList.get(2);
            View btn = inflate.findViewById(R.id.item3);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_3), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_3),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        // Fourth slot; from here each block needs one more list entry than the last.
        if (comicBean.arowList != null && comicBean.arowList.size() >= 4) {
            MainRecommendComicBean childComic = comicBean.arowList.get(3);
            View btn = inflate.findViewById(R.id.item4);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_4), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_4),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 5) {
            MainRecommendComicBean childComic = comicBean.arowList.get(4);
            View btn = inflate.findViewById(R.id.item5);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_5), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_5),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 6) {
            MainRecommendComicBean childComic = comicBean.arowList.get(5);
            View btn = inflate.findViewById(R.id.item6);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_6), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_6),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        // Seventh slot, shown only when arowList holds at least seven entries.
        if (comicBean.arowList != null && comicBean.arowList.size() >= 7) {
            MainRecommendComicBean childComic = comicBean.arowList.get(6);
            View btn = inflate.findViewById(R.id.item7);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_7), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_7),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 8) {
            MainRecommendComicBean childComic = comicBean.arowList.get(7);
            View btn = inflate.findViewById(R.id.item8);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_8), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_8),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 9) {
            MainRecommendComicBean childComic = comicBean.arowList.get(8);
            View btn = inflate.findViewById(R.id.item9);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_9), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_9),childComic.comicName);
            jump2Detail(btn, childComic);
        }
        // Tenth and last slot; entries at index 10 and beyond are never shown.
        if (comicBean.arowList != null && comicBean.arowList.size() >= 10) {
            MainRecommendComicBean childComic = comicBean.arowList.get(9);
            View btn = inflate.findViewById(R.id.item10);
            Utils.setDraweeImage((SimpleDraweeView) inflate.findViewById(R.id.iv_action_des_10), Utils.getBookImageUrlNoRatio(childComic), h, w);
            setTextDes((TextView) inflate.findViewById(R.id.tv_action_des_10),childComic.comicName);
            jump2Detail(btn, childComic);
        }
    }


    private void setTextDes(TextView textView, String des) {
        // Names longer than four characters keep only their first four, e.g. "ABCDEFG" shows
        // "ABCD"; four or fewer, empty or null are set as they are.
        if (!TextUtils.isEmpty(des) && des.length() > 4) {
            textView.setText(des.substring(0, 4));
        } else {
            textView.setText(des);
        }
        // Runs for every slot filled, whichever branch set the text.
        Utils.changeFont(mActivity, textView);
    }
}
