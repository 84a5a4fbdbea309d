/*
 * Shows a contact's avatar, name and signature in a dialog and offers two actions: open the
 * contact's home page, or start a private chat after asking the server whether the contact is
 * blocked. Content is pushed by setContactsBean, usually through the Builder, which calls setData
 * to fill the bound views; clicks arrive through onClick. The chat path is asynchronous: the
 * dialog dismisses at once, and the HTTP callback later opens the chat or shows a hint using the
 * Activity kept in context.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserBlackStateBean;
import com.raldazo.icartoon.ui.im.PrivateChatActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

public class MyContactsDialog extends CanBaseDialog {

    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private MyContactsBean contactsBean;
    /**
     * The Activity passed in; the network callback uses it to start the chat after the dialog has
     * already been dismissed.
     */
    private Context context;
    /**
     * Logged-in user, read once at construction; if it is null the message action does nothing.
     */
    private UserBean userBean;

    public MyContactsDialog(Activity context) {
        super(context);
        this.context = context;
        userBean = App.getInstance().getUserBean();
    }

    /**
     * Lets creation, setting data and showing chain in one expression; show() returns the builder,
     * not the dialog.
     */
    public static class Builder {
        private MyContactsDialog dialog;

        public Builder(Activity context) {
            dialog = new MyContactsDialog(context);
        }

        public MyContactsDialog.Builder setContactsBean(MyContactsBean contactsBean) {
            dialog.setContactsBean(contactsBean);
            return this;
        }

        public MyContactsDialog.Builder show() {
            dialog.showManager();
            return this;
        }
    }

    /**
     * Fills the views immediately, so ivIcon, tvName and tvDesc must already be bound by onCrate,
     * or setData will fail on a null view.
     */
    public void setContactsBean(MyContactsBean contactsBean) {
        this.contactsBean = contactsBean;
        setData();
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_contacts_friends, null);
        setContentView(mView);
        // Binding must follow setContentView of the inflated layout, since the @BindView fields
        // are looked up in mView.
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.tv_home, R.id.tv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                // Without a contact the click leaves the dialog open; with one it opens the home
                // page, passing uid as a string, and then dismisses.
                if (contactsBean != null) {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(contactsBean.uid));
                    dismiss();
                }
                break;
            case R.id.tv_message:
                // Dismissal does not wait for the request; the result is handled later in the
                // callback.
                getUserBlackState();
                dismiss();
                break;
        }
    }

    /**
     * 查询拉黑状态，未拉黑时进入私聊
     */
    private void getUserBlackState() {
        if (contactsBean == null || userBean == null) return;
        String token = "";
        if (userBean.task_data != null) {
            token = userBean.task_data.authcode;
        }
        // Queries the block state for the contact's uid with caching disabled, sending the user's
        // type and openid plus the auth code from task_data as a Bearer token.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("userblack_state"))
                .setCacheType(0)
                .setTag(context)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("uids", contactsBean.uid)
                .addHeader("Authorization", "Bearer " + token)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (MyContactsDialog.this.context == null) return;
                        ResultBean resultBean = Utils.getResultBean(o);
                        // Defaults to not blocked: a null result, a non-zero status or unparsable
                        // data all fall through to opening the chat.
                        boolean black = false;
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                UserBlackStateBean blackStateBean = JSON.parseObject(resultBean.data, UserBlackStateBean.class);
                                // Only cnt equal to 1 counts as blocked; for example, cnt 0 or 2
                                // opens the chat.
                                black = blackStateBean.cnt == 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (black) {
                            PhoneHelper.getInstance().show(R.string.blacked_state_hint);
                        } else {
                            try {
                                // uid arrives as a string; if it is not a valid long, the
                                // exception is caught and printed and no chat opens.
                                long uid = Long.parseLong(MyContactsDialog.this.contactsBean.uid);
                                PrivateChatActivity.startActivity(MyContactsDialog.this.context, uid, false);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMessage) {
                        super.onFailure(statusCode, errorCode, errorMessage);
                        if (MyContactsDialog.this.context == null) return;
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    private void setData() {
        if (contactsBean == null) return;
        // The avatar URL is derived from the uid, not from a stored image field.
        Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(contactsBean.uid), 0, 0, true);
        tvName.setText(contactsBean.uname);
        // An empty or null signature shows a fixed placeholder string instead.
        if (TextUtils.isEmpty(contactsBean.usign)) {
            tvDesc.setText(R.string.im_sign_empty);
        } else {
            tvDesc.setText(contactsBean.usign);
        }
    }

}
