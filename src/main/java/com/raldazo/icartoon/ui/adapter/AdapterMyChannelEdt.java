/*
 * Shows a grouped channel editor with header and group rows, where each child shows a name and a
 * sort image derived from bean.key. Taps in group 0 are reported as deletions and taps in other
 * groups as additions, through the OnItemClickListener. The isEdt flag decides whether deletions
 * are reported and whether action icons show. setEdt only stores the flag, so rows show the new
 * state only after they are bound again.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.utils.Utils;

public class AdapterMyChannelEdt extends CanRVHFAdapter<BookItemBean, ComicSortBean, Object, Object> {
    private OnItemClickListener onItemClickListener;
    private boolean isEdt = false;

    public AdapterMyChannelEdt(RecyclerView mRecyclerView) {
        // Header and footer layout ids are 0, and their bind methods are empty.
        super(mRecyclerView, R.layout.item_my_channel_edt_child,R.layout.item_my_channel_edt_group,0,0);
    }


    @Override
    protected void setChildView(CanHolderHelper helper, int group, int position, BookItemBean bean) {
        helper.setText(R.id.tv_name,bean.value);

        // The image URL comes from bean.key through replaceSortUrl.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item), Utils.replaceSortUrl(bean.key),0,0,true);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In group 0, a delete is reported only in edit mode and only for keys other than
                // "tuijian" and "paihang", so those two channels cannot be removed. Other groups
                // report an add whether or not edit mode is on.
                if (group == 0) {
                    if (onItemClickListener != null&&isEdt) {
                        if (!"tuijian".equals(bean.key)&&!"paihang".equals(bean.key)){
                            onItemClickListener.onDelMyChannelClick(group, position, bean);
                        }
                    }
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddMyChannelClick(group, position, bean);
                    }
                }
            }
        });

        ImageView iv_action = helper.getImageView(R.id.iv_action);
        // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift between
        // modes or between the two fixed keys and other channels.
        if (isEdt){
            if (!"tuijian".equals(bean.key)&&!"paihang".equals(bean.key)){
                iv_action.setVisibility(View.VISIBLE);
                if (group == 0) {
                    iv_action.setImageResource(R.mipmap.ic_del_my_channel);
                } else {
                    iv_action.setImageResource(R.mipmap.ic_add_my_channel);
                }

            }else{
                iv_action.setVisibility(View.INVISIBLE);
            }
        }else{
                // The group's icon resource is assigned even while hidden, so both modes leave the
                // same image in the view.
                iv_action.setVisibility(View.INVISIBLE);
                if (group == 0) {
                    iv_action.setImageResource(R.mipmap.ic_del_my_channel);
                } else {
                    iv_action.setImageResource(R.mipmap.ic_add_my_channel);
                }

        }
    }


    @Override
    protected void setGroupView(CanHolderHelper helper, int group, int position, ComicSortBean bean) {
        helper.setText(R.id.tv_group,bean.sort_group);
        // The hint is the same fixed string resource for every group.
        helper.setText(R.id.tv_group_hint, R.string.msg_click_into_channel);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object o) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {

    }

    /**
     * The flag is not applied to rows already on screen until they are rebound.
     */
    public void setEdt(boolean edt) {
        isEdt = edt;
    }


    public boolean isEdt() {
        return isEdt;
    }

    public interface OnItemClickListener {
        void onAddMyChannelClick(int group, int position, final BookItemBean bean);

        void onDelMyChannelClick(int group, int position, final BookItemBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
