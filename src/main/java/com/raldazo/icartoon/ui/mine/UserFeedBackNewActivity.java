/*
 * Help-and-feedback screen that shows a list of common questions and, as a list header, a set of
 * rolling feedback entries. Both lists are loaded from the server when the screen starts and again
 * on pull-to-refresh. The screen also has two rows leading to the user's own feedback and to a
 * new-feedback form. initView sets up the views and the adapter and decides whether the tips
 * marker shows, using an intent extra if one is present and otherwise a server query. initData
 * then starts the two list requests. isFeedback is shared state that the intent, the server reply
 * and event-bus messages all write, and updateFeedBackState always turns it into the marker's
 * visibility.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserFeedBackNewBean;
import com.raldazo.icartoon.ui.adapter.UserFeedBackNewAdapter;
import com.raldazo.icartoon.ui.mine.logic.FeedBackLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh listener, so a pull on the refresh layout calls onRefresh.
 */
public class UserFeedBackNewActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar              toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView    canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty      recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout       refresh;
    @BindView(R.id.rl_my_feedback)
    RelativeLayout         rlMyFeedback;
    @BindView(R.id.view_tips)
    View                   viewTips;
    /**
     * A single adapter holds both the common-question list (setList) and the rolling entries
     * (setHeader).
     */
    private UserFeedBackNewAdapter adapter;
    /**
     * Decides whether viewTips is visible; it is read only through updateFeedBackState.
     */
    private boolean                isFeedback;



    @Override public boolean isRegisterEventBus() { return true;}



    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks its views up in
        // the window's decor view.
        setContentView(R.layout.activity_user_feedback_new);
        ButterKnife.bind(this);
        toolBar.setTextCenter("帮助反馈");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = new UserFeedBackNewAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setAdapter(adapter);
        adapter.setFooter("");
        adapter.notifyDataSetChanged();

        // A caller that passes the flag skips the server query. A missing or non-boolean value
        // reads as false.
        if (getIntent().hasExtra("intent_boolean")) {
            isFeedback = getIntent().getBooleanExtra("intent_boolean", false);
            updateFeedBackState();
        } else {

            // no state passed in: ask the server whether there are unread feedback replies
            FeedBackLogicCenter center = new FeedBackLogicCenter(this);
            center.getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<MsgUnReadBean>() {
                @Override public void onSuccess(MsgUnReadBean data) {
                    // A null reply or a count of 0 hides the marker; any positive count shows it.
                    isFeedback = data != null && data.feedback > 0;
                    updateFeedBackState();
                }
            });
        }

        // The guide is delayed 500 ms and posted on rlMyFeedback, which it points at, so the row
        // has been laid out before the guide measures its position.
        rlMyFeedback.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide();
            }
        }, 500L);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The two requests run independently and their replies may arrive in either order, because
        // each one touches a different part of the adapter.
        requestData();
        getScrollData();
    }


    /**
     * A pull repeats both loads. The refresh indicator is stopped by requestData's callbacks, and
     * also by getScrollData when it fails.
     */
    @Override public void onRefresh() {
        requestData();
        getScrollData();
    }

    /**
     * A status-0 reply with a non-empty parsed list becomes the header. An empty list, a null list
     * or a parse error clears the header. A null result or a non-zero status leaves the current
     * header unchanged. A successful reply here does not stop the refresh indicator.
     */
    private void getScrollData() {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getrollfeedback")).setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        // Starts as true so that every path that does not reach a non-empty list
                        // falls through to clearing the header.
                        boolean setHeader =true;
                        try {
                            List<UserFeedBackNewBean> list = JSON.parseArray(resultBean.data, UserFeedBackNewBean.class);
                            if (list != null && !list.isEmpty()) {
                                adapter.setHeader(list);
                                adapter.notifyDataSetChanged();
                                setHeader = false;
                            }

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // clear the header when the list is empty or could not be parsed
                        if (setHeader) {
                            adapter.setHeader(null);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // A failed request both ends the refresh and removes any header left from an earlier
            // load.
            @Override public void onFailure(int errorNo, int httpErrorNo, String message) {
                super.onFailure(errorNo, httpErrorNo, message);
                failure(errorNo);
                adapter.setHeader(null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the common-question list, filtered by the type parameter, and hands the reply to
     * response or failure.
     */
    private void requestData() {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gethotfeedback")).
                add("type", "常见问题").
                setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override public void onResponse(Object response) {
                response(response);
            }

            @Override public void onFailure(int errorNo, int httpErrorNo, String message) {
                super.onFailure(errorNo, httpErrorNo, message);
                failure(errorNo);
            }
        });
    }


    /**
     * refreshComplete runs first, so the indicator stops even when the status is non-zero or
     * parsing fails. An empty or unparsable list leaves the adapter's previous list in place
     * rather than clearing it.
     */
    private void response(Object response) {
        refresh.refreshComplete();

        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean != null) {
            if (resultBean.status == 0) {
                try {
                    List<UserFeedBackNewBean> list = JSON.parseArray(resultBean.data, UserFeedBackNewBean.class);
                    if (list != null&&!list.isEmpty()) {
                        adapter.setList(list);
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

    }


    /**
     * Only stops the refresh indicator; the lists already shown are kept.
     */
    private void failure(int errorNo) {
        refresh.refreshComplete();
    }


    /**
     * Both rows share this handler, which dispatches on view id to open the matching screen.
     */
    @OnClick({R.id.rl_my_feedback, R.id.rl_to_feedback})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_my_feedback:
                MyFeedbackActivity.startActivity(context);
                break;
            case R.id.rl_to_feedback:
                FeedbackSendActivity.startActivity(context);
                break;
        }

    }


    /**
     * Converts the guide's margin and size from dp to pixels and anchors the guide on
     * rlMyFeedback. Any exception while building or showing the guide is caught and printed, so a
     * failed guide never breaks the screen.
     */
    private void showGuide() {

        try {
            int margin = PhoneHelper.getInstance().dp2Px(12.0F);
            int w = PhoneHelper.getInstance().dp2Px(40.0F);
            int h = PhoneHelper.getInstance().dp2Px(8.0F);


            new CanGuide.Builder(context, "GUIDE_USER_FEED_BACK_NEW")
                    .setIsStatusBarHeight(false)
                    .addGuideView(rlMyFeedback, 3, margin,w,h,-w,-h)
                    .setViewPosition(rlMyFeedback, R.id.rl_guide1, 1)
                    .setLayoutId(R.layout.guide_feedback_new).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows viewTips when isFeedback is true and removes it from layout (GONE) otherwise.
     */
    private void updateFeedBackState() {
        if (isFeedback) {
            viewTips.setVisibility(View.VISIBLE);
        } else {
            viewTips.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on the main thread because it changes view visibility. Only ACTION_SERVICE_IS_FEEDBACK
     * is handled, and an intent without the flag extra leaves the state unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()){
            case "ACTION_SERVICE_IS_FEEDBACK":
                if (intent.hasExtra("intent_boolean")) {
                    isFeedback = intent.getBooleanExtra("intent_boolean", false);
                    updateFeedBackState();
                }
                break;
        }
    }
}
