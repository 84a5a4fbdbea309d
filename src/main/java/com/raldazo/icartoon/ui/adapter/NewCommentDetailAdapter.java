/*
 * Binds comment records into the rows of a RecyclerView list. Row 0 is the main comment and
 * carries the header: the reply count, the sort title and the empty-state view. Later rows are
 * replies. setView fills each row through setCommentUserInfo, setBadgeView, setTextViewClick and
 * setLettersImage, and a long press opens one of two popup menus, chosen by the comment's
 * ssidtype. Image URLs get a domain prefix and a suffix that are read from the logged-in user's
 * community data when the adapter is built. The setShowHotComments and setChapterComment flags
 * take effect on the next bind. Each popup adds a list scroll listener that dismisses it, and
 * removes that listener when it closes.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CommentOperatePopMenuView;

import java.util.ArrayList;
import java.util.List;

public class NewCommentDetailAdapter extends CanRVAdapter<CommentBean> {

    /**
     * Both default to empty strings, so when no community data is present a comment image URL is
     * just its stored path.
     */
    private String imageDomain = "", imagelimit = "";
    /**
     * Picks the header title on row 0: true shows the hot-comments label, false shows the
     * top-comments label.
     */
    private boolean isShowHotComments = true;

    /**
     * Used only for comments with ssidtype 1, where showTipPopupWindowUp passes this type and id
     * to the operation menu instead of the comment's own ssid.
     */
    private String fromType;
    private int fromTypeID;

    /**
     * Callbacks the host registers through setOnItemClickListener; both are skipped while no
     * listener is set.
     */
    public interface ItemClickListener {
        /**
         * Receives the header's title TextView, so the host can anchor its sort-choice popup to
         * it.
         */
        void onClickPopup(View view);

        /**
         * Called with the row-0 comment when its related-chapter label is tapped.
         */
        void itemChapterInfo(CommentBean bean);
    }

    public NewCommentDetailAdapter(RecyclerView recyclerView, String fromType, int fromTypeID) {
        super(recyclerView, R.layout.item_comment_new);
        this.fromType = fromType;
        this.fromTypeID = fromTypeID;
        initImageDomain();
    }

    /**
     * Reads the domain and suffix once; a later login or logout does not change them for this
     * adapter instance.
     */
    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();

        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imagelimit = userBean.community_data.imagelimit;
        }
    }

    public void setShowHotComments(boolean showHotComments) {
        isShowHotComments = showHotComments;
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CommentBean bean) {
        // This view is both the long-press target and the popup anchor, so the menus are laid out
        // against the whole row.
        final View itemView = helper.getView(R.id.ll_item);
        final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Comments with ssidtype 0 or 1 get the richer operation menu, but only when the
                // context is a BaseActivity, because that menu needs one. Every other case falls
                // back to the simple copy, delete and report popup.
                if ((bean.ssidtype == 0 || bean.ssidtype == 1) && mContext instanceof BaseActivity) {
                    showTipPopupWindowUp((BaseActivity) mContext, bean, itemView);
                } else {
                    showTipPopupWindow(bean, itemView, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tip_text1:
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Drops inline "[url:...]" tokens before copying; the lazy
                                    // match stops at the first closing bracket, so "hi[url:abc]
                                    // there" copies as "hi there".
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content.replaceAll("\\[url:[\\S]+?\\]", "")));
                                    PhoneHelper.getInstance().show(R.string.msg_copy_success);
                                    break;
                                case R.id.tip_text2:
                                    ((NewCommentDetailActivity) mContext).commentDel(bean);
                                    break;
                                case R.id.tip_text3:
                                    // Passes the comment id as text, or null when the bean or its
                                    // id is missing or zero.
                                    InformationReportActivity.startActivity(mContext, bean != null && bean.id != 0 ? String.valueOf(bean.id) : null, 2);
                                    break;
                            }
                        }
                    });
                }

                return true;
            }
        };
        final View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's home page using the comment's numeric user id converted to
                // text.
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };

        // Only the first item carries the header block. Later rows explicitly hide it and the top
        // badge, because recycled holders may still show them from an earlier bind at position 0.
        if (position == 0) {
            helper.setVisibility(R.id.ll_header, View.VISIBLE);

            // Comments with ssidtype 1 use the circle wording and a larger count font. A zero
            // count picks the wording without a number, otherwise the count is formatted by
            // Utils.getStringByLongNumber.
            if (bean.ssidtype == 1) {
                helper.getTextView(R.id.tv_reply_num).setTextSize(18);

                if (bean.revertcount == 0) {
                    helper.setText(R.id.tv_reply_num, mContext.getString(R.string.comment_all_reply_no_number_circle));
                } else {
                    helper.setText(R.id.tv_reply_num, mContext.getString(R.string.comment_all_reply_circle, Utils.getStringByLongNumber(bean.revertcount)));
                }
            } else {
                if (bean.revertcount == 0) {
                    helper.setText(R.id.tv_reply_num, mContext.getString(R.string.comment_all_reply_no_number));
                } else {
                    helper.setText(R.id.tv_reply_num, mContext.getString(R.string.comment_all_reply, Utils.getStringByLongNumber(bean.revertcount)));
                }
            }

            /**
             * 评论无数据
             */
            if (getItemCount() == 1) {
                // A count of 1 means the list holds only the main comment with no replies, so the
                // empty-reply view shows under the header.
                helper.setVisibility(R.id.ll_empty, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.ll_empty, View.GONE);
            }

            helper.setVisibility(R.id.line, View.GONE);
            final TextView tvTitleType = helper.getTextView(R.id.tv_title_type);
            if (isShowHotComments) {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_hot));
            } else {
                tvTitleType.setText(mContext.getString(R.string.comment_comments_top));

            }

            helper.getView(R.id.ll_title_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == listener) {
                        return;
                    }
                    listener.onClickPopup(tvTitleType);
                }
            });
            helper.setVisibility(R.id.ll_title_type, View.VISIBLE);

            // Any positive istop value marks the main comment as pinned.
            if (bean.istop > 0) {
                helper.setVisibility(R.id.tv_god_comment, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tv_god_comment, View.GONE);
            }
        } else {
            helper.setVisibility(R.id.tv_god_comment, View.GONE);
            helper.setVisibility(R.id.ll_header, View.GONE);
        }

        //设备信息
        helper.setText(R.id.tv_device, bean.device_tail);

        helper.setText(R.id.tv_floor, bean.floor_desc);

        // The floor label shows only for ssidtype 1 comments in a BaseActivity that have non-empty
        // floor text; otherwise it is hidden, which also clears any state left by a recycled row.
        if (bean.ssidtype == 1 && mContext instanceof BaseActivity && !TextUtils.isEmpty(bean.floor_desc)) {
            helper.setVisibility(R.id.tv_floor, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_floor, View.GONE);
        }

        // This call must come before setBadgeView, because it creates commentUserBean when it is
        // missing, and setBadgeView sizes the badge row from that field.
        setCommentUserInfo(helper, bean, position);


        final SimpleDraweeView avatarView = (SimpleDraweeView) helper.getView(R.id.image);
        // The avatar URL is built from the user id alone, so it does not depend on any field of
        // commentUserBean.
        Utils.setDraweeImage(avatarView, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);

        // An issupport value of 1 means the current user already liked the comment, which shows
        // the filled icon, picked by platform, and the primary colour. Any other value shows the
        // outline icon in grey.
        if (1 == bean.issupport) {
            if (PlatformBean.isSmh()) {
                helper.setImageResource(R.id.iv_parise, R.mipmap.smh_icon_pinglun_yidianzan_xs);
            } else {
                helper.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_yidianzan_xs);
            }
            helper.setTextColorRes(R.id.tv_parise, R.color.colorPrimary);

        } else {
            helper.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_dianzan_xs);
            helper.setTextColorRes(R.id.tv_parise, R.color.colorBlueAFB9BC);

        }

        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentYearTime(bean.createtime));

        // The nested reply block is always hidden in this detail list.
        helper.setVisibility(R.id.ll_content_reply, View.GONE);//隐藏楼中楼

        setBadgeView(helper, bean);

        TextView tvContent = helper.getTextView(R.id.tv_content);
        tvContent.setOnLongClickListener(onLongClickListener);

        setTextViewClick(tvContent, bean.replyUserName, bean.contentSpan);

        // INVISIBLE rather than GONE keeps the like icon in place when the count is zero or
        // negative, and the count text is still set, so it is ready when it turns visible.
        if (bean.supportcount <= 0) {
            helper.setVisibility(R.id.tv_parise, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tv_parise, View.VISIBLE);
        }
        helper.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));


        avatarView.setOnClickListener(userClickListener);
        helper.getView(R.id.tv_userName).setOnClickListener(userClickListener);

        // The same long-press handler sits on the content text and on the whole row, so pressing
        // either opens the same menu.
        itemView.setOnLongClickListener(onLongClickListener);

        setLettersImage(helper, bean);

        //查看章节
        final View.OnClickListener chapterInfoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == listener) {
                    return;
                }

                listener.itemChapterInfo(bean);
            }
        };

        // The related-chapter label appears only on the main comment, only outside chapter-comment
        // mode and only when relateInfo has text. Otherwise it turns INVISIBLE, keeping its space,
        // and loses its listener and text so recycled rows do not keep stale taps.
        if (!TextUtils.isEmpty(bean.relateInfo) && !isChapterComment && position == 0) {
            helper.setVisibility(R.id.tv_chapter_info, View.VISIBLE);
            helper.getView(R.id.tv_chapter_info).setOnClickListener(chapterInfoClick);
            helper.setText(R.id.tv_chapter_info, bean.relateInfo);
        } else {
            helper.setVisibility(R.id.tv_chapter_info, View.INVISIBLE);
            helper.getView(R.id.tv_chapter_info).setOnClickListener(null);
            helper.setText(R.id.tv_chapter_info, "");
        }

        helper.setVisibility(R.id.line, View.GONE);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_parise);
        helper.setItemChildClickListener(R.id.ll_item);
        helper.setItemChildClickListener(R.id.tv_content);

        helper.setItemChildClickListener(R.id.ll_header);

    }

    private void setBadgeView(CanHolderHelper helper, CommentBean bean) {
        // Captured as a final local so the badge click listener below can read it.
        final CommentBean commentBean = bean;  //评论信息bean

        UserWearBadgeBean userWearBadgeBean = bean.userWearBadgeBean;
        List<SimpleDraweeView> sdvList = new ArrayList<>();
        SimpleDraweeView sdv_badge_1 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_1);
        SimpleDraweeView sdv_badge_2 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_2);
        SimpleDraweeView sdv_badge_3 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_3);
        SimpleDraweeView sdv_badge_4 = (SimpleDraweeView) helper.getView(R.id.sdv_badge_4);
        sdvList.add(sdv_badge_1);
        sdvList.add(sdv_badge_2);
        sdvList.add(sdv_badge_3);
        sdvList.add(sdv_badge_4);
        // Number of badges the user wears; it stays 0 when the badge bean or its list is null or
        // empty, and then the badge row is not clickable.
        int num = 0;
        if (userWearBadgeBean != null && Utils.isNotEmpty(userWearBadgeBean.list)) {
            num = userWearBadgeBean.list.size();
        }

        LinearLayout ll_badge = (LinearLayout) helper.getView(R.id.ll_badge);
        TextView tv_userName = (TextView) helper.getView(R.id.tv_userName);
        if (num == 0) {
            ll_badge.setOnClickListener(null);
        } else {
            ll_badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login state is read when the badge row is tapped, not when it is bound.
                    // Signed-out users are sent to login with request code 101, and signed-in
                    // users open the badge page of the comment's author.
                    UserBean userBean = App.getInstance().getUserBean();
                    String Uid = String.valueOf(commentBean.useridentifier);
                    String Uname = commentBean.commentUserBean != null ? commentBean.commentUserBean.Uname : "";
                    String Uhead = Utils.replaceHeaderUrl(Uid);

                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, mContext, 101);
                    } else {
                        UserBadgeActivity.startActivity(mContext, Uid, Uname, Uhead, userBean);
                    }
                }
            });
        }

        // The badge row width is added up in dp: 38 always (commentUserBean is non-null after
        // setCommentUserInfo), 36 when pinned, 30 for the first badge and 26 for each further
        // badge up to the fourth. Example: an unpinned comment with 2 badges gives 38 + 30 + 26 =
        // 94dp.
        int px = 0;
        if (bean.commentUserBean != null) {
            px += PhoneHelper.getInstance().dp2Px(38);
        }

        if (bean.istop > 0) {
            px += PhoneHelper.getInstance().dp2Px(36);
        }

        if (num > 0) {
            px += PhoneHelper.getInstance().dp2Px(30);
        }

        if (num > 1) {
            px += PhoneHelper.getInstance().dp2Px(26);
        }

        if (num > 2) {
            px += PhoneHelper.getInstance().dp2Px(26);
        }

        if (num > 3) {
            px += PhoneHelper.getInstance().dp2Px(26);
        }

        // The same width is reserved as right padding on the user name, so the name text leaves
        // room for the badge row.
        tv_userName.setPadding(0, 0, px, 0);
        ll_badge.getLayoutParams().width = px;


        // Only the four badge views exist, so badges past the fourth are not shown; unused slots
        // are set GONE so a recycled row does not keep old badges.
        for (int i = 0; i < sdvList.size(); i++) {
            SimpleDraweeView sdv = sdvList.get(i);
            if (i < num) {
                Utils.setDraweeImage(sdv, userWearBadgeBean.list.get(i).badge_image);
                sdv.setVisibility(View.VISIBLE);
            } else {
                sdv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置图片
     *
     * @param helper
     * @param bean
     */
    private void setLettersImage(CanHolderHelper helper, CommentBean bean) {
        // The images field holds a JSON array of URL strings; only the first entry is shown, and a
        // null result or an empty list hides the image frame.
        List<String> imageUrl = JSON.parseArray(bean.images, String.class);
        if (null == imageUrl || imageUrl.size() == 0) {
            helper.setVisibility(R.id.fl_image, View.GONE);
            helper.setVisibility(R.id.image_one, View.GONE);

        } else {
            helper.setVisibility(R.id.fl_image, View.VISIBLE);
            helper.setVisibility(R.id.image_one, View.VISIBLE);

            SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.image_one);
            String imageUrlStr = imageUrl.get(0);

            // Cuts everything from the first "&" onward, so "a/b.jpg&w=1" becomes "a/b.jpg" before
            // the domain and suffix are added.
            int index = imageUrlStr.indexOf("&");
            if (index >= 0 && index < imageUrlStr.length()) {
                imageUrlStr = imageUrlStr.substring(0, index);
            }

            final String url = imageDomain + imageUrlStr + imagelimit;
            Utils.setCommentImageUpdate(draweeView, url);
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> previewImage = new ArrayList<>();
                    previewImage.add(url);
                    // The preview intent receives a one-item list holding the same full URL that
                    // was loaded into the thumbnail. The cast assumes the adapter's context is an
                    // Activity.
                    Utils.startActivityScale(v, (Activity) mContext, new Intent(mContext, PreViewImageActivity.class)
                            .putExtra("ARRAY_LIST", previewImage));
                }
            });
        }
    }

    /**
     * 设置用户信息
     *
     * @param helper
     * @param bean
     */
    private void setCommentUserInfo(CanHolderHelper helper, final CommentBean bean, int position) {
        // Fills in missing user data on the bean itself, so later code and later binds see a
        // non-null commentUserBean and a name.
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }

        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            // A missing name becomes "User_" followed by the numeric user id, for example
            // "User_12345".
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }

        String userName = bean.commentUserBean.Uname;
        helper.setText(R.id.tv_userName, userName);

        //如果是楼主
        CommentBean homeComment = getItem(0);
        if (position != 0 && homeComment != null) {
            if (homeComment.ssidtype == 1) {
                try {
                    if (homeComment.useridentifier == Long.parseLong(bean.commentUserBean.Uid)) {
                        helper.setText(R.id.tv_userName, mContext.getString(R.string.new_circle_floor_owner, userName));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }

        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);

        final TextView userLevel = helper.getTextView(R.id.tv_user_level);
        if (bean.commentUserBean != null) {
            userLevel.setText(String.valueOf(bean.commentUserBean.Ulevel));

            userLevel.setVisibility(View.VISIBLE);

            // The identity flag image is requested at 30 by 10 dp.
            int width = PhoneHelper.getInstance().dp2Px(30);
            int height = PhoneHelper.getInstance().dp2Px(10);
            if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
                userFlag.setVisibility(View.GONE);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(userFlag, bean.commentUserBean.IdUrl, width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int imageWidth, int imageHeight, boolean isSuccess) {
                        // The load callback can arrive after the row has been bound; it only hides
                        // the flag when the image fails to load, and does nothing once mContext is
                        // null.
                        if (mContext == null) {
                            return;
                        }

                        if (!isSuccess) {
                            userFlag.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            userLevel.setVisibility(View.GONE);
            userFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the simple copy, delete and report popup. Every option dismisses the popup first and
     * then forwards the clicked view to onClickListener, which tells the actions apart by view id.
     */
    private PopupWindow showTipPopupWindow(CommentBean commentBean, View view, final View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);
        final PopupWindow popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);
        TextView tip_text3 = (TextView) contentView.findViewById(R.id.tip_text3);
        tip_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        tip_text3.setVisibility(View.VISIBLE);

        View line_report = contentView.findViewById(R.id.line_report);
        line_report.setVisibility(View.VISIBLE);


        TextView content = (TextView) contentView.findViewById(R.id.tip_text1);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);

            }
        });
        final TextView del = (TextView) contentView.findViewById(R.id.tip_text2);
        View line = contentView.findViewById(R.id.line);

        // Delete is offered only when a user is logged in and the comment's author id equals that
        // user's Uid. If the Uid does not parse, the exception is caught and the delete option
        // keeps its visibility from the inflated layout.
        final UserBean userBean = App.getInstance().getUserBean();
        try {
            if (null != userBean && commentBean.useridentifier == Long.parseLong(userBean.Uid)) {//是当前用户的评论才能删除
                del.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        onClickListener.onClick(v);
                    }
                });
            } else {
                del.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The content text inside the pressed row is highlighted while the popup is open, and its
        // background goes back to transparent when the popup is dismissed or fails to show.
        final View tvContent = view.findViewById(R.id.tv_content);

        // Any scroll of the list closes the popup. Removing the listener in the dismiss callback
        // keeps listeners from piling up across repeated long presses.
        final RecyclerView.OnScrollListener onscroll = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        mRecyclerView.addOnScrollListener(onscroll);

        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(onscroll);
            if (tvContent == null)
                return;
            tvContent.setBackgroundResource(R.color.colorTransparent);
        });

        // A non-null background together with outside-touchable and non-focusable settings lets a
        // touch outside dismiss the popup while the list keeps receiving events; the interceptor
        // returns false, so no touch is consumed.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        try {
            // The x offset is half the screen width minus half the 124dp popup width, measured
            // from the anchor's left edge. The y offset of minus the anchor height lifts the popup
            // from below the row to the row's top. Example: on a 1080px screen at 3x density, 540
            // - 186 = 354px.
            popupWindow.showAsDropDown(view, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -view.getHeight());

            if (tvContent != null)
                tvContent.setBackgroundResource(R.color.themeBg);
        } catch (Exception e) {
            e.printStackTrace();
            if (tvContent != null)
                tvContent.setBackgroundResource(R.color.colorTransparent);
        }


        return popupWindow;
    }


    /**
     * 设置textView内容
     *
     * @param tvContent
     * @param replyUserName
     * @param span
     */
    private void setTextViewClick(TextView tvContent, String replyUserName, SpannableStringBuilder span) {
        // A null span returns early and leaves whatever text the recycled view already shows.
        if (span == null) {
            return;
        }
        try {
            tvContent.setText("");
            // LinkMovementMethod lets clickable spans inside contentSpan respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            if (TextUtils.isEmpty(replyUserName)) {
                tvContent.setText(span);
            } else {
                // With a reply target the text becomes the reply label, the target's name coloured
                // blue, a full-width colon, then the content span.
                int color = Color.parseColor("#4a90e2");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                SpannableString nameSpan = new SpannableString(replyUserName);
                nameSpan.setSpan(colorSpan, 0, replyUserName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.append(mContext.getResources().getString(R.string.reply));
                tvContent.append(nameSpan);
                tvContent.append("：");
                tvContent.append(span);
                tvContent.setText(tvContent.getText());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the host; each use checks it for null first.
     */
    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * When true, the related-chapter label on row 0 stays hidden even if relateInfo has text.
     */
    private boolean isChapterComment;

    public void setChapterComment(boolean chapterComment) {
        isChapterComment = chapterComment;
    }

    /**
     * Builds the operation menu for ssidtype 0 and 1 comments. It returns null if any step throws,
     * and the menu is never shown in that case.
     */
    private PopupWindow showTipPopupWindowUp(BaseActivity activity, CommentBean bean, View view) {
        CommentOperatePopMenuView commentOperatePopMenuView;
        try {
            String fromType = null;
            long fromTypeId = 0;
            int irrelevantDsc = R.string.del_ctcle_reason_irrelevant_def;

            // ssidtype 0 sends the comic type with the comment's own ssid. ssidtype 1 sends the
            // adapter's fromTypeID, and sends a type only when fromType is exactly "TYPE_CIRCLE"
            // or "TYPE_TOPIC", otherwise null. Each case also picks its own wording for the
            // off-topic delete reason.
            if (bean.ssidtype == 0) {
                fromType = "TYPE_COMMIC";
                fromTypeId = bean.ssid;
                irrelevantDsc = R.string.del_ctcle_reason_irrelevant_comic;
            } else if (bean.ssidtype == 1) {
                //圈子详情把圈子本身的id，类型传过去
                fromTypeId = this.fromTypeID;

                if ("TYPE_CIRCLE".equals(this.fromType)) {
                    fromType = "TYPE_CIRCLE";
                } else if ("TYPE_TOPIC".equals(this.fromType)) {
                    fromType = "TYPE_TOPIC";
                } else {
                    fromType = null;
                }

                irrelevantDsc = R.string.del_ctcle_reason_irrelevant_circle;
            }

            commentOperatePopMenuView = new CommentOperatePopMenuView(activity, fromType, fromTypeId, bean);
            commentOperatePopMenuView.setIrreStr(irrelevantDsc);

            final View tvContent = view.findViewById(R.id.tv_content);

            // Same scroll-dismiss pairing as the simple popup: the listener is added here and
            // removed in the dismiss callback.
            final RecyclerView.OnScrollListener onscroll = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    commentOperatePopMenuView.dismiss();
                }
            };
            mRecyclerView.addOnScrollListener(onscroll);

            commentOperatePopMenuView.setOnDismissListener(() -> {
                mRecyclerView.removeOnScrollListener(onscroll);
                if (tvContent == null)
                    return;
                tvContent.setBackgroundResource(R.color.colorTransparent);
            });

            try {
                // Centred in the same way as the simple popup, but with a 248dp width: half the
                // screen width minus 124dp, lifted to the row's top.
                commentOperatePopMenuView.showAsDropDown(view, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(248) / 2, -view.getHeight());

                if (tvContent != null)
                    tvContent.setBackgroundResource(R.color.themeBg);
            } catch (Exception e) {
                e.printStackTrace();
                if (tvContent != null)
                    tvContent.setBackgroundResource(R.color.colorTransparent);
            }
            return commentOperatePopMenuView;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }
}
