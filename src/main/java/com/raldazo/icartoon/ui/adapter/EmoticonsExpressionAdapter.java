/*
 * Shows each string of the list as the text of a row's TextView and forwards taps on that text to
 * CanRVAdapter's item-child click callback.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

public class EmoticonsExpressionAdapter extends CanRVAdapter<String>{


    public EmoticonsExpressionAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_emoticons_expression);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, String beans) {

        TextView tvEmoticons = (TextView) helper.getView(R.id.tv_emoticons);
        tvEmoticons.setText(beans);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_emoticons);
    }
}
