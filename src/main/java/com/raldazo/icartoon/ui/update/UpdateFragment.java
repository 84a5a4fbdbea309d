/*
 * Shows the comic update schedule as a tabbed pager with one child page per day entry in an
 * UpdateBean. initData first builds the pager from the disk cache key "updatelistnew", then after
 * 300 ms calls getData. getData fetches the list, keeps whichever bean has the newer servicetime,
 * and then either rebuilds the pager or posts the bean on EventBus when nothing date-related
 * changed. The "update_week" preference holds the week of the last parsed response, and
 * isNeedRefresh compares it with the current week to decide when visibility, retry and incoming
 * events force a refresh. The isGetData flag prevents overlapping requests.
 */
package com.raldazo.icartoon.ui.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComparatorUpdateComicSortBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UpdateBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.AdvSelfDefDialog;
import com.raldazo.icartoon.view.dialog.AdvSelfDialog;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerUpdateDay;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateFragment extends BaseFragment {
    @BindView(R.id.tab_pager)
    TabPagerUpdateDay tabPager;
    @BindView(R.id.tab_pager_mht)
    TabPagerView tabPagerMht;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    private VPAdapter adapter;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    /**
     * Latest known update data, shared by the pager builder, the network callback, the event
     * handler and getBean; it is replaced only by a parsed response or an event extra.
     */
    private UpdateBean bean;
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    /**
     * Raw comicUpdateDate per tab, in tab order, so a tab index maps to its date for click
     * analytics; the tab titles use comicUpdateDate_new instead.
     */
    private List<String> comicUpdateDates = new ArrayList<>();

    public static UpdateFragment newInstance() {
        return new UpdateFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_update);
        // The status bar spacer is sized to the real status bar height only when
        // Utils.isMaxLOLLIPOP is true; otherwise it is hidden. Smh always gets the primary colour,
        // Iym gets primary in both status bar modes, and other platforms get white or the status
        // colour depending on StatusBarFontHelper's mode.
        if (Utils.isMaxLOLLIPOP()) {
            int height = getStatusBarHeight();
            mStatusBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
            lp.height = height;
            mStatusBar.setLayoutParams(lp);
            if (PlatformBean.isSmh()) {
                mStatusBar.setBackgroundResource(R.color.colorPrimary);
            } else {
                if (StatusBarFontHelper.getStatusBarMode() > 0) {
                    mStatusBar.setBackgroundResource(PlatformBean.isIym() ? R.color.colorPrimary : R.color.themeWhite);
                } else {
                    mStatusBar.setBackgroundResource(PlatformBean.isIym() ? R.color.colorPrimary : R.color.themeStatusColor);
                }
            }
        } else {
            mStatusBar.setVisibility(View.GONE);
        }
        // The Mht platform uses a separate tab strip, so exactly one of the two tab views is
        // visible.
        if (PlatformBean.isMht()) {
            tabPager.setVisibility(View.GONE);
            tabPagerMht.setVisibility(View.VISIBLE);
        } else {
            tabPager.setVisibility(View.VISIBLE);
            tabPagerMht.setVisibility(View.GONE);
        }

        //更新页广告弹窗
        AdvUpHelper.getInstance().getUpdateBigDefScreenAdvBeans(object -> {
            try {
                // The ad result may hold a "big" entry, a "def" entry, or both, and each entry
                // present opens its own dialog; any cast or dialog error is only logged.
                if (object != null && object instanceof HashMap) {
                    HashMap<String, OpenAdvBean> hashMap = (HashMap<String, OpenAdvBean>) object;
                    if (hashMap.containsKey("big")) {
                        OpenAdvBean openAdvBean = hashMap.get("big");
                        new AdvSelfDialog(context, openAdvBean).showManager();
                    }
                    if (hashMap.containsKey("def")) {
                        OpenAdvBean openAdvBean = hashMap.get("def");
                        new AdvSelfDefDialog(context, openAdvBean).showManager();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows the spinner, then waits 300 ms and skips the fetch if the activity is gone
        // or finishing.
        loadingView.setOnTryAgainOnClickListener(v -> {
            //网络异常后点击重试
            loadingView.setProgress(true, false, "");
            loadingView.postDelayed(() -> {
                if (null != context && !context.isFinishing()) {
                    getData(isNeedRefresh());
                }
            }, 300);
        });
        tabPager.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // The index is checked because tabs can exist while the date list is empty or
                // shorter, for example while the pager is being rebuilt.
                if (!comicUpdateDates.isEmpty() && index < comicUpdateDates.size()) {
                    UMengHelper.getInstance().onEventHomePageClick(comicUpdateDates.get(index), "", tab.getCustomView());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // isInit is true here, so an empty cache leaves the spinner showing instead of the retry
        // or empty state while the first request runs.
        loadingView.setProgress(true, false, "");
        initViewPager(true);

        loadingView.postDelayed(() -> {
            if (null != context && !context.isFinishing()) {
                getData(isNeedRefresh());
            }
        }, 300);
    }

    /**
     * Each call creates a fresh adapter, so a rebuild replaces every day page.
     */
    private void initViewPager(boolean isInit) {
        adapter = new VPAdapter(getChildFragmentManager());
        ACache mCache = Utils.getACache(context);
        // With a bean already in memory this call writes it to the cache; with none, it reads the
        // cached bean. The first call therefore loads the cache, and later calls save the data
        // they display.
        if (mCache != null) {
            if (bean != null) {
                Utils.saveObject("updatelistnew", bean);
            } else {
                bean = (UpdateBean) mCache.getAsObject("updatelistnew");
            }
        }
        if (bean != null) {
            loadingView.setProgress(false, false, "");//隐藏loading
            loadingView.setVisibility(View.GONE);
            if (bean.update != null && bean.update.size() != 0) {
                List<UpdateComicDayBean> list = bean.update;
                int len = list.size();
                String[] titles = new String[len];
                comicUpdateDates.clear();
                // Inside the loop, the local bean shadows the field, so this.bean passes the whole
                // response to each day page along with its day entry and index.
                for (int i = 0; i < list.size(); i++) {
                    UpdateComicDayBean bean = list.get(i);
                    titles[i] = bean.comicUpdateDate_new;
                    comicUpdateDates.add(bean.comicUpdateDate);
                    adapter.addFragment(UpdateComicDayFragmet.newInstance(bean, this.bean, i), titles[i]);
                }
                viewPager.setAdapter(adapter);
                // The limit equals the page count, so every day page stays alive, for example all
                // 7 pages for a week of entries.
                viewPager.setOffscreenPageLimit(len);//最大缓存页数
                if (PlatformBean.isMht()) {
                    tabPager.setVisibility(View.GONE);
                    tabPagerMht.setVisibility(View.VISIBLE);
                    tabPagerMht.setTabMode(TabLayout.MODE_FIXED);
                    tabPagerMht.setTabGravity(TabLayout.GRAVITY_CENTER);
                    tabPagerMht.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80.0f));
                    tabPagerMht.setTabs(viewPager, titles, App.getInstance().getResources().getColor(R.color.themeBlack6),
                            App.getInstance().getResources().getColor(R.color.colorPrimary), 12);
                    tabPagerMht.setSelectChangeSize(true, 16, 12);//字体大小
                    tabPagerMht.setPaddingBottom(PhoneHelper.getInstance().dp2Px(6.0f));
                    tabPagerMht.setIndicatorGone();
                    tabPagerMht.setShapeRadius(PhoneHelper.getInstance().dp2Px(1.0f));
                    tabPagerMht.setSelectIsbold(true);
                    tabPagerMht.create();
                } else {
                    tabPager.setVisibility(View.VISIBLE);
                    tabPagerMht.setVisibility(View.GONE);
                    tabPager.setTabs(viewPager, titles, getResources().getColor(R.color.colorWhite),
                            getResources().getColor(R.color.colorPrimary), R.drawable.drawable_update_day_bg, R.drawable.transparent_bg);//设置tabPager
                    tabPager.setTabMode(TabLayout.MODE_FIXED);//设置tab模式
                    tabPager.setTabGravity(TabLayout.GRAVITY_FILL);//设置模式
                }
                // The last page is selected; with 7 day entries that is index 6.
                viewPager.setCurrentItem(adapter.getCount() - 1);//显示最后一页
                // A non-null tag marks the pager as built. getData and onFailure test this tag to
                // choose between updating and building.
                viewPager.setTag("");
                flTop.setVisibility(View.VISIBLE);
            } else {//返回数据为空
                // An update list that is empty or null shows the loading view only when no pages
                // exist and this is not the initial build.
                if (adapter.getCount() == 0 && !isInit) {//初始化不显示异常空白
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        } else {//没有数据的情况
            // No bean from either cache or network: after the first build, the spinner is swapped
            // for the retry button, which stays hidden if pages already exist.
            if (!isInit) {//初始化不显示loading
                loadingView.setProgress(false, true, "");//隐藏loading并开启网络重试按钮
                if (adapter.getCount() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isGetData;

    private void getData(boolean isRefreshData) {
        // Overlapping calls are dropped; both callbacks reset the flag.
        if (isGetData) {
            return;
        }
        isGetData = true;
        // lastTime is stamped when the request starts, so setUserVisibleHint does not fire again
        // for the cache-age reason while this request is in flight.
        if (bean != null) {
            bean.lastTime = System.currentTimeMillis();
        }
        CanOkHttp mObj = CanOkHttp.getInstance();
        // The refreshTime parameter is added only when a refresh is requested, such as after a
        // week change.
        if (isRefreshData) {//带上刷新时间参数
            mObj.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        mObj.url(Utils.getInterfaceApi("updatelist"))
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0).get(1).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                isGetData = false;
                UpdateBean updateBean = null;
                try {
                    // For Smh only, each day's info list is sorted with
                    // ComparatorUpdateComicSortBean. A parse failure leaves updateBean null, so
                    // the state and the "update_week" preference stay unchanged.
                    updateBean = JSON.parseObject(o.toString(), UpdateBean.class);
                    if (PlatformBean.isSmh() && updateBean != null && !Utils.isEmpty(updateBean.update)) {
                        for (UpdateComicDayBean updateDay : updateBean.update) {
                            if (!Utils.isEmpty(updateDay.info)) {
                                Collections.sort(updateDay.info, new ComparatorUpdateComicSortBean());
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (updateBean != null) {//数据不为空
                    UpdateBean oldBean = bean;
                    if (bean == null) {//开始储存全局bean相当于本地
                        bean = updateBean;
                    } else {//用时间服务器时间排序大的最新的赋值
                        // The comparison uses >=, so an equal servicetime still takes the new
                        // response. For example, old 100 and new 100 means replaced, while old 100
                        // and new 90 keeps the old bean.
                        if (updateBean.servicetime >= bean.servicetime) {
                            bean = updateBean;
                        }
                    }
                    bean.lastTime = System.currentTimeMillis();
                    // Once the pager is built, it is rebuilt only if the week changed or the first
                    // day's displayed date differs. Otherwise the current pages get the new data
                    // through EventBus.
                    if (viewPager.getTag() != null) {//viewPager加载不为空
                        int currWeek = DateHelper.getInstance().getCurrWeek();//当前周和已请求周不一样，或者更新日期不一样刷新
                        int refreshWeek = PreferenceUtil.getInt("update_week", 0, context);
                        boolean isSameDate = true;
                        if (oldBean != null && bean != null) {
                            try {
                                // This check is wrapped because update may be null or empty; in
                                // that case isSameDate stays true and no rebuild is triggered.
                                isSameDate = oldBean.update.get(0).comicUpdateDate_new.equals(bean.update.get(0).comicUpdateDate_new);//同一天更新数据对比
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (currWeek == refreshWeek && isSameDate) {
                            if (bean != null) {
                                EventBus.getDefault().post(new Intent("ACTION_RECOMMEND_UPDATE").putExtra("intent_bean", bean));//推送更新数据
                                Utils.saveObject("updatelistnew", bean);
                            }
                        } else {//日期不一样需要更新
                            // All pages are cleared and the pager is rebuilt 500 ms later, and
                            // that rebuild writes the new bean to the cache.
                            adapter.removeAll();
                            viewPager.postDelayed(() -> initViewPager(false), 500);
                        }
                    } else {//加载viewPager
                        initViewPager(false);
                    }
                    // The week is stored only after a successful parse, so isNeedRefresh stays
                    // true across failed requests.
                    PreferenceUtil.putInt("update_week", DateHelper.getInstance().getCurrWeek(), context);
                }
            }

            @Override
            public void onFailure(int statusCode, int requestCode, String responseString) {
                isGetData = false;
                // A failure before the pager exists still builds from any cached bean, or shows
                // the retry button when there is none.
                if (viewPager.getTag() == null) {
                    initViewPager(false);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewPager is null before view binding, so early visibility calls do nothing.
        if (isVisibleToUser && viewPager != null) {
            if (isNeedRefresh()) {/*刷新*/
                getData(true);
            } else if (bean != null && (System.currentTimeMillis() - bean.lastTime > Utils.getConfigCacheTime())) {
                getData(false);
            }
        }
    }

    public UpdateBean getBean() {
        return bean;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles only ACTION_RECOMMEND_UPDATE_REFRESH, taking the bean from the intent extra when one
     * is present. This method ignores the ACTION_RECOMMEND_UPDATE it posts itself, so re-posting
     * does not loop back here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        UpdateBean tempBean = bean;
        try {
            if ("ACTION_RECOMMEND_UPDATE_REFRESH".equals(intent.getAction())) {
                if (intent.hasExtra("intent_bean")) {
                    bean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
                }
                // Same date-comparison rule as in getData: a missing list keeps isSameDate true.
                boolean isSameDate = true;//同一天更新数据对比
                if (tempBean != null && bean != null) {
                    try {
                        isSameDate = tempBean.update.get(0).comicUpdateDate_new.equals(bean.update.get(0).comicUpdateDate_new);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The pages are rebuilt on a week change or a new first date. Otherwise the
                // received bean is only forwarded to the pages.
                if (isNeedRefresh() || !isSameDate) {
                    adapter.removeAll();
                    viewPager.postDelayed(() -> initViewPager(false), 500);
                } else {
                    if (intent.hasExtra("intent_bean")) {
                        EventBus.getDefault().post(new Intent("ACTION_RECOMMEND_UPDATE").putExtra("intent_bean", bean));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isNeedRefresh() {
        // The stored week defaults to 0 when nothing has been saved, so before the first
        // successful fetch this compares the current week against 0.
        return DateHelper.getInstance().getCurrWeek() != PreferenceUtil.getInt("update_week", 0, context);//当前日期和已请求日期不一样需要刷新
    }

    public void goPreviousDay() {
        int currentItem = viewPager.getCurrentItem();
        int len = adapter.getCount();
        // This steps back one page, for example from 3 to 2. From page 0, or with an out-of-range
        // index, it switches MainActivity to its main fragment scrolled to the top.
        if (currentItem > 0 && currentItem < len) {
            viewPager.setCurrentItem(currentItem - 1);
        } else {//主页移动到置顶
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).gotoMainFragmentAndScrollToTop();
            }
        }
    }

    @Override
    public String getSelectedTabName() {
        // Returns the current page's title, or "" before the pager exists or on any lookup
        // failure.
        try {
            if (adapter != null && viewPager != null) {
                return adapter.getPageTitle(viewPager.getCurrentItem()).toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (adapter != null && viewPager != null) {
            int index = viewPager.getCurrentItem();
            return adapter.getItem(index);
        } else {
            return super.getCurrentFragment();
        }
    }

    @Override
    public String getClassName() {
        // The base class name is used only after the adapter and pager exist; before that,
        // UpdateComicDayFragmet's name with "7" appended is returned.
        if (adapter != null && viewPager != null) {
            return super.getClassName();
        }
        return UpdateComicDayFragmet.class.getName() + "7";
    }
}
