/*
 * Builds a small popup menu of actions on one comment: copy its text, mark it as elite, set it as
 * top (神评), delete it and report it. The constructor binds the views and then asks the server what
 * powers the viewer has over this comment. Whether that query succeeds, fails or is skipped,
 * initOperateView then shows the elite, top and delete items based on an author check and those
 * powers. Taps go to onClick, which closes the menu and then copies locally, opens a delete dialog
 * or the report screen, hands deletion to the host activity, or calls setCommentStatus to toggle
 * elite or top and announce the change on EventBus.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserPowerBean;
import com.raldazo.icartoon.ui.circle.AuthorityShareDelSecdLDialog;
import com.raldazo.icartoon.ui.comment.CommentOpeRateInterface;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论操作弹窗
 */
public class CommentOperatePopMenuView extends BasePopupWindow implements View.OnClickListener {

    /**
     * These are the three source kinds. getUserIspower maps them to relation_type "1", "2" and
     * "3", and setCommentStatus maps them to star_id, topic_id or comic_id; any other string
     * leaves those values unset.
     */
    public static final String TYPE_COMMIC = "TYPE_COMMIC";//漫画
    public static final String TYPE_CIRCLE = "TYPE_CIRCLE";//圈子
    public static final String TYPE_TOPIC = "TYPE_TOPIC";//话题

    private TextView tvCopy;
    private TextView tvPlusFine;
    private TextView tvSetUp;
    private TextView tvDel;
    private TextView tvReport;
    private View linePlusFine;
    private View lineSetUp;
    private View lineDel;
    private View lineReport;

    private BaseActivity mContext;
    private UserPowerBean userPowerBean;
    private String fromType;                     //TYPE_COMMIC 1、TYPE_CIRCLE 2、TYPE_TOPIC 3
    private long fromTypeID;                     //漫画、圈子、话题id
    /**
     * Only initOperateView sets this, when the viewer is not the author but has delete power.
     * onClick reads it to choose the moderator delete dialog over the author's own delete.
     */
    private boolean isShowDelAndNotSelf;
    /**
     * Reason text resource passed to the moderator delete dialog. For the three known source types
     * onClick overwrites it, so a value given through setIrreStr is kept only for other fromType
     * values.
     */
    private int irreStr = R.string.del_ctcle_reason_irrelevant_def;        //不相关原因

    private UserBean userBean;
    private CommentBean commentBean;

    public CommentOperatePopMenuView(BaseActivity context, String fromType, long fromTypeID, CommentBean commentBean) {
        // The popup has a fixed size of 248 by 46 dp, converted to pixels.
        super(context.getLayoutInflater().inflate(R.layout.pop_menu_view_comment_operate, null), PhoneHelper.getInstance().dp2Px(248), PhoneHelper.getInstance().dp2Px(46), false);
        mContext = context;
        this.fromType = fromType;
        this.fromTypeID = fromTypeID;
        this.commentBean = commentBean;

        userBean = App.getInstance().getUserBean();
        View view = getContentView();

        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        // The popup is not focusable, so the underlying activity keeps input focus while the menu
        // is open.
        setFocusable(false);
        // The interceptor always returns false, so it never consumes a touch and every event goes
        // on to the popup's normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        tvPlusFine = (TextView) view.findViewById(R.id.tv_plus_fine);
        tvSetUp = (TextView) view.findViewById(R.id.tv_set_up);
        tvDel = (TextView) view.findViewById(R.id.tv_del);
        tvReport = (TextView) view.findViewById(R.id.tv_report);
        tvCopy.setOnClickListener(this);
        tvPlusFine.setOnClickListener(this);
        tvSetUp.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvReport.setOnClickListener(this);

        linePlusFine = view.findViewById(R.id.line_plus_fine);
        lineSetUp = view.findViewById(R.id.line_set_up);
        lineDel = view.findViewById(R.id.line_del);
        lineReport = view.findViewById(R.id.line_report);

        // The permission query runs last because its callbacks call initOperateView, which needs
        // every view field looked up above.
        getUserIspower();


    }


    /**
     * 获取权限接口
     */
    private void getUserIspower() {
        String type = null;
        // For example, TYPE_CIRCLE sends relation_type "2", and an unknown fromType sends a null
        // type.
        if (TYPE_COMMIC.equals(fromType)) {
            type = "1";
        } else if (TYPE_CIRCLE.equals(fromType)) {
            type = "2";
        } else if (TYPE_TOPIC.equals(fromType)) {
            type = "3";
        }
        // Without a comment or a logged-in community profile there is nothing to query, so the
        // menu is built at once and can only offer the author's own delete.
        if (commentBean != null && userBean != null && userBean.community_data != null) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserispower"))
                    .setCacheType(0)
                    .setTag(mContext)
                    .addHeader("authorization", userBean.community_data.authcode)
                    .add("relation_id", "" + fromTypeID)  //漫画、圈子、话题id
                    .add("relation_type", type)
                    .add("target_type", "1")
                    .add("target_id", "" + commentBean.id)
                    .add("openid", userBean.openid)
                    .add("type", userBean.type)
                    .add("productlinename", Constants.PRODUCT_NAME)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            // The response can arrive after the activity has started finishing; in
                            // that case the views are left untouched.
                            if (mContext == null || mContext.isFinishing()) {
                                return;
                            }

                            ResultBean resultBean = Utils.getResultBean(object);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    // A parse failure leaves userPowerBean null, so
                                    // initOperateView then shows only what the author check
                                    // allows.
                                    userPowerBean = JSON.parseObject(resultBean.data, UserPowerBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // This runs for every response, including one with a non-zero status,
                            // so the menu is always built.
                            initOperateView();
                        }

                        @Override
                        public void onFailure(int cancel, int errorNo, String msg) {
                            super.onFailure(cancel, errorNo, msg);

                            if (mContext == null || mContext.isFinishing()) {
                                return;
                            }

                            // A failed query still builds the menu from the author check before
                            // telling the user about the network error.
                            initOperateView();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);

                        }
                    });
        } else {
            initOperateView();
        }
    }

    private void initOperateView() {
        boolean isSelf = false;
        // The author check compares the comment's user identifier, as text, with the viewer's Uid;
        // for example, useridentifier 1024 matches Uid "1024".
        if (commentBean != null && userBean != null && String.valueOf(commentBean.useridentifier).equals(userBean.Uid)) {//本人
            isSelf = true;
            lineDel.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.VISIBLE);
        }
        if (userPowerBean != null && userPowerBean.comment != null) {
            // A count of 1 or more grants a power. The !isSelf guard keeps the author on the plain
            // delete path even when the author also has moderator powers.
            if (!isSelf && userPowerBean.comment.del >= 1) {
                isShowDelAndNotSelf = true;
                lineDel.setVisibility(View.VISIBLE);
                tvDel.setVisibility(View.VISIBLE);
            }
            if (userPowerBean.comment.elite >= 1) {
                linePlusFine.setVisibility(View.VISIBLE);
                tvPlusFine.setVisibility(View.VISIBLE);
                // The label follows the current state: iselite 1 offers cancelling the elite mark,
                // and 0 offers adding it.
                tvPlusFine.setText(userPowerBean.comment.iselite >= 1 ? R.string.article_authority_plus_fine_cancel : R.string.article_authority_plus_fine);
            }
            if (userPowerBean.comment.top >= 1) {
                lineSetUp.setVisibility(View.VISIBLE);
                tvSetUp.setVisibility(View.VISIBLE);
                tvSetUp.setText(userPowerBean.comment.istop >= 1 ? "取消神评" : "神评");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_copy) {
            dismiss();
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Removes inline tokens of the form [url:...] that contain no whitespace, so
            // "nice[url:a.png]!" is copied as "nice!".
            cmb.setPrimaryClip(ClipData.newPlainText("text", commentBean.content.replaceAll("\\[url:[\\S]+?\\]", "")));
            PhoneHelper.getInstance().show(R.string.msg_copy_success);
        } else if (view.getId() == R.id.tv_plus_fine) {
            dismiss();
            //加精
            setCommentStatus(2);

        } else if (view.getId() == R.id.tv_set_up) {
            dismiss();
            // Action 1 toggles the top mark and action 2 above toggles the elite mark.
            // setCommentStatus reads the current state to choose the toast and the new value.
            setCommentStatus(1);

        } else if (view.getId() == R.id.tv_del) {
            dismiss();

            // Moderator path: the comment belongs to someone else, and the reason text is chosen
            // from the source type before the dialog opens.
            if (isShowDelAndNotSelf && commentBean != null) {//有删除权限且非本人的评论
                if (irreStr == 0) {
                    irreStr = R.string.del_ctcle_reason_irrelevant_def;
                }
                if (TYPE_COMMIC.equals(fromType)) {
                    irreStr = R.string.del_ctcle_reason_irrelevant_comic;
                } else if (TYPE_CIRCLE.equals(fromType) || TYPE_TOPIC.equals(fromType)) {
                    irreStr = R.string.del_ctcle_reason_irrelevant_circle;
                }

                // The constant 1 and the comment id are passed unchanged to the dialog, which also
                // receives the source type and id through setFromTypeAndId.
                AuthorityShareDelSecdLDialog dialog = new AuthorityShareDelSecdLDialog(mContext, 1, commentBean.id, irreStr);
                dialog.setFromTypeAndId(fromType, fromTypeID);
                dialog.show();
            } else {//评论者删除自己的评论
                // The author's own delete is handed to the host activity. If the activity does not
                // implement CommentOpeRateInterface, the tap only closes the menu.
                if (mContext instanceof CommentOpeRateInterface && commentBean != null) {
                    ((CommentOpeRateInterface) mContext).commentDel(commentBean);
                }
            }
        } else if (view.getId() == R.id.tv_report) {
            dismiss();
            String targetId = null;
            // An id of 0 counts as absent and is sent as a null target; the constant 2 is passed
            // through unchanged.
            if (commentBean != null && commentBean.id != 0) {
                targetId = String.valueOf(commentBean.id);
            }
            InformationReportActivity.startActivity(mContext, targetId, 2);
        }
    }

    /**
     * Posts the given action for this comment together with the id of its source. On success it
     * flips the matching local flag and broadcasts the updated comment.
     */
    private void setCommentStatus(final int action) {
        String starId = null;
        String topicId = null;
        String comicId = null;
        if (TYPE_CIRCLE.equals(fromType)) {
            starId = fromTypeID + "";
        } else if (TYPE_TOPIC.equals(fromType)) {
            topicId = fromTypeID + "";
        } else if (TYPE_COMMIC.equals(fromType)) {
            comicId = fromTypeID + "";
        }

        // Without a login profile, a comment or a live activity, nothing is sent and no message is
        // shown.
        if (userBean != null && userBean.community_data != null && commentBean != null && mContext != null && !mContext.isFinishing()) {
            mContext.showProgressDialog("");
            CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("setcomment"))
                    .setCacheType(0)
                    .setTag(mContext)
                    .addHeader("authorization", userBean.community_data.authcode)
                    .add("comment_id", "" + commentBean.id)
                    .add("action", "" + action);

            // Only the id field that matches the source type is non-empty, so exactly one of
            // star_id, topic_id or comic_id is sent for a known type.
            if (!TextUtils.isEmpty(starId)) {
                canOkHttp.add("star_id", starId);
            }

            if (!TextUtils.isEmpty(topicId)) {
                canOkHttp.add("topic_id", topicId);
            }
            if (!TextUtils.isEmpty(comicId)) {
                canOkHttp.add("comic_id", comicId);
            }
            canOkHttp.post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }

                    // The progress dialog is cancelled only after the finishing check, because it
                    // belongs to the activity.
                    mContext.cancelProgressDialog();
                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean != null && resultBean.status == 0) {

                        // Flags flip from their current value. For example, a successful action 1
                        // with istop 1 sets istop to 0 on both userPowerBean and commentBean.
                        // Without userPowerBean nothing flips, but the event is still posted.
                        if (userPowerBean != null && userPowerBean.comment != null) {
                            switch (action) {
                                case 1:
                                    if (userPowerBean.comment.istop >= 1) {//取消神评
                                        PhoneHelper.getInstance().show("已取消神评");
                                        userPowerBean.comment.istop = 0;
                                        commentBean.istop = 0;
                                    } else {                    //神评
                                        PhoneHelper.getInstance().show("神评成功٩(๑>◡<๑)۶");
                                        userPowerBean.comment.istop = 1;
                                        commentBean.istop = 1;
                                    }
                                    break;
                                case 2:
                                    if (userPowerBean.comment.iselite >= 1) {  //取消加精
                                        PhoneHelper.getInstance().show("已取消加精~");
                                        userPowerBean.comment.iselite = 0;
                                        commentBean.iselite = 0;
                                    } else {                    //加精
                                        PhoneHelper.getInstance().show("加精成功~");
                                        userPowerBean.comment.iselite = 1;
                                        commentBean.iselite = 1;
                                    }
                                    break;
                            }
                        }
                        dismiss();

                        // Subscribers on the default EventBus receive an Intent with action
                        // ACTION_SET_COMMENT_STATUS that carries the comment under "intent_bean".
                        Intent intent = new Intent("ACTION_SET_COMMENT_STATUS");
                        intent.putExtra("intent_bean", commentBean);
                        EventBus.getDefault().post(intent);

                    } else {
                        // A non-zero status changes no flags and posts no event.
                        PhoneHelper.getInstance().show("设置失败，请稍后在试～");
                    }
                }

                @Override
                public void onFailure(int netWorkCode, int requestCode, String url) {
                    super.onFailure(netWorkCode, requestCode, url);
                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }
                    mContext.cancelProgressDialog();
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            });
        }
    }

    //不相关原因
    public void setIrreStr(int irreStr) {
        this.irreStr = irreStr;
    }
}
