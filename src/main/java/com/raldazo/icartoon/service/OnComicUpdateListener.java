package com.raldazo.icartoon.service;

import com.raldazo.icartoon.model.db.CollectionBean;

import java.util.List;

/**
 * Receives the collected comics after a sync: the whole list and the ones with updates.
 */
public interface OnComicUpdateListener {
    /**
     * 漫画收藏更新
     */
    void comicUpdateListener(List<CollectionBean> collections, List<CollectionBean> updates);
}
