/*
 * Shows the download list for one comic's chapters and lets the user start, pause, open or delete
 * them. initView reads the comic from the intent and binds DownLoadService. When the service
 * connects, downingList takes the service's live items for the comic and fetches the comic's
 * details over HTTP. getDownLoadList then merges chapters, database rows and live items on a
 * ThreadPool worker, and onFutureDone puts the result into the adapter. While the activity is
 * bound, progressListener takes service callbacks, ignores any for other comics, and updates row
 * helpers or the whole adapter. downType and the selection fields are shared by the click handlers
 * and refreshTextView, which has to run after either one changes so the bottom buttons match.
 */
package com.raldazo.icartoon.ui.down;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;
import com.raldazo.icartoon.ui.adapter.DownLoadingAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.OnDownLoadListener;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 正在下载
 */
public class DownLoadingActivity extends SwipeBackActivity implements FutureListener<List<DownLoadItemBean>> {


    /**
     * ButterKnife.bind in initView fills these fields, so they are null until that call has run
     * after setContentView.
     */
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.line)
    View line;

    /**
     * The key for every database query, service call, HTTP request and callback filter. It is
     * empty until initView reads it from comicBean or the intent, and while it is empty the
     * progress callbacks ignore everything.
     */
    private String comicId = "";
    /**
     * Shown as the toolbar title when no comic bean was passed, and sent with the analytics event
     * when the comic's last chapter is deleted.
     */
    private String comicName = "";
    /**
     * Set to null in onDestroy, which is why the service callbacks and delayed runnables check it
     * before use.
     */
    private DownLoadingAdapter adapter;
    /**
     * The last merged list handed to the adapter by onFutureDone.
     */
    private List<DownLoadItemBean> allList;
    /**
     * Taken from the intent, or in downingList from the download cache or the ACache detail file.
     * A successful comic-info response replaces it.
     */
    private ComicBean comicBean;

    /**
     * Mode of the bottom right button outside manage mode. With 0 it shows start-all and is
     * enabled, with 1 it shows pause-all, and with 2 it shows start-all but is disabled.
     * getDownLoadList, the comic-complete callback and the start and pause actions set it.
     */
    private int downType;
    /**
     * Holds the chapter_id of each selected row. The same instance goes to the adapter through
     * setSelectSet, so changes made here and in the adapter are seen by both. It is cleared on
     * every reload and after a delete.
     */
    private Set<String> selectSet;
    /**
     * Reported by the adapter's check-all callback. It decides whether the select button selects
     * or clears every row, and whether a delete clears the whole adapter and marks the comic in
     * the service.
     */
    private boolean isSelectAll;
    /**
     * The selected-row count from the adapter's check-all callback. The delete button is enabled
     * only when it is above zero.
     */
    private int selectCount = 0;
    /**
     * When true, the left button outside manage mode finishes this screen instead of opening the
     * comic detail page.
     */
    private boolean isFromDetail;
    /**
     * Chapter ids returned by the purchased-chapters request. It fills in asynchronously, so
     * getDownLoadList applies it to new chapter maps and bugChapters applies it to the current
     * one, which covers either order of arrival.
     */
    private List<String> mBuyChapterIdList;
    /**
     * Maps chapter_topic_id to chapter. getDownLoadList replaces the whole map on a worker thread,
     * and the purchase callback marks entries in it with isRecharge.
     */
    private Map<String, ChapterListItemBean> itemMap = new ArrayMap<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        ButterKnife.bind(this);
        // Created before adapter.setSelectSet so the adapter shares this exact set.
        selectSet = new HashSet<>();
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.opr_download);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(App.getInstance().getResources().getColor(R.color.colorLine)).showLastDivider().size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        adapter = new DownLoadingAdapter(recycler);
        adapter.setSelectSet(selectSet);
        // The loading view serves as the empty view and shows a spinner until onFutureDone hides
        // it.
        recycler.setEmptyView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        recycler.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            comicBean = (ComicBean) intent.getSerializableExtra("intent_bean");
        }
        if (intent.hasExtra("intent_goto")) {
            isFromDetail = intent.getBooleanExtra("intent_goto", false);
        }
        // On white-theme builds the sort icon is tinted with the primary color. Otherwise the raw
        // drawable is used.
        Drawable titleChapterDrawable = (PlatformBean.isWhiteApp()) ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_ascending), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_ascending);
        // A passed comic bean supplies both id and title. Without one, the id and title come from
        // separate extras, and the sort icon appears only when a title is present.
        if (comicBean != null) {
            toolBar.setTextCenter(comicBean.comic_name);
            toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, titleChapterDrawable, null);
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
                toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, titleChapterDrawable, null);
                toolBar.getTitleTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(6));
            }
        }
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected then registers the
        // listener and starts the first load.
        bindService(new Intent(this, DownLoadService.class), connection, BIND_AUTO_CREATE);
        // downType is still 0 here, so the bottom button shows an enabled start-all until the
        // merged list arrives.
        refreshTextView();
        Drawable downLoadDrawable = (PlatformBean.isWhiteApp()) ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_down_manage), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_down_manage);
        toolBar.setImageRight(downLoadDrawable);
    }

    /**
     * A snapshot of the service's items for this comic. downingList takes it on connect and on
     * returning from the detail page, and getDownLoadList reads it on the worker thread.
     */
    SparseArray<DownLoadItemBean> array;

    /**
     * Runs on a ThreadPool worker. Merges the chapters of comicBean with the rows stored in the
     * database and the service's live items for this comic. A live item wins over a database row,
     * and a chapter with neither is left out. It also replaces itemMap and recomputes downType.
     */
    private List<DownLoadItemBean> getDownLoadList() {
        long useTime = System.currentTimeMillis();
        List<ChapterListItemBean> list = new ArrayList<>();
        // Without a comic bean the chapter list stays empty, so the loop below adds nothing and
        // the result is an empty list.
        if (comicBean != null) {
            list.addAll(comicBean.comic_chapter);
            DownLoadBean downLoadBean = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).one();
            // Fills in a comic name missing from the stored comic row, writing it back
            // synchronously because this already runs off the main thread.
            if (downLoadBean != null && TextUtils.isEmpty(downLoadBean.comic_name)) {
                downLoadBean.comic_name = comicBean.comic_name;
                DBHelper.updateSynchronousItem(downLoadBean);
            }
        }
        // Every stored chapter row for this comic, keyed below by the chapter_id it was saved
        // with.
        List<DownLoadItemBean> listCopy = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).list();
        List<DownLoadItemBean> dbList = new ArrayList<>();
        Map<String, DownLoadItemBean> dbMap = new ArrayMap<>();
        Map<String, DownLoadItemBean> dbMapService = new ArrayMap<>();
        if (listCopy != null && !listCopy.isEmpty()) {
            for (DownLoadItemBean downLoadItemBean : listCopy) {
                dbMap.put(downLoadItemBean.chapter_id, downLoadItemBean);
            }
        }
        // Clearing loadListener detaches each live item from any row helper it was bound to
        // before. Until a helper is attached again, progress callbacks for it fall back to
        // adapter.notifyDataSetChanged.
        if (array != null && array.size() > 0) {
            for (int i = 0, size = array.size(); i < size; i++) {
                DownLoadItemBean item = array.valueAt(i);
                item.loadListener = null;
                dbMapService.put(item.chapter_id, item);
            }
        }

        int comicSize = list.size();
        // Records whether the service holds any item for this comic. If nothing is left in a
        // stoppable state, this decides between pause-all and a disabled start-all.
        boolean isList = false;
        if (array != null && array.size() > 0) {
            isList = true;
        }
        boolean allStop = false;
        Map<String, ChapterListItemBean> newItemMap = new ArrayMap<>();
        // A row may be stored under either the chapter's topic id or its plain id, so both are
        // tried. A live service item wins over a database row, and a chapter with neither is left
        // out of the result.
        for (int i = 0; i < comicSize; i++) {
            ChapterListItemBean itemBean = list.get(i);
            newItemMap.put(itemBean.chapter_topic_id, itemBean);
            DownLoadItemBean realBean = null;
            // A live item is used as it is, because the service owns its fields. Only its saved
            // position is raised to its high-water mark.
            if (!dbMapService.isEmpty() && (dbMapService.containsKey(itemBean.chapter_topic_id) || dbMapService.containsKey(itemBean.chapter_id))) {
                if (dbMapService.containsKey(itemBean.chapter_topic_id)) {
                    realBean = dbMapService.get(itemBean.chapter_topic_id);
                } else {
                    realBean = dbMapService.get(itemBean.chapter_id);
                }
                saveMaxProgressPosition(realBean);
                dbList.add(realBean);
            } else if (!dbMap.isEmpty() && (dbMap.containsKey(itemBean.chapter_topic_id) || dbMap.containsKey(itemBean.chapter_id))) {
                if (dbMap.containsKey(itemBean.chapter_topic_id)) {
                    realBean = dbMap.get(itemBean.chapter_topic_id);
                } else {
                    realBean = dbMap.get(itemBean.chapter_id);
                }
                // Only a row with status 4, the value the success callback sets, keeps its urls
                // and paths. Any other row has them cleared on both the chapter and the row, so
                // the reader never receives partial page lists.
                if (realBean.status == 4) {
                    itemBean.urls = realBean.urls;
                    itemBean.paths = realBean.paths;
                } else {
                    itemBean.urls = "";
                    itemBean.paths = "";
                }
                realBean.itemBean = itemBean;
                // The row is rekeyed to the topic id, and the old id moves to chapter_other_id.
                // deleteDownLoadItem deletes by both ids for this reason.
                realBean.chapter_id = itemBean.chapter_topic_id;
                realBean.chapter_other_id = itemBean.chapter_id;
                realBean.chapter_name = itemBean.chapter_name;

                realBean.urls = itemBean.urls;
                realBean.paths = itemBean.paths;
                // Numbers the rows in reverse chapter order. With 10 chapters, i = 0 gets 9 and i
                // = 9 gets 0.
                realBean.download_id = comicSize - i - 1;
                realBean.comic_id = comicId;
                saveMaxProgressPosition(realBean);
                // After rekeying, the service is checked again under the new id. If it holds an
                // item there, that item replaces the rewritten row.
                if (!dbMapService.isEmpty() && dbMapService.containsKey(realBean.chapter_id)) {
                    LogUtil.e(realBean.chapter_name);
                    realBean = dbMapService.get(realBean.chapter_id);
                    saveMaxProgressPosition(realBean);
                }
                dbList.add(realBean);
            }
            // Any row whose status is 0, 3 or 5 makes start-all available.
            if (realBean != null) {
                if (realBean.status == 0 || realBean.status == 5 || realBean.status == 3) {
                    allStop = true;
                }
            }

        }
        // Purchased chapter ids that arrived before this merge are applied to the new chapters
        // here. Ones that arrive later are applied by bugChapters.
        if (mBuyChapterIdList != null && !mBuyChapterIdList.isEmpty()) {
            for (String chapterId : mBuyChapterIdList) {
                if (newItemMap.containsKey(chapterId)) {
                    newItemMap.get(chapterId).isRecharge=true;
                }
            }
        }
        itemMap = newItemMap;
        // Reverses the chapter order for display. Chapters A, B, C become C, B, A, so the first
        // row has download_id 0.
        Collections.reverse(dbList);
        // For example, if any row has status 3, downType is 0. If no row can be started but the
        // service holds items, it is 1. If no row can be started and the service holds nothing, it
        // is 2.
        if (allStop) {
            downType = 0;
        } else {
            if (isList) {
                downType = 1;

            } else {
                downType = 2;
            }
        }
        LogUtil.e("use time" + (System.currentTimeMillis() - useTime));
        return dbList;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Tapping the title reverses the shown rows in place. The view's tag switches between null
        // and an empty string to record which arrow icon is currently shown.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getItemCount() > 0) {
                    List<DownLoadItemBean> list = adapter.getCopyList();
                    for (DownLoadItemBean itemBean : list) {
                        // Detaches every row from its old helper before the list is reset, so
                        // progress does not land on rebound views.
                        itemBean.loadListener = null;
                    }
                    Collections.reverse(list);
                    adapter.setList(list);
                    if (v.getTag() == null) {
                        Drawable descendingDrawable = (PlatformBean.isWhiteApp()) ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_descending), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_descending);
                        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, descendingDrawable, null);
                        v.setTag("");
                    } else {
                        Drawable ascendingDrawable = (PlatformBean.isWhiteApp()) ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_ascending), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_ascending);
                        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, ascendingDrawable, null);
                        v.setTag(null);
                    }
                }
            }
        });
        // The text button leaves manage mode, and the manage icon returns in its place.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setManager(false);
                Drawable downLoadDrawable = (PlatformBean.isWhiteApp()) ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_down_manage), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_down_manage);
                toolBar.setImageRight(downLoadDrawable);
                refreshTextView();
            }
        });
        // The manage icon enters manage mode and turns the right slot into a small "complete"
        // button, vertically centered with a 10 dp end margin.
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setManager(true);
                toolBar.setTextRight(getString(R.string.complete));
                toolBar.tv_right.setBackgroundResource(R.drawable.shape_complete_bg);
                Toolbar.LayoutParams rightParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
                rightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                rightParams.rightMargin = PhoneHelper.getInstance().dp2Px(10);
                toolBar.tv_right.setTextSize(10);
                toolBar.tv_right.setLayoutParams(rightParams);
                // 6 dp of horizontal and 2 dp of vertical padding.
                int dp2 = PhoneHelper.getInstance().dp2Px(2);
                int dp6 = dp2 * 3;
                toolBar.tv_right.setPadding(dp6, dp2, dp6, dp2);
                refreshTextView();
            }
        });
        // The adapter reports the number of checked rows and whether all are checked. This is the
        // only place outside a delete or a reload where selectCount and isSelectAll change.
        adapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int count, boolean isAll, boolean isDown) {
                isSelectAll = isAll;
                selectCount = count;
                refreshTextView();
            }
        });
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                // In manage mode a tap toggles the row's chapter_id in the shared set and sets its
                // checkbox directly, without rebinding the row.
                if (adapter.isManager()) {
                    DownLoadItemBean itemBean = adapter.getItem(position);
                    if (itemBean != null) {
                        boolean isSelect = selectSet.contains(itemBean.chapter_id);
                        if (isSelect) {
                            selectSet.remove(itemBean.chapter_id);
                        } else {
                            selectSet.add(itemBean.chapter_id);
                        }
                        CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb);
                        checkBox.setChecked(!isSelect);
                    }
                } else {
                    DownLoadItemBean itemBean = adapter.getItem(position);
                    if (itemBean != null) {
                        // Status 0, 3 or 5 starts the chapter after the network check. Status 1 or
                        // 2 saves the position and stops it. Status 4 opens the reader.
                        if (itemBean.status == 0 || itemBean.status == 3 || itemBean.status == 5) {
                            startDownComic(itemBean, null);
                        } else if (itemBean.status == 1 || itemBean.status == 2) {
                            saveMaxProgressPosition(itemBean);
                            stopDownLoad(itemBean);
                        } else if (itemBean.status == 4) {
                            Intent intent = new Intent(context, ReadActivity.class);
                            // Only an unmarked bean is size-checked. A bean flagged as too big is
                            // passed through App, and smaller beans go in the intent.
                            if (!comicBean.isTooBig) {
                                Utils.checkDataTooBig(comicBean);
                            }
                            if (comicBean.isTooBig) {
                                App.getInstance().setBigComicBean(comicBean);
                            } else {
                                intent.putExtra("intent_bean", comicBean);
                            }
                            // Copies the row's page urls, app version and folder onto the chapter,
                            // so the reader gets the downloaded data for this chapter.
                            if (!TextUtils.isEmpty(itemBean.urls)) {
                                itemBean.itemBean.urls = itemBean.urls;
                                itemBean.itemBean.appVersion = itemBean.appVersion;
                                itemBean.itemBean.downFolder = itemBean.downFolder;
                            }
                            intent.putExtra("intent_goto", itemBean.itemBean);
                            intent.putExtra("isDownLoad", true);
                            // The result for request 101 is ignored by onActivityResult, so coming
                            // back from the reader does not reload the list.
                            Utils.startActivityUpForResult(v,context, intent, 101);
                        }
                    }
                    // Redraws after every tap outside manage mode, so status changes made by the
                    // service show at once.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Recomputes both bottom buttons from manage mode, isSelectAll, selectCount, downType and the
     * adapter's list. It returns early before the adapter exists and after onDestroy sets it to
     * null.
     */
    public void refreshTextView() {
        if (adapter == null) {
            return;
        }
        if (adapter.isManager()) {
            if (isSelectAll) {
                btnLeft.setText(R.string.cancel_select);
            } else {
                btnLeft.setText(R.string.select_all);
            }

            // For example, with 3 rows selected the button shows the delete label formatted with 3
            // and is enabled. With 0 selected it shows plain delete, dimmed and disabled.
            if (selectCount > 0) {
                btnRight.setText(getString(R.string.down_delete_btn, selectCount));
                btnRight.setEnabled(true);
                btnRight.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                btnRight.setText(R.string.opr_delete);
                btnRight.setEnabled(false);
                btnRight.setTextColor(getResources().getColor(R.color.colorWhite4));
            }
            // An empty list overrides the choices above and also resets isSelectAll, so a later
            // select-all starts from "select all".
            if (adapter.getList() == null || adapter.getList().size() == 0) {
                btnLeft.setText(R.string.select_all);
                btnRight.setText(R.string.opr_delete);
                btnRight.setTextColor(getResources().getColor(R.color.colorWhite4));
                btnRight.setEnabled(false);
                isSelectAll = false;
            }
        } else {
            // Outside manage mode the left button always offers more caching, and the right button
            // follows downType.
            btnRight.setTextColor(getResources().getColor(R.color.colorWhite));
            switch (downType) {
                case 0:
                    btnRight.setText(R.string.download_all_start);
                    btnRight.setEnabled(true);
                    break;
                case 1:
                    btnRight.setText(R.string.download_all_pause);
                    btnRight.setEnabled(true);
                    break;
                case 2:
                    btnRight.setText(R.string.download_all_start);
                    btnRight.setEnabled(false);
                    break;
            }
            btnLeft.setText(R.string.download_cache_more);
        }
    }

    /**
     * Receives callbacks from the bound service for every comic. Each callback is dropped unless
     * its item or comic id matches this screen's comicId. Each one also catches Throwable, so a
     * failure while updating views never reaches the service.
     */
    private OnDownLoadProgressListener progressListener = new OnDownLoadProgressListener() {
        @Override
        public void onDownLoadProgress(DownLoadService service, DownLoadItemBean itemBean, int total, int progress) {
            try {
                if (itemBean != null && !TextUtils.isEmpty(comicId) && comicId.equals(itemBean.comic_id)) {
                    if (itemBean.loadListener != null) {

                        // Progress calls are throttled to one every 200 ms, with a single
                        // timestamp shared by all items. Calls at 0, 100 and 250 ms deliver only
                        // the first and the last. Items without a helper redraw the whole adapter
                        // instead.
                        if (System.currentTimeMillis() - lastProgressTime > 200) {
                            itemBean.loadListener.onDownLoadProgress(itemBean.loadListener.getHelper(), itemBean, total, progress);
                            lastProgressTime = System.currentTimeMillis();
                        }
                    } else {
                        if (System.currentTimeMillis() - lastProgressTime > 200) {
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
        public void onDownLoadSuccess(DownLoadService service, String downUrl, DownLoadItemBean itemBean) {
            try {
                if (itemBean != null && !TextUtils.isEmpty(comicId) && comicId.equals(itemBean.comic_id)) {
                    // Marks the item finished before notifying, so a rebind shows it as done and a
                    // tap opens the reader.
                    itemBean.status = 4;
                    if (itemBean.loadListener != null) {
                        itemBean.loadListener.onDownLoadSuccess(itemBean.loadListener.getHelper(), itemBean);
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
        public void onDownLoadFail(DownLoadService service, String downUrl, DownLoadItemBean itemBean) {
            try {
                if (itemBean != null && !TextUtils.isEmpty(comicId) && comicId.equals(itemBean.comic_id)) {
                    // A failure is shown the same way as a pause: status 3 and the helper's pause
                    // callback. The row can then be started again.
                    itemBean.status = 3;
                    if (itemBean.loadListener != null) {
                        itemBean.loadListener.onDownLoadPause(itemBean.loadListener.getHelper(), itemBean);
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
        public void onDownLoadPause(DownLoadService service, String comicId, DownLoadItemBean itemBean) {
            try {
                // The parameter comicId shadows the field, so the field is read through the outer
                // instance.
                if (itemBean != null && !TextUtils.isEmpty(DownLoadingActivity.this.comicId) && DownLoadingActivity.this.comicId.equals(itemBean.comic_id)) {
                    itemBean.status = 3;
                    if (itemBean.loadListener != null) {
                        itemBean.loadListener.onDownLoadPause(itemBean.loadListener.getHelper(), itemBean);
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
        public void onDownLoadNext(DownLoadService service, String comicId, DownLoadItemBean itemBean) {
            try {
                if (itemBean != null && !TextUtils.isEmpty(DownLoadingActivity.this.comicId) && DownLoadingActivity.this.comicId.equals(itemBean.comic_id)) {
                    // Runs only when a helper is attached and at least 1000 ms have passed since
                    // the last call. It pushes a zero progress to the helper and redraws the list.
                    if (itemBean.loadListener != null && (System.currentTimeMillis() - lastNextTime) >= 1000) {
                        if (itemBean.loadListener != null) {
                            itemBean.loadListener.onDownLoadProgress(itemBean.loadListener.getHelper(), itemBean, 0, 0);
                            lastNextTime = System.currentTimeMillis();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onDownLoadComicComplete(DownLoadService service, String comicId, int comicSize) {
            try {
                if (TextUtils.isEmpty(DownLoadingActivity.this.comicId) || !DownLoadingActivity.this.comicId.equals(comicId)) {
                    return;
                }
                if (adapter != null) {
                    boolean isStop = false;
                    List<DownLoadItemBean> dbList = adapter.getCopyList();
                    for (DownLoadItemBean downLoadItemBean : dbList) {
                        if (downLoadItemBean != null) {
                            if (downLoadItemBean.status == 0 || downLoadItemBean.status == 5 || downLoadItemBean.status == 3) {
                                isStop = true;
                            }
                        }
                    }
                    if (isStop) {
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
            if (!TextUtils.isEmpty(DownLoadingActivity.this.comicId) && DownLoadingActivity.this.comicId.equals(comicId)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        }
    };
    /**
     * Both start at 0, so the first progress or next callback always passes its throttle.
     */
    private long lastProgressTime;
    private long lastNextTime;
    /**
     * Null until onServiceConnected stores it.
     */
    private DownLoadService service;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            try {
                final DownLoadService.MyBinder binder = (DownLoadService.MyBinder) iBinder;
                service = binder.getService();
                // The listener is registered before the list starts loading, so callbacks for this
                // comic that arrive during the load already reach this screen.
                service.addOnDownLoadProgressListener(progressListener);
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
     * Does nothing while the service is not connected.
     */
    public void startDownLoad(DownLoadItemBean itemBean) {
        if (service != null) {
            service.startDown(comicId, comicBean, itemBean);
        }
    }

    /**
     * The false flag is passed to the service as given. deleteLocal passes true for the same kind
     * of call.
     */
    public void stopDownLoad(DownLoadItemBean itemBean) {
        if (service != null) {
            service.stopItem(comicId, itemBean, false);
        }
    }


    /**
     * Unregisters the listener only if the service was ever connected, and always unbinds. Row
     * helpers are then detached so late callbacks reach nothing.
     */
    @Override
    protected void onDestroy() {
        try {
            if (service != null) {
                service.removeOnDownLoadProgressListener(progressListener);
                // Clears the comic id that deleteLocal may have set in the service when every row
                // was selected for deletion.
                service.setTempDeleteComicId("");
            }
            unbindService(connection);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Drops the oversized comic bean that the reader path may have stored in App.
        App.getInstance().setBigComicBean(null);
        if (adapter != null && adapter.getListeners() != null) {
            for (OnDownLoadListener loadListener : adapter.getListeners()) {
                if (loadListener != null) {
                    loadListener.setHelper(null);
                }
            }
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFutureDone(List<DownLoadItemBean> future) {
        // The result of a reload is dropped if the screen is finishing or its views are gone.
        if (context != null && !context.isFinishing()) {
            if (loadingView == null) {
                return;
            }
            // Starts the purchased-chapters request. Its callback marks the itemMap that the
            // finished merge has just published.
            isBuyChapter();
            // The rows are replaced, so any old selection is cleared.
            selectSet.clear();
            allList = future;
            adapter.setList(allList);
            adapter.setComicBean(comicBean);
            if (comicBean != null) {
                toolBar.setTextCenter(comicBean.comic_name);
            }
            loadingView.setProgress(false, false, "");
            refreshTextView();
        }

    }

    /**
     * 重复修复
     */
    public void dealWithCheckResult() {
        // Redraws the list. If the redraw throws, the error is reported and one more redraw is
        // tried 500 ms later, if the screen is still alive.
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
                        if (context != null && !context.isFinishing() && recycler != null) {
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
     * Adds or removes the chapter_id of every given row in the shared set. It leaves isSelectAll
     * and selectCount to the adapter's callback.
     */
    public void dealWithChecked(boolean isChecked, List<DownLoadItemBean> objectList) {
        if (isChecked) {
            for (DownLoadItemBean itemBean : objectList) {
                if (!selectSet.contains(itemBean.chapter_id)) {
                    selectSet.add(itemBean.chapter_id);
                }
            }
        } else {
            for (DownLoadItemBean itemBean : objectList) {
                if (selectSet.contains(itemBean.chapter_id)) {
                    selectSet.remove(itemBean.chapter_id);
                }
            }
        }
    }

    @OnClick({R.id.fl_start, R.id.fl_stop})
    public void click(final View v) {
        // Takes a copy of the shown rows, so the loops below are not affected by adapter changes
        // made while they run.
        final List<DownLoadItemBean> list = adapter.getCopyList();
        switch (v.getId()) {
            case R.id.fl_start:
                if (adapter.isManager()) {
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    LogUtil.e("onCheckedChanged");
                    // Flips the whole selection. If everything was selected it clears all rows,
                    // and otherwise it selects every shown row.
                    dealWithChecked(!isSelectAll, list);
                    dealWithCheckResult();
                } else {
                    // Outside manage mode the left button goes back to the detail page if it
                    // opened this screen. Otherwise it opens the detail page with request 102,
                    // which reloads the list on return.
                    if (isFromDetail) {
                        Utils.finish(DownLoadingActivity.this);
                    } else {
                        if (comicBean != null) {
                            Utils.startDetailActivity(v, context, comicId, "", false, "", false, -1, 102, "download");
                        }

                    }

                }
                break;
            case R.id.fl_stop:
                if (adapter.isManager()) {
                    // Gathers the selected rows. deleteIngFirst ends up as the last selected row
                    // with status 1, and deleteStopFirst as the first selected row with status 2.
                    // Nothing happens if no row is selected.
                    DownLoadItemBean deleteIngFirst = null, deleteStopFirst = null;
                    final List<DownLoadItemBean> startList = new ArrayList<>();
                    for (DownLoadItemBean bean : list) {
                        if (isSelected(bean)) {
                            if (bean.status == 1) {
                                deleteIngFirst = bean;
                            }
                            if (deleteStopFirst == null && bean.status == 2) {
                                deleteStopFirst = bean;
                            }
                            startList.add(bean);
                        }
                    }
                    if (startList.isEmpty()) {
                        return;
                    }
                    DownLoadItemBean deleteFirst = (deleteIngFirst == null) ? deleteStopFirst : deleteIngFirst;
                    if (deleteFirst != null) {
                        new CustomDialog.Builder(context)
                                .setMessage((PlatformBean.isKmh()) ? R.string.msg_delete_chapter : R.string.msg_delete_confirm)
                                .setPositiveButton((PlatformBean.isKmh()) ? R.string.msg_delete_chapter_confirm : R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                                        deleteLocal(startList, isSelectAll);
                                    }
                                })
                                .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {

                                    }
                                })
                                .show();
                    } else {
                        new CustomDialog.Builder(context)
                                .setMessage((PlatformBean.isKmh()) ? R.string.msg_delete_chapter : R.string.msg_delete_confirm)
                                .setPositiveButton((PlatformBean.isKmh()) ? R.string.msg_delete_chapter_confirm : R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                                        deleteLocal(startList, isSelectAll);
                                    }
                                })
                                .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {

                                    }
                                })
                                .show();
                    }
                } else {
                    // Case 0 starts every row whose status is not 1, 2 or 4, and shows a notice if
                    // none qualify. Case 1 pauses rows with status 1 or 2. downType 2 has no
                    // branch because its button is disabled.
                    switch (downType) {
                        case 0:
                            if (list != null && !list.isEmpty()) {
                                List<DownLoadItemBean> startList = new ArrayList<>();
                                for (DownLoadItemBean bean : list) {
                                    if (bean.status != 1 && bean.status != 2
                                            && bean.status != 4) {
                                        startList.add(bean);
                                    }
                                }
                                LogUtil.e("  startList  " + startList.size());
                                if (!startList.isEmpty()) {
                                    startDownComic(null, startList);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.down_selected_down);
                                }
                            }
                            break;
                        case 1:
                            if (list != null && !list.isEmpty()) {
                                List<DownLoadItemBean> startList = new ArrayList<>();
                                for (DownLoadItemBean bean : list) {
                                    // Each row's position is raised to its high-water mark first,
                                    // so the pause records the furthest point reached.
                                    saveMaxProgressPosition(bean);
                                    if (bean.status == 1 || bean.status == 2) {
                                        // Marked paused here, before the service confirms, and
                                        // downType is set to 0 so the button offers start-all at
                                        // once.
                                        bean.status = 3;
                                        startList.add(bean);
                                    }
                                }
                                LogUtil.e("  stopList  " + startList.size());
                                if (!startList.isEmpty()) {
                                    service.stopComic(startList, comicId, false);
                                    adapter.notifyDataSetChanged();
                                    downType = 0;
                                    refreshTextView();
                                } else {
                                    PhoneHelper.getInstance().show(R.string.down_selected_pause);
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Shows a blocking dialog and tells the service to stop the chosen items with the delete flag.
     * Database rows and files are then removed on a ThreadPool worker, and the listener removes
     * the rows from the adapter.
     */
    private void deleteLocal(final List<DownLoadItemBean> startList, final boolean isSelectAll) {
        showNoCancelDialog(false, getString(R.string.deleting));
        if (startList == null || startList.isEmpty()) {
            return;
        }
        if (service == null) {
            return;
        }
        if (isSelectAll) {
            // When every row was selected, the comic id is passed to the service. onDestroy resets
            // it to an empty string.
            service.setTempDeleteComicId(comicId);
        }
        service.stopComic(startList, comicId, true);
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                if (!startList.isEmpty()) {
                    for (DownLoadItemBean bean : startList) {
                        deleteDownLoadItem(bean);
                    }
                }
                deleteDownItem();
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                // The UI part runs only if the screen still exists. The dialog is closed only in
                // this case.
                if (context != null && !context.isFinishing() && recycler != null) {
                    closeNoCancelDialog();
                    selectSet.clear();
                    if (!startList.isEmpty()) {
                        // A delete of everything clears the adapter in one call. A partial delete
                        // removes each chosen row.
                        if (isSelectAll) {
                            adapter.clear();
                        } else {
                            for (DownLoadItemBean bean : startList) {
                                adapter.removeItem(bean);
                            }
                        }
                    }
                    selectCount = 0;
                    refreshTextView();
                    // A second redraw 500 ms later, guarded against the screen closing in the
                    // meantime.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !context.isFinishing() && adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    private void deleteDownLoadItem(DownLoadItemBean bean) {
        if (bean == null) {
            return;
        }
        // Deletes by both the current chapter_id and chapter_other_id, because getDownLoadList may
        // have rekeyed the row after it was stored under the other id.
        DBHelper.getInstance(true, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).is(false, DownLoadItemBean_Table.chapter_id.eq(bean.chapter_id)).execute();
        DBHelper.getInstance(true, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).is(false, DownLoadItemBean_Table.chapter_id.eq(bean.chapter_other_id)).execute();

        // Resets the in-memory row to status 0, which the row-tap handler and start-all both treat
        // as startable.
        bean.status = 0;
        if (!TextUtils.isEmpty(bean.paths)) {
            try {
                // Local paths are joined with '#', and each one is deleted as a file or folder.
                // Without local paths, each url joined with '#' has its entry removed from the
                // image disk cache instead.
                String[] urlList = bean.paths.split("#");
                for (String url : urlList) {
                    FileHelper.getInstance().delFileOrDir(url);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(bean.urls)) {
            String[] urlList = bean.urls.split("#");
            for (String url : urlList) {
                Utils.clearDiskDraweeCache(Uri.parse(url));
                LogUtil.e(url);
            }
        }
    }

    /**
     * Recomputes the comic's summary row after chapters are deleted. With no chapter rows left,
     * the comic row and its cache file are deleted and an analytics event is sent. Otherwise the
     * size and count are rewritten, for example rows of 100 and 250 give comic_size 350 and
     * comic_down_count 2.
     */
    private void deleteDownItem() {
        List<DownLoadItemBean> allList = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).list();
        LogUtil.e("deleteDownItem");
        if (allList == null || allList.isEmpty()) {
            DBHelper.getInstance(true, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).execute();
            DownCacheUtils.deleteCacheFile(comicId);
            LogUtil.e("execute");
            UMengHelper.getInstance().onEventDownComic(comicId, comicName, "0");
        } else {
            DownLoadBean bean = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).one();
            if (bean != null) {
                int comic_size = 0;
                for (DownLoadItemBean itemBean : allList) {
                    comic_size += itemBean.download_size;
                }
                bean.comic_size = comic_size;
                bean.comic_down_count = allList.size();
                DBHelper.updateItem(bean);
                LogUtil.e("updateItem");
            }
            LogUtil.e("updateItem");
        }
        // Posts an Intent with action "ACTION_DELETE" on the default EventBus. This runs in both
        // branches.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_DELETE"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102, returning from the detail page, reloads the list.
        if (requestCode != 101 && requestCode == 102) {
            downingList();
        }
    }

    /**
     * Refreshes the service snapshot, loads a comic bean from the download cache or the ACache
     * detail file if none is held yet, then requests comic info. Whether the request succeeds or
     * fails, getDownLoadList runs on a worker thread and onFutureDone receives its result.
     */
    private void downingList() {
        if (service != null) {
            array = service.getDownListByTag(comicId);
        }

        if (comicBean == null) {
            comicBean = DownCacheUtils.getComicBeanFromDownLoad(comicId);
        }
        if (comicBean == null) {
            ACache aCache = Utils.getACache(context);
            File file = null;
            if (aCache != null) {
                file = aCache.file("detail_" + comicId);
            }
            // The object is read from ACache only when the detail file exists.
            if (file != null && file.exists()) {
                comicBean = (ComicBean) aCache.getAsObject("detail_" + comicId);
            }

        }

        CanOkHttp http = CanOkHttp.getInstance()
                .add("comic_id", comicId);
        // The vip parameter is added only when Utils.isNeedVipParam accepts the current user.
        if (Utils.isNeedVipParam(App.getInstance().getUserBean())) {
            http.add("isvip", "1");
        }
        http.add("from_page", "download");
        http.url(Utils.getInterfaceApi("getcomicinfo_body"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // The response is ignored if the screen is closing, and no merge is
                        // started in that case.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        try {
                            // The comic id is copied onto the parsed bean, and the bean is saved
                            // under the same "detail_" key that the fallback above reads. If
                            // parsing fails, the exception is caught and the merge below still
                            // runs.
                            comicBean = JSON.parseObject(object.toString(), ComicBean.class);
                            comicBean.comic_id = comicId;
                            Utils.saveObject("detail_" + comicId, comicBean);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
                            @Override
                            public List<DownLoadItemBean> run() {
                                return getDownLoadList();
                            }
                        }, DownLoadingActivity.this);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorType, String errorMsg) {
                        // A failed request still runs the merge, using whatever comic bean the
                        // fallbacks found. It may be null, in which case the list comes out empty.
                        ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
                            @Override
                            public List<DownLoadItemBean> run() {
                                return getDownLoadList();
                            }
                        }, DownLoadingActivity.this);
                    }
                });
    }

    private boolean isSelected(DownLoadItemBean bean) {
        return selectSet.contains(bean.chapter_id);
    }

    /**
     * Keeps a row's position from going backwards. Position 5 with tempPosition 8 becomes 8.
     * Position 10 with tempPosition 8 raises tempPosition to 10.
     */
    public void saveMaxProgressPosition(DownLoadItemBean bean) {
        if (bean.position >= bean.tempPosition) {
            bean.tempPosition = bean.position;
        } else {
            bean.position = bean.tempPosition;
        }
    }

    /**
     * Starts one row when bean is non-null, and otherwise starts startList as a batch. netType 0
     * shows a network error and starts nothing. Types 2, 3 and 4 ask for confirmation first. Any
     * other value starts without a prompt.
     */
    public void startDownComic(final DownLoadItemBean bean, final List<DownLoadItemBean> startList) {
        int netType = PhoneHelper.getInstance().getNetType();
        if (netType == 0) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
            return;
        }
        String warning = "";
        String netTypeName = "";
        switch (netType) {
            case 2:
                netTypeName = "2G";
                break;
            case 3:
                netTypeName = "3G";
                break;
            case 4:
                netTypeName = "4G";
                break;
        }
        if (!TextUtils.isEmpty(netTypeName)) {
            warning = getString(R.string.download_network_remind, netTypeName);
            // On the Kmh platform a fixed message replaces the one formatted with the network
            // name.
            if (PlatformBean.isKmh()) {
                warning = getString(R.string.msg_download_network_remind);
            }
        }
        if (TextUtils.isEmpty(warning)) {
            if (bean != null) {
                startDownLoad(bean);
            } else {
                if (startList != null) {
                    if (service != null) {
                        service.startComic(startList, comicBean);
                        adapter.notifyDataSetChanged();
                        // After a batch start, downType becomes 1 so the button offers pause-all.
                        downType = 1;
                        refreshTextView();
                    }
                }
            }
        } else {
            // Both dialogs call setCanDownInNet(true) on the service before starting, so it may
            // download on this network. They differ only in button text and color.
            if (PlatformBean.isKmh()) {
                new CustomDialog.Builder(context)
                        .setMessage(warning)
                        .setNegativeButton(R.string.opr_cancel, true, null)
                        .setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                        .setPositiveButton(R.string.game_down_pause, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                                if (service != null) {
                                    service.setCanDownInNet(true);
                                }
                                if (bean != null) {
                                    startDownLoad(bean);
                                } else {
                                    if (startList != null) {
                                        if (service != null) {
                                            service.startComic(startList, comicBean);
                                            adapter.notifyDataSetChanged();
                                            downType = 1;
                                            refreshTextView();
                                        }
                                    }
                                }
                            }
                        })
                        .show();
            } else {
                new CustomDialog.Builder(context)
                        .setMessage(warning)
                        .setNegativeButton(R.string.opr_cancel, true, null)
                        .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                                if (service != null) {
                                    service.setCanDownInNet(true);
                                }
                                if (bean != null) {
                                    startDownLoad(bean);
                                } else {
                                    if (startList != null) {
                                        if (service != null) {
                                            service.startComic(startList, comicBean);
                                            adapter.notifyDataSetChanged();
                                            downType = 1;
                                            refreshTextView();
                                        }
                                    }
                                }
                            }
                        })
                        .show();
            }
        }

    }

    /**
     * Asks the server which chapters of a priced comic the logged-in user has bought. Free comics,
     * comics with no bean and logged-out users skip the request. Cached and network results are
     * handled the same way.
     */
    private void isBuyChapter() {
        if (comicBean == null || comicBean.allprice <= 0) {
            return;
        }
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_purchased_chapters"))
                .setTag(context)
                .setConnectTimeout(10)
                .setReadTimeout(10)
                .setWriteTimeout(10)
                .setCacheType(3)
                .addHeader("access-token", userBean.access_token)
                .add("comic_id", comicId)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object object) {
                        bugChapters(object);
                    }

                    @Override
                    public void onResponse(Object object) {
                        bugChapters(object);
                    }
                    // Parses the purchased chapter ids and marks the matching chapters in the
                    // current itemMap. It does nothing if the screen is closing, the list is empty
                    // or no merge has produced chapters yet.
                    private void bugChapters(Object object) {
                        if(context==null||context.isFinishing()){
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        try {
                            // If parsing throws, the exception is caught and mBuyChapterIdList
                            // keeps whatever value it had before.
                            mBuyChapterIdList = JSONArray.parseArray(resultBean.data, String.class);
                            LogUtil.print("aaa","mBuyChapterIdList:"+mBuyChapterIdList.size());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (mBuyChapterIdList == null || mBuyChapterIdList.isEmpty()) {
                            return;
                        }
                        if (itemMap == null || itemMap.isEmpty()) {
                            return;
                        }
                        for (String chapterId : mBuyChapterIdList) {
                            if (itemMap.containsKey(chapterId)) {
                                itemMap.get(chapterId).isRecharge = true;
                            }
                        }
                    }
                });
    }
}
