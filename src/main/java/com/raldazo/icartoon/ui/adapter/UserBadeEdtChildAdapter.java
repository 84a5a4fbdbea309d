/*
 * Shows the badges of one group, each marked with its selection number, an empty choosable circle,
 * or dimmed with no tag when no more can be chosen. The selection state lives in each BadgeBean's
 * selceterPostion and is changed by the listener. The adapter calls onSelecterBadge and then reads
 * the value back to redraw the tapped row.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BadgeBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 勋章编辑子适配器
 */

public class UserBadeEdtChildAdapter extends CanRVAdapter<BadgeBean> {

    /**
     * Handles selection and says whether more badges may be chosen. If null, unselected badges
     * render dimmed and clicks are ignored.
     */
    private OnSelecterBadgeListener listener;

    public UserBadeEdtChildAdapter(RecyclerView recyclerView, OnSelecterBadgeListener listener) {
        super(recyclerView, R.layout.item_user_badge_child_edt);
        this.listener = listener;
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, BadgeBean bean) {

        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_badge), bean.getBadgeOnIcon());
        helper.setText(R.id.tv_badge_name, bean.badge_name);

        // Alpha and tag visibility are reset first, because a recycled view may still carry the
        // dimmed, hidden-tag state.
        helper.getConvertView().setAlpha(1);
        helper.setVisibility(R.id.tv_badge_tag,View.VISIBLE);
        // A positive value is shown as the badge's number, e.g. 2 shows "2" on the checked circle.
        if (bean.selceterPostion > 0) {
            helper.setText(R.id.tv_badge_tag,bean.selceterPostion + "");
            helper.setBackgroundRes(R.id.tv_badge_tag,R.drawable.shape_image_picker_checked_circle_bg);
        } else {
            if (listener != null && listener.isEnableSelected()) {
                helper.setText(R.id.tv_badge_tag, "");
                helper.setBackgroundRes(R.id.tv_badge_tag,R.drawable.shape_edt_badge_choose_bg);
            } else {
                helper.setVisibility(R.id.tv_badge_tag,View.INVISIBLE);
                helper.getConvertView().setAlpha(0.5f);
            }
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The listener updates the bean before the tag is redrawn. Only this row is
                // redrawn here; other rows change only when they are next bound.
                listener.onSelecterBadge(bean);
                if (bean.selceterPostion > 0) {
                    helper.setText(R.id.tv_badge_tag,bean.selceterPostion+"");
                    helper.setBackgroundRes(R.id.tv_badge_tag,R.drawable.shape_image_picker_checked_circle_bg);
                } else {
                    helper.setText(R.id.tv_badge_tag, "");
                    helper.setBackgroundRes(R.id.tv_badge_tag,R.drawable.shape_edt_badge_choose_bg);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    /**
     * Implemented by the host screen; the same instance is shared by every group's child adapter.
     */
    public interface OnSelecterBadgeListener {
        void onSelecterBadge(BadgeBean badgeBean);

        boolean isEnableSelected();
    }
}
