/*
 * Loads the comic category list from the getcomicsort endpoint and shows it in a two-column grid
 * with pull-to-refresh. initView builds the grid, registers this class as the refresh listener and
 * makes the first getData call. Later calls come from a pull (onRefresh) or from the loading
 * view's retry button. Each response ends the refresh animation and, on success, replaces the
 * adapter's list.
 */
package com.raldazo.icartoon.ui.classification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ComicClassBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.NewComicClassAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

/**
 * 漫画分类
 */
public class NewComicClassActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView  canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty   recyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout    refresh;
    @BindView(R.id.tool_bar)
    MyToolBar           toolBar;
    /**
     * Holds the current category list; setList replaces its contents on each successful response.
     */
    NewComicClassAdapter adapter;

    @Override
    public void initView( Bundle savedInstanceState ) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_new_comic_class);
        ButterKnife.bind(this);

        toolBar.setTextCenter(R.string.comic_class);
        toolBar.setImageRight(R.mipmap.icon_main_search);
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startActivity(null, context, new Intent(context, BookInputActivity.class));
            }
        });

        adapter = new NewComicClassAdapter(recyclerViewEmpty);
        recyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 2));
        // Same grid spacing as the per-group category fragment: transparent dividers of dimen_20
        // both ways, a dimen_48 header gap, and left padding that matches the divider.
        int common = (int) getResources().getDimension(R.dimen.dimen_20);
        CanItemDecoration headercanItemDecoration = new CanItemDecoration().setIsHeader(true).setHeight((int) getResources().getDimension(R.dimen.dimen_48));
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(common).build();
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(common).build();
        recyclerViewEmpty.addItemDecoration(headercanItemDecoration);
        recyclerViewEmpty.addItemDecoration(verticalDividerItemDecoration);
        recyclerViewEmpty.addItemDecoration(horizontalDividerItemDecoration);
        recyclerViewEmpty.setPadding(common, 0, 0, 0);
        // This activity's onRefresh reloads the whole list.
        refresh.setOnRefreshListener(this);
        recyclerViewEmpty.setAdapter(adapter);

        loadingView.setMessage("没有更多分类");
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        // The loading view stands in while the adapter is empty, covering the first load and any
        // response that parsed to no items.
        recyclerViewEmpty.setEmptyView(loadingView);
        // Called last, so the adapter and the empty view exist before any response reaches them.
        getData();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry puts the loading view back into its progress state and repeats the same request.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setProgress(true, false, "");
                getData();
            }
        });
    }

    private void getData(){
        // setTag(context) ties the request to this activity; setCacheType(0) and the endpoint name
        // are passed through as given.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getcomicsort"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        // The callback can arrive after the activity has started finishing, and in
                        // that case its views are left untouched.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        try {
                            loadingView.setProgress(false, false, "");
                            refresh.refreshComplete();
                            ResultBean resultBean = Utils.getResultBean(o.toString());
                            // Status 0 marks success, and data is then parsed as a JSON array of
                            // ComicClassBean items. Any other status leaves the previous list in
                            // place.
                            if (resultBean != null && resultBean.status == 0){
                                List<ComicClassBean> comicClassList = JSON.parseArray(resultBean.data, ComicClassBean.class);
                                adapter.setList(comicClassList);
                            }
                        } catch (Throwable e) {
                            // Any exception, including malformed JSON in data, switches the
                            // loading view to its error state.
                            e.printStackTrace();
                            loadingView.setProgress(false, true, "");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int requestCode, String errorMsg) {
                        // On a network or HTTP failure, the loading view shows its error state,
                        // where the retry listener applies, and the refresh animation stops.
                        super.onFailure(statusCode, requestCode, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        loadingView.setProgress(false, true, "");
                        refresh.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull simply repeats the full request; there is no paging.
        getData();
    }

}
