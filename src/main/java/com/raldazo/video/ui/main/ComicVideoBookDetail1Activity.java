/*
 * Shows the detail list for one book. It reads a book id and a layout type from the launching
 * Intent, picks one of two header/footer adapters by that type, and fetches the book's info over
 * HTTP. A successful response is parsed into a BookInfoBean. Each list entry is then flagged as
 * collected when it matches a locally stored video collection, and header, list and footer are
 * handed to the adapter. The loading view doubles as the list's empty view and switches between
 * progress, error and hidden, while pull-to-refresh and its try-again button both re-run the same
 * request.
 */
package com.raldazo.video.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.ui.adapter.ComicVideoBookDetail1Adapter;
import com.raldazo.video.ui.adapter.ComicVideoBookDetail2Adapter;

import java.util.List;

/**
 * package: com.raldazo.video.ui.main
 * describe: 书籍详情
 */
public class ComicVideoBookDetail1Activity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    private String bookId;//书籍id
    private int type;//1-ComicVideoBookDetail1Adapter，其他-ComicVideoBookDetail2Adapter
    /**
     * Item type is BookListBean, header type is BookInfoBean and footer type is Object, which
     * setData fills with an empty string.
     */
    private CanRVHeaderFooterAdapter<BookInfoBean.BookListBean , BookInfoBean , Object> adapter;

    /**
     * The extra keys must match the ones initView reads; type 1 selects the first detail adapter
     * and any other value the second.
     */
    public static void startActivity(Context context , String bookId , int type) {
        Intent intent = new Intent(context , ComicVideoBookDetail1Activity.class);
        intent.putExtra("intent_id" , bookId);
        intent.putExtra("intent_type" , type);
        Utils.startActivity(null , context , intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_comic_video_book_detail);
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().hasExtra("intent_id")) bookId = getIntent().getStringExtra("intent_id");
        // Without this extra, type keeps its field default 0, so getAdapter picks the second
        // adapter.
        if (getIntent() != null && getIntent().hasExtra("intent_type")) type = getIntent().getIntExtra("intent_type" , 1);
        loadingView.setVisibility(View.VISIBLE);
        // From the calls in this class, (true, false) shows progress, (false, true) shows the
        // error state and (false, false) hides both once data is set.
        loadingView.setProgress(true , false , "");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = getAdapter(type);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        // While the adapter holds no items the loading view is shown in place of the list, so its
        // progress or error state is what the user sees.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
    }

    /**
     * Returns the raw adapter type, so the assignment to the generic field is unchecked.
     */
    private CanRVHeaderFooterAdapter getAdapter(int type) {
        if (type == 1) return new ComicVideoBookDetail1Adapter(recycler);
        else return new ComicVideoBookDetail2Adapter(recycler);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true , false , "");
                // The retry waits 500 ms after showing progress and requests only if the activity
                // has not started finishing in the meantime.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) requestData();
                    }
                } , 500);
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
        loadingView.setProgress(true , false , "");
        requestData();
    }

    /**
     * 接口请求
     */
    private void requestData() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no user bean the method returns before sending anything, so neither setData nor
        // failure runs and refreshComplete is not called.
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("animation_getbookinfo"))
                .add("type" , userBean.type)
                .add("openid" , userBean.openid)
                .add("book_id" , bookId)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        response(object);
                    }

                    @Override
                    public void onFailure(int which , int responseCode , String msg) {
                        super.onFailure(which , responseCode , msg);
                        failure(which);
                    }
                });
    }

    /**
     * 请求返回
     */
    private void response(Object object) {
        ResultBean resultBean = Utils.getResultBean(object);
        // Other statuses and parse errors show the same error state as a null body.
        if (resultBean != null && resultBean.status == 0) {
            try {
                // Any parse error is caught below and shown as the same error state as an empty
                // response.
                BookInfoBean bookInfoBean = JSON.parseObject(resultBean.data , BookInfoBean.class);
                setData(bookInfoBean);
            } catch (Throwable e) {
                e.printStackTrace();
                setData(null);
            }
        } else setData(null);
    }

    /**
     * 设置数据
     */
    private void setData(BookInfoBean bookInfoBean) {
        // Late callbacks after the activity finishes, or after the views are unbound, leave the
        // screen untouched.
        if (context == null || context.isFinishing() || loadingView == null) return;
        if (bookInfoBean == null) loadingView.setProgress(false , true , "");
        else if (adapter != null) {
            // Saved video collections are read on the thread pool, and the adapter is filled only
            // once that job reports its result.
            ThreadPool.getInstance().submit(new Job<List<VCCollectionModel>>() {
                @Override
                public List<VCCollectionModel> run() {
                    return CollectionSync.getShowCollectionsVideo();
                }
            } , new FutureListener<List<VCCollectionModel>>() {
                @Override
                public void onFutureDone(List<VCCollectionModel> collectionModels) {
                    if (adapter == null) return;
                    // Every book entry is compared with every saved collection, for example 10
                    // entries by 4 collections is 40 comparisons; a match sets isCollected to true
                    // and nothing resets it to false.
                    for (BookInfoBean.BookListBean bookListBean : bookInfoBean.book_list) {
                        if (collectionModels != null && !collectionModels.isEmpty()) {
                            for (VCCollectionModel videoCollectionBean : collectionModels) {
                                if (bookListBean.comic_id.equals(videoCollectionBean.anim_id)) bookListBean.isCollected = true;
                            }
                        }
                    }
                    // The header, list and footer are set before the loading view is hidden, so
                    // the empty view is already replaced by content.
                    adapter.setHeader(bookInfoBean);
                    adapter.setList(bookInfoBean.book_list);
                    adapter.setFooter("");
                    loadingView.setProgress(false , false , "");
                }
            });
        }
        // This runs right after the collection job is submitted, so the refresh indicator stops
        // before the list is filled.
        refresh.refreshComplete();
    }

    /**
     * 请求失败
     */
    private void failure(int which) {
        if (context == null || context.isFinishing() || loadingView == null) return;
        // A network failure shows the error state with a message; unlike setData, no adapter
        // content changes.
        loadingView.setProgress(false , true , R.string.msg_network_error);
        refresh.refreshComplete();
    }

}
