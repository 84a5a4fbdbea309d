/*
 * Shows comments as pages of a ViewPager, inflating a fresh comment layout for each page in
 * instantiateItem and removing it in destroyItem. Each page shows the author's avatar, name,
 * level, VIP mark and worn badges, plus the time, device tail, text, first attached image, reply
 * and praise counts, and a top-comment mark. Attachment URLs are built from a domain prefix and a
 * limit suffix, read once from the logged-in user's community data at construction. Praise and
 * comment taps go to an optional ItemClickListener, and taps on the comment body also open the
 * comment detail screen.
 */
package com.raldazo.icartoon2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

public class KMHHotCommentViewPagerUpAdapter extends PagerAdapter {
    private List<CommentBean> mList = new ArrayList<>();
    private Context mContext;
    private UltraViewPager ultraViewPager;
    /**
     * Prefix and suffix wrapped around attachment paths in setLettersImage; filled once by
     * initImageDomain.
     */
    private String imageDomain = "";
    private String imagelimit = "";
    private ComicBean comicBean;
    private ItemClickListener listener;

    public KMHHotCommentViewPagerUpAdapter(ComicBean comicBean, List<CommentBean> list, Context context, UltraViewPager ultra) {
        this.comicBean = comicBean;
        // The caller's list is kept by reference, not copied; getCount and instantiateItem read it
        // directly.
        mList = list;
        mContext = context;
        ultraViewPager = ultra;
        initImageDomain();
    }

    /**
     * Called only from the constructor. If the user bean or its community_data is null, both
     * fields keep their empty defaults, and a later login does not change this adapter's values.
     */
    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imagelimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new layout is inflated for every page with no view reuse, so each page starts from the
        // layout's defaults.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.kmh_item_comment_up, null);
        final CommentBean bean = mList.get(position);
        View.OnClickListener listener2UserHome = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commenter's home page; the same listener serves both the name and the
                // avatar.
                UserHomeUpActivity.startActivity(mContext, bean.useridentifier + "");
            }
        };
        View llParise = layout.findViewById(R.id.ll_parise);
        View.OnClickListener listenerParise =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and is read at tap time, so setItemClickListener may be
                // called after pages exist.
                if (null != listener) {
                    listener.itemPraise(v, bean);
                }
            }
        };
        View.OnClickListener listenerDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comic_id is a string and must parse as an int for the detail screen. For
                // example, "12a" fails and is logged, and the detail screen is skipped, while
                // itemComment below still fires.
                try {
                    NewCommentDetailActivity.startActivity(mContext, 0, Integer.parseInt(comicBean.comic_id), bean);
                } catch (NumberFormatException e) {
                    LogUtil.e("comic_id is not an int: " + comicBean.comic_id + " " + e);
                }

                if (null != listener) {
                    listener.itemComment(v, bean);
                }
            }
        };

        SimpleDraweeView draweeView = layout.findViewById(R.id.image);
        // The avatar URL is derived from the commenter's id alone.
        Utils.setDraweeImage(draweeView, Utils.replaceHeaderUrl(bean.useridentifier + ""), 0, 0, true);
        setCommentUserInfo(layout, bean);
        this.setBadgeView(layout, bean);
        TextView time = layout.findViewById(R.id.tv_time);
        time.setText(DateHelper.getInstance().getRencentYearTime(bean.createtime));
        TextView tvDevice = layout.findViewById(R.id.tv_device);
        tvDevice.setText(bean.device_tail);
        DraweeTextView content = layout.findViewById(R.id.tv_content);
        content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        content.setMovementMethod(CustomMovementMethod.getInstance());
        content.setOnDetach(true);
        content.setText(bean.contentSpan);
        content.requestLayout();
        setLettersImage(layout, bean);
        TextView chapterInfo = layout.findViewById(R.id.tv_chapter_info);
        chapterInfo.setText(bean.relateInfo);
        layout.findViewById(R.id.tv_userName).setOnClickListener(listener2UserHome);
        draweeView.setOnClickListener(listener2UserHome);
        //评论条目、回复和内容打开详情
        View llItem = layout.findViewById(R.id.ll_item);
        // The whole item, the reply area and the text all open the same detail screen.
        LinearLayout llReplyParent = layout.findViewById(R.id.ll_reply);
        llItem.setOnClickListener(listenerDetail);
        llReplyParent.setOnClickListener(listenerDetail);
        content.setOnClickListener(listenerDetail);

        llParise.setOnClickListener(listenerParise);
        TextView tvReply = layout.findViewById(R.id.tv_reply);
        tvReply.setText(Utils.getStringByLongNumber(bean.revertcount));

        ImageView ivParise = layout.findViewById(R.id.iv_parise);
        TextView tvParise = layout.findViewById(R.id.tv_parise);
        tvParise.setText(Utils.getStringByLongNumber(bean.supportcount));
        // An issupport value of 1 gives the filled praise icon with text in the primary colour;
        // any other value gives the plain icon with text in the other colour.
        if (1 == bean.issupport) {
            ivParise.setImageResource(R.mipmap.icon_pinglun_yidianzan_xs);
            tvParise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            ivParise.setImageResource(R.mipmap.icon_pinglun_dianzan_xs);
            tvParise.setTextColor(mContext.getResources().getColor(R.color.colorBlueAFB9BC));
        }
        View godComment = layout.findViewById(R.id.tv_god_comment);
        // Only an istop value of 1 shows the top-comment label; otherwise the label is GONE, so it
        // takes no space.
        if (bean.istop == 1) {
            godComment.setVisibility(View.VISIBLE);
        } else {
            godComment.setVisibility(View.GONE);
        }
        // The layout itself is added and returned as the page key; isViewFromObject matches it by
        // identity, and destroyItem removes this same view.
        container.addView(layout);
        return layout;
    }

    /**
     * Fills in a missing author object and name on the bean itself, so later code such as the
     * badge tap sees the same values. An empty name becomes "User_" plus the id, so id 42 gives
     * "User_42".
     */
    private void setCommentUserInfo(LinearLayout layout, CommentBean bean) {
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_"+bean.useridentifier;
        }
        String name = bean.commentUserBean.Uname;
        // Names of more than 10 characters are cut to 10 and "..." is added. A 12-character name
        // shows its first 10 plus "...".
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        TextView tvUserName = layout.findViewById(R.id.tv_userName);
        tvUserName.setText(name);

        View ivVip = layout.findViewById(R.id.iv_vip);
        if (bean.commentUserBean.IsVip) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        final SimpleDraweeView userFlag = layout.findViewById(R.id.iv_user_flag);
        final TextView userLevel = layout.findViewById(R.id.tv_user_level);

        if (bean.commentUserBean != null) {
            userLevel.setText(bean.commentUserBean.Ulevel + "");

            // The level image is requested at 30 by 10 dp, converted to pixels.
            int albumWidth = PhoneHelper.getInstance().dp2Px(30);
            int albumHeught = PhoneHelper.getInstance().dp2Px(10);

            // Ulevel is used as the level image URL. When it is empty, the text label is shown
            // instead. When it is set, the image is shown, and the load callback switches back to
            // the text label if it reports failure (statu false).
            if (TextUtils.isEmpty(bean.commentUserBean.Ulevel)) {
                userFlag.setVisibility(View.GONE);
                userLevel.setVisibility(View.VISIBLE);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                userLevel.setVisibility(View.GONE);
                Utils.setDraweeImage(userFlag, bean.commentUserBean.Ulevel, albumWidth, albumHeught,
                        new Utils.OnUpdateImageView() {
                            @Override
                            public void update(int width, int height, boolean statu) {
                                if (mContext != null && !statu) {
                                    userFlag.setVisibility(View.GONE);
                                    userLevel.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        } else {
            userLevel.setVisibility(View.GONE);
            userFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 图片处理
     */
    private void setLettersImage(LinearLayout layout, CommentBean bean) {
        // bean.images holds a JSON array of path strings, and only the first is shown. A null or
        // empty result hides both image views and returns early.
        List<String> urls = JSON.parseArray(bean.images, String.class);
        View flImage = layout.findViewById(R.id.fl_image);
        View imageOne = layout.findViewById(R.id.image_one);
        if (urls != null && urls.size() != 0) {
            flImage.setVisibility(View.VISIBLE);
            imageOne.setVisibility(View.VISIBLE);
        } else {
            flImage.setVisibility(View.GONE);
            imageOne.setVisibility(View.GONE);
            return;
        }

        final SimpleDraweeView draweeView = layout.findViewById(R.id.image_one);
        String lsturl = urls.get(0);

        // Everything from the first '&' on is dropped before the domain and limit are added; for
        // example, "p/a.jpg&x=1" becomes imageDomain + "p/a.jpg" + imagelimit.
        int findImageKCenter = lsturl.indexOf("&");

        if (findImageKCenter >= 0 && findImageKCenter < lsturl.length()) {
            lsturl = lsturl.substring(0, findImageKCenter);
        }

        final String url = imageDomain + lsturl + imagelimit;
        Utils.setCommentImageUpdate(draweeView, url);

        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(url);
                // The preview screen receives a one-item list under "ARRAY_LIST" holding the same
                // composed URL.
                Utils.startActivityScale(v, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", list));
            }
        });
    }

    /**
     * Fills four fixed badge slots from the commenter's worn badges. Slots past the badge count
     * are hidden, and a list of more than four shows only the first four, since the loop runs over
     * the four slots.
     */
    private void setBadgeView(View parent, final CommentBean commentBean) {
        if (commentBean == null) {
            return;
        }
        UserWearBadgeBean userWearBadgeBean = commentBean.userWearBadgeBean;
        List<SimpleDraweeView> draweeViews = new ArrayList<>();
        SimpleDraweeView simpleDraweeView1 = parent.findViewById(R.id.sdv_badge_1);
        SimpleDraweeView simpleDraweeView2 = parent.findViewById(R.id.sdv_badge_2);
        SimpleDraweeView simpleDraweeView3 = parent.findViewById(R.id.sdv_badge_3);
        SimpleDraweeView simpleDraweeView4 = parent.findViewById(R.id.sdv_badge_4);
        draweeViews.add(simpleDraweeView1);
        draweeViews.add(simpleDraweeView2);
        draweeViews.add(simpleDraweeView3);
        draweeViews.add(simpleDraweeView4);
        int size = 0;
        if (userWearBadgeBean != null && Utils.isNotEmpty(userWearBadgeBean.list)) {
            size = userWearBadgeBean.list.size();
        }
        final View viewBadge = parent.findViewById(R.id.ll_badge);
        // With no badges, the badge row gets no click handler.
        if (size == 0) {
            viewBadge.setOnClickListener(null);
        } else {
            viewBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    String userId = commentBean.useridentifier + "";
                    // Falls back to an empty nickname when the bean has no author object.
                    String nickName = commentBean.commentUserBean != null ? commentBean.commentUserBean.Uname : "";
                    String headUrl = Utils.replaceHeaderUrl(userId);
                    // The login check happens at tap time: a logged-out user is sent to login with
                    // request code 101 instead of the badge page.
                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, mContext, 101);
                    } else {
                        UserBadgeActivity.startActivity(mContext, userId, nickName, headUrl, userBean);
                    }

                }
            });
        }
        for (int i = 0; i < draweeViews.size(); i++) {
            SimpleDraweeView draweeView = draweeViews.get(i);
            if (i < size) {
                // userWearBadgeBean is non-null here, because size is above 0 only when it and its
                // list are present.
                Utils.setDraweeImage(draweeView, userWearBadgeBean.list.get(i).badge_image);
                draweeView.setVisibility(View.VISIBLE);
            } else {
                draweeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Callbacks for praise and comment taps on a page; both receive the tapped view and the page's
     * bean.
     */
    public interface ItemClickListener {
        void itemPraise(View view, CommentBean commentBean);

        void itemComment(View view, CommentBean commentBean);
    }

}
