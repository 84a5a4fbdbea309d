/*
 * Shows the list of users being followed, with pull-to-refresh, load-more paging and follow or
 * unfollow buttons on each row. initView binds the layout and builds the adapter, which
 * initListener then relies on, and initData creates the CircleLogicCenter and starts the first
 * request. Every load goes through getMeFollowUserData, which fetches one page and, on the first
 * load, a refresh or a retry, also fetches recommended users. When the follow list comes back
 * empty, the recommendations are converted to MyFansBean rows and shown in its place.
 * mFansCurrentPage is shared by the paging listeners, the failure path and setUserInfo, which uses
 * it to choose between replacing the list and appending to it.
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
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleMeFollowUserAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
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
 * 我关注的用户列表
 */
public class CircleMeFollowUserFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleMeFollowUserAdapter.OnClickFollowListener {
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
     * Single adapter that renders both followed users and converted recommendations; its header
     * type selects which header is drawn above the rows.
     */
    private CircleMeFollowUserAdapter mFollowAdapter;
    /**
     * Page number of the follow list, starting at 1; onLoadMore advances it, onRefresh resets it
     * and a failed load-more steps it back.
     */
    private int mFansCurrentPage = 1;
    /**
     * Rows per page; a page shorter than this marks the end of the list in setUserInfo.
     */
    private final int M_PAGE_SIZE = 20;
    private CircleLogicCenter mCircleLogicCenter;

    public static CircleMeFollowUserFragment newInstance() {
        CircleMeFollowUserFragment fragment = new CircleMeFollowUserFragment();
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_me_follow_user);
        mCanRefreshHeader.setTimeId("CircleMeFollowUserFragment");
        initRecyclerView();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {

            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // unbind sets mCanRefreshHeader to null, so onReset checks for a cleared view
                // before using it.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry shows progress first and sends the request 500 ms later, again
                // including recommendations.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMeFollowUserData(false, true);
                    }
                }, 500);

            }
        });
        mFollowAdapter.setOnFollowActionListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before getMeFollowUserData runs, since every request goes through it.
        mCircleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        getMeFollowUserData(false, true);
    }


    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view also serves as the empty view, so its progress, empty message and error
        // states show whenever the adapter has no rows.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mLoadingView.setMessage(getString(R.string.circle_empty_follow_user, getString(R.string.master)));
        mLoadingView.setProgress(true, false, "");
        mFooter.setMessage("");
        mFollowAdapter = new CircleMeFollowUserAdapter(mRecyclerViewEmpty, context);
        mRecyclerViewEmpty.setAdapter(mFollowAdapter);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; if it fails, onFailed steps it back so the next
        // load-more asks for the same page again.
        mFansCurrentPage = mFansCurrentPage + 1;
        getMeFollowUserData(false, false);
    }

    @Override
    public void onRefresh() {
        mFansCurrentPage = 1;
        // A refresh also fetches recommendations again, which resets the header type.
        getMeFollowUserData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                if (mFollowAdapter != null) {
                    // Login events let the adapter pick up the new user, then the list reloads
                    // from page 1.
                    mFollowAdapter.notifyUser();
                }
                onRefresh();
                break;
            case "ACTION_FOLLOW_CHANGE":
                // A follow change from elsewhere updates the matching row locally without a
                // request; a missing id extra defaults to 0.
                int uid = intent.getIntExtra("intent_id", 0);
                boolean follow = intent.getBooleanExtra("intent_type", false);
                setUserLocalStatus(uid, follow);
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 设置本地用户信息
     *
     * @param uid
     * @param follow
     */
    private void setUserLocalStatus(int uid, boolean follow) {
        // Only the first row whose Uid matches is changed: following gives status 2 when
        // is_follow_me is set and 1 otherwise, and unfollowing gives 0. Example: uid 42 followed
        // with is_follow_me true sets that row to 2. Any exception, such as a non-numeric Uid,
        // ends the scan without effect.
        try {
            if (mFollowAdapter.getList() == null || mFollowAdapter.getList().size() == 0)
                return;
            for (MyFansBean fature : mFollowAdapter.getList()) {
                if (uid == Integer.parseInt(fature.Uid)) {
                    if (follow) {
                        if (fature.is_follow_me) {
                            fature.status = 2;
                        } else {
                            fature.status = 1;
                        }
                    } else {
                        fature.status = 0;
                    }
                    mFollowAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取用户数据
     *
     * @param isRefresh
     */
    private void getMeFollowUserData(boolean isRefresh, boolean isFetchRecommend) {
        // The first load, refresh and retry start from header type 0, and every request sets a
        // placeholder header. The recommendation branch may change the type afterwards.
        if (isFetchRecommend) {
            mFollowAdapter.setHeaderType(0);
        }
        mFollowAdapter.setHeader(new Object());
        mCircleLogicCenter.getMeFollowUserData(mFansCurrentPage, new CircleCallBackT<List<MyFansBean>>() {

            @Override
            public void onSuccess(final List<MyFansBean> resultBean) {
                // Only the first load, refresh and retry chain a second request for
                // recommendations; load-more pages go straight to setUserInfo.
                if (isFetchRecommend) {
                    mCircleLogicCenter.getRecommendUserData(new CircleCallBackT<List<CircleRecommendUserBean>>() {

                        @Override
                        public void onSuccess(List<CircleRecommendUserBean> list) {
                            // Progress is hidden only after both requests have answered.
                            mLoadingView.setProgress(false, false, "");
                            // An empty follow list is replaced by the recommendations and the
                            // follow result is dropped.
                            if (Utils.isEmpty(resultBean)) {
                                setRecommendUserInfo(list);
                            } else {
                                // Example: recommendations with isfollow values 1 and 0 give
                                // header type 0, while all 1 or an empty list give 1.
                                int headerType = getHeaderType(list);
                                mFollowAdapter.setHeaderType(headerType);
                                setUserInfo(resultBean);
                            }
                        }

                        @Override
                        public void onFailed(int status) {
                            // If the recommendation request fails, the follow list fetched above
                            // is still shown when it has rows.
                            if (Utils.isEmpty(resultBean)) {
                                onNetFailed(isRefresh, status);
                            } else {
                                mLoadingView.setProgress(false, false, "");
                                setUserInfo(resultBean);
                            }
                        }
                    });
                } else {
                    setUserInfo(resultBean);
                }

            }


            @Override
            public void onFailed(int errorCode) {
                // Only a failed load-more steps the page back, and the page > 1 check keeps it
                // from dropping below 1.
                if (!isFetchRecommend && mFansCurrentPage > 1) {
                    mFansCurrentPage = mFansCurrentPage - 1;
                }
                onNetFailed(isRefresh, errorCode);
            }
        });

    }

    private void onNetFailed(boolean isRefresh, int errorCode) {
        // Only a user-started refresh shows a toast; every failure puts the loading view into its
        // error state and stops both the refresh and load-more indicators.
        if (isRefresh) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    /**
     * 设置用户信息
     *
     * @param resultBean
     */
    private void setUserInfo(List<MyFansBean> resultBean) {
        // Records the refresh time and ends both indicators before the rows change.
        mCanRefreshHeader.putRefreshTime();
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        // Page 1 replaces the rows and later pages are appended.
        if (mFansCurrentPage <= 1) {
            mFollowAdapter.setList(resultBean);
        } else {
            mFollowAdapter.addMoreList(resultBean);
        }
        // Example: a page of 20 rows keeps load-more enabled, while 19 rows marks the end.
        mFooter.setNoMore(resultBean.size() >= M_PAGE_SIZE ? false : true);
    }

    /**
     * 设置推荐用户信息
     *
     * @param resultBean
     */
    private void setRecommendUserInfo(List<CircleRecommendUserBean> resultBean) {
        mCanRefreshHeader.putRefreshTime();
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        // Each recommended user becomes a MyFansBean so the same adapter can render it; isfollow
        // is copied into status and is_follow_me is always false.
        List<MyFansBean> recommendList = new ArrayList<>();
        if (Utils.isNotEmpty(resultBean)) {
            for (CircleRecommendUserBean recommendUserBean : resultBean) {
                MyFansBean bean = new MyFansBean();
                bean.Uid = String.valueOf(recommendUserBean.target_id);
                bean.Uname = recommendUserBean.target_name;
                // ulevel arrives as a string and is parsed here, so a non-numeric value throws out
                // of this method.
                bean.Ulevel = Integer.parseInt(recommendUserBean.ulevel);
                bean.Usign = recommendUserBean.target_desc;
                bean.status = recommendUserBean.isfollow;
                bean.is_follow_me = false;
                bean.userRoleInfo = recommendUserBean.userRoleInfo;
                recommendList.add(bean);
            }
        }
        // Header type 2 is set only on this recommendation-only path, unlike the 0 or 1 used above
        // the follow list.
        mFollowAdapter.setHeaderType(2);
        mFollowAdapter.setList(recommendList);
        // Recommendations come in a single batch, so load-more is turned off.
        mFooter.setNoMore(true);
    }


    /**
     * 获取推荐用户列表头部类型：有未关注的推荐用户时为0，否则为1
     *
     * @param resultBean
     * @return
     */
    private int getHeaderType(List<CircleRecommendUserBean> resultBean) {
        if (Utils.isNotEmpty(resultBean)) {
            for (CircleRecommendUserBean recommendUserBean : resultBean) {
                if (recommendUserBean.isfollow == 0) {
                    return 0;
                }
            }
        }

        // A null or empty list also yields 1.
        return 1;
    }

    @Override
    public void onClickFollow(final MyFansBean item, int pos, View v) {
        try {
            final int uid = Integer.parseInt(item.Uid);
            // The analytics label defaults to the unfollow text and becomes the follow text only
            // on the follow branch; the event is sent for every status.
            UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("取消关注");
            // Statuses 1 and 2 both ask for confirmation before unfollowing, while status 0
            // follows at once with "add". Any exception, such as a non-numeric Uid, is logged and
            // no event is sent.
            if (item.status == 1) {
                cancelFollowTip(uid);
            } else if (item.status == 2) {
                cancelFollowTip(uid);
            } else if (item.status == 0) {
                mCircleLogicCenter.followAndCancel("add", uid);
                umengCircleClickBean.element_text = "关注";
            }
            umengCircleClickBean.setElementPosition(v);
            UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * 取消关注提示
     *
     * @param uid
     */
    private void cancelFollowTip(final int uid) {
        // The two dialog variants differ only in message, positive button colour and negative
        // label; both send "del" and show a toast when the request completes.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(context).setMessage(context.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int pos, CharSequence inputText, boolean isChecked[]) {
                            mCircleLogicCenter.followAndCancel("del", uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                                @Override
                                public void followComplete(String type, int uid) {
                                    PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                                }
                            });

                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder(context).setMessage(context.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int pos, CharSequence inputText, boolean isChecked[]) {
                            mCircleLogicCenter.followAndCancel("del", uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                                @Override
                                public void followComplete(String type, int uid) {
                                    PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                                }
                            });

                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

}
