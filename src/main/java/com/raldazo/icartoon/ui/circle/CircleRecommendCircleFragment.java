/*
 * Shows recommended circles that the user does not follow yet, loaded through CircleLogicCenter
 * into a RecyclerViewEmpty laid out by TurnLayoutManager, with pull-to-refresh and a loading view
 * that offers a retry. initView builds the views, initListener wires the header reset and the
 * retry button, and initData creates the logic center and starts the first load, so a load must
 * not run before initData. A follow-button tap stores the tapped bean in a field, then either
 * opens a reused exit-confirm dialog or sends a join request. Follow flags in the list change when
 * EventBus intents carrying target ids arrive, and login-type events reload the list.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleRecommendCircleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendCircleAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.layoutmanager.TurnLayoutManager;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both interfaces deliver to this fragment: CanRefreshLayout calls onRefresh on a pull, and the
 * adapter calls onClickFollow.
 */
public class CircleRecommendCircleFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CircleRecommendCircleAdapter.OnClickFollowListener {

    /**
     * Built on first use in exitCircleConfirm and reused after that, so its message must be reset
     * for each circle.
     */
    private CustomDialog exitDialog;
    /**
     * The bean from the last follow tap; exitCircleConfirm, joinCircle and exitCircle read this
     * field, not a parameter.
     */
    private CircleRecommendCircleBean circleRecommendCircleBean;

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    private CircleRecommendCircleAdapter mCircleAdapter;
    /**
     * Created in initData rather than initView; every load and join or exit request goes through
     * it.
     */
    private CircleLogicCenter circleLogicCenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_recommend_topic);
        // putRefreshTime and reSetRefreshTime later act on the header tagged with this fragment's
        // name.
        mCanRefreshHeader.setTimeId("CircleRecommendCircleFragment");
        // dp values are converted to pixels so they scale with screen density; at density 2.0
        // these give 1000 and 44 px.
        int flingNumber = PhoneHelper.getInstance().dp2Px(500);
        int itemSpacing = PhoneHelper.getInstance().dp2Px(22);
        TurnLayoutManager turnLayoutManager = new TurnLayoutManager(mRecyclerViewEmpty, getActivity(), flingNumber, itemSpacing);
        mRecyclerViewEmpty.setLayoutManager(turnLayoutManager);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view is the list's empty view, which is why it carries the progress, error
        // and retry states.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mCircleAdapter = new CircleRecommendCircleAdapter(mRecyclerViewEmpty);
        mCircleAdapter.setOnFollowActionListener(this);
        mRecyclerViewEmpty.setAdapter(mCircleAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (null != mCanRefreshHeader) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows progress again, then reloads 500 ms later with isRefresh false, so a
                // failure shows only in the loading view and not as a toast.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecommendCircleData(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onClickFollow(View view, CircleRecommendCircleBean circleRecommendCircleBean, int position) {
        // A null bean is ignored and the previously stored bean is kept.
        if (circleRecommendCircleBean == null) {
            return;
        }
        // Stored before the dialog or request runs, because those methods read the field.
        this.circleRecommendCircleBean = circleRecommendCircleBean;
        Utils.noMultiClick(view);
        // isfollow 1 means already followed, so leaving needs confirmation; any other value joins
        // at once without a dialog.
        if (1 == circleRecommendCircleBean.isfollow) {
            exitCircleConfirm();
        } else {
            joinCircle();
        }
        // The analytics event is sent for both join and exit taps, with the circle id as a string.
        UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("圈子，入驻");
        umengCircleClickBean.setElementPosition(view);
        umengCircleClickBean.community_name = circleRecommendCircleBean.target_name;
        umengCircleClickBean.community_id = String.valueOf(circleRecommendCircleBean.target_id);
        UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleLogicCenter = new CircleLogicCenter(context);
        // Shows progress before the first load.
        mLoadingView.setProgress(true, false, "");
        getRecommendCircleData(false);
    }

    /**
     * isRefresh only decides whether a failure also shows a network-error toast; pull-to-refresh
     * and login events pass true, while the first load and retry pass false.
     */
    private void getRecommendCircleData(boolean isRefresh) {
        circleLogicCenter.getRecommendCircleData(new CircleCallBackT<List<CircleRecommendCircleBean>>() {
            @Override
            public void onSuccess(List<CircleRecommendCircleBean> circleRecommendTopicBeans) {
                // Ends the pull-to-refresh state on both success and failure.
                mRefresh.refreshComplete();
                mCanRefreshHeader.putRefreshTime();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setCircleCustomEmptyPic();
                // Replaces the whole list with unfollowed circles only; a response of 5 circles
                // with 2 followed shows 3, and if all are followed the list is empty and the
                // loading view shows the empty picture set above.
                mCircleAdapter.setList(filterFollowItem(circleRecommendTopicBeans));
            }

            @Override
            public void onFailed(int code) {
                if (isRefresh) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
                // Shows the network-error message in the loading view, where its try-again
                // listener restarts the load.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        getRecommendCircleData(true);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly; isRegisterEventBus
     * returning true enables it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped, and unknown actions fall through the switch with
        // no effect.
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_JOIN_STAR_SUCCESS"://加入成功
                // The "intent_bean" extra carries the list of target ids to update.
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS"://退出成功
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), false);
                break;
            // Both events reload through onRefresh, so a failure here also shows a toast.
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                onRefresh();
                break;
        }
    }

    /**
     * Flips isfollow in place without filtering again, so a circle joined elsewhere stays visible
     * with isfollow 1 until the next load; for ids [7, 9] and isJoin true, beans 7 and 9 get
     * isfollow 1, and ids not in the list are skipped.
     */
    private void setStarLocalStatus(List<Integer> targetIds, boolean isJoin) {
        try {
            if (Utils.isNotEmpty(mCircleAdapter.getList())) {
                if (Utils.isNotEmpty(targetIds)) {
                    for (Integer i : targetIds) {
                        for (CircleRecommendCircleBean bean : mCircleAdapter.getList()) {
                            // The break stops at the first bean with this id, so a later duplicate
                            // keeps its old flag.
                            if (i == bean.target_id) {
                                if (isJoin) {
                                    bean.isfollow = 1;
                                    break;
                                } else {
                                    bean.isfollow = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // Redraws only when both the adapter list and the id list are non-empty.
                    mCircleAdapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }


    /**
     * Builds the dialog once with the current circle name; it cannot be cancelled, so only its
     * buttons close it, and only the positive button calls exitCircle.
     */
    private void exitCircleConfirm() {
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.msg_community_exit_msg1, circleRecommendCircleBean.target_name))
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean beCheck[]) {
                            exitCircle();
                        }
                    }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean beCheck[]) {
                        }
                    }).setCancelable(false).create();
        } else {
            // 复用弹窗时更新为当前圈子的名称
            exitDialog.setMessage(getString(R.string.msg_community_exit_msg1, circleRecommendCircleBean.target_name));
        }
        // On this platform the named message is replaced by a generic one and the colors change;
        // it runs on every show, after the name update, so it always wins.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage( getString(R.string.msg_community_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.themeBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.themeBlack3));
        }
        exitDialog.show();
    }

    /**
     * 加入圈子
     */
    private void joinCircle() {
        if (circleRecommendCircleBean == null) {
            return;
        }
        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(circleRecommendCircleBean.target_id);
        request.addName(circleRecommendCircleBean.target_name);
        // onSuccess changes nothing here; the list flag changes in setStarLocalStatus when an
        // ACTION_JOIN_STAR_SUCCESS event arrives. Failures post a toast through runOnUiThread only
        // while the activity is not finishing.
        circleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (context != null && context.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onFailed(int code) {
                if (context != null && !context.isFinishing()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

    /**
     * 取消关注圈子.
     */
    private void exitCircle() {
        // Reads the bean stored by onClickFollow; it is reached only from the exit dialog's
        // confirm button.
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(circleRecommendCircleBean.target_id);
        request.addName(circleRecommendCircleBean.target_name);
        circleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Toast calls are posted through runOnUiThread, and skipped once the activity is
                // finishing.
                if (context != null && !context.isFinishing()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code) {
                if (context != null && !context.isFinishing()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

    // 只保留未关注的圈子
    private List<CircleRecommendCircleBean> filterFollowItem(List<CircleRecommendCircleBean> circleRecommendCircleBeanList) {
        // Always returns a new list, empty for null or empty input, and keeps only beans with
        // isfollow exactly 0.
        List<CircleRecommendCircleBean> list = new ArrayList<>();
        if (Utils.isNotEmpty(circleRecommendCircleBeanList)) {
            for (CircleRecommendCircleBean bean : circleRecommendCircleBeanList) {
                if (bean.isfollow == 0) {
                    list.add(bean);
                }
            }
        }
        return list;
    }
}
