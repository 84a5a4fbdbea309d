/*
 * Shows the private-chat settings screen for one other user, with their avatar, name, signature
 * and role icon, plus actions to clear the local chat history, blacklist or un-blacklist the user,
 * and toggle do-not-disturb. initView reads the user bean from the intent and fills the header. It
 * then starts two server queries whose callbacks set the isDefriend and isNoDistub flags and the
 * matching controls. Those flags are shared state: each toggle request picks its endpoint from the
 * current flag and flips it only after the server answers with status 0. Changes are posted as
 * Intents on EventBus, and onCanBus listens there for follow changes that show or hide the remind
 * row.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OtherHeadInfoBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.novel.view.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//私信设置
public class PrivateChatSettingActivity extends SwipeBackActivity {

    /**
     * Bean passed in under "intent_bean"; supplies the uid, name, signature, status and role icons
     * shown on this screen.
     */
    private OtherHeadInfoBean target;
    /**
     * Copy of target.Uid sent as target_uid in every request; several paths parse it with
     * Long.valueOf or Integer.valueOf, so they expect a numeric string.
     */
    private String targetUid;
    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.iv_user_avatar)
    SimpleDraweeView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sign)
    TextView tvUserSign;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.rl_chat_clear)
    RelativeLayout rlChatClear;
    @BindView(R.id.tv_add_blacklistr)
    TextView tvAddBlacklistr;
    @BindView(R.id.tb_remind)
    ToggleButton tbRemind;
    @BindView(R.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R.id.author_tag)
    SimpleDraweeView authorTag;

    /**
     * Request code used when opening the user's home page; a RESULT_OK reply under this code
     * closes this screen as well.
     */
    private final int USER_HOME = 1001;

    /**
     * True when the server reports the target as blacklisted. It selects deldefriend or
     * adddefriend and the button's text and color. getIsDeFriend sets it, and a successful toggle
     * flips it.
     */
    private boolean isDefriend = false;
    /**
     * Holds the do-not-disturb state; it selects delnodisturb or addnodisturb and is flipped only
     * after a successful request.
     */
    private boolean isNoDistub = false;

    /**
     * A null bean returns at once, so this entry point never opens the screen without a target.
     */
    public static void startActivity(Context activity, OtherHeadInfoBean otherHeadInfoBean) {
        if (otherHeadInfoBean == null) return;
        Intent intent = new Intent(activity, PrivateChatSettingActivity.class);
        intent.putExtra("intent_bean", otherHeadInfoBean);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it.
        setContentView(R.layout.activity_private_chat_setting);
        ButterKnife.bind(this);
        toolbar.setTextCenter(R.string.im_chat_setting);
        Intent intent = getIntent();
        // The bean is read only when the extra is present; startActivity above always puts it.
        if (intent.hasExtra("intent_bean"))
            target = (OtherHeadInfoBean) intent.getSerializableExtra("intent_bean");
        targetUid=target.Uid;
        // The avatar URL is built from the uid alone, not from an image field on the bean.
        Utils.setDraweeImage(ivUserAvatar, Utils.replaceHeaderUrl(String.valueOf(target.Uid)));
        tvUserName.setText(target.Uname);
        tvUserSign.setText(target.Usign);
        // The button starts in the "add" state; getIsDeFriend replaces its text and color once the
        // server answers.
        tvAddBlacklistr.setText(R.string.im_add_blacklist);
        setUserTag();
        // Both queries are asynchronous, so the blacklist button and the remind toggle keep their
        // defaults until each callback returns.
        getIsDeFriend();
        getNoDistrubStatus();
        // The remind row shows only for a nonzero status; onCanBus later changes the same
        // visibility when a follow event arrives.
        if (target != null && target.status != 0) {
            rlRemind.setVisibility(View.VISIBLE);
        } else {
            rlRemind.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == USER_HOME && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.ll_user_info, R.id.rl_chat_clear, R.id.tv_add_blacklistr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                // Opened for a result with USER_HOME so that onActivityResult can close this
                // screen when the home page returns RESULT_OK.
                UserHomeUpActivity.startActivityFromIm(context, target.Uid, USER_HOME);
                break;
            case R.id.rl_chat_clear:
                // Only the positive button calls clearRecord; setCancelable(false) keeps the
                // dialog open until one of the two buttons is pressed.
                new CustomDialog.Builder(context)
                        .setMessage(PlatformBean.isKmh() ? R.string.im_message_clear_remind2 : R.string.im_message_clear_remind)
                        .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int id, CharSequence sequence, boolean isChecked[]) {
                            }
                        })
                        .setPositiveButtonTextColor(App.getInstance().getResources().getColor(R.color.themePrimary))
                        .setPositiveButton(R.string.opr_clear, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int id, CharSequence sequence, boolean isChecked[]) {
                                clearRecord();
                            }
                        })
                        .setCancelable(false)
                        .show();

                break;
            case R.id.tv_add_blacklistr:
                // Removing a user from the blacklist runs at once with no confirmation; only
                // adding shows a dialog, and its wording depends on the platform.
                if (isDefriend)
                    addOrdDelDeFriend();
                else {
                    // The two platform dialogs differ in message string, text size and styling.
                    // Each positive button calls addOrdDelDeFriend, and cancel does nothing.
                    if (PlatformBean.isKmh()) {
                        new CustomDialog.Builder(context).setMessage(getString(R.string.im_add_user_blacklist_title1))
                                .setMessageTextBold(true)
                                .setMessageTextSize(18)
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg1))
                                .setMessageSubTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(6), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int id, CharSequence sequence, boolean isChecked[]) {
                                        addOrdDelDeFriend();
                                    }
                                })
                                .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .show();
                    } else if (PlatformBean.isSmh()) {
                        new CustomDialog.Builder(context).setMessage(getString(R.string.im_add_user_blacklist_title2))
                                .setMessageTextBold(true)
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg1))
                                .setMessageSubTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(6), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int id, CharSequence sequence, boolean isChecked[]) {
                                        addOrdDelDeFriend();
                                    }
                                })
                                .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .show();
                    } else {
                        // The fallback dialog uses a title plus a message. Unlike the platform
                        // dialogs, it cannot be dismissed except through its buttons.
                        new CustomDialog.Builder(context)
                                .setTitle(R.string.im_tips_defriend_tip)
                                .setMessage(getString(R.string.im_add_blacklist_content))
                                .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int id, CharSequence sequence, boolean isChecked[]) {
                                    }
                                })
                                .setPositiveButtonTextColor(getResources().getColor(R.color.colorPrimary))
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int id, CharSequence sequence, boolean isChecked[]) {
                                        addOrdDelDeFriend();
                                    }
                                })
                                .setCancelable(false)
                                .show();

                    }
                }


                break;
        }
    }

    //加入或移除黑名单
    private void addOrdDelDeFriend() {

        // With no logged-in user, no request is sent and no message is shown.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi(isDefriend ? "deldefriend" : "adddefriend"))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .add("target_uid", String.valueOf(targetUid))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The response can arrive after the screen has started finishing; this
                        // check skips every UI update in that case.
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    // The action is chosen before the flag flips, so it names the
                                    // operation just done. With isDefriend false, it posts
                                    // ACTION_ADD_DEFRIEND, then the flag becomes true and the
                                    // "added" toast shows.
                                    Intent intent = new Intent(isDefriend ? "ACTION_DEL_DEFRIEND" : "ACTION_ADD_DEFRIEND");
                                    // The uid is parsed from its string and sent as a Long, so
                                    // receivers read a long extra here.
                                    intent.putExtra("intent_id", Long.valueOf(targetUid));
                                    EventBus.getDefault().post(intent);
                                    isDefriend = !isDefriend;
                                    PhoneHelper.getInstance().show(isDefriend ? "拉黑成功" : "移出成功");
                                } else if (resultBean.status == 2) {
                                    PhoneHelper.getInstance().show(R.string.im_del_blacklist_1);
                                }
                                // Text and color are refreshed for every non-null result, so the
                                // button matches the flag even when the request did not change it.
                                tvAddBlacklistr.setText(isDefriend ? R.string.im_del_blacklist : R.string.im_add_blacklist);
                                tvAddBlacklistr.setTextColor(App.getInstance().getResources().getColor(isDefriend ? R.color.themeBlack4 : R.color.themePrimary));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int requestCode, String error) {
                        // A network failure leaves the flag and the button as they were and only
                        // shows an error toast.
                        if (context != null && !context.isFinishing())
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });

    }

    //设置免打扰
    private void addOrdDelDisturb() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi(isNoDistub ? "delnodisturb" : "addnodisturb"))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .add("target_uid", String.valueOf(targetUid))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    // Here the flag flips before the event is built, so the event
                                    // carries the new state. The blacklist action above is chosen
                                    // before its flip.
                                    isNoDistub = !isNoDistub;
                                    Intent intent = new Intent("ACTION_MSG_SET_MSG_ISNODISTUB");
                                    // Unlike the blacklist events, this one sends the uid as a
                                    // String, plus the new do-not-disturb state as a boolean.
                                    intent.putExtra("intent_id", targetUid);
                                    intent.putExtra("intent_bean", isNoDistub);
                                    EventBus.getDefault().post(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int requestCode, String error) {
                        if (context != null && !context.isFinishing())
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    private void getIsDeFriend() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        // A GET request whose values are passed as they are, whereas the two POST requests wrap
        // them in String.valueOf.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getisdefriend"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("target_uid", targetUid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // This callback has no isFinishing check, unlike the two toggle callbacks.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                // The data must be a JSON object with an integer "cnt"; a value of
                                // 1 means blacklisted and any other value means not. Bad JSON or a
                                // missing key is caught, and the flag stays false.
                                JSONObject jsonObject = new JSONObject(resultBean.data);
                                int cnt = jsonObject.getInt("cnt");
                                isDefriend = (cnt == 1);
                                tvAddBlacklistr.setText(isDefriend ? R.string.im_del_blacklist : R.string.im_add_blacklist);
                                tvAddBlacklistr.setTextColor(App.getInstance().getResources().getColor(isDefriend ? R.color.themeBlack4 : R.color.themePrimary));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int requestCode, String error) {
                        // A failed query leaves the default "add" state on the button.
                        super.onFailure(statusCode, requestCode, error);
                    }
                });
    }

    //清空聊天记录
    private void clearRecord() {
        try {
            // Both ids are parsed as longs. Any failure, including a non-numeric id, is caught and
            // printed, and the completion toast is then not shown.
            String currentUserId = SetConfigBean.getCurrentUserId(context);
            long id = Long.valueOf(targetUid);
            long currentUserMid = Long.valueOf(currentUserId);
            // Deletes the stored conversation between the current user's id and the target's id;
            // the third argument is passed as null.
            ImNativeMsgHelper.getInstance().delContactsImMsg(currentUserMid, id, null);
            PhoneHelper.getInstance().show(R.string.msg_clear_complete);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //查询上边用户的 免打扰状态
    private void getNoDistrubStatus() {
        // The list holds at most one id; a non-numeric targetUid leaves it empty, and the empty
        // list is still sent.
        List<Long> uids = new ArrayList<>();
        if (Utils.isNumeric(targetUid)) {
            uids.add(Long.valueOf(targetUid));
        }
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("getisnodisturbbyids"));
        canOkHttp.addJSON("openid", userBean.openid);
        canOkHttp.addJSON("type", userBean.type);
        // target_uids is an array, so this request is sent as a JSON body (setApplicationJson)
        // rather than as form fields like the toggle posts.
        canOkHttp.addJSON("target_uids", uids);
        canOkHttp.setCacheType(0).setApplicationJson(true).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // The data is parsed as a JSON array of longs, and the flag is true
                            // only if the array contains the target. For example, data "[123]"
                            // with targetUid "123" turns the toggle on.
                            List<Long> hasNodistubUserIds = JSON.parseArray(resultBean.data, Long.class);
                            isNoDistub = (hasNodistubUserIds != null && hasNodistubUserIds.contains(Long.valueOf(targetUid)));
                            // The listener is attached only after the initial setOn, so the toggle
                            // has no handler until the server status is known; if this query
                            // fails, the toggle never gets one.
                            tbRemind.setOn(isNoDistub);
                            tbRemind.setOnSwitchStateChangeListener(new ToggleButton.OnSwitchStateChangeListener() {
                                @Override
                                public void onStateSwitched(View view, boolean switch_state) {
                                    addOrdDelDisturb();
                                }
                            });
                        }
                    }
                });
    }

    //设置用户身份icon
    private void setUserTag() {
        // With no target or no role entries, authorTag keeps whatever visibility the layout gives
        // it.
        if (target == null) return;
        if (CommunityUtils.isEmpty(target.userLevelInfo)) return;
        String url = "";

        // The loop stops at the first entry with a non-empty url. If every url is empty, url ends
        // up as the last entry's value.
        for (OtherHeadInfoBean.UserRoleInfo userRoleInfo : target.userLevelInfo) {
            url = userRoleInfo.url;
            if (!TextUtils.isEmpty(url)) {
                break;
            }
        }
        // The icon is limited to 36dp wide by 15dp high, converted to pixels for this device.
        int maxWidth = PhoneHelper.getInstance().dp2Px(36);
        int maxHeight = PhoneHelper.getInstance().dp2Px(15);
        authorTag.setVisibility(View.VISIBLE);
        // The tag is made visible first, and the callback hides it again whenever it reports
        // isCircle false while the screen is still live.
        Utils.setDraweeImage(authorTag, url, maxWidth, maxHeight, new Utils.OnUpdateImageView() {
            @Override
            public void update(int width, int height, boolean isCircle) {
                if (context != null && !context.isFinishing() && !isCircle) {
                    authorTag.setVisibility(View.GONE);
                }
            }
        });

    }

    //监听关注状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {
        // Intents without an action are ignored; every action other than ACTION_FOLLOW_CHANGE
        // falls through to do nothing.
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_FOLLOW_CHANGE":
                // The event id is read as an int, defaulting to 0. A match needs a numeric
                // targetUid equal to it; for example, id 42 with targetUid "42" updates the row.
                int uid = intent.getIntExtra("intent_id", 0);
                boolean isFollow = intent.getBooleanExtra("intent_type", false);
                if (Utils.isNumeric(targetUid) && Integer.valueOf(targetUid) == uid) {
                    // Following shows the remind row, and unfollowing hides it.
                    rlRemind.setVisibility(isFollow ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
