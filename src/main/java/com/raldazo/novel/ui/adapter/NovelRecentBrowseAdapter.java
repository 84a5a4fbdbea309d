/*
 * Shows recent reading records, each with a collect button, a cover, the novel name and a relative
 * read time. The collect button's icon, text, background and text colour all follow
 * statusCollection. Taps on the delete button, the collect button and the row itself go to the
 * host through item-child click listeners. The host then decides what each tap does.
 */
package com.raldazo.novel.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelReadRecordBean;

/**
 * 内容:最近浏览界面使用的适配器
 */
public class NovelRecentBrowseAdapter extends CanRVAdapter<NovelReadRecordBean.Record> {

    public NovelRecentBrowseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_recent_browse);

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelReadRecordBean.Record bean) {
        LinearLayout collectionLayout = helper.getView(R.id.ll_collection);
        // Every branch sets all four properties, so a recycled row never shows a mix of collected
        // and uncollected styling.
        if (bean.statusCollection) {
            helper.setImageResource(R.id.iv_collection, R.mipmap.ico_joined);
            helper.setText(R.id.tv_collection, R.string.novel_detail_collected);
            collectionLayout.setBackgroundResource(R.drawable.novel_colletion_done_bg);
            helper.setTextColor(R.id.tv_collection, mContext.getResources().getColor(R.color.themeBlack6));
        } else {
            helper.setText(R.id.tv_collection, R.string.novel_detail_do_collect);
            collectionLayout.setBackgroundResource(R.drawable.novel_colletion_undo_bg);
            helper.setImageResource(R.id.iv_collection, R.mipmap.ico_joinshelf_black);
            helper.setTextColor(R.id.tv_collection, mContext.getResources().getColor(R.color.themeBlack3));
        }
        SimpleDraweeView draweeView = helper.getView(R.id.iv_novel_cover);
        Utils.setDraweeImage(draweeView, bean.novel_coverimg_addr);
        helper.setText(R.id.tv_novel_name, bean.novel_name);
        // The stored readtime is turned into display text by DateHelper.getRencentTime.
        helper.setText(R.id.tv_browse_time, DateHelper.getInstance().getRencentTime(bean.readtime));
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // All three ids are registered once per holder, and the host tells them apart by view id.
        helper.setItemChildClickListener(R.id.tv_record_delete);
        helper.setItemChildClickListener(R.id.ll_collection);
        helper.setItemChildClickListener(R.id.root_view);
    }
}
