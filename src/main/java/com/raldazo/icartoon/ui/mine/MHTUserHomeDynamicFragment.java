/*
 * Shows a user's home activity feed as a paged list, requesting 20 items at a time. newInstance
 * sets fields directly, and initView falls back to the arguments when they are empty, then wires
 * the list, footer and empty view. initData, the retry button and onRefresh clear the three cursor
 * fields and fetch a first page. onLoadMore fetches the next page using the previous page's last
 * item as the cursor. Each page is filtered to a fixed set of action codes before it replaces or
 * extends the adapter's list.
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
import com.raldazo.icartoon.ui.adapter.MHTUserHomeDynamicUpOAdapter;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MHTUserHomeDynamicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;

    CommunityLogicCenter mkStarsLogicCenter;
    MHTUserHomeDynamicUpOAdapter adapter;
    /**
     * These three fields form the cursor taken from the previous page's last item; when all three
     * are empty, the next response is treated as a first page.
     */
    String lastDynamicCreateTime;
    String lastDynamicType;
    String lastDynamicId;
    /**
     * Chooses between the two empty-list messages.
     */
    boolean mIsSelf;
    UserBean mUserBean;
    String currentUserId;
    /**
     * Stays null until setMenu is called, and the scroll listener skips fading until then.
     */
    private CircleMenuView menu;

    /**
     * The logic center is kept only in a plain field; the user, self flag and id are also kept in
     * the fragment's arguments.
     */
    public static MHTUserHomeDynamicFragment newInstance(CommunityLogicCenter mkStarsLogicCenter, boolean isSelf, UserBean mUserBean, String currentUserId) {
        MHTUserHomeDynamicFragment fragment = new MHTUserHomeDynamicFragment();
        fragment.inItParameter(mkStarsLogicCenter, isSelf, mUserBean, currentUserId);
        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        args.putString("userBean", JSON.toJSONString(mUserBean));
        args.putString("currentUserId", currentUserId);
        fragment.setArguments(args);
        return fragment;
    }

    private void inItParameter(CommunityLogicCenter mkStarsLogicCenter, boolean isSelf, UserBean mUserBean, String currentUserId) {
        this.mkStarsLogicCenter = mkStarsLogicCenter;
        this.mIsSelf = isSelf;
        this.mUserBean = mUserBean;
        this.currentUserId = currentUserId;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When the fields are empty, the self flag, user and id come from the arguments; the logic
        // center has no copy there and stays null.
        if (mUserBean == null && args != null) {
            mIsSelf = args.getBoolean("isSelf");
            mUserBean = JSON.parseObject(args.getString("userBean"), UserBean.class);
            currentUserId = args.getString("currentUserId");
        }
        setContentView(R.layout.fragment_user_homedynamic);
        // This platform gets a 140 by 120 dp progress image and its own empty picture.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams layoutParams = loadingView.getIvProgress().getLayoutParams();
            layoutParams.width = PhoneHelper.getInstance().dp2Px(140F);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(120F);
            loadingView.getIvProgress().requestLayout();
            loadingView.setEmptyPic(R.mipmap.ico_kmh_hot_review2);
            loadingView.setCustomEmptyPic(true);
        }
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(recyclerViewEmpty, false);
        recyclerViewEmpty.setEmptyView(loadingView);
        loadingView.setMessage(getString(mIsSelf ? R.string.user_home_dynamic_my_empty_msg : R.string.user_home_dynamic_his_empty_msg));
        loadingView.setVisibility(View.VISIBLE);
        adapter = new MHTUserHomeDynamicUpOAdapter(recyclerViewEmpty, mUserBean);
        recyclerViewEmpty.setAdapter(adapter);

        // Fades the menu to half opacity while the list moves and restores full opacity once it is
        // idle.
        recyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (menu == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    menu.setAlpha(1f);
                } else {
                    menu.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(null);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing the cursor makes the next response replace the list instead of appending to it.
        // Exceptions are printed and swallowed here.
        try {
            loadingView.setProgress(true, false, "");
            this.lastDynamicCreateTime = "";
            this.lastDynamicType = "";
            this.lastDynamicId = "";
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
     * 用户动态
     */
    private void getUserHomeDynamicUpData() {
        // Without a user or its community data there is no auth token, so no request is sent and
        // the loading view is left as it is.
        if (mUserBean == null || mUserBean.community_data == null) {
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("comt_getuserdynamicline"))
                .add("user_id", currentUserId)
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("page_size", "20")
                .addHeader("auth_token", mUserBean.community_data.authcode);
        // The cursor is sent only when all three parts are set. For example, after a page whose
        // last item has create_time 500, action 15 and target_id 42, the next request carries
        // create_time=500, action=15 and auto_id=42.
        if (!TextUtils.isEmpty(lastDynamicCreateTime) && !TextUtils.isEmpty(lastDynamicType) && !TextUtils.isEmpty(lastDynamicId)) {
            canOkHttp.add("create_time", lastDynamicCreateTime);
            canOkHttp.add("action", lastDynamicType);
            canOkHttp.add("auto_id", lastDynamicId);
        }
        canOkHttp.setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int code, int error, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A failure also marks the footer as having no more data, so scrolling
                        // does not retry; retrying goes through the loading view's button, which
                        // calls initData.
                        mFooter.loadMoreComplete();
                        mFooter.setNoMore(true);
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        mFooter.loadMoreComplete();

                        ResultBean resultBean = Utils.getResultBean(response);
                        // Any non-zero status is shown as a network error.
                        if (resultBean == null || resultBean.status != 0) {
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                            return;
                        }

                        try {
                            loadingView.setProgress(false, false, "");
                            List<UserHomeDynamicUpBean> upBeanList = JSON.parseArray(resultBean.data, UserHomeDynamicUpBean.class);
                            // An empty page only marks the end; the adapter's list is not touched.
                            if (upBeanList == null || upBeanList.size() == 0) {
                                mFooter.setNoMore(true);
                                return;
                            }
                            // This is read before the cursor is updated below, so it tells whether
                            // this response is the first page.
                            boolean isFirst = TextUtils.isEmpty(lastDynamicId);
                            int size = upBeanList.size();
                            // The cursor comes from the last item before filtering, so items
                            // dropped by filterData still move paging forward.
                            UserHomeDynamicUpBean upBean = upBeanList.get(size - 1);
                            // A page shorter than the page size marks the end. For example, 13
                            // items set noMore, while 20 items leave load-more active.
                            mFooter.setNoMore(size < 20 ? true : false);
                            lastDynamicCreateTime = String.valueOf(upBean.create_time);
                            lastDynamicType = String.valueOf(upBean.action);
                            lastDynamicId = String.valueOf(upBean.target_id);
                            filterData(upBeanList);
                            if (isFirst) {
                                adapter.setList(upBeanList);
                            } else {
                                adapter.addMoreList(upBeanList);
                            }
                        } catch (Throwable e) {
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * 过滤数据
     */
    private void filterData(List<UserHomeDynamicUpBean> list) {
        // Removes in place each item whose action is not in the allowed list. The loop walks a
        // copy so removals from the original do not shift its indices. For example, actions [15,
        // 20, 70] leave [15, 70].
        List<UserHomeDynamicUpBean> copy = new ArrayList<>();
        copy.addAll(list);
        List<Integer> data = Arrays.asList(15, 35, 70);
        for (int i = 0; i < copy.size(); i++) {
            UserHomeDynamicUpBean dynamicUpBean = copy.get(i);
            if (!data.contains(dynamicUpBean.action)) {
                list.remove(dynamicUpBean);
                LogUtil.log("aaa", "remove:" + dynamicUpBean.target_id);
            }
        }
    }

    /**
     * The caller supplies the menu that the scroll listener fades.
     */
    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }
}
