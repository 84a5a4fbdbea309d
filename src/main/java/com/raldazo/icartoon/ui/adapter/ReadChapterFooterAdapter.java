/*
 * Shows a chapter's comments as a horizontally auto-scrolling, looping pager in which each page
 * holds up to two comments. The constructor groups the flat comment list into pairs, configures
 * the pager's height, indicator and three-second auto-scroll, and then installs itself as the
 * pager's adapter. instantiateItem binds one pair of comments into a two-slot layout and routes
 * taps to the ItemClickListener, or to a user's home page for avatar and name taps. setList swaps
 * in a freshly built adapter for new data, and clear hides the pager in favour of the empty view.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterFooterCommentBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页底部适配器
 */

public class ReadChapterFooterAdapter extends PagerAdapter {
    /**
     * Captured once in the constructor. It supplies resources, inflation context and the target
     * for user-page navigation, and the image callbacks check it has not finished before touching
     * views.
     */
    private ReadActivity mActivity;
    /**
     * Pages built by analysisCommentBeanDatas; each entry's list holds one or two comments, in
     * their original order.
     */
    private List<ChapterFooterCommentBean> datas;
    private int chapter_topic_id;//上次话题id
    private View mLoadingView;//加载view,NoDataView
    private UltraViewPager ultraViewPager;
    /**
     * Optional view shown while the pager has data and made invisible (keeping its space) when
     * cleared.
     */
    private View headerView;
    private String chapterName = "";
    private ItemClickListener listener;
    /**
     * Read from the activity at construction; it fixes both the pager height and how many content
     * lines each comment shows.
     */
    private boolean isPortrait;



    public ReadChapterFooterAdapter(List<CommentBean> list, ReadActivity activity, UltraViewPager ultraViewPager) {
        // Pages must exist before setAdapter below, because the pager asks for getCount as soon as
        // the adapter is attached.
        analysisCommentBeanDatas(list);
        mActivity = activity;
        isPortrait = activity.isPortrait();
        this.ultraViewPager = ultraViewPager;
        // The cast requires the pager's parent to be a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ultraViewPager.getLayoutParams();
        // Portrait gives 280dp of height for two comments of up to two lines each; landscape gives
        // 250dp, where content is limited to one line.
        layoutParams.height = isPortrait ? PhoneHelper.getInstance().dp2Px(280) : PhoneHelper.getInstance().dp2Px(250);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.initIndicator();
        // Indicator dots get a 2dp radius and 4dp spacing, both derived from this one size.
        int indicatorSize = PhoneHelper.getInstance().dp2Px(2);
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(mActivity.getResources().getColor(R.color.colorPrimary))
                .setNormalColor(mActivity.getResources().getColor(R.color.colorBlack4_50))
                .setIndicatorPadding(indicatorSize * 2)
                .setRadius(indicatorSize);
        ultraViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        ultraViewPager.getIndicator().build();
        // Attaching the adapter last means the pager sees fully built pages and a finished
        // indicator.
        ultraViewPager.setAdapter(this);
        // 3 * 1e3 is a double, so the cast yields 3000, which is the auto-scroll interval.
        ultraViewPager.setAutoScroll((int) (3 * 1e3));//自动滚动
    }

    //与上次话题id相同返回true，否则记录新id并返回false
    public boolean setChapterTopicId(int chapter_topic_id) {
        // The field starts at 0, so a first call with id 0 already counts as a repeat and returns
        // true without storing anything.
        if (chapter_topic_id == this.chapter_topic_id)
            return true;
        this.chapter_topic_id = chapter_topic_id;
        return false;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object returned by instantiateItem is the page view itself, so plain identity
        // is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ChapterFooterCommentBean chapterFooterCommentBean = getItemBean(position);
        // An empty page still adds a bare FrameLayout, so destroyItem always has a view to remove
        // and isViewFromObject still matches.
        if (chapterFooterCommentBean == null || chapterFooterCommentBean.list == null || chapterFooterCommentBean.list.size() == 0) {
            //没有数据
            FrameLayout frameLayout = new FrameLayout(mActivity);
            container.addView(frameLayout);
            return frameLayout;
        }

        // Inflated without a parent, because the view is added to the container by hand further
        // down.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_chapter_footer_comment, null);
        try {
            View line = view.findViewById(R.id.line);

            // Always true here, since the empty case returned above; the else branch only matters
            // if that check changes.
            if (chapterFooterCommentBean.list.size() >= 1) {
                final CommentBean bean = chapterFooterCommentBean.list.get(0);
                //item 1
                SimpleDraweeView image = view.findViewById(R.id.image);
                // The avatar address is built from the user identifier alone, not from any field
                // of the user bean.
                Utils.setDraweeImage(image, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
                // The missing user bean is created on the shared CommentBean itself, so later
                // rebinds of the same comment reuse it.
                if (bean.commentUserBean == null)
                    bean.commentUserBean = new CommentUserBean();
                // Falls back to "User_" plus the identifier; for example, identifier 42 with no
                // name gives "User_42".
                if (TextUtils.isEmpty(bean.commentUserBean.Uname))
                    bean.commentUserBean.Uname = "User_" + bean.useridentifier;
                String str = bean.commentUserBean.Uname;
                // Names of 10 or more characters are cut to their first 10 and get "..." appended.
                // For example, "abcdefghijkl" becomes "abcdefghij...", and an exactly 10-character
                // name also gains the "...".
                if (str.length() >= 10) {
                    str = str.substring(0, 10);
                    str = str + "...";
                }
                TextView userName = view.findViewById(R.id.tv_userName);
                userName.setText(str);

                //头像挂饰
                final SimpleDraweeView userFlag = view.findViewById(R.id.iv_user_flag);
                // The badge is shown only when the user has a badge image address; a failed load
                // hides it again in the callback below.
                if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
                    userFlag.setVisibility(View.GONE);
                } else {
                    int imageWidth = PhoneHelper.getInstance().dp2Px(48);
                    int imageHeight = PhoneHelper.getInstance().dp2Px(20);
                    userFlag.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl, imageWidth, imageHeight, new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int imageWidth, int imageHeight, boolean isSuccess) {
                            // The load finishes asynchronously, so the view is touched only while
                            // the activity is still alive.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                if (!isSuccess) {
                                    userFlag.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }

                ((TextView) view.findViewById(R.id.tv_user_level)).setText("LV" + bean.commentUserBean.Ulevel);

                //vip
                view.findViewById(R.id.iv_vip).setVisibility(bean.commentUserBean.IsVip ? View.VISIBLE : View.GONE);

                //内容
                DraweeTextView contentView = view.findViewById(R.id.tv_content);

                // Each slot in a page has several tap targets; all reply targets call itemReply,
                // and each one does nothing until a listener is set.
                contentView.setMaxLines(isPortrait ? 2 : 1);
                // The custom movement method lets links or spans inside the content receive taps,
                // while the content's own click listener below still routes other taps to reply.
                contentView.setMovementMethod(CustomMovementMethod.getInstance());
                contentView.setText(bean.contentSpan);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null)
                            return;
                        listener.itemReply(bean);
                    }
                });
                //时间
                ((TextView) view.findViewById(R.id.tv_time)).setText(DateHelper.getInstance().getRencentTime(bean.createtime));



                // 回复
                TextView textReply = view.findViewById(R.id.tv_reply);
                textReply.setText(Utils.getStringByLongNumber(bean.revertcount));
                //点赞
                final TextView tvParise = view.findViewById(R.id.tv_parise);
                tvParise.setText(Utils.getStringByLongNumber(bean.supportcount));

                final ImageView iv_parise = view.findViewById(R.id.iv_parise);
                // A value of 1 shows the already-praised icon; any other value shows the default
                // praise icon.
                iv_parise.setImageResource(bean.issupport == 1 ? R.mipmap.icon_newsc_25dz2 : R.drawable.svg_comment_praise);



                // 回复
                textReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null)
                            return;

                        listener.itemReply(bean);
                    }
                });

                //点赞
                view.findViewById(R.id.ll_parise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null)
                            return;
                        // Passes the icon and count views so the listener can refresh them in
                        // place after a praise; the adapter does not change them itself.
                        listener.itemPraise(bean, iv_parise, tvParise);
                    }
                });

                //回复
                view.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null)
                            return;

                        listener.itemReply(bean);
                    }
                });
                // One listener is shared by the avatar and the name so both open the same user
                // page.
                View.OnClickListener userClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserHomeUpActivity.startActivity(mActivity, String.valueOf(bean.useridentifier));
                    }
                };

                image.setOnClickListener(userClick);
                userName.setOnClickListener(userClick);
                // The divider stays invisible whichever slots are filled.
                line.setVisibility(View.INVISIBLE);
                //精
                view.findViewById(R.id.tv_elite).setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);

                //顶
                view.findViewById(R.id.tv_top).setVisibility(bean.istop == 1 ? View.VISIBLE : View.INVISIBLE);

                view.findViewById(R.id.ll_item).setVisibility(View.VISIBLE);
            } else {
                // A page with a single comment (the last page of an odd count) hides its first
                // slot only if it has no comment at all.
                view.findViewById(R.id.ll_item).setVisibility(View.GONE);
            }

            //item 2
            if (chapterFooterCommentBean.list.size() >= 2) {
                final CommentBean bean = chapterFooterCommentBean.list.get(1);
                SimpleDraweeView image = view.findViewById(R.id.image_1);
                Utils.setDraweeImage(image, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
                if (bean.commentUserBean == null)
                    bean.commentUserBean = new CommentUserBean();
                if (TextUtils.isEmpty(bean.commentUserBean.Uname))
                    bean.commentUserBean.Uname = "User_" + bean.useridentifier;
                String str = bean.commentUserBean.Uname;
                // Same truncation rule as the first slot: 10 or more characters become the first
                // 10 plus "...".
                if (str.length() >= 10) {
                    str = str.substring(0, 10);
                    str = str + "...";
                }
                TextView userName = view.findViewById(R.id.tv_userName_1);
                userName.setText(str);

                //头像挂饰
                final SimpleDraweeView userFlag = view.findViewById(R.id.iv_user_flag_1);
                if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
                    userFlag.setVisibility(View.GONE);
                } else {
                    int imageWidth = PhoneHelper.getInstance().dp2Px(48);
                    int imageHeight = PhoneHelper.getInstance().dp2Px(20);
                    userFlag.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl, imageWidth, imageHeight, new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int imageWidth, int imageHeight, boolean isSuccess) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                if (!isSuccess) {
                                    userFlag.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }

                ((TextView) view.findViewById(R.id.tv_user_level_1)).setText("LV" + bean.commentUserBean.Ulevel);


                //vip
                view.findViewById(R.id.iv_vip_1).setVisibility(bean.commentUserBean.IsVip ? View.VISIBLE : View.GONE);

                //内容
                DraweeTextView contentView = view.findViewById(R.id.tv_content_1);
                contentView.setMovementMethod(CustomMovementMethod.getInstance());
                // Line limit and movement method are applied in the opposite order from the first
                // slot; both are set before the text.
                contentView.setMaxLines(isPortrait ? 2 : 1);
                contentView.setText(bean.contentSpan);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null)
                            return;
                        listener.itemReply(bean);
                    }
                });
                //时间
                ((TextView) view.findViewById(R.id.tv_time_1)).setText(DateHelper.getInstance().getRencentTime(bean.createtime));

                // 回复
                TextView textReply = view.findViewById(R.id.tv_reply_1);
                textReply.setText(Utils.getStringByLongNumber(bean.revertcount));
                //点赞
                final TextView tvParise = view.findViewById(R.id.tv_parise_1);
                tvParise.setText(Utils.getStringByLongNumber(bean.supportcount));

                final ImageView iv_parise = view.findViewById(R.id.iv_parise_1);
                iv_parise.setImageResource(bean.issupport == 1 ? R.mipmap.icon_newsc_25dz2 : R.drawable.svg_comment_praise);



                // 回复
                textReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null)
                            return;

                        listener.itemReply(bean);
                    }
                });

                //点赞
                view.findViewById(R.id.ll_parise_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null)
                            return;
                        listener.itemPraise(bean, iv_parise, tvParise);
                    }
                });
                //回复
                view.findViewById(R.id.ll_item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null)
                            return;

                        listener.itemReply(bean);
                    }
                });
                View.OnClickListener userClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserHomeUpActivity.startActivity(mActivity, String.valueOf(bean.useridentifier));
                    }
                };

                image.setOnClickListener(userClick);
                userName.setOnClickListener(userClick);
                line.setVisibility(View.INVISIBLE);
                //精
                view.findViewById(R.id.tv_elite_1).setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);

                //顶
                view.findViewById(R.id.tv_top_1).setVisibility(bean.istop == 1 ? View.VISIBLE : View.INVISIBLE);

                view.findViewById(R.id.ll_item_1).setVisibility(View.VISIBLE);
            } else {
                // With an odd number of comments, for example five, the third page has one comment
                // and this branch hides the second slot.
                view.findViewById(R.id.ll_item_1).setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // Any failure while binding is only logged; the partly bound view is still added and
            // returned, so the pager keeps a page for this position.
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Works for both the inflated layout and the empty FrameLayout, since each was added to
        // the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Counts pages, not comments; five comments give 3.
        return datas != null ? datas.size() : 0;
    }

    public ChapterFooterCommentBean getItemBean(int position) {
        // Returns null for any position outside the list, which instantiateItem turns into an
        // empty page.
        return datas != null && position < datas.size() && position >= 0 ? datas.get(position) : null;
    }

    public void setList(List<CommentBean> list) {
        // A null or empty list takes the clear path and keeps the current adapter.
        if (list == null || list.size() == 0) {
            clear();
            return;
        }
        if (ultraViewPager != null)
            ultraViewPager.setVisibility(View.VISIBLE);
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
        // The new adapter's constructor re-pairs the comments and calls setAdapter on the shared
        // pager, replacing this instance as its adapter. Only the click listener is copied across;
        // the empty and header views stay with this instance.
        ReadChapterFooterAdapter adapter = new ReadChapterFooterAdapter(list, mActivity, ultraViewPager);
        adapter.setItemClickListener(listener);
    }

    public void clear() {
        // Null checks cover calls made before the empty or header view has been set.
        if (ultraViewPager != null)
            ultraViewPager.setVisibility(View.GONE);
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.VISIBLE);
        if (headerView != null) {
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    public void setEmptyView(View emptyView) {
        mLoadingView = emptyView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    //将单个bean转成itemBean
    private void analysisCommentBeanDatas(List<CommentBean> commentBeans) {
        // Always starts a fresh list, so a null input produces zero pages rather than a null list.
        datas = new ArrayList<>();
        if (commentBeans != null) {
            ChapterFooterCommentBean partBean = null;
            for (int i = 0; i < commentBeans.size(); i++) {
                CommentBean bean = commentBeans.get(i);
                // A new page starts at every even index, so indices 0 and 1 share a page, 2 and 3
                // share the next, and a trailing odd comment sits alone. For example, five
                // comments give the pages [0,1], [2,3] and [4].
                if (i % 2 == 0) {
                    partBean = new ChapterFooterCommentBean(new ArrayList<CommentBean>());
                    datas.add(partBean);
                }
                // Index 0 is even, so partBean is always created before the first add; the check
                // only guards the list.
                if (partBean != null && partBean.list != null) {
                    partBean.list.add(bean);
                }
            }
        }
    }


    /**
     * Reply callbacks come from the content, the reply count and the whole item; praise callbacks
     * come from the praise area, together with the views to refresh.
     */
    public interface ItemClickListener {
        void itemReply(CommentBean bean);
        void itemPraise(CommentBean bean, ImageView ivParise, TextView tvParise);
    }

    public void setItemClickListener(ItemClickListener listener) {
        // Click handlers read this field when they fire, so setting it after pages are built still
        // takes effect.
        this.listener = listener;
    }
}
