/*
 * Binds the rows of the quality popup, one per player TrackInfo. The row whose VOD definition
 * equals the current track's is drawn in white and the others in gray. setCurrentTrackInfo redraws
 * all rows, and each label is QualityUtil's language and resolution strings joined.
 */
package com.raldazo.video.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.video.utils.QualityUtil;

public class ComicVideoQualitySelectedPopAdapter extends CanRVAdapter<TrackInfo> {


    private TrackInfo currentTrackInfo = null;

    public ComicVideoQualitySelectedPopAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_pop_vc_quality_selected);
    }

    public void setCurrentTrackInfo(TrackInfo currentTrackInfo) {
        this.currentTrackInfo = currentTrackInfo;
        notifyDataSetChanged();
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.rl_root);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, TrackInfo trackInfo) {
        if (currentTrackInfo != null && currentTrackInfo.getVodDefinition().equals(trackInfo.getVodDefinition())) {
            helper.setTextColorRes(R.id.tv_title, com.raldazo.icartoon.R.color.colorWhite);
        } else {
            helper.setTextColorRes(R.id.tv_title, com.raldazo.icartoon.R.color.colorBlack9);
        }
        // Unlike the dialog adapter, the two strings are always concatenated, even when they are
        // equal.
        helper.setText(R.id.tv_title,QualityUtil.getSaasLanguage(mContext,trackInfo.getVodDefinition()) + QualityUtil.getSaasPx(mContext,trackInfo.getVodDefinition()));
        // The VIP icon is set for every row on each bind, so recycled rows never keep a stale
        // icon.
        if(QualityUtil.isVipRight(trackInfo.getVodDefinition())){
            helper.setVisibility(R.id.tv_vip_icon,View.VISIBLE);
        }else{
            helper.setVisibility(R.id.tv_vip_icon,View.GONE);
        }

    }

}
