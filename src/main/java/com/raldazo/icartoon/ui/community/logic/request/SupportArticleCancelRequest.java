/*
 * Carries the satelliteId, a long, of the article whose support is withdrawn; it is 0 until set.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 取消点赞文章
 */
public class SupportArticleCancelRequest extends BaseRequest {

    private long satelliteId;

    public long getSatelliteId() {
        return satelliteId;
    }

    public void setSatelliteId(long satelliteId) {
        this.satelliteId = satelliteId;
    }
}
