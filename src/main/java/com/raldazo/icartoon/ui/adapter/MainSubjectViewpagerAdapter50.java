/*
 * Builds the pages of a recommendation pager in which each page shows up to ten comics from its
 * bean's arowList, each as a cover image, a shortened name and a click target. instantiateItem
 * inflates a fresh page and hands it to setActionBtn, which fills slots item1 to item10 in list
 * order, using setTextDes for every name and jump2Detail for every click. The constructor passes
 * the pager and list to UMengHelper and computePageChange reports each real page index to it,
 * while each click reports an event with the current screen number before routing. destroyItem
 * removes the same view that instantiateItem returned, which isViewFromObject matches by identity.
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

/**
 * 主页推荐
 */
public class MainSubjectViewpagerAdapter50 extends BasePagerAdapter {

    /**
     * Replaced in the constructor by the caller's list reference without copying; getCount and
     * instantiateItem both read it.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Cover width and height, 105dp and 140dp converted to pixels once in the constructor, and
     * passed as (h, w) to every cover load.
     */
    private int w;
    private int h;
    private boolean isTitleWhite;
    private ScreenPageListener screenPageListener;

    public MainSubjectViewpagerAdapter50(List<MainRecommendComicBean> list, Activity activity, UltraViewPager viewPager, boolean isTitleWhite, ScreenPageListener screenPageListener) {
        this.mList = list;
        this.mActivity = activity;
        this.w = PhoneHelper.getInstance().dp2Px(105);
        this.h = PhoneHelper.getInstance().dp2Px(140);
        this.isTitleWhite = isTitleWhite;
        this.screenPageListener = screenPageListener;
        // Runs at construction, before any page is built or any page change is reported.
        UMengHelper.getInstance().setAdapterOnPage(viewPager, mList, mActivity);
    }

    /**
     * Evaluated when a slot is clicked; returns the listener's screen page, or 1 when no listener
     * was supplied.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity matching holds because instantiateItem returns the inflated page itself as its
        // key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must lie in 0..getCount()-1, otherwise List.get throws.
        final MainRecommendComicBean bean = mList.get(position);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_50_item, null);

        // All slot filling happens here, before the page is attached to the container.
        setActionBtn(bean, layout);

        // Attaching before returning is required by the pager adapter contract.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the LinearLayout root inflated in instantiateItem.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void computePageChange(UltraViewPager viewPager, int realPage) {
        // Forwards the real page index together with the same list given to the constructor.
        UMengHelper.getInstance().setOnPage(realPage, viewPager, mList, mActivity);
    }

    /**
     * A non-empty actUrl takes priority and opens the web page; otherwise modular_type 2 opens the
     * video detail screen and any other value opens the comic detail screen with the "book_list"
     * source.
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

    /**
     * 依次填充最多10个条目的封面、名称和点击跳转
     */
    private void setActionBtn(MainRecommendComicBean bean, View layout) {
        // Each block checks that the list is non-null and at least n entries long before touching
        // slot n, so a list of three fills slots 1 to 3 while slots 4 to 10 keep their layout
        // defaults and get no click listener; a null list fills nothing.
        if (bean.arowList != null && bean.arowList.size() >= 1) {
            MainRecommendComicBean bean1 = bean.arowList.get(0);
            // The whole slot container is the click target, not just the cover or the text.
            View label1 = layout.findViewById(R.id.item1);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_1);
            // The cover URL comes from Utils.getBookImageUrlNoRatio for this entry, loaded at the
            // fixed pixel size set in the constructor.
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_1);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        // Each following block repeats the same steps with the next index and the next pair of
        // slot ids; the index and the slot number must stay in step when a slot is added or
        // removed.
        if (bean.arowList != null && bean.arowList.size() >= 2) {
            MainRecommendComicBean bean1 = bean.arowList.get(1);
            View label1 = layout.findViewById(R.id.item2);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_2);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_2);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 3) {
            MainRecommendComicBean bean1 = bean.arowList.get(2);
            View label1 = layout.findViewById(R.id.item3);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_3);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_3);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 4) {
            MainRecommendComicBean bean1 = bean.arowList.get(3);
            View label1 = layout.findViewById(R.id.item4);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_4);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_4);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 5) {
            MainRecommendComicBean bean1 = bean.arowList.get(4);
            View label1 = layout.findViewById(R.id.item5);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_5);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_5);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 6) {
            MainRecommendComicBean bean1 = bean.arowList.get(5);
            View label1 = layout.findViewById(R.id.item6);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_6);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_6);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 7) {
            MainRecommendComicBean bean1 = bean.arowList.get(6);
            View label1 = layout.findViewById(R.id.item7);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_7);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_7);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 8) {
            MainRecommendComicBean bean1 = bean.arowList.get(7);
            View label1 = layout.findViewById(R.id.item8);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_8);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_8);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        if (bean.arowList != null && bean.arowList.size() >= 9) {
            MainRecommendComicBean bean1 = bean.arowList.get(8);
            View label1 = layout.findViewById(R.id.item9);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_9);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_9);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }

        // Index 9 is the last one read, so entries from index 10 onward never appear on the page.
        if (bean.arowList != null && bean.arowList.size() >= 10) {
            MainRecommendComicBean bean1 = bean.arowList.get(9);
            View label1 = layout.findViewById(R.id.item10);
            SimpleDraweeView sdv_image = (SimpleDraweeView) layout.findViewById(R.id.iv_action_des_10);
            Utils.setDraweeImage(sdv_image, Utils.getBookImageUrlNoRatio(bean1), h, w);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_action_des_10);
            setTextDes(mTextView, bean1.comicName);
            jump2Detail(label1, bean1);
        }
    }

    /**
     * Every name passes through here, so the truncation, colour and font rules apply to all ten
     * slots the same way.
     */
    private void setTextDes(TextView tv_action_des_1, String comicName) {
        // 名称超过4个字时只显示前4个字
        if (!TextUtils.isEmpty(comicName) && comicName.length() > 4) {
            tv_action_des_1.setText(comicName.substring(0, 4));
        } else {
            tv_action_des_1.setText(comicName);
        }

        // Colour is changed only for white titles; otherwise the layout's text colour stays.
        if (isTitleWhite) {
            tv_action_des_1.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
        }
        // The font is applied after the text and colour are set.
        Utils.changeFont(mActivity, tv_action_des_1);
    }


}
