/*
 * Binds collection entries into list cells that take one of three forms: a book list with up to
 * four comic covers, a single comic, or an add-book placeholder. The isBook flag picks between the
 * first two forms. A later isLast check then overrides the result with the placeholder look. Every
 * view's visibility is set on each bind, because cells are reused between forms. A tap posts a
 * create event for the placeholder, opens the book detail for a book list, or opens the comic
 * detail otherwise. setList reports whether the new list is empty to an optional listener before
 * the data changes.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.shelves.KMHBookDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :书架记录adapter
 */
public class KMHMineCollectionListAdapter extends CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> {

    /**
     * Decode size used only for the single-comic cover; book-list covers are loaded without a
     * size.
     */
    private final int imageWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int imageHeight = PhoneHelper.getInstance().dp2Px(140);
    private BookCollectDataChangeListener dataChangeListener;

    public KMHMineCollectionListAdapter(RecyclerView view) {
        this(view, R.layout.kmh_item_list_mine_colleciton);
    }

    /**
     * For the grid and manager forms, which show the same cell in another layout.
     */
    protected KMHMineCollectionListAdapter(RecyclerView view, int itemLayoutId) {
        // Header and footer layouts are fixed; subclasses only change the item layout.
        super(view, itemLayoutId, R.layout.kmh_view_my_subscribe_header, R.layout.kmh_item_grid_collect_footer);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final CollectionBean bean) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_desc));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_update));
        final SimpleDraweeView iconImage = helper.getView(R.id.iv_icon);
        ImageView iconImageVipIcon = helper.getView(R.id.iv_free_tag);
        TextView descView = helper.getView(R.id.tv_desc);
        TextView updateView = helper.getView(R.id.tv_update);
        SimpleDraweeView coverImage1 = helper.getView(R.id.iv_icon1);
        SimpleDraweeView coverImage2 = helper.getView(R.id.iv_icon2);
        SimpleDraweeView coverImage3 = helper.getView(R.id.iv_icon3);
        SimpleDraweeView coverImage4 = helper.getView(R.id.iv_icon4);
        // All four book covers start hidden each bind, so a reused cell that showed more covers
        // does not keep them.
        coverImage1.setVisibility(View.GONE);
        coverImage2.setVisibility(View.GONE);
        coverImage3.setVisibility(View.GONE);
        coverImage4.setVisibility(View.GONE);
        ImageView coverImageBg = helper.getView(R.id.iv_border);
        ImageView otherImage = helper.getView(R.id.iv_other);
        TextView otherText = helper.getView(R.id.tv_other);
        LinearLayout coverGroup = helper.getView(R.id.ll_book_list);
        // Book-list form: the single cover, free tag, update dot and update line are hidden, and
        // the cover group, border and description are shown.
        if (bean.isBook) {
            iconImageVipIcon.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_circle, View.GONE);
            iconImage.setVisibility(View.GONE);
            coverGroup.setVisibility(View.VISIBLE);
            coverImageBg.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            otherImage.setVisibility(View.GONE);
            updateView.setVisibility(View.GONE);
            otherImage.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);

            BookListBean bookListBean = bean.bookBean;
            // When bookBean is null only the visibility changes above apply, and tv_name and
            // tv_desc are left as they were.
            if (bookListBean != null) {
                List<BookComicInfoBean> comic_info = bookListBean.comic_info;
                // A null or empty comic list shows the placeholder image and text instead of
                // covers.
                if (comic_info == null || comic_info.isEmpty()) {
                    otherImage.setVisibility(View.VISIBLE);
                    otherText.setVisibility(View.VISIBLE);
                    otherImage.setImageResource(R.mipmap.ico_kong_cat);
                } else {

                    if (comic_info.size() > 0) {
                        // Covers fill in list order up to four; for example, three entries show
                        // covers 1 to 3 and leave cover 4 hidden, and entries past the fourth are
                        // not shown.
                        coverImage1.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(coverImage1, Utils.replaceFrontUrl_3_4(comic_info.get(0).comic_id));
                    }
                    if (comic_info.size() > 1) {
                        coverImage2.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(coverImage2, Utils.replaceFrontUrl_3_4(comic_info.get(1).comic_id));
                    }
                    if (comic_info.size() > 2) {
                        coverImage3.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(coverImage3, Utils.replaceFrontUrl_3_4(comic_info.get(2).comic_id));
                    }
                    if (comic_info.size() > 3) {
                        coverImage4.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(coverImage4, Utils.replaceFrontUrl_3_4(comic_info.get(3).comic_id));
                    }
                }
                helper.setText(R.id.tv_name, bookListBean.title);
                // The count comes from comic_num, not from the size of comic_info.
                helper.setText(R.id.tv_desc, mContext.getString(R.string.kmh_book_collect_num, bookListBean.comic_num));
            }

        } else {
            // Single-comic form: one sized cover plus an update line, with the book-list views
            // hidden.
            iconImage.setVisibility(View.VISIBLE);
            coverGroup.setVisibility(View.GONE);
            coverImageBg.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            otherImage.setVisibility(View.GONE);
            updateView.setVisibility(View.VISIBLE);
            otherImage.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);

            // App.isShowFreeTag decides the free tag per comic_id on each bind.
            if (App.getInstance().isShowFreeTag(bean.comic_id)) {
                iconImageVipIcon.setVisibility(View.VISIBLE);
            } else {
                iconImageVipIcon.setVisibility(View.GONE);
            }

            //漫画对象
            Utils.setDraweeImage(iconImage, Utils.replaceFrontUrl_3_4(bean.comic_id), imageWidth, imageHeight);
            helper.setText(R.id.tv_name, bean.comic_name);
            // The update line combines a relative time from newest_create_date with the newest
            // chapter name.
            updateView.setText(mContext.getString(R.string.kmh_book_collect_update, DateHelper.getInstance().getRencentTime(bean.newest_create_date), bean.newest_chapter_name));
            if (bean.isUpdate) {
                helper.setVisibility(R.id.tv_circle, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tv_circle, View.GONE);
            }
        }

        // Runs after either branch and overrides it, so an item with isLast shows the add
        // placeholder even if isBook is also set.
        if (bean.isLast) {
            iconImageVipIcon.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_circle, View.GONE);
            coverGroup.setVisibility(View.GONE);
            iconImage.setVisibility(View.GONE);
            coverImageBg.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
            otherImage.setVisibility(View.VISIBLE);
            updateView.setVisibility(View.GONE);
            otherImage.setVisibility(View.VISIBLE);
            otherText.setVisibility(View.GONE);
            otherImage.setImageResource(R.mipmap.ico_tianjia_big);
            // The title comes from a string resource rather than the bean.
            helper.setText(R.id.tv_name, R.string.kmh_book_collect_add_book);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLast is tested first, so the placeholder never opens a detail page.
                if (bean.isLast) {
                    // The request goes out as an Intent on the default EventBus; whatever
                    // subscribes to Intent events there handles it.
                    EventBus.getDefault().post(new Intent("ACTION_TO_BOOK_CREATE"));
                } else if (bean.isBook) {
                    // mContext must be an Activity for this cast.
                    KMHBookDetailActivity.startActivity((Activity) mContext, bean.bookBean);
                } else {
                    Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false, "collection");
                }
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Integer header) {
        // The Integer header value fills the placeholder in msg_comic_hide, and tapping the header
        // needs mContext to be an Activity.
        helper.setText(R.id.tv_subscribe_remind, mContext.getString(R.string.msg_comic_hide, header));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_subscribe_remind));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_hint));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startStoreCardActivity((Activity) mContext, 4, 0);
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object footer) {

    }


    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void setList(List<CollectionBean> list) {
        // The listener hears the empty flag before super.setList swaps in the new list.
        if (null != dataChangeListener) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        }
        super.setList(list);
    }

    /**
     * True for null or a zero-size list, false otherwise.
     */
    public boolean isEmptyData(List<CollectionBean> list) {
        boolean empty = false;
        if (null == list || list.size() == 0) empty = true;
        return empty;
    }
}
