/*
 * Comic detail screen that loads one comic and wires its header, chapter list and bottom bar to
 * helpers. initData builds the data, support, notice and download helpers, then getData starts the
 * loads; the merged answer reaches onDataComplete, which parses each raw body, fills the
 * DetailAdapter and the views, and asks for bought chapters and the comment count. Taps go through
 * click and onClickChapterHead; reading opens ReadActivity with request code 101, and
 * onActivityResult reloads on that code. Storage permission for downloads goes through the
 * generated permissions dispatcher, and DetailInterface calls from the pay dialog are forwarded to
 * the download helper.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BuyComicAllChapterBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicInfoFansBean;
import com.raldazo.icartoon.model.ComicInfoFansResponseBean;
import com.raldazo.icartoon.model.ComicInfoRoleBean;
import com.raldazo.icartoon.model.ComicSupportBean;
import com.raldazo.icartoon.model.DetailReBean;
import com.raldazo.icartoon.model.FreeCardDialogBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.SupportRecordBean;
import com.raldazo.icartoon.model.SupportRecordResponseBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.DetailAdapter;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailDBHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailDataHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailDownLoadHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailInterface;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailNoticeAndAdvHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListenerImp;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.collapsing.DetailHint;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 漫画详情页：封面、简介、章节列表、收藏、阅读、下载、评论。
 * The data comes through DetailDataHelper (nine requests merged into onDataComplete). The views
 * shared with this flavour's KMHDetailActivity are public, because its binding lives in another
 * package; the layout-specific work sits in the protected methods a subclass overrides.
 */
@RuntimePermissions
public class DetailActivity extends SwipeBackActivity implements DetailInterface, CanRefreshLayout.OnRefreshListener {

    /**
     * Header background image; setComicView loads the same cover URL into it and into the icon.
     */
    SimpleDraweeView header;
    Toolbar toolbar;
    CollapsingToolbarLayout toolbarlayout;
    AppBarLayout appbar;
    public RecyclerViewEmpty recycler;
    public MyToolBar toolBar;
    LinearLayout llTopContent;
    DetailHint detailHint;
    TextView tvName;
    TextView tvNameMore;
    TextView tvUpdate;
    TextView tvAuthor;
    TextView tvTime;
    LinearLayout llTags;
    TextView tvTag;
    TextView btnRead;
    ImageView mIvCollection;
    TextView mTvCollection;
    TextView btnDownload;
    public CanRefreshLayout refresh;
    public ProgressRefreshView refreshView;
    CoordinatorLayout canContentView;
    SimpleDraweeView mIvIcon;
    ImageView mIvDetailStar1;
    ImageView mIvDetailStar2;
    ImageView mIvDetailStar3;
    ImageView mIvDetailStar4;
    ImageView mIvDetailStar5;
    public LinearLayout mLlChapterHead;
    public TextView mTvGroup;
    public ImageView mIvOrder;
    public TextView mTvUpdateTime;
    public TextView mTvUpdateDec;
    FrameLayout mTvSelectChapter;
    public FrameLayout mTvDownloadAll;
    public RecyclerViewEmpty mRecyclerChapter;
    public TextView tvDowningComic;
    TextView mTvCollectionNum;
    TextView mBtnDownloadNum;
    LinearLayout llDetailStar;
    LinearLayout llRead;
    public View mRlBottomSpreadChapter;
    public ImageView mIvBottomComicCollect;
    public TextView mTvBottomCollectNum;
    public TextView mTvBottomCommentNum;
    LinearLayout mLlCollection;
    LinearLayout mLlComment;
    FrameLayout mFlIconFlag;
    TextView mTvIconFlag;
    public LinearLayout mLlTitleTop;
    LinearLayout llBuyAllChapter;
    TextView tvBuyAllchapter;
    public SimpleDraweeView mIvLoadingCircle;
    public TextView mTVMsg;
    public View mDetailLoadingProgress;
    public LinearLayout mRlBottomComicCollect;
    public LinearLayout mLlSpreadChapter;
    public LinearLayout mRlBottomComicComment;
    TextView mTvTitleTop1;
    TextView mTvTitleTop2;
    TextView mTvTitleTop3;
    View mViewTitleTop1;
    View mViewTitleTop2;
    View mViewTitleTop3;
    View mViewTop;
    /**
     * Loading overlay: showLoading, showLoadingFail and hideLoading switch it, and btnTryAgain on
     * it restarts the load.
     */
    public View loadingView;
    public View btnTryAgain;
    public TextView loadingMsg;
    public TextView loading_tv_name;
    SimpleDraweeView loading_iv_icon;
    public SimpleDraweeView loading_header;
    MyToolBar loading_tool_bar;

    /**
     * Set while the chapter list is spread open; DetailHint then shows the pinned chapter head
     * once the header collapses.
     */
    public boolean isDispChapterHead;

    /**
     * These fields come from the launching Intent in initView; comicId keys the data helpers, the
     * read record and the saved chapter order.
     */
    protected String comicId;
    protected String comicName;
    protected String fromPage;
    protected String action;
    protected String raiseId;
    /**
     * Start options read once: isGotoRead opens the reader and isAddCollect collects the comic
     * after the first successful load; hasClock is handed to DetailSupportHelper.
     */
    protected boolean isGotoRead;
    protected boolean isAddCollect;
    protected boolean hasClock;

    /**
     * Last parsed comic; null until the first load succeeds, and onDataComplete uses that null to
     * choose between the fail screen and a toast.
     */
    protected ComicBean mComicBean;
    protected DetailAdapter adapter;
    protected DetailDataHelper detailDataHelper;
    protected DetailSupportHelper detailSupportHelper;
    protected DetailNoticeAndAdvHelper noticeAndAdvHelper;
    /**
     * Read-record store queried by getLastRead(comicId) for the button text, the adapter highlight
     * and the chapter to open.
     */
    protected DetailDBHelper detailDBHelper = new DetailDBHelper();
    private DetailDownLoadHelper detailDownLoadHelper;
    /**
     * Parsed on each data load; setComicView hides the buy-all bar once it reports an is_buy other
     * than 0.
     */
    protected BuyComicAllChapterBean buyComicAllChapterBean;
    /**
     * Latest count from getCommentCount, passed on to NewCommentActivity; 0 until that answer
     * arrives.
     */
    protected long commentCount;
    /**
     * Guards the one-time actions at the end of onDataComplete, so refreshes and reloads after
     * reading do not repeat them.
     */
    private boolean isFirstLoad = true;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout comes from getLayoutId so a subclass can swap it; it has to be set before
        // ButterKnife binds views to this activity.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setToolbar(toolBar);
        // Extras are read only when an Intent exists; otherwise comicId and the rest stay null or
        // false.
        Intent intent = getIntent();
        if (intent != null) {
            comicId = intent.getStringExtra("intent_id");
            comicName = intent.getStringExtra("intent_title");
            fromPage = intent.getStringExtra("from_page");
            action = intent.getStringExtra("action");
            raiseId = intent.getStringExtra("intent_raise_id");
            isGotoRead = intent.getBooleanExtra("intent_goto", false);
            isAddCollect = intent.getBooleanExtra("intent_type", false);
            hasClock = intent.getBooleanExtra("intent_other_1", false);
        }
        // The name from the Intent fills the loading screen and the title until the comic body
        // arrives and setComicView replaces it.
        if (loading_tv_name != null && !TextUtils.isEmpty(comicName)) {
            loading_tv_name.setText(comicName);
        }
        if (toolBar != null && !TextUtils.isEmpty(comicName)) {
            toolBar.setTextCenter(comicName);
        }
        recycler.setLayoutManager(new LinearLayoutManagerFix(this));
        // createAdapter lets a subclass supply its own adapter; the adapter also gets the chapter
        // recycler view.
        adapter = createAdapter(recycler);
        adapter.mRecyclerChapter = mRecyclerChapter;
        // Ascending or descending order is restored per comic from the saved setting.
        adapter.setAsc(SetConfigBean.getSaveComicIsasc(this, comicId));
        // The chapter head's 下载 opens the download choice as the pinned one does.
        adapter.setDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        recycler.setAdapter(adapter);
        // DetailHint is optional in the layout; when present it is given the toolbar and the
        // header image.
        if (detailHint != null) {
            detailHint.setToolBar(toolBar);
            detailHint.setIvHeaderBg(header);
        }
        // The spread-chapter bar starts hidden.
        showSpreadChapter(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refresh.setOnRefreshListener(this);
        // Retry shows the progress again and repeats a non-refresh load, which lands in
        // onDataComplete as the first load did.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData(false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Every helper built here is keyed by the comicId read in initView.
        detailDataHelper = new DetailDataHelper(this, comicId);
        // The raw intent_other extra is passed through untouched, or null without an Intent.
        detailDataHelper.setIntent_other(getIntent() == null ? null : getIntent().getStringExtra("intent_other"));
        detailSupportHelper = new DetailSupportHelper(this, comicId);
        detailSupportHelper.setClockMan(hasClock);
        if (shareView != null) {
            detailSupportHelper.setShareListener(shareView);
        }
        // After a collect attempt, success shows a fixed message, failure shows the server message
        // only when there is one, and either way the icons follow isCollection.
        detailSupportHelper.setOnCollectionListener(new OnDataCompleteListenerImp() {
            @Override
            public void onCollectionAdd(String msg, boolean isSuccess) {
                // The answer may come after the page closed; then nothing is touched.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (isSuccess) {
                    PhoneHelper.getInstance().show(R.string.msg_collection_add_success);
                } else if (!TextUtils.isEmpty(msg)) {
                    PhoneHelper.getInstance().show(msg);
                }
                setCollectView(detailSupportHelper.isCollection());
            }
        });
        noticeAndAdvHelper = new DetailNoticeAndAdvHelper(this, comicId);
        noticeAndAdvHelper.setLoadingView(loadingView);
        // initDownLoad hands adapter to the download helper, so it relies on initView having
        // created it.
        initDownLoad();
        // The first load keeps the overlay up until onDataComplete hides it or switches it to the
        // fail state.
        showLoading();
        getData(false);
    }

    /**
     * The layout this page inflates; a flavour page returns its own.
     */
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Hook for a subclass that needs its own DetailAdapter.
     */
    protected DetailAdapter createAdapter(RecyclerView recyclerView) {
        return new DetailAdapter(recyclerView);
    }

    /**
     * Binds the download service and hands the chapter taps of the adapter to the download helper.
     */
    protected void initDownLoad() {
        detailDownLoadHelper = new DetailDownLoadHelper(this, comicId);
        detailDownLoadHelper.setView(mViewTop, tvDowningComic, appbar, refresh);
        detailDownLoadHelper.setAdapter(adapter);
        // The service started here is paired with the helper's onDestroy call in this activity's
        // onDestroy.
        detailDownLoadHelper.startService();
    }

    protected void setDownLoadComicBean(ComicBean comicBean) {
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.setComicBean(comicBean);
        }
    }

    /**
     * isRefresh is true only from pull-to-refresh; fromPage is forwarded on every load.
     */
    protected void getData(boolean isRefresh) {
        if (detailDataHelper != null) {
            detailDataHelper.getAllData(isRefresh, fromPage);
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        if (mDetailLoadingProgress != null) {
            mDetailLoadingProgress.setVisibility(View.VISIBLE);
        }
        btnTryAgain.setVisibility(View.GONE);
        if (loadingMsg != null) {
            loadingMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Every code shows the same network error text here, with the retry button visible and the
     * progress hidden.
     */
    protected void showLoadingFail(int code) {
        loadingView.setVisibility(View.VISIBLE);
        if (mDetailLoadingProgress != null) {
            mDetailLoadingProgress.setVisibility(View.GONE);
        }
        btnTryAgain.setVisibility(View.VISIBLE);
        if (loadingMsg != null) {
            loadingMsg.setVisibility(View.VISIBLE);
            loadingMsg.setText(R.string.msg_network_error);
        }
    }

    protected void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * DetailDataHelper calls this once all nine requests answered. Every String is a raw body or
     * null; type and code are set only when the comic body request failed.
     */
    public void onDataComplete(boolean isRefresh, String roleBeanList, String fansDataBean, String bookTypeDataBean, String comicBean, String comicFreeCouponListBean, String comicSupportList, String recordList, String supportChapterList, String buyComicAllChapterBean, List<MainRecommendBean> notInterestList, int type, int code) {
        // The answer can arrive after the page is closed; then it is dropped.
        if (context == null || context.isFinishing()) {
            return;
        }
        // The pull-to-refresh spinner stops whatever the result.
        refresh.refreshComplete();
        ComicBean bean = null;
        try {
            // The body is parsed only when type is 0, meaning the comic request itself did not
            // fail; a parse error counts as no comic.
            if (type == 0 && !TextUtils.isEmpty(comicBean)) {
                bean = JSON.parseObject(comicBean, ComicBean.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        // No comic: before any success the fail screen with retry shows; after one, the old
        // content stays and only a toast appears.
        if (bean == null) {
            if (mComicBean == null) {
                showLoadingFail(code);
            } else {
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
            return;
        }
        // A deleted comic shows the server's delete text, or a default one when that is empty, and
        // closes the page.
        if (bean.isdelete == 1) {
            PhoneHelper.getInstance().show(TextUtils.isEmpty(bean.deleteinfo) ? getString(R.string.msg_comic_delete) : bean.deleteinfo);
            finish();
            return;
        }
        // The id from the Intent replaces whatever comic_id the body carried, so later taps and
        // analytics use the page's id.
        bean.comic_id = comicId;
        mComicBean = bean;
        comicName = bean.comic_name;
        // isshowdata equal to 1 becomes the show-call flag passed to the adapter and the support
        // helper.
        boolean isShowCall = bean.isshowdata == 1;

        // The header model is built from the comic fields plus the role list and the
        // recommendation list passed in.
        DetailReBean reBean = new DetailReBean();
        reBean.comic_id = comicId;
        reBean.comic_name = bean.comic_name;
        reBean.comic_author = bean.comic_author;
        reBean.dec = bean.comic_desc;
        // The cover URL is derived from comicId alone by Utils.replaceFrontUrl_3_4.
        reBean.imageUrl = Utils.replaceFrontUrl_3_4(comicId);
        reBean.update_time = bean.update_time;
        reBean.comic_type = bean.comic_type;
        reBean.isshowdata = bean.isshowdata;
        reBean.bookRecommendList = notInterestList;
        reBean.roleList = parseList(roleBeanList, ComicInfoRoleBean.class);

        adapter.setComicBean(bean);
        adapter.setShowCall(isShowCall);
        // Optional bodies: a missing, failed or malformed one parses to null, and the adapter then
        // gets null.
        ComicInfoFansResponseBean fansBean = parseObject(fansDataBean, ComicInfoFansResponseBean.class);
        List<ComicInfoFansBean> insiderList = fansBean == null ? null : fansBean.insider_list;
        adapter.setInsiderList(insiderList);
        SupportRecordResponseBean recordBean = parseObject(recordList, SupportRecordResponseBean.class);
        List<SupportRecordBean> records = recordBean == null ? null : recordBean.list;
        List<ComicSupportBean> supportBeans = parseList(comicSupportList, ComicSupportBean.class);
        adapter.setComicSupportBeans(supportBeans, records);
        FreeCardDialogBean freeCardBean = parseObject(comicFreeCouponListBean, FreeCardDialogBean.class);
        // The coupon count is 0 when the coupon list is null; without a coupon body the adapter is
        // not updated at all.
        if (freeCardBean != null) {
            adapter.setFreeCouponsBeans(freeCardBean.coupons);
            adapter.setFreeCouponCount(freeCardBean.coupons == null ? 0 : freeCardBean.coupons.size());
        }
        this.buyComicAllChapterBean = parseObject(buyComicAllChapterBean, BuyComicAllChapterBean.class);

        // Finds where the last read chapter sits in both orders. Example: 10 chapters with the
        // read one at index 2 of the server list give descending position 2 and ascending position
        // 10 - 1 - 2 = 7.
        String readChapterId = detailDBHelper.getLastRead(comicId);
        adapter.setReadChapterId(readChapterId);
        if (bean.comic_chapter != null) {
            int size = bean.comic_chapter.size();
            for (int i = 0; i < size; i++) {
                ChapterListItemBean item = bean.comic_chapter.get(i);
                // An empty read id matches no chapter, leaving the adapter's positions as they
                // were.
                if (!TextUtils.isEmpty(readChapterId) && readChapterId.equals(item.chapter_topic_id)) {
                    adapter.mLastReadPositionDesc = i;
                    adapter.mLastReadPositionAsc = size - 1 - i;
                }
            }
        }
        adapter.setHeader(reBean);
        // The adapter turns its list into the chosen order in place, so it gets a copy; the bean
        // keeps the server order (newest first) that the read button and the helpers rely on.
        adapter.setList(bean.comic_chapter == null ? null : new ArrayList<>(bean.comic_chapter));

        // The support helper gets the bean, then initCollectionBean runs; setCollectView below
        // reads isCollection from the same helper.
        detailSupportHelper.setComicBean(bean, isShowCall);
        detailSupportHelper.initCollectionBean();
        setDownLoadComicBean(bean);
        // Bought chapters arrive later by callback and mark hasBuy on the bean's items; the
        // adapter's list copy holds the same item objects, so notifyDataSetChanged shows the
        // marks.
        detailDataHelper.isBuyChapter(bean, new OnDataCompleteListenerImp() {
            @Override
            public void onBuyChapter(List<String> list) {
                // Without a list of ids or a loaded chapter list nothing is marked.
                if (list == null || mComicBean == null || mComicBean.comic_chapter == null) {
                    return;
                }
                for (ChapterListItemBean item : mComicBean.comic_chapter) {
                    if (list.contains(item.chapter_topic_id)) {
                        item.hasBuy = true;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The comment count also arrives by callback and updates commentCount and the bottom
        // label.
        detailDataHelper.getCommentCount(new OnDataCompleteListenerImp() {
            @Override
            public void onCommentNum(long num) {
                commentCount = num;
                setCommentNum(num);
            }
        });

        setComicView(bean, reBean);
        setCollectView(detailSupportHelper.isCollection());
        hideLoading();

        // Only on the first successful load: notice and ad, auto collect when asked and not yet
        // collected, and opening the reader when asked.
        if (isFirstLoad) {
            isFirstLoad = false;
            noticeAndAdvHelper.showNoticeAndAdv();
            if (isAddCollect && !detailSupportHelper.isCollection()) {
                detailSupportHelper.collectionComic(recycler);
            }
            if (isGotoRead) {
                readComic(recycler);
            }
        }
    }

    /**
     * Unwraps a raw body through Utils.getResultBean and parses its data as a list; a null body, a
     * status other than 0, empty data or a parse error all give null.
     */
    private <T> List<T> parseList(String body, Class<T> cls) {
        try {
            ResultBean resultBean = Utils.getResultBean(body);
            if (resultBean != null && resultBean.status == 0 && !TextUtils.isEmpty(resultBean.data)) {
                return JSON.parseArray(resultBean.data, cls);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same rules as parseList, for a single object.
     */
    private <T> T parseObject(String body, Class<T> cls) {
        try {
            ResultBean resultBean = Utils.getResultBean(body);
            if (resultBean != null && resultBean.status == 0 && !TextUtils.isEmpty(resultBean.data)) {
                return JSON.parseObject(resultBean.data, cls);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills the views of this layout: header, cover, name, author, update, tags and buttons.
     */
    protected void setComicView(ComicBean bean, DetailReBean reBean) {
        toolBar.setTextCenter(bean.comic_name);
        if (loading_tv_name != null) {
            loading_tv_name.setText(bean.comic_name);
        }
        // The cover URL depends only on comicId; the icon and the header both show it.
        String cover = Utils.replaceFrontUrl_3_4(comicId);
        Utils.setDraweeImage(mIvIcon, cover, 0, 0);
        Utils.setDraweeImage(header, cover, 0, 0);
        tvName.setText(bean.comic_name);
        tvAuthor.setText(bean.comic_author);
        tvUpdate.setText(bean.update_status_str);
        // update_time is scaled by 1000 before formatting; 0 or less leaves the previous text.
        if (bean.update_time > 0) {
            tvTime.setText(DateHelper.getInstance().getDataString_2(bean.update_time * 1000));
        }
        tvTag.setText(bean.comic_type);
        // The buy-all bar shows for a positive allprice with no known purchase: allprice 300 with
        // buyComicAllChapterBean null or is_buy 0 shows it, is_buy 1 hides it, and allprice 0
        // always hides it.
        llBuyAllChapter.setVisibility(bean.allprice > 0 && (buyComicAllChapterBean == null || buyComicAllChapterBean.is_buy == 0) ? View.VISIBLE : View.GONE);
        if (mTvCollectionNum != null) {
            mTvCollectionNum.setText(Utils.getStringByLongNumber(bean.renqi));
        }
        setReadText();
    }

    protected void setReadText() {
        if (btnRead == null) {
            return;
        }
        // Start reading without a record, continue reading with one.
        btnRead.setText(TextUtils.isEmpty(detailDBHelper.getLastRead(comicId)) ? R.string.detail_start_read : R.string.detail_continue_read);
    }

    protected void setCollectView(boolean isCollect) {
        // Each of these views may be absent in a given layout, so every one is null-checked.
        if (mIvCollection != null) {
            mIvCollection.setSelected(isCollect);
        }
        if (mTvCollection != null) {
            mTvCollection.setText(isCollect ? R.string.msg_collected : R.string.msg_collection);
        }
        if (mIvBottomComicCollect != null) {
            mIvBottomComicCollect.setSelected(isCollect);
        }
    }

    protected void setCommentNum(long num) {
        if (mTvBottomCommentNum != null) {
            // A count of 0 or less shows the comment label instead of a number.
            mTvBottomCommentNum.setText(num > 0 ? Utils.getStringByLongNumber(num) : getString(R.string.opr_comment));
        }
    }

    /**
     * Opens the last read chapter, or the first one when nothing was read yet. The server lists
     * chapters newest first, so the first chapter is the last entry.
     */
    protected void readComic(View v) {
        // Nothing happens before a load or for a comic without chapters.
        if (mComicBean == null || mComicBean.comic_chapter == null || mComicBean.comic_chapter.isEmpty()) {
            return;
        }
        String readChapterId = detailDBHelper.getLastRead(comicId);
        ChapterListItemBean goBean = null;
        if (!TextUtils.isEmpty(readChapterId)) {
            for (ChapterListItemBean item : mComicBean.comic_chapter) {
                if (readChapterId.equals(item.chapter_topic_id)) {
                    goBean = item;
                    break;
                }
            }
        }
        // No record, or a record no longer in the list: with chapters [c3, c2, c1] from the
        // server, c1 at the last index is opened.
        if (goBean == null) {
            goBean = mComicBean.comic_chapter.get(mComicBean.comic_chapter.size() - 1);
        }
        // Chapters with a webview address open in the H5 page instead of the reader.
        if (!TextUtils.isEmpty(goBean.webview)) {
            WebActivity.startH5Comic(context, v, goBean.webview, mComicBean, goBean);
            return;
        }
        Intent intent = new Intent(context, ReadActivity.class);
        // Utils.checkDataTooBig runs only while isTooBig is still false; a bean flagged too big is
        // parked in App instead of being put into the Intent extras.
        if (!mComicBean.isTooBig) {
            Utils.checkDataTooBig(mComicBean);
        }
        if (mComicBean.isTooBig) {
            App.getInstance().setBigComicBean(mComicBean);
        } else {
            intent.putExtra("intent_bean", mComicBean);
        }
        intent.putExtra("intent_goto", goBean);
        // Request code 101 is what onActivityResult checks to reload after reading.
        Utils.startActivityUpForResult(v, context, intent, 101);
    }

    public void click(View v) {
        // Ids from the header and from the bottom bar share actions, so several cases fall through
        // to one branch.
        switch (v.getId()) {
            case R.id.btn_read:
            case R.id.iv_icon:
                // Each action first reports the tap with a label string and the comic's fields.
                sendUmengOnEvent(getString(R.string.detail_start_read), v);
                readComic(v);
                break;
            case R.id.iv_collection:
            case R.id.ll_collection:
            case R.id.rl_bottom_comic_collect:
                sendUmengOnEvent(getString(R.string.msg_collection), v);
                if (detailSupportHelper != null) {
                    detailSupportHelper.collectionComic(v);
                }
                break;
            case R.id.tv_download_all:
                sendUmengOnEvent(getString(R.string.opr_download), v);
                // The generated dispatcher calls writeStorage once storage permission is granted,
                // or one of the denial handlers otherwise.
                DetailActivityPermissionsDispatcher.writeStorageWithPermissionCheck(this);
                break;
            case R.id.ll_detail_star:
                if (detailSupportHelper != null) {
                    detailSupportHelper.showScore(v);
                }
                break;
            case R.id.ll_comment:
            case R.id.rl_bottom_comic_comment:
                sendUmengOnEvent(getString(R.string.opr_comment), v);
                // Comments open only after the comic loaded, with the last known count, which is 0
                // until getCommentCount answers.
                if (mComicBean != null) {
                    NewCommentActivity.startActivity(context, commentCount, mComicBean.comic_name, 0, comicId, mComicBean.comic_share_url);
                }
                break;
            case R.id.ll_spread_chapter:
                // Folding the list clears the flag and hides the bar, then the adapter closes the
                // chapters and the list scrolls back to the top.
                actionCloseChapters();
                if (adapter != null) {
                    adapter.isCloseChapter = true;
                    adapter.isDispClose = false;
                    adapter.closeChapter();
                }
                recycler.scrollToPosition(0);
                break;
        }
    }

    public void onClickChapterHead(View v) {
        switch (v.getId()) {
            case R.id.tv_author:
                sendUmengOnEvent(getString(R.string.detail_author), v);
                DetailReBean reBean = adapter == null ? null : adapter.getHeader();
                // Opens the first author of the header model; no header or an empty author list
                // does nothing.
                if (reBean != null && !reBean.getAuthorList().isEmpty()) {
                    AuthorsDetailActivity.startActivity(context, comicId, reBean.getAuthorList().get(0).id, comicName);
                }
                break;
            case R.id.ll_chapter_head:
            case R.id.tv_group:
            case R.id.iv_order:
                if (adapter != null) {
                    // The adapter flips its order, then the pinned head's arrow and label follow
                    // it through detailChangeOrder.
                    adapter.changeOrder(true);
                }
                detailChangeOrder();
                break;
            case R.id.tv_select_chapter:
                // Toggles the chapter grid between visible and gone.
                if (mRecyclerChapter != null) {
                    mRecyclerChapter.setVisibility(mRecyclerChapter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.rl_title_top1:
                selectTitleTop(0);
                break;
            case R.id.rl_title_top2:
                selectTitleTop(1);
                break;
            case R.id.rl_title_top3:
                selectTitleTop(2);
                break;
        }
    }

    /**
     * The three title tabs jump to the summary, the chapters and the recommendations.
     */
    private void selectTitleTop(int index) {
        // Only the tapped tab's underline is visible; the others become invisible, which keeps
        // their space in the row.
        View[] lines = {mViewTitleTop1, mViewTitleTop2, mViewTitleTop3};
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] != null) {
                lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
        if (adapter == null) {
            return;
        }
        // Example with 5 items: tab 0 scrolls to 0, tab 1 to 1 and tab 2 to the last item, 4; with
        // a single item tabs 1 and 2 both go to 0.
        if (index == 0) {
            recycler.scrollToPosition(0);
        } else if (index == 1) {
            recycler.scrollToPosition(Math.min(1, adapter.getItemCount() - 1));
        } else {
            recycler.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
        }
    }

    public void sendUmengOnEvent(String pageName, View v) {
        if (mComicBean != null) {
            UMengHelper.getInstance().onEventComicDetailClick(pageName, v,
                    mComicBean.comic_id, mComicBean.comic_name, mComicBean.copyright_type_cn, mComicBean.comic_author);
        } else {
            UMengHelper.getInstance().onEventComicDetailClick(pageName, v, null, null, null, null);
        }
    }

    /**
     * Shows or hides the pinned chapter head and the bottom "收起" bar of a spread chapter list.
     */
    public void showSpreadChapter(boolean show) {
        // Hiding only touches the bottom bar; mLlTitleTop is shown here but never hidden.
        int visibility = show ? View.VISIBLE : View.GONE;
        if (mRlBottomSpreadChapter != null) {
            mRlBottomSpreadChapter.setVisibility(visibility);
        }
        if (mLlTitleTop != null && show) {
            mLlTitleTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter spread the chapter list open.
     */
    public void actionDispChapters() {
        isDispChapterHead = true;
    }

    /**
     * The adapter folded the chapter list again.
     */
    public void actionCloseChapters() {
        isDispChapterHead = false;
        showSpreadChapter(false);
    }

    /**
     * The adapter changed the order; the pinned head follows it.
     */
    public void detailChangeOrder() {
        if (adapter == null || mIvOrder == null) {
            return;
        }
        // The arrow is upright for ascending and turned 180 degrees for descending, and the label
        // text matches.
        ViewCompat.setRotation(mIvOrder, adapter.isAsc() ? 0 : 180);
        if (mTvGroup != null) {
            mTvGroup.setText(adapter.isAsc() ? R.string.m_ascending : R.string.m_descending);
        }
    }

    public void showSupportDialog() {
        if (detailSupportHelper != null) {
            detailSupportHelper.showSupportDialog(mComicBean);
        }
    }

    public void showDetailGuide() {
        // The guide points at the read button, so layouts without these views skip it.
        if (mLlCollection == null || btnRead == null) {
            return;
        }
        new CanGuide.Builder(context, "GUIDE_DETAIL")
                .setIsStatusBarHeight(false)
                .addGuideView(btnRead, 1, 0)
                .setViewPosition(btnRead, R.id.ll_guide1, 1)
                .setLayoutId(R.layout.guide_detail)
                .show();
    }

    /**
     * Called by the download helper once the whole comic was bought.
     */
    public void setLlBuyAllChapter() {
        if (llBuyAllChapter != null) {
            llBuyAllChapter.setVisibility(View.GONE);
        }
        // Marking is_buy keeps the bar hidden if setComicView runs again, until the next load
        // parses a new bean.
        if (buyComicAllChapterBean != null) {
            buyComicAllChapterBean.is_buy = 1;
        }
    }

    public void gotoH5(ChapterListItemBean itemBean) {
        // Ignored without an adapter or a chapter.
        if (adapter != null && itemBean != null) {
            adapter.gotoH5(recycler, itemBean);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void writeStorage() {
        // Reached only through the dispatcher after the permission check.
        startManageDownLoad();
    }

    /**
     * Opens the chapter selection for downloading.
     */
    protected void startManageDownLoad() {
        if (detailDownLoadHelper != null && mComicBean != null) {
            detailDownLoadHelper.startManageDownLoad(null, null, 0);
        }
    }

    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void showRationale(PermissionRequest request) {
        // The request goes on at once, with no explanation shown first.
        request.proceed();
    }

    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void permissionDenied() {
        // Denial and never-ask-again both end with the same refusal message and no download.
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void neverAsk() {
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the generated dispatcher call writeStorage or a denial
        // handler.
        DetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from readComic's request 101 after a comic loaded triggers the reload.
        if (requestCode == 101 && mComicBean != null) {
            // Back from reading: the read record and the bought chapters may have changed.
            adapter.setReadChapterId(detailDBHelper.getLastRead(comicId));
            // The helper is flagged with setNeedPost(true) before the non-refresh reload;
            // isFirstLoad is already false, so the reader does not reopen.
            detailDataHelper.setNeedPost(true);
            getData(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The download helper is shut down before the activity's own teardown.
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.onDestroy();
        }
        super.onDestroy();
    }

    /* ---------- DetailInterface: the pay dialog hands purchases back here ---------- */

    @Override
    public String getComicId() {
        return comicId;
    }

    @Override
    public ComicBean getComicBean() {
        return mComicBean;
    }

    @Override
    public void isVipDownComicAction() {
        // From here on each call is forwarded unchanged to the download helper and skipped while
        // the helper is missing.
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.isVipDownComicAction();
        }
    }

    @Override
    public void buyAllChapterComplete(boolean isAllBuy, boolean isFast) {
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.buyAllChapterComplete(isAllBuy, isFast);
        }
    }

    @Override
    public void buyDiscountPackChapters(int price, boolean isFast) {
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.buyDiscountPackChapters(price, isFast);
        }
    }

    @Override
    public void go2BuyChapter(int bookShelf_id, int hasChapterId) {
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.go2BuyChapter(bookShelf_id, hasChapterId);
        }
    }

    @Override
    public void go2BuyChapter(int bookShelf_id, int hasChapterId, int price, int position) {
        // The four-argument form is the five-argument one with isDownBtn false.
        go2BuyChapter(bookShelf_id, hasChapterId, price, position, false);
    }

    @Override
    public void go2BuyChapter(int bookShelf_id, int hasChapterId, int price, int position, boolean isDownBtn) {
        if (detailDownLoadHelper != null) {
            detailDownLoadHelper.go2BuyChapter(bookShelf_id, hasChapterId, price, position, isDownBtn);
        }
    }

    /**
     * Type 10 sends the free coupon as coupon_id.
     */
    @Override
    public void go2FCouponBuyChapter(long chapterId, boolean isfClickPay) {
        if (detailDownLoadHelper != null) {
            // chapterId and isfClickPay are the only caller values; every other argument is fixed
            // for this path.
            detailDownLoadHelper.go2BuyChapter(0, 0, 10, 0, null, true, isfClickPay, chapterId);
        }
    }
}
