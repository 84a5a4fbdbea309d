/*
 * Builds ViewPager pages that each show up to ten comics from one recommendation bean's arowList.
 * Each slot gets a cover, a title cut to four characters and a click handler. instantiateItem
 * inflates the page layout and fills it once through setActionBtn; slot images always come from
 * the comic covers, with no skin icons and no refill on skin change. A click goes through
 * jump2Detail, which logs an analytics event carrying the screen page from the listener, then
 * opens a web page, a video detail or a comic detail. The adapter setup and each page change are
 * reported to UMengHelper with the same list and activity.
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

public class MainSubjectViewpagerAdapter41 extends BasePagerAdapter {
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    /**
     * Cover size in pixels, computed once from 105 and 140 dp. It is passed to setDraweeImage as
     * height then width for all ten slots.
     */
    private int w;
    private int h;
    /**
     * When true, every slot title is recoloured to colorBlackB6; otherwise the layout colour
     * stays.
     */
    private boolean isTitleWhite;

    public MainSubjectViewpagerAdapter41(List<MainRecommendComicBean> mList, Activity mActivity, UltraViewPager pager, boolean isTitleWhite, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
        this.isTitleWhite = isTitleWhite;
        // Registers the pager, list and activity with the analytics helper at construction, before
        // any page exists.
        UMengHelper.getInstance().setAdapterOnPage(pager, mList, mActivity);
    }

    /**
     * Screen page number sent with click events; 1 when no listener was supplied.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, because the addView below is the single attach point for the
        // page.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_41_item, null);
        // Position indexes mList directly and must be below getCount.
        final MainRecommendComicBean bean = mList.get(position);

        setActionBtn(bean, view);
        container.addView(view);

        // The page view doubles as the pager's key object, matched by identity in
        // isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the LinearLayout returned from instantiateItem.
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
        UMengHelper.getInstance().setOnPage(position, ultraViewPager, mList, mActivity);
    }

    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        // Each call replaces the slot's previous click listener, so every slot keeps exactly one
        // handler bound to its own comic.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击统计
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity, getCurrentExitScreen());

                //跳转
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    // A non-empty actUrl takes priority and opens the web activity. Without it,
                    // modular_type 2 opens the video detail and any other value opens the comic
                    // detail tagged "book_list". The analytics event is always sent first.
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
     * Fills slots item1 to item10 in list order, each using the matching iv_action_des_k and
     * tv_action_des_k ids. Slot k is filled only when arowList has at least k entries: with four
     * entries, slots 5 to 10 keep their layout defaults. A null arowList fills nothing, and
     * entries past the tenth are ignored.
     */
    private void setActionBtn(MainRecommendComicBean bean, View view) {
        if (bean.arowList != null && bean.arowList.size() >= 1) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(0);
            View item = view.findViewById(R.id.item1);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_1);
            // The cover comes from getBookImageUrlNoRatio for that entry, sized by the shared h
            // and w fields.
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_1);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
        if (bean.arowList != null && bean.arowList.size() >= 2) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(1);
            View item = view.findViewById(R.id.item2);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_2);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_2);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
        if (bean.arowList != null && bean.arowList.size() >= 3) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(2);
            View item = view.findViewById(R.id.item3);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_3);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_3);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
        if (bean.arowList != null && bean.arowList.size() >= 4) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(3);
            View item = view.findViewById(R.id.item4);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_4);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_4);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        // Slots 5 to 10 repeat the same steps with their own index and ids; each is still skipped
        // when the list is shorter.
        if (bean.arowList != null && bean.arowList.size() >= 5) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(4);
            View item = view.findViewById(R.id.item5);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_5);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_5);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        if (bean.arowList != null && bean.arowList.size() >= 6) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(5);
            View item = view.findViewById(R.id.item6);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_6);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_6);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        if (bean.arowList != null && bean.arowList.size() >= 7) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(6);
            View item = view.findViewById(R.id.item7);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_7);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_7);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        if (bean.arowList != null && bean.arowList.size() >= 8) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(7);
            View item = view.findViewById(R.id.item8);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_8);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_8);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        if (bean.arowList != null && bean.arowList.size() >= 9) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(8);
            View item = view.findViewById(R.id.item9);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_9);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_9);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        // The last slot, filled only when arowList holds ten or more entries.
        if (bean.arowList != null && bean.arowList.size() >= 10) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(9);
            View item = view.findViewById(R.id.item10);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_10);
            Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_10);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

    }

    /**
     * Shows at most the first four characters. "ABCDEFG" becomes "ABCD", while "ABCD" (length 4)
     * is set unchanged, and so is empty or null text.
     */
    private void setTextDes(TextView textView, String textContent) {
        if (!TextUtils.isEmpty(textContent) && textContent.length() > 4) {
            textView.setText(textContent.substring(0, 4));
        } else {
            textView.setText(textContent);
        }

        if (this.isTitleWhite) {
            textView.setTextColor(this.mActivity.getResources().getColor(R.color.colorBlackB6));
        }

        // The font change is applied after the text and colour, on every slot title.
        Utils.changeFont(this.mActivity, textView);
    }

}
