/*
 * Shows one feedback thread and lets the user post follow-up replies to it. The screen opens with
 * either a full feedback record or just its id. Loading runs in two steps: getFeedbackData fetches
 * the record only when it is missing, then getFeedbackDetailReplyList fetches the replies.
 * rePackageData wraps the replies between header and footer rows for the adapter. The shared state
 * is mUserFeedBackMeBean, which feeds the header row, and feedbackId, which every request uses.
 * feedBackLogicCenter is created in initView, so initView has to run before initData or any click.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyFeedbackDetailMuchBean;
import com.raldazo.icartoon.model.MyFeedbackDetailMuchItemBean;
import com.raldazo.icartoon.model.UserFeedBackMeBean;
import com.raldazo.icartoon.ui.adapter.MyFeedbackDetailUpAdapter;
import com.raldazo.icartoon.ui.mine.logic.FeedBackLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:反馈详情回复
 */
public class MyFeedbackDetailUpActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.cyan_edit)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    private MyFeedbackDetailUpAdapter mAdapter;

    private UserFeedBackMeBean mUserFeedBackMeBean;
    private FeedBackLogicCenter feedBackLogicCenter;
    private String feedbackId;

    /**
     * Passing the whole record lets getFeedbackData skip the record request and go straight to the
     * reply list.
     */
    public static void startActivity(Context c, UserFeedBackMeBean bean) {
        Intent intent = new Intent(c, MyFeedbackDetailUpActivity.class);
        intent.putExtra("intent_bean", bean);
        Utils.startActivity(null, c, intent);
    }

    /**
     * With only an id, the record is fetched first so the header row has data.
     */
    public static void startActivity(Context c, String id) {
        Intent intent = new Intent(c, MyFeedbackDetailUpActivity.class);
        intent.putExtra("intent_id", id);
        Utils.startActivity(null, c, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_detail_up);
        ButterKnife.bind(this);
        myToolBar.setTextCenter(R.string.new_feedback_detail);

        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            mUserFeedBackMeBean = (UserFeedBackMeBean) intent.getSerializableExtra("intent_bean");
            if (mUserFeedBackMeBean != null) {
                feedbackId = mUserFeedBackMeBean.id;
            }
        }
        // This extra is read after the bean, so when both are present this id replaces the bean's
        // id, while the bean itself is still used for the header.
        if (intent.hasExtra("intent_id")) {
            feedbackId = intent.getStringExtra("intent_id");
        }
        // The adapter gets the input field as well as the list.
        mAdapter = new MyFeedbackDetailUpAdapter(canContentView, etComment);

        canContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        canContentView.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mLoadingView.setMessage("");

        // Both the send button and getFeedbackData depend on this instance.
        feedBackLogicCenter = new FeedBackLogicCenter(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the progress state again and restarts at step one after a 500 ms
                // delay.
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFeedbackData();
                    }
                }, 500);
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to empty, so only the tip is shown and
                // no request is made.
                if (etComment.getText() == null || TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    PhoneHelper.getInstance().show(R.string.new_feedback_tips1);
                    return;
                }
                // On success this dialog is not closed here; the callbacks of the reloaded reply
                // list close it.
                showProgressDialog(getString(R.string.msg_waiting));
                feedBackLogicCenter.postAddReply(new FeedBackLogicCenter.FeedBackCallback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        //回复完清空输入框，获取整个追问列表
                        etComment.setText("");
                        etComment.clearFocus();
                        hideKeyBoard(etComment);
                        getFeedbackDetailReplyList();
                    }

                    @Override
                    public void onFailed(int failCode) {
                        cancelProgressDialog();
                    }
                }, feedbackId, etComment.getText().toString());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        getFeedbackData();
    }

    /**
     * 重新封装一下bean需要，添加头部和尾部两个item
     *
     * @param list 网络请求到的
     */
    private List<MyFeedbackDetailMuchBean> rePackageData(List<MyFeedbackDetailMuchItemBean> list) {
        List<MyFeedbackDetailMuchBean> showList = new ArrayList<>();
        MyFeedbackDetailMuchBean bean = new MyFeedbackDetailMuchBean();

        List<MyFeedbackDetailMuchItemBean> itemList = new ArrayList<>();

        //头部
        MyFeedbackDetailMuchItemBean oneBean = new MyFeedbackDetailMuchItemBean();
        oneBean.layoutId = R.layout.item_feedback_detail_header;
        // The header row reads the record, which is why getFeedbackData stores the fetched bean
        // before this runs.
        oneBean.mUserFeedBackMeBean = mUserFeedBackMeBean;
        itemList.add(oneBean);

        //中间
        if (Utils.isEmpty(list)) { //为空
            MyFeedbackDetailMuchItemBean emptyBean = new MyFeedbackDetailMuchItemBean();
            emptyBean.layoutId = R.layout.item_feedback_detail_empty;
            itemList.add(emptyBean);
        } else {  //不为空
            for (MyFeedbackDetailMuchItemBean transBean : list) {
                // Only type 1 counts as a service reply; any other value is laid out as the user's
                // own message.
                if (transBean.type == 1) { //系统回复
                    transBean.layoutId = R.layout.item_feedback_detail_child_service;
                } else {  //自己发
                    transBean.layoutId = R.layout.item_feedback_detail_child_user;
                }
                itemList.add(transBean);
            }
        }
        //尾部
        MyFeedbackDetailMuchItemBean footerBean = new MyFeedbackDetailMuchItemBean();
        footerBean.layoutId = R.layout.item_feedback_detail_footer;
        itemList.add(footerBean);

        bean.list = itemList;

        showList.add(bean);
        return showList;
    }

    /**
     * Picks the input hint by whether any reply has type 1. In that case it also calls
     * getMsgUnRead through a fresh logic center, and the result is not used here.
     */
    private void setEtCommentHint(List<MyFeedbackDetailMuchItemBean> list) {
        boolean hasSystemReply = false;
        if (Utils.isNotEmpty(list)) {
            for (MyFeedbackDetailMuchItemBean bean : list) {
                if (bean.type == 1) {
                    hasSystemReply = true;
                    break;
                }
            }
        }

        if (hasSystemReply) { //有系统回复
            etComment.setHint(R.string.new_feedback_replay_service);
            new FeedBackLogicCenter(this).getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<>());
        } else {
            etComment.setHint(R.string.new_feedback_add_replay);
        }
    }

    /**
     * 第一步：获取反馈总数据，有id去获取
     */
    private void getFeedbackData() {
        // A null record means the screen was opened by id, or the bean extra was null, so the
        // record must be fetched before the replies.
        if (mUserFeedBackMeBean == null) {
            feedBackLogicCenter.getFeedbackInfo(new FeedBackLogicCenter.FeedBackCallback<UserFeedBackMeBean>() {
                @Override
                public void onSuccess(UserFeedBackMeBean bean) {
                    //需要赋值，头部item会用到
                    mUserFeedBackMeBean = bean;
                    getFeedbackDetailReplyList();
                }

                @Override
                public void onFailed(int failCode) {
                    cancelProgressDialog();
                    // The failure path ends every indicator: the dialog, the loading view's
                    // progress and the pull-to-refresh.
                    mLoadingView.setProgress(false, true, "");
                    mRefresh.refreshComplete();
                    // Only failCode 2 shows the network toast; other codes fail silently.
                    if (failCode == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }, feedbackId);
        } else {
            getFeedbackDetailReplyList();
        }
    }

    /**
     * 第二步：获取反馈对话集合
     */
    private void getFeedbackDetailReplyList() {
        feedBackLogicCenter.getFeedbackDetailReplyList(new FeedBackLogicCenter.FeedBackCallback<List<MyFeedbackDetailMuchItemBean>>() {
            @Override
            public void onSuccess(List<MyFeedbackDetailMuchItemBean> list) {
                // Success closes the dialog left open by a send, hides the loading view and ends
                // any pull-to-refresh, then rebuilds the rows.
                cancelProgressDialog();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setVisibility(View.GONE);
                mRefresh.refreshComplete();

                setEtCommentHint(list);

                List<MyFeedbackDetailMuchBean> showList = rePackageData(list);
                // The adapter state is reset before the new rows replace the old ones.
                mAdapter.resetStatus();

                mAdapter.setList(showList);
            }

            @Override
            public void onFailed(int failCode) {
                cancelProgressDialog();
                mLoadingView.setProgress(false, true, "");
                mRefresh.refreshComplete();
                if (failCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        }, feedbackId);
    }

    @Override
    public void onRefresh() {
        // After the first load the record is set, so a pull-to-refresh only reloads the reply
        // list.
        getFeedbackData();
    }

}
