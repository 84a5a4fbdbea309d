/*
 * Shows the signed-in user's reward records as a paged list with pull-to-refresh and load-more.
 * Both gestures set the shared page counter and then call getRecords. getRecords posts the user's
 * openid and type together with the page number and page size. A usable response reaches
 * handleGetRecordSuccess, which replaces the list on page 1 and appends on later pages.
 * loadingView is also the list's empty view, so it shows progress, a network error or an empty
 * message, depending on the last request.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelCoinsRewordRecordsBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelCoinsRewardRecordAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelCoinsRewardRecordFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener{
    @BindView(R2.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R2.id.footer)
    LoadMoreView footer;
    @BindView(R2.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R2.id.refresh)
    CanRefreshLayout refresh;

    private NovelCoinsRewardRecordAdapter novelCoinsRewardRecordAdapter;
    /**
     * Page numbers start at 1. handleGetRecordSuccess reads this value again when the response
     * arrives, to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * This is both the requested size and the threshold for "no more": a page shorter than this
     * ends paging.
     */
    private int pageSize = 20;
    @Override
    public void initView(Bundle savedInstanceState ) {
        setContentView(R.layout.novel_fragment_reward_record);
        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        loadingView.setProgress(false,false,"");
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        canContentView.setLayoutManager(layoutManager);
        // Registering loadingView as the empty view is what lets the setProgress calls below show
        // progress, errors or an empty message while the list has no rows.
        canContentView.setEmptyView(loadingView);
        novelCoinsRewardRecordAdapter = new NovelCoinsRewardRecordAdapter(canContentView);
        canContentView.setAdapter(novelCoinsRewardRecordAdapter);
        footer.attachTo(canContentView,false);
        // The footer text is the "no more" message, which appears once setNoMore(true) is set.
        footer.getTextView().setText(getString(R.string.novel_empty_no_more));
    }

    @Override
    public void initListener(Bundle savedInstanceState ) {
        // Retry reuses the current page value, so after a failed load-more it asks for the same
        // page number again.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecords();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState ) {
        getRecords();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes handleGetRecordSuccess replace the adapter's list instead of
        // appending to it.
        page = 1;
        getRecords();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request, e.g. from 1 to 2, so this request asks for the
        // second page.
        page++;
        getRecords();
    }
    private void getRecords(){
        NovelUserBean userBean = NovelUserBean.getUserBean();
        // With no signed-in user, no request is sent. Both indicators are ended so they stop
        // spinning.
        if (userBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }
        loadingView.setProgress(true,false,"");
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserrewardlist"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(pageSize))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0).post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMsg) {
                        super.onFailure(requestCode, errorCode, errorMsg);
                        // The UI is left alone if the host activity is gone or finishing.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        loadingView.setProgress(false,true, R.string.msg_network_error);
                        footer.setNoMore(true);
                    }

                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // These steps run before the result is checked. A non-200 status or a body
                        // that cannot be parsed still ends the indicators and shows the empty
                        // message, and leaves the list as it was.
                        loadingView.setProgress(false,false, R.string.novel_record_empty);
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        ResultBean res = Utils.getResultBean(object);
                        if (res == null || res.status != 200) {
                            return;
                        }
                        NovelCoinsRewordRecordsBean bean = null;
                        // A parse failure is caught and treated the same as no data.
                        try {
                            bean = JSON.parseObject(res.data, NovelCoinsRewordRecordsBean.class);
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        if(bean == null){
                            return;
                        }
                        handleGetRecordSuccess(bean);
                    }
                });
    }

    private void handleGetRecordSuccess(NovelCoinsRewordRecordsBean response) {
        // Marks the end of paging when the list is empty or short. For example, 12 items with
        // pageSize 20 ends paging, while exactly 20 leaves load-more on, and the next page may
        // then come back empty.
        footer.setNoMore(CommunityUtils.isEmpty(response.list)||response.list.size()<pageSize);
        // An empty page leaves the adapter unchanged, so a refresh that returns nothing keeps the
        // rows already shown.
        if(CommunityUtils.isEmpty(response.list)){
            return;
        }
        if(page == 1){
            novelCoinsRewardRecordAdapter.setList(response.list);
        }else{
            novelCoinsRewardRecordAdapter.addMoreList(response.list);
        }
    }
}
