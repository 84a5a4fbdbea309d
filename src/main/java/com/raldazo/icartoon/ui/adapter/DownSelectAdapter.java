/*
 * Lists a comic's chapters for choosing which to download. Each row shows read progress or a new
 * or unread badge, a lock for paid chapters, a marker on the last read chapter, and a selection
 * icon. The selection is a set of chapter ids: a row tap toggles its id and reports the count
 * through OnCheckAllListener, while selectAll and cancelAll edit it in bulk and rebind. Rows with
 * status 1, 2 or 4 are drawn as selected and take no taps.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;

import java.util.HashSet;
import java.util.Set;

public class DownSelectAdapter extends CanRVAdapter<DownLoadItemBean> {

    private Set<String> selectSet = new HashSet<>();
    private OnCheckAllListener onCheckAllListener;
    /**
     * Set by selectAll, cancelAll and row taps; a tap compares the count against canSelectNum
     * rather than the row count.
     */
    private boolean isSelectAll = false;
    private boolean isCancelAll = false;
    private final int padding;

    public void setReadChapterId(String readChapterId) {
        this.readChapterId = readChapterId;
    }

    private String readChapterId;

    public DownSelectAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_detail_down_child);
        padding = PhoneHelper.getInstance().dp2Px(10);
    }

    public int getCanSelectNum() {
        return canSelectNum;
    }

    public void setCanSelectNum(int canSelectNum) {
        this.canSelectNum = canSelectNum;
    }

    /**
     * Supplied by the caller as the number of chapters a tap must reach for the selection to count
     * as full.
     */
    private int canSelectNum;

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    /**
     * Adds every chapter whose status is not 1, 2, 3 or 4. It returns true whenever the set is
     * non-empty afterwards, including when nothing new was added but earlier picks remain.
     */
    public boolean selectAll() {
        for (DownLoadItemBean downloadItemBean : getList()) {
            if(downloadItemBean.status == 4 ||downloadItemBean.status == 1 ||downloadItemBean.status == 3 ||downloadItemBean.status == 2){
                continue;
            }else{
                selectSet.add(downloadItemBean.chapter_id);
            }
        }
        notifyDataSetChanged();
        isSelectAll = !selectSet.isEmpty();
        return isSelectAll;
    }

    public void cancelAll() {
        isSelectAll = false;
        selectSet.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public Set<String> getSelectSet() {
        return selectSet;
    }

    /**
     * Unlike cancelAll, this neither rebinds nor resets isSelectAll.
     */
    public void clearSelect() {
        selectSet.clear();
    }


    /**
     * Adds the id without a rebind, so icons change on the next bind.
     */
    public void addSet(DownLoadItemBean bean) {
        selectSet.add(bean.chapter_id);
    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, final DownLoadItemBean bean) {

        ChapterListItemBean bean1 = bean.itemBean;
        TextView tv_read = helper.getTextView(R.id.tv_read_progress);
        tv_read.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_detail_chapter_pre_bg1));
        tv_read.setTextColor(mContext.getResources().getColor(R.color.colorYellowChapter));
        // create_date is compared in seconds; a chapter counts as new when created less than
        // 1296000 seconds (15 days) ago.
        boolean isNew = ((System.currentTimeMillis() / 1000 - bean1.create_date) < 1296000);
        if (bean1.readPages != 0) {
            try {
                // Read percentage of the page count, capped at 100; 15 pages read of 20 gives 75%,
                // and reaching 100 switches to the finished background and colour.
                int progress = Math.min((int) ((float) bean1.readPages / bean1.end_num * 100), 100);
                helper.setText(R.id.tv_read_progress, progress + "%");
                if (progress == 100) {
                    tv_read.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_detail_chapter_pre_bg3));
                    tv_read.setTextColor(mContext.getResources().getColor(R.color.colorBlackD));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isNew) {
            helper.setText(R.id.tv_read_progress, R.string.msg_update);
            tv_read.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_read.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_detail_chapter_pre_bg2));
        } else {
            helper.setText(R.id.tv_read_progress, R.string.msg_unread);
        }
        if (!TextUtils.isEmpty(readChapterId)) {
            if (readChapterId.equals(bean.chapter_id)) {
                helper.setVisibility(R.id.iv_read, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_read, View.GONE);
            }
        } else {
            helper.setVisibility(R.id.iv_read, View.GONE);
        }

        final ImageView ivStatus = helper.getImageView(R.id.iv_down);
        helper.setText(R.id.tv_child, bean.chapter_name);
        // The lock is hidden only when both prices are zero or below; isRecharge chooses between
        // the two lock icons.
        if (bean1.price <= 0 && bean1.download_price <= 0) {//免费
            helper.setVisibility(R.id.iv_chapter_lock, View.GONE);
        } else {
            helper.setVisibility(R.id.iv_chapter_lock, View.VISIBLE);
            if (bean1.isRecharge) {
                helper.setImageResource(R.id.iv_chapter_lock, R.mipmap.icon_detail_lock2);
            } else {
                helper.setImageResource(R.id.iv_chapter_lock, R.mipmap.icon_detail_lock1);
            }
        }
        // The tap listener is set on every bind so a recycled row never keeps the previous bean's
        // handler; the status check below then removes it for busy or finished rows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSet.contains(bean.chapter_id)) {
                    ivStatus.setImageResource(R.mipmap.icon_detail_wxxz1);
                    selectSet.remove(bean.chapter_id);
                } else {
                    ivStatus.setImageResource(R.mipmap.icon_detail_xzw2);
                    selectSet.add(bean.chapter_id);
                }
                int size = selectSet.size();
                // With canSelectNum 10, the tenth selected chapter sets isSelectAll to true.
                isSelectAll = size >= canSelectNum;
                boolean isSelectData = size > 0;
                if (onCheckAllListener != null) {
                    onCheckAllListener.onCheckAll(size, isSelectAll, isSelectData);
                }
            }
        });



        // Rows with status 1, 2 or 4 are drawn with the selected icon but their ids are not added
        // to the set.
        if(bean.status == 1 || bean.status == 2){
            ivStatus.setImageResource(R.mipmap.icon_detail_xzw2);
            helper.getConvertView().setOnClickListener(null);
        }else if(bean.status == 4){
            ivStatus.setImageResource(R.mipmap.icon_detail_xzw2);
            helper.getConvertView().setOnClickListener(null);

        }else if (selectSet.contains(bean.chapter_id)) {
            ivStatus.setImageResource(R.mipmap.icon_detail_xzw2);
        } else {
            ivStatus.setImageResource(R.mipmap.icon_detail_wxxz1);
        }
    }

    /**
     * Nothing is registered here; row taps are wired in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
