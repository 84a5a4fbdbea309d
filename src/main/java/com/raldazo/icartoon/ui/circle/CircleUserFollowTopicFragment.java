/*
 * Shows a paged list of the topics followed by the user whose id comes in the arguments, and lets
 * the viewer follow or unfollow each topic. initView wires the refresh layout, list, loading view
 * and load-more footer, and initData creates the CircleLogicCenter and fetches the first page.
 * Pull-to-refresh resets mPageIndex to 1 and load-more advances it. Both paths go through
 * getMeFollowTopicData, whose callback either replaces or appends the adapter list, or steps the
 * page back and shows the error state. A follow tap sends a FocusTopicRequest for the topic kept
 * in circleTopicBean, and event-bus broadcasts for focus or unfocus success patch the matching
 * row's follow flag and count.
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
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleUserFollowTopicAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.FocusTopicRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 关注的话题
 */
public class CircleUserFollowTopicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleUserFollowTopicAdapter.OnClickFollowListener {

    /**
     * These view fields are filled by CircleUserFollowTopicFragment_ViewBinding and set back to
     * null by its unbind, so they are usable only between those two calls.
     */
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
     * The page being shown or requested, starting at 1; onRefresh resets it, onLoadMore advances
     * it, and a failed later page steps it back.
     */
    private int mPageIndex = 1;
    /**
     * Expected page size: a page with fewer items than this marks the footer as having no more
     * data.
     */
    private final int M_PAGE_SIZE = 20;


    private CircleUserFollowTopicAdapter mFollowAdapter;
    private CircleLogicCenter circleLogicCenter;

    /**
     * Id of the user whose followed topics are listed; stays 0 when the arguments lack
     * "intent_id".
     */
    private int otherUserId;
    private String userName;


    /**
     * Stores the id and name under "intent_id" and "intent_other", the same keys initView reads
     * back.
     */
    public static CircleUserFollowTopicFragment newInstance(int otherUserId, String userName) {
        CircleUserFollowTopicFragment fragment = new CircleUserFollowTopicFragment();
        Bundle args = new Bundle();
        args.putInt("intent_id", otherUserId);
        args.putString("intent_other",userName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_me_follow_topic);
        Bundle bundle = getArguments();
        // Each key is checked on its own, so a missing key leaves that field at its default (0 or
        // null) instead of failing.
        if (bundle != null && bundle.containsKey("intent_id")) {
            otherUserId = bundle.getInt("intent_id",0);
        }
        if (bundle != null && bundle.containsKey("intent_other")) {
            userName = bundle.getString("intent_other");
        }
        mCanRefreshHeader.setTimeId("CircleUserFollowTopicFragment");
        mFollowAdapter = new CircleUserFollowTopicAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setAdapter(mFollowAdapter);
        // The loading view is also the list's empty view, so its progress, empty message or retry
        // state is what shows while the list has no rows.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mLoadingView.setMessage(getString(R.string.circle_empty_follow_topic_user));
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setMessage("");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // Guards against this callback arriving after unbind has cleared the view fields.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
        // Retry shows progress again and waits 500 ms before fetching the current mPageIndex as a
        // non-refresh request, so a failure here shows no toast.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMeFollowTopicData(false);
                    }
                }, 500);
            }
        });
        mFollowAdapter.setOnFollowActionListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // circleLogicCenter is created only here, so any fetch or follow request that runs before
        // initData would hit a null field.
        circleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        getMeFollowTopicData(false);
    }



    @Override
    public void onClickFollow(CircleTopicBean topicItem, int position, View clickView) {
        if (topicItem == null) {
            return;

        }
        // The tapped topic is kept in a field because the confirm dialog's button later reaches
        // getUserFollow without this argument.
        this.circleTopicBean = topicItem;
        // IsFocus 1 means the topic is already followed: unfollowing asks for confirmation first,
        // while following sends action 1 at once.
        if (topicItem.IsFocus == 1) {
            exitStarConfirm();
        } else {
            getUserFollow(1);
        }

        // The analytics event is sent for every non-null tap, whichever branch ran and even if the
        // user then cancels the dialog.
        UmengCircleClickBean bean = new UmengCircleClickBean("话题，关注");
        bean.setElementPosition(clickView);
        bean.topic_name = topicItem.name;
        bean.topic_id = String.valueOf(topicItem.id);
        UMengHelper.getInstance().onEventCircleClick(bean);
    }

    private CircleTopicBean circleTopicBean;

    /**
     * Runs on the main thread because the handlers touch the adapter and views; it receives events
     * because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            // Logging in or refreshed account info both reload the list from page 1.
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                onRefresh();
                break;

            case "ACTION_FOCUS_TOPIC_SUCCESS"://关注话题
                // A missing id extra gives 0, which matches a row only if a topic has id 0.
                setTopicLocalStatus(intent.getIntExtra("intent_id",0), true);
                break;
            case "ACTION_UNFOCUS_TOPIC_SUCCESS"://取关话题
                setTopicLocalStatus(intent.getIntExtra("intent_id",0), false);
                break;

            default:
                break;
        }
    }

    /**
     * Finds the first row with the given topic id, sets its follow flag, moves follow_count by one
     * and redraws the list; for example, a row with follow_count 12 becomes 13 on focus or 11 on
     * unfocus. If no row matches, nothing changes, and any exception is logged rather than thrown.
     */
    private void setTopicLocalStatus(int topicId, boolean hasFollow) {
        try {
            for (int i = 0; i < mFollowAdapter.getList().size(); i++) {
                CircleTopicBean bean = mFollowAdapter.getList().get(i);
                if (topicId == bean.id) {
                    if (hasFollow) {
                        bean.IsFocus = 1;
                        bean.follow_count += 1;
                    } else {
                        bean.IsFocus = 0;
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
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the fetch, and a failed fetch rolls it back in the callback.
        mPageIndex++;
        getMeFollowTopicData(false);

    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        getMeFollowTopicData(true);
    }

    private void getMeFollowTopicData(final boolean isRefresh) {
        // The page this request is for, so the failure handler can tell whether mPageIndex has
        // moved on since.
        final int requestPage = mPageIndex;
        circleLogicCenter.getMeFollowTopicData(mPageIndex,otherUserId, new CircleCallBackT<List<CircleTopicBean>>() {
            @Override
            public void onSuccess(List<CircleTopicBean> bean) {
                setTopicInfo(bean);
            }

            @Override
            public void onFailed(int errorCode) {
                // Steps back only for a later page and only if nothing changed mPageIndex in the
                // meantime; for example, page 3 fails while mPageIndex is still 3, so it returns
                // to 2 and the next load-more asks for page 3 again. Page 1 is never decremented.
                if (requestPage > 1 && mPageIndex == requestPage) {
                    mPageIndex--;
                }
                onNetFailed(isRefresh, errorCode);
            }
        });
    }

    private void onNetFailed(boolean isPullDownRefresh, int errorCode) {
        // Only pull-to-refresh shows a toast; every failure also puts the loading view in its
        // error state and stops both the refresh and load-more spinners.
        if (isPullDownRefresh) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    /**
     * Chooses between replacing and appending from mPageIndex as it stands when the response
     * arrives, then updates the footer's no-more state from the page length.
     */
    private void setTopicInfo(List<CircleTopicBean> topicDetailInfoList) {
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        if (Utils.isNotEmpty(topicDetailInfoList)) {
            for (CircleTopicBean topicDetailInfo : topicDetailInfoList) {
                // Every returned topic gets has_follow set to 1 before it reaches the adapter.
                topicDetailInfo.has_follow = 1;
            }
        }
        if (1 == mPageIndex) {
            mFollowAdapter.setList(topicDetailInfoList);
        } else {
            mFollowAdapter.addMoreList(topicDetailInfoList);
        }
        // A short page, for example 7 items against a page size of 20, tells the footer there is
        // nothing more to load; a full page of 20 keeps load-more enabled.
        mFooter.setNoMore(topicDetailInfoList.size() < M_PAGE_SIZE);

    }

    /**
     * Built once on first use and then reused, so later calls only re-apply the platform-specific
     * text and colors.
     */
    private CustomDialog exitDialog;

    private void exitStarConfirm() {
        if (null == exitDialog) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(R.string.msg_topic_exit_msg1)
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(PlatformBean.isKmh() ? R.string.opr_confirm_cancel_follow : R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int w, CharSequence charSequence, boolean[] booleen) {
                            // Confirming sends action 0, the unfollow request, for the topic
                            // stored in circleTopicBean.
                            getUserFollow(0);
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int w, CharSequence charSequence, boolean[] booleen) {

                        }
                    })
                    .setCancelable(false).create();
        }
        // On this platform the message and colors are overwritten on every call, before the dialog
        // is shown.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_topic_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }
        exitDialog.show();
    }


    /**
     * Sends action 1 to follow or 0 to unfollow for circleTopicBean, which must have been set by
     * onClickFollow first; the callbacks only show toasts.
     */
    private void getUserFollow(final int action) {
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(action);
        request.setTopicId(circleTopicBean.id);
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object topic) {
                // The toast is skipped when the context is gone or the activity is finishing.
                if (context != null && !context.isFinishing()) {
                    // 0 = unfollow
                    if (action == 0) {
                        PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (context != null && !context.isFinishing()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }
}
