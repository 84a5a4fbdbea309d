/*
 * Shows a reward-received popup with a rotating light, a frame-animated success image, one or two
 * reward grids and an optional button that doubles the reward after a video ad. Callers configure
 * it through the setters or the Builder, then call show. show starts the animations and asks
 * AdvUpHelper for a video ad; that callback stores the ad and decides whether the confirm button
 * appears. Pressing confirm dismisses the dialog and plays the ad. It then claims the doubled
 * reward with the values stored by setTaskList and reports the first grid's rewards through
 * PhoneHelper.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.ui.adapter.UserTaskAwardReceiveAdapter;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class UserTaskAwardReceiveDialog extends BaseAppCompatDialog {


    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.iv_light)
    ImageView ivLight;

    @BindView(R.id.iv_receive)
    SimpleDraweeView ivReceive;

    @BindView(R.id.tv_message)
    TextView mTvMessage;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    @BindView(R.id.recycler_more)
    RecyclerViewEmpty recyclerMore;

    private final Activity mContext;

    private UserTaskAwardReceiveAdapter receiveAdapter;
    private UserTaskAwardReceiveAdapter receiveMoreAdapter;
    /**
     * Set by setShowDoubleBtn. The confirm button is shown only when this is true and the ad
     * lookup returned an ad.
     */
    private boolean isShowDouble;
    private Animation rotateLoopAnim;
    /**
     * Stays null unless the placeholder drawable is an AnimationDrawable. show starts it and
     * dismiss stops it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Holds whatever the latest ad lookup in show delivered. Confirm acts only when this is an
     * OpenAdvBean.
     */
    private Object advs;

    public UserTaskAwardReceiveDialog(Activity context) {
        super(context);
        this.mContext = context;

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_task_award_receive, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);//修改这里，直接可以改变显示的位置
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        receiveAdapter = new UserTaskAwardReceiveAdapter(recycler, false);
        recycler.setAdapter(receiveAdapter);

        receiveMoreAdapter = new UserTaskAwardReceiveAdapter(recyclerMore, true);
        recyclerMore.setAdapter(receiveMoreAdapter);

        rotateLoopAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_loop);


        // If loading or placing the frame animation fails, animationDrawable stays null and
        // construction continues, so show and dismiss simply skip it.
        try {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.anim_receive_success);
            ivReceive.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        initListener();
    }


    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the dialog stays open and a network-error message
                // is shown, so the user can press again.
                if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    return;
                }
                // The dialog closes before the ad plays, which also stops its animations through
                // the dismiss override.
                dismiss();
                if (advs instanceof OpenAdvBean) {
                    OpenAdvBean bean = (OpenAdvBean) advs;
                    // mContext must be a BaseActivity here. The lambda runs after the video, and
                    // only then is the doubled claim sent with the stored taskId, taskNewBeans and
                    // isNeedTaskData.
                    TTVideoAdvHelper.getInstance().setVideo((BaseActivity) mContext, bean, "", () -> {
                        UserTaskNewHelper.getInstance().receiveDoubleTaskPosPupup(z -> {
                            // Joins each reward from the first grid as number, unit text and name,
                            // with 、 between entries. For example, two rewards give "part1、part2",
                            // where each part is number+unit+name. An empty or null list puts an
                            // empty string into the message.
                            StringBuffer buffer = new StringBuffer();
                            if (Utils.isNotEmpty(receiveAdapter.getList())) {
                                for (int i = 0; i < receiveAdapter.getList().size(); i++) {
                                    ReceiveTaskResultBean.ReceiveTaskAward bean1 = receiveAdapter.getList().get(i);
                                    String unitString = Utils.getUnitString(bean1.target_type, bean1.target_unit);
                                    String s = bean1.number + unitString + bean1.name;
                                    if (i != 0) {
                                        buffer.append("、");
                                    }
                                    buffer.append(s);
                                }
                            }
                            PhoneHelper.getInstance().show(mContext.getString(R.string.task_award_double, buffer.toString()));
                        }, taskId, taskNewBeans, isNeedTaskData);
                    }, 0, 53);
                }

            }
        });
    }

    @Override
    public void show() {
        // Nothing is shown when the owning activity is null or finishing, so a late call does not
        // attach a window to a closing activity.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
        ivLight.startAnimation(rotateLoopAnim);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }

        // Tapping anywhere on the root closes the dialog. The listener is set again on each show.
        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Whenever this callback runs, it reads isShowDouble at that moment, so setShowDoubleBtn
        // must be called before then to take effect.
        AdvUpHelper.getInstance().getSDKVideoDouble(advBean -> {
            advs = advBean;
            if (tvConfirm != null) {
                // For example, an ad with isShowDouble false still hides the button, and a null ad
                // hides it whatever the flag is.
                if (advBean == null || !isShowDouble) {
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, and the animation cleanup follows whether or not the dialog
        // was showing.
        super.dismiss();
        ivLight.clearAnimation();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    public void setTips(CharSequence msg) {
        // The message line is made visible only here. The Builder calls this only when the
        // more-rewards list is non-empty.
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(msg);
    }

    public void setShowDoubleBtn(boolean isShowDouble) {
        this.isShowDouble = isShowDouble;
    }

    public void setList(List<ReceiveTaskResultBean.ReceiveTaskAward> list) {
        setLayoutManager(recycler, list);
        receiveAdapter.setList(list);
    }

    public void setListMore(List<ReceiveTaskResultBean.ReceiveTaskAward> list) {
        setLayoutManager(recyclerMore, list);
        // The second grid becomes visible only through this call.
        recyclerMore.setVisibility(View.VISIBLE);
        receiveMoreAdapter.setList(list);
    }

    private int taskId;
    private List<TaskNewBean> taskNewBeans;
    private boolean isNeedTaskData;

    /**
     * These values are read only when the doubled claim is sent after the ad, so they must be set
     * before confirm is pressed.
     */
    public void setTaskList(int taskId, List<TaskNewBean> taskList, boolean isNeedTaskData) {
        this.taskId = taskId;
        this.taskNewBeans = taskList;
        this.isNeedTaskData = isNeedTaskData;
    }

    private void setLayoutManager(RecyclerView recyclerView, List list) {
        if (list != null) {
            int size = list.size();
            // Clamps the column count to 1..4. For example, 6 rewards give 4 columns, 3 give 3 and
            // 0 give 1. A null list leaves the layout manager as it was.
            size = size > 4 ? 4 : (size < 1 ? 1 : size);
            recyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, size));
        }
    }

    public static class Builder {
        private UserTaskAwardReceiveDialog mDialog;

        public Builder(Activity context) {
            mDialog = new UserTaskAwardReceiveDialog(context);
        }

        public Builder setList(List<ReceiveTaskResultBean.ReceiveTaskAward> list) {
            mDialog.setList(list);
            return this;
        }

        public Builder setListMore(List<ReceiveTaskResultBean.ReceiveTaskAward> list, CharSequence tips) {
            // A null or empty list skips both the second grid and the tips, so the message line
            // stays hidden.
            if (list != null && list.size() != 0) {
                mDialog.setListMore(list);
                mDialog.setTips(tips);
            }
            return this;
        }

        public Builder setTaskList(int taskId, List<TaskNewBean> taskList, boolean isNeedTaskData) {
            mDialog.setTaskList(taskId, taskList, isNeedTaskData);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setShowDoubleBtn(boolean show) {
            mDialog.setShowDoubleBtn(show);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public UserTaskAwardReceiveDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
