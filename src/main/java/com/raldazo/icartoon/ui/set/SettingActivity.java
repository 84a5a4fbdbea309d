/*
 * Settings screen that fills its ButterKnife-bound rows from SetConfigBean preferences, the
 * logged-in UserBean and several server calls, and writes changes back when switches or option
 * dialogs report a choice. initView picks the layout and the visible rows from PlatformBean flags
 * and the "intent_goto" extra, then initSet loads the saved values. Bind info, the free-read rule,
 * the home page config and update checks finish later, in HTTP callbacks. The scrollview tag is
 * null while initSet runs and non-null afterwards, and several handlers persist changes only once
 * it is set. File and database work runs in ThreadPool jobs, and results leave through setResult
 * and EventBus Intents.
 */
package com.raldazo.icartoon.ui.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.manager.DialogManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BindUserBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.HomePageConfigBean;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SDCardChooseBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UpdateVersionBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.im.BlacklistManagerActivity;
import com.raldazo.icartoon.ui.localread.MyLocalReadActivity;
import com.raldazo.icartoon.ui.mine.BindUserAccountActivity;
import com.raldazo.icartoon.ui.mine.DeviceSelectActivity;
import com.raldazo.icartoon.ui.mine.PwdResetSecondActivity;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.mine.YoungModeSettingActivity;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.mine.logic.FeedBackLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.FrescoUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.UpdateCheck;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.AutoBuyModeSwitchDialog;
import com.raldazo.icartoon.view.dialog.AutoBuySetGuidePop;
import com.raldazo.icartoon.view.dialog.CachePicGuideDialog;
import com.raldazo.icartoon.view.dialog.CachePicSwitchDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.FontSwitchDialog;
import com.raldazo.icartoon.view.dialog.KMHCachePicSwitchBottomDialog;
import com.raldazo.icartoon.view.dialog.KMHFontSwitchBottomDialog;
import com.raldazo.icartoon.view.dialog.KmhExitDialog;
import com.raldazo.icartoon.view.dialog.MarketPkgDialog;
import com.raldazo.icartoon.view.dialog.PathChooseDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SettingActivity extends SwipeBackActivity implements View.OnClickListener, PureSwitchView.OnSwitchStateChangeListener{
    @BindView(R.id.rl_game_center)
    RelativeLayout rlGameCenter;
    @BindView(R.id.tv_cache_clear)
    TextView tvCacheClear;
    @BindView(R.id.ps_set_hide)
    PureSwitchView psSetHide;
    @BindView(R.id.rl_hide_switch)
    RelativeLayout rlHideSwitch;
    @BindView(R.id.ps_auto_clock)
    PureSwitchView mPsAutoClock;
    @BindView(R.id.ps_comic_update)
    PureSwitchView psComicUpdate;
    @BindView(R.id.ps_night)
    PureSwitchView psNight;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_exit)
    AppCompatButton btnExit;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    /**
     * Labels for cache picture quality, indexed by the definition value. initSet and both quality
     * dialogs look up readDefinition[definition], so the array needs an entry for every value
     * those dialogs report and for index 1, the label shown to non-VIP users.
     */
    @BindArray(R.array.setting_picture_switch_array)
    String[] readDefinition;
    @BindView(R.id.tv_pic_switch)
    TextView tvPicSwitch;

    @BindView(R.id.rl_system_font)
    RelativeLayout rlSystemFont;
    @BindView(R.id.tv_font)
    TextView tvFont;
    @BindView(R.id.toolBar)
    MyToolBar toolBar;

    @BindView(R.id.view_exit)
    View viewExit;

    @BindView(R.id.rl_auto_buy)
    View mRlAutoBuy;
    @BindView(R.id.tv_save_location)
    TextView tvSaveLocation;
    @BindView(R.id.rl_save_location)
    RelativeLayout rlSaveLocation;
    @BindView(R.id.rl_local_read)
    RelativeLayout rlLocalRead;
    @BindView(R.id.ll_feedback)
    View llFeedback;
    @BindView(R.id.rl_set_notice)
    RelativeLayout rlShare;
    @BindView(R.id.view_notice)
    View viewNotice;
    @BindView(R.id.view_dot)
    View viewDot;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.tv_device_select)
    TextView tvDeviceSelect;
    @BindView(R.id.rl_contract_us)
    RelativeLayout rlContractUs;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_mail)
    ImageView ivMail;
    @BindView(R.id.view_bind)
    View viewBind;
    @BindView(R.id.rl_bind)
    RelativeLayout rlBind;
    @BindView(R.id.iv_mkxq)
    ImageView ivMkxq;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_auto_buy)
    TextView tvAutoBuy;
    @BindView(R.id.tv_young_mode_tip)
    TextView tvYoungModeTip;
    @BindView(R.id.ll_is_feedback)
    View llIsFeedback;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;

    /**
     * Account data shared across the screen. userBean is read from App in initView and re-read
     * lazily by the request methods when null. userMkxqBean is refreshed from App by updateUi and
     * replaced by getUserMkxqInfo. bindUserBean comes only from getBindList and is forwarded to
     * BindUserAccountActivity.
     */
    UserBean userBean;
    UserMkxqBean userMkxqBean;
    BindUserBean bindUserBean;

    /**
     * Created lazily by showShareDialog and kept for later taps. Both onClick and onStateSwitched
     * dismiss it if it is still showing.
     */
    private ShareDialog shareDialog; //分享弹窗

    /**
     * Stays null until getHomePageConfig succeeds. While it is null, a tap on the hide row fetches
     * the config instead of sending an update.
     */
    private HomePageConfigBean mHomePageConfigBean;
    /**
     * Font choice as read in initSet. It is never reassigned afterwards, so changeFonts is told
     * whether the new choice differs from the value the screen opened with, not from the previous
     * pick.
     */
    private boolean isSystemFont;

    /**
     * Built on the first tap of the auto-buy row and reused on later taps, so its change listener
     * is attached only once.
     */
    private AutoBuyModeSwitchDialog autoBuyModeSwitchDialog;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Need separate of control to different activities
     */
    private int type;
    /**
     * Loaded in initSet and handed back to the caller as "intent_bean" in onBackPressed. Only its
     * isPush field is updated here, by the comic-update switch; every other change goes straight
     * to the static SetConfigBean setters.
     */
    private SetConfigBean setConfigBean;
    /**
     * 选项模型
     */
    private List<SDCardChooseBean> sdChooseList;

    /**
     * goToTime and isGoToMarket record that the user was sent to an app market to rate the app.
     * onResume reads them to decide whether the rating task counts.
     */
    private long goToTime;
    private boolean isGoToMarket;
    private List<String> mDeviceList;
    /**
     * Becomes true once an ACTION_SERVICE_IS_FEEDBACK event carries the flag. Until then, the
     * feedback screen is opened without "intent_boolean".
     */
    private boolean alreadyGetIsFeedback;
    private boolean isFeedback;
    /**
     * Refreshed from SetConfigBean by updateYoungModeStatus at startup and on each
     * ACTION_OPEN_YOUNG_MODE event.
     */
    private boolean isYoungMode;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout depends on the platform flag. The bound view ids must exist in both layouts,
        // or ButterKnife.bind will fail for the missing ones.
        int resid = R.layout.activity_setting_new;
        if (PlatformBean.isKmh()) {
            resid = R.layout.activity_setting_new_kmh;
        }
        setContentView(resid);

        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.set);
        // The right-hand toolbar text becomes the feedback entry. Its click is wired in
        // initListener.
        toolBar.setTextRight(getResources().getString(R.string.opr_feedback));

        Intent intent = getIntent();
        userBean = App.getInstance().getUserBean();
        // Without the "intent_goto" extra, type keeps its default of 0, and the font, exit, bind
        // and password rows stay in their layout-defined state.
        if (intent.hasExtra("intent_goto")) {
            type = getIntent().getIntExtra("intent_goto", 0);
        }

        // With type 1 the font row is shown. For accounts whose type is not "device" (compared
        // case-insensitively), the logout, bind and password rows are shown and the bind list is
        // fetched.
        if (type == 1) {
            rlSystemFont.setVisibility(View.VISIBLE);
            if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
                btnExit.setVisibility(View.VISIBLE);
                viewExit.setVisibility(View.VISIBLE);
                viewBind.setVisibility(View.VISIBLE);
                rlBind.setVisibility(View.VISIBLE);
                userMkxqBean = App.getInstance().getUserMkxqBean();
                // The password row appears only when cached account data exists. Its label reads
                // "set password" when needPwd is true and "modify password" otherwise, which
                // matches the two branches of the rl_pwd handler.
                if (userMkxqBean != null
                        && userMkxqBean.user != null) {
                    rlPwd.setVisibility(View.VISIBLE);
                    if (userMkxqBean.user.needPwd) {
                        tvPwd.setText(R.string.msg_set_password);
                    } else {
                        tvPwd.setText(R.string.account_modify_password);
                    }
                }
                getBindList();
            }
        }

        // On the Mht platform the local-read, feedback, share, notice and score rows are shown and
        // unread feedback replies are requested. On every other platform the feedback row is
        // hidden.
        if (PlatformBean.isMht()) {
            rlLocalRead.setVisibility(View.VISIBLE);
            llFeedback.setVisibility(View.VISIBLE);
            rlShare.setVisibility(View.VISIBLE);
            viewNotice.setVisibility(View.VISIBLE);
            rlScore.setVisibility(View.VISIBLE);

            //判断用户是否有回复的内容
            new FeedBackLogicCenter(this).getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback() {});
        } else {
            llFeedback.setVisibility(View.GONE);
        }

        // Iym shows the contact row only when Constants.contactus is non-empty. Mht shows it
        // unconditionally in the check below, so a Mht build with an empty value still shows the
        // row.
        if (PlatformBean.isIym()) {
            rlLocalRead.setVisibility(View.VISIBLE);
            viewNotice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Constants.contactus)) {
                rlContractUs.setVisibility(View.VISIBLE);
            }
        }
        if (PlatformBean.isMht()) {
            rlContractUs.setVisibility(View.VISIBLE);
        }

        initSet();

        // The auto-buy row is hidden here after initSet. Its text and tag are still filled by
        // getFreeReadRule, so getIntAutoBuy keeps working.
        mRlAutoBuy.setVisibility(View.GONE);
        sdChooseList = FrescoUtils.getCardList(context);
        // With no location or a single location there is nothing to switch to, so the row is made
        // unclickable and shown at half opacity.
        if (sdChooseList == null || sdChooseList.isEmpty() || sdChooseList.size() == 1) {
            rlSaveLocation.setClickable(false);
            rlSaveLocation.setAlpha(0.5f);
        }

        btnExit.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        // A red dot on the settings entry appears only when the global Constants.isShowSetHint
        // flag is set.
        if(Constants.isShowSetHint){
            viewDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills every row from stored settings. It clears the scrollview tag first and sets it to ""
     * last, so handlers that check the tag treat the screen as still initialising during this
     * method.
     */
    private void initSet() {
        scrollview.setTag(null);
        setConfigBean = new SetConfigBean(context);
        // cache
// 默认1,没有是0
        UserBean userBean = App.getInstance().getUserBean();
        // Only card VIPs see their stored cache quality. Everyone else sees readDefinition[1],
        // whatever value is stored.
        if (userBean != null && Utils.isVip(userBean.is_card_vip)) {
            int savePicDefinition = SetConfigBean.getCachePicDefinition(context);
            tvPicSwitch.setText(readDefinition[savePicDefinition]);
        } else {
            tvPicSwitch.setText(readDefinition[1]);
        }
        isSystemFont = setConfigBean.isSYSFont;
        // switch
        psComicUpdate.setOn(setConfigBean.isPush);

        // The switches get their stored state before the listeners below are attached, so these
        // setOn calls do not reach onStateSwitched.
        mPsAutoClock.setOn(SetConfigBean.getAutoClock(context));
        psNight.setOn(SkinPreference.getInstance().isNight());
        tvFont.setText((SetConfigBean.isSYSFonts(context)) ? "手机系统字体" : "少女字体");

        psComicUpdate.setOnSwitchStateChangeListener(this);
        mPsAutoClock.setOnSwitchStateChangeListener(this);
        psNight.setOnSwitchStateChangeListener(this);
        // The hide switch itself takes no touches. The whole rl_hide_switch row handles the tap,
        // and the switch only mirrors the server value set in the home page config callbacks.
        psSetHide.setEnabled(false);
        rlHideSwitch.setEnabled(true);
        updateYoungModeStatus();

        String vName = PhoneHelper.getInstance().getVersion();
        tvVersion.setText("v." + vName);

        // Cache size is measured on a worker thread, and the label is filled in when the job
        // finishes.
        getCacheSize();

        // Shows the current image disk cache path. An empty or absent path leaves the layout's
        // text unchanged.
        File file = FrescoUtils.getCurrentDiskFile(context);
        if (file != null) {
            setCustomPathText(file.getAbsolutePath());
        }
        // Requests the free-read rule. Its callbacks, on success or failure, are what first set
        // tvAutoBuy's text and tag.
        getFreeReadRule(userBean);
        scrollview.setTag("");
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        // A long press on the version row opens the about screen, while a short press (handled in
        // onViewClicked) checks for updates.
        rlVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.startActivityForResult(v, context, new Intent(context, AboutActivity.class), 101);
                return true;
            }
        });
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("反馈", null, null, v);
                Utils.startActivityForResult(v, context, new Intent(context, UserFeedBackNewActivity.class), 101);
            }
        });

        // Every share callback shows its toast first, then closes the non-cancelable wait dialog
        // opened in onClick only if the activity is still alive. A successful share also triggers
        // the RECOMMEND_APP task.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int type, OauthInfo userInfo) {  //分享成功
                PhoneHelper.getInstance().show(R.string.share_success);
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.RECOMMEND_APP);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }


            @Override
            public void onError() { //分享失败

                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {  //分享取消

                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int type, String msg) {  //没有安装
                super.onNoInstall(type, msg);
                PhoneHelper.getInstance().show(msg);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Device names are fetched after the views exist, because the callback writes to
        // tvDeviceSelect.
        getDeviceData();
    }

    @Override
    public void onBackPressed() {
        // Hands the settings bean back under "intent_bean" with RESULT_OK on every back press,
        // whether or not anything changed.
        setConfigBean = getSetConfigBean();
        setResult(Activity.RESULT_OK, new Intent().putExtra("intent_bean", setConfigBean));
        Utils.finish(context);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The rating task counts only if the user stayed away more than 10 seconds. For example,
        // leaving for the market at t and resuming at t+12000 ms triggers SCORE_APP, while
        // resuming at t+5000 ms does not. The flag is cleared either way, so one trip can count at
        // most once.
        if (isGoToMarket && System.currentTimeMillis() - goToTime > 10000) {
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SCORE_APP);
        }
        isGoToMarket = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignores null or empty paths, so the label keeps its previous value.
     */
    private void setCustomPathText(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        tvSaveLocation.setText(path);
    }

    public SetConfigBean getSetConfigBean() {
        return setConfigBean;
    }

    /**
     * Stores a newly chosen cache directory. Picking the directory already in use only shows a "no
     * change" toast and writes nothing. Otherwise the path is saved, the label updated, and
     * getCurrentDiskFile called again with its result discarded.
     */
    private void changeDir(String path) {
        File file = FrescoUtils.getCurrentDiskFile(context);
        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())
                && file.getAbsolutePath().equals(path)) {
            LogUtil.e(path + "  " + file.getAbsolutePath());
            PhoneHelper.getInstance().show(R.string.choose_change_no);
            return;
        }
        SetConfigBean.putCacheCustomPath(context, path);
        setCustomPathText(path);
        FrescoUtils.getCurrentDiskFile(context);
    }

    @OnClick({R.id.rl_auto_buy, R.id.rl_save_location, R.id.rl_set_reading, R.id.rl_cache_clear, R.id.rl_net_test,
            R.id.rl_device_select, R.id.btn_exit, R.id.rl_brightness, R.id.rl_pic_switch,
            R.id.rl_version, R.id.rl_local_read, R.id.rl_set_notice,
            R.id.rl_score, R.id.rl_contract_us, R.id.rl_bind, R.id.rl_pwd, R.id.rl_system_font,
            R.id.rl_msg, R.id.rl_managing_blacklists, R.id.rl_game_center, R.id.tv_yinsi, R.id.tv_xieyi, R.id.ll_feedback, R.id.rl_support, R.id.rl_hide_switch, R.id.rl_young_mode, R.id.rl_private, R.id.rl_set_playing})
    public void onViewClicked(View view) {
        // The card list is reloaded on each tap, so storage mounted after the screen opened is
        // offered. An empty list makes the tap do nothing.
        if (view.getId() == R.id.rl_save_location) {    //保存位置
            sdChooseList = FrescoUtils.updateCardList(context);
            if (sdChooseList == null || sdChooseList.isEmpty()) {
                return;
            }

            if (context == null || context.isFinishing()) {
                return;
            }

            // The dialog receives the path currently shown in the label together with the choices.
            // The chosen bean's path goes through changeDir before the dialog is dismissed.
            new PathChooseDialog(context)
                    .setItems(tvSaveLocation.getText().toString(), sdChooseList, new PathChooseDialog.OnItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, SDCardChooseBean bean) {
                            changeDir(bean.path);
                            dialog.dismiss();
                        }
                    }).show();
        } else if (view.getId() == R.id.rl_set_reading) {   //阅读设置
            UMengHelper.getInstance().onEventMyPageClick("阅读设置", null, null, view);
            ReadingSettingActivity.startActivity(context, false);
        } else if (view.getId() == R.id.rl_cache_clear) {
            // Cache clearing runs only after the user confirms in the dialog.
            new CustomDialog.Builder(context).setImage(R.mipmap.pic_dialog_cartoon3)
                    .setMessage(R.string.set_cache_clear_dialog)
                    .setPositiveButton(R.string.set_cache_clear_dialog_pos, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ischeck) {
                            clearCache();
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        } else if (view.getId() == R.id.rl_net_test) {
            UMengHelper.getInstance().onEventMyPageClick("网络测试", null, null, view);
            Utils.startActivity(view, context, new Intent(context, TestNetActivity.class));
        } else if (view.getId() == R.id.rl_version) {
            checkUpdate();
        } else if (view.getId() == R.id.btn_exit) {
            // Both platforms confirm before logging out, and both end in exitReset. Only the
            // dialog style differs.
            if (PlatformBean.isKmh()) {
                new KmhExitDialog(context, new KmhExitDialog.OnClickListener() {
                    @Override
                    public void onClickExit() {
                        exitReset();
                    }
                }).show();
            } else {
                new CustomDialog.Builder(context).setTitle(R.string.user_exit).setMessage(R.string.user_exit_msg)
                        .setPositiveButton(R.string.opr_confirm_out, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ischeck) {
                                exitReset();

                            }
                        }).setNegativeButton(R.string.opr_cancel, true, null).show();
            }
        } else if (view.getId() == R.id.rl_brightness) {
            Utils.startActivity(view, context, new Intent(context, LightnessSettingActivity.class));
        } else if (view.getId() == R.id.rl_pic_switch) { //漫画缓存质量
            UMengHelper.getInstance().onEventMyPageClick("漫画缓存质量", null, null, view);
            UserBean currentUser = App.getInstance().getUserBean();
            // Non-VIP users, including logged-out ones, get a guide dialog whose button opens the
            // card purchase page. The quality picker is not shown to them.
            if (currentUser == null || !Utils.isVip(currentUser.is_card_vip)) {
                new CachePicGuideDialog.Builder(context).setCancelable(true)
                        .setPositiveButton(context.getText(R.string.pay_buy_comic_btn_opening), new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ischeck) {
                                dialog.dismiss();
                                Utils.jumpToCardDetail(context, 0, null, 4);
                            }
                        }).show();
                return;
            }
            // Both quality pickers report an index that is used directly as a position in
            // readDefinition.
            if (PlatformBean.isKmh()) {
                new KMHCachePicSwitchBottomDialog(context).setOnChangePicDefinition(definition -> {
                    tvPicSwitch.setText(readDefinition[definition]);
                }).show();
            } else {
                new CachePicSwitchDialog(context)
                        .setOnChangePicDefinition(new CachePicSwitchDialog.OnChangePicDefinition() {
                            @Override
                            public void onChange(int definition) {
                                tvPicSwitch.setText(readDefinition[definition]);
                            }
                        }).show();
            }

        } else if (view.getId() == R.id.rl_device_select) {
            // Passes the device list to the picker as a JSON string. If serialisation throws, the
            // picker is started without a list.
            try {
                String listStr = JSON.toJSONString(mDeviceList);
                DeviceSelectActivity.startActivity(context, listStr);
            } catch (Exception e) {
                DeviceSelectActivity.startActivity(context);
            }
        } else if (view.getId() == R.id.rl_auto_buy) {
            // Ignores taps until initSet has finished (scrollview tag set) and the free-read rule
            // callback has given tvAutoBuy a mode tag.
            if (scrollview.getTag() == null || tvAutoBuy.getTag() == null) {
                return;
            }

            if (autoBuyModeSwitchDialog == null) {
                autoBuyModeSwitchDialog = new AutoBuyModeSwitchDialog.Builder(context).setOnChangePicDefinition(new AutoBuyModeSwitchDialog.OnChangeAutoBuyModeDefinition() {
                    @Override
                    public void onChange(int definition) {
                        // The tag keeps the numeric mode for getIntAutoBuy: 0 turns auto-buy off,
                        // 1 selects diamond auto-buy, 2 remembers free reading. Each case stores
                        // the matching setting through SetConfigBean.
                        tvAutoBuy.setTag(definition);
                        switch (definition) {
                            case 0:
                                tvAutoBuy.setText(R.string.selecter_auto_buy_close);
                                SetConfigBean.setCloseAutoBuyRememberFreeRead(context);
                                break;
                            case 1:
                                tvAutoBuy.setText(R.string.selecter_auto_buy_diamond);
                                SetConfigBean.setAutoBuy(context, true);
                                break;
                            case 2:
                                tvAutoBuy.setText(R.string.selecter_auto_buy_free);
                                SetConfigBean.setRememberFreeRead(context, true);
                                break;
                        }

                    }
                }).create();

                autoBuyModeSwitchDialog.showManager();
            } else {
                autoBuyModeSwitchDialog.showManager();
            }
        } else if (view.getId() == R.id.rl_local_read) {
            Utils.startActivity(view, this, new Intent(this, MyLocalReadActivity.class));
        } else if (view.getId() == R.id.rl_set_notice) {
            UMengHelper.getInstance().onEventMyPageClick("我的-推荐看漫画", null, null, view);
            showShareDialog();
        } else if (view.getId() == R.id.rl_score) {
            // With no market apps found, the generic market: URI for this package is tried. When
            // that throws (no handler), a "no app store" toast is shown. With markets found, the
            // user picks one in MarketPkgDialog.
            List<MarketPkgBean> markets = PhoneHelper.getInstance().getInstallAppMarkets(context);
            if (markets == null || markets.size() == 0) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The timestamp is taken only after startActivity returns without throwing, so
                    // a failed launch never counts toward the rating task.
                    isGoToMarket = true;
                    goToTime = System.currentTimeMillis();
                } catch (Exception e) {
                    PhoneHelper.getInstance().show(context.getString(R.string.msg_no_app_store));
                }
            } else {
                new MarketPkgDialog(context, markets)
                        .setOnGoToMarkets(new MarketPkgDialog.OnGoToMarkets() {
                            @Override
                            public void onGoTo() {
                                isGoToMarket = true;
                                goToTime = System.currentTimeMillis();
                            }
                        })
                        .show();
            }

        } else if (view.getId() == R.id.rl_contract_us) {
            WebActivity.startActivity(context, view, Constants.contactus);
        } else if (view.getId() == R.id.rl_bind) {
            // The bind screen receives the current user, the bind info and the account data. The
            // last two may still be null if their requests have not completed.
            Intent intent = new Intent(context, BindUserAccountActivity.class);
            intent.putExtra("intent_bean", userBean);
            intent.putExtra("intent_other", bindUserBean);
            intent.putExtra("intent_other_1", userMkxqBean);
            Utils.startActivity(view, context, intent);
        } else if (view.getId() == R.id.rl_pwd) {
            // Does nothing until account data is cached. That matches initView, which only shows
            // this row when the same data is present.
            if (userMkxqBean == null || userMkxqBean.user == null) {
                return;
            }
            // needPwd opens the reset screen in mode 2 without extras. Otherwise mode 1 is used
            // and the account bean is passed along.
            if (userMkxqBean.user.needPwd) {
                Intent intent = new Intent(context, PwdResetSecondActivity.class);
                intent.putExtra("intent_goto", 2);
                Utils.startActivity(view, context, intent);
            } else {
                Intent intent = new Intent(context, PwdResetSecondActivity.class);
                intent.putExtra("intent_goto", 1);
                intent.putExtra("intent_bean", userMkxqBean);
                Utils.startActivity(view, context, intent);
            }
        } else if (view.getId() == R.id.rl_system_font) {
            UMengHelper.getInstance().onEventMyPageClick("字体选择", null, null, view);
            // The two platform dialogs run the same steps on a choice: notify App, save the
            // choice, update the label, and, once initialisation is over, reconfigure
            // Calligraphy's default font, call changeFont and broadcast ACTION_FONT_CHANGE.
            if (PlatformBean.isKmh()) {
                new KMHFontSwitchBottomDialog(context).setOnChangePicDefinition(new KMHFontSwitchBottomDialog.OnChangePicDefinition() {
                    @Override
                    public void onChange(boolean isSystemFont) {
                        // Compares against the font at screen start, so choosing back the original
                        // font passes false.
                        App.getInstance().changeFonts(SettingActivity.this.isSystemFont != isSystemFont);
                        SetConfigBean.putSYSFonts(context, isSystemFont);
                        tvFont.setText((isSystemFont) ? "手机系统字体" : "少女字体");
                        // Before initSet finishes only the preference and label change; the font
                        // swap and broadcast are skipped.
                        if (scrollview.getTag() == null) {
                            return;
                        }
                        // A null config returns Calligraphy to the system font. Otherwise
                        // fonts/custom.ttf becomes the default font for views using the fontPath
                        // attribute.
                        if (isSystemFont) {
                            CalligraphyConfig.initDefault(null);
                        } else {
                            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/custom.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()
                            );
                        }
                        changeFont();
                        EventBus.getDefault().post(new Intent("ACTION_FONT_CHANGE"));
                    }
                }).show();
            } else {
                new FontSwitchDialog(context).setOnChangePicDefinition(new FontSwitchDialog.OnChangePicDefinition() {
                    @Override
                    public void onChange(boolean isSystemFont) {
                        App.getInstance().changeFonts(SettingActivity.this.isSystemFont != isSystemFont);
                        SetConfigBean.putSYSFonts(context, isSystemFont);
                        tvFont.setText((isSystemFont) ? "手机系统字体" : "少女字体");
                        if (scrollview.getTag() == null) {
                            return;
                        }
                        if (isSystemFont) {
                            CalligraphyConfig.initDefault(null);
                        } else {
                            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/custom.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()
                            );
                        }
                        changeFont();
                        EventBus.getDefault().post(new Intent("ACTION_FONT_CHANGE"));
                    }
                }).show();
            }
        } else if (view.getId() == R.id.rl_msg) {//消息设置
            UMengHelper.getInstance().onEventMyPageClick("消息设置", null, null, view);
            Utils.startActivity(view, context, new Intent(context, IMMsgSettingActivity.class));
        } else if (view.getId() == R.id.rl_managing_blacklists) {//管理黑名单
            UMengHelper.getInstance().onEventMyPageClick("管理黑名单", null, null, view);
            BlacklistManagerActivity.startActivity(context);
        } else if (view.getId() == R.id.rl_game_center) {
            // 游戏中心不做处理
        }
        else if (view.getId() == R.id.tv_yinsi) {//隐私政策
            // The privacy and agreement links open only when their URLs have been set.
            if (!TextUtils.isEmpty(Constants.user_ysxy)) {
                WebActivity.startActivity(context, view, Constants.user_ysxy, false, false, true);
            }
        } else if (view.getId() == R.id.tv_xieyi) {//用户规则
            if (!TextUtils.isEmpty(Constants.user_agreement)) {
                WebActivity.startActivity(context, view, Constants.user_agreement, false, false, true);
            }
        } else if (view.getId() == R.id.ll_feedback) {  //帮助反馈
            UMengHelper.getInstance().onEventMyPageClick("我的-帮助反馈", null, null, view);
            Intent intent = new Intent(context, UserFeedBackNewActivity.class);
            // The feedback flag is forwarded only after an event supplied it, so the feedback
            // screen can tell "not known" from "false".
            if (alreadyGetIsFeedback) {
                intent.putExtra("intent_boolean",isFeedback);
            }
            Utils.startActivity(view, context, intent);
        } else if (view.getId() == R.id.rl_support) {
            Utils.startActivity(view, context, new Intent(context, SupportSettingActivity.class));
        } else if (view.getId() == R.id.rl_hide_switch) {
            // The first tap without a loaded config only starts the fetch behind a progress dialog
            // and returns. The user has to tap again after the callback has set the switch.
            if (mHomePageConfigBean == null) {
                showProgressDialog("获取消息配置中");
                getHomePageConfig();
                return;
            }
            // Sends the inverse of the shown state. For example, with is_home_visible 0 the switch
            // is on, the tap sends 1, and on success the callback stores 1 and turns the switch
            // off.
            int is_home_visible = psSetHide.isOn() ? 1 : 0;
            updateHomePageConfig(is_home_visible);
        } else if (view.getId() == R.id.rl_young_mode) {
            Utils.startActivity(view, context, new Intent(context, YoungModeSettingActivity.class));

        } else if (view.getId() == R.id.rl_private) {
            Utils.startActivity(view, context, new Intent(context, PrivateSettingActivity.class));
        } else if (view.getId() == R.id.rl_set_playing) {   //播放设置
            UMengHelper.getInstance().onEventMyPageClick("播放设置", null, null, view);
            Utils.startActivity(view, context, new Intent(context, PlayingSettingActivity.class));
        }
    }


    /**
     * 开关状态切换
     *
     * @param view
     * @param isOpen
     */
    @Override
    public void onStateSwitched(View view, boolean isOpen) {
        // The handler for the three switches attached in initSet. The ps_system_font case follows
        // the same font steps as the font dialogs.
        switch (view.getId()) {
            case R.id.ps_comic_update:
                UMengHelper.getInstance().onEventMyPageClick("漫画更新提醒", null, null, view);
                // Keeps the returned bean in step with the stored push flag, because onBackPressed
                // hands this bean back.
                setConfigBean.isPush = isOpen;
                SetConfigBean.putPush(context, isOpen);
                break;
            case R.id.ps_system_font:
                App.getInstance().changeFonts(isSystemFont != isOpen);
                SetConfigBean.putSYSFonts(context, isOpen);
                if (scrollview.getTag() != null) {
                    if (isOpen) {
                        CalligraphyConfig.initDefault(null);
                    } else {
                        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/custom.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                        );
                    }
                    changeFont();
                    EventBus.getDefault().post(new Intent("ACTION_FONT_CHANGE"));
                }
                break;
            case R.id.ps_auto_clock: {
                // Auto-clock is persisted only after initialisation.
                if (scrollview.getTag() != null) {
                    SetConfigBean.putAutoClock(context, isOpen);
                }
            }
            break;
            case R.id.ps_night: {
                UMengHelper.getInstance().onEventMyPageClick("夜间模式", null, null, view);
                // The night mask value is applied and stored immediately: 0 when night mode turns
                // on, 0xFF when it turns off. The skin preference below is written only once
                // initSet has finished.
                if (isOpen) {
                    setMaskView(0);
                } else {
                    setMaskView(0xFF);
                }

                if (scrollview.getTag() != null) {
                    if (isOpen) {
                        SkinPreference.getInstance().putNight(true).
                                commitEditor();
                    } else {
                        SkinPreference.getInstance().putNight(false).
                                commitEditor();
                    }
                }
            }
            break;
        }
        // Closes the share dialog if a switch toggles while it is showing.
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
    }

    /**
     * 返回自动购买的状态
     *
     * @return
     */
    public int getIntAutoBuy() {
        // Returns -1 until initTvAutoBuy or the mode dialog has set a tag. Otherwise it returns 0,
        // 1 or 2 as described in the mode dialog handler.
        if (tvAutoBuy == null || tvAutoBuy.getTag() == null) {
            return -1;
        }
        return (int) tvAutoBuy.getTag();
    }

    /**
     * Asks the server whether free reading is still active, clearing a remembered free-read
     * auto-buy mode when it is not. Both outcomes end in initTvAutoBuy, so the auto-buy label is
     * filled even on network failure.
     */
    private void getFreeReadRule(UserBean currentUser) {
        CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getservertime"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        FreeReadRuleBean freeReadRuleBean = null;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                freeReadRuleBean = JSON.parseObject(resultBean.data, FreeReadRuleBean.class);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        // A missing or unparsable rule is treated like the free period, so saved
                        // settings are left alone.
                        if (freeReadRuleBean == null || freeReadRuleBean.isfreetime) {
                            // 还在免费期
                        } else {
                            // 非免费期
                            int remeberFreeType = SetConfigBean.getRememberFreeReadType(context);
                            boolean isRemeberFree = SetConfigBean.getRememberFreeRead(context);
                            // Outside the free period, only the combination of remembered type 2
                            // and the remember flag being set is reset. Other modes survive.
                            if (remeberFreeType == 2 && isRemeberFree) {
                                SetConfigBean.resetAutoBuyRememberFreeRead(context);
                            }
                        }

                        initTvAutoBuy(currentUser);
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String msg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        initTvAutoBuy(currentUser);
                    }
                });

    }

    /**
     * 刷新自动购买
     */
    public void initTvAutoBuy(UserBean currentUser) {
        // Picks the mode in priority order. When SAVE_AUTO_BUY_UP is true (its default) and the
        // remembered type is 0, the mode is 0. Otherwise diamond auto-pay gives 1, a remembered
        // free read gives 2, and anything else gives 0. For example, diamond auto-pay enabled with
        // type 0 but SAVE_AUTO_BUY_UP false gives 1.
        boolean isDialogStatus = PreferenceUtil.getBoolean("SAVE_AUTO_BUY_UP", true, context);
        int remeberFreeType = SetConfigBean.getRememberFreeReadType(context);
        if (isDialogStatus && remeberFreeType == 0) {
            tvAutoBuy.setText(R.string.selecter_auto_buy_close);
            tvAutoBuy.setTag(0);
        } else if (SetConfigBean.isAutoPayDiamondIsopen(context)) {
            tvAutoBuy.setText(R.string.selecter_auto_buy_diamond);
            tvAutoBuy.setTag(1);
        } else if (SetConfigBean.getRememberFreeRead(context)) {
            tvAutoBuy.setText(R.string.selecter_auto_buy_free);
            tvAutoBuy.setTag(2);
        } else {
            tvAutoBuy.setText(R.string.selecter_auto_buy_close);
            tvAutoBuy.setTag(0);
        }
    }

    /**
     * Loads which third-party accounts are linked to this user. When the response carries an mkxq
     * token, account details are fetched next through getUserMkxqInfo, which calls updateUi.
     * Otherwise updateUi runs at once.
     */
    private void getBindList() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserbindinfo"))
                .setCacheType(0)
                .setTag(context).add("type", userBean.type)
                .add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // A finishing activity or unbound toolbar means the screen is gone, so the
                        // response is dropped before any view is touched.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {
                            BindUserBean bindUserBean = null;
                            try {
                                bindUserBean = JSON.parseObject(resultBean.data, BindUserBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bindUserBean != null) {
                                // Stored on the activity before the follow-up request, because
                                // updateUi reads the field rather than this local.
                                SettingActivity.this.bindUserBean = bindUserBean;
                                if (!TextUtils.isEmpty(bindUserBean.mkxq)) {
                                    getUserMkxqInfo(bindUserBean.mkxq);
                                } else {
                                    updateUi();
                                }
                            }
                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String msg) {
                        super.onFailure(code, statusCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        // Failure code 2 is reported as a network error. Every other code gets the
                        // generic "fetch bind info failed" message.
                        switch (code) {
                            case 2:
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                break;
                            default:
                                PhoneHelper.getInstance().show(R.string.msg_fetch_bind_info_failed);
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches account details with the mkxq token. On success they are stored both here and in
     * App, because updateUi reloads userMkxqBean from App. updateUi runs after success, server
     * errors and failures alike.
     */
    private void getUserMkxqInfo(String mkxq) {
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "getuserinfo/")
                .setCacheType(0)
                .setTag(context)
                .add("token", mkxq)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (userMkxqBean != null) {
                                    SettingActivity.this.userMkxqBean = userMkxqBean;
                                    App.getInstance().setUserMkxqBean(SettingActivity.this.userMkxqBean);
                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }

                        // Runs even when the response could not be parsed, so the icons reflect
                        // whatever data was already cached.
                        updateUi();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String msg) {
                        super.onFailure(code, statusCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        updateUi();
                        cancelProgressDialog();

                        switch (code) {
                            case 2:
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                break;
                            default:
                                PhoneHelper.getInstance().show(R.string.msg_fetch_bind_info_failed);
                                break;
                        }
                    }
                });
    }

    /**
     * Swaps each linked-account icon to its "2" variant when the matching field is non-empty. The
     * mkxq, QQ, WeChat and Weibo icons depend on bindUserBean, and the email and phone icons on
     * the account data cached in App. A missing bean leaves its icons unchanged.
     */
    private void updateUi() {
        if (bindUserBean != null) {
            if (!TextUtils.isEmpty(bindUserBean.mkxq)) {
                ivMkxq.setImageResource(R.mipmap.icon_setting_planet2);
            } else {
                ivMkxq.setImageResource(R.mipmap.icon_setting_planet);
            }

            if (!TextUtils.isEmpty(bindUserBean.qq)) {
                ivQQ.setImageResource(R.mipmap.icon_setting_qq2);
            } else {
                ivQQ.setImageResource(R.mipmap.icon_setting_qq);
            }

            if (!TextUtils.isEmpty(bindUserBean.weixin)) {
                ivWx.setImageResource(R.mipmap.icon_setting_weixin2);
            } else {
                ivWx.setImageResource(R.mipmap.icon_setting_weixin);
            }

            if (!TextUtils.isEmpty(bindUserBean.sina)) {
                ivWeibo.setImageResource(R.mipmap.icon_setting_weibo2);
            } else {
                ivWeibo.setImageResource(R.mipmap.icon_setting_weibo);
            }
        }

        userMkxqBean = App.getInstance().getUserMkxqBean();
        if (userMkxqBean != null && userMkxqBean.user != null) {
            if (!TextUtils.isEmpty(userMkxqBean.user.email)) {
                ivMail.setImageResource(R.mipmap.icon_setting_email2);
            } else {
                ivMail.setImageResource(R.mipmap.icon_setting_email);
            }
            if (!TextUtils.isEmpty(userMkxqBean.user.mobile)) {
                ivPhone.setImageResource(R.mipmap.icon_setting_phone2);
            } else {
                ivPhone.setImageResource(R.mipmap.icon_setting_phone);
            }
        }
    }

    /**
     * Reuses one ShareDialog and shows it with its blurred background. This activity is set as the
     * dialog's click listener, so button taps arrive in onClick.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(SettingActivity.this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
    }

    /**
     * Saves the mask value under SAVE_MASK_BRIGHTNESS and applies it at once through the app
     * callback.
     */
    private void setMaskView(int maskViewBackgroundColor) {
        PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", maskViewBackgroundColor, context);
        App.getInstance().getAppCallBack().changeNightView(context, maskViewBackgroundColor);
    }


    /**
     * The handler for share dialog buttons. The share content is rebuilt on every tap from string
     * resources and Constants, then passed to shareView before the chosen share method runs.
     */
    @Override
    public void onClick(View view) {
        ShareContent content = new ShareContent();
        content.title = getString(R.string.share_title);
        content.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        content.content = getString(R.string.share_content);
        // An empty app_share_url falls back to Constants.WEB_M_APP. The browser and copy branches
        // below use the same fallback.
        content.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
        content.imageUrl = Constants.APP_LOGO;
        shareView.setShareContent(content);
        if (view.getId() == R.id.btn_sina) {
            // The platform shares show a non-cancelable wait dialog that the shareView listener
            // closes on completion, error, cancel or missing app. The browser and copy branches
            // open no such dialog.
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.sinaShare();
            UMengHelper.getInstance().onEventMyPageClick("微博分享", null, null, view);

        } else if (view.getId() == R.id.btn_qq_zone) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.qqZoneShare();
            UMengHelper.getInstance().onEventMyPageClick("QQ空间分享", null, null, view);
        } else if (view.getId() == R.id.btn_qq) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.qqShare();
            UMengHelper.getInstance().onEventMyPageClick("QQ分享", null, null, view);
        } else if (view.getId() == R.id.btn_wchat) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.weiChatShare();
            UMengHelper.getInstance().onEventMyPageClick("微信分享", null, null, view);
        } else if (view.getId() == R.id.btn_wchat_circle) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.weiChatTimeLineShare();
            UMengHelper.getInstance().onEventMyPageClick("朋友圈分享", null, null, view);
        } else if (view.getId() == R.id.btn_browser) {
            Uri my_downurl = Uri.parse(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
            Intent it = new Intent(Intent.ACTION_VIEW, my_downurl);
            Utils.startActivity(null, context, it);
            UMengHelper.getInstance().onEventMyPageClick("浏览器", null, null, view);
        } else if (view.getId() == R.id.btn_copy) {
            String shareUrl = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
            // Copies only when the resolved URL is non-empty. The analytics event below is
            // recorded either way.
            if (!TextUtils.isEmpty(shareUrl)) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                PhoneHelper.getInstance().show(R.string.share_copy_success);
            }
            UMengHelper.getInstance().onEventMyPageClick("复制网址", null, null, view);
        }

        // Every button closes the share dialog after its action.
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
    }

    /**
     * Shows the auto-buy guide while ACTION_IS_SHOW_RAUTOBUY_GUIDE is true (the default).
     * Dismissing it clears that flag and the main guide flag, so it is shown once, then lets
     * DialogManager show the next queued dialog.
     */
    private void showGuide() {
        if (PreferenceUtil.getBoolean("ACTION_IS_SHOW_RAUTOBUY_GUIDE", true, context)) {
            AutoBuySetGuidePop dialog = new AutoBuySetGuidePop(SettingActivity.this);
            dialog.showManager();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    PreferenceUtil.putBoolean("ACTION_IS_SHOW_RAUTOBUY_GUIDE", false, context);
                    SetConfigBean.putShowMainGuide(context, false);
                    DialogManager.showNext(dialog);
                }
            });
        }
    }

    /**
     * EventBus delivers these actions on the main thread, so the views can be updated directly.
     * Intents without an action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            // Device-name updates are skipped once the activity is finishing.
            case "ACTION_SAVE_SELECT_DEVICE_NAME":
                if (context == null || context.isFinishing()) return;
                if (tvDeviceSelect != null) {
                    tvDeviceSelect.setText(Utils.getUpToServerDeviceName(context));
                }
                break;
            case "ACTION_SERVICE_IS_FEEDBACK":
                // Events without the extra are ignored, leaving alreadyGetIsFeedback false.
                if (intent.hasExtra("intent_boolean")) {
                    alreadyGetIsFeedback = true;
                    isFeedback = intent.getBooleanExtra("intent_boolean", false);
                    updateFeedBackState(isFeedback);
                }
                break;
            case "ACTION_OPEN_YOUNG_MODE" :
                updateYoungModeStatus();
                break;
        }
    }

    /**
     * Hides the marker with INVISIBLE rather than GONE, so the row layout does not shift when it
     * toggles.
     */
    public void updateFeedBackState(boolean isFeedback) {
        if (isFeedback) {
            llIsFeedback.setVisibility(View.VISIBLE);
        } else {
            llIsFeedback.setVisibility(View.INVISIBLE);
        }
    }
    private void updateYoungModeStatus(){
        isYoungMode = SetConfigBean.isYoungMode(context);
        tvYoungModeTip.setText(isYoungMode? R.string.young_mode_open : R.string.young_mode_close);
    }

    /**
     * Saves the device names from the server and shows the one Utils selects for upload. Only a
     * success callback is supplied, so the label keeps its previous text on failure.
     */
    private void getDeviceData() {
        new BadgeLogicCenter(context).getDeviceData(new BadgeCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                Utils.initSaveDeviceName(context, data);
                tvDeviceSelect.setText(Utils.getUpToServerDeviceName(context, data));
            }
        });
    }

    /**
     * Logs out in two stages. First, bookmarks, task records and collections are deleted from the
     * database in a ThreadPool job. When that job finishes, the coin rate is reset, user skin info
     * cleared, the user removed, push alias and tags cleared, web cache and default theme
     * restored, and three EventBus actions posted before the screen finishes with RESULT_OK.
     */
    private void exitReset() {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(BookMarkBean.class);
                DBHelper.deleteAll(TaskUpBean.class);
                DBHelper.deleteAll(CollectionBean.class);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object result) {
                SetConfigBean.putCoinCostRate(Constants.coinrate);
                // The current user id is read here, before removeUserBean runs below.
                SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), "");
                App.getInstance().removeUserBean();
                PushUtil.clearAlias();
                WebActivity.clearWebViewCache(App.getInstance());
                SkinCompatManager.getInstance().restoreDefaultTheme();
                EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT_GET_DEVICE_USER"));
                PushUtil.clearTag();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Clears the Fresco small-image disk cache and deletes the app cache folder, then measures
     * what remains. The toast and label update happen only if the activity is still alive when the
     * job ends.
     */
    private void clearCache() {
        ThreadPool.getInstance().submit(new Job<String>() {
                           @Override
                           public String run() {
                               long size = 0;
                               ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
                               if (imagePipelineFactory != null) {
                                   FileCache fileCache = imagePipelineFactory.getSmallImageFileCache();
                                   if (fileCache != null) {
                                       fileCache.clearAll();
                                   }
                               }
                               try {
                                   // A failed delete is only logged. The size check below then
                                   // reports whatever is left.
                                   FileHelper.getInstance().delFolder(Utils.getCacheDir(context).getAbsolutePath()); //删除本地缓存
                               } catch (Throwable e) {
                                   e.printStackTrace();
                               }
                               try {
                                   size = FileHelper.getInstance().getFolderSize(Utils.getCacheDir(context));
                               } catch (Throwable t) {
                                   t.printStackTrace();
                               }

                               // Negative sizes are clamped to 0 before conversion, so the label
                               // never shows a negative amount.
                               if (size < 0) {
                                   size = 0;
                               }

                               return FileHelper.getInstance().byteToMB(size);
                           }
                       }
                , new FutureListener<String>() {
                    @Override
                    public void onFutureDone(String re) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        tvCacheClear.setText(re);
                        PhoneHelper.getInstance().show(R.string.set_cache_clear_success);
                    }
                });
    }


    /**
     * Measures the app cache folder for the label. If measuring throws, the Fresco small-image
     * disk cache size is used instead.
     */
    private void getCacheSize() {
        ThreadPool.getInstance().submit(new Job<String>() {
                           @Override
                           public String run() {
                               long size = 0;
                               try {
                                   size = FileHelper.getInstance().getFolderSize(Utils.getCacheDir(context));
                               } catch (Throwable e) {
                                   e.printStackTrace();
                                   ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
                                   if (imagePipelineFactory != null) {
                                       size = imagePipelineFactory.getSmallImageFileCache().getSize();
                                   }
                               }

                               if (size < 0) {
                                   size = 0;
                               }

                               return FileHelper.getInstance().byteToMB(size);
                           }
                       }
                , new FutureListener<String>() {
                    @Override
                    public void onFutureDone(String re) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        tvCacheClear.setText(re);
                    }
                });
    }


    /**
     * 显示更新弹框
     *
     * @param data
     */
    private void showNewUpdateDialog(final UpdateVersionBean data) {
        // Offers installation when the APK recorded for this VersionCode under
        // "SAVE_DOWN_APKactive" + VersionCode exists and isApkCanInstall returns 2. Otherwise it
        // offers a download through UpdateCheck.
        if (context == null || context.isFinishing() || toolBar == null) {
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.new_version_title);

        // An empty stored path yields a File that is not a file, which sends the flow to the
        // download branch.
        final String saveFilePath = PreferenceUtil.getString("SAVE_DOWN_APKactive" + data.VersionCode, "", getApplicationContext());
        final File fileApk = new File(saveFilePath);
        if (fileApk.isFile() && fileApk.exists()&&PhoneHelper.getInstance().isApkCanInstall(getApplicationContext(), saveFilePath) == 2){
            builder.setMessage(R.string.new_version_des_hd); //已下载最新版本
            builder.setPositiveButton(R.string.install_app, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ischeck) {
                    PhoneHelper.getInstance().install(fileApk);
                }
            });
        }else {
            builder.setMessage(R.string.new_version_des_d);
            builder.setPositiveButton(R.string.opr_download, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] ischeck) {
                    UpdateCheck.getInstance().downApkFile(data);
                }
            });
        }
        builder.setNegativeButton(R.string.opr_cancel, true, null);

        // On Kmh builds only the confirm button's text colour is overridden.
        if (PlatformBean.isKmh()) {
            builder.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }

        builder.show();
    }

    /**
     * Shows a progress dialog, then asks the server for upgrades with the current version name,
     * version code, app key and channel. The progress dialog is cancelled in both callbacks,
     * unless the activity has already gone.
     */
    private void checkUpdate() {
        showProgressDialog(context.getResources().getString(R.string.check_update_app));
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("GetIsUpgrade"))
                .add("Versions", PhoneHelper.getInstance().getVersion())
                .add("VersionCode", String.valueOf(PhoneHelper.getInstance().getVersionCode()))
                .add("AppKey", Constants.APP_UPDATE_KEY)
                .add("UpChannels", Utils.getUmengChannel(context)).add("action", "check")
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        context.cancelProgressDialog();
                        // A null result makes bean.data throw. The catch below then reports the
                        // app as up to date.
                        ResultBean bean = Utils.getResultBean(response.toString());
                        try {
                            List<UpdateVersionBean> data = JSON.parseArray(bean.data, UpdateVersionBean.class);
                            if (data != null && data.size() >= 1) {
                                UpdateVersionBean versionBean = data.get(0);
                                if (versionBean == null) {
                                    PhoneHelper.getInstance().show(R.string.apk_newest_version);
                                    return;
                                }
                                // Only the first entry is compared. For example, local code 120
                                // against server code 121 opens the update dialog, while 121
                                // against 121 shows the "newest version" toast.
                                if (PhoneHelper.getInstance().getVersionCode() < versionBean.VersionCode) {
                                    showNewUpdateDialog(versionBean);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.apk_newest_version);
                                }
                            } else {
                                PhoneHelper.getInstance().show(R.string.apk_newest_version);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PhoneHelper.getInstance().show(R.string.apk_newest_version);
                        }


                    }

                    @Override
                    public void onFailure(int code, int statusCode, String msg) {
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        context.cancelProgressDialog();
                        // Code 2 means a network error message. Any other failure is reported as
                        // already having the newest version.
                        switch (code) {
                            case 2:
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                break;
                            default:
                                PhoneHelper.getInstance().show(R.string.apk_newest_version);
                                break;
                        }
                    }
                });
    }

    /**
     * Loads the home page visibility config. Without a user or task_data there is no auth token to
     * send, so the progress dialog is dismissed and nothing is requested.
     */
    private void getHomePageConfig() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null || userBean.task_data == null) {
            cancelProgressDialog();
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gethomepageconfig"))
                .setCacheType(0)
                .setTag(context).add("type", userBean.type)
                .add("openid", userBean.openid)
                .addHeader("auth-token", userBean.task_data.authcode)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {
                            HomePageConfigBean homePageConfigBean = null;
                            try {
                                homePageConfigBean = JSON.parseObject(resultBean.data, HomePageConfigBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (homePageConfigBean != null) {
                                mHomePageConfigBean = homePageConfigBean;
                                // The switch is on when is_home_visible is 0, so "on" means
                                // hidden.
                                psSetHide.setOn(mHomePageConfigBean.is_home_visible == 0);
                            }
                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String msg) {
                        super.onFailure(code, statusCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        // Only network errors (code 2) produce a toast here; other failures just
                        // close the progress dialog.
                        switch (code) {
                            case 2:
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                break;
                        }
                    }
                });
    }
    /**
     * Posts the new visibility with the user's auth token behind a progress dialog. The switch and
     * cached config change only after the server accepts.
     */
    private void updateHomePageConfig(int is_home_visible) {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        showProgressDialog("");
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("updatehomepageconfig"))
                .setCacheType(0)
                .setTag(context).add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("is_home_visible", String.valueOf(is_home_visible))
                .addHeader("auth-token", userBean.task_data.authcode)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            if (mHomePageConfigBean != null) {
                                // The local config is updated only after a successful response,
                                // keeping the switch in step with the server value.
                                mHomePageConfigBean.is_home_visible = is_home_visible;
                                psSetHide.setOn(mHomePageConfigBean.is_home_visible == 0);
                            }
                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }else{
                            // A null result, or a failure without a server message, falls back to
                            // a fixed "设置失败" toast.
                            PhoneHelper.getInstance().show("设置失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String msg) {
                        super.onFailure(code, statusCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        switch (code) {
                            case 2:
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                break;
                        }
                    }
                });
    }

}
