/*
 * Shows a paged, pull-to-refresh list of coupons fetched for the signed-in user, in a bottom
 * dialog 426 dp tall that slides in from the right or from the bottom. Builder.show opens the
 * dialog, turns on the loading view and requests page 1. A refresh starts again from page 1, and
 * the footer's load-more requests the next page. Each response is applied only if it belongs to
 * the latest refresh generation and the Activity and views are still alive. A first page replaces
 * the adapter list and later pages are appended. Both callbacks read and update the shared paging
 * state, pageIndex and requestGeneration.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BorrowCouponBean;
import com.raldazo.icartoon.model.BorrowCouponListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.BorrowCouponInvalidAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

/**
 * 备注：我的优惠券 已失效券
 */
public class BorrowCouponInvalidDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The show method and both network callbacks check whether this host Activity is finishing.
     */
    private Activity mContext;
    private BorrowCouponInvalidAdapter adapter;
    /**
     * The 1-based number of the next page to request. It advances only after a successfully parsed
     * response, so a failed page is requested again by the next load-more.
     */
    private int pageIndex=1;
    /**
     * Sent to the server as the page size, and also the end-of-list threshold: a page with fewer
     * items than this stops further loading.
     */
    private int pageSize=20;
    /**
     * Bumped on each refresh; responses to requests made before the latest refresh are ignored.
     */
    private int requestGeneration;

    public BorrowCouponInvalidDialog(Activity context, BorrowCouponUseDialog.AnimType type) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_borrow_coupon_invalid, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A fixed height of 426 dp, converted to pixels for the current screen density.
            lp.height = PhoneHelper.getInstance().dp2Px(426.0F);
            // Right gives a side slide with the back arrow, and Bottom gives a bottom slide with
            // the close icon. Any other value, including null, leaves the window animation and
            // both icons as the layout defines them.
            if(type== BorrowCouponUseDialog.AnimType.Right){
                lp.windowAnimations = R.style.DialogAnimationRight;
                ivBack.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            }else if(type== BorrowCouponUseDialog.AnimType.Bottom){
                lp.windowAnimations = R.style.DialogAnimation;
                ivBack.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            }

            window.setAttributes(lp);
        }
        initRecyclerView();
    }
    private void initRecyclerView(){
        adapter=new BorrowCouponInvalidAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(mContext));
        recycler.setAdapter(adapter);
        // While the adapter is empty the loading view takes the list's place, which is how the
        // progress and error states become visible.
        recycler.setEmptyView(loadingView);

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        // The footer drives load-more for this list, and its message starts empty.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setMessage("");
    }

    private void getData(final boolean loadMore){
        // Captured at request time so both callbacks can compare it with the current generation
        // when they run.
        final int generation = requestGeneration;
        final UserBean userBean = App.getInstance().getUserBean();
        // Without a signed-in user no request is sent, so no callback will run.
        if (userBean == null) {
            return;
        }

        // Requests one page using the stored paging values, sent as strings; for example, the
        // second page sends page=2 and size=20.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getborrowcoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(pageIndex))
                .add("size", String.valueOf(pageSize))
                .add("effect_type", "0")
                .setTag(getContext())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The response can arrive after the Activity finishes, after the views
                        // are unbound or after a newer refresh. In that case nothing is touched.
                        if(generation!=requestGeneration||mContext==null||mContext.isFinishing()||loadingView==null){
                            return;
                        }
                        // The pull indicator and the footer are both released before parsing, so
                        // neither keeps spinning even when the result is rejected.
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        setProgress(false,false,"");
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only status 0 is processed; a null or non-zero result leaves the list
                        // and pageIndex unchanged.
                        if(resultBean!=null&&resultBean.status==0){
                            try {
                                BorrowCouponListBean couponListBean = JSON.parseObject(resultBean.data, BorrowCouponListBean.class);
                                if (couponListBean != null) {
                                    // A pageIndex of 1 means a fresh load, so the list is
                                    // replaced; any later page is appended.
                                    if(pageIndex==1){
                                        adapter.setList(couponListBean.data);
                                    }else{
                                        adapter.addMoreList(couponListBean.data);
                                    }
                                    pageIndex++;
                                    // For example, with pageSize 20, a page of 20 items keeps
                                    // load-more enabled, while a page of 7 marks the end of the
                                    // list.
                                    footer.setNoMore(couponListBean.data.size() < pageSize);
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or applying the page shows the
                                // network error and disables further load-more.
                                e.printStackTrace();
                                setProgress(false,true,mContext.getString(R.string.msg_network_error));
                                footer.setNoMore(true);
                            }

                        }
                    }


                    @Override
                    public void onFailure(int requestCode, int resultCode, String desc) {
                        // A failure shows the error in the loading view, which is visible only
                        // while the list is empty. pageIndex stays the same, so the next attempt
                        // asks for the same page.
                        if(generation!=requestGeneration||mContext==null||mContext.isFinishing()||loadingView==null){
                            return;
                        }
                        loadingView.setProgress(false,true,R.string.msg_network_error);
                        refresh.refreshComplete();
                        footer.loadMoreComplete();

                    }
                });
    }

    private void setProgress(boolean isShowProgress, boolean isShowError, CharSequence errorMsg) {
        loadingView.setProgress(isShowProgress, isShowError, errorMsg);

    }

    @Override
    public void onLoadMore() {
        // Requests the page held in pageIndex, which the last successful response has already
        // advanced.
        getData(true);
    }

    @Override
    public void onRefresh() {
        // The generation is bumped before pageIndex is reset. For example, if page 3 is in flight,
        // a refresh moves the generation from 0 to 1 and sets pageIndex to 1. The late page-3
        // response is then dropped instead of being appended to the new list.
        requestGeneration++;
        pageIndex=1;
        getData(false);
    }

    @Override
    public void show() {
        // If the Activity is finishing, showing is skipped and the dialog simply stays hidden.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Only a showing dialog is dismissed, so repeated calls from the icons or from the caller
        // do nothing.
        if (mContext != null) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
    /**
     * Both icons dismiss the dialog; which one is visible depends on the animation type chosen in
     * the constructor.
     */
    @OnClick({R.id.iv_close, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog immediately, with the bottom slide as the default style; show opens it,
     * turns on the loading state and requests the first page.
     */
    public static class Builder {
        private BorrowCouponInvalidDialog dialog;
        public Builder(Activity context) {
            dialog = new BorrowCouponInvalidDialog(context,BorrowCouponUseDialog.AnimType.Bottom);
        }
        public Builder(Activity context,BorrowCouponUseDialog.AnimType animType) {
            dialog = new BorrowCouponInvalidDialog(context,animType);
        }

        public Builder show() {
            dialog.show();
            dialog.setProgress(true,false,"");
            dialog.getData(false);
            return this;
        }

    }

    public enum AnimType {
        Right,Bottom
    }


    public interface CouponSelectListener {
        /**
         * 选择优惠券
         * @param couponBean
         */
        void onCouponSelect(BorrowCouponBean couponBean);

        void onInvalidSelect();
    }


}
