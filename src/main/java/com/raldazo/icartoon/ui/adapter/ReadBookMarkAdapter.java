/*
 * Lists the reader's bookmarks on the reading screen, each showing its chapter name and a 1-based,
 * zero-padded page number. Tapping a row first notifies the listener, then, if the activity is
 * still running and the chapter is in its item map, moves the reader to that chapter and page.
 * Tapping the delete icon only notifies the listener, which receives the clicked view so it can
 * tell the two taps apart. The row layout is chosen by PlatformBean.isKmh().
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.ui.read.ReadActivity;

import java.util.List;

public class ReadBookMarkAdapter extends CanRVAdapter<BookMarkBean> {
    private ReadActivity mActivity;
    private onClickBookMarkListener itemListener;

    /**
     * Replaces the backing list and refreshes every row.
     */
    public void setNewList(List<BookMarkBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setItemListener(onClickBookMarkListener itemListener) {
        this.itemListener = itemListener;
    }

    public ReadBookMarkAdapter(RecyclerView recyclerView, ReadActivity activity) {
        super(recyclerView, PlatformBean.isKmh() ? R.layout.kmh_item_read_bookmark : R.layout.item_read_bookmark);
        this.mActivity = activity;
    }

    @Override
    protected void setView(final CanHolderHelper holderHelper, final int position, final BookMarkBean item) {
        final View clickView = holderHelper.getView(R.id.root_view);
        // readPage is 0-based: page 0 shows "01" and page 9 shows "10".
        if ((item.readPage + 1) < 10) {
            holderHelper.setText(R.id.tv_comic_chapter_pager, mContext.getString(R.string.read_page_book_mark, getChapterName(item.read_chapter_name), "0" + (item.readPage + 1)));
        } else {
            holderHelper.setText(R.id.tv_comic_chapter_pager, mContext.getString(R.string.read_page_book_mark, getChapterName(item.read_chapter_name), (item.readPage + 1) + ""));
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens, not even the listener call, once the activity is null or
                // finishing.
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (itemListener != null) {
                        itemListener.onClickBookMark(position, item, view);
                    }
                    // The chapter id is turned into a String to key the activity's item map; a
                    // missing chapter means no jump.
                    ChapterListItemBean bean = mActivity.getItemMap().get(String.valueOf(item.read_chapter_id));
                    if (bean != null) {
                        mActivity.resetCurrentReadChapterItem(bean, item.readPage);
                    }
                }
            }
        });
        holderHelper.getView(R.id.iv_del_book_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onClickBookMark(position, item, view);
                }
            }
        });
    }

    /**
     * A null or empty name gives ""; otherwise the localised ordinal marker is prefixed unless the
     * name already contains it. mActivity must be non-null for a non-empty name.
     */
    private String getChapterName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            String sort = mActivity.getString(R.string.msg_sort_di);//第
            if (str.contains(sort)) {
                return str;
            } else {
                return sort + str;
            }
        }
    }

    /**
     * Left empty because both click listeners are set per bind in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper canViewHolder) {

    }


    /**
     * 页签点击事件
     */
    public interface onClickBookMarkListener {
        /**
         * position is the adapter position at bind time; view tells a row tap from a delete tap.
         */
        void onClickBookMark(int position, BookMarkBean bean, View view);
    }
}
