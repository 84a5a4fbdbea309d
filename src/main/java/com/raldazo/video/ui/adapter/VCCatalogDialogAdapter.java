/*
 * Binds episode rows for a catalog dialog in one of two layouts, marking VIP and downloaded
 * episodes and highlighting the one now playing. The layout id passed to the constructor both
 * inflates the rows and decides which text fields setView fills. Taps on rl_root go through the
 * base adapter's child-click handling; the highlight moves only when setCurrentPlayChapterBean is
 * called, which rebinds every row.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.utils.VideoUtils;

public class VCCatalogDialogAdapter extends CanRVAdapter<VCChapterBean> {

    /**
     * Kept so setView can tell which layout's fields to fill; the base class receives it too.
     */
    private int itemLayoutId;

    //当前播放中的剧集
    private VCChapterBean mCurrentPlayChapterBean;

    public VCCatalogDialogAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCChapterBean bean) {
        //集名跟集标题
        if (itemLayoutId == R.layout.item_vc_catalog_dialog) {
            // Each text view is hidden when its text is empty, so a missing title or name
            // collapses instead of leaving a blank line.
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
        } else if (itemLayoutId == R.layout.item_vc_catalog_dialog_no_title) {
            // The no-title layout shows only the order number (order 3 shows "3") and always hides
            // tv_content. With any other layout id, no text is bound at all.
            helper.setText(R.id.tv_title, String.valueOf(bean.getOrder_num()));
            helper.setVisibility(R.id.tv_content, View.GONE);
        }

        //vip剧集标记
        if (bean.getChapter_charge_type() == 1) {
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout stays the same
            // for VIP and non-VIP episodes.
            helper.setVisibility(R.id.tv_vip_tag, View.INVISIBLE);
        }

        //高亮当前播放集(标题、集名与背景颜色)
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // Matched by chapter id rather than by reference, so an equal bean from another list still
        // highlights. A null current chapter highlights nothing.
        if (mCurrentPlayChapterBean != null && mCurrentPlayChapterBean.getChapter_id() == bean.getChapter_id()) {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_info_round_select));
            helper.getTextView(R.id.tv_title).setSelected(true);
            helper.getTextView(R.id.tv_content).setSelected(true);
        } else {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_info_round_gray_bg));
            helper.getTextView(R.id.tv_title).setSelected(false);
            helper.getTextView(R.id.tv_content).setSelected(false);
        }

        //按剧集下载状态显示标记
        int downloadStatus = VideoUtils.getDownloadStatus(bean);
        // Only status 2 shows the mark; every other status hides it.
        if (downloadStatus == 2) {
            helper.setVisibility(R.id.iv_select, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_select, View.GONE);
        }
    }

    /**
     * 设置点击事件
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Clicks on rl_root are delivered to whichever item listener the base adapter holds.
        helper.setItemChildClickListener(R.id.rl_root);
    }


    /**
     * 设置当前播放章节VCChapterBean
     */
    public void setCurrentPlayChapterBean(VCChapterBean mCurrentPlayChapterBean) {
        this.mCurrentPlayChapterBean = mCurrentPlayChapterBean;
        notifyDataSetChanged();
    }

    /**
     * 获取当前播放章节VCChapterBean
     */
    public VCChapterBean getCurrentPlayChapterBean() {
        return mCurrentPlayChapterBean;
    }
}
