/*
 * Shows the bookcase grid in manage mode, using the normal grid's cell layout with a check icon on
 * every cell. Taps toggle selection instead of opening the novel. Selected items are kept in
 * mSelectList as the bound objects themselves. Every change redraws the grid and hands the list to
 * the fragment's OnSelectListener, which selectAll and selectAllCancel also notify.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.db.NovelCollection;
import com.raldazo.novel.ui.bookcase.NovelBookCaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NovelBookCaseGridManagerAdapter extends CanRVAdapter<NovelCollection> {

    /**
     * The selection holds item objects, so contains and remove depend on NovelCollection's
     * equality.
     */
    private List<NovelCollection> mSelectList = new ArrayList<>();
    private NovelBookCaseFragment.OnSelectListener mOnSelectListener;

    public NovelBookCaseGridManagerAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.novel_item_bookcase_grid);
    }


    @Override
    protected void setView(CanHolderHelper holder, int position, final NovelCollection bean) {
        final ImageView ivChoose = (ImageView) holder.getView(R.id.iv_choose);
        ivChoose.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_name, bean.novelName);
        String desc = mContext.getString(R.string.novel_bookcase_unread);
        if (bean.isRead) {
            // Same unread count as the normal grid: total chapters minus the last-read position,
            // with 0 or less shown as none left.
            int num = bean.totalChapterSize - bean.lastReadChapterPosition;
            desc = num > 0 ? mContext.getString(R.string.novel_bookcase_unread_num, num) : mContext.getString(R.string.novel_bookcase_unread_0);
        }
        holder.setText(R.id.tv_desc, desc);
        if (bean.updateTime > bean.lastReadTime) {
            holder.setVisibility(R.id.tv_circle, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_circle, View.GONE);
        }
        if (bean.isRecommend == 1) {
            holder.setVisibility(R.id.iv_recommend, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_recommend, View.GONE);
        }
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_icon), bean.novelCover);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Toggles this item and redraws all cells, then passes the live list to the
                // listener so it sees the updated selection.
                if (mSelectList.contains(bean)) {
                    mSelectList.remove(bean);
                } else {
                    mSelectList.add(bean);
                }
                notifyDataSetChanged();
                if (mOnSelectListener != null && mSelectList != null){
                    mOnSelectListener.onSelect(mSelectList);
                }
            }
        });

        // The icon is set on every bind because a recycled cell would otherwise keep the previous
        // item's check state.
        if (mSelectList != null && mSelectList.contains(bean)) {
            ivChoose.setImageResource(R.mipmap.ico_batch_choice);
        } else {
            ivChoose.setImageResource(R.mipmap.ico_batch_unselected);
        }
    }

    public void setOnSelectListener(NovelBookCaseFragment.OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    public void selectAll(){
        mSelectList.clear();
        // Clears first so that items already selected are not added twice.
        mSelectList.addAll(mList);
        notifyDataSetChanged();
        if (mOnSelectListener != null && mSelectList != null){
            mOnSelectListener.onSelect(mSelectList);
        }
    }

    public void selectAllCancel(){
        mSelectList.clear();
        notifyDataSetChanged();
        if (mOnSelectListener != null && mSelectList != null){
            mOnSelectListener.onSelect(mSelectList);
        }
    }

    /**
     * Left empty because the cell click is set in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
