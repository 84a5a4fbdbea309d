/*
 * Shows one withdrawal record passed in by startActivity as a serializable extra. The record's
 * amount, times, withdrawal method and destination account fill the bound text views. The two
 * success-time rows are visible only when status is 3. If the extra is absent, only the toolbar
 * title is set and every other view keeps its layout contents.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.TakeCashRecordItemBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.text.DecimalFormat;

/**
 * 提现详情
 * 废弃了
 */

@Deprecated
public class TakeCashRecordDetailActivity extends SwipeBackActivity {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;

    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;

    @BindView(R.id.tv_progress_time)
    TextView tvProgressTime;

    @BindView(R.id.tv_success_time)
    TextView tvSuccessTime;

    @BindView(R.id.tv_way)
    TextView tvWay;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tv_success_time2)
    TextView tvSuccessTime2;

    @BindView(R.id.ll_success_time)
    LinearLayout llSuccessTime;

    @BindView(R.id.ll_success_time2)
    LinearLayout llSuccessTime2;

    /**
     * Read from the intent in initView, and null when the extra is missing or is not this type.
     */
    private TakeCashRecordItemBean bean;

    /**
     * @param activity 入口
     */
    public static void startActivity(Context activity, TakeCashRecordItemBean detailBean) {
        Intent intent = new Intent(activity, TakeCashRecordDetailActivity.class);
        // The key must match the one initView reads with getSerializableExtra.
        intent.putExtra("intent_bean", detailBean);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_cash_record_detail);
        ButterKnife.bind(this);

        myToolBar.setTextCenter(R.string.extension_take_press);

        bean = (TakeCashRecordItemBean) getIntent().getSerializableExtra("intent_bean");

        // Returning here leaves every detail view with its layout defaults.
        if (bean == null) {
            return;
        }

        // The pattern always gives two decimals, so 12.5 shows as 12.50 and 3 shows as 3.00.
        DecimalFormat df = new DecimalFormat("0.00");

        tvMoney.setText(df.format(bean.cash));
        // The raw cash value goes into the format string without the two-decimal formatting
        // applied above.
        tvNeedMoney.setText(getString(R.string.extension_record_need_money, bean.cash));
        tvCreatedTime.setText(DateHelper.getInstance().getTimeString5(bean.created_time));
        tvProgressTime.setText(DateHelper.getInstance().getTimeString5(bean.created_time));

        tvSuccessTime.setText(DateHelper.getInstance().getTimeString5(bean.sucess_time));
        tvSuccessTime2.setText(DateHelper.getInstance().getTimeString5(bean.sucess_time));

        tvWay.setText(getString(R.string.extension_record_way, getWayStr(bean.withdraw_way)));
        tvAccount.setText(bean.dest_account);

        // A status of 3 shows both success-time rows, and any other status hides them.
        if (bean.status == 3) {
            llSuccessTime.setVisibility(View.VISIBLE);
            llSuccessTime2.setVisibility(View.VISIBLE);
        } else {
            llSuccessTime.setVisibility(View.GONE);
            llSuccessTime2.setVisibility(View.GONE);
        }
    }

    /**
     * @param status 提现方式
     */
    private String getWayStr(int status) {
        // Maps methods 1 to 3 to their strings and any other value to an empty string, so the
        // method line then shows the format text with a blank method.
        if (status == 1) {
            return getString(R.string.extension_record_way1);
        }
        if (status == 2) {
            return getString(R.string.extension_record_way2);
        }
        if (status == 3) {
            return getString(R.string.extension_record_way3);
        }
        return "";
    }
}
