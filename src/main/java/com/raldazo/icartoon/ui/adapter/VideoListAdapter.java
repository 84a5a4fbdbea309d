/*
 * Binds video rows: a cover image, a title, and a time label worked out from the duration string
 * through DateHelper.getRencentTime. Only the cover registers for child clicks.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.VideoListBean;
import com.raldazo.icartoon.utils.Utils;

public class VideoListAdapter extends CanRVAdapter<VideoListBean.ResBean> {


    public VideoListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_fragment_video);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, VideoListBean.ResBean bean) {
        BaseActivity contxt = (BaseActivity) mContext;
        // The background is set on every bind, from the App instance's resources, so every row
        // shows themeWhite whatever state it had before recycling.
        holderHelper.getConvertView().setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_item), bean.i);
        holderHelper.setText(R.id.tv_title,bean.t);
        // A null or non-numeric duration is caught here, and tv_time is cleared so a recycled
        // row does not keep its last value.
        try {
            long duration = Long.parseLong(bean.duration);
            String time = DateHelper.getInstance().getRencentTime(duration);
            holderHelper.setText(R.id.tv_time,time);
        }catch (Throwable e){
            holderHelper.setText(R.id.tv_time,"");
            e.printStackTrace();
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        // Only the cover image is registered, so taps on the title or time are not reported as
        // child clicks.
        holderHelper.setItemChildClickListener(R.id.iv_item);
    }

}
