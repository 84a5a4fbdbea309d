/*
 * Binds a list of MainRecommendComicBeans into items, each showing a cover image and the comic
 * name cut to four characters. Clicking an item logs the click with the current screen page, then
 * opens the bean's actUrl in WebActivity, or else the comic or video detail screen. The listener
 * is set again on every bind, so a reused holder always opens the bean it currently shows.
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class MainSubjectViewpagerAdapter37Bottom extends CanRVAdapter<MainRecommendComicBean> {
    private Activity mActivity;
    private ScreenPageListener screenPageListener;

    /**
     * 105dp and 140dp converted to pixels once per adapter and used as the image target size.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);


    /**
     * The screen page sent with click events, or 1 when no listener was given.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        } else {
            return 1;
        }
    }

    public MainSubjectViewpagerAdapter37Bottom(RecyclerView recyclerView, Activity mActivity, ScreenPageListener screenPageListener) {
        super(recyclerView, R.layout.view_main_subject_sub_37_bottom_item);
        this.mActivity = mActivity;
        this.screenPageListener = screenPageListener;
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final MainRecommendComicBean comicBean) {
        View item = holder.getView(R.id.item);
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_action_des_1), Utils.getBookImageUrlNoRatio(comicBean), h, w);
        // Names longer than four characters are cut to the first four, so "ABCDEFG" shows as
        // "ABCD". Null, empty and short names are set unchanged.
        if (!TextUtils.isEmpty(comicBean.comicName) && comicBean.comicName.length() > 4) {
            holder.setText(R.id.tv_action_des_1, comicBean.comicName.substring(0, 4));
        } else {
            holder.setText(R.id.tv_action_des_1, comicBean.comicName);
        }
        Utils.changeFont(mContext, holder.getTextView(R.id.tv_action_des_1));
        // Binds the click to the item view for this bean; this replaces the listener left by the
        // holder's earlier bean.
        jump2Detail(item, comicBean);
    }

    private void jump2Detail(View view, MainRecommendComicBean bean){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before any check, so every tap is recorded.
                UMengHelper.getInstance().onEventComicBookClick(v, bean, mActivity, getCurrentExitScreen());
                // Any item without actUrl opens a detail screen using its comicId as it stands,
                // and the comic detail call passes an empty name. mContext is cast to Activity
                // here and in the detail call, so the adapter needs an activity context.
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity((Activity) mContext, v, bean.actUrl);
                } else {
                    if (bean.modular_type != 2)
                        Utils.startDetailActivity(v, (Activity) mContext, bean.comicId, "", false,"book_list");
                    else
                        ComicVideoDetailsActivity.startActivity(mContext, bean.comicId);
                }
            }
        });
    }

}
