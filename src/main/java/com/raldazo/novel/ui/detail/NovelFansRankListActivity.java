/*
 * Shows the fan ranking for one novel. The novel id arrives in the intent extra "intent_id".
 * requestData posts it with the current user id to the "getfansrank" interface. response parses
 * the reply into NovelFansRankDataBean and splits rankData, sending the first three entries to the
 * adapter header and the rest to its list. The loading view doubles as the list's empty view. Pull
 * to refresh and the retry button both call requestData again, which needs the views and adapter
 * that initView sets up.
 */
package com.raldazo.novel.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelFansRankBean;
import com.raldazo.novel.model.NovelFansRankDataBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelFansRankAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝排行榜页
 */
public class NovelFansRankListActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener{
    @BindView(R.id.tool_bar)
    NovelMyToolBar mToolBar;
    @BindView(R.id.can_refresh_header)
    NovelProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView mLoadingView;
    /**
     * Stays 0 when the intent has no "intent_id" extra, and 0 is then sent as novel_id.
     */
    private int mNovelId;
    /**
     * Replaced by the reply's rankData on each successful load; the header and list entries are
     * sublists of it.
     */
    private List<NovelFansRankBean> mList;
    private NovelFansRankAdapter mAdapter;

    /**
     * The extra key written here must match the one initView reads, or the novel id stays 0.
     */
    public static void startActivity(Activity activity,int novelId) {
        Intent intent = new Intent(activity, NovelFansRankListActivity.class);
        intent.putExtra("intent_id",novelId);
        Utils.startActivity(null, activity,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_fans_rank_list);
        ButterKnife.bind(this);
        //设置工具栏
        mToolBar.setTitle(R.string.novel_fans_rank_list_title);
        mToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        mToolBar.setImageRight(App.getInstance().getResources().getDrawable(R.mipmap.ico_instructions5));
        // The rules icon starts hidden and is shown only when the config provides a fans rank URL.
        mToolBar.iv_right.setVisibility(View.GONE);
        //空数据
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage(getString(R.string.novel_fans_rank_list_empty));
        mLoadingView.setProgress(true,false,"");
        TextView textView = mLoadingView.getTvLoadingDes();
        final NovelConfigBean configBean = NovelConfigBean.getConfigBean();
        // With a non-empty app_fans_rank_url, both the toolbar icon and the description under the
        // empty message open that page. Without it the description is hidden and the icon stays
        // hidden.
        if (configBean!=null&&!TextUtils.isEmpty(configBean.app_fans_rank_url)) {
            //显示规则
            mToolBar.iv_right.setVisibility(View.VISIBLE);
            mToolBar.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startNovelActivity(context,v,configBean.app_fans_rank_url);
                }
            });
            textView.setVisibility(View.VISIBLE);
            mLoadingView.setDifinitionMsgDes(getString(R.string.novel_fans_rank_list_empty_desc));
            textView.setTextColor(context.getResources().getColor(R.color.novelColorBright));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startNovelActivity(context,v,configBean.app_fans_rank_url);
                }
            });
        } else {
            textView.setVisibility(View.GONE);
        }
        // The id keys the stored last-refresh time, which response records and onReset resets.
        mCanRefreshHeader.setTimeId("NovelFansRankListActivity");
        //初始列表
        mList = new ArrayList<>();
        //得到intent传递的变量
        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            mNovelId = intent.getIntExtra("intent_id", 0);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        // mLoadingView is registered as the list's empty view, so the same view carries the
        // loading, empty and error states set elsewhere in this class.
        mRecyclerView.setEmptyView(mLoadingView);
        //设置刷新参数
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        //初始adapter
        mAdapter = new NovelFansRankAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();
    }

    private void requestData() {
        //得到用户信息
        NovelUserBean userBean = NovelUserBean.getUserBean();
        // A missing user bean sends user_id 0 instead of skipping the request.
        int uid = userBean!=null?userBean.Uid:0;
        // The request is tagged with the activity context, and both callbacks hand off to response
        // or failure on this activity.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getfansrank"))
                .add("novel_id", String.valueOf(mNovelId))
                .add("user_id", String.valueOf(uid))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        NovelFansRankListActivity.this.response(response);
                    }

                    @Override
                    public void onFailure(int errType, int id, String msg) {
                        // The base onFailure runs first. Only errType is passed on, and failure
                        // shows the same network error message whatever its value.
                        super.onFailure(errType, id, msg);
                        NovelFansRankListActivity.this.failure(errType);
                    }
                });
    }

    /**
     * 请求成功
     * @param response
     */
    private void response(Object response) {
        //加载完数据关闭加载页
        mLoadingView.setProgress(false,false,"");
        //刷新关闭刷新
        mRefresh.refreshComplete();
        // Progress and refresh are stopped before the reply is checked, so they end even when the
        // status is not 200 or parsing throws.
        ResultBean resultBean = Utils.getResultBean(response);
        try {
            // Only status 200 updates anything. Other statuses, a null bean or an empty rankData
            // leave the adapter showing its previous content, and any exception from parsing is
            // caught and printed.
            if (resultBean!=null&&resultBean.status==200) {
                // The refresh time is recorded only for a 200 reply.
                mCanRefreshHeader.putRefreshTime();//刷新成功设置时间
                NovelFansRankDataBean bean = JSON.parseObject(resultBean.data, NovelFansRankDataBean.class);
                if (bean!=null) {
                    mList = bean.rankData;
                    if (mList!=null&&!mList.isEmpty()) {
                        // Example: 10 entries give a header of entries 0 to 2 and a list of
                        // entries 3 to 9.
                        mAdapter.setHeader(setRankTop3(mList));
                        mAdapter.setList(setRankList(mList));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void failure(int errType) {
        // The reply can arrive after the activity is finishing or its views are cleared, so the
        // error state is set only while the activity is alive.
        if (context==null||context.isFinishing()||mLoadingView==null) {
            return;
        }
        mLoadingView.setProgress(false,true,R.string.msg_network_error);
        mRefresh.refreshComplete();
    }

    //得到从4到末尾的数据
    private List<NovelFansRankBean> setRankList(List<NovelFansRankBean> mList) {
        List<NovelFansRankBean> list = new ArrayList<>();
        // With fewer than four entries nothing is left after the top three, so an empty list is
        // returned. With exactly four, subList(3, 4) returns just the fourth entry.
        if(mList.size()<4) {
            return list;
        } else {
            return mList.subList(3,mList.size());
        }
    }

    //获取排行前3位排行
    private List<NovelFansRankBean> setRankTop3(List<NovelFansRankBean> mList) {
        List<NovelFansRankBean> list = new ArrayList<>();
        // Takes at most three entries: 2 entries return subList(0, 2) and 5 entries return
        // subList(0, 3). An empty input returns a new empty list.
        if (mList.size()>0) {
            return mList.subList(0,mList.size()>3?3:mList.size());
        } else {
            return list;
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //异常界面点击
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress state is shown at once and the request waits 500 ms. It is then
                // skipped if the activity has started finishing in the meantime.
                mLoadingView.setProgress(true,false,"");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(context!=null&&!context.isFinishing()){
                            requestData();
                        }
                    }
                },500);
            }
        });
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                // Resets the header's stored refresh time when the layout resets, and is skipped
                // if the header field is null.
                if (mCanRefreshHeader!=null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
