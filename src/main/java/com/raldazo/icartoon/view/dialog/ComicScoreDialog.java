/*
 * Lets the user pick a one-to-five star score for a comic and post it to the addpingfen endpoint,
 * while showing how earlier scores are spread. The constructor inflates the layout, wires the
 * stars and buttons, binds the rank views and at once requests getrankmsg, whose callback fills in
 * per-score counts, up to three avatars and bars scaled to the largest count. Star taps keep the
 * chosen score in count, and the action button dismisses the dialog, then submits count with the
 * current userBean. The dialog stays registered on EventBus from construction until dismiss or a
 * failed show, so a login event can replace userBean before a submit.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ScoreRankCollectUserBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.ShareListActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests and callbacks are tagged with, and report through, the hosting activity rather than the
 * dialog, so they still run their toasts and listener after the dialog is gone, as long as the
 * activity is not finishing.
 */
public class ComicScoreDialog extends BaseAppCompatDialog implements View.OnClickListener {
    /**
     * Taken by casting the constructor's context, so the dialog must be built from a BaseActivity
     * or the cast throws.
     */
    private final BaseActivity mActivity;
    private TextView tvComicName;
    private ImageView ib1;
    private ImageView ib2;
    private ImageView ib3;
    private ImageView ib4;
    private ImageView ib5;
    private TextView tvAction;
    private TextView tvCancel;
    /**
     * Chosen score sent as the pingfan parameter; it starts at 5 and only the star taps in onClick
     * change it, to a value from 1 to 5.
     */
    private int count = 5;
    private String comicID;
    private String mComicName;

    private LinearLayout llMoreScore;
    private TextView tvScore1;
    private TextView tvScore2;
    private TextView tvScore3;
    private TextView tvScore4;
    private TextView tvScore5;
    private View viewLineScore1;
    private View viewLineScore2;
    private View viewLineScore3;
    private View viewLineScore4;
    private View viewLineScore5;
    private SimpleDraweeView ivUser1;
    private SimpleDraweeView ivUser2;
    private SimpleDraweeView ivUser3;
    private TextView tvMoreScore;
    private View lineView;

    /**
     * Read by the action button when it submits; onCanBus can replace it while the dialog is
     * registered.
     */
    private UserBean userBean;
    private OnScoreSuccessListener onScoreSuccessListener;

    public ComicScoreDialog(Context context, final String comicId, final String comicName, UserBean userBean) {
        super(context, R.style.sheetDialog_Normal_Light);
        // Registration is undone in dismiss, or in show when the dialog cannot be shown.
        EventBus.getDefault().register(this);
        comicID = comicId;
        mComicName = comicName;
        this.userBean = userBean;

        // Must come before any listener below that uses mActivity, and before getScoreRank tags
        // its request with it.
        mActivity = (BaseActivity) context;
        // Inflated with no parent, so the root's layout params come from the dialog window once
        // setContentView runs.
        View dialog_comic_score = LayoutInflater.from(context).inflate(R.layout.dialog_comic_score, null);
        tvAction = dialog_comic_score.findViewById(R.id.tv_action);
        tvCancel = dialog_comic_score.findViewById(R.id.tv_cancel);
        tvComicName = dialog_comic_score.findViewById(R.id.tv_comic_name);
        lineView = dialog_comic_score.findViewById(R.id.line_view);

        // The comic name is put into a formatted hint string; setComicNameStr can later replace
        // this text outright.
        tvComicName.setText(context.getResources().getString(R.string.comic_score_hint, mComicName));

        ib1 = dialog_comic_score.findViewById(R.id.ib_1);
        ib2 = dialog_comic_score.findViewById(R.id.ib_2);
        ib3 = dialog_comic_score.findViewById(R.id.ib_3);
        ib4 = dialog_comic_score.findViewById(R.id.ib_4);
        ib5 = dialog_comic_score.findViewById(R.id.ib_5);
        // The first star is full from the start and no branch of onClick ever empties it, so the
        // lowest score that can be sent is 1.
        ib1.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);

        llMoreScore = dialog_comic_score.findViewById(R.id.ll_more_score);
        // Logs a click event with a fixed label and the comic id and name, then opens
        // ShareListActivity for this comic with mode 2, passed on as given.
        llMoreScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventComicDetailClick("评分记录", v, comicId, comicName, null, null);
                ShareListActivity.startActivity(mActivity, comicID, 2);
            }
        });

        ib1.setOnClickListener(this);
        ib2.setOnClickListener(this);
        ib3.setOnClickListener(this);
        ib4.setOnClickListener(this);
        ib5.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the tapped view before the dismiss and the submit.
                Utils.noMultiRequestClick(v);
                // Dismissing first also unregisters from EventBus, so actionScore uses whatever
                // userBean held at the moment of the tap.
                dismiss();
                actionScore(ComicScoreDialog.this.userBean);
            }
        });

        // The rank views must be bound before getScoreRank starts, because its callback writes
        // straight into these fields.
        setScoreRankView(dialog_comic_score);
        // The rank request starts while the dialog is being built, not on show, so its result may
        // arrive before or after the dialog appears.
        getScoreRank();
        setContentView(dialog_comic_score);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Only screens with density below 2 get a fixed 320dp width and a transparent background;
        // at higher densities the window keeps the size and background of its style.
        if (dialogWindow != null && density < 2) {
            dialogWindow.setLayout(PhoneHelper.getInstance().dp2Px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }

    /**
     * Replaces the formatted hint text set in the constructor and returns this so calls can be
     * chained after construction.
     */
    public ComicScoreDialog setComicNameStr(String str) {
        if (tvComicName != null) {
            tvComicName.setText(str);
        }
        return this;
    }

    /**
     * Optional and stored as is; actionScore calls it only after the server reports status 0.
     */
    public ComicScoreDialog setOnScoreSuccessListener(OnScoreSuccessListener onScoreSuccessListener) {
        this.onScoreSuccessListener = onScoreSuccessListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each branch sets count to the tapped star's position and redraws ib2 to ib5 so the stars
        // up to it are full and the rest empty. For example, tapping ib_3 gives count 3, with ib2
        // and ib3 full and ib4 and ib5 empty. Taps on other views leave count and the images as
        // they were.
        int id = v.getId();
        if (id == R.id.ib_1) {
            count = 1;
            ib1.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
            ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
            ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
            ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);

        } else if (id == R.id.ib_2) {
            count = 2;
            ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
            ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
            ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);

        } else if (id == R.id.ib_3) {
            count = 3;
            ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
            ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);

        } else if (id == R.id.ib_4) {
            count = 4;
            ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);

        } else if (id == R.id.ib_5) {
            count = 5;
            ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
            ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
        }
    }

    @Override
    public void show() {
        // Showing is attempted only while the activity is alive; a finishing activity, or any
        // throw from super.show, falls through to the unregister below.
        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                super.show();
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The dialog was not shown, so dismiss will not run to end the registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null user sends nothing, and because the dialog is already dismissed the tap then has no
     * visible effect. A "device" type user is sent to the login screen with request code 0x65 and
     * no score is posted. Any other user has count posted together with the user's openid, type,
     * user id and the comic id.
     */
    private void actionScore(UserBean userBean) {
        if (userBean == null) {
            return;
        } else if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mActivity, 0x65);
            return;
        } else {
            // The progress dialog is cancelled in both callbacks, but only when the activity is
            // not finishing.
            mActivity.showProgressDialog("");
            CanOkHttp.getInstance().add("openid", userBean.openid).add("type", userBean.type)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("comicid", comicID).add("pingfan", String.valueOf(count))
                    .url(Utils.getInterfaceApi("addpingfen")).setTag(mActivity)
                    .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.cancelProgressDialog();
                        ResultBean fullBean = Utils.getResultBean(response);

                        // Status 0 is treated as success: a toast, the score-comic task trigger
                        // for this comic id, then the listener. Any other status, or a result that
                        // Utils.getResultBean returns as null, shows the server's msg when it is
                        // non-empty and the generic failure text otherwise.
                        if (fullBean != null && fullBean.status == 0) {
                            PhoneHelper.getInstance().show(R.string.success_score);
                            UserTaskNewHelper.getInstance().executeTask(mActivity, TaskTriggerType.SCORE_COMIC, comicID);

                            if (onScoreSuccessListener != null) {
                                onScoreSuccessListener.onScoreSuccessCallBack();
                            }
                        } else {
                            if (fullBean != null && !TextUtils.isEmpty(fullBean.msg)) {
                                PhoneHelper.getInstance().show(fullBean.msg);
                            } else {
                                PhoneHelper.getInstance().show(R.string.fail_score);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorType, int errorCode, String errorMsg) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.cancelProgressDialog();

                        // An errorType of 2 shows the network-error text; every other errorType,
                        // whatever its errorCode, shows the generic failure text.
                        if (errorType == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.fail_score);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callback set through setOnScoreSuccessListener and run once for each score post that returns
     * status 0.
     */
    public interface OnScoreSuccessListener {
        void onScoreSuccessCallBack();
    }

    /**
     * 设置评分排行
     */
    private void setScoreRankView(View view) {
        // Binds the five bars, the five count labels, three avatar views and the summary label;
        // getScoreRank's callbacks are the only code that writes to them afterwards.
        viewLineScore5 = view.findViewById(R.id.view_line_score_5);
        viewLineScore4 = view.findViewById(R.id.view_line_score_4);
        viewLineScore3 = view.findViewById(R.id.view_line_score_3);
        viewLineScore2 = view.findViewById(R.id.view_line_score_2);
        viewLineScore1 = view.findViewById(R.id.view_line_score_1);
        tvScore5 = view.findViewById(R.id.tv_score_5);
        tvScore4 = view.findViewById(R.id.tv_score_4);
        tvScore3 = view.findViewById(R.id.tv_score_3);
        tvScore2 = view.findViewById(R.id.tv_score_2);
        tvScore1 = view.findViewById(R.id.tv_score_1);

        ivUser1 = view.findViewById(R.id.iv_user1);
        ivUser2 = view.findViewById(R.id.iv_user2);
        ivUser3 = view.findViewById(R.id.iv_user3);
        tvMoreScore = view.findViewById(R.id.tv_more_score);
    }

    /**
     * 获取评分排行的列表项
     */
    private void getScoreRank() {
        // GETs getrankmsg for this comic with cache type 0, tagged with the activity like the
        // score post.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getrankmsg"))
                .setCacheType(0)
                .setTag(mActivity)
                .add("comic_id", comicID)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // A response that arrives after the activity starts finishing is dropped without
                // touching any view.
                if (mActivity != null && !mActivity.isFinishing()) {
                    ResultBean fullBean = Utils.getResultBean(response);
                    ScoreRankCollectUserBean collectBean = null;
                    // 请求成功时解析排行数据
                    if (fullBean != null && fullBean.status == 0) {
                        // The data field is parsed only when status is 0; otherwise collectBean
                        // stays null and every rank view keeps its state from the layout.
                        collectBean = JSON.parseObject(fullBean.data, ScoreRankCollectUserBean.class);
                    }
                    if (collectBean != null) {
                        // Each label shows the count of its star level, formatted by
                        // Utils.getStringByLongNumber and put into the count hint string.
                        tvScore1.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(collectBean.ranklist.pingfen_1)));
                        tvScore2.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(collectBean.ranklist.pingfen_2)));
                        tvScore3.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(collectBean.ranklist.pingfen_3)));
                        tvScore4.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(collectBean.ranklist.pingfen_4)));
                        tvScore5.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(collectBean.ranklist.pingfen_5)));

                        tvScore1.setVisibility(View.VISIBLE);
                        tvScore2.setVisibility(View.VISIBLE);
                        tvScore3.setVisibility(View.VISIBLE);
                        tvScore4.setVisibility(View.VISIBLE);
                        tvScore5.setVisibility(View.VISIBLE);

                        // Avatars are shown in order, one for each topuser entry up to three: a
                        // list of two fills ivUser1 and ivUser2 and leaves ivUser3 as the layout
                        // has it.
                        if (collectBean.topuser != null && collectBean.topuser.size() > 0) {
                            ivUser1.setVisibility(View.VISIBLE);
                            Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(collectBean.topuser.get(0).LUid), 0, 0, true);
                        }

                        if (collectBean.topuser != null && collectBean.topuser.size() > 1) {
                            ivUser2.setVisibility(View.VISIBLE);
                            Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(collectBean.topuser.get(1).LUid), 0, 0, true);
                        }

                        if (collectBean.topuser != null && collectBean.topuser.size() > 2) {
                            ivUser3.setVisibility(View.VISIBLE);
                            Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(collectBean.topuser.get(2).LUid), 0, 0, true);
                        }

                        // With no top users the summary invites the user to score; otherwise it
                        // shows the formatted pingfen_all total.
                        if (collectBean.topuser == null || collectBean.topuser.size() <= 0) {
                            tvMoreScore.setText(R.string.come_score);
                        } else {
                            tvMoreScore.setText(mActivity.getResources().getString(R.string.comic_score_more_hint, Utils.getStringByLongNumber(collectBean.ranklist.pingfen_all)));
                        }
                        // The more-scores row and the divider are revealed only after a successful
                        // parse; the failure path below reveals the row but not the divider.
                        llMoreScore.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);

                        /** 设置评分条的长度 */
                        // 设置最大评分条的条数 剩下的评分条按照比例进行计算设置
                        List<Long> rankNumber = new ArrayList<>();
                        rankNumber.add(collectBean.ranklist.pingfen_1);
                        rankNumber.add(collectBean.ranklist.pingfen_2);
                        rankNumber.add(collectBean.ranklist.pingfen_3);
                        rankNumber.add(collectBean.ranklist.pingfen_4);
                        rankNumber.add(collectBean.ranklist.pingfen_5);
                        // The largest of the five counts becomes the full-length bar; when every
                        // count is 0 it is raised to 1 so the divisions below never divide by zero
                        // and every bar gets width 0.
                        long maxLineNumber = Collections.max(rankNumber);
                        maxLineNumber = maxLineNumber > 0 ? maxLineNumber : 1;
                        // Full bar length, bar height and left margin are converted from dp to
                        // pixels through PhoneHelper.
                        int maxCallBackLength = PhoneHelper.getInstance().dp2Px(150f);
                        int lineHeight = PhoneHelper.getInstance().dp2Px(12f);
                        int lineMargin = PhoneHelper.getInstance().dp2Px(10f);

                        // Width is 150dp scaled by count over the largest count, computed in long
                        // and truncated by integer division. At 150px with counts 10, 20, 40, 0
                        // and 80, the widths are 18, 37, 75, 0 and 150.
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (maxCallBackLength * collectBean.ranklist.pingfen_1 / maxLineNumber), lineHeight);
                        layoutParams1.leftMargin = lineMargin;
                        viewLineScore1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (maxCallBackLength * collectBean.ranklist.pingfen_2 / maxLineNumber), lineHeight);
                        layoutParams2.leftMargin = lineMargin;
                        viewLineScore2.setLayoutParams(layoutParams2);

                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (maxCallBackLength * collectBean.ranklist.pingfen_3 / maxLineNumber), lineHeight);
                        layoutParams3.leftMargin = lineMargin;
                        viewLineScore3.setLayoutParams(layoutParams3);

                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int) (maxCallBackLength * collectBean.ranklist.pingfen_4 / maxLineNumber), lineHeight);
                        layoutParams4.leftMargin = lineMargin;
                        viewLineScore4.setLayoutParams(layoutParams4);

                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((int) (maxCallBackLength * collectBean.ranklist.pingfen_5 / maxLineNumber), lineHeight);
                        layoutParams5.leftMargin = lineMargin;
                        viewLineScore5.setLayoutParams(layoutParams5);

                        viewLineScore1.setVisibility(View.VISIBLE);
                        viewLineScore2.setVisibility(View.VISIBLE);
                        viewLineScore3.setVisibility(View.VISIBLE);
                        viewLineScore4.setVisibility(View.VISIBLE);
                        viewLineScore5.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMsg) {
                super.onFailure(errorType, errorCode, errorMsg);
                if (mActivity != null && !mActivity.isFinishing()) {
                    // On a failed request only the summary row is shown, with the invitation text;
                    // counts, bars, avatars and the divider stay as laid out.
                    tvMoreScore.setText(R.string.come_score);
                    llMoreScore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Unregistering follows every dismiss, including the cancel button, the action button, a
        // back press and a touch outside, since setCancelable and setCanceledOnTouchOutside route
        // those through dismiss.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only ACTION_LOGIN is handled. It replaces userBean with the current app user so a later
     * submit goes out under the new account. Events arrive only between construction and dismiss
     * or a failed show, while the dialog is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "ACTION_LOGIN":
                // The user is fetched from the app at the time of the event, so the new account's
                // type also decides whether actionScore posts or sends the user to the login
                // screen.
                userBean = App.getInstance().getUserBean();
                break;
        }
    }
}
