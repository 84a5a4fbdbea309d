/*
 * Shows the reader's bookshelf of saved novels in a pull-to-refresh list that can switch between a
 * linear list and a three-column grid, with a weekly reading count in the toolbar. initView builds
 * the views, restores the saved mode, creates the popup menu and asks AdvUpHelper for an ad.
 * initData then shows locally stored collections through getLocalData before requestData fetches
 * the server copy. Both paths store their result in mList and pass it to setAdapterData, which
 * fills the current adapter and adds the ad as a header item once it has arrived. EventBus
 * intents, handled on the main thread, trigger reloads and counter updates.
 */
package com.raldazo.novel.ui.bookcase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCollection;
import com.raldazo.novel.service.NovelCollectionSync;
import com.raldazo.novel.service.NovelUpdateListener;
import com.raldazo.novel.ui.adapter.NovelBookCaseGridAdapter;
import com.raldazo.novel.ui.adapter.NovelBookCaseListAdapter;
import com.raldazo.novel.ui.bookmall.NovelSearchKeyWordResultActivity;
import com.raldazo.novel.ui.main.NovelMainActivity;
import com.raldazo.novel.ui.mine.NovelRecentBrowseActivity;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     书架页面
 * </pre>
 */

public class NovelBookCaseFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    /**
     * The views below are filled in from the layout by NovelBookCaseFragment_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.can_refresh_header)
    NovelProgressRefreshView mCanRefreshHeader;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.iv_more)
    ImageView mIvMore;

    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;

    @BindView(R.id.tv_read_num)
    TextView mTvReadNum;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;

    @BindView(R.id.loadingView)
    NovelProgressLoadingView mLoadingView;

    @BindView(R.id.rl_book_case_empty)
    RelativeLayout mRlBookCaseEmpty;


    /**
     * Delays local reloads by 500 ms after the read-record and sync-bookcase events.
     */
    private RxTimerUtil mTimerUtil;

    /**
     * Popup content holding the mode switch, manage and recent entries; it is built once in
     * initView, and setEmptyStatus also reaches into it to dim the manage entry.
     */
    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * True shows the linear list, false the three-column grid; persisted under
     * NOVEL_KEY_BOOK_CASE_MODE.
     */
    private boolean mIsListMode;

    /**
     * Current shelf contents; replaced as a whole by local or network results, and it can be null
     * when the sync returns null.
     */
    private List<NovelCollection> mList;
    /**
     * Replaced by a new adapter on every setLayout call, so a mode switch starts from an empty
     * adapter.
     */
    private CanRVHeaderFooterAdapter mAdapter;

    /**
     * Both managers are created once and reused, one for each display mode.
     */
    private LinearLayoutManagerFix mLinearLayoutManagerFix;
    private GridLayoutManagerFix mGridLayoutManagerFix;

    /**
     * Value shown in mTvReadNum; it keeps its last value when no user bean is available.
     */
    private int mReadTime;

    //临时对象
    private OpenAdvBean bookCaseAdv;


    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before any use of the bound views below.
        setContentView(R.layout.novel_fragment_book_case);

        // The spinner stays visible until local or network data arrives.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        // Key under which the refresh header keeps its last refresh time.
        mCanRefreshHeader.setTimeId("NovelBookCaseFragment");


        int mStatusHeight = getStatusBarHeight();
        // When Utils.isMaxLOLLIPOP() is true, the toolbar is pushed down by the status bar height
        // and the refresh header is offset by the same amount, so neither is drawn under the
        // status bar.
        if (Utils.isMaxLOLLIPOP()) {
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mRlToolbar.getLayoutParams();
            mLayoutParams.topMargin = mStatusHeight;
            mRlToolbar.setLayoutParams(mLayoutParams);
            mCanRefreshHeader.setTopShow(mStatusHeight);

        }

        mList = new ArrayList<>();
        mTimerUtil = new RxTimerUtil();

        // Defaults to true, so the first launch shows the linear list.
        mIsListMode = PreferenceUtil.getBoolean("NOVEL_KEY_BOOK_CASE_MODE", true, context);

        initRecyclerView();

        // Starts at 0 so the counter reads 0 when no user bean is present.
        mReadTime = 0;
        setReadTimeText();

        initPopupWindows();


        // The ad request is asynchronous and its result is only stored here; it appears on the
        // next setAdapterData call, such as a refresh, mode switch or bus event.
        AdvUpHelper.getInstance().getSDKNovelBookcase(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object body) {
                if (body instanceof OpenAdvBean) {
                    bookCaseAdv = (OpenAdvBean) body;
                }
            }
        });

    }


    /**
     * Creates one manager per mode and installs the adapter for the saved mode; the span lookup
     * reads mAdapter each time it runs, so it follows adapter swaps.
     */
    private void initRecyclerView() {

        mLinearLayoutManagerFix = new LinearLayoutManagerFix(context);
        mGridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before the first setLayout there is no adapter, and every cell takes one column.
                if (mAdapter == null)
                    return 1;
                int viewType = mAdapter.getItemViewType(position);
                // header and footer rows span the whole grid
                if (viewType == 2 || viewType == 1) {
                    // In grid mode a row of type 1 or 2, such as the ad header, fills all 3
                    // columns, while each book takes 1, giving three books per row.
                    return 3;
                } else {
                    return 1;
                }
            }
        };
        // Caching is valid because a span size depends only on the item's view type.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        mGridLayoutManagerFix.setSpanSizeLookup(spanSizeLookup);

        // mLoadingView is registered as the empty view of the RecyclerViewEmpty.
        mRecyclerView.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        setLayout();
    }


    private void initPopupWindows() {

        // Inflated with no parent because the popup window owns the root view.
        mPopView = LayoutInflater.from(context).inflate(R.layout.novel_pop_bookcase_grid, null);
        mPopupWindow = new BasePopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss the PopupWindow on older
        // platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        final TextView tvMode = (TextView) mPopView.findViewById(R.id.tv_mode);
        setTvMode(tvMode, mIsListMode);
        tvMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: flip and persist the mode, relabel the entry, swap manager and
                // adapter, then refill the new, empty adapter from mList.
                mIsListMode = !mIsListMode;
                PreferenceUtil.putBoolean("NOVEL_KEY_BOOK_CASE_MODE", mIsListMode, context);
                setTvMode(tvMode, mIsListMode);
                setLayout();
                setAdapterData();
                mPopupWindow.dismiss();

            }
        });


        mPopView.findViewById(R.id.tv_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current list and mode to the manage screen.
                NovelBookCaseManagerActivity.startActivity(context, mList, mIsListMode);
                mPopupWindow.dismiss();
            }
        });

        mPopView.findViewById(R.id.tv_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(v, context, new Intent(context, NovelRecentBrowseActivity.class));
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * The entry offers the other mode: in list mode it shows the grid icon and label, and in grid
     * mode the list ones.
     */
    private void setTvMode(TextView tvMode, boolean isListMode) {
        if (isListMode) {
            setDrawableLeft(tvMode, R.mipmap.ico_picture_line);
            tvMode.setText(R.string.novel_bookcase_pop_grid);
        } else {
            setDrawableLeft(tvMode, R.mipmap.ico_list_line);
            tvMode.setText(R.string.novel_bookcase_pop_list);
        }
    }

    private void setDrawableLeft(TextView tvMode, int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMode.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Installs the manager and a new adapter for the current mode.
     */
    private void setLayout() {
        if (mIsListMode) {
            mRecyclerView.setLayoutManager(mLinearLayoutManagerFix);
            mAdapter = new NovelBookCaseListAdapter(mRecyclerView);
        } else {
            mRecyclerView.setLayoutManager(mGridLayoutManagerFix);
            mAdapter = new NovelBookCaseGridAdapter(mRecyclerView);
        }
        mRecyclerView.setAdapter(mAdapter);

        // The divider is added only on the first call, so switching modes keeps a single
        // transparent one-dimen divider instead of stacking one per switch.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.TRANSPARENT)
                    .size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        }

    }

    /**
     * Stamps the refresh time, resets whichever adapter is active, then asks NovelCollectionSync
     * for the server list; the result arrives through the listener.
     */
    private void requestData() {
        mCanRefreshHeader.putRefreshTime();
        // Only one of these two checks matches, depending on the current mode.
        if (mAdapter instanceof NovelBookCaseListAdapter) {
            ((NovelBookCaseListAdapter) mAdapter).reSet();
        }
        if (mAdapter instanceof NovelBookCaseGridAdapter) {
            ((NovelBookCaseGridAdapter) mAdapter).reSet();
        }

        NovelCollectionSync.getNetNovelCollection(new NovelUpdateListener() {
            @Override
            public void onSuccess(List<NovelCollection> list) {
                mLoadingView.setProgress(false, false, "");
                setEmptyStatus(false);
                mRefresh.refreshComplete();
                mCanRefreshHeader.putRefreshTime();
                // The server result replaces mList even when it is null or empty.
                mList = list;
                // A null or empty list shows the empty placeholder and hides the loading view.
                if (mList != null && !mList.isEmpty()) {
                    setEmptyStatus(false);
                } else {
                    setEmptyStatus(true);
                }
                // Exceptions while filling the adapter are printed and swallowed so the callback
                // still completes.
                try {
                    setAdapterData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code) {
                failure(code);
            }
        });

    }

    /**
     * Stops the refresh animation and shows the network-error toast, only while the host activity
     * is alive and the loading view is still bound.
     */
    private void failure(int code) {
        if (context != null && !context.isFinishing() && mLoadingView != null) {
            mRefresh.refreshComplete();
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
    }

    /**
     * Switches between the empty placeholder and the loading/list view; when empty, the manage
     * entry is dimmed to alpha 0.4 and made unclickable.
     */
    private void setEmptyStatus(boolean isEmpty) {
        if (isEmpty) {
            mRlBookCaseEmpty.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            if (mPopView != null) {
                mPopView.findViewById(R.id.tv_manage).setAlpha(0.4f);
                mPopView.findViewById(R.id.tv_manage).setClickable(false);
            }
        } else {
            mRlBookCaseEmpty.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            if (mPopView != null) {
                mPopView.findViewById(R.id.tv_manage).setAlpha(1f);
                mPopView.findViewById(R.id.tv_manage).setClickable(true);
            }
        }

    }


    /**
     * Reads stored collections synchronously; on a null or empty list it changes nothing, leaving
     * the spinner up until the network result arrives.
     */
    private void getLocalData() {
        if (context == null || context.isFinishing()) {
            return;
        }
        mList = NovelCollectionSync.getNovelCollectionList();
        if (mList != null && !mList.isEmpty()) {
            mLoadingView.setProgress(false, false, "");
            setEmptyStatus(false);
            mRefresh.refreshComplete();
            mCanRefreshHeader.putRefreshTime();
            setAdapterData();
        }

    }


    @Override
    public void initListener(Bundle savedInstanceState) {

        // The retry shows the spinner at once and requests 500 ms later, checking the activity
        // again because it may close during the delay.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData();
                    }
                }, 500);

            }
        });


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
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Local data comes first so the stored shelf shows while the network request runs; the
        // network result then replaces it.
        getLocalData();//获取本地数据
        requestData();//获取网络数据
    }

    @Override
    public void onRefresh() {
        requestData();
    }


    /**
     * The back and go-to-mall cases cast the host to NovelMainActivity, so the fragment must be
     * hosted there or the cast throws ClassCastException.
     */
    @OnClick({R.id.fl_back, R.id.iv_search, R.id.iv_more, R.id.tv_go_mall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                ((NovelMainActivity) getActivity()).switchToMall();
                break;
            case R.id.iv_search:
                NovelSearchKeyWordResultActivity.startActivity(context);
                break;
            case R.id.iv_more:
                // The popup opens 90 dp to the left of and 10 dp above the anchor's lower-left
                // corner.
                mPopupWindow.showAsDropDown(view, PhoneHelper.getInstance().dp2Px(-90), PhoneHelper.getInstance().dp2Px(-10));
                break;
            case R.id.tv_go_mall:
                ((NovelMainActivity) getActivity()).switchToMall();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true makes onCanBus receive posted Intents.
        return true;
    }

    /**
     * Runs on the main thread, so views are touched directly; an intent or action that is null is
     * ignored, and the action string chooses the reaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "NOVEL_EVENT_LOGIN":// 登录成功
                requestData();
                setReadTimeText();
                break;
            case "NOVEL_EVENT_DELETE_BOOKCASE"://删除书籍
                requestData();
                break;
            case "NOVEL_EVENT_READ_TIME"://阅读时间增长
                setReadTimeText();
                break;
            case "NOVEL_EVENT_REFRESH_READ_RECORD":// 刷新阅读记录
                // Reloads from local storage 500 ms after the event; the shelf only updates if
                // that stored list is non-empty.
                mTimerUtil.timer(500, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        getLocalData();//获取本地数据
                    }
                });
                break;
            case "NOVEL_EVENT_SYNC_BOOKCASE":// 刷新同步书架
                mTimerUtil.timer(500, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        getLocalData();//获取本地数据
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Takes this week's count from the user bean; if the bean is null or reading it throws, the
     * previous mReadTime is shown.
     */
    private void setReadTimeText() {
        try {
            if (NovelUserBean.getUserBean() != null) {
                mReadTime = NovelUserBean.getUserBean().currweekread;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvReadNum.setText(String.valueOf(mReadTime));
    }


    /**
     * Requires mAdapter to have been set by setLayout; it fills the adapter with mList and, if an
     * ad has arrived, wraps it in a NovelCollection added as the header.
     */
    public void setAdapterData() {
        try {

            mAdapter.setList(mList);
            // 设置广告位
            if (bookCaseAdv != null) {
                NovelCollection collection = new NovelCollection();

                collection.sdkTypeBean = bookCaseAdv;

                collection.sdkTypeBean.sdkType = bookCaseAdv.sdkType;
                collection.sdkTypeBean.advertiseSdkPlaceId = bookCaseAdv.advertiseSdkPlaceId;
                // Position 0 with a count of 1 describes a single ad slot at the top of the shelf.
                collection.sdkTypeBean.sdkAdvPosition = 0;
                collection.sdkTypeBean.sdkAdvNum = 1;
                collection.sdkTypeBean.umengAdvId = bookCaseAdv.getAdvID();
                collection.sdkTypeBean.umengAdvType = bookCaseAdv.umengAdvType;
                collection.sdkTypeBean.umengAdvPostion = bookCaseAdv.umengAdvPostion;

                mAdapter.setHeader(collection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnSelectListener {
        void onSelect(List<NovelCollection> list);
    }


}
