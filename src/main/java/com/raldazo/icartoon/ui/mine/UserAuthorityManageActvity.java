/*
 * Shows the current user's authority identities in a pull-to-refresh list and lets the user pick
 * which one is shown as main. Setup runs through initView, initListener and initData, and initData
 * fills the list from a ResultBean in the "intent_bean" extra or, failing that, from the
 * getuserpowerinfo endpoint. Both paths parse the data field as a JSON array and sort it with
 * ComparatorUAtorIdtBean before handing it to the adapter. Tapping an item's main-show control
 * posts to setmainshow and, on success, updates the adapter and publishes the new list over
 * EventBus.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComparatorUAtorIdtBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserAuthorityIdentityBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.UserAuthorityManageAdapter;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份管理
 */
public class UserAuthorityManageActvity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerView;

    @BindView(R.id.footer)
    LoadMoreView footer;

    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Created in initView; initListener dereferences it, so it must run after initView.
     */
    UserAuthorityManageAdapter adapter;
    private UserBean userBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.actvity_user_authority_manage);

        // Binding must follow setContentView, since the fields are looked up in the content just
        // set.
        ButterKnife.bind(this);

        toolBar.setTitle("身份管理");
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerView.setEmptyView(loadingView);
        // Paging is off: the footer is hidden and load-more disabled, so only pull-to-refresh
        // reloads, and it reloads the whole list.
        footer.setVisibility(View.GONE);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setLoadMoreEnabled(false);

        adapter = new UserAuthorityManageAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the loading view in the same state initData uses before its first request,
                // then refetches.
                loadingView.setProgress(true, false, "");
                getUserAuthorityIdentity();
            }
        });

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Only clicks on the main-show control are handled; other child clicks in a row
                // are ignored, as are positions whose item is null.
                if (view.getId() == R.id.tv_is_main_show) {
                    final UserAuthorityIdentityBean identityBean = adapter.getItem(position);
                    if (identityBean != null) {
                        setMainShowIdentity(identityBean);
                    }
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<UserAuthorityIdentityBean> dataList = null;
        // Catching Throwable covers a failed cast of the extra and a malformed data string, and
        // either falls through to a network fetch. If parsing succeeds but sorting throws,
        // dataList is already set and is shown unsorted.
        try {
            ResultBean resultBean = UncheckedUtil.cast(getIntent().getSerializableExtra("intent_bean"));
            if (resultBean != null && resultBean.status == 0) {
                dataList = JSON.parseArray(resultBean.data, UserAuthorityIdentityBean.class);
                Collections.sort(dataList, new ComparatorUAtorIdtBean());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (dataList != null) {
            adapter.setList(dataList);
        } else {
            loadingView.setProgress(true, false, "");
            getUserAuthorityIdentity();
        }
    }

    /**
     * userBean is fetched lazily and cached. With no user or no community data, no request is
     * made and the loading and refresh states are ended.
     */
    private void getUserAuthorityIdentity() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null || userBean.community_data == null) {
            loadingView.setProgress(false, true, "");
            refresh.refreshComplete();
            return;
        }

        // The authorization header carries community_data.authcode, which is why a null
        // community_data ends the call early.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserpowerinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("productlineid", Constants.PRODUCT_NAME)
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // Callbacks can arrive after the activity has closed; returning early keeps them
                // from touching a finishing activity's views.
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Indicators are cleared before parsing, so a response with a non-zero status or
                // bad data still ends them.
                loadingView.setProgress(false, false, "");
                refresh.refreshComplete();

                List<UserAuthorityIdentityBean> dataList = null;
                ResultBean resultBean = Utils.getResultBean(response);
                try {
                    if (resultBean != null && resultBean.status == 0) {
                        dataList = JSON.parseArray(resultBean.data, UserAuthorityIdentityBean.class);
                        Collections.sort(dataList, new ComparatorUAtorIdtBean());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A null list, from a non-zero status or a parse failure, leaves the adapter's
                // current items unchanged.
                if (dataList != null) {
                    adapter.setList(dataList);
                }

            }

            @Override
            public void onFailure(int code, int statusCode, String statusMessage) {
                super.onFailure(code, statusCode, statusMessage);
                if (context == null || context.isFinishing()) {
                    return;
                }

                // Failure sets the same loading state as having no user, and ends a
                // pull-to-refresh in progress.
                loadingView.setProgress(false, true, "");
                refresh.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same fetch, whose paths all call refreshComplete unless the
        // activity is finishing.
        getUserAuthorityIdentity();
    }

    private void setMainShowIdentity(UserAuthorityIdentityBean identityBean) {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // Without a user or community data the tap is dropped silently, with no progress dialog or
        // message.
        if (userBean == null || userBean.community_data == null) {
            return;
        }

        // The dialog opened here is cancelled in both callbacks unless the activity is finishing
        // by then.
        showProgressDialog("");
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("setmainshow"))
                .setCacheType(0)
                .setTag(context)
                .add("id", String.valueOf(identityBean.id))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("productlineid", Constants.PRODUCT_NAME)
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // The adapter is updated locally rather than refetched, then the whole
                            // list is serialized into a ResultBean with status 0, the shape
                            // initData accepts from its "intent_bean" extra.
                            adapter.updateMainShow(identityBean);
                            ResultBean result = new ResultBean();
                            result.status = 0;
                            result.msg = "ok";
                            result.data = JSON.toJSONString(adapter.getList());
                            // The Intent is only an EventBus message, posted on the default bus
                            // rather than broadcast; subscribers match it by the action string.
                            Intent intent = new Intent("ACTION_SET_MAIN_SHOW_IDENTITY");
                            intent.putExtra("intent_bean", result);
                            EventBus.getDefault().post(intent);
                            PhoneHelper.getInstance().show("设置成功");
                        } else {
                            PhoneHelper.getInstance().show("设置失败,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String statusMessage) {
                        super.onFailure(code, statusCode, statusMessage);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

}
