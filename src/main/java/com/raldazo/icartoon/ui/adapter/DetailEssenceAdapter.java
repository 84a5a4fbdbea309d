/*
 * Binds the rows of a circle post list in a RecyclerView and wires up their taps. setView picks
 * the binding path from each item's layoutId: an ad slot goes to addAdv, the detailed post row
 * goes to setArticleContent, and the plain rows with zero to three thumbnails go to
 * setCommonContent, with extra image code for the image layouts. The constructor fills the image
 * domain, image suffix and decode sizes, and every URL builder uses them. The style setters and
 * setIsShowArticleSource take effect only for rows bound after they are called. Following runs
 * followUserAction, then followUSer, then response, which updates the shared article bean that
 * later binds read. Ad objects are cached in advList by refreshAdv and released by reSet.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailItemBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.TimeLineCommentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.CenterImageSpan;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精华的帖子 置顶的帖子
 */
public class DetailEssenceAdapter extends CanRVMuchAdapter {
    /**
     * Receives the "more" and "praise" taps with the tapped article. It may be null, and both
     * click handlers return early when it is unset, so those taps do nothing until setItemCallBack
     * has been called.
     */
    private ItemCallBack callBack;
    /**
     * One of the three COMMENT_STYLE constants; setArticleContent reads it on every bind to choose
     * between no comment preview, the single top comment, or a short list of hot comments.
     */
    private int currentCommentStyle;
    public static final int COMMENT_STYLE = 0, COMMENT_STYLE_TOP = 1, COMMENT_STYLE_TOP_COMMON = 2;

    /**
     * Only HEADER_STYLE_TIME_DEVICE changes the header: it swaps the author block for a time and
     * device line. Every other value, including the default 0, shows the full author header.
     */
    private int currentHeaderStyle;
    public static final int HEADER_STYLE = 0, HEADER_STYLE_TIME_DEVICE = 1;

    /**
     * The prefix and suffix wrapped around relative image paths. getImageUrl and setCommentImage
     * use both, while getImageUrlResize uses the prefix with a different suffix.
     */
    private String imageDomain = "", imageLimit = "";
    /**
     * Decode target sizes in pixels for the thumbnails. thumbHeight is 200dp converted by
     * PhoneHelper, so on a screen with 3 pixels per dp it is 600.
     */
    private int screenWidth, thumbHeight;
    /**
     * Passed on to CircleArticleActivity when a post opens. setArticleContent falls back to the
     * shorter overload when type is empty, but setCommonContent always passes both.
     */
    private String type;
    private int typeId;

    /**
     * Ids of the posts bound through setArticleContent, stored as strings. The contains check
     * there keeps each id once, so rebinding a recycled row does not add a duplicate.
     */
    private ArrayList<String> circlesComposerArray = new ArrayList<>();

    /**
     * When true, setArticleContent shows a source label on each post, preferring the circle label
     * over the topic label.
     */
    private boolean isShowArticleSource = false;

    /**
     * Every field here except type and typeId is only set when a user bean with community_data
     * exists. Otherwise the image domain and limit stay empty and sizes stay 0.
     */
    public DetailEssenceAdapter(RecyclerView recyclerView, String type, int typeId) {
        // The base adapter keeps the list. The bind code later reads mContext and mRecyclerView,
        // and the async callbacks check both for null before they touch views.
        super(recyclerView);
        this.type = type;
        this.typeId = typeId;
        // The user bean is read only here, so a change of login later does not refresh
        // imageDomain, imageLimit or the sizes for this adapter instance.
        UserBean bean = App.getInstance().getUserBean();
        if (null != bean && null != bean.community_data) {
            imageDomain = bean.community_data.imagedomain;
            imageLimit = bean.community_data.imagelimit;
            screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
            thumbHeight = PhoneHelper.getInstance().dp2Px(200);
        }
    }

    public void setItemCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Read only inside setArticleContent, so it affects detailed post rows and not the plain rows.
     */
    public void setIsShowArticleSource(boolean isShowArticleSource) {
        this.isShowArticleSource = isShowArticleSource;
    }

    /**
     * Only the detailed post row reads this style. Rows that are already on screen keep their old
     * look until they are bound again.
     */
    public void setCurrentCommentStyle(int currentCommentStyle) {
        this.currentCommentStyle = currentCommentStyle;
    }

    /**
     * Like the comment style, it is read at bind time in setArticleContent, so it applies only to
     * rows bound after the change.
     */
    public void setCurrentHeaderStyle(int currentHeaderStyle) {
        this.currentHeaderStyle = currentHeaderStyle;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, int viewtype, int layoutId, MuchItemBean muchItemBean) {
        // Any exception thrown while binding, including a failed cast or a missing view id, is
        // caught at the bottom and printed, so the row stays partly bound instead of crashing the
        // list.
        try {
            // The cast assumes every item handed to this adapter is a CircleDetailItemBean; any
            // other MuchItemBean subclass ends in the catch below.
            CircleDetailItemBean item = (CircleDetailItemBean) muchItemBean;
            // The ad row shows its divider, wraps the item in an OpenAdvBean and places an ad into
            // fl_content. Whether an ad appears depends on the shared advList cache.
            if (item.layoutId == R.layout.item_main_adv) {
                helper.setVisibility(R.id.item_line, View.VISIBLE);
                addAdv(new OpenAdvBean(item), (ViewGroup) helper.getView(R.id.fl_content));
            } else if (item.layoutId == R.layout.item_circle_articel_up) {
                // The detailed post layout does all its own binding, including images, votes and
                // comment previews, in setArticleContent.
                setArticleContent(helper, item);
            } else if (item.layoutId == R.layout.item_circle_articel_img_0) {
                // The zero-image plain row needs nothing beyond the shared author, text, counters
                // and tap handling.
                setCommonContent(helper, item);
            } else if (item.layoutId == R.layout.item_circle_articel_img_1) {
                // The single-image plain row binds the shared parts first, then fills one
                // thumbnail at full screenWidth by thumbHeight.
                setCommonContent(helper, item);

                // 单图
                final ArrayList<String> largeImageArray = new ArrayList<>();
                final ArrayList<String> resizeArray = new ArrayList<>();
                // Each stored path becomes two URLs: a full-size one for the previewer and a
                // low-resolution one for the thumbnail. Both lists keep the same order, so
                // POSITION_KEY in the preview intent points at the same picture that was tapped.
                for (String image : item.circleArticle.imageList) {
                    largeImageArray.add(getImageUrl(image));
                    resizeArray.add(getImageUrlResize(image));
                }

                // Only the first image is drawn even when the list is longer. The tap still hands
                // the whole large-image list to the previewer, starting at index 0.
                if (item.circleArticle != null && CommunityUtils.isNotEmpty(item.circleArticle.imageList)) {
                    SimpleDraweeView iv_image_0 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    Utils.setDraweeImage(iv_image_0, resizeArray.get(0), screenWidth, thumbHeight);
                    iv_image_0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens PreViewImageActivity with the full-size URL list under
                            // ARRAY_LIST and the start index under POSITION_KEY. The same two
                            // extras are used by every image tap in this adapter.
                            Utils.startActivityScale(null
                                    , mContext
                                    , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 0));
                        }
                    });
                }


            } else if (item.layoutId == R.layout.item_circle_articel_img_2) {
                setCommonContent(helper, item);

                // Two-image layout: each slot decodes at half the screen width and half
                // thumbHeight. For example, with a screenWidth of 1080 and a thumbHeight of 600,
                // each slot asks for 540 by 300.
                if (item.circleArticle != null && CommunityUtils.isNotEmpty(item.circleArticle.imageList)) {

                    // 两/三图
                    final ArrayList<String> largeImageArray = new ArrayList<>();
                    final ArrayList<String> resizeArray = new ArrayList<>();
                    for (String image : item.circleArticle.imageList) {
                        largeImageArray.add(getImageUrl(image));
                        resizeArray.add(getImageUrlResize(image));
                    }

                    SimpleDraweeView iv_image_0 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    SimpleDraweeView iv_image_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_1);

                    // Each slot is filled only when its index exists in the list, so a post with
                    // one image fills slot 0 and leaves slot 1 alone.
                    if (item.circleArticle.imageList.size() > 0) {
                        Utils.setDraweeImage(iv_image_0, resizeArray.get(0), screenWidth / 2, thumbHeight / 2);
                        iv_image_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null
                                        , mContext
                                        , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 0));
                            }
                        });
                    }

                    if (item.circleArticle.imageList.size() > 1) {
                        Utils.setDraweeImage(iv_image_1, resizeArray.get(1), screenWidth / 2, thumbHeight / 2);
                        iv_image_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null
                                        , mContext
                                        , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 1));
                            }
                        });
                    }
                }

            } else if (item.layoutId == R.layout.item_circle_articel_img_3) {
                // Three-image layout: the slots decode as squares one third of the screen width
                // wide, so a screenWidth of 1080 gives 360 by 360 for each.
                setCommonContent(helper, item);
                if (item.circleArticle != null && CommunityUtils.isNotEmpty(item.circleArticle.imageList)) {
                    // 两/三图
                    final ArrayList<String> largeImageArray = new ArrayList<>();
                    final ArrayList<String> resizeArray = new ArrayList<>();
                    for (String image : item.circleArticle.imageList) {
                        largeImageArray.add(getImageUrl(image));
                        resizeArray.add(getImageUrlResize(image));
                    }

                    SimpleDraweeView iv_image_0 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    SimpleDraweeView iv_image_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    SimpleDraweeView iv_image_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_2);

                    // The size of the image list drives both how many of the three slots get
                    // filled and the overflow counter set after them.
                    final int imgCount = item.circleArticle.imageList.size();
                    if (imgCount > 0) {
                        Utils.setDraweeImage(iv_image_0, resizeArray.get(0), screenWidth / 3, screenWidth / 3);
                        iv_image_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null
                                        , mContext
                                        , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 0));
                            }
                        });
                    }

                    if (imgCount > 1) {
                        Utils.setDraweeImage(iv_image_1, resizeArray.get(1), screenWidth / 3, screenWidth / 3);
                        iv_image_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null
                                        , mContext
                                        , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 1));
                            }
                        });
                    }

                    if (imgCount > 2) {
                        Utils.setDraweeImage(iv_image_2, resizeArray.get(2), screenWidth / 3, screenWidth / 3);
                        iv_image_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null
                                        , mContext
                                        , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 2));
                            }
                        });
                    }

                    // The counter text is always the total, but its container shows only above
                    // three images. For example, five images fill three slots and show "5" on the
                    // badge; exactly three images hide it.
                    helper.setText(R.id.tv_pic_count, String.valueOf(imgCount));
                    helper.setVisibility(R.id.rl_picture_count, imgCount > 3 ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Exception e) {
            // This catch covers the whole dispatch, so an error in one layout branch does not stop
            // later rows from binding.
            e.printStackTrace();
        }
    }


    /**
     * Binds the author, text, flags, counters, circle tags and taps shared by the zero-, one-,
     * two- and three-image plain rows. The whole row is hidden and nothing else is touched when
     * the item has no article.
     */
    private void setCommonContent(CanHolderHelper helper, final CircleDetailItemBean item) {
        helper.getConvertView().setVisibility(item.circleArticle == null ? View.GONE : View.VISIBLE);

        if (null == item.circleArticle) {
            return;
        }

        // The title color defaults to themeBlack3. A non-empty title_color is read as a hex string
        // without the leading '#', so "FF3366" becomes "#FF3366". A value Color.parseColor rejects
        // puts back the default.
        int color = App.getInstance().getResources().getColor(R.color.themeBlack3);
        try {
            if (!TextUtils.isEmpty(item.circleArticle.title_color)) {
                color = Color.parseColor("#" + item.circleArticle.title_color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            color = App.getInstance().getResources().getColor(R.color.themeBlack3);
        }
        helper.setTextColor(R.id.tv_article_title, color);

        //帖子用户信息
        SimpleDraweeView view_user_avatar = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
        // The avatar URL is built from the numeric user id through Utils.replaceHeaderUrl, not
        // from a URL field on the article.
        Utils.setDraweeImage(view_user_avatar, Utils.replaceHeaderUrl(String.valueOf(item.circleArticle.useridentifier)));
        // An empty name is replaced on the bean itself, so the fallback persists for later binds
        // and clicks. A user id of 123 gives "User_123" before checkUserName runs.
        if (TextUtils.isEmpty(item.circleArticle.username)) {
            item.circleArticle.username = "User_" + item.circleArticle.useridentifier;
        }
        String username = CommunityUtils.checkUserName(item.circleArticle.username);
        helper.setText(R.id.tv_user_name, username);

        // The location line is hidden when empty, and the creation time is shown as a relative
        // time from DateHelper.getRencentTime.
        helper.setText(R.id.tv_article_location, item.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(item.circleArticle.location) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_article_info1, DateHelper.getInstance().getRencentTime(item.circleArticle.createtime));

        helper.setText(R.id.tv_article_title, item.circleArticle.title);
        TextView contentTextView = helper.getTextView(R.id.tv_article_content);
        // CustomLinkMovementMethod lets the clickable spans inside contentSpan respond to taps.
        // The content view is hidden when the span is empty.
        contentTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        contentTextView.setText(item.circleArticle.contentSpan);


        // The title shows only when it has text and show_title is not 0. A post with a title but
        // show_title 0 keeps the title hidden.
        helper.setVisibility(R.id.tv_article_title, !TextUtils.isEmpty(item.circleArticle.title) && item.circleArticle.show_title != 0 ? View.VISIBLE : View.GONE);
        contentTextView.setVisibility(TextUtils.isEmpty(item.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);

        ImageView imageView = helper.getImageView(R.id.iv_article_flag);
        // Pinned wins over elite: a post with both flags gets the pinned icon. With neither, the
        // drawable is cleared so a recycled row does not keep a previous post's icon.
        if (item.circleArticle.istop == 1) {
            imageView.setImageResource(R.mipmap.icon_set_top);
        } else if (item.circleArticle.iselite == 1) {
            imageView.setImageResource(R.mipmap.icon_essence_red);
        } else {
            imageView.setImageDrawable(null);
        }


        //VIP用户名称、头像高亮
        RoundingParams roundingParams = view_user_avatar.getHierarchy().getRoundingParams();
        // The existing rounding params are reused when the hierarchy has them, otherwise a fresh
        // set is made. Both branches below then set a 1dp border: VIP authors get a yellow border,
        // a primary-colored name and the VIP mark, and others get the line color and a plain name.
        if (null == roundingParams) {
            roundingParams = new RoundingParams();
        }
        int borderWidth = PhoneHelper.getInstance().dp2Px(1);
        if (1 == item.circleArticle.isvip) {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
            helper.setVisibility(R.id.iv_user_vip_flag, View.VISIBLE);
            RoundingParams finalRoundingParams = roundingParams;
            view_user_avatar.getHierarchy().setRoundingParams(finalRoundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
        } else {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
            helper.setVisibility(R.id.iv_user_vip_flag, View.GONE);
            RoundingParams finalRoundingParams1 = roundingParams;
            view_user_avatar.getHierarchy().setRoundingParams(finalRoundingParams1.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
        }

        //关注
        helper.setImageResource(R.id.iv_user_focus, R.mipmap.icon_follow_ta);
        // The follow icon is shown only for authors with isfollow 0. After a follow succeeds,
        // response sets isfollow to 1, so the next bind hides it.
        helper.setVisibility(R.id.iv_user_focus, item.circleArticle.isfollow == 0 ? View.VISIBLE : View.GONE);

        //文章互动 评论 点赞
        helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(item.circleArticle.replynum));
        // Comment and praise counts go through Utils.getStringByLongNumber. The praise text color
        // and icon switch to the "liked" look only when issupport is 1.
        helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(item.circleArticle.supportnum));
        helper.setTextColor(R.id.tv_praise_count, 1 == item.circleArticle.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        helper.getImageView(R.id.iv_praise).setImageResource(1 == item.circleArticle.issupport ? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);

        //文章观察室
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);

        // All three circle tags were hidden just above so a recycled row starts clean. Then the
        // first one to three entries of stars each fill one tag, and any entries after the third
        // are not shown.
        if (CommunityUtils.isNotEmpty(item.circleArticle.stars)) {
            int size = item.circleArticle.stars.size();
            if (size >= 1) {
                final CircleInfoBean circleInfoBean = item.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circleInfoBean.name);
                // Tapping a circle tag opens that circle's detail page and logs a click event. The
                // event carries the post id, the circle name and the circle id.
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean.id);
                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name + "圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) item.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        bean.community_id = String.valueOf(circleInfoBean.id);
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }

            if (size >= 2) {
                final CircleInfoBean circleInfoBean = item.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circleInfoBean.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean.id);
                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name + "圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) item.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        bean.community_id = String.valueOf(circleInfoBean.id);
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }

            if (size >= 3) {
                final CircleInfoBean circleInfoBean = item.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circleInfoBean.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean.id);
                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name + "圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) item.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        bean.community_id = String.valueOf(circleInfoBean.id);
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }
        }

        // When the author has a role image, it replaces the level text at 48 by 20dp. If the image
        // fails to load, the callback swaps back to the level text, but only while mContext and
        // mRecyclerView are still set.
        SimpleDraweeView iv_user_flag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        //用户头像标记处理
        if (null != item.circleArticle.roleInfo && !TextUtils.isEmpty(item.circleArticle.roleInfo.role_img_url)) {
            iv_user_flag.setVisibility(View.VISIBLE);
            helper.setVisibility(R.id.tv_user_level, View.GONE);
            int width = PhoneHelper.getInstance().dp2Px(48);
            int height = PhoneHelper.getInstance().dp2Px(20);
            Utils.setDraweeImage(iv_user_flag, item.circleArticle.roleInfo.role_img_url, width, height, new Utils.OnUpdateImageView() {
                @Override
                public void update(int imgWidth, int imgHeight, boolean isSuccess) {
                    if (null != mContext && null != mRecyclerView) {
                        if (!isSuccess) {
                            helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
                            iv_user_flag.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            iv_user_flag.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
        }

        // The "more" tap always logs an analytics event with the post's topics and circles first.
        // It then passes the article to callBack.more only when a callback is set.
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UmengCircleClickBean bean = new UmengCircleClickBean("更多");
                bean.setElementPosition(v);
                bean.post_id = (int) item.circleArticle.id;
                for (CircleTopicBean circleTopicBean : item.circleArticle.topics) {
                    bean.addTopic(circleTopicBean);
                }

                for (CircleInfoBean circleInfoBean : item.circleArticle.stars) {
                    bean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);

                if (callBack == null) {
                    return;
                }
                callBack.more(item.circleArticle);
            }
        });


        // Opens the post with its second argument true, unlike the row and text tap further down,
        // which pass false. It then logs a comment-click event with the post's topics and circles.
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, item.circleArticle.id, true, type, typeId);

                UmengCircleClickBean bean = new UmengCircleClickBean("圈子内帖子列表-评论");
                bean.setElementPosition(v);
                bean.post_id = (int) item.circleArticle.id;
                for (CircleTopicBean circleTopicBean : item.circleArticle.topics) {
                    bean.addTopic(circleTopicBean);
                }

                for (CircleInfoBean circleInfoBean : item.circleArticle.stars) {
                    bean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }
        });


        // Praising is handled entirely by the callback, which gets the article and the tapped
        // view. This adapter does not change the praise count or icon itself.
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null) {
                    return;
                }
                callBack.praise(item.circleArticle, v);
            }
        });

        // A common row has no follow button, so none is passed.
        helper.getView(R.id.iv_user_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // With a null text view, response updates only the bean and posts the follow
                // change event, so the icon's look changes on the next bind.
                followUserAction(null, item.circleArticle.useridentifier, item.circleArticle);
            }
        });

        // One listener serves both author areas and opens the author's home page with the numeric
        // id converted to a string.
        View.OnClickListener userListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                String userId = String.valueOf(item.circleArticle.useridentifier);
                UserHomeUpActivity.startActivity(mContext, userId);
            }
        };

        helper.getView(R.id.rl_user_info1).setOnClickListener(userListener);
        helper.getView(R.id.ll_user_info2).setOnClickListener(userListener);

        // A tap on the row or on the content text opens the post with false as the second
        // argument, passing the adapter's type and typeId.
        View.OnClickListener articleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, item.circleArticle.id, false, type, typeId);
            }
        };
        contentTextView.setOnClickListener(articleListener);
        helper.getConvertView().setOnClickListener(articleListener);
    }

    /**
     * A not-yet-followed author is followed at once. For a followed author, a confirmation dialog
     * runs the unfollow, and it appears only when mContext is a BaseActivity; otherwise the tap
     * does nothing. PlatformBean.isKmh() picks the dialog's message, button color and negative
     * label.
     */
    private void followUserAction(final TextView textView, final int userId, final CircleArticleBean circleArticleBean) {
        //未关注
        if (circleArticleBean.isfollow == 0) {
            followUSer(textView, userId, circleArticleBean, true);
        } else {
            //已关注
            if (mContext instanceof BaseActivity) {
                if (PlatformBean.isKmh()) {
                    new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.msg_cancel_follow))
                            .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checked) {
                                    followUSer(textView, userId, circleArticleBean, false);
                                }
                            })
                            .setNegativeButton(R.string.user_info_think_more, true, null)
                            .show();
                } else {
                    new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checked) {
                                    followUSer(textView, userId, circleArticleBean, false);
                                }
                            })
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .show();
                }
            }
        }
    }

    /**
     * @param textView   关注按钮
     * @param userId     被关注的用户ID
     * @param isFollowed 是否关注
     */
    private void followUSer(final TextView textView, final int userId, final CircleArticleBean circleArticleBean, final boolean isFollowed) {
        // Without a user bean the request is dropped silently. A user whose type is "device" is
        // sent to LoginAccountUpActivity with request code 101 instead of calling the server.
        final UserBean userBean = App.getInstance().getUserBean();
        if (null == userBean) {
            return;
        }
        // The action string both picks the endpoint, adduserfans or deluserfans, and is sent as
        // the action parameter, so the two must stay in step.
        String action = isFollowed ? "add" : "del";

        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if ("add".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }

        // The request sends the caller's type, openid and id together with the target user id, is
        // tagged with mContext, and uses cache type 0.
        canOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(userId))
                .setTag(mContext)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Both callbacks return early when the adapter's context or list has been cleared,
                // so no toast or bean update runs after that.
                if (null == mContext || null == mRecyclerView) {
                    return;
                }
                response(response, userId, userBean, textView, circleArticleBean, isFollowed);
            }

            @Override
            public void onFailure(int errorCode, int msgCode, String message) {
                if (null == mContext || null == mRecyclerView) {
                    return;
                }

                // On failure the base callback runs first, then a generic network error toast is
                // shown. The article bean is not changed, so the follow state stays as it was.
                super.onFailure(errorCode, msgCode, message);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * Applies the server's answer to a follow or unfollow request. A response that
     * Utils.getResultBean cannot parse is ignored with no message.
     */
    private void response(Object response, final int userId, UserBean userBean, TextView textView, CircleArticleBean circleArticleBean, final boolean isFollowed) {
        ResultBean resultBean = Utils.getResultBean(response);
        if (null == resultBean) {
            return;
        }

        // A message containing the im_bean_black text is turned into the im_add_fail toast, and
        // nothing else happens.
        if (null != resultBean && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }

        // A non-zero status counts as failure unless its message contains the msg_focused text. So
        // status 1 with that text is treated as success, while status 1 with any other text, or
        // with no text, just shows the message.
        if (resultBean.status != 0 && (TextUtils.isEmpty(resultBean.msg) || !resultBean.msg.contains(mContext.getString(R.string.msg_focused)))) {
            PhoneHelper.getInstance().show(resultBean.msg);
        } else {
            // The FOLLOW_USER task is triggered with the target id on the success path for both
            // follow and unfollow, and only when mContext is a BaseActivity.
            if (mContext instanceof BaseActivity) {
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));
            }

            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userId, false, null);

            // Only unfollowing shows a success toast; a successful follow gives no toast here.
            if (!isFollowed) {
                PhoneHelper.getInstance().show("取消关注成功");
            }

            // The bean is updated in place. isCurtfollowAct tells setArticleContent on later binds
            // to use the styling that reflects this session's action.
            circleArticleBean.isfollow = isFollowed ? 1 : 0;
            circleArticleBean.isCurtfollowAct = true;
            if (textView == null) {
                // A common row's follow icon has no button look: ACTION_FOLLOW_CHANGE below hides it.
            } else if (circleArticleBean.isfollow == 0) {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                textView.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
                textView.setText(R.string.my_follow_status);
            } else {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                textView.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                textView.setText(R.string.my_follow_already);
            }

            // After 1100 ms an Intent with the action ACTION_FOLLOW_CHANGE is posted on the
            // default EventBus. It carries the target id under intent_id and the new follow state
            // under intent_type, so subscribers learn of the change only after that delay.
            RxTimerUtil.getInstance().timer(1100L, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                    intent.putExtra("intent_id", userId);
                    intent.putExtra("intent_type", isFollowed);
                    EventBus.getDefault().post(intent);
                }
            });
        }
    }

    /**
     * Cuts the path right after the first "jpg" and drops what follows, then wraps it in
     * imageDomain and imageLimit. For example, "a/b.jpg?x=1" becomes imageDomain + "a/b.jpg" +
     * imageLimit. A path without "jpg" is used whole.
     */
    private String getImageUrl(String request) {
        int index = request.indexOf("jpg");
        String url = index < 0 ? request : request.substring(0, index + "jpg".length());
        return imageDomain + url + imageLimit;
    }

    /**
     * Same "jpg" cut as getImageUrl, but with the Constants.low_webp suffix. The result is used
     * only for thumbnails, while the previewer gets the getImageUrl form.
     */
    private String getImageUrlResize(String request) {
        int index = request.indexOf("jpg");
        String url = index < 0 ? request : request.substring(0, index + "jpg".length());
        return imageDomain + url + Constants.low_webp;
    }

    /**
     * Shows only the first image of a comment. Everything from the first '&' onward is removed, so
     * "c/1.jpg&k=v" becomes "c/1.jpg" before imageDomain and imageLimit are added. With no images
     * the view is hidden, and errors are printed and leave the view as it was.
     */
    private void setCommentImage(SimpleDraweeView simpleDraweeView, TimeLineCommentBean item) {
        try {
            boolean isAddedImage = item.imageList != null && item.imageList.size() > 0;
            if (isAddedImage) {
                String imageUrl = item.imageList.get(0);
                int tokenIndex = imageUrl.indexOf("&");
                if (tokenIndex >= 0 && tokenIndex < imageUrl.length()) {
                    imageUrl = imageUrl.substring(0, tokenIndex);
                }
                imageUrl = imageDomain + imageUrl + imageLimit;
                simpleDraweeView.setVisibility(View.VISIBLE);
                Utils.setCommentImageUpdate(simpleDraweeView, imageUrl);
            } else {
                simpleDraweeView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches each cached NativeExpressADView from its parent, then destroys it. Objects of other
     * types are skipped. Any throwable is caught, so advList is still cleared and the next ad slot
     * fetches a new batch.
     */
    public void reSet() {
        try {
            if (null != advList && !advList.isEmpty()) {
                Iterator iterable = advList.iterator();
                while (iterable.hasNext()) {
                    Object object = iterable.next();
                    if (object instanceof NativeExpressADView) {
                        NativeExpressADView view = (NativeExpressADView) object;
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        view.destroy();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        advList = null;
    }

    /**
     * Ad objects shared by every ad slot in the list. Null or empty means a fetch is needed, and
     * refreshAdv replaces the list with whatever the SDK returns.
     */
    private List advList;

    private void addAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        if (null != advList && !advList.isEmpty()) {
            // The slot's sdkAdvPosition is taken modulo the cache size, so with three cached ads
            // position 4 uses index 1. Different slots can therefore receive the same ad object.
            Object object = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, object, viewGroup, bean);
        } else {
            // While the cache is empty, each ad slot that is bound starts its own fetch.
            refreshAdv(bean, viewGroup);
        }
    }

    /**
     * The cast needs mContext to be an Activity; any other context throws inside setView and ends
     * in its catch.
     */
    private void refreshAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {

                // The returned list replaces the cache even when it is null or empty. Only the
                // slot that asked is filled here; other slots pick from the cache the next time
                // they bind.
                advList = list;
                if (null != advList && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, list.get(bean.sdkAdvPosition % advList.size()), viewGroup, bean);
                }

            }
        }, bean);
    }

    /**
     * Binds the detailed post row: header, title, text, image grid, vote block, source and circle
     * tags, comment preview, counters and taps. A missing article hides the row and stops there.
     */
    private void setArticleContent(CanHolderHelper helper, final CircleDetailItemBean item) {
        if (item.circleArticle == null) {
            helper.getConvertView().setVisibility(View.GONE);
            return;
        } else {
            helper.getConvertView().setVisibility(View.VISIBLE);
        }

        // In the full header style the author block shows, and tv_flow_action is set visible
        // before its own rules apply. The time and device header style at the end of this block
        // hides the author views and the follow button.
        if (currentHeaderStyle != HEADER_STYLE_TIME_DEVICE) {
            helper.setVisibility(R.id.ll_header_time_dev, View.GONE);
            helper.setVisibility(R.id.ll_time_dev, View.VISIBLE);
            helper.setVisibility(R.id.ll_user_info, View.VISIBLE);

            //处理头像和主题色
            helper.setVisibility(R.id.fl_user_avatar, View.VISIBLE);
            // Unlike the plain row, only the border color is set here. The border width is
            // whatever the hierarchy's rounding params already hold, or the default of new params.
            SimpleDraweeView avatarView = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
            Utils.setDraweeImage(avatarView, Utils.replaceHeaderUrl(String.valueOf(item.circleArticle.useridentifier)));

            RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
            if (null == roundingParams) {
                roundingParams = new RoundingParams();
            }
            if (1 == item.circleArticle.isvip) {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
                RoundingParams finalRoundingParams = roundingParams;
                avatarView.getHierarchy().setRoundingParams(finalRoundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorYellowVip)));
            } else {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
                RoundingParams finalRoundingParams1 = roundingParams;
                avatarView.getHierarchy().setRoundingParams(finalRoundingParams1.setBorderColor(App.getInstance().getResources().getColor(R.color.colorLine)));
            }

            //处理用户等级和5标记以及徽标
            helper.setText(R.id.tv_user_level, "" + item.circleArticle.ulevel);
            // isVisbleFlag records that a role image was requested, so the name width below leaves
            // room for it. It stays true even if the image later fails and the level text comes
            // back.
            boolean isVisbleFlag = false;
            final SimpleDraweeView iv_user_flag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
            //用户头像标记处理
            if (null != item.circleArticle.roleInfo && !TextUtils.isEmpty(item.circleArticle.roleInfo.role_img_url)) {
                isVisbleFlag = true;
                iv_user_flag.setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_user_level, View.GONE);
                // The role image is drawn at 30 by 16dp here, smaller than the 48 by 20dp used in
                // the plain row.
                int width = PhoneHelper.getInstance().dp2Px(30);
                int height = PhoneHelper.getInstance().dp2Px(16);
                Utils.setDraweeImage(iv_user_flag, item.circleArticle.roleInfo.role_img_url, width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int imgWidth, int imgHeight, boolean isSuccess) {
                        if (null != mContext && null != mRecyclerView) {
                            if (!isSuccess) {
                                helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
                                iv_user_flag.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                iv_user_flag.setVisibility(View.GONE);
                helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
            }
            //勋章数目
            final int count = null != item.circleArticle.circleUserBadge && !Utils.isEmpty(item.circleArticle.circleUserBadge.list) ? item.circleArticle.circleUserBadge.list.size() : 0;
            //点击徽章打开徽章列表
            View.OnClickListener badgeOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (null == userBean) {
                        LoginAccountUpActivity.startActivity(null, mContext, 101);
                    } else {
                        UserBadgeActivity.startActivity(mContext, item.circleArticle.useridentifier + "", CommunityUtils.checkUserName(item.circleArticle.username), Utils.replaceHeaderUrl(String.valueOf(item.circleArticle.useridentifier)), userBean);
                    }
                }
            };
            // The badge count is 0 when the badge bean is null or its list is empty. Tapping the
            // badge strip sends a logged-out user to login with request code 101. Otherwise it
            // opens UserBadgeActivity with the author's id, checked name, avatar URL and the
            // current user bean.
            helper.getView(R.id.ll_user_badge).setOnClickListener(badgeOnClickListener);
            // All four badge slots are hidden first, then the first one to four badges fill slots
            // 1 to 4 in order. A fifth badge onward is not drawn.
            helper.setVisibility(R.id.fl_user_badge1, View.GONE);
            helper.setVisibility(R.id.fl_user_badge2, View.GONE);
            helper.setVisibility(R.id.fl_user_badge3, View.GONE);
            helper.setVisibility(R.id.fl_user_badge4, View.GONE);
            if (count >= 1) {
                helper.setVisibility(R.id.fl_user_badge1, View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = item.circleArticle.circleUserBadge.list.get(0);
                SimpleDraweeView sv_badge = (SimpleDraweeView) helper.getView(R.id.iv_user_badge1);
                Utils.setDraweeImage(sv_badge, listBean.badge_image);
            }

            if (count >= 2) {
                helper.setVisibility(R.id.fl_user_badge2, View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = item.circleArticle.circleUserBadge.list.get(1);
                SimpleDraweeView sv_badge = (SimpleDraweeView) helper.getView(R.id.iv_user_badge2);
                Utils.setDraweeImage(sv_badge, listBean.badge_image);
            }

            if (count >= 3) {
                helper.setVisibility(R.id.fl_user_badge3, View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = item.circleArticle.circleUserBadge.list.get(2);
                SimpleDraweeView sv_badge = (SimpleDraweeView) helper.getView(R.id.iv_user_badge3);
                Utils.setDraweeImage(sv_badge, listBean.badge_image);
            }

            if (count >= 4) {
                helper.setVisibility(R.id.fl_user_badge4, View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = item.circleArticle.circleUserBadge.list.get(3);
                SimpleDraweeView sv_badge = (SimpleDraweeView) helper.getView(R.id.iv_user_badge4);
                Utils.setDraweeImage(sv_badge, listBean.badge_image);
            }

            final TextView tvFlowAction = helper.getTextView(R.id.tv_flow_action);
            tvFlowAction.setVisibility(View.VISIBLE);
            // isCurtfollowAct is set only by a successful follow or unfollow in response. In both
            // branches the button is visible only for unfollowed authors; INVISIBLE rather than
            // GONE keeps its space, so the header layout does not shift.
            if (item.circleArticle.isCurtfollowAct) {
                if (item.circleArticle.isfollow == 0) {
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai_up);
                    tvFlowAction.setText("");
                } else {
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                    tvFlowAction.setText(R.string.my_follow_already);
                }
                tvFlowAction.setVisibility(item.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            } else {
                tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai_up);
                tvFlowAction.setText("");
                tvFlowAction.setVisibility(item.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            // Passes this text view so response can restyle it right away. The analytics event is
            // logged whether or not the follow goes through.
            tvFlowAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followUserAction(tvFlowAction, item.circleArticle.useridentifier, item.circleArticle);
                    UmengCircleClickBean bean = new UmengCircleClickBean("关注");
                    bean.setElementPosition(v);
                    bean.post_id = (int) item.circleArticle.id;
                    for (CircleTopicBean circleTopicBean : item.circleArticle.topics) {
                        bean.addTopic(circleTopicBean);
                    }

                    for (CircleInfoBean circleInfoBean : item.circleArticle.stars) {
                        bean.addCommunity(circleInfoBean);
                    }
                    UMengHelper.getInstance().onEventCircleClick(bean);

                }
            });
            // Same fallback as in the plain row: an empty name is replaced on the bean with
            // "User_" followed by the user id.
            if (TextUtils.isEmpty(item.circleArticle.username)) {
                item.circleArticle.username = "User_" + item.circleArticle.useridentifier;
            }
            String username = CommunityUtils.checkUserName(item.circleArticle.username);
            //用户名称长度处理
            int margin = 0;
            // The name's maximum width adds 30dp when there is no role image, plus an amount that
            // shrinks as badges are added: 164, 134, 108, 82 or 56dp for 0 to 4 badges. For
            // example, no role image and two badges give 30 + 108 = 138dp, and a role image with
            // no badges gives 164dp.
            if (!isVisbleFlag) {
                margin += PhoneHelper.getInstance().dp2Px(30);
            }

            switch (count) {
                case 0:
                    margin += PhoneHelper.getInstance().dp2Px(164);
                    break;
                case 1:
                    margin += PhoneHelper.getInstance().dp2Px(134);
                    break;
                case 2:
                    margin += PhoneHelper.getInstance().dp2Px(108);
                    break;
                case 3:
                    margin += PhoneHelper.getInstance().dp2Px(82);
                    break;
                case 4:
                    margin += PhoneHelper.getInstance().dp2Px(56);
                    break;
                default:
                    break;
            }
            TextView textView = helper.getTextView(R.id.tv_user_name);
            textView.setMaxWidth(margin);
            textView.setText(username);

            // The full header uses getRencentYearTime for the date, while the time and device
            // header below uses getRencentTime.
            helper.setText(R.id.tv_article_time, DateHelper.getInstance().getRencentYearTime(item.circleArticle.createtime));
            helper.setText(R.id.tv_article_phone, item.circleArticle.userPhoneName);
        } else {
            // The time and device header hides the author line, avatar and follow button and shows
            // only the post time and phone name.
            helper.setVisibility(R.id.ll_header_time_dev, View.VISIBLE);
            helper.setVisibility(R.id.ll_time_dev, View.GONE);
            helper.setVisibility(R.id.ll_user_info, View.GONE);
            helper.setVisibility(R.id.fl_user_avatar, View.GONE);
            helper.setVisibility(R.id.tv_flow_action, View.GONE);

            helper.setText(R.id.tv_header_article_time, DateHelper.getInstance().getRencentTime(item.circleArticle.createtime));
            helper.setText(R.id.tv_header_article_phone, item.circleArticle.userPhoneName);
        }

        // The title line shows when the post is pinned, elite, or has a title to show. The
        // separate flag views are always hidden, because the pinned mark is drawn inside the title
        // text by addTopEliteToTitle.
        boolean istop = item.circleArticle.istop == 1;
        boolean iselite = item.circleArticle.iselite == 1;
        Boolean isShowTitle = !TextUtils.isEmpty(item.circleArticle.title) && item.circleArticle.show_title != 0;

        helper.setVisibility(R.id.ll_article_title, !istop && !iselite && !isShowTitle ? View.GONE : View.VISIBLE);
        helper.setVisibility(R.id.tv_article_flag_top, View.GONE);
        helper.setVisibility(R.id.tv_article_flag_elite, View.GONE);

        helper.setVisibility(R.id.tv_article_title, !istop && !iselite && !isShowTitle ? View.GONE : View.VISIBLE);
        // The color parse works like the plain row's. When parseColor throws, the assignment never
        // happens, so color keeps the themeBlack3 default without being reset.
        if (istop || iselite || isShowTitle) {
            int color = App.getInstance().getResources().getColor(R.color.themeBlack3);
            try {
                if (!TextUtils.isEmpty(item.circleArticle.title_color)) {
                    color = Color.parseColor("#" + item.circleArticle.title_color);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            helper.setTextColor(R.id.tv_article_title, color);
            helper.setText(R.id.tv_article_title, addTopEliteToTitle(istop, iselite, item.circleArticle.title));
        }


        //处理内容
        TextView contentTextView = helper.getTextView(R.id.tv_article_content);
        // CustomLinkMovementMethod makes the spans in contentSpan clickable. The text view is
        // hidden when the span is empty.
        contentTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        contentTextView.setText(item.circleArticle.contentSpan);
        contentTextView.setVisibility(TextUtils.isEmpty(item.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);

        // A null or empty image list counts as 0, which hides the whole image frame in the switch
        // below.
        int imageCount = CommunityUtils.isEmpty(item.circleArticle.imageList) ? 0 : item.circleArticle.imageList.size();

        final ArrayList<String> largeImageArray = new ArrayList<>();
        final ArrayList<String> resizeArray = new ArrayList<>();
        // The URL lists are built only when images exist, and in the list's order, so each
        // POSITION_KEY below matches the tapped thumbnail.
        if (imageCount > 0) {
            for (String image : item.circleArticle.imageList) {
                largeImageArray.add(getImageUrl(image));
                resizeArray.add(getImageUrlResize(image));
            }
        }

        // 0 images hide the frame, 1 uses the single-image layout, 2 uses the pair layout, and any
        // larger count falls to default, which draws only the first three.
        switch (imageCount) {
            case 0:
                helper.setVisibility(R.id.fl_image_style, View.GONE);
                break;
            case 1:
                // 单图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);

                SimpleDraweeView iv_image_style1_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style1_1);
                // After the image loads, the container is resized from its aspect ratio, width
                // divided by height. For example, 600 by 1400 gives about 0.43, which is tall: 172
                // by 230dp with the long-image tag. 1600 by 1000 gives 1.6, which is wide: 230 by
                // 172dp. 800 by 900 gives about 0.89, which is square at 172dp.
                Utils.setDraweeImage(iv_image_style1_1, resizeArray.get(0), screenWidth, thumbHeight, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isSuccess) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.rl_image_style1).getLayoutParams();
                        if (isSuccess) {
                            double ratio = (double) (width * 1.0f / height);
                            if (ratio <= 0.8) {
                                //长图
                                layoutParams.width = PhoneHelper.getInstance().dp2Px(172);
                                layoutParams.height = PhoneHelper.getInstance().dp2Px(230);
                                helper.setVisibility(R.id.tv_image_style1_1_tag, ratio < 0.5 ? View.VISIBLE : View.GONE);
                            } else if (ratio >= 1.2) {
                                //横图
                                helper.setVisibility(R.id.tv_image_style1_1_tag, View.GONE);
                                layoutParams.width = PhoneHelper.getInstance().dp2Px(230);
                                layoutParams.height = PhoneHelper.getInstance().dp2Px(172);
                            } else {
                                //方图
                                helper.setVisibility(R.id.tv_image_style1_1_tag, View.GONE);
                                layoutParams.width = PhoneHelper.getInstance().dp2Px(172);
                                layoutParams.height = PhoneHelper.getInstance().dp2Px(172);
                            }
                        } else {
                            helper.setVisibility(R.id.tv_image_style1_1_tag, View.GONE);
                            // If the load fails, the width becomes -1, which is MATCH_PARENT, at a
                            // fixed 172dp height, and the long-image tag is hidden.
                            layoutParams.width = -1;
                            layoutParams.height = PhoneHelper.getInstance().dp2Px(172);
                        }
                        helper.getView(R.id.rl_image_style1).setLayoutParams(layoutParams);
                    }
                });
                iv_image_style1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null
                                , mContext
                                , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 0));
                    }
                });

                break;
            case 2:
                // 两图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);

                SimpleDraweeView style2_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_1);
                SimpleDraweeView style2_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_2);

                // The two- and three-image layouts ask for full screenWidth by thumbHeight for
                // every slot, not a fraction as in the plain rows.
                Utils.setDraweeImage(style2_1, resizeArray.get(0), screenWidth, thumbHeight);
                style2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null
                                , mContext
                                , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 0));
                    }
                });
                Utils.setDraweeImage(style2_2, resizeArray.get(1), screenWidth, thumbHeight);
                style2_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null
                                , mContext
                                , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 1));
                    }
                });
                break;
            default:
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.VISIBLE);

                SimpleDraweeView style3_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_1);
                SimpleDraweeView style3_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_2);
                SimpleDraweeView style3_3 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_3);


                Utils.setDraweeImage(style3_1, resizeArray.get(0), screenWidth, thumbHeight);
                style3_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null
                                , mContext
                                , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 0));

                    }
                });
                Utils.setDraweeImage(style3_2, resizeArray.get(1), screenWidth, thumbHeight);
                style3_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null
                                , mContext
                                , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 1));
                    }
                });

                Utils.setDraweeImage(style3_3, resizeArray.get(2), screenWidth, thumbHeight);
                style3_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null
                                , mContext
                                , new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", largeImageArray).putExtra("POSITION_KEY", 2));
                    }
                });
                break;
        }

        // Used for the row, the content text, the vote list and the "more options" strip. Without
        // a type it calls the shorter overload; with one it also passes type and typeId.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (TextUtils.isEmpty(type)) {
                    CircleArticleActivity.startActivity(mContext, item.circleArticle.id, false);
                } else {
                    CircleArticleActivity.startActivity(mContext, item.circleArticle.id, false, type, typeId);
                }
            }
        };


        VoteDetailBean voteDetailBean = item.circleArticle.voteDetail;
        // The vote block shows only when voteDetail exists and has options. Otherwise ll_vote is
        // hidden.
        if (voteDetailBean != null && !Utils.isEmpty(voteDetailBean.optionNum)) {
            helper.setVisibility(R.id.ll_vote, View.VISIBLE);

            String totalVoterText = mContext.getString(R.string.vote_total_user, Utils.getStringByLongNumber(voteDetailBean.voters));
            helper.setText(R.id.text_vote_total, totalVoterText);

            // Expiration is in seconds and is multiplied by 1000 into milliseconds before
            // formatting. A post whose vote is outdated shows the fixed "ended" text instead.
            String endText = voteDetailBean.outdated ? mContext.getString(R.string.vote_end_timed) :
                    mContext.getString(R.string.vote_end_time, DateHelper.getInstance().getVoteEndTimeString(voteDetailBean.expiration * 1000L));
            helper.setText(R.id.text_vote_end_time, endText);

            // The nested vote list is reused across binds: its layout manager is set once, and an
            // existing CircleRecommendVoteAdapter is reused instead of making a new one for each
            // bind.
            RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) helper.getView(R.id.recycler_view);
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManagerFix(mContext));
            }

            CircleRecommendVoteAdapter adapter;
            if (recyclerView.getAdapter() instanceof CircleRecommendVoteAdapter) {
                adapter = (CircleRecommendVoteAdapter) recyclerView.getAdapter();
            } else {
                adapter = new CircleRecommendVoteAdapter(recyclerView, false);
                recyclerView.setAdapter(adapter);
            }
            //重设数据
            adapter.setDate(voteDetailBean, item.circleArticle.id, 0, item.circleArticle.useridentifier);
            //设置参与人数控件，在投票后同步数据
            adapter.setTvTotalVoters(helper.getTextView(R.id.text_vote_total));
            //不能直接设置投票列表条目的点击事件
            adapter.setArticleClickListener(onClickListener);
            //如果引用同一份数据的话，是没有效果的，需要调用其他方法。
            if (adapter.getList() != voteDetailBean.getShowOptionNum()) {
                adapter.setList(voteDetailBean.getShowOptionNum());
            }

            // The "more" strip shows when there are more than four options in total. Six options
            // show it, and tapping it opens the post.
            int totalSize = voteDetailBean.optionNum.size();
            FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.fl_line_vote_more);
            frameLayout.setVisibility(totalSize > 4 ? View.VISIBLE : View.GONE);
            frameLayout.setOnClickListener(onClickListener);
        } else {
            helper.setVisibility(R.id.ll_vote, View.GONE);
        }

        // When the source label is enabled, a post with circles shows the circle label, a post
        // with only topics shows the topic label, and a post with neither hides it.
        if (isShowArticleSource) {
            boolean isShowCircle = CommunityUtils.isNotEmpty(item.circleArticle.stars);
            boolean isShowTopic = CommunityUtils.isNotEmpty(item.circleArticle.topics);

            if (isShowCircle) {
                helper.setVisibility(R.id.tv_article_source, View.VISIBLE);
                helper.setText(R.id.tv_article_source, R.string.article_source_id_circle);
            } else if (isShowTopic) {
                helper.setVisibility(R.id.tv_article_source, View.VISIBLE);
                helper.setText(R.id.tv_article_source, R.string.article_source_id_topic);
            } else {
                helper.setVisibility(R.id.tv_article_source, View.GONE);
            }
        } else {
            helper.setVisibility(R.id.tv_article_source, View.GONE);
        }

        helper.setText(R.id.tv_article_location, item.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(item.circleArticle.location) ? View.GONE : View.VISIBLE);

        //文章观察室
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);

        // Same circle tag handling as the plain row, except the whole ll_location container is
        // also hidden when there are no circles. The click event here carries no community_id.
        if (CommunityUtils.isNotEmpty(item.circleArticle.stars)) {
            helper.setVisibility(R.id.ll_location, View.VISIBLE);
            int size = item.circleArticle.stars.size();
            if (size >= 1) {
                final CircleInfoBean circleInfoBean = item.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circleInfoBean.name);
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean.id);
                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name + "圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) item.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }

            if (size >= 2) {
                final CircleInfoBean circleInfoBean = item.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circleInfoBean.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean.id);
                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name + "圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) item.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }

            if (size >= 3) {
                final CircleInfoBean circleInfoBean = item.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circleInfoBean.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean.id);
                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name + "圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) item.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }
        } else {
            helper.setVisibility(R.id.ll_location, View.GONE);
        }

        try {
            int visibility1 = helper.getView(R.id.tv_article_source).getVisibility();
            int visibility2 = helper.getView(R.id.tv_article_location).getVisibility();
            boolean isInvisibleStar = visibility1 == View.VISIBLE || visibility2 == View.VISIBLE ? false : true;
            // The circle line's top margin is 16dp when neither the source label nor the location
            // is visible and the post has images, and 8dp otherwise. Two images with no source and
            // no location give 16dp. The layout params are set only when the value changes.
            int margin = isInvisibleStar && imageCount != 0 ? 16 : 8;
            margin = PhoneHelper.getInstance().dp2Px(margin);
            View locationView = helper.getView(R.id.ll_location);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) locationView.getLayoutParams();
            if (layoutParams.topMargin != margin) {
                layoutParams.topMargin = margin;
                locationView.setLayoutParams(layoutParams);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // With no comments, both preview areas are hidden even if topComment is set.
        if (CommunityUtils.isEmpty(item.circleArticle.comments)) {
            helper.setVisibility(R.id.rl_god_comment, View.GONE);
            helper.setVisibility(R.id.ll_hot_comment, View.GONE);
        } else {
            int commentStyle = COMMENT_STYLE;
            // Resolving the configured style: TOP shows the top comment when it exists and nothing
            // otherwise. TOP_COMMON shows the top comment when it exists and otherwise the hot
            // comments list. Plain COMMENT_STYLE shows nothing.
            switch (currentCommentStyle) {
                case COMMENT_STYLE_TOP:
                    if (item.circleArticle.topComment == null) {
                        commentStyle = COMMENT_STYLE;
                        helper.setVisibility(R.id.rl_god_comment, View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    } else {
                        commentStyle = COMMENT_STYLE_TOP;
                        helper.setVisibility(R.id.rl_god_comment, View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    }
                    break;
                case COMMENT_STYLE_TOP_COMMON:
                    if (item.circleArticle.topComment == null) {
                        commentStyle = COMMENT_STYLE_TOP_COMMON;
                        helper.setVisibility(R.id.rl_god_comment, View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment, View.VISIBLE);
                    } else {
                        commentStyle = COMMENT_STYLE_TOP;
                        helper.setVisibility(R.id.rl_god_comment, View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    }
                    break;

                case COMMENT_STYLE:
                    commentStyle = COMMENT_STYLE;
                    helper.setVisibility(R.id.rl_god_comment, View.GONE);
                    helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    break;

                default:
                    commentStyle = COMMENT_STYLE;
                    break;
            }

            // The top comment preview shows its content span, its support count and its first
            // image through setCommentImage.
            if (commentStyle == COMMENT_STYLE_TOP) {
                TimeLineCommentBean comment = item.circleArticle.topComment;
                helper.setText(R.id.tv_god_comment, comment.contentSpan);
                helper.setText(R.id.tv_god_comment_praise, comment.supportcount + "");
                setCommentImage((SimpleDraweeView) helper.getView(R.id.iv_god_comment_style), comment);
            } else if (commentStyle == COMMENT_STYLE_TOP_COMMON) {
                helper.setVisibility(R.id.tv_hot_comment_1, View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_2, View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_more, View.GONE);

                if (item.circleArticle.comments.size() >= 1) {
                    helper.setVisibility(R.id.tv_hot_comment_1, View.VISIBLE);
                    TimeLineCommentBean comment1 = item.circleArticle.comments.get(0);
                    helper.setText(R.id.tv_hot_comment_1, comment1.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_1).setMovementMethod(LinkMovementMethod.getInstance());
                }

                if (item.circleArticle.comments.size() >= 2) {
                    helper.setVisibility(R.id.tv_hot_comment_2, View.VISIBLE);
                    TimeLineCommentBean comment2 = item.circleArticle.comments.get(1);
                    helper.setText(R.id.tv_hot_comment_2, comment2.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_2).setMovementMethod(LinkMovementMethod.getInstance());
                }

                if (item.circleArticle.comments.size() >= 3) {
                    helper.setVisibility(R.id.tv_hot_comment_more, View.VISIBLE);
                }
            }

            // Both preview areas open the post through startActivityToRecommend with the adapter's
            // type and typeId.
            View.OnClickListener startRecommendListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleArticleActivity.startActivityToRecommend(mContext, item.circleArticle.id, type, typeId);
                }
            };

            helper.getView(R.id.rl_god_comment).setOnClickListener(startRecommendListener);
            helper.getView(R.id.ll_hot_comment).setOnClickListener(startRecommendListener);
        }

        // A zero count shows a word label instead of "0": the comment label for replies and the
        // praise label for supports.
        helper.setText(R.id.tv_comment_count, item.circleArticle.replynum == 0 ? "评论" : Utils.getStringByLongNumber(item.circleArticle.replynum));
        helper.setText(R.id.tv_praise_count, item.circleArticle.supportnum == 0 ? "赞" : Utils.getStringByLongNumber(item.circleArticle.supportnum));
        // The praise icon and text color switch to the "liked" look only when issupport is 1.
        // These icons differ from the plain row's.
        helper.getImageView(R.id.iv_praise).setImageResource(1 == item.circleArticle.issupport ? R.mipmap.icon_pinglun_yidianzan_m : R.mipmap.icon_pinglun_weidianzan_m);
        int color = item.circleArticle.issupport == 1 ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6);
        helper.setTextColor(R.id.tv_praise_count, color);

        // Same flow as the plain row's "more" tap: the event with topics and circles is logged
        // first, then the callback runs only when one is set.
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UmengCircleClickBean bean = new UmengCircleClickBean("更多");
                bean.setElementPosition(v);
                bean.post_id = (int) item.circleArticle.id;
                for (CircleTopicBean circleTopicBean : item.circleArticle.topics) {
                    bean.addTopic(circleTopicBean);
                }

                for (CircleInfoBean circleInfoBean : item.circleArticle.stars) {
                    bean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);

                if (callBack == null) {
                    return;
                }
                callBack.more(item.circleArticle);
            }
        });

        // Opens the post with the comment flag true, using the shorter overload when type is
        // empty. The logged event name differs from the plain row's.
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (TextUtils.isEmpty(type)) {
                    CircleArticleActivity.startActivity(mContext, item.circleArticle.id, true);
                } else {
                    CircleArticleActivity.startActivity(mContext, item.circleArticle.id, true, type, typeId);
                }

                UmengCircleClickBean bean = new UmengCircleClickBean("推荐帖子列表-评论");
                bean.setElementPosition(v);
                bean.post_id = (int) item.circleArticle.id;
                for (CircleTopicBean circleTopicBean : item.circleArticle.topics) {
                    bean.addTopic(circleTopicBean);
                }

                for (CircleInfoBean circleInfoBean : item.circleArticle.stars) {
                    bean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }
        });

        // Praising is handed to the callback with the tapped view, and nothing is changed locally.
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null) {
                    return;
                }
                callBack.praise(item.circleArticle, v);
            }
        });

        // Only rl_user_info opens the author's home page here, while the plain row wires two
        // author areas.
        helper.getView(R.id.rl_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                String userId = String.valueOf(item.circleArticle.useridentifier);
                UserHomeUpActivity.startActivity(mContext, userId);
            }
        });

        contentTextView.setOnClickListener(onClickListener);
        helper.getConvertView().setOnClickListener(onClickListener);

        // The id is recorded at the end of a successful bind. A post whose bind stops early
        // because its article is null is never added.
        if (null != circlesComposerArray && !circlesComposerArray.contains(String.valueOf(item.circleArticle.id))) {
            circlesComposerArray.add(String.valueOf(item.circleArticle.id));
        }
    }

    /**
     * 在标题前增加置顶标记
     */
    public SpannableStringBuilder addTopEliteToTitle(boolean istop, boolean iselite, String title) {

        // The pinned case adds the text "[置顶]" and covers it with a CenterImageSpan that draws the
        // pinned icon 2dp higher, then a space. iselite adds nothing. An empty or null title adds
        // no text, so a non-pinned post with no title gets an empty builder.
        SpannableStringBuilder builder = new SpannableStringBuilder();


        if (istop) {
            builder.append("[置顶]");
            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext, R.mipmap.icon_zhiding_bg_up);
            centerImageSpan.setDy(-PhoneHelper.getInstance().dp2Px(2));
            builder.setSpan(centerImageSpan, 0, "[置顶]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }


        if (!TextUtils.isEmpty(title)) {
            builder.append(title);
        }
        return builder;

    }


    /**
     * The two actions the host must handle for this adapter's rows. Both are called only when a
     * callback has been set through setItemCallBack.
     */
    public interface ItemCallBack {
        void more(CircleArticleBean bean);

        void praise(CircleArticleBean bean, View v);
    }
}
