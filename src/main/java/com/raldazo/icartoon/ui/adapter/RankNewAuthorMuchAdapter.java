/*
 * Binds a multi-layout author ranking list in which each item is a RankNewAuthorMuchItemBean
 * holding a layout id and a list of RankNewAuthorBean entries. setView branches on that layout id:
 * a top-three block, a single fans-or-guard card with a book cover, a fans-or-guard row with rank
 * and book, and a generic row for any other layout. Each branch hides the whole item when its list
 * is null or too short; otherwise it fills text, images and visibility, then attaches listeners
 * through onClickUser and onClickComic that open a user home page or a comic detail.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankNewAuthorBean;
import com.raldazo.icartoon.model.RankNewAuthorMuchItemBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 类描述：新排行榜
 */
public class RankNewAuthorMuchAdapter extends CanRVMuchAdapter {

    /**
     * Book cover size in pixels, 105 by 140 dp, used by both layouts that show a cover.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105.0F);
    private final int h = PhoneHelper.getInstance().dp2Px(140.0F);

    public RankNewAuthorMuchAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    //无用户的待定名次显示占位图并隐藏数量
    private void setHeaderCover(SimpleDraweeView sv_header, RankNewAuthorBean rankNewAuthorBean, View view) {
        // The placeholder applies only when userId is empty and userName equals the
        // rank_new_waiting text; either condition alone still loads the header from
        // replaceHeaderUrl(userId). The count view is made INVISIBLE so its space stays in the
        // layout, and is set VISIBLE again otherwise because views are reused.
        String requestData = mContext.getString(R.string.rank_new_waiting);

        if (TextUtils.isEmpty(rankNewAuthorBean.userId) && requestData.equals(rankNewAuthorBean.userName)) {
            sv_header.setActualImageResource(R.mipmap.pic_rank_new_empty);
            view.setVisibility(View.INVISIBLE);
        } else {
            Utils.setDraweeImage(sv_header, Utils.replaceHeaderUrl(rankNewAuthorBean.userId));
            view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setView(CanHolderHelper helper, int p, int px, int sp, MuchItemBean muchItemBean) {
        // Every item given to this adapter must be a RankNewAuthorMuchItemBean; any other
        // MuchItemBean makes this cast throw ClassCastException.
        RankNewAuthorMuchItemBean bean = (RankNewAuthorMuchItemBean) muchItemBean;
        List<RankNewAuthorBean> rankNewAuthorBeans = bean.mRankNewAuthors;
        // Reset to visible first, since a reused view may have been set GONE by an earlier bind
        // whose list was too short.
        helper.getConvertView().setVisibility(View.VISIBLE);
        if (bean.layoutId == R.layout.item_rank_new_author_much_top3) {
            // The top-three block needs at least three entries, read in order 0, 1, 2; with only
            // two, the whole item is hidden rather than shown in part.
            if (rankNewAuthorBeans != null && rankNewAuthorBeans.size() >= 3) {
                RankNewAuthorBean rankNewAuthorBean1 = rankNewAuthorBeans.get(0);

                SimpleDraweeView authorHeader1 = (SimpleDraweeView) helper.getView(R.id.author_header1);
                setHeaderCover(authorHeader1, rankNewAuthorBean1, helper.getView(R.id.tv_count1));
                helper.setText(R.id.tv_name1, rankNewAuthorBean1.userName);
                helper.setText(R.id.tv_count1, Utils.getStringByLongNumber(rankNewAuthorBean1.count));

                RankNewAuthorBean rankNewAuthorBean2 = rankNewAuthorBeans.get(1);
                SimpleDraweeView authorHeader2 = (SimpleDraweeView) helper.getView(R.id.author_header2);
                setHeaderCover(authorHeader2, rankNewAuthorBean2, helper.getView(R.id.tv_count2));
                helper.setText(R.id.tv_name2, rankNewAuthorBean2.userName);
                helper.setText(R.id.tv_count2, Utils.getStringByLongNumber(rankNewAuthorBean2.count));

                RankNewAuthorBean rankNewAuthorBean3 = rankNewAuthorBeans.get(2);
                SimpleDraweeView authorHeader3 = (SimpleDraweeView) helper.getView(R.id.author_header3);
                setHeaderCover(authorHeader3, rankNewAuthorBean3, helper.getView(R.id.tv_count3));
                helper.setText(R.id.tv_name3, rankNewAuthorBean3.userName);
                helper.setText(R.id.tv_count3, Utils.getStringByLongNumber(rankNewAuthorBean3.count));

                // Only type 7 entries show a level, formatted into rank_new_user_lv from userLv,
                // so userLv 12 is passed as "12"; any other type collapses the level view with
                // GONE.
                if (rankNewAuthorBean1.type == 7) {
                    helper.setText(R.id.tv_lv1, mContext.getResources().getString(R.string.rank_new_user_lv, String.valueOf(rankNewAuthorBean1.userLv)));
                    helper.setVisibility(R.id.tv_lv1, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_lv1, View.GONE);
                }

                if (rankNewAuthorBean2.type == 7) {
                    helper.setText(R.id.tv_lv2, mContext.getResources().getString(R.string.rank_new_user_lv, String.valueOf(rankNewAuthorBean2.userLv)));
                    helper.setVisibility(R.id.tv_lv2, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_lv2, View.GONE);
                }
                if (rankNewAuthorBean3.type == 7) {
                    helper.setText(R.id.tv_lv3, mContext.getResources().getString(R.string.rank_new_user_lv, String.valueOf(rankNewAuthorBean3.userLv)));
                    helper.setVisibility(R.id.tv_lv3, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_lv3, View.GONE);
                }

                // Listeners are replaced on every bind so a reused header opens the user it now
                // shows.
                onClickUser(rankNewAuthorBean1.userId, authorHeader1);
                onClickUser(rankNewAuthorBean2.userId, authorHeader2);
                onClickUser(rankNewAuthorBean3.userId, authorHeader3);

                // When this block is the adapter's only item, tv_need_more is shown; with any
                // further item it is hidden.
                if (getItemCount() == 1) {
                    helper.setVisibility(R.id.tv_need_more, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_need_more, View.GONE);
                }
            } else {
                helper.getConvertView().setVisibility(View.GONE);
            }
        } else if (bean.layoutId == R.layout.item_rank_new_author_much_fans_top1) {
            // The top-one card uses only the first entry, and its header always loads from userId
            // without the placeholder check.
            if (rankNewAuthorBeans != null && rankNewAuthorBeans.size() >= 1) {
                RankNewAuthorBean rankNewAuthorBean1 = rankNewAuthorBeans.get(0);

                SimpleDraweeView authorHeaderTop1 = (SimpleDraweeView) helper.getView(R.id.author_header);
                Utils.setDraweeImage(authorHeaderTop1, Utils.replaceHeaderUrl(rankNewAuthorBean1.userId));
                helper.setText(R.id.tv_name, rankNewAuthorBean1.userName);
                // Type 2 formats the count into rank_new_count_fans in the skin-aware colorPrimary
                // with the fans picture; type 5 parses rank_new_count_guard as HTML in colorBlack3
                // with the guard picture. Only these two types set the count and picture.
                if (rankNewAuthorBean1.type == 2) {
                    helper.setTextColor(R.id.tv_count, SkinCompatResources.getInstance().getColor(R.color.colorPrimary));
                    helper.setText(R.id.tv_count, mContext.getString(R.string.rank_new_count_fans, Utils.getStringByLongNumber(rankNewAuthorBean1.count)));
                    helper.setImageResource(R.id.iv_type, R.mipmap.pic_ranking_fans);
                } else if (rankNewAuthorBean1.type == 5) {
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.colorBlack3));
                    helper.setText(R.id.tv_count, Html.fromHtml(mContext.getString(R.string.rank_new_count_guard, Utils.getStringByLongNumber(rankNewAuthorBean1.count))));
                    helper.setImageResource(R.id.iv_type, R.mipmap.pic_ranking_guard);
                }

                SimpleDraweeView sv_book_cover = (SimpleDraweeView) helper.getView(R.id.sdv_book_cover);
                // The cover is loaded at the w by h size from the entry's comic_id, and the same
                // id is passed to onClickComic below.
                Utils.setDraweeImage(sv_book_cover, Utils.replaceFrontUrl_3_4(String.valueOf(rankNewAuthorBean1.comic_id)), w, h);
                helper.setText(R.id.tv_book_name, rankNewAuthorBean1.bookName);

                onClickUser(rankNewAuthorBean1.userId, authorHeaderTop1);
                onClickComic(rankNewAuthorBean1.comic_id, sv_book_cover);
                if (getItemCount() == 1) {
                    helper.setVisibility(R.id.tv_need_more, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_need_more, View.GONE);
                }
            } else {
                helper.getConvertView().setVisibility(View.GONE);
            }
        } else if (bean.layoutId == R.layout.item_rank_new_author_much_fans_other) {
            if (rankNewAuthorBeans != null && rankNewAuthorBeans.size() >= 1) {
                RankNewAuthorBean rankNewAuthorBeanOther = rankNewAuthorBeans.get(0);
                // Rows in this layout show the entry's own rank field, not the adapter position.
                helper.setText(R.id.tv_rank, String.valueOf(rankNewAuthorBeanOther.rank));
                SimpleDraweeView userHead = (SimpleDraweeView) helper.getView(R.id.author_header);
                Utils.setDraweeImage(userHead, Utils.replaceHeaderUrl(rankNewAuthorBeanOther.userId));
                helper.setText(R.id.tv_name, rankNewAuthorBeanOther.userName);
                // Here type 2 also goes through Html.fromHtml, using rank_new_count_fans2 and
                // colorBlackB6, while type 5 uses the same guard text and colour as the top-one
                // card.
                if (rankNewAuthorBeanOther.type == 2) {
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.colorBlackB6));
                    helper.setText(R.id.tv_count, Html.fromHtml(mContext.getResources().getString(R.string.rank_new_count_fans2, Utils.getStringByLongNumber(rankNewAuthorBeanOther.count))));
                } else if (rankNewAuthorBeanOther.type == 5) {
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.colorBlack3));
                    helper.setText(R.id.tv_count, Html.fromHtml(mContext.getResources().getString(R.string.rank_new_count_guard, Utils.getStringByLongNumber(rankNewAuthorBeanOther.count))));
                }

                SimpleDraweeView sv_book_cover = (SimpleDraweeView) helper.getView(R.id.sdv_book_cover);
                Utils.setDraweeImage(sv_book_cover, Utils.replaceFrontUrl_3_4(String.valueOf(rankNewAuthorBeanOther.comic_id)), w, h);
                helper.setText(R.id.tv_book_name, rankNewAuthorBeanOther.bookName);

                onClickUser(rankNewAuthorBeanOther.userId, userHead);
                onClickComic(rankNewAuthorBeanOther.comic_id, sv_book_cover);

                // The divider is hidden when px is the last index, for example px 9 with ten
                // items, and shown on every other row.
                if (px == getItemCount() - 1) {
                    helper.setVisibility(R.id.view_line, View.GONE);
                } else {
                    helper.setVisibility(R.id.view_line, View.VISIBLE);
                }
            } else {
                helper.getConvertView().setVisibility(View.GONE);
            }
        } else {
            // Fallback for any other layout id: the count unit comes from the entry's type through
            // Utils.getRankUnit, and there is no book cover or comic click.
            if (rankNewAuthorBeans != null && rankNewAuthorBeans.size() >= 1) {
                RankNewAuthorBean rankNewAuthorBeanOther = rankNewAuthorBeans.get(0);
                helper.setText(R.id.tv_rank, String.valueOf(rankNewAuthorBeanOther.rank));
                SimpleDraweeView userHead = (SimpleDraweeView) helper.getView(R.id.author_header);
                Utils.setDraweeImage(userHead, Utils.replaceHeaderUrl(rankNewAuthorBeanOther.userId));
                helper.setText(R.id.tv_name, rankNewAuthorBeanOther.userName);
                helper.setText(R.id.tv_count, Utils.getStringByLongNumber(rankNewAuthorBeanOther.count));
                helper.setText(R.id.tv_unit, Utils.getRankUnit(rankNewAuthorBeanOther.type));
                onClickUser(rankNewAuthorBeanOther.userId, userHead);

                if (rankNewAuthorBeanOther.type == 7) {
                    // Type 7 shows the level through user_level_value, passing userLv directly
                    // rather than as a string as the top-three block does.
                    helper.setText(R.id.tv_lv, mContext.getResources().getString(R.string.user_level_value, rankNewAuthorBeanOther.userLv));
                    helper.setVisibility(R.id.tv_lv, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_lv, View.GONE);
                }

                if (px == getItemCount() - 1) {
                    helper.setVisibility(R.id.view_line, View.GONE);
                } else {
                    helper.setVisibility(R.id.view_line, View.VISIBLE);
                }
            } else {
                helper.getConvertView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the view's click listener with one that opens UserHomeUpActivity for the captured
     * userId, so on a reused view the last bind decides the target.
     */
    private void onClickUser(final String userId, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, userId);
            }
        });
    }

    /**
     * Opens the comic detail for the captured id, passing empty strings for the two remaining
     * arguments.
     */
    private void onClickComic(final String comicId, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, mContext, comicId, "", "");
            }
        });
    }

}
