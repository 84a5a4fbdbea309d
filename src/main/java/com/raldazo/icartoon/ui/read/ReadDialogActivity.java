/*
 * Shows one comic chapter as a vertical, pinch-scalable page list inside a translucent swipe-back
 * activity. The call order is fixed: initView reads the comic_id, chapter_topic_id and is_update
 * extras, optionally takes the stored read_chapter_id, and then calls getComicInfo. getComicInfo
 * parses the network response, or falls back to a cached object, and dealWithData picks the
 * chapter. For a priced chapter it first runs isBuyChapter, and only then does initAdapter load
 * the pages through getDataByItemBean and initPics. The touch, scroll and animation handlers share
 * scrollY, mShowing and mShowed to move between pages, toggle the top bar and close on a
 * horizontal swipe. onStop records history for the page at the screen centre, and saving a page to
 * the gallery goes through the permission dispatcher.
 */
package com.raldazo.icartoon.ui.read;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanScaleRecyclerView;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.ui.adapter.ReadScaleDialogAdapter;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListener;
import com.raldazo.icartoon.ui.read.helper.OnDataEndListener;
import com.raldazo.icartoon.ui.read.helper.ReadDataUtils;
import com.raldazo.icartoon.ui.read.helper.ReadHistoryHelper;
import com.raldazo.icartoon.ui.read.helper.ReadNewTaskTimeHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CnZz;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ReadLongClickDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.PermissionRequest;

/**
 * Holds the reading state that the network and database callbacks fill in, and that the touch
 * handlers, onStop and the save path read afterwards.
 */
public class ReadDialogActivity extends SwipeBackActivity {

    @BindView(R.id.ll_hint)
    View ll_hint;
    @BindView(R.id.flContent)
    View flContent;
    @BindView(R.id.scrollView)
    CanScaleRecyclerView scrollView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.loading)
    ProgressLoadingView loading;
    @BindView(R.id.flTop)
    FrameLayout flTop;

    /**
     * Loaded in initView before listener() attaches their end listeners, which drive the mShowing
     * and mShowed flags.
     */
    private Animation mAnimSlideIn, mAnimSlideOut;

    /**
     * Set by getComicInfo from the response or from the cache, and stays null when both fail, so
     * readers check it before use.
     */
    private ComicBean comicBean;
    ReadScaleDialogAdapter adapter;
    /**
     * The chapter being read, chosen in dealWithData; its isRecharge flag decides whether the
     * whole chapter or only its first page is shown.
     */
    private ChapterListItemBean currentItemBean;
    private String comicId;
    /**
     * Starts as the intent extra, may be replaced by the stored read_chapter_id, and is finally
     * rewritten to the chosen chapter's id; the purchase request and the bought-list check both
     * use it.
     */
    private String chapterTopicId;
    private String comicName;
    public String imageFormat;
    private boolean isUpdate;
    /**
     * Started in onResume and stopped in onPause, so reading time only counts while the activity
     * is in the foreground.
     */
    private ReadNewTaskTimeHelper readTaskTimeHelper;
    /**
     * Report keys already passed to cnzz, so each key is reported at most once per activity
     * instance.
     */
    private Set<String> cnzzSet = new HashSet<>();
    private DetailSupportHelper detailSupportHelper;
    private ReadHistoryHelper historyHelper;
    /**
     * Retry counter shared by every isBuyChapter call in this activity; nothing in this class
     * resets it.
     */
    private int tryCount;
    private int mTouchSlop;
    /**
     * True while a slide animation runs; showToolBar and hideToolBar both refuse to start another
     * one until it clears.
     */
    private boolean mShowing;
    /**
     * True only after the slide-in animation has ended and before a slide-out ends.
     */
    private boolean mShowed;
    /**
     * Sum of the vertical scroll deltas since the list last came to rest at the top;
     * onSingleTapConfirmed uses it to ignore taps near the top.
     */
    private int scrollY = 0;

    /**
     * Saves the current page; savePicToDMIC reaches it through phoneStateWithPermissionCheck.
     */
    void phoneState() {
        saveChapterPic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call the matching granted or denied handler.
        ReadDialogActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showRationale(PermissionRequest request) {
        // Continues the request at once, so no rationale is shown to the user.
        request.proceed();
    }

    void permissionDenied() {
        // A denied permission still runs the same save attempt; saveChapterPic and Utils decide
        // what happens without the permission.
        saveChapterPic();
    }

    void neverAsk() {

    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The edge size is the full screen height in pixels, so the tracked edge region covers a
        // whole screen height rather than a thin strip.
        mSwipeBackLayout.setEdgeTrackingEnabled(4);
        mSwipeBackLayout.setEnableGesture(true);
        mSwipeBackLayout.setEdgeSize(PhoneHelper.getInstance().getScreenDisplayMetrics().heightPixels);
        mSwipeBackLayout.setScrimColor(getResources().getColor(R.color.colorBlack4_50));


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The animations must exist before listener() is called below, because it sets their
        // animation listeners.
        mAnimSlideOut = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
        mAnimSlideIn = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
        setContentView(R.layout.activity_read_dialog);
        ButterKnife.bind(this);

        historyHelper = new ReadHistoryHelper();

        // The layout manager is set before the adapter, and getScalePosition later casts it to
        // LinearLayoutManager.
        scrollView.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new ReadScaleDialogAdapter(scrollView);
        adapter.setContext(this);
        scrollView.setAdapter(adapter);
        // The loading view stands in for the list while the adapter has no items.
        scrollView.setEmptyView(loading);


        if (getIntent().hasExtra("comic_id")) {
            comicId = getIntent().getStringExtra("comic_id");
        }
        if (getIntent().hasExtra("chapter_topic_id")) {
            chapterTopicId = getIntent().getStringExtra("chapter_topic_id");
        }
        if (getIntent().hasExtra("is_update")) {
            isUpdate = getIntent().getBooleanExtra("is_update", false);
        }

        // Both helpers take comicId, so they are built only after the extras are read.
        detailSupportHelper = new DetailSupportHelper(this, comicId);
        readTaskTimeHelper = new ReadNewTaskTimeHelper(this, comicId);

        listener();
        if (Utils.isMaxLOLLIPOP()) {
            flTop.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        // The condition reduces to isUpdate or a non-empty chapterTopicId. In either case the
        // stored record is not consulted; for example, an intent with only comic_id takes the else
        // branch and looks up the saved read position.
        if (isUpdate || (!isUpdate && !TextUtils.isEmpty(chapterTopicId))) {
            ThreadPool.getInstance().submit(() -> {
                        try {
                            // Errors here are swallowed so the second callback still runs and
                            // getComicInfo is always called.
                            detailSupportHelper.initCollectionBean();
                        } catch (Throwable e) {
                        }

                        return null;
                    }
                    , o -> getComicInfo(comicId));
        } else {
            ThreadPool.getInstance().submit(() -> {
                        CollectionBean model = null;
                        try {
                            detailSupportHelper.initCollectionBean();
                            // Looks up the collection row for this comic with type 0; its
                            // read_chapter_id becomes the chapter to open.
                            model = DBHelper.getInstance(false, CollectionBean.class)
                                    .is(false, CollectionBean_Table.comic_id.is(comicId))
                                    .is(false, CollectionBean_Table.type.is(0))
                                    .one();
                        } catch (Throwable e) {
                        }

                        return model;
                    }
                    , model -> {


                        // With no row, chapterTopicId stays empty and dealWithData falls back to
                        // the last chapter in the list.
                        if (model != null) {
                            chapterTopicId = model.read_chapter_id;
                            LogUtil.e(chapterTopicId);
                        }

                        getComicInfo(comicId);


                    });

        }


    }


    @Override
    public boolean isNeedClearMemory() {
        return true;
    }


    public void getComicInfo(final String comic_id) {
        // Shows the loading state; dealWithData replaces it either through initAdapter's success
        // path or through its own catch block.
        loading.setProgress(true, false, "");
        CanOkHttp request = CanOkHttp.getInstance()
                .add("comic_id", comic_id);
        // The isvip flag is added only when Utils.isNeedVipParam accepts the current user, so the
        // request differs for those users.
        if (Utils.isNeedVipParam(App.getInstance().getUserBean())) {
            request.add("isvip", "1");
        }
        request.add("from_page", "book_list");
        request.url(Utils.getInterfaceApi("getcomicinfo_body"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        LogUtil.e("onResponse");
                        try {
                            // A parse failure leaves comicBean unchanged, which may be null;
                            // dealWithData then throws and shows the retry state.
                            comicBean = JSON.parseObject(response.toString(), ComicBean.class);
                        } catch (Throwable e) {
                        }
                        dealWithData();
                    }

                    // Picks the chapter to show and starts loading it. Any exception, for example
                    // from a null comicBean, ends in the catch block, whose loading state pairs
                    // with the try-again listener set in listener() that calls getComicInfo again.
                    private void dealWithData() {
                        try {

                            historyHelper.setComicBean(comicBean);
                            detailSupportHelper.setComicBean(comicBean, comicBean.isshowdata == 1);

                            // Overwrites the id with the requested one, so the later task keys and
                            // reports use the id this screen was opened with.
                            comicBean.comic_id = comic_id;
                            comicName = comicBean.comic_name;


                            if (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {


                                // Walks the chapter list until it finds the requested id, keeping
                                // the entry seen just before the match as nativeSingleNextChapter.
                                // For [A, B, C] with C requested, the current chapter is C and the
                                // next one is B; if A is requested, the next chapter is null.
                                if (!TextUtils.isEmpty(chapterTopicId)) {
                                    ChapterListItemBean preBean = null;
                                    for (ChapterListItemBean itemBean : comicBean.comic_chapter) {


                                        if (itemBean.chapter_topic_id.equals(chapterTopicId)) {
                                            currentItemBean = itemBean;
                                            chapterTopicId = currentItemBean.chapter_topic_id;
                                            comicBean.nativeSingleNextChapter = preBean;
                                            break;
                                        } else {
                                            preBean = itemBean;
                                        }


                                    }

                                }

                                // Runs when no id was requested or the id was not found. An update
                                // opens index 0. Otherwise the last entry opens and the one before
                                // it becomes the next chapter; with 5 chapters, index 4 is current
                                // and index 3 is next, and with a single chapter no next chapter
                                // is set.
                                if (currentItemBean == null) {
                                    if (isUpdate) {
                                        currentItemBean = comicBean.comic_chapter.get(0);
                                        chapterTopicId = currentItemBean.chapter_topic_id;


                                    } else {

                                        currentItemBean = comicBean.comic_chapter.get(comicBean.comic_chapter.size() - 1);
                                        chapterTopicId = currentItemBean.chapter_topic_id;

                                        if (comicBean.comic_chapter.size() >= 2) {
                                            comicBean.nativeSingleNextChapter = comicBean.comic_chapter.get(comicBean.comic_chapter.size() - 2);
                                        }

                                    }


                                }
                            }

                            // Refreshes the list with an empty header before the pages arrive.
                            adapter.setHeader("");
                            adapter.notifyDataSetChanged();
                            if (currentItemBean != null) {
                                tv_title.setText(currentItemBean.chapter_name);
                            }

                            // A priced chapter waits for the bought-list check so that isRecharge
                            // is known before initAdapter decides how many pages to show.
                            if (currentItemBean != null && currentItemBean.price > 0) {
                                isBuyChapter(new OnDataCompleteListener() {
                                    @Override
                                    public void onCommentNum(long num) {

                                    }

                                    @Override
                                    public void onBuyChapter(List<String> listBuy) {
                                        // The chapter counts as bought only when its id appears in
                                        // the returned list; a null or empty list leaves
                                        // isRecharge unchanged.
                                        if (listBuy != null && !listBuy.isEmpty() && listBuy.contains(chapterTopicId)) {
                                            currentItemBean.isRecharge = true;
                                        }

                                        initAdapter();

                                    }

                                    @Override
                                    public void onCollectionAdd(String comicId, boolean isSuccess) {

                                    }

                                    @Override
                                    public void onDownload(ChapterListItemBean itemBean, DownLoadItemBean downloadedItemBean, View vIcon) {

                                    }
                                });

                            } else {
                                initAdapter();
                            }


                        } catch (Throwable e) {
                            loading.setProgress(false, true, "");
                        }
                    }

                    @Override
                    public void onFailure(int errCode, int errlevel, String msg) {
                        // On a network failure, falls back to the object cached under "detail_"
                        // plus the comic id, then takes the same path as a response.
                        try {

                            ACache acache = Utils.getACache(App.getInstance().getApplicationContext());
                            if(acache != null) {
                                comicBean = (ComicBean) acache.getAsObject("detail_" +comic_id);
                            }
                        } catch (Throwable e) {
                        }
                        dealWithData();
                    }
                });
    }

    @OnClick({R.id.ib_back, R.id.tv_detail})
    public void onclick(View view) {
        if (view.getId() == R.id.ib_back) {
            // The back button closes the screen through the swipe animation.
            finishSwipe();
        } else if (view.getId() == R.id.tv_detail) {
            // The detail button opens the comic's detail screen and then finishes this one.
            Utils.startDetailActivity(view, context, comicId, comicName, false, "other");
            finish();
        }
    }


    private void initAdapter() {
        // Loads the current chapter's pages in the background; the page list passed to
        // onDataSuccess is never empty, because initPics returns null for an empty list.
        getDataByItemBean(currentItemBean, new OnDataEndListener() {


            @Override
            public void onDataSuccess(List<ReadBean> list) {
                try {
                    // Clears the loading state before filling the adapter, which hides the empty
                    // view.
                    loading.setProgress(false, false, "");

                    UserBean userBean = App.getInstance().getUserBean();
                    // A free card applies only if a user is signed in, the user has a card, the
                    // chapter's charge-vip-free value is 1 and the global card count is above
                    // zero.
                    boolean isFreeCard = (userBean != null && userBean.isHasFreeReadCard() && Utils.getComicChapterChargeVipFree(comicBean, currentItemBean) == 1 && Constants.getFreeCardCount() > 0);
                    // A priced chapter that is not marked bought is either opened with a free card
                    // or locked.
                    if (currentItemBean.price > 0 && !currentItemBean.isRecharge) {

                        if (isFreeCard) {
                            adapter.setList(list);
                            adapter.setFooter("");


                            // Uses the free card: zero coins and zero diamonds, with a readMode of
                            // 8 and a coinAndDiamond of 0, so the request carries read_type and no
                            // gandc.
                            buyThisChapter(userBean, 0, 0, false, 8, 0);
                        } else {
                            // A locked chapter shows only its first page and a "lock" footer; for
                            // a 20-page chapter, one page is visible.
                            adapter.setList(list.subList(0, 1));
                            adapter.setFooter("lock");

                        }


                    } else {
                        adapter.setList(list);
                        adapter.setFooter("");
                    }

                    ll_hint.setVisibility(View.GONE);
                    if (currentItemBean != null) {
                        if (readTaskTimeHelper != null) {
                            // Reports the chapter as read to the read-task helper each time its
                            // pages load.
                            readTaskTimeHelper.executeReadComicNumTask(currentItemBean
                                    .chapter_topic_id);
                        }

                        if (currentItemBean != null && currentItemBean.price > 0 && currentItemBean.isRecharge) {
                            if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id)) {


                                // Builds the unlock task key as comic id, underscore, chapter id;
                                // for example, "123_456" for comic 123 and chapter 456.
                                UserTaskNewHelper.getInstance().executeLimitTargetTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comicBean.comic_id + "_" + currentItemBean
                                        .chapter_topic_id, 1);
                            }
                        }


                    }

                    // The guide is shown 500 ms after the list is filled; its errors are only
                    // printed.
                    loading.postDelayed(() -> {

                        try {

                            new CanGuide.Builder(context, "SINGLE_CHAPTER_READ_GUIDE")
                                    .setIsStatusBarHeight(false)
                                    .setLayoutId(R.layout.home_read_guide_cover)
                                    .show();


                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }, 500);


                } catch (Throwable e) {

                }

            }

            @Override
            public void onDataFail(int errCode) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (readTaskTimeHelper != null) {
            // Pausing stops the reading timer that onResume restarts.
            readTaskTimeHelper.stopReadTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (readTaskTimeHelper != null) {
            readTaskTimeHelper.startReadTime();
        }
    }

    /**
     * Calls back with null at once when no user is signed in or the chapter is free. Otherwise it
     * posts the purchased-chapters request with the user's token and ids and calls back with the
     * parsed list. A failed or cached result triggers a new request while tryCount is below 3.
     * Starting from 0, that allows three retries, four requests in all, before the last result is
     * used.
     */
    public void isBuyChapter(final OnDataCompleteListener onDataCompleteListener) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            onDataCompleteListener.onBuyChapter(null);
            return;
        }


        if (currentItemBean == null || currentItemBean.price <= 0) {
            onDataCompleteListener.onBuyChapter(null);
            return;
        }


        CanOkHttp request = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_purchased_chapters"))
                .setTag(context)
                .setCacheType(0)
                .addHeader("access-token", userBean.access_token)
                .add("comic_id", comicId)

                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean));
        request.post()
                .setCallBack(new CanSimpleCallBack() {

            private void bugChapters(Object object) {
                // If the activity is finishing, the listener is not called at all, so initAdapter
                // does not run.
                if (context != null && !context.isFinishing()) {


                    // The bought list is read only when the status is 0. A null result, any other
                    // status or unparsable data reports null, so initAdapter still runs.
                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null) {
                        onDataCompleteListener.onBuyChapter(null);
                        return;
                    }

                    List<String> listBuy = null;
                    try {
                        if (resultBean != null && resultBean.status == 0) {

                            listBuy = JSONArray.parseArray(resultBean.data, String.class);
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();

                    }
                    onDataCompleteListener.onBuyChapter(listBuy);
                }
            }

            // A cached delivery triggers a fresh request rather than being used, until the retry
            // budget is spent; after that, the cached response is parsed.
            @Override
            public void onCache(Object response) {
                if (tryCount < 3) {
                    tryCount++;
                    isBuyChapter(onDataCompleteListener);
                } else {

                    bugChapters(response);
                }

            }

            @Override
            public void onResponse(Object response) {
                bugChapters(response);
            }

            @Override
            public void onFailure(int errCode, int errlevel, String msg) {
                super.onFailure(errCode, errlevel, msg);
                // Once the retries are spent, the failure is reported as null, which still lets
                // onBuyChapter run initAdapter.
                if (tryCount < 3) {
                    tryCount++;
                    isBuyChapter(onDataCompleteListener);
                } else {
                    onDataCompleteListener.onBuyChapter(null);
                }

            }
        });


    }


    public void listener() {

        // The retry button reloads the whole comic, repeating the chapter selection in
        // dealWithData.
        loading.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getComicInfo(comicId);
            }
        });


        scrollView.setCanDoubleScale(false);

        scrollView.setOnGestureListener(new CanScaleRecyclerView.OnGestureListener() {


            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                // A tap is handled only after the list has scrolled more than 180 dp from the top;
                // at a density of 3, that is more than 540 px.
                if (Math.abs(scrollY) > PhoneHelper.getInstance()
                        .dp2Px(180)) {
                    float x = e.getRawX();
                    float y = e.getRawY();
                    clickXY(x, y);
                }
                return true;

            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Any double tap hides the top bar; no zoom occurs, because double scaling is
                // turned off above.
                hideToolBar();

                return true;


            }

            @Override
            public boolean onLongClick(MotionEvent event) {
                hideToolBar();

                try {
                    int position = getScalePosition(event.getX(), event.getY());
                    // The dialog opens only for a position above 0; position 0 is also what
                    // getScalePosition returns on failure.
                    if (position > 0) {
                        ReadLongClickDialog dialog = new ReadLongClickDialog(context, event.getX(), event.getY());
                        dialog.show();
                    }

                } catch (Throwable e) {

                }

                // Returns false, so the long press is not marked as consumed.
                return false;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                return true;
            }


        });


        scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only the sum of the deltas is kept; the reset to 0 happens when the list stops
                // at the top.
                scrollY += dy;

                // Any scroll movement hides the top bar if it is fully shown.
                hideToolBar();

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 不能向上滑动了 说明在顶部
                    if (!ViewCompat.canScrollVertically(recyclerView, -1)) {
                        scrollY = 0;
                    }
                }
            }
        });


        // 触发返回的最小滑动距离
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


        // Closes the screen when a move is mostly horizontal. Returns false, so the list still
        // gets every event for scrolling and scaling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {


            private float startX;
            private float startY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // The down position seeds the comparison; before any down event, both
                            // coordinates are 0, and moves are ignored.
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        }

                        case MotionEvent.ACTION_MOVE: {
                            if (startX <= 0) {
                                break;
                            }

                            if (startY <= 0) {
                                break;
                            }

                            // The deltas are measured from the previous event, not from the down
                            // point, because the start values are updated on every move.
                            float currentY = event.getY();
                            float currentX = event.getX();
                            float deltaX = currentX - startX;
                            float deltaY = currentY - startY;

                            startX = currentX;
                            startY = currentY;

                            float absDeltaY = Math.abs(deltaY);
                            float absDeltaX = Math.abs(deltaX);

                            // 是横向滑动的


                            if (absDeltaX > absDeltaY && absDeltaX > mTouchSlop) {
                                finishSwipe();
                            }

                        }

                    }
                } catch (Throwable e) {
                }

                return false;
            }


        });

        mAnimSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only when the slide-out ends, so the animation stays visible
                // while it runs.
                flTop.setVisibility(View.GONE);
                mShowed = false;
                mShowing = false;
            }
        });

        mAnimSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Marks the bar as fully shown, which is the only state from which hideToolBar
                // acts.
                mShowed = true;
                mShowing = false;
            }
        });


    }

    public void showToolBar() {
        // Starts only from the fully hidden, idle state, so repeated taps during an animation are
        // ignored.
        if (!mShowed && !mShowing) {
            flTop.startAnimation(mAnimSlideIn);
            flTop.setVisibility(View.VISIBLE);
            mShowing = true;
        }
    }

    public void hideToolBar() {
        // Acts only when the bar is fully shown and idle; the slide-out listener then hides the
        // view and resets both flags.
        if (mShowed && !mShowing) {

            mShowing = true;
            flTop.startAnimation(mAnimSlideOut);
        }
    }

    /**
     * Builds the page list on the pool thread and hands it to the listener. A null result, which
     * comes from a null chapter, missing image templates, an end_num below start_num or an
     * exception, becomes onDataFail(0).
     */
    public void getDataByItemBean(ChapterListItemBean itemBean, OnDataEndListener listener) {


        ThreadPool.getInstance().submit(() -> {


            if (itemBean != null) {


                try {

                    LogUtil.e(itemBean.chapter_name);

                    itemBean.firstPosition = 0;
                    // Looks up a downloaded record with status 4 for this comic, first by
                    // chapter_topic_id and then by chapter_id.
                    DownLoadItemBean model = DBHelper.getInstance(false, DownLoadItemBean.class)
                            .is(false, DownLoadItemBean_Table.status.eq(4))
                            .is(false, DownLoadItemBean_Table.comic_id.eq(comicId))
                            .is(false, DownLoadItemBean_Table.chapter_id.eq(itemBean.chapter_topic_id))
                            .one();

                    if (model == null) {
                        model = DBHelper.getInstance(false, DownLoadItemBean.class)
                                .is(false, DownLoadItemBean_Table.status.eq(4))
                                .is(false, DownLoadItemBean_Table.comic_id.eq(comicId))
                                .is(false, DownLoadItemBean_Table.chapter_id.eq(itemBean.chapter_id))
                                .one();
                    }


                    // With no record, urls and paths are reset to empty, so older values on the
                    // shared chapter object are not reused.
                    if (model != null) {


                        itemBean.urls = model.urls;
                        itemBean.paths = model.paths;
                    } else {
                        itemBean.urls = "";
                        itemBean.paths = "";
                    }

                    // Downloaded urls are used only when the chapter also has image templates;
                    // initPics then takes the definition from the stored urls.
                    if (!TextUtils.isEmpty(itemBean.urls) && itemBean.chapter_image != null) {
                        return initPics(itemBean.urls, itemBean, true, -1);

                    } else if (itemBean.chapter_image != null && itemBean.end_num - itemBean.start_num >= 0) {
                        String low = "";
                        String middle = "";
                        String high = "";
                        // Builds one entry per page number from start_num to end_num inclusive,
                        // joined with "#", in all three definitions. For pages 1 to 3, each string
                        // holds three entries, each prefixed with Constants.gobal_cover.
                        for (int i = itemBean.start_num; i <= itemBean.end_num; i++) {


                            // A missing template still adds an entry, written as the text "null",
                            // so all three strings keep the same page count.
                            String lowUrl = !TextUtils.isEmpty(itemBean.chapter_image.low) ? Utils.dealWithReplaceUrl(i, itemBean.chapter_image.low) : "null";
                            if (TextUtils.isEmpty(low)) {
                                low += Constants.gobal_cover + lowUrl;
                            } else {

                                low += "#" + Constants.gobal_cover + lowUrl;
                            }


                            String middleUrl = !TextUtils.isEmpty(itemBean.chapter_image.middle) ? Utils.dealWithReplaceUrl(i, itemBean.chapter_image.middle) : "null";

                            if (TextUtils.isEmpty(middle)) {
                                middle += Constants.gobal_cover + middleUrl;
                            } else {

                                middle += "#" + Constants.gobal_cover + middleUrl;
                            }


                            String highUrl = !TextUtils.isEmpty(itemBean.chapter_image.high) ? Utils.dealWithReplaceUrl(i, itemBean.chapter_image.high) : "null";

                            if (TextUtils.isEmpty(high)) {
                                high += Constants.gobal_cover + highUrl;
                            } else {

                                high += "#" + Constants.gobal_cover + highUrl;
                            }


                        }
                        // Reads the definition saved for this comic; initPics saves it again
                        // whenever a downloaded chapter is opened.
                        int picDefinition = SetConfigBean.getPicDefinition(App.getInstance(), comicId);

                        // 0 低清，1 标清，2 高清，其他按标清
                        String urlStr = middle;
                        switch (picDefinition) {
                            case 0:
                                urlStr = low;
                                break;
                            case 1:
                                urlStr = middle;
                                break;
                            case 2:
                                urlStr = high;
                                break;
                        }

                        return initPics(urlStr, itemBean, false, picDefinition);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }


            }

            return null;
        }, onComplete -> {


            if (listener != null) {
                // A non-null list is passed on as success; a null list is reported as a failure
                // with code 0.
                if (onComplete != null) {
                    listener.onDataSuccess(onComplete);

                } else {
                    listener.onDataFail(0);
                }

            }

        });


    }

    /**
     * Turns a "#"-joined url string into one ReadBean per page. For downloaded chapters it first
     * works out the definition from the first url and stores it for the comic. Pages are paired
     * with downloaded paths by index.
     */
    private List<ReadBean> initPics(String urls, final ChapterListItemBean itemBean, boolean isHave, int definition) {
        // The source and referer preferences are written even when the url string turns out to be
        // empty.
        saveSource(itemBean);

        if (TextUtils.isEmpty(urls)) {
            return null;
        }

        List<String> list = new ArrayList<>();
        String[] desArray = urls
                .split("#");

        LogUtil.e("initPics" + desArray.length + " " + urls);

        // A string such as "#a" splits into an empty first entry, which fails the check below and
        // returns null; a string made only of "#" splits into nothing, which leaves the list
        // empty.
        if (desArray.length > 0) {

            list = Arrays.asList(desArray);

        }


        if (isHave) {
            String low = "";
            String middle = "";
            String high = "";
            if (itemBean.chapter_image != null) {
                try {
                    // Each image template is split on "$$" and its second part is used as a URL
                    // suffix. A template without "$$" throws, which leaves that suffix and every
                    // later one empty. An empty suffix is skipped in the match below.
                    low = itemBean.chapter_image.low.split("\\$\\$")[1];
                    middle = itemBean.chapter_image.middle.split("\\$\\$")[1];
                    high = itemBean.chapter_image.high.split("\\$\\$")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The first url is matched against the low, middle and high suffixes in that order,
            // with no match meaning 1. For example, a url ending in the high suffix gives 2, and
            // that value is saved for the next online open.
            if (desArray.length > 0) {
                String url = desArray[0];

                if (!TextUtils.isEmpty(low) && url.endsWith(low)) {
                    definition = 0;
                } else if (!TextUtils.isEmpty(middle) && url.endsWith(middle)) {
                    definition = 1;
                } else if (!TextUtils.isEmpty(high) && url.endsWith(high)) {
                    definition = 2;
                } else {
                    definition = 1;
                }
                SetConfigBean.putPicDefinition(context, comicId, definition);
            } else {
                definition = -1;
            }

        }

        if (!list.isEmpty() && !TextUtils.isEmpty(list.get(0))) {
            LogUtil.e("initPics" + list.get(0));
            // Records the page count and the url string actually used on the chapter object.
            itemBean.urlSize = list.size();
            itemBean.urls = urls;
            String path = itemBean.paths;
            String[] paths = null;
            // Paths are split the same way as the urls; a page whose index has no path entry
            // leaves bean.path unset, and saveChapterPic then falls back to the disk cache.
            if (!TextUtils.isEmpty(path)) {
                paths = path.split("#");
            }


            List<ReadBean> resultList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ReadBean bean = new ReadBean(list.get(i), itemBean.chapter_topic_id,
                        itemBean.chapter_name, list, itemBean.position,
                        i, itemBean.chapter_id);

                bean.itemBean = itemBean;
                bean.comicId = comicId;
                bean.sourceUrl = itemBean.source_url;
                bean.definition = definition;
                bean.chapter_domain = itemBean.chapter_domain;
                bean.url = list.get(i);
                if (paths != null && paths.length > i) {
                    bean.path = paths[i];
                }


                // Each page's template addresses use the page number start_num + i; with start_num
                // 5, the page at index 2 is page 7.
                if (itemBean.chapter_image != null && itemBean.end_num >= itemBean.start_num) {


                    if (bean.addr_chapter_image == null) {
                        bean.addr_chapter_image = new ChapterListItemBean.ChapterImageBean();
                    }
                    bean.addr_chapter_image.low = Utils.dealWithReplaceUrl(itemBean.start_num + i, itemBean.chapter_image.low);
                    bean.addr_chapter_image.middle = Utils.dealWithReplaceUrl(itemBean.start_num + i, itemBean.chapter_image.middle);
                    bean.addr_chapter_image.high = Utils.dealWithReplaceUrl(itemBean.start_num + i, itemBean.chapter_image.high);


                    // The address follows the chosen definition; -1 or any unlisted value falls
                    // back to middle.
                    switch (definition) {


                        case 2:
                            bean.addr = bean.addr_chapter_image.high;
                            break;
                        case 0:
                            bean.addr = bean.addr_chapter_image.low;
                            break;
                        case 1:
                            bean.addr = bean.addr_chapter_image.middle;
                            break;
                        default:
                            bean.addr = bean.addr_chapter_image.middle;
                            break;
                    }
                }
                // Marks pages that came from a downloaded record.
                bean.isHave = isHave;
                resultList.add(bean);
            }

            return resultList;
        }
        return null;

    }


    /**
     * Stores the referer, formatted from WEB_REFER with the comic id and chapter_id, and the
     * chapter's source url in preferences. Skipped when the chapter or comicId is empty.
     */
    private void saveSource(ChapterListItemBean item) {
        if (item == null || TextUtils.isEmpty(comicId)) {
            return;
        }
        String sourceUrl = item.source_url;
        String refer = String.format(Constants.WEB_REFER, comicId, item.chapter_id);

        PreferenceUtil.putString("REFER", refer, context);
        PreferenceUtil.putString("LINE_IP", sourceUrl, context);

        LogUtil.e("sourceUrl" + sourceUrl + "   refer" + refer);


    }


    public boolean isLongComic() {
        // False until the comic has loaded; after that, true only for readtype 1.
        return comicBean != null && comicBean.readtype == 1;
    }


    public ComicBean getComicBean() {
        return comicBean;
    }

    public ChapterListItemBean getCurrentItemBean() {
        return currentItemBean;
    }

    /**
     * Creates a helper only if none exists, and attaches the share listener only to a helper
     * created here; the helper built in initView gets none from this method.
     */
    public DetailSupportHelper getDetailSupportHelper() {
        if (detailSupportHelper == null) {
            detailSupportHelper = new DetailSupportHelper(this, comicId);
            detailSupportHelper.setShareListener(shareView);
        }
        return detailSupportHelper;
    }


    @Override
    public void onBackPressed() {


        // Leaves through Utils.finishUp instead of the default back handling, which is not called.
        Utils.finishUp(context);
    }

    /**
     * ReadDataUtils classifies the tap: type 1 scrolls up half a screen, type 2 scrolls down half
     * a screen, type 3 toggles the top bar, and other values do nothing. On a 1920 px tall screen,
     * each scroll is 960 px.
     */
    private void clickXY(float x, float y) {
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        float screenHeight = getResources().getDisplayMetrics().heightPixels;


        int type = ReadDataUtils.clickPTopBottomMenu(x, y, screenWidth, screenHeight);


        switch (type) {
            case 1:
                scrollView.smoothScrollBy(0, -(int) screenHeight / 2);
                break;
            case 2:
                scrollView.smoothScrollBy(0, (int) screenHeight / 2);
                break;
            case 3:

                if (mShowed) {
                    hideToolBar();
                } else {
                    showToolBar();
                }
                break;

        }
    }

    @Override
    protected void onStop() {

        try {
            if (historyHelper != null) {

                // Saves history for the page crossing the screen centre, before super.onStop runs.
                ReadBean currentReadBean = getCurrentReadBean();
                if (currentReadBean != null) {
                    historyHelper.saveRecordInThread(currentItemBean, currentReadBean.itemPosition);
                    historyHelper.saveHistory(currentItemBean, currentReadBean.sourceUrl, currentReadBean.itemPosition, DownLoadService.netType);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        super.onStop();
    }

    /**
     * Returns the visible item that spans half the display height. It returns the single visible
     * position when only one is visible, and 0 when none matches or an exception occurs. For a
     * 2000 px display, the line is at 1000, so a child from 800 to 1400 is chosen; an empty list
     * gives -1 from the layout manager.
     */
    public int getScalePosition() {
        int position = 0;
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) scrollView.getLayoutManager();
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            if (lastPos == firstPos) {
                position = firstPos;
            } else {


                int centerLine = getResources().getDisplayMetrics().heightPixels / 2;


                for (int i = firstPos; i <= lastPos; i++) {
                    View childView = layoutManager.findViewByPosition(i);
                    float top = childView.getY();
                    float bottom = top + childView.getHeight();
                    if (centerLine >= top && centerLine <= bottom) {
                        return i;

                    }
                }


            }
        } catch (Throwable e) {
        }

        return position;
    }


    /**
     * Works like the centre version, but matches the touch y against each visible child's top and
     * bottom.
     */
    public int getScalePosition(float x, float y) {
        int position = 0;
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) scrollView.getLayoutManager();
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            if (lastPos == firstPos) {
                position = firstPos;
            } else {

                for (int i = firstPos; i <= lastPos; i++) {
                    View childView = layoutManager.findViewByPosition(i);
                    float top = childView.getY();
                    float bottom = top + childView.getHeight();
                    if (y >= top && y <= bottom) {
                        return i;

                    }
                }


            }
        } catch (Throwable e) {
        }

        return position;
    }

    /**
     * Posts a purchase for the current chapter with the given coin and diamond costs. A non-zero
     * coinAndDiamond is sent as gandc, and read_type is sent only when gandc is not; when both are
     * 0, neither is sent.
     */
    public void buyThisChapter(final UserBean userBean, int coin, int diamond, final boolean isRefresh, int readMode, int coinAndDiamond) {
        CanOkHttp request = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"))
                .addHeader("access-token", userBean.access_token)
                .add("chapter_ids", chapterTopicId + "")
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("costdiamonds", diamond + "")
                .add("costcoin", coin + "");

        if (coinAndDiamond != 0) {
            request.add("gandc", coinAndDiamond + "");
        } else if (readMode != 0) {
            request.add("read_type", readMode + "");
        }


        request.setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object object) {
                        if (context != null && !context.isFinishing()) {


                            ResultBean resultBean = Utils.getResultBean(object);
                            // An unreadable result ends the callback without any message or state
                            // change.
                            if (resultBean == null)
                                return;


                            UserCountBean userCountBean = null;
                            try {
                                userCountBean = JSON.parseObject(resultBean.data, UserCountBean.class);
                                // The cost rate is stored whenever it is positive, before the
                                // status is checked.
                                if (userCountBean != null && userCountBean.coin_cost_rate > 0) {
                                    SetConfigBean.putCoinCostRate(userCountBean.coin_cost_rate);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // Statuses 0 and 1 both count as success. They show the server
                                // message, fire the unlock task and copy the returned counts into
                                // the signed-in user and the free-card count.
                                if (resultBean.status == 0 || 1 == resultBean.status) {//成功
                                    if (!TextUtils.isEmpty(resultBean.msg)) {
                                        PhoneHelper.getInstance().show(resultBean.msg);
                                    }


                                    if (currentItemBean != null && comicBean != null && !TextUtils.isEmpty(comicBean.comic_id)) {
                                        UserTaskNewHelper.getInstance().executeLimitTargetTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comicBean.comic_id + "_" + currentItemBean
                                                .chapter_topic_id, 1);
                                    }

                                    if (userCountBean != null && userBean != null) {
                                        userBean.goldnum = userCountBean.Cgold;

                                        userBean.fans = userCountBean.Cfans;
                                        userBean.follow = userCountBean.Cfocus;
                                        userBean.Cactive = userCountBean.Cactive;
                                        userBean.monthTicket = userCountBean.Cticket;

                                        userBean.diamonds = userCountBean.Cdiamonds;
                                        userBean.coins = userCountBean.Cremaincoin;

                                        App.getInstance().setUserBean(userBean);

                                    }
                                    if (userCountBean != null) {
                                        Constants.setFreeCardCount(userCountBean.free_card_count);
                                    }
                                }

                            } catch (Throwable e) {
                            }


                        }
                    }

                    @Override
                    public void onFailure(int errCode, int errlevel, String msg) {

                    }
                });

    }

    public void cnzz(Map<String, String> map, String fRepost, ReadBean bean) {
        try {
            // The key is added before comicBean is checked, so a call made before the comic loads
            // uses up that key without reporting.
            if (context == null || context.isFinishing() || cnzzSet.contains(fRepost)) {
                return;
            }
            cnzzSet.add(fRepost);
            if (comicBean != null) {

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CnZz.postCnzz(comicBean.comic_id, comicBean.comic_name, comicBean.comic_media);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public Bitmap getCurrentViewBitmap() {
        Bitmap bitmap = null;
        try {
            // Copies the drawing cache into a new bitmap before turning the cache off, so the
            // returned bitmap does not depend on the cache; any failure returns null.
            flContent.setDrawingCacheEnabled(true);
            flContent.buildDrawingCache();

            bitmap = Bitmap.createBitmap(flContent.getDrawingCache());
            flContent.setDrawingCacheEnabled(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public ReadBean getCurrentReadBean() {
        ReadBean bean = null;
        try {
            int scalePosition = getScalePosition();
            // A negative position, such as -1 from an empty list, is clamped to 0 before the
            // adapter is asked for the item.
            if (scalePosition < 0) {
                scalePosition = 0;
            }
            bean = adapter.getChildItem(scalePosition);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bean;
    }

    public void savePicToDMIC() {

        // Runs the permission check, which leads to phoneState or permissionDenied, and both of
        // those call saveChapterPic.
        ReadDialogActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);

    }

    /**
     * Prefers the downloaded file at readBean.path when it exists; otherwise it looks the url up
     * in the image disk cache asynchronously. Without a current page, it shows the failure message
     * at once.
     */
    public void saveChapterPic() {
        final ReadBean readBean = getCurrentReadBean();
        if (readBean != null) {

            LogUtil.e("readBean  is not null");
            if (!TextUtils.isEmpty(readBean.path)) {
                File down_file = new File(readBean.path);
                if (!down_file.exists()) {
                    Utils.getFileFromDiskCacheAsync(readBean.url, new Utils.OnHasKeyFile() {
                        @Override
                        public void hasKey(File file) {
                            saveFile(readBean, file);
                        }
                    });
                } else {
                    saveFile(readBean, down_file);
                }


            } else {
                Utils.getFileFromDiskCacheAsync(readBean.url, new Utils.OnHasKeyFile() {
                    @Override
                    public void hasKey(File file) {
                        saveFile(readBean, file);
                    }
                });
            }


        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
    }


    private void saveFile(ReadBean readBean, File file) {
        // Only an existing file is copied; a missing cache entry or download shows the failure
        // message.
        if (file != null && file.exists()) {

            saveFilePath(readBean, file);

        } else {

            PhoneHelper.getInstance().show(R.string.fail_save);

            LogUtil.e("pic no exist");
        }

    }

    /**
     * Names the file from the comic name, the chapter name and the 1-based page number, so
     * itemPosition 0 is written as page 1. The name is appended directly to the DCIM path, and the
     * folder is created if missing.
     */
    private void saveFilePath(ReadBean readBean, File file) {
        String show = "";
        boolean isSuccess = false;
        try {
            String comicName = "";
            ComicBean comicBean = getComicBean();
            if (comicBean != null) {
                comicName = comicBean.comic_name;
            }

            if (readBean != null) {
                String pageFormat = getResources().getString(R.string.comic_number_pages_format);
                show = String.format(Locale.CHINA, pageFormat, comicName, readBean.chapter_name, String.valueOf(readBean.itemPosition + 1));
            } else {
                show = comicName + getString(R.string.comic_last_pages_format);
            }

            String saveFilePath = Utils.getDCIMPath();

            if (!TextUtils.isEmpty(saveFilePath)) {
                File f = new File(saveFilePath);
                if (!f.exists()) {
                    boolean isMk = f.mkdirs();
                    LogUtil.e("mkdirs" + isMk);
                }
                saveFilePath += show;

                if (file != null) {
                    isSuccess = Utils.savePicFileToSdCard(context, file, saveFilePath);
                }
                LogUtil.e("isSuccess" + isSuccess);
            } else {
                // With no DCIM path, this message is shown, and the failure message below is shown
                // as well, because isSuccess stays false.
                PhoneHelper.getInstance().show(R.string.fail_save_no_ext);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Success is reported with the built name; every other outcome, including exceptions,
        // shows the generic failure message.
        if (isSuccess) {
            PhoneHelper.getInstance().show(context.getResources().getString(R.string.success_save, show));
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
    }

    public void getBarrage(ReadBean readBean) {

    }


}
