/*
 * Binds the rows of a quality picker dialog, one per player TrackInfo. The row matching the
 * current track's definition is marked. The constructor picks one of two layouts from
 * PlatformBean.isKmh(), and setView follows the same check. One layout marks the current track
 * with a check icon and gives the first row a top background. The other colors the current title
 * and hides the divider above the first row. Each label joins the language and resolution strings
 * from QualityUtil, with a VIP icon for qualities it flags.
 */
package com.raldazo.video.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.video.utils.QualityUtil;

public class ComicVideoQualitySelectedDialogAdapter extends CanRVAdapter<TrackInfo> {

    private TrackInfo currentTrackInfo = null;

    public ComicVideoQualitySelectedDialogAdapter(RecyclerView recyclerView) {
        // The platform is read once here. setView must take the branch that matches, because each
        // branch touches views that exist only in its own layout.
        super(recyclerView, PlatformBean.isKmh()?R.layout.item_dialog_vc_quality_selected_kmh:R.layout.item_dialog_vc_quality_selected);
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
        try {
            if(PlatformBean.isKmh()){
                // The current track is compared by VOD definition rather than by object, so an
                // equal track from a new list still matches.
                if (currentTrackInfo != null && currentTrackInfo.getVodDefinition().equals(trackInfo.getVodDefinition())) {
                    helper.setVisibility(R.id.iv_select, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.iv_select, View.GONE);
                }
                if(position == 0){
                    helper.getView(R.id.rl_root).setBackground(mContext.getResources().getDrawable(R.drawable.selector_dialog_share_item_top));
                }else{
                    helper.getView(R.id.rl_root).setBackground(mContext.getResources().getDrawable(R.drawable.selector_dialog_share_item));
                }
            }else{
                if (currentTrackInfo != null && currentTrackInfo.getVodDefinition().equals(trackInfo.getVodDefinition())) {
                    helper.setTextColorRes(R.id.tv_title, com.raldazo.icartoon.R.color.colorPrimary);
                } else {
                    helper.setTextColorRes(R.id.tv_title, com.raldazo.icartoon.R.color.colorBlack3);
                }
                if(position == 0){
                    helper.setVisibility(R.id.view_line,View.GONE);
                }else{
                    helper.setVisibility(R.id.view_line,View.VISIBLE);
                }
            }

        } catch (Exception e) {
            helper.setTextColorRes(R.id.tv_title, com.raldazo.icartoon.R.color.colorBlack3);
        }
        String language = QualityUtil.getSaasLanguage(mContext, trackInfo.getVodDefinition());
        String px = QualityUtil.getSaasPx(mContext, trackInfo.getVodDefinition());
        // Avoids repeating a word: when both strings are "X" the label is "X". Otherwise they are
        // joined, such as language "A" and px "B" giving "AB".
        if (!language.equals(px)) {
            language = language + px;
        }
        helper.setText(R.id.tv_title,language);
        // The VIP icon follows QualityUtil.isVipRight for each definition, independent of which
        // row is selected.
        if(QualityUtil.isVipRight(trackInfo.getVodDefinition())){
            helper.setVisibility(R.id.tv_vip_icon,View.VISIBLE);
        }else{
            helper.setVisibility(R.id.tv_vip_icon,View.GONE);
        }

    }

}
