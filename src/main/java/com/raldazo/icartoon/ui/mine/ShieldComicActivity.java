/*
 * Shows a three-column grid of comics fetched for one charge status, with a text header and
 * subtitle that come in the same response. initView builds the grid, dividers, loading view and
 * refresh layout, reads the status from the launching intent, then calls getData. Pull-to-refresh
 * and the loading view's try-again button call getData again. getData sends a GET request and
 * parses both cached and fresh results into the toolbar title, adapter header, subtitle and list.
 * A request failure or a parse error puts the loading view into its failure state instead.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.FlexibleDividerDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.ShieldComicAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

public class ShieldComicActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    ShieldComicAdapter adapter;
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
     * Sent as the charge_status request parameter; "8" stays in use when the intent carries no
     * intent_status extra.
     */
    private String status = "8";

    /**
     * 去隐藏作品
     */
    public static void startActivity(Context context, String flag) {
        Intent intent = new Intent(context, ShieldComicActivity.class);
        intent.putExtra("intent_status", flag);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_refresh);
        ButterKnife.bind(this);

        // CanSpanSizeLookup is given the adapter and the span count of 3, so span sizes can depend
        // on each item's position.
        GridLayoutManagerFix grid = new GridLayoutManagerFix(context, 3);

        adapter = new ShieldComicAdapter(recycler);

        canRefreshHeader.setTimeId("ShieldComicActivity");
        grid.setSpanSizeLookup(new CanSpanSizeLookup(adapter,
                grid.getSpanCount()));

        recycler.setLayoutManager(grid);

        // One dimension serves as both the column gap and the row gap; the cast truncates the
        // pixel value to an int.
        final int dp_10 = (int) getResources().getDimension(R.dimen.dimen_20);
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).newStyle()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {

                        // Header positions get zero divider size, while every other item gets
                        // dp_10 pixels of transparent spacing.
                        if (adapter.isHeaderPosition(position)) {
                            return 0;
                        }
                        return dp_10;
                    }
                }).build());

        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).newStyle().size(dp_10).build());

        // The loading view is shown while the adapter is empty and starts in its progress state
        // until a result arrives.
        recycler.setEmptyView(loadingView);
        loadingView.setProgress(true, false, "");

        recycler.setAdapter(adapter);
        footer.attachTo(recycler, false);

        // There is no paging: the footer is marked no-more from the start, and every refresh
        // reloads the whole list.
        footer.setNoMore(true);
        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);

        // Read before getData so the first request already uses the caller's status.
        if (getIntent() != null) {
            if (getIntent().hasExtra("intent_status")) {
                status = getIntent().getStringExtra("intent_status");
            }
        }


        getData();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry puts the loading view back into progress before refetching, leaving the failure
        // state set by onFailure or a parse error.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                getData();
            }
        });
    }


    private void getData() {


        // The request is tagged with the activity and given cache type 3, so results can arrive
        // through onCache as well as onResponse; setData handles both.
        CanOkHttp.getInstance().add("charge_status", status).url(Utils.getInterfaceApi("getcomicinfo_charge_status")).setTag(
                context).setCacheType(3).get().setCallBack(
                new CanSimpleCallBack() {
                    private void setData(Object o) {
                        // Callbacks can land after the activity has started finishing, so view
                        // updates are skipped then.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        ResultBean bean = Utils.getResultBean(o);
                        if (bean != null) {
                            try {
                                // Only status 0 is used, and data must be a JSON object. A list
                                // array of three items fills the grid with three entries. If list
                                // is missing, getJSONArray returns null, toJavaList throws, and
                                // the catch switches to the failure state. Any other status leaves
                                // the views as they are.
                                if (bean.status == 0) {
                                    JSONObject object = JSON.parseObject(bean.data);

                                    String str = object.getString("desc");

                                    String title = object.getString("title");
                                    // An empty or missing title keeps the toolbar's current text;
                                    // subtitle and desc go to the adapter even when null.
                                    if (!TextUtils.isEmpty(title)) {
                                        toolBar.setTextCenter(title);
                                    }

                                    String subtitle = object.getString("subtitle");
                                    adapter.setSubtitle(subtitle);

                                    List<RecommendItemBean> list = object.getJSONArray("list").toJavaList(
                                            RecommendItemBean.class);
                                    adapter.setHeader(str);
                                    adapter.setList(list);
                                }

                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                loadingView.setProgress(false, true, "");
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        setData(o);
                    }

                    @Override
                    public void onCache(Object o) {
                        super.onCache(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        setData(o);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String error) {
                        // code, errorCode and error are not read here; any failure ends the
                        // refresh animation and switches the loading view to its failure state.
                        super.onFailure(code, errorCode, error);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, "");
                    }
                });


    }

    @Override
    public void onRefresh() {
        getData();
    }
}
