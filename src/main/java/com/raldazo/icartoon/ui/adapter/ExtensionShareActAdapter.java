/*
 * Binds limited-activity banners in a RecyclerView: each item shows a fixed type label and a
 * background image sized to the screen width. A tap first notifies an optional outside listener
 * and then opens LimitedExtensionDetailsActivity with the item's id. When the list holds just one
 * item, the item's containers are stretched to the full screen width and centered.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ShareActBean;
import com.raldazo.icartoon.ui.extension.LimitedExtensionDetailsActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 限量活动滚动图
 */
public class ExtensionShareActAdapter extends CanRVAdapter<ShareActBean.ListBean>{
    /**
     * Optional hook run before the details page opens; when it is null a tap only navigates.
     */
    private View.OnClickListener onBannerClickListener;
    public ExtensionShareActAdapter(RecyclerView listview) {
        super(listview, R.layout.item_extension_share_act);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ShareActBean.ListBean data) {
        // getItemCount is read on each bind, so the one-item layout applies only while exactly one
        // banner is present; padding is cleared so that single banner is not inset.
        if(getItemCount() == 1){
            RelativeLayout rlContent = (RelativeLayout) helper.getView(R.id.rl_content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width =  AutoLayoutConifg.getInstance().getScreenWidth();
            rlContent.setLayoutParams(params);
            RelativeLayout rlItemContent = (RelativeLayout) helper.getView(R.id.item_content);
            RelativeLayout.LayoutParams rlItemContentParams = (RelativeLayout.LayoutParams) rlItemContent.getLayoutParams();
            rlItemContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlItemContent.setPadding(0,0,0,0);
            rlItemContent.setLayoutParams(rlItemContentParams);
        }
        // The label is the same for every item; the background below is requested at screen width
        // by half of it, e.g. 1080 by 540 pixels.
        helper.setText(R.id.tv_type,"限量");
        //限量活动背景
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_bg), data.images.banner_image, AutoLayoutConifg.getInstance().getScreenWidth(),AutoLayoutConifg.getInstance().getScreenWidth() / 2 );
        // The whole item view takes the click, and the outside listener runs before navigation so
        // it sees every tap.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(onBannerClickListener != null){
                   onBannerClickListener.onClick(v);
               }
               LimitedExtensionDetailsActivity.startActivity(helper.getConvertView().getContext(),data.id);
            }
        });
    }

    public void setOnBannerClickListener(View.OnClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
