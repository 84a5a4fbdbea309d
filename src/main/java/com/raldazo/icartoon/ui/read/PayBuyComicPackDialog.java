/*
 * Shows a bottom, full-screen dialog that lets the reader buy a pack of comic chapters with
 * diamonds, picking one price tier from a three-column grid. The constructor stores the comic,
 * user, discount and chapter data, then builds the window and list and calls setUI, which chooses
 * which discount and activity hints to show, selects a default tier and prices it. Tapping a tier
 * or the pay button goes through updatePrice and go2BuyChapter, which posts a purchase request.
 * buySuccess then refreshes the shared App user, notifies the listener and other screens, or
 * retries once with a server order id.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BatchDiscountBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicPackDiscountBean;
import com.raldazo.icartoon.model.ComicPackDiscountItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.ui.ComicPackBuyAdapter;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PayBuyComicPackDialog extends BaseAppCompatDialog {

    /**
     * Host activity, used for string lookups, the progress dialog and starting the store, task and
     * card screens.
     */
    private BaseActivity mActivity;
    /**
     * Told of a completed purchase; also handed to a static field before the custom-pack screen
     * opens.
     */
    private PayBuyComicPackListener payBuyComicPackListener;
    private ComicPackBuyAdapter adapter;

    @BindView(R2.id.ll_buy_discount)
    RelativeLayout llBuyDiscount;
    @BindView(R2.id.ll_price)
    RelativeLayout llPrice;
    @BindView(R2.id.fl_loading_view)
    FrameLayout flLoadingView;
    @BindView(R2.id.ll_coin_balance)
    LinearLayout llCoinBalance;
    @BindView(R2.id.tv_coin_balance)
    TextView tvCoinBalance;
    @BindView(R2.id.ll_diamonds_balance)
    LinearLayout llDiamondsBalance;
    @BindView(R2.id.tv_diamonds_balance)
    TextView tvDiamondsBalance;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_pay_btn)
    TextView tvPayBtn;
    @BindView(R2.id.tv_buy_use_part_discount_card_des)
    TextView tvBuyUsePartDiscountCardDes;
    @BindView(R2.id.tv_cur_actDiscount_des)
    TextView tvCurActDiscountDes;
    @BindView(R2.id.tv_cur_discountCard_all_des)
    TextView tvCurDiscountCardAllDes;
    @BindView(R2.id.tv_buy_discount_btn)
    TextView tvBuyDiscountBtn;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R2.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R2.id.iv_detail)
    ImageView ivDetail;
    @BindView(R2.id.tv_chapter_des)
    TextView tvChapterDes;
    @BindView(R2.id.progress_loading_view)
    ProgressLoadingView loadingView;
    @BindView(R2.id.tv_receive_coin)
    TextView tvReceiveCoin;
    @BindView(R2.id.ll_root_view)
    LinearLayout rootView;
    @BindView(R2.id.fl_close)
    FrameLayout flClose;

    private ComicBean comicBean;
    private ComicPackDiscountBean cpdBean;
    /**
     * The tier currently priced and bought; set by setUI to the default tier and by each tier tap.
     */
    private ComicPackDiscountItemBean curCpdItem;
    /**
     * Per-comic card settings, read by setUI and getDiscountCardMainTypes to decide which discount
     * cards may be offered.
     */
    private ChapterChargeSettingBean curComicDiscountSetBean;
    private UserBean userBean;
    /**
     * Set only by updatePrice: true when the user's diamonds cover costPrice.
     */
    private boolean isAblePay;
    /**
     * Discounted diamond price of curCpdItem, floored to a whole number in updatePrice.
     */
    private int costPrice;
    private String commicID;
    private BatchDiscountBean bdBean;
    private ChapterListItemBean mBuyItemBean;

    /**
     * Stores the listener first and the data before inItDialog, because inItDialog ends in setUI,
     * which reads every stored field. Back can cancel the dialog, but touching outside it does
     * not.
     */
    public PayBuyComicPackDialog(BaseActivity mActivity, ComicBean comicBean, UserBean userBean, BatchDiscountBean bdBean, ComicPackDiscountBean cpdBean, ChapterListItemBean mBuyItemBean, PayBuyComicPackListener payBuyComicPackListener) {
        super(mActivity, R.style.CustomDialog);
        this.payBuyComicPackListener = payBuyComicPackListener;
        try {
            setData(mActivity, comicBean, userBean, bdBean, cpdBean, mBuyItemBean);
            inItDialog(mActivity);
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        } catch (Throwable e) {
            // Any error in setup reveals the loading view instead of a half-filled dialog.
            flLoadingView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * Only stores the fields; the views reflect them only after setUI runs.
     */
    public void setData(BaseActivity mActivity, ComicBean comicBean, UserBean userBean, BatchDiscountBean bdBean, ComicPackDiscountBean cpdBean, ChapterListItemBean mBuyItemBean) {
        this.mActivity = mActivity;
        this.comicBean = comicBean;
        this.userBean = userBean;
        this.bdBean = bdBean;
        this.cpdBean = cpdBean;
        this.mBuyItemBean = mBuyItemBean;

        // commicID stays null when no comic is given, which later blocks opening the custom-pack
        // screen.
        if (comicBean != null) {
            this.commicID = comicBean.comic_id;
        }
    }

    /**
     * Inflates and binds the views, shapes the window, sets up the tier grid, then fills the UI;
     * the bind must come before any view field is used.
     */
    private void inItDialog(Context mContext) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_buy_comic_pack, null);
        setContentView(popupView);
        ButterKnife.bind(this, popupView);
        try {
            Window win = getWindow();
            if (win != null) {
                //隐藏状态栏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Bottom gravity with MATCH_PARENT size and a transparent background lets the
                // layout itself draw the sheet and its dimmed area, with no window padding.
                win.setGravity(Gravity.BOTTOM);
                win.getDecorView().setPadding(0, 0, 0, 0);
                win.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.windowAnimations = R.style.DialogAnimation;
                win.setAttributes(lp);
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Three columns with transparent dividers, 9dp horizontal and 12dp vertical, give the
        // spacing between tier cells.
        adapter = new ComicPackBuyAdapter(recyclerView);
        //1.设置RecyclerView 类型-GridLayoutManager网格布局
        GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(9)).build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(12)).build();
        recyclerView.addItemDecoration(verticalDividerItemDecoration);
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                super.onItemChildClick(v, position);
                // The position indexes the same list setUI passed to the adapter, so the tier
                // matches the tapped cell.
                ComicPackDiscountItemBean item = cpdBean.packDiscountItemBeans.get(position);
                if (item != null) {
                    // A gear of -2 marks the custom-amount cell: it opens a separate purchase
                    // screen, handing over the listener through a static field, and keeps the
                    // current selection and price.
                    if (item.buy_chapter_gear == -2) {
                        if (payBuyComicPackListener != null && !TextUtils.isEmpty(commicID)) {
                            Constants.BUY_COMIC_PACK_LISTENER = payBuyComicPackListener;
                            CustomComicPackBuyActivity.startActivity(mActivity, commicID, false);
                        }
                        return;
                    }
                    // Any other tier becomes the one priced and bought, and the grid highlights
                    // it.
                    curCpdItem = item;
                    updatePrice();
                    adapter.setSelectPosition(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Strike-through marks the undiscounted price shown next to the real one.
        tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        if (this.comicBean != null) {
            // Computed before setUI because setUI reads it to decide which card offer to show.
            curComicDiscountSetBean = Utils.getChapterChargeDiscountSettingBean(comicBean, comicBean.comic_chapter);
        }
        setUI();
    }

    /**
     * Picks the discount hints, fills the tier grid and prices the default tier; with any of
     * comic, user or pack data missing it returns and leaves the layout as inflated.
     */
    public void setUI() {

        if (this.cpdBean == null || this.userBean == null || this.comicBean == null) {
            return;
        }

        // Pack-discount path: an activity hint may show, and the card banner either reports a card
        // in use or offers to buy one.
        if (this.cpdBean.is_use_pack_discount) {
            tvCurDiscountCardAllDes.setVisibility(View.GONE);
            if ("normal".equals(this.cpdBean.act_type)) {
                switch (this.cpdBean.discount_type) {
                    case 1: {
                        tvCurActDiscountDes.setVisibility(View.VISIBLE);
                        // surplus_days picks the singular or plural string, e.g. 1 day uses the
                        // act1 text, 3 days the act1m text with "3".
                        tvCurActDiscountDes.setText(mActivity.getString(this.cpdBean.surplus_days == 1 ? R.string.cur_used_act1_discount_hint : R.string.cur_used_act1m_discount_hint, String.valueOf(this.cpdBean.surplus_days)));
                        break;
                    }
                    case 2: {
                        tvCurActDiscountDes.setVisibility(View.VISIBLE);
                        tvCurActDiscountDes.setText(mActivity.getString(this.cpdBean.surplus_days == 1 ? R.string.cur_used_act2_discount_hint : R.string.cur_used_act2m_discount_hint, String.valueOf(this.cpdBean.surplus_days)));
                        break;
                    }
                    default: {
                        tvCurActDiscountDes.setVisibility(View.GONE);
                        break;
                    }
                }
            } else {
                tvCurActDiscountDes.setVisibility(View.GONE);
            }

            // A card is already applied: the banner shows as plain text with no buy button and is
            // not clickable. discount_type 2 selects the partial-use text. min_discount is divided
            // by ten, so 75 is shown as "7.5".
            if (this.cpdBean.is_use_card_discount) {
                llBuyDiscount.setVisibility(View.VISIBLE);
                tvBuyDiscountBtn.setVisibility(View.GONE);
                llBuyDiscount.setEnabled(false);
                if (this.cpdBean.discount_type != 2) {
                    tvBuyUsePartDiscountCardDes.setText(Html.fromHtml(mActivity.getString(R.string.cur_used_user_discount_card_all_hint, String.valueOf(this.cpdBean.card_discount), String.valueOf(this.cpdBean.min_discount / 10.f))));
                } else {
                    tvBuyUsePartDiscountCardDes.setText(Html.fromHtml(mActivity.getString(R.string.cur_used_user_discount_card_part_hint, String.valueOf(this.cpdBean.card_discount), String.valueOf(this.cpdBean.min_discount / 10.f))));
                }
            } else {
                // The user owns a card that is not applied here, so no offer is shown.
                if (userBean.isHasCardDiscount()) {
                    llBuyDiscount.setVisibility(View.GONE);
                    llBuyDiscount.setEnabled(false);
                } else {
                    // Only the first allowed card is advertised, checked in the order 4, 6, 8, so
                    // a comic allowing all three advertises "4".
                    if (this.curComicDiscountSetBean != null && this.curComicDiscountSetBean.charge_four_card == 1) {
                        llBuyDiscount.setEnabled(true);
                        llBuyDiscount.setVisibility(View.VISIBLE);
                        tvBuyDiscountBtn.setVisibility(View.VISIBLE);
                        tvBuyUsePartDiscountCardDes.setText(Html.fromHtml(mActivity.getString(R.string.buy_discount_card_hint, "4")));
                    } else if (this.curComicDiscountSetBean != null && this.curComicDiscountSetBean.charge_six_card == 1) {
                        llBuyDiscount.setEnabled(true);
                        llBuyDiscount.setVisibility(View.VISIBLE);
                        tvBuyDiscountBtn.setVisibility(View.VISIBLE);
                        tvBuyUsePartDiscountCardDes.setText(Html.fromHtml(mActivity.getString(R.string.buy_discount_card_hint, "6")));
                    } else if (this.curComicDiscountSetBean != null && this.curComicDiscountSetBean.charge_eight_card == 1) {
                        llBuyDiscount.setEnabled(true);
                        llBuyDiscount.setVisibility(View.VISIBLE);
                        tvBuyDiscountBtn.setVisibility(View.VISIBLE);
                        tvBuyUsePartDiscountCardDes.setText(Html.fromHtml(mActivity.getString(R.string.buy_discount_card_hint, "8")));
                    } else {
                        llBuyDiscount.setEnabled(false);
                        llBuyDiscount.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // No pack discount: only a full card discount can apply, shown with an icon matched to
            // its card_discount value.
            if (this.cpdBean.is_use_card_discount) {
                llBuyDiscount.setVisibility(View.GONE);
                tvCurActDiscountDes.setVisibility(View.GONE);
                tvCurDiscountCardAllDes.setVisibility(View.VISIBLE);
                tvCurDiscountCardAllDes.setText(Html.fromHtml(mActivity.getString(R.string.cur_used_user_discount_card_all_hint, String.valueOf(this.cpdBean.card_discount), String.valueOf(this.cpdBean.card_discount))));

                switch (this.cpdBean.card_discount) {
                    case 4: {
                        tvCurDiscountCardAllDes.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_store_tq_discount_3_64, 0, 0, 0);
                        break;
                    }
                    case 6: {
                        tvCurDiscountCardAllDes.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_store_tq_6zhe, 0, 0, 0);
                        break;
                    }
                    case 8: {
                        tvCurDiscountCardAllDes.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_store_privilege_80, 0, 0, 0);
                        break;
                    }
                    default: {
                        tvCurDiscountCardAllDes.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    }
                }
            } else {
                // 加载失败
                flLoadingView.setVisibility(View.VISIBLE);
                // With neither discount the failure view covers the content and the tier list and
                // prices are never filled.
                return;
            }
        }

        // Clamps an out-of-range default to the first tier, e.g. a default of 5 with three tiers
        // (last index 2) becomes 0.
        if (cpdBean.def_select_position < 0 || cpdBean.def_select_position > cpdBean.packDiscountItemBeans.size() - 1) {
            cpdBean.def_select_position = 0;
        }
        adapter.setList(cpdBean.packDiscountItemBeans, cpdBean.def_select_position);
        // Must follow the clamp so updatePrice prices a tier that exists.
        curCpdItem = this.cpdBean.packDiscountItemBeans.get(cpdBean.def_select_position);
        updatePrice();

        tvDiamondsBalance.setText(mActivity.getString(R.string.pay_balance_diamonds, String.valueOf(userBean.diamonds)));
        tvCoinBalance.setText(mActivity.getString(R.string.pay_balance_coin, String.valueOf(userBean.coins)));
        // Names the chapter the purchase started from, which must be set by then.
        tvChapterDes.setText(mActivity.getString(R.string.pay_buy_pack_chapter_des, mBuyItemBean.chapter_name));
    }

    /**
     * Price is the tier price times discount percent, floored: price 99 with discount 50 gives
     * 49.5, so 49 diamonds. Only diamonds are compared; coins do not count toward paying.
     */
    private void updatePrice() {
        costPrice = (int) Math.floor(this.curCpdItem.price * (this.curCpdItem.discount / 100.f));
        tvOriginalPrice.setText(mActivity.getString(R.string.new_gold, this.curCpdItem.price));
        tvPrice.setText(mActivity.getString(R.string.new_gold, costPrice));
        if (this.userBean.diamonds >= costPrice) {
            isAblePay = true;
        } else {
            isAblePay = false;
        }
        // The button reads as confirm when affordable, otherwise as recharge; the click handler
        // follows the same choice.
        tvPayBtn.setText(isAblePay ? R.string.pay_buy_comic_btn_confirm : R.string.pay_buy_comic_pack_btn_recharge);
    }

    @OnClick({R2.id.fl_close, R2.id.ll_buy_discount, R2.id.tv_pay_btn, R2.id.ll_diamonds_balance, R2.id.ll_coin_balance})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fl_close) {
            dismiss();
        } else if (id == R.id.ll_buy_discount) {
            // With no card type allowed for this comic, tapping the banner does nothing.
            ArrayList<Integer> cardMainTypes = getDiscountCardMainTypes();
            if (Utils.isEmpty(cardMainTypes)) {
                return;
            }
            // Opens the card store with the allowed card types and a task tag that marks the visit
            // as coming from this payment.
            ARouter.getInstance().build(Utils.getStoreCardActivityString()).withSerializable("intent_detail", (Serializable) cardMainTypes).withString("intent_task", "ACTION_PAY_2_DISCOUNT_CARD").withBoolean("intent_boolean", true).withInt("intent_type", 2).greenChannel().withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out).navigation();
        } else if (id == R.id.tv_pay_btn) {
            Utils.noMultiRequestClick(view);
            // Affordability is checked again against the current diamonds before buying; a tier
            // with no chapters buys nothing.
            if (isAblePay && userBean.diamonds >= costPrice) {
                if (curCpdItem != null && !Utils.isEmpty(curCpdItem.buy_chapters)) {
                    // First attempt: no order id, and the tier's own flag decides between
                    // discount-pack and plain diamond pricing.
                    go2BuyChapter(curCpdItem.is_use_pack_discount, null, true);
                }
            } else {
                // Not enough diamonds: opens the card purchase screen with request code 2001.
                Utils.startCiyuanCardActivity(mActivity, null, 2001, false);
            }
        } else if (id == R.id.ll_diamonds_balance) {
            StoreActivity.startActivity(mActivity, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
        } else if (id == R.id.ll_coin_balance) {
            Utils.startActivity(null, mActivity, new Intent(mActivity, UserTaskNewActivity.class).putExtra("intent_bean", userBean));
        }
    }

    /**
     * Maps each allowed card to its store type in the order 4, 6, 8, giving 12, 11, 10; e.g. four
     * and eight allowed gives [12, 10]. Empty when no settings exist.
     */
    private ArrayList<Integer> getDiscountCardMainTypes() {
        ArrayList<Integer> cardMainTypes = new ArrayList<>();
        if (curComicDiscountSetBean != null) {
            if (curComicDiscountSetBean.charge_four_card == 1) {
                cardMainTypes.add(12);
            }

            if (curComicDiscountSetBean.charge_six_card == 1) {
                cardMainTypes.add(11);
            }

            if (curComicDiscountSetBean.charge_eight_card == 1) {
                cardMainTypes.add(10);
            }
        }
        return cardMainTypes;
    }

    /**
     * Posts the purchase of the current tier's chapters. isFirst is true for the user's tap and
     * false for the single retry that carries a server order id.
     */
    public void go2BuyChapter(final boolean isDiscountPack, String orderId, final boolean isFirst) {
        // Re-reads the user from App so the token and balances are current; with no user it sends
        // nothing.
        userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        final ArrayList<String> listChapterIds = new ArrayList<>();
        // Task ids are collected only when the comic has an id, in the form comicId_chapterId.
        final boolean isH5Collect = comicBean != null && !TextUtils.isEmpty(comicBean.comic_id);
        if (curCpdItem != null && !Utils.isEmpty(curCpdItem.buy_chapters)) {
            String buyIds = "";
            for (ChapterListItemBean bean : curCpdItem.buy_chapters) {
                // Builds a comma-joined id list, e.g. chapters 11 and 12 give "11,12".
                if (TextUtils.isEmpty(buyIds)) {
                    buyIds += bean.chapter_topic_id;
                } else {
                    buyIds += "," + bean.chapter_topic_id;
                }
                if (isH5Collect) {
                    listChapterIds.add(comicBean.comic_id + "_" + bean.chapter_topic_id);
                }
            }

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.showProgressDialog("");
            }
            CanOkHttp http = CanOkHttp.getInstance();
            http.url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));
            // The order id is sent only on the retry, never on the first request.
            if (!isFirst && !TextUtils.isEmpty(orderId)) {
                http.add("orderId", orderId);
            }
            http.addHeader("access-token", userBean.access_token).add("chapter_ids", buyIds).add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("gandc", "1");
            // A discount pack sends the discount percent for the server to apply; otherwise the
            // locally computed costPrice is sent in diamonds with zero coins.
            if (isDiscountPack) {
                http.add("read_type", "1").add("discount_num", String.valueOf(curCpdItem.discount));
            } else {
                http.add("costdiamonds", costPrice + "").add("costcoin", "0");
            }

            http.setTag(mActivity).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object jo) {
                    // Both callbacks close the progress dialog before handling the result, as long
                    // as the activity is still alive.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.cancelProgressDialog();
                    }
                    buySuccess(isDiscountPack, listChapterIds, jo, isFirst);
                }

                @Override
                public void onFailure(int code, int error_code, String msg) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.cancelProgressDialog();
                    }
                    buyFail(code);
                }
            });
        }
    }

    /**
     * Parses the result; statuses 0 and 1 are success, any other status may trigger one retry with
     * an order id or shows the server message.
     */
    private void buySuccess(boolean isDiscountPack, ArrayList<String> chapterIds, Object jo, boolean isFirst) {
        ResultBean bean = Utils.getResultBean(jo);
        if (bean == null) {
            return;
        }
        UserCountBean countBean = null;
        try {
            // A parse failure is only logged; countBean then stays null and the count updates
            // below are skipped.
            countBean = JSON.parseObject(bean.data, UserCountBean.class);
            // A positive coin cost rate is saved whatever the status.
            if (countBean != null && countBean.coin_cost_rate > 0) {
                SetConfigBean.putCoinCostRate(countBean.coin_cost_rate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0 == bean.status || 1 == bean.status) {
            // Copies the new counts, including diamonds and coins, into the user and stores it
            // back in App so other screens see the spent balance.
            if (countBean != null && userBean != null) {
                userBean.goldnum = countBean.Cgold;
                userBean.fans = countBean.Cfans;
                userBean.follow = countBean.Cfocus;
                userBean.Cactive = countBean.Cactive;
                userBean.monthTicket = countBean.Cticket;
                userBean.diamonds = countBean.Cdiamonds;
                userBean.coins = countBean.Cremaincoin;
                App.getInstance().setUserBean(userBean);
            }
            //免广告卡次数
            if (countBean != null)
                Constants.setFreeCardCount(countBean.free_card_count);

            if (payBuyComicPackListener != null && curCpdItem != null) {
                payBuyComicPackListener.buyComicPackComplete(true, curCpdItem.buy_chapters);
            }

            if (curCpdItem != null && !Utils.isEmpty(curCpdItem.buy_chapters)) {
                PhoneHelper.getInstance().show(mActivity.getString(R.string.pack_buy_comic_buy_success, String.valueOf(curCpdItem.buy_chapters.size())));
            }

            // Broadcasts the purchase so other screens can refresh their chapter state.
            EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));

            if (!Utils.isEmpty(chapterIds)) {
                String ids = JSON.toJSONString(chapterIds);
                // Reports the unlocked chapters as a JSON array together with their count.
                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, ids, chapterIds.size());
            }

        } else if (null != countBean && !TextUtils.isEmpty(countBean.orderId) && isFirst) {
            // Retry happens only when the first request returned an order id; the retry passes
            // isFirst false, so there is never a second retry.
            go2BuyChapter(isDiscountPack, countBean.orderId, false);
        } else {
            if (!TextUtils.isEmpty(bean.msg)) {
                PhoneHelper.getInstance().show(bean.msg);
            }

            if (countBean != null) {
                Constants.setFreeCardCount(countBean.free_card_count);
            }

            // Status 3 also opens the diamond store after the message.
            if (3 == bean.status) {//余额不足充值
                if (mActivity != null) {
                    StoreActivity.startActivity(mActivity, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                }
            }
        }
    }

    /**
     * Every network failure shows the same message, whatever the code.
     */
    private void buyFail(int code) {
        PhoneHelper.getInstance().show(R.string.msg_network_error);
    }

    /**
     * Maps a card store type back to its digit: 12 to "4", 11 to "6", 10 to "8"; any other type
     * returns a fixed fallback string.
     */
    private String getDiscountCardTypeCount(int type) {
        switch (type) {
            case 12:
                return "4";
            case 11:
                return "6";
            case 10:
                return "8";
            default:
                return "打";
        }
    }
}
