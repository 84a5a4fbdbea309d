/*
 * Shows the signed-in user's follow timeline in a pull-to-refresh list and lets them follow or
 * unfollow people from it. Loading starts in initData, which shows the progress view and calls
 * onRefresh. The timeline request's callback parses the entries, then a thread-pool job fetches
 * user profiles for them with a blocking request. Its listener then hands the merged list to the
 * adapter. Follow taps come back through onClickFollow; both follow and unfollow post to the
 * server, then patch the matching adapter entries in place instead of reloading. The timeline and
 * follow-result callbacks return early once the activity is finishing.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleFollowStatusBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MyFollowStatusAdapter;
import com.raldazo.icartoon.ui.im.model.FollowLineBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 我关注的人的最新动态
 */

public class MyFollowStatusActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, MyFollowStatusAdapter.OnClickFollowListener {

    /**
     * Filled in by ButterKnife.bind in initView; every lookup is required, so a layout without one
     * of these ids fails at bind time.
     */
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    /**
     * Serves as the list's empty view, so it carries the progress, empty-timeline and
     * network-error states.
     */
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Owns the displayed entries; setUserLocalStatus edits those entries directly and then asks
     * the adapter to redraw.
     */
    private MyFollowStatusAdapter mMyFollowStatusAdapter;

    /**
     * Builds an explicit intent for this screen and leaves the actual launch to the app's
     * Utils.startActivity helper.
     */
    public static void startActivity(Context target) {
        Intent intent = new Intent(target, MyFollowStatusActivity.class);
        Utils.startActivity(null, target, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view.
        setContentView(R.layout.activity_my_follow_status);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.im_my_follow));
        // Key under which the header keeps its last-refresh time; putRefreshTime after each
        // successful load stores it.
        mCanRefreshHeader.setTimeId("MyFollowStatusActivity");
        // On the Kmh platform the loading image is enlarged to 100 by 118 dp.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams layoutParams = mLoadingView.getProgressImage().getLayoutParams();
            layoutParams.width = PhoneHelper.getInstance().dp2Px(100.0f);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(118.0f);
        }
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The list starts with no rows, so the loading view is what shows until the first load
        // finishes.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mLoadingView.setMessage(getString(R.string.my_follow_none));
        // The footer never loads more pages here; it only carries a message, whose text colour is
        // set after each load.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setMessage(R.string.my_follow_status_message);
        mMyFollowStatusAdapter = new MyFollowStatusAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mMyFollowStatusAdapter);

        // The adapter reports follow-button taps back through onClickFollow.
        mMyFollowStatusAdapter.setOnFollowActionListener(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // onReset updates the header's refresh-time display; onUp has no work.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });

        // Retry puts the loading view back into progress right away and starts the reload 500 ms
        // after the tap.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();// 自动刷新
                    }
                }, 500);
            }
        });

    }

    @Override
    public void onClickFollow(View view, FollowLineBean followLineBean, int type) {
        // A follow_status of 0 means not yet followed, so the tap follows at once; any other value
        // is treated as followed and asks for confirmation first. relation_id is the other user's
        // id.
        if (followLineBean.follow_status == 0) {//关注
            followAndCancel("add", followLineBean.relation_id);
        } else {//取消关注
            cancelFollowTip(followLineBean.relation_id);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Progress is shown before the first request so the empty view is not blank while waiting.
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always passes true, so a failed load from pull, retry or start-up also shows the
        // network-error toast.
        getCommentData(true);
    }


    /**
     * 获取数据
     */
    private void getCommentData(final boolean isRefresh) {
        // No request is made and nothing else changes when no user is signed in.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        String url = Utils.getInterfaceApi("getfollowline");
        CanOkHttp.getInstance()
                .url(url)
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                // Every successful timeline fetch posts an IM_NO_READ_RECEIVE
                                // intent on the default EventBus, before parsing.
                                EventBus.getDefault().post(new Intent("IM_NO_READ_RECEIVE"));
                                final List<FollowLineBean> lines = JSON.parseArray(resultBean.data, FollowLineBean.class);
                                // Enrichment makes a synchronous network request, so it is
                                // submitted to ThreadPool rather than run in this callback.
                                ThreadPool.getInstance().submit(new Job<List<FollowLineBean>>() {
                                    @Override
                                    public List<FollowLineBean> run() {
                                        return setFollowLineBeanUserInfo(lines);
                                    }
                                }, new FutureListener<List<FollowLineBean>>() {
                                    @Override
                                    public void onFutureDone(final List<FollowLineBean> list) {
                                        // The job may finish after the activity has closed, so the
                                        // check is repeated before touching views.
                                        if (context == null || context.isFinishing()) {
                                            return;
                                        }
                                        // All entries arrive in one response, so the footer is
                                        // always marked as having no more.
                                        mRefresh.refreshComplete();
                                        mLoadingView.setProgress(false, false, "");
                                        mCanRefreshHeader.putRefreshTime();
                                        mMyFollowStatusAdapter.setList(list);
                                        mFooter.setNoMore(true);
                                        // The footer message is made readable only for large
                                        // results: 100 entries gives gray text, 99 gives
                                        // transparent text, which hides it.
                                        if (list != null && list.size() >= 100) {
                                            mFooter.getTextView().setTextColor(context.getResources().getColor(R.color.colorBlackB6));
                                        } else {
                                            mFooter.getTextView().setTextColor(context.getResources().getColor(R.color.colorTransparent));
                                        }
                                    }
                                });
                            } catch (Throwable e) {
                                LogUtil.e(e);
                                // Parse errors take the same path as a non-zero status.
                                onFailure(0, 0, "");
                            }
                        } else {
                            onFailure(0, 0, "");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        // Switches the loading view to its error message and sets it visible
                        // explicitly rather than leaving that to the empty-view logic.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mRefresh.refreshComplete();
                    }
                });
    }


    /**
     * 取消关注提示
     */
    private void cancelFollowTip(final int userId) {
        // Both branches confirm with the same "del" request; Kmh differs only in message text,
        // positive button colour and negative label. The negative button just dismisses.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(context)
                    .setMessage(context.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] selectedArray) {
                            followAndCancel("del", userId);
                        }
                    })
                    .setNegativeButton(R.string.user_info_think_more, true, null)
                    .show();
        } else {
            new CustomDialog.Builder(context)
                    .setMessage(context.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] selectedArray) {
                            followAndCancel("del", userId);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null)
                    .show();
        }


    }


    /**
     * 添加关注、取消关注
     */
    private void followAndCancel(final String action, final int userId) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        // Accounts of type "device" are sent to the login-upgrade screen with request code 101
        // instead of following; unfollowing is still allowed for them.
        if ("add".equals(action)) {
            if ("device".equalsIgnoreCase(userBean.type)) {//设备号登录不允许关注
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance();

        // Callers here pass only "add" or "del"; each selects its own endpoint while the
        // parameters stay the same.
        if ("add".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }

        canOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(userId))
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
                        // If the message contains the localized im_bean_black text, the add-fail
                        // toast is shown and nothing is updated, whatever the status.
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(context.getString(R.string.im_bean_black))) {
                            PhoneHelper.getInstance().show(R.string.im_add_fail);
                            return;
                        }

                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                CircleFollowStatusBean circleFollowStatusBean = JSONObject.parseObject(resultBean.data, CircleFollowStatusBean.class);
                                // Without a parsed result the local list is left unchanged.
                                if (circleFollowStatusBean == null) {
                                    return;
                                }

                                if ("add".equals(action)) {
                                    // The follow-user task is triggered only when following, with
                                    // the followed user's id.
                                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));
                                }
                                // The flag passed is true for an unfollow and false for a follow.
                                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userId, "del".equals(action), null);
                                // Uses the follow_status and isfans the server returned rather
                                // than inferring them from the action.
                                setUserLocalStatus(userId, circleFollowStatusBean.getFollow_status(), circleFollowStatusBean.getIsfans());
                            } catch (Exception e) {
                                LogUtil.e(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        // Runs without the finishing check, so only a toast is shown here.
                        super.onFailure(statusCode, errorCode, msg);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }


    /**
     * 设置用户本地关注状态
     *
     * @param userId        用户id
     * @param following_status 关注状态
     */
    private void setUserLocalStatus(final int userId, int following_status, int isfans) {
        // A user can appear in several timeline entries, so the scan updates every entry with that
        // relation_id. It redraws once, and only if something matched.
        try {
            if (mMyFollowStatusAdapter.getList() == null || mMyFollowStatusAdapter.getList().size() == 0) {
                return;
            }

            boolean isUpdate = false;
            for (FollowLineBean followLineBean : mMyFollowStatusAdapter.getList()) {
                if (userId == followLineBean.relation_id) {
                    followLineBean.follow_status = following_status;
                    followLineBean.isfans = isfans;
                    isUpdate = true;
                }
            }

            if (isUpdate) {
                mMyFollowStatusAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }


    /**
     * 填充动态信息
     */
    private List<FollowLineBean> setFollowLineBeanUserInfo(List<FollowLineBean> lines) {

        // Collects each entry's relation_id, duplicates included, for one batch profile request. A
        // nested loop then attaches to each entry the profile whose Uid equals its relation_id.
        // Entries without a match keep their current user.
        if (lines != null && lines.size() != 0) {
            List<Integer> ids = new ArrayList<>();
            for (FollowLineBean line : lines) {
                ids.add(line.relation_id);
            }
            // The literal 1s go out as the opreateType and relationId parameters.
            List<CommentUserBean> userBeans = getCommentUsers(1, 1, ids);
            if (userBeans != null && !userBeans.isEmpty()) {
                for (FollowLineBean line : lines) {
                    for (CommentUserBean userBean : userBeans) {
                        if (Long.valueOf(userBean.Uid) == line.relation_id) {
                            line.user = userBean;
                        }
                    }
                }
            }
        }
        return lines;
    }


    /**
     * 请求多用户信息
     */
    private List<CommentUserBean> getCommentUsers(int opreateType, long relationId, List<Integer> userIds) {
        // Any failure yields an empty list, never null, so the caller's emptiness check is enough.
        List<CommentUserBean> list = new ArrayList<>();

        // The Integer overload removes the value 0 from the list, not the element at index 0.
        if (userIds.contains(0)) {
            userIds.remove(Integer.valueOf(0));
        }

        if (CommunityUtils.isNotEmpty(userIds)) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            canOkHttp.url(Utils.getInterfaceApi("newcommentuser"));
            canOkHttp.add("appId", String.valueOf(Constants.comment_appid));
            canOkHttp.add("relationId", String.valueOf(relationId));
            canOkHttp.add("opreateType", String.valueOf(opreateType));

            // Each id is sent as a repeated userids parameter.
            for (Integer userId : userIds) {
                canOkHttp.addRepeat(new String("userids"), String.valueOf(userId));
            }

            // execute() blocks until the response arrives, so this method must run off the main
            // thread, as it does inside the ThreadPool job.
            String jsonString = dealResponse(canOkHttp.setCacheType(0).get(2).execute());
            try {
                ResultBean resultBean = Utils.getResultBean(jsonString);
                if (resultBean != null && resultBean.status == 0) {
                    list.addAll(JSON.parseArray(resultBean.data, CommentUserBean.class));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return list;
    }


    /**
     * 处理返回的字符串
     */
    private String dealResponse(Response response) {
        String backString = "";
        // Returns the body only for a successful status. An unsuccessful response is closed and
        // gives an empty string, as does a null one. Reading body().string() consumes the body.
        if (response != null && response.isSuccessful()) {
            try {
                backString = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            response.close();
        }
        return backString;
    }
}
