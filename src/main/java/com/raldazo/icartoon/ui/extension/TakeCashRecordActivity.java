/*
 * Shows a pull-to-refresh list of withdrawal records, loaded through
 * ExtensionLogicCenter.getTakeCashRecord, with a help link in the toolbar. initView binds the
 * views, builds the adapter and creates the logic center. initListener wires the retry button and
 * the help link, and initData starts the first load. The initial load, pull-to-refresh and retry
 * all call the same getTakeCashRecord. Its callbacks stop both spinners, replace the adapter list
 * and show or hide the footer tip. Every method here uses fields assigned in initView, so initView
 * has to run before any of them.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.TakeCashRecordItemBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.TakeCashRecordAdapter;
import com.raldazo.icartoon.ui.extension.logic.ExtensionCallBack;
import com.raldazo.icartoon.ui.extension.logic.ExtensionLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

/**
 * 提现记录
 */

public class TakeCashRecordActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener{
    /**
     * This bound view and the four below are assigned by ButterKnife.bind in initView, and they
     * stay null until then.
     */
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mContentView;

    @BindView(R.id.footer)
    TextView mFooter;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Created in initView, and its whole list is replaced by setList after each successful fetch.
     */
    private TakeCashRecordAdapter mTakeCashRecordAdapter;

    /**
     * getTakeCashRecord dereferences this without a null check, so no fetch may start before
     * initView has created it.
     */
    private ExtensionLogicCenter mExtensionLogicCenter;

    /**
     * @param activity 入口
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, TakeCashRecordActivity.class);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_cash_record);
        ButterKnife.bind(this);

        myToolBar.setTextCenter(R.string.extension_take_cash_record);
        myToolBar.setTextRight(getString(R.string.extension_record_help));
        // The right-hand label is colorBlack3 when isWhiteApp returns true and white otherwise.
        if(PlatformBean.isWhiteApp()){
           myToolBar.tv_right.setTextColor(getResources().getColor(R.color.colorBlack3));
        }else{
           myToolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        LinearLayoutManagerFix manager = new LinearLayoutManagerFix(context);
        mContentView.setLayoutManager(manager);
        mTakeCashRecordAdapter = new TakeCashRecordAdapter(mContentView);

        // The loading view serves as the list's empty view, so the spinner, empty message and
        // retry state all show in place of the rows.
        mContentView.setEmptyView(mLoadingView);

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);

        mRefreshView.setOnRefreshListener(this);

        mFooter.setText(R.string.extension_record_tips);

        // Empty-state text for the loading view when a load returns no records.
        mLoadingView.setMessage(context.getString(R.string.extension_record_empty));

        mContentView.setAdapter(mTakeCashRecordAdapter);
        mExtensionLogicCenter = new ExtensionLogicCenter(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // 刷新
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the spinner at once but waits 500 ms before refetching, so a second tap
                // inside that window queues another fetch.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTakeCashRecord();
                    }
                }, 500);
            }
        });

        myToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label does nothing while the help address is null or empty.
                if (!TextUtils.isEmpty(Constants.withdraw_faq)) {
                    WebActivity.startActivity(context, v, Constants.withdraw_faq, false, false, true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the first load turns on the loading view's spinner, while pull-to-refresh relies on
        // the refresh layout's own indicator.
        mLoadingView.setProgress(true, false, "");
        getTakeCashRecord();
    }

    @Override
    public void onRefresh() {
        getTakeCashRecord();
    }

    /**
     * 获取提现记录
     */
    private void getTakeCashRecord() {
        // Both callbacks clear the loading view and call refreshComplete, so whichever path
        // started the fetch, its spinner stops.
        mExtensionLogicCenter.getTakeCashRecord(new ExtensionCallBack<List<TakeCashRecordItemBean>>() {
            @Override
            public void onSuccess(List<TakeCashRecordItemBean> beans) {
                mLoadingView.setProgress(false, false, "");
                mRefreshView.refreshComplete();
                // Replaces rather than appends, so a refresh never duplicates rows.
                mTakeCashRecordAdapter.setList(beans);

                // The footer tip appears only when 50 or more records come back. For example, 49
                // hides it, 50 shows it, and a list that Utils.isEmpty reports as empty hides it.
                if (Utils.isEmpty(beans) || beans.size() < 50) {
                    mFooter.setVisibility(View.GONE);
                } else {
                    mFooter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code) {
                // Unlike the success path, this passes true as the second flag, leaving the retry
                // button active so its listener in initListener can restart the fetch.
                mLoadingView.setProgress(false, true, "");
                mRefreshView.refreshComplete();
                mFooter.setVisibility(View.GONE);
                // The failure code is ignored, and every failure shows the same network-error
                // message.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }
}
