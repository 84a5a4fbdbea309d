/*
 * Shows a full-screen, bottom-anchored dialog where the current user tips a comic with recharge
 * diamonds, either by picking one of up to six preset tiers in a three-column grid or by typing a
 * custom amount. The constructor inflates and binds the layout, registers on the EventBus, and
 * starts a chain of requests: the balance query writes the result onto the shared user record and,
 * only on success, loads the tier list. The tier-click, focus and text listeners keep
 * mSelectedPosition, isCustomInput and isRecharge in step, and these decide whether confirm opens
 * the store or posts the tip. A successful tip updates the balance, posts the new gold total on
 * the bus, runs task triggers, may start an activity draw, and closes the dialog, which resets the
 * selection and unregisters from the bus.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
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
import com.raldazo.icartoon.model.PlatformBean;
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
 * Owns one inflated content view and one spinning animation, which both network waits reuse. Every
 * request callback touches views directly, so the callbacks are expected to run where view access
 * is allowed.
 */
public class ComicAppreciateDialog extends BaseAppCompatDialog {

    private static final String TAG = "ComicAppreciateDialog";

    @BindView(R.id.fl_iv_user1)
    FrameLayout flIvUser1;
    @BindView(R.id.fl_iv_user2)
    FrameLayout flIvUser2;
    @BindView(R.id.fl_iv_user3)
    FrameLayout flIvUser3;
    @BindView(R.id.iv_user1)
    SimpleDraweeView ivUser1;
    @BindView(R.id.iv_user2)
    SimpleDraweeView ivUser2;
    @BindView(R.id.iv_user3)
    SimpleDraweeView ivUser3;
    @BindView(R.id.ll_recycler)
    View llRecycler;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * 余额
     */
    @BindView(R.id.tv_balance)
    TextView mBalanceView;
    @BindView(R.id.et_count)
    EditText mEditCountView;
    @BindView(R.id.btn_confirm)
    Button mConfirmView;
    @BindView(R.id.ll_record)
    LinearLayout mRecordView;
    @BindView(R.id.appreciate_content)
    RecyclerViewEmpty mAppreciateContent;
    @BindView(R.id.progressLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.ll_balance)
    LinearLayout mBalance;
    @BindView(R.id.v_progress)
    View appreciateProgress;
    @BindView(R.id.iv_loading_circle)
    SimpleDraweeView mLoadingCircle;

    /**
     * Cast to Activity for navigation and to BaseActivity after a successful tip, so the dialog
     * must be built with such a context or those casts throw ClassCastException.
     */
    private final Context mContext;

    /**
     * Sent as comicId with the tip and also used for the rank screen, the "enjoy" activity
     * eligibility check, the activity draw and the weekly rank query.
     */
    private final String mComicId;

    /**
     * Created in initView; initListener attaches its item listener, so initView has to run first.
     */
    private AppreciateOptionAdapter appreciateOptionAdapter;

    /**
     * 档位数据
     */
    private ArrayList<AppreciateOptionBean> appreciateOptions;

    /**
     * 默认为-1
     */
    private int mSelectedPosition = -1;

    /**
     * 是否为充值
     */
    private boolean isRecharge = false;

    /**
     * 是否自定义输入
     */
    private boolean isCustomInput = false;

    /**
     * One spin around the view's own center, 900 ms per turn, repeating forever (repeat count -1).
     * It is started on mLoadingCircle when a request begins and cleared when that request settles.
     */
    private RotateAnimation mRotateAnimation;

    /**
     * Cached user from App, possibly null. It is refreshed on ACTION_LOGIN, and its balance fields
     * are changed here and written back to App.
     */
    private UserBean userBean;

    View contentView;

    //是否参与运营活动
    private boolean isHasOperationActLottery;
    //是否正在请求运营活动接口
    private boolean isRequestOperationActApiing;

    /**
     * Order matters: views must be bound before initView reads them, the adapter must exist before
     * initListener, and initData goes last because it starts the network chain that fills the
     * views.
     */
    public ComicAppreciateDialog(Context context, String comicId) {
        super(context, R.style.giftSuccessDialogEdt);
        // Window tweaks are best effort; an exception is only printed, and the dialog still gets
        // its content below.
        try {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Both dimensions fill the screen. Closing by tapping outside the panel therefore
                // depends on the view_bg click in click(), as well as on
                // setCanceledOnTouchOutside.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = context;
        mComicId = comicId;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comic_appreciate, null);
        // Binds with this dialog as the target against contentView, which fills the @BindView
        // fields and wires @OnClick click() before setContentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Paired with the unregister in dismiss(); until then onCanBus receives bus events.
        EventBus.getDefault().register(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Activity eligibility is read once here and re-read only after a draw request completes.
        isHasOperationActLottery= OperationActHelper.isAbleJoinAct("enjoy", mComicId);
        initView();
        initListener();
        initData();
    }

    @Override
    public void show() {
        // Shows the dialog without extra setup; the data chain already started in the constructor.
        super.show();
    }

    /**
     * 初始化view
     */
    private void initView() {
        LogUtil.debug(TAG, "initView start.");
        // On the MHT platform the content area is fixed at 230dp high, and the tiers use a
        // separate item layout below.
        if(PlatformBean.isMht()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(230);
            rlContent.setLayoutParams(layoutParams);
        }
        tvMsg.setText(R.string.msg_loading);
        appreciateProgress.setVisibility(View.GONE);
        // Three columns, so the six-tier cap in handleQuerySuccess gives at most two rows.
        GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(getContext(), 3);
        mAppreciateContent.setLayoutManager(gridLayoutManager);
        mAppreciateContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Top and bottom spacing are raw pixels (14), while left and right spacing are 6dp
                // converted to pixels.
                outRect.top = 14;
                outRect.bottom = 14;
                outRect.left = PhoneHelper.getInstance().dp2Px(6);
                outRect.right = PhoneHelper.getInstance().dp2Px(6);
            }
        });
        int layoutId=R.layout.item_appreciate_option;
        if(PlatformBean.isMht()){
            layoutId=R.layout.item_appreciate_option_mht;
        }
        appreciateOptionAdapter = new AppreciateOptionAdapter(mAppreciateContent, layoutId);
        mAppreciateContent.setAdapter(appreciateOptionAdapter);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = PhoneHelper.getInstance().dp2Px(132);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(86);
        }
        ViewGroup.LayoutParams mRecordLayoutParams = mRecordView.getLayoutParams();
        if (null != mRecordLayoutParams) {
            mRecordLayoutParams.height = PhoneHelper.getInstance().dp2Px(30);
        }
        RelativeLayout.LayoutParams layoutParamsRecyclerView = (RelativeLayout.LayoutParams) llRecycler.getLayoutParams();
        if(layoutParamsRecyclerView!=null){
            layoutParamsRecyclerView.topMargin = PhoneHelper.getInstance().dp2Px(71);
        }

        // Pivot 0.5/0.5 relative to the view itself makes the loading circle spin in place.
        mRotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(-1);
        mRotateAnimation.setDuration(900);
    }

    /**
     * 初始化数据：余额、打赏档位
     */
    private void initData() {
        LogUtil.debug(TAG, "initData start.");
        // May be null here. queryDiamondDetails fetches the user again and shows the retry view if
        // it is still missing.
        userBean = App.getInstance().getUserBean();
        queryDiamondDetails();
    }

    /**
     * view_bg closes the dialog, ll_balance opens the diamond wallet details, and ll_rank opens
     * the fans rank screen for this comic. Each navigation first passes the tapped view to
     * Utils.noMultiClick.
     */
    @OnClick({R.id.view_bg, R.id.ll_balance, R.id.ll_rank})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.view_bg:
                dismiss();
                break;
            case R.id.ll_balance:
                Utils.noMultiClick(view);
                WalletDiamondDetailActivity.startActivity(mContext);
                break;
            case R.id.ll_rank:
                Utils.noMultiClick(view);
                // Needs an Activity context, as in the record-row listener below.
                FansRankListNew2Activity.startActivity((Activity) mContext, mComicId, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        LogUtil.debug(TAG, "initListener start.");
        // The record row leads to the same fans rank screen as ll_rank, with the same arguments.
        mRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                FansRankListNew2Activity.startActivity((Activity)mContext, mComicId,1);
            }
        });
        // On a tier tap the text is cleared first, because setText("") fires the TextWatcher,
        // which sets custom mode and clears the selection. Assigning mSelectedPosition and
        // resetting isCustomInput afterwards makes the tier choice win.
        appreciateOptionAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int pos) {
                //清除文本框内容和焦点
                mEditCountView.setText("");
                mEditCountView.clearFocus();

                mSelectedPosition = pos;
                //更新数据源，选中item
                appreciateOptionAdapter.changeSelectedOption(pos);
                // The list is set in handleQuerySuccess before the adapter has any items, so a
                // tappable position always indexes into it.
                AppreciateOptionBean optionBean = appreciateOptions.get(mSelectedPosition);

                mConfirmView.setText(R.string.opr_confirm);
                //更新当前选择方式
                isCustomInput = false;
                isRecharge = false;//默认不是充值

                // With no user, the tier stays selected with a plain confirm label, and
                // appreciateComic later refuses to send.
                if (userBean == null) {
                    return;
                }
                // The tier cost is compared with recharge diamonds only. Example: tier 100 with
                // balance 60 sets purchase mode; tier 100 with balance 100 stays on confirm.
                if (optionBean.Present > userBean.recharge_diamonds) {
                    //余额不足，需要充值
                    isRecharge = true;
                    mConfirmView.setText(R.string.goto_purchase);
                }
            }
        });

        // Focusing the input drops any tier selection and purchase mode. isCustomInput only turns
        // true once text actually changes, so focusing without typing leaves nothing selected, and
        // confirm then shows desc3.
        mEditCountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mConfirmView.setText(R.string.opr_confirm);
                    isRecharge = false;
                    appreciateOptionAdapter.clearSelectedStatus();
                    mSelectedPosition = -1;
                }
            }
        });

        mEditCountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every change, including the programmatic clears in the tier click and in
            // dismiss().
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //更新当前选择方式
                isCustomInput = true;
                mSelectedPosition = -1;
                appreciateOptionAdapter.clearSelectedStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns early and leaves isRecharge as it was last set.
                String text = mEditCountView.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                int count = Integer.valueOf(text);

                //更新文案
                if (userBean != null && count <= userBean.recharge_diamonds) {
                    isRecharge = false;
                    mConfirmView.setText(R.string.opr_confirm);
                } else {
                    isRecharge = true;
                    mConfirmView.setText(R.string.goto_purchase);
                }
            }
        });

        // Purchase mode closes the dialog before opening the store. Otherwise the tip is validated
        // and sent.
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRecharge) {
                    //跳转到充值页面
                    dismiss();
                    Utils.noMultiClick(mConfirmView);
                    StoreActivity.startActivity((Activity) mContext, 1);
                } else {
                    //执行打赏
                    doAppreciate();
                }
            }
        });

        // Retry hides the error view and reruns the whole chain from the balance query, which then
        // reloads the tiers.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setVisibility(View.GONE);
                queryDiamondDetails();
            }
        });

    }

    /**
     * Public, so it can be called again to refresh. The request runs only with a user, sends its
     * type, openid and id, asks for one row on page one with cache type 0, and its success path
     * continues to queryAppreciateOption.
     */
    public void queryDiamondDetails() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }

        if (userBean == null) {
            appreciateProgress.setVisibility(View.GONE);
            mLoadingCircle.clearAnimation();
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mLoadingView.setVisibility(View.VISIBLE);
            return;
        }

        appreciateProgress.setVisibility(View.VISIBLE);
        mLoadingCircle.startAnimation(mRotateAnimation);

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getdiamondsinfo"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("rows", "1")
                .add("page", "1")
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // Skips the update if the loading view is not bound.
                        if (mContext == null || mLoadingView == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(object);
                        DiamondDetailBean diamondDetailBean = null;
                        // Only status 0 is parsed. A parse error leaves the bean null, which takes
                        // the retry-view branch.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                diamondDetailBean = JSON.parseObject(resultBean.data, DiamondDetailBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        if (diamondDetailBean != null) {
                            // Both balances are copied onto the shared user and stored back in
                            // App, so later reads of the App user see them.
                            userBean.recharge_diamonds = diamondDetailBean.recharge_diamonds;
                            userBean.diamonds = diamondDetailBean.diamonds;
                            //保存用户信息
                            App.getInstance().setUserBean(userBean);
                            // A negative balance is displayed as "0", while the stored value keeps
                            // the server's number.
                            if (diamondDetailBean.recharge_diamonds < 0) {
                                mBalanceView.setText(mContext.getString(R.string.kmh_detail_appreciate_currency_des, "0"));
                            } else {
                                mBalanceView.setText(mContext.getString(R.string.kmh_detail_appreciate_currency_des, diamondDetailBean.recharge_diamonds + ""));
                            }

                            // The spinner keeps running here; handleQuerySuccess stops it once the
                            // tiers arrive.
                            queryAppreciateOption();
                        } else {
                            appreciateProgress.setVisibility(View.GONE);
                            mLoadingCircle.clearAnimation();
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mLoadingView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(int type, int error_type, String msg) {
                        LogUtil.debug(TAG, "onFailure start.");
                        super.onFailure(type, error_type, msg);
                        appreciateProgress.setVisibility(View.GONE);
                        mLoadingCircle.clearAnimation();
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 查询有哪些档位
     */
    private void queryAppreciateOption() {
        LogUtil.debug(TAG, "queryAppreciateOption start.");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getappreciates"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // handleQuerySuccess stops the spinner whatever the response holds.
                        super.onResponse(object);
                        handleQuerySuccess(object);
                    }

                    @Override
                    public void onFailure(int type, int error_type, String msg) {
                        super.onFailure(type, error_type, msg);
                        appreciateProgress.setVisibility(View.GONE);
                        mLoadingCircle.clearAnimation();
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 执行打赏
     */
    private void doAppreciate() {
        LogUtil.debug(TAG, "doAppreciate start.");
        mConfirmView.setClickable(false);
        if (isCustomInput) {
            //自定义金额
            String editContent = mEditCountView.getText().toString().trim();
            if (editContent.isEmpty()) {
                PhoneHelper.getInstance().show(R.string.msg_appreciate_desc3);
                mConfirmView.setClickable(true);
                return;
            }
            final int customAmount = Integer.valueOf(editContent);
            if (userBean == null) {
                mConfirmView.setClickable(true);
                return;
            }
            // Accepts 10 to 99999 inclusive: 9 and 100000 are refused with desc2, while 10 and
            // 99999 go through.
            if (customAmount < 10 || customAmount > 99999) {
                PhoneHelper.getInstance().show(R.string.msg_appreciate_desc2);
                mConfirmView.setClickable(true);
                return;
            }
            // The int amount widens to long for the request.
            appreciateComic(customAmount);
        } else {
            //固定档位
            if (-1 == mSelectedPosition) {
                //未选择
                PhoneHelper.getInstance().show(R.string.msg_appreciate_desc3);
                mConfirmView.setClickable(true);
                return;
            }
            // A fixed tier sends its Present value as the amount.
            final long amount = appreciateOptions.get(mSelectedPosition).Present;

            //有选择，执行API
            appreciateComic(amount);
        }
    }

    /**
     * Guest accounts (type "device", compared ignoring case) are sent to the account login screen
     * with 101 instead of tipping. Otherwise the method starts the spinner and POSTs gold as a
     * decimal string together with the comic and user ids.
     */
    private void appreciateComic(final long amount) {
        LogUtil.debug(TAG, "appreciateComic start.");
        if (userBean == null) {
            mConfirmView.setClickable(true);
            return;
        }

        if ("device".equalsIgnoreCase(userBean.type)) {
            mConfirmView.setClickable(true);
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }

        appreciateProgress.setVisibility(View.VISIBLE);
        mLoadingCircle.startAnimation(mRotateAnimation);

        if (userBean == null) {
            mConfirmView.setClickable(true);
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("giveappreciate"))
                .add("gold", amount + "")
                .add("comicId", mComicId)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        if (mContext == null) {
                            return;
                        }
                        // Confirm is re-enabled before the result is read, so a server rejection
                        // still leaves the button usable.
                        mConfirmView.setClickable(true);
                        handleAppreciateSuccess(object, amount, mComicId, userBean);
                    }

                    @Override
                    public void onFailure(int type, int error_type, String msg) {
                        super.onFailure(type, error_type, msg);
                        if (mContext == null) {
                            return;
                        }
                        mConfirmView.setClickable(true);
                        appreciateProgress.setVisibility(View.GONE);
                        mLoadingCircle.clearAnimation();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * The spinner stops first in all cases. On status 0 the data is parsed into tiers and capped
     * at six (eight tiers keep the first six), and null data gives an empty grid. A parse error or
     * a non-zero status leaves the grid as it was and shows no retry view.
     */
    private void handleQuerySuccess(Object object) {
        appreciateProgress.setVisibility(View.GONE);
        mLoadingCircle.clearAnimation();
        ResultBean resultBean = Utils.getResultBean(object);
        if (resultBean != null && resultBean.status == 0) {
            List<AppreciateOptionBean> appreciate = null;
            try {
                appreciate = JSON.parseArray(resultBean.data, AppreciateOptionBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            appreciateOptions = new ArrayList<>();
            if (appreciate != null) {
                if (appreciate.size() > 6) {
                    appreciateOptions.addAll(appreciate.subList(0,6));
                } else {
                    appreciateOptions.addAll(appreciate);
                }
            }
            appreciateOptionAdapter.setList(appreciateOptions);
        } else {
            LogUtil.e(TAG, "resultBean is null or status error");
        }
    }

    /**
     * The userBean parameter is the dialog's own field. On status 0 with a parsable result the
     * method updates balances, notifies listeners and closes the dialog; any other outcome shows a
     * toast and keeps the dialog open.
     */
    private void handleAppreciateSuccess(Object object, long amount, String comicId, UserBean userBean) {
        appreciateProgress.setVisibility(View.GONE);
        mLoadingCircle.clearAnimation();
        ResultBean resultBean = Utils.getResultBean(object);
        if (resultBean != null && resultBean.status == 0) {
            AppreciateResultBean appreciateResultBean = null;
            try {
                appreciateResultBean = JSON.parseObject(resultBean.data, AppreciateResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (appreciateResultBean != null) {
                // Two task triggers fire: one for tipping this comic, and one with the amount for
                // the running tip total. Both cast the context to BaseActivity.
                UserTaskNewHelper.getInstance().executeTask((BaseActivity)mContext,TaskTriggerType.REWARD_COMIC,comicId);
                UserTaskNewHelper.getInstance().executeTask((BaseActivity)mContext,TaskTriggerType.TOTAL_REWARD,comicId,amount);

                // Both gold fields take the server's usergold. The recharge balance is reduced
                // locally instead: 120 minus 50 gives 70, and 30 minus 50 gives -20, clamped to 0.
                userBean.diamonds = appreciateResultBean.usergold;
                userBean.goldnum = appreciateResultBean.usergold;
                userBean.recharge_diamonds = (int) (userBean.recharge_diamonds - amount);
                if (userBean.recharge_diamonds < 0) {
                    userBean.recharge_diamonds = 0;
                }
                mBalanceView.setText(mContext.getString(R.string.kmh_detail_appreciate_currency_des, userBean.recharge_diamonds + ""));

                //广播打赏结果
                Intent intent=new Intent("ACTION_GIVE_APPRECIATE");
                intent.putExtra("intent_bean", appreciateResultBean.usergold+"");
                EventBus.getDefault().post(intent);

                // The updated user is saved before the result dialog shows the paid amount.
                App.getInstance().setUserBean(userBean);
                new AppreciateResultDialog(mContext, appreciateResultBean.paygold).showManager();

                //可以参与运营活动
                if(mContext !=null && mContext instanceof BaseActivity && !isRequestOperationActApiing&&isHasOperationActLottery) {
                    isRequestOperationActApiing=true;
                    OperationActHelper.getInstance().OperationEnjoyActExtract((BaseActivity)mContext,mComicId ,userBean.openid,userBean.type,amount, new OperationActHelper.OperationActExtractCallBack() {
                        @Override
                        public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActionLotteryBean) {
                            isRequestOperationActApiing=false;
                            //再次判断是否有运营活动抽奖次数
                            isHasOperationActLottery= OperationActHelper.isAbleJoinAct("enjoy", mComicId);
                        }
                    });
                }

                // The dialog closes right after the draw starts. The draw callback only updates
                // fields, so it does not need the dialog open.
                dismiss();
            } else {
                // The status was fine but the payload did not parse, so a generic network error is
                // shown.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        } else {
            LogUtil.e(TAG, "resultBean is null or status error");
            // A server message is preferred, with the generic network error as fallback.
            if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                PhoneHelper.getInstance().show(resultBean.msg);
            } else {
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        }
    }

    /**
     * Back goes through the overridden dismiss(), so the reset and unregister run as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the selection so the next show starts fresh. Clearing the text fires onTextChanged,
     * which leaves isCustomInput true. Unregistering comes after super.dismiss().
     */
    @Override
    public void dismiss() {
        //关闭后清除状态
        appreciateOptionAdapter.clearSelectedStatus();
        mSelectedPosition = -1;
        mEditCountView.setText("");
        mConfirmView.setText(R.string.opr_confirm);
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only ACTION_LOGIN is handled, by reloading the cached user;
     * other actions fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent){
        String action = intent.getAction();
        switch (action) {
            case "ACTION_LOGIN":
                userBean = App.getInstance().getUserBean();
                break;
        }
    }

    //获取榜单前三
    private void getRankList() {
        // Today's date, formatted yyyy-MM-dd in the CHINA locale, is the query time for this
        // comic's weekly reward ranking.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        // The request is tagged with the comic id and bypasses the cache (type 0).
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getfanscall"))
                .add("comic_id", mComicId)
                .add("rank_type", "reward")
                .add("time_type", "week")
                .add("query_time", date)
                .setTag(mComicId)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (mContext == null) {
                            return;
                        }
                        // Results are dropped if the host activity is finishing.
                        if (mContext instanceof Activity) {
                            if (((Activity) mContext).isFinishing()) {
                                return;
                            }
                        }
                        //加载完成
                        List<FansRankNewBean> list = null;
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                list = JSON.parseArray(resultBean.data, FansRankNewBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        // Fills up to three avatar slots in rank order, building each image from
                        // the entry's user_id. With two entries, only the first two frames are
                        // made visible.
                        if (!Utils.isEmpty(list)) {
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
                    public void onFailure(int type, int error_type, String msg) {
                        super.onFailure(type, error_type, msg);
                    }
                });

    }
}
