/*
 * Shows a full-width dialog where the user picks one of six reasons and then deletes either a
 * circle post or a comment on the server. The constructor fills the views and takes the first
 * option's text as the starting reason. Each option tap replaces that reason and unchecks the
 * other five. Confirm routes by type to delCircle or delComment, which POST the target id, the
 * reason and at most one source id, with the stored user's auth code as the authorization header.
 * On success each posts an Intent on the EventBus for subscribers.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class AuthorityShareDelSecdLDialog extends BaseAppCompatDialog implements View.OnClickListener {

    /**
     * Values accepted for type. Confirm only sends a request when type equals one of them and
     * typeId is nonzero.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_CIRCLE = 2;

    private FrameLayout llRoot;
    private BaseActivity activity;
    private CheckedTextView ctvIrrelevant, ctvSex, ctvAdv, ctvFloodScreen, ctvAttack, ctvFake;
    private TextView tvCancel, tvConfirm;
    /**
     * Reason text sent to the server. It starts as the first option's label and is then
     * overwritten by whichever option was tapped last.
     */
    private String msg;
    private int type;//类型
    private long typeId;//圈子的ID / 评论的ID
    private UserBean userBean;
    /**
     * These stay 0 and null unless setFromTypeAndId is called, and in that case no source
     * parameter is sent.
     */
    private long fromTypeID;  //来源ID
    private String fromType;  //来源类型 比如星球, 话题, 漫画

    /**
     * sourceMessage is a string resource id that becomes the label of the first option. The user
     * is read only once, here, so both requests use the auth code stored when the dialog was
     * built.
     */
    public AuthorityShareDelSecdLDialog(BaseActivity context, int type, long id, int sourceMessage) {
        super(context, R.style.CustomDialog);
        this.activity = context;
        this.type = type;
        this.typeId = id;

        userBean = App.getInstance().getUserBean();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_authority_share_delsecdl, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Widens the dialog window to the full screen width while keeping the style's other
        // attributes.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        llRoot = (FrameLayout) view.findViewById(R.id.fl_root);
        ctvIrrelevant = (CheckedTextView) view.findViewById(R.id.ctv_irrelevant);
        ctvSex = (CheckedTextView) view.findViewById(R.id.ctv_sex);
        ctvAdv = (CheckedTextView) view.findViewById(R.id.ctv_adv);
        ctvFloodScreen = (CheckedTextView) view.findViewById(R.id.ctv_flood_screen);
        ctvAttack = (CheckedTextView) view.findViewById(R.id.ctv_attack);
        ctvFake = (CheckedTextView) view.findViewById(R.id.ctv_fake);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        ctvIrrelevant.setText(sourceMessage);

        // Setting msg here lets confirm succeed even if the user never taps an option.
        msg = ctvIrrelevant.getText().toString();

        ctvIrrelevant.setOnClickListener(this);
        ctvSex.setOnClickListener(this);
        ctvAdv.setOnClickListener(this);
        ctvFloodScreen.setOnClickListener(this);
        ctvAttack.setOnClickListener(this);
        ctvFake.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llRoot.setOnClickListener(this);
    }

    /**
     * Must run before confirm to take effect. Only "TYPE_CIRCLE", "TYPE_TOPIC" and, for comments,
     * "TYPE_COMMIC" add a parameter; any other value adds none.
     */
    public void setFromTypeAndId(String type, long id) {
        fromType = type;
        fromTypeID = id;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Every option case checks its own view, unchecks the other five and copies its label
            // into msg, so the views act as a single-choice group.
            case R.id.ctv_irrelevant:
                ctvIrrelevant.setChecked(true);
                ctvSex.setChecked(false);
                ctvAdv.setChecked(false);
                ctvFloodScreen.setChecked(false);
                ctvAttack.setChecked(false);
                ctvFake.setChecked(false);
                msg = ctvIrrelevant.getText().toString();
                break;

            case R.id.ctv_sex:
                ctvIrrelevant.setChecked(false);
                ctvSex.setChecked(true);
                ctvAdv.setChecked(false);
                ctvFloodScreen.setChecked(false);
                ctvAttack.setChecked(false);
                ctvFake.setChecked(false);
                msg = ctvSex.getText().toString();
                break;

            case R.id.ctv_adv:
                ctvIrrelevant.setChecked(false);
                ctvSex.setChecked(false);
                ctvAdv.setChecked(true);
                ctvFloodScreen.setChecked(false);
                ctvAttack.setChecked(false);
                ctvFake.setChecked(false);
                msg = ctvAdv.getText().toString();
                break;

            case R.id.ctv_flood_screen:
                ctvIrrelevant.setChecked(false);
                ctvSex.setChecked(false);
                ctvAdv.setChecked(false);
                ctvFloodScreen.setChecked(true);
                ctvAttack.setChecked(false);
                ctvFake.setChecked(false);
                msg = ctvFloodScreen.getText().toString();
                break;

            case R.id.ctv_attack:
                ctvIrrelevant.setChecked(false);
                ctvSex.setChecked(false);
                ctvAdv.setChecked(false);
                ctvFloodScreen.setChecked(false);
                ctvAttack.setChecked(true);
                ctvFake.setChecked(false);
                msg = ctvAttack.getText().toString();
                break;

            case R.id.ctv_fake:
                ctvIrrelevant.setChecked(false);
                ctvSex.setChecked(false);
                ctvAdv.setChecked(false);
                ctvFloodScreen.setChecked(false);
                ctvAttack.setChecked(false);
                ctvFake.setChecked(true);
                msg = ctvFake.getText().toString();
                break;

            case R.id.tv_cancel:
            // The root frame sits behind the content, so a tap on it closes the dialog the same
            // way Cancel does. isShowing avoids dismissing twice.
            case R.id.fl_root:
                if (isShowing()) {
                    dismiss();
                }
                break;

            case R.id.tv_confirm:
                // This only triggers if the chosen label's text is empty. A prompt is shown and no
                // request is sent.
                if (TextUtils.isEmpty(msg)) {
                    PhoneHelper.getInstance().show("\u8bf7\u5148\u9009\u62e9\u4e00\u4e2a\u7406\u7531");
                    return;
                }
                // A zero id counts as no target. In that case a message is shown instead of a
                // request.
                if (type == TYPE_CIRCLE && typeId != 0) { // 删除圈子
                    delCircle(msg);
                } else if (type == TYPE_COMMENT && typeId != 0) {
                    delComment(msg);
                } else {
                    PhoneHelper.getInstance().show("\u627e\u4e0d\u5230\u76ee\u6807,\u53ef\u80fd\u5df2\u7ecf\u88ab\u5220\u9664\u4e86\uff5e");
                }
                break;
        }
    }

    /**
     * 删除圈子
     * 接口参数：
     * authcode
     * star_id
     * msg：描述
     * topic_id：话题id(非必填)
     * satellite_id：圈子id
     */
    private void delCircle(String msg) {
        String star_id = null, topic_id = null;
        // Maps the source type to a parameter name. For example, setFromTypeAndId("TYPE_TOPIC",
        // 42) makes topic_id "42" while star_id stays null.
        if ("TYPE_CIRCLE".equals(fromType)) {
            star_id = fromTypeID + "";
        } else if ("TYPE_TOPIC".equals(fromType)) {
            topic_id = fromTypeID + "";
        }
        // Without a logged-in user with community data, or with the host activity finishing,
        // nothing is sent and no message is shown.
        if (userBean != null && userBean.community_data != null && activity != null && !activity.isFinishing()) {
            activity.showProgressDialog("");
            CanOkHttp http = CanOkHttp.getInstance().url(Utils.getInterfaceApi("deletesatellitebypower")).setCacheType(0).setTag(activity)
                    .add("satellite_id", typeId + "").add("msg", msg)
                    .addHeader("authorization", userBean.community_data.authcode);
            // Optional parameters are added only when set, so at most one of star_id and topic_id
            // is sent.
            if (!TextUtils.isEmpty(star_id)) http.add("star_id", star_id);
            if (!TextUtils.isEmpty(topic_id)) http.add("topic_id", topic_id);

            http.post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object o) {
                    super.onResponse(o);
                    // The response arrives later. If the activity has finished meanwhile, the
                    // progress dialog and messages are skipped.
                    if (activity != null && !activity.isFinishing()) {
                        activity.cancelProgressDialog();
                        ResultBean result = Utils.getResultBean(o);
                        // For this endpoint success is status 0, unlike delComment, which expects
                        // 1. A null parse result counts as failure.
                        if (result != null && result.status == 0) {
                            PhoneHelper.getInstance().show("\u5220\u9664\u6210\u529f");
                            Intent intent = new Intent("ACTION_DELETE_ARTICLE_SUCCESS");
                            // typeId goes in as a long, so receivers must read this extra as a
                            // long.
                            intent.putExtra("intent_id", typeId);
                            EventBus.getDefault().post(intent);

                            // The dialog is dismissed first. The host is then finished only when
                            // it is a CircleArticleActivity; other hosts stay open.
                            dismiss();
                            if (activity instanceof CircleArticleActivity) {
                                activity.finish();
                            }
                        } else {
                            PhoneHelper.getInstance().show("\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5\uff5e");
                        }
                    }
                }

                @Override
                public void onFailure(int code, int throwable, String msg) {
                    super.onFailure(code, throwable, msg);
                    // Network or HTTP failure clears the progress dialog and shows the generic
                    // network error. The dialog stays open so the user can retry.
                    if (activity != null && !activity.isFinishing()) {
                        activity.cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            });
        }
    }

    /**
     * 删除评论
     * 接口参数：
     * authcode
     * msg：描述
     * star_id : 星球ID
     * comic_id :漫画ID
     * topic_id: 话题ID
     * comment_id:评论ID
     */
    private void delComment(String msg) {
        String star_id = null, topic_id = null, comic_id = null;
        // Same mapping as delCircle plus "TYPE_COMMIC" for comic_id. At most one of the three ids
        // is set.
        if ("TYPE_CIRCLE".equals(fromType)) {
            star_id = fromTypeID + "";
        } else if ("TYPE_TOPIC".equals(fromType)) {
            topic_id = fromTypeID + "";
        } else if ("TYPE_COMMIC".equals(fromType)) {
            comic_id = fromTypeID + "";
        }
        if (userBean != null && userBean.community_data != null && activity != null && !activity.isFinishing()) {
            activity.showProgressDialog("");
            CanOkHttp http = CanOkHttp.getInstance().url(Utils.getInterfaceApi("setcommentstatus")).setCacheType(0).setTag(activity)
                    .add("comment_id", typeId + "").add("msg", msg)
                    .addHeader("authorization", userBean.community_data.authcode);
            if (!TextUtils.isEmpty(star_id)) http.add("star_id", star_id);
            if (!TextUtils.isEmpty(topic_id)) http.add("topic_id", topic_id);
            if (!TextUtils.isEmpty(comic_id)) http.add("comic_id", comic_id);

            http.post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object o) {
                    super.onResponse(o);
                    if (activity != null && !activity.isFinishing()) {
                        activity.cancelProgressDialog();
                        ResultBean result = Utils.getResultBean(o);
                        // For this endpoint success is status 1.
                        if (result != null && result.status == 1) {
                            PhoneHelper.getInstance().show("\u5220\u9664\u6210\u529f");
                            // Here the dialog is dismissed before the event is posted, and the
                            // host activity is never finished.
                            dismiss();
                            try {
                                Intent intent = new Intent("ACTION_COMMENT_DELETE");
                                // The id is cast to int, so receivers must read an int extra here,
                                // not the long used by delCircle. An id such as 5 stays 5, but
                                // values above Integer.MAX_VALUE wrap.
                                intent.putExtra("intent_id", (int) typeId);
                                EventBus.getDefault().post(intent);
                            } catch (Exception ex) {
                                // A failure while posting is only printed. The success message and
                                // dismissal have already happened.
                                ex.printStackTrace();
                            }
                        } else {
                            PhoneHelper.getInstance().show("\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5\uff5e");
                        }
                    }
                }

                @Override
                public void onFailure(int code, int throwable, String msg) {
                    super.onFailure(code, throwable, msg);
                    if (activity != null && !activity.isFinishing()) {
                        activity.cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            });
        }
    }
}
