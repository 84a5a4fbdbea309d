/*
 * Binds related-video items into RecyclerView rows and highlights one selected row. setView picks
 * the row background and the title's selected state from selectPosition. It then loads the cover,
 * using the first other_covers entry or else a URL built from anim_id, at 160x90 dp, and sets the
 * name. A row click moves the selection, which redraws every row, and reports the position to the
 * registered listener.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.VCDetailBean;

public class ComicVideoAboutAdapter extends CanRVAdapter<VCDetailBean.OtherRelateBean>{

    /**
     * -1 means no row is highlighted; setSelectPosition may also be called from outside to
     * preselect a row.
     */
    private int selectPosition = -1;
    private OnClickListeners onClickListeners;
    /**
     * Pixel sizes are computed once per adapter and passed to the image loader as the requested
     * cover size.
     */
    private int dp_160 = com.raldazo.icartoon.helper.PhoneHelper.getInstance().dp2Px(160);
    private int dp_90 = com.raldazo.icartoon.helper.PhoneHelper.getInstance().dp2Px(90);

    public ComicVideoAboutAdapter(RecyclerView recyclerView, int layoutId){
        super(recyclerView, layoutId);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is used so the previously highlighted row is rebound and loses its
        // background.
        notifyDataSetChanged();
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {

    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, final VCDetailBean.OtherRelateBean bean) {
        //背景
        View view = helper.getView(R.id.view_bg);
        // Both branches set the background and the selected state, because recycled views may
        // still carry another row's highlight.
        if(position == selectPosition){
            view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_about_round_select));
            helper.getTextView(R.id.tv_about_video_name).setSelected(true);
        }else{
            view.setBackgroundDrawable(null);
            helper.getTextView(R.id.tv_about_video_name).setSelected(false);
        }
        //封面
        SimpleDraweeView itemAboutVideoIcon = (SimpleDraweeView) helper.getView(R.id.item_about_video_cover);
        // A null or empty cover list falls back to the URL built from anim_id, so every row still
        // gets an image request.
        if (bean.getOther_covers() != null && bean.getOther_covers().size() > 0){
            Utils.setDraweeImage(itemAboutVideoIcon, bean.getOther_covers().get(0), dp_160, dp_90, true);
        }else{
            // Appending "" turns the numeric anim_id into the string the URL builder takes.
            Utils.setDraweeImage(itemAboutVideoIcon, com.raldazo.icartoon.utils.Utils.replaceFrontUrl_4_3(bean.getAnim_id() + ""), dp_160, dp_90, true);
        }
        // An empty name clears the text the view already had.
        if (!TextUtils.isEmpty(bean.getOther_name())){
            TextView tvAboutVideoName = helper.getTextView(R.id.tv_about_video_name);
            tvAboutVideoName.setText(bean.getOther_name());
        }else{
            helper.getTextView(R.id.tv_about_video_name).setText("");
        }
        // A new listener is set on each bind and captures that bind's position.
        helper.getConvertView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // With no listener registered, a click changes nothing, including the highlight.
                if (onClickListeners != null){
                    setSelectPosition(position);
                    onClickListeners.onItemClick(view, position);
                }
            }
        });
    }

    public void setOnClickListeners(OnClickListeners onClickListeners){
        this.onClickListeners = onClickListeners;
    }

    public interface OnClickListeners{
        void onItemClick(View view, int position);
    }

}
