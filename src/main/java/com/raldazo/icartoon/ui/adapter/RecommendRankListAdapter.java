/*
 * Renders a user ranking as a RecyclerView, with a header for the top three and rows from fourth
 * place on. The rank type given to the constructor picks, for both the header and the rows, which
 * count is shown and which icon goes beside it. setHeaderView fills up to three slots from its
 * list and hides the header when that list is empty. setChildView binds one user per row,
 * numbering it from 4 and zero-padding single digits. Every avatar block or row opens that user's
 * home page through go2OtherHome, and VIP users get their own label, colors and, in rows, a yellow
 * avatar border.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RecommendRankListBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * 推荐排行列表
 */
public class RecommendRankListAdapter extends CanRVHeaderFooterAdapter<RecommendRankListBean, List<RecommendRankListBean>, Object> {

    /**
     * Rank type values compared against mRankType: 1 and 3 show numoftimes, and 2 shows
     * numofyuepiao. Any other value leaves the amount text and the type icon unset in both the
     * header and the rows.
     */
    private final int RANK_TYPE_RECOMMEND = 1;
    private final int RANK_TYPE_MONTH = 2;
    private final int RANK_TYPE_AWARD = 3;
    private int mRankType;
    /**
     * Avatar border width of 0.5 dp in pixels, used for both the VIP and the normal border in
     * rows.
     */
    private final int borderWidth;

    public RecommendRankListAdapter(RecyclerView recyclerView, int rankType) {
        // Passes the row layout, the header layout and 0 for the footer layout, so setFooterView
        // has nothing to bind.
        super(recyclerView, R.layout.item_recommend_rank_list, R.layout.view_recommend_rank_list_header, 0);
        mRankType = rankType;
        borderWidth = PhoneHelper.getInstance().dp2Px(0.5f);
    }

    @Override
    protected void setChildView(CanHolderHelper holderHelper, int position, RecommendRankListBean bean) {
        SimpleDraweeView sd_icon = (SimpleDraweeView) holderHelper.getView(R.id.iv_icon);
        // The avatar is loaded from the user's uid through Utils.replaceHeaderUrl, with no
        // explicit size.
        Utils.setDraweeImage(sd_icon, Utils.replaceHeaderUrl(bean.Uid), 0, 0, true);
        // Reuses the drawee's current rounding params when present, so the border set below is
        // added to its existing rounding. A fresh RoundingParams is made only when none exist.
        RoundingParams roundingParams = sd_icon.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        holderHelper.setText(R.id.tv_name, bean.Uname);
        // Usex 1 shows the boy icon. Every other value, including 0, shows the girl icon.
        holderHelper.getImageView(R.id.iv_sex).setImageResource(bean.Usex == 1 ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);
        ImageView iv_type = holderHelper.getImageView(R.id.iv_type);
        // Rows use the "hs" icon variants while the header uses "ls" ones. The count field follows
        // the same rank-type rule in both.
        if (mRankType == RANK_TYPE_RECOMMEND) {
            holderHelper.setText(R.id.tv_amount, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
            iv_type.setImageResource(R.mipmap.icon_mission_recommend2hs);
        } else if (mRankType == RANK_TYPE_MONTH) {
            holderHelper.setText(R.id.tv_amount, Utils.getStringByLongNumber(String.valueOf(bean.numofyuepiao)));
            iv_type.setImageResource(R.mipmap.icon_mission_monthly2hs);
        } else if (mRankType == RANK_TYPE_AWARD) {
            holderHelper.setText(R.id.tv_amount, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
            iv_type.setImageResource(R.mipmap.icon_userrank_zsh2);
        }
        boolean isVip = Utils.isVip(bean.isvip);
        ImageView iv_vip = holderHelper.getImageView(R.id.iv_vip);
        TextView tv_name = holderHelper.getTextView(R.id.tv_name);
        TextView tv_level = holderHelper.getTextView(R.id.tv_level);
        FrameLayout fl_icon = (FrameLayout) holderHelper.getView(R.id.fl_icon);
        tv_level.setText(mContext.getString(R.string.user_level_value, bean.level));
        // Both branches set the VIP label, the name and level colors, the level background and the
        // border. This keeps a recycled row from carrying a previous user's VIP styling.
        if (isVip) {
            //vip，显示vip标签，黄色边，昵称、等级标签黑金色
            iv_vip.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            sd_icon.getHierarchy().setRoundingParams(roundingParams.setBorder(
                    App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth
            ));
        } else {
            //普通用户， 隐藏vip标签，灰色边，昵称、等级标签灰色
            iv_vip.setVisibility(View.GONE);
            tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            sd_icon.getHierarchy().setRoundingParams(roundingParams.setBorder(
                    App.getInstance().getResources().getColor(R.color.colorLine), borderWidth
            ));
        }
        // Rows are numbered from 4 because the top three sit in the header. Position 0 gives "04",
        // position 5 gives "09", and position 6 gives "10" with no padding.
        String rankNum = String.valueOf(position + 4);
        if (position < 6) {
            //4 - 9显示数字
            rankNum = "0" + String.valueOf(position + 4);
        }
        // After the rank number, the whole row gets a click listener for this uid. The listener is
        // replaced on every bind, so a recycled row always opens the user it currently shows.
        holderHelper.setText(R.id.tv_rank_num, rankNum);
        //跳转
        go2OtherHome(holderHelper.getConvertView(), bean.Uid);
    }

    /**
     * Binds the header from its own list and reads at most its first three entries. isEmpty is
     * called on the list first, so it must not be null.
     */
    @Override
    protected void setHeaderView(CanHolderHelper holderHelper, int position, List<RecommendRankListBean> list) {
        // An empty list hides the whole header. A non-empty list shows it again.
        if (list.isEmpty()) {
            holderHelper.getConvertView().setVisibility(View.GONE);
        } else {
            holderHelper.getConvertView().setVisibility(View.VISIBLE);
        }
        // Slots two and three are hidden first and shown again only when the list is long enough,
        // so a header rebound with fewer users drops stale slots. Slot one is never hidden here,
        // because an empty list already hides the whole header.
        holderHelper.getView(R.id.ll_rank2).setVisibility(View.GONE);
        holderHelper.getView(R.id.ll_rank3).setVisibility(View.GONE);
        //设置前3名数据
        if (list.size() >= 1) {
            // Slot one binds entry 0 with the same rank-type and gender rules as the rows. Header
            // avatars get no border.
            holderHelper.getView(R.id.ll_rank1).setVisibility(View.VISIBLE);
            RecommendRankListBean bean = list.get(0);
            SimpleDraweeView sd_icon = (SimpleDraweeView) holderHelper.getView(R.id.iv_icon_rank1);
            Utils.setDraweeImage(sd_icon, Utils.replaceHeaderUrl(bean.Uid), 0, 0, true);
            holderHelper.setText(R.id.tv_name_rank1, bean.Uname);
            if (mRankType == RANK_TYPE_RECOMMEND) {
                holderHelper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
                holderHelper.getImageView(R.id.iv_type_rank1).setImageResource(R.mipmap.icon_mission_recommend_2ls);
            } else if (mRankType == RANK_TYPE_MONTH) {
                holderHelper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(bean.numofyuepiao)));
                holderHelper.getImageView(R.id.iv_type_rank1).setImageResource(R.mipmap.icon_mission_monthly2ls);
            } else if (mRankType == RANK_TYPE_AWARD) {
                holderHelper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
                holderHelper.getImageView(R.id.iv_type_rank1).setImageResource(R.mipmap.icon_userrank_zsl2);
            }
            holderHelper.getImageView(R.id.iv_sex_rank1).setImageResource(bean.Usex == 1 ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);
            //跳转
            go2OtherHome(holderHelper.getView(R.id.ll_rank1), bean.Uid);
            //vip和等级
            boolean isVip = Utils.isVip(bean.isvip);
            ImageView iv_vip = holderHelper.getImageView(R.id.iv_vip_rank1);
            TextView tv_name = holderHelper.getTextView(R.id.tv_name_rank1);
            TextView tv_level = holderHelper.getTextView(R.id.tv_level_rank1);
            tv_level.setText(mContext.getString(R.string.user_level_value, bean.level));
            // Unlike in the rows, header VIP styling changes only the label, the name and level
            // colors and the level background. The avatar border is left as the drawee already has
            // it.
            if (isVip) {
                //vip，显示vip标签，昵称、等级标签黑金色
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                //普通用户， 隐藏vip标签，昵称、等级标签灰色
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
        if (list.size() >= 2) {
            // Slot two repeats slot one's binding for entry 1, using the rank2 view ids.
            holderHelper.getView(R.id.ll_rank2).setVisibility(View.VISIBLE);
            RecommendRankListBean bean = list.get(1);
            SimpleDraweeView sd_icon = (SimpleDraweeView) holderHelper.getView(R.id.iv_icon_rank2);
            Utils.setDraweeImage(sd_icon, Utils.replaceHeaderUrl(bean.Uid), 0, 0, true);
            holderHelper.setText(R.id.tv_name_rank2, bean.Uname);
            if (mRankType == RANK_TYPE_RECOMMEND) {
                holderHelper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
                holderHelper.getImageView(R.id.iv_type_rank2).setImageResource(R.mipmap.icon_mission_recommend_2ls);
            } else if (mRankType == RANK_TYPE_MONTH) {
                holderHelper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(bean.numofyuepiao)));
                holderHelper.getImageView(R.id.iv_type_rank2).setImageResource(R.mipmap.icon_mission_monthly2ls);
            } else if (mRankType == RANK_TYPE_AWARD) {
                holderHelper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
                holderHelper.getImageView(R.id.iv_type_rank2).setImageResource(R.mipmap.icon_userrank_zsl2);
            }
            holderHelper.getImageView(R.id.iv_sex_rank2).setImageResource(bean.Usex == 1 ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);
            //跳转
            go2OtherHome(holderHelper.getView(R.id.ll_rank2), bean.Uid);
            //vip和等级
            boolean isVip = Utils.isVip(bean.isvip);
            ImageView iv_vip = holderHelper.getImageView(R.id.iv_vip_rank2);
            TextView tv_name = holderHelper.getTextView(R.id.tv_name_rank2);
            TextView tv_level = holderHelper.getTextView(R.id.tv_level_rank2);
            tv_level.setText(mContext.getString(R.string.user_level_value, bean.level));
            if (isVip) {
                //vip，显示vip标签，昵称、等级标签黑金色
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                //普通用户， 隐藏vip标签，昵称、等级标签灰色
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
        if (list.size() >= 3) {
            // Slot three repeats the same binding for entry 2, using the rank3 ids. The header
            // ignores any entry after the third.
            holderHelper.getView(R.id.ll_rank3).setVisibility(View.VISIBLE);
            RecommendRankListBean bean = list.get(2);
            SimpleDraweeView sd_icon = (SimpleDraweeView) holderHelper.getView(R.id.iv_icon_rank3);
            Utils.setDraweeImage(sd_icon, Utils.replaceHeaderUrl(bean.Uid), 0, 0, true);
            holderHelper.setText(R.id.tv_name_rank3, bean.Uname);
            if (mRankType == RANK_TYPE_RECOMMEND) {
                holderHelper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
                holderHelper.getImageView(R.id.iv_type_rank3).setImageResource(R.mipmap.icon_mission_recommend_2ls);
            } else if (mRankType == RANK_TYPE_MONTH) {
                holderHelper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(bean.numofyuepiao)));
                holderHelper.getImageView(R.id.iv_type_rank3).setImageResource(R.mipmap.icon_mission_monthly2ls);
            } else if (mRankType == RANK_TYPE_AWARD) {
                holderHelper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(bean.numoftimes)));
                holderHelper.getImageView(R.id.iv_type_rank3).setImageResource(R.mipmap.icon_userrank_zsl2);
            }
            holderHelper.getImageView(R.id.iv_sex_rank3).setImageResource(bean.Usex == 1 ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);
            //跳转
            go2OtherHome(holderHelper.getView(R.id.ll_rank3), bean.Uid);
            //vip和等级
            boolean isVip = Utils.isVip(bean.isvip);
            ImageView iv_vip = holderHelper.getImageView(R.id.iv_vip_rank3);
            TextView tv_name = holderHelper.getTextView(R.id.tv_name_rank3);
            TextView tv_level = holderHelper.getTextView(R.id.tv_level_rank3);
            tv_level.setText(mContext.getString(R.string.user_level_value, bean.level));
            if (isVip) {
                //vip，显示vip标签，昵称、等级标签黑金色
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                //普通用户， 隐藏vip标签，昵称、等级标签灰色
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
    }

    /**
     * Sets a click listener that calls Utils.noMultiClick on the tapped view and then opens
     * UserHomeUpActivity from mContext for the uid. A new listener replaces any earlier one, so
     * rebinding a view moves its target to the new user.
     */
    private void go2OtherHome(View view, String uid) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(uid));
            }
        });
    }

    /**
     * Left empty because the adapter was built with footer layout 0.
     */
    @Override
    protected void setFooterView(CanHolderHelper holderHelper, int position, Object data) {

    }
}
