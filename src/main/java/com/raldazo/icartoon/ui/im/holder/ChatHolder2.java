/*
 * Binds a text message row in the item_chat_text_target layout, showing the sender's avatar and
 * emoji-parsed content and adding a long-press hook to the adapter callback. Unlike ChatHolder1,
 * it shows no send-status icon and keeps no state on the holder.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

public class ChatHolder2 extends ChatHolder {
    private final DraweeTextView tvMessage;
    private final SimpleDraweeView avatar;

    public static ChatHolder2 createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_chat_text_target, parent, false);
        return new ChatHolder2(itemView);
    }

    private ChatHolder2(View itemView) {
        super(itemView);
        tvMessage = itemView.findViewById(R.id.tv_content);
        avatar = itemView.findViewById(R.id.iv_user_avatar);

    }

    @Override
    public void onBindViewHolder(final IMMessageItemBean bean,int position, PrivateChatAdapter.ChatItemCallback... callbacks) {
        final PrivateChatAdapter.ChatItemCallback callback = callbacks != null && callbacks.length > 0 ? callbacks[0] : null;
        if(bean.message == null){
            return;
        }

        // The span is parsed once and stored on the bean; later binds reuse it unless it is null
        // or empty.
        if(bean.contentSpan == null || bean.contentSpan.length() == 0) {
            bean.contentSpan = FaceConversionUtil.parseIMMessage(itemView.getContext(),bean.message.content);
        }
        tvMessage.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tvMessage.setText(bean.contentSpan);
        // The avatar URL is built from the sender's uid, not taken from the message.
        com.raldazo.icartoon.utils.Utils.setDraweeImage(avatar,Utils.replaceHeaderUrl(String.valueOf(bean.message.from_uid)));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sender's profile through startActivityFromIm with an extra argument of
                // 1, while ChatHolder1 calls startActivity.
                UserHomeUpActivity.startActivityFromIm(v.getContext(),String.valueOf(bean.message.from_uid),1);
            }
        });

        // The long-press listener is attached only when a callback array is passed; it hands the
        // view, the message and the adapter position to onEditLongClick.
        if (callbacks != null && callbacks.length > 0) {
            tvMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(callback != null){
                        callback.onEditLongClick(v, bean.message,position);
                    }
                    return true;
                }
            });
        }
    }
}
