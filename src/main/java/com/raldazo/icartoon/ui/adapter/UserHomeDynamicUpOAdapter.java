/*
 * Binds the same UserHomeDynamicUpBean feed items into the item_user_home_dynamic_up_o layout,
 * handling only the share, circle-follow and topic-follow actions (15, 35, 70). The constructor
 * captures the community image domain and suffix. setView hides its three picture views, and the
 * matching case then shows one of them, sets the type icon with a background drawable, fills both
 * texts and calls clickJump to attach the tap target. getSharePlatformStr turns bean.content into
 * the channel name shown in the share row.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeDynamicUpBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

public class UserHomeDynamicUpOAdapter extends CanRVAdapter<UserHomeDynamicUpBean> {

    private String imageLimit = "";
    private String imageDomin = "";

    private final int borderWidth = PhoneHelper.getInstance().dp2Px(1);

    /**
     * This uses the same fallback as the other dynamic adapter: a null userBean is replaced by the
     * app-wide one, and missing community data leaves both image fields empty.
     */
    public UserHomeDynamicUpOAdapter(RecyclerView recyclerView, UserBean userBean) {
        super(recyclerView, R.layout.item_user_home_dynamic_up_o);
        if (null == userBean) {
            userBean = App.getInstance().getUserBean();
        }
        if (null != userBean && null != userBean.community_data) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, final UserHomeDynamicUpBean bean) {
        if (null == bean) {
            canHolderHelper.getConvertView().setVisibility(View.GONE);
            return;
        } else {
            canHolderHelper.getConvertView().setVisibility(View.VISIBLE);
        }
        // Formats create_time with getRencentYearTime, where the other dynamic adapter uses
        // getRencentTime.
        canHolderHelper.setText(R.id.tv_title_time, DateHelper.getInstance().getRencentYearTime(bean.create_time));
        final ImageView iv_dynamic_type = (ImageView) canHolderHelper.getView(R.id.iv_dynamic_type);
        final TextView tv_dynamic_content = canHolderHelper.getTextView(R.id.tv_dynamic_content);
        final TextView tv_dynamic_desc = canHolderHelper.getTextView(R.id.tv_dynamic_desc);

        final SimpleDraweeView iv_circle = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_circle);
        final SimpleDraweeView iv_share = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_share);
        final SimpleDraweeView iv_topic = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_topic);

        // All three picture views are hidden first, so each case reveals only its own and a
        // recycled row keeps none from its previous action. An action value not handled below
        // leaves all three hidden.
        iv_circle.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        iv_topic.setVisibility(View.GONE);
        switch (bean.action) {

            case 15://分享
            {
                iv_share.setVisibility(View.VISIBLE);
                // The share picture URL is derived from the target id, not from bean.image.
                Utils.setDraweeImage(iv_share, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                String share_content = getSharePlatformStr(bean);
                iv_dynamic_type.setImageResource(R.mipmap.icon_share_yellow);
                // Each case sets both the icon and its background drawable, so a recycled row's
                // type icon always matches the current action.
                iv_dynamic_type.setBackgroundResource(R.drawable.shape_user_dynamic_share_bg);
                String showText_share = mContext.getString(R.string.share_tip, sublitComicName(bean.target_name), share_content);
                tv_dynamic_content.setText(showText_share);
                tv_dynamic_desc.setText(mContext.getString(R.string.share_comic_num, Utils.getStringByLongNumber(bean.statistic_number)));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
            }

            case 35://圈子关注
            {
                iv_circle.setVisibility(View.VISIBLE);
                // Built as imageDomin + bean.image + imageLimit, so the picture depends on the
                // community data captured at construction.
                Utils.setDraweeImage(iv_circle, imageDomin + bean.image + imageLimit);
                iv_dynamic_type.setImageResource(R.mipmap.icon_follow_haert);
                iv_dynamic_type.setBackgroundResource(R.drawable.shape_user_dynamic_follow_bg);
                // A statistic_number of 0 is formatted as 1; any other count, for example 42,
                // passes through unchanged.
                String followNum = Utils.getStringByLongNumber((0 == bean.statistic_number) ? 1 : bean.statistic_number);
                String showText_follow_circle = mContext.getString(R.string.add_star, sublitComicName(bean.target_name));
                tv_dynamic_content.setText(showText_follow_circle);
                tv_dynamic_desc.setText(mContext.getString(R.string.dynamic_article_number, followNum));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
            }
            case 70://话题关注
            {
                iv_topic.setVisibility(View.VISIBLE);
                // Same URL scheme as the circle row, drawn in the topic view instead.
                Utils.setDraweeImage(iv_topic, (imageDomin + bean.image + imageLimit));
                iv_dynamic_type.setImageResource(R.mipmap.icon_follow_haert);
                iv_dynamic_type.setBackgroundResource(R.drawable.shape_user_dynamic_follow_bg);
                String showText_follow_topic = mContext.getString(R.string.follow_tip, sublitComicName(bean.target_name));
                tv_dynamic_content.setText(showText_follow_topic);
                tv_dynamic_desc.setText(mContext.getString(R.string.dynamic_card_number, Utils.getStringByLongNumber(bean.statistic_number)));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
            }
        }
        // Applied after the switch, so every bound row gets CENTER_INSIDE, including rows whose
        // action matched no case.
        iv_dynamic_type.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Routes taps the same way as the other dynamic adapter. Actions 35 and 70 parse targetId as
     * an int and open CircleDetailActivity or TopicDetailActivity; anything else goes to
     * Utils.startDetailActivity. Setting the listener on each bind replaces the one left by the
     * previous item.
     */
    private void clickJump(View view, final String targetId, final int action, final String targetName) {
        switch (action) {
            case 35://圈子关注
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A targetId that is not a valid int is caught and printed, so the tap has
                        // no effect.
                        try {
                            CircleDetailActivity.startActivity(mContext, Integer.valueOf(targetId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 70://话题关注
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            TopicDetailActivity.startActivity(mContext, Integer.valueOf(targetId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, targetId, targetName, false, "user_home");
                    }
                });
                break;
        }
    }

    /**
     * "weixin" and "sina" map to string resources and "qq" maps to the literal QQ. Any other
     * content, null included, comes back unchanged.
     */
    public String getSharePlatformStr(UserHomeDynamicUpBean bean) {
        if ("weixin".equals(bean.content)) {
            return mContext.getString(R.string.share_channel_wechat);//微信好友
        } else if ("sina".equals(bean.content)) {
            return mContext.getString(R.string.share_channel_sina);//新浪微博
        } else if ("qq".equals(bean.content)) {
            return "QQ";
        } else {
            return bean.content;
        }
    }

    /**
     * Left empty because clickJump sets the row's listener from setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {
    }

    private String sublitComicName(String comicName) {
        return comicName;
    }
}
