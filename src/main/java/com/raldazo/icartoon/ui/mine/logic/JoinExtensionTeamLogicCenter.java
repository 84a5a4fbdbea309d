/*
 * Drives the promotion-team flow for installs whose APK carries promotion data in its channel
 * info. checkExtensionUserInfo reads a user id and activity id from that data and asks the server
 * who the promoter is. It then shows a one-time invitation dialog that leads to account
 * registration. Dismissing that dialog sets an in-memory flag and a saved preference, and
 * joinExtensionTeam sends its join request only after that flag is set in the same process, so the
 * check must run before the join, which also reuses the promoter kept in a shared field.
 * otherExtensionReward separately claims share-activity rewards and shows one dialog per reward,
 * and every request is skipped while Constants.spread_turn is 0.
 */
package com.raldazo.icartoon.ui.mine.logic;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.meituan.android.walle.WalleChannelReader;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ExtensionUserInfoBean;
import com.raldazo.icartoon.model.OtherExtensionRewardBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.OtherExtensionActRewardDialog;

import java.util.List;
import java.util.Map;

/**
 * 加入推广团队逻辑管理
 */
public class JoinExtensionTeamLogicCenter {

    /**
     * Promoter returned by the group-user request; null until a check parses one, then read by the
     * join for its user id and by the join's success dialog for the name.
     */
    private ExtensionUserInfoBean eUserInfo;
    private static JoinExtensionTeamLogicCenter instance;

    /**
     * Creates the single instance on first call, so eUserInfo and isAutoJoin carry over from the
     * check to a later join.
     */
    public static JoinExtensionTeamLogicCenter getInstance() {
        if (instance == null) {
            instance = new JoinExtensionTeamLogicCenter();
        }
        return instance;
    }

    /**
     * Set only by the invitation dialog's dismiss listener and never saved; since the preference
     * written at that moment stops the dialog from showing again, a later run never sets it and
     * never joins.
     */
    private boolean isAutoJoin = false;

    /**
     * 检查扩展包的推广用户信息
     */
    public void checkExtensionUserInfo(final OnCheckEUInfoCallBack onCheckEUInfoCallBack) {
        // With the spread switch off the callback still fires, so whatever waits on the check can
        // go on.
        if (Constants.spread_turn == 0) {
            if (onCheckEUInfoCallBack != null) {
                onCheckEUInfoCallBack.onCheckComplete();
            }
            return;
        }
        final Context context = App.getInstance().getApplicationContext();
        String uInfoJson = "";
        boolean isAddTeamTip = false;
        //1.获取安装包内的扩展号
        if (context != null) {
            // Empty unless the channel info holds both a user id and an activity id; otherwise a
            // JSON string sent as feature_info.
            uInfoJson = getExtensionApkFeatureInfo(context);
            //2.获取存储的是否已弹出过提示
            isAddTeamTip = PreferenceUtil.getBoolean("SAVE_ADD_EXTENSION_TEAM_TIP", false, context);
        }
        //3.存在则获取用户信息
        if (!TextUtils.isEmpty(uInfoJson) && !isAddTeamTip) {
            // Asks the server only when the APK carries promotion info and the invitation has not
            // yet been recorded as shown on this device.
            CanOkHttp.getInstance()
                    .add("feature_info", uInfoJson)
                    .url(Utils.getInterfaceApi("spread_getgroupuser"))
                    .add("client-version", PhoneHelper.getInstance().getVersion())
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            super.onResponse(response);
                            try {
                                ResultBean resultBean = Utils.getResultBean(response);
                                if (resultBean != null && resultBean.status == 0) {
                                    try {
                                        // A parse failure leaves eUserInfo at its earlier value,
                                        // which is null on a first check.
                                        eUserInfo = JSON.parseObject(resultBean.data, ExtensionUserInfoBean.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                final Activity topActivity = getLifeActivity();
                                // Needs a promoter name and a live top activity; without either
                                // nothing is shown and neither flag is set, so the check can
                                // repeat on a later run.
                                if (eUserInfo != null && !TextUtils.isEmpty(eUserInfo.user_name) && topActivity != null) {
                                    // The name is cut to six characters and put into an HTML
                                    // string resource rendered by Html.fromHtml.
                                    CustomDialog dialog = new CustomDialog.Builder(topActivity)
                                            .setMessage(Html.fromHtml(topActivity.getResources().getString(R.string.add_extension_team_des, formartExtensionUserName(eUserInfo.user_name))))
                                            .setSingleButton(R.string.add_extension_team_btn, true, new CanDialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(CanBaseDialog dialog, int which, CharSequence extra, boolean[] checked) {
                                                    UMengHelper.getInstance().onEventPromoteClick("立即注册", null, "1", "推广有礼", null, null);
                                                    dialog.dismiss();
                                                    // Logs the click, closes the dialog and opens the
                                                    // registration screen, where the new login token can
                                                    // later be passed to joinExtensionTeam.
                                                    LoginAccountUpActivity.startActivity(topActivity);
                                                }

                                            }).create();

                                    dialog.setOnDismissListener(new CanDialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(CanManagerDialog dialog) {
                                            // Arms the join and records the tip as shown, so
                                            // checkExtensionUserInfo will neither request nor show
                                            // it again on this device.
                                            isAutoJoin = true;
                                            //保存已经弹出提示框
                                            PreferenceUtil.putBoolean("SAVE_ADD_EXTENSION_TEAM_TIP", true, context);
                                        }
                                    });
                                    // onCheckComplete below runs right after this call and does
                                    // not wait for the dialog to be dismissed.
                                    dialog.showManager();

                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Reached after handling succeeds or any error is caught, so the
                            // callback fires for every response.
                            if (onCheckEUInfoCallBack != null) {
                                onCheckEUInfoCallBack.onCheckComplete();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, int errorCode, String error) {
                            super.onFailure(statusCode, errorCode, error);
                            if (onCheckEUInfoCallBack != null) {
                                onCheckEUInfoCallBack.onCheckComplete();
                            }
                        }
                    });
        } else {
            if (onCheckEUInfoCallBack != null) {
                onCheckEUInfoCallBack.onCheckComplete();
            }

        }
    }

    /**
     * 加入推广团队
     */
    public void joinExtensionTeam(final String access_token) {
        if (Constants.spread_turn == 0) {
            return;
        }
        // Without the flag armed by the invitation dialog the call is dropped silently, even with
        // a valid token.
        if (!isAutoJoin) {
            return;
        }
        final Context context = App.getInstance().getApplicationContext();
        String user_id = "";
        boolean isAddTeam = false;
        //1.获取渠道包的扩展号
        if (context != null) {
            // Prefers the promoter id returned by the server, falling back to the channel's
            // userid.
            user_id = getExtensionUserId(context);
            //2.获取存储的是否绑定过
            isAddTeam = PreferenceUtil.getBoolean("SAVE_ADDED_EXTENSION_TEAM", false, context);
        }
        // The saved flag is set only on status 0, so a failed or rejected request can be retried
        // on the next call that has a token.
        if (!isAddTeam && !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(access_token)) {
            CanOkHttp.getInstance()
                    .addHeader("access_token", access_token)
                    .add("user_id", user_id)
                    .add("client-version", PhoneHelper.getInstance().getVersion())
                    .url(Utils.getInterfaceApi("spread_joingroup"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            super.onResponse(response);
                            try {
                                ResultBean resultBean = Utils.getResultBean(response);
                                //保存加入过推广团队
                                if (resultBean != null && resultBean.status == 0) {
                                    // Recorded before any dialog, so the join is not resent even
                                    // when no activity is available to show the result.
                                    PreferenceUtil.putBoolean("SAVE_ADDED_EXTENSION_TEAM", true, context);
                                    Activity topActivity = getLifeActivity();
                                    if (topActivity != null) {
                                        // Confirms the join with the promoter's shortened name
                                        // from the earlier check; its single button only closes
                                        // it, and any exception here is caught and printed.
                                        new CustomDialog.Builder(topActivity)
                                                .setMessage(Html.fromHtml(topActivity.getResources().getString(R.string.add_extension_team_success, formartExtensionUserName(eUserInfo.user_name))))
                                                .setSingleButton(R.string.account_confirm, true, new CanDialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(CanBaseDialog dialog, int which, CharSequence extra, boolean[] checked) {
                                                        dialog.dismiss();
                                                    }

                                                }).show();
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, int errorCode, String error) {
                            super.onFailure(statusCode, errorCode, error);
                        }
                    });
        }
    }

    /**
     * 其它推广活动奖励，并将奖励信息展示出来
     */
    public void otherExtensionReward(String access_token) {
        // Needs the spread switch on and a login token; either missing makes the call do nothing.
        if (Constants.spread_turn == 0) {
            return;
        }
        if (TextUtils.isEmpty(access_token)) {
            return;
        }

        CanOkHttp.getInstance()
                .addHeader("access_token", access_token)
                .url(Utils.getInterfaceApi("shareact_receive"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        try {
                            ResultBean resultBean = Utils.getResultBean(response);
                            List<OtherExtensionRewardBean> list = null;
                            // On status 0 the data is a JSON array of rewards; on any other status
                            // the server's message, if present, is shown through PhoneHelper and
                            // no dialog follows.
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    list = JSON.parseArray(resultBean.data, OtherExtensionRewardBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else if (resultBean != null) {
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }
                            }
                            Activity activity = getLifeActivity();
                            // Each reward gets its own dialog passed to showManager in list order;
                            // with no live activity the parsed rewards are dropped.
                            if (list != null && list.size() > 0 && activity != null) {
                                for (OtherExtensionRewardBean otherExtensionRewardBean : list) {
                                    new OtherExtensionActRewardDialog(activity, otherExtensionRewardBean).showManager();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String error) {
                        super.onFailure(statusCode, errorCode, error);
                    }
                });
    }

    /**
     * 获取扩展包渠道的推广用户id和活动id
     */
    private String getExtensionApkFeatureInfo(Context context) {
        String result = "";
        try {
            // Reads key-value pairs stored in the APK's channel data; when there is no map or a
            // key is missing, the result stays empty.
            Map<String, String> channelMap = WalleChannelReader.getChannelInfoMap(context);
            if (channelMap != null) {
                JSONObject jsonObject = new JSONObject();
                String userId = channelMap.get("userid");
                String actid = channelMap.get("activeid");
                // Both ids are required: userid 12 and activeid 3 give a JSON object with user_id
                // 12 and act_id 3, while a missing activeid leaves the result empty.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(actid)) {
                    jsonObject.put("user_id", userId);
                    jsonObject.put("act_id", actid);
                    result = jsonObject.toJSONString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Read errors are also reported through Utils.reportErr, and the method then returns
            // the empty string.
            Utils.reportErr(e);
        }
        return result;
    }

    /**
     * 获取扩展的用户id
     */
    private String getExtensionUserId(Context context) {
        String user_id = "";
        try {
            // The server-confirmed id wins; the channel's userid may come back null when absent,
            // which callers handle with TextUtils.isEmpty.
            if (eUserInfo != null && !TextUtils.isEmpty(eUserInfo.user_id)) {
                user_id = eUserInfo.user_id;
            } else {
                user_id = WalleChannelReader.getChannelInfoMap(context).get("userid");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A missing channel map throws on get and becomes an empty id, which makes the join
            // skip its request.
            user_id = "";
        }
        return user_id;
    }

    /**
     * 获取当前的生命周期Activity
     */
    private Activity getLifeActivity() {
        // Callers treat a null result as having no activity to show dialogs on.
        return App.getInstance().getAppCallBack().getTopLifeActivity();
    }

    /**
     * 格式化推广人的名字，超过6位加省略号。
     */
    private String formartExtensionUserName(String user_name) {
        String result = user_name;
        try {
            // Names of six characters or fewer pass unchanged, "abcdefghi" becomes "abcdef...",
            // and null or empty input is returned as is.
            if (!TextUtils.isEmpty(result) && result.length() > 6) {
                result = result.substring(0, 6) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Called when the check is finished, whether or not a request was made or a dialog shown.
     */
    public interface OnCheckEUInfoCallBack {
        void onCheckComplete();
    }
}
