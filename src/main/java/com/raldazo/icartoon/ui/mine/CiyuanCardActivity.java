/*
 * Shows the purchasable cards of one category (cardType), lets the user pick one, shows its price
 * breakdown, and buys it with the account's coin balance or sends the user off to recharge.
 * initView reads the user and the intent extras. initData then either fetches the category list
 * (getCardInfoData) or goes straight to requestData, which loads the cards for cardType. response
 * fills the adapter and selects the first card through onCardClick, which fills the footer via
 * setTotalPrice. The ok button runs confirmBuy, which leads to recharge or buyCard. EventBus
 * actions reload the data or reopen a confirm dialog for the card that stays in selectCard.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CardClassBean;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.model.CiyuanCardNewBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.CiyuanCradNewAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCiyuanClickListener;
import com.raldazo.icartoon.ui.mine.CiyuanRechargeActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ChangeSuccessDialog;
import com.raldazo.icartoon.view.dialog.ChangeSuccessNewDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyConfirmDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的次元卡
 */
public class CiyuanCardActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, OnCiyuanClickListener {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private UserBean userBean;
    /**
     * Replaced by the "intent_type" extra; 2001, 2010 and 2009 choose the header label, and -1
     * makes requestData take the type of the first cardList entry.
     */
    private int cardType = 1;
    /**
     * Filled from the "intent_bean" extra or from getCardInfoData. Its emptiness decides whether a
     * reload fetches categories first or goes straight to the card request.
     */
    private List<CardClassSubjectsBean> cardList;
    private CiyuanCradNewAdapter mAdapter;
    private List<CiyuanCardNewBean> mList;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_ciyuan_card);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the toolbar gets a top margin equal to the status bar
        // height so it sits below the bar, and its height is set again from tool_bar_hight.
        if (Utils.isMaxLOLLIPOP()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            params.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            rlToolbar.setLayoutParams(params);
        }

        userBean = App.getInstance().getUserBean();
        // Without a user or its community_data the rest of setup is skipped: the loading view,
        // mList and the recycler adapter are not set up.
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
            try {
                // Unchecked cast of the serialized extra; any exception leaves cardList null, so
                // initData fetches the categories over the network instead.
                cardList = (List<CardClassSubjectsBean>) getIntent().getSerializableExtra("intent_bean");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getIntent() != null && getIntent().hasExtra("intent_type")) {
            // The 2001 default is only used when the extra exists but is not stored as an int,
            // because hasExtra was checked first.
            cardType = getIntent().getIntExtra("intent_type", 2001);
        }
        // A type outside these three, including the field default 1, keeps the label, background
        // and tips visibility from the layout.
        if (cardType == 2001) {
            tvTypeName.setText(getString(R.string.my_zuanshi) + "数量");
            ivTopBg.setImageResource(R.mipmap.pic_store_exchange_diamond);
            tvTips.setVisibility(View.GONE);
        } else if (cardType == 2010) {
            tvTypeName.setText(getString(R.string.my_yuepiao) + "数量");
            ivTopBg.setImageResource(R.mipmap.pic_shop_yuepiao);
            tvTips.setVisibility(View.VISIBLE);
        } else if (cardType == 2009) {
            tvTypeName.setText(getString(R.string.my_tuijian) + "数量");
            tvTips.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        // Keys the stored last-refresh time by this class name so it is kept apart from other
        // screens.
        canRefreshHeader.setTimeId(CiyuanCardActivity.class.getSimpleName());
        mList = new ArrayList<>();
        initRecyclerView();

    }


    private void initRecyclerView() {
        mAdapter = new CiyuanCradNewAdapter(recyclerView);
        mAdapter.setMainType(cardType);
        // Lays the cards out four per row.
        GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        mAdapter.setOnCardClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * The card whose price the footer shows; set only through onCardClick and read by confirmBuy,
     * buyCard's success dialog and the recharge confirm dialog.
     */
    private CiyuanCardNewBean selectCard;
    private double price;
    /**
     * Written by setTotalPrice; the RECHARGE_SHOW_DIALOG branch checks the balance against it and
     * shows it in the confirm dialog.
     */
    private int totalPrice;
    /**
     * True when the chosen card has a first-purchase bonus (first_number > 0); after a successful
     * buy it triggers one reload of the card list.
     */
    private boolean isFirstNum = false;

    @Override
    public void onCardClick(CiyuanCardNewBean bean) {
        selectCard = bean;
        isFirstNum = selectCard.first_number > 0;
        price = bean.price;
        setTotalPrice();
    }

    @BindView(R.id.tv_select_card)
    TextView tvSelectCard;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_price_desc2)
    TextView tvPriceDesc2;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.view_first)
    View viewFirst;

    @BindView(R.id.ll_footer)
    LinearLayout llFooter;

    /**
     * Fills the footer for selectCard: bonus row, gift, discount, prices and the button label
     * chosen by comparing the balance with the price.
     */
    private void setTotalPrice() {
        if (selectCard == null) {
            return;
        }
        llFooter.setVisibility(View .VISIBLE);
        // The first-purchase row and its divider are shown only for a positive first_number.
        if (selectCard.first_number <= 0) {
            llFirst.setVisibility(View.GONE);
            viewFirst.setVisibility(View.GONE);
        }else{
            llFirst.setVisibility(View.VISIBLE);
            viewFirst.setVisibility(View.VISIBLE);
        }
        if (cardType == 2001) {
            tvSelectCard.setText(getString(R.string.ciyuan_card_buy1_number_diamond, selectCard.number));
            tvFirst.setText(getString(R.string.my_ciyuan_card_open_gift, getString(R.string.ciyuan_card_buy1_number_diamond, selectCard.first_number)));
        } else {
            tvSelectCard.setText(selectCard.name);
            tvFirst.setText(getString(R.string.my_ciyuan_card_open_gift, selectCard.first_number + selectCard.type_name));

        }
        tvGift.setText(getString(R.string.my_ciyuan_card_open_gift, selectCard.gift_number + Utils.getCardUnitStr(selectCard.gift_type)));
        // Integer discount in tenths with truncation: price 45 and origin_price 60 give 450 / 60 =
        // 7, shown as "7折". An origin_price of 0 throws ArithmeticException.
        int dis = selectCard.price * 10 / selectCard.origin_price;
        tvDiscount.setText(dis + "折");
        tvDate.setText("有效期30天");
        rlBottom.setVisibility(View.VISIBLE);
        // low is the saving shown in tvPriceDesc2; with origin_price 60 and price 45, low = 15 and
        // totalPrice = 60 - 15 = 45, so totalPrice equals the card price.
        int low = selectCard.origin_price - selectCard.price;

        totalPrice = selectCard.origin_price - low;
        tvPrice.setText(Html.fromHtml(getString(R.string.store_card_price,String.valueOf(totalPrice))));
        tvPriceDesc.getPaint().setAntiAlias(true); //抗锯齿
        // setFlags replaces every paint flag with just strike-through and anti-alias, so the
        // original price is drawn struck out.
        tvPriceDesc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
        tvPriceDesc.setText(getString(R.string.my_clean_card_price, selectCard.origin_price));
        tvPriceDesc2.setText(getString(R.string.store_card_price_desc,String.valueOf(low)));

        // ecy_coin is a string; a null or unparsable value is caught and counts as 0, so the
        // button then shows the recharge label.
        double money = 0.0;
        try {
            money = Double.parseDouble(userBean.ecy_coin);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (money < totalPrice) {
            tvOk.setText(R.string.pay_type_card_go_recharge);
        } else {
            tvOk.setText(R.string.pay_type_card_go_buy);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // When the intent supplied a card list, the category request is skipped and the cards are
        // loaded right away.
        super.initData(savedInstanceState);
        if (cardList == null || cardList.isEmpty()) {
            getCardInfoData();
        } else {
            requestData();
        }
    }

    private void getCardInfoData() {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getecycoingoodstypes"))
                .add("use_type", String.valueOf(2))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                // Drops the response if the activity is gone or finishing, so no views are touched
                // after it closes.
                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(o);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        List<CardClassBean> vipBeans = JSONArray.parseArray(resultBean.data, CardClassBean.class);
                        for (CardClassBean item : vipBeans) {
                            // Takes the first category whose main_type equals cardType. If none
                            // matches, cardList keeps its earlier value, and requestData shows the
                            // error state when it is null or empty.
                            if (item.main_type == cardType) {
                                cardList = item.list;
                                break;
                            }
                        }
                        requestData();
                    } catch (Exception e) {
                        // A parse exception skips both requestData and failure, so the loading
                        // view stays in its progress state.
                        e.printStackTrace();
                    }
                } else {
                    failure(0);
                }
            }

            @Override
            public void onFailure(int code, int errorCode, String msg) {
                failure(0);
            }
        });
    }


    private void requestData() {

        // An empty category list cannot give a type to request, so the error state with its retry
        // button is shown instead.
        if (cardList == null || cardList.isEmpty()) {
            failure(0);
            return;
        }
        // -1 means no type was fixed yet; the first category entry decides it.
        if (cardType == -1) {
            cardType = cardList.get(0).type;
        }
        // The request sends the user's authcode as the authorization header, which depends on the
        // community_data check in initView.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getshopgoodsdetail"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("main_type", String.valueOf(cardType))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {

                response(o);

            }

            @Override
            public void onFailure(int code, int errorCode, String msg) {
                super.onFailure(code, errorCode, msg);
                failure(code);
            }
        });
    }

    private void response(Object o) {
        // The loading view is hidden and the pull-to-refresh closed before the status is checked.
        // A failed status therefore leaves the earlier list in place and shows no error.
        loadingView.setProgress(false, false, "");
        loadingView.setVisibility(View.GONE);
        refresh.refreshComplete();
        canRefreshHeader.putRefreshTime();
        ResultBean resultBean = Utils.getResultBean(o);
        if (resultBean == null || resultBean.status != 0) {
            return;
        }
        try {
            canRefreshHeader.putRefreshTime();
            // The response replaces mList; an empty or null list returns before the adapter is
            // touched, so the earlier cards stay visible.
            mList = JSON.parseArray(resultBean.data, CiyuanCardNewBean.class);
            if (mList == null || mList.isEmpty()) {
                return;
            }
            mAdapter.setList(mList);
            // Marks and selects the first card after the list is set, so the footer shows a
            // default choice; this also resets any earlier selection on every reload.
            mList.get(0).isSelected = true;
            onCardClick(mList.get(0));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The code argument is ignored; every failure shows the same network error with retry, unless
     * the activity is finishing.
     */
    private void failure(int code) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        loadingView.setProgress(false, true, R.string.msg_network_error);
        refresh.refreshComplete();
    }


    private void buyCard(final CiyuanCardNewBean item) {
        // Blocking progress dialog; both callbacks close it.
        showNoCancelDialog(false, "");
        String parentId = "";
        String chapterId = "";
        try {
            // The app callback's last opened comic and chapter ids go with the purchase as source
            // ids, but only when exactly two ids come back and each is non-empty.
            String[] ids = App.getInstance().getAppCallBack().getLastPageComicId();
            if (ids != null && ids.length == 2) {
                parentId = ids[0];
                chapterId = ids[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("purchasecard"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("cardid", String.valueOf(item.id))
                .add("isexchange", "1");
        if (!TextUtils.isEmpty(parentId)) {
            canOkHttp.add("source_comic_id", parentId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            canOkHttp.add("source_chapter_id", chapterId);
        }
        // Tagged with the activity context and sent as a POST with cache type 0.
        canOkHttp.setTag(context)
                .setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean != null && resultBean.status == 0) {
                            //领取成功
                            if (cardType == 2001) {
                                new ChangeSuccessDialog.Builder(context).setType(-1).show();
                            }else{
                                new ChangeSuccessNewDialog.Builder(context).setType(-1).setCard(selectCard).show();
                            }
                            // Closes the confirm dialog opened by the RECHARGE_SHOW_DIALOG branch,
                            // if that was how the purchase started.
                            if(confirmDialog!=null){
                                confirmDialog.dismiss();
                            }
                            // Tells other subscribers to refresh the user data, since the balance
                            // has changed.
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                            // The spend counts toward the consume task; 2001 purchases also count
                            // their number toward the exchange task.
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_CONSUME, item.price);
                            if (cardType == 2001) {
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.EXCHANGE_DIAMOND, item.number);
                            }
                            umengPaySuccess(item.price);
                            if(isFirstNum) {
                                // 有首充赠送时刷新一次
                                requestData();
                            }

                        } else {
                            PhoneHelper.getInstance().show(R.string.my_clean_card_buy_failed);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        closeNoCancelDialog();
                        PhoneHelper.getInstance().show(R.string.my_clean_card_buy_failed);
                    }
                });
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry shows progress, then after 500 ms repeats the same choice as initData, checking
        // first that the activity is still alive.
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
                        if (cardList == null || cardList.isEmpty()) {
                            getCardInfoData();
                        } else {
                            requestData();
                        }
                    }
                }, 500);
            }
        });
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
        llFooter.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        if (cardList == null || cardList.isEmpty()) {
            getCardInfoData();
        } else {
            requestData();
        }
    }


    @OnClick({R.id.tv_ok, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tv_ok:
                confirmBuy();
                break;
        }

    }

    private void confirmBuy() {

        if (selectCard == null) {
            return;
        }
        // Users of type "device" (case-insensitive), or no user at all, are sent to log in first.
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountActivity.startActivity(context);
            return;
        }
        isFirstNum = selectCard.first_number > 0;
        double money = 0.0;
        try {
            money = Double.parseDouble(userBean.ecy_coin);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Compares with selectCard.price, the same value as totalPrice. Going to recharge arms
        // isShowConfirm so the later RECHARGE_SHOW_DIALOG event can offer this card again.
        if (money < selectCard.price) {
            // 跳转充值
            CiyuanRechargeActivity.startActivity(context, null);
            isShowConfirm = true;
            UMengHelper.getInstance().onEventStoreClick("立即充值", null);

        } else {

            // When the young-mode check returns true, the purchase is not started.
            if (Utils.verifyYoungModePay(context)) {
                return;
            }
            buyCard(selectCard);
            UMengHelper.getInstance().onEventStoreClick("立即兑换", null);
        }
    }

    /**
     * One-shot flag set only by confirmBuy's recharge branch, so a recharge started elsewhere does
     * not pop up this screen's dialog.
     */
    private boolean isShowConfirm = false;
    private StoreBuyConfirmDialog confirmDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("RECHARGE_GOLD_SUCCESS")
                || intent.getAction().equals("ACTION_LOGIN")) {
            // The user is read again before reloading, so the balance and the authorization used
            // next are current.
            userBean = App.getInstance().getUserBean();
            onRefresh();
        } else if (intent.getAction().equals("RECHARGE_SHOW_DIALOG")) {
            //充值成功
            if (selectCard == null) {
                return;
            }
            if (!isShowConfirm) {
                return;
            }
            // Cleared before the balance check, so even if the balance is still too low no later
            // event shows the dialog.
            isShowConfirm = false;

            double money = 0.0;
            try {
                money = Double.parseDouble(userBean.ecy_coin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Checks the balance held in userBean at this moment against totalPrice; without
            // enough coins nothing is shown.
            if (money >= totalPrice) {
                String title = selectCard.name;
                confirmDialog = new StoreBuyConfirmDialog(context, title, String.valueOf(totalPrice));
                confirmDialog.setOnConfirmListener(new StoreBuyConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmBuy();
                    }
                });
                // The bonus text uses a fixed "钻石" unit for 2001 and the card's type_name
                // otherwise.
                if (selectCard.first_number > 0) {
                    confirmDialog.setGift(selectCard.first_number + (cardType == 2001 ? "钻石" : selectCard.type_name));
                }
                confirmDialog.show();
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {
            // Reads the intent extra itself when cardList is still null.
            if (cardList == null && getIntent() != null && getIntent().hasExtra("intent_bean")) {
                try {
                    cardList = (List<CardClassSubjectsBean>) getIntent().getSerializableExtra("intent_bean");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cardList != null && !cardList.isEmpty()) {
                CardClassSubjectsBean data = cardList.get(0);
                umengCommonPvBean.exchange_id = String.valueOf(data.id);
                umengCommonPvBean.exchange_name = data.type_name;
            }

        }
        return super.getUmengCommonPvBean();
    }

    private void umengPaySuccess(int price) {
        // Reports the price paid with the first category entry's id and name, not the bought
        // card's; any error is caught so reporting cannot break the success path.
        try {
            if (cardList != null && !cardList.isEmpty()) {
                UmengCommonPvBean bean = new UmengCommonPvBean();
                CardClassSubjectsBean data = cardList.get(0);
                bean.exchange_id = String.valueOf(data.id);
                bean.exchange_name = data.type_name;
                UMengHelper.getInstance().onEventPaySuccess(String.valueOf(price), bean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
