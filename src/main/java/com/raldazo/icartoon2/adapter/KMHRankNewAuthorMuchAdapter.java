/*
 * Binds a ranked author list in which each item carries its own layout id and a list of authors,
 * so one adapter renders four row shapes: a three-author podium, a single highlighted fan or guard
 * entry with a comic cover, a numbered fan or guard row, and a default numbered row. setView picks
 * the branch from layoutId, fills in names, counts and avatars, and hides the whole row when the
 * author list is shorter than that branch needs. Taps on avatars and comic covers are wired
 * through two helpers that open the user home page or the comic detail page.
 */
package com.raldazo.icartoon2.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankNewAuthorBean;
import com.raldazo.icartoon.model.RankNewAuthorMuchItemBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class KMHRankNewAuthorMuchAdapter extends CanRVMuchAdapter {

    /**
     * Cover size in pixels, 105 by 140 dp, passed with each comic cover load in the two fan or
     * guard branches.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    public KMHRankNewAuthorMuchAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    /**
     * Shows a placeholder image and hides the count only when the entry has no user id and its
     * name equals the waiting label string; INVISIBLE keeps the count's space in the layout. Any
     * other entry loads the avatar URL built from the user id and shows the count. Both views are
     * set on either path, so a recycled podium slot does not keep its previous state.
     */
    private void setHeaderCover(SimpleDraweeView simpleDraweeView, RankNewAuthorBean rankNewAuthorBean, View tvCount) {
        String liveStatusWaitingName = mContext.getString(R.string.rank_new_waiting);
        if (TextUtils.isEmpty(rankNewAuthorBean.userId) && liveStatusWaitingName.equals(rankNewAuthorBean.userName)) {
            simpleDraweeView.setActualImageResource(R.mipmap.pic_rank_new_empty);
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl(rankNewAuthorBean.userId));
            tvCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every item is cast to RankNewAuthorMuchItemBean, so only that item type may be added to this
     * adapter; any other MuchItemBean throws ClassCastException here.
     */
    @Override
    protected void setView(CanHolderHelper holder, int indexInComposite, int indexInSingle, int viewtype, MuchItemBean muchItemBean) {
        RankNewAuthorMuchItemBean itemBean = (RankNewAuthorMuchItemBean) muchItemBean;
        List<RankNewAuthorBean> beanList = itemBean.mRankNewAuthors;
        // The row is made visible first because a recycled holder may have been set to GONE by an
        // earlier bind whose author list was too short; without this reset the row would stay
        // hidden.
        holder.getConvertView().setVisibility(View.VISIBLE);

        // The podium needs at least three authors, with list positions 0, 1 and 2 filling slots 1,
        // 2 and 3. With a null list or two or fewer authors, the whole row is hidden rather than
        // partly filled.
        if (itemBean.layoutId == R.layout.kmh_item_rank_new_author_much_top3) {
            if (beanList != null && beanList.size() >= 3) {
                RankNewAuthorBean bean_1 = beanList.get(0);
                SimpleDraweeView sdvHeader_1 = (SimpleDraweeView) holder.getView(R.id.author_header1);
                setHeaderCover(sdvHeader_1, bean_1, holder.getView(R.id.tv_count1));
                holder.setText(R.id.tv_name1, bean_1.userName);
                holder.setText(R.id.tv_count1, Utils.getStringByLongNumber(bean_1.count));

                RankNewAuthorBean bean_2 = beanList.get(1);
                SimpleDraweeView sdvHeader_2 = (SimpleDraweeView) holder.getView(R.id.author_header2);
                setHeaderCover(sdvHeader_2, bean_2, holder.getView(R.id.tv_count2));
                holder.setText(R.id.tv_name2, bean_2.userName);
                holder.setText(R.id.tv_count2, Utils.getStringByLongNumber(bean_2.count));

                RankNewAuthorBean bean_3 = beanList.get(2);
                SimpleDraweeView sdvHeader_3 = (SimpleDraweeView) holder.getView(R.id.author_header3);
                setHeaderCover(sdvHeader_3, bean_3, holder.getView(R.id.tv_count3));
                holder.setText(R.id.tv_name3, bean_3.userName);
                holder.setText(R.id.tv_count3, Utils.getStringByLongNumber(bean_3.count));
                // A level label appears only for an entry of type 7 and is set to GONE otherwise.
                // The level is passed into the format string as text, so level 12 becomes "12".
                if(bean_1.type==7){
                    holder.setText(R.id.tv_lv1, mContext.getResources().getString(R.string.kmh_rank_new_user_lv, String.valueOf(bean_1.userLv)));
                    holder.setVisibility(R.id.tv_lv1, View.VISIBLE);
                }else{
                    holder.setVisibility(R.id.tv_lv1, View.GONE);
                }

                if(bean_2.type==7){
                    holder.setText(R.id.tv_lv2, mContext.getResources().getString(R.string.kmh_rank_new_user_lv, String.valueOf(bean_2.userLv)));
                    holder.setVisibility(R.id.tv_lv2, View.VISIBLE);
                }else{
                    holder.setVisibility(R.id.tv_lv2, View.GONE);
                }

                if(bean_3.type==7){
                    holder.setText(R.id.tv_lv3, mContext.getResources().getString(R.string.kmh_rank_new_user_lv, String.valueOf(bean_3.userLv)));
                    holder.setVisibility(R.id.tv_lv3, View.VISIBLE);
                }else{
                    holder.setVisibility(R.id.tv_lv3, View.GONE);
                }

                // Listeners are reattached on every bind, so a tap opens the user now bound to
                // that slot rather than one from an earlier bind.
                onClickUser(bean_1.userId, sdvHeader_1);
                onClickUser(bean_2.userId, sdvHeader_2);
                onClickUser(bean_3.userId, sdvHeader_3);

                // The extra prompt shows only when the adapter holds exactly one item, that is,
                // when this row is the whole list.
                if (getItemCount() == 1) {
                    holder.setVisibility(R.id.tv_need_more, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_need_more, View.GONE);
                }
            } else {
                holder.getConvertView().setVisibility(View.GONE);
            }


        } else if (itemBean.layoutId == R.layout.kmh_item_rank_new_author_much_fans_top1) {
            // Only the first author of the list is used; an empty or null list hides the row.
            if (beanList != null && beanList.size() >= 1) {
                RankNewAuthorBean rankNewAuthorBean = beanList.get(0);
                SimpleDraweeView ivHeader = (SimpleDraweeView) holder.getView(R.id.author_header);
                Utils.setDraweeImage(ivHeader, Utils.replaceHeaderUrl(rankNewAuthorBean.userId));
                holder.setText(R.id.tv_name, rankNewAuthorBean.userName);
                // Type 2 and type 5 each get their own text colour, count format string and type
                // icon. The type 5 string passes through Html.fromHtml so that its markup is
                // rendered. No other type changes these three views.
                if (rankNewAuthorBean.type == 2) {
                    holder.setTextColor(R.id.tv_count, SkinCompatResources.getInstance().getColor(R.color.colorPrimary));
                    holder.setText(R.id.tv_count, mContext.getString(R.string.kmh_rank_new_count_fans, Utils.getStringByLongNumber(rankNewAuthorBean.count)));
                    holder.setImageResource(R.id.iv_type, R.mipmap.kmh_pic_ranking_fans);
                } else if (rankNewAuthorBean.type == 5) {
                    holder.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.colorBlack3));
                    holder.setText(R.id.tv_count, Html.fromHtml(mContext.getString(R.string.kmh_rank_new_count_guard, Utils.getStringByLongNumber(rankNewAuthorBean.count))));
                    holder.setImageResource(R.id.iv_type, R.mipmap.kmh_pic_ranking_guard);
                }
                SimpleDraweeView ivCover = (SimpleDraweeView) holder.getView(R.id.sdv_book_cover);
                // The cover URL is built from the comic id converted to a string, and a tap on the
                // cover opens that comic's detail page.
                Utils.setDraweeImage(ivCover, Utils.replaceFrontUrl_3_4(String.valueOf(rankNewAuthorBean.comic_id)), w, h);
                holder.setText(R.id.tv_book_name, rankNewAuthorBean.bookName);

                onClickUser(rankNewAuthorBean.userId, ivHeader);
                onClickComic(rankNewAuthorBean.comic_id, ivCover);

                if (getItemCount() == 1) {
                    holder.setVisibility(R.id.tv_need_more, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_need_more, View.GONE);
                }
            } else {
                holder.getConvertView().setVisibility(View.GONE);
            }

        } else if (itemBean.layoutId == R.layout.kmh_item_rank_new_author_much_fans_other) {
            if (beanList != null && beanList.size() >= 1) {
                RankNewAuthorBean rankNewAuthorBean = beanList.get(0);
                // Unlike the top entry, this row shows its rank number, taken from the bean rather
                // than from the adapter position.
                holder.setText(R.id.tv_rank, String.valueOf(rankNewAuthorBean.rank));

                SimpleDraweeView ivHeader = (SimpleDraweeView) holder.getView(R.id.author_header);
                Utils.setDraweeImage(ivHeader, Utils.replaceHeaderUrl(rankNewAuthorBean.userId));
                holder.setText(R.id.tv_name, rankNewAuthorBean.userName);
                if (rankNewAuthorBean.type == 2) {
                    holder.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.colorBlackB6));
                    holder.setText(R.id.tv_count, Html.fromHtml(mContext.getResources().getString(R.string.kmh_rank_new_count_fans2, Utils.getStringByLongNumber(rankNewAuthorBean.count))));
                } else if (rankNewAuthorBean.type == 5) {
                    holder.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.colorBlack3));
                    holder.setText(R.id.tv_count, Html.fromHtml(mContext.getResources().getString(R.string.kmh_rank_new_count_guard, Utils.getStringByLongNumber(rankNewAuthorBean.count))));
                }
                SimpleDraweeView ivCover = (SimpleDraweeView) holder.getView(R.id.sdv_book_cover);
                Utils.setDraweeImage(ivCover, Utils.replaceFrontUrl_3_4(String.valueOf(rankNewAuthorBean.comic_id)), w, h);
                holder.setText(R.id.tv_book_name, rankNewAuthorBean.bookName);

                onClickUser(rankNewAuthorBean.userId, ivHeader);
                onClickComic(rankNewAuthorBean.comic_id, ivCover);

                // The divider is hidden when indexInSingle equals the item count minus one. For
                // example, with 10 items the row at index 9 has no line below it.
                if (indexInSingle == getItemCount() - 1) {
                    holder.setVisibility(R.id.view_line, View.GONE);
                } else {
                    holder.setVisibility(R.id.view_line, View.VISIBLE);
                }
            } else {
                holder.getConvertView().setVisibility(View.GONE);
            }

        } else {
            //默认
            if (beanList != null && beanList.size() >= 1) {
                RankNewAuthorBean rankNewAuthorBean = beanList.get(0);
                holder.setText(R.id.tv_rank, String.valueOf(rankNewAuthorBean.rank));

                SimpleDraweeView ivHeader = (SimpleDraweeView) holder.getView(R.id.author_header);
                Utils.setDraweeImage(ivHeader, Utils.replaceHeaderUrl(rankNewAuthorBean.userId));
                holder.setText(R.id.tv_name, rankNewAuthorBean.userName);
                holder.setText(R.id.tv_count, Utils.getStringByLongNumber(rankNewAuthorBean.count));
                // The unit label comes from the type through Utils.getRankUnit, while the count
                // itself is formatted separately.
                holder.setText(R.id.tv_unit, Utils.getRankUnit(rankNewAuthorBean.type));

                onClickUser(rankNewAuthorBean.userId, ivHeader);

                // Type 7 rows also show the level on a badge background. Both badge views are
                // hidden for other types, so a recycled row does not keep a stale badge.
                if (rankNewAuthorBean.type == 7) {
                    holder.setText(R.id.tv_lv, String.valueOf(rankNewAuthorBean.userLv));
                    holder.setVisibility(R.id.iv_lv_bg, View.VISIBLE);
                    holder.setVisibility(R.id.tv_lv, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_lv_bg, View.GONE);
                    holder.setVisibility(R.id.tv_lv, View.GONE);
                }

                if (indexInSingle == getItemCount() - 1) {
                    holder.setVisibility(R.id.view_line, View.GONE);
                } else {
                    holder.setVisibility(R.id.view_line, View.VISIBLE);
                }

            } else {
                holder.getConvertView().setVisibility(View.GONE);
            }

        }


    }


    /**
     * Replaces any click listener on the view with one that opens the user home page for the id
     * captured at this bind.
     */
    private void onClickUser(final String userId, View iv) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, userId);
            }
        });
    }

    /**
     * Uses the same pattern for comics: a tap passes the clicked view, the comic id and two empty
     * strings to the detail launcher.
     */
    private void onClickComic(final String comicId, View iv) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, mContext, comicId, "", "");
            }
        });
    }

}
