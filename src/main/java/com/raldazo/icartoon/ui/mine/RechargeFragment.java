/*
 * Loads two product lists for the recharge screen, diamond products and dimension coin products,
 * and shows them in one RecyclerViewEmpty whose empty view is a progress and error view.
 * getAllData merges two Observables, each of which sends one POST and emits one Bundle. Once both
 * Bundles arrive, onDataComplete either shows the error state or hands both raw responses to
 * runResultOnThread, which parses them on the ThreadPool into the two list fields. onFutureDone
 * then fills the adapter, with coin products as the list and diamonds as the footer. If the
 * fragment was created with a num argument, it also posts an event for a custom coin recharge of
 * that amount.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.RechargeAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeFragment extends BaseFragment implements FutureListener<Boolean>{
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    private RechargeAdapter mRechargeAdapter;
    private List<RechargeKindBean> mRechargeKindList;
    private List<RechargeKindDimensionBean> mRechargeKindDimensionList;
    private LinearLayoutManagerFix contentLayoutManager;
    /**
     * Amount passed through newInstance; it is cleared after the custom recharge event is posted,
     * so later reloads do not post it again.
     */
    private String num;

    public static RechargeFragment newInstance(String num) {
        RechargeFragment rechargeFragment=new RechargeFragment();
        Bundle bundle=new Bundle();
        bundle.putString("num",num);
        rechargeFragment.setArguments(bundle);
        return rechargeFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_recharge);
        if (getArguments()!=null){
            if (getArguments().containsKey("num")){
                num = getArguments().getString("num");
            }
        }
        mRechargeAdapter = new RechargeAdapter(mRecyclerViewEmpty);
        contentLayoutManager= new LinearLayoutManagerFix(context);
        mRecyclerViewEmpty.setLayoutManager(contentLayoutManager);
        mRecyclerViewEmpty.setAdapter(mRechargeAdapter);
        // The loading view stands in for the list while the list has no items, so the progress and
        // error states show in its place.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress shows first and the reload starts 500 ms later; newTask false keeps the
                // network-error toast from repeating on retries.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllData(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        getAllData(true);
    }
    public void scrollToTop() {
        mRecyclerViewEmpty.scrollToPosition(0);
    }
    public void getAllData(final boolean newTask) {
        // Each source emits one Bundle per request, on success or failure, and never completes, so
        // the observer counts emissions and acts on the second one. type and code stay 0 unless a
        // failure Bundle sets them, and a later success does not reset them. If either request
        // fails, the pair is treated as failed even when the other one succeeded.
        Observable.merge(getObservableDiamondData(),getObservableDimensionData()).subscribe(new Observer<Bundle>() {
            String diamondList;
            String dimensionList;
            int count=0;
            int type=0;
            int code=0;
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(Bundle bundle) {
                // Once the host activity is finishing, responses are dropped and count is not
                // raised, so onDataComplete is never reached.
                if (context==null||context.isFinishing()){
                    return;
                }
                count++;
                String url=bundle.getString("url");
                String result=bundle.getString("result");
                if (bundle.containsKey("type")){
                    type=bundle.getInt("type");
                }
                if (bundle.containsKey("code")){
                    code=bundle.getInt("code");
                }
                try {
                    if (!TextUtils.isEmpty(url)){
                        // The url key tells which request a Bundle answers; an unknown url leaves
                        // both strings as they were.
                        switch (url){
                            case "get_charge_products"://钻石
                                diamondList=result;
                                break;
                            case "get_ecycoin_products"://次元币
                                dimensionList=result;
                                break;
                        }
                    }
                } catch (Throwable e){
                    e.printStackTrace();
                }
                if (count==2){
                    onDataComplete(newTask,diamondList,dimensionList,type,code);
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
     * type 0 means no failure Bundle arrived, and both responses go to parsing. Any other type
     * shows the error state; type 2 also shows a network-error toast, but only on the first load.
     */
    public void onDataComplete(boolean firstLoad,String diamondList,String dimensionList,int type,int code){
        try {
            switch (type){
                case 0:
                    runResultOnThread(diamondList,dimensionList);
                    break;
                case 2:
                    if (firstLoad) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                    setDataFail();
                    break;
                default:
                    setDataFail();
                    break;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    private void runResultOnThread(final String diamondListStr,final String dimensionListStr){
        // Parses off the main thread and returns false if either list could not be read. A list whose
        // response is null, has a non-zero status, or fails to parse keeps its previous value.
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                boolean ok=true;
                try {
                    ResultBean resultBean= Utils.getResultBean(diamondListStr);
                    if (resultBean!=null&&resultBean.status==0){
                        // The list fields are written here on the pool thread and read in
                        // onFutureDone. onFutureDone receives this job's result because the
                        // fragment is passed to submit as the listener.
                        mRechargeKindList = JSON.parseArray(resultBean.data, RechargeKindBean.class);
                    }else {
                        ok=false;
                    }
                    resultBean=Utils.getResultBean(dimensionListStr);
                    if (resultBean!=null&&resultBean.status==0){
                        mRechargeKindDimensionList= JSON.parseArray(resultBean.data, RechargeKindDimensionBean.class);
                    }else {
                        ok=false;
                    }
                } catch (Throwable e){
                    e.printStackTrace();
                    ok=false;
                }
                return ok;
            }
        },this);

    }

    @Override
    public void onFutureDone(Boolean result) {
        // The screen may be gone when the job finishes; in that case the result is dropped.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (mLoadingView==null){
            return;
        }
        // Utils.splitList with 3 turns each product list into a list of lists for the adapter. A
        // null or empty list gives an empty one, which still replaces the adapter's previous data.
        List<List<RechargeKindDimensionBean>>data=new ArrayList<>();
        if (mRechargeKindDimensionList!=null&&!mRechargeKindDimensionList.isEmpty()){
            data.addAll(Utils.splitList(mRechargeKindDimensionList,3));
        }
        mRechargeAdapter.setList(data);
        List<List<RechargeKindBean>>data2=new ArrayList<>();
        if (mRechargeKindList!=null&&!mRechargeKindList.isEmpty()){
            data2.addAll(Utils.splitList(mRechargeKindList,3));
        }
        mRechargeAdapter.setFooter(data2);
        mLoadingView.setProgress(false, false, "");
        // With nothing to show, the loading view stays visible with progress off. The error state
        // and retry appear only when parsing reported failure, so a successful but empty response
        // leaves a blank view.
        if (data.isEmpty()&&data2.isEmpty()){
            mLoadingView.setVisibility(View.VISIBLE);
            if (!Boolean.TRUE.equals(result)){
                setDataFail();
            }
        }else {
            mLoadingView.setVisibility(View.GONE);
        }
        try {
            //传入数量时，用可自定义的次元币项发出该数量的充值
            if (!TextUtils.isEmpty(num)){
                RechargeKindDimensionBean rechargeKindDimensionBean=null;
                // The first coin product with can_custom 1 is used. A null coin list, or a num
                // that is not an integer, throws here and is caught, and no event is posted.
                for (RechargeKindDimensionBean dimensionBean:mRechargeKindDimensionList){
                    if (dimensionBean.can_custom==1){
                        rechargeKindDimensionBean=dimensionBean;
                        break;
                    }
                }
                if (rechargeKindDimensionBean!=null){
                    rechargeKindDimensionBean.ecy_coin=num;
                    // The price is 100 per coin: num "5" gives ecy_coin "5" and price 500.
                    rechargeKindDimensionBean.price=100*Integer.parseInt(num);
                    // The bean travels in an Intent with action GET_RECHARGE_DIMENSION, posted on
                    // the default EventBus for whichever subscriber handles that action.
                    Intent intent=new Intent("GET_RECHARGE_DIMENSION");
                    intent.putExtra("intent_bean",rechargeKindDimensionBean);
                    EventBus.getDefault().post(intent);
                    num="";
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

    }


    public Observable<Bundle> getObservableDiamondData(){
        return Observable.create(new ObservableOnSubscribe<Bundle>(){
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                // Subscribing sends the POST with pay_type 1 and cache type 0, tagged with the
                // context. A response and a failure each end in exactly one onResult call, so each
                // subscription emits one Bundle.
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("get_charge_products")).setTag(context).add("pay_type","1").setCacheType(0).post()
                        .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        onResult(emitter,response.toString(),"get_charge_products");
                    }
                    @Override
                    public void onFailure(int errType, int errStatus, String errorMessage) {
                        onResult(emitter,"get_charge_products",errType,errStatus);
                    }
                });
            }
        });
    }

    public Observable<Bundle> getObservableDimensionData(){
        return Observable.create(new ObservableOnSubscribe<Bundle>(){
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                // Same as the diamond request, but sent to get_ecycoin_products with shop_version
                // 1 added.
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("get_ecycoin_products")).setTag(context).add("pay_type","1").add("shop_version","1")
                        .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        onResult(emitter,response.toString(),"get_ecycoin_products");
                    }
                    @Override
                    public void onFailure(int errType, int errStatus, String errorMessage) {
                        onResult(emitter,"get_ecycoin_products",errType,errStatus);
                    }
                });
            }
        });
    }
    /**
     * Notifies the list so its empty view takes over, then switches the loading view to its error
     * state with the network-error message, from which retry reloads.
     */
    private void setDataFail() {
        mRecyclerViewEmpty.onChanged();
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
    }

    /**
     * A success Bundle carries only the url key and the raw response text, with no type or code,
     * so the observer keeps its current values.
     */
    private void onResult(ObservableEmitter<Bundle> emitter,String result,String url){
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        bundle.putString("result",result);
        emitter.onNext(bundle);
    }
    /**
     * A failure Bundle carries a null result plus the failure's type and status, stored as type
     * and code.
     */
    private void onResult(ObservableEmitter<Bundle> emitter,String url,int type,int code){
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        bundle.putString("result",null);
        bundle.putInt("type",type);
        bundle.putInt("code",code);
        emitter.onNext(bundle);
    }
    /**
     * Returns null for a null or empty response, or for one that fastjson cannot parse.
     * InitStringFieldAsEmpty makes absent string fields start as empty strings instead of null.
     */
    public static ResultBean getResultBean(Object response) {
        ResultBean resultBean=null;
        try {
            if (response!=null&&!TextUtils.isEmpty(response.toString())){
                resultBean=JSON.parseObject(response.toString(), ResultBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }
}
