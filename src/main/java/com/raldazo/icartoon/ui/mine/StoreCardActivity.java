/*
 * Shows one family of purchasable cards, chosen by cardType, as a swipeable carousel with a grid
 * of specs below it. The user can buy the chosen spec with coin balance, lowered by a coupon and
 * optionally by an intelligent-pay offer. Card data comes from the launching intent or from a
 * network fetch, and both paths end in initHeaderView. Spec clicks, coupon loads, the coupon
 * dialog and the intelligent-pay lookup each write the shared pricing fields and then call
 * setTotalPrice, which derives totalPrice. Buying runs confirmBuy then buyCard, or detours through
 * recharge and returns through an EventBus event.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.CouponListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.StoreCardBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.FreeCardPagerAdapter;
import com.raldazo.icartoon.ui.adapter.StoreCardAdapter;
import com.raldazo.icartoon.ui.adapter.StoreCardTypeAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCardClickListener;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CouponDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyConfirmDialog;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon.view.ultraviewpager.transformer.MyCardTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as three listeners: page changes on the carousel, pull-to-refresh for re-fetching card
 * info, and spec clicks from the StoreCardAdapter grid. All three routes update the same fields,
 * so their handlers must keep selectCard, selectPosition and the price fields consistent with each
 * other.
 */
public class StoreCardActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, CanRefreshLayout.OnRefreshListener, OnCardClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewPager;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.recyclerViewCard)
    RecyclerView recyclerViewCard;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.recyclerViewOpen)
    RecyclerView recyclerViewOpen;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_pay_detail)
    TextView tvPayDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_price_desc2)
    TextView tvPriceDesc2;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_select_card)
    TextView tvSelectCard;
    @BindView(R.id.ll_intelligent_pay)
    LinearLayout llIntelligentPay;

    /**
     * Created only when more than one card is shown and stays null otherwise, which is why
     * onPageSelected checks it before notifying.
     */
    private StoreCardTypeAdapter typeAdapter;
    /**
     * Spec the user picked. It is null until onCardClick runs and is reset to null on every page
     * change, so setTotalPrice and confirmBuy do nothing until a spec is chosen again.
     */
    private StoreCardBean.SpecsBean selectCard;
    private StoreCardAdapter adapter;
    /**
     * Set to 1 when the card at selectPosition is open for this user, copied from the user bean by
     * updateUserInfo; only the value 1 is ever tested.
     */
    private int isCard;
    private boolean isDYJSale;
    /**
     * Every coupon from the last fetch or from the prop-coupon dialog, unfiltered;
     * updateCouponData filters it against price on each call.
     */
    private List<CouponDetailBean> couponDetailBeanList;
    /**
     * Coupon applied to the total. Every updateCouponData call clears it first, so it survives
     * only when that call picks one again.
     */
    private CouponDetailBean selectCoupon;
    private List<StoreCardBean> storeCardList;
    /**
     * List price of selectCard, used as the coupon eligibility threshold; totalPrice is what is
     * charged after the intelligent-pay multiplier and the coupon, floored at 0.
     */
    private double price;
    private double totalPrice;
    /**
     * Raw pager index, which can run past the card count in infinite-loop mode; every reader
     * reduces it modulo the list size.
     */
    private int pagerCurrentPosition = 0;
    /**
     * Index of the card to show first: taken from intent_other, or set while parsing fetched data
     * to the last card whose type equals type.
     */
    private int position = 0;
    /**
     * Card family. Families 3, 5 and 2 hold several cards that updateUserInfo maps by
     * selectPosition, while 1 and 4 read a single set of user fields. Defaults to 3 when the
     * intent has no intent_type.
     */
    private int cardType = 3;
    /**
     * True when the selected spec has a first_number gift; after a successful purchase this
     * triggers a reload of card info.
     */
    private boolean isFirstNum = false;
    private long cardTime;
    private boolean isShowDays = false;
    /**
     * Starts at -10001, below the -10000 bound tested in updateOpenStatus, so the not-opened texts
     * show until updateUserInfo assigns a real value.
     */
    private long cardDays = -10001;
    /**
     * Turns on the type grid and infinite horizontal scrolling. It is false for a single card, or
     * when isShowSpec is set with exactly one requested type.
     */
    private boolean isCardMore = false;
    /**
     * True when any card of the current family is open; it shows the tip under a card that is
     * itself not open.
     */
    private boolean openOne = false;
    private boolean isZhizun = false;
    /**
     * Action string from the intent. It is reposted on EventBus after a recharge or login and is
     * handed to the recharge screen.
     */
    private String taskEvent;
    private UserBean userBean;
    /**
     * Card type to preselect. Without intent_other_1 it stays 0, which getCardInfoData replaces
     * with the first fetched card's type.
     */
    private int type;
    /**
     * When true and types is non-empty, fetched cards are narrowed to those whose type is listed
     * in types.
     */
    private boolean isShowSpec = false;
    private List<Integer> types = new ArrayList<>();
    private StoreBuyConfirmDialog confirmDialog;
    private List<IntelligentPayBean> intelligentPayBeanList;
    /**
     * Set when confirmBuy sends the user to recharge; the next RECHARGE_SHOW_DIALOG event consumes
     * it and offers the purchase once.
     */
    private boolean isShowConfirm = false;
    /**
     * Price multiplier from an intelligent-pay offer. setTotalPrice resets it to 1 and keeps it at
     * 1 when no offer matches, and buyCard and its success path treat 1 as no offer applied.
     */
    private double currentDiscount;
    /**
     * Carousel page index reduced modulo the card count; updateUserInfo uses it to pick which user
     * bean fields describe the shown card.
     */
    private int selectPosition;


    /**
     * Reads the launch extras and shows the loading overlay. It then starts three independent
     * loads: card info (skipped when cards came with the intent), coupons, and intelligent-pay
     * entries. Each load later feeds setTotalPrice.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_store_card);
        ButterKnife.bind(this);

        // When Utils.isMaxLOLLIPOP holds, the toolbar gets a top margin equal to the status bar
        // height and a fixed height from resources.
        if (Utils.isMaxLOLLIPOP()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            params.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            rlToolbar.setLayoutParams(params);
        }
        userBean = App.getInstance().getUserBean();
        // Every request below sends the user's community auth code and openid, so without a user
        // or community data nothing is loaded.
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        storeCardList = new ArrayList<>();
        // A card list passed in the intent skips the network fetch. A failed cast leaves the empty
        // list, and a null extra leaves null, and either one leads to the fetch below.
        if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
            try {
                storeCardList = (List<StoreCardBean>) getIntent().getSerializableExtra("intent_bean");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getIntent() != null && getIntent().hasExtra("intent_detail")) {
            try {
                types = (List<Integer>) getIntent().getSerializableExtra("intent_detail");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (getIntent() != null && getIntent().hasExtra("intent_other")) {
            position = getIntent().getIntExtra("intent_other", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("intent_type")) {
            cardType = getIntent().getIntExtra("intent_type", 3);
        }

        // Without this extra, type stays 0, and getCardInfoData then uses the first fetched card's
        // type.
        if (getIntent() != null && getIntent().hasExtra("intent_other_1")) {
            type = getIntent().getIntExtra("intent_other_1", 3);
        }

        if (getIntent() != null && getIntent().hasExtra("intent_task")) {
            taskEvent = getIntent().getStringExtra("intent_task");
        }

        if (getIntent() != null && getIntent().hasExtra("intent_boolean")) {
            isShowSpec = getIntent().getBooleanExtra("intent_boolean", false);
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        canRefreshHeader.setTimeId("StoreCardActivity");
        refresh.setOnRefreshListener(this);
        // With intent data, initHeaderView runs directly and no spec is auto-selected, so the
        // price bar appears only after the user taps a spec.
        if (storeCardList != null && !storeCardList.isEmpty()) {
            initHeaderView(storeCardList);
        } else {
            getCardInfoData();
        }
        getDiscountCoupon();
        isDYJSale = SetConfigBean.isDYJSale(context);
        tvDiscount.setText(R.string.prop_coupon_tip);

        getIntelligentPayData();
    }

    /**
     * Fetches the cards of cardType, picks the starting card and its first spec, and rebuilds the
     * header. It also serves pull-to-refresh, retry, and the reload after buying a spec with a
     * gift.
     */
    private void getCardInfoData() {
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getshopcardsdetail"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("main_type", String.valueOf(cardType))
                .add("openid", userBean.openid)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        super.onResponse(data);
                        // The response can arrive after the screen has closed or its views are
                        // unbound; nothing is touched then.
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // The loading overlay is hidden a second later, not at once, unless it
                        // shows the retry state; the null check covers the view being unbound.
                        loadingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingView != null && !loadingView.isError()) {
                                    loadingView.setProgress(false, false, "");
                                    loadingView.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                        // The refresh ends on any parsed response, even one with a non-zero
                        // status, which leaves the current data on screen.
                        refresh.refreshComplete();
                        canRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(data);
                        if (resultBean == null) {
                            return;
                        }
                        // Only status 0 is parsed; other statuses change nothing beyond ending the
                        // refresh.
                        if (resultBean.status == 0) {
                            try {
                                // The fetched list replaces storeCardList whole, including any
                                // cards that came with the intent.
                                storeCardList = JSONArray.parseArray(resultBean.data, StoreCardBean.class);
                                List<StoreCardBean> storeCardBeans = new ArrayList<>();
                                if (storeCardList != null && !storeCardList.isEmpty()) {
                                    // A type of 0 means no preset, so the first card's type
                                    // becomes the one to show.
                                    if (type == 0) {
                                        type = storeCardList.get(0).type;
                                    }
                                    // position ends as the last index whose type matches; if none
                                    // matches, it keeps its earlier value, such as the intent's
                                    // intent_other.
                                    for (int i = 0; i < storeCardList.size(); i++) {
                                        if (type == storeCardList.get(i).type) {
                                            position = i;
                                        }
                                        // Each card's first spec is flagged as selected. A card
                                        // with an empty specs list makes get(0) throw, and the
                                        // catch below shows the error state.
                                        StoreCardBean.SpecsBean bean = storeCardList.get(i).specs.get(0);
                                        if (bean != null) {
                                            bean.isSelected = true;
                                        }

                                        // Cards for the narrowed list are collected in the same
                                        // pass.
                                        if (isShowSpec && types.size() > 0 && types.contains(storeCardList.get(i).type)) {
                                            storeCardBeans.add(storeCardList.get(i));
                                        }
                                    }
                                    // When narrowing kept at least one card, the list is replaced
                                    // and position is recomputed against it. For example, cards of
                                    // types [3,4,5] with types=[5] and type=5 become [card 5] with
                                    // position 0. If nothing matched, the full list stays.
                                    if (isShowSpec && types.size() > 0 && storeCardBeans.size() > 0) {
                                        storeCardList = storeCardBeans;
                                        position = 0;
                                        for (int i = 0; i < storeCardList.size(); i++) {
                                            if (type == storeCardList.get(i).type) {
                                                position = i;
                                            }
                                        }
                                    }
                                    // After the header is built, the starting card's first spec is
                                    // clicked in code, so the coupon and total are computed
                                    // without user input.
                                    initHeaderView(storeCardList);
                                    StoreCardBean.SpecsBean bean = storeCardList.get(position).specs.get(0);
                                    if (bean != null) {
                                        onCardClick(bean);
                                    }
                                }
                                // A null or empty parse result is shown as the network error state
                                // with retry.
                                if (storeCardList == null || storeCardList.isEmpty()) {
                                    failure(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                failure(0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int error, String msg) {
                        // Transport errors show the same retry state as an empty result.
                        failure(type);
                    }
                });
    }

    /**
     * Loads the user's coupons as one page of up to 9999 with effect_type 1, then reapplies the
     * default coupon and the total. Failures are ignored, so the coupon row keeps whatever it
     * showed before.
     */
    private void getDiscountCoupon() {
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getdiscountcoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(1))
                .add("size", String.valueOf(9999))
                .add("effect_type", String.valueOf(1))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        ResultBean resultBean = Utils.getResultBean(data);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {
                            CouponListBean couponListBean = JSON.parseObject(resultBean.data, CouponListBean.class);
                            if (couponListBean != null) {
                                couponDetailBeanList = couponListBean.data;
                                // A fresh list always resets to the default pick, the eligible
                                // coupon with the smallest discount_number, and replaces any
                                // earlier manual choice.
                                updateCouponData(true, null);
                                setTotalPrice();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int error, String msg) {

                    }
                });
    }


    /**
     * Builds the spec grid, the optional type grid and the carousel for the given cards. It can
     * run again on refresh, and each run replaces the adapters.
     */
    private void initHeaderView(List<StoreCardBean> cardBeans) {

        if (App.getInstance().getUserBean() == null) {
            return;
        }
        if (cardBeans == null || cardBeans.isEmpty()) {
            return;
        }
        // The spec adapter is recreated here, before the pager exists, because onPageSelected
        // fills it without a null check.
        initRecyclerOpen();
        tvCardType.setText(cardBeans.get(0).main_type_name);
        isCardMore = cardBeans.size() > 1;
        // With isShowSpec and a single requested type, the screen acts as single-card even if more
        // cards are in the list; this happens when narrowing found no match and the full list was
        // kept.
        if (isCardMore && isShowSpec && types.size() == 1) {
            isCardMore = false;
        }
        if (isCardMore) {
            tvCardType.setVisibility(View.VISIBLE);
            recyclerViewCard.setVisibility(View.VISIBLE);
            GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(context, 4);
            recyclerViewCard.setLayoutManager(gridLayoutManager);
            typeAdapter = new StoreCardTypeAdapter(recyclerViewCard);
            // Tapping a type in the grid only moves the carousel; the resulting onPageSelected
            // does all the updating.
            typeAdapter.setOnCardSelectedListener(new StoreCardTypeAdapter.OnCardSelectedListener() {
                @Override
                public void onCardSelected(int position, StoreCardBean storeCardBean) {
                    ultraViewPager.setCurrentItem(position);
                }
            });
            recyclerViewCard.setAdapter(typeAdapter);
            typeAdapter.setList(cardBeans);
        } else {
            tvCardType.setVisibility(View.GONE);
            recyclerViewCard.setVisibility(View.GONE);
        }

        if (isCardMore) {
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            ultraViewPager.setInfiniteLoop(true);
            ultraViewPager.setPageTransformer(false, new MyCardTransformer());

        } else {
            ultraViewPager.setInfiniteLoop(false);
        }
        ultraViewPager.setMultiScreen(0.416f);// 显示卡片的比例
        ultraViewPager.setItemRatio(1.0d);// 卡片的比例（宽/高）
        ultraViewPager.setAutoMeasureHeight(false);
        // Removing the listener before adding it keeps exactly one registration when this method
        // runs again after a refresh.
        ultraViewPager.getViewPager().removeOnPageChangeListener(this);
        ultraViewPager.getViewPager().addOnPageChangeListener(this);


        final FreeCardPagerAdapter pagerAdapter = new FreeCardPagerAdapter(cardBeans);
        ultraViewPager.setAdapter(pagerAdapter);
        // Selection is deferred 500 ms and skipped if the screen is closing. With one card, the
        // page listener is called directly for page 0, since the pager already sits on 0 and
        // moving to the current item need not fire onPageSelected.
        new RxTimerUtil().timer(500, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (isCardMore) {
                    ultraViewPager.setCurrentItem(position);
                } else {
                    onPageSelected(0);
                }
            }
        });
        // Status texts are set now from the user bean, and onPageSelected repeats this for the
        // card that ends up chosen.
        updateUserInfo();
        updateOpenStatus();
    }

    /**
     * Sets the open or renew label, the date text and the tip from isCard, cardDays, cardTime and
     * openOne, so updateUserInfo must run first for the current card.
     */
    private void updateOpenStatus() {

        // Example: cardDays 30 with isCard 1 shows either the 30 remaining days or the due date.
        // cardDays 0, or the initial -10001, falls to the not-opened branch.
        if (cardDays >= -10000L && cardDays != 0) {
            if (isCard == 1) {
                tvOpen.setText(R.string.my_clean_card_recharge);
                tvDate.setTextColor(App.getInstance().getResources().getColor(R.color.themePrimary));
                if (isShowDays) {
                    tvDate.setText(context.getString(R.string.my_clean_card_date_days, cardDays));
                } else {
                    tvDate.setText(context.getString(R.string.my_clean_card_date_days_due, getDueDate(cardTime)));
                }
                // Tapping the date flips between remaining days and due date by toggling
                // isShowDays and redrawing.
                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowDays = !isShowDays;
                        updateOpenStatus();
                    }
                });
            } else {
                tvOpen.setText(R.string.my_clean_card_recharge);
                tvDate.setText(R.string.my_clean_card_date_due);
                tvDate.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                tvDate.setOnClickListener(null);
            }
        } else {
            tvOpen.setText(R.string.my_clean_card_open_date);
            tvDate.setText(R.string.my_clean_card_date_no);
            tvDate.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            tvDate.setOnClickListener(null);
        }

        // In family 3, the date is hidden on the fourth card (selectPosition 3) when the user's
        // is_card_supreme_free is 1.
        if (cardType == 3 && App.getInstance().getUserBean().is_card_supreme_free == 1 && selectPosition == 3) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
        }

        // The tip shows only when another card of the family is open and this one is not.
        if (openOne && isCard != 1) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh four-column spec grid; spec clicks come back to this activity through
     * OnCardClickListener.
     */
    private void initRecyclerOpen() {
        adapter = new StoreCardAdapter(recyclerViewOpen);
        adapter.setOnCardClickListener(this);
        GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(context, 4);
        recyclerViewOpen.setLayoutManager(gridLayoutManager);
        recyclerViewOpen.setAdapter(adapter);
    }

    /**
     * Clears the spec grid, switches the overlay to its error state with retry, and ends any
     * running refresh; it does nothing once the screen is closing.
     */
    private void failure(int type) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        if (adapter != null) {
            adapter.setList(null);
        }
        loadingView.setProgress(false, true, R.string.msg_network_error);
        refresh.refreshComplete();
        ivBack.setImageResource(R.mipmap.svg_new_back);
    }

    /**
     * Recomputes which coupons fit price and what the coupon row shows. isDefault picks the coupon
     * with the smallest discount_number. Otherwise bean is applied as given, or a null bean shows
     * how many coupons are usable. Example: price 20 with coupons (base 10, discount 3), (base 10,
     * discount 5) and (base 30, discount 10) keeps the first two and defaults to discount 3.
     */
    private void updateCouponData(boolean isDefault, CouponDetailBean bean) {
        selectCoupon = null;
        if (couponDetailBeanList == null || couponDetailBeanList.size() <= 0) {
            tvDiscount.setTextColor(context.getResources().getColor(R.color.colorBlack9));
            // With no coupons at all, isDYJSale makes the row invite a purchase; otherwise the row
            // says no coupon can be used and the arrow is hidden.
            if (isDYJSale) {
                tvDiscount.setText(context.getString(R.string.prop_coupon_tip));
            } else {
                tvDiscount.setText(getString(R.string.prop_coupon_can_not_use));
                ivArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            List<CouponDetailBean> list = new ArrayList<>();
            for (CouponDetailBean couponDetailBean : couponDetailBeanList) {
                // A coupon qualifies when its base price is at most the list price; an empty base
                // price parses as 0, so such a coupon always qualifies.
                if (parseDouble(couponDetailBean.discount_baseprice) <= price) {
                    list.add(couponDetailBean);
                }
            }
            compareSort(list);
            if (list.isEmpty()) {
                tvDiscount.setText(context.getString(R.string.prop_no_coupon));
                tvDiscount.setTextColor(context.getResources().getColor(R.color.colorBlack9));
            } else {
                if (isDefault) {
                    selectCoupon = list.get(0);
                    tvDiscount.setText(context.getString(R.string.prop_coupon_number, selectCoupon.discount_number));
                } else {
                    if (bean == null) {
                        tvDiscount.setText(context.getString(R.string.prop_coupon_count, list.size()));
                    } else {
                        selectCoupon = bean;
                        tvDiscount.setText(context.getString(R.string.prop_coupon_number, selectCoupon.discount_number));
                    }
                }
                tvDiscount.setTextColor(context.getResources().getColor(R.color.colorWhiteFF657F));
            }
        }
    }

    /**
     * Empty or null text becomes 0; any other non-numeric text throws NumberFormatException to the
     * caller.
     */
    private double parseDouble(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0;
        }
        return Double.parseDouble(num);
    }


    /**
     * Ascending by discount_number, then by overdue_time, so the coupon expiring first comes first
     * among equal values. Only pairs equal in both compare as equal.
     */
    private void compareSort(List<CouponDetailBean> list) {
        Collections.sort(list, new Comparator<CouponDetailBean>() {
            @Override
            public int compare(CouponDetailBean o1, CouponDetailBean o2) {
                double c1 = parseDouble(o1.discount_number);
                double c2 = parseDouble(o2.discount_number);
                if (c1 > c2) {
                    return 1;
                } else if (c1 == c2 && o1.overdue_time > o2.overdue_time) {
                    return 1;
                } else if (c1 == c2 && o1.overdue_time == o2.overdue_time) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Posts the purchase of cardId, adding the coupon id when one is chosen and the source comic
     * and chapter of the last page when known. price is the computed totalPrice. A non-cancellable
     * progress dialog covers the request and is closed on every outcome.
     */
    private void buyCard(int cardId, final int type, final double price) {
        showNoCancelDialog(false, "");
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (selectCoupon != null) {
            canOkHttp.add("discoount_coupon_id", String.valueOf(selectCoupon.id));
        }
        canOkHttp.url(Utils.getInterfaceApi("purchasecard"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("cardid", String.valueOf(cardId))
                .add("isexchange", "1");
        // discoount_price carries the charged total only while an intelligent-pay multiplier is in
        // effect; otherwise 0 is sent.
        if (currentDiscount == 1) {
            canOkHttp.add("discoount_price", String.valueOf(0));
        } else {
            canOkHttp.add("discoount_price", String.valueOf(price));
        }
        String source_comic_id = "", source_chapter_id = "";
        try {
            String[] lastPageComicId = App.getInstance().getAppCallBack().getLastPageComicId();
            // Only a two-element result is used, read as comic id and then chapter id; anything
            // thrown while reading it is logged and skipped.
            if (lastPageComicId != null && lastPageComicId.length == 2) {
                source_comic_id = lastPageComicId[0];
                source_chapter_id = lastPageComicId[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(source_comic_id)) {
            canOkHttp.add("source_comic_id", source_comic_id);
        }
        if (!TextUtils.isEmpty(source_chapter_id)) {
            canOkHttp.add("source_chapter_id", source_chapter_id);
        }
        canOkHttp.setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(data);
                        if (resultBean != null && resultBean.status == 0) {
                            PhoneHelper.getInstance().show(R.string.pay_type_card_go_buy_success);
                            // Family 3 extras: the free-card counter is raised to at least 1, and
                            // buying a type-6 card sets isZhizun so the buy button turns inactive.
                            if (cardType == 3) {
                                if (Constants.getFreeCardCount() <= 0) {
                                    Constants.setFreeCardCount(1);
                                }
                                if (selectCard.type == 6) {
                                    isZhizun = true;
                                    updateOkStatus();
                                }
                                EventBus.getDefault().post(new Intent("POST_BUY_FREE_CARD_SUCCESS"));
                            }
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            // Other screens are told to refresh the user. The consume task and
                            // analytics get the price truncated to a whole number, so 12.5 becomes
                            // 12.
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_CONSUME, (long) price);
                            umengPaySuccess((int) price);
                            // A gift spec changes the card data, so card info is fetched again.
                            if (isFirstNum) {
                                getCardInfoData();
                            }
                            // An intelligent-pay offer that was applied is consumed by the
                            // purchase and dropped locally.
                            if (currentDiscount != 1) {
                                doIntelligentOperating(type);
                            }
                        } else if (resultBean != null && resultBean.status == 12) {
                            // Status 12 also drops the offer, so setTotalPrice recalculates at the
                            // undiscounted price before the user tries again.
                            PhoneHelper.getInstance().show(R.string.store_discount_over);
                            doIntelligentOperating(type);
                        } else {
                            PhoneHelper.getInstance().show(R.string.my_clean_card_buy_failed);
                        }
                    }

                    @Override
                    public void onFailure(int type, int error, String msg) {
                        super.onFailure(type, error, msg);
                        closeNoCancelDialog();
                        PhoneHelper.getInstance().show(R.string.my_clean_card_buy_failed);
                    }
                });
    }

    /**
     * Removes the intelligent-pay entry for type from storage and from intelligentPayBeanList,
     * notifies other screens with ACTION_INTELLIGENT_PAY_CHANGE, then recomputes the total.
     * currentDiscount becomes 1 even when setTotalPrice returns early because no spec is selected.
     */
    private void doIntelligentOperating(int type) {
        currentDiscount = 1;
        IntelligentPaySystemHelper.getInstance().deleteItemBySourceType(type);
        Intent intent = new Intent("ACTION_INTELLIGENT_PAY_CHANGE");
        intent.putExtra("intent_type", type);
        EventBus.getDefault().post(intent);
        intelligentPayBeanList = IntelligentPaySystemHelper.getInstance().getNewIntelligentList(intelligentPayBeanList, type);
        setTotalPrice();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        getCardInfoData();
                        getIntelligentPayData();
                    }
                }, 500);
            }
        });
        // When the pull header resets, its last-refresh time label is reset with it.
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {
            }
        });
    }

    @Override
    public void onRefresh() {
        getCardInfoData();
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles app-wide Intent events on the main thread. After a recharge or a login, the user
     * bean, status texts and coupons are reloaded, and taskEvent is reposted if it is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent event) {
        if (event.getAction() == null) {
            return;
        }
        if (event.getAction().equals("RECHARGE_GOLD_SUCCESS") || event.getAction().equals("ACTION_LOGIN")) {
            userBean = App.getInstance().getUserBean();
            updateUserInfo();
            updateOpenStatus();
            getDiscountCoupon();
            if (!TextUtils.isEmpty(taskEvent)) {
                EventBus.getDefault().post(new Intent(taskEvent));
            }
        } else if (event.getAction().equals("RECHARGE_SHOW_DIALOG")) {
            // Acts once per trip to recharge started by confirmBuy, and only while a spec is still
            // selected.
            if (selectCard == null || !isShowConfirm) {
                return;
            }
            isShowConfirm = false;
            double coins = 0;
            try {
                coins = Double.parseDouble(userBean.ecy_coin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The dialog appears only if the new balance covers totalPrice, and an unreadable
            // balance counts as 0. Confirming runs confirmBuy, which checks the balance again
            // before buying.
            if (coins >= totalPrice) {
                String name = selectCard.name;
                confirmDialog = new StoreBuyConfirmDialog(context, name, String.valueOf(totalPrice));
                confirmDialog.setOnConfirmListener(new StoreBuyConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmBuy();
                    }
                });
                // The gift text is first_number followed directly by unit_str.
                if (selectCard.first_number > 0) {
                    String gift = selectCard.first_number + selectCard.unit_str;
                    confirmDialog.setGift(gift);
                }
                if (selectCoupon != null) {
                    confirmDialog.setCoupon(selectCoupon.discount_number);
                }
                confirmDialog.show();
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        llBottom.setVisibility(View.GONE);
        selectCard = null;
        selectPosition = position % storeCardList.size();
        for (int i = 0; i < storeCardList.size(); i++) {
            storeCardList.get(i).isSelected = selectPosition == i;
            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
        }
        StoreCardBean cardBean = storeCardList.get(selectPosition);

        updateUserInfo();
        updateOpenStatus();
        tvDesc.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tvDesc.setText(Html.fromHtml(cardBean.description));
        // adapter must exist here; initHeaderView creates it before the pager can fire.
        adapter.setList(cardBean.specs);
        pagerCurrentPosition = position;
        UMengHelper.getInstance().onEventStoreClick(cardBean.type_name, ultraViewPager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * cardTime is read as milliseconds by the Date constructor, then formatted through DateHelper.
     */
    private String getDueDate(long time) {
        return DateHelper.getInstance().getDataString_11(new Date(time));
    }

    public UltraViewPager getUltraViewPager() {
        return ultraViewPager;
    }

    /**
     * Reloads the user bean and copies the days, open flag and expiry of the card at
     * selectPosition in cardType into cardDays, isCard and cardTime. Families 1 and 4 ignore
     * selectPosition. An index outside a switch's cases leaves the previous values in place.
     */
    private void updateUserInfo() {
        userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // isZhizun follows the user's is_card_supreme_free flag on every call, so it replaces any
        // value a purchase set.
        isZhizun = userBean.is_card_supreme_free == 1;
        if (cardType == 3) {
            switch (selectPosition) {
                case 0:
                    cardDays = userBean.card_gold_free_days;
                    isCard = userBean.is_card_gold_free;
                    cardTime = userBean.card_gold_free;
                    break;
                case 1:
                    cardDays = userBean.card_platinum_free_days;
                    isCard = userBean.is_card_platinum_free;
                    cardTime = userBean.card_platinum_free;
                    break;
                case 2:
                    cardDays = userBean.card_black_free_days;
                    isCard = userBean.is_card_black_free;
                    cardTime = userBean.card_black_free;
                    break;
                case 3:
                    cardDays = userBean.card_supreme_free_days;
                    isCard = userBean.is_card_supreme_free;
                    cardTime = userBean.card_supreme_free;
                    break;
            }
        } else if (cardType == 5) {
            switch (selectPosition) {
                case 0:
                    cardDays = userBean.card_double_up_days;
                    isCard = userBean.is_card_double_up;
                    cardTime = userBean.card_double_up;
                    break;
                case 1:
                    cardDays = userBean.card_triple_up_days;
                    isCard = userBean.is_card_triple_up;
                    cardTime = userBean.card_triple_up;
                    break;
                case 2:
                    cardDays = userBean.card_quadruple_up_days;
                    isCard = userBean.is_card_quadruple_up;
                    cardTime = userBean.card_quadruple_up;
                    break;
            }
        } else if (cardType == 2) {
            switch (selectPosition) {
                case 0:
                    cardDays = userBean.card_discount_eight_days;
                    isCard = userBean.is_card_discount_eight;
                    cardTime = userBean.card_discount_eight;
                    break;
                case 1:
                    cardDays = userBean.card_discount_six_days;
                    isCard = userBean.is_card_discount_six;
                    cardTime = userBean.card_discount_six;
                    break;
                case 2:
                    cardDays = userBean.card_discount_four_days;
                    isCard = userBean.is_card_discount_four;
                    cardTime = userBean.card_discount_four;
                    break;
            }
        } else if (cardType == 1) {
            cardDays = userBean.card_adblock_days;
            isCard = userBean.is_card_adblock;
            cardTime = userBean.card_adblock;
        } else if (cardType == 4) {
            cardDays = userBean.card_vip_days;
            isCard = userBean.is_card_vip;
            cardTime = userBean.card_vip;
        }
        updateOpenOne();
    }

    /**
     * openOne becomes true when any card of family 2, 3 or 5 is open; for other families it keeps
     * its last value.
     */
    private void updateOpenOne() {
        if (cardType == 2) {
            openOne = userBean.is_card_discount_four == 1 || userBean.is_card_discount_six == 1 || userBean.is_card_discount_eight == 1;
        } else if (cardType == 3) {
            openOne = userBean.is_card_gold_free == 1 || userBean.is_card_platinum_free == 1 || userBean.is_card_black_free == 1 || userBean.is_card_supreme_free == 1;
        } else if (cardType == 5) {
            openOne = userBean.is_card_double_up == 1 || userBean.is_card_triple_up == 1 || userBean.is_card_quadruple_up == 1;
        }
    }

    @Override
    public void onCardClick(StoreCardBean.SpecsBean bean) {
        selectCard = bean;
        isFirstNum = selectCard.first_number > 0;
        price = selectCard.price;
        // Coupons are filtered again before setTotalPrice, because their eligibility depends on
        // the new price.
        updateCouponData(true, null);
        setTotalPrice();
        updateOkStatus();
    }

    /**
     * In family 3, a user with isZhizun gets the inactive style, and the buy click then only shows
     * a message.
     */
    private void updateOkStatus() {
        if (isZhizun && cardType == 3) {
            tvOk.setBackgroundResource(R.drawable.shape_store_card_button_false_bg);
            tvOk.setTextColor(getResources().getColor(R.color.colorBlack9));
        } else {
            tvOk.setBackgroundResource(R.drawable.shape_support_button_ok_bg);
            tvOk.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Derives the charged total from the selected spec, an optional intelligent-pay multiplier and
     * the coupon, and fills the bottom bar. Every async result calls it, so it returns early until
     * a spec is selected.
     */
    private void setTotalPrice() {
        if (selectCard == null) {
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        if (selectCard != null) {
            tvSelectCard.setText(selectCard.name);
        }

        double originPrice = selectCard.price, newPrice;
        currentDiscount = 1f;
        llIntelligentPay.setVisibility(View.GONE);
        tvSelectCard.setVisibility(View.VISIBLE);
        // The first entry for this card's type with days left and an amount above 0 and at most
        // 9.9 applies. Its multiplier from Utils.getIntelligentPayDiscount scales the spec price,
        // which Utils.formatDouble rounds to 2 places, and the offer row replaces the card-name
        // row.
        if (Utils.isNotEmpty(intelligentPayBeanList)) {
            for (IntelligentPayBean payBean : intelligentPayBeanList) {
                if (payBean.source_type == selectCard.type && payBean.left_day > 0 && payBean.amount > 0 && payBean.amount <= 9.9) {
                    llIntelligentPay.setVisibility(View.VISIBLE);
                    tvSelectCard.setVisibility(View.GONE);
                    currentDiscount = Utils.getIntelligentPayDiscount(payBean.amount);
                    // The offer text shows half the entry's amount rounded half up to 2 decimals,
                    // so an amount of 5 gives 2.5 before formatting.
                    tvPayDetail.setText(Html.fromHtml(getString(R.string.store_discount_tips2, Utils.getDecimalFormatString(Utils.formatDoubleHalfUp(payBean.amount / 2.0, 2)), selectCard.name)));
                    tvDeadline.setText(getString(R.string.store_discount_tips3, payBean.left_day));
                    // A left_day of 999 or more hides the deadline text but keeps its space.
                    if (payBean.left_day >= 999) {
                        tvDeadline.setVisibility(View.INVISIBLE);
                    } else {
                        tvDeadline.setVisibility(View.VISIBLE);
                    }
                    newPrice = selectCard.price * currentDiscount;
                    originPrice = Utils.formatDouble(newPrice, 2);
                    break;
                }
            }
        }

        int discount = 0;
        if (selectCoupon != null) {
            // discount_number is parsed as a whole number, so text such as 5.5 throws
            // NumberFormatException.
            discount = Integer.parseInt(selectCoupon.discount_number);
        }
        // The saving shown is origin price minus the price after the offer plus the coupon, capped
        // at the origin price. Example: origin 30, price 20, no offer and coupon 5 give a saving
        // of 15 and a total of 20 - 5 = 15.
        double temp = selectCard.origin_price - originPrice + discount;
        temp = Math.min(temp, selectCard.origin_price);
        tvPriceDesc2.setText(getString(R.string.store_card_price_desc, Utils.getDecimalFormatString(temp)));

        totalPrice = Utils.formatDouble(originPrice - discount, 2);

        // A coupon larger than the price yields 0 rather than a negative total; price 3 with
        // coupon 5 charges 0.
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        tvPrice.setText(Html.fromHtml(getString(R.string.store_card_price, Utils.getDecimalFormatString(totalPrice))));
        tvPriceDesc.getPaint().setAntiAlias(true); // 抗锯齿
        tvPriceDesc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
        // The struck-through line always shows origin_price, even when an offer or coupon changed
        // the total.
        tvPriceDesc.setText(getString(R.string.my_clean_card_price, selectCard.origin_price));

        double coins = 0;
        try {
            coins = Double.parseDouble(userBean.ecy_coin);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The button reads recharge when the balance is below the total and buy otherwise; an
        // unparseable or null balance counts as 0.
        if (coins < totalPrice) {
            tvOk.setText(R.string.pay_type_card_go_recharge);
        } else {
            tvOk.setText(R.string.pay_type_card_go_buy);
        }
    }

    @OnClick({R.id.tv_discount, R.id.iv_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_discount:
                if (couponDetailBeanList == null || couponDetailBeanList.isEmpty()) {
                    if (isDYJSale) {
                        showBuyPropDYJDialog();
                    }
                } else {
                    new CouponDialog.Builder(context, CouponDialog.AnimType.Bottom)
                            .setCouponDetailBeans(couponDetailBeanList)
                            .setPrice(price)
                            .setSelectCoupon(selectCoupon)
                            .setOnCouponSelectListener(new CouponDialog.CouponSelectListener() {
                                @Override
                                public void onCouponSelect(CouponDetailBean bean) {
                                    updateCouponData(false, bean);
                                    setTotalPrice();
                                }

                                @Override
                                public void onInvalidSelect() {

                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_ok:
                if (isZhizun && cardType == 3) {
                    String text = getString(R.string.master);
                    PhoneHelper.getInstance().show(text + "已经拥有至尊免费卡啦");
                } else {
                    confirmBuy();
                }
                break;
        }
    }

    /**
     * Does nothing without a selected spec, and sends a device-type or absent user to login. If
     * the balance is below totalPrice, the recharge screen opens and isShowConfirm is set so the
     * return event can offer the purchase. Otherwise buyCard runs with totalPrice unless the
     * young-mode check stops it.
     */
    private void confirmBuy() {
        if (selectCard == null) {
            return;
        }
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountActivity.startActivity(context);
        } else {
            double coins = 0;
            try {
                String name = selectCard.name;
                coins = Double.parseDouble(userBean.ecy_coin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (coins < totalPrice) {
                CiyuanRechargeActivity.startActivity(context, taskEvent);
                isShowConfirm = true;
                UMengHelper.getInstance().onEventStoreClick("立即充值", null);
            } else {
                if (Utils.verifyYoungModePay(context)) {
                    return;
                }
                buyCard(selectCard.id, selectCard.type, totalPrice);
                UMengHelper.getInstance().onEventStoreClick("立即兑换", null);
            }
        }
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {
            if (storeCardList == null) {
                if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
                    try {
                        storeCardList = (List<StoreCardBean>) getIntent().getSerializableExtra("intent_bean");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (getIntent() != null && getIntent().hasExtra("intent_other")) {
                    position = getIntent().getIntExtra("intent_other", 0);
                }
            }
            if (storeCardList != null && !storeCardList.isEmpty()) {
                int pos = position == 0 ? 0 : position;
                pos = pagerCurrentPosition == 0 ? pos : pagerCurrentPosition;
                if (pos >= 0) {
                    StoreCardBean cardBean = storeCardList.get(pos % storeCardList.size());
                    umengCommonPvBean.card_id = String.valueOf(cardBean.id);
                    umengCommonPvBean.card_name = cardBean.type_name;
                }
            }

        }
        return super.getUmengCommonPvBean();
    }

    /**
     * Reports a purchase with the card on the current carousel page and the price truncated to
     * int; any error is logged so the rest of the success handling continues.
     */
    private void umengPaySuccess(int price) {
        try {
            if (storeCardList != null && !storeCardList.isEmpty()) {
                UmengCommonPvBean umengCommonPvBean = new UmengCommonPvBean();
                StoreCardBean cardBean = storeCardList.get(pagerCurrentPosition % storeCardList.size());
                umengCommonPvBean.card_id = String.valueOf(cardBean.id);
                umengCommonPvBean.card_name = cardBean.type_name;
                UMengHelper.getInstance().onEventPaySuccess(String.valueOf(price), umengCommonPvBean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示购买道具-道具卷弹窗
     */
    private void showBuyPropDYJDialog() {
        // Each tap creates a new StoreLogicCenter to show the dialog. On success its coupon list
        // replaces couponDetailBeanList, and the default coupon and the total are recomputed.
        StoreLogicCenter storeLogicCenter = new StoreLogicCenter(context);
        storeLogicCenter.showBuyPropDYJDialog(null, intelligentPayBeanList);
        storeLogicCenter.setCallback(new StoreCallback<List<CouponDetailBean>>() {
            @Override
            public void onSuccess(List<CouponDetailBean> data) {
                couponDetailBeanList = data;
                updateCouponData(true, null);
                setTotalPrice();
            }
        });
    }

    //获取智能代充信息
    private void getIntelligentPayData() {
        // Loads intelligent-pay entries with arguments 20 and 1 and recomputes the total when they
        // arrive; an empty or null result leaves no offer, since setTotalPrice checks
        // Utils.isNotEmpty.
        IntelligentPaySystemHelper.getInstance().getIntelligentPayList(20, 1, new FutureListener<List<IntelligentPayBean>>() {
            @Override
            public void onFutureDone(List<IntelligentPayBean> data) {
                intelligentPayBeanList = data;
                setTotalPrice();
            }
        });
    }
}
