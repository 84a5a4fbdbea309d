/*
 * Binds a tip row whose layout holds one TextView showing the item's tips text.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;

/**
 * 标签提示语
 */
public class ChatHolder7 extends ChatHolder {
    private final TextView tips;

    public static ChatHolder7 createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_private_chat_tag_tip, parent, false);
        return new ChatHolder7(v);
    }

    private ChatHolder7(View v) {
        super(v);
        tips = (TextView) v.findViewById(R.id.tv_msg);
    }

    @Override
    public void onBindViewHolder(final IMMessageItemBean bean, final int position, final PrivateChatAdapter.ChatItemCallback... callback) {
        // Position and callbacks are ignored; the text is replaced on every bind, so a recycled
        // row does not keep an old tip.
        tips.setText(bean.tips);
    }
}
