/*
 * Shows the signed-in user's five wallet balances and sends each panel or extra button to its own
 * detail, recharge or store screen. Balances come from the user object held by App and are
 * formatted by Utils.getStringByLongNumber in setData. The tag on tvCycoin is a shared flag:
 * setData sets it once balances are drawn, onClick clears it before leaving, and onResume redraws
 * only when it is clear, so values refresh after a visit to any panel target. initListener and
 * initData use bound views, so they rely on initView having run ButterKnife.bind first.
 */
package com.raldazo.icartoon2.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.WalletCYCoinDetailActivity;
import com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity;
import com.raldazo.icartoon.ui.mine.WalletDiamondDetailActivity;
import com.raldazo.icartoon.ui.mine.WalletHelpActivity;
import com.raldazo.icartoon.ui.mine.WalletTicketDetailActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHWalletActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.iv_logo1)
    ImageView ivLogo1;
    @BindView(R.id.tv_balance_title1)
    TextView tvBalanceTitle1;
    @BindView(R.id.rl_panel1)
    RelativeLayout rlPanel1;
    @BindView(R.id.shadow1)
    View shadow1;
    /**
     * Holds panel 1's balance (ecy_coin); its tag also serves as the "balances drawn" flag read in
     * onResume.
     */
    @BindView(R.id.tv_balance1)
    TextView tvCycoin;
    @BindView(R.id.iv_logo2)
    ImageView ivLogo2;
    @BindView(R.id.tv_balance_title2)
    TextView tvBalanceTitle2;
    @BindView(R.id.rl_panel2)
    RelativeLayout rlPanel2;
    @BindView(R.id.shadow2)
    View shadow2;
    @BindView(R.id.iv_logo3)
    ImageView ivLogo3;
    @BindView(R.id.tv_balance_title3)
    TextView tvBalanceTitle3;
    @BindView(R.id.rl_panel3)
    RelativeLayout rlPanel3;
    @BindView(R.id.shadow3)
    View shadow3;
    /**
     * tv_extra3 and tv_extra5 are bound as fields only; tv_extra1, tv_extra2 and tv_extra4 are the
     * extras routed through onClick.
     */
    @BindView(R.id.tv_extra3)
    TextView tExtra3;
    @BindView(R.id.tv_balance3)
    TextView tvGoldCoin;
    @BindView(R.id.iv_logo4)
    ImageView ivLogo4;
    @BindView(R.id.tv_balance_title4)
    TextView tvBalanceTitle4;
    @BindView(R.id.rl_panel4)
    RelativeLayout rlPanel4;
    @BindView(R.id.tv_extra4)
    TextView tExtra4;
    @BindView(R.id.tv_balance4)
    TextView tvMonthTicket;
    @BindView(R.id.shadow4)
    View shadow4;
    @BindView(R.id.iv_logo5)
    ImageView ivLogo5;
    @BindView(R.id.tv_balance_title5)
    TextView tvBalanceTitle5;
    @BindView(R.id.rl_panel5)
    RelativeLayout rlPanel5;
    @BindView(R.id.tv_extra5)
    TextView tExtra5;
    @BindView(R.id.tv_balance5)
    TextView tvRecommendTicket;
    @BindView(R.id.shadow5)
    View shadow5;
    @BindView(R.id.tv_extra2)
    TextView tExtra2;
    @BindView(R.id.tv_balance2)
    TextView tvDiamond;
    @BindView(R.id.tv_extra1) TextView tExtra1;

    /**
     * Static entry point that builds an explicit Intent for this activity and hands it to
     * Utils.startActivity with a null first argument.
     */
    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, KMHWalletActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it
        // and throws for a missing one; without binding, the toolBar calls below would hit a null
        // field.
        setContentView(R.layout.kmh_activity_wallet);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.mine_wallet));
        toolBar.setImageRight(R.mipmap.icon_help_wallet_gray);
    }

    /**
     * Only these ids reach this method, through the binder's debouncing listeners; the toolbar
     * help icon has its own listener in initListener.
     */
    @OnClick({R.id.rl_panel1, R.id.rl_panel2, R.id.rl_panel3, R.id.rl_panel4, R.id.rl_panel5, R.id.tv_extra1, R.id.tv_extra2, R.id.tv_extra4})
    void onClick(View v) {
        Utils.noMultiClick(v);
        // Clearing the tag on every click makes the next onResume reload balances, e.g. after a
        // diamond recharge opened from tv_extra2 the new total shows on return.
        tvCycoin.setTag(null);
        switch (v.getId()) {
            case R.id.rl_panel1:
                WalletCYCoinDetailActivity.startActivity(context);
                break;
            case R.id.rl_panel2:
                WalletDiamondDetailActivity.startActivity(context);
                break;
            case R.id.rl_panel3:
                //金币
                WalletCoinDetailActivity.startActivity(context);
                break;
            case R.id.rl_panel4:
                //月票
                WalletTicketDetailActivity.startActivityMonth(context);
                break;
            case R.id.tv_extra4:
                // 2010 here and 2001 below are passed unchanged to Utils.startCiyuanCardActivity,
                // along with null and false.
                Utils.startCiyuanCardActivity(context, null, 2010,false);
                break;
            case R.id.rl_panel5:
                //推荐票
                WalletTicketDetailActivity.startActivityRecommend(context);
                break;
            case R.id.tv_extra2://钻石充值
                Utils.startCiyuanCardActivity(context, null, 2001,false);
                break;
            case R.id.tv_extra1:
                StoreActivity.startActivity(context);
                break;
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The help icon uses a plain listener and leaves the tvCycoin tag set, so coming back from
        // help does not redraw balances.
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletHelpActivity.startActivity(context,"");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setData();
    }

    /**
     * If getUserBean returns null, nothing is drawn and the tag stays null, so every later
     * onResume tries again.
     */
    private void setData() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            tvCycoin.setText(Utils.getStringByLongNumber(userBean.ecy_coin));
            tvDiamond.setText(Utils.getStringByLongNumber(userBean.diamonds));
            tvGoldCoin.setText(Utils.getStringByLongNumber(userBean.coins));
            tvMonthTicket.setText(Utils.getStringByLongNumber(userBean.monthTicket));
            tvRecommendTicket.setText(Utils.getStringByLongNumber(userBean.recommendTicket));
            // Set only after all five texts are written, marking the shown balances as current.
            tvCycoin.setTag("1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload when setData has already run and no panel or extra was clicked since,
        // e.g. on a return from the help screen.
        if (tvCycoin.getTag() == null) {
            setData();
        }
    }

    /**
     * Starts target with a shared-element transition built from v0, v1, v3 and v5 and their
     * ViewCompat transition names; gotoIntent "1" or "2" becomes int extra intent_goto, and any
     * other value, null included, adds no extra.
     */
    private void toActivity(View v0, View v1, View v2, View v3, View v4, View v5, Class<?> target,String gotoIntent) {
        Pair<View, String> pair1 = new Pair<>(v0, ViewCompat.getTransitionName(v0));
        Pair<View, String> pair2 = new Pair<>(v1, ViewCompat.getTransitionName(v1));
        Pair<View, String> pair3 = new Pair<>(v3, ViewCompat.getTransitionName(v3));
        Pair<View, String> pair4 = new Pair<>(v5, ViewCompat.getTransitionName(v5));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, pair1, pair2, pair3, pair4);
        Intent intent = new Intent(context, target);
        if ("2".equals(gotoIntent)) {
            intent.putExtra("intent_goto", 2);
        } else if ("1".equals(gotoIntent)) {
            intent.putExtra("intent_goto", 1);
        }
        context.startActivity(intent, options.toBundle());
    }
}
