/*
 * Callback for a finished comic-pack purchase, carrying a subscribe flag and the bought chapters.
 */
package com.raldazo.icartoon.ui.read;

import com.raldazo.icartoon.model.ChapterListItemBean;

import java.util.List;

public interface PayBuyComicPackListener {
    void buyComicPackComplete(boolean isCartoonSubscribe, List<ChapterListItemBean> buyChapterItemBeans);
}
