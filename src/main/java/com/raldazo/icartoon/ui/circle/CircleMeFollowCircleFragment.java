/*
 * Shows a paged list of the circles the user follows, with pull-to-refresh and load-more, and
 * shows recommended circles instead when the followed list comes back empty. initView wires the
 * views and adapter, initData creates the CircleLogicCenter and starts the first load, and
 * getMeFollowCircleData fetches a page and, on first-page loads, also fetches recommendations to
 * pick the adapter header before passing results to setCircleInfo or setRecommendCircleInfo.
 * mPageIndex is shared by refresh, load-more and the result handlers, and circleInfoBean holds the
 * tapped item that the join and exit paths act on. Event-bus intents trigger a reload after login
 * or registration and patch follow state locally after join or exit broadcasts.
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
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendCircleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleMeFollowCircleAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBackT;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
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
 * Serves as its own refresh, load-more and follow-button listener, registered with this in
 * initView and initListener.
 */
public class CircleMeFollowCircleFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CircleMeFollowCircleAdapter.OnClickFollowListener {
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
     * Page 1 means setCircleInfo replaces the list and higher pages append; onLoadMore raises it
     * before requesting and a failed load-more lowers it again, so the next attempt asks for the
     * same page.
     */
    private int mPageIndex = 1;
    /**
     * Only compared against the returned page size: 20 items keep load-more enabled, 19 mark the
     * footer as having no more.
     */
    private final int M_PAGE_SIZE = 20; // 本页条数
    private CircleMeFollowCircleAdapter mFollowAdapter;
    private CircleLogicCenter circleLogicCenter;
    /**
     * The item whose follow button was last tapped; the exit dialog and both requests read its id
     * and name.
     */
    private CircleInfoBean circleInfoBean;
    /**
     * Built once on first use and reused; its message is reset before each show.
     */
    private CustomDialog exitDialog;


    public static CircleMeFollowCircleFragment newInstance() {
        return new CircleMeFollowCircleFragment();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_me_follow_circle);
        mCanRefreshHeader.setTimeId("CircleMeFollowCircleFragment");
        mFollowAdapter = new CircleMeFollowCircleAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setAdapter(mFollowAdapter);
        // The loading view doubles as the empty view, so it appears whenever the adapter has no
        // items, showing progress, the network error or the empty-follow text set below.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);


        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mLoadingView.setMessage(getString(R.string.circle_empty_follow_circle, getString(R.string.master)));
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
            public void onUp() {

            }

            @Override
            public void onReset() {
                // Guarded because the view bindings set this field to null on unbind, and the
                // reset callback can still arrive afterwards.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows progress at once, then after 500 ms reloads as a first-page load
                // without a toast; mPageIndex is left as it is.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMeFollowCircleData(false, true);
                    }
                }, 500);
            }
        });

        mFollowAdapter.setOnFollowActionListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before any getMeFollowCircleData call, since every load goes through it.
        circleLogicCenter = new CircleLogicCenter(context);
        mLoadingView.setProgress(true, false, "");
        getMeFollowCircleData(false, true);
    }


    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and, unlike the other loads, toasts on failure.
        mFooter.setVisibility(View.VISIBLE);
        mPageIndex = 1;
        getMeFollowCircleData(true, true);
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        getMeFollowCircleData(false, false);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Intents without an action are ignored.
        String aciton = intent.getAction();
        if (aciton == null) return;
        switch (aciton) {
            // Login falls through to the registration case, so both reload the list from page 1.
            case "ACTION_LOGIN":
                //登录成功
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                //注册成功
                onRefresh();
                break;
            case "ACTION_JOIN_STAR_SUCCESS":
                //入驻成功
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                //离开成功
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), false);
                break;
        }
    }


    /**
     * Compares every id with every adapter item; each match gets hasfocus set and focusnum moved
     * by one, e.g. joining a circle with focusnum 10 gives hasfocus 1 and focusnum 11. Any
     * Throwable, such as a null id list from a missing extra, is caught and ignored, and then
     * notifyDataSetChanged is not reached.
     */
    private void setStarLocalStatus(List<Integer> listIds, boolean isJoin) {
        try {
            for (int i = 0; i < listIds.size(); i++) {
                for (int j = 0; j < mFollowAdapter.getList().size(); j++) {
                    if (listIds.get(i) == mFollowAdapter.getList().get(j).id) {
                        if (isJoin) {
                            mFollowAdapter.getList().get(j).hasfocus = 1;
                            mFollowAdapter.getList().get(j).focusnum++;
                        } else {
                            mFollowAdapter.getList().get(j).hasfocus = 0;
                            mFollowAdapter.getList().get(j).focusnum--;
                        }

                    }

                }
            }
            // One refresh of the adapter after all matching items are changed.
            mFollowAdapter.notifyDataSetChanged();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onClickFollow(View v, CircleInfoBean bean, int position) {
        // Stored before branching because the exit dialog's confirm button reads the field later.
        this.circleInfoBean = bean;
        Utils.noMultiClick(v);
        // hasfocus 1 means already followed and asks for confirmation before leaving; any other
        // value joins directly.
        if (1 == bean.hasfocus) { //已经入驻
            exitCircleConfirm();
        } else {
            joinCircle();
        }


        // The analytics event is sent for both join and exit taps, with the circle's name and id.
        UmengCircleClickBean eventClickBean = new UmengCircleClickBean("圈子，入驻");
        eventClickBean.setElementPosition(v);
        eventClickBean.community_name = bean.name;
        eventClickBean.community_id = String.valueOf(bean.id);
        UMengHelper.getInstance().onEventCircleClick(eventClickBean);

    }

    private void exitCircleConfirm() {
        // The message given to the builder is only for the first build; the next line sets it
        // again on every show, since circleInfoBean can differ between taps.
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.msg_community_exit_msg1, circleInfoBean.name))
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                            exitCircle();
                        }
                    }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        exitDialog.setMessage(getString(R.string.msg_community_exit_msg1, circleInfoBean.name));
        // On the kmh platform a generic exit message and darker text colours replace the
        // circle-specific message.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_community_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.themeBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.themeBlack3));
        }
        exitDialog.show();
    }

    /**
     * 入驻
     */
    private void joinCircle() {
        if (circleInfoBean == null) {
            return;
        }
        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(circleInfoBean.id);
        request.addName(circleInfoBean.name);
        // On success nothing visible changes here; the item's follow state changes only through
        // setStarLocalStatus or a later reload.
        circleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (context != null && context.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onFailed(int erroCode) {
                if (context != null && !context.isFinishing()) {
                    // The toast is posted through runOnUiThread, so it works on whichever thread
                    // delivers the callback, and is skipped once the activity is finishing.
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
     * 取关圈子
     */
    private void exitCircle() {
        // No null check here: this runs only from the dialog's confirm button, after onClickFollow
        // has set circleInfoBean.
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(circleInfoBean.id);
        request.addName(circleInfoBean.name);
        circleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Only a toast confirms the unfollow; the list item itself is not changed in this
                // callback.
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
            public void onFailed(int erroCode) {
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
     * 获取我的关注圈子
     */
    private void getMeFollowCircleData(final boolean showToast, final boolean isOnloadData) {
        // A first-page load resets the header type, and sets it again once the recommendations
        // arrive; load-more keeps it.
        if (isOnloadData) {
            mFollowAdapter.setHeaderType(0);
        }
        // A placeholder object is set as the header on every load so the adapter keeps a header
        // row.
        mFollowAdapter.setHeader(new Object());
        // First-page loads chain a second request for recommendations and finish only when it
        // returns; load-more pages go straight to setCircleInfo.
        circleLogicCenter.getMeFollowCircleData(mPageIndex, new CircleCallBackT<List<CircleInfoBean>>() {
            @Override
            public void onSuccess(final List<CircleInfoBean> resultBean) {
                if (isOnloadData) {
                    circleLogicCenter.getRecommendCircleData(new CircleCallBackT<List<CircleRecommendCircleBean>>() {
                        @Override
                        public void onSuccess(List<CircleRecommendCircleBean> result) {
                            mLoadingView.setProgress(false, false, "");
                            // An empty followed list switches to recommendation mode; otherwise
                            // the recommendations only decide the header type through
                            // getHeaderType.
                            if (Utils.isEmpty(resultBean)) { //如果关注圈子为空，则提示推荐圈子
                                setRecommendCircleInfo(result);
                            } else {
                                int headerType = getHeaderType(result);
                                mFollowAdapter.setHeaderType(headerType);
                                setCircleInfo(resultBean);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            // If recommendations fail and nothing is followed, the load counts as
                            // a network failure even though the follow request succeeded; with
                            // followed items they are still shown.
                            if (Utils.isEmpty(resultBean)) {
                                onNetFailed(showToast, errorCode);
                            } else {
                                mLoadingView.setProgress(false, false, "");
                                setCircleInfo(resultBean);
                            }
                        }
                    });
                } else {
                    setCircleInfo(resultBean);
                }

            }


            @Override
            public void onFailed(int erroCode) {
                // Only load-more rolls the page back; first-page loads keep the index unchanged.
                if (!isOnloadData) {
                    mPageIndex--;
                }
                onNetFailed(showToast, erroCode);
            }
        });


    }

    /**
     * Shows the error state with retry in the loading view and stops both the refresh and the
     * load-more spinners; the toast appears only when showToast is true.
     */
    private void onNetFailed(boolean showToast, int errorCode) {
        if (showToast) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }


    private void setCircleInfo(List<CircleInfoBean> list) {
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();

        // Every returned item is marked followed, since this request lists followed circles.
        if (Utils.isNotEmpty(list)) {
            for (CircleInfoBean bean : list) {
                bean.hasfocus = 1;
            }
        }

        // Page 1 replaces the adapter list, later pages append; a short page then turns load-more
        // off.
        if (1 == mPageIndex) {
            mFollowAdapter.setList(list);
        } else {
            mFollowAdapter.addMoreList(list);
        }
        // 是否加载更多
        mFooter.setNoMore(list.size() >= M_PAGE_SIZE ? false : true);
    }

    private void setRecommendCircleInfo(List<CircleRecommendCircleBean> results) {
        mCanRefreshHeader.putRefreshTime();
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();

        // Copies the recommendation fields into CircleInfoBean; unlike setCircleInfo, hasfocus
        // comes from isfollow instead of being forced to 1.
        List<CircleInfoBean> list = new ArrayList<>();
        if (Utils.isNotEmpty(results)) {
            for (CircleRecommendCircleBean bean : results) {
                CircleInfoBean circleInfoBean = new CircleInfoBean();
                circleInfoBean.image = bean.image;
                circleInfoBean.name = bean.target_name;
                circleInfoBean.hasfocus = bean.isfollow;
                circleInfoBean.intro = bean.target_desc;
                circleInfoBean.id = bean.target_id;
                circleInfoBean.focusnum = bean.focusnum;
                circleInfoBean.satellitenum = bean.satellitenum;

                list.add(circleInfoBean);
            }
        }

        // Header type 2 marks recommendation mode, and the footer is set to no more because
        // recommendations are not paged.
        mFollowAdapter.setHeaderType(2);
        mFollowAdapter.setList(list);

        //加载更多
        mFooter.setNoMore(true);
    }


    /**
     * Returns 0 if any recommended circle has isfollow 0, otherwise 1, including for a null or
     * empty list: isfollow values 1, 0, 1 give 0; 1, 1 give 1.
     */
    private int getHeaderType(List<CircleRecommendCircleBean> result) {
        if (Utils.isNotEmpty(result)) {
            for (CircleRecommendCircleBean bean : result) {
                if (bean.isfollow == 0) {
                    return 0;
                }
            }
            return 1;
        }
        return 1;
    }

}
