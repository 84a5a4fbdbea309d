/*
 * Shows one row per support setting, with an on/off switch, the comic name, a message and an auto
 * amount. User actions are forwarded to an OnClickListeners supplied by the caller. The adapter
 * changes no data when the switch or the edit area is tapped. Instead it hands the callback the
 * row's views and bean, and the caller decides what to update. Listeners are attached only when a
 * callback object is already set at bind time.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SupportSettingListBean;
import com.raldazo.icartoon.view.other.PureSwitchView;

import skin.support.content.res.SkinCompatResources;

public class SupportSettingAdapter extends CanRVAdapter<SupportSettingListBean.ListBean> {

    private OnClickListeners mOnClickListeners;

    /**
     * Receives row taps, switch changes and edit taps. The last two also get ll_auto, the switch
     * and the amount TextView of the tapped row.
     */
    public interface OnClickListeners {
        void onItemClick(int pos, View v);

        void onStateSwitched(int pos, View v, View ll_auto, PureSwitchView pureSwitchView, TextView tv_amount, boolean isChecked, SupportSettingListBean.ListBean listBean);

        void onEditClick(int pos, View v, View ll_auto, PureSwitchView pureSwitchView, TextView tv_amount, SupportSettingListBean.ListBean listBean);
    }

    public void setOnClickListeners(OnClickListeners onClickListeners) {
        mOnClickListeners = onClickListeners;
    }


    public SupportSettingAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_support_setting);
    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, SupportSettingListBean.ListBean bean) {
        final PureSwitchView pureSwitchView = (PureSwitchView) helper.getView(R.id.auto_button);
        pureSwitchView.setForeColor(SkinCompatResources.getInstance().getColor(R.color.themeWhite));
        // The switch is on and ll_auto is shown exactly when status is 1; any other status, 0
        // included, turns the switch off and hides the block.
        pureSwitchView.setStatus(bean.status == 1 ? true : false);

        helper.setText(R.id.tv_title, bean.comicname);
        helper.setText(R.id.tv_content, bean.message);
        helper.setVisibility(R.id.ll_auto, bean.status == 1 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_auto_amount, mContext.getString(R.string.support_auto_amount, bean.number));

        // Rows bound before setOnClickListeners is called get no listeners until they are bound
        // again.
        if (mOnClickListeners != null) {
            pureSwitchView.setOnSwitchStateChangeListener(new PureSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(View view, boolean isChecked) {
                    // helper.mPosition is read when the switch fires, not when the row was bound.
                    mOnClickListeners.onStateSwitched(helper.mPosition, view, helper.getView(R.id.ll_auto), pureSwitchView, helper.getTextView(R.id.tv_auto_amount), isChecked, bean);
                }
            });

            helper.getView(R.id.ll_auto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound, while the other two
                    // callbacks read helper.mPosition at click time.
                    mOnClickListeners.onEditClick(position, view, helper.getView(R.id.ll_auto), pureSwitchView, helper.getTextView(R.id.tv_auto_amount), bean);
                }
            });

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickListeners.onItemClick(helper.mPosition, view);
                }
            });
        }
    }

    /**
     * All listeners are wired in setView, so nothing is done per holder here.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
