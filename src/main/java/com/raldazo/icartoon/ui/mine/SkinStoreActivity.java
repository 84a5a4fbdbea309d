/*
 * Loads the user's theme skin list from the "getthemelist" interface and shows it in a
 * three-column grid, with pull-to-refresh and a loading view that covers the progress, empty and
 * retry states. initView sets the layout, binds the views and builds the grid, its spacing and the
 * adapter. initData, pull-to-refresh and the retry button all call getSkinList. Both the cached
 * and the network result go through paseResult, which fills the adapter and ends the dialog,
 * loading and refresh states. An event-bus Intent carrying an item id raises that item's download
 * count in place, without a reload.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SkinStoreItemBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.SkinStoreAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinStoreActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener{

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;


    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Created in initRecycle and then shared by the request callback, which replaces its list, and
     * by onCanBus, which edits items in place; onCanBus checks it for null before using it.
     */
    SkinStoreAdapter skinStoreAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // by id in the window's decor view and fails on a missing one.
        setContentView(R.layout.activity_skin_store);
        ButterKnife.bind(this);
        toolBar.setTitle("主题套装");
        initRecycle();
    }

    private void initRecycle() {
        // Three columns; the modulo 3 in the offset decoration below depends on this span count.
        GridLayoutManagerFix layoutManagerFix = new GridLayoutManagerFix(context, 3);
        recycler.setLayoutManager(layoutManagerFix);
        // dp_6 holds dimen_12 (6dp) and dp_10 holds dimen_20 (10dp).
        int dp_6 = (int) getResources().getDimension(R.dimen.dimen_12);
        int dp_10 = (int) getResources().getDimension(R.dimen.dimen_20);

        // Both dividers are transparent, so they act only as spacing: this one is dp_10 thick and
        // uses onlyFirst(), and the next is dp_6 + dp_10 thick, e.g. 6dp + 10dp = 16dp, converted
        // to pixels by getDimension.
        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).onlyFirst().newStyle().size(dp_10).build();
        RecyclerView.ItemDecoration decoration1 = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(dp_6 + dp_10).build();
        // Sets the left and right inset of each cell from its column, found as layout position
        // modulo 3 (position 7 gives 7 % 3 = 1, the middle column); all three columns get the same
        // dp_10 left inset and no right inset.
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Top and bottom are zeroed here because the vertical gaps come from the two
                // divider decorations added next.
                outRect.top = 0;
                outRect.bottom = 0;
                // A view with no layout position gives -1 here, -1 % 3 is -1 in Java, no case
                // matches, and the left and right insets are left as they were.
                int position = parent.getChildLayoutPosition(view) % 3;
                switch (position) {
                    case 0://左侧
                        outRect.left = dp_10;
                        outRect.right = 0;
                        break;
                    case 1://中间
                        outRect.left = dp_10;
                        outRect.right = 0;
                        break;
                    case 2://右侧
                        outRect.left = dp_10;
                        outRect.right = 0;
                        break;
                }
            }
        });
        // RecyclerView adds together the offsets of all its decorations, so these dividers stack
        // with the side insets above.
        recycler.addItemDecoration(decoration);
        recycler.addItemDecoration(decoration1);
        skinStoreAdapter = new SkinStoreAdapter(recycler, this);
        recycler.setAdapter(skinStoreAdapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // Only one page is ever requested, so load-more is off and paseResult marks the footer as
        // having no more items.
        mRefresh.setLoadMoreEnabled(false);
        // The loading view is the recycler's empty view, so its progress and retry states show
        // while the adapter has no items.
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler,false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the view back into its in-progress state before the request is sent again.
                loadingView.setProgress(true, false, "");
                getSkinList();
            }
        });
    }

    /**
     * Runs on the main thread through EventBus and acts only on the download-count action; any
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_UPDATE_SKIN_DOWNLOAD_COUNT":
                String id = intent.getStringExtra("intent_id");
                // An empty id, a missing adapter or an empty list ends the handler without
                // changes.
                if(TextUtils.isEmpty(id)) break;
                if(skinStoreAdapter==null||Utils.isEmpty(skinStoreAdapter.getList())) break;
                for(int i=0;i<skinStoreAdapter.getList().size();i++){
                    SkinStoreItemBean skinStoreItemBean =  skinStoreAdapter.getItem(i);
                    if(skinStoreItemBean==null) continue;
                    // The id is compared as text, so an extra of "42" matches an item whose id is
                    // 42; only the first match is incremented, because of the break.
                    if(id.equals(String.valueOf(skinStoreItemBean.id))){
                        skinStoreItemBean.download_count ++;
                        skinStoreAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog opened here is closed by paseResult, by onFailure, or by the early return
        // when there is no user.
        showProgressDialog("");
        getSkinList();
    }

    private void getSkinList() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no user no request is sent, so the list stays as it is and the refresh and loading
        // states are ended.
        if (userBean == null) {
            cancelProgressDialog();
            loadingView.setProgress(false, true, "");
            mRefresh.refreshComplete();
            return;
        }
        String versionName = PhoneHelper.getInstance().getVersion();
        // The request carries the user's openid and type plus the app version, and is tagged with
        // this activity; onCache and onResponse both lead to paseResult and differ only in the
        // fromCache flag.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getthemelist")).add("openid", userBean.openid).add("type", userBean.type)
                .add("client-version",versionName)
                .setTag(context).setCacheType(3).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onCache(Object result) {
                // If the activity is gone or finishing, the result is dropped and no view is
                // touched.
                if (context == null || context.isFinishing()) {
                    return;
                }
                paseResult(true, result);
            }

            @Override
            public void onResponse(Object result) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                paseResult(false, result);
            }

            // Replaces the adapter's list only when the result has status 0 and its data parses as
            // an array; a non-zero status, a null result or a parse error leaves list null and the
            // items already shown stay in place.
            public void paseResult(boolean fromCache, Object result) {
                cancelProgressDialog();
                List<SkinStoreItemBean> list = null;
                ResultBean data = Utils.getResultBean(result);
                if (data != null&&data.status==0) {
                    try {
                        list = JSON.parseArray(data.data, SkinStoreItemBean.class);
                        // A successful parse of an empty array still reaches here, so the adapter
                        // is cleared before the empty check below.
                        skinStoreAdapter.setList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                // Only an empty network result gets the same state as a failure. An empty cached
                // result keeps the progress state while the request is still running.
                if (list == null || list.size() == 0) {
                    if (!fromCache) {
                        loadingView.setProgress(false, true, "");
                    }
                } else {
                    loadingView.setProgress(false, false, "");
                }
                // Whatever the outcome, the footer is set to no-more and the pull-to-refresh
                // spinner is stopped.
                footer.setNoMore(true);
                mRefresh.refreshComplete();
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMessage) {
                // The superclass handler runs first, even when the activity is finishing.
                super.onFailure(errorType, errorCode, errorMessage);
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();

                // The loading view is made visible and put into its retry state even if the
                // adapter still holds items from a cached or earlier load.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setProgress(false, true, "");

                footer.setNoMore(true);
                mRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the full request; the adapter's list is then replaced by the new
        // result rather than appended to.
        getSkinList();
    }

    @Override
    public void onLoadMore() {

    }
}
