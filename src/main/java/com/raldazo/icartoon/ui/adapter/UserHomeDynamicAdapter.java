/*
 * Renders a user's home-page activity feed in a RecyclerView, drawing one shared row layout per
 * ItemDynamicBean and choosing which widgets to show from the bean's numeric type. Before rows
 * reach the base adapter, setList and addMoreList split out type 35 and type 36 entries. For those
 * entries they run two chained asynchronous requests through the CommunityLogicCenter, type 35
 * first and type 36 second, attach the returned beans by id and drop entries that got no match.
 * setView then reads those attached beans, together with the image domain and limit strings taken
 * from the user at construction, to draw the rows. setMkStarsLogicCenter has to be called before
 * the lists are handed in; otherwise no fetching happens and type 35/36 rows are shown without
 * fetched details.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityArticleBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.ItemDynamicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.comment.request.BaseRequest;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.shelves.OtherBookDetailActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base CanRVAdapter supplies mList and mContext. Every row uses the single
 * item_user_home_dynamic_detail layout, so each setView call has to reset any view that another
 * type's branch may have shown or restyled.
 */
public class UserHomeDynamicAdapter extends CanRVAdapter<ItemDynamicBean> {

    /**
     * Each successful star request replaces this list, and only the matching loop right after the
     * assignment reads it.
     */
    private List<CommunityStarBean> communityStarBeans;
    /**
     * Each successful article request replaces this list, and only the matching loop right after
     * the assignment reads it.
     */
    private List<CommunityArticleBean> communityArticleBeans;
    /**
     * Optional spinner. setList turns it on while its requests run and off before the list is
     * published; addMoreList never touches it.
     */
    ProgressLoadingView mLoadingView;
    /**
     * Stays null until setMkStarsLogicCenter is called. While it is null, setList and addMoreList
     * pass the list straight to the base adapter with no community lookups.
     */
    private CommunityLogicCenter mkStarsLogicCenter;
    /**
     * Put before and after relative image paths in getImageUrl and around the star avatar path.
     * Both stay empty strings when no community_data is available, so those URLs are then the bare
     * paths.
     */
    private String imageDomin ="";
    private String imageLimit = "";

    private Activity mActivity;
    /**
     * One dp converted to pixels, used as the avatar ring width in type 2 and type 3 rows.
     */
    private final int borderWidth;
    public UserHomeDynamicAdapter(RecyclerView recyclerView, Activity activity, UserBean user) {
        super(recyclerView, R.layout.item_user_home_dynamic_detail);
        this.mActivity = activity;
        borderWidth = PhoneHelper.getInstance().dp2Px(1);
        // With no user passed, the user held by App is used instead.
        if(null == user){
            user = App.getInstance().getUserBean();
        }
        // The domain and limit are read once here, so later changes to the user's community_data
        // do not reach this adapter.
        if(null != user && null != user.community_data){
            imageDomin = user.community_data.imagedomain;
            imageLimit = user.community_data.imagelimit;
        }
    }

    /**
     * Only setList turns this spinner on and off, so setting it is useful only before the first
     * setList call.
     */
    public void setmLoadingView(ProgressLoadingView mLoadingView) {
        this.mLoadingView = mLoadingView;
    }

    /**
     * Set this before setList or addMoreList runs; those methods only fetch star and article
     * details when it is non-null.
     */
    public void setMkStarsLogicCenter(CommunityLogicCenter mkStarsLogicCenter) {
        this.mkStarsLogicCenter = mkStarsLogicCenter;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ItemDynamicBean bean) {
        // A null bean leaves the recycled row exactly as it was last drawn.
        if(null == bean){
            return;
        }
        // The time is read from mList at position, not from bean; the two are the same item as
        // long as position is the bean's index in mList.
        helper.setText(R.id.tv_title_time, DateHelper.getInstance().getRencentTime(mList.get(position).create_time));
        // Start of the reset block. Rows are recycled, so every view that some type branch shows
        // or restyles is hidden or reset here first. Removing any of these lines would let the
        // previous row's state show through.
        helper.getView(R.id.tv_dynamic_content_end).setVisibility(View.GONE);
        SimpleDraweeView sdvCover = (SimpleDraweeView) helper.getView(R.id.sdv_comic_cover);
        SimpleDraweeView userHead = (SimpleDraweeView) helper.getView(R.id.iv_user_head);
        ImageView headFlag = helper.getImageView(R.id.iv_vip);
        TextView userLevel = helper.getTextView(R.id.tv_level);
        FrameLayout flIcon = (FrameLayout) helper.getView(R.id.fl_icon);
        TextView tvDynamicContent = helper.getTextView(R.id.tv_dynamic_content);
        // Default width of 12 ems; types 2 and 3 narrow it to 8 and 6 to leave room for the avatar
        // and level badge.
        tvDynamicContent.setMaxEms(12);
        userHead.setVisibility(View.GONE);
        // The view's existing rounding params are reused so that setBorder keeps the configured
        // rounding. A fresh RoundingParams is created only when none is configured.
        RoundingParams roundingParams = userHead.getHierarchy().getRoundingParams();
        if(null == roundingParams){
            roundingParams = new RoundingParams();
        }
        userLevel.setVisibility(View.GONE);
        flIcon.setVisibility(View.GONE);
        headFlag.setVisibility(View.INVISIBLE);
        sdvCover.setVisibility(View.INVISIBLE);
        helper.setVisibility(R.id.ll_circle_right,View.GONE);
        helper.setVisibility(R.id.tv_dynamic_title, View.VISIBLE);
        // Types 35 and 36 hide the description and content lines by default. Type 35 shows the
        // content line again when its star bean is present.
        if(bean.type == 36 || bean.type == 35){
            helper.setVisibility(R.id.tv_dynamic_desc,View.INVISIBLE);
            tvDynamicContent.setVisibility(View.INVISIBLE);
        }else{
            helper.setVisibility(R.id.tv_dynamic_desc,View.VISIBLE);
            tvDynamicContent.setVisibility(View.VISIBLE);
        }

        // Type 36 swaps the older dynamic block for the rl_startlite article block; every other
        // type uses ll_old_dynamic.
        if(bean.type == 36){
            helper.setVisibility(R.id.ll_old_dynamic,View.GONE);
            helper.setVisibility(R.id.rl_startlite,View.VISIBLE);
        }else{
            helper.setVisibility(R.id.ll_old_dynamic,View.VISIBLE);
            helper.setVisibility(R.id.rl_startlite,View.GONE);
        }
        // A type without a case here shows only the reset layout and the time.
        switch (bean.type) {
            case 15:
                helper.setText(R.id.tv_dynamic_type, R.string.opr_share);
                sdvCover.setVisibility(View.VISIBLE);
                String tagetName = "";
                // The three known channel codes map to display names, two of them from string
                // resources. Any other content is shown as the channel name unchanged.
                if ("weixin".equals(bean.content)) {
                    tagetName = mContext.getString(R.string.share_channel_wechat);
                } else if ("sina".equals(bean.content)) {
                    tagetName = mContext.getString(R.string.share_channel_sina);
                } else if ("qq".equals(bean.content)) {
                    tagetName = "QQ";
                } else {
                    tagetName = bean.content;
                }
                // Without comicdata, only the type label and the cover visibility are updated for
                // this row.
                if (bean.comicdata != null) {
                    helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.share_tip, sublitComicName(bean.comicdata.comicname), tagetName));
                    helper.setText(R.id.tv_dynamic_desc, mActivity.getString(R.string.share_comic_num, Utils.getStringByLongNumber(bean.comicdata.share)));
                    // The cover URL is built from the comic id by Utils.replaceFrontUrl_3_4.
                    Utils.setDraweeImage(sdvCover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.comicdata.comicid)));
                    // clickInto sends this type to its default branch, which opens comic detail
                    // through Utils.startDetailActivity.
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.comicdata.comicid), bean.type, bean.comicdata.comicname);
                }
                break;
            case 4:
                helper.setText(R.id.tv_dynamic_type, R.string.msg_score);
                sdvCover.setVisibility(View.VISIBLE);
                if (bean.comicdata != null) {
                    // The content's score and the desc's pingfen figure both go through
                    // Utils.formatScore; pingfen is turned into a string first.
                    helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.gradle_tip, sublitComicName(bean.comicdata.comicname), Utils.formatScore(bean.content)));
                    Utils.setDraweeImage(sdvCover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.comicdata.comicid)));
                    helper.setText(R.id.tv_dynamic_desc, mActivity.getString(R.string.reward_number, Utils.formatScore(String.valueOf(bean.comicdata.pingfen))));
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.comicdata.comicid), bean.type, bean.comicdata.comicname);
                }
                break;
            case 7:
                helper.setText(R.id.tv_dynamic_type, R.string.msg_subscribe);
                sdvCover.setVisibility(View.VISIBLE);
                if (bean.comicdata != null) {
                    helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.collect_tip, sublitComicName(bean.comicdata.comicname)));
                    helper.setText(R.id.tv_dynamic_desc, mActivity.getString(R.string.subscriber_number, bean.comicdata.shoucang));
                    // This case builds the cover from bean.target_id, while the click below uses
                    // comicdata.comicid.
                    Utils.setDraweeImage(sdvCover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.comicdata.comicid), bean.type, bean.comicdata.comicname);
                }
                break;
            case 9:
                helper.setText(R.id.tv_dynamic_type, R.string.msg_vote);
                sdvCover.setVisibility(View.VISIBLE);
                if (bean.comicdata != null) {
                    helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.recommend_tip, sublitComicName(bean.comicdata.comicname), bean.content));
                    helper.setText(R.id.tv_dynamic_desc, mActivity.getString(R.string.recommend_number, Utils.getStringByLongNumber(bean.comicdata.tuijian)));
                    Utils.setDraweeImage(sdvCover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.comicdata.comicid)));
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.comicdata.comicid), bean.type, bean.comicdata.comicname);
                }
                break;
            case 10:
                helper.setText(R.id.tv_dynamic_type, R.string.msg_vote);
                sdvCover.setVisibility(View.VISIBLE);
                if (bean.comicdata != null) {
                    helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.month_ticket_tip, sublitComicName(bean.comicdata.comicname), bean.content));
                    helper.setText(R.id.tv_dynamic_desc, mActivity.getString(R.string.month_number, Utils.getStringByLongNumber(bean.comicdata.yuepiao)));
                    Utils.setDraweeImage(sdvCover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.comicdata.comicid)));
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.comicdata.comicid), bean.type, bean.comicdata.comicname);
                }
                break;
            case 16:
                helper.setText(R.id.tv_dynamic_type, R.string.msg_book_list);
                sdvCover.setVisibility(View.VISIBLE);
                // Book-list rows depend on bean.book rather than comicdata.
                if (bean.book != null) {
                    helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.create_new_book_menu, sublitComicName(bean.book.bookname)));
                    // The description is set to an empty string so that a recycled row's previous
                    // description does not remain.
                    helper.setText(R.id.tv_dynamic_desc, "");
                    // The cover comes from target_id and the click from bookid; clickInto routes
                    // type 16 to the book-list detail screen.
                    Utils.setDraweeImage(sdvCover, Utils.replaceFrontUrl_3_4(String.valueOf(bean.target_id)));
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.book.bookid), bean.type, bean.book.bookname);
                }
                break;
            case 2:
                helper.setText(R.id.tv_dynamic_type, R.string.mine_focus);
                // Narrower content width, because the avatar and level badge share this row.
                tvDynamicContent.setMaxEms(8);
                userHead.setVisibility(View.VISIBLE);
                userLevel.setVisibility(View.VISIBLE);
                flIcon.setVisibility(View.VISIBLE);
                if (bean.user != null) {
                    // Type 2 decides VIP status through Utils.isVip, while type 3 below treats any
                    // non-zero isvip as VIP.
                    boolean isVip = Utils.isVip(bean.user.isvip);
                    userLevel.setText(mContext.getString(R.string.user_level_value, bean.user.Ulevel));
                    // VIP rows get the visible flag, primary-colored level text, a yellow avatar
                    // ring and an HTML-formatted message. Other rows get a colorLine ring and
                    // plain text.
                    if (isVip) {
                        headFlag.setVisibility(View.VISIBLE);
                        userLevel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        userLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
                        userHead.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
                        helper.setText(R.id.tv_dynamic_content, Html.fromHtml(mActivity.getString(R.string.follow_tip_vip, bean.user.Uname)));
                    } else {
                        headFlag.setVisibility(View.GONE);
                        userLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                        userLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
                        userHead.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
                        helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.follow_tip, bean.user.Uname));
                    }
                    // A null or empty signature shows the sign_empty placeholder text instead.
                    if (TextUtils.isEmpty(bean.user.Usign)) {
                        helper.setText(R.id.tv_dynamic_desc, R.string.sign_empty);
                    } else {
                        helper.setText(R.id.tv_dynamic_desc, bean.user.Usign);
                    }
                    // The avatar URL is built from the user id; the trailing true is passed to
                    // Utils.setDraweeImage along with zero sizes.
                    Utils.setDraweeImage(userHead, Utils.replaceHeaderUrl(String.valueOf(bean.user.Uid)), 0, 0, true);
                    // clickInto routes types 2 and 3 to UserHomeUpActivity using the user id.
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.user.Uid), bean.type, bean.user.Uname);
                }
                break;
            case 3:
                helper.setText(R.id.tv_dynamic_type, R.string.mine_fans);
                tvDynamicContent.setMaxEms(6);
                userHead.setVisibility(View.VISIBLE);
                userLevel.setVisibility(View.VISIBLE);
                flIcon.setVisibility(View.VISIBLE);
                if (bean.user != null) {
                    // Only fan rows show tv_dynamic_content_end, which the reset block hid.
                    helper.getView(R.id.tv_dynamic_content_end).setVisibility(View.VISIBLE);
                    boolean isOpenVip = bean.user.isvip != 0;
                    userLevel.setText(mContext.getString(R.string.user_level_value, bean.user.Ulevel));
                    if (isOpenVip) {
                        headFlag.setVisibility(View.VISIBLE);
                        userLevel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        userLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
                        userHead.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
                        helper.setText(R.id.tv_dynamic_content, Html.fromHtml(mActivity.getString(R.string.fans_tip_new_vip, bean.user.Uname)));
                    } else {
                        headFlag.setVisibility(View.GONE);
                        userLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
                        userLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
                        userHead.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
                        helper.setText(R.id.tv_dynamic_content, mActivity.getString(R.string.fans_tip_new, bean.user.Uname));
                    }
                    if (TextUtils.isEmpty(bean.user.Usign)) {
                        helper.setText(R.id.tv_dynamic_desc, R.string.sign_empty);
                    } else {
                        helper.setText(R.id.tv_dynamic_desc, bean.user.Usign);
                    }
                    Utils.setDraweeImage(userHead, Utils.replaceHeaderUrl(String.valueOf(bean.user.Uid)), 0, 0, true);
                    clickInto(R.id.ll_root_view, helper, String.valueOf(bean.user.Uid), bean.type, bean.user.Uname);
                }
                break;

            case 35:
                // communityStarBean is filled in only by the star request in setList or
                // addMoreList; a bean with no match there has already been removed from the list.
                if (bean.communityStarBean != null) {
                    helper.setVisibility(R.id.ll_circle_right, View.VISIBLE);
                    helper.setText(R.id.tv_dynamic_type, R.string.mine_star);
                    userHead.setVisibility(View.VISIBLE);
                    flIcon.setVisibility(View.VISIBLE);
                    tvDynamicContent.setVisibility(View.VISIBLE);
                    CommunityStarBean starBean = bean.communityStarBean;
                    // The star name is inserted into the add_star string.
                    tvDynamicContent.setText(mActivity.getString(R.string.add_star, bean.communityStarBean != null ? bean.communityStarBean.Name : bean.target_name));
                    helper.setVisibility(R.id.tv_dynamic_title, View.INVISIBLE);
                    // The avatar URL is imageDomin + Image + imageLimit; with empty domain and
                    // limit it is the bare Image path.
                    Utils.setDraweeImage(userHead, imageDomin + starBean.Image + imageLimit,0,0,true);
                    helper.setText(R.id.tv_dynamic_intro, starBean.Intro);
                    // A follower count of 0 is shown as 1, while any other count is formatted as
                    // is; for example, FocusNum 0 is shown as the formatted value of 1.
                    String focusNum = Utils.getStringByLongNumber(starBean.FocusNum == 0 ? 1 : starBean.FocusNum);
                    String satelliteNum = Utils.getStringByLongNumber(starBean.SatelliteNum);
                    helper.setText(R.id.tv_dynamic_star_introduce, mContext.getString(R.string.community_user_article_count,focusNum,satelliteNum));
                    // Type 35 sets its own row click listener, which opens the circle detail
                    // screen for the star's Id.
                    helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CircleDetailActivity.startActivity(mContext,bean.communityStarBean.Id);
                        }
                    });
                }else{
                    // With no star bean, both the right-hand block and the article block are
                    // hidden. Desc and content were already made invisible above, so only the
                    // header row remains.
                    helper.setVisibility(R.id.ll_circle_right,View.GONE);
                    helper.setVisibility(R.id.rl_startlite,View.GONE);
                }
                break;
            case 36:
                // The article time view is made invisible; the text set below on the next lines is
                // filled in but not displayed.
                helper.setVisibility(R.id.tv_startlite_dynamic_time, View.INVISIBLE);
                if (bean.communityArticleBean != null) {
                    helper.setText(R.id.tv_startlite_dynamic_time, DateHelper.getInstance().getRencentTime(bean.create_time));

                    CommunityArticleBean articleBean = bean.communityArticleBean;
                    // getTitleSpan adds the top and elite icons in front of the title.
                    helper.setText(R.id.tv_startlite_dynamic_desc,getTitleSpan(articleBean));

                    TextView textView = helper.getTextView(R.id.tv_article_content);
                    // CustomLinkMovementMethod lets link spans inside the prepared content respond
                    // to taps.
                    textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                    // contentSpan is prepared outside this adapter. When it is null or empty, the
                    // content view is hidden so it takes no space.
                    SpannableStringBuilder spannable = articleBean.contentSpan;
                    textView.setText(spannable);
                    if(TextUtils.isEmpty(spannable)){
                        helper.setVisibility(R.id.tv_article_content,View.GONE);
                    }else{
                        helper.setVisibility(R.id.tv_article_content,View.VISIBLE);
                    }
                    helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(articleBean.ReplyNum));
                    // setSatellite binds the like state and the image strip, and sets the whole
                    // row's click to open the article.
                    setSatellite(helper,articleBean);
                }else{
                    helper.setVisibility(R.id.rl_startlite,View.GONE);
                    helper.setVisibility(R.id.ll_circle_right,View.GONE);
                }
                break;
        }
    }
    private String sublitComicName(String comicName) {
        // Names of 8 or more characters are cut to their first 8 characters and "..." is added.
        // For example, a 10-character name becomes 8 characters plus "...", an exactly 8-character
        // name still gets "...", and a 7-character name is returned unchanged.
        if (comicName.length() >= 8)
            return comicName.substring(0, 8) + "...";
        return comicName;
    }

    /**
     * 点击进入
     */
    private void clickInto(int resId, CanHolderHelper helper, final String target_id, int type, final String targetName) {
        // Each call replaces the click listener on the view resId. Types 3, 2 and 11 open the user
        // home screen, 16 through 19 open the book-list detail screen, and every other type opens
        // the comic detail screen with the "user_home" source tag.
        switch (type) {
            case 3:
            case 2:
            case 11:
                helper.getView(resId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserHomeUpActivity.startActivity(mContext, target_id);
                    }
                });
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                helper.getView(resId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherBookDetailActivity.startActivity(mActivity, target_id, targetName);
                    }
                });
                break;
            default:
                helper.getView(resId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mActivity, target_id, targetName, false,"user_home");
                    }
                });
                break;
        }
    }
    /**
     * Left empty because every click listener is set per row inside setView and its helpers.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    public void setList(List<ItemDynamicBean> list) {
        // The id lists and the bean lists are filled together, so each request id matches a bean
        // waiting for its details.
        List<Integer> starIds = new ArrayList<>();
        List<Integer> satelliteId = new ArrayList<>();
        final List<ItemDynamicBean> startDynamicList = new ArrayList<>();
        final List<ItemDynamicBean> satelliteDynamicList = new ArrayList<>();
        // A null or empty list produces no ids, so it reaches the base setList unchanged.
        if (null != list && !list.isEmpty()) {
            for (int i = 0;i<list.size();i++) {
                ItemDynamicBean bean = list.get(i);
                // Types 35 and 36 are the only ones that need extra data; every other entry passes
                // through untouched.
                if (bean.type == 35) {
                    starIds.add(bean.target_id);
                    startDynamicList.add(bean);
                } else if (list.get(i).type == 36) {
                    satelliteId.add(bean.target_id);
                    satelliteDynamicList.add(bean);
                }
            }
        }

        // With no logic center, the list is published immediately and no lookups run.
        if(null != mkStarsLogicCenter){
            if (starIds.size() > 0) {
                if(mLoadingView != null){
                    // The spinner is shown only on paths where a request is actually sent.
                    mLoadingView.setProgress(true, false,"");
                }
                // Star details are fetched first. The callbacks run later and close over list, the
                // partitions and the id lists, changing list in place before publishing it.
                mkStarsLogicCenter.getUserCenterStart(new BaseRequest(), starIds, new CommunityCallBack() {
                    @Override
                    public void onSuccess(Object model) {
                        // If the activity is gone, the response is dropped: the list is never
                        // published and the spinner is not turned off.
                        if(null == mActivity || mActivity.isFinishing()){
                            return;
                        }
                        if (null != model) {
                            List<ItemDynamicBean> beans = new ArrayList<>();
                            // The model is cast to a list of CommunityStarBean, which is the shape
                            // this callback expects from getUserCenterStart.
                            communityStarBeans = (List<CommunityStarBean>) model;
                            // Each type 35 bean takes the first star whose Id equals its
                            // target_id. For example, with entries targeting 5 and 9 and a reply
                            // holding only star 5, the entry for 9 is collected for removal and
                            // the entry for 5 is kept with its star.
                            for (int i = 0; i < startDynamicList.size(); i++) {
                                ItemDynamicBean bean = startDynamicList.get(i);
                                for (int j = 0; j < communityStarBeans.size(); j++) {
                                    CommunityStarBean starBean = communityStarBeans.get(j);
                                    if (starBean.Id == bean.target_id) {
                                        bean.communityStarBean = starBean;
                                        break;
                                    }
                                }

                                // A bean that already held a star bean from earlier is kept even
                                // if this reply has no match for it.
                                if (null == bean.communityStarBean) {
                                    beans.add(bean);
                                }
                            }
                            // Unmatched entries are removed from the caller's list in place, using
                            // ItemDynamicBean's equals.
                            list.removeAll(beans);

                        }else{
                            // A null model drops every type 35 entry but leaves the other types.
                            list.removeAll(startDynamicList);
                        }
                        // When articles are also needed, publishing and turning off the spinner
                        // are left to getUserCenterStartlite, so the list is shown once and only
                        // after both lookups finish.
                        if (satelliteId.size() > 0) {
                            getUserCenterStartlite(list,satelliteId,satelliteDynamicList);
                        }else{
                            if(mLoadingView != null){
                                mLoadingView.setProgress(false, false,"");
                            }
                            // The qualified super call reaches the base implementation from inside
                            // the anonymous class. Calling setList here would split the list again
                            // and send the requests again.
                            UserHomeDynamicAdapter.super.setList(list);
                        }
                    }

                    @Override
                    public void onFailed(int err) {
                        if(null == mActivity || mActivity.isFinishing()){
                            return;
                        }
                        // On failure all star entries are dropped, but the article lookup still
                        // runs for type 36 entries.
                        list.removeAll(startDynamicList);

                        if (satelliteId.size() > 0) {
                            getUserCenterStartlite(list,satelliteId,satelliteDynamicList);
                        }else{
                            if(mLoadingView != null){
                                mLoadingView.setProgress(false, false,"");
                            }
                            UserHomeDynamicAdapter.super.setList(list);
                        }

                    }
                },false);
            } else {
                // No star entries: go straight to the article lookup. The spinner is turned on
                // here because getUserCenterStartlite does not turn it on.
                if (satelliteId.size() > 0) {
                    if(mLoadingView != null){
                        mLoadingView.setProgress(true, false,"");
                    }
                    getUserCenterStartlite(list,satelliteId,satelliteDynamicList);
                } else {
                    if(mLoadingView != null){
                        mLoadingView.setProgress(false, false,"");
                    }
                    super.setList(list);
                }
            }
        }else{
            if(mLoadingView != null){
                mLoadingView.setProgress(false, false,"");
            }
            super.setList(list);
        }
    }

    public void getUserCenterStartlite(final List<ItemDynamicBean> list,List<Integer> satelliteId,final List<ItemDynamicBean> satelliteDynamicList) {
        // Callers in this class reach this only after checking that mkStarsLogicCenter is
        // non-null.
        mkStarsLogicCenter.getUserCenterStartlite(new BaseRequest(), satelliteId, new CommunityCallBack() {
            @Override
            public void onSuccess(Object model) {
                // As with the star lookup, a finishing activity means nothing is published and the
                // spinner stays on.
                if(null == mActivity || mActivity.isFinishing()){
                    return;
                }

                if (null != model) {
                    List<ItemDynamicBean> beans = new ArrayList<>();
                    List<CommunityArticleBean> articleBeans = (List<CommunityArticleBean>) model;
                    communityArticleBeans = articleBeans;
                    // Each type 36 bean is matched to the first article whose Id equals its
                    // target_id, and unmatched entries are collected so they can be removed.
                    for (int i = 0; i < satelliteDynamicList.size(); i++) {
                        ItemDynamicBean bean = satelliteDynamicList.get(i);
                        for (int j = 0; j < communityArticleBeans.size(); j++) {
                            CommunityArticleBean articleBean = communityArticleBeans.get(j);
                            if (articleBean.Id == bean.target_id) {
                                bean.communityArticleBean = articleBean;
                                break;
                            }
                        }
                        if (null == bean.communityArticleBean) {
                            beans.add(bean);
                        }
                    }
                    list.removeAll(beans);
                }else{
                    // A null model removes every type 36 entry before publishing.
                    list.removeAll(satelliteDynamicList);
                }
                // The spinner is turned off on both the success and failure paths, just before the
                // list is published.
                if(mLoadingView != null){
                    mLoadingView.setProgress(false, false,"");
                }
                UserHomeDynamicAdapter.super.setList(list);
            }

            @Override
            public void onFailed(int err) {
                if(null == mActivity || mActivity.isFinishing()){
                    return;
                }
                list.removeAll(satelliteDynamicList);

                if(mLoadingView != null){
                    mLoadingView.setProgress(false, false,"");
                }
                UserHomeDynamicAdapter.super.setList(list);
            }
        },false);
    }


    @Override
    public void addMoreList(List<ItemDynamicBean> list) {
        List<Integer> starIds = new ArrayList<>();
        List<Integer> satelliteId = new ArrayList<>();
        final List<ItemDynamicBean> startDynamicList = new ArrayList<>();
        final List<ItemDynamicBean> satelliteDynamicList = new ArrayList<>();
        if (null != list && !list.isEmpty()) {
            for (int i = 0;i<list.size();i++) {
                ItemDynamicBean bean = list.get(i);
                if (bean.type == 35) {
                    starIds.add(bean.target_id);
                    startDynamicList.add(bean);
                } else if (list.get(i).type == 36) {
                    satelliteId.add(bean.target_id);
                    satelliteDynamicList.add(bean);
                }
            }
        }

        if(null != mkStarsLogicCenter){
            if (starIds.size() > 0) {
                // The star lookup for an appended page. Its callbacks append the filtered list
                // instead of replacing the adapter's data.
                mkStarsLogicCenter.getUserCenterStart(new BaseRequest(), starIds, new CommunityCallBack() {
                    @Override
                    public void onSuccess(Object model) {
                        if(null == mActivity || mActivity.isFinishing()){
                            return;
                        }
                        if (null != model) {
                            List<ItemDynamicBean> beans = new ArrayList<>();
                            communityStarBeans = (List<CommunityStarBean>) model;
                            for (int i = 0; i < startDynamicList.size(); i++) {
                                ItemDynamicBean bean = startDynamicList.get(i);
                                for (int j = 0; j < communityStarBeans.size(); j++) {
                                    CommunityStarBean starBean = communityStarBeans.get(j);
                                    if (starBean.Id == bean.target_id) {
                                        bean.communityStarBean = starBean;
                                        break;
                                    }
                                }

                                if (null == bean.communityStarBean) {
                                    beans.add(bean);
                                }
                            }
                            list.removeAll(beans);

                        }else{
                            list.removeAll(startDynamicList);
                        }
                        // When this page also has article entries, appending is left to
                        // getUserMoreCenterStartlite so the page is added once.
                        if (satelliteId.size() > 0) {
                            getUserMoreCenterStartlite(list,satelliteId,satelliteDynamicList);
                        }else{
                            // The qualified super call avoids running this override again on the
                            // filtered page.
                            UserHomeDynamicAdapter.super.addMoreList(list);
                        }
                    }

                    @Override
                    public void onFailed(int err) {
                        if(null == mActivity || mActivity.isFinishing()){
                            return;
                        }
                        list.removeAll(startDynamicList);

                        if (satelliteId.size() > 0) {
                            getUserMoreCenterStartlite(list,satelliteId,satelliteDynamicList);
                        }else{
                            UserHomeDynamicAdapter.super.addMoreList(list);
                        }

                    }
                },false);
            } else {
                if (satelliteId.size() > 0) {
                    // Pages with no star entries go straight to the article lookup.
                    getUserMoreCenterStartlite(list,satelliteId,satelliteDynamicList);
                } else {
                    super.addMoreList(list);
                }
            }
        }else{
            // With no logic center, the page is appended as received.
            super.addMoreList(list);
        }
    }

    public void getUserMoreCenterStartlite(final List<ItemDynamicBean> list,List<Integer> satelliteId,final List<ItemDynamicBean> satelliteDynamicList) {
        // Mirrors getUserCenterStartlite, but appends the filtered page and leaves the loading
        // view alone.
        mkStarsLogicCenter.getUserCenterStartlite(new BaseRequest(), satelliteId, new CommunityCallBack() {
            @Override
            public void onSuccess(Object model) {
                if(null == mActivity || mActivity.isFinishing()){
                    return;
                }
                if (null != model) {
                    // This replaces the article list stored by earlier lookups, including those
                    // made for setList.
                    communityArticleBeans = (List<CommunityArticleBean>) model;
                    List<ItemDynamicBean> beans = new ArrayList<>();
                    for (int i = 0; i < satelliteDynamicList.size(); i++) {
                        ItemDynamicBean bean = satelliteDynamicList.get(i);
                        for (int j = 0; j < communityArticleBeans.size(); j++) {
                            CommunityArticleBean articleBean = communityArticleBeans.get(j);
                            if (articleBean.Id == bean.target_id) {
                                bean.communityArticleBean = articleBean;
                                break;
                            }
                        }
                        if (null == bean.communityArticleBean) {
                            beans.add(bean);
                        }
                    }
                    // Only type 36 entries that found no article are removed; all other entries in
                    // the page remain.
                    list.removeAll(beans);
                }else{
                    list.removeAll(satelliteDynamicList);
                }
                UserHomeDynamicAdapter.super.addMoreList(list);
            }

            @Override
            public void onFailed(int err) {
                if(null == mActivity || mActivity.isFinishing()){
                    return;
                }
                // On failure every article entry of this page is dropped and the rest is still
                // appended.
                list.removeAll(satelliteDynamicList);
                UserHomeDynamicAdapter.super.addMoreList(list);
            }
        },false);
    }

    //设置标题前面的置顶、精华图标
    private SpannableString getTitleSpan(CommunityArticleBean articleBean){
        // Placeholder characters are put in front of the title, one for each flag; ImageSpans
        // later draw icons over them.
        String title = articleBean.Title;
        if(1 == articleBean.IsElite){
            // Elite is added first and top is put in front of it afterwards. When both flags are 1
            // and the title is "Hi", the text becomes top placeholder, space, elite placeholder,
            // space, "Hi": top sits at index 0 and elite at index 2.
            title = "精"+" "+title;
        }
        if(1 == articleBean.IsTop){
            title = "顶 "+title;
        }

        // Both icons are drawn as 16dp squares.
        int size = PhoneHelper.getInstance().dp2Px(16);

        // FaceConversionUtil turns the text, placeholders included, into a SpannableString; the
        // icon spans are then placed on fixed offsets at its start.
        SpannableString ss = FaceConversionUtil.getExpressionString(title,mContext);
        if(1 == articleBean.IsTop){
            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_newsc_jhs2);
            d.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(d);
            // The span covers just the first character, so the top icon replaces that placeholder.
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if(1 == articleBean.IsElite){
            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_newsc_jbs1);
            d.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(d);
            // Elite goes at index 2 when the top placeholder and its space come first, otherwise
            // at index 0.
            if(1 == articleBean.IsTop){
                ss.setSpan(span, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    //设置点赞，图片
    private void setSatellite(CanHolderHelper helper, final CommunityArticleBean bean){
        // The like icon and count color follow IsSupport: the value 1 shows the highlighted icon
        // in the primary color, and any other value shows the plain icon in grey.
        ImageView articlePraise = helper.getImageView(R.id.iv_article_praise);
        TextView praiseCount = helper.getTextView(R.id.tv_praise_count);
        if(1 == bean.IsSupport){//点赞
            articlePraise.setImageResource(R.mipmap.icon_newsc_25dz2);
            praiseCount.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            articlePraise.setImageResource(R.mipmap.icon_newsc_25dz3);
            praiseCount.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        }
        praiseCount.setText(Utils.getStringByLongNumber(bean.SupportNum));

        RelativeLayout rl_images_layout = (RelativeLayout) helper.getView(R.id.rl_images);
        // This first visibility check on the raw string is overridden below by the result of
        // parsing it.
        if(null == bean.Images || bean.Images.isEmpty()){
            rl_images_layout.setVisibility(View.GONE);
        }else{
            rl_images_layout.setVisibility(View.VISIBLE);
        }

        List<String> posters = null;
        try{
            // Images is expected to be a JSON array of strings. If parsing throws, posters stays
            // null and the image strip is hidden.
            posters = JSON.parseArray(bean.Images,String.class);
        }catch (Exception e){}

        if(null == posters || posters.isEmpty()){
            rl_images_layout.setVisibility(View.GONE);
        }else{
            rl_images_layout.setVisibility(View.VISIBLE);

            View rl_pic_count = helper.getView(R.id.rl_picture_count);
            // The count badge appears only for more than three images; with 5 images it shows "5"
            // while only the first three thumbnails are drawn.
            if(posters.size() > 3){
                rl_pic_count.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_pic_count,String.valueOf(posters.size()));
            }else{
                rl_pic_count.setVisibility(View.GONE);
            }
            SimpleDraweeView image1 = (SimpleDraweeView) helper.getView(R.id.image1);
            SimpleDraweeView image2 = (SimpleDraweeView) helper.getView(R.id.image2);
            SimpleDraweeView image3 = (SimpleDraweeView) helper.getView(R.id.image3);

            int len = posters.size();
            // Unused slots are INVISIBLE rather than GONE, so the remaining thumbnails keep their
            // positions and size.
            image1.setVisibility(len > 0 ? View.VISIBLE : View.INVISIBLE);
            image2.setVisibility(len > 1 ? View.VISIBLE : View.INVISIBLE);
            image3.setVisibility(len > 2 ? View.VISIBLE : View.INVISIBLE);

            // The preview receives every image URL, including those past the third, and each
            // thumbnail opens it at its own index.
            final ArrayList<String> pics = new ArrayList<>();
            for (String s: posters) {
                pics.add(getImageUrl(s));
            }

            if(len > 0){
                Utils.setDraweeImage(image1,getImageUrl(posters.get(0)));
                image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST",pics).putExtra("POSITION_KEY",0));
                    }
                });
            }
            if(len > 1){
                Utils.setDraweeImage(image2,getImageUrl(posters.get(1)));
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST",pics).putExtra("POSITION_KEY",1));
                    }
                });
            }
            if(len > 2){
                Utils.setDraweeImage(image3,getImageUrl(posters.get(2)));
                image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST",pics).putExtra("POSITION_KEY",2));
                    }
                });
            }
        }

        // The whole row opens the article by its Id, passing false as the second flag.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleArticleActivity.startActivityFromUserHome(mContext, bean.Id, false);

            }
        });
    }

    private String getImageUrl(String url){
        // Everything after the first "jpg" is cut off before the domain and limit are added; for
        // example, "a/b.jpg?w=1" becomes imageDomin + "a/b.jpg" + imageLimit.
        int index = url.indexOf("jpg");
        // no "jpg" in the path: keep the whole url
        String imageUrl = index < 0 ? url : url.substring(0,index+3);
        return imageDomin + imageUrl+imageLimit;
    }
}
