/*
 * Shows the circles the user follows: image, name, follower and post counts, intro, and a follow
 * button styled from IsFocus. Tapping the image or the row opens CircleDetailActivity for the
 * circle Id. A tap on the button goes to OnClickFollowListener with the button, bean and position;
 * setView itself never changes IsFocus, so any new follow state appears only after the listener's
 * side updates the bean and rebinds.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * Description:关注圈子item
 */
public class CircleUserFollowCircleAdapter extends CanRVAdapter<CommunityStarBean> {

    private String imageLimit="";
    private String imageDomin = "";
    private OnClickFollowListener mFollowActionListener;

    /**
     * Reads the image domain and limit once; without a user or community_data, both stay empty.
     */
    public CircleUserFollowCircleAdapter(RecyclerView rv) {

        super(rv, R.layout.item_circle_me_follow_circle);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }



    @Override
    protected void setView(CanHolderHelper helper, final int position, final CommunityStarBean bean) {

        SimpleDraweeView ivImg = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        // The URL is domain + Image + limit, so with no community data it is just bean.Image; the
        // image is requested at 64dp square.
        Utils.setDraweeImage(ivImg, imageDomin+bean.Image+imageLimit, PhoneHelper.getInstance().dp2Px(64), PhoneHelper.getInstance().dp2Px(64), true);
        helper.setText(R.id.tv_circle_name,bean.Name);
        helper.setText(R.id.tv_follow_num,mContext.getString(R.string.new_circle_info_focus_num,Utils.getStringByLongNumber(bean.FocusNum)));
        helper.setText(R.id.tv_tip_num,mContext.getString(R.string.new_circle_info_article_num,Utils.getStringByLongNumber(bean.SatelliteNum)));
        Button btnJoin = (Button) helper.getView(R.id.btn_join_star);
        // Only IsFocus == 1 counts as followed; 0 or any other value shows the follow prompt.
        // setSelected lets a state-list background change with it.
        if (1==bean.IsFocus){
            btnJoin.setSelected(true);
            btnJoin.setText(R.string.msg_community_follow);
            btnJoin.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }else {
            btnJoin.setSelected(false);
            btnJoin.setText(R.string.msg_community_follow_remind);
            btnJoin.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        }
        helper.setText(R.id.tv_circle_say,bean.Intro);

        // Both the image and the row open the circle detail; only the row click goes through
        // noMultiClick.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              CircleDetailActivity.startActivity(mContext,bean.Id);
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleDetailActivity.startActivity(mContext,bean.Id);
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mFollowActionListener != null){
                   // position is the index passed to this bind of setView.
                   mFollowActionListener.onClickFollow(v,bean,position);
               }
            }
        });

    }
    public void setOnFollowActionListener(OnClickFollowListener mFollowActionListener) {
        this.mFollowActionListener = mFollowActionListener;
    }
    @Override
    protected void setItemListener(CanHolderHelper viewHolder) {

    }
    /**
     * Receives the tapped button, the circle and its list index, in that order.
     */
    public interface OnClickFollowListener {
        void onClickFollow(View iv_action, CommunityStarBean dataBean, int index);
    }
}
