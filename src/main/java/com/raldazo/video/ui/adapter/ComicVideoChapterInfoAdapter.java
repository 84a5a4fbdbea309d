/*
 * Binds a horizontal or grid list of video chapters, with one row highlighted as the current
 * selection. The layout id given to the constructor decides which text is shown. The titled layout
 * shows the chapter title and name and hides whichever is empty. The no-title layout shows only
 * the order number. A tap needs a network connection, ignores the row that is already selected,
 * and then moves the highlight and reports the position through OnClickListeners.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.utils.VideoUtils;

public class ComicVideoChapterInfoAdapter extends CanRVAdapter<VCChapterBean> {

    /**
     * A value of -1 matches no row, because positions start at 0, so nothing is highlighted until
     * a selection is set.
     */
    private int selectPosition = -1;
    private OnClickListeners onClickListeners;

    /**
     * Kept so that setView can tell which of the two known layouts is inflated. A different layout
     * id binds neither text branch.
     */
    private int itemLayoutId;

    public ComicVideoChapterInfoAdapter(RecyclerView view, int itemLayoutId) {
        super(view, itemLayoutId);
        this.itemLayoutId = itemLayoutId;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, so the old and new highlighted rows both refresh.
        notifyDataSetChanged();
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCChapterBean bean) {
        RelativeLayout layoutItem = (RelativeLayout) helper.getView(R.id.rl_item);
        if (position == selectPosition) {
            layoutItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_info_round_select));
            helper.getTextView(R.id.tv_title).setSelected(true);
            helper.getTextView(R.id.tv_content).setSelected(true);
        } else {
            layoutItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_info_round_gray_bg));
            helper.getTextView(R.id.tv_title).setSelected(false);
            helper.getTextView(R.id.tv_content).setSelected(false);
        }

        if (itemLayoutId == R.layout.item_comic_vedio_info) {
            helper.setText(R.id.tv_title, bean.getChapter_title());
            if (TextUtils.isEmpty(bean.getChapter_title())) {
                helper.setVisibility(R.id.tv_title, View.GONE);
            } else {
                helper.setVisibility(R.id.tv_title, View.VISIBLE);
            }
            helper.setText(R.id.tv_content, bean.getChapter_name());
            if (TextUtils.isEmpty(bean.getChapter_name())) {
                helper.setVisibility(R.id.tv_content, View.GONE);
            } else {
                helper.setVisibility(R.id.tv_content, View.VISIBLE);
            }
        } else if (itemLayoutId == R.layout.item_comic_vedio_info_no_title) {
            // The no-title layout reuses tv_title for the order number and always hides
            // tv_content.
            helper.setText(R.id.tv_title, String.valueOf(bean.getOrder_num()));
            helper.setVisibility(R.id.tv_content, View.GONE);
        }

        if (bean.getChapter_charge_type() == 1) {
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space, so rows with and without the VIP tag stay aligned.
            helper.setVisibility(R.id.tv_vip_tag, View.INVISIBLE);
        }

        // The check icon shows only when VideoUtils.getDownloadStatus returns 2 for this chapter.
        if (VideoUtils.getDownloadStatus(bean) == 2) {
            helper.setVisibility(R.id.iv_select, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_select, View.GONE);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: network, then a repeat tap on the selected row,
                // then the listener. Without a listener the highlight does not move either.
                if (!Utils.isNetworkConnected(mContext)) {
                    PhoneHelper.getInstance().show(R.string.video_need_network);
                    return;
                }
                if (selectPosition == position) {
                    return;
                }
                if (onClickListeners != null) {
                    setSelectPosition(position);
                    onClickListeners.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnClickListeners(OnClickListeners onClickListeners) {
        this.onClickListeners = onClickListeners;
    }

    public interface OnClickListeners {
        void onItemClick(View view, int position);
    }
}
