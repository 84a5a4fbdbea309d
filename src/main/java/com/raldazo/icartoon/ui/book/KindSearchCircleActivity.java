/*
 * Runs a search screen for community circles: typed text is debounced, sent as a keyword through
 * CommunityLogicCenter.getStars, and the returned CommunityStarBean list is shown in a
 * pull-to-refresh RecyclerView. searchKey is the state the steps share: initView seeds it from the
 * intent extra, the text watcher's runnable updates it, and getSearchStar reads it, clearing the
 * list instead of making a request when it is empty. initData shows the loading view and starts
 * the first request. Join and exit events from the event bus change the follow flag and follower
 * count of matching beans in place.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.ui.adapter.KindSearchCircleAdapter;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so a pull-to-refresh reruns the search with the current searchKey.
 */
public class KindSearchCircleActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et)
    AppCompatEditText et;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    /**
     * Current keyword; when null or empty no request is made and the list is emptied.
     */
    private String searchKey;

    /**
     * The keyword travels in the intent_title extra, which initView reads back.
     */
    public static void startActivity(Context context, String searchKey) {
        Intent intent = new Intent(context, KindSearchCircleActivity.class);
        intent.putExtra("intent_title", searchKey);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_kind_search_circle);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the extra searchKey stays null, which TextUtils.isEmpty treats like an empty
        // string, so the clear icon is hidden and the box is left blank.
        if (intent.hasExtra("intent_title")){
            searchKey = intent.getStringExtra("intent_title");
        }
        if (TextUtils.isEmpty(searchKey)){
            ivClear.setVisibility(View.INVISIBLE);
        }else {
            ivClear.setVisibility(View.VISIBLE);
            et.setText(searchKey);
        }
        mCircleAdapter = new KindSearchCircleAdapter(canContentView);
        canContentView.setLayoutManager(new LinearLayoutManagerFix(context));
        canContentView.setAdapter(mCircleAdapter);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        footer.attachTo(canContentView, false);
        footer.setMessage("");
    }

    /**
     * Debounced search step: an empty box clears the list, while any other text becomes searchKey
     * and starts a new request.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Editable editable = et.getText();
            if (editable == null || editable.length() == 0) {
                onClear();
            } else {
                ivClear.setVisibility(View.VISIBLE);
                searchKey = editable.toString();
                onRefresh();
            }
        }
    };

    @Override
    public void initListener(Bundle savedInstanceState) {

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the pending runnable before posting it again means only the last edit
                // within 100 ms searches. Typing "abc" quickly posts three times, but the request
                // runs once, 100 ms after the "c".
                et.removeCallbacks(runnable);
                et.postDelayed(runnable, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the loading view back to progress, then retries 500 ms later.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The loading view covers the list until the first response. setLoadingViewStatus then
        // hides it or shows its retry state.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @OnClick({R.id.iv_clear})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text also schedules the watcher's runnable, which reaches onClear
                // again after 100 ms. Calling onClear here empties the list at once.
                et.setText("");
                onClear();
                break;
            default:
                break;
        }

    }

    /**
     * Receives Intents posted on the event bus, delivered on the main thread. Actions other than
     * the two join and exit actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent event) {
        String action = event.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_JOIN_STAR_SUCCESS":
                // The intent_bean extra holds the Ids of the circles whose follow status changed.
                List<Integer> beans1 = event.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(beans1, true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                List<Integer> beans2 = event.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(beans2, false);
                break;

        }
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        getSearchStar();
    }

    private KindSearchCircleAdapter mCircleAdapter;

    /**
     * 清除搜索记录
     */
    private void onClear() {
        ivClear.setVisibility(View.INVISIBLE);
        searchKey = "";
        // Empties the list through the success path, so the refresh and footer states are
        // completed as well.
        onGetSearchStarSuccess(new ArrayList<>());
    }

    private void getSearchStar() {
        // An empty key never reaches the network, and the list is cleared instead.
        if (TextUtils.isEmpty(searchKey)) {
            onClear();
            return;
        }
        GetCircleRequest request = new GetCircleRequest();
        request.setKeyword(searchKey);
        new CommunityLogicCenter(context).getStars(request, new CommunityCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The result is cast without a check, so the callback must deliver a List of
                // CommunityStarBean.
                List<CommunityStarBean> list = (List<CommunityStarBean>) object;
                setLoadingViewStatus(false);
                onGetSearchStarSuccess(list);
            }

            @Override
            public void onFailed(int code) {
                // Skips all UI updates if the activity is gone or finishing, since the response
                // can arrive after the user leaves.
                if (context == null || context.isFinishing()) {
                    return;
                }
                PhoneHelper.getInstance().show(R.string.msg_network_error);
                // If the loading view is still visible it switches to its retry state, whose
                // button calls onRefresh again.
                setLoadingViewStatus(true);
                refresh.refreshComplete();
                footer.loadMoreComplete();
            }
        }, false);
    }

    /**
     * 列表LoadingView加载状态设置
     */
    private void setLoadingViewStatus(boolean needReload) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // Acts only while the loading view is visible. After the first successful load hides it,
        // later failures show only the network error toast.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            if (needReload) {//显示需要重新加载的view
                mLoadingView.setProgress(false, true, "");
            } else {//隐藏loadingView
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void onGetSearchStarSuccess(List<CommunityStarBean> list) {
        if (context == null || context.isFinishing()) {
            return;
        }
        refresh.refreshComplete();
        footer.loadMoreComplete();
        mCircleAdapter.setSearchKey(searchKey);
        mCircleAdapter.setList(list);
        // Results arrive as a single page, so the footer is always marked as having nothing more
        // to load.
        footer.setNoMore(true);
    }

    /**
     * 设置本地关注状态 true 为加入 false 为退出
     */
    private void setStarLocalStatus(List<Integer> needChangeList, boolean isJoinOrExit) {
        List<CommunityStarBean> list = mCircleAdapter.getList();
        // Nothing to update while the adapter holds no rows.
        if (Utils.isEmpty(list)) {
            return;
        }
        // Every bean whose Id matches a changed id flips IsFocus and moves FocusNum by one. For
        // example, FocusNum 10 becomes 11 with IsFocus 1 on join, or 9 with IsFocus 0 and
        // isLocalState set on exit. An id listed twice applies the change twice.
        for (CommunityStarBean bean : list) {
            for (Integer id : needChangeList) {
                if (id.intValue() == bean.Id) {
                    if (isJoinOrExit) {
                        bean.IsFocus = 1;
                        bean.FocusNum += 1;
                    } else {
                        bean.IsFocus = 0;
                        bean.isLocalState = true;
                        bean.FocusNum -= 1;
                    }
                }
            }
        }
        // Redraws every row, since the positions of the changed beans are not tracked.
        mCircleAdapter.notifyDataSetChanged();
    }
}
