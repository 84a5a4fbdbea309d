/*
 * Declares the calls a comic detail screen offers its helpers: it returns the comic id and bean,
 * takes purchase and discount-pack results and VIP download actions, and opens chapter purchases
 * with optional price, position and download-button arguments.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import com.raldazo.icartoon.model.ComicBean;

public interface DetailInterface {

    String getComicId();

    void isVipDownComicAction();

    void buyAllChapterComplete(boolean isAllBuy,boolean isFast);

    void buyDiscountPackChapters(int price,boolean isFast);

    void go2BuyChapter(int bookShelf_id, int hasChapterId);

    void go2BuyChapter(int bookShelf_id, int hasChapterId, int price, int position);

    void go2BuyChapter(int bookShelf_id, int hasChapterId, int price, int position,boolean isDownBtn);

    void go2FCouponBuyChapter(long chapterId, boolean isfClickPay);

    ComicBean getComicBean();
}
