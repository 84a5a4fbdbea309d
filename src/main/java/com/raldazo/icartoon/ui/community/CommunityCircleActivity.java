/*
 * Shows a list of circles in one of four modes, picked by the intent_type extra: the user's joined
 * circles, another user's circles, hot circles, or keyword search results. setPageTitle reads the
 * launch extras during initView. initData then creates the CommunityLogicCenter and calls
 * getStarList, which sends the GetCircleRequest for the current mode. Replies go to
 * handleGetStarSuccess or handleGetSearchSuccess, and failures go to handleGetStarsFailed.
 * allStars is the local copy that backs the adapter and is patched by EventBus join and exit
 * events. selectedStars holds the rows picked in the mine mode's edit state for a batch exit.
 */
package com.raldazo.icartoon.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.CommunityStarsAdapter;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用：我的、他人的、热门及搜索圈子列表
 */
public class CommunityCircleActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,CanRefreshLayout.OnRefreshListener{
    /**
     * Tag passed to LogUtil for each log line written by this screen.
     */
    private final String TAG = "CommunityCircleActivity";
    // 我的圈子，具体参数：IsSelf(1)
    public static final String TYPE_MINE = "TYPE_MINE";
    // 他人的圈子，具体参数：IsSelf(2)，UserId
    public static final String TYPE_OTHERS ="TYPE_OTHERS";
    // 热门圈子，具体参数：IsHot(1)
    public static final String TYPE_HOT = "TYPE_HOT";
    // 搜索圈子，具体参数：Keyword
    public static final String TYPE_SEARCH = "TYPE_SEARCH";
    /**
     * Current mode, one of the TYPE_ constants. It defaults to TYPE_HOT when intent_type is
     * absent, and it decides which request, title, empty text and edit controls are used.
     */
    private String mPageType;
    /**
     * Parsed from the string extra intent_id and sent only in TYPE_OTHERS requests;
     * Integer.parseInt throws NumberFormatException if that extra is not a decimal number.
     */
    private int otherUserId;
    /**
     * Inserted into the TYPE_OTHERS toolbar title through the community_joined_others format
     * string.
     */
    private String userName;

    /**
     * Request for the mine mode (IsSelf 1). It is created lazily and kept, so its page number
     * carries over between load-more calls.
     */
    private GetCircleRequest ownStarRequest;
    /**
     * Shared request for the hot and others modes. It is built once on the first load; onLoadMore
     * advances its page and handleGetStarsFailed steps it back.
     */
    private GetCircleRequest starRequest;
    /**
     * Search request, built once with the keyword. No page is set on it, and onLoadMore never
     * changes it.
     */
    private GetCircleRequest searchStarRequest;
    /**
     * Created in initData, or by the retry button if it is still null there; every server call on
     * this screen goes through it.
     */
    private CommunityLogicCenter communityLogicCenter;
    /**
     * 用于记录搜索
     */
    private String mSearchKey = "";
    /**
     * 已选择的数据（默认没有选择数据）
     */
    private List<CommunityStarBean> selectedStars = new ArrayList<>();
    /**
     * 作用：本地缓存的圈子列表，用于同步关注状态
     */
    private List<CommunityStarBean> allStars = new ArrayList<>();

    /**
     * True while the mine mode is in batch-select state; pull-to-refresh stays disabled for as
     * long as it holds.
     */
    private boolean statusEditing = false;
    /**
     * Single adapter for all modes. It is built in initView with the page type and isNewSearch,
     * and it reports row actions back through OperateCallback.
     */
    private CommunityStarsAdapter communityHotArticleAdapter;

    /**
     * The views below are bound by ButterKnife.bind in initView, so they are null before that
     * call.
     */
    @BindView(R.id.toolBar)
    MyToolBar mToolBar;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.canContentView)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.loadMoreView)
    LoadMoreView mLoadMoreView;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.operateView)
    LinearLayout operateView;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    private boolean isNewSearch=false;//作用：搜索列表是否为新搜索，是则显示搜索圈子标题

    /**
     * @param jsonArrayString 已有的圈子列表数据
     * */
    public static void startActivity(Context context,String intent_title, List<CommunityStarBean> jsonArrayString,boolean isNewSearch) {
        // Opens the screen in search mode. intent_title carries the keyword, and any given list is
        // serialised to JSON, so setPageTitle can seed allStars and the first search shows it
        // without a request.
        Intent intent = new Intent(context, CommunityCircleActivity.class);
        intent.putExtra("intent_type",TYPE_SEARCH);
        intent.putExtra("intent_title",intent_title);
        intent.putExtra("isnewsearch",isNewSearch);
        if(jsonArrayString!=null){
            intent.putExtra("intent_bean", JSON.toJSONString(jsonArrayString));
        }
        Utils.startActivity(null,context,intent);
    }
    /**
     * @param jsonArrayString 已有的圈子列表数据
     * */
    public static void startActivity(Context context, String intent_title,List<CommunityStarBean> jsonArrayString) {
        // Same as the four-argument form but without isnewsearch, so isNewSearch stays false and
        // the toolbar title is the keyword itself.
        Intent intent = new Intent(context, CommunityCircleActivity.class);
        intent.putExtra("intent_type",TYPE_SEARCH);
        intent.putExtra("intent_title",intent_title);
        if(jsonArrayString!=null){
            intent.putExtra("intent_bean", JSON.toJSONString(jsonArrayString));
        }
        Utils.startActivity(null,context,intent);
    }

    /**
     * Opens the screen in the given mode with no other extras, which is enough for TYPE_MINE and
     * TYPE_HOT because they need no parameters.
     */
    public static void startActivity(Context context, String pageType) {
        Intent intent = new Intent(context, CommunityCircleActivity.class);
        intent.putExtra("intent_type", pageType);
        Utils.startActivity(null,context,intent);
    }

    /**
     * Opens another user's circles. id must be a decimal string because setPageTitle parses it to
     * int, and others is the user name placed in the title.
     */
    public static void startActivity(Context context, String id, String others) {
        Intent intent = new Intent(context, CommunityCircleActivity.class);
        intent.putExtra("intent_type", TYPE_OTHERS);
        intent.putExtra("intent_id", id);
        intent.putExtra("intent_other", others);
        Utils.startActivity(null,context,intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registers the activity on EventBus, so onCanBus receives join, exit, login and
        // auto-register events.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setPageTitle has to run before the adapter is built, because it fills mPageType,
        // isNewSearch and mSearchKey, which the adapter constructor and setSearchKey receive.
        setContentView(R.layout.activity_hot_stars);
        ButterKnife.bind(this);
        setPageTitle();
        // The loading view doubles as the list's empty view. It shows a spinner until the first
        // reply, then either the mode's empty text or the retry state.
        canContentView.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");

        communityHotArticleAdapter = new CommunityStarsAdapter(canContentView, mPageType,isNewSearch);
        communityHotArticleAdapter.setSearchKey(mSearchKey);

        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(1);// 纵向
        canContentView.setLayoutManager(layoutManager);
        canContentView.setAdapter(communityHotArticleAdapter);
        refresh.setOnRefreshListener(this);
        mLoadMoreView.setLoadMoreListener(this);
        mLoadMoreView.attachTo(canContentView, false);

    }

    /**
     * 作用:读取页面参数并根据页面类型设置title
     */
    private void setPageTitle() {
        LogUtil.log(TAG, "setPageTitle start.");
        Intent intent = getIntent();
        // Default mode when the launcher passed no intent_type.
        mPageType = TYPE_HOT;
        if (intent.hasExtra("intent_type")) {
            mPageType = intent.getStringExtra("intent_type");
        }
        if(intent.hasExtra("isnewsearch")){
            isNewSearch = intent.getBooleanExtra("isnewsearch",false);
        }
        if (intent.hasExtra("intent_title")) {//这是搜索
            mSearchKey = intent.getStringExtra("intent_title");
        }
        if (intent.hasExtra("intent_id")) {
            otherUserId = Integer.parseInt(intent.getStringExtra("intent_id"));
        }
        if (intent.hasExtra("intent_other")) {
            userName = intent.getStringExtra("intent_other");
        }
        // A JSON list handed over by the search launcher becomes the initial allStars. An empty,
        // unparsable or empty-array string leaves allStars empty, so getSearchStar then queries
        // the server.
        if (intent.hasExtra("intent_bean")) {
            List<CommunityStarBean> list = null;
            String jsonStr = intent.getStringExtra("intent_bean");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    list = JSON.parseArray(jsonStr, CommunityStarBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (list != null && !list.isEmpty()) {
                allStars = list; // 作为列表初始数据
            }
        }
        // Only the four known modes set a title; any other value leaves the toolbar title
        // untouched.
        switch (mPageType) {
            case TYPE_MINE:
                mToolBar.setTextCenter(R.string.community_joined);
                break;
            case TYPE_HOT:
                mToolBar.setTextCenter(R.string.community_hot_stars);
                mToolBar.iv_right.setVisibility(View.GONE);//作用:隐藏右侧按钮
                break;
            case TYPE_SEARCH:
                // A new search shows the fixed search title; otherwise the keyword is the title.
                if(isNewSearch){
                    mToolBar.setTextCenter(R.string.search_star_title);
                }else {
                    mToolBar.setTextCenter(mSearchKey);//作用: 搜索关键字作为title
                }
                mToolBar.iv_right.setVisibility(View.GONE);//作用:隐藏右侧按钮
                break;
            case TYPE_OTHERS:
                mToolBar.setTextCenter(getString(R.string.community_joined_others, userName));
                mToolBar.iv_right.setVisibility(View.GONE);//作用:隐藏右侧按钮
                break;
        }

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows the spinner again and reloads without resetting the page, because
        // handleGetStarsFailed has already stepped a failed load-more page back.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View if_vi) {
                mLoadingView.setProgress(true, false, "");
                if (communityLogicCenter == null) {
                    communityLogicCenter = new CommunityLogicCenter(context);
                }
                getStarList(false);
            }
        });

        // Row actions from the adapter. Join and exit go to the server flows, while select and
        // unselect only change selectedStars, and only in the mine mode.
        communityHotArticleAdapter.setOperateCallback(new CommunityStarsAdapter.OperateCallback() {
            @Override
            public void joinStar(CommunityStarBean starBean) {
                joinStars(starBean);
            }
            @Override
            public void exitStar(CommunityStarBean starBean) {
                exitStarConfirm(starBean);
            }
            @Override
            public void selectStar(CommunityStarBean starBean) {
                if (!TYPE_MINE.equals(mPageType)) {
                    return;
                }
                // setSelectCount compares this list's size with the adapter row count to decide
                // the select-all state and the exit counter.
                selectedStars.add(starBean);
                setSelectCount();
            }
            @Override
            public void unSelectStar(CommunityStarBean starBean) {
                if (!TYPE_MINE.equals(mPageType)) {
                    return;
                }
                // Matches by Id rather than by object, so a bean from a reloaded list still
                // unselects its entry. Iterator.remove lets entries be dropped during the walk
                // without a ConcurrentModificationException.
                Iterator<CommunityStarBean> it = selectedStars.iterator();
                while (it.hasNext()) {
                    CommunityStarBean s = it.next();
                    if (s.Id == starBean.Id) {
                        it.remove();
                    }
                }
                setSelectCount();

            }
        });

        // Edit controls exist only in the mine mode. The right icon enters the batch-select state,
        // and tv_right2, labelled complete, leaves it.
        if (TYPE_MINE.equals(mPageType)) {
            // When PlatformBean.isWhiteApp() is true, the text and the clear icon are tinted with
            // the primary color; otherwise the plain delete icon is used.
            if (PlatformBean.isWhiteApp()) {
                mToolBar.tv_right2.setTextColor(getResources().getColor(R.color.colorPrimary));
                Drawable drawable = Utils.tintDrawable(getResources().getDrawable(R.mipmap.ico_qingkong_red), getResources().getColor(R.color.colorPrimary));
                mToolBar.iv_right.setImageDrawable(drawable);
            } else {
                mToolBar.iv_right.setImageResource(R.mipmap.icon_delete_book);
            }
            mToolBar.tv_right2.setText(R.string.account_complete);//这是完成
            mToolBar.tv_right2.setVisibility(View.GONE);
            mToolBar.iv_right.setVisibility(View.VISIBLE);

            // Toggles the batch-select state. Entering is refused while the adapter has no rows.
            // Each switch flips statusEditing, blocks pull-to-refresh while editing, and hands the
            // shared selectedStars list to the adapter, so adapter and activity see the same
            // selection.
            mToolBar.tv_right2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusEditing) {//退出编辑状态
                        mToolBar.tv_right2.setVisibility(View.GONE);
                        mToolBar.iv_right.setVisibility(View.VISIBLE);
                        operateView.setVisibility(View.GONE);
                    } else {
                        if (communityHotArticleAdapter.getChildItemCount() <= 0) {
                            return;
                        }
                        mToolBar.tv_right2.setVisibility(View.VISIBLE);
                        mToolBar.iv_right.setVisibility(View.GONE);

                        setSelectCount();
                        operateView.setVisibility(View.VISIBLE);
                    }
                    statusEditing = !statusEditing;
                    refresh.setRefreshEnabled(!statusEditing);
                    communityHotArticleAdapter.setEditStatus(statusEditing, selectedStars);

                }
            });

            // Same toggle as tv_right2, but it reports a click event through UMengHelper first. It
            // is only tappable outside edit mode, because entering edit mode hides it.
            mToolBar.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TYPE_MINE.equals(mPageType)) {
                        UMengHelper.getInstance().onEventMyPageClick("圈子删除", null, null, v);
                    }
                    if (statusEditing) {//退出编辑状态
                        mToolBar.tv_right2.setVisibility(View.GONE);
                        mToolBar.iv_right.setVisibility(View.VISIBLE);
                        operateView.setVisibility(View.GONE);
                    } else {
                        if (communityHotArticleAdapter.getChildItemCount() <= 0) {
                            return;
                        }
                        mToolBar.tv_right2.setVisibility(View.VISIBLE);
                        mToolBar.iv_right.setVisibility(View.GONE);

                        setSelectCount();
                        operateView.setVisibility(View.VISIBLE);
                    }
                    statusEditing = !statusEditing;
                    refresh.setRefreshEnabled(!statusEditing);
                    communityHotArticleAdapter.setEditStatus(statusEditing, selectedStars);

                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here rather than in initView, which is why the retry listener checks for null
        // before using it.
        communityLogicCenter = new CommunityLogicCenter(context);
        getStarList(false);
    }

    @Override
    public void onRefresh() {
        LogUtil.log(TAG, "onRefresh start.");

        // A refresh puts the request back to page 1, so the reply replaces allStars instead of
        // being appended.
        getStarList(true);
    }

    @Override
    public void onLoadMore() {
        // Both paged requests are advanced, but only the one for the current mode exists, because
        // each is created lazily by its own loader; for example, page 2 becomes 3. Search has no
        // paging, so load more there just shows allStars again.
        if (ownStarRequest != null) {
            int i = ownStarRequest.getPage();
            ownStarRequest.setPage(++i);
        }
        if (starRequest != null) {
            int i = starRequest.getPage();
            starRequest.setPage(++i);
        }
        getStarList(false);
    }

    /**
     * 作用:获取圈子列表数据
     *
     * @param isRefresh 是否从第一页重新加载
     */
    private void getStarList(boolean isRefresh) {
        LogUtil.log(TAG, "getStarList start.");

        // The mine and search modes have their own loaders; hot and others share starRequest
        // below.
        if (TYPE_MINE.equals(mPageType)) {
            getOwnStars(isRefresh);
            return;
        }
        if (TYPE_SEARCH.equals(mPageType)) {
            getSearchStar(isRefresh);
            return;
        }
        if (starRequest == null) {//热门、他人的圈子走这里，共同参数
            // Configured once; later calls change only its page. Twenty items per page is also the
            // threshold handleGetStarSuccess uses to detect the last page.
            starRequest = new GetCircleRequest();
            starRequest.setPage(1);
            starRequest.setPagesize(20);
            switch (mPageType) {
                case TYPE_HOT:
                    starRequest.setIsHot(1);
                    break;
                case TYPE_OTHERS:
                    starRequest.setIsSelf(2);
                    starRequest.setUserId(otherUserId);
                    break;
                default:
                    return;
            }
        }

        if (isRefresh) {
            starRequest.setPage(1);
        }

        communityLogicCenter.getStars(starRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Replies that arrive once the activity is finishing are dropped, so no view of a
                // closing screen is touched.
                if (context == null || context.isFinishing()) {
                    return;
                }
                final List<CommunityStarBean> starBeanList = (List<CommunityStarBean>) object;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page is read when the runnable runs on the UI thread, and
                        // handleGetStarSuccess uses it to choose between replacing and appending.
                        handleGetStarSuccess(starBeanList, starRequest.getPage());
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                handleGetStarsFailed(errorCode);
            }
        }, false);
    }

    // 作用：处理列表请求成功，刷新Adapter
    private void handleGetStarSuccess(List<CommunityStarBean> starBeanList, int page) {
        // The empty text depends on the mode: mine invites joining, others shows the empty-list
        // string, and hot and search show nothing.
        cancelProgressDialog();
        if (TYPE_MINE.equals(mPageType)) {
            mLoadingView.setProgress(false, false, R.string.community_join_us);
        } else if (TYPE_OTHERS.equals(mPageType)) {
            mLoadingView.setProgress(false, false, R.string.community_hot_empty);
        } else {
            mLoadingView.setProgress(false, false, "");
        }

        refresh.refreshComplete();
        mLoadMoreView.loadMoreComplete();
        // In search mode the header receives the size of allStars before this page is merged in.
        if(mPageType.equals(TYPE_SEARCH)){
            communityHotArticleAdapter.setHeader(allStars.size());
        }
        // Page 1 replaces allStars and turns load more back on; later pages append to both
        // allStars and the adapter. Example: a refresh returns 20 items, then page 2 returns 7,
        // giving 27 rows and no more pages, because 7 is under 20.
        if (1 == page) {
            mLoadMoreView.setNoMore(false);
            allStars.clear();
            if (starBeanList != null) {
                allStars.addAll(starBeanList);
            }

            // With no joined circles the delete icon is hidden, so the batch-select state cannot
            // be entered on an empty list.
            if (TYPE_MINE.equals(mPageType)) {
                if (allStars.isEmpty()) {
                    mToolBar.iv_right.setVisibility(View.GONE);
                } else {
                    mToolBar.iv_right.setVisibility(View.VISIBLE);
                }
            }
            communityHotArticleAdapter.setList(allStars);
        } else {
            if (starBeanList != null) {
                allStars.addAll(starBeanList);
            }
            communityHotArticleAdapter.addMoreList(starBeanList);
        }
        // A page shorter than the page size of 20 marks the end of the list. A null list leaves
        // the no-more flag as it was.
        if (starBeanList != null && starBeanList.size() < 20) {
            mLoadMoreView.setNoMore(true);
        }
    }

    private void getOwnStars(boolean isRefresh) {
        LogUtil.log(TAG, "getOwnStars start.");

        // Same paging scheme as starRequest but with IsSelf 1, so the server returns the user's
        // own circles.
        if (ownStarRequest == null) {
            ownStarRequest = new GetCircleRequest();
            ownStarRequest.setPage(1);
            ownStarRequest.setIsSelf(1);
            ownStarRequest.setPagesize(20);
        }
        if (isRefresh) {
            ownStarRequest.setPage(1);
        }

        communityLogicCenter.getStars(ownStarRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The page is read when this runs, so a refresh or load-more step applied
                        // earlier is what decides replace or append.
                        handleGetStarSuccess((List<CommunityStarBean>) object, ownStarRequest.getPage());
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGetStarsFailed(errorCode);
                    }
                });
            }
        }, false);
    }

    /**
     * 作用：搜索场合所走地方
     * @param isRefresh 是否重新请求搜索结果
     */
    private void getSearchStar(boolean isRefresh) {

        // When allStars already holds results, such as the intent_bean list, a call without
        // refresh shows a copy of them and sends no request. The copy is needed because
        // handleGetSearchSuccess clears allStars before adding the list it is given.
        if (!isRefresh&&!allStars.isEmpty()) {
            List<CommunityStarBean> starBeanList = new ArrayList<>();
            starBeanList.addAll(allStars);
            handleGetSearchSuccess(starBeanList);
            return;
        }

        // The keyword is fixed when the request is created, so a later refresh sends the same
        // search again.
        if (searchStarRequest == null) {
            searchStarRequest = new GetCircleRequest();
            searchStarRequest.setKeyword(mSearchKey);
        }
        communityLogicCenter.getStars(searchStarRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<CommunityStarBean> starBeanList = (List<CommunityStarBean>) object;
                        handleGetSearchSuccess(starBeanList);
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGetStarsFailed(errorCode);
                    }
                });
            }
        }, false);
    }

    /**
     * Search results are a single page. allStars is replaced, the header receives the new count,
     * and load more is marked finished after a 500 ms delay posted on the loading view.
     */
    private void handleGetSearchSuccess(List<CommunityStarBean> starBeanList) {
        cancelProgressDialog();
        mLoadingView.setProgress(false, false, "");
        refresh.refreshComplete();
        mLoadMoreView.loadMoreComplete();
        allStars.clear();
        allStars.addAll(starBeanList);
        communityHotArticleAdapter.setHeader(allStars.size());

        communityHotArticleAdapter.setList(allStars);
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadMoreView.setNoMore(true);
            }
        }, 500);
    }

    /**
     * Undoes the page step from onLoadMore, so a retry fetches the same page; page 1 is never
     * decremented. Example: load more moves page 2 to 3, the call fails, and the page returns to
     * 2.
     */
    private void handleGetStarsFailed(int errorCode) {
        if (ownStarRequest != null && ownStarRequest.getPage() > 1) {
            ownStarRequest.setPage(ownStarRequest.getPage() - 1);
        }
        if (starRequest != null && starRequest.getPage() > 1) {
            starRequest.setPage(starRequest.getPage() - 1);
        }
        PhoneHelper.getInstance().show(R.string.msg_network_error);
        // Switches the empty view to its retry state, which is shown when the list has no rows.
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        cancelProgressDialog();
        refresh.refreshComplete();
        mLoadMoreView.loadMoreComplete();
    }

    /**
     * 作用：单个关注
     */
    private void joinStars(final CommunityStarBean starBean) {

        LogUtil.log(TAG, "joinStars start.");

        // Joins a single circle, sending its id and name. This method changes no row; focus state
        // in the list is changed only by setStarLocalStatus when an ACTION_JOIN_STAR_SUCCESS event
        // arrives.
        JoinCircleRequest joinCircleRequest = new JoinCircleRequest();
        joinCircleRequest.addStarId(starBean.Id);
        joinCircleRequest.addName(starBean.Name);
        communityLogicCenter.joinStar(joinCircleRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(context.getString(R.string.join_success_tips, starBean.Name));

                    }
                });
            }

            @Override
            public void onFailed(final int rr) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.opr_failed);

                    }
                });

            }
        }, false);
    }

    /**
     * 作用：退出圈子确认
     * @param starBean 要退出的圈子，为空时退出已选择的圈子
     */
    private void exitStarConfirm(CommunityStarBean starBean) {
        LogUtil.log(TAG, "exitStarConfirm start.");

        // In the mine mode an exit always applies to selectedStars, even when a single row
        // triggered it, so an empty selection ends here with a hint.
        if (selectedStars.isEmpty() && TYPE_MINE.equals(mPageType)) {
            PhoneHelper.getInstance().show(R.string.community_exit_star_empty);
            return;
        }
        // msg names the star when one is given. Only the non-isKmh dialog shows it; the isKmh
        // dialog shows a fixed message with black text.
        String msg = starBean != null ? getString(R.string.msg_community_exit_msg1, starBean.Name) : getString(R.string.msg_community_exit_msg);

        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.msg_community_exit))
                    .setMessageTextColor(getResources().getColor(R.color.colorBlack3))
                    .setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence diyView, boolean[] isCheckedArray) {
                            exitStars(starBean);
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence diyView, boolean[] isCheckedArray) {
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            new CustomDialog.Builder(context)
                    .setMessage(msg)
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence diyView, boolean[] isCheckedArray) {
                            exitStars(starBean);
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence diyView, boolean[] isCheckedArray) {
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    private void exitStars(CommunityStarBean starBean) {
        LogUtil.log(TAG, "exitStars start.");

        ExitCircleRequest exitCircleRequest = new ExitCircleRequest();
        // The mine mode batches every selected star into one request; the other modes send only
        // the given bean, so in those modes starBean must not be null.
        if (TYPE_MINE.equals(mPageType)) {
            for (CommunityStarBean s : selectedStars) {
                exitCircleRequest.addStarId(s.Id);
                exitCircleRequest.addName(s.Name);
            }
        } else {
            exitCircleRequest.addStarId(starBean.Id);
            exitCircleRequest.addName(starBean.Name);
        }

        communityLogicCenter.exitStar(exitCircleRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String star_ids = "";

                        for (CommunityStarBean s : selectedStars) {
                            if (!TextUtils.isEmpty(star_ids)) {
                                star_ids += "|" + Integer.toString(s.Id);
                            } else {
                                star_ids = Integer.toString(s.Id);
                            }
                        }

                        PhoneHelper.getInstance().show(R.string.community_exit_star_success);
                        // If the selection covered every row, the activity finishes. Otherwise
                        // selectedStars is cleared and the counter redrawn. No rows are removed in
                        // this handler.
                        if (selectedStars.size() == communityHotArticleAdapter.getChildItemCount()) {//这都全退出

                            mToolBar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2200);
                            finish();
                        } else {
                            selectedStars.clear();
                            setSelectCount();
                        }
                    }
                });

            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        cancelProgressDialog();
                    }
                });
            }
        }, false);
    }

    @OnClick({R.id.ll_select_all, R.id.tv_select_count})
    public void onViewClicked(View view) {
        // Select-all is a toggle: if every row is already selected it clears the selection,
        // otherwise it asks the adapter to select all rows.
        int id = view.getId();
        if (id == R.id.ll_select_all) {
            if (selectedStars.size() == communityHotArticleAdapter.getChildItemCount()) {
                selectedStars.clear();
                setSelectCount();
                tvSelectAll.setText(R.string.select_all);
            } else {
                communityHotArticleAdapter.selectAll();
                tvSelectAll.setText(R.string.cancel_select);
            }
        } else if (id == R.id.tv_select_count) {
            // Passing null makes the confirm dialog use the generic message and the exit use the
            // whole selection.
            exitStarConfirm(null);
        }
    }

    private void setSelectCount() {
        // The counter shows the selection size. Select-all appears checked only when that size
        // equals the adapter row count, for example 5 of 5. With no rows and nothing selected, 0
        // equals 0, so it also shows as checked.
        tvSelectCount.setText(getString(R.string.community_stars_exit, selectedStars.size()));

        if (selectedStars.size() == communityHotArticleAdapter.getChildItemCount()) {
            ivSelectAll.setSelected(true);
            tvSelectAll.setText(R.string.cancel_select);
        } else {
            ivSelectAll.setSelected(false);
            tvSelectAll.setText(R.string.select_all);
        }

        // A full notify lets each visible row redraw its check mark from the shared selection.
        communityHotArticleAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {

        // Events without an action are ignored, so other Intent posts on the bus cannot break the
        // switch.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_JOIN_STAR_SUCCESS":
                // Join and exit events carry the ids of the affected circles as an Integer list
                // under intent_bean.
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), true);

                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), false);
                break;
            // After a login, the focus state of every cached row may differ, so everything is
            // reset and reloaded from page 1.
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO": // 自动注册成功， 刷新关注数据
                resetPage();
                break;
        }
    }

    /**
     * Clears paging, selection, cached rows and edit state, then reloads with refresh true, so the
     * first page replaces the list.
     */
    private void resetPage() {
        if (starRequest != null) {
            starRequest.setPage(1);
        }
        if (ownStarRequest != null) {
            ownStarRequest.setPage(1);
        }
        selectedStars.clear();
        allStars.clear();
        statusEditing = false;

        communityHotArticleAdapter.notifyDataSetChanged();
        // Puts the mine toolbar back to its non-edit look. The icon is reset to the plain delete
        // icon even when isWhiteApp is true.
        if (TYPE_MINE.equals(mPageType)) {
            mToolBar.tv_right2.setText(R.string.account_complete);//这是完成
            mToolBar.iv_right.setImageResource(R.mipmap.icon_delete_book);
            mToolBar.tv_right2.setVisibility(View.GONE);
            mToolBar.iv_right.setVisibility(View.VISIBLE);

            mToolBar.tv_right2.setVisibility(View.GONE);
            mToolBar.iv_right.setVisibility(View.VISIBLE);
            operateView.setVisibility(View.GONE);
            refresh.setRefreshEnabled(!statusEditing);
            communityHotArticleAdapter.setEditStatus(statusEditing, selectedStars);
            setSelectCount();
        }
        getStarList(true);

    }
//作用:本地更新圈子的关注状态
    private void setStarLocalStatus(List<Integer> jsonArrayString, boolean isjoin) {

        // Every cached star whose Id is in the list gets IsFocus set to 1 or 0, and FocusNum moves
        // by one; for example, 10 becomes 11 on a join. stid is unboxed to compare with the int
        // Id, so values match by number.
        for (CommunityStarBean s : allStars) {
            for (Integer stid : jsonArrayString) {
                if (stid == s.Id) {
                    if (isjoin) {
                        s.IsFocus = 1;
                        s.FocusNum++;
                    } else {
                        s.IsFocus = 0;
                        s.FocusNum--;
                    }
                    // In the mine mode an exited circle no longer belongs to the user, so its row
                    // is removed from the adapter.
                    if (!isjoin && TYPE_MINE.equals(mPageType)) {
                        communityHotArticleAdapter.removeItem(s);
                    }
                }
            }

        }
        // One notify at the end redraws the changed focus counts on the rows that remain.
        communityHotArticleAdapter.notifyDataSetChanged();
    }
}
