/*
 * Shows a bottom-anchored coupon list dialog that loads straight from the shop_getdiscountcoupon
 * endpoint with CanOkHttp. Builder.show displays the dialog, turns on the loading view and calls
 * getData(false), whose response fills the adapter; with a page size of 9999, one request normally
 * holds the whole list. getData(true) sends the same request with effect_type 0 but never touches
 * the list. Instead it opens a CouponInvalidDialog when the returned total is positive, and
 * otherwise shows the prop_coupon_invalid_none message. Picking a coupon in the adapter opens
 * StoreActivity and closes this dialog.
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

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.CouponListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.CouponUseAdapter;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class CouponUseDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Activity whose isFinishing state guards show, dismiss and both response callbacks.
     */
    private final Activity mContext;
    private int mPageIndex = 1;
    /**
     * Large enough that one request normally returns every coupon; initRecyclerView sets the same
     * value again.
     */
    private int mPageSize = 9999;
    private CouponUseAdapter mCouponAdapter;

    public CouponUseDialog(Activity context, AnimType type){
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_use, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = PhoneHelper.getInstance().dp2Px(461.0F);
            // Right shows the back arrow and hides the close icon, and Bottom does the reverse, so
            // one dismiss control is visible. A null type leaves both as the layout defines them.
            if (type == AnimType.Right) {
                lp.windowAnimations = R.style.DialogAnimationRight;
                ivBack.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            } else if (type == AnimType.Bottom) {
                lp.windowAnimations = R.style.DialogAnimation;
                ivBack.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            }
            dialogWindow.setAttributes(lp);
        }
        initRecyclerView();
    }

    private void initRecyclerView(){
        setTopTitle(mContext.getString(R.string.prop_used_record_dyj));
        mPageSize = 9999;
        mCouponAdapter = new CouponUseAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
        mRecyclerViewEmpty.setAdapter(mCouponAdapter);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // A coupon pick opens StoreActivity and closes this dialog. The adapter's invalid callback
        // runs getData(true), the invalid-coupon check.
        mCouponAdapter.setOnCouponSelectListener(new CouponSelectListener() {
            @Override
            public void onCouponSelect(CouponDetailBean couponDetail) {
                StoreActivity.startActivity(mContext, 0, null, 4);
                dismiss();
            }

            @Override
            public void onInvalidSelect() {
                getData(true);
            }
        });
        mCouponAdapter.setFooter("");
    }

    private void setTopTitle(String title){
        tvName.setText(title);
    }

    private void setProgress(boolean pb, boolean network, CharSequence progressText){
        mLoadingView.setProgress(pb, network, progressText);
    }

    @OnClick({R.id.iv_back, R.id.ll_name, R.id.iv_close})
    public void onClick(View view){
        // Back and close both dismiss. The name row opens a web page from the cached config's
        // horn_desc only when the cache, config, horn and text all exist.
        switch (view.getId()){
            case R.id.iv_back:
            case R.id.iv_close:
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
        getData(true);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 so the list response replaces the adapter items.
        mPageIndex = 1;
        getData(false);
    }

    @Override
    public void show() {
        if (mContext != null && mContext.isFinishing() == false){
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (mContext != null && mContext.isFinishing() == false && isShowing()){
            super.dismiss();
        }
    }

    /**
     * 数据请求
     */
    private void getData(boolean invalid){
        // With no logged-in user, nothing is requested, so the refresh and loading views keep
        // their current state.
        UserBean user = App.getInstance().getUserBean();
        if (user == null){
            return;
        }
        // Sends the user's authcode as the authorization header, with openid and type as
        // parameters; effect_type is 0 for the invalid check and 1 for the list.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getdiscountcoupon"))
                .addHeader("authorization", String.valueOf(user.community_data.authcode))
                .add("openid", user.openid)
                .add("type", user.type)
                .add("page", String.valueOf(mPageIndex))
                .add("size", String.valueOf(mPageSize))
                .add("effect_type", invalid ? "0" : "1")
                .setTag(getContext())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        // The response may arrive after the activity finishes or after unbind has
                        // cleared the views, so it is handled only while the activity is alive and
                        // mLoadingView is still set.
                        if (mContext != null && mContext.isFinishing() == false && mLoadingView != null){
                            mRefresh.refreshComplete();
                            mLoadingView.setProgress(false, false, "");
                            ResultBean r = Utils.getResultBean(obj);
                            // Only a status of 0 is parsed. Any other status, or no result, leaves
                            // the list unchanged, with the loading view already hidden.
                            if (r != null && r.status == 0){
                                // Parse errors, and a null pager or list reached below, are
                                // printed and swallowed.
                                try {
                                    CouponListBean data = JSON.parseObject(r.data, CouponListBean.class);
                                    if (data != null){
                                        if (invalid){
                                            // Only the total matters here. For example, a total of
                                            // 3 opens CouponInvalidDialog with the Right
                                            // animation, which loads its own pages, while 0 shows
                                            // the no-invalid-coupons message.
                                            if (data.pager.total > 0){
                                                new CouponInvalidDialog.Builder(mContext, CouponInvalidDialog.AnimType.Right).show();
                                            } else {
                                                PhoneHelper.getInstance().show(R.string.prop_coupon_invalid_none);
                                            }
                                        } else {
                                            // Page 1 replaces the adapter items and later pages
                                            // append. The page index rises only for list loads,
                                            // never for the invalid check.
                                            if (mPageIndex == 1){
                                                mCouponAdapter.setList(data.data);
                                            } else {
                                                mCouponAdapter.addMoreList(data.data);
                                            }
                                            mPageIndex++;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        // Shows the network error in the loading view and stops the refresh
                        // spinner, with the same liveness check as the success path; the page
                        // index is unchanged.
                        if (mContext != null && mContext.isFinishing() == false && mLoadingView != null){
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mRefresh.refreshComplete();
                        }
                    }
                });
    }

    public static class Builder{
        private CouponUseDialog dialog;

        public Builder(Activity context){
            dialog = new CouponUseDialog(context, AnimType.Bottom);
        }

        public Builder(Activity context, AnimType type){
            dialog = new CouponUseDialog(context, type);
        }

        /**
         * Shows the dialog, switches on loading, then requests the list. The request is sent even
         * if show was skipped for a finishing activity.
         */
        public Builder show(){
            dialog.show();
            dialog.setProgress(true, false, "");
            dialog.getData(false);
            return this;
        }
    }

    /**
     * Callbacks the coupon adapter fires: one for a chosen coupon and one for its invalid-coupon
     * entry.
     */
    public interface CouponSelectListener{
        void onCouponSelect(CouponDetailBean couponDetail);
        void onInvalidSelect();
    }

    /**
     * Chooses the window animation and whether back or close is visible.
     */
    public enum AnimType{
        Right, Bottom
    }
}
