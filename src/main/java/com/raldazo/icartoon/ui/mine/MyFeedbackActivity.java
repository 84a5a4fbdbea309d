/*
 * Shows the signed-in user's feedback entries in a pull-to-refresh list, with a loading view
 * standing in for the list while it is empty. initView sets up the list, adapter and refresh
 * layout. initData shows progress and calls getMyFeedBack; pull-to-refresh calls it too, and the
 * retry button calls it after a short delay. getMyFeedBack sends one authorized GET and replaces
 * the whole list with the reply, with no paging.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserFeedBackMeBean;
import com.raldazo.icartoon.ui.adapter.MyFeedbackAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

public class MyFeedbackActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        Utils.startActivityForResult(null, context, intent, 101);
    }
    @BindView(R.id.my_tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private MyFeedbackAdapter mUserFeedBackMeAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);

        mToolBar.setTextCenter(R.string.new_feed_back_me_tips);
        // 初始化Recyclerview
        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        mContentView.setLayoutManager(linearLayoutManagerFix);
        mUserFeedBackMeAdapter = new MyFeedbackAdapter(mContentView);
        mContentView.setAdapter(mUserFeedBackMeAdapter);
        // With the loading view as the empty view, progress, error and the no-feedback message all
        // show in place of an empty list.
        mContentView.setEmptyView(mLoadingView);
        //刷新部分
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        //空布局部分
        mLoadingView.setMessage(context.getString(R.string.new_feedback_no_feedback));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress shows at once, and the request starts 500 ms later, posted through the
                // loading view.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMyFeedBack();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onRefresh skips this full-screen progress and uses the pull header's indicator instead.
        mLoadingView.setProgress(true, false, "");
        getMyFeedBack();
    }

    @Override
    public void onRefresh() {
        getMyFeedBack();
    }

    private void getMyFeedBack() {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user or its community data there is no auth code to send, so both indicators
        // stop and no request is made.
        if (userBean == null || userBean.community_data == null) {
            mLoadingView.setProgress(false, false, "");
            mRefresh.refreshComplete();
            return;
        }
        CanOkHttp mOkHttp = CanOkHttp.getInstance();
        mOkHttp.url(Utils.getInterfaceApi("getmyfeedback"));
        // The community auth code travels in the authorization header; the request sends no other
        // parameters.
        mOkHttp.addHeader("authorization", userBean.community_data.authcode);
        mOkHttp.setCacheType(0).setTag(context).get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                // Views are touched only while the activity is alive. The indicators stop before
                // parsing, so they stop even if parsing throws.
                if (context != null && !context.isFinishing()) {
                    mLoadingView.setProgress(false, false, "");
                    mRefresh.refreshComplete();
                    try {
                        // A null response makes toString throw. That error, like any parse error,
                        // is caught below and leaves the current list unchanged.
                        ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                        if (resultBean != null && resultBean.status == 0) {
                            List<UserFeedBackMeBean> userFeedBackMeBeans = JSON.parseArray(resultBean.data, UserFeedBackMeBean.class);
                            // Replaces the whole list with this reply instead of appending.
                            mUserFeedBackMeAdapter.setList(userFeedBackMeBeans);
                            // Only when PlatformBean.isKmh() is true does the empty view get the
                            // feedback-specific picture.
                            if (PlatformBean.isKmh()){
                                mLoadingView.setMyFeedbackEmptyPic();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, int statusCode, String strMsg) {
                if (context != null && !context.isFinishing()) {
                    // Passing true as the second argument, unlike the success path, sets the
                    // loading view to its failure state, where the try-again listener from
                    // initListener can reload.
                    mLoadingView.setProgress(false, true, "");
                    mRefresh.refreshComplete();
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }
}
