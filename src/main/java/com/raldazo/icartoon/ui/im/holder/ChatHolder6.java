/*
 * Binds a chat image message: the sender's avatar, which opens their profile, and the picture
 * scaled into a box of at most 115 dp per side. The constructor caches the views, converts the
 * sizes from dp and reads the image domain and suffix from the logged-in user's community data
 * once. onBindViewHolder stores the message in cur and calls setImageSize, which sets imageUrl and
 * resizes the image view itself before loading, and the tap listener reads imageUrl at tap time.
 * No send status, upload progress or local path is handled; the image always comes from the
 * message content.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 图片聊天气泡
 */
public class ChatHolder6 extends ChatHolder {
    private final SimpleDraweeView image;
    private final SimpleDraweeView avatar;
    private final int maxWidth;
    private final int maxHeight;
    private final int sizeDefault;

    /**
     * Prefix and suffix wrapped around the content path; they stay empty strings when no user or
     * community data exists at construction.
     */
    private String imageDomain = "";
    private String imageLimit = "";
    private String imageUrl;
    private ImMsgBodyBean cur;

    public static ChatHolder6 createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_image_target, parent, false);
        return new ChatHolder6(v);
    }

    private ChatHolder6(View v) {
        super(v);
        avatar = (SimpleDraweeView) v.findViewById(R.id.iv_user_avatar);
        image = (SimpleDraweeView) v.findViewById(R.id.iv_image);
        maxWidth = PhoneHelper.getInstance().dp2Px(115);
        maxHeight = PhoneHelper.getInstance().dp2Px(115);
        sizeDefault = PhoneHelper.getInstance().dp2Px(100);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public void onBindViewHolder(final IMMessageItemBean bean, final int position, final PrivateChatAdapter.ChatItemCallback... callback) {
        // Without a message nothing is rebound, so the views keep the previous bind's content.
        if (bean.message == null) {
            return;
        }
        cur = bean.message;
        image.setVisibility(View.VISIBLE);
        setImageSize();
        Utils.setDraweeImage(avatar, Utils.replaceHeaderUrl(String.valueOf(bean.message.from_uid)));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sender's profile through the IM entry point, passing 1 as its extra
                // argument.
                UserHomeUpActivity.startActivityFromIm(view.getContext(), String.valueOf(bean.message.from_uid), 1);
            }
        });
        if (callback != null && callback.length > 0) {
            final PrivateChatAdapter.ChatItemCallback cb = callback[0];
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (cb != null) {
                        cb.onEditLongClick(v, bean.message, position);
                    }
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    if (cb != null) {
                        cb.onImageClick(imageUrl);
                    }
                }
            });
        }

    }

    private void setImageSize() {
        final ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // When content is empty the method returns before resizing or loading, so the view keeps
        // its previous size and picture.
        imageUrl = cur.content;
        if (TextUtils.isEmpty(imageUrl)) return;
        int width, height = width = sizeDefault;
        // Expected form is "path@#dewidth:height"; without exactly one separator the whole string
        // is the URL and the size stays at the default square.
        String[] split = imageUrl.split("@#de");
        if (split.length == 2) {
            imageUrl = imageDomain + split[0] + imageLimit;
            String[] split1 = split[1].split(":");
            if (split1.length == 2) {
                // A non-numeric side falls back to sizeDefault independently of the other.
                width = Utils.isNumeric(split1[0]) ? Integer.valueOf(split1[0]) : sizeDefault;
                height = Utils.isNumeric(split1[1]) ? Integer.valueOf(split1[1]) : sizeDefault;
            }
        }
        if (width > 0 && height > 0) {
            float scale = (float) width / height;
            // Caps whichever side overshoots its limit more, keeping the ratio. With limits of 230
            // px and a 100x400 image, 400/230 > 100/230, so height becomes 230 and width 230 *
            // 0.25 = 57.
            if ((float) height / maxHeight > (float) width / maxWidth) {/*高成立*/
                layoutParams.height = height <= maxHeight ? height : maxHeight;
                layoutParams.width = (int) (layoutParams.height * scale);
            } else {
                layoutParams.width = width <= maxWidth ? width : maxWidth;
                layoutParams.height = (int) (layoutParams.width / scale);
            }
        } else {
            // A zero or negative side gives a default square instead of dividing by zero.
            layoutParams.height = layoutParams.width = sizeDefault;
        }
        // Here the image view itself is resized, so the changed params are applied to it directly.
        image.setLayoutParams(layoutParams);

        Utils.setDraweeImage(image, imageUrl, width, height, new Utils.OnUpdateImageView() {
            @Override
            public void update(int width, int height, boolean isNetUrl) {
                // For a non-network URL the view returns to the default square, overriding the
                // ratio set above.
                if (!isNetUrl) {
                    layoutParams.width = sizeDefault;
                    layoutParams.height = sizeDefault;
                    image.requestLayout();
                }
            }
        });
    }
}
