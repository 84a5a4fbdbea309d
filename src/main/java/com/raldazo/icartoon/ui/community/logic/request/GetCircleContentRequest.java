/*
 * Carries the relationId of the circle content call, a String kept as given and null until set.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 获取星球内容
 */
public class GetCircleContentRequest extends BaseRequest {

    private String relationId;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
