/*
 * Builds ViewPager pages that each show up to five comics taken from one recommendation bean's
 * arowList. Each comic gets a cover, a title cut to four characters and a click handler.
 * instantiateItem inflates the page layout and fills the slots through setActionBtn. It runs the
 * same fill again whenever the page's skin frame reports a skin change, so the first page's slot
 * icons follow the current skin. A click goes through jump2Detail, which logs an analytics event
 * carrying the screen page from the listener, then opens a web page, a video detail or a comic
 * detail. The adapter setup and each page change are reported to UMengHelper with the same list
 * and activity.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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

import skin.support.OnSkinChangeListener;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatFrameLayout;

public class MainSubjectViewpagerAdapter40 extends BasePagerAdapter {
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    /**
     * Cover size in pixels, computed once from 105 and 140 dp through PhoneHelper. It is passed to
     * every setDraweeImage call as height then width.
     */
    private int w;
    private int h;
    /**
     * When true, every slot title is recoloured to colorBlackB6; otherwise the layout's own colour
     * stays.
     */
    private boolean isTitleWhite;

    public MainSubjectViewpagerAdapter40(List<MainRecommendComicBean> mList, Activity mActivity, UltraViewPager pager, boolean isTitleWhite, ScreenPageListener screenPageListener) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
        this.isTitleWhite = isTitleWhite;
        // Registers the pager, list and activity with the analytics helper at construction, before
        // any page is built.
        UMengHelper.getInstance().setAdapterOnPage(pager, mList, mActivity);
    }

    /**
     * Screen page number attached to click events; it falls back to 1 when no listener was
     * supplied.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, so the view is attached only once, by the addView below.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.view_main_subject_sub_40_item, null);
        // Position indexes mList directly, so it must be below getCount. The bean and view are
        // captured by the skin listener below.
        final MainRecommendComicBean bean = mList.get(position);

        setActionBtn(bean, view, position);

        SkinCompatFrameLayout llSkin = view.findViewById(R.id.ll_skin_veiw);
        // On a skin change this page's images, titles and click handlers are applied again with
        // the same bean and position. Without it, the first page would keep icons from the
        // previous skin until the page is rebuilt.
        llSkin.setOnSkinChangeListener(new OnSkinChangeListener() {
            @Override
            public void onChange() {
                setActionBtn(bean, view, position);
            }
        });

        container.addView(view);

        // The page view itself is the key object handed back to the pager, which is why
        // isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the LinearLayout that instantiateItem returns as the key.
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
        // Setting a listener replaces any earlier one on the view, so filling the page again after
        // a skin change still leaves one handler per slot.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击统计
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity, getCurrentExitScreen());

                //跳转
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    // A non-empty actUrl takes priority over comicId and opens in the web
                    // activity. Otherwise modular_type 2 opens the video detail, and any other
                    // value opens the comic detail tagged "book_list". The analytics event above
                    // is sent before any of these.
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
     * Fills slots item1 to item5 from arowList in order. Slot k is set only when the list holds at
     * least k entries: with three entries, slots 4 and 5 keep their layout defaults. A null
     * arowList leaves every slot untouched, and entries past the fifth are ignored.
     */
    private void setActionBtn(MainRecommendComicBean bean, View view, int position) {
        if (bean.arowList != null && bean.arowList.size() >= 1) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(0);
            View item = view.findViewById(R.id.item1);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_1);

            Drawable skinDrawable = getSkinDrawable(R.mipmap.skin_icon_homepage_ranking);

            // The slot shows the skin's ranking icon instead of the comic cover only on page 0,
            // and only when the skin lookup returned a drawable. Every other page always loads the
            // cover.
            if (skinDrawable != null && position == 0) {
                ivActionDes.setImageDrawable(skinDrawable);
            } else {
                Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            }

            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_1);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
        if (bean.arowList != null && bean.arowList.size() >= 2) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(1);
            View item = view.findViewById(R.id.item2);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_2);

            // Same rule as slot 1, using the boutique skin icon for page 0.
            Drawable skinDrawable = getSkinDrawable(R.mipmap.skin_icon_homepage_boutique);
            if (skinDrawable != null && position == 0) {
                ivActionDes.setImageDrawable(skinDrawable);
            } else {
                Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            }

            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_2);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
        if (bean.arowList != null && bean.arowList.size() >= 3) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(2);
            View item = view.findViewById(R.id.item3);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_3);

            // Same rule, using the classification skin icon for page 0.
            Drawable skinDrawable = getSkinDrawable(R.mipmap.skin_icon_homepage_classification);
            if (skinDrawable != null && position == 0) {
                ivActionDes.setImageDrawable(skinDrawable);
            } else {
                Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            }

            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_3);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
        if (bean.arowList != null && bean.arowList.size() >= 4) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(3);
            View item = view.findViewById(R.id.item4);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_4);

            // Same rule, using the day-to-update skin icon for page 0.
            Drawable skinDrawable = getSkinDrawable(R.mipmap.skin_icon_homepage_daytoupdate);
            if (skinDrawable != null && position == 0) {
                ivActionDes.setImageDrawable(skinDrawable);
            } else {
                Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            }

            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_4);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }

        if (bean.arowList != null && bean.arowList.size() >= 5) {
            final MainRecommendComicBean moudleComic = bean.arowList.get(4);
            View item = view.findViewById(R.id.item5);
            SimpleDraweeView ivActionDes = view.findViewById(R.id.iv_action_des_5);
            // Same rule, using the novel skin icon for page 0.
            Drawable skinDrawable = getSkinDrawable(R.mipmap.skin_icon_homepage_novel);
            if (skinDrawable != null && position == 0) {
                ivActionDes.setImageDrawable(skinDrawable);
            } else {
                Utils.setDraweeImage(ivActionDes, Utils.getBookImageUrlNoRatio(moudleComic), h, w);
            }

            TextView tvActionDesc = view.findViewById(R.id.tv_action_des_5);
            setTextDes(tvActionDesc, moudleComic.comicName);
            jump2Detail(item, moudleComic);
        }
    }

    /**
     * Shows at most the first four characters. "ABCDEFG" becomes "ABCD", while "ABCD" (length 4)
     * is set unchanged, and so is empty or null text. The font change runs on every call.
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

        Utils.changeFont(this.mActivity, textView);
    }

    /**
     * Any Throwable from the skin resource lookup turns into null. Callers then fall back to
     * loading the comic cover.
     */
    private Drawable getSkinDrawable(int res) {
        Drawable drawable;
        try {
            drawable = SkinCompatResources.getInstance().getDrawable(res);
        } catch (Throwable e) {
            drawable = null;
        }
        return drawable;
    }

}
