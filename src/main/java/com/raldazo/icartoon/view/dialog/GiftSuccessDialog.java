/*
 * Shows a centred, full-width success popup after a gift is given, with the gift's icon, name,
 * count and total cost. The constructor picks a platform-specific layout, binds its views, styles
 * the window and fills the texts from the GivingGiftsBean and the count string. showDialog shows
 * it only if it is not already showing, and timerDismiss closes it three seconds later on a Timer
 * thread.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

//赠送礼物成功提示弹窗
public class GiftSuccessDialog extends BaseAppCompatDialog {

    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.iv_gift_icon)
    SimpleDraweeView mIvGiftIcon;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.tv_gift_number)
    TextView mTvGiftNumber;
    @BindView(R.id.ll_gift_info)
    LinearLayout mLlGiftInfo;
    @BindView(R.id.tv_gift_cast)
    TextView mTvGiftCast;
    private Context mContext;
    private GivingGiftsBean mGivingGiftsBean;
    /**
     * Gift count as a string; it is parsed with Integer.valueOf, so it must hold a decimal integer
     * or the constructor throws NumberFormatException.
     */
    private String mGiftNum;

    public GiftSuccessDialog(Activity mContext, GivingGiftsBean gift, String giftCount) {
        super(mContext);
        this.mContext = mContext;
        mGivingGiftsBean = gift;
        mGiftNum = giftCount;
        // Default layout, replaced by the kmh or iym variant when PlatformBean reports that
        // platform.
        int resId = R.layout.tip_give_gift_success;
        if (PlatformBean.isKmh()) {
            resId = R.layout.tip_give_gift_success_kmh;
        } else if (PlatformBean.isIym()) {
            resId = R.layout.tip_give_gift_success_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(resId, null);
        setContentView(view);
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // view.
        ButterKnife.bind(this, view);
        // Errors while styling the window are printed and ignored, so the dialog is still built.
        try {
            Window window = getWindow();
            if (null != window) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);

                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                wlp.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(wlp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mGivingGiftsBean != null) {
            setSdvGiftImage(mGivingGiftsBean.Gid);
            setTvGiftName(mGiftNum, mGivingGiftsBean.Gname);
            // Total cost is count times unit price; for example a count of "3" and a Gprice of 10
            // give "30", which is inserted into the give_gift_cast string.
            setTvGiftCast(String.valueOf(Integer.valueOf(mGiftNum) * mGivingGiftsBean.Gprice));
        }
    }

    /**
     * On kmh, a non-empty images URL from the bean is used; otherwise, when Constants.gift_cover
     * is non-empty, the URL is built from the gift id, and if neither applies the icon is left
     * unset.
     */
    private void setSdvGiftImage(int giftId) {
        if (mGivingGiftsBean != null && !TextUtils.isEmpty(mGivingGiftsBean.images) && PlatformBean.isKmh()) {//设置礼物图标
            Utils.setDraweeImage(mIvGiftIcon, mGivingGiftsBean.images, 0, 0);
        } else if (!TextUtils.isEmpty(Constants.gift_cover)) {
            Utils.setDraweeImage(mIvGiftIcon, Utils.replaceGifUrl(Utils.getUrlById(String.valueOf(giftId))), 0, 0);
        }
    }

    private void setTvGiftName(String giftCount, String giftName) {
        mTvGiftName.setText(giftName);
        mTvGiftNumber.setText("X" + giftCount);
    }

    /**
     * Each call starts its own Timer; the task cancels it in finally so the timer thread ends even
     * if dismiss throws.
     */
    public void timerDismiss() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    dismiss();
                } finally {
                    timer.cancel();
                }
            }
        }, 3000);
    }

    private void setTvGiftCast(String giftCast) {
        mTvGiftCast.setText(mContext.getString(R.string.give_gift_cast, giftCast));
    }

    /**
     * Returns this so callers can chain timerDismiss after showing.
     */
    public GiftSuccessDialog showDialog() {
        if (!isShowing()) {
            show();
        }
        return this;
    }

}
