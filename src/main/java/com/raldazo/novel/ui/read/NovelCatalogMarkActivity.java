/*
 * Shows a novel's table of contents and the user's bookmarks as two swipeable pages, and drives
 * buying the whole book and bulk chapter download from the contents page. Catalog and marks are
 * first shown from a per-user local cache when one exists, then fetched through NovelReadCenter.
 * Each catalog response is merged with the locally recorded downloads and the purchase state
 * before it reaches the catalog adapter and the download dialog. The parallel season and chapter
 * lists and the sort flag are shared by loading, reversing and chapter lookup. Event-bus messages
 * and a download-service progress listener feed back into the same state, and the listener is
 * cleared when the screen is destroyed.
 */
package com.raldazo.novel.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.NewBannerHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.model.NovelBuyChapterAllBean;
import com.raldazo.novel.model.NovelDetailBean;
import com.raldazo.novel.model.NovelMarkBean;
import com.raldazo.novel.model.NovelSeasonAllBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalog;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.novel.service.NovelDownloadService;
import com.raldazo.novel.service.OnNovelDownLoadProgressListener;
import com.raldazo.novel.ui.adapter.NovelCatalogAdapter;
import com.raldazo.novel.ui.adapter.NovelMarkAdapter;
import com.raldazo.icartoon.ui.adapter.LoanCardPagerAdapter;
import com.raldazo.novel.ui.detail.NovelBuyBookDialog;
import com.raldazo.novel.ui.read.logic.NovelReadCallback;
import com.raldazo.novel.ui.read.logic.NovelReadCenter;
import com.raldazo.novel.ui.read.logic.request.NovelDelMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetCatalogRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetUserBuyNovelRequest;
import com.raldazo.novel.utils.OtherUtils;
import com.raldazo.novel.view.dialog.NovelDownloadDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page 0 holds the catalog and page 1 the marks; the sort button applies only to the catalog page.
 */
public class NovelCatalogMarkActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tab_pager)
    TabPagerView mTabPager;

    @BindView(R.id.vp_read_side_pager)
    ViewPager vpReadSidePager;

    @BindView(R.id.iv_sort_type)
    ImageView ivSortType;

    /**
     * Holds the two inflated pages in tab order, catalog first and marks second, as the pager
     * adapter's content.
     */
    private List<View> catalogAndMark;
    private View viewNovelCatalog, viewNovelMark;

    private LoanCardPagerAdapter pagerAdapter;
    private NovelCatalogAdapter catalogAdapter;
    private NovelMarkAdapter markAdapter;

    private LoadMoreView mCatalogFooter;
    private CanRefreshLayout mCatalogRefresh;
    private RecyclerViewEmpty mCatalogRecyclerViewEmpty;
    private NovelProgressLoadingView mCatalogLoadingView;
    private NovelProgressRefreshView mCatalogCanRefreshHeader;
    private TextView tvSeasonFloat;
    private LinearLayout llChapterDownload;
    private FrameLayout flAd;
    private View cvDownload;
    private ImageView ivDownloadIco;
    private TextView tvDownloadTip;

    private NovelProgressRefreshView mMarkCanRefreshHeader;//正常刷新头
    private LoadMoreView mMarkFooter;//正常刷新尾
    private CanRefreshLayout mMarkRefresh;//正常刷新布局
    private RecyclerViewEmpty mMarkRecyclerViewEmpty;//正常列表
    private NovelProgressLoadingView mMarkLoadingView;//正常LoadingView

    private NovelReadCenter novelReadCenter;
    private NovelDownloadDialog downloadDialog;

    /**
     * Season names, index-aligned with chapterList: entry i names the season whose chapters are
     * chapterList entry i. The two lists are rebuilt together on each catalog response and
     * reversed together, so the alignment holds in both sort orders.
     */
    private List<String> seasonList;
    /**
     * One chapter list per season, in display order. It stays null until the first catalog
     * response, and mark clicks and chapter lookups treat null as "catalog not loaded".
     */
    private List<List<NovelSeasonBean.CatalogBean>> chapterList;

    private int novelId;
    private NovelDetailBean mDetailBean;

    /**
     * The last mark list handed to the mark adapter; a clicked child position is used as an index
     * into it, so it must stay the same list the adapter shows.
     */
    private List<NovelMarkBean.MarkItemBean> markList;

    /**
     * Read once from the intent. Value 1 makes the first catalog response either open the download
     * dialog or show the "nothing to download" toast, and is then reset to 0 so later reloads do
     * not repeat it.
     */
    private int tag;//0:默认，1：点击应该弹出下载dialog
    /**
     * False means server order and true means reversed. A freshly built catalog is reversed again
     * while this is true, so reloads keep the order the user chose.
     */
    private boolean sort = false;
    /**
     * Recomputed on every catalog response: it starts true and turns false on the first chapter
     * with no local download record. A catalog with no chapters therefore leaves it true.
     */
    private boolean isAllDownload;//0:存在没在完成的下载，  1：章节已完成下载，点击不进行操作
    /**
     * True when the novel is charged per book. Catalog loading then uses the book-wide isBuy flag
     * instead of asking for per-chapter purchases.
     */
    private boolean isBuyAll = false;
    /**
     * Whole-book purchase state. It comes from the intent and is set to true by the buy-all event,
     * which also refreshes the download button and reloads the catalog.
     */
    private boolean isBuy = false;
    private boolean isLimitFree = false;//  是否限免中、

    /**
     * Passes the detail bean and the tag through the "intent_bean" and "intent_type" extras that
     * initView reads back.
     */
    public static void startActivity(Activity mContext, NovelDetailBean mDetailBean, int tag) {
        Intent intent = new Intent(mContext, NovelCatalogMarkActivity.class);
        intent.putExtra("intent_bean", mDetailBean);
        intent.putExtra("intent_type", tag);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setContentView(R.layout.novel_activity_catalog_mark);
        ButterKnife.bind(this);

        // With no bean or no bodyData, novelId stays 0 and all three purchase flags stay false, so
        // the screen loads as a free, per-chapter novel.
        if (getIntent().hasExtra("intent_bean")) {
            mDetailBean = (NovelDetailBean) getIntent().getSerializableExtra("intent_bean");
            if (mDetailBean != null && mDetailBean.bodyData != null) {
                novelId = mDetailBean.bodyData.novel_id;
                isBuyAll = mDetailBean.bodyData.novel_charge_mode == 2;// 2:按本付费
                isBuy = mDetailBean.bodyData.is_buy == 1;// 用户是否已购买
                // Both conditions are needed: for example, is_count_down 1 with count_down 0 gives
                // false.
                isLimitFree = mDetailBean.bodyData.is_count_down == 1 && mDetailBean.bodyData.count_down > 0;//是否限免中
            }
        }
        // A missing extra gives 0, the default behaviour.
        tag = getIntent().getIntExtra("intent_type", 0);

        // The pages must be inflated before the catalog and mark views are looked up inside them.
        // The flags above must already be set because initViewCatalog applies the buy status.
        initViewPager();
        initViewCatalog();
        initViewMark();

        // The dialog and the read center are created after the views but before initListener and
        // initData, which both use them.
        downloadDialog = new NovelDownloadDialog(this);
        if (mDetailBean != null && mDetailBean.bodyData != null)
            downloadDialog.setNovelName(mDetailBean.bodyData.novel_name);

        novelReadCenter = new NovelReadCenter(this);
    }

    private void initViewPager() {
        // Inflated with no parent; the pager adapter owns placing them.
        viewNovelCatalog = LayoutInflater.from(context).inflate(R.layout.novel_fragment_catalog, null);
        viewNovelMark = LayoutInflater.from(context).inflate(R.layout.novel_fragment_mark, null);
        catalogAndMark = new ArrayList<>();
        catalogAndMark.add(viewNovelCatalog);
        catalogAndMark.add(viewNovelMark);

        pagerAdapter = new LoanCardPagerAdapter(context, catalogAndMark);
        vpReadSidePager.setAdapter(pagerAdapter);

        // Tab titles follow the same order as catalogAndMark: contents, then bookmarks.
        String[] mNames = new String[]{getResources().getString(R.string.read_list), getResources().getString(R.string.read_book_mark)};

        mTabPager.setTabMode(1);
        mTabPager.setTabGravity(1);
        mTabPager.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80.0F));
        mTabPager.setTabs(vpReadSidePager, mNames, getResources().getColor(R.color.colorBlack7), App.getInstance().getResources().getColor(R.color.novelColorTabPagerViewBack), 15, R.layout.novel_item_read_mark_tab);
        mTabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(15.0F));
        mTabPager.setShapeColor(getResources().getColor(R.color.novelColorPrimary));
        mTabPager.create();
    }

    private void initViewCatalog() {

        cvDownload = viewNovelCatalog.findViewById(R.id.cv_download);
        ivDownloadIco = viewNovelCatalog.findViewById(R.id.iv_download_ico);
        tvDownloadTip = viewNovelCatalog.findViewById(R.id.tv_download_tip);

        mCatalogCanRefreshHeader = viewNovelCatalog.findViewById(R.id.can_refresh_header);
        mCatalogLoadingView = viewNovelCatalog.findViewById(R.id.loadingView);
        mCatalogRefresh = viewNovelCatalog.findViewById(R.id.refresh);
        mCatalogRefresh.setRefreshEnabled(true);
        mCatalogRecyclerViewEmpty = viewNovelCatalog.findViewById(R.id.can_content_view);
        mCatalogRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view doubles as the empty view, so it shows whenever the catalog adapter has
        // no rows.
        mCatalogRecyclerViewEmpty.setEmptyView(mCatalogLoadingView);
        tvSeasonFloat = viewNovelCatalog.findViewById(R.id.tv_season_float);
        llChapterDownload = viewNovelCatalog.findViewById(R.id.ll_chapter_download);

        mCatalogFooter = viewNovelCatalog.findViewById(R.id.footer);
        flAd = viewNovelCatalog.findViewById(R.id.fl_ad);
        // The footer only shows the "no more" text; both pages load in a single request, with no
        // paging.
        mCatalogFooter.attachTo(mCatalogRecyclerViewEmpty, false);
        mCatalogFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        catalogAdapter = new NovelCatalogAdapter(this);
        mCatalogRecyclerViewEmpty.setAdapter(catalogAdapter);
        // Needs isBuyAll and isBuy from the intent, which initView sets before calling this
        // method.
        updateBuyStatus();

        // Only an OpenAdvBean result is turned into a banner in the ad container; any other object
        // is ignored and the container is left alone.
        AdvUpHelper.getInstance().getSDKNovelCatalog(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                if (object instanceof OpenAdvBean) {
                    OpenAdvBean bean = (OpenAdvBean) object;
                    NewBannerHelper.getInstance().setBanner(context, bean, flAd);
                }
            }
        });
    }

    /**
     * Only a per-book novel that is not yet bought shows the buy-whole-book icon and text. Every
     * other case, including a free or per-chapter novel, shows the bulk-download label. A failure
     * is logged instead of thrown.
     */
    private void updateBuyStatus() {
        try {
            if (isBuyAll)
                if (!isBuy) {
                    ivDownloadIco.setImageResource(R.mipmap.icon_dropdpwn_buy);
                    tvDownloadTip.setText(R.string.novel_buy_whole_book);
                } else {
                    ivDownloadIco.setImageResource(R.mipmap.ico_download_much);
                    tvDownloadTip.setText(R.string.novel_download_some);
                }
            else {
                ivDownloadIco.setImageResource(R.mipmap.ico_download_much);
                tvDownloadTip.setText(R.string.novel_download_some);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private void initViewMark() {
        mMarkCanRefreshHeader = viewNovelMark.findViewById(R.id.can_refresh_header);
        mMarkLoadingView = viewNovelMark.findViewById(R.id.loadingView);
        // When the user has no marks, the loading view acts as the empty view and shows this
        // message and hint.
        mMarkLoadingView.setMessage(getString(R.string.novel_msg_do_not_add_mark));
        mMarkLoadingView.setDifinitionMsgDes(getString(R.string.novel_msg_please_add_mark));
        mMarkRefresh = viewNovelMark.findViewById(R.id.refresh);
        mMarkRefresh.setRefreshEnabled(true);
        mMarkRecyclerViewEmpty = viewNovelMark.findViewById(R.id.can_content_view);
        mMarkRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mMarkRecyclerViewEmpty.setEmptyView(mMarkLoadingView);
        mMarkFooter = viewNovelMark.findViewById(R.id.footer);
        mMarkFooter.attachTo(mMarkRecyclerViewEmpty, false);
        mMarkFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        markAdapter = new NovelMarkAdapter(mMarkRecyclerViewEmpty);
        mMarkRecyclerViewEmpty.setAdapter(markAdapter);
    }

    /**
     * Listeners are attached after initView has created every view and adapter they touch.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        ivBack.setOnClickListener(this);
        llChapterDownload.setOnClickListener(this);
        ivSortType.setOnClickListener(this);

        initCatalogListener();
        initMarkListener();
        initDownLoadProgressListener();
    }

    /**
     * Cached data lets the lists appear at once, and a network fetch then follows. Without a
     * logged-in novel user the cache is skipped entirely.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        boolean getCatalogDate = false;//是否从缓存中获取到数据
        ACache aCache = Utils.getACache(context);
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean != null) {
            // Keys combine fixed prefixes with the ids. For example, novelId 12 gives
            // "NOVEL_SAVE_CATALOG12", and the buy and mark keys also put the user's Uid before the
            // novel id.
            String catalogKey = "NOVEL_SAVE_CATALOG" + novelId;
            String buyKey = "NOVEL_SAVE_BUY" + userBean.Uid + novelId;
            if (aCache != null) {
                NovelSeasonAllBean catalogBean = (NovelSeasonAllBean) aCache.getAsObject(catalogKey);
                if (catalogBean != null && catalogBean.list != null && catalogBean.list.size() > 0) {
                    // A per-book novel takes its bought state from isBuy, so the cached catalog is
                    // enough. A per-chapter novel also needs the cached purchase list, or the
                    // cache is not used.
                    if (isBuyAll) {
                        getCatalogDate = true;
                        onCatalogResponse(catalogBean.list);
                    } else {
                        NovelBuyChapterAllBean buyBean = (NovelBuyChapterAllBean) aCache.getAsObject(buyKey);
                        if (buyBean != null && buyBean.list != null) {
                            getCatalogDate = true;
                            onCatalogResponse(catalogBean.list, buyBean.list);
                        }
                    }
                }
            }
        }
        // On a cache miss the spinner shows first and the fetch starts 500 ms later. On a hit the
        // fetch starts at once to refresh what is already shown.
        if (!getCatalogDate) {
            mCatalogLoadingView.setProgress(true, false, "");
            mCatalogLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCatalogData();
                }
            }, 500);
        } else {
            getCatalogData();
        }

        boolean getMarkData = false;
        // A cached mark list is shown after 500 ms with the loading, refresh and footer states
        // closed here by hand. In that case no network fetch of marks happens on open; a later
        // refresh or mark event fetches them.
        if (userBean != null && aCache != null) {
            String markKey = "NOVEL_SAVE_MARK" + userBean.Uid + novelId;
            NovelMarkBean markBean = (NovelMarkBean) aCache.getAsObject(markKey);
            if (markBean != null && markBean.getList() != null) {
                getMarkData = true;
                mMarkRecyclerViewEmpty.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMarkLoadingView.setProgress(false, false, "");
                        mMarkRefresh.refreshComplete();
                        mMarkFooter.loadMoreComplete();
                        onMarkResponse(markBean.getList());
                    }
                }, 500);
            }
        }
        if (!getMarkData) {
            getMarkData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_chapter_download:
                // A per-book novel that has not been bought turns the button into a purchase entry
                // instead of a download.
                if (isBuyAll && !isBuy) {//整本购买中  未付费
                    if (mDetailBean == null) return;
                    NovelUserBean userBean = NovelUserBean.getUserBean();

                    // A missing novel user or a device-only novel account falls back to the
                    // app-level user. Only when that is also missing or of type "device" does
                    // login open, with request code 101. The novel user passed to the buy dialog
                    // can therefore be null when the app user is a full account.
                    if (userBean == null || userBean.mhuser_isdevice == 1) {
                        UserBean bean = App.getInstance().getUserBean();
                        if (bean == null || "device".equalsIgnoreCase(bean.type)) {
                            LoginAccountUpActivity.startActivity(null, context, 101);
                            return;
                        }
                    }
                    NovelBuyBookDialog dialog = new NovelBuyBookDialog(context, mDetailBean, userBean);
                    dialog.show();
                } else {
                    // When every chapter is already downloaded, a toast replaces the dialog.
                    if (isAllDownload) {
                        PhoneHelper.getInstance().show(getString(R.string.navel_down_no_need));
                        break;
                    }
                    downloadDialog.show();
                }
                break;
            case R.id.iv_sort_type:
                // Both branches reverse the same way, since reversing twice restores the order.
                // Only the icon differs: sort false becomes reversed with the reverse icon, and
                // sort true goes back with the positive-order icon.
                if (sort) {
                    reverseCatalog();
                    ivSortType.setImageResource(R.mipmap.ico_positive_sequence10);
                } else {
                    reverseCatalog();
                    ivSortType.setImageResource(R.mipmap.ico_reverse_order9);
                }
                // Both adapters are given their lists again so they redraw. The mark list itself
                // is not reordered here.
                catalogAdapter.setData(seasonList, chapterList);
                markAdapter.setList(markList);
                // Flipped after the reverse, so the flag always describes the order now on screen.
                sort = !sort;
                break;
        }
    }

    /**
     * Runs on the main thread, so each branch can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "NOVEL_ACTION_ADD_MARK_SUCCESS":
                getMarkData();
                break;
            case "NOVEL_EVENT_LOGOUT":
            case "NOVEL_EVENT_LOGIN":
                setUIUserCoin();
                break;
            // The mark to delete travels as the "intent_bean" extra on the event.
            case "NOVEL_ACTION_CATALOG_PAGE_DEL_MARK":
                NovelMarkBean.MarkItemBean bean = (NovelMarkBean.MarkItemBean) intent.getSerializableExtra("intent_bean");
                delMark(bean);
                break;
            // After a whole-book purchase the button label changes, and the catalog is reloaded so
            // every chapter is rebuilt with novel_is_buy 1.
            case "NOVEL_EVENT_BUY_ALL_BOOK":
                isBuy = true;
                updateBuyStatus();
                getCatalogData();
                break;
        }
    }

    /**
     * Refreshes the coin display in the download dialog after login or logout. Errors are only
     * logged.
     */
    private void setUIUserCoin() {
        try {
            if (downloadDialog != null) {
                downloadDialog.setMoney();
            }
        } catch (Exception e) {
            LogUtil.e("Exception");
        }
    }


    /**
     * 倒序
     */
    private void reverseCatalog() {
        // Season names, season order and each season's chapters are all reversed. For example,
        // seasons [A, B] with chapters [[1, 2], [3]] become [B, A] with [[3], [2, 1]]. Null inner
        // lists are skipped.
        if (seasonList != null) {
            Collections.reverse(seasonList);
        }
        // With no chapters, only the names are reversed and the method returns.
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        Collections.reverse(chapterList);
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i) != null) {
                Collections.reverse(chapterList.get(i));
            }
        }
    }


    private void initCatalogListener() {
        // The floating season label is hidden while the list is pulled; the scroll listener shows
        // it again.
        mCatalogRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
                tvSeasonFloat.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                if (mCatalogCanRefreshHeader != null) {
                    mCatalogCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        mCatalogRefresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCatalogData();
            }
        });
        // Retry after a failed load shows the spinner and refetches after 500 ms, the same path as
        // a cache miss in initData.
        mCatalogLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCatalogLoadingView.setProgress(true, false, "");
                mCatalogLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCatalogData();
                    }
                }, 500);
            }
        });
        // Opens the reader at page 1 of the chapter and records that chapter locally as the
        // reading position. The highlight and the download dialog's reading chapter then move to
        // it.
        catalogAdapter.setOnCatalogItemClickListener(new NovelCatalogAdapter.OnCatalogItemClickListener() {
            @Override
            public void onItemClick(NovelSeasonBean.CatalogBean bean) {
                NovelReadActivity.startActivity(NovelCatalogMarkActivity.this, novelId, bean.getNovel_chapter_id(), 1L, mDetailBean);
                OtherUtils.saveCatalogDownloadArray(bean.novel_id, null, bean.novel_chapter_id, 1L);

                catalogAdapter.setReadingChapterId(bean.novel_chapter_id);
                catalogAdapter.notifyDataSetChanged();
                downloadDialog.setReadingChapterId(bean.getNovel_chapter_id());
                downloadDialog.initDownloadDialog(isBuyAll);
            }
        });
        // The floating label shows the season name of the first visible row, taken from the
        // adapter. A null result hides the label.
        mCatalogRecyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (tvSeasonFloat.getVisibility() == View.GONE) {
                    tvSeasonFloat.setVisibility(View.VISIBLE);
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                Object item = catalogAdapter.getItemString(firstVisibleItemPosition);
                if (item != null) {
                    tvSeasonFloat.setText(String.valueOf(item));
                } else {
                    tvSeasonFloat.setVisibility(View.GONE);
                }
            }
        });
        vpReadSidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // INVISIBLE instead of GONE keeps the header layout the same width on both pages.
                if (i == 0) {
                    ivSortType.setVisibility(View.VISIBLE);
                } else {
                    ivSortType.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 初始化下载进度条
     */
    private void initDownLoadProgressListener() {
        // The service keeps a single listener, which is replaced here and cleared in onDestroy so
        // it stops calling into this screen.
        NovelDownloadService.setOnNovelDownLoadProgressListener(new OnNovelDownLoadProgressListener() {
            @Override
            public void onDownLoadNovelStart(int novelId) {

            }

            @Override
            public void onDownLoadNovelProgress(int novelId, NovelSeasonBean.CatalogBean bean) {
                // Progress updates only reach the dialog when they belong to this novel, the
                // screen is alive and the dialog is open. For example, progress 40 gives the
                // formatted progress text followed by "%" and a bar at 40.
                if (context != null && !context.isFinishing() && novelId == NovelCatalogMarkActivity.this.novelId && downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setDownText(getString(R.string.navel_down_progress, String.valueOf(bean.progress)) + "%");
                    downloadDialog.setBgX(bean.progress);
                }
            }

            @Override
            public void onDownLoadComplete() {

            }

            @Override
            public void onDownLoadFail() {
                // Unlike progress, a failure is not matched to a novel id: any failure while the
                // dialog is open resets its text and re-enables its button.
                if (context != null && !context.isFinishing() && downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setDownText(getString(R.string.navel_download_immediately));
                    downloadDialog.setDownSetEnabled();
                }
            }

            @Override
            public void onDownLoadNovelComplete(int novelId, int task, ArrayList<Long> chapterArr) {
                // The task report below runs for every completed download, whichever novel it
                // belongs to, as long as the screen is alive.
                if (context == null || context.isFinishing()) {

                    return;
                }
                // Completed chapter ids are reported as a JSON array of "novelId_chapterId"
                // strings built from the completed novel's id. For example, novelId 7 with chapters
                // [3, 4] gives ["7_3","7_4"]. The string stays null when the array is null or
                // empty.
                String chapterStr = null;
                if (chapterArr != null && chapterArr.size() != 0) {
                    ArrayList<String> chapterList = new ArrayList<>();
                    for (int i = 0; i < chapterArr.size(); i++) {
                        chapterList.add(novelId + "_" + String.valueOf(chapterArr.get(i)));
                    }
                    chapterStr = JSON.toJSONString(chapterList);
                }
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER, chapterStr, task);
                // Only this novel's completion closes the dialog and reloads the catalog so the
                // downloaded flags and isAllDownload are rebuilt. When the dialog is already
                // closed, no reload happens here.
                if (novelId == NovelCatalogMarkActivity.this.novelId && downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setDownSetEnabled();
                    downloadDialog.dismiss();
                    downloadDialog.setDownText(getString(R.string.navel_download_immediately));
                    PhoneHelper.getInstance().show(getString(R.string.navel_down_success));
                    getCatalogData();
                }
            }
        });
    }

    private void initMarkListener() {
        mMarkRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mMarkCanRefreshHeader != null) {
                    mMarkCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        mMarkRefresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMarkData();
            }
        });
        mMarkLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarkLoadingView.setProgress(true, false, "");
                mMarkLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMarkData();
                    }
                }, 500);
            }
        });
        // A mark's page is parsed as a long. A non-numeric page, or a position outside markList,
        // throws into the catch below, so the click is only logged.
        markAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int childViewPosition) {
                try {
                    NovelMarkBean.MarkItemBean bean = markList.get(childViewPosition);

                    if (chapterList == null) {
                        return;
                    }
                    NovelSeasonBean.CatalogBean curChapter = getCurChapterById(bean.getBTid());
                    long curPage = Long.parseLong(bean.getBpage());
                    // A mark is treated as stale, then deleted, when its chapter is not in the
                    // loaded catalog or its page lies outside 0 to the chapter's word count. Until
                    // the catalog has loaded, the click is ignored and no mark is deleted.
                    if (curChapter == null || curPage > curChapter.novel_chapter_wordscount || curPage < 0) {
                        PhoneHelper.getInstance().show(getString(R.string.novel_deprecated_mark));
                        delMark(bean);
                        return;
                    }
                    // Opens the reader at the mark's chapter and page, then points the download
                    // dialog at that chapter.
                    NovelReadActivity.startActivity(NovelCatalogMarkActivity.this, novelId, bean.getBTid(), Long.parseLong(bean.getBpage()), mDetailBean);
                    downloadDialog.setReadingChapterId(bean.getBTid());
                    downloadDialog.initDownloadDialog(isBuyAll);
                } catch (Exception e) {
                    LogUtil.e("Exception");
                }
            }
        });
    }

    /**
     * The request carries the novel id together with the catalog's refresh header, footer, refresh
     * layout and loading view.
     */
    private void getCatalogData() {
        NovelGetCatalogRequest request = new NovelGetCatalogRequest();
        request.novelId = novelId;
        request.mCatalogCanRefreshHeader = mCatalogCanRefreshHeader;
        request.mCatalogFooter = mCatalogFooter;
        request.mCatalogRefresh = mCatalogRefresh;
        request.mCatalogLoadingView = mCatalogLoadingView;
        novelReadCenter.getCatalogData(context, request, new NovelReadCallback<List<NovelSeasonBean>>() {
            @Override
            public void onSuccess(List<NovelSeasonBean> list) {
                // The download bar shows after any successful load and hides again on failure.
                cvDownload.setVisibility(View.VISIBLE);
                // A per-book novel needs no second call: loading and refresh states are closed
                // here and the book-wide isBuy flag is applied.
                if (isBuyAll) {
                    mCatalogLoadingView.setProgress(false, false, "");
                    mCatalogRefresh.refreshComplete();
                    mCatalogFooter.loadMoreComplete();
                    onCatalogResponse(list);
                } else {
                    // A per-chapter novel makes a second request for the ids of bought chapters.
                    // The catalog is only shown after that request succeeds, so a catalog without
                    // purchase data is never rendered.
                    NovelGetUserBuyNovelRequest request = new NovelGetUserBuyNovelRequest();
                    request.novelId = novelId;
                    request.mCatalogCanRefreshHeader = mCatalogCanRefreshHeader;
                    request.mCatalogFooter = mCatalogFooter;
                    request.mCatalogRefresh = mCatalogRefresh;
                    request.mCatalogLoadingView = mCatalogLoadingView;
                    novelReadCenter.getUserBuyNovel(context, request, new NovelReadCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> buylist) {
                            onCatalogResponse(list, buylist);
                        }
                    });
                }

            }

            @Override
            public void onFailed(int errorCode) {
                super.onFailed(errorCode);
                cvDownload.setVisibility(View.GONE);
                tvSeasonFloat.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the display lists from a per-chapter novel's catalog. Each chapter is marked
     * downloaded, with its local path, when the local download records hold its id, and marked
     * bought when its id is in buyList. The chapter beans are changed in place.
     */
    private void onCatalogResponse(List<NovelSeasonBean> list, List<String> buyList) {
        isAllDownload = true;
        seasonList = new ArrayList<>();
        chapterList = new ArrayList<>();
        NovelCatalog novelAllCatalog = OtherUtils.getNovelAllCatalog(novelId);
        List<NovelCatalogDown> downloads = OtherUtils.getNovelCatalogDownload(novelId);
        for (NovelSeasonBean bean : list) {
            seasonList.add(bean.getName());
            // A season with a null chapter list still adds its name, and a null entry to
            // chapterList, to keep the two lists aligned. Such a season does not affect
            // isAllDownload.
            if (bean.getList() != null) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    NovelCatalogDown down = getDownLoad(downloads, bean.getList().get(i).novel_chapter_id);
                    if (down != null) {
                        bean.getList().get(i).path = down.path;
                        bean.getList().get(i).novel_is_down = 1;
                    } else {
                        bean.getList().get(i).novel_is_down = 0;
                        isAllDownload = false;
                    }
                    if (isBuy(buyList, bean.getList().get(i).novel_chapter_id)) {
                        bean.getList().get(i).novel_is_buy = 1;
                    } else {
                        bean.getList().get(i).novel_is_buy = 0;
                    }
                }
            }
            chapterList.add(bean.getList());
        }
        // The rebuilt lists are in server order, so the current sort is applied again before they
        // are shown.
        if (sort) {
            reverseCatalog();
        }
        // The reading chapter comes from the local catalog record for this novel, or 0 when none
        // exists.
        catalogAdapter.setReadingChapterId(novelAllCatalog == null ? 0 : novelAllCatalog.readingChapterId);
        catalogAdapter.setData(seasonList, chapterList);

        mCatalogFooter.setNoMore(true);
        downloadDialog.setChapterInfo(novelId, list);
        downloadDialog.setReadingChapterId(novelAllCatalog == null ? 0 : novelAllCatalog.readingChapterId);
        downloadDialog.initDownloadDialog(isBuyAll);

        // tag is consumed on the first response, cached or fetched, so the dialog opens at most
        // once per screen.
        if (tag == 1) {
            tag = 0;
            if (isAllDownload) {//  所有章节已完成下载
                PhoneHelper.getInstance().show(getString(R.string.navel_down_no_need));
            } else {
                downloadDialog.show();
            }
        }
    }

    /**
     * Same merge as the per-chapter variant, except that every chapter's bought flag follows the
     * single whole-book isBuy flag.
     */
    private void onCatalogResponse(List<NovelSeasonBean> list) {
        isAllDownload = true;
        seasonList = new ArrayList<>();
        chapterList = new ArrayList<>();
        NovelCatalog novelAllCatalog = OtherUtils.getNovelAllCatalog(novelId);
        List<NovelCatalogDown> downloads = OtherUtils.getNovelCatalogDownload(novelId);
        for (NovelSeasonBean bean : list) {
            seasonList.add(bean.getName());
            if (bean.getList() != null) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    NovelCatalogDown down = getDownLoad(downloads, bean.getList().get(i).novel_chapter_id);
                    if (down != null) {
                        bean.getList().get(i).path = down.path;
                        bean.getList().get(i).novel_is_down = 1;
                    } else {
                        bean.getList().get(i).novel_is_down = 0;
                        isAllDownload = false;
                    }

                    if (isBuy) {
                        //————————————设置为购买——————
                        bean.getList().get(i).novel_is_buy = 1;
                    } else {
                        bean.getList().get(i).novel_is_buy = 0;
                    }
                }
            }
            chapterList.add(bean.getList());
        }
        if (sort) {
            reverseCatalog();
        }
        catalogAdapter.setReadingChapterId(novelAllCatalog == null ? 0 : novelAllCatalog.readingChapterId);
        catalogAdapter.setData(seasonList, chapterList);

        mCatalogFooter.setNoMore(true);
        downloadDialog.setChapterInfo(novelId, list);
        downloadDialog.setReadingChapterId(novelAllCatalog == null ? 0 : novelAllCatalog.readingChapterId);
        downloadDialog.initDownloadDialog(isBuyAll);

        if (tag == 1) {
            tag = 0;
            if (isAllDownload) {//  所有章节已完成下载
                PhoneHelper.getInstance().show(getString(R.string.navel_down_no_need));
            } else {
                downloadDialog.show();
            }
        }
    }

    /**
     * 获取当前章节信息
     *
     * @param chapterId 章节id
     */
    public NovelSeasonBean.CatalogBean getCurChapterById(long chapterId) {
        // Linear search over every season for the first chapter with the given id. It returns null
        // when the catalog has not loaded or the id is absent, and mark clicks treat null as a
        // stale mark.
        NovelSeasonBean.CatalogBean curChapter = null;
        if (chapterList != null && chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i) != null && chapterList.get(i).size() > 0) {
                    for (int j = 0; j < chapterList.get(i).size(); j++) {
                        NovelSeasonBean.CatalogBean bean = chapterList.get(i).get(j);
                        if (bean.getNovel_chapter_id() == chapterId) {
                            curChapter = bean;
                            return curChapter;
                        }
                    }
                }
            }
        }
        return curChapter;
    }

    /**
     * 获取下载信息
     */
    private NovelCatalogDown getDownLoad(List<NovelCatalogDown> downloads, long chapterId) {
        // Linear scan of the local download records, returning the first match by chapter id. No
        // records, or no match, means the chapter counts as not downloaded.
        if (downloads == null || downloads.isEmpty()) {
            return null;
        }
        for (NovelCatalogDown down : downloads) {
            if (down != null) {
                if (down.chapterId == chapterId) {
                    return down;
                }
            }
        }

        return null;
    }


    /**
     * 获取购买信息
     */
    private boolean isBuy(List<String> buyList, long chapterId) {
        // Ids are compared as decimal strings, so chapter 105 matches "105" but not "0105". A null
        // or empty list means nothing is bought.
        if (buyList == null || buyList.size() == 0) {
            return false;
        }
        for (String tmp : buyList) {
            if (tmp.equals(String.valueOf(chapterId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the catalog request, it carries the mark page's refresh header, footer, refresh layout
     * and loading view along with the novel id.
     */
    private void getMarkData() {
        NovelGetMarkRequest request = new NovelGetMarkRequest();
        request.novelId = novelId;
        request.mMarkCanRefreshHeader = mMarkCanRefreshHeader;
        request.mMarkFooter = mMarkFooter;
        request.mMarkRefresh = mMarkRefresh;
        request.mMarkLoadingView = mMarkLoadingView;
        novelReadCenter.getMarkData(context, request, new NovelReadCallback<List<NovelMarkBean.MarkItemBean>>() {
            @Override
            public void onSuccess(List<NovelMarkBean.MarkItemBean> list) {
                onMarkResponse(list);
            }
        });
    }


    /**
     * Marks arrive as a single page, so the footer is set to "no more" straight away.
     */
    private void onMarkResponse(List<NovelMarkBean.MarkItemBean> list) {
        this.markList = list;
        markAdapter.setList(list);
        mMarkFooter.setNoMore(true);
    }

    /**
     * The delete request is built only from the mark's own fields, with BCid as the novel id. On
     * success the mark list is fetched again and a toast confirms the delete.
     */
    private void delMark(NovelMarkBean.MarkItemBean bean) {
        NovelDelMarkRequest request = new NovelDelMarkRequest();
        request.novelId = bean.getBCid();
        request.chapter_id = bean.getBTid();
        request.bid = bean.getBid();

        novelReadCenter.delMark(context, request, new NovelReadCallback() {
            @Override
            public void onSuccess(Object o) {
                getMarkData();
                PhoneHelper.getInstance().show(getResources().getString(R.string.novel_setting_mark_del));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, such as the login opened with code 101, triggers a catalog
        // reload so purchase and download flags reflect the new state.
        getCatalogData();
    }

    @Override
    protected void onDestroy() {
        // Clears the service's static listener before teardown, so progress callbacks stop
        // reaching this activity and its dialog.
        NovelDownloadService.setOnNovelDownLoadProgressListener(null);
        super.onDestroy();
    }

    /**
     * Exposes the limit-free state computed from the intent bean in initView.
     */
    public boolean isLimitFree() {
        return isLimitFree;
    }
}
