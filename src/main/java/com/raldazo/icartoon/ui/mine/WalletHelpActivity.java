/*
 * Shows the rules for one kind of wallet currency or ticket, chosen by a help-type string.
 * startActivity opens this screen when no description URL is configured, or for the clock type.
 * Otherwise it opens the configured URL in a web page, with the type appended as a query
 * parameter. onCreate binds the views, sets the toolbar title from the type and sends a GET
 * request for the help list. A successful response fills a rule list held in the activity and
 * hands it to the adapter. A failure changes the loading view's state, and that view's try-again
 * listener repeats the request.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.WalletHelpAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼券说明、月票说明
 */
public class WalletHelpActivity extends SwipeBackActivity {
    private final String TAG = "WalletHelpActivity";

    /**
     * Replaced in initView by the intent extra. If the extra is absent, getStringExtra gives null,
     * and the title then falls through to the gold coin rules.
     */
    private String mHelpType = HelpBean.HELP_TYPE_COIN;
    
    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;

    @BindView(R.id.tv_ticket_desc)
    TextView mTicketDesc;
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.rv_help_list)
    RecyclerViewEmpty mHelpList;
    @BindView(R.id.ll_content)
    LinearLayout mContent;
    @BindView(R.id.line)
    View line;

    /**
     * Entries from each successful response are appended to this list and never cleared.
     */
    private List<HelpBean.Rule> helpList = new ArrayList<>();
    private WalletHelpAdapter walletHelpAdapter;

    /**
     * @param helpType: HelpBean.HELP_TYPE_RECOMMEND -- 推荐票说明
     *                  HelpBean.HELP_TYPE_MONTH -- 月票说明
     */
    public static void startActivity(Activity from, String helpType) {
        // A null or empty description URL means no web page is configured, so the native screen is
        // used for every type.
        String wallet_desc = Constants.wallet_desc;
        if (TextUtils.isEmpty(wallet_desc)){
            Intent intent = new Intent(from, WalletHelpActivity.class);
            intent.putExtra("intent_goto", helpType);
            Utils.startActivity(null,from, intent);
        }else {
            // The clock type always uses the native screen, even when a web page is configured.
            if (HelpBean.HELP_TYPE_CLOCK.equals(helpType)){
                Intent intent = new Intent(from, WalletHelpActivity.class);
                intent.putExtra("intent_goto", helpType);
                Utils.startActivity(null,from, intent);
            }else {
                // Picks the separator. For example, "page?a=1" becomes "page?a=1&type=…", while
                // "page" becomes "page?type=…"; the platform and product parameters follow in both
                // cases.
                if (wallet_desc.contains("?")) {
                    wallet_desc = wallet_desc + "&type=" + helpType + "&platformname=android"+"&productname="+ Constants.PRODUCT_NAME;
                } else {
                    wallet_desc = wallet_desc + "?type=" + helpType + "&platformname=android"+"&productname="+ Constants.PRODUCT_NAME;
                }
                WebActivity.startActivity(from,null,wallet_desc);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate start.");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_rule);
        // Binding must follow setContentView so the views exist; initView and initData rely on the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        LogUtil.d(TAG, "initVIew start.");

        // This is the same state set before each retry, and it holds while the first request runs.
        mLoadingView.setProgress(true, false, "");
        mHelpList.setLayoutManager(new LinearLayoutManagerFix(this));
        mHelpList.setEmptyView(mLoadingView);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true,false,"");
                queryHelpList();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            mHelpType = intent.getStringExtra("intent_goto");
        }

        // The constant comes first in each comparison, so a null type reaches the last branch
        // instead of throwing.
        if (HelpBean.HELP_TYPE_RECOMMEND.equals(mHelpType)) {
            mToolBar.setTextCenter(getString(R.string.recommend_ticket_rules));
        } else if (HelpBean.HELP_TYPE_MONTH.equals(mHelpType)) {
            mToolBar.setTextCenter(getString(R.string.month_ticket_rules));
        } else if(HelpBean.HELP_TYPE_DIAMOND.equals(mHelpType)){//钻石说明界面
            mToolBar.setTextCenter(getString(R.string.diamond_rules));
        }  else if(HelpBean.HELP_TYPE_CLOCK.equals(mHelpType)){
            mToolBar.setTextCenter(getString(R.string.clock_rule));
        }  else if(HelpBean.HELP_TYPE_CYCOIN.equals(mHelpType)){
            mToolBar.setTextCenter(getString(R.string.gold_cycoin_rules));
        } else {
            mToolBar.setTextCenter(getString(R.string.gold_coin_rules));
        }
    }

    private void initData() {
        LogUtil.d(TAG, "initData start.");

        // One item layout is used for every help type.
        walletHelpAdapter = new WalletHelpAdapter(mHelpList,R.layout.item_clock_help);
        mHelpList.setAdapter(walletHelpAdapter);

        queryHelpList();
    }

    public void queryHelpList() {
        LogUtil.d(TAG, "queryRecommendTicketDetails start.");

        // With no user, no request is sent, so the loading view keeps the state set in initView.
        if (App.getInstance().getUserBean() == null) {
            LogUtil.e(TAG, "the user is null.");
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gethelplist"))
                .add("type", mHelpType)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // A callback can arrive after the screen has finished or its views were
                        // unbound; these checks stop it from touching the views then.
                        if (WalletHelpActivity.this.context == null
                                || context.isFinishing() || mLoadingView == null) {
                            LogUtil.e(TAG, "context or mProgressStatusView is not available.");
                            return;
                        }

                        handleResponseSuccess(response);
                    }

                    @Override
                    public void onFailure(int error, int code, String msg) {
                        LogUtil.d(TAG, "onFailure start.");
                        // The superclass failure handling runs first, before the screen-state
                        // checks.
                        super.onFailure(error, code, msg);

                        if (WalletHelpActivity.this.context == null
                                || context.isFinishing() || mLoadingView == null) {
                            LogUtil.e(TAG, "context or mProgressStatusView is not available.");
                            return;
                        }

                        mLoadingView.setProgress(false, true, "");
                    }
                });
    }

    private void handleResponseSuccess(Object response) {
        LogUtil.d(TAG, "handleResponseSuccess start.");

        // The progress state is cleared before any parsing, so loading ends even when the status
        // is bad or the data is empty.
        mLoadingView.setProgress(false, false, "");

        ResultBean resultBean = Utils.getResultBean(response);
        // Status 0 is the only value accepted as success.
        if (resultBean == null || resultBean.status != 0) {
            LogUtil.e(TAG, "resultBean is null or status error");
            return;
        }

        try {
            // The data is parsed as an array of HelpBean, and only its first element is used
            // below.
            List<HelpBean> helpBeen = JSON.parseArray(resultBean.data, HelpBean.class);
            if (helpBeen == null || helpBeen.isEmpty()) {
                LogUtil.d(TAG, "helpBeen from response is null.");
                return;
            }

            // For the clock type, the description becomes the first list entry under the
            // what_is_clock title, and the separate description text and divider are hidden. For
            // example, desc "D" with rules [A, B] shows [what_is_clock: D, A, B].
            if (HelpBean.HELP_TYPE_CLOCK.equals(mHelpType)){
                HelpBean helpBean = helpBeen.get(0);
                HelpBean.Rule rule_clock = new HelpBean.Rule();
                rule_clock.title = getString(R.string.what_is_clock);
                rule_clock.content = helpBean.desc;

                // This inserts into the parsed bean's own list. A null list would throw here and
                // be caught below, leaving the screen's list unchanged.
                helpBean.list.add(0,rule_clock);
                helpList.addAll(helpBean.list);
                walletHelpAdapter.setList(helpList);
                mTicketDesc.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else {
                HelpBean helpBean = helpBeen.get(0);
                mTicketDesc.setText(helpBean.desc);
                helpList.addAll(helpBean.list);
                walletHelpAdapter.setList(helpList);
                line.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable.getMessage());
        }
    }
}
