/*
 * Shows the user's subscribed comics as either a list or a three-column grid, lets the user switch
 * between the two views, and lets them select and delete entries. mIsGridType is read from
 * SetConfigBean and written back on each switch. It decides which adapter, layout manager and
 * spacing decorations are used, and which view-tag key stores the select-all state. Local loads
 * run on the shared ThreadPool and fill the adapter when done. Pull-to-refresh and recharge events
 * hand this activity to CollectionSync.getNetCollection as an OnComicUpdateListener, whose
 * callback reloads the local list. Deletion posts the selected comic ids to the server when a user
 * is logged in, then removes each entry locally.
 */
package com.raldazo.icartoon.ui.shelves;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canadapter.CanSpanSizeLookup;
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
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnComicUpdateListener;
import com.raldazo.icartoon.ui.adapter.MineCollectGridAdapter;
import com.raldazo.icartoon.ui.adapter.MineCollectionListAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreViewSubscribe;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述:我的订阅
 */
public class MySubscriberActivity extends SwipeBackActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, OnComicUpdateListener {


    /**
     * Views are injected by ButterKnife.bind in initView and are null before that call, which is
     * why the async callbacks below test some of them for null before touching the UI.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreViewSubscribe mFooter;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.ll_select_delete)
    LinearLayout mLlSelectDelete;
    @BindView(R.id.tv_delete_or_add)
    TextView mTvDeleteOrAdd;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    /**
     * Replaced on every layout switch by getAdapter; the concrete type is
     * MineCollectionListAdapter or MineCollectGridAdapter, reached through instanceof checks to
     * use their selection methods.
     */
    protected CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> mCollectionAdapter;
    /**
     * Drives getAdapter, getLayoutManager, the spacing decorations and whether tv_tag or tag keys
     * the select-all state, so it must be set before any of those run.
     */
    private boolean mIsGridType;
    /**
     * Flipped on every setShowSelect call rather than assigned; true means the select/delete bar
     * and the complete button are showing.
     */
    private boolean mIsShowSelect;
    /**
     * Built once in initView and kept as fields so collectionShowChange can remove the same
     * instances it added.
     */
    private HorizontalDividerItemDecoration itemGridHead;
    private RecyclerView.ItemDecoration itemGridVer;

    /**
     * 起始Activity
     */
    public static void startActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MySubscriberActivity.class);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and mIsGridType must be read before
        // initRecyclerView, because the adapter and layout manager depend on it.
        setContentView(R.layout.activity_my_subscriber);
        ButterKnife.bind(this);
        mIsGridType = SetConfigBean.isCollectionGrid(context);
        mTvTitle.setText(getString(R.string.my_subscriber));
        // getDimension returns pixels as a float; the cast truncates it, and the same size is used
        // for the horizontal and vertical spacing.
        int decorationSize = (int) getResources().getDimension(R.dimen.dimen_20);
        // Transparent colour means these decorations draw nothing visible and only add space
        // around grid cells.
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).size(decorationSize)
                .newStyle()
                .onlyFirst()
                .build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .newStyle()
                .size(decorationSize)
                .build();
        initRecyclerView();
        // The icon shows the mode a tap would switch to: grid mode shows the list icon and list
        // mode shows the grid icon.
        mIvSwitch.setImageResource(mIsGridType ? R.mipmap.icon_comic_list : R.mipmap.icon_comic_gird);
    }

    private void initRecyclerView() {
        // The adapter is created before the layout manager because the grid layout manager's span
        // lookup is built from mCollectionAdapter.
        mCollectionAdapter = getAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(getLayoutManager());
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // Spacing is added only in grid mode, and the select-all tag is reset to null, meaning
        // "not all selected", under the key that mode uses: tv_tag for grid, tag for list.
        if (mIsGridType) {
            mRecyclerViewEmpty.addItemDecoration(itemGridHead);
            mRecyclerViewEmpty.addItemDecoration(itemGridVer);
            mTvSelectAll.setTag(R.id.tv_tag, null);
        } else {
            mTvSelectAll.setTag(R.id.tag, null);
        }
        mRecyclerViewEmpty.setAdapter(mCollectionAdapter);
        mLoadingView.setMessage(getString(R.string.empty_collect));
        // The loading view doubles as the empty view and shows progress until the first local load
        // calls setProgress(false, ...).
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        // The first load is posted 300 ms later on the RecyclerView's message queue; the fetch
        // itself then runs on the thread pool.
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalList(false);
            }
        }, 300);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Must run after initView has created the adapter; collectionShowChange calls it again
        // because each new adapter starts without a listener.
        setCheckListener();
    }

    /**
     * Both branches mirror the adapter's selection state into the header and differ only in the
     * tag key. For example, in manage mode with 3 items selected and check true, the count reads
     * "3", the label becomes opr_cancel and the tag is set, so the next select-all tap clears the
     * selection. Outside manage mode the count is hidden and the tag reset.
     */
    private void setCheckListener() {
        if (mCollectionAdapter instanceof MineCollectGridAdapter) {
            ((MineCollectGridAdapter) mCollectionAdapter).setOnCheckAllListener(new OnCheckAllListener() {
                @Override
                public void onCheckAll(int selectNum, boolean check, boolean managerBook) {
                    if (managerBook) {
                        mTvSelectNum.setVisibility(View.VISIBLE);
                        mTvSelectNum.setText(String.valueOf(selectNum));
                        if (check) {
                            mTvSelectAll.setText(getString(R.string.opr_cancel));
                            mTvSelectAll.setTag(R.id.tv_tag, "");
                        } else {
                            mTvSelectAll.setTag(R.id.tv_tag, null);
                            mTvSelectAll.setText(getString(R.string.down_select));
                        }
                    } else {
                        mTvSelectAll.setTag(R.id.tv_tag, null);
                        mTvSelectNum.setVisibility(View.INVISIBLE);
                        mTvSelectAll.setText(getString(R.string.down_select));
                    }

                }
            });

        } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {
            ((MineCollectionListAdapter) mCollectionAdapter).setOnCheckAllListener(new OnCheckAllListener() {
                @Override
                public void onCheckAll(int selectNum, boolean check, boolean managerBook) {
                    if (managerBook) {
                        mTvSelectNum.setVisibility(View.VISIBLE);
                        mTvSelectNum.setText(String.valueOf(selectNum));
                        if (check) {
                            mTvSelectAll.setTag(R.id.tag, "");
                            mTvSelectAll.setText(getString(R.string.opr_cancel));
                        } else {
                            mTvSelectAll.setTag(R.id.tag, null);
                            mTvSelectAll.setText(getString(R.string.down_select));
                        }
                    } else {
                        mTvSelectAll.setTag(R.id.tag, null);
                        mTvSelectNum.setVisibility(View.INVISIBLE);
                        mTvSelectAll.setText(getString(R.string.down_select));
                    }

                }
            });
        }
    }

    /**
     * Called after mIsGridType has been flipped: entering grid adds the spacing, entering list
     * removes it. The new adapter starts empty, so refreshList(false) reloads it from the local
     * source.
     */
    public void collectionShowChange() {
        if (mIsGridType) {
            mRecyclerViewEmpty.addItemDecoration(itemGridHead);
            mRecyclerViewEmpty.addItemDecoration(itemGridVer);
        } else {
            mRecyclerViewEmpty.removeItemDecoration(itemGridHead);
            mRecyclerViewEmpty.removeItemDecoration(itemGridVer);
        }
        mCollectionAdapter = getAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(getLayoutManager());
        mRecyclerViewEmpty.setAdapter(mCollectionAdapter);
        setCheckListener();
        refreshList(false);
    }

    /**
     * Fetches the hidden-collection count on the thread pool and shows it as the adapter header
     * only when positive. For example, 5 sets header 5, while 0 or null sets a null header;
     * (int)(long) unboxes and then narrows.
     */
    private void holdHeader() {
        ThreadPool.getInstance().submit(new Job<Long>() {
            @Override
            public Long run() {
                return CollectionSync.getHideCollection();
            }
        }, new FutureListener<Long>() {
            @Override
            public void onFutureDone(Long head) {
                // The adapter can be missing when the result arrives, in which case the count is
                // dropped.
                if (mCollectionAdapter == null) return;
                if (head == null) {
                    head = 0L;
                }
                mCollectionAdapter.setHeader(head > 0 ? (int) (long) head : null);
                mCollectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * List mode uses a plain linear manager. Grid mode uses 3 spans with a cached
     * CanSpanSizeLookup bound to the current adapter, so getAdapter must have run first.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (!mIsGridType) {
            return new LinearLayoutManagerFix(context);
        }
        int count = 3;
        GridLayoutManagerFix manager = new GridLayoutManagerFix(context, count);
        CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(mCollectionAdapter, count);
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        manager.setSpanSizeLookup(spanSizeLookup);

        return manager;
    }

    protected CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> getAdapter(RecyclerView recyclerView) {
        if (!mIsGridType) {
            return new MineCollectionListAdapter(recyclerView);
        }
        return new MineCollectGridAdapter(recyclerView);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_complete, R.id.iv_switch, R.id.tv_select_all, R.id.ll_delete})
    @Override
    public void onClick(View v) {
        // Every tap passes through Utils.noMultiClick before being dispatched.
        Utils.noMultiClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                Utils.finish(MySubscriberActivity.this);
                break;
            case R.id.iv_delete:
                // Manage mode starts only when the adapter has items; the switch icon is hidden
                // while managing, and setShowSelect reveals the select/delete bar.
                if (mCollectionAdapter.getItemCount() > 0) {
                    if (mCollectionAdapter instanceof MineCollectGridAdapter) {
                        ((MineCollectGridAdapter) mCollectionAdapter).setManagerBook(true);
                    } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {
                        ((MineCollectionListAdapter) mCollectionAdapter).setManagerBook(true);
                    }
                    mIvSwitch.setVisibility(View.GONE);
                    mCollectionAdapter.notifyDataSetChanged();
                    setShowSelect();
                }
                break;
            // Leaves manage mode, clears the selection, hides the count and shows the switch
            // again; setShowSelect is called here even without the item-count check made on entry.
            case R.id.tv_complete:
                if (mCollectionAdapter instanceof MineCollectGridAdapter) {
                    ((MineCollectGridAdapter) mCollectionAdapter).setManagerBook(false);
                    ((MineCollectGridAdapter) mCollectionAdapter).clearSelect();
                    mTvSelectNum.setVisibility(View.INVISIBLE);
                } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {
                    ((MineCollectionListAdapter) mCollectionAdapter).setManagerBook(false);
                    ((MineCollectionListAdapter) mCollectionAdapter).clearSelect();
                    mTvSelectNum.setVisibility(View.INVISIBLE);
                }
                mIvSwitch.setVisibility(View.VISIBLE);
                mCollectionAdapter.notifyDataSetChanged();
                setShowSelect();
                break;
            case R.id.tv_select_all:
                // The tag acts as a two-state flag: null means the next tap selects all and sets
                // the tag to "", and a set tag means the next tap clears the selection and resets
                // it to null.
                if (mCollectionAdapter.getItemCount() > 0) {
                    if (mCollectionAdapter instanceof MineCollectGridAdapter) {
                        if (mTvSelectAll.getTag(R.id.tv_tag) == null) {
                            mTvSelectAll.setTag(R.id.tv_tag, "");
                            ((MineCollectGridAdapter) mCollectionAdapter).selectorAll();
                        } else {
                            mTvSelectAll.setTag(R.id.tv_tag, null);
                            ((MineCollectGridAdapter) mCollectionAdapter).clearSelect();
                        }
                    } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {

                        if (mTvSelectAll.getTag(R.id.tag) == null) {
                            mTvSelectAll.setTag(R.id.tag, "");
                            ((MineCollectionListAdapter) mCollectionAdapter).selectorAll();
                        } else {
                            mTvSelectAll.setTag(R.id.tag, null);
                            ((MineCollectionListAdapter) mCollectionAdapter).clearSelect();
                        }
                    }
                }
                break;
            case R.id.ll_delete:
                // noMultiClick runs a second time on this branch. An empty or null selection shows
                // a prompt; otherwise getSelectorAll is called again and its result is passed to
                // delCollectionByNet.
                Utils.noMultiClick(v);
                List<CollectionBean> selectComicSet = null;
                if (mCollectionAdapter instanceof MineCollectGridAdapter) {
                    selectComicSet = ((MineCollectGridAdapter) mCollectionAdapter).getSelectorAll();
                } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {
                    selectComicSet = ((MineCollectionListAdapter) mCollectionAdapter).getSelectorAll();
                }
                if (selectComicSet == null || selectComicSet.size() == 0) {
                    PhoneHelper.getInstance().show(R.string.msg_select_comic_to_delete);
                } else {
                    if (mCollectionAdapter instanceof MineCollectGridAdapter) {
                        delCollectionByNet(((MineCollectGridAdapter) mCollectionAdapter).getSelectorAll());
                    } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {
                        delCollectionByNet(((MineCollectionListAdapter) mCollectionAdapter).getSelectorAll());
                    }

                }

                break;
            case R.id.iv_switch:
                // Flips and persists the mode, updates the icon, then rebuilds the adapter, layout
                // manager and decorations through collectionShowChange.
                mIsGridType = !mIsGridType;
                mIvSwitch.setImageResource(mIsGridType ? R.mipmap.icon_comic_list : R.mipmap.icon_comic_gird);
                SetConfigBean.putCollectionGrid(context, mIsGridType);
                collectionShowChange();
                break;
        }
    }

    private void setShowSelect() {
        // Toggles between manage mode (bar and complete shown, delete icon hidden) and normal mode
        // (the reverse).
        mIsShowSelect = !mIsShowSelect;
        if (mIsShowSelect) {
            mLlSelectDelete.setVisibility(View.VISIBLE);
            mTvComplete.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.GONE);
        } else {
            mLlSelectDelete.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers the activity with EventBus, so onCanBus receives the posted
        // Intents.
        return true;
    }

    /**
     * 获取收藏列表
     * 参数：isFromNet 是否从网络同步
     */
    protected void getLocalList(final boolean isFromNet) {
        // With isFromNet true, this only starts the network sync, passing this activity as
        // listener, and touches no views. Otherwise the list is read on the thread pool and
        // applied when the future completes.
        if (isFromNet) {
            CollectionSync.getNetCollection(this);
        } else {
            ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
                @Override
                public List<CollectionBean> run() {
                    return CollectionSync.getShowCollections();
                }
            }, new FutureListener<List<CollectionBean>>() {
                @Override
                public void onFutureDone(List<CollectionBean> comicBeanList) {
                    // Returns without touching the UI if these views are gone.
                    if (mFooter == null || mCanRefreshHeader == null) return;
                    holdHeader();
                    // The header count is fetched anew on each load. The whole list is set at
                    // once, so the footer is marked as having no more, and a null list counts as 0
                    // subscriptions.
                    mCollectionAdapter.setList(comicBeanList);
                    mFooter.setNoMore(true);
                    mFooter.setSubscribeNum(comicBeanList == null ? 0 : comicBeanList.size());
                    mLoadingView.setProgress(false, false, "");
                    // Ends the pull-to-refresh spinner and the footer's load-more state started by
                    // onRefresh or onLoadMore.
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Both collection actions reload the local list. A recharge success starts a network sync.
        // The fail action only stops the refresh spinner if the activity is still alive. Other
        // actions are ignored.
        if (TextUtils.equals("ACTION_HISTORY_COLLECTION", intent.getAction())) {
            refreshFirstPage();
        } else if (TextUtils.equals("ACTION_COLLECTION", intent.getAction())) {
            refreshFirstPage();
        } else if (TextUtils.equals("RECHARGE_VIP_SUCCESS", intent.getAction())) {
            //充值成功后刷新一下漫画列表
            getLocalList(true);
        } else if (TextUtils.equals("ACTION_HISTORY_COLLECTION_FAIL", intent.getAction())) {
            if (context != null && !context.isFinishing() && mRefresh != null)
                mRefresh.refreshComplete();
        }
    }

    private void refreshFirstPage() {
        // Does nothing until initRecyclerView has created an adapter.
        if (mCollectionAdapter == null) return;
        getLocalList(false);
    }

    private String joinComicIds(List<CollectionBean> collectionBeen) {
        // Joins comic ids with commas and no trailing comma: ids 12, 34 and 56 give "12,34,56",
        // one id gives "12", and an empty list gives "".
        StringBuilder b = new StringBuilder();
        int count = collectionBeen.size();
        for (int i = 0; i < count; i++) {
            b.append(i == (count - 1) ? collectionBeen.get(i).comic_id : collectionBeen.get(i).comic_id + ",");
        }
        return b.toString();
    }

    /**
     * 删除收藏
     *
     * @param collectionBeenList
     */
    public void delCollectionByNet(List<CollectionBean> collectionBeenList) {
        // A null list is ignored. With a logged-in user, a non-cancellable dialog is shown and a
        // "dels" form is posted to setusercollect with cache type 0; without one, entries are
        // removed locally only.
        if (collectionBeenList == null) return;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            showNoCancelDialog(false, getString(R.string.deleting));
            CanOkHttp.getInstance()
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean)).add("comic_id_list", joinComicIds(collectionBeenList))
                    .add("action", "dels").setTag(context)
                    .setCacheType(0).url(Utils.getInterfaceApi("setusercollect"))
                    .post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object response) {
                    // Responses arriving after the activity has finished are dropped; otherwise
                    // the dialog is closed before the status is checked.
                    if (context == null || context.isFinishing()) return;
                    closeNoCancelDialog();
                    mLoadingView.setProgress(false, false, "");
                    // On success, other screens are told through DELETE_COMIC_UPDATE_MENU and each
                    // comic is removed locally; on failure, nothing local changes.
                    if (Utils.getHttpStatus(response)) {
                        EventBus.getDefault().post(new Intent("DELETE_COMIC_UPDATE_MENU"));
                        for (CollectionBean collectionBean : collectionBeenList) {
                            delLocal(collectionBean);
                        }
                    } else {
                        PhoneHelper.getInstance().show(R.string.delete_fail);
                    }
                }

                @Override
                public void onFailure(int i, int i1, String s) {
                    if (context == null || context.isFinishing()) return;
                    closeNoCancelDialog();
                    // When the first argument is 2 the network-error message is shown; any other
                    // value shows the generic delete failure.
                    PhoneHelper.getInstance().show(i == 2 ? R.string.msg_network_error : R.string.delete_fail);
                }
            });
        } else {
            for (CollectionBean collectionBean : collectionBeenList) {
                delLocal(collectionBean);
            }
        }
    }

    private void delLocal(final CollectionBean mCollectBean) {
        // Returns early once the loading view is gone, so no DB or adapter work happens after
        // teardown.
        if (mLoadingView == null) return;
        // Executes a DBHelper operation on CollectionBean rows matching type 1 and this comic_id.
        DBHelper.getInstance(true, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.eq(mCollectBean.comic_id)).execute();
        //去掉tag
        PushUtil.removeTag("comic" + mCollectBean.comic_id);

        // Removes the entry from the adapter and sets the footer count to the remaining size.
        if (mCollectionAdapter.getList() != null) {
            mCollectionAdapter.removeItem(mCollectBean);
            mFooter.setSubscribeNum(mCollectionAdapter.getList().size());
        }
        // Scheduled once per deleted comic, so deleting 3 comics queues 3 runs. Each run, 500 ms
        // later, clears the selection, hides the count and redraws the adapter, unless the
        // activity has finished.
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || mRecyclerViewEmpty == null) return;
                if (mCollectionAdapter instanceof MineCollectGridAdapter) {
                    ((MineCollectGridAdapter) mCollectionAdapter).clearSelect();
                } else if (mCollectionAdapter instanceof MineCollectionListAdapter) {
                    ((MineCollectionListAdapter) mCollectionAdapter).clearSelect();
                }
                mTvSelectNum.setVisibility(View.INVISIBLE);
                mCollectionAdapter.notifyDataSetChanged();
            }
        }, 500);
        mLoadingView.setProgress(false, false, "");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes to the network sync; its spinner is ended by a later local load or
        // by the fail intent.
        refreshList(true);
    }

    @Override
    public void onLoadMore() {
        // Everything is loaded in one pass, so load-more completes immediately without fetching.
        mFooter.loadMoreComplete();
    }

    public void refreshList(boolean isFromNet) {
        getLocalList(isFromNet);
    }

    @Override
    public void comicUpdateListener(List<CollectionBean> oldUpdate, List<CollectionBean> newUpdate) {
        refreshList(false);
    }
}
