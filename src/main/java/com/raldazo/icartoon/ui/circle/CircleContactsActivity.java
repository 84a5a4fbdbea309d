/*
 * Lets the user pick a contact to mention: it shows up to five recently mentioned contacts as a
 * header above a paged list of followed users, and a keyword search fills a second list. Each list
 * first goes through getUserRoleInfo, which fetches role info for the listed user ids, attaches it
 * to matching beans and then calls setData with a type code: 1 for the recent header, 2 for a
 * followed page, 3 for a search page. The type code decides which views and page counters change.
 * Tapping a contact calls onClickBean, which checks block state on the server before
 * confirmAtFriend records the contact and returns it as the activity result. Search replies are
 * checked against searchSerial, so only those for the latest keyword reach the list.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.CircleUserRoleInfoBean;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SearchUserBean2;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CircleContactsAdapter;
import com.raldazo.icartoon.ui.adapter.CircleContactsHeaderAdapter;
import com.raldazo.icartoon.ui.community.CommunityShareImageHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 */

public class CircleContactsActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleContactsAdapter.OnClickBeanListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    private CircleContactsAdapter adapter;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_search)
    RecyclerViewEmpty recyclerSearch;
    @BindView(R.id.footer_search)
    LoadMoreView footerSearch;
    @BindView(R.id.loading_search)
    ProgressLoadingView loadingSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    private CircleContactsHeaderAdapter adapterSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Recent contacts shown as the list header; requestData reloads them from local records capped
     * at five, and setData re-applies them when page one of the followed list arrives.
     */
    private List<MyContactsBean> headList = new ArrayList<>();
    /**
     * Next followed page to request; it starts at 1, onRefresh resets it, and setData increments
     * it after each type-2 page it shows.
     */
    private int currentPage = 1;
    /**
     * Next search page to request; it is reset to 1 on each keyword change and incremented after
     * each search page that setData shows.
     */
    private int currentPageSearch = 1;
    /**
     * Untrimmed search text, sent as the keyword parameter for every search page.
     */
    private String keyWord;
    /**
     * Bumped on every keyword change; search replies started under an older value are dropped.
     */
    private int searchSerial = 0;

    /**
     * Set from the block-state reply and read by confirmAtFriend; it is reset to false before each
     * check, so a failed request lets the mention go ahead.
     */
    private boolean isDeFriend = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_circle_contacts);
        ButterKnife.bind(this);

        if (PlatformBean.isWhiteApp()) {
            getResources().getDrawable(R.mipmap.icon_base_close);
        } else {
            Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_base_close), getResources().getColor(R.color.colorWhite));
        }
        // 页面初始化加载中
        loadingView.setVisibility(View.VISIBLE);
        // Full-screen spinner that stays until the first type-1 or type-2 result, or a failure,
        // replaces it.
        loadingView.setProgress(true, false, "");


        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        adapter = new CircleContactsAdapter(recycler, this);
        adapter.setOnClickBeanListener(this);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));

        // loadingView doubles as the empty view of the main list, so it shows whenever the adapter
        // has no rows.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);

        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        // Load-more stays off until setData receives a full page of 10.
        footer.setLoadEnable(false);

        adapterSearch = new CircleContactsHeaderAdapter(recyclerSearch, this);
        adapterSearch.setOnClickBeanListener(this);
        recyclerSearch.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerSearch.setAdapter(adapterSearch);
        footerSearch.attachTo(recyclerSearch, false);
        footerSearch.setLoadEnable(false);
        // Search load-more reuses keyWord, currentPageSearch and the current serial, so its reply
        // is not dropped as stale.
        footerSearch.setLoadMoreListener(new CanRecyclerViewHeaderFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData1();
            }
        });
        // Each change to non-empty text starts a fresh search from page 1. Clearing the text only
        // hides the search views and does not bump searchSerial.
        etSearch.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    recyclerSearch.setVisibility(View.GONE);
                    // 关键词为空的时候不显示加载中
                    loadingSearch.setVisibility(View.GONE);
                    ivClean.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                    recyclerSearch.setVisibility(View.VISIBLE);
                    // 开始搜索的时候显示加载中
                    showProgressDialog("");
                    currentPageSearch = 1;
                    // Bumping the serial before the request makes replies for earlier keywords
                    // fail the serial checks in requestData1 and getUserRoleInfo. Example: typing
                    // "a" then "ab" sends serials 1 and 2, and the serial-1 reply is dropped.
                    searchSerial++;
                    keyWord = s.toString();
                    requestData1();
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry from the error view shows the spinner, then requests again after 500 ms if the
        // activity is still alive. currentPage is not reset, so the retry asks for the page that
        // failed.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != context && !context.isFinishing()) {
                            requestData();
                        }

                    }
                }, 500);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First load: recent contacts plus followed page 1.
        requestData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so setData replaces the rows instead of appending.
        currentPage = 1;
        loadingView.setProgress(true, false, "");
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Asks for currentPage, which setData already advanced past the last page shown.
        requestData();
    }

    /**
     * 请求最近联系人及关注列表
     */
    private void requestData() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no logged-in user nothing is requested, and the loading view keeps its current
        // state.
        if (null == userBean) {
            return;
        }
        // Recent contacts come from local records, not the server, and are reloaded on every page
        // request.
        headList = CommunityShareImageHelper.getContactsRecord();
        if (null != headList && !headList.isEmpty()) {
            //最多显示5个
            if (headList.size() > 5) {
                // Keeps the first five entries; for example, 8 records become indices 0 to 4.
                headList = headList.subList(0, 5);
            }
            // The header's role info is fetched with type 1 independently of the followed page, so
            // either reply may arrive first.
            getUserRoleInfo(headList, userBean.community_data.authcode, userBean.openid, userBean.type, 1);
        }
        // Followed users come 10 per page, and setData treats any shorter page as the last one.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserguanzhu"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("size", "10")
                .add("page", "" + currentPage)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                                 @Override
                                 public void onResponse(Object response) {
                                     response(response, userBean);
                                 }

                                 @Override
                                 public void onFailure(int errType, int status, String errMsg) {
                                     super.onFailure(errType, status, errMsg);
                                     failure(errType);

                                 }
                             }

                );
    }

    /**
     * Parses a followed page and passes it on for role info with type 2. A parse exception or a
     * non-zero status shows the error view through failure.
     */
    private void response(Object response, UserBean userBean) {
        ResultBean object = Utils.getResultBean(response);
        // Other statuses show the error view; a null parse result counts as the end of the list.
        if (object != null && object.status == 0) {
            try {
                List<MyContactsBean> list = JSON.parseArray(object.data, MyContactsBean.class);
                if (null == list) {
                    footer.setNoMore(true);
                    return;
                }
                // An empty list still reaches setData, where it marks the end of paging.
                getUserRoleInfo(list, userBean.community_data.authcode, userBean.openid, userBean.type, 2);

            } catch (Throwable e) {
                e.printStackTrace();
                failure(0);
            }

        } else {
            failure(0);
        }
    }

    /**
     * Shows the network error with retry and stops both the refresh and load-more animations. The
     * guards skip this once the activity is finishing; errType is not read.
     */
    private void failure(int errType) {
        if (null != context && !context.isFinishing() && null != loadingView) {
            loadingView.setProgress(false, true, R.string.msg_network_error);
            refresh.refreshComplete();
            footer.loadMoreComplete();
        }
    }

    /**
     * Applies a list by type: 1 sets the recent header, 2 shows a followed page, 3 shows a search
     * page.
     */
    private void setData(List<MyContactsBean> list, int type) {
        if (type == 1) {
            // An empty recent list leaves the loading view up for the type-2 reply to handle.
            if (null != list && !list.isEmpty()) {
                loadingView.setVisibility(View.GONE);
                refresh.refreshComplete();
                adapter.setHeader(list);
                adapter.notifyDataSetChanged();
            }
        } else if (type == 2) {
            loadingView.setProgress(false, false, "");
            // Switches the loading view to the contacts empty picture. As the list's empty view,
            // it appears only while the adapter has no rows.
            loadingView.setContactsEmptyPic();
            refresh.refreshComplete();
            footer.loadMoreComplete();

            if (list.isEmpty()) {
                footer.setNoMore(true);
                footer.setTvLoadmoreHide();
            } else {
                // Example: 7 items marks the last page, while 10 items enables load-more for the
                // next page.
                if (list.size() < 10) {
                    footer.setNoMore(true);
                } else {
                    footer.setLoadEnable(true);
                }
            }



            // Page one replaces the rows and re-applies the current headList; later pages append.
            if (currentPage <= 1) {
                adapter.setList(list);
                adapter.setHeader(headList);
            } else {
                adapter.addMoreList(list);
            }
            // Advanced only after a page is shown, so a failed load-more retries the same page.
            currentPage++;
        } else if (type == 3) {
            cancelProgressDialog();
            footerSearch.loadMoreComplete();
            // An empty or missing first search page shows the search-empty picture instead of
            // rows.
            if (currentPageSearch == 1 && (list == null || list.isEmpty())) {
                loadingSearch.setVisibility(View.VISIBLE);
                loadingSearch.setProgress(false, false, "");
                loadingSearch.setContactsSearchEmptyPic();
            } else {
                loadingSearch.setVisibility(View.GONE);
                // A short page ends search paging; a full page of 10 enables load-more.
                if (list.size() < 10) {
                    footerSearch.setNoMore(true);
                } else {
                    footerSearch.setLoadEnable(true);
                }
                adapterSearch.setHeader("");
                if (currentPageSearch <= 1) {
                    adapterSearch.setList(list);
                } else {
                    adapterSearch.addMoreList(list);
                }
                currentPageSearch++;
            }
        }
    }

    /**
     * 从搜索中搜索人
     */
    private void requestData1() {
        UserBean userBean = App.getInstance().getUserBean();
        if (null == userBean) {
            return;
        }
        // Captures the serial at send time, and onResponse drops the reply if a newer keyword has
        // bumped it. onFailure does not check the serial, so any failure closes the progress
        // dialog and ends load-more.
        final int serial = searchSerial;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("searchuser"))
                .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("size", "10")
                .add("page", "" + currentPageSearch)
                .add("keyword", keyWord)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                                 @Override
                                 public void onResponse(Object response) {
                                     if (serial != searchSerial) {
                                         return;
                                     }
                                     response1(response, userBean);
                                 }

                                 @Override
                                 public void onFailure(int errType, int status, String errMsg) {
                                     super.onFailure(errType, status, errMsg);
                                     failure1(errType);

                                 }
                             }

                );
    }

    /**
     * Reads the list from a nested object in the data. If that inner parse fails, list stays null
     * and is still passed on with type 3.
     */
    private void response1(Object response, UserBean userBean) {
        ResultBean object = Utils.getResultBean(response);
        if (object != null && object.status == 0) {
            try {
                List<MyContactsBean> list = null;
                try {
                    list = JSON.parseObject(object.data, SearchUserBean2.class).list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getUserRoleInfo(list, userBean.community_data.authcode, userBean.openid, userBean.type, 3);
            } catch (Throwable e) {
                e.printStackTrace();
                failure1(0);
            }

        } else {
            failure1(0);
        }
    }

    /**
     * Closes the search progress dialog and ends search load-more; searches show no error view.
     */
    private void failure1(int errType) {
        if (null != context && !context.isFinishing() && null != loadingView) {
            cancelProgressDialog();
            footerSearch.loadMoreComplete();
        }
    }

    /**
     * 点击回复@
     */
    @Override
    public void onClickBean(final MyContactsBean bean) {
        // Before returning a contact, asks the server whether the contact is blocked. Both the
        // reply and a failure end in confirmAtFriend.
        UserBean userBean = App.getInstance().getUserBean();
        if (null == userBean) {
            return;
        }
        // The block check uses the task auth code, while search and role info use the community
        // one. A missing task_data sends an empty token.
        String authToken = (userBean == null || userBean.task_data == null) ? "" : userBean.task_data.authcode;
        isDeFriend = false;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("userblack_state"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("uids", bean.uid)
                .addHeader("Authorization", "Bearer " + authToken)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultBean.data);
                                int cnt = jsonObject.getInt("cnt");
                                // A cnt of 1 means blocked; any other value, or an unparsable
                                // reply, leaves isDeFriend false.
                                isDeFriend = cnt == 1;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        confirmAtFriend(bean);
                    }

                    @Override
                    public void onFailure(int errType, int status, String errMsg) {
                        super.onFailure(errType, status, errMsg);
                        confirmAtFriend(bean);
                    }
                });


    }

    /**
     * A blocked contact shows a hint, and exceeding the mention limit shows another; in both cases
     * the activity stays open. Otherwise the contact is saved to the recent records and returned
     * with its uid, name, level and JSON form, and the activity closes.
     */
    private void confirmAtFriend(MyContactsBean bean) {
        if (isDeFriend) {
            PhoneHelper.getInstance().show(R.string.blacked_state_hint);
        } else {
            if (Utils.isAtOverTimes(context)) {
                PhoneHelper.getInstance().show(R.string.at_friend_over_times);
                return;
            } else {
                // 添加到最近@的人
                CommunityShareImageHelper.insertContactsRecord(bean);
                Intent intent = new Intent();
                intent.putExtra("intent_id", bean.uid);
                intent.putExtra("intent_title", bean.uname);
                intent.putExtra("intent_other", bean.ulevel);
                try {
                    // A serialization failure drops only the bean extra; the other three extras
                    // are still returned.
                    intent.putExtra("intent_bean", JSON.toJSONString(bean));
                } catch (Exception e) {
                }
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.activity_switch_push_down_in, R.anim.activity_switch_push_down_out);
            }
        }
    }

    /**
     * 从网络获取用户的角色信息
     */
    private void getUserRoleInfo(final List<MyContactsBean> lists,
                                 String authCode,
                                 String openId,
                                 String sourceType,
                                 int type) {
        // Collects the uids, posts them as a JSON array and attaches each returned role to the
        // bean whose uid matches its user_id. The serial is captured so type-3 results for an
        // older keyword are dropped, while types 1 and 2 always apply.
        final int serial = searchSerial;
        final List<String> userIdLists = new ArrayList<String>();
        final Map<String, MyContactsBean> itemBeanMap = new HashMap<>();
        if (!Utils.isEmpty(lists)) {
            for (int i = 0; i < lists.size(); i++) {
                MyContactsBean itemBean = lists.get(i);
                userIdLists.add(String.valueOf(itemBean.uid));
                // With duplicate uids, the map keeps the last bean, so only that bean gets role
                // info; the id list still contains both.
                itemBeanMap.put(itemBean.uid, itemBean);
            }
        }
        // With no ids there is nothing to look up, so the list goes straight to setData.
        if (Utils.isEmpty(userIdLists)) {
            setData(lists, type);
            return;
        }
        String uidLists;
        try {
            uidLists = JSON.toJSONString(userIdLists);
        } catch (Exception e) {
            setData(lists, type);
            return;
        }

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))
                .addHeader("auth_token", authCode)
                .add("openid", openId)
                .add("type", sourceType)
                .add("userids", uidLists)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Role info is optional: an unparsable reply or no matches leave roleInfo
                        // unset, and setData still shows the list.
                        if (context != null && !context.isFinishing() && (type != 3 || serial == searchSerial)) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            List<CircleUserRoleInfoBean> roleInfoLists = null;
                            try {
                                // A null result bean throws here and is caught, which gives no
                                // role info.
                                roleInfoLists = JSON.parseArray(resultBean.data, CircleUserRoleInfoBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!Utils.isEmpty(roleInfoLists)) {
                                for (CircleUserRoleInfoBean roleInfo : roleInfoLists) {
                                    // Converts the numeric id to match the string keys; for
                                    // example, 123 becomes "123".
                                    MyContactsBean itemBean = itemBeanMap.get(roleInfo.user_id + "");
                                    if (itemBean != null) {
                                        itemBean.roleInfo = roleInfo;
                                    }
                                }
                            }
                            setData(lists, type);
                        }
                    }

                    @Override
                    public void onFailure(int errType, int status, String errMsg) {
                        if (context != null && !context.isFinishing() && (type != 3 || serial == searchSerial)) {
                            // On failure the list is still shown, without role info.
                            setData(lists, type);
                        }
                    }
                });
    }

    public String getEtInput() {
        return etSearch.getText().toString().trim();
    }


    @OnClick({R.id.iv_clean, R.id.tv_cancel})
    public void onClick(View view) {
        // Clear empties the field, which fires the text watcher to hide the search views. Cancel
        // moves focus off the field and hides the keyboard, then finishes without setting a
        // result.
        switch (view.getId()) {
            case R.id.iv_clean:
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                recycler.requestFocus();
                Utils.hideSoftInput(this);
                finish();
                overridePendingTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out);
                break;
        }

    }


}
