/*
 * Binds watched-video history records into rows with a cover, the title, the last watched chapter
 * and a relative time. Tapping a row's ll_collection area opens that video's detail screen. Before
 * clear, removeItem and setList reach the base adapter, the optional listener is told whether the
 * list is about to become empty, so a caller can switch to an empty state. The listener gets the
 * state worked out before the change is applied.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.List;

public class MineHistoryListVideoAdapter extends CanRVAdapter<VCRecordModel> {
    /**
     * Both cover sizes are converted from dp once per adapter, so every row asks for the same
     * 105×140 dp image.
     */
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);

    public MineHistoryListVideoAdapter(RecyclerView recyclerView) {
        this(recyclerView, R.layout.item_list_mine_history);
    }

    /**
     * For a flavour that shows the same row in its own layout.
     */
    protected MineHistoryListVideoAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCRecordModel bean) {

        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item), bean.cover, coverWidth, coverHeight);
        helper.setVisibility(R.id.iv_video, View.VISIBLE);
        helper.setText(R.id.tv_name, bean.comicName);
        helper.setVisibility(R.id.ll_icon, View.VISIBLE);
        helper.setVisibility(R.id.tv_history_read, View.VISIBLE);

        TextView tvHint = (TextView) helper.getView(R.id.tv_hint);
        // Title and name are joined with a space and trimmed, so a missing part leaves no stray
        // space. With both null the result is empty, and the not-yet-watched hint is shown instead
        // of the watched-up-to hint.
        String chapterName = ((bean.chapterTitle == null ? "" : bean.chapterTitle) + " "
                + (bean.chapterName == null ? "" : bean.chapterName)).trim();
        if (TextUtils.isEmpty(chapterName)) {
            tvHint.setText("尚未观看");
        } else {
            tvHint.setText("观看至");
        }
        helper.setText(R.id.tv_history_read, chapterName);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.recordTime));
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // The comic id is passed as a string, taken from the record this row was last
                // bound to.
                ComicVideoDetailsActivity.startActivity(mContext, String.valueOf(bean.comicId));
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }


    private BookCollectDataChangeListener dataChangeListener;

    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void clear() {
        if (dataChangeListener != null) {
            dataChangeListener.onBookCollectDataChangeListener(true);
        }
        super.clear();
    }

    @Override
    public void removeItem(VCRecordModel o) {
        if (dataChangeListener != null) {
            // This runs before the item is removed, so a size of 1 or less means the list will be
            // empty afterwards. For example, removing the last remaining record reports true.
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData());
        }
        super.removeItem(o);
    }

    @Override
    public void setList(List<VCRecordModel> newDataList) {
        if (dataChangeListener != null) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(newDataList));
        }
        super.setList(newDataList);
    }

    /**
     * Counts one remaining item as empty because removeItem calls it before removing. It returns
     * false when there is no list at all.
     */
    public boolean isEmptyData() {
        return getList() != null && getList().size() <= 1;
    }

    public boolean isEmptyData(List<VCRecordModel> newDataList) {
        return newDataList == null || newDataList.size() == 0;
    }
}
