package com.raldazo.icartoon.utils;

import com.raldazo.icartoon.model.ChapterListItemBean;

/**
 * Receives the chapter last read, or null when there is none.
 */
public interface RecentReadResultListener {
    void onResult(ChapterListItemBean bean);
}
