/*
 * Binds a fans ranking list for a RecyclerView: a header shows the top three entries and each
 * child row shows one further entry, numbered from 4. The caller sets the ranking type with
 * setRankType, which picks the amount text and type icon for both the header and the rows. Tapping
 * a header slot or a row opens that user's home page through go2OtherHome. Child rows and header
 * slots reset every style property on each bind, because the views they use are recycled.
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
import com.raldazo.icartoon.model.FansRankNewBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * The generic arguments are the child item type, the header data type (the list of top entries)
 * and the footer data type. The footer is never bound.
 */
public class FansRankListAdapter extends CanRVHeaderFooterAdapter<FansRankNewBean,List<FansRankNewBean>,Object> {
    /**
     * Selects the amount string and icons, and must be set before any item binds, because a switch
     * on a null String throws NullPointerException. Matched values are "reward", "gift", "punch",
     * "yuepiao" and "recommend", and any other value falls through to the default style.
     */
    private String rankType;
    /**
     * Avatar border width: 0.5dp converted to pixels once per adapter instance, then shared by the
     * VIP and non-VIP borders.
     */
    private final int borderWidth = PhoneHelper.getInstance().dp2Px(0.5f);

    public FansRankListAdapter(RecyclerView recyclerView) {
        // Passes the row layout, the header layout and 0 for the footer layout, so setFooterView
        // has nothing to fill.
        super(recyclerView, R.layout.item_recommend_rank_list, R.layout.view_recommend_rank_list_header, 0);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final FansRankNewBean fansRankBean) {
        // The avatar is loaded from a URL built from the user id, not from a field holding an
        // image address.
        SimpleDraweeView iv_icon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        Utils.setDraweeImage(iv_icon, Utils.replaceHeaderUrl(fansRankBean.user_id), 0, 0, true);

        // Reuses the avatar's existing rounding settings when there are any, so only the border is
        // changed below. A new RoundingParams is made only when the hierarchy has none.
        RoundingParams roundingParams = iv_icon.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        helper.setText(R.id.tv_name, fansRankBean.uname);

        ImageView iv_type = helper.getImageView(R.id.iv_type);
        String str;
        // Each case sets both the formatted amount text and the row's type icon. The header uses a
        // different icon set, chosen in setHeadTypeIcon.
        switch (rankType) {
            case "reward":
                str = mContext.getString(R.string.fans_rank_list_award, Utils.getStringByLongNumber(fansRankBean.count));
                iv_type.setImageResource(R.mipmap.icon_userrank_zsh2);
                break;
            case "gift":
                str = mContext.getString(R.string.fans_rank_list_gift, Utils.getStringByLongNumber(fansRankBean.count));
                iv_type.setImageResource(R.mipmap.icon_userrank_lwph2);
                break;
            case "punch":
                str = mContext.getString(R.string.fans_rank_list_clock, Utils.getStringByLongNumber(fansRankBean.count));
                iv_type.setImageResource(R.mipmap.icon_userrank_dkph2);
                break;
            case "yuepiao":
                str = mContext.getString(R.string.fans_rank_list_month, Utils.getStringByLongNumber(fansRankBean.count));
                iv_type.setImageResource(R.mipmap.icon_mission_monthly2hs);
                break;
            case "recommend":
                str = mContext.getString(R.string.fans_rank_list_recommend, Utils.getStringByLongNumber(fansRankBean.count));
                iv_type.setImageResource(R.mipmap.icon_mission_recommend2hs);
                break;
            default:
                // "all" and any other type
                str = mContext.getString(R.string.fans_rank_list_all, Utils.getStringByLongNumber(fansRankBean.count));
                iv_type.setImageResource(R.mipmap.icon_userrank_fsph2);
                break;
        }
        // The amount text is set after the switch, since every branch, including the default,
        // assigns str.
        helper.setText(R.id.tv_amount, str);

        boolean isVip = Utils.isVip(fansRankBean.isvip);
        ImageView iv_vip = helper.getImageView(R.id.iv_vip);
        TextView tv_name = helper.getTextView(R.id.tv_name);
        TextView tv_level = helper.getTextView(R.id.tv_level);
        FrameLayout fl_icon = (FrameLayout) helper.getView(R.id.fl_icon);

        tv_level.setText(mContext.getString(R.string.user_level_value, fansRankBean.level));

        // Both branches set the VIP badge, name colour, level colour and background, and avatar
        // border. A recycled row would otherwise keep the previous user's VIP styling.
        if (isVip) {
            iv_vip.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            // setBorder returns the same RoundingParams, so the border is applied and the settings
            // are written back to the hierarchy in one call.
            iv_icon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));

        } else {
            iv_vip.setVisibility(View.GONE);
            tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            iv_icon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
        }

        // Adapter positions start after the three header entries, so rank = position + 4. Numbers
        // below 10 get a leading zero: position 0 gives "04", position 5 gives "09", and position
        // 6 gives "10" with no padding.
        String num = String.valueOf(position + 4);
        if (position < 6) {
            num = "0" + num;
        }
        helper.setText(R.id.tv_rank_num, num);
        // The click listener is bound to the whole row, and it is set again on every bind so it
        // always carries the current row's user id.
        go2OtherHome(helper.getConvertView(), fansRankBean.user_id);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<FansRankNewBean> headerList) {
        // An empty list hides the whole header view. Otherwise the header is made visible again,
        // in case a previous bind had hidden it.
        if(headerList.isEmpty()){
            helper.getConvertView().setVisibility(View.GONE);
        } else {
            helper.getConvertView().setVisibility(View.VISIBLE);
        }
        // Slots 2 and 3 are hidden first and shown again only when the list is long enough. With
        // one or two entries, no stale slot stays on screen. Entries past the third are not shown
        // in the header.
        helper.getView(R.id.ll_rank2).setVisibility(View.GONE);
        helper.getView(R.id.ll_rank3).setVisibility(View.GONE);
        // Slot 1 is filled for any non-empty list. When the list is empty, slot 1 is not touched
        // because the whole header is already gone.
        if (headerList.size() >= 1) {
            helper.getView(R.id.ll_rank1).setVisibility(View.VISIBLE);
            FansRankNewBean temp = headerList.get(0);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank1), Utils.replaceHeaderUrl(temp.user_id), 0, 0, true);
            helper.setText(R.id.tv_name_rank1, temp.uname);
            helper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(temp.count)));
            // The header uses setHeadTypeIcon's icon set, which differs from the icons chosen in
            // setChildView for the same rank type.
            setHeadTypeIcon(helper.getImageView(R.id.iv_type_rank1), rankType);
            go2OtherHome(helper.getView(R.id.ll_rank1), temp.user_id);

            boolean isVip = Utils.isVip(temp.isvip);
            ImageView iv_vip = helper.getImageView(R.id.iv_vip_rank1);
            TextView tv_name = helper.getTextView(R.id.tv_name_rank1);
            TextView tv_level = helper.getTextView(R.id.tv_level_rank1);

            tv_level.setText(mContext.getString(R.string.user_level_value, temp.level));

            // Header slots style the name, level and VIP badge like child rows do, but leave the
            // avatar's border alone.
            if (isVip) {
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
        // Same binding as slot 1, using the second entry and the rank-2 view ids.
        if (headerList.size() >= 2) {
            helper.getView(R.id.ll_rank2).setVisibility(View.VISIBLE);
            FansRankNewBean temp1 = headerList.get(1);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank2), Utils.replaceHeaderUrl(temp1.user_id), 0, 0, true);
            helper.setText(R.id.tv_name_rank2, temp1.uname);
            helper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(temp1.count)));
            setHeadTypeIcon(helper.getImageView(R.id.iv_type_rank2), rankType);
            go2OtherHome(helper.getView(R.id.ll_rank2), temp1.user_id);

            boolean isVip = Utils.isVip(temp1.isvip);
            ImageView iv_vip = helper.getImageView(R.id.iv_vip_rank2);
            TextView tv_name = helper.getTextView(R.id.tv_name_rank2);
            TextView tv_level = helper.getTextView(R.id.tv_level_rank2);

            tv_level.setText(mContext.getString(R.string.user_level_value, temp1.level));

            if (isVip) {
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
        // Same binding as slot 1, using the third entry and the rank-3 view ids.
        if (headerList.size() >= 3) {
            helper.getView(R.id.ll_rank3).setVisibility(View.VISIBLE);
            FansRankNewBean temp2 = headerList.get(2);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon_rank3), Utils.replaceHeaderUrl(temp2.user_id), 0, 0, true);
            helper.setText(R.id.tv_name_rank3, temp2.uname);
            helper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(temp2.count)));
            setHeadTypeIcon(helper.getImageView(R.id.iv_type_rank3), rankType);
            go2OtherHome(helper.getView(R.id.ll_rank3), temp2.user_id);

            boolean isVip = Utils.isVip(temp2.isvip);
            ImageView iv_vip = helper.getImageView(R.id.iv_vip_rank3);
            TextView tv_name = helper.getTextView(R.id.tv_name_rank3);
            TextView tv_level = helper.getTextView(R.id.tv_level_rank3);

            tv_level.setText(mContext.getString(R.string.user_level_value, temp2.level));

            if (isVip) {
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_level.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            } else {
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                tv_level.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            }
        }
    }

    /**
     * No body is needed, because the constructor registers footer layout 0.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {

    }

    /**
     * Attaches a click listener that opens the user home screen for uid. Each new call replaces
     * the view's earlier listener.
     */
    private void go2OtherHome(View view, final String uid) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is passed to Utils.noMultiClick before the new screen is
                // started.
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, uid + "");

            }
        });
    }

    /**
     * Picks the header type icon from the same type strings as setChildView, and uses the
     * fans-rank icon for "all" and any unmatched type.
     */
    private void setHeadTypeIcon(ImageView iv_type_rank, String type) {
        switch (type) {
            case "reward":
                iv_type_rank.setImageResource(R.mipmap.icon_userrank_zsl2);
                break;
            case "yuepiao":
                iv_type_rank.setImageResource(R.mipmap.icon_mission_monthly2ls);
                break;
            case "recommend":
                iv_type_rank.setImageResource(R.mipmap.icon_mission_recommend_2ls);
                break;
            case "gift":
                iv_type_rank.setImageResource(R.mipmap.icon_userrank_lwph1);
                break;
            case "punch":
                iv_type_rank.setImageResource(R.mipmap.icon_userrank_dkph1);
                break;
            default:
                iv_type_rank.setImageResource(R.mipmap.icon_userrank_fsph1);
                break;
        }
    }

    /**
     * Must be called before the data binds. Changing the type afterwards affects only rows and
     * header slots bound after the change.
     */
    public void setRankType(String type){
        rankType = type;
    }
}
