/*
 * Shows a comic as one flat list of ReadBean pages, mReadList, handed to either a horizontal pager
 * or a zoomable vertical list as isPager() decides. loadChapter fetches a chapter through
 * getDataByItemBean and replaces, appends or prepends its pages plus one footer row. Scroll and
 * page listeners keep listIndex current and call onReadPositionChange, which loads the next
 * chapter near the end and starts the buy flow when a locked chapter comes into view. A purchase
 * marks the chapter unlocked and posts "BUY_CHAPTER_SUCCESS" on EventBus, and onCanBus then
 * reloads that chapter. chapterLoadSeq lets a jump discard loads that are still in flight.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanLinearLayoutManager;
import com.canyinghao.canrecyclerview.CanRecyclerViewPager;
import com.canyinghao.canrecyclerview.CanScaleRecyclerView;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.AdvShowIPayBean;
import com.raldazo.icartoon.model.BarrageBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.FrescoGuards;
import com.raldazo.icartoon.ui.adapter.ReadViewPagerHFAdapter;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.read.helper.OnDataEndListener;
import com.raldazo.icartoon.ui.read.helper.ReadAutoScrollHelper;
import com.raldazo.icartoon.ui.read.helper.ReadBookMarkHelper;
import com.raldazo.icartoon.ui.read.helper.ReadCollectionHelper;
import com.raldazo.icartoon.ui.read.helper.ReadDanmuHelper;
import com.raldazo.icartoon.ui.read.helper.ReadDataUtils;
import com.raldazo.icartoon.ui.read.helper.ReadDomainUtils;
import com.raldazo.icartoon.ui.read.helper.ReadDownLoadHelper;
import com.raldazo.icartoon.ui.read.helper.ReadHistoryHelper;
import com.raldazo.icartoon.ui.read.helper.ReadNewTaskTimeHelper;
import com.raldazo.icartoon.ui.read.helper.ReadPayComicInterface;
import com.raldazo.icartoon.ui.read.helper.ReadPicLoadFailListener;
import com.raldazo.icartoon.ui.read.helper.ReadSystemHelper;
import com.raldazo.icartoon.ui.read.helper.ReadWifiAutoCacheHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CnZz;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.danmu.DanmuBackView;
import com.raldazo.icartoon.view.danmu.DanmuInfo;
import com.raldazo.icartoon.view.dialog.ReadCardPayDialog;
import com.raldazo.icartoon.view.dialog.ReadLongClickDialog;
import com.raldazo.icartoon.view.dialog.ReadShowLightPop;
import com.raldazo.icartoon.view.preview.OnDoubleClickListener;
import com.raldazo.icartoon.view.preview.OnScaleChangeListener;
import com.raldazo.icartoon.view.preview.OnViewTapListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.PermissionRequest;

/**
 * 漫画阅读页：按章节加载图片，翻页/卷轴阅读，自动加载上下章，记录历史和书签，付费章节弹出购买
 */
public class ReadActivity extends SwipeBackActivity implements ReadController.OnSeekPageChangeListener, ReadPayComicInterface {

    /**
     * Overlay holding the title, page progress, system bars and load-failure view. This activity
     * drives it and receives its page-slider changes through pageChange.
     */
    ReadController controller;
    CanScaleRecyclerView scaleRecycler;
    FrameLayout flRecycler;
    CanRecyclerViewPager viewPager;
    View flContent;

    /**
     * 弹幕
     */
    public DanmuBackView danmuView;
    /**
     * Keys have the form "chapterId_page" with a 1-based page, as built in getBarrage. An entry is
     * added the first time a page is seen, so each page's barrage fetch starts only once.
     */
    public Map<String, BarrageBean> barrageMap = new ArrayMap<>();
    /**
     * 阅读页广告
     */
    public List advList;
    public String imageFormat;

    private CanLinearLayoutManager mLinearLayoutManager;
    private ReadViewPagerHFAdapter pagerAdapter;
    private ReadViewPagerHFAdapter scaleAdapter;
    /**
     * Extra layout space, counted in picture heights for the vertical list and in picture widths
     * for the pager, that is laid out beyond the screen when preloading is on.
     */
    private final int EXTRA_SPACE = 2;

    private ComicBean comicBean;
    private String comicId;
    /**
     * 打开的章节，以及正在阅读的章节
     */
    private ChapterListItemBean mChapterItem;
    /**
     * Chapter of the row last handled by onReadPositionChange. loadChapter sets it to null so the
     * first row of a freshly loaded chapter counts as a chapter change.
     */
    private ChapterListItemBean mCurrentChapterItem;
    /**
     * Indexed by chapter position: getPositionItem and the next and previous loaders treat
     * ChapterListItemBean.position as an index into this list.
     */
    private List<ChapterListItemBean> itemList = new ArrayList<>();
    /**
     * Holds the same objects as itemList, keyed by chapter_topic_id. Setting isRecharge through
     * either collection is therefore seen by both and by isLockChapter.
     */
    private LinkedHashMap<String, ChapterListItemBean> itemMap = new LinkedHashMap<>();
    /**
     * The single data list. Both adapters get this same instance, and setReadList hands it to
     * whichever one is visible.
     */
    private List<ReadBean> mReadList = new ArrayList<>();
    /**
     * Row of mReadList the reader is on. The listeners and getCurrentReadBean keep it current, and
     * it restores the position when the read mode or orientation switches.
     */
    private int listIndex;
    /**
     * Last bean passed to onReadPositionChange, so repeated scroll callbacks on the same row do no
     * work.
     */
    private ReadBean mLastReadBean;
    /**
     * Row to open when a type 0 load finishes; loadChapter clamps it into the loaded chapter.
     */
    private int readPage;
    /**
     * This flag and isLoadingPre stop a second next or previous load from starting while one is
     * running. The load's own callback or a jump clears them.
     */
    private boolean isLoadingNext;
    private boolean isLoadingPre;
    /**
     * Incremented on every jump. A load compares the value it captured at the start with the
     * current one and ignores its result when they differ.
     */
    private int chapterLoadSeq;
    /**
     * Added to the volume-key scroll distance in portrait. It is zero unless the device has a
     * navigation bar and the hide-key setting is on.
     */
    private int navigationBarHeight;
    private SetConfigBean setConfigBean;
    /**
     * fRepost values already reported by cnzz, so each one is sent only once per activity.
     */
    private Set<String> cnzzSet = new HashSet<>();
    /**
     * Chapters unlocked only for this screen, through timed free reading or ad-free reading. They
     * are never written to the chapter beans, so a new activity sees them locked again.
     */
    private Set<String> unlockChapterSet = new HashSet<>();
    /**
     * Download speed samples; addPicSwitch clears them after every batch of five.
     */
    private List<Float> picSpeedList = new ArrayList<>();

    private ReadHistoryHelper historyHelper;
    private ReadBookMarkHelper bookMarkHelper;
    private ReadCollectionHelper collectionHelper;
    private ReadDanmuHelper danmuHelper;
    private ReadDownLoadHelper downLoadHelper;
    private ReadSystemHelper systemHelper;
    private ReadAutoScrollHelper scrollHelper;
    private ReadNewTaskTimeHelper readTaskTimeHelper;
    private ReadWifiAutoCacheHelper wifiCacheHelper;
    private DetailSupportHelper detailSupportHelper;

    //----------------------------------购买-----------------------------------
    private ChapterListItemBean popItemBean;
    /**
     * Buy dialog for popItemBean. It is rebuilt when it is not showing, and dismissPayPop sets it
     * to null.
     */
    private PayBuyComicDialog mReadPayDialog;
    private ReadCardPayDialog readCardPayDialog;
    /**
     * False only during the first isVipReadComic call, whose auto-buy request receives true for
     * the matching argument.
     */
    private boolean isInitAutoBuy;
    /**
     * Refreshed from App before each purchase request, because the login state can change while
     * reading.
     */
    private UserBean userBean;
    /**
     * 分享领取进入：跳过一次付费检查
     */
    private boolean mIsShareGet;

    public ReadController getController() {
        return controller;
    }

    @Override
    protected boolean isThemeFull() {
        return true;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    /**
     * Reads the comic and the starting chapter from the intent, then builds the chapter index and
     * the helpers. It configures both list views and finally starts a type 0 load of the starting
     * chapter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_read);
        controller = findViewById(R.id.controller);
        scaleRecycler = findViewById(R.id.scale_recycler);
        flRecycler = findViewById(R.id.fl_recycler);
        viewPager = findViewById(R.id.view_pager);
        danmuView = findViewById(R.id.danmu_view);
        flContent = findViewById(R.id.fl_content);

        // Paired with FrescoGuards.whenReadExit() in onDestroy.
        FrescoGuards.whenRead();

        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            comicBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        // Falls back to the comic kept in App, which onDestroy clears.
        if (comicBean == null) {
            comicBean = App.getInstance().getBigComicBean();
        }
        if (intent.hasExtra("intent_goto")) {
            mChapterItem = UncheckedUtil.cast(intent.getSerializableExtra("intent_goto"));
        }
        if (intent.hasExtra("isShareGet")) {
            mIsShareGet = intent.getBooleanExtra("isShareGet", false);
        }
        if (comicBean != null) {
            comicId = comicBean.comic_id;
            // Without a chapter in the intent, the last element of comic_chapter is opened. If
            // that list is null or empty, mChapterItem stays null and the no-chapter message below
            // is shown.
            if (mChapterItem == null && comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                mChapterItem = comicBean.comic_chapter.get(comicBean.comic_chapter.size() - 1);
            }
        }
        userBean = App.getInstance().getUserBean();
        // When a chapter_topic_id appears twice, itemMap keeps only the later bean.
        itemList = ReadDataUtils.getItemList(false, 0, comicBean, mChapterItem);
        for (ChapterListItemBean bean : itemList) {
            itemMap.put(bean.chapter_topic_id, bean);
        }
        if (mChapterItem != null) {
            // readPages from the incoming chapter becomes the start row; loadChapter clamps it
            // later.
            readPage = mChapterItem.readPages;
            if (itemMap.containsKey(mChapterItem.chapter_topic_id)) {
                ChapterListItemBean bean = itemMap.get(mChapterItem.chapter_topic_id);
                // 下载页传入的本地路径
                if (!TextUtils.isEmpty(mChapterItem.urls)) {
                    bean.urls = mChapterItem.urls;
                    bean.paths = mChapterItem.paths;
                }
                // Swaps in the shared itemList instance, so lock flags set later on it
                // (isRecharge) are seen by every lookup. Local urls and paths passed from the
                // download page are copied onto it first, otherwise they would be lost with the
                // incoming object.
                mChapterItem = bean;
            }
        }
        mCurrentChapterItem = mChapterItem;

        historyHelper = new ReadHistoryHelper();
        historyHelper.setComicBean(comicBean);
        bookMarkHelper = new ReadBookMarkHelper(this);
        bookMarkHelper.setComicBean(comicBean);
        collectionHelper = new ReadCollectionHelper(this);
        danmuHelper = new ReadDanmuHelper();
        downLoadHelper = new ReadDownLoadHelper(this, comicId);
        downLoadHelper.setComicBean(comicBean);
        downLoadHelper.setView(findViewById(R.id.ll_downing), (TextView) findViewById(R.id.tv_downing_comic));
        downLoadHelper.startService();
        systemHelper = new ReadSystemHelper(this);
        scrollHelper = new ReadAutoScrollHelper(this, 16 * 1000);
        scrollHelper.calculateSpeed(8500);
        readTaskTimeHelper = new ReadNewTaskTimeHelper(this, comicId);
        wifiCacheHelper = new ReadWifiAutoCacheHelper(this);

        // With preloading on, each layout manager lays out EXTRA_SPACE pictures beyond the screen.
        // For example, a 1200-pixel picture height gives 2 × 1200 = 2400 extra pixels in the
        // vertical list.
        boolean isPreloaded = Utils.isPreloaded();
        mLinearLayoutManager = new CanLinearLayoutManager(context);
        if (isPreloaded) {
            mLinearLayoutManager.setExtraLayoutSpace(Utils.getPicHeight(context) * EXTRA_SPACE);
        }
        scaleRecycler.setLayoutManager(mLinearLayoutManager);
        scaleAdapter = new ReadViewPagerHFAdapter(scaleRecycler);
        scaleAdapter.setContext(this);
        scaleRecycler.setAdapter(scaleAdapter);

        controller.setOnSeekPageChangeListener(this);

        // Zoom and double tap stop auto-scroll and hide the controls. A single tap goes to clickXY
        // with raw screen coordinates, because clickXY compares them against the display size.
        scaleRecycler.setOnGestureListener(new CanScaleRecyclerView.OnGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                clickXY(e.getRawX(), e.getRawY());
                return true;
            }

            @Override
            public boolean onLongClick(MotionEvent e) {
                showLongClickDialog(e.getX(), e.getY());
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        // Touch down pauses auto-scroll while remembering that it was on. Touch up resumes it only
        // if the list is already idle; otherwise the idle state in onScrollStateChanged resumes it
        // after the fling.
        scaleRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                    }
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scaleRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                        scrollHelper.startScrollRetentionStatus(isPager());
                    }
                }
                return false;
            }
        });

        pagerAdapter = new ReadViewPagerHFAdapter(viewPager);
        pagerAdapter.setContext(this);
        // 点击
        pagerAdapter.setOnTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                clickXY(x, y);
            }
        });
        pagerAdapter.setOnScaleChangeListener(new OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
            }
        });
        pagerAdapter.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
            }
        });
        //长按
        pagerAdapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongClickDialog(v.getWidth() / 2f, v.getHeight() / 2f);
                return true;
            }
        });
        // The pager's touch listener does the same, except that it resumes on every touch up
        // because no idle check is made here.
        pagerAdapter.setOnCTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                    }
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                        scrollHelper.startScrollRetentionStatus(isPager());
                    }
                }
                return false;
            }
        });

        // The last argument reverses the horizontal layout when the right-to-left pager setting is
        // on. changeReadMode reapplies it when that setting changes.
        CanLinearLayoutManager pagerLayoutManager = new CanLinearLayoutManager(context, CanLinearLayoutManager.HORIZONTAL, SetConfigBean.isPagerRight(context));
        if (isPreloaded) {
            pagerLayoutManager.setExtraLayoutSpace(Utils.getPicWidth(context) * EXTRA_SPACE);
        }
        viewPager.setLayoutManager(pagerLayoutManager);
        viewPager.setFriction(1.0f);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnePage(true);
        viewPager.addScaleListener(1.f);
        // Both containers start hidden. In this class, only setOrientation and changeReadMode make
        // one of them visible.
        flRecycler.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        getSetConfig(1);

        resetProgress();
        // With no chapter to open, nothing is loaded and the controller shows the no-chapter
        // message instead.
        if (mChapterItem == null) {
            controller.showLoadFail(getString(R.string.no_comic_chapter_msg));
            return;
        }
        controller.setTitle(mChapterItem.chapter_name);
        // Only callers that pass "other_page" trigger the purchased-chapter sync. Its answer
        // arrives asynchronously and affects only the lock checks made after it.
        if (getIntent().hasExtra("other_page")) {
            isBuyChapter();
        }
        // A type 0 load replaces mReadList and jumps to readPage once the data arrives.
        loadChapter(mChapterItem, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // In pager mode, the page-change callback drives the reading position.
        viewPager.addOnPageChangedListener(new CanRecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // The controls hide on a page change unless the change came from a controller
                // click or from auto-scroll.
                if (!controller.isClicking() && controller.isShowing() && !scrollHelper.isScroll()) {
                    controller.hide();
                }
                // newPosition can be negative, so it is clamped to keep listIndex a valid row.
                listIndex = Math.max(newPosition, 0);
                // Auto-scroll stops on the last page, since there is nothing further to turn to.
                if (newPosition == pagerAdapter.getItemCount() - 1 && scrollHelper.isScroll()) {
                    stopScroll();
                }
                onReadPositionChange(pagerAdapter.getChildItem(listIndex));
            }
        });
        scaleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!controller.isClicking() && controller.isShowing() && !scrollHelper.isScroll()) {
                    controller.hide();
                }
                // getScalePosition returns the row under the screen's vertical centre, or a
                // negative value when nothing is laid out, hence the clamp.
                listIndex = Math.max(getScalePosition(), 0);
                // Auto-scroll stops once the list cannot move any further down.
                if (scrollHelper.isScroll() && !scaleRecycler.canScrollVertically(1)) {
                    stopScroll();
                }
                onReadPositionChange(scaleAdapter.getChildItem(listIndex));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list settles, auto-scroll restarts after a manual fling and the adapter
                // learns the settled row. The row is set only here, not on every onScrolled call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                        scrollHelper.startScrollRetentionStatus(isPager());
                    }
                    scaleAdapter.setCurrentPosition(listIndex);
                    //顶部加载上一章
                    if (!recyclerView.canScrollVertically(-1)) {
                        // loadPreChapter ignores the call while a previous load is running or when
                        // the first row already belongs to the first chapter.
                        loadPreChapter();
                    }
                }
            }
        });
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pagerAdapter.setCurrentPosition(listIndex);
                    // In pager mode, the first row plays the role of the top of the list.
                    if (listIndex == 0) {
                        loadPreChapter();
                    }
                }
            }
        });

        // Image load failures are only logged; no retry happens here.
        ReadPicLoadFailListener listener = new ReadPicLoadFailListener() {
            @Override
            public void onFail(ReadBean readerBean) {
                if (readerBean != null) {
                    LogUtil.e("onFail " + readerBean.chapter_name + " " + readerBean.itemPosition + " " + readerBean.url);
                }
            }
        };
        pagerAdapter.setOnFailListener(listener);
        scaleAdapter.setOnFailListener(listener);
    }

    /**
     * 当前阅读位置变化：标题、进度、历史、弹幕、上下章预加载、付费章节
     */
    private void onReadPositionChange(ReadBean bean) {
        // Runs before the null check, so the next chapter is requested whenever the reader is
        // within the last two rows. With 20 rows, that means rows 18 and 19.
        if (listIndex >= mReadList.size() - 2) {
            loadNextChapter();
        }
        // A null bean, meaning a position past the adapter's data, hides the system bar and stops
        // here.
        if (bean == null) {
            controller.hideSystemBar();
            return;
        }
        if (bean == mLastReadBean) {
            return;
        }
        mLastReadBean = bean;
        if (bean.itemBean != null) {
            // Compared by identity. Rows of one chapter share the same itemBean, so this block
            // runs once per chapter entered.
            if (mCurrentChapterItem != bean.itemBean) {
                mCurrentChapterItem = bean.itemBean;
                controller.setTitle(mCurrentChapterItem.chapter_name);
                historyHelper.updateView(mCurrentChapterItem, bean.itemPosition);
                if (readTaskTimeHelper != null) {
                    readTaskTimeHelper.executeReadComicNumTask(mCurrentChapterItem.chapter_topic_id);
                }
                // Entering a locked chapter stops auto-scroll, records the chapter as popItemBean
                // and starts the buy or auto-buy flow in isVipReadComic.
                if (isLockChapter(mCurrentChapterItem)) {
                    stopScroll();
                    popItemBean = mCurrentChapterItem;
                    isVipReadComic();
                }
            }
            // Every row that carries a chapter is passed to the history helper, footer rows
            // included.
            historyHelper.addReadSet(bean);
        }
        // A bean without urls counts as a one-page chapter in the title text.
        int size = bean.urls != null ? bean.urls.size() : 1;
        // type 3 marks the footer row built by getFooterBean. Footers and empty rows show no page
        // title and request no barrage.
        if (bean.type == 3 || bean.isEmpty) {
            controller.hideSystemBar();
        } else {
            controller.showSystemBar();
            controller.setTitlePage(bean.chapter_name, bean.itemPosition, size);
            getBarrage(bean);
        }
    }

    //----------------------------------章节数据-----------------------------------

    /**
     * @param type 0 当前章节（替换），1 下一章，2 上一章
     */
    private void loadChapter(final ChapterListItemBean itemBean, final int type) {
        // Fetches one chapter and merges it into mReadList. type 0 replaces the list and jumps to
        // readPage, 1 appends, and any other value prepends.
        if (itemBean == null) {
            return;
        }
        // Captured now and compared in both callbacks, so a result arriving after
        // resetCurrentReadChapterItem has bumped the counter is dropped.
        final int seq = chapterLoadSeq;
        getDataByItemBean(itemBean, new OnDataEndListener() {
            @Override
            public void onDataSuccess(List<ReadBean> data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (seq != chapterLoadSeq) {
                    return;
                }
                // Clearing the flag lets loadNextChapter or loadPreChapter start another load.
                if (type == 1) {
                    isLoadingNext = false;
                } else if (type == 2) {
                    isLoadingPre = false;
                }
                List<ReadBean> list = new ArrayList<>();
                // A locked chapter contributes only its first page and no footer.
                // getDataByItemBean reports an empty result as a failure, so data.get(0) exists
                // whenever this callback runs.
                boolean isLock = isLockChapter(itemBean);
                if (isLock) {
                    //付费章节只显示第一张
                    list.add(data.get(0));
                } else {
                    list.addAll(data);
                    list.add(getFooterBean(itemBean));
                }
                // Replacing clears pages of every other chapter, so reading continues only from
                // the newly loaded one.
                if (type == 0) {
                    mReadList.clear();
                    mReadList.addAll(list);
                } else if (type == 1) {
                    mReadList.addAll(list);
                } else {
                    // Prepending shifts every existing row; the type 2 branch below compensates
                    // for the shift.
                    mReadList.addAll(0, list);
                }
                // Only the visible adapter gets the list; the other one receives it when the mode
                // or orientation switches.
                setReadList();
                if (type == 0) {
                    // readPage is clamped into the new chapter. For example, readPage 30 in a
                    // 21-row chapter gives row 20, and a locked chapter with a single row always
                    // opens at row 0.
                    int position = Math.max(0, Math.min(readPage, list.size() - 1));
                    listIndex = position;
                    scrollToPosition(position);
                    controller.hideProgress();
                    // Clearing both makes the next onReadPositionChange treat the row as a chapter
                    // change. Title, history, task and lock check then run even when the same
                    // chapter is reloaded after a purchase.
                    mCurrentChapterItem = null;
                    mLastReadBean = null;
                    onReadPositionChange(mReadList.get(position));
                    //第一次阅读的操作提示
                    if (!isLock && SetConfigBean.getShowLight(context, "1")) {
                        // The gesture hint is skipped for locked chapters, where
                        // onReadPositionChange has just started the buy flow instead.
                        ReadShowLightPop pop = new ReadShowLightPop(context);
                        pop.setReadController(controller);
                        pop.showPop();
                    }
                } else if (type == 2) {
                    // Keeps the same page on screen. Reading row 0 and prepending 21 rows (20
                    // pages plus a footer) moves that page to row 21.
                    listIndex += list.size();
                    scrollToPosition(listIndex);
                }
                // Each merged list, including appended and prepended chapters, is passed to the
                // Wi-Fi cache helper.
                wifiCacheHelper.startWifiCache(list);
            }

            @Override
            public void onDataFail(int errorStatus) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (seq != chapterLoadSeq) {
                    return;
                }
                if (type == 1) {
                    isLoadingNext = false;
                } else if (type == 2) {
                    isLoadingPre = false;
                }
                // Only a failed type 0 load replaces the screen with the failure view. A failed
                // neighbour load just shows a network toast, and scrolling to the edge again
                // retries it.
                if (type == 0) {
                    controller.showLoadFail(null);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * 章节末尾：评论、点赞等；最后一章为空的末尾
     */
    private ReadBean getFooterBean(ChapterListItemBean itemBean) {
        // The footer is flagged as last when the chapter's position is the final index of
        // itemList, for example position 49 in a 50-chapter list.
        boolean isLast = itemBean.position >= itemList.size() - 1;
        ReadBean footer = new ReadBean(isLast, "");
        footer.type = 3;
        footer.itemBean = itemBean;
        footer.comicId = comicId;
        footer.chapter_topic_id = itemBean.chapter_topic_id;
        footer.chapter_id = itemBean.chapter_id;
        footer.chapter_name = itemBean.chapter_name;
        footer.chapterPosition = itemBean.position;
        footer.isLast = isLast;
        return footer;
    }

    private void setReadList() {
        if (isPager()) {
            pagerAdapter.setList(mReadList);
        } else {
            scaleAdapter.setList(mReadList);
        }
    }

    /**
     * A chapter is locked when its price is above zero, it is not marked bought (isRecharge) and
     * it was not unlocked for this screen. A null chapter counts as unlocked.
     */
    private boolean isLockChapter(ChapterListItemBean itemBean) {
        return itemBean != null && itemBean.price > 0 && !itemBean.isRecharge && !unlockChapterSet.contains(itemBean.chapter_topic_id);
    }

    private void loadNextChapter() {
        if (isLoadingNext || mReadList.isEmpty()) {
            return;
        }
        ReadBean last = mReadList.get(mReadList.size() - 1);
        // Nothing is appended after a locked chapter, so reading stops at its single page until it
        // is bought. Footer rows also carry itemBean, so the last row resolves to its chapter.
        if (last.itemBean == null || isLockChapter(last.itemBean)) {
            return;
        }
        // The next chapter is the one at position + 1 in itemList. Null past the end means the
        // last chapter is already loaded.
        ChapterListItemBean next = getPositionItem(last.itemBean.position + 1);
        if (next == null) {
            return;
        }
        isLoadingNext = true;
        loadChapter(next, 1);
    }

    private void loadPreChapter() {
        if (isLoadingPre || mReadList.isEmpty()) {
            return;
        }
        ReadBean first = mReadList.get(0);
        if (first.itemBean == null) {
            return;
        }
        // Mirrors loadNextChapter with position - 1, except that a locked first chapter does not
        // block loading the chapter before it.
        ChapterListItemBean pre = getPositionItem(first.itemBean.position - 1);
        if (pre == null) {
            return;
        }
        isLoadingPre = true;
        loadChapter(pre, 2);
    }

    public ChapterListItemBean getPositionItem(int position) {
        // Out-of-range positions, including -1 before the first chapter, return null.
        if (position >= 0 && position < itemList.size()) {
            return itemList.get(position);
        }
        return null;
    }

    /**
     * 已下载的章节读本地，否则按清晰度拼接图片地址
     */
    public void getDataByItemBean(ChapterListItemBean itemBean, OnDataEndListener listener) {
        // Runs the lookup on the ThreadPool and hands the result to the listener. Only a non-empty
        // list counts as success; anything else calls onDataFail(0), including a caught exception.
        ThreadPool.getInstance().submit(() -> {
            try {
                // A completed download (status 4) is looked up by chapter_topic_id first and, if
                // none is found, by chapter_id.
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
                // A found download replaces the chapter's urls and paths with the stored ones.
                if (model != null) {
                    itemBean.urls = model.urls;
                    itemBean.paths = model.paths;
                }
                // Local pages are used only when a download record exists. Otherwise the remote
                // address list is built from chapter_image.
                if (!TextUtils.isEmpty(itemBean.urls) && model != null) {
                    return initPics(itemBean.urls, itemBean, true, -1);
                } else if (itemBean.chapter_image != null && itemBean.end_num - itemBean.start_num >= 0) {
                    // Stored definition 0 picks the low template, 2 the high one, and any other
                    // value the middle one.
                    int picDefinition = SetConfigBean.getPicDefinition(App.getInstance(), comicId);
                    String image = itemBean.chapter_image.middle;
                    if (picDefinition == 0) {
                        image = itemBean.chapter_image.low;
                    } else if (picDefinition == 2) {
                        image = itemBean.chapter_image.high;
                    }
                    StringBuilder urls = new StringBuilder();
                    // Builds one address per page number from start_num to end_num inclusive,
                    // joined with "#". For example, start 1 and end 3 give three entries. A
                    // missing template yields the text "null" for every page.
                    for (int i = itemBean.start_num; i <= itemBean.end_num; i++) {
                        String url = !TextUtils.isEmpty(image) ? Utils.dealWithReplaceUrl(i, image) : "null";
                        if (urls.length() > 0) {
                            urls.append("#");
                        }
                        // Each entry is prefixed with Constants.gobal_cover.
                        urls.append(Constants.gobal_cover).append(url);
                    }
                    return initPics(urls.toString(), itemBean, false, picDefinition);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }, result -> {
            if (listener != null) {
                if (result != null && !result.isEmpty()) {
                    listener.onDataSuccess(result);
                } else {
                    listener.onDataFail(0);
                }
            }
        });
    }

    /**
     * Splits a "#"-joined address list into one ReadBean per page and records the list on the
     * chapter. It also attaches local paths and per-page address variants. Returns null when the
     * list or its first entry is empty.
     */
    private List<ReadBean> initPics(String urls, final ChapterListItemBean itemBean, boolean isHave, int definition) {
        // The refer and line preferences are written even when the list turns out to be empty.
        saveSource(itemBean);
        if (TextUtils.isEmpty(urls)) {
            return null;
        }
        String[] desArray = urls.split("#");
        List<String> list = Arrays.asList(desArray);
        if (list.isEmpty() || TextUtils.isEmpty(list.get(0))) {
            return null;
        }
        //已下载的按图片地址判断清晰度
        if (isHave) {
            // For downloaded pages, the definition is found by matching the end of the first
            // address against the text after "$$" in each template. If a template lacks that part,
            // the exception stops the remaining assignments and leaves those candidates empty.
            String low = "";
            String middle = "";
            String high = "";
            if (itemBean.chapter_image != null) {
                try {
                    low = itemBean.chapter_image.low.split("\\$\\$")[1];
                    middle = itemBean.chapter_image.middle.split("\\$\\$")[1];
                    high = itemBean.chapter_image.high.split("\\$\\$")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = desArray[0];
            if (!TextUtils.isEmpty(low) && url.endsWith(low)) {
                definition = 0;
            } else if (!TextUtils.isEmpty(middle) && url.endsWith(middle)) {
                definition = 1;
            } else if (!TextUtils.isEmpty(high) && url.endsWith(high)) {
                definition = 2;
            } else {
                // With no match, the middle definition (1) is assumed. The result is stored as
                // this comic's definition, so later remote loads use it too.
                definition = 1;
            }
            SetConfigBean.putPicDefinition(context, comicId, definition);
        }
        // The chapter keeps the joined list and its page count; for example, "a#b#c" gives urlSize
        // 3.
        itemBean.urlSize = list.size();
        itemBean.urls = urls;
        String[] paths = null;
        if (!TextUtils.isEmpty(itemBean.paths)) {
            paths = itemBean.paths.split("#");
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
            // Paths pair with pages by index. Pages beyond the end of the path list get no local
            // path.
            if (paths != null && paths.length > i) {
                bean.path = paths[i];
            }
            //不带域名的图片地址，切换线路时使用
            if (itemBean.chapter_image != null && itemBean.end_num >= itemBean.start_num) {
                // For page i, each template is filled with the number start_num + i; for example,
                // start 5 and i 2 give 7. addr keeps the variant for the chosen definition, and -1
                // or 1 fall to middle.
                bean.addr_chapter_image = new ChapterListItemBean.ChapterImageBean();
                bean.addr_chapter_image.low = Utils.dealWithReplaceUrl(itemBean.start_num + i, itemBean.chapter_image.low);
                bean.addr_chapter_image.middle = Utils.dealWithReplaceUrl(itemBean.start_num + i, itemBean.chapter_image.middle);
                bean.addr_chapter_image.high = Utils.dealWithReplaceUrl(itemBean.start_num + i, itemBean.chapter_image.high);
                if (definition == 0) {
                    bean.addr = bean.addr_chapter_image.low;
                } else if (definition == 2) {
                    bean.addr = bean.addr_chapter_image.high;
                } else {
                    bean.addr = bean.addr_chapter_image.middle;
                }
            }
            bean.isHave = isHave;
            resultList.add(bean);
        }
        return resultList;
    }

    private void saveSource(ChapterListItemBean item) {
        if (item == null || TextUtils.isEmpty(comicId)) {
            return;
        }
        // Stores the web refer built from the comic and chapter ids, plus the chapter's source
        // line, replacing the previous chapter's values.
        PreferenceUtil.putString("REFER", String.format(Constants.WEB_REFER, comicId, item.chapter_id), context);
        PreferenceUtil.putString("LINE_IP", item.source_url, context);
    }

    /**
     * 目录、书签跳转章节
     */
    public void resetCurrentReadChapterItem(ChapterListItemBean itemBean) {
        // Jumps to a chapter from the catalogue or a bookmark, starting at row 0.
        resetCurrentReadChapterItem(itemBean, 0);
    }

    /**
     * Saves history for the old position, then swaps in the shared chapter instance. It then
     * invalidates running loads and clears the barrage before starting the type 0 load.
     */
    public void resetCurrentReadChapterItem(ChapterListItemBean itemBean, int page) {
        if (itemBean == null) {
            return;
        }
        stopScroll();
        // Must run before mChapterItem changes, because saveHistory reads the row currently on
        // screen.
        saveHistory();
        if (itemMap.containsKey(itemBean.chapter_topic_id)) {
            itemBean = itemMap.get(itemBean.chapter_topic_id);
        }
        mChapterItem = itemBean;
        readPage = page;
        // Pending loads belong to the old list, and bumping the counter makes their callbacks
        // return early. Those callbacks will no longer clear the loading flags, so both are reset
        // here by hand.
        chapterLoadSeq++;
        isLoadingNext = false;
        isLoadingPre = false;
        danmuHelper.clearDanmu(this);
        resetProgress();
        loadChapter(itemBean, 0);
    }

    /**
     * 切换清晰度，重新加载当前章节
     */
    public void changePicDefinition(int definition) {
        // Reloads the current chapter at the current page. getDataByItemBean picks whatever
        // definition is stored for the comic at that moment.
        ReadBean bean = getCurrentReadBean();
        if (bean != null && bean.itemBean != null) {
            resetCurrentReadChapterItem(bean.itemBean, bean.itemPosition);
        }
    }

    /**
     * 是否买了
     */
    public void isBuyChapter() {
        // Skipped for free comics (allprice 0 or less) and for guests.
        if (comicBean == null || comicBean.allprice <= 0 || userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_purchased_chapters"))
                .setTag(context)
                .setCacheType(0)
                .addHeader("access-token", userBean.access_token)
                .add("comic_id", comicId)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean response = Utils.getResultBean(object);
                        try {
                            // The response data is a JSON array of purchased chapter_topic_id
                            // values, and each one found in itemMap is marked bought. A null
                            // response or malformed data throws, is caught, and leaves all flags
                            // unchanged.
                            List<String> chapterList = JSONArray.parseArray(response.data, String.class);
                            if (chapterList != null) {
                                for (String text : chapterList) {
                                    if (itemMap.containsKey(text)) {
                                        itemMap.get(text).isRecharge = true;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //----------------------------------阅读控制-----------------------------------

    public void resetProgress() {
        controller.resetProgress();
    }

    /**
     * Maps a tap to an action using ReadDataUtils. Result 1 moves back as volumeUp does, 2 moves
     * forward as volumeDown does, 3 toggles the controls, and any other result does nothing.
     */
    private void clickXY(float x, float y) {
        int result;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float w = dm.widthPixels;
        float h = dm.heightPixels;
        boolean isLeftHand = SetConfigBean.isLeftHand(context);
        boolean isPagerB = isPager();
        // The tap-zone layout depends on orientation and mode. Portrait pager uses left/right
        // zones that take left-hand mode into account, portrait scroll uses top/bottom zones, and
        // landscape uses left/right zones.
        if (isPortrait()) {
            if (isPagerB) {
                result = ReadDataUtils.clickPLeftRightMenu(x, y, w, h, isLeftHand);
            } else {
                result = ReadDataUtils.clickPTopBottomMenu(x, y, w, h);
            }
        } else {
            result = ReadDataUtils.clickLLeftRightMenu(x, y, w, h);
        }
        // During auto-scroll, page taps are ignored and only the menu toggle works.
        if ((result == 1 || result == 2) && scrollHelper.isScroll()) {
            return;
        }
        switch (result) {
            case 1:
                // In left-hand pager mode the two zones swap directions.
                if (isPagerB && isLeftHand) {
                    volumeDown();
                } else {
                    volumeUp();
                }
                break;
            case 2:
                if (isPagerB && isLeftHand) {
                    volumeUp();
                } else {
                    volumeDown();
                }
                break;
            case 3:
                if (controller.isShowing()) {
                    controller.hide();
                } else {
                    controller.show();
                }
                break;
        }
    }

    private void showLongClickDialog(float x, float y) {
        stopScroll();
        if (controller.isShowing()) {
            controller.hide();
        }
        ReadBean bean = getCurrentReadBean();
        // The long-press menu is offered only on real page rows, not on footers or empty rows.
        if (bean != null && !bean.isEmpty && bean.type != 3) {
            new ReadLongClickDialog(context, x, y).show();
        }
    }

    private void getSetConfig(int model) {
        setConfigBean = new SetConfigBean(context);
        // Reloads settings from preferences. The double-tap setting switches double tap, rotation
        // and double-tap zoom together.
        pagerAdapter.setCanDoubleTap(setConfigBean.isDouble);
        pagerAdapter.setCanRotation(setConfigBean.isDouble);
        scaleRecycler.setCanDoubleScale(setConfigBean.isDouble);
        controller.initController(setConfigBean, model);
    }

    /**
     * orientation 为 2 时只处理导航栏
     */
    public void notifyDataSetChanged(boolean isPager, int orientation) {
        // An orientation value of 2 skips the adapter refresh and only recomputes the navigation
        // bar height.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (orientation != 2) {
            notifyDataSetChanged();
        }
        dealWithNavigationBar();
    }

    public void notifyDataSetChanged() {
        if (isPager()) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            scaleAdapter.notifyDataSetChanged();
        }
    }

    private void dealWithNavigationBar() {
        // For example, with a 126-pixel bar and hide-key on, portrait volume scrolls move half of
        // the screen height plus 126.
        boolean hasNavBar = NavigationBarUtils.hasNavBar(context);
        if (hasNavBar && SetConfigBean.isHideKey(context)) {
            navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
        } else {
            navigationBarHeight = 0;
        }
    }

    @Override
    public void setNavigationBar() {
        boolean hasNavBar = NavigationBarUtils.hasNavBar(context);
        // Applies immersive sticky full screen when the hide-key setting is on, and clears all
        // system UI flags otherwise. This runs only on API 19 and above with a navigation bar
        // present.
        if (Build.VERSION.SDK_INT >= 19 && hasNavBar) {
            if (SetConfigBean.isHideKey(context)) {
                context.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                context.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    public boolean isPortrait() {
        // Reports portrait once the activity is gone, without reading the preference.
        return context == null || context.isFinishing() || SetConfigBean.isPortrit(context);
    }

    /**
     * 竖屏翻页模式（条漫只有卷轴）
     */
    public boolean isPager() {
        // Long comics (readtype 1) use the vertical list even when the pager setting is on.
        return isPortrait() && SetConfigBean.isPager(context) && !isLongComic();
    }

    public boolean isLongComic() {
        return comicBean != null && comicBean.readtype == 1;
    }

    /**
     * 0 右手翻页 1 左手翻页 2 竖屏卷轴 3 横屏卷轴
     */
    public int getMode() {
        // Landscape always reports 3, because the pager is only used in portrait.
        if (!isPortrait()) {
            return 3;
        }
        if (isPager()) {
            return SetConfigBean.isLeftHand(context) ? 1 : 0;
        }
        return 2;
    }

    public void setOrientation(int orientation, int type) {
        // type 2 does nothing. type 1 switches the container and list but keeps the current
        // scroll, and any other value also scrolls to listIndex.
        if (type == 2) {
            return;
        }
        setRequestedOrientation(orientation);
        // Only portrait with pager mode shows the pager; every other case shows the vertical list.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isPager()) {
            viewPager.setVisibility(View.VISIBLE);
            flRecycler.setVisibility(View.GONE);
            pagerAdapter.setList(mReadList);
            if (type == 1) {
                return;
            }
            viewPager.scrollToPosition(listIndex);
        } else {
            viewPager.setVisibility(View.GONE);
            flRecycler.setVisibility(View.VISIBLE);
            scaleAdapter.setList(mReadList);
            if (type == 1) {
                return;
            }
            // Scrolling is skipped while the list has no items.
            if (scaleRecycler.getLayoutManager().getItemCount() > 0) {
                scaleRecycler.scrollToPosition(listIndex);
            }
        }
    }

    /**
     * Switches between the modes numbered as in getMode. It writes the choice to preferences and
     * moves the list to the other view at the same row.
     */
    public void changeReadMode(int oldReadType, int readType) {
        if (context == null || context.isFinishing() || controller == null) {
            return;
        }
        if (oldReadType == readType) {
            return;
        }
        // Swapping between right-hand and left-hand pager only flips the hand; the list stays in
        // the pager.
        if (oldReadType == 1 && readType == 0 || oldReadType == 0 && readType == 1) {
            controller.changeLeftHand();
        } else if (readType == 0 || readType == 1 || readType == 2) {
            // The row is read from the view being left, before it is hidden: the pager's page for
            // modes 0 and 1, the centred row otherwise.
            if (oldReadType == 0 || oldReadType == 1) {
                listIndex = viewPager.getCurrentPosition();
            } else {
                listIndex = getScalePosition();
            }
            // Leaving landscape (3) forces portrait first.
            if (oldReadType == 3) {
                PreferenceUtil.putBoolean("SAVE_PORTRAIT", true, context);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (readType == 0 || readType == 1) {
                PreferenceUtil.putBoolean("SAVE_LEFT_HAND", readType == 1, context);
                PreferenceUtil.putBoolean("SAVE_PAGER", true, context);
                // Reapplies the right-to-left reversal for the new hand before showing the pager.
                CanLinearLayoutManager layoutManager = (CanLinearLayoutManager) viewPager.getLayoutManager();
                layoutManager.setReverseLayout(SetConfigBean.isPagerRight(context));
                viewPager.setVisibility(View.VISIBLE);
                flRecycler.setVisibility(View.GONE);
                pagerAdapter.setList(mReadList);
                viewPager.scrollToPosition(listIndex);
            } else {
                PreferenceUtil.putBoolean("SAVE_PAGER", false, context);
                viewPager.setVisibility(View.GONE);
                flRecycler.setVisibility(View.VISIBLE);
                scaleAdapter.setList(mReadList);
                scaleRecycler.scrollToPosition(listIndex);
            }
            controller.showHand(readType);
        } else if (readType == 3) {
            PreferenceUtil.putBoolean("SAVE_PORTRAIT", false, context);
            setConfigBean = new SetConfigBean(context);
            controller.initController(setConfigBean, 0);
            controller.showHandHint(setConfigBean);
        }
        // Refreshed so that the volume-key check in onKeyDown reads the new settings.
        setConfigBean = new SetConfigBean(context);
    }

    /**
     * 获取屏幕垂直中心所在条目的位置
     */
    public int getScalePosition() {
        // Picks the visible row whose vertical span contains half the screen height. With a
        // 2000-pixel screen the centre is 1000, so a row at y 800 with height 600 (800 to 1400)
        // wins. With one visible row, or none containing the centre, the first visible row is
        // returned; an empty list gives a negative value that callers clamp.
        LinearLayoutManager manager = (LinearLayoutManager) scaleRecycler.getLayoutManager();
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        if (lastVisibleItem != firstVisibleItem) {
            float h = getResources().getDisplayMetrics().heightPixels / 2f;
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View view = manager.findViewByPosition(i);
                if (view == null) {
                    continue;
                }
                float startY = view.getY();
                float endY = startY + view.getHeight();
                if (h >= startY && h <= endY) {
                    return i;
                }
            }
            return firstVisibleItem;
        }
        return firstVisibleItem;
    }

    /**
     * Jumps without animation in whichever view is active.
     */
    private void scrollToPosition(int position) {
        if (isPager()) {
            viewPager.scrollToPosition(position);
        } else {
            scaleRecycler.scrollToPosition(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When volume-key paging is on, both volume keys turn pages and are consumed.
        if (setConfigBean != null && setConfigBean.isVolume) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    volumeUp();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    volumeDown();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The matching key-up is consumed too, so neither half of the key press reaches the
        // default handling.
        if (setConfigBean != null && setConfigBean.isVolume
                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 音量键向上事件
     */
    public void volumeUp() {
        if (isPager()) {
            int current = viewPager.getCurrentPosition();
            // At the first pager row, the previous chapter is loaded instead of scrolling.
            if (current > 0) {
                viewPager.smoothScrollToPosition(current - 1);
            } else {
                loadPreChapter();
            }
        } else {
            int height = getResources().getDisplayMetrics().heightPixels;
            // The vertical list scrolls back half a screen, plus half the navigation bar in
            // portrait. For example, height 2000 and bar 100 give -1050.
            int scroll = isPortrait() ? -(navigationBarHeight + height) / 2 : -height / 2;
            scaleRecycler.smoothScrollBy(0, scroll);
        }
    }

    /**
     * 音量键向下事件
     */
    public void volumeDown() {
        if (isPager()) {
            int current = viewPager.getCurrentPosition();
            // On the last pager row nothing moves; onReadPositionChange appends the next chapter
            // instead.
            if (current < pagerAdapter.getItemCount() - 1) {
                viewPager.smoothScrollToPosition(current + 1);
            }
        } else {
            int height = getResources().getDisplayMetrics().heightPixels;
            int scroll = isPortrait() ? (navigationBarHeight + height) / 2 : height / 2;
            scaleRecycler.smoothScrollBy(0, scroll);
        }
    }

    /**
     * 进度滑条：当前章节内跳页
     */
    @Override
    public void pageChange(int i) {
        // Works only within the chapter of the current row; a bean without urls is ignored.
        ReadBean bean = getCurrentReadBean();
        if (bean == null || bean.urls == null || bean.urls.isEmpty()) {
            return;
        }
        int size = bean.urls.size();
        // i is treated as a percentage of the chapter. With 20 pages, i 50 gives page 10, and i
        // 100 gives 20, which is clamped to 19.
        int page = Math.min((int) (size / 100f * i), size - 1);
        // The chapter's first row is the bean's row minus its page index. For example, row 33 at
        // page 3 means the chapter starts at row 30, so page 10 is row 40.
        int position = mReadList.indexOf(bean) - bean.itemPosition + page;
        if (position >= 0 && position < mReadList.size()) {
            listIndex = position;
            scrollToPosition(position);
            controller.setTitlePage(bean.chapter_name, page, size);
        }
    }

    /**
     * In pager mode this advances one page per call regardless of i; in the vertical list it
     * scrolls by i pixels.
     */
    public void scroll(int i) {
        if (isPager()) {
            int current = viewPager.getCurrentPosition();
            if (current < pagerAdapter.getItemCount() - 1) {
                viewPager.smoothScrollToPosition(current + 1);
            }
        } else {
            scaleRecycler.scrollBy(0, i);
        }
    }

    public void stopScroll() {
        // Ignored until initView has created the scroll helper.
        if (scrollHelper == null) {
            return;
        }
        scrollHelper.stopScroll();
        // Keeps the controller's start/stop state in step with the helper.
        controller.switchReadStartStop(scrollHelper.isScroll());
    }

    public void switchScroll() {
        if (scrollHelper == null) {
            return;
        }
        if (scrollHelper.isScroll()) {
            scrollHelper.stopScroll();
        } else {
            scrollHelper.startScroll(isPager());
            // Starting auto-scroll also calls resetSize on the vertical list.
            scaleRecycler.resetSize();
        }
        controller.switchReadStartStop(scrollHelper.isScroll());
    }

    public void setScrollHelperSpeed(int speed) {
        if (scrollHelper != null) {
            scrollHelper.calculateSpeed(speed);
        }
    }

    public void addScrollHelperSpeed() {
        if (scrollHelper != null) {
            scrollHelper.addSpeed();
        }
    }

    public void reduceScrollHelperSpeed() {
        if (scrollHelper != null) {
            scrollHelper.reduceSpeed();
        }
    }

    public void goToFeedBack(View view) {
        Intent intent = new Intent(context, UserFeedBackNewActivity.class);
        Utils.startActivity(view, context, intent);
    }

    //----------------------------------当前阅读-----------------------------------

    public ComicBean getComicBean() {
        return comicBean;
    }

    /**
     * Reads App's current user on every call, unlike the userBean field.
     */
    public UserBean getUserBean() {
        return App.getInstance().getUserBean();
    }

    public Map<String, ChapterListItemBean> getItemMap() {
        return itemMap;
    }

    public CanScaleRecyclerView getScaleRecycler() {
        return scaleRecycler;
    }

    public ReadBean getCurrentReadBean() {
        if (context == null || context.isFinishing()) {
            return null;
        }
        // Also refreshes listIndex from the visible view, so calling this moves the position used
        // by later jumps and mode switches.
        ReadViewPagerHFAdapter adapter;
        if (isPager()) {
            listIndex = viewPager.getCurrentPosition();
            adapter = pagerAdapter;
        } else {
            listIndex = getScalePosition();
            adapter = scaleAdapter;
        }
        if (listIndex < 0) {
            listIndex = 0;
        }
        // Returns null when listIndex is past the adapter's items, for example before any chapter
        // has loaded.
        if (listIndex < adapter.getItemCount()) {
            return adapter.getChildItem(listIndex);
        }
        return null;
    }

    /**
     * 当前阅读的章节
     */
    public ChapterListItemBean getFirstItemBean() {
        ReadBean bean = getCurrentReadBean();
        if (bean != null && bean.itemBean != null) {
            return bean.itemBean;
        }
        // Falls back to the opened chapter when no row is on screen yet.
        return mChapterItem;
    }

    public boolean isComicEnd() {
        // Any comic_status other than 1 counts as ended.
        return comicBean != null && comicBean.comic_status != 1;
    }

    public ReadBookMarkHelper getBookMarkHelper() {
        return bookMarkHelper;
    }

    public ReadCollectionHelper getCollectionHelper() {
        return collectionHelper;
    }

    public ReadDownLoadHelper getReadDownLoadHelper() {
        return downLoadHelper;
    }

    public DetailSupportHelper getDetailSupportHelper() {
        // Created on first use and reused afterwards.
        if (detailSupportHelper == null) {
            detailSupportHelper = new DetailSupportHelper(this, comicId);
            detailSupportHelper.setShareListener(getShareView());
            detailSupportHelper.setComicBean(comicBean, comicBean != null && comicBean.isshowdata == 1);
        }
        return detailSupportHelper;
    }

    public void saveCurrentBookMark() {
        ReadBean bean = getCurrentReadBean();
        // Only real page rows are bookmarked.
        if (bean != null && !bean.isEmpty && bean.type != 3) {
            bookMarkHelper.saveBookMark(bean, true);
        }
    }

    public void sendUmengOnEvent(String text, View view) {
        UMengHelper.getInstance().onEventComicReadClick(text, view, comicId, comicBean != null ? comicBean.comic_name : "");
    }

    /**
     * 末尾推荐
     */
    public void getLastReCommendDataByNet(final LastReadReCommendDataCallBack callBack) {
        RecommendFragmentHelper.getInstance().getReCommendDetailData(true, comicId, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(com.raldazo.icartoon.model.RecommendAllBean recommendAllBean, List<com.raldazo.icartoon.model.MainRecommendBean> recommendOriginals, String msg) {
                // The callback is skipped once the activity is finishing or when no callback was
                // given. Only the second list of the result is passed on.
                if (context == null || context.isFinishing() || callBack == null) {
                    return;
                }
                callBack.onCallBack(recommendOriginals);
            }
        });
    }

    public interface LastReadReCommendDataCallBack {
        void onCallBack(List<com.raldazo.icartoon.model.MainRecommendBean> dataByJson);
    }

    public void calculateSpeed(Map<String, String> map) {
        if (collectionHelper != null) {
            collectionHelper.calculateSpeed(map);
        }
    }

    /**
     * 智能切换清晰度：按最近的下载速度（KB/s）调整之后加载的章节
     */
    public void addPicSwitch(float speed) {
        // Runs only when automatic definition is on for this comic.
        if (TextUtils.isEmpty(comicId) || !SetConfigBean.getPicAuto(context, comicId)) {
            return;
        }
        picSpeedList.add(speed);
        // Averages each batch of five samples, then starts a fresh batch.
        if (picSpeedList.size() < 5) {
            return;
        }
        float sum = 0;
        for (float item : picSpeedList) {
            sum += item;
        }
        picSpeedList.clear();
        float average = sum / 5;
        int definition = SetConfigBean.getPicDefinition(context, comicId);
        // An average below 50 steps down one level and above 300 steps up, within 0 to 2. For
        // example, samples 40, 30, 60, 20, 50 average 40 and move definition 1 to 0. Only chapters
        // loaded afterwards use the new value.
        if (average < 50 && definition > 0) {
            SetConfigBean.putPicDefinition(context, comicId, definition - 1);
        } else if (average > 300 && definition < 2) {
            SetConfigBean.putPicDefinition(context, comicId, definition + 1);
        }
    }

    public void cnzz(Map<String, String> map, String fRepost, ReadBean bean) {
        // Reports the comic once per fRepost value, and the post runs on the UI thread.
        if (context == null || context.isFinishing() || cnzzSet.contains(fRepost)) {
            return;
        }
        cnzzSet.add(fRepost);
        if (comicBean != null) {
            context.runOnUiThread(() -> CnZz.postCnzz(comicBean.comic_id, comicBean.comic_name, comicBean.comic_media));
        }
    }

    //----------------------------------弹幕-----------------------------------

    public void getBarrage(ReadBean readBean) {
        if (readBean == null || danmuView == null) {
            return;
        }
        // Barrage pages are 1-based; for example, chapter "c9" at page index 0 gives the key
        // "c9_1".
        String key = readBean.chapter_id + "_" + (readBean.itemPosition + 1);
        // The first visit of a page stores a placeholder and requests its barrage list. Every
        // visit then shows whatever is already known for the page.
        if (!barrageMap.containsKey(key)) {
            barrageMap.put(key, new BarrageBean());
            danmuHelper.getNextBarrage(this, comicId, readBean.chapter_id, String.valueOf(readBean.itemPosition + 1), "");
        }
        danmuHelper.getbarrage(this, readBean, false);
    }

    /**
     * Requests further barrage for page pageId of the current chapter, continuing after id.
     */
    public void addNextList(int pageId, String id) {
        ReadBean bean = getCurrentReadBean();
        if (bean != null) {
            danmuHelper.getNextBarrage(this, comicId, bean.chapter_id, String.valueOf(pageId), id);
        }
    }

    public void refreshDanmuInfo(boolean isRefresh) {
        danmuHelper.refreshDanmuInfo(this, isRefresh);
    }

    public void addDanmuInfo(ReadBean bean, DanmuInfo info, UserBean userBean) {
        danmuHelper.addDanmuInfo(this, bean, info);
    }

    public void changeDanmuAlpha(float alpha) {
        if (danmuView != null) {
            danmuView.changeAlpha(alpha);
        }
    }

    public void changeDanmuSpeed(int speed) {
        if (danmuView != null) {
            danmuView.changeSpeed(speed);
        }
    }

    //----------------------------------保存图片-----------------------------------

    public Bitmap getCurrentViewBitmap() {
        Bitmap bitmap = null;
        try {
            // Captures the reading content, or the whole window when flContent is missing. The
            // bitmap is copied before the drawing cache is disabled, and null is returned on any
            // failure.
            View view = flContent != null ? flContent : getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Goes through ReadActivityPermissionsDispatcher, which checks the storage permission before
     * phoneState runs.
     */
    public void savePicToDMIC() {
        ReadActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
    }

    void phoneState() {
        final ReadBean readBean = getCurrentReadBean();
        if (readBean == null) {
            PhoneHelper.getInstance().show(R.string.fail_save);
            return;
        }
        // A downloaded page is saved from its local file; otherwise the image is looked up in the
        // disk cache asynchronously.
        if (!TextUtils.isEmpty(readBean.path) && new File(readBean.path).exists()) {
            saveFile(readBean, new File(readBean.path));
        } else {
            Utils.getFileFromDiskCacheAsync(readBean.url, new Utils.OnHasKeyFile() {
                @Override
                public void hasKey(File file) {
                    saveFile(readBean, file);
                }
            });
        }
    }

    /**
     * Proceeds with the permission request straight away, without showing a rationale.
     */
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.fail_save);
    }

    void neverAsk() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void saveFile(ReadBean readBean, File file) {
        if (file == null || !file.exists()) {
            PhoneHelper.getInstance().show(R.string.fail_save);
            return;
        }
        boolean isSuccess = false;
        String show = "";
        try {
            String comicName = comicBean != null ? comicBean.comic_name : "";
            String pageFormat = getResources().getString(R.string.comic_number_pages_format);
            // The file name is built from the comic name, chapter name and 1-based page, formatted
            // with the Chinese locale. It is appended directly to the path from
            // Utils.getDCIMPath().
            show = String.format(Locale.CHINA, pageFormat, comicName, readBean.chapter_name, String.valueOf(readBean.itemPosition + 1));
            String saveFilePath = Utils.getDCIMPath();
            // Without that path, a no-storage message is shown and nothing is saved. Any exception
            // ends in the generic failure message.
            if (!TextUtils.isEmpty(saveFilePath)) {
                File f = new File(saveFilePath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                isSuccess = Utils.savePicFileToSdCard(context, file, saveFilePath + show);
            } else {
                PhoneHelper.getInstance().show(R.string.fail_save_no_ext);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSuccess) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.success_save, show));
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
    }

    //----------------------------------生命周期-----------------------------------

    private void saveHistory() {
        // Saves the row now on screen both as a reading record and as history, together with the
        // download service's network type.
        ReadBean bean = getCurrentReadBean();
        if (bean == null || bean.itemBean == null || historyHelper == null) {
            return;
        }
        historyHelper.saveRecordInThread(bean.itemBean, bean.itemPosition);
        historyHelper.saveHistory(bean.itemBean, bean.sourceUrl, bean.itemPosition, DownLoadService.netType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation bar errors are caught so the rest of onResume still runs.
        try {
            setNavigationBar();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dealWithNavigationBar();
        historyHelper.onResume();
        if (readTaskTimeHelper != null) {
            readTaskTimeHelper.startReadTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScroll();
        // Position 0 is reported when no row is on screen.
        ReadBean bean = getCurrentReadBean();
        historyHelper.onPause(bean != null ? bean.itemPosition : 0);
        if (readTaskTimeHelper != null) {
            readTaskTimeHelper.stopReadTime();
        }
    }

    @Override
    protected void onStop() {
        try {
            // History is saved before super.onStop().
            saveHistory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request or result code, reloads the settings with
        // model 2.
        getSetConfig(2);
    }

    @Override
    protected void onDestroy() {
        try {
            if (systemHelper != null) {
                systemHelper.onDestroy();
                systemHelper = null;
            }
            if (downLoadHelper != null) {
                downLoadHelper.onDestroy();
            }
            if (wifiCacheHelper != null) {
                wifiCacheHelper.stopWifiCache();
            }
            if (danmuView != null) {
                danmuView.stop();
            }
            dismissPayPop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleared so that a later ReadActivity opened without a comic extra does not pick up this
        // comic.
        App.getInstance().setBigComicBean(null);
        FrescoGuards.whenReadExit();
        ReadDomainUtils.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to Utils.finishUp instead of the default finish.
        Utils.finishUp(context);
    }

    /**
     * Runs on the main thread for every Intent posted on EventBus; only the two success actions
     * are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent == null || intent.getAction() == null || context == null || context.isFinishing()) {
            return;
        }
        switch (intent.getAction()) {
            case "BUY_CHAPTER_SUCCESS":
            case "BUY_CHAPTER_TIMING_SUCCESS":
                //购买成功，重新加载该章节
                if (popItemBean != null && !isLockChapter(popItemBean)) {
                    // Reloading happens only when the chapter is no longer locked. The buyer must
                    // therefore set isRecharge or unlockChapterSet before posting, as
                    // buyThisChapter and the ad-free path do.
                    dismissPayPop();
                    resetCurrentReadChapterItem(popItemBean, 0);
                }
                break;
        }
    }

    //----------------------------------购买-----------------------------------

    /**
     * VIP是否可看该章节，可看就直接显示，不可看就显示购买付款弹框
     */
    private void isVipReadComic() {
        userBean = App.getInstance().getUserBean();
        // A share-unlocked entry skips exactly one pay check, as in H5ComicHelper.
        if (mIsShareGet) {
            mIsShareGet = false;
            return;
        }
        if (popItemBean == null || comicBean == null) {
            return;
        }
        // Guests get the manual dialog without any auto-buy check.
        if (userBean == null) {
            showPayDialog();
            return;
        }
        List<ChapterListItemBean> chapterListBeans = new ArrayList<>();
        chapterListBeans.add(popItemBean);
        ChapterChargeSettingBean settingBean = Utils.getChapterAutoSettingBean(comicBean, chapterListBeans);
        // The auto-buy result picks the path. Type 0 shows the manual dialog with ad info, 1 buys
        // with readType 8, and 2 borrows with the default borrow coupon (readType 13). Types 3 and
        // 4 show the dialog in auto mode 2 and 1, and anything else, including null, shows the
        // plain dialog.
        AutoBuyHelper.getInstance().readAutoBuyOrder(popItemBean.price, settingBean, comicId, popItemBean.chapter_topic_id, userBean, !isInitAutoBuy, true, null, autoBuyTypeBean -> {
            if (context == null || context.isFinishing()) {
                return;
            }
            if (autoBuyTypeBean != null && autoBuyTypeBean.type == 0) {
                showPayDialog(0, false, autoBuyTypeBean.advShowIPayBean);
            } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 1) {
                buyThisChapter(0, 0, false, 8, 0);
            } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 2 && autoBuyTypeBean.borrowReadBean != null && autoBuyTypeBean.borrowReadBean.defBorrowCouponBean != null) {
                buyThisChapter(false, 100, 0, 0, true, 13, 0, null, true, autoBuyTypeBean.borrowReadBean.defBorrowCouponBean.id);
            } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 3) {
                showPayDialog(2, true, null);
            } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 4) {
                showPayDialog(1, true, null);
            } else {
                showPayDialog();
            }
        });
        // Set right after the request is sent, so every later lock check passes false.
        isInitAutoBuy = true;
    }

    public void showPayDialog() {
        showPayDialog(0, false, null);
    }

    /**
     * @param autoType 1 自动钻石购买，2 自动做任务购买，其他为手动付款
     */
    public void showPayDialog(int autoType, boolean isAutoPayShow, AdvShowIPayBean advShowIPayBean) {
        //未显示的弹框可能是之前章节的，重新创建
        if (mReadPayDialog != null && !mReadPayDialog.isShowing()) {
            // A dialog that is not showing may belong to an earlier chapter, so it is dropped and
            // built again for popItemBean.
            mReadPayDialog = null;
        }
        if (mReadPayDialog == null) {
            // The coupon chosen in the coupon dialogs: the one handed to the reader, else the stored
            // one when it is for this comic and chapter.
            ComicFreeCouponBean freeCoupon = (ComicFreeCouponBean) getIntent().getSerializableExtra("freeCoupon");
            if (freeCoupon == null && Constants.SAVE_USE_FREECOUPON_BEAN != null && Constants.SAVE_USE_FREECOUPON_BEAN.isAble(comicId, popItemBean.chapter_topic_id)) {
                freeCoupon = Constants.SAVE_USE_FREECOUPON_BEAN;
            }
            // The stored borrow coupon is offered only when isAble accepts this comic and chapter.
            ComicBorrowCouponBean borrowCoupon = Constants.SAVE_USE_BORROWCOUPON_BEAN != null && Constants.SAVE_USE_BORROWCOUPON_BEAN.isAble(comicId, popItemBean.chapter_topic_id)
                    ? Constants.SAVE_USE_BORROWCOUPON_BEAN : null;
            mReadPayDialog = new PayBuyComicDialog(context, popItemBean, freeCoupon, borrowCoupon, advShowIPayBean, isAutoPayShow);
        }
        // The close listener is set on every call, including on a reused dialog.
        mReadPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayPop();
            }
        });
        // Auto mode 1 locks the buttons and buys with diamonds when goldnum covers the price.
        // Otherwise it releases the buttons and shows the failure in the dialog; a guest is sent
        // to login.
        if (autoType == 1) {
            mReadPayDialog.forbidenButton();
            UserBean user = App.getInstance().getUserBean();
            if (user == null) {
                LoginAccountActivity.startActivity(context, "");
            } else if (user.goldnum >= popItemBean.price) {
                // Passes needDiamonds = price and ganDc = 1.
                buyThisChapter(0, popItemBean.price, true, 0, 1);
            } else {
                mReadPayDialog.releaseButton();
                mReadPayDialog.buyFail(true);
            }
        } else if (autoType == 2) {
            mReadPayDialog.forbidenButton();
            UserBean user = App.getInstance().getUserBean();
            if (user == null) {
                LoginAccountActivity.startActivity(context, "");
            } else if (user.coins / SetConfigBean.getCoinCostRate() >= popItemBean.price) {
                buyThisChapter(popItemBean.price, 0, true, 0, 2);
            } else {
                mReadPayDialog.releaseButton();
                mReadPayDialog.buyFail(true);
            }
        } else if (!mReadPayDialog.isShowing()) {
            // Manual mode only shows the dialog; its buttons call the interface methods below.
            mReadPayDialog.show();
        }
    }

    /**
     * Shows the free-read card dialog. An existing dialog is reused and keeps the error message it
     * was first created with.
     */
    private void showPopWindowPayCard(final UserBean user, String errorMessage) {
        if (readCardPayDialog == null) {
            readCardPayDialog = new ReadCardPayDialog(context, errorMessage);
        }
        if (!readCardPayDialog.isShowing()) {
            readCardPayDialog.show();
        }
        readCardPayDialog.releaseButton();
        readCardPayDialog.setBuyNowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readCardPayDialog != null) {
                    // A card is used (readType 8) only when the user may read free; otherwise a
                    // toast is shown.
                    if (user.isEnableFreeRead()) {
                        readCardPayDialog.forbidenButton();
                        buyThisChapter(0, 0, false, 8, 0);
                    } else {
                        PhoneHelper.getInstance().show(R.string.free_card_buy_fail);
                    }
                }
            }
        });
        readCardPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayPop();
            }
        });
    }

    /**
     * 关闭购买弹框
     */
    private void dismissPayPop() {
        // Closes both dialogs and drops them, so the next lock builds fresh ones.
        if (mReadPayDialog != null) {
            mReadPayDialog.dismiss();
            mReadPayDialog = null;
        }
        if (readCardPayDialog != null) {
            readCardPayDialog.dismiss();
            readCardPayDialog = null;
        }
    }

    @Override
    public ChapterListItemBean getPopItemBean() {
        return popItemBean;
    }

    @Override
    public List<ChapterListItemBean> getAllItemBeans() {
        return itemList;
    }

    @Override
    public Map<String, ChapterListItemBean> getAllItemMapBeans() {
        return itemMap;
    }

    @Override
    public boolean isFinished() {
        return context == null || context.isFinishing();
    }

    /**
     * Delegates with discount 100, which is sent only for pack buys and so has no effect here,
     * with no order id and as a first attempt.
     */
    @Override
    public void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy, int readType, int ganDc) {
        buyThisChapter(false, 100, needCoins, needDiamonds, isAutoBuy, readType, ganDc, null, true, 0L);
    }

    @Override
    public void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy) {
        buyThisChapter(needCoins, needDiamonds, isAutoBuy, 0, 0);
    }

    @Override
    public void isVipReadComicAction() {
        // Sends the same request as auto-buy type 1: readType 8 with no cost.
        buyThisChapter(0, 0, false, 8, 0);
    }

    @Override
    public void go2FCouponBuyChapter(long couponId) {
        // readType 10 sends the free coupon id.
        buyThisChapter(false, 100, 0, 0, false, 10, 0, null, true, couponId);
    }

    @Override
    public void go2BorrowCouponBuyChapter(long couponId) {
        // readType 13 sends the borrow coupon id.
        buyThisChapter(false, 100, 0, 0, false, 13, 0, null, true, couponId);
    }

    @Override
    public void buyDiscountPackChapters(int discount) {
        // Pack buy: read_type and gandc are both 1, and the discount goes as discount_num; the
        // cost fields are not sent.
        buyThisChapter(true, discount, 0, 0, false, 0, 0, null, true, 0L);
    }

    /**
     * Marks every chapter bought in memory and reopens the locked chapter at row 0; a false flag
     * does nothing.
     */
    @Override
    public void buyAllChapterComplete(boolean isComplete) {
        if (!isComplete) {
            return;
        }
        //整本购买完成，所有章节可读
        for (ChapterListItemBean bean : itemList) {
            bean.isRecharge = true;
        }
        dismissPayPop();
        if (popItemBean != null) {
            resetCurrentReadChapterItem(popItemBean, 0);
        }
    }

    @Override
    public void buyThisChapterAdvertiseFree() {
        userBean = App.getInstance().getUserBean();
        // Needs a logged-in user with task data, which supplies the auth code.
        if (popItemBean == null || userBean == null || userBean.task_data == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("advertise_free"))
                .add("chapter_id", String.valueOf(popItemBean.chapter_topic_id))
                .add("userauth", userBean.task_data.authcode)
                .setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (mReadPayDialog != null) {
                            mReadPayDialog.releaseButton();
                        }
                        ResultBean response = Utils.getResultBean(object);
                        // Status 0 unlocks the chapter for this screen only, through
                        // unlockChapterSet, and the success event makes onCanBus reload it.
                        if (response != null && response.status == 0) {
                            //看广告免费阅读本章
                            unlockChapterSet.add(popItemBean.chapter_topic_id);
                            dismissPayPop();
                            EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msg)) {
                                PhoneHelper.getInstance().show(response.msg);
                            }
                            EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                        if (mReadPayDialog != null) {
                            mReadPayDialog.releaseButton();
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    @Override
    public void go2FShareBuyChapter() {
        userBean = App.getInstance().getUserBean();
        if (comicBean == null || userBean == null) {
            PhoneHelper.getInstance().show(R.string.pay_buy_comic_btn_share_hint);
            return;
        }
        // After a share, asks the server for the purchased chapters and treats the locked chapter
        // as bought only if its id is in the list. Otherwise, or on malformed data, the share hint
        // is shown.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_purchased_chapters"))
                .setTag(context)
                .setCacheType(0).addHeader("access-token", userBean.access_token)
                .add("comic_id", comicId)
                .add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean response = Utils.getResultBean(object);
                        try {
                            List<String> userBuyIds = JSONArray.parseArray(response.data, String.class);
                            if (userBuyIds != null && popItemBean != null && userBuyIds.contains(popItemBean.chapter_topic_id)) {
                                PhoneHelper.getInstance().show(R.string.pay_buy_comic_share_success_hint);
                                popItemBean.isRecharge = true;
                                dismissPayPop();
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        PhoneHelper.getInstance().show(R.string.pay_buy_comic_btn_share_hint);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 购买当前弹出的章节，失败时带回的订单号重试一次
     */
    public void buyThisChapter(final boolean isDiscountBuyPack, final int discount, final int needCoins, final int needDiamonds, final boolean isAutoBuy,
                               final int readType, final int ganDc, String orderId, final boolean isFirst, final long couponId) {
        // Sends one purchase request for popItemBean. If a first attempt fails and the answer
        // carries an orderId, it resends once with that id and isFirst set to false.
        userBean = App.getInstance().getUserBean();
        if (popItemBean == null || userBean == null) {
            return;
        }
        // Captured now because popItemBean can change to another chapter before the answer
        // arrives.
        final ChapterListItemBean buyItemBean = popItemBean;
        showNoCancelDialog(false, getString(R.string.msg_loading));
        CanOkHttp instance = CanOkHttp.getInstance();
        instance.url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));
        // The order id is sent only on the retry.
        if (!isFirst && !TextUtils.isEmpty(orderId)) {
            instance.add("orderId", orderId);
        }
        instance.addHeader("access-token", userBean.access_token)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("chapter_ids", String.valueOf(buyItemBean.chapter_topic_id));
        // A pack buy sends only the pack fields; the cost and coupon fields in the other branch
        // are left out.
        if (isDiscountBuyPack) {
            instance.add("read_type", "1");
            instance.add("gandc", "1");
            instance.add("discount_num", String.valueOf(discount));
        } else {
            instance.add("costdiamonds", "" + needDiamonds);
            instance.add("costcoin", "" + needCoins);
            // gandc and read_type are exclusive. A non-zero ganDc wins, so read_type is sent only
            // when ganDc is 0 and readType is not 0, as with readType 8.
            if (ganDc != 0) {
                instance.add("gandc", "" + ganDc);
            } else if (readType != 0) {
                instance.add("read_type", "" + readType);
            }
            // Coupon ids go only with readType 10 (free coupon) and 13 (borrow coupon), even when
            // a non-zero ganDc kept read_type out.
            if (readType == 10) {
                instance.add("coupon_id", "" + couponId);
            } else if (readType == 13) {
                instance.add("borrow_coupon_id", "" + couponId);
            }
        }
        instance.setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The loading dialog is closed and the buttons released before the
                        // response is checked, including when the response is null.
                        closeNoCancelDialog();
                        if (mReadPayDialog != null) {
                            mReadPayDialog.releaseButton();
                        }
                        ResultBean response = Utils.getResultBean(object);
                        if (response == null) {
                            return;
                        }
                        UserCountBean countBean = null;
                        try {
                            // The data is parsed as account counts on both success and failure. A
                            // positive coin cost rate is stored for later coin checks.
                            countBean = JSON.parseObject(response.data, UserCountBean.class);
                            if (countBean != null && countBean.coin_cost_rate > 0) {
                                SetConfigBean.putCoinCostRate(countBean.coin_cost_rate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Status 0 and status 1 both mean success.
                        if (response.status == 0 || 1 == response.status) {//购买成功刷新界面
                            if (!TextUtils.isEmpty(response.msg)) {
                                PhoneHelper.getInstance().show(response.msg);
                            }
                            // Copies the new balances into the user and stores the user in App.
                            if (countBean != null) {
                                userBean.goldnum = countBean.Cgold;
                                userBean.fans = countBean.Cfans;
                                userBean.follow = countBean.Cfocus;
                                userBean.Cactive = countBean.Cactive;
                                userBean.monthTicket = countBean.Cticket;
                                userBean.diamonds = countBean.Cdiamonds;
                                userBean.coins = countBean.Cremaincoin;
                                userBean.isBuyChapterUpate = true;
                                App.getInstance().setUserBean(userBean);
                                Constants.setFreeCardCount(countBean.free_card_count);
                            }
                            dismissPayPop();
                            // readType 4 unlocks the chapter only for this screen and posts the
                            // timing event. Every other type marks the chapter bought, runs the
                            // unlock task and posts the success event. Both events make onCanBus
                            // reload the chapter.
                            if (readType != 4) {
                                buyItemBean.isRecharge = true;
                                if (comicBean != null && !TextUtils.isEmpty(comicId)) {
                                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comicId + "_" + buyItemBean.chapter_topic_id);
                                }
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                            } else {
                                //限时免费阅读
                                unlockChapterSet.add(buyItemBean.chapter_topic_id);
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_TIMING_SUCCESS"));
                            }
                        } else {
                            // Retries once with the returned order id.
                            if (countBean != null && !TextUtils.isEmpty(countBean.orderId) && isFirst) {
                                buyThisChapter(isDiscountBuyPack, discount, needCoins, needDiamonds, isAutoBuy, readType, ganDc, countBean.orderId, false, couponId);
                                return;
                            }
                            if (!TextUtils.isEmpty(response.msg)) {
                                PhoneHelper.getInstance().show(response.msg);
                            }
                            EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                            // Any failure that is not retried turns the automatic pay type off.
                            SetConfigBean.closeAutoPayType(context);
                            if (mReadPayDialog != null) {
                                mReadPayDialog.releaseButton();
                                mReadPayDialog.buyFail(isAutoBuy);
                            }
                            // For card purchases, the free card count from the response decides
                            // the next dialog. No cards left opens the pay dialog; otherwise the
                            // card dialog opens with the server message.
                            if (countBean != null && readType == 8) {
                                Constants.setFreeCardCount(countBean.free_card_count);
                            }
                            if (readType == 8) {
                                if (Constants.getFreeCardCount() == 0) {
                                    showPayDialog();
                                } else {
                                    showPopWindowPayCard(userBean, response.msg);//使用免费阅读卡
                                }
                            } else if (readType == 13) {//借阅
                                // A failed borrow falls back to the pay dialog.
                                showPayDialog();
                            }
                            // Stops before the store redirect when auto-buying or free-reading and
                            // the chapter's VIP-free value is non-zero.
                            if ((isAutoBuy || userBean.isEnableFreeRead()) && Utils.getComicChapterChargeVipFree(comicBean, buyItemBean) != 0) {
                                return;
                            }
                            // Status 3 opens the store on its recharge page.
                            if (3 == response.status) {
                                StoreActivity.startActivity(context, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // When a card purchase fails on the network, the card dialog reopens with
                        // a retry message, as long as the user may read free.
                        if (readType == 8 && userBean.isEnableFreeRead()) {
                            closeNoCancelDialog();
                            showPopWindowPayCard(userBean, getString(R.string.read_card_buy_try_again_msg));
                            return;
                        }
                        closeNoCancelDialog();
                        EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                        if (mReadPayDialog != null) {
                            mReadPayDialog.releaseButton();
                            mReadPayDialog.buyFail(isAutoBuy);
                        }
                        // Code 2 keeps the dialog open with a network message; any other failure
                        // closes it.
                        if (code == 2) {
                            PhoneHelper.getInstance().show(getString(R.string.msg_network_error));
                        } else {
                            dismissPayPop();
                        }
                    }
                });
    }
}
