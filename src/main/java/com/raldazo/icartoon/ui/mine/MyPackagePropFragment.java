/*
 * Shows the logged-in user's props in a three-column grid and starts the action for a prop when
 * the user taps use on it. requestData is the only loading path. It is called from initData,
 * pull-to-refresh, the retry button, three event-bus actions, and 500 ms after each bottle use. A
 * successful response refills the shared list, which is filtered to six prop codes, and appends
 * one placeholder cell. A failed or unparsable response switches loadingView to a retry screen.
 * Using an experience bottle sends a POST to the server, then refreshes the user's grade and may
 * show an upgrade dialog.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CardPackageBean;
import com.raldazo.icartoon.model.ExpBottleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MyPropAdapter;
import com.raldazo.icartoon.ui.im.BroadcastChatActivity;
import com.raldazo.icartoon.ui.task.UserGradeHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BorrowCouponUseDialog;
import com.raldazo.icartoon.view.dialog.CouponUseDialog;
import com.raldazo.icartoon.view.dialog.FreeCouponUseDialog;
import com.raldazo.icartoon.view.dialog.MarkTitleUseNewDialog;
import com.raldazo.icartoon.view.dialog.UpGradeHintDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 道具
 */

public class MyPackagePropFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    /**
     * Server main_type codes. Only items whose main_type equals one of these six are kept in the
     * grid, and onUse has one branch for each of them.
     */
    private final static int PROP_EXP_BOTTLE=1001;//经验瓶
    private final static int PROP_MARK_TITLE=1005;//称号

    private final static int PROP_SMALL_HORN =1006;//广播卡
    private final static int PROP_DISCOUNT =1007;//打折卡

    private final static int PROP_BORROW =1022;//借款卡
    private final static int PROP_FREE =1021;//免费卡

    public static MyPackagePropFragment newInstance() {
        return new MyPackagePropFragment();
    }

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty  recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_empty_add)
    ImageView ivEmptyAdd;

    /**
     * Turned on so that onCanBus below receives the posted login and refresh intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    private MyPropAdapter adapter;

    private UserBean userBean;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before any bound view field is touched, because the lines right after it
        // already use loadingView and refresh.
        setContentView(R.layout.fragment_my_package_power);
        loadingView.setVisibility(View.VISIBLE);
        // Shows the spinner with an empty message while the first request is in flight.
        loadingView.setProgress(true, false, "");
        refresh.setOnRefreshListener(this);

        refresh.setRefreshEnabled(true);
        
        canRefreshHeader.setTimeId("MyPackagePropFragment");
        // Captured once here. The title dialog's login check reads the current user, not this
        // field.
        userBean = App.getInstance().getUserBean();

        adapter = new MyPropAdapter(recycler);
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 3));
        recycler.setAdapter(adapter);
        // loadingView is registered as the recycler's empty view, so the spinner or error screen
        // can take the grid's place.
        recycler.setEmptyView(loadingView);
        // Created once and then cleared and refilled on each successful response, so the grid
        // never holds items from two loads.
        list=new ArrayList<>();

        adapter.setOnUseBottleListener(new MyPropAdapter.OnUseBottleListener() {
            @Override
            public void onAnim(ExpBottleBean bean,int count) {
                // Forwarded only when a host has called setOnUseBottleListener. Otherwise it is
                // null and the animation request is dropped.
                if (onUseBottleListener!=null){
                    onUseBottleListener.onAnim(bean,count);
                }
            }

            @Override
            public void onUse(ExpBottleBean bean,int count) {
                // Chooses the action by main_type. For example, 1006 opens the broadcast chat
                // screen and 1007 shows the discount dialog. A code that matches no branch, such
                // as the placeholder's -1, does nothing.
                if (bean.main_type==PROP_EXP_BOTTLE){
                    useBottle(bean,count);
                }else if(bean.main_type==PROP_MARK_TITLE){
                    MarkTitleUseNewDialog dialog=new MarkTitleUseNewDialog(context);
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMengHelper.getInstance().onEventStoreClick("立即使用",v);
                            // The user is read again at click time, so a login or logout after the
                            // dialog opened is taken into account.
                            UserBean currentUser = App.getInstance().getUserBean();
                            if (currentUser==null){
                                LoginAccountUpActivity.startActivity(v,context,101);
                            }else{
                                // Opens the user's home page with the uid as a string and the prop
                                // code 1005.
                                UserHomeUpActivity.startActivity(context, String.valueOf(currentUser.Uid),bean.main_type);
                            }
                        }
                    });
                    dialog.show();
                }else if (bean.main_type==PROP_SMALL_HORN){
                    Utils.startActivity(null,context,new Intent(context, BroadcastChatActivity.class));
                }
                else if (bean.main_type==PROP_DISCOUNT){
                    new CouponUseDialog.Builder(context, CouponUseDialog.AnimType.Bottom).show();
                }
                else if (bean.main_type==PROP_FREE){
                    new FreeCouponUseDialog.Builder(context, FreeCouponUseDialog.AnimType.Bottom, FreeCouponUseDialog.EffectType.DYJ_VALID).show();
                }
                else if (bean.main_type==PROP_BORROW){
                    new BorrowCouponUseDialog.Builder(context, BorrowCouponUseDialog.AnimType.Bottom).show();
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // The header can already be unbound when this fires, hence the null check.
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onFailure sets this label, so after an error the button reloads. Any other label
                // opens the store instead.
                if (loadingView.getBtnTryAgain().getText().equals(getString(R.string.msg_try_again))) {
                    loadingView.setProgress(true, false, "");
                    // The spinner is shown first, and the reload starts 500 ms later.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestData();
                        }
                    }, 500);
                } else {
                    StoreActivity.startActivity(context, 0,null,2);

                }
            }
        });

        ivEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same store target as the non-retry branch of the loading view's
                // button.
                StoreActivity.startActivity(context, 0,null,2);
            }
        });


    }

    private List<ExpBottleBean> list;
    @Override
    public void initData(Bundle savedInstanceState) {
        requestData();
    }


    /**
     * Without a logged-in user nothing is fetched. When the user exists, a GET sends openid, type,
     * data_type 1 and the app version with cache type 0.
     */
    public void requestData() {
        UserBean user = App.getInstance().getUserBean();
        // Without a logged-in user no request is made, and the refresh and loading progress stop.
        if (user == null) {
            if (refresh != null) {
                refresh.refreshComplete();
                loadingView.setProgress(false, false, "");
            }
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getuserpackage"))
                .setTag(context)
                .add("openid", user.openid)
                .add("type", user.type)
                .add("data_type", "1")
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);

                        // The screen may have been closed or unbound while the request ran. In
                        // that case the response is ignored so no cleared view is touched.
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                        // Refresh and spinner are stopped before parsing, so a later failure still
                        // leaves neither running. The refresh time is stored on every response.
                        refresh.refreshComplete();
                        loadingView.setProgress(false, false, "");
                        canRefreshHeader.putRefreshTime();

                        ResultBean data = Utils.getResultBean(response);
                        // A missing result or any non-zero status is treated like a network
                        // failure and shows the retry screen.
                        if (data == null || data.status != 0) {
                            onFailure(0, 0, "");
                            return;
                        }

                        CardPackageBean packageBean;

                        try {
                            packageBean = JSONArray.parseObject(data.data, CardPackageBean.class);
                            if (list!=null){
                                list.clear();
                            }
                            if (packageBean != null) {
                                if ( packageBean.props!= null && !packageBean.props.isEmpty()) {
                                    for (ExpBottleBean bottle:packageBean.props){
                                        // Filters out unknown prop types. For example, props with
                                        // codes 1001, 1999 and 1021 leave two items in the grid.
                                        if (bottle.main_type==PROP_EXP_BOTTLE
                                                ||bottle.main_type==PROP_MARK_TITLE
                                                ||bottle.main_type==PROP_SMALL_HORN
                                                ||bottle.main_type==PROP_DISCOUNT
                                                ||bottle.main_type==PROP_FREE
                                                ||bottle.main_type==PROP_BORROW){
                                            list.add(bottle);
                                        }
                                    }
                                }
                                // The adapter is still given the now-empty list so that items from
                                // an earlier load disappear, and the empty layout with its add
                                // button is shown.
                                if(list==null||list.isEmpty()){
                                    adapter.setList(list);
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }else {
                                    adapter.setList(list);
                                    // Adds one cell with main_type -1 after the real items.
                                    adapter.addMoreList(getEmptyList(1));
                                    rlEmpty.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }else {
                                // A response whose data parses to null is shown like an empty
                                // package.
                                adapter.setList(list);
                                rlEmpty.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }


                        } catch (Exception e) {

                            // Any exception while parsing or filling the grid ends on the same
                            // retry screen as a failed request.
                            onFailure(0, 0, "");
                        }
                    }

                    @Override
                    public void onFailure(int reasonCode, int statusCode, String errorMsg) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                        // The empty layout is hidden so the retry screen in loadingView is the
                        // only state visible.
                        rlEmpty.setVisibility(View.GONE);
                        refresh.refreshComplete();

                        loadingView.getBtnTryAgain().setText(R.string.msg_try_again);
                        // Only on this platform is the progress image replaced with the crying
                        // picture.
                        if (PlatformBean.isKmh()) {
                            loadingView.getProgressImage().setImageResource(R.mipmap.pic_cartoon_cry);
                        }
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });

    }


    /**
     * Spends count units of the bottle on the server and reloads the package afterwards whether or
     * not the spend succeeded.
     */
    private void useBottle(ExpBottleBean bean, final int count){
        // Only used for the success toast. For example, a bottle value of 50 and a count of 3 show
        // 150.
        final long expTotal = bean.value * count;
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // The POST names the item by bean.id and its target_type, with effect_type 0.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("costgoods"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("number", String.valueOf(count))
                .add("target_id", bean.id)
                .add("goods_type", String.valueOf(bean.target_type))
                .add("effect_type", "0")
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean result = Utils.getResultBean(response);
                        if (result != null && result.status == 0) {
                            PhoneHelper.getInstance().show(getString(R.string.my_package_use_num, Utils.getStringByLongNumber(expTotal)));

                            // Refreshes the grade of the user captured before the request, not of
                            // whoever is logged in when the response arrives.
                            new UserGradeHelper(userBean, context).getUserGrade(new UserGradeHelper.OnDataCallBackListener() {
                                @Override
                                public void onDataCallBack(UserBean user) {
                                    // This fragment's onCanBus does not handle
                                    // ACTION_USER_GRADEUP, so only other subscribers react to it.
                                    EventBus.getDefault().post(new Intent("ACTION_USER_GRADEUP"));
                                    if (user.isUpgrade) {
                                        // Any Throwable from building or showing the dialog is
                                        // printed and swallowed, so the callback still finishes.
                                        try {
                                            new UpGradeHintDialog(context).showManager();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }

                        // Runs after both success and an error status, so the grid reflects the
                        // new quantity or the unchanged one.
                        new RxTimerUtil().timer(500, new RxTimerUtil.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                requestData();
                            }
                        });

                    }

                    @Override
                    public void onFailure(int reasonCode, int statusCode, String errorMsg) {
                        super.onFailure(reasonCode, statusCode, errorMsg);

                        // A failed spend also reloads, which clears any local state the adapter
                        // may have changed.
                        new RxTimerUtil().timer(500, new RxTimerUtil.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                requestData();
                            }
                        });
                    }
                });

    }

    /**
     * Delivered on the main thread, so requestData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {


        String action = intent.getAction();
        // Intents without an action are ignored.
        if (null == action) {
            return;
        }

        switch (action) {


            // All three actions fall through to the same reload.
            case "ACTION_LOGIN":


            case "NOVEL_EVENT_USER_REFRESH":

            case "ACTION_AUTO_REGISTER_REFRESH_INFO":

                requestData();
                break;


        }


    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private MyPropAdapter.OnUseBottleListener onUseBottleListener;
    /**
     * Optional. Its onAnim is the only callback that goes outside this fragment.
     */
    public void setOnUseBottleListener(MyPropAdapter.OnUseBottleListener onUseBottleListener) {
        this.onUseBottleListener = onUseBottleListener;
    }
    /**
     * Builds count dummy items. Their main_type of -1 matches no prop code, so onUse gives them no
     * action.
     */
    private List<ExpBottleBean> getEmptyList(int count) {
        List<ExpBottleBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ExpBottleBean bean = new ExpBottleBean();
            bean.main_type = -1;
            list.add(bean);
        }
        return list;
    }
}
