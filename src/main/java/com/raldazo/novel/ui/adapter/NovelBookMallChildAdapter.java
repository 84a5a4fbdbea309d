/*
 * Binds each row of a multi-type book-mall RecyclerView from a NovelBookMallBean, picking the fill
 * logic in setView by the row's layout id, then its sdkType, then its styleType. Section titles
 * get a countdown and a "more" link, ad rows are filled from a feed-ad list kept in advList and
 * fetched through refreshAdv when empty, and content rows copy up to eight books from arowList
 * into numbered slots. jump2Detail, setNovelTags and setLimitFreeTag are shared by those slot
 * rows. Rows with a nested banner pager or horizontal list store the list they were built from in
 * the view tag, and rebuild only when a different list object arrives.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.ui.bookmall.NovelBookMallMoreActivity;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.ui.main.LimitExemptionVoteActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.LimitFreeCountDownTimeView;
import com.raldazo.novel.view.layoutmanager.Align;
import com.raldazo.novel.view.layoutmanager.Config;
import com.raldazo.novel.view.layoutmanager.NovelStackLayoutManager;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;

import java.util.List;

/**
 * 书城adapter
 */

public class NovelBookMallChildAdapter extends CanRVMuchAdapter {

    /**
     * Cover width in pixels, 105dp converted once in the constructor; every setDraweeImage call
     * passes it with itemHeight as the requested image size.
     */
    private final int itemWidth;
    /**
     * Cover height in pixels, 140dp converted once; with itemWidth it gives a 3:4 width-to-height
     * request.
     */
    private final int itemHeight;
    /**
     * Feed ads shared by all ad rows; null or empty until the first refreshAdv callback assigns
     * it, after which addAdv picks from it instead of requesting again.
     */
    private List advList;
    /**
     * Activity given to the constructor; passed to the banner pager adapters and used to read the
     * entryWords string.
     */
    private Activity mActivity;
    /**
     * Fallback text for the limit-free entry, loaded once from resources and copied into any bean
     * whose own entry_words is empty.
     */
    private String entryWords;

    /**
     * Reads the activity's resources at once, so the activity must be non-null; both pixel sizes
     * and the fallback text are fixed for the adapter's lifetime.
     */
    public NovelBookMallChildAdapter(RecyclerView ervCanContent, Activity activity) {
        super(ervCanContent);
        this.mActivity = activity;
        itemWidth = PhoneHelper.getInstance().dp2Px(105f);
        itemHeight = PhoneHelper.getInstance().dp2Px(140f);
        entryWords = this.mActivity.getResources().getString(R.string.novel_free_to_you);
    }

    /**
     * Fills one row's views. The title layout is checked first, then ad rows with sdkType 1 or 2,
     * and only then styleType 1 to 14; other styles leave the row untouched. Slot rows use
     * arowList, while styles 4, 10 and 11 also read banners. All work sits inside one try block,
     * so any exception, such as from a null arowList in a style that calls isEmpty directly, is
     * printed and the rest of that row's binding is skipped.
     */
    @Override
    protected void setView(CanHolderHelper helper, int i, int position, int childPosition, MuchItemBean itemBean) {
        try {
            // Every item in this adapter is bound as a NovelBookMallBean; any other MuchItemBean
            // type throws here and is caught below, leaving the row unbound.
            NovelBookMallBean bean = (NovelBookMallBean) itemBean;
            // The title branch is picked by layout id alone, so a title bean's styleType only
            // affects whether "more" is shown, never the switch below.
            if (bean.layoutId == R.layout.novel_view_book_mall_subject_title) {
                LimitFreeCountDownTimeView timeView = (LimitFreeCountDownTimeView) helper.getView(R.id.cd_time_view);
                // Both flags are needed: is_count_down must be exactly 1 and count_down must be
                // positive. For example, is_count_down 1 with count_down 0 hides the timer.
                if (bean.is_count_down == 1 && bean.count_down > 0) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setLimitFreeTimeTv(mActivity, bean);
                }else {
                    // INVISIBLE rather than GONE keeps the timer's space, so the title does not
                    // shift between rows that have a countdown and rows that do not.
                    timeView.setVisibility(View.INVISIBLE);
                }

                View tvMore = helper.getView(R.id.tv_more);
                // Style 14 sections hide the "more" link but keep its space; every other style
                // shows it.
                tvMore.setVisibility(bean.styleType != 14 ? View.VISIBLE : View.INVISIBLE);
                // The listener is replaced on every bind, so a recycled title view always opens
                // the list for the bean it currently shows.
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the adapter context to be an Activity; the click runs
                        // outside setView's try block, so a failed cast would not be caught there.
                        // The third argument is true only when is_limit_free_statistics equals 1.
                        NovelBookMallMoreActivity.startActivity((Activity) mContext, bean.book_id, bean.is_limit_free_statistics == 1);
                    }
                });
                // The switch icon is hidden for every title row bound here.
                helper.setVisibility(R.id.iv_switch, View.GONE);
                helper.setText(R.id.tv_special_title, bean.title);
            } else if (bean.sdkType == 1 || bean.sdkType == 2) {
                ViewGroup vgAddView = (ViewGroup) helper.getView(R.id.fl_content);
                // The bean is wrapped in an OpenAdvBean, whose sdkAdvPosition addAdv uses to pick
                // an ad from the shared list.
                addAdv(new OpenAdvBean(bean), vgAddView);
            } else
                switch (bean.styleType) {
                    // Two-book row. Descriptions are hidden together: a description view stays
                    // visible when its own text is empty as long as the other book has one, e.g.
                    // empty first text with "abc" second shows both views.
                    case 1: {
                        boolean descEmpty1 = false;
                        boolean descEmpty2 = false;
                        // isEmpty is called before the size check, so a null arowList throws here
                        // and ends the bind through the catch block.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView = helper.getView(R.id.item_1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_comic_name1, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc1, bean1.novel_book_list_content);
                            // Records whether the first book's list text is empty; the flag stays
                            // false if the slot was not filled.
                            descEmpty1 = TextUtils.isEmpty(bean1.novel_book_list_content);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), itemWidth, itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // The second slot is filled only when at least two books exist; with one
                        // book descEmpty2 stays false, so the first description stays visible even
                        // when empty.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView = helper.getView(R.id.item_2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_comic_name2, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc2, bean1.novel_book_list_content);
                            descEmpty2 = TextUtils.isEmpty(bean1.novel_book_list_content);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), itemWidth, itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // both descriptions are hidden only when both are empty
                        boolean hideDesc = descEmpty1 && descEmpty2;
                        // The pair is set at once so both description views share the same
                        // visibility.
                        helper.setVisibility(R.id.tv_comic_desc1, hideDesc ? View.GONE : View.VISIBLE);
                        helper.setVisibility(R.id.tv_comic_desc2, hideDesc ? View.GONE : View.VISIBLE);
                        break;
                    }
                    // Two-book row like style 1, but each description view is hidden on its own
                    // when its text is empty.
                    case 2:
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView = helper.getView(R.id.item_1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_comic_name1, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc1, bean1.novel_book_list_content);
                            // GONE removes the empty description's space so the remaining text
                            // closes up under the name.
                            helper.setVisibility(R.id.tv_comic_desc1, TextUtils.isEmpty(bean1.novel_book_list_content) ? View.GONE : View.VISIBLE);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView = helper.getView(R.id.item_2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_comic_name2, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc2, bean1.novel_book_list_content);
                            helper.setVisibility(R.id.tv_comic_desc2, !TextUtils.isEmpty(bean1.novel_book_list_content) ? View.VISIBLE : View.GONE);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        break;
                    // Two-item action row using the item1/item2 ids; the null check comes first,
                    // so a null or empty list simply ends the case.
                    case 3: {
                        // Returning through break here skips both slots; with exactly one book
                        // only the first slot is filled.
                        if (bean.arowList == null || bean.arowList.size() < 1) {
                            break;
                        }
                        NovelBookMallBean bean3 = bean.arowList.get(0);
                        View convertView3 = helper.getView(R.id.item1);
                        SimpleDraweeView ivCover3 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_1);
                        Utils.setDraweeImage(ivCover3, NovelUtils.getNovelBookImageUrl(bean3), this.itemWidth, this.itemHeight);
                        helper.setText(R.id.tv_action_des_1, bean3.novel_book_list_content);
                        // GONE when the list content text is empty, otherwise shown with that
                        // text.
                        helper.setVisibility(R.id.tv_action_des_1, TextUtils.isEmpty(bean3.novel_book_list_content) ? View.GONE : View.VISIBLE);
                        helper.setText(R.id.tv_action_title_1, bean3.novel_name);
                        jump2Detail(convertView3, bean3);
                        // Checked again before reading index 1; a one-book list stops here after
                        // the first slot.
                        if (bean.arowList == null || bean.arowList.size() < 2) {
                            break;
                        }
                        bean3 = bean.arowList.get(1);
                        View convertView4 = helper.getView(R.id.item2);
                        SimpleDraweeView ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_2);
                        Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean3), this.itemWidth, this.itemHeight);
                        helper.setText(R.id.tv_action_des_2, bean3.novel_book_list_content);
                        helper.setVisibility(R.id.tv_action_des_2, TextUtils.isEmpty(bean3.novel_book_list_content) ? View.GONE : View.VISIBLE);
                        helper.setText(R.id.tv_action_title_2, bean3.novel_name);
                        jump2Detail(convertView4, bean3);
                        break;
                    }
                    // Top banner pager followed by two book slots. The pager is set up from
                    // banners, then arowList fills the rank-list and classify areas.
                    case 4: {
                        NovelBookMallBean bean4;
                        SimpleDraweeView ivCover2;
                        View convertView5;
                        // A null or empty banners list skips pager setup and leaves any earlier
                        // pager content in the view as it was.
                        if (bean.banners != null && !bean.banners.isEmpty()) {
                            final UltraViewPager viewPager = (UltraViewPager) helper.getView(R.id.ultra_viewpager);
                            // refresh stays true unless the pager's tag is the very same list
                            // object as bean.banners, compared with ==, not equals.
                            boolean refresh = true;
                            Object tag = viewPager.getTag();
                            if (tag instanceof List) {
                                List<NovelBookMallBean> list = (List<NovelBookMallBean>) tag;
                                // Identity comparison: a new list with the same contents still
                                // rebuilds the pager, while changes made inside the same list
                                // object are not picked up.
                                if (bean.banners == list) {
                                    refresh = false;
                                }
                            }
                            if (refresh) {
                                // The ratio is written into the bean, which is shared by later
                                // binds of the same item.
                                bean.horizonratio = "3:2";
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                                // Negative one-dp margins on both sides let the pager extend past
                                // its parent by one dp at each edge.
                                params.leftMargin = -PhoneHelper.getInstance().dp2Px(1);
                                params.rightMargin = -PhoneHelper.getInstance().dp2Px(1);
                                // Height is two thirds of the screen width, matching the 3:2
                                // ratio; for a 1080-pixel-wide screen, 1080 * 2 / 3 = 720 pixels
                                // with integer division.
                                params.height = AutoLayoutConifg.getInstance().getScreenWidth() * 2 / 3;
                                viewPager.setLayoutParams(params);
                                // A new pager adapter is built on each refresh, so the pager
                                // always shows the current banners list.
                                PagerAdapter pagerAdapter = new NovelSubjectViewpagerAdapter4Top(bean.banners, mActivity, viewPager);
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                                // With one banner page the loop, indicator and auto scroll are all
                                // turned off, so a single page stays still.
                                if (pagerAdapter.getCount() <= 1) {
                                    viewPager.setInfiniteLoop(false);
                                    viewPager.disableIndicator();
                                    viewPager.disableAutoScroll();
                                } else {
                                    viewPager.setInfiniteLoop(true);
                                    // The indicator must be initialised before getIndicator is
                                    // styled, and the existing note says build must follow the
                                    // styling.
                                    viewPager.initIndicator();
                                    //设置indicator样式
                                    final int padding = PhoneHelper.getInstance().dp2Px(3);
                                    viewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(mContext.getResources().getColor(R.color.novelColorPrimary))
                                            .setNormalColor(mContext.getResources().getColor(R.color.colorBlack4_50)).setIndicatorPadding(padding * 2).setRadius(padding);
                                    // Ten dp bottom margin keeps the centred dots above the
                                    // pager's lower edge.
                                    int bottomMargin = PhoneHelper.getInstance().dp2Px(10);
                                    //设置indicator对齐方式
                                    viewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM).setMargin(0, 0, 0, bottomMargin);
                                    //设置完成后, 必须调用builde方法
                                    viewPager.getIndicator().build();
                                    //启动自动循环
                                    viewPager.setAutoScroll(3000);
                                }
                                // The tag is set only after setup finishes, so the next bind with
                                // the same list object skips all of the above.
                                viewPager.setTag(bean.banners);
                            }
                        }
                        // Book slots below the pager need a non-null list; a null or empty list
                        // ends the case here.
                        if (bean.arowList == null || bean.arowList.size() < 1) {
                            break;
                        }
                        bean4 = bean.arowList.get(0);
                        // The first book is bound to the rank-list area, with its cover and title
                        // in the _1 views.
                        convertView5 = helper.getView(R.id.ll_rank_list);
                        ivCover2 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_1);
                        Utils.setDraweeImage(ivCover2, NovelUtils.getNovelBookImageUrl(bean4), this.itemWidth, this.itemHeight);
                        helper.setText(R.id.tv_action_title_1, bean4.novel_name);
                        jump2Detail(convertView5, bean4);
                        if (bean.arowList == null || bean.arowList.size() < 2) {
                            break;
                        }
                        bean4 = bean.arowList.get(1);
                        // The second book is bound to the classify area, with its cover and title
                        // in the _2 views.
                        convertView5 = helper.getView(R.id.ll_classify);
                        ivCover2 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_2);
                        Utils.setDraweeImage(ivCover2, NovelUtils.getNovelBookImageUrl(bean4), this.itemWidth, this.itemHeight);
                        helper.setText(R.id.tv_action_title_2, bean4.novel_name);
                        jump2Detail(convertView5, bean4);
                        break;
                    }
                    // Three-book row filling the _1 to _3 name, description and cover views;
                    // description visibility is not changed here.
                    case 5:
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView = helper.getView(R.id.item_1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_comic_name1, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc1, bean1.novel_book_list_content);

                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView = helper.getView(R.id.item_2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_comic_name2, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc2, bean1.novel_book_list_content);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // The third slot is filled only when at least three books exist.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            View convertView = helper.getView(R.id.item_3);
                            NovelBookMallBean bean1 = bean.arowList.get(2);
                            helper.setText(R.id.tv_comic_name3, bean1.novel_name);
                            helper.setText(R.id.tv_comic_desc3, bean1.novel_book_list_content);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover3);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        break;
                    // Three-book detailed row: each slot shows name, description, author, a free
                    // badge and up to three tags, and the row ends with the limit-free entry.
                    case 6: {
                        View convertView3;
                        SimpleDraweeView ivCover3;
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            convertView3 = helper.getView(R.id.item_1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_novel_name_1, bean1.novel_name);
                            helper.setText(R.id.tv_novel_desc_1, bean1.novel_des);
                            helper.setText(R.id.tv_novel_human_1, bean1.novel_author_name);
                            // Badge shows only when is_free is 1; the view keeps its space
                            // otherwise.
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean1);
                            // Type, status and word-count tags are reset and then shown only when
                            // their fields are set.
                            setNovelTags(helper, bean1, R.id.tv_novel_tag_1_1, R.id.tv_novel_tag_2_1, R.id.tv_novel_tag_3_1);

                            ivCover3 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover_1);
                            Utils.setDraweeImage(ivCover3, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView3, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            convertView3 = helper.getView(R.id.item_2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_novel_name_2, bean1.novel_name);
                            helper.setText(R.id.tv_novel_desc_2, bean1.novel_des);
                            helper.setText(R.id.tv_novel_human_2, bean1.novel_author_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_2), bean1);
                            setNovelTags(helper, bean1, R.id.tv_novel_tag_1_2, R.id.tv_novel_tag_2_2, R.id.tv_novel_tag_3_2);
                            ivCover3 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover_2);
                            Utils.setDraweeImage(ivCover3, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView3, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            convertView3 = helper.getView(R.id.item_3);
                            NovelBookMallBean bean1 = bean.arowList.get(2);
                            helper.setText(R.id.tv_novel_name_3, bean1.novel_name);
                            helper.setText(R.id.tv_novel_desc_3, bean1.novel_des);
                            helper.setText(R.id.tv_novel_human_3, bean1.novel_author_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_3), bean1);
                            setNovelTags(helper, bean1, R.id.tv_novel_tag_1_3, R.id.tv_novel_tag_2_3, R.id.tv_novel_tag_3_3);
                            ivCover3 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover_3);
                            Utils.setDraweeImage(ivCover3, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView3, bean1);
                        }
                        // Writes the fallback into the bean, so later binds of the same bean find
                        // non-empty text and skip this default.
                        if (TextUtils.isEmpty(bean.entry_words)) {
                            bean.entry_words = entryWords;
                        }
                        helper.setText(R.id.tv_limitfree, bean.entry_words);
                        // The limit-free entry appears only when is_limit_free_statistics is 1;
                        // otherwise it takes no space.
                        helper.setVisibility(R.id.rl_limitfree_selector, bean.is_limit_free_statistics == 1 ? View.VISIBLE : View.GONE);
                        // The listener is set even when the entry is GONE, and opens the vote page
                        // for this section's book_id.
                        helper.getView(R.id.rl_limitfree_selector).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LimitExemptionVoteActivity.startActivity(mContext, bean.book_id);
                            }
                        });
                        break;
                    }
                    // Four-book grid using the item1 to item4 ids: each slot shows name, free
                    // badge, author and the novel_type3 text, plus the limit-free entry after the
                    // slots.
                    case 7: {
                        View convertView4;
                        SimpleDraweeView ivCover4;
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            convertView4 = helper.getView(R.id.item1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_comic_name1, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean1);
                            helper.setText(R.id.tv_comic_des1, bean1.novel_author_name);
                            // The tag text view receives novel_type3 as is; it is not hidden when
                            // empty.
                            helper.setText(R.id.tv_comic_tag_des1, bean1.novel_type3);

                            ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            convertView4 = helper.getView(R.id.item2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_comic_name2, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_2), bean1);
                            helper.setText(R.id.tv_comic_des2, bean1.novel_author_name);
                            helper.setText(R.id.tv_comic_tag_des2, bean1.novel_type3);
                            ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            convertView4 = helper.getView(R.id.item3);
                            NovelBookMallBean bean1 = bean.arowList.get(2);
                            helper.setText(R.id.tv_comic_name3, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_3), bean1);
                            helper.setText(R.id.tv_comic_des3, bean1.novel_author_name);
                            helper.setText(R.id.tv_comic_tag_des3, bean1.novel_type3);
                            ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover3);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        // Fourth slot needs at least four books.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 4) {
                            convertView4 = helper.getView(R.id.item4);
                            NovelBookMallBean bean1 = bean.arowList.get(3);
                            helper.setText(R.id.tv_comic_name4, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_4), bean1);
                            helper.setText(R.id.tv_comic_des4, bean1.novel_author_name);
                            helper.setText(R.id.tv_comic_tag_des4, bean1.novel_type3);
                            ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover4);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        // Same fallback rule as style 6: an empty entry_words is replaced by
                        // entryWords and stored in the bean.
                        if (TextUtils.isEmpty(bean.entry_words)) {
                            bean.entry_words = entryWords;
                        }
                        helper.setText(R.id.tv_limitfree, bean.entry_words);
                        helper.setVisibility(R.id.rl_limitfree_selector, bean.is_limit_free_statistics == 1 ? View.VISIBLE : View.GONE);
                        helper.getView(R.id.rl_limitfree_selector).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LimitExemptionVoteActivity.startActivity(mContext, bean.book_id);
                            }
                        });
                        break;
                    }
                    // Four-book row with name, free badge and author per slot, filled from indexes
                    // 0 to 3; this style has no limit-free entry.
                    case 8:
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView12 = helper.getView(R.id.item1);
                            NovelBookMallBean bean12 = bean.arowList.get(0);
                            helper.setText(R.id.tv_novel_name1, bean12.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean12);
                            helper.setText(R.id.tv_novel_desc1, bean12.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean12), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView12, bean12);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView12 = helper.getView(R.id.item2);
                            NovelBookMallBean bean12 = bean.arowList.get(1);
                            helper.setText(R.id.tv_novel_name2, bean12.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_2), bean12);
                            helper.setText(R.id.tv_novel_desc2, bean12.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover2);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean12), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView12, bean12);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            View convertView12 = helper.getView(R.id.item3);
                            NovelBookMallBean bean12 = bean.arowList.get(2);
                            helper.setText(R.id.tv_novel_name3, bean12.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_3), bean12);
                            helper.setText(R.id.tv_novel_desc3, bean12.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover3);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean12), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView12, bean12);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 4) {
                            View convertView12 = helper.getView(R.id.item4);
                            NovelBookMallBean bean12 = bean.arowList.get(3);
                            helper.setText(R.id.tv_novel_name4, bean12.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_4), bean12);
                            helper.setText(R.id.tv_novel_desc4, bean12.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover4);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean12), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView12, bean12);
                        }
                        break;
                    // Five-book row: the first book gets a large slot with description, type tag
                    // and popularity, and the next four use the small item1 to item4 slots.
                    case 9:
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            // The large slot uses the bare item id and its own _1 views, separate
                            // from the small slot ids below.
                            View convertView13 = helper.getView(R.id.item);
                            NovelBookMallBean bean13 = bean.arowList.get(0);
                            helper.setText(R.id.tv_novel_name_1, bean13.novel_name);
                            helper.setText(R.id.tv_novel_desc_1, bean13.novel_des);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag1), bean13);
                            helper.setText(R.id.tv_novel_human_1, bean13.novel_author_name);
                            // The type tag is INVISIBLE when empty, keeping the tag row's spacing.
                            if (!TextUtils.isEmpty(bean13.novel_type3)) {
                                helper.setVisibility(R.id.tv_novel_tag_2_1, View.VISIBLE);
                                helper.setText(R.id.tv_novel_tag_2_1, bean13.novel_type3);
                            } else {
                                helper.setVisibility(R.id.tv_novel_tag_2_1, View.INVISIBLE);
                            }
                            // An empty novel_renqi is formatted as "0", so the popularity label is
                            // always filled.
                            if (TextUtils.isEmpty(bean13.novel_renqi)) {
                                helper.setText(R.id.tv_novel_tag_3_1, "人气 " + Utils.getStringByLongNumber("0"));
                            } else {
                                helper.setText(R.id.tv_novel_tag_3_1, "人气 " + Utils.getStringByLongNumber(bean13.novel_renqi));
                            }

                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover_1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean13), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView13, bean13);
                        }

                        // The small slots are offset by one: arowList index 1 goes to item1, index
                        // 2 to item2, and so on up to index 4 in item4.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView = helper.getView(R.id.item1);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_novel_name1, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean1);
                            helper.setText(R.id.tv_novel_desc1, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }

                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            View convertView = helper.getView(R.id.item2);
                            NovelBookMallBean bean1 = bean.arowList.get(2);
                            helper.setText(R.id.tv_novel_name2, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_2), bean1);
                            helper.setText(R.id.tv_novel_desc2, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover2);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }

                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 4) {
                            View convertView = helper.getView(R.id.item3);
                            NovelBookMallBean bean1 = bean.arowList.get(3);
                            helper.setText(R.id.tv_novel_name3, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_3), bean1);
                            helper.setText(R.id.tv_novel_desc3, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover3);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }

                        // The last small slot needs at least five books, since it reads index 4.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 5) {
                            View convertView = helper.getView(R.id.item4);
                            NovelBookMallBean bean1 = bean.arowList.get(4);
                            helper.setText(R.id.tv_novel_name4, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_4), bean1);
                            helper.setText(R.id.tv_novel_desc4, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover4);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // Same entry_words fallback and limit-free entry as the other limit-free
                        // styles.
                        if (TextUtils.isEmpty(bean.entry_words)) {
                            bean.entry_words = entryWords;
                        }
                        helper.setText(R.id.tv_limitfree, bean.entry_words);
                        helper.setVisibility(R.id.rl_limitfree_selector, bean.is_limit_free_statistics == 1 ? View.VISIBLE : View.GONE);
                        helper.getView(R.id.rl_limitfree_selector).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LimitExemptionVoteActivity.startActivity(mContext, bean.book_id);
                            }
                        });
                        break;
                    // Stacked-card banner list plus four book slots. The nested list is rebuilt
                    // only when banners is a different list object from the one stored in its tag.
                    case 10:
                        if (bean.banners != null && bean.banners.size() > 0) {
                            RecyclerViewEmptyAutoScroll recyclerView = (RecyclerViewEmptyAutoScroll) helper.getView(R.id.recycler);
                            // Stops the nested list from taking focus when the row is bound.
                            recyclerView.setFocusable(false);
                            boolean hasNewData = true;
                            Object tag = recyclerView.getTag();
                            // Identity check, as with the pager: the same list object means the
                            // adapter, decoration and layout manager stay as they are.
                            if (tag != null && tag instanceof List && bean.banners == tag) {
                                hasNewData = false;
                            }
                            if (hasNewData) {
                                // The previous divider is kept under the tv_tag key; removing it
                                // before adding a new one prevents spacing from stacking on each
                                // rebuild.
                                Object obj = recyclerView.getTag(R.id.tv_tag);
                                if (obj != null && obj instanceof RecyclerView.ItemDecoration) {
                                    recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) obj);
                                }
                                // The stack layout manager is created only once per view; later
                                // rebuilds update its initial stack count instead.
                                if (recyclerView.getLayoutManager() == null) {
                                    Config config = new Config();
                                    // Cards behind the first are drawn at 0.8 scale, with at most
                                    // three stacked and 12dp spacing, aligned to the right.
                                    config.secondaryScale = 0.8f;
                                    config.scaleRatio = 0.4f;
                                    config.maxStackCount = 3;
                                    // The initial stack count follows the banner count, e.g. five
                                    // banners give an initial count of 5.
                                    config.initialStackCount = bean.banners.size();

                                    config.space = PhoneHelper.getInstance().dp2Px(12F);
                                    config.align = Align.RIGHT;
                                    NovelStackLayoutManager layoutManager = new NovelStackLayoutManager(config);
                                    // Scrolling through the layout manager is turned off for this
                                    // list.
                                    layoutManager.setScrollEnabled(false);
                                    recyclerView.setLayoutManager(layoutManager);
                                } else if (recyclerView.getLayoutManager() instanceof NovelStackLayoutManager) {
                                    ((NovelStackLayoutManager) recyclerView.getLayoutManager()).setInitialStackCount(bean.banners.size());
                                }
                                // A transparent 13dp divider adds space between cards without
                                // drawing a line.
                                VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(13)).newStyle().build();
                                recyclerView.addItemDecoration(divider);
                                // Stored under tv_tag so the next rebuild can find and remove it.
                                recyclerView.setTag(R.id.tv_tag, divider);

                                // The row's helper is passed to the inner adapter together with
                                // the 13dp size.
                                NovelSubjectRecylerViewAdapter10 adapter = new NovelSubjectRecylerViewAdapter10(recyclerView, PhoneHelper.getInstance().dp2Px(13), helper);
                                adapter.setList(bean.banners);
                                recyclerView.setAdapter(adapter);
                                // Tagged after the adapter is set, so the next bind with the same
                                // list object skips the rebuild.
                                recyclerView.setTag(bean.banners);
                                // Auto scroll starts only with three or more banners; fewer turns
                                // it off.
                                if (bean.banners.size() >= 3) {
                                    recyclerView.setAutoScroll(3000, 3);
                                } else {
                                    recyclerView.disableAutoScroll();
                                }
                            }


                        }
                        // Four book slots under the stacked cards, filled from arowList indexes 0
                        // to 3 with name, badge and author.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView4 = helper.getView(R.id.item1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_novel_name1, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean1);
                            helper.setText(R.id.tv_novel_desc1, bean1.novel_author_name);
                            SimpleDraweeView ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover1);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView4 = helper.getView(R.id.item2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_novel_name2, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_2), bean1);
                            helper.setText(R.id.tv_novel_desc2, bean1.novel_author_name);
                            SimpleDraweeView ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover2);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            View convertView4 = helper.getView(R.id.item3);
                            NovelBookMallBean bean1 = bean.arowList.get(2);
                            helper.setText(R.id.tv_novel_name3, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_3), bean1);
                            helper.setText(R.id.tv_novel_desc3, bean1.novel_author_name);
                            SimpleDraweeView ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover3);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 4) {
                            View convertView4 = helper.getView(R.id.item4);
                            NovelBookMallBean bean1 = bean.arowList.get(3);
                            helper.setText(R.id.tv_novel_name4, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_4), bean1);
                            helper.setText(R.id.tv_novel_desc4, bean1.novel_author_name);
                            SimpleDraweeView ivCover4 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover4);
                            Utils.setDraweeImage(ivCover4, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView4, bean1);
                        }
                        break;
                    // Same pager setup as style 4 but with 2dp dot spacing, followed by four
                    // action slots instead of two.
                    case 11: {
                        View convertView5;
                        SimpleDraweeView ivCover5;
                        if (bean.banners != null && !bean.banners.isEmpty()) {
                            final UltraViewPager viewPager = (UltraViewPager) helper.getView(R.id.ultra_viewpager);
                            // Same identity rule as style 4: only a different banners object
                            // rebuilds the pager.
                            boolean refresh = true;
                            Object tag = viewPager.getTag();
                            if (tag instanceof List) {
                                List<NovelBookMallBean> list = (List<NovelBookMallBean>) tag;
                                if (bean.banners == list) {
                                    refresh = false;
                                }
                            }

                            if (refresh) {
                                bean.horizonratio = "3:2";
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                                params.leftMargin = -PhoneHelper.getInstance().dp2Px(1);
                                params.rightMargin = -PhoneHelper.getInstance().dp2Px(1);
                                // Same two-thirds height, e.g. 1080 wide gives 720 high.
                                params.height = AutoLayoutConifg.getInstance().getScreenWidth() * 2 / 3;
                                viewPager.setLayoutParams(params);

                                PagerAdapter pagerAdapter = new NovelSubjectViewpagerAdapter4Top(bean.banners, mActivity, viewPager);
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                                // One page or fewer disables looping, indicator and auto scroll.
                                if (pagerAdapter.getCount() <= 1) {
                                    viewPager.setInfiniteLoop(false);
                                    viewPager.disableIndicator();
                                    viewPager.disableAutoScroll();
                                } else {
                                    viewPager.setInfiniteLoop(true);
                                    viewPager.initIndicator();
                                    //设置indicator样式
                                    final int padding = PhoneHelper.getInstance().dp2Px(2);
                                    viewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(mContext.getResources().getColor(R.color.novelColorPrimary))
                                            .setNormalColor(mContext.getResources().getColor(R.color.colorBlack4_50)).setIndicatorPadding(padding * 2).setRadius(padding);
                                    int marginBottom = PhoneHelper.getInstance().dp2Px(10);
                                    //设置indicator对齐方式
                                    viewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM).setMargin(0, 0, 0, marginBottom);
                                    //设置完成后, 必须调用builde方法
                                    viewPager.getIndicator().build();
                                    //启动自动循环
                                    viewPager.setAutoScroll(3000);
                                }
                                // Stored last, so a repeat bind with the same list skips setup.
                                viewPager.setTag(bean.banners);
                            }
                        }
                        // Each slot checks for null itself, so a null list fills nothing without
                        // throwing.
                        if (bean.arowList != null && bean.arowList.size() >= 1) {
                            NovelBookMallBean bean6 = bean.arowList.get(0);
                            convertView5 = helper.getView(R.id.item1);
                            ivCover5 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_1);
                            Utils.setDraweeImage(ivCover5, NovelUtils.getNovelBookImageUrl(bean6), this.itemWidth, this.itemHeight);
                            helper.setText(R.id.tv_action_title_1, bean6.novel_name);
                            jump2Detail(convertView5, bean6);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 2) {
                            NovelBookMallBean bean6 = bean.arowList.get(1);
                            convertView5 = helper.getView(R.id.item2);
                            ivCover5 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_2);
                            Utils.setDraweeImage(ivCover5, NovelUtils.getNovelBookImageUrl(bean6), this.itemWidth, this.itemHeight);
                            helper.setText(R.id.tv_action_title_2, bean6.novel_name);
                            jump2Detail(convertView5, bean6);
                        }
                        if (bean.arowList != null && bean.arowList.size() >= 3) {
                            NovelBookMallBean bean6 = bean.arowList.get(2);
                            convertView5 = helper.getView(R.id.item3);
                            ivCover5 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_3);
                            Utils.setDraweeImage(ivCover5, NovelUtils.getNovelBookImageUrl(bean6), this.itemWidth, this.itemHeight);
                            helper.setText(R.id.tv_action_title_3, bean6.novel_name);
                            jump2Detail(convertView5, bean6);
                        }
                        // Fourth action slot needs at least four books.
                        if (bean.arowList != null && bean.arowList.size() >= 4) {
                            NovelBookMallBean bean6 = bean.arowList.get(3);
                            convertView5 = helper.getView(R.id.item4);
                            ivCover5 = (SimpleDraweeView) helper.getView(R.id.iv_action_des_4);
                            Utils.setDraweeImage(ivCover5, NovelUtils.getNovelBookImageUrl(bean6), this.itemWidth, this.itemHeight);
                            helper.setText(R.id.tv_action_title_4, bean6.novel_name);
                            jump2Detail(convertView5, bean6);
                        }
                        break;
                    }
                    // Eight-book grid: slots item1 to item8 take indexes 0 to 7, each with name,
                    // badge, author and cover, followed by the limit-free entry.
                    case 12:
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView = helper.getView(R.id.item1);
                            NovelBookMallBean bean1 = bean.arowList.get(0);
                            helper.setText(R.id.tv_novel_name1, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean1);
                            helper.setText(R.id.tv_novel_desc1, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover1);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 2) {
                            View convertView = helper.getView(R.id.item2);
                            NovelBookMallBean bean1 = bean.arowList.get(1);
                            helper.setText(R.id.tv_novel_name2, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_2), bean1);
                            helper.setText(R.id.tv_novel_desc2, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover2);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 3) {
                            View convertView = helper.getView(R.id.item3);
                            NovelBookMallBean bean1 = bean.arowList.get(2);
                            helper.setText(R.id.tv_novel_name3, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_3), bean1);
                            helper.setText(R.id.tv_novel_desc3, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover3);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 4) {
                            View convertView = helper.getView(R.id.item4);
                            NovelBookMallBean bean1 = bean.arowList.get(3);
                            helper.setText(R.id.tv_novel_name4, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_4), bean1);
                            helper.setText(R.id.tv_novel_desc4, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover4);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // Slots five to eight follow the same rule; each needs the list to reach
                        // its index.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 5) {
                            View convertView = helper.getView(R.id.item5);
                            NovelBookMallBean bean1 = bean.arowList.get(4);
                            helper.setText(R.id.tv_novel_name5, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_5), bean1);
                            helper.setText(R.id.tv_novel_desc5, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover5);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 6) {
                            View convertView = helper.getView(R.id.item6);
                            NovelBookMallBean bean1 = bean.arowList.get(5);
                            helper.setText(R.id.tv_novel_name6, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_6), bean1);
                            helper.setText(R.id.tv_novel_desc6, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover6);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 7) {
                            View convertView = helper.getView(R.id.item7);
                            NovelBookMallBean bean1 = bean.arowList.get(6);
                            helper.setText(R.id.tv_novel_name7, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_7), bean1);
                            helper.setText(R.id.tv_novel_desc7, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover7);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // The last slot needs at least eight books.
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 8) {
                            View convertView = helper.getView(R.id.item8);
                            NovelBookMallBean bean1 = bean.arowList.get(7);
                            helper.setText(R.id.tv_novel_name8, bean1.novel_name);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_8), bean1);
                            helper.setText(R.id.tv_novel_desc8, bean1.novel_author_name);
                            SimpleDraweeView ivCover = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover8);
                            Utils.setDraweeImage(ivCover, NovelUtils.getNovelBookImageUrl(bean1), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView, bean1);
                        }
                        // Same entry_words fallback and limit-free entry as styles 6, 7 and 9.
                        if (TextUtils.isEmpty(bean.entry_words)) {
                            bean.entry_words = entryWords;
                        }
                        helper.setText(R.id.tv_limitfree, bean.entry_words);
                        helper.setVisibility(R.id.rl_limitfree_selector, bean.is_limit_free_statistics == 1 ? View.VISIBLE : View.GONE);
                        helper.getView(R.id.rl_limitfree_selector).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LimitExemptionVoteActivity.startActivity(mContext, bean.book_id);
                            }
                        });
                        break;
                    // Horizontal list built from arowList itself, not from banners; rebuilt only
                    // for a different list object.
                    case 13:
                        if (bean.arowList != null && bean.arowList.size() > 0) {
                            RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) helper.getView(R.id.recycler);
                            recyclerView.setFocusable(false);
                            boolean hasNewData = true;
                            Object tag = recyclerView.getTag();
                            // Identity check against the tag set after the last rebuild.
                            if (tag != null && tag instanceof List && bean.arowList == tag) {
                                hasNewData = false;
                            }
                            if (hasNewData) {
                                // The old divider is removed first so spacing does not build up
                                // across rebuilds.
                                Object obj = recyclerView.getTag(R.id.tv_tag);
                                if (obj != null && obj instanceof RecyclerView.ItemDecoration) {
                                    recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) obj);
                                }
                                // The horizontal layout manager is created once; a reused view
                                // keeps whatever manager it already has.
                                if (recyclerView.getLayoutManager() == null) {
                                    LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(mContext);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                                VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(13)).newStyle().build();
                                recyclerView.addItemDecoration(divider);
                                recyclerView.setTag(R.id.tv_tag, divider);

                                // The inner adapter gets the 13dp spacing and the whole arowList.
                                NovelSubjectRecylerViewAdapter13 adapter = new NovelSubjectRecylerViewAdapter13(recyclerView, PhoneHelper.getInstance().dp2Px(13));
                                adapter.setList(bean.arowList);
                                recyclerView.setAdapter(adapter);
                                // Tagging with arowList lets the next bind skip rebuilding for the
                                // same list object.
                                recyclerView.setTag(bean.arowList);
                            }


                        }
                        break;
                    // Single-book detailed row; the limit-free entry is set up only when a book
                    // exists, so an empty list leaves the entry as it was.
                    case 14:
                        if (!bean.arowList.isEmpty() && bean.arowList.size() >= 1) {
                            View convertView7 = helper.getView(R.id.item_1);
                            NovelBookMallBean bean7 = bean.arowList.get(0);
                            helper.setText(R.id.tv_novel_name_1, bean7.novel_name);
                            helper.setText(R.id.tv_novel_desc_1, bean7.novel_des);
                            setLimitFreeTag(helper.getTextView(R.id.tv_limited_tag_1), bean7);
                            helper.setText(R.id.tv_novel_human_1, bean7.novel_author_name);
                            setNovelTags(helper, bean7, R.id.tv_novel_tag_1_1, R.id.tv_novel_tag_2_1, R.id.tv_novel_tag_3_1);

                            SimpleDraweeView ivCover7 = (SimpleDraweeView) helper.getView(R.id.iv_novel_cover_1);
                            Utils.setDraweeImage(ivCover7, NovelUtils.getNovelBookImageUrl(bean7), this.itemWidth, this.itemHeight);
                            jump2Detail(convertView7, bean7);
                            // Fallback is applied inside the slot check, unlike the other
                            // limit-free styles.
                            if (TextUtils.isEmpty(bean.entry_words)) {
                                bean.entry_words = entryWords;
                            }
                            helper.setText(R.id.tv_limitfree, bean.entry_words);
                            helper.setVisibility(R.id.rl_limitfree_selector, bean.is_limit_free_statistics == 1 ? View.VISIBLE : View.GONE);
                            helper.getView(R.id.rl_limitfree_selector).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LimitExemptionVoteActivity.startActivity(mContext, bean.book_id);
                                }
                            });

                        }
                        break;
                    // Unknown styles leave the row's views unchanged.
                    default:
                        break;
                }
        } catch (Exception e) {
            // Errors are only printed; the row keeps whatever values were set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Returns the styleType of the item at a position, or 0 for headers, footers and missing
     * beans. The ErvType is looked up in the inherited ervTypes cache and computed and stored on a
     * miss, so later calls reuse it.
     */
    public int getTypeByPosition(int position) {
        ErvType type = ervTypes.get(position);
        if (type == null) {
            type = getItemErvType(position);
            ervTypes.put(position, type);
        }
        // The item bean is cast to MainRecommendComicBean to read styleType; a bean of another
        // type throws ClassCastException.
        MainRecommendComicBean bean = (MainRecommendComicBean) type.itemBean;
        // Headers and footers report 0 even when they carry a bean.
        if (bean == null || type.isHeaderOrFooter)
            return 0;
        return bean.styleType;

    }

    /**
     * Same cache lookup as getTypeByPosition, returning the bean itself; a header or footer
     * position returns whatever bean its ErvType holds, possibly null.
     */
    public NovelBookMallBean getBeanByPosition(int position) {
        ErvType type = ervTypes.get(position);
        if (type == null) {
            type = getItemErvType(position);
            ervTypes.put(position, type);
        }
        return (NovelBookMallBean) type.itemBean;
    }

    /**
     * Replaces the slot's click listener so a recycled view opens the book it currently shows. A
     * non-empty actUrl opens a web page; otherwise the detail page opens for novel_id.
     */
    private void jump2Detail(View convertView, final NovelBookMallBean bean) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actUrl takes priority: a bean with both actUrl and novel_id opens the web page.
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startNovelActivity(mContext, v, bean.actUrl);
                }else {
                    NovelDetailActivity.startActivity(v, mContext, bean.novel_id);
                }
            }
        });
    }

    private List<NovelBookMallBean> switchList(NovelBookMallBean bean) {
        if (bean.banners != null) {
            bean.changeindex++;
            int size = bean.banners.size();
            int startSize = bean.changeindex * bean.changeSpaceSize;
            int endSize = startSize + bean.changeSpaceSize;
            if (size >= endSize) {
                return bean.banners.subList(startSize, endSize);
            } else if (bean.changeindex != -1) {
                bean.changeindex = -1;
                return switchList(bean);
            }

        }
        return null;
    }

    /**
     * Hides all three tag views first, then shows each one whose field is non-empty, so a recycled
     * slot never keeps tags from an earlier book.
     */
    private void setNovelTags(CanHolderHelper helper, NovelBookMallBean bean, int tag1, int tag2, int tag3) {
        helper.setVisibility(tag1, View.GONE);
        helper.setVisibility(tag2, View.GONE);
        helper.setVisibility(tag3, View.GONE);
        if (!TextUtils.isEmpty(bean.novel_type3)) {
            helper.setVisibility(tag1, View.VISIBLE);
            helper.setText(tag1, bean.novel_type3);
        }

        // Status text is shown as is in the second tag.
        if (!TextUtils.isEmpty(bean.novel_status)) {
            helper.setVisibility(tag2, View.VISIBLE);
            helper.setText(tag2, bean.novel_status);
        }

        // The word count is formatted and placed into the novel_detail_word_num string.
        if (!TextUtils.isEmpty(bean.novel_wordscount)) {
            helper.setVisibility(tag3, View.VISIBLE);
            helper.setText(tag3, mContext.getString(R.string.novel_detail_word_num, NovelUtils.getStringByLongNumber(bean.novel_wordscount)));
        }
    }

    /**
     * Shows the free badge only when is_free is 1; INVISIBLE keeps the badge's space in the
     * layout.
     */
    private void setLimitFreeTag(TextView view, NovelBookMallBean bean) {
        view.setVisibility(bean.is_free == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With ads cached, picks one by sdkAdvPosition and adds its view at once; with none cached,
     * requests ads. Every ad row bound while advList is null or empty calls refreshAdv again.
     */
    private void addAdv(OpenAdvBean itemBean, ViewGroup vgAddView) {
        if (advList == null || advList.isEmpty()) {
            //没有缓存 请求广告
            refreshAdv(itemBean, vgAddView);
        } else {
            // The modulo wraps the position over the cached ads, e.g. sdkAdvPosition 5 with three
            // ads picks index 2; a negative position would give a negative index and throw.
            Object view = advList.get(itemBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, view, vgAddView, itemBean, true);
        }
    }

    /**
     * Requests feed ads through GdtNativeHelper and, in the callback, stores the result in advList
     * and fills the requesting row with one of them.
     */
    private void refreshAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        // The cast requires mContext to be an Activity; a failure here is caught by setView's try
        // block.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkBean) {
                // The new list replaces advList even when null or empty, so a later bind with an
                // empty result requests again.
                advList = list;
                if (advList != null && !advList.isEmpty()) {
                    // Uses the same modulo rule as addAdv to choose which ad this row shows.
                    Object view = list.get(bean.sdkAdvPosition % advList.size());
                    AddViewUtils.addView(mContext, view, viewGroup, bean);
                }
            }
        }, bean);

    }
}
