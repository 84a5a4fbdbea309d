/*
 * Shows a paged list of hot community topics with a follow button on each row. Initial load,
 * pull-to-refresh, retry and the load-more footer all call getHotTopic, which picks one of two
 * back ends by Constants.IS_DISCUZ_API and uses mPageIndex as the shared page cursor: it is reset
 * to 1 before a fresh load and advanced only after a page is accepted. A follow click stores the
 * topic in targetId, may ask for confirmation, then calls followTopic. Its success posts an
 * EventBus intent that onCanBus here also receives, and setTopicLocalStatus then patches the
 * matching row.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CircleTopicDiscuzApiBean;
import com.raldazo.icartoon.model.CircleTopicListBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CircleHotTopicAdapter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh, load-more and follow-click listener, and initView hands itself to the
 * matching views for all three roles.
 */
public class CircleHotTopicActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleHotTopicAdapter.OnClickFollowListener {


    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Holds the rows: page 1 replaces its list and later pages are appended to it.
     */
    private CircleHotTopicAdapter mHotTopicAdapter;
    /**
     * Next page to request, starting at 1. Each request reads it when built and each accepted
     * response increments it, so after pages 1 and 2 have loaded it is 3.
     */
    private int mPageIndex = 1;
    /**
     * Built on the first unfollow confirmation and reused for every later one.
     */
    private CustomDialog exitDialog;
    /**
     * Topic last passed to onClickFollow. followTopic reads this field when it is called instead
     * of taking a parameter.
     */
    private int targetId;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_hot_topic);
        ButterKnife.bind(this);

        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.circle_hot_topic));
        mCanRefreshHeader.setTimeId("CircleHotTopicActivity");
        mHotTopicAdapter = new CircleHotTopicAdapter(mRecyclerViewEmpty);
        // Turns on the per-row follow button, whose clicks arrive in onClickFollow.
        mHotTopicAdapter.showFollowBtn = true;
        mHotTopicAdapter.setOnFollowActionListener(this);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));

        // Registered as the empty view, the loading view carries both the first-load spinner and
        // the network-error retry state that the request callbacks set.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRecyclerViewEmpty.setAdapter(mHotTopicAdapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(mRecyclerViewEmpty, false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // The null check guards against the bound header field, which unbind sets to null.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        // Retry shows the spinner, then after 500 ms restarts from page 1 with isRefresh false, so
        // a second failure shows no toast.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        getHotTopic(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load starts at page 1 with the spinner shown, and its errors go to the loading
        // view rather than a toast.
        mLoadingView.setProgress(true, false, "");
        getHotTopic(false);
    }


    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    /**
     * onCanBus needs this activity registered with EventBus to receive the follow, unfollow and
     * login intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Null rows are ignored. A topic with has_follow 1 asks for confirmation before unfollowing
     * with action 0, and any other value follows at once with action 1. targetId is set first
     * because followTopic and the dialog's confirm button read it later.
     */
    @Override
    public void onClickFollow(CircleTopicBean circleTopicBean, int position) {
        if (circleTopicBean == null) {
            return;
        }
        targetId = circleTopicBean.id;
        if (circleTopicBean.has_follow == 1) {
            exitStarConfirm();
        } else {
            followTopic(1);
        }
    }

    /**
     * The confirm handler calls followTopic(0), which reads targetId when confirm is pressed, so
     * the reused dialog unfollows whichever row was clicked last. On the isKmh platform the
     * message and colours are overwritten on every show.
     */
    private void exitStarConfirm() {
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(R.string.msg_topic_exit_msg1)
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(PlatformBean.isKmh() ? R.string.opr_confirm_cancel_follow : R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence s, boolean[] canInputs) {
                            followTopic(0);
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence s, boolean[] canInputs) {

                        }
                    }).setCancelable(false)
                    .create();
        }
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_topic_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }
        exitDialog.show();
    }


    @Override
    public void onRefresh() {
        mPageIndex = 1;
        getHotTopic(true);
    }

    @Override
    public void onLoadMore() {
        getHotTopic(false);
    }

    /**
     * Runs on the main thread. The id comes from the intent_id extra, defaults to 0 and shadows
     * the targetId field. Follow and unfollow results patch one row in place, while login and
     * auto-registration reload from page 1 through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int targetId = intent.getIntExtra("intent_id", 0);
        switch (action) {
            case "ACTION_FOCUS_TOPIC_SUCCESS":
                setTopicLocalStatus(targetId, true);
                break;
            case "ACTION_UNFOCUS_TOPIC_SUCCESS":
                setTopicLocalStatus(targetId, false);
                break;
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "ACTION_LOGIN":
                onRefresh();
                break;
        }
    }

    /**
     * Searches the rows in order and changes only the first one with this id, then redraws the
     * list. Following sets has_follow to 1 and adds one to follow_count; unfollowing sets 0 and
     * subtracts one, so a count of 12 becomes 13 or 11. An id that is not in the list changes
     * nothing, and any throwable, such as one from a null list, is swallowed.
     */
    private void setTopicLocalStatus(int targetId, boolean isFollow) {
        try {
            List<CircleTopicBean> list = mHotTopicAdapter.getList();
            CircleTopicBean topicBean;
            for (int index = 0; index < list.size(); index++) {
                topicBean = list.get(index);
                if (targetId == topicBean.id) {
                    if (isFollow) {
                        topicBean.has_follow = 1;
                        topicBean.follow_count++;
                    } else {
                        topicBean.has_follow = 0;
                        topicBean.follow_count--;
                    }
                    mHotTopicAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Throwable ignored) {

        }

    }


    private void getHotTopic(boolean isRefresh) {
        getHotTopic(isRefresh, Constants.IS_DISCUZ_API.booleanValue());
    }

    /**
     * Without a user or its community_data nothing is requested and no callback runs, so a spinner
     * that is already shown is not cleared. Both branches ask for five topics of page mPageIndex
     * with follow state included and caching turned off. They differ in endpoint, auth header and
     * response shape.
     */
    private void getHotTopic(boolean isRefresh, boolean isDiscuzLogic) {
        UserBean userBean = App.getInstance().getUserBean();
        final int pageIndex = mPageIndex;
        if (userBean == null || userBean.community_data == null) {
            return;
        }

        if (isDiscuzLogic) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_tag_list"))
                    .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                    .add("is_hot", "0")
                    .add("with_follow", "1")
                    .add("page", String.valueOf(mPageIndex))
                    .add("size", String.valueOf(5))
                    .setTag(context)
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object o) {
                    // Replies that arrive once the activity is finishing are ignored, so no views
                    // are touched.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    // Drops stale replies. If a refresh reset mPageIndex to 1 while page 3 was
                    // loading, the page 3 reply sees 3 != 1 and is ignored, so it can neither
                    // append old rows after the new first page nor advance the cursor.
                    if (pageIndex != mPageIndex) {
                        return;
                    }
                    mRefresh.refreshComplete();
                    mCanRefreshHeader.putRefreshTime();
                    mFooter.loadMoreComplete();
                    mLoadingView.setProgress(false, false, "");
                    ResultBean resultBean = Utils.getResultBean(o);
                    // The indicators are already cleared above, so a reply with a non-zero status
                    // leaves the list as it was and shows no error.
                    if (resultBean != null && resultBean.status == 0) {
                        CircleTopicListBean data = null;
                        try {
                            // Discuz returns a bare array. Each item is converted with
                            // getCircleTopicBean and wrapped in a CircleTopicListBean, giving the
                            // code below the same shape as the other back end. If parsing throws,
                            // data stays null and the failure path runs.
                            List<CircleTopicDiscuzApiBean> circleTopicDiscuzApiBeanList = JSON.parseArray(resultBean.data, CircleTopicDiscuzApiBean.class);
                            List<CircleTopicBean> circleTopicBeanList = null;
                            if (circleTopicDiscuzApiBeanList != null) {
                                circleTopicBeanList = new ArrayList<>();
                                for (CircleTopicDiscuzApiBean item : circleTopicDiscuzApiBeanList) {
                                    circleTopicBeanList.add(item.getCircleTopicBean());
                                }
                            }
                            data = new CircleTopicListBean();
                            data.setList(circleTopicBeanList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (data != null) {
                                List<CircleTopicBean> topicList = data.getList();
                                // Because of the stale check, mPageIndex still equals the
                                // requested page here, so page 1 replaces the rows and later pages
                                // are appended.
                                if (1 == mPageIndex) {
                                    mHotTopicAdapter.setList(topicList);
                                } else {
                                    mHotTopicAdapter.addMoreList(topicList);
                                }
                                // A short page ends paging: 5 rows keep load-more on, while 3 rows
                                // mark no more. The cursor advances in either case.
                                mFooter.setNoMore(topicList.size() < 5);
                                mPageIndex++;
                            } else {
                                // Sends a missing body to this callback's own onFailure, which
                                // shows the retry state.
                                onFailure(2, 0, "");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int httpCode, int errorCode, String msg) {
                    // A refresh failure also shows a toast. Every failure puts the loading view
                    // into its error state with the network message and ends both the refresh and
                    // load-more indicators. mPageIndex is unchanged, so a retried load-more asks
                    // for the same page.
                    super.onFailure(httpCode, errorCode, msg);
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (isRefresh) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }

                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                }
            });
        } else {
            // This branch sends openid and type besides the auth_token header, and its body parses
            // straight into a CircleTopicListBean. Otherwise it follows the same steps as the
            // branch above.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("comt_hotlist"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("openid", String.valueOf(userBean.openid))
                    .add("type", String.valueOf(userBean.type))
                    .add("with_follow", String.valueOf(1))
                    .add("page", String.valueOf(mPageIndex))
                    .add("size", String.valueOf(5))
                    .setTag(context)
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object o) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    // Same stale-page check as in the other branch.
                    if (pageIndex != mPageIndex) {
                        return;
                    }
                    mRefresh.refreshComplete();
                    mCanRefreshHeader.putRefreshTime();
                    mFooter.loadMoreComplete();
                    mLoadingView.setProgress(false, false, "");
                    ResultBean resultBean = Utils.getResultBean(o);
                    if (resultBean != null && resultBean.status == 0) {
                        try {
                            CircleTopicListBean data = JSON.parseObject(resultBean.data, CircleTopicListBean.class);
                            if (data != null) {
                                List<CircleTopicBean> topicList = data.getList();
                                if (1 == mPageIndex) {
                                    mHotTopicAdapter.setList(topicList);
                                } else {
                                    mHotTopicAdapter.addMoreList(topicList);
                                }
                                mFooter.setNoMore(topicList.size() < 5);
                                mPageIndex++;
                            } else {
                                onFailure(2, 0, "");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int httpCode, int errorCode, String msg) {
                    super.onFailure(httpCode, errorCode, msg);
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (isRefresh) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }

                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                }
            });
        }
    }


    /**
     * Action 1 follows and 0 unfollows the topic held in targetId.
     */
    private void followTopic(int action) {
        followTopic(action, Constants.IS_DISCUZ_API.booleanValue());
    }

    /**
     * topicId freezes targetId, so the success event names the topic this request was for even if
     * another row is clicked before the reply. Nothing local changes here: only a successful reply
     * posts ACTION_FOCUS_TOPIC_SUCCESS or ACTION_UNFOCUS_TOPIC_SUCCESS with intent_id, which
     * onCanBus turns into a row update. A failure leaves the row as it was and only shows a toast.
     */
    private void followTopic(final int action, boolean isDiscuzLogic) {
        UserBean userBean = App.getInstance().getUserBean();
        final int topicId = targetId;
        if (userBean == null || userBean.community_data == null) {
            return;
        }

        if (isDiscuzLogic) {
            // The request is built with post but its method is overridden to PUT, and it sends the
            // id as tagid under a Bearer authorization header.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_tag_attention"))
                    .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                    .add("tagid", String.valueOf(targetId))
                    .add("action", String.valueOf(action))
                    .setTag(context)
                    .setOtherMethod("PUT")
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                Intent intent;
                                if (action == 0) {
                                    intent = new Intent("ACTION_UNFOCUS_TOPIC_SUCCESS");
                                } else {
                                    intent = new Intent("ACTION_FOCUS_TOPIC_SUCCESS");
                                    // Only a follow, never an unfollow, reports the FOLLOW_TOPIC
                                    // task, passing the topic id.
                                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_TOPIC, String.valueOf(topicId));
                                }
                                intent.putExtra("intent_id", topicId);
                                EventBus.getDefault().post(intent);
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, int errorCode, String errorMsg) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
        } else {
            // Same flow against the other endpoint, passing topic_id with openid, type and the
            // auth_token header.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("comt_userfollow"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("openid", String.valueOf(userBean.openid))
                    .add("type", String.valueOf(userBean.type))
                    .add("topic_id", String.valueOf(targetId))
                    .add("action", String.valueOf(action))
                    .setTag(context)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                Intent intent;
                                if (action == 0) {
                                    intent = new Intent("ACTION_UNFOCUS_TOPIC_SUCCESS");
                                } else {
                                    intent = new Intent("ACTION_FOCUS_TOPIC_SUCCESS");
                                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_TOPIC, String.valueOf(topicId));
                                }
                                intent.putExtra("intent_id", topicId);
                                EventBus.getDefault().post(intent);
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, int errorCode, String errorMsg) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
        }
    }

}
