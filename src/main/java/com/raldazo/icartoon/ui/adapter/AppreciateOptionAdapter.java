/*
 * Shows selectable reward amounts, highlighting the row whose position equals selectedOption. On
 * the kmh platform each position also gets a fixed diamond icon. The selected row's view is
 * remembered so clearSelectViewStatus can reset its background without a full rebind. Other
 * platforms swap between two other backgrounds.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.AppreciateOptionBean;
import com.raldazo.icartoon.model.PlatformBean;

/**
 * Describe : kmh弹出框选择打赏币数
 */
public class AppreciateOptionAdapter extends CanRVAdapter<AppreciateOptionBean> {
    private View selectedConvertView;
    /**
     * -1 means no option is selected; the clear methods return to this value.
     */
    private int selectedOption = -1;

    public AppreciateOptionAdapter(RecyclerView mRecyclerView, int layoutId) {
        super(mRecyclerView, layoutId);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, AppreciateOptionBean appreciateOptionBean) {
        // Present is turned into a string and substituted into the formatted description resource.
        helper.setText(R.id.tv_appreciate_count, mContext.getString(R.string.kmh_detail_appreciate_currency_des, appreciateOptionBean.Present + ""));
        View root_view = helper.getView(R.id.ll_item);
        if (PlatformBean.isKmh()) {
            if (position == selectedOption) {
                // This is the view that clearSelectViewStatus later resets directly.
                selectedConvertView = root_view;
                root_view.setBackgroundResource(R.drawable.detail_support_gift_reciate_item_selecter_bg);
            } else {
                root_view.setBackgroundResource(R.drawable.detail_support_gift_reciate_item_bg);
            }
            int resourceId = R.mipmap.icon_gift_zuanshi_10;
            // The icon follows the row position, not the Present value: positions 0–4 each have
            // their own image, and any later position uses the 5000 image.
            switch (position) {
                case 0:
                    resourceId = R.mipmap.icon_gift_zuanshi_10;
                    break;
                case 1:
                    resourceId = R.mipmap.icon_gift_zuanshi_50;
                    break;
                case 2:
                    resourceId = R.mipmap.icon_gift_zuanshi_666;
                    break;
                case 3:
                    resourceId = R.mipmap.icon_gift_zuanshi_1000;
                    break;
                case 4:
                    resourceId = R.mipmap.icon_gift_zuanshi_2333;
                    break;
                default:
                    resourceId = R.mipmap.icon_gift_zuanshi_5000;
                    break;
            }
            ((ImageView) helper.getView(R.id.iv_diamonds)).setImageResource(resourceId);
        } else {
            if (position == selectedOption) {
                root_view.setBackgroundResource(R.drawable.shape_item_gift_selected_bg);
            } else {
                root_view.setBackgroundResource(R.drawable.shape_item_gift_bg);
            }

        }

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Taps on rl_root are delivered through the base adapter's child click mechanism.
        helper.setItemChildClickListener(R.id.rl_root);
    }

    /**
     * Only the remembered view's background is reset, always to the kmh drawable, and no rebind is
     * requested. selectedOption is cleared without refreshing other rows.
     */
    public void clearSelectViewStatus() {
        if (selectedConvertView != null) {
            selectedConvertView.setBackgroundResource(R.drawable.detail_support_gift_reciate_item_bg);
        }
        selectedConvertView = null;
        if (selectedOption == -1)
            return;
        selectedOption = -1;
    }

    /**
     * Unlike clearSelectViewStatus, this rebinds every row so all backgrounds reflect the cleared
     * state.
     */
    public void clearSelectedStatus() {
        if (selectedOption == -1)
            return;
        selectedOption = -1;
        notifyDataSetChanged();
    }

    public void changeSelectedOption(int op) {
        // Calling changeSelectedOption(2) twice triggers only one refresh.
        if (this.selectedOption == op)
            return;
        this.selectedOption = op;
        notifyDataSetChanged();
    }
}
