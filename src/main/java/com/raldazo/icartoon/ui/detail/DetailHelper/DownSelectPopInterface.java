/*
 * Declares what a download chapter-selection popup needs from its host: the comic bean, the paid
 * and all-chapter lists, and the actions for chapter purchase, full purchase, discount pack and
 * VIP download.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;

import java.util.List;

public interface DownSelectPopInterface {

    ComicBean getComicBean();

    List<ChapterListItemBean> getPayChapterItemList();

    List<DownLoadItemBean> getAllChapterItemList();

    void go2BuyChapter(int bookId, int chapterId, int price, int chapterPosition);

    void buyAllChapterComplete(boolean result);

    void buyDiscountPackChapters(int price);

    void isVipDownComicAction();
}
