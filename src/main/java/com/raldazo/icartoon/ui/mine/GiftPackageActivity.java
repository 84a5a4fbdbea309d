/*
 * Shows a gift-package detail screen, totals the price after any coupon, and runs the
 * buy-or-recharge flow. initData picks the package type, then getAllData fetches the package list
 * and the coupon list at the same time and waits until both have answered. runResultOnThread
 * parses them on a worker thread, and onFutureDone fills the adapter on the UI thread. Each change
 * of package or coupon, and some EventBus events, runs closeAnAccount again, which rewrites the
 * price bar and the buy button. The button's text later decides what goBuy does, so closeAnAccount
 * must run before any click.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.CouponListBean;
import com.raldazo.icartoon.model.GiftPackageBean;
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.GiftPackageDetailAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MyExperienceBottleDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyConfirmDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyPropSuccessDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 礼包详情
 */
public class GiftPackageActivity extends SwipeBackActivity implements FutureListener<Boolean>, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.can_refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.rv_data_container)
    ProgressLoadingView mLoadingView;

    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.ll_price_bottom)
    LinearLayout llPriceBottom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Adapter that owns the chosen package and coupon; closeAnAccount reads both back from it
     * instead of keeping its own copy.
     */
    private GiftPackageDetailAdapter mGiftPackageDetailAdapter;
    private StoreLogicCenter storeLogicCenter;
    /**
     * Written by the worker thread in runResultOnThread and read on the UI thread in onFutureDone.
     * If a parse fails or the status is not 0, the old list is kept.
     */
    private List<GiftPackageBean> giftPackageBeanList;//礼包列表
    /**
     * Set from the coupon response, and replaced whole when a bottle purchase in
     * showBuyPropDYJDialog returns a new list. removeUsedCoupon removes items from it directly.
     */
    private List<CouponDetailBean> couponDetailBeanList;//代金券
    /**
     * Non-null only when the screen was opened with a bean. When it is null, the header is built
     * from the selected package instead.
     */
    private GiftPackageKindBean mGiftPackageKindBean;
    private GiftPackageBean mSelectGiftPackage;
    private CouponDetailBean mSelectCoupon;
    private String gift_pack_type;
    /**
     * Package id to preselect. It is read only when "intent_type" is also present, so the
     * bean-based start never preselects.
     */
    private String gift_pack_id;
    private StoreBuyConfirmDialog confirmDialog;
    /**
     * Set only in goBuy's recharge branch, so the confirm dialog appears once, on the first
     * settlement after the user returns from recharging.
     */
    private boolean isShowConfirm = false;

    /**
     * On the platform that PlatformBean.isMht() reports, opening is handed to Utils; otherwise the
     * whole bean is passed as a serializable extra, which initView reads back.
     */
    public static void startActivity(Context context, GiftPackageKindBean mBean) {
        if (PlatformBean.isMht()){
            Utils.startGiftPackageActivity(context,mBean);
        }else {
            Intent intent = new Intent(context, GiftPackageActivity.class);
            intent.putExtra("intent_bean", mBean);
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * Starts from a type and an optional id instead of a bean; initData reads the two extras under
     * the same keys.
     */
    public static void startActivity(Context context, String gift_pack_type, String gift_pack_id) {
        if (PlatformBean.isMht()){
            Utils.startGiftPackageActivity(context,gift_pack_type,gift_pack_id);
        }else {
            Intent intent = new Intent(context, GiftPackageActivity.class);
            intent.putExtra("intent_type", gift_pack_type);
            intent.putExtra("intent_other", gift_pack_id);
            Utils.startActivity(null, context, intent);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gift_package);
        ButterKnife.bind(this);

        // The tool bar is pushed below the status bar and given a fixed height when
        // Utils.isMaxLOLLIPOP() holds. This keeps the transparent bar clear of the status icons.
        if (Utils.isMaxLOLLIPOP()) {
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) toolBar.getLayoutParams();
            mLayoutParams.topMargin = getStatusBarHeight();
            mLayoutParams.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            toolBar.setLayoutParams(mLayoutParams);
        }
        toolBar.setBackgroundResource(R.color.colorTransparent);
        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
        // The bean is read here, before initData runs, so that initData can choose between the
        // bean path and the extras path.
        if (getIntent().hasExtra("intent_bean")) {
            mGiftPackageKindBean = (GiftPackageKindBean) getIntent().getSerializableExtra("intent_bean");
        }
        // OR-ing in the strike-through flag keeps the text view's other paint flags as they are.
        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中线
        storeLogicCenter = new StoreLogicCenter(context);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        // While the adapter has no items, the loading view acts as the list's empty view, so
        // progress and error states show in place of the list.
        mRecyclerView.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mGiftPackageDetailAdapter = new GiftPackageDetailAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mGiftPackageDetailAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows progress first and waits 500 ms before reloading, so the spinner is visible
        // even when the request fails at once.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllData(true);
                    }
                }, 500);
            }
        });
        mLoadingView.setOnClickListener(null);
        // Each change of package resets the default coupon for the new package before settling,
        // because a coupon picked for the old package may not fit the new one.
        mGiftPackageDetailAdapter.setOnPackageChangeListener(new GiftPackageDetailAdapter.OnPackageChangeListener() {
            @Override
            public void onPackageChange(GiftPackageBean bean) {
                mGiftPackageDetailAdapter.getDefaltSelectCoupon(couponDetailBeanList);//重新计算优惠券
                closeAnAccount();

                // With no bean from the caller, the header mirrors the selected package. Its name,
                // description, discount flag and five image fields are copied into a new kind
                // bean.
                if (mGiftPackageKindBean == null && bean != null) {
                    GiftPackageKindBean headerPackageType = new GiftPackageKindBean();
                    headerPackageType.gift_pack_type_description = bean.description;
                    headerPackageType.gift_pack_type_name = bean.name;
                    headerPackageType.allow_discount = bean.allow_discount;
                    if (bean.image != null) {
                        GiftPackageKindBean.GiftPackTypeImageBean giftPackTypeImageBean = new GiftPackageKindBean.GiftPackTypeImageBean();
                        giftPackTypeImageBean.img_bg = bean.image.img_bg;
                        giftPackTypeImageBean.img_off = bean.image.img_off;
                        giftPackTypeImageBean.img_eff = bean.image.img_eff;
                        giftPackTypeImageBean.img_on = bean.image.img_on;
                        giftPackTypeImageBean.img_icon = bean.image.img_icon;
                        headerPackageType.gift_pack_type_image = giftPackTypeImageBean;
                    }
                    mGiftPackageDetailAdapter.setHeader(headerPackageType);//重新绘制header
                }
            }
        });


        mGiftPackageDetailAdapter.setOnClickNeedBuyDYJListener(new GiftPackageDetailAdapter.OnClickNeedBuyDYJListener() {
            @Override
            public void OnClickNeedBuyDYJ(MyExperienceBottleDialog dialog) {
                showBuyPropDYJDialog(dialog);
            }

            @Override
            public void onCouponSelect(CouponDetailBean bean) {
                closeAnAccount();
            }
        });
    }

    @OnClick({R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy://购买
                // If Utils.verifyYoungModePay returns true, the purchase stops here.
                if (Utils.verifyYoungModePay(context)) return;
                goBuy();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both branches end in getData. They differ only in where gift_pack_type comes from: the
        // extras, or the bean's numeric type converted to a string.
        if (mGiftPackageKindBean == null) {
            if (getIntent().hasExtra("intent_type")) {
                gift_pack_type = getIntent().getStringExtra("intent_type");
                if (getIntent().hasExtra("intent_other")) {
                    gift_pack_id = getIntent().getStringExtra("intent_other");
                }
            }
            getData();
        } else {
            gift_pack_type = String.valueOf(mGiftPackageKindBean.gift_pack_type);
            getData();
        }
    }

    private void getData() {
        // Shows full-screen progress before loading. A pull-to-refresh calls getAllData directly
        // and skips this.
        mLoadingView.setProgress(true, false, "");
        getAllData(true);
    }

    @Override
    public void onRefresh() {
        getAllData(true);
    }

    /**
     * 并发请求
     */
    public void getAllData(boolean withShowDialog) {
        // merge subscribes to both sources, so the two requests run in parallel, and the replies
        // can arrive in either order. Each call builds a new observer, so the counter and the
        // saved strings start fresh every time.
        Observable.merge(getObservableGiftPackageData(), getObservableCouponData())
                .subscribe(new Observer<Bundle>() {
                    private String propListStr;
                    private String couponListStr;
                    // Counts the replies. Each source sends exactly one bundle, from success or
                    // from failure, so 2 means both have answered.
                    private int count = 0;
                    private int type = 0;
                    private int code = 0;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bundle bundle) {
                        // Replies that arrive after the activity is finishing are dropped. They
                        // are not counted either, so onDataComplete never runs for them.
                        if (context == null || context.isFinishing()) return;

                        count++;
                        String url = bundle.getString("url");
                        String result = bundle.getString("result");
                        // Only failure bundles carry "type". It therefore stays 0 unless a request
                        // failed, and when both fail, the failure that arrives last wins.
                        if (bundle.containsKey("type"))
                            type = bundle.getInt("type");
                        if (bundle.containsKey("code"))
                            code = bundle.getInt("code");
                        try {
                            // The "url" key says which request this reply belongs to. A failure
                            // bundle sets the string to null through the same key.
                            if (!TextUtils.isEmpty(url)) {
                                switch (url) {
                                    case "shop_getgiftpackdetail":
                                        propListStr = result;
                                        break;
                                    case "shop_getdiscountcoupon":
                                        couponListStr = result;
                                        break;
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (count == 2) {
                            onDataComplete(withShowDialog, propListStr, couponListStr, type, code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * type 0 means both requests succeeded. Any other value, even when only one request failed,
     * goes to setDataFail. A single failure therefore hides both lists behind the error view.
     */
    public void onDataComplete(boolean withShowDialog, String propListStr, String couponListStr, int type, int code) {
        try {
            switch (type) {
                case 0://成功
                    runResultOnThread(propListStr, couponListStr);
                    break;
                // Case 2 has no break. After the optional network toast, it also runs setDataFail
                // through the default case.
                case 2: {
                    if (withShowDialog) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
                default:
                    setDataFail();
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON is parsed on the ThreadPool. The result is sent back to this activity's
     * onFutureDone, because the activity is passed in as the FutureListener.
     */
    private void runResultOnThread(String propListStr, String couponListStr) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                try {
                    //礼包
                    ResultBean propListResultBean = Utils.getResultBean(propListStr);
                    if (null != propListResultBean &&
                            propListResultBean.status == 0) {
                        // A status other than 0, or a null bean, leaves giftPackageBeanList as it
                        // was, so a later refresh can keep showing older data.
                        giftPackageBeanList = JSONArray.parseArray(propListResultBean.data, GiftPackageBean.class);
                    }

                    //代金券
                    ResultBean couponListResultBean = Utils.getResultBean(couponListStr);
                    if (null != couponListResultBean &&
                            couponListResultBean.status == 0) {
                        CouponListBean couponListBean = JSON.parseObject(couponListResultBean.data, CouponListBean.class);
                        if (couponListBean != null) {
                            couponDetailBeanList = couponListBean.data;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Always returns true. onFutureDone ignores the value and works from the fields
                // that were just set.
                return true;
            }
        }, this);
    }

    @Override
    public void onFutureDone(Boolean result) {
        // Runs after parsing. It first stops the refresh animation and clears progress, whether or
        // not any data arrived.
        if (context == null || context.isFinishing()) return;

        mRefresh.refreshComplete();
        mCanRefreshHeader.putRefreshTime();
        mLoadingView.setProgress(false, false, "");

        GiftPackageBean defaltSelectPackageBean = null;
        //按指定id查找礼包，未找到时保留最后一个
        if (!TextUtils.isEmpty(gift_pack_id) && giftPackageBeanList != null && !giftPackageBeanList.isEmpty()) {
            for (int i = 0; i < giftPackageBeanList.size(); i++) {
                defaltSelectPackageBean = giftPackageBeanList.get(i);
                if (gift_pack_id.equals(String.valueOf(defaltSelectPackageBean.id))) {
                    mGiftPackageDetailAdapter.selectPosition = i;//需要修改默认被选中的项目
                    break;
                }
            }
        }

        mGiftPackageDetailAdapter.setListBeans(giftPackageBeanList);

        // A bean from the caller takes priority for the header. Otherwise the header is copied
        // from the package found above, but only when an id was given and the list is not empty.
        if (mGiftPackageKindBean != null) {
            mGiftPackageDetailAdapter.setHeader(mGiftPackageKindBean);
        } else if (defaltSelectPackageBean != null) {
            GiftPackageKindBean headerPackageType = new GiftPackageKindBean();
            headerPackageType.gift_pack_type_description = defaltSelectPackageBean.description;
            headerPackageType.gift_pack_type_name = defaltSelectPackageBean.name;
            headerPackageType.allow_discount = defaltSelectPackageBean.allow_discount;
            if (defaltSelectPackageBean.image != null) {
                GiftPackageKindBean.GiftPackTypeImageBean giftPackTypeImageBean = new GiftPackageKindBean.GiftPackTypeImageBean();
                giftPackTypeImageBean.img_bg = defaltSelectPackageBean.image.img_bg;
                giftPackTypeImageBean.img_off = defaltSelectPackageBean.image.img_off;
                giftPackTypeImageBean.img_eff = defaltSelectPackageBean.image.img_eff;
                giftPackTypeImageBean.img_on = defaltSelectPackageBean.image.img_on;
                giftPackTypeImageBean.img_icon = defaltSelectPackageBean.image.img_icon;
                headerPackageType.gift_pack_type_image = giftPackTypeImageBean;
            }
            mGiftPackageDetailAdapter.setHeader(headerPackageType);
        }
        mGiftPackageDetailAdapter.setFooter(couponDetailBeanList);
        mGiftPackageDetailAdapter.notifyDataSetChanged();

        // The default coupon is picked after the footer has the new coupon list, and only then are
        // the totals computed from the adapter's selection.
        mGiftPackageDetailAdapter.getDefaltSelectCoupon(couponDetailBeanList);//重新计算优惠券
        closeAnAccount();
    }

    /*结算*/
    private void closeAnAccount() {
        // Both selections come from the adapter, so they must be in place before this runs. The
        // fields set here are also used later by goBuy, doExchangePackage and the analytics.
        mSelectGiftPackage = mGiftPackageDetailAdapter.getSelectPackage();
        mSelectCoupon = mGiftPackageDetailAdapter.getSelectCoupon();

        double old_price = mSelectGiftPackage.old_price;
        double total_price = mSelectGiftPackage.total_price;
        // The saving is the package discount plus the coupon value. Example: old 30, total 25 and
        // coupon "3" give 5 + 3 = 8 saved and 25 - 3 = 22 payable.
        double amount = mSelectGiftPackage.old_price - mSelectGiftPackage.total_price;
        double coupon_amount = 0.0d;
        if (null != mSelectCoupon) {
            coupon_amount = parseDouble(mSelectCoupon.discount_number);
        }
        amount = amount + coupon_amount;

        DecimalFormat df = new DecimalFormat("0.0");
        // A value with no fraction uses "#", so it shows as "30" and not "30.0". The format is
        // never switched back, so once one value turns it to "#", every later value in this method
        // uses it too.
        if ((old_price % 1) == 0d) df = new DecimalFormat("#");
        tvPriceOld.setText(context.getString(R.string.gift_package_price, df.format(old_price)));
        if ((amount % 1) == 0d) df = new DecimalFormat("#");
        // With no saving at all, the whole strike-through row is hidden instead of showing a zero
        // saving.
        if (amount == 0.0d) {
            tvPriceSave.setText("");
            llPriceBottom.setVisibility(View.GONE);
        } else {
            llPriceBottom.setVisibility(View.VISIBLE);
            tvPriceSave.setText(context.getString(R.string.gift_package_save_price, df.format(amount)));
        }
        double p = total_price - coupon_amount;
        // A coupon worth more than the price would give a negative total, so the total is floored
        // at 0. Example: total 2 with coupon 5 gives 0.
        p = p < 0 ? 0 : p;
        if ((p % 1) == 0d) df = new DecimalFormat("#");
        tvPrice.setText(context.getString(R.string.gift_package_price, df.format(p)));
        tvCount.setText(mSelectGiftPackage.name);

        UserBean userBean = App.getInstance().getUserBean();
        // Without a user, the button text is left as it was and no confirm dialog is shown.
        if (userBean == null) return;

        // The button's text carries the state that goBuy checks: buy when the balance covers p,
        // recharge otherwise. parseDouble treats an empty balance as 0.
        if (parseDouble(userBean.ecy_coin) < p) {
            tvBuy.setText(R.string.store_recharge_now);
        } else {
            tvBuy.setText(R.string.buy_now);
        }
        showConfigDialog(p);//兑换前先弹出窗口
    }

    //获取礼包数据
    public Observable<Bundle> getObservableGiftPackageData() {
        // The request starts only when merge subscribes. The emitter is never completed, so the
        // observer reacts to onNext alone.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                storeLogicCenter.getGiftPackDetailNotParse(gift_pack_type, new StoreCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onResult(emitter, data.toString(), "shop_getgiftpackdetail");
                    }

                    @Override
                    public void onFailed(int type) {
                        // A failure sends the failure type and code 0 with a null result. This is
                        // the four-argument onResult, whose arguments come in a different order
                        // from the success overload.
                        onResult(emitter, "shop_getgiftpackdetail", type, 0);
                    }
                });
            }
        });
    }

    public Observable<Bundle> getObservableCouponData() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                // Asks for coupons with the arguments 1, 9999 and 1. The reply goes through
                // onResult under its own key, so getAllData can tell the two replies apart.
                storeLogicCenter.getDiscountCouponNotParse(1, 9999, 1, new StoreCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onResult(emitter, data.toString(), "shop_getdiscountcoupon");
                    }

                    @Override
                    public void onFailed(int type) {
                        onResult(emitter, "shop_getdiscountcoupon", type, 0);
                    }
                });
            }
        });
    }

    private void setDataFail() {
        if (context == null || context.isFinishing()) return;
        // Ends the pull-to-refresh and switches the loading view to its error state with the
        // network message. This view is also the list's empty view.
        if (null != mLoadingView) {
            mRefresh.refreshComplete();
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
        }
    }

    /**
     * The success overload takes the result before the url. Mixing the two overloads up would swap
     * the "url" and "result" keys.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String result, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", result);
        emitter.onNext(bundle);
    }

    private void onResult(ObservableEmitter<Bundle> emitter, String url, int type, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", null);
        bundle.putInt("type", type);
        bundle.putInt("code", code);
        emitter.onNext(bundle);
    }

    /**
     * Returns null both for null or empty input and when parsing throws, so callers see one null
     * case for all of these. Fastjson's InitStringFieldAsEmpty sets missing string fields to ""
     * and not null.
     */
    public static ResultBean getResultBean(Object obj) {
        ResultBean resultBean = null;
        try {
            if (null == obj || TextUtils.isEmpty(obj.toString()))
                return null;
            resultBean = JSON.parseObject(obj.toString(), ResultBean.class, Feature.InitStringFieldAsEmpty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * Empty or null gives 0. Text that is not a number throws NumberFormatException from
     * Double.parseDouble, and nothing here catches it.
     */
    private double parseDouble(String num) {
        if (TextUtils.isEmpty(num)) return 0.0d;
        return Double.parseDouble(num);
    }

    private void goBuy() {
        // The branch depends on the text that closeAnAccount last wrote. Changing either string
        // resource, or the way the button is labelled, changes this flow.
        if (tvBuy.getText().equals(context.getString(R.string.buy_now))) {
            showNoCancelDialog(true, context.getString(R.string.gift_package_exchange_ing));
            // Sends coupon id 0 when no coupon is selected. onCanBus ignores 0, so no coupon is
            // removed afterwards.
            doExchangePackage(mSelectCoupon != null ? mSelectCoupon.id : 0);
            UMengHelper.getInstance().onEventStoreClick("\u7acb\u5373\u5151\u6362", tvBuy);
        } else {
            UserBean userBean = App.getInstance().getUserBean();
            // A missing user, or a user whose type is "device", must log in before recharging.
            if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                LoginAccountActivity.startActivity(context);
            } else {
                // Arms the confirm dialog. When the recharge screen posts its action back,
                // onCanBus runs closeAnAccount, and that opens the dialog if the balance is now
                // high enough.
                isShowConfirm = true;
                CiyuanRechargeActivity.startActivity(context, "ACTION_STORE_CY_CHANGE");
                UMengHelper.getInstance().onEventStoreClick("\u53bb\u5145\u503c\u6b21\u5143", tvBuy);
            }
        }
    }

    private void doExchangePackage(int couponId) {
        storeLogicCenter.doExchangePackage(couponId, mSelectGiftPackage, new StoreCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success, the EventBus posts reach this activity too. The coupon-change event
                // comes back through onCanBus to removeUsedCoupon, which settles again with the
                // coupon gone.
                closeNoCancelDialog();

                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (mSelectGiftPackage != null) {
                    new StoreBuyPropSuccessDialog.Builder(context).setList(mSelectGiftPackage.list).show();
                }
                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                Intent intent = new Intent("ACTION_STORE_COUPON_CHANGE");
                intent.putExtra("intent_id", couponId);
                EventBus.getDefault().post(intent);

                //任务
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_CONSUME, mSelectGiftPackage.total_price);

                //统计
                umengPaySuccess();
            }

            @Override
            public void onFailed(int type) {
                closeNoCancelDialog();
                // Failure type 10000 closes the progress dialog without the failure toast. Every
                // other type shows it.
                if (type != 10000) {
                    PhoneHelper.getInstance().show(R.string.store_buy_fail);
                }
            }
        });
    }

    /**
     * Removes only the first coupon with this id. It then clears the adapter's coupon selection,
     * rebinds the footer and settles again, so the totals no longer count the used coupon.
     */
    private void removeUsedCoupon(int couponId) {
        if (couponDetailBeanList == null || couponDetailBeanList.isEmpty()) return;
        for (int i = 0; i < couponDetailBeanList.size(); i++) {
            CouponDetailBean couponBean = couponDetailBeanList.get(i);
            if (couponBean.id == couponId) {
                couponDetailBeanList.remove(i);
                break;
            }
        }

        mGiftPackageDetailAdapter.reSetCoupon();
        mGiftPackageDetailAdapter.setFooter(couponDetailBeanList);
        mGiftPackageDetailAdapter.notifyDataSetChanged();

        closeAnAccount();//重新结算
    }


    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Fills the package id and name into the inherited bean, but only when that bean exists
        // and a package has been selected. The super call then returns it.
        if(umengCommonPvBean != null) {
            if (mGiftPackageKindBean == null && getIntent().hasExtra("intent_bean")) {
                mGiftPackageKindBean = (GiftPackageKindBean) getIntent().getSerializableExtra("intent_bean");
            }
            if(mSelectGiftPackage != null) {
                umengCommonPvBean.giftpack_id = String.valueOf(mSelectGiftPackage.id);
                umengCommonPvBean.giftpack_name = mSelectGiftPackage.name;
            }
        }
        return super.getUmengCommonPvBean();
    }


    /**
     * Reports the package's total_price as the paid amount, not the coupon-reduced price. Any
     * error is caught, so analytics can never break the purchase callback.
     */
    private void umengPaySuccess(){
        try {
            if (mSelectGiftPackage != null) {
                UmengCommonPvBean bean = new UmengCommonPvBean();
                bean.giftpack_id = String.valueOf(mSelectGiftPackage.id);
                bean.giftpack_name = mSelectGiftPackage.name;
                UMengHelper.getInstance().onEventPaySuccess(String.valueOf(mSelectGiftPackage.total_price),bean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     *  专属超值瓶购买
     * @param mExperienceBottleDialog
     */
    private void showBuyPropDYJDialog(MyExperienceBottleDialog mExperienceBottleDialog) {
        // Fetches the pay list with arguments 20 and 2. It then builds a separate
        // StoreLogicCenter, which shadows the field, for the bottle dialog.
        IntelligentPaySystemHelper.getInstance().getIntelligentPayList(20, 2, new FutureListener<List<IntelligentPayBean>>() {
            @Override
            public void onFutureDone(List<IntelligentPayBean> mIntelligentPayBeanList) {
                StoreLogicCenter storeLogicCenter = new StoreLogicCenter(context);
                storeLogicCenter.showBuyPropDYJDialog(mExperienceBottleDialog,mIntelligentPayBeanList);
                storeLogicCenter.setCallback(new StoreCallback<List<CouponDetailBean>>() {
                    // A successful bottle purchase returns a new coupon list. That list replaces
                    // the field and the footer, but the totals are not settled again here.
                    @Override
                    public void onSuccess(List<CouponDetailBean> couponDetailBeanList) {
                        GiftPackageActivity.this.couponDetailBeanList = couponDetailBeanList;
                        mGiftPackageDetailAdapter.setFooter(GiftPackageActivity.this.couponDetailBeanList);
                        mGiftPackageDetailAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Known actions are turned into small codes first, and any other action stays -1, which
        // matches no case and is ignored. The recharge and recharge-dialog actions both settle
        // again. Login and auto-register reload quietly, with no network toast.
        int publicType = -1;
        String action = intent.getAction();
        switch (action) {
            case "ACTION_STORE_COUPON_CHANGE":
                publicType = 0;
                break;
            case "ACTION_STORE_CY_CHANGE":
                publicType = 1;
                break;
            case "ACTION_LOGIN":
                publicType = 2;
                break;
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                publicType = 3;
                break;
            case "RECHARGE_SHOW_DIALOG":
                publicType = 4;
                break;
        }
        switch (publicType) {
            case 0:
                int intentID = intent.getIntExtra("intent_id", 0);
                // Id 0 is skipped. That is the value a purchase without a coupon sends, and also
                // the default when the extra is missing.
                if(intentID != 0) removeUsedCoupon(intentID);
                break;
            case 1:
                closeAnAccount();
                break;
            case 2:
            case 3:
                getAllData(false);
                break;
            case 4:
                closeAnAccount();
                break;
        }
    }

    private void showConfigDialog(double price) {
        // Runs only after a recharge set isShowConfirm. The flag is cleared before the balance
        // check, so a balance that is still too low uses up the one chance without showing a
        // dialog.
        if(mSelectGiftPackage==null || !isShowConfirm) return;

        DecimalFormat df = new DecimalFormat("0.0");
        if ((price % 1) == 0d) df = new DecimalFormat("#");

        isShowConfirm = false;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || parseDouble(userBean.ecy_coin) < price) return;

        String propDes = mSelectGiftPackage.name;
        // Keeps a reference so that a successful exchange can dismiss this dialog. Confirming
        // calls goBuy again, which should now take the buy branch, because closeAnAccount has set
        // the button text to match the balance.
        confirmDialog = new StoreBuyConfirmDialog(context, propDes, df.format(price));//展示窗口

        confirmDialog.setOnConfirmListener(new StoreBuyConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                goBuy();
            }
        });
        if(mSelectCoupon != null){
            confirmDialog.setCoupon(mSelectCoupon.discount_number);
        }
        confirmDialog.show();
    }

}
