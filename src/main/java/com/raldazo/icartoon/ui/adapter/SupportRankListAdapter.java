/*
 * Binds a support ranking into a RecyclerView whose header shows the top three supporters and
 * whose rows show every later entry. The header gets the whole list in setHeaderView. Each row
 * gets one entry in setChildView. Both fill the avatar, name, amount, level and VIP badge from a
 * SupportRankBean.RankBean. Both hand the entry's uid to go2OtherHome, so a tap on a filled slot
 * or row opens UserHomeUpActivity for that user. The only shared state is broderWidth, the avatar
 * border width in pixels, which is computed once in the constructor.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SupportRankBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Rows are typed as SupportRankBean.RankBean, the header receives the full List of them, and the
 * footer type is Object because no footer content is bound.
 */
public class SupportRankListAdapter extends CanRVHeaderFooterAdapter<SupportRankBean.RankBean, List<SupportRankBean.RankBean>,Object> {

    //厚度
    private int broderWidth;

    public SupportRankListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_recommend_rank_list_new, R.layout.support_rank_list_header, 0);
        // 0.5dp is converted to pixels once here, so every row draws the same thin avatar ring
        // without converting again on each bind.
        broderWidth=PhoneHelper.getInstance().dp2Px(0.5f);
    }


    /**
     * Left empty because this adapter shows nothing in the footer; the constructor's last layout
     * argument is 0.
     */
    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int i, Object o) {

    }

    /**
     * Runs for each visible row, so every view property that differs between VIP and non-VIP users
     * is set in both branches; a recycled row would otherwise keep the previous user's colours,
     * badge or border.
     */
    @Override
    protected void setChildView(CanHolderHelper helper, int position, SupportRankBean.RankBean item) {
        // 头像
        SimpleDraweeView iv_icon = helper.getView(R.id.iv_icon);
        // The avatar URL is built from the uid by Utils.replaceHeaderUrl, so the row needs no
        // separate image field.
        Utils.setDraweeImage(iv_icon, Utils.replaceHeaderUrl(item.uid), 0, 0,true);
        //头像圆环颜色是否是vip
        RoundingParams roundingParams = iv_icon.getHierarchy().getRoundingParams();
        // The avatar hierarchy may have no rounding params yet; a fresh instance is created so the
        // border can be set and applied below.
        if (roundingParams == null) roundingParams = new RoundingParams();

        // 名称
        helper.setText(R.id.tv_name, item.uname);

        //打赏金额
        helper.setText(R.id.tv_amount, mContext.getString(R.string.support_pay_amount, item.raise));

        //是否是vip
        boolean isVip = Utils.isVip(item.isvip);
        //vip
        ImageView iv_vip = helper.getImageView(R.id.iv_vip);
        TextView tv_text = helper.getTextView(R.id.tv_name);
        TextView tv_level = helper.getTextView(R.id.tv_level);
        //等级
        tv_level.setText(String.valueOf(item.level));
        // VIP rows show the badge, tint the name with colorPrimary and draw a colorYellowVip ring.
        // Other rows hide the badge, use the skin's themeBlack4 for the name and draw a colorLine
        // ring.
        if (isVip) {
            iv_vip.setVisibility(View.VISIBLE);
            tv_text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            roundingParams.setBorder(SkinCompatResources.getInstance().getColor(R.color.colorYellowVip), broderWidth);
            // The modified params must be pushed back to the hierarchy; editing the object alone
            // does not update the drawn border.
            iv_icon.getHierarchy().setRoundingParams(roundingParams);
        } else {
            iv_vip.setVisibility(View.GONE);
            tv_text.setTextColor(SkinCompatResources.getInstance().getColor(R.color.themeBlack4));
            tv_level.setTextColor(SkinCompatResources.getInstance().getColor(R.color.colorWhite));
            roundingParams.setBorder(SkinCompatResources.getInstance().getColor(R.color.colorLine), broderWidth);
            iv_icon.getHierarchy().setRoundingParams(roundingParams);
        }

        // The header already shows ranks 1 to 3, so the row label is offset by 4: position 0 gives
        // "NO.4" and position 5 gives "NO.9".
        String pos = "NO." + String.valueOf(position + 4);
        helper.setText(R.id.tv_rank_num, pos);

        // The whole row is made clickable, not only the avatar.
        go2OtherHome(helper.getConvertView(), item.uid);
    }

    /**
     * Fills the three podium slots from the first three list entries. Each slot either shows its
     * entry or is reset to an empty placeholder, so a reused header never shows stale users.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<SupportRankBean.RankBean> data) {
        ImageView iv_vip_rank1 = helper.getImageView(R.id.iv_vip_rank1);
        TextView tv_level_rank1 = helper.getTextView(R.id.tv_level_rank1);
        // Slot one is filled only when an entry exists and its uid is non-empty. Slots two and
        // three check only the list size.
        if (data.size() >= 1 && !TextUtils.isEmpty(data.get(0).uid)) {
            SupportRankBean.RankBean item = data.get(0);
            // 数字
            helper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(item.raise)) + "次元");
            // 头像
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank1), Utils.replaceHeaderUrl(item.uid), 0, 0,true);
            //是否是vip
            boolean isVip = Utils.isVip(item.isvip);
            //等级
            tv_level_rank1.setVisibility(View.VISIBLE);
            // The level is shown as a bare number here, and the level view is made visible again
            // because the empty branch may have hidden it earlier.
            tv_level_rank1.setText(String.valueOf(item.level));
            if (isVip) {
                iv_vip_rank1.setVisibility(View.VISIBLE);
            } else {
                iv_vip_rank1.setVisibility(View.GONE);
            }
            // 名称
            helper.setText(R.id.tv_name_rank1, item.uname);

            //跳转 第一
            go2OtherHome(helper.getView(R.id.rl_first), item.uid);
        } else {
            // The empty state shows a local placeholder image, clears the amount and name, and
            // hides the VIP badge and level.
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank1), "res:///" + R.mipmap.pic_call_empty, 0, 0);
            // 数字
            helper.setText(R.id.tv_num_rank1, "");
            // 名称
            helper.setText(R.id.tv_name_rank1, "");
            iv_vip_rank1.setVisibility(View.GONE);
            tv_level_rank1.setVisibility(View.GONE);
            //跳转 第一
            go2OtherHome(helper.getView(R.id.rl_first), "");
        }

        ImageView iv_vip_rank2 = helper.getImageView(R.id.iv_vip_rank2);
        TextView tv_level_rank2 = helper.getTextView(R.id.tv_level_rank2);
        // The second slot is filled only when at least two entries exist; otherwise it falls back
        // to the same placeholder state as slot one.
        if (data.size() >= 2) {
            SupportRankBean.RankBean item = data.get(1);
            // 数字
            helper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(item.raise)) + "次元");
            // 头像
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank2), Utils.replaceHeaderUrl(item.uid), 0, 0,true);
            //是否是vip
            boolean isVip = Utils.isVip(item.isvip);
            //等级
            tv_level_rank2.setVisibility(View.VISIBLE);
            tv_level_rank2.setText(String.valueOf(item.level));
            if (isVip) {
                iv_vip_rank2.setVisibility(View.VISIBLE);
            } else {
                iv_vip_rank2.setVisibility(View.GONE);
            }
            // 名称
            helper.setText(R.id.tv_name_rank2, item.uname);

            //跳转 第二
            go2OtherHome(helper.getView(R.id.rl_second), item.uid);
        } else {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank2), "res:///" + R.mipmap.pic_call_empty, 0, 0);
            // 数字
            helper.setText(R.id.tv_num_rank2, "");
            // 名称
            helper.setText(R.id.tv_name_rank2, "");
            iv_vip_rank2.setVisibility(View.GONE);
            tv_level_rank2.setVisibility(View.GONE);

            //跳转 第二
            go2OtherHome(helper.getView(R.id.rl_second), "");
        }

        ImageView iv_vip_rank3 = helper.getImageView(R.id.iv_vip_rank3);
        TextView tv_level_rank3 = helper.getTextView(R.id.tv_level_rank3);

        // The third slot follows the same pattern, and needs at least three entries.
        if (data.size() >= 3) {
            SupportRankBean.RankBean item = data.get(2);
            // 数字
            helper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(item.raise)) + "次元");
            // 头像
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank3), Utils.replaceHeaderUrl(item.uid), 0, 0,true);
            //是否是vip
            boolean isVip = Utils.isVip(item.isvip);
            //等级
            tv_level_rank3.setVisibility(View.VISIBLE);
            tv_level_rank3.setText(String.valueOf(item.level));
            if (isVip) {
                iv_vip_rank3.setVisibility(View.VISIBLE);
            } else {
                iv_vip_rank3.setVisibility(View.GONE);
            }
            // 名称
            helper.setText(R.id.tv_name_rank3, item.uname);

            //跳转 第三
            go2OtherHome(helper.getView(R.id.rl_third), item.uid);
        } else {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank3), "res:///" + R.mipmap.pic_call_empty, 0, 0);
            // 数字
            helper.setText(R.id.tv_num_rank3, "");
            // 名称
            helper.setText(R.id.tv_name_rank3, "");
            iv_vip_rank3.setVisibility(View.GONE);
            tv_level_rank3.setVisibility(View.GONE);

            //跳转 第三
            go2OtherHome(helper.getView(R.id.rl_third), "");
        }
    }

    /**
     * 跳转到其他用户信息界面
     *
     * @param view
     */
    private void go2OtherHome(View view, String uid) {
        // The uid is captured by the listener when the view is bound. Each call replaces any
        // listener set by an earlier bind of the same reused view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // An empty or null uid, as used for placeholder slots, ends the click without
                // starting the activity.
                if (TextUtils.isEmpty(uid)) return;
                UserHomeUpActivity.startActivity(mContext, String.valueOf(uid));
            }
        });
    }
}
