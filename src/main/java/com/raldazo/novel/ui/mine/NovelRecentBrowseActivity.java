/*
 * Shows the signed-in user's reading history, fetched from the server page by page, and lets the
 * user open a novel, add it to the bookshelf, delete one record or clear them all. Every delete is
 * applied both to the local NovelReadRecord table and to the server, while the on-screen list
 * lives in records and is kept in step with the adapter. Pull-to-refresh resets page to 0 and
 * replaces the list; load-more waits 300 ms, increments page and appends. Bookcase events arriving
 * on the main thread update the collection flag of matching rows, and on start local records at
 * least 30 days old for the current user are purged.
 */
package com.raldazo.novel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelReadRecordBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelReadRecord;
import com.raldazo.novel.model.db.NovelReadRecord_Table;
import com.raldazo.novel.service.NovelCollectionSync;
import com.raldazo.novel.service.OnNovelCollectionListener;
import com.raldazo.novel.ui.adapter.NovelRecentBrowseAdapter;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.dialog.NovelDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近浏览
 */

public class NovelRecentBrowseActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMoreView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;
    @BindView(R.id.tv_clear_record)
    TextView tvClear;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView mLoadingView;

    private final String TAG = "NovelRecentBrowseActivity";


    private NovelRecentBrowseAdapter novelRecentBrowseAdapter;

    // 本地数据库数据获取范围：30天内
    private long timeLimit;
    /**
     * Records currently shown, in adapter order; click positions index into this list, so it must
     * change together with the adapter.
     */
    private List<NovelReadRecordBean.Record> records = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; page 0 replaces the list while any later page
     * appends to it.
     */
    private int page = 0;
    /**
     * Sent as size and also used to detect the last page: a reply with fewer than 20 records ends
     * load-more.
     */
    private int pageSize  = 20;


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_browse_record);
        ButterKnife.bind(this);
        mRefreshView.setOnRefreshListener(this);
        mLoadMoreView.setLoadMoreListener(this);
        mToolbar.setTextCenter(R.string.navel_recent_view);
        // Progress is shown until the first reply; every exit path of queryRecordsFromServer turns
        // it off.
        mLoadingView.setProgress(true, false, "");


        LinearLayoutManagerFix manager = new LinearLayoutManagerFix(this);
        mContentView.setLayoutManager(manager);

        novelRecentBrowseAdapter = new NovelRecentBrowseAdapter(mContentView);
        // The loading view doubles as the empty view, so it is what appears whenever the list has
        // no rows.
        mContentView.setEmptyView(mLoadingView);
        mLoadMoreView.attachTo(mContentView, false);
        // The footer text is the no-more message, which shows once setNoMore marks the end of
        // paging.
        mLoadMoreView.getTextView().setText(getString(R.string.novel_empty_no_more));
        mContentView.setAdapter(novelRecentBrowseAdapter);
        // Stays hidden until a reply brings at least one record.
        tvClear.setVisibility(View.GONE);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        novelRecentBrowseAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                // position indexes records, which matches adapter order because both are filled
                // together in queryRecordsFromServer.
                NovelReadRecordBean.Record record = records.get(position);
                switch (view.getId()) {
                    case R.id.ll_collection: // 添加书架
                        addToBookshelf(record.lcid);
                        break;

                    case R.id.tv_record_delete: // 删除指定记录
                        // Removes only this novel's record (isAll false) locally and on the
                        // server, then drops it from records and rebinds the adapter with the
                        // shortened list.
                        deleteLocalRecord(record.lcid);
                        deleteLocalRecordInServer(record.lcid, false);
                        records.remove(position);
                        novelRecentBrowseAdapter.setList(records);
                        break;

                    case R.id.root_view: //跳转阅读页面
                        // The detail screen is opened by the record's lcid, the same id used by
                        // the bookshelf and delete calls.
                        NovelDetailActivity.startActivity(NovelRecentBrowseActivity.this,record.lcid);
                        break;
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Thirty days in milliseconds is 2,592,000,000, above the int maximum of 2,147,483,647, so
        // the long literal 30L keeps the product from overflowing. timeLimit is set here, before
        // deleteUselessRecords compares recordTime against it.
        timeLimit = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
        queryRecordsFromServer();
        deleteUselessRecords();
    }

    @Override
    public void onRefresh() {
        LogUtil.log(TAG, "onRefresh start.");

        // Resetting to 0 makes the next reply replace the list instead of appending to it.
        page = 0;
        queryRecordsFromServer();
    }

    @Override
    public void onLoadMore() {
        LogUtil.log(TAG, "onLoadMore start.");

        // After 300 ms the next page is requested, unless the activity has been finished in the
        // meantime.
        RxTimerUtil.getInstance().timer(300L, new RxTimerUtil.IRxNext() {

            @Override
            public void doNext(long number) {
                if (null == context || context.isFinishing()) return;
                page += 1;
                queryRecordsFromServer();
            }
        });
    }

    @OnClick(R.id.tv_clear_record)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_record:
                // With no records shown there is nothing to clear, so no dialog is offered.
                if (CommunityUtils.isEmpty(records)) return;
                Utils.noMultiClick(view);
                showClearDialog();
                break;
        }
    }


    /**
     * 阅读记录获取 - 从服务器更新
     */
    private void queryRecordsFromServer() {
        // Without a signed-in user no request is made, and the progress, refresh and load-more
        // indicators are all stopped so that none keeps spinning.
        NovelUserBean user = NovelUserBean.getUserBean();
        if (user == null) {
            mLoadingView.setProgress(false, false, "");
            mRefreshView.refreshComplete();
            mLoadMoreView.loadMoreComplete();
            return;
        }

        // Posts openid, type, page and size together with the app's shared novel parameters; the
        // request is tagged with this activity's context.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getuserread"))
                .add("openid", user.openid)
                .add("type", user.type)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(pageSize))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // A reply that arrives after the activity is finishing is dropped, so
                        // views are not touched after teardown.
                        if (null == context || context.isFinishing()) return;

                        // The indicators are stopped before the status check, so a failed or
                        // unparsable reply still ends the refresh and the load-more.
                        mLoadingView.setProgress(false, false, "");
                        mRefreshView.refreshComplete();
                        mLoadMoreView.loadMoreComplete();

                        ResultBean result = Utils.getResultBean(object);
                        // A missing result or any status other than 200 leaves the list unchanged.
                        if (result == null || result.status != 200) {
                            // 获取失败 - 暂无处理
                            return ;
                        }

                        NovelReadRecordBean resultBean = null;
                        try {
                            // A parse error is caught and leaves resultBean null, which the check
                            // below treats like an empty reply.
                            resultBean = JSON.parseObject(result.data, NovelReadRecordBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (resultBean == null) {
                            return ;
                        }

                        // 获取是否收藏
                        checkCollectionStatus(resultBean.list);
                        // 更新界面
                        if (page == 0) {
                            // First page: records is cleared and refilled, and then the whole list
                            // is handed to the adapter.
                            records.clear();
                            records.addAll(resultBean.list);
                            novelRecentBrowseAdapter.setList(records);
                        } else {
                            // Later pages are appended to records and to the adapter separately,
                            // which keeps both in the same order.
                            records.addAll(resultBean.list);
                            novelRecentBrowseAdapter.addMoreList(resultBean.list);
                        }
                        tvClear.setVisibility(CommunityUtils.isEmpty(records) ? View.GONE : View.VISIBLE);

                        // Paging ends when a page comes back empty or short; with pageSize 20, a
                        // reply of 13 records marks no more, while exactly 20 allows another
                        // request.
                        mLoadMoreView.setNoMore(CommunityUtils.isEmpty(resultBean.list) || resultBean.list.size() < pageSize);
                    }

                    @Override
                    public void onFailure(int statusCode, int error_Code, String msg) {
                        if (null == context || context.isFinishing()) return;

                        // 网络请求失败
                        mLoadingView.setProgress(false, false, "");
                        mLoadMoreView.loadMoreComplete();
                        mRefreshView.refreshComplete();
                        // On a network failure paging is marked finished until a later successful
                        // reply recomputes it.
                        mLoadMoreView.setNoMore(true);
                    }
                });
    }

    /**
     * 删除本地指定历史记录
     *
     * @param novelId
     */
    private void deleteLocalRecord(int novelId) {
        LogUtil.log(TAG, "deleteLocalRecord start.");
        // Deletes every local row whose novelId matches, with no filter on the user.
        DBHelper.getInstance(true, NovelReadRecord.class).is(false, NovelReadRecord_Table.novelId.eq(novelId)).execute();
    }

    // 从服务器删除
    private void deleteLocalRecordInServer(int novelId, boolean isAll) {
        LogUtil.log(TAG, "deleteLocalRecordInServer start.");

        NovelUserBean user = NovelUserBean.getUserBean();
        if (user == null) {
            return;
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // novel_id is sent only for a single-record delete; a clear-all request omits it, so the
        // novelId argument has no effect when isAll is true.
        if (!isAll) {
            canOkHttp.add("novel_id", String.valueOf(novelId));
        }

        canOkHttp.url(NovelUtils.getInterfaceApi("deluserread"))
                .add("openid", user.openid)
                .add("type", user.type)
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2).setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (null == context || context.isFinishing()) return;

                        ResultBean result = Utils.getResultBean(object);
                        // A failed or non-200 reply is not reported, and the local deletion
                        // already made is not undone.
                        if (result == null || result.status != 200) {
                            // TODO - 暂不处理该情况
                            return ;
                        }
                    }

                    // Network failures are ignored.
                    @Override
                    public void onFailure(int statusCode, int error_Code, String msg) {
                    }
                });
    }

    /**
     * 删除无用的本地历史记录，保存最近30天的记录。
     */
    private void deleteUselessRecords() {
        LogUtil.log(TAG, "deleteUselessRecords start.");
        NovelUserBean user = NovelUserBean.getUserBean();
        // A signed-out user maps to Uid 0, so the purge then targets rows stored under 0.
        int uid = user != null ? user.Uid : 0;
        // Removes rows for this Uid whose recordTime is at or before timeLimit, that is, rows last
        // read 30 or more days ago.
        DBHelper.getInstance(true, NovelReadRecord.class).is(false, NovelReadRecord_Table.recordTime.lessThanOrEq(timeLimit)).is(false, NovelReadRecord_Table.Uid.eq(uid)).execute();
    }

    /**
     * 清除本地阅读历史记录
     */
    private void clearLocalRecords() {
        LogUtil.log(TAG, "clearLocalRecords start.");
        NovelUserBean user = NovelUserBean.getUserBean();
        int uid = user != null ? user.Uid : 0;
        // Deletes every local row for the current Uid, or for Uid 0 when no one is signed in.
        DBHelper.getInstance(true, NovelReadRecord.class).is(false, NovelReadRecord_Table.Uid.eq(uid)).execute();
        // The adapter's rows are removed before records is cleared, because removeList is given
        // that same list.
        novelRecentBrowseAdapter.removeList(records);
        records.clear();
        tvClear.setVisibility(View.GONE);

        // Back to the first page, so the next refresh or load starts from page 0.
        page = 0;
    }

    /**
     * 判断是否已加入书架
     */
    private void checkCollectionStatus(List<NovelReadRecordBean.Record> records) {
        LogUtil.log(TAG, "checkCollectionStatus start.");
        // A null or empty list is left untouched.
        if (CommunityUtils.isEmpty(records)) {
            return;
        }

        for (NovelReadRecordBean.Record record : records) {
            // The flag comes from the local collection sync state and is set before the records
            // reach the adapter.
            record.statusCollection = NovelCollectionSync.isNovelColletedById(record.lcid);
        }
    }

    private void addToBookshelf(int novelId) {
        // Non-positive ids and novels that are already collected are skipped without a request.
        if (novelId <= 0) {
            return;
        }

        if (NovelCollectionSync.isNovelColletedById(novelId)) {
            return;
        }

        // The row's statusCollection is not changed here; it changes only when a bookcase event
        // reaches onCanBus. Success shows a toast, and failure is silent.
        NovelCollectionSync.addToBookCase(String.valueOf(novelId), true, new OnNovelCollectionListener() {
            @Override
            public void onSuccess() {
                if (null == context || context.isFinishing()) return;

                PhoneHelper.getInstance().show(R.string.novel_detail_do_collect_success);
            }

            @Override
            public void onFail(int errcode, String msg) {

            }
        });

    }

    private void showClearDialog() {
        new NovelDialog.Builder(context)
                .setMessage(R.string.navel_browse_record_clear1)
                .setSubMessage(R.string.navel_browse_record_clear2)
                .setNegativeButton(R.string.novel_search_cancel, true, null)
                .setPositiveButton(R.string.novel_search_yes, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] check) {
                        // Local rows and the on-screen list are cleared at once, and then one
                        // server request deletes all records; the 0 id is not sent.
                        clearLocalRecords();
                        deleteLocalRecordInServer(0, true);
                    }
                }).show();
    }

    /**
     * Runs on the main thread, so the list and the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored, and other actions fall through the switch.
        if (action == null) {
            return;
        }

        switch (action) {
            case "NOVEL_EVENT_ADD_BOOKCASE":  // 添加小说至书架
                handleCollectionAync(true, intent.getStringExtra("intent_id"));
                break;

            case "NOVEL_EVENT_DELETE_BOOKCASE":  // 删除指定小说
                handleCollectionAync(false, intent.getStringExtra("intent_id"));
                break;
        }
    }

    private void handleCollectionAync(boolean isAdd, String novelSid) {
        // Empty or non-numeric ids are ignored, which also keeps Integer.valueOf below from
        // throwing.
        if (TextUtils.isEmpty(novelSid) || !Utils.isNumeric(novelSid)) { // 增加数字判断，排除无效小说ID
            return;
        }
        // 刷新列表
        int novelId = Integer.valueOf(novelSid);
        // Every record with this lcid is updated, so duplicate entries stay consistent.
        for (NovelReadRecordBean.Record record : records) {
            if (novelId == record.lcid) {
                record.statusCollection = isAdd;
            }
        }
        // The whole list is redrawn because the changed positions are not tracked.
        novelRecentBrowseAdapter.notifyDataSetChanged();
    }

}
