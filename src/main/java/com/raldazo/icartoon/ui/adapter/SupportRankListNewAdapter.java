/*
 * Binds a support ranking into a RecyclerView as a podium header for the first three entries plus
 * numbered rows for every later entry. setHeaderView hides the entire header for an empty list. It
 * hides the second and third slots and shows each one only when its entry exists. setChildView
 * styles each row by VIP status, including a coloured ring around the avatar whose width is held
 * in broderWidth. Every filled slot and row is wired through go2OtherHome to open the matching
 * user's home screen on tap. The two methods share only the constructor-computed broderWidth and
 * the adapter's context.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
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
import com.raldazo.icartoon.model.SupportRankBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * Row items are SupportRankBean.RankBean, the header receives the whole list, and the footer type
 * is Object because no footer content is bound.
 */
public class SupportRankListNewAdapter extends CanRVHeaderFooterAdapter<SupportRankBean.RankBean, List<SupportRankBean.RankBean>,Object> {

    //厚度
    private int broderWidth;

    public SupportRankListNewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_recommend_rank_list, R.layout.view_recommend_rank_list_header, 0);
        // 0.5dp converted to pixels once, so each bind reuses the same avatar ring width.
        broderWidth=PhoneHelper.getInstance().dp2Px(0.5f);
    }


    /**
     * Nothing to bind: the footer layout argument passed to the constructor is 0.
     */
    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int i, Object o) {

    }

    /**
     * Each row shows a fixed rank icon and a formatted amount. The level text comes from the
     * user_level_value string resource. Every VIP-dependent property is set in both branches, so
     * recycled rows do not keep the styling of a previous user.
     */
    @Override
    protected void setChildView(CanHolderHelper helper, int position, SupportRankBean.RankBean item) {
        // 头像
        SimpleDraweeView iv_icon = helper.getView(R.id.iv_icon);
        Utils.setDraweeImage(iv_icon, Utils.replaceHeaderUrl(item.uid), 0, 0,true);
        //头像圆环颜色是否是vip
        RoundingParams roundingParams = iv_icon.getHierarchy().getRoundingParams();
        // The hierarchy may not have rounding params yet; a new instance lets the border be set
        // and then applied through setRoundingParams.
        if (roundingParams == null) roundingParams = new RoundingParams();

        // 名称
        helper.setText(R.id.tv_name, item.uname);

        // 图标
        helper.getImageView(R.id.iv_type).setImageResource(R.mipmap.icon_userrank_fsph2);

        //打赏金额
        helper.setText(R.id.tv_amount, mContext.getString(R.string.fans_rank_list_all, Utils.getStringByLongNumber(item.raise)));

        //是否是vip
        boolean isVip = Utils.isVip(item.isvip);
        //vip
        ImageView iv_vip = helper.getImageView(R.id.iv_vip);
        TextView tv_text = helper.getTextView(R.id.tv_name);
        TextView tv_level = helper.getTextView(R.id.tv_level);
        FrameLayout fl_icon = (FrameLayout) helper.getView(R.id.fl_icon);

        //等级
        tv_level.setText(mContext.getString(R.string.user_level_value,item.level));
        // VIP rows show the badge, use colorPrimary for both name and level, and use the VIP level
        // background with a colorYellowVip ring. Other rows use themeBlack4 text, the plain level
        // background and a colorLine ring.
        if (isVip) {
            iv_vip.setVisibility(View.VISIBLE);
            tv_text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), broderWidth);
            iv_icon.getHierarchy().setRoundingParams(roundingParams);
        } else {
            iv_vip.setVisibility(View.GONE);
            tv_text.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), broderWidth);
            iv_icon.getHierarchy().setRoundingParams(roundingParams);
        }

        // Ranks 1 to 3 sit in the header, so rows start at 4 and single digits are zero-padded:
        // position 0 gives "04", position 5 gives "09", and position 6 gives "10".
        String pos = position + 4 >= 10 ? ("" + (position + 4)) : ("0" + (position + 4));
        helper.setText(R.id.tv_rank_num, pos);

        // The tap target is the whole row view.
        go2OtherHome(helper.getConvertView(), item.uid);
    }

    /**
     * Shows up to three podium slots from the start of the list. Each slot is filled independently
     * by the list size, and the same VIP styling rules as the rows apply, minus the avatar ring.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<SupportRankBean.RankBean> data) {
        // An empty list hides the entire header view. Otherwise it is made visible again, because
        // a reused header may have been hidden by an earlier empty bind.
        if(data.isEmpty()){
            helper.getConvertView().setVisibility(View.GONE);
        }else {
            helper.getConvertView().setVisibility(View.VISIBLE);
        }
        // Slots two and three are hidden first and re-shown only when their entries exist. For
        // example, a list of two entries leaves slot three hidden.
        helper.getView(R.id.ll_rank2).setVisibility(View.GONE);
        helper.getView(R.id.ll_rank3).setVisibility(View.GONE);

        // Slot one has no empty-state branch; with no data the whole header is already hidden
        // above.
        if (data.size() >= 1) {
            helper.getView(R.id.ll_rank1).setVisibility(View.VISIBLE);
            SupportRankBean.RankBean item = data.get(0);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank1), Utils.replaceHeaderUrl(item.uid), 0, 0,true);
            helper.setText(R.id.tv_name_rank1, item.uname);
            // The header amount is passed through String.valueOf before formatting, and no string
            // resource wraps it, unlike the row amount.
            helper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(item.raise)));
            helper.setImageResource(R.id.iv_type_rank1, R.mipmap.icon_userrank_fsph1);
            go2OtherHome(helper.getView(R.id.ll_rank1), item.uid);

            //是否是vip
            boolean isVip = Utils.isVip(item.isvip);
            ImageView iv_Vip = helper.getImageView(R.id.iv_vip_rank1);
            TextView tv_name_rank = helper.getTextView(R.id.tv_name_rank1);
            TextView tv_level = helper.getTextView(R.id.tv_level_rank1);
            tv_level.setText(mContext.getString(R.string.user_level_value,item.level));
            // The name and level colours and the level background are set in both branches, so a
            // reused slot never keeps the previous VIP styling.
            if (isVip) {
                iv_Vip.setVisibility(View.VISIBLE);
                tv_name_rank.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                iv_Vip.setVisibility(View.GONE);
                tv_name_rank.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }

        // The second slot is bound only when at least two entries exist; otherwise it stays hidden
        // from the reset above.
        if (data.size() >= 2) {
            helper.getView(R.id.ll_rank2).setVisibility(View.VISIBLE);
            SupportRankBean.RankBean item = data.get(1);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank2), Utils.replaceHeaderUrl(item.uid), 0, 0,true);
            helper.setText(R.id.tv_name_rank2, item.uname);
            helper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(item.raise)));
            helper.setImageResource(R.id.iv_type_rank2, R.mipmap.icon_userrank_fsph1);
            go2OtherHome(helper.getView(R.id.ll_rank2), item.uid);

            //是否是vip
            boolean isVip = Utils.isVip(item.isvip);
            ImageView iv_Vip = helper.getImageView(R.id.iv_vip_rank2);
            TextView tv_name_rank = helper.getTextView(R.id.tv_name_rank2);
            TextView tv_level = helper.getTextView(R.id.tv_level_rank2);
            tv_level.setText(mContext.getString(R.string.user_level_value,item.level));
            if (isVip) {
                iv_Vip.setVisibility(View.VISIBLE);
                tv_name_rank.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                iv_Vip.setVisibility(View.GONE);
                tv_name_rank.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }

        // The third slot is bound only when at least three entries exist.
        if (data.size() >= 3) {
            helper.getView(R.id.ll_rank3).setVisibility(View.VISIBLE);
            SupportRankBean.RankBean item = data.get(2);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank3), Utils.replaceHeaderUrl(item.uid), 0, 0,true);
            helper.setText(R.id.tv_name_rank3, item.uname);
            helper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(item.raise)));
            helper.setImageResource(R.id.iv_type_rank3, R.mipmap.icon_userrank_fsph1);
            go2OtherHome(helper.getView(R.id.ll_rank3), item.uid);

            //是否是vip
            boolean isVip = Utils.isVip(item.isvip);
            ImageView iv_Vip = helper.getImageView(R.id.iv_vip_rank3);
            TextView tv_name_rank = helper.getTextView(R.id.tv_name_rank3);
            TextView tv_level = helper.getTextView(R.id.tv_level_rank3);
            tv_level.setText(mContext.getString(R.string.user_level_value,item.level));
            if (isVip) {
                iv_Vip.setVisibility(View.VISIBLE);
                tv_name_rank.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                iv_Vip.setVisibility(View.GONE);
                tv_name_rank.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
    }

    /**
     * 跳转到其他用户信息界面
     *
     * @param view
     */
    private void go2OtherHome(View view, String uid) {
        // The uid is captured when the view is bound. Rebinding the same view replaces its
        // listener, so a recycled view opens the newly bound user.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // An empty or null uid ends the click without opening a profile.
                if (TextUtils.isEmpty(uid)) return;
                UserHomeUpActivity.startActivity(mContext, String.valueOf(uid));
            }
        });
    }
}
