package com.raldazo.icartoon.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.kanman.JNISecurity;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.listener.AnimationListenerImp;
import com.raldazo.icartoon.listener.RecommendBookID;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.ShareGetBean;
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
import com.raldazo.icartoon.ui.main.KindTabFragment;
import com.raldazo.icartoon.ui.main.MainFragment;
import com.raldazo.icartoon.ui.main.RecommendFragment;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.ui.mine.MyMineFragment;
import com.raldazo.icartoon.ui.mine.logic.JoinExtensionTeamLogicCenter;
import com.raldazo.icartoon.ui.shelves.MySubscriberActivity;
import com.raldazo.icartoon.ui.shelves.ShelvesFragment;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.ui.update.UpdateFragment;
import com.raldazo.icartoon.utils.CnZz;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.UpdateVersionManager;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicUpdateDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.FreeReadShareDialog;
import com.raldazo.icartoon.view.dialog.IMContentDialog;
import com.raldazo.icartoon.view.dialog.IMImageDialog;
import com.raldazo.icartoon.view.other.BroadcastView;
import com.raldazo.icartoon.view.tabbottom.UITabBottom;
import com.raldazo.icartoon.view.tabbottom.UITableBean;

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

public class MainActivity extends BaseActivity implements RecommendBookID, OnComicUpdateListener, UITabBottom.OnTabSelected {

    @BindView(R.id.sub_content)
    FrameLayout subContent;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.mTabBottom)
    UITabBottom tabBottom;

    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.ll_select_delete)
    LinearLayout mLlSelectDelete;
    @BindView(R.id.tv_select_all)
    public TextView mTvSelectAll;

    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;

    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;

    MainFragment mainFragment;
    UpdateFragment updateFragment;
    CircleFragment communityFragment;
    ShelvesFragment shelvesFragment;
    MyMineFragment mineFragment;
    BaseFragment mContent;

    private Animation mAnimSlideInBottom, mAnimSlideOutBottom;
    private boolean mShowing; // 是否正在显示或隐藏
    private boolean mShowed = true; // 是否已经显示
    private boolean isFromView;

    private String classId;
    private DownLoadService service;

    private int index;
    private long backTime;
    private boolean isFirst = true;
    private MsgUnReadBean msgUnReadBean;

    private boolean isShowTaskHint;
    private String sharecode;
    Runnable runnable;
    private boolean isInit = true; //是否第一次进入app

    @Override
    public void initView(Bundle savedInstanceState) {
        initViewMain(savedInstanceState);
        //扩圈团队获奖检查
        JoinExtensionTeamLogicCenter.getInstance().checkExtensionUserInfo(new JoinExtensionTeamLogicCenter.OnCheckEUInfoCallBack() {
            @Override
            public void onCheckComplete() {

            }
        });

    }

    private void initViewMain(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        try {
            // Throwable is caught, not Exception, so errors such as a failed native library load
            // are also caught and startup continues.
            JNISecurity.initInApplication(App.getInstance());
            JNISecurity.jVerify();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        CanGuide.initConfig("PreferenceUtil");
        LogUtil.e("initView");
        Intent intent = getIntent();
        // Extras are read before setupViewPager because it uses classId to pick the first tab.
        if (intent != null && intent.hasExtra("intent_goto")) {
            isFromView = intent.getBooleanExtra("intent_goto", false);
        }

        if (intent != null && intent.hasExtra("class_id")) {
            classId = intent.getStringExtra("class_id");
        }

        // The share code is redeemed here if a user already exists, otherwise after autoRegister
        // succeeds.
        if (intent != null && intent.hasExtra("sharecode")) {
            sharecode = intent.getStringExtra("sharecode");
            setShareCode();
            LogUtil.e("sharecode:" + sharecode);
        }

        //初始化界面
        setupViewPager();

        Utils.getPicWidth(context);
        Utils.getPicHeight(context);

        mAnimSlideOutBottom = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);

        //启动下载服务
        Intent service = new Intent(context, DownLoadService.class);
        bindService(service, connection, Context.BIND_AUTO_CREATE);
        tabBottom.setOnTabSelected(this);

        updatePushTags();

        UserBean userBean = App.getInstance().getUserBean();
        Utils.jVpreLogin(context, userBean);

        RecommendFragmentHelper.getInstance().getRecommendSpare();

        // A stored user is refreshed from the server; without one a device user is registered, and
        // the IM connection is started in that callback instead.
        if (userBean != null) {
            Utils.getChristmasLottery(userBean);
            refreshUserInfo(userBean);
            App.getInstance().IMStart();
        } else {
            autoRegister(true);

        }

        CnZz.init();

        Utils.initAtMainActivity();

        // Delayed 500 ms so the tab bar has its children laid out before the guide anchors to one
        // of them.
        tabBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide5();
            }
        }, 500);

        // Tags are sent until one request succeeds and sets SAVE_SELECT_TAG.
        if(!PreferenceUtil.getBoolean("SAVE_SELECT_TAG",false,context)){
            addUserTags();
        }

        checkUpdate();
        Utils.showYoungModeDialog(context);
    }


    private void refreshLoginInfo(UserBean userBean) {

        PushUtil.setAlias(userBean.Uid);

        initTimingGetMsg(userBean);

        UserTaskNewHelper instance = UserTaskNewHelper.getInstance();
        instance.updateUserBean(userBean);
        instance.refreshNativeProgress();

        updateTaskTabState(userBean);
    }

    private void updatePushTags() {

        //更新订阅tag
        ThreadPool.getInstance().submit(new Job<Set<String>>() {
            @Override
            public Set<String> run() {
                Set<String> set = new HashSet<>();
                // Push tags are built off the main thread as comic plus the collection id. The set
                // drops duplicates, and an empty set is still sent so that no subscriptions
                // remain.
                List<CollectionBean> showComics = CollectionSync.getShowCollections();
                if (showComics != null && !showComics.isEmpty()) {
                    int size = showComics.size();
                    for (int i = 0; i < size; i++) {
                        set.add("comic" + showComics.get(i).comic_id);
                    }
                }

                return set;
            }
        }, new FutureListener<Set<String>>() {
            @Override
            public void onFutureDone(Set<String> value) {

                // The collection read may finish after the activity is gone; tags are then not
                // updated.
                if (context==null||context.isFinishing()) {
                    return ;
                }

                PushUtil.updateTag(value);

            }
        });

    }

    private final String[] fragmentTags = new String[]{"main",
            "update",
            "community",
            "book",
            "mine"
    };

    private void setDefaultFragment(int defaultTab, String classId) {


        try {
            // Callers pass only 0..4. Any other value leaves mContent as it was, and an exception
            // from that is swallowed by the catch below.
            switch (defaultTab) {
                case 0:
                    mainFragment = TextUtils.isEmpty(classId) ? new MainFragment() : MainFragment.newInstance(classId);
                    mContent = mainFragment;
                    break;
                case 1:
                    updateFragment = UpdateFragment.newInstance();
                    mContent = updateFragment;
                    break;
                case 2:
                    communityFragment = new CircleFragment();
                    mContent = communityFragment;
                    break;
                case 3:
                    shelvesFragment = new ShelvesFragment();
                    shelvesFragment.setMainActivity(this);
                    mContent = shelvesFragment;
                    break;
                case 4:
                    mineFragment = MyMineFragment.newInstance(new Bundle());
                    mContent = mineFragment;
                    break;
            }

            // isAdded() only turns true once the asynchronous commit has run, so the fragment's
            // own main-add flag is also checked. This stops a second add if the tab is selected
            // again before the first transaction executes.
            if (!mContent.isAdded() && !mContent.isMainAdd()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Tags follow tab order 0..4, and onTabSelected looks fragments up by these tags.
                // The tags, the three tab arrays in setupViewPager and the switch cases must keep
                // the same order.
                String tag = fragmentTags[defaultTab % fragmentTags.length];
                // commitAllowingStateLoss lets this run after state has been saved without an
                // IllegalStateException, at the cost of the change possibly not being kept in
                // saved state.
                ft.add(R.id.sub_content, mContent,tag).commitAllowingStateLoss();
                mContent.setMainAdd(true);
            }

            this.index = defaultTab;

            showImDialog(index);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void switchContent(BaseFragment from, BaseFragment to,int id) {

        try {
            // Selecting the tab already shown commits nothing.
            if (mContent != to) {

                mContent = to;

                String tag = fragmentTags[id % fragmentTags.length];
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                if (!mContent.isAdded() && !mContent.isMainAdd()) {
                    transaction.hide(from).add(R.id.sub_content, mContent,tag).commitAllowingStateLoss();
                    mContent.setMainAdd(true);
                } else {
                    transaction.hide(from).show(mContent).commitAllowingStateLoss();
                    // show() alone does not report visibility to the fragment, so the user-visible
                    // hint is set explicitly when an added fragment is shown again.
                    mContent.setUserVisibleHint(true);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initListener(Bundle savedInstanceState) {

        mAnimSlideOutBottom.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                llBottom.setVisibility(View.GONE);
                mShowed = false;
                mShowing = false;
            }
        });
        mAnimSlideInBottom.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mShowed = true;
                mShowing = false;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        DownCacheUtils.getCacheFile();

    }


    private void setupViewPager() {

        tabBottom.setColors(R.color.themeBlack4, R.color.colorPrimary);

        // The three arrays are read by the same index and must stay the same length and in tab
        // order.
        int[] unSelectIcons = new int[]{
                R.mipmap.icon_tab_sy2,
                R.mipmap.icon_tab_gx2,
                R.mipmap.icon_newsc_community2,
                R.mipmap.icon_tab_sj2,
                R.mipmap.icon_tab_wd2
        };

        int[] selectIcons = new int[]{
                R.mipmap.icon_tab_sy1,
                R.mipmap.icon_tab_gx1,
                R.mipmap.icon_newsc_community1,
                R.mipmap.icon_tab_sj1,
                R.mipmap.icon_tab_wd1

        };

        int[] titleIds = new int[]{
                R.string.m_nav_main,
                R.string.m_nav_update,
                R.string.m_nav_community,
                R.string.m_nav_bookshelf,
                R.string.m_nav_mine
        };

        List<UITableBean> listTab = new ArrayList<>();

        for (int i = 0; i < unSelectIcons.length; i++) {
            UITableBean forumObject = new UITableBean(unSelectIcons[i], selectIcons[i], titleIds[i]);
            listTab.add(forumObject);
        }
        tabBottom.setList(listTab);

        // intent_tab_index is written into the static Constants.tabindex, which outlives this
        // activity.
        if (getIntent() != null && getIntent().hasExtra("intent_tab_index")) {
            int tabindex = getIntent().getIntExtra("intent_tab_index", 0);
            Constants.tabindex = tabindex;
        }
        // A class id always opens the main tab so MainFragment can receive it.
        if (!TextUtils.isEmpty(classId)) {
            tabBottom.selectItem(0);
            setDefaultFragment(0, classId);
        } else {

            // Restoring the last page runs only when the main tab is selected. It may open another
            // screen or change Constants.tabindex, so it must run before the tab check below.
            if (Constants.tabindex == 0) {
                try {
                    goRecordCurrentPage();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Out-of-range tab indexes fall back to the main tab.
            if (Constants.tabindex < 5) {
                tabBottom.selectItem(Constants.tabindex);
                setDefaultFragment(Constants.tabindex, null);

            } else {
                tabBottom.selectItem(0);
                setDefaultFragment(0, null);
            }


        }


    }

    public void showTab() {
        // mShowing blocks a second animation while one runs. The bar is made visible at once so
        // the slide-in can be seen; the slide-out hides it only when the animation ends.
        if (!mShowed && !mShowing) {
            llBottom.startAnimation(mAnimSlideInBottom);
            llBottom.setVisibility(View.VISIBLE);
            mShowing = true;
        }
        // The delete bar is always hidden, even when the tab bar is already showing.
        mLlSelectDelete.setVisibility(View.GONE);
    }

    public void hideTab() {
        if (mShowed && !mShowing) {
            mShowing = true;
            llBottom.startAnimation(mAnimSlideOutBottom);
        }
    }

    public void setCurrentItem(int position) {

        gotoFragment(position);

    }

    public void setCurrentItem(int position, String classId) {

        gotoFragment(position);
        if (mainFragment != null && !TextUtils.isEmpty(classId)) {

            mainFragment.setGogoClassIdTab(classId);
        }

    }

    public void autoRegister() {
        autoRegister(false);
    }


    /**
     * isFirst here is the parameter, not the field used by onResume. true starts IM from scratch,
     * false relinks an existing IM session to the new user.
     */
    public void autoRegister(final boolean isFirst) {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserinfo"))
                .add("type", "device")
                .add("token2", Utils.getDeviceAes())
                .add("newversion", "1")
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {


                        try {
                            UserBean bean = Utils.parseUserBean(response);
                            // An unparsable response leaves the current user unchanged and posts
                            // no refresh event.
                            if (bean == null) {
                                return;
                            }
                            Utils.getChristmasLottery(bean);
                            App.getInstance().setUserBean(bean);
                            PushUtil.setAlias(bean.Uid);
                            initTimingGetMsg(bean);

                            UserTaskNewHelper instance = UserTaskNewHelper.getInstance();
                            instance.updateUserBean(bean);
                            instance.initUserLoadTask();

                            EventBus.getDefault().post(new Intent("ACTION_AUTO_REGISTER_REFRESH_INFO"));
                            syncCollection();
                            setShareCode();

                            addUserTags();

                            if (isFirst) {
                                App.getInstance().IMStart();
                            } else {
                                App.getInstance().switchLoginImRelink();
                            }


                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int code, String errorMsg) {
                        super.onFailure(errorType, code, errorMsg);


                        // The refresh event is posted on failure too, so listeners waiting for
                        // registration still update.
                        EventBus.getDefault().post(new Intent("ACTION_AUTO_REGISTER_REFRESH_INFO"));
                    }
                });
    }

    private void addUserTags(){

        String labels = PreferenceUtil.getString("SAVE_USER_TAGS","",context);

        UserBean userBean = App.getInstance().getUserBean();
        // Tags need the task auth code; without it nothing is sent and the flag stays unset.
        if(userBean==null||userBean.task_data==null||userBean.task_data.authcode==null){
            return;
        }

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("addtags"))
                .add("userauth", userBean.task_data.authcode)
                .add("type","1")
                .add("extraid",labels)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Only success marks tags as saved; a failure leaves the flag unset, so
                        // the next start sends them again.
                        PreferenceUtil.putBoolean("SAVE_SELECT_TAG",true,context);
                    }

                    @Override
                    public void onFailure(int errorType, int code, String errorMsg) {

                    }
                });
    }


    public void gotoMainFragment() {

        gotoFragment(0);
    }

    public void gotoMainFragmentAndScrollToTop() {

        gotoFragment(0);
        // mainFragment is non-null here because onTabSelected(0) creates or restores it.
        mainFragment.scrollToTop();
    }

    public void gotoFragment(int tabIndex) {
        // Indexes outside 0..4 are ignored.
        if (tabIndex > 4 || tabIndex < 0) return;
        onTabSelected(tabIndex);
        tabBottom.selectItem(tabIndex);
        showTab();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (context == null || context.isFinishing()) {
            return super.onKeyDown(keyCode, event);
        }

        // When opened with intent_goto set to true, back is never intercepted and falls through to
        // the default handling.
        if (!isFromView && keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving the shelf's batch delete mode does not consume the key; the same press goes
            // on to the tab switch or exit logic below.
            if (shelvesFragment != null && shelvesFragment.mIsShowDelete) {
                shelvesFragment.setPatchManager(false, false);
                shelvesFragment.mIsShowDelete = false;
            }
            // From any tab other than the main one, back first returns to the main tab and is
            // consumed; the exit check below only runs on the main tab.
            if (mContent != null && mContent != mainFragment) {
                gotoMainFragment();
                return true;
            }

            // Two back presses within 1000 ms send the app to the home screen through an
            // ACTION_MAIN/CATEGORY_HOME intent instead of finishing this activity, so it stays
            // alive in the background. A slower press only shows the hint and restarts the timer.
            if (System.currentTimeMillis() - backTime < 1000) {
                try {
                    // Clears the saved child page id with -1 before leaving.
                    SetConfigBean.putCurrentPageChildID(context, -1);

                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    return true;

                } catch (Throwable e) {
                    e.printStackTrace();
                    return super.onKeyDown(keyCode, event);
                }

            } else {
                PhoneHelper.getInstance().show(R.string.msg_reclick_exist);
                backTime = System.currentTimeMillis();
            }


            return true;
        } else {
            LogUtil.e("isFromView" + isFromView);
            return super.onKeyDown(keyCode, event);
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every created tab fragment gets every result, so each must check the request code
        // itself.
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

        if(communityFragment!=null){
            communityFragment.onActivityResult(requestCode,resultCode,data);
        }

    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a DownLoadService binder is accepted. ACTION_SERVICE is posted after the field
            // is set, so subscribers calling getService() receive the service.
            if (service instanceof DownLoadService.MyBinder) {
                DownLoadService.MyBinder we = (DownLoadService.MyBinder) service;
                MainActivity.this.service = we.getService();
                if (MainActivity.this.service != null) {

                    MainActivity.this.service.getConfig(true);
                }

                CollectionSync.SyncCollectionAgain(MainActivity.this);

                Intent intent = new Intent("ACTION_SERVICE");
                EventBus.getDefault().post(intent);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public DownLoadService getService() {
        return service;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {

        if ("ACTION_LOGIN".equals(intent.getAction())) {
            // 收到了登录成功广播
            App.getInstance().switchLoginImRelink();


            UserBean userBean = App.getInstance().getUserBean();

            syncCollection();

            initTimingGetMsg(userBean);
            Utils.getChristmasLottery(userBean);


            if(!"device".equals(userBean.type)){

                //扩圈团队奖励及加入
                JoinExtensionTeamLogicCenter.getInstance().otherExtensionReward(userBean.access_token);
                JoinExtensionTeamLogicCenter.getInstance().joinExtensionTeam(userBean.access_token);
            }


        } else if ("ACTION_COLLECTION_NET".equals(intent.getAction())) {
            updatePushTags();


        } else if ("ACTION_FONT_CHANGE".equals(intent.getAction())) {
            changeFont();


        } else if ("ACTION_LOGIN_OUT".equals(intent.getAction())) {
            isShowTaskHint = false;
            msgUnReadBean = null;
            setUITaskTabState(isShowTaskHint);
            setUiTabBottomState(msgUnReadBean);
        } else if ("ACTION_LOGIN_OUT_GET_DEVICE_USER".equals(intent.getAction())) {

            autoRegister();
        } else if ("ACTION_NEW_RTASKR_TASK".equals(intent.getAction()) || "ACTION_NEW_FINISH_TASK".equals(intent.getAction())
                || "ACTION_NEW_DOWN_ALL_TASK".equals(intent.getAction())) {

            UserBean userBean = App.getInstance().getUserBean();
            updateTaskTabState(userBean);

        } else if ("ACTION_MY_FANS_HANDLE".equals(intent.getAction())
                || "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE".equals(intent.getAction())
                || "ACTION_MY_FOLLOW_HANDLE".equals(intent.getAction())
                || "ACTION_SIGN_SUCCESS".equals(intent.getAction())
                || "NOVEL_EVENT_USER_REFRESH".equals(intent.getAction())
                || "ACTION_TACK_CASH_TO_Ali_SUCCESS".equals(intent.getAction())
                || "ACTION_TACK_CASH_TO_CY_SUCCESS".equals(intent.getAction())) {
            if (mineFragment != null) {
                mineFragment.onRefresh();
            } else {

                refreshUserInfo();
            }
        } else if ("IM_SYSTEM_RECEIVE".equals(intent.getAction())) {
            try {
                BroadcastBean broadcastBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));

                // Milliseconds since ImClient last showed a broadcast; used below to decide
                // whether the new one must wait.
                long t = System.currentTimeMillis() - ImClient.lastShowTime;
                // Wait time is how long the broadcast already on screen should stay. If
                // BroadcastView holds one, its top_duration sets the wait; otherwise the incoming
                // one's does. Seconds are turned into milliseconds: top_duration 10 gives 10000
                // ms.
                long duration = (BroadcastView.broadcastBean != null ? BroadcastView.broadcastBean.top_duration : broadcastBean.top_duration) * 1000;

                // While the current broadcast's time is still running, the new one is posted for
                // the remainder. Example: 10000 ms duration shown 4000 ms ago posts after 6000 ms.
                // Otherwise it is shown at once.
                if (t < duration) {

                    // Only one broadcast waits at a time; a newer arrival cancels the pending one,
                    // so the latest broadcast is the one shown when the wait ends.
                    if (runnable != null) {
                        subContent.removeCallbacks(runnable);
                    }
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            ImClient.setAllBroadCast(broadcastBean);
                        }
                    };
                    subContent.postDelayed(runnable, duration - t);

                } else {
                    ImClient.setAllBroadCast(broadcastBean);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if ("IM_NO_READ_RECEIVE".equals(intent.getAction())) {
            getMsgUnRead(null);
        }

    }

    private void syncCollection() {


        CollectionSync.getNetCollection(null);


        CollectionSync.getNetCollectionVideo(null);


        CollectionSync.getNetReadVideo(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            UMengHelper.getInstance().resetComicDetailDepth();

            // The first resume is skipped because onServiceConnected already requests config and
            // resyncs collections after binding. The service field is null until that binding
            // completes.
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

            if (updateFragment != null && index == 1) {
                updateFragment.setUserVisibleHint(true);
            }

            if (mainFragment != null && index == 0) {
                mainFragment.onChangeFragment();
            }

            UpdateVersionManager.getInstance().getVersionInfo(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        boolean b = isInit;
        isInit = false;
        // The current tab is saved on every resume; onTabSelected also saves it on each switch.
        SetConfigBean.putCurrentPageID(context, index);

    }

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

    @Override
    public void comicUpdateListener(List<CollectionBean> mDownCollectionBeanList, final List<CollectionBean> simpleBeen) {

        // Nothing is queried unless the listener reported at least one updated collection.
        if (context == null || context.isFinishing() || simpleBeen == null || simpleBeen.isEmpty()) {
            return;
        }

        ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
            @Override
            public List<CollectionBean> run() {
                return CollectionSync.getShowCollectionsMain();
            }
        }, new FutureListener<List<CollectionBean>>() {
            @Override
            public void onFutureDone(List<CollectionBean> value) {

                // The activity may have finished while the collections were read on the worker
                // thread, so the checks are repeated here.
                if (context == null || context.isFinishing() || value == null || value.isEmpty()) {
                    return;
                }


                ComicUpdateDialog comicUpdateDialog = new ComicUpdateDialog(context);

                // At most three comics go to the dialog, but the title shows the full count. Five
                // updated comics show the first three under the title 5.
                if (value.size() > 3) {
                    comicUpdateDialog.setData(value.subList(0, 3));

                } else {
                    comicUpdateDialog.setData(value);
                }
                comicUpdateDialog.setTitleNum(String.valueOf(value.size()));
                comicUpdateDialog.showManager();
            }
        });

    }

    public void goSubscribe() {

        MySubscriberActivity.startActivity(context);
    }

    public void selectAllListener(View.OnClickListener listener) {
        mTvSelectAll.setOnClickListener(listener);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        mLlDelete.setOnClickListener(listener);
    }

    public void setSelectNum(int num) {
        if (num > 0) {
            mTvSelectNum.setVisibility(View.VISIBLE);
            mTvSelectNum.setText(String.valueOf(num));
            mLlDelete.setEnabled(true);
        } else {
            // INVISIBLE keeps the count's space in the layout; delete is disabled for zero or
            // negative counts.
            mTvSelectNum.setVisibility(View.INVISIBLE);
            mLlDelete.setEnabled(false);
        }
    }


    public void showHideDelete(boolean isShow) {
        if (isShow) {
            hideTab();
            mLlSelectDelete.setVisibility(View.VISIBLE);
        } else {
            showTab();
        }
    }

    public int getIndex() {
        return index;
    }

    private Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onTabSelected(int index) {
        this.index = index;
        // The index is used directly; gotoFragment rejects values outside 0..4 before calling
        // here, and the modulo keeps any other non-negative index inside the tag array.
        String tag = fragmentTags[index % fragmentTags.length];

        //滚动置顶
        scrollToTop(index);

        switch (index) {
            case 0:
                if (mainFragment == null) {
                    // Fragments restored by the FragmentManager after recreation are found by tag
                    // and reused, so a second instance is not added on top of them.
                    Fragment existingFragment = getFragmentByTag(tag);
                    if (existingFragment != null && existingFragment instanceof MainFragment) {
                        mainFragment = (MainFragment) existingFragment;
                    }
                    mainFragment = mainFragment == null ? new MainFragment() : mainFragment;
                }

                switchContent(mContent, mainFragment, index);
                UMengHelper.getInstance().onEventHomePageClick("首页", "", null);

                break;
            case 1:
                if (updateFragment == null) {
                    Fragment existingFragment = getFragmentByTag(tag);
                    if (existingFragment != null && existingFragment instanceof UpdateFragment) {
                        updateFragment = (UpdateFragment) existingFragment;
                    }
                    updateFragment = updateFragment == null ? UpdateFragment.newInstance() : updateFragment;
                }

                switchContent(mContent, updateFragment, index);
                UMengHelper.getInstance().onEventHomePageClick("更新", "", null);

                break;
            case 2:
                if (communityFragment == null) {
                    Fragment existingFragment = getFragmentByTag(tag);
                    if (existingFragment != null && existingFragment instanceof CircleFragment) {
                        communityFragment = (CircleFragment) existingFragment;
                    }

                    communityFragment = communityFragment == null ? new CircleFragment() : communityFragment;

                }

                switchContent(mContent, communityFragment, index);
                UMengHelper.getInstance().onEventHomePageClick("神界", "", null);
                break;
            case 3:
                if (shelvesFragment == null) {
                    Fragment existingFragment = getFragmentByTag(tag);
                    if (existingFragment != null && existingFragment instanceof ShelvesFragment) {
                        shelvesFragment = (ShelvesFragment) existingFragment;
                    }
                    // A new shelf fragment needs setMainActivity; a restored one taken from the
                    // manager does not get it here.
                    if (shelvesFragment == null) {
                        shelvesFragment = new ShelvesFragment();
                        shelvesFragment.setMainActivity(this);
                    }
                }

                switchContent(mContent, shelvesFragment, index);
                UMengHelper.getInstance().onEventHomePageClick("书架", "", null);
                break;
            case 4:
                if (mineFragment == null) {
                    Fragment existingFragment = getFragmentByTag(tag);
                    if (existingFragment != null && existingFragment instanceof MyMineFragment) {
                        mineFragment = (MyMineFragment) existingFragment;
                    }
                    mineFragment = mineFragment == null ? MyMineFragment.newInstance(new Bundle()) : mineFragment;
                }

                // Badge states are pushed to the mine fragment before it is switched in, so it
                // shows the latest task hint and unread counts.
                setUITaskTabState(isShowTaskHint);
                setUiTabBottomState(msgUnReadBean);

                switchContent(mContent, mineFragment, index);
                UMengHelper.getInstance().onEventHomePageClick("我的", "", null);
                break;
        }

        SetConfigBean.putCurrentPageID(context, this.index);
        showImDialog(index);
    }


    /**
     * 初始化获取未读消息
     */
    private void initTimingGetMsg(UserBean userBean) {

        getMsgUnRead(userBean);


    }


    //消息未读数
    private void getMsgUnRead(UserBean userBean) {
        // A null argument falls back to the current app user; without any user no request is made.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .add("openid", userBean.openid).add("type", userBean.type).add("share", "1").add("myuid", Utils.getUserId(userBean))
                .setCacheType(0).url(Utils.getInterfaceApi("getnewnoreadnum")).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {

                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                // Only status 0 updates the badges. If parsing throws, the previous unread bean is
                // kept and shown again.
                if (resultBean != null && resultBean.status == 0) {

                    try {
                        msgUnReadBean = JSON.parseObject(resultBean.data, MsgUnReadBean.class);
                    } catch (Exception e) {

                    }
                    setUiTabBottomState(msgUnReadBean);

                    //更新反馈入口
                    Intent intent = new Intent("ACTION_SERVICE_IS_FEEDBACK");
                    // The feedback entry is flagged when the feedback count is above zero.
                    intent.putExtra("intent_boolean", msgUnReadBean != null && msgUnReadBean.feedback > 0);
                    EventBus.getDefault().post(intent);
                }
            }

            @Override
            public void onFailure(int errorType, int code, String errorMsg) {
            }
        });
    }


    /**
     * 设置未读消息
     */
    private void setUiTabBottomState(MsgUnReadBean msgUnReadBean) {

        if (tabBottom != null) {
            // The badge shows when the total unread count is above zero; a null bean clears it.
            boolean state = msgUnReadBean != null && msgUnReadBean.getAllUnRead() > 0;
            tabBottom.updateFindMsgTab(state, "");
        }

        if (mineFragment != null) {
            mineFragment.setMsgNum(msgUnReadBean);
        }


    }


    /**
     * 更新状态
     */
    public void updateTaskTabState(final UserBean userBean) {

        // The task query runs off the main thread using the current time. A null result is treated
        // as no hint.
        ThreadPool.getInstance().single(userBean, new SingleJob<UserBean, Boolean>() {
            @Override
            public Boolean run(UserBean userBean) {
               return UserTaskNewHelper.getInstance().queryIsHaveRprizeTaskUp(userBean, System.currentTimeMillis());
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean value) {

                isShowTaskHint = value == null ? false : value;
                setUITaskTabState(isShowTaskHint);

            }
        });


    }

    /**
     * 设置ui状态
     */
    public void setUITaskTabState(boolean showTip) {

        if (tabBottom != null) {
            tabBottom.updateFindTaskTab(showTip, "");
        }

        if (mineFragment != null) {
            mineFragment.updateTaskState(showTip);
        }


    }

    public void refreshUserInfo(final UserBean userBean) {
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .add("autologo", "1")
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        //刷新下用户信息
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        UserBean bean = null;

                        try {
                            bean = Utils.parseUserBean(response);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // The stored user is replaced only when the response carries a uid.
                        if (bean != null && !TextUtils.isEmpty(bean.Uid)) {
                            App.getInstance().setUserBean(bean);

                        }

                        refreshLoginInfo(bean);

                    }

                    @Override
                    public void onFailure(int errorType, int code, String errorMsg) {

                        // On failure the previous user bean is used, so push alias, unread counts
                        // and task state are still set up. 401 means the login is no longer valid,
                        // so the app is reset to the login screen.
                        refreshLoginInfo(userBean);

                        if (code == 401) {
                            Utils.exitResetJumpLogin();
                        }

                    }
                });

    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        // Wake-up is forwarded only while the main tab is showing.
        if (index == 0 && mainFragment != null) {
            mainFragment.onWakeUp();

        }


    }

    public void setShareCode(String sharecode) {
        this.sharecode = sharecode;
        setShareCode();
    }

    public void setShareCode() {
        // Without a user this returns, keeping the code. autoRegister calls this again once a
        // device user exists.
        if (TextUtils.isEmpty(sharecode)) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        //设置分享码
        if (userBean == null || TextUtils.isEmpty(sharecode)) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("share_free_read"))
                .add("auth_data", sharecode).add("userauth", userBean.task_data.authcode)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {

                            try {
                                EventBus.getDefault().post(new Intent("ACTION_SHARE_FREE_READ_BUY"));
                                ShareGetBean bean = JSON.parseObject(resultBean.data, ShareGetBean.class);
                                if (bean != null) {
                                    new FreeReadShareDialog.Builder(context)
                                            .setShareGetBean(bean)
                                            .show();
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        } else if (resultBean != null) {
                            String msg = resultBean.msg;
                            switch (resultBean.status) {
                                case 1:
                                    msg = getString(R.string.free_read_share_get_fail1);
                                    break;
                                case 2:
                                    msg = getString(R.string.free_read_share_get_fail2);
                                    break;
                            }

                            new CustomDialog.Builder(context)
                                    .setMessage(msg)
                                    .setSingleButton(R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence buttonTxt, boolean[] checkedState) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }


                        // The share code is cleared after any server answer, success or error
                        // status, so it is redeemed once. On network failure it is kept, and a
                        // later setShareCode call tries again.
                        sharecode = "";

                    }

                    @Override
                    public void onFailure(int errorType, int code, String errorMsg) {
                        super.onFailure(errorType, code, errorMsg);


                    }
                });
    }

    private void goRecordCurrentPage() throws URISyntaxException {

        final String intentUrl = SetConfigBean.getIntentUrlId(context);
        // The saved intent URI is matched by class-name substring to decide which screen to
        // reopen. Detail screens reopen directly; the channel-edit and reader screens also need
        // their cached beans.
        if (intentUrl.contains("detail.DetailActivity")) {
            Utils.startActivity(null, context, Intent.parseUri(intentUrl, 0));

        } else if (intentUrl.contains("book.MyChannelEdtActivity")) {


            ACache aCache = Utils.getUserACache(context);
            BookItemBean bookItemBean = null;
            if (aCache != null) {
                bookItemBean = (BookItemBean) aCache.getAsObject("RECORD_CURRENT_PAGE_BOOK_BEAN");

            }

            if (bookItemBean == null) {
                return;
            }

            Intent intent = Intent.parseUri(intentUrl, 0);
            intent.putExtra("intent_bean", bookItemBean);
            Utils.startActivity(null, context, intent);


        } else if (intentUrl.contains("read.ReadActivity")) {


            ThreadPool.getInstance().submit(new Job<Map<String, Object>>() {
                @Override
                public Map<String, Object> run() {

                    Map<String, Object> beans = new HashMap<>();

                    ACache aCache = Utils.getUserACache(context);
                    if (aCache != null) {
                        ComicBean comicBean = (ComicBean) aCache.getAsObject("RECORD_CURRENT_PAGE_COMIC_BEAN");
                        ChapterListItemBean firstItemBean = (ChapterListItemBean) aCache.getAsObject("RECORD_CURRENT_PAGE_COMIC_FIRST_BEAN");

                        beans.put("comicBean", comicBean);
                        beans.put("firstItemBean", firstItemBean);
                    }

                    return beans;
                }
            }, new FutureListener<Map<String, Object>>() {
                @Override
                public void onFutureDone(Map<String, Object> value) {

                    ComicBean comicBean = null;
                    ChapterListItemBean firstItemBean = null;

                    if (value.containsKey("comicBean")) {
                        comicBean = (ComicBean) value.get("comicBean");
                    }

                    if (value.containsKey("firstItemBean")) {
                        firstItemBean = (ChapterListItemBean) value.get("firstItemBean");
                    }

                    // Both cached beans are required; the map is empty when there is no user
                    // cache, and the reader is then not restored.
                    if (comicBean == null || firstItemBean == null) {
                        return;
                    }

                    try {

                        Utils.checkDataTooBig(comicBean);

                        // Nothing is reopened when the cached comic is marked empty.
                        if (comicBean.isMEmpty) {
                            return;
                        }


                        Intent intent = Intent.parseUri(intentUrl, 0);

                        // Comics flagged too big after checkDataTooBig go through
                        // App.setBigComicBean instead of the intent extra. Intent extras cross a
                        // Binder transaction with a limited size.
                        if (comicBean.isTooBig) {
                            App.getInstance().setBigComicBean(comicBean);

                        } else {
                            intent.putExtra("intent_bean", comicBean);

                        }
                        intent.putExtra("intent_goto", firstItemBean);
                        intent.putExtra("desktop", true);
                        Utils.startActivity(null, context, intent);
                    } catch (Throwable e) {
                        e.printStackTrace();

                    }


                }
            });


        } else {

            // For any other saved page, only the tab id is restored, and only when it is a valid
            // tab 0..4. setupViewPager reads Constants.tabindex right after this returns.
            int child = SetConfigBean.getCurrentPageID(context);
            if (child < 5 && child >= 0) {
                Constants.tabindex = child;
            }
        }
    }

    private void showGuide5() {

        try {
            int padding = PhoneHelper.getInstance().dp2Px(17);
            int placeHeight = PhoneHelper.getInstance().dp2Px(12);
            CanGuide.Builder builder = new CanGuide.Builder(context, "GUIDE_MAIN_MKStar")
                    .setIsStatusBarHeight(false);

            // Anchors the guide to the icon of tab 2; a missing child or icon throws and is caught
            // below.
            builder.addGuideView(tabBottom.getChildAt(2).findViewById(R.id.mTabIcon), 0, 0, -placeHeight, -placeHeight, placeHeight, padding)
                    .setLayoutId(R.layout.guide_main1).show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private String getCurrentFragmentTitles(int pos) {

        if (pos == 0 && mainFragment != null) {
            return mainFragment.getSelectedTabName();
        } else if (pos == 1 && updateFragment != null) {
            return updateFragment.getSelectedTabName();
        } else if (pos == 2 && communityFragment != null) {
            return communityFragment.getSelectedTabName();
        } else if (pos == 3 && shelvesFragment != null) {
            return shelvesFragment.getSelectedTabName();
        } else if (pos == 4) {
            return "mine";
        }

        return "";
    }

    public void refreshUserInfo() {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user, a device user is registered instead of refreshed.
        if (userBean == null) {
            autoRegister();
            return;
        }

        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .add("autologo", "1")
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        //刷新下用户信息
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        UserBean bean = null;

                        try {
                            bean = Utils.parseUserBean(response);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        if (bean != null && !TextUtils.isEmpty(bean.Uid)) {
                            App.getInstance().setUserBean(bean);

                            // These events let other screens reload gold, VIP and collection data
                            // from the new user bean.
                            EventBus.getDefault().post(new Intent("RECHARGE_GOLD_SUCCESS"));
                            EventBus.getDefault().post(new Intent("RECHARGE_VIP_SUCCESS"));
                            EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));


                        }

                    }

                    @Override
                    public void onFailure(int errorType, int code, String errorMsg) {
                        if (code == 401) {
                            Utils.exitResetJumpLogin();
                        }

                    }
                });

    }

    @Override
    public BaseFragment getCurrentFragment() {

        if (mContent != null) {
            return mContent.getCurrentFragment();
        }
        return null;
    }

    @Override
    public String getClassName() {
        return RecommendFragment.class.getName();
    }

    private String getScreenName(int pos) {
        String screenName = "";
        if (pos == 0) {
            screenName = "main";
        } else if (pos == 1) {
            screenName = "update";

        } else if (pos == 2) {
            screenName = "community";
        } else if (pos == 3) {
            screenName = "shelves";
        } else if (pos == 4) {
            screenName = "mine";
        }
        return screenName;
    }

    private void scrollToTop(int pos) {

        BaseFragment baseFragment = null;

        int type = 0;

        if (pos == 0 && mainFragment != null) {
            type = 31;
            baseFragment = mainFragment;
        } else if (pos == 1 && updateFragment != null) {
            type = 21;
            baseFragment = updateFragment;
        } else if (pos == 2 && communityFragment != null) {

            // The value depends on which inner tab of the community fragment is selected.
            type = communityFragment.getIndexSelected() == 1 ? 12 : 11;
            baseFragment = communityFragment;
        } else if (pos == 3 && shelvesFragment != null) {

            int i = shelvesFragment.getMPosition();

            if (i == 1) {
                type = 42;
            } else if (i == 2) {
                type = 43;
            } else if (i == 3) {
                type = 44;
            } else {
                type = 41;
            }
            baseFragment = shelvesFragment;
        } else if (pos == 4 && mineFragment != null) {
            type = 51;
            baseFragment = mineFragment;
        }

        // baseFragment stays null when the fragment for pos has not been created yet, so no event
        // is posted then. intent_type tells the receiving fragment which page to scroll.
        if (mContent == baseFragment) {

            Intent intent = new Intent("ACTION_MAIN_TAB_SCROLL_TO_TOP");
            intent.putExtra("intent_type", type);
            EventBus.getDefault().post(intent);
        }

    }

    /**
     * 进行版本检查，升级提示
     *
     */
    private void checkUpdate() {

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("GetIsUpgrade"))
                .add("Versions", PhoneHelper.getInstance().getVersion())
                .add("VersionCode", String.valueOf(PhoneHelper.getInstance().getVersionCode()))
                .add("AppKey", Constants.APP_UPDATE_KEY)
                .add(("UpChannels"), Utils.getUmengChannel(context))
                .add("action", "check")
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        ResultBean resultBean = Utils.getResultBean(response.toString());
                        try {
                            List<UpdateVersionBean> items = JSON.parseArray(resultBean.data, UpdateVersionBean.class);

                            if (items == null || items.size() < 1) {
                                return;
                            }

                            UpdateVersionBean item = items.get(0);
                            if (item == null) {
                                return;
                            }
                            int localVersion = PhoneHelper.getInstance().getVersionCode();
                            int serverVersion = item.VersionCode;

                            // Only the first item is compared, and only a higher server version
                            // code sets the hint. It shares the badge used for the task hint.
                            if (localVersion < serverVersion) {
                                //有新版本时显示设置提示
                                Constants.isShowSetHint = true;
                                if (tabBottom != null) {
                                    tabBottom.updateFindTaskTab(true, "");
                                }
                                if (mineFragment != null) {
                                    mineFragment.updateSetState();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int code, String errorMsg) {

                    }
                });
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    public BaseFragment getmContent() {
        return mContent;
    }

    private void showImDialog(int tab) {

        try {
            if (ImClient.noticeBodyBeans == null || ImClient.noticeBodyBeans.isEmpty()) {
                return;
            }

            // The loop walks a copy because matching notices are removed from
            // ImClient.noticeBodyBeans inside it. Removing from the list being iterated would
            // throw ConcurrentModificationException.
            List<MsgNoticeBodyBean> copy = new ArrayList<>(ImClient.noticeBodyBeans);

            for (final MsgNoticeBodyBean bodyBean : copy) {
                String page = WebJumpHelper.getActivityNameByPage(bodyBean.show_page);

                // Notice page names map to tabs: index 0, update 1, community 2, shelves 3, mine
                // 4.
                if (("index".equals(page) && tab == 0)||("mine".equals(page) && tab == 4)||("update".equals(page) && tab == 1)||("community".equals(page) && tab == 2)||("shelves".equals(page) && tab == 3)) {

                    try {
                        if (bodyBean.show_type == 1) {
                            IMContentDialog imContentDialog = new IMContentDialog(context, bodyBean);
                            imContentDialog.show();
                        } else if (bodyBean.show_type == 2 || bodyBean.show_type == 3) {
                            IMImageDialog imContentDialog = new IMImageDialog(context, bodyBean);
                            imContentDialog.show();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // A matching notice is deleted from the database and the list even if building
                    // its dialog threw, so each notice is handled at most once. show_type values
                    // other than 1, 2 and 3 are dropped without a dialog.
                    DBHelper.deleteItem(bodyBean);
                    ImClient.noticeBodyBeans.remove(bodyBean);
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    @Override
    public String getBookId() {

        try {
            BaseFragment fragment = getCurrentFragment();
            // A book id exists only when the inner current fragment is a KindTabFragment;
            // otherwise null is returned.
            if (fragment instanceof KindTabFragment) {
                return ((KindTabFragment) fragment).getBookId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
