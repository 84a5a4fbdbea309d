/*
 * Binds each comment notification to a row of item_comment_note: the commenter's avatar and name,
 * an optional image, an unread marker, the message spannable, an optional user badge and a
 * relative time. Every bind installs fresh click listeners that capture that row's bean, so a
 * recycled row acts on the item it currently shows. A tap on the row is routed by ssidtype, the
 * two status fields and fatherid to a comic comment list, a toast, an article page or a comment
 * detail page. A tap on the avatar opens a profile or a recommendation page.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.im.model.CommentNotBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

/**
 * Single-layout adapter with no header or footer; listeners are attached in setView rather than
 * setItemListener.
 */
public class CommentNoteAdapter extends CanRVAdapter<CommentNotBean> {

    public CommentNoteAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_note);

    }


    /**
     * Left empty because each listener needs the bean of its position, which only setView
     * receives.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final CommentNotBean bean) {

        SimpleDraweeView sdvFriend = helper.getView(R.id.sdv_friend);
        //好友头像
        Utils.setDraweeImage(sdvFriend, Utils.replaceHeaderUrl(String.valueOf(bean.getComment_user_id())),0,0,true);
        //自己评论的图片
        SimpleDraweeView sdvMe = helper.getView(R.id.sdv_me);
        // Visibility is set in both branches because a recycled row keeps the state of the item it
        // showed before.
        if(TextUtils.isEmpty(bean.getImage())){
            helper.setVisibility(R.id.sdv_me, View.GONE);
        }else{
            Utils.setDraweeImage(sdvMe, bean.getImage());
            helper.setVisibility(R.id.sdv_me, View.VISIBLE);
        }
        //昵称
        helper.setText(R.id.tv_name, bean.getComment_user_name());
        //消息未读标志
        helper.setVisibility(R.id.iv_tips,bean.getStatus()==1 ? View.VISIBLE : View.INVISIBLE);
        //使用新的表情文字展示
        final DraweeTextView tvMessage = helper.getView(R.id.tv_message);
        tvMessage.setMovementMethod(CustomMovementMethod.getInstance());
        tvMessage.setOnDetach(true);
        tvMessage.setText(bean.getContentSpannable());
        tvMessage.requestLayout();
        helper.setText(R.id.tv_message, bean.getContentSpannable());
        //用户标志
        if (bean.getUser() != null){
            SimpleDraweeView user_flag = helper.getView(R.id.iv_user_flag);
            // The badge is requested at a fixed 48 x 20 dp, converted to pixels for the device
            // density.
            int width = PhoneHelper.getInstance().dp2Px(48);
            int height = PhoneHelper.getInstance().dp2Px(20);
            if(TextUtils.isEmpty(bean.getUser().IdUrl)){
                user_flag.setVisibility(View.GONE);
            }else {
                user_flag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(user_flag,bean.getUser().IdUrl,width,height);
            }
        }else {
            // Without a user object the badge is hidden, so a recycled row shows no stale badge.
            helper.setVisibility(R.id.iv_user_flag, View.GONE);
        }
        //更新换的评论时间
        helper.setText(R.id.tv_date, DateHelper.getInstance().getRencentTime(bean.getComment_time()));

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // ssidtype 0 opens the comic comment list keyed by ssid as text; any other value
                // falls through to the status checks below.
                if(bean.getSsidtype()==0){ //漫画评论
                    //跳转漫画评论列表
                    NewCommentActivity.startActivity(mContext, -1L,"", 0, bean.getSsid()+"","");
                }else {
                    // A zero satellite_status or zero comment_status shows the matching toast and
                    // returns, so no page opens; satellite_status is checked first, so its message
                    // wins when both are zero.
                    if(bean.getSatellite_status()==0){
                        PhoneHelper.getInstance().show(R.string.im_satellite_status);
                        return;
                    }else if(bean.getComment_status()==0){
                        PhoneHelper.getInstance().show(R.string.im_comment_status);
                        return;
                    }
                    // A fatherid of zero or less opens the article for ssid; a positive one opens
                    // that parent comment's detail page, e.g. fatherid 57 opens detail 57.
                    if(bean.getFatherid()<=0){
                        CircleArticleActivity.startActivity(mContext, bean.getSsid(),true);
                    }else {
                        //跳转评论页面
                        NewCommentDetailActivity.startActivity(mContext, bean.getFatherid());
                    }

                }

            }
        });

        sdvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // The id is compared as text, so only a numeric id of -1000 opens the
                // recommendation page; every other id opens that user's home page.
                if("-1000".equals(String.valueOf(bean.getComment_user_id()))){
                    CircleRecommendActivity.startActivity(mContext,0);
                }else {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.getComment_user_id()));
                }

            }
        });


    }

}
