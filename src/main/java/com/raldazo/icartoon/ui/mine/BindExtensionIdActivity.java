/*
 * Screen where the user types an ID and submits it to join a promotion team. The text watcher
 * enables the complete button and swaps its background only while the field has text. A click
 * shows a waiting dialog and calls joinExtensionTeam, which posts the ID with the user's access
 * token. On success it shows a toast, posts an Intent with the join-success action on the default
 * EventBus and closes; any other outcome shows a message and keeps the screen open.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

public class BindExtensionIdActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et_extension_id)
    EditText etExtensionId;
    @BindView(R.id.fl_extension_id)
    FrameLayout flExtensionId;
    @BindView(R.id.complete_btn)
    TextView completeBtn;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_des_hint)
    TextView tvDesHint;

    public static void startActivity(Context context) {
        // Launches this screen through the shared Utils.startActivity helper with no source
        // argument.
        Utils.startActivity(null, context, new Intent(context, BindExtensionIdActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_bind_extension_id);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.bind_extension_id_title);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        etExtensionId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty field disables the button; TextUtils.isEmpty checks length, so
                // text made only of spaces still enables it.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    completeBtn.setBackgroundResource(R.drawable.shape_extension_apply_un_ok_bg);
                    completeBtn.setEnabled(false);
                } else {
                    completeBtn.setBackgroundResource(R.drawable.shape_extension_button_ok_bg);
                    completeBtn.setEnabled(true);
                }

            }
        });

        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens before the request is made, and joinExtensionTeam is what
                // dismisses it.
                showProgressDialog(getString(R.string.msg_waiting));
                joinExtensionTeam();
            }
        });
    }

    /**
     * 加入推广团队
     */
    public void joinExtensionTeam() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no logged-in user there is no token to send, so the dialog is closed and nothing is
        // requested.
        if (userBean == null) {
            cancelProgressDialog();
            return;
        }
        if (etExtensionId != null && etExtensionId.getText() != null && !TextUtils.isEmpty(etExtensionId.getText().toString())) {
            // The typed text is sent unchanged as the user_id parameter, next to the app version
            // and with the access token as a header.
            String userId = etExtensionId.getText().toString();
            CanOkHttp.getInstance().
                    url(Utils.getInterfaceApi("spread_joingroup"))
                    .addHeader("access_token", userBean.access_token)
                    .add("client-version", PhoneHelper.getInstance().getVersion())
                    .add("user_id", userId)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            // Results arriving after the activity starts finishing are ignored,
                            // dialog included.
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                ResultBean resultBean = Utils.getResultBean(object);
                                if (resultBean != null) {
                                    // Status 0 means the join worked; any other status shows the
                                    // server's own message and keeps the screen open.
                                    if (resultBean.status == 0) {
                                        PhoneHelper.getInstance().show(R.string.account_bind_success);
                                        // Other screens subscribed to Intent events on the default
                                        // bus receive this action and can refresh.
                                        EventBus.getDefault().post(new Intent("ACTION_JOIN_GROUP_SUCCESS"));
                                        finish();
                                    } else
                                        PhoneHelper.getInstance().show(resultBean.message);
                                } else {
                                    // A response that yields no ResultBean is reported as a
                                    // network error.
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }

                            }
                        }

                        @Override
                        public void onFailure(int error, int exception, String message) {
                            // A transport failure closes the dialog and shows the generic network
                            // error message.
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                        }
                    });
        }

    }
}
