/*
 * Binds related-circle rows with a title, an intro and a cover image, and opens the circle's
 * detail screen on tap. The image domain and size suffix are read once from the logged-in user's
 * community data at construction. The cover URL is domain + image + suffix, and both parts stay
 * empty when the user or community data is missing.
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
import com.raldazo.icartoon.model.RelateCircleBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleRelatedCirclesAdapter extends CanRVAdapter<RelateCircleBean> {


    private String imageLimit="";
    private String imageDomin = "";

    public CircleRelatedCirclesAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_related_circles);
        // Read only once, so a later login or account change does not affect an adapter already
        // built.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin=userBean.community_data.imagedomain;
            imageLimit=userBean.community_data.imagelimit;
        }

    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final RelateCircleBean bean) {



        helper.setText(R.id.tv_circle_title, bean.name);

        helper.setText(R.id.tv_circle_more, bean.intro);

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        // With no community data this is just bean.image, requested at 200x200dp.
        Utils.setDraweeImage(simpleDraweeView, imageDomin+bean.image+imageLimit ,
                PhoneHelper.getInstance().dp2Px(200),
                PhoneHelper.getInstance().dp2Px(200), true);


        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with this row's circle id; every row in the list uses
                // the same path.
                CircleDetailActivity.startActivity(mContext,bean.id);
            }
        });
    }
}
