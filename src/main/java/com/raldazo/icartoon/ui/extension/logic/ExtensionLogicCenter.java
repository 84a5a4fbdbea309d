/*
 * Sends the withdrawal-list, withdrawal and spread-detail requests for one activity and reports
 * the parsed results through an ExtensionCallBack. Each public method reads the logged-in user
 * from App and sends that user's access token and the client version. When the reply arrives, it
 * is dropped if the held activity is null or finishing. A reply with status 0 is parsed from its
 * data field and passed to onSuccess. Parse errors or a missing result wrapper end in onFailed(4),
 * and transport failures pass the library's code to onFailed. Withdrawal also shows dialogs and
 * messages through the same activity, so that activity must stay valid while requests are pending.
 */
package com.raldazo.icartoon.ui.extension.logic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyExtensionDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.TakeCashRecordBean;
import com.raldazo.icartoon.model.TakeCashRecordItemBean;
import com.raldazo.icartoon.model.TakeCashSuccessBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：网络请求
 */

public class ExtensionLogicCenter {


    /**
     * Activity used to tag requests, build dialogs and look up strings; every reply handler checks
     * it before doing anything.
     */
    private BaseActivity context;

    public ExtensionLogicCenter(BaseActivity context) {

        this.context = context;
    }

    /*************************提现记录**********************************/
    public void getTakeCashRecord(final ExtensionCallBack<List<TakeCashRecordItemBean>> callBack) {
        // With no logged-in user the method returns at once and the callback is never invoked, so
        // callers must not wait on it.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        // The token goes in a header via addHeader, while client-version is added with add
        // alongside the other request fields.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("spread_withdrawlist"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Replies that arrive after the activity finishes are dropped without
                        // calling either callback method.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultbean = Utils.getResultBean(response);
                        if (resultbean != null) {
                            // Any nonzero status is reported as success with an empty list, so the
                            // caller shows no records instead of an error.
                            if (resultbean.status != 0) {
                                callBack.onSuccess(new ArrayList<>());
                                return;
                            }
                            try {
                                // The bean's list field is handed over as parsed; if parsing
                                // throws, control falls through to onFailed(4).
                                TakeCashRecordBean bean = JSONObject.parseObject(resultbean.data, TakeCashRecordBean.class);
                                callBack.onSuccess(bean.list);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached when the result wrapper is null or parsing threw; 4 is the code
                        // this class passes for every such case.
                        callBack.onFailed(4);
                    }


                    @Override
                    public void onFailure(int code, int headCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        // Transport failures forward the library's own code unchanged.
                        callBack.onFailed(code);
                    }
                });
    }


    /*************************提现**********************************/

    public void postTakeCash(final ExtensionCallBack<TakeCashSuccessBean> callBack, String number, String type, String destAccount, String destName) {

        // As in the other requests, no user means no request and no callback.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        // The builder is kept in a local so optional fields can be appended conditionally before
        // post() is called.
        CanOkHttp okhttp = CanOkHttp.getInstance();

        okhttp.url(Utils.getInterfaceApi("spread_withdraw"))
                .addHeader("access_token", userBean.access_token)
                .add("number", number)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", type);


        // Empty or null destination fields are left out rather than sent blank; with destName ""
        // only number, client-version, type and dest_account are sent.
        if (!TextUtils.isEmpty(destAccount)) {
            okhttp.add("dest_account", destAccount);

        }
        if (!TextUtils.isEmpty(destName)) {
            okhttp.add("dest_name", destName);

        }

        okhttp.setTag(context)
                .setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultbean = Utils.getResultBean(response);
                        if (resultbean != null) {
                            // Only status 0 is parsed into a TakeCashSuccessBean and passed to
                            // onSuccess.
                            if (resultbean.status == 0) {
                                try {
                                    TakeCashSuccessBean bean = JSONObject.parseObject(resultbean.data, TakeCashSuccessBean.class);
                                    callBack.onSuccess(bean);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (resultbean.status == 426) {
                                // Statuses 426 and 424 each show a single-button dialog with a
                                // fixed string; neither branch returns, so onFailed(4) below still
                                // runs after the dialog.
                                showCustomDialog(context.getString(R.string.extension_ali_pay_limit_app));

                            } else if (resultbean.status == 424) {
                                showCustomDialog(context.getString(R.string.extension_ali_pay_limit_user));
                            } else {
                                // Any other nonzero status shows the server's message as the main
                                // line and the system-error string as the sub-message.
                                showCustomDialog2Msg(resultbean.message, context.getString(R.string.extension_system_err));
                            }
                        }
                        // Every non-success path ends here, including after a dialog, so the
                        // caller gets onFailed(4) in addition to whatever dialog was shown.
                        callBack.onFailed(4);
                    }


                    @Override
                    public void onFailure(int code, int headCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Unlike the other requests, a transport failure here also shows the
                        // network-error message before forwarding the code.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);

                        callBack.onFailed(code);
                    }
                });
    }


    /**
     * Cancelable dialog with one message line and one small button whose only action is to dismiss
     * it.
     */
    private void showCustomDialog(String msg) {
        new CustomDialog.Builder(context)
                .setMessage(msg)
                .setMessageTextColor(context.getResources().getColor(R.color.colorBlack3))
                .setSingleButton(context.getString(R.string.dialog_custom_buy_yes), true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] checks) {
                        dialog.dismiss();
                    }
                })
                .setSingleBtnSmall()
                .setCancelable(true)
                .show();
    }

    /**
     * Same as showCustomDialog, but adds a sub-message line in the same colour under the main
     * message.
     */
    private void showCustomDialog2Msg(String msg, String msg2) {
        new CustomDialog.Builder(context)
                .setMessage(msg)
                .setMessageTextColor(context.getResources().getColor(R.color.colorBlack3))
                .setSubMessage(msg2)
                .setMessageSubTextColor(context.getResources().getColor(R.color.colorBlack3))
                .setSingleButton(context.getString(R.string.dialog_custom_buy_yes), true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] checks) {
                        dialog.dismiss();
                    }
                })
                .setSingleBtnSmall()
                .setCancelable(true)
                .show();
    }


    /*************************分享详情**********************************/
    public void getMyDetail(final ExtensionCallBack<MyExtensionDetailBean> callBack) {
        // No logged-in user means no request and no callback.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        // act_id is always sent as 1, and type and openid are taken from the logged-in user bean.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("spread_detail"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("act_id", String.valueOf(1))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .setTag(context)
                .setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultbean = Utils.getResultBean(response);
                        if (resultbean != null) {
                            // A nonzero status or a parse error both fall through to onFailed(4)
                            // with no dialog or message shown.
                            if (resultbean.status == 0) {
                                try {
                                    MyExtensionDetailBean bean = JSON.parseObject(resultbean.data, MyExtensionDetailBean.class);
                                    callBack.onSuccess(bean);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        callBack.onFailed(4);
                    }


                    @Override
                    public void onFailure(int code, int headCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        // Transport failures forward the library's code without showing anything.
                        callBack.onFailed(code);
                    }
                });
    }

}
