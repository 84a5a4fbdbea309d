/*
 * Renders notice rows for comments, replies, mentions, broadcast mentions, post mentions and
 * votes. Each row shows the sender's avatar, an unread dot, a relative time, a title line, and on
 * the right either an attached image, a vote block, or the parsed message text. Row taps are
 * routed by type, subtype and ssidtype. Status checks may show a toast and stop before anything
 * opens. Avatar taps open the sender's home page, or the recommendation page for the special uid
 * -1000.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.im.BroadcastChatActivity;
import com.raldazo.icartoon.ui.im.model.CommentAndAtNoteBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomClickMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.other.CustomerContainerView;

public class CommentAndAtNoteAdapter extends CanRVAdapter<CommentAndAtNoteBean> {

    /**
     * Target size in pixels for the attached comment image.
     */
    private int w = PhoneHelper.getInstance().dp2Px(60);
    private int h = PhoneHelper.getInstance().dp2Px(60);

    public CommentAndAtNoteAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_and_at_note);
    }

    @Override
    protected void setView(CanHolderHelper helper, int i, final CommentAndAtNoteBean bean) {

        //头像
        final SimpleDraweeView header = (SimpleDraweeView) helper.getView(R.id.sdv_friend);
        Utils.setDraweeImage(header,Utils.replaceHeaderUrl(String.valueOf(bean.user.uid)), 0, 0, true);

        //未读红点
        helper.setVisibility(R.id.iv_tips, bean.status == 1 ? View.VISIBLE : View.INVISIBLE);

        //时间
        helper.setText(R.id.tv_date, DateHelper.getInstance().getRencentTimeNotice(bean.create_time));

        //评论顺带图片
        View rightContent = helper.getView(R.id.rl_right_content);
        View voteLayout = helper.getView(R.id.ll_vote_content);
        SimpleDraweeView comment_image = (SimpleDraweeView) helper.getView(R.id.sdv_me);
        TextView vote_content=helper.getTextView(R.id.tv_vote_content);
        DraweeTextView tv_message = (DraweeTextView) helper.getView(R.id.tv_message);

        // Vote notices (type 5) show the vote block and hide the image and message. For every
        // other type the right-side area appears only when the notice carries an image.
        if (bean.type==5){
            comment_image.setVisibility(View.GONE);
            vote_content.setVisibility(View.VISIBLE);
            rightContent.setVisibility(View.VISIBLE);
            vote_content.setText("");
            tv_message.setVisibility(View.GONE);
            voteLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_vote_count,"+666");
        }else {
            vote_content.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.image)) {
                comment_image.setVisibility(View.GONE);
                rightContent.setVisibility(View.GONE);
            } else {
                Utils.setDraweeImage(comment_image,bean.image, w, h);
                comment_image.setVisibility(View.VISIBLE);
                rightContent.setVisibility(View.VISIBLE);
            }
            tv_message.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.GONE);
            // The content is parsed into a span builder by FaceConversionUtil before being set on
            // the text view.
            SpannableStringBuilder spanBuilder = FaceConversionUtil.parseMultiContent(mContext, bean.content, new FaceConversionUtil.Config());
            tv_message.setMovementMethod(CustomClickMovementMethod.getInstance());
            // These resets come after setMovementMethod, which turns focus and click handling on
            // for a TextView. Leaving them on would let the message take taps meant for the row.
            tv_message.setFocusable(false);
            tv_message.setClickable(false);
            tv_message.setLongClickable(false);
            tv_message.setOnDetach(true);
            tv_message.setText(spanBuilder);
        }


        //标题、说明
        CustomerContainerView commentView = (CustomerContainerView) helper.getView(R.id.comment_view);
        // The title begins with the sender's name and two spaces. The content begins with "...".
        // Both then get the same action phrase chosen below.
        StringBuilder title = new StringBuilder();
        title.append(bean.user.uname).append("  ");

        StringBuilder content = new StringBuilder();
        content.append("...");

        // Types 0 and 1 pick comment or reply by subtype, and type 2 does the same for mentions.
        // An unmatched subtype leaves only the name and "...". Type 3 adds a phrase only for
        // subtype 3. Every case sets a one-line limit except votes, which allow two.
        switch (bean.type) {
            case 0:        //评论
            case 1:
                if (bean.subtype == 1) {    //评论
                    title.append(mContext.getResources().getString(R.string.comment_you));
                    content.append(mContext.getResources().getString(R.string.comment_you));
                } else if (bean.subtype == 2) {   //回复
                    title.append(mContext.getResources().getString(R.string.reply_you));
                    content.append(mContext.getResources().getString(R.string.reply_you));
                }
                commentView.setLinesLimit(1);
                commentView.setCommendInfo(title.toString(), content.toString());
                break;

            case 2:             //at
                if (bean.subtype == 1) {    //评论
                    title.append(mContext.getResources().getString(R.string.comment_at_you));
                    content.append(mContext.getResources().getString(R.string.comment_at_you));
                } else if (bean.subtype == 2) {   //回复
                    title.append(mContext.getResources().getString(R.string.reply_at_you));
                    content.append(mContext.getResources().getString(R.string.reply_at_you));
                }
                commentView.setLinesLimit(1);
                commentView.setCommendInfo(title.toString(), content.toString());
                break;

            case 4:   //广播 at
                title.append(mContext.getResources().getString(R.string.im_at_you));
                content.append(mContext.getResources().getString(R.string.im_at_you));
                commentView.setLinesLimit(1);
                commentView.setCommendInfo(title.toString(), content.toString());
                break;
            case 3:   //community帖子
                if (bean.subtype == 3) {
                    title.append(mContext.getResources().getString(R.string.post_at_you));
                    content.append(mContext.getResources().getString(R.string.post_at_you));
                } else {
                    title.append("");
                    content.append("");
                }
                commentView.setLinesLimit(1);
                commentView.setCommendInfo(title.toString(), content.toString());
                break;
            case 5:   //投票
                // The vote title is prefixed with the adapter position i.
                String voteTitle = i + "鲨鱼酱看看但看得、鲨鱼酱看看但看得、闪客快打、苦涩泵 啥哈啥啥啊傻哈哈哈哈啥哈啥啥啊傻哈哈哈哈啥哈啥啥啊傻哈哈哈哈";

                commentView.setLinesLimit(2);
                commentView.setCommendInfo(voteTitle, "...等人参与投票");
                break;
        }


        //本体点击
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called first, so repeated taps are throttled before any routing happens.
                Utils.noMultiClick(v);

                // Routing order matters. Broadcast mentions are checked first, then post mentions
                // (type 3, subtype 3), then plain comic comments (ssidtype 0), and anything else
                // is treated as a community comment. A status of 0 on the satellite or on the
                // comment shows a toast and returns before any page opens.
                if (bean.type == 4) {   //广播 at
                    BroadcastChatActivity.startActivity(mContext, bean.comment_id);
                } else if (bean.type == 3 && bean.subtype == 3) {   //帖子 at
                    if (bean.satellite_status == 0) {
                        PhoneHelper.getInstance().show(R.string.im_satellite_status);
                        return;
                    }
                    if (bean.comment_status == 0) {
                        PhoneHelper.getInstance().show(R.string.im_comment_status);
                        return;
                    }

                    CircleArticleActivity.startActivity(mContext, bean.comment_id, true);

                } else if (bean.ssidtype == 0) {     //普通漫画
                    if (bean.comment_status == 0) {
                        PhoneHelper.getInstance().show(R.string.im_comment_status);
                        return;
                    }
                    //直接进入评论页
                    if (bean.fatherid > 0 && bean.subtype == 2) {
                        NewCommentDetailActivity.startActivityExp(mContext, bean.fatherid);

                    } else {
                        NewCommentDetailActivity.startActivityExp(mContext, bean.comment_id);
                    }
                } else {    //社区

                    if (bean.satellite_status == 0) {
                        PhoneHelper.getInstance().show(R.string.im_satellite_status);
                        return;
                    }
                    if (bean.comment_status == 0) {
                        PhoneHelper.getInstance().show(R.string.im_comment_status);
                        return;
                    }
                    // Community comments open the parent when fatherid is positive, otherwise the
                    // comment itself, along with the ssid.
                    NewCommentDetailActivity.startActivity(mContext, bean.fatherid <= 0 ? bean.comment_id : bean.fatherid, bean.ssid);
                }
            }
        });

        //头像
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // Compared as a string, so the uid -1000 routes to the recommendation page rather
                // than to a user home.
                if ("-1000".equals(String.valueOf(bean.user.uid))){
                    CircleRecommendActivity.startActivity(mContext,0);
                }else {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.user.uid));

                }

            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {


    }
}
