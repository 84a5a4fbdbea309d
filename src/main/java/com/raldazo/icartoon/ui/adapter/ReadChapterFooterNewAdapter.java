/*
 * Shows a chapter's comments as a list in which each row holds up to two comments. A flat list
 * given to setMList is split into consecutive pairs by analysisCommentBeanDatas and handed to the
 * base adapter with setList. setView then fills the two slots of each row from that pair. The same
 * calls switch between two states: the list and optional header are shown, or the optional loading
 * view is shown instead. Taps on a comment's text, reply count, row or praise area go to the
 * ItemClickListener, while taps on the avatar or name open that user's home page.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterFooterCommentBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器尾页评论适配器
 */

public class ReadChapterFooterNewAdapter extends CanRVAdapter<ChapterFooterCommentBean> {

    /**
     * The reading activity: used to read the orientation, to check isFinishing in image callbacks,
     * to send event labels and to start the user home page.
     */
    private ReadActivity mActivity;
    /**
     * Receives reply and praise taps; every click handler checks it for null, so taps do nothing
     * until it is set.
     */
    private ItemClickListener listener;
    /**
     * Optional view shown by clear() and hidden by a non-empty setMList; null until setEmptyView
     * is called.
     */
    private View mLoadingView;
    private View headerView;
    /**
     * The list's own RecyclerView, kept so that empty and non-empty data can hide or show it.
     */
    private RecyclerView recyclerView;
    private int chapter_topic_id;//上次请求的章节评论专属id
    /**
     * Decides the content line limit in setView: 2 lines when true, 1 when false. A change only
     * shows on rows bound after it.
     */
    private boolean isPortrait;

    //检测参数
    public boolean setChapterTopicId(int id) {
        // Returns true when the id matches the last one stored, meaning nothing changed. Otherwise
        // it stores the new id and returns false. The field starts at 0, so a first call with 0
        // also returns true.
        if (id == chapter_topic_id) {
            return true;
        } else {
            chapter_topic_id = id;
            return false;
        }
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller handle the actions, while the adapter keeps only the views.
     */
    public interface ItemClickListener {
        void itemReply(CommentBean item);

        /**
         * The icon and count views are passed so the handler can change that comment's praise
         * state in place without rebinding the row.
         */
        void itemPraise(CommentBean item, ImageView iv, TextView tv);
    }

    public ReadChapterFooterNewAdapter(ReadActivity activity, RecyclerView rv) {
        super(rv, R.layout.item_chapter_footer_comment);
        mActivity = activity;
        // The orientation is read once here; afterwards only setPortrait changes it.
        isPortrait = mActivity.isPortrait();
        recyclerView = rv;
    }

    /**
     * A null or empty list only switches to the empty state. Any other list shows the list and
     * header, hides the loading view and rebuilds every row from scratch.
     */
    public void setMList(List<CommentBean> list) {
        if (list == null || list.size() == 0) {
            clear();
        } else {
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
            if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
            if (headerView != null) headerView.setVisibility(View.VISIBLE);

            analysisCommentBeanDatas(list);
            // Reassigns the current listener to itself, so the listener is left as it was.
            setItemClickListener(listener);
        }
    }

    @Override
    public void clear() {
        // The empty state is made only by visibility. This override does not call super.clear(),
        // so it only toggles views.
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the header's space in the layout while it is hidden.
        if (headerView != null) headerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ChapterFooterCommentBean bean) {
        // Any exception while binding is caught and printed. The row then stays as far as it got,
        // and the list keeps scrolling.
        try {
            View view = helper.getConvertView();
            View line = view.findViewById(R.id.line);
            // Slot one uses the plain view ids; slot two further down uses the ids ending in _1.
            if (bean.list.size() >= 1) {
                CommentBean item = bean.list.get(0);
                String useridentifier = String.valueOf(item.useridentifier);
                //头像
                SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.image);
                // The avatar is loaded through Utils.replaceHeaderUrl from the user identifier
                // alone, not from a URL field on the comment.
                Utils.setDraweeImage(avatar, Utils.replaceHeaderUrl(useridentifier), 0, 0, true);
                //用户名称
                bean.list.get(0).commentUserBean = bean.list.get(0).commentUserBean == null ? new CommentUserBean() : bean.list.get(0).commentUserBean;
                if (TextUtils.isEmpty(bean.list.get(0).commentUserBean.Uname))
                    bean.list.get(0).commentUserBean.Uname = "User_" + useridentifier;
                String nickName = bean.list.get(0).commentUserBean.Uname;
                // Names of more than 10 characters are cut to their first 10 plus "...". A name of
                // exactly 10 characters is shown whole.
                if (nickName.length() > 10)
                    nickName = nickName.substring(0, 10) + "..."; //最大10个字
                TextView tv_userName = (TextView) view.findViewById(R.id.tv_userName);
                tv_userName.setText(nickName);
                //用户身份
                final SimpleDraweeView userFlag = view.findViewById(R.id.iv_user_flag);
                boolean isUserFlag;
                // With no IdUrl the identity image is hidden and takes no width. Otherwise it is
                // loaded at 48x20 dp and hidden again if loading fails, but only while the
                // activity is not finishing.
                if (TextUtils.isEmpty(bean.list.get(0).commentUserBean.IdUrl)) {
                    userFlag.setVisibility(View.GONE);
                    isUserFlag = false;
                } else {
                    int width = PhoneHelper.getInstance().dp2Px(48);
                    int height = PhoneHelper.getInstance().dp2Px(20);
                    userFlag.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(userFlag, bean.list.get(0).commentUserBean.IdUrl, width, height, new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int width, int height, boolean isSuccess) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                if (!isSuccess) {
                                    userFlag.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    isUserFlag = true;

                }
                //徽章
                int count = item.userWearBadgeBean != null && !Utils.isEmpty(item.userWearBadgeBean.list) ? item.userWearBadgeBean.list.size() : 0;
                // All four badge views are hidden first because row views are reused. A row that
                // had three badges would otherwise keep showing them for a user with one.
                helper.setVisibility(R.id.sdv_badge_1, View.GONE);
                helper.setVisibility(R.id.sdv_badge_2, View.GONE);
                helper.setVisibility(R.id.sdv_badge_3, View.GONE);
                helper.setVisibility(R.id.sdv_badge_4, View.GONE);
                // Only the first four badges have views, so badges five and later are never shown.
                if (count >= 1) {
                    helper.setVisibility(R.id.sdv_badge_1, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(0);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_1);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                if (count >= 2) {
                    helper.setVisibility(R.id.sdv_badge_2, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(1);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_2);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                if (count >= 3) {
                    helper.setVisibility(R.id.sdv_badge_3, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(2);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_3);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                if (count >= 4) {
                    helper.setVisibility(R.id.sdv_badge_4, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(3);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_4);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                //动态调整名称长度
                int userFlagWidth = isUserFlag ? PhoneHelper.getInstance().dp2Px(30) : 0;//间隔左右
                // The count is capped at 4 to match the badges actually shown. Example: with an
                // identity image and 2 badges, the name may use 226 − 30 − 2×26 = 144 dp.
                int count2 = count > 4 ? 4 : count;
                int badgesWidth = PhoneHelper.getInstance().dp2Px(26) * count2;
                int maxWidth = PhoneHelper.getInstance().dp2Px(226) - userFlagWidth - badgesWidth;
                // Limits the name's width so the name, identity image and badges fit in one line.
                tv_userName.setMaxWidth(maxWidth);
                //手机型号
                helper.setText(R.id.tv_phone_type, item.device_tail);
                //等级
                TextView tv_level = (TextView) view.findViewById(R.id.tv_user_level);
                // Ulevel is turned into text by string concatenation. commentUserBean cannot be
                // null here because of the fill-in above.
                tv_level.setText(item.commentUserBean.Ulevel + "");
                //vip
                view.findViewById(R.id.iv_vip).setVisibility(item.commentUserBean.IsVip ? View.VISIBLE : View.GONE);
                DraweeTextView content = (DraweeTextView) view.findViewById(R.id.tv_content);
                // Landscape shows one content line, portrait shows two.
                content.setMaxLines(isPortrait ? 2 : 1);
                // A custom movement method on the content view handles taps on spans inside the
                // comment text.
                content.setMovementMethod(CustomMovementMethod.getInstance());
                CharSequence charSequence = item.contentSpan;
                content.setText(charSequence);
                //评论
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-评论", v);
                        listener.itemReply(item);
                    }
                });
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                // The timestamp is shown as text produced by DateHelper.getRencentTime.
                tv_time.setText(DateHelper.getInstance().getRencentTime(item.createtime));
                TextView tv_replyNumber = (TextView) view.findViewById(R.id.tv_reply);
                tv_replyNumber.setText(Utils.getStringByLongNumber(item.revertcount));
                // INVISIBLE instead of GONE keeps the row's layout steady when there are no
                // replies. The same holds for the praise count below.
                tv_replyNumber.setVisibility(item.revertcount > 0 ? View.VISIBLE : View.INVISIBLE);
                TextView tv_pariseNumber = (TextView) view.findViewById(R.id.tv_parise);
                tv_pariseNumber.setText(Utils.getStringByLongNumber(item.supportcount));
                tv_pariseNumber.setVisibility(item.supportcount > 0 ? View.VISIBLE : View.INVISIBLE);
                ImageView iv_parise = (ImageView) view.findViewById(R.id.iv_parise);
                // Only issupport == 1 shows the praised icon; any other value shows the
                // not-praised icon.
                iv_parise.setImageResource(item.issupport == 1 ? R.mipmap.icon_pinglun_yidianzan_xs : R.mipmap.icon_pinglun_dianzan_xs);
                tv_replyNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-评论", v);
                        listener.itemReply(item);
                    }
                });
                view.findViewById(R.id.ll_parise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        // Praise taps send their own label, "章节页尾-点赞", before calling itemPraise.
                        mActivity.sendUmengOnEvent("章节页尾-点赞", v);
                        listener.itemPraise(item, iv_parise, tv_pariseNumber);
                    }
                });
                view.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-评论", v);
                        listener.itemReply(item);
                    }
                });

                // Opening a profile does not depend on the listener. It starts UserHomeUpActivity
                // with the identifier string used for the avatar.
                View.OnClickListener userClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserHomeUpActivity.startActivity(mActivity, useridentifier);
                    }
                };
                avatar.setOnClickListener(userClick);
                tv_userName.setOnClickListener(userClick);
                // The row's divider is kept invisible but still takes its space. Both slots set it
                // the same way.
                line.setVisibility(View.INVISIBLE);
                //置顶
                view.findViewById(R.id.tv_top).setVisibility(item.istop == 1 ? View.VISIBLE : View.INVISIBLE);
                view.findViewById(R.id.ll_item).setVisibility(View.VISIBLE);
            } else {
                // A row with no comments hides its first slot entirely.
                view.findViewById(R.id.ll_item).setVisibility(View.GONE);
            }
            // Slot two is bound the same way as slot one, using the _1 ids. It is hidden when the
            // row holds only one comment, as in the last row of an odd-length list.
            if (bean.list.size() >= 2) {
                CommentBean item = bean.list.get(1);
                String useridentifier = String.valueOf(item.useridentifier);
                //头像
                SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.image_1);
                Utils.setDraweeImage(avatar, Utils.replaceHeaderUrl(useridentifier), 0, 0, true);
                //用户名称
                bean.list.get(1).commentUserBean = bean.list.get(1).commentUserBean == null ? new CommentUserBean() : bean.list.get(1).commentUserBean;
                if (TextUtils.isEmpty(bean.list.get(1).commentUserBean.Uname))
                    bean.list.get(1).commentUserBean.Uname = "User_" + useridentifier;
                String nickName = bean.list.get(1).commentUserBean.Uname;
                // The same 10-character cut as slot one: the first 10 characters plus "...".
                if (nickName.length() > 10) nickName = nickName.substring(0, 10) + "..."; //最大10个字
                TextView tv_userName = (TextView) view.findViewById(R.id.tv_userName_1);
                tv_userName.setText(nickName);
                //用户身份
                final SimpleDraweeView userFlag = view.findViewById(R.id.iv_user_flag_1);
                boolean isUserFlag;
                if (TextUtils.isEmpty(bean.list.get(1).commentUserBean.IdUrl)) {
                    userFlag.setVisibility(View.GONE);
                    isUserFlag = false;
                } else {
                    int width = PhoneHelper.getInstance().dp2Px(48);
                    int height = PhoneHelper.getInstance().dp2Px(20);
                    userFlag.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(userFlag, bean.list.get(1).commentUserBean.IdUrl, width, height, new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int width, int height, boolean isSuccess) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                if (!isSuccess) {
                                    userFlag.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    isUserFlag = true;

                }
                //徽章
                int count = item.userWearBadgeBean != null && !Utils.isEmpty(item.userWearBadgeBean.list) ? item.userWearBadgeBean.list.size() : 0;
                // These four badge views belong to slot two and are reset separately, so slot
                // one's badges do not affect them.
                helper.setVisibility(R.id.sdv_badge_1_1, View.GONE);
                helper.setVisibility(R.id.sdv_badge_1_2, View.GONE);
                helper.setVisibility(R.id.sdv_badge_1_3, View.GONE);
                helper.setVisibility(R.id.sdv_badge_1_4, View.GONE);
                if (count >= 1) {
                    helper.setVisibility(R.id.sdv_badge_1_1, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(0);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_1_1);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                if (count >= 2) {
                    helper.setVisibility(R.id.sdv_badge_1_2, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(1);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_1_2);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                if (count >= 3) {
                    helper.setVisibility(R.id.sdv_badge_1_3, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(2);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_1_3);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                if (count >= 4) {
                    helper.setVisibility(R.id.sdv_badge_1_4, View.VISIBLE);
                    UserWearBadgeBean.ListBean badgeBean = item.userWearBadgeBean.list.get(3);
                    SimpleDraweeView draweeView = helper.getView(R.id.sdv_badge_1_4);
                    Utils.setDraweeImage(draweeView, badgeBean.badge_image);
                }
                //动态调整名称长度
                int userFlagWidth = isUserFlag ? PhoneHelper.getInstance().dp2Px(30) : 0;//间隔左右
                int count2 = count > 4 ? 4 : count;
                int badgesWidth = PhoneHelper.getInstance().dp2Px(26) * count2;
                // This width is computed from slot two's own identity image and badge count, apart
                // from slot one.
                int maxWidth = PhoneHelper.getInstance().dp2Px(226) - userFlagWidth - badgesWidth;
                tv_userName.setMaxWidth(maxWidth);
                //手机型号
                helper.setText(R.id.tv_phone_type_1, item.device_tail);
                //等级
                TextView tv_level = (TextView) view.findViewById(R.id.tv_user_level_1);
                tv_level.setText(item.commentUserBean.Ulevel + "");
                //vip
                view.findViewById(R.id.iv_vip_1).setVisibility(item.commentUserBean.IsVip ? View.VISIBLE : View.GONE);
                DraweeTextView content = view.findViewById(R.id.tv_content_1);
                content.setMovementMethod(CustomMovementMethod.getInstance());
                // The line limit is set after the movement method here, the reverse of slot one;
                // both end with the same settings.
                content.setMaxLines(isPortrait ? 2 : 1);
                CharSequence charSequence = item.contentSpan;
                content.setText(charSequence);
                //评论
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-评论", v);
                        listener.itemReply(item);
                    }
                });
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time_1);
                tv_time.setText(DateHelper.getInstance().getRencentTime(item.createtime));
                TextView tv_replyNumber = (TextView) view.findViewById(R.id.tv_reply_1);
                tv_replyNumber.setText(Utils.getStringByLongNumber(item.revertcount));
                tv_replyNumber.setVisibility(item.revertcount > 0 ? View.VISIBLE : View.INVISIBLE);
                TextView tv_pariseNumber = (TextView) view.findViewById(R.id.tv_parise_1);
                tv_pariseNumber.setText(Utils.getStringByLongNumber(item.supportcount));
                tv_pariseNumber.setVisibility(item.supportcount > 0 ? View.VISIBLE : View.INVISIBLE);
                ImageView iv_parise = (ImageView) view.findViewById(R.id.iv_parise_1);
                iv_parise.setImageResource(item.issupport == 1 ? R.mipmap.icon_pinglun_yidianzan_xs : R.mipmap.icon_pinglun_dianzan_xs);
                tv_replyNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-评论", v);
                        listener.itemReply(item);
                    }
                });
                view.findViewById(R.id.ll_parise_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-点赞", v);
                        // The icon and count views passed here belong to slot two, so a praise
                        // updates only this comment.
                        listener.itemPraise(item, iv_parise, tv_pariseNumber);
                    }
                });
                view.findViewById(R.id.ll_item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        mActivity.sendUmengOnEvent("章节页尾-评论", v);
                        listener.itemReply(item);
                    }
                });

                View.OnClickListener userClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserHomeUpActivity.startActivity(mActivity, useridentifier);
                    }
                };
                avatar.setOnClickListener(userClick);
                tv_userName.setOnClickListener(userClick);
                line.setVisibility(View.INVISIBLE);
                //置顶
                view.findViewById(R.id.tv_top_1).setVisibility(item.istop == 1 ? View.VISIBLE : View.INVISIBLE);
                view.findViewById(R.id.ll_item_1).setVisibility(View.VISIBLE);
            } else {
                // GONE, not INVISIBLE, so a single-comment row takes only one slot's height.
                view.findViewById(R.id.ll_item_1).setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // The stack trace is printed and the exception is not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Left empty because setView attaches every listener each time a row is bound, capturing that
     * row's comments.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Stored only for visibility toggling in setMList and clear; the adapter never adds it to the
     * layout.
     */
    public void setEmptyView(View mLoadingView) {
        this.mLoadingView = mLoadingView;
    }

    /**
     * Shown for non-empty data and made INVISIBLE for empty data; null leaves the header alone.
     */
    public void setHeaderView(View view) {
        this.headerView = view;
    }


    /**
     * 两条评论数据解析显示 一次性解析（列表整体数据重新赋值）
     */
    private void analysisCommentBeanDatas(List<CommentBean> lists) {
        // Rows are built in a new list each call, so the old rows are replaced and never merged.
        List<ChapterFooterCommentBean> chapterFooterCommentBeans = new ArrayList<>();
        if (lists != null) {
            ChapterFooterCommentBean chapterFooterCommentBean = null;
            for (int i = 0; i < lists.size(); i++) {
                CommentBean commentBean = lists.get(i);
                // Each even index opens a new row. Example: 5 comments give rows [0,1], [2,3] and
                // [4], and the last row's second slot is hidden in setView.
                if (i % 2 == 0) {
                    chapterFooterCommentBean = new ChapterFooterCommentBean(new ArrayList<CommentBean>());
                    chapterFooterCommentBeans.add(chapterFooterCommentBean);
                }
                // The null checks guard the first pass; a row exists from index 0 on, so in
                // practice the add always runs.
                if (chapterFooterCommentBean != null && chapterFooterCommentBean.list != null)
                    chapterFooterCommentBean.list.add(commentBean);
            }
        }
        // The base adapter's setList takes the whole paired list, and the rows are then bound
        // through setView.
        setList(chapterFooterCommentBeans);
    }
}
