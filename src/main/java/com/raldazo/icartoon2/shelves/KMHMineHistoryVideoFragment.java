/*
 * Shows the logged-in user's animation watch history from local database records, as a list or a
 * three-column grid. Nothing loads until the fragment first becomes visible: setUserVisibleHint
 * posts a delayed refreshFirstPage, which queries the database on a pool thread and hands the rows
 * to the adapter. The recycler's tag is then set, which also lets the event-bus handler react.
 * Pull-to-refresh instead passes this fragment to CollectionSync.getNetReadVideo as the
 * record-update listener, and videoUpdate reloads from the database. When a user is logged in,
 * deletes and clears go to the server first and touch local rows only after a response with status
 * 0.
 */
package com.raldazo.icartoon2.shelves;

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
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnVideoRecordUpdateListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineHistoryListVideoAdapter;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.model.db.VCRecordModel_Table;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KMHMineHistoryVideoFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, OnVideoRecordUpdateListener {
    @BindView(R.id.can_content_view)
    protected RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    protected LoadMoreView footer;
    @BindView(R.id.refresh)
    protected CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    protected ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    protected ProgressRefreshView canRefreshHeader;
    /**
     * Replaced by collectionShowChange, so the item listener must be set again through
     * initAdapterClick after each swap.
     */
    protected CanRVAdapter<VCRecordModel> adapter;
    /**
     * Both decorations are built once in initData and reused, so removeItemDecoration in
     * collectionShowChange can find the same instances it added.
     */
    private RecyclerView.ItemDecoration itemGridHead;
    private RecyclerView.ItemDecoration itemGridVer;
    /**
     * Chooses grid or list; getLayoutManager and the decoration setup in initData both read it.
     */
    private boolean mIsGridType;

    public static KMHMineHistoryVideoFragment newInstance() {
        return new KMHMineHistoryVideoFragment();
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
            public void onUp() {

            }

            @Override
            public void onReset() {
                canRefreshHeader.onReset();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = getAdapter(recycler);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        recycler.setLayoutManager(getLayoutManager());
        recycler.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        recycler.setEmptyView(loadingView);
        // onLoadMore does nothing and every load ends with setNoMore(true), so the footer never
        // fetches another page.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        // 90dp of bottom padding keeps the footer clear of whatever overlaps the bottom of the
        // screen.
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90));

        // Key under which the header keeps its last refresh time; putRefreshTime below and after
        // each load updates it.
        canRefreshHeader.setTimeId("MineHistoryFragment");
        final int dimenSize = (int) getResources().getDimension(R.dimen.dimen_20);
        // Transparent decorations of dimen_20 act as spacing between grid cells and are added only
        // in grid mode.
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().onlyFirst().size(dimenSize).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(dimenSize).build();
        if (mIsGridType) {
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        initAdapterClick();
        canRefreshHeader.putRefreshTime();
    }

    private void initAdapterClick() {
        // Refreshes the views before the listener is set, since this also runs right after a new
        // adapter is installed.
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public boolean onItemChildLongClick(View view, final int position) {
                final VCRecordModel bean = adapter.getItem(position);
                if (bean != null) {
                    new CustomDialog.Builder(context).setTitle(R.string.opr_delete).setMessage(getString(R.string.kmh_delete_some, bean.comicName)).setMessageTextBold(true).
                            setNegativeButton(R.string.opr_cancel, true, null).setNegativeButtonTextColor(context.getResources().getColor(R.color.colorBlack3)).setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                            delHistoryByNet(bean);

                        }
                    }).setPositiveButtonTextBold(true).show();
                }


                return true;
            }
        });
    }

    /**
     * A linear layout for list mode, or a grid of 3 columns per row when mIsGridType is set.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager = null;
        if (!mIsGridType) {
            layoutManager = new LinearLayoutManagerFix(context);
        } else {
            layoutManager = new GridLayoutManagerFix(context, 3);
        }
        return layoutManager;
    }

    /**
     * Each call builds a new adapter, so callers must install it on the recycler themselves.
     */
    protected CanRVAdapter<VCRecordModel> getAdapter(RecyclerView recycler) {
        return new KMHMineHistoryListVideoAdapter(recycler);
    }

    /**
     * With isNet true the database is not read here at all; this fragment goes to CollectionSync
     * as the OnVideoRecordUpdateListener and videoUpdate reloads later. With false, the rows are
     * read on a pool thread.
     */
    protected void getLocalList(boolean isNet) {
        if (isNet) {
            CollectionSync.getNetReadVideo(this);
            return;
        }
        ThreadPool.getInstance().submit(new Job<List>() {
            @Override
            public List run() {
                // Runs on a pool thread. Rows are matched against the current user's Uid and a
                // condition on comicId, ordered newest recordTime first, and capped at
                // Utils.getLimitCollection(). Without a logged-in user no row matches.
                final UserBean userBean = App.getInstance().getUserBean();
                // No user, no query: the adapter receives an empty list and the empty view shows.
                if (userBean == null) {
                    return new ArrayList<VCRecordModel>();
                }
                return DBHelper.getInstance(false, VCRecordModel.class).is(false, VCRecordModel_Table.Uid.eq(userBean.Uid)).is(false, VCRecordModel_Table.comicId.isNotNull())
                        .orderBy(VCRecordModel_Table.recordTime, false).limit(Utils.getLimitCollection()).list();
            }
        }, new FutureListener<List>() {
            @Override
            public void onFutureDone(final List list) {
                // A null header means the view bindings were cleared, so a result that arrives
                // after the view is gone is dropped.
                if (canRefreshHeader == null) {
                    return;
                }

                canRefreshHeader.putRefreshTime();
                adapter.setList(list);
                // The whole history comes from one query capped by Utils.getLimitCollection(), so
                // there is never a further page.
                footer.setNoMore(true);
                // Ends the refresh animation too when a pull-to-refresh led here through
                // videoUpdate.
                refresh.refreshComplete();
                loadingView.setProgress(false, false, "");
            }
        });
    }

    /**
     * 事件监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // The tag stays null until the first delayed load has run, so events before then are
        // ignored.
        if (recycler == null || recycler.getTag() == null) {
            return;
        }

        if ("ACTION_HISTORY_COLLECTION".equals(intent.getAction())) {
            refreshFirstPage();
            LogUtil.e("ACTION_HISTORY_COLLECTION");
        } else if ("ACTION_HISTORY".equals(intent.getAction())) {
            refreshFirstPage();
        } else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(intent.getAction())) {
            // A failed sync only stops the refresh spinner; the network-error toast appears only
            // when the IsRefresh extra is true.
            if (context == null || context.isFinishing() || refresh == null) {
                return;
            }

            refresh.refreshComplete();

            if (intent.getBooleanExtra("IsRefresh", false)) {
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction()) && intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 42L) {
            recycler.smoothScrollToPosition(0);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null tag means the first load has not happened, so this block runs once, on the first
        // time the fragment is shown.
        if (recycler != null && recycler.getTag() == null && isVisibleToUser) {
            loadingView.setProgress(true, false, "");
            loadingView.setVisibility(View.VISIBLE);

            // 首次可见时延时加载首屏数据
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the 500 ms delay the activity may have finished or the view may be
                    // gone, so the load is skipped.
                    if (context == null || context.isFinishing() || recycler == null) {
                        return;
                    }

                    refreshFirstPage();
                    // Setting any tag marks the first load as done and stops later visibility
                    // changes from reloading.
                    recycler.setTag("");
                }
            }, 500);
        }
    }

    /**
     * 刷新首屏数据
     */
    private void refreshFirstPage() {
        // Before initData has run there is no adapter to fill.
        if (adapter == null) {
            return;
        }

        getLocalList(false);
    }

    @Override
    public void clear() {
        // Logged-in users clear through the server first, while anonymous users only lose their
        // local rows.
        final UserBean userBean = App.getInstance().getUserBean();

        if (userBean != null) {
            clearHistory(userBean);
        } else {
            clearLocal();
        }
    }

    /**
     * 清空本地记录
     */
    private void clearLocal() {
        // No condition is attached here, unlike the comicId filter in delLocal.
        DBHelper.getInstance(true, VCRecordModel.class).execute();
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * 清空网络记录
     */
    private void clearHistory(final UserBean userBean) {
        // A null loadingView means the views are unbound, so no request is sent.
        if (loadingView == null) {
            return;
        }

        showNoCancelDialog(false, getString(R.string.deleting));
        // Same request as a single delete but without anim_ids.
        CanOkHttp.getInstance().addHeader("access-token", userBean.access_token).add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("action", "remove").setTag(context).setCacheType(0).url(Utils.getInterfaceApi("animation_setplaylog")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // When the activity is finishing the response is ignored and the dialog is not
                // closed.
                if (context == null || context.isFinishing()) {
                    return;
                }

                closeNoCancelDialog();

                ResultBean resultBean = Utils.getResultBean(response);
                // Local rows are cleared only after the server reports status 0, so a failed
                // request leaves both copies intact.
                if (resultBean != null && resultBean.status == 0) {
                    clearLocal();
                } else {
                    PhoneHelper.getInstance().show(R.string.clear_fail);
                }
            }

            @Override
            public void onFailure(int type, int errorCode, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                closeNoCancelDialog();

                // Failure type 2 shows the network-error message; any other type shows the
                // clear-failed message.
                PhoneHelper.getInstance().show(type == 2 ? R.string.msg_network_error : R.string.clear_fail);
            }
        });
    }

    /**
     * Every row with the bean's comicId is deleted, with no Uid condition, then the item is
     * dropped from the adapter if it is still listed.
     */
    private void delLocal(final VCRecordModel bean) {
        if (loadingView == null) {
            return;
        }
        DBHelper.getInstance(true, VCRecordModel.class).is(false, VCRecordModel_Table.comicId.eq(bean.comicId)).execute();
        // The adapter may already hold a newer list without this object, so removal is skipped in
        // that case.
        if (adapter.getList() != null && adapter.getList().contains(bean)) {
            adapter.removeItem(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 网络删除
     */
    public void delHistoryByNet(final VCRecordModel bean) {

        if (bean == null) {
            return;
        }

        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            showNoCancelDialog(false, getString(R.string.deleting));
            // The request carries the record's comicId as anim_ids, and the local row is removed
            // only after a response with status 0.
            CanOkHttp.getInstance().addHeader("access-token", userBean.access_token).add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                    .add("action", "remove").add("anim_ids", "" + bean.comicId).setTag(context).setCacheType(0).url(Utils.getInterfaceApi("animation_setplaylog"))
                    .post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }

                    closeNoCancelDialog();

                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null && resultBean.status == 0) {
                        delLocal(bean);
                    } else {
                        PhoneHelper.getInstance().show(R.string.delete_fail);
                    }
                }

                @Override
                public void onFailure(int type, int errorCode, String msg) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }

                    closeNoCancelDialog();

                    PhoneHelper.getInstance().show(type == 2 ? R.string.msg_network_error : R.string.delete_fail);
                }
            });
        } else{
            // Without a user there is no server copy, so only the local row goes.
            delLocal(bean);
        }

    }

    @Override
    public boolean isHave() {
        // Matches rows by type 0 regardless of user, unlike getLocalList's Uid filter, so its
        // answer can differ from what the list shows.
        List list = DBHelper.getInstance(false, VCRecordModel.class).is(false, VCRecordModel_Table.type.eq(Integer.valueOf(0)))
                .orderBy(VCRecordModel_Table.recordTime, false).list();
        return list != null && !list.isEmpty();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void collectionShowChange(boolean isGridType) {
        // Switching mode replaces the layout manager, adds or removes the grid spacing, installs a
        // new adapter, reloads from the database and sets the item listener again.
        mIsGridType = isGridType;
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

    /**
     * Left empty: the footer is always set to no-more after a load.
     */
    @Override
    public void onLoadMore() {

    }

    public void refreshList(boolean isFirst) {
        getLocalList(isFirst);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the network path; the spinner stops after videoUpdate reloads, or
        // on an ACTION_HISTORY_COLLECTION_FAIL event.
        refreshList(true);
    }

    @Override
    public void videoUpdate(List<VCRecordModel> videoRecordList) {
        // The passed list is ignored; the records are reread from the database so that the Uid
        // filter, order and limit apply.
        refreshList(false);
    }


}
