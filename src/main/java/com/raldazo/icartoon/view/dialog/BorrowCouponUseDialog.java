/*
 * Bottom-anchored dialog that lists the signed-in user's usable borrow coupons and sends the user
 * to a coupon's target when one is picked. Builder.show displays the dialog, turns on the loading
 * view and calls getData(false), whose response fills BorrowCouponUseAdapter; pageIndex is shared
 * between getData and onRefresh. Picking a coupon stores a converted copy in
 * Constants.SAVE_USE_BORROWCOUPON_BEAN before navigating, so the opened screen can read it. The
 * expired-coupon path reuses getData(true), which only reports on expired coupons and leaves the
 * list alone.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.model.BorrowCouponBean;
import com.raldazo.icartoon.model.BorrowCouponListBean;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.BorrowCouponUseAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

/**
 * Serves as its own pull-to-refresh listener, so a pull restarts loading from page 1.
 */
public class BorrowCouponUseDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Host activity, used for navigation, strings and the isFinishing checks that guard show() and
     * the network callbacks.
     */
    private Activity mContext;
    /**
     * One-based page number sent to the server; onRefresh resets it to 1 and each successful
     * usable-coupon response advances it by one.
     */
    private int pageIndex = 1;
    /**
     * Sent as the size parameter, so a single page can hold up to 9999 coupons; initRecyclerView
     * sets the same value again.
     */
    private int pageSize = 9999;
    private BorrowCouponUseAdapter adapter;

    /**
     * Chooses the window animation and which header icon shows: Right shows the back icon, Bottom
     * shows the close icon.
     */
    public enum AnimType{
        Right,Bottom
    }

    /**
     * Views are bound before the window is configured so ivBack and ivClose exist when the
     * animType branch sets their visibility.
     */
    public BorrowCouponUseDialog(Activity context, AnimType animType) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_borrow_coupon_use, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

        // If getWindow returns null, size, animation and icon setup are all skipped and only the
        // list is prepared.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, with a fixed height of 426dp converted to pixels for this device.
            params.height = PhoneHelper.getInstance().dp2Px(426.0F);
            // A null animType matches neither branch, leaving the default animation and the icon
            // visibility from the layout.
            if (animType == AnimType.Right) {
                params.windowAnimations = R.style.DialogAnimationRight;
                ivBack.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            } else if (animType == AnimType.Bottom) {
                params.windowAnimations = R.style.DialogAnimation;
                ivBack.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            }
            window.setAttributes(params);
        }
        initRecyclerView();
    }

    private void initRecyclerView(){
        pageSize = 9999;
        adapter = new BorrowCouponUseAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(mContext));
        recycler.setAdapter(adapter);
        // The loading view doubles as the list's empty view, so setProgress controls what shows
        // while the list is empty.
        recycler.setEmptyView(loadingView);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        // This listener is what the adapter reports coupon picks and the expired-coupon request
        // to.
        adapter.setCouponSelectListener(new CouponSelectListener() {
            @Override
            public void onCouponSelect(BorrowCouponBean bean) {
                // Stored before every branch navigates, so whichever screen opens can find the
                // chosen coupon.
                Constants.SAVE_USE_BORROWCOUPON_BEAN = transform(bean);
                // target_comic 0 opens the shelves page and closes the dialog. A comic with
                // target_chapter 0 opens that comic's detail page, and with both ids set the
                // reader opens at that chapter. Only the first branch dismisses the dialog.
                if (bean.target_comic == 0) {
                    WebJumpHelper.jumpPage(mContext,"shelves");
                    dismiss();
                } else if (bean.target_chapter == 0) {
                    Utils.startDetailActivity(null,mContext, String.valueOf(bean.target_comic), bean.target_name, "other");
                } else {
                    Utils.toRead(String.valueOf(bean.target_comic), String.valueOf(bean.target_chapter), mContext);
                }
            }

            @Override
            public void onInvalidSelect() {
                getData(true);
            }
        });
        adapter.setFooter("");
    }

    /**
     * Fetches one page of coupons. With isInvalid false it asks for usable coupons and updates the
     * list; with true it asks for expired ones and only opens BorrowCouponInvalidDialog or shows a
     * toast. With no signed-in user it returns at once, leaving the loading and refresh indicators
     * as they were.
     */
    private void getData(final boolean isInvalid){
        final UserBean userBean = App.getInstance().getUserBean();

        if (userBean == null) {
            return ;
        }

        // effect_type "0" requests expired coupons, "1" usable ones
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getborrowcoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(pageIndex))
                .add("size", String.valueOf(pageSize))
                .add("effect_type", isInvalid ? "0" : "1")
                .setTag(getContext())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // A response can arrive after the activity finishes or after the views are
                        // unbound (loadingView null); either case drops it.
                        if (mContext != null && !mContext.isFinishing() && loadingView != null) {
                            refresh.refreshComplete();
                            // The loading view is hidden before parsing. A non-zero status leaves the
                            // list as it was, with no message; a parse error shows the error.
                            setProgress(false, false, "");

                            // If getResultBean returns null, nothing past the hidden loading view
                            // happens.
                            ResultBean bean = Utils.getResultBean(response);
                            if (bean != null && bean.status == 0) {
                                try {
                                    BorrowCouponListBean listBean = JSON.parseObject(bean.data, BorrowCouponListBean.class);
                                    if (listBean != null) {
                                        // Expired-coupon check: the list and pageIndex are
                                        // untouched. A total above zero opens the expired list
                                        // sliding in from the right; zero shows a toast.
                                        if (isInvalid) {
                                            if (listBean.pager.total > 0) {
                                                new BorrowCouponInvalidDialog.Builder(mContext, AnimType.Right).show();
                                            } else {
                                                PhoneHelper.getInstance().show(R.string.prop_coupon_invalid_none);
                                            }
                                        } else {
                                            // Page 1 replaces the list and later pages append. For
                                            // example, after onRefresh page 1 is set and pageIndex
                                            // becomes 2.
                                            if (pageIndex == 1) {
                                                adapter.setList(listBean.data);
                                            } else {
                                                adapter.addMoreList(listBean.data);
                                            }
                                            pageIndex++;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse failures end up here, and so does a null pager, which
                                    // throws inside the try; either way the loading view shows the
                                    // network error.
                                    e.printStackTrace();
                                    setProgress(false, true, mContext.getString(R.string.msg_network_error));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int error_code, String strMsg) {
                        // Same guard as onResponse; shows the network error in the loading view
                        // and stops the pull-to-refresh spinner.
                        if (mContext != null && !mContext.isFinishing() && loadingView != null) {
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                            refresh.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Single entry point for loading-view state, also used by Builder.show to start the spinner
     * before the first request.
     */
    private void setProgress(boolean isShow, boolean isEmpty, CharSequence text) {
        loadingView.setProgress(isShow, isEmpty, text);
    }

    @Override
    public void onLoadMore() {
        getData(true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(false);
    }

    @Override
    public void show() {
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (mContext != null && isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Creates the dialog right away; the single-argument constructor uses the Bottom style.
     */
    public static class Builder {

        private BorrowCouponUseDialog dialog;

        public Builder(Activity context) {
            dialog = new BorrowCouponUseDialog(context, AnimType.Bottom);
        }

        public Builder(Activity context, AnimType type) {
            dialog = new BorrowCouponUseDialog(context, type);
        }

        /**
         * Order matters: the dialog is shown, the loading view started, then usable coupons are
         * requested with pageIndex still 1, so the first response replaces the list.
         */
        public Builder show() {
            dialog.show();
            dialog.setProgress(true, false, "");
            dialog.getData(false);
            return this;
        }
    }

    /**
     * Back and close both dismiss. The name row opens the horn_desc page from the cached config
     * and does nothing if the cache, config, horn or text is missing.
     */
    @OnClick({R.id.ll_name, R.id.iv_close, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_close :
                dismiss();
                break;
            case R.id.ll_name:
                ACache mCache = Utils.getUserACache(mContext);
                if (mCache != null) {
                    ConfigBean config = (ConfigBean) mCache.getAsObject("config");
                    if (config != null && config.horn != null && !TextUtils.isEmpty(config.horn.horn_desc)) {
                        WebActivity.startActivity(mContext, view, config.horn.horn_desc);
                    }
                }
                break;
        }
    }

    /**
     * Copies the picked coupon into the ComicBorrowCouponBean kept in Constants; any field not
     * assigned here keeps the new object's default.
     */
    private ComicBorrowCouponBean transform(BorrowCouponBean bean){
        ComicBorrowCouponBean result = new ComicBorrowCouponBean();
        result.id = bean.id;
        result.user_id = bean.user_id;
        result.source_type = bean.source_type;
        result.type = bean.type;
        result.status = bean.status;
        result.target_comic = bean.target_comic;
        result.target_chapter = bean.target_chapter;
        result.target_subname = bean.target_subname;
        result.get_num = bean.get_num;
        result.remain_num = bean.remain_num;
        result.target_days = bean.target_days;
        result.created_time = bean.created_time;
        result.overdue_time = bean.overdue_time;
        return result;
    }

    /**
     * Handed to the adapter: onCouponSelect routes to the coupon's target, and onInvalidSelect
     * starts the expired-coupon lookup.
     */
    public interface CouponSelectListener{
        void onCouponSelect(BorrowCouponBean bean);
        void onInvalidSelect();
    }
}
