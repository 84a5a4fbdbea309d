/*
 * Binds the user's free-reading history, one row per FreeReadingHistoryBean showing cover, names,
 * date, source and read status. Tapping a row opens FreeReadingHistoryDetailActivity with that
 * row's bean. The setList and addMoreList overrides update lastPosition to point at the final row
 * before handing the list to the base adapter, so setView can give that row a different divider.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.FreeReadingHistoryBean;
import com.raldazo.icartoon.ui.freereading.FreeReadingHistoryDetailActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class FreeReadingHistoryAdapter extends CanRVAdapter<FreeReadingHistoryBean> {
    /**
     * Index of the final row; it is -1 before any list is set and is left unchanged when a null
     * list is passed.
     */
    private int lastPosition = -1;
    private BaseActivity mActivity;

    public FreeReadingHistoryAdapter(RecyclerView mRecyclerView, BaseActivity mActivity) {
        super(mRecyclerView, R.layout.item_free_reading_history);
        this.mActivity = mActivity;
    }

    @Override
    protected void setView(CanHolderHelper helper, int layoutPosition, final FreeReadingHistoryBean bean) {
        SimpleDraweeView sdv_book_cover = (SimpleDraweeView) helper.getView(R.id.sdv_book_cover);
        // The cover URL is derived from the comic id.
        Utils.setDraweeImage(sdv_book_cover, Utils.replaceFrontUrl_3_4(bean.getComic_id()));
        helper.setText(R.id.tv_book_name, bean.getComic_name());
        helper.setText(R.id.tv_book_chapter, bean.getChapter_name());
        helper.setText(R.id.tv_date, DateHelper.getInstance().getTimeString9(bean.getCreate_time()));
        helper.setText(R.id.tv_get_source, bean.getAction_name());
        // An isread value of 0 shows the not-yet icon; any other value shows the done icon.
        if (bean.getIsread() == 0) {
            helper.setImageResource(R.id.iv_get_status, R.mipmap.icon_free_no);
        } else {
            helper.setImageResource(R.id.iv_get_status, R.mipmap.icon_free_yes);
        }
        if (layoutPosition == lastPosition) {
            helper.setVisibility(R.id.line, View.GONE);
            helper.setVisibility(R.id.line_last_cross, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.line, View.VISIBLE);
            helper.setVisibility(R.id.line_last_cross, View.GONE);
        }
        helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean travels under the intent_bean extra key.
                Utils.startActivity(v, mActivity, new Intent(mActivity, FreeReadingHistoryDetailActivity.class).putExtra("intent_bean", bean));
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    public void setList(List<FreeReadingHistoryBean> list) {
        if (list != null) {
            // Example: a 10-item list sets lastPosition to 9.
            lastPosition = list.size() - 1;
        }
        super.setList(list);
    }

    public void addMoreList(List<FreeReadingHistoryBean> list) {
        if (list != null) {
            // Computed before super.addMoreList appends, so getList() still returns the old size;
            // example: 10 shown plus 5 new gives lastPosition 14.
            lastPosition = getList().size() + list.size() - 1;
        }
        super.addMoreList(list);
    }

}
