/*
 * Lists the logged-in user's support records for one comic, ten per page, with pull-to-refresh and
 * load-more. The comic id comes from the launching intent, and each request sends the current
 * page. response either replaces the adapter's rows (page 1) or appends them, then advances the
 * page. A short page or an empty reply marks the footer as having no more data, and onRefresh
 * clears that flag and goes back to page 1. Without a logged-in user no request is made and every
 * indicator is stopped.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SupportRecordBean;
import com.raldazo.icartoon.model.SupportRecordResponseBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.SupportRecordAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class SupportRecordActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**Toolbar*/
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    /**RecyclerViewEmpty*/
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    /**加载更多*/
    @BindView(R.id.footer)
    LoadMoreView footer;
    /**RefreshLayout*/
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    /**adapter*/
    private SupportRecordAdapter adapter;
    /**支持记录列表*/
    private List<SupportRecordBean> list = new ArrayList<>();
    /**当前页码*/
    private int currentPage = 1;
    /**漫画id*/
    private String comicId = "";

    /**
     * Puts the comic id under the key that initData reads.
     */
    public static void startActivity(Context context, String comicId) {
        Intent intent = new Intent(context, SupportRecordActivity.class);
        intent.putExtra("intent_id", comicId);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_support_record);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. All later lines use the bound fields.
        ButterKnife.bind(this);

        toolBar.setTextCenter("供养记录");

        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true,false,"");

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);


        adapter = new SupportRecordAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        footer.attachTo(recycler, false);
        // Reaching the footer calls onLoadMore, which fetches currentPage.
        footer.setLoadMoreListener(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Unlike onRefresh, retry keeps currentPage and the no-more flag, so it repeats the page
        // that failed.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true,false,"");
                loadingView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (null != context && !context.isFinishing())
                        {
                            requestData();
                        }
                    }
                }, 500L);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // comicId stays "" when the extra is missing.
        if (getIntent() != null) {
            if (getIntent().hasExtra("intent_id")) {
                //获取漫画id
                comicId = getIntent().getStringExtra("intent_id");
            }
        }

        //加载数据
        requestData();
    }

    @Override
    public void onRefresh() {
        // The page and the no-more flag are reset here. Results on page 1 replace the list
        // instead of being appended.
        currentPage = 1;
        footer.setNoMore(false);
        loadingView.setProgress(true,false,"");
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Requests currentPage, which has already advanced past the last page loaded: after pages
        // 1 and 2 it requests 3.
        requestData();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            loadingView.setProgress(false,false,"");
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }

        // The page size of 10 must match the short-page test in response.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getraisehistory"))
                .add("type",userBean.type)
                .add("openid",userBean.openid)
                .add("comic_id",comicId)
                .add("size","10")
                .add("page","" + currentPage)
                .add("localtime",String.valueOf(System.currentTimeMillis()))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }
                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        failure(code);
                    }
                });
    }

    /**
     * 响应数据
     *
     * @param object
     */
    private void response(Object object) {
        // All three indicators are stopped before parsing, so they end even when the body is bad
        // or the status is not 0.
        loadingView.setProgress(false,false,"");
        refresh.refreshComplete();
        footer.loadMoreComplete();

        ResultBean result;
        result = Utils.getResultBean(object);

        if (result != null) {
            if (result.status == 0) {// 获取数据成功
                try {
                    SupportRecordResponseBean responseBean = JSON.parseObject(result.data,SupportRecordResponseBean.class);

                    // A missing or empty list ends paging and returns before the delayed redraw
                    // below.
                    if(responseBean ==null||responseBean.list == null || responseBean.list.isEmpty()){
                        footer.setNoMore(true);
                        return;
                    }else {
                        List<SupportRecordBean> list = responseBean.list;
                        // Each record is stamped with the reply's server_time before it reaches
                        // the adapter.
                        for(SupportRecordBean bean : list){
                            //设置服务器时间
                            bean.server_time = result.server_time;
                        }
                        //设置数据
                        if (currentPage <= 1) {
                            adapter.setList(list);
                        }else {
                            adapter.addMoreList(list);
                        }
                        // The page advances only after a non-empty success, so a failed load-more
                        // retries the same page.
                        currentPage++;
                        // Fewer than the 10 requested means this was the last page.
                        if(list.size()<10){
                            footer.setNoMore(true);
                        }
                    }
                    // Every row is redrawn again 500 ms after the data is set.
                    footer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 500);

                } catch (Throwable e) {
                    // Parse errors are only printed; the indicators were already stopped above.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 请求失败
     *
     * @param code
     */
    private void failure(int code) {
        // Shows the network-error state with its try-again button and stops all indicators, but
        // only while the activity is alive and the loading view is bound.
        if (null != context && !context.isFinishing()) {
            if(loadingView!=null){
                loadingView.setProgress(false,true,R.string.msg_network_error);
                refresh.refreshComplete();
                footer.loadMoreComplete();
            }
        }
    }

}
