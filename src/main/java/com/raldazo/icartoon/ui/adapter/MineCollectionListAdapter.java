/*
 * Shows collected comics as list rows under a header. Each row has a cover, the latest chapter,
 * the age of the newest chapter, an update badge, a free tag, and a clock-in badge styled by
 * getClockStatus. A manage mode adds multi-select: selectSet holds the chosen items, and each
 * checkbox change reports the count, a select-all flag and a has-selection flag to
 * OnCheckAllListener. selectorAll and clearSelect rewrite the set and then rebind every row. In
 * manage mode, taps on the row or on the clock badge toggle the checkbox; otherwise they open the
 * detail screen or startDetailActivityDoClock.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionListAdapter extends CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> {
    /**
     * Chosen items in pick order; the contains checks in the checkbox listener keep each bean in
     * the list at most once.
     */
    private List<CollectionBean> selectSet;
    private OnCheckAllListener onCheckAllListener;
    private boolean mIsManagerBook;
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public MineCollectionListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_mine_colleciton, R.layout.view_my_subscribe_header1, 0);
        selectSet = new ArrayList<>();
    }

    /**
     * Only stores the flag. Click handlers read it live, but checkbox visibility changes only when
     * rows are bound again.
     */
    public void setManagerBook(boolean isManagerBook) {
        mIsManagerBook = isManagerBook;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    /**
     * Rebinding unchecks every checked checkbox in manage mode, which fires the listener and
     * reports a count of zero.
     */
    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Fills the selection with every item of getList(), then rebinds so all checkboxes show
     * checked. An empty list leaves it empty.
     */
    public void selectorAll() {
        selectSet.clear();
        for (int i = 0; i < getList().size(); i++) {
            selectSet.add(getList().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a caller that edits it changes the adapter's selection.
     */
    public List<CollectionBean> getSelectorAll() {
        if (selectSet == null) {
            selectSet = new ArrayList<>();
        }
        return selectSet;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Integer comic_num) {
        helper.setText(R.id.tv_subscribe_remind, mContext.getString(R.string.msg_comic_hide, comic_num));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏漫画
                Utils.startStoreCardActivity((Activity) mContext, 4, 0);
            }
        });
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final CollectionBean bean) {
        SimpleDraweeView sdv_head = helper.getView(R.id.iv_item);
        AppCompatCheckBox check = helper.getView(R.id.iv_selector_comic);
        Utils.setDraweeImage(sdv_head, Utils.replaceFrontUrl_3_4(bean.comic_id), w, h);
        helper.setText(R.id.tv_name, bean.comic_name);

        // The label before the chapter name comes from a fixed string resource and is set again on
        // every bind.
        helper.setText(R.id.tv_read_position_before, R.string.comic_update2);
        helper.setText(R.id.tv_read_position, bean.newest_chapter_name);
        // Both branches set visibility because a recycled row keeps the previous item's badge
        // state.
        if (bean.isUpdate) {
            helper.setVisibility(R.id.tv_update, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_update, View.GONE);
        }
        if (App.getInstance().isShowFreeTag(bean.comic_id)) {
            helper.setVisibility(R.id.iv_free_tag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_free_tag, View.GONE);
        }
        // getRencentTime turns newest_create_date into the text shown as the chapter's age.
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.newest_create_date));

        TextView tv_status = helper.getView(R.id.tv_subscribe_clock);
        // The cast requires the parent of tv_subscribe_clock to be a RelativeLayout, or it throws
        // ClassCastException. The badge is reset to a 60 dp square on every bind.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tv_status.getLayoutParams();
        rlp.height = PhoneHelper.getInstance().dp2Px(60);
        rlp.width = PhoneHelper.getInstance().dp2Px(60);
        tv_status.setLayoutParams(rlp);
        // Status 2 and status 3 each get their own background, text and text color, and status 3
        // inserts clockDays into its text. Every other value, including unexpected ones, falls to
        // the default branch.
        int clockStatus = DateHelper.getInstance().getClockStatus(bean.clockTime);
        switch (clockStatus) {
            case 2:
                tv_status.setBackgroundResource(R.drawable.shape_subscriber_clock_bg_night);
                tv_status.setText(R.string.clock_subscriber_desc_night);
                tv_status.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                tv_status.setBackgroundResource(R.drawable.shape_subscriber_clock_bg_continue);
                tv_status.setText(mContext.getString(R.string.clock_subscriber_desc_continue, String.valueOf(bean.clockDays)));
                tv_status.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                break;
            default:
                tv_status.setBackgroundResource(R.drawable.shape_subscriber_clock_bg_day);
                tv_status.setText(R.string.clock_subscriber_desc_day);
                tv_status.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                break;
        }

        if (mIsManagerBook) {
            helper.setVisibility(R.id.iv_selector_comic, View.VISIBLE);
            // Installed before setChecked so that restoring this row's state on a recycled view
            // runs this bean's listener, not the previous bean's, which would edit the wrong
            // selection entry.
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectSet.contains(bean)) {
                            selectSet.add(bean);
                        }
                    } else {
                        if (selectSet.contains(bean)) {
                            selectSet.remove(bean);
                        }
                    }
                    // Select-all is reported once the selection size is at least getList().size().
                    boolean isSelectAll = selectSet.size() >= getList().size();
                    // True whenever at least one item is selected.
                    boolean isDelete = selectSet.size() > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(selectSet.size(), isSelectAll, isDelete);
                    }
                }
            });
            // Restores the checked state from selectSet. If it differs from the recycled view's
            // state, the listener fires and reports again; its contains checks prevent duplicates.
            check.setChecked(selectSet.contains(bean));
        } else {
            helper.setVisibility(R.id.iv_selector_comic, View.GONE);
        }

        // In manage mode the tap toggles the checkbox and so runs the listener above; otherwise it
        // opens the detail screen tagged "collection".
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsManagerBook) {
                    check.toggle();
                } else {
                    Utils.startDetailActivity(view, mContext, bean.comic_id, bean.comic_name, "collection");
                }
            }
        });

        // The clock badge follows the same manage-mode rule as the row. Otherwise it calls
        // startDetailActivityDoClock with only the comic id.
        helper.getView(R.id.tv_subscribe_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsManagerBook) {
                    check.toggle();
                } else {
                    Utils.startDetailActivityDoClock(view, mContext, bean.comic_id);
                }
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
    }


}
