/*
 * Builds ViewPager pages that each show one comic from mList as two text fields: its name cut to
 * four characters and its feature text. The whole page is clickable. A click logs an analytics
 * event carrying the screen page from the listener, then opens a web page, a video detail or a
 * comic detail. The adapter setup and each page change are reported to UMengHelper with the same
 * list and activity.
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
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubjectViewpagerAdapter45 extends BasePagerAdapter {
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    /**
     * When true, only the feature text view is recoloured to colorBlackB6; the name keeps its
     * layout colour.
     */
    private boolean isTitleWhite;

    public MainSubjectViewpagerAdapter45(List<MainRecommendComicBean> mList, Activity mActivity, UltraViewPager pager, boolean isTitleWhite, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.isTitleWhite = isTitleWhite;
        this.screenPageListener = screenPageListener;
        UMengHelper.getInstance().setAdapterOnPage(pager, mList, mActivity);
    }

    /**
     * Screen page number for click events; 1 when no listener was supplied.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent so the addView below attaches it exactly once. The position
        // must be below getCount.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_45_item, null);
        final MainRecommendComicBean bean = mList.get(position);

        // tvActionTag holds tv_action_des_1 and receives the feature text, while tvTitle holds
        // tv_action_tag_1 and receives the name.
        TextView tvActionTag = view.findViewById(R.id.tv_action_des_1);
        TextView tvTitle = view.findViewById(R.id.tv_action_tag_1);
        Utils.changeFont(mActivity, tvActionTag);
        Utils.changeFont(mActivity, tvTitle);
        // Keeps at most four characters: "ABCDEFG" becomes "ABCD", while "ABCD" and empty or null
        // names are set unchanged.
        if (!TextUtils.isEmpty(bean.comicName) && bean.comicName.length() > 4) {
            tvTitle.setText(bean.comicName.substring(0, 4));
        } else {
            tvTitle.setText(bean.comicName);
        }

        tvActionTag.setText(bean.comicFeature);
        if (this.isTitleWhite) {
            tvActionTag.setTextColor(this.mActivity.getResources().getColor(R.color.colorBlackB6));
        }

        // The page root itself takes the click, so a tap anywhere on the page opens this bean.
        jump2Detail(view, bean);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int position) {
        // BasePagerAdapter hook forwarding the new position and the list to the analytics helper.
        UMengHelper.getInstance().setOnPage(position, ultraViewPager, mList, mActivity);
    }

    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击统计
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity, getCurrentExitScreen());

                //跳转
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    // A non-empty actUrl takes priority and opens the web activity. Otherwise
                    // modular_type 2 opens the video detail and any other value opens the comic
                    // detail tagged "book_list".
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
