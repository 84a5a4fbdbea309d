/*
 * Searches users by keyword and lists them in pages. Typing in the edit box schedules a debounced
 * search, and getUserData fetches one page. getMyFansUserRoleInfo then attaches role info to each
 * user by uid, and setData hands the merged page to the adapter and updates the refresh and
 * load-more state. The fields page, pageSize and searchKeyStr are shared by all these steps: page
 * 1 replaces the list and later pages append to it. Pull-to-refresh and load-more both go back
 * through getUserData, and every request outcome reached while the activity is alive ends in
 * setData, so the spinners stop.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.CircleUserRoleInfoBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SearchUserBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.KindSearchUserSAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KindSearchUserActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_comic_title)
    TextView tvComicTitle;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.et)
    AppCompatEditText et;
    @BindView(R.id.iv_input)
    ImageView ivInput;

    /**
     * Created in initView with the starting key, then told the new key through setSearchKey on
     * every text change.
     */
    KindSearchUserSAdapter adapter;
    /**
     * One-based page number sent to the server. A new search or a refresh resets it to 1, and
     * onLoadMore increments it; setData treats page <= 1 as a fresh list.
     */
    int page = 1;
    /**
     * Sent as size. A page with at least this many items keeps load-more open: 20 items gives
     * setNoMore(false), while 13 items gives setNoMore(true).
     */
    int pageSize = 20;

    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;
    @BindView(R.id.footer)
    LoadMoreView footer;

    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;

    /**
     * Starts as the "search_key" extra and is overwritten by every edit; an empty value means no
     * request is sent and the list is cleared.
     */
    String searchKeyStr;
    /**
     * Read once in initView; getUserData takes the token, openid and type from it.
     */
    UserBean userBean;

    /**
     * Puts the key under "search_key", which initView reads back.
     */
    public static void startActivity(View view, Context context, String key) {
        Intent intent = new Intent(context, KindSearchUserActivity.class);
        intent.putExtra("search_key", key);
        Utils.startActivity(view, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_kind_search_user);
        ButterKnife.bind(this);
        userBean = App.getInstance().getUserBean();
        if (getIntent().hasExtra("search_key")) {
            searchKeyStr = getIntent().getStringExtra("search_key");
        }
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The divider is transparent, so it only adds 18dp of space between rows.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(18.0f)).build();
        recyclerViewEmpty.addItemDecoration(divider);

        header.attachTo(recyclerViewEmpty, true);

        footer.attachTo(recyclerViewEmpty, false);
        // The footer calls onLoadMore when the user scrolls to the end.
        footer.setLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = new KindSearchUserSAdapter(recyclerViewEmpty, searchKeyStr, this);
        recyclerViewEmpty.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Debounced search body. A non-empty key resets paging to page 1 and re-opens load-more
        // before fetching; an empty key clears the list, closes paging and dismisses the dialog
        // without any request.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(searchKeyStr)) {
                    page = 1;
                    footer.setNoMore(false);
                    getUserData(false);
                } else {
                    if (adapter.getList() != null)
                        adapter.clear();
                    footer.setNoMore(true);
                    cancelProgressDialog();
                }
            }
        };
        et.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isNull = TextUtils.isEmpty(s);
                ivClear.setVisibility(isNull ? View.GONE : View.VISIBLE);
                searchKeyStr = s.toString();
                adapter.setSearchKey(searchKeyStr); //设置搜索内容
                // Removing the pending callback first makes edits within 100 ms collapse into one
                // search with the latest text. For example, typing "ab" quickly posts twice, but
                // only the second post runs.
                et.removeCallbacks(runnable);
                et.postDelayed(runnable, 100);
            }
        });
        // The dialog is shown before setText because setting the starting key goes through the
        // watcher above and starts the first search; setData or the empty-key branch closes it.
        showProgressDialog("");
        et.setText(searchKeyStr);
    }

    /**
     * Assigned in initListener before the text is first set, so the watcher always finds it.
     */
    Runnable runnable;

    /**
     * Without a signed-in user or community_data no request is sent, and setData gets no results.
     */
    private void getUserData(final boolean isRefresh) {
        if (userBean == null || userBean.community_data == null) {
            setData(null);
            return;
        }
        final String authToken = userBean.community_data.authcode;
        final String openid = userBean.openid;
        final String type = userBean.type;
        // GET request carrying the community authcode as a Bearer token and the page number and
        // size as strings.
        CanOkHttp okHttp = CanOkHttp.getInstance().addHeader("Authorization", "Bearer " + authToken)//
                .add("openid", openid)//
                .add("type", type)//
                .add("keyword", searchKeyStr)//
                .add("page", page + "")//
                .add("size", pageSize + "");
        // Only pull-to-refresh adds refreshTime.
        if (isRefresh) {
            okHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        okHttp.url(Utils.getInterfaceApi("searchuser"))//
                .setCacheType(0)//
                .setTag(context)//
                .get()//
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Returns without touching views once the activity is finishing.
                        if (context == null || context.isFinishing()) return;
                        List<SearchUserBean.ItemBean> list = null;
                        ResultBean rsBean = null;
                        try {
                            rsBean = JSON.parseObject(response.toString(), ResultBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A non-zero status or a parse failure leaves list null, which is still
                        // passed on so the chain ends in setData(null).
                        if (rsBean != null && rsBean.status == 0) {
                            try {
                                SearchUserBean searchUserBean = JSON.parseObject(rsBean.data, SearchUserBean.class);
                                list = searchUserBean.list;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Called even with a null list; that method then forwards straight to
                        // setData.
                        getMyFansUserRoleInfo(list, authToken, openid, type);
                    }

                    @Override
                    public void onFailure(int state, int code, String msg) {
                        if (context == null || context.isFinishing()) return;
                        setData(null);
                    }
                });
    }

    /**
     * 获取用户权限信息
     */
    private void getMyFansUserRoleInfo(final List<SearchUserBean.ItemBean> list, final String authToken, final String openid, final String type) {
        // ids keeps every uid in order, and the map keeps one bean per uid. If a uid appears
        // twice, the map holds only the later bean, so only that bean gets role info.
        final List<String> ids = new ArrayList<>();
        final Map<Integer, SearchUserBean.ItemBean> itemBeanMap = new HashMap<>();
        if (!Utils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                SearchUserBean.ItemBean bean = list.get(i);
                ids.add(String.valueOf(bean.uid));
                itemBeanMap.put(bean.uid, bean);
            }
        }
        // An empty or null list skips the role request.
        if (Utils.isEmpty(ids)) {
            setData(list);
            return;
        }
        // Becomes a JSON array of uid strings; uids 5 and 9 give ["5","9"].
        String userids = "";
        try {
            userids = JSON.toJSONString(ids);
        } catch (Exception e) {
            setData(list);
            return;
        }
        // POST with the token in an auth_token header rather than the Bearer form used by the
        // search request.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))//
                .addHeader("auth_token", authToken)//
                .add("openid", openid)//
                .add("type", type)//
                .add("userids", userids)//
                .setTag(context)
                .setCacheType(0)//
                .post()//
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) return;
                        ResultBean resultBean = Utils.getResultBean(response);
                        List<CircleUserRoleInfoBean> infoList = null;
                        // A null result or bad data leaves infoList null, and the users are shown
                        // without role info.
                        try {
                            infoList = JSON.parseArray(resultBean.data, CircleUserRoleInfoBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!Utils.isEmpty(infoList)) {
                            for (CircleUserRoleInfoBean bean : infoList) {
                                // Role entries are matched back by user_id, and entries with no
                                // matching uid are ignored. The beans are changed in place, so the
                                // list passed to setData carries the role info.
                                SearchUserBean.ItemBean itemBean = itemBeanMap.get(bean.user_id);
                                if (itemBean != null) {
                                    itemBean.userRoleInfo = bean;
                                }
                            }
                        }
                        setData(list);
                    }

                    @Override
                    public void onFailure(int state, int code, String msg) {
                        if (context == null || context.isFinishing()) return;
                        // A failed role lookup still shows the users that were found.
                        setData(list);
                    }
                });
    }

    private void setData(List<SearchUserBean.ItemBean> list) {
        // Spinners are stopped before any branch, so every call ends the refresh and load-more
        // states.
        cancelProgressDialog();
        refresh.refreshComplete();
        footer.loadMoreComplete();
        // If the key was cleared while a request was in flight, its results are dropped.
        if (TextUtils.isEmpty(searchKeyStr)) {
            if (adapter.getList() != null) adapter.clear();
            footer.setNoMore(true);
        } else {
            // First page: scroll to the top and replace the list, or clear it when nothing was
            // found.
            if (page <= 1) {
                recyclerViewEmpty.scrollToPosition(0);
                if (list != null && list.size() > 0) {
                    adapter.setList(list);
                    footer.setNoMore(list.size() >= pageSize ? false : true);
                } else {
                    if (adapter.getList() != null) adapter.clear();
                    footer.setNoMore(true);
                }
            } else {
                // Later pages append; an empty page ends paging without clearing what is already
                // shown.
                if (list != null && list.size() > 0) {
                    adapter.addMoreList(list);
                    footer.setNoMore(list.size() >= pageSize ? false : true);
                } else {
                    footer.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // page is incremented inside the delayed task, 500 ms later, and not when the callback
        // fires.
        recyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing()) return;
                page++;
                // On every fifth page (5, 10, 15 and so on), calls Utils.clearMemoryDraweeCache
                // before fetching.
                if (page % 5 == 0) {
                    Utils.clearMemoryDraweeCache();
                }
                getUserData(false);
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Same reset as a new search, but it passes true so refreshTime is sent.
        page = 1;
        footer.setNoMore(false);
        getUserData(true);
    }

    @OnClick({R.id.tv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_back) {
            Utils.finish(context);

        } else if (viewId == R.id.iv_clear) {
            // Clearing the text goes through the watcher, which hides this button and lets the
            // runnable clear the list.
            et.setText("");
        }
    }
}
