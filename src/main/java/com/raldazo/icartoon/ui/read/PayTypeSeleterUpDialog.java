/*
 * Payment-type chooser built on PayTypeSeleterDialog. While it is constructed, it fetches the
 * current user's borrow coupons in the background, so a later caller can read them through
 * getBuyFRBorrowCouponBeans().
 */
package com.raldazo.icartoon.ui.read;

import android.content.Intent;

import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.AdvShowIPayBean;
import com.raldazo.icartoon.model.CoinDiamondPayBean;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;

import java.util.List;

/**
 * 选择支付方式（智能购买版）：另外取用户的借阅券，供借阅券支付选择
 */
public class PayTypeSeleterUpDialog extends PayTypeSeleterDialog {

    /**
     * Stays null until the background fetch delivers its list.
     */
    private List<ComicBorrowCouponBean> buyFRBorrowCouponBeans;

    public PayTypeSeleterUpDialog(OnSeletedListener seleterPayTypeListener, BaseActivity readActivity, int currentPayType, Intent intent,
                                  CoinDiamondPayBean buyFRCoinDiamondPay, AdvShowIPayBean advShowIPayBean) {
        super(seleterPayTypeListener, readActivity, currentPayType, intent, buyFRCoinDiamondPay);
        // The fetch runs on the ThreadPool, and its result callback only assigns the field. The
        // getter therefore returns null if it is called before the fetch completes.
        ThreadPool.getInstance().submit(() -> AutoBuyHelper.getInstance().getBorrowCouponBeans(App.getInstance().getUserBean()),
                list -> buyFRBorrowCouponBeans = list);
    }

    public List<ComicBorrowCouponBean> getBuyFRBorrowCouponBeans() {
        return buyFRBorrowCouponBeans;
    }
}
