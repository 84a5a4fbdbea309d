/*
 * Binds CircleRecommendTopicBean items into topic rows that show the name, the follower and view
 * counts, a description and a follow button. Tapping the row opens TopicDetailActivity for the
 * topic's target_id. Tapping the follow button only forwards the bean, the bind position and the
 * button to the OnClickFollowListener set through setOnFollowActionListener; if none is set, the
 * tap does nothing. The button's look comes only from the bean's isfollow flag, so whoever handles
 * the follow must update the bean and rebind the row to change it.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleRecommendTopicBean;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleRecommendTopicAdapter extends CanRVAdapter<CircleRecommendTopicBean> {

    private OnClickFollowListener mFollowActionListener;

    public CircleRecommendTopicAdapter(RecyclerView mView) {
        super(mView, R.layout.item_circle_recomend_topic);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final CircleRecommendTopicBean bean) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        // Only the last row gets a 43dp bottom margin. The else branch resets both margins so that
        // a recycled row which used to be last does not keep the gap.
        if (position == getItemCount() - 1) {
            lp.topMargin = 0;
            lp.bottomMargin = PhoneHelper.getInstance().dp2Px(43);
        } else {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
        }

        holder.setText(R.id.tv_circle_name, mContext.getString(R.string.circle_topic_title, bean.target_name));
        // Both counts are formatted by Utils.getStringByLongNumber before they are put into the
        // string resources.
        holder.setText(R.id.tv_follow_num, mContext.getString(R.string.new_circle_info_focus_num, Utils.getStringByLongNumber(bean.follow_count)));
        holder.setText(R.id.tv_tip_num, mContext.getString(R.string.new_circle_info_view_num, Utils.getStringByLongNumber(bean.view_count)));
        Button btnFollow = (Button) holder.getView(R.id.btn_join_star);

        // Only an isfollow of 1 shows the selected, already-followed state. Any other value,
        // including 0, shows the follow prompt in white.
        if (1 == bean.isfollow) {
            btnFollow.setSelected(true);
            btnFollow.setText(R.string.msg_community_follow);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            btnFollow.setSelected(false);
            btnFollow.setText(R.string.msg_community_follow_remind);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        holder.setText(R.id.tv_circle_say, bean.target_desc);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                TopicDetailActivity.startActivity(mContext, bean.target_id);
            }
        });
        holder.getView(R.id.btn_join_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFollowActionListener != null) {
                    mFollowActionListener.onClickFollow(bean, position, v);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }


    public interface OnClickFollowListener {
        void onClickFollow(CircleRecommendTopicBean bean, int position, View view);
    }

    public void setOnFollowActionListener(OnClickFollowListener follow) {
        this.mFollowActionListener = follow;
    }
}
