/*
 * Shows a bottom-anchored, paged coupon list in a dialog, filled through
 * StoreLogicCenter.getDiscountCoupon. The constructor inflates and binds the layout, sizes and
 * animates the window, then wires the list, the load-more footer and pull-to-refresh. Nothing
 * loads until Builder.show calls getData. Each getData call requests the page in mPageIndex,
 * replaces or appends the adapter items, and advances the page on success. Refresh resets the page
 * to 1, while load-more asks for the next page.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.CouponInvalidAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

public class CouponInvalidDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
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

    /**
     * Kept as an Activity so show and dismiss can check isFinishing and getData can cast it to
     * BaseActivity.
     */
    private final Activity mContext;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh and rises by one after each
     * successful load.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private CouponInvalidAdapter mCouponAdapter;

    public CouponInvalidDialog(Activity context, AnimType type){
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_invalid, null);
        setContentView(contentView);
        // Binding must come after setContentView and before the window and list setup below, which
        // use the bound fields.
        ButterKnife.bind(this, contentView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = PhoneHelper.getInstance().dp2Px(461.0F);
            if (type == AnimType.Right) {
                lp.windowAnimations = R.style.DialogAnimationRight;
            } else if (type == AnimType.Bottom) {
                lp.windowAnimations = R.style.DialogAnimation;
            }
            dialogWindow.setAttributes(lp);
        }
        initRecyclerView();
        setTopTitle(mContext.getString(R.string.unable_coupon));
    }

    private void initRecyclerView(){
        mCouponAdapter = new CouponInvalidAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
        mRecyclerViewEmpty.setAdapter(mCouponAdapter);
        // The loading view is the list's empty view, so the progress and error text set through
        // setProgress show while the list has no items.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mFooter.setMessage("");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
    }

    private void setTopTitle(String title){
        tvName.setText(title);
    }

    private void setProgress(boolean pb, boolean network, CharSequence progressText){
        mLoadingView.setProgress(pb, network, progressText);
    }

    @OnClick({R.id.iv_back, R.id.ll_name})
    public void onClick(View view){
        // Back only dismisses. The name row opens a web page only when the user cache holds a
        // config whose horn has a non-empty horn_desc; otherwise the click does nothing.
        switch (view.getId()){
            case R.id.iv_back:
                dismiss();
                break;

            case R.id.ll_name:
                ACache cache = Utils.getUserACache(mContext);
                if (cache != null){
                    ConfigBean config = (ConfigBean)cache.getAsObject("config");
                    if (config != null && config.horn != null && !TextUtils.isEmpty(config.horn.horn_desc)){
                        WebActivity.startActivity(mContext, view, config.horn.horn_desc);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback replace the adapter's list instead of
        // appending to it.
        mPageIndex = 1;
        getData();
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity can throw WindowManager.BadTokenException, so
        // the call is skipped then.
        if (mContext != null && mContext.isFinishing() == false){
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only while the dialog is showing and the activity is alive, so repeated or
        // late calls do nothing.
        if (mContext != null && mContext.isFinishing() == false && isShowing()){
            super.dismiss();
        }
    }

    /**
     * 数据请求
     */
    private void getData(){
        // The cast requires the dialog's activity to be a BaseActivity; any other activity throws
        // ClassCastException here.
        StoreLogicCenter logicCenter = new StoreLogicCenter((BaseActivity) mContext);
        logicCenter.getDiscountCoupon(mPageIndex, mPageSize, 0, new StoreCallback<List<CouponDetailBean>>() {
            @Override
            public void onSuccess(List<CouponDetailBean> data) {
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
                mLoadingView.setProgress(false, false, "");
                // Page 1 replaces the list and later pages append. For example, a refresh after
                // two full loads sends page 1 and overwrites the 40 items shown.
                if (mPageIndex == 1){
                    mCouponAdapter.setList(data);
                } else {
                    mCouponAdapter.addMoreList(data);
                }
                // A short page ends paging. With size 20, a first page of 20 keeps load-more on
                // and moves to page 2; a second page of 7 then sets no-more.
                mFooter.setNoMore(data.size() < mPageSize);
                mPageIndex++;
            }

            @Override
            public void onFailed(int to) {
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
            }
        });
    }

    public static class Builder{
        private CouponInvalidDialog dialog;

        public Builder(Activity context){
            dialog = new CouponInvalidDialog(context, AnimType.Bottom);
        }

        public Builder(Activity context, AnimType type){
            dialog = new CouponInvalidDialog(context, type);
        }

        /**
         * The dialog is shown, the loading spinner is turned on, then the first page is requested.
         * getData runs even when show skipped a finishing activity.
         */
        public Builder show(){
            dialog.show();
            dialog.setProgress(true, false, "");
            dialog.getData();
            return this;
        }
    }

    /**
     * Right selects DialogAnimationRight and Bottom selects DialogAnimation; a null type keeps the
     * window's default.
     */
    public enum AnimType{
        Right, Bottom
    }
}
