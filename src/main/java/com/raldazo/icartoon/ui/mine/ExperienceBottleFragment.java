/*
 * Shows the store's prop list as rows in a recycler view and opens purchase dialogs for the chosen
 * prop. On load, the goods list is fetched first; then one detail request per prop (main type 1008
 * excluded) and one coupon request run merged together. Once every response has arrived, they are
 * parsed on a thread pool, and the fragment, acting as its own FutureListener, fills the adapter
 * in onFutureDone. The propType argument can then open a dialog at once. Purchases go through
 * StoreLogicCenter, and EventBus intents keep coupons, intelligent-pay entries and remaining
 * free-card counts in step.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.CouponListBean;
import com.raldazo.icartoon.model.MyCardUpgradeBean;
import com.raldazo.icartoon.model.PropBean;
import com.raldazo.icartoon.model.PropDetailBean;
import com.raldazo.icartoon.model.PurchaseGoodsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.ExperienceBottleAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.LoanCordDialog;
import com.raldazo.icartoon.view.dialog.MyCardUpgradeDialog;
import com.raldazo.icartoon.view.dialog.MyExperienceBottleDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyConfirmDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the FutureListener for the background parsing job and as the adapter's click listener,
 * so both data completion and row clicks arrive as callbacks on this instance.
 */
public class ExperienceBottleFragment extends BaseFragment implements FutureListener<Boolean>, ExperienceBottleAdapter.OnClickBottleListener {

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    private ExperienceBottleAdapter mBottleAdapter;
    /**
     * Read from the arguments in initView; it stays 0 when no argument is given, and then
     * initShowDialog opens nothing.
     */
    private int propType;
    /**
     * The last general prop dialog built; a purchase success dismisses it and RECHARGE_SHOW_DIALOG
     * reopens its confirm step, so it must outlive the click that created it.
     */
    private MyExperienceBottleDialog.Builder builder;
    /**
     * The last loan-card (1022) dialog built, kept only so a successful purchase can dismiss it.
     */
    private LoanCordDialog.Builder loanBuilder;
    /**
     * Coupons shared by every dialog. getDataAll resets it, the parsing job fills it, and event
     * handlers or the DYJ purchase callback replace or trim it, so dialogs built later see the
     * latest value.
     */
    private List<CouponDetailBean> couponDetailBeanList;
    /**
     * Set when the user taps recharge inside a prop dialog; a later RECHARGE_SHOW_DIALOG event
     * uses it once to show the confirm step, and hiding the fragment clears it.
     */
    private boolean isShowConfirm = false;
    /**
     * The full goods list from the server, main type 1008 included, unlike the filtered list used
     * for detail requests; onFutureDone lays it out in rows.
     */
    private List<PropBean> propBeanList;
    private StoreLogicCenter storeLogicCenter;


    /**
     * Passes the prop type through the arguments Bundle under "propType", so the value is restored
     * with the fragment and read back in initView.
     */
    public static ExperienceBottleFragment newInstance(int type) {

        ExperienceBottleFragment fragment = new ExperienceBottleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("propType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_experience_bottle);
        // The empty view is the loading view, so while the adapter has no rows the user sees
        // progress, or the retry state after a failure.
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mBottleAdapter = new ExperienceBottleAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mBottleAdapter);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("propType")) {

            // The default of 0 only matters if the key holds no int; any value other than 1005,
            // 1007, 1008 or 1022 opens no dialog.
            propType = bundle.getInt("propType", 0);
        }
        storeLogicCenter = new StoreLogicCenter(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // Retry reloads both the goods and the intelligent-pay data after a 500 ms delay, with the
        // progress indicator shown again first.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getShopGoods();
                        getIntelligentPayData();
                    }
                }, 500);

            }
        });
        mBottleAdapter.setOnClickBottleListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Starts the goods and intelligent-pay loads in parallel; they complete independently, and
        // the adapter merges the pay entries whenever they arrive.
        mLoadingView.setProgress(true, false, "");
        getShopGoods();
        getIntelligentPayData();
    }

    /**
     * Copies leftDay and amount into an upgrade bean (main type 1008) from the first
     * intelligent-pay entry whose source_type is also 1008, so the upgrade dialog can show them;
     * for other types, or an empty list, the bean is left unchanged.
     */
    private void updateUpgradeIntelligentPay(PropBean bean) {
        List<IntelligentPayBean> list = mBottleAdapter.getIntelligentPayBeanList();
        if (bean.main_type == 1008 && !Utils.isEmpty(list)) {
            for (IntelligentPayBean intelligentPayBean : list) {

                if (intelligentPayBean.source_type == 1008) {
                    bean.leftDay = intelligentPayBean.left_day;
                    bean.amount = intelligentPayBean.amount;
                    break;
                }

            }

        }
    }

    @Override
    public void onClickFollow(PropBean bean) {
        updateUpgradeIntelligentPay(bean);
        // Stored before any early return so showBuyPropDYJDialog can reopen the same prop's dialog
        // once coupons are refreshed.
        propBean = bean;
        if (bean.main_type == 1008) {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null) {
                return;
            }
            // Upgrade eligibility: supreme or black free cards show one toast and block; platinum
            // with under 5 days left blocks; gold without platinum and under 5 days blocks; no
            // card at all blocks. E.g. platinum with 3 days left gives card_desc_days_toast and no
            // request, while gold alone with 10 days passes and fetches details.
            boolean isShow = true;
            if (userBean.is_card_supreme_free == 1 || userBean.is_card_black_free == 1) {
                PhoneHelper.getInstance().show(R.string.card_desc_zhizun_toast);
                isShow = false;
            } else if (userBean.is_card_platinum_free == 1 && userBean.card_platinum_free_days < 5) {
                PhoneHelper.getInstance().show(R.string.card_desc_days_toast);
                isShow = false;
            } else if (userBean.is_card_platinum_free == 0 && userBean.is_card_gold_free == 1 && userBean.card_gold_free_days < 5) {
                PhoneHelper.getInstance().show(R.string.card_desc_days_toast);
                isShow = false;
            }
            if (userBean.is_card_supreme_free == 0 && userBean.is_card_black_free == 0 && userBean.is_card_platinum_free == 0 && userBean.is_card_gold_free == 0) {
                PhoneHelper.getInstance().show(R.string.card_desc_no_toast);
                isShow = false;
            }

            if (isShow) {
                // The upgrade detail is fetched here on demand, not taken from propDetailMap,
                // because 1008 is filtered out of the batched detail requests.
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getshopgoodsdetail"))
                        .addHeader("authorization", userBean.community_data.authcode)
                        .add("type", userBean.type)
                        .add("openid", userBean.openid)
                        .add("main_type", String.valueOf(bean.main_type))
                        .setTag(context)
                        .setCacheType(0)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                ResultBean resultBean = Utils.getResultBean(response);
                                if (resultBean != null && resultBean.status == 0) {
                                    // Only the first upgrade entry is shown; an empty list, a
                                    // non-zero status or an unparsable response all fall through
                                    // to the network-error toast.
                                    List<MyCardUpgradeBean> list = JSON.parseArray(resultBean.data, MyCardUpgradeBean.class);
                                    if (Utils.isNotEmpty(list)) {
                                        new MyCardUpgradeDialog.Builder(context, list.get(0), bean.leftDay, bean.amount)
                                                .setCouponDetailBeanList(couponDetailBeanList)
                                                .setOnClickNeedBuyDYJListener(new MyCardUpgradeDialog.OnClickNeedBuyDYJListener() {
                                                    @Override
                                                    public void OnClickNeedBuyDYJ(MyCardUpgradeDialog dialog) {
                                                        showBuyPropDYJDialog(dialog);
                                                    }
                                                })
                                                .show();
                                        return;
                                    }
                                }
                                PhoneHelper.getInstance().show(R.string.msg_network_error);

                            }

                            @Override
                            public void onFailure(int errorType, int errorCode, String msg) {
                                super.onFailure(errorType, errorCode, msg);
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                        });
            }
        } else if (bean.main_type == 1022) {

            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null) {
                return;
            }

            // The loan-card dialog is built fresh each time, with details keyed by 1022 in
            // propDetailMap; that entry is null if its detail request failed or returned nothing.
            loanBuilder = new LoanCordDialog.Builder(context, userBean.isHasFreeReadCard());
            loanBuilder.setCouponDetailBeanList(couponDetailBeanList)
                    .setPropDetailBeanList(propDetailMap.get(bean.main_type))
                    .setOnClickBuyLoanListener(new LoanCordDialog.OnClickBuyLoanListener() {
                        @Override
                        public void onClickBuyLoan(PropDetailBean propDetailBean, int buyNum, int payType, double money, int couponId) {

                            // Buying passes exchange type 0 with the chosen price and coupon,
                            // while exchanging (below) passes type 1 with zero money and no
                            // coupon; buyExperienceBottle uses type 1 to refresh remainCount from
                            // the response.
                            buyExperienceBottle(null, propDetailBean, buyNum, payType, money, couponId, propBean.main_type, 0, 0);
                        }
                    })
                    .setClickExchangeLoanListener(new LoanCordDialog.OnClickExchangeLoanListener() {
                        @Override
                        public void onClickExchangeLoan(PropDetailBean propDetailBean, int buyNum, int payType) {

                            buyExperienceBottle(null, propDetailBean, buyNum, payType, 0, 0, propBean.main_type, 0, 1);
                        }
                    })
                    .setOnClickNeedBuyDYJListener(new LoanCordDialog.OnClickNeedBuyDYJListener() {
                        @Override
                        public void OnClickNeedBuyDYJ(LoanCordDialog loanCordDialog) {
                            showBuyPropDYJDialog(loanCordDialog);
                        }
                    })
            ;
            loanBuilder.show();

        } else {

            // Maps the main type to the dialog's prop type: 1005, 1006 and 1007 get their own;
            // 1001 and any other value fall back to JYP.
            MyExperienceBottleDialog.PropType property = MyExperienceBottleDialog.PropType.JYP;

            if (bean.main_type == 1001) {

                property = MyExperienceBottleDialog.PropType.JYP;
            } else if (bean.main_type == 1005) {

                property = MyExperienceBottleDialog.PropType.XMJ;
            } else if (bean.main_type == 1006) {

                property = MyExperienceBottleDialog.PropType.XLB;
            } else if (bean.main_type == 1007) {

                property = MyExperienceBottleDialog.PropType.DYJ;
            }
            builder = new MyExperienceBottleDialog.Builder(context, property);
            builder.setPropDetailBeanList(propDetailMap.get(bean.main_type))
                    .setCouponDetailBeanList(couponDetailBeanList)
                    .setIntelligentPayData(mBottleAdapter.getIntelligentPayBeanList(), bean.selectSourceType == 0 ? bean.main_type : bean.selectSourceType)
                    .setOnClickBuyExpBottleListener(new MyExperienceBottleDialog.OnClickBuyExpBottleListener() {
                        @Override
                        public void onClickBuyExpBottle(StoreBuyConfirmDialog confirmDialog, PropDetailBean propDetailBean, int buyNum, int payType, double money, int couponId, double discountPrice) {

                            buyExperienceBottle(confirmDialog, propDetailBean, buyNum, payType, money, couponId, propBean.main_type, discountPrice, 0);
                        }
                    })
                    .setOnClickNeedBuyDYJListener(new MyExperienceBottleDialog.OnClickNeedBuyDYJListener() {
                        @Override
                        public void OnClickNeedBuyDYJ(MyExperienceBottleDialog experienceBottleDialog) {
                            showBuyPropDYJDialog(experienceBottleDialog);
                        }
                    })
                    .setOnClickRechargeListener(new MyExperienceBottleDialog.OnClickRechargeListener() {
                        @Override
                        public void onClickRecharge() {
                            isShowConfirm = true;
                        }
                    })
            ;
            builder.show();
        }

    }

    @Override
    public void onFutureDone(Boolean result) {
        // The parsing job may finish after the activity is gone, so the result is dropped rather
        // than touching views.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (mLoadingView != null) {

            mLoadingView.setProgress(false, false, "");
            try {

                // propBeanList is the full, unfiltered goods list; it is split with a group size
                // of 3 into rows for the adapter.
                List<List<PropBean>> childList = Utils.splitList(propBeanList, 3);
                int mark = childList.size();

                if (childList == null) {
                    childList = new ArrayList<List<PropBean>>();
                }

                // Pads the result to at least three entries: if the split yields one list, two
                // empty lists are appended, so the adapter always gets three or more rows.
                if (childList.size() < 3) {

                    for (int i = 0; i < 3 - mark; i++) {
                        childList.add(new ArrayList<PropBean>());
                    }
                }
                mBottleAdapter.setList(childList);
                // Runs only after the adapter is filled, so an auto-opened dialog sees the
                // propDetailMap and coupons just parsed.
                initShowDialog();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    private void initShowDialog() {
        // Only these four types open a dialog automatically; 1008 and 1022 go through
        // onClickFollow with a made-up bean carrying just main_type and a display name.
        if (propType == 1005 || propType == 1007 || propType == 1008 || propType == 1022) {

            if (propType == 1008) {

                PropBean bean = new PropBean();
                bean.main_type = 1008;
                bean.main_type_name = "特权升级";
                onClickFollow(bean);
            }else if (propType == 1022){
                PropBean bean = new PropBean();
                bean.main_type = 1022;
                bean.main_type_name = "借阅券";
                onClickFollow(bean);
            }else {

                // Only 1005 and 1007 reach here, so the type is XMJ unless it is 1007. This dialog
                // gets no intelligent-pay data and no DYJ listener, unlike one opened by a click.
                MyExperienceBottleDialog.PropType property = MyExperienceBottleDialog.PropType.XMJ;

                if (propType == 1007) {

                    property = MyExperienceBottleDialog.PropType.DYJ;
                }

                builder = new MyExperienceBottleDialog.Builder(context, property);
                builder.setPropDetailBeanList(propDetailMap.get(propType))
                        .setCouponDetailBeanList(couponDetailBeanList)
                        .setOnClickBuyExpBottleListener(new MyExperienceBottleDialog.OnClickBuyExpBottleListener() {
                            @Override
                            public void onClickBuyExpBottle(StoreBuyConfirmDialog confirmDialog, PropDetailBean propDetailBean, int buyNum, int payType, double money, int couponId, double discountPrice) {

                                // propType is passed as the main type, because this path has no
                                // clicked bean to read main_type from.
                                buyExperienceBottle(confirmDialog, propDetailBean, buyNum, payType, money, couponId, propType, discountPrice, 0);
                            }
                        })
                        .setOnClickRechargeListener(new MyExperienceBottleDialog.OnClickRechargeListener() {
                            @Override
                            public void onClickRecharge() {
                                isShowConfirm = true;
                            }
                        });
                builder.show();
            }
        }
    }


    private void getShopGoods() {

        storeLogicCenter.getShopGoods(new StoreCallback<List<PropBean>>() {
            @Override
            public void onSuccess(List<PropBean> propList) {
                // The full list is kept for display and for the DYJ sale flag before 1008 is
                // filtered out of the detail requests.
                propBeanList = propList;
                setDYJSaleStatus();
                List<PropBean> list = new ArrayList<>();
                if (Utils.isNotEmpty(propList)) {
                    for (PropBean PropBean : propList) {
                        if (PropBean.main_type != 1008) {
                            list.add(PropBean);
                        }
                    }
                }
                getDataAll(false, list);

            }

            @Override
            public void onFailed(int errorCode) {

                // On failure the loading view switches to its retry state instead of leaving the
                // list empty.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });

    }

    private void getIntelligentPayData() {

        // The fetched entries go straight into the adapter, which is where the dialogs and
        // updateUpgradeIntelligentPay read them from later.
        IntelligentPaySystemHelper.getInstance().getIntelligentPayList(20, 2, new FutureListener<List<IntelligentPayBean>>() {
            @Override
            public void onFutureDone(List<IntelligentPayBean> data) {

                mBottleAdapter.setIntelligentPayBeanList(data);
            }
        });


    }

    /**
     * Stores true in the config if any prop has main type 1007 and false otherwise, including when
     * the list is null or empty.
     */
    private void setDYJSaleStatus() {
        if (propBeanList != null && !propBeanList.isEmpty()) {
            for (int i = 0; i < propBeanList.size(); i++) {
                if (propBeanList.get(i).main_type == 1007) {
                    SetConfigBean.putDYJSale(context, true);
                    return;
                }
            }
        }
        SetConfigBean.putDYJSale(context, false);
    }

    /**
     * Prop details keyed by the main_type of the first item in each detail response; rebuilt on
     * every getDataAll call and written by the parsing job.
     */
    private Map<Integer, List<PropDetailBean>> propDetailMap;


    /**
     * Merges one detail request per prop with one coupon request. An empty or null list skips the
     * requests and goes straight to onFutureDone, so the loading view still closes. isCoupon only
     * affects the toast in onDataComplete.
     */
    private void getDataAll(final boolean isCoupon, final List<PropBean> propBeanList) {
        if (propBeanList == null || propBeanList.isEmpty()) {
            onFutureDone(true);
            return;
        }

        // Both are reset before the requests start, so a retry never mixes new details with data
        // from an earlier load.
        propDetailMap = new HashMap<Integer, List<PropDetailBean>>();
        couponDetailBeanList = new ArrayList<>();

        // One slot per prop plus a final slot for coupons; e.g. three props make four observables,
        // and the coupon request always takes the last index.
        int sum = propBeanList.size() + 1;
        Observable[] obs = new Observable[sum];
        for (int i = 0; i < propBeanList.size(); i++) {
            final PropBean propBean = propBeanList.get(i);
            obs[i] = getObservablePropData(propBean);

        }
        obs[sum - 1] = getObservableCouponData();
        // Each observable emits exactly one Bundle and never signals completion, so completion is
        // detected by counting emissions, not in onComplete.
        Observable.mergeArray(obs).subscribe(new Observer<Bundle>() {

            int count = 0;

            List<String> list = new ArrayList<>();
            String couponList;

            // type and code keep the values from the last failed response seen; a success bundle
            // has no such keys and leaves them as they are.
            int type = 0;
            int code = 0;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bundle bundle) {

                // Stops counting once the activity is finishing, so onDataComplete never runs for
                // a closed screen.
                if (context == null || context.isFinishing()) return;
                count++;
                String url = bundle.getString("url");
                String strResult = bundle.getString("result");
                if (bundle.containsKey("type")) {
                    type = bundle.getInt("type");
                }
                if (bundle.containsKey("code")) {
                    code = bundle.getInt("code");
                }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        switch (url) {
                            case "shop_getshopgoodsdetail":
                                list.add(strResult);
                                break;
                            case "shop_getdiscountcoupon":
                                couponList = strResult;
                                break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Fires once, when every request (successful or failed) has reported; if any
                // response is lost the list stays in its loading state.
                if (count == sum) {
                    onDataComplete(isCoupon, list, couponList, type, code);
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
     * A type of 0 means no failure bundle carried a non-zero error code, so the results are
     * parsed; otherwise the whole load counts as failed, and the extra toast for type 2 appears
     * only when isCoupon is true.
     */
    public void onDataComplete(boolean isCoupon, List<String> propListStr, String couponListStr, int type, int code) {
        try {
            if (type == 0) {
                runResultOnThread(propListStr, couponListStr);
            } else {
                if (type == 2 && isCoupon) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
                setDataFail();
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    private void runResultOnThread(final List<String> propListStr, final String couponListStr) {

        // Parsing runs on the thread pool, and the fragment is the listener, so onFutureDone
        // receives the returned true once it finishes.
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                try {

                    for (String s : propListStr) {
                        ResultBean resultBean = Utils.getResultBean(s);
                        if (resultBean != null && resultBean.status == 0) {
                            // Each detail response is stored under its first item's main_type;
                            // responses with a non-zero status or no items are skipped, so that
                            // type has no entry in the map.
                            List<PropDetailBean> list = JSONArray.parseArray(resultBean.data, PropDetailBean.class);
                            if (list != null && !list.isEmpty()) {
                                PropDetailBean propDetailBean = list.get(0);
                                propDetailMap.put(propDetailBean.main_type, list);
                            }

                        }
                    }
                    ResultBean resultBean = Utils.getResultBean(couponListStr);
                    if (resultBean != null && resultBean.status == 0) {
                        CouponListBean couponListBean = JSON.parseObject(resultBean.data, CouponListBean.class);
                        if (couponListBean != null) {
                            couponDetailBeanList = couponListBean.data;
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, this);

    }

    private void setDataFail() {
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
    }

    /**
     * Success bundle: carries the raw response under "result" and the request name under "url",
     * which onNext uses to sort it into details or coupons.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String result, String targetUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", targetUrl);
        bundle.putString("result", result);
        emitter.onNext(bundle);
    }

    /**
     * Failure bundle: result is null, and the error code from the callback is stored as "type",
     * which onDataComplete checks to decide failure; the callers pass 0 for code.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String targetUrl, int type, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("url", targetUrl);
        bundle.putString("result", null);
        bundle.putInt("type", type);
        bundle.putInt("code", code);
        emitter.onNext(bundle);
    }


    /**
     * 获取json解析后的数据实体
     */
    public static ResultBean getResultBean(Object response) {
        // Returns null for a null response, an empty string, or JSON that fails to parse.
        // InitStringFieldAsEmpty makes fastjson give empty strings instead of null for missing
        // string fields.
        ResultBean resultBean = null;
        try {

            if (response == null || TextUtils.isEmpty(response.toString())) {
                return null;
            }
            resultBean = JSON.parseObject(response.toString(), ResultBean.class, Feature.InitStringFieldAsEmpty);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBean;

    }

    public Observable<Bundle> getObservablePropData(final PropBean propBean) {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {


                // The detail is requested unparsed so the raw text can travel in a Bundle and be
                // parsed later on the thread pool.
                storeLogicCenter.getShopGoodsDetailNotParse(propBean.main_type, new StoreCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        onResult(emitter, t.toString(), "shop_getshopgoodsdetail");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        onResult(emitter, "shop_getshopgoodsdetail", errorCode, 0);
                    }
                });


            }
        });
    }

    public Observable<Bundle> getObservableCouponData() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {


                // Fetches the coupons unparsed for the same reason; the parsing job turns them
                // into couponDetailBeanList.
                storeLogicCenter.getDiscountCouponNotParse(1, 9999, 1, new StoreCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        onResult(emitter, t.toString(), "shop_getdiscountcoupon");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        onResult(emitter, "shop_getdiscountcoupon", errorCode, 0);
                    }
                });
            }
        });
    }


    private void buyExperienceBottle(final StoreBuyConfirmDialog confirmDialog, final PropDetailBean propDetailBean, int buyNum, int payType, final double money, final int couponId, final int mainType, double discountPrice, final int type) {

        // A non-positive pay type returns before any request or progress dialog.
        if (payType <= 0) {
            return;
        }

        // A non-cancelable progress dialog stays up until the purchase callback closes it in
        // either branch.
        showNoCancelDialog(true, getString(R.string.store_buying));
        storeLogicCenter.getPurchaseGoods(buyNum, propDetailBean.type, payType, couponId, discountPrice, type, new StoreCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {

                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.store_buy_success);
                // money is cast to long for the consume task, so fractions are dropped: 12.9
                // counts as 12.
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_CONSUME, (long) money);

                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));

                // Buying main type 1007 posts a coupon change without an id, which onCanBus treats
                // as a full coupon reload; other purchases post the used coupon's id only if one
                // was applied, so just that coupon is removed.
                if (mainType == 1007) {
                    EventBus.getDefault().post(new Intent("ACTION_STORE_COUPON_CHANGE"));
                } else {
                    if (couponId != 0) {
                        Intent intent2 = new Intent("ACTION_STORE_COUPON_CHANGE");
                        intent2.putExtra("intent_id", couponId);
                        EventBus.getDefault().post(intent2);
                    }
                }

                // After a loan-card exchange (type 1), the remaining free-card count from the
                // response is written into the first 1022 detail, so a reopened dialog shows it
                // without a reload.
                if (mainType == 1022 && type == 1) {
                    try {

                        PurchaseGoodsBean goodsBean = JSON.parseObject(resultBean.data, PurchaseGoodsBean.class);
                        propDetailMap.get(1022).get(0).remainCount = goodsBean.remain_freecard_times;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // All dialogs that might be open are closed after success; each is checked first,
                // as only some were built or shown.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (builder != null && builder.isShowing()) {

                    builder.dismiss();
                }
                if (loanBuilder != null && loanBuilder.isShowing()) {

                    loanBuilder.dismiss();
                }
                umengPaySuccess(propDetailBean, money);
            }

            @Override
            public void onFailed(int errorCode) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.store_buy_fail);
            }
        });
    }

    /**
     * Removes only the first coupon with a matching id, and leaves the list alone when no coupon
     * matches.
     */
    private void removeUsedCoupon(int id) {
        if (couponDetailBeanList == null || couponDetailBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < couponDetailBeanList.size(); i++) {
            if (couponDetailBeanList.get(i).id == id) {
                couponDetailBeanList.remove(i);
                return;
            }
        }
    }


    private void umengPaySuccess(PropDetailBean propDetailBean, double money) {
        try {
            if (propDetailBean != null) {

                UmengCommonPvBean bean = new UmengCommonPvBean();
                bean.prop_id = String.valueOf(propDetailBean.id);
                bean.prop_name = propDetailBean.type_name;
                // Payment analytics are sent only when the host activity is StoreActivity.
                if (context instanceof StoreActivity) {
                    UMengHelper.getInstance().onEventPaySuccess(String.valueOf(money), bean);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses a new StoreLogicCenter for each DYJ purchase; when it succeeds, the coupon list is
     * replaced and the last clicked prop's dialog opens again with the new coupons.
     */
    private void showBuyPropDYJDialog(final BaseAppCompatDialog parentDialog) {
        StoreLogicCenter logicCenter = new StoreLogicCenter(context);
        logicCenter.showBuyPropDYJDialog(parentDialog, mBottleAdapter.getIntelligentPayBeanList());
        logicCenter.setCallback(new StoreCallback<List<CouponDetailBean>>() {
            @Override
            public void onSuccess(List<CouponDetailBean> list) {
                couponDetailBeanList = list;
                onClickFollow(propBean);
            }
        });
    }

    private PropBean propBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {

        switch (intent.getAction()) {
            case "ACTION_STORE_COUPON_CHANGE":

                int id = intent.getIntExtra("intent_id", 0);//0为全部更新
                if (id == 0) {
                    // Reloads all coupons with the same arguments as the initial coupon request,
                    // replacing the shared list.
                    storeLogicCenter.getDiscountCoupon(1, 9999, 1, new StoreCallback<List<CouponDetailBean>>() {
                        @Override
                        public void onSuccess(List<CouponDetailBean> data) {
                            couponDetailBeanList = data;
                        }
                    });
                } else {
                    removeUsedCoupon(id);
                }
                break;

            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                // Coupons are refetched after login only if a prop dialog has been built, since
                // only dialogs read couponDetailBeanList.
                if (builder != null) {
                    storeLogicCenter.getDiscountCoupon(1, 9999, 1, new StoreCallback<List<CouponDetailBean>>() {
                        @Override
                        public void onSuccess(List<CouponDetailBean> data) {
                            couponDetailBeanList = data;
                        }
                    });
                }

                break;
            case "RECHARGE_SHOW_DIALOG": //展示确认支付窗口

                // Shows the confirm step only if the recharge started from this fragment's dialog;
                // the flag is cleared first so a repeated event does nothing.
                if (builder != null && isShowConfirm) {
                    isShowConfirm = false;
                    builder.showWhisConfirm();
                }
                break;
            case "ACTION_BUY_POP_INTELLIGENT": //展示购买自动智能支付
                int type = intent.getIntExtra("intent_type", 0);

                PropBean bean = new PropBean();
                // The event's pay type is turned into a prop main type, and the original type is
                // kept as selectSourceType, so onClickFollow opens the matching dialog with that
                // pay source selected.
                bean.main_type = Utils.getPopTypeByType(type);
                bean.selectSourceType = type;

                onClickFollow(bean);
                break;
            case "ACTION_INTELLIGENT_PAY_CHANGE":
                // Closes any progress dialog left open by the change, then removes entries of that
                // type from the adapter; the type is -1 when the extra is missing.
                closeNoCancelDialog();
                int intentType = intent.getIntExtra("intent_type", -1);
                mBottleAdapter.deleteIntelligentPayBeanList(intentType);

                break;
            case "RECHARGE_GOLD_SUCCESS":
                // Returns before the first load has built propDetailMap, so no 1022 detail can be
                // read.
                if (propDetailMap == null) {
                    return;
                }
                UserBean bean1 = App.getInstance().getUserBean();
                if (bean1 != null && bean1.isFreeCard()) {
                    final List<PropDetailBean> propDetail = propDetailMap.get(1022);
                    if (Utils.isEmpty(propDetail)) {
                        return;
                    }
                    // Only a count of 0 is refreshed from the server, and only for users whose
                    // account reports a free card; the list is checked again inside the callback
                    // before it is written.
                    if (propDetail.get(0).remainCount == 0) {

                        storeLogicCenter.getBuyFreeCardSurNum(new StoreCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (Utils.isNotEmpty(propDetail)) {
                                    propDetail.get(0).remainCount = integer.intValue();
                                }
                            }
                        });

                    }
                }


                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the fragment clears isShowConfirm, so a recharge finished elsewhere cannot reopen
        // this fragment's confirm step.
        if (!isVisibleToUser) {
            isShowConfirm = false;
        }
    }

}
