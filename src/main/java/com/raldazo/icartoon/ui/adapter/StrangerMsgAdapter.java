package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canadapter.CanRViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.im.PrivateChatActivity;
import com.raldazo.icartoon.ui.im.model.ImMsgContactsBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.view.ViscousSwipeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 陌生人
 */
public class StrangerMsgAdapter extends CanRVAdapter<ImMsgContactsBean> {

    /**
     * The one row whose swipe menu is open, or null when none is.
     */
    private CanHolderHelper nowOpen;

    public StrangerMsgAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_stranger_msg);
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final ImMsgContactsBean bean) {
        // Rows are recycled, so the tip is hidden again on every row after the first.
        if (position == 0) {
            //仅第一项显示提示
            helper.setVisibility(R.id.tv_message_tips, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_message_tips, View.GONE);
        }
        final SimpleDraweeView sdv_friend = (SimpleDraweeView) helper.getView(R.id.sdv_friend);

        // The avatar URL is built from the contact id.
        Utils.setDraweeImage(sdv_friend, Utils.replaceHeaderUrl(bean.contactsId + ""), 0, 0, true);
        helper.setText(R.id.tv_message, bean.contentSpannable);
        helper.setText(R.id.tv_date, DateHelper.getInstance().getRencentTime(bean.create_time));
        //没有未读消息时隐藏未读数
        if (bean.count <= 0) {
            helper.setVisibility(R.id.tv_message_count, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_message_count, View.VISIBLE);
        }
        // The count text is set even when it is hidden.
        helper.setText(R.id.tv_message_count, String.valueOf(bean.count));
        if (bean.user != null) {
            helper.setText(R.id.tv_name, bean.user.Uname);
            //加载vip标识
            final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
            final int imgWidth = PhoneHelper.getInstance().dp2Px(48);
            final int imgHeight = PhoneHelper.getInstance().dp2Px(20);
            if (TextUtils.isEmpty(bean.user.IdUrl)) {
                userFlag.setVisibility(View.GONE);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                // The flag is hidden again when the callback gets isNot false while a context
                // still exists.
                Utils.setDraweeImage(userFlag, bean.user.IdUrl, imgWidth, imgHeight, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int kind_id1, int kind_id2, boolean isNot) {
                        if (mContext != null && !isNot) {
                            userFlag.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        ((ViscousSwipeLayout) helper.getView(R.id.vs_root)).setVSOnClickListener(new ViscousSwipeLayout.VSOnClickListener() {
            @Override
            public void onClick(View view, boolean isImg) {
                // isImg marks the tap on the swipe menu button; any other tap opens the chat.
                if (isImg) {
                    //移除到隐藏数据库
                    ImNativeMsgHelper.getInstance().removeHideImMsgContactsBeans(bean, new ImNativeMsgHelper.OnRemoveHideImMsgListener() {
                        @Override
                        public void onRemoveHideCallBack(boolean isSuccess) {
                            if (isSuccess) {
                                // The row is dropped only after the store reports success, using
                                // the position captured when the row was bound.
                                getList().remove(position);
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    boolean startResult = PrivateChatActivity.startActivity(mContext, bean.contactsId, true);
                    // Messages are marked read only when the chat actually started and there was
                    // an unread count.
                    if (startResult && bean.count > 0) {
                        ImNativeMsgHelper.getInstance().readIngImMsg(bean.contactsId, new ImNativeMsgHelper.OnReadIngImMsgListener() {
                            @Override
                            public void onReadIngImMsgCallBack(boolean isSuccess) {
                                if (isSuccess) {
                                    // The count is saved before it is zeroed, so the event carries
                                    // how many were read, e.g. 5 unread sends 5.
                                    final int readCount = new Integer(bean.count);
                                    bean.count = 0;
                                    Intent intent = new Intent("ACTION_READ_STRANGER_MSG");
                                    intent.putExtra("intent_bean", readCount);
                                    EventBus.getDefault().post(intent);
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }
                }

            }
        });

        sdv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Contact id -1000 opens the circle recommendation page instead of a user's home
                // page.
                if ("-1000".equals(String.valueOf(bean.contactsId))) {
                    CircleRecommendActivity.startActivity(mContext, 0);
                } else {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.contactsId));
                }
            }
        });


    }

    @Override
    public void onBindViewHolder(final CanRViewHolder holder, int position) {
        // The swipe listener is set again on each bind so it holds the helper of this holder.
        super.onBindViewHolder(holder, position);
        final CanHolderHelper helper = holder.getCanHolderHelper();
        ViscousSwipeLayout viscousSwipeLayout = (ViscousSwipeLayout) helper.getView(R.id.vs_root);
        viscousSwipeLayout.setOnOnSwipeListener(new ViscousSwipeLayout.OnSwipeListener() {
            @Override
            public void onStartOpen() {
                // Opening a row first closes the one already open, so at most one stays open.
                if (nowOpen != null && nowOpen != helper) {
                    ViscousSwipeLayout viscousSwipeLayout = (ViscousSwipeLayout) nowOpen.getView(R.id.vs_root);
                    viscousSwipeLayout.close();
                    nowOpen = null;
                }
            }

            @Override
            public void onOpen() {
                nowOpen = helper;
            }

            @Override
            public void onClose() {
                // Only the tracked row clears the mark; another row closing leaves it alone.
                if (nowOpen == helper) {
                    nowOpen = null;
                }
            }

            @Override
            public void onStartClose() {
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(CanRViewHolder holder) {
        // The swipe layout is reset when the row leaves the window, so a recycled row does not
        // come back open.
        ViscousSwipeLayout viscousSwipeLayout = (ViscousSwipeLayout) holder.getCanHolderHelper().getView(R.id.vs_root);
        viscousSwipeLayout.initialState();
        super.onViewDetachedFromWindow(holder);
    }


}
