/*
 * Drives a looping banner of recommended comics. getItemCount reports Integer.MAX_VALUE whenever
 * there is data, so the list can scroll almost without end. setView maps each position back into
 * mList by modulo and ignores the bean passed in. Images load with the screen height as both
 * bounds. A tap logs analytics, then opens a web page, comic detail or video detail.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class MainSubjectRecyclerPagerAdapter75Top extends CanRVAdapter<MainRecommendComicBean> {
    /**
     * Holds the screen height despite its name and is used as both decode bounds of the banner
     * image.
     */
    private final int width = AutoLayoutConifg.getInstance().getScreenHeight();
    private Activity mActivity;
    private ScreenPageListener screenPageListener;

    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    public MainSubjectRecyclerPagerAdapter75Top(RecyclerView mRecyclerView, Activity activity, ScreenPageListener screenPageListener) {
        super(mRecyclerView, R.layout.view_main_subject_sub_75_top_item);
        this.mActivity = activity;
        this.screenPageListener = screenPageListener;
    }

    @Override
    protected void setView(CanHolderHelper helper, int i, MainRecommendComicBean bean) {
        MainRecommendComicBean mainRecommendComicBean = null;
        if (mList != null && mList.size() > 0) {
            // Example: with 5 items, position 12 maps to 12 % 5 = 2, the third item.
            mainRecommendComicBean = mList.get(i % mList.size());
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.sdv_image);
        Utils.setDraweeImage(simpleDraweeView, Utils.getBookImageUrlNoRatio_2_1(mainRecommendComicBean), width, width);
        jump2Detail(simpleDraweeView, mainRecommendComicBean);
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            // A null or empty list reports 0, so setView is never reached without a bean to bind.
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    private void jump2Detail(final View view, final MainRecommendComicBean bean) {
        // The listener is set on the image view itself. It follows the same order as the other
        // recommend adapters, but passes comicName to comic detail and mContext straight to
        // WebActivity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity,getCurrentExitScreen());
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity(mContext, view, bean.actUrl);

                } else {
                    if (bean.modular_type != 2) {
                        Utils.startDetailActivity(v, mContext, bean.comicId, bean.comicName, false,"book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mContext, bean.comicId);
                    }
                }

            }
        });
    }
}
