/*
 * Hosts the home screen: a pager whose first two pages are always the rank and recommend pages,
 * followed by the user's saved channels, with a tab strip, a row of entry buttons and several
 * promotional popups. initData loads the saved channel list from the per-user ACache and merges it
 * with the channel catalogue through getSome. It then builds one adapter page per kept item and
 * picks the start page. refreshFragment and setGogoClassIdTab later rebuild or extend the same
 * list when EventBus intents or callers ask. myChannelBean, allChannelKey and the adapter's book
 * map are shared state that these methods keep in step with the cached "my_channel" entry. Popups
 * for the first-run guide, notices, a rating request and ads are started from initView, and their
 * callbacks check that the host activity is still open before touching views.
 */
package com.raldazo.icartoon.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.manager.DialogManager;
import com.canyinghao.canokhttp.cache.ACache;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTPlaqueScreenHelper;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.model.ComparatorBookItemBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.NoticeBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.MainPagerAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.book.MyChannelEdtActivity;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.AdvSelfDefDialog;
import com.raldazo.icartoon.view.dialog.AdvSelfDialog;
import com.raldazo.icartoon.view.dialog.ChooseSexAnimDialog;
import com.raldazo.icartoon.view.dialog.MainGuidePop;
import com.raldazo.icartoon.view.dialog.NoticeDialog;
import com.raldazo.icartoon.view.dialog.RequestCommentDialog;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerViewMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    @BindView(R.id.tab_pager)
    TabPagerViewMain tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    /**
     * Built in initData and null until then, which is why several callbacks check it before use.
     */
    private MainPagerAdapter adapter;
    private String umeng;
    /**
     * Sex-switch handler created in initData and attached to tabPager again each time
     * refreshFragment or setGogoClassIdTab rebuilds the tabs.
     */
    private View.OnClickListener clickListener;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.iv_ad_main)
    ImageView ivAdMain;
    /**
     * Last page selected in the pager; saved as the current child page whenever this fragment
     * becomes shown or resumes while shown.
     */
    private int index;
    /**
     * True while this fragment is not hidden; only onHiddenChanged sets it, so it stays false
     * until the first hide or show change.
     */
    private boolean isShow;
    /**
     * User's channel list. After hidden entries are dropped, its dataList holds one entry per
     * pager page in page order, and it is written back to the cache under "my_channel" whenever it
     * changes.
     */
    private ComicSortBean myChannelBean;
    /**
     * Created on the first sex-switch click and reused afterwards.
     */
    private ChooseSexAnimDialog mChooseSexAnimDialog;
    @BindView(R.id.iv_mall_center_enter)
    View ivMallCenterEnter;
    @BindView(R.id.iv_game_center_enter)
    View mIvGameCenterEnter;
    @BindView(R.id.iv_welfare_center_enter)
    View ivWelfareCenterEnter;
    /**
     * Absolute scroll offset last passed to setIvHeaderBg; page changes pass it again so the
     * header fade matches the new page.
     */
    private int recyclerIsDowndy;
    @BindView(R.id.appbar)
    LinearLayout appbar;

    @BindView(R.id.iv_header_bg)
    View ivHeaderBg;
    @BindView(R.id.status_bar)
    View mStatusBar;
    private final String TAG = "MainFragment";

    @BindView(R.id.fl_countdown)
    FrameLayout flCountdown;
    @BindView(R.id.sd_countdown)
    SimpleDraweeView mSdCountdown;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    private List<String> allChannelKey;//专区关联的所有key值，包括隐藏的
    /**
     * Only one countdown runs at a time: a new ad response cancels the previous timer, and
     * onDestroy cancels the current one.
     */
    private ActCountDownTimer actCountDownTimer;
    @BindView(R.id.fl_top)
    FrameLayout flTop;

    public MainFragment() {
    }

    /**
     * Stores classId under "class_id"; initData reads it back to choose which channel page to open
     * first.
     */
    public static MainFragment newInstance(String classId) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_main);
        // The channel string read here is compared with fixed values below to decide whether the
        // floating ad entry shows.
        umeng = Utils.getUmengChannel(context);
        mIvGameCenterEnter.setVisibility(View.GONE);

        showGuide();

        // In this branch the status bar spacer takes the real status bar height and the app bar
        // becomes that height plus 82dp, so the bar content sits below the status bar.
        if (Utils.isMaxLOLLIPOP()) {
            int mStatusHeight = getStatusBarHeight();
            mStatusBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
            params.height = mStatusHeight;
            mStatusBar.setLayoutParams(params);

            FrameLayout.LayoutParams appparams = (FrameLayout.LayoutParams) appbar.getLayoutParams();
            appparams.height = mStatusHeight + PhoneHelper.getInstance().dp2Px(82);
            appbar.setLayoutParams(appparams);

            // On notched screens the header background is set to a fixed 117dp instead of its
            // layout height.
            if (NotchUtil.hasNotch(context)) {
                //如果是全面屏，需要重新设置一下header的高度
                FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ivHeaderBg.getLayoutParams();
                int navigationBarHeight = PhoneHelper.getInstance().dp2Px(117);
                headerParams.height = navigationBarHeight;
                ivHeaderBg.setLayoutParams(headerParams);
            }
        } else {
            // In this branch the spacer is hidden, the app bar is a flat 82dp and the header is
            // 112dp minus the status bar height; for example, with dp2Px(112) = 336px and a 72px
            // status bar the header becomes 264px.
            mStatusBar.setVisibility(View.GONE);
            FrameLayout.LayoutParams appparams = (FrameLayout.LayoutParams) appbar.getLayoutParams();
            appparams.height = PhoneHelper.getInstance().dp2Px(82);
            appbar.setLayoutParams(appparams);

            FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            int navigationBarHeight = PhoneHelper.getInstance().dp2Px(112);
            headerParams.height = navigationBarHeight - getStatusBarHeight();
            ivHeaderBg.setLayoutParams(headerParams);
        }
        // Runs once per view creation, so each creation counts as one app open for the rating
        // prompt.
        showCommentDialog();
        // The floating ad icon appears only for two particular channel values, and the second also
        // needs a product name containing "smh". The first keeps the layout's image, and click()
        // picks the matching link.
        if ("other_58".equals(umeng)) {
            ivAdMain.setVisibility(View.VISIBLE);
        } else if ("lenovo".equals(umeng) && Constants.PRODUCT_NAME.contains("smh")) {
            ivAdMain.setVisibility(View.VISIBLE);
            ivAdMain.setImageResource(R.mipmap.ic_ad_58);
        } else {
            ivAdMain.setVisibility(View.GONE);
        }
        // The mall entry is shown only when a mall link is configured, because its click opens
        // Constants.mall_url directly.
        if (TextUtils.isEmpty(Constants.mall_url)) {
            ivMallCenterEnter.setVisibility(View.GONE);
        } else {
            ivMallCenterEnter.setVisibility(View.VISIBLE);
        }
        tabPager.getIndicator().setVisibility(View.INVISIBLE);

        // Floating countdown ad: the frame is made visible first and hidden again at the end,
        // unless the response is an OpenAdvBean, whose branch returns early.
        AdvUpHelper.getInstance().getCountDownAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advs) {
                // The response can arrive after the activity has closed; the views are then left
                // alone.
                if (context == null || context.isFinishing()) {
                    return;
                }
                flCountdown.setVisibility(View.VISIBLE);
                if (advs instanceof OpenAdvBean) {
                    OpenAdvBean advBean = (OpenAdvBean) advs;
                    if (advBean != null) {
                        long currentTime = System.currentTimeMillis();
                        // The timer runs only when the ad asks for a countdown (countDown == 1)
                        // and its end time is still ahead; for example, an end time 90000 ms from
                        // now starts a 90-second timer ticking once per second.
                        if (advBean.countDownTime - currentTime > 0 && advBean.countDown == 1) {
                            //展示倒计时
                            tvCountdown.setVisibility(View.VISIBLE);

                            // Cancels any earlier timer so two timers never write to tvCountdown
                            // at once.
                            if (actCountDownTimer != null) {
                                actCountDownTimer.cancel();
                                actCountDownTimer = null;
                            }
                            actCountDownTimer = new ActCountDownTimer(advBean.countDownTime - currentTime, 1000);
                            actCountDownTimer.start();
                            UMengHelper.getInstance().onEventAdvView(context, advBean);
                        } else {
                            tvCountdown.setVisibility(View.GONE);
                        }
                        // The image loads at 56dp by 82dp whether or not the countdown text shows.
                        Utils.setDraweeImage(mSdCountdown, advBean.image_url, PhoneHelper.getInstance().dp2Px(56), PhoneHelper.getInstance().dp2Px(82));

                        // A click records the ad click and opens sourceurl when it is set. It
                        // always logs a floatLocation event, whose url is empty when there is no
                        // link.
                        flCountdown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (context == null || context.isFinishing()) {
                                    return;
                                }
                                Map<String, String> hashMap = new HashMap<>();
                                UMengHelper.getInstance().onEventAdvClick(context, advBean, v);
                                if (!TextUtils.isEmpty(advBean.sourceurl)) {
                                    WebActivity.startActivity(context, v, advBean.sourceurl);
                                    hashMap.put("url", advBean.sourceurl);
                                } else {
                                    hashMap.put("url", "");
                                }
                                MobclickAgent.onEvent(context, "floatLocation", hashMap);
                            }
                        });
                        return;
                    }
                }
                flCountdown.setVisibility(View.GONE);
            }
        });

        // Interstitial ads: the result of this first request is used only if the follow-up request
        // for home big and discount ads yields no HashMap. In that case an OpenAdvBean from the
        // first request goes to TTPlaqueScreenHelper.
        AdvUpHelper.getInstance().getSDKMainPlaqueAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advs) {
                AdvUpHelper.getInstance().getHomeBigDefScreenAdvBeans(new AdvUpHelper.AdvCallBack() {
                    @Override
                    public void onResponseAdvCallBack(Object screenAdvs) {
                        if (screenAdvs != null && screenAdvs instanceof HashMap) {
                            HashMap<String, Object> hashMap = (HashMap<String, Object>) screenAdvs;
                            // Both "big" and "def" may be present in one response, and then both
                            // dialogs are shown through showManager.
                            if (hashMap.containsKey("big")) {
                                //插屏大图广告
                                OpenAdvBean advBean = (OpenAdvBean) hashMap.get("big");
                                AdvSelfDialog advSelfDialog = new AdvSelfDialog(context, advBean);
                                advSelfDialog.showManager();
                            }

                            if (hashMap.containsKey("def")) {
                                //插屏折扣广告
                                OpenAdvBean advBean = (OpenAdvBean) hashMap.get("def");
                                AdvSelfDefDialog advSelfDefDialog = new AdvSelfDefDialog(context, advBean);
                                advSelfDefDialog.showManager();
                            }
                        } else if (advs instanceof OpenAdvBean) {
                            OpenAdvBean noAdvBean = (OpenAdvBean) advs;
                            TTPlaqueScreenHelper.getInstance().setView(context, noAdvBean);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        // On each page change the index is saved. The header background fades in only on page 1,
        // the recommend page, using the last scroll offset; every other page hides it.
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                index = position;
                SetConfigBean.putCurrentPageChildID(context, index);
                if (position == 0) {
                    setIvHeaderBg(recyclerIsDowndy, false);
                } else if (position == 1) {
                    setIvHeaderBg(recyclerIsDowndy, true);
                } else {
                    setIvHeaderBg(recyclerIsDowndy, false);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // classId comes from newInstance. Missing arguments or a missing key leave it null, which
        // turns off the jump-to-channel steps below.
        Bundle bundle = getArguments();
        String classId = null;
        if (bundle != null) {
            if (bundle.containsKey("class_id")) {
                classId = bundle.getString("class_id", null);
            }
        }
        // The channel list is per user; with no cache or no saved list, a default holding just
        // rank and recommend is used.
        ACache aCache = Utils.getUserACache(context);
        if (aCache != null) {
            myChannelBean = (ComicSortBean) aCache.getAsObject("my_channel");
        }
        if (myChannelBean == null) {
            myChannelBean = createMyChannelBean();
        }
        //这个map主要是获取此次给的所有的专区
        Map<String, BookItemBean> map = getSome(myChannelBean);
        // By now getSome has put rank first, merged pinned channels, sorted myChannelBean and
        // filled allChannelKey, and the loop below relies on all of these.
        adapter = new MainPagerAdapter(getChildFragmentManager(), map);
        boolean isResetChannel = false;
        List<BookItemBean> hideList = new ArrayList<>();//多余的存着删除
        //展示我的频道的内容
        int realItem = 1;
        boolean isClassIdExist = false;

        // Positions 0 and 1 always become the rank and recommend pages, whatever their items'
        // values. Later items become pages only when their key is in allChannelKey, which getSome
        // above always sets to a list.
        for (int i = 0; i < myChannelBean.dataList.size(); i++) {
            BookItemBean bookItemBean = myChannelBean.dataList.get(i);
            if (i == 0) {
                adapter.addFragment(getString(R.string.msg_rank));
            } else if (i == 1) {
                adapter.addFragment(getString(R.string.msg_recommend));
            } else {
                if (allChannelKey == null || allChannelKey.contains(bookItemBean.key)) {
                    adapter.addFragment(bookItemBean.value);
                    if (!TextUtils.isEmpty(classId) && classId.equals(bookItemBean.id)) {
                        // Hidden items before this one have no page, so the page index is i minus
                        // those skipped so far. For items [rank, recommend, A hidden, B] with
                        // classId matching B, i is 3 and one item is hidden, giving page 2.
                        realItem = i - hideList.size();
                        isClassIdExist = true;
                    }
                } else {
                    hideList.add(bookItemBean);
                }
            }
        }

        // Dropping hidden items keeps dataList one-to-one with pages, which setGogoClassIdTab
        // depends on when it uses a dataList index as a page index.
        if (hideList.size() != 0) {
            //重新给它缓存一次
            myChannelBean.dataList.removeAll(hideList);
            isResetChannel = true;
        }

        BookItemBean gogoBookItemBean = null;
        // A classId not among the user's channels is searched in the full catalogue map, so the
        // requested channel can still be opened.
        if (!isClassIdExist && map != null && !TextUtils.isEmpty(classId)) {
            for (BookItemBean bookItemBean : map.values()) {
                if (classId.equals(bookItemBean.id)) {
                    gogoBookItemBean = bookItemBean;
                    break;
                }
            }
        }

        // The channel becomes a new last page only when addFragment accepts it. It is then also
        // appended to dataList so list and pages stay aligned, and the list is cached again below.
        if (gogoBookItemBean != null && adapter.addFragment(gogoBookItemBean.value)) {
            realItem = adapter.getCount() - 1;
            myChannelBean.dataList.add(gogoBookItemBean);
            isResetChannel = true;
            isClassIdExist = true;
        }

        if (aCache != null && isResetChannel) {
            aCache.put("my_channel", myChannelBean);
        }

        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);

        // The tab strip is built from the pager after the adapter is set, so it sees the final
        // page count.
        tabPager.setTabs(viewPager, getResources().getColor(R.color.colorWhite7), getResources().getColor(R.color.colorWhite));
        tabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(15));
        tabPager.create();
        // Start page: a found classId wins. Otherwise the saved child page is used, falling back
        // to realItem when it is -1 (stored while hidden) or not below the page count; for
        // example, a saved 7 with 5 pages gives realItem.
        int position = -1;
        if (!isClassIdExist) {
            position = SetConfigBean.getCurrentPageChildID(context);
        }
        if (position < 0 || position >= adapter.getCount()) {
            position = realItem;
        }
        viewPager.setCurrentItem(position);

        boolean isGril = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, context);
        tabPager.setSexImageResource(isGril ? R.mipmap.icon_main_girl5 : R.mipmap.icon_main_boy5);

        // Sex switch: the stored flag is flipped at once and the animation plays from the old
        // value. After 1440 ms the page at position 1, when it is a RecommendFragment, reloads its
        // data for the new choice.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while the animation dialog is still showing is ignored.
                if (mChooseSexAnimDialog == null) {
                    mChooseSexAnimDialog = new ChooseSexAnimDialog.Builder(context).create();
                }
                if (mChooseSexAnimDialog.isShowing()) {
                    return;
                }
                boolean sex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance());
                mChooseSexAnimDialog.show();
                mChooseSexAnimDialog.showAnim(sex);
                if (sex) {
                    PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL", false, context);
                } else {
                    PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL", true, context);
                }
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter exists the dialog stays open here; onCanBus dismisses
                        // it on ACTION_CHANGE_SEX_DONE.
                        if (adapter != null) {
                            Fragment f = adapter.getFragmentByPosition(1);
                            if (f instanceof RecommendFragment) {
                                ((RecommendFragment) f).getDataByNet();
                            }
                        } else {
                            mChooseSexAnimDialog.dismiss();
                        }
                    }
                }, 1440L);
            }
        };
        tabPager.setSexOnClickListener(clickListener);
    }

    /**
     * Rebuilds tab titles after the channel list changes, using the same rank, recommend and
     * hidden rules as initData so titles and dataList stay aligned. getSome must already have run
     * on comicSortBean so that allChannelKey reflects the current catalogue.
     */
    private void refreshFragment(ComicSortBean comicSortBean) {
        if (comicSortBean == null) {
            return;
        }
        myChannelBean = comicSortBean;
        List<String> titles = new ArrayList<>();
        List<BookItemBean> hideList = new ArrayList<>();//多余的存着删除
        for (int i = 0; i < myChannelBean.dataList.size(); i++) {
            BookItemBean bookItemBean = myChannelBean.dataList.get(i);
            if (i == 0) {
                titles.add(getString(R.string.msg_rank));
            } else if (i == 1) {
                titles.add(getString(R.string.msg_recommend));
            } else {
                if (allChannelKey == null || allChannelKey.contains(bookItemBean.key)) {
                    titles.add(bookItemBean.value);
                } else {
                    hideList.add(bookItemBean);
                }
            }
        }

        if (hideList.size() != 0) {
            //重新给它缓存一次
            myChannelBean.dataList.removeAll(hideList);
            ACache aCache = Utils.getUserACache(context);
            if (aCache != null) {
                aCache.put("my_channel", myChannelBean);
            }
        }
        // Titles are replaced on the existing adapter rather than a new one, and then the tab
        // strip is rebuilt from the pager.
        adapter.updateData(titles);
        tabPager.setTabs(viewPager, getResources().getColor(R.color.colorWhite7), getResources().getColor(R.color.colorWhite));
        tabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(15));
        tabPager.create();
        tabPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabPager.setScrollPosition();
                tabPager.resetShapePaint();
            }
        }, 100);

        // The rebuilt tabs get the current sex icon and the shared click listener again.
        boolean isGril = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, context);
        tabPager.setSexImageResource(isGril ? R.mipmap.icon_main_girl5 : R.mipmap.icon_main_boy5);
        tabPager.setSexOnClickListener(clickListener);
    }

    @OnClick({R.id.iv_choose, R.id.tool_bar, R.id.iv_ad_main, R.id.tv_main_search, R.id.iv_game_center_enter, R.id.iv_welfare_center_enter, R.id.iv_mall_center_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_choose:
                //我的频道
                BookItemBean currentBean = null;
                // The bean passed to the channel editor marks the current page. Pages 0 and 1 get
                // fixed beans; other pages look up the book map by page title, which matches
                // because getSome keys that map by each item's value. A title not in the map
                // yields null.
                if (adapter != null && viewPager != null) {
                    if (viewPager.getCurrentItem() == 0) {
                        currentBean = new BookItemBean("paihang", getString(R.string.msg_rank), 0);
                    } else if (viewPager.getCurrentItem() == 1) {
                        currentBean = new BookItemBean("tuijian", getString(R.string.msg_recommend), 0);
                    } else {
                        currentBean = adapter.getBookMap().get(adapter.getPageTitle(viewPager.getCurrentItem()));
                    }
                }
                Intent intent = new Intent(context, MyChannelEdtActivity.class);
                intent.putExtra("intent_bean", currentBean);
                Utils.startActivityUpForResult(v, context, intent, 101);
                break;
            case R.id.tv_main_search:
                //搜索
                Utils.startActivity(v, context, new Intent(context, BookInputActivity.class));
                break;
            case R.id.iv_ad_main:
                // The link choice mirrors initView: the special channel case gets a fixed link,
                // otherwise the configured main ad link is used, with a fixed default when it is
                // empty.
                String url = Constants.ad_link_main;
                if ("lenovo".equals(umeng) && Constants.PRODUCT_NAME.contains("smh")) {
                    url = "https://promo.example/i/channel-ad";
                } else if (TextUtils.isEmpty(url)) {
                    url = "https://promo.example/i/default-ad";
                }
                WebActivity.startActivity(context, v, url);
                break;

            case R.id.iv_game_center_enter:
                break;
            case R.id.iv_welfare_center_enter:
                Utils.gotoDuiba(context);

                break;
            case R.id.iv_mall_center_enter:
                WebActivity.startActivity(context, v, Constants.mall_url);
                break;
            default:
                break;
        }
    }

    /**
     * Default list with only the two fixed leading entries, rank then recommend, each with topnum
     * 0.
     */
    private ComicSortBean createMyChannelBean() {
        ComicSortBean comicSortBean = new ComicSortBean();
        comicSortBean.dataList = new ArrayList<>();
        comicSortBean.sort_group = getString(R.string.msg_my_channel);
        comicSortBean.dataList.add(new BookItemBean("paihang", getString(R.string.msg_rank), 0));
        comicSortBean.dataList.add(new BookItemBean("tuijian", getString(R.string.msg_recommend), 0));
        return comicSortBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据给定的专区json获取子项
     *
     * @param comicSortBean 给的子项
     * @return 返回得到的所有子项
     */
    public Map<String, BookItemBean> getSome(ComicSortBean comicSortBean) {
        // Keys are captured here and kept in step with the insertion below, so they mirror the
        // list by index.
        List<String> oldKeys = new ArrayList<>();
        if (comicSortBean != null && comicSortBean.dataList != null) {
            for (int i = 0; i < comicSortBean.dataList.size(); i++) {
                oldKeys.add(comicSortBean.dataList.get(i).key);
            }
        }
        ACache aCache = Utils.getUserACache(context);
        // Rank must be the first item. When it is not, it is inserted at index 0 and the list is
        // cached right away; [recommend, A] becomes [rank, recommend, A].
        if (comicSortBean != null && comicSortBean.dataList != null && !comicSortBean.dataList.isEmpty()) {
            BookItemBean itemBean = comicSortBean.dataList.get(0);
            if (!"paihang".equals(itemBean.key)) {
                comicSortBean.dataList.add(0, new BookItemBean("paihang", getString(R.string.msg_rank), 0));
                oldKeys.add(0, "paihang");
                if (aCache != null) {
                    aCache.put("my_channel", comicSortBean);
                }
            }
        }
        // The full catalogue is the comic_sort_new groups of the cached "config" entry; without
        // it, only the given list counts as the catalogue.
        ConfigBean configBean = null;
        if (aCache != null) {
            configBean = (ConfigBean) aCache.getAsObject("config");
        }
        List<ComicSortBean> allList = new ArrayList<>();
        if (configBean != null && configBean.comic_sort_new != null) {
            allList.addAll(configBean.comic_sort_new);
        } else if (comicSortBean != null) {
            allList.add(comicSortBean);
        }

        // Every catalogue item is keyed by its display value, so a later item with the same value
        // replaces an earlier one. allChannelKey is rebuilt from scratch on every call, so the
        // hiding in initData and refreshFragment follows the latest catalogue.
        Map<String, BookItemBean> map = new ArrayMap<>();
        List<BookItemBean> plusBookItems = new ArrayList<>();
        List<BookItemBean> removeBookItems = new ArrayList<>();
        allChannelKey = new ArrayList<>();
        for (ComicSortBean comicSortBean2 : allList) {
            for (BookItemBean bookItemBean : comicSortBean2.dataList) {
                map.put(bookItemBean.value, bookItemBean);
                allChannelKey.add(bookItemBean.key);
                // Catalogue items with topnum <= 0 are not pinned. A copy in the user's list takes
                // over that topnum, and if that copy had been pinned (topnum > 0) it is queued for
                // removal.
                if (bookItemBean.topnum <= 0) {
                    if (oldKeys.contains(bookItemBean.key)) {
                        // oldKeys mirrors dataList by index inside this loop, so indexOf finds the
                        // user's own copy; if a key repeats, the first match wins.
                        BookItemBean bookItemBean2 = comicSortBean.dataList.get(oldKeys.indexOf(bookItemBean.key));
                        if (bookItemBean2.topnum > 0) {
                            removeBookItems.add(bookItemBean2);
                        }
                        bookItemBean2.topnum = bookItemBean.topnum;


                    }
                    continue;
                }

                // Pinned items (topnum > 0) go to group 0. A copy already in the user's list gets
                // group 0 and the new topnum; otherwise the catalogue item itself is queued to be
                // appended.
                bookItemBean.groupIndex = 0;
                if (oldKeys.contains(bookItemBean.key)) {
                    BookItemBean bookItemBean2 = comicSortBean.dataList.get(oldKeys.indexOf(bookItemBean.key));
                    bookItemBean2.groupIndex = 0;
                    bookItemBean2.topnum = bookItemBean.topnum;
                } else {
                    plusBookItems.add(bookItemBean);
                }
            }
        }
        // Appending waits until after the loop so oldKeys stays aligned during it. The cache is
        // rewritten here only when items were removed, and the list is then sorted with
        // ComparatorBookItemBean.
        if (comicSortBean != null && comicSortBean.dataList != null) {
            comicSortBean.dataList.addAll(plusBookItems);
            if (removeBookItems.size() != 0) {
                //重新给它缓存一次
                comicSortBean.dataList.removeAll(removeBookItems);
                if (aCache != null) {
                    aCache.put("my_channel", comicSortBean);
                }
            }
            //给它们排序
            Collections.sort(comicSortBean.dataList, new ComparatorBookItemBean());
        }
        return map;
    }

    /**
     * Sets groupIndex on every item of the list in place and returns that same list, or a new
     * empty list when there is nothing to set.
     */
    private List<BookItemBean> getItemList(ComicSortBean comicSortBean, int groupIndex) {
        if (comicSortBean == null || comicSortBean.dataList == null || comicSortBean.dataList.size() == 0) {
            return new ArrayList<BookItemBean>();
        }
        for (int i = 0; i < comicSortBean.dataList.size(); i++) {
            comicSortBean.dataList.get(i).groupIndex = groupIndex;
        }
        return comicSortBean.dataList;
    }

    /**
     * The first-run guide comes first. The notice is requested only when the guide is dismissed,
     * at which point the guide flag is cleared so it will not show again; without the guide the
     * notice is requested right away.
     */
    private void showGuide() {
        boolean isFirst = SetConfigBean.isShowMainGuide(getContext());
        if (isFirst) {
            final MainGuidePop popupWindow = new MainGuidePop(getActivity());
            popupWindow.showManager();
            popupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showNotice();
                    SetConfigBean.putShowMainGuide(context, false);
                    DialogManager.showNext(popupWindow);
                }
            });
        } else {
            showNotice();
        }
    }

    private void showCommentDialog() {
        // Counts app opens in SetConfigBean, and the stored counter wraps to 0 once it reaches
        // 1000. The rating dialog appears only on the open whose count equals the stored target; a
        // stored 4 with target 5 shows it on this open.
        int openAppTimes = SetConfigBean.getOpenAppTimes(getContext());
        openAppTimes++;
        int shouldShowTimes = SetConfigBean.getShowRequestCommentTimes(getContext());
        LogUtil.print("openAppTimes:" + openAppTimes);
        LogUtil.print("shouldShowTimes:" + shouldShowTimes);
        if (openAppTimes < 1000) {
            SetConfigBean.putOpenAppTimes(getContext(), openAppTimes);
        } else {
            SetConfigBean.putOpenAppTimes(getContext(), 0);
        }
        if (openAppTimes == shouldShowTimes) {
            RequestCommentDialog requestCommentDialog = new RequestCommentDialog(getActivity());
            requestCommentDialog.showManager();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("my_channel".equals(intent.getAction())) {
            if (intent.hasExtra("intent_bean")) {
                // A new channel list: getSome first updates it and refreshes allChannelKey, the
                // adapter then gets the new item map, and refreshFragment rebuilds the titles.
                // This order matters because refreshFragment's hidden check reads allChannelKey.
                ComicSortBean comicSortBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
                if (comicSortBean == null) {
                    return;
                }
                Map<String, BookItemBean> map = getSome(comicSortBean);
                adapter.setBookMap(map);
                refreshFragment(comicSortBean);
            }
            if (intent.hasExtra("intent_other")) {
                // Optional page to jump to; -1 or a missing extra leaves the page unchanged.
                int position = intent.getIntExtra("intent_other", -1);
                if (position != -1) {
                    viewPager.setCurrentItem(position);
                }
            }
        } else if ("ACTION_CHANGE_SEX_DONE".equals(intent.getAction())) {
            // Ends the sex-switch animation and shows the icon for the stored choice; any
            // exception is printed rather than thrown.
            try {
                if (mChooseSexAnimDialog != null) {
                    mChooseSexAnimDialog.dismiss();
                }
                boolean sex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance());
                tabPager.setSexImageResource(sex ? R.mipmap.icon_main_girl5 : R.mipmap.icon_main_boy5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())) {
            int type = intent.getIntExtra("intent_type", 0);
            if (type == 31) {//主页发现滚动到顶部
                try {
                    // Only the current page scrolls, and only when it is one of the three page
                    // types that support smooth scrolling.
                    Fragment fragment = adapter.getFragmentByPosition(viewPager.getCurrentItem());
                    if (fragment instanceof RecommendFragment) {
                        ((RecommendFragment) fragment).smoothScrollToPosition();
                    }
                    if (fragment instanceof KindTabFragment) {
                        ((KindTabFragment) fragment).smoothScrollToPosition();
                    }
                    if (fragment instanceof RankIndexFragment) {
                        ((RankIndexFragment) fragment).smoothScrollToPosition();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showNotice() {
        // Only the first notice is considered. It is dropped when its remark is empty or when its
        // "notice" + ad_id preference flag is already true.
        AdvUpHelper.getInstance().getNoticeAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advs) {
                if (context == null || context.isFinishing() || advs == null) {
                    return;
                }
                List<NoticeBean> list = (List) advs;
                if (list == null || list.isEmpty()) {
                    LogUtil.printWithTag(TAG, "no data cached,return.");
                    return;
                }
                final NoticeBean finalNotice = list.get(0);
                if (finalNotice == null || finalNotice.remark.isEmpty()) {
                    LogUtil.printWithTag(TAG, "no data get,return.");
                    return;
                }
                boolean hasShowed = PreferenceUtil.getBoolean("notice" + finalNotice.ad_id, false, context);
                if (hasShowed)
                    return;

                // Shown 500 ms later, after checking again that the activity is still open, since
                // it may close during the delay.
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) return;
                        new NoticeDialog(context, finalNotice).showManager();
                    }
                }, 500);


            }
        });

    }

    /**
     * Passes the wake-up to the visible page when it is a BaseRefreshFragment; other pages ignore
     * it.
     */
    public void onWakeUp() {
        if (adapter != null && viewPager != null) {
            Fragment fragment = adapter.getFragmentByPosition(viewPager.getCurrentItem());
            if (fragment instanceof BaseRefreshFragment) {
                ((BaseRefreshFragment) fragment).onWakeUp();
            }
        }
    }

    /**
     * Opens the page for classId. If the user already has that channel, its dataList index is used
     * directly as the page index. Otherwise the channel is found in the adapter's book map, added
     * as a last page, saved to the cache, and the tabs are rebuilt.
     */
    public void setGogoClassIdTab(String classId) {
        if (myChannelBean == null || myChannelBean.dataList == null || TextUtils.isEmpty(classId) || viewPager == null) {
            return;
        }
        int realItem = -1;
        for (int i = 0; i < myChannelBean.dataList.size(); i++) {
            BookItemBean bookItemBean = myChannelBean.dataList.get(i);
            if (classId.equals(bookItemBean.id)) {
                realItem = i;
                break;
            }
        }
        if (realItem != -1) {
            try {
                viewPager.setCurrentItem(realItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        BookItemBean gogoBookItemBean = null;
        if (adapter != null && adapter.getBookMap() != null) {
            for (BookItemBean bookItemBean : adapter.getBookMap().values()) {
                if (classId.equals(bookItemBean.id)) {
                    gogoBookItemBean = bookItemBean;
                    break;
                }
            }
            if (gogoBookItemBean != null && tabPager != null) {
                // A false return from addFragment stops here before dataList changes, keeping list
                // and pages aligned.
                if (!adapter.addFragment(gogoBookItemBean.value)) {
                    return;
                }
                myChannelBean.dataList.add(gogoBookItemBean);
                ACache aCache = Utils.getUserACache(context);
                if (aCache != null) {
                    aCache.put("my_channel", myChannelBean);
                }
                // The adapter is notified before moving to the new last page, so the pager already
                // counts the added page.
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(adapter.getCount() - 1);
                tabPager.setTabs(viewPager, getResources().getColor(R.color.colorWhite7), getResources().getColor(R.color.colorWhite));
                tabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(15));
                tabPager.create();
                tabPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabPager.setScrollPosition();
                        tabPager.resetShapePaint();
                    }
                }, 100);

                boolean isGril = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, context);
                tabPager.setSexImageResource(isGril ? R.mipmap.icon_main_girl5 : R.mipmap.icon_main_boy5);
                tabPager.setSexOnClickListener(clickListener);
            }
        }
    }

    //滚动到顶部
    public void scrollToTop() {
        // Calls scrollToTop rather than the smoothScrollToPosition used by the EventBus path;
        // failures such as a null adapter or pager are caught and printed.
        try {
            int currentItem = viewPager.getCurrentItem();
            Fragment fragment = adapter.getFragmentByPosition(currentItem);
            if (fragment instanceof RecommendFragment) {
                ((RecommendFragment) fragment).scrollToTop();
            }
            if (fragment instanceof KindTabFragment) {
                ((KindTabFragment) fragment).scrollToTop();
            }
            if (fragment instanceof RankIndexFragment) {
                ((RankIndexFragment) fragment).scrollToTop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Saves the current page index when shown and -1 when hidden; initData's range check
        // rejects a -1 it reads and uses its default page instead.
        isShow = !hidden;
        if (isShow) {
            if (context == null || context.isFinishing()) {
                return;
            }
            SetConfigBean.putCurrentPageChildID(context, index);
        } else {
            if (context == null || context.isFinishing()) {
                return;
            }
            SetConfigBean.putCurrentPageChildID(context, -1);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while shown saves the current page again; isShow is false until onHiddenChanged
        // has run.
        if (isShow) {
            if (context == null || context.isFinishing()) {
                return;
            }
            SetConfigBean.putCurrentPageChildID(context, index);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no further ticks reach this fragment's views.
        if (actCountDownTimer != null) {
            actCountDownTimer.cancel();
            actCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public String getSelectedTabName() {
        // Title of the current page, or a fixed fallback title when the adapter or pager is
        // missing or the lookup throws.
        try {
            if (adapter != null && viewPager != null) {
                return adapter.getPageTitle(viewPager.getCurrentItem()).toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "推荐";
    }

    @Override
    public void onChangeFragment() {
        super.onChangeFragment();
        try {
            // Only page 0, the rank page, is passed the change.
            if (viewPager.getCurrentItem() == 0) {
                Fragment fragment = adapter.getFragmentByPosition(0);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onChangeFragment();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the visible child page when it is a BaseFragment, otherwise the base class's
        // result.
        try {
            int currentItem = viewPager.getCurrentItem();
            Fragment fragment = adapter.getFragmentByPosition(currentItem);
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        return RecommendFragment.class.getName();
    }

    /**
     * 处理推荐换肤部分
     */
    public void setIvHeaderBg(int dy, boolean isVisibility) {
        // Alpha rises linearly with scroll distance and reaches 1 at 360dp; if 360dp is 1080px, a
        // dy of -540 gives 0.5 and any size beyond 1080 gives 1. The offset is stored even when
        // hiding, so the next page change can apply it again.
        recyclerIsDowndy = Math.abs(dy);
        if (isVisibility) {
            ivHeaderBg.setVisibility(View.VISIBLE);
            float f = (recyclerIsDowndy / (PhoneHelper.getInstance().dp2Px(360) * 1.0f));
            if (f <= 0) {
                f = 0.0f;
            }
            ivHeaderBg.setAlpha(f > 1 ? 1 : f);
        } else {
            // Visibility is set only when it differs, so repeated scroll updates on other pages
            // make no further calls.
            if (ivHeaderBg.getVisibility() != View.INVISIBLE) {
                ivHeaderBg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the time left on the countdown ad once per second as whole seconds, counted in
     * secondsLeft rather than read from millisUntilFinished. At finish, or when the count drops
     * below 0, the text is hidden.
     */
    class ActCountDownTimer extends CountDownTimer {
        private long secondsLeft;

        public ActCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Whole seconds, rounded down: 65500 ms gives 65. Each tick lowers it by one before
            // showing it, so the first tick shows 64.
            secondsLeft = millisInFuture / 1000;
        }

        @Override
        public void onFinish() {
            if (context == null || context.isFinishing()) {
                return;
            }
            tvCountdown.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
                return;
            }
            secondsLeft--;
            if (secondsLeft < 0) {
                tvCountdown.setVisibility(View.GONE);
                cancel();
            } else {
                tvCountdown.setVisibility(View.VISIBLE);
                tvCountdown.setText(Utils.actCountDownSecToTime(secondsLeft));
            }
        }
    }
}
