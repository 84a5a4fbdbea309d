/*
 * Shows a server-supplied member list for either a circle or a topic, with the mode chosen by the
 * "intent_type" extra from one of the two startActivity helpers. initView reads the mode and
 * matching bean and builds the adapter. initData then creates the logic center and makes the first
 * request, whose parsed list is split: the full list goes to the adapter header, and entries from
 * index 1 on become the body rows. Join, exit, follow and unfollow clicks come back from the
 * adapter, pass through a confirm dialog where leaving, and are sent through CircleLogicCenter.
 * Local follow state and counts only change when matching EventBus intents arrive in onCanBus, and
 * the top toolbar fades in over the first 200dp of scrolling.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleDetailBean;
import com.raldazo.icartoon.model.CircleDetailInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.CircleInfoAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.FocusTopicRequest;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 圈子话题信息页面
 * */
public class CircleTopicInfoActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, CircleInfoAdapter.OnCircleInfoListener {
    /**
     * The mode value carried in "intent_type" decides which bean class is read, which endpoint and
     * id parameter are queried, which adapter setter is used, and which setStarLocalStatus
     * overload acts.
     */
    private final static int CIRCLE_INFO_TYPE_CIRCLE = 1;
    private final static int CIRCLE_INFO_TYPE_TOPIC = 2;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_toolbar_top)
    RelativeLayout rlToolbarTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_tips_top)
    TextView tvTipsTop;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    private CircleInfoAdapter adapter;
    /**
     * list holds the whole parsed response, and managers is the part of it from index 1 onward
     * that the adapter shows as body rows.
     */
    private List<CircleDetailInfoBean> list, managers;
    /**
     * Only the bean matching type is filled in; the other stays null for the life of the screen.
     */
    private CircleDetailBean circleDetailBean;
    private CircleTopicBean circleTopicBean;
    private CircleLogicCenter circleLogicCenter;
    /**
     * Built lazily on first confirm and then reused, so later confirms show the same dialog
     * instead of creating another.
     */
    private CustomDialog exitDialog;
    /**
     * Stays 0 when the extra is missing, which matches neither mode constant.
     */
    private int type;

    /**
     * Opens the screen in circle mode; the bean travels as a Serializable extra and is read back
     * with getSerializableExtra in initView.
     */
    public static void startActivity(Context context, CircleDetailBean circleDetailBean) {
        Intent intent = new Intent(context, CircleTopicInfoActivity.class);
        intent.putExtra("intent_bean", circleDetailBean);
        intent.putExtra("intent_type", CIRCLE_INFO_TYPE_CIRCLE);
        context.startActivity(intent);
    }

    /**
     * Topic-mode counterpart of the circle entry point, using the same extra keys with the topic
     * mode value.
     */
    public static void startActivity(Context context, CircleTopicBean circleTopicBean) {
        Intent intent = new Intent(context, CircleTopicInfoActivity.class);
        intent.putExtra("intent_bean", circleTopicBean);
        intent.putExtra("intent_type", CIRCLE_INFO_TYPE_TOPIC);
        context.startActivity(intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_circle_info);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP holds, both bars are moved below the status bar. The floating
        // bar gets a top margin, and the fading top bar grows by the status bar height and pads
        // its content down by it. For example, a 56px bar and a 24px status bar give an 80px top
        // bar whose content starts 24px down.
        if (Utils.isMaxLOLLIPOP()) {
            int height = getStatusBarHeight();
            FrameLayout.LayoutParams rll = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
            rll.topMargin = height;
            rll.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            rlToolbar.setLayoutParams(rll);

            rll = (FrameLayout.LayoutParams) rlToolbarTop.getLayoutParams();
            rll.height = (int) getResources().getDimension(R.dimen.tool_bar_hight) + height;
            rlToolbarTop.setPadding(0, height, 0, 0);
            rlToolbarTop.setLayoutParams(rll);
        }
        // The spinner stays up until response hides the view or failure turns it into an error
        // with a retry button.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        // Key under which the refresh header keeps its last-refresh time, updated by
        // putRefreshTime and reset in onReset.
        canRefreshHeader.setTimeId("CircleInfoActivity");
        // The mode must be read first because it decides which bean class the "intent_bean" extra
        // is cast to.
        if (getIntent() != null && getIntent().hasExtra("intent_type")) {
            type = getIntent().getIntExtra("intent_type", CIRCLE_INFO_TYPE_CIRCLE);
        }
        if (type == CIRCLE_INFO_TYPE_CIRCLE) {
            if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
                circleDetailBean = (CircleDetailBean) getIntent().getSerializableExtra("intent_bean");
            }
            if (circleDetailBean == null) {
                finish();
            }
            tvTitleTop.setText(circleDetailBean.name);
        } else if (type == CIRCLE_INFO_TYPE_TOPIC) {
            if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
                circleTopicBean = (CircleTopicBean) getIntent().getSerializableExtra("intent_bean");
            }
            if (circleTopicBean == null) {
                finish();
            }
            tvTitleTop.setText(circleTopicBean.name);
        }
        // The lists are created here so response can clear and replace them even on the first
        // load.
        list = new ArrayList<>();
        managers = new ArrayList<>();

        // The tips labels appear only when Constants.comment_explain has a value; onClick checks
        // the same value again before opening it.
        if (TextUtils.isEmpty(Constants.comment_explain)) {
            tvTips.setVisibility(View.GONE);
            tvTipsTop.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTipsTop.setVisibility(View.VISIBLE);
        }
        // Runs last because the adapter setup needs type and the bean read above.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Rows are separated by a transparent divider one dimen_1 tall, so the gap shows without a
        // visible line.
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = new CircleInfoAdapter(recyclerView);
        adapter.setOnCircleInfoListener(this);
        adapter.setType(type);
        if (type == CIRCLE_INFO_TYPE_CIRCLE && circleDetailBean != null) {
            adapter.setCircleDetailBean(circleDetailBean);
        } else if (type == CIRCLE_INFO_TYPE_TOPIC && circleTopicBean != null) {
            adapter.setCircleTopicBean(circleTopicBean);
        }
        recyclerView.setAdapter(adapter);
        // scrollDy adds up every dy since the listener was attached, giving the total offset. The
        // top bar's alpha is scrollDy / scrollDp, so 100dp of 200dp gives 0.5, and scrolling back
        // to the top returns it to 0.
        float scrollDp = PhoneHelper.getInstance().dp2Px(200);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            float scrollDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy += dy;
                if (scrollDy <= scrollDp) {
                    rlToolbarTop.setAlpha(scrollDy / scrollDp);
                } else {
                    // Past 200dp the alpha is clamped to 1 and only set when it is not already 1,
                    // avoiding a redundant call on every scroll event.
                    if (rlToolbarTop.getAlpha() != 1) {
                        rlToolbarTop.setAlpha(1);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The logic center must exist before any join or follow click, so it is created here ahead
        // of the first request.
        circleLogicCenter = new CircleLogicCenter(context);
        requestData();
    }

    /**
     * Does nothing without a logged-in user, in which case the loading view keeps spinning.
     * Otherwise it builds a GET whose endpoint and id parameter follow the mode, adds the user's
     * openid, type and community authcode header, and routes the result to response or failure.
     */
    private void requestData() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (type == CIRCLE_INFO_TYPE_CIRCLE) {
            canOkHttp.url(Utils.getInterfaceApi("getstarpowerinfo")).add("star_id", String.valueOf(circleDetailBean.id));
        } else if (type == CIRCLE_INFO_TYPE_TOPIC) {
            canOkHttp.url(Utils.getInterfaceApi("gettopicpowerinfo")).add("topic_id", String.valueOf(circleTopicBean.id));
        }
        // setTag(context) ties the request to this screen, and cache type 0 is passed with every
        // load, including pull-to-refresh and bus-driven reloads.
        canOkHttp.addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid).add("type", userBean.type)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        response(data);
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String error) {
                        super.onFailure(type, responseCode, error);
                        failure(type);
                    }
                });
    }

    /**
     * Both outcomes first stop the spinner and the pull-to-refresh. Only a status of 0 is treated
     * as success. The whole list goes to the header, and the rest become body rows: 3 entries give
     * 2 body rows, 1 entry gives the new_circle_no_one empty state, and 0 entries give the
     * new_circle_no_manager state.
     */
    private void response(Object data) {
        loadingView.setProgress(false, false, "");
        loadingView.setVisibility(View.GONE);
        refresh.refreshComplete();
        canRefreshHeader.putRefreshTime();
        ResultBean resultBean = Utils.getResultBean(data);
        if (resultBean != null && resultBean.status == 0) {
            try {
                canRefreshHeader.putRefreshTime();
                list.clear();
                // parseArray can yield null for an empty payload, so it is replaced with an empty
                // list to keep the size checks below working.
                list = JSON.parseArray(resultBean.data, CircleDetailInfoBean.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Entries whose status is 2 are flagged is_follow_me before the adapter receives
                // them.
                for (CircleDetailInfoBean item : list) {
                    if (item.status == 2) {
                        item.is_follow_me = true;
                    }
                }
                adapter.setHeader(list);
                if (list != null && list.size() > 1) {
                    // subList returns a view backed by list rather than a copy, so managers
                    // reflects list as long as list is not replaced.
                    managers = list.subList(1, list.size());
                    adapter.setList(managers);
                    rlEmpty.setVisibility(View.GONE);
                } else {
                    if (list.size() == 1) {
                        setEmptyAll(false);
                        adapter.setList(null);
                    } else {
                        setEmptyAll(true);
                        adapter.setList(null);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A null result or a non-zero status is shown the same way as a network failure.
            failure(0);
        }
    }

    private void failure(int type) {
        // Callbacks can arrive after the screen is closing, so nothing is touched once it is
        // finishing.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (loadingView != null) {
            // Swaps in the grey back icon while the error view is shown.
            ivBack.setImageResource(R.mipmap.icon_circle_back_grey);
            loadingView.setProgress(false, true, R.string.msg_network_error);
            refresh.refreshComplete();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows the spinner again and re-requests after 500ms, rechecking that the screen is
        // still alive when the delay ends.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData();
                    }
                }, 500);
            }
        });
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onJoin(boolean isJoined) {
        // true 已加入，则退出
        // false 未加入，则加入
        if (isJoined) {
            exitStarConfirm();
        } else {
            joinCircle();
        }
    }

    @Override
    public void onFollow(boolean isFollowed) {
        if (isFollowed) {
            exitTopicConfirm();
        } else {
            focusTopic();
        }
    }

    /**
     * The success callback changes no state here. A failure shows the network message when the
     * network is unavailable, and the generic failure message otherwise.
     */
    private void joinCircle() {
        if (circleDetailBean == null) {
            return;
        }
        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(circleDetailBean.id);
        request.addName(circleDetailBean.name);
        circleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The result is posted with runOnUiThread so any UI work runs on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.opr_failed);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a success toast when the exit succeeds. On failure, a message appears only when the
     * network is unavailable; other failures are silent.
     */
    private void exitCircle() {
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(circleDetailBean.id);
        request.addName(circleDetailBean.name);
        circleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.community_exit_star_success);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
            }
        });
    }

    /**
     * The message embeds the circle name at build time. Because the dialog is not cancelable, it
     * closes only through one of its two buttons, and only the positive one calls exitCircle.
     */
    private void exitStarConfirm() {
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context).setMessage(getString(R.string.msg_community_exit_msg1, circleDetailBean.name))
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6)).setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence tag, boolean[] isChecked) {
                            exitCircle();
                        }
                    }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence tag, boolean[] isChecked) {

                        }
                    }).setCancelable(false).create();

        }
        exitDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "ACTION_LOGIN":
            case "ACTION_FOLLOW_CHANGE":
                onRefresh();
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), false);
                break;
            case "ACTION_JOIN_STAR_SUCCESS":
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), true);
                break;
            case "ACTION_FOCUS_TOPIC_SUCCESS":
                setStarLocalStatus(intent.getIntExtra("intent_id", 0), true);
                break;
            case "ACTION_UNFOCUS_TOPIC_SUCCESS":
                setStarLocalStatus(intent.getIntExtra("intent_id", 0), false);
                break;

        }
    }

    /**
     * Acts only in circle mode and only when the broadcast ids include this circle's id. It sets
     * hasfocus to 1 or 0 and moves focusnum by one, so 10 becomes 11 on join and 9 on exit, then
     * redraws the adapter.
     */
    private void setStarLocalStatus(List<Integer> list, boolean isAdd) {
        //加入退出圈子，修改本地状态和活跃度
        if (type == CIRCLE_INFO_TYPE_CIRCLE) {
            if (!list.contains(circleDetailBean.id)) {
                return;
            }
            if (isAdd) {
                circleDetailBean.hasfocus = 1;
                circleDetailBean.focusnum += 1;
            } else {
                circleDetailBean.hasfocus = 0;
                circleDetailBean.focusnum -= 1;
            }
            if (adapter != null) {
                adapter.setCircleDetailBean(circleDetailBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Topic counterpart: acts only in topic mode when the id matches. It sets has_follow to 1 or 0
     * and moves follow_count by one before redrawing.
     */
    private void setStarLocalStatus(int starId, boolean isAdd) {
        //加入退出话题，修改本地状态和活跃度
        if (type == CIRCLE_INFO_TYPE_TOPIC) {
            if (circleTopicBean == null || circleTopicBean.id != starId) {
                return;
            }
            if (isAdd) {
                circleTopicBean.has_follow = 1;
                circleTopicBean.follow_count += 1;
            } else {
                circleTopicBean.has_follow = 0;
                circleTopicBean.follow_count -= 1;
            }
            if (adapter != null) {
                adapter.setCircleTopicBean(circleTopicBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Action 1 follows the topic and action 0 unfollows it. onSuccess leaves the topic untouched,
     * so its counts change only through setStarLocalStatus when a matching bus event arrives.
     */
    private void focusTopic() {
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(1);
        request.setTopicId(circleTopicBean.id);
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Only error code 2 produces a message, the network error toast; every other code
                // passes silently.
                if (errorCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * Uses the same exitDialog field as exitStarConfirm, so whichever confirm first builds it
     * decides the dialog's message and positive action.
     */
    private void exitTopicConfirm() {
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context).setMessage(R.string.msg_topic_exit_msg1)
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6)).setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence tag, boolean[] isChecked) {
                            unFocusTopic();
                        }
                    }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence tag, boolean[] isChecked) {

                        }
                    }).setCancelable(false).create();

        }
        exitDialog.show();
    }

    /**
     * Same request as focusTopic with action 0 and the same error handling: only code 2 shows the
     * network message.
     */
    private void unFocusTopic() {
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(0);
        request.setTopicId(circleTopicBean.id);
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (errorCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_tips, R.id.iv_back_top, R.id.tv_tips_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_top:
                onBackPressed();
                break;
            case R.id.tv_tips:
            case R.id.tv_tips_top:
                if (TextUtils.isEmpty(Constants.comment_explain)) {
                    return;
                }
                WebActivity.startActivity(context, v, Constants.comment_explain);
                break;
        }
    }

    /**
     * Places the empty-state block by a top margin so it sits under the header. With no entries at
     * all it uses 293dp and new_circle_no_manager; with only the header entry it uses 433dp and
     * new_circle_no_one.
     */
    private void setEmptyAll(boolean isZero) {
        FrameLayout.LayoutParams rll = (FrameLayout.LayoutParams) rlEmpty.getLayoutParams();
        if (isZero) {
            tvEmpty.setText(R.string.new_circle_no_manager);
            rll.topMargin = PhoneHelper.getInstance().dp2Px(293);
        } else {
            tvEmpty.setText(R.string.new_circle_no_one);
            rll.topMargin = PhoneHelper.getInstance().dp2Px(433);
        }
        rlEmpty.setLayoutParams(rll);
        rlEmpty.setVisibility(View.VISIBLE);
    }
}
