/*
 * Binds the hot topic list: one card per topic with a screen-wide cover image, title, description,
 * counts and an optional follow button. Tapping the image opens the topic detail screen. Tapping
 * the follow button reports the bean and its bound position to OnClickFollowListener, which
 * performs the follow action, and logs an analytics event.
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
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * hot话题
 */
public class CircleHotTopicAdapter extends CanRVAdapter<CircleTopicBean> {

    /**
     * Filled once from the user's community data at construction; both stay empty when that data
     * is missing.
     */
    private String imageLimit = "";
    private String imageDomin = "";
    /**
     * Read on each bind; when false the follow button is GONE for every row.
     */
    public boolean showFollowBtn;

    public CircleHotTopicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_hot_topic);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, final CircleTopicBean bean) {
        SimpleDraweeView ivItem = helper.getView(R.id.iv_item);
        // Loaded at screen width by 120dp from domain + cover + limit.
        Utils.setDraweeImage(ivItem, imageDomin+bean.cover + imageLimit, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(120), true);

        if (showFollowBtn) {
            // has_follow of 1 selects the "following" background, any other value the "follow"
            // one.
            if (bean.has_follow == 1) {
                helper.setBackgroundRes(R.id.tv_topic_flow, R.mipmap.icon_following_topic);
            } else {
                helper.setBackgroundRes(R.id.tv_topic_flow, R.mipmap.icon_follow_topic);
            }
            helper.setVisibility(R.id.tv_topic_flow, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_topic_flow, View.GONE);
        }
        helper.setText(R.id.tv_topic_title,  mContext.getString(R.string.circle_topic_title,bean.name));
        helper.setText(R.id.tv_topic_description, bean.desc);
        // follow_count goes to tv_topic_follow_count and view_count to tv_topic_discuss under the
        // interaction string.
        helper.setText(R.id.tv_topic_follow_count, mContext.getString(R.string.circle_topic_follow_count,Utils.getStringByLongNumber(bean.follow_count)));
        helper.setText(R.id.tv_topic_discuss, mContext.getString(R.string.circle_hot_topic_interaction_count,Utils.getStringByLongNumber(bean.view_count)));
        helper.getView(R.id.tv_topic_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFollowActionListener != null) {
                    // The position passed is the one at bind time, which the listener can use to
                    // update that row.
                    mFollowActionListener.onClickFollow(bean, position);
                }
                // The analytics event is logged even when no follow listener is set.
                UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(v,"关注"));
            }
        });

        ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.startActivity(mContext,bean.id,bean);
            }
        });
        // Only the first row shows the top spacer; other rows reset it to GONE because recycled
        // views may have had it visible.
        if (position == 0) {
            helper.setVisibility(R.id.view_space, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.view_space, View.GONE);
        }

    }

    /**
     * Receives follow taps; the adapter itself does not change has_follow.
     */
    public interface OnClickFollowListener {
        void onClickFollow(CircleTopicBean bean, int position);
    }

    private OnClickFollowListener mFollowActionListener;

    public void setOnFollowActionListener(OnClickFollowListener followActionListener) {
        this.mFollowActionListener = followActionListener;
    }

}
