/*
 * Binds entries that carry a recent-read record into horizontal cards showing the cover, the comic
 * name and the reading progress. The constructor sizes the card from the screen width and two
 * margins. setView toggles leading and trailing spacer views under a platform check and fills the
 * card from recentReadComicBean. It then attaches a listener that reports the click and opens the
 * reader at the saved chapter.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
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
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.RecentReadComicBean;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class MainSubjectRecylerViewAdapterRrc extends CanRVAdapter<MainRecommendComicBean> {
    
    /**
     * Card width: a 1080 px screen with margin 12 and margin2 20 gives (1080 - 24 - 40) / 2.84 =
     * 357.7, which is truncated to 357; w adds dp2Px(20f) to it and h is w / 2.
     */
    private final int with;
    private final int w;
    private final int h;

private Activity mActivity;
private ScreenPageListener screenPageListener;

private int getCurrentExitScreen(){
   if(screenPageListener!=null){
       return screenPageListener.getScreenPage();
   }
    return 1;
}

    public MainSubjectRecylerViewAdapterRrc(RecyclerView recyclerView, int margin,int margin2, Activity activity, ScreenPageListener screenPageListener) {
        super(recyclerView, R.layout.view_main_subject_sub_rrc_item);
        with = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - margin * 2-margin2 *2) / 2.84f);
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
        // Under isMht the leading spacer appears only at position 0; otherwise its visibility is
        // left as the layout sets it.
        if (PlatformBean.isMht()){
            helper.setVisibility(R.id.space,position==0?View.VISIBLE:View.GONE);
        }
        int count=0;
        // count is the last index. If getItemCount throws, count stays 0 and the end spacer stays
        // hidden. With a single item count is also 0, so the end spacer stays hidden then too.
        try {
            count=getItemCount()-1;
        }catch (Throwable t){
            t.printStackTrace();
        }

        if (PlatformBean.isMht()){
            helper.setVisibility(R.id.space_end,position==count&&count>0?View.VISIBLE:View.GONE);
        }

        SimpleDraweeView iv1 = helper.getView(R.id.iv_action_des_1);
        RecentReadComicBean item = bean.recentReadComicBean;
        // Without a recent-read record, the image and texts are cleared and clicks do nothing.
        if (item==null){
            iv1.setImageURI((String) null);
            helper.setText(R.id.tv_comic_name1, "");
            helper.setText(R.id.tv_comic_chapter, "");
            // A null record still installs a new listener, replacing any listener a recycled view
            // kept from an earlier bean.
            jump2Detail(root, null, bean);
            return;
        }
        Utils.setDraweeImage(iv1, Utils.replaceFrontUrl_2_1(item.comic_id), h, w);
        helper.setText(R.id.tv_comic_name1, item.comic_name);
        // Progress text: 3 chapters read of 20 gives "3/20".
        helper.setText(R.id.tv_comic_chapter, item.read_chapter_num + "/" + item.chapter_total_num);
        jump2Detail(root, item,bean);

    }
    
    @Override protected void setItemListener(CanHolderHelper helper) {
          
    }

    // 跳转阅读页
    private void jump2Detail(View view, final RecentReadComicBean bean,MainRecommendComicBean mainBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (bean==null)return;

                UMengHelper.getInstance().onEventComicBookClick(view,mainBean,(Activity)mContext,getCurrentExitScreen());

                Utils.toRead(bean.comic_id, bean.read_chapter_id, mContext);
            }
        });
    }
}
