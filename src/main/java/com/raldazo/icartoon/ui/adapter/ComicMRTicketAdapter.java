/*
 * Shows the amount options for sending monthly tickets or recommendations, using a caller-supplied
 * item layout. setAction picks the unit suffix and icon. selectedOption marks at most one
 * highlighted row, and changes to it rebind all rows. On the KMH platform the highlighted row's
 * view is also kept so clearSelectViewStatus can reset its background directly without a rebind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;

public class ComicMRTicketAdapter extends CanRVAdapter<String> {
    private String mAction;
    /**
     * -1 means no row is selected; any other value is an adapter position compared during binding.
     */
    private int selectedOption;
    /**
     * Only set on the KMH platform, while binding the selected row; it may point at a recycled
     * view once the list scrolls.
     */
    private View selectedConvertView;

    public ComicMRTicketAdapter(RecyclerView rv, final int layoutId) {
        super(rv, layoutId);
        selectedOption = -1;
    }

    /**
     * mAction must be set before binding. With any other action, including null, the count text is
     * not set except at position 3, and the ticket icon is used. For example, "addtuijian" on the
     * Mht platform turns "10" into "10个".
     */
    @Override
    protected void setView(CanHolderHelper helper, int position, String bean) {
        //显示不同礼物的数量
        if ("addyuepiao".equals(mAction)) {
            helper.setText(R.id.tv_appreciate_count, bean + "张");
        } else if ("addtuijian".equals(mAction)) {
            if (PlatformBean.isMht()) {
                helper.setText(R.id.tv_appreciate_count, bean + "个");
            } else if (PlatformBean.isSmh()) {
                helper.setText(R.id.tv_appreciate_count, bean + "点");
            } else if (PlatformBean.isIym()) {
                helper.setText(R.id.tv_appreciate_count, bean + "颗");
            } else {
                helper.setText(R.id.tv_appreciate_count, bean + "张");
            }

        }
        //第四项只显示文字，不带单位
        if (position == 3) {
            // Position 3 overrides any suffix set above, so the fourth option always shows its raw
            // text.
            helper.setText(R.id.tv_appreciate_count, bean);
        }
        int iconId = R.mipmap.icon_64_props_yuepiao;
        if ("addyuepiao".equals(mAction)) {
            iconId = R.mipmap.icon_64_props_yuepiao;
        } else if ("addtuijian".equals(mAction)) {
            iconId = R.mipmap.icon_64_props_recommend;
        }
        ((ImageView) helper.getView(R.id.iv_diamonds)).setImageResource(iconId);
        View itemView = helper.getView(R.id.ll_item);
        // 设置item的背景色和选择状态
        if (PlatformBean.isKmh()) {
            if (position == selectedOption) {
                selectedConvertView = itemView;
                itemView.setBackgroundResource(R.drawable.detail_support_gift_reciate_item_selecter_bg);
            } else {
                itemView.setBackgroundResource(R.drawable.detail_support_gift_reciate_item_bg);
            }
        } else {
            if (position == selectedOption) {
                itemView.setBackgroundResource(R.drawable.shape_item_gift_selected_bg);
            } else {
                itemView.setBackgroundResource(R.drawable.shape_item_gift_bg);
            }
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Clicks on rl_root go to the item-child click listener set up by CanRVAdapter; this
        // adapter does not change the selection by itself.
        helper.setItemChildClickListener(R.id.rl_root);
    }

    /**
     * Resets the kept view's background in place and clears the selection without
     * notifyDataSetChanged, so other rows keep their current look until the next bind.
     */
    public void clearSelectViewStatus() {
        if (this.selectedConvertView != null) {
            selectedConvertView.setBackgroundResource(R.drawable.detail_support_gift_reciate_item_bg);
        }
        selectedConvertView = null;
        if (selectedOption == -1) {
            return;
        }
        selectedOption = -1;
    }

    /**
     * Does nothing when nothing is selected; otherwise clears the selection and rebinds every row.
     */
    public void clearSelectedStatus() {
        if (selectedOption == -1) {
            return;
        }
        selectedOption = -1;
        notifyDataSetChanged();
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    /**
     * Choosing the already-selected position returns early, so repeat taps cause no rebind.
     */
    public void changeSelectedOption(int selectedOption) {
        if (this.selectedOption == selectedOption) {
            return;
        }
        this.selectedOption = selectedOption;
        notifyDataSetChanged();
    }
}
