/*
 * Draws a horizontal row of award milestones for the task bottom dialog. The first cell shows the
 * current count and a stage image, and every later cell shows one award's icon, threshold and
 * claim state. setList must run before binding, because it works out progressWidth from the screen
 * width and the item count, and setView sizes every cell from that value. setProgressAdd supplies
 * the count for the first cell, which is measured against the last item's min_value. Tapping an
 * award cell either previews its awards, claims it through UserTaskNewHelper, or reports that it
 * was already received. Claim results go to the two optional listeners and may dismiss the dialog
 * given by setUserTaskBottomDialog.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.UserTaskAwardPreviewDialog;
import com.raldazo.icartoon.view.dialog.UserTaskBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class UserTaskBottomAwardsAdapter extends CanRVAdapter<TaskDataBean.ActionAwardsBean> {
    /**
     * Dialog that hosts this row; it is dismissed before opening login, on result code 202, and
     * when handling a claim result throws.
     */
    private UserTaskBottomDialog userTaskBottomDialog;
    /**
     * Outer listener that receives every non-null claim result before the result code is checked.
     * Whether it is set is also passed into the claim request and the success dialog.
     */
    private DownLoadExcTaskData.OnReceiveSuccessListener outRSListener;

    public void setUserTaskBottomDialog(UserTaskBottomDialog userTaskBottomDialog) {
        this.userTaskBottomDialog = userTaskBottomDialog;
    }

    public void setOutReceiveSuccessListener(DownLoadExcTaskData.OnReceiveSuccessListener outRSListener) {
        this.outRSListener = outRSListener;
    }

    public UserTaskBottomAwardsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_user_task_bottom_awards);
    }

    /**
     * Current count shown in the first cell and divided by the last item's min_value to pick the
     * stage image; it stays 0 until setProgressAdd is called.
     */
    private int progressAdd = 0;

    /**
     * Left empty because the click handling is attached inside setView, where the bind-time status
     * is known.
     */
    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    /**
     * Icon edge lengths in pixels: the small size is the default and the large one is used only
     * for an award whose status is 1.
     */
    private final int sdvAwardsWidth1 = PhoneHelper.getInstance().dp2Px(32);
    private final int sdvAwardsWidth2 = PhoneHelper.getInstance().dp2Px(50);

    /**
     * Half the width of a middle cell, set by setList; edge cells use this value plus 25dp.
     */
    private int progressWidth;

    @Override
    protected void setView(CanHolderHelper helper, int position, final TaskDataBean.ActionAwardsBean bean) {
        View view = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams rootLayoutParams = view.getLayoutParams();
        RelativeLayout rlImage = helper.getView(R.id.rl_image);
        RelativeLayout.LayoutParams rlImageLayoutParams = (RelativeLayout.LayoutParams) rlImage.getLayoutParams();

        TextView tvTip = helper.getView(R.id.tv_tip);

        // Holders are recycled, so all three alignment rules are cleared before one is added;
        // otherwise a rule left from an earlier position would stay.
        rlImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        rlImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        rlImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        // With 4 items, cell 0 and cell 3 are progressWidth + 25dp wide with the image aligned
        // left and right, and cells 1 and 2 are 2 * progressWidth wide with the image centred.
        if (position == 0) {
            rootLayoutParams.width = progressWidth + PhoneHelper.getInstance().dp2Px(25);
            rlImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tvTip.setPadding(0, PhoneHelper.getInstance().dp2Px(45), 0, 0);
        } else if (position == getList().size() - 1) {
            rootLayoutParams.width = progressWidth + PhoneHelper.getInstance().dp2Px(25);
            rlImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvTip.setPadding(0, PhoneHelper.getInstance().dp2Px(40), 0, 0);
        } else {
            rootLayoutParams.width = progressWidth + progressWidth;
            rlImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvTip.setPadding(0, PhoneHelper.getInstance().dp2Px(40), 0, 0);
        }

        // Cell 0 is the progress cell rather than an award: it shows the number and stage image
        // and hides the award icon and status mark.
        if (position == 0) {
            helper.setVisibility(R.id.iv_progress_bg, View.VISIBLE);
            helper.setVisibility(R.id.tv_progress, View.VISIBLE);
            helper.setVisibility(R.id.sdv_awards, View.GONE);

            ImageView imageView = helper.getView(R.id.iv_progress_bg);
            // Percent of the final threshold reached; for example progressAdd 45 against a last
            // min_value of 60 gives 75, which selects the d image.
            int lastProgress = (int) ((float) progressAdd / getList().get(getList().size() - 1).min_value * 100);
            helper.setText(R.id.tv_progress, String.valueOf(progressAdd));

            // Bands: 0 or less gives a, 1–30 gives b, 31–70 gives c, 71–99 gives d, and 100 or
            // more gives e.
            if (lastProgress <= 0) {
                imageView.setImageResource(R.mipmap.icon_task_wancheng_a);
            } else if (lastProgress > 0 && lastProgress <= 30) {
                imageView.setImageResource(R.mipmap.icon_task_wancheng_b);
            } else if (lastProgress > 30 && lastProgress <= 70) {
                imageView.setImageResource(R.mipmap.icon_task_wancheng_c);
            } else if (lastProgress > 70 && lastProgress <= 99) {
                imageView.setImageResource(R.mipmap.icon_task_wancheng_d);
            } else {
                imageView.setImageResource(R.mipmap.icon_task_wancheng_e);
            }

            helper.setText(R.id.tv_tip, mContext.getString(R.string.task_finish_progress));
            helper.setVisibility(R.id.iv_status, View.GONE);
            helper.setVisibility(R.id.tv_tip, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_progress_bg, View.GONE);
            helper.setVisibility(R.id.tv_progress, View.GONE);
            helper.setVisibility(R.id.sdv_awards, View.VISIBLE);

            // With no nativeTaskBean the status stays 0, which shows icon_1 and opens the preview
            // on tap.
            int taskStatus = 0;
            if (bean.nativeTaskBean != null) {
                taskStatus = bean.nativeTaskBean.getTaskStatus(System.currentTimeMillis());
            }
            // Copied into a final local so the click listener reports the status as it was at bind
            // time.
            final int taskStatusFinal = taskStatus;
            SimpleDraweeView sdvAwards = helper.getView(R.id.sdv_awards);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdvAwards.getLayoutParams();
            helper.setText(R.id.tv_tip, String.valueOf(bean.min_value));
            // A received award (status 2) shows the status mark in place of the threshold text.
            if (taskStatus == 2) {
                helper.setVisibility(R.id.iv_status, View.VISIBLE);
                helper.setVisibility(R.id.tv_tip, View.GONE);
            } else {
                helper.setVisibility(R.id.iv_status, View.GONE);
                helper.setVisibility(R.id.tv_tip, View.VISIBLE);
            }

            // The size is reset to the small icon on every bind so a recycled holder does not keep
            // the large size; only status 1 enlarges it.
            layoutParams.width = layoutParams.height = sdvAwardsWidth1;
            if (bean.icon != null) {
                if (taskStatus == 1) {
                    layoutParams.width = layoutParams.height = sdvAwardsWidth2;
                    Utils.setDraweeImage(sdvAwards, Constants.TASK_ICON_DOMAIN + bean.icon.icon_2);
                } else if (taskStatus == 2) {
                    Utils.setDraweeImage(sdvAwards, Constants.TASK_ICON_DOMAIN + bean.icon.icon_3);
                } else {
                    Utils.setDraweeImage(sdvAwards, Constants.TASK_ICON_DOMAIN + bean.icon.icon_1);
                }
            } else {
                Utils.setDraweeImage(sdvAwards, null);
            }
            // Needed so the changed width and height of the icon take effect.
            sdvAwards.requestLayout();
            sdvAwards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status -1 or 0 previews the awards, 1 claims them, 2 shows a toast; any
                    // other status does nothing on tap.
                    switch (taskStatusFinal) {
                        case -1:
                        case 0: {
                            new UserTaskAwardPreviewDialog.Builder((Activity) mContext)
                                    .setCancelable(true)
                                    .setTitle(mContext.getString(R.string.task_award_preview))
                                    .setBtnMessage(mContext.getString(R.string.task_award_preview_know))
                                    .setList(bean.award_list)
                                    .show();
                        }
                        break;
                        case 1: {
                            UserBean userBean = App.getInstance().getUserBean();
                            // A missing user or a device-type account cannot claim, so the dialog
                            // is closed and the login screen opens with request code 101.
                            if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                                if (UserTaskBottomAwardsAdapter.this.userTaskBottomDialog != null) {
                                    UserTaskBottomAwardsAdapter.this.userTaskBottomDialog.dismiss();
                                }
                                LoginAccountUpActivity.startActivity(null, mContext, 101);
                            } else {
                                ((BaseActivity) mContext).showProgressDialog(mContext.getString(R.string.task_new_award_ing));
                                // The callback checks that the activity is still alive, then moves
                                // to the UI thread before it touches the progress dialog or shows
                                // anything.
                                UserTaskNewHelper.getInstance().receiveTaskPosPupup(new DownLoadExcTaskData.OnReceiveTaskListener() {
                                    @Override
                                    public void onReceiveTaskCallBack(final ReceiveTaskResultBean resultBean) {
                                        // If the activity is gone the result is dropped and the
                                        // progress dialog is never cancelled.
                                        if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                                            return;
                                        }
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((BaseActivity) mContext).cancelProgressDialog();
                                                if (resultBean == null) {
                                                    return;
                                                }
                                                // The outer listener hears every non-null result,
                                                // whatever its code.
                                                if (outRSListener != null && resultBean != null) {
                                                    outRSListener.onReceiveSuccess(resultBean.taskBean, resultBean.taskDataBean);
                                                }
                                                try {
                                                    // Code 200 shows the success dialog for this single
                                                    // task and passes the task it returns to the inner
                                                    // listener. Code 201 shows the message and passes
                                                    // resultBean.taskBean instead. Code 202 closes the
                                                    // dialog and shows the message. Any other code only
                                                    // shows the message.
                                                    if (resultBean.nativeCode == 200) {
                                                        List<TaskNewBean> list = new ArrayList<>();
                                                        list.add(bean.nativeTaskBean);
                                                        TaskDataBean.TaskBean taskBean = Utils.showReceiveTaskSuccessDialog(mContext, resultBean, bean.nativeTaskBean.task_id, list, (outRSListener != null));
                                                        if (mOnReceiveSuccessListener != null) {
                                                            mOnReceiveSuccessListener.onReceiveSuccess(taskBean, null);
                                                        }
                                                    } else if (resultBean.nativeCode == 201) {
                                                        if (resultBean.resultBean != null) {
                                                            PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                        }

                                                        if (mOnReceiveSuccessListener != null) {
                                                            mOnReceiveSuccessListener.onReceiveSuccess(resultBean.taskBean, null);
                                                        }
                                                    } else if (resultBean.nativeCode == 202) {
                                                        if (userTaskBottomDialog != null) {
                                                            userTaskBottomDialog.dismiss();
                                                        }

                                                        if (resultBean.resultBean != null) {
                                                            PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                        }
                                                    } else {
                                                        if (resultBean.resultBean != null) {
                                                            PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                        }
                                                    }
                                                } catch (Throwable throwable) {
                                                    // Any error while handling the result closes the
                                                    // dialog if it is still showing.
                                                    if (UserTaskBottomAwardsAdapter.this.userTaskBottomDialog != null && UserTaskBottomAwardsAdapter.this.userTaskBottomDialog.isShowing()) {
                                                        UserTaskBottomAwardsAdapter.this.userTaskBottomDialog.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }, bean.nativeTaskBean.task_id, bean.nativeTaskBean, outRSListener == null ? false : true);
                            }
                        }
                        break;
                        case 2: {
                            PhoneHelper.getInstance().show(R.string.task_new_award_received);
                        }
                        break;
                    }
                }
            });
        }

    }

    /**
     * Picks the cell width so that at most five gaps fill the screen minus 64dp.
     */
    @Override
    public void setList(List<TaskDataBean.ActionAwardsBean> list) {
        if (list != null) {
            int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
            // For example, on a 1080px screen at 3x density, 4 items give maxCount 3 and
            // progressWidth (1080 − 192) / 6 = 148. 8 items cap maxCount at 5 and give 88. One
            // item is clamped to 1 so there is no division by zero.
            float maxCount = Math.max(list.size() - 1, 1);
            if (list.size() > 5) {
                maxCount = 5;
            }
            progressWidth = (int) ((screenWidth - PhoneHelper.getInstance().dp2Px(64)) / (maxCount * 2));
        }
        super.setList(list);
    }

    public void setProgressAdd(int progressAdd) {
        this.progressAdd = progressAdd;
    }

    /**
     * Inner listener told after a claim with code 200 or 201, always with null task data.
     */
    private DownLoadExcTaskData.OnReceiveSuccessListener mOnReceiveSuccessListener;

    public void setOnReceiveSuccessListener(DownLoadExcTaskData.OnReceiveSuccessListener onReceiveSuccessListener) {
        mOnReceiveSuccessListener = onReceiveSuccessListener;
    }

}
