/*
 * Shows a paged list of contacts (friends, follows or fans, of the current user or of the user
 * given by userId) in a pull-to-refresh recycler with a load-more footer. initView reads the
 * arguments and wires views, initData loads page 1, and onRefresh, onLoadMore, the retry button
 * and event-bus events all go through requestData. A successful response is parsed, enriched with
 * role info from a second request and handed to refreshAdapter, which fills or appends to the
 * adapter and advances currentPage. When type 2 returns nothing, a recommended-user list is loaded
 * and shown instead.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.CircleUserRoleInfoBean;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MyContactsAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 我的联系人
 */
public class MyContactsFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.footer)
    LoadMoreView footer;

    /** 每页size */
    private int size = 20;
    /** 当前页码 */
    private int currentPage;
    /** 列表类型 */
    private int type;
    private UserBean userBean;
    /**
     * Backing list for the first page only; later pages are appended through adapter.addMoreList.
     */
    private List<MyContactsBean> list;
    private boolean isHome;
    private MyContactsAdapter adapter;
    /**
     * Only sent for types 12 and 13; null when the two-argument newInstance was used.
     */
    private String userId;

    /**
     * Omits "intent_id", so userId is null and only types 1, 2 and 3 make sense with this
     * overload.
     */
    public static MyContactsFragment newInstance(int type, boolean isHome) {
        MyContactsFragment allFragment = new MyContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        bundle.putBoolean("intent_boolean", isHome);
        allFragment.setArguments(bundle);
        return allFragment;
    }

    public static MyContactsFragment newInstance(int type, String userId, boolean isHome) {
        MyContactsFragment allFragment = new MyContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        bundle.putString("intent_id", userId);
        bundle.putBoolean("intent_boolean", isHome);
        allFragment.setArguments(bundle);
        return allFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_contacts);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");

        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        footer.setMessage("");
        //设置是否开启下拉刷新功能
        refresh.setRefreshEnabled(true);
        canRefreshHeader.setTimeId("MyContactsFragment");

        // Without arguments, type stays 0, isHome false and userId null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("intent_type");
            // type must be read before the adapter is built below, because the adapter takes type
            // and isHome.
            initType(type);
            isHome = arguments.getBoolean("intent_boolean");
            userId = arguments.getString("intent_id");
        }
        userBean = App.getInstance().getUserBean();
        adapter = new MyContactsAdapter(recycler, (BaseActivity) getActivity(), type, isHome);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setAdapter(adapter);
        footer.attachTo(recycler, false);
        // The loading view doubles as the empty view, so its progress, error and empty messages
        // show whenever the list is empty.
        recycler.setEmptyView(loadingView);
        list = new ArrayList<>();
    }

    /**
     * Sets the empty-state message for types 1 and 3; type 2 and any other value leave the message
     * unchanged.
     */
    private void initType(int type) {
        switch (type) {

            case 1:
                loadingView.setMessage("还木有好友\n和对方互关就可以成为好友啦");
                break;
            case 2:

                break;
            case 3:
                loadingView.setMessage("还木有粉丝");
                break;

        }
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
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
                loadingView.setProgress(true, false, "");
                // Retries after 500 ms with currentPage unchanged, so the page that failed is
                // requested again.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 500);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentPage = 1;
        requestData();
    }

    /**
     * Builds and sends one GET for page currentPage; the result arrives in response or failure.
     */
    private void requestData() {
        loadingView.setProgress(true, false, "");
        userBean = App.getInstance().getUserBean();
        // With no logged-in user, nothing is sent and the progress shown above stays visible.
        if (userBean == null) {
            return;
        }
        String url = "";
        CanOkHttp okHttp = CanOkHttp.getInstance();
        switch (type) {
            case 1:
                url = Utils.getInterfaceApi("getfriendlist");
                break;
            case 2:
                url = Utils.getInterfaceApi("getuserguanzhu");
                break;
            case 3:
                url = Utils.getInterfaceApi("getuserfans");
                break;
            case 12:
                url = Utils.getInterfaceApi("getuserguanzhu");
                okHttp.add("userid", userId);
                break;
            case 13:
                url = Utils.getInterfaceApi("getuserfans");
                okHttp.add("userid", userId);
                break;
        }
        okHttp.url(url).add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .add("rows", String.valueOf(size))
                .add("size", String.valueOf(size))
                .add("page", String.valueOf(currentPage))
                .setTag(context)
                .setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        MyContactsFragment.this.response(response);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMsg) {
                        super.onFailure(code, errorCode, errorMsg);
                        MyContactsFragment.this.failure(code);
                    }
                });
    }

    /**
     * Returns early once the activity is finishing or the views are unbound (loadingView null), so
     * late callbacks do not touch released views.
     */
    private void response(Object response) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        // Both indicators are stopped before the status check, so a null result or non-zero status
        // still ends the spinners but leaves the list as it was.
        refresh.refreshComplete();
        footer.loadMoreComplete();
        canRefreshHeader.putRefreshTime();
        ResultBean result = Utils.getResultBean(response);
        if (result == null || result.status != 0) {
            return;
        }
        try {
            canRefreshHeader.putRefreshTime();
            final List<MyContactsBean> contactsBeans = JSON.parseArray(result.data, MyContactsBean.class);
            //服务端数据无数据，访问推荐接口
            if (type == 2 && Utils.isEmpty(contactsBeans)) {
                getRecommendUserData();
                return;
            }
            // A set, so each uid is sent once to the role-info request even if the page repeats a
            // user.
            final Set<String> userIds = new HashSet<>();
            for (MyContactsBean contactsBean : contactsBeans) {
                // Status 2 is the only value that sets is_follow_me; every other status clears it.
                if (2 == contactsBean.status) {
                    contactsBean.is_follow_me = true;
                } else {
                    contactsBean.is_follow_me = false;
                }
                userIds.add(contactsBean.uid);
            }
            // Second request to attach role info; both its success and failure paths still show
            // the page, so a role-info failure only loses the role badges.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))
                    .addHeader("auth_token",String.valueOf(userBean.community_data.authcode))
                    .add("userids", JSON.toJSONString(userIds))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object response) {
                            ResultBean result1 = Utils.getResultBean(response);
                            //请求成功后遍历UserRole所有信息，然后setRoleInfo，最后刷新数据
                            if (result1 != null) {
                                final List<CircleUserRoleInfoBean> list = JSON.parseArray(result1.data, CircleUserRoleInfoBean.class);
                                if (list != null) {
                                    for (CircleUserRoleInfoBean roleInfoBean : list) {
                                        for (MyContactsBean contactsBean : contactsBeans) {
                                            // Matches by turning the numeric user_id into a string
                                            // and comparing with uid; a contact with no match
                                            // keeps a null roleInfo.
                                            if (String.valueOf(roleInfoBean.user_id).equals(contactsBean.uid)) {
                                                contactsBean.roleInfo = roleInfoBean;
                                            }
                                        }
                                    }
                                }
                            }
                            refreshAdapter(contactsBeans, 1);
                        }

                        @Override
                        public void onFailure(int what, int errorCode, String errorMsg) {
                            super.onFailure(what, errorCode, errorMsg);
                            refreshAdapter(contactsBeans, 1);
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
            loadingView.setProgress(false, true, R.string.msg_network_error);
        }
    }

    /**
     * pos is only used as the header position for type 2 on the first page: 1 for real results, 0
     * for recommended users.
     */
    private void refreshAdapter(List<MyContactsBean> contactsBeans, int pos) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        // Page 1 replaces the whole list; later pages append. Example: page 1 returns 20 items, so
        // noMore is false and currentPage becomes 2; page 2 returns 7, so 7 < 20 sets noMore and
        // currentPage becomes 3.
        if (currentPage <= 1) {
            list.clear();
            if (type == 2) {
                adapter.setHeader(pos);
            }
            list.addAll(contactsBeans);
            adapter.setList(list);
        } else {
            adapter.addMoreList(contactsBeans);
        }

        footer.setNoMore(contactsBeans.size() < size);
        currentPage++;
        loadingView.setProgress(false, false, "");
    }

    /**
     * Shows the network-error state with its retry button and stops both the refresh and load-more
     * indicators; code is not used.
     */
    private void failure(int code) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        loadingView.setProgress(false, true, com.raldazo.icartoon.R.string.msg_network_error);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    /**
     * Converts recommended users to contacts, enriches them with role info the same way as
     * response, and shows them through refreshAdapter.
     */
    private void getRecommendUserData() {
        new CircleLogicCenter(context).getRecommendUserData(new CircleCallBackT<List<CircleRecommendUserBean>>() {
            @Override
            public void onSuccess(List<CircleRecommendUserBean> circleRecommendUserBeans) {
                // Declared final because the role-info callbacks below read and mutate the same
                // objects after this method returns.
                final List<MyContactsBean> recommendList = new ArrayList<>();
                for (CircleRecommendUserBean recommendUser : circleRecommendUserBeans) {
                    recommendList.add(transferUserBean(recommendUser));
                }

                final Set<String> userIds = new HashSet<>();
                for (MyContactsBean contactsBean : recommendList) {
                    // transferUserBean sets status to 0, so every recommended user ends up with
                    // is_follow_me false.
                    if (2 == contactsBean.status) {
                        contactsBean.is_follow_me = true;
                    } else {
                        contactsBean.is_follow_me = false;
                    }
                    userIds.add(contactsBean.uid);
                }
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))
                        .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                        .add("userids", JSON.toJSONString(userIds))
                        .setCacheType(0)
                        .post()
                        .setCallBack(new CanSimpleCallBack() {

                            @Override
                            public void onResponse(Object response) {
                                ResultBean result = Utils.getResultBean(response);
                                //请求成功后遍历UserRole所有信息，然后setRoleInfo，最后刷新数据
                                if (result != null) {
                                    final List<CircleUserRoleInfoBean> list = JSON.parseArray(result.data, CircleUserRoleInfoBean.class);
                                    if (list != null) {
                                        for (CircleUserRoleInfoBean roleInfoBean : list) {
                                            for (MyContactsBean contactsBean : recommendList) {
                                                if (String.valueOf(roleInfoBean.user_id).equals(contactsBean.uid)) {
                                                    contactsBean.roleInfo = roleInfoBean;
                                                }
                                            }
                                        }
                                    }
                                }
                                refreshAdapter(recommendList, 0);
                            }

                            @Override
                            public void onFailure(int what, int errorCode, String errorMsg) {
                                super.onFailure(what, errorCode, errorMsg);
                                refreshAdapter(recommendList, 0);
                            }
                        });
            }

            @Override
            public void onFailed(int errorType) {

            }
        });
    }

    /**
     * ulevel must be a decimal integer string; otherwise Integer.parseInt throws
     * NumberFormatException.
     */
    private MyContactsBean transferUserBean(CircleRecommendUserBean recommendUserBean) {
        MyContactsBean contactsBean = new MyContactsBean();
        contactsBean.uid = String.valueOf(recommendUserBean.target_id);
        contactsBean.uname = recommendUserBean.target_name;
        contactsBean.isfollow = recommendUserBean.isfollow;
        contactsBean.ulevel = Integer.parseInt(recommendUserBean.ulevel);
        contactsBean.usign = recommendUserBean.target_desc;
        // Status 0 keeps recommended users out of the status-2 branch that sets is_follow_me.
        contactsBean.status = 0;
        return contactsBean;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData();
    }

    /**
     * Requests currentPage, which refreshAdapter has already moved to the next unread page.
     */
    @Override
    public void onLoadMore() {
        requestData();
    }

    /**
     * Runs on the main thread, so the adapter and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "ACTION_LOGIN":
                // After a login or a follow/fans change, the adapter refreshes its user state and
                // the list reloads from page 1.
                case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE": {
                    if (adapter != null) {
                        adapter.notifyUser();
                    }
                    onRefresh();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
