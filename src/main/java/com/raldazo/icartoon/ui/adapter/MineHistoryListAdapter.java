/*
 * Binds reading-history comics as list rows. Each row shows a cover built from the comic id, the
 * name, a free tag when App.isShowFreeTag allows, the last-read chapter, and a relative time. It
 * tells an optional listener whether the data is empty or about to become empty on clear, removal
 * or replacement. Tapping a row opens the comic detail page with the source string history. Long
 * clicks are reported from the ll_collection container.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class MineHistoryListAdapter extends CanRVAdapter<CollectionBean> {

    private BookCollectDataChangeListener dataChangeListener;

    /**
     * Decode size for the cover, 105 by 140 dp, computed once per adapter.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public MineHistoryListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_mine_history);
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, CollectionBean mBean) {
        Utils.setDraweeImage((SimpleDraweeView) canHolderHelper.getView(R.id.iv_item), Utils.replaceFrontUrl_3_4(mBean.comic_id), w, h);

        canHolderHelper.setText(R.id.tv_name, mBean.comic_name);
        if (App.getInstance().isShowFreeTag(mBean.comic_id)) {
            canHolderHelper.setVisibility(R.id.iv_free_tag, View.VISIBLE);
        } else {
            canHolderHelper.setVisibility(R.id.iv_free_tag, View.GONE);
        }
        canHolderHelper.setVisibility(R.id.ll_icon, View.VISIBLE);
        canHolderHelper.setVisibility(R.id.tv_history_read, View.VISIBLE);
        String text;
        String name = mBean.read_chapter_name;
        // An empty or null read_chapter_name is replaced with the not-read string, so the line is
        // never blank.
        if (TextUtils.isEmpty(name)) {
            name = mContext.getString(R.string.not_read);
        }
        text = name;

        canHolderHelper.setText(R.id.tv_history_read, text);
        // A collection_time of 0 falls back to newest_create_date, which is also logged, for the
        // relative time. Otherwise collection_time is formatted.
        if (mBean.collection_time == 0) {
            LogUtil.e(mBean.newest_create_date);
            canHolderHelper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(mBean.newest_create_date));
        } else {
            canHolderHelper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(mBean.collection_time));
        }


        canHolderHelper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity here, so the adapter needs an Activity context.
                Utils.startDetailActivity(v, (Activity) mContext, mBean.comic_id, mBean.comic_name, false, "history");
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
        // Clearing always reports empty, and does so before the list is emptied.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(true);
        super.clear();
    }

    @Override
    public void removeItem(CollectionBean item) {
        // Checked before the removal runs. A size of 1 or less means the list will be empty
        // afterwards, and a null list gives false.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData());
        super.removeItem(item);
    }

    @Override
    public void setList(List<CollectionBean> list) {
        // Reports on the list being set, not the current one. Null or zero size counts as empty.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        super.setList(list);
    }

    public boolean isEmptyData() {
        return getList() != null && getList().size() <= 1;
    }

    public boolean isEmptyData(List<CollectionBean> list) {
        return list == null || list.size() == 0;
    }

}
