/*
 * Binds a grouped RecyclerView of comments with an optional header: an Integer group value selects
 * either a section title bar or a fold bar, each CommentBean child becomes either a comment row or
 * an ad slot, and a header bean that is a GameDetailBean draws a rating histogram. Row taps,
 * replies, likes and sorting are forwarded to an ItemClickListener set by the host. Copy, delete,
 * report and rating are handled here by calling into the hosting Activity. Ad rows share one
 * fetched list cached in advList until reSet clears it, and each long-press popup adds a
 * RecyclerView scroll listener that its dismiss handler removes again.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.ChildrenCommentBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.GameDetailBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CommentOperatePopMenuView;
import com.raldazo.icartoon.view.dialog.GameScoreDialog;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type arguments match the overridden binders: CommentBean for child rows, Integer for group rows,
 * Object for header and footer beans.
 */
public class NewCommentGroupAdapter extends CanRVHFAdapter<CommentBean, Integer, Object, Object> {

    /**
     * May be null; every forwarding click handler checks it first, so those actions do nothing
     * until setItemClickListener is called.
     */
    private ItemClickListener listener;

    /**
     * Prefix put before the first comment image path in setLettersImage; stays empty when no user
     * or community data existed at construction.
     */
    private String imageDomain = "";

    /**
     * Suffix appended after that image path; empty under the same conditions as imageDomain.
     */
    private String imagelimit = "";

    /**
     * When true, setGroupView hides the fold bar for group value 3.
     */
    private boolean spreadType; //收起还是最新动态

    /**
     * Gate for sortComments; while false, sort requests are ignored.
     */
    private boolean sortEnable;

    /**
     * Toggled by sortComments; the host reads it through isAsc() to decide the order.
     */
    private boolean isAsc;

    /**
     * Raw ad objects from the most recent feed callback, shared by every ad row and picked by
     * sdkAdvPosition modulo the list size.
     */
    private List advList;
    /**
     * Total shown in the section title; zero selects a string without a number.
     */
    private long commentCount;

    /**
     * 是否是章节评论
     */
    private boolean isChapterComment;

    /**
     * Set once the fold bar is tapped and never cleared in this class.
     */
    private boolean isWaterTitleGone = false;

    public void setSpreadType(boolean spreadType) {
        this.spreadType = spreadType;
    }

    public boolean isSpreadType() {
        return spreadType;
    }

    /**
     * Flips isAsc before asking the listener, so the listener already sees the new order; a true
     * return undoes the flip. Example: isAsc false, onCommentsSort returns true, and isAsc ends
     * false again. In both cases the list is redrawn.
     */
    public void sortComments(View view) {
        if (!sortEnable)
            return;

        if (listener == null)
            return;

        isAsc = !isAsc;

        if (listener.onCommentsSort(view)) {
            isAsc = !isAsc;
        }
        notifyDataSetChanged();
    }


    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setSortEnable(boolean sortEnable) {
        this.sortEnable = sortEnable;
    }

    /**
     * Left empty because the constructor passes 0 as the last layout id.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int footerPosition, Object footerBean) {

    }


    /**
     * Image domain and limit are read only here, so a later login does not change them for this
     * adapter. The primary-colour tinted arrow is built once and reused by every row's reply-count
     * line.
     */
    public NewCommentGroupAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_new_no_empty, R.layout.item_comment_group_new, R.layout.item_game_comment_header, 0);
        initImageDomain();
        drawable = Utils.tintDrawable(mContext.getResources().getDrawable(R.mipmap.icon_dialog_zcjt1), mContext.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Leaves both fields at their empty defaults when there is no user or no community data.
     */
    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imagelimit = userBean.community_data.imagelimit;
        }
    }

    /**
     * Ad rows (sdkType 1 or 2) either collapse entirely or show an ad container. Every other row
     * fills the comment layout and resets each view whose state a recycled holder might carry over
     * from an earlier bean.
     */
    @Override
    protected void setChildView(CanHolderHelper helper, int groupPosition, int childPosition, CommentBean commentBean) {
        View ll_item = helper.getView(R.id.ll_item);
        // Restored first because an earlier ad row bound to this holder may have hidden the whole
        // item view.
        helper.getConvertView().setVisibility(View.VISIBLE);
        // If the ad lock is on, the row view is GONE but still occupies an adapter position.
        if (commentBean.sdkType == 1 || commentBean.sdkType == 2) {//广告
            //判断开关
            if (AdvUpHelper.getInstance().isCardAdbLock()) {//广告开关，true是关闭
                helper.getConvertView().setVisibility(View.GONE);
            } else {//广告开关开启
                helper.setVisibility(R.id.ll_item, View.GONE);
                helper.setVisibility(R.id.fl_ad, View.VISIBLE);
                helper.setVisibility(R.id.ll_ad, View.VISIBLE);
                ViewGroup viewGroup = helper.getView(R.id.fl_ad);
                // The CommentBean is wrapped so addAdv can read sdkAdvPosition and pass the bean
                // on to the ad view builder.
                addAdv(new OpenAdvBean(commentBean), viewGroup);
            }
        } else {//正常
            helper.setVisibility(R.id.ll_item, View.VISIBLE);
            helper.setVisibility(R.id.ll_ad, View.GONE);
            helper.setVisibility(R.id.fl_ad, View.GONE);
            OnClickListener onHeaderClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(commentBean.useridentifier));
                }
            };

            // Comments with ssidtype 0 inside a BaseActivity get the CommentOperatePopMenuView
            // menu; all others get the copy/delete/report popup. Returning true consumes the
            // press, so the click listener on the same view does not also fire.
            OnLongClickListener onLongClickListener = new OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    if (commentBean.ssidtype == 0 && mContext instanceof BaseActivity) {
                        showTipPopupWindowUp((BaseActivity) mContext, commentBean, ll_item);
                        return true;
                    }

                    showTipPopupWindow(commentBean, ll_item, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The ids match the three options wired in showTipPopupWindow, which
                            // dismisses the popup before forwarding the click here.
                            int i = v.getId();
                            if (i == R.id.tip_text1) {
                                ClipboardManager cmb = (ClipboardManager) mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                // The lazy pattern removes each "[url:...]" token up to its first
                                // closing bracket, e.g. "nice[url:x1]!" is copied as "nice!".
                                cmb.setPrimaryClip(ClipData.newPlainText("text",
                                        commentBean.content.replaceAll("\\[url:[\\S]+?\\]", "")));
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);

                            } else if (i == R.id.tip_text2) {
                                // Delete is done only by these two host activities; in any other
                                // host the tap just closes the popup.
                                if (mContext instanceof NewCommentActivity) {
                                    ((NewCommentActivity) mContext).commentDel(commentBean);
                                    return;
                                }
                                if (mContext instanceof GameDetailActivity) {
                                    ((GameDetailActivity) mContext).commentDel(commentBean);
                                    return;
                                }
                            } else if (i == R.id.tip_text3) {
                                // A zero id is sent to the report screen as null rather than "0".
                                String id = null;
                                if (commentBean != null && commentBean.id != 0) {
                                    id = String.valueOf(commentBean.id);
                                }
                                InformationReportActivity.startActivity(mContext, id, 2);

                            }

                        }
                    });

                    return true;
                }
            };

            OnClickListener onReplyClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;

                    listener.itemReply(commentBean, v);
                }
            };

            OnClickListener onItemClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;

                    listener.onClickContent(commentBean, v);
                }
            };


            OnClickListener onPariseClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;

                    listener.itemPraise(commentBean, v);
                }
            };

            SimpleDraweeView simpleDraweeView = helper.getView(R.id.image);
            // The avatar URL comes only from the user id, not from any field of commentUserBean.
            Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl(String.valueOf(commentBean.useridentifier)), 0, 0, true);

            // Must run before setBadgeView, because it fills commentUserBean, and setBadgeView
            // reads that field when sizing the badge area.
            setCommentUserInfo(helper, commentBean);
            TextView tv_content = helper.getTextView(R.id.tv_content);
            // Lets clickable spans inside the prepared contentSpan react to taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(commentBean.contentSpan);
            helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentYearTime((commentBean.createtime)));

            // A positive istop shows tv_god_comment, and setBadgeView reserves extra width for
            // that mark.
            if (commentBean.istop > 0) {
                helper.setVisibility(R.id.tv_god_comment, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tv_god_comment, View.GONE);
            }

            helper.setText(R.id.tv_device, commentBean.device_tail);

            setBadgeView(helper, commentBean);

            // Both preview lines are hidden first so that a recycled holder shows no stale
            // replies; then at most two of the loaded child comments are filled in. If revertcount
            // is non-zero but no children are loaded, the inner else hides the whole reply block.
            if (commentBean.revertcount != 0 || !Utils.isEmpty(commentBean.childrenCommentBeans)) {
                helper.setVisibility(R.id.ll_content_reply, View.VISIBLE);
                helper.setVisibility(R.id.tv_content_reply1, View.GONE);
                helper.setVisibility(R.id.tv_content_reply2, View.GONE);
                if (Utils.isNotEmpty(commentBean.childrenCommentBeans)) {
                    if (commentBean.childrenCommentBeans.size() > 0) {
                        ChildrenCommentBean childrenCommentBean = commentBean.childrenCommentBeans.get(0);
                        TextView textView = helper.getTextView(R.id.tv_content_reply1);
                        textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(childrenCommentBean.contentSpan);
                        textView.setOnClickListener(onReplyClickListener);
                    }
                    if (commentBean.childrenCommentBeans.size() > 1) {
                        ChildrenCommentBean childrenCommentBean = commentBean.childrenCommentBeans.get(1);
                        TextView textView = helper.getTextView(R.id.tv_content_reply2);
                        textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(childrenCommentBean.contentSpan);
                        textView.setOnClickListener(onReplyClickListener);
                    }
                } else {
                    helper.setVisibility(R.id.ll_content_reply, View.GONE);
                }
                // The total line appears only above two replies, e.g. revertcount 5 shows the
                // number 5 formatted by getStringByLongNumber. With exactly two, the previews
                // alone are shown.
                if (commentBean.revertcount > 2) {
                    helper.setVisibility(R.id.ll_content_reply_count, View.VISIBLE);
                    helper.setText(R.id.tv_content_reply_count, mContext.getString(R.string.new_circle_comment_sum_all, Utils.getStringByLongNumber(commentBean.revertcount)));
                    helper.setImageDrawable(R.id.tv_content_reply_arrow, drawable);
                } else {
                    helper.setVisibility(R.id.ll_content_reply_count, View.GONE);
                }


            } else {
                helper.setVisibility(R.id.ll_content_reply, View.GONE);
            }

            // Attached even when the block is hidden, so a recycled holder always gets this row's
            // bean.
            helper.getView(R.id.ll_content_reply).setOnClickListener(onReplyClickListener);

            helper.setVisibility(R.id.tv_floor, View.GONE);

            // INVISIBLE rather than GONE keeps the like area's width when the count is zero or
            // negative. The text is still set below.
            if (commentBean.supportcount <= 0) {
                helper.setVisibility(R.id.tv_parise, View.INVISIBLE);
            } else {
                helper.setVisibility(R.id.tv_parise, View.VISIBLE);
            }
            helper.setText(R.id.tv_parise, Utils.getStringByLongNumber(commentBean.supportcount));
            helper.getView(R.id.ll_parise).setOnClickListener(onPariseClickListener);
            simpleDraweeView.setOnClickListener(onHeaderClickListener);
            helper.getView(R.id.tv_userName).setOnClickListener(onHeaderClickListener);
            ll_item.setOnLongClickListener(onLongClickListener);
            tv_content.setOnLongClickListener(onLongClickListener);
            tv_content.setOnClickListener(onItemClickListener);
            ll_item.setOnClickListener(onItemClickListener);

            OnClickListener chapterInfoClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    listener.itemChapterInfo(commentBean);

                }
            };
            // The chip shows only when relateInfo has text and the adapter is not in
            // chapter-comment mode. Otherwise its listener and text are cleared so a recycled row
            // cannot open another comment's chapter.
            if (!TextUtils.isEmpty(commentBean.relateInfo) && !isChapterComment) {
                helper.setVisibility(R.id.tv_chapter_info, View.VISIBLE);
                helper.getView(R.id.tv_chapter_info).setOnClickListener(chapterInfoClickListener);
                helper.setText(R.id.tv_chapter_info, commentBean.relateInfo);
            } else {
                helper.setVisibility(R.id.tv_chapter_info, View.INVISIBLE);
                helper.getView(R.id.tv_chapter_info).setOnClickListener(null);
                helper.setText(R.id.tv_chapter_info, "");
            }
            // issupport equal to 1 means the viewer liked this comment. The liked icon depends on
            // the platform check, while the unliked icon is shared.
            if (1 == commentBean.issupport) {
                if (PlatformBean.isSmh()) {
                    helper.setImageResource(R.id.iv_parise, R.mipmap.smh_icon_pinglun_yidianzan_xs);
                } else {
                    helper.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_yidianzan_xs);
                }
                helper.setTextColorRes(R.id.tv_parise, R.color.colorPrimary);
            } else {
                helper.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_dianzan_xs);
                helper.setTextColorRes(R.id.tv_parise, R.color.colorBlueAFB9BC);
            }
            setLettersImage(helper, commentBean);
            helper.setVisibility(R.id.line, View.GONE);

        }


    }

    /**
     * Shows up to four worn badges; any badges past four are ignored, because the loop runs over
     * the four fixed views. It also reserves room to the right of the user name.
     */
    private void setBadgeView(CanHolderHelper helper, CommentBean commentBean) {
        UserWearBadgeBean userWearBadgeBean = commentBean.userWearBadgeBean;
        List<SimpleDraweeView> badgeList = new ArrayList();
        SimpleDraweeView ivBadge1 = helper.getView(R.id.sdv_badge_1);
        SimpleDraweeView ivBadge2 = helper.getView(R.id.sdv_badge_2);
        SimpleDraweeView ivBadge3 = helper.getView(R.id.sdv_badge_3);
        SimpleDraweeView ivBadge4 = helper.getView(R.id.sdv_badge_4);
        badgeList.add(ivBadge1);
        badgeList.add(ivBadge2);
        badgeList.add(ivBadge3);
        badgeList.add(ivBadge4);
        int count = 0;
        // count stays 0 when the badge bean or its list is null or empty, which also disables the
        // badge click.
        if (userWearBadgeBean != null && Utils.isNotEmpty(userWearBadgeBean.list)) {
            count = userWearBadgeBean.list.size();
        }

        LinearLayout ll_badge = helper.getView(R.id.ll_badge);
        TextView textView = helper.getView(R.id.tv_userName);
        if (count == 0) {
            ll_badge.setOnClickListener(null);
        } else {
            // A logged-out viewer is sent to login with request code 101 instead of the badge
            // page.
            ll_badge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    String targetUserId = String.valueOf(commentBean.useridentifier);
                    String userName = commentBean.commentUserBean != null ? commentBean.commentUserBean.Uname : "";
                    String headUrl = Utils.replaceHeaderUrl(targetUserId);
                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, mContext, 101);
                        return;
                    }
                    UserBadgeActivity.startActivity(mContext, targetUserId, userName, headUrl, userBean);
                }
            });
        }

        // 用户名右侧预留给等级、置顶标记和徽章的宽度
        int width = 0;
        // Reserved widths: 38dp for level, 36dp for the top mark, 30dp for the first badge and
        // 26dp for each further one. Example: a pinned author with two badges gets 38+36+30+26 =
        // 130dp.
        if (commentBean.commentUserBean != null) {
            width += PhoneHelper.getInstance().dp2Px(38);
        }
        if (commentBean.istop > 0) {
            width += PhoneHelper.getInstance().dp2Px(36);
        }
        if (count > 0) {
            width += PhoneHelper.getInstance().dp2Px(30);
        }
        if (count > 1) {
            width += PhoneHelper.getInstance().dp2Px(26);
        }
        if (count > 2) {
            width += PhoneHelper.getInstance().dp2Px(26);
        }
        if (count > 3) {
            width += PhoneHelper.getInstance().dp2Px(26);
        }
        // The same width is used as the name's right padding and as the badge container's width,
        // so the badges sit in the space kept free after the name.
        textView.setPadding(0, 0, width, 0);
        ll_badge.getLayoutParams().width = width;


        for (int i = 0; i < badgeList.size(); i++) {
            SimpleDraweeView simpleDraweeView = badgeList.get(i);
            if (i < count) {
                Utils.setDraweeImage(simpleDraweeView, userWearBadgeBean.list.get(i).badge_image);
                simpleDraweeView.setVisibility(View.VISIBLE);
            } else {
                simpleDraweeView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Tinted arrow built in the constructor and used by setChildView for the reply-count line.
     */
    private Drawable drawable;

    /**
     * Value 3 renders the fold bar; 1 and 2 render the hot or top section title. Any other value
     * skips setting tv_title_type, so a recycled view keeps its earlier text.
     */
    @Override
    protected void setGroupView(CanHolderHelper helper, int groupPosition, int childPosition, Integer s) {
        if (s != 3) {
            TextView tvTitleType = helper.getTextView(R.id.tv_title_type);
            if (s == 1) {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_hot));
            } else if (s == 2) {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_top));
            }

            helper.setVisibility(R.id.ll_group_normal, View.VISIBLE);
            helper.setVisibility(R.id.ll_group_fold, View.GONE);

            // The tapped title view is passed out so the host can anchor its popup to it.
            helper.getView(R.id.ll_title_type).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    listener.onClickPopup(tvTitleType);
                }
            });

            if (commentCount == 0) {
                helper.setText(R.id.tv_comments, mContext.getString(R.string.comment_comments_count_no_number));
            } else {
                helper.setText(R.id.tv_comments, mContext.getString(R.string.comment_comments_count, Utils.getStringByLongNumber(commentCount)));
            }

        } else {
            // The empty-state view is hidden on every bind of this group, so only the fold bar can
            // appear here.
            helper.setVisibility(R.id.ll_group_normal, View.GONE);
            // 空状态不显示提示文字
            helper.setVisibility(R.id.ll_empty, View.GONE);
            // spreadType true hides the fold bar entirely, so there is nothing left to tap.
            if (spreadType) {
                helper.setVisibility(R.id.ll_group_fold, View.GONE);
            } else {
                helper.setVisibility(R.id.ll_group_fold, View.VISIBLE);
                helper.getView(R.id.ll_group_fold).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null)
                            return;

                        // Set before the callback so the host can read isWaterTitleGone() while it
                        // handles the fold.
                        isWaterTitleGone = true;
                        listener.itemFoldOr();
                    }
                });
            }
        }

    }

    /**
     * Only a GameDetailBean header is drawn; any other header bean leaves the header layout as
     * inflated.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int headerPosition, Object headerBean) {

        if (headerBean instanceof GameDetailBean) {
            GameDetailBean gameDetailBean = (GameDetailBean) headerBean;
            helper.setText(R.id.tv_score, Utils.formatScore(gameDetailBean.pingfen));
            List<Long> list = new ArrayList<>();
            list.add(gameDetailBean.pingfen_1);
            list.add(gameDetailBean.pingfen_2);
            list.add(gameDetailBean.pingfen_3);
            list.add(gameDetailBean.pingfen_4);
            list.add(gameDetailBean.pingfen_5);
            // Bars scale to the largest of the five counts, with that count filling the full 75dp.
            // max is clamped to 1 so that all-zero counts give zero-width bars instead of dividing
            // by zero.
            long max = Collections.max(list);
            if (max <= 0) {
                max = 1;
            }
            int proportion1Width = PhoneHelper.getInstance().dp2Px(75);
            int proportionHeight = PhoneHelper.getInstance().dp2Px(5);
            // The long division truncates. Example with 75dp = 150px and counts 10, 5, 0, 0, 20:
            // max is 20 and the widths are 75, 37, 0, 0 and 150 px.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (proportion1Width * gameDetailBean.pingfen_1 / max), proportionHeight);
            helper.getView(R.id.view_line_score_1).setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (proportion1Width * gameDetailBean.pingfen_2 / max), proportionHeight);
            helper.getView(R.id.view_line_score_2).setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (proportion1Width * gameDetailBean.pingfen_3 / max), proportionHeight);
            helper.getView(R.id.view_line_score_3).setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int) (proportion1Width * gameDetailBean.pingfen_4 / max), proportionHeight);
            helper.getView(R.id.view_line_score_4).setLayoutParams(layoutParams4);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((int) (proportion1Width * gameDetailBean.pingfen_5 / max), proportionHeight);
            helper.getView(R.id.view_line_score_5).setLayoutParams(layoutParams5);

            helper.setText(R.id.tv_score_1, mContext.getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(gameDetailBean.pingfen_1)));
            helper.setText(R.id.tv_score_2, mContext.getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(gameDetailBean.pingfen_2)));
            helper.setText(R.id.tv_score_3, mContext.getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(gameDetailBean.pingfen_3)));
            helper.setText(R.id.tv_score_4, mContext.getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(gameDetailBean.pingfen_4)));
            helper.setText(R.id.tv_score_5, mContext.getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(gameDetailBean.pingfen_5)));

            // Rating works only when the host is GameDetailActivity; a successful score calls
            // setScore(true) on it.
            helper.getView(R.id.ll_score).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof GameDetailActivity) {
                        GameDetailActivity gameDetailActivity = (GameDetailActivity) mContext;
                        GameScoreDialog gameScoreDialog = new GameScoreDialog(mContext, String.valueOf(gameDetailBean.id));
                        gameScoreDialog.setOnScoreSuccessListener(new GameScoreDialog.OnScoreSuccessListener() {
                            @Override
                            public void onScoreSuccessCallBack() {
                                gameDetailActivity.setScore(true);
                            }
                        }).show();
                    }
                }
            });
        }

    }


    /**
     * images holds a JSON array of path strings, and only the first entry is shown or previewed. A
     * null or empty result hides both image views.
     */
    private void setLettersImage(CanHolderHelper helper, CommentBean commentBean) {

        List<String> list = JSON.parseArray(commentBean.images, String.class);

        if (list == null || list.size() == 0) {
            helper.setVisibility(R.id.fl_image, View.GONE);
            helper.setVisibility(R.id.image_one, View.GONE);
            return;
        }

        helper.setVisibility(R.id.fl_image, View.VISIBLE);
        helper.setVisibility(R.id.image_one, View.VISIBLE);


        SimpleDraweeView imageOne = helper.getView(R.id.image_one);


        String url = list.get(0);
        String url1 = url;
        // Anything from the first '&' on is dropped before wrapping, e.g. "p/a.jpg&w=9" becomes
        // imageDomain + "p/a.jpg" + imagelimit.
        int indexOf = url.indexOf("&");

        if (indexOf >= 0 && indexOf < url.length()) {
            url1 = url.substring(0, indexOf);
        }
        url = imageDomain + url1 + imagelimit;

        Utils.setCommentImageUpdate(imageOne, url);

        // Copied into an effectively final local so the click listener can capture it.
        String finalUrl = url;
        imageOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> l1 = new ArrayList<>();
                l1.add(finalUrl);

                // The preview screen gets a one-element list holding the same URL that was shown
                // in the row.
                Intent intent = new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", (ArrayList<String>) l1);
                Utils.startActivityScale(v, mContext, intent);

            }
        });

    }

    /**
     * Builds a 124x46dp popup whose report option is always shown and whose delete option appears
     * only when the comment author's id equals the logged-in Uid. Each option dismisses the popup
     * and then forwards the click. Any Throwable during setup is logged and null is returned.
     */
    private PopupWindow showTipPopupWindow(CommentBean commentBean, View v, OnClickListener onClickListener) {

        try {
            View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);

            PopupWindow popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);

            TextView tip_text3 = contentView.findViewById(R.id.tip_text3);
            tip_text3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onClickListener.onClick(v);
                }
            });
            tip_text3.setVisibility(View.VISIBLE);
            View line_report = contentView.findViewById(R.id.line_report);
            line_report.setVisibility(View.VISIBLE);


            TextView tip_text1 = contentView.findViewById(R.id.tip_text1);
            tip_text1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onClickListener.onClick(v);
                }
            });
            TextView tip_text2 = contentView.findViewById(R.id.tip_text2);
            View line2 = contentView.findViewById(R.id.line);
            UserBean userBean = App.getInstance().getUserBean();
            // Uid is parsed with Integer.valueOf; if that throws, the outer catch returns null and
            // no popup is shown.
            if (userBean != null && commentBean.useridentifier == Integer.valueOf(userBean.Uid)) {
                tip_text2.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tip_text2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        onClickListener.onClick(v);
                    }
                });
            } else {
                tip_text2.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            // The comment text is highlighted while the popup is open and set back to transparent
            // on dismiss. A row without tv_content skips both steps.
            View view = v.findViewById(R.id.tv_content);
            // Any scroll closes the popup. The dismiss listener removes this scroll listener, so
            // repeated long presses do not pile up listeners on the RecyclerView.
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    popupWindow.dismiss();
                }
            };
            mRecyclerView.addOnScrollListener(scrollListener);

            popupWindow.setOnDismissListener(() -> {
                mRecyclerView.removeOnScrollListener(scrollListener);
                if (view == null) {
                    return;
                }
                view.setBackgroundResource(R.color.colorTransparent);
            });

            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it while the popup stays non-focusable.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            // Returning false lets every touch reach the popup's normal handling.
            popupWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;

                }
            });
            // 显示PopupWindow
            try {
                // The x offset is half the screen width minus half the popup width, e.g. 1080px
                // screen and 372px popup give 354. The y offset of minus the anchor height lifts
                // the popup to the anchor's top edge.
                popupWindow.showAsDropDown(v, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -v.getHeight());
                if (view == null) {
                    return popupWindow;
                }
                view.setBackgroundResource(R.color.themeBg);
            } catch (Exception e) {
                e.printStackTrace();
                mRecyclerView.removeOnScrollListener(scrollListener);
                if (view == null) {
                    return popupWindow;
                }
                view.setBackgroundResource(R.color.colorTransparent);
            }

            return popupWindow;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes defaults back into the bean: a missing commentUserBean is created, and an empty name
     * becomes "User_" plus the id, e.g. useridentifier 42 becomes "User_42". The level and
     * identity flag are drawn from that object.
     */
    private void setCommentUserInfo(CanHolderHelper helper, CommentBean bean) {
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }
        String name = bean.commentUserBean.Uname;
        helper.setText(R.id.tv_userName, name);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_user_flag);
        TextView textView = helper.getView(R.id.tv_user_level);

        if (bean.commentUserBean != null) {
            textView.setText(String.valueOf(bean.commentUserBean.Ulevel));
            textView.setVisibility(View.VISIBLE);

            // 30x10dp is passed as the default flag size to setDraweeImage.
            int defaultWidth = PhoneHelper.getInstance().dp2Px(30);
            int defaultHeight = PhoneHelper.getInstance().dp2Px(10);
            if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
                simpleDraweeView.setVisibility(View.GONE);
            } else {
                simpleDraweeView.setVisibility(View.VISIBLE);
                // If the flag image fails to load, the callback hides the view so no empty box is
                // left.
                Utils.setDraweeImage(simpleDraweeView, bean.commentUserBean.IdUrl, defaultWidth, defaultHeight, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isSuc) {
                        if (mContext != null && !isSuc) {
                            simpleDraweeView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            textView.setVisibility(View.GONE);
            simpleDraweeView.setVisibility(View.GONE);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Destroys the cached ad objects (failures are only logged) and drops the list, so the next ad
     * row starts a new fetch.
     */
    public void reSet() {
        try {
            AddViewUtils.destroy(advList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        advList = null;
    }

    /**
     * Uses the cached list when it has entries, otherwise fetches one. While the list is still
     * empty, every ad row bound starts its own fetch.
     */
    private void addAdv(OpenAdvBean openAdvBean, ViewGroup viewGroup) {
        if (advList == null || advList.isEmpty()) {
            refreshAdv(openAdvBean, viewGroup);
        } else {
            // The modulo spreads ad rows over the cached ads, e.g. sdkAdvPosition 5 with 3 ads
            // picks index 2.
            Object object = advList.get(openAdvBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, object, viewGroup, openAdvBean);
        }
    }

    /**
     * Callbacks this adapter raises from rows and bars. onCommentsSort's return value decides
     * whether sortComments keeps its toggle.
     */
    public interface ItemClickListener {

        void onClickPopup(View v);

        void showHotComments(View v);

        void itemFoldOr();

        boolean onCommentsSort(View tvSort);

        void itemReply(CommentBean commentBean, View v);

        void onClickContent(CommentBean commentBean, View v);

        void itemPraise(CommentBean commentBean, View view);

        void itemChapterInfo(CommentBean commentBean);
    }

    /**
     * Casts mContext to Activity, so a non-Activity context fails here with a ClassCastException.
     * The callback overwrites advList with whatever list arrives, including null or empty, and
     * then fills only the row that asked.
     */
    private void refreshAdv(OpenAdvBean openAdvBean, ViewGroup viewGroup) {

        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                advList = list;
                if (advList == null || advList.isEmpty()) {
                    return;
                }
                Object object = list.get(openAdvBean.sdkAdvPosition % advList.size());
                AddViewUtils.addView(mContext, object, viewGroup, openAdvBean);
            }
        }, openAdvBean);
    }

    /**
     * @param chapterComment 是否是章节评论
     */
    public void setChapterComment(boolean chapterComment) {
        isChapterComment = chapterComment;
    }

    /**
     * Richer menu used for ssidtype 0 comments. It reuses the scroll-dismiss and highlight
     * handling from showTipPopupWindow and centres a 248dp-wide view.
     */
    private PopupWindow showTipPopupWindowUp(BaseActivity activity, CommentBean commentBean, View v) {

        try {
            CommentOperatePopMenuView contentView = new CommentOperatePopMenuView(activity, "TYPE_COMMIC", commentBean.ssid, commentBean);

            contentView.setIrreStr(R.string.del_ctcle_reason_irrelevant_comic);

            View view = v.findViewById(R.id.tv_content);
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    contentView.dismiss();
                }
            };
            // Removed again by the dismiss listener below, or in the catch if showing fails.
            mRecyclerView.addOnScrollListener(scrollListener);

            contentView.setOnDismissListener(() -> {
                mRecyclerView.removeOnScrollListener(scrollListener);
                if (view == null) {
                    return;
                }
                view.setBackgroundResource(R.color.colorTransparent);
            });

            // 显示PopupWindow
            try {
                // Same centring rule as the simple popup, e.g. a 1080px screen with a 744px menu
                // gives 540 - 372 = 168.
                contentView.showAsDropDown(v, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(248) / 2, -v.getHeight());
                if (view == null) {
                    return contentView;
                }
                view.setBackgroundResource(R.color.themeBg);
            } catch (Exception e) {
                e.printStackTrace();
                mRecyclerView.removeOnScrollListener(scrollListener);
                if (view == null) {
                    return contentView;
                }
                view.setBackgroundResource(R.color.colorTransparent);
            }

            return contentView;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stays true once the fold bar has been tapped on this adapter instance.
     */
    public boolean isWaterTitleGone() {
        return isWaterTitleGone;
    }
}
