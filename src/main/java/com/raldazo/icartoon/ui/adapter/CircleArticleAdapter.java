/*
 * Binds an article detail screen in a RecyclerView. A single header row shows the article: rich
 * text, a title with top and elite marks, the author with level, role flag and badges, related
 * circles, recommended articles, an optional vote and an ad slot. Integer group rows either label
 * a comment section or show a fold bar. Child rows show one CommentBean each, with avatar, badges,
 * one image and up to two reply previews. Most comment, praise and expand actions record an
 * analytics click and are then passed to an ItemClickListener. Follow and unfollow requests are
 * sent from here and kept in step with the owning activity's isFollow flag.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.ArticleDetailBean;
import com.raldazo.icartoon.model.ArticleRelatedInfo;
import com.raldazo.icartoon.model.ChildrenCommentBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.community.editor.RichTextView;
import com.raldazo.icartoon.ui.community.editor.component.EditContent;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CommentOperatePopMenuView;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.CenterImageSpan;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Type arguments in order: children are CommentBean rows, groups are Integer codes read by
 * setGroupView (1, 2 and 4 pick a section title, 3 is the fold bar), the header is an
 * ArticleDetailBean, and the footer is an Object whose binder does nothing.
 */
public class CircleArticleAdapter extends CanRVHFAdapter<CommentBean, Integer, ArticleDetailBean, Object> {
    /**
     * Only the group-3 branch of setGroupView reads this flag. The adapter never changes it
     * itself, so after listener.spreadOr() the owner must call setSpreadType and rebind before the
     * fold bar's visibility changes.
     */
    private boolean spreadType;//全部评论展开 true展开状态，false 收起状态,默认收起状态
    /**
     * Shown only in the section group header; a value of 0 picks the
     * comment_comments_count_no_number text instead of a formatted count.
     */
    private long commentCount ; //总评论数
    /**
     * Passed to showTipPopupWindowUp, which keeps it only when it equals "TYPE_CIRCLE" or
     * "TYPE_TOPIC".
     */
    private String fromType;   //"TYPE_CIRCLE","TYPE_TOPIC"
    private int fromTypeID; //圈子/话题 ID
    private ItemClickListener listener;
    /**
     * Prefix that getContent and setLettersImage put before relative image paths. It is filled
     * once from the user's community data in the constructor; if that data is missing it keeps its
     * initial value.
     */
    private String imageDomain = "";
    /**
     * Suffix that is added after the image path, together with imageDomain; it comes from the same
     * source and is set at the same time.
     */
    private String imageLimit = "";
    /**
     * Holds the header's author avatar view after the header is bound, so the owner can reach it
     * through getHeadView; it is null before that.
     */
    private View headView;
    /**
     * Arrow icon tinted with colorPrimary, built once in the constructor and reused by every child
     * row that shows the reply-count line.
     */
    private Drawable drawable;
    /**
     * Captured in setHeaderView. cancelUser and notifyFollow restyle it later, so it must be bound
     * before either runs; notifyFollow checks for null but cancelUser does not.
     */
    private TextView tvUserFocus;
    /**
     * The owning screen. Its isFollow field is the follow state shared by the header button,
     * followUSer, cancelUser and notifyFollow.
     */
    private CircleArticleActivity activity;
    /**
     * Set on each header bind. The comment click handlers read it to add post id, topics and
     * circles to analytics events, and skip those extras while it is null.
     */
    private CircleArticleBean article;
    /**
     * Ad objects returned by the feed ad callback. While it is null or empty, addAdv requests new
     * ones; reSet destroys its views and clears it.
     */
    private List advList;

    //头部推荐列表，ArticleDetailRecommendAdapter
    private ArticleDetailRecommendAdapter articleDetailRecommendAdapter;

    /**
     * The constructor reads image settings once through initImageDomain, so later changes to the
     * user's community data are not reflected in image URLs built by this adapter.
     */
    public CircleArticleAdapter(RecyclerView recyclerView, CircleArticleActivity activity) {
        super(recyclerView, R.layout.item_comment_new_no_empty, R.layout.item_comment_group_new, R.layout.view_circle_article_header, 0);
        this.activity = activity;
        initImageDomain();
        // The tint is applied once here, so every child row shares one drawable instance for the
        // reply arrow instead of tinting on each bind.
        drawable = Utils.tintDrawable(mContext.getResources().getDrawable(R.mipmap.icon_dialog_zcjt1), mContext.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Leaves both fields at their initial values when no user is stored or the user has no
     * community_data.
     */
    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    public void setSpreadType(boolean spreadType) {
        this.spreadType = spreadType;
    }

    public boolean isSpreadType() {
        return spreadType;
    }


    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Builds fresh listeners on every bind so that each one closes over the current bean. Without
     * that, recycled rows would act on the comment previously shown in the holder.
     */
    @Override
    protected void setChildView(final CanHolderHelper helper, int itemType
            , int position, final CommentBean bean) {
        final View itemView = helper.getView(R.id.ll_item);
        View.OnClickListener userInfo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };
        // Comments with ssidtype 1 get the moderation menu from showTipPopupWindowUp when the
        // context is a BaseActivity; all others get the copy/delete/report menu. Returning true
        // consumes the press, so the row's click handler does not fire afterwards.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bean.ssidtype == 1 && mContext instanceof BaseActivity) {
                    showTipPopupWindowUp((BaseActivity) mContext, bean, itemView, fromType);
                } else {
                    showTipPopupWindow(bean, itemView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = v.getId();
                            // The menu's dispatcher runs after the popup has already dismissed
                            // itself. It tells the actions apart by the id of the view that was
                            // tapped.
                            if (i == R.id.tip_text1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the raw content field, not the styled contentSpan that is
                                // displayed, so only plain text reaches the clipboard.
                                cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content));
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);


                            } else if (i == R.id.tip_text2) {
                                if (listener != null) {
                                    listener.itemDelete(bean);
                                }
                            } else if (i == R.id.tip_text3) {
                                // 举报
                                String id = bean != null && bean.id != 0 ? String.valueOf(bean.id) : null;
                                int type = 2;

                                InformationReportActivity.startActivity(mContext, id, type);
                            }
                        }
                    });
                }
                return true;
            }
        };

        // Records a "评论" analytics event carrying the post, its topics and circles, and the
        // comment id, then calls itemReply. The event is logged even when no listener is set.
        View.OnClickListener replyViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("评论");
                umengCircleClickBean.setElementPosition(v);
                if (article != null) {
                    umengCircleClickBean.post_id = (int) article.id;
                    if (Utils.isNotEmpty(article.topics)) {
                        for (CircleTopicBean circleTopicBean : article.topics) {
                            umengCircleClickBean.addTopic(circleTopicBean);
                        }
                    }

                    if (Utils.isNotEmpty(article.stars)) {
                        for (CircleInfoBean circleInfoBean : article.stars) {
                            umengCircleClickBean.addCommunity(circleInfoBean);
                        }
                    }
                }
                umengCircleClickBean.comment_id = bean.id;
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                if (listener == null) {
                    return;
                }
                listener.itemReply(bean);
            }
        };
        // Same analytics event as the reply handler, but it ends in onClickContent. It is attached
        // to both the row container and the content text so that either tap behaves the same.
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("评论");
                umengCircleClickBean.setElementPosition(v);
                if (article != null) {
                    umengCircleClickBean.post_id = (int) article.id;
                    if (Utils.isNotEmpty(article.topics)) {
                        for (CircleTopicBean circleTopicBean : article.topics) {
                            umengCircleClickBean.addTopic(circleTopicBean);
                        }
                    }

                    if (Utils.isNotEmpty(article.stars)) {
                        for (CircleInfoBean circleInfoBean : article.stars) {
                            umengCircleClickBean.addCommunity(circleInfoBean);
                        }
                    }
                }
                umengCircleClickBean.comment_id = bean.id;
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                if (listener == null) {
                    return;
                }
                listener.onClickContent(bean);
            }
        };
        // Unlike the other handlers, this one returns before logging when no listener is set. A
        // guest (no stored user) is sent to the login screen instead of itemPraise.
        View.OnClickListener praiseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("点赞");
                umengCircleClickBean.setElementPosition(v);
                if (article != null) {
                    umengCircleClickBean.post_id = (int) article.id;
                    if (Utils.isNotEmpty(article.topics)) {
                        for (CircleTopicBean circleTopicBean : article.topics) {
                            umengCircleClickBean.addTopic(circleTopicBean);
                        }
                    }

                    if (Utils.isNotEmpty(article.stars)) {
                        for (CircleInfoBean circleInfoBean : article.stars) {
                            umengCircleClickBean.addCommunity(circleInfoBean);
                        }
                    }
                }
                umengCircleClickBean.comment_id = bean.id;
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                if (App.getInstance().getUserBean() == null) {
                    Utils.startActivity(v, mContext, new Intent(mContext, LoginAccountActivity.class));
                } else {
                    listener.itemPraise(bean);
                }

            }
        };


        SimpleDraweeView sdImage = (SimpleDraweeView) helper.getView(R.id.image);
        // The avatar URL is derived from the commenter's id, not read from the bean, so every
        // comment by the same user shows the same image.
        Utils.setDraweeImage(sdImage, Utils.replaceHeaderUrl(bean.useridentifier + ""), 0, 0, true);
        // Runs before setBadgeView because it fills commentUserBean when it is missing, and the
        // badge spacing then counts the level slot.
        setCommentUserInfo(helper, bean);


        TextView tvContent = helper.getTextView(R.id.tv_content);
        // LinkMovementMethod is needed for clickable spans inside contentSpan to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(bean.contentSpan);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentYearTime(bean.createtime));
        // Any positive istop shows the tv_god_comment tag; the same test adds 36 dp of spacing in
        // setBadgeView.
        if (bean.istop > 0) {
            helper.setVisibility(R.id.tv_god_comment, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_god_comment, View.GONE);
        }
        helper.setText(R.id.tv_device, bean.device_tail);
        setBadgeView(helper, bean);

        //热门回复
        if (bean.revertcount == 0 && Utils.isEmpty(bean.childrenCommentBeans)) {
            helper.setVisibility(R.id.ll_content_reply, View.GONE);
        } else {
//            [热门回复]
            helper.setVisibility(R.id.ll_content_reply, View.VISIBLE);
            // Both previews are reset to GONE first because holders are recycled; otherwise a row
            // with one reply could keep a second preview left over from an earlier comment.
            helper.setVisibility(R.id.tv_content_reply1, View.GONE);
            helper.setVisibility(R.id.tv_content_reply2, View.GONE);
            if (Utils.isNotEmpty(bean.childrenCommentBeans)) {
                if (bean.childrenCommentBeans.size() > 0) {
                    ChildrenCommentBean childrenCommentBean = bean.childrenCommentBeans.get(0);
                    TextView tv1 = helper.getTextView(R.id.tv_content_reply1);
                    tv1.setMovementMethod(CustomLinkMovementMethod.getInstance());
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(childrenCommentBean.contentSpan);
                    tv1.setOnClickListener(replyViewClick);
                }

                if (bean.childrenCommentBeans.size() > 1) {
                    ChildrenCommentBean childrenCommentBean = bean.childrenCommentBeans.get(1);
                    TextView tv2 = helper.getTextView(R.id.tv_content_reply2);
                    tv2.setMovementMethod(CustomLinkMovementMethod.getInstance());
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(childrenCommentBean.contentSpan);
                    tv2.setOnClickListener(replyViewClick);
                }
            } else {
                helper.setVisibility(R.id.ll_content_reply, View.GONE);
            }
//            [回复数量]
            if (bean.revertcount <= 2) {
                helper.setVisibility(R.id.ll_content_reply_count, View.GONE);
            } else {
                helper.setVisibility(R.id.ll_content_reply_count, View.VISIBLE);
                helper.setText(R.id.tv_content_reply_count, mContext.getString(R.string.new_circle_comment_sum_all, Utils.getStringByLongNumber(bean.revertcount)));
                helper.setImageDrawable(R.id.tv_content_reply_arrow, drawable);
            }
        }
        // Set on every bind, even when the block is hidden, so a recycled holder always carries
        // the listener for its current comment.
        helper.getView(R.id.ll_content_reply).setOnClickListener(replyViewClick);

//        [楼层描述]
        helper.setText(R.id.tv_floor, bean.floor_desc);
        if (TextUtils.isEmpty(bean.floor_desc)) {
            helper.setVisibility(R.id.tv_floor, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_floor, View.VISIBLE);
        }


        // INVISIBLE rather than GONE keeps the count's space, so the praise icon does not shift
        // when the count moves between 0 and 1.
        if (bean.supportcount <= 0) {
            helper.setVisibility(R.id.tv_parise, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tv_parise, View.VISIBLE);
        }
        helper.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));

//        [点击内容]
        helper.getView(R.id.ll_item).setOnClickListener(itemClickListener);
//        [点击内容]
        tvContent.setOnClickListener(itemClickListener);

//        [点赞]
        helper.getView(R.id.ll_parise).setOnClickListener(praiseClickListener);
//        [用户跳转]
        helper.getView(R.id.tv_userName).setOnClickListener(userInfo);
        sdImage.setOnClickListener(userInfo);

        // Attached to both views because the content TextView takes its own touches and would
        // otherwise block the row's long press.
        itemView.setOnLongClickListener(longClickListener);
        tvContent.setOnLongClickListener(longClickListener);

//        [点赞]
        if (1 == bean.issupport) {
            helper.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_yidianzan_xs);
            helper.setTextColorRes(R.id.tv_parise, R.color.colorPrimary);
        } else {
            helper.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_dianzan_xs);
            helper.setTextColorRes(R.id.tv_parise, R.color.colorBlueAFB9BC);
        }

        setLettersImage(helper, bean);
        // The divider is always hidden in this adapter's comment rows.
        helper.setVisibility(R.id.line, View.GONE);

    }

    /***
     * 头衔访问
     */
    private void setBadgeView(CanHolderHelper helper, CommentBean bean) {

        // Shows up to four worn badges next to the commenter's name and reserves space for them.
        // The reserved width is computed from the same counts that decide which badge views are
        // visible.
        UserWearBadgeBean userWearBadgeBean = bean.userWearBadgeBean;
        // The number of badges in the list; only the four views below exist, so badges after the
        // fourth are never shown.
        int maxCount = 0; // 徽章最大数量
        List<SimpleDraweeView> views = new ArrayList<>();
        SimpleDraweeView iv_badge1 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_1);
        SimpleDraweeView iv_badge2 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_2);
        SimpleDraweeView iv_badge3 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_3);
        SimpleDraweeView iv_badge4 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_4);
        views.add(iv_badge1);
        views.add(iv_badge2);
        views.add(iv_badge3);
        views.add(iv_badge4);

        // A null badge bean or an empty list both give a count of 0.
        if (userWearBadgeBean == null || !Utils.isNotEmpty(userWearBadgeBean.list)) {
            maxCount = 0;
        } else {
            maxCount = userWearBadgeBean.list.size();
        }

        TextView tv_nickName = (TextView) helper.getView(R.id.tv_userName);
        LinearLayout ll_badge = (LinearLayout) helper.getView(R.id.ll_badge);

        // Clearing the listener matters for recycled holders: a row without badges would otherwise
        // open the badge page of the previously bound commenter.
        if (maxCount == 0) { // 没有徽章 不能点击
            ll_badge.setOnClickListener(null);
        } else {
            // Guests are sent to login with request code 101; signed-in users open the badge page
            // for the commenter, whose name falls back to "" when no user bean exists.
            ll_badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    String uid = String.valueOf(bean.useridentifier);
                    String nickName = bean.commentUserBean != null ? bean.commentUserBean.Uname : "";
                    String imageHead = Utils.replaceHeaderUrl(uid);
                    if (userBean == null) { // 游客登录
                        //没有登录直接点击去登录
                        LoginAccountUpActivity.startActivity(v, mContext, 101);
                        return;
                    }
                    UserBadgeActivity.startActivity(mContext, uid, nickName, imageHead, userBean);
                }
            });
        }

        //设置间隔
        int marginPx = 0;
        if (bean.commentUserBean != null) {
            marginPx += PhoneHelper.getInstance().dp2Px(38); // 等级
        }
        if (bean.istop > 0) {
            marginPx += PhoneHelper.getInstance().dp2Px(36); // 神
        }
        if (maxCount > 0) {
            marginPx += PhoneHelper.getInstance().dp2Px(30);
        }
        if (maxCount > 1) {
            marginPx += PhoneHelper.getInstance().dp2Px(26);
        }
        if (maxCount > 2) {
            marginPx += PhoneHelper.getInstance().dp2Px(26);
        }
        if (maxCount > 3) {
            marginPx += PhoneHelper.getInstance().dp2Px(26);
        }
        // The name is padded on the right by the reserved width, and the badge strip is given that
        // same width.
        tv_nickName.setPadding(0, 0, marginPx, 0);
        ll_badge.getLayoutParams().width = marginPx;

        // Walks all four views. Indices below maxCount load that badge's image; the rest are
        // hidden, so with two badges views 3 and 4 are GONE.
        for (int i = 0; i < views.size(); i++) {
            SimpleDraweeView iv = views.get(i);
            if (i < maxCount) {
                Utils.setDraweeImage(iv, userWearBadgeBean.list.get(i).badge_image);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setGroupView(CanHolderHelper helper, int position, int itemType, final Integer groupBean) {

        // Codes 1, 2 and 4 set the section title and empty text. Any other code except 3 leaves
        // the title as it was last bound in that holder.
        if (groupBean != 3) {  //除了折叠分组布局 都走这里
            final TextView tvTitleType = helper.getTextView(R.id.tv_title_type);
            if (groupBean == 1) {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_hot));
                helper.setText(R.id.tv_empty, R.string.comment_comments_none);
            } else if (groupBean == 2) {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_top));
                helper.setText(R.id.tv_empty, R.string.comment_comments_none);
            } else if (groupBean == 4) {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_owner));
                helper.setText(R.id.tv_empty, R.string.comment_comments_none_floor);
            }

//            展开按钮显示隐藏
            helper.setVisibility(R.id.ll_group_normal, View.VISIBLE);
            helper.setVisibility(R.id.ll_group_fold, View.GONE);
            // When the adapter holds just two items in total, the section has no comment rows, so
            // the empty hint is shown under the title.
            if (getItemCount() == 2) {
                helper.setVisibility(R.id.ll_empty, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.ll_empty, View.GONE);
            }
            helper.getView(R.id.ll_title_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // Passes the title view so the listener can anchor its popup, for example a
                    // sort or filter menu, to it.
                    listener.onClickPopup(tvTitleType);
                }
            });
//            评论总数
            if (commentCount == 0) {
                helper.setText(R.id.tv_comments, mContext.getString(R.string.comment_comments_count_no_number));
            } else {
                helper.setText(R.id.tv_comments, mContext.getString(R.string.comment_comments_count, Utils.getStringByLongNumber(commentCount)));
            }

            // An ACTION_CIRCLE_ARTICLE_TO_COMMENT intent is posted on EventBus every time a
            // section group row binds, including rebinds, so subscribers can receive it more than
            // once.
            EventBus.getDefault().post(new Intent("ACTION_CIRCLE_ARTICLE_TO_COMMENT"));

        } else { //bottom_group分组布局
            helper.setVisibility(R.id.ll_group_normal, View.GONE);
            helper.setVisibility(R.id.ll_empty, View.GONE);
            // When spread, the fold bar is hidden; when folded, tapping it sets isWaterTitleGone
            // and asks the listener to expand.
            if (spreadType) {
                helper.setVisibility(R.id.ll_group_fold, View.GONE);
            } else {
                helper.setVisibility(R.id.ll_group_fold, View.VISIBLE);
                helper.getView(R.id.ll_group_fold).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;

                        }
                        // Set before the callback so the listener can already read
                        // isWaterTitleGone() as true; nothing in this adapter resets it to false.
                        isWaterTitleGone = true;
                        listener.spreadOr();
                    }
                });
            }
        }
    }


    private boolean isWaterTitleGone = false;

    public boolean isWaterTitleGone() {
        return isWaterTitleGone;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, final ArticleDetailBean articleDetailBean) {

        // Stored first because child rows' analytics read this field; until a header has been
        // bound, comment events carry no post id.
        this.article = articleDetailBean.article;

        setRecommend(helper, articleDetailBean.relaticvInfos);

        final CircleArticleBean bean = articleDetailBean.article;
        //富文本
        EditContent editContent = getContent(bean);
        RichTextView richTextView = (RichTextView) helper.getView(R.id.article_content);
        richTextView.setContent(editContent);
        // Hands the outer RecyclerView to the rich text view, presumably so its content can react
        // to the list's scrolling.
        richTextView.setScrollView(mRecyclerView);


        int titleColor;//标题的颜色
        // title_color is stored without '#', so "FF5500" becomes "#FF5500". An empty value, or one
        // that parseColor rejects with IllegalArgumentException, falls back to themeBlack3.
        try {
            if (!TextUtils.isEmpty(bean.title_color)) {
                titleColor = Color.parseColor("#" + bean.title_color);
            } else {
                titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
        }
//        阅读数
        if (articleDetailBean.article != null) {
            helper.setText(R.id.tv_read_num, mContext.getString(R.string.new_circle_read_num, Utils.getStringByLongNumber(articleDetailBean.article.view_count)));
        } else {
            helper.setText(R.id.tv_read_num, mContext.getString(R.string.new_circle_read_num, String.valueOf(0)));
        }
        helper.setTextColor(R.id.tv_article_title, titleColor);
        // The title line shows when the article is top, elite or marked show_title. The text
        // itself adds marks for top and elite, and the bold title only when show_title is 1.
        helper.setVisibility(R.id.tv_article_title, bean.istop == 1 || bean.iselite == 1 || bean.show_title == 1 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_article_title, addTopEliteToTitle(bean.istop == 1, bean.iselite == 1, bean.show_title == 1, bean.title));
        // A count of 0 or less is written as "0" but hidden with INVISIBLE, so the praise icon
        // keeps its place.
        if (bean.supportnum <= 0) {
            helper.setText(R.id.tv_praise_count, "0");
            helper.setVisibility(R.id.tv_praise_count, View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(bean.supportnum));
            helper.setVisibility(R.id.tv_praise_count, View.VISIBLE);
        }
        helper.setText(R.id.tv_create_time, mContext.getString(R.string.msg_circle_create_time, DateHelper.getInstance().getRencentYearTime(bean.createtime)));
        helper.setText(R.id.tv_create_location, bean.location);

        tvUserFocus = (TextView) helper.getView(R.id.tv_user_focus);
        // isfollow 0 shows the follow style. Otherwise the button takes the followed style and is
        // made INVISIBLE. notifyFollow later restyles it from activity.isFollow but does not
        // change its visibility.
        if (bean.isfollow == 0) {
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focus);
            tvUserFocus.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        } else {
            tvUserFocus.setVisibility(View.INVISIBLE);
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focused);
            tvUserFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }
        helper.setText(R.id.tv_level, String.valueOf(bean.ulevel));
        // Writes tv_read_num again with the new_circle_article_read_num format. This later text is
        // what remains on screen, replacing the one set from articleDetailBean.article above.
        helper.setText(R.id.tv_read_num, mContext.getString(R.string.new_circle_article_read_num, Utils.getStringByLongNumber(bean.view_count)));
        helper.setText(R.id.tv_phone, bean.userPhoneName);


        // Shared by all four badge frames. Guests are sent to login; signed-in users open the
        // author's badge page with the author's name and avatar URL.
        View.OnClickListener badgeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = App.getInstance().getUserBean();
                String nickName = bean.username;
                String uid = String.valueOf(bean.useridentifier);
                String imageHead = Utils.replaceHeaderUrl(uid);
                if (userBean == null) { // 游客登录
                    //没有登录直接点击去登录
                    LoginAccountUpActivity.startActivity(v, mContext, 101);
                    return;
                }
                UserBadgeActivity.startActivity(mContext, uid, nickName, imageHead, userBean);
            }
        };
        helper.getView(R.id.fl_user_badge1).setOnClickListener(badgeClickListener);
        helper.getView(R.id.fl_user_badge2).setOnClickListener(badgeClickListener);
        helper.getView(R.id.fl_user_badge3).setOnClickListener(badgeClickListener);
        helper.getView(R.id.fl_user_badge4).setOnClickListener(badgeClickListener);
        // All four frames are hidden first, then shown one by one for each badge present. For
        // example, a list of three badges shows frames 1 to 3 and leaves frame 4 hidden; a fifth
        // badge or more is ignored.
        helper.setVisibility(R.id.fl_user_badge1, View.GONE);
        helper.setVisibility(R.id.fl_user_badge2, View.GONE);
        helper.setVisibility(R.id.fl_user_badge3, View.GONE);
        helper.setVisibility(R.id.fl_user_badge4, View.GONE);
        if (bean.circleUserBadge != null && !Utils.isEmpty(bean.circleUserBadge.list)) {
            if (bean.circleUserBadge.list.size() >= 1) {
                helper.setVisibility(R.id.fl_user_badge1, View.VISIBLE);
                UserWearBadgeBean.ListBean badge1 = bean.circleUserBadge.list.get(0);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge1), badge1.badge_image);
            }
            if (bean.circleUserBadge.list.size() >= 2) {
                helper.setVisibility(R.id.fl_user_badge2, View.VISIBLE);
                UserWearBadgeBean.ListBean badge2 = bean.circleUserBadge.list.get(1);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge2), badge2.badge_image);
            }
            if (bean.circleUserBadge.list.size() >= 3) {
                helper.setVisibility(R.id.fl_user_badge3, View.VISIBLE);
                UserWearBadgeBean.ListBean badge3 = bean.circleUserBadge.list.get(2);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge3), badge3.badge_image);
            }
            if (bean.circleUserBadge.list.size() >= 4) {
                helper.setVisibility(R.id.fl_user_badge4, View.VISIBLE);
                UserWearBadgeBean.ListBean badge4 = bean.circleUserBadge.list.get(3);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge4), badge4.badge_image);
            }
        }


        helper.setVisibility(R.id.tv_create_location, TextUtils.isEmpty(bean.location) ? View.GONE : View.VISIBLE);

        boolean isLike = bean.issupport == 1;//是否点过赞
        // Praised articles use colorPrimary and the filled icon; others use themeBlackB6 and the
        // outline icon.
        helper.setTextColor(R.id.tv_praise_count, isLike ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        helper.getImageView(R.id.iv_praise).setImageResource(isLike ? R.mipmap.icon_yidianzan_xxl : R.mipmap.icon_dianzan_l);

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
        headView = simpleDraweeView;
        Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)));
        helper.setText(R.id.tv_user_name, bean.username);

        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // A role image replaces the numeric level. If that image fails to load, the flag is
        // hidden, and the level stays hidden as well.
        if (bean.roleInfo != null && !TextUtils.isEmpty(bean.roleInfo.role_img_url)) {

            userFlag.setVisibility(View.VISIBLE);
            helper.setVisibility(R.id.tv_level, View.GONE);
            int width = PhoneHelper.getInstance().dp2Px(48);
            int height = PhoneHelper.getInstance().dp2Px(20);
            Utils.setDraweeImage(userFlag, bean.roleInfo.role_img_url, width, height, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean isLoad) {
                    // The load callback can arrive later, so it returns early when the adapter no
                    // longer has a context or RecyclerView.
                    if (mContext == null || mRecyclerView == null) {
                        return;
                    }
                    if (!isLoad) {
                        userFlag.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            userFlag.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_level, View.VISIBLE);
        }


        setRelatedStars(helper, bean.stars);

        View.OnClickListener userInfo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };
        helper.getView(R.id.iv_user_avatar).setOnClickListener(userInfo);
        helper.getView(R.id.tv_user_name).setOnClickListener(userInfo);
        helper.getView(R.id.iv_user_flag).setOnClickListener(userInfo);

        // Logs a "点赞" analytics event with the post id, topics and circles, then calls
        // praiseStarCancel or praiseStar depending on whether the article is currently praised
        // (issupport 1). The choice between cancel and praise comes from the bean's value, not
        // from the button's look.
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                用户行为点击
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("点赞");
                umengCircleClickBean.setElementPosition(v);
                umengCircleClickBean.post_id = (int) bean.id;
                if (bean.topics != null && !bean.topics.isEmpty()) {
                    for (CircleTopicBean circleTopicBean : bean.topics) {
                        umengCircleClickBean.addTopic(circleTopicBean);
                    }
                }

                if (bean.stars != null && !bean.stars.isEmpty()) {
                    for (CircleInfoBean circleInfoBean : bean.stars) {
                        umengCircleClickBean.addCommunity(circleInfoBean);
                    }
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);

                if (listener == null) {
                    return;
                }
                if (bean.issupport == 1) {
                    listener.praiseStarCancel(bean);
                } else {
                    listener.praiseStar(bean);
                }

            }
        });
        helper.getView(R.id.tv_user_focus).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Follow state comes from activity.isFollow, not from bean.isfollow, so it
                // reflects follow and unfollow results from this session. Only the follow path
                // logs an analytics event; the unfollow path asks for confirmation first.
                if (!activity.isFollow) {
                    followUSer((TextView) v, bean.useridentifier);
//                    用户行为点击
                    UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("关注");
                    umengCircleClickBean.setElementPosition(v);
                    umengCircleClickBean.post_id = (int) bean.id;

                    if (bean.topics != null && !bean.topics.isEmpty()) {
                        for (CircleTopicBean circleTopicBean : bean.topics) {
                            umengCircleClickBean.addTopic(circleTopicBean);
                        }
                    }

                    if (bean.stars != null && !bean.stars.isEmpty()) {
                        for (CircleInfoBean circleInfoBean : bean.stars) {
                            umengCircleClickBean.addCommunity(circleInfoBean);
                        }
                    }
                    UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                } else {
                    cancelFollowTip(bean.useridentifier);
                }
            }
        });


        final ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.ad_container);
        // Two nested requests run here. The outer one returns the SDK ad configuration (advs); the
        // inner one returns an in-house ad. An in-house OpenAdvBean takes priority; if there is
        // none, an SDK OpenAdvBean goes through addAdv; otherwise the container is hidden.
        AdvUpHelper.getInstance().getSDKCommunityArticleAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(final Object advs) {
                AdvUpHelper.getInstance().getCardDetailImageAdvBeans(new AdvUpHelper.AdvCallBack() {
                    @Override
                    public void onResponseAdvCallBack(Object response) {
                        if (response instanceof OpenAdvBean) {
                            // 自有广告
                            OpenAdvBean openAdv = UncheckedUtil.cast(response);
                            viewGroup.setVisibility(View.VISIBLE);

                            AdvUpHelper.getInstance().addOwnAdv_750_188(mContext, viewGroup, openAdv);
                        } else if (advs instanceof OpenAdvBean) {
                            // SDK广告
                            viewGroup.setVisibility(View.VISIBLE);

                            addAdv((OpenAdvBean) advs, viewGroup);
                        } else {
                            viewGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });


        // No vote, or a vote with an empty option list, hides the whole vote block.
        VoteDetailBean voteDetailBean = articleDetailBean.article.voteDetail;
        if (voteDetailBean == null || Utils.isEmpty(voteDetailBean.optionNum)) {
            helper.setVisibility(R.id.ll_vote, View.GONE);
        } else {
            //头部投票显示全部选项
            voteDetailBean.isShowAll = true;
            helper.setVisibility(R.id.ll_vote, View.VISIBLE);
            helper.setText(R.id.text_vote_total, mContext.getString(R.string.vote_total_user, Utils.getStringByLongNumber(voteDetailBean.voters)));
            // expiration is in seconds and is multiplied by 1000 to give milliseconds for the date
            // helper; outdated votes show the ended text instead.
            String endTime = voteDetailBean.outdated ? mContext.getString(R.string.vote_end_timed) : mContext.getString(R.string.vote_end_time, DateHelper.getInstance().getVoteEndTimeString(voteDetailBean.expiration * 1000L));
            helper.setText(R.id.text_vote_end_time, endTime);

            RecyclerViewEmpty recyclerViewEmpty = (RecyclerViewEmpty) helper.getView(R.id.recycler_view);

            // The layout manager and vote adapter are created once and reused on rebinds, so each
            // header bind does not stack new adapters on the nested list.
            if (recyclerViewEmpty.getLayoutManager() == null) {
                recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
            }

            CircleRecommendVoteAdapter adapter;
            if (recyclerViewEmpty.getAdapter() instanceof CircleRecommendVoteAdapter) {
                adapter = (CircleRecommendVoteAdapter) recyclerViewEmpty.getAdapter();
            } else {
                adapter = new CircleRecommendVoteAdapter(recyclerViewEmpty, true);
                recyclerViewEmpty.setAdapter(adapter);
            }
            adapter.setDate(voteDetailBean, articleDetailBean.article.id, 0, articleDetailBean.article.useridentifier);
            adapter.setTvTotalVoters(helper.getTextView(R.id.text_vote_total));

            // This is a reference comparison: the list is replaced only when getShowOptionNum
            // returns a different object, which avoids resetting the nested list when the same
            // list is bound again.
            if (adapter.getList() != voteDetailBean.getShowOptionNum()) {
                adapter.setList(voteDetailBean.getShowOptionNum());
            }
        }


    }

    /**
     * Changes the bean itself. A missing CommentUserBean is created, and an empty name becomes
     * "User_" followed by the id, so useridentifier 123 shows "User_123". Later code, including
     * setBadgeView, relies on commentUserBean being non-null.
     */
    private void setCommentUserInfo(CanHolderHelper helper, CommentBean bean) {
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }
        String nickName = bean.commentUserBean.Uname;
        helper.setText(R.id.tv_userName, nickName);
        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        TextView ivUserLevel = helper.getTextView(R.id.tv_user_level);
        if (bean.commentUserBean != null) {
            ivUserLevel.setText(String.valueOf(bean.commentUserBean.Ulevel));
            ivUserLevel.setVisibility(View.VISIBLE);
            // The identity flag is requested at 30×10 dp. If it fails to load, the callback hides
            // it, unless the context is already gone.
            int width = PhoneHelper.getInstance().dp2Px(30);
            int height = PhoneHelper.getInstance().dp2Px(10);

            if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
                userFlag.setVisibility(View.GONE);
            } else {
                userFlag.setVisibility(View.VISIBLE);

                Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl, width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isLoad) {
                        if (mContext == null) {
                            return;
                        }
                        if (!isLoad) {
                            userFlag.setVisibility(View.GONE);
                        }
                    }
                });

            }
        } else {
            ivUserLevel.setVisibility(View.GONE);
            userFlag.setVisibility(View.GONE);
        }
    }


    private void setLettersImage(CanHolderHelper holder, CommentBean letters) {
        //图片列表显示
        List<String> imageList = JSON.parseArray(letters.images, String.class);
        if (imageList == null || imageList.size() == 0) {
            holder.setVisibility(R.id.fl_image, View.GONE);
            holder.setVisibility(R.id.image_one, View.GONE);
            return;
        }

        holder.setVisibility(R.id.fl_image, View.VISIBLE);
        holder.setVisibility(R.id.image_one, View.VISIBLE);

        SimpleDraweeView imageOne = (SimpleDraweeView) holder.getView(R.id.image_one);

        String imageUrl = imageList.get(0);
        // Everything from the first '&' on is cut away before the domain and suffix are added; for
        // example, "a/b.jpg&w=1" becomes "a/b.jpg".
        if(imageUrl.indexOf("&") >= 0 && imageUrl.indexOf("&") < imageUrl.length()){
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("&"));
        }
        final String url = imageDomain + imageUrl + imageLimit;
        Utils.setCommentImageUpdate(imageOne, url);
        // The preview screen gets a list holding just this one URL, under the ARRAY_LIST extra.
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(url);
                Utils.startActivityScale(v, (Activity) mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imgList));

            }
        });
    }

    /**
     * Shows a 124×46 dp menu over a comment. Each item closes the popup and then passes the tapped
     * view to the caller's listener, which tells the actions apart by view id. The delete item
     * appears only for the signed-in user's own comments.
     */
    public PopupWindow showTipPopupWindow(final CommentBean bean, View anchorView, final View.OnClickListener onClickListener) {
        Context context = anchorView.getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popuw_content_top_arrow_layout, null);
        final PopupWindow popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);

        //举报
        TextView tvReport = (TextView) contentView.findViewById(R.id.tip_text3);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        tvReport.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.line_report).setVisibility(View.VISIBLE);

        //复制
        contentView.findViewById(R.id.tip_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        //删除，仅自己的评论可见
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tip_text2);
        View line = contentView.findViewById(R.id.line);
        UserBean userBean = App.getInstance().getUserBean();
        // Ownership is checked by comparing the comment's user id with the signed-in user's Uid
        // parsed as an integer; a guest never sees the delete item.
        if (userBean != null && bean.useridentifier == Integer.valueOf(userBean.Uid).intValue()) {
            tvDelete.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onClickListener.onClick(v);
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        final View tvContent = anchorView.findViewById(R.id.tv_content);
        // Scrolling the list closes the popup. The dismiss callback then removes this scroll
        // listener and clears the highlight, so long presses do not leave listeners piling up on
        // the RecyclerView.
        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(scrollListener);
            if (tvContent == null) {
                return;
            }
            tvContent.setBackgroundResource(R.color.colorTransparent);
        });
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it, while the popup stays non-focusable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        // Returning false means the popup never intercepts touches, so they go through normal
        // dispatch to its buttons.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        try {
            // The x offset centres the 124 dp popup on the screen; for example, 1080 px wide at 3×
            // density gives 540 − 186 = 354 px. The negative y offset moves it up from below the
            // anchor to the row's top edge.
            popupWindow.showAsDropDown(anchorView, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -anchorView.getHeight());
            if (tvContent != null) {
                tvContent.setBackgroundResource(R.color.themeBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mRecyclerView.removeOnScrollListener(scrollListener);
            if (tvContent != null) {
                tvContent.setBackgroundResource(R.color.colorTransparent);
            }
        }
        return popupWindow;
    }

    /**
     * Without a listener, comment, praise, fold and title taps do nothing beyond analytics; reply
     * and content taps still log their event first.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Converts the article into the rich text model. A view_keywords value of 1 turns off
     * sensitive-word filtering, and any other value leaves it on.
     */
    private EditContent getContent(CircleArticleBean bean) {
        EditContent editContent = new EditContent();
        editContent.setContent(bean.content);
        editContent.setSensitiveFilterEnable(1 != bean.view_keywords);
        editContent.setTitle(bean.title);
        List<String> imageList = bean.imageList;
        if (imageList != null && !imageList.isEmpty()) {
            Map images = editContent.getImages();
            Map<String, String> imagesSize = editContent.getImagesSize();
            for (String image : imageList) {
                // 格式: 路径@#de键@#de尺寸
                String[] parts = image.split("@#de");
                if (parts.length == 3) {
                    images.put(parts[1], imageDomain + parts[0] + imageLimit);
                    imagesSize.put(parts[1], parts[2]);
                }
            }
        }
        return editContent;
    }

    /**
     * Shows at most three related circles, each opening its own detail page. All three labels are
     * hidden first, so a recycled header never keeps a stale circle.
     */
    private void setRelatedStars(CanHolderHelper helper, List<CircleInfoBean> stars) {
        if (CommunityUtils.isEmpty(stars)) {
            helper.setVisibility(R.id.ll_location, View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_location, View.VISIBLE);
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        if (stars.size() > 0) {
            final CircleInfoBean circle1 = stars.get(0);
            TextView tvLocation1 = helper.getTextView(R.id.tv_location_1);
            tvLocation1.setText(circle1.name);
            tvLocation1.setVisibility(View.VISIBLE);
            tvLocation1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startActivity(mContext, circle1.id);
                }
            });
        }
        if (stars.size() > 1) {
            final CircleInfoBean circle2 = stars.get(1);
            TextView tvLocation2 = helper.getTextView(R.id.tv_location_2);
            tvLocation2.setText(circle2.name);
            tvLocation2.setVisibility(View.VISIBLE);
            tvLocation2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startActivity(mContext, circle2.id);
                }
            });
        }
        if (stars.size() > 2) {
            final CircleInfoBean circle3 = stars.get(2);
            TextView tvLocation3 = helper.getTextView(R.id.tv_location_3);
            tvLocation3.setText(circle3.name);
            tvLocation3.setVisibility(View.VISIBLE);
            tvLocation3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startActivity(mContext, circle3.id);
                }
            });
        }
    }

    /**
     * An empty or missing list hides the section. The horizontal list and its adapter are set up
     * only on the first call with data; later calls just replace the list.
     */
    private void setRecommend(CanHolderHelper helper, List<ArticleRelatedInfo> relatedInfos) {
        if (CommunityUtils.isEmpty(relatedInfos)) {
            helper.setVisibility(R.id.ll_recommend, View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_recommend, View.VISIBLE);
        RecyclerView rvRecommend = (RecyclerView) helper.getView(R.id.rv_recommend);
        if (articleDetailRecommendAdapter == null) {
            articleDetailRecommendAdapter = new ArticleDetailRecommendAdapter(rvRecommend);
            rvRecommend.setLayoutManager(new LinearLayoutManagerFix(mContext, RecyclerView.HORIZONTAL, false));
            rvRecommend.setAdapter(articleDetailRecommendAdapter);
            // Turning off focus in touch mode and then requesting focus is done once when the list
            // is set up, likely to keep the nested list from taking focus and scrolling the page.
            rvRecommend.setFocusableInTouchMode(false);
            rvRecommend.requestFocus();
        }
        articleDetailRecommendAdapter.setList(relatedInfos);
    }

    /**
     * Both platform variants show a confirm dialog that calls cancelUser; they differ only in
     * message, button color and negative label.
     */
    private void cancelFollowTip(final int targetId) {
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder((Activity) mContext).setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int position, CharSequence text, boolean[] checkItems) {
                            cancelUser(targetId);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder((Activity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int position, CharSequence text, boolean[] checkItems) {
                            cancelUser(targetId);
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    /**
     * Requires a stored user. Device-type accounts are sent to login instead. On status 0 the
     * button and activity.isFollow are reset, and after 1100 ms an ACTION_FOLLOW_CHANGE intent
     * carrying intent_type false is posted. A non-zero status shows nothing.
     */
    private void cancelUser(final int targetId) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("deluserfans")).add("type", userBean.type)
                .add("action", "del").add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(targetId)).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object result) {
                if (mContext == null) {
                    return;
                }
                // Only status 0 counts as success here, and tvUserFocus must already have been
                // captured by a header bind.
                if (Utils.getResultBean(result).status == 0) {
                    PhoneHelper.getInstance().show("已取消关注");
                    tvUserFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
                    tvUserFocus.setText(R.string.new_circle_article_detail_focus);
                    tvUserFocus.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
                    activity.isFollow = false;
                    RxTimerUtil.getInstance().timer(1100L, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                            intent.putExtra("intent_id", targetId);
                            intent.putExtra("intent_type", false);
                            EventBus.getDefault().post(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, int errorType, String msg) {
                if (mContext == null) {
                    return;
                }
                super.onFailure(code, errorType, msg);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * Requires a stored user. Device-type accounts are sent to login. The request is tagged with
     * the context, and its result is checked in response once the adapter still has a context and
     * list.
     */
    private void followUSer(final TextView textView, final int targetId) {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("adduserfans")).add("type", userBean.type)
                .add("action", "add").add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(targetId)).setTag(mContext).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object result) {
                if (mContext == null || mRecyclerView == null) {
                    return;
                }
                response(result, targetId, userBean, textView);
            }

            @Override
            public void onFailure(int code, int errorType, String msg) {
                if (mContext == null || mRecyclerView == null) {
                    return;
                }
                super.onFailure(code, errorType, msg);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * Checks run in order. A missing result bean does nothing. A message containing the
     * im_bean_black text shows im_add_fail. A failing status whose message does not contain
     * msg_focused shows the server message. Every other case is treated as a successful follow.
     */
    private void response(Object result, final int targetId, UserBean userBean, TextView textView) {
        ResultBean resultBean = Utils.getResultBean(result);
        if (resultBean == null) {
            return;
        }
        //被对方拉黑
        if (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // A non-zero status whose message contains msg_focused (already following) also takes the
        // success branch, so the button still switches to the followed style.
        if (resultBean.status != 0 && (TextUtils.isEmpty(resultBean.msg) || !resultBean.msg.contains(mContext.getString(R.string.msg_focused)))) {
            PhoneHelper.getInstance().show(resultBean.msg);
        } else {
            // On success, the follow-user task is triggered when possible, the related native
            // message state is updated, and activity.isFollow becomes true before the button is
            // restyled.
            if (mContext instanceof BaseActivity) {
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(targetId));
            }
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(targetId, false, null);
            activity.isFollow = true;
            textView.setBackgroundResource(R.mipmap.icon_flowing_bg_zhai);
            textView.setText(R.string.new_circle_article_detail_focused);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            // The follow-change intent, carrying intent_type true and the target id, is posted
            // 1100 ms later through the timer rather than immediately.
            RxTimerUtil.getInstance().timer(1100L, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                    intent.putExtra("intent_id", targetId);
                    intent.putExtra("intent_type", true);
                    EventBus.getDefault().post(intent);
                }
            });
        }
    }

    /**
     * Detaches each native express ad view from its parent and destroys it, then clears advList so
     * the next addAdv requests new ads. Any throwable ends the loop early, but the list is still
     * cleared.
     */
    public void reSet() {
        try {
            if (advList != null && !advList.isEmpty()) {
                for (Object adv : advList) {
                    if (adv instanceof NativeExpressADView) {
                        NativeExpressADView adView = (NativeExpressADView) adv;
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adView.destroy();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        advList = null;
    }

    private void addAdv(OpenAdvBean openAdvBean, ViewGroup viewGroup) {
        if (advList != null && !advList.isEmpty()) {
            // The ad is chosen by wrapping sdkAdvPosition over the cached list; for example,
            // position 5 with three ads uses index 2.
            Object adv = advList.get(openAdvBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, adv, viewGroup, openAdvBean);
        } else {
            refreshAdv(openAdvBean, viewGroup);
        }
    }

    /**
     * The callback replaces advList with whatever list arrives, which later binds reuse. A null or
     * empty result adds nothing to the container, and the container stays visible.
     */
    private void refreshAdv(final OpenAdvBean openAdvBean, final ViewGroup viewGroup) {
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                advList = list;
                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, list.get(openAdvBean.sdkAdvPosition % advList.size()), viewGroup, openAdvBean);
                }
            }
        }, openAdvBean);
    }

    /**
     * Both values are used only when building the moderation popup in showTipPopupWindowUp.
     */
    public void setFromTypeID(String fromType, int fromTypeID) {
        this.fromType = fromType;
        this.fromTypeID = fromTypeID;
    }

    /**
     * Builds the moderation menu with the circle or topic type (or "" for any other fromType) and
     * fromTypeID. It is centred using a 248 dp width, follows the same scroll-dismiss and
     * highlight rules as showTipPopupWindow, and returns null if building the menu throws.
     */
    private PopupWindow showTipPopupWindowUp(BaseActivity activity, CommentBean bean, View anchorView, String fromType) {
        try {
            String type = "TYPE_CIRCLE".equals(fromType) ? "TYPE_CIRCLE" : "TYPE_TOPIC".equals(fromType) ? "TYPE_TOPIC" : "";
            final CommentOperatePopMenuView popupWindow = new CommentOperatePopMenuView(activity, type, fromTypeID, bean);
            popupWindow.setIrreStr(R.string.del_ctcle_reason_irrelevant_circle);
            final View tvContent = anchorView.findViewById(R.id.tv_content);
            final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    popupWindow.dismiss();
                }
            };
            mRecyclerView.addOnScrollListener(scrollListener);
            popupWindow.setOnDismissListener(() -> {
                mRecyclerView.removeOnScrollListener(scrollListener);
                if (tvContent == null) {
                    return;
                }
                tvContent.setBackgroundResource(R.color.colorTransparent);
            });
            try {
                popupWindow.showAsDropDown(anchorView, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(248) / 2, -anchorView.getHeight());
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.themeBg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mRecyclerView.removeOnScrollListener(scrollListener);
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.colorTransparent);
                }
            }
            return popupWindow;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Restyles the follow button from activity.isFollow and does nothing before a header bind. Its
     * visibility is left unchanged, and the unfollowed text color here is colorPrimary.
     */
    public void notifyFollow() {
        if (tvUserFocus == null) {
            return;
        }
        if (!activity.isFollow) {
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focus);
            tvUserFocus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focused);
            tvUserFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * 标题前加置顶、加精图标
     */
    public SpannableStringBuilder addTopEliteToTitle(boolean isTop, boolean isElite, boolean showTitle, String title) {
        // Each placeholder is four characters long and is covered by an image span. For example,
        // top + elite + title "Hi" builds "[置顶] [加精] Hi", with spans at 0–4 and 5–9 and bold
        // applied to 10–12.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isTop) {
            builder.append("[置顶]");
            CenterImageSpan topSpan = new CenterImageSpan(mContext, R.mipmap.icon_zhiding_bg_up);
            topSpan.setDy(-PhoneHelper.getInstance().dp2Px(0));
            builder.setSpan(topSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        if (isElite) {
            int start = builder.length();
            builder.append("[加精]");
            CenterImageSpan eliteSpan = new CenterImageSpan(mContext, R.mipmap.icon_jiajing_bg_up);
            eliteSpan.setDy(-PhoneHelper.getInstance().dp2Px(0));
            builder.setSpan(eliteSpan, start, start + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        // The title is added only when showTitle is set and the title is non-empty, so a top
        // article with show_title 0 shows just its mark.
        if (!TextUtils.isEmpty(title) && showTitle) {
            int start = builder.length();
            builder.append(title);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Footer rows exist in the adapter's type but bind nothing.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object bean) {
    }

    /**
     * Implemented by the owner to carry out comment and article actions; the adapter itself only
     * chooses which callback to invoke and handles login and analytics before calling it.
     */
    public interface ItemClickListener {
        void itemDelete(CommentBean bean);

        void itemPraise(CommentBean bean);

        void itemReply(CommentBean bean);

        void onClickContent(CommentBean bean);

        void onClickPopup(View view);

        void praiseStar(CircleArticleBean bean);

        void praiseStarCancel(CircleArticleBean bean);

        void showHotComments();

        void spreadOr();
    }

}
