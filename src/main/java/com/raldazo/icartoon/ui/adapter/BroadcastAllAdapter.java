/*
 * Binds broadcast chat rows from the single item_broadcast_chat layout, which holds a left-hand
 * part for official and other users' messages and a right-hand part for the current user's own
 * messages. Each bind shows one part and hides the other. The current user id is read from the
 * app's user bean in the constructor and again on resetCurUser. atMeMessageIdList marks mentioned
 * messages with a highlight colour. A long press on message content opens a copy/report popup
 * built by showTipPopupWindow, which closes when the list scrolls and when addMoreList appends
 * rows. A long press on another user's avatar passes that user's id and name to the registered
 * OnUserLongClickListener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.List;

public class BroadcastAllAdapter extends CanRVAdapter<BroadcastBean> {

    /**
     * The most recently opened tip popup. Each long press overwrites it, so addMoreList can only
     * dismiss the latest one.
     */
    private PopupWindow popupWindow;
    /**
     * Ids of messages that mention the current user, matched with contains(bean.id). Null means no
     * row gets the mention colour.
     */
    private List<Long> atMeMessageIdList;
    private OnUserLongClickListener onLongClickListener;
    /**
     * 0 stands for no logged-in user. The own-message branch requires a non-zero value, so a
     * message with from_user_id 0 is never treated as the user's own.
     */
    private int curUserId;

    public BroadcastAllAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_broadcast_chat);
        // Loads the user id before any row is bound, so the first bind already picks the right
        // side.
        resetCurUser();
    }

    /**
     * Stores the given list reference and rebinds every row so highlights are added or removed
     * right away.
     */
    public void setAtMeMessageIdList(List<Long> atMeMessageIdList) {
        this.atMeMessageIdList = atMeMessageIdList;
        notifyDataSetChanged();
    }

    /**
     * Rereads the logged-in user but does not notify the adapter, so rows already bound keep their
     * side until they are rebound. Integer.parseInt throws NumberFormatException if Uid is not a
     * decimal integer.
     */
    public void resetCurUser() {
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean != null) {
            curUserId = Integer.parseInt(userBean.Uid);
        }else{
            curUserId = 0;
        }
    }

    @Override
    protected void setView(CanHolderHelper holder, int i, final BroadcastBean bean) {
        // Avatar width and height in pixels, from 74dp.
        int size = PhoneHelper.getInstance().dp2Px(74);

        // Checked first, so an official message stays on the left even when from_user_id equals
        // the current user.
        if (bean.if_offical >= 1) { // 展示系统广播消息,利用公聊列表 COLOR
            holder.setVisibility(R.id.part_others, View.VISIBLE);
            holder.setVisibility(R.id.part_mine, View.GONE);

            // 初始化UI
            holder.setText(R.id.tv_user_name1, bean.from_user_name);
            holder.setTextColor(R.id.tv_user_name1, mContext.getResources().getColor(R.color.colorBlack3));
            TextView tv_content = holder.getTextView(R.id.tv_content1);
            tv_content.setText(bean.contentSpan);
            tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            SimpleDraweeView iv_user_avatar = (SimpleDraweeView) holder.getView(R.id.iv_user_avatar1);

            // 设置系统广播头像地址
            LogUtil.e(Utils.replaceHeaderUrl(String.valueOf(bean.from_user_id)));
            iv_user_avatar.setActualImageResource(R.mipmap.system_broadcast);

            // 处理内容部分的透明
            int bl_color; // box-color
            // Colour precedence is the system default, then the mention colour, then bean.color,
            // which overrides both. For example, bean.color "FF0000" becomes
            // Color.parseColor("#FF0000"). A malformed value throws IllegalArgumentException,
            // which is caught, so the earlier colour stays.
            if (atMeMessageIdList != null && atMeMessageIdList.contains(bean.id)) {
                bl_color = mContext.getResources().getColor(R.color.colorMineBroadcast);
            } else {
                bl_color = mContext.getResources().getColor(R.color.colorSystemBroadcast);
            }
            try {
                if (!TextUtils.isEmpty(bean.color)) {
                    bl_color = Color.parseColor("#" + bean.color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 修改背景色
            View target_content = holder.getView(R.id.tv_content1);
            View target_tip = holder.getView(R.id.iv_tip1);
            // Tints the current backgrounds of both the bubble and its tip with the same colour so
            // they match.
            target_content.setBackgroundDrawable(Utils.tintDrawable(target_content.getBackground(), bl_color));
            target_tip.setBackgroundDrawable(Utils.tintDrawable(target_tip.getBackground(), bl_color));

            // Recycled holders may carry listeners from an earlier row bound in another branch, so
            // these are cleared explicitly.
            iv_user_avatar.setOnLongClickListener(null); // 头像不处理长按
            tv_content.setOnLongClickListener(null);  // 内容消息不处理长按

        } else if (curUserId != 0 && bean.from_user_id == curUserId) { // 处理当前用户的信息
            holder.setVisibility(R.id.part_others, View.GONE);
            holder.setVisibility(R.id.part_mine, View.VISIBLE);

            // 初始化ui
            holder.setText(R.id.tv_user_name2, bean.from_user_name);
            holder.setTextColor(R.id.tv_user_name2, mContext.getResources().getColor(R.color.colorBlack9));
            TextView tv_content = holder.getTextView(R.id.tv_content2);
            tv_content.setText(bean.contentSpan);
            tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            SimpleDraweeView iv_user_avatar = (SimpleDraweeView) holder.getView(R.id.iv_user_avatar2);

            // 设置头像
            Utils.setDraweeImage(iv_user_avatar, Utils.replaceHeaderUrl(String.valueOf(curUserId)), size, size, true);

            // Own messages ignore the mention list. The mine colour applies unless bean.color
            // parses.
            int color = mContext.getResources().getColor(R.color.colorMineBroadcast);
            try {
                if (!TextUtils.isEmpty(bean.color)) {
                    color = Color.parseColor("#" + bean.color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 修改背景色
            View target_content = holder.getView(R.id.tv_content2);
            View target_tip = holder.getView(R.id.iv_tip2);
            target_content.setBackgroundDrawable(Utils.tintDrawable(target_content.getBackground(), color));
            target_tip.setBackgroundDrawable(Utils.tintDrawable(target_tip.getBackground(), color));

            iv_user_avatar.setOnLongClickListener(null); // 头像不处理长按
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Kept in the field so a later addMoreList can close it.
                    popupWindow = showTipPopupWindow(view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tip_text1: // 复制
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the plain bean.content, not the styled contentSpan
                                    // shown on screen.
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content));
                                    PhoneHelper.getInstance().show(R.string.msg_copy_success);
                                    break;
                                case R.id.tip_text3: // 举报
                                    try {
                                        // Sends the message id as a string together with the fixed
                                        // value 5. Any exception from starting the activity is
                                        // caught and printed.
                                        InformationReportActivity.startActivity(mContext,String.valueOf(bean.id),5);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        } else { // 处理其它在线用户广播
            holder.setVisibility(R.id.part_others, View.VISIBLE);
            holder.setVisibility(R.id.part_mine, View.GONE);

            // 初始化UI
            holder.setText(R.id.tv_user_name1, bean.from_user_name);
            holder.setTextColor(R.id.tv_user_name1, mContext.getResources().getColor(R.color.colorBlack9));
            TextView tv_content = holder.getTextView(R.id.tv_content1);
            tv_content.setText(bean.contentSpan);
            tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            SimpleDraweeView iv_user_avatar = (SimpleDraweeView) holder.getView(R.id.iv_user_avatar1);

            // 设置头像地址
            if(bean.from_user_id<=0){
                iv_user_avatar.setActualImageResource(R.mipmap.system_broadcast);
            }else{
                Utils.setDraweeImage(iv_user_avatar, Utils.replaceHeaderUrl(String.valueOf(bean.from_user_id)), size, size, true);
            }

            // 处理内容部分的透明
            int bl_color; // box-color
            // Same colour precedence as the official branch, except the default is the others
            // colour.
            if (atMeMessageIdList != null && atMeMessageIdList.contains(bean.id)) {
                bl_color = mContext.getResources().getColor(R.color.colorMineBroadcast);
            } else {
                bl_color = mContext.getResources().getColor(R.color.colorOthersBroadcast);
            }
            try {
                if (!TextUtils.isEmpty(bean.color)) {
                    bl_color = Color.parseColor("#" + bean.color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 修改背景色
            View target_content = holder.getView(R.id.tv_content1);
            View target_tip = holder.getView(R.id.iv_tip1);
            target_content.setBackgroundDrawable(Utils.tintDrawable(target_content.getBackground(), bl_color));
            target_tip.setBackgroundDrawable(Utils.tintDrawable(target_tip.getBackground(), bl_color));

            // Forwards the sender's id and name. It returns true even when no listener is set, so
            // the long press is still consumed.
            iv_user_avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(String.valueOf(bean.from_user_id), bean.from_user_name);
                    }
                    return true;
                }
            });
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    popupWindow = showTipPopupWindow(view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tip_text1: // 复制
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content));
                                    PhoneHelper.getInstance().show(R.string.msg_copy_success);
                                    break;
                                case R.id.tip_text3: // 举报
                                    try {
                                        InformationReportActivity.startActivity(mContext,String.valueOf(bean.id),5);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
                    return true;
                }
            });
        }
    }

    /**
     * Registers the name and avatar of both halves for item-child clicks, whichever half the row
     * ends up showing.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {
        holder.setItemChildClickListener(R.id.tv_user_name1);
        holder.setItemChildClickListener(R.id.tv_user_name2);
        holder.setItemChildClickListener(R.id.iv_user_avatar1);
        holder.setItemChildClickListener(R.id.iv_user_avatar2);
    }

    /**
     * After appending, closes the last popup if it is still open. Earlier popups are not tracked.
     */
    @Override
    public void addMoreList(List<BroadcastBean> list) {
        super.addMoreList(list);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Receives long presses on other users' avatars. Official and own rows never call it.
     */
    public void setOnLongClickListener(OnUserLongClickListener l) {
        onLongClickListener = l;
    }

    public interface OnUserLongClickListener {
        public void onLongClick(String userId, String userName);
    }

    /**
     * Shows copy (tip_text1) and report (tip_text3) and hides delete (tip_text2) with its divider.
     * Both visible buttons dismiss the popup first, then pass the tapped view to the caller, whose
     * switch on the view id picks the action.
     */
    private PopupWindow showTipPopupWindow(View clickView, final View.OnClickListener onClickListener) {
        final View view = LayoutInflater.from(clickView.getContext()).inflate(R.layout.popuw_content_top_arrow_layout_up, null);
        // Popup size is 124dp by 46dp, converted to pixels.
        int popWidth = PhoneHelper.getInstance().dp2Px(124), popHeight = PhoneHelper.getInstance().dp2Px(46);
        final PopupWindow popupWindow = new BasePopupWindow(view, popWidth, popHeight, false);
        view.findViewById(R.id.tip_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onClickListener.onClick(view);
            }
        });
        TextView tv_report = (TextView) view.findViewById(R.id.tip_text3);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onClickListener.onClick(view);
            }
        });
        tv_report.setVisibility(View.VISIBLE);
        view.findViewById(R.id.line_report).setVisibility(View.VISIBLE);
        TextView tv_delete = (TextView) view.findViewById(R.id.tip_text2);
        View line = view.findViewById(R.id.line);
        tv_delete.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // Looked up inside the anchor and may be null. When present, it is highlighted with
        // themeBg while the popup shows and reset to transparent afterwards.
        final View textView = clickView.findViewById(R.id.tv_comment);
        // Any scroll of the list dismisses the popup.
        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);

        popupWindow.setOnDismissListener(() -> {
            // Removes the scroll listener on dismiss, so one listener is not left on mRecyclerView
            // for every long press.
            mRecyclerView.removeOnScrollListener(scrollListener);
            if (textView == null) {
                return;
            }
            textView.setBackgroundResource(R.color.colorTransparent);
        });

        // A non-null background together with outside touch lets PopupWindow close on a tap
        // outside it. The interceptor returns false, so touches are handled normally.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

        });

        try {
            // The x offset centres a 117dp width over the anchor, and the y offset lifts the popup
            // above the anchor by its height plus 45dp. For example, a 300px anchor at 3x density
            // gives x = (300 − 351) / 2 = −25.
            popupWindow.showAsDropDown(clickView, (clickView.getWidth() - PhoneHelper.getInstance().dp2Px(117)) / 2, -clickView.getHeight() - PhoneHelper.getInstance().dp2Px(45));
            if (textView != null) {
                textView.setBackgroundResource(R.color.themeBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mRecyclerView.removeOnScrollListener(scrollListener);
            if (textView != null) {
                textView.setBackgroundResource(R.color.colorTransparent);
            }
        }
        return popupWindow;
    }
}
