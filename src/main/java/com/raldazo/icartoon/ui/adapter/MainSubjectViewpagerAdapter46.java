/*
 * Builds the pages of a recommendation pager in which each page shows up to two comics taken from
 * its bean's arowList, each with a short name tag and a feature line, and makes each slot open the
 * matching screen when clicked. The constructor passes the pager and list to UMengHelper,
 * computePageChange passes each real page index to it, and every click first reports an event
 * carrying the current screen number. instantiateItem inflates a fresh page and adds it to the
 * container, destroyItem removes that same view, and isViewFromObject matches pages by identity.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class MainSubjectViewpagerAdapter46 extends BasePagerAdapter {

    /**
     * Replaced in the constructor by the caller's list reference with no copy, so getCount and
     * instantiateItem read whatever that list holds at call time.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private int width;
    private int height;
    private boolean isTitleWhite;
    private ScreenPageListener screenPageListener;

    public MainSubjectViewpagerAdapter46(List<MainRecommendComicBean> list, Activity activity, UltraViewPager viewPager, boolean isTitleWhite, ScreenPageListener screenPageListener) {
        this.mList = list;
        this.mActivity = activity;
        this.width = PhoneHelper.getInstance().dp2Px(105);
        this.height = PhoneHelper.getInstance().dp2Px(140);
        this.isTitleWhite = isTitleWhite;
        this.screenPageListener = screenPageListener;
        // Runs once at construction, so UMengHelper has the pager and list before any page is
        // built or any page change is reported.
        UMengHelper.getInstance().setAdapterOnPage(viewPager, mList, mActivity);
    }

    /**
     * Read at click time rather than at construction, so the reported screen follows the
     * listener's current value; with no listener the value is 1.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the inflated page view itself as the page
        // key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must lie in 0..getCount()-1, otherwise List.get throws.
        final MainRecommendComicBean bean = mList.get(position);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_46_item, null);
        TextView tv_action_des_1 = (TextView) layout.findViewById(R.id.tv_action_des_1);
        TextView tv_action_des_2 = (TextView) layout.findViewById(R.id.tv_action_des_2);
        // Only the white-title case changes colour; otherwise both description lines keep the
        // colour set in the layout.
        if (isTitleWhite) {
            tv_action_des_1.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
            tv_action_des_2.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
        }
        TextView tv_action_tag_1 = (TextView) layout.findViewById(R.id.tv_action_tag_1);
        TextView tv_action_tag_2 = (TextView) layout.findViewById(R.id.tv_action_tag_2);
        Utils.changeFont(mActivity, tv_action_des_1);
        Utils.changeFont(mActivity, tv_action_des_2);
        Utils.changeFont(mActivity, tv_action_tag_1);
        Utils.changeFont(mActivity, tv_action_tag_2);
        // A null or empty arowList leaves both slots with layout defaults and no click listener.
        if (bean.arowList != null && bean.arowList.size() >= 1) {
            MainRecommendComicBean bean1 = bean.arowList.get(0);
            // Names longer than four characters are cut to the first four, e.g. "ABCDEFG" shows
            // "ABCD"; null, empty or short names are set unchanged.
            if (!TextUtils.isEmpty(bean1.comicName) && bean1.comicName.length() > 4) {
                tv_action_tag_1.setText(bean1.comicName.substring(0, 4));
            } else {
                tv_action_tag_1.setText(bean1.comicName);
            }
            tv_action_des_1.setText(bean1.comicFeature);
            jump2Detail(layout.findViewById(R.id.item1), bean1);
        }
        // The second slot is filled only when arowList has at least two entries; entries past
        // index 1 are never shown on this page.
        if (bean.arowList != null && bean.arowList.size() >= 2) {
            MainRecommendComicBean bean2 = bean.arowList.get(1);
            if (!TextUtils.isEmpty(bean2.comicName) && bean2.comicName.length() > 4) {
                tv_action_tag_2.setText(bean2.comicName.substring(0, 4));
            } else {
                tv_action_tag_2.setText(bean2.comicName);
            }
            tv_action_des_2.setText(bean2.comicFeature);
            jump2Detail(layout.findViewById(R.id.item2), bean2);
        }

        // The page must be attached to the container before it is returned, as the pager adapter
        // contract requires.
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
        UMengHelper.getInstance().setOnPage(realPage, viewPager, mList, mActivity);
    }

    /**
     * A non-empty actUrl opens the web page; otherwise modular_type 2 opens the video detail
     * screen and any other value opens the comic detail screen with the "book_list" source, after
     * the click event is reported.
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


}
