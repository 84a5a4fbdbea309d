/*
 * Shows the user's followed topics as a list under one header row. Each CircleTopicBean is bound
 * to its name, follower count, view count, description and a follow button. Tapping a row opens
 * the topic's detail screen and records a click event tagged with the row's 1-based position and
 * topic id. The follow button does no work itself: it hands the bean, position and view to the
 * OnClickFollowListener if one was set. Which parts of the header show depends on headerType,
 * which the owner sets through setHeaderType.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * Description :我的关注话题adapter
 */
public class CircleMeFollowTopicAdapter extends CanRVHeaderFooterAdapter<CircleTopicBean,Object,Object> {

    /**
     * Selects the visible header parts: 1 hides both, 2 shows only the recommend block, and any
     * other value, including the initial 0, shows only the follow-more link.
     */
    private int headerType;

    public CircleMeFollowTopicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_me_follow_topic, R.layout.item_circle_me_follow_header, 0);
    }

    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final CircleTopicBean bean) {

        helper.setText(R.id.tv_circle_name, mContext.getString(R.string.circle_topic_title, bean.name));
        helper.setText(R.id.tv_follow_num, mContext.getString(R.string.new_circle_info_focus_num, Utils.getStringByLongNumber(bean.follow_count)));
        helper.setText(R.id.tv_tip_num,  mContext.getString(R.string.new_circle_info_view_num_up, Utils.getStringByLongNumber(bean.view_count)));

        // The button is reused across recycled rows, so both branches below set selected state,
        // text and color; leaving any of them out would carry the previous row's look over.
        final Button Button = (Button) helper.getView(R.id.btn_join_star);

        // Only a has_follow of exactly 1 counts as followed; 0 or any other value shows the follow
        // prompt.
        if (1 == bean.has_follow) {
            Button.setSelected(true);
            Button.setText(R.string.msg_community_follow);
            Button.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            Button.setSelected(false);
            Button.setText(R.string.msg_community_follow_remind);
            Button.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        }
        helper.setText(R.id.tv_circle_say, bean.desc);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                TopicDetailActivity.startActivity(mContext, bean.id);

                // position is fixed when the row is bound and is passed to cvt plus one, so the
                // third row, position 2, is logged as 3.
                UmengCircleClickBean mUmengCircleClickBean = new UmengCircleClickBean("我的关注-话题位置" + DateHelper.getInstance().cvt(position + 1, true));
                mUmengCircleClickBean.setElementPosition(v);
                mUmengCircleClickBean.topic_id = String.valueOf(bean.id);
                UMengHelper.getInstance().onEventCircleClick(mUmengCircleClickBean);
            }
        });

        helper.getView(R.id.btn_join_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (mFollowActionListener != null) {
                    mFollowActionListener.onClickFollow(bean, position, v);
                }
            }
        });
    }


    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object bean) {

    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int i, Object o) {
        switch (headerType) {
            case 1:
                helper.setVisibility(R.id.tv_follow, View.GONE);
                helper.setVisibility(R.id.ll_recommend,View.GONE);
                break;
            case 2:
                helper.setVisibility(R.id.tv_follow, View.GONE);
                helper.setVisibility(R.id.ll_recommend,View.VISIBLE);
                break;
            default:
                helper.setVisibility(R.id.tv_follow, View.VISIBLE);
                helper.setVisibility(R.id.ll_recommend,View.GONE);
                break;
        }


        helper.setText(R.id.tv_follow, R.string.new_circle_follow_more_topic);
        helper.setText(R.id.tv_tip, R.string.new_circle_follow_more_topic_none);
        // The link always opens CircleRecommendActivity with 2, whatever headerType is, but it can
        // only be tapped when headerType leaves tv_follow visible.
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRecommendActivity.startActivity(mContext, 2);
            }
        });
    }


    /**
     * Only stores the value, and the header uses it the next time it is bound, so the caller must
     * refresh the adapter for a change to show.
     */
    public void setHeaderType(int headerType){
        this.headerType = headerType;
    }

    private OnClickFollowListener mFollowActionListener;

    public void setOnFollowActionListener(OnClickFollowListener followActionListener) {
        this.mFollowActionListener = followActionListener;
    }

    /**
     * position is the index at bind time, so it can be stale if items move without the row being
     * rebound.
     */
    public interface OnClickFollowListener {
        void onClickFollow(CircleTopicBean bean, int position, View view);
    }
}
