/*
 * Shows the novel search results for a keyword passed in by startActivity, with a sort-order panel
 * and a filter panel that slide down over the list. initView binds the views, reads the keyword,
 * loads the animations and creates every adapter, so it must run before initListener and initData,
 * which use those adapters. initData fills the sort and status options from NovelConfigBean, then
 * fires two requests: one loads the category grids, the other posts the keyword search, whose
 * callback fills or clears the result list. The two panels and the dimmed background are opened
 * and closed only through showSearchMenu and hideSezrchMenu.
 */
package com.raldazo.novel.ui.bookmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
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
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.novel.model.NovelClassifyBean;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.model.NovelClassifyDetailDataBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.ui.adapter.NovelSearchResultAdapter;
import com.raldazo.novel.ui.adapter.NovelSearchResultFilterAdapter;
import com.raldazo.novel.ui.adapter.NovelSearchResultStatuFilterStateAdapter;
import com.raldazo.novel.ui.adapter.NovelSearchResultTypeAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.DoubleSlideSeekBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果 小说
 */
public class NovelSearchResultActivity extends SwipeBackActivity implements Animation.AnimationListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.mRefresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.mRecyclerView)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.mFooter)
    LoadMoreView mFooter;
    @BindView(R.id.mCanRefreshHeader)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.ll_search_type_btn)
    LinearLayout llSearchTypeBtn;
    @BindView(R.id.tv_searchType)
    TextView tvSearchType;
    @BindView(R.id.ll_search_filter_btn)
    LinearLayout llSearchFilterBtn;
    @BindView(R.id.ll_search_filter)
    NestedScrollView llSearchFilter;
    @BindView(R.id.view_search_bg)
    View viewSearchBg;
    @BindView(R.id.fl_search_type)
    FrameLayout flSearchType;
    //搜索类型
    @BindView(R.id.rv_search_type)
    RecyclerView rvSearchType;
    //搜索条件
    @BindView(R.id.rv_search_girl)
    RecyclerView rvSearchGirl;
    @BindView(R.id.rv_search_boy)
    RecyclerView rvSearchBoy;
    @BindView(R.id.rv_search_status)
    RecyclerView rvSearchStatus;
    @BindView(R.id.dsb_text_area)
    DoubleSlideSeekBar dsbTextArea;
    @BindView(R.id.btn_search_yes)
    Button btnSearchYes;
    // 动画
    private Animation mAlphaInAnim;
    private Animation mAlphaOutAnim;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private NovelSearchResultTypeAdapter orderByAdapter;
    private NovelSearchResultFilterAdapter girlFilterAdapter;
    private NovelSearchResultFilterAdapter boyFilterAdapter;
    private NovelSearchResultStatuFilterStateAdapter statusFilterAdapter;
    private NovelSearchResultAdapter resultAdapter;
    /**
     * Page number sent with each search; a response for page 1 replaces the list and any other
     * page is appended.
     */
    private int page = 1;
    /**
     * Page count taken from the last search response's total.page, or 1 when the response has no
     * total; once page reaches it, the footer shows the no-more text.
     */
    private int maxPage=1;
    private String novelKeyWord;//搜索关键字
    /**
     * Sort option whose name is shown in tvSearchType; initData sets it to the first configured
     * order-by entry, and a tap in the sort panel replaces it.
     */
    private NovelConfigBean.FilterConditionTypeBean currentOrderBy;


    /**
     * The keyword travels under the "intent_bean" extra, the same key initView reads back.
     */
    public static void startActivity(Activity activity, String keyword) {
        Intent intent = new Intent(activity, NovelSearchResultActivity.class);
        intent.putExtra("intent_bean", keyword);

        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_search_result);
        ButterKnife.bind(this);
        //设置光标
        try {
            // Points the private mCursorDrawableRes field of TextView at a custom cursor drawable;
            // if the field is missing or access is refused, the exception is swallowed and the
            // cursor stays unchanged.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(searchEdt, R.drawable.novel_editext_cursor_bg);
        } catch (Exception e) {

        }
        // Without the extra, novelKeyWord stays null and that null is what initData passes to
        // searchKeyWord.
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            novelKeyWord = intent.getStringExtra("intent_bean");
        }
        // Animations are loaded before the adapters are created; initListener later attaches
        // listeners to both, so both steps must finish here first.
        initAnim();
        initRecyclerView();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // On reset, the header's stored refresh time is updated; the header keys that time by the
        // name set through setTimeId in initRecyclerView.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping a sort row marks it selected and redraws the whole list. With a non-null item it
        // becomes currentOrderBy, and calling showSearchMenu(true) while the sort panel is open
        // closes it and fades the background out.
        orderByAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelConfigBean.FilterConditionTypeBean item = orderByAdapter.getItem(position);
                orderByAdapter.setSelectPosition(position);
                orderByAdapter.notifyDataSetChanged();
                if (item != null) {
                    currentOrderBy = item;
                    tvSearchType.setText(currentOrderBy.name);
                    showSearchMenu(true);
                }
            }
        });
        // Each filter grid passes the tapped item, not its index, to its adapter's
        // updateSelectPosition, so each grid tracks its selection by item.
        boyFilterAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                boyFilterAdapter.updateSelectPosition(boyFilterAdapter.getItem(position));
            }
        });
        girlFilterAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                girlFilterAdapter.updateSelectPosition(girlFilterAdapter.getItem(position));
            }
        });
        statusFilterAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                statusFilterAdapter.updateSelectPosition(statusFilterAdapter.getItem(position));
            }
        });
        // All four animations report to this activity, so onAnimationStart and onAnimationEnd lock
        // and unlock the menu controls for every panel or background transition.
        mTopInAnim.setAnimationListener(this);
        mTopOutAnim.setAnimationListener(this);
        mAlphaInAnim.setAnimationListener(this);
        mAlphaOutAnim.setAnimationListener(this);

        // The word-count range slider only logs the chosen begin and end values here.
        dsbTextArea.setDoubleSeekChangeListener(new DoubleSlideSeekBar.DoubleSeekChangeListener() {
            @Override
            public void onSeekChange(int beginValue, int endValue) {
                LogUtil.e(beginValue + "   " + endValue);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order-by list seeds both the sort panel and the initial currentOrderBy; if it is
        // null or empty, the label and the sort panel are left as they were.
        NovelConfigBean configBean = NovelConfigBean.getConfigBean();
        if (configBean.filter_condition != null) {
            if (configBean.filter_condition.orderby != null && configBean.filter_condition.orderby.size() > 0) {
                currentOrderBy = configBean.filter_condition.orderby.get(0);
                tvSearchType.setText(currentOrderBy.name);
                orderByAdapter.setList(configBean.filter_condition.orderby);
            }
        }
        // Status and free-type options share one grid. Each entry gets a paramname marking which
        // group it came from, and one entry per group is handed to the adapter separately instead
        // of being listed.
        List<NovelConfigBean.FilterConditionTypeBean> list = new ArrayList<>();
        if (configBean.filter_condition != null) {
            if (configBean.filter_condition.novelstatus != null && configBean.filter_condition.novelstatus.size() > 0) {
                for (NovelConfigBean.FilterConditionTypeBean filterConditionTypeBean : configBean.filter_condition.novelstatus) {
                    filterConditionTypeBean.paramname = "novel_status";
                    // The novel-status entry whose value is "0" goes to setAllNovelStatusBean;
                    // every other status entry is listed.
                    if ("0".equals(filterConditionTypeBean.value)) {
                        statusFilterAdapter.setAllNovelStatusBean(filterConditionTypeBean);
                    } else {
                        list.add(filterConditionTypeBean);
                    }
                }
            }
            if (configBean.filter_condition.novelisfree != null && configBean.filter_condition.novelisfree.size() > 0) {
                for (NovelConfigBean.FilterConditionTypeBean filterConditionTypeBean : configBean.filter_condition.novelisfree) {
                    filterConditionTypeBean.paramname = "novel_isfree";
                    // The free-type entry whose value is "3" goes to setAllNovelIsfreeBean; every
                    // other free-type entry follows the status entries in the same list.
                    if ("3".equals(filterConditionTypeBean.value)) {
                        statusFilterAdapter.setAllNovelIsfreeBean(filterConditionTypeBean);
                    } else {
                        list.add(filterConditionTypeBean);
                    }
                }
            }
        }
        // Set even when the config has no filter conditions, so the grid then gets an empty list.
        statusFilterAdapter.setList(list);
        getClassifyData();
        // The first search sends only the keyword; every filter argument is null and page is still
        // 1.
        searchKeyWord(novelKeyWord, null, null, null, null, null, null);
    }

    @OnClick({R.id.ll_search_type_btn, R.id.view_search_bg, R.id.ll_search_filter_btn, R.id.tv_cancel, R.id.btn_search_yes, R.id.btn_search_clear})
    public void OnClickView(View view) {
        // The sort and filter buttons each toggle their own panel. The background and the confirm
        // button both close whichever panel is open, cancel finishes the activity, and clear
        // empties the search box.
        switch (view.getId()) {
            case R.id.ll_search_type_btn:
                showSearchMenu(true);
                break;
            case R.id.ll_search_filter_btn:
                showSearchMenu(false);
                break;
            case R.id.view_search_bg:
                hideSezrchMenu();
                break;
            case R.id.btn_search_yes:
                hideSezrchMenu();
                break;
            case R.id.tv_cancel:
                Utils.finish(this);
                break;
            case R.id.btn_search_clear:
                searchEdt.setText("");
                break;
        }
    }

    private void initRecyclerView() {
        mCanRefreshHeader.setTimeId(NovelSearchResultActivity.class.getSimpleName());
        int leftSize = (int) getResources().getDimension(R.dimen.dimen_32);
        int topSize = (int) getResources().getDimension(R.dimen.dimen_20);
        // Results use a vertical list, spaced by transparent dividers of dimen_32 between rows and
        // dimen_20 across.
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(this.context));
        addItemDecoration(mRecyclerViewEmpty, leftSize, topSize);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // loadingView is registered as the list's empty view and is also where the search
        // callbacks show the error or server message.
        mRecyclerViewEmpty.setEmptyView(loadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        // The footer text starts as the no-more string; the search callback sets it again when the
        // last page arrives.
        mFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        resultAdapter = new NovelSearchResultAdapter(mRecyclerViewEmpty, searchEdt, false);
        mRecyclerViewEmpty.setAdapter(resultAdapter);

        //搜索分类
        orderByAdapter = new NovelSearchResultTypeAdapter(rvSearchType);
        rvSearchType.setLayoutManager(new LinearLayoutManager(this.context));
        rvSearchType.setAdapter(orderByAdapter);
        girlFilterAdapter = new NovelSearchResultFilterAdapter(rvSearchGirl);
        // Boy, girl and status filters each use a four-column grid with dimen_20 spacing both
        // ways.
        rvSearchGirl.setLayoutManager(new GridLayoutManager(this, 4));
        addItemDecoration(rvSearchGirl, topSize, topSize);
        rvSearchGirl.setAdapter(girlFilterAdapter);
        boyFilterAdapter = new NovelSearchResultFilterAdapter(rvSearchBoy);
        rvSearchBoy.setLayoutManager(new GridLayoutManager(this, 4));
        addItemDecoration(rvSearchBoy, topSize, topSize);
        rvSearchBoy.setAdapter(boyFilterAdapter);
        statusFilterAdapter = new NovelSearchResultStatuFilterStateAdapter(rvSearchStatus);
        rvSearchStatus.setLayoutManager(new GridLayoutManager(this, 4));
        addItemDecoration(rvSearchStatus, topSize, topSize);
        rvSearchStatus.setAdapter(statusFilterAdapter);
    }

    /**
     * Adds two dividers used as spacing: a horizontal one of height leftSize drawn in the
     * colorTransparent resource, and a fully transparent vertical one of width topSize.
     */
    private void addItemDecoration(RecyclerView mRecyclerView, int leftSize, int topSize) {
        int colorB = App.getInstance().getResources().getColor(R.color.colorTransparent);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(colorB).size(leftSize).newStyle().build());
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(topSize).newStyle().build());
    }

    @Override
    public void onRefresh() {
    }


    /**
     * true targets the sort panel flSearchType, false the filter panel llSearchFilter. Three
     * cases: the other panel is open, so it slides out and the target slides in 200 ms later while
     * the background stays; the target is open, so it and the background leave together; nothing
     * is open, so the target slides in and the background fades in 200 ms later.
     */
    private void showSearchMenu(boolean type) {
        if (type) {
            //类型
            if (llSearchFilter.getVisibility() == View.VISIBLE) {
                // Swap case: the filter panel leaves at once, and the 200 ms delay below matches
                // the shortened slide-out, so the two panels are not animating at the same time.
                llSearchFilter.startAnimation(mTopOutAnim);
                llSearchFilter.setVisibility(View.GONE);

                llSearchFilter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flSearchType.setVisibility(View.VISIBLE);
                        flSearchType.startAnimation(mTopInAnim);
                    }
                }, 200);
            } else {
                // Sort panel already open: a second tap on its button closes it along with the dim
                // background.
                if (flSearchType.getVisibility() == View.VISIBLE) {
                    flSearchType.startAnimation(mTopOutAnim);
                    flSearchType.setVisibility(View.GONE);

                    viewSearchBg.startAnimation(mAlphaOutAnim);
                    viewSearchBg.setVisibility(View.GONE);
                } else {
                    // Opening from nothing: the panel goes first and the dim background follows
                    // after 200 ms.
                    flSearchType.setVisibility(View.VISIBLE);
                    flSearchType.startAnimation(mTopInAnim);
                    flSearchType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewSearchBg.setVisibility(View.VISIBLE);
                            viewSearchBg.startAnimation(mAlphaInAnim);
                        }
                    }, 200);
                }
            }
        } else {
            // Mirror of the sort branch: an open sort panel gives way to the filter panel after
            // 200 ms.
            if (flSearchType.getVisibility() == View.VISIBLE) {
                flSearchType.startAnimation(mTopOutAnim);
                flSearchType.setVisibility(View.GONE);

                flSearchType.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llSearchFilter.setVisibility(View.VISIBLE);
                        llSearchFilter.startAnimation(mTopInAnim);
                    }
                }, 200);
            } else {
                // Filter panel already open: a second tap closes it and fades the background out.
                if (llSearchFilter.getVisibility() == View.VISIBLE) {
                    llSearchFilter.startAnimation(mTopOutAnim);
                    llSearchFilter.setVisibility(View.GONE);

                    viewSearchBg.startAnimation(mAlphaOutAnim);
                    viewSearchBg.setVisibility(View.GONE);
                } else {
                    llSearchFilter.setVisibility(View.VISIBLE);
                    llSearchFilter.startAnimation(mTopInAnim);
                    llSearchFilter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewSearchBg.setVisibility(View.VISIBLE);
                            viewSearchBg.startAnimation(mAlphaInAnim);
                        }
                    }, 200);
                }
            }
        }

    }

    /**
     * Closes whichever panels are visible and always plays the background fade-out, even if the
     * background is already gone.
     */
    private void hideSezrchMenu() {
        if (llSearchFilter.getVisibility() == View.VISIBLE) {
            llSearchFilter.startAnimation(mTopOutAnim);
            llSearchFilter.setVisibility(View.GONE);
        }
        if (flSearchType.getVisibility() == View.VISIBLE) {
            flSearchType.startAnimation(mTopOutAnim);
            flSearchType.setVisibility(View.GONE);
        }
        viewSearchBg.startAnimation(mAlphaOutAnim);
        viewSearchBg.setVisibility(View.GONE);
    }


    @Override
    public void onLoadMore() {
    }

    /**
     * Returns early once mTopInAnim is set, so repeat calls neither reload the animations nor
     * reset their durations.
     */
    private void initAnim() {
        if (mTopInAnim != null) {
            return;
        }
        //动画
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        // 200 ms matches the postDelayed delay in showSearchMenu, so a panel finishes sliding out
        // just as the next view starts.
        mTopOutAnim.setDuration(200);
        mAlphaInAnim = AnimationUtils.loadAnimation(this, R.anim.anima_alpha_share_in);
        mAlphaOutAnim = AnimationUtils.loadAnimation(this, R.anim.anima_alpha_share_out);
        mAlphaOutAnim.setDuration(200);

        // Only the slide animations get the listener here; initListener attaches it to all four,
        // including the fades.
        mTopInAnim.setAnimationListener(this);
        mTopOutAnim.setAnimationListener(this);
    }

    /**
     * The background and both panel buttons are disabled while any animation runs, so a tap cannot
     * restart a panel mid-transition.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        viewSearchBg.setEnabled(false);
        llSearchTypeBtn.setEnabled(false);
        llSearchFilterBtn.setEnabled(false);
    }

    /**
     * Because one listener serves all four animations, the first one to end re-enables the
     * controls, even if another is still running.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        viewSearchBg.setEnabled(true);
        llSearchTypeBtn.setEnabled(true);
        llSearchFilterBtn.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Loads the category tree with a GET to getnovelclassindex, sending the app's common novel
     * parameters.
     */
    public void getClassifyData() {
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelclassindex")).addMap(App.getInstance().getNovelGetMap()).setTag(this.context).setCacheType(0).get(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // The callback may arrive after the screen has started finishing, so adapters are
                // only touched while the activity is alive.
                if (NovelSearchResultActivity.this.context != null && !NovelSearchResultActivity.this.context.isFinishing()) {
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null && resultBean.status == 200) {
                        List<NovelClassifyData> novelClassifyData = JSON.parseArray(resultBean.data, NovelClassifyData.class);
                        if (novelClassifyData != null) {
                            for (NovelClassifyData classify : novelClassifyData) {
                                // Only the categories named "男频" and "女频" are used, filling the
                                // boy and girl grids from their children; any other category is
                                // ignored, and if one is missing its grid stays empty.
                                if ("男频".equals(classify.class_name)) {
                                    boyFilterAdapter.setList(classify.child);
                                }
                                if ("女频".equals(classify.class_name)) {
                                    girlFilterAdapter.setList(classify.child);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, int error, String msg) {
                if (NovelSearchResultActivity.this.context != null && NovelSearchResultActivity.this.context.isFinishing()) {
                }
            }
        });
    }

    /**
     * Posts one page of keyword search results, 20 per page, for the current page number. The
     * class, word-count, order, status and free-type arguments are sent as given, and the common
     * novel POST parameters are added to the request.
     */
    private void searchKeyWord(String searchkey, String class_ids, String wordscount_start, String wordscount_end, String orderby, String novel_statsus, String novel_isfree) {
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("searchnovel"))
                .add("searchkey", searchkey)
                .add("class_ids", class_ids)
                .add("wordscount_start", wordscount_start)
                .add("wordscount_end", wordscount_end)
                .add("orderby", orderby)
                .add("novel_statsus", novel_statsus)
                .add("novel_isfree", novel_isfree)
                .add("page", page + "")
                .add("size", "20")
                .setTag(this.context).addMap(App.getInstance().getNovelPostMap()).setCacheType(0).post(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {

                // loadingView is checked too, so the views are only touched after binding and
                // while the activity is alive.
                if (NovelSearchResultActivity.this.context != null && !NovelSearchResultActivity.this.context.isFinishing() && NovelSearchResultActivity.this.loadingView != null) {
                    cancelProgressDialog();
                    // The loading indicator and pull-to-refresh are finished before the response
                    // is parsed, so they end whatever the outcome.
                    loadingView.setProgress(false, false, "");
                    mRefresh.refreshComplete();
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null && resultBean.status == 200) {
                        NovelClassifyDetailDataBean classDetailBean = JSON.parseObject(resultBean.data, NovelClassifyDetailDataBean.class);
                        if (classDetailBean != null) {
                            // Example: total.page 3 gives maxPage 3, so pages 1 and 2 leave the
                            // footer open and page 3 marks it as no more.
                            maxPage = classDetailBean.total != null ? classDetailBean.total.page : 1;
                            if (classDetailBean.list != null && classDetailBean.list.size() > 0) {
                                // Page 1 replaces the current results; any later page appends to
                                // them.
                                if (page == 1) {
                                    resultAdapter.setList(classDetailBean.list);
                                } else {
                                    resultAdapter.addMoreList(classDetailBean.list);
                                }
                                mRecyclerViewEmpty.scrollToPosition(0);

                                if (page >= maxPage) {
                                    mFooter.loadMoreComplete();
                                    mFooter.getTextView().setText(R.string.novel_empty_no_more);
                                    mFooter.setNoMore(true);
                                }
                                // A non-empty page returns here. Every other outcome falls through
                                // and clears the list: a null or unparsable result, a 200 response
                                // with no items, or an error status.
                                return;
                            }
                        }
                    } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                        // An error status with a message shows that message in loadingView; an
                        // error without a message only clears the list.
                        loadingView.setProgress(false, true, resultBean.msg);
                    }
                    resultAdapter.clear();
                }
            }

            @Override
            public void onFailure(int code, int error, String msg) {
                // On a network failure, the dialog and refresh are ended, the network-error string
                // is shown in loadingView, and the list is emptied, using the same liveness check
                // as onResponse.
                if (NovelSearchResultActivity.this.context != null && !NovelSearchResultActivity.this.context.isFinishing() && NovelSearchResultActivity.this.loadingView != null) {
                    cancelProgressDialog();
                    mRefresh.refreshComplete();
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                    resultAdapter.clear();
                }
            }
        });

    }


    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

}
