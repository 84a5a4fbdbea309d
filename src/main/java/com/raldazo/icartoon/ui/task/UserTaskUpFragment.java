/*
 * Shows one category of user tasks, chosen by taskType from the arguments, in a pull-to-refresh
 * list and lets the user act on each row. Task data comes in through setTaskUpBeans before the
 * view exists or through refreshTaskUpBeans afterwards. Each new list is sorted with
 * ComparatorTaskUpBean and handed to UserTaskUpAdapter, and for type "2" its experience and coin
 * totals are drawn in the header. Reloads are requested from a host UserTaskUpActivity, and a
 * tapped row is either sent to UserTaskHelper.receiveTaskUp or opens a screen, depending on the
 * status getTaskStatus returns. The flags isExecuteSpecialTask, isRefreshUInfoIng and
 * isRefreshUInfoSuccess keep a receive call from starting while a user refresh runs or right after
 * a failed one.
 */
package com.raldazo.icartoon.ui.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicInfoBean;
import com.raldazo.icartoon.model.ComparatorTaskUpBean;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendOriginalBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserSubBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.adapter.UserTaskUpAdapter;
import com.raldazo.icartoon.ui.mine.BindUserAccountActivity;
import com.raldazo.icartoon.ui.mine.EditUserDataActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.shelves.CreateBookActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MarketPkgDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The pull gesture on refresh lands in onRefresh through this listener, which asks the host for a
 * new list after a short delay.
 */
public class UserTaskUpFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.loadingView_ZY)
    ProgressLoadingView loadingViewZY;

    //任务相关
    @BindView(R.id.pb_task_acer)
    ProgressBar pbTaskAcer;
    @BindView(R.id.pb_task_growth_value)
    ProgressBar pbTaskGrowthValue;
    @BindView(R.id.tv_task_acer)
    TextView tvTaskAcer;
    @BindView(R.id.tv_task_growth_value)
    TextView tvTaskGrowthValue;
    /**
     * The read-time views stay hidden unless taskType is "1"; the progress bars and counters above
     * are filled only for type "2".
     */
    @BindView(R.id.vw_task_read_time_bg)
    View vwTaskReadTimeBg;
    @BindView(R.id.tv_task_read_time)
    TextView tvTaskReadTime;
    @BindView(R.id.iv_task_read_time)
    ImageView ivTaskReadTime;


    /**
     * Set by setTaskUpBeans or picked out of the map in refreshTaskUpBeans; when it already holds
     * items in initView it is shown without a fetch, and the finish-task refreshers patch it in
     * place while the adapter is still empty.
     */
    private List<TaskUpBean> taskUserBeans;
    /**
     * Category key from the arguments: "1" turns on the weekly read-time views and "2" the growth
     * and coin header. refreshTaskUpBeans parses it with Integer.valueOf, so a non-numeric value
     * there throws NumberFormatException.
     */
    private String taskType;

    private UserBean userBean;
    private UserTaskUpAdapter adapter;
    /**
     * Set by setHeader and replaced by refreshHeaderData; setHeaderDate draws the bars itself only
     * while it is non-null, and its coins feed isShowSpecialTaskUp.
     */
    private UserSubBean curUserSubBean;//缓存当前用户的升级经验
    /**
     * Loaded from ACache in initView; taskComicJump picks a random comic out of its book list, and
     * falls back to fixed ids while it is null.
     */
    private RecommendAllBean allBean;//查看漫画需要使用
    /**
     * Raised when an app-market page is opened for operate code 11 and cleared on every onResume;
     * goToTime holds that moment in milliseconds.
     */
    private boolean isGoToMarket;
    private long goToTime;
    /**
     * Raised just before receiveTaskUp and cleared 2 seconds after its callback, whatever the
     * error code, so taps in that span are dropped.
     */
    private boolean isExecuteSpecialTask;//特殊任务是否正在执行

    /**
     * The user goes under "intent_bean" and the type under "intent_other", the keys initView reads
     * back.
     */
    public static UserTaskUpFragment newInstance(UserBean userBean, String taskType) {
        UserTaskUpFragment fragment = new UserTaskUpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", userBean);
        bundle.putString("intent_other", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_user_task);
        // Starts true so the first receive tap does not force a user refresh; only a failed
        // refreshUserInfo turns it false.
        isRefreshUInfoSuccess = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("intent_other")) {
                taskType = bundle.getString("intent_other");
            }
            if (bundle.containsKey("intent_bean")) {
                // A bean already given through setUserBean wins over the copy in the arguments.
                if (userBean == null) {
                    userBean = (UserBean) bundle.getSerializable("intent_bean");
                }
            }
        }

        int height = (int) getResources().getDimension(R.dimen.dimen_1);
        int color = App.getInstance().getResources().getColor(R.color.themeBg);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(color).size(height).build());
        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        if (PlatformBean.isMht()) {
            canRefreshHeader.setTvRefreshColor(App.getInstance().getResources().getColor(R.color.themeBlack8));
        } else {
            canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        }
        setHeader();
        loadingViewZY.setVisibility(View.VISIBLE);
        recycler.setEmptyView(loadingViewZY);

        footer.getTextView().setText("");
        footer.attachTo(recycler, false);
        // userBean must be non-null here because its user_level is read. The adapter time is in
        // whole seconds, e.g. 5,999 ms gives 5.
        adapter = new UserTaskUpAdapter(recycler, context, userBean.user_level, System.currentTimeMillis() / 1000);
        recycler.setAdapter(adapter);
        loadingViewZY.setProgress(true, false, "");
        // For the read-time type the footer is made 110 dp tall and the read-time views are shown.
        if ("1".equals(taskType)) {//阅读时长
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneHelper.getInstance().dp2Px(110));
            footer.getFl().setLayoutParams(params);
            vwTaskReadTimeBg.setVisibility(View.VISIBLE);
            ivTaskReadTime.setVisibility(View.VISIBLE);
            tvTaskReadTime.setVisibility(View.VISIBLE);
            // The week's read time for this Uid is both shown and stored in the adapter, the value
            // refreshReadTime later compares against.
            int time = SetConfigBean.getTaskWeekReadTime(context, userBean.Uid);
            tvTaskReadTime.setText(getResources().getString(R.string.week_task_read_comic_time, String.valueOf(time)));
            adapter.setReadTime(time);
        }
        // With no preset list the host is asked to fetch one; a list given earlier through
        // setTaskUpBeans is instead shown after 500 ms.
        if (taskUserBeans == null || taskUserBeans.size() == 0) {
            getTaskList();
        } else {
            loadingViewZY.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable can fire after the activity has closed, so it checks
                    // context first.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    footer.loadMoreComplete();
                    footer.setNoMore(true);
                    refresh.refreshComplete();
                    if (taskUserBeans != null && taskUserBeans.size() != 0) {
                        Collections.sort(taskUserBeans, new ComparatorTaskUpBean(adapter));
                        adapter.setList(taskUserBeans);
                        reckonCurExpGlod(taskUserBeans);
                        loadingViewZY.setProgress(false, false, "");
                    }
                }
            }, 500);
        }
        // The cached recommendations under the boy key are tried first and the girl key only when
        // that yields nothing.
        ACache aCache = Utils.getACache(context);
        if (aCache != null) {
            allBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + Constants.RECOMMEND_BOY_TYPE);
        }
        if (aCache != null && allBean == null) {
            allBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + Constants.RECOMMEND_GRIL_TYPE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows the loading state at once and asks the host for the list 500 ms later,
        // unless the activity is finishing by then.
        loadingViewZY.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingViewZY.setProgress(true, false, "");
                loadingViewZY.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        getTaskList();
                    }
                }, 500);
            }
        });
        adapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(final View view, int position) {
                Utils.noMultiClick(view);
                final TaskUpBean taskBean = adapter.getItem(position);
                if (taskBean != null) {

                    // getTaskStatus uses the adapter's stored time and level, so the result
                    // matches what the row shows. Status 1 does nothing, 3 sends the task to
                    // receiveTaskUp, -1 and 2 open a screen, and any other value does nothing.
                    int taskStatus = taskBean.getTaskStatus(adapter.getCurtime(), adapter.getUserLevel());
                    switch (taskStatus) {
                        case 1:
                            break;
                        case 3:
                            // Operate code 25 is refused with a message while
                            // isCanExecuteZeroTaskUp returns false.
                            if (taskBean.Opreate == 25 && !UserTaskHelper.getInstance().isCanExecuteZeroTaskUp()) {
                                PhoneHelper.getInstance().show(R.string.task_msg_0);
                                return;
                            }
                            if (isExecuteSpecialTask) {
                                //如果正在执行可以直接return
                                return;
                            }
                            // A receive call waits while refreshUserInfo is running; after a
                            // failed refresh, the tap starts another refresh instead of the
                            // receive call.
                            if (isRefreshUInfoIng) {
                                return;
                            }
                            if (!isRefreshUInfoSuccess) {
                                refreshUserInfo();
                                return;
                            }
                            // The lock and the non-cancelable dialog are raised before the
                            // request, so a second tap cannot start a parallel receive call.
                            isExecuteSpecialTask = true;
                            showNoCancelDialog(true, getString(R.string.msg_trying_loading));
                            // The helper gets the app-wide user at the moment of the tap, not this
                            // fragment's userBean field.
                            UserTaskHelper.getInstance().setUserBean(App.getInstance().getUserBean());
                            UserTaskHelper.getInstance().receiveTaskUp(taskBean, new UserTaskHelper.OnFinishAndReceiveTaskListener() {
                                @Override
                                public void onFinishAndReceiveTaskCallBack(TaskUpBean taskBean, String msg, int errorCode) {
                                    // The callback may run after the activity or the view is gone.
                                    if (context == null || context.isFinishing() || recycler == null) {
                                        return;
                                    }
                                    // Codes 1, 4, 6 and 201 leave the dialog open here; every
                                    // other handled code closes it in its own branch.
                                    switch (errorCode) {
                                        case 0:
                                            closeNoCancelDialog();
                                            if (taskBean != null) {
                                                PhoneHelper.getInstance().show("已成功领取到奖励~");
                                            }
                                            break;
                                        case 1:
                                            // The host is asked to reload around this task; the
                                            // open dialog is left for refreshTaskUpBeans, which
                                            // calls closeNoCancelDialog.
                                            getTaskList(taskBean);
                                            break;
                                        case 100:
                                            closeNoCancelDialog();
                                            //该任务直接移除掉
                                            if (taskBean != null && adapter != null) {
                                                adapter.removeItem(taskBean);
                                            }
                                            break;
                                        case 3:
                                        // Codes 3 and 500 share one failure message, with a
                                        // separate text for operate code 25.
                                        case 500:
                                            closeNoCancelDialog();
                                            if (taskBean.Opreate == 25) {
                                                PhoneHelper.getInstance().show(R.string.task_fail_0);
                                            } else {
                                                PhoneHelper.getInstance().show(R.string.task_fail_time);
                                            }
                                            break;
                                        case 4:
                                        case 6:
                                            // refreshUserInfo does not open a second dialog while
                                            // this one is showing, and closes it when its own
                                            // callback runs.
                                            refreshUserInfo();
                                            break;
                                        case 201:
                                            //重新请求用户，并不移除
                                            refreshUserInfo();

                                            break;
                                        default:
                                            closeNoCancelDialog();
                                            if (!TextUtils.isEmpty(msg)) {
                                                PhoneHelper.getInstance().show(msg);
                                            }
                                            break;
                                    }
                                    // Runs after every error code, so the lock always lifts 2
                                    // seconds after the callback.
                                    recycler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isExecuteSpecialTask = false;
                                        }
                                    }, 2000);
                                }
                            });
                            break;
                        case -1:
                        case 2:
                            // A task above the user's level only shows a message naming the
                            // required level, e.g. Level 5 for a level 3 user.
                            if (taskBean.Level > adapter.getUserLevel()) {
                                PhoneHelper.getInstance().show(context.getString(R.string.task_msg_lv, taskBean.Level));
                                return;
                            }
                            // Each operate code opens its own screen; codes not listed here do
                            // nothing.
                            switch (taskBean.Opreate) {
                                case 1:
                                case 2:
                                case 0:
                                    // A null user, or one whose type equals "device" ignoring
                                    // case, is sent to login; any other user opens
                                    // EditUserDataActivity.
                                    if (userBean == null) {
                                        LoginAccountActivity.startActivity(getActivity(), "");
                                    } else {
                                        //游客登录
                                        if ("device".equalsIgnoreCase(userBean.type)) {
                                            LoginAccountActivity.startActivity(getActivity(), "");
                                        } else {
                                            EditUserDataActivity.startActivity(context, userBean, false);
                                        }
                                    }
                                    break;
                                case 3:
                                    Utils.startActivity(null, getActivity(), new Intent(getActivity(), CreateBookActivity.class));
                                    break;
                                case 7:
                                case 4:
                                case 5:
                                case 6:
                                    // Same login gate, then BindUserAccountActivity with the user
                                    // under "intent_bean".
                                    if (userBean == null) {
                                        LoginAccountActivity.startActivity(getActivity(), "");
                                    } else {
                                        //游客登录
                                        if ("device".equalsIgnoreCase(userBean.type)) {
                                            LoginAccountActivity.startActivity(getActivity(), "");
                                        } else {
                                            Utils.startActivity(view, context, new Intent(context, BindUserAccountActivity.class).putExtra("intent_bean", userBean));
                                        }
                                    }
                                    break;
                                case 8:
                                case 9:
                                case 10:
                                case 13:
                                case 14:
                                case 15:
                                case 17:
                                case 18:
                                case 20:
                                    // These codes open a comic detail page straight away, with no
                                    // login check.
                                    taskComicJump(view);
                                    break;
                                case 12:
                                    // Code 12 opens a comic like the codes above, but only after
                                    // the same login gate.
                                    if (userBean == null) {
                                        LoginAccountActivity.startActivity(getActivity(), "");
                                    } else {
                                        //游客登录
                                        if ("device".equalsIgnoreCase(userBean.type)) {
                                            LoginAccountActivity.startActivity(getActivity(), "");
                                        } else {
                                            taskComicJump(view);
                                        }
                                    }
                                    break;
                                case 21:
                                    PhoneHelper.getInstance().show(R.string.task_msg_rank);
                                    break;
                                case 22:
                                    StoreActivity.startActivity(context);
                                    break;
                                case 11:
                                    // With no market apps found, a market URI for this package is
                                    // opened directly; otherwise the user picks one in
                                    // MarketPkgDialog.
                                    List<MarketPkgBean> allMarkets = PhoneHelper.getInstance().getInstallAppMarkets(context);
                                    if (allMarkets == null || allMarkets.size() == 0) {
                                        try {
                                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            isGoToMarket = true;
                                            goToTime = System.currentTimeMillis();
                                        } catch (Throwable e) {
                                            PhoneHelper.getInstance().show(context.getString(R.string.msg_no_app_store));
                                        }
                                    } else {
                                        MarketPkgDialog marketPkgDialog = new MarketPkgDialog(context, allMarkets);
                                        // The time is recorded only when the dialog reports that a
                                        // market was opened, so onResume can measure how long the
                                        // user stayed away.
                                        marketPkgDialog.setOnGoToMarkets(new MarketPkgDialog.OnGoToMarkets() {
                                            @Override
                                            public void onGoTo() {
                                                isGoToMarket = true;
                                                goToTime = System.currentTimeMillis();
                                            }
                                        });
                                        marketPkgDialog.show();
                                    }
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    //刷新阅读时长
    public void refreshReadTime(boolean isNotify) {
        // Nothing happens unless the type is "1", the read-time text is visible, and userBean and
        // adapter are set.
        if (!"1".equals(taskType)) {
            return;
        }
        if (tvTaskReadTime == null || tvTaskReadTime.getVisibility() != View.VISIBLE || userBean == null || adapter == null) {
            return;
        }
        int time = SetConfigBean.getTaskWeekReadTime(context, userBean.Uid);
        tvTaskReadTime.setText(getResources().getString(R.string.week_task_read_comic_time, String.valueOf(time)));
        // The change flag is true only when the time grew, e.g. a stored 30 and a new 45; an equal
        // or smaller value still replaces the stored one but flags no change.
        boolean isChange = time > adapter.getReadTime();
        adapter.setReadTime(time);
        // Rows are redrawn only when the time grew and the caller asked for it; refreshTaskUpBeans
        // passes false because it sets a new list right after.
        if (isChange && isNotify) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the list; initView shows it when it runs afterwards, and a later call redraws
     * nothing by itself.
     */
    public void setTaskUpBeans(List<TaskUpBean> taskUpBeans) {
        this.taskUserBeans = taskUpBeans;
    }


    /**
     * Ignored once the activity is finishing or the view is gone, so a late result cannot touch
     * released views.
     */
    public void refreshTaskUpBeans(Map<Integer, List<TaskUpBean>> taskUpBeans, String msg) {
        if (context == null || context.isFinishing() || recycler == null) {
            return;
        }

        // The map is keyed by the numeric type, e.g. taskType "2" picks key 2; without that key
        // the previous taskUserBeans are kept.
        if (!TextUtils.isEmpty(taskType) && taskUpBeans != null && taskUpBeans.containsKey(Integer.valueOf(taskType))) {
            this.taskUserBeans = taskUpBeans.get(Integer.valueOf(taskType));

        }
        // Load-more, pull-refresh and the blocking dialog are all ended whether or not the list is
        // empty.
        footer.loadMoreComplete();
        footer.setNoMore(true);
        refresh.refreshComplete();
        closeNoCancelDialog();
        if (taskUserBeans != null && taskUserBeans.size() != 0) {
            // The time is refreshed before sorting so statuses and order use the present second,
            // and read time is updated without its own redraw.
            adapter.setCurtime(System.currentTimeMillis() / 1000);
            refreshReadTime(false);
            Collections.sort(taskUserBeans, new ComparatorTaskUpBean(adapter));
            adapter.setList(taskUserBeans);
            reckonCurExpGlod(taskUserBeans);
            loadingViewZY.setProgress(false, false, "");
        } else {
            // An empty or missing list clears the rows and puts the loading view in its
            // second-flag state with msg.
            adapter.clear();
            loadingViewZY.setProgress(false, true, msg);

        }
    }

    /**
     * Fetching is delegated to the host; any other host activity makes this a no-op.
     */
    private void getTaskList() {
        if (context instanceof UserTaskUpActivity) {
            ((UserTaskUpActivity) context).getTaskList();
        }
    }

    /**
     * Same delegation, passing the task that triggered the reload.
     */
    private void getTaskList(TaskUpBean taskBean) {
        if (context instanceof UserTaskUpActivity) {
            ((UserTaskUpActivity) context).getTaskList(taskBean);
        }
    }


    @Override
    public void onRefresh() {
        // The pull fetch is delayed by 500 ms and skipped if the activity or the view is gone by
        // then.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                getTaskList();
            }
        }, 500);
    }


    private void setHeader() {
        //只有成长值才有显示
        if ("2".equals(taskType)) {
            // The header is attached to the recycler and the app's grade bean cached, which lets
            // setHeaderDate draw the bars itself.
            header.setVisibility(View.VISIBLE);
            header.attachTo(recycler, true);
            curUserSubBean = App.getInstance().getUserGradeBean();
        }
    }

    //计算当前获取的金币和经验值
    private void reckonCurExpGlod(List<TaskUpBean> taskUpBeans) {
        // Tasks with operate code 24 are left out of both totals; the rest add to the maximum and,
        // at status 1, also to the current value. Example: A (Exp 10, Coin 5, status 1) and B (Exp
        // 20, Coin 0, status 2) give exp 10/30 and coins 5/5.
        if (!"2".equals(taskType)) {
            return;
        }
        int curExp = 0;
        int maxExp = 0;
        int curGlod = 0;
        int maxGlod = 0;
        for (int i = 0; i < taskUpBeans.size(); i++) {
            TaskUpBean upBean = taskUpBeans.get(i);
            int status = upBean.getTaskStatus(adapter.getCurtime(), adapter.getUserLevel());
            if (status == 1 && upBean.Opreate != 24) {
                curExp += upBean.Exp * 1;
                curGlod += upBean.Coin * 1;
            }
            if (upBean.Opreate != 24) {
                maxExp += upBean.Exp * 1;
                maxGlod += upBean.Coin * 1;
            }
        }
        //已完成的数值可能超过最大值，显示时需要兼容处理
        setHeaderDate(curExp, maxExp, curGlod, maxGlod);
    }

    //统计经验值和金币并刷新头部
    private void receiveExpGlod(List<TaskUpBean> taskUpBeans) {
        // Same totals as reckonCurExpGlod, but handed to the boolean overload of
        // refreshHeaderData; any other type or a null list sends zeros.
        if (!"2".equals(taskType) || taskUpBeans == null) {
            refreshHeaderData(0, 0, 0, 0, true);
            return;
        }
        int curExp = 0;
        int maxExp = 0;
        int curGlod = 0;
        int maxGlod = 0;
        for (int i = 0; i < taskUpBeans.size(); i++) {
            TaskUpBean upBean = taskUpBeans.get(i);
            int status = upBean.getTaskStatus(adapter.getCurtime(), adapter.getUserLevel());
            if (status == 1 && upBean.Opreate != 24) {
                curExp += upBean.Exp * 1;
                curGlod += upBean.Coin * 1;
            }
            if (upBean.Opreate != 24) {
                maxExp += upBean.Exp * 1;
                maxGlod += upBean.Coin * 1;
            }
        }
        refreshHeaderData(curExp, maxExp, curGlod, maxGlod, true);
    }

    //统计经验值和金币并用传入的用户等级信息刷新头部
    private void receiveExpGlod(List<TaskUpBean> taskUpBeans, UserSubBean userSubBean) {
        // Without a grade bean this falls back to the one-argument overload; with one, the totals
        // and the bean go to refreshHeaderData, which also updates the adapter.
        if (userSubBean == null) {
            receiveExpGlod(taskUpBeans);
            return;
        }
        // Other types still reach refreshHeaderData, with zero totals, so the adapter level and
        // task removal are updated for them too.
        if (!"2".equals(taskType) || taskUpBeans == null) {
            refreshHeaderData(0, 0, 0, 0, userSubBean);
            return;
        }
        int curExp = 0;
        int maxExp = 0;
        int curGlod = 0;
        int maxGlod = 0;
        for (int i = 0; i < taskUpBeans.size(); i++) {
            TaskUpBean upBean = taskUpBeans.get(i);
            int status = upBean.getTaskStatus(adapter.getCurtime(), adapter.getUserLevel());
            if (status == 1 && upBean.Opreate != 24) {
                curExp += upBean.Exp * 1;
                curGlod += upBean.Coin * 1;
            }
            if (upBean.Opreate != 24) {
                maxExp += upBean.Exp * 1;
                maxGlod += upBean.Coin * 1;
            }
        }
        refreshHeaderData(curExp, maxExp, curGlod, maxGlod, userSubBean);
    }

    private void setHeaderDate(int curExp, int maxExp, int curGlod, int maxGlod) {
        //只有成长值才有显示
        if (!"2".equals(taskType)) {
            return;
        }
        // Without a cached grade bean, or when the coin maximum is 0 (e.g. every counted task has
        // Coin 0), drawing is handed to the boolean overload of refreshHeaderData.
        if (curUserSubBean == null || maxGlod == 0) {
            refreshHeaderData(curExp, maxExp, curGlod, maxGlod, false);
            return;
        }
        pbTaskGrowthValue.setMax(maxExp);//当有任务领取超量
        // A current value above the maximum is clamped for display, e.g. 35 of 30 shows a full bar
        // and "30/30".
        if (curExp > maxExp) {
            pbTaskGrowthValue.setProgress(maxExp);
            tvTaskGrowthValue.setText(maxExp + "/" + maxExp);
        } else {
            pbTaskGrowthValue.setProgress(curExp);
            tvTaskGrowthValue.setText(curExp + "/" + maxExp);
        }

        // Coins use the same clamp, e.g. 12 of 10 shows "10/10".
        pbTaskAcer.setMax(maxGlod);
        if (curGlod > maxGlod) {
            pbTaskAcer.setProgress(maxGlod);
            tvTaskAcer.setText(maxGlod + "/" + maxGlod);
        } else {
            pbTaskAcer.setProgress(curGlod);
            tvTaskAcer.setText(curGlod + "/" + maxGlod);
        }
    }


    /**
     * isRefreshUInfoIng is true from the start of refreshUserInfo until 500 ms after its callback;
     * isRefreshUInfoSuccess holds that callback's result.
     */
    private boolean isRefreshUInfoIng;
    private boolean isRefreshUInfoSuccess;

    private void refreshHeaderData(int curExp, int maxExp, int curGlod, int maxGlod, boolean isRefreshUp) {
        UserGradeHelper userGradeHelper = new UserGradeHelper(userBean, context);
    }

    //刷新头部数据
    private void refreshHeaderData(int curExp, int maxExp, int curGlod, int maxGlod, UserSubBean userSubBean) {
        // The given bean becomes curUserSubBean before the removal check below, so that check uses
        // its coins.
        if (userSubBean == null) {
            return;
        }
        curUserSubBean = userSubBean;
        TaskUpBean refreshAdapter = null;//用于判断是否删除特殊任务
        if (adapter.getList() != null) {
            // The loop keeps the last task that isShowSpecialTaskUp rejects for the new coins and
            // the fragment user's diamonds, so one call removes at most one task.
            for (int j = 0; j < adapter.getList().size(); j++) {
                TaskUpBean taskUpBean = adapter.getList().get(j);
                if (!UserTaskHelper.getInstance().isShowSpecialTaskUp(taskUpBean, curUserSubBean.coins, userBean.diamonds, adapter)) {
                    refreshAdapter = taskUpBean;
                }
            }
        }

        boolean isRefresh = false;
        if (refreshAdapter != null) {
            isRefresh = true;
            adapter.getList().remove(refreshAdapter);
        }
        // A level change is pushed into the adapter because getTaskStatus reads the level from
        // there.
        if (adapter.getUserLevel() != userSubBean.Ulevel) {
            adapter.setUserLevel(userSubBean.Ulevel);
            isRefresh = true;
        }
        // Removal and a level change share one redraw.
        if (isRefresh) {
            adapter.notifyDataSetChanged();
        }
        // The adapter updates above run for every type; only type "2" goes on to fill the bars.
        if (!"2".equals(taskType)) {
            return;
        }
        pbTaskGrowthValue.setMax(maxExp);//当有任务领取超量
        if (curExp > maxExp) {
            pbTaskGrowthValue.setProgress(maxExp);
            tvTaskGrowthValue.setText(maxExp + "/" + maxExp);
        } else {
            pbTaskGrowthValue.setProgress(curExp);
            tvTaskGrowthValue.setText(curExp + "/" + maxExp);
        }

        pbTaskAcer.setMax(maxGlod);
        if (curGlod > maxGlod) {
            pbTaskAcer.setProgress(maxGlod);
            tvTaskAcer.setText(maxGlod + "/" + maxGlod);
        } else {
            pbTaskAcer.setProgress(curGlod);
            tvTaskAcer.setText(curGlod + "/" + maxGlod);
        }
    }


    //漫画跳转

    private void taskComicJump(View view) {
        ComicInfoBean comicInfoBean = null;
        // A random book, then a random comic in it, is picked from the cache, with 0 and size - 1
        // as the bounds.
        if (allBean != null && allBean.book != null && allBean.book.size() != 0) {
            RecommendOriginalBean book = allBean.book.get(Utils.randomWithRange(0, allBean.book.size() - 1));
            if (book != null && book.comic_info != null && book.comic_info.size() != 0) {
                comicInfoBean = book.comic_info.get(Utils.randomWithRange(0, book.comic_info.size() - 1));
            }
        }
        if (comicInfoBean != null) {
            Utils.startDetailActivity(view, context, comicInfoBean.comic_id, comicInfoBean.comic_name, false, "task");
        } else {
            //考虑到无数据
            String[] comicIds = new String[]{"105150", "105151", "5361", "286", "27417", "10102", "9680", "95680", "82925", "105249"};
            // With no cached comic, one of the ten fixed ids is opened with an empty name.
            Utils.startDetailActivity(view, context, comicIds[Utils.randomWithRange(0, comicIds.length - 1)], "", false, "task");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The task runs only if the user stayed away more than 10 seconds, e.g. 12,000 ms does and
        // 8,000 ms does not.
        if (isGoToMarket) {
            long currentTimeMillis = System.currentTimeMillis();
            long time = currentTimeMillis - goToTime;
            LogUtil.e("time" + time);
            if (time > 10 * 1000) {
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SCORE_APP);
            }
        }
        // Cleared on every resume, so a single market visit is measured once.
        isGoToMarket = false;
    }

    /**
     * Used before initView, this user takes the place of the argument copy.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public void refreshPoorTaskUi() {
        // Only for type "2": the app-wide user replaces the field, then the first task that
        // isShowSpecialTaskUp rejects for that user's coins and diamonds is removed.
        if (!"2".equals(taskType)) {
            return;
        }
        setUserBean(App.getInstance().getUserBean());
        if (adapter == null || adapter.getList() == null) {
            return;
        }

        for (int i = 0; i < adapter.getList().size(); i++) {
            TaskUpBean taskUpBean = adapter.getList().get(i);
            if (!UserTaskHelper.getInstance().isShowSpecialTaskUp(taskUpBean, userBean.coins, userBean.diamonds, adapter)) {
                // Returning right after the removal keeps the loop from stepping over the shifted
                // list.
                adapter.getList().remove(taskUpBean);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Redraws every row through notifyDataSetChanged.
     */
    public void refreshVipState(int vipState) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //刷新独立任务
    public void refreshFinishRtaskrTask(TaskUpBean taskUpBean, UserSubBean userSubBean) {
        // Finds the shown task with the same Id and copies its five progress fields, then
        // re-sorts, redraws and recomputes the header; only the first match is handled.
        if (taskUpBean != null && adapter != null && adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                TaskUpBean taskItem = adapter.getItem(i);
                if (taskUpBean.Id == taskItem.Id) {
                    taskItem.LastTime = taskUpBean.LastTime;
                    taskItem.Ctimes = taskUpBean.Ctimes;
                    taskItem.Times = taskUpBean.Times;
                    taskItem.CTimelength = taskUpBean.CTimelength;
                    taskItem.NativeLastTime = taskUpBean.NativeLastTime;
                    // With a grade bean the adapter level is updated too; both branches refresh
                    // the time before sorting so statuses use the present second.
                    if (userSubBean != null) {
                        adapter.setUserLevel(userSubBean.Ulevel);
                        adapter.setCurtime(System.currentTimeMillis() / 1000);
                        Collections.sort(adapter.getList(), new ComparatorTaskUpBean(adapter));
                    } else {
                        adapter.setCurtime(System.currentTimeMillis() / 1000);
                        Collections.sort(adapter.getList(), new ComparatorTaskUpBean(adapter));
                    }
                    adapter.notifyDataSetChanged();
                    // Header totals are recomputed from the adapter's copy list together with the
                    // given grade bean.
                    receiveExpGlod(adapter.getCopyList(), userSubBean);
                    return;
                }
            }
        } else if (taskUpBean != null && taskUserBeans != null) {
            // While nothing is shown yet, every matching entry in the stored list is patched, so
            // initView later shows the updated values.
            for (int i = 0; i < taskUserBeans.size(); i++) {
                if (taskUpBean.Id == taskUserBeans.get(i).Id) {
                    taskUserBeans.get(i).LastTime = taskUpBean.LastTime;
                    taskUserBeans.get(i).Ctimes = taskUpBean.Ctimes;
                    taskUserBeans.get(i).Times = taskUpBean.Times;
                    taskUserBeans.get(i).CTimelength = taskUpBean.CTimelength;
                    taskUserBeans.get(i).NativeLastTime = taskUpBean.NativeLastTime;
                }
            }
        }
    }


    //刷新独立任务
    public void refreshFinishTask(TaskUpBean taskUpBean) {
        // Like refreshFinishRtaskrTask but without level or header updates; the loop does not stop
        // at the first match, so it re-sorts and redraws once for each task with that Id.
        if (taskUpBean != null && adapter != null && adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                TaskUpBean taskItem = adapter.getItem(i);
                if (taskUpBean.Id == taskItem.Id) {
                    taskItem.LastTime = taskUpBean.LastTime;
                    taskItem.Ctimes = taskUpBean.Ctimes;
                    taskItem.Times = taskUpBean.Times;
                    taskItem.CTimelength = taskUpBean.CTimelength;
                    taskItem.NativeLastTime = taskUpBean.NativeLastTime;
                    adapter.setCurtime(System.currentTimeMillis() / 1000);
                    Collections.sort(adapter.getList(), new ComparatorTaskUpBean(adapter));
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (taskUpBean != null && taskUserBeans != null) {
            // While nothing is shown yet, every matching entry in the stored list is patched, the
            // same as in refreshFinishRtaskrTask.
            for (int i = 0; i < taskUserBeans.size(); i++) {
                if (taskUpBean.Id == taskUserBeans.get(i).Id) {
                    taskUserBeans.get(i).LastTime = taskUpBean.LastTime;
                    taskUserBeans.get(i).Ctimes = taskUpBean.Ctimes;
                    taskUserBeans.get(i).Times = taskUpBean.Times;
                    taskUserBeans.get(i).CTimelength = taskUpBean.CTimelength;
                    taskUserBeans.get(i).NativeLastTime = taskUpBean.NativeLastTime;
                }
            }
        }
    }

    //手动刷新用户信息
    public void refreshUserInfo() {
        // While a receive call's dialog is still up, it is reused instead of opening a second one.
        if (getNoCancelDialog() == null || !getNoCancelDialog().isShowing()) {
            //当领取等待返回的时候不重复弹出
            showNoCancelDialog(true, getString(R.string.msg_trying_loading));
        }
        // Raised before the request so a receive tap arriving meanwhile returns early.
        isRefreshUInfoIng = true;
        UserTaskHelper.getInstance().refreshUserInfo(new UserTaskHelper.OnRefreshUserInfoListener() {
            @Override
            public void onRefreshUserInfoFinish(boolean isSuccess) {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                closeNoCancelDialog();
                // The result decides whether the next receive tap runs or first starts another
                // refresh.
                isRefreshUInfoSuccess = isSuccess;
                // The busy flag drops 500 ms after the callback, so a receive tap within that span
                // is still ignored.
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshUInfoIng = false;
                    }
                }, 500);
            }
        });
    }
}
