/*
 * Shows one game news article whose id arrives in the "newsId" extra. initData fetches it once,
 * and a pull-to-refresh or the retry button fetches it again. A successful response fills the
 * title, date and web view and reveals a link to the article's source when it has one; a failed
 * request puts the loading view into a retry state. The parsed article stays in a field so the
 * link's click handler can read its source url.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GameNewsContentBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.Date;

public class GameNewsContentActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    /**
     * The extra key here must match the one read in initData.
     */
    public static void startActivity(Context context, String newsid) {
        Intent intent = new Intent(context, GameNewsContentActivity.class);
        intent.putExtra("newsId", newsid);
        Utils.startActivity(null, context, intent);
    }


    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.tv_game_content_title)
    TextView mTvGameContentTitle;
    @BindView(R.id.tv_game_content_time)
    TextView mTvGameContentTime;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_game_look)
    TextView mTvGameLook;
    @BindView(R.id.view_game_look)
    View mViewGameLook;

    private String mNewsId;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_game_news_content);
        ButterKnife.bind(this);
        mToolBar.setTextCenter(R.string.game_news_detail);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // Pages load through loadData as UTF-8 HTML, laid out in a single column without scroll
        // bars.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            // A missing extra leaves mNewsId null, and the request below is still sent.
            mNewsId = getIntent().getStringExtra("newsId");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        requestData(false);
    }

    private void requestData(final boolean mIsPull) {
        CanOkHttp t = CanOkHttp.getInstance();
        // Only pull refreshes add the refreshTime parameter taken from DateHelper.
        if (mIsPull) {
            t.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        // The request is tagged with this activity; success goes to response, and failure goes to
        // failure after the base callback's own handling.
        t.url(Utils.getInterfaceApi("getgamenews_detail"))
                .add("news_id", mNewsId)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        response(json);
                    }

                    @Override
                    public void onFailure(int id, int code, String msg) {
                        super.onFailure(id, code, msg);
                        failure(id);
                    }
                });
    }

    private void response(Object json) {
        // Progress, refresh header and footer are reset before parsing so they stop even when the
        // result is unusable.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();

        ResultBean bean = Utils.getResultBean(json);
        // Only a non-null result with status 0 fills the views; otherwise the views keep their
        // content and only the loading view is hidden.
        if (bean != null && bean.status == 0) {
            mCanRefreshHeader.putRefreshTime();
            try {
                // A parse error is printed and leaves mGameNewsContentBean at its previous value,
                // so an earlier article stays shown.
                mGameNewsContentBean = JSON.parseObject(bean.data, GameNewsContentBean.class);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            if (mGameNewsContentBean != null) {
                mTvGameContentTitle.setText(mGameNewsContentBean.title);
                // createtime is passed to Date as milliseconds since the epoch.
                mTvGameContentTime.setText(DateHelper.getInstance().getDataString_7(new Date(mGameNewsContentBean.createtime)));
                mWebView.loadData(mGameNewsContentBean.news_content, "text/html; charset=UTF-8", null);
                // Once shown, the source link and its divider are never hidden again by this
                // class.
                if (!TextUtils.isEmpty(mGameNewsContentBean.sourceurl)) {
                    mTvGameLook.setVisibility(View.VISIBLE);
                    mViewGameLook.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reached on every response path, success or not.
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Last article parsed successfully; null until then, and read by onViewClicked.
     */
    private GameNewsContentBean mGameNewsContentBean;

    private void failure(int id) {
        // Ignores a late callback once the activity is finishing or its views are unbound.
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        // error id 2 means the network is unavailable
        mLoadingView.setProgress(false, true, id == 2 ? R.string.msg_network_error : R.string.msg_try_again);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        requestData(true);
    }

    @OnClick({R.id.tv_game_look})
    public void onViewClicked() {
        // Does nothing until an article has loaded.
        if (mGameNewsContentBean != null) {
            GameDetailActivity.startActivity(context, mGameNewsContentBean.sourceurl);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // Waits 500 ms before re-requesting, and skips it if the activity is finishing by
                // then.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData(false);
                    }
                }, 500);
            }
        });
    }
}
