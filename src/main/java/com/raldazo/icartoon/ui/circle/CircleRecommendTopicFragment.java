/*
 * Shows a refreshable list of recommended topics that the user does not follow yet, and lets the
 * user follow or unfollow a topic from that list. initView sets up the turn layout, the adapter
 * and the refresh listener, and initListener wires the retry button and the header reset. initData
 * creates circleLogicCenter and starts the first load; both getRecommendTopicData and
 * getUserFollow need circleLogicCenter. Loaded data passes through filterFollowItem before it
 * reaches the adapter. Follow results arriving on the event bus only flip isfollow on the items
 * already shown, and login events reload the whole list.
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
import com.raldazo.icartoon.model.CircleRecommendTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendTopicAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.FocusTopicRequest;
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
 * @des 聪明推荐话题
 */
public class CircleRecommendTopicFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CircleRecommendTopicAdapter.OnClickFollowListener {

    /**
     * Bound views are filled by the binding class and set back to null on unbind, which is why the
     * network callbacks check them for null.
     */
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    /**
     * Created in initData and used for both the list load and the follow requests.
     */
    private CircleLogicCenter circleLogicCenter;
    private CircleRecommendTopicAdapter mTopicAdapter;// 推荐话题列表
    /**
     * Built on the first unfollow click and reused on later clicks.
     */
    private CustomDialog exitDialog;
    /**
     * Topic id of the last clicked item. getUserFollow reads it only when a request is sent, so a
     * click made while the dialog is open changes which topic the confirm button acts on.
     */
    private int targetId;


    /**
     * Opting into event bus registration is what lets onCanBus receive follow and login intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_recommend_topic);
        mCanRefreshHeader.setTimeId("CircleRecommendTopicFragment");
        // Converts dp to pixels for the turn layout: a 22 dp top margin and 600 dp of horizontal
        // space.
        int topMargin = PhoneHelper.getInstance().dp2Px(22.0f);
        int horizontalSpace = PhoneHelper.getInstance().dp2Px(600.0f);

        TurnLayoutManager manager = new TurnLayoutManager(mRecyclerViewEmpty, getActivity(), horizontalSpace, topMargin);

        mRecyclerViewEmpty.setLayoutManager(manager);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view is also the empty view, so it covers the first load, a failure and a
        // list left empty by the filter.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mTopicAdapter = new CircleRecommendTopicAdapter(mRecyclerViewEmpty);
        mTopicAdapter.setOnFollowActionListener(this);
        mRecyclerViewEmpty.setAdapter(mTopicAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                // Guards against a reset callback arriving after the views were unbound.
                if (mCanRefreshHeader != null)
                    mCanRefreshHeader.reSetRefreshTime();
            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows progress at once, then reloads after 500 ms. The reload passes false, so a
                // failure shows no toast, only the error in the loading view.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecommendTopicData(false);
                    }
                }, 500);

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        // false here means a failed first load shows its error only inside the loading view.
        getRecommendTopicData(false);
    }

    @Override
    public void onClickFollow(CircleRecommendTopicBean item, int position, View view) {
        if (item == null) return;
        targetId = item.target_id;
        // isfollow 1 means the topic is already followed, so an unfollow (action 0) needs
        // confirmation first. Any other value sends a follow (action 1) at once. The analytics
        // event below is sent on both paths, even if the dialog is later cancelled.
        if (item.isfollow == 1) {
            exitStarConfirm();
        } else {
            getUserFollow(1);
        }
        UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("\u8bdd\u9898\uff0c\u5173\u6ce8");
        umengCircleClickBean.setElementPosition(view);//获取元素x，y坐标，进行圈内赋值
        umengCircleClickBean.topic_name = item.target_name;
        umengCircleClickBean.topic_id = String.valueOf(item.target_id);
        UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and login reloads pass true, so a failure also shows a toast.
        getRecommendTopicData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_FOCUS_TOPIC_SUCCESS":
                // A missing intent_id reads as 0, which matches only a topic whose target_id is 0.
                setTopicLocalStatus(intent.getIntExtra("intent_id", 0), true);
                break;//关注话题成功，刷新此页面状态
            case "ACTION_UNFOCUS_TOPIC_SUCCESS":
                setTopicLocalStatus(intent.getIntExtra("intent_id", 0), false);
                break;//取消话题成功，刷新此页面状态
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            // Auto-register and login fall through to the same reload.
            case "ACTION_LOGIN": //登录或者注册成功 刷新页面
                onRefresh();
                break;
        }
    }

    //退星气泡确认弹窗
    private void exitStarConfirm() {
        // The dialog is created once; later calls only reapply the platform-specific text and show
        // it again.
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(R.string.msg_topic_exit_msg1)
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(PlatformBean.isKmh() ? R.string.opr_confirm_cancel_follow : R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] booleans) {
                            getUserFollow(0);
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] booleans) {

                        }
                    })
                    .setCancelable(false).create();

        }
        // On this platform the message and colours set in the builder are overwritten before every
        // show.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_topic_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }
        exitDialog.show();
    }

    //获取推荐话题
    private void getRecommendTopicData(final boolean bl) {
        circleLogicCenter.getRecommendTopicData(new CircleCallBackT<List<CircleRecommendTopicBean>>() {
            @Override
            public void onSuccess(List<CircleRecommendTopicBean> list) {
                // If the views are already unbound, the result is dropped.
                if (mRefresh == null || mCanRefreshHeader == null || mLoadingView == null)
                    return;
                mRefresh.refreshComplete();
                mCanRefreshHeader.putRefreshTime();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setCircleCustomEmptyPic();
                // Only topics that are not followed reach the adapter.
                mTopicAdapter.setList(filterFollowItem(list));
            }

            @Override
            public void onFailed(int code) {
                // The toast comes before the null check, so it still appears after the views are
                // gone.
                if (bl) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
                if (mRefresh == null || mLoadingView == null)
                    return;
                // Stops the progress and shows the network error message in the loading view.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();

            }
        });
    }

    //用户关注操作
    private void getUserFollow(final int action) {
        // Action 1 follows and action 0 unfollows, as chosen in onClickFollow and in the dialog's
        // confirm button.
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(action);
        request.setTopicId(targetId);
        // This callback never touches the list; items on screen change only through
        // setTopicLocalStatus, called from onCanBus.
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Skips the toast once the hosting activity is finishing or gone.
                if (context == null || context.isFinishing())
                    return;
                // Only a successful unfollow shows a toast; a successful follow is silent.
                if (action == 0) {
                    PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                }
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing())
                    return;
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * 修改话题本地状态
     */
    private void setTopicLocalStatus(int topicId, boolean follow) {
        try {
            // An empty list has nothing to update and is not redrawn.
            if (Utils.isNotEmpty(mTopicAdapter.getList())) {
                for (CircleRecommendTopicBean bean : mTopicAdapter.getList()) {
                    // Only the first matching topic changes. A followed topic stays in the list
                    // with its new state until the next load filters it out.
                    if (topicId == bean.target_id) {
                        if (follow) {
                            bean.isfollow = 1;
                        } else {
                            bean.isfollow = 0;
                        }
                        break;
                    }
                }
                // Redraws the whole list even when no topic matched.
                mTopicAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            // Any error during the update is logged and swallowed.
            LogUtil.error(e);
        }
    }


    /**
     * Returns a new list holding the items with isfollow 0. A null or empty input gives an empty
     * list, not null. For example, items with isfollow values 0, 1, 0 keep only the first and
     * third.
     */
    private List<CircleRecommendTopicBean> filterFollowItem(List<CircleRecommendTopicBean> list) {
        List<CircleRecommendTopicBean> newList = new ArrayList<>();
        if (Utils.isNotEmpty(list)) {
            for (CircleRecommendTopicBean bean : list) {
                if (bean.isfollow == 0) {
                    newList.add(bean);
                }
            }
        }
        return newList;
    }
}
