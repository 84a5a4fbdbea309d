/*
 * Binds chapter beans into the download-selection dialog list and keeps the chapters the user has
 * picked in selectList. setView fills text by layout id and highlights the current-play chapter.
 * It then picks each row's icon from the chapter's download permission, its download status and
 * whether it is in selectList. updateItem, selectAll and clearAllSelected change selectList and
 * then notify the list so icons redraw. updateData applies a status change carried by a
 * DownloadMediaInfo to the matching row. getSelectList returns the live list itself, so changes
 * made through it show up on the next bind.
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

public class VCDownloadDialogAdapter extends CanRVAdapter<VCChapterBean> {

    private int itemLayoutId;
    /**
     * Membership is tested with List.contains, so it follows VCChapterBean.equals.
     */
    private List<VCChapterBean> selectList = new ArrayList<>();
    private VCChapterBean mCurrentPlayChapterBean;

    public VCDownloadDialogAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCChapterBean bean) {
        // Visibility is set in both directions so recycled rows do not keep a state left over from
        // another chapter.
        if (itemLayoutId == R.layout.item_vc_download_dialog) {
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
        } else if (itemLayoutId == R.layout.item_vc_download_dialog_no_title) {
            // Here tv_title carries the order number, for example 12 becomes "12", and tv_content
            // is always hidden.
            helper.setText(R.id.tv_title, String.valueOf(bean.getOrder_num()));
            helper.setVisibility(R.id.tv_content, View.GONE);
        }

        if (bean.getChapter_charge_type() == 1) {
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_vip_tag, View.INVISIBLE);
        }

        RelativeLayout rlItem = (RelativeLayout) helper.getView(R.id.rl_item);
        // The current-play chapter is found by chapter_id; a null current chapter leaves every row
        // on the gray background.
        if (mCurrentPlayChapterBean != null && mCurrentPlayChapterBean.getChapter_id()
                == bean.getChapter_id()) {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                    .shape_comic_video_info_round_select));
            helper.getTextView(R.id.tv_title).setSelected(true);
            helper.getTextView(R.id.tv_content).setSelected(true);
        } else {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                    .shape_comic_video_info_round_gray_bg));
            helper.getTextView(R.id.tv_title).setSelected(false);
            helper.getTextView(R.id.tv_content).setSelected(false);
        }

        ImageView imageView = helper.getImageView(R.id.iv_select);
        // Icon precedence: a chapter that disallows download always shows the forbidden icon,
        // whatever its status or selection. Otherwise status 1 and status 2 each have their own
        // icon. Only a chapter with some other status shows the selected or unselected icon.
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
     * Counts chapters that allow download and have status 0, the same test selectAll uses. For
     * example, 5 chapters where 2 disallow download and 1 has status 2 give 2.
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
     * Toggles membership and redraws just this row. No permission or status check is applied, so a
     * toggle on any position is recorded.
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
     * Adds only chapters that allow download, have status 0 and are not already present, so
     * repeated calls add no duplicates. Entries already selected that fail the test are kept.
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
     * Empties the selection and rebinds every row so all selected icons revert.
     */
    public void clearAllSelected() {
        selectList.clear();
        notifyDataSetChanged();
    }

    public void setCurrentPlayChapterBean(VCChapterBean bean) {
        mCurrentPlayChapterBean = bean;
        notifyDataSetChanged();
    }

    /**
     * Stores the ordinal of the info's status enum on the first chapter with the same chapter_id,
     * for example ids 10, 20 and 30 with info id 20 update position 1. The info is passed as the
     * change payload.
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
            // A match always lies inside the list, so this check only rejects -1, the value left
            // when no chapter_id matched.
            if (position >= 0 && position < chapterBeans.size()) {
                chapterBeans.get(position).setDownloadStatus(bean.getStatus().ordinal());
                notifyItemChanged(position, bean);
            }
        } catch (Exception e) {
            // Exceptions from the lookup or the update are printed here instead of reaching the
            // caller.
            e.printStackTrace();
        }
    }
}
