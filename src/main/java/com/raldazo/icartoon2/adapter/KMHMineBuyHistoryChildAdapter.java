/*
 * Lists the chapters bought in one purchase record for a single comic, showing each row's chapter
 * name, diamonds and coin spent, and purchase time. The comic's id and name come from the
 * constructor, and tapping any row opens that comic's detail screen with "buy_history" as the
 * source.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.BuyComicHistoryChapterBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

/**
 * 购买记录章节列表
 */

public class KMHMineBuyHistoryChildAdapter extends CanRVAdapter<BuyComicHistoryChapterBean> {
    private String comicId;
    private String comicName;

    public KMHMineBuyHistoryChildAdapter(RecyclerView recyclerView, String comicId,String comicName) {
        super(recyclerView, R.layout.kmh_item_list_mine_buy_child_history);
        this.comicId = comicId;
        this.comicName = comicName;
    }

    @Override
    protected void setView(CanHolderHelper helper, int posiiton, BuyComicHistoryChapterBean bcch) {
        // Only the first row keeps the space of its top area (INVISIBLE); every other row drops
        // that area entirely (GONE).
        if (posiiton == 0) {
            helper.setVisibility(R.id.ll_top, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.ll_top, View.GONE);
        }
        helper.setText(R.id.tv_comic_name, bcch.chapter_name);
        // Diamonds and coin fill the two placeholders of the string resource, in that order.
        helper.setText(R.id.tv_comic_diamonds, mContext.getResources().getString(R.string.kmh_buy_consume_diamonds_coin, bcch.diamonds, bcch.coin));
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bcch.create_time));

        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same comic, since the id and name are adapter fields rather
                // than per-chapter values.
                Utils.startDetailActivity(v,mContext, comicId, comicName, false, "buy_history");
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
