/*
 * Lets a signed-in user whose account type is not "device" enter a redeem code, typed or pasted
 * from the clipboard, and post it to the costredeemcode endpoint. startActivity guards entry by
 * sending a missing user or a "device" user to the login screen instead. A click on the redeem
 * button passes the text to useRedeemCode. Its callback parses the ResultBean and, on status 0, a
 * RedeemCodeCostBean, then hands both to showRedeemCodeDialog, which shows either the gifts or a
 * failure message. The userBean field is read in initView and read again in useRedeemCode if it is
 * still null.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RedeemCodeCostBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.RedeemCodeDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换码
 */

public class RedeemCodeActivity extends SwipeBackActivity {
    @BindView(R.id.edt_redeem_code)
    EditText edtRedeemCode;
    @BindView(R.id.tv_paste_btn)
    TextView tvPasteBtn;
    @BindView(R.id.tv_redeem_btn)
    TextView tvRedeemBtn;
    @BindView(R.id.tv_redeem_his)
    TextView tvRedeemHis;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    /**
     * Current user, cached during view setup. Its type and openid go with every redeem request,
     * and useRedeemCode fetches it again from App if it is still null.
     */
    UserBean userBean;


    /**
     * Opens this screen only for a known user whose type is not "device", compared ignoring case.
     * A null user or a device user is sent to LoginAccountUpActivity with request code 101 and a
     * null view.
     */
    public static void startActivity(Context context) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            LoginAccountUpActivity.startActivity(null, context, 101);
        } else {
            if ("device".equalsIgnoreCase(userBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, 101);
            } else {
                Intent intent = new Intent(context, RedeemCodeActivity.class);
                Utils.startActivity(null, context, intent);
            }
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redeem_code);
        ButterKnife.bind(this);
        userBean = App.getInstance().getUserBean();
        // Transparent toolbar with a per-platform back icon: svg_new_back on Smh and
        // svg_new_back_white otherwise. The title colour is forced to white further down.
        toolBar.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        if (PlatformBean.isSmh()) {
            toolBar.setNavigationIcon(R.mipmap.svg_new_back);
        } else {
            toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
        }
        // When Utils.isMaxLOLLIPOP() holds, the toolbar's top margin is set to the status bar
        // height. The cast requires the toolbar's parent to be a FrameLayout, or it throws
        // ClassCastException.
        if (Utils.isMaxLOLLIPOP()) {
            int statusHeight = getStatusBarHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.topMargin = statusHeight;
            toolBar.setLayoutParams(layoutParams);
        }
        if (PlatformBean.isSmh()) {
            tvRedeemBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_button_red_big_radius));
        }
        toolBar.setTextCenter(R.string.redeem_code_title);
        toolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @OnClick({R.id.tv_paste_btn, R.id.tv_redeem_btn, R.id.tv_redeem_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_paste_btn:
                cpTextToEdtRedeemCode();
                break;
            case R.id.tv_redeem_btn:
                // The code is sent exactly as typed, without trimming. Only a completely empty
                // field is rejected with a hint, so a code made of spaces still reaches the
                // server.
                String redeemKey = edtRedeemCode.getText().toString();
                if (!TextUtils.isEmpty(redeemKey)) {
                    useRedeemCode(redeemKey);
                } else {
                    PhoneHelper.getInstance().show(R.string.redeem_code_empty_hint);
                }
                break;
            case R.id.tv_redeem_his:
                //兑换记录
                UMengHelper.getInstance().onEventMyPageClick("兑换记录", null, null, view);
                hideKeyBoard(edtRedeemCode);
                Intent intent = new Intent(context, RedeemCodeHistoryActivity.class);
                Utils.startActivity(view, context, intent);
                break;

        }

    }

    /**
     * 调用接口使用兑换码
     */
    private void useRedeemCode(String redeemKey) {

        // The cached user is null if nobody was signed in at initView. One refetch is tried, and
        // if the user is still null the click is dropped without any message.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            return;
        }
        hideKeyBoard(edtRedeemCode);
        showProgressDialog("");
        // POST request tagged with the activity context, using cache type 0. The body carries the
        // user type, the openid and the untrimmed redeem key.
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("redeem_key", redeemKey)
                .url(Utils.getInterfaceApi("costredeemcode"))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply can arrive after the user has left. When the activity is
                        // finishing, no dialog work is done and the progress dialog is not
                        // cancelled here.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        // A null ResultBean shows nothing at all. On status 0 the data string is
                        // parsed into RedeemCodeCostBean; a parse error is only logged, leaving
                        // costBean null, and the success branch then shows nothing. Any non-zero
                        // status passes a null costBean on to the failure branch.
                        ResultBean data = Utils.getResultBean(response);
                        if (data != null) {
                            RedeemCodeCostBean costBean = null;
                            if (data.status == 0) {
                                try {
                                    costBean = JSON.parseObject(data.data, RedeemCodeCostBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            }
                            showRedeemCodeDialog(costBean, data);
                        }
                    }

                    @Override
                    public void onFailure(int cancel, int code, String msg) {
                        super.onFailure(cancel, code, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        // Network failures get a generic toast rather than a dialog.
                        PhoneHelper.getInstance().show(getString(R.string.msg_network_error));
                    }
                });
    }

    /**
     * 从剪切板上取字符到输入框
     */
    private void cpTextToEdtRedeemCode() {

        // Only the first clip item is read. Its text is trimmed and appended after the current
        // input rather than replacing it, so pasting twice doubles the code. An item with no text
        // makes getText() return null, and the resulting exception is caught and logged like any
        // other clipboard failure.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                ClipData.Item item = clipData.getItemAt(0);
                String clpText = item.getText().toString().trim();

                if (!TextUtils.isEmpty(clpText)) {
                    edtRedeemCode.getText().append(clpText);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the dialog from the result. Status 0 with gifts shows them, status 0 with no gifts
     * shows nothing, and any other status shows a failure message whose form depends on the
     * platform.
     */
    private void showRedeemCodeDialog(RedeemCodeCostBean redeemCodeCostBean, ResultBean data) {
        if (data.status == 0) {
            //兑换成功
            if (redeemCodeCostBean == null || redeemCodeCostBean.redeem_info == null || redeemCodeCostBean.redeem_info.size() == 0) {
                return;
            }
            List<String> giftStr = new ArrayList<>();
            for (int i = 0; i < redeemCodeCostBean.redeem_info.size(); i++) {
                RedeemCodeCostBean.RedeemInfoBean redeemInfoBean = redeemCodeCostBean.redeem_info.get(i);
                String str = getString(R.string.redeem_code_gift_des, redeemInfoBean.name, redeemInfoBean.number, redeemInfoBean.unitstr);
                giftStr.add(str);
            }
            // The gift count picks the layout. For example, three redeem_info entries give three
            // lines and MORE_THAN_TWO, while one or two entries give LESS_THAN_TWO.
            new RedeemCodeDialog.Builder(context, giftStr.size() > 2 ? RedeemCodeDialog.RedeemType.MORE_THAN_TWO : RedeemCodeDialog.RedeemType.LESS_THAN_TWO)
                    .setRedeemGift(giftStr).show();
            // Posts an Intent with action NOVEL_EVENT_USER_REFRESH on the default EventBus. This
            // is reached only after a success that has gifts; an empty redeem_info returns earlier
            // and sends no event.
            EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
        } else {
            //兑换失败
            if (PlatformBean.isKmh()) {
                // On Kmh a CustomDialog is built with a default failure text and a single button
                // that dismisses it. The server's msg, when not empty, replaces that text.
                CustomDialog customDialog = new CustomDialog.Builder(context)
                        .setMessage(getString(R.string.redeem_dialog_failure))
                        .setSingleButton(R.string.user_info_sure, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkStatus) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                if (!TextUtils.isEmpty(data.msg)) {
                    // Statuses 4 and 5 get a suffix pointing the user to the redemption history.
                    // For example, msg "X" with status 4 shows "X，可在“兑换记录”里查看哦"; any other status
                    // shows msg unchanged.
                    if (data.status == 4 || data.status == 5) {
                        customDialog.setMessage(data.msg + "，可在“兑换记录”里查看哦");
                    } else {
                        customDialog.setMessage(data.msg);
                    }
                }
                customDialog.show();
            } else {
                // Other platforms pass the raw msg and status unchanged to RedeemCodeDialog's
                // FAILURE type.
                new RedeemCodeDialog.Builder(context, RedeemCodeDialog.RedeemType.FAILURE)
                        .setFailMsg(data.msg)
                        .setStatus(data.status)
                        .show();
            }
        }

    }
}
