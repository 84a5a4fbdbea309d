/*
 * Shows a paged list of the circles that another user follows, and lets the viewer join or leave
 * each circle from its row. initView reads the user id and name from the arguments and wires the
 * adapter, footer and loading view. initData creates the logic centers and loads page 1.
 * getMeFollowCircleData reuses one request object with the current mPageIndex: on success
 * setCircleInfo either replaces the list or appends to it, and on failure the page index is rolled
 * back. Join and leave results reach the list through EventBus broadcasts of circle ids handled in
 * onCanBus, not through the request callbacks.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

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
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleUserFollowCircleAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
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
 * 用户关注的圈子
 */
public class CircleUserFollowCircleFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleUserFollowCircleAdapter.OnClickFollowListener {


    /**
     * The view fields are filled by the generated binding class and set back to null on unbind,
     * which is why some callbacks null-check them.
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
     * One-based number of the page last requested. onRefresh resets it to 1 and onLoadMore raises
     * it before the request; a failed request lowers it again so a retry asks for the same page.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent to the server and also the end-of-list test: a page with fewer than 20 items
     * marks the footer as having no more.
     */
    private final int M_PAGE_SIZE = 20;
    private CircleUserFollowCircleAdapter mFollowAdapter;

    private CommunityLogicCenter communityLogicCenter;
    /**
     * Built on the first load and then reused, with only the page number changing, so otherUserId
     * must already be read in initView before the first load.
     */
    private GetCircleRequest starRequest;

    private CircleLogicCenter circleLogicCenter;

    /**
     * The circle tapped most recently; the dialog, joinCircle and exitCircle all read it, so
     * onClickFollow must set it first.
     */
    private CommunityStarBean circleInfoBean;

    /**
     * Created once and reused; its message is set again on every show because the circle name
     * differs between taps.
     */
    private CustomDialog exitDialog;
    private String userName;
    private int otherUserId;


    /**
     * Stores the ids under "intent_id" and "intent_other", the same keys initView reads back.
     */
    public static CircleUserFollowCircleFragment newInstance(int otherUserId, String userName) {
        CircleUserFollowCircleFragment fragment = new CircleUserFollowCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_id", otherUserId);
        bundle.putString("intent_other", userName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_me_follow_circle);
        Bundle bundle = getArguments();
        // If the arguments are missing, otherUserId stays 0 and userName stays null.
        if (bundle != null && bundle.containsKey("intent_id")) {
            otherUserId = bundle.getInt("intent_id", 0);
        }
        if (bundle != null && bundle.containsKey("intent_other")) {
            userName = bundle.getString("intent_other");
        }
        mCanRefreshHeader.setTimeId("CircleUserFollowCircleFragment");
        mFollowAdapter = new CircleUserFollowCircleAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setAdapter(mFollowAdapter);
        // The loading view doubles as the list's empty view, so it is shown whenever the adapter
        // has no items, with the empty-follow message.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mLoadingView.setMessage(getString(R.string.circle_empty_follow_circle_user));
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);

        mFooter.setLoadMoreListener(this);
        // The footer drives onLoadMore when the list is scrolled to it.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setMessage("");


    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        this.mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {


            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // This can fire after unbind has cleared the header, hence the null check.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // Waits 500 ms after showing the spinner before reloading; false means a failure
                // shows only in the loading view, with no toast.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMeFollowCircleData(false);
                    }
                }, 500);
            }
        });
        mFollowAdapter.setOnFollowActionListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        communityLogicCenter = new CommunityLogicCenter(context);
        circleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        getMeFollowCircleData(false);
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Pull-to-refresh resets to page 1 so setCircleInfo replaces the list; true makes a failure
     * also show a toast.
     */
    @Override
    public void onRefresh() {
        mFooter.setVisibility(View.VISIBLE);
        this.mPageIndex = 1;
        getMeFollowCircleData(true);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onFailed lowers it back if the page fails.
        this.mPageIndex++;
        getMeFollowCircleData(false);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_JOIN_STAR_SUCCESS"://加入圈子成功
                ArrayList<Integer> joinStarIds = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(joinStarIds, true);
                break;
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO"://刷新列表
                onRefresh();
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                ArrayList<Integer> exitStarIds = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(exitStarIds, false);
                break;
        }
    }

    /**
     * 设置关注或者取消关注后的本地状态
     *
     * @param starIds 圈子Id
     * @param follow  是否关注
     */
    private void setStarLocalStatus(List<Integer> starIds, boolean follow) {

        // Every id is compared with every loaded row. Each match sets IsFocus to 1 or 0 and
        // changes FocusNum by one; for example, joining id 5 when its row has FocusNum 10 gives
        // 11. A duplicate id in starIds changes the count twice. Any exception, such as a null id
        // list, is swallowed and skips the notify.
        try {
            for (int i = 0; i < starIds.size(); i++) {
                for (int j = 0; j < mFollowAdapter.getList().size(); j++) {
                    if (starIds.get(i) == mFollowAdapter.getList().get(j).Id) {
                        if (follow) {
                            mFollowAdapter.getList().get(j).IsFocus = 1;
                            mFollowAdapter.getList().get(j).FocusNum += 1;
                        } else {
                            mFollowAdapter.getList().get(j).IsFocus = 0;
                            mFollowAdapter.getList().get(j).FocusNum -= 1;
                        }
                    }
                }
            }

            // A single notify after all rows are patched redraws the whole list once.
            mFollowAdapter.notifyDataSetChanged();

        } catch (Throwable e) {
        }

    }

    @Override
    public void onClickFollow(View followView, CommunityStarBean mStarBean, int position) {
        circleInfoBean = mStarBean;
        Utils.noMultiClick(followView);

        // IsFocus 1 means the circle is already followed, so leaving needs confirmation; joining
        // goes ahead at once.
        if (1 == mStarBean.IsFocus) {
            exitCircleConfirm();
        } else {
            joinCircle();
        }

        // The analytics event is sent on every tap, whether the user joins or leaves.
        UmengCircleClickBean bean = new UmengCircleClickBean("圈子，入驻");
        bean.setElementPosition(followView);
        bean.community_name = mStarBean.Name;
        bean.community_id = String.valueOf(mStarBean.Id);
        UMengHelper.getInstance().onEventCircleClick(bean);
    }


    private void exitCircleConfirm() {
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.msg_community_exit_msg1, circleInfoBean.Name))
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] checks) {
                            // Only the positive button leaves the circle; the negative button just
                            // closes the dialog.
                            exitCircle();
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence mesage, boolean[] checks) {

                        }
                    })
                    .setCancelable(false).create();
        }
        // The cached dialog still holds the first circle's name, so the message is reset here. On
        // the isKmh platform a generic message and darker colours replace it, and those colours
        // remain on the reused dialog.
        exitDialog.setMessage(getString(R.string.msg_community_exit_msg1, circleInfoBean.Name));
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_community_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.themeBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.themeBlack3));
        }
        exitDialog.show();
    }

    /***********************入驻圈子*****************************/


    /***
     * 加入圈子
     */
    private void joinCircle() {
        // There is no tapped circle to join yet.
        if (circleInfoBean == null) {
            return;
        }
        JoinCircleRequest requestBean = new JoinCircleRequest();
        requestBean.addStarId(circleInfoBean.Id);
        requestBean.addName(circleInfoBean.Name);
        // A successful join changes nothing here; this fragment's rows change only through the
        // ACTION_JOIN_STAR_SUCCESS event in onCanBus.
        circleLogicCenter.joinCircle(requestBean, new CircleCallBack() {
            @Override
            public void onSuccess(final Object data) {
                if (context != null && context.isFinishing()) {
                }

            }

            @Override
            public void onFailed(int status) {
                // The error toast is posted to the UI thread and skipped once the activity is
                // finishing.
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
     * 退出圈子
     */
    private void exitCircle() {
        ExitCircleRequest requestBean = new ExitCircleRequest();
        requestBean.addStarId(circleInfoBean.Id);
        requestBean.addName(circleInfoBean.Name);
        // On success this shows only a toast; the row itself is updated by the
        // ACTION_EXIT_STAR_SUCCESS event in onCanBus.
        circleLogicCenter.exitCircle(requestBean, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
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
            public void onFailed(int status) {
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
     * isLoadPull only decides whether a failure also shows a toast.
     */
    private void getMeFollowCircleData(boolean isLoadPull) {
        if (starRequest == null) {
            starRequest = new GetCircleRequest();
            starRequest.setPage(1);
            starRequest.setPagesize(M_PAGE_SIZE);
            starRequest.setIsSelf(2);
            starRequest.setUserId(otherUserId);
        }

        // 每次请求都使用当前页码，加载更多时才会取到下一页
        starRequest.setPage(mPageIndex);

        communityLogicCenter.getStars(starRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                final List<CommunityStarBean> starBeanList = (List<CommunityStarBean>) data;
                // setCircleInfo touches views, so the result is handed to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCircleInfo(starBeanList);
                    }
                });
            }

            @Override
            public void onFailed(int status) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Undoes the increment from onLoadMore. For example, if page 3 fails, mPageIndex
                // returns to 2 and the next load-more asks for page 3 again; it never drops below
                // 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                onNetFailed(isLoadPull, status);
            }
        }, false);
    }

    private void onNetFailed(boolean isLoadAll, int errorCode) {
        if (isLoadAll) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
        // Stops the spinner, the refresh header and the footer together. The error text appears in
        // the loading view, which is visible only while the list is empty.
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    private void setCircleInfo(List<CommunityStarBean> starBeanList) {
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        // Page 1 replaces the list and later pages are appended. For example, 45 circles arrive as
        // pages of 20, 20 and 5, and the third page ends paging.
        if (1 == mPageIndex) {
            mFollowAdapter.setList(starBeanList);
        } else {
            mFollowAdapter.addMoreList(starBeanList);
        }
        mFooter.setNoMore(starBeanList.size() < M_PAGE_SIZE);
    }

}
