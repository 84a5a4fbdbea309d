/*
 * Binds rows of a user-home activity feed, one UserHomeDynamicUpBean per row, into the
 * item_user_home_dynamic_up layout. The constructor captures the community image domain and size
 * suffix once. setView later places them around bean.image for circle and topic pictures. setView
 * switches on bean.action to pick the icon, the text built from string resources, which picture
 * view shows and what it loads. It then hands the target id, action and name to clickJump, which
 * sets a click listener that opens a circle, topic or general detail screen. getSharePlatformStr
 * and setCoverImageStyle are helpers called from inside that switch.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.generic.RoundingParams;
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

public class UserHomeDynamicUpAdapter extends CanRVAdapter<UserHomeDynamicUpBean> {

    /**
     * Appended after bean.image when circle and topic pictures load; it keeps its empty default if
     * the constructor finds no community data.
     */
    private String imageLimit = "";
    /**
     * Prefixed before bean.image for the same pictures. Both image fields are assigned only in the
     * constructor, so later changes to the user's community data do not reach an existing adapter.
     */
    private String imageDomin = "";

    /**
     * One dp converted to pixels once per adapter, used as the avatar border width in the follow
     * and fan rows.
     */
    private final int borderWidth = PhoneHelper.getInstance().dp2Px(1);

    /**
     * A null userBean falls back to the app-wide user bean. If that is also null or has no
     * community_data, both image fields keep their empty defaults.
     */
    public UserHomeDynamicUpAdapter(RecyclerView recyclerView, UserBean userBean) {
        super(recyclerView, R.layout.item_user_home_dynamic_up);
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
        // A null item hides the whole row and binds nothing. The else branch restores visibility
        // because a recycled row may have been hidden by an earlier null item.
        if (null == bean) {
            canHolderHelper.getConvertView().setVisibility(View.GONE);
            return;
        } else {
            canHolderHelper.getConvertView().setVisibility(View.VISIBLE);
        }
        // Set for every non-null item, whatever its action, from create_time via DateHelper.
        canHolderHelper.setText(R.id.tv_title_time, DateHelper.getInstance().getRencentTime(bean.create_time));
        final SimpleDraweeView iv_comic_cover = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_comic_cover);
        final SimpleDraweeView iv_comic_cover_1 = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_comic_cover_1);
        final SimpleDraweeView iv_circle = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_circle);
        final ImageView iv_circle_tag = (ImageView) canHolderHelper.getView(R.id.iv_circle_tag);
        final ImageView iv_dynamic_type = (ImageView) canHolderHelper.getView(R.id.iv_dynamic_type);
        final TextView tv_dynamic_content = canHolderHelper.getTextView(R.id.tv_dynamic_content);
        final TextView tv_level = canHolderHelper.getTextView(R.id.tv_level);
        final TextView tv_dynamic_content_end = canHolderHelper.getTextView(R.id.tv_dynamic_content_end);
        final TextView tv_dynamic_desc = canHolderHelper.getTextView(R.id.tv_dynamic_desc);
        // Reset on every bind so that on a recycled view only the fan row (action 3), which turns
        // it back on, shows the trailing label.
        tv_dynamic_content_end.setVisibility(View.GONE);
        // Each case picks the icon, texts, picture view and click target for one action code. A
        // code not listed here matches no case: the row then gets only the time and the hidden end
        // label, and its other views and listener keep what the holder last had.
        switch (bean.action) {
            case 2://用户关注
                // Every case calls setCoverImageStyle first. The user cases then hide
                // iv_comic_cover again, which leaves the round avatar view as the only picture.
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_follow_haert);
                tv_dynamic_content.setText(mContext.getString(R.string.follow_tip_vip, bean.target_name));
                iv_circle.setVisibility(View.VISIBLE);
                tv_level.setVisibility(View.GONE);
                // The VIP badge is shown only when isvip equals 1; any other value hides it.
                iv_circle_tag.setVisibility((1 == bean.isvip) ? View.VISIBLE : View.GONE);
                iv_comic_cover.setVisibility(View.GONE);
                // Reads the view's current rounding settings and writes them back with a colorLine
                // border of borderWidth pixels, so the corner rounding the view already had is
                // kept.
                RoundingParams params = iv_circle.getHierarchy().getRoundingParams();
                iv_circle.getHierarchy().setRoundingParams(params.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
                // The avatar URL is derived from the target user's id through replaceHeaderUrl,
                // not from bean.image.
                Utils.setDraweeImage(iv_circle, Utils.replaceHeaderUrl(String.valueOf(bean.target_id)), 0, 0, true);
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // sign_empty string.
                tv_dynamic_desc.setText(!TextUtils.isEmpty(bean.show_text) ? bean.show_text : mContext.getString(R.string.sign_empty));
                // Action 2 lands in clickJump's default branch, which opens the general detail
                // screen for the target.
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 3://用户粉丝
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_follow_haert);
                tv_dynamic_content.setText(mContext.getString(R.string.fans_tip_new, bean.target_name));
                iv_circle.setVisibility(View.VISIBLE);
                tv_level.setVisibility(View.GONE);
                // Unlike the follow row, the fan row never shows the VIP badge, even when isvip is
                // 1.
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.GONE);
                RoundingParams params_1 = iv_circle.getHierarchy().getRoundingParams();
                iv_circle.getHierarchy().setRoundingParams(params_1.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
                Utils.setDraweeImage(iv_circle, Utils.replaceHeaderUrl(String.valueOf(bean.target_id)), 0, 0, true);
                tv_dynamic_desc.setText(!TextUtils.isEmpty(bean.show_text) ? bean.show_text : mContext.getString(R.string.sign_empty));
                // This is the only case that turns the end label on after the top of setView hid
                // it.
                tv_dynamic_content_end.setVisibility(View.VISIBLE);

                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 4://用户评分
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_pingfen_blue);
                // In this case bean.content carries the score. It goes through formatScore and
                // fills gradle_tip together with the target name.
                tv_dynamic_content.setText(mContext.getString(R.string.gradle_tip, sublitComicName(bean.target_name), Utils.formatScore(bean.content)));
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                // The comic cover URL is derived from the target id by replaceFrontUrl_3_4 rather
                // than taken from bean.image.
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                // statistic_number is turned into a string first, then formatted by the same
                // formatScore used for scores.
                tv_dynamic_desc.setText(mContext.getString(R.string.reward_number, Utils.formatScore(String.valueOf(bean.statistic_number))));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 5://用户打赏
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_jitui_meat);
                // Reward rows show the server's show_text as is, without a format string.
                tv_dynamic_content.setText(bean.show_text);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                tv_dynamic_desc.setText(mContext.getString(R.string.reward_number, Utils.formatScore(String.valueOf(bean.statistic_number))));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 7://用户收藏
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_star_yellow);
                String showText_Collect = mContext.getString(R.string.collect_tip, sublitComicName(bean.target_name));
                tv_dynamic_content.setText(showText_Collect);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                // The subscriber count goes in as a plain decimal string. The recommendation,
                // monthly ticket and share rows pass their counts through getStringByLongNumber
                // instead.
                tv_dynamic_desc.setText(mContext.getString(R.string.subscriber_number, String.valueOf(bean.statistic_number)));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 9://推荐
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_tuijianpiao_red);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                tv_dynamic_desc.setText(mContext.getString(R.string.recommend_number, Utils.getStringByLongNumber(bean.statistic_number)));
                // bean.content fills the second placeholder of recommend_tip, after the target
                // name.
                String showText_recommend = mContext.getString(R.string.recommend_tip, sublitComicName(bean.target_name), bean.content);
                tv_dynamic_content.setText(showText_recommend);
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 10://月票
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_yuepiao_red);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                tv_dynamic_desc.setText(mContext.getString(R.string.month_number, Utils.getStringByLongNumber(bean.statistic_number)));
                String showText_month = mContext.getString(R.string.month_ticket_tip, sublitComicName(bean.target_name), bean.content);
                tv_dynamic_content.setText(showText_month);
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 15://分享
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                // Resolves the share channel name from bean.content before the share text is built
                // below.
                String share_content = getSharePlatformStr(bean);
                iv_dynamic_type.setImageResource(R.mipmap.icon_share_yellow);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                String showText_share = mContext.getString(R.string.share_tip, sublitComicName(bean.target_name), share_content);
                tv_dynamic_content.setText(showText_share);
                tv_dynamic_desc.setText(mContext.getString(R.string.share_comic_num, Utils.getStringByLongNumber(bean.statistic_number)));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 16://创建新书
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_yuepiao_red);
                String showText_create = mContext.getString(R.string.create_new_book_menu, sublitComicName(bean.target_name));
                tv_dynamic_content.setText(showText_create);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                // Cleared explicitly so a recycled row does not keep the description of its
                // previous item.
                tv_dynamic_desc.setText("");
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
            case 20://粉丝送礼
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_liwu_green);
                tv_dynamic_content.setText(bean.show_text);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_comic_cover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                tv_dynamic_desc.setText(mContext.getString(R.string.reward_number, Utils.formatScore(String.valueOf(bean.statistic_number))));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 35://圈子关注
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, false);
                iv_dynamic_type.setImageResource(R.mipmap.icon_follow_haert);
                iv_circle.setVisibility(View.VISIBLE);
                tv_level.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover.setVisibility(View.GONE);
                // The picture URL is imageDomin + bean.image + imageLimit. With no community data
                // at construction, both fields stay empty and bean.image is used alone.
                Utils.setDraweeImage(iv_circle, imageDomin + bean.image + imageLimit);
                // A statistic_number of 0 is replaced by 1 before formatting; a value such as 250
                // passes through unchanged.
                String followNum = Utils.getStringByLongNumber((0 == bean.statistic_number) ? 1 : bean.statistic_number);
                String postNum = Utils.getStringByLongNumber(bean.target_number);
                String showText_follow_circle = mContext.getString(R.string.add_star, sublitComicName(bean.target_name));
                tv_dynamic_content.setText(showText_follow_circle);
                tv_dynamic_desc.setText(mContext.getString(R.string.dynamic_article_number, followNum));
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;

            case 70://话题关注
                // This is the only call that passes true, so the alternate cover view shows and
                // iv_comic_cover is hidden.
                setCoverImageStyle(iv_comic_cover, iv_comic_cover_1, true);
                iv_dynamic_type.setImageResource(R.mipmap.icon_follow_haert);
                tv_level.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
                iv_circle_tag.setVisibility(View.GONE);
                iv_comic_cover_1.setVisibility(View.VISIBLE);
                // Uses the same domain + image + suffix URL as the circle row, but draws it in the
                // alternate cover view.
                Utils.setDraweeImage(iv_comic_cover_1, (imageDomin + bean.image + imageLimit));
                String showText_follow_topic = mContext.getString(R.string.follow_tip, sublitComicName(bean.target_name));
                tv_dynamic_content.setText(showText_follow_topic);
                tv_dynamic_desc.setText(mContext.getString(R.string.dynamic_card_number, Utils.getStringByLongNumber(bean.statistic_number)));
                // Action 70 makes clickJump open TopicDetailActivity rather than the general
                // detail screen.
                clickJump(canHolderHelper.getConvertView(), String.valueOf(bean.target_id), bean.action, bean.target_name);
                break;
        }
    }

    /**
     * Replaces the row's click listener on every bind, so a recycled view always opens the target
     * of the item it now shows. Actions 35 and 70 parse targetId as an int for the circle or topic
     * screen. Every other action goes to Utils.startDetailActivity with the id and name as
     * strings.
     */
    private void clickJump(View view, final String targetId, final int action, final String targetName) {
        switch (action) {
            case 35://圈子关注
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If targetId does not parse as an int, for example "3000000000", which
                        // exceeds Integer.MAX_VALUE, the exception is printed and the tap opens
                        // nothing.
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
     * Maps the share channel code in bean.content to display text: "weixin" and "sina" go through
     * string resources, and "qq" becomes the literal QQ. Any other value, null included, is
     * returned unchanged. Putting the literal on the left of equals keeps a null content from
     * throwing here.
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
     * Left empty because row clicks are attached by clickJump during setView, where the target
     * depends on the bound item.
     */
    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {
    }

    /**
     * Shows exactly one of the two cover views: isAlt true shows iv_comic_cover_1 and hides
     * iv_comic_cover, and false does the reverse. Every case calls it first, so on recycled rows
     * the alternate view is hidden again unless the row is a topic row.
     */
    public void setCoverImageStyle(SimpleDraweeView iv_comic_cover, SimpleDraweeView iv_comic_cover_1, boolean isAlt) {
        if (isAlt) {
            iv_comic_cover.setVisibility(View.GONE);
            iv_comic_cover_1.setVisibility(View.VISIBLE);
        } else {
            iv_comic_cover.setVisibility(View.VISIBLE);
            iv_comic_cover_1.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the name as given; every case that formats a target name routes it through here
     * first.
     */
    private String sublitComicName(String comicName) {
        return comicName;
    }
}
