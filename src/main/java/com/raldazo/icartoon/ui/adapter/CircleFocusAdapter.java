/*
 * Binds recommended circle posts into a RecyclerView using four row layouts that differ only in
 * how many image slots they hold: none, one, two or three. Each bind casts the item, fills the
 * shared author, text, flag, circle, comment and click parts through setCommonContent, then fills
 * the image slots from URLs built with the image domain and suffix read once in the constructor.
 * Every bound post's id is added to a running list; composersCirclesFocus turns that list into one
 * report string and deletesComposersCircles empties it. The more and praise taps go to the host
 * through the ItemCallBack given to setItemCallBack.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.ArrayList;

/**
 * 推荐圈子帖子
 */

public class CircleFocusAdapter extends CanRVMuchAdapter {
    /**
     * URL prefix for post images, copied once from the logged-in user's community data; it stays
     * empty when there is no user or no community data.
     */
    private String imageDomain = "";
    /**
     * Suffix added after a full-size image URL by getImageUrl; empty under the same conditions as
     * imageDomain.
     */
    private String imageLimit = "";
    /**
     * Target image width (screen width) and height (200dp) for the image slots. Both are set only
     * when community data exists, otherwise they stay 0.
     */
    private int w, h;
    /**
     * Host listener for the more and praise taps; it may be null, and then those taps only do
     * their analytics work.
     */
    private ItemCallBack callBack;
    /**
     * Post ids in the order they were first bound, with no duplicates; it grows on every new bind
     * until deletesComposersCircles clears it.
     */
    private ArrayList<String> circlesComposerArray = new ArrayList<>();

    public CircleFocusAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
        // Image settings are read a single time here, so a later change to the user's community
        // data does not reach this adapter.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null&&userBean.community_data!=null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
            w = AutoLayoutConifg.getInstance().getScreenWidth();
            h = PhoneHelper.getInstance().dp2Px(200);

        }
    }

    /**
     * Picks the branch by the item's layoutId; every branch binds the shared content first. In the
     * image branches, full-size URLs go to the preview screen and resized URLs go into the slots.
     * Any exception, such as a failed cast when the item is not a CircleRecommendItemBean, is
     * printed and the row is left partly bound.
     */
    @Override
    protected void setView(final CanHolderHelper helper, int position, int location, int type, MuchItemBean item) {
        try {
            final CircleRecommendItemBean bean = (CircleRecommendItemBean) item;
            SimpleDraweeView imagePic;
            if (bean.layoutId == R.layout.item_circle_articel_img_0) {

                //设置帖子和用户内容
                setCommonContent(helper, bean);
            } else if (bean.layoutId == R.layout.item_circle_articel_img_1 ) {

                //设置帖子和用户内容
                setCommonContent(helper, bean);

                // Image slots are filled only when the post exists and has at least one image, so
                // the get(0) calls below always have an element.
                if (bean.circleArticle != null && CommunityUtils.isNotEmpty(bean.circleArticle.imageList)) {
                    // Two parallel lists: urls holds full-size links for the preview screen, and
                    // urlResize holds the low-size links shown in the list, with the same index in
                    // each.
                    final ArrayList<String> urls = new ArrayList<>();
                    final ArrayList<String> urlResize = new ArrayList<>();
                    for (String url : bean.circleArticle.imageList) {
                        urls.add(getImageUrl(url));
                        urlResize.add(getImageUrlResize(url));

                    }

                    //显示一张图片
                    imagePic = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    // A single image is drawn at the full screen width w by 200dp height h.
                    Utils.setDraweeImage(imagePic, urlResize.get(0), w, h);
                    imagePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview opens on the full-size list at index 0, so the user can
                            // still swipe to any further images.
                            Utils.startActivityScale(null,mContext,new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", urls).putExtra("POSITION_KEY", 0));
                        }
                    });
                }
            }else if (bean.layoutId == R.layout.item_circle_articel_img_2) {

                //设置帖子和用户内容
                setCommonContent(helper, bean);
                // Same guard as the single-image branch, so the first slot always has an image.
                if (bean.circleArticle != null && CommunityUtils.isNotEmpty(bean.circleArticle.imageList)) {
                    SimpleDraweeView imageOne = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    SimpleDraweeView imageTow = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    final ArrayList<String> urls = new ArrayList<>();
                    final ArrayList<String> urlResize = new ArrayList<>();
                    for (String url : bean.circleArticle.imageList) {
                        urls.add(getImageUrl(url));
                        urlResize.add(getImageUrlResize(url));
                    }

                    // Each slot is bound only if the post has an image for it; with one image, the
                    // second slot keeps whatever it already showed.
                    if (bean.circleArticle.imageList.size() > 0) {
                        // Two images share the row, so each is requested at half the width and
                        // half the height, for example 540 by 300 pixels when w is 1080 and h is
                        // 600.
                        Utils.setDraweeImage(imageOne, urlResize.get(0), w / 2, h / 2);
                        imageOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null,mContext,new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", urls).putExtra("POSITION_KEY", 0));
                            }
                        });
                    }

                    // The second slot opens the preview at index 1 of the same full-size list.
                    if (bean.circleArticle.imageList.size() > 1) {
                        Utils.setDraweeImage(imageTow, urlResize.get(1), w / 2, h / 2);
                        imageTow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null,mContext,new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", urls).putExtra("POSITION_KEY", 1));
                            }
                        });
                    }
                }
            }
            else if (bean.layoutId == R.layout.item_circle_articel_img_3) {

                //设置帖子和用户内容
                setCommonContent(helper, bean);

                // Same non-empty guard as the other image branches.
                if (bean.circleArticle != null && CommunityUtils.isNotEmpty(bean.circleArticle.imageList)) {

                    final ArrayList<String> urls = new ArrayList<>();
                    final ArrayList<String> urlResize = new ArrayList<>();
                    for (String url : bean.circleArticle.imageList) {
                        urls.add(getImageUrl(url));
                        urlResize.add(getImageUrlResize(url));
                    }

                    //显示三张图片
                    SimpleDraweeView imageOne = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    SimpleDraweeView imageTow = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    SimpleDraweeView imageThree = (SimpleDraweeView) helper.getView(R.id.iv_image_2);

                    // count is the total number of images on the post, which may be more than the
                    // three slots.
                    int count = bean.circleArticle.imageList.size();
                    if (count > 0) {
                        // Three-image tiles are square, w / 3 on each side, for example 360 by 360
                        // when w is 1080; h is not used here.
                        Utils.setDraweeImage(imageOne, urlResize.get(0), w / 3, w / 3);
                        imageOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null,mContext,new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", urls).putExtra("POSITION_KEY", 0));
                            }
                        });
                    }

                    // Slot two needs at least two images and opens the preview at index 1.
                    if (count > 1) {
                        Utils.setDraweeImage(imageTow, urlResize.get(1), w / 3, w / 3);
                        imageTow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null,mContext,new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", urls).putExtra("POSITION_KEY", 1));
                            }
                        });

                    }

                    // Slot three needs at least three images and opens the preview at index 2.
                    if (count > 2) {
                        Utils.setDraweeImage(imageThree, urlResize.get(2), w / 3, w / 3);

                        imageThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null,mContext,new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", urls).putExtra("POSITION_KEY", 2));

                            }
                        });

                    }

                    // The badge text is the full image count, not the number of slots shown: with
                    // 5 images the slots show the first three and the badge reads 5.
                    helper.setText(R.id.tv_pic_count, String.valueOf(count));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_pic_count));
                    // The count badge appears only when there are more images than the three slots
                    // can show.
                    helper.setVisibility(R.id.rl_picture_count, count > 3 ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Exception e) {
            // Errors stop the rest of this bind but never reach the RecyclerView.
            e.printStackTrace();
        }
    }

    //设置圈子的帖子内容
    private void setCommonContent(CanHolderHelper helper, final CircleRecommendItemBean bean) {

        // Fonts are applied before the null check, so even hidden rows get them.
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_info1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_location));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_title), true);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_content));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_3));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_more));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comment_count));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_praise_count));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comment_1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comment_2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comment_more));

        // A row whose article is missing is collapsed to GONE and nothing else is bound; recycled
        // rows become visible again once a real article arrives.
        helper.getConvertView().setVisibility(bean.circleArticle == null ? View.GONE : View.VISIBLE);
        if (bean.circleArticle == null) {
            return;
        }

        // The theme color is the default; it is replaced only when the post gives a color value.
        int titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
        try {
            if (!TextUtils.isEmpty(bean.circleArticle.title_color)) {
                // The server value has no leading hash, so one is added: "ff3300" becomes
                // "#ff3300". A value Color.parseColor cannot read throws, is caught below, and the
                // default color is kept.
                titleColor = Color.parseColor("#"+bean.circleArticle.title_color);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        helper.setTextColor(R.id.tv_article_title, titleColor);

        SimpleDraweeView userImage = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
        // The avatar URL is built from the author's numeric identifier, not from a URL field.
        Utils.setDraweeImage(userImage, Utils.replaceHeaderUrl(String.valueOf(bean.circleArticle.useridentifier)));
        helper.setText(R.id.tv_article_location, bean.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(bean.circleArticle.location) ? View.GONE : View.VISIBLE);
        // An empty username is replaced on the bean itself, for example "User_1024" for identifier
        // 1024, so later binds of the same bean see the filled name.
        if (TextUtils.isEmpty(bean.circleArticle.username)) {
            bean.circleArticle.username = "User_" + bean.circleArticle.useridentifier;
        }

        String userName = CommunityUtils.checkUserName(bean.circleArticle.username);
        helper.setText(R.id.tv_user_name, userName);
        helper.setText(R.id.tv_article_info1, DateHelper.getInstance().getRencentTime(bean.circleArticle.createtime));
        helper.setText(R.id.tv_article_title, bean.circleArticle.title);
        TextView tvContent = helper.getTextView(R.id.tv_article_content);
        // The link movement method lets spans in the content text take taps; the text is the
        // prepared span, not raw text.
        tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tvContent.setText(bean.circleArticle.contentSpan);
        // The title shows only when it is non-empty and show_title is non-zero, so a post can
        // carry a title that is not shown.
        helper.setVisibility(R.id.tv_article_title, !TextUtils.isEmpty(bean.circleArticle.title) && bean.circleArticle.show_title != 0 ? View.VISIBLE : View.GONE);
        tvContent.setVisibility(TextUtils.isEmpty(bean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);

        //置顶优先显示，优先级大于精华
        ImageView flagIcon = helper.getImageView(R.id.iv_article_flag);
        // A pinned post shows only the pinned icon even if it is also elite. Clearing the drawable
        // in the last case keeps a recycled row from showing an old flag.
        if (bean.circleArticle.istop == 1) {
            flagIcon.setImageResource(R.mipmap.icon_set_top);
        } else if (bean.circleArticle.iselite == 1) {
            flagIcon.setImageResource(R.mipmap.icon_essence_red);
        } else {
            flagIcon.setImageDrawable(null);
        }

        //显示用户VIP样式,设置用户头像边框
        RoundingParams roundingParams = userImage.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        // Border width is 1dp in both cases; only its color and the name styling depend on the VIP
        // flag.
        int borderWeight = PhoneHelper.getInstance().dp2Px(1);
        if (1 == bean.circleArticle.isvip) {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
            helper.setVisibility(R.id.iv_user_vip_flag, View.VISIBLE);
            userImage.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWeight));
        } else {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
            helper.setVisibility(R.id.iv_user_vip_flag, View.GONE);
            userImage.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWeight));
        }

        // The follow control is always hidden in this list.
        helper.setVisibility(R.id.iv_user_focus, View.GONE);

        //显示评论和点赞数
        helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(bean.circleArticle.replynum));
        helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(bean.circleArticle.supportnum));
        // The like count color and icon both depend on issupport being exactly 1; any other value
        // shows the not-liked style.
        helper.setTextColor(R.id.tv_praise_count, 1 == bean.circleArticle.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        helper.getImageView(R.id.iv_praise).setImageResource(1 == bean.circleArticle.issupport ? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);

        //显示所属圈子
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        // Each label below shows one circle's name, opens that circle's detail screen on tap and
        // logs a circle-click event with the post id cast to int.
        if (CommunityUtils.isNotEmpty(bean.circleArticle.stars)) {
            int count = bean.circleArticle.stars.size();

            if (count >= 1) {
                final CircleInfoBean circle1 = bean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circle1.name);
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen is started before the event is logged; the event
                        // carries the tap position, circle name and id.
                        CircleDetailActivity.startActivity(mContext, circle1.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle1.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name = circle1.name;
                        circleClickBean.community_id = String.valueOf(circle1.id);
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

            if (count >= 2) {
                // Same binding as the first label, for the second circle.
                final CircleInfoBean circle2 = bean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circle2.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle2.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle2.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name = circle2.name;
                        circleClickBean.community_id = String.valueOf(circle2.id);
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

            if (count >= 3) {
                // Same binding again, for the third and last circle label.
                final CircleInfoBean circle3 = bean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circle3.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle3.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle3.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name = circle3.name;
                        circleClickBean.community_id = String.valueOf(circle3.id);
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

        }

        // Role badge: shown only when the author has a role image URL, otherwise hidden.
        final SimpleDraweeView flag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        if (bean.circleArticle.roleInfo != null && !TextUtils.isEmpty(bean.circleArticle.roleInfo.role_img_url)) {
            flag.setVisibility(View.VISIBLE);
            int flagW = PhoneHelper.getInstance().dp2Px(48);
            int flagH = PhoneHelper.getInstance().dp2Px(20);
            // The badge is requested at 48 by 20dp; the load callback hides it again if loading
            // fails, but only while the context and the RecyclerView still exist.
            Utils.setDraweeImage(flag, bean.circleArticle.roleInfo.role_img_url, flagW, flagH, new Utils.OnUpdateImageView() {
                @Override
                public void update(int w, int h, boolean success) {
                    if (mContext != null && mRecyclerView != null && !success) {
                        flag.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            flag.setVisibility(View.GONE);
        }

        //显示最新的评论内容
        if (CommunityUtils.isEmpty(bean.circleArticle.comments)) {
            helper.setVisibility(R.id.ll_comment_part, View.GONE);
        } else {
            helper.setVisibility(R.id.ll_comment_part, View.VISIBLE);
            helper.setVisibility(R.id.tv_comment_1, View.GONE);
            helper.setVisibility(R.id.tv_comment_2, View.GONE);
            int count = bean.circleArticle.comments.size();
            if (count > 0) {
                helper.setVisibility(R.id.tv_comment_1, View.VISIBLE);
                helper.setText(R.id.tv_comment_1, bean.circleArticle.comments.get(0).contentSpan);
            }
            if (count > 1) {
                helper.setVisibility(R.id.tv_comment_2, View.VISIBLE);
                helper.setText(R.id.tv_comment_2, bean.circleArticle.comments.get(1).contentSpan);
            }

            // The more-comments link appears only when there are more than the two comments shown,
            // for example 3 comments out of which 2 are shown.
            helper.setVisibility(R.id.tv_comment_more, count > 2 ? View.VISIBLE : View.GONE);
        }

        //更多点击
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noMultiClick is called first in each tap handler, before any screen is started
                // or event sent.
                Utils.noMultiClick(v);
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topicBean : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topicBean);
                }
                for (CircleInfoBean infoBean : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(infoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);

                if (callBack == null) {
                    return;
                }
                callBack.more(bean.circleArticle);
            }
        });

        // The comment button opens the article with true as the last argument, while a tap on the
        // content passes false, then logs a post-comment event.
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, true);

                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("帖子评论");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topicBean : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topicBean);
                }
                for (CircleInfoBean infoBean : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(infoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });

        // The more-comments link opens the article the same way as the comment button and logs its
        // own event label.
        helper.getView(R.id.tv_comment_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, true);

                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多评论");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topicBean : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topicBean);
                }
                for (CircleInfoBean infoBean : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(infoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });

        // Liking is left to the host, which gets the article and the tapped view; with no callback
        // the tap does nothing more.
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null) {
                    return;
                }
                callBack.praise(bean.circleArticle, v);
            }
        });

        // One listener serves both user-info areas and opens the author's home by identifier.
        View.OnClickListener clickUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.circleArticle.useridentifier));
            }
        };
        helper.getView(R.id.rl_user_info1).setOnClickListener(clickUser);
        helper.getView(R.id.ll_user_info2).setOnClickListener(clickUser);

        // Both the content text and the whole row open the article; the content needs its own
        // listener because the link movement method takes its taps.
        View.OnClickListener clickArticle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, false);
            }
        };

        tvContent.setOnClickListener(clickArticle);
        helper.getConvertView().setOnClickListener(clickArticle);

        //要上报的圈子
        if (circlesComposerArray != null && !circlesComposerArray.contains(String.valueOf(bean.circleArticle.id))) {
            circlesComposerArray.add(String.valueOf(bean.circleArticle.id));
        }
    }

    /**
     * Host interface for post actions; more and praise are called from the tap handlers above.
     */
    public interface ItemCallBack {
        void focus(int position);

        void more(CircleArticleBean bean);

        void praise(CircleArticleBean bean, View v);
    }

    //推荐图
    private String getImageUrl(String origin) {
        // Cuts the path right after the first "jpg" to drop anything after it, then wraps it:
        // "p/a.jpg?v=2" becomes imageDomain + "p/a.jpg" + imageLimit. A path without "jpg" is used
        // whole.
        int jpgIndex = origin.indexOf("jpg");
        String urlOrigin = jpgIndex < 0 ? origin : origin.substring(0, jpgIndex + 3);
        return imageDomain + urlOrigin + imageLimit;
    }

    //推荐图缩略图
    private String getImageUrlResize(String origin) {

        // Same cut as getImageUrl, but the low-size suffix Constants.low_webp is added instead of
        // imageLimit, for the slots in the list.
        int jpgIndex = origin.indexOf("jpg");
        String urlOrigin = jpgIndex < 0 ? origin : origin.substring(0, jpgIndex + 3);
        return imageDomain + urlOrigin + Constants.low_webp;
    }

    //设置回调
    public void setItemCallBack(ItemCallBack itemCallBack) {
        // Replaces any earlier listener; passing null turns off forwarding of more and praise.
        callBack = itemCallBack;
    }

    /**
     * 上报圈子列表
     */
    public String composersCirclesFocus() {
        // Builds "circles|id1|id2..." from the recorded ids, for example ids 12 and 34 give
        // "circles|12|34". It returns an empty string when nothing was recorded or when any error
        // occurs.
        try {
            StringBuilder builder = new StringBuilder();

            try {
                if (CommunityUtils.isNotEmpty(circlesComposerArray)) {

                    // The builder first holds "##circles|12|34|", with a separator after every id.
                    builder.append("##");
                    builder.append("circles");
                    builder.append("|");

                    for (String id : circlesComposerArray) {
                        builder.append(id);
                        builder.append("|");
                    }
                }

                // Drops the trailing separator: "##circles|12|34|" becomes "##circles|12|34". An
                // empty builder is left as it is.
                if (builder.length() > 1) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                // Removes the leading "##", leaving "circles|12|34".
                if (builder.length() > 2) {
                    builder.replace(0, 2, "");
                }

                // Any "|##" pair becomes "##"; the single "circles" part built here contains no
                // such pair, so the string is returned as it stands.
                return builder.toString().replace("|##", "##");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        } catch (Throwable e) {

        }
        return "";
    }

    //在结束的时候删除此通次的内容
    public void deletesComposersCircles() {
        // Empties the recorded ids so the next report starts fresh; without this call, ids from
        // earlier binds stay in every later report.
        try {
            if (circlesComposerArray != null) {
                circlesComposerArray.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
