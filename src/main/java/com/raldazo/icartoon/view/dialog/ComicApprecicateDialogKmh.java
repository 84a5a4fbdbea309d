/*
 * A bottom dialog lets the signed-in user spend recharge currency to appreciate a comic, either
 * with a preset amount or with a typed one. The constructor sets up the window, binds the layout
 * and registers on EventBus, then builds the option grid, wires the listeners and starts two
 * requests: the balance query (getdiamondsinfo), which on success chains to the option query
 * (getappreciates), and the weekly fan ranking (getfanscall). The selected preset index, the
 * custom-input flag and the recharge flag are shared state that the listeners keep in step and
 * that setBtnConfirmState and doAppreciate read. Confirm either opens the store or posts
 * giveappreciate; on success it updates the cached user, posts an intent on EventBus, shows a
 * result dialog, may start an activity lottery and dismisses. A global layout listener, added in
 * show and removed on dismiss, compares visible window heights to detect the soft keyboard.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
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
import com.raldazo.icartoon.model.AppreciateOptionBean;
import com.raldazo.icartoon.model.AppreciateResultBean;
import com.raldazo.icartoon.model.DiamondDetailBean;
import com.raldazo.icartoon.model.FansRankNewBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.AppreciateOptionAdapter;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.WalletDiamondDetailActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：赞赏对话框
 */
public class ComicApprecicateDialogKmh extends BaseAppCompatDialog implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Log tag passed to every LogUtil call in this dialog.
     */
    private static final String TAG = "ComicAppreciateDialog";
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.mLoadingCircle)
    SimpleDraweeView mLoadingCircle;
    @BindView(R.id.appreciate_progress)
    View appreciateProgress;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    @BindView(R.id.llRecycler)
    View llRecycler;
    @BindView(R.id.rlRecyclerview)
    RelativeLayout rlRecyclerview;
    @BindView(R.id.mAppreciateContent)
    RecyclerViewEmpty mAppreciateContent;

    @BindView(R.id.ll_balance)
    LinearLayout mBalance;
    /**
     * User cached from App. It supplies the request parameters and the balance that amounts are
     * compared with. It is refreshed after a balance query and on an ACTION_LOGIN event; null
     * blocks sending.
     */
    private UserBean userBean;
    @BindView(R.id.mBalanceView)
    TextView mBalanceView;
    @BindView(R.id.mRecordView)
    LinearLayout mRecordView;

    @BindView(R.id.mEditCountView)
    EditText mEditCountView;
    @BindView(R.id.et_appreciate_count_hint)
    EditText etAppreciateCountHint;
    @BindView(R.id.mConfirmView)
    CheckedTextView mConfirmView;

    private AppreciateOptionAdapter appreciateOptionAdapter;

    /**
     * Preset options from the server, capped at six and in the same order as the adapter;
     * mSelectedPosition indexes this list.
     */
    private ArrayList<AppreciateOptionBean> appreciateOptions;
    private RotateAnimation mRotateAnimation;
    private final Context mContext;
    private final String mComicId;
    /**
     * Index of the chosen preset, with -1 for none. It is set to 0 when options load and reset to
     * -1 by typing, by focusing the field and by dismiss.
     */
    private int mSelectedPosition = -1;

    /**
     * When true, the confirm button opens the store instead of sending an appreciation.
     */
    private boolean isRecharge = false;
    /**
     * Set on any text change in the amount field. It makes doAppreciate and setBtnConfirmState
     * read the typed amount instead of the preset.
     */
    private boolean isCustomInput = false;

    @BindView(R.id.flIvUser1)
    FrameLayout flIvUser1;
    @BindView(R.id.flIvUser2)
    FrameLayout flIvUser2;
    @BindView(R.id.flIvUser3)
    FrameLayout flIvUser3;
    @BindView(R.id.ivUser1)
    SimpleDraweeView ivUser1;
    @BindView(R.id.ivUser2)
    SimpleDraweeView ivUser2;
    @BindView(R.id.ivUser3)
    SimpleDraweeView ivUser3;

    /**
     * Last keyboard state seen by onGlobalLayout, so its visibility swap runs only when that state
     * changes.
     */
    boolean isShowKeyBoard = false;
    /**
     * Set while an activity lottery request is in flight, so a second success cannot start another
     * one.
     */
    private boolean isRequestOperationActApiing;

    /**
     * Whether this comic can take part in the "enjoy" activity. It is computed at construction and
     * again in each lottery callback.
     */
    private boolean isHasOperationActLottery;

    /**
     * The window is made full size with bottom gravity, no decor padding and a transparent
     * background. Any error in that setup is swallowed so the dialog is still built. The layout is
     * bound before setContentView and registered on EventBus before the listeners are wired.
     */
    public ComicApprecicateDialogKmh(Context context, String comicId) {
        super(context, R.style.giftSuccessDialogEdt);
        try {
            Window dialogWindow = getWindow();
            if (null != dialogWindow) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.windowAnimations = R.style.DialogAnimation;
                dialogWindow.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mContext = context;
        mComicId = comicId;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comic_appreciate_kmh, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Paired with the unregister in dismiss; onCanBus receives login intents through this
        // registration.
        EventBus.getDefault().register(ComicApprecicateDialogKmh.this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Removes the layout listener that show adds, so keyboard detection stops once the dialog
        // is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(ComicApprecicateDialogKmh.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        isHasOperationActLottery = OperationActHelper.isAbleJoinAct("enjoy",mComicId);
        // Order matters: initView creates appreciateOptionAdapter through setRecyclerView, and
        // initListener then attaches a listener to it.
        initView();
        initListener();
        initData();
    }

    @Override
    public void show() {
        // The listener is attached after super.show so the decor view exists. Each show adds it
        // again, and the dismiss listener removes it.
        super.show();
        try {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(ComicApprecicateDialogKmh.this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        LogUtil.b(TAG, "initView start.");

        // Shows the loading text and hides the spinner; queryDiamondDetails shows the spinner when
        // its request starts.
        tvMsg.setText(R.string.msg_loading);
        appreciateProgress.setVisibility(View.GONE);
        setRecyclerView();

        // These sizes are written into the existing LayoutParams without requestLayout. They still
        // apply because the dialog has not been laid out yet.
        ViewGroup.LayoutParams imgViewLayoutParams = iv.getLayoutParams();
        if (imgViewLayoutParams != null) {
            imgViewLayoutParams.width = PhoneHelper.getInstance().dp2Px(132);
            imgViewLayoutParams.height = PhoneHelper.getInstance().dp2Px(86);
        }


        ViewGroup.LayoutParams layoutParams = mRecordView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = PhoneHelper.getInstance().dp2Px(30);
        }

        // The cast requires llRecycler to sit inside a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) llRecycler.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.topMargin = PhoneHelper.getInstance().dp2Px(71);
        }


        // Spins a full turn about its own centre every 900 ms and repeats until clearAnimation is
        // called on the loading circle.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setDuration(900);
    }

    private void initData() {
        LogUtil.b(TAG, "initData start.");
        // The balance query chains to the option query, so options are compared against a fresh
        // balance. The rank list loads in parallel.
        userBean = App.getInstance().getUserBean();
        queryDiamondDetails();
        getRankList();
    }

    @OnClick({R.id.view_bg, R.id.ll_content, R.id.ll_balance, R.id.ll_user_rank, R.id.ll_main, R.id.et_appreciate_count_hint})
    public void click(View view) {
        int id = view.getId();
        // view_bg and ll_content act as the outside area, so tapping them closes the dialog.
        if (id == R.id.view_bg || id == R.id.ll_content) {
            dismiss();
        } else if (id == R.id.ll_balance) {
            // Utils.noMultiClick is given the tapped view so a quick double tap does not open the
            // page twice.
            Utils.noMultiClick(view);
            WalletDiamondDetailActivity.startActivity(mContext);//跳转益币页面
        } else if (id == R.id.ll_user_rank) {//粉丝详情页
            Utils.noMultiClick(view);
            FansRankListNew2Activity.startActivity((Activity) mContext, mComicId, 1);
        } else if (id == R.id.et_appreciate_count_hint) {
            // Tapping the placeholder field only restores the confirm label. The keyboard logic in
            // onGlobalLayout then swaps in the real input field.
            mConfirmView.setText(R.string.apprecicate_btn_hint);
        }
    }

    /**
     * Root of the inflated layout; onGlobalLayout reads the visible window frame through it.
     */
    View contentView;


    private void initListener() {
        LogUtil.b(TAG, "initListener start.");

        //轻点益币下方益币粉丝排行
        mRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination and type 1 as the ll_user_rank branch of click.
                Utils.noMultiClick(v);
                FansRankListNew2Activity.startActivity((Activity) mContext, mComicId, 1);
            }
        });

        // 选择赞赏选项
        appreciateOptionAdapter.setOnItemListener(new CanOnItemListener() {
            // Choosing a preset clears the typed amount, hides the keyboard and compares the
            // option price with the balance to choose between the send label and the purchase
            // label.
            @Override
            public void onItemChildClick(View view, int position) {
                // Clearing the text fires the TextWatcher, which sets isCustomInput, resets the
                // selection and may set isRecharge. The lines below run afterwards and overwrite
                // all three.
                mEditCountView.setText("");
                mEditCountView.clearFocus();
                hideSoft(mEditCountView);
                mSelectedPosition = position;
                appreciateOptionAdapter.changeSelectedOption(position);
                AppreciateOptionBean option = appreciateOptions.get(position);

                mConfirmView.setText(R.string.apprecicate_btn_hint);


                isCustomInput = false;
                isRecharge = false;
                // 用户益币余额比当前选中项少, 启用充值
                if (userBean == null)
                    return;
                // For example, a preset of 100 against a balance of 60 switches to purchase mode.
                // With no user the method returns earlier, leaving the button's checked state as
                // it was.
                if (option.Present > userBean.recharge_diamonds) {
                    isRecharge = true;
                    mConfirmView.setText(R.string.goto_purchase);
                }
                //是否可点击
                setBtnConfirmState();
            }
        });
        mEditCountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Gaining focus drops any preset selection. With no preset and no text,
            // setBtnConfirmState unchecks the button until an amount is typed.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isRecharge = false;

                    // 清除所有选中状态
                    appreciateOptionAdapter.clearSelectViewStatus();
                    mSelectedPosition = -1;
                    setBtnConfirmState();
                }
            }
        });

        mEditCountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit switches to custom mode, including the programmatic clears in the
                // item listener and in dismiss.
                isCustomInput = true;
                mSelectedPosition = -1;
                appreciateOptionAdapter.clearSelectedStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is read as 0, which is never above a known balance, so clearing
                // the field restores the normal label.
                String input = mEditCountView.getText().toString().trim();
                input = input.isEmpty() ? "0" : input;

                int count = Integer.valueOf(input);
                // 用户益币余额比当前选中项少, 启用充值
                if (userBean == null || count > userBean.recharge_diamonds) {
                    isRecharge = true;
                    mConfirmView.setText(R.string.goto_purchase);
                } else {
                    isRecharge = false;
                    mConfirmView.setText(R.string.apprecicate_btn_hint);
                }
                //是否可点击
                setBtnConfirmState();
            }
        });
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase path closes this dialog first and then opens the store with
                // argument 1.
                if (isRecharge) {
                    dismiss();
                    Utils.noMultiClick(mConfirmView);
                    StoreActivity.startActivity((Activity) mContext, 1);
                } else {
                    // If the young-mode payment check returns true, nothing is sent.
                    if (Utils.verifyYoungModePay(mContext)) {
                        return;
                    }
                    doAppreciate();
                }
            }
        });
        //加载失败点击重新获取数据
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry hides the error view and restarts the balance query, which chains
                // again to the option query.
                mLoadingView.setVisibility(View.GONE);
                queryDiamondDetails();
            }
        });
    }

    /**
     * 获取益币数据
     */
    public void queryDiamondDetails() {

        // The user is looked up again in case they logged in after the dialog was built.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // Without a user there is nothing to query, so the network error view with a retry button
        // is shown.
        if (userBean == null) {
            appreciateProgress.setVisibility(View.GONE);
            mLoadingCircle.clearAnimation();
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mLoadingView.setVisibility(View.VISIBLE);
            return;
        }

        appreciateProgress.setVisibility(View.VISIBLE);
        mLoadingCircle.startAnimation(mRotateAnimation);
        // POST identifying the user, asking for one row of page 1. Only the balance fields in the
        // response are used.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getdiamondsinfo"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("rows", "1")
                .add("page", "1")
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {
                // Skips the update if the context or the loading view is gone.
                if (mContext == null || mLoadingView == null) {
                    return;
                }


                ResultBean resultBean = Utils.getResultBean(obj);
                DiamondDetailBean bean = null;
                // A status of 0 marks success; any other status, or a parse error, leaves bean
                // null and shows the error view.
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        bean = JSON.parseObject(resultBean.data, DiamondDetailBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (bean != null) {
                    // The new balance is written back to the shared App user so other screens see
                    // it.
                    userBean.recharge_diamonds = bean.recharge_diamonds;//用户可用的充值益币(数量)
                    userBean.diamonds = bean.diamonds;//用户持有益币
                    App.getInstance().setUserBean(userBean);
                    // A negative balance is displayed as "0", while the stored value keeps the
                    // server's number.
                    if (bean.recharge_diamonds < 0) {
                        mBalanceView.setText(mContext.getString(R.string.kmh_detail_appreciate_currency_des, "0"));
                    } else {
                        mBalanceView.setText(mContext.getString(R.string.kmh_detail_appreciate_currency_des, "" + bean.recharge_diamonds));
                    }
                    // The spinner keeps running through the option request; handleQuerySuccess
                    // stops it.
                    queryAppreciateOption();
                } else {
                    appreciateProgress.setVisibility(View.GONE);
                    mLoadingCircle.clearAnimation();
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int arg1, String arg2) {
                LogUtil.b(TAG, "onFailure start.");
                super.onFailure(code, arg1, arg2);
                appreciateProgress.setVisibility(View.GONE);
                mLoadingCircle.clearAnimation();
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mLoadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取赞赏数据
     */
    private void queryAppreciateOption() {
        LogUtil.b(TAG, "queryAppreciateOption start.");
        // Plain GET with no user parameters; the option list is the same for every user.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getappreciates"))
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {
                super.onResponse(obj);
                handleQuerySuccess(obj);
            }

            @Override
            public void onFailure(int code, int arg1, String arg2) {
                // Unlike a bad response in handleQuerySuccess, a network failure shows the retry
                // view.
                super.onFailure(code, arg1, arg2);
                appreciateProgress.setVisibility(View.GONE);
                mLoadingCircle.clearAnimation();
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mLoadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void doAppreciate() {
        LogUtil.b(TAG, "doAppreciate start.");
        // Confirm stays disabled while a request is prepared or running. Each early return here
        // turns it back on, and appreciateComic does the same on its own paths.
        mConfirmView.setClickable(false);

        // The amount comes from the typed field when isCustomInput is set, otherwise from the
        // selected preset.
        if (isCustomInput) { // 自定义数量
            String input = mEditCountView.getText().toString().trim();
            if (input.isEmpty()) {
                PhoneHelper.getInstance().show(R.string.msg_appreciate_desc3);
                mConfirmView.setClickable(true);
                return;
            }

            int count = Integer.valueOf(input);
            if (null == userBean) {
                mConfirmView.setClickable(true);
                return;
            }

            // Accepted range is 10 to 99999 inclusive: 9 shows the range message, while 10 goes
            // on. The balance is not checked here because isRecharge already routes short balances
            // to the store.
            if (count < 10 || count > 99999) {
                PhoneHelper.getInstance().show(R.string.msg_appreciate_desc2);
                mConfirmView.setClickable(true);
                return;
            }
            appreciateComic(count);
        } else {
            if (-1 == mSelectedPosition) {
                PhoneHelper.getInstance().show(R.string.msg_appreciate_desc3);
                mConfirmView.setClickable(true);
                return;
            }
            // mSelectedPosition is not -1 here, so it points into appreciateOptions as set by the
            // item listener or handleQuerySuccess.
            AppreciateOptionBean option = appreciateOptions.get(mSelectedPosition);
            appreciateComic(option.Present);
        }
    }

    private void appreciateComic(final long count) {
        LogUtil.b(TAG, "appreciateComic start.");

        if (null == userBean) {
            mConfirmView.setClickable(true);
            return;
        }
        // A "device" account is sent to the account upgrade login with request code 101 instead of
        // paying.
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            mConfirmView.setClickable(true);
            return;
        }

        appreciateProgress.setVisibility(View.VISIBLE);
        mLoadingCircle.startAnimation(mRotateAnimation);

        if (null == userBean) {
            mConfirmView.setClickable(true);
            return;
        }

        // POST carrying the amount as "gold", the comic id and the user's identifiers.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("giveappreciate"))
                .add("gold", count + "")
                .add("comicId", mComicId)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {
                super.onResponse(obj);
                if (mContext == null) {
                    return;
                }
                // Confirm is turned back on before the result is handled, so a failed send can be
                // retried.
                mConfirmView.setClickable(true);
                handleAppreciateSuccess(obj, count, mComicId, userBean);

            }

            @Override
            public void onFailure(int code, int arg1, String arg2) {
                super.onFailure(code, arg1, arg2);

                if (mContext == null) {
                    return;
                }
                mConfirmView.setClickable(true);
                appreciateProgress.setVisibility(View.GONE);
                mLoadingCircle.clearAnimation();
                // A network failure keeps the dialog open and only shows a toast.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    private void handleQuerySuccess(Object obj) {
        // The spinner is stopped first, so every outcome below leaves it hidden.
        appreciateProgress.setVisibility(View.GONE);
        mLoadingCircle.clearAnimation();

        ResultBean resultBean = Utils.getResultBean(obj);
        // A bad status or a parse error is only logged; the error view stays hidden and the grid
        // keeps its previous content.
        if (null == resultBean || resultBean.status != 0) {
            LogUtil.e(TAG, "resultBean is null or status error");
            return;
        }

        List<AppreciateOptionBean> appreciates = null;
        try {
            appreciates = JSON.parseArray(resultBean.data, AppreciateOptionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 最多取6个选项
        appreciateOptions = new ArrayList<>();
        if (appreciates != null) {
            if (appreciates.size() > 6) {
                appreciateOptions.addAll(appreciates.subList(0, 6));
            } else {
                appreciateOptions.addAll(appreciates);
            }
        }
        if (!Utils.isEmpty(appreciateOptions)) {
            // 赞赏dialog弹出时初始化为选中第一个选项
            mSelectedPosition = 0;
            appreciateOptionAdapter.changeSelectedOption(mSelectedPosition);
            AppreciateOptionBean option = appreciateOptions.get(mSelectedPosition);

            mConfirmView.setText(R.string.apprecicate_btn_hint);

            isCustomInput = false;
            isRecharge = false;
            // 用户益币余额比当前选中项少, 启用充值
            if (userBean == null) {
                return;
            }
            if (option.Present > userBean.recharge_diamonds) {
                isRecharge = true;
                mConfirmView.setText(R.string.goto_purchase);
            }

            setBtnConfirmState();
        }
        // The adapter gets the list after the selection index is set.
        appreciateOptionAdapter.setList(appreciateOptions);

    }

    /**
     * The comic id and user parameters are the dialog's own fields, passed in by the request
     * callback.
     */
    private void handleAppreciateSuccess(Object obj, long count, String mComicId, UserBean userBean) {
        appreciateProgress.setVisibility(View.GONE);
        mLoadingCircle.clearAnimation();

        ResultBean resultBean = Utils.getResultBean(obj);
        if (null == resultBean || resultBean.status != 0) {
            LogUtil.e(TAG, "resultBean is null or status error");
            // The server's message is preferred; the generic network error is shown only when no
            // message came back.
            if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                PhoneHelper.getInstance().show(resultBean.msg);
            } else {
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
            return;
        }

        AppreciateResultBean resultData = null;
        try {
            resultData = JSON.parseObject(resultBean.data, AppreciateResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != resultData) {
            // Two user tasks are triggered: one for appreciating this comic and one for the
            // running total, which takes the amount.
            UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.REWARD_COMIC, mComicId);
            UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.TOTAL_REWARD, mComicId, count);
            // Both diamonds and goldnum take usergold from the response, while the recharge
            // balance is reduced locally.
            userBean.diamonds = resultData.usergold;
            userBean.goldnum = resultData.usergold;
            // Local deduction clamped at zero: a balance of 80 minus an amount of 100 gives -20,
            // which is stored as 0.
            userBean.recharge_diamonds = (int) (userBean.recharge_diamonds - count);
            if (userBean.recharge_diamonds < 0) {
                userBean.recharge_diamonds = 0;
            }
            mBalanceView.setText(mContext.getString(R.string.kmh_detail_appreciate_currency_des, "" + userBean.recharge_diamonds));
            // Sent through EventBus, not as a system broadcast. The extra is the remaining gold as
            // a string.
            Intent intent = new Intent("ACTION_GIVE_APPRECIATE");
            intent.putExtra("intent_bean", "" + resultData.usergold);
            EventBus.getDefault().post(intent);
            App.getInstance().setUserBean(userBean);

            // 赞赏结果提示
            new AppreciateResultDialog(mContext, resultData.paygold).showManager();

            // The lottery starts only from a BaseActivity, with no request in flight and when the
            // comic is eligible.
            if(mContext != null && mContext instanceof BaseActivity && !isRequestOperationActApiing  && isHasOperationActLottery){
                isRequestOperationActApiing = true;
                OperationActHelper.getInstance().OperationEnjoyActExtract((BaseActivity) mContext, mComicId, userBean.openid, userBean.type, count, new OperationActHelper.OperationActExtractCallBack() {
                    @Override
                    public void onCallBack(ResultBean result,OperationActLotteryBean prizeBean) {
                        isRequestOperationActApiing = false;
                        isHasOperationActLottery = OperationActHelper.isAbleJoinAct("enjoy",mComicId);
                    }
                });
            }
            // The dialog closes at once without waiting for the lottery callback, which then only
            // updates this object's fields.
            dismiss();

        } else {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so it goes through the resetting dismiss below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 点击返回键
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        // Clears the preset selection, the typed amount and the label. Clearing the text fires the
        // TextWatcher, so isCustomInput ends up true.
        appreciateOptionAdapter.clearSelectedStatus();
        mSelectedPosition = -1;
        mEditCountView.setText("");
        mConfirmView.setText(R.string.apprecicate_btn_hint);
        super.dismiss();
        // EventBus is unregistered after the window is closed; this matches the registration in
        // the constructor.
        EventBus.getDefault().unregister(ComicApprecicateDialogKmh.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Only ACTION_LOGIN is handled: it reloads the cached user so a login made from this
        // dialog takes effect.
        switch (intent.getAction()) {
            case "ACTION_LOGIN":
                userBean = App.getInstance().getUserBean();
                break;
        }

    }

    /**
     * 获取粉丝榜单
     */
    private void getRankList() {
        // Today's date is formatted as yyyy-MM-dd and sent as the query time for the weekly reward
        // ranking.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = format.format(new Date(System.currentTimeMillis()));

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getfanscall"))
                .add("comic_id", mComicId)
                .add("rank_type", "reward")
                .add("time_type", "week")
                .add("query_time", date)
                .setTag(mComicId)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {

                if (mContext == null) {
                    return;
                }
                // Results are dropped if the host activity is finishing.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                List<FansRankNewBean> list = null;

                ResultBean resultBean = Utils.getResultBean(obj);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        list = JSON.parseArray(resultBean.data, FansRankNewBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Up to three top fans are shown in order. For example, two entries make slots one
                // and two visible and leave slot three as it was.
                if(!Utils.isEmpty(list)){
                    if(list.size() >= 1){
                        flIvUser1.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(list.get(0).user_id));
                    }
                    if(list.size() >= 2){
                        flIvUser2.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(list.get(1).user_id));
                    }
                    if(list.size() >= 3){
                        flIvUser3.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(list.get(2).user_id));
                    }
                }
            }

            @Override
            public void onFailure(int code, int arg1, String arg2) {
                // On failure only the base callback runs, so the avatars are left as they were.
                super.onFailure(code, arg1, arg2);
            }
        });
    }

    /**
     * The checked state is only how the button looks; the click listener does not read it, and
     * doAppreciate does the checks. In custom mode, an empty field or no user unchecks it, and
     * every number checks it, including amounts outside 10–99999.
     */
    public void setBtnConfirmState() {
        if (isCustomInput) { // 自定义数量
            String input = mEditCountView.getText().toString().trim();
            if (input.isEmpty()) {
                mConfirmView.setChecked(false);
                return;
            }

            int count = Integer.valueOf(input);
            if (null == userBean) {
                mConfirmView.setChecked(false);
                return;
            }

            if (count < 10 || count > 99999) {
                mConfirmView.setChecked(true);
                return;
            }

            mConfirmView.setChecked(true);

        } else {
            if (-1 == mSelectedPosition) {
                mConfirmView.setChecked(false);

                return;
            }
            mConfirmView.setChecked(true);
        }
    }

    /**
     * Landscape uses 6 columns in a 140 dp area and portrait uses 3 columns in a 250 dp area. Six
     * options fill one row in landscape or two rows in portrait.
     */
    private void setRecyclerView() {


        appreciateOptionAdapter = new AppreciateOptionAdapter(mAppreciateContent, R.layout.item_appreciate_option_kmh);
        GridLayoutManagerFix layoutManager = null;
        Configuration configuration = mContext.getResources().getConfiguration();
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            layoutManager = new GridLayoutManagerFix(getContext(), 6);

            rlRecyclerview.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(140);
            rlRecyclerview.requestLayout();
        } else {
            layoutManager = new GridLayoutManagerFix(getContext(), 3);
            rlRecyclerview.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(250);
            rlRecyclerview.requestLayout();
        }

        mAppreciateContent.setLayoutManager(layoutManager);
        // Two transparent 5 dp dividers space the cells horizontally and vertically.
        mAppreciateContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(5)).build());
        mAppreciateContent.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(5)).build());

        mAppreciateContent.setAdapter(appreciateOptionAdapter);

    }

    /**
     * Largest visible window height seen so far, starting at 0; it is the baseline for keyboard
     * detection.
     */
    int rootViewVisibleHeight;

    @Override
    public void onGlobalLayout() {
        // For example, with a baseline of 1920 px and a frame shrunk to 1100 px by the keyboard,
        // the keyboard counts as shown.
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        if (rootViewVisibleHeight < r.height()) {
            rootViewVisibleHeight = r.height();
        }

        // Nothing changes when the detected state matches the last one, so repeated layouts do not
        // refocus the field.
        if ((rootViewVisibleHeight > r.height()) == isShowKeyBoard) {
            return;
        }

        // 如果r.height()比原始的窗口可视高度要小，说明键盘已经显示
        if (rootViewVisibleHeight > r.height()) {
            // When the keyboard opens, the placeholder is hidden and focus moves to the real
            // field. Its focus listener then clears any preset selection.
            etAppreciateCountHint.setVisibility(View.INVISIBLE);
            mEditCountView.setFocusable(true);
            mEditCountView.requestFocus();
        } else {
            etAppreciateCountHint.setVisibility(View.VISIBLE);
        }
        isShowKeyBoard = rootViewVisibleHeight > r.height() ? true : false;
    }

    private void hideSoft(EditText cart_edit) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(cart_edit.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
