/*
 * Binds a chat image message whose bubble shows a send-status icon and an upload percentage, and
 * sizes the image frame to the picture's aspect ratio. createViewHolder inflates the layout, and
 * the private constructor caches the views, converts the size limits from dp once and reads the
 * image domain and suffix from the logged-in user's community data. Each onBindViewHolder stores
 * the message in cur, then setImageSize resolves imageUrl and the frame size before loading the
 * image. The click listeners read cur and imageUrl when tapped, so they see the latest bind, and
 * the rotation animator is reused across binds of a recycled holder.
 */
package com.raldazo.icartoon.ui.im.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
public class ChatHolder5 extends ChatHolder {
    private final SimpleDraweeView image;
    private final ImageView ivSendStatus;
    private final SimpleDraweeView avatar;
    private final TextView uploadProgress;
    private final FrameLayout frContent;
    /**
     * Built on the first bind that shows the sending state and kept for later binds; it is ended
     * whenever the status icon shows anything else.
     */
    private ObjectAnimator rotationAnimaor;
    private final int maxWidth;
    private final int maxHeight;
    private final int sizeDefault;

    /**
     * Prefix and suffix wrapped around an uploaded path; they stay empty strings when no user or
     * community data exists at construction, leaving the path unchanged.
     */
    private String imageDomain = "";
    private String imageLimit = "";
    /**
     * Set by setImageSize on every bind and passed to onImageClick, so a tap reports the URL or
     * local path actually shown.
     */
    private String imageUrl;
    private ImMsgBodyBean cur;

    public static ChatHolder5 createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_image_myself, parent, false);
        return new ChatHolder5(v);
    }

    private ChatHolder5(View v) {
        super(v);
        ivSendStatus = (ImageView) v.findViewById(R.id.iv_send_status);
        avatar = (SimpleDraweeView) v.findViewById(R.id.iv_user_avatar);
        image = (SimpleDraweeView) v.findViewById(R.id.iv_image);
        uploadProgress = (TextView) v.findViewById(R.id.tv_upload);
        frContent = (FrameLayout) v.findViewById(R.id.fr_content);
        maxWidth = PhoneHelper.getInstance().dp2Px(155);
        maxHeight = PhoneHelper.getInstance().dp2Px(155);
        sizeDefault = PhoneHelper.getInstance().dp2Px(100);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public void onBindViewHolder(final IMMessageItemBean bean, final int position, final PrivateChatAdapter.ChatItemCallback... callback) {
        // Without a message nothing is rebound, so the views keep whatever the previous bind left.
        if (bean.message == null) {
            return;
        }
        cur = bean.message;
        image.setVisibility(View.VISIBLE);
        /*未上传完成时使用本地图片*/
        boolean isLocal = TextUtils.isEmpty(cur.content);
        setImageSize(isLocal);
        // Progress is a fraction: 0.42 shows "42%"; at 1 or above, or once content is set, the
        // label is hidden.
        if (isLocal && bean.uplaodProgress < 1) {
            uploadProgress.setVisibility(View.VISIBLE);
            uploadProgress.setText((int) (bean.uplaodProgress * 100) + "%");
        } else {
            uploadProgress.setVisibility(View.GONE);
        }
        Utils.setDraweeImage(avatar, Utils.replaceHeaderUrl(String.valueOf(bean.message.from_uid)));
        if (needShowSendStatus(cur)) {
            ivSendStatus.setVisibility(View.VISIBLE);
            if (cur.sendStatus == 1) {/*发送中*/
                ivSendStatus.setImageResource(R.mipmap.ico_im_sending);
                if (rotationAnimaor == null) {
                    // One full turn per second, restarted without end at a linear rate so the
                    // spinner turns at a steady speed.
                    rotationAnimaor = ObjectAnimator.ofFloat(ivSendStatus, "rotation", 360f);
                    rotationAnimaor.setDuration(1000);
                    rotationAnimaor.setRepeatCount(ValueAnimator.INFINITE);
                    rotationAnimaor.setRepeatMode(ValueAnimator.RESTART);
                    rotationAnimaor.setInterpolator(new LinearInterpolator());
                }
                // Checking isRunning keeps a rebind during sending from restarting the spin.
                if (!rotationAnimaor.isRunning()) {
                    rotationAnimaor.start();
                }
            } else {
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
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UserHomeUpActivity.startActivity(view.getContext(), String.valueOf(bean.message.from_uid));
            }
        });
        if (callback != null && callback.length > 0) {
            final PrivateChatAdapter.ChatItemCallback cb = callback[0];
            ivSendStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resend fires only when the message is not in the sending state and ret is
                    // non-zero; cur is read at tap time, so it reflects the latest bind.
                    if (cb != null && cur != null && cur.sendStatus != 1 && cur.ret != 0) {
                        cb.onMsgResend(bean);
                    }
                }
            });
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (cb != null) {
                        cb.onEditLongClick(v, bean.message, position);
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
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

    private void setImageSize(boolean isLocal) {
        final ViewGroup.LayoutParams layoutParams = frContent.getLayoutParams();
        // Content is expected as "path@#dewidth:height"; a string without exactly one "@#de"
        // separator is used whole as the URL, with the default square size.
        imageUrl = isLocal ? cur.imageLocal : cur.content;
        if (TextUtils.isEmpty(imageUrl)) return;
        int width, height = width = sizeDefault;
        String[] split = imageUrl.split("@#de");
        if (split.length == 2) {
            // Only server paths get the domain prefix and limit suffix; a local path is used as it
            // is.
            imageUrl = isLocal ? split[0] : imageDomain + split[0] + imageLimit;
            String[] split1 = split[1].split(":");
            if (split1.length == 2) {
                // Each side falls back to sizeDefault on its own, so "abc:300" gives sizeDefault
                // by 300.
                width = Utils.isNumeric(split1[0]) ? Integer.valueOf(split1[0]) : sizeDefault;
                height = Utils.isNumeric(split1[1]) ? Integer.valueOf(split1[1]) : sizeDefault;
            }
        }
        if (width > 0 && height > 0) {
            float scale = (float) width / height;
            // Caps whichever side overshoots its limit more, keeping the aspect ratio. With both
            // limits at 310 px and a 400x200 image, 200/310 < 400/310, so width becomes 310 and
            // height 310/2 = 155.
            if ((float) height / maxHeight > (float) width / maxWidth) {/*高成立*/
                layoutParams.height = height <= maxHeight ? height : maxHeight;
                layoutParams.width = (int) (layoutParams.height * scale);
            } else {
                layoutParams.width = width <= maxWidth ? width : maxWidth;
                layoutParams.height = (int) (layoutParams.width / scale);
            }
        } else {
            // A zero or negative side from the size tag gives a default square instead of dividing
            // by zero.
            layoutParams.height = layoutParams.width = sizeDefault;
        }
        frContent.requestLayout();

        // The parsed source size, not the capped frame size, is passed to the loader.
        Utils.setDraweeImage(image, imageUrl, width, height, new Utils.OnUpdateImageView() {
            @Override
            public void update(int width, int height, boolean isNetUrl) {
                // When the callback reports a non-network URL, the frame returns to the default
                // square, overriding the ratio computed above.
                if (!isNetUrl) {
                    layoutParams.width = sizeDefault;
                    layoutParams.height = sizeDefault;
                    frContent.requestLayout();
                }
            }
        });
    }
}
