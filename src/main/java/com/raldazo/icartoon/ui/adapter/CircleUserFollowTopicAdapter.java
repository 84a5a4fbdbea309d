/*
 * Lists the topics the user follows, styling the follow button from IsFocus the same way the
 * circle list does. Tapping a row opens TopicDetailActivity with the topic id. A tap on the button
 * goes to OnClickFollowListener with the bean, its position and the button; this adapter never
 * changes IsFocus itself.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * Description:话题数据item
 */
public class CircleUserFollowTopicAdapter extends CanRVAdapter<CircleTopicBean> {

    private OnClickFollowListener mFollowActionListener;

    public CircleUserFollowTopicAdapter(RecyclerView rv) {

        super(rv, R.layout.item_circle_me_follow_topic);

    }



    @Override
    protected void setView(CanHolderHelper helper, final int position, final CircleTopicBean bean) {

        // Formats the name through circle_topic_title; the second count shown here is view_count,
        // not a post count.
        helper.setText(R.id.tv_circle_name,mContext.getString(R.string.circle_topic_title,bean.name));
        helper.setText(R.id.tv_follow_num,mContext.getString(R.string.new_circle_info_focus_num,Utils.getStringByLongNumber(bean.follow_count)));
        helper.setText(R.id.tv_tip_num,mContext.getString(R.string.new_circle_info_view_num,Utils.getStringByLongNumber(bean.view_count)));
        Button btnJoin = (Button) helper.getView(R.id.btn_join_star);
        // Only IsFocus == 1 counts as followed; any other value shows the follow prompt.
        if (1==bean.IsFocus){
            btnJoin.setSelected(true);
            btnJoin.setText(R.string.msg_community_follow);
            btnJoin.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }else {
            btnJoin.setSelected(false);
            btnJoin.setText(R.string.msg_community_follow_remind);
            btnJoin.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        }
        helper.setText(R.id.tv_circle_say,bean.desc);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                TopicDetailActivity.startActivity(mContext,bean.id);
            }
        });
        // Looks up the same button as btnJoin again by id.
        helper.getView(R.id.btn_join_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mFollowActionListener != null){
                   mFollowActionListener.onClickFollow(bean,position,v);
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
     * The argument order differs from the circle list's listener: bean, index, then the button.
     */
    public interface OnClickFollowListener {
        void onClickFollow(CircleTopicBean dataBean, int index, View btn_join_star);
    }
}
