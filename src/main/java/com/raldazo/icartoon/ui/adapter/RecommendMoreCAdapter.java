/*
 * Binds rows in which each row carries a list of books and shows the first four of them side by
 * side in fixed slots item_1 to item_4. setView hides every slot first, then fills one slot per
 * book present, and any entry past the fourth is not shown. onItemClick attaches one click
 * listener per slot view and keeps the slot's current book in a view tag, so a recycled slot opens
 * whichever book was bound last. A click opens the book's web url when it has one, or else its
 * detail page, and in both cases it reports the click together with the BookInfoBean passed to the
 * constructor.
 */
package com.raldazo.icartoon.ui.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class RecommendMoreCAdapter extends CanRVAdapter<List<BookInfoBean.BookListBean>> {
    /**
     * Book list that owns these rows; it is passed along with every click event so the event names
     * the list as well as the book.
     */
    private BookInfoBean bookInfoBean;
    /**
     * Width and height in pixels of each square cover, worked out once from 120dp.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(120);

    public RecommendMoreCAdapter(RecyclerView rv, BookInfoBean bookInfoBean) {
        super(rv, R.layout.item_recommend_morec);
        this.bookInfoBean = bookInfoBean;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, List<BookInfoBean.BookListBean> item) {
        // Hiding all four slots first means a recycled row that had four books but now binds two
        // does not keep showing the old third and fourth slots.
        helper.setVisibility(R.id.item_1, View.GONE);
        helper.setVisibility(R.id.item_2, View.GONE);
        helper.setVisibility(R.id.item_3, View.GONE);
        helper.setVisibility(R.id.item_4, View.GONE);

        // A null or empty list leaves the row with all slots hidden.
        if (CommunityUtils.isEmpty(item)) {
            return;
        }
        if (item.size() > 0) {
            BookInfoBean.BookListBean bookListBean = item.get(0);
            helper.setVisibility(R.id.item_1, View.VISIBLE);
            SimpleDraweeView sdv = helper.getView(R.id.iv_cover_1);
            // The description prefers content and falls back to comic_feature; if both are empty
            // the text view turns INVISIBLE, so it still holds its space and the slot keeps its
            // height.
            String desc = bookListBean.content;
            if (TextUtils.isEmpty(desc)) {
                desc = bookListBean.comic_feature;
            }
            helper.setVisibility(R.id.tv_desc1, TextUtils.isEmpty(desc) ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_desc1, desc);
            helper.setText(R.id.tv_title1, bookListBean.cartoon_name);
            // A non-empty img_url is appended to the comic cover prefix; otherwise the cover
            // address is built from comic_id.
            String img_url = !TextUtils.isEmpty(bookListBean.img_url) ? (Constants.book_cover_comic + bookListBean.img_url) : Utils.replaceFrontUrl_3_4(String.valueOf(bookListBean.comic_id));
            Utils.setDraweeImage(sdv, img_url, w, w);
            onItemClick(helper.getView(R.id.item_1), bookListBean);
        }
        if (item.size() > 1) {
            BookInfoBean.BookListBean bookListBean = item.get(1);
            helper.setVisibility(R.id.item_2, View.VISIBLE);
            SimpleDraweeView sdv = helper.getView(R.id.iv_cover_2);
            String desc = bookListBean.content;
            if (TextUtils.isEmpty(desc)) {
                desc = bookListBean.comic_feature;
            }
            helper.setVisibility(R.id.tv_desc2, TextUtils.isEmpty(desc) ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_desc2, desc);
            helper.setText(R.id.tv_title2, bookListBean.cartoon_name);
            String img_url = !TextUtils.isEmpty(bookListBean.img_url) ? (Constants.book_cover_comic + bookListBean.img_url) : Utils.replaceFrontUrl_3_4(String.valueOf(bookListBean.comic_id));
            Utils.setDraweeImage(sdv, img_url, w, w);
            onItemClick(helper.getView(R.id.item_2), bookListBean);
        }
        if (item.size() > 2) {
            BookInfoBean.BookListBean bookListBean = item.get(2);
            helper.setVisibility(R.id.item_3, View.VISIBLE);
            SimpleDraweeView sdv = helper.getView(R.id.iv_cover_3);
            String desc = bookListBean.content;
            if (TextUtils.isEmpty(desc)) {
                desc = bookListBean.comic_feature;
            }
            helper.setVisibility(R.id.tv_desc3, TextUtils.isEmpty(desc) ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_desc3, desc);
            helper.setText(R.id.tv_title3, bookListBean.cartoon_name);
            String img_url = !TextUtils.isEmpty(bookListBean.img_url) ? (Constants.book_cover_comic + bookListBean.img_url) : Utils.replaceFrontUrl_3_4(String.valueOf(bookListBean.comic_id));
            Utils.setDraweeImage(sdv, img_url, w, w);
            onItemClick(helper.getView(R.id.item_3), bookListBean);
        }
        if (item.size() > 3) {
            BookInfoBean.BookListBean bookListBean = item.get(3);
            helper.setVisibility(R.id.item_4, View.VISIBLE);
            SimpleDraweeView sdv = helper.getView(R.id.iv_cover_4);
            String desc = bookListBean.content;
            if (TextUtils.isEmpty(desc)) {
                desc = bookListBean.comic_feature;
            }
            helper.setVisibility(R.id.tv_desc4, TextUtils.isEmpty(desc) ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_desc4, desc);
            helper.setText(R.id.tv_title4, bookListBean.cartoon_name);
            String img_url = !TextUtils.isEmpty(bookListBean.img_url) ? (Constants.book_cover_comic + bookListBean.img_url) : Utils.replaceFrontUrl_3_4(String.valueOf(bookListBean.comic_id));
            Utils.setDraweeImage(sdv, img_url, w, w);
            onItemClick(helper.getView(R.id.item_4), bookListBean);
        }

    }

    /**
     * Left empty because click handling is attached inside setView through onItemClick.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    private void onItemClick(View view, final BookInfoBean.BookListBean bean) {
        if (view == null || bean == null) {
            return;
        }
        // The book is stored under the view's own id as the key, and the listener reads it back
        // from that tag when clicked, so rebinding only has to swap the tag.
        view.setTag(view.getId(), bean);
        // On API 15 and above a view that already has a listener keeps it and only its tag
        // changes. Below that level hasOnClickListeners does not exist, so a new listener replaces
        // the old one on every bind.
        if (Build.VERSION.SDK_INT >= 15) {
            if (view.hasOnClickListeners()) {
                return;
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookInfoBean.BookListBean bean = (BookInfoBean.BookListBean) v.getTag(v.getId());
                if (!TextUtils.isEmpty(bean.url)) {
                    WebActivity.startActivity(mContext, v, bean.url);
                } else {
                    // A comic_id of "0" opens no page, but the click event below is still
                    // reported.
                    if (!bean.comic_id.equals("0")) {
                        Utils.startDetailActivity(v, mContext, bean.comic_id, bean.cartoon_name, "book_list");
                    }
                }
                UMengHelper.getInstance().onEventComicBookDetailClick(bookInfoBean, bean, mContext, bean.cartoon_name, bean.position);
            }
        });
    }
}
