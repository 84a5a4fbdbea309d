/*
 * Shows the list of video downloads with a cover, a title, size progress and a status label for
 * each entry. Progress updates arrive through updateData, which patches one matching row and
 * refreshes only that position. In manager mode each row gets a checkbox backed by a selection set
 * that the caller supplies through setSelectSet. Every check change reports the selected count,
 * whether all rows are selected, and whether any are selected to OnCheckAllListener.
 * clearAllSelected and removeSelect keep the set and the list in step when entries are cleared or
 * deleted.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.utils.NetSpeedUtil;

import java.util.List;
import java.util.Set;

public class ComicVideoDownLoadingAdapter extends CanRVAdapter<DownloadMediaInfo> {

    /**
     * When true, rows show checkboxes, and tapping a row checks its box.
     */
    private boolean isManager = false;
    private OnCheckAllListener onCheckAllListener;
    /**
     * The caller owns this set and passes it in, and getSelectSet returns the same reference. It
     * must be set before rows bind in manager mode, because the checkbox code reads it.
     */
    private Set<DownloadMediaInfo> selectSet;

    public ComicVideoDownLoadingAdapter(RecyclerView rvExtra) {
        super(rvExtra, R.layout.item_comic_video_download);
    }

    public void setManager(boolean manager) {
        isManager = manager;
        // Full redraw, so every row shows or hides its checkbox.
        notifyDataSetChanged();
    }

    public boolean isManager() {
        return isManager;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Taps on ll_content go through the base adapter's item-child click mechanism, separate
        // from the row click set in setView.
        helper.setItemChildClickListener(R.id.ll_content);
    }

    /**
     * 不调用整个刷新，只刷新指定位置的item
     */
    public void updateData(DownloadMediaInfo info) {
        try {
            List<DownloadMediaInfo> lists = getList();
            if (lists == null || Utils.isEmpty(lists)) {
                return;
            }
            int position = -1;
            for (int i = 0; i < lists.size(); i++) {
                DownloadMediaInfo mediaInfo = lists.get(i);
                // An entry matches only when video address, anim id and quality are all equal.
                // Copies of one chapter at different qualities therefore stay distinct rows.
                if (info.getVideo_addr().equals(mediaInfo.getVideo_addr()) && info.getAnim_id() == mediaInfo.getAnim_id() && info.getQuality().equals(mediaInfo.getQuality())) {
                    position = i;
                    break;
                }
            }
            if (position >= 0 && position < lists.size()) {
                lists.get(position).setStatus(info.getStatus());
                lists.get(position).setProgress(info.getProgress());
                // Passing info as the payload lets the adapter refresh just this row, not the
                // whole list.
                notifyItemChanged(position, info);
            }
        } catch (Exception e) {
            // Any failure, such as a null address or quality, is logged and leaves the list
            // unrefreshed.
            e.printStackTrace();
        }
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, DownloadMediaInfo bean) {
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The content width is the screen width minus 16dp. The cast requires rl_content's parent
        // to be a LinearLayout.
        params.width = AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(16);
        relativeLayout.setLayoutParams(params);

        SimpleDraweeView sv = (SimpleDraweeView) helper.getView(R.id.sv_video_cover);
        int coverWidth = PhoneHelper.getInstance().dp2Px(120);
        int coverHeight = PhoneHelper.getInstance().dp2Px(90);
        if (Utils.isNotEmpty(bean.getChapter_covers())) {
            // Only the first cover URL is used, decoded at 120×90dp. With no covers, null is
            // passed so the view still gets reset.
            Utils.setDraweeImage(sv, bean.getChapter_covers().get(0), coverWidth, coverHeight, true);
        } else {
            Utils.setDraweeImage(sv, null, coverWidth, coverHeight, true);
        }

        if (bean.getChapter_charge_type() == 1) {
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_vip_tag, View.GONE);
        }

        TextView titleTv = helper.getTextView(R.id.tv_comic_video_name);
        // Title rule: with no title and no name, show the order number. With only a name, show the
        // name. With only a title, show the title. Otherwise show "title name".
        if (TextUtils.isEmpty(bean.getChapter_title()) && TextUtils.isEmpty(bean.getChapter_name())) {
            titleTv.setText(String.valueOf(bean.getOrder_num()));
        } else {
            String chapterTitle = bean.getChapter_title();
            String episodeTitle = bean.getChapter_name();
            if (TextUtils.isEmpty(bean.getChapter_title())) {
                titleTv.setText(episodeTitle);
            } else {
                titleTv.setText(TextUtils.isEmpty(episodeTitle) ? chapterTitle : chapterTitle + " " + episodeTitle);
            }
        }

        TextView tvSize = helper.getTextView(R.id.tv_progress);
        TextView tvStatus = helper.getTextView(R.id.tv_download_status);
        ImageView ivStatus = helper.getImageView(R.id.iv_download_status);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.pb_bar);

        // Progress is a percentage applied to the total byte size. For example, progress 25 of
        // 400,000,000 bytes gives 100,000,000 downloaded, and both values are formatted by
        // NetSpeedUtil.
        tvSize.setText(NetSpeedUtil.getKMGUnitStrByb((long) (bean.getProgress() / 100.0f * bean.getSize())) + "/" + NetSpeedUtil.getKMGUnitStrByb(bean.getSize()));
        // Complete uses the primary progress drawable pinned at 100. Start and Prepare share the
        // in-progress label. Stop and Error keep the stored progress with the stop icon. Any other
        // status resets to 0 and shows the waiting label.
        if (bean.getStatus() == DownloadMediaInfo.Status.Complete) {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_download_progress_bg_primary));
            progressBar.setMax(100);
            progressBar.setProgress(100);
            ivStatus.setImageResource(R.mipmap.icon_xiazai_done_16);
            tvStatus.setText("已完成");
        } else if (bean.getStatus() == DownloadMediaInfo.Status.Start || bean.getStatus() == DownloadMediaInfo.Status.Prepare) {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_download_progress_bg));
            progressBar.setMax(100);
            progressBar.setProgress(bean.getProgress());
            ivStatus.setImageResource(R.mipmap.icon_xiazai_ing_16);
            tvStatus.setText("缓存中");
        } else if (bean.getStatus() == DownloadMediaInfo.Status.Stop) {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_download_progress_bg));
            progressBar.setMax(100);
            progressBar.setProgress(bean.getProgress());
            ivStatus.setImageResource(R.mipmap.icon_xiazai_stop_16);
            tvStatus.setText("已暂停");
        } else if (bean.getStatus() == DownloadMediaInfo.Status.Error) {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_download_progress_bg));
            progressBar.setMax(100);
            progressBar.setProgress(bean.getProgress());
            ivStatus.setImageResource(R.mipmap.icon_xiazai_stop_16);
            tvStatus.setText("出错啦，请重试");
        } else {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_download_progress_bg));
            progressBar.setMax(100);
            progressBar.setProgress(0);
            ivStatus.setImageResource(R.mipmap.icon_huancun_wait_16);
            tvStatus.setText("待下载");
        }

        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) helper.getView(R.id.cb);
        if (isManager) {
            appCompatCheckBox.setVisibility(View.VISIBLE);
            // Recycled rows get a fresh listener bound to the current bean, so a check always
            // updates the entry this row now shows.
            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectSet.contains(bean)) selectSet.add(bean);
                    } else {
                        if (selectSet.contains(bean)) selectSet.remove(bean);
                    }
                    boolean checkAll = true;
                    boolean checkActive = selectSet.size() > 0;
                    int size = selectSet.size();
                    int allSize = getItemCount();
                    // All rows count as selected once the set size reaches the item count. For
                    // example, 3 of 5 gives checkAll false and checkActive true, and 5 of 5 gives
                    // both true.
                    if (size < allSize) checkAll = false;

                    if (onCheckAllListener != null)
                        onCheckAllListener.onCheckAll(size, checkAll, checkActive);
                }
            });
            // The listener is attached first, so if the recycled box's state differs this call
            // fires it. The set is unchanged because the state mirrors membership.
            appCompatCheckBox.setChecked(selectSet.contains(bean));

        } else {
            appCompatCheckBox.setVisibility(View.GONE);
        }

        // In manager mode a row tap only checks the box; unchecking needs a tap on the box itself.
        helper.getConvertView().setOnClickListener(v -> {
            if (isManager) {
                appCompatCheckBox.setChecked(true);
            }
        });
    }

    public Set<DownloadMediaInfo> getSelectSet() {
        return selectSet;
    }

    public void setSelectSet(Set<DownloadMediaInfo> selectSet) {
        this.selectSet = selectSet;
    }

    public void clearAllSelected(boolean refresh) {
        // Does nothing when the set is absent or already empty. refresh controls whether rows are
        // redrawn to clear their boxes.
        if (selectSet != null && !selectSet.isEmpty()) {
            selectSet.clear();
            if (refresh) {
                notifyDataSetChanged();
            }
        }
    }

    public void removeSelect(DownloadMediaInfo mediaInfo) {
        try {
            DownloadMediaInfo info = null;
            List<DownloadMediaInfo> list = getList();
            // Matches by chapter id and keeps the last match, because the loop does not stop
            // early. The found entry is then dropped from both the list and the set.
            for (DownloadMediaInfo u : list) {
                if (u.getChapter_id() == mediaInfo.getChapter_id()) {
                    info = u;
                }
            }
            if (info != null) {
                removeItem(info);
                selectSet.remove(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
