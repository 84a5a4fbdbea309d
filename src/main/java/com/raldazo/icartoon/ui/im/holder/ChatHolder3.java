/*
 * Binds a tip row whose HTML text can be tapped: the tap calls onDelDefriend or onAddFocus on the
 * adapter callback, depending on the message's ret code.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;
import com.raldazo.icartoon.utils.Utils;

public class ChatHolder3 extends ChatHolder {

    private final TextView tvMessage;
    /**
     * Copied from the bound message, so the click listener reads the value from the latest bind
     * when tapped.
     */
    private int ret;

    public static ChatHolder3 createViewHolder (ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.view_private_chat_tag_tip, parent, false);
        return new ChatHolder3(itemView);
    }

    private ChatHolder3(View itemView) {
        super(itemView);
        tvMessage = itemView.findViewById(R.id.tv_msg);
    }

    @Override
    public void onBindViewHolder(final IMMessageItemBean bean,int position, PrivateChatAdapter.ChatItemCallback... callbacks) {
        final PrivateChatAdapter.ChatItemCallback callback = callbacks != null && callbacks.length > 0 ? callbacks[0] : null;
        if(bean.message == null){
            return;
        }

        ret = bean.message.ret;
        // The msg field is rendered as HTML, so markup in it becomes styled text.
        tvMessage.setText(Html.fromHtml(bean.message.msg));

        if (callbacks != null && callbacks.length > 0) {
            tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    if (callback == null) {
                        return;
                    }

                    // ret 3 calls onDelDefriend and ret 4 calls onAddFocus; any other value, such
                    // as 0, makes the tap do nothing beyond noMultiClick.
                    if(3 == ret){
                        callback.onDelDefriend();
                    }

                    if(4 == ret){
                        callback.onAddFocus();
                    }
                }
            });

        }




    }
}
