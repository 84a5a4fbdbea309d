/*
 * Binds a two-level list of novel comments: group headers (type 1 is the hot group, any other
 * value the newest group) with comment rows under each. A comment row shows an avatar, a user name
 * with an optional badge, content with clickable spans, the time, reply and like counts, badges
 * and an optional ad slot. Taps and long presses go to the one ItemClickListener given to
 * setItemClickListener, and that listener does the replying, liking, deleting and re-sorting.
 * sortComments and the sort icon in the newest header share the isAsc flag. Each toggles it and
 * lets onCommentsSort returning true undo the toggle. A long press opens a small action popup
 * above the row, which closes when the list scrolls.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.helper.adsdk.toutiao.NewBannerHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.novel.model.NovelUserBean;

import java.util.List;

/**
 * 小说评论返回数据结构: 组 -> 评论(回复)列表
 * <p>
 * 表现形式: 最新/最热评论 -> 评论列表
 */
public class NovelCommentGroupAdapter extends CanRVHFAdapter<CommentBean, Integer, Object, Object> {
    /**
     * Read by isAsc() and used to pick the header's sort icon. It starts false (descending) and
     * only sortComments or the header icon click change it.
     */
    private boolean isAsc;          // 评论排序方式
    /**
     * When true, the chapter info label on each row is not clickable, even when it has text.
     */
    private boolean isChapter;

    public NovelCommentGroupAdapter(RecyclerView recyclerView, boolean isChapter) {
        // Comment rows use novel_item_comment and group headers use novel_view_comment_group.
        super(recyclerView, R.layout.novel_item_comment, R.layout.novel_view_comment_group, 0, 0);
        this.isChapter = isChapter;
    }


    /**
     * 排序评论方式(最新评论)
     */
    public void sortComments() {
        // With no listener nothing changes, not even the flag.
        if (listener == null) {
            return;
        }
        // The flag flips before the listener runs, so onCommentsSort sees the new order through
        // isAsc(). If it returns true the flip is undone. Example: isAsc false becomes true, the
        // listener returns true, and isAsc is false again. A full rebind follows so the header
        // icon matches the final value.
        isAsc = !isAsc;
        if (listener.onCommentsSort()) {
            isAsc = !isAsc;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取排序之后的状态(true 正序, false 倒序)
     */
    public boolean isAsc() {
        return isAsc;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int groupPosition, int childPosition, final CommentBean bean) {
        final View itemView = helper.getView(R.id.ll_item);
        final View hotMoreView = helper.getView(R.id.ll_hot_comment_more);
        // 组类型 1 为热门评论
        if (1 == getGroupItem(groupPosition).intValue() && childPosition == getChildItemCount(groupPosition) - 1) {
            hotMoreView.setVisibility(View.VISIBLE);
            hotMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    Utils.noMultiClick(v);
                    listener.showHotComments();
                }
            });
        } else {
            hotMoreView.setVisibility(View.GONE);
        }

        // The ad slot shows only when card ads are not locked and sdkType is 1 or 2. The banner is
        // loaded only when the context is an Activity, so with any other context the slot is
        // visible but left empty.
        if (!AdvUpHelper.getInstance().isCardAdbLock() && (bean.sdkType == 1 || bean.sdkType == 2)) {
            helper.setVisibility(R.id.fl_ad, View.VISIBLE);
            helper.setVisibility(R.id.ll_ad, View.VISIBLE);
            ViewGroup adsView = (ViewGroup) helper.getView(R.id.fl_ad);
            if (mContext instanceof Activity) {
                NewBannerHelper.getInstance().setBanner((Activity) mContext, new OpenAdvBean(bean), adsView);
            }
        } else {
            helper.setVisibility(R.id.fl_ad, View.GONE);
            helper.setVisibility(R.id.ll_ad, View.GONE);
        }

        // One long-click listener serves both the whole row and the content text. The popup's
        // buttons call back into the click handler below, and each button is told apart by its
        // view id.
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTipPopupWindow(bean, itemView, new View.OnClickListener() {
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tip_text1) {
                            ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Removes every [url:...] marker before copying, matching lazily up to
                            // the first closing bracket. For example "hi [url:abc] there" is
                            // copied as "hi  there".
                            clip.setPrimaryClip(ClipData.newPlainText("text", bean.content.replaceAll("\\[url:[\\S]+?\\]", "")));
                            PhoneHelper.getInstance().show(R.string.msg_copy_success);
                        } else if (id == R.id.tip_text2) {
                            if (listener != null) {
                                listener.itemDelete(bean);
                            }
                        } else if (id == R.id.tip_text3) {
                            String commentId = null;
                            // A comment with id 0 is reported with a null id rather than "0".
                            if (bean != null && bean.id != 0) {
                                commentId = String.valueOf(bean.id);
                            }
                            InformationReportActivity.startActivity(mContext, commentId, 2);
                        }
                    }
                });
                return true;
            }
        };

        final View.OnClickListener replyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemReply(bean);
            }
        };

        final View.OnClickListener praiseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemPraise(bean);
            }
        };
        final View.OnClickListener chapterInfoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemChapterInfo(bean);
            }
        };
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.image);
        // The avatar URL is built from the commenter's identifier, not from a URL field.
        Utils.setDraweeImage(draweeView, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
        // Explicitly clears any click listener left on a recycled view. The name and time labels
        // get the same treatment.
        draweeView.setOnClickListener(null);
        setCommentUserInfo(helper, bean);
        final TextView textView = helper.getTextView(R.id.tv_content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(bean.contentSpan);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.createtime));
        helper.getView(R.id.tv_time).setOnClickListener(null);
        helper.setText(R.id.tv_reply, Utils.getStringByLongNumber(bean.revertcount));
        helper.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));
        // Liked comments (issupport == 1) get the bright novel colour for the count and the yellow
        // thumb icon below. Every other value gets the grey colour and grey icon.
        helper.setTextColor(R.id.tv_parise, 1 == bean.issupport ? mContext.getResources().getColor(R.color.novelColorBright) : mContext.getResources().getColor(R.color.themeBlack9));
        helper.getView(R.id.ll_parise).setOnClickListener(praiseClickListener);
        // The chapter label is clickable only when relateInfo has text and the adapter is not in
        // chapter mode. Otherwise its listener is cleared.
        if (!TextUtils.isEmpty(bean.relateInfo) && !isChapter) {
            helper.getView(R.id.tv_chapter_info).setOnClickListener(chapterInfoClickListener);
        } else {
            helper.getView(R.id.tv_chapter_info).setOnClickListener(null);
        }
        // Empty relateInfo sets an empty string, so a recycled row never keeps stale chapter text.
        if (TextUtils.isEmpty(bean.relateInfo)) {
            helper.setText(R.id.tv_chapter_info, "");
        } else {
            helper.setText(R.id.tv_chapter_info, bean.relateInfo);
        }
        // A tap on the row, the content text or the reply count replies to the comment.
        itemView.setOnLongClickListener(onLongClickListener);
        textView.setOnLongClickListener(onLongClickListener);
        textView.setOnClickListener(replyClickListener);
        itemView.setOnClickListener(replyClickListener);
        helper.getView(R.id.tv_reply).setOnClickListener(replyClickListener);

        ((ImageView) helper.getView(R.id.iv_parise)).setImageResource(bean.issupport == 1 ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
        // The elite badge collapses with GONE while the top badge uses INVISIBLE, so the top badge
        // always reserves its space.
        helper.setVisibility(R.id.tv_elite, bean.iselite == 1 ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.tv_top, bean.istop == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void setGroupView(CanHolderHelper helper, int groupPosition, int childPosition, Integer groupType) {
        if (1 != groupType) {    // 最新评论
            helper.setText(R.id.tv_comment_group, R.string.novel_newest_comment);
        } else {
            helper.setText(R.id.tv_comment_group, R.string.novel_hot_comment);
        }
        // For the hot group the header uses the hot icon and bright colour and hides the sort
        // icon. The newest group shows the sort icon and wires it below.
        boolean isHotComment = 1 == groupType.intValue();
        final TextView tvGroup = helper.getTextView(R.id.tv_comment_group);
        helper.getImageView(R.id.iv_comment_group).setImageResource(isHotComment ? R.mipmap.ico_dianping_hot13 : R.mipmap.ico_pinglun_normal14);
        if (isHotComment) {   // 热门评论不用排序图标
            helper.setVisibility(R.id.iv_comment_order, View.GONE);
            tvGroup.setTextColor(mContext.getResources().getColor(R.color.novelColorBright));
        } else {
            tvGroup.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
            final ImageView ivSort = helper.getImageView(R.id.iv_comment_order);
            ivSort.setVisibility(View.VISIBLE);
            ivSort.setImageResource(isAsc ? R.mipmap.ico_positive_sequence10 : R.mipmap.ico_reverse_order9);
            // Toggles the same shared isAsc flag as sortComments, with the same undo when
            // onCommentsSort returns true. Unlike sortComments, it only swaps this header's icon
            // and does not rebind the list.
            ivSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    isAsc = !isAsc;
                    if (listener.onCommentsSort()) {
                        isAsc = !isAsc;
                    }
                    ivSort.setImageResource(isAsc ? R.mipmap.ico_positive_sequence10 : R.mipmap.ico_reverse_order9);
                }
            });
        }
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object o) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {

    }


    /**
     * 设置评论的用户信息(名称/用户标识)
     */
    private void setCommentUserInfo(CanHolderHelper helper, CommentBean bean) {
        // Writes defaults into the bean itself. A missing user object is created, and an empty
        // name becomes "User_" plus the identifier (identifier 42 gives "User_42"). The name then
        // passes through CommunityUtils.checkUserName before display.
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }
        String userName = CommunityUtils.checkUserName(bean.commentUserBean.Uname);
        helper.setText(R.id.tv_userName, userName);
        helper.getView(R.id.tv_userName).setOnClickListener(null);

        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // The badge image is requested at 48x20 dp.
        int width = PhoneHelper.getInstance().dp2Px(48);
        int height = PhoneHelper.getInstance().dp2Px(20);
        if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
            userFlag.setVisibility(View.GONE);
        } else {
            userFlag.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl, width, height, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean isSuccess) {
                    // The image callback can arrive after the adapter's context or list is gone.
                    // In that case nothing is touched, and a failed load hides the badge.
                    if (mContext == null || mRecyclerView == null) {
                        return;
                    }
                    if (!isSuccess) {
                        userFlag.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Pop 弹框
     */
    private PopupWindow showTipPopupWindow(final CommentBean commentBean, View view, final View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);

        // The popup is 124x46 dp. The final argument is false, and setFocusable(false) is also set
        // further down.
        final PopupWindow popupWindow = new BasePopupWindow(contentView,
                PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);

        // Report and its divider are shown for every comment. Copy is also always wired.
        final TextView reportView = contentView.findViewById(R.id.tip_text3);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        reportView.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.line_report).setVisibility(View.VISIBLE);

        TextView textView1 = (TextView) contentView.findViewById(R.id.tip_text1);
        textView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        TextView textView2 = (TextView) contentView.findViewById(R.id.tip_text2);

        NovelUserBean userBean = NovelUserBean.getUserBean();
        View line = contentView.findViewById(R.id.line);
        // Delete and its divider show only when a logged-in user's Uid equals the comment's
        // useridentifier. Otherwise both are hidden.
        if (userBean != null && commentBean.useridentifier == userBean.Uid) {
            textView2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            textView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onClickListener.onClick(v);
                }
            });
        } else {
            textView2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        // The row's content view is highlighted with themeBg while the popup is open and set back
        // to transparent when it closes.
        final View contentLayout = view.findViewById(R.id.tv_content);
        // Any scroll of the list dismisses the popup. The dismiss listener then removes this
        // scroll listener, so listeners do not pile up across long presses.
        RecyclerView.OnScrollListener lis = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        mRecyclerView.addOnScrollListener(lis);
        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(lis);
            if (contentLayout == null) {
                return;
            }
            contentLayout.setBackgroundResource(R.color.colorTransparent);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());// 点back键和其他地方使其消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        try {
            // Offsets are relative to the anchor's bottom-left corner. x is half the screen width
            // minus half the 124 dp popup width, so the popup is centred when the row starts at
            // the screen's left edge (1080 px screen, 372 px popup: 540 - 186 = 354). A y of
            // -height moves the popup up to the row's top edge.
            popupWindow.showAsDropDown(view,
                    AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -view.getHeight());
            if (contentLayout != null) {
                contentLayout.setBackgroundResource(R.color.themeBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mRecyclerView.removeOnScrollListener(lis);
            if (contentLayout != null) {
                contentLayout.setBackgroundResource(R.color.colorTransparent);
            }
        }
        return popupWindow;
    }


    /**
     * The single receiver of every row and header action. Each call site checks it for null first.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void showHotComments();

        void itemDelete(CommentBean item);

        void itemReply(CommentBean item);

        void itemPraise(CommentBean item);

        void itemChapterInfo(CommentBean item);

        /**
         * Returning true undoes the order toggle that was just applied to isAsc.
         */
        boolean onCommentsSort();
    }

    public void setItemClickListener(ItemClickListener lis) {
        listener = lis;
    }

    /**
     * Raw list of native ad objects, filled by refreshAdv's callback and released by reSet.
     */
    private List advList;

    /**
     * Any Throwable from destroying the ads is swallowed, so advList is always cleared afterwards.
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
     * Reuses the cached ads when there are any and fetches new ones otherwise. The ad is picked by
     * sdkAdvPosition modulo the list size: position 5 with 3 cached ads picks index 2.
     */
    private void addAdv(OpenAdvBean ad, ViewGroup adsView) {
        Object itemAdv = null;
        if (advList == null || advList.isEmpty()) {
            refreshAdv(ad, adsView);
        } else {
            itemAdv = advList.get(ad.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, itemAdv, adsView, ad);
        }
    }

    /**
     * Casts mContext to Activity unchecked. The callback stores whatever list it gets, even null
     * or empty, but adds a view only when the list has entries.
     */
    private void refreshAdv(OpenAdvBean ad, ViewGroup adView) {
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean adConstants) {
                advList = list;

                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, list.get(ad.sdkAdvPosition % advList.size()), adView, ad);
                }
            }
        }, ad);
    }
}
