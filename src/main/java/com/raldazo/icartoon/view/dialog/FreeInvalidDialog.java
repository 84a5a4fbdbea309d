/*
 * A bottom-anchored dialog that lists free-read coupons fetched page by page from
 * StoreLogicCenter, with pull-to-refresh and load-more at the foot of the list. Builder.show opens
 * the dialog, shows the loading view and requests the first page. onRefresh restarts from page 1,
 * and onLoadMore requests whatever page is next. Each request's callback either replaces or
 * appends the adapter's list, then advances mPageIndex. mPageIndex and mRequestGeneration are
 * shared between the requests and their callbacks, and the generation check drops responses that
 * arrive after a newer refresh.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.FreeInvalidAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

public class FreeInvalidDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Picks the window animation style the constructor applies: Right uses DialogAnimationRight
     * and Bottom uses DialogAnimation.
     */
    public enum AnimType {
        Right, Bottom
    }

    private final Activity mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;

    private FreeInvalidAdapter mCouponAdapter;

    /**
     * The 1-based page that the next request asks for. onRefresh resets it to 1, and each
     * successful response increments it, so a failed request leaves it unchanged and is retried on
     * the same page.
     */
    private int mPageIndex = 1;
    /**
     * Also the end-of-data threshold: a page holding fewer items than this marks the list as
     * having no more pages.
     */
    private int mPageSize = 20;
    /**
     * Bumped on each refresh; responses to requests made before the latest refresh are ignored.
     */
    private int mRequestGeneration;

    public FreeInvalidDialog(Activity context, AnimType animType) {
        super(context);
        this.mContext = context;

        // Views must be bound before initRecyclerView and setTopTitle run, because both use the
        // bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_invalid, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window is full width and a fixed 461dp tall, converted to pixels for the current
            // screen.
            wl.height = PhoneHelper.getInstance().dp2Px(461);
            if (animType == AnimType.Right) {
                wl.windowAnimations = R.style.DialogAnimationRight;
            } else if (animType == AnimType.Bottom) {
                wl.windowAnimations = R.style.DialogAnimation;
            }
            window.setAttributes(wl);
        }
        initRecyclerView();
        setTopTitle(mContext.getString(R.string.unable_coupon));
    }

    private void initRecyclerView() {
        mCouponAdapter = new FreeInvalidAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
        mRecyclerViewEmpty.setAdapter(mCouponAdapter);
        // With the loading view as the empty view, it covers the list while the adapter holds no
        // items, which is where progress and errors appear.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mFooter.setMessage("");

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
    }

    private void setTopTitle(String title) {
        tvName.setText(title);
    }

    private void setProgress(boolean loading, boolean error, CharSequence message) {
        mLoadingView.setProgress(loading, error, message);
    }

    @Override
    public void show() {
        // Showing a dialog over a finishing activity can throw, so the call is skipped instead.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Skipped when nothing is shown, so a repeated or late dismiss does nothing.
        if (mContext == null || !isShowing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onRefresh() {
        // Bumping the generation makes callbacks from requests already in flight return early, so
        // a stale page cannot land on top of the refreshed list.
        mRequestGeneration++;
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Requests the current mPageIndex, which the last successful response already advanced.
        // The generation is not changed, so the response is still accepted.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.ll_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.ll_name:
                // The title row opens a web page whose address comes from the cached "config"
                // object's horn.horn_desc. If the cache, config, horn or description is missing or
                // empty, the click does nothing.
                ACache aCache = Utils.getUserACache(mContext);
                if (aCache != null) {
                    ConfigBean config = (ConfigBean) aCache.getAsObject("config");
                    if (config != null && config.horn != null && !TextUtils.isEmpty(config.horn.horn_desc)) {
                        WebActivity.startActivity(mContext, view, config.horn.horn_desc);
                    }
                }
                break;
        }
    }

    private void getData() {
        // The cast requires the dialog's Activity to be a BaseActivity, or it throws
        // ClassCastException.
        StoreLogicCenter logicCenter = new StoreLogicCenter((BaseActivity) mContext);
        // Captured at request time and compared in both callbacks against the field's value when
        // the response arrives.
        final int generation = mRequestGeneration;
        logicCenter.getFreeCoupon(mPageIndex, mPageSize, 0, new StoreCallback<List<ComicFreeCouponBean>>() {
            @Override
            public void onSuccess(List<ComicFreeCouponBean> result) {
                if (generation != mRequestGeneration) {
                    return;
                }
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
                mLoadingView.setProgress(false, false, "");
                // Page 1 replaces the list, as after a refresh, and later pages are appended to
                // it.
                if (mPageIndex == 1) {
                    mCouponAdapter.setList(result);
                } else {
                    mCouponAdapter.addMoreList(result);
                }
                // With a page size of 20, a page of 20 items leaves load-more enabled, while a
                // page of 7 marks the end.
                mFooter.setNoMore(result.size() < mPageSize);
                mPageIndex++;
            }

            @Override
            public void onFailed(int errorCode) {
                if (generation != mRequestGeneration) {
                    return;
                }
                // On failure the error shows in the loading view and both spinners stop.
                // mPageIndex is not advanced.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
            }
        });
    }


    public static class Builder {

        private FreeInvalidDialog dialog;

        public Builder(Activity context) {
            dialog = new FreeInvalidDialog(context, AnimType.Bottom);
        }

        public Builder(Activity context, AnimType animType) {
            dialog = new FreeInvalidDialog(context, animType);
        }

        public Builder show() {
            dialog.show();
            // The progress is set after show() and before the first request, so the loading state
            // is visible until the callback clears it.
            dialog.setProgress(true, false, "");
            dialog.getData();
            return this;
        }

    }
}
