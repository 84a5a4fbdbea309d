/*
 * Shows the offline-download list by merging download records read through DBHelper with the
 * comics currently queued in DownLoadService. initView sets up the list, shows a spinner and binds
 * the service. Once connected, the activity registers a progress listener and calls downingList(),
 * which rebuilds the list in a ThreadPool job and hands it back through onFutureDone to the
 * adapter. Comic start and completion events, and each resume after connection, trigger the same
 * rebuild, while per-chapter events are ignored. The listener and the binding are released in
 * onDestroy.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;
import com.raldazo.icartoon.ui.adapter.MineDownLoadAdapter;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类描述：下载漫画界面
 */
public class DownLoadActivity extends SwipeBackActivity implements FutureListener<Object> {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Rebuilt from scratch on every refresh inside the synchronized job; this same list object is
     * what gets passed to the adapter.
     */
    private List<DownLoadBean> downLoadList;
    private MineDownLoadAdapter adapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);

        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.m_cache);


        recycler.setLayoutManager(new LinearLayoutManagerFix(context));

        // Colour 0 is fully transparent, so the divider only inserts a gap of dimen_1 between
        // rows.
        int size = (int) getResources().getDimension(R.dimen.dimen_1);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context).color(0).size(size).build();

        recycler.addItemDecoration(divider);
        adapter = new MineDownLoadAdapter(this, recycler);

        // The loading view doubles as the empty view and keeps its spinner until the first
        // onFutureDone.
        recycler.setEmptyView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        recycler.setAdapter(adapter);
        // BIND_AUTO_CREATE starts the service if needed; nothing is listed until
        // onServiceConnected runs.
        bindService(new Intent(this, DownLoadService.class), connection, BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to the service's own MyBinder only works while the service runs in this
            // process.
            DownLoadActivity.this.service = ((DownLoadService.MyBinder) service).getService();
            DownLoadActivity.this.service.addOnDownLoadProgressListener(progressListener);

            downingList();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private DownLoadService service;

    private void getLocalList() {
        downLoadList = DBHelper.getInstance(false, DownLoadBean.class).list();

        // A null result becomes an empty list so getDowningList can iterate and addAll without
        // checks; otherwise the database order is reversed for display.
        if (downLoadList == null)
            downLoadList = new ArrayList<>();
        else
            Collections.reverse(downLoadList);
    }

    OnDownLoadProgressListener progressListener = new OnDownLoadProgressListener() {
        @Override
        public void onDownLoadComicComplete(DownLoadService service, String comic_id,
                                            int localStatus) {
            // Only statuses 2 and 3 show a toast; the list is rebuilt whatever the status.
            if (localStatus == 2)
                PhoneHelper.getInstance().show(R.string.down_fail_no_net);
            else if (localStatus == 3)
                PhoneHelper.getInstance().show(R.string.down_fail_no_zone);
            downingList();
        }

        @Override
        public void onDownLoadComicStart(DownLoadService service, String comic_id) {
            downingList();
        }

        @Override
        public void onDownLoadNext(DownLoadService service, String comic_id, DownLoadItemBean bean) {
        }

        @Override
        public void onDownLoadSuccess(DownLoadService service, String comic_id, DownLoadItemBean bean) {
        }

        @Override
        public void onDownLoadFail(DownLoadService service, String comic_id, DownLoadItemBean Bean) {

        }

        @Override
        public void onDownLoadPause(DownLoadService service,
                                    String comic_id, DownLoadItemBean bean) {

        }

        @Override
        public void onDownLoadProgress(DownLoadService service,
                                       DownLoadItemBean bean, int total, int progress) {

        }
    };

    /**
     * 漫画下载列表的整合
     */
    private void downingList() {
        // Runs off the main thread and delivers the finished list to this activity's onFutureDone.
        ThreadPool.getInstance().submit(new Job<Object>() {

            @Override
            public Object run() {
                // Locking on the activity keeps two overlapping jobs from clearing and refilling
                // downLoadList at once, since each service event can submit another job.
                synchronized (DownLoadActivity.this) {
                    getLocalList();
                    getDowningList();
                    return downLoadList;
                }
            }
        }, this);
    }


    @Override
    protected void onDestroy() {
        try {
            // service stays null if the connection never completed, and then there is no listener
            // to remove, but the binding is still released. Catching Throwable lets super.onDestroy() always run.
            if (service != null) {
                service.removeOnDownLoadProgressListener(progressListener);
            }
            unbindService(connection);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Merges the service's queued comics into downLoadList: a comic already present only has its
     * status updated, and a new one gets a fresh entry with count 0. Example: database [A, B]
     * reversed to [B, A], service map {B, C} with current comic C gives B status 2, C a new entry
     * with status 1, and the list [C, B, A].
     */
    private void getDowningList() {

        List<DownLoadBean> tempList = new ArrayList<>();
        if (service != null) {
            Map<String, ComicBean> map = service.getComicNameMap();
            Set<String> comIds = map.keySet();
            String localComicId = service.getCurrentComicId();
            for (String id : comIds) {
                ComicBean c = map.get(id);
                if (c == null)
                    continue;
                DownLoadBean db = new DownLoadBean();
                db.comic_down_count = 0;
                db.comic_id = c.comic_id;
                db.comic_name = c.comic_name;
                // Status 1 marks the comic the service reports as current; every other queued
                // comic gets 2.
                db.status = id.equals(localComicId) ? 1 : 2;
                boolean b = false;
                for (DownLoadBean temp : downLoadList) {
                    if (temp.comic_id.equals(db.comic_id)) {
                        b = true;
                        temp.status = db.status;
                        break;
                    }
                }

                if (!b)
                    tempList.add(db);

            }

        }
        // New entries go to the front, ahead of the database records.
        downLoadList.addAll(0, tempList);

    }

    @Override
    public void onFutureDone(Object t) {
        // Skips the update once the activity is finishing or its views are gone, since the job can
        // outlive the screen.
        if (!(context == null || context.isFinishing())) {
            if (adapter == null || loadingView == null)
                return;
            adapter.setList((List<DownLoadBean>) t);
            loadingView.setProgress(false, false, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first connection service is null and onServiceConnected does the initial
        // load; afterwards, removing before adding keeps this activity from registering the same
        // listener twice.
        if (service != null) {
            service.removeOnDownLoadProgressListener(progressListener);
            service.addOnDownLoadProgressListener(progressListener);
            downingList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
