/*
 * Shows a bottom-anchored dialog that lists recharge options in a three-column grid and displays
 * the user's current ecy_coin balance. The constructor inflates and binds the layout, styles the
 * window, and creates a CiyuanRechargeDialogAdapter that receives this dialog. setDimensionBeans
 * passes the list to the adapter and refreshes the balance text, and the channel listener is
 * forwarded to the adapter rather than stored here. Closing by the X button or by cancelling
 * always finishes the host activity.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CiyuanRechargeDialogAdapter;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class CiyuanRechargeDialog extends BaseAppCompatDialog {

    /**
     * Holds the context cast to BaseActivity, so any other Context makes the constructor throw
     * ClassCastException.
     */
    private final BaseActivity mContext;

    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty recyclerCards;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_diamond_num)
    TextView tvDiamondNum;

    private CiyuanRechargeDialogAdapter adapter;
    /**
     * Holds the last list given to setDimensionBeans. Only setDate reads it.
     */
    private List<RechargeKindDimensionBean> dimensionBeanList;

    public CiyuanRechargeDialog(Context context) {
        super(context);
        this.mContext = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ciyuan_recharge, null);
        setContentView(view);
        ButterKnife.bind(this,view);

        Window window=getWindow();
        if(window!=null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0,0,0,0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=WindowManager.LayoutParams.MATCH_PARENT;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations=R.style.DialogAnimation;
            window.setAttributes(lp);
        }

        // The adapter is created here, so setOnCiyuanChannelClickListener can be called at any
        // time after construction.
        adapter = new CiyuanRechargeDialogAdapter(recyclerCards, this);
        // Lays the options out three per row.
        recyclerCards.setLayoutManager(new GridLayoutManagerFix(mContext, 3));
        recyclerCards.setAdapter(adapter);
        setCancelable(true);
        // Unlike the channel dialog, cancelling here finishes the host unconditionally.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mContext.finish();
            }
        });
    }

    /**
     * Every call reloads the adapter and re-reads the balance.
     */
    public void setDimensionBeans(List<RechargeKindDimensionBean> dimensionBeanList){
        this.dimensionBeanList = dimensionBeanList;
        setDate();
    }

    /**
     * The listener lives in the adapter; this class keeps no reference to it.
     */
    public void setOnCiyuanChannelClickListener(CiyuanRechargeChannelDialog.CiyuanChannelClickListener clickListener) {
        adapter.setOnCiyuanChannelClickListener(clickListener);
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // Dismiss comes first because the dismiss override ignores calls once the host is
            // finishing.
            dismiss();
            mContext.finish();
        }
    }

    @Override
    public void show() {
        if (mContext!=null&&!mContext.isFinishing())
        super.show();
    }

    @Override
    public void dismiss() {
        if (mContext!=null&&!mContext.isFinishing()&&isShowing())
        super.dismiss();
    }


    /**
     * Without a user bean, the balance text keeps its layout value. An empty or null ecy_coin
     * shows "0"; anything else is formatted by Utils.getStringByLongNumber.
     */
    private void setDate(){
        adapter.setList(dimensionBeanList);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null){
            String coinText = "0";
            if (!TextUtils.isEmpty(userBean.ecy_coin)){
                coinText = Utils.getStringByLongNumber(userBean.ecy_coin);
            }
            tvDiamondNum.setText(mContext.getString(R.string.ciyuan_recharge_cy_have,coinText));
        }
    }

    /**
     * Always creates the dialog from the given Activity, which must be a BaseActivity.
     */
    public static class Builder{

        private CiyuanRechargeDialog dialog;

        public Builder(Activity context){
            dialog = new CiyuanRechargeDialog(context);
        }

        public Builder setDimensionBeans(List<RechargeKindDimensionBean> dimensionBeanList){
            dialog.setDimensionBeans(dimensionBeanList);
            return this;
        }

        public Builder setOnCiyuanChannelClickListener(CiyuanRechargeChannelDialog.CiyuanChannelClickListener clickListener) {
            dialog.setOnCiyuanChannelClickListener(clickListener);
            return this;
        }

        public Builder show(){
            dialog.show();
            return this;
        }
    }

}
