/*
 * Runs the novel keyword search screen: a search box with debounced suggestion lookups, a panel of
 * saved history and hot-search tags, and a paged result list with order and filter menus. Typing
 * schedules the runnable, which calls searchInput for up to eleven suggestions. Submitting through
 * the keyboard or a tag records the word in the cached history and runs the seven-argument
 * searchKeyWord, which posts the request and fills allList. The page, maxPage, keyword and current
 * order and filter fields are shared by refresh, load-more, retry and both menu callbacks.
 * Whenever results change, computeAdv rebuilds the adapter list from allList with ad rows
 * inserted.
 */
package com.raldazo.novel.ui.bookmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.NewBannerHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelClassifyDetailDataBean;
import com.raldazo.novel.model.NovelClassifyDetailItemBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelTagBean;
import com.raldazo.novel.model.RelateSearchBean;
import com.raldazo.novel.ui.adapter.NovelSearchAssociateResultAdapter;
import com.raldazo.novel.ui.adapter.NovelSearchResultAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.dialog.NovelOrderByPopMenuView;
import com.raldazo.novel.view.dialog.NovelSearchFilterPopMenuView;
import com.raldazo.novel.view.other.NovelTagCloudView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页搜索结果
 * <p> 弹出键盘，联想词搜索，热门小说的联想
 * */
public class NovelSearchKeyWordResultActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.mRvSearchInput)
    RecyclerViewEmpty mRvSearchInput;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.searchEt)
    AppCompatEditText searchEt;
    @BindView(R.id.btn_search_clear)
    ImageView btnSearchClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.tag_cloud_history)
    NovelTagCloudView tagCloudHistory;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.tag_cloud_hot)
    NovelTagCloudView tagCloudHot;
    @BindView(R.id.mRecyclerViewEmpty)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R.id.canRefreshHeader)
    NovelProgressRefreshView canRefreshHeader;
    @BindView(R.id.mRefresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.llSearchFilterAndOrderby)
    LinearLayout llSearchFilterAndOrderby;
    @BindView(R.id.ll_search_orderby)
    LinearLayout llSearchOrderby;
    @BindView(R.id.ivSearchOrderbyTag)
    ImageView ivSearchOrderbyTag;
    @BindView(R.id.tvSearchOrderby)
    TextView tvSearchOrderby;
    @BindView(R.id.ll_search_filter)
    LinearLayout llSearchFilter;
    @BindView(R.id.ivSearchFilterTag)
    ImageView ivSearchFilterTag;
    @BindView(R.id.tvSearchFilter)
    TextView tvSearchFilter;
    @BindView(R.id.mFooter)
    LoadMoreView mFooter;
    @BindView(R.id.viewPopBg)
    View viewPopBg;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    private NovelSearchAssociateResultAdapter mAssociateAdapter;
    /**
     * Receives the lists built by computeAdv, never allList directly, so the ad rows it shows are
     * rebuilt on every page.
     */
    private NovelSearchResultAdapter resultAdapter;
    private NovelOrderByPopMenuView orderByPopMenuView;
    private NovelSearchFilterPopMenuView searchFilterPopMenuView;

    /**
     * 1-based number of the result page last requested. Every new search, refresh, retry and menu
     * change resets it to 1, and only onLoadMore raises it, and only while it stays within
     * maxPage.
     */
    private int page = 1;
    /**
     * Last page reported by the server's total.page, or 1 when the response carries no total;
     * onLoadMore stops once page reaches it.
     */
    private int maxPage = 1;

    /**
     * Keyword sent as searchkey by every result request; startSearch and history tag clicks set
     * it.
     */
    private String novelKeyWord;
    /**
     * Selected sort value. It starts as the first configured orderby entry, the order menu updates
     * it, and it is sent as orderby only when non-empty.
     */
    private String currentOrderBy;
    /**
     * The filter menu callback writes these filter selections together. Each is sent only when
     * non-empty, so a null value drops that parameter from the request.
     */
    private String currentClassIds;
    private String currentWordscountStart;
    private String currentWordscountEnd;
    private String currentNovelStatsus;
    private String currentnNovelIsfree;
    /**
     * Read once in initView and handed to both the order and the filter menu, which build their
     * choices from it.
     */
    private NovelConfigBean novelConfigBean;
    /**
     * Hot tags delivered by the cached copy in getTopSearch. They are used only as a fallback when
     * the network response fails or has a non-200 status.
     */
    private List<NovelTagBean> tagList;

    //程序设置输入框文本时不触发联想搜索
    private boolean isSetSearchEt;
    /**
     * True from the moment the user types until the suggestion request answers or the text becomes
     * empty. While it is true, onEditorAction consumes the keyboard action without searching.
     */
    public boolean IskeySearch;

    /**
     * Results accumulated across pages without ad rows: page 1 replaces it with the response list
     * and later pages append to it.
     */
    private List<NovelClassifyDetailItemBean> allList;
    /**
     * Ad settings for the result list, filled asynchronously in initView. computeAdv skips ad rows
     * while it is null, so results that arrive first show without ads until the list is next
     * rebuilt.
     */
    private OpenAdvBean searchResultAdv;//列表广告

    /**
     * Opens the screen with no extras; all search state starts from the defaults set in initView.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, NovelSearchKeyWordResultActivity.class);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_search_keyword_result);

        ButterKnife.bind(this);

        // Points TextView's private cursor drawable field at the theme cursor through reflection.
        // If the field cannot be found or set, the Throwable is swallowed and the default cursor
        // stays.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");//从字段中取
            f.setAccessible(true);//设置可修改属性
            f.set(searchEt, R.drawable.novel_editext_cursor_bg);//修改了属性
        } catch (Throwable e) {
        }

        searchEt.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.novel_round_f8_bg));
        searchEt.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        searchEt.setHintTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));
        tagCloudHot.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        tagCloudHistory.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));

        // The result adapter must exist before the config block below, which hands it the default
        // sort entry.
        resultAdapter = new NovelSearchResultAdapter(mRecyclerViewEmpty, searchEt,false);

        // 读取初始化配置文件-配置过滤字段/过滤字段值
        novelConfigBean = NovelConfigBean.getConfigBean();
        // The first configured orderby entry becomes the default sort and fills the sort label.
        // With no entries, currentOrderBy stays null and no orderby parameter is sent.
        if (novelConfigBean.filter_condition != null && novelConfigBean.filter_condition.orderby != null && novelConfigBean.filter_condition.orderby.size() > 0) {
            NovelConfigBean.FilterConditionTypeBean filterConditionTypeBean = novelConfigBean.filter_condition.orderby.get(0);
            currentOrderBy = filterConditionTypeBean.value;
            resultAdapter.setCurrentOrderBy(filterConditionTypeBean);
            tvSearchOrderby.setText(filterConditionTypeBean.name);
        }

        tagCloudHot.setTvSwitch(tvSwitch);
        tagCloudHot.setMaxLine(3);

        mRvSearchInput.setLayoutManager(new LinearLayoutManagerFix(this));
        mAssociateAdapter = new NovelSearchAssociateResultAdapter(mRvSearchInput, this, 2);
        mRvSearchInput.setAdapter(mAssociateAdapter);

        // Both decorations are transparent and serve only as spacing: dimen_32 between rows and
        // dimen_20 on the vertical divider.
        int size = (int) getResources().getDimension(R.dimen.dimen_32);
        int spacing = (int) getResources().getDimension(R.dimen.dimen_20);
        int colors = App.getInstance().getResources().getColor(R.color.colorTransparent);

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(colors)
                .size(size)
                .newStyle().build());
        mRecyclerViewEmpty.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(spacing)
                .newStyle().build());
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // loadingView doubles as the list's empty view, so progress, empty messages and errors
        // appear in place of the list.
        mRecyclerViewEmpty.setEmptyView(loadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        mFooter.showFooterLine();
        mRecyclerViewEmpty.setAdapter(resultAdapter);

        loadingView.setEmptyMessageDes(R.string.novel_search_empty_msg, R.string.novel_search_empty_msg_des);

        // The filter menu needs the list's laid-out height, so it is built on the first pre-draw.
        // The listener removes itself so this runs once, and the filter click builds the menu the
        // same way if it still does not exist.
        mRecyclerViewEmpty.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {//view树预加载完成
            @Override
            public boolean onPreDraw() {
                mRecyclerViewEmpty.getViewTreeObserver().removeOnPreDrawListener(this);
                initSearchFilterPopMenuView(mRecyclerViewEmpty.getHeight());
                return true;
            }
        });

        /**
         * 联想词列表滚动监听
         */
        mRvSearchInput.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //拖动时隐藏键盘
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyBoard(searchEt);
                }
            }

        });

        // After 600 ms the box takes focus and the soft keyboard opens. The guard skips this when
        // the screen is already finishing or the view is gone.
        new RxTimerUtil().timer(600, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (context == null || context.isFinishing() || searchEt == null) {
                    return;
                }
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                Utils.showSoftInput(context);
            }
        });

        // The banner is placed in flAd and made visible only when the callback delivers an
        // OpenAdvBean; any other value leaves the slot as laid out.
        AdvUpHelper.getInstance().getSDKNovelSearch(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advBean) {
                if (advBean instanceof OpenAdvBean) {
                    OpenAdvBean bean = (OpenAdvBean) advBean;
                    flAd.setVisibility(View.VISIBLE);
                    NewBannerHelper.getInstance().setBanner(context, bean, flAd);
                }
            }
        });
        // Stores the result-list ad for computeAdv instead of showing it at once; it takes effect
        // the next time the result list is rebuilt.
        AdvUpHelper.getInstance().getSDKNovelSearchResult(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advBean) {
                if (advBean instanceof OpenAdvBean) {
                    searchResultAdv = (OpenAdvBean) advBean;
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Debounces user typing: each change cancels the pending runnable and reposts it 100 ms
        // later, so a burst of keystrokes leads to one suggestion lookup for the final text. A
        // programmatic setText guarded by isSetSearchEt skips exactly one change and clears the
        // flag.
        searchEt.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSetSearchEt) { // 程序更改值- 不搜索
                    isSetSearchEt = false;
                } else { // 用户输入时搜索
                    IskeySearch = true;
                    searchEt.removeCallbacks(runnable);
                    searchEt.postDelayed(runnable, 100);
                }
            }
        });

        /**
         * 监听文本最大长度25
         */
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = searchEt.getText().toString();
                // Caps the text at 25 characters by deleting the excess from the end of what this
                // change added. Typing one character into 25 gives start=25, before=0, count=1, so
                // 25..26 is deleted. The deletion re-enters both watchers with 25 characters, so it
                // does not loop.
                if (editable.length() > 25) {
                    searchEt.getText().delete(start + count - (editable.length() - 25), start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Retry shows the progress state, restarts from page 1 and searches the keyword alone,
        // leaving order and filter values out of that request.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                page = 1;
                searchKeyWord(true, false);
            }
        });

        /**
         * 热词点击
         */
        tagCloudHot.setOnTagClickListener(new NovelTagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(NovelTagBean tagBean, int position) {
                // A tag carrying a source_url is opened in WebActivity, and the search runs only
                // when that call reports it did not open the page.
                try {
                    boolean isCallJump = false;
                    if (!TextUtils.isEmpty(tagBean.source_url)) {
                        isCallJump = WebActivity.startActivity(context, null, tagBean.source_url);
                    }
                    if (isCallJump) return; // *若有跳转，不再搜索

                    // The flag is set before setText so the debounce watcher ignores this change
                    // and no suggestion lookup starts.
                    if (!TextUtils.isEmpty(tagBean.tag)) {
                        isSetSearchEt = true;
                        btnSearchClear.setVisibility(View.VISIBLE);
                        searchEt.setText(tagBean.tag);
                        searchEt.setSelection(tagBean.tag.length());
                    }

                    // startSearch also moves the tag into saved history and runs the search from
                    // page 1 with no order or filter parameters.
                    startSearch(tagBean.tag, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 历史词点击
         */
        tagCloudHistory.setOnTagClickListener(new NovelTagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(NovelTagBean tagBean, int position) {
                //获取跳转类型
                boolean isCallJump = false;
                if (!TextUtils.isEmpty(tagBean.source_url)) {
                    isCallJump = WebActivity.startActivity(context, null, tagBean.source_url);
                }
                if (isCallJump) return;

                // Unlike a hot tag, a history click does not call startSearch, so the saved
                // history order is untouched. searchKeyWord(true, false) sends the keyword alone,
                // while the stored order and filter selections remain for later requests.
                novelKeyWord = tagBean.tag;
                if (!TextUtils.isEmpty(novelKeyWord)) {
                    isSetSearchEt = true;
                    btnSearchClear.setVisibility(View.VISIBLE);
                    searchEt.setText(novelKeyWord);
                    searchEt.setSelection(novelKeyWord.length());
                }
                page = 1;
                searchKeyWord(true, false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Rebuilds the history tag cloud from the cached string list and hides the whole history
        // block when the cache is absent or empty. It then starts loading hot tags.
        super.initData(savedInstanceState);
        ACache mACache = NovelUtils.getACache(context);
        ArrayList<String> stringList = null;
        if (mACache != null) {
            // The cache entry is the ArrayList<String> written by startSearch or the clear-history
            // action, cast back without a type check.
            stringList = UncheckedUtil.cast(mACache.getAsObject("novel_search_history"));
        }
        if (stringList != null && !stringList.isEmpty()) {
            final List<NovelTagBean> tagList = new ArrayList<>();
            for (String tagBean : stringList) {
                NovelTagBean novelTagBean = new NovelTagBean();
                novelTagBean.tag = tagBean;
                tagList.add(novelTagBean);
            }
            tagCloudHistory.addTags(tagList, false);
            tagCloudHistory.setVisibility(View.VISIBLE);
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            tagCloudHistory.setVisibility(View.GONE);
            rlSearchHistory.setVisibility(View.GONE);
        }
        // getTopSearch shows the progress dialog until the hot-tag request answers from cache or
        // network.
        getTopSearch();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Advances only while the next page is within maxPage; past it the call does nothing.
        // Example: page 3 with maxPage 3 gives p = 4, so no request is made.
        int p = page + 1;
        if (p <= maxPage) {
            page = p;
            // Load-more keeps the current order and filters and skips the progress dialog, since
            // the footer shows its own state.
            searchKeyWord(false, true);
        }
    }

    //重载
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current order and filters; the refresh header
        // stands in for the dialog.
        page = 1;
        searchKeyWord(false, true);
    }

    @Override
    protected void onDestroy() {
        // The adapter is reset before the base class tears the screen down.
        if (resultAdapter != null) {
            resultAdapter.reSet();
        }
        super.onDestroy();
    }


    /**
     * Handles the keyboard's search, done, send and go actions and the Enter key. The text is
     * trimmed and lowercased first. It returns true without searching while a suggestion lookup is
     * pending and false for empty text, so the keyboard handles it. Otherwise it resets both menus
     * and lets startSearch run the unfiltered search.
     */
    @OnEditorAction(R.id.searchEt)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String resultSearchText = v.getText().toString().trim().toLowerCase();
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            if (IskeySearch) {
                return true;
            }

            if (TextUtils.isEmpty(resultSearchText)) {
                return false;
            }

            if (v.isEnabled()) {
                if (orderByPopMenuView != null) {
                    orderByPopMenuView.restOrderBy();
                }
                if (searchFilterPopMenuView != null) {
                    searchFilterPopMenuView.restFilter();
                }

                startSearch(resultSearchText, false);
            }

            return true;
        }
        return false;
    }

    @OnClick({R.id.btn_search_clear, R.id.tv_cancel, R.id.ll_search_orderby, R.id.ll_search_filter, R.id.tv_switch, R.id.tv_clear_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing goes through the debounce watcher, whose runnable then hides suggestions
            // and the clear button and brings back the history and hot-tag panel.
            case R.id.btn_search_clear:
                searchEt.setText("");
                break;
            case R.id.tv_cancel:
                hideKeyBoard(searchEt);
                Utils.finish(context);
                break;
            case R.id.tv_switch:
                tagCloudHot.switchTas();
                break;
            case R.id.tv_clear_search_history:
                // An empty list is saved rather than removing the cache entry, so later reads find
                // no history.
                ArrayList<String> saveList = new ArrayList<>();
                tagCloudHistory.clear();
                NovelUtils.saveObject("novel_search_history", saveList);
                rlSearchHistory.setVisibility(View.GONE);
                tagCloudHistory.setVisibility(View.GONE);
                break;
            case R.id.ll_search_orderby:
                hideKeyBoard(searchEt);

                // The order menu is created on the first tap and reused afterwards; it shares
                // viewPopBg and the config with the filter menu.
                if (orderByPopMenuView == null) {
                    orderByPopMenuView = new NovelOrderByPopMenuView(this, llSearchOrderby, ivSearchOrderbyTag, tvSearchOrderby, viewPopBg, novelConfigBean);
                    orderByPopMenuView.setOnMenuItemClickListener(new NovelOrderByPopMenuView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(NovelConfigBean.FilterConditionTypeBean filterConditionTypeBean, boolean isRest) {
                            if (filterConditionTypeBean != null) {
                                currentOrderBy = filterConditionTypeBean.value;
                                resultAdapter.setCurrentOrderBy(filterConditionTypeBean);
                                tvSearchOrderby.setText(filterConditionTypeBean.name);

                                page = 1;
                                // With isRest the new sort is only stored and page reset; the next
                                // search sends it, and no request is made here.
                                if (isRest) {
                                    return;
                                }

                                searchKeyWord(false, false);
                            }
                        }
                    });
                }

                orderByPopMenuView.show();
                break;
            case R.id.ll_search_filter:
                hideKeyBoard(searchEt);

                if (searchFilterPopMenuView == null) {
                    // Normally the pre-draw listener has already built the menu; this covers a tap
                    // that arrives before it ran.
                    initSearchFilterPopMenuView(mRecyclerViewEmpty.getHeight());
                }

                searchFilterPopMenuView.show();
                break;
        }
    }


    /**
     * 设置联想词输入框的值
     *
     * @param word
     */
    public void setEtInput(String word) {
        // Fills the box with a chosen word and puts the cursor at the end. isSetSearchEt is not
        // set here, so the watcher treats the change as typing and schedules a suggestion lookup
        // for the new text.
        searchEt.setText(word);
        searchEt.setSelection(word.length());
    }

    /**
     * 获取去空格的输入框文本
     */
    public String getEtInput() {
        return searchEt.getText().toString().trim();
    }

    /**
     * 搜索
     *
     * @param value    去空格的输入框数据
     * @param isResult 是否搜索结果
     */
    public void startSearch(String value, boolean isResult) {
        // Records value at the front of the cached history and then, unless isResult is true,
        // hides suggestions, stores the keyword and runs page 1 with only the keyword. A word
        // already saved keeps its old position.
        ACache mACache = NovelUtils.getACache(context);

        ArrayList<String> stringList = null;
        if (mACache != null) {
            stringList = UncheckedUtil.cast(mACache.getAsObject("novel_search_history"));
        }
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        if (!stringList.contains(value)) {
            stringList.add(0, value);
        }
        int historyNum = 50;
        // The list is trimmed only once it exceeds 100 entries. Example: 101 entries become the
        // first 50, which include the word just added at the front.
        if (stringList.size() > 100) {//如果缓存超过100，则只保留前50条
            try {
                stringList = new ArrayList<>(stringList.subList(0, historyNum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NovelUtils.saveObject("novel_search_history", stringList);

        if (!isResult) {
            mRvSearchInput.setVisibility(View.GONE);

            novelKeyWord = value;
            showProgressDialog(getString(R.string.novel_loading));
            page = 1;
            // Passing nulls sends only keyword, page and size; the stored order and filter fields
            // are not cleared, so later refresh or load-more still applies them.
            searchKeyWord(novelKeyWord, null, null, null, null, null, null);
        }
    }

    //et文本改变监听
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The text is read when the debounce fires, so it reflects the latest input rather
            // than the change that scheduled the runnable.
            String tempValue = searchEt.getText().toString();
            if (!TextUtils.isEmpty(tempValue)) {
                //搜索
                btnSearchClear.setVisibility(View.VISIBLE);

                searchInput(tempValue);
            } else {
                // Empty text unblocks the keyboard search, hides suggestions and the clear button,
                // and shows the history and hot-tag panel again.
                IskeySearch = false;
                mRvSearchInput.setVisibility(View.GONE);//文本为空，隐藏联想词
                btnSearchClear.setVisibility(View.INVISIBLE);
                nsvContent.setVisibility(View.VISIBLE);
            }


        }
    };

    /**
     * 联想搜索
     *
     * @param key
     */
    private void searchInput(CharSequence key) {
        // Requests page 1 of related novels, 11 items, for the typed text.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getrelatesearchnovel"))
                .addMap(App.getInstance().getNovelGetMap())
                .add("searchkey", String.valueOf(key))
                .add("page", "1")
                .add("size", "11")
                .setCacheType(0)
                .setTag(context)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Cleared before the finishing check so a dropped or late response still
                        // unblocks onEditorAction.
                        IskeySearch = false;
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(response.toString());
                        // A non-200 status leaves the suggestion list's visibility unchanged.
                        if (resultBean != null && resultBean.status == 200) {
                            RelateSearchBean searchBean = JSON.parseObject(resultBean.data, RelateSearchBean.class);
                            if (null != searchBean && null != searchBean.list) {

                                int size = searchBean.list.size();
                                // When more than 10 items come back, the last is swapped for an
                                // entry marked ismore. Example: 11 items means item 11 is removed
                                // and the marker appended, giving 10 suggestions plus the marker.
                                // Lists of 10 or fewer are shown as they are.
                                if (size > 10) {
                                    searchBean.list.remove(size - 1);
                                    RelateSearchBean.ListBean listBean = searchBean.creatListBean();
                                    listBean.ismore = true;
                                    searchBean.list.add(listBean);
                                }
                                mRvSearchInput.setVisibility(View.VISIBLE);
                                mAssociateAdapter.setList(searchBean.list);
                            } else {
                                mRvSearchInput.setVisibility(View.GONE);//list为空，隐藏联想词
                            }

                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String errorMessage) {
                        IskeySearch = false;
                    }

                });
    }

    //初始化过滤排序器-配置过滤字段/过滤字段值
    public void initSearchFilterPopMenuView(int popViewHeight) {
        // Builds the filter menu once; later calls return at once, so the height passed by the
        // first caller is kept.
        if (searchFilterPopMenuView != null) {
            return;
        }
        searchFilterPopMenuView = new NovelSearchFilterPopMenuView(this, popViewHeight, llSearchFilter, ivSearchFilterTag, tvSearchFilter, viewPopBg, novelConfigBean);
        searchFilterPopMenuView.setOnMenuItemClickListener(new NovelSearchFilterPopMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(String currentClassIds, String currentWordscountStart, String currentWordscountEnd, String currentNovelStatsus, String currentnNovelIsfree, boolean isRest) {
                // The callback's parameters shadow the fields, so the outer instance is named
                // explicitly to store them.
                NovelSearchKeyWordResultActivity.this.currentClassIds = currentClassIds;
                NovelSearchKeyWordResultActivity.this.currentWordscountStart = currentWordscountStart;
                NovelSearchKeyWordResultActivity.this.currentWordscountEnd = currentWordscountEnd;
                NovelSearchKeyWordResultActivity.this.currentNovelStatsus = currentNovelStatsus;
                NovelSearchKeyWordResultActivity.this.currentnNovelIsfree = currentnNovelIsfree;

                page = 1;
                // With isRest the selections are only stored and page reset; the next search sends
                // them.
                if (isRest) {
                    return;
                }

                searchKeyWord(false, false);
            }
        });
    }

    /**
     * 搜索详情
     *
     * @param isRest 是否重置
     */
    private void searchKeyWord(boolean isRest, boolean isLoadMoreOrRefresh) {
        // isRest sends the keyword alone without a progress dialog. Otherwise the stored order and
        // filter fields are sent, and the dialog is shown unless a refresh or load-more already
        // shows its own indicator.
        if (isRest) {
            searchKeyWord(novelKeyWord, null, null, null, null, null, null);
        } else {
            if (!isLoadMoreOrRefresh) {
                showProgressDialog(getString(R.string.novel_loading));
            }
            searchKeyWord(novelKeyWord, currentClassIds, currentWordscountStart, currentWordscountEnd, currentOrderBy, currentNovelStatsus, currentnNovelIsfree);
        }
    }

    /**
     * Runs one result-page request for the current page field. It hides the history panel and, on
     * page 1, clears the footer's no-more state and the adapter before posting 20 items per page.
     * Each optional parameter is added only when non-empty. The response updates maxPage, replaces
     * or extends allList, and redraws the list through computeAdv.
     */
    private void searchKeyWord(String novelKeyWord, String classIds, String wordscountStart, String wordscountEnd, String orderBy, String novelStatus, String novelIsFree) {
        nsvContent.setVisibility(View.INVISIBLE);

        if (page == 1) {
            mFooter.setNoMore(false);
            if (resultAdapter != null) {
                resultAdapter.reSet();
            }
        }
        hideKeyBoard(searchEt);
        CanOkHttp mCanOkHttp = CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("searchnovel"))
                .addMap(App.getInstance().getNovelPostMap())
                .add("searchkey", novelKeyWord)
                .add("page", "" + page)
                .add("size", "20");
        if (!TextUtils.isEmpty(classIds)) {
            mCanOkHttp.add("class_ids", classIds);
        }
        if (!TextUtils.isEmpty(wordscountStart)) {
            mCanOkHttp.add("wordscount_start", wordscountStart);
        }
        if (!TextUtils.isEmpty(wordscountEnd)) {
            mCanOkHttp.add("wordscount_end", wordscountEnd);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            mCanOkHttp.add("orderby", orderBy);
        }
        if (!TextUtils.isEmpty(novelStatus)) {
            mCanOkHttp.add("novel_statsus", novelStatus);
        }
        if (!TextUtils.isEmpty(novelIsFree)) {
            mCanOkHttp.add("novel_isfree", novelIsFree);
        }
        mCanOkHttp.setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // Every indicator is stopped before parsing, so the dialog, refresh header
                        // and footer settle whether or not data arrived.
                        cancelProgressDialog();
                        loadingView.setProgress(false, false, "");
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            NovelClassifyDetailDataBean classifyDetailDataBean = JSON.parseObject(resultBean.data, NovelClassifyDetailDataBean.class);
                            if (classifyDetailDataBean != null) {
                                // Defaults to 1 when total is missing, which stops further
                                // load-more.
                                maxPage = classifyDetailDataBean.total != null ? classifyDetailDataBean.total.page : 1;

                                if (classifyDetailDataBean.list != null && classifyDetailDataBean.list.size() > 0) {
                                    // Page 1 takes the response list itself as allList and scrolls
                                    // back to the top; later pages append to it.
                                    if (page == 1) {
                                        allList = classifyDetailDataBean.list;
                                        resultAdapter.setList(computeAdv());
                                        mRecyclerViewEmpty.scrollToPosition(0);

                                    } else {
                                        if (allList == null) {
                                            allList = new ArrayList<>();
                                        }
                                        allList.addAll(classifyDetailDataBean.list);

                                        resultAdapter.setList(computeAdv());
                                    }

                                    // On the last page the footer switches to its no-more text.
                                    // Example: after page 2 loads with maxPage 2, load-more stops.
                                    if (page >= maxPage) {
                                        mFooter.loadMoreComplete();
                                        mFooter.getTextView().setText(R.string.novel_empty_no_more);
                                        mFooter.setNoMore(true);
                                    }

                                    // Returning here is the only path that keeps the list; every
                                    // other outcome reaches clear below.
                                    return;
                                }
                            }
                        } else {
                            // A non-200 status with a message shows that message as an error in
                            // the loading view.
                            if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                loadingView.setProgress(false, true, resultBean.msg);
                            }
                        }
                        // Reached for a missing body, an empty list or an error status, including
                        // an empty later page, so the list is emptied in each of those cases.
                        resultAdapter.clear();
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String errorMessage) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        cancelProgressDialog();
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        // A network failure shows the error state and empties the list whatever
                        // page was requested.
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        resultAdapter.clear();
                    }
                });
    }

    /**
     * 获取热搜列表
     */
    public void getTopSearch() {
        // Loads hot-search tags with cache type 4. A stored copy delivered through onCache is only
        // kept in tagList, and the tag cloud is filled from the network response or, failing that,
        // from tagList.
        showProgressDialog(getString(R.string.novel_loading));
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("gettopsearch"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context)
                .setCacheType(4)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onCache(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            tagList = JSON.parseArray(resultBean.data, NovelTagBean.class);
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            List<NovelTagBean> list = JSON.parseArray(resultBean.data, NovelTagBean.class);
                            // A successful network response is shown directly, and the cached copy
                            // is not used.
                            tagCloudHot.addTags(list, false);
                            return;
                        }

                        // On a non-200 status the tags from onCache are shown, if any were
                        // delivered.
                        if (tagList != null) {
                            tagCloudHot.addTags(tagList, false);
                        }
                    }


                    @Override
                    public void onFailure(int httpCode, int code, String errorMessage) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        if (tagList != null) {
                            tagCloudHot.addTags(tagList, false);
                        }
                    }
                });
    }


    //获取带广告的列表
    public List<NovelClassifyDetailItemBean> computeAdv() {
        // Builds a fresh list from allList so ad rows never enter allList itself; with no results
        // it returns an empty list.
        List<NovelClassifyDetailItemBean> list = new ArrayList<>();
        if (allList == null || allList.size() == 0) {
            return list;
        }
        list.addAll(allList);

        if (searchResultAdv != null) {
            // Positions from outAdvertisePlace are treated as 1-based slots. Each one from 1 to
            // allList.size() inserts an ad row at index - 1 in list order, and the rest are
            // skipped.
            List<Integer> advIndexs = AdvUpHelper.splitOutAdvertise(searchResultAdv.outAdvertisePlace);
            if (advIndexs != null && !advIndexs.isEmpty()) {
                int position = 0;
                for (Integer index : advIndexs) {
                    // Example with 20 results and positions [3, 10, 25]: an ad goes to index 2,
                    // the next to index 9 of the 21-row list, and 25 is skipped since 25 > 20,
                    // giving 22 rows. The bound uses allList, not the growing list.
                    if (index > 0 && allList.size() >= index) {
                        NovelClassifyDetailItemBean item = new NovelClassifyDetailItemBean();
                        item.sdkType = searchResultAdv.sdkType;
                        item.advertiseSdkPlaceId = searchResultAdv.advertiseSdkPlaceId;
                        // sdkAdvPosition counts inserted ads from 0, while sdkAdvNum is the number
                        // of parsed positions, skipped ones included.
                        item.sdkAdvPosition = position;
                        item.sdkAdvNum = advIndexs.size();

                        item.umengAdvId = searchResultAdv.getAdvID();
                        item.umengAdvType = searchResultAdv.umengAdvType;
                        item.umengAdvPostion = searchResultAdv.umengAdvPostion;

                        list.add(index - 1, item);
                        position++;
                    }
                }
            }
        }
        return list;
    }
}
