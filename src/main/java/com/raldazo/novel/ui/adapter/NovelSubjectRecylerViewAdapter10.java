/*
 * Shows a horizontally looping strip of book covers and, alongside it, three fixed banner rows and
 * a blurred header image that live outside the list items. setList fills the banners from the
 * first three books, stores the book count, and resets the header and highlight to the first book.
 * getItemCount then reports an endless count. Both setView and the scroll listener turn an adapter
 * position into a book index with position % size. Each time the strip settles on a new position,
 * the listener loads that book's cover into the header and moves the highlight to the matching
 * banner row.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;

import java.util.List;

/**
 * 专题页,中间横向滑动
 */

public class NovelSubjectRecylerViewAdapter10 extends CanRVAdapter<NovelBookMallBean> {

    /**
     * The looping list this adapter feeds; its scroll callback drives the header image and the
     * banner highlight.
     */
    RecyclerViewEmptyAutoScroll recycler;

    /**
     * The banner rows are three fixed rows, each with an arrow tag, a name line, an author line
     * and a container. They are looked up once through the holder passed to the constructor, not
     * from list items, and setList fills them from books 0, 1 and 2.
     */
    TextView tvBannerArrowTag1;
    TextView tvBannerNovelName1;
    TextView tvBannerNovelDesc1;

    LinearLayout itemBanner1;

    TextView tvBannerArrowTag2;
    TextView tvBannerNovelName2;
    TextView tvBannerNovelDesc2;

    LinearLayout itemBanner2;

    TextView tvBannerArrowTag3;
    TextView tvBannerNovelName3;
    TextView tvBannerNovelDesc3;

    LinearLayout itemBanner3;

    /**
     * Header background showing the current book's cover; blurringView draws a blurred copy of it.
     */
    SimpleDraweeView sdvHeaderBg;
    BlurringView blurringView;
    /**
     * Number of books from the last setList, used as the divisor for every position % size; while
     * it is zero getItemCount reports no rows.
     */
    private int size;

    /**
     * Decode size of 105 x 140 dp, shared by the header image and the item covers.
     */
    private final int w;
    private final int h;

    /**
     * The holder must already contain the banner, header and blur view ids, because they are
     * fetched here and cast directly.
     */
    public NovelSubjectRecylerViewAdapter10(RecyclerViewEmptyAutoScroll view, int margin, CanHolderHelper holder) {
        super(view, R.layout.novel_view_book_mall_subject_10_item);
        this.recycler = view;

        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);

        tvBannerArrowTag1 = holder.getTextView(R.id.tv_banner_arrow_tag1);
        tvBannerNovelName1 = holder.getTextView(R.id.tv_banner_novel_name1);
        tvBannerNovelDesc1 = holder.getTextView(R.id.tv_banner_novel_desc1);

        itemBanner1 = (LinearLayout) holder.getView(R.id.item_banner_1);

        tvBannerArrowTag2 = holder.getTextView(R.id.tv_banner_arrow_tag2);
        tvBannerNovelName2 = holder.getTextView(R.id.tv_banner_novel_name2);
        tvBannerNovelDesc2 = holder.getTextView(R.id.tv_banner_novel_desc2);

        itemBanner2 = (LinearLayout) holder.getView(R.id.item_banner_2);

        tvBannerArrowTag3 = holder.getTextView(R.id.tv_banner_arrow_tag3);
        tvBannerNovelName3 = holder.getTextView(R.id.tv_banner_novel_name3);
        tvBannerNovelDesc3 = holder.getTextView(R.id.tv_banner_novel_desc3);

        itemBanner3 = (LinearLayout) holder.getView(R.id.item_banner_3);


        sdvHeaderBg = (SimpleDraweeView) holder.getView(R.id.sdv_header_bg);
        blurringView = (BlurringView) holder.getView(R.id.blurring_view);
        // The blur takes the header drawee as its source, so it must be redrawn whenever that
        // image changes.
        blurringView.setBlurredView(sdvHeaderBg);
        blurringView.setCanceLartifactsAtTheEdge(true);


        // The callback receives a raw adapter position. For example, with size 5, position 12 maps
        // to book 2: the header shows book 2's cover and the third banner row is highlighted.
        // Positions mapping to index 3 or 4 match no case below, so the header changes but the
        // highlight stays where it was.
        recycler.setScrollToChangeListener(new RecyclerViewEmptyAutoScroll.ScrollToChangeListener() {
            @Override
            public void scrollTo(int position) {
                final NovelBookMallBean bean = getItem(position % size);
                if (bean == null) return;
                // The blur is invalidated from the image update callback because the new bitmap
                // arrives after loading, and the blurred copy would otherwise keep showing the
                // previous cover.
                Utils.setDraweeImage(sdvHeaderBg, NovelUtils.getNovelBookImageUrl(bean), w, h, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean complete) {
                        if (mContext != null && blurringView != null) {
                            blurringView.invalidate();
                        }
                    }
                }, true);

                // Exactly one arrow tag is made visible, and that row's name and author take the
                // bright color while the other two rows return to the dark colors.
                switch (position % size) {
                    case 0:
                        tvBannerArrowTag1.setVisibility(View.VISIBLE);
                        tvBannerArrowTag2.setVisibility(View.INVISIBLE);
                        tvBannerArrowTag3.setVisibility(View.INVISIBLE);

                        tvBannerNovelName1.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
                        tvBannerNovelDesc1.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
                        tvBannerNovelName2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                        tvBannerNovelDesc2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                        tvBannerNovelName3.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                        tvBannerNovelDesc3.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));


                        break;
                    case 1:
                        tvBannerArrowTag1.setVisibility(View.INVISIBLE);
                        tvBannerArrowTag2.setVisibility(View.VISIBLE);
                        tvBannerArrowTag3.setVisibility(View.INVISIBLE);

                        tvBannerNovelName2.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
                        tvBannerNovelDesc2.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
                        tvBannerNovelName1.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                        tvBannerNovelDesc1.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                        tvBannerNovelName3.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                        tvBannerNovelDesc3.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));

                        break;
                    case 2:
                        tvBannerArrowTag1.setVisibility(View.INVISIBLE);
                        tvBannerArrowTag2.setVisibility(View.INVISIBLE);
                        tvBannerArrowTag3.setVisibility(View.VISIBLE);

                        tvBannerNovelName3.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
                        tvBannerNovelDesc3.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
                        tvBannerNovelName2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                        tvBannerNovelDesc2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                        tvBannerNovelName1.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                        tvBannerNovelDesc1.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                        break;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // With a non-empty list the count is effectively endless so the list scrolls in a loop.
        // setView and the scroll listener map every position back with position % size.
        return size == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Hides all three banners first, so a shorter new list leaves no stale rows. It then shows one
     * banner per book, up to three, and restores the first-book header and highlight to match the
     * strip's starting state.
     */
    @Override
    public void setList(List<NovelBookMallBean> pData) {
        super.setList(pData);
        itemBanner1.setVisibility(View.GONE);
        itemBanner2.setVisibility(View.GONE);
        itemBanner3.setVisibility(View.GONE);
        // Must be set before the list draws, since getItemCount and setView depend on it.
        size = pData.size();
        if (pData != null && pData.size() >= 1) {
            final NovelBookMallBean pDealAction1 = pData.get(0);
            tvBannerNovelName1.setText(pDealAction1.novel_name);
            tvBannerNovelDesc1.setText(pDealAction1.novel_author_name);
            itemBanner1.setVisibility(View.VISIBLE);
            jump2Detail(itemBanner1, pDealAction1);
            // The header shows the first book's cover until the first scroll callback replaces it.
            Utils.setDraweeImage(sdvHeaderBg, NovelUtils.getNovelBookImageUrl(pDealAction1), w, h, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean complete) {
                    if (mContext != null && blurringView != null) {
                        blurringView.invalidate();
                    }
                }
            }, true);

            tvBannerArrowTag1.setVisibility(View.VISIBLE);
            tvBannerArrowTag2.setVisibility(View.INVISIBLE);
            tvBannerArrowTag3.setVisibility(View.INVISIBLE);

            tvBannerNovelName1.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            tvBannerNovelDesc1.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            tvBannerNovelName2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
            tvBannerNovelDesc2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
            tvBannerNovelName3.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
            tvBannerNovelDesc3.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
        }

        // With exactly two books only rows 1 and 2 become visible; row 3 stays GONE.
        if (pData != null && pData.size() >= 2) {
            final NovelBookMallBean pDealAction2 = pData.get(1);
            tvBannerNovelName2.setText(pDealAction2.novel_name);
            tvBannerNovelDesc2.setText(pDealAction2.novel_author_name);
            itemBanner2.setVisibility(View.VISIBLE);
            jump2Detail(itemBanner2, pDealAction2);
        }

        if (pData != null && pData.size() >= 3) {
            final NovelBookMallBean pDealAction3 = pData.get(2);
            tvBannerNovelName3.setText(pDealAction3.novel_name);
            tvBannerNovelDesc3.setText(pDealAction3.novel_author_name);
            itemBanner3.setVisibility(View.VISIBLE);
            jump2Detail(itemBanner3, pDealAction3);
        }
    }

    /**
     * The bean argument is ignored because positions run far past the list length. The item is
     * looked up again by index: for example, with size 4, position 10 gives book 2.
     */
    @Override
    protected void setView(CanHolderHelper helper, int position, NovelBookMallBean bean) {
        NovelBookMallBean pDealAction = getItem(position % size);
        if (pDealAction == null) return;

        View rootView = helper.getView(R.id.item1);
        SimpleDraweeView iv_action_des_1 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_1);
        Utils.setDraweeImage(iv_action_des_1, NovelUtils.getNovelBookImageUrl(pDealAction), w, h);
        // The free tag shows only when is_free is 1; INVISIBLE rather than GONE keeps the cover
        // layout from shifting.
        helper.setVisibility(R.id.tv_limited_tag, pDealAction.is_free == 1 ? View.VISIBLE : View.INVISIBLE);
        // The click target is rebound on each bind because recycled holders end up showing
        // different books.
        jump2Detail(rootView, pDealAction);
    }

    /**
     * Left empty because clicks are attached per bind in setView and setList.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * A non-empty actUrl opens that page in the web screen; otherwise the book's detail screen
     * opens by novel_id. mContext is cast to Activity for the web route.
     */
    private void jump2Detail(View view, final NovelBookMallBean pDeal) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(pDeal.actUrl)) {
                    WebActivity.startNovelActivity(((Activity) mContext), v, pDeal.actUrl);
                } else {
                    NovelDetailActivity.startActivity(v,mContext, pDeal.novel_id);
                }
            }
        });
    }
}
