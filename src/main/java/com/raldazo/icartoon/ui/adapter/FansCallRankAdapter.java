/*
 * Shows a fan ranking for a comic in a RecyclerView whose header holds the top three fans and
 * whose child rows hold the rest. setHeaderView receives the top-three list and fills up to three
 * fixed slots through setFirstFans, setSecondFans and setThirdFans. setChildView binds one ranked
 * fan per row and numbers it after those three. Every entry draws an avatar from the uid, the
 * level, the count and the name, styles VIP users with a highlight color and border, and opens the
 * user's home page on tap through go2OtherHome.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ComicInfoFansBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * 召唤榜排行
 */

public class FansCallRankAdapter extends CanRVHeaderFooterAdapter<ComicInfoFansBean, List<ComicInfoFansBean>, Object> {
    public FansCallRankAdapter(RecyclerView listview) {
        // Children use item_fans_call_rank, the header uses view_call_rank_header, and the footer
        // layout id is 0, so setFooterView has nothing to bind.
        super(listview, R.layout.item_fans_call_rank, R.layout.view_call_rank_header, 0);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, ComicInfoFansBean data) {
        SimpleDraweeView ivIcon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        ImageView ivVip = helper.getImageView(R.id.iv_vip);
        TextView tvName=helper.getTextView(R.id.tv_name);
        TextView tvLevel=helper.getTextView(R.id.tv_level);
        TextView tvAmount=helper.getTextView(R.id.tv_amount);

        // The avatar's existing rounding params are reused when present, so their other settings
        // stay and only the border changes; a fresh RoundingParams is made if none is set.
        RoundingParams roundingParams = ivIcon.getHierarchy().getRoundingParams();
        if(roundingParams==null){
            roundingParams = new RoundingParams();
        }

        // The avatar URL is built from the uid by replaceHeaderUrl and loaded at 78 by 78, the
        // same size as the second and third header slots; only the first slot uses 86.
        Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(data.uid), 78, 78, true);
        tvLevel.setText(mContext.getString(R.string.user_level_value, data.level));
        tvAmount.setText(Utils.getStringByLongNumber(data.counts));
        tvName.setText(data.Uname);
        // isvip equal to 1 turns on the VIP badge, a primary-colored name and level, the VIP level
        // background and a 2-wide yellow border. Any other value restores the plain colors,
        // background and line-colored border, which matters because rows are recycled and would
        // otherwise keep a previous VIP's style.
        if(data.isvip == 1){
            ivVip.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip),2));
        }else {
            ivVip.setVisibility(View.GONE);
            tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine),2));
        }
        // The shown rank is position plus 4, padded to two digits for single-digit ranks: position
        // 0 shows "04", position 5 shows "09", position 6 shows "10".
        int num = position + 4;
        String s = String.valueOf(num);
        if(position < 6){
            s ="0"+String.valueOf(num);
        }
        helper.setText(R.id.tv_rank_num, s);
        // The click target for a child is the whole row view.
        go2OtherHome(helper.getConvertView(), data.uid);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<ComicInfoFansBean> data) {
        // A null or empty top list hides the whole header view; it is made visible again on the
        // next bind that has data.
        if (data == null || data.isEmpty()) {
            helper.getConvertView().setVisibility(View.GONE);
            return;
        }
        helper.getConvertView().setVisibility(View.VISIBLE);
        // All three slots are hidden first and reopened one by one as the list size allows, so a
        // list of two leaves the third slot hidden even in a recycled header.
        helper.getView(R.id.rl_call_rank1).setVisibility(View.GONE);
        helper.getView(R.id.rl_call_rank2).setVisibility(View.GONE);
        helper.getView(R.id.rl_call_rank3).setVisibility(View.GONE);
        // After the empty check this test always passes, so the first slot shows whenever the
        // header is visible.
        if (data.size() >= 1) {
            helper.getView(R.id.rl_call_rank1).setVisibility(View.VISIBLE);
            setFirstFans(helper, data.get(0));
        }
        if (data.size() >= 2) {
            helper.getView(R.id.rl_call_rank2).setVisibility(View.VISIBLE);
            setSecondFans(helper, data.get(1));
        }
        if (data.size() >= 3) {
            helper.getView(R.id.rl_call_rank3).setVisibility(View.VISIBLE);
            setThirdFans(helper, data.get(2));
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object data) {

    }

    /**
     * 铁杆粉丝第一
     */
    private void setFirstFans(CanHolderHelper helper, ComicInfoFansBean comicInfoFansBean) {
        // Fills the first header slot from the views suffixed 1, with the same styling rules as a
        // child row but an 86 by 86 avatar; the tap target is the slot container rl_call_rank1
        // rather than the whole header.
        SimpleDraweeView ivIcon = (SimpleDraweeView) helper.getView(R.id.iv_icon1);
        ImageView ivVip = helper.getImageView(R.id.iv_vip1);
        TextView tvName=helper.getTextView(R.id.tv_name1);
        TextView tvLevel=helper.getTextView(R.id.tv_level1);
        TextView tvAmount=helper.getTextView(R.id.tv_amount1);
        RoundingParams roundingParams = ivIcon.getHierarchy().getRoundingParams();
        if(roundingParams==null){
            roundingParams = new RoundingParams();
        }
        Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(comicInfoFansBean.uid), 86, 86, true);
        tvLevel.setText(mContext.getString(R.string.user_level_value, comicInfoFansBean.level));
        tvAmount.setText(Utils.getStringByLongNumber(comicInfoFansBean.counts));
        // The name is set through the helper by the same id that tvName was looked up with.
        helper.setText(R.id.tv_name1, comicInfoFansBean.Uname);
        if(comicInfoFansBean.isvip == 1){
            ivVip.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip),2));
        }else {
            ivVip.setVisibility(View.GONE);
            tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine),2));
        }
        go2OtherHome(helper.getView(R.id.rl_call_rank1), comicInfoFansBean.uid);
    }

    /**
     * 铁杆粉丝第二
     */
    private void setSecondFans(CanHolderHelper helper, ComicInfoFansBean comicInfoFansBean) {
        // Second slot: the same binding as the first, with the views suffixed 2 and a 78 by 78
        // avatar; its tap target is rl_call_rank2.
        SimpleDraweeView ivIcon = (SimpleDraweeView) helper.getView(R.id.iv_icon2);
        ImageView ivVip = helper.getImageView(R.id.iv_vip2);
        TextView tvName=helper.getTextView(R.id.tv_name2);
        TextView tvLevel=helper.getTextView(R.id.tv_level2);
        TextView tvAmount=helper.getTextView(R.id.tv_amount2);
        RoundingParams roundingParams = ivIcon.getHierarchy().getRoundingParams();
        if(roundingParams==null){
            roundingParams = new RoundingParams();
        }
        Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(comicInfoFansBean.uid), 78, 78, true);
        tvLevel.setText(mContext.getString(R.string.user_level_value, comicInfoFansBean.level));
        tvAmount.setText(Utils.getStringByLongNumber(comicInfoFansBean.counts));
        helper.setText(R.id.tv_name2, comicInfoFansBean.Uname);
        if(comicInfoFansBean.isvip == 1){
            ivVip.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip),2));
        }else {
            ivVip.setVisibility(View.GONE);
            tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine),2));
        }

        go2OtherHome(helper.getView(R.id.rl_call_rank2), comicInfoFansBean.uid);
    }

    /**
     * 铁杆粉丝第三
     */
    private void setThirdFans(CanHolderHelper helper, ComicInfoFansBean comicInfoFansBean) {
        // Third slot: views suffixed 3, a 78 by 78 avatar, and rl_call_rank3 as the tap target.
        SimpleDraweeView ivIcon = (SimpleDraweeView) helper.getView(R.id.iv_icon3);
        ImageView ivVip = helper.getImageView(R.id.iv_vip3);
        TextView tvName=helper.getTextView(R.id.tv_name3);
        TextView tvLevel=helper.getTextView(R.id.tv_level3);
        TextView tvAmount=helper.getTextView(R.id.tv_amount3);
        RoundingParams roundingParams = ivIcon.getHierarchy().getRoundingParams();
        if(roundingParams==null){
            roundingParams = new RoundingParams();
        }
        Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(comicInfoFansBean.uid), 78, 78, true);
        tvLevel.setText(mContext.getString(R.string.user_level_value, comicInfoFansBean.level));
        tvAmount.setText(Utils.getStringByLongNumber(comicInfoFansBean.counts));
        helper.setText(R.id.tv_name3, comicInfoFansBean.Uname);
        if(comicInfoFansBean.isvip == 1){
            ivVip.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip),2));
        }else {
            ivVip.setVisibility(View.GONE);
            tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            ivIcon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine),2));
        }


        go2OtherHome(helper.getView(R.id.rl_call_rank3), comicInfoFansBean.uid);
    }

    /**
     * 跳转浏览用户主页
     */
    private void go2OtherHome(View view, final String uid) {
        // Each bind replaces the view's previous listener, so a recycled view opens the home page
        // of the uid bound last; noMultiClick is called on the tapped view before
        // UserHomeUpActivity starts.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(uid));
            }
        });
    }
}
