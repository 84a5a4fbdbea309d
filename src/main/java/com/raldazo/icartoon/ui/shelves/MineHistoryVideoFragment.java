/*
 * Shows the watched-video history in a pull-to-refresh list that switches between a one-column
 * list and a three-column grid. Records are read from the local database on a thread pool, newest
 * recordTime first and capped by Utils.getLimitCollection(). A pull-to-refresh instead passes this
 * fragment to CollectionSync as the OnVideoRecordUpdateListener, and videoUpdate then reloads from
 * the database. The first load waits until the fragment becomes visible, and a non-null recycler
 * tag marks that it has run, which also gates the EventBus reloads in onCanBus. Deleting or
 * clearing goes to the server first when a user is logged in and touches the database only on a
 * zero status.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnVideoRecordUpdateListener;
import com.raldazo.icartoon.ui.adapter.MineHistoryGridVideoAdapter;
import com.raldazo.icartoon.ui.adapter.MineHistoryListVideoAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.model.db.VCRecordModel_Table;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHistoryVideoFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, OnVideoRecordUpdateListener {
    @BindView(R2.id.can_content_view)
    protected RecyclerViewEmpty recycler;
    @BindView(R2.id.footer)
    protected LoadMoreView footer;
    @BindView(R2.id.refresh)
    protected CanRefreshLayout refresh;
    @BindView(R2.id.loadingView)
    protected ProgressLoadingView loadingView;
    @BindView(R2.id.can_refresh_header)
    protected ProgressRefreshView canRefreshHeader;
    /**
     * Replaced whenever the layout type changes, so callbacks read this field when they run and
     * reach the current adapter.
     */
    protected CanRVAdapter<VCRecordModel> adapter;
    /**
     * Chooses both the layout manager and the adapter class, so the two stay matched.
     */
    private boolean mIsGridType;
    /**
     * Built once in initData so the same instances can be passed to removeItemDecoration later,
     * which removes only the exact objects that were added.
     */
    private RecyclerView.ItemDecoration itemGridHead;
    private RecyclerView.ItemDecoration itemGridVer;

    public static MineHistoryVideoFragment newInstance() {
        return new MineHistoryVideoFragment();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh);
        loadingView.setMessage("还木有看过动态漫呢");
        mIsGridType = SetConfigBean.isHistoryGrid(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                canRefreshHeader.onReset();
            }

            @Override
            public void onUp() {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before initAdapterClick and setAdapter use it.
        adapter = getAdapter(recycler);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        recycler.setLayoutManager(getLayoutManager());
        recycler.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        // RecyclerViewEmpty shows loadingView while the adapter holds no items.
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        // Adds 90 dp of bottom padding below the footer.
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90.0f));
        canRefreshHeader.setTimeId("MineHistoryFragment");
        // Transparent dividers act only as spacing of dimen_20; the horizontal one is drawn only
        // before the first row.
        int divider_size = (int) getResources().getDimension(R.dimen.dimen_20);
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().onlyFirst().size(divider_size).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(divider_size).build();
        // Grid spacing is added only in grid mode, matching what collectionShowChange adds and
        // removes.
        if (mIsGridType) {
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        initAdapterClick();
        canRefreshHeader.putRefreshTime();
    }

    /**
     * Called after every adapter swap, because the listener belongs to the adapter instance and a
     * new adapter starts without one.
     */
    private void initAdapterClick() {
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public boolean onItemChildLongClick(View view, int position) {
                // A null item opens no dialog, but the long click is still consumed by returning
                // true.
                final VCRecordModel bean = adapter.getItem(position);
                if (bean != null) {
                    new CustomDialog.Builder(context)
                            .setTitle(R.string.opr_delete)
                            .setMessage(getString(R.string.delete_some, bean.comicName))
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence content, boolean[] isChecks) {
                                    // Confirming hands the record to delHistoryByNet, which
                                    // decides between a server delete and a local one.
                                    delHistoryByNet(bean);
                                }
                            }).show();
                }
                return true;
            }
        });
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        if (!mIsGridType) {
            return new LinearLayoutManagerFix(context);
        } else {
            // Grid mode uses three columns per row.
            return new GridLayoutManagerFix(context, 3);
        }
    }

    @Override
    public void collectionShowChange(boolean isGrid) {
        // Steps run in order: layout manager, spacing, a new adapter of the matching class, a
        // database reload, then the click listener again.
        mIsGridType = isGrid;
        recycler.setLayoutManager(getLayoutManager());
        if (mIsGridType) {
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        } else {
            recycler.removeItemDecoration(itemGridHead);
            recycler.removeItemDecoration(itemGridVer);
        }
        adapter = getAdapter(recycler);
        recycler.setAdapter(adapter);
        refreshList(false);
        initAdapterClick();
    }

    protected CanRVAdapter<VCRecordModel> getAdapter(RecyclerView recycler) {
        if (!mIsGridType) {
            return new MineHistoryListVideoAdapter(recycler);
        } else {
            return new MineHistoryGridVideoAdapter(recycler);
        }
    }

    /**
     * 获取本地
     *
     * @param isRefresh 刷新网络
     */
    protected void getLocalList(boolean isRefresh) {
        // True means a network sync through CollectionSync; no local read happens on this path.
        if (isRefresh) {
            CollectionSync.getNetReadVideo(this);
        } else {
            ThreadPool.getInstance().submit(new Job<List<VCRecordModel>>() {
                @Override
                public List<VCRecordModel> run() {
                    // Keeps records with a non-null comicId, sorted by recordTime descending and
                    // limited to Utils.getLimitCollection() rows.
                    return DBHelper.getInstance(false, VCRecordModel.class).is(false, VCRecordModel_Table.comicId.isNotNull()).orderBy(VCRecordModel_Table.recordTime, false).limit(Utils.getLimitCollection()).list();
                }
            }, new FutureListener<List<VCRecordModel>>() {
                @Override
                public void onFutureDone(List<VCRecordModel> future) {
                    // The job can finish after the view has been unbound, when the bound fields
                    // are null; returning here avoids touching them.
                    if (canRefreshHeader == null) return;
                    canRefreshHeader.putRefreshTime();
                    adapter.setList(future);
                    // The whole list is loaded in one read, so the footer never asks for more.
                    footer.setNoMore(true);
                    // Ends the pull animation when this load was started by a refresh.
                    refresh.refreshComplete();
                    loadingView.setProgress(false, false, "");
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Intents are ignored until the first deferred load has set the recycler tag.
        if (recycler != null && recycler.getTag() != null) {
            if ("ACTION_HISTORY_COLLECTION".equals(intent.getAction())) {
                refreshFirstPage();
                LogUtil.e("ACTION_HISTORY_COLLECTION");
            } else if ("ACTION_HISTORY".equals(intent.getAction())) {
                refreshFirstPage();
            }
            //网络获取失败
            else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(intent.getAction())) {
                // The failure can arrive after the activity has started finishing or the views
                // have been unbound.
                if (context == null || context.isFinishing() || refresh == null) return;
                refresh.refreshComplete();
                //下拉刷新才显示提示
                if (intent.getBooleanExtra("IsRefresh", false)) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction()) && intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 42) {
                recycler.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null tag means this view has not loaded yet; the spinner shows and the load is delayed
        // by 500 ms, after which the tag is set so this runs once per view.
        if (recycler != null && recycler.getTag() == null && isVisibleToUser) {
            loadingView.setProgress(true, false, "");
            loadingView.setVisibility(View.VISIBLE);
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity or view may be gone by the time the
                    // delayed task runs.
                    if (context != null && !context.isFinishing() && recycler != null) {
                        refreshFirstPage();
                        recycler.setTag("");
                    }
                }
            }, 500);
        }
    }

    private void refreshFirstPage() {
        // Before initData the adapter is null, so events arriving that early do nothing.
        if (adapter == null) {
            return;
        }
        getLocalList(false);
    }

    @Override
    public void clear() {
        // A logged-in user is cleared on the server first; otherwise only the database and the
        // adapter are cleared.
        UserBean bean = App.getInstance().getUserBean();
        if (bean != null) {
            clearHistory(bean);
        } else {
            clearLocal();
        }
    }

    private void clearLocal() {
        // Runs the write query with no condition, unlike delLocal, which narrows it to one
        // comicId.
        DBHelper.getInstance(true, VCRecordModel.class).execute();
        if (adapter != null) {
            adapter.clear();
        }
    }

    private void clearHistory(UserBean bean) {
        // A null bound view means the view is gone, so no dialog or request is started.
        if (loadingView == null) {
            return;
        }
        showNoCancelDialog(false, getString(R.string.deleting));
        // The same remove action as delHistoryByNet but without anim_id, so the request names no
        // single record.
        CanOkHttp.getInstance().addHeader("access-token", bean.access_token).add("type", bean.type).add("openid", bean.openid).add("myuid", Utils.getUserId(bean)).add("action", "remove")
                .setTag(context).setCacheType(0).url(Utils.getInterfaceApi("animation_setplaylog")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing())
                    return;
                closeNoCancelDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                // Only status 0 leads to the local clear; a missing or unparsable result counts as
                // a failure.
                if (resultBean != null && resultBean.status == 0) {
                    clearLocal();
                } else {
                    PhoneHelper.getInstance().show(R.string.clear_fail);
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                if (context == null || context.isFinishing())
                    return;

                closeNoCancelDialog();
                // statusCode 2 gets the network error message; every other failure gets
                // clear_fail.
                PhoneHelper.getInstance().show(statusCode == 2 ? R.string.msg_network_error : R.string.clear_fail);
            }
        });
    }

    private void delLocal(VCRecordModel bean) {
        if (loadingView == null) {
            return;
        }
        // Deletes every row with this comicId, not only the record that was long-pressed.
        DBHelper.getInstance(true, VCRecordModel.class).is(false, VCRecordModel_Table.comicId.eq(bean.comicId)).execute();
        // The list is updated only if it still holds the record, for example after a reload while
        // the request was pending.
        if (adapter.getList() != null && adapter.getList().contains(bean)) {
            adapter.removeItem(bean);
            adapter.notifyDataSetChanged();
        }
    }

    public void delHistoryByNet(VCRecordModel bean) {
        if (bean == null)
            return;
        UserBean user = App.getInstance().getUserBean();
        if (user != null) {
            showNoCancelDialog(false, getString(R.string.deleting));
            // anim_id carries the record's comicId as a string so the server removes only that
            // entry.
            CanOkHttp.getInstance().addHeader("access-token", user.access_token).add("type", user.type).add("openid", user.openid).add("myuid", Utils.getUserId(user)).add("action", "remove").add("anim_id", "" + bean.comicId)
                    .setTag(context).setCacheType(0).url(Utils.getInterfaceApi("animation_setplaylog")).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    if (context == null || context.isFinishing())
                        return;
                    closeNoCancelDialog();
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null && resultBean.status == 0) {
                        // The local row is removed only after the server confirms with status 0.
                        delLocal(bean);
                    } else {
                        PhoneHelper.getInstance().show(R.string.delete_fail);
                    }
                }

                @Override
                public void onFailure(int statusCode, int errorCode, String errorMsg) {
                    if (context == null || context.isFinishing())
                        return;
                    closeNoCancelDialog();
                    PhoneHelper.getInstance().show(statusCode == 2 ? R.string.msg_network_error : R.string.delete_fail);
                }
            });
        } else {
            // With no logged-in user the record is deleted locally right away.
            delLocal(bean);
        }
    }

    @Override
    public boolean isHave() {
        // Reads the full matching list of rows with type 0 just to test whether any exist.
        List<VCRecordModel> list = DBHelper.getInstance(false, VCRecordModel.class).is(false, VCRecordModel_Table.type.eq(0)).orderBy(VCRecordModel_Table.recordTime, false).list();
        return list != null && !list.isEmpty();
    }

    public void refreshList(boolean isRefresh) {
        getLocalList(isRefresh);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A pull always goes to the network path.
        refreshList(true);
    }

    @Override
    public void videoUpdate(List<VCRecordModel> list) {
        // The passed list is ignored; the database is read again so the order and limit match
        // getLocalList.
        refreshList(false);
    }
}
