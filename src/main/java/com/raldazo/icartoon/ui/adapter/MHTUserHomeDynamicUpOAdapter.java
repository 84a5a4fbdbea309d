/*
 * Renders a user's home-page activity timeline. Each row shows day and year-month strings from
 * create_time, then picks one of three images, its two text lines and its click target from the
 * action value. Circle and topic images are built as imageDomin + image + imageLimit, with both
 * parts read once in the constructor from the given user or the app's current user. Share images
 * come from target_id. clickJump attaches a listener chosen by the same action value, opening
 * comic detail for the default case or a circle or topic page.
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

public class MHTUserHomeDynamicUpOAdapter extends CanRVAdapter<UserHomeDynamicUpBean> {
    /**
     * Both start as empty strings, so when no community data is available, circle and topic URLs
     * are just bean.image.
     */
    private String imageLimit = "", imageDomin = "";
    private final int borderWidth;

    public MHTUserHomeDynamicUpOAdapter(RecyclerView mRecyclerView, UserBean userBean) {
        super(mRecyclerView, R.layout.mht_item_user_home_dynamic_up_o);
        borderWidth = PhoneHelper.getInstance().dp2Px(1.0F);
        // A null user falls back to the app's current user bean. If that is also null or has no
        // community_data, the URL prefix and suffix stay empty.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int i, final UserHomeDynamicUpBean bean) {
        // A null item hides the recycled row rather than showing the previous item's content.
        if (bean == null) {
            helper.getConvertView().setVisibility(View.GONE);
            return;
        }
        // Visibility is restored because a recycled row may have been hidden by an earlier null
        // item.
        helper.getConvertView().setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_day, DateHelper.getInstance().getTimeString15(bean.create_time));
        helper.setText(R.id.tv_year_month, DateHelper.getInstance().getTimeString14(bean.create_time));

        ImageView iv_dynamic_type = (ImageView) helper.getView(R.id.iv_dynamic_type);
        TextView tv_dynamic_content = helper.getTextView(R.id.tv_dynamic_content);
        TextView tv_dynamic_desc = helper.getTextView(R.id.tv_dynamic_desc);
        SimpleDraweeView iv_circle = (SimpleDraweeView) helper.getView(R.id.iv_circle);
        SimpleDraweeView iv_share = (SimpleDraweeView) helper.getView(R.id.iv_share);
        SimpleDraweeView iv_topic = (SimpleDraweeView) helper.getView(R.id.iv_topic);
        // All three images are hidden first, so a recycled row shows only the one matching the
        // current action. Action values other than 15, 35 and 70 leave all three hidden and do not
        // touch the two text views or the click listener.
        iv_circle.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        iv_topic.setVisibility(View.GONE);
        String imageUrl;
        // action: 15 share, 35 joined circle, 70 followed topic
        switch (bean.action) {
            case 15:
                iv_share.setVisibility(View.VISIBLE);
                // Share rows build their image URL from target_id through a Utils helper rather
                // than from the community image domain.
                imageUrl = Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id));
                Utils.setDraweeImage(iv_share, imageUrl);

                String str = getSharePlatformStr(bean);
                tv_dynamic_content.setText(mContext.getString(R.string.share_tip, sublitComicName(bean.target_name), str));
                String shareCount = Utils.getStringByLongNumber(bean.statistic_number);
                tv_dynamic_desc.setText(mContext.getString(R.string.share_comic_num, shareCount));
                clickJump(helper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
            case 35:
                iv_circle.setVisibility(View.VISIBLE);
                imageUrl = imageDomin + bean.image + imageLimit;
                Utils.setDraweeImage(iv_circle, imageUrl);
                // A zero article count is passed on as 1, so a freshly joined circle never shows
                // 0.
                String articles = Utils.getStringByLongNumber(bean.statistic_number == 0L ? 1L : bean.statistic_number);
                tv_dynamic_content.setText(mContext.getString(R.string.add_star, sublitComicName(bean.target_name)));
                tv_dynamic_desc.setText(mContext.getString(R.string.dynamic_article_number, articles));
                clickJump(helper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
            case 70:
                iv_topic.setVisibility(View.VISIBLE);
                imageUrl = imageDomin + bean.image + imageLimit;
                Utils.setDraweeImage(iv_topic, imageUrl);
                tv_dynamic_content.setText(mContext.getString(R.string.follow_tip, sublitComicName(bean.target_name)));
                String statisticCount = Utils.getStringByLongNumber(bean.statistic_number);
                tv_dynamic_desc.setText(mContext.getString(R.string.dynamic_card_number, statisticCount));
                clickJump(helper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
        }
        // Only the scale type is set here; this binding never sets an image on iv_dynamic_type.
        iv_dynamic_type.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Action 15 and every action besides 35 and 70 take the default branch, opening comic detail
     * with source "user_home". For 35 and 70 the id is parsed as an Integer, and a parse failure
     * is printed, so the tap then does nothing.
     */
    private void clickJump(View view, final String targetId, final int action, String targName) {
        switch (action) {
            default:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, targetId, targName, false, "user_home");
                    }
                });
                break;
            case 35:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            CircleDetailActivity.startActivity(mContext, Integer.valueOf(targetId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 70:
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
        }
    }


    /**
     * Known content keys map to labels: "weixin" and "sina" use string resources and "qq" is a
     * literal. Any other value, including null, is returned unchanged.
     */
    public String getSharePlatformStr(UserHomeDynamicUpBean bean) {
        String str;
        if ("weixin".equals(bean.content)) {
            str = mContext.getString(R.string.share_channel_wechat);
        } else if ("sina".equals(bean.content)) {
            str = mContext.getString(R.string.share_channel_sina);
        } else if ("qq".equals(bean.content)) {
            str = "QQ";
        } else {
            str = bean.content;
        }
        return str;

    }

    /**
     * Returns the name unchanged; all three share, circle and topic texts pass through it.
     */
    private String sublitComicName(String comicName) {
        return comicName;
    }
}
