/*
 * Binds one row per comic in a single-layout ranking detail list: the cover, name, rank change,
 * author, formatted count, up to three tags and the position badge, with a tap opening the comic
 * detail page. The position shown comes from the adapter index, not from the bean. Two setters
 * store the selected time span and rank type, and each row shows a label combining them once both
 * are set. A change reaches only the rows that are bound again afterwards.
 */
package com.raldazo.icartoon2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.RankNewDetailItemBean;
import com.raldazo.icartoon.model.StatRankTypeBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

public class KMHRankNewDetailItemAdapter extends CanRVAdapter<RankNewDetailItemBean> {

    /**
     * Display prefix derived from the time type in setTimeTypeC; it stays null until a recognised
     * type is set.
     */
    private String timeTypeStr;
    private RankLatitudeBean.TypeBean rankTypeC;
    private String timeTypeC;

    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    public KMHRankNewDetailItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_rank_new_detail);
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {


    }

    @Override
    protected void setView(CanHolderHelper holder, int i, RankNewDetailItemBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_comic_cover), Utils.replaceFrontUrl_3_4(String.valueOf(bean.comic_id)),w,h);
        // If setting the name through the holder throws, the exception is printed and the text is
        // set directly on the TextView, limited to one line with a trailing ellipsis.
        try{
            holder.setText(R.id.tv_comic_name, bean.comic_name);
        }catch (Exception e){
            e.printStackTrace();
            TextView textView = (TextView) holder.getView(R.id.tv_comic_name);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(bean.comic_name);
        }


        // Positive, zero and negative rank changes are handled separately. A positive change shows
        // the number with one icon; zero hides the number and shows a placeholder view; a negative
        // change shows the absolute value with the other icon, so -3 is displayed as 3.
        if (bean.rise_rank > 0) {
            holder.setVisibility(R.id.view_rise_rank, View.GONE);
            holder.setVisibility(R.id.tv_rise_rank, View.VISIBLE);
            TextView textView = (TextView) holder.getView(R.id.tv_rise_rank);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_comicrank_sjs28, 0, 0, 0);
            textView.setText(String.valueOf(bean.rise_rank));
        } else if (bean.rise_rank == 0) {
            holder.setVisibility(R.id.view_rise_rank, View.VISIBLE);
            holder.setVisibility(R.id.tv_rise_rank, View.GONE);
        } else {
            holder.setVisibility(R.id.view_rise_rank, View.GONE);
            holder.setVisibility(R.id.tv_rise_rank, View.VISIBLE);
            TextView textView = (TextView) holder.getView(R.id.tv_rise_rank);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_comicrank_sjj28, 0, 0, 0);
            textView.setText(String.valueOf(Math.abs(bean.rise_rank)));
        }


        // The label appears only when both the time prefix and the rank type are set, and it reads
        // as the prefix followed by the rank type's value.
        if (TextUtils.isEmpty(timeTypeStr) || rankTypeC ==null) {
            holder.setVisibility(R.id.iv_human_icon, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_human_icon, View.VISIBLE);
            holder.setText(R.id.iv_human_icon, timeTypeStr + rankTypeC.value);
        }
        holder.setText(R.id.tv_comic_desc, bean.author_name);
        // An empty or null count shows a fixed fallback of 100000 through the same formatter.
        // Otherwise every minus sign is removed first, so "-2500" is formatted as "2500".
        if (TextUtils.isEmpty(bean.count_num)) {
            holder.setText(R.id.tv_comic_human, Utils.getStringByLongNumber("100000"));
        } else {
            holder.setText(R.id.tv_comic_human, Utils.getStringByLongNumber(bean.count_num.replace("-","")));
        }

        // All three tags are hidden before filling, so a recycled row does not keep tags from a
        // previous comic. The loop fills at most the first three entries and ignores the rest; for
        // example, two types show tags 1 and 2 and leave tag 3 invisible.
        holder.setVisibility(R.id.tv_comic_tag_1, View.INVISIBLE);
        holder.setVisibility(R.id.tv_comic_tag_2,View.INVISIBLE);
        holder.setVisibility(R.id.tv_comic_tag_3, View.INVISIBLE);

        if(bean.getComicType()!=null&&bean.getComicType().size()!=0){


            for (int index = 0; index < bean.getComicType().size(); index++) {
                switch (index){
                    case 0:
                        holder.setVisibility(R.id.tv_comic_tag_1, View.VISIBLE);
                        holder.setText(R.id.tv_comic_tag_1, bean.getComicType().get(index));
                        break;
                    case 1:
                        holder.setVisibility(R.id.tv_comic_tag_2, View.VISIBLE);
                        holder.setText(R.id.tv_comic_tag_2, bean.getComicType().get(index));
                        break;
                    case 2:
                        holder.setVisibility(R.id.tv_comic_tag_3, View.VISIBLE);
                        holder.setText(R.id.tv_comic_tag_3, bean.getComicType().get(index));
                        break;
                }
            }
        }


        // Positions 0 to 2 clear the text and use an image background. Later rows show the
        // one-based rank padded to two digits, so index 3 shows "04" and index 9 shows "10", and
        // they reset the background so that a recycled top-three badge does not remain.
        TextView tvRankNum = (TextView) holder.getView(R.id.tv_rank_num);
        int rank = i + 1;
        if (i == 0) {
            tvRankNum.setText("");
            tvRankNum.setBackgroundResource(R.mipmap.icon_comicrank_1ph1_kmh);
        } else if (i == 1) {
            tvRankNum.setText("");
            tvRankNum.setBackgroundResource(R.mipmap.icon_comicrank_1ph2_kmh);
        } else if (i == 2) {
            tvRankNum.setText("");
            tvRankNum.setBackgroundResource(R.mipmap.icon_comicrank_1ph3_kmh);
        } else {
            tvRankNum.setText((rank < 10 ? "0" : "") + rank);
            tvRankNum.setBackgroundResource(R.drawable.transparent_bg);
        }
        // A new listener is set on each bind, so a tap opens this row's comic with the source
        // "rank".
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v,mContext,bean.comic_id,bean.comic_name,false,"rank");
            }
        });

    }

    /**
     * Sets the rank type icon for the given rank type bean.
     */
    private void setRankTypeIcon(ImageView iv, StatRankTypeBean.RankTypeBean statRankTypeBean, TextView timeTv) {
        if (statRankTypeBean != null) {
            if (statRankTypeBean.type.equals("xinzuo")) {
                iv.setImageResource(R.mipmap.icon_huo);
            } else if (statRankTypeBean.type.equals("wanjie")) {
                iv.setImageResource(R.mipmap.icon_huo);
            } else if (statRankTypeBean.type.equals("shoucang")) {
                iv.setImageResource(R.mipmap.icon_xinxin);
            } else if (statRankTypeBean.type.equals("rihuo")) {
                iv.setImageResource(R.mipmap.icon_rihuo);
            } else if (statRankTypeBean.type.equals("tuijian")) {
                iv.setImageResource(R.mipmap.icon_recommend);
            } else if (statRankTypeBean.type.equals("yuepiao")) {
                iv.setImageResource(R.mipmap.icon_monthly);
            } else {
                iv.setImageResource(R.mipmap.icon_huo);
            }
        } else {
            iv.setImageResource(R.mipmap.icon_huo);
        }
    }

    /**
     * Maps day, month, total and week to a label prefix. Any other value leaves the previous
     * prefix in place, and a null argument throws NullPointerException from the string switch.
     */
    public void setTimeTypeC(String timeType) {
        timeTypeC = timeType;
        switch (timeType) {
            case "day":
                timeTypeStr = "当日";
                break;
            case "month":
                timeTypeStr = "当月";
                break;
            case "total":
                timeTypeStr = "总";
                break;
            case "week":
                timeTypeStr = "当周";
                break;
        }

    }

    /**
     * The bean is stored as given; null hides the label in each row bound afterwards.
     */
    public void setRankTypeC(RankLatitudeBean.TypeBean currentRankTypeBean) {
        rankTypeC = currentRankTypeBean;
    }
}
