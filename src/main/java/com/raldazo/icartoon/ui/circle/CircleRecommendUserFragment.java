/*
 * Lists recommended users that the current user does not yet follow, with pull-to-refresh, a retry
 * button and follow or unfollow actions on each item. initView builds the turning list with the
 * loading view as its empty view; initData creates the CircleLogicCenter and starts the first
 * load. getRecommendUserData's callback stops the refresh, updates the loading view and fills the
 * adapter through filterFollowItem. EventBus Intent events either flip one user's follow flag in
 * place or trigger a full reload. mCircleLogicCenter is only set in initData, so loads and follow
 * actions rely on initData having run.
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
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUserAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.layoutmanager.TurnLayoutManager;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleRecommendUserFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CircleRecommendUserAdapter.OnClickFollowListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private CircleLogicCenter mCircleLogicCenter;
    private CircleRecommendUserAdapter mUserAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_recommend_topic);
        mCanRefreshHeader.setTimeId("CircleRecommendUserFragment");

        // The layout manager gets an item height of 500dp and a spacing of 22dp, both converted to
        // pixels.
        int itemHeight = PhoneHelper.getInstance().dp2Px(500.0f);
        int space = PhoneHelper.getInstance().dp2Px(22.0f);
        TurnLayoutManager layoutManager = new TurnLayoutManager(mRecyclerViewEmpty, getActivity(), itemHeight, space);
        mRecyclerViewEmpty.setLayoutManager(layoutManager);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // The loading view doubles as the empty view, so it is what shows while the adapter has no
        // items.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mUserAdapter = new CircleRecommendUserAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mUserAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // The header field can be null after the bindings are cleared, hence the check.
                if (mCanRefreshHeader != null) {
                    //重置刷新时间
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新加载
                // Shows progress, then reloads after a 500 ms delay. isRefresh is false here, so a
                // failure shows only the loading view's error state and no toast.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecommendUserData(false);
                    }
                }, 500);
            }
        });

        mUserAdapter.setOnFollowActionListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCircleLogicCenter = new CircleLogicCenter(context);

        mLoadingView.setProgress(true, false, "");
        getRecommendUserData(false);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent eventIntent) {
        String action = eventIntent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_FOLLOW_CHANGE":
                // "intent_id" carries the user id (0 if absent) and "intent_type" the new follow
                // state.
                int userId = eventIntent.getIntExtra("intent_id", 0);
                boolean status = eventIntent.getBooleanExtra("intent_type", false);
                setUserLocalStatus(userId, status);
                break;
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                // Logging in or refreshing account info reloads the list as a refresh, so a
                // failure also shows a toast.
                onRefresh();
                break;
        }
    }

    /**
     * 本地刷新列表的用户状态
     */
    private void setUserLocalStatus(int userId, boolean status) {
        // Any error while walking or notifying the list is logged and swallowed, so an event
        // cannot crash the handler.
        try {
            if (Utils.isNotEmpty(mUserAdapter.getList())) {
                for (CircleRecommendUserBean bean : mUserAdapter.getList()) {
                    // Only the first item with a matching id is updated. The item stays in the
                    // list with its new flag, because followed users are filtered out only when
                    // data is fetched. The adapter is notified even when nothing matched.
                    if (userId == bean.target_id) {
                        if (status) {
                            bean.isfollow = 1;
                        } else {
                            bean.isfollow = 0;
                        }
                        break;
                    }
                }
                mUserAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onClickFollow(View view, CircleRecommendUserBean bean, int position) {
        if (bean == null) return;
        // Unfollowing asks for confirmation first, while following sends "add" at once with no
        // completion callback. The analytics event is logged in both cases, even if the dialog is
        // later dismissed.
        if (bean.isfollow == 1) {
            cancelFollowTip(bean.target_id);
        } else {
            mCircleLogicCenter.followAndCancel("add", bean.target_id);
        }
        UmengCircleClickBean bean1 = new UmengCircleClickBean("用户，关注");
        bean1.setElementPosition(view);
        UMengHelper.getInstance().onEventCircleClick(bean1);
    }

    @Override
    public void onRefresh() {
        getRecommendUserData(true);
    }

    /**
     * 取消关注提示
     */
    private void cancelFollowTip(final int uid) {
        // The two branches differ only in message text, positive-button colour and negative-button
        // label; both send "del" for the same uid.
        if (PlatformBean.isKmh()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(context.getString(R.string.msg_cancel_follow));
            builder.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
            builder.setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence tag, boolean[] isChecked) {
                    mCircleLogicCenter.followAndCancel("del", uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                        @Override
                        public void followComplete(String msg, int errorCode) {
                            // The toast appears whatever msg and errorCode report.
                            PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        }
                    });
                }
            });
            builder.setNegativeButton(R.string.user_info_think_more, true, null);
            builder.show();
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(context.getString(R.string.cancel_follow));
            builder.setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence tag, boolean[] isChecked) {
                    mCircleLogicCenter.followAndCancel("del", uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                        @Override
                        public void followComplete(String msg, int errorCode) {
                            PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        }
                    });
                }
            });
            builder.setNegativeButton(R.string.opr_cancel, true, null);
            builder.show();
        }
    }

    /**
     * 获取圈子推荐相关的用户数据
     */
    private void getRecommendUserData(final boolean isRefresh) {
        mCircleLogicCenter.getRecommendUserData(new CircleCallBackT<List<CircleRecommendUserBean>>() {
            @Override
            public void onSuccess(List<CircleRecommendUserBean> result) {
                // Ends the pull-refresh animation and hides the progress, sets the empty-state
                // picture for a list that may come back empty, and stores the refresh time before
                // replacing the list.
                mRefresh.refreshComplete();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setCircleCustomEmptyPic();
                mCanRefreshHeader.putRefreshTime();
                mUserAdapter.setList(filterFollowItem(result));
            }

            @Override
            public void onFailed(int failedCode) {
                // Only a pull refresh adds a toast; the first load and retries show the error
                // through the loading view alone.
                if (isRefresh) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }

                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
            }
        });
    }

    /**
     * 已关注的用户,过滤掉
     */
    private List<CircleRecommendUserBean> filterFollowItem(List<CircleRecommendUserBean> result) {
        // Always returns a new list, never null; a null or empty result gives an empty list, which
        // leaves the empty view showing.
        List<CircleRecommendUserBean> filterList = new ArrayList<>();
        if (Utils.isNotEmpty(result)) {
            for (CircleRecommendUserBean bean : result) {
                // Only items whose isfollow is exactly 0 are kept. For example, flags [0, 1, 0]
                // yield two items in their original order.
                if (bean.isfollow == 0) {
                    filterList.add(bean);
                }
            }
        }
        return filterList;
    }
}
