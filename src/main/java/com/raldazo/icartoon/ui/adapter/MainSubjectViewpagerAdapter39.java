/*
 * Backs a horizontal pager in which each page is a grid of up to ten cover slots, filled from the
 * arowList of one recommendation bean. instantiateItem inflates a page and passes it to
 * setActionBtn. setActionBtn gives each slot a cover image and a shortened title, and wires its
 * click through jump2Detail. Page-view reporting goes to UMengHelper: the constructor registers
 * the pager once, and computePageChange forwards every page change. Each click also carries the
 * screen page from the optional ScreenPageListener, which defaults to 1.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MainSubjectViewpagerAdapter39 extends BasePagerAdapter {
    /**
     * When true, setTextDes recolors every slot title to colorBlackB6. When false, the title keeps
     * the text color set in the layout.
     */
    private boolean isTitleWhite;
    private Activity mActivity;
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private ScreenPageListener screenPageListener;
    /**
     * Cover size in pixels for every slot image: 105dp and 140dp, converted once here by
     * PhoneHelper.dp2Px instead of on each page.
     */
    private int w;
    private int h;

    public MainSubjectViewpagerAdapter39(List<MainRecommendComicBean> mList, Activity mActivity, UltraViewPager ultraViewPager, boolean isTitleWhite, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
        this.isTitleWhite = isTitleWhite;
        // This call reads this.mList and this.mActivity, so it must come after both are assigned.
        // Otherwise UMengHelper would receive an empty list and a null activity.
        UMengHelper.getInstance().setAdapterOnPage(ultraViewPager, this.mList, this.mActivity);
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
        // There is one pager page per recommendation bean, so an empty list gives a pager with no
        // pages.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the page key, so a reference
        // comparison is enough.
        return view == o;
    }

    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int current) {
        // Forwards each page change with the same list and activity that the constructor
        // registered.
        UMengHelper.getInstance().setOnPage(current, ultraViewPager, mList, mActivity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a fresh page and nothing is reused. destroyItem only removes the view
        // from the container.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_39_item, null);
        MainRecommendComicBean comicBean1 = mList.get(position);
        // The slots are filled before the page is attached to the container.
        setActionBtn(comicBean1, linearLayout);
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Binds the click for one slot. The click is always reported first, then exactly one screen
     * opens: a web page when actUrl is non-empty, otherwise the video detail screen for
     * modular_type 2, otherwise the book detail screen.
     */
    private void jump2Detail(View itemView, MainRecommendComicBean bean) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity, getCurrentExitScreen());
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity(mActivity, v, bean.actUrl);
                } else {
                    if (bean.modular_type != 2) {
                        // The book detail screen opens with an empty title and the source tag
                        // "book_list", whatever comicName holds.
                        Utils.startDetailActivity(v, mActivity, bean.comicId, "", false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mActivity, bean.comicId);
                    }
                }
            }
        });
    }

    /**
     * 设置按钮事件
     */
    private void setActionBtn(MainRecommendComicBean comicBean, View view) {

        // Slot k (item k, iv_action_des_k, tv_action_des_k) is filled from arowList index k-1 only
        // when the list holds at least k entries. With three entries, slots 1 to 3 get covers,
        // titles and clicks, while slots 4 to 10 keep their inflated defaults with no image, text
        // or click listener. A null arowList leaves all ten slots untouched.
        if (comicBean.arowList != null && comicBean.arowList.size() >= 1) {
            MainRecommendComicBean bean = comicBean.arowList.get(0);
            View itemView = view.findViewById(R.id.item1);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_1);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_1);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }

        if (comicBean.arowList != null && comicBean.arowList.size() >= 2) {
            MainRecommendComicBean bean = comicBean.arowList.get(1);
            View itemView = view.findViewById(R.id.item2);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_2);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_2);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 3) {
            MainRecommendComicBean bean = comicBean.arowList.get(2);
            View itemView = view.findViewById(R.id.item3);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_3);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_3);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 4) {
            MainRecommendComicBean bean = comicBean.arowList.get(3);
            View itemView = view.findViewById(R.id.item4);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_4);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_4);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 5) {
            MainRecommendComicBean bean = comicBean.arowList.get(4);
            View itemView = view.findViewById(R.id.item5);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_5);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_5);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 6) {
            MainRecommendComicBean bean = comicBean.arowList.get(5);
            View itemView = view.findViewById(R.id.item6);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_6);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_6);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 7) {
            MainRecommendComicBean bean = comicBean.arowList.get(6);
            View itemView = view.findViewById(R.id.item7);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_7);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_7);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 8) {
            MainRecommendComicBean bean = comicBean.arowList.get(7);
            View itemView = view.findViewById(R.id.item8);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_8);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_8);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }

        // Slots 9 and 10 follow the same rule. Entries after the tenth are never shown.
        if (comicBean.arowList != null && comicBean.arowList.size() >= 9) {
            MainRecommendComicBean bean = comicBean.arowList.get(8);
            View itemView = view.findViewById(R.id.item9);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_9);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_9);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
        if (comicBean.arowList != null && comicBean.arowList.size() >= 10) {
            MainRecommendComicBean bean = comicBean.arowList.get(9);
            View itemView = view.findViewById(R.id.item10);
            SimpleDraweeView vImg = (SimpleDraweeView) view.findViewById(R.id.iv_action_des_10);
            Utils.setDraweeImage(vImg, Utils.getBookImageUrlNoRatio(bean), h, w);
            TextView vDes = (TextView) view.findViewById(R.id.tv_action_des_10);
            setTextDes(vDes, bean.comicName);
            jump2Detail(itemView, bean);
        }
    }

    /**
     * Shows at most the first four characters of the title. "Spider Hero" becomes "Spid", and a
     * three-letter title is shown whole. The length is counted in Java chars, so a character
     * stored as a surrogate pair counts as two.
     */
    private void setTextDes(TextView target, String des) {
        if (!TextUtils.isEmpty(des)) {
            if (des.length() > 4) {
                target.setText(des.substring(0, 4));
            } else {
                target.setText(des);
            }
        } else {
            // A null or empty title is passed through, so the TextView shows no text.
            target.setText(des);
        }
        // The color is only ever set here, never reset. A false flag therefore relies on the
        // freshly inflated view's own color.
        if (isTitleWhite) {
            target.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
        }
        // The font change runs on every call, after the text and color are set.
        Utils.changeFont(mActivity, target);
    }

}
