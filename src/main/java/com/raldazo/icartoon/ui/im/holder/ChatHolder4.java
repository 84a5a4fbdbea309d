/*
 * Binds a time divider row in the chat list by formatting the item's createTime with DateHelper;
 * it reads no message and ignores the callbacks.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;

public class ChatHolder4 extends ChatHolder {
    private final TextView tvTime;

    public static ChatHolder4 createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.view_private_chat_tag_time, parent, false);
        return new ChatHolder4(itemView);
    }

    private ChatHolder4(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void onBindViewHolder(IMMessageItemBean bean, int position, PrivateChatAdapter.ChatItemCallback... callbacks) {
        // A createTime of 0 or less hides the label; the text is still set, so a hidden row keeps
        // a formatted value for that time.
        tvTime.setVisibility(bean.createTime > 0 ? View.VISIBLE : View.GONE);
        tvTime.setText(DateHelper.getInstance().getRencentTimeIM(bean.createTime));
    }
}
