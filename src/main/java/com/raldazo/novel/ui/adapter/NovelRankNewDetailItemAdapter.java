/*
 * Binds each ranking entry into a row showing a cover at a fixed pixel size, the name,
 * description, author, two class tags, a metric label and a rank badge. The metric label's wording
 * comes from two sources. The sort type comes from setSortTypeC, and the period (week, month or
 * all) comes from the hosting activity when it is a NovelBookRankActivity. Both are read at bind
 * time, so a change to either only reaches rows bound afterwards. Tapping a row opens the novel
 * detail screen for that item's id.
 */
package com.raldazo.novel.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelConfigBean.FilterConditionTypeBean;
import com.raldazo.novel.model.NovelRankBean;
import com.raldazo.novel.ui.bookmall.NovelBookRankActivity;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;

/**
 * @Description:书库-排行榜适配器
 */
public class NovelRankNewDetailItemAdapter extends CanRVAdapter<NovelRankBean.NovelRankItemBean> {
    /**
     * Converted from dp once, when the adapter is created, and passed with the cover URL to
     * Utils.setDraweeImage for every row.
     */
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);//封面宽度
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);//封面的高度
    /**
     * Stays null until setSortTypeC is called; while null, every row uses the hot-ranking wording.
     */
    private FilterConditionTypeBean sortTypeC;

    public NovelRankNewDetailItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_rank_new_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final NovelRankBean.NovelRankItemBean bean) {
        //封面
        SimpleDraweeView novel_cover = helper.getView(R.id.iv_comic_cover);

            Utils.setDraweeImage(novel_cover, bean.novel_coverimg_addr,coverWidth,coverHeight);

        //小说名称
        try {
            helper.setText(R.id.tv_comic_name, bean.novel_name);
        }catch (Exception e){
            // If the helper's setText throws, the fallback fetches the TextView itself, forces one
            // line with a trailing ellipsis, then sets the name directly.
            e.printStackTrace();
            TextView nameText = helper.getView(R.id.tv_comic_name);
            nameText.setSingleLine(true);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setText(bean.novel_name);
        }
        helper.setText(R.id.tv_comic_desc, bean.novel_desc);

        helper.setText(R.id.tv_novel_human_1, bean.novel_author);
        //分类标签
        if (bean.novel_class_name == null || bean.novel_class_name.size() <= 2) {
            // Tags are shown only when the list holds at least three entries. Entry 0 is never
            // displayed, so for ["a","b","c"] the label reads "b·c".
            helper.setVisibility(R.id.tv_novel_tag_1, View.GONE);
        } else {
            helper.setText(R.id.tv_novel_tag_1, bean.novel_class_name.get(1) + "·" +( bean.novel_class_name.get(2)));
            helper.setVisibility(R.id.tv_novel_tag_1, View.VISIBLE);
        }
        // TextUtils.isEmpty also covers null, so a missing or empty number hides the metric label.
        if (!TextUtils.isEmpty(bean.novel_number)) {
            //榜单类型
            String broadType = mContext.getString(R.string.novel_rank_week);
            if (mContext instanceof NovelBookRankActivity) {
                FilterConditionTypeBean filterConditionTypeBean = ((NovelBookRankActivity) mContext).getCurrentRankTypeBean();
                if (filterConditionTypeBean != null) {
                    if ("week".equals(filterConditionTypeBean.value)) {
                        broadType = mContext.getString(R.string.novel_rank_week);
                    } else if ("month".equals(filterConditionTypeBean.value)) {
                        broadType = mContext.getString(R.string.novel_rank_month);
                    } else if ("all".equals(filterConditionTypeBean.value)) {
                        broadType = mContext.getString(R.string.novel_rank_all);
                    }
                }
            }
            // Made visible first because a recycled row may have been hidden by an earlier bind.
            // The reward and orders cases hide it again after filling it.
            helper.setVisibility(R.id.tv_novel_tag_2, View.VISIBLE);
            if (sortTypeC != null) {
                switch (sortTypeC.value) {
                    case "heat":
                        // The formatted number has the period word appended, and the result fills
                        // the placeholder of the hot-ranking format string.
                        helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_hot, NovelUtils.getStringByLongNumber(bean.novel_number) + broadType));
                        break;
                    case "praise":
                        helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_fabulous, NovelUtils.getStringByLongNumber(bean.novel_number) + broadType));
                        break;
                    case "ticket":
                        helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_monthly_ticket, NovelUtils.getStringByLongNumber(bean.novel_number) + broadType));
                        break;
                    case "reward":
                        helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_reward, NovelUtils.getStringByLongNumber(bean.novel_number) + broadType));
                        helper.setVisibility(R.id.tv_novel_tag_2, View.GONE);
                        break;
                    case "orders":
                        helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_sale, NovelUtils.getStringByLongNumber(bean.novel_number) + broadType));
                        helper.setVisibility(R.id.tv_novel_tag_2, View.GONE);
                        break;
                    case "over":
                        // The word-count ranking appends no period word, only the formatted
                        // number.
                        helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_Numb_of_words, NovelUtils.getStringByLongNumber(bean.novel_number)));
                        break;
                }
            } else {
                // Without a sort type, the label falls back to hot wording with the period suffix.
                helper.setText(R.id.tv_novel_tag_2, mContext.getString(R.string.novel_rank_type_hot, NovelUtils.getStringByLongNumber(bean.novel_number) + broadType));
            }

        } else {
            helper.setVisibility(R.id.tv_novel_tag_2, View.GONE);
        }
        // The adapter position is 0-based, while the displayed rank is 1-based.
        final int index = position + 1;
        TextView rankTextView = helper.getView(R.id.tv_rank_num);
        // The top three positions get their own badges, so position 0 shows "1" on the first-place
        // background.
        if (position == 0) {
            rankTextView.setBackgroundResource(R.mipmap.ico_classify_first);
        } else if (position == 1) {
            rankTextView.setBackgroundResource(R.mipmap.ico_classify_second);
        } else if (position == 2) {
            rankTextView.setBackgroundResource(R.mipmap.ico_classify_third);
        } else {
            // Ranks of three digits or more get a wider badge; position 99 gives index 100 and
            // uses the three-digit background.
            if (index > 99) {
                rankTextView.setBackgroundResource(R.mipmap.ico_classify_3digits);
            } else {
                rankTextView.setBackgroundResource(R.mipmap.ico_classify_ordinary);
            }
        }
        helper.setText(R.id.tv_rank_num, "" + index);
        //进入详情
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final so the listener can capture it, and each bind replaces the
                // listener on the recycled row.
                NovelDetailActivity.startActivity(v, mContext, bean.novel_id);
            }
        });
    }

    /**
     * Nothing is registered here because the row click is attached directly in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Only stores the value, so rows already on screen keep their old label until they are bound
     * again.
     */
    public void setSortTypeC(FilterConditionTypeBean sortTypeC) {
        this.sortTypeC = sortTypeC;
    }
}
