/*
 * A ViewPager adapter that shows community articles as swipeable cards. Each card shows the
 * author, the date, the title, circle tags, up to three images, and comment and praise counts.
 * instantiateItem inflates a card, fills the shared fields through setCommonContent, adds image
 * previews, and attaches the card to the container; destroyItem detaches it. Taps open detail,
 * profile, circle or image-preview screens and then tell an optional ItemClickListener. The praise
 * and follow taps send network requests and update the card in place when they succeed. Image URLs
 * are built from a domain and a suffix that are read once, in the constructor.
 */
package com.raldazo.icartoon2.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHCommunityHotArticleViewPagerAdapter extends PagerAdapter {


    /**
     * Replaced by the caller's list in the constructor, so the adapter and the caller share one
     * list. getCount reads its size each time, so a change in size needs notifyDataSetChanged on
     * the pager. A null list makes getCount throw.
     */
    private List<CircleArticleBean> mList = new ArrayList<>();
    /**
     * Used to start every screen, to tag follow requests, and to read strings in callbacks. The
     * callbacks return early when it is null.
     */
    private Context mContext;
    private UltraViewPager ultraViewPager;
    /**
     * Optional. Every use checks it for null, and it is read at click time, so setting it later
     * still reaches cards that already exist.
     */
    private ItemClickListener itemClickListener;
    private ComicBean comicBean;
    /**
     * Created lazily on the first praise tap and reused after that.
     */
    private CircleLogicCenter circleLogicCenter;
    /**
     * 图片服务器域名
     */
    private String imageDomain = "";
    /**
     * 图片地址后缀参数
     */
    private String imageLimit = "";

    /**
     * initImageDomain must run here, because instantiateItem calls getImageUrl, which adds the
     * stored domain and suffix to every image path.
     */
    public KMHCommunityHotArticleViewPagerAdapter(ComicBean comicBean, List<CircleArticleBean> mList, Context mContext, UltraViewPager ultraViewPager) {
        this.comicBean = comicBean;
        this.mList = mList;
        this.mContext = mContext;
        this.ultraViewPager = ultraViewPager;
        initImageDomain();
    }

    /**
     * 初始化图片域名
     */
    private void initImageDomain() {
        // Read once, at construction. With no user or no community data both stay empty, and later
        // changes to the user are not seen by this adapter.
        UserBean userBean = App.getInstance().getUserBean();
        // Both values are replaced only when the user and the community data exist; otherwise the
        // field initial values stay.
        if (userBean != null && userBean.community_data != null) {
            this.imageDomain = userBean.community_data.imagedomain;
            this.imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An entry may be null; setCommonContent then hides the inflated view, and the image block
        // below is skipped.
        final CircleArticleBean bean = mList.get(position);
        // Inflated with no parent, so layout_ attributes on the layout root are not applied; the
        // view is attached to the container further down.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.kmh_item_community_articel_4, null);
        setCommonContent(view, bean);
        // Images are filled only when the list has entries; otherwise the three image views are
        // left as the layout defines them.
        if (bean != null && CommunityUtils.isNotEmpty(bean.imageList)) {
            List<String> tempList = bean.imageList;
            // Holds the full URL of every image, not just the first three, so the preview can page
            // through all of them.
            final ArrayList<String> list = new ArrayList<>();
            for (String url : tempList) {
                list.add(getImageUrl(url));
            }
            SimpleDraweeView sdv0 = (SimpleDraweeView) view.findViewById(R.id.iv_image_0);
            SimpleDraweeView sdv1 = (SimpleDraweeView) view.findViewById(R.id.iv_image_1);
            SimpleDraweeView sdv2 = (SimpleDraweeView) view.findViewById(R.id.iv_image_2);
            // 显示图片
            int size = bean.imageList.size();
            // A slot is filled only when there are enough images, and slot i sends POSITION_KEY i
            // so the preview opens on the tapped image. With 2 images, slots 0 and 1 are set and
            // slot 2 is left untouched.
            if (size > 0) {
                Utils.setDraweeImage(sdv0, list.get(0));
                sdv0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 0));
                    }
                });
            }
            if (size > 1) {
                Utils.setDraweeImage(sdv1, list.get(1));
                sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 1));
                    }
                });
            }
            if (size > 2) {
                Utils.setDraweeImage(sdv2, list.get(2));
                sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 2));
                    }
                });
            }
            View rl_pic_count = view.findViewById(R.id.rl_picture_count);
            TextView tv_pic_count = (TextView) view.findViewById(R.id.tv_pic_count);
            // The label always holds the total count. The badge shows only above three images, for
            // example 5 images give three thumbnails and "5". INVISIBLE keeps its space in the
            // layout.
            tv_pic_count.setText(String.valueOf(size));
            if (size > 3) {
                rl_pic_count.setVisibility(View.VISIBLE);
            } else {
                rl_pic_count.setVisibility(View.INVISIBLE);
            }
        }
        // Applied after all text is set, to every text view on the card, including ones that may
        // be hidden.
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_user_name));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_article_info1));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_article_title));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_comment_count));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_praise_count));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_location_1));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_location_2));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_location_3));
        Utils.changeFont(mContext, (TextView) view.findViewById(R.id.tv_pic_count));
        // Required by PagerAdapter; destroyItem removes this same view, using the object returned
        // here.
        container.addView(view);
        return view;
    }

    /**
     * 设置公共内容
     */
    private void setCommonContent(final View helper, final CircleArticleBean bean) {
        // A null article gives an empty, GONE page that still counts toward getCount.
        helper.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            return;
        }
        // 设置头像和用户名
        SimpleDraweeView iv_user_avatar = (SimpleDraweeView) helper.findViewById(R.id.iv_user_avatar);
        // The avatar URL is derived from the user identifier, not read from a field on the
        // article.
        Utils.setDraweeImage(iv_user_avatar, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)));
        if (TextUtils.isEmpty(bean.username)) {
            // The fallback is written back into the article, so it stays on later binds.
            // Identifier 42 gives "User_42".
            bean.username = "User_" + bean.useridentifier;
        }
        String temp;
        String nickname = bean.username;
        // Names of more than 10 characters keep their first 10 and get "..." appended.
        if (nickname.length() > 10) {
            // A 13-character name "abcdefghijklm" becomes "abcdefghij...", which is 13 characters
            // shown.
            temp = nickname.substring(0, 10) + "...";
        } else {
            temp = nickname;
        }
        final TextView tv_user_name = (TextView) helper.findViewById(R.id.tv_user_name);
        TextView tv_article_info1 = (TextView) helper.findViewById(R.id.tv_article_info1);
        TextView tv_article_title = (TextView) helper.findViewById(R.id.tv_article_title);

        tv_user_name.setText(temp);
        // createtime is shown as a relative time produced by DateHelper.
        tv_article_info1.setText(DateHelper.getInstance().getRencentTime(bean.createtime));
        tv_article_title.setText(bean.title);
        // Hidden when the title is empty or when show_title is 0, even if a title exists.
        tv_article_title.setVisibility(TextUtils.isEmpty(bean.title) || bean.show_title == 0 ? View.GONE : View.VISIBLE);

        ImageView iv_article_flag = (ImageView) helper.findViewById(R.id.iv_article_flag);
        // The pinned flag takes precedence over elite; an article that is both shows only the
        // pinned icon.
        if (bean.istop == 1) {
            iv_article_flag.setImageResource(R.mipmap.icon_set_top);
        } else if (bean.iselite == 1) {
            iv_article_flag.setImageResource(R.mipmap.icon_essence_red);
        } else {
            iv_article_flag.setImageDrawable(null);
        }

        // The avatar's existing rounding settings are reused when present, so only the border is
        // changed below.
        RoundingParams roundingParams = iv_user_avatar.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        // A border of 1 dp, converted to pixels.
        int borderWidth = PhoneHelper.getInstance().dp2Px(1F);
        ImageView iv_user_vip_flag = (ImageView) helper.findViewById(R.id.iv_user_vip_flag);
        // VIP users get a primary-colored name, the VIP badge and a yellow avatar border. Others
        // get a white name, no badge and a line-colored border.
        if (1 == bean.isvip) {
            tv_user_name.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
            iv_user_vip_flag.setVisibility(View.VISIBLE);
            iv_user_avatar.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
        } else {
            tv_user_name.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            iv_user_vip_flag.setVisibility(View.GONE);
            iv_user_avatar.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
        }

        ImageView iv_user_focus = (ImageView) helper.findViewById(R.id.iv_user_focus);
        // The follow button shows only when isfollow is 0; a successful follow hides it again in
        // followUSer.
        iv_user_focus.setVisibility(bean.isfollow == 0 ? View.VISIBLE : View.GONE);
        TextView tv_comment_count = (TextView) helper.findViewById(R.id.tv_comment_count);
        TextView tv_praise_count = (TextView) helper.findViewById(R.id.tv_praise_count);

        tv_comment_count.setText(Utils.getStringByLongNumber(bean.replynum));
        tv_praise_count.setText(Utils.getStringByLongNumber(bean.supportnum));
        // The color and the icon below both follow issupport; doArticlePraise repeats these two
        // rules after a praise succeeds.
        tv_praise_count.setTextColor(1 == bean.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        ImageView iv_praise = (ImageView) helper.findViewById(R.id.iv_praise);
        iv_praise.setImageResource(1 == bean.issupport ? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);

        TextView tv_location_1 = (TextView) helper.findViewById(R.id.tv_location_1);
        TextView tv_location_2 = (TextView) helper.findViewById(R.id.tv_location_2);
        TextView tv_location_3 = (TextView) helper.findViewById(R.id.tv_location_3);
        // All three tags are hidden first. Then the first three circles, at most, are shown in
        // order, and any more are ignored. With two circles, tags 1 and 2 appear and tag 3 stays
        // hidden.
        tv_location_1.setVisibility(View.GONE);
        tv_location_2.setVisibility(View.GONE);
        tv_location_3.setVisibility(View.GONE);
        if (CommunityUtils.isNotEmpty(bean.stars)) {
            int size = bean.stars.size();
            if (size >= 1) {
                final CircleInfoBean circle1 = bean.stars.get(0);
                tv_location_1.setVisibility(View.VISIBLE);
                tv_location_1.setText(circle1.name);
                // Opens the circle's detail screen first, then passes the circle name to the
                // listener.
                tv_location_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle1.id);
                        if (itemClickListener != null) {
                            itemClickListener.doFromCircle(circle1.name, view);
                        }
                    }
                });
            }
            if (size >= 2) {
                final CircleInfoBean circle2 = bean.stars.get(1);
                tv_location_2.setVisibility(View.VISIBLE);
                tv_location_2.setText(circle2.name);
                tv_location_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle2.id);
                        if (itemClickListener != null) {
                            itemClickListener.doFromCircle(circle2.name, view);
                        }
                    }
                });
            }
            if (size >= 3) {
                final CircleInfoBean circle3 = bean.stars.get(2);
                tv_location_3.setVisibility(View.VISIBLE);
                tv_location_3.setText(circle3.name);
                tv_location_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle3.id);
                        if (itemClickListener != null) {
                            itemClickListener.doFromCircle(circle3.name, view);
                        }
                    }
                });
            }
        }

        //展示用户标识
        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.findViewById(R.id.iv_user_flag);
        // The role badge needs a non-empty image URL. It is requested at 48x20 dp, and the
        // callback hides it again when loading does not finish.
        if (bean.roleInfo != null && !TextUtils.isEmpty(bean.roleInfo.role_img_url)) {
            userFlag.setVisibility(View.VISIBLE);
            int width = PhoneHelper.getInstance().dp2Px(48F);
            int height = PhoneHelper.getInstance().dp2Px(20F);
            Utils.setDraweeImage(userFlag, bean.roleInfo.role_img_url, width, height, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean loadFinish) {
                    // Skips the update when the adapter has no context.
                    if (mContext == null) {
                        return;
                    }
                    if (!loadFinish) {
                        userFlag.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            userFlag.setVisibility(View.GONE);
        }

        // The adapter does nothing itself here; without a listener the tap has no effect.
        helper.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                if (itemClickListener == null) return;
                itemClickListener.doMore(bean);
            }
        });
        helper.findViewById(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // Opens the article with true, while a tap on the card body opens it with false.
                CircleArticleActivity.startActivity(mContext, bean.id, true);
                if (itemClickListener != null) {
                    itemClickListener.doCircleComment(view);
                }
            }
        });
        helper.findViewById(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // The request is only started here. The listener is told at once, before the
                // server answers.
                doArticlePraise(bean, helper);
                if (itemClickListener == null) return;
                itemClickListener.doPraise(view, bean);

            }
        });
        helper.findViewById(R.id.iv_user_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped icon is passed on, so the success animation runs on the very button
                // that was pressed.
                followUSer((ImageView) view, bean.useridentifier);
                if (itemClickListener != null) {
                    itemClickListener.doFollow(view);
                }
            }
        });
        // One listener serves both the avatar block and the name block, so both open the author's
        // home page.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };
        helper.findViewById(R.id.rl_user_info1).setOnClickListener(listener);
        helper.findViewById(R.id.ll_user_info2).setOnClickListener(listener);

        // The card body opens the article. Child views that have their own listeners handle their
        // own taps.
        helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleArticleActivity.startActivity(mContext, bean.id, false);
            }
        });
    }

    /**
     * 关注用户
     *
     * @param userId 用户ID
     */
    private void followUSer(final ImageView imageView, final int userId) {
        // With no user the tap does nothing. A user of type "device" is sent to the login screen,
        // with request code 101, instead of following.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        // POSTs the follow action with the caller's type, openid and id and the target user id.
        // The request is tagged with the context and uses cache type 0.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("adduserfans"))
                .add("type", userBean.type)
                .add("action", "add")
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(userId))
                .setTag(mContext)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The response is ignored when the context is gone; a response that cannot
                        // be parsed is ignored as well.
                        if (mContext == null) return;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }
                        // A message containing the blocked-user text is reported as a failed add
                        // and stops here.
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
                            PhoneHelper.getInstance().show(R.string.im_add_fail);
                            return;
                        }
                        // Status 0 and a message containing the already-followed text both count
                        // as success, so the button is hidden in both cases.
                        if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.msg_focused)))) {// 成功
                            // The follow task is started only when the context is a BaseActivity,
                            // and it receives the followed id as text.
                            if (mContext instanceof BaseActivity) {
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));
                            }
                            PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                            // Updates the cached IM message state for this user with false and
                            // null, before the animation.
                            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userId, false, null);
                            try {
                                // The first stage takes 600 ms: alpha and scale go from 1 to 0 and
                                // back to 1. At 250 ms, near the smallest point, the icon is
                                // swapped to the following image.
                                ObjectAnimator scaleAlphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1F, 0F, 1F);
                                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1F, 0F, 1F);
                                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1F, 0F, 1F);
                                scaleAlphaAnimator.setDuration(600);
                                scaleXAnimator.setDuration(600);
                                scaleYAnimator.setDuration(600);

                                // The second stage starts 300 ms after the first ends and shrinks
                                // the icon to 0 over 200 ms, so it finishes at 600 + 300 + 200 =
                                // 1100 ms.
                                final ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0F);
                                final ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0F);
                                scaleXAnimator1.setDuration(200);
                                scaleYAnimator1.setDuration(200);
                                scaleAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        imageView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                imageView.setImageResource(R.mipmap.icon_following_ta);
                                            }
                                        }, 250);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        scaleXAnimator1.setStartDelay(300);
                                        scaleYAnimator1.setStartDelay(300);
                                        scaleXAnimator1.start();
                                        scaleYAnimator1.start();
                                    }
                                });
                                // Only the X animator has a listener. Both second-stage animators
                                // share a duration and a delay, so they end together.
                                scaleXAnimator1.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // After hiding, alpha and scale are reset to 1, so the
                                        // view looks normal if it is ever shown again.
                                        imageView.setVisibility(View.GONE);
                                        imageView.setAlpha(1);
                                        imageView.setScaleX(1F);
                                        imageView.setScaleY(1F);
                                    }
                                });

                                scaleAlphaAnimator.start();
                                scaleXAnimator.start();
                                scaleYAnimator.start();

                            } catch (Exception e) {
                            }
                            // 1100 ms matches the end of the two animation stages. The follow
                            // change is then posted on EventBus as an Intent that carries the user
                            // id and true.
                            RxTimerUtil.getInstance().timer(1100, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                                    intent.putExtra("intent_id", userId);
                                    intent.putExtra("intent_type", true);
                                    EventBus.getDefault().post(intent);
                                }
                            });
                        } else {
                            // Any other answer shows the server's message as it is.
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(int from, int errorType, String data) {
                        if (mContext == null) return;
                        // A network failure shows a generic network error, but only while the
                        // context exists.
                        super.onFailure(from, errorType, data);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 获取图片地址
     */
    private String getImageUrl(String original) {
        // Cuts the path after the first "jpg" and drops any query or size suffix. For example,
        // "a/b.jpg?w=1" becomes "a/b.jpg", and a path without "jpg" is kept whole. The result is
        // imageDomain + path + imageLimit.
        int jpgIndex = original.indexOf("jpg");
        String imageName = jpgIndex < 0 ? original : original.substring(0, jpgIndex + 3);
        return imageDomain + imageName + imageLimit;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; the object is that same view.
        container.removeView((View) object);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each callback runs after the adapter has done its own work, such as starting a screen or a
     * request, except doMore, which the adapter fully delegates.
     */
    public interface ItemClickListener {
        void doPraise(View view, CircleArticleBean bean);

        void doFollow(View view);

        void doMore(CircleArticleBean bean);

        void doCircleComment(View view);

        void doFromCircle(String circleName, View view);
    }

    /**
     * 点赞
     */
    private void doArticlePraise(final CircleArticleBean bean, final View helper) {
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(mContext);
        }
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(bean.id);
        // Toggles the state: a praised article sends status 0, any other sends status 1.
        request.setStatus(bean.issupport == 1 ? 0 : 1);
        request.setUseridentifier(bean.useridentifier);
        // On success the card is redrawn from the article's supportnum and issupport. Those fields
        // are not changed in this adapter, so the card shows new values only if they were updated
        // elsewhere.
        circleLogicCenter.supportArticle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Skips the refresh when the context or the card view is missing.
                if (mContext != null && helper != null) {
                    TextView tv_praise_count = (TextView) helper.findViewById(R.id.tv_praise_count);
                    tv_praise_count.setText(Utils.getStringByLongNumber(bean.supportnum));
                    tv_praise_count.setTextColor(1 == bean.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
                    ImageView iv_praise = (ImageView) helper.findViewById(R.id.iv_praise);
                    iv_praise.setImageResource(1 == bean.issupport ? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);
                }
            }

            @Override
            public void onFailed(int err) {
            }
        });
    }
}
