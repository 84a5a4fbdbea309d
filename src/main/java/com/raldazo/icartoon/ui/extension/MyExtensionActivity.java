/*
 * Shows the signed-in user's promotion status and lets them join the promotion plan or share an
 * invitation. initView fills placeholder counts, shows the loading view and starts requestMyDetail
 * and requestShareAct side by side. Pull-to-refresh, the loading view's try-again button and an
 * ACTION_LOGIN event all rerun both requests through onRefresh. The detail response sets tvApply's
 * text, and onClick reads that text back to decide whether to apply or to request a share payload
 * for ExtensionShareDialog. Every network callback returns early once the activity is finishing or
 * toolBar is null, so late responses never touch the views.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ExtensionApplyResultBean;
import com.raldazo.icartoon.model.ExtensionShareBean;
import com.raldazo.icartoon.model.MyExtensionDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.ShareActBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.ExtensionShareActAdapter;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.ExtensionShareDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.ScrollRecyclerView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：推广赚现金
 */
public class MyExtensionActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    /**
     * Stores the book id and name as extras under the keys initView reads back. They are only
     * passed on to UMengHelper events and to the extension share dialog.
     */
    public static void startActivity(Context activity, View view, String book_id, String book_name) {
        Intent intent = new Intent(activity, MyExtensionActivity.class);
        intent.putExtra("umengBookId", book_id);
        intent.putExtra("umengBookName", book_name);
        Utils.startActivity(view, activity, intent);
    }

    @BindView(R.id.toolbar)
    MyToolBar toolBar;

    @BindView(R.id.canContentView)
    NestedScrollView canContentView;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;


    /**
     * The text of this view doubles as membership state. When it equals the
     * my_extension_detail_apply string, the user is treated as not yet in the plan, and the
     * onClick branches compare against that string.
     */
    @BindView(R.id.tv_apply)
    TextView tvApply;


    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.tv_team_name)
    TextView tvTeamName;

    @BindView(R.id.tv_team_number)
    TextView tvTeamNumber;


    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;


    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_tx_money)
    TextView tvTxMoney;

    @BindView(R.id.rl_invite_record)
    RelativeLayout tvRecord;


    @BindView(R.id.refresh)
    CanRefreshLayout refresh;


    @BindView(R.id.recycler)
    ScrollRecyclerView recycler;

    /**
     * Made visible only when requestShareAct gets a list with at least two entries and a non-empty
     * inner list at index 1.
     */
    @BindView(R.id.rl_more_act)
    RelativeLayout rlMoreAct;





    /**
     * Created on the first goShare call with that call's data and reused on every later call.
     */
    private ExtensionShareDialog shareDialog;


    /**
     * The last detail parsed from spread_detail. It stays null until a successful parse, or when
     * the parse yields null. onClick only requests a share when it is non-null.
     */
    private MyExtensionDetailBean myDetailBean;




    /**
     * Read from the launch intent in initView. Both can be null if the activity was started
     * without startActivity's extras.
     */
    private String umengBookId, umengBookName;


    private ExtensionShareActAdapter adapter;


    /**
     * onCanBus only receives events while the activity is registered with EventBus. Returning true
     * is how this screen asks the base class for that registration.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before any bound view is touched below.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_extension);
        ButterKnife.bind(this);
        umengBookId = getIntent().getStringExtra("umengBookId");
        umengBookName = getIntent().getStringExtra("umengBookName");
        toolBar.setTextCenter("推广赚现金");
        toolBar.tv_right.setVisibility(View.GONE);

        //我的团队
        tvTeamNumber.setText(Html.fromHtml(context.getString(R.string.my_extension_team_number_up, "0")));

        //累计提现多少金币
        tvTxMoney.setText(Html.fromHtml(context.getString(R.string.my_extension_detail_income_ecy, "0")));


        // The loading view covers the content until requestMyDetail gets status 0, which hides it
        // and shows canContentView.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);


        //推荐素材
        recycler.setLayoutManager(new LinearLayoutManagerFix(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ExtensionShareActAdapter(recycler);
        // This listener only records an analytics event with the launch book id and name.
        adapter.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengHelper.getInstance().onEventPromoteClick("banner区", view, umengBookId, umengBookName);
            }
        });
        recycler.setAdapter(adapter);

        // The two requests are independent. Whichever finishes first calls
        // refresh.refreshComplete; the other calls it again.
        requestMyDetail();
        requestShareAct();
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Try again first switches the loading view back to progress, then waits 500 ms before
        // onRefresh. The Runnable is posted on the view, so it runs on the main thread, and it
        // checks isFinishing in case the screen closed during the delay.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            onRefresh();
                        }
                    }
                }, 500);
            }
        });
    }


    /**
     * One handler for all listed ids, dispatched on view id. Several branches first check whether
     * tvApply still shows the apply label.
     */
    @OnClick({R.id.tv_apply, R.id.rl_invite_record, R.id.rl_invite_rule, R.id.iv_more, R.id.tv_reward_record, R.id.ll_deposit, R.id.rl_invite_tx, R.id.ll_team_number, R.id.tv_team_name})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_apply) {//加入推广计划
            // A label equal to the apply string means "not a member". Any other text means the
            // user already joined and the button invites friends.
            if (tvApply.getText().toString().equals(getString(R.string.my_extension_detail_apply))) {
                UserBean userBean = App.getInstance().getUserBean();
                // A missing user or one whose type is "device" (any case) is sent to the login
                // screen, and apply is not called.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountUpActivity.startActivity(context);
                    return;
                }
                apply();
                UMengHelper.getInstance().onEventPromoteClick("申请成为宣传委员", view, umengBookId, umengBookName);
            } else {
                // Sharing needs the detail bean. Without it, a network error is shown and the
                // detail is fetched again, so the next tap can share. The progress dialog shown
                // here is closed by requestShare's callbacks.
                if (myDetailBean != null) {
                    showProgressDialog("");
                    requestShare();
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    requestMyDetail();
                }
                UMengHelper.getInstance().onEventPromoteClick("邀请好友来赚钱", view, umengBookId, umengBookName);
            }
        } else if (i == R.id.rl_invite_record || i == R.id.ll_team_number) {
            if (i == R.id.ll_team_number) {
                UMengHelper.getInstance().onEventPromoteClick("小数字（邀请的人数）", view, umengBookId, umengBookName);
            } else {
                UMengHelper.getInstance().onEventPromoteClick("邀请记录", view, umengBookId, umengBookName);
            }
            Intent intent = new Intent(context, MyExtensionTeamActivity.class);
            Utils.startActivity(view, context, intent);
        } else if (i == R.id.ll_deposit || i == R.id.rl_invite_tx) {
            UMengHelper.getInstance().onEventPromoteClick("去提现", view, umengBookId, umengBookName);
            TakeCashActivity.startActivity(context);
        } else if (i == R.id.tv_reward_record) {
            UMengHelper.getInstance().onEventPromoteClick("奖励记录", view, umengBookId, umengBookName);
            MyInvitationActivity.startActivity(context, 1);
        } else if (i == R.id.rl_invite_rule) {
            // The rules page opens only when Constants.share_act_rule is non-empty. The analytics
            // event is logged either way.
            if (!TextUtils.isEmpty(Constants.share_act_rule)) {
                WebActivity.startActivity(context, view, Constants.share_act_rule, false, false, true);
            }
            UMengHelper.getInstance().onEventPromoteClick("活动规则", view, umengBookId, umengBookName);
        } else if (i == R.id.iv_more) {
            // Non-members get the generic app share with no login check. Members go through the
            // same share request as tv_apply.
            if (tvApply.getText().toString().equals(getString(R.string.my_extension_detail_apply))) {
                shareApp();
            } else {
                if (myDetailBean != null) {
                    showProgressDialog("");
                    requestShare();
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    requestMyDetail();
                }
                UMengHelper.getInstance().onEventPromoteClick("邀请好友来赚钱", view, umengBookId, umengBookName);
            }
        } else if (i == R.id.tv_team_name) {
            // Only reacts while the apply label is shown. For members, a click on the team name
            // does nothing.
            if (tvApply.getText().toString().equals(getString(R.string.my_extension_detail_apply))) {
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountUpActivity.startActivity(context);
                    return;
                }
                apply();
                UMengHelper.getInstance().onEventPromoteClick("申请成为宣传委员", view, umengBookId, umengBookName);
            }
        }
    }


    /**
     * 申请
     */
    private void apply() {
        // Returns silently when no user is present. Otherwise it posts the token as a header and
        // act_id "1", type and openid as fields, with setCacheType(0).
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("spread_applybadge"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("act_id", "1")
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(result);
                        // Status 0 with a parsed bean shows the bean's message in a single-button
                        // dialog. A null bean shows the network error toast instead.
                        if (resultBean != null && resultBean.status == 0) {
                            ExtensionApplyResultBean bean = JSON.parseObject(resultBean.data, ExtensionApplyResultBean.class);
                            if (bean != null) {
                                new CustomDialog.Builder(context).setMessage(bean.msg).setSingleButton(R.string.dialog_custom_buy_yes, true, null).show();

                                // When the application is accepted, the button is switched to the
                                // invite text, so later clicks take the member branches. Cash and
                                // team count are reset to 0, and requestMyDetail then fetches the
                                // real values.
                                if (bean.result) {
                                    tvApply.setText("邀请好友，快速赚现金");
                                    tvMoney.setText(String.valueOf(0));
                                    //我的团队
                                    tvTeamNumber.setText(Html.fromHtml(context.getString(R.string.my_extension_team_number_up, String.valueOf(0))));
                                    requestMyDetail();
                                }
                            } else {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int statusCode, String msg) {
                        super.onFailure(errorCode, statusCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }


    /**
     * 获取推广详情
     */
    private void requestMyDetail() {
        // With no user the method returns before any request. The refresh indicator and the
        // loading view are left in whatever state they were in.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("spread_detail"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("act_id", String.valueOf(1))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        // Runs for every response before the status check. A non-zero status
                        // therefore leaves the loading view showing the empty-tips message, and
                        // the content stays hidden.
                        refresh.refreshComplete();
                        loadingView.setProgress(false, false, R.string.my_extension_empty_tips);
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null && resultBean.status == 0) {
                            // Only a status-0 response reveals the content and the toolbar's right
                            // view.
                            loadingView.setVisibility(View.GONE);
                            toolBar.tv_right.setVisibility(View.VISIBLE);
                            canContentView.setVisibility(View.VISIBLE);

                            // Set to a per-user value before SetConfigBean.getNativeHeadPic is
                            // called. For example, Uid 42 gives "SAVE_NATIVE_HEADPIC_42".
                            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
                            String path = SetConfigBean.getNativeHeadPic(context);
                            int size = PhoneHelper.getInstance().dp2Px(60);
                            if (!TextUtils.isEmpty(path) && new File(path.replace("file://", "")).exists()) {
                                Utils.setDraweeImage(iv_avatar, path, size, size, true);
                            } else {
                                Utils.setDraweeImage(iv_avatar, Utils.replaceMyHeaderUrl(userBean.Uid), size, size, true);
                            }
                            tvName.setText(userBean.Uname);


                            //解析数据
                            try {
                                myDetailBean = JSON.parseObject(resultBean.data, MyExtensionDetailBean.class);
                                // A null bean resets the button to the apply label and clears the
                                // team name. Cash and counts keep their earlier text.
                                if (myDetailBean == null) {
                                    tvApply.setText(R.string.my_extension_detail_apply);
                                    tvTeamName.setText("");
                                } else {
                                    // isbadge 0 means not yet a member, so the button shows the
                                    // apply label. The team name shows the inviter's uname wrapped
                                    // in # when a father with a name exists, else the
                                    // my_extension_with_no HTML string.
                                    if (myDetailBean.isbadge == 0) {
                                        if (myDetailBean.father != null && !TextUtils.isEmpty(myDetailBean.father.uname)) {
                                            tvTeamName.setText("#" + myDetailBean.father.uname + "#小分队队员");
                                            tvApply.setText(R.string.my_extension_detail_apply);
                                        } else {
                                            tvApply.setText(R.string.my_extension_detail_apply);
                                            tvTeamName.setText(Html.fromHtml(context.getString(R.string.my_extension_with_no)));
                                        }
                                    } else {
                                        // Members get the invite text. A positive badge_incr_num
                                        // is shown as a rank; for example, 3 gives "第3名宣传委员". Zero
                                        // or less falls back to the plain title.
                                        if (myDetailBean.badge_incr_num > 0) {
                                            tvTeamName.setText("第" + myDetailBean.badge_incr_num + "名宣传委员");
                                            tvApply.setText("邀请好友，快速赚现金");
                                        } else {
                                            tvTeamName.setText("宣传委员");
                                            tvApply.setText("邀请好友，快速赚现金");
                                        }
                                    }

                                    // cash is shown as given. peoples is turned into a string and
                                    // ecy_count is passed straight in as the HTML format argument.
                                    tvMoney.setText(myDetailBean.cash);

                                    //我的团队
                                    tvTeamNumber.setText(Html.fromHtml(context.getString(R.string.my_extension_team_number_up, String.valueOf(myDetailBean.peoples))));

                                    //累计提现多少金币
                                    tvTxMoney.setText(Html.fromHtml(context.getString(R.string.my_extension_detail_income_ecy, myDetailBean.ecy_count)));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int statusCode, String msg) {
                        // Failure also stops the refresh indicator. The loading view then shows
                        // the network error, and its try-again button (set in initListener) reruns
                        // onRefresh.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }


    /**
     * 加载分享列表数据
     */
    private void requestShareAct() {
        // Needs no user or token; only client-version is sent.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shareact_getlist"))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        refresh.refreshComplete();
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null && resultBean.status == 0) {
                            List<ShareActBean> list = JSON.parseArray(resultBean.data, ShareActBean.class);
                            // Only element 1 is used, and only when the list has at least two
                            // entries and that entry's inner list is not empty. In every other
                            // case the strip and rlMoreAct keep their current visibility and
                            // adapter data.
                            if (list != null && list.size() > 1 && Utils.isNotEmpty(list.get(1).list)) {
                                rlMoreAct.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.VISIBLE);
                                adapter.setList(list.get(1).list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int statusCode, String msg) {
                        super.onFailure(errorCode, statusCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        refresh.refreshComplete();
                    }
                });
    }


    /**
     * Built on the first shareApp call and reused afterwards.
     */
    private ShareDialog shareAppDialog;

    private void shareApp() {
        // The listener is installed again on every shareApp call. Each outcome shows a toast and
        // closes the no-cancel waiting dialog while the activity is alive. A completed share also
        // runs the RECOMMEND_APP task, before the liveness check.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.RECOMMEND_APP);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            /**
             * 想要分享的平台未安装
             */
            @Override
            public void onNoInstall(int platform, String platForm) {
                super.onNoInstall(platform, platForm);
                // Shows the platForm string the callback passes in, as the toast text.
                PhoneHelper.getInstance().show(platForm);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }
        });

        // The click handler builds a fresh ShareContent on every tap. The URL falls back to
        // Constants.WEB_M_APP when Constants.app_share_url is empty.
        if (shareAppDialog == null) {
            shareAppDialog = new ShareDialog(context);
            shareAppDialog.hideBtnDesktophint();
            shareAppDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareContent content = new ShareContent();
                    content.title = getString(R.string.share_title);
                    content.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                    content.content = getString(R.string.share_content);
                    content.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
                    content.imageUrl = Constants.APP_LOGO;
                    shareView.setShareContent(content);

                    // Each platform button shows the waiting dialog, which the share listener
                    // above closes on completion, error, cancel or missing app.
                    int i = v.getId();
                    if (i == R.id.btn_sina) {//新浪
                        showNoCancelDialog( true, getString(R.string.msg_waiting));
                        // The URL is appended to the content text after this same object was
                        // already handed to setShareContent.
                        content.content = content.content + content.URL;
                        shareView.sinaShare();
                        UMengHelper.getInstance().onEventMyPageClick("微博分享", null, null, v);
                    } else if (i == R.id.btn_qq_zone) {//qq空间
                        showNoCancelDialog( true, getString(R.string.msg_waiting));
                        shareView.qqZoneShare();
                        UMengHelper.getInstance().onEventMyPageClick("QQ空间分享", null, null, v);
                    } else if (i == R.id.btn_qq) {//qq
                        showNoCancelDialog( true, getString(R.string.msg_waiting));
                        shareView.qqShare();
                        UMengHelper.getInstance().onEventMyPageClick("QQ分享", null, null, v);
                    } else if (i == R.id.btn_wchat) {//微信
                        // When a mini-program user name is configured, it is copied in, the title
                        // is replaced with the content text, and share way 5 is set before
                        // sharing.
                        if (!TextUtils.isEmpty(Constants.miniProgramUserName)) {
                            content.miniProgramUserName = Constants.miniProgramUserName;
                            content.title = content.content;
                            if (!TextUtils.isEmpty(content.miniProgramUserName)) {
                                content.setShareWay(5);
                            }
                        }
                        showNoCancelDialog( true, getString(R.string.msg_waiting));
                        shareView.weiChatShare();
                        UMengHelper.getInstance().onEventMyPageClick("微信分享", null, null, v);

                    } else if (i == R.id.btn_wchat_circle) {//朋友圈
                        showNoCancelDialog( true, getString(R.string.msg_waiting));
                        shareView.weiChatTimeLineShare();
                        UMengHelper.getInstance().onEventMyPageClick("朋友圈分享", null, null, v);

                    } else if (i == R.id.btn_browser) {//使用浏览器打开
                        // Opens the share URL with an ACTION_VIEW intent. Any Throwable, such as a
                        // failed parse or start, is printed and ignored.
                        try {
                            Uri uri = Uri.parse(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                            Utils.startActivity(null, context, viewIntent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        UMengHelper.getInstance().onEventMyPageClick("浏览器", null, null, v);
                    } else if (i == R.id.btn_copy) {//复制网址
                        try {
                            String url = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
                            // Copies only a non-empty URL and then shows the copy-success toast.
                            // Errors from the clipboard service are printed and ignored.
                            if (!TextUtils.isEmpty(url)) {
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                                PhoneHelper.getInstance().show(R.string.share_copy_success);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        UMengHelper.getInstance().onEventMyPageClick("复制网址", null, null, v);
                    }


                    // Any button click closes the dialog after its action, including ids with no
                    // branch above.
                    if (shareAppDialog != null && shareAppDialog.isShowing()) {
                        shareAppDialog.dismiss();
                    }
                }
            });
            shareAppDialog.showBlurringView();
        } else {
            // A dialog built earlier is shown again with the click handler it was given on first
            // use.
            shareAppDialog.showBlurringView();
        }


    }


    /**
     * 获取分享
     */
    private void requestShare() {
        // With no user this returns without a request, so the progress dialog opened by onClick is
        // not cancelled here.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("spread_share"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        // Closes the progress dialog opened by onClick before the response is
                        // examined.
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null && resultBean.status == 0) {
                            ExtensionShareBean extensionShareBean = JSON.parseObject(resultBean.data, ExtensionShareBean.class);
                            // A share needs both a parsed bean and its act_info. Anything else
                            // falls through to the error toasts below.
                            if (extensionShareBean != null && extensionShareBean.act_info != null) {
                                goShare(extensionShareBean);
                                return;
                            }
                        }

                        // Status 427 shows the server's message field. Every other failure,
                        // including status 0 without act_info, shows the generic network error.
                        if (resultBean != null && resultBean.status == 427) {
                            PhoneHelper.getInstance().show(resultBean.message);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int statusCode, String msg) {
                        super.onFailure(errorCode, statusCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }


    /**
     * The first call builds the dialog with its data and the launch book id and name. Later calls
     * only show that first dialog again.
     */
    private void goShare(ExtensionShareBean data) {
        if (shareDialog == null) {
            shareDialog = new ExtensionShareDialog(context, data);
            shareDialog.setUmengBook(umengBookId, umengBookName);
        }
        shareDialog.showBlurringView();
    }


    @Override
    public void onRefresh() {
        requestMyDetail();
        requestShareAct();
    }


    /**
     * Runs on the main thread. Only intents whose action is "ACTION_LOGIN" reload the screen, so
     * the data shown matches the newly logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ACTION_LOGIN".equals(intent.getAction())) {
            onRefresh();
        }
    }


}
