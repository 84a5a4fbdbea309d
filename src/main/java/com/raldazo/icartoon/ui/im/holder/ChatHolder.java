/*
 * Base for chat row holders: it fixes the integer view-type codes and a shared status check, and
 * each subclass inflates its own layout and binds one IMMessageItemBean.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;

public abstract class ChatHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_MESSAGE_TEXT_MINE = 1;
    public static final int TYPE_MESSAGE_TEXT_TARGET = 2;
    public static final int TYPE_MESSAGE_TIPS = 3;
    public static final int TYPE_MESSAGE_TIME = 4;

    public static final int TYPE_MESSAGE_IMAGE_MINE = 5;
    public static final int TYPE_MESSAGE_IMAGE_TARGET = 6;

    public static final int TYPE_MESSAGE_TIPS_LOCAL = 7;

    public ChatHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the status icon while sending (sendStatus 1) or when ret is 1 or 2; null or any other
     * combination hides it, for example sendStatus 0 with ret 0.
     */
    protected boolean needShowSendStatus(ImMsgBodyBean msg){
        if(null != msg){
            // still sending
            if(1 == msg.sendStatus){
                return true;
            }

            if(1 == msg.ret || 2 == msg.ret){
                return true;
            }
        }
        return false;
    }


    public abstract void onBindViewHolder(IMMessageItemBean bean,int position, PrivateChatAdapter.ChatItemCallback... callbacks);


}
