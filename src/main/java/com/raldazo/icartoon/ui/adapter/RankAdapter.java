/*
 * Binds a ranking screen's RecyclerView rows from RankDetailItemBean items, each of which is a
 * footer, a tab header, or a block of ranked comics. setView first passes the row to changeFont,
 * then branches on the item's layoutId and, for comic blocks, on styleType (1 to 5), filling
 * numbered slot views from the item's arowList in order. Each filled slot gets a cover, name and
 * rank number, a click that opens the comic's detail screen through gotoComicDetailAct, and, in
 * every style except 4, a hot count plus the icon chosen by setRankTypeIcon. The rank type set
 * through setCurrentRankTypeBean is shared by every row and read each time a row is bound. Header
 * taps go to the OnClickHeaderListener, if one is set.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankDetailItemBean;
import com.raldazo.icartoon.model.StatRankTypeBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * Multi-layout adapter: the base class picks the row layout and calls setView once per bind with
 * the item at that position, so all per-row work happens there.
 */
public class RankAdapter extends CanRVMuchAdapter {
    /**
     * Fixed pixel size passed with every comic cover request. Both come from dp values 105 and
     * 140, a 3:4 ratio, and are computed once in the constructor, so they never change for this
     * adapter.
     */
    private final int coverWidth, coverHeight;
    /**
     * Activity that changeFont passes to Utils.changeFont; the click handler in gotoComicDetailAct
     * uses the inherited mContext instead.
     */
    private Activity mActivity;
    /**
     * Rank type applied to the hot icons by setRankTypeIcon; null means the default icon with the
     * count shown.
     */
    private StatRankTypeBean.RankTypeBean currentRankTypeBean;
    /**
     * Receives header row taps; may stay null, in which case header taps do nothing.
     */
    private OnClickHeaderListener onClickHeaderListener;

    /**
     * Only stores the value; rows already on screen keep their icons until they are bound again,
     * so a caller that switches rank type must also refresh the adapter to update visible rows.
     */
    public void setCurrentRankTypeBean(StatRankTypeBean.RankTypeBean currentRankTypeBean) {
        this.currentRankTypeBean = currentRankTypeBean;
    }

    /**
     * Replaces any earlier listener; passing null turns header taps into no-ops because the click
     * handler checks for null on each tap.
     */
    public void setOnClickHeaderListener(OnClickHeaderListener onClickHeaderListener) {
        this.onClickHeaderListener = onClickHeaderListener;
    }

    /**
     * The RecyclerView goes to the base adapter; the activity is kept for font changes. Cover
     * sizes are converted from dp here so each bind reuses the same pixel values.
     */
    public RankAdapter(RecyclerView recyclerView, Activity activity) {
        super(recyclerView);
        mActivity = activity;
        coverWidth = PhoneHelper.getInstance().dp2Px(105f);
        coverHeight = PhoneHelper.getInstance().dp2Px(140f);
    }

    /**
     * Called for each row bind. Everything runs inside one try block, so any exception (a bean of
     * another class, a missing view, a failing image call) is printed and the rest of that row's
     * binding is skipped rather than crashing the list.
     */
    @Override
    protected void setView(CanHolderHelper holderHelper, int type, int layoutId, int position, MuchItemBean bean) {
        try {
            // Every item given to this adapter must be a RankDetailItemBean; any other
            // MuchItemBean throws a ClassCastException here, which the outer catch absorbs,
            // leaving the row unbound.
            final RankDetailItemBean rankDetailItemBean = (RankDetailItemBean) bean;
            // Font changes run before any text is set, and for every row type; changeFont itself
            // returns at once for the footer.
            changeFont(holderHelper, rankDetailItemBean);

            // Rows are told apart by the layout resource stored on the item, not by the type
            // argument, so an item's layoutId must match the layout the base adapter inflated for
            // it.
            if (rankDetailItemBean.layoutId == R.layout.item_main_footer) {
                // The footer only needs to be made visible, because the same view may have been
                // hidden before it was recycled.
                holderHelper.getConvertView().setVisibility(View.VISIBLE);
            } else if (rankDetailItemBean.layoutId == R.layout.item_main_rank_tab) {
                // Header rows show headerTitle as their label and use headerType both as the key
                // for the icon URL and as the value passed back on tap.
                holderHelper.setText(R.id.tv_rank_name, rankDetailItemBean.headerTitle);
              // The same drawee gets a style-based placeholder first and then a real image, so the
              // placeholder is what shows while that image loads or if it never arrives.
              final SimpleDraweeView ivRankIcon = holderHelper.getView(R.id.iv_rank_icon);
                // Placeholder setting has its own catch of Throwable, so a failure there is
                // printed and the header still gets its image and click handler below.
                try {
                    // placeholder icon depends on the rank style
                    switch (rankDetailItemBean.styleType) {
                        // Styles 1 to 5 each map to their own placeholder drawable; any other
                        // styleType leaves whatever placeholder the recycled view already had.
                        case 1:
                            ivRankIcon.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_rb1);
                            break;
                        case 2:
                            ivRankIcon.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_zb1);
                            break;
                        case 3:
                            ivRankIcon.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_yb1);
                            break;
                        case 4:
                            ivRankIcon.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_hmb1);
                            break;
                        case 5:
                            ivRankIcon.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_zzb1);
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The URL comes from Utils.replaceRankImgUrl applied to headerType, not to the
                // title; unlike comic covers, no size is given for this image.
                Utils.setDraweeImage(ivRankIcon, Utils.replaceRankImgUrl(rankDetailItemBean.headerType));

                // The listener is set on the whole row view and replaced on every bind, so a
                // recycled header always reports the item it now shows.
                holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read when the tap happens, not when the row is bound, so a
                        // listener set after binding still gets taps from rows already on screen.
                        if (onClickHeaderListener != null) {
                            onClickHeaderListener.OnClickHeaderListener(v, rankDetailItemBean.headerType, rankDetailItemBean.headerTitle);
                        }

                    }
                });
            } else {
                // Comic blocks: styleType chooses how many slots are filled and which views are
                // set. Styles 1, 2, 3 and 5 set cover, name, hot count, rank number, click and hot
                // icon; style 4 leaves out hot count and icon; style 5 has a sixth slot. Any other
                // value binds nothing.
                switch (rankDetailItemBean.styleType) {
                    // Styles 1 and 2 run the same steps: five slots, all covers using the 3:4 URL
                    // helper.
                    case 1:
                        // A slot is filled only when arowList is non-null and holds at least that
                        // slot's position, so a list of 3 fills slots 1 to 3 and leaves the views
                        // of slots 4 and 5 as they are; entries past the last slot are not shown.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 1) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(0);
                            // The cover URL is built from the entry's comic_id by
                            // Utils.replaceFrontUrl_3_4, and the request carries coverWidth by
                            // coverHeight.
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name1, rankDetailItemBean1.name);
                            // The raw num is shown as text formatted by
                            // Utils.getStringByLongNumber, not as a plain number string.
                            holderHelper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            // The rank shown is the slot's position, 1 to 6, not a field of the
                            // entry, so it relies on arowList already being in rank order.
                            holderHelper.setText(R.id.tv_rank_num1, "1");
                            // Tapping the slot's container opens the detail screen for this entry;
                            // the listener is set again on each bind, so recycled slots point at
                            // the current entry.
                            gotoComicDetailAct(holderHelper.getView(R.id.item1), rankDetailItemBean1);
                            // Icon and hot count visibility depend on the shared
                            // currentRankTypeBean, so every slot in every block shows the same
                            // icon for the current rank type.
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot1), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot1));

                        }
                        // Second slot, from index 1; each slot check is independent, so a short
                        // list never reads past its end.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 2) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name2, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num2, "2");
                            gotoComicDetailAct(holderHelper.getView(R.id.item2), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot2), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot2));

                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 3) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name3, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num3, "3");
                            gotoComicDetailAct(holderHelper.getView(R.id.item3), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot3), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot3));

                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 4) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name4, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num4, "4");
                            gotoComicDetailAct(holderHelper.getView(R.id.item4), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot4), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot4));

                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 5) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name5, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num5, "5");
                            gotoComicDetailAct(holderHelper.getView(R.id.item5), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot5), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot5));

                        }
                        // Without this break, style 1 would fall through and run the style 2 block
                        // again on the same views.
                        break;
                    // Same steps as style 1; the layout for style 2 is expected to hold the same
                    // five sets of view ids.
                    case 2:
                        // Each slot again repeats the null and size checks, so a null arowList
                        // leaves the whole block unbound without throwing.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 1) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name1, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num1, "1");
                            gotoComicDetailAct(holderHelper.getView(R.id.item1), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot1), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot1));

                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 2) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name2, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num2, "2");
                            gotoComicDetailAct(holderHelper.getView(R.id.item2), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot2), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot2));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 3) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name3, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num3, "3");
                            gotoComicDetailAct(holderHelper.getView(R.id.item3), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot3), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot3));

                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 4) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name4, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num4, "4");
                            gotoComicDetailAct(holderHelper.getView(R.id.item4), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot4), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot4));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 5) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name5, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num5, "5");
                            gotoComicDetailAct(holderHelper.getView(R.id.item5), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot5), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot5));
                        }
                        break;
                    // Style 3 differs from styles 1 and 2 only in the first slot's cover URL.
                    case 3:
                        // The first slot is the only one in this style whose cover uses the 2:1
                        // URL helper.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 1) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(0);
                            // The cover uses Utils.replaceFrontUrl_2_1 but is still requested at
                            // the 3:4 coverWidth by coverHeight size used everywhere in this
                            // adapter.
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_2_1(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name1, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num1, "1");
                            gotoComicDetailAct(holderHelper.getView(R.id.item1), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot1), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot1));

                        }
                        // From slot 2 on, style 3 goes back to the 3:4 helper, matching styles 1
                        // and 2.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 2) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name2, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num2, "2");
                            gotoComicDetailAct(holderHelper.getView(R.id.item2), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot2), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot2));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 3) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name3, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num3, "3");
                            gotoComicDetailAct(holderHelper.getView(R.id.item3), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot3), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot3));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 4) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name4, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num4, "4");
                            gotoComicDetailAct(holderHelper.getView(R.id.item4), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot4), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot4));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 5) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name5, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num5, "5");
                            gotoComicDetailAct(holderHelper.getView(R.id.item5), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot5), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot5));
                        }
                        break;
                    // Style 4 fills cover, name, rank number and click only; the hot count text
                    // and hot icon are neither set nor shown or hidden here, matching changeFont,
                    // which also skips the hot views for this style.
                    case 4:
                        // Slots 1 and 2 in this style use the 2:1 URL helper; slots 3 to 5 use the
                        // 3:4 one.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 1) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(0);
                            // Size passed is the same 3:4 pixel pair as every other cover, even
                            // for this 2:1 URL.
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_2_1(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name1, rankDetailItemBean1.name);
                            // No setRankTypeIcon call follows in this style, so
                            // currentRankTypeBean has no effect on style 4 rows.
                            holderHelper.setText(R.id.tv_rank_num1, "1");
                            gotoComicDetailAct(holderHelper.getView(R.id.item1), rankDetailItemBean1);
                        }
                        // Second slot, also using the 2:1 URL helper.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 2) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_2_1(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name2, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_rank_num2, "2");
                            gotoComicDetailAct(holderHelper.getView(R.id.item2), rankDetailItemBean1);
                        }
                        // From slot 3 the URL helper switches to 3:4 for the rest of this style.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 3) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name3, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_rank_num3, "3");
                            gotoComicDetailAct(holderHelper.getView(R.id.item3), rankDetailItemBean1);
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 4) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name4, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_rank_num4, "4");
                            gotoComicDetailAct(holderHelper.getView(R.id.item4), rankDetailItemBean1);
                        }
                        // Fifth and last slot for style 4; a sixth entry in arowList is not shown.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 5) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name5, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_rank_num5, "5");
                            gotoComicDetailAct(holderHelper.getView(R.id.item5), rankDetailItemBean1);
                        }
                        break;
                    // Style 5 is the only style with six slots; all six covers use the 3:4 helper
                    // and all show hot count and icon.
                    case 5:
                        // Slots 1 to 5 repeat the style 1 steps exactly; only the sixth slot below
                        // is new.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 1) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name1, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num1, "1");
                            gotoComicDetailAct(holderHelper.getView(R.id.item1), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot1), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot1));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 2) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name2, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num2, "2");
                            gotoComicDetailAct(holderHelper.getView(R.id.item2), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot2), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot2));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 3) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name3, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num3, "3");
                            gotoComicDetailAct(holderHelper.getView(R.id.item3), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot3), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot3));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 4) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name4, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num4, "4");
                            gotoComicDetailAct(holderHelper.getView(R.id.item4), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot4), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot4));
                        }
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 5) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name5, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num5, "5");
                            gotoComicDetailAct(holderHelper.getView(R.id.item5), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot5), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot5));
                        }
                        // Needs at least six entries; with exactly five, the sixth slot's views
                        // are left as they are.
                        if (rankDetailItemBean.arowList != null && rankDetailItemBean.arowList.size() >= 6) {
                            RankDetailItemBean rankDetailItemBean1 = rankDetailItemBean.arowList.get(5);
                            // The layout for style 5 must contain the sixth set of ids (cover6,
                            // name6, hot6, rank_num6, item6, iv_hot6); a missing one throws and
                            // the outer catch ends this bind.
                            Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_comic_cover6), Utils.replaceFrontUrl_3_4(rankDetailItemBean1.comic_id), coverWidth, coverHeight);
                            holderHelper.setText(R.id.tv_comic_name6, rankDetailItemBean1.name);
                            holderHelper.setText(R.id.tv_comic_hot6, Utils.getStringByLongNumber(rankDetailItemBean1.num));
                            holderHelper.setText(R.id.tv_rank_num6, "6");
                            gotoComicDetailAct(holderHelper.getView(R.id.item6), rankDetailItemBean1);
                            setRankTypeIcon(holderHelper.getImageView(R.id.iv_hot6), currentRankTypeBean, holderHelper.getTextView(R.id.tv_comic_hot6));

                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the row keeps whatever it had been bound to before this
            // call.
            e.printStackTrace();
        }
    }

    /**
     * 更改字体
     */
    public void changeFont(CanHolderHelper holderHelper, RankDetailItemBean rankDetailItemBean) {
        // Uses the same layoutId and styleType branching as setView, so a new style or slot added
        // there needs a matching case here or its text views keep their default font. The footer
        // has no text views to change.
        if (rankDetailItemBean.layoutId == R.layout.item_main_footer) {
            return;
        } else if (rankDetailItemBean.layoutId == R.layout.item_main_rank_tab) {
            // Header rows change tv_rank_name and tv_rank_top; setView never sets text on
            // tv_rank_top, only its font here.
            Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_name));
            Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_top));
        } else {
            // Each style changes the name, hot and rank number views of each of its slots, whether
            // or not that slot is filled in setView; any other styleType changes nothing.
            switch (rankDetailItemBean.styleType) {
                case 1:
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num5));
                    // Breaks keep each style from also running the next style's calls.
                    break;
                case 2:
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num5));
                    break;
                case 3:
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num5));
                    break;
                // Style 4 skips the hot views here too, matching setView, which never sets them
                // for this style.
                case 4:
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num5));
                    break;
                // Style 5 adds the sixth slot's three text views, since its layout has six slots.
                case 5:
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num1));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num2));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num3));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num4));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot5));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num5));
                    // These ids exist only in the style 5 layout, so this call list must stay in
                    // step with setView's sixth-slot block.
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_name6));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_comic_hot6));
                    Utils.changeFont(mActivity, holderHelper.getTextView(R.id.tv_rank_num6));
                    break;
            }
        }
    }

    /**
     * Replaces the click listener on the given view with one that opens the comic detail screen;
     * setView calls it for each filled slot's container.
     */
    public void gotoComicDetailAct(View view, RankDetailItemBean rankDetailItemBean) {
        // The listener captures this bean, so a tap opens the comic that was bound last, not the
        // one shown when the view was created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the inherited mContext cast to Activity at tap time, and passes comic_id,
                // name, false and the source tag "rank" to Utils.startDetailActivity.
                Utils.startDetailActivity(v, (Activity) mContext, rankDetailItemBean.comic_id,rankDetailItemBean.name, false, "rank");
            }
        });
    }

    /**
     * Sets one slot's hot icon and decides whether that icon and its count text are shown; both
     * views are given a visibility on every call so recycled slots never keep an older state.
     */
    private void setRankTypeIcon(ImageView imageView, StatRankTypeBean.RankTypeBean comicRankTypeCheckItem, TextView tvRankValue) {
        // With no rank type set, the else branch below uses the default icon and shows both views.
        if (comicRankTypeCheckItem != null) {
            // The type string is compared with equals on type itself, so type must be non-null; a
            // null type throws and setView's catch stops binding that row.
            if (comicRankTypeCheckItem.type.equals("xinzuo")) {
                // "xinzuo" and "wanjie" share the same icon as the fallback branch.
                imageView.setImageResource(R.mipmap.icon_huo2);
            } else if (comicRankTypeCheckItem.type.equals("wanjie")) {
                imageView.setImageResource(R.mipmap.icon_huo2);
            } else if (comicRankTypeCheckItem.type.equals("shoucang")) {
                imageView.setImageResource(R.mipmap.icon_xinxin_copy);
            } else if (comicRankTypeCheckItem.type.equals("rihuo")) {
                imageView.setImageResource(R.mipmap.icon_rihuo2);
            } else if (comicRankTypeCheckItem.type.equals("tuijian")) {
                imageView.setImageResource(R.mipmap.icon_recommend2);
            } else if (comicRankTypeCheckItem.type.equals("yuepiao")) {
                imageView.setImageResource(R.mipmap.icon_monthly2);
            } else {
                // Any type not matched above, including "changxiao", gets this icon; for
                // "changxiao" it is set but then hidden by the next check.
                imageView.setImageResource(R.mipmap.icon_huo2);
            }
            // Visibility is decided apart from the icon: only "changxiao" hides the count and
            // icon, e.g. type "rihuo" sets icon_rihuo2 and shows both, while "changxiao" sets
            // icon_huo2 and hides both.
            if (comicRankTypeCheckItem.type.equals("changxiao")) {
                tvRankValue.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else {
                tvRankValue.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            // Same result as an unmatched type: icon_huo2 with both views visible.
            imageView.setImageResource(R.mipmap.icon_huo2);
            tvRankValue.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for header row taps, called from the header click handler set in setView.
     */
    public interface OnClickHeaderListener {
        /**
         * Receives the tapped row view plus the headerType and headerTitle of the item bound to it
         * when tapped.
         */
        public void OnClickHeaderListener(View view, String headerType, String headerTitle);
    }

}
