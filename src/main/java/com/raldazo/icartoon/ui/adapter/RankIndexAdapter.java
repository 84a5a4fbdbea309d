/*
 * Binds the rows of a ranking overview list. Each item is a RankIndexDetailItemBean whose layoutId
 * picks one of three shapes: a footer, a ranking header tab, or a grid of ranked comics whose
 * arrangement styleType chooses. For every row the superclass calls setView, which restyles text
 * through changeFont and then fills in text, cover images and click listeners. A header tap
 * notifies the optional OnClickHeaderListener and then opens a ranking page through ARouter. A tap
 * on a comic slot opens that comic's detail page through gotoComicDetailAct. The selected ranking
 * type, currentRankTypeBean, is shared by all grid rows and is read only while a row is being
 * bound.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankIndexDetailItemBean;
import com.raldazo.icartoon.model.StatRankTypeBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 排行主页面适配器
 */
public class RankIndexAdapter extends CanRVMuchAdapter {

    /**
     * Activity passed to the constructor. changeFont hands it to Utils.changeFont for every text
     * view it restyles. The detail-page click does not use it; it casts the superclass's mContext
     * instead.
     */
    private Activity mActivity;
    /**
     * Cover request size in pixels, computed once in the constructor. Every cover in every grid
     * style is requested at this one width and height, whichever Utils.replaceFrontUrl helper
     * produced its address.
     */
    private final int coverWidth, coverHeight;
    /**
     * Optional header-tap callback. It is read when the tap happens, not when the row is bound, so
     * it can be set or replaced at any time. While it is null the header tap skips the
     * notification and only navigates.
     */
    private OnClickHeaderListener onClickHeaderListener;
    /**
     * Ranking type shared by every grid row and passed with each slot to setRankTypeIcon in the
     * styles that call it. setView reads it only during binding. After a change, rows already
     * bound keep what they were given until they are bound again.
     */
    private StatRankTypeBean.RankTypeBean currentRankTypeBean;

    /**
     * Only stores the value. Nothing is rebound here, so a new type reaches a row the next time
     * setView runs for it.
     */
    public void setCurrentRankTypeBean(StatRankTypeBean.RankTypeBean currentRankTypeBean) {
        this.currentRankTypeBean = currentRankTypeBean;
    }

    /**
     * Stores the callback without touching bound rows. Header click handlers look the field up on
     * every tap, so rows bound before this call also use the new listener.
     */
    public void setOnClickHeaderListener(OnClickHeaderListener onClickHeaderListener) {
        this.onClickHeaderListener = onClickHeaderListener;
    }

    /**
     * Keeps the Activity for font changes and hands the RecyclerView to the superclass. The cover
     * size is converted here once, so setView does no size conversion per row.
     */
    public RankIndexAdapter(RecyclerView recyclerView, Activity activity) {
        super(recyclerView);
        this.mActivity = activity;

        // 105 against 140 reduces to 3 against 4, so every cover is requested in a 3:4
        // width-to-height box, whatever dp2Px returns for these inputs.
        coverWidth = PhoneHelper.getInstance().dp2Px(105);
        coverHeight = PhoneHelper.getInstance().dp2Px(140);
    }

    /**
     * Binds one row. The data is cast to RankIndexDetailItemBean and its fonts are restyled, then
     * layoutId picks the branch. A footer returns early, a header tab gets its title, a
     * placeholder icon and a navigation click, and any other layout is filled slot by slot
     * according to styleType. position, parentPosition and childPosition are not read. All the
     * work sits inside one try block that catches Exception. A failed cast or a failing call only
     * prints a stack trace and leaves the row as bound up to that point.
     */
    @Override
    protected void setView(CanHolderHelper helper, final int position, int parentPosition, int childPosition, MuchItemBean data) {
        try {
            // The cast comes first and sits inside the outer try, so data of any other
            // MuchItemBean type ends in the bottom catch with nothing bound. bean is final because
            // the header click listener captures it.
            final RankIndexDetailItemBean bean = (RankIndexDetailItemBean) data;
            try {
                // Font changes have their own catch, and it catches Throwable, not just Exception.
                // A failure there, even an Error, does not stop the text, images and listeners
                // that follow from being set.
                changeFont(helper, bean);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            //尾部
            if (bean.layoutId == R.layout.item_main_footer){
                // Visibility is set to VISIBLE on every footer bind, so the footer is shown
                // whatever visibility its view had before this call.
                helper.getConvertView().setVisibility(View.VISIBLE);
                return;
            }
            // Header tab rows. They share styleType with grid rows, but here it picks only the
            // placeholder icon, never slot binding.
            if (bean.layoutId == R.layout.item_main_rank_tab) {
                // The header text comes straight from headerTitle, the same string the click
                // listener later passes to the callback.
                helper.setText(R.id.tv_rank_name,bean.headerTitle);

                // The cast requires iv_rank_icon in the header layout to be a Fresco
                // SimpleDraweeView. This method gives the view a placeholder and no image URI, so
                // the placeholder is the only picture this code puts into it.
                SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_rank_icon);
                try{
                    // styleType values 1 to 10 each select their own placeholder drawable. For
                    // example, 3 gives icon_comicrank_snb128 and 4 gives icon_comicrank_snb28. Any
                    // other value matches no case and sets nothing, so the view keeps whatever
                    // placeholder it already had.
                    switch (bean.styleType){
                        case 1:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_zhb28);
                            break;
                        case 2:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_zzb28);
                            break;
                        case 3:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_snb128);
                            break;
                        case 4:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_snb28);
                            break;
                        case 5:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_xzb28);
                            break;
                        case 6:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_hmb1);
                            break;
                        case 7:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_ffb28);
                            break;
                        case 8:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_mfb28);
                            break;
                        case 9:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_wjb28);
                            break;
                        case 10:
                            draweeView.getHierarchy().setPlaceholderImage(R.mipmap.icon_comicrank_lzb28);
                            break;

                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }


                // A new listener is set on every bind and captures this row's bean. A reused
                // header view therefore always reports and navigates with the type and title of
                // the row it currently shows.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The callback comes first and navigation second, so the listener receives
                        // headerType and headerTitle before the ranking page is opened. A null
                        // listener only skips this step.
                        if (onClickHeaderListener!=null){
                            // The arguments go in the order the interface declares them: the
                            // tapped view, then headerType as type, then headerTitle as title.
                            onClickHeaderListener.OnClickHeaderListener(v,bean.headerType,bean.headerTitle);
                        }

                        //跳转到漫画排行详情页面
                        Postcard postcard = ARouter.getInstance().build(Utils.getRankNewActivityString())
                                .withString("timetype", "week")//创建和传入初始参数
                                .withBoolean("isallproduct",false)
                                .greenChannel().withTransition(R.anim.anima_alpha_share_in,R.anim.anima_alpha_share_out);
                        // The postcard always carries timetype "week" and isallproduct false.
                        // greenChannel makes ARouter skip its interceptors for this jump, and
                        // withTransition sets the enter and exit animations. sorttype is added
                        // only when bean.type is neither null nor empty, so such a header opens
                        // the page without any sorttype extra.
                        if (!TextUtils.isEmpty(bean.type)){
                            postcard.withString("sorttype",bean.type);
                        }
                        // Navigation runs only after the optional sorttype has been attached.
                        // Moving this call before the check would send the route without the sort
                        // type.
                        postcard.navigation();

                    }
                });
            } else {
                // Grid rows. styleType sets how many slots are filled: styles 1, 2, 4 and 6 fill
                // five, style 3 fills three, styles 5 and 8 fill six, and styles 7, 9 and 10 fill
                // four. Any other value binds nothing. Slot n always uses item n-1 of arowList and
                // the views whose ids end in n: iv_comic_cover, tv_comic_name, tv_rank_num, item
                // and, where used, tv_comic_hot and iv_hot.
                switch (bean.styleType) {
                    case 1:
                        // Every slot checks arowList for null and for size on its own. A null or
                        // empty list fills no slot. A list of three fills slots 1 to 3 here and
                        // leaves the views of slots 4 and 5 untouched by this call.
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            // Each filled slot gets a cover, a name and a count text. count_num
                            // goes through Utils.getStringByLongNumber before it is shown, and the
                            // cover address comes from passing comic_id to a Utils.replaceFrontUrl
                            // helper.
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            // The rank text is the literal slot number, not a field of the bean.
                            // The order of arowList alone decides which comic shows as 1, 2 and so
                            // on.
                            helper.setText(R.id.tv_rank_num1,"1");
                            // The click goes on the whole item1 container, not on the cover alone.
                            // The row bean is passed as groupItem along with the comic bean, so
                            // the click handler knows both the comic and the group it came from.
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                            // setRankTypeIcon receives this slot's iv_hot image view and
                            // tv_comic_hot text view, together with the shared
                            // currentRankTypeBean. Every slot in the row is therefore given the
                            // same ranking type.
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot1),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot1));
                        }
                        // The size check rises by one per slot, so each guard matches its index.
                        // Here size >= 2 guards get(1), and get is never asked for an index the
                        // list lacks.
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot2),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot2));

                        }
                        // Slot 3 is the last slot in style 1 whose cover goes through
                        // replaceFrontUrl_3_4.
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot3),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot3));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            // From slot 4 on, style 1 switches to replaceFrontUrl_2_1. With five
                            // items, items 0 to 2 use replaceFrontUrl_3_4 and items 3 and 4 use
                            // replaceFrontUrl_2_1. The requested size stays coverWidth by
                            // coverHeight for all of them.
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_2_1(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_rank_num4,"4");

                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot4),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot4));
                        }
                        // Slot 5 is the last one style 1 binds. A sixth item in arowList is
                        // ignored by this style.
                        if (bean.arowList != null && bean.arowList.size() >= 5) {//第五个
                            final RankIndexDetailItemBean fiveBean = bean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_2_1(fiveBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name5, fiveBean.comic_name);
                            helper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(fiveBean.count_num));
                            helper.setText(R.id.tv_rank_num5,"5");
                            gotoComicDetailAct(helper.getView(R.id.item5), fiveBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot5),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot5));
                        }
                        break;
                    // Style 2 follows the same steps as style 1 for five slots, with count text
                    // and setRankTypeIcon on each. The difference is that every cover goes through
                    // replaceFrontUrl_3_4, with no switch at slot 4.
                    case 2:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot1),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot1));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot2),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot2));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3) ,Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot3),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot3));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot4),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot4));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 5) {//第五个
                            final RankIndexDetailItemBean fiveBean = bean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(fiveBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name5, fiveBean.comic_name);
                            helper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(fiveBean.count_num));
                            helper.setText(R.id.tv_rank_num5,"5");
                            gotoComicDetailAct(helper.getView(R.id.item5), fiveBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot5),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot5));
                        }

                        break;
                    // Style 3 binds at most three slots, every cover through replaceFrontUrl_2_1,
                    // with count text and setRankTypeIcon. A longer list still shows only its
                    // first three items.
                    case 3:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_2_1(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot1),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot1));

                        }
                        // The guard for slot 2 is size >= 2, as in the other styles. A two-item
                        // list fills slots 1 and 2 and leaves slot 3 as it was.
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_2_1(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot2),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot2));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_2_1(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot3),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot3));

                        }

                        break;
                    // Style 4 binds five slots. Slot 1 uses replaceFrontUrl_2_1 and slots 2 to 5
                    // use replaceFrontUrl_3_4. setRankTypeIcon is never called in this style, so
                    // the iv_hot views of its layout are not touched here.
                    case 4:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_2_1(oneBean.comic_id), coverWidth,coverHeight);
                            // Count text is set before the name in this style. The two calls write
                            // to different views, so swapping them changes nothing.
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                        }
                        // From slot 2 on, style 4 switches to replaceFrontUrl_3_4 and keeps it
                        // through slot 5.
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 5) {//第五个
                            final RankIndexDetailItemBean fiveBean = bean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(fiveBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(fiveBean.count_num));
                            helper.setText(R.id.tv_comic_name5, fiveBean.comic_name);
                            helper.setText(R.id.tv_rank_num5,"5");
                            gotoComicDetailAct(helper.getView(R.id.item5), fiveBean,bean);
                        }
                        break;
                    // Style 5 binds six slots, all through replaceFrontUrl_3_4, each with count
                    // text and setRankTypeIcon. Together with style 8, it is the only branch in
                    // setView that reads index 5 of arowList.
                    case 5:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot1),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot1));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot2),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot2));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot3),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot3));

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot4),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot4));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 5) {//第五个
                            final RankIndexDetailItemBean fiveBean = bean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(fiveBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name5, fiveBean.comic_name);
                            helper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(fiveBean.count_num));
                            helper.setText(R.id.tv_rank_num5,"5");
                            gotoComicDetailAct(helper.getView(R.id.item5), fiveBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot5),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot5));
                        }
                        // The sixth slot reads index 5 and needs a size of at least 6. A five-item
                        // list fills slots 1 to 5 and leaves the views of slot 6 untouched.
                        if (bean.arowList != null && bean.arowList.size() >= 6) {//第六个
                            final RankIndexDetailItemBean sixBean = bean.arowList.get(5);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover6), Utils.replaceFrontUrl_3_4(sixBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name6, sixBean.comic_name);
                            helper.setText(R.id.tv_comic_hot6, Utils.getStringByLongNumber(sixBean.count_num));
                            helper.setText(R.id.tv_rank_num6,"6");
                            gotoComicDetailAct(helper.getView(R.id.item6), sixBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot6),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot6));
                        }
                        break;
                    // Style 6 binds five slots with only a cover, a name, a rank number and a
                    // click. It sets no count text and calls no setRankTypeIcon. Slots 1 and 2 use
                    // replaceFrontUrl_2_1, and slots 3 to 5 use replaceFrontUrl_3_4.
                    case 6:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_2_1(oneBean.comic_id), coverWidth,coverHeight);
                            // No tv_comic_hot text is written in this style, so the count_num of
                            // these beans is never displayed by this code.
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);

                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_2_1(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);

                        }
                        // Style 6 switches to replaceFrontUrl_3_4 from slot 3 on. This is the
                        // opposite direction to style 1, which moves from replaceFrontUrl_3_4 to
                        // replaceFrontUrl_2_1 at slot 4.
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 5) {//第五个
                            final RankIndexDetailItemBean fiveBean = bean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(fiveBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name5, fiveBean.comic_name);
                            helper.setText(R.id.tv_rank_num5,"5");
                            gotoComicDetailAct(helper.getView(R.id.item5), fiveBean,bean);
                        }
                        break;
                    // Style 7 binds four slots, all through replaceFrontUrl_2_1, with count text
                    // but no setRankTypeIcon. Items past index 3 are ignored.
                    case 7:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_2_1(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_2_1(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_2_1(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                        }
                        // Slot 4 is the last one style 7 binds. A five-item list still shows only
                        // four comics.
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_2_1(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                        }
                        break;
                    // Style 8 binds the same way as style 5: six slots, replaceFrontUrl_3_4
                    // covers, count text and setRankTypeIcon on each.
                    case 8:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot1),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot1));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot2),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot2));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot3),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot3));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot4),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot4));
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 5) {//第五个
                            final RankIndexDetailItemBean fiveBean = bean.arowList.get(4);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(fiveBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name5, fiveBean.comic_name);
                            helper.setText(R.id.tv_comic_hot5, Utils.getStringByLongNumber(fiveBean.count_num));
                            helper.setText(R.id.tv_rank_num5,"5");
                            gotoComicDetailAct(helper.getView(R.id.item5), fiveBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot5),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot5));
                        }
                        // The sixth slot needs a size of at least 6, as in style 5.
                        if (bean.arowList != null && bean.arowList.size() >= 6) {//第六个
                            final RankIndexDetailItemBean sixBean = bean.arowList.get(5);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover6), Utils.replaceFrontUrl_3_4(sixBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_name6, sixBean.comic_name);
                            helper.setText(R.id.tv_comic_hot6, Utils.getStringByLongNumber(sixBean.count_num));
                            helper.setText(R.id.tv_rank_num6,"6");
                            gotoComicDetailAct(helper.getView(R.id.item6), sixBean,bean);
                            setRankTypeIcon(helper.getImageView(R.id.iv_hot6),currentRankTypeBean,helper.getTextView(R.id.tv_comic_hot6));
                        }
                        break;
                    // Style 9 binds four slots through replaceFrontUrl_3_4, with the count text
                    // set before the name and no setRankTypeIcon.
                    case 9:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);

                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                        }
                        break;
                    // Style 10 binds slot for slot the same as style 9. The two styles differ in
                    // this method only by the header placeholder each selects.
                    case 10:
                        if (bean.arowList != null && bean.arowList.size() >= 1) {//第一个
                            final RankIndexDetailItemBean oneBean = bean.arowList.get(0);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(oneBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(oneBean.count_num));
                            helper.setText(R.id.tv_comic_name1, oneBean.comic_name);
                            helper.setText(R.id.tv_rank_num1,"1");
                            gotoComicDetailAct(helper.getView(R.id.item1), oneBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {//第二个
                            final RankIndexDetailItemBean twoBean = bean.arowList.get(1);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(twoBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(twoBean.count_num));
                            helper.setText(R.id.tv_comic_name2, twoBean.comic_name);
                            helper.setText(R.id.tv_rank_num2,"2");
                            gotoComicDetailAct(helper.getView(R.id.item2), twoBean,bean);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {//第三个
                            final RankIndexDetailItemBean threeBean = bean.arowList.get(2);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(threeBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(threeBean.count_num));
                            helper.setText(R.id.tv_comic_name3, threeBean.comic_name);
                            helper.setText(R.id.tv_rank_num3,"3");
                            gotoComicDetailAct(helper.getView(R.id.item3), threeBean,bean);
                        }
                        // Slot 4 is the last one style 10 binds. Index 4 and beyond of arowList
                        // are not read.
                        if (bean.arowList != null && bean.arowList.size() >= 4) {//第四个
                            final RankIndexDetailItemBean fourBean = bean.arowList.get(3);
                            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(fourBean.comic_id), coverWidth,coverHeight);
                            helper.setText(R.id.tv_comic_hot4, Utils.getStringByLongNumber(fourBean.count_num));
                            helper.setText(R.id.tv_comic_name4, fourBean.comic_name);
                            helper.setText(R.id.tv_rank_num4,"4");
                            gotoComicDetailAct(helper.getView(R.id.item4), fourBean,bean);
                        }
                        break;

                    // styleType values outside 1 to 10 land here and bind nothing, so every slot
                    // view keeps what it showed before.
                    default:
                }
            }
        } catch (Exception e) {
            // Reached when the cast of data fails, when a cover view is not a SimpleDraweeView, or
            // when any other runtime call throws during binding. The exception is only printed and
            // setView returns normally, so the row stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Applies Utils.changeFont to a row's text views before setView writes any text into them. It
     * uses the same layoutId checks and styleType values as setView. Footers get nothing. Header
     * tabs restyle tv_rank_name and tv_rank_top and then return. Grid styles restyle the name,
     * count and rank-number views slot by slot. It has no catch of its own; setView wraps its call
     * in a Throwable catch.
     */
    public void changeFont(CanHolderHelper helper, RankIndexDetailItemBean bean) {
        if (bean.layoutId == R.layout.item_main_footer){
            return;
        }

        // Header rows return after their two views, so the styleType switch that follows never
        // runs for them, even though header beans carry a styleType for the placeholder icon.
        if (bean.layoutId == R.layout.item_main_rank_tab) {
            // The extra true argument is passed only for tv_rank_name. Every other call in this
            // method uses the two-argument form of Utils.changeFont.
            Utils.changeFont(mActivity,helper.getTextView(R.id.tv_rank_name),true);
            Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_top));
            return;
        }
        // This method never looks at arowList, so it restyles every slot view the style lists,
        // including slots whose items are missing. Most cases walk tv_comic_name, tv_comic_hot and
        // tv_rank_num for slot 1 up to the style's last slot.
        switch (bean.styleType) {
            case 1:
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num5));
                break;
            case 2:
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num5));
                break;
            case 3:
                // Style 3 stops at slot 3, the same count of slots setView binds for it.
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                break;
            // Style 4 restyles name and rank-number views for five slots and no count views.
            case 4:
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num5));
                break;
            case 5:
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name6));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot6));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num6));
                break;
            case 6:
                // Style 6 restyles name, count and rank-number views for five slots.
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num5));
                break;
            case 7:
                // Style 7 restyles four slots, the same count setView binds for it.
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                break;
            // Styles 5 and 8 are the only cases here that reach the sixth slot.
            case 8:
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num5));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name6));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot6));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num6));
                break;
            case 9:
                // Styles 9 and 10 restyle the same twelve views: name, count and rank number for
                // slots 1 to 4.
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                break;
            case 10:
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num1));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num2));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num3));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_comic_hot4));
                Utils.changeFont(mActivity, helper.getTextView(R.id.tv_rank_num4));
                break;
            // Any other styleType restyles nothing, just as setView binds nothing for it.
            default:
        }

    }

    /**
     * 点击跳转到漫画详情页
     */
    public void gotoComicDetailAct(View v, final RankIndexDetailItemBean rankDetailItemBean, final RankIndexDetailItemBean groupItem) {
        // Replaces any earlier click listener on v, so a reused slot view opens the comic it now
        // shows. On a tap, Utils.startDetailActivity gets the tapped view, the comic's id and
        // name, false and the label "rank". recordUserClick then receives both the comic and its
        // group row. mContext is cast to Activity, so it must be one. Otherwise the tap throws
        // ClassCastException before recordUserClick runs.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, (Activity) mContext, rankDetailItemBean.comic_id, rankDetailItemBean.comic_name, false, "rank");
                recordUserClick(rankDetailItemBean,groupItem);
            }
        });
    }

    /**
     * Returns the bean behind an adapter position through the superclass's ervTypes cache. If no
     * entry is stored for the position, getItemErvType computes one and it is stored under that
     * position, so later calls for the same position reuse it.
     */
    public RankIndexDetailItemBean getBeanByPosition(int position) {
        ErvType ervType = ervTypes.get(position);
        if (ervType == null) {
            ervType = getItemErvType(position);
            ervTypes.put(position, ervType);
        }
        // The stored itemBean is cast to RankIndexDetailItemBean. A position holding any other
        // bean type makes this call throw ClassCastException.
        return (RankIndexDetailItemBean)ervType.itemBean;
    }

    private void recordUserClick(RankIndexDetailItemBean bean,RankIndexDetailItemBean groupItem) {
    }

    private void setRankTypeIcon(ImageView mImageView, StatRankTypeBean.RankTypeBean mRankTypeBean, TextView mTextView) {
    }

    /**
     * Callback for header-tab taps. It fires before the ranking page opens and receives the tapped
     * view, the row's headerType and its headerTitle.
     */
    public interface OnClickHeaderListener{
        void OnClickHeaderListener(View v, String type, String title);
    }
}
