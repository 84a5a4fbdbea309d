/*
 * Binds a user's own posted comments into RecyclerView rows. For each row it decides whether the
 * comment points at a comic, an animation or a satellite item, or is shown as deleted, and wires
 * taps to the matching screens. setView does all per-row work: it resets views that a recycled row
 * may still carry, picks one branch by which target has a non-empty id, then calls
 * dynamicSettingView to switch cover, title, description and deleted-tip visibility. For satellite
 * items it also calls setRelatedStars. A long press opens showTipPopupWindow, whose copy and
 * delete items route back through one listener; delete goes to commentDel, which confirms, sends a
 * CommentDeleteRequest and, on success, drops the item from the adapter's list. The popup attaches
 * a scroll listener to the shared RecyclerView and detaches it when dismissed.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeCommentBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.List;

/**
 * Each item is one UserHomeCommentBean drawn with the item_user_home_comment layout. mContext,
 * mRecyclerView and getList are inherited from the CanRVAdapter base, since they are not declared
 * in this class.
 */
public class UserHomeCommentAdapter extends CanRVAdapter<UserHomeCommentBean> {


    /**
     * showTipPopupWindow later reaches the list through mRecyclerView to add and remove its scroll
     * listeners.
     */
    public UserHomeCommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_user_home_comment);
    }

    /**
     * Runs on every bind, so listeners and visibilities that only some branches set are cleared
     * first; otherwise a recycled row would keep the previous item's taps, user name or tags. The
     * five listeners are built up front and capture this bean, but a tap can only reach those the
     * chosen branch assigns.
     */
    @Override
    protected void setView(CanHolderHelper helper, int position, UserHomeCommentBean bean) {

        //------------------------------------------监听----------------------------------------------

        //资讯
        View.OnClickListener onClickListener4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the satellite item itself. It is assigned only in the live satellite
                // branch, to the content area, the title and the description.
                CircleArticleActivity.startActivity(mContext, Long.valueOf(bean.satellite.id), false);
            }
        };

        //社区
        View.OnClickListener onClickListener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a reply, the jump happens only if the replied-to comment still has status 1.
                // Any other status makes the tap do nothing, so a removed parent is never opened.
                if(bean.beReplyCommentBean!=null){//回复评论
                    if (bean.beReplyCommentBean.status!=1){//被回复的评论已删除
                        //不可点击

                    }else{
                        // Both the reply path and the plain-comment path open the same item
                        // through startActivityToRecommend, unlike onClickListener4, which uses
                        // startActivity with false.
                        CircleArticleActivity.startActivityToRecommend(mContext, Long.valueOf(bean.satellite.id));
                    }
                }else{//发布评论
                    CircleArticleActivity.startActivityToRecommend(mContext, Long.valueOf(bean.satellite.id));
                }

            }
        };

        //回复详情
        View.OnClickListener onClickListener5 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try keeps Integer.valueOf failures on non-numeric ids inside the click: they
                // are logged instead of thrown.
                try {
                    if(bean.beReplyCommentBean!=null){
                        if (bean.beReplyCommentBean.status!=1){
                            //评论已删除，不跳转

                        }else{
                            // This listener is set only in the comic branch, but the comic check
                            // still guards the comic_id it passes on.
                            if(bean.comic!=null){
                                // Rebuilds a CommentBean from the replied-to comment field by
                                // field, so the detail screen opens on the parent comment. The id
                                // is parsed to an int, and fatherid becomes a String through
                                // concatenation.
                                CommentBean commentBean=new CommentBean();
                                commentBean.id=Integer.valueOf(bean.beReplyCommentBean.id);
                                commentBean.content=bean.beReplyCommentBean.content;
                                commentBean.ssidtype=bean.beReplyCommentBean.ssidtype;
                                commentBean.revertcount=bean.beReplyCommentBean.revertcount;
                                commentBean.ssid=bean.beReplyCommentBean.ssid;
                                commentBean.url=bean.beReplyCommentBean.url;
                                commentBean.title=bean.beReplyCommentBean.title;
                                commentBean.fatherid=bean.beReplyCommentBean.fatherid+"";
                                commentBean.images=bean.beReplyCommentBean.images;
                                commentBean.RelateId=bean.beReplyCommentBean.relateid;
                                commentBean.supportcount=bean.beReplyCommentBean.supportcount;
                                commentBean.iselite=bean.beReplyCommentBean.iselite;
                                commentBean.istop=bean.beReplyCommentBean.istop;
                                commentBean.useridentifier=bean.beReplyCommentBean.useridentifier;
                                commentBean.commentUserBean=bean.beReplyCommentBean.commentUserBean;
                                NewCommentDetailActivity.startActivity(mContext,bean.beReplyCommentBean.ssidtype, Integer.valueOf(bean.comic.comic_id), commentBean);
                            }
                        }
                    }else{
                        //评论
                        if(bean.comic!=null){
                            // With no replied-to comment, it opens the comic's comment list
                            // instead, passing the comic's name and id along with the fixed -1L, 0
                            // and empty-string arguments.
                            NewCommentActivity.startActivity(mContext,-1L,bean.comic.cartoon_name,0,bean.comic.comic_id,"");
                        }
                    }

                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        };


        //进入漫画详情
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a comic with status 1 opens; any other status makes the tap do nothing.
                // setView assigns this listener only in the branch where status is already 1.
                if(bean.comic!=null&&bean.comic.status==1){
                    Utils.startDetailActivity(v, mContext, bean.comic.comic_id,bean.comic.cartoon_name,"user_home");
                }
            }
        };

        //进入动画详情
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same status-1 rule applies to animations, keyed by anim_id.
                if(bean.animation!=null&&bean.animation.status==1){
                    ComicVideoDetailsActivity.startActivity(mContext,bean.animation.anim_id);
                }
            }
        };

        //--------------------------------------赋值--------------------------------------------------

        TextView tv_time= (TextView) helper.getView(R.id.tv_time);
        DraweeTextView tv_comment= (DraweeTextView) helper.getView(R.id.tv_comment);
        RelativeLayout rl_content= (RelativeLayout) helper.getView(R.id.rl_content);
        SimpleDraweeView sdv_comic_cover= (SimpleDraweeView) helper.getView(R.id.sdv_comic_cover);
        TextView tv_user_name= (TextView) helper.getView(R.id.tv_user_name);
        // The user-name label is hidden and its listener cleared on every bind, because only the
        // live satellite branch shows it again.
        tv_user_name.setVisibility(View.GONE);
        tv_user_name.setOnClickListener(null);
        DraweeTextView tv_book_name= (DraweeTextView) helper.getView(R.id.tv_book_name);
        DraweeTextView tv_book_desc= (DraweeTextView) helper.getView(R.id.tv_book_desc);
        TextView tv_del_tips= (TextView) helper.getView(R.id.tv_del_tips);
        LinearLayout ll_comment_content= (LinearLayout) helper.getView(R.id.ll_comment_content);
        LinearLayout ll_marks= (LinearLayout) helper.getView(R.id.ll_marks);
        // Tags are hidden up front. setRelatedStars makes ll_marks visible again only when a live
        // satellite item has tags.
        ll_marks.setVisibility(View.GONE);
        tv_time.setText(DateHelper.getInstance().getRencentYearTime(bean.createtime));
        // CustomLinkMovementMethod is installed on all three span-bearing views, so the links
        // inside their text can be handled.
        tv_comment.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_book_name.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_book_desc.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // The row shows the prebuilt contentSpan. The raw content string is used only by the copy
        // action in the long-press menu.
        tv_comment.setText(bean.contentSpan);
        tv_comment.setOnClickListener(null);
        rl_content.setOnClickListener(null);
        tv_book_name.setOnClickListener(null);
        tv_book_desc.setOnClickListener(null);

        // Branches are tried in the order comic, animation, satellite, and the first target with a
        // non-empty id wins. A bean carrying both a comic and an animation is therefore shown as a
        // comic. With no target, the row falls through to the deleted layout.
        if(bean.comic!=null&&!TextUtils.isEmpty(bean.comic.comic_id)){//漫画评论
            if(bean.comic.status!=1){//漫画已删除
                // For a deleted target, dynamicSettingView ignores imageType. The content box is
                // fixed at 40dp with no minimum, so only the tip fits.
                dynamicSettingView(true,tv_del_tips,sdv_comic_cover,tv_book_name,tv_book_desc,0);
                ll_comment_content.getLayoutParams().height=PhoneHelper.getInstance().dp2Px(40);
                ll_comment_content.setMinimumHeight(0);
            }else{
                // The comic cover URL is derived from the comic id alone through
                // replaceFrontUrl_3_4, not read from the bean.
                Utils.setDraweeImage(sdv_comic_cover,Utils.replaceFrontUrl_3_4(bean.comic.comic_id));
                tv_book_name.setText(bean.comic.cartoon_name);
                tv_book_desc.setText(bean.comic.comic_feature);
                // imageType 0 selects the 60dp cover width. This call forces the title visible, so
                // the emptiness check below must follow it.
                dynamicSettingView(false,tv_del_tips,sdv_comic_cover,tv_book_name,tv_book_desc,0);
                //名称为空时不显示
                if(!TextUtils.isEmpty(bean.comic.cartoon_name)&&!TextUtils.isEmpty(bean.comic.cartoon_name.replaceAll(" ",""))){
                    tv_book_name.setVisibility(View.VISIBLE);
                }else{
                    tv_book_name.setVisibility(View.GONE);
                }
                // Undoes the fixed 40dp height a recycled deleted row may have left, and restores
                // an 80dp floor.
                ll_comment_content.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_comment_content.setMinimumHeight(PhoneHelper.getInstance().dp2Px(80));
                rl_content.setOnClickListener(onClickListener1);
                tv_book_name.setOnClickListener(onClickListener1);
                tv_book_desc.setOnClickListener(onClickListener1);

            }
            // Set for both live and deleted comics. The comment text still opens reply details or
            // the comic's comment list even when the comic itself is gone.
            tv_comment.setOnClickListener(onClickListener5);
        }else if(bean.animation!=null&&!TextUtils.isEmpty(bean.animation.anim_id)){//动画评论
            if(bean.animation.status!=1){//动画已删除
                dynamicSettingView(true,tv_del_tips,sdv_comic_cover,tv_book_name,tv_book_desc,0);
                ll_comment_content.getLayoutParams().height=PhoneHelper.getInstance().dp2Px(40);
                ll_comment_content.setMinimumHeight(0);

            }else{
                // Takes the cover_3_4 entry from the animation's image map. If the map or the key
                // is missing, it passes an empty string instead.
                Utils.setDraweeImage(sdv_comic_cover,bean.animation.anim_cover_image!=null&&bean.animation.anim_cover_image.containsKey("cover_3_4")?bean.animation.anim_cover_image.get("cover_3_4"):"");
                tv_book_name.setText(bean.animation.anim_name);
                tv_book_desc.setText(bean.animation.anim_feature);
                dynamicSettingView(false,tv_del_tips,sdv_comic_cover,tv_book_name,tv_book_desc,0);
                //名称为空时不显示
                if(!TextUtils.isEmpty(bean.animation.anim_name)&&!TextUtils.isEmpty(bean.animation.anim_name.replaceAll(" ",""))){
                    tv_book_name.setVisibility(View.VISIBLE);
                }else{
                    tv_book_name.setVisibility(View.GONE);
                }
                ll_comment_content.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_comment_content.setMinimumHeight(PhoneHelper.getInstance().dp2Px(80));
                rl_content.setOnClickListener(onClickListener2);
                tv_book_name.setOnClickListener(onClickListener2);
                tv_book_desc.setOnClickListener(onClickListener2);
                // Here the comment text also opens the animation. A deleted animation leaves
                // tv_comment with no click listener, only the long press.
                tv_comment.setOnClickListener(onClickListener2);
            }
        }else if(bean.satellite!=null&&!TextUtils.isEmpty(bean.satellite.id)){//资讯评论
            // A deleted satellite item gets the same 40dp tip-only layout as the other deleted
            // targets.
            if (bean.satellite.status != 1) {//资讯已删除
                dynamicSettingView(true, tv_del_tips, sdv_comic_cover, tv_book_name, tv_book_desc, 0);
                ll_comment_content.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(40);
                ll_comment_content.setMinimumHeight(0);
            } else {
                String imaurl = "";
                int imageType = 0;
                // An item with its own imageUrl shows that URL as an 80dp list image (type 1).
                // Otherwise a URL is built from the poster's user_id, but type 2 makes
                // dynamicSettingView hide the cover anyway.
                if (!TextUtils.isEmpty(bean.satellite.imageUrl)) {
                    imaurl = bean.satellite.imageUrl;
                    imageType = 1;//列表图
                } else {
                    imaurl = Utils.replaceHeaderUrl(String.valueOf(bean.satellite.user_id));
                    imageType = 2;
                }
                Utils.setDraweeImage(sdv_comic_cover, imaurl);

                //显示资讯文章评论的被回复者
                if (bean.satellite.commentUserBean != null && !TextUtils.isEmpty(bean.satellite.commentUserBean.Uname)) {
                    String at = mContext.getString(R.string.user_home_comment_at_name, bean.satellite.commentUserBean.Uname);
                    tv_user_name.setVisibility(View.VISIBLE);
                    tv_user_name.setText(at);
                    tv_user_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A failure while opening the user page is caught and printed here
                            // instead of escaping the click.
                            try {
                                UserHomeUpActivity.startActivity(mContext, bean.satellite.commentUserBean.Uid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                tv_book_name.setText(bean.satellite.titleSpan);
                tv_book_desc.setText(bean.satellite.contentSpan);
                //显示资讯标签
                setRelatedStars(helper,bean.satellite.stars);
                // Runs after the texts are set but before the title check, because it forces the
                // title visible.
                dynamicSettingView(false, tv_del_tips, sdv_comic_cover, tv_book_name, tv_book_desc, imageType);
                // Tapping the comment text opens the item through onClickListener3, which honours
                // the replied-to comment's status. Tapping the content area goes through
                // onClickListener4.
                tv_comment.setOnClickListener(onClickListener3);
                rl_content.setOnClickListener(onClickListener4);
                tv_book_name.setOnClickListener(onClickListener4);
                tv_book_desc.setOnClickListener(onClickListener4);
                // As with comics and animations, a title made only of spaces hides tv_book_name.
                if(!TextUtils.isEmpty(bean.satellite.title)&&!TextUtils.isEmpty(bean.satellite.title.replaceAll(" ",""))){
                    tv_book_name.setVisibility(View.VISIBLE);
                }else{
                    tv_book_name.setVisibility(View.GONE);
                }
                ll_comment_content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_comment_content.setMinimumHeight(PhoneHelper.getInstance().dp2Px(80));

            }
        }else{//评论已删除
            // None of comic, animation or satellite has an id. Only the deleted tip shows and no
            // target listener is set, but the long-press menu below still works.
            dynamicSettingView(true,tv_del_tips,sdv_comic_cover,tv_book_name,tv_book_desc,0);
            ll_comment_content.getLayoutParams().height=PhoneHelper.getInstance().dp2Px(40);
            ll_comment_content.setMinimumHeight(0);
        }

        // A long press on the row or on the comment text opens the copy/delete popup anchored to
        // the row. Returning true consumes the press, so no click fires after it.
        RelativeLayout rl_root= (RelativeLayout) helper.getView(R.id.rl_root);
        View.OnLongClickListener onLongClickListener=new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTipPopupWindow(bean, rl_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup forwards the tapped menu view, so its id selects the action.
                        int i1 = v.getId();
                        if (i1 == R.id.tip_text1) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the raw content with every [url:...] token removed. The lazy
                            // pattern stops at the first closing bracket, so "hi[url:abc]!"
                            // becomes "hi!".
                            cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content.replaceAll("\\[url:[\\S]+?\\]","")));
                            PhoneHelper.getInstance().show(R.string.msg_copy_success);
                        } else if (i1 == R.id.tip_text2) {
                            // Reachable only when showTipPopupWindow displayed tip_text2, which
                            // happens only when the comment belongs to the signed-in user.
                            commentDel(bean);
                        }
                    }
                });
                return true;
            }
        };
        rl_root.setOnLongClickListener(onLongClickListener);
        tv_comment.setOnLongClickListener(onLongClickListener);
    }

    //删除评论
    public void commentDel(final UserHomeCommentBean comment) {
        // Casts mContext to Activity, so the adapter needs an Activity context. Cancel does
        // nothing. Confirm builds a delete request from the comment's ssid, id, ssidtype and
        // fatherid, and adds relateid only when it is non-empty.
        new CustomDialog.Builder((Activity) mContext)
                .setMessage(R.string.comment_delete)
                .setNegativeButton(R.string.cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int viewInId, CharSequence name, boolean[] checkedItems) {}
                })
                .setPositiveButton(PlatformBean.isKmh()?R.string.delete_with_tears:R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int viewInId, CharSequence name, boolean[] checkedItems) {
                        CommentDeleteRequest commentDeleteRequest = new CommentDeleteRequest();
                        commentDeleteRequest.setSsid(comment.ssid);
                        commentDeleteRequest.setCommentId(Integer.valueOf(comment.id));
                        commentDeleteRequest.setSsidType(comment.ssidtype);
                        commentDeleteRequest.setFatherId(comment.fatherid);
                        if(!TextUtils.isEmpty(comment.relateid)){
                            commentDeleteRequest.setRelateId(comment.relateid);
                        }
                        CommentAuthCenter commentAuthCenter = new CommentAuthCenter(mContext);
                        commentAuthCenter.doCommentDelete(commentDeleteRequest, new CommentAuthCenter.CommentAuthCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                // Skips the update when the activity is already finishing, so a
                                // late response leaves a closing screen alone.
                                if(mContext!=null&&!((Activity)mContext).isFinishing()){

                                    // The item is removed from the backing list at once. The
                                    // refresh goes through runOnUiThread, so it runs on the main
                                    // thread whichever thread delivers onSuccess, and
                                    // notifyDataSetChanged redraws every row.
                                    getList().remove(comment);
                                    ((Activity)mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }

                            // On failure nothing happens: the item stays in the list and no
                            // message is shown.
                            @Override
                            public void onFailed(int errorCode) {
                            }
                        }, false);
                    }
                }).show();
    }

    /**
     * Left empty because setView attaches every listener per bind, and each one depends on the
     * bound bean.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    /**
     * 根据类型来判断
     * @param isDeleted 是否已删除
     * @param tv_del_tips 已删除提示
     * @param sdv_comic_cover 图片
     * @param tv_book_name 标题
     * @param tv_book_desc 描述
     * @param imageType 1 列表图 2 不显示图片 其他 封面图
     */
    private void dynamicSettingView(boolean isDeleted, TextView tv_del_tips, SimpleDraweeView sdv_comic_cover, TextView tv_book_name, DraweeTextView tv_book_desc, int imageType) {

        // When isDeleted is true, only the tip shows and imageType is not read.
        if (isDeleted) {
            tv_del_tips.setVisibility(View.VISIBLE);
            sdv_comic_cover.setVisibility(View.GONE);
            tv_book_name.setVisibility(View.GONE);
            tv_book_desc.setVisibility(View.GONE);
        } else {
            tv_del_tips.setVisibility(View.GONE);
            sdv_comic_cover.setVisibility(View.VISIBLE);
            tv_book_name.setVisibility(View.VISIBLE);
            tv_book_desc.setVisibility(View.VISIBLE);
            // Type 1 gives an 80dp-wide, non-circular image. Type 2 hides the cover. Any other
            // value gives a 60dp-wide cover.
            if (imageType == 1) {//列表图
                setRoundAsCircle(sdv_comic_cover,false);
                sdv_comic_cover.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(80);
            }else if(imageType == 2){//不显示图片
                // Type 2 leaves the cover width at whatever a recycled row last set, since the
                // view is hidden.
                sdv_comic_cover.setVisibility(View.GONE);
            } else {//封面图
                setRoundAsCircle(sdv_comic_cover,false);
                sdv_comic_cover.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(60);
            }
        }
    }

    /**
     * Reuses the hierarchy's existing RoundingParams when there are any, and otherwise installs
     * new ones. When isRoundAsCircle is false on the Mht platform, the corners get a 6dp radius.
     * Both callers in this adapter pass false.
     */
    private void setRoundAsCircle(SimpleDraweeView sdv_comic_cover, boolean isRoundAsCircle) {
        try{
            RoundingParams roundingParams = sdv_comic_cover.getHierarchy().getRoundingParams();
            if(roundingParams ==null){
                // In the Mht case this object is immediately replaced by the one with 6dp corners
                // on the next line.
                sdv_comic_cover.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(isRoundAsCircle));
                if (!isRoundAsCircle&& PlatformBean.isMht()){
                    sdv_comic_cover.getHierarchy().setRoundingParams(new RoundingParams().setCornersRadius(PhoneHelper.getInstance().dp2Px(6)));
                }
            }else{
                roundingParams.setRoundAsCircle(isRoundAsCircle);
                if (!isRoundAsCircle&& PlatformBean.isMht()){
                    roundingParams.setCornersRadius(PhoneHelper.getInstance().dp2Px(6));
                }
            }
        }catch (Exception e){
            // Any failure is only logged, and whatever rounding the view already had remains.
            LogUtil.e(e);
        }

    }

    /**
     * 相关联的标签
     */
    private void setRelatedStars(CanHolderHelper helper, List<CircleInfoBean> stars) {

        // When CommunityUtils.isEmpty reports no stars, it returns without touching ll_marks,
        // which setView has already hidden.
        if(CommunityUtils.isEmpty(stars)){
            return;
        }

        // All three tag slots are hidden first. Then the first three stars at most each fill one
        // slot: two stars show tv_mark1 and tv_mark2 and leave tv_mark3 gone, and a fourth star is
        // never displayed.
        helper.setVisibility(R.id.ll_marks, View.VISIBLE);
        helper.setVisibility(R.id.tv_mark1, View.GONE);
        helper.setVisibility(R.id.tv_mark2, View.GONE);
        helper.setVisibility(R.id.tv_mark3, View.GONE);

        // Each slot captures its own star, so its tap opens that star's circle detail page.
        if(stars.size()>0){
            final CircleInfoBean star=stars.get(0);
            TextView v=helper.getTextView(R.id.tv_mark1);
            v.setText(star.name);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startActivity(mContext,star.id);
                }
            });
        }

        // The second slot fills only when at least two stars exist.
        if(stars.size()>1){
            final CircleInfoBean star=stars.get(1);
            TextView v=helper.getTextView(R.id.tv_mark2);
            v.setText(star.name);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startActivity(mContext,star.id);
                }
            });
        }

        // The third slot fills only when at least three stars exist.
        if(stars.size()>2){
            final CircleInfoBean star=stars.get(2);
            TextView v=helper.getTextView(R.id.tv_mark3);
            v.setText(star.name);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startActivity(mContext,star.id);
                }
            });
        }
    }

    /**
     * 评论提示框
     * */
    private PopupWindow showTipPopupWindow(final UserHomeCommentBean comment, @NonNull final View view, final View.OnClickListener clickListener) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(view.getContext()).inflate(
                R.layout.popuw_content_top_arrow_layout_up, null);
        // The popup is 124dp wide by 46dp high. The same 124dp width is reused below to centre it
        // when shown.
        final PopupWindow popupWindow = new BasePopupWindow(contentView ,
                PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);
        // Copy is always offered. Each menu item dismisses the popup before forwarding the tap to
        // clickListener.
        TextView tipText1 = (TextView) contentView.findViewById(R.id.tip_text1);
        tipText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                clickListener.onClick(v);
            }
        });

        TextView tipText2 = (TextView) contentView.findViewById(R.id.tip_text2);
        View line = contentView.findViewById(R.id.line);
        // Delete and its divider are shown only when the comment's useridentifier equals the
        // signed-in user's Uid parsed as a long. If the Uid fails to parse, the
        // NumberFormatException is printed and both views keep their inflated visibility.
        UserBean userBean = App.getInstance().getUserBean();
        try {
            if(userBean != null && comment.useridentifier == Long.parseLong(userBean.Uid)){
                tipText2.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tipText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        clickListener.onClick(v);
                    }
                });
            }else{
                tipText2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Finds tv_comment inside the anchor row, so it can be highlighted while the popup is
        // open.
        final View commentView = view.findViewById(R.id.tv_comment);

        // Any scroll of the list dismisses the popup, so it does not drift away from its row. A
        // new listener is added for each popup and must be removed again.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);

        // Dismiss is the normal cleanup point: it detaches this popup's scroll listener and clears
        // the highlight. If tv_comment was not found, only the listener is removed.
        popupWindow.setOnDismissListener(() -> {
            mRecyclerView.removeOnScrollListener(onScrollListener);
            if (commentView == null) {
                return;
            }
            commentView.setBackgroundResource(R.color.colorTransparent);
        });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置点击外部区域可以取消
        popupWindow.setOutsideTouchable(true);
        // The popup is touchable but not focusable, so the list keeps receiving touches and
        // scrolls. The interceptor returns false, so touches go to normal handling.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        try {
            // x is measured from the anchor's left edge: half the screen width minus half the
            // 124dp width. On a 1080px screen at 3x density, 124dp is 372px, so x = 540 − 186 =
            // 354. y moves the popup up from the anchor's bottom by the row height plus 10dp, so
            // its top sits 10dp above the row.
            popupWindow.showAsDropDown(view, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(124) / 2, -view.getHeight() - PhoneHelper.getInstance().dp2Px(10));
            if(commentView != null){
                // The comment text is highlighted only after the popup has shown successfully.
                commentView.setBackgroundResource(R.color.themeBg);
            }
        } catch (Exception e) {
            // If showing throws, the popup never appeared, so the scroll listener and the
            // highlight are cleaned up here by hand.
            e.printStackTrace();
            mRecyclerView.removeOnScrollListener(onScrollListener);
            if (commentView != null){
                commentView.setBackgroundResource(R.color.colorTransparent);
            }
        }

        return popupWindow;
    }



}
