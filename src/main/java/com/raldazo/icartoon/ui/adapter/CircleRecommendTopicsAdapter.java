/*
 * Binds CircleTopicBean items into cards with a cover image, a title cut to 15 characters, a
 * follower count, and a foot view shown only under the last card. The cover URL is built from an
 * image domain and a suffix, both read once from the logged-in user's community data when the
 * adapter is created. Tapping a card opens TopicDetailActivity with the topic id.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class CircleRecommendTopicsAdapter extends CanRVAdapter<CircleTopicBean> {

    private String imageDomain;
    private String imageLimit;

    public CircleRecommendTopicsAdapter(RecyclerView mView) {
        super(mView, R.layout.item_circle_recommend_topic_sub);

        // These fields are read only here, so a later change to the user's community data does not
        // reach an adapter that already exists. Without a user or community_data, both fields stay
        // null.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = Constants.low_webp;
        }
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final CircleTopicBean bean) {
        Utils.changeFont(mContext, holder.getTextView(R.id.tv_topic_title));
        Utils.changeFont(mContext, holder.getTextView(R.id.tv_topic_follow_count));
        SimpleDraweeView sdvImg = (SimpleDraweeView) holder.getView(R.id.iv_topic_cover);
        String url = bean.cover;
        // With domain D, cover C and suffix S, the URL becomes D + C + S. An empty or missing part
        // is simply skipped, so with neither part the raw cover is used.
        if (!TextUtils.isEmpty(imageDomain)) {
            url = imageDomain + url;
        }
        if (!TextUtils.isEmpty(imageLimit)) {
            url = url + imageLimit;
        }
        Utils.setDraweeImage(sdvImg, url, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
        String title = bean.name;
        // A 20-character name keeps its first 15 characters; a name of 15 or fewer is left as it
        // is.
        if (title.length() > 15) {
            title = title.substring(0, 15);
        }
        holder.setText(R.id.tv_topic_title, mContext.getString(R.string.circle_topic_title, title));
        holder.setText(R.id.tv_topic_follow_count, mContext.getString(R.string.circle_topic_follow_count, Utils.getStringByLongNumber(bean.follow_count)));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.startActivity(mContext, bean.id);
            }
        });
        holder.setVisibility(R.id.foot, (position == getItemCount() - 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
