/*
 * Shows a bottom-anchored dialog with a list of comments on a comic video, supporting
 * pull-to-refresh and load-more paging. The constructor sizes the window, binds views, configures
 * the list and, after a 2000 ms delay, triggers the first refresh. onRefresh and onLoadMore set
 * the page counter and both funnel into getData, which fills or extends the adapter and updates
 * the refresh header, footer and loading view. Outside touches are delivered to the dialog but
 * swallowed, so only the close button dismisses it.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.video.ui.adapter.DialogComicVideoCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画视频-评论列表详情
 */
public class ComicVideoCommentDetailsDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_comic_video_name)
    TextView tvComicVideoName;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;

    @BindView(R.id.footer)
    LoadMoreView mFooter;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;


    /**
     * Cast from the constructor's context, so that context must be a BaseActivity or construction
     * throws ClassCastException.
     */
    private final BaseActivity mActivity;
    private DialogComicVideoCommentAdapter mAdapter;
    /**
     * One-based page counter: reset to 1 by onRefresh, incremented by onLoadMore; getData treats 1
     * as a full replace and anything higher as an append.
     */
    private int mPage = 1;

    /**
     * topDistance is the gap left above the dialog, so the window height is screen height minus
     * topDistance; for example a 2000 px screen with topDistance 600 gives a 1400 px window pinned
     * to the bottom.
     */
    public ComicVideoCommentDetailsDialog(Context context, int topDistance) {
        super(context, R.style.loadingDialogTransparent);
        try {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = AutoLayoutConifg.getInstance().getScreenHeight() - topDistance;
                layoutParams.windowAnimations = R.style.DialogAnimationNoAlpha;
                window.setAttributes(layoutParams);
                // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind, and
                // WATCH_OUTSIDE_TOUCH additionally reports them here as ACTION_OUTSIDE, which
                // onTouchEvent consumes.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.mActivity = (BaseActivity) context;
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_comic_video_comment_details, null);
        ButterKnife.bind(this, parent);
        setCancelable(true);
        // Back still cancels, but a tap outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(parent);
        setRecyclerView();
        initListeners();
    }

    /**
     * The retry button shows the progress state, then refreshes after 500 ms.
     */
    private void initListeners() {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
    }

    private void setRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mActivity));
        // The loading view doubles as the list's empty view, so it stays visible until the adapter
        // holds items.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        //刷新加载更多开启
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The footer is attached before the adapter is set; its "no more" text is shown once
        // setNoMore(true) is called.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mFooter.setMessage(R.string.support_setting_no_more);
        mAdapter = new DialogComicVideoCommentAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mAdapter);
        mLoadingView.setProgress(true, false, "");
        // The first load starts 2000 ms after construction rather than on show().
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 so getData replaces the list instead of appending.
        mPage = 1;
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the fetch, so getData sees the new page number and appends.
        mPage++;
        getData(false);
    }

    /**
     * Builds the page locally: the loop runs for index 0 through 10, giving 11 empty-string
     * entries per call.
     */
    private void getData(boolean isRefresh) {
        List<String> pointList = new ArrayList<>();
        for (int index = 0; index <= 10; index++) {
            pointList.add("");
        }
        UserBean userBean = App.getInstance().getUserBean();
        // These early returns happen before refreshComplete and loadMoreComplete, so a spinning
        // refresh header or footer is left as it was.
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Ends both the pull-to-refresh and load-more indicators and hides the progress view
        // before the list is updated.
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mLoadingView.setProgress(false, false, "");
        if (!pointList.isEmpty()) {
            if (mPage == 1) {
                mAdapter.setList(pointList);
                mFooter.setNoMore(false);
            } else {
                mAdapter.addMoreList(pointList);
            }
            // A page smaller than 20 marks the end; with 11 entries per page this branch runs on
            // every call, so load-more stops after each fill.
            if (pointList.size() < 20) {
                mFooter.setNoMore(true);
            }
        } else {
            // An empty first page clears the adapter, which lets the empty view show again.
            if (mPage == 1) {
                mAdapter.setList(null);
            }
            mFooter.setNoMore(true);
        }
    }


    @OnClick({R.id.iv_close})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        }
    }


    @Override
    public void show() {
        // Showing is skipped when the host activity is finishing, because a window for a finishing
        // activity cannot be added.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 拦截弹窗外部的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches are reported only because of WATCH_OUTSIDE_TOUCH; returning true
        // consumes them so nothing further handles them.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        }
        return super.onTouchEvent(event);
    }


}
