/*
 * Shows the per-chapter download rows for one comic and lets the user start, pause, open or delete
 * them. initView reads the comic from intent extras and binds DownLoadService. onServiceConnected
 * registers progressListener and calls downingList, which fetches the comic info over HTTP, may
 * fetch extra chapters, and then runs getDownLoadList on a ThreadPool job whose result reaches
 * onFutureDone and fills the adapter. Service callbacks update rows through each item's
 * loadListener or through a throttled full redraw. In manager mode the bottom buttons edit
 * selectSet and delete the chosen chapters from the database and disk; otherwise they start or
 * pause every chapter according to downType.
 */
package com.raldazo.icartoon2.shelves;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SupportChapterBean;
import com.raldazo.icartoon.model.SupportChapterResponseBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.OnDownLoadListener;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHDownLoadingAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements FutureListener so that each getDownLoadList job submitted with this activity as its
 * listener delivers the merged row list to onFutureDone.
 */
public class KMHDownLoadingActivity extends SwipeBackActivity implements FutureListener<List<DownLoadItemBean>> {

    /**
     * The view fields below are injected by ButterKnife.bind in initView, so they can only be used
     * after that call.
     */
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    /**
     * btnLeft and btnRight are labels that refreshTextView rewrites for each mode; the taps
     * themselves are handled on fl_start and fl_stop in click.
     */
    @BindView(R.id.btn_start)
    TextView btnLeft;
    @BindView(R.id.btn_stop)
    TextView btnRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_bottom)
    FrameLayout llBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_chapter_count)
    TextView tvChapterCount;
    @BindView(R.id.tv_download_size)
    TextView tvDownloadSize;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Receives selectSet in initView and is set to null in onDestroy, which is why later callbacks
     * check it for null before use.
     */
    private KMHDownLoadingAdapter adapter;

    private Set<String> selectSet;             //已选择项
    private boolean isSelectAll;                 //全选
    /**
     * Last list returned by getDownLoadList, stored in onFutureDone when it is handed to the
     * adapter.
     */
    private List<DownLoadItemBean> allList;

    /**
     * Written by getDownLoadList, onDownLoadComicComplete, the pause-all branch of click and
     * startDownComic; read by refreshTextView and by the non-manager fl_stop branch.
     */
    private int downType;                      //下载类型   0 全部开始  1 全部暂停  2 空或完成

    /**
     * comicId keys the database queries, the service tag lookup and the "detail_" cache entry. It
     * starts as an empty string so the equals checks in progressListener cannot throw, and those
     * callbacks ignore every event while it is empty.
     */
    private String comicId = "", comicName = "";
    /**
     * Comes from the intent extra, then from DownCacheUtils or the ACache entry in downingList,
     * and is finally replaced by the parsed network response.
     */
    private ComicBean comicBean;
    /**
     * Seeded from the stored DownLoadBean in getDownLoadList, recomputed from finished rows in
     * refreshTextView, and raised by onDownLoadSuccess.
     */
    private long downLoadSize = 0;              //缓存大小
    private int selectCount;                     //选择数量
    private boolean isFromDetail;             //从详情跳转过来的
    /**
     * Maps chapter_topic_id to its chapter object. getDownLoadList replaces it on every rebuild,
     * and isBuyChapter marks the purchased entries with isRecharge.
     */
    private Map<String, ChapterListItemBean> itemMap = new ArrayMap<>();
    /**
     * Null until onServiceConnected runs; most callers check it for null before use.
     */
    private DownLoadService service;
    /**
     * Chapter ids parsed from the purchased-chapters response. They are applied to itemMap at once
     * and applied again by getDownLoadList, because each rebuild replaces itemMap with new chapter
     * objects.
     */
    private List<String> mBuyChapterIdList;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_downloading);
        // Must run before any bound view below is touched, or those fields are still null.
        ButterKnife.bind(this);

        // Created before the adapter so that setSelectSet receives a non-null set that the item
        // listener and dealWithChecked then edit.
        selectSet = new HashSet<>();
        setToolbar(this.toolBar);
        toolBar.setTextCenter(R.string.opr_download);

        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(App.getInstance().getResources().getColor(R.color.colorLine)).showLastDivider()
                .size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        adapter = new KMHDownLoadingAdapter(recycler);
        adapter.setSelectSet(selectSet);

        // The loading view serves as the empty view and shows progress until onFutureDone calls
        // setProgress(false, ...).
        recycler.setEmptyView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        recycler.setAdapter(adapter);

        Intent intent = getIntent();
        // intent_bean takes precedence; intent_id and intent_title are read only when no bean was
        // passed.
        if (intent.hasExtra("intent_bean")) {
            comicBean = (ComicBean) intent.getSerializableExtra("intent_bean");
        }
        if (intent.hasExtra("intent_goto")) {
            isFromDetail = intent.getBooleanExtra("intent_goto", false);
        }
        // The ascending-order icon marks the title as tappable; the title listener in initListener
        // swaps it when the order is reversed.
        if (comicBean != null) {
            toolBar.setTextCenter(comicBean.comic_name);
            toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_ascending_order, 0);
            toolBar.getTitleTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(6));
            comicName = comicBean.comic_name;
            comicId = comicBean.comic_id;
        } else {
            if (intent.hasExtra("intent_id")) {
                comicId = intent.getStringExtra("intent_id");
            }
            if (intent.hasExtra("intent_title")) {
                comicName = intent.getStringExtra("intent_title");
                toolBar.setTextCenter(comicName);
                toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_ascending_order, 0);
                toolBar.getTitleTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(6));
            }
        }

        // The list is loaded only after the connection succeeds, because downingList is called
        // from onServiceConnected. BIND_AUTO_CREATE creates the service if it is not already
        // running.
        bindService(new Intent(this, DownLoadService.class), connection, Context.BIND_AUTO_CREATE);

        // downType is still 0 at this point, so the bottom-right button reads start-all and is
        // enabled until the real list arrives.
        refreshTextView();

        toolBar.setImageRight(R.mipmap.icon_shelves_batch);
    }


    /**
     * Builds the rows for this comic by merging comicBean.comic_chapter with stored
     * DownLoadItemBean records and the service's live items. It runs on a ThreadPool job and hands
     * its result to onFutureDone. As side effects it replaces itemMap and rebuilds downLoadSize and
     * downType.
     */
    private List<DownLoadItemBean> getDownLoadList() {
        // Used only to log how long the merge took.
        long time = System.currentTimeMillis();

        List<ChapterListItemBean> list = new ArrayList<>();

        // Without comicBean the chapter list stays empty, so the loop below adds nothing and the
        // method returns an empty list even when the database has rows for this comic.
        if (comicBean != null) {
            list.addAll(comicBean.comic_chapter);
            // This runs on a worker thread, so the blank comic_name is written back to the stored
            // record with the synchronous update.
            DownLoadBean downLoadBean = (DownLoadBean) DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).one();
            if (downLoadBean != null) {
                if (TextUtils.isEmpty(downLoadBean.comic_name)) {
                    downLoadBean.comic_name = comicBean.comic_name;
                    DBHelper.updateSynchronousItem(downLoadBean);
                }
                // This stored size is only a first value; refreshTextView overwrites it with the
                // sum of the finished rows.
                downLoadSize = downLoadBean.comic_size;
            }
        }

        // Stored rows for this comic, keyed by their chapter_id in dbMap so each chapter can be
        // matched by either of its two ids.
        List<DownLoadItemBean> downList = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).list();
        List<DownLoadItemBean> newList = new ArrayList<>();
        Map<String, DownLoadItemBean> dbMap = new ArrayMap<>();
        Map<String, DownLoadItemBean> nowMap = new ArrayMap<>();

        if (downList != null && !downList.isEmpty()) {
            for (DownLoadItemBean itemBean : downList) {
                dbMap.put(itemBean.chapter_id, itemBean);
            }
        }

        // array holds the service's live items for this comic, as taken in downingList. Clearing
        // loadListener detaches each one from the row it was bound to before, so progressListener
        // falls back to a full redraw for it.
        if (array != null && array.size() > 0) {
            int size = array.size();
            for (int i = 0; i < size; i++) {
                DownLoadItemBean item = array.valueAt(i);
                item.loadListener = null;
                nowMap.put(item.chapter_id, item);
            }
        }

        int size = list.size();
        DownLoadItemBean itemBean;

        boolean isNeedStart = false;             //是否有暂停的

        // 1 means the service holds at least one live item for this comic; it picks downType 1
        // when nothing is left to start.
        int selectSize = array != null && array.size() > 0 ? 1 : 0;
        Map<String, ChapterListItemBean> newItemMap = new ArrayMap<>();

        // For each chapter, a live service item matched by chapter_topic_id or else chapter_id is
        // preferred, then a stored row matched the same way. A chapter with neither gets no row.
        for (int i = 0; i < size; i++) {

            ChapterListItemBean itemList = list.get(i);
            newItemMap.put(itemList.chapter_topic_id, itemList);
            itemBean = null;

            // The live item is used as it is; only its progress is kept from moving backward.
            if (!nowMap.isEmpty() && (nowMap.containsKey(itemList.chapter_topic_id) || nowMap.containsKey(itemList.chapter_id))) {

                if (nowMap.containsKey(itemList.chapter_topic_id)) {
                    itemBean = nowMap.get(itemList.chapter_topic_id);
                } else {
                    itemBean = nowMap.get(itemList.chapter_id);
                }
                saveMaxProgressPosition(itemBean);
                newList.add(itemBean);
            } else if (!dbMap.isEmpty() && (dbMap.containsKey(itemList.chapter_topic_id) || dbMap.containsKey(itemList.chapter_id))) {
                if (dbMap.containsKey(itemList.chapter_topic_id)) {
                    itemBean = dbMap.get(itemList.chapter_topic_id);
                } else {
                    itemBean = dbMap.get(itemList.chapter_id);
                }

                if (itemBean.status == 4) {
                    itemList.urls = itemBean.urls;
                    itemList.paths = itemBean.paths;
                } else {
                    itemList.urls = "";
                    itemList.paths = "";
                }

                itemBean.itemBean = itemList;
                // The row is re-keyed so that chapter_id holds the topic id and chapter_other_id
                // holds the other id; deleteDownLoadItem therefore deletes by both ids.
                itemBean.chapter_id = itemList.chapter_topic_id;
                itemBean.chapter_other_id = itemList.chapter_id;
                itemBean.chapter_name = itemList.chapter_name;
                itemBean.urls = itemList.urls;
                itemBean.paths = itemList.paths;
                // Counts down from the end: with 10 chapters, index 0 gets 9 and index 9 gets 0.
                itemBean.download_id = size - i - 1;
                itemBean.comic_id = comicId;
                saveMaxProgressPosition(itemBean);
                if (!nowMap.isEmpty() && nowMap.containsKey(itemBean.chapter_id)) {
                    LogUtil.e(itemBean.chapter_name);
                    itemBean = nowMap.get(itemBean.chapter_id);
                    saveMaxProgressPosition(itemBean);
                }
                newList.add(itemBean);
            }

            // Statuses 0, 3 and 5 are the same ones a tap starts in onItemChildClick, so any such
            // row makes start-all available.
            if (itemBean != null && (itemBean.status == 0 || itemBean.status == 5 || itemBean.status == 3)) {
                isNeedStart = true;
            }

        }

        // Purchase marks from an earlier isBuyChapter response are copied onto the new chapter
        // objects, since itemMap is about to be replaced.
        if (null != mBuyChapterIdList && !mBuyChapterIdList.isEmpty()) {
            for (String id : mBuyChapterIdList) {
                if (newItemMap.containsKey(id)) {
                    newItemMap.get(id).isRecharge = true;
                }

            }
        }

        itemMap = newItemMap;
        // Chapters [A, B, C] produce rows [C, B, A]; the last row built, which has download_id 0,
        // ends up first.
        Collections.reverse(newList);

        // Example: every row has status 4 and the service holds no live item, so downType becomes
        // 2 and the bottom-right button is disabled.
        if (isNeedStart) {
            downType = 0;
        } else {
            if (selectSize == 1) {
                downType = 1;
            } else {
                downType = 2;
            }
        }
        LogUtil.e("use time" + (System.currentTimeMillis() - time));
        return newList;
    }

    /**
     * Snapshot from service.getDownListByTag taken in downingList and read by getDownLoadList on
     * the worker thread.
     */
    SparseArray<DownLoadItemBean> array;

    /**
     * Runs when the service connects and again when the detail screen returns with request 102. It
     * refreshes the live snapshot, finds a fallback comicBean, requests the comic info, and leads
     * on success to getObservableSupportChapterList and on failure straight to the list job.
     */
    private void downingList() {
        // When the service is not bound, array keeps whatever snapshot it held before.
        if (service != null) {
            array = service.getDownListByTag(comicId);
        }

        ACache mCache = null;
        // Fallbacks are tried in order: the download cache, then the ACache file stored under
        // "detail_" plus comicId.
        if (comicBean == null) {
            comicBean = DownCacheUtils.getComicBeanFromDownLoad(comicId);
        }

        if (comicBean == null) {
            mCache = Utils.getACache(context);
            File file = null;
            if (mCache != null) {
                file = mCache.file("detail_" + comicId);
            }

            if (file != null && file.exists()) {
                comicBean = (ComicBean) mCache.getAsObject("detail_" + comicId);
            }
        }

        // The request is made even when a cached comicBean exists, and a successful parse replaces
        // it.
        CanOkHttp http = CanOkHttp.getInstance()
                .add("comic_id", comicId);

        UserBean userBean = App.getInstance().getUserBean();
        if (Utils.isNeedVipParam(userBean)) {
            http.add("isvip", "1");
        }
        http.add("from_page", "download");

        http.url(Utils.getInterfaceApi("getcomicinfo_body")).setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {

                        // If the activity is finishing the response is dropped and no list job is
                        // started.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A parse failure keeps the previous comicBean, and the flow still
                        // continues to the extra-chapter request.
                        try {
                            comicBean = JSON.parseObject(response.toString(), ComicBean.class);
                            // The id is set to comicId and the bean is saved under the same
                            // "detail_" key that the fallback above reads, so a later open without
                            // network can reuse it.
                            comicBean.comic_id = comicId;
                            Utils.saveObject("detail_" + comicId, comicBean);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        getObservableSupportChapterList(userBean, comicId);

                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
                            @Override
                            public List<DownLoadItemBean> run() {
                                return getDownLoadList();
                            }
                        }, KMHDownLoadingActivity.this);
                    }

                });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Tapping the title reverses the displayed order. Each item's loadListener is cleared
        // before setList, the same way getDownLoadList clears live items.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adapter != null && adapter.getItemCount() > 0) {

                    List<DownLoadItemBean> list = adapter.getCopyList();
                    for (DownLoadItemBean itemBean : list) {
                        itemBean.loadListener = null;
                    }
                    Collections.reverse(list);
                    adapter.setList(list);
                    // A null tag means the ascending icon is showing; the first tap switches to
                    // the grade_down icon and sets the tag, and the next tap switches back.
                    if (v.getTag() == null) {
                        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_grade_down, 0);
                        v.setTag("");
                    } else {
                        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_ascending_order, 0);
                        v.setTag(null);
                    }
                }
            }
        });

        // The text button leaves manager mode and the image button below enters it; selectSet is
        // not cleared on leaving.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setManager(false);
                toolBar.setImageRight(R.mipmap.icon_shelves_batch);
                refreshTextView();
            }
        });

        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering manager mode restyles tv_right as a cancel label; its padding of 2 dp
                // times 3 gives 6 dp on each side and 2 dp vertically.
                adapter.setManager(true);
                toolBar.setTextRight(getString(R.string.cancel));
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.END | Gravity.CENTER;
                params.rightMargin = PhoneHelper.getInstance().dp2Px(10);
                toolBar.tv_right.setTextSize(14);
                toolBar.tv_right.setLayoutParams(params);
                toolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                int padding = PhoneHelper.getInstance().dp2Px(2);
                toolBar.tv_right.setPadding(padding * 3, padding, padding * 3, padding);
                refreshTextView();
            }
        });

        // The adapter reports the selection count and whether all rows are checked; these values
        // drive the select-all and delete labels in refreshTextView.
        adapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int count, boolean isCheckAll, boolean isReverse) {
                isSelectAll = isCheckAll;
                selectCount = count;
                refreshTextView();
            }

        });

        adapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(View view, int position) {
                // In manager mode a tap toggles the row's chapter_id in selectSet and sets the
                // checkbox directly instead of rebinding the row.
                if (adapter.isManager()) {

                    DownLoadItemBean item = adapter.getItem(position);
                    if (item != null) {
                        boolean wasSelected = selectSet.contains(item.chapter_id);
                        if (wasSelected) {
                            selectSet.remove(item.chapter_id);
                        } else {
                            selectSet.add(item.chapter_id);
                        }

                        CheckBox cb = view.findViewById(R.id.cb);
                        cb.setChecked(!wasSelected);

                    }

                } else {
                    DownLoadItemBean item = adapter.getItem(position);
                    if (item != null) {

                        // Outside manager mode the status picks the action: 0, 3 or 5 starts the
                        // chapter, 1 or 2 stops it, and 4 opens the reader.
                        if (item.status == 0 || item.status == 3 || item.status == 5) {

                            startDownComic(item, null);
                        } else if (item.status == 1 || item.status == 2) {
                            // Progress is pinned to its highest value before stopping so that the
                            // paused row does not show a smaller position.
                            saveMaxProgressPosition(item);
                            stopDownLoad(item);
                        } else if (item.status == 4) {
                            Intent intent = new Intent(context, ReadActivity.class);

                            // The size check runs only while isTooBig is false; if the bean ends
                            // up marked too big it is passed through App.setBigComicBean instead
                            // of the intent, and onDestroy clears that value.
                            if (!comicBean.isTooBig) {
                                Utils.checkDataTooBig(comicBean);
                            }

                            if (comicBean.isTooBig) {
                                App.getInstance().setBigComicBean(comicBean);
                            } else {
                                intent.putExtra("intent_bean", comicBean);
                            }

                            // The downloaded urls, appVersion and downFolder are copied onto the
                            // chapter bean so that the reader receives them with intent_goto.
                            if (!TextUtils.isEmpty(item.urls)) {

                                item.itemBean.urls = item.urls;
                                item.itemBean.appVersion = item.appVersion;
                                item.itemBean.downFolder = item.downFolder;

                            }

                            intent.putExtra("intent_goto", item.itemBean);
                            intent.putExtra("isDownLoad", true);
                            // Uses request code 101, which onActivityResult ignores.
                            Utils.startActivityUpForResult(view, context, intent, 101);
                        }
                    }

                    // Every non-manager tap ends with a full redraw so that the changed status
                    // shows.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Recomputes the chapter count and the cache size from the adapter list, then labels the
     * bottom buttons for the current mode. It is called after mode changes, selection changes,
     * list loads and deletions.
     */
    public void refreshTextView() {

        if (adapter == null) {
            return;
        }

        if (adapter.getList() != null) {
            tvChapterCount.setText(getString(R.string.kmh_download_chapter_count, String.valueOf(adapter.getList().size())));

            // A local counter that hides the field until it is assigned below. Only status 4 rows
            // count: sizes 100, 200 and 300 with only the first and third finished give 400 bytes,
            // which byteToMB then formats.
            int downLoadSize = 0;
            for (DownLoadItemBean bean : adapter.getList()) {
                if (bean.status == 4) {
                    downLoadSize += bean.download_size;
                }
            }
            this.downLoadSize = downLoadSize;
            tvDownloadSize.setText(getString(R.string.kmh_cache_zone, FileHelper.getInstance().byteToMB(this.downLoadSize)));
        }

        if (adapter.isManager()) {
            if (isSelectAll) {
                btnLeft.setText(R.string.cancel_select);
                btnLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_quanxuan_gray, 0, 0, 0);
            } else {
                btnLeft.setText(R.string.select_all);
                btnLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_quanxuan_gray, 0, 0, 0);
            }
            // Delete is enabled only while something is selected; an alpha of 0.4 marks the
            // disabled state.
            if (selectCount > 0) {

                btnRight.setText(getString(R.string.down_delete_btn, selectCount));
                btnRight.setEnabled(true);
                btnRight.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                btnRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_delete_gray, 0, 0, 0);
                btnRight.setAlpha(1);
            } else {
                btnRight.setText(R.string.opr_delete);
                btnRight.setEnabled(false);
                btnRight.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                btnRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_delete_gray, 0, 0, 0);
                btnRight.setAlpha(0.4f);
            }
            // An empty list overrides the labels above and resets isSelectAll, so the next
            // select-all tap selects again instead of deselecting.
            if (adapter.getList() == null || adapter.getList().size() == 0) {
                btnLeft.setText(R.string.select_all);
                btnRight.setText(R.string.opr_delete);
                btnRight.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                btnRight.setEnabled(false);
                btnRight.setAlpha(0.4f);
                isSelectAll = false;
            }
        } else {
            btnRight.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
            // downType 0 shows start-all enabled, 1 shows pause-all, and 2 shows start-all
            // disabled.
            switch (downType) {
                case 0:
                    btnRight.setText(R.string.download_all_start);
                    btnRight.setEnabled(true);
                    btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 1:
                    btnRight.setText(R.string.download_all_pause);
                    btnRight.setEnabled(true);
                    btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 2:
                    btnRight.setText(R.string.download_all_start);
                    btnRight.setEnabled(false);
                    btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
            // Outside manager mode the left button offers more chapters to cache; click either
            // finishes back to the detail screen or opens it.
            btnLeft.setText(R.string.download_cache_more);
            btnLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Passes comicBean along so the service has the comic data for the chapter; it does nothing
     * while the service is unbound.
     */
    public void startDownLoad(DownLoadItemBean item) {
        if (service != null) {
            service.startDown(comicId, comicBean, item);
        }
    }

    /**
     * Stops a single chapter through the service; it does nothing while the service is unbound.
     */
    public void stopDownLoad(DownLoadItemBean item) {
        if (service != null) {
            service.stopItem(comicId, item, false);
        }
    }

    /**
     * On connection the binder yields the service, progressListener is registered and the first
     * load starts. Any error there is only printed, and then the list is never loaded.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {

                DownLoadService.MyBinder binder = (DownLoadService.MyBinder) service;
                KMHDownLoadingActivity.this.service = binder.getService();
                KMHDownLoadingActivity.this.service.addOnDownLoadProgressListener(progressListener);
                downingList();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * One timestamp is shared by every item of this comic, so progress redraws happen at most once
     * per 200 ms in total: two reports 50 ms apart redraw only for the first.
     */
    private long lastProgressTime;
    /**
     * Registered with the service in onServiceConnected and removed in onDestroy. Each callback
     * checks that the event belongs to comicId before touching the UI.
     */
    private OnDownLoadProgressListener progressListener = new OnDownLoadProgressListener() {

        @Override
        public void onDownLoadProgress(final DownLoadService service, DownLoadItemBean item, final int size, int total) {

            try {
                if (item != null && !TextUtils.isEmpty(comicId) && comicId.equals(item.comic_id)) {

                    // A row that has bound its listener is updated directly; otherwise the whole
                    // list is redrawn. Both paths share the same 200 ms throttle.
                    if (item.loadListener != null) {
                        if ((System.currentTimeMillis() - lastProgressTime) > 200) {
                            item.loadListener.onDownLoadProgress(item.loadListener.getHelper(), item, size, total);
                            lastProgressTime = System.currentTimeMillis();
                        }

                    } else {

                        if ((System.currentTimeMillis() - lastProgressTime) > 200) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            lastProgressTime = System.currentTimeMillis();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownLoadSuccess(DownLoadService service, String comicId, DownLoadItemBean item) {

            try {
                // Success is not throttled: the item is marked 4, its row is updated, and its size
                // is added to the shown cache size.
                if (item != null && !TextUtils.isEmpty(KMHDownLoadingActivity.this.comicId) && KMHDownLoadingActivity.this.comicId.equals(item.comic_id)) {
                    item.status = 4;
                    if (item.loadListener != null) {
                        item.loadListener.onDownLoadSuccess(item.loadListener.getHelper(), item);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Adds to the running total; the next refreshTextView recomputes it from the
                    // finished rows.
                    downLoadSize += item.download_size;

                    tvDownloadSize.setText(getString(R.string.kmh_cache_zone, FileHelper.getInstance().byteToMB(downLoadSize)));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onDownLoadFail(DownLoadService service, String comicId, DownLoadItemBean item) {

            try {
                if (item != null && !TextUtils.isEmpty(KMHDownLoadingActivity.this.comicId) && KMHDownLoadingActivity.this.comicId.equals(item.comic_id)) {
                    // A failure is shown the same way as a pause, status 3 and the row's pause
                    // callback, so a failed chapter becomes startable again by tap or by
                    // start-all.
                    item.status = 3;
                    if (item.loadListener != null) {
                        item.loadListener.onDownLoadPause(item.loadListener.getHelper(), item);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownLoadPause(DownLoadService service, String comicId, DownLoadItemBean item) {

            try {
                if (item != null && !TextUtils.isEmpty(KMHDownLoadingActivity.this.comicId) && KMHDownLoadingActivity.this.comicId.equals(item.comic_id)) {
                    // A pause marks the item 3, which the tap handler and start-all both treat as
                    // startable.
                    item.status = 3;
                    if (item.loadListener != null) {
                        item.loadListener.onDownLoadPause(item.loadListener.getHelper(), item);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Throttles onDownLoadNext separately from lastProgressTime.
        private long lastNextTime;

        @Override
        public void onDownLoadNext(DownLoadService service, String comicId, DownLoadItemBean item) {

            try {
                // The redraw only happens when the item has a bound row listener, and at most once
                // per 1000 ms.
                if (item != null && !TextUtils.isEmpty(KMHDownLoadingActivity.this.comicId) && KMHDownLoadingActivity.this.comicId.equals(item.comic_id)) {
                    if (item.loadListener != null) {

                        if ((System.currentTimeMillis() - lastNextTime) >= 1000) {
                            if (item.loadListener != null) {
                                item.loadListener.onDownLoadProgress(item.loadListener.getHelper(), item, 0, 0);
                                lastNextTime = System.currentTimeMillis();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            } catch (Throwable e) {
                e.printStackTrace();
            }


        }

        // When the comic finishes, downType is recomputed from the current rows: 0 if any row has
        // status 0, 3 or 5, otherwise 2. This path never chooses 1.
        @Override
        public void onDownLoadComicComplete(DownLoadService service, String comicId, final int downCount) {

            try {
                if (TextUtils.isEmpty(KMHDownLoadingActivity.this.comicId) || !KMHDownLoadingActivity.this.comicId.equals(comicId)) {
                    return;
                }

                if (adapter != null) {
                    List<DownLoadItemBean> copyList = adapter.getCopyList();
                    boolean isNeedStart = false;
                    for (DownLoadItemBean tempBean : copyList) {
                        if (tempBean != null && (tempBean.status == 0 || tempBean.status == 5 ||
                                tempBean.status == 3)) {
                            isNeedStart = true;
                        }
                    }
                    if (isNeedStart) {

                        downType = 0;
                    } else {

                        downType = 2;
                    }
                }

                refreshTextView();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onDownLoadComicStart(DownLoadService service, String comicId) {
            // A start event for this comic only triggers a redraw.
            if (TextUtils.isEmpty(KMHDownLoadingActivity.this.comicId) || !KMHDownLoadingActivity.this.comicId.equals(comicId)) {
                return;
            }

            if (adapter != null) {

                adapter.notifyDataSetChanged();
            }
        }


    };

    @Override
    protected void onDestroy() {
        // The listener is removed before unbinding, and the temporary delete id that deleteLocal
        // may have set is cleared. Errors are printed so the rest of the teardown still runs.
        try {
            if (service != null) {
                service.removeOnDownLoadProgressListener(progressListener);
                service.setTempDeleteComicId("");
            }
            unbindService(connection);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Clears the large comic bean that the reader tap may have stored, and detaches every row
        // listener's helper before the adapter is dropped.
        App.getInstance().setBigComicBean(null);
        if (adapter != null && adapter.getListeners() != null) {
            for (OnDownLoadListener listener : adapter.getListeners()) {
                if (listener != null) {
                    listener.setHelper(null);
                }
            }
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFutureDone(List<DownLoadItemBean> allList) {

        // The job may finish after the activity has started to close or before views exist; in
        // both cases the result is discarded.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (loadingView == null) {
            return;
        }

        // Purchase info is requested on each load; its response marks entries in the itemMap that
        // the job just built.
        isBuyChapter(App.getInstance().getUserBean());

        // Selection is cleared because the new list may hold different row objects.
        selectSet.clear();
        this.allList = allList;
        adapter.setList(this.allList);
        adapter.setComicBean(comicBean);
        if (comicBean != null) {
            toolBar.setTextCenter(comicBean.comic_name);
        }
        // Stops the loading indicator that initView started.
        loadingView.setProgress(false, false, "");
        refreshTextView();
    }

    /**
     * Redraws the list; if the redraw throws, the error is reported and one more redraw is tried
     * after 500 ms while the activity is still alive.
     */
    public void dealWithCheckResult() {
        try {
            if (recycler != null && adapter != null && adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.reportErr(e);
            if (recycler != null && adapter != null && adapter.getItemCount() > 0) {
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (recycler != null) {

                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.reportErr(e);
                            }
                        }
                    }
                }, 500);
            }

        }
    }

    /**
     * Adds or removes the chapter_id of every given row; since selectSet is a set, adding an id
     * twice has no effect.
     */
    public void dealWithChecked(boolean is, List<DownLoadItemBean> list) {
        if (is) {
            for (DownLoadItemBean data : list) {
                if (!selectSet.contains(data.chapter_id)) {
                    selectSet.add(data.chapter_id);
                }
            }
        } else {
            for (DownLoadItemBean data : list) {
                if (selectSet.contains(data.chapter_id)) {
                    selectSet.remove(data.chapter_id);
                }
            }
        }
    }

    @OnClick({R.id.fl_start, R.id.fl_stop})
    public void click(View view) {
        // Taken once for both buttons; the manager-mode branches work on this copy rather than on
        // the adapter's list.
        List<DownLoadItemBean> copyList = adapter.getCopyList();
        switch (view.getId()) {
            case R.id.fl_start:
                if (adapter.isManager()) {
                    if (copyList == null || copyList.isEmpty()) {
                        return;
                    }
                    LogUtil.e("onCheckedChanged");
                    // Select-all in manager mode: when all rows are selected this deselects them,
                    // otherwise it selects every row.
                    dealWithChecked(!isSelectAll, copyList);
                    dealWithCheckResult();

                } else {

                    // When opened from the detail screen the activity simply finishes; otherwise
                    // it opens the detail screen with request 102, whose result makes
                    // onActivityResult run downingList again.
                    if (isFromDetail) {
                        Utils.finish(this);
                    } else {
                        if (comicBean != null) {
                            Utils.startDetailActivity(view, context, comicId, comicBean.comic_name, false, "true", false, 0, 102, "download");
                        }
                    }
                }
                break;
            case R.id.fl_stop:
                if (adapter.isManager()) {

                    // Collects the selected rows; itemBean ends as the last selected row with
                    // status 1 and errorItem as the first with status 2.
                    List<DownLoadItemBean> startList = new ArrayList<>();
                    DownLoadItemBean itemBean = null;
                    DownLoadItemBean errorItem = null;
                    for (DownLoadItemBean bean : copyList) {
                        if (isSelected(bean)) {
                            if (bean.status == 1) {
                                itemBean = bean;
                            }
                            if (errorItem == null && bean.status == 2) {
                                errorItem = bean;
                            }
                            startList.add(bean);
                        }
                    }
                    // With nothing selected no dialog is shown.
                    if (startList.isEmpty()) {
                        return;
                    }
                    DownLoadItemBean item = null;
                    if (itemBean != null) {
                        item = itemBean;
                    } else if (errorItem != null) {
                        item = errorItem;
                    }
                    if (item != null) {
                        new CustomDialog.Builder(context).setMessage(R.string.kmh_msg_delete_chapter).setMessageTextBold(true).
                                setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] checked) {
                                        // isSelectAll is read when the delete button in the dialog
                                        // is pressed.
                                        deleteLocal(startList, isSelectAll);
                                    }
                                }).setPositiveButtonTextBold(true)
                                .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] checked) {

                                    }
                                }).setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                                .show();
                    } else {

                        new CustomDialog.Builder(context).setMessage(R.string.kmh_msg_delete_chapter).setMessageTextBold(true).
                                setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] checked) {
                                        deleteLocal(startList, isSelectAll);
                                    }
                                })
                                .setPositiveButtonTextBold(true)
                                .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] checked) {

                                    }
                                })
                                .setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                                .show();

                    }


                } else {
                    // Outside manager mode, 0 starts every startable row and 1 pauses active ones;
                    // 2 has no case because the button is disabled then.
                    switch (downType) {
                        case 0:
                            if (copyList == null || copyList.isEmpty()) {
                                return;
                            }

                            List<DownLoadItemBean> startList = new ArrayList<>();
                            for (DownLoadItemBean bean : copyList) {

                                // Rows with status 1, 2 or 4 are skipped: rows with statuses [0,
                                // 1, 4, 3] give a start list of the first and last row.
                                if (!(bean.status == 1 || bean.status == 2 ||
                                        bean.status == 4)) {
                                    startList.add(bean);
                                }
                            }

                            LogUtil.e("  startList  " + startList.size());
                            if (startList.isEmpty()) {
                                PhoneHelper.getInstance().show(R.string.down_selected_down);
                            } else {
                                startDownComic(null, startList);
                            }

                            break;
                        case 1:                                //全部暂停

                            if (copyList == null || copyList.isEmpty()) {
                                return;
                            }

                            List<DownLoadItemBean> stopList = new ArrayList<>();
                            for (DownLoadItemBean bean : copyList) {

                                // Rows at status 1 or 2 are set to 3 locally before stopComic so
                                // the list shows them paused at once; downType then switches to 0
                                // for start-all.
                                saveMaxProgressPosition(bean);
                                if (bean.status == 1 || bean.status == 2) {

                                    bean.status = 3;
                                    stopList.add(bean);
                                }
                            }
                            LogUtil.e("  stopList  " + stopList.size());
                            if (stopList.isEmpty()) {

                                PhoneHelper.getInstance().show(R.string.down_selected_pause);
                            } else {

                                service.stopComic(stopList, comicId, false);
                                adapter.notifyDataSetChanged();
                                downType = 0;
                                refreshTextView();
                            }

                            break;

                    }

                }
                break;

        }
    }

    /**
     * Shows the blocking deleting dialog, stops the selected chapters in the service, then deletes
     * their rows and files on a worker thread and finally updates the adapter on completion.
     */
    private void deleteLocal(final List<DownLoadItemBean> startList, final boolean isSelectAll) {

        showNoCancelDialog(false, getString(R.string.deleting));

        if (startList == null || startList.isEmpty()) {
            return;
        }

        if (service == null) {
            return;
        }

        // When everything is selected the comic id is handed to the service; onDestroy resets it
        // to an empty string.
        if (isSelectAll) {
            service.setTempDeleteComicId(comicId);
        }

        // The service is told to stop these chapters before their files are removed by the job
        // below.
        service.stopComic(startList, comicId, true);

        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                if (!startList.isEmpty()) {
                    for (DownLoadItemBean itemBean : startList) {
                        // Each chapter's rows and files are removed first, so deleteDownItem sees
                        // only the rows that remain.
                        deleteDownLoadItem(itemBean);
                    }
                }
                deleteDownItem();
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object object) {

                if (context == null || context.isFinishing()) {
                    return;
                }
                if (recycler == null) {
                    return;
                }

                // Runs after the job: closes the dialog, clears the selection, then either empties
                // the adapter or removes the deleted rows one by one.
                closeNoCancelDialog();
                selectSet.clear();

                if (!startList.isEmpty()) {
                    if (isSelectAll) {
                        adapter.clear();
                    } else {
                        for (DownLoadItemBean itemBean : startList) {
                            adapter.removeItem(itemBean);
                        }
                    }
                }
                selectCount = 0;
                refreshTextView();
                // The delayed redraw after 500 ms refreshes rows once the removals above have been
                // applied.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 500);
            }
        });


    }


    /**
     * Deletes a chapter's stored rows and files. Two queries are needed because getDownLoadList
     * may have re-keyed the row, so it can be stored under either the topic id or the other id.
     */
    private void deleteDownLoadItem(DownLoadItemBean mData) {
        if (mData == null) {
            return;
        }

        DBHelper.getInstance(true, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId))
                .is(false, DownLoadItemBean_Table.chapter_id.eq(mData.chapter_id)).execute();


        DBHelper.getInstance(true, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId))
                .is(false, DownLoadItemBean_Table.chapter_id.eq(mData.chapter_other_id)).execute();

        // The in-memory item goes back to status 0 whatever happens to its files.
        mData.status = 0;
        // Stored paths are '#'-separated and each one is deleted, so "a#b" removes a and b. When
        // there are no paths, each '#'-separated url is cleared from the image disk cache instead.
        if (!TextUtils.isEmpty(mData.paths)) {
            try {
                String[] split = mData.paths.split("#");
                for (String path : split) {
                    FileHelper.getInstance().delFileOrDir(path);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(mData.urls)) {

            String[] split = mData.urls.split("#");
            for (String url : split) {
                Utils.clearDiskDraweeCache(Uri.parse(url));
                LogUtil.e(url);
            }
        }

    }


    /**
     * Runs on the worker thread after the per-chapter deletions. With no rows left it deletes the
     * comic record and its cache file and reports an event; otherwise it recomputes the comic's
     * totals from the remaining rows.
     */
    private void deleteDownItem() {
        int downSize;
        List<DownLoadItemBean> downLoadItemBeen = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).list();
        LogUtil.e("deleteDownItem");
        if ((downLoadItemBeen == null || downLoadItemBeen.isEmpty())) {
            DBHelper.getInstance(true, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).execute();
            DownCacheUtils.deleteCacheFile(comicId);
            LogUtil.e("execute");
            UMengHelper.getInstance().onEventDownComic(comicId, comicName, "0");
        } else {
            downSize = 0;
            DownLoadBean downLoadBean = (DownLoadBean) DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).one();
            if (downLoadBean != null) {
                // Example: remaining rows of 100 and 250 bytes give comic_size 350 and
                // comic_down_count 2; the count includes every remaining row, whatever its status.
                for (DownLoadItemBean mData : downLoadItemBeen) {
                    downSize += mData.download_size;
                }
                downLoadBean.comic_size = downSize;
                downLoadBean.comic_down_count = downLoadItemBeen.size();
                DBHelper.updateItem(downLoadBean);
                LogUtil.e("updateItem");
            }
            LogUtil.e("updateItem");
        }
        // Broadcast on EventBus so that other screens can react to the deletion.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_DELETE"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 102 comes back from the detail screen and reloads everything; 101 comes back from the
        // reader and needs nothing.
        switch (requestCode) {
            case 101:
                break;
            case 102:
                downingList();
                break;
        }

    }

    /**
     * Selection is tracked by chapter_id, the same key the item listener and dealWithChecked use.
     */
    private boolean isSelected(DownLoadItemBean data) {
        return selectSet.contains(data.chapter_id);
    }


    /**
     * Keeps the shown progress from moving backward: position 5 with tempPosition 8 becomes 8,
     * while position 9 with tempPosition 8 raises tempPosition to 9.
     */
    public void saveMaxProgressPosition(DownLoadItemBean item) {

        if (item.position >= item.tempPosition) {
            item.tempPosition = item.position;
        } else {
            item.position = item.tempPosition;
        }
    }

    public void startDownComic(final DownLoadItemBean item, final List<DownLoadItemBean> startList) {


        // Network type 0 stops the start with an error message; types 2, 3 and 4 ask for
        // confirmation first; any other type starts at once.
        int netSubType = PhoneHelper.getInstance().getNetType();

        if (netSubType == 0) {

            PhoneHelper.getInstance().show(R.string.msg_network_error);
            return;
        }

        String errorStr = "";

        switch (netSubType) {
            case 2://"2G";
                errorStr = "2G";
                break;
            case 3://"3G";
                errorStr = "3G";
                break;
            case 4://"4G";
                errorStr = "4G";
                break;

        }

        // The network name only marks that confirmation is needed; the dialog shows the localized
        // reminder instead.
        if (!TextUtils.isEmpty(errorStr)) {
            errorStr = getString(R.string.kmh_download_network_remind);
        }

        if (!TextUtils.isEmpty(errorStr)) {

            new CustomDialog.Builder(context).setMessage(errorStr).setMessageTextBold(true).
                    setNegativeButton(R.string.opr_cancel, true, null)
                    .setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.kmh_download_continue, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] checked) {
                            // Confirming allows downloading on this network in the service, then
                            // starts the single item or the whole list.
                            if (service != null) {
                                service.setCanDownInNet(true);
                            }

                            if (item != null) {

                                startDownLoad(item);
                            } else {
                                if (startList != null && service != null) {

                                    service.startComic(startList, comicBean);
                                    adapter.notifyDataSetChanged();
                                    // Starting a list switches downType to 1, so the button now
                                    // offers pause-all.
                                    downType = 1;
                                    refreshTextView();
                                }
                            }

                        }
                    }).setPositiveButtonTextBold(true).setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .show();
        } else {
            if (item != null) {
                startDownLoad(item);
            } else {
                if (startList != null && service != null) {
                    service.startComic(startList, comicBean);
                    adapter.notifyDataSetChanged();
                    downType = 1;
                    refreshTextView();
                }
            }
        }


    }

    /**
     * Runs only for a priced comic and a logged-in user. Both the cached and the network result go
     * through bugChapters, so a cached list is applied first and the network one after it.
     */
    private void isBuyChapter(UserBean userBean) {
        if (comicBean != null && comicBean.allprice > 0) {
            if (userBean == null) {
                return;
            }

            CanOkHttp.getInstance().url(Utils.getInterfaceApi("get_purchased_chapters"))
                    .setTag(context).setConnectTimeout(10).setReadTimeout(10).setWriteTimeout(10).setCacheType(3).addHeader("access-token", userBean.access_token).
                    add("comic_id", comicId).add("type", userBean.type).add("openid", userBean.openid).
                    add("myuid", Utils.getUserId(userBean)).post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onCache(Object o) {
                    bugChapters(o);
                }

                @Override
                public void onResponse(Object o) {
                    bugChapters(o);
                }

                // Skipped once the activity is finishing. A parse failure keeps the previous id
                // list, and every id found in itemMap marks its chapter as purchased.
                private void bugChapters(Object o) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    ResultBean resultBean = Utils.getResultBean(o);

                    try {
                        mBuyChapterIdList = JSONArray.parseArray(resultBean.data, String.class);
                        LogUtil.print("aaa", "mBuyChapterIdList:" + mBuyChapterIdList.size());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (null != mBuyChapterIdList && !mBuyChapterIdList.isEmpty()) {
                        if (null != itemMap && !itemMap.isEmpty()) {

                            for (String id : mBuyChapterIdList) {
                                if (itemMap.containsKey(id)) {
                                    ChapterListItemBean itemList = itemMap.get(id);
                                    itemList.isRecharge = true;
                                }
                            }

                        }
                    }

                }
            });
        }

    }

    /**
     * Without a user the list is built straight away. Otherwise the extra-chapter request runs,
     * and its cache, response and failure paths all end in the list job, so a cached and a network
     * result each trigger a rebuild.
     */
    public void getObservableSupportChapterList(UserBean userBean, String comicId) {
        if (userBean == null) {
            ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
                @Override
                public List<DownLoadItemBean> run() {
                    return getDownLoadList();
                }
            }, KMHDownLoadingActivity.this);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getraisechapter"))
                .add("openid", userBean.openid).add("type", userBean.type).
                add("comic_id", comicId).add("localtime", String.valueOf(System.currentTimeMillis())).
                setTag(context).setCacheType(3).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object o) {
                        response(o);
                    }

                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                        response("");
                    }

                    private void response(Object o) {
                        ResultBean resultBean = Utils.getResultBean(o);
                        // Only a status 0 result is merged. Support chapters added earlier are
                        // stripped first, so a second response does not add them twice.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                SupportChapterResponseBean supportChapterResponseBean = JSON.parseObject(resultBean.data, SupportChapterResponseBean.class);

                                List<ChapterListItemBean> list = new ArrayList<>();
                                for (ChapterListItemBean chapter : comicBean.comic_chapter) {
                                    if (!chapter.isSupportChapter) {
                                        list.add(chapter);
                                    }
                                }
                                comicBean.comic_chapter = list;

                                addSupportChapterList(list, supportChapterResponseBean);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
                            @Override
                            public List<DownLoadItemBean> run() {
                                return getDownLoadList();
                            }
                        }, KMHDownLoadingActivity.this);

                    }
                });
    }

    /**
     * Early chapters are placed before the regular chapters. Extra chapters are appended, and then
     * the whole list is sorted by topic_order_num in descending order, which happens only when
     * extras exist.
     */
    private void addSupportChapterList(List<ChapterListItemBean> chapterList, SupportChapterResponseBean supportChapterResponseBean) {

        //前置章节
        if (comicBean != null && chapterList != null && supportChapterResponseBean != null && supportChapterResponseBean.early_chapter != null &&
                !supportChapterResponseBean.early_chapter.isEmpty()) {

            // The new list starts with the early chapters and then takes the regular ones, so it
            // becomes comic_chapter ahead of the extras added below.
            List<ChapterListItemBean> dataList = new ArrayList<>();
            for (SupportChapterBean chapterBean : supportChapterResponseBean.early_chapter) {
                ChapterListItemBean item = dealSupportChapter(chapterBean);
                dataList.add(item);
            }
            dataList.addAll(chapterList);
            comicBean.comic_chapter = dataList;
        }

        //其他章节
        if (comicBean != null && chapterList != null && supportChapterResponseBean != null && supportChapterResponseBean.extra_chapter != null &&
                !supportChapterResponseBean.extra_chapter.isEmpty()) {


            for (SupportChapterBean chapterBean : supportChapterResponseBean.extra_chapter) {
                ChapterListItemBean item = dealSupportChapter(chapterBean);
                comicBean.comic_chapter.add(item);
            }
            // compare returns 1 when the second chapter has the higher order number, so higher
            // numbers come first: orders 3, 7 and 5 end up as 7, 5 and 3.
            Collections.sort(comicBean.comic_chapter, new Comparator<ChapterListItemBean>() {
                @Override
                public int compare(ChapterListItemBean chapterListItemBean, ChapterListItemBean t1) {

                    int i = t1.topic_order_num - chapterListItemBean.topic_order_num;
                    if (i > 0) {
                        return 1;
                    } else if (i == 0) {
                        return 0;
                    }
                    return -1;
                }
            });
        }

    }

    /**
     * 处理章节
     */
    private ChapterListItemBean dealSupportChapter(SupportChapterBean chapterBean) {

        // cartoon_topic_newid becomes chapter_id and cartoon_topic_id becomes chapter_topic_id,
        // the two keys getDownLoadList matches on. isSupportChapter lets the next response strip
        // these chapters again.
        ChapterListItemBean item = new ChapterListItemBean();

        item.chapter_id = chapterBean.cartoon_topic_newid;
        item.chapter_name = chapterBean.cartoon_topic_name;
        item.chapter_type = chapterBean.topic_type;
        item.chapter_topic_id = chapterBean.cartoon_topic_id;
        item.create_date = chapterBean.publish_time;
        item.price = chapterBean.price;
        item.rule = chapterBean.rule;
        item.webview = chapterBean.webview;
        item.topic_order_num = chapterBean.topic_order_num;
        item.start_num = chapterBean.topic_start_var;
        item.end_num = chapterBean.topic_end_var;
        item.chapter_image = chapterBean.chapter_image;
        item.source_url = chapterBean.source_url;
        item.chapter_domain = chapterBean.chapter_domain;
        item.isSupportChapter = true;

        return item;
    }
}
