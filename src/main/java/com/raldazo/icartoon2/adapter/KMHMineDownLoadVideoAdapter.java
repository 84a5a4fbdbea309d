/*
 * Binds each downloaded-video record to one list cell: cover image, name, relative download time
 * and a status label chosen by the record's numeric status. CanRVAdapter reuses holders, so each
 * bind sets every visibility, text and icon it touches again. This keeps a previous row's state
 * from showing through. Tapping the cell opens the per-title downloading screen with the record's
 * anim_id and anim_name. Long clicks on the same cell go through the adapter's child long-click
 * hook.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.video.model.db.VCDownloadModel;
import com.raldazo.video.ui.detail.ComicVideoDownLoadingActivity;

public class KMHMineDownLoadVideoAdapter extends CanRVAdapter<VCDownloadModel> {
    /**
     * The cover request size is 105 by 140 dp converted to pixels, a 3:4 box passed to
     * Utils.setDraweeImage for every row.
     */
    private final int itemWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int itemHeight = PhoneHelper.getInstance().dp2Px(140);
    public KMHMineDownLoadVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_list_mine_down_video);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCDownloadModel bean) {
        // A null record returns before any view is touched, so the reused holder keeps whatever it
        // showed for its last row.
        if (bean == null) {
            return;
        }

        helper.setVisibility(R.id.progressbar, View.GONE);
        //封面
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_item);
        Utils.setDraweeImage(simpleDraweeView, bean.cover, itemWidth, itemHeight);

        helper.setText(R.id.tv_name, bean.anim_name);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        // A download_time of 0 gives DateHelper no moment to format, so the fixed just-now string
        // is shown instead of a relative time.
        if (bean.download_time == 0) {
            helper.setVisibility(R.id.tv_time, View.VISIBLE);
            helper.setText(R.id.tv_time, R.string.msg_date_just_now);
        } else {
            helper.setVisibility(R.id.tv_time, View.VISIBLE);
            helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.download_time));
        }
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_time));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_download_state));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_downing_read));
        // This line is hidden by default, and only status 5 makes it visible again, so a reused
        // cell never keeps an old size line.
        helper.setVisibility(R.id.tv_downing_read, View.INVISIBLE);
        ImageView status_iv = (ImageView) helper.getView(R.id.iv_status_download);
        // Case labels match by value whatever their order, so 4 and 5 below the default branch are
        // still reached. Any status not listed, including negative ones, falls to the waiting
        // label.
        switch (bean.status) {
            case 1:
            case 2://下载中
                helper.setText(R.id.tv_download_state, mContext.getString(R.string.kmh_downloading));
                helper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.kmhColorDownloading));
                // The overlay and the status icon are shown only for the downloading and paused
                // branches. The icon is the suspend image while downloading and the start image
                // while paused.
                helper.setVisibility(R.id.view_status_download_bg, View.VISIBLE);
                status_iv.setVisibility(View.VISIBLE);
                status_iv.setImageResource(R.mipmap.icon_shelves_suspend);
                break;
            case 7:
                helper.setText(R.id.tv_download_state, mContext.getString(R.string.kmh_cache_some_pause));//暂停
                helper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.themePrimary));
                helper.setVisibility(R.id.view_status_download_bg, View.VISIBLE);
                status_iv.setVisibility(View.VISIBLE);
                status_iv.setImageResource(R.mipmap.icon_shelves_start);
                break;
            case 3:
            case 6:
            case 0:
            default:
                helper.setText(R.id.tv_download_state, mContext.getString(R.string.kmh_download_wait));//等待中
                helper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.kmhColorDownloading));
                helper.setVisibility(R.id.view_status_download_bg, View.INVISIBLE);
                status_iv.setVisibility(View.INVISIBLE);
                break;
            case 4:
                helper.setText(R.id.tv_download_state, mContext.getString(R.string.kmh_cache_some_pause));
                helper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.themePrimary));
                helper.setVisibility(R.id.view_status_download_bg, View.VISIBLE);
                status_iv.setVisibility(View.VISIBLE);
                status_iv.setImageResource(R.mipmap.icon_shelves_start);
                break;
            case 5:
                // Status 5 puts down_count as text into the kmh_cache_some string, so a count of
                // 12 is formatted as "12". The second line shows size after FileHelper.byteToMB.
                helper.setText(R.id.tv_download_state, mContext.getString(R.string.kmh_cache_some, String.valueOf(bean.down_count)));
                helper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.themeBlackB6));
                helper.setText(R.id.tv_downing_read, mContext.getString(R.string.cache_zone, FileHelper.getInstance().byteToMB(bean.size)));
                helper.setVisibility(R.id.tv_downing_read, View.VISIBLE);
                helper.setVisibility(R.id.view_status_download_bg, View.INVISIBLE);
                status_iv.setVisibility(View.INVISIBLE);
                break;
        }

        // A new listener is attached on every bind, so it captures the current row's bean.
        // Utils.noMultiClick is called on the view before the activity is started.
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                ComicVideoDownLoadingActivity.startActivity(mContext, bean.anim_id, bean.anim_name);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Only the long click is registered here; the short click is set per bind in setView.
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }
}
