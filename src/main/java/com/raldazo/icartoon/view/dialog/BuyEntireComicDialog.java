/*
 * Shows a full-screen dialog for buying a whole comic: the comic name, its price in ecy coin, how
 * many chapters are already bought, the user's balance, and a buy button whose label depends on
 * whether the balance covers the price. When the passed bean is marked isRefresh, the dialog first
 * fetches the current price from the "getshopusercomicprice" endpoint, copies it into that same
 * bean and redraws. While it is attached, the dialog listens on the default EventBus for login,
 * recharge and similar broadcasts and redraws the balance each time. Once the price is current, a
 * tap on the buy button goes to the outside listener, which can read isAmple() to choose between
 * buying and recharging.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.BuyComicAllChapterBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyEntireComicDialog extends BaseAppCompatDialog {
    @BindView(R.id.tv_comic_name)
    TextView tvComicName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_buy_btn)
    TextView tvBuyBtn;
    @BindView(R.id.root_view)
    View rootView;
    View contentView;


    private Context mContext;
    private String comicId;
    private View.OnClickListener outClickListener;
    private BuyComicAllChapterBean bean;
    /**
     * Set only by setUserEcycoin: true when the parsed balance is at least cost_ecy; the buy
     * button label follows it.
     */
    private boolean isAmple = false;//是否满足购买条件
    private UserBean userBean;

    public BuyEntireComicDialog(Context context, BuyComicAllChapterBean bean, String comicName, String comicId) {
        super(context, R.style.readDialog);
        // Any Throwable during window setup is only printed, so the dialog is still built with
        // default window settings.
        try {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both sizes are MATCH_PARENT, so rootView fills the screen and a tap outside the
                // content card lands on rootView and dismisses.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        mContext = context;
        this.comicId = comicId;
        this.bean = bean;
        userBean = App.getInstance().getUserBean();
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_entire_comic, null);
        // Fields are bound from contentView before any of them is used below; bean must be
        // non-null because setBuyPrice and the isRefresh check read its fields.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        tvComicName.setText(comicName);

        setBuyPrice(context);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Paired with the unregister in the dismiss listener, so events stop once the dialog is
        // dismissed.
        EventBus.getDefault().register(this);

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(BuyEntireComicDialog.this);
            }
        });

        tvBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the price is still marked stale, a tap re-requests it instead of buying;
                // after one successful fetch isRefresh is false and taps reach outClickListener.
                if (BuyEntireComicDialog.this.bean != null && BuyEntireComicDialog.this.bean.isRefresh) {
                    getShopUserComicPrice();
                } else {
                    if (outClickListener != null)
                        outClickListener.onClick(v);
                }
            }
        });

        if (this.bean.isRefresh) {
            getShopUserComicPrice();
        }
    }

    /**
     * Fills price and purchased count from bean, then recomputes the balance line and isAmple, so
     * it must run again whenever bean's cost changes.
     */
    private void setBuyPrice(Context context) {
        tvPrice.setText(context.getString(R.string.buy_entire_comic_price, String.valueOf(bean.cost_ecy)));
        tvPriceHint.setText(context.getString(R.string.buy_entire_comic_price_des, String.valueOf(bean.purchased_count)));
        setUserEcycoin(userBean);
    }

    /**
     * A null userBean or an unparsable ecy_coin leaves the balance at 0. Example: "120.5" against
     * cost_ecy 100 gives isAmple true and a balance text of "120.5"; "abc" gives 0.0 and false
     * unless the cost is 0 or less.
     */
    private void setUserEcycoin(UserBean userBean) {
        double ecycoin = 0;
        try {
            ecycoin = Double.parseDouble(userBean.ecy_coin);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        isAmple = ecycoin >= bean.cost_ecy;

        tvBuyBtn.setText(isAmple ? "立即买断" : "立即充值");

        tvBalance.setText(getContext().getString(R.string.buy_entire_comic_balance, String.valueOf(ecycoin)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {

            case "ACTION_LOGIN"://登录成功
            case "ACTION_PAY_2_RECHARGE_SUCCESS": //充值成功
            case "ACTION_PAY_2_DISCOUNT_CARD":
            case "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS":
                userBean = App.getInstance().getUserBean();
                setUserEcycoin(userBean);
                break;
            case "ACTION_NEW_RTASKR_TASK":
                if (intent.hasExtra("intent_bean")) {
                    userBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
                    setUserEcycoin(userBean);
                }

                break;
        }
    }

    public void setBuyOnClickListener(View.OnClickListener outClickListener) {
        this.outClickListener = outClickListener;
    }

    public boolean isAmple() {
        return isAmple;
    }

    /**
     * 获取用户漫画购买价格
     */
    private void getShopUserComicPrice() {
        // No request is made without a comic id, a user and a context, so a stale price stays
        // marked for refresh.
        if (TextUtils.isEmpty(comicId) || userBean == null || mContext == null) {
            return;
        }
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgressDialog("");
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getshopusercomicprice"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", comicId)
                .setTag(mContext)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object resultStr) {
                        // Returns early if the activity is finishing; otherwise it hides the
                        // progress dialog shown before the request.
                        if (mContext == null) {
                            return;
                        }
                        if (mContext instanceof BaseActivity) {
                            BaseActivity base = (BaseActivity) mContext;
                            if (base.isFinishing()) {
                                return;
                            }
                            base.cancelProgressDialog();
                        }
                        ResultBean msg = Utils.getResultBean(resultStr);
                        BuyComicAllChapterBean data = null;
                        // Only status 0 is parsed; a parse failure leaves data null and the bean
                        // untouched, so the next tap fetches again.
                        if (msg != null && msg.status == 0) {
                            try {
                                data = JSON.parseObject(msg.data, BuyComicAllChapterBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (data == null || bean == null) {
                            return;
                        }
                        // bean is the caller's object, so the caller sees these updated fields;
                        // clearing isRefresh switches the button to buying.
                        bean.isRefresh = false;
                        bean.can_buy = data.can_buy;
                        bean.total_price = data.total_price;
                        bean.cost_ecy = data.cost_ecy;
                        bean.purchased_count = data.purchased_count;
                        bean.is_buy = data.is_buy;
                        setBuyPrice(mContext);
                    }

                    @Override
                    public void onFailure(int type, int errCode, String errMsg) {
                        super.onFailure(type, errCode, errMsg);

                        if (mContext == null) {
                            return;
                        }
                        if (mContext instanceof BaseActivity) {
                            BaseActivity base = (BaseActivity) mContext;
                            if (base.isFinishing()) {
                                return;
                            }
                            base.cancelProgressDialog();
                        }
                    }
                });
    }
}
