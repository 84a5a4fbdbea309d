/*
 * Binds reading-history records to list cells showing a cover derived from the comic id, a free
 * tag, the last read chapter and a relative time. Tapping the cell opens the comic's detail page,
 * and tapping the icon area resumes reading. clear, removeItem and setList each tell an optional
 * BookCollectDataChangeListener whether the list is or will be empty, and do so before delegating
 * to CanRVAdapter.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import java.util.List;

public class KMHMineHistoryListAdapter extends CanRVAdapter<CollectionBean> {
    private final int itemWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int itemHeight = PhoneHelper.getInstance().dp2Px(140);
    private BookCollectDataChangeListener dataChangeListener;

    public KMHMineHistoryListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_list_mine_history);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final CollectionBean bean) {
        //封面
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_item);
        // The cover URL is built only from comic_id through replaceFrontUrl_3_4 and requested at
        // 105 by 140 dp.
        Utils.setDraweeImage(simpleDraweeView, Utils.replaceFrontUrl_3_4(bean.comic_id), itemWidth, itemHeight);

        helper.setText(R.id.tv_name, bean.comic_name);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_hint));

        // Visibility is set in both branches because the holder is reused across rows.
        if(App.getInstance().isShowFreeTag(bean.comic_id)){
            helper.setVisibility(R.id.iv_free_tag, View.VISIBLE);
        }else {
            helper.setVisibility(R.id.iv_free_tag, View.GONE);
        }
        helper.setVisibility(R.id.ll_icon, View.VISIBLE);
        helper.setVisibility(R.id.tv_history_read, View.VISIBLE);
        String s = bean.read_chapter_name;
        // A null or empty chapter name falls back to the not_read string.
        helper.setText(R.id.tv_history_read, TextUtils.isEmpty(s) ? mContext.getString(R.string.not_read) : s);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_history_read));


        // A collection_time of 0 makes the cell format and log the record's newest_create_date
        // instead.
        if (bean.collection_time == 0) {
            LogUtil.e( bean.newest_create_date);
            helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.newest_create_date));
        } else {
            helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.collection_time));
        }
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_time));

        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity, so this tap throws ClassCastException unless the
                // RecyclerView's context is an Activity. The literal "history" is passed along
                // with the comic id and name.
                Utils.startDetailActivity(view, (Activity) mContext, bean.comic_id, bean.comic_name, false, "history");
            }
        });
        helper.getView(R.id.ll_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // Reading resumes from read_chapter_id, the chapter whose name is shown in
                // tv_history_read.
                Utils.toRead(bean.comic_id, bean.read_chapter_id, mContext);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }

    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void clear() {
        // The listener runs before super.clear, always with true, since the list is about to be
        // emptied.
        if (dataChangeListener != null) {
            dataChangeListener.onBookCollectDataChangeListener(true);
        }
        super.clear();
    }

    @Override
    public void removeItem(CollectionBean item) {
        // This runs before the item is removed, so isEmptyData() sees the current size. A list of
        // 1 reports true because removing its item leaves nothing; a list of 3 reports false.
        if (dataChangeListener != null) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData());
        }
        super.removeItem(item);
    }

    @Override
    public void setList(List<CollectionBean> lists) {
        // The incoming list is checked, not the current one, because super.setList has not
        // replaced it yet.
        if (dataChangeListener != null) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(lists));
        }
        super.setList(lists);
    }

    public boolean isEmptyData() {
        // A null list returns false here, while the overload below treats null as empty.
        if (getList() != null && getList().size() <= 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isEmptyData(List<CollectionBean> lists) {
        if (lists == null || lists.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
