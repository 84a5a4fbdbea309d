/*
 * Shows a comic's chapters for a custom bundle purchase and lets the user toggle unpurchased
 * chapters in a selection set keyed by chapter_topic_id. setComicBean and setSelectSet must be
 * called before the first bind, because setView reads both directly. Purchased chapters show a
 * purchase label with the selector hidden and ignore taps. Unpurchased ones show a price and a
 * selected or unselected icon. A tap changes the set in place, swaps that row's icon without a
 * full refresh, then calls onItemClick so the owner can read the updated set.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;

import java.util.Set;

public class CustomComicPackBuyAdapter extends CanRVAdapter<ChapterListItemBean> {

    /**
     * Held by reference, so getSelectSet returns the same instance that clicks add to and remove
     * from, and the caller sees every change.
     */
    private Set<String> selectSet;
    private OnItemClickListener mOnItemClickListener;
    private ComicBean comicBean;

    public Set<String> getSelectSet() {
        return selectSet;
    }

    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setSelectSet(Set<String> selectSet) {
        this.selectSet = selectSet;
    }

    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
    }

    public CustomComicPackBuyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_custom_comic_pack_buy);
    }


    @Override
    protected void setView(CanHolderHelper holder, int position, ChapterListItemBean itemBean) {

        final ImageView ivSelect = holder.getImageView(R.id.iv_select);
        TextView tvChapterName = holder.getTextView(R.id.tv_chapter_name);
        TextView tvPriceDesc = holder.getTextView(R.id.tv_price_desc);

        tvChapterName.setText(itemBean.chapter_name);

        // In both branches the chapter whose id equals comicBean.readChapterId is coloured
        // colorPrimary. Other purchased chapters use colorBlack9, other unpurchased ones
        // colorBlack3.
        if (itemBean.hasBuy) {
            //是否是上次阅读
            if (!TextUtils.isEmpty(comicBean.readChapterId) && comicBean.readChapterId.equals(itemBean.chapter_topic_id)) {
                tvChapterName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                tvChapterName.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }
            //设置购买状态
            if(!TextUtils.isEmpty(itemBean.buyTypeName)) {
                tvPriceDesc.setText(itemBean.buyTypeName);
            }else{
                tvPriceDesc.setText("已购");
            }
            ivSelect.setVisibility(View.INVISIBLE);
        } else {

            //是否是上次阅读
            if (!TextUtils.isEmpty(comicBean.readChapterId) && comicBean.readChapterId.equals(itemBean.chapter_topic_id)) {
                tvChapterName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                tvChapterName.setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
            }
            // The price is joined to the sign_gold string, so a price of 30 shows "30" followed by
            // that suffix.
            tvPriceDesc.setText(itemBean.price + mContext.getResources().getString(R.string.sign_gold));

            ivSelect.setVisibility(View.VISIBLE);

            //设置是否选中
            if (selectSet.contains(itemBean.chapter_topic_id)) {
                ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_24_chapter_selected));
            } else {
                ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_24_chapter_unselected));
            }
        }


        // The lambda captures this row's itemBean and ivSelect. Rebinding replaces it, so a tap
        // always acts on the chapter the view currently shows.
        holder.getConvertView().setOnClickListener(view -> {

            // Purchased chapters never enter the set, and their taps do not reach the listener
            // either.
            if (itemBean.hasBuy) {
                return;
            }

            if(selectSet.contains(itemBean.chapter_topic_id)){
                selectSet.remove(itemBean.chapter_topic_id);
                ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_24_chapter_unselected));
            }else {
                selectSet.add(itemBean.chapter_topic_id);
                ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_24_chapter_selected));
            }

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });

    }


    @Override
    protected void setItemListener(CanHolderHelper holder) {
    }

    /**
     * Carries no arguments; receivers call getSelectSet to see the new selection.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
