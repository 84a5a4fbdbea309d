/*
 * Confirmation dialog for a store purchase. The constructor stores the title and amount, makes the
 * window background transparent, inflates and binds the layout, and fills the title and price
 * lines from HTML string resources. The gift and coupon lines change only when setGift or
 * setCoupon receives a non-empty string. Cancel dismisses, but OK only notifies the
 * OnConfirmListener and leaves the dialog open. Builder chains construction, the optional setters
 * and show.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;

/**
 * 商店购买确认弹窗
 */
public class StoreBuyConfirmDialog extends BaseAppCompatDialog {

    private Context context;
    private String title;
    private String amount;

    @BindView(9012)
    TextView tvTitle;
    @BindView(8073)
    TextView tvDesc;
    @BindView(7778)
    TextView tvCancel;
    @BindView(8584)
    TextView tvOk;
    @BindView(8252)
    TextView tvGift;
    @BindView(8026)
    TextView tvCoupon;

    public StoreBuyConfirmDialog(Context context, String title, String amount) {
        super(context);
        this.context = context;
        this.title = title;
        this.amount = amount;
        // The transparent background is applied only when a window is present.
        Window win = getWindow();
        if (null != win) {
            win.setBackgroundDrawableResource(R.color.colorTransparent);
        }

        // initView reads context, title and amount, so it must run after they are assigned.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_store_buy_confirm,null);
        setContentView(view);
        // The @BindView fields stay null until this call, so all setters below depend on it having
        // run.
        ButterKnife.bind(this,view);

        // Outside touches are ignored, so the purchase prompt closes only through the buttons or
        // another dismiss path.
        setCanceledOnTouchOutside(false);

        //标题、价格
        tvTitle.setText(Html.fromHtml(context.getString(R.string.store_card_confirm_tips,title)));
        // Each line formats a string resource with its value and parses the result as HTML, so
        // markup in the resource styles the text.
        tvDesc.setText(Html.fromHtml(context.getString(R.string.store_card_confirm_pay,amount)));
    }

    //礼包
    public void setGift(String gift){
        // A null or empty gift leaves the view untouched. A later empty call does not hide a gift
        // line that is already shown.
        if(!TextUtils.isEmpty(gift)){
            tvGift.setVisibility(View.VISIBLE);
            tvGift.setText(context.getString(R.string.store_card_confirm_gift,gift));
        }
    }

    //优惠券
    public void setCoupon(String coupon){
        if(!TextUtils.isEmpty(coupon)){
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(context.getString(R.string.store_card_confirm_coupon,coupon));
        }
    }

    //接口回调
    public interface OnConfirmListener{
        void onConfirm();
    }
    /**
     * Null until setOnConfirmListener is called; with no listener set, OK does nothing.
     */
    private OnConfirmListener onConfirmListener;
    public void setOnConfirmListener(OnConfirmListener listener){
        onConfirmListener = listener;
    }

    //按钮点击
    @OnClick({7778,8584})
    public void onClick(View view){
        int id = view.getId();
        // Branches on the clicked view's id: cancel dismisses, while OK leaves the dialog open.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            if(onConfirmListener != null){
                onConfirmListener.onConfirm();
            }
        }
    }


    /**
     * 省略代码写法
     */
    public static class Builder{

        /**
         * Created eagerly in the Builder constructor, so each setter acts on the real dialog
         * immediately.
         */
        private StoreBuyConfirmDialog dialog;

        public Builder(Context context , String title , String amount){
            dialog = new StoreBuyConfirmDialog(context,title,amount);
        }

        public Builder setGift(String gift){
            dialog.setGift(gift);
            return this;
        }

        public Builder setCoupon(String coupon){
            dialog.setCoupon(coupon);
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener){
            dialog.setOnConfirmListener(listener);
            return this;
        }

        /**
         * Returns the Builder, not the dialog, so the chain ends without exposing the dialog
         * instance.
         */
        public StoreBuyConfirmDialog.Builder show(){
            dialog.show();
            return this;
        }
    }

}
