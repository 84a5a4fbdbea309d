/*
 * Binds recommended comic entries into fixed-width horizontal cards for a RecyclerView. The
 * constructor sizes each card from the screen width and margin. setView fills in the cover, a name
 * cut to four characters and the title color, then attaches a click listener on each bind. A click
 * reports the event through UMengHelper with the current screen page. It then opens a web page
 * when actUrl is set, the video detail screen when modular_type is 2, or the comic detail screen
 * otherwise.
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

public class MainSubjectRecyclerViewAdapter42 extends CanRVAdapter<MainRecommendComicBean> {
    
    /**
     * Card width in pixels: with a 1080 px screen and margin 12, (1080 - 72) / 5.5 = 183.27, which
     * is truncated to 183, so 5.5 cards plus six margins fill the width.
     */
    private final int with;
    private final int w = PhoneHelper.getInstance().dp2Px(105f);
    private final int h = PhoneHelper.getInstance().dp2Px(140f);
    /**
     * Total horizontal padding, dp2Px(24f) minus the margin; setView gives half to each side, so
     * an odd value loses one pixel to integer division.
     */
    private final int pading;
private boolean isTitleWhite;
private Activity mActivity;
private ScreenPageListener screenPageListener;

/**
 * Returns the page reported by the listener, or 1 when no listener was passed in.
 */
private int getCurrentExitScreen(){
   if(screenPageListener!=null){
       return screenPageListener.getScreenPage();
   }
    return 1;
}

    public MainSubjectRecyclerViewAdapter42(RecyclerView recyclerView, int margin, boolean isTitleWhite, Activity activity, ScreenPageListener screenPageListener) {
        super(recyclerView, R.layout.view_main_subject_sub_42_item);
        pading = PhoneHelper.getInstance().dp2Px(24f) - margin;
        with = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - margin * 6) / 5.5f);
        this.isTitleWhite = isTitleWhite;
        mActivity = activity;
        this.screenPageListener = screenPageListener;
    }

    @Override protected void setView(CanHolderHelper helper, int position, MainRecommendComicBean bean) {
        View root = helper.getView(R.id.item);
        ViewGroup.LayoutParams rootlp = root.getLayoutParams();
        rootlp.width = with;
        root.setLayoutParams(rootlp);
        root.setPadding(pading / 2, 0, pading / 2, 0);

        SimpleDraweeView iv1 = helper.getView(R.id.iv_action_des_1);
        Utils.setDraweeImage(iv1, Utils.getBookImageUrlNoRatio(bean), w, h);

        // Names longer than four characters are cut to their first four, so a seven-character name
        // keeps characters 0 to 3; null or empty names fall to the else branch and are set
        // unchanged.
        if (!TextUtils.isEmpty(bean.comicName)&&bean.comicName.length()>4){
            helper.setText(R.id.tv_action_des_1, bean.comicName.substring(0, 4));
        }else {
            helper.setText(R.id.tv_action_des_1, bean.comicName);

        }

        if (isTitleWhite) {
            helper.getTextView(R.id.tv_action_des_1)
                    .setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
        }
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_action_des_1));
        // The listener is attached on every bind so that it captures this position's bean,
        // replacing whatever a recycled view held before.
        jump2Detail(root, bean);

    }
    
    @Override protected void setItemListener(CanHolderHelper helper) {
          
    }

    // 跳转漫画详情页
    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                UMengHelper.getInstance().onEventComicBookClick(view, bean, mActivity,getCurrentExitScreen());
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity((Activity) mContext, view, bean.actUrl);
                } else {
                    if (bean.modular_type != 2){
                        Utils.startDetailActivity(view, mContext, bean.comicId,"",false,"book_list");
                    }else {
                        ComicVideoDetailsActivity.startActivity(mContext,bean.comicId);

                    }
                }
            }
        });
    }
}
