/*
 * Binds rows of purchased-comic history: each BuyComicHistoryBean fills one row with its cover,
 * name, latest chapter, bought chapter count, and gold and coin totals. Tapping the row container
 * opens MineBuyHistoryChildActivity for that comic with request code 101. Tapping the cover or the
 * title opens the comic detail screen tagged "buy_history". All click handling is wired per row in
 * setView, so setItemListener stays empty.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BuyComicHistoryBean;
import com.raldazo.icartoon.ui.shelves.MineBuyHistoryChildActivity;
import com.raldazo.icartoon.utils.Utils;

public class MineBuyHistoryListAdapter extends CanRVAdapter<BuyComicHistoryBean> {
    /**
     * Pixel sizes for 105 by 140 dp, computed once and passed as the width and height to
     * setDraweeImage on every bind.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public MineBuyHistoryListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_mine_buy_history);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, BuyComicHistoryBean bean) {


        // Concatenating with "" turns comic_id into a String before it goes to
        // replaceFrontUrl_3_4.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item), Utils.replaceFrontUrl_3_4("" + bean.comic_id), w, h);
        helper.setText(R.id.tv_name, bean.comic_name);
        helper.setText(R.id.tv_time, mContext.getString(R.string.msg_chapter_update, bean.latest_chapter));
        helper.setText(R.id.tv_hint, mContext.getString(R.string.msg_chapter_buy, bean.chapters_count));
        helper.setText(R.id.tv_comic_diamonds, String.valueOf(bean.golds));
        helper.setText(R.id.tv_comic_coin, String.valueOf(bean.coins));
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The child screen gets the comic id and title under the keys intent_id and
                // intent_title.
                Intent intent = new Intent(mContext, MineBuyHistoryChildActivity.class).putExtra("intent_id", bean.comic_id).putExtra("intent_title", bean.comic_name);
                // The cast requires mContext to be an Activity; any other context throws
                // ClassCastException when the row is tapped.
                Utils.startActivityForResult(view, (Activity) mContext, intent, 101);
            }
        });

        // The cover and the title (below) open the same detail screen with the same arguments, so
        // either tap leads to the same place.
        helper.getView(R.id.iv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startDetailActivity(view, mContext, bean.comic_id, bean.comic_name, false, "buy_history");
            }
        });

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startDetailActivity(view, mContext, bean.comic_id, bean.comic_name, false, "buy_history");
            }
        });
    }

    /**
     * Left empty because every listener is set inside setView, where the bound bean is in scope.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
