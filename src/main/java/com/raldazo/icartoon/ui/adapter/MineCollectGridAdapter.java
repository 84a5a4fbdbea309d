/*
 * Shows collected comics in a three-column grid under a header row, with a manage mode for
 * multi-select. selectSet holds the chosen CollectionBean items, and checkbox changes, selectorAll
 * and clearSelect all edit it. Each checkbox change reports the selected count, a select-all flag
 * and a has-selection flag to OnCheckAllListener. setManagerBook only stores a flag: click
 * handlers read it live, but checkbox visibility changes only when a cell is bound again. Outside
 * manage mode, tapping a cell opens the comic detail screen.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class MineCollectGridAdapter extends CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> {
    /**
     * Chosen items in the order they were picked; the contains checks in the checkbox listener
     * keep each bean in the list at most once.
     */
    private List<CollectionBean> selectSet;
    private OnCheckAllListener onCheckAllListener;
    private boolean mIsManagerBook;
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    private final int height;//cover height at 3:4 for a three-column grid

    public MineCollectGridAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_grid_mine_colleciton, R.layout.view_my_subscribe_header, 0);
        // Splits the screen width, minus 40 dp of spacing, across three columns. Example: a 1080
        // px screen with dp2Px(40) returning 120 gives (1080 - 120) / 3 = 320 px; the next step
        // gives (320 / 3.0) * 4 = 426.67, truncated to 426 px.
        int itemwidth = (AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3;
        height = (int) ((itemwidth / 3.0f) * 4.0f);
        selectSet = new ArrayList<>();
    }

    /**
     * Does not notify the adapter; visible cells show or hide their checkbox only once they are
     * rebound.
     */
    public void setManagerBook(boolean isManagerBook) {
        mIsManagerBook = isManagerBook;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    /**
     * Rebinding sets every checkbox in manage mode back to unchecked. For cells that were checked,
     * that fires the listener, which reports the new zero count.
     */
    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies every item of getList() into the selection, then rebinds so each checkbox shows
     * checked. An empty list leaves the selection empty.
     */
    public void selectorAll() {
        selectSet.clear();
        for (int i = 0; i < getList().size(); i++) {
            selectSet.add(getList().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that edits it changes the selection
     * directly.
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
        SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
        // The cover height is forced on every bind so each cell gets the computed 3:4 height
        // whatever the layout file says.
        ViewGroup.LayoutParams layoutParams = iv_item.getLayoutParams();
        layoutParams.height = height;
        iv_item.setLayoutParams(layoutParams);
        AppCompatCheckBox check = helper.getView(R.id.iv_selector_comic);
        Utils.setDraweeImage(iv_item, Utils.replaceFrontUrl_3_4(bean.comic_id), w, h);
        helper.setText(R.id.tv_comic_title, bean.comic_name);

        helper.setText(R.id.tv_chapter_name, bean.newest_chapter_name);
        // Both branches set visibility because a recycled cell keeps the previous item's badge
        // state.
        if (bean.isUpdate) {
            helper.setVisibility(R.id.tv_comic_upadte, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_comic_upadte, View.GONE);
        }
        if (App.getInstance().isShowFreeTag(bean.comic_id)) {
            helper.setVisibility(R.id.iv_free_tag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_free_tag, View.GONE);
        }


        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In manage mode a tap toggles the checkbox, which runs the change listener
                // installed below and so updates selectSet.
                if (mIsManagerBook) {
                    check.toggle();
                } else {
                    Utils.startDetailActivity(view, (Activity) mContext, bean.comic_id, bean.comic_name, false, "collection");
                }
            }
        });

        if (mIsManagerBook) {
            helper.setVisibility(R.id.iv_selector_comic, View.VISIBLE);
            // This listener is installed before setChecked on purpose. On a recycled cell,
            // restoring this bean's state then runs this bean's listener, not the previous bean's,
            // which would otherwise edit the wrong entry in selectSet.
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
                    // Select-all is reported as soon as the selection size reaches
                    // getList().size(), so the comparison uses >= rather than ==.
                    boolean isSelectAll = selectSet.size() >= getList().size();
                    // True whenever at least one item is selected.
                    boolean isDelete = selectSet.size() > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(selectSet.size(), isSelectAll, isDelete);
                    }
                }
            });
            // Restores the checked state from selectSet. If it differs from the recycled cell's
            // state, the listener fires and reports the counts again; its contains checks keep
            // that from adding duplicates.
            check.setChecked(selectSet.contains(bean));
        } else {
            helper.setVisibility(R.id.iv_selector_comic, View.GONE);
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
    }


}
