/*
 * Shows a pull-to-refresh list of recommended users, keeping only those not yet followed, and lets
 * the user follow or unfollow them. initView connects the recycler view to the adapter and uses
 * the loading view as its empty view. initData creates the logic center and starts the first load.
 * Every load goes through getRecommendUserData, whose callback ends the refresh spinner and fills
 * the adapter. Follow-state changes arrive as EventBus intents that patch matching items in place,
 * while login events trigger a full reload.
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
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUserNewAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户上拉扩展列表
 */

public class CircleRecommendUserUpFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CircleRecommendUserNewAdapter.OnClickFollowListener {
    /**
     * These four views are filled from the layout set in initView by
     * CircleRecommendUserUpFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    //接口
    private CircleLogicCenter mCircleLogicCenter;
    /**
     * Holds the shown list; both the follow-change event and the follow button read and change its
     * items.
     */
    private CircleRecommendUserNewAdapter mUserAdapter;

    @Override
    public boolean isRegisterEventBus() {
        // Returning true has the base class register this fragment with EventBus, which onCanBus
        // depends on.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The bound views are used straight after this call, so this layout must supply all four
        // ids.
        setContentView(R.layout.fragment_circle_recommend_topic_up);
        mCanRefreshHeader.setTimeId("CircleRecommendUserFragmentUp");
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // While the adapter list is empty, the loading view is shown in place of the list, so one
        // view serves as spinner, error view and empty view.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mUserAdapter = new CircleRecommendUserNewAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mUserAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // Guarded because the header field is set back to null when the bindings are
                // cleared.
                if (mCanRefreshHeader != null)
                    mCanRefreshHeader.reSetRefreshTime();
            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLoadingView.setProgress(true, false, "");
                // The reload is posted 500 ms later on the loading view, so the spinner shows
                // before the request starts.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing false treats this as a non-pull load, so a failure shows only
                        // the error view and no toast.
                        getRecommendUserData(false);
                    }
                }, 500);
            }
        });
        mUserAdapter.setOnFollowActionListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before getRecommendUserData runs, since every load and every follow action
        // goes through it.
        mCircleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        getRecommendUserData(false);
    }

    /**
     * Runs on the main thread because both branches change the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Intents with no action, or with any action other than these three, are ignored.
        switch (action) {
            case "ACTION_FOLLOW_CHANGE":
                // Missing extras fall back to id 0 and not followed.
                setUserLocalStatus(intent.getIntExtra("intent_id", 0), intent.getBooleanExtra("intent_type", false));
                break;
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "ACTION_LOGIN":
                // Reloads as a pull refresh, so a failure here also shows the network-error toast.
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the first list item whose target_id matches to followed (1) or not followed (0), then
     * redraws the whole list. The redraw happens even when no item matches, and any exception is
     * only logged.
     */
    private void setUserLocalStatus(int target_id, boolean isFollow) {
        try {
            if (Utils.isNotEmpty(mUserAdapter.getList())) {
                for (CircleRecommendUserBean userBean : mUserAdapter.getList()) {
                    if (target_id == userBean.target_id) {
                        if (isFollow) {
                            userBean.isfollow = 1;
                        } else {
                            userBean.isfollow = 0;
                        }
                        // Only the first matching item is changed.
                        break;
                    }
                }
                mUserAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    /**
     * 关注，取消关注按钮
     */
    @Override
    public void onClickFollow(View v, CircleRecommendUserBean item, int position) {
        if (item == null) {
            return;
        }
        // Only isfollow equal to 1 counts as followed and asks for confirmation; any other value
        // sends an "add" request at once, with no dialog.
        if (1 == item.isfollow) {
            // 提示是否取消关注
            cancelFollowTip(item.target_id);
        } else {
            // 关注用户
            mCircleLogicCenter.followAndCancel("add", item.target_id);
        }
        //友盟统计点击事件关注
        UmengCircleClickBean UmengCircleClickBean = new UmengCircleClickBean("用户，关注");
        // The analytics event is sent on every non-null click, for both follow and unfollow,
        // before any request result.
        UmengCircleClickBean.setElementPosition(v);
        UMengHelper.getInstance().onEventCircleClick(UmengCircleClickBean);
    }

    @Override
    public void onRefresh() {
        getRecommendUserData(true);
    }


    /**
     * 加载当前视图数据
     *
     * @param isRefresh 是否为下拉刷新
     */
    private void getRecommendUserData(final boolean isRefresh) {
        // Both outcomes end the refresh spinner. On success, the loading view is hidden and
        // switched to the custom empty picture, so an empty filtered list shows that picture.
        mCircleLogicCenter.getRecommendUserData(new CircleCallBackT<List<CircleRecommendUserBean>>() {
            @Override
            public void onSuccess(List<CircleRecommendUserBean> data) {
                mRefresh.refreshComplete();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setCircleCustomEmptyPic();
                mCanRefreshHeader.putRefreshTime();
                // Only items with isfollow 0 reach the adapter; for example, a result with
                // isfollow 0, 1, 0 shows two users.
                mUserAdapter.setList(filterFollowItem(data));
            }

            @Override
            public void onFailed(int code) {
                // The toast appears only on a pull refresh; the first load and the retry rely on
                // the loading view's error state.
                if (isRefresh) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
            }
        });
    }

    /**
     * 取消关注提示
     *
     * @param Uid 用户id
     */
    private void cancelFollowTip(final int Uid) {
        // Confirming sends a "del" request for the id and shows a toast when it completes; the
        // cancel button only closes the dialog. Nothing in the local list changes here.
        new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.cancel_follow))
                .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] buttonStatus) {
                        mCircleLogicCenter.followAndCancel("del", Uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                            @Override
                            public void followComplete(String type, int targetId) {
                                PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.opr_cancel, true, null)
                .show();
    }

    /**
     * 剔除关注item
     */
    private List<CircleRecommendUserBean> filterFollowItem(List<CircleRecommendUserBean> data) {
        // Always returns a new list: null or empty input gives an empty list.
        List<CircleRecommendUserBean> list = new ArrayList<>();
        if (Utils.isNotEmpty(data)) {
            for (CircleRecommendUserBean bean : data) {
                // Only an exact 0 is kept; 1 or any other value is dropped.
                if (bean.isfollow == 0) {
                    list.add(bean);
                }
            }
        }
        return list;
    }
}
