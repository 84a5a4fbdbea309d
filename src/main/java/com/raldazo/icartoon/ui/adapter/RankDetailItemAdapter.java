/*
 * Binds one comic row of a rank detail list: cover, name, author, popularity number with its icon,
 * up to three category tags and a rank badge taken from the row position. The owner stores the
 * selected rank type and stat type through the two setters, and setView reads both on every bind,
 * so rows reflect a change only when they are bound again. The popularity icon is first chosen by
 * rank type in setRankTypeIcon and may then be replaced when the stat type is "dark".
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankDetailItemBean;
import com.raldazo.icartoon.model.StatRankTypeBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 类描述：   排行详情item数据
 */
public class RankDetailItemAdapter extends CanRVAdapter<RankDetailItemBean> {
    /**
     * Cover width and height in pixels, from 105 by 140 dp (a 3:4 ratio), computed once in the
     * constructor and passed with every cover load.
     */
    private final int w;
    private final int h;
    /**
     * A null value means no stat filter: the "dark" icon swap is skipped and changxiao rows hide
     * the popularity views.
     */
    private StatRankTypeBean.StatTypeBean currentStatTypeBean;//根据排行榜人气筛选之后的StatTypeBean

    public void setCurrentRankTypeBean(StatRankTypeBean.RankTypeBean currentRankTypeBean) {
        this.currentRankTypeBean = currentRankTypeBean;
    }

    public void setCurrentStatTypeBean(StatRankTypeBean.StatTypeBean statBean) {
        this.currentStatTypeBean = statBean;
    }

    private StatRankTypeBean.RankTypeBean currentRankTypeBean;//根据排行榜筛选之后的TypeBean

    public RankDetailItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rank_detail);
        //计算出封面图的宽高
        w = PhoneHelper.getInstance().dp2Px(105.0F);
        h = PhoneHelper.getInstance().dp2Px(140.0F);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int p, final RankDetailItemBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover), Utils.replaceFrontUrl_3_4(bean.comic_id), w, h);

        // If setting the name throws, the exception is printed and the name is set again after
        // switching the view to one line with an ellipsis at the end.
        try {
            helper.setText(R.id.tv_comic_name, bean.name);
        } catch (Exception e) {
            e.printStackTrace();
            //设置失败时改为单行并省略结尾后重试
            TextView nameTextView = (TextView) helper.getView(R.id.tv_comic_name);
            nameTextView.setSingleLine(true);
            nameTextView.setEllipsize(TextUtils.TruncateAt.END);
            nameTextView.setText(bean.name);
        }

        // The icon is chosen by rank type first; the "dark" block below may overwrite it, so this
        // call has to stay before that block.
        setRankTypeIcon(helper.getImageView(R.id.iv_human_icon), currentRankTypeBean, helper.getTextView(R.id.tv_comic_human));
        //畅销榜只有在dark时才显示人气
        if (currentRankTypeBean != null && currentRankTypeBean.type.equals("changxiao")) {
            if (currentStatTypeBean != null && currentStatTypeBean.type.equals("dark")) {
                helper.setVisibility(R.id.iv_human_icon, View.VISIBLE);
                helper.setVisibility(R.id.tv_comic_human, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_human_icon, View.INVISIBLE);
                helper.setVisibility(R.id.tv_comic_human, View.INVISIBLE);
            }
        } else {
            helper.setVisibility(R.id.iv_human_icon, View.VISIBLE);
            helper.setVisibility(R.id.tv_comic_human, View.VISIBLE);
        }
        if (currentStatTypeBean != null && currentStatTypeBean.type.equals("dark")) {
            ImageView humaImageView = helper.getImageView(R.id.iv_human_icon);
            try {
                // A negative num picks icon_hma2, zero or positive picks icon_hma; if num is null
                // or not a number, Long.valueOf throws, the error is swallowed and the icon from
                // setRankTypeIcon stays.
                if (Long.valueOf(bean.num) < 0) {
                    humaImageView.setImageResource(R.mipmap.icon_hma2);
                } else {
                    humaImageView.setImageResource(R.mipmap.icon_hma);
                }
            } catch (Throwable ignored) {
            }
        }


        helper.setText(R.id.tv_comic_desc, bean.author);
        //数值为空时显示默认值
        if (TextUtils.isEmpty(bean.num)) {
            // An empty or null num shows the formatted value of 100000.
            helper.setText(R.id.tv_comic_human, Utils.getStringByLongNumber("100000"));
        } else {
            // The minus sign is stripped before formatting, so "-2500" shows the same text as
            // "2500"; the sign only affects the icon above.
            helper.setText(R.id.tv_comic_human, Utils.getStringByLongNumber(bean.num.replace("-", "")));
        }

        // All three tags are hidden first because a reused row may still show tags from an earlier
        // comic; a list of two entries then shows tags 1 and 2, and entries past the third fall
        // through the switch.
        helper.setVisibility(R.id.tv_comic_tag_1, View.INVISIBLE);
        helper.setVisibility(R.id.tv_comic_tag_2, View.INVISIBLE);
        helper.setVisibility(R.id.tv_comic_tag_3, View.INVISIBLE);
        if (bean.comic_type == null || bean.comic_type.size() == 0) {
            //无分类
        } else {
            for (int i = 0; i < bean.comic_type.size(); i++) {
                switch (i) {
                    case 0:
                        helper.setVisibility(R.id.tv_comic_tag_1, View.VISIBLE);
                        helper.setText(R.id.tv_comic_tag_1, bean.comic_type.get(i));
                        break;

                    case 1:
                        helper.setVisibility(R.id.tv_comic_tag_2, View.VISIBLE);
                        helper.setText(R.id.tv_comic_tag_2, bean.comic_type.get(i));
                        break;

                    case 2:
                        helper.setVisibility(R.id.tv_comic_tag_3, View.VISIBLE);
                        helper.setText(R.id.tv_comic_tag_3, bean.comic_type.get(i));
                        break;
                }
            }
        }

        TextView tv_rank_num = (TextView) helper.getView(R.id.tv_rank_num);
        // Positions 0, 1 and 2 each get their own badge background and every later row shares the
        // fourth; the badge text is the position plus one, so p = 4 shows 5.
        if (p == 0) {
            tv_rank_num.setBackgroundResource(R.mipmap.icon_comicrank_1ph1);
        } else if (p == 1) {
            tv_rank_num.setBackgroundResource(R.mipmap.icon_comicrank_1ph2);
        } else if (p == 2) {
            tv_rank_num.setBackgroundResource(R.mipmap.icon_comicrank_1ph3);
        } else {
            tv_rank_num.setBackgroundResource(R.mipmap.icon_comicrank_1ph4);
        }

        helper.setText(R.id.tv_rank_num, "" + (p + 1));

        // Set on every bind so a reused row opens the comic it now shows, passing comic_id, name
        // and the "rank" tag.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, mContext, bean.comic_id, bean.name, false, "rank");
            }
        });

    }


    /**
     * Maps the rank type string to an icon; null, xinzuo, wanjie and any type not listed fall back
     * to icon_huo.
     */
    private void setRankTypeIcon(ImageView iconImageView, StatRankTypeBean.RankTypeBean rankBean, TextView textView) {

        if (rankBean == null) {
            iconImageView.setImageResource(R.mipmap.icon_huo);
            return;
        }
        if (rankBean.type.equals("xinzuo")) {
            iconImageView.setImageResource(R.mipmap.icon_huo);

        } else if (rankBean.type.equals("wanjie")) {
            iconImageView.setImageResource(R.mipmap.icon_huo);
        } else if (rankBean.type.equals("shoucang")) {
            iconImageView.setImageResource(R.mipmap.icon_xinxin);
        } else if (rankBean.type.equals("rihuo")) {
            iconImageView.setImageResource(R.mipmap.icon_rihuo);
        } else if (rankBean.type.equals("tuijian")) {
            iconImageView.setImageResource(R.mipmap.icon_recommend);
        } else if (rankBean.type.equals("yuepiao")) {
            iconImageView.setImageResource(R.mipmap.icon_monthly);
        } else {
            iconImageView.setImageResource(R.mipmap.icon_huo);
        }
    }

    /**
     * No child listeners are registered; the row click is attached in setView instead.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }
}
