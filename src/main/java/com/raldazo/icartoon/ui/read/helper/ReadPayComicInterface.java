/*
 * Declares what a purchase dialog needs from the reading page: the popped chapter, the chapter
 * list and map, the comic and a finished flag, plus one action per payment route (coins and
 * diamonds, ads, VIP, coupons, sharing, whole book, discount packs and borrow coupons).
 */
package com.raldazo.icartoon.ui.read.helper;

import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;

import java.util.List;
import java.util.Map;

/**付费章节购买，由阅读页实现，供购买弹窗调用**/
public interface ReadPayComicInterface {

    /**当前弹出购买的章节**/
    ChapterListItemBean getPopItemBean();

    List<ChapterListItemBean> getAllItemBeans();

    Map<String, ChapterListItemBean> getAllItemMapBeans();

    ComicBean getComicBean();

    boolean isFinished();

    void setNavigationBar();

    /**
     * This overload also passes readType and ganDc; the three-argument form leaves them out.
     */
    void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy, int readType, int ganDc);

    void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy);

    /**看广告免费阅读本章**/
    void buyThisChapterAdvertiseFree();

    /**vip阅读**/
    void isVipReadComicAction();

    /**免费券购买**/
    void go2FCouponBuyChapter(long couponId);

    /**分享免费读**/
    void go2FShareBuyChapter();

    /**整本购买完成**/
    void buyAllChapterComplete(boolean isComplete);

    /**折扣包购买**/
    void buyDiscountPackChapters(int discount);

    /**借阅券购买**/
    void go2BorrowCouponBuyChapter(long couponId);
}
