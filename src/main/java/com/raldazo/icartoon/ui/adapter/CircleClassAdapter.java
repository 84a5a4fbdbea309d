/*
 * Shows each circle of a category with its name, formatted follower count and cover image, and
 * opens the circle detail screen when a row is tapped. Cover URLs are built as domain + image +
 * limit, with domain and limit taken from the logged-in user's community data in the constructor.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleClassAdapter extends CanRVAdapter<CircleInfoBean>{


    public CircleClassAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_class);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null&&userBean.community_data != null){
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Declared after the constructor, but Java runs field initialisers before the constructor
     * body, so these empty defaults never overwrite the values the constructor copies in.
     */
    private String imageLimit = "";
    private String imageDomin = "";

    @Override
    protected void setView(CanHolderHelper helper, int position, final CircleInfoBean bean) {
        helper.setText(R.id.tv_circle_name,bean.name);
        helper.setText(R.id.tv_circle_flower,mContext.getString(R.string.circle_focus_num,Utils.getStringByLongNumber(bean.focusnum)));
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        // Decoded at 200dp square; a missing domain or limit stays an empty string only when there
        // is no user or no community data.
        Utils.setDraweeImage(draweeView,imageDomin+bean.image + imageLimit,PhoneHelper.getInstance().dp2Px(200),PhoneHelper.getInstance().dp2Px(200),true);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps before opening the detail screen for bean.id.
                Utils.noMultiClick(v);
                CircleDetailActivity.startActivity(mContext,bean.id);
            }
        });
    }
}
