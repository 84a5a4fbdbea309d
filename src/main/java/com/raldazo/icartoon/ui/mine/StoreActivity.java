/*
 * Runs the store screen: a collapsing header over a pager of store tabs, plus the flow for buying
 * diamonds or dimension coins through Alipay, WeChat, QQ wallet or PayPal. The static
 * startActivity overloads hand off to Utils when PlatformBean.isMht() holds; otherwise they start
 * this activity with tab, task, num and propType extras, which initView reads. initData fetches
 * the tab menu, and initViewPager builds the fragments and two synchronized tab strips from it,
 * falling back to five default tabs. A purchase starts when a GET_RECHARGE_DIAMOND or
 * GET_RECHARGE_DIMENSION Intent arrives on EventBus: the channel dialog sets mPayType, recharge()
 * creates the order on the server, and the hand-off to the channel SDK ends in either an EventBus
 * action handled by onCanBus or, for PayPal, onActivityResult. The selected bean, pay beans,
 * mRechargeKind and mPayType are shared fields that are read again when success arrives, so they
 * must still describe the current order at that point.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.log.util.LogUtil;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.google.android.material.appbar.AppBarLayout;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.AliPayBean;
import com.raldazo.icartoon.model.PayCateialogBean;
import com.raldazo.icartoon.model.PayPalBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.QQPayBean;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.StoreTopMenuBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.WXPayBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.StoreTabAdapter;
import com.raldazo.icartoon.ui.adapter.StoreVPAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.PayPalUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.WeiXinUtils;
import com.raldazo.icartoon.view.dialog.CiyuanRechargeChannelDialog;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 商店, 充值界面
 */
public class StoreActivity extends SwipeBackActivity implements CiyuanRechargeChannelDialog.CiyuanChannelClickListener {
    /**
     * Compared with the resultStatus that PayTask.payV2 returns. It is also used as the action
     * string of the success Intent posted from the Alipay thread, which is why onCanBus has a case
     * label with this same value.
     */
    private static final String ALI_PAY_SUCCESS_CODE = "9000";
    /**
     * Created lazily by showPayType and reset to null by onChannelClick after every channel
     * choice, so each purchase builds a new dialog with this activity as its click listener.
     */
    private CiyuanRechargeChannelDialog mPayOrderDialog;// 波点充值购买弹框
    /**
     * Parsed from the order response and kept after the SDK hand-off, so the delayed success
     * handler can read its orderId for the feedback screen.
     */
    private AliPayBean mAliPayBean;// 阿里服务端返回
    /**
     * Set by the PayPal branch of the order response; onActivityResult and closeOrder later read
     * its orderId.
     */
    private PayPalBean mPayPalBean;// paypal服务端返回
    private WXPayBean mWXPayBean;//微信服务端返回
    private QQPayBean mQQPayBean; // QQ服务端返回
    /**
     * Filled from the "intent_bean" extra of GET_RECHARGE_DIAMOND; supplies product_id, the dialog
     * price and the analytics price.
     */
    private RechargeKindBean mSelectedBean; // 要充值波点对象
    /**
     * Filled from the "intent_bean" extra of GET_RECHARGE_DIMENSION; its can_custom flag decides
     * whether buy_num is sent.
     */
    private RechargeKindDimensionBean mSelectDimensionBean; // 要充值维度币对象
    /**
     * Decides which order API and which bean recharge, jumpToFedBack and sendUmengOnEvent use. It
     * starts at 0, so until a dimension purchase is requested the diamond branch is taken.
     */
    private int mRechargeKind; //要充值种类,钻石, 还是维度币 -- 0  ,  --- 1
    private static final int KIND_DIAMOND = 0; //  钻石
    private static final int KIND_DIMENSION = 1; //  维度币
    /**
     * Overwritten by onChannelClick from the chosen channel; the order response callback and
     * sendUmengOnEvent switch on its current value.
     */
    private int mPayType = 2;// 默认是微信支付, 1 为支付宝支付, 3 为QQ钱包支付, 4 为paypal支付
    /**
     * Static and public, so every StoreActivity instance shares it. Most onCanBus cases and
     * onActivityResult return early while it is false, and both GET_RECHARGE_* cases set it back
     * to true.
     */
    public static boolean isStoreActRecharge = true; // 是否是商店中充值成功后的通知
    //广播事件，支付成功后是否需要执行的逻辑事件
    private int mPayTask; //0 默认只刷新  1 WEBToAndroid
    private String mEventTask; //广播事件
    /**
     * Both SDK handles are created in initView and used only when sending a pay request; mIOpenApi
     * is also null-checked in onChannelClick.
     */
    private IWXAPI mIWXAPI; // 微信支付相关
    private IOpenApi mIOpenApi;
    private UserBean mUserBean; //用户登录对象
    private StoreTabAdapter mStoreTabAdapter;//充值类型适配器
    /**
     * Second tab strip inside the floating list, which is visible only while the header is fully
     * collapsed. It gets the same list and selection as mStoreTabAdapter, so both strips always
     * agree.
     */
    private StoreTabAdapter mStoreTabFloatAdapter;
    private StoreVPAdapter vpAdapter;//ViewPager适配器
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rv_store)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.rv_store_float)
    RecyclerViewEmpty mRecyclerViewEmptyFloat;
    @BindView(R.id.iv_shop_blue_pink)
    ImageView ivShopBluePink;
    @BindView(R.id.iv_shop_top_light)
    ImageView ivShopTopLight;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewBg)
    View viewBg;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    /**
     * Set in onChannelClick; sendUmengOnEvent measures the purchase duration from it.
     */
    private long startPayTime; // 点击购买时获取时间
    /**
     * Starts as the requested slot 0 to 4 from the intent. When the server menu is used,
     * initViewPager replaces it with the page index of the tab whose type is slot + 1.
     */
    private int position = 0;//跳转第几个Tab
    /**
     * Passed to ExperienceBottleFragment.newInstance whenever that tab is built.
     */
    private int propType = 0;//跳转到体验瓶特殊类型
    private int mIndex = 0; // 当前页
    /**
     * Stays null until initViewPager runs; onNewIntent maps a slot through getPosition only once
     * it is set.
     */
    private List<StoreTopMenuBean> mMenuBeans; // 当前使用的Tab菜单
    /********isRecharge-0默认,1 WEBToAndroid-充值成功后去做自己的事情 ************/
    public static void startActivity(Context context) {
        startActivity(context, 0);
    }

    public static void startActivity(Context context, int isRechargeIn) {
        startActivity(context, isRechargeIn, "");
    }

    public static void startActivity(Context context, int isRechargeIn, String task) {
        startActivity(context, isRechargeIn, task, 0);
    }

    public static void startActivity(Context context, int isRechargeIn, String task, int position) {
        if (PlatformBean.isMht()) {
            Utils.startStoreActivity(context, isRechargeIn, task, position);
        } else {
            Intent intent = new Intent(context, StoreActivity.class);
            // CLEAR_TOP together with SINGLE_TOP makes an existing instance at the top of the task
            // receive onNewIntent instead of a new instance being created, and clears any
            // activities above an existing one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("task", task);
            intent.putExtra("isRechargeIn", isRechargeIn);
            // A slot number 0 to 4, not a page index; getPosition later turns it into the index of
            // tab type slot + 1.
            intent.putExtra("position", position);
            Utils.startActivity(null, context, intent);
        }
    }

    private String num = "";

    /**
     * Requires a logged-in account whose type is not "device"; otherwise it opens
     * LoginAccountUpActivity with 101 and returns. The num parameter shadows the field and becomes
     * the "num" extra, which initView passes on to RechargeFragment.newInstance.
     */
    public static void startActivity(Context context, String num) {
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null || "device".equalsIgnoreCase(bean.type)) {
            LoginAccountUpActivity.startActivity(null, context, 101);
            return;
        }
        if (PlatformBean.isMht()) {
            Utils.startStoreActivity(context, num);
        } else {
            Intent intent = new Intent(context, StoreActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("num", num);
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * Always opens slot 2, which getPosition maps to tab type 3 (the experience-bottle tab), and
     * carries propType to that fragment.
     */
    public static void startActivityDialog(Context context, int propType) {
        if (PlatformBean.isMht()) {
            Utils.startStoreActivityDialog(context, propType);
        } else {
            Intent intent = new Intent(context, StoreActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("position", 2);
            intent.putExtra("propType", propType);
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * Same as the two-argument version, but also puts comicId and chapterId extras. The isMht
     * branch passes only propType.
     */
    public static void startActivityDialog(Context context, int propType, String comicId, String chapterId) {
        if (PlatformBean.isMht()) {
            Utils.startStoreActivityDialog(context, propType);
        } else {
            Intent intent = new Intent(context, StoreActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("position", 2);
            intent.putExtra("propType", propType);
            intent.putExtra("comicId", comicId);
            intent.putExtra("chapterId", chapterId);
            Utils.startActivity(null, context, intent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        // Pushes the toolbar down by the status-bar height so it sits below the status bar rather
        // than under it.
        if (Utils.isMaxLOLLIPOP()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.topMargin = getStatusBarHeight();
            toolBar.setLayoutParams(layoutParams);
        }
        Intent intent = getIntent();
        // A missing extra leaves mPayTask at 0, which means only a refresh and no relayed event.
        mPayTask = intent.getIntExtra("isRechargeIn", 0);
        mEventTask = intent.getStringExtra("task");
        position = intent.getIntExtra("position", 0);
        propType = intent.getIntExtra("propType", 0);
        // Guarded so num stays "" rather than null when the extra is absent.
        if (intent.hasExtra("num")) {
            num = getIntent().getStringExtra("num");
        }
        toolBar.setTextRight(getString(R.string.account_user_protocol));
        mIWXAPI = WXAPIFactory.createWXAPI(context, Constants.WX_PAY_APPID);
        mIOpenApi = OpenApiFactory.getInstance(context, Constants.QQ_APP_PID);
        mUserBean = App.getInstance().getUserBean();
        // Paired with PayPalUtil.stopPayPal in onDestroy.
        PayPalUtil.startPayPal(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        toolBar.tv_right.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(context, v, Constants.user_agreement, false, false, true);
            }
        });
        toolBar.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
        toolBar.setBackgroundResource(R.color.colorTransparent);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alpha is the collapsed fraction of the header. For example, a range of 400 with
                // an offset of -100 gives 0.25, which keeps white icons; an offset of -180 gives
                // 0.45, which is not below 0.45 and switches to the dark back icon and dark text.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float alpha = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
                if (alpha < 0.45) {
                    toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                    toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    toolBar.setNavigationIcon(R.mipmap.svg_new_back_store);
                    toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorBlack9));
                }
                tvTitle.setAlpha(alpha);
                viewBg.setAlpha(alpha);


                // The floating tab strip appears only when alpha is exactly 1, meaning fully
                // collapsed. The visibility checks skip redundant setVisibility calls on every
                // scroll tick.
                if (alpha == 1) {
                    if (mRecyclerViewEmptyFloat.getVisibility() != View.VISIBLE) {
                        mRecyclerViewEmptyFloat.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRecyclerViewEmptyFloat.getVisibility() != View.GONE) {
                        mRecyclerViewEmptyFloat.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        StoreLogicCenter logic = new StoreLogicCenter(context);
        // A failed menu request still builds the pager: passing null to initViewPager selects the
        // default five tabs.
        logic.getTopMenu(new StoreCallback<List<StoreTopMenuBean>>() {
            @Override
            public void onSuccess(List<StoreTopMenuBean> topMenuBeans) {
                initViewPager(topMenuBeans);
            }

            @Override
            public void onFailed(int code) {
                initViewPager(null);
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(List<StoreTopMenuBean> topMenuBeans) {
        vpAdapter = new StoreVPAdapter(getSupportFragmentManager());
        List<StoreTopMenuBean> menuBeans = new ArrayList<>();
        // Default path: initPager adds five fragments in the same type order 1 to 5 as
        // creatDefaltTopMenu, so position is used directly as the page index and is not remapped.
        if (topMenuBeans == null || topMenuBeans.isEmpty()) {
            menuBeans.addAll(creatDefaltTopMenu());
            initPager(vpAdapter);
        } else {
            menuBeans.addAll(topMenuBeans);
            try {
                // Server path: one fragment per menu entry in server order, with the slot then
                // mapped to the matching page. If anything throws, the adapter and list are
                // emptied and rebuilt as the defaults.
                for (int i = 0; i < menuBeans.size(); i++) {
                    BaseFragment fragment = getFragmentByType(menuBeans.get(i).type);
                    vpAdapter.addFragment(fragment);
                }
                int index = getPosition(menuBeans, position);
                position = index;
            } catch (Exception e) {
                vpAdapter.removeAll();
                menuBeans.clear();
                menuBeans.addAll(creatDefaltTopMenu());
                initPager(vpAdapter);
            }
        }
        int count = menuBeans.size();
        mMenuBeans = menuBeans;
        viewPager.setAdapter(vpAdapter);
        // An offscreen limit equal to the tab count keeps every tab fragment alive while the user
        // pages.
        viewPager.setOffscreenPageLimit(count);

        mStoreTabAdapter = new StoreTabAdapter(mRecyclerViewEmpty, viewPager);
        // Span count equals the number of tabs, so all tabs share one row of the grid.
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, count));
        mRecyclerViewEmpty.setAdapter(mStoreTabAdapter);
        mStoreTabAdapter.setList(menuBeans);

        mStoreTabFloatAdapter = new StoreTabAdapter(mRecyclerViewEmptyFloat, viewPager);
        mRecyclerViewEmptyFloat.setLayoutManager(new GridLayoutManagerFix(context, count));
        mRecyclerViewEmptyFloat.setAdapter(mStoreTabFloatAdapter);
        mStoreTabFloatAdapter.setList(menuBeans);

        // Both strips and the pager start on the same page, and the listener below keeps them
        // together afterwards.
        mStoreTabAdapter.setSelectPosition(position);
        mStoreTabFloatAdapter.setSelectPosition(position);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BaseFragment baseFragment = vpAdapter.getItem(position);
                // The first time the gift package page is selected, a persisted flag is stored and
                // ACTION_INTO_GIFT_PACKAGE is posted. Later selections find the flag set and post
                // nothing.
                if (baseFragment != null && baseFragment instanceof GiftPackageFragment) {
                    if (!SetConfigBean.isGetIntoStore(context)) {
                        SetConfigBean.putGetIntoStore(context, true);
                        EventBus.getDefault().post(new Intent("ACTION_INTO_GIFT_PACKAGE"));
                    }
                }
                if (baseFragment != null&& baseFragment instanceof PrivilegeFragment) {
                    if (!SetConfigBean.isGetIntoPrivilege(context)) {
                        SetConfigBean.putGetIntoPrivilege(context, true);
                    }
                }
                // menuBeans is the local list captured when the listener was made; the bounds
                // check keeps get(position) inside it.
                if (menuBeans != null && position < menuBeans.size()) {
                    mIndex = position;
                    mStoreTabAdapter.setSelectPosition(position);
                    mStoreTabFloatAdapter.setSelectPosition(position);
                    String tabName = menuBeans.get(position).name;
                    try {
                        // The analytics call receives the tab's view from the docked strip. A
                        // failed cast or lookup is caught and logged, so page selection still
                        // completes.
                        RelativeLayout rlView = (RelativeLayout) mRecyclerViewEmpty.getChildAt(position);
                        UMengHelper.getInstance().onEventStoreClick(tabName, rlView);
                    } catch (Exception e) {
                        LogUtil.error(e);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        showLoanCardGuide();
    }

    /**
     * Types 1 to 5 here match the order initPager adds fragments and the cases of
     * getFragmentByType, so the page index and the tab type stay aligned.
     */
    private List<StoreTopMenuBean> creatDefaltTopMenu() {
        List<StoreTopMenuBean> list = new ArrayList<>();
        StoreTopMenuBean topMenuBean1 = new StoreTopMenuBean();
        topMenuBean1.type = 1;
        topMenuBean1.name = getString(R.string.store_recharge);
        list.add(topMenuBean1);

        StoreTopMenuBean topMenuBean2 = new StoreTopMenuBean();
        topMenuBean2.type = 2;
        topMenuBean2.name = getString(R.string.store_privilege);
        list.add(topMenuBean2);

        StoreTopMenuBean topMenuBean3 = new StoreTopMenuBean();
        topMenuBean3.type = 3;
        topMenuBean3.name = getString(R.string.store_experience_bottle);
        list.add(topMenuBean3);

        StoreTopMenuBean topMenuBean4 = new StoreTopMenuBean();
        topMenuBean4.type = 4;
        topMenuBean4.name = getString(R.string.store_dimension);
        list.add(topMenuBean4);

        StoreTopMenuBean topMenuBean5 = new StoreTopMenuBean();
        topMenuBean5.type = 5;
        topMenuBean5.name = getString(R.string.store_gift_package);
        list.add(topMenuBean5);
        return list;
    }


    private void initPager(StoreVPAdapter mAdapter) {
        mAdapter.addFragment(RechargeFragment.newInstance(num));
        mAdapter.addFragment(new PrivilegeFragment());
        mAdapter.addFragment(ExperienceBottleFragment.newInstance(propType));
        mAdapter.addFragment(new DimensionExchangeFragment());
        mAdapter.addFragment(new GiftPackageFragment());
    }

    /**
     * Any type other than 1 to 5 returns null.
     */
    private BaseFragment getFragmentByType(int type) {
        switch (type) {
            case 1:
                return RechargeFragment.newInstance(num);
            case 2:
                return new PrivilegeFragment();
            case 3:
                return ExperienceBottleFragment.newInstance(propType);
            case 4:
                return new DimensionExchangeFragment();
            case 5:
                return new GiftPackageFragment();
        }
        return null;
    }

    /**
     * Maps slot p to tab type p + 1 and returns that tab's index; any slot outside 0 to 4 gives 0.
     * For example, with types [2, 1, 5], slot 0 looks up type 1 and returns 1, while slot 3 looks
     * up type 4, finds none and returns 0.
     */
    private int getPosition(List<StoreTopMenuBean> list, int position) {
        switch (position) {
            case 0:
                return getIndex(list, 1);
            case 1:
                return getIndex(list, 2);
            case 2:
                return getIndex(list, 3);
            case 3:
                return getIndex(list, 4);
            case 4:
                return getIndex(list, 5);
        }
        return 0;
    }

    /**
     * Returns the first matching index, or 0 when no entry has the type, so a missing tab falls
     * back to the first page.
     */
    private int getIndex(List<StoreTopMenuBean> list, int type) {
        for (int i = 0; i < list.size(); i++) {
            StoreTopMenuBean menuBean = list.get(i);
            if (menuBean.type == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示支付方式选择弹框
     */
    private void showPayType() {
        // The dialog is created before the switch check, so the caller's setCiyuan call always has
        // a target. When the Alipay, WeChat and QQ switches are all 0, it is never shown and
        // onChannelClick cannot fire.
        if (mPayOrderDialog == null) {
            mPayOrderDialog = new CiyuanRechargeChannelDialog(this, false);
            mPayOrderDialog.setOnCiyuanChannelClickListener(this);
        }
        if (Constants.openAliPay == 0 && Constants.openWechatPay == 0 && Constants.openQQPay == 0) {
            return;
        }
        mPayOrderDialog.show();
    }

    @Override
    public void onChannelClick(View v, RechargeKindDimensionBean ciyuanChannelData, PayCateialogBean mPayChannel) {
        // Maps the channel to the server pay_type string: 1 gives "3", 2 gives "9", 3 gives "16"
        // and 4 gives "18". WeChat requires the app to be installed. QQ requires the API handle,
        // an installed client and support for "pay". When a check fails, only a toast is shown and
        // no order is created. The dialog is dismissed in every branch.
        startPayTime = System.currentTimeMillis();
        mPayType = mPayChannel.mPayType;
        String mWebpayType = null;
        if (1 == mPayType) {
            mWebpayType = "3";
            recharge(mWebpayType);
        } else if (2 == mPayType) {
            if (WeiXinUtils.hasWeixin(this)) {
                mWebpayType = "9";
                recharge(mWebpayType);
            } else {
                PhoneHelper.getInstance().show(getString(R.string.install_wei_xin));
            }
        } else if (3 == mPayType) {
            if (null != mIOpenApi) {
                if (mIOpenApi.isMobileQQInstalled()) {
                    if (mIOpenApi.isMobileQQSupportApi("pay")) {
                        mWebpayType = "16";
                        recharge(mWebpayType);
                    } else {
                        PhoneHelper.getInstance().show(getString(R.string.un_surport_qqpay));
                    }
                } else {
                    PhoneHelper.getInstance().show(getString(R.string.un_install_qqpay));
                }
            } else {
                PhoneHelper.getInstance().show(getString(R.string.un_surport_qqpay));
            }
        } else if (4 == mPayType) {
            mWebpayType = "18";
            recharge(mWebpayType);
        }
        mPayOrderDialog.dismiss();
        mPayOrderDialog = null;
    }


    private void recharge(String payType) {
        // Puts up a blocking wait dialog. The failure branches below close it; after a hand-off to
        // a pay SDK it stays up until a result handler closes it.
        showNoCancelDialog(false, getString(R.string.wait_wei_xin));

        String comicId = "";
        String chapterId = "";
        try {
            // The source comic and chapter are used only when exactly two ids come back. Any
            // throwable is swallowed and both source parameters are left out.
            String[] ids = App.getInstance().getAppCallBack().getLastPageComicId();
            if (ids != null && ids.length == 2) {
                comicId =  ids[0];
                chapterId = ids[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (mRechargeKind == KIND_DIAMOND) {
            String api_name = "";
            // Diamond orders use user_charge_new for Alipay, WeChat and PayPal, and user_charge
            // for QQ wallet. Dimension orders below always use ecycoin_charge_new.
            if (mPayType == 1 || mPayType == 2 || mPayType == 4) {
                api_name = "user_charge_new";
            } else {
                api_name = "user_charge";
            }
            canOkHttp.url(Utils.getInterfaceApi(api_name)).setTag(context).setCacheType(0).add("pay_type", payType).add("ispaypal", "1")
                    .add("type", mUserBean.type).add("product_id", mSelectedBean.id).add("openid", mUserBean.openid)
                    .add("myuid", Utils.getUserId(mUserBean));
        } else if (mRechargeKind == KIND_DIMENSION) {
            canOkHttp.url(Utils.getInterfaceApi("ecycoin_charge_new")).setTag(context).setCacheType(0).add("pay_type", payType)
                    .add("type", mUserBean.type).add("product_id", mSelectDimensionBean.id)
                    .add("openid", mUserBean.openid);
            // buy_num is sent only for custom-amount products (can_custom == 1), carrying the
            // amount the user entered in ecy_coin.
            if (mSelectDimensionBean.can_custom == 1) {
                canOkHttp.add("buy_num", mSelectDimensionBean.ecy_coin);
            }
        }

        if (!TextUtils.isEmpty(comicId)) {
            canOkHttp.add("source_comic_id", comicId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            canOkHttp.add("source_chapter_id", chapterId);
        }
        canOkHttp.post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // A null result closes the wait dialog. Otherwise the branch is chosen by mPayType
                // as it stands when the response arrives.
                ResultBean result = Utils.getResultBean(response);
                if (result == null) {
                    closeNoCancelDialog();
                    return;
                }
                if (1 == mPayType) {
                    aliPay(result);
                } else if (2 == mPayType) {
                    weiXinPay(result);
                } else if (3 == mPayType) {
                    qqPay(result);
                } else if (4 == mPayType) {
                    // PayPal is parsed inline. Only a bean with param proceeds to
                    // PayPalUtil.onBuyPressed, whose outcome returns through onActivityResult with
                    // request code 1.
                    try {
                        mPayPalBean = JSON.parseObject(result.data, PayPalBean.class);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        mPayPalBean = null;
                    }
                    if (mPayPalBean != null && mPayPalBean.param != null) {
                        PayPalUtil.onBuyPressed(context, mPayPalBean);
                    } else {
                        closeNoCancelDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, int errorNo, String msg) {
                // Acts only while the activity is alive, so no toast or dialog call is made on a
                // finishing screen.
                if (context != null && !context.isFinishing()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    closeNoCancelDialog();
                }
            }
        });
    }

    /***************
     * QQ支付
     *****************/
    private void qqPay(ResultBean result) {
        // Status 0 means the server created the order. The PayApi is filled from its param, with
        // the callback scheme built as "qwallet" plus the appId. When checkParams passes, execApi
        // hands off and the method returns with the wait dialog still up; every other path falls
        // through to closeNoCancelDialog.
        if (result.status == 0) {
            try {
                mQQPayBean = JSONObject.parseObject(result.data, QQPayBean.class);
                if (mQQPayBean != null && mQQPayBean.param != null) {
                    PayApi api = new PayApi();
                    api.appId = mQQPayBean.param.appId;
                    api.serialNumber = mQQPayBean.orderId;
                    api.callbackScheme = "qwallet" + mQQPayBean.param.appId;
                    api.tokenId = mQQPayBean.param.tokenId;
                    api.pubAcc = ""; //就不用传递
                    api.pubAccHint = ""; //就不用传递
                    api.nonce = mQQPayBean.param.nonce;
                    api.timeStamp = Long.parseLong(mQQPayBean.param.timeStamp);
                    api.bargainorId = mQQPayBean.param.bargainorId;
                    api.sig = mQQPayBean.param.sign;
                    api.sigType = "HMAC-SHA1";
                    if (api.checkParams()) {
                        PayApi mPayApi = api;
                        mIOpenApi.execApi(mPayApi);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            closeNoCancelDialog();

        } else {
            if (!TextUtils.isEmpty(result.msg)) {
                PhoneHelper.getInstance().show(result.msg);
            }
            closeNoCancelDialog();
        }
    }

    /***************
     * 微信支付
     *****************/
    private void weiXinPay(ResultBean result) {
        // Status 0 means the order was created. The PayReq uses the fixed package value
        // "Sign=WXPay" together with the server-signed fields, and the wait dialog stays up until
        // a WX_PAY_* event arrives.
        if (result.status == 0) {
            try {
                mWXPayBean = JSONObject.parseObject(result.data, WXPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                mWXPayBean = null;
            }
            if (mWXPayBean != null) {
                WXPayBean.Param param = mWXPayBean.param;
                PayReq req = new PayReq();
                if (param != null) {
                    req.appId = param.appid;
                    req.partnerId = param.partnerid;
                    req.prepayId = param.prepayid;
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = param.noncestr;
                    req.timeStamp = param.timestamp;
                    req.sign = param.sign;
                }
                if (mIWXAPI != null) {
                    mIWXAPI.sendReq(req);
                }
            } else {
                closeNoCancelDialog();
            }
        } else {
            if (!TextUtils.isEmpty(result.msg)) {
                PhoneHelper.getInstance().show(result.msg);
            }
            closeNoCancelDialog();
        }
    }

    /***************
     * 支付宝支付
     *****************/
    private void aliPay(ResultBean result) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The outcome goes
        // back over EventBus: a success Intent with action ALI_PAY_SUCCESS_CODE carrying
        // resultStatus and result, or PAY_FAILURE_CODE. Throwables inside the thread are only
        // printed.
        if (result.status == 0) {
            try {
                mAliPayBean = JSONObject.parseObject(result.data, AliPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mAliPayBean != null) {
                Runnable payRunnable = () -> {
                    try {
                        PayTask alipay = new PayTask(StoreActivity.this);
                        String pay = mAliPayBean.url;
                        Map<String, String> result1 = alipay.payV2(pay, true);
                        LogUtil.error(mAliPayBean.url);
                        String resultStatus = result1.get("resultStatus");
                        String memo = result1.get("result");
                        if (StoreActivity.ALI_PAY_SUCCESS_CODE.equals(resultStatus)) {
                            Intent intent = new Intent(StoreActivity.ALI_PAY_SUCCESS_CODE);
                            intent.putExtra("resultStatus", resultStatus);
                            intent.putExtra("result", memo);
                            EventBus.getDefault().post(intent);
                        } else {
                            EventBus.getDefault().post(new Intent("PAY_FAILURE_CODE"));
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            if (!TextUtils.isEmpty(result.msg)) {
                PhoneHelper.getInstance().show(result.msg);
            }
            closeNoCancelDialog();
        }
    }

    /**
     * Reports the Alipay resultStatus and result to the server after a success. The response or
     * failure is only logged, and nothing is sent when no user is loaded.
     */
    private void feedBackService(String reuslt, String msg) {
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("alipay_app_return_new"))
                .setTag(context)
                .add("openid", user.openid)
                .add("type", user.type)
                .add("myuid", Utils.getUserId(user))
                .add("resultStatus", reuslt)
                .add("result", msg)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.debug("aaa", "反馈服务端通知：" + response);

                    }

                    @Override
                    public void onFailure(int code, int errorNo, String msg) {
                        LogUtil.debug("aaa", "反馈服务端通知：" + errorNo);
                    }
                });
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // ThreadMode.MAIN delivers these on the main thread, so UI work here is fine even when the
        // Intent was posted from the Alipay thread.
        switch (intent.getAction()) {
            // Refreshes the cached user, then relays the caller's event when the store was opened
            // with a nonzero isRechargeIn and a task name.
            case "RECHARGE_GOLD_SUCCESS": //购买商品成功
                if (!isStoreActRecharge) {
                    return;
                }
                mUserBean = App.getInstance().getUserBean();
                if (mPayTask != 0 && !TextUtils.isEmpty(mEventTask)) {
                    EventBus.getDefault().post(new Intent(mEventTask));
                }
                break;
            case "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS": //购买商品成功

                if (!isStoreActRecharge) {
                    return;
                }
                Utils.finish(context);
                break;
            // Cancel and failure are handled the same way: close the wait dialog and show the
            // purchase-failed toast.
            case "PAY_FAILURE_CODE": //购买商品失败
            case "PAY_CANCEL_CODE":
                if (!isStoreActRecharge) {
                    return;
                }
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                break;
            // Only the Alipay success reports back to the server through feedBackService. After
            // 1000 ms a user refresh is always posted; the dialog is closed and the feedback
            // screen opened only if the activity is not finishing by then.
            case ALI_PAY_SUCCESS_CODE:
                if (!isStoreActRecharge) {
                    return;
                }
                feedBackService(intent.getStringExtra("resultStatus"), intent.getStringExtra("result"));

                sendUmengOnEvent();
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        String orderId = mAliPayBean != null ? mAliPayBean.orderId : "";
                        jumpToFedBack(orderId);
                    }
                }, 1000);
                break;
            // Same delayed sequence as Alipay, without the server report, using the WeChat order
            // id.
            case "WX_PAY_SUCCESS_CODE":
                if (!isStoreActRecharge) {
                    return;
                }
                sendUmengOnEvent();
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        String orderId = mWXPayBean != null ? mWXPayBean.orderId : "";
                        jumpToFedBack(orderId);
                    }
                }, 1000);
                break;
            // Same delayed sequence, using the QQ order id.
            case "QQ_PAY_SUCCESS_CODE":
                if (!isStoreActRecharge) {
                    return;
                }
                sendUmengOnEvent();
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        String orderId = mQQPayBean != null ? mQQPayBean.orderId : "";
                        jumpToFedBack(orderId);
                    }
                }, 1000);
                break;
            // Not gated by isStoreActRecharge, so a login anywhere updates the user this screen
            // sends with its orders.
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                mUserBean = App.getInstance().getUserBean();
                break;
            // Re-arms isStoreActRecharge and requires a non-device account before showing the
            // channel dialog. The price is in hundredths and DecimalFormat("#") rounds to a whole
            // number half-even: 600 gives "6", 650 gives "6", 750 gives "8".
            case "GET_RECHARGE_DIAMOND":
                isStoreActRecharge = true;
                mSelectedBean = (RechargeKindBean) intent.getSerializableExtra("intent_bean");
                if (mSelectedBean != null) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountActivity.startActivity(context);
                        return;
                    }
                    mRechargeKind = KIND_DIAMOND;
                    showPayType();
                    String ciyuanPrice = new DecimalFormat("#").format(mSelectedBean.price / 100f);
                    mPayOrderDialog.setCiyuan(mSelectedBean.diamonds + "", ciyuanPrice, false);

                }
                break;
            // Same flow for dimension coins. ecy_coin is passed as shown, and the true flag marks
            // a dimension purchase to the dialog.
            case "GET_RECHARGE_DIMENSION":
                isStoreActRecharge = true;
                mSelectDimensionBean = (RechargeKindDimensionBean) intent.getSerializableExtra("intent_bean");
                if (mSelectDimensionBean != null) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountActivity.startActivity(context);
                        return;
                    }
                    mRechargeKind = KIND_DIMENSION;
                    showPayType();
                    String ciyuanPrice = new DecimalFormat("#").format(mSelectDimensionBean.price / 100f);
                    mPayOrderDialog.setCiyuan(mSelectDimensionBean.ecy_coin, ciyuanPrice, true);
                }
                break;

        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    protected void onDestroy() {
        PayPalUtil.stopPayPal(context);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the PayPal flow. -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED;
        // code 2 shows the pay-failed message. Both failure branches also ask the server to close
        // the PayPal order.
        if (!isStoreActRecharge) {
            return;
        }
        if (requestCode == 1) {

            if (resultCode == -1 && data != null) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        // A JSON error while logging the confirmation is caught here, so the
                        // analytics event and the delayed refresh below still run.
                        String paymentId = confirm.getProofOfPayment().getPaymentId();
                        PayPalUtil.sendSuccess(mPayPalBean != null ? mPayPalBean.orderId : "", paymentId);
                        LogUtil.info(confirm.toJSONObject().toString(4));
                        LogUtil.info(confirm.getPayment().toJSONObject().toString(4));
                    } catch (org.json.JSONException e) {
                        LogUtil.error("an extremely unlikely failure occurred: ", e);
                    }
                    sendUmengOnEvent();
                    toolBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            closeNoCancelDialog();
                            String orderId = mPayPalBean != null ? mPayPalBean.orderId : "";
                            jumpToFedBack(orderId);
                        }
                    }, 1000);
                }
            } else if (resultCode == 0) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                closeOrder();
            } else if (resultCode == 2) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_pay_failed);
                closeOrder();
            }
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Opens the feedback screen with the bean that matches mRechargeKind; nothing happens when
     * that bean is null.
     */
    private void jumpToFedBack(String orderId) {
        if (mRechargeKind == KIND_DIAMOND) {
            if (mSelectedBean != null) {
                CiyuanRechargeFedBackActivity.startActivity(context, orderId, mSelectedBean);
            }
        } else if (mRechargeKind == KIND_DIMENSION) {
            if (mSelectDimensionBean != null) {
                CiyuanRechargeFedBackActivity.startActivity(context, orderId, mSelectDimensionBean);
            }
        }
    }

    /****************
     * 支付失败则关闭订单
     ******************/
    public void closeOrder() {
        // Closes only the PayPal order, because it reads mPayPalBean. The empty callback makes it
        // fire-and-forget.
        if (mPayPalBean == null) {
            return;
        }
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("closeorder")).add("openid", user.openid)
                .add("type", user.type).add("orderid", mPayPalBean.orderId).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (viewPager != null) {
            // Only the tab changes on reuse. Once the menu is built, the slot is mapped through
            // getPosition, and a missing extra means slot 0. task, num and propType keep
            // their first-launch values.
            position = intent.getIntExtra("position", 0);
            if (mMenuBeans != null) {
                position = getPosition(mMenuBeans, position);
            }
            viewPager.setCurrentItem(position);
        }
    }

    /***********************
     * Umeng统计事件（购买成功情况）
     **************************/
    public void sendUmengOnEvent() {
        // Seconds since startPayTime; for example, a success 95,400 ms after the channel was
        // chosen records 95. Durations over 3600 s are recorded as 60, and negative ones as 0.
        long payDurationSecond = (System
                .currentTimeMillis() - startPayTime) / 1000;
        // 购买花费的时间,
        // 转化秒, 得到result
        if(payDurationSecond>3600){
            payDurationSecond = 60l;
        }
        if(payDurationSecond<0){
            payDurationSecond = 0l;
        }
        String itemName = null;
        float price = 0;
        int realPrice = 0;
        // price divides the stored hundredths by 100 while realPrice keeps them raw, so 650 is
        // sent as 6.5 and 650. itemName stays null for any other kind.
        if (mRechargeKind == KIND_DIAMOND) {
            itemName = context.getResources().getString(R.string.diamond_detail_title);
            if(mSelectedBean==null){
                price = 0;
                realPrice=0;
            }else{
                price = ((float) mSelectedBean.price) / 100f;
                realPrice = mSelectedBean.price;
            }

        } else if (mRechargeKind == KIND_DIMENSION) {
            itemName = context.getResources().getString(R.string.store_dimension);
            if(mSelectDimensionBean==null){
                price = 0;
                realPrice=0;
            }else{
                price = ((float) mSelectDimensionBean.price) / 100f;
                realPrice = mSelectDimensionBean.price;
            }

        }
        String payTypeName = null;
        // payTypeName stays null when mPayType is outside 1 to 4.
        if (mPayType == 1) {
            payTypeName = context.getResources().getString(R.string.ali_pay);
        } else if (mPayType == 2) {
            payTypeName = context.getResources().getString(R.string.wei_xin);
        } else if (mPayType == 3) {
            payTypeName = context.getResources().getString(R.string.QQ_wallet);
        } else if (mPayType == 4) {
            payTypeName = "PayPal";
        }
        UMengHelper.getInstance().onEventRecharge(itemName, payDurationSecond, payTypeName, price,realPrice);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Once the pager exists, the current fragment is the page the pager shows.
        if (vpAdapter != null && viewPager != null) {
            int item = viewPager.getCurrentItem();
            return vpAdapter.getItem(item);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Until the pager is built, the screen reports RechargeFragment as its class name.
        if (vpAdapter == null || viewPager == null) {
            return RechargeFragment.class.getName();
        }
        return super.getClassName();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Reapplies the transparent toolbar background on return; any throwable is printed and
            // ignored.
            toolBar.setBackgroundResource(R.color.colorTransparent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /***************** 显示贷款卡引导 ***********************/
    private void showLoanCardGuide() {
        //商店贷款卡功能开启引导
        try {
            // Runs at the end of initViewPager, after the tabs exist. The guide is keyed
            // "STORE_LOAN_CARD_GUIDE" and anchored on rlRoot, and any failure is printed without
            // affecting the store.
            CanGuide.Builder builder = new CanGuide.Builder(context, "STORE_LOAN_CARD_GUIDE");
            builder.addGuideView(rlRoot, 3, 0, 0, 0, 0, 0)
                    .setIsStatusBarHeight(false)
                    .setLayoutId(R.layout.layout_guide_store_loan_card)
                    .show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }
}
