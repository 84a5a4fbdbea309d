/*
 * Builds a bottom-anchored, full-width payment sheet that shows a total price, an optional coin
 * line and a two-column grid of payment methods. The constructor inflates the layout, binds the
 * four views through ButterKnife, styles the window and attaches the grid adapter. The method list
 * itself is rebuilt from the Constants flags on each show. Callers set the price text through a
 * setTotalPrice overload and get method taps through setPayListener. Both show and dismiss do
 * nothing once the owning activity is finishing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.PayCateialogBean;
import com.raldazo.icartoon.ui.adapter.PayCateialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayCateialog extends BaseAppCompatDialog {
    /**
     * Holds the constructor's context cast to Activity, so the dialog must be created with an
     * Activity; it supplies strings and the finishing checks.
     */
    private final Activity mActivity;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.tv_diamond_number)
    TextView mTvDiamondNumber;
    @BindView(R.id.tv_pay_now)
    TextView mTvPayNow;
    private PayCateialogAdapter payCateialogAdapter;



    public PayCateialog(Context context) {
        super(context);
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding together with the MATCH_PARENT width below lets the content fill
            // the whole window width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;      // 添加动画
            window.setAttributes(lp);
        }
        setCancelDialog(ivClose);
        payCateialogAdapter = new PayCateialogAdapter(recyclerViewEmpty);
        recyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 2));
        recyclerViewEmpty.setAdapter(payCateialogAdapter);
    }

    /**
     * The price is written with String.valueOf, so 6f shows as "6.0"; a votes_num of 0 hides the
     * coin line, and any other value is formatted into it.
     */
    public void setTotalPrice(float allSelectPrice, int votes_num) {
        mTvPayNow.setText(mActivity.getString(R.string.pay_money_all, String.valueOf(allSelectPrice)));
        if (votes_num == 0) {
            mTvDiamondNumber.setVisibility(View.GONE);
       } else {
            mTvDiamondNumber.setVisibility(View.VISIBLE);
            mTvDiamondNumber.setText(mActivity.getString(R.string.buy_diamond_coin, votes_num));
        }
    }

    /**
     * Sets the same price text as the int overload, but the coin line shows email instead of a
     * number; votes_double_num only decides visibility and hides the line when it is exactly 0.
     */
    public void setTotalPrice(float allSelectPrice, double votes_double_num, String email) {
        mTvPayNow.setText(mActivity.getString(R.string.pay_money_all, String.valueOf(allSelectPrice)));
        if (0 == votes_double_num) {
            mTvDiamondNumber.setVisibility(View.GONE);
        }else {
            mTvDiamondNumber.setVisibility(View.VISIBLE);
            mTvDiamondNumber.setText(mActivity.getString(R.string.buy_dimension_coin, email));
        }
    }

    /**
     * Passes the listener on to the grid adapter, which holds it.
     */
    public void setPayListener(PayCateialogAdapter.PayCateialogClickListener payListener) {
        payCateialogAdapter.setOnPayCateialogClickListener(payListener);
    }

    private void setCancelDialog(View dialog_login_quick_close) {
        dialog_login_quick_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        // setData runs after the window is shown, so the method list reflects the Constants flags
        // at show time, not at construction.
        super.show();
        setData();
    }

    @Override
    public void dismiss() {
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        // Skipping super.dismiss when the dialog is not showing makes repeated dismiss calls from
        // the close button or from callers harmless.
        if (isShowing()) {
            super.dismiss();
        }

    }

    //支付宝 1 //微信 2 //QQ 3 //PayPal 4
    private void setData() {
        // Each nonzero Constants flag adds one entry with its pay type code, name and icon.
        // Entries are added in type order 2, 1, 3, 4, which becomes the grid order. When every
        // flag is 0 the adapter gets an empty list.
        List<PayCateialogBean> list = new ArrayList<>();
        if (Constants.openWechatPay != 0) {
            PayCateialogBean payCateialogBean = new PayCateialogBean();
            payCateialogBean.mPayType = 2;
            payCateialogBean.mPayTypeName = getContext().getString(R.string.wei_xin);
            payCateialogBean.mPayTypeIcon = R.mipmap.icon_pay_weixin;
            list.add(payCateialogBean);
        }

        if (Constants.openAliPay != 0){
            PayCateialogBean payCateialogBean2 = new PayCateialogBean();
            payCateialogBean2.mPayType = 1;
            payCateialogBean2.mPayTypeName = getContext().getString(R.string.ali_pay);
            payCateialogBean2.mPayTypeIcon = R.mipmap.icon_pay_zhifub;
            list.add(payCateialogBean2);
        }

        if (Constants.openQQPay != 0) {
            PayCateialogBean payCateialogBean3 = new PayCateialogBean();
            payCateialogBean3.mPayType = 3;
            payCateialogBean3.mPayTypeName = getContext().getString(R.string.QQ_wallet);
            payCateialogBean3.mPayTypeIcon = R.mipmap.icon_pay_qq;
            list.add(payCateialogBean3);
        }

        if (Constants.openPayPal != 0) {
            PayCateialogBean payCateialogBean4 = new PayCateialogBean();
            payCateialogBean4.mPayType = 4;
            // This entry uses a literal name instead of a string resource, so it reads the same in
            // every locale.
            payCateialogBean4.mPayTypeName = "PayPal";
            payCateialogBean4.mPayTypeIcon = R.mipmap.icon_pay_paypal;
            list.add(payCateialogBean4);
        }

        // Passes the newly built list to the adapter on every show.
        payCateialogAdapter.setList(list);

    }
}
