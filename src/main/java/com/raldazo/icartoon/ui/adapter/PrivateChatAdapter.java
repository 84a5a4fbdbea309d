/*
 * Backs a chat message list. Each item's type field picks its view holder: 1, 2, 3, 5, 6 and 7
 * have their own holders, and any other value, including 4, uses ChatHolder4. Binding is delegated
 * to the holder together with the shared callback. getImageList collects the image URLs of all
 * image messages in list order. The image domain and suffix used to build those URLs are read from
 * the user's community data once, in the constructor.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.ui.im.holder.ChatHolder;
import com.raldazo.icartoon.ui.im.holder.ChatHolder1;
import com.raldazo.icartoon.ui.im.holder.ChatHolder2;
import com.raldazo.icartoon.ui.im.holder.ChatHolder3;
import com.raldazo.icartoon.ui.im.holder.ChatHolder4;
import com.raldazo.icartoon.ui.im.holder.ChatHolder5;
import com.raldazo.icartoon.ui.im.holder.ChatHolder6;
import com.raldazo.icartoon.ui.im.holder.ChatHolder7;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatAdapter extends RecyclerView.Adapter<ChatHolder> {
    private List<IMMessageItemBean> list = new ArrayList<>();
    private ChatItemCallback callback;
    /**
     * Set once at construction; a later change of user or community data does not reach an
     * existing adapter.
     */
    private String imageDomain = "", imageLimit = "";

    public PrivateChatAdapter() {
        UserBean bean = App.getInstance().getUserBean();
        if (bean != null && bean.community_data != null) {
            imageDomain = bean.community_data.imagedomain;
            imageLimit = bean.community_data.imagelimit;
        }
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatHolder chatHolder;
        // Unknown types fall through to default, so a message type with no holder of its own still
        // gets a view.
        switch (viewType) {
            case 1:
                chatHolder = ChatHolder1.createViewHolder(parent);
                break;
            case 2:
                chatHolder = ChatHolder2.createViewHolder(parent);
                break;
            case 3:
                chatHolder = ChatHolder3.createViewHolder(parent);
                break;
            case 5:
                chatHolder = ChatHolder5.createViewHolder(parent);
                break;
            case 6:
                chatHolder = ChatHolder6.createViewHolder(parent);
                break;
            case 7:
                chatHolder = ChatHolder7.createViewHolder(parent);
                break;
            default:
                chatHolder = ChatHolder4.createViewHolder(parent);
                break;
        }
        return chatHolder;
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        holder.onBindViewHolder(list.get(position), position, callback);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the item on every call, so an item's type must not change
        // unless it is rebound.
        return list.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id shifts whenever items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the given elements into this adapter's own list and redraws every row.
     */
    public void setList(List<IMMessageItemBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changes made through it show only after a notify call.
     */
    public List<IMMessageItemBean> getList() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the item by equals and redraws the first match; an item not in the list is ignored.
     */
    public void notifyItemChanged(IMMessageItemBean messageItemBean) {
        if (!list.contains(messageItemBean)) {
            return;
        }
        notifyItemChanged(list.indexOf(messageItemBean));
    }

    /**
     * Skips items with no message and messages that are not of type "image". Remote content gets
     * the domain and suffix added around its trimmed path; when content is empty, the local path
     * is used without them.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> imageList = new ArrayList<>();
        for (IMMessageItemBean messageItemBean : list) {
            if (messageItemBean.message == null) {
                continue;
            }
            if (messageItemBean.message.type.equals("image")) {
                if (!TextUtils.isEmpty(messageItemBean.message.content)) {
                    imageList.add(imageDomain + imagePathSplit(messageItemBean.message.content) + imageLimit);
                } else if (!TextUtils.isEmpty(messageItemBean.message.imageLocal)) {
                    imageList.add(imagePathSplit(messageItemBean.message.imageLocal));
                }
            }
        }
        return imageList;
    }

    /**
     * Splits on the literal "@#de" and keeps the first part only when there are exactly two parts.
     * For example, "a.jpg@#dexy" gives "a.jpg". "a.jpg@#de" splits into one part, because trailing
     * empty strings are dropped, and is returned whole, as is any string with two or more
     * separators.
     */
    private String imagePathSplit(String url) {
        String[] s = url.split("@#de");
        if (s.length == 2) {
            return s[0];
        }
        return url;
    }

    public void setCallback(ChatItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Passed to every holder on bind; it is null until setCallback is called.
     */
    public interface ChatItemCallback {
        void onImageClick(String imgUrl);

        void onAddFocus();

        void onEditLongClick(View v, ImMsgBodyBean bean, int pos);

        void onMsgResend(IMMessageItemBean itemBean);

        void onDelDefriend();
    }

}
