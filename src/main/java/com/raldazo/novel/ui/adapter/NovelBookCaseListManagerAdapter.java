/*
 * Shows the bookshelf in a selection mode, where tapping a row toggles it in mSelectList instead
 * of opening the novel. Row text is built the same way as in the normal bookshelf list, and a
 * choice icon reflects whether the entry is selected. Each change to the selection, whether a tap,
 * selectAll or selectAllCancel, redraws all rows and then passes the selection to the
 * OnSelectListener if one is set.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.db.NovelCollection;
import com.raldazo.novel.ui.bookcase.NovelBookCaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NovelBookCaseListManagerAdapter extends CanRVAdapter<NovelCollection> {
    /**
     * Entries are matched with contains and remove, so equality follows NovelCollection.equals.
     * The listener receives this same list object, not a copy, so later changes show through any
     * reference it keeps.
     */
    private List<NovelCollection> mSelectList = new ArrayList<>();
    private NovelBookCaseFragment.OnSelectListener mOnSelectListener;

    public NovelBookCaseListManagerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_bookcase_list);
    }

    @Override
    protected void setView(CanHolderHelper helper, int i, final NovelCollection bean) {
        ImageView ivChoice = (ImageView) helper.getView(R.id.iv_choose);
        ivChoice.setVisibility(View.VISIBLE);
        helper.getTextView(R.id.tv_name).setMaxWidth(PhoneHelper.getInstance().dp2Px(190));
        helper.setText(R.id.tv_name, bean.novelName);
        String unread = mContext.getString(R.string.novel_bookcase_unread);
        if (bean.isRead) {
            // Remaining count is total chapters minus last read position, e.g. 50 and 48 give 2.
            // Zero or below uses the unread_0 text, and unopened novels keep the plain unread
            // label.
            int num = bean.totalChapterSize - bean.lastReadChapterPosition;
            if (num > 0) {
                unread = mContext.getString(R.string.novel_bookcase_unread_num, num);
            } else {
                unread = mContext.getString(R.string.novel_bookcase_unread_0);
            }
        }
        helper.setText(R.id.tv_desc, bean.novelAuthor + "·" + unread);
        if (bean.updateTime > bean.lastReadTime) {
            helper.setVisibility(R.id.tv_circle, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_circle, View.GONE);
        }
        if (bean.isRecommend == 1) {
            helper.setVisibility(R.id.iv_recommend, View.VISIBLE);
            helper.setText(R.id.tv_update, bean.novelFeature);
            // Recommended rows use novelColorPrimary here rather than the bright colour of the
            // normal list.
            helper.getTextView(R.id.tv_update).setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
        } else {
            helper.setVisibility(R.id.iv_recommend, View.GONE);
            helper.getTextView(R.id.tv_update).setTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));
            if (bean.novelStatus == 3) {
                helper.setText(R.id.tv_update, mContext.getString(R.string.novel_bookcase_status_done));
            } else {
                helper.setText(R.id.tv_update, mContext.getString(R.string.novel_detail_catalog_update, DateHelper.getInstance().getRencentTime(bean.updateTime), bean.latestChpaterName));
            }
        }
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), bean.novelCover);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // A selected entry is removed, otherwise it is added. notifyDataSetChanged then
                // rebinds every row, so each icon matches the list before the listener is told.
                if (mSelectList.contains(bean)) {
                    mSelectList.remove(bean);
                } else {
                    mSelectList.add(bean);
                }
                notifyDataSetChanged();
                if (mOnSelectListener != null && mSelectList != null) {
                    mOnSelectListener.onSelect(mSelectList);
                }
            }
        });
        // The icon is set on each bind from the current selection, because reused views would
        // otherwise keep the previous row's icon.
        if (mSelectList != null && mSelectList.contains(bean)) {
            ivChoice.setImageResource(R.mipmap.ico_batch_choice);
        } else {
            ivChoice.setImageResource(R.mipmap.ico_batch_unselected2);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    public void setOnSelectListener(NovelBookCaseFragment.OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    /**
     * Clearing before copying mList means repeated calls never duplicate entries.
     */
    public void selectAll() {
        mSelectList.clear();
        mSelectList.addAll(mList);
        notifyDataSetChanged();
        if (mOnSelectListener != null && mSelectList != null) {
            mOnSelectListener.onSelect(mSelectList);
        }
    }

    /**
     * The listener is still called, with an empty list.
     */
    public void selectAllCancel() {
        mSelectList.clear();
        notifyDataSetChanged();
        if (mOnSelectListener != null && mSelectList != null) {
            mOnSelectListener.onSelect(mSelectList);
        }
    }
}
