/*
 * Binds downloaded videos into a RecyclerView list. Each VCDownloadModel row shows its cover,
 * title and relative download time, plus a status label. The label's text and colour, an overlay
 * background and a pause or resume icon all depend on the status code. The title, time and status
 * text views go through Utils.changeFont on each bind. Tapping the row opens the video downloading
 * page for that anim_id and anim_name.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.db.VCDownloadModel;
import com.raldazo.video.ui.detail.ComicVideoDownLoadingActivity;

public class MineDownLoadVideoAdapter extends CanRVAdapter<VCDownloadModel> {

    /**
     * Decode size in pixels for the cover, 105 by 140 dp, computed once per adapter instance.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public MineDownLoadVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_mine_down_video);
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, VCDownloadModel mBean) {
        // A null item returns before any view is set, so a recycled row keeps its previous
        // content.
        if (null == mBean) {
            return;
        }
        // Video rows never show the progress bar.
        canHolderHelper.setVisibility(R.id.progressbar, View.GONE);
        Utils.setDraweeImage((SimpleDraweeView) canHolderHelper.getView(R.id.iv_item), mBean.cover, w, h);
        canHolderHelper.setText(R.id.tv_name, mBean.anim_name);
        Utils.changeFont(mContext,canHolderHelper.getTextView(R.id.tv_name));

        // A download_time of 0 gets the fixed just-now string, and any other value is formatted by
        // getRencentTime. tv_time is visible in both cases.
        if (mBean.download_time == 0) {
            canHolderHelper.setVisibility(R.id.tv_time, View.VISIBLE);
            canHolderHelper.setText(R.id.tv_time, R.string.msg_date_just_now);

        } else {
            canHolderHelper.setVisibility(R.id.tv_time, View.VISIBLE);
            canHolderHelper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(mBean.download_time));

        }
        Utils.changeFont(mContext,canHolderHelper.getTextView(R.id.tv_time));
        Utils.changeFont(mContext,canHolderHelper.getTextView(R.id.tv_download_state));
        Utils.changeFont(mContext,canHolderHelper.getTextView(R.id.tv_downing_read));
        // tv_downing_read is hidden at the start of each bind, and only status 5 shows it again.
        // This keeps a recycled row from showing a size that belongs to another item.
        canHolderHelper.setVisibility(R.id.tv_downing_read, View.INVISIBLE);
        ImageView iv_st=(ImageView) canHolderHelper.getView(R.id.iv_status_download);

        String text;
        // Statuses 1 and 2 are bound the same way: the downloading text in the downloading colour,
        // the overlay, and the suspend icon. Status 4 shows the paused text in the theme colour
        // with the start icon.
        switch (mBean.status) {
            case 1:
                text = mContext.getString(R.string.video_downloading);
                canHolderHelper.setText(R.id.tv_download_state, text);
                // Colours come from the App instance's resources, not from mContext.
                canHolderHelper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.videoColorDownloading));
                canHolderHelper.setVisibility(R.id.view_status_download_bg, View.VISIBLE);
                iv_st.setVisibility(View.VISIBLE);
                iv_st.setImageResource(R.mipmap.icon_shelves_suspend);
                break;
            case 4:
                text = mContext.getString(R.string.video_cache_some_pause);
                canHolderHelper.setText(R.id.tv_download_state, text);
                canHolderHelper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.themePrimary));
                canHolderHelper.setVisibility(R.id.view_status_download_bg, View.VISIBLE);
                iv_st.setVisibility(View.VISIBLE);
                iv_st.setImageResource(R.mipmap.icon_shelves_start);
                break;
            case 2:
                text = mContext.getString(R.string.video_downloading);
                canHolderHelper.setText(R.id.tv_download_state, text);
                canHolderHelper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.videoColorDownloading));
                canHolderHelper.setVisibility(R.id.view_status_download_bg, View.VISIBLE);
                iv_st.setVisibility(View.VISIBLE);
                iv_st.setImageResource(R.mipmap.icon_shelves_suspend);
                break;
            // Status 5 puts the down_count-based text in tv_download_state and the byteToMB(size)
            // text in tv_downing_read. It hides the overlay and the icon.
            case 5:
                text = mContext.getString(R.string.video_cache_some, String.valueOf(mBean.down_count));
                canHolderHelper.setText(R.id.tv_download_state, text);
                canHolderHelper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.themeBlackB6));
                text = mContext.getString(R.string.cache_zone, FileHelper.getInstance().byteToMB(mBean.size));
                canHolderHelper.setText(R.id.tv_downing_read, text);
                canHolderHelper.setVisibility(R.id.tv_downing_read, View.VISIBLE);
                canHolderHelper.setVisibility(R.id.view_status_download_bg, View.INVISIBLE);
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                iv_st.setVisibility(View.INVISIBLE);
                break;
            // Any status outside 1, 2, 4 and 5 shows the waiting text in the downloading colour,
            // with no overlay or icon.
            default:
                text = mContext.getString(R.string.video_download_wait);
                canHolderHelper.setText(R.id.tv_download_state, text);
                canHolderHelper.setTextColor(R.id.tv_download_state, App.getInstance().getResources().getColor(R.color.videoColorDownloading));
                canHolderHelper.setVisibility(R.id.view_status_download_bg, View.INVISIBLE);
                iv_st.setVisibility(View.INVISIBLE);
                break;
        }


        // The listener is attached again on each bind, so it uses the model currently bound to
        // this row.
        canHolderHelper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                ComicVideoDownLoadingActivity.startActivity(mContext,mBean.anim_id,mBean.anim_name);
            }
        });

    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

        // Long clicks are reported only for the row container ll_collection.
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }


}
