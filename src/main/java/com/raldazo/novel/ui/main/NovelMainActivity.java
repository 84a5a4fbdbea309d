/*
 * Hosts the novel section's three bottom tabs (bookcase, mall, mine) as fragments in one
 * container, switching between them by hiding and showing rather than replacing. The static
 * launchers send users with no login to the login screen; otherwise they open this activity or
 * reuse an existing one. onCreate reads the intent extras, builds the tab bar and adds the first
 * fragment, then requests an opening-screen ad. EventBus messages drive a chain: a login or user
 * refresh fetches the novel user, and that success posts a login event. The login event pulls
 * reading records from the server, which a background job merges into the local database before
 * posting a refresh event.
 */
package com.raldazo.novel.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTOpenAdvActivity;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.tabbottom.UITabBottom;
import com.raldazo.icartoon.view.tabbottom.UITableBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelReadRecordBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelReadRecord;
import com.raldazo.novel.model.db.NovelReadRecord_Table;
import com.raldazo.novel.ui.bookcase.NovelBookCaseFragment;
import com.raldazo.novel.ui.bookmall.NovelBookMallChildFragment;
import com.raldazo.novel.ui.bookmall.NovelBookMallFragment;
import com.raldazo.novel.ui.mine.NovelMineFragment;
import com.raldazo.novel.utils.NovelUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小说主页
 */
public class NovelMainActivity extends SwipeBackActivity implements UITabBottom.OnTabSelected {
    @BindView(R.id.tab_bottom)
    UITabBottom tabBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line_bottom)
    View lineBottom;
    /**
     * Tags under which each tab's fragment is added, indexed by tab position, so position 2 maps
     * to "mineFragment"; lookups by these tags find fragments the FragmentManager still holds.
     */
    private final String[] fragmentTags = {"caseFragment", "mallFragment", "mineFragment"};
    /**
     * Last selected tab position, written by setDefaultFragment and onTabSelected.
     */
    private int index;
    NovelBookCaseFragment caseFragment;
    NovelBookMallFragment mallFragment;
    NovelMineFragment mineFragment;
    /**
     * Fragment now on screen; switchContent hides it before showing the next one, and onKeyDown
     * compares it with mallFragment.
     */
    BaseFragment mContent;
    /**
     * The value is stored as intent_tab_index, which onCreate reads into tabTypeIndex and hands to
     * the mall fragment; the bottom tab itself is then chosen by setupViewPager, which shows the
     * mall tab when no intent_goto extra is present.
     */
    public static void startActivity(Context context, int tabIndex) {
        // Without a logged-in user the login screen opens instead and no intent for this activity
        // is built.
        if(App.getInstance().getUserBean() == null){
            LoginAccountActivity.startActivity(context);
            return;
        }
        Intent intent = new Intent(context, NovelMainActivity.class);
        intent.putExtra("intent_tab_index", tabIndex);
        // CLEAR_TOP together with SINGLE_TOP: if an instance already sits in the task, the
        // activities above it are finished and that instance is reused instead of a new one being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.startActivity(null,context,intent);
    }

    /**
     * A goTo of "mine" or "shelves" picks that tab in setupViewPager; any other value, null
     * included, falls through to the mall tab.
     */
    public static void startActivity(Context context, String goTo) {
        if(App.getInstance().getUserBean() == null){
            LoginAccountActivity.startActivity(context);
            return;
        }
        Intent intent = new Intent(context, NovelMainActivity.class);
        intent.putExtra("intent_goto", goTo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.startActivity(null,context,intent);
    }
    /**
     * Opens with no extras, so setupViewPager shows the mall tab and tabTypeIndex stays 0.
     */
    public static void startActivity(Context context) {
        if(App.getInstance().getUserBean() == null){
            LoginAccountActivity.startActivity(context);
            return;
        }
        Intent intent = new Intent(context, NovelMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.startActivity(null,context,intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_activity_main);
        ButterKnife.bind(this);
        // Must be read before setupViewPager, because the mall fragment created there is built
        // with this value; a missing extra gives 0.
        tabTypeIndex = getIntent().getIntExtra("intent_tab_index", 0);

        tabBottom.setOnTabSelected(this);
        setupViewPager();
        getNovelOpenScreen();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent event){
        if (event != null && event.getAction() != null) {
            String busAction = event.getAction();
            switch (busAction){
                case "ACTION_LOGIN"://icomic登录
                case "NOVEL_EVENT_USER_REFRESH"://novel用户数据刷新
                    // On success getNovelUserInfo posts NOVEL_EVENT_LOGIN, which comes back here
                    // and starts the reading-record query.
                    getNovelUserInfo();
                    break;
                case "NOVEL_EVENT_LOGIN":// 整个登录事件完成
                    queryRecordsFromServer();
                    break;
                case "NOVEL_ACTION_2_BOOKCASE"://转到书架的事件
                    switchToBookCase();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置默认显示的Fragment
     */
    private void setDefaultFragment(int index) {
        // Builds a fresh fragment for index 0–2 and adds it under its tag; isAdded and isMainAdd
        // together keep the same fragment from being added twice. Any exception thrown here is
        // caught and printed, so the activity carries on.
        try {
            switch (index) {
                case 0:
                    caseFragment = new NovelBookCaseFragment();
                    mContent = caseFragment;
                    break;
                case 1:
                    // The mall fragment receives tabTypeIndex from the launching intent.
                    mallFragment = NovelBookMallFragment.newInstance(tabTypeIndex);
                    mContent = mallFragment;
                    break;
                case 2:
                    mineFragment = new NovelMineFragment();
                    mContent = mineFragment;
                    break;
            }
            if (!mContent.isAdded() && !mContent.isMainAdd()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Example: index 1 gives the tag "mallFragment"; the modulo keeps the lookup
                // inside the three tags.
                String fragmentTag = fragmentTags[index % fragmentTags.length];
                // commitAllowingStateLoss lets the commit run even after the activity state has
                // been saved, at the cost of the change being lost if the activity is then
                // recreated.
                transaction.add(R.id.sub_content, mContent, fragmentTag).commitAllowingStateLoss();
                mContent.setMainAdd(true);
            }
            // index is updated only when nothing above has thrown.
            this.index = index;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sub-tab index passed to NovelBookMallFragment.newInstance; 0 unless the launcher set
     * intent_tab_index.
     */
    int tabTypeIndex;
    private void setupViewPager() {
        tabBottom.setColors(R.color.themeBlack6,R.color.themeBlack3);
        // The three arrays must keep the same length and order as fragmentTags, since one position
        // indexes both the bar entry and the fragment tag.
        int[] imgs = new int[]{R.mipmap.ico_bookshelf_gray, R.mipmap.ico_bookshop_gray, R.mipmap.ico_myself_gray};
        int[] imgsSelect = new int[]{R.mipmap.ico_bookshelf_colour, R.mipmap.ico_bookshop_colour, R.mipmap.ico_myself_colour};
        int[] names = new int[]{R.string.novel_tab_bookshelf, R.string.novel_tab_bookmall, R.string.novel_tab_mine};
        List<UITableBean> data = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            data.add(new UITableBean(imgs[i], imgsSelect[i], names[i]));
        }
        tabBottom.setList(data);
        // Bar selection and shown fragment are always set together, so the highlighted tab matches
        // the content.
        boolean goToMine = getIntent().hasExtra("intent_goto");
        if (goToMine) {
            String goTo = getIntent().getStringExtra("intent_goto");
            if ("mine".equals(goTo)) {
                tabBottom.selectItem(2);
                setDefaultFragment(2);
            }else if("shelves".equals(goTo)){
                tabBottom.selectItem(0);
                setDefaultFragment(0);
            }else{
                tabBottom.selectItem(1);
                setDefaultFragment(1);
            }
        } else {
            tabBottom.selectItem(1);
            setDefaultFragment(1);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Each tab's field is reused if already set. Otherwise a fragment still held by the
        // FragmentManager under that tab's tag is picked up, for instance after the activity is
        // recreated. Only if neither exists is a new one made, so a tab never gets a second copy.
        this.index = position;
        BaseFragment fromFragment = mContent;
        String toTag = fragmentTags[position % fragmentTags.length];
        switch (position) {
            case 0:
                if (caseFragment == null) {
                    Fragment fragmentTemp = getFragmentByTag(toTag);
                    if (fragmentTemp != null   && fragmentTemp instanceof NovelBookCaseFragment) {
                        caseFragment = (NovelBookCaseFragment) fragmentTemp;
                    }
                    if (caseFragment == null) {
                        caseFragment = new NovelBookCaseFragment();
                    }
                }
                switchContent(fromFragment, caseFragment, position);
                break;
            case 1:
                if (mallFragment == null) {
                    Fragment fragmentTemp = getFragmentByTag(toTag);
                    if (fragmentTemp != null   && fragmentTemp instanceof NovelBookMallFragment) {
                        mallFragment = (NovelBookMallFragment) fragmentTemp;
                    }
                    if (mallFragment == null) {
                        mallFragment = NovelBookMallFragment.newInstance(tabTypeIndex);
                    }
                }
                switchContent(fromFragment, mallFragment, position);
                break;
            case 2:
                if (mineFragment == null) {
                    Fragment fragmentTemp = getFragmentByTag(toTag);
                    if (fragmentTemp != null   && fragmentTemp instanceof NovelMineFragment) {
                        mineFragment = (NovelMineFragment) fragmentTemp;
                    }
                    if (mineFragment == null) {
                        mineFragment = new NovelMineFragment();
                    }
                }
                switchContent(fromFragment, mineFragment, position);
                break;
        }


    }
    public void switchToBookCase(){
        // Selects the bar item first, then switches the content the same way a tap would.
        tabBottom.selectItem(0);
        onTabSelected(0);
    }
    public void switchToMall(){
        tabBottom.selectItem(1);
        onTabSelected(1);
    }
    /**
     * 改变内容
     *
     * @param from
     * @param to
     */
    public void switchContent(BaseFragment from, BaseFragment to, int position) {
        // Does nothing when the target is already shown. A target not yet added is added; one
        // already added is only shown and flagged visible through setUserVisibleHint, since
        // showing it does not set that hint by itself.
        try {
            if (mContent != to) {
                mContent = to;
                String toTag = fragmentTags[position % fragmentTags.length];
                // 先判断是否被add过
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!mContent.isAdded() && !mContent.isMainAdd()) {
                    // from is hidden, not removed, so its views and state survive until its tab is
                    // chosen again.
                    transaction.hide(from).add(R.id.sub_content, mContent, toTag).commitAllowingStateLoss();
                    mContent.setMainAdd(true);
                } else {
                    transaction.hide(from).show(mContent).commitAllowingStateLoss();
                    mContent.setUserVisibleHint(true);

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    //-----------------------------------------------网络请求部分----------------------------------------
    public void autoRegister() {
        // Skips when there is no user or task data. Otherwise it posts the authcode as the token
        // along with the shared novel post parameters. On status 200 the data is stored as the
        // novel user and NOVEL_EVENT_LOGIN is posted, which onCanBus turns into
        // queryRecordsFromServer.
        UserBean icomicUserBean = App.getInstance().getUserBean();
        if(icomicUserBean == null || icomicUserBean.task_data == null){//未登录的状况，先不进行注册
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserinfo"))
                .add("token", icomicUserBean.task_data.authcode).add("type", "kmh")
                .addMap(App.getInstance().getNovelPostMap()).setTag(context).setCacheType(0).post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            try {
                                if (resultBean.status == 200) {
                                    NovelUserBean.setUserBean(resultBean.data);
                                    EventBus.getDefault().post(new Intent("NOVEL_EVENT_LOGIN"));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                    }
                });
    }

    //获取配置
    public void getConfig() {
        // GET with the shared novel query parameters; only status 200 stores data as the novel
        // config, so other statuses, null results and failures leave the stored config unchanged.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getconfig")).addMap(App.getInstance().getNovelGetMap()).setTag(context).setCacheType(0).get(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    try {
                        if (resultBean.status == 200) {
                            NovelConfigBean.setConfigBean(resultBean.data);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int httpCode, int errorCode, String errorMsg) {
                super.onFailure(httpCode, errorCode, errorMsg);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the activity is finishing, keys get the default handling.
        if(context == null || context.isFinishing()){
            return super.onKeyDown(keyCode, event);
        }
        // Back on the bookcase or mine tab returns to the mall tab and is consumed; back on the
        // mall tab, or before any fragment is shown, takes the default back behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mContent != null){
                if(mContent != mallFragment){
                    switchToMall();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void requestMainActApi() {
        // The two requests are independent, so their responses may arrive in either order.
        autoRegister();
        getConfig();
    }

    /**
     * 获取用户信息
     */
    private void getNovelUserInfo() {
        // Same request and result handling as autoRegister, but a response that arrives after the
        // activity has started finishing is ignored.
        UserBean icomicUserBean = App.getInstance().getUserBean();
        if(icomicUserBean == null || icomicUserBean.task_data == null){
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserinfo"))
                .add("token", icomicUserBean.task_data.authcode).add("type", "kmh")
                .addMap(App.getInstance().getNovelPostMap()).setTag(context).setCacheType(0).post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Callbacks can arrive after the activity closes; this check keeps the
                        // user from being stored and the login event from being posted then.
                        if(context == null || context.isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 200) {
                                try {
                                    NovelUserBean.setUserBean(resultBean.data);
                                    EventBus.getDefault().post(new Intent("NOVEL_EVENT_LOGIN"));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        if(context == null || context.isFinishing()){
                            return;
                        }
                    }
                });
    }

    /**
     * 从服务器查询阅读记录
     */
    private void queryRecordsFromServer() {
        // Needs the novel user stored by getNovelUserInfo or autoRegister; without one no request
        // is made.
        NovelUserBean novelUser = NovelUserBean.getUserBean();
        if (novelUser == null) {
            return;
        }

        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserread"))
                .add("openid", novelUser.openid).add("type", novelUser.type)
                .add("page", String.valueOf(0)).add("size", String.valueOf(1000))
                .addMap(App.getInstance().getNovelPostMap()).setTag(context).setCacheType(0).post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if(context == null || context.isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 200) {
                                NovelReadRecordBean novelReadRecordBean = null;
                                try {
                                    // A parse failure leaves the bean null, so nothing is synced
                                    // and no refresh event follows.
                                    novelReadRecordBean = JSON.parseObject(resultBean.data, NovelReadRecordBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // An empty list likewise skips the sync and the refresh event.
                                if (novelReadRecordBean != null && !CommunityUtils.isEmpty(novelReadRecordBean.list)) {
                                    //把请求过来的阅读记录的保存到数据库里
                                    syncReadRecord(novelReadRecordBean.list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        if(context == null || context.isFinishing()){
                            return;
                        }
                    }
                });
    }

    private void syncReadRecord(List<NovelReadRecordBean.Record> list) {
        // Reads the novel user again at call time; its Uid is written into every saved row.
        NovelUserBean novelUser = NovelUserBean.getUserBean();
        if (novelUser == null) {
            return;
        }
        // Database work runs on the thread pool, off the main thread; the listener posts
        // NOVEL_EVENT_REFRESH_READ_RECORD once the job is done.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                for (NovelReadRecordBean.Record rc : list) {
                    //先根据novelid和uid查询是否已存在
                    DBHelper helper = DBHelper.getInstance(false, NovelReadRecord.class);
                    // Looks up the row for this novel and user; both ids are parsed from strings
                    // to ints for the query, so rows are matched by that pair.
                    helper.is(false, NovelReadRecord_Table.novelId.eq(Integer.valueOf(rc.lcid)));//这里lcid就是novelid
                    helper.is(false, NovelReadRecord_Table.Uid.eq(Integer.valueOf(novelUser.Uid)));
                    NovelReadRecord readRecord = (NovelReadRecord) helper.one();
                    // An existing row is updated in place, otherwise a new one is built, keeping
                    // one row per novel per user.
                    if (readRecord == null) {
                        readRecord = new NovelReadRecord();
                    }
                    // Every field is overwritten with the server's value, so after a sync the
                    // local record mirrors the server's.
                    readRecord.novelId = rc.lcid;
                    readRecord.Uid = novelUser.Uid;

                    readRecord.novelName = rc.novel_name;
                    readRecord.novelCover = rc.novel_coverimg_addr;
                    readRecord.recordReadTime = rc.readtime;
                    readRecord.chapterId = rc.lchapter;
                    readRecord.chapterOrderNum = rc.novel_chapter_index;
                    readRecord.chapterCount = rc.novel_chapter_count;
                    readRecord.chapterUnreadNum = rc.novel_chapter_surplus;

                    readRecord.pageBeginIndex = rc.lpage;
                    DBHelper.insert(readRecord);
                }
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                //发送事件  通知阅读记录刷新
                EventBus.getDefault().post(new Intent("NOVEL_EVENT_REFRESH_READ_RECORD"));
            }
        });
    }

    @Override
    public String getClassName() {
        // Appends the int 1 to the name, giving
        // "com.raldazo.novel.ui.bookmall.NovelBookMallChildFragment1".
        return NovelBookMallChildFragment.class.getName() + 1;
    }


    public void getNovelOpenScreen() {
        // Taken before the request, so the measured wait includes network time.
        final long startTime = System.currentTimeMillis();
        AdvUpHelper.getInstance().getSDKNovelOpenScreen(new AdvUpHelper.AdvCallBack(){
            @Override
            public void onResponseAdvCallBack(Object response) {
                if(response == null){
                    return;
                }

                // Uses the app's current top activity instead of this one, so the ad opens over
                // whatever screen is in front when the response arrives; with no top activity no
                // ad is shown.
                Activity context = App.getInstance().getAppCallBack().getTopActivity();
                if (context != null && response instanceof OpenAdvBean) {
                    OpenAdvBean advBean = (OpenAdvBean) response;
                    //判断时间是否达到
                    long betweenTime = System.currentTimeMillis() - startTime;
                    // The limit is 3000 * 2 + 1000 = 7000 ms: a response after 5000 ms opens the
                    // ad, while one after 8000 ms is dropped.
                    if (betweenTime < 3000 * 2 + 1000) {
                        Class<?> activity = null;
                        // sdkType 1 and 2 both open TTOpenAdvActivity; any other value returns
                        // without showing anything.
                        if(advBean.sdkType == 1){
                            activity = TTOpenAdvActivity.class;
                        }else if(advBean.sdkType == 2){
                            activity = TTOpenAdvActivity.class;
                        }
                        if(activity == null){
                            return;
                        }
                        Intent mIntent = new Intent(context, activity);
                        // The bean, its placement id and the intent_other flag travel as extras to
                        // the ad activity.
                        mIntent.putExtra("intent_bean", advBean);
                        mIntent.putExtra("advertiseSdkPlaceId", advBean.advertiseSdkPlaceId);
                        mIntent.putExtra("intent_other", true);
                        Utils.startActivityFabIn(null,context,mIntent);
                    }
                }
            }
        });
    }



}
