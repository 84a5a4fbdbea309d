/*
 * Builds the pages of a horizontally paged article carousel, where each page is one
 * CircleArticleBean inflated into a fresh card view. The card shows the author, badges, title, a
 * 30-character excerpt, up to three thumbnails, an optional vote block and up to three circle
 * links. instantiateItem fills the card through setCommonContent and setBadgeView and adds it to
 * the pager container. After layout it sets the shared UltraViewPager's height to the card's
 * content height. Taps open other screens or start follow and like requests (followUSer with
 * response, doArticlePraise), and several then notify the optional ItemClickListener. Image URLs
 * are joined from a domain and a suffix read from the current user when the adapter is
 * constructed.
 */
package com.raldazo.icartoon2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendVoteAdapter;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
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
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pager adapter whose page objects are the inflated card views themselves, which is why
 * isViewFromObject compares by identity and destroyItem removes the object as a View.
 */
public class KMHCommunityHotArticleViewPagerUpAdapter extends PagerAdapter {
    /**
     * The initial empty list is replaced by the constructor argument. The adapter keeps that
     * reference rather than its own copy, so getCount reads whatever size the caller's list has at
     * that moment.
     */
    private List<CircleArticleBean> mList = new ArrayList<>();
    private Context mContext;
    private ComicBean comicBean;
    private String imageDomain = "";
    private String imageLimit = "";
    /**
     * Optional listener; it may be null, so every call site checks it before use.
     */
    private ItemClickListener itemClickListener;
    /**
     * The pager showing these pages. instantiateItem overwrites its height with each card's
     * laid-out content height.
     */
    private UltraViewPager ultraViewPager;
    /**
     * Created on the first like tap and reused for later ones.
     */
    private CircleLogicCenter circleLogicCenter;

    /**
     * The pager is needed for the height adjustment in instantiateItem. initImageDomain must run
     * here because getImageUrl in instantiateItem depends on the two fields it fills.
     */
    public KMHCommunityHotArticleViewPagerUpAdapter( ComicBean comicBean, List<CircleArticleBean> mList, Context mContext,UltraViewPager ultraViewPager) {
        this.comicBean = comicBean;
        this.mList = mList;
        this.mContext = mContext;
        this.ultraViewPager = ultraViewPager;
        initImageDomain();
    }

    /**
     * 初始化域名
     */
    private void initImageDomain() {
        // Domain and limit are read once, at construction. If the user changes later, getImageUrl
        // keeps the old values. With no user or no community_data, both stay empty.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reads the bean by position with no bounds check, so position must be below getCount().
        CircleArticleBean bean = mList.get(position);
        // A new view is inflated for every page with no recycling. It gets no parent at inflation,
        // and container.addView later attaches it with the container's default layout params.
        final View helper= LayoutInflater.from(container.getContext()).inflate(R.layout.kmh_item_community_articel_4_up, null);

        // 通用
        setCommonContent(helper,bean);
        // 帖子图片
        if (bean != null && CommunityUtils.isNotEmpty(bean.imageList)) {
            helper.findViewById(R.id.rl_image).setVisibility(View.VISIBLE);
            // Maps every raw path to a full URL, not only the three shown, so the preview screen
            // can page through all images.
            ArrayList<String> imageList = new ArrayList<>();
            for (String url : bean.imageList) {
                imageList.add(getImageUrl(url));
            }
            SimpleDraweeView ivImage0 = helper.findViewById(R.id.iv_image_0);
            SimpleDraweeView ivImage1 = helper.findViewById(R.id.iv_image_1);
            SimpleDraweeView ivImage2 = helper.findViewById(R.id.iv_image_2);
            // Only the first three images get thumbnails. Each thumbnail opens the preview at its
            // own index within the full list, for example the third thumbnail opens at
            // POSITION_KEY 2.
            int length = bean.imageList.size();
            if (length > 0) {
                Utils.setDraweeImage(ivImage0, imageList.get(0));
                ivImage0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageList)
                                .putExtra("POSITION_KEY", 0));
                    }
                });
            }
            if (length > 1) {
                Utils.setDraweeImage(ivImage1, imageList.get(1));
                ivImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageList)
                                .putExtra("POSITION_KEY", 1));
                    }
                });
            }
            if (length > 2) {
                Utils.setDraweeImage(ivImage2, imageList.get(2));
                ivImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageList)
                                .putExtra("POSITION_KEY", 2));
                    }
                });
            }

            // 第四张图片 张数
            View rlPictureCount = helper.findViewById(R.id.rl_picture_count);
            TextView tvPicCount = helper.findViewById(R.id.tv_pic_count);
            // The count shows the total number of images, not the number hidden. With 5 images,
            // three thumbnails appear and the overlay reads "5".
            tvPicCount.setText(String.valueOf(length));
            if (length > 3) {
                // The overlay appears only when some images have no thumbnail, meaning four or
                // more.
                rlPictureCount.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the overlay's space in the image row is kept for
                // 1 to 3 images.
                rlPictureCount.setVisibility(View.INVISIBLE);
            }
        } else {
            // The whole image block collapses when the bean has no images.
            helper.findViewById(R.id.rl_image).setVisibility(View.GONE);
        }
        // 点击本论坛内容 跳转评论
        View.OnClickListener layoutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UMengHelper.getInstance().onEventCircleHomeClick(bean, view, "");

                CircleArticleActivity.startActivity(mContext, bean.id,true);
            }
        };
        // 帖子投票
        VoteDetailBean voteDetailBean = bean.voteDetail;
        // The vote block shows only when the article has a vote with at least one option.
        if (voteDetailBean != null && !Utils.isEmpty(voteDetailBean.optionNum)) {
            // 帖子投票
            helper.findViewById(R.id.ll_vote).setVisibility(View.VISIBLE);
            // 投票人数
            TextView voteTotalTv = helper.findViewById(R.id.text_vote_total);
            voteTotalTv.setText(mContext.getString(R.string.vote_total_user, Utils.getStringByLongNumber(voteDetailBean.voters)));
            // 投票状态
            String endTime = null;
            if (voteDetailBean.outdated) {
                endTime = mContext.getString(R.string.vote_end_timed);
            } else {
                endTime = mContext.getString(R.string.vote_end_time,
                        DateHelper.getInstance().getVoteEndTimeString(voteDetailBean.expiration * 1000L));
            }
            ((TextView) helper.findViewById(R.id.text_vote_end_time)).setText(endTime);

            RecyclerViewEmpty recyclerView = helper.findViewById(R.id.recycler_view);
            // An existing layout manager or adapter on the list is reused, and a new one is
            // created only when none is set yet.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManagerFix(mContext));
            }

            CircleRecommendVoteAdapter voteAdapter;
            if (recyclerView.getAdapter() instanceof CircleRecommendVoteAdapter) {
                voteAdapter = (CircleRecommendVoteAdapter) recyclerView.getAdapter();
            } else {
                voteAdapter = new CircleRecommendVoteAdapter(recyclerView, false);
                recyclerView.setAdapter(voteAdapter);
            }
            // The article id and author identifier go to the vote adapter together with the vote
            // data, and the vote adapter is also handed the total-voters label.
            voteAdapter.setDate(voteDetailBean, bean.id, 0, bean.useridentifier);
            voteAdapter.setTvTotalVoters((TextView) helper.findViewById(R.id.text_vote_total));  // 显示已投票的人数
            voteAdapter.setArticleClickListener(layoutClickListener);   // 默认帖子代理

            // The comparison uses != on references, not list contents, so the list is reset
            // whenever getShowOptionNum(2) returns a different instance from the one stored.
            if (voteAdapter.getListData() != voteDetailBean.getShowOptionNum(2)) {
                voteAdapter.setList(voteDetailBean.getShowOptionNum(2));
                // 投票选择用户list数据
                voteAdapter.setListData(voteDetailBean.getShowOptionNum(2));
            }


            int size = voteDetailBean.optionNum.size();
            FrameLayout flMore = helper.findViewById(R.id.fl_line_vote_more); // 查看更多
            // The "view more" frame shows only for more than two options. With 3 options it is
            // visible and with 2 it is gone, and tapping it opens the article.
            flMore.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
            flMore.setOnClickListener(layoutClickListener);
        } else {
            // 帖子投票
            helper.findViewById(R.id.ll_vote).setVisibility(View.GONE);
        }
        // The card must be attached to the container before layout can run and the global layout
        // listener below can fire.
        container.addView(helper);

        try {
            View container_content = helper.findViewById(R.id.ll_content);
            // The try block covers only registering the listener. The callback itself runs later,
            // outside it.
            container_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes that report a zero height are skipped. The first non-zero pass
                    // removes the listener, so the resize happens once per card.
                    if (container_content.getHeight() != 0) {
                        container_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // This cast needs the pager's layout params to be
                        // RelativeLayout.LayoutParams. Every card runs this, so the pager takes
                        // the height of whichever card was laid out last.
                        RelativeLayout.LayoutParams content_params = (RelativeLayout.LayoutParams) ultraViewPager.getLayoutParams();
                        content_params.height = container_content.getHeight();
                        ultraViewPager.setLayoutParams(content_params);
                        Log.i("zc", "root_hight=" + helper.getHeight() + "content=" + content_params.height);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return helper;
    }

    /**
     * 通用
     *
     * @param bean
     */
    private void setCommonContent(View helper,CircleArticleBean bean) {

        // A null bean leaves the card hidden with nothing bound and no click listeners set.
        helper.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            return;
        }
        // 用户头像
        SimpleDraweeView iv_user_avatar = helper.findViewById(R.id.iv_user_avatar);
        Utils.setDraweeImage(iv_user_avatar, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)));

        if (TextUtils.isEmpty(bean.username)) {
            // The fallback name is written back into the bean, so the badge click later passes
            // "User_<id>" as the name too.
            bean.username = "User_" + bean.useridentifier;
        }

        // 用户名
        String userName = bean.username;
        // Names longer than 10 characters are cut. A 12-character name shows its first 10
        // characters followed by "...", making 13 characters.
        if (userName.length() > 10) { // 控制用户昵称10 个位
            userName = userName.substring(0, 10) + "...";
        }
        TextView tv_user_name = helper.findViewById(R.id.tv_user_name);
        tv_user_name.setText(userName);

        // 用户等级 & 标识
        TextView tv_user_level = helper.findViewById(R.id.tv_user_level);
        tv_user_level.setText(String.valueOf(bean.ulevel));
        SimpleDraweeView iv_user_flag = helper.findViewById(R.id.iv_user_flag);
        // A role image replaces the level text. The level stays visible when there is no role info
        // or the role image URL is empty.
        if (bean.roleInfo != null) {
            int width = PhoneHelper.getInstance().dp2Px(32);
            int height = PhoneHelper.getInstance().dp2Px(16);
            if (TextUtils.isEmpty(bean.roleInfo.role_img_url)) {
                iv_user_flag.setVisibility(View.GONE);
                tv_user_level.setVisibility(View.VISIBLE);
            } else {
                iv_user_flag.setVisibility(View.VISIBLE);
                tv_user_level.setVisibility(View.GONE);

                Utils.setDraweeImage(iv_user_flag, bean.roleInfo.role_img_url, width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isSuccess) {
                        if (mContext == null) {
                            return;
                        }
                        // If the role image fails to load, the view falls back to showing the
                        // level text again.
                        if (!isSuccess) {
                            iv_user_flag.setVisibility(View.GONE);
                            tv_user_level.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            iv_user_flag.setVisibility(View.GONE);
            tv_user_level.setVisibility(View.VISIBLE);
        }

        // 徽章
        setBadgeView(helper,bean);

        Button tv_flow_action = helper.findViewById(R.id.tv_flow_action);
        // Only an unfollowed author (isfollow 0) gets a clickable button. Any other value shows
        // the followed state and clears the listener.
        if (bean.isfollow == 0) {
            tv_flow_action.setSelected(false);
            tv_flow_action.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
            tv_flow_action.setText("关注");
            tv_flow_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is notified as soon as the request is sent, before any server
                    // response.
                    followUSer((Button) view, bean.useridentifier);
                    if (itemClickListener != null) {
                        itemClickListener.doFollow(view);
                    }
                }
            });
        } else {
            tv_flow_action.setText("已关注");
            tv_flow_action.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            tv_flow_action.setOnClickListener(null);
            tv_flow_action.setSelected(true);
        }

        // 发表时间
        ((TextView) helper.findViewById(R.id.tv_article_time)).setText(DateHelper.getInstance().getRencentYearTime(bean.createtime));

        // 发表手机尾号
        ((TextView) helper.findViewById(R.id.tv_article_phone)).setText(bean.device_tail);

        LinearLayout ll_article_title = helper.findViewById(R.id.ll_article_title);
        TextView tv_article_flag_top = helper.findViewById(R.id.tv_article_flag_top);
        TextView tv_article_flag_elite = helper.findViewById(R.id.tv_article_flag_elite);
        TextView tv_article_title = helper.findViewById(R.id.tv_article_title);
        boolean istopmsg = bean.istop == 1;
        boolean iseliteTopmsg = bean.iselite == 1;
        boolean hasTitle = !TextUtils.isEmpty(bean.title);
        // The title row shows when at least one of pinned, featured or a non-empty title applies.
        // Each of the three flags then controls its own view.
        if (istopmsg || iseliteTopmsg || hasTitle) {
            ll_article_title.setVisibility(View.VISIBLE);
        } else {
            ll_article_title.setVisibility(View.GONE);
        }

        // 置顶标签
        if (istopmsg) {
            tv_article_flag_top.setVisibility(View.VISIBLE);
        } else {
            tv_article_flag_top.setVisibility(View.GONE);
        }

        // 精华标签
        if (iseliteTopmsg) {
            tv_article_flag_elite.setVisibility(View.VISIBLE);
        } else {
            tv_article_flag_elite.setVisibility(View.GONE);
        }

        // 文章标题
        if (hasTitle) {
            tv_article_title.setVisibility(View.VISIBLE);
        } else {
            tv_article_title.setVisibility(View.GONE);
        }
        // The text is set even when the title view is hidden, so an empty or null title leaves it
        // blank.
        tv_article_title.setText(bean.title);

        TextView tv_article_content = helper.findViewById(R.id.tv_article_content);

        // Lets spans in the content, such as links, react to taps.
        tv_article_content.setMovementMethod(CustomMovementMethod.getInstance());

        CharSequence content = bean.contentSpan;
        // The excerpt is cut to 30 characters with subSequence, which keeps any spans in the first
        // 30 characters. Shorter or null content is used as is.
        if (bean.contentSpan != null && bean.contentSpan.length() > 30) {
            content = bean.contentSpan.subSequence(0, 30);
        }
        // 文章描述
        if (!TextUtils.isEmpty(content)) {
            tv_article_content.setText(content);
            tv_article_content.requestLayout();
            tv_article_content.setVisibility(View.VISIBLE);
        } else {
            tv_article_content.setVisibility(View.GONE);
        }





        // 来自星球
        LinearLayout ll_location = helper.findViewById(R.id.ll_location);
        TextView tv_location_1 = helper.findViewById(R.id.tv_location_1);
        TextView tv_location_2 = helper.findViewById(R.id.tv_location_2);
        TextView tv_location_3 = helper.findViewById(R.id.tv_location_3);
        // All three labels are reset before binding. The third uses INVISIBLE rather than GONE, so
        // it still takes up space when fewer than three circles exist.
        tv_location_1.setVisibility(View.GONE);
        tv_location_2.setVisibility(View.GONE);
        tv_location_3.setVisibility(View.INVISIBLE);
        // Up to three circles are shown, and any beyond the third are ignored. Each label opens
        // that circle's detail screen and then notifies the listener with the circle name.
        if (CommunityUtils.isNotEmpty(bean.stars)) {
            ll_location.setVisibility(View.VISIBLE);
            int circleSize = bean.stars.size();
            if (circleSize >= 1) {
                CircleInfoBean circle = bean.stars.get(0);
                tv_location_1.setVisibility(View.VISIBLE);
                tv_location_1.setText(circle.name);
                tv_location_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle.id);
                        if (itemClickListener != null) {
                            itemClickListener.doFromCircle(circle.name, view);
                        }
                    }
                });
            }

            if (circleSize >= 2) {
                CircleInfoBean circle = bean.stars.get(1);
                tv_location_2.setVisibility(View.VISIBLE);
                tv_location_2.setText(circle.name);
                tv_location_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle.id);
                        if (itemClickListener != null) {
                            itemClickListener.doFromCircle(circle.name, view);
                        }
                    }
                });
            }

            if (circleSize >= 3) {
                CircleInfoBean circle = bean.stars.get(2);
                tv_location_3.setVisibility(View.VISIBLE);
                tv_location_3.setText(circle.name);
                tv_location_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleDetailActivity.startActivity(mContext, circle.id);
                        if (itemClickListener != null) {
                            itemClickListener.doFromCircle(circle.name, view);
                        }
                    }
                });
            }
        } else {
            // INVISIBLE keeps the row's height when the article belongs to no circle.
            ll_location.setVisibility(View.INVISIBLE);
        }

        // 更多
        helper.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" action has no built-in behaviour. Without a listener the tap does
                // nothing.
                Utils.noMultiClick(view);

                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.doMore(bean);
            }
        });
        // Opens the article screen with the flag set to true and then notifies the listener. It is
        // used by both the comment button and the excerpt text.
        View.OnClickListener commentClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleArticleActivity.startActivity(mContext, bean.id,true);
                if (itemClickListener != null) {
                    itemClickListener.doCircleComment(view);
                }

            }
        };

        // 评论
        helper.findViewById(R.id.ll_comment).setOnClickListener(commentClick);
        tv_article_content.setOnClickListener(commentClick);
        ((TextView) helper.findViewById(R.id.tv_comment_count)).setText(Utils.getStringByLongNumber(bean.replynum));

        // 赞
        helper.findViewById(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);

                // The request starts before the listener is told, and the listener receives the
                // same bean object that the success callback later reads.
                doArticlePraise(bean,helper);

                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.doPraise(view, bean);
            }
        });

        TextView tv_praise_count = helper.findViewById(R.id.tv_praise_count);
        ImageView iv_praise = helper.findViewById(R.id.iv_praise);
        tv_praise_count.setText(Utils.getStringByLongNumber(bean.supportnum));
        // Only issupport equal to 1 counts as liked. Any other value shows the unliked icon and
        // colour.
        if (1 == bean.issupport) {
            iv_praise.setImageResource(R.mipmap.icon_pinglun_yidianzan_m);
            tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            iv_praise.setImageResource(R.mipmap.icon_pinglun_weidianzan_m);
            tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.colorBlueAFB9BC));
        }

        // 用户首页
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };
        iv_user_avatar.setOnClickListener(userClick);
        tv_user_name.setOnClickListener(userClick);

        // 详情
        helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleArticleActivity.startActivity(mContext, bean.id, false);
            }
        });
    }

    /**
     * 跟随用户
     */
    private void followUSer(final Button button, final int userId) {
        final UserBean userBean = App.getInstance().getUserBean();
        // Without any user object the follow tap does nothing.
        if (userBean == null) {
            return;
        }

        // Device-type users are sent to the login screen with request code 101 instead of
        // following.
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }

        // Posts the follow request with the current user's type, openid and id plus the target
        // user's id. The request is tagged with the context and uses cache type 0.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("adduserfans"))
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
                    public void onResponse(Object o) {
                        if (mContext == null) {
                            return;
                        }
                        // Successful responses go to response, and failures show a generic
                        // network-error message.
                        response(o, userId, userBean, button);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mContext == null) {
                            return;
                        }
                        super.onFailure(code, errorCode, message);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 获取结果并吐丝
     */
    private void response(Object o, int userId, UserBean userBean, Button button) {
        ResultBean resultBean = Utils.getResultBean(o);
        // Unparseable responses are dropped without any message.
        if (resultBean == null) {
            return;
        }
        // The cases are checked in order. A message containing the block text reports failure,
        // while status 0 or a message containing the "already followed" text both count as
        // success. Any other result shows the server's own message.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
        } else if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.msg_focused)))) {
            // The follow task is triggered only when the context is a BaseActivity.
            if (mContext instanceof BaseActivity) {
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));
            }
            PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userId, false, null);
            // Waits 1100 ms, then posts an Intent with action ACTION_FOLLOW_CHANGE carrying the
            // user id and true on the default EventBus, so subscribers can update follow state.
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
            PhoneHelper.getInstance().show(resultBean.msg);
        }
    }

    /**
     * 拼接图片地址
     */
    private String getImageUrl(String path) {
        // The path is cut just after its first "jpg", so "a/1.jpg_200" becomes "a/1.jpg". The
        // first match counts anywhere in the string, so "jpgs/a.png" becomes "jpg". Paths without
        // "jpg" are kept whole, and path must not be null.
        int index = path.indexOf("jpg");
        path = index < 0 ? path : path.substring(0, index + 3);
        // The result is domain, trimmed path and limit joined with no separator, so any slash or
        // query character must already be part of these values.
        return imageDomain + path + imageLimit;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the card views themselves, so identity is the only check needed.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the card, and the next instantiateItem for this position inflates a new one.
        container.removeView((View) object);
    }

    /**
     * May be set after construction or replaced at any time. Cards read the field when clicked,
     * not when bound.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 执行帖子点赞
     */
    private void doArticlePraise(CircleArticleBean bean, View helper) {
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(mContext);
        }
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(bean.id);
        // Toggles the like: a liked article (issupport 1) sends status 0, and anything else sends
        // 1.
        request.setStatus(bean.issupport == 1 ? 0 : 1);
        request.setUseridentifier(bean.useridentifier);
        circleLogicCenter.supportArticle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (mContext == null) {
                    return;
                }


                // The success branch redraws the count and icon from bean.supportnum and
                // bean.issupport. This method does not change those fields, so the display changes
                // only if something else updated the bean before the callback.
                if (helper != null) {
                    TextView tv_praise_count = helper.findViewById(R.id.tv_praise_count);
                    ImageView iv_praise = helper.findViewById(R.id.iv_praise);
                    tv_praise_count.setText(Utils.getStringByLongNumber(bean.supportnum));
                    if (1 == bean.issupport) {
                        iv_praise.setImageResource(R.mipmap.icon_pinglun_yidianzan_m);
                        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else {
                        iv_praise.setImageResource(R.mipmap.icon_pinglun_weidianzan_m);
                        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.colorBlueAFB9BC));
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {

            }
        });
    }


    private void setBadgeView(View helper,CircleArticleBean bean) {
        if (bean == null) {
            return ;
        }
        UserWearBadgeBean circleUserBadge = bean.circleUserBadge;


        // The card has four fixed badge slots, filled in order.
        List<SimpleDraweeView> badgeViewList = new ArrayList<>();
        SimpleDraweeView badgeView1 = helper.findViewById(R.id.sdv_badge_1);
        SimpleDraweeView badgeView2 = helper.findViewById(R.id.sdv_badge_2);
        SimpleDraweeView badgeView3 = helper.findViewById(R.id.sdv_badge_3);
        SimpleDraweeView badgeView4 = helper.findViewById(R.id.sdv_badge_4);
        badgeViewList.add(badgeView1);
        badgeViewList.add(badgeView2);
        badgeViewList.add(badgeView3);
        badgeViewList.add(badgeView4);

        int badgeSize = 0;
        if (circleUserBadge != null && Utils.isNotEmpty(circleUserBadge.list)) {
            badgeSize = circleUserBadge.list.size();
        }
        View ll_badge = helper.findViewById(R.id.ll_badge);
        // The badge row is clickable only when the author has badges. A tap opens the badge screen
        // for a logged-in user and the login screen otherwise.
        if (badgeSize == 0) {
            ll_badge.setOnClickListener(null);
        } else {
            ll_badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserBean userBean = App.getInstance().getUserBean();

                    String username = bean.username;
                    String userIdentifier = String.valueOf(bean.useridentifier);
                    String userHeadImg = Utils.replaceHeaderUrl(userIdentifier);
                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, mContext, 101);
                    } else {
                        UserBadgeActivity.startActivity(mContext,userIdentifier,username,userHeadImg,userBean);
                    }
                }
            });
        }

        for (int i = 0; i < badgeViewList.size(); i++) {
            SimpleDraweeView badgeView = badgeViewList.get(i);
            // Slots past the badge count are hidden, and badges past the fourth are ignored. With
            // 2 badges slots 3 and 4 are GONE, and with 6 badges only the first four show.
            if (i < badgeSize) {
                Utils.setDraweeImage(badgeView, circleUserBadge.list.get(i).badge_image);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Callbacks raised by card taps. Each fires after the adapter's own navigation or request,
     * except doMore, which has no built-in behaviour.
     */
    public interface ItemClickListener {
        void doMore(CircleArticleBean bean);

        void doPraise(View view, CircleArticleBean bean);

        void doCircleComment(View view);

        void doFollow(View view);

        void doFromCircle(String circleName, View view);
    }


}
