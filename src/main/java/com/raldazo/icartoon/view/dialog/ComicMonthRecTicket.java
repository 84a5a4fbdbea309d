/*
 * A full-screen, bottom-anchored dialog where the user spends recommend tickets ("addtuijian") or
 * monthly tickets ("addyuepiao") on one comic. The constructor reads the balance from the given
 * UserBean and builds a four-option count grid. It also requests the weekly top fans, whose
 * avatars and a vertically scrolling text pager fill the header. Tapping an option updates
 * selectNum, and setConfirmButtton then recomputes the button text, enabled state and
 * isGoToExchange. The button either opens the exchange screen or posts the vote through
 * actionTicket. On a success reply the balance is decremented, stored back in App and announced on
 * EventBus, while login, recharge and collection events refresh the shown balance.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.raldazo.icartoon.model.FansRankNewBean;
import com.raldazo.icartoon.model.FansRankUpBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.ComicMRTicketAdapter;
import com.raldazo.icartoon.ui.adapter.ComicMRTicketViewpagerAdapter;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicMonthRecTicket extends BaseAppCompatDialog implements View.OnClickListener {

    @BindView(R.id.appreciate_progress)
    View appreciateProgress;
    @BindView(R.id.mAppreciateContent)
    RecyclerViewEmpty mAppreciateContent;
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.tvTicketType)
    TextView tvTicketType;
    @BindView(R.id.tvMyTicketNum)
    TextView tvMyTicketNum;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.ll_exchange_ticket)
    LinearLayout llExchangeTicket;
    @BindView(R.id.loading_circle)
    SimpleDraweeView mLoadingCircle;

    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultra_viewpager;

    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.ivUser1)
    SimpleDraweeView ivUser1;
    @BindView(R.id.ivUser2)
    SimpleDraweeView ivUser2;
    @BindView(R.id.ivUser3)
    SimpleDraweeView ivUser3;

    @BindView(R.id.fl_iv_user1)
    FrameLayout flIvUser1;

    @BindView(R.id.fl_iv_user2)
    FrameLayout flIvUser2;

    @BindView(R.id.fl_iv_user3)
    FrameLayout flIvUser3;
    /**
     * Fallback lines for the scrolling pager, used by setViewPager when the rank reply yields no
     * entries. One array serves monthly tickets and the other recommend tickets.
     */
    @BindArray(R.array.MonthTicketNew)
    String[] MonthTicketNews;
    @BindArray(R.array.RecommendTicketNew)
    String[] RecommendTicketNews;


    /**
     * Stays -1 until the user taps an option, even though option 0 is highlighted at start.
     * Position 3 is the "全部" option, whose count follows ticketNum here and in onCanBus.
     */
    private int mSelectedPosition = -1;
    /**
     * Count to vote, kept as a string. It always holds digits: either "1", "5" or "15" from the
     * option list, or String.valueOf(ticketNum). Long.parseLong and Integer.parseInt read it
     * later.
     */
    private String selectNum = "1";
    private UserBean userBean;
    /**
     * Set true only in the monthly branch of setConfirmButtton, when the balance is not positive.
     * The action button's click handler checks it together with the action to open the exchange
     * screen instead of voting.
     */
    private boolean isGoToExchange = false;
    private RotateAnimation mRotateAnimation;
    private ComicMRTicketAdapter comicMRTicketAdapter;
    /**
     * Cast from the constructor's Context, so the constructor throws ClassCastException when the
     * context is not a BaseActivity.
     */
    private final BaseActivity mActivity;
    private String mAction;
    /**
     * Balance of the ticket kind chosen by mAction. mTicketNum is the same value as a string for
     * the hint text. Both are set in the constructor and in onCanBus, and they stay 0 and null for
     * any other action value.
     */
    private long ticketNum;
    private String mTicketNum;
    private String comicID;
    private OnTicketSuccessListener onTicketSuccessListener;
    /**
     * Whether this comic currently qualifies for the lottery extraction that follows a successful
     * vote. It is read again from OperationActHelper after each extraction reply.
     */
    private boolean isHasOperationActLottery;
    /**
     * Set while an extraction request is in flight, so a second successful vote cannot start an
     * overlapping request before the callback clears it.
     */
    private boolean isRequestOperationActApiing;
    private ComicMRTicketViewpagerAdapter viewpagerAdapter;

    /**
     * Sets up the window, stores the arguments, picks the texts, icon and balance for the action,
     * and wires the action button. It then builds the option grid and starts the rank request.
     * userBean must be non-null for either known action, because its ticket fields are read
     * directly.
     */
    public ComicMonthRecTicket(Context context, final String comicID, String action, UserBean userBean) {
        super(context, R.style.giftSuccessDialogEdt);
        // Window styling sits in a Throwable catch, so a styling failure is only logged and
        // construction continues.
        try {
            Window window = getWindow();
            if (window != null) {
                //设置对话框大小
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both dimensions fill the screen so the layout's background view spans it;
                // click() dismisses on a tap there.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The dialog registers in the constructor and unregisters in dismiss(), or directly when
        // the activity is finishing on show() or on the vote reply.
        EventBus.getDefault().register(this);

        this.comicID = comicID;
        this.userBean = userBean;
        this.mAction = action;

        mActivity = (BaseActivity) context;
        // The same view ids are bound from either layout, so both layouts must contain every
        // @BindView and @OnClick id.
        View view = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.dialog_comic_month_rec_ticket_kmh : R.layout.dialog_comic_month_rec_ticket, null);
        ButterKnife.bind(this, view);
        if ("addtuijian".equals(mAction)) {
            // Only the monthly kind shows the exchange row; recommend tickets hide it.
            llExchangeTicket.setVisibility(View.GONE);
            tvTicketType.setText("投推荐票");
            tvRank.setText(mActivity.getResources().getString(R.string.comic_r_ticket_rank));
            ivContent.setImageResource(R.mipmap.icon_dashang_aixin);
            mTicketNum = String.valueOf(this.userBean.recommendTicket);
            ticketNum = this.userBean.recommendTicket;
            isHasOperationActLottery = OperationActHelper.isAbleJoinAct("recommend", this.comicID);
            tvMyTicketNum.setText(context.getResources().getString(R.string.comic_r_ticket_hint_up, mTicketNum));
        } else if ("addyuepiao".equals(mAction)) {
            tvTicketType.setText("投月票");
            tvRank.setText("月票排行");
            ivContent.setImageResource(R.mipmap.icon_dashang_yuepiao);
            isHasOperationActLottery = OperationActHelper.isAbleJoinAct("monthlypass", this.comicID);
            mTicketNum = String.valueOf(this.userBean.monthTicket);
            ticketNum = this.userBean.monthTicket;
            tvMyTicketNum.setText(context.getResources().getString(R.string.comic_m_ticket_hint_up, mTicketNum));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiRequestClick(v);
                // A monthly balance of zero turns the button into a shortcut to the exchange
                // screen. Here ticketNum is never compared.
                if (isGoToExchange && "addyuepiao".equals(mAction)) {
                    Utils.startCiyuanCardActivity(context, null, 2010, false);
                } else {
                    // Stays 0 if selectNum cannot be parsed as an int.
                    int ticketNumSelect = 0;
                    try {
                        ticketNumSelect = Integer.parseInt(selectNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //选择数量大于本地保存或者本地已经是0了
                    if (ticketNumSelect > ticketNum || ticketNum == 0) {
                        if ("addtuijian".equals(mAction)) {
                            PhoneHelper.getInstance().show(R.string.msg_input_recommend_no_enough);
                        } else if ("addyuepiao".equals(mAction)) {
                            PhoneHelper.getInstance().show(R.string.msg_input_month_no_enough);
                        }
                        return;
                    }
                    // Passes the field, not the constructor argument, because onCanBus may have
                    // replaced the user with App's current one.
                    actionTicket(ComicMonthRecTicket.this.userBean, ticketNumSelect);
                }
            }
        });

        setContentView(view);
        // A full turn around the view centre every 900 ms, repeating without end (-1 is
        // Animation.INFINITE).
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(-1);
        mRotateAnimation.setDuration(900);

        // Must run after ticketNum is set above, because setRecyclerView ends in
        // setConfirmButtton, which reads the balance.
        setRecyclerView();
        getRankList();
    }

    /**
     * Returns this so the listener can be chained before show().
     */
    public ComicMonthRecTicket setOnTicketSuccessListener(OnTicketSuccessListener onTicketSuccessListener) {
        this.onTicketSuccessListener = onTicketSuccessListener;
        return this;
    }

    /**
     * Builds the four-option grid, selects the first option and sets the initial button state.
     * Later taps go through the item listener.
     */
    private void setRecyclerView() {
        if (PlatformBean.isKmh()) {
            comicMRTicketAdapter = new ComicMRTicketAdapter(mAppreciateContent, R.layout.item_appreciate_option_kmh);
        } else {
            comicMRTicketAdapter = new ComicMRTicketAdapter(mAppreciateContent, R.layout.item_appreciate_option);
        }
        comicMRTicketAdapter.setAction(mAction);
        // Four columns, so the four options sit in one row.
        mAppreciateContent.setLayoutManager(new GridLayoutManagerFix(getContext(), 4));
        // Zero-colour dividers act as 5 dp gaps between cells, both across and down.
        mAppreciateContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .color(0)
                .size(PhoneHelper.getInstance().dp2Px(5))
                .build());
        mAppreciateContent.addItemDecoration(new VerticalDividerItemDecoration.Builder(mActivity)
                .color(0)
                .size(PhoneHelper.getInstance().dp2Px(5))
                .build());
        mAppreciateContent.setAdapter(comicMRTicketAdapter);

        //创建数据
        final List<String> list = new ArrayList<>();
        // The stored strings are the counts to vote. Index 3 ("全部") is never parsed: the tap
        // handler replaces it with the balance. Example: balance 7, tapping index 3 gives
        // selectNum "7".
        list.add("1");
        list.add("5");
        list.add("15");
        list.add("全部");
        comicMRTicketAdapter.setList(list);
        //默认选择第一个
        comicMRTicketAdapter.changeSelectedOption(0);
        setConfirmButtton();
        //选择item数据
        comicMRTicketAdapter.setOnItemListener(new CanOnItemListener() {
            // Each tap stores the position, moves the highlight, derives selectNum and recomputes
            // the button.
            @Override
            public void onItemChildClick(View view, int positon) {
                //选择的位置
                mSelectedPosition = positon;
                //刷新数据
                comicMRTicketAdapter.changeSelectedOption(positon);
                //当选到全部的时候
                selectNum = mSelectedPosition == 3 ? String.valueOf(ticketNum) : list.get(mSelectedPosition);
                //对按钮进行相应的求值操作
                setConfirmButtton();
            }
        });

    }

    /**
     * Maps the action, balance and selection onto the button text, background and enabled state.
     * On the KMH platform the background is a drawable, otherwise a plain colour. For an unknown
     * action nothing changes.
     */
    private void setConfirmButtton() {
        if ("addtuijian".equals(mAction)) {
            // Enabled only with a nonzero balance that covers the selection. Example: balance 10
            // with "15" selected gives 15 <= 10 false, so the button is disabled. This branch
            // never sets isGoToExchange true.
            if (ticketNum != 0 && Long.parseLong(selectNum) <= ticketNum) { //只要选择的数量不大于本地数量即可
                tvAction.setText(mActivity.getResources().getString(R.string.comic_r_ticket_give, selectNum));
                if (PlatformBean.isKmh()) {
                    tvAction.setBackgroundResource(R.drawable.shape_month_rec_btn_bg);
                } else {
                    tvAction.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }
                tvAction.setEnabled(true);
                isGoToExchange = false;
            } else {
                tvAction.setText(mActivity.getResources().getString(R.string.comic_r_ticket_no));
                if (PlatformBean.isKmh()) {
                    tvAction.setBackgroundResource(R.drawable.shape_month_rec_btn_grey_bg);
                } else {
                    tvAction.setBackgroundColor(mActivity.getResources().getColor(R.color.colorBlack9));
                }
                tvAction.setEnabled(false);
            }

        } else if ("addyuepiao".equals(mAction)) {

            // The monthly kind has three states: enough balance, too little balance, and no
            // balance at all.
            if (ticketNum > 0) {
                //当选择的数量大于本地保存的显示按钮为月票不足
                if (Long.parseLong(selectNum) > ticketNum) {
                    tvAction.setText("月票不足");
                    if (PlatformBean.isKmh()) {
                        tvAction.setBackgroundResource(R.drawable.shape_month_rec_btn_grey_bg);
                    } else {
                        tvAction.setBackgroundColor(mActivity.getResources().getColor(R.color.colorBlack9));
                    }
                    tvAction.setEnabled(false);
                } else {
                    tvAction.setText(mActivity.getResources().getString(R.string.comic_m_ticket_give, selectNum));
                    if (PlatformBean.isKmh()) {
                        tvAction.setBackgroundResource(R.drawable.shape_month_rec_btn_bg);
                    } else {
                        tvAction.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    }
                    tvAction.setEnabled(true);
                    isGoToExchange = false;
                }
            } else {
                // Stays enabled with a zero balance, because the click handler sends the user to
                // exchange tickets instead.
                tvAction.setText("月票不足，去兑换");
                if (PlatformBean.isKmh()) {
                    tvAction.setBackgroundResource(R.drawable.shape_month_rec_btn_bg);
                } else {
                    tvAction.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }
                tvAction.setEnabled(true);
                isGoToExchange = true;
            }
        }
    }

    /**
     * ButterKnife routes these ids here. A tap on the background or the content area dismisses the
     * dialog.
     */
    @OnClick({R.id.view_bg, R.id.ll_content, R.id.ll_user_rank, R.id.ll_exchange_ticket, R.id.ll_appreciate_record})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.view_bg:
            case R.id.ll_content:
                dismiss();
                break;
            case R.id.ll_exchange_ticket:
                // Same exchange call as the action button's exchange path.
                Utils.startCiyuanCardActivity(mActivity, null, 2010, false);
                break;
            // The rank row and the record row open the same fans list. Mode 2 is used for monthly
            // tickets and mode 3 for recommend tickets.
            case R.id.ll_user_rank:
                Utils.noMultiClick(v);
                if ("addyuepiao".equals(mAction)) {
                    FansRankListNew2Activity.startActivity(mActivity, comicID, 2);
                } else if ("addtuijian".equals(mAction)) {
                    FansRankListNew2Activity.startActivity(mActivity, comicID, 3);
                }
                break;
            case R.id.ll_appreciate_record:
                Utils.noMultiClick(v);
                if ("addyuepiao".equals(mAction)) {
                    FansRankListNew2Activity.startActivity(mActivity, comicID, 2);
                } else if ("addtuijian".equals(mAction)) {
                    FansRankListNew2Activity.startActivity(mActivity, comicID, 3);
                }
                break;
        }
    }

    /**
     * When the activity is gone, the dialog is never shown, so dismiss() will not run and the
     * EventBus registration is dropped here.
     */
    @Override
    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            EventBus.getDefault().unregister(this);
            return;
        }
        super.show();
    }

    /**
     * Sends the vote for ticketNum tickets. A null user dismisses the dialog. A user whose type is
     * "device" (any case) also dismisses it and opens LoginAccountUpActivity with request code
     * 101. Otherwise a form POST carries the user's openid, type and id and the comic id, with the
     * count under "tuijian" or "yuepiao" depending on the action.
     */
    private void actionTicket(final UserBean userBean, final int ticketNum) {
        if (userBean == null) {
            dismiss();
            return;
        } else {
            if ("device".equalsIgnoreCase(userBean.type)) {
                dismiss();
                LoginAccountUpActivity.startActivity(null, mActivity, 101);
                return;
            }
        }
        // The progress dialog is cancelled in both callbacks unless the activity is finishing.
        mActivity.showProgressDialog("");
        CanOkHttp mOkHttp = CanOkHttp.getInstance()
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .add("comicid", comicID);

        if ("addtuijian".equals(mAction)) {
            mOkHttp.add("tuijian", "" + ticketNum)
                    .url(Utils.getInterfaceApi(mAction))
                    .setTag(mActivity)
                    .setCacheType(0).post();

        } else if ("addyuepiao".equals(mAction)) {
            mOkHttp.add("yuepiao", "" + ticketNum)
                    .url(Utils.getInterfaceApi(mAction))
                    .setTag(mActivity)
                    .setCacheType(0).post();
        }
        mOkHttp.setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                // Ignores the reply once the activity is finishing, and only drops the EventBus
                // registration.
                if (mActivity == null || mActivity.isFinishing()) {
                    EventBus.getDefault().unregister(ComicMonthRecTicket.this);
                    return;
                }
                mActivity.cancelProgressDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                // Status 0 counts as success: the local balance is updated and the caller's
                // listener gets the voted count.
                if (resultBean != null && resultBean.status == 0) {
                    actionTicektSuccessToast(userBean, ticketNum);
                    if (onTicketSuccessListener != null) {
                        onTicketSuccessListener.onTicketSuccessCallBack(ticketNum);
                    }
                } else {
                    // A server-supplied message takes precedence over the generic failure text.
                    if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                        PhoneHelper.getInstance().show(resultBean.msg);
                    } else {
                        actionTicektFailToast();
                    }
                }
                // Any reply, success or error status, closes the dialog. onFailure below leaves it
                // open.
                dismiss();
            }

            @Override
            public void onFailure(int type, int errorType, String res) {
                if (mActivity == null || mActivity.isFinishing()) {
                    EventBus.getDefault().unregister(ComicMonthRecTicket.this);
                    return;
                }
                mActivity.cancelProgressDialog();
                // Failure type 2 gets the network-error text; other failure types get the per-kind
                // failure text.
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    actionTicektFailToast();
                }
            }
        });
    }

    /**
     * Runs after a success reply. It shows the result dialog, subtracts the voted count from the
     * user's balance for the matching kind, tries the lottery extraction and triggers the user
     * task. Example: monthTicket 10 and a vote of 5 store 5.
     */
    private void actionTicektSuccessToast(UserBean userBean, int ticketNum) {
        if ("addtuijian".equals(mAction)) {
            new ComicMRTicketResultDialog(mActivity, ticketNum, mAction).showManager();
            userBean.recommendTicket -= ticketNum;
            operationRecommendAct();
            //完成任务
            UserTaskNewHelper.getInstance().executeTask(mActivity, TaskTriggerType.RECOMMEND_TICKET_COMIC, comicID);
        } else if ("addyuepiao".equals(mAction)) {
            new ComicMRTicketResultDialog(mActivity, ticketNum, mAction).showManager();
            userBean.monthTicket -= ticketNum;
            operationMonthlypassAct();
            //完成任务
            UserTaskNewHelper.getInstance().executeTask(mActivity, TaskTriggerType.MONTHLY_TICKET_COMIC, comicID);
        }
        //更新userBean
        App.getInstance().setUserBean(userBean);
        // The posted action is not one of those onCanBus maps, so this dialog ignores its own
        // update.
        EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));
    }

    /**
     * Generic failure text for each kind; an unknown action shows nothing.
     */
    private void actionTicektFailToast() {
        if ("addtuijian".equals(mAction)) {
            PhoneHelper.getInstance().show(R.string.fail_recommend);
        } else if ("addyuepiao".equals(mAction)) {
            PhoneHelper.getInstance().show(R.string.fail_month);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void dismiss() {
        // The registration from the constructor is released on every dismiss path that goes
        // through this method.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    // EventBus Call Back
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        int type = -1;
        switch (action) {
            case "ACTION_LOGIN":
                type = 0;
                break;
            case "RECHARGE_GOLD_SUCCESS":
                type = 1;
                break;
            case "RECHARGE_VIP_SUCCESS":
                type = 2;
                break;
            case "ACTION_COLLECTION":
                type = 3;
                break;
        }
        // Login, recharge and collection events re-read the user from App and refresh the
        // displayed balance. The try block covers a null user. The selection and button state are
        // recomputed from the new balance.
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            userBean = App.getInstance().getUserBean();
            try {
                if ("addtuijian".equals(mAction)) {
                    mTicketNum = String.valueOf(userBean.recommendTicket);
                    ticketNum = userBean.recommendTicket;
                    tvMyTicketNum.setText(getContext().getResources().getString(R.string.comic_r_ticket_hint_up, mTicketNum));
                } else if ("addyuepiao".equals(mAction)) {
                    mTicketNum = String.valueOf(userBean.monthTicket);
                    ticketNum = userBean.monthTicket;
                    tvMyTicketNum.setText(getContext().getResources().getString(R.string.comic_m_ticket_hint_up, mTicketNum));
                }
                // With "全部" selected the count follows the new balance. Example: a balance going
                // from 4 to 9 makes selectNum "9".
                if (mSelectedPosition == 3) {
                    selectNum = String.valueOf(ticketNum);
                }
                setConfirmButtton();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called only after a status-0 reply, with the count that was sent.
     */
    public interface OnTicketSuccessListener {
        void onTicketSuccessCallBack(int ticketNum);
    }

    /**
     * Starts the monthly-ticket lottery extraction only when the comic qualified and no extraction
     * is pending. The callback clears the pending flag and checks eligibility again. Its result
     * beans are not read here.
     */
    private void operationMonthlypassAct() {
        if (mActivity != null && mActivity instanceof BaseActivity) {
            if (isRequestOperationActApiing) {
                return;
            }
            if (isHasOperationActLottery) {
                isRequestOperationActApiing = true;
                // The "monthlypass" key matches the one used for the eligibility checks, so the
                // check and the extraction refer to the same activity.
                OperationActHelper.getInstance().OperationComActExtract(
                        new OperationActHelper.OperationActExtractCallBack() {
                            @Override
                            public void onCallBack(ResultBean resultBean, OperationActLotteryBean bean) {
                                isRequestOperationActApiing = false;
                                isHasOperationActLottery = OperationActHelper.isAbleJoinAct("monthlypass", comicID);
                            }
                        }, mActivity, comicID, userBean.openid, userBean.type, "monthlypass");
            }
        }

    }


    /**
     * Recommend-ticket counterpart of operationMonthlypassAct, using the "recommend" key for both
     * the check and the extraction.
     */
    private void operationRecommendAct() {
        if (mActivity != null && mActivity instanceof BaseActivity) {
            if (isRequestOperationActApiing) {
                return;
            }
            if (isHasOperationActLottery) {
                isRequestOperationActApiing = true;
                OperationActHelper.getInstance().OperationComActExtract(
                        new OperationActHelper.OperationActExtractCallBack() {
                            @Override
                            public void onCallBack(ResultBean resultBean, OperationActLotteryBean bean) {
                                isRequestOperationActApiing = false;
                                isHasOperationActLottery = OperationActHelper.isAbleJoinAct("recommend", comicID);
                            }
                        }, mActivity, comicID, userBean.openid, userBean.type, "recommend");

            }
        }

    }

    /**
     * Focuses editText and asks the input method to show the keyboard 600 ms later. The try covers
     * only the scheduling; errors raised inside run() occur later and are not caught here.
     */
    private void showInputManager(final EditText editText) {
        try {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }
            }, 600);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取排名前三
     */
    private void getRankList() {
        // Today's date in the device time zone, formatted yyyy-MM-dd, is sent as query_time
        // together with time_type "week".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // rank_type is "yuepiao" only for the monthly action; every other action asks for
        // "recommend". The request is tagged with the comic id.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getfanscall3"))
                .add("comic_id", comicID)
                .add("rank_type", "addyuepiao".equals(mAction) ? "yuepiao" : "recommend")
                .add("time_type", "week")
                .add("query_time", currentTime)
                .setTag(comicID)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Late replies after the activity finishes are dropped before any view is touched.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                List<FansRankNewBean> fansRankBean = null;
                ResultBean resultBean = Utils.getResultBean(response);
                // A non-zero status, a parse error or a missing items list all leave fansRankBean
                // null, which leads to the default pager texts.
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        FansRankUpBean fansRankUpBean = JSON.parseObject(resultBean.data, FansRankUpBean.class);
                        if (fansRankUpBean != null) {
                            fansRankBean = fansRankUpBean.items;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Avatar frames are shown only for entries that exist. With two items, frames 1
                // and 2 become visible and frame 3 is left untouched.
                if (!Utils.isEmpty(fansRankBean)) {
                    // 第一名
                    if (fansRankBean.size() >= 1) {
                        flIvUser1.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(fansRankBean.get(0).user_id));
                    }
                    // 第二名
                    if (fansRankBean.size() >= 2) {
                        flIvUser2.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(fansRankBean.get(1).user_id));
                    }
                    // 第三名
                    if (fansRankBean.size() >= 3) {
                        flIvUser3.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(fansRankBean.get(2).user_id));
                    }
                    // The whole list goes to the pager, not just the top three.
                    setViewPager(fansRankBean);
                } else {
                    setViewPager(null);
                }
            }

            @Override
            public void onFailure(int type, int errorType, String res) {
                // On failure neither avatars nor pager are set, so both keep their layout state.
                super.onFailure(type, errorType, res);
            }
        });
    }

    /**
     * Builds one pager line per rank entry, or uses the string array for the action when the list
     * is empty. An unknown action gives an empty list in the default case and empty strings
     * otherwise. Arrays.asList returns a fixed-size view of the array.
     */
    private void setViewPager(List<FansRankNewBean> fansRankBean) {
        List<String> textList = new ArrayList<>();
        boolean isDefault = false;
        if (Utils.isEmpty(fansRankBean)) {
            isDefault = true;
            if ("addyuepiao".equals(mAction)) {
                textList = Arrays.asList(MonthTicketNews);
            } else if ("addtuijian".equals(mAction)) {
                textList = Arrays.asList(RecommendTicketNews);
            }
        } else {
            for (FansRankNewBean rankNewBean : fansRankBean) {
                textList.add("addyuepiao".equals(mAction)
                        ? rankNewBean.uname + " 投了 " + rankNewBean.count + "张月票"
                        : "addtuijian".equals(mAction)
                        ? mActivity.getResources().getString(R.string.recommend_ticket_give, rankNewBean.uname, rankNewBean.count)
                        : "");
            }
        }
        // isDefault tells the adapter whether the lines are placeholder texts or real entries.
        viewpagerAdapter = new ComicMRTicketViewpagerAdapter(textList, mActivity, isDefault);
        ultra_viewpager.setAdapter(viewpagerAdapter);

        // Scrolls vertically in an endless loop with no indicator, advancing every 1500 ms.
        ultra_viewpager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
        ultra_viewpager.setInfiniteLoop(true);
        ultra_viewpager.disableIndicator();
        ultra_viewpager.setAutoScroll(1500);
    }
}
