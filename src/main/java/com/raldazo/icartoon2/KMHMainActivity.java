/*
 * Hosts the app's five-tab home screen: it swaps one of five fragments into sub_content and
 * restyles the bottom bar as tabs change. Startup begins in initView. When no interface address is
 * known yet, getConfig fetches the server configuration first, giving up after three failures, and
 * only then runs initViewMain. initViewMain binds the download service, refreshes or
 * auto-registers the user, syncs collections and push tags, and checks for updates. onTabSelected
 * and setDefaultFragment call switchTab before they update index, so switchTab can compare the new
 * tab with the previous one. App-wide Intent events arrive through onCanBus on the main thread and
 * drive user refresh, the red-dot hints and IM broadcast timing.
 */
package com.raldazo.icartoon2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kanman.JNISecurity;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.ShareGetBean;
import com.raldazo.icartoon.model.SkinInfoBean;
import com.raldazo.icartoon.model.UpdateVersionBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnComicUpdateListener;
import com.raldazo.icartoon.ui.circle.CircleFragment;
import com.raldazo.icartoon.ui.im.ImClient;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.ui.mine.logic.JoinExtensionTeamLogicCenter;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CnZz;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.UpdateVersionManager;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.FreeReadShareDialog;
import com.raldazo.icartoon.view.dialog.IMContentDialog;
import com.raldazo.icartoon.view.dialog.IMImageDialog;
import com.raldazo.icartoon.view.dialog.SkinHintDialog;
import com.raldazo.icartoon.view.other.BroadcastView;
import com.raldazo.icartoon2.main.KMHRecommendFragment;
import com.raldazo.icartoon2.mine.KMHMineFragment;
import com.raldazo.icartoon2.shelves.KMHShelesFragment;
import com.raldazo.icartoon2.update.KMHUpdateFragment;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.OnSkinChangeListener;
import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatFrameLayout;

/**
 * 主界面
 */

public class KMHMainActivity extends BaseActivity implements OnComicUpdateListener {


    /**
     * Fragment tags looked up by tab position, with the position reduced modulo the array length,
     * so 0..4 map one-to-one. The same tag is used when a fragment is added and when onTabSelected
     * looks an existing one up with findFragmentByTag, so the two must stay in step.
     */
    private final String[] fragmentTags = new String[]{"main", "update", "community", "book", "mine",};

    /**
     * Time of the last Back press on the home tab. A second press within 1000 ms of it sends the
     * user to the launcher.
     */
    private long backTime;


    /**
     * Pending task that shows a queued IM broadcast once the current one's display time runs out.
     * It is kept so a newer broadcast can cancel it before posting its own.
     */
    Runnable runnable;


    /* 漫画更新*/
    @Override
    public void comicUpdateListener(List<CollectionBean> collectionBeans, List<CollectionBean> readBeans) {


    }

    //Fragment
    KMHMineFragment mineFragment;
    /**
     * One field per tab. Each is created lazily by setDefaultFragment or onTabSelected, or
     * recovered from the FragmentManager by tag, and stays null until that tab is first needed.
     */
    KMHUpdateFragment updateFragment;
    CircleFragment communityFragment;
    KMHRecommendFragment mainFragment;
    KMHShelesFragment shelvesFragment;
    /**
     * Fragment currently shown in sub_content. switchContent compares against it to skip redundant
     * switches and hides it when another tab is chosen; scrollToTop uses it to tell whether the
     * tapped tab is already visible.
     */
    BaseFragment mContent;

    @BindView(R.id.sub_content)
    FrameLayout subContent;
    @BindView(R.id.ll_tab1)
    View llTab1;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.iv_tab3_bg)
    ImageView ivTab3Bg;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.iv_tab5)
    ImageView ivTab5;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;
    /**
     * Red dot on the mine tab. updateUITips shows it whenever a message, task or app-update hint
     * is pending.
     */
    @BindView(R.id.mTabTip)
    SimpleDraweeView mMineTabTip;

    //皮肤切换
    @BindView(R.id.ll_bottom_bg)
    LinearLayout llBottomBg;
    /**
     * Bottom bar container. Its skin-change listener, set in initListener, rebuilds the home-tab
     * drawables and restyles every tab.
     */
    @BindView(R.id.ll_bottom)
    SkinCompatFrameLayout llBottom;

    private boolean mShowing;
    private boolean mShowed = true;

    private boolean isFirst = true;

    /**
     * Selected tab position. It starts at the home tab (2) until setDefaultFragment or
     * onTabSelected sets it, and onResume saves it as the current page id.
     */
    private int index = 2;
    private boolean isInit = true;
    /**
     * Tab requested at startup. It comes from the intent_tab_index extra, is forced to 2 while
     * config is pending, or is restored by goRecordCurrentPage; -1 means nothing has been chosen
     * yet.
     */
    private int tabIndex = -1;
    /**
     * Cross-fade drawables for the home icon, used only under a non-default skin. The first fades
     * from unselected to selected, the second the reverse, and initTransitionDraw rebuilds both
     * from the active skin.
     */
    private TransitionDrawable homeTrDwSelected;
    private TransitionDrawable homeTrDwUnSelected;

    /**
     * Binds the views, then runs the native security initialisation inside a catch-all, so any
     * Throwable there is only logged. A null Constants.interfaceapi means the server address is
     * not known yet. In that case the first fragment is created in waiting mode and getConfig must
     * finish before initViewMain runs; otherwise initViewMain runs at once.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_activity_main);
        ButterKnife.bind(this);
        try {
            JNISecurity.initInApplication(App.getInstance());
            JNISecurity.jVerify();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        boolean isWaitingForConfig = Constants.interfaceapi == null;
        // The key includes the version name, so the flag reads true again on the first launch of
        // each new version and is cleared right after.
        String savekey = "SAVE_COVER" + PhoneHelper.getInstance().getVersion();
        boolean isCover = PreferenceUtil.getBoolean(savekey, true, App.getInstance());
        // This runs before either branch, so a tab fragment exists even while getConfig is still
        // pending; isWaitingForConfig forces that fragment to the home tab.
        setupViewPager(isWaitingForConfig);

        if (isWaitingForConfig) {
            if (isCover) {
                // In the waiting path the ad and notice fetch is not started here. Only
                // getConfig's success timer calls fetchAdAndNotice later.
                PreferenceUtil.putBoolean(savekey, false, context);
            }
            getConfig();//获取服务器地址
        } else {
            if (isCover) {
                PreferenceUtil.putBoolean(savekey, false, context);
                // On a ready start, the ad and notice fetch happens only on the first launch of
                // this version, while the per-version flag is still true.
                fetchAdAndNotice();
            }
            initViewMain();
        }
    }


    /**
     * Task red-dot state set by updateTaskTabState. It is also passed to
     * KMHMineFragment.newInstance, so a newly created mine tab starts with the current value.
     */
    private boolean isShowTaskHint;
    /**
     * Message red-dot state. It is true when the last unread summary reported any unread item.
     */
    private boolean isShowMsgHint;
    /**
     * Download service taken from the binder in onServiceConnected. It stays null until the
     * binding completes, which is why onResume and onDestroy check it first.
     */
    private DownLoadService service;
    /**
     * Count of failed getConfig requests. The third failure stops retrying and falls back to
     * Utils.getAllPath.
     */
    private int tryAgain;

    /**
     * 配置地址返回
     */
    private void initConfigComplete() {
        // Runs once the interface address is settled, whether it was fetched or defaulted. The
        // home fragment was created in waiting mode, so it is told to load its next data and fetch
        // from the network now that URLs exist; the rest of startup follows.
        if (mainFragment != null) {
            mainFragment.initNextData();
            mainFragment.getDataByNet();
        }
        initViewMain();
    }


    /**
     * Second half of startup, run once the interface addresses are usable. It applies the saved
     * skin, prepares the home-icon drawables, reads launch extras, binds the download service,
     * updates push tags and starts the recommend preload. A stored user is refreshed from the
     * server and IM is started; with no user, a device account is registered instead. Tag upload,
     * the update check and the young-mode dialog come last.
     */
    private void initViewMain() {
        //检测聚合登录信息
        JoinExtensionTeamLogicCenter.getInstance().checkExtensionUserInfo(new JoinExtensionTeamLogicCenter.OnCheckEUInfoCallBack() {
            // The callback is left empty; the check runs for its own effects and nothing here
            // waits on its completion.
            @Override
            public void onCheckComplete() {

            }
        });

        UserBean userBean = App.getInstance().getUserBean();

        //皮肤设置
        initUserSkin(userBean);

        Utils.jVpreLogin(context, userBean);

        //首页tab切换图标初始化
        initTransitionDraw();

        CanGuide.initConfig("PreferenceUtil");


        LogUtil.e("openadv initView");

        // 读取启动参数
        Intent intent = getIntent();
        // intent_goto marks a launch from another screen. isFromView then makes onKeyDown hand
        // Back to the default handling instead of the tab and double-press logic.
        if (intent != null && intent.hasExtra("intent_goto")) {
            isFromView = intent.getBooleanExtra("intent_goto", false);
        }
        // A share code in the launch intent is redeemed at once when a user already exists.
        // Otherwise setShareCode returns without a request, the code stays in the field, and
        // autoRegister redeems it after registration succeeds.
        if (intent != null && intent.hasExtra("sharecode")) {
            sharecode = intent.getStringExtra("sharecode");
            setShareCode();
            LogUtil.e("sharecode:" + sharecode);

        }
        Utils.getPicWidth(context);
        Utils.getPicHeight(context);


        // BIND_AUTO_CREATE creates the download service if it is not running. The connection
        // callback then loads its config and re-syncs collections, and onDestroy unbinds it.
        bindService(new Intent(context, DownLoadService.class), connection, Service.BIND_AUTO_CREATE);

        //添加推送
        updatePushTags();
        //启动预加载
        RecommendFragmentHelper.getInstance().getRecommendSpare();


        //初始化用户信息
        if (userBean != null) {
            // For an existing user the server refresh falls back to the stored bean if it fails,
            // so push alias, unread counts and task state are still applied.
            refreshUserInfo(userBean);
            Utils.getChristmasLottery(userBean);
            App.getInstance().IMStart();
        } else {
            // The true flag makes autoRegister start IM after registration, because no IM session
            // has been started yet on this launch path.
            autoRegister(true);
        }
        CnZz.init();
        Utils.initAtMainActivity();

        // SAVE_SELECT_TAG is set only after addtags gets a response, so the upload is retried on
        // every launch until it does. addUserTags returns quietly while the user has no task_data
        // authcode.
        if (!PreferenceUtil.getBoolean("SAVE_SELECT_TAG", false, context)) {
            addUserTags();
        }

        checkUpdate();

        Utils.showYoungModeDialog(context);
    }

    /**
     * Reapplies the user's saved offline skin. Nothing happens without a user or when the saved
     * record has no fileName. A saved skin whose version string differs from SKIN_VERSION is
     * discarded and the skin hint dialog shown instead of loading it.
     */
    private void initUserSkin(UserBean userBean) {
        Constants.SKIN_VERSION = "3.1.3";
        if (userBean != null) {
            //选择默认离线皮肤
            SkinInfoBean skinInfoBean = SkinUtil.getUserUseSkinInfo(this, userBean.Uid);
            if (skinInfoBean != null && !TextUtils.isEmpty(skinInfoBean.fileName)) {
                String curSkVersion = Constants.SKIN_VERSION;//当前APP版本
                // Any saved version string not equal to the current SKIN_VERSION takes this
                // branch. Clearing the record keeps the outdated skin from being offered again on
                // the next start.
                if (TextUtils.isEmpty(curSkVersion) || !curSkVersion.equals(skinInfoBean.version)) {
                    SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), "");
                    SkinHintDialog managerDialog = new SkinHintDialog(context);
                    managerDialog.showManager();
                } else {
                    SkinCompatManager.getInstance().loadSkin(skinInfoBean.fileName, new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(String s) {
                            // A failed load clears the saved skin record for the current user, so
                            // the next start does not try the same file again.
                            SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), "");
                        }

                    }, Integer.MAX_VALUE);
                }
            }
        }
    }

    /**
     * Applies a known user to the push alias, the unread-message fetch, task progress and the task
     * red dot. refreshUserInfo calls it on both success and failure, so these run even when the
     * server refresh fails.
     */
    private void refreshLoginInfo(UserBean userBean) {
        PushUtil.setAlias(userBean.Uid);
        initTimingGetMsg(userBean);
        UserTaskNewHelper.getInstance().updateUserBean(userBean);
        UserTaskNewHelper.getInstance().refreshNativeProgress();
        updateTaskTabState(userBean);
    }


    /**
     * 更新推送TAG
     */
    private void updatePushTags() {
        // Builds one push tag per collected comic ("comic" + comic_id) on a worker thread, then
        // applies the set in the listener. Duplicate ids collapse in the set. A null or empty
        // collection list yields an empty set, which is still passed to PushUtil.updateTag.
        // Example: comic ids 12 and 40 give the tags comic12 and comic40.
        ThreadPool.getInstance().submit(new Job<Set<String>>() {
            @Override
            public Set<String> run() {
                Set<String> set = new HashSet<>();
                List<CollectionBean> lists = CollectionSync.getShowCollections();
                if (lists != null && !lists.isEmpty()) {
                    for (int i = 0, length = lists.size(); i < length; i++) {
                        set.add("comic" + lists.get(i).comic_id);
                    }
                }
                return set;
            }
        }, new FutureListener<Set<String>>() {
            @Override
            public void onFutureDone(Set<String> tags) {
                // The job can finish after the activity has closed; this check stops the tag
                // update in that case.
                if (context == null || context.isFinishing()) return;
                PushUtil.updateTag(tags);
            }
        });
    }

    /**
     * Receives the download service binder requested in initViewMain.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only the service's own binder type is accepted; any other binder leaves service
            // null. On connect the service loads its config, collections are synced again, and
            // ACTION_SERVICE is posted on the event bus for subscribers waiting on the service.
            if (binder instanceof DownLoadService.MyBinder) {
                DownLoadService.MyBinder myBinder = (DownLoadService.MyBinder) binder;
                service = myBinder.getService();
                if (service != null) {
                    service.getConfig(true);
                }
                CollectionSync.SyncCollectionAgain(KMHMainActivity.this);
                EventBus.getDefault().post(new Intent("ACTION_SERVICE"));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Creates the fragment for the startup tab, makes it mContent and adds it without animation.
     * isWaitIng reaches only the home fragment, which also gets the shared position listener. Any
     * exception is logged and swallowed.
     */
    private void setDefaultFragment(int index, String fragmentTag, boolean isWaitIng) {
        try {
            switch (index) {
                case 0:
                    communityFragment = new CircleFragment();
                    mContent = communityFragment;
                    break;
                case 1:
                    updateFragment = KMHUpdateFragment.newInstance();
                    mContent = updateFragment;
                    break;
                case 2:
                    mainFragment = KMHRecommendFragment.newInstance();
                    mainFragment.setWaitIng(isWaitIng);
                    mainFragment.setRecyclerPositionListener(getRecyclerPositionListener());
                    mContent = mainFragment;
                    break;
                case 3:
                    shelvesFragment = new KMHShelesFragment();
                    shelvesFragment.setMainActivity(this);
                    mContent = shelvesFragment;
                    break;
                case 4:
                    mineFragment = KMHMineFragment.newInstance(new Bundle(), isShowTaskHint);
                    mContent = mineFragment;
                    break;
            }
            // switchTab runs before this.index is updated, so it still sees the previous tab
            // (initially 2) and picks the matching home-icon state.
            switchTab(index);
            this.index = index;
            // isMainAdd covers the gap before the commit executes. commitAllowingStateLoss is
            // asynchronous, so isAdded stays false until the transaction runs, and the flag
            // prevents the same fragment being added twice.
            if (!mContent.isAdded() && !mContent.isMainAdd()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                String tag = fragmentTags[index % fragmentTags.length];
                ft.add(R.id.sub_content, mContent, tag).commitAllowingStateLoss();
                mContent.setMainAdd(true);
                mContent.setUserVisibleHint(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows "to" and hides "from" in one animated transaction, adding "to" under its tab tag the
     * first time it is used. Nothing happens when "to" is already mContent, so reselecting the
     * current tab only restyles the bar. Exceptions are logged and swallowed.
     */
    public void switchContent(BaseFragment from, BaseFragment to, int index) {
        try {
            if (mContent != to) {
                mContent = to;
                String tag = fragmentTags[index % fragmentTags.length];
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out);
                // A fragment that is new to the FragmentManager is added to sub_content. One that
                // is already added, or was recovered by tag, is only shown.
                if (!mContent.isAdded() && !mContent.isMainAdd()) {
                    transaction.hide(from).add(R.id.sub_content, mContent, tag).commitAllowingStateLoss();
                    mContent.setUserVisibleHint(true);
                } else {
                    transaction.hide(from).show(mContent).commitAllowingStateLoss();
                    mContent.setUserVisibleHint(true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On a skin change the home-tab cross-fades are rebuilt from the new resources and the bar
     * background is reloaded. The current tab is then restyled with switchTab(getIndex()), where
     * the argument equals index, so the home icon takes its steady selected or unselected state.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {


        llBottom.setOnSkinChangeListener(new OnSkinChangeListener() {
            @Override
            public void onChange() {
                initTransitionDraw();
                llBottomBg.setBackgroundDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_ico_bg_daohanglan));
                switchTab(getIndex());
            }
        });

    }

    /**
     * Only touches the download cache file through DownCacheUtils; the returned value is not kept.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        DownCacheUtils.getCacheFile();
    }


    /**
     * 设置tab
     */
    private void setupViewPager(boolean isWaitIng) {
        // Chooses the startup tab. An intent_tab_index extra comes first, a pending config forces
        // the home tab, and with no choice goRecordCurrentPage may reopen the last screen or
        // restore the last tab. Anything outside 0..4 falls back to 2. Example: a stored page id
        // of -1 leaves tabIndex at -1, so the home tab is used.
        if (getIntent() != null && getIntent().hasExtra("intent_tab_index")) {
            tabIndex = getIntent().getIntExtra("intent_tab_index", -1);
        }
        if (isWaitIng) {
            tabIndex = 2;
        }
        if (tabIndex == -1) {
            try {
                // A URISyntaxException from parsing the stored intent URI is logged, and tab
                // selection carries on with whatever tabIndex holds.
                goRecordCurrentPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tabIndex > -1 && tabIndex < 5) {
            setDefaultFragment(tabIndex, null, isWaitIng);
        } else {
            setDefaultFragment(2, null, isWaitIng);
        }

    }


    /**
     * 设置索引位置
     *
     * @param position
     */
    public void setCurrentItem(int position) {
        // Same as gotoFragment, so positions outside 0..4 are ignored.
        gotoFragment(position);
    }


    /**
     * 设备用户自动注册
     */
    public void autoRegister() {
        // Registration outside first launch, used after logout and when refreshUserInfo() finds no
        // user. On success IM is relinked rather than started.
        autoRegister(false);
    }

    /**
     * Posts the device token to getuserinfo to obtain the device user. A response that parses to
     * no user, or to one with an empty Uid, is dropped without posting
     * ACTION_AUTO_REGISTER_REFRESH_INFO. A network failure does post that event. Exceptions in the
     * success path are logged.
     */
    public void autoRegister(final boolean first) {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserinfo")).add("type", "device").add("token2", Utils.getDeviceAes())
                .add("newversion", "1")
                .setTag(context)
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                try {
                    UserBean bean = Utils.parseUserBean(o);
                    if (bean == null) return;
                    if (TextUtils.isEmpty(bean.Uid)) return;
                    Utils.getChristmasLottery(bean);
                    // The user is stored before the follow-up calls, because setShareCode and
                    // addUserTags read it from App rather than taking it as a parameter.
                    App.getInstance().setUserBean(bean);
                    PushUtil.setAlias(bean.Uid);
                    initTimingGetMsg(bean);
                    UserTaskNewHelper.getInstance().updateUserBean(bean);
                    UserTaskNewHelper.getInstance().initUserLoadTask();
                    EventBus.getDefault().post(new Intent("ACTION_AUTO_REGISTER_REFRESH_INFO"));
                    syncCollection();//自动同步收藏
                    setShareCode();
                    addUserTags();
                    // first is true only on initViewMain's no-user path, where IM has not been
                    // started on this launch.
                    if (first) {
                        App.getInstance().IMStart();
                    } else {
                        App.getInstance().switchLoginImRelink();
                    }


                    // Records the sign-in with the analytics SDK using the account type and Uid.
                    MobclickAgent.onProfileSignIn(bean.type, bean.Uid);//统计登录

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int what, int statusCode, String info) {
                super.onFailure(what, statusCode, info);
                EventBus.getDefault().post(new Intent("ACTION_AUTO_REGISTER_REFRESH_INFO"));

            }

        });
    }

    private void addUserTags() {
        // Sends the locally saved tag selection (an empty string when none is saved) together with
        // the user's task authcode. It returns early when the user, task_data or authcode is
        // missing, which leaves SAVE_SELECT_TAG unset, so a later call tries again.
        String extraid = PreferenceUtil.getString("SAVE_USER_TAGS", "", context);
        UserBean userBean = App.getInstance().getUserBean();

        if (userBean == null || userBean.task_data == null || userBean.task_data.authcode == null) return;

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("addtags")).add("userauth", userBean.task_data.authcode)
                .add("type", "1").add("extraid", extraid)
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                // Set on any response callback, even one whose body reports an error; onFailure
                // leaves the flag false.
                PreferenceUtil.putBoolean("SAVE_SELECT_TAG", true, context);
            }

            @Override
            public void onFailure(int what, int statusCode, String info) {

            }

        });
    }

    public void gotoMainFragment() {
        gotoFragment(2);
    }

    /**
     * gotoFragment(2) creates mainFragment when it is missing, so the field is set by the time
     * scrollToTop is called.
     */
    public void gotoMainFragmentAndScrollToTop() {
        gotoFragment(2);
        mainFragment.scrollToTop();
    }

    /**
     * The bounds check keeps fragmentTags lookups and the tab switch within 0..4; requests outside
     * that range are ignored.
     */
    public void gotoFragment(int index) {
        if (index > 4 || index < 0) {
            return;
        }
        onTabSelected(index);
    }


    /**
     * Back handling when the activity was not opened from another screen. Any shelf delete mode is
     * closed first, then a tab other than home returns to home. On home, a second press within
     * 1000 ms sends the app to the launcher instead of finishing it. Example: presses at t=0 and
     * t=700 ms leave; presses at t=0 and t=1500 ms show the toast again and reset backTime.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (context == null || context.isFinishing()) {
            return super.onKeyDown(keyCode, event);
        }
        if (!isFromView && keyCode == KeyEvent.KEYCODE_BACK) {

            if (shelvesFragment != null && shelvesFragment.mIsShowDelete) {
                shelvesFragment.setPatchManager(false, false);
                shelvesFragment.mIsShowDelete = false;
            }
            if (mContent != null && mContent != mainFragment) {//返回主界面

                gotoMainFragment();
                return true;

            } else {
                if ((System.currentTimeMillis() - backTime) < 1000) {
                    try {
                        // The saved child page id is reset to -1 before leaving for the launcher.
                        SetConfigBean.putCurrentPageChildID(context, -1);
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addCategory(Intent.CATEGORY_HOME);
                        startActivity(i);
                        return true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return super.onKeyDown(keyCode, event);
                    }
                }
                PhoneHelper.getInstance().show(R.string.msg_reclick_exist);
                backTime = System.currentTimeMillis();
                return true;
            }

        } else {
            LogUtil.e("isFromView" + isFromView);
            return super.onKeyDown(keyCode, event);
        }


    }


    /**
     * Forwards every result to each tab fragment that has been created, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (updateFragment != null) {
            updateFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (shelvesFragment != null) {
            shelvesFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (communityFragment != null) {
            communityFragment.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Returns null until the service connection has completed.
     */
    public DownLoadService getService() {
        return service;
    }

    private boolean isFromView;
    private String sharecode;




    /**
     * Turns on the base class's EventBus registration, so onCanBus receives posted Intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Dispatches app-wide Intent events by action string on the main thread; actions not listed
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {

        // On login: relink IM, sync collections again, fetch unread counts again, and run the
        // extension-team calls for accounts that are not device accounts. The stored user must be
        // non-null here, since its type is read directly.
        if ("ACTION_LOGIN".equals(intent.getAction())) {
            App.getInstance().switchLoginImRelink();
            final UserBean user = App.getInstance().getUserBean();
            syncCollection();

            initTimingGetMsg(user);
            Utils.getChristmasLottery(user);
            //非设备用户
            if (!"device".equals(user.type)) {
                JoinExtensionTeamLogicCenter.getInstance().otherExtensionReward(user.access_token);
                JoinExtensionTeamLogicCenter.getInstance().joinExtensionTeam(user.access_token);
            }
        } else if ("ACTION_COLLECTION_NET".equals(intent.getAction())) {
            updatePushTags();
        } else if ("ACTION_FONT_CHANGE".equals(intent.getAction())) {
            changeFont();
        } else if ("ACTION_LOGIN_OUT".equals(intent.getAction())) {//退出登录
            // Logout clears both red-dot sources locally without a server call. The mine-tab dot
            // stays visible only if the app-update hint is still set.
            isShowTaskHint = false;
            msgUnReadBean = null;
            setUITaskTabState(isShowTaskHint);
            setUiTabBottomState(msgUnReadBean);
        } else if ("ACTION_LOGIN_OUT_GET_DEVICE_USER".equals(intent.getAction())) {//注销完后马上获取设备号
            autoRegister();
        } else if ("ACTION_NEW_RTASKR_TASK".equals(intent.getAction())
                || "ACTION_NEW_FINISH_TASK".equals(intent.getAction()) || "ACTION_NEW_DOWN_ALL_TASK".equals(intent.getAction())) {
            //小红点初始化任务完成提示
            updateTaskTabState(App.getInstance().getUserBean());
        } else if ("ACTION_MY_FANS_HANDLE".equals(intent.getAction()) || "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE".equals(intent.getAction())
                || "ACTION_MY_FOLLOW_HANDLE".equals(intent.getAction()) || "ACTION_SIGN_SUCCESS".equals(intent.getAction())
                || "NOVEL_EVENT_USER_REFRESH".equals(intent.getAction()) || "ACTION_TACK_CASH_TO_Ali_SUCCESS".equals(intent.getAction()) || "ACTION_TACK_CASH_TO_CY_SUCCESS".equals(intent.getAction())) {
            // These profile-related events refresh user data through the mine tab when it exists,
            // and otherwise through refreshUserInfo() directly.
            if (mineFragment != null) {
                mineFragment.onRefresh();
            } else {
                refreshUserInfo();
            }
        } else if ("IM_SYSTEM_RECEIVE".equals(intent.getAction())) {
            try {
                final BroadcastBean message = (BroadcastBean) intent.getSerializableExtra("intent_bean");
                // Elapsed time since the last broadcast was shown is compared with the display
                // length, in seconds times 1000, of the broadcast on screen, or of the new message
                // if none is recorded. While the current one is still showing, the new message
                // waits for the remainder. Example: top_duration 5 shown 2000 ms ago gives a 3000
                // ms delay.
                long showCurrentDuration = System.currentTimeMillis() - ImClient.lastShowTime;
                //新滚动消息显示时间
                long showNewDuration = (BroadcastView.broadcastBean != null ? BroadcastView.broadcastBean.top_duration : message.top_duration) * 1000;
                if (showCurrentDuration < showNewDuration) {//当前正在显示
                    // Cancelling the earlier Runnable means only the newest queued broadcast
                    // appears once the slot frees.
                    if (runnable != null) {
                        subContent.removeCallbacks(runnable);
                    }
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            ImClient.setAllBroadCast(message);
                        }
                    };
                    subContent.postDelayed(runnable, showNewDuration - showCurrentDuration);
                } else {
                    ImClient.setAllBroadCast(message);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if ("IM_NO_READ_RECEIVE".equals(intent.getAction())) {
            // Passing null makes getMsgUnRead use the stored user.
            getMsgUnRead(null);
        } else if ("ACTION_ENABLE_BOOK_RECOMMEND".equals(intent.getAction())) {
            try {
                if (mainFragment != null) {
                    // Scrolls the home list to the top and refreshes it, so the changed
                    // recommendation setting shows from the first item.
                    mainFragment.scrollToTop();
                    mainFragment.onRefresh();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the three CollectionSync network fetches with no callbacks; nothing here waits for
     * their results.
     */
    private void syncCollection() {
        CollectionSync.getNetCollection(null);
        CollectionSync.getNetCollectionVideo(null);
        CollectionSync.getNetReadVideo(null);
    }

    /**
     * The first resume follows initView, which already handles config and syncing. So the
     * intent-URL save, the service config reload with false and the collection re-sync run only on
     * later resumes. It then nudges the visible update or home fragment, checks version info, and
     * saves the current tab as the page id goRecordCurrentPage may restore.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            UMengHelper.getInstance().resetComicDetailDepth();
            if (!isFirst) {
                saveIntentUrl();
            }
            if (!isFirst && service != null) {
                service.getConfig(false);
            }

            if (!isFirst && service != null) {
                CollectionSync.SyncCollectionAgain(this);
            }
            isFirst = false;

            // The visibility hint is set again only when the update tab is the selected one; the
            // home tab gets onChangeFragment instead.
            if (updateFragment != null && index == 1) {
                updateFragment.setUserVisibleHint(true);
            }

            if (mainFragment != null && index == 2) {
                mainFragment.onChangeFragment();
            }
            UpdateVersionManager.getInstance().getVersionInfo(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (isInit) {
            isInit = false;
        }
        SetConfigBean.putCurrentPageID(context, index);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }


    /**
     * Unbinds from the download service and stops it. Errors here are logged, including the
     * exception Android throws when unbinding a connection that was never bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (connection != null) {
                unbindService(connection);
            }
            if (service != null) {
                service.stopSelf();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*****切换到书架界面***/
    public void goSubscribe() {
        // Opens the shelves tab; onTabSelected assigns shelvesFragment before switching, so its
        // first page is then selected.
        gotoFragment(3);
        if (shelvesFragment != null) {
            shelvesFragment.setCurrentPager(0);
        }
    }


    /**
     * Tab saved by the last completed switch. While switchTab runs from onTabSelected or
     * setDefaultFragment, it still holds the previous tab.
     */
    public int getIndex() {
        return index;
    }


    /**
     * Finds a fragment the FragmentManager already holds under the tag, such as one the system
     * restored when the activity was recreated.
     */
    private Fragment getFragmentByTag(String TAG) {
        return getSupportFragmentManager().findFragmentByTag(TAG);
    }

    /**
     * bottom 选择事件  *
     */
    public void onTabSelected(int position) {
        // Central tab switch. It restyles the bar first and then records index. It reuses the
        // tab's fragment, trying the field, then the FragmentManager by tag, then a new instance,
        // swaps it in, and logs an analytics click. The saved page id lets onResume and
        // goRecordCurrentPage bring this tab back. gotoFragment enforces the 0..4 range for its
        // callers.
        switchTab(position);
        index = position;
        String tag = fragmentTags[position % fragmentTags.length];

        switch (position) {
            case 0:
                if (communityFragment == null) {
                    Fragment fragment = getFragmentByTag(tag);
                    // The instanceof check keeps a fragment of another class under the same tag
                    // from being cast and used.
                    if (fragment != null && fragment instanceof CircleFragment) {
                        communityFragment = (CircleFragment) fragment;
                    }
                    if (communityFragment == null) {
                        communityFragment = new CircleFragment();
                    }
                }
                switchContent(mContent, communityFragment, position);
                UMengHelper.getInstance().onEventHomePageClick("看漫圈", "", null);
                break;
            case 1:
                if (updateFragment == null) {
                    Fragment fragment = getFragmentByTag(tag);
                    if (fragment != null && fragment instanceof KMHUpdateFragment) {
                        updateFragment = (KMHUpdateFragment) fragment;
                    }
                    if (updateFragment == null) {
                        updateFragment = KMHUpdateFragment.newInstance();
                    }
                }
                switchContent(mContent, updateFragment, position);
                UMengHelper.getInstance().onEventHomePageClick("更新", "", null);
                break;
            case 2:
                if (mainFragment == null) {
                    Fragment fragment = getFragmentByTag(tag);
                    if (fragment != null && fragment instanceof KMHRecommendFragment) {
                        mainFragment = (KMHRecommendFragment) fragment;
                    }
                    if (mainFragment == null) {
                        // A home fragment created here gets no waiting flag, unlike in
                        // setDefaultFragment, but it still gets the shared position listener, so
                        // the home icon follows its scroll state.
                        mainFragment = new KMHRecommendFragment();
                        mainFragment.setRecyclerPositionListener(getRecyclerPositionListener());//监听回调变化,改变tab背景
                    }
                }
                switchContent(mContent, mainFragment, position);
                UMengHelper.getInstance().onEventHomePageClick("首页", "", null);
                break;
            case 3:
                if (shelvesFragment == null) {
                    Fragment fragment = getFragmentByTag(tag);
                    if (fragment != null && fragment instanceof KMHShelesFragment) {
                        shelvesFragment = (KMHShelesFragment) fragment;
                    }
                    if (shelvesFragment == null) {
                        shelvesFragment = new KMHShelesFragment();
                        shelvesFragment.setMainActivity(this);
                    }
                }
                switchContent(mContent, shelvesFragment, position);
                UMengHelper.getInstance().onEventHomePageClick("书架", "", null);
                break;
            case 4:
                if (mineFragment == null) {
                    Fragment fragment = getFragmentByTag(tag);
                    if (fragment != null && fragment instanceof KMHMineFragment) {
                        mineFragment = (KMHMineFragment) fragment;
                    }
                    if (mineFragment == null) {
                        mineFragment = KMHMineFragment.newInstance(new Bundle(), isShowTaskHint);
                    }

                }
                // The red-dot states are pushed again before the mine tab is shown, so the
                // fragment has the latest task and unread values even if it was created with older
                // ones.
                setUITaskTabState(isShowTaskHint);
                setUiTabBottomState(msgUnReadBean);
                switchContent(mContent, mineFragment, position);
                UMengHelper.getInstance().onEventHomePageClick("我的", "", null);
                break;
        }

        SetConfigBean.putCurrentPageID(context, index);
    }

    /**
     * Last unread summary from getnewnoreadnum. It is null before the first successful reply and
     * after logout.
     */
    private MsgUnReadBean msgUnReadBean;


    /**
     * Fetches unread counts once for the given user; null means use the stored one.
     */
    private void initTimingGetMsg(UserBean userBean) {
        getMsgUnRead(userBean);
    }


    /*****获取未读信息 ******/
    private void getMsgUnRead(UserBean userBean) {
        // Falls back to the stored user when given null, and does nothing when neither exists. A
        // status-0 reply updates the mine-tab dot and posts whether feedback replies are waiting.
        // Other statuses and failures leave the previous state unchanged.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) return;
        CanOkHttp.getInstance().add("openid", userBean.openid).add("type", userBean.type).add("share", "1").add("myuid", Utils.getUserId(userBean))
                .setCacheType(0).url(Utils.getInterfaceApi("getnewnoreadnum")).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                if (context == null || context.isFinishing()) return;
                ResultBean resultBean = Utils.getResultBean(o);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        // If parsing throws, msgUnReadBean keeps its previous value, and that
                        // value is still applied below.
                        msgUnReadBean = JSON.parseObject(resultBean.data, MsgUnReadBean.class);
                    } catch (Exception e) {

                    }
                    setUiTabBottomState(msgUnReadBean);
                    Intent intent = new Intent("ACTION_SERVICE_IS_FEEDBACK");
                    // intent_boolean is true only when a summary exists and its feedback count is
                    // above zero.
                    intent.putExtra("intent_boolean", msgUnReadBean != null && msgUnReadBean.feedback > 0);
                    EventBus.getDefault().post(intent);
                }
            }

            @Override
            public void onFailure(int what, int statusCode, String info) {

            }

        });
    }


    /**
     * 更新通知
     *
     * @param msgUnReadBean
     */
    private void setUiTabBottomState(MsgUnReadBean msgUnReadBean) {
        // Recomputes the message dot from the summary, where null means no unread items. It then
        // refreshes the combined tip and passes the summary to the mine tab if that tab exists.
        isShowMsgHint = false;
        if (msgUnReadBean != null) {
            isShowMsgHint = msgUnReadBean.getAllUnRead() > 0;
        }
        updateUITips();

        if (mineFragment != null) {
            mineFragment.updateNoticeState(msgUnReadBean);
        }
    }


    /**
     * Runs queryIsHaveRprizeTaskUp with the current time through ThreadPool.single, off the
     * calling path, and treats a null answer as false. The result is stored in isShowTaskHint
     * before it is applied to the tip and the mine tab.
     */
    public void updateTaskTabState(UserBean userBean) {
        ThreadPool.getInstance().single(userBean, new SingleJob<UserBean, Boolean>() {
            @Override
            public Boolean run(UserBean userBean) {
                return UserTaskNewHelper.getInstance().queryIsHaveRprizeTaskUp(userBean, System.currentTimeMillis());
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean isShow) {
                isShowTaskHint = isShow == null ? false : isShow;
                setUITaskTabState(isShowTaskHint);
            }
        });

    }

    /**
     * isShow reaches only the mine fragment. The tab tip reads the isShowTaskHint field through
     * updateUITips, so callers set that field first, as updateTaskTabState and the logout handler
     * do.
     */
    public void setUITaskTabState(boolean isShow) {
        updateUITips();
        if (mineFragment != null) {
            mineFragment.updateTaskState(isShow);
        }
    }


    /*****获取用户信息 ******/
    public void refreshUserInfo(final UserBean userBean) {
        // Fetches the given user again, with its access token sent in a header. A parsed user with
        // a Uid replaces the stored one. refreshLoginInfo then runs with that new bean, or with
        // the passed one when parsing failed. On network failure the old bean is applied too, and
        // a 401 also resets the session and opens login.
        CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid).add("device", Utils.getDeviceAes()).add("myuid", Utils.getUserId(userBean))
                .add("autologo", "1").addHeader("access_token", userBean.access_token).setCacheType(0).setTag(context)
                .url(Utils.getInterfaceApi("getuserinfo")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                if (context == null || context.isFinishing()) return;
                UserBean newUser = null;
                try {
                    newUser = Utils.parseUserBean(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newUser != null && !TextUtils.isEmpty(newUser.Uid)) {
                    App.getInstance().setUserBean(newUser);
                    MobclickAgent.onProfileSignIn(newUser.type, newUser.Uid);//统计登录
                }
                refreshLoginInfo(newUser != null && !TextUtils.isEmpty(newUser.Uid) ? newUser : userBean);
            }

            @Override
            public void onFailure(int what, int statusCode, String info) {
                refreshLoginInfo(userBean);
                if (statusCode == 401) {
                    //acesstoken过期
                    Utils.exitResetJumpLogin();
                }
            }

        });
    }


    /**
     * Forwards the wake-up only when the home tab is selected and its fragment exists.
     */
    @Override
    public void onWakeUp() {
        super.onWakeUp();
        if (index == 2 && mainFragment != null) {
            mainFragment.onWakeUp();
        }
    }

    /**
     * 免费阅读分享码
     *
     * @param sharecode
     */
    public void setShareCode(String sharecode) {
        // Stores a new code and tries to redeem it at once.
        this.sharecode = sharecode;
        setShareCode();

    }

    /**
     * Redeems the pending free-read share code through share_free_read. Status 0 posts
     * ACTION_SHARE_FREE_READ_BUY and shows the reward dialog; status 2 fetches and reports the
     * share limit; status 1 shows a failure dialog; other statuses show nothing. The code is
     * cleared after any reply, so it is redeemed once, but it is kept on network failure. With no
     * user it stays pending for autoRegister.
     */
    public void setShareCode() {
        if (TextUtils.isEmpty(sharecode)) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !TextUtils.isEmpty(sharecode)) {

            CanOkHttp.getInstance().url(Utils.getInterfaceApi("share_free_read")).add("auth_data", sharecode).add("userauth", userBean.task_data.authcode).setTag(context)
                    .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    ResultBean resultBean = Utils.getResultBean(o);
                    if (resultBean != null && resultBean.status == 0) {
                        try {
                            EventBus.getDefault().post(new Intent("ACTION_SHARE_FREE_READ_BUY"));
                            ShareGetBean shareGetBean = JSON.parseObject(resultBean.data, ShareGetBean.class);
                            if (shareGetBean != null) {
                                new FreeReadShareDialog.Builder(context)
                                        .setShareGetBean(shareGetBean).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    } else if (resultBean != null) {
                        String msg = resultBean.msg;
                        switch (resultBean.status) {
                            case 2:
                                // Status 2 leads to getShareLimite, which shows the limit message
                                // with the server's share_limit when it can get one.
                                getShareLimite();
                                break;
                            case 1:
                                String showMsg = getString(R.string.free_read_share_get_fail1);
                                new CustomDialog.Builder(context).setMessage(showMsg).setMessageTextBold(true).setSingleButton(R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecks) {
                                        dialog.dismiss();
                                    }
                                }).setSingleButtonTextBold(true).show();

                                break;

                        }
                    }
                    sharecode = "";

                }

                @Override
                public void onFailure(int what, int statusCode, String info) {
                    super.onFailure(what, statusCode, info);
                }

            });
        }
    }


    /**
     * Reopens the screen the user was on when the app was last left, based on the stored intent
     * URI. Detail screens are relaunched directly with desktop=true. The channel-edit screen is
     * relaunched only when its cached BookItemBean is present. The reader is relaunched after its
     * cached comic and chapter load on a worker thread. Any other URI restores the saved tab id
     * instead.
     */
    private void goRecordCurrentPage() throws URISyntaxException {

        String intentUrl = SetConfigBean.getIntentUrlId(context);
        if (intentUrl.contains("detail.KMHDetailActivity")) {
            Utils.startActivity(null, context, Intent.parseUri(intentUrl, 0).putExtra("desktop", true));
        } else if (intentUrl.contains("detail.DetailActivity")) {
            Utils.startActivity(null, context, Intent.parseUri(intentUrl, 0).putExtra("desktop", true));
        } else if (intentUrl.contains("book.MyChannelEdtActivity")) {
            BookItemBean bookItemBean = null;
            ACache cache = Utils.getUserACache(context);
            if (cache != null) {
                bookItemBean = (BookItemBean) cache.getAsObject("RECORD_CURRENT_PAGE_BOOK_BEAN");
            }
            if (bookItemBean != null) {
                Intent intent = Intent.parseUri(intentUrl, 0);
                intent.putExtra("intent_bean", bookItemBean);
                intent.putExtra("desktop", true);
                Utils.startActivity(null, context, intent);
            }
        } else if (intentUrl.contains("read.ReadActivity")) {
            ThreadPool.getInstance().submit(new Job<Map<String, Object>>() {
                @Override
                public Map<String, Object> run() {
                    // The map stays empty when the per-user cache is missing, and the listener
                    // then starts nothing.
                    Map<String, Object> map = new HashMap<>();
                    ACache cache = Utils.getUserACache(context);
                    if (cache != null) {
                        ComicBean comicBean = (ComicBean) cache.getAsObject("RECORD_CURRENT_PAGE_COMIC_BEAN");
                        ChapterListItemBean chapterListItemBean = (ChapterListItemBean) cache.getAsObject("RECORD_CURRENT_PAGE_COMIC_FIRST_BEAN");
                        map.put("comicBean", comicBean);
                        map.put("firstItemBean", chapterListItemBean);
                    }
                    return map;
                }
            }, new FutureListener<Map<String, Object>>() {
                @Override
                public void onFutureDone(Map<String, Object> map) {
                    ComicBean comicBean = null;
                    ChapterListItemBean chapterListItemBean = null;
                    if (map.containsKey("comicBean")) {
                        comicBean = (ComicBean) map.get("comicBean");
                    }
                    if (map.containsKey("firstItemBean")) {
                        chapterListItemBean = (ChapterListItemBean) map.get("firstItemBean");
                    }
                    if (comicBean != null && chapterListItemBean != null) {
                        try {
                            // After Utils.checkDataTooBig, an isMEmpty bean is not opened. An
                            // isTooBig bean is handed over through App rather than the Intent
                            // extras, which travel in a size-limited Binder transaction. Any error
                            // here is logged.
                            Utils.checkDataTooBig(comicBean);
                            if (comicBean.isMEmpty) return;
                            Intent intent = Intent.parseUri(intentUrl, 0);
                            if (comicBean.isTooBig) {
                                App.getInstance().setBigComicBean(comicBean);
                            } else {
                                intent.putExtra("intent_bean", comicBean);
                            }
                            intent.putExtra("intent_goto", chapterListItemBean);
                            intent.putExtra("desktop", true);
                            Utils.startActivity(null, context, intent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Example: a saved id of 3 sets tabIndex to 3, the shelves tab. -1 is accepted but
            // leaves tabIndex at -1, so setupViewPager picks home. Values of 5 or more are
            // ignored.
            int currentPageID = SetConfigBean.getCurrentPageID(context);// 0 看漫圈 1 更新 2 首页 3 书架 4 我的
            //处理其他未识别情况
            if (currentPageID < 5 && currentPageID >= -1) {
                tabIndex = currentPageID;
            }
        }
    }


    /**
     * Handles bottom-bar clicks. scrollToTop runs first, while mContent is still the old tab, so
     * only a tap on the tab already shown posts the scroll event; onTabSelected then finds nothing
     * to swap. The home tab answers to both its layout and its icon view. Ids not matched below
     * only get the scroll check.
     */
    @OnClick({2131298631, 2131298632, 2131298633, 2131297704, 2131298634, 2131299340, 2131298122})
    public void click(View v) {
        int id = v.getId();
        scrollToTop(id);
        switch (id) {
            case R.id.ll_tab1:
                onTabSelected(0);
                break;
            case R.id.ll_tab2:
                onTabSelected(1);

                break;
            case R.id.ll_tab3:
            case R.id.iv_tab3:
                onTabSelected(2);

                break;
            case R.id.ll_tab4:
                onTabSelected(3);

                break;
            case R.id.rl_tab5:
                onTabSelected(4);
                break;
            default:
                break;
        }
    }


    /**
     * 滚动到页面头部
     */
    private void scrollToTop(int id) {
        // Builds a type code of tab number times ten plus sub-page. Community gives 11, or 12 when
        // its index 1 is selected; update gives 21, home 31, mine 51. Shelves give 41 to 44 for
        // pager positions 0..3, and any other position counts as 41. The event is posted only when
        // the tapped tab's fragment is mContent.
        BaseFragment baseFragment = null;
        int type = 0;

        if (id == R.id.ll_tab1) {
            baseFragment = communityFragment;
            if (communityFragment != null) {
                int index = communityFragment.getIndexSelected();
                type = 11;
                if (index == 1) {
                    type = 12;
                }
            }

        } else if (id == R.id.ll_tab2) {
            baseFragment = updateFragment;
            if (updateFragment != null) {
                type = 21;
            }
        } else if (id == R.id.ll_tab3 || id == R.id.iv_tab3) {
            baseFragment = mainFragment;
            if (mainFragment != null) {
                type = 31;
            }
        } else if (id == R.id.ll_tab4) {
            baseFragment = shelvesFragment;
            if (shelvesFragment != null) {
                int currentPager = shelvesFragment.getMPosition();
                type = 41;
                if (currentPager == 1) {
                    type = 42;
                } else if (currentPager == 2) {
                    type = 43;
                } else if (currentPager == 3) {
                    type = 44;
                }
            }
        } else if (id == R.id.rl_tab5) {
            baseFragment = mineFragment;
            if (mineFragment != null) {
                type = 51;
            }
        }

        if (mContent == baseFragment) {
            Intent intent = new Intent("ACTION_MAIN_TAB_SCROLL_TO_TOP");
            intent.putExtra("intent_type", type);
            EventBus.getDefault().post(intent);
        }
    }

    /**
     * Restyles the tab icons and labels for the tab being selected. The chosen tab gets its
     * selected icon, the skin's selected colour and bold text; the others get unselected icons and
     * normal text. The home icon and its background instead animate over 150 ms, lifted 38 px and
     * scaled by 1.4 when home is chosen, and back to rest otherwise. An index outside 0..4 skips
     * this block. Queued IM notices for the chosen page are shown afterwards.
     */
    public void switchTab(int index) {
        try {


            switch (index) {
                case 0:

                    ivTab1.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_community_selection));
                    tvTab1.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabSelected));
                    tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    ivTab2.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_toupdate_unselected));
                    tvTab2.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    tvTab3.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    ivTab3.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
                    ivTab3Bg.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();

                    tvTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab4.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_bookshelf_unselected));
                    tvTab4.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab5.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_mine_unselected));
                    tvTab5.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 1:
                    ivTab1.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_community_unselected));
                    tvTab1.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab2.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_toupdate_selection));
                    tvTab2.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabSelected));
                    tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    tvTab3.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    ivTab3.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
                    ivTab3Bg.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();

                    tvTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab4.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_bookshelf_unselected));
                    tvTab4.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab5.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_mine_unselected));
                    tvTab5.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    break;
                case 2:
                    ivTab1.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_community_unselected));
                    tvTab1.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab2.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_toupdate_unselected));
                    tvTab2.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    tvTab3.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabSelected));
                    ivTab3.animate().translationY(-38.0f).scaleX(1.4f).scaleY(1.4f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
                    ivTab3Bg.animate().translationY(-38.0f).scaleX(1.4f).scaleY(1.4f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();

                    tvTab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    ivTab4.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_bookshelf_unselected));
                    tvTab4.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab5.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_mine_unselected));
                    tvTab5.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    break;
                case 3:
                    ivTab1.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_community_unselected));
                    tvTab1.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab2.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_toupdate_unselected));
                    tvTab2.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    tvTab3.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    ivTab3.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
                    ivTab3Bg.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();

                    tvTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab4.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_bookshelf_selection));
                    tvTab4.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabSelected));
                    tvTab4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    ivTab5.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_mine_unselected));
                    tvTab5.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 4:
                    ivTab1.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_community_unselected));
                    tvTab1.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab2.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_toupdate_unselected));
                    tvTab2.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    tvTab3.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    ivTab3.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
                    ivTab3Bg.animate().translationY(0).scaleX(1).scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();

                    tvTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab4.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_bookshelf_unselected));
                    tvTab4.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabUnSelected));
                    tvTab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ivTab5.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_mine_selection));
                    tvTab5.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skinColorHomeTabSelected));
                    tvTab5.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
            }

            // Under the default skin the home icon is left to the recycler listener, which tracks
            // the home list's scroll state. Under any other skin the icon is chosen by comparing
            // the new index with getIndex(), which still holds the previous tab. Example: moving
            // from tab 0 to 2 plays the cross-fade from unselected to selected.
            boolean isDef = isSkinCgTabDrawable();
            if (isDef) {
                ivTab3Bg.setVisibility(View.VISIBLE);
                getRecyclerPositionListener().switchTab(index);//监听回调变化,改变tab背景
            } else {
                ivTab3Bg.setVisibility(View.INVISIBLE);
                tvTab3.setText(R.string.kmh_main_tab_top);
                // Four cases: staying on home shows the selected icon, entering home fades it in,
                // leaving home fades it out, and any other move shows the unselected icon.
                if (index == 2 && getIndex() == 2) {//选中状态
                    ivTab3.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_homepage_selection));
                } else if (index == 2 && getIndex() != 2) {//伸展状态
                    ivTab3.setImageDrawable((homeTrDwSelected));
                    homeTrDwSelected.startTransition(150);
                } else if (index != 2 && getIndex() == 2) {//缩小状态
                    ivTab3.setImageDrawable(homeTrDwUnSelected);
                    homeTrDwUnSelected.startTransition(150);
                } else {//未选中
                    ivTab3.setImageDrawable(SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_homepage_unselected));
                }
            }

            /**处理消息弹框**/
            try {
                // Queued IM notices whose show_page maps to the chosen tab are shown once, then
                // deleted from the database and from the queue. Looping over a copy lets the loop
                // remove entries from noticeBodyBeans without a ConcurrentModificationException.
                // show_type 1 uses the text dialog, 2 and 3 the image dialog; other types are
                // removed without being shown.
                if (ImClient.noticeBodyBeans != null && !ImClient.noticeBodyBeans.isEmpty()) {
                    List<MsgNoticeBodyBean> bodyBeans = new ArrayList<>(ImClient.noticeBodyBeans);
                    for (MsgNoticeBodyBean bodyBean : bodyBeans) {
                        String page = WebJumpHelper.getActivityNameByPage(bodyBean.show_page);
                        if (("index".equals(page) && index == 2) || ("mine".equals(page) && index == 4)
                                || ("update".equals(page) && index == 1) || ("community".equals(page) && index == 0)
                                || ("shelves".equals(page) && index == 3)) {
                            try {
                                if (bodyBean.show_type == 1) {//文案活动弹框
                                    new IMContentDialog(context, bodyBean).show();
                                } else if (bodyBean.show_type == 2
                                        || bodyBean.show_type == 3) {//看漫圈图片消息,看漫圈文字链接
                                    new IMImageDialog(context, bodyBean).show();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            //进入对应页面后删除该消息
                            DBHelper.deleteItem(bodyBean);
                            ImClient.noticeBodyBeans.remove(bodyBean);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //根据当前index获取当前显示tab页面名称
    private String getCurrentFragmentTitles(int position) {
        // Name of the sub-tab visible on a given tab. Tabs 0, 1 and 3 ask their fragment, home and
        // mine return fixed strings, and the result is empty when the fragment for tabs 0 to 3 has
        // not been created or the position is out of range.
        if (position == 0 && communityFragment != null) {//看漫圈
            return communityFragment.getSelectedTabName();
        } else if (position == 1 && updateFragment != null) {//更新
            return updateFragment.getSelectedTabName();
        } else if (position == 2 && mainFragment != null) {//首页
            return "推荐";
        } else if (position == 3 && shelvesFragment != null) {//书架
            return shelvesFragment.getSelectedTabName();
        } else if (position == 4) {//我的
            return "mine";
        }
        return "";
    }

    ///获取限制
    private void getShareLimite() {
        // Called when share redemption reports status 2. The server's FreeReadRuleBean supplies
        // share_limit for the message. When the request fails, the status is not 0 or parsing
        // yields nothing, the literal "8" is filled in instead, so the dialog appears in every
        // case unless the activity is finishing.
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getservertime")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                if (context == null || context.isFinishing()) return;
                FreeReadRuleBean freeReadRuleBean = null;
                ResultBean resultBean = Utils.getResultBean(o);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        freeReadRuleBean = JSON.parseObject(resultBean.data, FreeReadRuleBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                String showMsg = freeReadRuleBean != null ? getString(R.string.free_read_share_get_fail_up, String.valueOf(freeReadRuleBean.share_limit)) : getString(R.string.free_read_share_get_fail_up, "8");
                new CustomDialog.Builder(context).setMessage(showMsg).setMessageTextBold(true).setSingleButton(R.string.user_info_sure, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecks) {
                        dialog.dismiss();
                    }
                }).setSingleButtonTextBold(true).show();

            }

            @Override
            public void onFailure(int what, int statusCode, String info) {
                if (context == null || context.isFinishing()) return;
                String showMsg = getString(R.string.free_read_share_get_fail_up, "8");
                new CustomDialog.Builder(context).setMessage(showMsg).setMessageTextBold(true).setSingleButton(R.string.user_info_sure, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecks) {
                        dialog.dismiss();
                    }
                }).setSingleButtonTextBold(true).show();
            }
        });

    }


    /**
     * 网络获取刷新
     */
    public void refreshUserInfo() {
        // Refreshes the stored user from the server, or registers a device user when none is
        // stored. Unlike the overload, success only stores the user and posts the recharge and
        // collection events for subscribers, and failure does nothing apart from the 401 handling.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            autoRegister();
        } else {
            CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid)
                    .add("device", Utils.getDeviceAes())
                    .add("myuid", Utils.getUserId(userBean))
                    .add("autologo", "1")
                    .addHeader("access_token", userBean.access_token).setCacheType(0).setTag(context)

                    .url(Utils.getInterfaceApi("getuserinfo")).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    if (context == null || context.isFinishing()) return;
                    UserBean bean = null;
                    try {
                        bean = Utils.parseUserBean(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Events are posted only for a user with a Uid; a parse failure leaves the
                    // stored user unchanged.
                    if (bean != null && !TextUtils.isEmpty(bean.Uid)) {
                        App.getInstance().setUserBean(bean);
                        EventBus.getDefault().post(new Intent("RECHARGE_GOLD_SUCCESS"));
                        EventBus.getDefault().post(new Intent("RECHARGE_VIP_SUCCESS"));
                        EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                    }
                }

                @Override
                public void onFailure(int what, int statusCode, String info) {
                    if (statusCode == 401) {
                        //acesstoken过期
                        Utils.exitResetJumpLogin();
                    }
                }

            });
        }
    }

    /**
     * Delegates to the visible fragment, which may return a nested child fragment; returns null
     * before any tab exists.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (mContent != null) {
            return mContent.getCurrentFragment();
        }
        return null;
    }

    /**
     * Reports the home fragment's class name, whichever tab is showing.
     */
    @Override
    public String getClassName() {
        return KMHRecommendFragment.class.getName();
    }

    /**
     * Builds both home-icon cross-fades from the active skin's selected and unselected icons, in
     * opposite layer orders. If either drawable is missing, the previous pair is kept, which is
     * null on the first call.
     */
    private void initTransitionDraw() {
        //初始化首页tab切换图标
        try {
            Drawable drawableS = SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_homepage_selection);
            Drawable drawableU = SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_homepage_unselected);
            if (drawableS != null && drawableU != null) {
                homeTrDwSelected = new TransitionDrawable(new Drawable[]{drawableU, drawableS,});
                homeTrDwSelected.setCrossFadeEnabled(true);
                homeTrDwUnSelected = new TransitionDrawable(new Drawable[]{drawableS, drawableU,});
                homeTrDwUnSelected.setCrossFadeEnabled(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The mine-tab dot is visible when any of the message, task or app-update hints is set; each
     * branch gives the same VISIBLE result.
     */
    public void updateUITips() {
        if (isShowMsgHint) {//消息提醒
            mMineTabTip.setVisibility(View.VISIBLE);
        } else if (isShowTaskHint) {//任务提醒
            mMineTabTip.setVisibility(View.VISIBLE);
        } else if (Constants.isShowSetHint) {//更新提醒
            mMineTabTip.setVisibility(View.VISIBLE);
        } else {
            mMineTabTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检测版本更新
     */
    private void checkUpdate() {
        // Queries GetIsUpgrade with this build's version name and code, the app key and the
        // channel. When the first returned entry has a higher VersionCode, the global update hint
        // is raised, the tab dot refreshed and the mine tab told. Example: installed code 120
        // against server code 121 raises the hint, while equal codes do not. Parse errors are
        // logged.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("GetIsUpgrade"))
                .add("Versions", PhoneHelper.getInstance().getVersion())
                .add("VersionCode", String.valueOf(PhoneHelper.getInstance().getVersionCode()))
                .add("AppKey", Constants.APP_UPDATE_KEY)
                .add("UpChannels", Utils.getUmengChannel(context))
                .add("action", "check")
                .setCacheType(0).setTag(context).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                ResultBean response = Utils.getResultBean(o.toString());
                try {
                    List<UpdateVersionBean> listData = JSON.parseArray(response.data, UpdateVersionBean.class);
                    if (listData == null || listData.size() < 1) return;
                    UpdateVersionBean vBean = listData.get(0);
                    if (vBean == null) return;
                    int nCode = PhoneHelper.getInstance().getVersionCode();
                    if (nCode < vBean.VersionCode) {
                        Constants.isShowSetHint = true;
                        updateUITips();
                        if (mineFragment != null) {
                            mineFragment.updateSetState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int what, int statusCode, String info) {

            }

        });
    }

    /**
     * True under the default skin; switchTab and the recycler listener branch on it.
     */
    private boolean isSkinCgTabDrawable() {
        return SkinCompatResources.getInstance().isDefaultSkin();
    }

    /**
     * Shared listener, created once on demand and handed to every home fragment, so its scroll
     * state and drawables outlive any one fragment instance.
     */
    private KMHRecommendFragment.RecyclerPositionListener recyclerPositionListener;

    public KMHRecommendFragment.RecyclerPositionListener getRecyclerPositionListener() {
        if (recyclerPositionListener == null) {
            // isTop starts true, and only a change in it triggers work. ivTab3CurDra records which
            // icon is showing so switchTab can restore it. The drawables and animations are loaded
            // when the listener is first built, from the skin active at that moment.
            recyclerPositionListener = new KMHRecommendFragment.RecyclerPositionListener() {
                private boolean isTop = true;
                private Drawable chHome = SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_homepage_cghome);
                private Drawable chArrow = SkinCompatResources.getInstance().getDrawable(R.mipmap.skin_icon_homepage_cgarrow);
                private Drawable ivTab3CurDra;
                private Animation cgReduce = AnimationUtils.loadAnimation(context, R.anim.kmh_tab_cg_reduce);
                private Animation cgEnlarge = AnimationUtils.loadAnimation(context, R.anim.kmh_tab_cg_enlarge);

                @Override
                public void onTopListener(boolean istop) {
                    // Non-default skins use the cross-fade icons from switchTab instead, so scroll
                    // changes are ignored there.
                    if (!isSkinCgTabDrawable()) {
                        return;
                    }
                    if (isTop != istop) {
                        isTop = istop;
                        // Back at the top, the home icon and top label are set at once. Scrolled
                        // away, the bottom label is set, then the home icon shrinks and, when that
                        // animation ends, swaps to the arrow and grows back.
                        if (istop) {
                            tvTab3.setText(R.string.kmh_main_tab_top);
                            ivTab3.setImageDrawable(chHome);
                            ivTab3CurDra = chHome;

                        } else {
                            tvTab3.setText(R.string.kmh_main_tab_bottom);
                            ivTab3.setImageDrawable(chHome);
                            cgReduce.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    ivTab3.setImageDrawable(chArrow);
                                    ivTab3CurDra = chArrow;
                                    ivTab3.startAnimation(cgEnlarge);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            ivTab3.startAnimation(cgReduce);
                        }
                    }
                }

                @Override
                public void switchTab(int index) {
                    // While home is selected or being entered, the remembered icon and its
                    // matching label are restored. Leaving home, or any other move, resets to the
                    // home icon and top label. Before the first scroll event ivTab3CurDra is null,
                    // so the home-icon reset applies.
                    if (index == 2 && getIndex() == 2 && ivTab3CurDra != null) {//选中状态
                        ivTab3.setImageDrawable(ivTab3CurDra);
                        tvTab3.setText(ivTab3CurDra == chHome ? R.string.kmh_main_tab_top : R.string.kmh_main_tab_bottom);
                    } else if (index == 2 && getIndex() != 2 && ivTab3CurDra != null) {//伸展状态
                        ivTab3.setImageDrawable(ivTab3CurDra);
                        tvTab3.setText(ivTab3CurDra == chHome ? R.string.kmh_main_tab_top : R.string.kmh_main_tab_bottom);
                    } else if (index != 2 && getIndex() == 2) {//缩小状态
                        tvTab3.setText(R.string.kmh_main_tab_top);
                        ivTab3.setImageDrawable(chHome);
                    } else {
                        tvTab3.setText(R.string.kmh_main_tab_top);
                        ivTab3.setImageDrawable(chHome);
                    }
                }
            };
        }
        return recyclerPositionListener;

    }


    /**
     * Fetches the server configuration that sets all interface paths. On success the bean is
     * timestamped, applied and cached under "config". After 500 ms the ad and notice fetch and
     * initConfigComplete run, if the activity is still open. A parse error falls back to
     * Utils.getAllPath. Failures retry at once until the third, which shows a network error and
     * uses the fallback. Example: three failures give two retries and then the fallback.
     */
    public void getConfig() {
        CanOkHttp.getInstance().url("https://config.example/app_api/v5/getconfig/").setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                try {
                    final ConfigBean bean = JSON.parseObject(o.toString(), ConfigBean.class);
                    if (bean != null) {
                        bean.time = System.currentTimeMillis();
                        Utils.setAllPath(bean);
                        ACache cache = Utils.getUserACache(App.getInstance());
                        if (cache != null) {
                            cache.put("config", bean);
                        }
                        RxTimerUtil.getInstance().timer(500, (time) -> {
                            // The timer fires later, so this check stops setup from continuing on
                            // an activity that has since closed.
                            if (context == null || context.isFinishing()) return;

                            fetchAdAndNotice();
                            initConfigComplete();
                        });
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Utils.getAllPath(App.getInstance());
                    initConfigComplete();
                }
            }

            @Override
            public void onFailure(int what, int statusCode, String info) {
                tryAgain++;
                if (tryAgain >= 3) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);

                    //获取默认
                    Utils.getAllPath(App.getInstance());
                    initConfigComplete();
                } else {
                    getConfig();
                }


            }

        });
    }

    /**
     * 获取广告信息
     */
    private void fetchAdAndNotice() {
        // Requests the opening advert and initialises the free-comics data. It runs once the
        // interface addresses exist, either from initView on the first launch of a version or from
        // getConfig's success timer.
        AdvUpHelper.getInstance().getOpenAdv(null);
        App.getInstance().getAppInit().initFreeComics();
    }


    //根据当前index获取当前显示Fragment名称
    private String getScreenName(int position) {
        // Screen name for each tab position; empty outside 0..4.
        if (position == 0) {//看漫圈
            return "community";
        } else if (position == 1) {//更新
            return "update";
        } else if (position == 2) {//首页
            return "main";
        } else if (position == 3) {//书架
            return "shelves";
        } else if (position == 4) {//我的
            return "mine";
        }
        return "";
    }


}
