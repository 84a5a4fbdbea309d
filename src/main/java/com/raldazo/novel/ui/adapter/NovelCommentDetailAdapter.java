/*
 * Binds comment entries into a RecyclerView list in which position 0 is the head comment and every
 * later position is a reply. The head row gets the ad banner slot, the reply count, a praise
 * control, the related-chapter text and an empty-state view. Reply rows get only a compact praise
 * control. Taps are forwarded to an optional ItemClickListener. Long presses open a popup on the
 * row with copy, delete and report entries; the popup ties a scroll listener to the shared
 * RecyclerView until it is dismissed. A cached list of native ad objects is filled by a feed
 * callback and released by reSet.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.raldazo.novel.ui.comment.NovelCommentDetailActivity;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

import java.util.List;

/**
 * One item layout serves both the head comment and the replies, so setView shows or hides sections
 * on each bind rather than using separate view types.
 */
public class NovelCommentDetailAdapter extends CanRVAdapter<CommentBean> {
    private ItemClickListener listener;
    /**
     * When true, the related-chapter text is shown as plain text with no click handler.
     */
    private boolean isChapter;
    /**
     * Raw list of ad objects from the feed callback; it is null before the first callback and
     * after reSet, and is indexed modulo its size.
     */
    private List advList;

    public NovelCommentDetailAdapter(RecyclerView recyclerView, boolean isChapter) {
        super(recyclerView, R.layout.novel_item_comment_detail);
        this.isChapter = isChapter;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, CommentBean bean) {
        // The row container anchors the popup and receives the row click and long-click listeners.
        final View itemView = helper.getView(R.id.ll_item);
        // Resets visibility so a recycled row starts visible on every bind.
        helper.getConvertView().setVisibility(View.VISIBLE);

        // Shared by the row and the content text; the popup hands every entry tap to one listener,
        // which branches on the tapped view's id.
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTipPopupWindow(bean, itemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tip_text1) {
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the content with each "[url:...]" token removed; the
                            // non-greedy match stops at the first closing bracket, so "hi
                            // [url:a.png] there" becomes "hi  there".
                            ClipData mClipData = ClipData.newPlainText("text", bean.content.replaceAll("\\[url:[\\S]+?\\]", ""));
                            cm.setPrimaryClip(mClipData);
                            PhoneHelper.getInstance().show(R.string.msg_copy_success);
                        } else if (id == R.id.tip_text2) {
                            // Deletion is left to the hosting detail activity; under any other
                            // host the delete entry only dismisses the popup.
                            if (mContext instanceof NovelCommentDetailActivity) {
                                ((NovelCommentDetailActivity) mContext).commentDelete(bean);
                            }
                        } else if (id == R.id.tip_text3) {
                            // A comment id of 0 is sent as null; any other id is sent as its
                            // decimal string.
                            String reportId = bean != null && bean.id != 0 ? String.valueOf(bean.id) : null;
                            InformationReportActivity.startActivity(mContext, reportId, 2);
                        }
                    }
                });
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        };
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Only replies (position > 0) start a reply; a tap on the head comment does
                // nothing here.
                if (position > 0) {
                    listener.commentReply(bean);
                }
            }
        };

        View.OnClickListener chapterInfoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemChapterInfo(bean);
            }
        };

        // Both ad containers are hidden first, so a recycled head row that showed an ad does not
        // carry the ad over to a reply position.
        helper.setVisibility(R.id.fl_ad, View.GONE);
        helper.setVisibility(R.id.ll_ad, View.GONE);
        if (position == 0) {
            // The banner is shown only when the card ad lock is off and sdkType is 1 or 2; the
            // comment bean itself is wrapped into the OpenAdvBean that describes the ad.
            if (!AdvUpHelper.getInstance().isCardAdbLock() && (bean.sdkType == 1 || bean.sdkType == 2)) {

                helper.setVisibility(R.id.fl_ad, View.VISIBLE);
                helper.setVisibility(R.id.ll_ad, View.VISIBLE);
                ViewGroup parent = (ViewGroup) helper.getView(R.id.fl_ad);

                // setBanner needs an Activity, so with any other context the containers stay
                // visible but empty.
                if (mContext instanceof Activity) {
                    NewBannerHelper.getInstance().setBanner((Activity) mContext, new OpenAdvBean(bean), parent);
                }

            } else {
                helper.setVisibility(R.id.fl_ad, View.GONE);
                helper.setVisibility(R.id.ll_ad, View.GONE);
            }

            helper.setVisibility(R.id.ll_reply_header, View.VISIBLE);

            helper.setVisibility(R.id.ll_extra, View.VISIBLE);
            helper.setVisibility(R.id.ll_praise_t, View.GONE);
            helper.setVisibility(R.id.tv_elite, bean.iselite == 1 ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the top marker's space in the layout when it is
            // hidden.
            helper.setVisibility(R.id.tv_top, bean.istop == 1 ? View.VISIBLE : View.INVISIBLE);
            helper.setText(R.id.tv_reply_num, mContext.getString(R.string.novel_comment_reply_num, Utils.getStringByLongNumber(bean.revertcount)));
            ((ImageView) helper.getView(R.id.iv_parise)).setImageResource(bean.issupport == 1 ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
            helper.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));
            helper.setTextColor(R.id.tv_parise, bean.issupport == 1 ? mContext.getResources().getColor(R.color.novelColorBright) : mContext.getResources().getColor(R.color.themeBlack9));

            // With no related info, the text and the listener are both cleared, so a recycled row
            // keeps no stale chapter link.
            if (TextUtils.isEmpty(bean.relateInfo)) {
                helper.setText(R.id.tv_chapter_info, "");
                helper.getView(R.id.tv_chapter_info).setOnClickListener(null);
            } else {
                if (isChapter) {
                    helper.getView(R.id.tv_chapter_info).setOnClickListener(null);
                } else {
                    helper.getView(R.id.tv_chapter_info).setOnClickListener(chapterInfoClick);
                }
                helper.setText(R.id.tv_chapter_info,bean.relateInfo);
            }

            // This entry calls itemComment without the bean; it opens general commenting rather
            // than a reply to a specific entry.
            helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply, Utils.getStringByLongNumber(bean.revertcount));
            helper.getView(R.id.ll_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemComment();
                    }
                }
            });
            helper.getView(R.id.ll_parise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.commentPraise(bean);
                    }
                }
            });

            // The empty-state view sits inside the head row and shows the "no replies" text and
            // picture.
            NovelProgressLoadingView progressLoadingView = (NovelProgressLoadingView) helper.getView(R.id.view_empty);
            progressLoadingView.getTvLoading().setTextSize(14);
            progressLoadingView.setProgress(false, false, R.string.novel_comment_reply_empty);
            progressLoadingView.setEmptyPic(R.mipmap.ico_booky_normal);
            // An item count of 1 means only the head comment is present, so the empty state shows;
            // with 3 items it is hidden.
            if (getItemCount() == 1) {
                progressLoadingView.setVisibility(View.VISIBLE);
            } else {
                progressLoadingView.setVisibility(View.GONE);
            }
        } else {
            // Reply rows hide every head-only section and show the compact praise control instead.
            helper.setVisibility(R.id.tv_top, View.GONE);
            helper.setVisibility(R.id.tv_elite, View.GONE);
            helper.setVisibility(R.id.ll_extra, View.GONE);
            helper.setVisibility(R.id.ll_praise_t, View.VISIBLE);
            helper.setVisibility(R.id.ll_reply_header, View.GONE);

            // Clears any listener left by a recycled head row.
            helper.getView(R.id.ll_reply).setOnClickListener(null);

            ((ImageView) helper.getView(R.id.iv_praise_t)).setImageResource(bean.issupport == 1 ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
            helper.setText(R.id.tv_praise_t, Utils.getStringByLongNumber(bean.supportcount));
            helper.setTextColor(R.id.tv_praise_t, bean.issupport == 1 ? mContext.getResources().getColor(R.color.novelColorBright) : mContext.getResources().getColor(R.color.themeBlack9));
            helper.getView(R.id.ll_praise_t).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.commentPraise(bean);
                    }
                }
            });
        }


        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.image);
        // The avatar URL is derived from the user identifier through Utils.replaceHeaderUrl, and
        // the avatar takes no clicks.
        Utils.setDraweeImage(imageView, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
        imageView.setOnClickListener(null);
        setCommentUserInfo(helper, bean);

        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.createtime));
        helper.getView(R.id.tv_time).setOnClickListener(null);


        TextView contentTV = helper.getTextView(R.id.tv_content);
        contentTV.setOnLongClickListener(onLongClickListener);
        // The content may get a colored "reply to" prefix; see setTextViewClick.
        setTextViewClick(contentTV, bean.replyUserName, bean.contentSpan);


        // Row and content text get the same listeners, because the content TextView uses
        // LinkMovementMethod and handles its own touches.
        itemView.setOnLongClickListener(onLongClickListener);
        itemView.setOnClickListener(onClickListener);
        contentTV.setOnClickListener(onClickListener);
    }

    /*用户名 身份标识*/
    private void setCommentUserInfo(CanHolderHelper helper, CommentBean bean) {
        // Missing user data is filled in on the bean itself, so later binds reuse it;
        // useridentifier 42 with an empty Uname becomes "User_42".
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
        // The identity badge is requested at 48 by 20 dp.
        final int userFlagW = PhoneHelper.getInstance().dp2Px(48);
        final int userFlagH = PhoneHelper.getInstance().dp2Px(20);
        if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
            userFlag.setVisibility(View.GONE);
        } else {
            userFlag.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl, userFlagW, userFlagH, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean isSuccess) {
                    // The load callback can arrive after the adapter has lost its context or list,
                    // so it returns without touching the view.
                    if (mContext == null || mRecyclerView == null) {
                        return;
                    }
                    // A failed load hides the badge, so a bad URL leaves no blank gap.
                    if (!isSuccess) {
                        userFlag.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * Builds and shows the long-press menu; the returned popup is not kept by setView, which
     * relies on the dismiss paths below for cleanup.
     */
    private PopupWindow showTipPopupWindow(final CommentBean bean, View anchor, final View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);
        // A non-focusable popup of 124 by 46 dp; the same 124 dp width is used to center it when
        // it is shown.
        final PopupWindow popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);

        final TextView reportTv = (TextView) contentView.findViewById(R.id.tip_text3);
        reportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        // The report entry and its divider are shown for every comment.
        reportTv.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.line_report).setVisibility(View.VISIBLE);

        TextView btn1 = (TextView) contentView.findViewById(R.id.tip_text1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        TextView btn2 = (TextView) contentView.findViewById(R.id.tip_text2);
        NovelUserBean userBean = NovelUserBean.getUserBean();
        View line = contentView.findViewById(R.id.line);
        // Delete appears only when a user is logged in and that user's Uid equals the comment's
        // useridentifier.
        if (userBean != null && bean.useridentifier == userBean.Uid) {
            btn2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onClickListener.onClick(v);
                }
            });
        } else {
            btn2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // The content TextView inside the anchor is highlighted while the popup shows and reset on
        // dismiss; the null checks cover anchors without it.
        View view = anchor.findViewById(R.id.tv_content);
        // Any scroll of the list dismisses the popup, which would otherwise float away from its
        // row.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);

        // Removing the scroll listener on dismiss keeps listeners from piling up on the
        // RecyclerView with each long press.
        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(onScrollListener);
            if (view == null) {
                return;
            }
            view.setBackgroundResource(R.color.colorTransparent);
        });
        // The background drawable, together with outside-touchable, lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        // Returning false leaves each touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // x = screenWidth/2 - 124dp/2 centers the popup when the anchor starts at the screen's
        // left edge (1080 px wide, 3x density: 540 - 186 = 354); y = -anchor height lifts it from
        // below the anchor to the anchor's top.
        try {
            //在控件上方显示
            popupWindow.showAsDropDown(anchor, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -anchor.getHeight());
            if (view != null) {
                view.setBackgroundResource(R.color.themeBg);
            }
        } catch (Exception e) {
            // If showing fails, no dismiss follows, so the scroll listener and the highlight are
            // undone here.
            e.printStackTrace();
            mRecyclerView.removeOnScrollListener(onScrollListener);
            if (view != null) {
                view.setBackgroundResource(R.color.colorTransparent);
            }
        }
        return popupWindow;
    }

    /**
     * The result is either the span builder alone, or the reply label, then the colored name, then
     * a full-width colon, then the builder.
     */
    private void setTextViewClick(TextView contentTV, String replyUserName, SpannableStringBuilder builder) {
        // The text is cleared first because the appends below add to whatever a recycled view
        // still holds.
        contentTV.setText("");
        // LinkMovementMethod lets clickable spans in the content receive taps.
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());
        if (TextUtils.isEmpty(replyUserName)) {
            contentTV.setText(builder);
        } else {
            int color = mContext.getResources().getColor(R.color.novelColorBright);
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(color);
            SpannableString spannableStr = new SpannableString(replyUserName);
            // The color covers only the name; EXCLUSIVE_EXCLUSIVE keeps it from spreading into
            // text appended right after.
            spannableStr.setSpan(nameSpan, 0, replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTV.append(mContext.getResources().getString(R.string.reply));
            contentTV.append(spannableStr);
            contentTV.append("：");
            contentTV.append(builder);
            contentTV.setText(contentTV.getText());
        }
    }

    /**
     * Intentionally empty: listeners are set in setView because they depend on the position and
     * the bean.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {


    }

    /**
     * The listener may stay null; every callback site checks for null and skips.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    /**
     * commentReply fires only for reply rows; itemChapterInfo fires only outside chapter mode and
     * only when related info is present.
     */
    public interface ItemClickListener {
        void itemComment();

        void commentPraise(CommentBean bean);

        void commentReply(CommentBean bean);

        void itemChapterInfo(CommentBean bean);
    }


    /**
     * Releases the cached ad objects and logs any failure; advList is null afterwards, so the next
     * addAdv fetches again.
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
     * Reuses the cache when it is present, picking by sdkAdvPosition modulo its size; position 5
     * with 3 ads picks index 2. An empty or null cache triggers a fetch.
     */
    private void addAdv(OpenAdvBean openAdvBean, ViewGroup parent) {
        if (advList == null || advList.isEmpty()) {
            refreshAdv(openAdvBean, parent);
        } else {
            Object obj = advList.get(openAdvBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, obj, parent, openAdvBean);
        }
    }

    /**
     * The callback replaces the cache even with a null or empty list and adds a view only when ads
     * arrived; the cast requires an Activity context.
     */
    private void refreshAdv(OpenAdvBean openAdvBean, ViewGroup parent) {
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List nativeBean, SdkTypeBean sdkType) {
                advList = nativeBean;
                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, nativeBean.get(openAdvBean.sdkAdvPosition % advList.size()), parent, openAdvBean);
                }
            }
        }, openAdvBean);
    }

}
