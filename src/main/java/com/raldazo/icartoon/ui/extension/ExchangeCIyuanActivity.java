/*
 * Lets the user submit part of the passed-in remain_cash balance for CIyuan exchange, with a
 * minimum of 10. startActivity passes the detail bean as a Serializable extra, and initView reads
 * it back to show the balance and the minimum. A text watcher keeps the typed amount to two
 * decimals and caps it at the balance. Confirm checks the balance, then the typed amount, against
 * the minimum before calling ExtensionLogicCenter. On success the local balance is lowered and two
 * EventBus intents announce the change.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyExtensionDetailBean;
import com.raldazo.icartoon.model.TakeCashSuccessBean;
import com.raldazo.icartoon.ui.extension.logic.ExtensionCallBack;
import com.raldazo.icartoon.ui.extension.logic.ExtensionLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换次元币页面
 */

public class ExchangeCIyuanActivity extends SwipeBackActivity{
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_own)
    TextView tvOwn;
    @BindView(R.id.tv_exchange_all)
    TextView tvExchangeAll;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Supplies remain_cash. It is never null after initView, and it is lowered locally after each
     * successful request instead of being reloaded.
     */
    private MyExtensionDetailBean detailBean;
    /**
     * Built once with the 10 minimum. It is the field hint and also the message for both
     * below-minimum cases on confirm.
     */
    private String takeCashLimitStr;
    private ExtensionLogicCenter mExtensionLogicCenter;

    /**
     * 启动Activity
     */
    public static void startActivity(Context context, MyExtensionDetailBean detailBean) {
        Intent intent = new Intent(context, ExchangeCIyuanActivity.class);
        // The bean is read back in initView under this same key.
        intent.putExtra("intent_bean",detailBean);
        Utils.startActivity(null,context,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_ciyuan);
        ButterKnife.bind(this);

        detailBean = (MyExtensionDetailBean) getIntent().getSerializableExtra("intent_bean");
        // A missing extra gives an empty bean, so later remain_cash reads need no null checks.
        if(detailBean == null)
            detailBean = new MyExtensionDetailBean();
        takeCashLimitStr = getString(R.string.extension_exchange_ciyuan_limit, Utils.getMoneyStyle(10d));
        myToolBar.setTextCenter(R.string.extension_exchange_ciyuan);
        tvOwn.setText(getString(R.string.extension_exchange_ciyuan_own, Utils.getMoneyStyle(detailBean.remain_cash)));
        etNumber.setHint(takeCashLimitStr);
        mExtensionLogicCenter = new ExtensionLogicCenter(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // money stays 0 for empty or unparsable text, such as a lone ".", so the cap below
                // never fires for those inputs.
                double money = 0;
                try {
                    if (s != null && !TextUtils.isEmpty(s.toString())) {
                        String moneyStr = s.toString().trim();
                        int dotIndex = moneyStr.indexOf(".");
                        // Limits input to two decimals. For example, with "12.345", dotIndex is 2
                        // and three digits follow it, so the character at index 5 is deleted from
                        // the Editable and the parsed value becomes 12.34. A leading "." gives
                        // dotIndex 0, so such input is not trimmed.
                        if(dotIndex > 0 && moneyStr.length() - dotIndex - 1 > 2){
                            s.delete(dotIndex + 3, dotIndex + 4);
                            moneyStr = moneyStr.substring(0, dotIndex + 3);
                        }
                        money = Double.valueOf(moneyStr);
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
                // If the amount exceeds the balance, the field is replaced with the formatted
                // balance and the cursor moves to the end. For example, with a balance of 20 and
                // input 25, the field is reset to the formatted 20.
                if (money > detailBean.remain_cash) {
                    String moneyStyle = Utils.getMoneyStyle(detailBean.remain_cash);
                    etNumber.setText(moneyStyle);
                    etNumber.setSelection(moneyStyle.length());
                }
            }
        });
    }

    @OnClick({R.id.tv_exchange_all,R.id.tv_confirm})
    public void onClickButterKnife(View view){
        Utils.noMultiClick(view);

        switch (view.getId()){
            case R.id.tv_exchange_all:
                String moneyStyle = Utils.getMoneyStyle(detailBean.remain_cash);
                etNumber.setText(moneyStyle);
                etNumber.setSelection(moneyStyle.length());
                break;
            case R.id.tv_confirm:
                // The balance is checked before the field is read, so with under 10 available the
                // limit message shows whatever was typed.
                if(detailBean.remain_cash >= 10d){
                    postTakeCash();
                }else{
                    PhoneHelper.getInstance().show(takeCashLimitStr);
                }
                break;
        }
    }

    private void postTakeCash() {
        double cy = 0;
        try {
            // Empty or unparsable text leaves cy at 0, which the minimum check below then rejects.
            cy = Double.valueOf(etNumber.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, "5" parses to 5, which is below 10, so the limit message shows and no
        // request is sent.
        if(cy < 10d){
            PhoneHelper.getInstance().show(takeCashLimitStr);
            return;
        }

        hideKeyBoard(etNumber);
        showProgressDialog(getString(R.string.msg_waiting));
        // Captured so the callback lowers the balance by exactly the amount that was sent.
        final double cyFinal = cy;
        mExtensionLogicCenter.postTakeCash(new ExtensionCallBack<TakeCashSuccessBean>() {
            @Override
            public void onSuccess(TakeCashSuccessBean bean) {
                cancelProgressDialog();
                etNumber.setText("");
                // A local update only. For example, a balance of 25 with 10.5 exchanged shows
                // 14.5.
                detailBean.remain_cash -= cyFinal;
                tvOwn.setText(getString(R.string.extension_exchange_ciyuan_own, Utils.getMoneyStyle(detailBean.remain_cash)));
                PhoneHelper.getInstance().show(getString(R.string.extension_exchange_success, getString(R.string.master)));
                // Two EventBus intents are posted so subscribers elsewhere can react to the
                // exchange and refresh user data.
                EventBus.getDefault().post(new Intent("ACTION_TACK_CASH_TO_CY_SUCCESS"));
                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
            }

            @Override
            public void onFailed(int code) {
                // On failure only the dialog closes; the typed amount and the balance are kept.
                cancelProgressDialog();
            }
        },String.valueOf(cy),String.valueOf(1),null,null);
    }
}
