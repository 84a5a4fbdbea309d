/*
 * Binds each novel entry of a classification result list to a row layout showing its cover, name,
 * description, author, an optional category tag, a word-count tag and an optional count tag. The
 * label of the count tag depends on the sort condition passed to setSortTypeC. setView reads that
 * condition on every bind, so rows already on screen only relabel after the caller refreshes the
 * adapter. Tapping a row opens the novel detail screen for that row's id.
 */
package com.raldazo.novel.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelClassifyDetailItemBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;

public class NovelTwoClassifyDetailAdapter extends CanRVAdapter<NovelClassifyDetailItemBean> {
    /**
     * The cover size is converted from dp to pixels once per adapter and passed to the image
     * loader as the requested size of 105 by 140 dp.
     */
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);
    /**
     * This is the sort condition chosen by the caller; while it is null the count tag falls back
     * to the hot label.
     */
    private NovelConfigBean.FilterConditionTypeBean sortTypeC;

    public void setSortTypeC(NovelConfigBean.FilterConditionTypeBean sortTypeC) {
        this.sortTypeC = sortTypeC;
    }

    public NovelTwoClassifyDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_two_classify_detail);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, NovelClassifyDetailItemBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_novel_cover), bean.novel_coverimg_addr, coverWidth, coverHeight);
        holderHelper.setText(R.id.tv_novel_name, bean.novel_name);
        holderHelper.setText(R.id.tv_novel_desc, bean.novel_desc);
        // Visibility is set in both branches because a recycled row keeps the state of its
        // previous item; an empty or null class name hides the tag.
        if (TextUtils.isEmpty(bean.classname)) {
            holderHelper.setVisibility(R.id.tv_novel_tag_1, View.GONE);
        } else {
            holderHelper.setText(R.id.tv_novel_tag_1, bean.classname);
            holderHelper.setVisibility(R.id.tv_novel_tag_1, View.VISIBLE);
        }
        holderHelper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_Numb_of_words, NovelUtils.getStringByLongNumber(bean.novel_wordscount)));
        // An empty count hides tag 3 whatever the sort condition is; otherwise the condition's
        // value picks the label string, and the count is formatted by the same number helper as
        // the word count.
        if (TextUtils.isEmpty(bean.countnum)) {
            holderHelper.setVisibility(R.id.tv_novel_tag_3, View.GONE);
        } else {
            if (sortTypeC != null) {
                switch (sortTypeC.value) {
                    case "yuepiao":
                        holderHelper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
                        holderHelper.setText(R.id.tv_novel_tag_3, mContext.getString(R.string.novel_rank_type_monthly_ticket, NovelUtils.getStringByLongNumber(bean.countnum)));
                        break;
                    case "dashang":
                        holderHelper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
                        holderHelper.setText(R.id.tv_novel_tag_3, mContext.getString(R.string.novel_rank_type_reward, NovelUtils.getStringByLongNumber(bean.countnum)));
                        break;
                    case "shoucang":
                        holderHelper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
                        holderHelper.setText(R.id.tv_novel_tag_3, mContext.getString(R.string.novel_rank_type_collection, NovelUtils.getStringByLongNumber(bean.countnum)));
                        break;
                    // Tag 2 already shows the word count, so this sort shows no third tag even
                    // when a count is present.
                    case "wordscount":
                        holderHelper.setVisibility(R.id.tv_novel_tag_3, View.GONE);
                        break;
                    default:
                        holderHelper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
                        holderHelper.setText(R.id.tv_novel_tag_3, mContext.getString(R.string.novel_rank_type_hot, NovelUtils.getStringByLongNumber(bean.countnum)));
                        break;
                }
            }else {
                holderHelper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
                holderHelper.setText(R.id.tv_novel_tag_3, mContext.getString(R.string.novel_rank_type_hot, NovelUtils.getStringByLongNumber(bean.countnum)));
            }
        }
        holderHelper.setText(R.id.tv_novel_author, bean.novel_author_name);
        // The listener is replaced on every bind so that it captures the current bean and opens
        // the detail screen for that bean's id, not for an item that earlier used this recycled
        // row.
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelDetailActivity.startActivity(v, mContext, bean.novel_id);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }
}
