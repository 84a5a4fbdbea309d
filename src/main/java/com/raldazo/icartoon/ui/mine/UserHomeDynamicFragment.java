/*
 * Shows a paged timeline of one user's activity, fetched directly over HTTP with CanOkHttp. The
 * cursor is made of three fields taken from the last item of each page: create time, action and
 * target id. initData clears them, and an empty lastDynamicId then marks a first-page request
 * whose result replaces the list, while later pages append. Pages hold up to 20 items. A shorter
 * or empty page, a non-zero status, a parse error or a failed request turns load more off. Before
 * display, filterData keeps only items whose action is 15, 35 or 70.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeDynamicUpBean;
import com.raldazo.icartoon.ui.adapter.UserHomeDynamicUpOAdapter;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserHomeDynamicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    boolean mIsSelf;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    UserHomeDynamicUpOAdapter adapter;
    UserBean mUserBean;
    CommunityLogicCenter mkStarsLogicCenter;
    private CircleMenuView menu;
    /**
     * The cursor of the previous page. All three are empty before the first page.
     */
    String lastDynamicCreateTime, lastDynamicType, lastDynamicId;
    String currentUserId;

    /**
     * 获取实例
     */
    public static UserHomeDynamicFragment newInstance(CommunityLogicCenter mkStarsLogicCenter, boolean isSelf, UserBean userBean, String currentUserId) {
        UserHomeDynamicFragment fragment = new UserHomeDynamicFragment();
        fragment.inItParameter(mkStarsLogicCenter, isSelf, userBean, currentUserId);
        // Only the flag, the user and the current user id go into the Bundle; the logic center is
        // kept in its field alone.
        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        args.putString("userBean", JSON.toJSONString(userBean));
        args.putString("currentUserId", currentUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 预制参数
     */
    private void inItParameter(CommunityLogicCenter mkStarsLogicCenter, boolean isSelf, UserBean userBean, String currentUserId) {
        this.mkStarsLogicCenter = mkStarsLogicCenter;
        this.mIsSelf = isSelf;
        this.mUserBean = userBean;
        this.currentUserId = currentUserId;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // As in the comment fragment, a missing user means the arguments are read back from the
        // Bundle.
        if (mUserBean == null && args != null) {
            mIsSelf = args.getBoolean("isSelf");
            mUserBean = JSON.parseObject(args.getString("userBean"), UserBean.class);
            currentUserId = args.getString("currentUserId");
        }
        setContentView(R.layout.fragment_user_homedynamic);
        // On this platform the progress image becomes 88 by 88 dp and a custom empty picture is
        // used.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams param = loadingView.getIvProgress().getLayoutParams();
            param.width = PhoneHelper.getInstance().dp2Px(88f);
            param.height = PhoneHelper.getInstance().dp2Px(88f);
            loadingView.getIvProgress().requestLayout();
            loadingView.setEmptyPic(R.mipmap.icon_kong_box);
            loadingView.setCustomEmptyPic(true);
        }
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(recyclerViewEmpty, false);
        recyclerViewEmpty.setEmptyView(loadingView);
        loadingView.setMessage("木有动态");
        loadingView.setVisibility(View.VISIBLE);
        // The adapter receives mUserBean, so it is built only after the Bundle restore above.
        adapter = new UserHomeDynamicUpOAdapter(recyclerViewEmpty, mUserBean);
        recyclerViewEmpty.setAdapter(adapter);
        // Dims the menu to half opacity while scrolling and restores it when the list is idle; a
        // null menu is ignored.
        recyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (menu == null) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        menu.setAlpha(1f);
                        break;
                    default:
                        menu.setAlpha(0.5f);
                        break;
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reruns initData, which shows progress, clears the cursor and loads the
                // first page again.
                initData(null);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any exception while starting the request is printed and otherwise ignored, which can
        // leave the progress showing.
        try {
            loadingView.setProgress(true, false, "");
            lastDynamicCreateTime = "";
            lastDynamicType = "";
            lastDynamicId = "";
            getUserHomeDynamicUpData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        getUserHomeDynamicUpData();
    }

    public void onRefresh() {
        initData(null);
    }

    /**
     * 获取动态信息
     */
    private void getUserHomeDynamicUpData() {
        // Without a user or its community data there is no auth token, so no request is sent and
        // the loading view keeps its current state.
        if (mUserBean == null || mUserBean.community_data == null) {
            return;
        }
        // Captured before the request, since the response overwrites the cursor, and used by the
        // callback to choose between replacing and appending.
        final boolean isFirst = TextUtils.isEmpty(lastDynamicId);
        CanOkHttp okHttp = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("comt_getuserdynamicline"))
                .add("user_id", currentUserId)
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("page_size", "20")
                .addHeader("auth_token", mUserBean.community_data.authcode);
        // The cursor is sent only when all three parts are set. Otherwise the server gets a
        // request without a cursor.
        if (!TextUtils.isEmpty(lastDynamicCreateTime) && !TextUtils.isEmpty(lastDynamicType) && !TextUtils.isEmpty(lastDynamicId)) {
            okHttp.add("create_time", lastDynamicCreateTime)
                    .add("action", lastDynamicType)
                    .add("auto_id", lastDynamicId);
        }
        okHttp.setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // A response that arrives after the activity has finished is dropped.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        mFooter.loadMoreComplete();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A missing result or a non-zero status is shown as a network error and
                        // stops paging.
                        if (resultBean == null || resultBean.status != 0) {
                            mFooter.setNoMore(true);
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                            return;
                        }
                        try {
                            loadingView.setProgress(false, false, "");
                            List<UserHomeDynamicUpBean> list = JSON.parseArray(resultBean.data, UserHomeDynamicUpBean.class);
                            // An empty page ends paging; on the first page it also clears the list.
                            if (list == null || list.size() == 0) {
                                mFooter.setNoMore(true);
                                if (isFirst) {
                                    adapter.setList(new ArrayList<UserHomeDynamicUpBean>());
                                }
                                return;
                            }
                            int size = list.size();
                            // The cursor comes from the last item before filtering, so items
                            // removed by filterData still move it forward.
                            UserHomeDynamicUpBean dynamicUpBean = list.get(size - 1);
                            // This compares the unfiltered count with the page size of 20. For
                            // example, 20 items leave load more on, while 13 mark the last page.
                            mFooter.setNoMore(size < 20);
                            lastDynamicCreateTime = String.valueOf(dynamicUpBean.create_time);
                            lastDynamicType = String.valueOf(dynamicUpBean.action);
                            lastDynamicId = String.valueOf(dynamicUpBean.target_id);
                            // The list is filtered in place. A page can end up empty here and
                            // still be passed on, so a first page with no kept items clears the
                            // list.
                            filterData(list);
                            if (isFirst) {
                                adapter.setList(list);
                            } else {
                                adapter.addMoreList(list);
                            }
                        } catch (Throwable e) {
                            // A parse or adapter error is handled like a network error: paging
                            // stops and retry is offered.
                            mFooter.setNoMore(true);
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        mFooter.loadMoreComplete();
                        // Any request failure turns load more off until a refresh or retry.
                        mFooter.setNoMore(true);
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }

    /**
     * Walks a copy of the page so that removing entries from data does not shift the loop index.
     * Every item whose action is not in the list of 15, 35 and 70 is removed from data and logged.
     * For example, items with actions 15, 20 and 70 leave only the 15 and 70 items.
     */
    private void filterData(List<UserHomeDynamicUpBean> data) {
        List<UserHomeDynamicUpBean> resultList = new ArrayList<>();
        resultList.addAll(data);
        List<Integer> caList = Arrays.asList(15, 35, 70);
        for (int i = 0; i < resultList.size(); i++) {
            UserHomeDynamicUpBean upBean = resultList.get(i);
            if (caList.contains(upBean.action)) {
                continue;
            }
            data.remove(upBean);
            LogUtil.log("aaa", "remove:" + upBean.target_id);
        }
    }

    /**
     * The menu is optional, and the scroll listener ignores it while it is null.
     */
    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }
}
