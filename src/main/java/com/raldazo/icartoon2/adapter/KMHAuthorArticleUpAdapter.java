/*
 * Binds article posts into a multi-type RecyclerView list, picking the row by each item's
 * layoutId: a text-only row, or a row with one, two or three image slots. setView casts every item
 * to CircleRecommendItemBean and shows the section title only on the first row. It fills the
 * shared text, counters and buttons through setCommonContent, then loads images whose URLs
 * getImageUrl builds from a domain and suffix read once in the constructor. Taps open the image
 * preview, circle detail or article screens, report a click event through UMengHelper, and pass
 * "more" and "praise" to the optional ItemCallBack installed with setItemCallBack.
 */
package com.raldazo.icartoon2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;

/**
 * 本类主要的功能是： 定义帖子列表。
 */
@SuppressWarnings("ALL")
public class KMHAuthorArticleUpAdapter extends CanRVMuchAdapter {

    /**
     * Optional receiver for the "more" and "praise" taps; while it is null those taps are still
     * reported as events but do nothing else.
     */
    private ItemCallBack callBack;

    /**
     * Prefix and suffix that getImageUrl wraps around each image path; they stay empty when there
     * is no user or no community data, in which case the trimmed path is returned as is.
     */
    private String imageDomain = "";
    private String imageLimit = "";

    /**
     * Reads the image domain and limit once, from the user held by App at construction; later
     * changes to that user are not seen by this adapter instance.
     */
    public KMHAuthorArticleUpAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    /************************************************ 本类方法  *******************************************************************/
    @Override
    protected void setView(CanHolderHelper holderHelper, final int i, int childPosition, int type, MuchItemBean itemBean) {
        // Both indexes are zero only for the first child of the first group, so the header appears
        // once at the top; the GONE branch is needed because recycled rows may still show it.
        if (childPosition == 0 && i == 0) {
            holderHelper.setVisibility(R.id.content_title, View.VISIBLE);
        } else {
            holderHelper.setVisibility(R.id.content_title, View.GONE);
        }
        // Any exception while binding, including a failed cast when an item is not a
        // CircleRecommendItemBean, is only printed, so the row keeps whatever was bound before the
        // failure.
        try {
            final CircleRecommendItemBean circleRecommendItemBean = (CircleRecommendItemBean) itemBean;
            // The layout id decides how many image slots the row has; an id matching none of the
            // four layouts gets no binding beyond the header visibility.
            if (circleRecommendItemBean.layoutId == R.layout.kmh_item_author_articel_img_0_up) {
                setCommonContent(holderHelper, circleRecommendItemBean);
            } else if (circleRecommendItemBean.layoutId == R.layout.kmh_item_author_articel_img_1_up) {
                setCommonContent(holderHelper, circleRecommendItemBean);
                // Every path is converted, not just the first, so the preview screen receives the
                // post's whole image list even though this layout shows one image.
                if (circleRecommendItemBean.circleArticle != null && CommunityUtils.isNotEmpty(circleRecommendItemBean.circleArticle.imageList)) {
                    final ArrayList<String> imageList = new ArrayList<>();
                    for (String img : circleRecommendItemBean.circleArticle.imageList) {
                        imageList.add(getImageUrl(img));
                    }
                    SimpleDraweeView image1 = (SimpleDraweeView) holderHelper.getView(R.id.iv_image_0);
                    // Requests the image at screen width by half of it, e.g. 1080 by 540 on a
                    // 1080-pixel-wide screen.
                    Utils.setDraweeImage(image1, imageList.get(0), AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview gets the full converted list and opens at index 0, the
                            // tapped image.
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imageList).putExtra("POSITION_KEY", 0));
                        }
                    });
                }
            } else if (circleRecommendItemBean.layoutId == R.layout.kmh_item_author_articel_img_2_up) {
                setCommonContent(holderHelper, circleRecommendItemBean);
                if (circleRecommendItemBean.circleArticle != null && CommunityUtils.isNotEmpty(circleRecommendItemBean.circleArticle.imageList)) {
                    SimpleDraweeView image1 = (SimpleDraweeView) holderHelper.getView(R.id.iv_image_0);
                    SimpleDraweeView image2 = (SimpleDraweeView) holderHelper.getView(R.id.iv_image_1);
                    final ArrayList<String> imageList = new ArrayList<>();
                    for (String img : circleRecommendItemBean.circleArticle.imageList) {
                        imageList.add(getImageUrl(img));
                    }
                    // The list is already known to be non-empty here; the size checks guard each
                    // later slot, so with one image only the first slot is loaded and given a
                    // listener.
                    if (circleRecommendItemBean.circleArticle.imageList.size() > 0) {
                        Utils.setDraweeImage(image1, imageList.get(0), AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                        image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imageList).putExtra("POSITION_KEY", 0));
                            }
                        });
                    }
                    if (circleRecommendItemBean.circleArticle.imageList.size() > 1) {
                        Utils.setDraweeImage(image2, imageList.get(1), AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // POSITION_KEY 1 makes the preview open at the second image, the
                                // one tapped.
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imageList).putExtra("POSITION_KEY", 1));
                            }
                        });
                    }
                }
            } else if (circleRecommendItemBean.layoutId == R.layout.kmh_item_author_articel_img_3_up) {
                setCommonContent(holderHelper, circleRecommendItemBean);
                if (circleRecommendItemBean.circleArticle != null && CommunityUtils.isNotEmpty(circleRecommendItemBean.circleArticle.imageList)) {
                    final ArrayList<String> imageList = new ArrayList<>();
                    for (String img : circleRecommendItemBean.circleArticle.imageList) {
                        imageList.add(getImageUrl(img));
                    }
                    SimpleDraweeView image1 = (SimpleDraweeView) holderHelper.getView(R.id.iv_image_0);
                    SimpleDraweeView image2 = (SimpleDraweeView) holderHelper.getView(R.id.iv_image_1);
                    SimpleDraweeView image3 = (SimpleDraweeView) holderHelper.getView(R.id.iv_image_2);
                    // Counts the original paths, which equals the converted list's size because
                    // each path adds exactly one URL.
                    int size = circleRecommendItemBean.circleArticle.imageList.size();
                    if (size > 0) {
                        Utils.setDraweeImage(image1, imageList.get(0), AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                        image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imageList).putExtra("POSITION_KEY", 0));
                            }
                        });
                    }
                    if (size > 1) {
                        Utils.setDraweeImage(image2, imageList.get(1), AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imageList).putExtra("POSITION_KEY", 1));
                            }
                        });
                    }
                    if (size > 2) {
                        Utils.setDraweeImage(image3, imageList.get(2), AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth() / 2);
                        image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", imageList).putExtra("POSITION_KEY", 2));
                            }
                        });
                    }
                    // The badge shows the total count, not the hidden remainder: with 5 images,
                    // three are shown and "5" appears, while with 3 or fewer the badge is hidden.
                    holderHelper.setText(R.id.tv_pic_count, "" + size);
                    holderHelper.setVisibility(R.id.rl_picture_count, size > 3 ? View.VISIBLE : View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the parts every row layout shares. When circleArticle is null it hides the whole row
     * and returns before touching any child view, so everything below may dereference
     * circleArticle.
     */
    private void setCommonContent(CanHolderHelper holderHelper, final CircleRecommendItemBean bean) {
        holderHelper.getConvertView().setVisibility(bean.circleArticle == null ? View.GONE : View.VISIBLE);
        if (bean.circleArticle == null) {
            return;
        }
        //设备尾巴
        TextView tv_top_phone = (TextView) holderHelper.getView(R.id.tv_top_phone);
        tv_top_phone.setText(bean.circleArticle.device_tail);
        LinearLayout ll_article_title = (LinearLayout) holderHelper.getView(R.id.ll_article_title);
        TextView tv_article_flag_top = (TextView) holderHelper.getView(R.id.tv_article_flag_top);
        TextView tv_article_flag_elite = (TextView) holderHelper.getView(R.id.tv_article_flag_elite);
        TextView tv_article_title = (TextView) holderHelper.getView(R.id.tv_article_title);
        // A post is pinned or elite only when the flag equals 1; the title shows only when it is
        // non-empty and show_title is nonzero.
        boolean istop = bean.circleArticle.istop == 1;
        boolean iselite = bean.circleArticle.iselite == 1;
        boolean showTitle = !TextUtils.isEmpty(bean.circleArticle.title) && bean.circleArticle.show_title != 0;
        // The title bar collapses only when none of the pin flag, elite flag or title would be
        // visible.
        if (!istop && !iselite && !showTitle) {
            ll_article_title.setVisibility(View.GONE);
        } else {
            ll_article_title.setVisibility(View.VISIBLE);
        }
        if (istop) {
            tv_article_flag_top.setVisibility(View.VISIBLE);
        } else {
            tv_article_flag_top.setVisibility(View.GONE);
        }
        if (iselite) {
            tv_article_flag_elite.setVisibility(View.VISIBLE);
        } else {
            tv_article_flag_elite.setVisibility(View.GONE);
        }
        if (showTitle) {
            tv_article_title.setVisibility(View.VISIBLE);
        } else {
            tv_article_title.setVisibility(View.GONE);
        }
        // The text is set even when the title view is hidden, so a recycled row never keeps an
        // older title.
        tv_article_title.setText(bean.circleArticle.title);

        //定位显示
        holderHelper.setText(R.id.tv_article_location, bean.circleArticle.location);
        // The location line is hidden when the location is null or empty.
        holderHelper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(bean.circleArticle.location) ? View.GONE : View.VISIBLE);
        //设置内容
        TextView tv_content = holderHelper.getTextView(R.id.tv_article_content);
        // The link movement method lets clickable spans inside contentSpan respond to taps.
        tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_content.setText(bean.circleArticle.contentSpan);
        tv_content.setVisibility(TextUtils.isEmpty(bean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);

        // Creation time is shown as a relative time, and the reply and support counts go through
        // Utils.getStringByLongNumber.
        holderHelper.setText(R.id.tv_top_time, DateHelper.getInstance().getRencentTime(bean.circleArticle.createtime));
        holderHelper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(bean.circleArticle.replynum));
        holderHelper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(bean.circleArticle.supportnum));
        // issupport equal to 1 marks the post as already praised, giving the primary color and the
        // praised icon; any other value uses the grey color and the unpraised icon.
        holderHelper.setTextColor(R.id.tv_praise_count, 1 == bean.circleArticle.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlack9));
        holderHelper.getImageView(R.id.iv_praise).setImageResource(1 == bean.circleArticle.issupport ? R.mipmap.icon_pinglun_yidianzan_m : R.mipmap.icon_pinglun_weidianzan_m);

        // All three circle chips are hidden first because rows are reused; only the first three
        // entries of stars are then shown and any further ones are ignored.
        holderHelper.setVisibility(R.id.tv_location_1, View.GONE);
        holderHelper.setVisibility(R.id.tv_location_2, View.GONE);
        holderHelper.setVisibility(R.id.tv_location_3, View.GONE);

        if (CommunityUtils.isNotEmpty(bean.circleArticle.stars)) {
            int size = bean.circleArticle.stars.size();
            if (size >= 1) {
                // The circle is captured as a final local so the listener opens
                // CircleDetailActivity with that circle's id.
                final CircleInfoBean circle1 = bean.circleArticle.stars.get(0);
                holderHelper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                holderHelper.setText(R.id.tv_location_1, circle1.name);
                holderHelper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle1.id);
                    }
                });
            }
            if (size >= 2) {
                final CircleInfoBean circle2 = bean.circleArticle.stars.get(1);
                holderHelper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                holderHelper.setText(R.id.tv_location_2, circle2.name);
                holderHelper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle2.id);
                    }
                });
            }
            if (size >= 3) {
                final CircleInfoBean circle3 = bean.circleArticle.stars.get(2);
                holderHelper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                holderHelper.setText(R.id.tv_location_3, circle3.name);
                holderHelper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle3.id);
                    }
                });
            }
        }

        // Each action tap calls noMultiClick, reports an event labelled with the action, the post
        // id and the post's topics and circles, and only then does its action.
        holderHelper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                {
                    UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("更多");
                    umengCircleClickBean.setElementPosition(v);
                    // The post id is narrowed to int for the event bean.
                    umengCircleClickBean.post_id = (int) bean.circleArticle.id;
                    // Null topic or circle lists are skipped, so the event is still sent without
                    // them.
                    if (bean.circleArticle.topics != null)
                    for (CircleTopicBean topic : bean.circleArticle.topics) {
                        umengCircleClickBean.addTopic(topic);
                    }
                    if (bean.circleArticle.stars != null)
                    for (CircleInfoBean circle : bean.circleArticle.stars) {
                        umengCircleClickBean.addCommunity(circle);
                    }
                    UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                }

                // The event has already been reported by this point, so a tap is logged even when
                // no callback is set.
                if (callBack == null) {
                    return;
                }
                callBack.more(bean.circleArticle);
            }
        });
        holderHelper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                {
                    UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("评论");
                    umengCircleClickBean.setElementPosition(v);
                    umengCircleClickBean.post_id = (int) bean.circleArticle.id;
                    if (bean.circleArticle.topics != null)
                    for (CircleTopicBean topic : bean.circleArticle.topics) {
                        umengCircleClickBean.addTopic(topic);
                    }
                    if (bean.circleArticle.stars != null)
                    for (CircleInfoBean circle : bean.circleArticle.stars) {
                        umengCircleClickBean.addCommunity(circle);
                    }
                    UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                }
                // The comment button opens the article with true, while the row and content taps
                // below pass false.
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, true);
            }
        });
        holderHelper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                {
                    UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("点赞");
                    umengCircleClickBean.setElementPosition(v);
                    umengCircleClickBean.post_id = (int) bean.circleArticle.id;
                    if (bean.circleArticle.topics != null)
                    for (CircleTopicBean topic : bean.circleArticle.topics) {
                        umengCircleClickBean.addTopic(topic);
                    }
                    if (bean.circleArticle.stars != null)
                    for (CircleInfoBean circle : bean.circleArticle.stars) {
                        umengCircleClickBean.addCommunity(circle);
                    }
                    UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
                }

                if (callBack == null) {
                    return;
                }
                callBack.praise(bean.circleArticle);
            }
        });
        // One listener is shared by the content text and the whole row, so a tap on either opens
        // the article.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id, false);
            }
        };
        tv_content.setOnClickListener(onClickListener);
        holderHelper.getConvertView().setOnClickListener(onClickListener);
    }

    /**
     * Cuts the path right after its first "jpg" and wraps it with the domain and limit, e.g.
     * "a/b.jpg?x=1" becomes imageDomain + "a/b.jpg" + imageLimit. A path without "jpg" is kept
     * whole, and a null path throws, which setView's catch absorbs.
     */
    private String getImageUrl(String img) {
        int jpgIndex = img.indexOf("jpg");
        String url = jpgIndex < 0 ? img : img.substring(0, jpgIndex + 3);
        return imageDomain + url + imageLimit;
    }


    /**
     * 设置item点击回调
     */
    public void setItemCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the hosting screen to handle the more and praise actions for a post.
     */
    public interface ItemCallBack {
        void more(CircleArticleBean circleBean);

        void praise(CircleArticleBean circleBean);
    }
}
