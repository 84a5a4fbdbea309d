/*
 * Lists recommended comics at a fixed item width, so that three and a half items span the screen.
 * Covers load at 105 by 140 dp. A tap logs an analytics event with the current screen page, then
 * opens a web page, comic detail or video detail depending on the bean.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class MainSubjectRecyclerAdapter69 extends CanRVAdapter<MainRecommendComicBean> {
    /**
     * The cover's width and height in pixels, passed to the image loader for every cover.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105.0F);
    private final int h = PhoneHelper.getInstance().dp2Px(140.0F);
    /**
     * Computed as (screenWidth − 4 × space) / 3.5. Example: a 1080 screen with space 30 gives 960
     * / 3.5 = 274.28, truncated to 274.
     */
    private final int with;
    private boolean isTitleWhite;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;

    /**
     * Returns the listener's page, or 1 when no listener was given.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    public MainSubjectRecyclerAdapter69(RecyclerView mRecyclerView, int space, boolean isTitleWhite,
                                        Activity activity, ScreenPageListener screenPageListener) {
        super(mRecyclerView, R.layout.view_main_subject_sub_69_item);
        with = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - space * 4) / 3.5f);
        this.isTitleWhite = isTitleWhite;
        this.mActivity = activity;
        this.screenPageListener = screenPageListener;

    }

    @Override
    protected void setView(CanHolderHelper helper, int i, MainRecommendComicBean bean) {
        View view = helper.getView(R.id.item);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is applied on every bind, so recycled item views always get the computed
        // width.
        params.width = with;
        view.setLayoutParams(params);
        SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover);
        Utils.setDraweeImage(ivCover, Utils.getBookImageUrlNoRatio(bean), w, h);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
        helper.setText(R.id.tv_comic_name, bean.comicName);
        // The flag is fixed for the adapter, so either every title gets colorBlackB6 or every
        // title keeps the layout's color.
        if (isTitleWhite){
            helper.getTextView(R.id.tv_comic_name).setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
        }
        jump2Detail(helper.getConvertView(), bean);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    private void jump2Detail(final View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics is logged first. A non-empty actUrl then opens the web page, and
                // mContext is cast to Activity for it. Otherwise modular_type 2 opens video
                // detail, and any other type opens comic detail with an empty name.
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity,getCurrentExitScreen());
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity((Activity) mContext, view, bean.actUrl);

                } else {
                    if (bean.modular_type != 2) {
                        Utils.startDetailActivity(v, mContext, bean.comicId, "", false,"book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mContext, bean.comicId);
                    }
                }
            }
        });
    }
}
