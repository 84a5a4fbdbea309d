/*
 * Shows a pull-to-refresh list of recommended circles that the user has not joined yet, and lets
 * the follow button on each row join a circle or leave it. Data comes from CircleLogicCenter's
 * recommended-circle request and passes through filterFollowItem, which drops followed entries,
 * before reaching the adapter. The loading view serves as the list's empty view and as its retry
 * button. A click stores the tapped bean in circleRecommendCircleBean, which joinCircle,
 * exitCircleConfirm and exitCircle then read. Join and exit results that arrive on the event bus
 * update rows in place, and login events reload the whole list.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleRecommendCircleBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendCircleUpAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleRecommendCircleUpFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CircleRecommendCircleUpAdapter.OnClickFollowListener {
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    /**
     * Holds the displayed rows; setStarLocalStatus edits their isfollow flags in place and then
     * redraws.
     */
    private CircleRecommendCircleUpAdapter mCircleAdapter;
    private CircleLogicCenter circleLogicCenter;
    /**
     * Replaced by a new dialog on every leave click; it only ever holds the latest one.
     */
    private CustomDialog exitDialog;
    /**
     * The row whose button was last clicked, null until the first click; the join, confirm and
     * exit paths all act on it.
     */
    private CircleRecommendCircleBean circleRecommendCircleBean;


    @Override
    public boolean isRegisterEventBus() {
        // Returning true lets onCanBus receive the Intent events.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_recommend_topic_up);
        mCanRefreshHeader.setTimeId("CircleRecommendCircleFragmentUp");
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // Because it is the empty view, the loading view shows whenever the adapter has no rows,
        // including when filtering removed every entry.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        mCircleAdapter = new CircleRecommendCircleUpAdapter(mRecyclerViewEmpty);
        mCircleAdapter.setOnFollowActionListener(this);
        mRecyclerViewEmpty.setAdapter(mCircleAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    // The header field is set to null when the bindings are unbound, so a late
                    // reset must not touch it.
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });


        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the error state back to progress, then starts the request 500 ms later.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes false, so a failed retry reports through the loading view only,
                        // with no toast.
                        getRecommendCircleData(false);
                    }
                },500);
            }
        });

    }

    /**
     * 入驻／取消入驻
     * */
    @Override
    public void onClickFollow(View view, CircleRecommendCircleBean bean, int position) {
        // A null bean is ignored; otherwise it is stored for the join or exit path that follows.
        if (bean == null) {
            return;
        }

        circleRecommendCircleBean = bean;
        Utils.noMultiClick(view);
        // An isfollow of 1 means joined, so leaving first asks for confirmation; any other value
        // sends a join request at once.
        if (1 == bean.isfollow) {
            exitCircleConfirm();
        } else {
            joinCircle();
        }

        // One analytics event is sent for both join and leave clicks, carrying the view's position
        // and the circle's name and id, without waiting for the request's result.
        UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("\u5708\u5b50\uff0c\u5165\u9a7b");
        umengCircleClickBean.setElementPosition(view);
        umengCircleClickBean.community_name = bean.target_name;
        umengCircleClickBean.community_id = String.valueOf(bean.target_id);
        UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleLogicCenter = new CircleLogicCenter(context);
        // The first load shows progress and passes false, so a failure shows only in the loading
        // view.
        mLoadingView.setProgress(true, false, "");
        getRecommendCircleData(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true, so a failure also shows a toast.
        getRecommendCircleData(true);
    }

    /**
     * EvenBus传值回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // An Intent without an action is dropped, since a switch on a null String throws
        // NullPointerException.
        if (action == null) {
            return;
        }

        switch (action) {
            case "ACTION_JOIN_STAR_SUCCESS":
                // The extra lists the target_id values of the circles whose joined state changed.
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), false);
                break;
            // Both account events reload the list so that the follow flags match the current user.
            case "ACTION_LOGIN": //登录、注册
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 设置明星的本地状态值【是否入驻】
     *
     */
    private void setStarLocalStatus(List<Integer> starIds, boolean isJoin) {
        try {
            // Runs only when both the adapter rows and the ids pass Utils.isNotEmpty; any
            // exception in here is logged and not rethrown.
            if (Utils.isNotEmpty(mCircleAdapter.getList()) && Utils.isNotEmpty(starIds)) {
                // For each id, only the first row with a matching target_id is updated. For
                // example, ids [5, 9] against rows 9, 5, 7 set rows 9 and 5 and leave 7 alone.
                // Rows that become joined stay visible until the next reload filters them out.
                for (int i : starIds) {
                    for (CircleRecommendCircleBean circleRecommendCircleBean : mCircleAdapter.getList()) {
                        if (i == circleRecommendCircleBean.target_id) {
                            if (isJoin) {
                                circleRecommendCircleBean.isfollow = 1;
                            } else {
                                circleRecommendCircleBean.isfollow = 0;
                            }
                            break;
                        }
                    }
                }
                // One notify after every change redraws all rows.
                mCircleAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    /**
     * 去除入驻了的item项
     * */
    private List<CircleRecommendCircleBean> filterFollowItem(List<CircleRecommendCircleBean> list) {
        // Always returns a new list, which is empty when the input is null or empty.
        List<CircleRecommendCircleBean> temp = new ArrayList<>();

        if (Utils.isNotEmpty(list)) {
            for (CircleRecommendCircleBean item : list) {
                // Keeps only rows whose isfollow is 0; flags [0, 1, 0] keep the first and third
                // rows.
                if (0 == item.isfollow) {
                    temp.add(item);
                }
            }
        }

        return temp;
    }

    /**
     * 推荐人气圈
     */
    private void getRecommendCircleData(final boolean isRefresh) {
        circleLogicCenter.getRecommendCircleData(new CircleCallBackT<List<CircleRecommendCircleBean>>() {
            @Override
            public void onSuccess(List<CircleRecommendCircleBean> mList) {
                // Ends the refresh animation, stores the refresh time and hides the progress. It
                // also sets the circle empty picture, which shows if every row was filtered out.
                mRefresh.refreshComplete();
                mCanRefreshHeader.putRefreshTime();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setCircleCustomEmptyPic();
                // Replaces the adapter's rows with the unjoined entries only.
                mCircleAdapter.setList(filterFollowItem(mList));
            }

            @Override
            public void onFailed(int code) {
                // The toast appears only for pull-to-refresh; the loading view error is set in
                // both cases but is visible only while the list is empty.
                if (isRefresh) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }

                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
            }
        });
    }

    /**
     * 退出圈子确认提示窗口
     */
    private void exitCircleConfirm() {
        // rebuilt each time so the message names the currently selected circle
        exitDialog = new CustomDialog.Builder(context)
                .setMessage(getString(R.string.msg_community_exit_msg1, circleRecommendCircleBean.target_name))
                .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] values) {
                        // Confirming sends the exit request for the stored circle.
                        exitCircle();
                    }
                }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                    // The empty listener means cancelling sends no request.
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] values) {
                    }
                }).setCancelable(false).create();
        exitDialog.show();
    }

    /**
     * 加圈子
     */
    private void joinCircle() {
        // Guards against a join before any row has been clicked.
        if (circleRecommendCircleBean == null) {
            return;
        }

        JoinCircleRequest request = new JoinCircleRequest();
        // The request carries the id and name of the stored circle.
        request.addStarId(circleRecommendCircleBean.target_id);
        request.addName(circleRecommendCircleBean.target_name);
        circleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object bean) {
                if (context != null && context.isFinishing()) {

                }
            }

            @Override
            public void onFailed(int code) {
                // Callbacks that arrive after the activity is gone or finishing are dropped.
                // runOnUiThread then puts the toast on the main thread, whatever thread the
                // callback used.
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);

                    }
                });

            }
        });
    }

    /**
     * 退出圈子
     */
    private void exitCircle() {
        // Built the same way as the join request, from the stored circle's id and name.
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(circleRecommendCircleBean.target_id);
        request.addName(circleRecommendCircleBean.target_name);
        circleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object bean) {
                // Success only shows a toast; the row's isfollow changes only through onCanBus or
                // a reload.
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                    }
                });

            }

            @Override
            public void onFailed(int code) {
                // Same guard and main-thread posting as for a failed join.
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
            }
        });
    }


}
