/*
 * Lists the comics in the user's purchase history, each with its cover, name, number of chapters
 * bought, and diamonds and coins spent. Tapping the row area opens the per-comic chapter list for
 * a result. Tapping the cover or the name opens the comic's detail screen instead.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BuyComicHistoryBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.shelves.KMHMineBuyHistoryChildActivity;

public class KMHMineBuyHistoryListAdapter extends CanRVAdapter<BuyComicHistoryBean> {

    /**
     * Cover size of 105 by 140 dp in pixels, a 3:4 ratio, computed once per adapter and used for
     * every row's image request.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public KMHMineBuyHistoryListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_list_mine_buy_history);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int posiiton, final BuyComicHistoryBean bcb) {
        SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(R.id.iv_item);
        // The cover URL is derived from the comic id alone.
        Utils.setDraweeImage(sdv, Utils.replaceFrontUrl_3_4(bcb.comic_id+""), w, h);
        helper.setText(R.id.tv_name, bcb.comic_name);
        helper.setText(R.id.tv_buy_des, mContext.getString(R.string.msg_chapter_buy, bcb.chapters_count));
        // golds and coins are turned into strings before formatting, so the resource's
        // placeholders receive text.
        helper.setText(R.id.tv_hint, mContext.getString(R.string.kmh_buy_consume_diamonds_coin, String.valueOf(bcb.golds), String.valueOf(bcb.coins)));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_buy_des));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_hint));

        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comic id and name travel to the chapter list as the "intent_id" and
                // "intent_title" extras.
                Intent intent = new Intent(mContext, KMHMineBuyHistoryChildActivity.class)
                        .putExtra("intent_id", bcb.comic_id)
                        .putExtra("intent_title", bcb.comic_name);
                // mContext must be an Activity for this cast; the screen is started for a result
                // with request code 101.
                Utils.startActivityForResult(v, (Activity) mContext, intent, 101);
            }
        });

        // The cover and the name open the detail screen with the same arguments and the
        // "buy_history" source.
        helper.getView(R.id.iv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v,mContext, bcb.comic_id, bcb.comic_name, false, "buy_history");
            }
        });
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v,mContext, bcb.comic_id, bcb.comic_name, false, "buy_history");
            }
        });
    }

    /**
     * Left empty, because every click handler is bound per row in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
