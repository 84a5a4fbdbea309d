/*
 * Binds a RecyclerView list of CommentBean rows, where each row is either an ad slot or a user
 * comment. setView chooses the branch from sdkType. Ad rows hide the comment layout and get an ad
 * view from addAdv, which reuses the cached advList or fetches a new list through refreshAdv.
 * Comment rows fill in the avatar, user info, like state, time, content and quoted chapter text. A
 * long press opens showTipPopupWindow, whose copy and delete buttons call back into the click
 * handler built in setView; delete and chapter taps go to the ItemClickListener set with
 * setItemListener. advList is shared by every ad row until reSet destroys and clears it.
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
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;

import java.util.List;

public class NovelHotCommentAdapter extends CanRVAdapter<CommentBean> {
    /**
     * Set in the constructor when type is positive; in that mode the quoted chapter text never
     * gets a click handler.
     */
    private boolean isChapter;
    private ItemClickListener listener;
    /**
     * Ad objects from the most recent feed callback; null until a fetch completes and again after
     * reSet. Each ad row picks one entry by sdkAdvPosition modulo the list size.
     */
    private List advList;

    public NovelHotCommentAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.novel_item_comment);
        isChapter = type > 0;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final CommentBean bean) {
        // Rows are recycled, so the whole row is made visible again before the ad branch may
        // collapse it.
        helper.getConvertView().setVisibility(View.VISIBLE);
        // sdkType 1 和 2 为广告项
        if (bean.sdkType == 1 || bean.sdkType == 2) {
            // While the card-ad lock is on, the ad row is collapsed to GONE instead of being shown
            // empty.
            if (AdvUpHelper.getInstance().isCardAdbLock()) {
                helper.getConvertView().setVisibility(View.GONE);
                return;
            }
            // Swaps the layout to the ad container and hides the comment body that a recycled
            // holder may still be showing.
            helper.setVisibility(R.id.ll_item, View.GONE);
            helper.setVisibility(R.id.fl_ad, View.VISIBLE);
            helper.setVisibility(R.id.ll_ad, View.VISIBLE);
            ViewGroup container = (ViewGroup) helper.getView(R.id.fl_ad);
            addAdv(new OpenAdvBean(bean), container);
        } else {
            helper.setVisibility(R.id.ll_item, View.VISIBLE);
            helper.setVisibility(R.id.ll_ad, View.GONE);
            helper.setVisibility(R.id.fl_ad, View.GONE);
            final View itemView = helper.getView(R.id.ll_item);
            // Built on every bind, so it captures the bean bound right now; the popup's copy and
            // delete actions therefore act on the current comment, not on one from an earlier
            // bind.
            final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showTipPopupWindow(bean, itemView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int i = view.getId();
                            if (i == R.id.tip_text1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The regex removes each [url:...] token, meaning non-whitespace
                                // up to the first closing bracket, before copying. For example,
                                // "nice [url:abc] read" is copied as "nice  read".
                                cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content.replaceAll("\\[url:[\\S]+?\\]", "")));
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);
                            } else if (i == R.id.tip_text2) {
                                //删除
                                if (listener == null) {
                                    // With no listener set, delete does nothing.
                                    return;
                                }
                                listener.deleteItem(bean);
                            }
                        }
                    });
                    return true;
                }
            };

            final View.OnClickListener chapterInfoClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;
                    listener.itemChapterInfo(bean);

                }
            };

            //头像
            SimpleDraweeView ivHeadImg = (SimpleDraweeView) helper.getView(R.id.image);
            // The avatar URL is derived only from the numeric useridentifier.
            Utils.setDraweeImage(ivHeadImg, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
            // Setting null clears any listener the recycled view may carry.
            ivHeadImg.setOnClickListener(null);
            //用户信息
            setCommentUserInfo(helper, bean);
            //点赞
            ((ImageView) helper.getView(R.id.iv_parise)).setImageResource(1 == bean.issupport ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
            //时间
            helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.createtime));
            helper.getView(R.id.tv_time).setOnClickListener(null);
            //评论正文
            TextView tvContent = helper.getTextView(R.id.tv_content);
            tvContent.setOnLongClickListener(onLongClickListener);
            // LinkMovementMethod lets clickable spans inside contentSpan respond to taps, while
            // the same view also opens the long-press popup.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(bean.contentSpan);

            //引用章节
            if (TextUtils.isEmpty(bean.relateInfo) || isChapter) {
                helper.getView(R.id.tv_chapter_info).setOnClickListener(null);
            } else {
                helper.getView(R.id.tv_chapter_info).setOnClickListener(chapterInfoClickListener);
            }
            if (TextUtils.isEmpty(bean.relateInfo)) {
                helper.setText(R.id.tv_chapter_info, "");
            } else {
                helper.setText(R.id.tv_chapter_info, bean.relateInfo);
            }
            //点赞评论
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply, Utils.getStringByLongNumber(bean.revertcount));
            helper.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));
            helper.setTextColor(R.id.tv_parise, 1 == bean.issupport ? mContext.getResources().getColor(R.color.novelColorPrimary) : mContext.getResources().getColor(R.color.themeBlack9));
            helper.setVisibility(R.id.tv_elite, bean.iselite == 1 ? View.VISIBLE : View.GONE);
            // The top badge uses INVISIBLE, so it keeps its space, while the elite badge uses GONE
            // and collapses.
            helper.setVisibility(R.id.tv_top, bean.istop == 1 ? View.VISIBLE : View.INVISIBLE);

            // The whole item and the content text both open the same popup on long press.
            itemView.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // These ids are routed to the adapter's item-child click callback: the like area, the
        // content and the whole item.
        helper.setItemChildClickListener(R.id.ll_parise);
        helper.setItemChildClickListener(R.id.tv_content);
        helper.setItemChildClickListener(R.id.ll_item);
    }

    /**
     * 设置用户信息
     *
     * @param helper
     * @param commentBean
     */
    private void setCommentUserInfo(CanHolderHelper helper, CommentBean commentBean) {
        // A missing user bean is filled in on the CommentBean itself, so later binds of the same
        // bean reuse it.
        if (commentBean.commentUserBean == null)
            commentBean.commentUserBean = new CommentUserBean();
        //没有用户名的时候就显示成user+useridentifier
        if (TextUtils.isEmpty(commentBean.commentUserBean.Uname)) {
            // For example, useridentifier 42 with no name becomes "User_42", and this is written
            // back onto the bean.
            commentBean.commentUserBean.Uname = "User_" + commentBean.useridentifier;
        }
        String userName = CommunityUtils.checkUserName(commentBean.commentUserBean.Uname);
        helper.setText(R.id.tv_userName, userName);
        helper.getView(R.id.tv_userName).setOnClickListener(null);
        //用户标识
        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // The flag image is requested at 48x20 dp.
        int uerFlagW = PhoneHelper.getInstance().dp2Px(48);
        int uerFlagH = PhoneHelper.getInstance().dp2Px(20);
        if (TextUtils.isEmpty(commentBean.commentUserBean.IdUrl)) {
            userFlag.setVisibility(View.GONE);
        } else {
            userFlag.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(userFlag, commentBean.commentUserBean.IdUrl, uerFlagW, uerFlagH, new Utils.OnUpdateImageView() {

                @Override
                public void update(int w, int h, boolean success) {
                    // The load result arrives later; if the adapter's context or list is gone by
                    // then, nothing is changed.
                    if (mContext == null || mRecyclerView == null)
                        return;
                    if (!success) {
                        // A failed load hides the flag instead of leaving an empty slot.
                        userFlag.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 长按弹出框
     *
     * @param anchorView
     */
    private PopupWindow showTipPopupWindow(final CommentBean bean, View anchorView, final View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(
                R.layout.popuw_content_top_arrow_layout, null);
        // The popup is 124x46 dp and not focusable. It is built fresh on every long press.
        final PopupWindow popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);
        TextView tvCopy = (TextView) contentView.findViewById(R.id.tip_text1);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        final TextView tvDelete = (TextView) contentView.findViewById(R.id.tip_text2);

        UserBean loginBean = App.getInstance().getUserBean();
        try {
            // Delete is offered only when the logged-in Uid parses to the comment's
            // useridentifier. A non-numeric Uid throws NumberFormatException, which is caught
            // below and leaves tvDelete at the visibility its layout declares.
            if (loginBean != null && bean.useridentifier == Long.parseLong(loginBean.Uid)) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        onClickListener.onClick(v);
                    }
                });
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        final View contentTextView = anchorView.findViewById(R.id.tv_content);
        // Any scroll dismisses the popup, because the row it points at would move away from it.
        final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        // Registered per popup and removed in the dismiss listener below, so scroll listeners
        // don't pile up across long presses.
        mRecyclerView.addOnScrollListener(onScrollListener);

        // Dismissal unregisters the scroll listener and clears the highlight set after showing.
        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(onScrollListener);
            if (contentTextView == null)
                return;
            contentTextView.setBackgroundResource(R.color.colorTransparent);
        });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches stay enabled, and the touch interceptor below returns false, so a tap
        // outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        try {
            // The x offset centers the popup on the screen width, assuming the anchor row starts
            // at the left edge. For example, on a 1080 px screen with 124 dp equal to 372 px, the
            // offset is 540 - 186 = 354. The y offset of minus the anchor height lifts the popup
            // from below the row up to its top edge.
            popupWindow.showAsDropDown(anchorView, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -anchorView.getHeight());
            if (contentTextView != null) {
                // The content is highlighted only once the popup is actually showing.
                contentTextView.setBackgroundResource(R.color.themeBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails, the dismiss listener never runs, so the scroll listener and
            // highlight are undone here.
            mRecyclerView.removeOnScrollListener(onScrollListener);
            if (contentTextView != null) {
                contentTextView.setBackgroundResource(R.color.colorTransparent);
            }
        }

        return popupWindow;
    }

    public interface ItemClickListener {
        void itemChapterInfo(CommentBean bean);

        void deleteItem(CommentBean bean);
    }

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Destroys the cached ad objects and swallows any error. The next ad row bound will then start
     * a new fetch.
     */
    public void reSet() {
        try {
            AddViewUtils.destroy(this.advList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.advList = null;
    }

    private void addAdv(final OpenAdvBean bean, final ViewGroup container) {
        if (this.advList != null && !this.advList.isEmpty()) {
            // For example, with 3 cached ads and sdkAdvPosition 4, this row shows entry 1.
            int sdkAdvPosition = bean.sdkAdvPosition % this.advList.size();
            Object obj = this.advList.get(sdkAdvPosition);
            AddViewUtils.addView(this.mContext, obj, container, bean);
            return;
        }
        // With no cached ads, a fetch is started. Every ad row bound before the first callback
        // arrives starts its own fetch.
        refreshAdv(bean, container);
    }

    private void refreshAdv(final OpenAdvBean bean, final ViewGroup container) {
        // Requires mContext to be an Activity, because of the cast.
        GdtNativeHelper.setGDTFeedAdv((Activity) this.mContext, new FeedCallBack() {
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                // The result is stored even when it is null or empty; in that case this container
                // stays empty and later ad rows fetch again.
                NovelHotCommentAdapter.this.advList = list;
                if (NovelHotCommentAdapter.this.advList != null && !NovelHotCommentAdapter.this.advList.isEmpty()) {
                    int sdkAdvPosition = bean.sdkAdvPosition % NovelHotCommentAdapter.this.advList.size();
                    Object obj = list.get(sdkAdvPosition);
                    AddViewUtils.addView(NovelHotCommentAdapter.this.mContext, obj, container, bean);
                }
            }
        }, bean);

    }


}
