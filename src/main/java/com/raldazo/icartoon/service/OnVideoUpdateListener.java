/*
 * Callback contract delivering an updated list of video collection entries.
 */
package com.raldazo.icartoon.service;

import com.raldazo.video.model.db.VCCollectionModel;

import java.util.List;

public interface OnVideoUpdateListener {
    /**
     * 视频收藏更新
     */
    void videoUpdate(List<VCCollectionModel> videoRecord);
}
