/*
 * Shows the user's collected animated videos in a three-column grid backed by
 * KMHMineCollectGridVideoAdapter. The list is read from local storage in a ThreadPool job 300 ms
 * after the view is built. It is read again when a collection event arrives on the EventBus or
 * when videoUpdate is called. Pull-to-refresh instead asks CollectionSync for a network sync, with
 * this fragment as the OnVideoUpdateListener whose videoUpdate rereads the local store. mComicList
 * holds the last loaded list and decides whether showPopWindow enables the manage entry. The
 * adapter's empty callback swaps in a message with a button leading to the video channel.
 */
package com.raldazo.icartoon2.shelves;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnVideoUpdateListener;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineCollectGridVideoAdapter;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.ui.main.ComicVideoBookActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The collected animations page of this flavour's shelf, beside KMHBookCollectComicFragment. It
 * shows the local collection as a grid; the menu of KMHBookCollectFragment opens the manager.
 */
public class KMHBookCollectVideoFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, OnVideoUpdateListener {
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private KMHMineCollectGridVideoAdapter mAdapter;
    /**
     * Starts as an empty list and stays non-null, because the load callback replaces a null result
     * with a new list; showPopWindow relies on this when it calls isEmpty.
     */
    private List<VCCollectionModel> mComicList = new ArrayList<>();

    public static KMHBookCollectVideoFragment newInstance() {
        return new KMHBookCollectVideoFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_fragment_book_collect_video);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setDuration(0);

        mAdapter = new KMHMineCollectGridVideoAdapter(mRecyclerViewEmpty);
        mAdapter.setDataChangeListener(new BookCollectDataChangeListener() {
            @Override
            public void onBookCollectDataChangeListener(boolean isEmpty) {
                // An empty shelf offers the animation channel instead of a list.
                if (isEmpty) {
                    // The loading view also serves as the grid's empty view, so here it is
                    // switched from a spinner to a message, and its retry button is reused to open
                    // the video channel.
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.setMessage("还木有收藏动态漫呢");
                    mLoadingView.setProgress(false, false, "");
                    mLoadingView.getBtnTryAgain().setVisibility(View.VISIBLE);
                    mLoadingView.getBtnTryAgain().setText("去动态漫频道看看");
                    mLoadingView.getBtnTryAgain().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComicVideoBookActivity.startActivity(context);
                        }
                    });
                } else {
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
        // A grid of three columns.
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        mRecyclerViewEmpty.setAdapter(mAdapter);
        // Until the first load finishes, the empty view shows a spinner; the adapter callback then
        // replaces it with the message or hides it.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        // The first local read runs 300 ms after this setup rather than at once.
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalList(false);
            }
        }, 300);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    /**
     * true syncs from the server, and videoUpdate then rereads the local store; false reads the
     * local store only.
     */
    protected void getLocalList(final boolean fromNet) {
        // The network path returns at once without touching mRefresh; the refresh spinner is
        // stopped later, either by the local read or by the failure event.
        if (fromNet) {
            CollectionSync.getNetCollectionVideo(this);
            return;
        }
        // The local store is read in a ThreadPool job, and the result is handled in onFutureDone.
        ThreadPool.getInstance().submit(new Job<List<VCCollectionModel>>() {
            @Override
            public List<VCCollectionModel> run() {
                return CollectionSync.getShowCollectionsVideo();
            }
        }, new FutureListener<List<VCCollectionModel>>() {
            @Override
            public void onFutureDone(List<VCCollectionModel> list) {
                // A null mRefresh means the views are gone by the time the job finishes, so the
                // result is dropped.
                if (mRefresh == null) {
                    return;
                }
                mRefresh.refreshComplete();
                // A null result becomes an empty list so mComicList stays non-null; the adapter is
                // then given that same list object.
                mComicList = list == null ? new ArrayList<>() : list;
                mAdapter.setList(mComicList);
            }
        });
    }

    /**
     * The menu offers only the manager here; the grid is the only form of this page.
     */
    public void showPopWindow(View parent) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.kmh_pop_collect_window, null);
        final PopupWindow mPopupWindow = new BasePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch, a background drawable and focus together let a tap elsewhere close the
        // popup.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        contentView.findViewById(R.id.fl_mode).setVisibility(View.GONE);
        TextView tvManager = contentView.findViewById(R.id.tv_manage);
        // With no collected videos the manage entry is dimmed to 40% opacity and has no click
        // listener; otherwise it opens the manager with a new ArrayList, so the manager gets its
        // own list rather than mComicList itself.
        if (mComicList.isEmpty()) {
            tvManager.setAlpha(0.4f);
            contentView.findViewById(R.id.fl_manager).setOnClickListener(null);
        } else {
            tvManager.setAlpha(1.0f);
            contentView.findViewById(R.id.fl_manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KMHBookCollectVideoManagerActivity.startActivity(context, new ArrayList<>(mComicList), false);
                    mPopupWindow.dismiss();
                }
            });
        }
        // The offsets of -80 dp and -10 dp move the popup left of and above the anchor's
        // lower-left corner.
        mPopupWindow.showAsDropDown(parent, PhoneHelper.getInstance().dp2Px(-80), PhoneHelper.getInstance().dp2Px(-10));
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // A collection change, from history or elsewhere, only rereads the local store.
        if ("ACTION_HISTORY_COLLECTION".equals(intent.getAction())
                || "ACTION_COLLECTION".equals(intent.getAction())) {
            getLocalList(false);
        } else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(intent.getAction())) {
            // After a failed sync, the spinner is stopped only if the host is not finishing; the
            // network-error toast shows only when the IsRefresh extra is true.
            if (context != null && !context.isFinishing() && mRefresh != null) {
                mRefresh.refreshComplete();
                if (intent.getBooleanExtra("IsRefresh", false)) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())
                && intent.getIntExtra("intent_type", 0) == 41) {
            // Only the scroll-to-top broadcast with intent_type 41 scrolls this grid; other values
            // and the default 0 are ignored.
            mRecyclerViewEmpty.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the network path.
        getLocalList(true);
    }

    @Override
    public void videoUpdate(List<VCCollectionModel> videoRecord) {
        getLocalList(false);
    }
}
