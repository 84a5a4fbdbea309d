/*
 * Runs one keyword search over comics and animations and shows both in a single three-column grid.
 * A refresh, retry or first load fetches comic pages first. When the comic results run out, the
 * comic callback calls getSearchVideo, so one gesture can send two requests in a row. Results
 * build up in comicList and videoList. These lists are registered once in childList, next to group
 * ids 1 and 2 in groupList, and resetAdapter passes them to the adapter after each finished chain.
 * Refresh and retry reset both page counters to 1, while load-more picks a source from
 * isNoMoreComic.
 */
package com.raldazo.icartoon.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SearchVideoBean;
import com.raldazo.icartoon.ui.adapter.BookVideoSearchAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 动漫，漫画 混合搜索
 */
public class BookVideoSearchActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    /**
     * Intent extra keys written by startActivity and read back in initView.
     */
    public static final String SEARCH_KEY = "key";
    public static final String SEARCH_TYPE = "type";

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerView;
    @BindView(R.id.footer)
    LoadMoreView footer;

    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    private BookVideoSearchAdapter adapter;
    /**
     * Group ids for the adapter, where 1 is the comic block and 2 is the video block. Each id is
     * added at most once, in the order its source first returns data, so a search with no comics
     * gives [2].
     */
    private List<Integer> groupList = new ArrayList<>();
    /**
     * Holds comicList and videoList themselves, not copies, so later clear and addAll calls on
     * those lists change what the adapter is given on the next resetAdapter.
     */
    private List<List<RecommendItemBean>> childList = new ArrayList<>();
    private List<RecommendItemBean> comicList = new ArrayList<>();
    private List<RecommendItemBean> videoList = new ArrayList<>();

    private GridLayoutManagerFix gridLayoutManagerFix;
    //漫画页数小于当前页数表示无更多数据
    private boolean isNoMoreComic;
    //视频无更多数据
    private boolean isNoMoreVideo;
    private String keyWords;
    private int actionType;

    /**
     * Next page to request from each source. Each counter goes up after every response, even an
     * empty one, and is set back to 1 on refresh or retry.
     */
    private int comicPage = 1;
    private int videoPage = 1;
    /**
     * Sent as the page size to both endpoints.
     */
    private int pageSize = 20;

    /**
     * Opens the search for a result, storing the keywords and type as extras.
     */
    public static void startActivity(View view, Activity activity, String keywords, int type, int requestCode) {
        Intent intent = new Intent(activity, BookVideoSearchActivity.class);
        intent.putExtra(SEARCH_KEY, keywords);
        intent.putExtra(SEARCH_TYPE, type);
        Utils.startActivityForResult(view, activity, intent, requestCode);
    }

    @Override
    public void initView(Bundle savedState) {
        super.initView(savedState);
        setContentView(R.layout.activity_book_video_search);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra(SEARCH_KEY)) {
            keyWords = intent.getStringExtra(SEARCH_KEY);
        }
        if (intent.hasExtra(SEARCH_TYPE)) {
            actionType = intent.getIntExtra(SEARCH_TYPE, 0);
        }
        setToolbar(toolBar);
        toolBar.setTextCenter(TextUtils.isEmpty(keyWords) ? "搜索" : keyWords);
        gridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        recyclerView.setLayoutManager(gridLayoutManagerFix);
        // Maps the adapter's view types to grid spans. Type 1 takes 1 of the 3 columns, so three
        // items fit in a row. Type 2 and any other type fill the whole row. The adapter is looked
        // up each time the lookup runs, so it only has to be set before the first layout, which
        // the setAdapter call below ensures.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 1:
                        return 1;
                    case 2:
                        return 3;

                }
                return 3;
            }
        };
        // Tells GridLayoutManager to cache computed span indexes instead of recomputing them from
        // position 0.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManagerFix.setSpanSizeLookup(spanSizeLookup);

        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        footer.attachTo(recyclerView, false);
        // The keywords are passed to the adapter here, after being read from the intent above.
        adapter = new BookVideoSearchAdapter(recyclerView, keyWords);
        recyclerView.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
        int size = (int) getResources().getDimension(R.dimen.dimen_20);
        // Transparent dividers of dimen_20 width act as spacing between grid cells.
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(size).build());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).onlyFirst().newStyle().size(size).build());

    }


    /**
     * Resets the adapter's status and then gives it the shared group and child lists again, so
     * appended or cleared items show up.
     */
    private void resetAdapter() {
        adapter.resetStatus();
        adapter.setList(groupList, childList);

    }

    @Override
    public void initListener(Bundle savedState) {
        super.initListener(savedState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts both sources from page 1 and shows the loading state again.
                loadingView.setProgress(true, false, "");
                comicPage = 1;
                videoPage = 1;
                getSearchComic(true);
            }
        });

    }

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);

        // First load, treated as a refresh so it can chain on to the video search.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        getSearchComic(true);
    }


    @Override
    public void onRefresh() {
        comicPage = 1;
        videoPage = 1;
        getSearchComic(true);
    }

    /**
     * Once comics are exhausted, load-more asks for the next video page. Otherwise it asks for the
     * next comic page, and that request moves on to videos itself if it turns out to be the last
     * one.
     */
    @Override
    public void onLoadMore() {
        if (isNoMoreComic) {
            getSearchVideo(false);
        } else {
            getSearchComic(false);
        }
    }


    /**
     * 搜索漫画
     */
    private void getSearchComic(final boolean isRefresh) {
        // Comic endpoint parameters. The page and size are sent as strings, sorted by click.
        CanOkHttp http = CanOkHttp.getInstance().add("page", comicPage + "").add("pageSize", pageSize + "");
        http.add("orderby", "click");
        http.add("search_key", keyWords);
        if (Utils.isNeedVipParam(App.getInstance().getUserBean()))
            http.add("isvip", "1");
        // refreshTime is only added for refreshes, not for load-more.
        if (isRefresh)
            http.add("refreshTime", DateHelper.getInstance().getMinLong());

        http.url(Utils.getInterfaceApi("getsortlist")).setCacheType(0)
                .setTag(context).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {
                // Skips UI work if the activity is gone or finishing by the time the response
                // arrives.
                if (context != null && !context.isFinishing() && loadingView != null) {
                    // comicPage still holds the page just requested, because it is only
                    // incremented further down.
                    if (comicPage == 1) {
                        canRefreshHeader.putRefreshTime();
                    }
                    // Sets the empty-state message shown if the list stays empty. Keywords longer
                    // than 10 characters get the no_comic_max text, and shorter ones get no_comic
                    // formatted with the keywords.
                    if (!TextUtils.isEmpty(keyWords) && keyWords.length() > 10) {
                        loadingView.setProgress(false, false, !TextUtils.isEmpty(keyWords) ? context.getString(R.string.no_comic_max) : "");

                    } else {
                        loadingView.setProgress(false, false, !TextUtils.isEmpty(keyWords) ? context.getString(R.string.no_comic, keyWords) : "");
                    }
                    BookSearchBean searchBean = null;
                    try {
                        searchBean = JSON.parseObject(obj.toString(), BookSearchBean.class);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // A parse failure, empty data or a missing page object all count as no more
                    // comics.
                    if (searchBean == null || searchBean.data == null || searchBean.data.size() == 0 || searchBean.page == null) {
                        isNoMoreComic = true;
                    } else {
                        // Last page when the server's total_page is not above the page just
                        // fetched. For example, total_page 3 with comicPage 3 gives true, and with
                        // comicPage 2 gives false.
                        isNoMoreComic = searchBean.page.total_page <= comicPage;
                        if (comicList == null) {
                            comicList = new ArrayList<>();
                        }

                        // Page 1 replaces the earlier results instead of adding to them.
                        if (comicPage == 1) {
                            comicList.clear();
                        }
                        comicList.addAll(searchBean.data);
                        if (!groupList.contains(1)) {
                            groupList.add(1);
                        }
                        if (!childList.contains(comicList)) {
                            childList.add(comicList);
                        }
                    }
                    // Moves to the next page whether or not data came back.
                    comicPage++;
                    // When comics are done, the video search runs with the same isRefresh flag and
                    // finishes the UI in its own callback. Otherwise the UI is finished here, and
                    // the footer stays open because more comic pages remain.
                    if (isNoMoreComic) {
                        getSearchVideo(isRefresh);
                    } else {
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        cancelProgressDialog();
                        resetAdapter();
                        footer.setNoMore(false);
                    }

                }

            }

            @Override
            public void onFailure(int requestId, int statusCode, String message) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                if (isRefresh) {
                    // Toasts appear only for refreshes. requestId 2 shows the network-error text,
                    // and any other id shows refresh-failed.
                    if (requestId == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                    }
                }


                // A failed comic request stops paging and puts the network-error message on the
                // loading view, along with a true second flag.
                footer.setNoMore(true);
                refresh.refreshComplete();
                footer.loadMoreComplete();
                loadingView.setProgress(false, true, getString(R.string.msg_network_error));
            }
        });
    }


    /**
     * 搜索动画
     */

    private void getSearchVideo(final boolean isRefresh) {
        // The animation endpoint uses different parameter names from the comic one, with pageno,
        // pagesize and keyword, and sorts by anim_renqi.
        CanOkHttp http = CanOkHttp.getInstance().add("pageno", videoPage + "").add("pagesize", pageSize + "");
        http.add("keyword", keyWords);
        http.add("sortby", "anim_renqi");
        http.add("is_quickly", "0");

        if (isRefresh)
            http.add("refreshTime", DateHelper.getInstance().getMinLong());

        http.url(Utils.getInterfaceApi("animation_search")).setCacheType(0)
                .setTag(context).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {
                if (context != null && !context.isFinishing() && loadingView != null) {
                    if (!TextUtils.isEmpty(keyWords) && keyWords.length() > 10) {
                        loadingView.setProgress(false, false, !TextUtils.isEmpty(keyWords) ? context.getString(R.string.no_comic_max) : "");

                    } else {
                        loadingView.setProgress(false, false, !TextUtils.isEmpty(keyWords) ? context.getString(R.string.no_comic, keyWords) : "");
                    }
                    // The response is wrapped in a ResultBean, and only status 0 has its data
                    // parsed as the video result.
                    ResultBean resultBean = Utils.getResultBean(obj);
                    SearchVideoBean searchBean = null;
                    try {
                        if (resultBean != null && resultBean.status == 0) {
                            searchBean = JSON.parseObject(resultBean.data, SearchVideoBean.class);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    if (searchBean == null || searchBean.data == null || searchBean.data.size() == 0 || searchBean.pager == null) {
                        isNoMoreVideo = true;
                    } else {
                        // pager.page is compared with the page just fetched. For example,
                        // pager.page 2 with videoPage 2 marks videos as exhausted.
                        isNoMoreVideo = searchBean.pager.page <= videoPage;
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        }

                        if (videoPage == 1) {
                            videoList.clear();
                        }
                        // Turns each Video into a RecommendItemBean, so both groups give the
                        // adapter the same item type.
                        List<RecommendItemBean> tempList = new ArrayList<>();
                        for (SearchVideoBean.Video video : searchBean.data) {
                            RecommendItemBean bean = video.getRecommendItemBean();
                            tempList.add(bean);
                        }
                        videoList.addAll(tempList);
                        if (!groupList.contains(2)) {
                            groupList.add(2);
                        }
                        if (!childList.contains(videoList)) {
                            childList.add(videoList);
                        }
                    }
                    videoPage++;
                    cancelProgressDialog();
                    refresh.refreshComplete();
                    footer.loadMoreComplete();
                    resetAdapter();
                    // The footer only shows no-more once both sources are exhausted.
                    boolean noMore = isNoMoreComic && isNoMoreVideo;
                    footer.setNoMore(noMore);
                }

            }

            @Override
            public void onFailure(int requestId, int statusCode, String message) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                if (isRefresh) {
                    if (requestId == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                    }
                }
                // Refreshes the adapter even on failure, so comic results gathered earlier in the
                // same chain are still shown.
                resetAdapter();
                footer.setNoMore(true);
                refresh.refreshComplete();
                footer.loadMoreComplete();
                loadingView.setProgress(false, true, getString(R.string.msg_network_error));
            }
        });
    }


}
