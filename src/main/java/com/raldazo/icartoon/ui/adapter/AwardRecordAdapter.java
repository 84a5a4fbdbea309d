/*
 * CanRVAdapter for award records. setView fills each activity row and rebuilds one child view per
 * award on every bind. Taps go to the optional OnClickListeners: a row tap passes its position,
 * and a details tap passes the award's goods type, id and show URL. setItemListener stays empty
 * because every listener is attached in setView.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.AwardRecordBean;

/**
 * 获奖记录: each item is one activity; its awards are inflated as child rows inside item_content,
 * each with a details link.
 */
public class AwardRecordAdapter extends CanRVAdapter<AwardRecordBean> {

    private OnClickListeners mOnClickListeners;

    public AwardRecordAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_award_record);
    }

    public void setOnClickListeners(OnClickListeners mOnClickListeners) {
        this.mOnClickListeners = mOnClickListeners;
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, AwardRecordBean bean) {
        holderHelper.getTextView(R.id.tv_title).setText(bean.name);
        LinearLayout linearLayout = (LinearLayout) holderHelper.getView(R.id.item_content);
        // Child views stay on recycled rows, so they are removed before the new ones are added.
        linearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
        // A null award list, like an empty one, leaves the container with no children.
        if (bean.award != null) {
            for (final AwardRecordBean.AwardBean award : bean.award) {
                // Inflated with the container as parent but attachToRoot false, so LinearLayout
                // params are created and addView attaches the row afterwards.
                View view = inflater.inflate(R.layout.item_award_record_layout, linearLayout, false);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvTime = view.findViewById(R.id.tv_time);
                TextView tvDetails = view.findViewById(R.id.tv_details);
                tvName.setText(award.award_name);
                tvTime.setText(DateHelper.getInstance().getTimeString16(award.got_time));
                // Each child's listener captures its own award, so a details tap reports that
                // award and not the last one in the loop.
                tvDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListeners != null) {
                            // The listener field is read at tap time, so one set after binding
                            // still gets taps; while it is null, taps are ignored.
                            mOnClickListeners.onDetailsClick(award.goods_type, award.id, award.show_url);
                        }
                    }
                });
                linearLayout.addView(view);
            }
        }
        // The position is captured at bind time, so a data change needs a rebind before taps
        // report the new index.
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListeners != null) {
                    mOnClickListeners.onItemClick(position);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    public interface OnClickListeners {
        void onItemClick(int position);

        void onDetailsClick(int goods_type, int awardId, String show_url);
    }
}
