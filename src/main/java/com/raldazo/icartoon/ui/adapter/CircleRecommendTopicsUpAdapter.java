/*
 * Binds CircleTopicBean items into title-only rows: the topic name, cut to its first 15
 * characters, is placed into the circle_topic_title string. A header view shows only on the first
 * row and a foot view only on the last, so a single-row list shows both. Tapping a row opens
 * TopicDetailActivity with the topic id.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleRecommendTopicsUpAdapter extends CanRVAdapter<CircleTopicBean> {

    private String imageDomain;
    private String imageLimit;

    public CircleRecommendTopicsUpAdapter(RecyclerView mView) {
        super(mView, R.layout.item_circle_recommend_topic_sub_up);

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = Constants.low_webp;
        }
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final CircleTopicBean bean) {
        Utils.changeFont(mContext, holder.getTextView(R.id.tv_topic_title));

        // A name longer than 15 characters, for example 18, keeps only its first 15.
        String title = bean.name;
        if (title.length() > 15) {
            title = title.substring(0, 15);
        }
        Utils.changeFont(mContext, holder.getTextView(R.id.tv_topic_title));
        holder.setText(R.id.tv_topic_title, mContext.getString(R.string.circle_topic_title, title));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.startActivity(mContext, bean.id);
            }
        });
        // Visibility is set on every bind because a recycled row may have been the first or the
        // last one before.
        holder.setVisibility(R.id.header, (position == 0) ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.foot, (position == getItemCount() - 1) ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
