/*
 * Binds each RecommendStarsBean to a tag chip that shows its target_name and picks the chip's
 * background, text colour and close-icon visibility from three flags: is_compel, the bean's edit
 * state and tagType. The row layout item_circle_all_circle_tag is inflated by the CanRVAdapter
 * base. Row clicks go to the listener set through setOnTagClickListener, except for tagType 2
 * rows, which never report a click.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.RecommendStarsBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.view.tagview.BaseTagViewBean;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * 描述：星球编辑所有圈子标签
 */
public class CircleAllCircleTagAdapter extends CanRVAdapter<RecommendStarsBean> {


    /**
     * Read at click time rather than bind time, so it may be set or replaced after rows are bound;
     * while null, clicks do nothing.
     */
    private OnTagClickListener onTagClickListener;

    public CircleAllCircleTagAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_circle_all_circle_tag);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final RecommendStarsBean bean) {
        final TextView tvTag = helper.getTextView(R.id.tv_tag);
        final ImageView ivClose = helper.getImageView(R.id.iv_close);
        // Loading the bundled custom font can throw; the error is only printed, and the tag keeps
        // its current typeface.
        try {
            if (!SetConfigBean.isSYSFonts(mContext)){
                tvTag.setTypeface(TypefaceUtils.load(mContext.getAssets(), "fonts/custom.ttf"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTag.setText(bean.target_name);
        // 强制tag不可编辑
        if (1 == bean.is_compel){
            // An is_compel value of exactly 1 overrides the edit state. INVISIBLE hides the close
            // icon but keeps its space, so the chip width stays the same.
            ivClose.setVisibility(View.INVISIBLE);
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_all_unedit));
            tvTag.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            if (bean.isEdtState()){
                // In edit mode a tagType of 2 gets the add look with no close icon; any other
                // tagType gets the close icon.
                if (bean.tagType == 2){
                    ivClose.setVisibility(View.INVISIBLE);
                    tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_all_add));
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.colorBlackD));
                }else {
                    ivClose.setVisibility(View.VISIBLE);
                    tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_all_edit));
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                }
            }else {
                // Outside edit mode the chip keeps the edit background but never shows the close
                // icon.
                ivClose.setVisibility(View.INVISIBLE);
                tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_all_edit));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tagType 2 rows swallow the click before the listener is consulted.
                if (bean.tagType == 2){
                    return;
                }
                if (onTagClickListener != null){
                    onTagClickListener.onTagClick(position, bean);
                }
            }
        });

    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Receives the position captured at bind time and the bean, passed as its BaseTagViewBean
     * supertype.
     */
    public interface OnTagClickListener{
        void onTagClick(int position, BaseTagViewBean tagView);
    }


}
