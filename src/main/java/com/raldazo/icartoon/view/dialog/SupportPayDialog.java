/*
 * Bottom-sheet dialog for paying a chosen coin amount toward a comic. Callers build it through
 * Builder, pass in the price options, rank avatars and ids, then show it. Picking an item or
 * typing an amount goes through onSelect or onInput into payCoin, and updateCiyuanAccount redraws
 * the confirm button against the balance in userBean. Tapping confirm either opens the store or
 * posts the payment; on success it runs task, event, listener and auto-support follow-ups, then
 * dismisses. The dialog is registered with EventBus from construction until dismiss, and it
 * refreshes the balance when a recharge event arrives.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SupportRankTopBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.detail.SupportRankListActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.SupportPayBean;
import com.raldazo.novel.ui.adapter.SupportPayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏
 */
public class SupportPayDialog extends BaseAppCompatDialog implements SupportPayAdapter.OnSelectListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Backing list handed to the adapter: up to five fixed amounts followed by one custom entry.
     */
    private List<SupportPayBean> list = new ArrayList<>();
    private Context context;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.iv_auto_support)
    ImageView ivAutoSupport;
    @BindView(R.id.iv_user1)
    SimpleDraweeView ivUser1;
    @BindView(R.id.iv_user2)
    SimpleDraweeView ivUser2;
    @BindView(R.id.iv_user3)
    SimpleDraweeView ivUser3;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_support_desc)
    LinearLayout llSupportDesc;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_auto_support)
    TextView tvAutoSupport;
    private SupportPayAdapter adapter;
    private SupportPayBean selectBean;
    /**
     * Starts true, so a successful payment registers auto support unless the user unticks the icon
     * or a caller turns it off with setAutoSupport(false).
     */
    private boolean isAutoSupport = true;
    /**
     * Balance parsed from userBean.ecy_coin in updateCiyuanAccount; it is compared with payCoin to
     * choose between paying and recharging.
     */
    private double ciyuanCoin = 0;
    /**
     * Amount that will be sent. It comes from the selected item in onSelect or from typed input in
     * onInput, so for the custom entry it stays 0 until the user types.
     */
    private int payCoin;
    private UserBean userBean;
    private String comicId = "";
    private String raiseId;
    private String raiseCountId;
    private OnPaySuccessListener onPaySuccessListener;
    private String targetStartFlag;

    public SupportPayDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.userBean = App.getInstance().getUserBean();
        // With no user bean in App, nothing is inflated or bound and the dialog is not registered
        // with EventBus, so the view fields stay null.
        if (this.userBean == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_support_pay, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Lets onCanBus receive recharge events from construction until dismiss.
        EventBus.getDefault().register(this);
        try {
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full width and
                // is only as tall as its content, anchored to the bottom by the gravity above.
                lp.width = -1;
                lp.height = -2;
                lp.windowAnimations = R.style.DialogAnimation;

                dialogWindow.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        initView();//初始化view
    }

    /**
     * Shows the current balance and sets up a three-column grid whose adapter reports picks and
     * typed amounts back through onSelect and onInput.
     */
    private void initView() {
        tvPriceDesc.setText(context.getString(R.string.support_pay_account, userBean.ecy_coin));
        adapter = new SupportPayAdapter(recycler);
        adapter.setOnSelectListener(this);
        GridLayoutManagerFix gridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        recycler.setLayoutManager(gridLayoutManagerFix);
        recycler.setAdapter(adapter);
    }

    public void setComicId(String comicId) {
        this.comicId = comicId;
    }

    /**
     * Example: [10, 20, 50, 100, 200, 500] with min 5 keeps 10 to 200, appends a custom entry with
     * ciyuan 0 and min 5, and preselects 20 at index 1. A null or empty list leaves the previous
     * options untouched.
     */
    public void setPriceList(List<Integer> list, int min) {
        if (list == null || list.isEmpty()) return;//空判断
        if (list.size() > 5) {
            // subList is a view of the caller's list and is only read here to build beans.
            list = list.subList(0, 5);//只取前5个
        }
        this.list.clear();//清空
        for (Integer ciyuan : list) {
            SupportPayBean supportPayBean = new SupportPayBean(ciyuan);
            this.list.add(supportPayBean);
        }
        //custom bean
        SupportPayBean supportPayBean = new SupportPayBean(0);
        supportPayBean.min = min;
        supportPayBean.isCustom = true;
        this.list.add(supportPayBean);

        // Index 1 is preselected. With a single price in the input, index 1 is the custom entry,
        // so payCoin starts at 0 and the confirm button starts disabled.
        onSelect(this.list.get(1), 1);
        if (adapter != null) {
            // The adapter gets the same index so its highlight matches selectBean.
            adapter.setSelect(1);
            adapter.setList(this.list);
        }
    }

    /**
     * All three avatars are hidden first, then shown for up to the first three entries, so a
     * shorter list leaves later slots hidden. An empty list also leaves the people count text
     * unchanged, though targetStartFlag is still stored for the rank page.
     */
    public void setRankList(List<SupportRankTopBean> rankList, int count, String targetStartFlag) {
        this.targetStartFlag = targetStartFlag;
        ivUser1.setVisibility(View.GONE);
        ivUser2.setVisibility(View.GONE);
        ivUser3.setVisibility(View.GONE);
        if (rankList == null || rankList.isEmpty()) return;
        tvPeople.setText(context.getString(R.string.support_people, Utils.getStringByLongNumber(count)));
        if (rankList.size() > 0) {
            ivUser1.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(rankList.get(0).uid));
        }
        if (rankList.size() > 1) {
            ivUser2.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(rankList.get(1).uid));
        }
        if (rankList.size() > 2) {
            ivUser3.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(rankList.get(2).uid));
        }
    }

    public void setRaiseId(String raiseId) {
        this.raiseId = raiseId;
    }

    public void setRaiseCountId(String raiseCountId) {
        this.raiseCountId = raiseCountId;
    }

    /**
     * Only hides the toggle when false; passing true sets the flag but does not make hidden views
     * visible again.
     */
    public void setAutoSupport(boolean autoSupport) {
        isAutoSupport = autoSupport;
        if (!isAutoSupport) {
            ivAutoSupport.setVisibility(View.GONE);
            tvAutoSupport.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_support, R.id.iv_auto_support, R.id.ll_support_rank, R.id.tv_ok})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();//消失
        } else if (i == R.id.tv_support) {//活动说明
            if (!TextUtils.isEmpty(Constants.raise_desc)) {
                WebActivity.startActivity(context, v, Constants.raise_desc);
            }
        } else if (i == R.id.iv_auto_support) {//自动打赏用户
            // Only the flag and icon change here; the server learns the choice in doSupport's
            // success path, through doAutoSupport or cancelAutoSupport.
            isAutoSupport = !isAutoSupport;
            if (isAutoSupport) {
                ivAutoSupport.setImageResource(R.mipmap.icon_16_base_icon_select_small_red);
            } else {
                ivAutoSupport.setImageResource(R.mipmap.icon_16_base_icon_unselect_small);
            }
        } else if (i == R.id.ll_support_rank) {
            SupportRankListActivity.startActivity(context, comicId, raiseId, targetStartFlag, 0);
        } else if (i == R.id.tv_ok) {
            if (selectBean == null) {//未选择金额
                return;
            }
            // The balance check comes before the custom minimum. Example: with balance 100 and
            // custom min 10, typing 5 shows the minimum tip, while typing 200 opens the store.
            if (payCoin > ciyuanCoin) {//次元币不足
                StoreActivity.startActivity(context);
            } else {//次元币足够,进行支付
                if (Utils.verifyYoungModePay(context)) return;//青少年模式校验
                if (selectBean.isCustom && payCoin < selectBean.min) {
                    PhoneHelper.getInstance().show(context.getString(R.string.support_pay_min_tip, String.valueOf(selectBean.min)));
                    return;
                }
                doSupport();//支付逻辑
            }
        }
    }


    /**
     * Posts payCoin to raisecomic with the user's openid and type and the comic and raise ids.
     * Only a ResultBean with status 0 counts as success; a null parse, another status or a
     * transport failure shows the failure toast and leaves the dialog open.
     */
    private void doSupport() {//打赏
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // raise_count_id is added only when set, on the same object the chain below continues
        // with.
        if (!TextUtils.isEmpty(raiseCountId)) {
            canOkHttp.add("raise_count_id", String.valueOf(raiseCountId));
        }
        canOkHttp
                .url(Utils.getInterfaceApi("raisecomic"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("number", String.valueOf(payCoin))
                .add("comic_id", comicId)
                .add("raise_id", raiseId)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object s) {
                        // The callback reads payCoin and isAutoSupport as they are when the
                        // response arrives.
                        ResultBean resultBean = Utils.getResultBean(s);
                        if (resultBean != null && resultBean.status == 0) {//执行成功
                            //用户任务列表 -- 打赏成功
                            if (context instanceof BaseActivity) {
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) context, TaskTriggerType.SUPPORT_COMIC, comicId);
                            } else {
                                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.SUPPORT_COMIC, comicId);
                            }
                            // The cast needs an Activity context, which Builder supplies.
                            new ComicSupportSuccessDialog.Builder((Activity) context)
                                    .setAmount(payCoin)
                                    .setAutoSupport(isAutoSupport)
                                    .show();
                            // Posted on EventBus with the raise id and amount; this dialog's own
                            // onCanBus receives Intents too but acts only on the recharge action.
                            Intent intent = new Intent("ACTION_COMIC_SUPPORT_SUCCESS");
                            intent.putExtra("intent_id", raiseId);
                            intent.putExtra("intent_count", payCoin);
                            EventBus.getDefault().post(intent);
                            if (onPaySuccessListener != null)
                                onPaySuccessListener.onPay(payCoin);
                            // After each successful payment the server is told the toggle's final
                            // state: cancelled when unticked, registered with the same amount when
                            // ticked.
                            if (!isAutoSupport) {
                                cancelAutoSupport();
                            } else {//自动打赏用户
                                doAutoSupport();
                            }

                            //支持漫画活动
                            try {
                                // Wrapped so an error in the activity step cannot skip the dismiss
                                // below.
                                operationSupportComicAct(userBean.openid, userBean.type, comicId, payCoin);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            dismiss();//收起弹窗
                        } else {//请求错误
                            PhoneHelper.getInstance().show("供养失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        PhoneHelper.getInstance().show("供养失败");
                    }
                });
    }

    /**
     * Set while an activity extraction request is in flight, so repeated successes do not start a
     * second one; cleared when its callback runs.
     */
    private boolean isReqSupportComicActApiing;

    private void operationSupportComicAct(String openid, String type, String comicId, int number) {
        // The request goes out only for a BaseActivity context, with no request pending, and when
        // OperationActHelper reports the comic eligible for the "support" activity.
        boolean isSatisfy = OperationActHelper.isAbleJoinAct("support", comicId);
        if (context != null && context instanceof BaseActivity && !isReqSupportComicActApiing && isSatisfy) {
            isReqSupportComicActApiing = true;
            OperationActHelper.getInstance().OperationSupportActExtract((BaseActivity) context, comicId, openid, type, number, new OperationActHelper.OperationActExtractCallBack() {
                @Override
                public void onCallBack(ResultBean resultBean, OperationActLotteryBean actLotteryBean) {
                    isReqSupportComicActApiing = false;
                }
            });
        }
    }

    /**
     * Fire-and-forget: the plain CanSimpleCallBack means the result is ignored and no toast is
     * shown either way. The auth-token header comes from userBean.task_data.
     */
    private void doAutoSupport() {//自动打赏
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("adduserraise"))
                .addHeader("auth-token", userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("number", String.valueOf(payCoin))
                .add("raise_id", String.valueOf(raiseId))
                .add("comic_id", comicId)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack());
    }

    /**
     * Same form as doAutoSupport, but sent to updateuserraise with status 0 and without comic_id;
     * its result is also ignored.
     */
    private void cancelAutoSupport() {//取消自动打赏
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("updateuserraise"))
                .addHeader("auth-token", userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("number", String.valueOf(payCoin))
                .add("raise_id", String.valueOf(raiseId))
                .add("status", "0")
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack());
    }

    @Override
    public void onSelect(SupportPayBean bean, int position) {//选择列表项
        selectBean = bean;
        payCoin = selectBean.ciyuan;
        updateCiyuanAccount();//更新次元币余额
        if (selectBean.isCustom) {
            llSupportDesc.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        } else {
            llSupportDesc.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInput(int ciyuan) {//输入
        payCoin = ciyuan;
        updateCiyuanAccount();
    }

    /**
     * Example: balance "50" parses to 50.0. payCoin 100 enables the button with recharge text,
     * payCoin 30 enables it with pay text, and payCoin 0 greys it out and makes it unclickable.
     * The balance text must parse as a double or parseDouble throws. The button is left alone
     * while nothing is selected.
     */
    private void updateCiyuanAccount() {//更新次元币余额
        tvPriceDesc.setText(context.getString(R.string.support_pay_account, userBean.ecy_coin));
        ciyuanCoin = Double.parseDouble(userBean.ecy_coin);
        if (selectBean != null) {
            if (payCoin > 0) {
                tvOk.setClickable(true);
                tvOk.setBackgroundResource(R.drawable.shape_support_button_ok_bg);
                tvOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                tvOk.setClickable(false);
                tvOk.setBackgroundResource(R.drawable.shape_store_card_button_false_bg);
                tvOk.setTextColor(context.getResources().getColor(R.color.colorBlack9));
            }
            if (payCoin > ciyuanCoin) {//次元币不足
                tvOk.setText(R.string.support_pay_recharge);
            } else {//次元币足够,进行支付
                tvOk.setText(R.string.support_pay_ok);
            }
            tvPrice.setText(Html.fromHtml(context.getString(R.string.support_pay_price, String.valueOf(payCoin))));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in the constructor; every caller builds a new dialog per showing.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Intents without an action are skipped before equals is called on the action.
        if (intent.getAction() == null) return;
        if (intent.getAction().equals("RECHARGE_GOLD_SUCCESS")) {//充值成功
            // Rereads the user from App so the new balance replaces the one cached at
            // construction.
            userBean = App.getInstance().getUserBean();
            updateCiyuanAccount();//更新次元币余额
        }
    }

    public void setOnPaySuccessListener(OnPaySuccessListener onPaySuccessListener) {
        this.onPaySuccessListener = onPaySuccessListener;
    }

    public interface OnPaySuccessListener {
        void onPay(int value);
    }

    /**
     * Each Builder wraps one new dialog. The setters forward immediately, so they act on the views
     * before show.
     */
    public static class Builder {//创建者器
        private SupportPayDialog dialog;

        public Builder(Activity activity) {
            // A null or finishing activity is replaced with the app's current top activity.
            if (activity == null || activity.isFinishing()) {
                activity = App.getInstance().getAppCallBack().getTopActivity();
            }
            dialog = new SupportPayDialog(activity);
        }

        public Builder setComicId(String comicId) {
            dialog.setComicId(comicId);
            return this;
        }

        public Builder setPriceList(List<Integer> list, int min) {
            dialog.setPriceList(list, min);
            return this;
        }

        public Builder setRankList(List<SupportRankTopBean> list, int count, String targetStartFlag) {
            dialog.setRankList(list, count, targetStartFlag);
            return this;
        }

        public Builder setRaiseId(String raiseId) {
            dialog.setRaiseId(raiseId);
            return this;
        }

        public Builder setRaiseCountId(String raiseCountId) {
            dialog.setRaiseCountId(raiseCountId);
            return this;
        }

        public Builder setOnPaySuccessListener(OnPaySuccessListener onPaySuccessListener) {
            dialog.setOnPaySuccessListener(onPaySuccessListener);
            return this;
        }

        public Builder setAutoSupport(boolean isAutoSupport) {
            dialog.setAutoSupport(isAutoSupport);
            return this;
        }


        public Builder show() {
            dialog.show();
            return this;
        }
    }
}
