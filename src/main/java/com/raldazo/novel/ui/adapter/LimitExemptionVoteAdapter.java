/*
 * Binds vote cards in a horizontal row, each showing a novel's cover, name, author, description
 * and vote count, with a vote button that switches between a voted and an unvoted look based on
 * the item's tag. The constructor computes an end margin once, and setView gives it to the first
 * and last cards while neighbours get a fixed 12dp gap. Taps on the vote area and card root are
 * registered as child clicks for the adapter's listener to handle.
 */
package com.raldazo.novel.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.novel.model.LimitExemptionVoteBean;

public class LimitExemptionVoteAdapter extends CanRVAdapter<LimitExemptionVoteBean.VoteItem> {
    /**
     * Check icon shown left of the vote text in the voted state; it is loaded and tinted once so
     * every bind reuses it.
     */
    private Drawable voted;
    /**
     * Holds the screen width until the constructor turns it into the end margin.
     */
    private int offset = AutoLayoutConifg.getInstance().getScreenWidth();

    public LimitExemptionVoteAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_limit_exemption_vote);
        // Half the width left beside a 275dp span: a width of 1080 with 275dp converting to 825
        // gives (1080 - 825) / 2 = 127. A narrower screen goes negative and is clamped to 0 below.
        offset = (offset - PhoneHelper.getInstance().dp2Px(275)) / 2;
        if (offset < 0) {
            offset = 0;
        }
        voted = App.getInstance().getResources().getDrawable(R.mipmap.ico_joined);
        voted = Utils.tintDrawable(voted, App.getInstance().getResources().getColor(R.color.themeBlack6));
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, LimitExemptionVoteBean.VoteItem item) {

        View convertView = holder.getConvertView();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) convertView.getLayoutParams();

        // A one-item list gets the offset on both sides, since position 0 is then also the last
        // position.
        if (position == 0) {
            layoutParams.leftMargin = offset;
        } else {
            layoutParams.leftMargin = PhoneHelper.getInstance().dp2Px(12);
        }

        if (position == getItemCount() - 1) {
            layoutParams.rightMargin = offset;
        } else {
            layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(12);
        }
        convertView.setLayoutParams(layoutParams);


        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.sd_cover), item.novel_coverimg_addr);
        holder.setText(R.id.tv_novel_name, item.novel_name);
        holder.setText(R.id.tv_novel_author, item.novel_author_name);
        holder.setText(R.id.tv_novel_desc, item.novel_desc);
        holder.setText(R.id.tv_vote_count, mContext.getString(R.string.novel_vote_count, item.novel_user_counts));
        TextView tvVote = holder.getTextView(R.id.tv_vote);
        // Only a tag of exactly 1 counts as voted, and any other value, 0 included, renders the
        // unvoted state. Both branches set every property so that a recycled view does not keep
        // the other state's look.
        if (1 != item.novel_user_tag) {
            tvVote.setText(R.string.novel_unvote);
            tvVote.setCompoundDrawables(null, null, null, null);
            holder.getView(R.id.ll_vote).setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.novel_unvote));
            tvVote.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            holder.setVisibility(R.id.iv_vote, View.GONE);
        } else {
            tvVote.setText(R.string.novel_voted);
            tvVote.setCompoundDrawables(voted, null, null, null);
            holder.getView(R.id.ll_vote).setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.novel_voted));
            tvVote.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
            holder.setVisibility(R.id.iv_vote, View.VISIBLE);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {
        holder.setItemChildClickListener(R.id.ll_vote);
        holder.setItemChildClickListener(R.id.root);
    }

}
