/*
 * A bottom-anchored dialog where the user picks a gift and a count, then sends it to a comic in
 * exchange for coins. The constructor fetches the gift list, and addGivingGiftData splits it into
 * pages of six for a vertical, looping pager whose adapter receives this dialog. Selection state
 * (currentGiftsBean, mChooseNumber) is set through resetCurrentGifts and changed by the plus and
 * minus buttons. Each count change goes through a text watcher that enables or disables the
 * buttons and relabels confirm by comparing the cost with userBean.coins. Confirm posts the gift,
 * stores the new balance and shows a success dialog; EventBus login and task events refresh the
 * balance.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.GiftSuccessBean;
import com.raldazo.icartoon.model.GivingGiftListData;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.AdapterGivingGifts;
import com.raldazo.icartoon.ui.adapter.GiftPagerAdapter;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class GivingGiftsDialog extends BaseAppCompatDialog implements Serializable {
    @BindView(R.id.tv_gold_number)
    TextView mTvGoldNumber;
    @BindView(R.id.tv_reduce_number)
    TextView mTvReduceNumber;
    @BindView(R.id.tv_input_number)
    TextView mTvInputNumber;
    @BindView(R.id.tv_add_number)
    TextView mTvAddNumber;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private List<GivingGiftsBean> mGiftsBeanList;
    /**
     * Gift pages holding at most six gifts each, rebuilt by addGivingGiftData and passed to
     * GiftPagerAdapter; it is created in the constructor before the first load, so clear() in the
     * response handler always has a list.
     */
    private List<GivingGiftListData> mGivingGiftListData;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Covers the dialog while the spinner shows; its empty click listener swallows taps so nothing
     * underneath can be pressed during a request.
     */
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.gift_loading)
    View mGiftLoading;
    private String comic_id;
    private String comic_name;
    @BindView(R.id.iv_loading_circle)
    SimpleDraweeView mIvLoadingCircle;
    private BaseActivity mContext;
    @BindView(R.id.ultra_view_gift_page)
    UltraViewPager mUvGiftPage;
    private GiftPagerAdapter mGiftPagerAdapter;
    /**
     * Count of the selected gift, kept within 0..99 by addOrReduceGifts; the coin cost is
     * mChooseNumber * currentGiftsBean.Gprice.
     */
    private int mChooseNumber;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.ll_recycler)
    View llRecycler;
    @BindView(R.id.ll_gift_recorder)
    View mLlGiftRecorder;
    /**
     * Selected gift; null until resetCurrentGifts sets it, and cleared again when the count drops
     * to 0 or the dialog is dismissed.
     */
    private GivingGiftsBean currentGiftsBean;
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    private boolean isGoBuyAcer;
    @BindView(R.id.rl_root_view)
    View mRlRootView;
    /**
     * Null means no logged-in user: the confirm button then opens the login screen instead of
     * sending.
     */
    private UserBean userBean;
    /**
     * Whether the "gift" operation activity can be joined for this comic; re-read after every
     * activity request completes.
     */
    private boolean isHasOperationActLottery;
    /**
     * Set while an operation activity request is in flight so a second successful gift does not
     * start an overlapping one.
     */
    private boolean isRequestOperationActApiing;
    private View view;

    @Override
    public void show() {
        // Registration is guarded because the constructor already registers, while dismiss
        // unregisters, so showing the dialog again after a dismiss registers it anew.
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The balance may have changed while the dialog was hidden, so it is re-read from the
        // app-wide user on every show.
        setRefreshUserBean(App.getInstance().getUserBean());
    }

    public GivingGiftsDialog(Context context, UserBean userBean, String comic_id, String comic_name) {
        super(context);
        this.userBean = userBean;
        this.comic_id = comic_id;
        this.comic_name = comic_name;
        isGoBuyAcer = false;
        // The cast means the dialog can only be built from a BaseActivity; any other Context
        // throws ClassCastException here.
        mContext = (BaseActivity) context;
        // Eligibility is computed once per dialog and later refreshed only inside operationAct.
        isHasOperationActLottery = OperationActHelper.isAbleJoinAct("gift", comic_id);
        view = LayoutInflater.from(context).inflate(R.layout.view_giving_gifts, null);
        setContentView(view);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        // Makes the window a full-width, content-high sheet at the bottom with a transparent
        // background and the dialog slide animation.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry tap waits 500 ms before reloading the gift list.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGivingGiftsData();
                    }
                }, 500);
            }
        });

        if (userBean != null) {
            mTvGoldNumber.setText(String.valueOf(userBean.coins));
        }
        // Sizes are set in dp, converted to pixels, so they scale with screen density.
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = PhoneHelper.getInstance().dp2Px(132);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(86);
        }
        ViewGroup.LayoutParams layoutParams_recorder = mLlGiftRecorder.getLayoutParams();
        if (layoutParams_recorder != null) {
            layoutParams_recorder.height = PhoneHelper.getInstance().dp2Px(30);
        }
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llRecycler.getLayoutParams();
        if (layoutParams1 != null) {
            layoutParams1.topMargin = PhoneHelper.getInstance().dp2Px(71);
        }
        mTvMsg.setText(mContext.getString(R.string.msg_loading));
        mGivingGiftListData = new ArrayList<>();
        // Listeners and pager setup must precede getGivingGiftsData, whose response installs the
        // adapter on the configured pager.
        initListener();
        initViewPager();
        getGivingGiftsData();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the selection so the next show starts at zero with no gift chosen, then
                // reloads the list; that request's callback arrives while the dialog is hidden.
                mChooseNumber = 0;
                isGoBuyAcer = false;
                currentGiftsBean = null;
                mTvInputNumber.setText("0");
                getGivingGiftsData();
            }
        });
    }

    private void initViewPager() {
        // A factor of 0.83 leaves part of the neighbouring page visible; with infinite loop,
        // scrolling past the last page wraps to the first.
        mUvGiftPage.setMultiScreen(0.83f);
        mUvGiftPage.setMaxHeight(PhoneHelper.getInstance().dp2Px(250));
        mUvGiftPage.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
        mUvGiftPage.setInfiniteLoop(true);
    }

    private void initListener() {
        mTvInputNumber.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Button state is derived from the shown text: "0" disables minus, "99" disables
                // plus, anything else enables both; with no gift selected, case 3 below then
                // disables both.
                if ("0".equals(mTvInputNumber.getText().toString())) {
                    alterAddReduceColor(0);
                } else if ("99".equals(mTvInputNumber.getText().toString())) {
                    alterAddReduceColor(1);
                } else {
                    alterAddReduceColor(2);
                }
                int needCoin = 0;
                if (currentGiftsBean != null) {
                    // Example: Gprice 10 and count 5 need 50 coins; with a balance of 40 the
                    // confirm label switches to the task prompt, otherwise to confirm.
                    needCoin = mChooseNumber * currentGiftsBean.Gprice;
                } else {
                    alterAddReduceColor(3);
                }
                // A missing user also gets the task prompt, but the click handler sends that case
                // to login instead.
                if (userBean == null || needCoin > userBean.coins) { //硬币不足
                    mTvConfirm.setText("去做任务");
                } else {
                    mTvConfirm.setText("确定");
                }
            }
        });
        // Intercepts taps on the blank cover area so they do not reach the views beneath.
        viewCover.setOnClickListener(new View.OnClickListener() { //点击空白处做拦截
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Runs on the main thread for Intents posted on the default bus; both login and a new task can
     * change the coin balance, so each triggers a refresh.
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
     * Type 0 is count zero, 1 is the 99 cap, 2 is any other count, and 3 is no gift selected;
     * disabled buttons are greyed, enabled ones use the primary colour.
     */
    private void alterAddReduceColor(int type) {
        switch (type) {
            case 0: //数量为0
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setEnabled(false);
                mTvAddNumber.setEnabled(true);
                break;
            case 1: //99
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setEnabled(true);
                mTvAddNumber.setEnabled(false);
                break;
            case 2: //常规数字
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
                mTvReduceNumber.setEnabled(true);
                mTvAddNumber.setEnabled(true);
                break;
            case 3: //还没有选择过礼物时
                mTvReduceNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvAddNumber.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
                mTvReduceNumber.setEnabled(false);
                mTvAddNumber.setEnabled(false);
                break;
        }
    }


    /**
     * Public counterpart of the text watcher's label rule, used after a balance change; with a
     * null user only the stored field changes and the views keep their old values.
     */
    public void setRefreshUserBean(UserBean userBean) {
        this.userBean = userBean;
        if (userBean != null) {
            mTvGoldNumber.setText(String.valueOf(userBean.coins));
            int needCoin = 0;
            if (currentGiftsBean != null) {
                needCoin = mChooseNumber * currentGiftsBean.Gprice;
            } else {
                alterAddReduceColor(3);
            }
            if (userBean == null || needCoin > userBean.coins) { //硬币不足
                mTvConfirm.setText("去做任务");
            } else {
                mTvConfirm.setText("确定");
            }
        }
    }

    private void getGivingGiftsData() {
        // Hides the retry view, shows the spinner, then issues an uncached GET of the gift list.
        mLoadingView.setVisibility(View.GONE);
        loadingPregress();
        CanOkHttp.getInstance()
                .setCacheType(0).url(Utils.getInterfaceApi("getgifts")).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Ignores the response once the host activity is finishing, since the views may no
                // longer be usable.
                if (mContext==null || mContext.isFinishing()){
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                loadOver();
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        try {
                            mGiftsBeanList = JSON.parseArray(resultBean.data, GivingGiftsBean.class);
                            // A successful but empty list shows the retry view instead of an empty
                            // pager.
                            if (mGiftsBeanList == null || mGiftsBeanList.size() == 0) {
                                mLoadingView.setVisibility(View.VISIBLE);
                                mLoadingView.setProgress(false, true, "");
                                return;
                            } else {
                                addGivingGiftData(mGiftsBeanList);
                                return;
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setProgress(false, true, "");
            }

            @Override
            public void onFailure(int errorNo, int strMsg, String response) {
                loadOver();
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setProgress(false, true, "");
            }
        });

    }


    @OnClick({R.id.tv_reduce_number, R.id.tv_add_number, R.id.tv_confirm, R.id.ll_gift_recorder, R.id.ll_user_coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce_number:
                addOrReduceGifts(false);
                break;
            case R.id.tv_add_number:
                addOrReduceGifts(true);
                break;
            case R.id.tv_confirm: //送出礼物
                // The confirm path sends only when a user and a gift exist and the cost fits the
                // balance.
                Utils.noMultiRequestClick(view);
                if (userBean != null) {
                    if (currentGiftsBean != null) {
                        // Example: 3 gifts at Gprice 10 cost 30; with 25 coins the dialog closes
                        // and opens the task screen, passing the current app user.
                        if (mChooseNumber * currentGiftsBean.Gprice <= userBean.coins) {  //硬币比需要数量大则赠送
                            givingGiftsAct(mChooseNumber);
                        } else {
                            dismiss();
                            Utils.startActivity(view, mContext, new Intent(mContext, UserTaskNewActivity.class).putExtra("intent_bean", App.getInstance().getUserBean()));
                        }
                    } else {
                        PhoneHelper.getInstance().show(R.string.choose_gift);
                    }
                } else {
                    LoginAccountActivity.startActivity(mContext, "");
                }
                break;
            case R.id.ll_gift_recorder:
                FansRankListNew2Activity.startActivity(mContext, comic_id, 4);
                break;
            case R.id.ll_user_coin:
                WalletCoinDetailActivity.startActivity(mContext);
                break;

        }
    }


    private void addGivingGiftData(List<GivingGiftsBean> mGiftsBeanList) {
        mGivingGiftListData.clear();
        // Pages are filled six at a time; the last page takes the remainder.
        int size = mGiftsBeanList.size(); //礼物数量
        // Example: 14 gifts give ceil(14 / 6.0) = 3 pages holding indexes 0-5, 6-11 and 12-13;
        // exactly 12 gives two full pages. Callers pass only non-empty lists.
        for (int i = 0; i < Math.ceil(size / 6.0d); i++) {
            GivingGiftListData givingGiftListData = new GivingGiftListData();
            if ((double) i == Math.ceil(size / 6.0d) - 1) {
                for (int z = (i * 6); z < size; z++) {
                    givingGiftListData.list.add(mGiftsBeanList.get(z));
                }
            } else {
                for (int z = (i * 6); z < (i * 6) + 6; z++) {
                    givingGiftListData.list.add(mGiftsBeanList.get(z));
                }
            }
            mGivingGiftListData.add(givingGiftListData);
        }

        // A fresh adapter replaces the previous pages on every successful load, and this dialog is
        // passed to it.
        mGiftPagerAdapter = new GiftPagerAdapter(mContext, mGivingGiftListData, this, 10);
        mUvGiftPage.setAdapter(mGiftPagerAdapter);

    }

    /**
     * 送出礼物
     *
     * @param chooseNumber 送出数量
     */
    private void givingGiftsAct(final int chooseNumber) {
        // Without a user it returns silently; the click handler has already routed that case to
        // login.
        if (userBean == null) {
            return;
        }
        // Device-type accounts cannot send gifts; they are sent to the account upgrade screen with
        // request code 101 instead.
        if ("device".equalsIgnoreCase(userBean.type)) {  //设备用户身份
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        // currentGiftsBean must be non-null here, which the confirm handler checks before calling.
        loadingPregress();
        CanOkHttp.getInstance()
                .setCacheType(0)
                .url(Utils.getInterfaceApi("givegift"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comicid", comic_id)
                .add("giftid", currentGiftsBean.Gid + "")
                .add("count", chooseNumber + "")
                .add("myuid", Utils.getUserId(userBean))
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (mContext==null || mContext.isFinishing()){
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                loadOver();
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        try {
                            // Two task triggers fire: one for gifting to this comic and one
                            // carrying the total price, e.g. 3 × 10 = 30.
                            UserTaskNewHelper.getInstance().executeTask(mContext, TaskTriggerType.GIVING_GIFT_COMIC, comic_id);
                            UserTaskNewHelper.getInstance().executeTask(mContext, TaskTriggerType.TOTAL_GIFT_PRICE, comic_id, chooseNumber * currentGiftsBean.Gprice);
                            GiftSuccessBean addGiftBean = JSON.parseObject(resultBean.data, GiftSuccessBean.class);
                            // The response's coin value goes to the operation activity, and
                            // usercoin becomes the new local balance, saved app-wide.
                            operationAct(addGiftBean.coin);
                            userBean.coins = addGiftBean.usercoin;
                            App.getInstance().setUserBean(userBean); //更新本地数据
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Any exception above is only logged; the dialog still closes and the
                        // success dialog still appears.
                        dismiss();
                        new GiftSuccessDialog(mContext, currentGiftsBean, String.valueOf(chooseNumber)).showDialog()
                                .timerDismiss();
                    } else if (resultBean.status == 3) { //金币不足
                        PhoneHelper.getInstance().show(mContext.getString(R.string.gift_coin_not_enough));
                    } else {
                        PhoneHelper.getInstance().show(resultBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, int strMsg, String response) {
                // Failure clears the spinner and shows a network error; the selection is kept so
                // the user can retry.
                loadOver();
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });

    }

    private void addOrReduceGifts(boolean isIncrease) {
        // Does nothing until a gift is selected, so the buttons cannot change a count without a
        // gift.
        if (currentGiftsBean == null) {
            return;
        }
        if (isIncrease) {
            if (mChooseNumber < 99) {
                mChooseNumber++;
            }
        } else {
            if (mChooseNumber > 0) {
                mChooseNumber--;
            }
        }
        // Walks every page adapter: each gift before the matching Gid is zeroed, the match gets
        // the new count and the inner loop stops there; pages without a match are zeroed
        // completely.
        for (int i = 0; i < mGiftPagerAdapter.mAdapterGivingGiftsList.size(); i++) {
            AdapterGivingGifts adapterGivingGifts = mGiftPagerAdapter.mAdapterGivingGiftsList.get(i);
            List<GivingGiftsBean> listAdapter = adapterGivingGifts.getList();
            for (int z = 0; z < listAdapter.size(); z++) {
                GivingGiftsBean bean = listAdapter.get(z);
                if (bean.Gid == currentGiftsBean.Gid) {
                    bean.giftNumber = mChooseNumber;
                    break;
                } else {
                    bean.giftNumber = 0;
                }
            }
            adapterGivingGifts.notifyDataSetChanged();
        }
        // Dropping to 0 clears the selection, so the text change below disables both buttons
        // through case 3.
        if (mChooseNumber <= 0) {
            currentGiftsBean = null;
        }
        // Setting the text fires the watcher, which updates button colours and the confirm label.
        mTvInputNumber.setText(mChooseNumber + "");
    }


    /**
     * Flag exposed for other classes; this class itself only resets it to false.
     */
    public boolean isGoBuyAcer() {
        return isGoBuyAcer;
    }

    public void setGoBuyAcer(boolean goBuyAcer) {
        isGoBuyAcer = goBuyAcer;
    }

    /**
     * Selects a gift with a count given as text; Integer.valueOf throws NumberFormatException on
     * non-numeric input, and the pager adapter must already exist, i.e. the gift list must have
     * loaded.
     */
    public void resetCurrentGifts(String chooseGiftNumber, GivingGiftsBean currentGifts) {
        this.currentGiftsBean = currentGifts;
        mChooseNumber = Integer.valueOf(chooseGiftNumber);
        // Setting the text after updating the fields lets the watcher price the new selection.
        mTvInputNumber.setText(chooseGiftNumber);
        for (int i = 0; i < mGiftPagerAdapter.mAdapterGivingGiftsList.size(); i++) {
            AdapterGivingGifts adapterGivingGifts = mGiftPagerAdapter.mAdapterGivingGiftsList.get(i);
            List<GivingGiftsBean> listAdapter = adapterGivingGifts.getList();
            // Unlike addOrReduceGifts, every gift with the matching Gid on every page gets the
            // count and all others are zeroed, with a refresh after each item.
            for (int z = 0; z < listAdapter.size(); z++) {
                GivingGiftsBean bean = listAdapter.get(z);
                if (bean.Gid == currentGifts.Gid) {
                    bean.giftNumber = mChooseNumber;
                } else {
                    bean.giftNumber = 0;
                }
                adapterGivingGifts.notifyDataSetChanged();
            }
        }
    }

    private void loadingPregress() {

        // Shows the spinner together with the tap-blocking cover.
        mGiftLoading.setVisibility(View.VISIBLE);
        viewCover.setVisibility(View.VISIBLE);
        // Spins the loading image around its own centre, one full turn every 800 ms, until
        // loadOver clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(800);
        mIvLoadingCircle.startAnimation(rotateAnimation);
    }

    /**
     * Undoes loadingPregress; each request path calls it once its callback arrives.
     */
    private void loadOver() {
        mGiftLoading.setVisibility(View.GONE);
        viewCover.setVisibility(View.GONE);
        mIvLoadingCircle.clearAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in the constructor and in show, so a dismissed dialog stops
        // receiving login and task events.
        EventBus.getDefault().unregister(this);
    }

    private void operationAct(int coin) { //运营活动
        // Runs only when no activity request is in flight and the comic's activity is joinable;
        // userBean is non-null here because givingGiftsAct returned earlier without a user.
        if (mContext != null && mContext instanceof BaseActivity && !isRequestOperationActApiing) { //是否还在请求的时候不再请求
            if (isHasOperationActLottery) { //有运营活动
                isRequestOperationActApiing = true;
                OperationActHelper.getInstance().OperationGiftActExtract(new OperationActHelper.OperationActExtractCallBack() {
                    @Override
                    public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                        // Clears the in-flight flag whatever the result, then re-checks
                        // eligibility so a later gift knows whether the activity is still open.
                        isRequestOperationActApiing = false;
                        isHasOperationActLottery = OperationActHelper.isAbleJoinAct("gift", comic_id); //继续获取活动
                    }
                }, mContext, comic_id, userBean.openid, userBean.type, coin);
            }
        }
    }
}
