/*
 * Shows the current user's card package as a three-column grid, loaded from the
 * "shop_getuserpackage" interface on first data load, on pull-to-refresh, on a try-again tap and
 * on login or user-refresh bus events. Every one of these paths goes through getPackageData, whose
 * callback picks one of three states held in the bound views: the filled grid with one placeholder
 * cell at the end, the empty panel with its add icon, or the loading view showing a network error
 * and a try-again button. The loading view is also the recycler's empty view, so it shows whenever
 * the adapter has no items. Tapping the add icon, or tapping the loading view's button when it
 * does not read the try-again text, opens StoreActivity.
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
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.model.CardPackageBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MePackagePrivilegeAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPackagePowerFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_empty_add)
    ImageView ivEmptyAdd;
    /**
     * Created in initView; each successful response replaces its whole list.
     */
    private MePackagePrivilegeAdapter adapter;

    public static MyPackagePowerFragment newInstance() {
        return new MyPackagePowerFragment();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout is set before any bound view is used in the lines below.
        setContentView(R.layout.fragment_my_package_power);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        // Keys the header's stored last-refresh time to this screen; putRefreshTime updates it
        // after each response.
        canRefreshHeader.setTimeId("MyPackagePowerFragment");
        adapter = new MePackagePrivilegeAdapter(recycler);
        // Three columns, so the single placeholder from getEmptyList fills one cell, e.g. 4 cards
        // plus the placeholder give rows of 3 and 2.
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 3));
        recycler.setAdapter(adapter);
        // The loading view appears automatically while the adapter is empty, which covers the
        // first load before any response.
        recycler.setEmptyView(loadingView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // Null check because unbind clears this field, and a reset can still arrive after
                // that.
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
            public void onClick(View view) {
                // The button's text decides its role: onFailure sets it to msg_try_again, which
                // means retry; any other text opens the store with the same arguments as the add
                // icon.
                if (loadingView.getBtnTryAgain().getText().equals(getString(R.string.msg_try_again))) {
                    loadingView.setProgress(true, false, "");
                    // The request starts 500 ms after the progress state is shown.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPackageData();
                        }
                    }, 500);
                } else {
                    StoreActivity.startActivity(context, 0, null, 1);
                }
            }
        });
        ivEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreActivity.startActivity(context, 0, null, 1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Forces the loading view visible with progress before the first request, independent of
        // the recycler's empty-view handling.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        getPackageData();
    }

    /**
     * Without a user bean no request is made, and any running pull-to-refresh and the loading
     * progress are stopped.
     */
    private void getPackageData() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            if (loadingView != null) {
                // refresh is bound and cleared together with loadingView, so the loadingView check
                // covers both.
                refresh.refreshComplete();
                loadingView.setProgress(false, false, "");
            }
            return;
        }
        // The request is tagged with the host context and sends openid, the user type and the
        // client version as parameters.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getuserpackage"))
                .setTag(context)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The response can arrive after the activity finishes or after unbind has
                        // set loadingView to null; touching views then would fail.
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // These three steps run for every response that reaches this point,
                        // including ones with a non-zero status.
                        refresh.refreshComplete();
                        loadingView.setProgress(false, false, "");
                        canRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only status 0 is parsed; any other status leaves the list and panels as
                        // they were, with progress already stopped.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                // data is parsed into a CardPackageBean whose card list feeds the
                                // grid.
                                CardPackageBean cardPackageBean = JSONArray.parseObject(resultBean.data, CardPackageBean.class);
                                if (cardPackageBean != null && cardPackageBean.card != null && !cardPackageBean.card.isEmpty()) {
                                    adapter.setList(cardPackageBean.card);
                                    // One placeholder bean is appended after the real cards, so n
                                    // cards produce n + 1 cells.
                                    adapter.addMoreList(getEmptyList(1));
                                    rlEmpty.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE);
                                } else {
                                    // A missing or empty card list clears the grid and shows the
                                    // empty panel with its add icon instead of the loading view.
                                    adapter.setList(new ArrayList<CardClassSubjectsBean>());
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // A parse error is routed into the failure path with dummy
                                // arguments, so it shows the same network-error state.
                                onFailure(0, 0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int what, int progress, String httpException) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // Hides the empty panel so that only the error state is visible.
                        rlEmpty.setVisibility(View.GONE);

                        refresh.refreshComplete();
                        // This text is what the try-again click listener compares against to retry
                        // instead of opening the store.
                        loadingView.getBtnTryAgain().setText(R.string.msg_try_again);
                        // The crying image replaces the progress image only when
                        // PlatformBean.isKmh() is true.
                        if (PlatformBean.isKmh()) {
                            loadingView.getProgressImage().setImageResource(R.mipmap.pic_cartoon_cry);
                        }
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Delivered on the main thread because getPackageData updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Intents without an action are ignored, as are any actions other than the three listed
        // below.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "NOVEL_EVENT_USER_REFRESH":
                getPackageData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same data; refreshComplete in the callback ends the refresh
        // animation.
        getPackageData();
    }

    /**
     * Builds num placeholder beans, each with type and main_type set to -1; num 0 returns an empty
     * list.
     */
    private List<CardClassSubjectsBean> getEmptyList(int num) {
        List<CardClassSubjectsBean> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            CardClassSubjectsBean bean = new CardClassSubjectsBean();
            bean.type = -1;
            bean.main_type = -1;
            list.add(bean);
        }
        return list;
    }
}
