/*
 * Binds a text message row in the item_chat_text_myself layout, showing the sender's avatar,
 * emoji-parsed content and a send-status icon. The icon spins through a rotation animator while
 * sending and turns into a static mark when ret flags the message. Tapping the mark asks the
 * adapter callback to resend. The animator and the current message are kept on the holder, so they
 * carry over when the recycled holder is bound to another row.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

public class ChatHolder1 extends ChatHolder {
    private final DraweeTextView tvMessage;
    private final ImageView ivSendStatus;
    private final SimpleDraweeView avatar;
    /**
     * Created lazily on the first sending row and reused for every later bind of this holder.
     */
    private ObjectAnimator rotationAnimaor;
    /**
     * The message bound last; the status click listener reads it when tapped, not when bound.
     */
    private ImMsgBodyBean cur;

    public static ChatHolder1 createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_chat_text_myself, parent, false);
        return new ChatHolder1(itemView);
    }

    private ChatHolder1(View itemView) {
        super(itemView);
        ivSendStatus = itemView.findViewById(R.id.iv_send_status);
        tvMessage = itemView.findViewById(R.id.tv_content);
        avatar = itemView.findViewById(R.id.iv_user_avatar);

    }

    @Override
    public void onBindViewHolder(final IMMessageItemBean bean, final int position, final PrivateChatAdapter.ChatItemCallback... callbacks) {
        // Only the first callback is used; with none, this bind attaches no status or long-press
        // handlers.
        final PrivateChatAdapter.ChatItemCallback callback = callbacks != null && callbacks.length > 0 ? callbacks[0] : null;
        if(bean.message == null){
            return;
        }

        cur = bean.message;
        // The parsed span is cached on the bean, so rebinding the same item skips parsing; only a
        // null or empty span is parsed again.
        if(bean.contentSpan == null || bean.contentSpan.length() == 0) {
            bean.contentSpan = FaceConversionUtil.parseIMMessage(itemView.getContext(),bean.message.content);
        }
        tvMessage.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tvMessage.setText(bean.contentSpan);

        com.raldazo.icartoon.utils.Utils.setDraweeImage(avatar,Utils.replaceHeaderUrl(String.valueOf(cur.from_uid)));
        ivSendStatus.setVisibility(needShowSendStatus(cur)?View.VISIBLE:View.GONE);

        //根据sendStatus显示状态

        if (needShowSendStatus(cur)) {
            ivSendStatus.setVisibility(View.VISIBLE);
            if (1 == cur.sendStatus) {
                ivSendStatus.setImageResource(R.mipmap.ico_im_sending);
                if (rotationAnimaor == null) {
                    // One full turn per second, repeated endlessly with a linear interpolator, so
                    // the sending icon spins at a constant speed.
                    rotationAnimaor = ObjectAnimator.ofFloat(ivSendStatus, "rotation", 360.0f);
                    rotationAnimaor.setDuration(1000);
                    rotationAnimaor.setRepeatCount(ValueAnimator.INFINITE);
                    rotationAnimaor.setRepeatMode(ObjectAnimator.RESTART);
                    rotationAnimaor.setInterpolator(new LinearInterpolator());
                }
                // Checked so that a rebind while still sending does not restart the turn from
                // zero.
                if (!rotationAnimaor.isRunning()) {
                    rotationAnimaor.start();
                }

            } else {
                // A recycled holder may still be spinning from an earlier sending row, so the
                // animator is ended before the mark icon is shown.
                if (rotationAnimaor != null && rotationAnimaor.isRunning()) {
                    rotationAnimaor.end();
                }

                ivSendStatus.setImageResource(R.mipmap.icon_im_mark);
            }
        } else {
            if (rotationAnimaor != null && rotationAnimaor.isRunning()) {
                rotationAnimaor.end();
            }
            ivSendStatus.setVisibility(View.GONE);
        }

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(v.getContext(), String.valueOf(bean.message.from_uid));
            }
        });

        if (callbacks != null && callbacks.length > 0){
            ivSendStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resends only when not sending and ret is non-zero: sendStatus 0 with ret 2
                    // resends, while sendStatus 1 ignores the tap.
                    if (callback != null && cur != null && 1 != cur.sendStatus
                            && 0 != cur.ret) {
                        callback.onMsgResend(bean);
                    }
                }
            });

            tvMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(callback != null){
                        callback.onEditLongClick(v, bean.message, position);
                    }
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }

    }
}
