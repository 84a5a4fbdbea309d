/*
 * Runs an invite-reward campaign screen that loads campaign details, a feed of recent award
 * winners and a red-dot flag from three independent GET endpoints in initData, and reloads only
 * the details and the red dot on pull-to-refresh. The details response fills the banner, the
 * invite count and the sorted award tiers, and sets the flag that decides whether the pulsing main
 * button shows a closing dialog or fetches share data for a share dialog. Winner entries feed two
 * TextViews that float up and fade on a 6000 ms loop, started 3000 ms apart and sharing one index.
 * isPause and startTime decide whether that loop continues after the screen is left and
 * re-entered.
 */
package com.raldazo.icartoon.ui.extension;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ActAwardLogListBean;
import com.raldazo.icartoon.model.AwardRecordBean;
import com.raldazo.icartoon.model.LimitedExtensionBean;
import com.raldazo.icartoon.model.LimitedExtensionShareBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.LimitedActivitiesDetailsAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.LimitedExtensionShareDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请有礼详情页
 */
public class LimitedExtensionDetailsActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    /**
     * Bound by ButterKnife.bind in initView, so every annotated view is null before that call.
     */
    @BindView(R.id.mToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.mRefreshView)
    CanRefreshLayout mRefreshView;
    @BindView(R.id.mRecyclerViewEmpty)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.iv_banner)
    SimpleDraweeView ivBanner;

    /**
     * Shows the user's invite count; inviteLimitedNum next to it gets either a tier target or the
     * suffix "人", chosen in requestData.
     */
    @BindView(R.id.tv_invite_num)
    TextView inviteNum;
    @BindView(R.id.tv_invite_limited_num)
    TextView inviteLimitedNum;
    @BindView(R.id.award_title)
    TextView award_title;
    /**
     * Pulses between 0.95 and 1.05 scale through startBigAnime/startSmallAnime; a click shows the
     * no-award dialog or calls requestShare.
     */
    @BindView(R.id.sl_button)
    View slButton;
    /**
     * The two ticker lines animated by startCustomAnim; their text comes from mAwardLogList.
     */
    @BindView(R.id.tv_news_one)
    TextView tvNewsOne;
    @BindView(R.id.tv_news_two)
    TextView tvNewsTwo;
    /**
     * Red dot, visible when the newest award record id differs from the stored one; its visibility
     * is passed on to MyInvitationActivity.
     */
    @BindView(R.id.iv_tips)
    SimpleDraweeView ivTips;

    @BindView(R.id.tv_activity_rules)
    TextView tvActivityRules;

    /**
     * Holds the sorted award tiers shown in the horizontal list.
     */
    private LimitedActivitiesDetailsAdapter adapter;
    /**
     * Read from the "act_id" extra; stays 0 without it, and analytics clicks are only sent when it
     * is positive.
     */
    private int mActId;
    /**
     * mActName and mActRule stay null until a details response parses, so the rules click shows a
     * toast until then.
     */
    private String mActName;
    private String mActRule;

    /**
     * Created on the first successful share response and then reused, so later clicks show the
     * dialog built from that first bean.
     */
    private LimitedExtensionShareDialog shareDialog;

    /**
     * Index into mAwardLogList of the entry shown last; both ticker lines advance the same
     * counter, so they show consecutive entries.
     */
    private volatile int indexTag = 0;
    /**
     * Lets onStart skip the first call, because initData already starts the ticker through
     * getActAwardLog.
     */
    private boolean isFirstIn = true;
    /**
     * Set in onPause; while true, a finished ticker animation does not start the next one, so the
     * loop dies out in the background.
     */
    private boolean isPause = false;
    /**
     * 0 until the screen is re-entered, then the restart time; it lets a restarted loop outlive
     * animations still running from before the pause.
     */
    private long startTime = 0;
    /**
     * Only ever set to true, once any tier with a positive total_num has used_num >= total_num; a
     * refresh never clears it.
     */
    private boolean showNoAwardDialog = false;
    /**
     * Replaced as a whole by each non-empty award-log response and read by the ticker's end
     * callbacks.
     */
    private List<ActAwardLogListBean> mAwardLogList = new ArrayList<>();

    /**
     * Opens this screen for the given campaign id, passed as the "act_id" extra that initView
     * reads.
     */
    public static void startActivity(Context context, int actId) {
        Intent intent = new Intent(context, LimitedExtensionDetailsActivity.class);
        intent.putExtra("act_id", actId);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_limited_acitivties_details);
        ButterKnife.bind(this);

        // Without the extra mActId keeps its default 0, which the analytics checks treat as no
        // campaign.
        if (getIntent()!=null && getIntent().hasExtra("act_id")){
            mActId = getIntent().getIntExtra("act_id", -1);
        }
        myToolBar.setTextCenter("邀请有礼");

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);

        // Horizontal layout so the award tiers scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerFix(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewEmpty.setLayoutManager(linearLayoutManager);
        adapter = new LimitedActivitiesDetailsAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);

        // 缩放按钮
        slButton.setScaleX(0.95f);
        slButton.setScaleY(0.95f);
        // The button starts at 0.95, so the first step grows it toward 1.05.
        startBigAnime();

    }

    /**
     * Grows the button to 1.05 over 500 ms and on end calls startSmallAnime, which shrinks it back
     * and calls this again, giving a 1000 ms pulse; setListener replaces the listener on the
     * view's shared animator each step.
     */
    private void startBigAnime() {
        // Stops the pulse chain once the view is no longer bound.
        if (slButton == null){
            return;
        }
        slButton.animate().scaleX(1.05f).scaleY(1.05f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startSmallAnime();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Mirror of startBigAnime: shrinks to 0.95 in 500 ms, then grows again.
     */
    private void startSmallAnime() {
        if (slButton == null){
            return;
        }
        slButton.animate().scaleX(0.95f).scaleY(0.95f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startBigAnime();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry only re-requests details, after showing progress for 500 ms; the ticker and red
        // dot are not reloaded here.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The three requests run independently and their callbacks may arrive in any order; each
        // guards against a finishing activity.
        mLoadingView.setProgress(true, false, "");
        requestData(false);
        getActAwardLog();
        getAwardLogList();
    }

    @OnClick({R.id.tv_activity_rules, R.id.rl_invite_record, R.id.sl_button})
    public void onClick(View view) {
        Utils.noMultiRequestClick(view);
        switch (view.getId()) {
            case R.id.tv_activity_rules:
                // Analytics events are sent only when a positive campaign id is known.
                if (mActId > 0) {
                    UMengHelper.getInstance().onEventPromoteClick("活动规则", view, String.valueOf(mActId), mActName, null, null);
                }
                if (!TextUtils.isEmpty(mActRule)) {
                    LimitedExtensionRulesActivity.startActivity(context, mActRule);
                } else {
                    PhoneHelper.getInstance().show(getString(R.string.no_act_rules));
                }
                break;
            case R.id.rl_invite_record:
                if (mActId > 0) {
                    UMengHelper.getInstance().onEventPromoteClick("邀请记录", view, String.valueOf(mActId), mActName, null, null);
                }
                // The invitation screen is told whether the red dot was showing.
                MyInvitationActivity.startActivity(context,ivTips.getVisibility() == View.VISIBLE);
                break;
            case R.id.sl_button:
                if (mActId > 0) {
                    UMengHelper.getInstance().onEventPromoteClick("邀请好友领奖励", view, String.valueOf(mActId), mActName, null, null);
                }
                // When any tier is sold out, the dialog's single button closes this screen instead
                // of requesting share data.
                if (showNoAwardDialog) {
                    new CustomDialog.Builder(context)
                            .setMessage(R.string.limited_dialog_no_award)
                            .setSingleButton(R.string.limited_dialog_see_other, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence name, boolean[] checkedArray) {
                                            finish();
                                            baseDialog.dismiss();
                                        }
                                    }
                            ).show();
                } else {
                    requestShare();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads details and the red dot; the ticker keeps its current entries.
        requestData(true);
        getAwardLogList();
    }

    /**
     * 开启动画
     */
    private void startAnim(boolean isFromStart){
        // tvNewsOne starts at once and tvNewsTwo 3000 ms later, half of the 6000 ms cycle, so the
        // lines alternate. The delayed start checks isPause again; with isFromStart false it runs
        // only while startTime is still 0, that is, if the screen has not been re-entered within
        // those 3 s.
        startCustomAnim(tvNewsOne);
        myToolBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPause && (startTime == 0 || isFromStart)) {
                    startCustomAnim(tvNewsTwo);
                }
            }
        },3000);
    }

    /**
     * 请求数据
     */
    private void requestData(final boolean isRefresh) {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a logged-in user nothing is requested and the loading view stays as it was.
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shareact_detail"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("act_id", "19")
                .add("act_id", String.valueOf(mActId))
                .add("type", userBean.type)
                .add("openid",userBean.openid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Skips all UI work when the activity is gone or finishing.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Ends the refresh and hides the loading view for every response, even one
                        // that does not parse.
                        mRefreshView.refreshComplete();
						mLoadingView.setProgress(false, false, "");
						mLoadingView.setVisibility(View.GONE);
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                LimitedExtensionBean bean = JSON.parseObject(resultBean.data, LimitedExtensionBean.class);
                                if (bean != null) {
                                    mActName = bean.name;
                                    mActRule = bean.description;
                                    // The campaign name replaces the default title.
                                    myToolBar.setTextCenter(bean.name);
                                    Utils.setDraweeImage(ivBanner, bean.images.activity_image, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenHeight());
                                    inviteNum.setText(String.valueOf(bean.invite_num));
                                    List<LimitedExtensionBean.AwardsBean> awards = bean.awards;
                                    if (awards != null && awards.size() > 0) {
                                        // Sorts with AwardsBean's own ordering; the checks below
                                        // treat the last element as the top tier.
                                        Collections.sort(awards);
                                        adapter.setList(awards);
                                        // Cleared so the isEmpty test below lets only the first
                                        // matching tier set the text.
                                        inviteLimitedNum.setText("");
                                        for (LimitedExtensionBean.AwardsBean awardsBean : awards) {
                                            if (awardsBean.total_num > 0 && awardsBean.used_num >= awardsBean.total_num && !showNoAwardDialog) {
                                                showNoAwardDialog = true;
                                            }
                                            // For award_type 2 the first tier with award_limit >=
                                            // invite_num sets the label: equal gives "人",
                                            // otherwise the formatted limit. Example: invite_num 3
                                            // and limits 1, 5, 10 give the string for 5;
                                            // invite_num 5 gives "人".
                                            if (bean.award_type == 2 && awardsBean.award_limit >= bean.invite_num && TextUtils.isEmpty(inviteLimitedNum.getText())) {
                                                if (awardsBean.award_limit == bean.invite_num) {
                                                    inviteLimitedNum.setText("人");
                                                } else {
                                                    inviteLimitedNum.setText(getString(R.string.extension_invite_numbers, awardsBean.award_limit));
                                                }
                                            }
                                        }
                                        if (bean.award_type == 2) {
                                            // When invite_num is past every limit no tier matched
                                            // above, so the label falls back to "人"; for example
                                            // 12 against a top limit of 10.
                                            if (bean.invite_num > awards.get(awards.size() - 1).award_limit) {
                                                inviteLimitedNum.setText("人");
                                            }
                                        }
                                    }
                                    // Type 2 shows the tier list and its title, type 1 shows
                                    // act_invite_num as the target and hides them, and any other
                                    // type leaves visibility as it was.
                                    if (bean.award_type == 2) {
                                        award_title.setVisibility(View.VISIBLE);
                                        mRecyclerViewEmpty.setVisibility(View.VISIBLE);

                                    } else if (bean.award_type == 1) {
                                        inviteLimitedNum.setText(getString(R.string.extension_invite_numbers, bean.act_invite_num));
                                        award_title.setVisibility(View.GONE);
                                        mRecyclerViewEmpty.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Throwable e) {
                                // Any exception while parsing or binding is only printed, and
                                // fields set before it keep their new values.
                                e.printStackTrace();
                            }
                        } else if (resultBean != null && resultBean.status == 402) {//邀请活动升级中，敬请期待~
							// The loading view is shown again with the message text, covering the
							// content.
							mLoadingView.setProgress(false, false, "邀请活动升级中，敬请期待~");
							mLoadingView.setVisibility(View.VISIBLE);
                            myToolBar.setTextCenter("邀请有礼");
                            if (!TextUtils.isEmpty(resultBean.message)) {
                                PhoneHelper.getInstance().show(resultBean.message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String strMsg) {
                        // After the base handling a toast appears only for a pull-to-refresh, so a
                        // failed first load shows only the loading view's state.
                        super.onFailure(statusCode, errorCode, strMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        mRefreshView.refreshComplete();
                        mLoadingView.setProgress(false, true, "");
                    }
                });
    }

    private void requestShare(){
        // No request without a logged-in user; the progress dialog is shown only after this check.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        context.showProgressDialog("");
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shareact_share"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("act_id", String.valueOf(mActId))
                .add("type", userBean.type)
                .add("openid",userBean.openid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The progress dialog is dismissed on both response and failure unless the
                        // activity is finishing.
                        context.cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            LimitedExtensionShareBean bean = null;
                            try {
                                bean = JSON.parseObject(resultBean.data, LimitedExtensionShareBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            // A parsed bean opens the share dialog and returns; a failed parse
                            // falls through to the error toast below.
                            if (bean != null) {
                                goShare(bean);
                                return;
                            }
                        }else if (resultBean != null && resultBean.status == 402) {// 402该活动已无可领取奖励
                            // The same closing dialog as the sold-out path in onClick.
                            new CustomDialog.Builder(context)
                                    .setMessage(R.string.limited_dialog_no_award)
                                    .setSingleButton(R.string.limited_dialog_see_other, true, new CanDialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(CanBaseDialog baseDialog, int which, CharSequence name, boolean[] checkedArray) {
                                                    finish();
                                                    baseDialog.dismiss();
                                                }
                                            }
                                    ).show();
                            return;
                        }
                        // Reached for any other status or for unparsable success data.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String strMsg) {
                        super.onFailure(statusCode, errorCode, strMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        context.cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 显示分享弹窗
     */
    private void goShare(LimitedExtensionShareBean bean) {
        // Built once with the first bean and campaign name; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new LimitedExtensionShareDialog(context, bean,mActId+"",mActName);
        }
        shareDialog.showBlurringView();
    }

    /**
     * Loads recent award winners for the ticker; failures are ignored, so the ticker stays empty.
     */
    private void getActAwardLog(){
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shareact_actawardlog"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("act_id", String.valueOf(mActId))
                .add("type", userBean.type)
                .add("openid",userBean.openid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            List<ActAwardLogListBean> dataList = null;
                            try {
                                dataList = JSON.parseArray(resultBean.data, ActAwardLogListBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // A null or empty list leaves mAwardLogList and the ticker untouched.
                            if (dataList != null && dataList.size() > 0) {
                                mAwardLogList.clear();
                                mAwardLogList.addAll(dataList);

                                // 0 % size and 1 % size choose the first two entries, or the same
                                // entry twice when there is only one; these first texts use each
                                // entry's first award, while later updates use its last.
                                tvNewsOne.setText(dataList.get(0 % dataList.size()).user + " 获得" + dataList.get(0 % dataList.size()).list.get(0).award_name);
                                tvNewsTwo.setText(dataList.get(1 % dataList.size()).user + " 获得" + dataList.get(1 % dataList.size()).list.get(0).award_name);
                                // indexTag points at the entry on line two, so the next advance
                                // shows the entry after it.
                                indexTag = 1 % dataList.size();
                                startAnim(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String strMsg) {
                        super.onFailure(statusCode, errorCode, strMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * 获取用户红点状态
     */
    private void getAwardLogList() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", userBean.type)
                .add("openid",userBean.openid)
                .url(Utils.getInterfaceApi("shareact_awardlog"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            List<AwardRecordBean> dataList = null;
                            try {
                                dataList = JSON.parseArray(resultBean.data, AwardRecordBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (dataList!=null && !dataList.isEmpty()){
                                // Compares the first record's id with the stored
                                // SAVE_AWARD_RECORD_ID, which defaults to -1 when nothing is
                                // stored.
                                int id = PreferenceUtil.getInt("SAVE_AWARD_RECORD_ID", -1, context);
                                if (dataList.get(0).id == id) {//已经小红点显示
                                    ivTips.setVisibility(View.GONE);
                                } else {//未显示小红点
                                    ivTips.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String strMsg) {
                        super.onFailure(statusCode, errorCode, strMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * 自定义动画效果（透明 上移 渐入）
     */
    private void startCustomAnim(final View view){
        // Lines left INVISIBLE become visible here; GONE is left alone.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // Keyframes are spread evenly over 6000 ms: fade in over 2 s, hold 2 s, fade out over the
        // last 2 s.
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 0f);
        // Rises 30 dp in the first third, holds, then rises to 60 dp; the X track moves 45 dp
        // right only in the last third, so the text drifts off diagonally.
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "TranslationY", 0f, -PhoneHelper.getInstance().dp2Px(30),-PhoneHelper.getInstance().dp2Px(30), -PhoneHelper.getInstance().dp2Px(60));
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "TranslationX", 0f, 0f, 0f, PhoneHelper.getInstance().dp2Px(45));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorAlpha).with(objectAnimatorY).with(objectAnimatorX);
        animatorSet.setDuration(6000);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Continues only when the screen is in the foreground and, after a restart, more
                // than 5800 ms have passed. Example: leaving and returning 2 s later means an old
                // animation ends about 4000 ms after startTime and stops, while the new one ends
                // at about 6000 ms and continues.
                if (!isPause && (startTime == 0 || System.currentTimeMillis() - startTime > 5800)) {//判断界面在前台时才展示动画
                    indexTag = indexTag + 1;
                    // Wraps the shared index, so with 3 entries index 2 becomes 3 and then 0.
                    if (indexTag >= mAwardLogList.size()) {
                        indexTag = 0;
                    }
                    if (view.getId() == R.id.tv_news_one) {
                        // Shows the entry's user and the last award in its list.
                        tvNewsOne.setText(mAwardLogList.get(indexTag).user + " 获得" + mAwardLogList.get(indexTag).list.get(mAwardLogList.get(indexTag).list.size()-1).award_name);
                    } else if (view.getId() == R.id.tv_news_two) {
                        tvNewsTwo.setText(mAwardLogList.get(indexTag).user + " 获得" + mAwardLogList.get(indexTag).list.get(mAwardLogList.get(indexTag).list.size()-1).award_name);
                    }
                    // Restarts on the same view, so each line loops every 6000 ms until stopped.
                    startCustomAnim(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ACTION_AWARD_RECORD".equals(intent.getAction())){
            ivTips.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only marks the pause; running animations finish and then stop chaining.
        isPause = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first onStart is skipped since the ticker is started by getActAwardLog.
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            // Restarts only when winner entries exist; startTime is set before startAnim so stale
            // animations stop at their end.
            if (mAwardLogList.size() > 0) {
                isPause = false;
                startTime = System.currentTimeMillis();
                startAnim(true);
            }
        }
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Sets book_id to the campaign id, reading the extra again when mActId is still 0.
        if (umengCommonPvBean != null) {
            if (mActId == 0 && getIntent()!=null && getIntent().hasExtra("act_id")){
                mActId = getIntent().getIntExtra("act_id", -1);
            }
            umengCommonPvBean.book_id = String.valueOf(mActId);
        }
        return super.getUmengCommonPvBean();
    }
}
