/*
 * Fills topic rows from CircleRecommendTopicBean items with the item_circle_recomend_topic_up
 * layout: name, follower and view counts, description and a follow button. A row tap opens
 * TopicDetailActivity with target_id. A follow-button tap is handed, together with the bean, the
 * bind position and the view, to the OnClickFollowListener registered by
 * setOnFollowActionListener, and is ignored when none is registered. It differs from
 * CircleRecommendTopicAdapter in its layout, the 44dp last-row margin and the colorCircleFellow
 * text on the unfollowed button.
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

/**
 * 推荐话题adapter
 */
public class CircleRecommendTopicUpAdapter extends CanRVAdapter<CircleRecommendTopicBean> {

    private OnClickFollowListener mFollowActionListener;

    public CircleRecommendTopicUpAdapter(RecyclerView mView) {
        super(mView, R.layout.item_circle_recomend_topic_up);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final CircleRecommendTopicBean bean) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        // The last row gets a 44dp bottom margin and every other row gets none. Both margins are
        // written on every bind because the row view may be recycled from another position.
        if (position == getItemCount() - 1) {
            lp.topMargin = 0;
            lp.bottomMargin = PhoneHelper.getInstance().dp2Px(44);
        } else {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
        }

        holder.setText(R.id.tv_circle_name, mContext.getString(R.string.circle_topic_title, bean.target_name));
        holder.setText(R.id.tv_follow_num, mContext.getString(R.string.new_circle_info_focus_num, Utils.getStringByLongNumber(bean.follow_count)));
        holder.setText(R.id.tv_tip_num, mContext.getString(R.string.new_circle_info_view_num, Utils.getStringByLongNumber(bean.view_count)));
        Button btnFollow = (Button) holder.getView(R.id.btn_join_star);

        // Only isfollow == 1 counts as followed; the unfollowed state uses colorCircleFellow text.
        if (1 == bean.isfollow) {
            btnFollow.setSelected(true);
            btnFollow.setText(R.string.msg_community_follow);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            btnFollow.setSelected(false);
            btnFollow.setText(R.string.msg_community_follow_remind);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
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
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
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
