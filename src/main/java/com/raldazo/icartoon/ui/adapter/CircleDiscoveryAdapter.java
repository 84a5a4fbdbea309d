/*
 * Binds the circle discovery page: a header with a three-column grid of circles and "more" links
 * for circles and topics, then one card per topic. Topic images are loaded from the community
 * image domain and limit suffix read from the logged-in user when the adapter is built. Tapping a
 * topic image opens the topic detail, with a shared-element transition when Utils.isMaxLOLLIPOP()
 * is true. The lowTopic flag, read on each header bind, hides the topics "more" link.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleAllCircleActivity;
import com.raldazo.icartoon.ui.circle.CircleHotTopicActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class CircleDiscoveryAdapter extends CanRVHeaderFooterAdapter<CircleTopicBean, List<CircleInfoBean>, String> {
    /**
     * Set before the header is bound; hides tv_topic_more when true.
     */
    public boolean lowTopic;
    /**
     * Both URL parts stay empty when no user or community data exists at construction, so the
     * image URL is then just bean.cover; later login changes are not picked up.
     */
    private String imageLimit = "";
    private String imageDomin = "";

    public CircleDiscoveryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_hot_topic, R.layout.item_circle_discovery_header, 0);

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final CircleTopicBean bean) {

        SimpleDraweeView ivItem = helper.getView(R.id.iv_item);
        // The URL is built as domain + cover + limit; for example, domain "D", cover "c.jpg" and
        // limit "L" give "Dc.jpg L" without the space. It is decoded at 200dp square.
        Utils.setDraweeImage(ivItem, imageDomin + bean.cover + imageLimit, PhoneHelper.getInstance().dp2Px(200), PhoneHelper.getInstance().dp2Px(200), true);

        helper.setVisibility(R.id.view_space, View.GONE);
        // Picks the follow button style from has_follow, where 1 means followed.
        if (bean.has_follow == 1) {
            helper.setBackgroundRes(R.id.tv_topic_flow, R.mipmap.icon_following_topic);
            helper.setText(R.id.tv_topic_flow, R.string.new_circle_info_top_focused);
        } else {
            helper.setBackgroundRes(R.id.tv_topic_flow, R.mipmap.icon_follow_topic);
            helper.setText(R.id.tv_topic_flow, R.string.new_circle_info_topic_focus);
        }

        ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition pairs six views of this card with views of the same transition
                // names in the detail screen.
                if (Utils.isMaxLOLLIPOP()) {
                    View tvTitle = helper.getView(R.id.tv_topic_title);
                    View tvDescr = helper.getView(R.id.tv_topic_description);
                    View tvFollow = helper.getView(R.id.tv_topic_follow_count);
                    View tvDiscuss = helper.getView(R.id.tv_topic_discuss);
                    View view = helper.getView(R.id.ll_top_content);

                    Pair pairTitle = new Pair(tvTitle, ViewCompat.getTransitionName(tvTitle));
                    Pair pairDescr = new Pair(tvDescr, ViewCompat.getTransitionName(tvDescr));
                    Pair pairFollow = new Pair(tvFollow, ViewCompat.getTransitionName(tvFollow));
                    Pair pairDiscuss = new Pair(tvDiscuss, ViewCompat.getTransitionName(tvDiscuss));
                    Pair pairTop = new Pair(view, ViewCompat.getTransitionName(view));
                    Pair pairImage = new Pair(v, ViewCompat.getTransitionName(v));

                    // Casts mContext to BaseActivity, so this adapter must be hosted by a
                    // BaseActivity for the transition branch.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(((BaseActivity) mContext), pairImage, pairTitle, pairDescr, pairFollow, pairDiscuss, pairTop);
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    // The detail screen reads the topic by these two extra keys, the id and the
                    // whole bean.
                    intent.putExtra("intent_id", bean.id);
                    intent.putExtra("intent_bean", bean);
                    mContext.startActivity(intent, options.toBundle());

                } else {
                    TopicDetailActivity.startActivity(mContext, bean.id, bean);
                }
            }
        });
        helper.setText(R.id.tv_topic_title, mContext.getString(R.string.circle_topic_title, bean.name));
        helper.setText(R.id.tv_topic_description, bean.desc);
        // tv_topic_follow_count shows view_count here and tv_topic_discuss shows follow_count,
        // each formatted by getStringByLongNumber.
        helper.setText(R.id.tv_topic_follow_count, mContext.getString(R.string.circle_hot_topic_view_count, Utils.getStringByLongNumber(bean.view_count)));
        helper.setText(R.id.tv_topic_discuss, mContext.getString(R.string.circle_topic_follow_count, Utils.getStringByLongNumber(bean.follow_count)));
        // The follow control is hidden for every topic in this list, whatever has_follow is.
        helper.setVisibility(R.id.tv_topic_flow, View.GONE);
    }


    @Override
    protected void setHeaderView(CanHolderHelper helper, final int position, final List<CircleInfoBean> list) {

        // Each header bind builds a new three-column grid layout manager and CircleClassAdapter
        // for the circle list.
        RecyclerViewEmpty mRecyclerView = helper.getView(R.id.recycler_view_empty);
        mRecyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, 3));
        CircleClassAdapter circleClassAdapter = new CircleClassAdapter(mRecyclerView);
        mRecyclerView.setAdapter(circleClassAdapter);
        circleClassAdapter.setList(list);

        helper.getView(R.id.tv_circle_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(v, mContext, new Intent(mContext, CircleAllCircleActivity.class));
                // Both "more" links open their screen and then log an analytics click event
                // labelled with the link.
                UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(v, "热门圈子-更多"));
            }
        });

        helper.getView(R.id.tv_topic_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(v, mContext, new Intent(mContext, CircleHotTopicActivity.class));
                UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(v, "热门话题-更多"));
            }
        });

        if (lowTopic) {
            helper.setVisibility(R.id.tv_topic_more, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_topic_more, View.VISIBLE);
        }
    }


    @Override
    protected void setFooterView(CanHolderHelper helper, final int position, String bean) {

    }

}
