/*
 * Binds comment records into rows of a RecyclerView list. Each row shows the commenter's name,
 * avatar, VIP and identity badges, the time, the text, reply and like counts, elite and top tags,
 * the first attached image and an optional related-chapter label. setView drives each row and
 * calls setCommentUserInfo and setLettersImage. It also wires a long-press that opens a small
 * popup from showTipPopupWindow, offering copy and, on the signed-in user's own comments, delete.
 * Delete and chapter-label taps go to the ItemClickListener passed to setItemListener, and are
 * ignored while none is set. Image URLs use a domain prefix and suffix read once from the
 * signed-in user's data at construction.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class HotCommentAdapter extends CanRVAdapter<CommentBean> {

    /**
     * Receives delete and chapter-info requests; it may be null, and then those taps return
     * without effect.
     */
    private ItemClickListener listener;

    /**
     * When true, every row hides the related-chapter label, even when a comment has relateInfo.
     */
    private boolean isChapterComment;

    /**
     * Prefix and suffix wrapped around each comment image path; both stay empty unless the user
     * and their community data exist when the adapter is built.
     */
    private String imageDomain = "";  // 图片地址
    private String imagelimit = ""; // 图片地址阿里云

    public HotCommentAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_comment);
        // Read only here, so later changes to the user's community data do not reach image URLs
        // built by this adapter instance.
        initImageDomain();
    }

    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();

        if (userBean != null && userBean.community_data != null) {

            imageDomain = userBean.community_data.imagedomain;
            imagelimit = userBean.community_data.imagelimit;
        }

    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, final CommentBean bean) {


        // The whole row view is both a long-press target and the anchor the popup is positioned
        // against.
        final View itemView = holderHelper.getView(R.id.ll_item);

        // Shared by the row and its text view; returning true consumes the long-press so no
        // ordinary click follows it.
        final View.OnLongClickListener longListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTipPopupWindow(bean, itemView, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.tip_text1:
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Before copying, every "[url:...]" marker (the shortest run of
                                // non-whitespace up to the first closing bracket) is removed, e.g.
                                // "hi[url:abc] there" copies as "hi there".
                                cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content.replaceAll("\\[url:[\\S]+?\\]","")));
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);
                                break;
                            case R.id.tip_text2:
                                // Delete is only forwarded; without a listener the popup closes
                                // and nothing is removed.
                                if (listener == null)
                                    return;
                                listener.deleteItem(bean);
                                break;
                            default:
                                break;
                        }

                    }
                });
                return true;
            }
        };
        View.OnClickListener userListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commenter's profile by the numeric user id, turned into a string.
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };

        // Rows are recycled, so both dividers are reset on every bind rather than relying on the
        // layout defaults.
        holderHelper.setVisibility(R.id.line_empty, View.GONE);
        holderHelper.setVisibility(R.id.line,View.VISIBLE);


        setCommentUserInfo(holderHelper, bean);

        // 用户头像
        SimpleDraweeView sd_icon = ((SimpleDraweeView) holderHelper.getView(R.id.image));
        // The avatar URL is derived from the user id alone; no URL from the comment itself is
        // used.
        String url = Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier));
        Utils.setDraweeImage(sd_icon, url, 0, 0, true);

        ImageView iv_like = (ImageView) holderHelper.getView(R.id.iv_parise);
        // issupport equal to 1 means the current user already liked it and shows the filled icon;
        // any other value shows the outline icon.
        iv_like.setImageResource(1 == bean.issupport ? R.mipmap.icon_newsc_25dz2 : R.drawable.svg_comment_praise);

        // 显示时间
        holderHelper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.createtime));

        //评论内容显示与点击
        TextView tv_content = holderHelper.getTextView(R.id.tv_content);
        tv_content.setOnLongClickListener(longListener);
        // LinkMovementMethod makes clickable spans inside contentSpan respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(bean.contentSpan);

        holderHelper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
        holderHelper.setText(R.id.tv_reply, Utils.getStringByLongNumber(bean.revertcount));

        holderHelper.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));

        holderHelper.setVisibility(R.id.tv_elite, bean.iselite == 1 ? View.VISIBLE : View.GONE);
        // The top tag uses INVISIBLE, keeping its space in the row, while the elite tag uses GONE
        // and collapses.
        holderHelper.setVisibility(R.id.tv_top, bean.istop == 1 ? View.VISIBLE : View.INVISIBLE);

        // 显示吐槽图片
        setLettersImage(holderHelper, bean);

        // Avatar and name share one listener, so both lead to the same profile.
        holderHelper.getView(R.id.image).setOnClickListener(userListener);
        holderHelper.getView(R.id.tv_userName).setOnClickListener(userListener);
        itemView.setOnLongClickListener(longListener);
        View tv_chapter_info = holderHelper.getView(R.id.tv_chapter_info);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null)
                    return;
                listener.itemChapterInfo(bean);
            }
        };
        // Listener and text are cleared as well as hidden so a recycled row cannot keep the
        // previous comment's chapter link.
        if (TextUtils.isEmpty(bean.relateInfo) || isChapterComment) {

            holderHelper.setVisibility(R.id.tv_chapter_info, View.INVISIBLE);
            tv_chapter_info.setOnClickListener(null);
            holderHelper.setText(R.id.tv_chapter_info, "");
        } else {
            holderHelper.setVisibility(R.id.tv_chapter_info, View.VISIBLE);
            tv_chapter_info.setOnClickListener(clickListener);
            holderHelper.setText(R.id.tv_chapter_info, bean.relateInfo);
        }


    }


    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        // Registers the like area, text and whole row with the base adapter's item-child click
        // handling.
        holderHelper.setItemChildClickListener(R.id.ll_parise);
        holderHelper.setItemChildClickListener(R.id.tv_content);
        holderHelper.setItemChildClickListener(R.id.ll_item);
    }


    /**
     * 显示吐槽图片，只显示第一张图片
     */
    private void setLettersImage(CanHolderHelper holderHelper, final CommentBean bean) {
        // bean.images is read as a JSON array of strings; any parse failure is logged and leaves
        // list null, handled below like an empty list.
        List<String> list = null;
        try {
            list = JSON.parseArray(bean.images, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Both the frame and the image are hidden, so a recycled row never shows the previous
        // comment's picture.
        if (list == null || list.size() == 0) {//没有图片隐藏图片布局

            holderHelper.setVisibility(R.id.fl_image, View.GONE);
            holderHelper.setVisibility(R.id.image_one, View.GONE);

        } else {//有图片，显示图片区域布局

            holderHelper.setVisibility(R.id.fl_image, View.VISIBLE);
            holderHelper.setVisibility(R.id.image_one, View.VISIBLE);
            SimpleDraweeView image_one = (SimpleDraweeView) holderHelper.getView(R.id.image_one);
            String imageUrl = list.get(0);
            final String url;
            // 图片地址后面带参数，需要去掉
            int endPoint = imageUrl.indexOf("&");
            if (endPoint >= 0 && endPoint < imageUrl.length()) {
                String newImageUrl = imageUrl.substring(0, endPoint);
                url = imageDomain + newImageUrl + imagelimit;
            } else {
                url = imageDomain + imageUrl + imagelimit;
            }


            Utils.setCommentImageUpdate(image_one, url);
            // The preview gets a one-element list with the same URL; mContext is cast to Activity,
            // so the adapter must be created with an Activity context.
            image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(url);
                    Intent intent = new Intent(mContext, PreViewImageActivity.class).putExtra("ARRAY_LIST", strings);
                    Utils.startActivityScale(v, (Activity) mContext, intent);
                }
            });
        }


    }

    /**
     * Writes defaults back into the bean: a missing user record becomes an empty one and an empty
     * name becomes "User_" plus the id (id 42 gives "User_42"), so later binds reuse them.
     */
    private void setCommentUserInfo(CanHolderHelper holderHelper, CommentBean bean) {

        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }

        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }

        String userName = bean.commentUserBean.Uname;

        // Names of more than 10 characters are cut to 10 characters plus "...". An exact
        // 10-character name "abcdefghij" shows as "abcdefghij".
        if (userName.length() > 10) {
            userName = userName.substring(0, 10) + "...";
        }

        holderHelper.setText(R.id.tv_userName, userName);
        holderHelper.setVisibility(R.id.iv_vip, bean.commentUserBean.IsVip ? View.VISIBLE : View.GONE);


        // 用户标识图标
        final SimpleDraweeView userFlag = ((SimpleDraweeView) holderHelper.getView(R.id.iv_user_flag));
        // With no IdUrl the badge is hidden and the method ends here, skipping the image request.
        if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
            userFlag.setVisibility(View.GONE);
            return;
        }
        userFlag.setVisibility(View.VISIBLE);
        // The badge is requested at 48 x 20 dp, converted to pixels.
        int width = PhoneHelper.getInstance().dp2Px(48);
        int height = PhoneHelper.getInstance().dp2Px(20);
        Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl
                , width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int with, int height, boolean hasImage) {

                        // The load callback can arrive later; it does nothing once the context or
                        // list is gone.
                        if (mContext == null || mRecyclerView == null) return;


                        // A failed load hides the badge; on success it stays VISIBLE as set above.
                        if (!hasImage)
                            userFlag.setVisibility(View.GONE);

                    }
                });
    }




    /**
     * Shows a non-focusable 124 x 46 dp popup over the anchor row, highlights its comment text
     * while open, and returns the window. Each option dismisses the popup first and then passes
     * the tapped view to onClickListener, which switches on the view id.
     */
    private PopupWindow showTipPopupWindow(CommentBean bean,View ancreView, final View.OnClickListener onClickListener) {
        final View contentView = LayoutInflater.from(ancreView.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);

        final PopupWindow popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);

        TextView tv_1 = (TextView) contentView.findViewById(R.id.tip_text1);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        TextView tv_2 = (TextView) contentView.findViewById(R.id.tip_text2);
        View line = contentView.findViewById(R.id.line);

        UserBean userBean = App.getInstance().getUserBean();
        try {
            // Delete appears only when the comment's user id equals the signed-in Uid; if Uid is
            // not numeric the exception is logged and tv_2 keeps its inflated visibility with no
            // listener.
            if(userBean != null && bean.useridentifier == Long.parseLong(userBean.Uid)){
                tv_2.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        onClickListener.onClick(v);
                    }
                });
            }else {
                tv_2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // The comment text inside the anchor row; its background marks which comment the open
        // popup belongs to.
        final View tv_comment_freeze = ancreView.findViewById(R.id.tv_content);

        //监听到屏幕滑动了，隐藏弹窗
        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();

            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);

        // Dismissal undoes both setup effects: the scroll listener is removed and the text
        // background returns to transparent.
        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(scrollListener);
            if(tv_comment_freeze == null)
                return;
            tv_comment_freeze.setBackgroundResource(R.color.colorTransparent);
        });
        // A background drawable is set so the window accepts outside touches and can close on
        // them.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);

        // Set a Touch Listener for the outside View.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to normal popup handling.
                return false;
            }
        });


        try {

            // The x offset centers the 124 dp popup on screen: on a 1080 px screen where 124 dp is
            // 372 px it is 540 - 186 = 354; the y offset of minus the anchor height lifts it from
            // below the anchor to the anchor's top.
            popupWindow.showAsDropDown(ancreView, AutoLayoutConifg.getInstance().getScreenWidth() /2 - PhoneHelper.getInstance().dp2Px(124) / 2, -ancreView.getHeight());
            if(tv_comment_freeze != null)
                tv_comment_freeze.setBackgroundResource(R.color.themeBg);
        } catch (Exception e) {
            e.printStackTrace();
            // When showing fails the dismiss listener never runs, so the scroll listener and
            // highlight are undone here instead.
            mRecyclerView.removeOnScrollListener(scrollListener);

            // 显示菜单失败，这里需要把 frozen 设置回原始背景色
            View tv_comment_frozen = ancreView.findViewById(R.id.tv_content);
            if (tv_comment_frozen != null) {
                tv_comment_frozen.setBackgroundResource(R.color.colorTransparent);
            }
        }
        return popupWindow;
    }

    /**
     * Overload distinct from the protected setItemListener(CanHolderHelper) that the base adapter
     * calls.
     */
    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 漫画详情中评论区分为章节评论和漫画评论；章节评论不展示关联章节信息
     */
    public void setChapterComment(boolean flag) {
        isChapterComment = flag;
    }

    /**
     * Callbacks for actions the adapter cannot complete itself.
     */
    public interface ItemClickListener {

        void itemChapterInfo(CommentBean bean);

        void deleteItem(CommentBean bean);
    }
}
