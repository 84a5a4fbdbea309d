/*
 * Shows the member list of either a circle or a topic, chosen by the "intent_type" extra that one
 * of the two static launchers writes. initView reads the extras and binds views, and
 * initRecyclerView then sets up the adapter and a scroll listener that fades in the top toolbar.
 * initData creates the logic center and makes the first request. requestData fetches the list:
 * response gives it to the adapter or shows an empty state, while failure shows the retry view.
 * Join, exit, follow and unfollow requests come from the adapter callbacks, and EventBus actions
 * in onCanBus either reload the page or adjust the cached bean's follow state and count locally.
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
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.CircleInfoNewAdapter;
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

/**
 * 圈简介页
 */
public class CircleInfoActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, CircleInfoNewAdapter.OnCircleInfoListener {
    /**
     * The launchers write these values into "intent_type". They are then compared against type
     * everywhere and passed to the adapter through setType.
     */
    private static final int CIRCLE_INFO_TYPE_CIRCLE = 1;            // 圈简介
    private static final int CIRCLE_INFO_TYPE_TOPIC = 2;             // 话题简介
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Covers the page in progress state from initView until response or failure changes it. Its
     * try-again button is wired in initListener.
     */
    @BindView(R.id.progressLoadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * The lower toolbar. In initView it gets a top margin equal to the status bar height when
     * Utils.isMaxLOLLIPOP() is true.
     */
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    /**
     * The overlay toolbar whose alpha follows the scroll distance in initRecyclerView.
     */
    @BindView(R.id.rl_toolbar_top)
    RelativeLayout rlToolbarTop;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader;
    /**
     * Both tips views are visible only while Constants.comment_explain is non-empty, and onClick
     * checks the same condition again.
     */
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips_top)
    TextView tvTipsTop;


    /**
     * Created in initData, which runs after initView, so join, exit and focus calls need initData
     * to have run first.
     */
    private CircleLogicCenter circleLogicCenter;
    private CircleInfoNewAdapter adapter;
    /**
     * Replaced as a whole by each successful response. managers then becomes a subList view of it
     * starting at index 1, so the two share storage.
     */
    private List<CircleDetailInfoBean> list;
    private List<CircleDetailInfoBean> managers;


    /**
     * Stays 0 when the intent has no "intent_type" extra, and in that case none of the circle or
     * topic branches run.
     */
    private int type;                            // 1圈  2 话题


    /**
     * Only the bean that matches type is set; the other one stays null.
     */
    private CircleDetailBean circleDetailBean;    // 圈简介

    private CircleTopicBean circleTopicBean;      // 话题简介

    /**
     * Built lazily and then reused; both the circle exit confirmation and the topic unfollow
     * confirmation assign this one field.
     */
    private CustomDialog exitDialog;

    /**
     * 跳转启动初始化圈详情
     *
     * @param context
     * @param detailBean
     */
    public static void startActivity(Context context, CircleDetailBean detailBean) {
        // Both launchers put the bean under the same "intent_bean" key, and the "intent_type"
        // value tells initView which class to cast it to.
        Intent intent = new Intent(context, CircleInfoActivity.class);
        intent.putExtra("intent_bean", detailBean);
        intent.putExtra("intent_type", CIRCLE_INFO_TYPE_CIRCLE);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 跳转启动初始化话题详情
     *
     * @param context
     * @param bean
     */
    public static void startActivity(Context context, CircleTopicBean bean) {
        Intent intent = new Intent(context, CircleInfoActivity.class);
        intent.putExtra("intent_bean", bean);
        intent.putExtra("intent_type", CIRCLE_INFO_TYPE_TOPIC);
        Utils.startActivity(null, context, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_circle_info);
        ButterKnife.bind(this);

        // Pushes the lower toolbar down by the status bar height and makes the overlay taller by
        // the same amount, with matching top padding. Example: a 24px status bar and a 48px
        // tool_bar_hight give rlToolbar a topMargin of 24 and rlToolbarTop a height of 72 with 24
        // top padding.
        if (Utils.isMaxLOLLIPOP()) {
            int statusBarHeight = getStatusBarHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            layoutParams.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            rlToolbar.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rlToolbarTop.getLayoutParams();
            layoutParams1.height = (int) getResources().getDimension(R.dimen.tool_bar_hight) + statusBarHeight;
            rlToolbarTop.setPadding(0, statusBarHeight, 0, 0);
            rlToolbarTop.setLayoutParams(layoutParams1);

        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        // Tags this refresh header. response later calls putRefreshTime on it, and onReset calls
        // reSetRefreshTime.
        canRefreshHeader.setTimeId("CircleInfoActivity");

        if (getIntent() != null && getIntent().hasExtra("intent_type")) {
            type = getIntent().getIntExtra("intent_type", CIRCLE_INFO_TYPE_CIRCLE);
        }

        // The cast must match the launcher that was used; reading a bean of the other class under
        // this type would throw ClassCastException.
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


        // Both lists exist before the first request, so response can call list.clear() on its
        // first run.
        list = new ArrayList<>();
        managers = new ArrayList<>();

        if (TextUtils.isEmpty(Constants.comment_explain)) {
            tvTips.setVisibility(View.GONE);
            tvTipsTop.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTipsTop.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
    }


    /**
     * Called at the end of initView, after type and the bean have been resolved, so the adapter
     * receives the type and the matching bean before it is attached.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        // The transparent divider only adds dimen_1 of spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = new CircleInfoNewAdapter(recyclerView);
        adapter.setOnCircleInfoListener(this);
        adapter.setType(type);
        if (type == CIRCLE_INFO_TYPE_CIRCLE && circleDetailBean != null) {
            adapter.setCircleDetailBean(circleDetailBean);
        } else if (type == CIRCLE_INFO_TYPE_TOPIC && circleTopicBean != null) {
            adapter.setCircleTopicBean(circleTopicBean);
        }
        recyclerView.setAdapter(adapter);

        // The scroll distance at which the overlay toolbar becomes fully opaque.
        final float scrollDp = PhoneHelper.getInstance().dp2Px(200);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adds up the signed dy since the listener was attached, so scrolling back up lowers
            // it again. Example: if 200dp is 600px, after 150px the alpha is 150/600 = 0.25; past
            // 600px the alpha is held at 1.
            float scrollDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy += dy;

                // 顶部栏随滚动距离渐显
                if (scrollDy <= scrollDp) {
                    rlToolbarTop.setAlpha(scrollDy / scrollDp);
                } else {
                    // Once past the threshold, setAlpha(1f) is skipped if the alpha is already 1,
                    // so further scroll events make no redundant calls.
                    if (rlToolbarTop.getAlpha() != 1) {
                        rlToolbarTop.setAlpha(1f);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        circleLogicCenter = new CircleLogicCenter(context);
        requestData();
    }

    /**
     * 请求网络
     */
    private void requestData() {

        // With no logged-in user, only the refresh spinner stops; the loading view keeps its
        // current state and no request is sent.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            refresh.refreshComplete();
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // The endpoint and id parameter depend on type. The shared part is added after this: the
        // authorization header from community_data.authcode, openid and the user type, the context
        // as tag, cache type 0, and a GET request.
        if (type == CIRCLE_INFO_TYPE_CIRCLE) {
            canOkHttp.url(Utils.getInterfaceApi("getstarpowerinfo")).add("star_id", String.valueOf(circleDetailBean.id));
        } else if (type == CIRCLE_INFO_TYPE_TOPIC) {
            canOkHttp.url(Utils.getInterfaceApi("gettopicpowerinfo")).add("topic_id", String.valueOf(circleTopicBean.id));
        }
        canOkHttp.addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object results) {
                response(results);
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMsg) {
                super.onFailure(errorType, errorCode, errorMsg);
                failure(errorType);
            }
        });

    }

    /**
     * 请求成功
     *
     * @param results
     */
    private void response(Object results) {
        // Hides the loading view and ends the refresh before parsing, so the spinners stop whether
        // or not the data turns out to be usable.
        loadingView.setProgress(false, false, "");
        loadingView.setVisibility(View.GONE);
        refresh.refreshComplete();
        canRefreshHeader.putRefreshTime();

        ResultBean resultBean = Utils.getResultBean(results);
        // Only status 0 is treated as success; a null result or any other status goes to
        // failure(0).
        if (resultBean != null && resultBean.status == 0) {
            try {
                canRefreshHeader.putRefreshTime();
                list.clear();
                list = JSON.parseArray(resultBean.data, CircleDetailInfoBean.class);

                // Entries with status 2 get is_follow_me set to true before the adapter sees them.
                for (CircleDetailInfoBean bean : list) {
                    if (bean.status == 2) {
                        bean.is_follow_me = true;
                    }
                }
                // The whole list goes to setHeader, and only the entries from index 1 on go to
                // setList. Example: 4 entries give the adapter 3 list rows; 1 entry shows
                // new_circle_no_one 433dp from the top; 0 entries show new_circle_no_manager at
                // 293dp.
                adapter.setHeader(list);
                if (list != null && list.size() > 1) {
                    managers = list.subList(1, list.size());
                    adapter.setList(managers);
                    rlEmpty.setVisibility(View.GONE);
                } else if (list.size() == 1) {

                    setEmptyAll(false);
                    adapter.setList(null);
                } else {
                    setEmptyAll(true);
                    adapter.setList(null);
                }
            } catch (Throwable e) {
                // If parsing or the adapter throws, the loading view is shown again so that
                // failure(0) can switch it to its error state with retry.
                e.printStackTrace();
                loadingView.setVisibility(View.VISIBLE);
                failure(0);
            }

        } else {
            failure(0);
        }
    }

    /**
     * 请求失败
     *
     * @param errorType
     */
    private void failure(int errorType) {
        // Runs from network callbacks, so it does nothing once the activity is finishing or the
        // views are unbound.
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        // Swaps the back icon to its grey variant. Nothing in this class switches it back after a
        // later successful response.
        ivBack.setImageResource(R.mipmap.icon_circle_back_grey);
        loadingView.setProgress(false, true, R.string.msg_network_error);
        refresh.refreshComplete();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows progress at once, waits 500 ms, then checks again that the activity is still
        // alive before requesting.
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
            public void onReset() {
                // The null check covers a reset that arrives when the header view is not bound.
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh and the login, info-refresh and follow-change events in onCanBus all
        // reload through requestData.
        requestData();
    }

    /**
     * 圈加入、退出
     *
     * @param isJoin
     */
    @Override
    public void onJoin(boolean isJoin) {
        // isJoin reports the current joined state: true asks to confirm an exit, false joins
        // straight away.
        if (isJoin) {
            exitStarConfirm();
        } else {
            joinCircle();
        }
    }

    /**
     * 话题关注、取消关注
     *
     * @param isFollow
     */
    @Override
    public void onFollow(boolean isFollow) {
        // Same pattern as onJoin: an already-followed topic asks to confirm the unfollow,
        // otherwise it follows directly.
        if (isFollow) {
            exitTopicConfirm();
        } else {
            focusTopic();
        }
    }

    /**
     * 加入圈
     */
    private void joinCircle() {
        // The success path changes nothing on screen; this page's joined state and count change
        // only through ACTION_JOIN_STAR_SUCCESS in onCanBus.
        if (circleDetailBean == null) {
            return;
        }
        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(circleDetailBean.id);
        request.addName(circleDetailBean.name);
        circleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object e) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure toast tells a missing network apart from a generic operation
                        // failure.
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
     * 退出圈
     */
    private void exitCircle() {
        // On success it only shows a toast; the local count and state change through
        // ACTION_EXIT_STAR_SUCCESS. On failure a toast appears only when the network is
        // unavailable.
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(circleDetailBean.id);
        request.addName(circleDetailBean.name);
        circleLogicCenter.exitCircle(request, new CircleCallBack() {

            @Override
            public void onSuccess(Object e) {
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
            public void onFailed(int code) {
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
     * 确认退出圈
     */
    private void exitStarConfirm() {

        // Built once, with the circle name in the message and exitCircle on the positive button.
        // It cannot be cancelled and its negative button does nothing. Later calls reuse the same
        // dialog.
        if (exitDialog == null) {
            exitDialog =
                    new CustomDialog.Builder(context)
                            .setMessage(getString(R.string.msg_community_exit_msg1, circleDetailBean.name))
                            .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                            .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                    exitCircle();

                                }
                            }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {

                                }
                            }).setCancelable(false)
                            .create();
        }

        // When PlatformBean.isKmh() is true, the message and colours are replaced on every call,
        // just before show.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_community_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.themeBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.themeBlack3));
        }

        exitDialog.show();

    }

    /**
     * Returns true so this page receives EventBus posts; onCanBus depends on that.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread. Star join and exit actions carry an Integer list under
     * "intent_bean", and topic focus actions carry one id under "intent_id", which defaults to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {

            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "ACTION_FOLLOW_CHANGE":
                onRefresh();
                break;
            case "ACTION_JOIN_STAR_SUCCESS"://star
                List<Integer> starIdsList = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(starIdsList, true);

                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                //成功退出一个或多个star
                List<Integer> unFocusStarIds = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(unFocusStarIds, false);
                break;
            case "ACTION_FOCUS_TOPIC_SUCCESS":
                //话题收藏
                int focusTopicId = intent.getIntExtra("intent_id", 0);
                setStarLocalStatus(focusTopicId, true);
                break;
            case "ACTION_UNFOCUS_TOPIC_SUCCESS":
                //话题取消收藏
                int unFocusTopicId = intent.getIntExtra("intent_id", 0);
                setStarLocalStatus(unFocusTopicId, false);
                break;

        }

    }


    /**
     * 设置额外属性值
     */
    private void setStarLocalStatus(List<Integer> ids, boolean isJoin) {
        // Acts only on circle pages, and only when the id list contains this circle's id. Each
        // matching event moves the count by one. Example: focusnum 10 becomes 11 with hasfocus 1
        // on join, or 9 with hasfocus 0 on exit; two join events for the same id add two.
        if (type == CIRCLE_INFO_TYPE_CIRCLE) {
            if (!ids.contains(circleDetailBean.id)) {
                return;
            }
            if (isJoin) {
                circleDetailBean.hasfocus = 1;
                circleDetailBean.focusnum += 1;
            } else {
                circleDetailBean.hasfocus = 0;
                circleDetailBean.focusnum -= 1;
            }
            // Pushes the changed bean back to the adapter and redraws every row, because the
            // bean's fields were changed in place.
            if (adapter != null) {
                adapter.setCircleDetailBean(circleDetailBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置话题关注状态
     *
     * @param id
     * @param isFocus
     */
    private void setStarLocalStatus(int id, boolean isFocus) {
        // Topic counterpart of the list overload: it matches a single id against
        // circleTopicBean.id and ignores the event when the bean is null. follow_count changes by
        // one per event.
        if (type == CIRCLE_INFO_TYPE_TOPIC) {
            if (circleTopicBean == null || circleTopicBean.id != id) {
                return;
            }

            if (isFocus) {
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
     * 关注话题
     */
    private void focusTopic() {
        FocusTopicRequest request = new FocusTopicRequest();
        // Action 1 follows and action 0 unfollows. The success callback is empty because the
        // change reaches this page through ACTION_FOCUS_TOPIC_SUCCESS.
        request.setAction(1);
        request.setTopicId(circleTopicBean.id);

        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object e) {
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Only code 2 shows the network error toast; any other failure code is silent.
                if (code == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });

    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * 确认取消关注话题
     */
    private void exitTopicConfirm() {

        // Built once; the positive button label is chosen by PlatformBean.isKmh() at creation, and
        // the positive button calls unFocusTopic. When isKmh() is true, the message and colours
        // are overridden again on every show.
        if (exitDialog == null) {
            exitDialog =
                    new CustomDialog.Builder(context)
                            .setMessage(R.string.msg_topic_exit_msg1)
                            .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                            .setPositiveButton(PlatformBean.isKmh() ? R.string.opr_confirm_cancel_follow : R.string.msg_community_exit_confirm
                                    , true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                            unFocusTopic();
                                        }
                                    }).setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {

                                        }
                                    }).setCancelable(false)
                            .create();
        }

        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_topic_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }

        exitDialog.show();
    }

    /**
     * 取消关注话题
     */
    private void unFocusTopic() {
        FocusTopicRequest request = new FocusTopicRequest();
        // The local state changes only through ACTION_UNFOCUS_TOPIC_SUCCESS in onCanBus, so
        // success needs no work here.
        request.setAction(0);
        request.setTopicId(circleTopicBean.id);

        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object e) {
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (code == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }

            }
        });

    }


    /**
     * Both back buttons call onBackPressed. Both tips views open Constants.comment_explain in
     * WebActivity, and do nothing while it is empty.
     */
    @OnClick({R.id.iv_back, R.id.tv_tips, R.id.iv_back_top, R.id.tv_tips_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_top:
                //返回
                onBackPressed();
                break;
            case R.id.tv_tips:
            case R.id.tv_tips_top:
                //介绍
                if (!TextUtils.isEmpty(Constants.comment_explain)) {
                    WebActivity.startActivity(context, view, Constants.comment_explain);
                }
                break;

        }
    }

    /**
     * isEmpty true means the response had no entries; false means it had only the header entry.
     * Each case gets its own text and top margin before the view is shown.
     */
    private void setEmptyAll(boolean isEmpty) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlEmpty.getLayoutParams();

        if (isEmpty) {
            tvEmpty.setText(R.string.new_circle_no_manager);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(293);
        } else {
            tvEmpty.setText(R.string.new_circle_no_one);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(433);
        }
        rlEmpty.setLayoutParams(layoutParams);
        rlEmpty.setVisibility(View.VISIBLE);
    }

}
