/*
 * Callback contract for pushing an updated list of video play records.
 */
package com.raldazo.icartoon.service;

import com.raldazo.video.model.db.VCRecordModel;

import java.util.List;

public interface OnVideoRecordUpdateListener {
    /**
     * 播放记录更新刷新视频播放记录
     */
    void videoUpdate(List<VCRecordModel> videoRecord);
}
