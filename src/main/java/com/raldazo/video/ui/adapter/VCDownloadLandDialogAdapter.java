/*
 * Binds chapter beans into the landscape download dialog and tracks the chapters chosen for
 * download in selectList. Each bind sets text according to the layout id and highlights the
 * chapter matching the current-play chapter. It then chooses the status icon from download
 * permission, download status and selection. The selection methods edit selectList and then
 * trigger a rebind. updateData writes a DownloadMediaInfo's status into the chapter with the same
 * chapter_id and redraws that single row. getSelectList exposes the list object itself rather than
 * a copy.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public class VCDownloadLandDialogAdapter extends CanRVAdapter<VCChapterBean> {

    private int itemLayoutId;
    /**
     * Selection is decided by List.contains, so two beans count as the same chapter exactly when
     * VCChapterBean.equals says so.
     */
    private List<VCChapterBean> selectList = new ArrayList<>();
    private VCChapterBean mCurrentPlayChapterBean;

    public VCDownloadLandDialogAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCChapterBean bean) {
        // Each field is set to VISIBLE or GONE on every bind because recycled rows would otherwise
        // carry over another chapter's visibility.
        if (itemLayoutId == R.layout.item_vc_download_land_dialog) {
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
        } else if (itemLayoutId == R.layout.item_vc_download_land_dialog_no_title) {
            // Only the order number is shown, e.g. order_num 3 displays "3", and tv_content is
            // hidden.
            helper.setText(R.id.tv_title, String.valueOf(bean.getOrder_num()));
            helper.setVisibility(R.id.tv_content, View.GONE);
        }

        if (bean.getChapter_charge_type() == 1) {
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space reserved, so the rows stay aligned.
            helper.setVisibility(R.id.tv_vip_tag, View.INVISIBLE);
        }

        RelativeLayout rlItem = (RelativeLayout) helper.getView(R.id.rl_item);
        // The comparison uses chapter_id. Until setCurrentPlayChapterBean is called, every row
        // takes the unselected background.
        if (mCurrentPlayChapterBean != null && mCurrentPlayChapterBean.getChapter_id()
                == bean.getChapter_id()) {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                    .shape_comic_video_landscape_select));
            helper.getTextView(R.id.tv_title).setSelected(true);
            helper.getTextView(R.id.tv_content).setSelected(true);
        } else {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                    .shape_comic_video_landscape_unselected));
            helper.getTextView(R.id.tv_title).setSelected(false);
            helper.getTextView(R.id.tv_content).setSelected(false);
        }

        ImageView imageView = helper.getImageView(R.id.iv_select);
        // A download permission of 0 shows the forbidden icon and overrides both status and
        // selection. With permission, status 1 and status 2 get fixed icons. The selected or
        // unselected icon appears only for any other status.
        if (bean.getChapter_allow_down() == 0) {
            //不可缓存
            imageView.setImageResource(R.mipmap.icon_xiazai_jinzhi_16);
        } else {
            //可缓存
            if (VideoUtils.getDownloadStatus(bean) == 1) {
                imageView.setImageResource(R.mipmap.icon_xiazai_xiazaiing_16);
            } else if (VideoUtils.getDownloadStatus(bean) == 2) {
                imageView.setImageResource(R.mipmap.icon_xiazai_yixiazai_16);
            } else {
                //未下载
                if (selectList.contains(bean)) {
                    imageView.setImageResource(R.mipmap.icon_xiazai_xuanzhong_16);
                } else {
                    imageView.setImageResource(R.mipmap.icon_xiazai_weixuan_16);
                }
            }
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.rl_root);
    }

    public List<VCChapterBean> getSelectList() {
        return selectList;
    }

    /**
     * Uses the same eligibility as selectAll: download allowed and status 0. For example, 4
     * chapters with one status-1 chapter and one disallowed chapter give 2.
     */
    public int getCanDownloadSum() {
        if (getItemCount() == 0) {
            return 0;
        }
        int canDown = 0;
        for (VCChapterBean bean : getList()) {
            if (bean.getChapter_allow_down() == 1 && VideoUtils.getDownloadStatus(bean) == 0) {
                canDown++;
            }
        }
        return canDown;
    }

    /**
     * Each call flips the chapter in or out of selectList and redraws that row; no eligibility
     * check is made here.
     */
    public void updateItem(int position) {
        if (selectList.contains(getItem(position))) {
            selectList.remove(getItem(position));
        } else {
            selectList.add(getItem(position));
        }
        notifyItemChanged(position);
    }

    /**
     * Eligible chapters not yet selected are appended, so a second call changes nothing. Chapters
     * selected earlier that are not eligible remain in the list.
     */
    public void selectAll() {
        if (getItemCount() == 0) {
            return;
        }
        for (VCChapterBean bean : getList()) {
            if (!selectList.contains(bean) && bean.getChapter_allow_down() == 1
                    && VideoUtils.getDownloadStatus(bean) == 0) {
                selectList.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * All rows are rebound so every selected icon returns to unselected.
     */
    public void clearAllSelected() {
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * A full rebind is needed so the old highlighted row clears and the new one lights up.
     */
    public void setCurrentPlayChapterBean(VCChapterBean bean) {
        mCurrentPlayChapterBean = bean;
        notifyDataSetChanged();
    }

    /**
     * Scans for the first chapter whose chapter_id equals the info's, stores the ordinal of its
     * status there and notifies that position with the info as payload. With ids 5, 6 and 7 and
     * info id 7, position 2 is updated.
     */
    public void updateData(DownloadMediaInfo bean) {
        try {
            List<VCChapterBean> chapterBeans = getList();
            int position = -1;
            if (Utils.isEmpty(chapterBeans)) {
                return;
            }
            for (int i = 0; i < chapterBeans.size(); i++) {
                VCChapterBean chapterBean = chapterBeans.get(i);
                if (bean.getChapter_id() == chapterBean.getChapter_id()) {
                    position = i;
                    break;
                }
            }
            // The loop can only produce a valid index or -1, so this check just skips the no-match
            // case.
            if (position >= 0 && position < chapterBeans.size()) {
                chapterBeans.get(position).setDownloadStatus(bean.getStatus().ordinal());
                notifyItemChanged(position, bean);
            }
        } catch (Exception e) {
            // Any exception raised while finding or updating the chapter is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }
}
