/*
 * Binds chapter beans into the rows of the landscape catalog dialog, choosing which text fields to
 * fill from the layout id given at construction. Each bind sets the row's text, VIP tag, highlight
 * and download mark from the bean and from the adapter's current-play chapter.
 * setCurrentPlayChapterBean replaces that chapter and then rebinds every row.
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

public class VCCatalogLandDialogAdapter extends CanRVAdapter<VCChapterBean> {

    /**
     * setView checks this against two known layouts; with any other id the text views are left as
     * the layout inflated them.
     */
    private int itemLayoutId;
    private VCChapterBean mCurrentPlayChapterBean;

    public VCCatalogLandDialogAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCChapterBean bean) {
        // Both branches set visibility explicitly because rows are recycled: without the VISIBLE
        // branch, a row hidden for an empty title would stay hidden when rebound to a chapter that
        // has one.
        if (itemLayoutId == R.layout.item_vc_catalog_land_dialog) {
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
        } else if (itemLayoutId == R.layout.item_vc_catalog_land_dialog_no_title) {
            // The no-title layout shows only the order number, so order_num 7 becomes the text
            // "7".
            helper.setText(R.id.tv_title, String.valueOf(bean.getOrder_num()));
            helper.setVisibility(R.id.tv_content, View.GONE);
        }

        if (bean.getChapter_charge_type() == 1) {
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space, so rows without the tag keep the same text width as
            // rows with it.
            helper.setVisibility(R.id.tv_vip_tag, View.INVISIBLE);
        }

        RelativeLayout rlItem = (RelativeLayout) helper.getView(R.id.rl_item);
        // Rows are matched to the current-play chapter by chapter_id, not by object identity. When
        // no current chapter is set, every row gets the unselected background.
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

        //已下载
        if (VideoUtils.getDownloadStatus(bean) == 2) {
            // Every status other than 2 hides the mark, which also clears a mark left on a
            // recycled row.
            helper.setVisibility(R.id.iv_select, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_select, View.GONE);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.rl_root);
    }

    /**
     * Every row is rebound because both the previously highlighted row and the new one must
     * redraw.
     */
    public void setCurrentPlayChapterBean(VCChapterBean bean) {
        mCurrentPlayChapterBean = bean;
        notifyDataSetChanged();
    }

    public VCChapterBean getCurrentPlayChapterBean() {
        return mCurrentPlayChapterBean;
    }
}
