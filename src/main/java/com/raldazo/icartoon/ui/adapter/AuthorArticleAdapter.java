/*
 * Binds an author's article feed, where each row is a CircleRecommendItemBean whose layoutId picks
 * a variant with zero to three image slots. setView chooses the variant and calls setCommonContent
 * for the text, counts, community tags and click handlers that all variants share. It then fills
 * the image slots with URLs that getImageUrl builds from the domain and limit read in the
 * constructor. Image taps open a preview of the whole image list at the tapped index. The more and
 * praise buttons are handed to an ItemCallBack set through setItemCallBack, while comment, author
 * and article taps start activities directly.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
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
 * 描述:作者文章适配器
 */
public class AuthorArticleAdapter extends CanRVMuchAdapter {
    /**
     * Receives more and praise taps. It stays null until setItemCallBack is called, and until then
     * those taps only report their click event.
     */
    private ItemCallBack callBack;
    /**
     * getImageUrl puts this before each trimmed image path and puts imageLimit after it.
     */
    private String imageDomain = "";    //图片域名
    private String imageLimit = "";    //图片限制

    /**
     * Domain and limit are read once, here. A user or community change after the adapter is built
     * is not seen. Without user or community data, both stay empty.
     */
    public AuthorArticleAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    /**
     * Runs on every bind of a recycled row, so each visibility it touches is set both ways; the
     * title divider shows only above the first item of the first section. The whole body sits in a
     * try block, so a failed cast or a bad image entry is printed and the rest of that row's
     * binding is skipped.
     */
    @Override
    protected void setView(CanHolderHelper helper, int section, int positionWithSection, int itemPosition, MuchItemBean muchItemBean) {
        //内容标题分割线
        if (positionWithSection == 0 && section == 0) {
            helper.setVisibility(R.id.content_title, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.content_title, View.GONE);
        }
        try {
            // Every item is expected to be a CircleRecommendItemBean; any other MuchItemBean
            // throws ClassCastException here, and the catch below absorbs it.
            CircleRecommendItemBean bean = (CircleRecommendItemBean) muchItemBean;

            //  无图
            if (bean.layoutId == R.layout.item_author_articel_img_0) {
                // Text-only variant: the common content is all it needs.
                setCommonContent(helper, bean);

                //  一张图
            } else if (bean.layoutId == R.layout.item_author_articel_img_1) {
                setCommonContent(helper, bean);

                // Returns after the common content is bound, so the image slot is not set when the
                // article or its image list is missing or empty.
                if (bean.circleArticle == null || !CommunityUtils.isNotEmpty(bean.circleArticle.imageList))
                    return;
                // Every URL is converted, not only the one shown, because the preview receives the
                // full list and can page through all of them.
                final ArrayList<String> list = new ArrayList<>();
                for (String url : bean.circleArticle.imageList) {
                    list.add(getImageUrl(url));
                }

                SimpleDraweeView draweeView = helper.getView(R.id.iv_image_0);
                // The decode size is the screen width by half of it, e.g. a 1080-pixel-wide screen
                // requests 1080 by 540.
                Utils.setDraweeImage(draweeView, list.get(0), AutoLayoutConifg.getInstance().getScreenWidth(),
                        AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                // The listener captures the final list, so a tap opens the preview at index 0 of
                // all the article's images.
                draweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 0));
                    }
                });

                //  两张图
            } else if (bean.layoutId == R.layout.item_author_articel_img_2) {
                setCommonContent(helper, bean);

                if (bean.circleArticle == null || !CommunityUtils.isNotEmpty(bean.circleArticle.imageList))
                    return;

                SimpleDraweeView draweeView1 = helper.getView(R.id.iv_image_0);
                SimpleDraweeView draweeView2 = helper.getView(R.id.iv_image_1);
                final ArrayList<String> list = new ArrayList<>();
                for (String url : bean.circleArticle.imageList) {
                    list.add(getImageUrl(url));
                }

                // This is already true after the check above. It and the next check keep list.get
                // within range, so with one image the second slot is not set.
                if (bean.circleArticle.imageList.size() > 0) {
                    Utils.setDraweeImage(draweeView1, list.get(0), AutoLayoutConifg.getInstance().getScreenWidth(),
                            AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                    draweeView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", list)
                                    .putExtra("POSITION_KEY", 0));
                        }
                    });
                }

                if (bean.circleArticle.imageList.size() > 1) {
                    Utils.setDraweeImage(draweeView2, list.get(1), AutoLayoutConifg.getInstance().getScreenWidth(),
                            AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                    draweeView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", list)
                                    .putExtra("POSITION_KEY", 1));
                        }
                    });
                }

                //  三张图
            } else if (bean.layoutId == R.layout.item_author_articel_img_3) {
                setCommonContent(helper, bean);

                if (bean.circleArticle == null || !CommunityUtils.isNotEmpty(bean.circleArticle.imageList))
                    return;
                SimpleDraweeView draweeView1 = helper.getView(R.id.iv_image_0);
                SimpleDraweeView draweeView2 = helper.getView(R.id.iv_image_1);
                SimpleDraweeView draweeView3 = helper.getView(R.id.iv_image_2);
                final ArrayList<String> list = new ArrayList<>();
                for (String url : bean.circleArticle.imageList) {
                    list.add(getImageUrl(url));
                }

                // Taken from imageList, which has the same length as list because each entry maps
                // to one URL.
                int listSize = bean.circleArticle.imageList.size();
                if (listSize > 0) {
                    Utils.setDraweeImage(draweeView1, list.get(0), AutoLayoutConifg.getInstance().getScreenWidth(),
                            AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                    draweeView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", list)
                                    .putExtra("POSITION_KEY", 0));
                        }
                    });
                }
                if (listSize > 1) {
                    Utils.setDraweeImage(draweeView2, list.get(1), AutoLayoutConifg.getInstance().getScreenWidth(),
                            AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                    draweeView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", list)
                                    .putExtra("POSITION_KEY", 1));
                        }
                    });
                }
                // Slots beyond the third are never bound, but list still holds every image, e.g.
                // tapping the third slot of a five-image post opens index 2 of five in the
                // preview.
                if (listSize > 2) {
                    Utils.setDraweeImage(draweeView3, list.get(2), AutoLayoutConifg.getInstance().getScreenWidth(),
                            AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                    draweeView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", list)
                                    .putExtra("POSITION_KEY", 2));
                        }
                    });
                }

                //  多图
                helper.setText(R.id.tv_pic_count, String.valueOf(listSize));
                // The count label holds the total number of images, and its container shows only
                // for more than three, e.g. five images show three slots and a badge reading 5,
                // while exactly three hide it.
                helper.setVisibility(R.id.rl_picture_count, listSize > 3 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            // Failures only print a stack trace; the row keeps whatever was bound before the
            // exception.
            ex.printStackTrace();
        }
    }

    /**
     * 设置公共Item内容
     */
    private void setCommonContent(final CanHolderHelper helper, final CircleRecommendItemBean bean) {
        // A row without an article is hidden but still gets the theme applied below, before it
        // returns at the null check.
        helper.getConvertView().setVisibility(bean.circleArticle == null ? View.GONE : View.VISIBLE);
        // The user header block is always hidden and the time label always shown for these rows.
        helper.setVisibility(R.id.ll_user_info, View.GONE);
        helper.setVisibility(R.id.tv_top_time, View.VISIBLE);
        // Read once per bind and reused for the title, and under the kmh theme for the time label
        // and the community tags.
        int blackColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
        // kmh主题
        if (PlatformBean.isKmh()) {
            helper.getView(R.id.content).setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.kmh_shape_author_box_bg));
            helper.getView(R.id.line).setAlpha(0.25f);
            helper.setBackgroundRes(R.id.tv_top_time, R.drawable.shape_article_location_bg_alpha);
            helper.setTextColor(R.id.tv_top_time, blackColor);
        } else {
            helper.getView(R.id.content).setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_author_box_bg));
        }

        if (bean.circleArticle == null) return;
        //位置
        helper.setTextColor(R.id.tv_article_title, blackColor);
        helper.setText(R.id.tv_article_location, bean.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(bean.circleArticle.location) ? View.GONE : View.VISIBLE);
        //标题、文章内容
        helper.setText(R.id.tv_article_title, bean.circleArticle.title);
        // The title shows only when it is non-empty and show_title is not 0, so any nonzero
        // show_title allows it.
        helper.setVisibility(R.id.tv_article_title, TextUtils.isEmpty(bean.circleArticle.title) || bean.circleArticle.show_title == 0 ? View.GONE : View.VISIBLE);
        TextView articleContent = helper.getTextView(R.id.tv_article_content);
        // Giving the text view a movement method also makes it handle its own clicks, which is why
        // it gets the article listener separately at the end.
        articleContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        articleContent.setText(bean.circleArticle.contentSpan);
        articleContent.setVisibility(TextUtils.isEmpty(bean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);
        //发表时间、评论数、点赞数
        helper.setText(R.id.tv_top_time, DateHelper.getInstance().getRencentTime(bean.circleArticle.createtime));
        helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(bean.circleArticle.replynum));
        helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(bean.circleArticle.supportnum));
        // Only issupport equal to 1 counts as praised and gives colorPrimary with
        // icon_dianzan_cat; any other value gives themeBlackB6 with icon_weidianzan_cat.
        helper.setTextColor(R.id.tv_praise_count, 1 == bean.circleArticle.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        helper.getImageView(R.id.iv_praise).setImageResource(1 == bean.circleArticle.issupport ? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);
        //社区标签
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        // Shows at most the first three communities from stars, each opening its own
        // CircleDetailActivity, e.g. two entries make the first two tags visible and leave the
        // third gone, and a fourth entry is never shown.
        if (CommunityUtils.isNotEmpty(bean.circleArticle.stars)) {
            final int size = bean.circleArticle.stars.size();
            if (size >= 1) {
                // Captured as a final local so the listener keeps this tag's community.
                final CircleInfoBean circle1 = bean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circle1.name);
                //kmh主题
                if (PlatformBean.isKmh()) {
                    helper.setBackgroundRes(R.id.tv_location_1, R.drawable.shape_article_location_bg_alpha);
                    helper.setTextColor(R.id.tv_location_1, blackColor);
                }
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle1.id);
                    }
                });
            }
            if (size >= 2) {
                final CircleInfoBean circle2 = bean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circle2.name);
                //kmh主题
                if (PlatformBean.isKmh()) {
                    helper.setBackgroundRes(R.id.tv_location_2, R.drawable.shape_article_location_bg_alpha);
                    helper.setTextColor(R.id.tv_location_2, blackColor);
                }
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle2.id);
                    }
                });
            }
            if (size >= 3) {
                final CircleInfoBean circle3 = bean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circle3.name);
                //kmh主题
                if (PlatformBean.isKmh()) {
                    helper.setBackgroundRes(R.id.tv_location_3, R.drawable.shape_article_location_bg_alpha);
                    helper.setTextColor(R.id.tv_location_3, blackColor);
                }
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle3.id);
                    }
                });
            }
        }
        //更多、评论、点赞
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three buttons reports a click event with post id, topics and
                // communities before acting; a null topics or stars list is skipped.
                Utils.noMultiClick(view);
                UmengCircleClickBean umengBean = new UmengCircleClickBean("更多");
                umengBean.setElementPosition(view);
                // The article id is narrowed with an int cast for the event's post_id.
                umengBean.post_id = (int) bean.circleArticle.id;
                if (bean.circleArticle.topics != null)
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    umengBean.addTopic(topic);
                }
                if (bean.circleArticle.stars != null)
                for (CircleInfoBean info : bean.circleArticle.stars) {
                    umengBean.addCommunity(info);
                }
                UMengHelper.getInstance().onEventCircleClick(umengBean);
                // Without a registered callback the tap still reports its event but does nothing
                // else.
                if (callBack == null) return;
                callBack.more(bean.circleArticle);
            }
        });
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UmengCircleClickBean umengBean = new UmengCircleClickBean("评论");
                umengBean.setElementPosition(view);
                umengBean.post_id = (int) bean.circleArticle.id;
                if (bean.circleArticle.topics != null)
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    umengBean.addTopic(topic);
                }
                if (bean.circleArticle.stars != null)
                for (CircleInfoBean info : bean.circleArticle.stars) {
                    umengBean.addCommunity(info);
                }
                UMengHelper.getInstance().onEventCircleClick(umengBean);
                // Opens the article with true, while the row and content taps pass false.
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, true);
            }
        });
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UmengCircleClickBean umengBean = new UmengCircleClickBean("点赞");
                umengBean.setElementPosition(view);
                umengBean.post_id = (int) bean.circleArticle.id;
                if (bean.circleArticle.topics != null)
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    umengBean.addTopic(topic);
                }
                if (bean.circleArticle.stars != null)
                for (CircleInfoBean info : bean.circleArticle.stars) {
                    umengBean.addCommunity(info);
                }
                UMengHelper.getInstance().onEventCircleClick(umengBean);
                if (callBack == null) return;
                callBack.praise(bean.circleArticle);
            }
        });
        //作者信息栏
        View.OnClickListener authorListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // Both author areas share one listener, which opens the author's home by the
                // string form of useridentifier.
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.circleArticle.useridentifier));
            }
        };
        helper.getView(R.id.rl_user_info1).setOnClickListener(authorListener);
        helper.getView(R.id.ll_user_info2).setOnClickListener(authorListener);
        //进入文章详情
        View.OnClickListener startArticleListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, false);
            }
        };
        // The content view needs its own copy of the listener because, with a movement method set,
        // its taps do not reach the row's click listener.
        articleContent.setOnClickListener(startArticleListener);
        helper.getConvertView().setOnClickListener(startArticleListener);
    }

    /**
     * 处理图片链接
     */
    private String getImageUrl(String uri) {
        // Keeps the path up to and including the first "jpg" and drops the rest, e.g.
        // "a/b.jpg?w=1" becomes "a/b.jpg". If "jpg" is absent, the whole path is kept.
        int jpgIndex = uri.indexOf("jpg");
        // A null entry throws at indexOf, and the catch in setView absorbs it. Only the first
        // "jpg" counts, e.g. "x/jpg/a.jpg" becomes "x/jpg".
        String newStr = jpgIndex < 0 ? uri : uri.substring(0, jpgIndex + 3);
        // With an empty domain and limit the trimmed path is returned alone, e.g. domain "d/" and
        // limit "!s" turn "a.jpg" into "d/a.jpg!s".
        return imageDomain + newStr + imageLimit;
    }

    /**
     * Receives the article for the two actions this adapter does not handle itself; comment,
     * author, community and article taps start activities directly.
     */
    public interface ItemCallBack {
        void more(CircleArticleBean bean);

        void praise(CircleArticleBean bean);
    }

    /**
     * Can be set or replaced at any time, because the listeners read the field on each tap.
     */
    public void setItemCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }
}
