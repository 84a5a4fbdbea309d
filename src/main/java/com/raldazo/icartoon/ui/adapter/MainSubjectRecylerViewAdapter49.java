/*
 * Binds recommended comic entries into wide horizontal cards that show a cover, a title and an
 * optional feature line. The constructor fixes the card width from the screen width and margin.
 * setView sizes the card, loads the cover and decides the feature line's visibility from
 * comicFeature and then isshowdetail. It also applies fonts, sets a grey color when isTitleWhite
 * is set, and attaches a click listener. Clicks report through UMengHelper with the current screen
 * page before opening a web page, a video detail screen or a comic detail screen.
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

public class MainSubjectRecylerViewAdapter49 extends CanRVAdapter<MainRecommendComicBean> {

    /**
     * Card width: with a 1080 px screen and margin 12, (1080 - 36) / 2.2 = 474.5, which is
     * truncated to 474, so 2.2 cards fit beside three margins.
     */
    private final int with;
    private final int w = PhoneHelper.getInstance().dp2Px(105f);
    private final int h = PhoneHelper.getInstance().dp2Px(140f);

private boolean isTitleWhite;
private Activity mActivity;
private ScreenPageListener screenPageListener;

/**
 * Page from the listener, or 1 when none was given.
 */
private int getCurrentExitScreen(){
   if(screenPageListener!=null){
       return screenPageListener.getScreenPage();
   }
    return 1;
}

    public MainSubjectRecylerViewAdapter49(RecyclerView recyclerView, int margin, boolean isTitleWhite, Activity activity, ScreenPageListener screenPageListener) {
        super(recyclerView, R.layout.view_main_subject_sub_49_item);
        with = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - margin * 3) / 2.2f);
        this.isTitleWhite = isTitleWhite;
        mActivity = activity;
        this.screenPageListener = screenPageListener;
    }

    @Override protected void setView(CanHolderHelper helper, int position, MainRecommendComicBean bean) {
        View root = helper.getView(R.id.item1);
        ViewGroup.LayoutParams rootlp = root.getLayoutParams();
        rootlp.width = with;
        root.setLayoutParams(rootlp);

        SimpleDraweeView iv1 = helper.getView(R.id.iv_action_des_1);
        Utils.setDraweeImage(iv1, Utils.getBookImageUrlNoRatio(bean), h, w);
        // A non-empty feature is shown first, and then initViewShowDetail may hide it again. The
        // first list is empty and this view is the second, so isshowdetail 0 or 1 sets it GONE,
        // while 2 or any other value leaves it VISIBLE. An empty feature hides it whatever
        // isshowdetail holds.
        if (!TextUtils.isEmpty(bean.comicFeature)){
            helper.setText(R.id.tv_action_des_1,bean.comicFeature);
            helper.setVisibility(R.id.tv_action_des_1,View.VISIBLE);
            initViewShowDetail(helper,bean,new int[]{},new int[]{R.id.tv_action_des_1});


        }else {
            helper.setVisibility(R.id.tv_action_des_1,View.GONE);
        }



        Utils.changeFont(mContext, helper.getTextView(R.id.tv_action_des_1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_action_title_1));

        // The title is set on every bind, whatever comicName holds.
        helper.setText(R.id.tv_action_title_1,bean.comicName);


        if (isTitleWhite) {
            helper.getTextView(R.id.tv_action_des_1)
                    .setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
            helper.getTextView(R.id.tv_action_title_1)
                    .setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
        }
        jump2Detail(root, bean);
    }
    
    @Override protected void setItemListener(CanHolderHelper helper) {
          
    }

    // 跳转漫画详情页
    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                UMengHelper.getInstance().onEventComicBookClick(view,bean,mActivity,getCurrentExitScreen());

                // A non-empty actUrl wins; otherwise modular_type 2 opens the video screen and any
                // other value opens the comic detail. mContext must be an Activity for the cast in
                // the web branch.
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



    /**
     * Sets every id in fistids and secendids to VISIBLE or GONE as a group. An empty array makes
     * its loops do nothing, so only the other group changes. An isshowdetail of, say, 5 falls to
     * default and shows both groups.
     */
    private void initViewShowDetail(CanHolderHelper helper, MainRecommendComicBean item, int fistids[], int secendids[]) {
        //isshowdetail : 0=都不显示, 1=只显示第一个, 2=只显示第2个, 其他=都显示
        switch (item.isshowdetail) {
            case 0:  //都不显示
                for (int i : fistids) {
                    helper.setVisibility(i, View.GONE);
                }
                for (int i : secendids) {
                    helper.setVisibility(i, View.GONE);
                }
                break;
            case 1://只显示第一个
                for (int i : fistids) {
                    helper.setVisibility(i, View.VISIBLE);
                }
                for (int i : secendids) {
                    helper.setVisibility(i, View.GONE);
                }
                break;
            case 2://只显示第2个
                for (int i : fistids) {
                    helper.setVisibility(i, View.GONE);
                }
                for (int i : secendids) {
                    helper.setVisibility(i, View.VISIBLE);
                }
                break;
            default://都显示
                for (int i : fistids) {
                    helper.setVisibility(i, View.VISIBLE);
                }
                for (int i : secendids) {
                    helper.setVisibility(i, View.VISIBLE);
                }
                break;
        }
    }
}
