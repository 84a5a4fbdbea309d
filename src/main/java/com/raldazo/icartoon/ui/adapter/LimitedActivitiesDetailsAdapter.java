/*
 * Shows a list of award rows for a limited event, each with a limit caption, a 24 dp icon and an
 * award name taken from an AwardsBean; rows have no click handling.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.LimitedExtensionBean;
import com.raldazo.icartoon.utils.Utils;

public class LimitedActivitiesDetailsAdapter extends CanRVAdapter<LimitedExtensionBean.AwardsBean> {

    /**
     * Both are 24 dp converted to pixels, the size requested when loading the award icon.
     */
    private int imageWidth = PhoneHelper.getInstance().dp2Px(24.0f);
    private int imageHeight = PhoneHelper.getInstance().dp2Px(24.0f);

    public interface OnClickListeners {
        void onItemClick(View v, int position);
    }

    public LimitedActivitiesDetailsAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_limited_activities_award);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, LimitedExtensionBean.AwardsBean item) {
        // award_limit is formatted into the award_limit_str string resource, so the caption
        // wording lives in resources.
        helper.getTextView(R.id.tv_title).setText(mContext.getString(R.string.award_limit_str, item.award_limit));
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_content), item.award_icon, imageWidth, imageHeight);
        helper.getTextView(R.id.tv_content).setText(item.award_name);
    }


    @Override
    protected void setItemListener(CanHolderHelper helperItem) {
    }


}
