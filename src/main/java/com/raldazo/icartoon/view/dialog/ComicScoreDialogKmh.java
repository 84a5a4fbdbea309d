/*
 * Shows a full-screen dialog where a user picks a 1 to 5 score for one comic, sends it to the
 * server, and sees how earlier scores are spread across the five values, plus up to three top
 * raters. The constructor inflates the layout, binds views, wires the click handlers and starts
 * the ranking request, whose callback fills the bars, counts and avatars. Star taps only change
 * the pending score; the action button closes the dialog and posts that score with the current
 * user. The instance stays registered on EventBus from construction until dismiss() or a failed
 * show(), and in that time a login event replaces the user used for submitting.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

public class ComicScoreDialogKmh extends BaseAppCompatDialog implements View.OnClickListener {
    /**
     * Host activity, obtained by casting the constructor's context. It supplies resources, the
     * progress dialog and the request tag, and every network callback checks it is still alive
     * before touching views.
     */
    private final BaseActivity mActivity;
    private TextView tvAction,tvCancel;
    /**
     * Holds 1 to 5, and only a star tap changes it; if no star is tapped, submitting sends 5.
     */
    private int count = 5;//默认5分
    private String comicID;
    /**
     * Called only after a submission that the server answers with status 0.
     */
    private ComicScoreDialog.OnScoreSuccessListener onScoreSuccessListener;
    private TextView tvComicName;
    private String mComicName;
    private ImageView starIcon1, starIcon2, starIcon3, starIcon4, starIcon5;
    private View viewLineScore5, viewLineScore4, viewLineScore3, viewLineScore2, viewLineScore1;
    private TextView tvScore5, tvScore4, tvScore3, tvScore2, tvScore1;
    private SimpleDraweeView ivUser1, ivUser2, ivUser3;
    private TextView tvMoreScore;
    /**
     * lineView is revealed together with the "more" row once ranking data arrives; tapping llRoot
     * closes the dialog.
     */
    private View lineView,llRoot;


    private LinearLayout llMoreScore;
    /**
     * The user sent with a score: set first by the constructor, then replaced on each login event
     * received while registered.
     */
    private UserBean userBean;

    /**
     * The context must be a BaseActivity, because it is cast to one below.
     */
    public ComicScoreDialogKmh(final Context context, final String comicId, final String comicName, UserBean userBean) {
        super(context, R.style.readDialog);
        //设置全屏
        try {
            // Clears decor padding, makes the window background transparent and sizes the window
            // to match its parent both ways (-1 is MATCH_PARENT), so the inflated layout can cover
            // the screen.
            Window window = this.getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = -1;
                lp.height = -1;
                window.setAttributes(lp);
                // Keeps the layout stable under system bars and lets the window draw behind their
                // backgrounds.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Registered here and unregistered in dismiss() or a failed show(). Dialog.cancel() also calls
        // dismiss(), so back press and outside taps release the subscription too. While
        // registered, login events refresh userBean.
        EventBus.getDefault().register(this);
        this.comicID = comicId;
        this.mComicName = comicName;
        this.userBean = userBean;
        this.mActivity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comic_score_kmh, null);
        tvAction =  view.findViewById(R.id.tv_action);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvComicName =  view.findViewById(R.id.tv_comic_name);
        lineView = view.findViewById(R.id.line_view);
        llRoot  =  view.findViewById(R.id.ll_root);
        TextView tvMoreLefts = view.findViewById(R.id.tv_more_left);
        tvMoreLefts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Formats the prompt with the comic name; setComicNameStr later overwrites this whole
        // text, not just the name.
        tvComicName.setText(context.getResources().getString(R.string.comic_score_hint, mComicName));
        starIcon1 =  view.findViewById(R.id.ib_1);
        starIcon2 =  view.findViewById(R.id.ib_2);
        starIcon3 =  view.findViewById(R.id.ib_3);
        starIcon4 =  view.findViewById(R.id.ib_4);
        starIcon5 =  view.findViewById(R.id.ib_5);
        llMoreScore =  view.findViewById(R.id.ll_more_score);
        llMoreScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics click event, then opens the score record list for this
                // comic with mode value 2.
                UMengHelper.getInstance().onEventComicDetailClick("评分记录", view, comicId, comicName, null, null);
                ShareListActivity.startActivity(mActivity, comicID, 2);
            }
        });
        // A tap on llRoot closes the dialog just as the cancel button does.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        starIcon1.setOnClickListener(this);
        starIcon2.setOnClickListener(this);
        starIcon3.setOnClickListener(this);
        starIcon4.setOnClickListener(this);
        starIcon5.setOnClickListener(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                Utils.noMultiRequestClick(view);
                // dismiss() runs first and ends the EventBus subscription; actionScore then gets
                // the userBean as it stands at this tap, so the request still goes out after the
                // dialog is gone.
                dismiss();
                actionScore(ComicScoreDialogKmh.this.userBean);
            }
        });

        // Order matters: the ranking views must be bound before getScoreRank starts, because its
        // callback writes straight into those fields.
        setScoreRankView(view);
        getScoreRank();
        setContentView(view);
    }

    /**
     * Replaces the formatted prompt with the raw string given and returns this so calls can be
     * chained. The constructor always binds tvComicName before this can be called, so the null
     * check only guards.
     */
    public ComicScoreDialogKmh setComicNameStr(String comicNameStr) {
        if (tvComicName != null) {
            tvComicName.setText(comicNameStr);
        }
        return this;
    }

    /**
     * Stores the callback and returns this for chaining; a later call replaces the earlier
     * listener.
     */
    public ComicScoreDialogKmh setOnScoreSuccessListener(ComicScoreDialog.OnScoreSuccessListener onScoreSuccessListener) {
        this.onScoreSuccessListener = onScoreSuccessListener;
        return this;
    }

    /**
     * Only the tapped star is enlarged, not every star up to it. For example, tapping ib_3 sets
     * count to 3, makes star 3 40dp square and resets the other four to 30dp; requestLayout on all
     * five makes the new sizes apply.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // dp2Px turns the dp sizes into pixels for this screen: 30dp for unselected stars and 40dp
        // for the selected one.
        int minSize = PhoneHelper.getInstance().dp2Px(30);
        int maxSize = PhoneHelper.getInstance().dp2Px(40);
        if (viewId == R.id.ib_1) {
            count = 1;
            FrameLayout.LayoutParams ipagrs = (FrameLayout.LayoutParams) starIcon1.getLayoutParams();
            FrameLayout.LayoutParams juxingParams = (FrameLayout.LayoutParams) starIcon2.getLayoutParams();
            FrameLayout.LayoutParams qiuxingParams = (FrameLayout.LayoutParams) starIcon3.getLayoutParams();
            FrameLayout.LayoutParams cuxingParams = (FrameLayout.LayoutParams) starIcon4.getLayoutParams();
            FrameLayout.LayoutParams wuxingParams = (FrameLayout.LayoutParams) starIcon5.getLayoutParams();
            ipagrs.width = maxSize;
            ipagrs.height = maxSize;
            juxingParams.width = minSize;
            juxingParams.height = minSize;
            qiuxingParams.width = minSize;
            qiuxingParams.height = minSize;
            cuxingParams.width = minSize;
            cuxingParams.height = minSize;
            wuxingParams.width = minSize;
            wuxingParams.height = minSize;
            starIcon1.requestLayout();
            starIcon2.requestLayout();
            starIcon3.requestLayout();
            starIcon4.requestLayout();
            starIcon5.requestLayout();
        } else if (viewId == R.id.ib_2) {
            count = 2;
            FrameLayout.LayoutParams ipagrs = (FrameLayout.LayoutParams) starIcon1.getLayoutParams();
            FrameLayout.LayoutParams juxingParams = (FrameLayout.LayoutParams) starIcon2.getLayoutParams();
            FrameLayout.LayoutParams qiuxingParams = (FrameLayout.LayoutParams) starIcon3.getLayoutParams();
            FrameLayout.LayoutParams cuxingParams = (FrameLayout.LayoutParams) starIcon4.getLayoutParams();
            FrameLayout.LayoutParams wuxingParams = (FrameLayout.LayoutParams) starIcon5.getLayoutParams();
            ipagrs.width = minSize;
            ipagrs.height = minSize;
            juxingParams.width = maxSize;
            juxingParams.height = maxSize;
            qiuxingParams.width = minSize;
            qiuxingParams.height = minSize;
            cuxingParams.width = minSize;
            cuxingParams.height = minSize;
            wuxingParams.width = minSize;
            wuxingParams.height = minSize;
            starIcon1.requestLayout();
            starIcon2.requestLayout();
            starIcon3.requestLayout();
            starIcon4.requestLayout();
            starIcon5.requestLayout();
        } else if (viewId == R.id.ib_3) {
            count = 3;
            FrameLayout.LayoutParams ipagrs = (FrameLayout.LayoutParams) starIcon1.getLayoutParams();
            FrameLayout.LayoutParams juxingParams = (FrameLayout.LayoutParams) starIcon2.getLayoutParams();
            FrameLayout.LayoutParams qiuxingParams = (FrameLayout.LayoutParams) starIcon3.getLayoutParams();
            FrameLayout.LayoutParams cuxingParams = (FrameLayout.LayoutParams) starIcon4.getLayoutParams();
            FrameLayout.LayoutParams wuxingParams = (FrameLayout.LayoutParams) starIcon5.getLayoutParams();
            ipagrs.width = minSize;
            ipagrs.height = minSize;
            juxingParams.width = minSize;
            juxingParams.height = minSize;
            qiuxingParams.width = maxSize;
            qiuxingParams.height = maxSize;
            cuxingParams.width = minSize;
            cuxingParams.height = minSize;
            wuxingParams.width = minSize;
            wuxingParams.height = minSize;
            starIcon1.requestLayout();
            starIcon2.requestLayout();
            starIcon3.requestLayout();
            starIcon4.requestLayout();
            starIcon5.requestLayout();
        } else if (viewId == R.id.ib_4) {
            count = 4;
            FrameLayout.LayoutParams ipagrs = (FrameLayout.LayoutParams) starIcon1.getLayoutParams();
            FrameLayout.LayoutParams juxingParams = (FrameLayout.LayoutParams) starIcon2.getLayoutParams();
            FrameLayout.LayoutParams qiuxingParams = (FrameLayout.LayoutParams) starIcon3.getLayoutParams();
            FrameLayout.LayoutParams cuxingParams = (FrameLayout.LayoutParams) starIcon4.getLayoutParams();
            FrameLayout.LayoutParams wuxingParams = (FrameLayout.LayoutParams) starIcon5.getLayoutParams();
            ipagrs.width = minSize;
            ipagrs.height = minSize;
            juxingParams.width = minSize;
            juxingParams.height = minSize;
            qiuxingParams.width = minSize;
            qiuxingParams.height = minSize;
            cuxingParams.width = maxSize;
            cuxingParams.height = maxSize;
            wuxingParams.width = minSize;
            wuxingParams.height = minSize;
            starIcon1.requestLayout();
            starIcon2.requestLayout();
            starIcon3.requestLayout();
            starIcon4.requestLayout();
            starIcon5.requestLayout();
        } else if (viewId == R.id.ib_5) {
            count = 5;
            FrameLayout.LayoutParams ipagrs = (FrameLayout.LayoutParams) starIcon1.getLayoutParams();
            FrameLayout.LayoutParams juxingParams = (FrameLayout.LayoutParams) starIcon2.getLayoutParams();
            FrameLayout.LayoutParams qiuxingParams = (FrameLayout.LayoutParams) starIcon3.getLayoutParams();
            FrameLayout.LayoutParams cuxingParams = (FrameLayout.LayoutParams) starIcon4.getLayoutParams();
            FrameLayout.LayoutParams wuxingParams = (FrameLayout.LayoutParams) starIcon5.getLayoutParams();
            ipagrs.width = minSize;
            ipagrs.height = minSize;
            juxingParams.width = minSize;
            juxingParams.height = minSize;
            qiuxingParams.width = minSize;
            qiuxingParams.height = minSize;
            cuxingParams.width = minSize;
            cuxingParams.height = minSize;
            wuxingParams.width = maxSize;
            wuxingParams.height = maxSize;
            starIcon1.requestLayout();
            starIcon2.requestLayout();
            starIcon3.requestLayout();
            starIcon4.requestLayout();
            starIcon5.requestLayout();
        }
    }

    @Override
    public void show() {
        // Shows only while the host activity is alive. The return means the unregister below is
        // reached only when showing was skipped or super.show() threw.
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
     * 提交评分
     */
    private void actionScore(final UserBean userBeans) {
        // With no user nothing happens: no request and no message.
        if (userBeans == null) {
            return;
        }
        // A "device" account, matched without regard to case, is sent to the login screen with
        // request code 101 and the score is not submitted. A later login event can refresh
        // userBean only while this instance is still registered.
        if ("device".equalsIgnoreCase(userBeans.type)) {
            LoginAccountUpActivity.startActivity(null, mActivity, 101);
            return;
        }
        // The progress dialog stays up until one of the two callbacks cancels it, and they do so
        // only while the activity is alive.
        mActivity.showProgressDialog("");
        // Posts the open id, the account type, the user id from Utils.getUserId, the comic id and
        // the score as a decimal string (count 3 sends "3") to the addpingfen endpoint, tagged
        // with the host activity.
        CanOkHttp.getInstance().add("openid", userBeans.openid)
                .add("type", userBeans.type)
                .add("myuid", Utils.getUserId(userBeans))
                .add("comicid", comicID)
                .add("pingfan", String.valueOf(count))
                .url(Utils.getInterfaceApi("addpingfen"))
                .setTag(mActivity)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object o) {
                        // Skips all UI work once the activity is finishing, since toasts and the
                        // progress dialog hang off it.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(o);
                            // Status 0 means success: show a success toast, fire the SCORE_COMIC
                            // task for this comic, then notify the listener if one was set.
                            if (resultBean != null && resultBean.status == 0) {
                                PhoneHelper.getInstance().show(R.string.success_score);
                                UserTaskNewHelper.getInstance().executeTask(mActivity, TaskTriggerType.SCORE_COMIC, comicID);
                                if (ComicScoreDialogKmh.this.onScoreSuccessListener != null) {
                                    ComicScoreDialogKmh.this.onScoreSuccessListener.onScoreSuccessCallBack();
                                }
                            } else {
                                // On failure the server's own message is preferred; when the
                                // result cannot be parsed or its msg is empty, the generic failure
                                // string is shown.
                                if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.fail_score);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String errorMsg) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.cancelProgressDialog();
                            // Failure type 2 gets the network-error message; every other type gets
                            // the generic scoring failure message.
                            if (type == 2) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                PhoneHelper.getInstance().show(R.string.fail_score);
                            }
                        }
                    }
                });
    }

    /**
     * 评分排行榜处理
     */
    private void setScoreRankView(View view) {
        // Only binds views; they keep their layout state until getScoreRank's callback fills them.
        viewLineScore5 = view.findViewById(R.id.view_line_score_5);
        viewLineScore4 = view.findViewById(R.id.view_line_score_4);
        viewLineScore3 = view.findViewById(R.id.view_line_score_3);
        viewLineScore2 = view.findViewById(R.id.view_line_score_2);
        viewLineScore1 = view.findViewById(R.id.view_line_score_1);
        tvScore5 =  view.findViewById(R.id.tv_score_5);
        tvScore4 =  view.findViewById(R.id.tv_score_4);
        tvScore3 =  view.findViewById(R.id.tv_score_3);
        tvScore2 =  view.findViewById(R.id.tv_score_2);
        tvScore1 =  view.findViewById(R.id.tv_score_1);
        ivUser1 =  view.findViewById(R.id.iv_user1);
        ivUser2 =  view.findViewById(R.id.iv_user2);
        ivUser3 =  view.findViewById(R.id.iv_user3);
        tvMoreScore =  view.findViewById(R.id.tv_more_score);
    }

    /**
     * 获取评分排行榜
     */
    private void getScoreRank() {
        // Fetches the ranking for this comic with a GET carrying comic_id. The response only
        // updates views, and only while the host activity is alive.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getrankmsg"))
                .setCacheType(0)
                .setTag(mActivity)
                .add("comic_id", comicID)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (mActivity != null && !mActivity.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            ScoreRankCollectUserBean rankBean = null;
                            // The data field is parsed only when status is 0; otherwise rankBean
                            // stays null and the whole block below is skipped, leaving every
                            // ranking view as inflated.
                            if (resultBean != null && resultBean.status == 0) {//请求成功
                                rankBean = JSON.parseObject(resultBean.data, ScoreRankCollectUserBean.class);
                            }
                            if (rankBean != null) {
                                // Each count is formatted by getStringByLongNumber and placed into
                                // the same hint template, one text per score value.
                                tvScore1.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(rankBean.ranklist.pingfen_1)));
                                tvScore2.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(rankBean.ranklist.pingfen_2)));
                                tvScore3.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(rankBean.ranklist.pingfen_3)));
                                tvScore4.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(rankBean.ranklist.pingfen_4)));
                                tvScore5.setText(mActivity.getResources().getString(R.string.comic_score_num_hint, Utils.getStringByLongNumber(rankBean.ranklist.pingfen_5)));
                                tvScore1.setVisibility(View.VISIBLE);
                                tvScore2.setVisibility(View.VISIBLE);
                                tvScore3.setVisibility(View.VISIBLE);
                                tvScore4.setVisibility(View.VISIBLE);
                                tvScore5.setVisibility(View.VISIBLE);
                                // Up to three avatars are shown, one for each entry present in
                                // topuser; with two entries only ivUser1 and ivUser2 appear. Each
                                // image URL is built from the entry's LUid.
                                if (rankBean.topuser != null && rankBean.topuser.size() > 0) {
                                    ivUser1.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(rankBean.topuser.get(0).LUid), 0, 0, true);
                                }
                                if (rankBean.topuser != null && rankBean.topuser.size() > 1) {
                                    ivUser2.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(rankBean.topuser.get(1).LUid), 0, 0, true);
                                }
                                if (rankBean.topuser != null && rankBean.topuser.size() > 2) {
                                    ivUser3.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(rankBean.topuser.get(2).LUid), 0, 0, true);
                                }
                                // With at least one top user the row shows the total number of
                                // scores; with none, or a null list, it shows the plain come_score
                                // text.
                                if (rankBean.topuser != null && rankBean.topuser.size() > 0) {
                                    tvMoreScore.setText(mActivity.getResources().getString(R.string.comic_score_more_hint, Utils.getStringByLongNumber(rankBean.ranklist.pingfen_all)));
                                } else {
                                    tvMoreScore.setText(R.string.come_score);
                                }
                                llMoreScore.setVisibility(View.VISIBLE);
                                lineView.setVisibility(View.VISIBLE);
                                List<Long> longScores = new ArrayList<>();
                                longScores.add(rankBean.ranklist.pingfen_1);
                                longScores.add(rankBean.ranklist.pingfen_2);
                                longScores.add(rankBean.ranklist.pingfen_3);
                                longScores.add(rankBean.ranklist.pingfen_4);
                                longScores.add(rankBean.ranklist.pingfen_5);

                                // Uses the largest of the five counts as the full-height
                                // reference. It is raised to 1 when all counts are zero, so the
                                // divisions below never divide by zero and every bar gets only its
                                // minimum height.
                                Long max = Collections.max(longScores);
                                if (max <= 0) {
                                    max = 1L;
                                }
                                // Bars are 20dp wide and at least half that (lineBgWidth) tall.
                                // The scalable part is the inflated height of bar 1 minus that
                                // minimum, and it must be read here, before bar 1's params are
                                // replaced two lines down.
                                int maxLineWidth = PhoneHelper.getInstance().dp2Px(20);
                                int lineBgWidth = maxLineWidth / 2;
                                int maxLineHeight = viewLineScore1.getLayoutParams().height - lineBgWidth;
                                // Height = maxLineHeight * count / max, truncated, plus
                                // lineBgWidth. Example with 40px bars and a 110px inflated height:
                                // lineBgWidth 20, maxLineHeight 90; counts 200 and 100 with max
                                // 200 give 90 + 20 = 110 and 45 + 20 = 65, and a count of 0 gives
                                // 20.
                                FrameLayout.LayoutParams lineLayout1 = new FrameLayout.LayoutParams(maxLineWidth, (int) (maxLineHeight * rankBean.ranklist.pingfen_1 / max) + lineBgWidth);
                                // Bottom gravity pins each bar to the base of its FrameLayout, so
                                // bars grow upward.
                                lineLayout1.gravity = Gravity.BOTTOM;
                                viewLineScore1.setLayoutParams(lineLayout1);
                                FrameLayout.LayoutParams lineLayout2 = new FrameLayout.LayoutParams(maxLineWidth, (int) (maxLineHeight * rankBean.ranklist.pingfen_2 / max) + lineBgWidth);
                                lineLayout2.gravity = Gravity.BOTTOM;
                                viewLineScore2.setLayoutParams(lineLayout2);
                                FrameLayout.LayoutParams lineLayout3 = new FrameLayout.LayoutParams(maxLineWidth, (int) (maxLineHeight * rankBean.ranklist.pingfen_3 / max) + lineBgWidth);
                                lineLayout3.gravity = Gravity.BOTTOM;
                                viewLineScore3.setLayoutParams(lineLayout3);
                                FrameLayout.LayoutParams lineLayout4 = new FrameLayout.LayoutParams(maxLineWidth, (int) (maxLineHeight * rankBean.ranklist.pingfen_4 / max) + lineBgWidth);
                                lineLayout4.gravity = Gravity.BOTTOM;
                                viewLineScore4.setLayoutParams(lineLayout4);
                                // Same formula as the other four bars, only with the terms written
                                // in the other order.
                                FrameLayout.LayoutParams lineLayout5 = new FrameLayout.LayoutParams(maxLineWidth, lineBgWidth + (int) (maxLineHeight * rankBean.ranklist.pingfen_5 / max));
                                lineLayout5.gravity = Gravity.BOTTOM;
                                viewLineScore5.setLayoutParams(lineLayout5);
                                viewLineScore1.setVisibility(View.VISIBLE);
                                viewLineScore2.setVisibility(View.VISIBLE);
                                viewLineScore3.setVisibility(View.VISIBLE);
                                viewLineScore4.setVisibility(View.VISIBLE);
                                viewLineScore5.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // On a failed request the score counts, bars and avatars stay as inflated;
                    // only the "more" row is shown, with the come_score text.
                    @Override
                    public void onFailure(int type, int responseCode, String errorMsg) {
                        super.onFailure(type, responseCode, errorMsg);
                        if (mActivity != null && !mActivity.isFinishing()) {
                            tvMoreScore.setText(R.string.come_score);
                            llMoreScore.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * super.dismiss() runs first, and the subscription then ends whichever way the dialog closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the field update cannot race with the click handlers that
     * read userBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // The action string is mapped to a position code first; only "ACTION_LOGIN" maps to 0, and
        // any other action leaves -1 and changes nothing.
        int pos = -1;
        String action = intent.getAction();
        switch (action) {
            case "ACTION_LOGIN":
                pos = 0;
                break;
        }
        switch (pos) {
            case 0:
                // Takes the app-wide user as it is now, so the next tap on the action button
                // submits as the newly logged-in account.
                this.userBean = App.getInstance().getUserBean();
                break;
        }
    }

    /**
     * Declares a no-argument success callback. setOnScoreSuccessListener takes the type of the
     * same name nested in ComicScoreDialog, so a listener passed to it must implement that one.
     */
    public interface OnScoreSuccessListener {
        void onScoreSuccessCallBack();

    }

}
