/*
 * Pager adapter for the header carousel, where each page is one book's cover image.
 * instantiateItem inflates a page, loads the cover and adds the page to the container. It returns
 * the page view itself as the page key, which is why isViewFromObject compares identity and
 * destroyItem simply removes that view. Tapping a cover opens the book's web link or detail
 * screen.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页,头部 横向滑动
 */
public class NovelSubjectViewpagerAdapter4Top extends PagerAdapter {

    /**
     * Holds the caller's list reference, and getCount reads its size on each call.
     */
    private List<NovelBookMallBean> mList = new ArrayList<>();
    private Activity mActivity;
    private List advList;

    private final int width;
    private final int height;

    /**
     * 构造方法
     */
    public NovelSubjectViewpagerAdapter4Top(List<NovelBookMallBean> pList, Activity pActivity, UltraViewPager pViewPager) {
        mList = pList;
        mActivity = pActivity;
        // The width is taken from the screen height and the height is half of it. For example, a
        // 1920 px screen gives a decode size of 1920 x 960.
        width = AutoLayoutConifg.getInstance().getScreenHeight();
        height = width / 2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the inflated view as the key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final NovelBookMallBean pDealAction = mList.get(position);
        // The page is inflated without a parent and added to the container by hand. Its root must
        // be a RelativeLayout, since both this line and destroyItem cast to it.
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.novel_view_book_mall_subject_4_item, null);
        final SimpleDraweeView sdv_image = (SimpleDraweeView) item.findViewById(R.id.sdv_image);
        Utils.setDraweeImage(sdv_image, NovelUtils.getNovelBookImageUrl(pDealAction),  width, height);
        // Only the image, not the whole page, receives the click.
        jump2Detail(sdv_image, pDealAction);
        container.addView(item);
        return item;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    private void jump2Detail(View view, final NovelBookMallBean pDeal) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty actUrl leads to the web screen; otherwise the detail screen opens
                // for novel_id.
                if (!TextUtils.isEmpty(pDeal.actUrl)) {
                    WebActivity.startNovelActivity(mActivity, v, pDeal.actUrl);
                } else {
                    NovelDetailActivity.startActivity(v,mActivity, pDeal.novel_id);
                }
            }
        });
    }

}
