/*
 * Shows one task's action awards in a bottom sheet and lets the user claim them, one by one
 * through the adapters or all at once. A caller sets the task with setTaskBean, then calls show,
 * which sizes the sheet and fills it through initData. The task list adapter, the horizontal
 * finish-awards adapter and the claim-all path each report fresh task data back through
 * onReceiveSuccess. That method replaces mTaskBean, the state every step reads, and runs initData
 * again. An optional outside listener is forwarded to both adapters and also receives each
 * claim-all result.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBottomSheetDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.ui.adapter.DialogUserTaskBottomAdapter;
import com.raldazo.icartoon.ui.adapter.UserTaskBottomAwardsAdapter;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示当前任务信息
 */
public class UserTaskBottomDialog extends CanBottomSheetDialog implements DownLoadExcTaskData.OnReceiveSuccessListener {
    /**
     * These fields are injected by the generated binding during ButterKnife.bind(this), so they
     * stay package-private and are null until init has bound them.
     */
    @BindView(R.id.cover_view)
    View cover;
    @BindView(R.id.ll_root)
    View llRoot;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;

    @BindView(R.id.rl_finish_awards)
    RelativeLayout rlFinishAwards;
    @BindView(R.id.recycler_awards)
    RecyclerViewEmpty mRecyclerAwards;
    @BindView(R.id.iv_awards)
    ImageView ivAwards;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.lpb_progress)
    LevelProgressBar lpbProgress;

    /**
     * Inflated layout root. Its parent is the bottom sheet container that show restyles.
     */
    private View contentView;
    private BaseActivity mContext;
    /**
     * Task on display. It is set through setTaskBean before show and replaced whenever a receive
     * callback returns a newer task bean.
     */
    private TaskDataBean.TaskBean mTaskBean;
    private DialogUserTaskBottomAdapter mUserTaskAdapter;
    private UserTaskBottomAwardsAdapter mAwardsAdapter;
    /**
     * Listener outside this dialog that is told of receive results. It is null until
     * setOutReceiveSuccessListener is called.
     */
    private DownLoadExcTaskData.OnReceiveSuccessListener outRSListener;

    /**
     * Both adapters already exist once a constructor has run, and initListener handed them this
     * field while it was still null. A listener set later therefore has to be pushed to both
     * adapters here as well.
     */
    public void setOutReceiveSuccessListener(DownLoadExcTaskData.OnReceiveSuccessListener listener) {
        outRSListener = listener;
        if (mUserTaskAdapter != null)
            mUserTaskAdapter.setOutReceiveSuccessListener(outRSListener);
        if (mAwardsAdapter != null)
            mAwardsAdapter.setOutReceiveSuccessListener(outRSListener);
    }

    /**
     * Callback contract that receives a built dialog instance.
     */
    public interface OnCreateListener {
        void onCreateFinishTaskDialog(UserTaskBottomDialog dialog);
    }

    public UserTaskBottomDialog(BaseActivity context) {
        super(context);
        init(context);
    }

    public UserTaskBottomDialog(BaseActivity context, int theme) {
        super(context, theme);
        init(context);
    }

    protected UserTaskBottomDialog(BaseActivity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Order matters here. The layout must be set before ButterKnife.bind looks up views under the
     * window's decor view, and both adapters are created in initView before initListener wires
     * listeners onto them.
     */
    private void init(BaseActivity context) {
        this.mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_task_bottom, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // design_bottom_sheet is the container id used by the material bottom sheet dialog. The
        // lookup can return null, hence the check.
        View delegateView = findViewById(R.id.design_bottom_sheet);
        cover.setVisibility(View.GONE);
        if (delegateView != null) {
            delegateView.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_hot_comment_bg));
        }

        // Divider colour follows the platform flavour. Any other platform keeps the colour from
        // the layout.
        if (PlatformBean.isMht())
            viewLine.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeColorE5F5FD));
        else if (PlatformBean.isSmh())
            viewLine.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeColorF3EFFB));

        // A vertical list of the task's action awards, then a horizontal list of finish awards.
        // Both adapters are given this dialog.
        mUserTaskAdapter = new DialogUserTaskBottomAdapter(canContentView);
        canContentView.setLayoutManager(new LinearLayoutManagerFix(mContext));
        canContentView.setAdapter(mUserTaskAdapter);
        mUserTaskAdapter.setUserTaskBottomDialog(this);
        mAwardsAdapter = new UserTaskBottomAwardsAdapter(mRecyclerAwards);
        LinearLayoutManagerFix linearLayoutManager = new LinearLayoutManagerFix(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManagerFix.HORIZONTAL);
        mRecyclerAwards.setLayoutManager(linearLayoutManager);
        mRecyclerAwards.setAdapter(mAwardsAdapter);
        mAwardsAdapter.setUserTaskBottomDialog(this);

    }

    private void initListener() {
        mUserTaskAdapter.setOnReceiveSuccessListener(this);
        mAwardsAdapter.setOnReceiveSuccessListener(this);
        mUserTaskAdapter.setOutReceiveSuccessListener(outRSListener);
        mAwardsAdapter.setOutReceiveSuccessListener(outRSListener);
        // The task list adapter's own claim-all control goes to the same receiveAll that the
        // awards icon uses.
        mUserTaskAdapter.setOnReceiveAllListener(new DialogUserTaskBottomAdapter.ReceiveAllListener() {
            @Override
            public void onReceiveAll(View view) {
                receiveAll(view);
            }
        });
    }

    @Override
    public void show() {
        // Guards against showing before the layout was inflated.
        if (contentView == null) {
            return;
        }
        try {
            // The content view's parent is the sheet container that BottomSheetBehavior is
            // attached to. It is made transparent and started collapsed.
            View delegateView = ((View) contentView.getParent());
            if (delegateView != null) {
                delegateView.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(delegateView);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                int height = AutoLayoutConifg.getInstance().getScreenHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llRoot.getLayoutParams();
                // A task with exactly one action award gets a fixed-height panel: 270dp when
                // task_type is 1, else 240dp. Any other count gets a 44dp top inset and a peek
                // height equal to the screen height, so the collapsed sheet can rise to full
                // screen.
                if (mTaskBean != null && mTaskBean.action_awards != null && mTaskBean.action_awards.size() == 1) {
                    int planeH = mTaskBean.task_type == 1 ? 270 : 240;
                    layoutParams.height = PhoneHelper.getInstance().dp2Px(planeH);
                } else {
                    llRoot.setPadding(0, PhoneHelper.getInstance().dp2Px(44), 0, 0);
                    bottomSheetBehavior.setPeekHeight(height);
                }
            }
        } catch (Throwable e) {
            // Sizing failures are only printed, and the dialog still shows below.
            e.printStackTrace();
        }
        super.show();
        // Data is bound after the sheet is shown, so initData can dismiss a sheet that has nothing
        // to list.
        initData();
    }

    @OnClick({R.id.iv_close, R.id.iv_awards, R.id.ll_root, R.id.tv_task_name})
    public void onViewClicked(View view) {
        // A click on the close icon or on the root area dismisses the sheet. A click on the task
        // name reaches this method but matches no case, so it does nothing.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.ll_root:
                dismiss();
                break;
            case R.id.iv_awards:
                receiveAll(view);
                break;
        }
    }

    /**
     * 奖励全部领取
     */
    private void receiveAll(View view) {
        //如果未登录不领取奖励
        UserBean userBean = App.getInstance().getUserBean();
        // A missing user or a device-type account is not allowed to claim. The sheet closes first,
        // then the login screen opens with request code 101.
        if (null == userBean || "device".equalsIgnoreCase(userBean.type)) {
            this.dismiss();
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        // Analytics event for the claim-all tap, tagged with the task id.
        UMengHelper.getInstance().onEventTaskClick("一键领取", mTaskBean.id + "", view);

        // Nothing is done without a task, or when no entry is claimable right now.
        if (mTaskBean == null || receiveAwardList().isEmpty()) {
            return;
        }
        mContext.showProgressDialog(mContext.getString(R.string.task_new_award_ing));
        // Snapshot of the claimable tasks, taken now. The same list is sent with the request and
        // reused by the success dialog in the callback.
        final List<TaskNewBean> receiveAwardList = receiveAwardList();
        UserTaskNewHelper.getInstance().receiveTaskPosPupup(new DownLoadExcTaskData.OnReceiveTaskListener() {
            @Override
            public void onReceiveTaskCallBack(final ReceiveTaskResultBean resultBean) {
                // Results that arrive while the activity is finishing are dropped. Otherwise,
                // handling moves to the UI thread because it touches views and dialogs.
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog opened before the request closes on every result,
                        // including a null one.
                        mContext.cancelProgressDialog();
                        if (resultBean == null) {
                            return;
                        }
                        // The outside listener sees the raw result before any branch below runs.
                        if (outRSListener != null && resultBean != null) {
                            outRSListener.onReceiveSuccess(resultBean.taskBean, resultBean.taskDataBean);
                        }
                        try {
                            // Codes: 200 shows the success dialog, whose returned task bean
                            // refreshes this sheet. 201 shows the server message and refreshes
                            // from the result's task bean. 202 closes the sheet and shows the
                            // message. Any other code only shows the message.
                            if (resultBean.nativeCode == 200) {//成功
                                TaskDataBean.TaskBean taskBean = Utils.showReceiveTaskSuccessDialog(mContext, resultBean, mTaskBean.id, receiveAwardList, outRSListener != null);
                                onReceiveSuccess(taskBean, null);
                            } else if (resultBean.nativeCode == 201) {
                                if (resultBean.resultBean != null) {
                                    PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                }
                                onReceiveSuccess(resultBean.taskBean, null);
                            } else if (resultBean.nativeCode == 202) {
                                dismiss();
                                if (resultBean.resultBean != null) {
                                    PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                }
                            } else {//错误提示
                                if (resultBean.resultBean != null) {
                                    PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                }
                            }
                        } catch (Throwable e) {
                            // If handling throws, the sheet is closed, but only while the activity
                            // is alive and the sheet is still showing.
                            if (mContext != null && !mContext.isFinishing() && isShowing()) {
                                dismiss();
                            }
                        }
                    }
                });
            }
        }, mTaskBean.id, receiveAwardList, outRSListener != null);
    }

    /**
     * Must be called before show, since show and initData read this field. Nothing is redrawn
     * until show or a receive callback runs initData.
     */
    public void setTaskBean(TaskDataBean.TaskBean taskBean) {
        this.mTaskBean = taskBean;
    }

    private void initData() {
        if (mTaskBean == null) {
            return;
        }
        tvTaskName.setText(mTaskBean.name);
        // A task without action awards has nothing to list, so the sheet closes.
        if (mTaskBean.action_awards == null || mTaskBean.action_awards.size()==0) {
            dismiss();
            return;
        }
        mUserTaskAdapter.setList(mTaskBean.action_awards);
        mUserTaskAdapter.setHeader(mTaskBean);
        // The finish-awards row appears only when there are at least two action awards.
        if (mTaskBean.action_awards == null || mTaskBean.action_awards.size() <= 1) {
            rlFinishAwards.setVisibility(View.GONE);
        } else {
            rlFinishAwards.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAwards.getLayoutParams();
            // With no finish awards, the background, progress bar and awards list are hidden but
            // keep their space, and the claim icon moves down 25dp. Otherwise they show and the
            // icon sits at the top.
            if (mTaskBean.finish_awards == null || mTaskBean.finish_awards.isEmpty()) {
                viewBg.setVisibility(View.INVISIBLE);
                lpbProgress.setVisibility(View.INVISIBLE);
                mRecyclerAwards.setVisibility(View.INVISIBLE);
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(25);
            } else {
                viewBg.setVisibility(View.VISIBLE);
                lpbProgress.setVisibility(View.VISIBLE);
                mRecyclerAwards.setVisibility(View.VISIBLE);
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(0);
            }

            // The icon shows whether anything is claimable right now: image b when the list is
            // empty, image a otherwise.
            if (receiveAwardList().isEmpty()) {
                ivAwards.setImageResource(R.mipmap.icon_task_receive_b);
            } else {
                ivAwards.setImageResource(R.mipmap.icon_task_receive_a);
            }
            // Progress earned from completed action awards decides both the awards list and the
            // bar position.
            final int progressAdd = getProgressAdd();
            // Both branches build the same shape: a blank ActionAwardsBean first, then the finish
            // awards. With no progress, the task's finish awards are used as they are. Otherwise
            // UserTaskNewHelper checks them against the progress, and the list arrives in a
            // callback.
            if (progressAdd <= 0) {
                List<TaskDataBean.ActionAwardsBean> data = new ArrayList<>();
                data.add(new TaskDataBean.ActionAwardsBean());
                if (mTaskBean.finish_awards != null) {
                    data.addAll(mTaskBean.finish_awards);
                }
                mAwardsAdapter.setProgressAdd(progressAdd);
                mAwardsAdapter.setList(data);
            } else {
                UserTaskNewHelper.getInstance().checkFinishAwards(mTaskBean.finish_awards, progressAdd, new DownLoadExcTaskData.OnCheckFinishAwardsListener() {
                    @Override
                    public void onCheckCallBack(List<TaskDataBean.ActionAwardsBean> list) {
                        List<TaskDataBean.ActionAwardsBean> data = new ArrayList<>();
                        data.add(new TaskDataBean.ActionAwardsBean());
                        data.addAll(list);
                        mAwardsAdapter.setProgressAdd(progressAdd);
                        mAwardsAdapter.setList(data);
                    }
                });
            }
            // The bar position is set right away and does not wait for the finish-awards callback.
            int width = getProgressWidth(progressAdd);
            lpbProgress.setCurrentLevel(width);
            lpbProgress.setAnimMaxTime(2000);
        }
    }

    /**
     * 获取当前任务已完成的进度值
     */
    private int getProgressAdd() {
        // Sums progress_add over the action awards whose native task reports status 2 at the
        // current time. Entries without a native task are skipped. Example: awards with
        // progress_add 10, 20 and 30, where the first and third are in status 2, give 40.
        int progressAdd = 0;
        if (mTaskBean != null && mTaskBean.action_awards != null && mTaskBean.action_awards.size() != 0) {
            for (int i = 0; i < mTaskBean.action_awards.size(); i++) {
                TaskDataBean.ActionAwardsBean actionAwardsBean = mTaskBean.action_awards.get(i);
                if (actionAwardsBean != null && actionAwardsBean.nativeTaskBean != null) {
                    if (actionAwardsBean.nativeTaskBean.getTaskStatus(System.currentTimeMillis()) == 2) {
                        progressAdd += mTaskBean.action_awards.get(i).progress_add;
                    }
                }
            }
        }
        return progressAdd;
    }

    /**
     * 获取当前进度的位置
     */
    private int getProgressWidth(int progressAdd) {
        // Maps progress onto a bar where each of the n finish awards owns an equal slice of 100.
        // The loop finds index by comparing progress with neighbouring min_value thresholds. The
        // result is index slices plus the progress beyond the previous threshold, since dividing
        // by average and then multiplying by it cancel out.
        try {
            // No finish awards means an empty bar. A single finish award returns the progress
            // unchanged.
            if (mTaskBean == null || mTaskBean.finish_awards == null || mTaskBean.finish_awards.size() == 0)
                return 0;

            float size = mTaskBean.finish_awards.size();
            if (size > 1) {
                int index = 0;
                for (int i = 1; i < size; i++) {
                    long curValue = mTaskBean.finish_awards.get(i).min_value;
                    long lastValue = mTaskBean.finish_awards.get(i - 1).min_value;
                    //等于前面一项或处于前后两项之间时取当前位置，等于后面一项时取下一位置
                    if (lastValue == progressAdd || (lastValue < progressAdd && progressAdd < curValue)) {
                        index = i;
                        break;
                    }
                    if (curValue == progressAdd) {
                        index = i + 1;
                        break;
                    }
                }

                // Example: min_value 10, 20, 30 and progress 15 give index 1 and an average near
                // 33.3, so 33.3 + (15 - 10) truncates to 38. Progress 20 equals the second
                // threshold, giving index 2 and 66. When no pair matches, index stays 0 and the
                // result is about the raw progress.
                float average = 100.0F / size;

                long i_last = index > 0 ? mTaskBean.finish_awards.get(index - 1).min_value : 0L;
                progressAdd = (int) (index * average + (progressAdd - i_last) / average * average);
            }
            return progressAdd;
        } catch (Exception e) {
            // Any exception is logged, and the bar falls back to 0.
            LogUtil.e(e);
        }
        return 0;
    }

    /**
     * 可领取的奖励
     */
    private List<TaskNewBean> receiveAwardList() {
        // Collects the native tasks of action awards in status 1 at the current time. Claim-all
        // sends these, and they pick the claim icon. An empty list, never null, comes back when
        // there is no task or no action award.
        List<TaskNewBean> nativeTaskBeanList = new ArrayList<>();
        if (mTaskBean == null || mTaskBean.action_awards == null || mTaskBean.action_awards.size() == 0) {
            return nativeTaskBeanList;
        }

        for (int i = 0; i < mTaskBean.action_awards.size(); i++) {
            TaskDataBean.ActionAwardsBean actionAwardsBean = mTaskBean.action_awards.get(i);
            if (actionAwardsBean != null && actionAwardsBean.nativeTaskBean != null) {
                if (actionAwardsBean.nativeTaskBean.getTaskStatus(System.currentTimeMillis()) == 1) {
                    nativeTaskBeanList.add(actionAwardsBean.nativeTaskBean);
                }
            }
        }
        return nativeTaskBeanList;
    }

    @Override
    public void onReceiveSuccess(TaskDataBean.TaskBean taskBean, TaskDataBean taskDataBean) {
        // Called by both adapters and by receiveAll. A null task bean leaves the sheet as it is.
        // Otherwise the new bean replaces the old one and the whole sheet is rebuilt.
        if (taskBean != null) {
            mTaskBean = taskBean;
            initData();
        }
    }
}
