/*
 * Bottom panel listing related videos from a list handed in at construction; nothing is fetched
 * over the network. Its height is the screen height minus the controller height, and window flags
 * let touches outside reach the screen behind while the panel stays open. Setup shows the loading
 * view, and 500 ms later onRefresh fills the adapter from the stored list. Retry, refresh and
 * load-more all take the same path through getData.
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.video.model.VCDetailBean;
import com.raldazo.video.ui.adapter.DialogComicVideoAboutAdapter;

import java.util.List;

public class ComicVideoAboutDialog extends BaseAppCompatDialog implements
        CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {



    @BindView(R.id.tv_comic_video_name)
    TextView tvComicVideoName;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.footer)
    LoadMoreView mFooter;

    private final BaseActivity mActivity;
    private DialogComicVideoAboutAdapter mAdapter;
    /**
     * Kept exactly as passed in, and read again on each getData call.
     */
    private List<VCDetailBean.OtherRelateBean> mDataList;

    public ComicVideoAboutDialog(Context context,int playControllerHeight,List<VCDetailBean.OtherRelateBean> list) {
        super(context, R.style.loadingDialogTransparent);
        mDataList = list;
        try {
            Window window = getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
                // Worked example: a 1920-pixel screen with a 600-pixel controller gives a
                // 1320-pixel panel that leaves the top 600 pixels uncovered.
                lp.height = AutoLayoutConifg.getInstance().getScreenHeight() - playControllerHeight;
                lp.windowAnimations = R.style.DialogAnimationNoAlpha;
                window.setAttributes(lp);
                // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
                // WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event here, which
                // onTouchEvent consumes.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mActivity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comic_video_about_and_more, null);
        // Binding before setContentView works because it targets the inflated view, not the
        // window.
        ButterKnife.bind(this, view);
        tvComicVideoName.setText("相关视频");
        setCancelable(true);
        // Touches outside never close the panel; only the close icon or back does.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        setRecyclerView();
        initListeners();
    }

    private void initListeners() {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress again and reloads after the same 500 ms delay as the first
                // load.
                mLoadingView.setProgress(true ,false,"");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                },500);
            }
        });
    }

    private void setRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mActivity));
        // The loading view doubles as the empty view, so it stays on screen until the adapter
        // holds items.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true ,false,"");
        mLoadingView.setVisibility(View.VISIBLE);
        mAdapter = new DialogComicVideoAboutAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mFooter.attachTo(mRecyclerViewEmpty,false);
        mFooter.setMessage("没有更多了");
        // The footer is fixed in the no-more state, and pull-to-refresh ends up disabled even
        // though its listener stays set.
        mFooter.setNoMore(true);
        mRefresh.setRefreshEnabled(false);
        mLoadingView.setProgress(true ,false,"");
        // The first load runs 500 ms after construction, on the loading view's handler.
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        },500);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * Turns off the progress state, then hands the whole list to the adapter; with a null or empty
     * list the adapter is left untouched.
     */
    private void getData() {
        mLoadingView.setProgress(false ,false,"");
        if (null!=mDataList && !mDataList.isEmpty()){
            mAdapter.setList(mDataList);
        }
    }
    @OnClick({R.id.iv_close})
    public void click(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        }
    }


    @Override
    public void show() {
        // Skips showing once the Activity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触屏无效果
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            // Returning true consumes the outside event here, before the Dialog's default touch
            // handling sees it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
