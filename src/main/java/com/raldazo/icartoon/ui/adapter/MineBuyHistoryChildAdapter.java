/*
 * Lists the purchased chapters of one comic, showing each chapter's cover, name, diamond and coin
 * cost, and purchase time. Every row opens the detail screen of the comic given to the
 * constructor, tagged as coming from buy history.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BuyComicHistoryChapterBean;
import com.raldazo.icartoon.utils.Utils;

public class MineBuyHistoryChildAdapter extends CanRVAdapter<BuyComicHistoryChapterBean> {
    private String comicId;
    private String comicName;
    /**
     * The cover load size, 105 by 140 dp, is converted to pixels once per adapter.
     */
    private final int w= PhoneHelper.getInstance().dp2Px(105f);
    private final int h=PhoneHelper.getInstance().dp2Px(140f);

    public MineBuyHistoryChildAdapter(RecyclerView recyclerView, String comicId, String comicName) {
        super(recyclerView, R.layout.item_list_mine_buy_child_history);
        this.comicId = comicId;
        this.comicName = comicName;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, BuyComicHistoryChapterBean bean) {
        SimpleDraweeView cover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover);
        String path="";
        // With a chapter domain, the global cover base has its comic domain swapped for the
        // chapter's, and the rule path gets the middle definition suffix. Without one, the
        // unchanged base is joined with the bare rule path.
        if (!TextUtils.isEmpty(bean.chapter_domain)){
            path=Utils.dealWithReplaceUrl(1,bean.rule)+Constants.definition_middle;
            path=Constants.gobal_cover.replace(Constants.comic_domain,bean.chapter_domain)+path;
        }else {
            path=Utils.dealWithReplaceUrl(1,bean.rule);
            path=Constants.gobal_cover+path;
        }
        Utils.setDraweeImage(cover,path,w, h);

        helper.setText(R.id.tv_comic_name, bean.chapter_name);
        helper.setText(R.id.tv_comic_diamonds, bean.diamonds);
        helper.setText(R.id.tv_comic_coin,bean.coin);

        String time = DateHelper.getInstance().getRencentTime(bean.create_time);
        helper.setText(R.id.tv_time, time);
        // The tap uses comicId and comicName fixed at construction, not any field of the chapter,
        // so every row leads to the same comic.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v,mContext, comicId,comicName,false,"buy_history");
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

}
