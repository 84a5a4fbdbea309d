/*
 * Shows a paged list of the signed-in user's recharge records, fetched from a remote list endpoint
 * ten at a time. Pull-to-refresh resets to page 1, and reaching the footer loads the next page;
 * both go through requestData, whose callback passes the result to response or failure.
 * currentPage is the shared state: response advances it after each page it accepts, and its value
 * decides whether rows replace or extend the adapter's list. The loading view serves as both the
 * list's empty view and the retry screen for network errors.
 */
package com.raldazo.icartoon.ui.mine;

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
import com.raldazo.icartoon.model.RechargeDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.RechargeDetailAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**充值明细*/
public class RechargeDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener{

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Holds only the most recently received page; it is cleared and refilled on each successful
     * response before being handed to the adapter.
     */
    private List<RechargeDetailBean.ItemsBean> list=new ArrayList<>();
    private RechargeDetailAdapter adapter;//列表适配器
    /**
     * 1-based number of the next page to request; it advances only after a page is parsed
     * successfully.
     */
    private int currentPage=1;//当前页

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        ButterKnife.bind(this);
        toolBar.setTextCenter("次元充值明细");
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true,false,"");

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter=new RechargeDetailAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        // While the list has no rows the loading view is shown in its place, so the spinner or
        // error text appears instead of a blank list.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        footer.attachTo(recycler,false);
        footer.setLoadMoreListener(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //网络重新加载
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                loadingView.setProgress(true,false,"");
                // Waits 500 ms before retrying and skips the request if the activity has started
                // finishing in the meantime.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(context==null||context.isFinishing())return;
                        requestData();
                    }
                },500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page and turns load-more back on, since an earlier short page
        // may have marked the list as ended.
        currentPage=1;
        footer.setNoMore(false);
        loadingView.setProgress(true,false,"");
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    //请求数据
    private void requestData(){
        UserBean userBean= App.getInstance().getUserBean();
        // With no signed-in user nothing is requested, so the loading and refresh indicators keep
        // their current state.
        if(userBean==null)return;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getecycoinrechargelist"))
                .add("type",userBean.type)
                .add("openid",userBean.openid)
                .add("size","10")
                .add("page",""+currentPage)
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
               response(o);
            }

            @Override
            public void onFailure(int code, int errorCode, String errorMessager) {
                super.onFailure(code, errorCode, errorMessager);
                failure(code);
            }
        });
    }

    private void response(Object o){
        // All indicators are stopped before the body is checked, so they end even when the status
        // is non-zero or parsing throws.
        loadingView.setProgress(false,false,"");
        refresh.refreshComplete();
        footer.loadMoreComplete();
        ResultBean resultBean=Utils.getResultBean(o);
        if(resultBean!=null&&resultBean.status==0){
            try {
                RechargeDetailBean rechargeDetailBean= JSON.parseObject(resultBean.data,RechargeDetailBean.class);
                if(rechargeDetailBean==null){
                    footer.setNoMore(true);
                    return;
                }
                // A page shorter than the requested size of 10 is taken as the last one: 7 items
                // marks no more, while exactly 10 leaves load-more on and the next page is tried.
                if(rechargeDetailBean.items.size()<10)footer.setNoMore(true);
                list.clear();
                list.addAll(rechargeDetailBean.items);
                // After a refresh currentPage is 1, so setList replaces the rows; it then becomes
                // 2 and the next load-more appends through addMoreList.
                if(currentPage<=1)adapter.setList(list);
                else adapter.addMoreList(list);
                currentPage++;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void failure(int code){
        if(context==null||context.isFinishing())return;
        if(loadingView!=null) {
            // Shows the network error in the loading view. currentPage is unchanged, so the retry
            // listener from initListener requests the same page again.
            loadingView.setProgress(false,true, R.string.msg_network_error);
            refresh.refreshComplete();
            footer.loadMoreComplete();
        }
    }
}
