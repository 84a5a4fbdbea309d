/*
 * Shows an account-deletion confirmation, asks the server to delete the account, then wipes local
 * user data. onCrate picks a layout by platform, binds the views, enables the action button only
 * while the consent box is ticked, and turns the agreement title into a colored link. Callers fill
 * in the title and phone through setTvTitle and setTvPhone; the user given to setTvTitle is reused
 * by cancellationAccount, which otherwise falls back to the app's current user. Both the no-token
 * path and an accepted server reply end in exitReset, which clears stored data, resets the
 * session, dismisses and returns to the main screen.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class CancellationAccountDialog extends CanBaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_auto_buy)
    AppCompatCheckBox cbAutoBuy;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * User whose account is deleted; set by setTvTitle, otherwise filled from App inside
     * cancellationAccount.
     */
    UserBean userBean;
    /**
     * Host activity that shows and hides the progress dialog; each use first checks that it is
     * non-null and not finishing.
     */
    BaseActivity baseActivity;
    public CancellationAccountDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void onCrate() {
        View view;
        // All three layouts must hold every id the binding class looks up, because a missing
        // required view fails at bind time.
        if (PlatformBean.isSmh()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancellation_account_smh, null);
        } else if (PlatformBean.isKmh()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancellation_account_kmh, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancellation_account, null);
        }

        setContentView(view);
        // Binding has to follow setContentView; the annotated fields stay null until this call.
        ButterKnife.bind(this, view);
        setLeftRightMargin(0);

        // Only check changes reach this listener, so the action button's state before the first
        // tap comes from the layout.
        cbAutoBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    tvAction.setEnabled(true);
                } else {
                    tvAction.setEnabled(false);
                }
            }
        });

        // Link color depends on the platform: one color when isSmh is true, another for every
        // other platform.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(PlatformBean.isSmh() ? "#8866DD" : "#FC6976"));

        String spanText = "我已阅读《用户协议》并确认注销账号";
        SpannableString spanString = new SpannableString(spanText);
        // Range 4 to 10, end exclusive, covers the six characters 《用户协议》, brackets included; the
        // clickable span below uses the same range so color and link match.
        spanString.setSpan(colorSpan, 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan spanVIP = new ClickableSpan() {


            @Override
            public void onClick(View tv) {
                // With no agreement URL configured the tap does nothing.
                if (!TextUtils.isEmpty(Constants.user_agreement)) {
                    WebActivity.startActivity(mContext, tv, Constants.user_agreement, false,false,true);
                }

            }

            // Not calling super stops the default link color from replacing the
            // ForegroundColorSpan color.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去下划线
            }
        };
        spanString.setSpan(spanVIP, 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置需要加超链接的字体
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spanString);

    }

    /**
     * Keeps the user for the later request and shows its Uid in the title; tvTitle must already be
     * bound by onCrate.
     */
    public void setTvTitle(UserBean userBean) {
        this.userBean = userBean;
        tvTitle.setText(mContext.getString(R.string.cancellation_account_dialog_title,userBean.Uid));
    }

    public void setTvPhone(String phone) {

        // An empty or null phone hides the line instead of showing a format with a blank value.
        if(!TextUtils.isEmpty(phone)){
            tvPhone.setText(mContext.getString(R.string.cancellation_account_dialog_phone,phone));
            tvPhone.setVisibility(View.VISIBLE);
        }else{
            tvPhone.setVisibility(View.GONE);
        }

    }

    /**
     * One handler for both buttons, wired by the binding class and told apart by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_action:
                cancellationAccount();
                break;
        }
    }

    /**
     * Deletes bookmarks, upload tasks and collections on the thread pool; the rest of the reset
     * runs in the listener once those deletes finish.
     */
    private void exitReset() {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(BookMarkBean.class);
                DBHelper.deleteAll(TaskUpBean.class);
                DBHelper.deleteAll(CollectionBean.class);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object o) {
                // Resets the saved skin choice for the current user id to an empty string.
                SkinUtil.putUserUseSkinInfo(mContext, SetConfigBean.getCurrentUserId(mContext), "");
                App.getInstance().removeUserBean();
                PushUtil.clearAlias();
                WebActivity.clearWebViewCache(App.getInstance());
                SkinCompatManager.getInstance().restoreDefaultTheme();
                // These three events tell other screens to refresh history and collections and to
                // handle the logout.
                EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT_GET_DEVICE_USER"));
                PushUtil.clearTag();

                PhoneHelper.getInstance().show(R.string.cancellation_account_toast_success);
                if(baseActivity!=null && !baseActivity.isFinishing()){
                    // The progress dialog is closed before this dialog is dismissed and before
                    // navigating away.
                    baseActivity.cancelProgressDialog();
                }
                dismiss();
                App.getInstance().getAppCallBack().goToMainActivity(4);

            }
        });
    }

    /**
     * Sends the delete request for userBean, or only resets local data when no auth code is
     * available.
     */
    private void cancellationAccount() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // With no user or no auth code the request cannot be authorized, so only local data is
        // cleared, and no progress dialog is shown.
        if (userBean == null||userBean.task_data == null||TextUtils.isEmpty(userBean.task_data.authcode)){
            exitReset();
            return;
        }
        if(baseActivity!=null && !baseActivity.isFinishing()){
            baseActivity.showProgressDialog("");
        }
        // POST with type and openid form fields and a Bearer header built from the auth code,
        // using cache type 0 and the context as tag.
        CanOkHttp.getInstance().add("type", userBean.type)
                .add("openid", userBean.openid)
                .addHeader("authorization","Bearer "+userBean.task_data.authcode)
                .setCacheType(0)
                .setTag(mContext)
                .url(Utils.getInterfaceApi("logoffuser"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        ResultBean resultBean = Utils.getResultBean(json);
                        // Status 0 and status 422 both lead to the local reset; for example,
                        // status 500 with msg set shows that msg, and a null result or an empty
                        // msg shows the generic failure toast.
                        if (resultBean != null && (resultBean.status == 0||resultBean.status ==422)) {
                            exitReset();
                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            if(baseActivity!=null && !baseActivity.isFinishing()){
                                baseActivity.cancelProgressDialog();
                            }
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }else {
                            if(baseActivity!=null && !baseActivity.isFinishing()){
                                baseActivity.cancelProgressDialog();
                            }
                            PhoneHelper.getInstance().show(R.string.cancellation_account_toast_fail);
                        }

                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if(baseActivity!=null && !baseActivity.isFinishing()){
                            baseActivity.cancelProgressDialog();
                        }
                        // Only errorType 2 shows the network-error toast; any other failure just
                        // closes the progress dialog.
                        if(errorType == 2){
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }
}
