/*
 * Binds UserTagBean titles into tag views for the user home page, choosing the item layout by
 * PlatformBean.isMht() and giving only the last tag a right margin.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserTagBean;

public class UserHomeTagcloudAdapter extends CanRVAdapter<UserTagBean> {

    /**
     * Ten dp in pixels, applied only to the last tag as its right margin.
     */
    int rightMargin = PhoneHelper.getInstance().dp2Px(10);

    public UserHomeTagcloudAdapter(RecyclerView recyclerView) {
        super(recyclerView, PlatformBean.isMht() ? R.layout.mht_item_userhome_tagcloud : R.layout.item_userhome_tagcloud);
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, UserTagBean userTagBean) {
        TextView tag = (TextView) canHolderHelper.getView(R.id.tag);
        tag.setText(userTagBean.title);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tag.getLayoutParams();
        // With five tags, position 4 gets the 10dp margin and positions 0 to 3 get 0. The else
        // branch resets it because a recycled view may have been the last tag before. The cast
        // assumes the tag's parent is a FrameLayout.
        if (i == getItemCount() - 1) {
            ((FrameLayout.LayoutParams) params).rightMargin = rightMargin;
        } else {
            ((FrameLayout.LayoutParams) params).rightMargin = 0;
        }
        // Setting the params again makes the view lay out with the new margin.
        tag.setLayoutParams(params);
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }
}
