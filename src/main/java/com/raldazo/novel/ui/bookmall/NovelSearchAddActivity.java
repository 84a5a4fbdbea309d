/*
 * Lets the user search for a novel and hand its id and name back to the calling screen as an
 * activity result. Typing is debounced into a lookup of related titles that fills a suggestion
 * list, while a search action, a history tag that lacks an id, or a hot tag that lacks an id runs
 * a paged keyword search into the result list. Choosing a hot tag with a numeric id stores a
 * "name&id" entry in the cached history and returns that id; choosing such a history tag returns
 * it without touching the history. The fields page, maxPage and novelKeyWord are shared by the
 * search, refresh and load-more paths, and the IskeySearch flag makes the keyboard search action
 * wait until a pending suggestion lookup has finished.
 */
package com.raldazo.novel.ui.bookmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelClassifyDetailDataBean;
import com.raldazo.novel.model.NovelTagBean;
import com.raldazo.novel.model.RelateSearchBean;
import com.raldazo.novel.ui.adapter.NovelSearchAssociateAddAdapter;
import com.raldazo.novel.ui.adapter.NovelSearchResultAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.other.NovelTagCloudView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that acts as its own refresh and load-more listener, so the pull-to-refresh header and
 * the list footer both drive the same keyword search with a different page number.
 */
public class NovelSearchAddActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Set on each user edit and cleared only when the debounced lookup finds empty text or its
     * request answers or fails; while it is set the keyboard search action is consumed and does
     * nothing.
     */
    public boolean IskeySearch;//联想搜索请求中
    /**
     * One-shot flag set just before the code writes into the search box itself, so the debouncing
     * watcher skips exactly that change and no suggestion lookup starts.
     */
    private boolean isSetSearchEt;
    @BindView(R2.id.search_et)
    AppCompatEditText searchEt;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.btn_search_clear)
    ImageView btnSearchClear;

    @BindView(R2.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R2.id.tag_cloud_history)
    NovelTagCloudView tagCloudHistory;
    @BindView(R2.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R2.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R2.id.tag_cloud_hot)
    NovelTagCloudView tagCloudHot;
    @BindView(R2.id.nsv_content)
    NestedScrollView nsvContent;

    @BindView(R2.id.canRefreshHeader)
    NovelProgressRefreshView canRefreshHeader;
    @BindView(R2.id.mFooter)
    LoadMoreView mFooter;

    @BindView(R2.id.loadingView)
    NovelProgressLoadingView loadingView;

    @BindView(R2.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R2.id.tv_switch)
    TextView tvSwitch;
    @BindView(R2.id.btn_search)
    ImageView btnSearch;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R2.id.mRecyclerViewEmpty)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R2.id.mRvSearchInput)
    RecyclerViewEmpty mRvSearchInput;
    @BindView(R2.id.mRefresh)
    CanRefreshLayout mRefresh;


    private NovelSearchAssociateAddAdapter mAssociateAdapter;//联想搜索列表;
    private NovelSearchResultAdapter resultAdapter;
    /**
     * Last hot-search list parsed from either the cache or the network; it is the fallback shown
     * when a later response is not status 200 or the request fails.
     */
    private List<NovelTagBean> tagList;

    /**
     * Current result page, starting at 1; a failed load of a later page steps it back one so the
     * next load-more asks for the same page again.
     */
    private int page = 1;

    /**
     * Highest page the server reported for the current keyword; load-more stops once page reaches
     * it.
     */
    private int maxPage = 1;
    /**
     * Keyword that every search request sends; it is set by startSearch or by a history tag and is
     * reused by retry, refresh and load-more.
     */
    private String novelKeyWord;


    /**
     * Caller gets RESULT_OK with an int extra "novel_id" and a string extra "novel_name" when a
     * tag with a numeric id is chosen.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Utils.startActivityForResult(null, activity, new Intent(activity, NovelSearchAddActivity.class), requestCode);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_search_add);
        ButterKnife.bind(this);
        //修改指针颜色
        try {
            // Sets the private cursor drawable field of TextView through reflection so the caret
            // uses the app's drawable; any failure is swallowed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchEt, R.drawable.novel_editext_cursor_bg);
        } catch (Throwable ignored) {
        }
        // The hot cloud shows at most three lines and uses tvSwitch to page through the rest (see
        // the tv_switch click).
        tagCloudHot.setTvSwitch(tvSwitch);
        tagCloudHot.setMaxLine(3);


        searchEt.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.novel_round_f8_bg));
        searchEt.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        searchEt.setHintTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));

        tagCloudHot.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        tagCloudHistory.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));


        // Transparent horizontal dividers of this height act as spacing between result rows, and
        // the 20-dimen vertical divider adds side spacing.
        int height = (int) getResources().getDimension(R.dimen.dimen_32);
        int TopHeight = (int) getResources().getDimension(R.dimen.dimen_20);


        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        int colorDivid = App.getInstance().getResources().getColor(R.color.colorTransparent);
        //颜色分割线 透明的 或者无颜色
        mRecyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(colorDivid)
                .size(height)
                .newStyle()
                .build());
        mRecyclerViewEmpty.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(0)
                .size(TopHeight)
                .newStyle()
                .build());


        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);


        loadingView.setEmptyMessageDes(R.string.novel_search_empty_msg, R.string.novel_search_empty_msg_des);
        // The loading view doubles as the empty view, so when the adapter is cleared it shows the
        // search-empty message or an error.
        mRecyclerViewEmpty.setEmptyView(loadingView);

        // The footer stays bound to the result list; page-end handling calls onLoadMore below.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);

        mFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        mFooter.showFooterLine();

        resultAdapter = new NovelSearchResultAdapter(mRecyclerViewEmpty, searchEt, true);
        mRecyclerViewEmpty.setAdapter(resultAdapter);

        mRvSearchInput.setLayoutManager(new LinearLayoutManagerFix(this));
        // Suggestions live in a second list that overlays the content; it is shown and hidden by
        // searchInput, startSearch and the debounced runnable.
        mAssociateAdapter = new NovelSearchAssociateAddAdapter(mRvSearchInput, this, 2);
        mRvSearchInput.setAdapter(mAssociateAdapter);
        mRvSearchInput.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView's dragging state, so the keyboard hides as soon as the
                // user starts to drag the suggestions.
                if (newState == 1) {
                    hideKeyBoard(searchEt);
                }

            }
        });
        // Waits 600 ms before focusing the box and opening the soft keyboard, and checks that the
        // activity is still alive because it may be finishing by then.
        new RxTimerUtil().timer(600, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (context != null && !context.isFinishing()) {
                    if (searchEt != null) {
                        searchEt.setFocusable(true);
                        searchEt.setFocusableInTouchMode(true);
                        searchEt.requestFocus();
                        Utils.showSoftInput(context);
                    }
                }
            }
        });

    }


    public String getEtInput() {
        return searchEt.getText().toString().trim();
    }

    /**
     * Cursor is moved to the end; no skip flag is set here, so this text change also starts a
     * suggestion lookup.
     */
    public void setEtInput(String key) {
        searchEt.setText(key);
        searchEt.setSelection(key.length());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // Debounces lookups: each change cancels the pending runnable and schedules it again 100
        // ms later, so only a pause in typing of at least 100 ms sends a request.
        searchEt.addTextChangedListener(new TextWatcherImp() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (isSetSearchEt) {
                    isSetSearchEt = false;
                    return;
                }
                IskeySearch = true;

                searchEt.removeCallbacks(runnable);
                searchEt.postDelayed(runnable, 100);
            }

        });


        // Caps the text at 25 characters by removing the part of the new input that overflows it.
        searchEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = searchEt.getText().toString();
                if (content.length() > 25) {
                    // Deletes from start+min(before,count) to start+count; pasting 3 characters
                    // onto 25 (start 25, before 0, count 3) removes 25..28, while replacing 2
                    // characters with 5 keeps the first 2 new ones and drops the other 3, so the
                    // length returns to what it was.
                    searchEt.getText().delete(start + Math.min(before, count), start + count);

                }

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // Retry restarts at page 1 for the current keyword without the progress dialog, because
        // the loading view already shows progress.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                page = 1;
                searchKeyWord(true, false);
            }
        });

        tagCloudHot.setOnTagClickListener(new NovelTagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(NovelTagBean bean, int position) {
                try {
                    // A missing or non-numeric novel_id throws here and sends the click to the
                    // catch branch, which treats the tag as plain text.
                    int novelId = Integer.valueOf(bean.novel_id);
                    // With isTop true, startSearch only records the "name&id" history entry and
                    // does not search, because the screen finishes right after.
                    startSearch(bean.tag, bean.novel_id, true);
                    Intent data = new Intent();
                    data.putExtra("novel_id", novelId);
                    data.putExtra("novel_name", bean.tag);
                    setResult(RESULT_OK, data);
                    Utils.finish(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (bean != null && !TextUtils.isEmpty(bean.tag)) {
                        // The skip flag keeps this programmatic setText from starting a suggestion
                        // lookup; startSearch with a null id writes no history.
                        isSetSearchEt = true;
                        searchEt.setText(bean.tag);
                        searchEt.setSelection(bean.tag.length());
                        btnSearchClear.setVisibility(View.VISIBLE);
                        startSearch(bean.tag, null, false);
                    }
                }
            }
        });
        tagCloudHistory.setOnTagClickListener(new NovelTagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(NovelTagBean bean, int position) {
                try {
                    // Unlike hot tags, a history tag with a numeric id is returned without
                    // rewriting the history list.
                    int novelId = Integer.valueOf(bean.novel_id);
                    Intent data = new Intent();
                    data.putExtra("novel_id", novelId);
                    data.putExtra("novel_name", bean.tag);
                    setResult(RESULT_OK, data);
                    Utils.finish(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                    novelKeyWord = bean.tag;
                    if (!TextUtils.isEmpty(novelKeyWord)) {
                        isSetSearchEt = true;
                        searchEt.setText(novelKeyWord);
                        searchEt.setSelection(novelKeyWord.length());
                        btnSearchClear.setVisibility(View.VISIBLE);
                    }
                    // Searches page 1 through the retry path, which shows no progress dialog.
                    page = 1;
                    searchKeyWord(true, false);
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // History is stored as a list of "name&id" strings (or a bare name) under the same cache
        // key that startSearch writes.
        ArrayList<String> listTag = null;

        ACache mCache = NovelUtils.getACache(context);
        if (mCache != null) {
            listTag = UncheckedUtil.cast(mCache.getAsObject("novel_search_add_history"));
        }

        if (listTag != null && !listTag.isEmpty()) {

            List<NovelTagBean> finalList = new ArrayList<NovelTagBean>();
            NovelTagBean tagBean = null;
            for (String item : listTag) {
                tagBean = new NovelTagBean();
                // "Foo&123" gives tag Foo and id 123, "Foo" gives tag Foo with no id, and a name
                // with its own "&" splits into more than two parts, so it gets no id and only its
                // text up to the first "&" is shown.
                String[] strs = item.split("&");
                tagBean.tag = strs[0];
                if (strs.length == 2) {
                    tagBean.novel_id = strs[1];
                }
                finalList.add(tagBean);
            }

            tagCloudHistory.addTags(finalList, false);
            tagCloudHistory.setVisibility(View.VISIBLE);
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            tagCloudHistory.setVisibility(View.GONE);
            rlSearchHistory.setVisibility(View.GONE);
        }

        // Loaded on every start whether or not history exists.
        getTopSearch();

    }


    @Override
    public void onLoadMore() {
        // With maxPage 3, pages 2 and 3 are requested and a call at page 3 does nothing, since 4 >
        // 3.
        if (page + 1 <= maxPage) {
            page += 1;
            searchKeyWord(false, true);
        }
    }

    @Override

    public void onRefresh() {
        page = 1;
        searchKeyWord(false, true);
    }


    @OnClick({R2.id.btn_search_clear, R2.id.tv_cancel, R2.id.tv_clear_search_history, R2.id.tv_switch})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_search_clear) {
            searchEt.setText("");
        } else if (id == R.id.tv_cancel) {
            // While results are shown the content panel is invisible, so the first cancel returns
            // to history and hot tags and only a second cancel closes the screen.
            if (nsvContent.getVisibility() != View.VISIBLE) {
                nsvContent.setVisibility(View.VISIBLE);
            } else {
                hideKeyBoard(searchEt);
                Utils.finish(context);
            }


        } else if (id == R.id.tv_clear_search_history) {
            // Saving an empty list under the history key clears the history that initData and
            // startSearch read.
            ArrayList<String> listTag = new ArrayList<>();
            tagCloudHistory.clear();
            NovelUtils.saveObject("novel_search_add_history", listTag);
            rlSearchHistory.setVisibility(View.GONE);
            tagCloudHistory.setVisibility(View.GONE);
        } else if (id == R.id.tv_switch) {
            tagCloudHot.switchTas();
        }
    }

    @OnEditorAction(R2.id.search_et)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Keyword is trimmed and lower-cased before searching, unlike getEtInput which keeps the
        // case.
        String keyword = v.getText().toString().trim().toLowerCase();

        // Keyboard search, go, done and send actions and a hardware enter key all count as a
        // search request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // Returns true so the action is consumed while a suggestion lookup is pending; the
            // user has to press again once it finishes.
            if (IskeySearch) {
                return true;
            }

            if (TextUtils.isEmpty(keyword)) {
                // Returning false for empty input leaves the action to the default handling, so
                // nothing is searched.
                return false;
            }

            if (v.isEnabled()) {
                startSearch(keyword, null, false);
            }

            return true;
        }

        return false;

    }

    /**
     * Runs 100 ms after the last edit: non-empty text asks for suggestions, empty text clears the
     * pending flag, hides the suggestion list and clear button and brings back the history and hot
     * tags.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            String input = searchEt.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                btnSearchClear.setVisibility(View.VISIBLE);
                searchInput(input);
            } else {
                IskeySearch = false;
                mRvSearchInput.setVisibility(View.GONE);
                btnSearchClear.setVisibility(View.INVISIBLE);
                nsvContent.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Records history only when both name and id are present, then runs a page-1 search with the
     * progress dialog unless isTop is true.
     */
    public void startSearch(String novelKey, String novelId, boolean isTop) {
        if (!TextUtils.isEmpty(novelId) && !TextUtils.isEmpty(novelKey)) {
            String historyItem = novelKey + "&" + novelId;
            ACache mCache = NovelUtils.getACache(context);
            ArrayList<String> listTagAll = null;
            if (mCache != null) {
                listTagAll = UncheckedUtil.cast(mCache.getAsObject("novel_search_add_history"));
            }
            if (listTagAll == null) {
                listTagAll = new ArrayList<String>();
            }

            //去取重复项
            if (!listTagAll.contains(historyItem)) {
                listTagAll.add(0, historyItem);
            }

            // Once the list passes 100 entries it is cut back to the newest 50, so 101 entries
            // become 50.
            if (listTagAll.size() > 100) {
                try {
                    listTagAll = new ArrayList(listTagAll.subList(0, 50));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            NovelUtils.saveObject("novel_search_add_history", listTagAll);


        }
        if (!isTop) {
            mRvSearchInput.setVisibility(View.GONE);
            novelKeyWord = novelKey;

            showProgressDialog(getString(R.string.novel_loading));
            page = 1;
            searchKeyWord(novelKeyWord, null, null, null, null, null, null);

        }
    }

    /**
     * isTry skips the progress dialog, and so does isLoadMore because the footer or refresh header
     * already shows progress; every path searches only by novelKeyWord.
     */
    private void searchKeyWord(boolean isTry, boolean isLoadMore) {
        if (isTry) {
            searchKeyWord(novelKeyWord, null, null, null, null, null, null);
        } else {
            if (!isLoadMore) {
                showProgressDialog(getString(R.string.novel_loading));
            }
            searchKeyWord(novelKeyWord, null, null, null, null, null, null);

        }

    }

    /**
     * 根据筛选栏 搜索
     *
     * @param searchKey      搜索关键字
     * @param classIds       小说类型
     * @param wordsCountStart 字数start
     * @param wordsCountEnd  字数end
     * @param orderBy       排序
     * @param novelStatus    是否完结
     * @param novelIsFree    是否免费
     */
    private void searchKeyWord(String searchKey,
                               String classIds,
                               String wordsCountStart,
                               String wordsCountEnd,
                               String orderBy,
                               String novelStatus,
                               String novelIsFree) {

        // Hiding the content panel reveals the result list underneath; it stays hidden until
        // cancel or emptied input shows it again.
        nsvContent.setVisibility(View.INVISIBLE);
        // A new first-page search resets the footer's no-more state left by the last keyword.
        if (page == 1) {
            mFooter.setNoMore(false);
        }
        hideKeyBoard(searchEt);
        CanOkHttp canOkHttp = CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("searchnovel"))
                .addMap(App.getInstance().getNovelPostMap())
                .add("searchkey", searchKey)
                .add("page", page + "")
                .add("size", 20 + "");
        if (!TextUtils.isEmpty(classIds)) {
            canOkHttp.add("class_ids", classIds);
        }

        if (!TextUtils.isEmpty(wordsCountStart)) {
            canOkHttp.add("wordscount_start", wordsCountStart);
        }
        if (!TextUtils.isEmpty(wordsCountEnd)) {
            canOkHttp.add("wordscount_end", wordsCountEnd);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            canOkHttp.add("orderby", orderBy);
        }
        if (!TextUtils.isEmpty(novelStatus)) {
            canOkHttp.add("novel_statsus", novelStatus);
        }
        if (!TextUtils.isEmpty(novelIsFree)) {
            canOkHttp.add("novel_isfree", novelIsFree);
        }
        // Tagging the request with the activity ties it to this screen; both callbacks also check
        // that the activity is still alive before touching views.
        canOkHttp.setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            if (loadingView != null) {
                                cancelProgressDialog();
                                loadingView.setProgress(false, false, "");
                                mRefresh.refreshComplete();
                                mFooter.loadMoreComplete();
                                ResultBean resultBean = Utils.getResultBean(o);

                                if (resultBean != null && resultBean.status == 200) {
                                    NovelClassifyDetailDataBean item = JSON.parseObject(resultBean.data, NovelClassifyDetailDataBean.class);
                                    if (item != null) {
                                        // Without a total block maxPage falls back to 1, so
                                        // load-more is off for that keyword.
                                        maxPage = (item.total != null ? item.total.page : 1);

                                        if (item.list != null && item.list.size() > 0) {
                                            // Page 1 replaces the list and scrolls to the top;
                                            // later pages are appended.
                                            if (page == 1) {
                                                resultAdapter.setList(item.list);
                                                mRecyclerViewEmpty.scrollToPosition(0);
                                            } else {
                                                resultAdapter.addMoreList(item.list);
                                            }

                                            // When the last page is reached the footer switches to
                                            // its no-more text, so onLoadMore stops being useful.
                                            if (page >= maxPage) {
                                                mFooter.loadMoreComplete();
                                                mFooter.getTextView().setText(R.string.novel_empty_no_more);
                                                mFooter.setNoMore(true);
                                            }
                                            // Only a non-empty list returns early; every other
                                            // outcome falls through to clearing the adapter, which
                                            // shows the empty view or the server message.
                                            return;
                                        }
                                    }
                                } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    loadingView.setProgress(false, true, resultBean.msg);
                                }

                                resultAdapter.clear();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int exception, String e) {
                        if (context != null && !context.isFinishing()) {
                            if (loadingView != null) {
                                cancelProgressDialog();
                                mRefresh.refreshComplete();
                                mFooter.loadMoreComplete();
                                // A failed later page is rolled back one so load-more retries it
                                // and the shown results stay; a failed first page shows the
                                // network error in place of the results.
                                if (page > 1) {
                                    page--;
                                } else {
                                    loadingView.setProgress(false, true, R.string.msg_network_error);
                                    resultAdapter.clear();
                                }
                            }
                        }
                    }
                });
    }


    public void getTopSearch() {
        showProgressDialog(getString(R.string.novel_loading));

        // Cache type 4 gives both an onCache and an onResponse call; the cached list is stored but
        // only drawn if the network answer is not usable.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("gettopsearch"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context)
                .setCacheType(4)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object o) {
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(o);

                            if (resultBean != null && resultBean.status == 200) {
                                tagList = JSON.parseArray(resultBean.data, NovelTagBean.class);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(o);

                            if (resultBean != null && resultBean.status == 200) {
                                tagList = JSON.parseArray(resultBean.data, NovelTagBean.class);
                                // Fresh data replaces tagList and is drawn; returning stops the
                                // fallback below from drawing it twice.
                                tagCloudHot.addTags(tagList, false);
                                return;
                            }

                            if (tagList != null) {
                                tagCloudHot.addTags(tagList, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int exception, String e) {
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            if (tagList != null) {
                                tagCloudHot.addTags(tagList, false);
                            }
                        }
                    }
                });
    }


    private void searchInput(CharSequence keyword) {

        // Asks for 11 suggestions so one more than the 10 shown tells whether further matches
        // exist.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getrelatesearchnovel"))
                .addMap(App.getInstance().getNovelGetMap())
                .add("searchkey", keyword + "")
                .add("page", 1 + "")
                .add("size", 11 + "")
                .setCacheType(0)
                .setTag(context)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // The pending flag is cleared before the alive check, so the search action
                        // is unblocked even if the screen is closing.
                        IskeySearch = false;
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o.toString());

                            if (resultBean != null && resultBean.status == 200) {
                                RelateSearchBean relateSearchBean = JSON.parseObject(resultBean.data, RelateSearchBean.class);
                                if (relateSearchBean != null && relateSearchBean.list != null) {
                                    int size = relateSearchBean.list.size();
                                    // With 11 results the 11th is dropped and a "more" entry is
                                    // appended, giving 10 titles plus the more row; 10 or fewer
                                    // are shown as they are.
                                    if (size > 10) {
                                        relateSearchBean.list.remove(size - 1);
                                        RelateSearchBean.ListBean bean = relateSearchBean.creatListBean();
                                        bean.ismore = true;
                                        relateSearchBean.list.add(bean);
                                    }
                                    mRvSearchInput.setVisibility(View.VISIBLE);
                                    mAssociateAdapter.setList(relateSearchBean.list);
                                } else {
                                    // A non-200 answer leaves the suggestion list as it was; only
                                    // a usable answer with no list hides it.
                                    mRvSearchInput.setVisibility(View.GONE);
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int exception, String e) {
                        IskeySearch = false;
                    }
                });

    }

}
