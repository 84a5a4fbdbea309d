/*
 * Binds recommended comic entries into horizontal cards that hold only a cover image, whose aspect
 * ratio comes from the bean. The constructor derives the card width and the image load size from
 * the screen width and margin. setView applies them and attaches a click listener. The listener
 * reports the click with the current screen page, then opens a web page, a video detail screen or
 * a comic detail screen.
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

public class MainSubjectRecylerViewAdapter51 extends CanRVAdapter<MainRecommendComicBean> {
    
    /**
     * Card width: for a 1080 px screen and margin 12, (1080 - 48) / 3.5 = 294.86, which is
     * truncated to 294.
     */
    private final int with;
    private final int w;
    /**
     * Image load size: w is the card width plus dp2Px(20f), and h is half of w by integer
     * division; if dp2Px(20f) gave 60, then w = 354 and h = 177.
     */
    private final int h;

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

    public MainSubjectRecylerViewAdapter51(RecyclerView recyclerView, int margin, Activity activity, ScreenPageListener screenPageListener) {
        super(recyclerView, R.layout.view_main_subject_sub_51_item);
        with = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - margin * 4) / 3.5f);
        w=with + PhoneHelper.getInstance().dp2Px(20f);
        h = w / 2;
        mActivity = activity;
        this.screenPageListener = screenPageListener;
    }

    @Override protected void setView(CanHolderHelper helper, int position, MainRecommendComicBean bean) {
        View root = helper.getView(R.id.item1);
        ViewGroup.LayoutParams rootlp = root.getLayoutParams();
        rootlp.width = with;
        root.setLayoutParams(rootlp);

        SimpleDraweeView iv1 = helper.getView(R.id.iv_action_des_1);
        // The ratio is set before loading, so the view's height follows the bean's image shape
        // while the card width stays fixed.
        iv1.setAspectRatio(Utils.getAspectRatio(bean));
        Utils.setDraweeImage(iv1, Utils.getBookImageUrl(bean), h, w);
        jump2Detail(root, bean);
    }
    
    @Override protected void setItemListener(CanHolderHelper helper) {
          
    }

    // 跳转漫画详情页
    private void jump2Detail(View view, final MainRecommendComicBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                UMengHelper.getInstance().onEventComicBookClick(view,bean,mActivity,getCurrentExitScreen());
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
