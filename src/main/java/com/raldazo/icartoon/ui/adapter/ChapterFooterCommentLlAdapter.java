/*
 * Fills a fixed set of pre-inflated child rows of a LinearLayout with chapter comments instead of
 * recycling views. setList first hides the first three children, then addView binds each comment
 * into the child at its index and makes it visible. An empty or null list shows the loading view
 * and hides the header. Taps on the avatar and name open the commenter's home page. Taps on the
 * content, reply count, row or praise area go to the ItemClickListener set by the host.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

import java.util.List;

public class ChapterFooterCommentLlAdapter {

    private ReadActivity readActivity;
    private ItemClickListener listener;

    private View mLoadingView;
    private View headerView;

    private String chapterName = "";
    private int chapter_topic_id;

    private LinearLayout rootView;

    public ChapterFooterCommentLlAdapter(ReadActivity readActivity, LinearLayout rootView) {
        this.readActivity = readActivity;
        this.rootView = rootView;
    }

    /**
     * Returns true and changes nothing when the id matches the stored one; otherwise stores it and
     * returns false. The field starts at 0, so a first call with 0 returns true.
     */
    public boolean setChapterTopicId(int chapter_topic_id) {
        if (chapter_topic_id == this.chapter_topic_id) {
            return true;
        }
        this.chapter_topic_id = chapter_topic_id;
        return false;
    }

    public void setChapterName(String name) {
        this.chapterName = name;
    }

    /**
     * position picks the child of rootView to fill, and num is the total count used to hide the
     * last divider. If no child exists at position, findViewById throws a NullPointerException,
     * which setList catches.
     */
    public void addView(final CommentBean bean, int position, int num) {

        View itemView = rootView.getChildAt(position);

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomeUpActivity.startActivity(readActivity, String.valueOf(bean.useridentifier));
            }
        };

        SimpleDraweeView iv_cover = (SimpleDraweeView) itemView.findViewById(R.id.image);
        // Passes 0 for width and height to setDraweeImage.
        Utils.setDraweeImage(iv_cover, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
        CommentUserBean commentUserBean = bean.commentUserBean;
        // Writes a new user bean and a fallback name back onto the comment, so later binds reuse
        // them. For example, useridentifier 123 with no name shows "User_123".
        if (commentUserBean == null) {
            bean.commentUserBean = commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(commentUserBean.Uname)) {
            commentUserBean.Uname = "User_" + bean.useridentifier;
        }
        String userName = commentUserBean.Uname;
        // Names of more than 10 chars are cut to 10 plus "...": "abcdefghijk" shows as
        // "abcdefghij...".
        if (userName.length() > 10) {
            userName = userName.substring(0, 10) + "...";  // 内容过长处理
        }

        final TextView tv_userName = (TextView) itemView.findViewById(R.id.tv_userName);
        tv_userName.setText(userName);
        final SimpleDraweeView iv_user_flag = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_flag);
        if (TextUtils.isEmpty(commentUserBean.IdUrl)) {
            iv_user_flag.setVisibility(View.GONE);
        } else {
            int width = PhoneHelper.getInstance().dp2Px(48);
            int height = PhoneHelper.getInstance().dp2Px(20);
            iv_user_flag.setVisibility(View.VISIBLE);
            // Hides the badge when the load callback reports a non-server path, but only while the
            // activity is not finishing.
            Utils.setDraweeImage(iv_user_flag, commentUserBean.IdUrl, width, height, new Utils.OnUpdateImageView() {
                @Override
                public void update(int streamWidth, int streamHeight, boolean isServerImagePath) {
                    if (readActivity != null && !readActivity.isFinishing()) {
                        if (!isServerImagePath) {
                            iv_user_flag.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        boolean isVip = commentUserBean.IsVip;
        itemView.findViewById(R.id.iv_vip).setVisibility(isVip ? View.VISIBLE : View.GONE);
        DraweeTextView textView = (DraweeTextView) itemView.findViewById(R.id.tv_content);
        textView.setMovementMethod(CustomMovementMethod.getInstance());
        textView.setText(bean.contentSpan);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemReply(bean);
            }
        });

        TextView tv_time = itemView.findViewById(R.id.tv_time);
        // Shows createtime as a relative time through DateHelper.
        tv_time.setText(DateHelper.getInstance().getRencentTime(bean.createtime));

        final TextView textView2 = itemView.findViewById(R.id.tv_reply);
        textView2.setText(Utils.getStringByLongNumber(bean.revertcount));

        final TextView tvParise = itemView.findViewById(R.id.tv_parise);
        tvParise.setText(Utils.getStringByLongNumber(bean.supportcount));

        final ImageView iv_parise = itemView.findViewById(R.id.iv_parise);
        // Only issupport == 1 shows the liked icon. Any other value shows the default praise icon.
        if(bean.issupport==1){
            iv_parise.setImageResource(R.mipmap.icon_newsc_25dz2);
        }else{
            iv_parise.setImageResource(R.drawable.svg_comment_praise);
        }

        // 回复数监听
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemReply(bean);
            }
        });

        // 点赞监听
        itemView.findViewById(R.id.ll_parise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Passes the icon and count views so the listener can update them in place.
                listener.itemPraise(bean, iv_parise, tvParise);
            }
        });

        // A tap on the row, the content or the reply count all lead to itemReply. With no listener
        // set, the tap is ignored.
        itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemReply(bean);
            }
        });

        iv_cover.setOnClickListener(clickListener);
        tv_userName.setOnClickListener(clickListener);

        View line = itemView.findViewById(R.id.line);
        // The last row's divider is made INVISIBLE, which keeps its space. With num 3, only
        // position 2 hides it.
        if (position == num - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        View tvElite = itemView.findViewById(R.id.tv_elite);
        if (bean.iselite == 1) {
            tvElite.setVisibility(View.VISIBLE);
        } else {
            tvElite.setVisibility(View.GONE);
        }

        View tvTop = itemView.findViewById(R.id.tv_top);
        // The top badge uses INVISIBLE and keeps its space, while the elite badge uses GONE.
        if (bean.istop == 1) {
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.INVISIBLE);
        }
        // The row becomes visible only after all its views are bound.
        itemView.setVisibility(View.VISIBLE);

    }

    public void setList(List<CommentBean> arr) {

        // Resets exactly children 0 to 2. Rows not filled by the new list stay hidden: a previous
        // list of 3 followed by a list of 1 leaves children 1 and 2 hidden.
        rootView.getChildAt(0).setVisibility(View.GONE);
        rootView.getChildAt(1).setVisibility(View.GONE);
        rootView.getChildAt(2).setVisibility(View.GONE);

        if (arr == null || arr.size() == 0) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            if (headerView != null) {
                headerView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            int num = arr.size();
            for (int i = 0; i < arr.size(); i++) {
                CommentBean bean = arr.get(i);
                try {
                    // Failures are caught per item, so one bad comment does not stop the others. A
                    // failed row stays hidden.
                    addView(bean, i, num);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {

        void itemPraise(CommentBean commentBean, ImageView view, TextView tvParise);

        void itemReply(CommentBean commentBean);
    }

    /**
     * Same state as setList with an empty list.
     */
    public void clear() {
        rootView.getChildAt(0).setVisibility(View.GONE);
        rootView.getChildAt(1).setVisibility(View.GONE);
        rootView.getChildAt(2).setVisibility(View.GONE);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if (headerView != null) {
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The view passed in is stored as the loading view and shown whenever there are no comments.
     */
    public void setEmptyView(View emptyView) {
        this.mLoadingView = emptyView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
