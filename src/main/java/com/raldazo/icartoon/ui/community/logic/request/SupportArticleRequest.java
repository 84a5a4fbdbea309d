/*
 * Carries the satelliteId, a long, of the article to support; the cancel request has the same
 * single field.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 点赞文章
 */
public class SupportArticleRequest extends BaseRequest {

    private long satelliteId;

    public long getSatelliteId() {
        return satelliteId;
    }

    public void setSatelliteId(long satelliteId) {
        this.satelliteId = satelliteId;
    }
}
