/*
 * Shows emoji images in a grid. Each cell is forced to a 52dp square and loads the bean's
 * emojiurl, and taps on the image are registered through the holder's child-click support instead
 * of a listener defined here.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.utils.Utils;

public class CustomExpressionGridAdapter extends CanRVAdapter<EmojiBean> {

    private Context mContext;
    private int hight;

    public CustomExpressionGridAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_expression_grid);
        this.mContext = context;
        // Converted once in the constructor, so every bind reuses the same pixel size.
        hight = PhoneHelper.getInstance().dp2Px(52.0f);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, EmojiBean itemBean) {

        SimpleDraweeView ivImage = holder.getView(R.id.iv_drawee_view);
        // New LinearLayout params are set on every bind and override the layout's size; the params
        // type has to match the image's parent layout.
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(hight,hight);
        ivImage.setLayoutParams(layoutParams);
        Utils.setDraweeImage(ivImage, itemBean.emojiurl, 0, 0, true);

    }


    @Override
    protected void setItemListener(CanHolderHelper holder) {
        // Only iv_drawee_view is registered for child clicks. Handling taps is left to whatever
        // child-click listener the owner sets on this adapter.
        holder.setItemChildClickListener(R.id.iv_drawee_view);
    }

}
