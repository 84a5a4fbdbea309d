/*
 * Shows the user's followed topics as a paged list with pull-to-refresh and load-more, and falls
 * back to a list of recommended topics when nothing is followed. initData, refresh, load-more,
 * retry and login events all lead into getMeFollowTopicData, which fetches one page and, except on
 * load-more, also the recommendations, then passes the results to setTopicInfo or
 * setRecommendTopicInfo. mPageIndex is shared state: refresh resets it to 1, load-more raises it
 * before the request, and a failed load-more lowers it again. A follow click stores the tapped
 * topic in circleTopicBean, which getUserFollow later reads, and focus intents received through
 * onCanBus update follow flags in the list already shown.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleRecommendTopicBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleMeFollowTopicAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.FocusTopicRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注
 */

public class CircleMeFollowTopicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleMeFollowTopicAdapter.OnClickFollowListener {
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
    private CircleMeFollowTopicAdapter mFollowAdapter;
    /**
     * The page is 1-based, and setTopicInfo replaces the whole list on page 1 but appends on any
     * later page.
     */
    private int mPageIndex = 1;//1为第一页 之后分页
    /**
     * A page with fewer than 20 items makes setTopicInfo mark the footer as having no more data.
     */
    private final int M_PAGE_SIZE = 20;
    private CircleLogicCenter circleLogicCenter;
    private CustomDialog exitDialog;
    /**
     * Holds the topic last tapped in onClickFollow, and getUserFollow reads its id, so
     * getUserFollow can only run after onClickFollow has set it, including when it runs from the
     * confirm dialog.
     */
    private CircleTopicBean circleTopicBean;//话题信息

    public static CircleMeFollowTopicFragment newInstance() {
        return new CircleMeFollowTopicFragment();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_me_follow_topic);
        mCanRefreshHeader.setTimeId("CircleMeFollowTopicFragment");
        mFollowAdapter = new CircleMeFollowTopicAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setAdapter(mFollowAdapter);
        // The loading view also serves as the list's empty view, so its progress, empty message
        // and retry button show in place of the list when the adapter holds nothing.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mLoadingView.setMessage(getString(R.string.circle_empty_follow_topic, getString(R.string.master)));
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mFooter.setLoadMoreListener(this);
        // Once the footer is attached, reaching the end of the list calls onLoadMore through the
        // listener set above.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setMessage("");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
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
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the progress again and reloads the current mPageIndex after 500
                // ms, with recommendations included and no failure toast.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMeFollowTopicData(false, true);
                    }
                }, 500);
            }
        });
        mFollowAdapter.setOnFollowActionListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        // The first load passes isRefresh false, so a failure only puts the loading view into its
        // error state and shows no toast.
        getMeFollowTopicData(false, true);
    }

    @Override
    public void onClickFollow(CircleTopicBean bean, int position, View view) {
        // A topic that is already followed goes through a confirm dialog before it is unfollowed
        // (action 0), while an unfollowed one is followed at once (action 1). The analytics event
        // below is sent in both cases.
        if (bean == null) return;
        circleTopicBean = bean;
        if (bean.has_follow == 1) {//已关注
            exitStarConfirm();
        } else {//添加关注
            getUserFollow(1);
        }
        UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("话题，关注");
        umengCircleClickBean.setElementPosition(view);
        umengCircleClickBean.topic_name = bean.name;
        umengCircleClickBean.topic_id = String.valueOf(bean.id);
        UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
    }

    /**
     * 登陆事件、关注/取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Login intents reload from page 1. Focus intents carry the topic id in "intent_id", and a
        // missing extra gives 0.
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                onRefresh();
                break;
            case "ACTION_FOCUS_TOPIC_SUCCESS":
                setTopicLocalStatus(intent.getIntExtra("intent_id", 0), true);
                break;
            case "ACTION_UNFOCUS_TOPIC_SUCCESS":
                setTopicLocalStatus(intent.getIntExtra("intent_id", 0), false);
                break;
            default:
                break;
        }
    }

    /**
     * 本地改变话题关注状态
     */
    private void setTopicLocalStatus(int targetId, boolean isAdd) {
        // Scans the shown list and changes only the first topic whose id matches, moving
        // has_follow and follow_count by one. For example, a count of 5 with isAdd false becomes 4
        // and has_follow becomes 0. When no id matches, nothing changes, and any throwable is
        // logged and not rethrown.
        try {
            for (int i = 0; i < mFollowAdapter.getList().size(); i++) {
                CircleTopicBean bean = mFollowAdapter.getList().get(i);
                if (targetId == bean.id) {
                    if (isAdd) {
                        bean.has_follow = 1;
                        bean.follow_count += 1;
                    } else {
                        bean.has_follow = 0;
                        bean.follow_count -= 1;
                    }
                    mFollowAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and with isGetRecommend false the header is left
        // as it is, while a failure lowers mPageIndex again.
        mPageIndex++;
        getMeFollowTopicData(false, false);
    }

    //重新刷新数据
    @Override
    public void onRefresh() {
        // Going back to page 1 makes setTopicInfo replace the list, and isRefresh true adds a
        // toast if the request fails.
        mPageIndex = 1;
        getMeFollowTopicData(true, true);
    }

    /**
     * 我的关注数据
     *
     * @param isGetRecommend 是否刷新推荐
     */
    private void getMeFollowTopicData(final boolean isRefresh, final boolean isGetRecommend) {
        // Before every request but load-more the header falls back to type 0, and every request
        // sets a placeholder object. The recommend branch may later switch it to 1 or 2.
        if (isGetRecommend) {
            mFollowAdapter.setHeaderType(0);//处理头部
        }
        mFollowAdapter.setHeader(new Object());
        // Requests page mPageIndex. When recommendations are wanted, the second request is made
        // only after the first succeeds, so the recommendation result decides how the followed
        // topics are shown.
        circleLogicCenter.getMeFollowTopicData(mPageIndex, new CircleCallBackT<List<CircleTopicBean>>() {
            @Override
            public void onSuccess(final List<CircleTopicBean> resultBean) {
                if (isGetRecommend) {//需要刷新推荐信息
                    circleLogicCenter.getRecommendTopicData(new CircleCallBackT<List<CircleRecommendTopicBean>>() {
                        @Override
                        public void onSuccess(List<CircleRecommendTopicBean> recommendTopicBeans) {
                            // The loading animation is closed once the recommendations answer,
                            // which every first load waits for.
                            mLoadingView.setProgress(false, false, "");//关闭动画
                            // With no followed topics, the recommendations become the list itself,
                            // under header type 2.
                            if (Utils.isEmpty(resultBean)) {//本地设置推荐信息
                                setRecommendTopicInfo(recommendTopicBeans);
                            } else {
                                // With followed topics, the recommendations only pick the header
                                // type, 0 or 1, and the list shows the followed topics.
                                int headerType = getHeaderType(recommendTopicBeans);
                                mFollowAdapter.setHeaderType(headerType);//处理头部
                                setTopicInfo(resultBean);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            // When the recommendations fail and the followed list is empty, this
                            // is treated as a network failure even though the first request
                            // succeeded. Otherwise the followed topics are shown.
                            if (Utils.isEmpty(resultBean)) {
                                onNetFailed(isRefresh, errorCode);
                            } else {
                                mLoadingView.setProgress(false, false, "");//关闭动画
                                setTopicInfo(resultBean);
                            }
                        }
                    });
                } else {
                    setTopicInfo(resultBean);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // Only load-more rolls the page back. For example, a failed load of page 3 returns
                // mPageIndex to 2, so the next load-more asks for page 3 again. The check for > 1
                // keeps the page from going below 1.
                if (!isGetRecommend && mPageIndex > 1) {
                    mPageIndex--;
                }
                onNetFailed(isRefresh, errorCode);
            }
        });
    }

    //网络失败
    private void onNetFailed(boolean isRefresh, int errorCode) {
        // The toast appears only for pull-to-refresh, but the loading view always gets the error
        // state, and both the refresh and the load-more indicators are stopped.
        if (isRefresh) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    /**
     * 显示话题列表
     * 1、标记为已关注
     * 2、判断是否还有更多
     */
    private void setTopicInfo(List<CircleTopicBean> resultBean) {
        // Every item is marked followed because this list holds the user's followed topics. Page 1
        // replaces the adapter list and later pages append to it. For example, 20 items leave
        // load-more on, while 7 items turn it off.
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        if (Utils.isNotEmpty(resultBean)) {
            for (CircleTopicBean star : resultBean) {
                star.has_follow = 1;
            }
        }
        if (1 == mPageIndex) {
            mFollowAdapter.setList(resultBean);
        } else {
            mFollowAdapter.addMoreList(resultBean);
        }
        mFooter.setNoMore(resultBean.size() >= M_PAGE_SIZE ? false : true);
    }

    /**
     * 显示推荐话题列表
     */
    private void setRecommendTopicInfo(List<CircleRecommendTopicBean> followList) {
        // Copies each recommendation's name, id, follow flag, counts and description into a
        // CircleTopicBean, keeping its own isfollow. An empty or missing input gives an empty
        // list, and setNoMore(true) turns load-more off.
        mCanRefreshHeader.putRefreshTime();
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        List<CircleTopicBean> recommendList = new ArrayList<>();
        if (Utils.isNotEmpty(followList)) {
            for (CircleRecommendTopicBean recommend : followList) {
                CircleTopicBean bean = new CircleTopicBean();
                bean.name = recommend.target_name;
                bean.id = recommend.target_id;
                bean.has_follow = recommend.isfollow;
                bean.follow_count = recommend.follow_count;
                bean.view_count = recommend.view_count;
                bean.desc = recommend.target_desc;
                recommendList.add(bean);
            }
        }
        mFollowAdapter.setHeaderType(2);
        mFollowAdapter.setList(recommendList);
        mFooter.setNoMore(true);
    }

    /**
     * 取消话题关注确认
     */
    private void exitStarConfirm() {
        // The dialog is built once and reused. Its positive button sends action 0, its negative
        // button does nothing, and because it cannot be cancelled the user must pick one of the
        // two.
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(R.string.msg_topic_exit_msg1)
                    .setMessageTextColor(this.getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(PlatformBean.isKmh() ? R.string.opr_confirm_cancel_follow : R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ints) {
                            getUserFollow(0);
                        }
                    }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ints) {

                        }
                    }).setCancelable(false).create();
        }
        // On the Kmh platform the message and text colors are set again every time the dialog is
        // shown, replacing the ones given when it was built.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_topic_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }
        exitDialog.show();
    }

    //0取消关注，1添加关注（对话题的）
    private void getUserFollow(final int action) {
        // Sends the action for circleTopicBean's id and leaves the shown list unchanged. Success
        // shows a toast only for unfollow, and both callbacks do nothing once the context is null
        // or finishing.
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(action);
        request.setTopicId(circleTopicBean.id);
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (context == null || context.isFinishing()) return;
                if (action == 0) {//取消关注信息
                    PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * 头部类型
     *
     * @return 推荐中有未关注的话题为0，否则为1
     */
    private int getHeaderType(List<CircleRecommendTopicBean> recommend) {
        // Returns 0 if any recommendation is not followed, and 1 if all are followed or the list
        // is empty. For example, isfollow values [1,0,1] give 0, [1,1] give 1, and an empty list
        // gives 1.
        if (Utils.isNotEmpty(recommend)) {
            for (CircleRecommendTopicBean bean : recommend) {
                if (bean.isfollow == 0) {//推荐未关注
                    return 0;
                }
            }
            return 1;
        } else {
            return 1;
        }
    }
}
