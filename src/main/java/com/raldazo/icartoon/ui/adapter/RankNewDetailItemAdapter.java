/*
 * Binds each row of a ranked comic list: cover, name, rank movement, a time-and-category label,
 * author, a formatted count, up to three genre tags and the rank badge. setTimeTypeC and
 * setRankTypeC store list-wide state that setView reads on every bind, so the label only appears
 * on rows bound after both are set. setView sets the visibility of each optional view on every
 * bind, so a recycled holder never keeps a previous row's state. Tapping a row opens that comic's
 * detail screen with the source "rank".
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
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.RankNewDetailItemBean;
import com.raldazo.icartoon.model.StatRankTypeBean;
import com.raldazo.icartoon.utils.Utils;

public class RankNewDetailItemAdapter extends CanRVAdapter<RankNewDetailItemBean> {

    /**
     * Cover decode size in pixels, computed once from 105 by 140 dp, a 3:4 box, and passed to
     * setDraweeImage for every row.
     */
    private final int w;
    private final int h;
    private String timeTypeStr;
    private String timeTypeC;
    private RankLatitudeBean.TypeBean rankTypeC;

    public void setRankTypeC(RankLatitudeBean.TypeBean rankTypeC) {
        this.rankTypeC = rankTypeC;
    }

    public void setTimeTypeC(String timeTypeC) {
        this.timeTypeC = timeTypeC;
        // timeTypeC must not be null, since a switch on a null String throws NullPointerException;
        // a code other than these four leaves timeTypeStr at its previous value.
        switch (timeTypeC) {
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

    public RankNewDetailItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rank_new_detail);
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, final RankNewDetailItemBean bean) {
        String coverurl = String.valueOf(bean.comic_id);
        Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover), Utils.replaceFrontUrl_3_4(coverurl), w, h);
        // If setText throws, the name view is fetched directly, forced to one line with an
        // ellipsis at the end, and given the name.
        try {
            holderHelper.setText(R.id.tv_comic_name, bean.comic_name);
        } catch (Exception e) {
            e.printStackTrace();
            TextView tvComicName = (TextView) holderHelper.getView(R.id.tv_comic_name);
            tvComicName.setSingleLine(true);
            tvComicName.setEllipsize(TextUtils.TruncateAt.END);
            tvComicName.setText(bean.comic_name);
        }
        // The sign of rise_rank picks the display: positive shows the up icon and the number, zero
        // shows the placeholder view and hides the text, negative shows the down icon with the
        // absolute value, so -4 shows 4.
        if (bean.rise_rank > 0) {
            //设置为升
            holderHelper.setVisibility(R.id.view_rise_rank, View.GONE);
            holderHelper.setVisibility(R.id.tv_rise_rank, View.VISIBLE);
            TextView tvRiseRank = (TextView) holderHelper.getView(R.id.tv_rise_rank);
            tvRiseRank.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_comicrank_sjs28, 0, 0, 0);
            tvRiseRank.setText(String.valueOf(bean.rise_rank));
        } else if (bean.rise_rank == 0) {
            holderHelper.setVisibility(R.id.view_rise_rank, View.VISIBLE);
            holderHelper.setVisibility(R.id.tv_rise_rank, View.GONE);
        } else {
            //设置为降
            holderHelper.setVisibility(R.id.view_rise_rank, View.GONE);
            holderHelper.setVisibility(R.id.tv_rise_rank, View.VISIBLE);
            TextView tvRiseRank = (TextView) holderHelper.getView(R.id.tv_rise_rank);
            tvRiseRank.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_comicrank_sjj28, 0, 0, 0);
            tvRiseRank.setText(String.valueOf(Math.abs(bean.rise_rank)));
        }
        // Both a time type and a rank type are needed; the text is the time word followed by the
        // rank type's value.
        if (!TextUtils.isEmpty(timeTypeStr) && rankTypeC != null) {
            holderHelper.setVisibility(R.id.iv_human_icon, View.VISIBLE);
            holderHelper.setText(R.id.iv_human_icon, timeTypeStr + rankTypeC.value);
        } else {
            holderHelper.setVisibility(R.id.iv_human_icon, View.GONE);
        }
        holderHelper.setText(R.id.tv_comic_desc, bean.author_name);
        // An empty or null count is shown as the formatted "100000"; otherwise minus signs are
        // removed before formatting, so "-2500" is formatted as "2500".
        if (TextUtils.isEmpty(bean.count_num)) {
            holderHelper.setText(R.id.tv_comic_human, Utils.getStringByLongNumber("100000"));
        } else {
            holderHelper.setText(R.id.tv_comic_human, Utils.getStringByLongNumber(bean.count_num.replace("-", "")));
        }
        // All three tags are hidden first; the loop then reveals one per genre in order, and
        // genres after the third are ignored.
        holderHelper.setVisibility(R.id.tv_comic_tag_1, View.INVISIBLE);
        holderHelper.setVisibility(R.id.tv_comic_tag_2, View.INVISIBLE);
        holderHelper.setVisibility(R.id.tv_comic_tag_3, View.INVISIBLE);
        if (bean.getComicType() != null && bean.getComicType().size() != 0) {
            for (int i = 0; i < bean.getComicType().size(); i++) {
                switch (i) {
                    case 0:
                        holderHelper.setVisibility(R.id.tv_comic_tag_1, View.VISIBLE);
                        holderHelper.setText(R.id.tv_comic_tag_1, bean.getComicType().get(i));
                        break;
                    case 1:
                        holderHelper.setVisibility(R.id.tv_comic_tag_2, View.VISIBLE);
                        holderHelper.setText(R.id.tv_comic_tag_2, bean.getComicType().get(i));
                        break;
                    case 2:
                        holderHelper.setVisibility(R.id.tv_comic_tag_3, View.VISIBLE);
                        holderHelper.setText(R.id.tv_comic_tag_3, bean.getComicType().get(i));
                        break;
                }
            }
        }
        //前3名设置图片，其他数字
        TextView tvRankNum = (TextView) holderHelper.getView(R.id.tv_rank_num);
        // Positions 0 to 2 get medal backgrounds with empty text; from position 3 on, the
        // transparent background replaces any medal left by a recycled holder and the 1-based rank
        // is zero-padded below 10, so position 3 shows "04" and position 12 shows "13".
        if (position == 0) {
            tvRankNum.setBackgroundResource(R.mipmap.icon_comicrank_up_1);
            holderHelper.setText(R.id.tv_rank_num, "");
        } else if (position == 1) {
            tvRankNum.setBackgroundResource(R.mipmap.icon_comicrank_up_2);
            holderHelper.setText(R.id.tv_rank_num, "");
        } else if (position == 2) {
            tvRankNum.setBackgroundResource(R.mipmap.icon_comicrank_up_3);
            holderHelper.setText(R.id.tv_rank_num, "");
        } else {
            tvRankNum.setBackgroundResource(R.drawable.transparent_bg);
            holderHelper.setText(R.id.tv_rank_num, (position + 1) < 10 ? "0" + (position + 1) : (position + 1) + "");
        }
        // The listener is replaced on each bind so it captures this row's bean.
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startDetailActivity(view, mContext, bean.comic_id, bean.comic_name, false, "rank");
            }
        });
    }

    /**
     * Picks an icon by rank type code; a null bean or an unrecognised code falls back to icon_huo.
     * A non-null bean must have a non-null type, or equals throws.
     */
    private void setRankTypeIcon(ImageView iv, StatRankTypeBean.RankTypeBean rankTypeBean, TextView textView) {
        if (rankTypeBean != null) {
            if (rankTypeBean.type.equals("xinzuo")) {
                iv.setImageResource(R.mipmap.icon_huo);
            } else if (rankTypeBean.type.equals("wanjie")) {
                iv.setImageResource(R.mipmap.icon_huo);
            } else if (rankTypeBean.type.equals("shoucang")) {
                iv.setImageResource(R.mipmap.icon_xinxin);
            } else if (rankTypeBean.type.equals("rihuo")) {
                iv.setImageResource(R.mipmap.icon_rihuo);
            } else if (rankTypeBean.type.equals("tuijian")) {
                iv.setImageResource(R.mipmap.icon_recommend);
            } else if (rankTypeBean.type.equals("yuepiao")) {
                iv.setImageResource(R.mipmap.icon_monthly);
            } else {
                iv.setImageResource(R.mipmap.icon_huo);
            }
        } else {
            iv.setImageResource(R.mipmap.icon_huo);
        }
    }

    /**
     * Left empty because the row click is wired in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
    }
}
