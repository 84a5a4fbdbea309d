/*
 * Shows a bottom-anchored gift dialog where the user picks one gift from a server-supplied list
 * and a quantity, then sends that many of it to a comic, while also showing the coin balance and
 * the avatars of the top three weekly gift fans. The constructor styles the window, binds the
 * views, then starts both the gift-list and the fan-rank requests; the first gift is then
 * preselected through resetCurrentGifts. Quantity changes from the preset buttons, the steppers or
 * the typed field all end in the text of mTvInputNumber, whose watcher refreshes the stepper
 * colors and the confirm label. The shared state is currentGiftsBean, mChooseNumber and userBean;
 * cost is always mChooseNumber times the gift's Gprice, checked against userBean.coins. EventBus
 * registration follows show and dismiss, and a global-layout listener added in show detects the
 * soft keyboard to swap between the typed field and the text display.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.FansRankNewBean;
import com.raldazo.icartoon.model.GiftSuccessBean;
import com.raldazo.icartoon.model.GivingGiftListData;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.AdapterGivingGiftsKmh;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * The OnGlobalLayoutListener role is used for keyboard detection: show adds this object to the
 * decor view's tree observer and the dismiss listener removes it again.
 */
public class GivingGiftsDialogKmh extends BaseAppCompatDialog implements ViewTreeObserver.OnGlobalLayoutListener, Serializable {

    /**
     * Overlay made visible while a request runs; the empty click listener set in initListener
     * makes it absorb taps so nothing underneath reacts during loading.
     */
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.rv_gift)
    RecyclerViewEmpty rvGift;
    @BindView(R.id.tv_user_coin)
    TextView mTvGoldNumber;

    @BindView(R.id.tv_confirm)
    CheckedTextView mTvConfirm;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.ll_gift_recorder)
    View mLlGiftRecorder;
    @BindView(R.id.rl_root_view)
    View mRlRootView;
    @BindView(R.id.pro_gift_loading)
    View mGiftLoading;
    /**
     * Set to false in the constructor and again on every dismiss; inside this class it is read and
     * written only through its accessors.
     */
    private boolean isGoBuyAcer;

    @BindView(R.id.iv_user_1)
    SimpleDraweeView ivUser1;
    @BindView(R.id.iv_user_2)
    SimpleDraweeView ivUser2;
    @BindView(R.id.iv_user_3)
    SimpleDraweeView ivUser3;

    @BindView(R.id.fl_tab_iv_1)
    FrameLayout flIvUser1;
    @BindView(R.id.fl_tab_iv_2)
    FrameLayout flIvUser2;
    @BindView(R.id.fl_tab_iv_3)
    FrameLayout flIvUser3;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_recycler)
    View llRecycler;
    @BindView(R.id.et_input_number)
    EditText etInputNumber;
    @BindView(R.id.et_input_number_hint)
    EditText etInputNumberHint;
    @BindView(R.id.rl_select_num)
    RelativeLayout rlSelectNum;
    @BindView(R.id.rl_select_num_hint)
    View rlSelectNumHint;
    @BindView(R.id.rl_tv_input_number)
    RelativeLayout rlTvInputNumber;
    @BindView(R.id.tv_reduce_number)
    TextView mTvReduceNumber;
    @BindView(R.id.tv_add_number)
    TextView mTvAddNumber;
    @BindView(R.id.tv_input_number)
    TextView mTvInputNumber;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    /**
     * Quantity of the selected gift; the steppers keep it between 0 and 99999, while typed input
     * can set any value Integer parses.
     */
    private int mChooseNumber;

    /**
     * A null user means no account: confirm then opens login, and coin displays are left
     * unchanged.
     */
    private UserBean userBean;
    private String comic_id;
    private String comic_name;
    private BaseActivity mContext;
    @BindView(R.id.iv_loading_circle)
    SimpleDraweeView mIvLoadingCircle;

    /**
     * The selected gift, or null when none is chosen; null disables both steppers and blocks the
     * preset and typed-quantity actions.
     */
    private GivingGiftsBean currentGiftsBean;

    /**
     * Full parsed gift list; the grid may show only its first six entries.
     */
    private List<GivingGiftsBean> mGiftsBeanList;

    /**
     * Guards the lottery call so only one runs at a time; cleared in its callback.
     */
    private boolean isRequestOperationActApiing = false;
    /**
     * Whether the gift activity may be joined for this comic; computed here once and recomputed
     * after each lottery callback.
     */
    private boolean isHasOperationActLottery = false;


    /**
     * Inflated root, also used by onGlobalLayout to measure the visible window frame.
     */
    private View view;
    private List<GivingGiftListData> mGivingGiftListData;

    /**
     * The context must be a BaseActivity, because it is cast to one here and a different type
     * throws ClassCastException.
     */
    public GivingGiftsDialogKmh(Context context, UserBean userBean, String comic_id, String comic_name) {
        super(context, R.style.giftSuccessDialogEdt);

        this.userBean = userBean;
        this.comic_id = comic_id;
        this.comic_name = comic_name;
        isGoBuyAcer = false;
        mContext = (BaseActivity) context;

        // Computed before any gift is sent, so the first send already knows whether the lottery
        // applies.
        isHasOperationActLottery = OperationActHelper.isAbleJoinAct("gift", comic_id);

        view = LayoutInflater.from(context).inflate(R.layout.view_giving_gifts_kmh, null);
        setContentView(view);
        // Registered here for the first show; show registers again only when dismiss has
        // unregistered it in between.
        EventBus.getDefault().register(this);
        // Binding must follow the inflation of view, since every annotated field stays null until
        // the views are looked up in it.
        ButterKnife.bind(this, view);
        // The window is stretched to full width and height with a transparent background so the
        // layout's own background area receives outside taps; any failure is caught so
        // construction still completes.
        try {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry waits 500 ms before refetching the gift list.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGivingGiftsData();
                    }
                }, 500);
            }
        });
        //替换风格
        ViewGroup.LayoutParams layoutparams = mLoadingView.getIvProgress().getLayoutParams();

        // Resizes the loading view's progress image to 150 by 110 dp and swaps in the
        // gift-specific empty picture and retry background.
        layoutparams.width = PhoneHelper.getInstance().dp2Px(150);
        layoutparams.height = PhoneHelper.getInstance().dp2Px(110);
        mLoadingView.getIvProgress().requestLayout();
        mLoadingView.setEmptyPic(R.mipmap.pic_gift_empty);
        mLoadingView.setCustomEmptyPic(true);
        mLoadingView.getBtnTryAgain().setBackgroundResource(R.drawable.gift_on_try_btn_bg);
        // Initial balance only; show refreshes it from App each time the dialog appears.
        if (userBean != null) {
            mTvGoldNumber.setText(String.valueOf(userBean.coins));
        }
        ViewGroup.LayoutParams imgLayoutParams = iv.getLayoutParams();
        if (imgLayoutParams != null) {
            imgLayoutParams.width = PhoneHelper.getInstance().dp2Px(132);
            imgLayoutParams.height = PhoneHelper.getInstance().dp2Px(86);
        }

        ViewGroup.LayoutParams recorderLayoutParams = mLlGiftRecorder.getLayoutParams();
        if (recorderLayoutParams != null) {
            recorderLayoutParams.height = PhoneHelper.getInstance().dp2Px(30);
        }
        // The cast assumes llRecycler sits in a RelativeLayout; any other parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llRecycler.getLayoutParams();
        if (lp != null) {
            lp.topMargin = PhoneHelper.getInstance().dp2Px(71);
        }

        // Listeners are attached before the first fetch so the text set by resetCurrentGifts
        // already drives the stepper colors and confirm label.
        mTvMsg.setText(mContext.getString(R.string.msg_loading));
        mGivingGiftListData = new ArrayList<>();
        initListener();
        initRecycler();
        getGivingGiftsData();
        getRankList();
        // Each dismiss clears the selection and quantity and refetches the list, so the next show
        // starts again with the first gift preselected at quantity 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mChooseNumber = 0;
                isGoBuyAcer = false;
                currentGiftsBean = null;
                mTvInputNumber.setText("0");


                getGivingGiftsData();
                try {
                    // Removes the keyboard listener added in show, so repeated show and dismiss
                    // cycles do not stack listeners.
                    GivingGiftsDialogKmh.this.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(GivingGiftsDialogKmh.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Picks the grid shape from orientation: landscape uses 6 columns and a 140 dp root, portrait
     * uses 3 columns and a 250 dp root; with at most six gifts, six items fill one row in
     * landscape and two rows of three in portrait.
     */
    private void initRecycler() {
        Configuration config = mContext.getResources().getConfiguration();
        GridLayoutManagerFix layoutManager;
        if (config != null && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            layoutManager = new GridLayoutManagerFix(getContext(), 6);
            mRlRootView.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(140);
            mRlRootView.requestLayout();
        } else {
            layoutManager = new GridLayoutManagerFix(getContext(), 3);
            mRlRootView.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(250);
            mRlRootView.requestLayout();
        }
        rvGift.setLayoutManager(layoutManager);
        // Transparent 5 dp dividers in both directions act purely as spacing between gift cells.
        rvGift.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(5)).build());
        rvGift.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(5)).build());
    }

    private void initListener() {

        // Every change of the displayed quantity, whatever its source, passes through here to
        // update the steppers and the confirm label.
        mTvInputNumber.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text "0" disables reduce, "99999" disables add, anything else enables both; with
                // no gift selected the case 3 call further down then disables both.
                if ("0".equals(mTvInputNumber.getText().toString())) {
                    alterAddReduceColor(0);
                } else if ("99999".equals(mTvInputNumber.getText().toString())) {
                    alterAddReduceColor(1);
                } else {
                    alterAddReduceColor(2);
                }
                // Example: Gprice 10 and quantity 66 give a cost of 660; with 500 coins the button
                // shows the go-collect-coins label instead of the send label.
                int currentCoins = 0;
                if (currentGiftsBean != null) {
                      currentCoins = mChooseNumber * currentGiftsBean.Gprice;

                } else {
                    alterAddReduceColor(3);
                }
                // A null user also falls through to the go-collect-coins label.
                if (userBean != null && currentCoins <= userBean.coins) {
                    mTvConfirm.setText(R.string.gift_btn_hint);
                } else {
                    mTvConfirm.setText("去领金币");
                }
            }
        });
        // Typed quantities arrive here; an empty field counts as 0, and a value Integer cannot
        // parse (such as one above int range) keeps the previous quantity.
        etInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a selected gift each keystroke only shows a toast and nothing else
                // changes.
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                String inputNumberStr = etInputNumber.getText().toString();

                int inputNumber = -1;
                try {
                    inputNumber = Integer.valueOf(TextUtils.isEmpty(inputNumberStr) ? "0" : inputNumberStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // -1 marks a failed parse, so only a successful parse updates both the quantity
                // and the gift's own giftNumber.
                if (inputNumber != -1) {
                    mChooseNumber = inputNumber;
                    currentGiftsBean.giftNumber = mChooseNumber;
                }
                // Mirroring the value into the text display fires the other watcher, which
                // recolors the steppers and the label.
                mTvInputNumber.setText(String.valueOf(mChooseNumber));
                setBtnConfirmState();


            }
        });


        // Empty handler so that taps on the loading cover are consumed.
        viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Runs on the main thread; after a login or the task action it reloads the user from App so
     * the shown balance matches, and the posted Intent must carry an action because switching on a
     * null string throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_LOGIN":
            case "ACTION_NEW_RTASKR_TASK":
                setRefreshUserBean(App.getInstance().getUserBean());
                break;
        }
    }

    /**
     * Type codes: 0 means at minimum, 1 at maximum, 2 in between, 3 no gift selected; grey means
     * disabled, the primary color enabled, and any other code changes nothing.
     */
    private void alterAddReduceColor(int type) {
        switch (type) {
            case 0:
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setEnabled(false);
                mTvAddNumber.setEnabled(true);

                break;
            case 1:
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setEnabled(true);
                mTvAddNumber.setEnabled(false);

                break;
            case 2:
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setEnabled(true);
                mTvAddNumber.setEnabled(true);
                break;
            case 3:
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvReduceNumber.setEnabled(false);
                mTvAddNumber.setEnabled(false);

                break;
            default:
                break;
        }
    }

    /**
     * Replaces the user and, when non-null, redraws the balance and reapplies the same cost check
     * as the quantity watcher; a null user leaves all views as they were.
     */
    public void setRefreshUserBean(UserBean userBeanTemp) {
        this.userBean = userBeanTemp;
        if (userBean != null) {
            mTvGoldNumber.setText(String.valueOf(userBean.coins));
            int currentCoins = 0;
            if (currentGiftsBean != null) {
                currentCoins = mChooseNumber * currentGiftsBean.Gprice;

            } else {
                alterAddReduceColor(3);
            }
            if (userBean != null && currentCoins <= userBean.coins) {
                mTvConfirm.setText(R.string.gift_btn_hint);
            } else {
                mTvConfirm.setText("去领金币");
            }
        }
    }

    //获取赠送礼物的数据
    private void getGivingGiftsData() {
        // Hides any previous error view and shows the spinner, then fetches the gift list without
        // cache; a non-empty list fills the grid, while an empty list, a parse error or a non-zero
        // status shows the empty state.
        mLoadingView.setVisibility(View.GONE);
        loadingPregress();
        CanOkHttp.getInstance().setCacheType(0).url(Utils.getInterfaceApi("getgifts")).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Once the activity is finishing the callback returns before touching any view.
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                loadOver();
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        mGiftsBeanList = JSON.parseArray(resultBean.data, GivingGiftsBean.class);

                        if (mGiftsBeanList != null && mGiftsBeanList.size() != 0) {
                            addGivingGiftData(mGiftsBeanList);
                        } else {
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setProgress(false, true, "");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.setProgress(false, true, "");
                    }


                } else {

                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.setProgress(false, true, "");
                }
            }

            @Override
            public void onFailure(int status, int code, String errorMsg) {
                // Network failure shows the loading view with a network-error message, whose retry
                // button refetches after the delay set in the constructor.
                loadOver();
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setProgress(false, true, "网络故障啦，快检查一下");
            }
        });
    }

    /**
     * Sends the gift; a null user returns silently, and a device-type account is sent to the
     * account upgrade screen with request code 101 instead of sending, while the caller must
     * ensure currentGiftsBean is set because its Gid is read here.
     */
    private void givingGiftsAct(int number) {
        if (userBean == null) {
            return;
        }
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        loadingPregress();
        CanOkHttp.getInstance().setCacheType(0).url(Utils.getInterfaceApi("givegift")).add("openid", userBean.openid).add("type", userBean.type)
                .add("comicid", comic_id).add("giftid", currentGiftsBean.Gid + "").add("count", number + "").
                add("myuid", Utils.getUserId(userBean)).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);

                // Status 0 is success, 3 means not enough coins, and any other status shows the
                // server message; a null result only hides the spinner.
                loadOver();
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        try {
                            // Two task triggers fire: one for giving a gift to this comic and one
                            // with the total price, e.g. 66 gifts at 10 coins report 660.
                            UserTaskNewHelper.getInstance().executeTask(mContext, TaskTriggerType.GIVING_GIFT_COMIC, comic_id);
                            UserTaskNewHelper.getInstance().executeTask(mContext, TaskTriggerType.TOTAL_GIFT_PRICE, comic_id, number * currentGiftsBean.Gprice);
                            // The parsed coin value feeds the lottery and the returned balance
                            // replaces the cached one in both userBean and App; a parse error is
                            // caught so the dialog still closes and the success dialog still
                            // appears.
                            GiftSuccessBean selectBean = JSON.parseObject(resultBean.data, GiftSuccessBean.class);
                            operationAct(selectBean.coin);
                            userBean.coins = selectBean.usercoin;
                            App.getInstance().setUserBean(userBean);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Closes this dialog, then shows the success dialog for the sent gift and
                        // count, which dismisses itself on a timer.
                        GivingGiftsDialogKmh.this.dismiss();
                        new GiftSuccessDialog(mContext, currentGiftsBean, String.valueOf(number)).showDialog().timerDismiss();

                    } else if (resultBean.status == 3) {
                        PhoneHelper.getInstance().show(mContext.getString(R.string.gift_coin_not_enough));
                    } else {
                        PhoneHelper.getInstance().show(resultBean.msg);
                    }


                }
            }

            @Override
            public void onFailure(int status, int code, String errorMsg) {
                loadOver();
                // On transport failure the selection is kept, so the user can press confirm again.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * Registers on EventBus again if dismiss removed it, pulls the latest user from App so the
     * balance is current, and starts keyboard detection for the typed-quantity field.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRefreshUserBean(App.getInstance().getUserBean());
        try {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * While the quantity picker (rlSelectNum) is open it behaves as a modal: taps on confirm,
     * coin, rank, background or hint first just close it without doing their own action.
     */
    @OnClick({R.id.tv_reduce_number, R.id.ll_content, R.id.tv_add_number, R.id.tv_confirm, R.id.ll_gift_recorder,
                R.id.ll_user_coin, R.id.ll_user_rank, 6252, R.id.view_bg,
                R.id.tv_num_1, R.id.tv_num_66, R.id.tv_num_99, R.id.tv_num_233, R.id.tv_num_520, R.id.tv_num_input,
                R.id.rl_tv_input_number, R.id.tv_input_number, R.id.rl_select_num_hint})
        public void onViewClicked(View view) {
            if(view.getId() == R.id.tv_reduce_number){
                addOrReduceGifts(false);
            }else if(view.getId() == R.id.tv_add_number){
               addOrReduceGifts(true);
            }else
            if (view.getId() == R.id.tv_confirm) {
                // Confirm checks in order: picker open, no user (open login), no gift, quantity
                // not positive, then cost against balance.
                Utils.noMultiRequestClick(view);
                if (rlSelectNum.getVisibility() == View.VISIBLE) {
                    rlSelectNum.setVisibility(View.GONE);
                    rlSelectNumHint.setVisibility(View.GONE);
                } else {
                    if (userBean != null) {
                        if (currentGiftsBean != null) {
                            if(mChooseNumber <= 0){
                                PhoneHelper.getInstance().show("请选择或输入礼物数量");
                                return;
                            }
                            // Example: 66 gifts at 10 coins cost 660, so 700 coins sends them,
                            // while 600 coins closes the dialog and opens the task screen to earn
                            // coins.
                            if (mChooseNumber * currentGiftsBean.Gprice <= userBean.coins) {
                                givingGiftsAct(mChooseNumber);
                            } else {
                                dismiss();
                                Utils.startActivity(view, mContext, new Intent(mContext, UserTaskNewActivity.class).putExtra("intent_bean", App.getInstance().getUserBean()));
                            }
                        } else {
                            PhoneHelper.getInstance().show(R.string.choose_gift);
                        }
                    } else {
                        LoginAccountActivity.startActivity(mContext,"");
                    }
                }
            } else if (view.getId() == R.id.ll_gift_recorder) {
                FansRankListNew2Activity.startActivity(mContext, comic_id,4);
            }else if (view.getId() == R.id.ll_user_coin){
                if (rlSelectNum.getVisibility() == View.VISIBLE) {
                    rlSelectNum.setVisibility(View.GONE);
                    rlSelectNumHint.setVisibility(View.GONE);
                    return;
                }
                WalletCoinDetailActivity.startActivity(mContext);

            }else if(view.getId() == R.id.ll_user_rank){
                if (rlSelectNum.getVisibility() == View.VISIBLE) {
                    rlSelectNum.setVisibility(View.GONE);
                    rlSelectNumHint.setVisibility(View.GONE);
                    return;
                }
                FansRankListNew2Activity.startActivity(mContext, comic_id,4);
            } else if (view.getId() == R.id.tv_num_1) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                mChooseNumber = 1;
                currentGiftsBean.giftNumber = 1;
                rlSelectNum.setVisibility(View.GONE);
                rlSelectNumHint.setVisibility(View.GONE);
                setInputNumberDrawable(false);
                rlTvInputNumber.setVisibility(View.VISIBLE);
                etInputNumber.setVisibility(View.INVISIBLE);
                mTvInputNumber.setText("1");
            } else if (view.getId() == R.id.tv_num_66) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                mChooseNumber = 66;
                currentGiftsBean.giftNumber = 66;
                rlSelectNum.setVisibility(View.GONE);
                rlSelectNumHint.setVisibility(View.GONE);

                setInputNumberDrawable(false);
                rlTvInputNumber.setVisibility(View.VISIBLE);
                etInputNumber.setVisibility(View.INVISIBLE);
                mTvInputNumber.setText("66");
            } else if (view.getId() == R.id.tv_num_99) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                mChooseNumber = 99;
                currentGiftsBean.giftNumber = 99;
                rlSelectNum.setVisibility(View.GONE);
                rlSelectNumHint.setVisibility(View.GONE);

                setInputNumberDrawable(false);
                rlTvInputNumber.setVisibility(View.VISIBLE);
                etInputNumber.setVisibility(View.INVISIBLE);
                mTvInputNumber.setText("99");
            } else if (view.getId() == R.id.tv_num_233) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                mChooseNumber = 233;
                currentGiftsBean.giftNumber = 233;
                rlSelectNum.setVisibility(View.GONE);
                rlSelectNumHint.setVisibility(View.GONE);

                setInputNumberDrawable(false);
                rlTvInputNumber.setVisibility(View.VISIBLE);
                etInputNumber.setVisibility(View.INVISIBLE);
                mTvInputNumber.setText("233");
            } else if (view.getId() == R.id.tv_num_520) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                mChooseNumber = 520;
                currentGiftsBean.giftNumber = 520;
                rlSelectNum.setVisibility(View.GONE);
                rlSelectNumHint.setVisibility(View.GONE);
                setInputNumberDrawable(false);
                rlTvInputNumber.setVisibility(View.VISIBLE);
                etInputNumber.setVisibility(View.INVISIBLE);
                mTvInputNumber.setText("520");
            } else if (view.getId() == R.id.tv_num_input) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                rlSelectNum.setVisibility(View.GONE);
                rlSelectNumHint.setVisibility(View.GONE);
                //判断输入选项数量是否打开，打开-任意点击即切换-关闭，输入的为默认数量，默认时输入的默认选中数字
                setInputNumberDrawable(false);
                rlTvInputNumber.setVisibility(View.GONE);
                etInputNumber.setVisibility(View.VISIBLE);
                // This setText also runs afterTextChanged, which parses the same number back, so
                // the quantity does not change.
                etInputNumber.setText(String.valueOf(mChooseNumber));
                setEtInputNumber(String.valueOf(mChooseNumber).length());
                etInputNumberHint.setVisibility(View.VISIBLE);
                showInputManager(etInputNumberHint);

            } else if (view.getId() == R.id.rl_tv_input_number || view.getId() == R.id.tv_input_number) {
                if (currentGiftsBean == null) {
                    PhoneHelper.getInstance().show(R.string.choose_gift);
                    return;
                }
                //判断输入选项数量是否打开，打开-任意点击即切换-关闭
                boolean isShowSelectNum = rlSelectNum.getVisibility() == View.VISIBLE;
                rlSelectNum.setVisibility(isShowSelectNum ? View.GONE : View.VISIBLE);
                rlSelectNumHint.setVisibility(isShowSelectNum ? View.GONE : View.VISIBLE);
                setInputNumberDrawable(!isShowSelectNum);

            } else if (view.getId() == R.id.view_bg || view.getId() == R.id.ll_content) {
                if (rlSelectNum.getVisibility() == View.VISIBLE) {
                    rlSelectNum.setVisibility(View.GONE);
                    rlSelectNumHint.setVisibility(View.GONE);
                    return;
                }
                dismiss();
            } else if (view.getId() == R.id.rl_select_num_hint) {
                if (rlSelectNum.getVisibility() == View.VISIBLE) {
                    rlSelectNum.setVisibility(View.GONE);
                    rlSelectNumHint.setVisibility(View.GONE);
                    return;
                }
            }
        }

    /**
     * Shows at most six gifts; subList returns a view over the list passed in, not a copy, and the
     * first gift is preselected with quantity 1.
     */
    private void addGivingGiftData(List<GivingGiftsBean> mGiftsBean) {
        if (!Utils.isEmpty(mGiftsBean) && mGiftsBean.size() > 6) {
            mGiftsBean = mGiftsBean.subList(0, 6);
        }
        if (!Utils.isEmpty(mGiftsBean)) {
            GivingGiftsBean givingGiftsBean = mGiftsBean.get(0);
            givingGiftsBean.giftNumber = 1;
            resetCurrentGifts("1", givingGiftsBean);
        }
        AdapterGivingGiftsKmh adapterGivingGifts = new AdapterGivingGiftsKmh(rvGift);
        adapterGivingGifts.setList(mGiftsBean);
        //礼物选择事件回调
        adapterGivingGifts.setItemListener(new AdapterGivingGiftsKmh.AdapterGivingGiftsItemListener() {
            @Override
            public void onItemListener( int number, GivingGiftsBean givingGiftsBean) {
                // A tap in the grid makes the tapped gift current, with the number the adapter
                // passes as the new quantity.
                resetCurrentGifts(String.valueOf(number), givingGiftsBean);
            }
        });
        rvGift.setAdapter(adapterGivingGifts);
    }

    /**
     * Steps the quantity within 0 to 99999 while a gift is selected; reaching 0 clears the
     * selected gift, so after reducing from 1 the text "0" leaves both steppers disabled until a
     * gift is chosen again.
     */
    private void addOrReduceGifts(boolean isAdd){
        if(currentGiftsBean == null){
            return;
        }
        if(isAdd){
            if(mChooseNumber < 99999){
                mChooseNumber++;
            }
        }else{
            if(mChooseNumber > 0){
                mChooseNumber--;
            }
        }
        if(mChooseNumber <= 0){
            currentGiftsBean = null;
        }
        mTvInputNumber.setText(""+mChooseNumber);
    }
    public boolean isGoBuyAcer() {
        return isGoBuyAcer;
    }

    public void setGoBuyAcer(boolean goBuyAcer) {
        isGoBuyAcer = goBuyAcer;
    }


    //重置选中礼物
    public void resetCurrentGifts(String tag, GivingGiftsBean currentSelectGifts) {
        // tag must be a decimal integer string, or Integer.valueOf throws NumberFormatException;
        // the tag is written to both the text display and the edit field, and the edit field's
        // watcher parses it back to the same value.
        currentGiftsBean = currentSelectGifts;
        mChooseNumber = Integer.valueOf(tag);
        mTvInputNumber.setText("" + tag);
        etInputNumber.setText("" + tag);
        // Puts the cursor after the last digit, e.g. tag "66" sets it at position 2.
        if (!TextUtils.isEmpty((tag))) {
            setEtInputNumber(tag.length());
        }
        rlSelectNum.setVisibility(View.GONE);
        rlSelectNumHint.setVisibility(View.GONE);
        setInputNumberDrawable(false);
        setBtnConfirmState();
    }

    /**
     * Shows the cover and spinner and spins the circle around its center every 800 ms until
     * loadOver clears the animation; each call starts a new animation in place of the old.
     */
    private void loadingPregress() {
        mGiftLoading.setVisibility(View.VISIBLE);
        viewCover.setVisibility(View.VISIBLE);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(800);
        mIvLoadingCircle.startAnimation(rotateAnimation);
    }

    /**
     * Reverses loadingPregress; every response and failure path of the requests that show the
     * spinner calls it, except when the activity is already finishing.
     */
    private void loadOver() {
        mGiftLoading.setVisibility(View.GONE);
        viewCover.setVisibility(View.GONE);
        mIvLoadingCircle.clearAnimation();
    }


    /**
     * Unregistering here pairs with the registration in show, so a hidden dialog gets no login or
     * task events.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the gift lottery with the coin value from the send result only when the activity is
     * joinable and no lottery request is in flight; the callback clears the in-flight flag and
     * rechecks eligibility.
     */
    private void operationAct(int price) {
        if (mContext != null && mContext instanceof BaseActivity) {
            if (!isRequestOperationActApiing && isHasOperationActLottery) {
                isRequestOperationActApiing = true;
                OperationActHelper.getInstance().OperationGiftActExtract(new OperationActHelper.OperationActExtractCallBack() {
                                                                             @Override
                                                                             public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                                                                                 isRequestOperationActApiing = false;
                                                                                 isHasOperationActLottery = OperationActHelper.isAbleJoinAct("gift", comic_id);
                                                                             }
                                                                         }
                        , mContext, comic_id, userBean.openid, userBean.type, price);
            }
        }
    }


    /**
     * 获取粉丝榜数据
     */
    private void getRankList() {
        // Asks for this comic's weekly gift fan ranking for the current day, formatted as
        // year-month-day in a fixed locale so the server gets a stable format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String time = sdf.format(new Date(System.currentTimeMillis()));
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getfanscall"))
                .add("comic_id", comic_id)
                .add("rank_type", "gift")
                .add("time_type", "week")
                .add("query_time", time)
                .setTag(comic_id)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (mContext == null) {
                    return;
                }
                if (mContext instanceof Activity) {
                    if (mContext.isFinishing()) {
                        return;
                    }
                }
                List<FansRankNewBean> mRankFansBean = null;

                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        mRankFansBean = JSON.parseArray(resultBean.data, FansRankNewBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
                // Each avatar slot is shown only if the list reaches it, so two entries show the
                // first two slots and the third keeps its layout visibility.
                if (!Utils.isEmpty(mRankFansBean)) {
                    if (mRankFansBean.size() >= 1) {
                        flIvUser1.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(mRankFansBean.get(0).user_id));
                    }

                    if (mRankFansBean.size() >= 2) {
                        flIvUser2.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(mRankFansBean.get(1).user_id));
                    }

                    if (mRankFansBean.size() >= 3) {
                        flIvUser3.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(mRankFansBean.get(2).user_id));
                    }
                }
            }

            @Override
            public void onFailure(int status, int code, String errorMsg) {
                super.onFailure(status, code, errorMsg);
            }
        });
    }

    /**
     * Detects the soft keyboard: the tallest visible frame seen is stored, and a smaller current
     * frame means the keyboard is up, e.g. a max of 1920 against a current 1100 means shown; only
     * changes of that state are acted on.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        if (rootViewVisibleHeight < r.height()) {
            rootViewVisibleHeight = r.height();
        }
        boolean isKeyBoardShow = rootViewVisibleHeight > r.height();
        if (isKeyBoardShow == isShowKeyBoard) {
            return;
        }
        // Keyboard up: the hint field hides and the real edit field takes focus.
        if (isKeyBoardShow) {//显示，点击输入购买数量
            etInputNumberHint.setVisibility(View.INVISIBLE);
            etInputNumber.setFocusable(true);
            etInputNumber.requestFocus();

        } else {//隐藏，显示数字输入框
            // Keyboard down: back to the text display and its arrow.
            rlTvInputNumber.setVisibility(View.VISIBLE);
            etInputNumber.setVisibility(View.INVISIBLE);
        }
        isShowKeyBoard = isKeyBoardShow;
    }

    /**
     * Starts at 0, so the first layout pass records the full height before any comparison.
     */
    int rootViewVisibleHeight;
    /**
     * Last keyboard state seen, so repeated layout passes with the same state are ignored.
     */
    boolean isShowKeyBoard = false;


    /**
     * 显示键盘，并聚焦
     *
     * @param editText
     */
    private void showInputManager(EditText editText) {
        // Makes the field focusable in both modes and asks the input method manager to show the
        // keyboard; any failure is only printed.
        try {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * The confirm button looks active only when a gift is selected and the quantity is positive.
     */
    public void setBtnConfirmState(){
        if(currentGiftsBean != null && mChooseNumber > 0){
            mTvConfirm.setChecked(true);
        }else{
            mTvConfirm.setChecked(false);
        }
    }

    /**
     * 设置输入框光标位置
     * @param number
     */
    private void setEtInputNumber(int number) {

        // number is a cursor position, normally the text length; 0 or less is ignored.
        if (number <= 0) return;
        try {
            etInputNumber.setSelection(number);
        } catch (Exception e) {
            e.printStackTrace();
            etInputNumber.setSelection(number);
        }
    }

    /**
     * 设置右箭头图标
     * @param isDown 箭头是否向下
     */
    private void setInputNumberDrawable(boolean isDown){
        // Sets the same right-hand arrow on both quantity views: down while the picker is open, up
        // otherwise.
        if(isDown){
            etInputNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down_gray, 0);
            mTvInputNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down_gray, 0);
        }else{
            etInputNumber.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_arrow_up_gray,0);
            mTvInputNumber.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_arrow_up_gray,0);
        }
    }
}
