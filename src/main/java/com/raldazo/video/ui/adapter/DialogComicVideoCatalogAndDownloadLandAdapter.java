/*
 * Binds episode rows, highlights the one held in playBean and, in download mode, shows a finished,
 * selected or unselected icon on each row. State lives in playBean and the downloadIds set; each
 * setter replaces one of them and rebinds every row. Row taps go to ClickCallBack: in play mode
 * the callback receives the position and the highlight moves to the tapped episode, while in
 * download mode the set is changed and then handed whole to the callback.
 */
package com.raldazo.video.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.utils.VideoUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Landscape episode list used in two modes. Type 1 picks an episode to play; type 2 toggles
 * episodes not yet downloaded for download.
 */
public class DialogComicVideoCatalogAndDownloadLandAdapter extends CanRVAdapter<VCChapterBean> {

    /**
     * Compared by reference in setView, so the bean passed in must be the same instance held in
     * the adapter's list, not an equal copy.
     */
    private VCChapterBean playBean;
    /**
     * Starts empty. setDownloadIds replaces it with the caller's own set, and taps then add to and
     * remove from that set directly, so the caller sees those changes.
     */
    private Set<VCChapterBean> downloadIds = new HashSet<>();

    private int mType;
    private ClickCallBack clickCallBack;

    public DialogComicVideoCatalogAndDownloadLandAdapter(RecyclerView recyclerView, int type, int layoutId) {
        super(recyclerView, layoutId);
        this.mType = type;

    }

    //设置当前播放的位置
    public void setPlayPosition(VCChapterBean bean) {
        this.playBean = bean;
        notifyDataSetChanged();
    }

    //设置已下载的数据
    public void setDownloadIds(Set<VCChapterBean> downloadIds) {
        this.downloadIds = downloadIds;
        notifyDataSetChanged();
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, VCChapterBean bean) {
        // Which text is shown depends on the layout. When tv_content is hidden, the title shows
        // the 1-based index (position 0 shows 1); otherwise the episode name and title are filled.
        if (helper.getView(R.id.tv_content).getVisibility() == View.GONE) {//直接显示集数
            helper.setText(R.id.tv_title, position + 1);
        } else {
            helper.setText(R.id.tv_title, bean.getChapter_name());
            helper.setText(R.id.tv_content, bean.getChapter_title());
        }
        ImageView ivSelect = helper.getImageView(R.id.iv_select);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // Both branches set the background and the selected state, so a recycled row never keeps a
        // stale highlight.
        if (playBean == bean) {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_landscape_select));
            helper.getTextView(R.id.tv_title).setSelected(true);
            helper.getTextView(R.id.tv_content).setSelected(true);
        } else {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_landscape_unselected));
            helper.getTextView(R.id.tv_title).setSelected(false);
            helper.getTextView(R.id.tv_content).setSelected(false);
        }

        // A type other than 1 or 2 leaves iv_select as the layout or a previous bind left it.
        if (mType == 1) {//选集
            ivSelect.setVisibility(View.GONE);
        } else if (mType == 2) {//下载
            ivSelect.setVisibility(View.VISIBLE);
            // Status 2 takes priority over selection, so a finished episode shows the finished
            // icon even if it is in downloadIds.
            if (VideoUtils.getDownloadStatus(bean) == 2) {//已完成 即已存在
                ivSelect.setImageResource(R.mipmap.icon_xiazai_yixiazai_16);
            } else {
                if (downloadIds.contains(bean)) {//下载选中
                    ivSelect.setImageResource(R.mipmap.icon_xiazai_xuanzhong_16);
                } else {//未选择
                    ivSelect.setImageResource(R.mipmap.icon_xiazai_weixuan_16);
                }
            }
        }

        // A new listener is attached on every bind, so the lambda captures this row's position,
        // bean and icon view.
        helper.getConvertView().setOnClickListener(v -> {
            if (mType == 1) {//选集
                if (clickCallBack != null) {
                    // This runs only when a callback is set; with no callback, the highlight does
                    // not move either. setPlayPosition rebinds every row.
                    clickCallBack.playPosition(v, position);
                    //更新播放位置
                    setPlayPosition(bean);
                }
            } else if (mType == 2) {//下载
                // Without a callback a tap does nothing, so the selection cannot change before
                // setClickCallBack is called.
                if (clickCallBack != null && VideoUtils.getDownloadStatus(bean) != 2) {
                    // A downloaded episode is not toggled. Toggle membership, update the icon in
                    // place, then hand the whole set to the callback.
                    if (downloadIds.contains(bean)) {//存在则取消 不存在，则添加；
                        downloadIds.remove(bean);
                        // Only this row's icon is updated in place; the list is not rebound.
                        ivSelect.setImageResource(R.mipmap.icon_xiazai_weixuan_16);
                    } else {
                        downloadIds.add(bean);
                        ivSelect.setImageResource(R.mipmap.icon_xiazai_xuanzhong_16);
                    }
                    clickCallBack.downloadList(v, downloadIds);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }


    public void setClickCallBack(ClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * playPosition receives the adapter position. downloadList receives the adapter's live
     * selection set, not a copy.
     */
    public interface ClickCallBack {
        void playPosition(View view, int position);

        void downloadList(View view, Set<VCChapterBean> ids);
    }
}
