/*
 * Shows the game center list screen and keeps its download indicators current. initView copies
 * saved download records into the app-wide map and wires the list, and initData asks for page 1 of
 * the getgamenews feed. response() fills the adapter's header and list and reads the first two
 * recommended games into gameUrls and the install flags, while failure() shows an error. While
 * resumed, the activity is the app's global download callback, which sends events for the two
 * recommended URLs to refreshDownBtn and redraws the active-download badge. onDestroy clears that
 * callback.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.queue.CanFileGlobalCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GameNewsBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.adapter.GameCenterMainAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  游戏列表页
 */
public class GameCenterMainActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * Page size, sent as the rows parameter of every news request.
     */
    private int mRows = 10;
    /**
     * Page sent with the last request. response() replaces the list and header only while it is 1
     * or less.
     */
    private int mPageIndex;

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_downing_num)
    TextView tvDowningNum;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.iv_game_download)
    ImageView ivGameDownload;

    private GameCenterMainAdapter mAdapter;
    /**
     * Download URLs of recommends 0 and 1, in that order. The list is empty until a response
     * carries at least two recommends, and then holds exactly two entries, which refreshDownBtn
     * reads by index 0 and 1.
     */
    private ArrayList<String> gameUrls = new ArrayList<>();
    /**
     * True when the package of recommend 0 (isInstall2: recommend 1) was found installed at the
     * last response. The matching button then shows the open label instead of a download status.
     */
    private boolean isInstall1;
    private boolean isInstall2;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_game_center_main);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.game_center);
        mCanRefreshHeader.setTimeId("GameCenterMainActivity");


        // The spinner shows until the first response or failure settles it.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");

        initRecyclerView();

        // Records already in the in-memory map win over database copies. A stored record with type
        // 2 is set to 0 before it is added.
        List<GameDownLoadBean> beans = DBHelper.findAll(GameDownLoadBean.class);
        if (!beans.isEmpty()) {
            for (GameDownLoadBean bean : beans) {
                if (!App.getInstance().downLoadBeanMap.containsKey(bean.url)) {
                    if (bean.type == 2) {
                        bean.type = 0;
                    }
                    App.getInstance().downLoadBeanMap.put(bean.url, bean);
                }
            }
        }

        // When PlatformBean.isWhiteApp() is true, the download icon and the badge text take the
        // primary color.
        if (PlatformBean.isWhiteApp()){
            Drawable drawable = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_game_xa2),getResources().getColor(R.color.colorPrimary));
            ivGameDownload.setImageDrawable(drawable);
            tvDowningNum.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 刷新下载数量
     */
    private void refreshDownNum() {
        // A count of 0 clears the badge text instead of showing "0". A count of 3 shows "3".
        int num = App.getInstance().getDowningNum();
        if (num == 0) {
            tvDowningNum.setText("");
        } else {
            tvDowningNum.setText(String.valueOf(num));
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0).size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        // The loading view is also the list's empty view, so it shows whenever the adapter has no
        // items.
        mRecyclerView.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerView, false);
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mAdapter = new GameCenterMainAdapter(mRecyclerView, this);
        // Redraws the badge as soon as the adapter starts a download, without waiting for the
        // global callback.
        mAdapter.setOnDownload(new GameCenterMainAdapter.onDownload() {
            @Override
            public void onStart() {
                refreshDownNum();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPageIndex = 1;
        requestData(mPageIndex, false);
    }


    /**
     * 获取数据
     *
     * @param pageIndex 当前页
     */
    private void requestData(int pageIndex, boolean isRefresh) {
        // Banners are fetched again with every page request, including refreshes and retries.
        getBanners();
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // Only a pull-to-refresh adds refreshTime, taken from DateHelper.
        if (isRefresh) {
            canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        canOkHttp.url(Utils.getInterfaceApi("getgamenews"))
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(pageIndex))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Both outcomes end in response() or failure(), which settle the spinner,
                        // the refresh header and the footer.
                        GameCenterMainActivity.this.response(response);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        GameCenterMainActivity.this.failure(statusCode);
                    }
                });
    }

    //游戏广告
    private void getBanners() {
        AdvUpHelper.getInstance().getGameBannerAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object response) {
                // The callback can arrive after the activity has finished, so it returns early in
                // that case.
                if (context == null || context.isFinishing() || mAdapter == null) return;
                ArrayList<GameNewsBean.GameBean> listBanner = new ArrayList<>();
                ArrayList<String> listAdvTimePos = new ArrayList<>();
                AdvUpHelper.getInstance().saveAdvertiseTimePos(listAdvTimePos);
                mAdapter.setBanners(listBanner, null);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 成功回调
     *
     * @param response
     */
    private void response(Object response) {

        // Settling the spinner, refresh and footer first means they stop even when the payload
        // turns out to be unusable.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();

        // Only a non-null result with status 0 changes the list. Any other result still hides the
        // loading view and redraws the buttons below.
        ResultBean data = Utils.getResultBean(response);

        if (data != null) {
            if (data.status == 0) {
                mCanRefreshHeader.putRefreshTime();
                GameNewsBean bean = new GameNewsBean();
                // If parsing throws, bean stays the fresh empty instance. If the parser returns
                // null, the update is skipped.
                try {
                    bean = JSON.parseObject(data.data, GameNewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean != null) {

                    // The header and waterfall list are replaced only on page 1 or below.
                    if (mPageIndex <= 1) {
                        mAdapter.setList(bean.waterfall);
                        mAdapter.setHeader(bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    // At least two recommends are needed. With 0 or 1 recommends, the old gameUrls
                    // and install flags are kept.
                    if (bean.recommends != null && bean.recommends.size() > 1) {
                        gameUrls.clear();
                        gameUrls.add(bean.recommends.get(0).androidurl);
                        gameUrls.add(bean.recommends.get(1).androidurl);
                        String packageName = bean.recommends.get(0).packagename;
                        // The flags are reset on each response so an uninstall shows up. An empty
                        // package name counts as not installed.
                        isInstall1 = false;
                        isInstall2 = false;
                        if (!TextUtils.isEmpty(packageName)) {
                            isInstall1 = Utils.isAppInstalled(context, packageName);
                        }
                        if (!TextUtils.isEmpty(bean.recommends.get(1).packagename)) {
                            isInstall2 = Utils.isAppInstalled(context, bean.recommends.get(1).packagename);
                        }


                        // Installed games get the open label here. Games not installed get their
                        // status text from refreshAllBownBtn at the end of this method.
                        if (isInstall1) {

                            mAdapter.setGameStatus1(context.getString( R.string.game_down_open));
                            mAdapter.notifyDataSetChanged();
                        }

                        if (isInstall2) {

                            mAdapter.setGameStatus2(context.getString( R.string.game_down_open));
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }
                // Any response with status 0 marks the footer as having no more pages.
                mFooter.setNoMore(true);
            }
        }

        // Every path through this method reaches this line, so the loading view never stays up
        // after a response.
        mLoadingView.setVisibility(View.GONE);
        // Writes the download status of both recommend slots again, using the gameUrls that may
        // have just been filled.
        refreshAllBownBtn();
    }

    /**
     * 失败回调
     *
     * @param statusCode
     */
    private void failure(int statusCode) {

        // Failure can arrive after the activity is gone or its views were unbound.
        if (context == null || context.isFinishing() || mLoadingView == null) return;

        // Status code 2 shows the network error message. Any other code shows the try-again
        // message.
        mLoadingView.setProgress(false, true, statusCode == 2 ? R.string.msg_network_error : R.string.msg_try_again);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On retry the spinner shows at once, and the current page is requested 500 ms
                // later. The request is skipped if the activity finished in between.
                mLoadingView.setProgress(true, false, "");

                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) return;
                        requestData(mPageIndex, false);
                    }
                }, 500);
            }
        });

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {

            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }

            }
        });


    }


    @Override
    public void onLoadMore() {


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to page 1 and marks the request as a refresh.
        mPageIndex = 1;
        requestData(mPageIndex, true);
    }

    @OnClick(R.id.fl_game_download)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_game_download) {
            Utils.startActivity(view,context, new Intent(context, GameDownLoadActivity.class));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Downloads may have moved on while another screen was in front, so the badge and both
        // buttons are redrawn before listening again.
        refreshDownNum();
        refreshAllBownBtn();

        // Replaces whatever global download callback was set before. This screen gets download
        // events until the callback is replaced or onDestroy clears it.
        App.getInstance().globalCallBack = new CanFileGlobalCallBack() {
            @Override
            public void onDowning(String tag) {
            }

            @Override
            public void onStart(String url) {
                refreshDownNum();
            }

            @Override
            public void onFailure(String tag, int statusCode, int errorCode, String errorMsg) {
                // Only tags equal to one of the two recommend URLs touch the header buttons. The
                // badge is redrawn for any failed download.
                if (gameUrls.contains(tag)) {
                    refreshDownBtn(tag);
                }
                refreshDownNum();

            }

            @Override
            public void onFileSuccess(String tag, int statusCode, String attachmentId, String filePath) {

                if (gameUrls.contains(tag)) {
                    refreshDownBtn(tag);
                }
                refreshDownNum();
            }

            @Override
            public void onDownedLocal(String tag, String filePath) {
            }

            @Override
            public void onProgress(String tag, long current, long count, boolean done) {
                // Progress updates a matching button but leaves the badge count as it is.
                if (gameUrls.contains(tag)) {
                    refreshDownBtn(tag);
                }
            }
        };

    }

    private void refreshAllBownBtn() {
        for (String url : gameUrls) {
            // Empty URLs are skipped because no download can match them.
            if (!TextUtils.isEmpty(url)) {
                refreshDownBtn(url);
            }
        }
    }

    /**
     * Callers only pass a URL already in gameUrls, so both indexes exist here. The method stores
     * the status in the adapter and, if the header row is attached, writes it straight into the
     * button, so progress shows without rebinding the list. Example: if url equals entry 1 and
     * isInstall2 is false, text2 = Utils.appStatus(url) goes to setGameStatus2 and btn2, while
     * btn1 is left alone because text1 stays null. If both entries are equal, only slot 0 is
     * updated.
     */
    private void refreshDownBtn(String url) {
        String text1 = null;
        String text2 = null;
        if (gameUrls.get(0).equals(url)) {
            text1 = isInstall1 ?  context.getString( R.string.game_down_open) : Utils.appStatus(url);
            mAdapter.setGameStatus1(text1);

        } else if (gameUrls.get(1).equals(url)) {
            text2 = isInstall2 ?  context.getString( R.string.game_down_open) : Utils.appStatus(url);
            mAdapter.setGameStatus2(text2);
        }
        TextView btn1 = (TextView) mRecyclerView.findViewById(R.id.btn_game_header_top_down1);
        TextView btn2 = (TextView) mRecyclerView.findViewById(R.id.btn_game_header_top_down2);
        if (btn1 != null && text1 != null) {
            btn1.setText(text1);
        }
        if (btn2 != null && text2 != null) {
            btn2.setText(text2);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches from global download events so no event reaches this destroyed activity.
        App.getInstance().globalCallBack = null;
        super.onDestroy();
    }
}
